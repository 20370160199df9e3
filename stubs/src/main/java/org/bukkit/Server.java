// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Player getPlayer(UUID id);
    String getVersion();
    String getBukkitVersion();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Logger getLogger();
    PluginCommand getPluginCommand(String name);
}
