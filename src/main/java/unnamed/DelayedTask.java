/*
 * Runnable that checks two player thresholds: at score 1000 and distanceToTarget 30 or more it
 * finds an item of kind 37 or else 35, requests one if neither is held, and sends the kind found
 * with slotIndex, waiting for a level change afterwards; below either threshold it loads a level
 * instead.
 */
package unnamed;

public final class DelayedTask implements Runnable {
    private final int threshold;
    private final int slotIndex;
    private static int[] thresholds;
    static {
        Static.regClass(25);
        cinitclone();
    }
    DelayedTask(int slotIndex, int threshold) {
        this.slotIndex = slotIndex;
        this.threshold = threshold;
    }

    public final void run() {
        if (Player.getInstance().score >= thresholds[(byte)0] && Player.getInstance().distanceToTarget >= thresholds[(byte)1]) {
            ClockedEffectState item;
            // when neither item is held, request one and look again
            if ((item = Player.findMonsterByKind(thresholds[(byte)2])) == null && (item = Player.findMonsterByKind(thresholds[(byte)3])) == null) {
                // The request is mode 4, 0, 0 plus the bytes 9, 6, 1; awaitL then blocks up to 2 s
                // unless woken, and the 100 ms sleep follows before the second lookup.
                GameState.setMode(thresholds[(byte)4], thresholds[(byte)5], thresholds[(byte)5]);
                PacketSender.getInstance().sendThreeBytes(thresholds[(byte)6], thresholds[(byte)7], thresholds[(byte)8]);
                SyncFlags.awaitL();
                BaseTask.sleepFor(100L);
                // The second lookup checks kind 35 only; if it is still missing, nothing is sent.
                item = Player.findMonsterByKind(thresholds[(byte)3]);
            }

            if (item != null) {
                PacketSender.getInstance().sendByteWithByte(item.kind, this.slotIndex);
                TileMap.waitForLevelChange();
            }
        } else {
            // Below either threshold, the threshold field is used as the level to load.
            TileMap.loadLevelAsync(this.threshold);
        }

    }

    public static void _cinitclone() {
        thresholds = new int[(byte)9];
        thresholds[0] = 1000;
        thresholds[(byte)1] = (byte)30;
        thresholds[(byte)2] = (byte)37;
        thresholds[(byte)3] = (byte)35;
        thresholds[(byte)4] = (byte)4;
        thresholds[(byte)5] = (byte)0;
        thresholds[(byte)6] = (byte)9;
        thresholds[(byte)7] = (byte)6;
        thresholds[(byte)8] = (byte)1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(7);
        _cinitclone();
    }

    public static void _clears() {
        thresholds = null;
    }

    public static void clears() {
        thresholds = null;
    }
}
