package unnamed;

public class StateMachine
        extends BaseTask {
    private static int[] constants;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public StateMachine() {
        super.resetState();
    }

    public static void _cinitclone() {
        constants = new int[28];
        constants[0] = 9;
        constants[1] = 1;
        constants[2] = ((62 ^ -1) & 62);
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 22;
        constants[7] = -1;
        constants[8] = 23;
        constants[9] = 21;
        constants[10] = 209;
        constants[11] = 210;
        constants[12] = 20;
        constants[13] = 211;
        constants[14] = 54;
        constants[15] = 26;
        constants[16] = -2;
        constants[17] = 71;
        constants[18] = 5;
        constants[19] = 6;
        constants[20] = 7;
        constants[21] = 8;
        constants[22] = 10;
        constants[23] = 11;
        constants[24] = 12;
        constants[25] = 13;
        constants[26] = 14;
        constants[27] = 15;
    }

    public static void cinitclone() {
        NHQuyet.regClass(77);
        _cinitclone();
    }

    public final void advance()
            throws InterruptedException {
        Player player = Player.current();
        if (this.isFinished(player)) {
            World.showMessage(Decoder.decode(""));
            GameClient.clearTask();
            return;
        }
        byte target = World.getActor();
        byte unitId = World.getTarget();
        if (Player.current().lives <= 0) {
            BaseTask.setPaused(constants[2] != 0);
            return;
        }
        if (player.order == null) {
            if (TileMap.levelId != target) {
                super.queueStep(target, constants[16], constants[7], constants[7]);
                return;
            }
            World.placeUnit(unitId, constants[2], constants[2]);
            PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
            SyncFlags.awaitL();
            super.targetUnit = constants[7];
            return;
        }
        // Last step of the current order
        if (player.order.index >= player.order.steps.length - constants[1]) {
            if (TileMap.levelId != target) {
                super.queueStep(target, constants[16], constants[7], constants[7]);
                return;
            }
            World.placeUnit(unitId, constants[2], constants[2]);
            PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
            SyncFlags.awaitL();
            super.targetUnit = constants[7];
            return;
        }
        this.handleStep(player, target, unitId);
    }

    public boolean isFinished(Player player) {
        if (player.state >= constants[0]) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    public void handleStep(Player player, byte playerIndex, byte unitId)
            throws InterruptedException {
        switch (player.state) {
            case 0: {
                LevelInfo level = UnitSprite.sprites[unitId];
                for (int i = constants[2]; i < level.rows.length; ++i) {
                    if (!level.rows[i][constants[2]].equals(Decoder.decode(""))) continue;
                    World.placeUnit(unitId, i, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                return;
            }
            case 8: {
                if (player.order.index == 0) {
                    if (TileMap.levelId == constants[15]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[7], constants[1]);
                    } else {
                        this.queueStep((byte) constants[15], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                super.queueStep(playerIndex, constants[16], constants[7], constants[7]);
                World.clearUnit(unitId);
                LevelInfo level = UnitSprite.sprites[unitId];
                for (int i = constants[2]; i < level.rows.length; ++i) {
                    if (!level.rows[i][constants[2]].equals(Decoder.decode(""))) continue;
                    World.placeUnit(unitId, i, constants[2]);
                    SyncFlags.awaitL();
                    Thread.sleep(1000L);
                    return;
                }
                return;
            }
            case 1: {
                if (player.order.index == 0) {
                    World.placeUnit(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[1]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[3]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[4]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index != constants[5]) break;
                PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                SyncFlags.awaitL();
                return;
            }
            case 2: {
                if (player.order.index == 0) {
                    if (player.units[constants[2]] != null) {
                        PacketSender.getInstance().sendByteThenRefresh(constants[2]);
                    }
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index != constants[1]) break;
                if (TileMap.levelId == constants[6]) {
                    this.setPhase((byte) constants[7]);
                    this.queueMove((byte) constants[2], constants[1]);
                } else {
                    this.queueStep((byte) constants[6], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 3: {
                if (player.order.index == 0) {
                    Thread.sleep(2000L);
                    World.placeUnit((byte) constants[5], constants[2], constants[2]);
                    PacketSender.getInstance().sendOptionalShort(constants[0], constants[2], constants[4]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[1]) {
                    if (player.units[constants[2]] != null) {
                        PacketSender.getInstance().sendByteThenRefresh(constants[2]);
                    }
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[3]) {
                    if (TileMap.levelId == constants[8]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[1], constants[1]);
                    } else {
                        this.queueStep((byte) constants[8], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index != constants[4]) break;
                if (TileMap.levelId == constants[8]) {
                    this.setPhase((byte) constants[7]);
                    this.queueMove((byte) constants[3], constants[1]);
                } else {
                    this.queueStep((byte) constants[8], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 4: {
                if (player.order.index == 0) {
                    if (TileMap.levelId == constants[9]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[7], constants[1]);
                    } else {
                        this.queueStep((byte) constants[9], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index == constants[1]) {
                    if (TileMap.levelId == constants[9]) {
                        this.setPhase((byte) constants[10]);
                        this.queueMove((byte) constants[4], constants[1]);
                    } else {
                        this.queueStep((byte) constants[9], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index != constants[3]) break;
                if (TileMap.levelId == constants[8]) {
                    this.setPhase((byte) constants[11]);
                    this.queueMove((byte) constants[5], constants[1]);
                } else {
                    this.queueStep((byte) constants[8], constants[7], constants[7], constants[7]);
                }
                return;
            }
            case 5: {
                if (player.order.index == 0) {
                    if (TileMap.levelId == constants[12]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[4], constants[1]);
                    } else {
                        this.queueStep((byte) constants[12], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index == constants[1]) {
                    if (TileMap.levelId == constants[12]) {
                        this.setPhase((byte) constants[13]);
                        this.queueMove((byte) constants[14], constants[1]);
                    } else {
                        this.queueStep((byte) constants[12], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                break;
            }
            case 6: {
                if (player.order.index == 0) {
                    if (TileMap.levelId == constants[15]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[7], constants[1]);
                    } else {
                        this.queueStep((byte) constants[15], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index == constants[1]) {
                    super.queueStep((byte) constants[3], constants[16], constants[7], constants[7]);
                    Thread.sleep(500L);
                    return;
                }
                if (player.order.index == constants[3]) {
                    super.queueStep((byte) constants[17], constants[16], constants[7], constants[7]);
                    Thread.sleep(500L);
                    return;
                }
                if (player.order.index != constants[4]) break;
                super.queueStep((byte) constants[15], constants[16], constants[7], constants[7]);
                Thread.sleep(500L);
                return;
            }
            case 7: {
                if (player.order.index == 0) {
                    if (TileMap.levelId == constants[17]) {
                        this.setPhase((byte) constants[7]);
                        this.queueMove((byte) constants[7], constants[1]);
                    } else {
                        this.queueStep((byte) constants[17], constants[7], constants[7], constants[7]);
                    }
                    return;
                }
                if (player.order.index == constants[1]) {
                    super.queueStep(playerIndex, constants[16], constants[7], constants[7]);
                    World.placeUnit(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[3]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[4]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[5]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[18]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[19]) {
                    World.placeUnit(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[20]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[21]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[0]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[22]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[23]) {
                    World.placeUnit(unitId, constants[2], constants[2]);
                    PacketSender.getInstance().sendBytePairI(unitId, constants[2]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[24]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[25]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index == constants[26]) {
                    PacketSender.getInstance().sendBytePairI(unitId, constants[3]);
                    SyncFlags.awaitL();
                    return;
                }
                if (player.order.index != constants[27]) break;
                PacketSender.getInstance().sendBytePairI(unitId, constants[1]);
                SyncFlags.awaitL();
                return;
            }
        }
    }

    public String toString() {
        return Decoder.decode("");
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
