// Stand-in for the Spigot 1.12.2 server (stubs/): the console, with every permission.
package standin.server;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSender implements ConsoleCommandSender {
    private final StandinServer server;
    private final List<String> messages = new ArrayList<>();

    ConsoleSender(StandinServer server) {
        this.server = server;
    }

    public void sendMessage(String message) {
        messages.add(message);
        server.print(message);
    }

    public boolean hasPermission(String name) { return true; }

    public String getName() { return "CONSOLE"; }

    /** What the console was sent, oldest first (a live list). */
    public List<String> getMessages() { return messages; }
}
