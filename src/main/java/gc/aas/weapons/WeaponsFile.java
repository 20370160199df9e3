/*
 * Keeps the plugin's weapons YAML file: the constructor copies the bundled resource into the data
 * folder when it is absent and loads it, getConfig exposes the loaded values, and save writes them
 * back to the same file.
 */
package gc.aas.weapons;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WeaponsFile
{

    public WeaponsFile(JavaPlugin plugin)
    {
        // With replace set to false, a copy already in the data folder is kept, so edits to it
        // survive restarts.
        plugin.saveResource(FILE_NAME, false);
        file = new File(plugin.getDataFolder(), FILE_NAME);
        try
        {
            config.load(file);
        }
        catch(Exception e)
        {
            // A failed load is only printed, leaving config empty, so later lookups find no
            // entries instead of stopping the plugin.
            e.printStackTrace();
        }
    }

    public FileConfiguration getConfig()
    {
        return config;
    }

    public void save()
    {
        try
        {
            config.save(file);
        }
        catch(Exception e)
        {
            // A failed write is only printed; the in-memory values stay as they were.
            e.printStackTrace();
        }
    }

    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x58;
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
                key = 57;
                break;
            case 1:
                key = 33;
                break;
            case 2:
                key = 119;
                break;
            case 3:
                key = 38;
                break;
            case 4:
                key = 66;
                break;
            case 5:
                key = 57;
                break;
            default:
                key = 88;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private File file;
    /**
     * The field initializer runs before the constructor body, so load always has an object to
     * fill.
     */
    private FileConfiguration config = new YamlConfiguration();
    /**
     * Decoded once at class initialization by XORing each character with a key cycling through
     * seven values, before any constructor can use it.
     */
    private static final String FILE_NAME = decode(xorChars("ND\026V-W+\027X\032J"));
}
