// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    /** Public here (protected in Bukkit) so that the stand-in server can make it. */
    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    /** Runs the executor; when it returns false (or there is none) the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit's version also checks plugin enablement and permission first.
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done) {
            sender.sendMessage("/" + label);
        }
        return done;
    }

    public Plugin getPlugin() { return owner; }

    public CommandExecutor getExecutor() { return executor; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
