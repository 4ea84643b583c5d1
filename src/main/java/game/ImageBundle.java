/*
 * Holds one bundle's images, frames, zones, tile rows and raw payload. The constructor sets only
 * flag, from a one-entry static table.
 */
package game;

import javax.microedition.lcdui.Image;

public final class ImageBundle {
    public short offset;
    public byte kind;
    public byte flag;
    public int count;
    public String label;
    public Image[] images;
    public Part[] frames;
    public Item[] zones;
    public byte level;
    public byte mode;
    public byte[] payload;
    public byte[][] tileRows;
    static {
        Static.regClass(66);
        cinitclone();
    }

    public ImageBundle() {
        flag = (byte) lookupTable[0];
    }

    public static void cinitclone() {
        NHQuyet.regClass(118);
        _cinitclone();
    }

    public static void _cinitclone() {
        lookupTable = new int[1];
        // (102 - 98) is 4 and (39 - 40) ^ -1 is 0, so 4 & 0 stores 0 and each new bundle starts
        // with flag 0.
        lookupTable[0] =
                (((34 * 3) - (49 * 2)) & (((13 * 3) - (20 * 2)) ^ -1));
    }

    public static void _clears() {
        lookupTable = null;
    }

    public static void clears() {
        lookupTable = null;
    }

    private static int[] lookupTable;
}
