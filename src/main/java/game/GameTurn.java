/*
 * A task that records its starting level, flag and player position on reset. Each checkTradeStatus
 * call then takes one action: finish, send an attack request, clear the target once back at the
 * start, or travel back to the start. The static turnSettings table supplies the constants 1, 0
 * and -1 used by these steps.
 */
package game;

public final class GameTurn extends Task {

    static {
        Static.regClass(40);
        cinitclone();
    }

    public final void checkTradeStatus() {
        // When the task is pending, the else branch completes it with true (turnSettings[0] is 1),
        // and only when flagBigQ is set.
        if (!Task.isPending()) {
            if (!Task.blocked) {
                // If the task is not blocked and the player's id flag is set, the task finishes
                // before any other check runs.
                if (Player.getInstance().id) {
                    finish();
                    return;
                }
            }

            // Outside the battle screen, scans units2 from index 0 and sends a request with the
            // first attackable creature's kind and option 1, so one request goes out per call.
            if (Options3.autoTarget
                    && !(GameEngine.currentScreen instanceof BattleScreen)) {
                final Player player = Player.getInstance();
                for (int i = turnSettings[1]; i < player.units2.length; ++i) {
                    final Creature creature = player.units2[i];
                    if (GameEngine.canAttack(creature)) {
                        Client.getInstance().sendOptionalInt(creature.kind,
                                turnSettings[0]);
                        return;
                    }
                }
            }
            // This matches the start level, and also the start flag unless ignoreFlag is set; the
            // target becomes -1 and the position (-1, -1).
            if (super.startLevel == TileMap.currentLevel
                    && (super.ignoreFlag || super.startFlag == TileMap.spareFlag)) {
                super.setTarget(turnSettings[2]);
                super.setTargetPosition(turnSettings[2], turnSettings[2]);
                return;
            }
            // When the task is away from its start, it travels back only if flagBigQ is set;
            // otherwise the call does nothing.
            if (Player.flagBigQ) {
                super.travelTo(super.startLevel, super.startFlag, super.startX,
                        super.startY);
            }
        } else if (Player.flagBigQ) {
            Task.complete(turnSettings[0] != 0);
            return;
        }
    }

    @Override
    protected final Actor resolveTarget(final Player player, final int n, final int n2,
            final Player player2, final boolean p5) {
        // Both branches return the actor at the player's position; the first also calls
        // selectTarget when auto-attack is on and tradeYs is not empty.
        if (GameEngine.autoAttack && GameEngine.tradeYs.size() > 0) {
            this.selectTarget(n2, p5);
            return Task.findActorAt(player.posX, player.posY);
        }
        return Task.findActorAt(player.posX, player.posY);
    }

    public static void _cinitclone() {
        turnSettings = new int[3];
        turnSettings[0] = 1;
        turnSettings[1] = 0;
        turnSettings[2] = -1;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        sb.append(Options3.autoTarget ? StringDecoder.decode("")
                : StringDecoder.decode(""));
        return sb.toString();
    }

    @Override
    public final void reset() {
        // super.reset runs first, then the snapshot is taken; checkTradeStatus compares against
        // these start values.
        super.reset();
        super.startLevel = TileMap.currentLevel;
        super.startFlag = TileMap.spareFlag;
        super.startX = Player.getInstance().posX;
        super.startY = Player.getInstance().posY;
    }

    public static void _clears() {
        turnSettings = null;
    }

    public static void clears() {
        turnSettings = null;
    }

    private static int[] turnSettings;

    public static void cinitclone() {
        NHQuyet.regClass(120);
        _cinitclone();
    }
}
