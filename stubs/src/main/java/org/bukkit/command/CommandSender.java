// Stand-in for the Spigot 1.12.2 API (stubs/). Permissible's hasPermission folded in.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    boolean hasPermission(String name);
    String getName();
}
