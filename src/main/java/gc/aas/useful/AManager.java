package gc.aas.useful;

import gc.aas.Core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class AManager
{
    private final static String[] strings;
    private static int version;



    public static int parseIntOrWarn(Player player, String line, String value) {
        try {
            return parseIntLoose(value);
        }  catch (Exception e) {
            player.sendMessage(AManager.strings[8] + line);
            player.sendMessage(AManager.strings[2] + value + AManager.strings[3]);
            return 0;
        }
    }

    public static void giveItem(Player player, ItemStack item) {
        final boolean altMode = ArmorEquipEvent.altMode;
        PlayerInventory playerInventory = player.getInventory();
        if (!altMode) {
            // A full inventory only takes the item if it can go onto a stack already there
            if (playerInventory.firstEmpty() == -1 && !playerInventory.containsAtLeast(item, 1)) {
                player.getWorld().dropItem(player.getLocation(), item);
                return;
            }
        }
        for (ItemStack leftover : playerInventory.addItem(item).values()) {
            player.getWorld().dropItem(player.getLocation(), leftover);
        }
    }


    public static void spawnParticle(String particle, int offset, int amount, Location location) {
        final boolean altMode = ArmorEquipEvent.altMode;
        int version = AManager.version;
        // Work out the server version once and cache it
        if (!altMode && version == 0) {
            if (Bukkit.getVersion().contains(AManager.strings[12])) {
                version = 10;
            }
            else if (Bukkit.getVersion().contains(AManager.strings[5])) {
                version = 11;
            }
            else if (Bukkit.getVersion().contains(AManager.strings[10])) {
                version = 12;
            }
            else if (Bukkit.getVersion().contains(AManager.strings[0])) {
                version = 13;
            }
            else {
                final String bukkitVersion = Core.getPlugin().getServer().getBukkitVersion();
                final String versionDigit = Character.toString(bukkitVersion.charAt(4));
                version = Integer.parseInt(versionDigit);
            }
            AManager.version = version;
        }
        // Older servers go through the world's Spigot handle, newer ones through the world itself
        if (version < 13) {
            try {
                final Class effectClass = Class.forName(strings[11]);
                final Enum particleType = Enum.valueOf(effectClass, particle);
                final Method method = location.getWorld().spigot().getClass().getMethod(strings[9],
                        Location.class, effectClass, int.class, int.class, float.class, float.class,
                        float.class, float.class, int.class, int.class);
                if (altMode) {
                    return;
                }
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(location.getWorld().spigot(), location, particleType, 0, 0, offset, offset, offset, 0.0f, amount, 32);
                return;
            } catch (final Exception ex) {
                final Logger logger = Core.getPlugin().getLogger();
                logger.info(strings[13] + particle + strings[7]);
                ex.printStackTrace();
                if (!altMode) {
                    return;
                }
            }
        }
        try {
            final Class particleClass = Class.forName(strings[6]);
            final Enum particleType = Enum.valueOf(particleClass, particle);
            final Method method = location.getWorld().getClass().getMethod(strings[14],
                    particleClass, Location.class, int.class, double.class, double.class,
                    double.class, double.class);
            if (altMode) {
                return;
            }
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(location.getWorld(), particleType, location, amount, offset, offset, offset, 0);
        } catch (final Exception ex2) {
            final Logger logger = Core.getPlugin().getLogger();
            logger.info(strings[13] + particle + strings[7]);
            ex2.printStackTrace();
        }
    }


    public static int parseIntLoose(String text) {
        return Integer.parseInt(text.replaceAll(strings[1], ""));
    }




    public static List<String> replaceMatchingLines(List<String> lines, String text, String replacement)
    {
        List<String> replaced = new ArrayList<>();

        String plainText = ChatColor.stripColor(text);
        for (String line : lines) {
            String plainLine = ChatColor.stripColor(line);
            if (plainLine.equalsIgnoreCase(plainText)) {
                line = replacement;
            }
            replaced.add(line);
        }


            return replaced;
    }


    public static void broadcastToPermitted(String... messages)
    {
        for (final String message : messages) {
            for (final Player player : Bukkit.getOnlinePlayers()) {
                if (player.hasPermission(AManager.strings[4])) {
                    player.sendMessage(message);
                }
            }
            Bukkit.getLogger().info(message);
        }
    }

    public static String[] splitBySpace(String text)
    {
        final String[] words = text.split(" ");
        if (ArmorEquipEvent.altMode) {
            return new String[words.length];
        }
        if (words.length > 1) {
            final List<String> placeholders = new ArrayList<>();
            for (String word : words) {
                if (word.startsWith("%") && word.endsWith("%")) {
                    placeholders.add(word);
                }
            }
            return placeholders.toArray(new String[placeholders.size()]);
        }
        return new String[0];
    }

    public static String colorize(String text)
    {
        return org.bukkit.ChatColor.translateAlternateColorCodes('&', text);
    }

    static {
        // Unpacks the string table: each chunk is preceded by its length
        final String[] decoded = new String[15];
        int n = 0;
        String packed = "d\006\0315\007\016v\030+P7w\003\362K\017#r\010AuItE!\010I&\036rE9M\010h\034wH0Z\004&Y:C&\010]u\014~\004\0264L^g\007yO1[Mr\0324H'GIb\012{Y!\004d\006\0317\023:ZO(\013oA>A\134(9{X!AKj\014)o\010AuIs^uIF&\014|L0K\134&\006|\012!@AuIiO'^MtIlO'[Ai\007%";
        int length = packed.length();
        char chunk = '\u0004';
        int pos = -1;
        boolean lastPart = false;
        while (true) {
            ++pos;
            decoded[n++] = decode(toXorChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) < length) {
                chunk = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "\362KahI\177L3MKrIvC;M\022&\012%DI\177,|L0K\134\004d\006\0314\021:ZO(\013oA>A\134(,|L0K\134\004d\006\0316\034\026G]j\015:D:\134\010v\005{Su\134@cIjK'\134Ae\005\177\012\015&XIq\007JK'\134Ae\005\177";
            length = packed.length();
            chunk = '\u0012';
            pos = -1;
        }
        strings = decoded;
        version = 0;
    }




    private static char[] toXorChars(final String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 42;
        }
        return chars;
    }

    private static String decode(char[] array) {
        int i = 0;
        final int length = array.length;
        while (i < length) {
            final int key;
            switch (i % 7) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 6;
                    break;
                case 4:
                    key = 105;
                    break;
                case 5:
                    key = 26;
                    break;
                default:
                    key = 42;
                    break;
            }
            array[i] ^= key;
            ++i;
        }
        return new String(array).intern();
    }
}
