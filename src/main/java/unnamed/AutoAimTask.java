/*
 * Runs one step that picks a unit index and sends it to the server together with the stored
 * target. When player consts[0] exists and its action state differs from consts[2], the camera
 * follows that player if it is more than consts[3] away on either axis, and the index sent stays
 * -1. Otherwise the task acts only on six listed level ids and looks the unit up by two fallback
 * codes. After sending, it waits for a level change and then pauses for 100 ms.
 */
package unnamed;

public final class AutoAimTask implements Runnable {
    private final int target;

    private static int[] consts;
    static { Static.regClass(19); cinitclone(); }
    /**
     * Khởi tạo lớp tĩnh.
     */
    public static void _cinitclone() {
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

    /**
     * Đăng ký lớp rồi khởi tạo giá trị tĩnh.
     */
    public static void cinitclone() {
        NHQuyet.regClass(68);
        _cinitclone();
    }

    /**
     * Khởi tạo đối tượng.
     */
    AutoAimTask(int target) {
        this.target = target;
    }

    /**
     * Chọn mục tiêu rồi gửi gói tin lên máy chủ.
     */
    public final void run() {
        // Stays -1 when the tracked-player branch runs, so that branch sends -1 as the second
        // value.
        int skillServerId = consts[1];
        Player friend = GameState.findPlayer(consts[0]);
        if (friend != null && friend.actionState != consts[2]) {
            if (Math.abs(friend.posX - Player.getInstance().posX) > consts[3] || Math.abs(friend.posY - Player.getInstance().posY) > consts[3]) {
                Player.moveCameraTo(friend.posX, friend.posY);
            }
        } else {
            if (TileMap.levelId != consts[4] && TileMap.levelId != consts[5] && TileMap.levelId != consts[6] && TileMap.levelId != consts[7] && TileMap.levelId != consts[8] && TileMap.levelId != consts[9]) {
                return;
            }
            // Tries code consts[10] first and falls back to consts[11]; if both return a negative
            // result, the run ends without sending anything.
            skillServerId = Player.findUnitIndex(consts[10]);
            if (skillServerId < 0) {
                skillServerId = Player.findUnitIndex(consts[11]);
                if (skillServerId < 0) {
                    return;
                }
            }
        }
        PacketSender packetSender = PacketSender.getInstance();
        packetSender.sendBytePair(this.target, skillServerId);
        TileMap.waitForLevelChange();
        try {
            // An interrupt is only printed, and the run still returns normally.
            Thread.sleep(100L);
        } catch (InterruptedException error) {
            error.printStackTrace();
        }
    }

    /**
     * Giải phóng static.
     */
    public static void _clears() {
consts = null;
    }

    /**
     * Giải phóng static.
     */
    public static void clears() {
consts = null;
    }
}
