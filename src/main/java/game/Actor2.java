/*
 * Holds one actor's position. posX and posY are set at construction, baseY copies the starting
 * posY, and speed and enabled take their defaults, 3 and false, from the static constants array.
 */
package game;

public final class Actor2 {
    public int posX;
    public boolean enabled;
    public int baseY;
    public int posY;
    private static int[] constants;
    /**
     * This initializer runs before the constructor body, so constants must already be filled;
     * after _clears() it is null and construction throws NullPointerException.
     */
    public int speed = Actor2.constants[0];

    public Actor2(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        this.baseY = posY;
        this.enabled = constants[1] != 0;
    }

    static {
        Static.regClass(116);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[2];
        constants[0] = 3;
        constants[1] = 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(50);
        _cinitclone();
    }

    public static void clears() {
        _clears();
    }

    public static void _clears() {
        constants = null;
    }
}
