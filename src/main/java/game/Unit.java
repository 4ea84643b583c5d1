/*
 * Pairs a name with a health value and a BitmapFont; the name-only constructor defaults to
 * BitmapFont.fontMenu and 20 health from constants.
 */
package game;

public final class Unit {
    public int health;
    BitmapFont state;
    public String name;
    private static int[] constants;

    static {
        Static.regClass(103);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[1];
        constants[0] = 20;
    }

    public static void cinitclone() { NHQuyet.regClass(35); _cinitclone(); }

    public Unit(String name) {
        state = BitmapFont.fontMenu;
        this.name = name;
        health = constants[0];
    }

    /**
     * Leaves name and state null and health 0, and needs no constants.
     */
    public Unit() {
    }

    public Unit(String name, BitmapFont color, int hp) {
        state = color;
        this.name = name;
        health = hp;
    }

    /**
     * Unit(String) needs cinitclone again after this.
     */
    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
