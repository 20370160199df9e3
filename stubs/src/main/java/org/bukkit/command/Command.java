// Stand-in for the Spigot 1.12.2 API (stubs/).
package org.bukkit.command;

import java.util.*;

public abstract class Command {
    private final String name;
    private final List<String> aliases = new ArrayList<>();

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() { return name; }

    public List<String> getAliases() { return aliases; }
}
