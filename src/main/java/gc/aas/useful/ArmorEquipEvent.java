/*
 * Holds a single static on/off flag, altMode, for any code to read or set.
 */
package gc.aas.useful;

public class ArmorEquipEvent {
    public static boolean altMode;
}
