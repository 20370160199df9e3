// Stand-in for the Spigot 1.12.2 server (stubs/): an effect played (the renderer's part).
package standin.server;

import org.bukkit.*;

public final class PlayedEffect {
    public final Effect effect;
    public final Location location;
    /** The x offset (the plug-in passes one offset for all three axes). */
    public final float offset;
    public final int particleCount;

    PlayedEffect(Effect effect, Location location, float offset, int particleCount) {
        this.effect = effect;
        this.location = location;
        this.offset = offset;
        this.particleCount = particleCount;
    }
}
