/*
 * Holds one item's template, power, weight and kind; the constructor looks the template up in the
 * shared templates array and scales the weight down.
 */
package unnamed;

public final class ItemSlot {
    public Cell template;
    public int power;
    public short kind;
    public int weight;
    public static Cell[] templates;
    private static int[] divisor;

    static {
        Static.regClass(56);
        cinitclone();
    }

    /**
     * Divides weight by 1000 using integer division, so 2500 becomes 2 and anything under 1000
     * becomes 0. b indexes templates, so a negative byte or one past the end throws.
     */
    public ItemSlot(final byte b, final int power, final int weight, final short kind) {
        this.template = ItemSlot.templates[b];
        this.power = power;
        this.weight = weight / ItemSlot.divisor[0];
        this.kind = kind;
    }

    public static void _cinitclone() {
        (ItemSlot.divisor = new int[1])[0] = 1000;
    }

    public static void cinitclone() {
        NHQuyet.regClass(41);
        _cinitclone();
    }

    public static void _clears() {
        ItemSlot.templates = null;
        ItemSlot.divisor = null;
    }

    public static void clears() {
        ItemSlot.templates = null;
        ItemSlot.divisor = null;
    }
}
