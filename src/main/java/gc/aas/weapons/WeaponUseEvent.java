package gc.aas.weapons;

import gc.aas.Core;
import gc.aas.api.ASetsAPI;
import gc.aas.useful.AManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class WeaponUseEvent
    implements Listener
{

    @EventHandler(
        ignoreCancelled = true
    )
    public void onEntityDamage(EntityDamageByEntityEvent ev)
    {
        if(ev.isCancelled())
            return;
        if(!(ev.getEntity() instanceof Player))
            return;
        if(!(ev.getDamager() instanceof Player))
            return;
        Player target = (Player)ev.getEntity();
        Player damager = (Player)ev.getDamager();
        ItemStack item = damager.getItemInHand();
        if(item == null)
            return;
        Weapon weapon = Core.getWeaponsHandler().getWeaponByItem(item);
        if(weapon == null)
            return;
        if(item.getType().equals(Material.BOW))
            return;
        String attackerSet = ASetsAPI.getSet(damager);
        String weaponSet = weapon.getSet();
        if(!weaponSet.equalsIgnoreCase(keys[3]))
        {
            if(attackerSet == null)
            {
                String weaponMessage = Core.getPlugin().getConfig().getString(keys[0]);
                damager.sendMessage(AManager.colorize(weaponMessage.replace(keys[1], weapon.getSet())));
                return;
            }
            if(!weaponSet.equalsIgnoreCase(attackerSet))
                return;
        }
        ASetsAPI.triggerEffectType(damager, target, keys[2], ev, weapon.getLore());
    }

    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x15;
        return chars;
    }

    private static String decode(char[] chars)
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 7)
            {
            case 0:
                key = 85;
                break;
            case 1:
                key = 114;
                break;
            case 2:
                key = 71;
                break;
            case 3:
                key = 70;
                break;
            case 4:
                key = 85;
                break;
            case 5:
                key = 91;
                break;
            default:
                key = 21;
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
        String decoded[] = new String[4];
        int index = 0;
        String packed = "8\027454<p&\1340#4)8!\032\042k&>a\005p\001\0422p";
        int packedLength = packed.length();
        char partLength = '\u0015';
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
                    packed = "4\0063'60\004;\035)#";
                    packedLength = packed.length();
                    partLength = '\u0006';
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
