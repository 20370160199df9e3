// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit;

import java.util.List;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    List<Player> getPlayers();
    List<Entity> getEntities();
    Chunk getChunkAt(Location location);
    FallingBlock spawnFallingBlock(Location location, Material material, byte data);
    Item dropItem(Location location, ItemStack item);
    Entity spawnEntity(Location location, EntityType type);
    Spigot spigot();

    class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
