/*
 * Describes one ability by its level plus a TextInfo definition taken from World.textInfos.
 * getName puts the level into the definition's label with StringUtil.replaceAll. getDisplayText
 * does the same, then appends a from-to level range whose width depends on which group the
 * definition's size falls into. The size groups and range widths come from the constants table,
 * which the static block fills once at class load and which clears or _clears set to null.
 */
package app.game;

public final class Ability {
    public byte type;
    public int level;
    public TextInfo definition;
    private static int[] constants;
    public static void _cinitclone() {
        // Several entries serve both as size values tested in getDisplayText and as range widths
        // (index 13 is 3, 15 is 5, 16 is 10, 26 is 50), so changing one moves both; index 0 (1)
        // makes each range inclusive.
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
    public static void cinitclone() {
        NHQuyet.regClass(37);
        _cinitclone();
    }
    public Ability() {
    }
    public Ability(byte index, int level) {
        this.level = level;
        // The byte is used directly as an array index, so a value past 127 wraps negative and
        // throws ArrayIndexOutOfBoundsException; the type field stays at 0.
        this.definition = World.textInfos[index];
    }
    public final String getName() {
        return StringUtil.replaceAll(this.definition.label, TextDecoder.decode(""), String.valueOf(this.level));
    }
    // Name followed by the level range, whose start depends on the definition's size group.
    public final String getDisplayText() {
        String text = StringUtil.replaceAll(this.definition.label, TextDecoder.decode(""), String.valueOf(this.level));
        // Sizes 0, 1 and 21 to 26 get a 50-level span whose start is level - 50 + 1, so level 60
        // shows 11 to 60.
        if (this.definition.size == 0 || this.definition.size == constants[0] || this.definition.size == constants[1] || this.definition.size == constants[2] || this.definition.size == constants[3] || this.definition.size == constants[4] || this.definition.size == constants[5] || this.definition.size == constants[6])
            text = new StringBuffer().append(text).append(TextDecoder.decode("")).append(this.level - constants[26] + constants[0]).append(TextDecoder.decode("")).append(this.level).append(TextDecoder.decode("")).toString();
        else {
            // Sizes 6 to 9 and 19 use a 10-level span, with level 60 giving 51 to 60; this branch
            // returns at once, while the others fall through to the final return.
            if (this.definition.size == constants[7] || this.definition.size == constants[8] || this.definition.size == constants[9] || this.definition.size == constants[10] || this.definition.size == constants[11]) {
                int fromLevel = this.level - constants[16] + constants[0];
                return new StringBuffer().append(text).append(TextDecoder.decode("")).append(fromLevel).append(TextDecoder.decode("")).append(this.level).append(TextDecoder.decode("")).toString();
            }
            // Sizes 2 to 5, 10 to 15, 17, 18 and 20 use a 5-level span, so level 60 gives 56 to
            // 60.
            if (this.definition.size == constants[12] || this.definition.size == constants[13] || this.definition.size == constants[14] || this.definition.size == constants[15] || this.definition.size == constants[16] || this.definition.size == constants[17] || this.definition.size == constants[18] || this.definition.size == constants[19] || this.definition.size == constants[20] || this.definition.size == constants[21] || this.definition.size == constants[22] || this.definition.size == constants[23] || this.definition.size == constants[24]) {
                int fromLevel = this.level - constants[15] + constants[0];
                text = new StringBuffer().append(text).append(TextDecoder.decode("")).append(fromLevel).append(TextDecoder.decode("")).append(this.level).append(TextDecoder.decode("")).toString();
            } else {
                // Size 16 alone uses a 3-level span, 58 to 60 at level 60; any size not listed
                // keeps the bare name.
                if (this.definition.size == constants[25]) {
                    int fromLevel = this.level - constants[13] + constants[0];
                    text = new StringBuffer().append(text).append(TextDecoder.decode("")).append(fromLevel).append(TextDecoder.decode("")).append(this.level).append(TextDecoder.decode("")).toString();
                }
            }
        }
        return text;
    }
    public static void _clears() {
        constants = null;
    }
    public static void clears() {
        // After this, getDisplayText throws NullPointerException until cinitclone fills the table
        // again.
        constants = null;
    }
    static {
        Static.regClass(78);
        cinitclone();
    }
}
