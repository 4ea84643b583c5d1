/*
 * Holds one text entry with its title and body already wrapped into lines, plus labels, short
 * values and flags that are stored as given.
 */
package app.game;

public final class LocalizedText {
    public int id;
    public String[] names;
    public String[] descriptions;
    public String[] labels;
    public short[] values;
    public short flags;

    static {
        Static.regClass(8);
        cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(66);
        _cinitclone();
    }

    /**
     * Title lines use the menu font and body lines the caption font, both wrapped to 155 px, so
     * drawing code need not split them again.
     */
    public LocalizedText(byte id, String messageContent, String messageInfo, String[] labels, short[] values, short flags) {
        this.id = id;
        names = Fonts.fontMenu.splitLines(messageContent, 155);
        descriptions = Fonts.fontCaption.splitLines(messageInfo, 155);
        this.labels = labels;
        this.values = values;
        this.flags = flags;
    }

    public static void _clears() {
    }

    public static void clears() {
    }
}
