/*
 * Runs one per-tick task for the player, trying its branches in a fixed priority order: revive
 * when downed, finish when idle, fire a slot effect, act at the target spot, or travel there. Each
 * branch that acts returns, so at most one action happens per tick. reset records the player's
 * current map, area and position as the target, so the task acts where it was reset. A static
 * parameter table, set when the class loads, supplies the flag, start index and -1 arguments.
 */
package unnamed;

public final class TriggerAction extends BaseTask {
    private static int[] actionParams;

    static {
        Static.regClass(40);
        cinitclone();
    }

    protected final void tick() {
        // A downed player always ends the tick here, whether or not the revive runs.
        if (isPlayerDown()) {
            if (Player.bordered2) {
                revive(!(actionParams[0] == 0));
            }
            return;
        }

        // When not busy and alive, the task completes before any slot or movement logic runs.
        if (!busy && Player.getInstance().alive) {
            complete();
            return;
        }

        // Slots are skipped during a BattleState task. Otherwise the scan starts at slot 0, and
        // only the first slot that shouldAttack accepts is sent, so one packet at most goes out
        // per tick.
        if (Settings.showStatus && !(GameClient.currentTask instanceof BattleState)) {
            Player seller = Player.getInstance();
            int i = actionParams[1];


            while (i < seller.activeSlots.length) {
                ClockedEffectState s = seller.activeSlots[i];
                if (GameClient.shouldAttack(s)) {
                    PacketSender.getInstance().sendOptionalIntChecked(s.kind, actionParams[0]);
                    return;
                }

                i++;
            }

        }

        // The target area is ignored when anyArea is set. On a match, pickUp and attack both
        // receive -1.
        if (targetLevel == TileMap.levelId && (anyArea || targetArea == TileMap.spare)) {
            pickUp(actionParams[2]);
            attack(actionParams[2], actionParams[2]);
            return;
        }

        // Travel only happens when bordered2 is set; otherwise the tick does nothing more.
        if (Player.bordered2) {
            travelTo(targetLevel, targetArea, targetX, targetY);
        }
    }


    /**
     * The result is the unit at the player's own position either way. A move is queued first only
     * when autoRepeat is on and there is at least one waypoint.
     */
    protected final Unit resolveTarget(Player player, int type, int baseLevel, Player target, boolean isDown) {
        if (GameClient.autoRepeat && GameClient.waypointY.size() > 0) {
            queueMove(baseLevel, isDown);
            return findUnitAt(player.posX, player.posY);
        }
        return findUnitAt(player.posX, player.posY);
    }

    public static void _cinitclone() {
        actionParams = new int[3];
        actionParams[0] = 1;
        actionParams[1] = 0;
        actionParams[2] = -1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(120);
        _cinitclone();
    }

    public final String toString() {
        return new StringBuffer(Decoder.decode("")).append(Settings.showStatus ? Decoder.decode("") : Decoder.decode("")).toString();
    }

    public final void reset() {
        // super.reset runs first, so the target fields set below are not overwritten by the base
        // reset.
        super.reset();
        this.targetLevel = TileMap.levelId;
        this.targetArea = TileMap.spare;
        this.targetX = Player.getInstance().posX;
        this.targetY = Player.getInstance().posY;
    }

    public static void _clears() {
        actionParams = null;
    }

    public static void clears() {
        actionParams = null;
    }
}
