/*
 * Builds display text for an item attribute looked up in World.textTable by type. getDescription
 * puts the level into the entry's label, and getLabel does the same and, for the entry lengths its
 * branches list, appends a start value derived from the level followed by the level itself. The
 * constants table holds those length codes and offsets and must be filled before getLabel runs.
 */
package game;

public final class ItemLabel {
    public byte type;
    public int level;
    /**
     * Null after the no-argument constructor; both text methods need it set.
     */
    public TextData info;
    private static int[] constants;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[27];
        constants[0] = 1;
        constants[1] = 21;
        constants[2] = 22;
        constants[3] = 23;
        constants[4] = 24;
        constants[5] = 25;
        constants[6] = 26;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 19;
        constants[12] = 2;
        constants[13] = 3;
        constants[14] = 4;
        constants[15] = 5;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 12;
        constants[19] = 13;
        constants[20] = 14;
        constants[21] = 15;
        constants[22] = 17;
        constants[23] = 18;
        constants[24] = 20;
        constants[25] = 16;
        constants[26] = 50;
    }

    public static void cinitclone() { NHQuyet.regClass(37); _cinitclone(); }

    public final String getDescription() {
        // Substitutes the level for a StringCrypt placeholder in the label through
        // Util.replaceAll.
        return Util.replaceAll(info.label, StringCrypt.decrypt(""), String.valueOf(level));
    }

    public ItemLabel(byte type, int value) {
        level = value;
        // type indexes World.textTable directly, so it must be a valid index.
        info = World.textTable[type];
    }

    public final String getLabel() {
        String s;
        // Length 0, 1 or 21 to 26 gives start level - 50 + 1, so level 60 gives 11, and 11 and 60
        // are appended with StringCrypt separators.
        if (info.length != 0 && info.length != constants[0] && info.length != constants[1] && info.length != constants[2] && info.length != constants[3] && info.length != constants[4] && info.length != constants[5] && info.length != constants[6]) {
            // Length 6, 7, 8, 9 or 19 gives start level - 10 + 1, so level 15 gives 6.
            if (info.length != constants[7] && info.length != constants[8] && info.length != constants[9] && info.length != constants[10] && info.length != constants[11]) {
                // Length 2 to 5, 10 to 15, 17, 18 or 20 gives start level - 5 + 1, so level 12
                // gives 8.
                if (info.length != constants[12] && info.length != constants[13] && info.length != constants[14] && info.length != constants[15] && info.length != constants[16] && info.length != constants[17] && info.length != constants[18] && info.length != constants[19] && info.length != constants[20] && info.length != constants[21] && info.length != constants[22] && info.length != constants[23] && info.length != constants[24]) {
                    // Length 16 gives start level - 3 + 1, so level 7 gives 5.
                    if (info.length == constants[25]) {
                        int displayLevel4 = level - constants[13] + constants[0];
                        s = new StringBuffer(String.valueOf(Util.replaceAll(info.label,
                                StringCrypt.decrypt(""), String.valueOf(level)))).append(StringCrypt.decrypt("")).append(displayLevel4).append(StringCrypt.decrypt("")).append(level).append(StringCrypt.decrypt("")).toString();
                    } else {
                        // Any other length gets only the substituted label.
                        s = Util.replaceAll(info.label, StringCrypt.decrypt(""), String.valueOf(level));
                    }
                } else {
                    int displayLevel3 = level - constants[15] + constants[0];
                    s = new StringBuffer(String.valueOf(Util.replaceAll(info.label,
                            StringCrypt.decrypt(""), String.valueOf(level)))).append(StringCrypt.decrypt("")).append(displayLevel3).append(StringCrypt.decrypt("")).append(level).append(StringCrypt.decrypt("")).toString();
                }
            } else {
                int displayLevel2 = level - constants[16] + constants[0];
                s = new StringBuffer(String.valueOf(Util.replaceAll(info.label, StringCrypt.decrypt(""),
                        String.valueOf(level)))).append(StringCrypt.decrypt("")).append(displayLevel2).append(StringCrypt.decrypt("")).append(level).append(StringCrypt.decrypt("")).toString();
            }
        } else {
            int displayLevel2 = level - constants[26] + constants[0];
            s = new StringBuffer(String.valueOf(Util.replaceAll(info.label,
                    StringCrypt.decrypt(""), String.valueOf(level)))).append(StringCrypt.decrypt("")).append(displayLevel2).append(StringCrypt.decrypt("")).append(level).append(StringCrypt.decrypt("")).toString();
        }
        return s;
    }

    public ItemLabel() {
    }

    /**
     * getLabel needs cinitclone again after this.
     */
    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }

}
