package gc.aas.commands;

import gc.aas.Core;
import gc.aas.sets.ArmorSet;

import java.util.Iterator;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdvancedSets implements CommandExecutor {
    public static boolean bypass = false;
    private static final String[] messages;

    // Decodes the message table from length-prefixed encoded chunks
    static {
        String[] strings = new String[32];
        int index = 0;
        String data = "[$\025q\004P$\020`\006E,\010aLj\016\220{'wNhbEm\025`Wt-";
        int length = data.length();
        char chunkLength = '\u0004';
        int pos = -1;
        outer: while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int state = -1;
            while (true) {
                String decoded = applyKey(decode(chunk));
                switch (state) {
                    case 0:
                        strings[index++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        messages = strings;
                        break outer;
                    default:
                        strings[index++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "\220(IdGqvY.\003aPbcDm\012lPs7\032m\012lPsd\027,\012i\003trC>\006E(\012jBc\017\220.3kHix@#FvFs-\027\010\027>\003q\003sx\027\003V!\012\007\027\352PmFkg\006\177\010*HfS9\220(IdGqvY.\003aPbcDm\024`OhvSmK%Qb{X,\002v\003trC>H|Nk7V#\002%TbvG\042\010v\015~z[-\220,2mF'`R,\026jMt7@(\024`\003ur[\042\007aFc7Q?\011h\003prV=\011kP)nZ!HE\220(IdGqvY.\003aPbcDm\001lUb7\013=\012dZbe\011mZvFs)\027q\026lFdrK,\012i_uvY)\011h\035':\027*\017sFt7V?\013jVu\023V)\020dMdrS>\003qP)eR!\011dG\025\220{'aUfyT(\002DQjxE\036\003qP'a\005u\002)Qp\002\033mX\220(3vB`r\015mIdGqvY.\003aPbcDm\001lUb7\013=\012dZbe\011mZvFs)\027q\016`OjrC1\005mFtcG!\007qF{{R*\001lM`dK/\011jWtkV!\012yQfyS\042\013;\010{\010!BjIPd\021V)\020dMdrS>\003qP){^>\0223\220z1`Bu7V!\012%EhbEm\026lFdrDm\011c\003f7D(\022%Wh7P(\022%Jsd\027(\000cFdcDc\012t\005#VwW[v\031#\017\027,\024hLre\027\042\000%Wor\027\001\037\007\220,!dUb7\021V)\020dMdrS>\003qP)p^;\003\034\220.2mBs7G!\007|Fu7^>FkLs7X#\012lMb9\010\220z5`Wt-\027\017\220(\042lG'nX8FhFfy\0272\220(IrFfgX#\025%DnaRmZuOfnR?X%\037prV=\011k\035':\027*\017sFt7Vm\021`BwxY'\220,2mF'dR9\025%TbeRm\024`OhvS(\002%EuxZm\025`Wt9N \012+";
                        length = data.length();
                        chunkLength = '%';
                        pos = -1;
                        break;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                state = 0;
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With the flag set, only report whether the first argument is the list subcommand
        if (bypass) {
            return args[0].equalsIgnoreCase(messages[0]);
        }

        if (args.length > 0) {
            String subcommand = args[0];

            if (subcommand.equalsIgnoreCase(messages[0])) {
                if (!sender.hasPermission(messages[20])) {
                    return true;
                }

                StringBuilder setsList = new StringBuilder();
                Iterator<String> iterator = Core.getSetsManager().getSetNames().iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    String prefix = (setsList.length() == 0) ? "" : messages[17];
                    setsList.append(prefix + name);
                }

                sender.sendMessage(messages[3]);
                sender.sendMessage(messages[28] + setsList);
                return true;
            }

            if (subcommand.equalsIgnoreCase(messages[1])) {
                if (!sender.hasPermission(messages[26])) {
                    return true;
                }

                if (args.length < 4) {
                    sender.sendMessage(messages[18]);
                    return true;
                }

                Player target = Bukkit.getPlayer(args[1]);

                if (target == null) {
                    sender.sendMessage(messages[27]);
                    return true;
                }

                String setName = args[2];
                String piece = args[3].toUpperCase();
                ArmorSet set = Core.getSetsManager().getSet(setName);

                if (set == null) {
                    sender.sendMessage(messages[6] + setName);
                    String suggestion = Core.getSetsManager().findClosestSetName(setName);
                    if (!suggestion.isEmpty()) {
                        sender.sendMessage(messages[29] + suggestion + messages[24]);
                    }
                    return true;
                }

                if (piece.equalsIgnoreCase(messages[2])) {
                    ItemStack item = null;

                    // Give random set armor piece
                    switch (ThreadLocalRandom.current().nextInt(4)) {
                        case 0:
                            item = set.buildItem(messages[10]);
                            break;
                        case 1:
                            item = set.buildItem(messages[22]);
                            break;
                        case 2:
                            item = set.buildItem(messages[19]);
                            break;
                        case 3:
                            item = set.buildItem(messages[16]);
                            break;
                    }

                    target.getInventory().addItem(item);
                } else if (piece.equalsIgnoreCase(messages[8])) {
                    // Give all set armor
                    ItemStack helmet = set.buildItem(messages[10]);
                    ItemStack chest = set.buildItem(messages[22]);
                    ItemStack legs = set.buildItem(messages[19]);
                    ItemStack boots = set.buildItem(messages[16]);
                    target.getInventory().addItem(helmet);
                    target.getInventory().addItem(chest);
                    target.getInventory().addItem(legs);
                    target.getInventory().addItem(boots);
                } else {
                    // Give 1 piece of set armor
                    ItemStack item = set.buildItem(piece);
                    target.getInventory().addItem(item);
                }

                sender.sendMessage(messages[25] + piece + messages[23] + setName
                        + messages[7] + target.getName());
                return true;
            }

            if (subcommand.equalsIgnoreCase(messages[5])) {
                if (!sender.hasPermission(messages[14])) {
                    return true;
                }

                Core.reloadConfigAndManagers();
                sender.sendMessage(messages[31]);
                sender.sendMessage(messages[12]);
                return true;
            }
        }

        sender.sendMessage(" ");
        String version = Core.getPlugin().getDescription().getVersion();
        sender.sendMessage(messages[15] + version + messages[9]);
        sender.sendMessage(messages[21]);
        sender.sendMessage(" ");
        sender.sendMessage(messages[4]);
        sender.sendMessage(messages[13]);
        sender.sendMessage(messages[11]);
        sender.sendMessage(messages[30]);
        return true;
    }

    private static char[] decode(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x17;
        }
        return chars;
    }

    private static String applyKey(char[] arr) {
        for (int i = 0, len = arr.length; i < len; i++) {
            switch (i % 7) {
                case 0:
                    arr[i] ^= 55;
                    break;
                case 1:
                    arr[i] ^= (7 * 11);
                    break;
                case 2:
                    arr[i] ^= (3 * 34);
                    break;
                case 3:
                    arr[i] ^= (5);
                    break;
                case 4:
                    arr[i] ^= (5 * 7);
                    break;
                case 5:
                    arr[i] ^= (7);
                    break;
                default:
                    arr[i] ^= 23;
                    break;
            }
        }
        return new String(arr).intern();
    }
}
