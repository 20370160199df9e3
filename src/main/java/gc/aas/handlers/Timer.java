/*
 * Holds one player's passive countdown for a named armor set; remaining starts equal to duration.
 */
package gc.aas.handlers;

import org.bukkit.entity.Player;

class Timer
{
    public Player player;
    public String armorSet;
    public int duration;
    public int remaining;
    
    public Timer(final Player player, final String armorSet, final int duration) {
        this.player = player;
        this.armorSet = armorSet;
        this.duration = duration;
        this.remaining = duration;
    }
}
