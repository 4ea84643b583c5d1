package app.game;

/**
 * Sends a unit of kind 37 or 35 with the given slot once the player's stats
 * are high enough; otherwise hands the second value to TileMap.startAsyncLoad.
 */
public final class SpawnTask implements Runnable {

    private final int slot;
    private final int delay;
    private static int[] constants;

    SpawnTask(int slot, int delay) {
        this.slot = slot;
        this.delay = delay;
    }

    public void run() {
        if (Player.getInstance().ownerId < constants[0]
                || Player.getInstance().maxDamage < constants[1]) {
            TileMap.startAsyncLoad(this.delay);
            return;
        }
        Unit spawned = Player.findUnitByKind(constants[2]);
        if (spawned == null && (spawned = Player.findUnitByKind(constants[3])) == null) {
            World.spawnAt(constants[4], constants[5], constants[5]);
            Commands.getInstance().sendThreeBytes(constants[6], constants[7], constants[8]);
            // wait briefly before looking the unit up again
            SignalGate.pauseForTwoSeconds();
            Task.waitMillis(100);
            spawned = Player.findUnitByKind(constants[3]);
        }
        if (spawned != null) {
            Commands.getInstance().sendBytePair(spawned.type, this.slot);
            TileMap.waitForSignal();
        }
    }

    public static void clears() {
        constants = null;
    }

    public static void _clears() {
        constants = null;
    }

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(7);
        _cinitclone();
    }

    public static void _cinitclone() {
        // [0]/[1]=minimum stats, [2]/[3]=unit kinds,
        // [4]/[5]=spawn arguments, [6]-[8]=request arguments
        constants = new int[]{1000, 10 + 20, 37, 35, 4, 0, 9, 6, 1};
    }
}
