/*
 * Ends a step once the player's distance to target has grown past its value when the rule was
 * made. The baseline is taken from the Player singleton in the constructor, so the rule must be
 * made after that player exists. A static pair of flag values, set when the class loads, supplies
 * the true/false results.
 */
package unnamed;

public final class TickRule extends StateMachine {
    private int startLevel;
    private static int[] ruleParams;

    static {
        Static.regClass(51);
        cinitclone();
    }

    public static void _cinitclone() {
        ruleParams = new int[2];
        ruleParams[0] = 1;
        // This evaluates to 0, so isFinished returns false when the distance has not grown.
        ruleParams[1] = (0x00 ^ 0xFF) & 0x00;
    }

    public static void cinitclone() {
        NHQuyet.regClass(121);
        _cinitclone();
    }

    public TickRule() {
        this.startLevel = Player.getInstance().distanceToTarget;
    }

    public final void handleStep(Player c, byte b2, byte b3) {
    }

    public final boolean isFinished(Player player) {
        // This is a strict comparison. With a baseline of 5, a distance of 6 gives true, and a
        // distance of 5 or less gives false.
        return player.distanceToTarget > this.startLevel ? (ruleParams[0] != 0) : (ruleParams[1] != 0);
    }

    public final String toString() {
        return Decoder.decode("");
    }

    public static void _clears() {
        ruleParams = null;
    }

    public static void clears() {
        ruleParams = null;
    }
}
