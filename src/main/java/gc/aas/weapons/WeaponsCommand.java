/*
 * Gives a configured weapon item to a named online player. It checks the sender's permission and
 * the argument count, finds the player through Bukkit and the weapon through the weapons handler,
 * then adds the item to that player's inventory and reports back to the sender. Every message, the
 * permission node and the subcommand word come from the keys table, which the static initializer
 * fills once when the class loads, so onCommand relies on that table being complete.
 */
package gc.aas.weapons;

import gc.aas.Core;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WeaponsCommand
    implements CommandExecutor
{

    public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
    {
        // Without the permission the command ends silently; returning true on every path keeps
        // Bukkit from printing the registered usage text.
        if(!sender.hasPermission(keys[1]))
            return true;
        // Usage is shown when there are no arguments, or when the subcommand matches but the
        // player or weapon name is missing. For example, two arguments (the subcommand and a
        // player name) land here, while an unknown first argument skips every branch and reaches
        // the final return.
        if(args.length <= 0 || args.length < 3 && args[0].equalsIgnoreCase(keys[3]))
        {
            sender.sendMessage(keys[7]);
            return true;
        }
        if(args[0].equalsIgnoreCase(keys[3]))
        {
            String target = args[1];
            // Null means no online player matched the given name, so nothing is given.
            Player targetplayer = Bukkit.getPlayer(target);
            if(targetplayer == null)
            {
                sender.sendMessage(keys[2]);
                return true;
            }
            String weaponname = args[2];
            // The third argument is the weapon id; a null result is reported with that name placed
            // between two table strings.
            Weapon weapon = Core.getWeaponsHandler().getWeapon(weaponname);
            if(weapon == null)
            {
                sender.sendMessage(keys[0] + weaponname + keys[6]);
                return true;
            }
            // Arguments past the third are ignored.
            targetplayer.getInventory().addItem(weapon.getItem());
            sender.sendMessage(keys[4] + weaponname + keys[5] + targetplayer.getName());
            return true;
        }
        return true;
    }

    /**
     * Only a one-character string is changed here, by XOR with 0x69; longer strings pass through
     * untouched and are transformed only by decode.
     */
    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x69;
        return chars;
    }

    private static String decode(char[] chars)
    {
        // Each character is XORed with a key picked by its index modulo 7, so indexes 0 and 7 both
        // use 109 and the cycle repeats every seven characters; interning makes equal results
        // share one instance.
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 7)
            {
            case 0:
                key = 109;
                break;
            case 1:
                key = 35;
                break;
            case 2:
                key = 112;
                break;
            case 3:
                key = 10;
                break;
            case 4:
                key = 15;
                break;
            case 5:
                key = 4;
                break;
            default:
                key = 105;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String keys[];

    // Unpacks the length-prefixed encoded string table
    static 
    {
        // The array must hold exactly as many strings as the two packed strings have segments; a
        // ninth segment would overflow it.
        String decoded[] = new String[8];
        int index = 0;
        String packed = "\312@>e{$\010MT\025k\177k\007W\003\024\014G\006kag\014\011P\025~|*\036\010B\000eaw\034\312@$bnpI\035O\021sjvI\004PPd`pI\002M\034caaG\004\012J\006o";
        int packedLength = packed.length();
        // The first segment has a fixed length of 16. Each later length is the character right
        // after the previous segment, and pos steps past that character before the next substring.
        char partLength = '\u0010';
        int pos = -1;
        outer:
        while(true)
        {
            pos++;
            String part = packed.substring(pos, pos + partLength);
            int state = -1;
            while(true)
            {
                String value = decode(xorChars(part));
                switch(state)
                {
                case 0:
                    decoded[index++] = value;
                    if((pos += partLength) < packedLength)
                    {
                        partLength = packed.charAt(pos);
                        break;
                    }
                    break outer;
                default:
                    decoded[index++] = value;
                    if((pos += partLength) < packedLength)
                    {
                        partLength = packed.charAt(pos);
                        continue outer;
                    }
                    // Reached only when the first packed string runs out in state -1. Decoding
                    // then restarts at position 0 of this second string with a fixed first length
                    // of 8, and state 0 ends the outer loop once this string is used up.
                    packed = "\312B7cya\007M\004MW\037*\025\312@P\042|a\014MT\025k\177k\007\036\015\011gc-G(\312F%ync\014W\003_}je\031\002M\003*hm\037\010\003Lzce\020\010QN*3s\014\014S\037d1";
                    packedLength = packed.length();
                    partLength = '\b';
                    pos = -1;
                    break;
                }
                pos++;
                part = packed.substring(pos, pos + partLength);
                state = 0;
            }
        }

        keys = decoded;
    }
}
