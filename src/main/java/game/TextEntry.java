/*
 * Holds one entry: an id, two label arrays wrapped to 155 px with two different fonts, plus names,
 * a short array and a weight. The name and short arrays are stored as given, not split or copied.
 * The constructor reads consts, so static initialization must have filled it first.
 */
package game;

public final class TextEntry {
    public int id;
    public String[] labelsA;
    public String[] labelsB;
    public String[] names;
    public short[] shorts;
    public short weight;

    private static int[] consts;
    static  {
        Static.regClass(8);
        cinitclone();
    }

    public static void _cinitclone() {
        consts = new int[1];
        consts[0] = 155;
    }

    public static void cinitclone() {
        NHQuyet.regClass(66);
        _cinitclone();
    }

    public TextEntry(byte id, String packA, String packB, String[] names, short[] shorts, short weight) {
        // The byte id is widened to int, so negative ids stay negative.
        this.id = id;
        labelsA = BitmapFont.fontSmall.splitLines(packA, consts[0]);
        labelsB = BitmapFont.fontSecondary.splitLines(packB, consts[0]);
        this.names = names;
        this.shorts = shorts;
        this.weight = weight;
    }

    public static void _clears() {
        consts = null;
    }

    public static void clears() {
        consts = null;
    }
}
