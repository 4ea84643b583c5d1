package unnamed;

import java.util.Calendar;

public final class AutoFarmer extends BaseTask {
    public static boolean stopRequested;
    public static boolean paused;
    public static boolean rested;
    public int zoneIndex;
    private int savedTarget;
    private int savedPosition;
    public int state;

    public final void handleMessage(final String s) {
        if (GameClient.watchedPlayer == null || TileMap.isPortalCode(this.targetLevel)) {
            return;
        }
        if (s.startsWith(Decoder.decode(""))) {
            if (Player.getInstance().name.equals(GameClient.watchedPlayer)) {
                final int aggroRange = Player.getInstance().aggroRange;
                final SyncVector vector = new SyncVector();
                final SyncVector vector2 = new SyncVector();
                if (aggroRange >= 40 && aggroRange <= 60) {
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(34);
                        vector2.addElement(32);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(35);
                        vector2.addElement(32);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(52);
                        vector2.addElement(48);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(14);
                        vector2.addElement(10);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(14);
                        vector2.addElement(10);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(15);
                        vector2.addElement(10);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(68);
                        vector2.addElement(38);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(16);
                        vector2.addElement(10);
                    }
                }
                if (aggroRange >= 50 && aggroRange <= 70) {
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(67);
                        vector2.addElement(38);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(44);
                        vector2.addElement(43);
                    }
                }
                if (aggroRange >= 60 && aggroRange <= 80) {
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(41);
                        vector2.addElement(43);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(59);
                        vector2.addElement(38);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(24);
                        vector2.addElement(38);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(45);
                        vector2.addElement(43);
                    }
                }
                if (aggroRange >= 70 && aggroRange <= 100) {
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(19);
                        vector2.addElement(17);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(36);
                        vector2.addElement(38);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(54);
                        vector2.addElement(43);
                    }
                }
                if (aggroRange >= 90) {
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(143);
                        vector2.addElement(this.targetId);
                    }
                    if (s.indexOf(Decoder.decode("")) > 0) {
                        vector.addElement(141);
                        vector2.addElement(this.targetId);
                    }
                }
                if (vector.size() > 0) {
                    GameClient.pushTask(new StateTask(vector, vector2, this.targetId));
                }
            }
            else {
                GameClient.pushTask(new StateTask(this.targetId));
            }
        }
    }

    public final void start(final int zoneIndex, final int targetMap, final int targetSpot, final boolean repeating, final boolean flaggedOnly) {
        super.reset();
        this.targetLevel = targetMap;
        this.targetArea = targetSpot;
        this.zoneIndex = zoneIndex;
        this.repeating = repeating;
        this.fightMode = flaggedOnly;
        this.state = 0;
        this.lastActionTime = 0L;
        this.waiting = true;
        this.targetId = -1;
        final Calendar calendar = GeoUtil.getCalendar();
        // before 2 o'clock the previous day still counts
        this.lastHour = ((calendar.get(11) < 2) ? (calendar.get(5) - 1) : calendar.get(5));
    }

    public final String toString() {
        if (this.repeating && this.fightMode) {
            return Decoder.decode("");
        }
        if (this.repeating) {
            return Decoder.decode("");
        }
        if (this.fightMode) {
            return Decoder.decode("");
        }
        if (this.zoneIndex >= 0 && this.zoneIndex < Unit.templates.length) {
            return new StringBuffer().append(Decoder.decode("")).append(Unit.templates[this.zoneIndex].title).toString();
        }
        return Decoder.decode("");
    }

    public final void tick() throws InterruptedException {
        if (BaseTask.isPlayerDown()) {
            BaseTask.revive(true);
            return;
        }
        final Calendar calendar = GeoUtil.getCalendar();
        final int day = calendar.get(5);
        final int hour = calendar.get(11);
        final int minute = calendar.get(12);
        switch (this.state) {
            case 0: {
                if (!this.waiting && this.targetId > 0) {
                    if (TileMap.levelId != this.targetId) {
                        this.travelTo(this.targetId, -2, -1, -1);
                        return;
                    }
                    GameState.setMode(5, 1, 0);
                    if (SyncFlags.awaitN()) {
                        this.waiting = true;
                        this.targetLevel = this.savedTarget;
                        this.targetArea = this.savedPosition;
                        this.forced = this.pendingFlag;
                        this.anyArea = false;
                        return;
                    }
                    return;
                }
                if (this.targetId < 0 && (TileMap.isSpecialTile(TileMap.levelId) || TileMap.isDoorTile(TileMap.levelId))) {
                    this.targetId = TileMap.levelId;
                }
                if (day != this.lastHour && hour >= 2 && minute >= 30) {
                    break;
                }
                if (this.targetLevel != TileMap.levelId || (!this.anyArea && this.targetArea != TileMap.spare)) {
                    this.travelTo(this.targetLevel, this.targetArea, this.targetX, this.targetY);
                    return;
                }
                if (Player.flagG && GameClient.hasNearbyEnemy() && Player.countEmptySlots() < 5 && !TileMap.isPortalCode(TileMap.levelId)) {
                    BaseTask.abort();
                    return;
                }
                if (!this.fightMode && !this.repeating) {
                    this.attack(this.zoneIndex, this.pickTarget(Player.cameraLocked, Player.blinking2, Player.flagZ));
                    this.pickUp(-1);
                }
                else {
                    final Player instance = Player.getInstance();
                    final Player player = (GameState.partyMembers.size() > 0) ? ((PartyMember) GameState.partyMembers.firstElement()).owner : null;
                    if (this.fightMode && GameState.partyMembers.size() > 0 && instance.info.count == 6) {
                        for (int i = 0; i < instance.friendlyUnits.size(); ++i) {
                            final Sprite sprite = (Sprite) instance.friendlyUnits.elementAt(i);
                            if (sprite != null && sprite.spec.kind == 4) {
                                if (!sprite.isFlashing()) {
                                    for (int j = 0; j < GameState.partyMembers.size(); ++j) {
                                        final PartyMember partyMember = (PartyMember) GameState.partyMembers.elementAt(j);
                                        if (partyMember.id != instance.evadeTimer && partyMember.owner != null && partyMember.owner.health <= 0) {
                                            final int posX = instance.posX;
                                            final int posY = instance.posY;
                                            final Player owner = partyMember.owner;
                                            Player.moveCameraTo(owner.posX, owner.posY);
                                            Thread.sleep(500L);
                                            PacketSender.getInstance().sendIntQ(partyMember.id);
                                            sprite.startTime = System.currentTimeMillis();
                                            sprite.visible = true;
                                            instance.queueMove(GameState.unitTypes[sprite.spec.id], 0);
                                            Thread.sleep(1000L);
                                            Player.moveCameraTo(posX, posY);
                                            return;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if (this.repeating && this.canRepeat() && player != null && instance.info.count == 6) {
                        for (int k = 0; k < instance.friendlyUnits.size(); ++k) {
                            final Sprite sprite2 = (Sprite) instance.friendlyUnits.elementAt(k);
                            if (sprite2 != null && !sprite2.isFlashing() && sprite2.spec.kind == 2
                                    && (sprite2.spec.id < 67 || sprite2.spec.id > 72)
                                    && (sprite2.spec.id != 47 || player.health < player.maxHealth * Player.levelScale / 100)) {
                                for (int l = 0; l < player.enemies.size(); ++l) {
                                    player.enemies.elementAt(l);
                                }
                                final int posX2 = instance.posX;
                                final int posY2 = instance.posY;
                                Player.moveCameraTo(player.posX, player.posY);
                                PacketSender.getInstance().sendShortA(sprite2.spec.id);
                                PacketSender.getInstance().sendPlayerRole();
                                sprite2.startTime = System.currentTimeMillis();
                                sprite2.visible = true;
                                instance.queueMove(GameState.unitTypes[sprite2.spec.id], 0);
                                Thread.sleep(1000L);
                                Player.moveCameraTo(posX2, posY2);
                                break;
                            }
                        }
                    }
                }
                if (System.currentTimeMillis() - this.lastActionTime > 602000L && Player.countEmptySlots() > 1) {
                    final ClockedEffectState effect = Player.findMonsterByKind(38);
                    if (effect != null) {
                        PacketSender.getInstance().sendByteThenRefresh(effect.kind);
                        this.lastActionTime = System.currentTimeMillis();
                        return;
                    }
                }
                return;
            }
            case 1: {
                if (GameClient.watchedPlayer == null || System.currentTimeMillis() - this.phaseStartTime >= 3600000L) {
                    break;
                }
                if (TileMap.levelId == 1 && TileMap.spare == 21) {
                    final City city = Player.findSlotById(1);
                    final boolean isWatched = Player.getInstance().name.equals(GameClient.watchedPlayer);
                    if (AutoFarmer.stopRequested && isWatched) {
                        this.advanceState();
                        PacketSender.getInstance().sendStringM(Decoder.decode(""));
                        return;
                    }
                    if (city == null) {
                        final Player target = GameState.findPlayer(25);
                        Player.moveCameraTo(target.posX, target.posY);
                        SyncFlags.waitUntilReady(300000L);
                        if (isWatched) {
                            GameState.setMode(25, GameState.baseLevel + 1, 0);
                            SyncFlags.awaitQ();
                            Thread.sleep(2000L);
                            return;
                        }
                        return;
                    }
                    else {
                        if (city.current >= city.max) {
                            GameState.setMode(25, GameState.baseLevel + 1, 2);
                            SyncFlags.awaitP();
                            Thread.sleep(2000L);
                            return;
                        }
                        if (isWatched) {
                            final AutoRunTask gatherOrder = GameClient.gatherOrder;
                            gatherOrder.reset();
                            gatherOrder.forced = true;
                            GameClient.pushTask(gatherOrder);
                            PacketSender.getInstance().sendStringM(new StringBuffer().append(Decoder.decode("")).append(gatherOrder.targetLevel).append(" ").append(gatherOrder.targetArea).append(" ").append(gatherOrder.targetId).toString());
                            return;
                        }
                        return;
                    }
                }
                else {
                    this.travelTo(1, 21, -1, -1);
                    return;
                }
            }
            case 2: {
                if (Player.getInstance().aggroRange < 30 || System.currentTimeMillis() - this.phaseStartTime >= 10800000L) {
                    break;
                }
                if (!this.waiting) {
                    if (TileMap.levelId == 1 && TileMap.spare == 21) {
                        if (Player.bonus <= 50) {
                            final int count = Player.countUnitsOfType((Player.bonus == 50) ? 29 : (23 + Player.bonus / 10));
                            final int missing = (count >= 2) ? 0 : (2 - count);
                            if (missing > 0) {
                                GameState.setMode(4, 0, 0);
                                if (Player.bonus == 50) {
                                    PacketSender.getInstance().sendOptionalShort(9, 7, missing);
                                }
                                else {
                                    PacketSender.getInstance().sendOptionalShort(9, Player.bonus / 10, missing);
                                }
                                SyncFlags.awaitL();
                            }
                        }
                        if (calendar.get(7) == 2) {
                            GameState.setMode(24, 1, 0);
                            Thread.sleep(2000L);
                        }
                        this.waiting = true;
                        final int aggroRange = Player.getInstance().aggroRange;
                        if (aggroRange >= 90) {
                            SyncFlags.waitForListed();
                            GameClient.pushTask(new AutoPlayer());
                            AutoFarmer.rested = true;
                            return;
                        }
                        this.targetLevel = ((aggroRange < 40) ? 91 : ((aggroRange < 50) ? 94 : ((aggroRange < 60) ? 105 : ((aggroRange < 70) ? 114 : 125))));
                        this.anyArea = true;
                        this.forced = false;
                        if (aggroRange >= 60 && aggroRange < 70) {
                            if (GameState.partyMembers.size() > 1) {
                                PacketSender.getInstance().sendRequestV();
                                return;
                            }
                            return;
                        }
                        if (GameClient.watchedPlayer != null) {
                            SyncFlags.waitForListed();
                        }
                        return;
                    }
                    else {
                        this.travelTo(1, 21, -1, -1);
                        return;
                    }
                }
                if (AutoFarmer.rested) {
                    if (TileMap.isDoorTile(TileMap.levelId)) {
                        GameState.setMode(0, 2, 0);
                        PacketSender.getInstance().sendRequestI();
                        this.waiting = false;
                        AutoFarmer.rested = false;
                        if (AutoFarmer.paused) {
                            break;
                        }
                    }
                    return;
                }
                if (TileMap.levelId == this.targetLevel) {
                    this.attack(-1, -1);
                    this.pickUp(-1);
                    return;
                }
                this.travelTo(this.targetLevel, -2, -1, -1);
                return;
            }
            case 3: {
                if (!this.waiting) {
                    if (TileMap.levelId == 1 && TileMap.spare == 21) {
                        GameState.setMode(5, 1, 0);
                        if (SyncFlags.awaitN()) {
                            if (calendar.get(7) == 2) {
                                GameState.setMode(24, 1, 0);
                                Thread.sleep(2000L);
                            }
                            this.waiting = true;
                            return;
                        }
                        return;
                    }
                    else {
                        this.travelTo(1, 21, -1, -1);
                        return;
                    }
                }
                break;
            }
            default:
                return;
        }
        this.advanceState();
    }

    public final void advanceState() {
        if (this.state == 0) {
            this.lastHour = GeoUtil.getCalendar().get(5);
            if (!TileMap.isPortalCode(this.targetLevel)) {
                this.state = 2;
                this.phaseStartTime = System.currentTimeMillis();
                this.savedTarget = this.targetLevel;
                this.savedPosition = this.targetArea;
                this.pendingFlag = this.forced;
                this.waiting = false;
                AutoFarmer.rested = false;
                AutoFarmer.paused = false;
            }
        }
        else if (this.state == 1) {
            this.state = 3;
            this.phaseStartTime = System.currentTimeMillis();
            this.waiting = false;
        }
        else if (this.state == 2) {
            this.state = 1;
            this.phaseStartTime = System.currentTimeMillis();
            AutoFarmer.stopRequested = false;
        }
        else if (this.state == 3) {
            this.state = 0;
            this.waiting = false;
            GameClient.openRetreatOrder();
        }
        else if (this.state == 4) {
            this.state = 0;
            this.waiting = false;
        }
    }

    @Override
    public final void reset() {
        this.lastActionTime = 0L;
        super.reset();
    }

    public final boolean isInPartyPhase() {
        if (GameClient.currentTask instanceof AutoFarmer && this.state == 2 && Player.getInstance().aggroRange >= 60 && Player.getInstance().aggroRange < 70) {
            return true;
        }
        return false;
    }

    static {
        Static.regClass(87);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(25);
        _cinitclone();
    }

    private static int[] constants;

    public static void _cinitclone() {
        constants = new int[56];
        constants[0] = 0x3D & ~0x3D;
        constants[1] = 1;
        constants[2] = -1;
        constants[3] = 11;
        constants[4] = 2;
        constants[5] = 5;
        constants[6] = 40;
        constants[7] = 60;
        constants[8] = 34;
        constants[9] = 32;
        constants[10] = 35;
        constants[11] = 52;
        constants[12] = 48;
        constants[13] = 14;
        constants[14] = 10;
        constants[15] = 15;
        constants[16] = 68;
        constants[17] = 38;
        constants[18] = 16;
        constants[19] = 50;
        constants[20] = 70;
        constants[21] = 67;
        constants[22] = 44;
        constants[23] = 43;
        constants[24] = 80;
        constants[25] = 41;
        constants[26] = 59;
        constants[27] = 24;
        constants[28] = 45;
        constants[29] = 100;
        constants[30] = 19;
        constants[31] = 17;
        constants[32] = 36;
        constants[33] = 54;
        constants[34] = 90;
        constants[35] = 143;
        constants[36] = 141;
        constants[37] = 3;
        constants[38] = 4;
        constants[39] = 12;
        constants[40] = -2;
        constants[41] = 30;
        constants[42] = 6;
        constants[43] = 72;
        constants[44] = 47;
        constants[45] = 21;
        constants[46] = 25;
        constants[47] = 29;
        constants[48] = 23;
        constants[49] = 9;
        constants[50] = 7;
        constants[51] = 91;
        constants[52] = 94;
        constants[53] = 105;
        constants[54] = 114;
        constants[55] = 125;
    }

    public static void _clears() {
        AutoFarmer.stopRequested = false;
        AutoFarmer.paused = false;
        AutoFarmer.rested = false;
        AutoFarmer.constants = null;
    }

    public static void clears() {
        AutoFarmer.stopRequested = false;
        AutoFarmer.paused = false;
        AutoFarmer.rested = false;
        AutoFarmer.constants = null;
    }

    private boolean waiting;
    private boolean repeating;
    private boolean pendingFlag;
    private long lastActionTime;
    private boolean fightMode;
    private int targetId;
    private int lastHour;
    private long phaseStartTime;
}
