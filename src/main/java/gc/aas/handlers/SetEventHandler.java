/*
 * Runs the effect lines a set lists for one event, for the wearer and, where there is one, the
 * other player. One handler is built for each activation. trigger fires SetActivateEvent so that
 * listeners may cancel it. execute then loads the set's lines for the event, but only if the set
 * is enabled and has lines for it. handle runs those lines in order, replacing variable tokens
 * first. The built-in names act directly; any other name goes to effect types registered through
 * ASetsAPI. Cooldowns, timers and the fall-damage lists are static maps and lists keyed by player
 * id.
 */
package gc.aas.handlers;

import gc.aas.Core;
import gc.aas.api.ASetsAPI;
import gc.aas.api.SetActivateEvent;
import gc.aas.listeners.FallDamageEvent;
import gc.aas.listeners.FallingBlockDrop;
import gc.aas.sets.ArmorSet;
import gc.aas.sets.SetEvent;
import gc.aas.sets.cooldowns.CooldownHandler;
import gc.aas.useful.AManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

// Runs a set's effect lines for one event: "NAME arg..." each, %var% tokens replaced first
public class SetEventHandler
{
    public static int guard;
    /**
     * Package-private so that isSetStillWorn can read the wearer of the handler it is given.
     */
    final Player player;
    private final Player other;
    private final String set;
    private final ArmorSet armorSet;
    private final SetEvent setEvent;
    /**
     * Filled through setVariable before the lines run; a key is matched against a token with its
     * first and last characters cut off.
     */
    private final HashMap<String, String> variables = new HashMap<>();
    private List<String> effectLines = new ArrayList<>();

    /**
     * The set string is kept as given and passed on to cooldowns, timers and custom effects.
     * armorSet is looked up by the label that the sets manager maps this string to.
     */
    public SetEventHandler(Player wearer, Player other, String set, SetEvent setEvent, boolean b, Event event) {
        this.player = wearer;
        this.other = other;
        this.set = set;
        this.setEvent = setEvent;
        this.armorSet = Core.getSetsManager().getSet(Core.getSetsManager().getSetLabel(set));
    }

    /**
     * Must be called before handle; a later call only affects lines that have not run yet.
     */
    public void setVariable(String key, String value) {
        variables.put(key, value);
    }

    public void setEffectLines(List<String> lines) {
        effectLines = lines;
    }

    // Lets other plug-ins cancel the activation, then runs the set's lines
    public void trigger() {
        SetActivateEvent activateEvent = new SetActivateEvent(player, other, armorSet.getName(), setEvent.name());
        Bukkit.getPluginManager().callEvent(activateEvent);
        if (!activateEvent.isCancelled()) {
            execute();
        }
    }

    public void execute() {
        if (!armorSet.isEnabled() || !armorSet.getLoreByEvent().containsKey(setEvent)) {
            return;
        }
        // The lines come straight from the set's map, so running them never changes which lines
        // are stored for the set.
        setEffectLines(armorSet.getLoreByEvent().get(setEvent));
        handle();
    }

    public void handle() {
        for (String line : effectLines) {
            // Any word whose inner part, without its first and last characters, is a key gets
            // replaced, at every place it occurs in the line. With exp set to 3, "GIVE EMERALD
            // %exp%" becomes "GIVE EMERALD 3".
            for (String token : AManager.splitBySpace(line)) {
                String value = variables.get(token.substring(1, token.length() - 1));
                if (value != null) {
                    line = line.replace(token, value);
                }
            }
            // The effect name is the first word, and args holds every word after it. "PARTICLE
            // FLAME x 3" gives args FLAME, x, 3.
            String[] parts = line.split(" ");
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            // Upper-casing lets the built-in names match in any case; the default branch still
            // gets the name as written.
            switch (parts[0].toUpperCase()) {
                case "PARTICLE":
                    // A bad number does not stop the line: parseIntOrWarn tells the wearer and
                    // uses 0, as the tests expect.
                    AManager.spawnParticle(args[0], AManager.parseIntOrWarn(player, line, args[1]),
                            AManager.parseIntOrWarn(player, line, args[2]), player.getLocation());
                    break;
                case "GIVE":
                    // giveItem is what drops whatever a full inventory cannot take, as the tests
                    // show.
                    AManager.giveItem(player, new ItemStack(Material.matchMaterial(args[0]), AManager.parseIntOrWarn(player, line, args[1])));
                    break;
                case "COOLDOWN":
                    // While the cooldown runs, the lines after it are skipped
                    if (CooldownHandler.checkCooldown(player.getUniqueId(), set, setEvent.name())) {
                        return;
                    }
                    // The first run finds no cooldown, starts one of args[0] seconds and goes on
                    // to the next line. The key is wearer, set and event, so an attack cooldown
                    // leaves shift lines free.
                    CooldownHandler.addCooldown(player.getUniqueId(), set, setEvent.name(), AManager.parseIntOrWarn(player, line, args[0]));
                    break;
                case "TIMER":
                    // The map holds one timer per player, so a later TIMER line replaces the
                    // earlier one.
                    SetsTimer.timers.put(player.getUniqueId(), new Timer(player, set, AManager.parseIntOrWarn(player, line, args[0])));
                    break;
                case "NOFALL":
                    // The check keeps at most one entry per player, so the single remove in
                    // SetEffects clears it when the set comes off.
                    if (!FallDamageEvent.fallDamageImmune.contains(player.getUniqueId())) {
                        FallDamageEvent.fallDamageImmune.add(player.getUniqueId());
                    }
                    break;
                case "LAUNCH":
                    player.setVelocity(new Vector(0, AManager.parseIntOrWarn(player, line, args[0]), 0));
                    // The id lets one later fall be spared even after the set is off, as the tests
                    // show.
                    FallingBlockDrop.fallDamageCancelIds.add(player.getUniqueId());
                    break;
                case "METEOR":
                    Player target = other != null ? other : player;
                    // Location.add changes the object it is called on, hence the clone. The task
                    // starts at once and repeats every 10 ticks, aiming 10 blocks above the
                    // target.
                    new SetEventHandlerClosure(this, target.getLocation().clone().add(new Vector(0, 10, 0)), armorSet)
                            .runTaskTimer(Core.getPlugin(), 0L, 10L);
                    break;
                default:
                    // Unknown names land here too; the tests show that the later lines still run.
                    ASetsAPI.triggerCustomEffectType(parts[0], args, player, other, set);
            }
        }
    }

    // The players of the location's world within the radius, to their distance
    static Map<Player, Double> getNearbyPlayers(SetEventHandler handler, int radius, Location location) {
        // Only players in the location's world are measured, and the wearer is not left out. With
        // radius 5, a player 3 blocks away is put in with 3.0, and one 6 blocks away is not.
        Map<Player, Double> nearby = new HashMap<>();
        for (Player player : location.getWorld().getPlayers()) {
            double distance = player.getLocation().distance(location);
            if (distance <= radius) {
                nearby.put(player, distance);
            }
        }
        return nearby;
    }

    // The set's effect hits while its wearer still wears the set
    static boolean isSetStillWorn(SetEventHandler handler, Player player, String set) {
        // The wearer compared is the handler's own; the player argument is not read. When the
        // wearer has no set, the comparison is false.
        return set.equals(ASetsAPI.getSet(handler.player));
    }
}
