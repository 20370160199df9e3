package gc.aas.files;

import gc.aas.Core;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SetsFile
{
    private FileConfiguration config;
    private final File file;
    private static final String dataFileName;
    public static int initCount;

    public SetsFile() {
        this.file = new File(Core.getPlugin().getDataFolder(), SetsFile.dataFileName);
        this.config = YamlConfiguration.loadConfiguration(this.file);
        if (SetsFile.initCount != 0) {
            Core.configLoaded = !Core.configLoaded;
        }
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    public void setConfig(final FileConfiguration config) {
        this.config = config;
    }

    public void save() {
        try {
            this.config.save(this.file);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    static {
        dataFileName = xorCharsToString(stringToXorChars("\002M\037qG,\026\035"));
        SetsFile.initCount = 0;
    }

    private static char[] stringToXorChars(final String s) {
        final char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= '{';
        }
        return c;
    }

    // Decodes the stored file name with a repeating 7-character XOR key.
    private static String xorCharsToString(final char[] c) {
        for (int i = 0; i < c.length; ++i) {
            c[i] ^= "q(k\u0002iU{".charAt(i % "q(k\u0002iU{".length());
        }
        return new String(c).intern();
    }
}
