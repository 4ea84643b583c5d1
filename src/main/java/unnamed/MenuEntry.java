/*
 * Pairs a template from GameState.entries with a level and builds text from them: the template
 * label has a decoded token replaced by the level, and for some template indices the description
 * appends a number worked out from the level. The constants table holds the index groups and
 * offsets that getDescription tests. The static initializer fills it through cinitclone and clears
 * empties it, so getDescription works only between those two calls.
 */
package unnamed;

public final class MenuEntry {
    /**
     * Positions 0 to 6 hold 1 and 21 to 26, position 26 holds the offset 50, and the rest are the
     * other index groups and offsets.
     */
    private static int[] constants;

    public LabeledCount template;
    public int level;
    public byte type;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void _cinitclone() {
        MenuEntry.constants = new int[]{1, 21, 22, 23, 24, 25, 26, 6, 7, 8, 9, 19, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 17, 18, 20, 16, 50};
    }

    public static void cinitclone() {
        NHQuyet.regClass(37);
        _cinitclone();
    }

    public MenuEntry() {
    }

    /**
     * ty indexes GameState.entries directly, so it must be a valid index; the template object is
     * shared by reference, not copied.
     */
    public MenuEntry(final byte ty, final int l) {
        level = l;

        template = GameState.entries[ty];
    }

    /**
     * Gives the same text that starts every getDescription result.
     */
    public final String getName() {
        return MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level));
    }

    public final String getDescription() {
        String rs = "";
        // Indices 0, 1 and 21 to 26 get level - 50 + 1; for example, level 60 gives 11.
        if (template.index == 0 || template.index == MenuEntry.constants[0] || template.index == MenuEntry.constants[1] || template.index == MenuEntry.constants[2] || template.index == MenuEntry.constants[3] || template.index == MenuEntry.constants[4] || template.index == MenuEntry.constants[5] || template.index == MenuEntry.constants[6]) {
            final int weight = level - MenuEntry.constants[26] + MenuEntry.constants[0];
            rs = String.valueOf(MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level))) + Decoder.decode("") + weight + Decoder.decode("") + level + Decoder.decode("");
        } else if (template.index == MenuEntry.constants[7] || template.index == MenuEntry.constants[8] || template.index == MenuEntry.constants[9] || template.index == MenuEntry.constants[10] || template.index == MenuEntry.constants[11]) {
            final int cd = level - MenuEntry.constants[16] + MenuEntry.constants[0];
            rs = String.valueOf(MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level))) + Decoder.decode("") + cd + Decoder.decode("") + level + Decoder.decode("");
        } else if (template.index == MenuEntry.constants[12] || template.index == MenuEntry.constants[13] || template.index == MenuEntry.constants[14] || template.index == MenuEntry.constants[15] || template.index == MenuEntry.constants[16] || template.index == MenuEntry.constants[17] || template.index == MenuEntry.constants[18] || template.index == MenuEntry.constants[19] || template.index == MenuEntry.constants[20] || template.index == MenuEntry.constants[21] || template.index == MenuEntry.constants[22] || template.index == MenuEntry.constants[23] || template.index == MenuEntry.constants[24]) {
            final int tile = level - MenuEntry.constants[15] + MenuEntry.constants[0];
            rs = String.valueOf(MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level))) + Decoder.decode("") + tile + Decoder.decode("") + level + Decoder.decode("");
        } else {
            // Index 16 alone gets level - 3 + 1; level 3 gives 1.
            if (template.index == MenuEntry.constants[25]) {
                final int ctow = level - MenuEntry.constants[13] + MenuEntry.constants[0];
                rs = String.valueOf(String.valueOf(MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level)))) + Decoder.decode("") + ctow + Decoder.decode("") + level + Decoder.decode("");
            } else {
                // Any other index, such as 27, gets only the substituted label, as getName
                // returns.
                rs = MiscUtils.replaceAll(template.label, Decoder.decode(""), String.valueOf(level));
            }
        }
        return rs;
    }

    public static void _clears() {
        MenuEntry.constants = null;
    }

    /**
     * Does the same as _clears; after either, getDescription cannot read constants until
     * cinitclone refills it.
     */
    public static void clears() {
        MenuEntry.constants = null;
    }
}
