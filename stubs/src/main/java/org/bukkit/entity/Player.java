// Stand-in for the Spigot 1.12.2 API (stubs/). HumanEntity's and OfflinePlayer's members folded in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public interface Player extends LivingEntity, CommandSender {
    PlayerInventory getInventory();
    ItemStack getItemInHand();
    boolean isOnline();
}
