/*
 * Holds a fixed-size array of PackedRecord slots whose length depends on the kind passed to the
 * constructor; every slot starts null.
 */
package app.game;

public final class SlotGrid {
    public PackedRecord[] slots;
    private static int[] constants;

    static {
        Static.regClass(97);
        cinitclone();
    }

    public static void _cinitclone() {
        SlotGrid.constants = new int[6];
        SlotGrid.constants[0] = 8;
        SlotGrid.constants[1] = 1;
        SlotGrid.constants[2] = 18;
        SlotGrid.constants[3] = 2;
        SlotGrid.constants[4] = 10;
        SlotGrid.constants[5] = 3;
    }

    public static void cinitclone() {
        NHQuyet.regClass(113);
        _cinitclone();
    }
    
    /**
     * Kind 0 gives 8 slots, 1 gives 18, 2 gives 10 and 3 gives 2, and any other kind leaves slots
     * null. Each test reads constants, so constructing after clears throws NullPointerException.
     */
    public SlotGrid(final int n) {
        if (n == 0) {
            this.slots = new PackedRecord[SlotGrid.constants[0]];
        }
        if (n == SlotGrid.constants[1]) {
            this.slots = new PackedRecord[SlotGrid.constants[2]];
        }
        if (n == SlotGrid.constants[3]) {
            this.slots = new PackedRecord[SlotGrid.constants[4]];
        }
        if (n == SlotGrid.constants[5]) {
            this.slots = new PackedRecord[SlotGrid.constants[3]];
        }
    }
    
    public static void _clears() {
        SlotGrid.constants = null;
    }

    public static void clears() {
        SlotGrid.constants = null;
    }
}
