// Stand-in for the Spigot 1.12.2 server (stubs/): the one world, "world".
package standin.server;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class StandinWorld implements World {
    private final StandinServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Long, Chunk> chunks = new HashMap<>();
    private final List<PlayedEffect> effects = new ArrayList<>();
    private final Spigot spigot = new Spigot() {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            // Only the x offset and the count are kept; id, data, the other offsets, speed and
            // radius are ignored, and nothing is shown to players.
            effects.add(new PlayedEffect(effect, location.clone(), offsetX, particleCount));
        }
    };

    StandinWorld(StandinServer server) {
        this.server = server;
    }

    public String getName() { return "world"; }

    public List<Player> getPlayers() { return new ArrayList<Player>(server.getOnlinePlayers()); }

    /** Online players, then the rest in order of spawning; removed ones drop out. */
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<Entity>(getPlayers());
        all.addAll(entities);
        return all;
    }

    void forget(Entity entity) { entities.remove(entity); }

    /** A chunk is loaded once its load() is called. */
    public Chunk getChunkAt(Location at) {
        // Bukkit's getChunkAt loads the chunk itself, so its isLoaded is true straight away.
        long key = (long) Math.floor(at.getX()) >> 4 << 32 | (long) Math.floor(at.getZ()) >> 4 & 0xFFFFFFFFL;
        return chunks.computeIfAbsent(key, k -> new Chunk() {
            private boolean loaded;

            public boolean isLoaded() { return loaded; }

            public boolean load() { return loaded = true; }
        });
    }

    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        // The data byte is ignored and any material is accepted, while Bukkit requires a block
        // material.
        return add(new Block(this, location, material));
    }

    public Item dropItem(Location location, ItemStack item) { return add(new Dropped(this, location, item.clone())); }

    /** ARROW gives an Arrow; ZOMBIE, SKELETON, COW and PIG a StandinLivingEntity. */
    public Entity spawnEntity(Location location, EntityType type) {
        switch (type) {
            case ARROW:
                return add(new Shot(this, location));
            case ZOMBIE:
            case SKELETON:
            case COW:
            case PIG:
                return add(new StandinLivingEntity(this, type, location));
            default:
                throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        }
    }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public Spigot spigot() { return spigot; }

    /** What spigot().playEffect played, oldest first (a live list). */
    public List<PlayedEffect> getPlayedEffects() { return effects; }

    private static final class Block extends StandinEntity implements FallingBlock {
        private final Material material;
        private boolean dropItem = true;

        Block(StandinWorld world, Location location, Material material) {
            super(world, EntityType.FALLING_BLOCK, location);
            this.material = material;
        }

        public Material getMaterial() { return material; }

        public boolean getDropItem() { return dropItem; }

        public void setDropItem(boolean drop) { dropItem = drop; }
    }

    private static final class Dropped extends StandinEntity implements Item {
        private final ItemStack stack;

        Dropped(StandinWorld world, Location location, ItemStack stack) {
            super(world, EntityType.DROPPED_ITEM, location);
            this.stack = stack;
        }

        public ItemStack getItemStack() { return stack; }
    }

    private static final class Shot extends StandinEntity implements Arrow {
        private ProjectileSource shooter;

        Shot(StandinWorld world, Location location) {
            super(world, EntityType.ARROW, location);
        }

        public ProjectileSource getShooter() { return shooter; }

        public void setShooter(ProjectileSource source) { shooter = source; }
    }
}
