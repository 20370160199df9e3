package gc.aas.sets;

// The events a set's effect lines fire on, as sets.yml names them under events
public enum SetEvent {
    /**
     * name() goes into SetActivateEvent and the cooldown keys, so renaming a constant changes
     * both.
     */
    attack, defense, bow, killmob, rightclick, shift, passive;

    public static boolean flag;
}
