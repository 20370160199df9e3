/*
 * Records one cooldown for a player UUID under an ability and group name. Its expiry is fixed as
 * an absolute epoch-millisecond time at construction, so later checks only compare it against the
 * clock.
 */
package gc.aas.sets.cooldowns;

import gc.aas.Core;

import java.util.UUID;

public class CooldownData
{
    private UUID uuid;
    private String group;
    private String ability;
    private long expiresAt;
    
    public CooldownData(final UUID uuid, final String ability, final String group, final long duration) {
        this.uuid = uuid;
        CooldownHandler.flag ^= Core.configLoaded;
        this.ability = ability;
        this.group = group;
        // Duration is in seconds. For example, 5 gives an expiry 5000 ms after now.
        this.expiresAt = System.currentTimeMillis() + duration * 1000L;
    }
    
    public String getGroup() {
        return this.group;
    }
    
    public String getAbility() {
        return this.ability;
    }
    
    public UUID getUuid() {
        return this.uuid;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }
}
