/*
 * Holds a three-element int array sized from the static sizes table. Animator's draw reads slots 0
 * to 2 of it.
 */
package unnamed;

public final class SlotArray {

    public int[] slots;
    private static int[] sizes;

    static {
        Static.regClass(114);
        cinitclone();
    }

    public SlotArray() {
        slots = new int[SlotArray.sizes[0]];
    }

    public static void _cinitclone() {
        (sizes = new int[1])[0] = 3;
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
