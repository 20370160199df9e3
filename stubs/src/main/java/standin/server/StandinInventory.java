// Stand-in for the Spigot 1.12.2 server (stubs/): 36 storage slots (0: the hand), boots, leggings, chestplate, helmet.
package standin.server;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.*;

public class StandinInventory implements PlayerInventory {
    private final ItemStack[] slots = new ItemStack[40];

    /**
     * Bukkit rejects a null item with IllegalArgumentException; here a null element throws
     * NullPointerException.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int rest = items[i].getAmount();
            int max = items[i].getType().getMaxStackSize();
            for (int s = 0; s < 36 && rest > 0; s++) {
                if (items[i].isSimilar(slots[s]) && slots[s].getAmount() < max) {
                    int n = Math.min(rest, max - slots[s].getAmount());
                    slots[s].setAmount(slots[s].getAmount() + n);
                    rest -= n;
                }
            }
            for (int s = 0; s < 36 && rest > 0; s++) {
                if (slots[s] == null) {
                    slots[s] = items[i].clone();
                    slots[s].setAmount(Math.min(rest, max));
                    rest -= slots[s].getAmount();
                }
            }
            if (rest > 0) {
                left.put(i, items[i].clone());
                left.get(i).setAmount(rest);
            }
        }
        return left;
    }

    public int firstEmpty() { return Arrays.asList(slots).subList(0, 36).indexOf(null); }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (int s = 0; s < 36; s++) {
            amount -= item != null && item.isSimilar(slots[s]) ? slots[s].getAmount() : 0;
        }
        return item != null && amount <= 0;
    }

    /** The stack in the slot (null when empty); changing it changes the inventory. */
    public ItemStack getItem(int index) { return slots[index]; }

    /** Stores a copy; null or air empties the slot. */
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /**
     * Forty entries here, while Bukkit's player contents have 41, the last being the off hand.
     */
    public ItemStack[] getContents() { return slots.clone(); }

    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(slots, 36, 40); }

    public ItemStack getHelmet() { return slots[39]; }

    public ItemStack getChestplate() { return slots[38]; }

    public ItemStack getLeggings() { return slots[37]; }

    public ItemStack getBoots() { return slots[36]; }

    public void setHelmet(ItemStack item) { setItem(39, item); }

    public void setChestplate(ItemStack item) { setItem(38, item); }

    public void setLeggings(ItemStack item) { setItem(37, item); }

    public void setBoots(ItemStack item) { setItem(36, item); }

    /** Air (not null) when the hand is empty, as in Bukkit. */
    public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0]; }

    /**
     * The hand is always slot 0 in this stub, while in Bukkit it is the selected hotbar slot.
     */
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
