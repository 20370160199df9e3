// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
