/*
 * Holds a name, a BitmapFont and an amount; the one-argument constructor falls back to
 * BitmapFont.fontBig and an amount of 20.
 */
package app.game;

public final class HistoryEntry {
    public int amount;
    BitmapFont font;
    public String name;
    private static int[] constants;
    public static void _cinitclone() {
        constants = new int[1];
        constants[0] = 20;
    }
    public static void cinitclone() {
        NHQuyet.regClass(35);
        _cinitclone();
    }
    public HistoryEntry() {
    }
    public HistoryEntry(String name, BitmapFont font, int amount) {
        this.font = font;
        this.name = name;
        this.amount = amount;
    }
    public HistoryEntry(String name) {
        this.font = BitmapFont.fontBig;
        this.name = name;
        // This is read from constants, so the static block must have run and clears must not have
        // been called since.
        this.amount = constants[0];
    }
    public static void _clears() {
        constants = null;
    }
    public static void clears() {
        constants = null;
    }
    static {
        Static.regClass(103);
        cinitclone();
    }
}
