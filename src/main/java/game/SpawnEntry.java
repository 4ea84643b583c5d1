/*
 * Holds one spawn entry, which takes its template from the shared static templates array and keeps
 * its delay in whole seconds.
 */
package game;

public final class SpawnEntry {
    public Template template;
    public int amount;
    public short sortKey;
    public int delaySeconds;
    public static Template[] templates;

    private static int[] msPerSecond;

    static {
        Static.regClass(56);
        cinitclone();
    }
    public static void _cinitclone() {
        msPerSecond = new int[]{1000};
    }
    public static void cinitclone() {
        NHQuyet.regClass(41);
        _cinitclone();
    }
    /**
     * templates must be set and templateIndex in range before construction. The delay is
     * truncated: 2500 ms gives 2 seconds.
     */
    public SpawnEntry(byte templateIndex, int amount, int delayMillis,
                      short sortKey) {
        template = templates[templateIndex];
        this.amount = amount;
        this.delaySeconds = delayMillis / msPerSecond[0];
        this.sortKey = sortKey;
    }

    /**
     * Construction after this call throws until both arrays are set again.
     */
    public static void _clears() {
        templates = null;
        msPerSecond = null;
    }
    public static void clears() {
        templates = null;
        msPerSecond = null;
    }
}
