package gc.aas.weapons;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Weapon
{

    public Weapon(String id, WeaponsHandler handler)
    {
        FileConfiguration file = handler.getFile().getConfig();
        this.id = id;
        set = file.getString(id + keys[1]);
        lore = file.getStringList(id + keys[3]);
        item = new ItemStack(Material.matchMaterial(file.getString(id + keys[5])));
        ItemMeta im = item.getItemMeta();
        im.setDisplayName(handler.colorize(file.getString(id + keys[0])));
        List<String> itemLore = new ArrayList<>();
        for(String line : file.getStringList(id + keys[4]))
        {
            if(category == null)
                category = handler.colorize(line);
            itemLore.add(handler.colorize(line));
        }

        im.setLore(itemLore);
        for(String line : file.getStringList(id + keys[2]))
        {
            String parts[] = line.split(":");
            String sEnch = parts[0].toUpperCase();
            int level = Integer.parseInt(parts[1]);
            Enchantment ench = Enchantment.getByName(sEnch);
            if(ench == null)
            {
                Bukkit.getLogger().info(Weapon.keys[6] + parts[0]);
                continue;
            }
            im.addEnchant(ench, level, true);
        }

        item.setItemMeta(im);
    }

    public ItemStack getItem()
    {
        return item;
    }

    public String getSet()
    {
        return set;
    }

    public String getId()
    {
        return id;
    }

    public String getCategory()
    {
        return category;
    }

    public List<String> getLore()
    {
        return lore;
    }

    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x77;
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
                key = 102;
                break;
            case 1:
                key = 18;
                break;
            case 2:
                key = 20;
                break;
            case 3:
                key = 21;
                break;
            case 4:
                key = 55;
                break;
            case 5:
                key = 17;
                break;
            default:
                key = 119;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private String id;
    private String set;
    private String category;
    private ItemStack item;
    private List<String> lore;
    private static final String keys[];

    // Unpacks the length-prefixed encoded string table
    static 
    {
        String decoded[] = new String[7];
        int index = 0;
        String packed = "H|uxR\004Haqa";
        int packedLength = packed.length();
        char partLength = '\u0005';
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
                    packed = "Hwzv_p\031\022a\010HwrsRr\003\025\005H~{gR\011H\177uaRc\036\007~$3|\177{Xf\031Fwzv_p\031\022\177q{C1\036\0102cpVa\030\010a:lZ}MF";
                    packedLength = packed.length();
                    partLength = '\t';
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
