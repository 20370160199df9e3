/*
 * Cancellable Bukkit event for a player putting a set on or taking it off; playerTakingSetOff
 * tells the two cases apart. Its fields are set once in the constructor and only read afterwards,
 * and one static HandlerList serves both getHandlers and getHandlerList.
 */
package gc.aas.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SetWearEvent extends Event implements Cancellable
{
    private boolean cancelled = false;
    private static final HandlerList handlerList = new HandlerList();
    private Player player;
    private String setName;
    private boolean playerTakingSetOff;

    public SetWearEvent(Player player, String setName, boolean playerTakingSetOff)
    {
        this.player = player;
        this.setName = setName;
        this.playerTakingSetOff = playerTakingSetOff;
    }

    public String getSetName()
    {
        return setName;
    }

    public Player getPlayer()
    {
        return player;
    }

    /**
     * True when the event marks removal of the set, false when the set is being put on.
     */
    public boolean isPlayerTakingSetOff() { return playerTakingSetOff; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }
}
