/*
 * Plain record of a position, size, flags, a MenuItem spec and a timed period; isFlashing is true
 * while fewer than duration milliseconds have passed since startTime.
 */
package unnamed;

public final class Sprite {
    public short flags;
    public MenuItem spec;
    public int x;
    public int width;
    public int y;
    public int height;
    public long duration;
    public long startTime;
    public boolean visible;

    static {
        Static.regClass(130);
        cinitclone();
    }

    // still cooling down since its last use
    public final boolean isFlashing() {
        // With duration 0 this is false unless startTime lies in the future.
        return System.currentTimeMillis() - this.startTime < this.duration;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getY() {
        return this.y;
    }

    public final int getHeight() {
        return this.height;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
