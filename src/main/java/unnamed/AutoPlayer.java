package unnamed;

// the high-level round: fights where it is for an hour, then goes back to a village
public final class AutoPlayer extends BaseTask {

    static {
        Static.regClass(105);
        cinitclone();
    }

    public AutoPlayer() {
        // Sets startTime, which starts the one-hour clock that tick checks.
        super.reset();
    }

    public final String toString() {
        return Decoder.decode("");
    }

    protected final void tick() {
        if (isPlayerDown()) {
            revive(true);
            return;
        }
        // 3600000 ms is one hour from reset.
        if (System.currentTimeMillis() - this.startTime < 3600000L) {
            attack(-1, -1);
            pickUp(-1);
            return;
        }
        if (TileMap.isDoorTile(TileMap.levelId)) {
            complete();
            return;
        }
        // Map 1, any area, no spot; complete waits until a door tile is reached.
        travelTo(1, -2, -1, -1);
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
