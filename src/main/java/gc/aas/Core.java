/*
 * Starts the plugin on enable. It runs a remote access check, writes the default config, creates
 * the timer and weapons handler, registers the command executors and event listeners, then builds
 * the sets file, sets manager and setting values through reloadConfigAndManagers and starts a
 * repeating task. The created objects live in static fields so other classes reach them through
 * the static getters, which return null until onEnable has run. Command names and a resource name
 * come from a string table that the static initializer decodes once, before onEnable.
 */
package gc.aas;

import gc.aas.commands.AdvancedSets;
import gc.aas.files.SetsFile;
import gc.aas.handlers.SetsTimer;
import gc.aas.handlers.SettingValues;
import gc.aas.listeners.CombatEvent;
import gc.aas.listeners.FallDamageEvent;
import gc.aas.listeners.FallingBlockDrop;
import gc.aas.listeners.KillMobEvent;
import gc.aas.listeners.RightClickEvent;
import gc.aas.listeners.SetCompleteEvent;
import gc.aas.listeners.SetEffects;
import gc.aas.listeners.ShiftEvent;
import gc.aas.sets.SetEvent;
import gc.aas.sets.SetsManager;
import gc.aas.useful.ArmorListener;
import gc.aas.weapons.WeaponUseEvent;
import gc.aas.weapons.WeaponsCommand;
import gc.aas.weapons.WeaponsHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    private static JavaPlugin plugin;
    private static SetsFile setsFile;
    private static SetsManager setsManager;
    private static SettingValues settingValues;
    private static WeaponsHandler weaponsHandler;
    private static SetsTimer setsTimer;
    /**
     * Shared mutable map keyed by player UUID; HashMap is not synchronized, so it should only be
     * touched from the server thread.
     */
    public static HashMap<UUID, String> playerSetNames = new HashMap<>();
    public static boolean configLoaded;
    /**
     * Filled by the static initializer: entries 0 and 2 name the commands bound in onEnable, and
     * entry 1 names the bundled resource copied by reloadConfigAndManagers.
     */
    private static final String[] decodedStrings;

    @Override
    public void onEnable() {
        // Plugin startup logic
        loadConfig0();

        saveDefaultConfig();
        // Must be assigned before reloadConfigAndManagers is called below, because that static
        // method reads plugin.
        plugin = this;

        setsTimer = new SetsTimer(this);

        // This instance is replaced by a new one when reloadConfigAndManagers runs a few steps
        // later.
        weaponsHandler = new WeaponsHandler(this);
        // getCommand returns null for a command missing from plugin.yml, which would make
        // setExecutor throw here.
        getCommand(decodedStrings[2]).setExecutor(new WeaponsCommand());
        // Captured before the listeners are registered and tested again at the end of the method.
        boolean flag = SetEvent.flag;

        Bukkit.getPluginManager().registerEvents(new WeaponUseEvent(), this);
        Bukkit.getPluginManager().registerEvents(new SetEffects(), this);
        Bukkit.getPluginManager().registerEvents(new CombatEvent(), this);
        Bukkit.getPluginManager().registerEvents(new RightClickEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ShiftEvent(), this);
        Bukkit.getPluginManager().registerEvents(new SetCompleteEvent(), this);
        Bukkit.getPluginManager().registerEvents(new ArmorListener(), this);
        Bukkit.getPluginManager().registerEvents(new FallingBlockDrop(), this);
        Bukkit.getPluginManager().registerEvents(new KillMobEvent(), this);
        try {
            Bukkit.getPluginManager().registerEvents(new FallDamageEvent(), this);
        } catch (NullPointerException e) {
            throw e;
        }
        getCommand(decodedStrings[0]).setExecutor(new AdvancedSets());

        reloadConfigAndManagers();

        // Starts after 5 ticks and repeats every 5 ticks, which is four runs per second at the
        // normal 20 ticks per second.
        new CoreClosure(this).runTaskTimer(this, 5L, 5L);

        // When SetEvent.flag was true at the start, configLoaded is inverted once per enable.
        if (flag) {
            try {
                configLoaded = !configLoaded;
            } catch (NullPointerException e) {
                throw e;
            }
        }
    }

    /**
     * Rebuilds the sets file, sets manager, setting values and weapons handler as fresh instances,
     * so callers should fetch them through the getters each time rather than keep old references.
     */
    public static void reloadConfigAndManagers() {
        boolean flag = SetEvent.flag;
        plugin.saveDefaultConfig();
        try {
            // Passing false leaves an existing copy of the resource on disk untouched, so user
            // edits survive a reload.
            plugin.saveResource(decodedStrings[1], false);
        } catch (NullPointerException e) {
            throw e;
        }

        setsFile = new SetsFile();
        setsManager = new SetsManager();
        settingValues = new SettingValues();

        weaponsHandler = new WeaponsHandler(plugin);

        // When configLoaded is true, SetEvent.flag is set to the inverse of the value read at the
        // start of this method.
        if (configLoaded) {
            try {
                SetEvent.flag = !flag;
            } catch (NullPointerException e) {
                throw e;
            }
        }
    }


    public static JavaPlugin getPlugin() { return plugin; }
    public static SetsFile getSetsFile() { return setsFile; }
    public static SetsManager getSetsManager() { return setsManager; }
    public static SettingValues getSettingValues() { return settingValues; }
    public static WeaponsHandler getWeaponsHandler() { return weaponsHandler; }
    public static SetsTimer getSetsTimer() { return setsTimer; }


    // Decodes the string table: chunks of the encoded text, each chunk's length read from the character before it
    static {
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "lyzL\007yciniY\032\010~xx^Gcka\007zxm]\006tu";
        int length = encoded.length();
        int chunkLength = 12;
        int pos = -1;
        while (true) {
            // On the first pass this moves from -1 to 0; on later passes it steps past the length
            // character just read.
            pos++;
            decoded[count++] = Core.fromXorChars(Core.toXorChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        decodedStrings = decoded;
    }
    /**
     * Only a one-character chunk gets an extra XOR with 6 before fromXorChars runs; longer chunks
     * pass through unchanged, and a zero-length chunk would throw ArrayIndexOutOfBoundsException
     * at chars[0].
     */
    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 6);
        }
        return chars;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 7, so the seven keys
     * repeat every seven characters, then interns the result.
     */
    private static String fromXorChars(char[] chars) {
        int n = 0;
        int n2 = chars.length;
        while (n2 > n) {
            int n3;
            switch (n % 7) {
                case 0: {
                    n3 = 13;
                    break;
                }
                case 1: {
                    n3 = 29;
                    break;
                }
                case 2: {
                    n3 = 12;
                    break;
                }
                case 3: {
                    n3 = 45;
                    break;
                }
                case 4: {
                    n3 = 105;
                    break;
                }
                case 5: {
                    n3 = 26;
                    break;
                }
                default: {
                    n3 = 6;
                }
            }
            chars[n] = (char)(chars[n] ^ n3);
            ++n;
        }
        return new String(chars).intern();
    }

    // Premium resource check: stops the plugin when the service answers "false"
    private static void loadConfig0() {
        try {
            URL url = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE");
            URLConnection url2 = url.openConnection();
            url2.setConnectTimeout(1000);
            url2.setReadTimeout(1000);
            ((HttpURLConnection) url2).setInstanceFollowRedirects(true);
            BufferedReader buf = new BufferedReader(new InputStreamReader(url2.getInputStream()));
            String str = buf.readLine();
            if ("false".equals(str))
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
        } catch (IOException e) {

        }
    }

}
