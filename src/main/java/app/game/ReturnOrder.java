/*
 * Each tick first compares the player's regen time, or its spawn time when there is no regen time,
 * against World.alertScale and abandons the task when the test fails. Otherwise one of two
 * branches runs, chosen by elevation and the idle flag. The low-elevation branch waits, moves to
 * the level, corrects the position, and then selects nearby players. The other branch refreshes
 * the idle flag, navigates with maxRetries, corrects the position, and then refreshes the player
 * list with a log line every 30 seconds.
 */
package app.game;

/**
 * Task that travels to the configured map and position and holds it there.
 */
public final class ReturnOrder extends Task {
    /**
     * Time of the last log line written while holding position; 0 lets the first one go out at
     * once.
     */
    private long lastKeepAlive = 0L;
    private boolean isIdleMode;
    /**
     * Static, so the 300 ms selection limit is shared by every instance and reset by the clear
     * methods.
     */
    private static long lastScanTime;
    /**
     * When set, it becomes the current screen on leaving, instead of a pop; it is cleared once
     * used.
     */
    public static Task pendingScreen;
    private static int[] constants;

    public ReturnOrder() {
        super();
        this.isIdleMode = constants[0] != 0;
    }

    public final void onStart() {
        super.reset();
        // A value of -1 in any of the three settings resets all three to 70, 1500 and 528, so the
        // target never mixes set and unset parts.
        if (GameBot.minLevel == constants[1] || GameBot.unitLimit == constants[1] || GameBot.speedLevel == constants[1]) {
            GameBot.minLevel = constants[2];
            GameBot.unitLimit = constants[3];
            GameBot.speedLevel = constants[4];
        }
        this.level = GameBot.minLevel;
        this.retries = GameBot.maxRetries;
        this.mapCode = TileMap.isMapCode(GameBot.minLevel);
    }

    protected final void tick() {
        // The ratio scales the chosen time by 100 over the alert scale; for a regen time of 30 and
        // a scale of 200 it is 15, which stays, while 40 gives 20 and leaves.
        long ratio = (Player.getInstance().lastRegenTime > 0 ? Player.getInstance().lastRegenTime : Player.getInstance().spawnTime) * 100L / World.alertScale[Player.getInstance().alertRange];
        // The second test always holds, because an absolute value is never negative, so the task
        // only leaves when a regen time is set and the ratio exceeds 15.
        if ((Player.getInstance().lastRegenTime > 0 && Math.abs(ratio) <= 15L) || (Player.getInstance().lastRegenTime <= 0 && Math.abs(ratio) >= 0L)) {
            if (Player.getInstance().elevation <= constants[5] && !this.isIdleMode) {
                if (shouldWait()) {
                    executeSafePause();
                } else if (TileMap.levelId != GameBot.minLevel || TileMap.spareByteB != GameBot.repairLimit) {
                    moveToTargetCastle();
                } else if (Player.getInstance().x != GameBot.unitLimit || Player.getInstance().y != GameBot.speedLevel) {
                    returnCoords();
                } else {
                    setTarget();
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
            updateIdleState();
            if (shouldWait()) {
                waitFor(constants[6] != 0);
            } else if (TileMap.levelId != GameBot.minLevel || TileMap.spareByteB != GameBot.maxRetries) {
                navigate(GameBot.minLevel, GameBot.maxRetries, constants[1], constants[1]);
            } else if (Player.getInstance().x != GameBot.unitLimit || Player.getInstance().y != GameBot.speedLevel) {
                returnCoords();
            } else {
                GameBot.refreshPlayerList();
                // Logs at most once every 30 seconds while standing at the target.
                if (System.currentTimeMillis() - this.lastKeepAlive >= 30000L) {
                    GameBot.logMessage(StringCrypt.decrypt(""));
                    this.lastKeepAlive = System.currentTimeMillis();
                }
            }
        } else {
            leaveTask();
        }
    }

    private void leaveTask() {
        // Sends the byte 0 and announces before switching screens.
        Commands.getInstance().sendSmallByte(constants[0]);
        World.announce(StringCrypt.decrypt(""));
        if (pendingScreen != null) {
            SignalGate.resetAll();
            GameBot.currentScreen = pendingScreen;
            pendingScreen = null;
            return;
        }

        GameBot.popScreen();
    }

    /**
     * With constants 6 at 1 and 0 at 0, the flag reduces to elevation greater than 6.
     */
    private void updateIdleState() {
        this.isIdleMode = Player.getInstance().elevation > constants[10] && constants[6] != 0
                || Player.getInstance().elevation <= constants[10] && constants[0] != 0;
    }

    private void executeSafePause() {
        waitFor(constants[6] != 0);

        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
        }
    }

    private void moveToTargetCastle() {
        navigate(GameBot.minLevel, GameBot.repairLimit, constants[1], constants[1]);
    }

    /**
     * Sends the byte 3, then scrolls to the stored target; while either coordinate is still -1,
     * the current position becomes the target instead.
     */
    private void returnCoords() {
        Commands.getInstance().sendSmallByte(constants[7]);
        if (GameBot.unitLimit != constants[1] && GameBot.speedLevel != constants[1]) {
            Player.scrollTo(GameBot.unitLimit, GameBot.speedLevel);
        } else {
            GameBot.unitLimit = Player.getInstance().x;
            GameBot.speedLevel = Player.getInstance().y;
        }

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }
    }

    // Selects living players close to the own position, at most every 300 ms
    private void setTarget() {
        if (System.currentTimeMillis() - lastScanTime >= 300L) {
            SyncVector enemies = new SyncVector();

            for (int i = constants[0]; i < World.players.size(); i++) {
                Player p = (Player) World.players.elementAt(i);

                // A player counts only with positive hp and no more than 50 away on both axes.
                if (p.hp > 0 && Math.abs(Player.getInstance().x - p.x) <= constants[8]
                        && Math.abs(Player.getInstance().y - p.y) <= constants[8]) {

                    // The size check runs before each addition, so the vector can hold one more
                    // than Settings2.maxTargets.
                    if (enemies.size() > Settings2.maxTargets) {
                        continue;
                    } else {
                        enemies.addElement(p);
                        if (p.hp > 0 && Math.abs(Player.getInstance().x - p.x) <= constants[8]
                                && Math.abs(Player.getInstance().y - p.y) <= constants[8]) {
                            // The selection is sent after every addition, each time with the grown
                            // vector, and each send restarts the 300 ms window.
                            Commands.getInstance().sendSelection(new SyncVector(), enemies, constants[9]);
                            lastScanTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return StringCrypt.decrypt("");
    }

    public static void _cinitclone() {
        (constants = new int[11])[0] = 0;
        constants[1] =-1; constants[2] =70; constants[3] =1500;
        constants[4] =528; constants[5] =10; constants[6] =1;
        constants[7] =3; constants[8] =50; constants[9] =2;
        constants[10] =6;

        // Resetting the scan time lets the first selection run without waiting.
        lastScanTime = 0L;
    }

    public static void cinitclone() {
        NHQuyet.regClass(53);
        _cinitclone();
    }

    /**
     * Clears the pending screen and the constants, so a new instance fails until _cinitclone runs
     * again.
     */
    public static void _clears() {
        pendingScreen = null;
        lastScanTime = 0L;
        constants = null;
    }

    public static void clears() {
        pendingScreen = null;
        lastScanTime = 0L;
        constants = null;
    }

    static {
        Static.regClass(102);
        cinitclone();
    }
}
