/*
 * Run as a task, it either brings one specific player into view or picks a unit index, then sends
 * the stored target with that index to the server. If World.findPlayer returns a player whose
 * action state is not 15, the view scrolls to that player when it is more than 22 units away on
 * either axis, and -1 is sent as the index. Otherwise, only on the six listed levels, it looks up
 * unit 37 and then unit 35, and gives up if neither is found. After sending it waits a frame and
 * sleeps 100 ms.
 */
package game;

public final class TargetSeeker implements Runnable {
    private final int target;

    private static int[] consts;

    static  {
        Static.regClass(19);
        cinitclone();
    }

    public static void _cinitclone()
    {
        consts = new int[12];
        consts[0] = 13;
        consts[1] = -1;
        consts[2] = 15;
        consts[3] = 22;
        consts[4] = 99;
        consts[5] = 103;
        consts[6] = 134;
        consts[7] = 135;
        consts[8] = 136;
        consts[9] = 137;
        consts[10] = 37;
        consts[11] = 35;
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(68);
        _cinitclone();
    }

    TargetSeeker(int target) {
        this.target = target;
    }

    public final void run() {
        Player player = World.findPlayer(consts[0]);
        int unitIndex = consts[1];
        // A found player in action state 15 falls through to the level check instead.
        if (player != null && player.actionState != consts[2]) {
            if (Math.abs(player.posX - Player.getInstance().posX) > consts[3] || Math.abs(player.posY - Player.getInstance().posY) > consts[3]) {
                Player.scrollTo(player.posX, player.posY);
            }
        } else if (TileMap.currentLevel != consts[4]
                && TileMap.currentLevel != consts[5]
                && TileMap.currentLevel != consts[6]
                && TileMap.currentLevel != consts[7]
                && TileMap.currentLevel != consts[8]
                && TileMap.currentLevel != consts[9]
                ) {
            return;
        } else if ((unitIndex = Player.findUnitIndex(consts[10])) < 0 && (unitIndex = Player.findUnitIndex(consts[11])) < 0) {
            return;
        }

        Client.getInstance().sendBytePair(this.target, unitIndex);
        TileMap.waitFrame();

        try {
            // If interrupted, the trace is printed and the sleep ends early.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void _clears()
    {
        consts = null;
    }

    public static void clears()
    {
        consts = null;
    }

}
