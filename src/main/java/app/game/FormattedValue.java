/*
 * Turns a numeric value into display text by substituting it into the source item's name template,
 * computing the text once and then caching it.
 */
package app.game;

public final class FormattedValue {
    public int value;
    public ItemRef source;
    private String cached;
    private static int[] constants;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void _cinitclone() {
        FormattedValue.constants = new int[3];
        FormattedValue.constants[0] = 62;
        FormattedValue.constants[1] = 64;
        FormattedValue.constants[2] = 70;
    }

    public static void cinitclone() {
        NHQuyet.regClass(112);
        _cinitclone();
    }

    /**
     * Computed on the first call only, so later changes to value or source don't alter the
     * returned string.
     */
    public final String getFormatted() {
        if (this.cached == null) {
            // these item kinds store the value in thousandths
            if (this.source.id == FormattedValue.constants[0] || this.source.id == FormattedValue.constants[1] || this.source.id == FormattedValue.constants[2]) {
                // The ids tested are 62, 64 and 70. Example: value 1500 becomes "1.5" and value 7
                // becomes "0.007".
                final float n = this.value / 1000.0f;
                this.cached = StringUtil.replaceAll(this.source.name, StringCrypt.decrypt(""), String.valueOf(n));
            }
            else {
                // Other ids insert the integer as it is, so 1500 stays "1500".
                this.cached = StringUtil.replaceAll(this.source.name, StringCrypt.decrypt(""), String.valueOf(this.value));
            }
        }
        return this.cached;
    }
    
    public static void _clears() {
        FormattedValue.constants = null;
    }

    public static void clears() {
        FormattedValue.constants = null;
    }
}
