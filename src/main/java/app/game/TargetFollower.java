/*
 * Background task that either recentres the view on a followed player or picks a unit index. It
 * then sends the follower's id and that index through Commands, waits on TileMap and pauses 100
 * ms.
 */
package app.game;

public final class TargetFollower implements Runnable {
    private final int targetId;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(68);
        _cinitclone();
    }

    TargetFollower(int targetId) {
        this.targetId = targetId;
    }

    public final void run() {
        Player target = World.findPlayerById(13);
        int index = -1;
        // When the looked-up player exists and its state is not 15, the view scrolls to it only if
        // it is more than 22 px away on either axis. In this case the index sent stays -1.
        if (target != null && target.state != 15) {
            if (Math.abs(target.posX - Player.getInstance().posX) > 22 || Math.abs(target.posY - Player.getInstance().posY) > 22) {
                Player.scrollTo(target.posX, target.posY);
            }
        } else {
            // Without such a player, the task continues only on six listed levels. There it
            // prefers unit 37 and falls back to unit 35; if neither exists, nothing is sent.
            if (TileMap.levelId != 99 && TileMap.levelId != 103 && TileMap.levelId != 134 && TileMap.levelId != 135 && TileMap.levelId != 136 && TileMap.levelId != 137) {
                return;
            }
            if ((index = Player.findUnitIndex(37)) < 0 && (index = Player.findUnitIndex(35)) < 0) {
                return;
            }
        }

        Commands.getInstance().sendTwoBytes(this.targetId, index);
        TileMap.waitForSignal();
        try {
            Thread.sleep(100L);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }

    public static void _clears() {
    }

    public static void clears() {
    }
}
