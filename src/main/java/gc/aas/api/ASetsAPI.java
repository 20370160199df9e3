/*
 * Gives other plugins static entry points: register custom effect classes by name, invoke them
 * reflectively, look up the set a player wears, and push effect lines through SetEventHandler as
 * if an event had fired. The effectTypes map is filled by registerNewEffectType and read by
 * triggerCustomEffectType, and registering a name again replaces the earlier class. The log text
 * is built from a six-entry table decoded in the static initializer.
 */
package gc.aas.api;

import gc.aas.Core;
import gc.aas.handlers.SetEventHandler;
import gc.aas.sets.SetEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ASetsAPI
{
    /**
     * Raw Class values keyed by effect name, shared across all callers and not synchronized.
     */
    private static HashMap<String, Class> effectTypes = new HashMap<>();
    /**
     * Raised by the SetActivateEvent constructor while Core.configLoaded is true; a nonzero value
     * makes registerNewEffectType invert configLoaded.
     */
    public static int activationCount;
    private static final String[] messages;

    public static void registerNewEffectType(String effect, Class clazz)
    {
        int n = activationCount;
        effectTypes.put(effect, clazz);
        // The log line joins table entries 3 and 4, then entry 0, around the effect name and the
        // class name.
        Core.getPlugin().getLogger().info((new StringBuilder(messages[3])).append(effect).append(messages[4]).append(messages[0]).append(clazz.getName()).toString());
        try
        {
            if(n != 0) {
                Core.configLoaded = !Core.configLoaded;
            }
        } catch (NullPointerException e)
        {
            throw e;
        }
    }

    /**
     * Finds a declared method, named by table entry 1, taking (String, String[], Player, Player,
     * String) and invokes it with the Class object as the target. Method.invoke ignores the target
     * only for static methods, so the handler must be static. An unregistered name yields a null
     * class and a NullPointerException; that and every other failure are logged with a stack trace
     * and never rethrown.
     */
    public static void triggerCustomEffectType(String effect, String[] args, Player wearer, Player other, String set)
    {
        try
        {
            Class clazz = effectTypes.get(effect);
            Method method = clazz.getDeclaredMethod(messages[1], String.class, String[].class, Player.class, Player.class, String.class);
            method.invoke(clazz, effect, args, wearer, other, set);
        }
        catch (Exception e)
        {
            Core.getPlugin().getLogger().info((new StringBuilder(messages[2])).append(effect).append(messages[5]).toString());
            e.printStackTrace();
        }
    }

    /**
     * Resolves the worn set from the player's UUID and hands it to the manager for its label.
     */
    public static String getSet(Player player)
    {
        return Core.getSetsManager().getSetLabel(Core.getSetsManager().getWornSet(player.getUniqueId()));
    }

    public static void triggerEffectType(Player wearer, Player other, String eventType, Event event, List<String> tokens)
    {
        // The event type is lower-cased before SetEvent.valueOf, so "HIT" becomes "hit"; valueOf
        // is case-sensitive and throws IllegalArgumentException when no constant has that exact
        // name.
        SetEventHandler setEventHandler = new SetEventHandler(wearer, other, Core.getSetsManager().getWornSet(wearer.getUniqueId()), SetEvent.valueOf(eventType.toLowerCase()), false, event);
        setEventHandler.setEffectLines(tokens);
        setEventHandler.handle();
    }

    // Decodes the string table from two encoded texts: chunks, each chunk's length read from the character before it
    static {
        String[] decoded = new String[6];
        int count = 0;
        String encoded = "\032(\037X\032+\033\0131\020\013\013r\011\032(\037=\0364^\013) +2\004\024\034rU\007)Q\012\015<\033\0345\024X\033'H\0342\034X\0354]\015>\005X";
        int length = encoded.length();
        int chunkLength = 13;
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = ASetsAPI.fromXorChars(ASetsAPI.toXorChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        encoded = ":8\026\021\013&^\0324\037\037X7]\0168\022\014Br\002D};Hu\030\013X;O\033}\022\024\031!HH/\024\037\021!O\015/\024\034TrL\001)\031X\031rH\034<\005\021\033rI\03534\036\0367X\034}\034\035\014:T\014bX";
        length = encoded.length();
        chunkLength = 20;
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = ASetsAPI.fromXorChars(ASetsAPI.toXorChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        messages = decoded;
    }
    /**
     * Only a one-character chunk gets an extra XOR with 59 here; longer chunks are returned
     * unchanged.
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 59);
        }
        return chars;
    }

    /**
     * XORs each character with a key chosen by its index modulo 7, with indexes 3 and 4 sharing a
     * key, then interns the string.
     */
    private static String fromXorChars(char[] chars) {
        int n = 0;
        int n2 = chars.length;
        while (n2 > n) {
            int n3;
            switch (n % 7) {
                case 0: {
                    n3 = 104;
                    break;
                }
                case 1: {
                    n3 = 93;
                    break;
                }
                case 2: {
                    n3 = 113;
                    break;
                }
                case 3: {
                    n3 = 120;
                    break;
                }
                case 4: {
                    n3 = 120;
                    break;
                }
                case 5: {
                    n3 = 82;
                    break;
                }
                default: {
                    n3 = 59;
                }
            }
            chars[n] = (char)(chars[n] ^ n3);
            ++n;
        }
        return new String(chars).intern();
    }
}
