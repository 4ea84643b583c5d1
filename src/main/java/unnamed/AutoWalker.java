/*
 * Drives the player automatically on each tick, either toward a configured map and spot or out of
 * this task. reset seeds or repairs the shared target values in GameClient from the thresholds
 * table. tick picks one of two paths by player level and altMode. The low-level path works toward
 * the map paired with GameClient.bonus, where it periodically sends a selection of nearby living
 * players. The other path works toward the map paired with GameClient.turnDelay, where it
 * refreshes and sends a message every 30 seconds. When the time check in tick fails, the task ends
 * and hands control back to savedTask or pops itself off GameClient's stack.
 */
package unnamed;

public final class AutoWalker extends BaseTask {

    static {
        Static.regClass(102);
        cinitclone();
    }

    /**
     * Task that tick reinstalls as GameClient.currentTask when this one ends; it is cleared right
     * after use so it is restored at most once.
     */
    public static BaseTask savedTask;
    /**
     * Static, so the 300 ms throttle on selection packets is shared by every AutoWalker instance.
     */
    private static long lastSyncTime;
    /**
     * Filled by _cinitclone; entry 1 (-1) marks an unset GameClient coordinate, entries 2 to 4 are
     * the defaults that replace it, and entries 0 and 6 supply the 0 and 1 used as booleans.
     */
    private static int[] thresholds;
    private long lastChatTime;
    /**
     * When true, the low-level path is skipped; it starts false because thresholds[0] is 0.
     */
    private boolean altMode;

    public AutoWalker() {
        this.lastChatTime = 0L;
        this.altMode = thresholds[0] != 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(53);
        _cinitclone();
    }

    /**
     * Must run before any instance is built or ticked, since the constructor, reset and tick all
     * index thresholds.
     */
    public static void _cinitclone() {
        int n = 0;
        thresholds = new int[11];
        thresholds[n++] = 0;           // 0
        thresholds[n++] = -1;          // 1
        thresholds[n++] = 70;          // 2
        thresholds[n++] = 1500;        // 3
        thresholds[n++] = 528;         // 4
        thresholds[n++] = 10;          // 5
        thresholds[n++] = 1;           // 6
        thresholds[n++] = 3;           // 7
        thresholds[n++] = 50;          // 8
        thresholds[n++] = 2;           // 9
        thresholds[n] = 6;             // 10
        lastSyncTime = 0L;
    }

    /**
     * Leaves thresholds null, so construction, reset and tick throw NullPointerException until
     * _cinitclone runs again; clears does the same.
     */
    public static void _clears() {
        savedTask = null;
        lastSyncTime = 0L;
        thresholds = null;
    }

    public static void clears() {
        savedTask = null;
        lastSyncTime = 0L;
        thresholds = null;
    }

    public final void reset() {
        super.reset();
        // If any one of the three targets is still -1, all three are replaced together (70, 1500,
        // 528), so a half-set target is never kept.
        if (GameClient.maxDistance == thresholds[1] || GameClient.minLevel == thresholds[1] || GameClient.maxLevel == thresholds[1]) {
            GameClient.maxDistance = thresholds[2];
            GameClient.minLevel = thresholds[3];
            GameClient.maxLevel = thresholds[4];
        }
        this.targetLevel = GameClient.maxDistance;
        this.targetArea = GameClient.turnDelay;
        // anyArea depends on maxDistance, so it must be computed after the defaults above have
        // been applied.
        this.anyArea = TileMap.isKnownCode(GameClient.maxDistance);
    }

    protected final void tick() {
        // Divides a player timestamp, scaled by 100, by the scale entry for aggroRange; for
        // example, lastSeen 30 with scale 300 gives l = 10.
        long l = (Player.getInstance().lastSeen > 0L ? Player.getInstance().lastSeen : Player.getInstance().lastUpdateTime) * 100L / GameState.scaleTable[Player.getInstance().aggroRange];
        // When lastSeen is positive, l must stay within 15 for the task to keep running. Otherwise
        // only the absolute-value test is left.
        if ((Player.getInstance().lastSeen > 0L && Math.abs(l) <= 15L) || (Player.getInstance().lastSeen <= 0L && Math.abs(l) >= 0L)) {
            // Low-level path, used while the level is at most 10 and altMode is off; every branch
            // below returns, so altMode is not recomputed while this path runs.
            if (Player.getInstance().level <= thresholds[5] && !this.altMode) {
                if (BaseTask.isPlayerDown()) {
                    // Waits 1.5 s after reviving, so the next tick sees the revived state.
                    BaseTask.revive(thresholds[6] != 0);
                    try {
                        Thread.sleep(1500L);
                        return;
                    } catch (InterruptedException ignored) {
                    }
                    return;
                }
                /* Kiểm tra nếu vẫn đang ở target id */
                if (TileMap.levelId == GameClient.maxDistance && TileMap.spare == GameClient.bonus) {
                    if (Player.getInstance().posX == GameClient.minLevel && Player.getInstance().posY == GameClient.maxLevel) {
                        // Sends selections at most once every 300 ms while the player stands on
                        // the target spot.
                        if (System.currentTimeMillis() - lastSyncTime >= 300L) {
                            SyncVector targets = new SyncVector();
                            // Adds each living player within 50 on both axes while the list holds
                            // no more than maxGroupLevel entries. The inner test repeats the outer
                            // one, so a packet goes out after each player is added, each time with
                            // the list built so far.
                            for (int i = thresholds[0]; i < GameState.players.size(); i++) {
                                Player other;
                                if ((other = (Player) GameState.players.elementAt(i)).health > 0
                                        && Math.abs(Player.getInstance().posX - other.posX) <= thresholds[8]
                                        && Math.abs(Player.getInstance().posY - other.posY) <= thresholds[8]
                                        && targets.size() <= GameClient.maxGroupLevel) {
                                    targets.addElement(other);
                                    if (other.health > 0
                                            && Math.abs(Player.getInstance().posX - other.posX) <= thresholds[8]
                                            && Math.abs(Player.getInstance().posY - other.posY) <= thresholds[8]) {
                                        PacketSender.getInstance().sendSelection(new SyncVector(), targets, thresholds[9]);
                                        lastSyncTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException ignored) {
                        }
                        return;
                    }
                    // Off the spot: sends kind byte 3, then walks to the stored spot. If the spot
                    // is unset (-1), the current position becomes the spot instead.
                    PacketSender.getInstance().sendKindByte(thresholds[7]);
                    if (GameClient.minLevel != thresholds[1] && GameClient.maxLevel != thresholds[1])
                        Player.moveCameraTo(GameClient.minLevel, GameClient.maxLevel);
                    else {
                        GameClient.minLevel = Player.getInstance().posX;
                        GameClient.maxLevel = Player.getInstance().posY;
                    }
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }
                    return;
                }
                // Not yet on the map paired with bonus, so travel there with both coordinates left
                // as -1.
                this.travelTo(GameClient.maxDistance, GameClient.bonus, thresholds[1], thresholds[1]);
                return;
            }
            // Example: at level 11, altMode becomes true. It then stays true on later ticks unless
            // the level falls to 6 or below, because the low-level path needs it false.
            if (Player.getInstance().level > thresholds[10]) {
                this.altMode = (thresholds[6] & 1) != 0;
            } else {
                this.altMode = (thresholds[0] & 1) != 0;
            }
            if (BaseTask.isPlayerDown()) {
                BaseTask.revive(thresholds[6] != 0);
                return;
            }
            // This path's map is paired with turnDelay, not bonus.
            if (TileMap.levelId != GameClient.maxDistance || TileMap.spare != GameClient.turnDelay) {
                this.travelTo(GameClient.maxDistance, GameClient.turnDelay, thresholds[1], thresholds[1]);
                return;
            }
            if (Player.getInstance().posX != GameClient.minLevel || Player.getInstance().posY != GameClient.maxLevel) {
                PacketSender.getInstance().sendKindByte(thresholds[7]);
                if (GameClient.minLevel != thresholds[1] && GameClient.maxLevel != thresholds[1])
                    Player.moveCameraTo(GameClient.minLevel, GameClient.maxLevel);
                else {
                    GameClient.minLevel = Player.getInstance().posX;
                    GameClient.maxLevel = Player.getInstance().posY;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            GameClient.refreshOnTimer();
            // Throttles the outgoing message to one per 30 s, using lastChatTime from this
            // instance.
            if (System.currentTimeMillis() - this.lastChatTime >= 30000L) {
                GameClient.sendTimestamp(Decoder.decode(""));
                this.lastChatTime = System.currentTimeMillis();
                return;
            }
        } else {
            // The time check failed: send kind byte 0 and show a message. Then restore the saved
            // task with fresh flags, or pop this one if nothing was saved.
            PacketSender.getInstance().sendKindByte(thresholds[0]);
            GameState.showMessage(Decoder.decode(""));
            if (savedTask != null) {
                SyncFlags.resetFlags();
                GameClient.currentTask = savedTask;
                savedTask = null;
                return;
            }
            GameClient.popTask();
        }
    }

    @Override
    public final String toString() {
        return Decoder.decode("");
    }
}
