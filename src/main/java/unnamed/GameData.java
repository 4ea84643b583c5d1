/*
 * Holds one level's data in public fields that other code fills in, and a static table set at
 * class load gives each new instance its starting level.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameData {
    private static int[] defaultValues;

    public byte level;
    public byte width, height;
    public byte flags;
    public short timeout;
    public int count;
    public Image[] images;
    public byte[] tileData;
    public String title;
    public Rect2[] parts;
    public byte[][] frames;
    public ByteShortTable[] zones;

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void _cinitclone() {
        defaultValues = new int[1];
        // (0x40 ^ 0xFF) & 0x40 is 0xBF & 0x40, which is 0, so each new instance starts at level 0.
        defaultValues[0] = (0x40 ^ 0xFF) & 0x40;
    }

    public static void cinitclone() {
        NHQuyet.regClass(118);
        _cinitclone();
    }

    public GameData() {
        level = (byte) defaultValues[0];
    }

    public static void _clears() {
        defaultValues = null;
    }

    /**
     * Both clear methods drop the table, so constructing an instance afterwards throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        defaultValues = null;
    }
}
