package unnamed;

public final class AutoBattle extends BaseTask {
    private static final int AUTO_BATTLE_MAP_ID = 74;
    private static final int DOWN_KEY_COMMAND = -1;

    public AutoBattle() {
        super.reset();
    }

    public final String toString() {
        return Decoder.decode("");
    }

    protected final void tick() {
        final Player player = Player.getInstance();
        if (player.health <= 0) {
            BaseTask.revive(true);
            return;
        }
        if (player.distanceToTarget != 20 || player.animationSet.count >= player.animationSet.items.length - 1) {
            GameClient.clearTask();
            return;
        }
        if (TileMap.levelId == AUTO_BATTLE_MAP_ID) {
            attack(69, DOWN_KEY_COMMAND);
            pickUp(221);
            if (Player.getInstance().ammoCount < Player.getInstance().maxEnergyCap / 2) {
                Player.getInstance().claimUnit(17);
            }
            if (Player.getInstance().health < (Player.getInstance().maxHealth * 3) / 4) {
                final int currentTime = (int)(System.currentTimeMillis() / 1000L);
                for (int i = 0; i < Player.getInstance().enemies.size(); ++i) {
                    final ItemSlot slot = (ItemSlot) Player.getInstance().enemies.elementAt(i);
                    if (slot.template.blendMode == 21 && slot.weight - (currentTime - slot.power) >= 2) {
                        return;
                    }
                }
                Player.getInstance().claimUnit(16);
            }
        } else {
            travelTo(AUTO_BATTLE_MAP_ID, -2, DOWN_KEY_COMMAND, DOWN_KEY_COMMAND);
        }
    }

    static {
        Static.regClass(71);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(24);
        _cinitclone();
    }

    private static int[] constants;

    public static void _cinitclone() {
        constants = new int[14];
        constants[0] = 1;
        constants[1] = 20;
        constants[2] = 74;
        constants[3] = 69;
        constants[4] = -1;
        constants[5] = 221;
        constants[6] = 2;
        constants[7] = 17;
        constants[8] = 3;
        constants[9] = 4;
        constants[10] = 2 & ~2;
        constants[11] = 21;
        constants[12] = 16;
        constants[13] = -2;
    }

    public static void _clears() {
        AutoBattle.constants = null;
    }

    public static void clears() {
        AutoBattle.constants = null;
    }
}
