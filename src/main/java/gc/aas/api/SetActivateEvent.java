/*
 * Cancellable Bukkit event carrying the wearer, the other player, the set name and the event name
 * for one set activation. Building one also raises the shared ASetsAPI.activationCount by one
 * while Core.configLoaded is true. One static HandlerList backs both getHandlers and
 * getHandlerList, as Bukkit requires for custom events.
 */
package gc.aas.api;

import gc.aas.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SetActivateEvent extends Event implements Cancellable
{
    private boolean cancelled = false;
    private static final HandlerList handlerList = new HandlerList();
    private Player wearer;
    private Player other;
    private String setName;
    private String eventName;

    public SetActivateEvent(Player wearer, Player other, String setName, String eventName)
    {
        // The counter is read before the fields are set and written back only when
        // Core.configLoaded is true.
        int n = ASetsAPI.activationCount;
        this.wearer = wearer;
        try {
            this.other = other;
            this.setName = setName;
            this.eventName = eventName;
            if(Core.configLoaded) {
                ASetsAPI.activationCount = n + 1;
            }
        } catch (NullPointerException e)
        {
            throw e;
        }
    }

    public Player getOther()
    {
        return other;
    }

    public Player getWearer()
    {
        return wearer;
    }

    public String getEvent()
    {
        return eventName;
    }

    public String getSet()
    {
        return setName;
    }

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
