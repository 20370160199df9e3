// Stand-in for the Spigot 1.12.2 server (stubs/): the console start.
package standin.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.*;
import java.util.logging.LogManager;

public final class Main {
    private static final String END = new String("");

    private Main() {
    }

    public static void main(String[] args) throws InterruptedException {
        LogManager.getLogManager().reset();
        StandinServer server = new StandinServer(new File(System.getProperty("user.dir")));
        server.setOutput(System.out);
        server.loadPlugin();
        for (String name : args) {
            server.join(name);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                lines.add(END);
            }
        });
        reader.setDaemon(true);
        reader.start();
        for (long next = System.nanoTime();; next += 50_000_000) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line == END) {
                    return;
                }
                line = line.trim().replaceFirst("^/", "");
                if (!line.isEmpty()) {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            }
            server.tick(1);
            Thread.sleep(Math.max(0, (next + 50_000_000 - System.nanoTime()) / 1_000_000));
        }
    }
}
