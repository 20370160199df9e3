// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit;

public interface Chunk {
    boolean isLoaded();
    boolean load();
}
