/*
 * Base class of the plug-in's tests. Each test gets a new server in a temporary folder, with the
 * plug-in loaded and two players joined. Helpers run console commands, swap sets.yml, put a set
 * on, fire events, deal a melee hit and count the effects played.
 */
package gc.aas;

import gc.aas.handlers.SetsTimer;
import gc.aas.listeners.FallDamageEvent;
import gc.aas.listeners.FallingBlockDrop;
import gc.aas.sets.ArmorSet;
import gc.aas.sets.cooldowns.CooldownHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.server.StandinPlayer;
import standin.server.StandinServer;

// Starts the plug-in on the stand-in server, as a server loads it, with Steve and Alex online
public abstract class PluginTest {

    // A set of the tests' own: its attack lines take a cooldown, a bad number, a custom and an unknown effect
    static final String TEST_SET = "test:\n  name: '&fTest Armour'\n  lore: ['&fTest Set']\n  material: CHAINMAIL\n"
            + "  enabled: true\n  set-bonus: []\n  events:\n"
            + "    attack: [COOLDOWN 1, PARTICLE FLAME x 3, THUNDER 3 loud, NOPE, GIVE APPLE 1]\n";

    /**
     * A new temporary folder for each test, so every test starts from the default data files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StandinServer server;
    protected StandinPlayer steve;
    protected StandinPlayer alex;

    @Before
    public void start() throws Exception {
        // What the plug-in keeps in static fields lives as long as a server; each test is a new server
        SetsTimer.timers.clear();
        // These lists are filled by effects such as NOFALL and LAUNCH, and would carry one test's
        // players into the next.
        FallDamageEvent.fallDamageImmune.clear();
        FallingBlockDrop.fallDamageCancelIds.clear();
        // The cooldown map is a private static field, so it is reached by reflection and read with
        // a null instance.
        Field cooldowns = CooldownHandler.class.getDeclaredField("cooldowns");
        cooldowns.setAccessible(true);
        ((Map<?, ?>) cooldowns.get(null)).clear();
        // The plug-in loads only after the static state is cleared, so it starts empty.
        server = new StandinServer(folder.getRoot());
        server.loadPlugin();
        // The players join after loading, so the plug-in sees them come online.
        steve = server.join("Steve");
        alex = server.join("Alex");
    }

    protected List<String> console(String command) {
        List<String> messages = server.getConsoleSender().getMessages();
        int from = messages.size();
        server.dispatchCommand(server.getConsoleSender(), command);
        return new ArrayList<>(messages.subList(from, messages.size()));
    }

    protected File dataFile(String name) {
        // The plug-in's data folder under the server's root, where it writes config.yml, sets.yml
        // and weapons.yml.
        return new File(folder.getRoot(), "plugins/AdvancedArmorSets/" + name);
    }

    protected void useSets(String yaml) throws IOException {
        // The whole file is replaced, so sets left out of the yaml are gone after the reload.
        Files.write(dataFile("sets.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
        console("advancedsets reload");
    }

    // Puts the four pieces in the armour slots and lets the plug-in see them
    protected void wear(StandinPlayer player, String set) {
        // The set is looked up by its key, such as knight.
        ArmorSet armorSet = Core.getSetsManager().getSet(set);
        PlayerInventory inventory = player.getInventory();
        inventory.setHelmet(armorSet.buildItem("HELMET"));
        inventory.setChestplate(armorSet.buildItem("CHESTPLATE"));
        inventory.setLeggings(armorSet.buildItem("LEGGINGS"));
        inventory.setBoots(armorSet.buildItem("BOOTS"));
        // The waiting ticks mean that, once this returns, passive lines have run and the set
        // counts as worn.
        server.tick(5);
    }

    protected <T extends Listener> T listen(T listener) {
        // Registered under the plug-in so that events it fires reach the listener; the same
        // listener is returned so the test can read it.
        Bukkit.getPluginManager().registerEvents(listener, Core.getPlugin());
        return listener;
    }

    protected <T extends Event> T call(T event) {
        // The event is returned after dispatch so that the test can check what listeners did, such
        // as cancelling it.
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    protected void hit(StandinPlayer damager, StandinPlayer target) {
        // A 1-point melee hit, which runs the damager's attack lines and the target's defense
        // lines.
        call(new EntityDamageByEntityEvent(damager, target, DamageCause.ENTITY_ATTACK, 1.0));
    }

    protected long played(Effect effect) {
        // Counts every effect of this kind played in the world since the server started, so
        // earlier plays are included.
        return server.getWorld().getPlayedEffects().stream().filter(played -> played.effect == effect).count();
    }
}
