/*
 * An actor that ends once the player's distanceToTarget grows beyond the value captured when it
 * was constructed; handleStep does nothing.
 */
package game;

public final class LevelCheck extends BaseActor {

    private int baseLevel;
    static {
        Static.regClass(51);
        cinitclone();
    }

    public LevelCheck() {
        // The baseline is read from the player singleton at construction, so later distance
        // changes are measured from this moment.
        baseLevel =
                Player.getInstance().distanceToTarget;
    }

    @Override
    public final boolean hasEnded(final Player player) {
        if (player.distanceToTarget > this.baseLevel) {
            // Distance above the baseline returns true (checkFlags[0] is 1); equal or smaller
            // returns false.
            return checkFlags[0] != 0;
        }
        return checkFlags[1] != 0;
    }

    public static void _cinitclone() {
        checkFlags = new int["  ".length()];
        checkFlags[0] = 1;
        checkFlags[1] = 0;
    }

    @Override
    public final void handleStep(final Player player, final byte b, final byte b2) {
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("");
    }

    public static void _clears() {
        checkFlags = null;
    }

    public static void clears() {
        checkFlags = null;
    }

    private static int[] checkFlags;

    public static void cinitclone() {
        NHQuyet.regClass(121);
        _cinitclone();
    }
}
