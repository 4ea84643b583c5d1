/*
 * Runnable that runs TileMap.findPathTo for its level, then requests garbage collection, refreshes
 * GameState after a disconnect, resets the display and clears tapped.
 */
package unnamed;

public final class CleanupTask implements Runnable {
    private final int level;

    static {
        Static.regClass(126);
        cinitclone();
    }

    CleanupTask(int level) {
        this.level = level;
    }

    public final void run() {
        // Exceptions are printed, not rethrown, so the steps below still run.
        try {
            TileMap.findPathTo(this.level);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
        if (NetConnection.getInstance().disconnected) {
            GameState.getInstance().refresh();
        }

        main.Game.resetDisplay();
        main.Game.tapped = false;
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
