// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
