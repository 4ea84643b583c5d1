/*
 * Runs an automated play loop through repeated calls to tick, with the phase held in the static
 * flags active and paused: idle (both false), active (true, false) and paused (both true). While
 * idle it travels toward the level in GameClient.pendingCount or advances the base task, and
 * reaching level 110 makes it active. While active it walks to a unit sprite and sends an action;
 * reaching level 160 switches to paused, which drops back to idle once the player leaves that
 * level. A downed player is handled before any phase logic, and reset starts the 30 second
 * timestamp timer.
 */
package unnamed;

import main.Game;

public final class BotTask extends BaseTask {
    private static boolean paused;
    /**
     * Filled by _cinitclone with 0, 160, 1, 110, 129, 149, -1 and 11212. Index 0 and 2 give false
     * and true through the != 0 tests, and 1, 3, 4 and 5 are compared with TileMap.levelId. Index
     * 6 is passed twice to travelTo, and index 7 is the short sent by sendShortStringB.
     */
    private static int[] stateCodes;
    /**
     * Set after each walk step and after each action, so both count toward the 2 second gate
     * before the next action.
     */
    private long lastActionTime = 0L;
    private static boolean active;
    private long lastTickTime;
    static {
        Static.regClass(13);
        cinitclone();
    }

    public static void _cinitclone() {
        stateCodes = new int[(byte)8];
        stateCodes[0] = (byte)0;
        stateCodes[1] = 157 + 3;
        stateCodes[2] = (byte)1;
        stateCodes[3] = 110;
        stateCodes[4] = 129;
        stateCodes[5] = 149;
        stateCodes[6] = -1;
        // -3 is ~2, so this clears the 2 bit of 11214 and stores 11212, which still fits the short
        // cast in tick.
        stateCodes[7] = -3 & 11214;
        active = stateCodes[0] != 0;
        paused = stateCodes[0] != 0;
    }

    public BotTask() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(5);
        _cinitclone();
    }

    public final String toString() {
        return Decoder.decode("");
    }

    public final void reset() {
        super.reset();
        // Returns to the idle phase. The flags are static, so this also resets the phase seen by
        // every other instance.
        active = stateCodes[0] != 0;
        paused = stateCodes[0] != 0;
        this.lastTickTime = System.currentTimeMillis();
    }

    public final void tick() {
        // On level 160 a downed player is not revived; the tick only waits half a second, and an
        // interrupt ends the tick at once.
        if (BaseTask.isPlayerDown()) {
            if (TileMap.levelId == stateCodes[1]) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                BaseTask.revive(stateCodes[2] != 0);
            }

        } else {
            // lastTickTime is set by reset, so the first timestamp goes out 30 s after reset and
            // then at most once per 30 s.
            if (System.currentTimeMillis() - this.lastTickTime >= 30000L) {
                GameClient client = GameClient.instance;
                GameClient.sendTimestamp(Decoder.decode(""));
                this.lastTickTime = System.currentTimeMillis();
            }

            GameClient.refreshOnTimer();
            UnitSprite target;
            if (!active && !paused) {
                // In the idle phase, levels 160, 129 and 149 make it wait a second and then
                // advance the step. Any other level that is neither 110 nor the pendingCount level
                // starts travel.
                if (TileMap.levelId == stateCodes[3]) {
                    active = stateCodes[2] != 0;
                    paused = stateCodes[0] != 0;
                } else if (TileMap.levelId == GameClient.pendingCount) {
                    // On the pendingCount level, setPhase runs only while TileMap.spare differs
                    // from GameClient.cycleCount.
                    if (TileMap.spare == GameClient.cycleCount) {
                        return;
                    }

                    BaseTask.setPhase(GameClient.cycleCount);
                } else if (TileMap.levelId != stateCodes[1] && TileMap.levelId != stateCodes[4] && TileMap.levelId != stateCodes[5]) {
                    travelTo(GameClient.pendingCount, GameClient.cycleCount, stateCodes[6], stateCodes[6]);
                } else {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        ;
                    }

                    BaseTask.advanceStep();
                }
            } else if (!active || paused) {
                // Reached whenever paused is set. Only leaving level 160 with both flags set
                // returns to idle; otherwise this tick does nothing.
                if (active && paused && TileMap.levelId != stateCodes[1]) {
                    active = stateCodes[0] != 0;
                    paused = stateCodes[0] != 0;
                }
            } else {
                // The active phase acts only on level 110 and returns on any other level except
                // 160.
                if (TileMap.levelId != stateCodes[1]) {
                    if (TileMap.levelId != stateCodes[3]) {
                        return;
                    }

                    target = GameState.findUnitSprite(stateCodes[0]);
                    // act only when standing on the target, otherwise walk there first
                    if (Player.getInstance().posX == target.posX && Player.getInstance().posY == target.posY) {
                        // Example: a walk step at t=0 sets lastActionTime, so a tick on the target
                        // at t=1500 returns and a tick at t=2000 acts.
                        if (System.currentTimeMillis() - this.lastActionTime < 2000L) {
                            return;
                        }

                        GameState.setMode(stateCodes[0], stateCodes[2], stateCodes[0]);
                        // Sends code 11212 with SettingsScreen.targetScore as text. The thread is
                        // then held 3 s before the action time is stamped.
                        PacketSender.getInstance().sendShortStringB((short)stateCodes[7], String.valueOf(SettingsScreen.targetScore));
                        Game.resetDisplay();

                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            ;
                        }

                        this.lastActionTime = System.currentTimeMillis();
                        return;
                    }

                    Player.moveCameraTo(target.posX, target.posY);

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        ;
                    }

                    this.lastActionTime = System.currentTimeMillis();
                    return;
                }

                // On level 160 both flags become true, so the connection reset and image refresh
                // run once, and later ticks take the paused branch.
                active = stateCodes[2] != 0;
                paused = stateCodes[2] != 0;
                NetConnection.instance.reset();
                Images.getInstance().refresh();
            }

        }
    }

    public static void _clears() {
        paused = false;
        stateCodes = null;
        active = false;
    }

    public static void clears() {
        paused = false;
        stateCodes = null;
        active = false;
    }
}
