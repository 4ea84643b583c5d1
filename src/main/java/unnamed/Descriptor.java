/*
 * Holds one unit or item description built from the constructor's nine values. It classifies that
 * description by its rank field against a shared threshold table. isHighTier is true only for
 * ranks 23 to 25, and isLowTier is true only for ranks 0 to 15. Both read the static table, so
 * they need cinitclone to have run, and they fail after clears until it runs again.
 */
package unnamed;

public final class Descriptor {
    /**
     * Slot 0 is the top of the low range (15), slots 1 and 2 stand for true and false (1 and 0),
     * and slots 3 and 4 bound the high range (23 and 25).
     */
    private static int[] thresholds;
    public String label;
    public short unitType;
    public byte rank;
    public short spriteIndex;
    public byte slot;
    public boolean enabled;
    public String title;
    public short width;
    public byte level;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public final boolean isHighTier() {
        // The bounds are inclusive, so rank 23 and rank 25 count as high and rank 26 does not; a
        // rank of 20 makes both tier checks false.
        if (this.rank < thresholds[3] || this.rank > thresholds[4])
            return thresholds[2] != 0;
        else
            return thresholds[1] != 0;
    }

    public final boolean isLowTier() {
        // A rank below 0 is possible because rank is a signed byte, and it is never low tier; for
        // example, rank 15 is low tier and rank 16 is not.
        if (this.rank < 0 || this.rank > thresholds[0])
            return thresholds[2] != 0;
        else
            return thresholds[1] != 0;
    }

    public static void _cinitclone() {
        thresholds = new int[5];
        thresholds[0] = 15;
        thresholds[1] = 1;
        thresholds[2] = 0;
        thresholds[3] = 23;
        thresholds[4] = 25;
    }

    public static void cinitclone() {
        NHQuyet.regClass(1);
        _cinitclone();
    }

    /**
     * The parameters map to fields with different names: id goes into unitType and height goes
     * into spriteIndex; the others keep their names.
     */
    public Descriptor(short id, byte rank, byte slot, String title, String label, byte level, short height, short width, boolean enabled) {
        this.unitType = id;
        this.rank = rank;
        this.slot = slot;
        this.title = title;
        this.label = label;
        this.level = level;
        this.spriteIndex = height;
        this.width = width;
        this.enabled = enabled;
    }

    public static void _clears() {
        // _clears and clears both null the table, and Static.cinitclones(53) rebuilds it.
        thresholds = null;
    }

    public static void clears() {
        thresholds = null;
    }
}
