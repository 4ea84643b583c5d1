/*
 * A task advanced by repeated tick calls. It waits at TileMap level 38 with spare 21, then takes
 * value pairs off the end of two parallel lists. For each pair it travels to a level and pushes an
 * AutoFarmer2 task, and finally it travels to a last level and pops itself. A player at or below
 * zero health is revived before any state logic runs.
 */
package unnamed;

public final class StateTask extends BaseTask {

    /**
     * States: 0 start, 1 timed wait, 2 next pair, 3 travel and farm, 4 final travel, 5 pause after
     * a push.
     */
    public int state;
    /**
     * secondValue is the level travelled to in state 3, and firstValue is passed to AutoFarmer2.
     */
    public int firstValue;
    public int secondValue;
    /**
     * Level for state 4. A value of 0 or less becomes 22 on the next tick.
     */
    private int target;
    private long startTime;
    /**
     * Parallel Integer lists of equal length, consumed from the end. The single-argument
     * constructor leaves them null.
     */
    private SyncVector firstValues;
    private SyncVector secondValues;

    private static int[] constants;

    static {
        Static.regClass(111);
        cinitclone();
    }

    /**
     * State 1 never changes state itself: it returns to level 38 with spare 21 when needed and
     * pops the task after 180000 ms.
     */
    public StateTask(final int target) {
        state = constants[2];
        secondValue = constants[1];
        this.target = target;
        startTime = System.currentTimeMillis();
    }

    public StateTask(final SyncVector firstValues, final SyncVector secondValues, final int target) {
        state = constants[0];
        secondValue = constants[1];
        this.target = target;
        this.firstValues = firstValues;
        this.secondValues = secondValues;
    }

    protected void tick() throws InterruptedException {
        if (Player.getInstance().health <= 0) {
            revive(constants[2] != 0);
            return;
        }
        switch (state) {
            case 0: {
                // A travel step breaks out, and the same state retries on the next tick.
                if (TileMap.levelId != constants[3] || TileMap.spare != constants[4]) {
                    travelTo(constants[3], constants[4], constants[1], constants[1]);
                    break;
                }
                SyncFlags.waitUntilReadyMinute();
                state = constants[5];
                break;
            }
            case 1: {
                if (System.currentTimeMillis() - startTime > 180000L) {
                    GameClient.popTask();
                    break;
                }
                if (TileMap.levelId != constants[3] || TileMap.spare != constants[4]) {
                    travelTo(constants[3], constants[4], constants[1], constants[1]);
                    break;
                }
                break;
            }
            case 2: {
                if (firstValues.size() <= 0) {
                    state = constants[7];
                    PacketSender.getInstance().sendStringM(Decoder.decode(""));
                    break;
                }
                // Pairs come off in reverse order. For example, lists [5, 7] and [40, 41] yield
                // (7, 41) first.
                final int index = firstValues.size() - constants[2];
                firstValue = ((Integer) firstValues.elementAt(index)).intValue();
                secondValue = ((Integer) secondValues.elementAt(index)).intValue();
                firstValues.removeElementAt(index);
                secondValues.removeElementAt(index);
                state = constants[6];
                PacketSender.getInstance().sendStringM(new StringBuffer(Decoder.decode("")).append(firstValue).append(" ").append(secondValue).toString());
                break;
            }
            case 3: {
                // With a secondValue of 0 or less, state 3 stays idle on every tick.
                if (secondValue <= 0) {
                    break;
                }
                if (TileMap.levelId != secondValue) {
                    travelTo(secondValue, constants[8], constants[1], constants[1]);
                    break;
                }
                GameState.setMode(constants[9], constants[2], constants[0]);
                // The state change and the pushed task happen only on the tick where awaitN
                // returns true.
                if (SyncFlags.awaitN()) {
                    state = constants[9];
                    GameClient.pushTask(new AutoFarmer2(firstValue));
                    break;
                }
                break;
            }
            case 4: {
                if (target <= 0) {
                    target = constants[10];
                    break;
                }
                if (TileMap.levelId != target) {
                    travelTo(target, constants[8], constants[1], constants[1]);
                    break;
                }
                GameState.setMode(constants[9], constants[2], constants[0]);
                if (SyncFlags.awaitN()) {
                    GameClient.popTask();
                    break;
                }
                break;
            }
            case 5: {
                // Blocks this thread for ten seconds, and an interrupt propagates out of tick.
                Thread.sleep(10000L);
                // Another watched player sends the task back to state 1 with a fresh timer.
                // Otherwise it goes to state 2 for the next pair.
                if (GameClient.watchedPlayer != null && !Player.getInstance().name.equals(GameClient.watchedPlayer)) {
                    state = constants[2];
                    startTime = System.currentTimeMillis();
                    break;
                }
                state = constants[5];
                break;
            }
        }
    }

    public String toString() {
        return Decoder.decode("");
    }

    public static void _cinitclone() {
        (constants = new int[11])[0] = 0;
        constants[1] = -1;
        constants[2] = 1;
        constants[3] = 38;
        constants[4] = 21;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = -2;
        constants[9] = 5;
        constants[10] = 22;
    }

    public static void cinitclone() {
        NHQuyet.regClass(80);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
