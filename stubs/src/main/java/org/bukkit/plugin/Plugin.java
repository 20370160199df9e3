// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
    java.util.logging.Logger getLogger();
}
