// Stand-in for the Spigot 1.12.2 API (stubs/). Holds nothing: the PluginManager keeps the handlers.
package org.bukkit.event;

public class HandlerList {
}
