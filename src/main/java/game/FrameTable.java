/*
 * Holds a three-slot int array, sized from the static sizes table at construction.
 * SpriteAnimator.draw picks one slot per direction and passes it to SpriteSheet.drawSprite.
 */
package game;

public final class FrameTable {
    public int[] values = new int[sizes[0]];
    private static int[] sizes;

    static {
        Static.regClass(114);
        cinitclone();
    }

    public static void _cinitclone() {
        sizes = new int[1];
        sizes[0] = 3;
    }

    public static void cinitclone() {
        NHQuyet.regClass(81);
        _cinitclone();
    }

    public static void _clears() {
        sizes = null;
    }

    public static void clears() {
        sizes = null;
    }
}
