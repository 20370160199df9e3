// Stand-in for the Spigot 1.12.2 server (stubs/): a player.
package standin.server;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class StandinPlayer extends StandinLivingEntity implements Player {
    private final StandinServer server;
    private final String name;
    private final UUID id;
    private final StandinInventory inventory = new StandinInventory();
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    boolean online;

    StandinPlayer(StandinServer server, String name, UUID id) {
        super(server.getWorld(), EntityType.PLAYER, new Location(server.getWorld(), 0.5, 64, 0.5));
        this.server = server;
        this.name = name;
        this.id = id;
    }

    public UUID getUniqueId() { return id; }

    public String getName() { return name; }

    public boolean isOnline() { return online; }

    public StandinInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInMainHand(); }

    /** As in Bukkit, a player who is offline receives nothing. */
    public void sendMessage(String message) {
        if (online) {
            messages.add(message);
            server.print("[to " + name + "] " + message);
        }
    }

    /** What it was sent, oldest first (a live list). */
    public List<String> getMessages() { return messages; }

    /** True only for granted permissions (names ignore case, as in Bukkit). */
    public boolean hasPermission(String permission) {
        // Bukkit also counts ops and permissions declared default true as granted; here only added
        // names count.
        return permissions.contains(permission.toLowerCase(Locale.ENGLISH));
    }

    public void addPermission(String permission) { permissions.add(permission.toLowerCase(Locale.ENGLISH)); }

    public String toString() { return "StandinPlayer{" + name + "}"; }
}
