// Stand-in for the Spigot 1.12.2 server (stubs/): events to @EventHandler methods, LOWEST to MONITOR.
package standin.server;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;

public class StandinPluginManager implements PluginManager {
    private final Logger logger;
    private final List<Registration> registrations = new ArrayList<>();

    StandinPluginManager(Logger logger) {
        this.logger = logger;
    }

    /** Public @EventHandler methods with one Event parameter; in name order within a listener. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit also registers non-public handlers declared in the listener's class; only public
        // ones are found here.
        Method[] methods = listener.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            Class<?>[] params = method.getParameterTypes();
            if (handler != null && params.length == 1 && Event.class.isAssignableFrom(params[0])) {
                method.setAccessible(true);
                int i = 0;
                while (i < registrations.size()
                        && registrations.get(i).handler.priority().compareTo(handler.priority()) <= 0) {
                    i++;
                }
                registrations.add(i, new Registration(listener, method, handler, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        for (Registration r : new ArrayList<>(registrations)) {
            // Any handler whose parameter type the event is an instance of runs here, while Bukkit
            // runs only the handlers in the HandlerList of the event's class.
            if (!r.method.getParameterTypes()[0].isInstance(event) || r.handler.ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                r.method.invoke(r.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                logger.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.plugin.getName(),
                        e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    private static final class Registration {
        final Listener listener;
        final Method method;
        final EventHandler handler;
        final Plugin plugin;

        Registration(Listener listener, Method method, EventHandler handler, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.handler = handler;
            this.plugin = plugin;
        }
    }
}
