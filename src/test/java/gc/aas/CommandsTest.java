/*
 * Checks the plug-in's commands from the console and from a player. It covers the files loaded at
 * start and the help line, handing out armour pieces and weapons, the messages for bad input,
 * re-reading sets.yml, and that a player without permission gets neither output nor items. Every
 * test starts from the default files the plug-in writes to its data folder.
 */
package gc.aas;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

public class CommandsTest extends PluginTest {

    @Test
    public void startLoadsTheFilesAndTheHelpShowsTheVersion() {
        // The default sets.yml and weapons.yml hold three entries each, and the start-up log
        // counts them.
        assertTrue(server.getLog().contains("[AdvancedArmorSets] Loaded 3 armour sets from sets.yml."));
        assertTrue(server.getLog().contains("[AdvancedArmorSets] Loaded 3 weapons from weapons.yml, each tied to a set."));
        for (String name : new String[] {"config.yml", "sets.yml", "weapons.yml"}) {
            assertTrue(name, dataFile(name).isFile());
        }
        // findSetName maps a set's key to the first lore line of its pieces; an unknown key gives
        // null.
        assertEquals("§7Knight Set", Core.getSetsManager().findSetName("knight"));
        assertNull(Core.getSetsManager().findSetName("nope"));
        // console returns only the messages this command added, so index 1 is its second line.
        assertEquals("§6AdvancedArmorSets v1.0 §6help", console("advancedsets").get(1));
        String sets = console("as list").get(1);
        // Only the prefix and the three keys are checked, so their order in the list does not
        // matter.
        assertTrue(sets, sets.startsWith("§7Sets: ") && sets.contains("knight") && sets.contains("ranger")
                && sets.contains("inferno"));
    }

    @Test
    public void giveHandsOutAllOneOrARandomPiece() {
        // "all" gives the four pieces, helmet to boots, into the first free slots 0 to 3.
        assertEquals(singletonList("§aGave ALL armour of the knight set to Steve"), console("advancedsets give Steve knight all"));
        PlayerInventory inventory = steve.getInventory();
        assertEquals(asList(Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS),
                asList(inventory.getItem(0).getType(), inventory.getItem(1).getType(), inventory.getItem(2).getType(),
                        inventory.getItem(3).getType()));
        ItemMeta meta = inventory.getItem(0).getItemMeta();
        assertEquals("§7Knight Armour", meta.getDisplayName());
        assertEquals(asList("§7Knight Set", "§8Strikes hard and pays for kills."), meta.getLore());
        // The knight set's enchantment line gives level 2 on each piece.
        assertEquals(2, meta.getEnchantLevel(Enchantment.PROTECTION_ENVIRONMENTAL));

        console("advancedsets give Steve knight random");
        // The piece is chosen at random, so only the IRON_ family of slot 4 is checked.
        assertTrue(inventory.getItem(4).getType().name().startsWith("IRON_"));
        assertEquals(singletonList("§aGave BOOTS armour of the ranger set to Steve"), console("advancedsets give Steve ranger boots"));
        LeatherArmorMeta leather = (LeatherArmorMeta) inventory.getItem(5).getItemMeta();
        assertEquals(Material.LEATHER_BOOTS, inventory.getItem(5).getType());
        // The ranger set is leather, so its rgb setting colours the boots 34, 139, 34.
        assertEquals(Color.fromRGB(34, 139, 34), leather.getColor());
    }

    @Test
    public void giveSaysWhatIsWrong() {
        // Too few arguments give the usage line; only its start is compared.
        assertTrue(console("advancedsets give Steve").get(0).startsWith("§eUsage: /advancedsets give <player> <set>"));
        assertEquals(singletonList("§cThat player is not online."), console("advancedsets give Nobody knight all"));
        // A near miss such as knigt gets a suggestion, while a name far from every set gets none.
        assertEquals(asList("§cUnknown set: knigt", "§eDid you mean knight?"), console("advancedsets give Steve knigt all"));
        assertEquals(singletonList("§cUnknown set: qqqqqqqq"), console("advancedsets give Steve qqqqqqqq all"));
        // None of the failed gives put anything in the inventory.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    public void reloadReadsTheDataFolderAgain() throws IOException {
        // A paladin set is appended to the copied sets.yml, so only a reload can make it known.
        Files.write(dataFile("sets.yml").toPath(), ("paladin:\n  name: '&ePaladin'\n  lore: ['&ePaladin Set']\n"
                + "  material: DIAMOND\n  enabled: true\n  set-bonus: []\n  events: {}\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
        assertEquals(asList("§aThe sets were reloaded from sets.yml.", "§aThe weapons were reloaded from weapons.yml."),
                console("advancedsets reload"));
        // The list is read again after the reload and now holds the new key.
        assertTrue(console("advancedsets list").get(1).contains("paladin"));
    }

    @Test
    public void weaponsGivesAWeapon() {
        // The weapon comes with the name, lore and level 2 sharpness enchantment that weapons.yml
        // gives it.
        assertEquals(singletonList("§aGiven excalibur to Steve"), console("weapons give Steve excalibur"));
        ItemStack sword = steve.getInventory().getItem(0);
        assertEquals(Material.DIAMOND_SWORD, sword.getType());
        assertEquals("§bExcalibur", sword.getItemMeta().getDisplayName());
        assertEquals(asList("§7Knight Weapon", "§8Forged for the knight set."), sword.getItemMeta().getLore());
        assertEquals(2, sword.getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));

        // Without a subcommand the weapons command answers only with its usage.
        assertEquals(singletonList("§eUsage: /weapons give <player> <weapon>"), console("weapons"));
        assertEquals(singletonList("§cThat player is not online."), console("weapons give Nobody excalibur"));
        assertEquals(singletonList("§cNot a weapon: katana§c (see weapons.yml)."), console("weapons give Steve katana"));
    }

    @Test
    public void playersWithoutThePermissionGetNothing() {
        // Each command is sent as steve, who holds no permission at this point.
        for (String command : new String[] {"advancedsets list", "advancedsets give Steve knight all", "advancedsets reload",
                "weapons give Steve club"}) {
            server.dispatchCommand(steve, command);
        }
        // Without permission no command answers at all, not even with a refusal.
        assertTrue(steve.getMessages().isEmpty());
        assertNull(steve.getInventory().getItem(0));
        // advancedsets.give is enough for give, even through the short alias "as".
        steve.addPermission("advancedsets.give");
        server.dispatchCommand(steve, "as give Steve knight helmet");
        assertEquals(Material.IRON_HELMET, steve.getInventory().getItem(0).getType());
    }
}
