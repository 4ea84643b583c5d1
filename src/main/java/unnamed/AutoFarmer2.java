/*
 * Holds a fixed map id and has BaseTask run a short loop for it. Each tick revives a downed
 * player, travels to that map, and attacks the nearest unit while picking up any drop. It
 * completes by popping itself once findUnitAt finds no living unit at all in GameState.units.
 */
package unnamed;

// goes to a map and fights there until no unit is left
public final class AutoFarmer2 extends BaseTask {
    private final int level;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public AutoFarmer2(int level) {
        super.reset();
        this.level = level;
        // reset has just copied the current map into targetLevel, so it is overwritten with the
        // stored level.
        this.targetLevel = level;
    }

    public final String toString() {
        return new StringBuffer(Decoder.decode("")).append(this.level).toString();
    }

    protected final void tick() {
        if (isPlayerDown()) {
            revive(true);
            return;
        }
        if (TileMap.levelId != this.level) {
            travelTo(this.level, -2, -1, -1);
            return;
        }
        Player me = Player.getInstance();
        if (findUnitAt(me.posX, me.posY) == null) {
            complete();
            return;
        }
        attack(-1, -1);
        pickUp(-1);
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
