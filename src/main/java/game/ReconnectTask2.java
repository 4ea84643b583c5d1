/*
 * Step-driven task that first gathers at level 38 with spare flag 21. It then works through the
 * parallel keys and values lists from the end: each pair is sent with Client.sendKey, the task
 * travels to the pair's level, and it pushes a CombatBot for the key. After launching a bot it
 * sleeps ten seconds in state 5, then either takes the next pair or, when GameEngine.friendName
 * names someone other than the player, waits in state 1 for up to three minutes. With the lists
 * empty it travels to targetId, 22 if unset, and closes the current screen. Health of 0 or less
 * finishes the task from any state.
 */
package game;

public final class ReconnectTask2 extends Task {
    private static int[] constants;
    /**
     * These are parallel Integer lists read and removed by the same index, so they must stay the
     * same length. The caller's objects are drained in place.
     */
    private SyncVector keys;
    public int selected;
    private SyncVector values;
    public int state;
    private int targetId;
    private long startTime;

    static {
        Static.regClass(111);
        cinitclone();
    }

    public final String toString() {
        return Strings.get("");
    }

    public ReconnectTask2(SyncVector vector1, SyncVector vector2, int targetId2) {
        this.state = constants[0];
        this.selected = constants[1];
        this.targetId = targetId2;
        this.keys = vector1;
        this.values = vector2;
    }

    protected final void step() throws InterruptedException {
        if (Player.getInstance().health <= 0) {
            setFinished(constants[2] != 0);
            return;
        }
        switch (this.state) {
            case 0:
                // travelTo is reissued each step until both level and spare flag match. Only then
                // does the task block in SyncGate.waitUntilAllPresent and move to state 2.
                if (TileMap.currentLevel != constants[3] || TileMap.spareFlag != constants[4]) {
                    travelTo(constants[3], constants[4], constants[1], constants[1]);
                    return;
                } else {
                    SyncGate.waitUntilAllPresent();
                    this.state = constants[5];
                    return;
                }
            case 1:
                // State 1 never advances by itself. It holds the player at the gathering point
                // until three minutes after startTime, when the screen is closed.
                if (System.currentTimeMillis() - this.startTime > 180000L) {
                    GameEngine.closeCurrentScreen();
                    return;
                } else {
                    if (TileMap.currentLevel != constants[3] || TileMap.spareFlag != constants[4]) {
                        travelTo(constants[3], constants[4], constants[1], constants[1]);
                        return;
                    }
                    return;
                }
            case 2:
                if (this.keys.size() > 0) {
                    // Takes the last pair: keys [7, 9] with values [3, 12] runs key 9 on level 12
                    // and leaves [7] and [3].
                    int i = this.keys.size() - constants[2];
                    this.key = (Integer) this.keys.elementAt(i);
                    this.selected = ((Integer) this.values.elementAt(i)).intValue();
                    this.keys.removeElementAt(i);
                    this.values.removeElementAt(i);
                    this.state = constants[6];
                    Client.getInstance().sendKey(new StringBuffer(Strings.get("")).append(this.key).append(" ").append(this.selected).toString());
                    return;
                }
                this.state = constants[7];
                Client.getInstance().sendKey(Strings.get(""));
                return;
            case 3:
                if (this.selected > 0) {
                    if (TileMap.currentLevel != this.selected) {
                        travelTo(this.selected, constants[8], constants[1], constants[1]);
                        return;
                    }
                    // Reached only on the right level. The state becomes 5 before the push, so the
                    // next step pauses instead of pushing a second bot.
                    World.setWorldState(constants[9], constants[2], constants[0]);
                    if (SyncGate.waitFiveSeconds()) {
                        this.state = constants[9];
                        GameEngine.pushScreen(new CombatBot(this.key));
                        return;
                    }
                    return;
                }
                break;
            case 4:
                if (this.targetId > 0) {
                    if (TileMap.currentLevel != this.targetId) {
                        travelTo(this.targetId, constants[8], constants[1], constants[1]);
                        return;
                    }
                    World.setWorldState(constants[9], constants[2], constants[0]);
                    if (SyncGate.waitFiveSeconds()) {
                        GameEngine.closeCurrentScreen();
                        return;
                    }
                    return;
                }
                // A target of 0 or less becomes level 22, which is travelled to on the next step.
                this.targetId = constants[10];
                return;
            case 5:
                // Blocks the stepping thread for ten seconds; an interrupt leaves step as
                // InterruptedException.
                Thread.sleep(10000L);
                if (GameEngine.friendName == null || Player.getInstance().name.equals(GameEngine.friendName)) {
                    this.state = constants[5];
                    return;
                } else {
                    this.state = constants[2];
                    this.startTime = System.currentTimeMillis();
                    return;
                }
            default:
                return;
        }
    }

    public static void _cinitclone() {
        constants = new int[11];
        constants[0] = 0;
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

    /**
     * Starts in the timed wait of state 1 with the clock running, and keys and values stay null.
     */
    public ReconnectTask2(int selected2) {
        this.state = constants[2];
        this.selected = constants[1];
        this.targetId = selected2;
        this.startTime = System.currentTimeMillis();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
