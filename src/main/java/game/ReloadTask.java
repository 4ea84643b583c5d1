/*
 * ReloadTask is a Runnable that clamps its stored index to the TileMap.entities list and passes it
 * to TileMap.moveEntity. It then collects garbage, calls World.refresh if the ServerConnection is
 * disconnected, resets Core's layers and clears Core.isMenuOpen.
 */
package game;

import game.main.Core;

public final class ReloadTask implements Runnable {
    private final int index;
    private static int[] constants;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void _cinitclone() {
        (constants = new int[2])[0] = 0 & -96;
        constants[1] = 1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(44);
        _cinitclone();
    }

    public final void run() {
        try {
            // A negative index becomes 0, and one past the end becomes the last position: with 4
            // entities, index 7 becomes 3.
            int target = this.index >= 0 ? this.index : constants[0];
            if (target >= TileMap.entities.size()) {
                target = TileMap.entities.size() - constants[1];
            }

            TileMap.moveEntity(target);
        } catch (Exception e) {
            // A failure in the move is only printed, and the cleanup below still runs.
            e.printStackTrace();
        }

        System.gc();
        if (ServerConnection.getInstance().disconnected) {
            World.getInstance().refresh();
        }

        Core.resetLayers();
        Core.isMenuOpen = constants[0] != 0;
    }

    ReloadTask(int index) {
        this.index = index;
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
