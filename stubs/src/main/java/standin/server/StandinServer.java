// Stand-in for the Spigot 1.12.2 server (stubs/): plug-in, players, commands, ticks, log.
package standin.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.*;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandinServer implements Server {
    private final File root;
    private final List<String> log = new ArrayList<>();
    private final Logger logger = newLogger("");
    private final StandinPluginManager pluginManager = new StandinPluginManager(logger);
    private final StandinScheduler scheduler = new StandinScheduler();
    private final StandinWorld world = new StandinWorld(this);
    private final ConsoleSender console = new ConsoleSender(this);
    private final Map<UUID, StandinPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PrintStream output;

    /** Plug-ins keep their data in root/plugins/NAME. The new server becomes Bukkit's. */
    public StandinServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in of the plugin.yml that the context class loader finds, and enables it. */
    public JavaPlugin loadPlugin() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        PluginDescriptionFile description;
        JavaPlugin plugin;
        try (InputStream in = Objects.requireNonNull(loader.getResourceAsStream("plugin.yml"), "no plugin.yml")) {
            description = new PluginDescriptionFile(in);
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plug-in", e);
        }
        String name = description.getName();
        plugin.init(this, description, new File(root, "plugins/" + name), newLogger("[" + name + "] "));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases
                    : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                command.getAliases().add(alias.toString());
            }
            for (String label : command.getAliases()) {
                commands.put(label.toLowerCase(Locale.ENGLISH), command);
            }
            // Bukkit also registers each label with the plug-in name and a colon in front; only
            // plain labels are registered here.
            commands.put(command.getName().toLowerCase(Locale.ENGLISH), command);
        }
        plugin.getLogger().info("Enabling " + name + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    /** UUIDs as in offline mode; one who comes back is the same object, inventory kept. */
    public StandinPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandinPlayer player = players.computeIfAbsent(id, k -> new StandinPlayer(this, name, id));
        if (player.online) {
            throw new IllegalStateException(name + " is already online");
        }
        // No PlayerJoinEvent is fired, unlike on a Spigot server; only quit fires an event here.
        player.online = true;
        logger.info(name + " joined the game");
        return player;
    }

    /** Fires PlayerQuitEvent while the player is still online, then takes them offline. */
    public void quit(StandinPlayer player) {
        if (!player.online) {
            throw new IllegalStateException(player.getName() + " is not online");
        }
        pluginManager.callEvent(new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game"));
        player.online = false;
        logger.info(player.getName() + " left the game");
    }

    /** Runs a command line (no leading slash); false when there is no such command. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" ");
        String label = words[0].toLowerCase(Locale.ENGLISH);
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + line + "' in plugin "
                    + command.getPlugin().getName(), e);
        }
        return true;
    }

    /**
     * Only scheduled tasks run; entities do not move and nothing else happens per tick, unlike a
     * Spigot server.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public ConsoleSender getConsoleSender() { return console; }

    public StandinWorld getWorld() { return world; }

    /** Every line logged by the plug-in ("[NAME] message") and by Bukkit.getLogger() ("message"), in order. */
    public List<String> getLog() { return Collections.unmodifiableList(log); }

    /** Where log lines and what the console and players are sent are printed, colours stripped (null: nowhere). */
    public void setOutput(PrintStream output) { this.output = output; }

    void print(String text) {
        if (output != null) {
            output.println(ChatColor.stripColor(text));
        }
    }

    // The filter records each line itself; nothing goes on to the JDK's handlers.
    private Logger newLogger(String prefix) {
        Logger result = Logger.getAnonymousLogger();
        result.setFilter(record -> {
            String line = prefix + new SimpleFormatter().formatMessage(record);
            log.add(line);
            print("[" + record.getLevel() + "] " + line);
            if (output != null && record.getThrown() != null) {
                record.getThrown().printStackTrace(output);
            }
            return false;
        });
        return result;
    }

    public List<StandinPlayer> getOnlinePlayers() {
        return players.values().stream().filter(p -> p.online).collect(Collectors.toList());
    }

    /** The online player of exactly that name, ignoring case. */
    public StandinPlayer getPlayer(String name) {
        // Bukkit's getPlayer(String) falls back to the online player whose name best starts with
        // the text; its getPlayerExact is the exact one.
        return getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public StandinPlayer getPlayer(UUID id) {
        StandinPlayer player = players.get(id);
        return player != null && player.online ? player : null;
    }

    public String getVersion() { return "git-Spigot-standin (MC: 1.12.2)"; }

    public String getBukkitVersion() { return "1.12.2-R0.1-SNAPSHOT"; }

    public StandinPluginManager getPluginManager() { return pluginManager; }

    public StandinScheduler getScheduler() { return scheduler; }

    public Logger getLogger() { return logger; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase(Locale.ENGLISH)); }
}
