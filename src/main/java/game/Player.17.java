/*
 * Holds one player's position, fall speed, health, action state and animation, plus two arrays of
 * creatures, and the static members act on the shared instance from getInstance(). Each tick,
 * updatePosition applies falling and landing. queueStep adds movement targets to debuffList, and
 * scrollTo and syncPath report movement and animation ids through Client. drawUnit and
 * drawHealthBar draw the player from the same fields. Every member reads the static constants
 * table, so initClass (or initConstants) must run before anything else is called.
 */
package game;

import app.main2.GameCanvas;

public class Player extends HandlerList {

    public int destY;
    public int cooldown;
    public boolean canMove;
    public boolean isMoving;
    public int anchorTileX;
    public int anchorTileY;
    public int col;
    public int hairFrame;
    private int tickCount;
    public int speedX;
    /**
     * Index-addressed table filled by initConstants. It is null until then, so reading any member
     * that uses it earlier throws NullPointerException.
     */
    private static int[] constants;
    public boolean hasPalette;
    public boolean active;
    /**
     * readUpdate takes creatures out of this array by slot and moves them into units2.
     */
    public Creature[] units;
    private int waitTicks;
    public int attackTimer;
    public boolean hasSprite;
    public short facing;
    private SpriteBank bodyBox;
    public static int activeCount;
    private int cacheIndex;
    public SpriteBank animator;
    public static boolean globalFlag;
    private int frameTimer;
    public int destX;
    public int animFrame;
    public int heightOffset;
    private SpriteBank animationPlayer;
    private int frameTick;
    public int actionState;
    public short capeSlot;
    /**
     * Used only as the time of syncPath's last run, to space its runs at least 500 ms apart.
     */
    private long lastDamageTime;
    public int posX;
    private long lastMoveTime;
    private int frameHold;
    public int health;
    public boolean isDead;
    public boolean followingPath;
    private SpriteBank collider;
    public int maxHealth;
    private int frameStep;
    public SyncVector bottomPanel;
    /**
     * Queue of Coord targets with a direction code, appended by queueStep. Its last element
     * decides the code for the next horizontal step.
     */
    public SyncVector debuffList;
    private int frameCount;
    public TimedSprite anim;
    public int jumpTicks;
    private int frameIndex;
    public FrameSet animator2;
    /**
     * Animation remembered by syncPath and swapped back into anim later.
     */
    public TimedSprite pendingCell;
    private int frameRepeat;
    public int speedY;
    public Creature[] units2;
    private int jumpStep;
    private int frameOffset;
    private int frameDelay;
    public int posY;
    private int frameLoop;

    /**
     * Scans units2 from index 0 and returns the first slot whose state.id equals targetId. Null
     * slots are skipped, and -1 (constants[53]) means no match. For example, with units2 = {null,
     * A(id 7), B(id 7)} and targetId 7, it returns 1.
     */
    public static int findUnitIndex(int targetId) {
        Creature[] units = getInstance().units2;
        for (int i = constants[1]; i < units.length; i++) {
            if (units[i] != null && units[i].state.id == targetId) {
                return i;
            }
        }
        return constants[53];
    }

    // Applies the falling speed, lands on solid tiles and ends the fall below the map.
    private void updatePosition() {
        // Moves by the current speed before that speed grows, so a tick always uses the speed from
        // the previous tick.
        this.posY += this.speedY;
        if (this.speedY < constants[2]) {
            // Speed grows by 1 only on even animTick values and stops once it reaches 20. Starting
            // from 0, it takes about 40 ticks to reach full fall speed.
            if (GameCanvas.animTick % constants[9] == 0) {
                this.speedY += constants[0];
            }
        }
        this.animFrame = constants[12];
        // Dropping past the bottom of the map sets health 0 and action state 5, the same result as
        // touching a tile with flag 2048 below.
        if (this.posY >= TileMap.mapHeightPx) {
            this.health = constants[1];
            this.actionState = constants[6];
            return;
        }
        // The landing check (flag 2) runs before the flag 2048 check, so a tile with both flags
        // counts as ground. Landing zeroes both speeds and the jump counters and snaps posY to the
        // grid.
        if (TileMap.hasTileFlag(this.posX, this.posY, constants[9])) {
            this.resetState();
            this.speedX = this.speedY = constants[1];
            this.jumpTicks = this.jumpStep = constants[1];
            this.posY = TileMap.alignToGrid(this.posY);
            return;
        }
        if (TileMap.hasTileFlag(this.posX, this.posY, constants[86])) {
            this.health = constants[1];
            this.actionState = constants[6];
        }
    }

    public final void syncPath() {
        // The body runs at most once per 500 ms, and the timestamp is updated only when it runs,
        // so calls in between do nothing.
        if (System.currentTimeMillis() - this.lastDamageTime > 500L) {
            // When the current animation's phase is not 1, the stored pendingCell becomes the
            // animation and its id goes to the server. If followingPath is also set, the next
            // block repeats this in the same call.
            if (this.pendingCell != null && this.anim.info.phase != constants[0] && this.pendingCell != null) {
                this.anim = this.pendingCell;
                Client.getInstance().sendShortCode(this.anim.info.id);
            }
            if (this.followingPath) {
                if (this.pendingCell != null) {
                    this.anim = this.pendingCell;
                    Client.getInstance().sendShortCode(this.anim.info.id);
                }
            } else if (World.pauseFlag != constants[0]) {
                this.pendingCell = this.anim;
            }
            this.lastDamageTime = System.currentTimeMillis();
        }
    }

    /**
     * Turns the absolute target into an offset from the current position to choose a direction
     * code. The code is 1 for no movement, 2 for horizontal, 3 for upward and 4 for downward.
     * Example: at (100,200), a target of (100,150) gives y = -50, so code 3.
     */
    public final void queueStep(int x, int y) {
        int direction = constants[1];
        x -= this.posX;
        y -= this.posY;
        if (x == 0 && y == 0) {
            direction = constants[0];
        } else if (y == 0) {
            direction = constants[9];
            if (this.debuffList.size() > 0) {
                Coord tile = null;
                // Any exception from lastElement leaves tile null, which skips the tile test.
                try {
                    tile = (Coord) this.debuffList.lastElement();
                } catch (Exception e) {
                }
                // A horizontal step gets code 10 instead when the last queued point lies on a tile
                // with flag 64 and more than 8 pixels into that tile vertically.
                if (tile != null && TileMap.hasTileFlag(tile.x, tile.y, constants[76]) && tile.y % TileMap.tileSize > constants[33]) {
                    direction = constants[36];
                }
            }
        } else if (y != 0) {
            if (y < 0) {
                direction = constants[5];
            }
            if (y > 0) {
                direction = constants[7];
            }
        }
        // Adding the offsets back stores the absolute target, not the offset.
        this.debuffList.addElement(new Coord(this.posX + x, this.posY + y, direction));
        this.actionState = constants[29];
    }

    /**
     * A palette index of 0 selects frameList and any other value selects altFrameList. It returns
     * null when no frame set has been given.
     */
    private Frame[] getFrames() {
        if (this.animator2 == null) {
            return null;
        } else if (this.cacheIndex == 0) {
            return this.animator2.frameList;
        } else {
            return this.animator2.altFrameList;
        }
    }

    /**
     * Sets animation 21, drops ownerPlayer and empties every units2 slot whose state.type is 25,
     * 23 or 24. Other creatures stay in place. Enemy animations are reset last.
     */
    public static void clearUnits() {
        Player self = getInstance();
        self.setAnimation(constants[32]);
        self.ownerPlayer = null;
        Creature[] units = self.units2;
        for (int i = constants[1]; i < units.length; i++) {
            if (units[i] != null) {
                if (units[i].state.type == constants[35]) {
                    units[i] = null;
                } else if (units[i].state.type == constants[49]) {
                    units[i] = null;
                } else if (units[i].state.type == constants[50]) {
                    units[i] = null;
                }
            }
        }
        Enemy.resetAnimations();
    }

    /**
     * Zero returns 0. Integer.MIN_VALUE stays negative because negating it overflows.
     */
    private static int absValue(int i) {
        if (i > 0) {
            return i;
        }
        return -i;
    }

    /**
     * Puts the player in action state 6, the same state queueStep sets, with both speeds and the
     * jump counters at zero.
     */
    private void resetState2() {
        this.actionState = constants[29];
        this.speedX = constants[1];
        this.speedY = constants[1];
        this.jumpTicks = this.jumpStep = constants[1];
    }

    /**
     * The palette index stored here is what getFrames later uses to pick the frame list. Every
     * frame counter goes back to 0 and the three SpriteBank references are dropped, so nothing
     * from the previous set carries over.
     */
    public final void setSpriteSet(FrameSet anim, int paletteIndex) {
        this.animator2 = anim;
        this.cacheIndex = paletteIndex;
        this.frameTick = constants[1];
        int resetValue = constants[1];
        this.frameIndex = resetValue;
        this.frameTimer = resetValue;
        this.frameStep = resetValue;
        this.frameDelay = resetValue;
        this.frameCount = resetValue;
        this.frameLoop = resetValue;
        this.frameOffset = resetValue;
        this.frameHold = resetValue;
        this.frameRepeat = resetValue;
        this.collider = null;
        this.bodyBox = null;
        this.animationPlayer = null;
    }

    // Moves the player to the given point, sending each 50-pixel step along the way to the server.
    public static boolean scrollTo(int x, int y) {
        Player self = getInstance();
        // -1 for either coordinate keeps the current value on that axis.
        if (x == constants[53]) {
            x = self.posX;
        }
        if (y == constants[53]) {
            y = self.posY;
        }
        // Returns false without sending anything when already at the target. Otherwise it returns
        // true.
        if (x == self.posX && y == self.posY) {
            return constants[1] != 0;
        }
        int sent = constants[1];
        int curX = self.posX;
        int curY = y;
        // If the tile 12 px above the target has flag 64, the intermediate steps use a height
        // aligned to that tile minus 24 instead of y. Every intermediate step starts from this
        // same height, not a height blended between start and target.
        if (TileMap.hasTileFlag(x, y - constants[37], constants[76])) {
            curY = TileMap.alignToTile(y) - constants[50];
        }
        int curY2;
        // Steps go in 50 px increments that stop short of the target, and the exact target is sent
        // separately afterwards. Example: posX 100 and x 260 send 150, 200 and 250, then 260. When
        // x equals posX, the else loop sends nothing and only the final position goes out.
        if (x > curX) {
            while ((curX += 50) < x) {
                curY2 = TileMap.findClearY(curX, curY);
                Client.getInstance().sendPosition(curX, curY2);
                sent++;
                // After 50 positions have been sent, each further step sleeps 200 ms on the
                // calling thread.
                if (sent > constants[63]) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            while ((curX -= 50) > x) {
                curY2 = TileMap.findClearY(curX, curY);
                Client.getInstance().sendPosition(curX, curY2);
                sent++;
                if (sent > constants[63]) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Client.getInstance().sendPosition(x, y);
        // Position and destination are both set to the target, so the player no longer has a
        // pending move.
        self.lastMoveTime = System.currentTimeMillis();
        self.destX = x;
        self.posX = x;
        self.destY = y;
        self.posY = y;
        return constants[0] != 0;
    }

    /**
     * Matches on state.id, like findUnitIndex, but collects every match in array order. It returns
     * an empty vector when nothing matches.
     */
    public static SyncVector getUnitsOfType(int unitId) {
        Creature[] units = getInstance().units2;
        SyncVector result = new SyncVector();
        for (int i = constants[1]; i < units.length; i++) {
            Creature unit;
            if ((unit = units[i]) != null && unit.state.id == unitId) {
                result.addElement(unit);
            }
        }
        return result;
    }

    private int getPoseFrame() {
        // Maps capeSlot to a frame number taken from entries 186 to 202. For example, slot 4 gives
        // 58 and slot 157 gives 1519. Slot 0 and any unlisted slot fall back to entry 34, which is
        // 26.
        switch (this.capeSlot) {
            case 0:
                return constants[34];
            case 4:
                return constants[186];
            case 6:
                return constants[187];
            case 8:
                return constants[188];
            case 9:
                return constants[189];
            case 17:
                return constants[190];
            case 19:
                return constants[191];
            case 21:
                return constants[192];
            case 30:
                return constants[193];
            case 33:
                return constants[194];
            case 35:
                return constants[195];
            case 37:
                return constants[196];
            case 39:
                return constants[197];
            case 43:
                return constants[198];
            case 95:
                return constants[199];
            case 142:
                return constants[200];
            case 155:
                return constants[201];
            case 157:
                return constants[202];
            default:
                return constants[34];
        }
    }

    // Fills the shared table of numeric constants used throughout the class.
    public static void initConstants() {
        constants = new int[327];
        int[] c = constants;
        c[0] = 1;
        // A value ANDed with its own complement is 0, so this entry holds 0. Many members use it
        // as their zero and false value.
        c[1] = 0x14 & (0x14 ^ -1);
        c[2] = 20;
        c[3] = 70;
        c[4] = 30;
        c[5] = 3;
        c[6] = 5;
        c[7] = 4;
        c[8] = -10;
        c[9] = 2;
        c[10] = 32;
        c[11] = -7;
        c[12] = 7;
        c[13] = -11;
        c[14] = 15;
        c[15] = -9;
        c[16] = 45;
        c[17] = 33;
        c[18] = 16;
        c[19] = 46;
        c[20] = 11;
        c[21] = -12;
        c[22] = 49;
        c[23] = 9;
        c[24] = -13;
        c[25] = 47;
        c[26] = 34;
        c[27] = -8;
        c[28] = 17;
        c[29] = 6;
        c[30] = 36;
        c[31] = -5;
        c[32] = 21;
        c[33] = 8;
        c[34] = 26;
        c[35] = 25;
        c[36] = 10;
        c[37] = 12;
        c[38] = 35;
        c[39] = -4;
        c[40] = 13;
        c[41] = -14;
        c[42] = 27;
        c[43] = 31;
        c[44] = 14;
        c[45] = -15;
        c[46] = 18;
        c[47] = 19;
        c[48] = 22;
        c[49] = 23;
        c[50] = 24;
        c[51] = 28;
        c[52] = 29;
        c[53] = -1;
        c[54] = -2;
        c[55] = 250;
        c[56] = -9999;
        c[57] = 1715;
        c[58] = 1737;
        c[59] = 1714;
        c[60] = 1738;
        c[61] = 41;
        c[62] = 122;
        c[63] = 50;
        c[64] = -50;
        c[65] = 60;
        c[66] = 77;
        c[67] = 73;
        c[68] = 66;
        c[69] = 500;
        c[70] = 443;
        c[71] = 524;
        c[72] = 100;
        c[73] = 67;
        c[74] = 72;
        c[75] = 485;
        c[76] = 64;
        c[77] = 150;
        c[78] = 40;
        c[79] = 120;
        c[80] = 116;
        c[81] = 117;
        c[82] = 118;
        c[83] = -3;
        c[84] = 8192;
        c[85] = 38;
        c[86] = 2048;
        c[87] = 42;
        c[88] = 523;
        c[89] = 98;
        c[90] = 99;
        c[91] = 1366;
        c[92] = 1367;
        c[93] = 1368;
        c[94] = 1369;
        c[95] = 1370;
        // Masking -1 with 0xFFFFFF gives 0xFFFFFF, the fill color of the health bar background.
        c[96] = -1 & 0xFFFFFF;
        c[97] = 2094;
        c[98] = 2095;
        c[99] = 2096;
        c[100] = 2082;
        c[101] = 2083;
        c[102] = 2084;
        c[103] = 2089;
        c[104] = 2085;
        c[105] = 2086;
        c[106] = 2087;
        c[107] = 2088;
        c[108] = 420;
        c[109] = 1635;
        c[110] = 1636;
        c[111] = 1637;
        c[112] = 2029;
        c[113] = 2030;
        c[114] = 2031;
        c[115] = 421;
        c[116] = 1652;
        c[117] = 1653;
        c[118] = 1654;
        c[119] = 2035;
        c[120] = 2036;
        c[121] = 2037;
        c[122] = 422;
        c[123] = 1655;
        c[124] = 1656;
        c[125] = 1657;
        c[126] = 2032;
        c[127] = 2033;
        c[128] = 2034;
        c[129] = 9145227;
        c[130] = 7443811;
        c[131] = 33023;
        c[132] = 16711680;
        c[133] = 1215;
        c[134] = 1216;
        c[135] = 1217;
        c[136] = 1117;
        c[137] = 1126;
        c[138] = 0x59 ^ 3;
        c[139] = 1118;
        c[140] = 1122;
        c[141] = 1121;
        c[142] = 1124;
        c[143] = 1123;
        c[144] = 1240;
        c[145] = 1241;
        c[146] = 1116;
        c[147] = 1800;
        c[148] = 2063;
        c[149] = 2064;
        c[150] = 2068;
        c[151] = 1040;
        c[152] = 48;
        c[153] = 1195;
        c[154] = 1196;
        c[155] = 1711;
        c[156] = 1709;
        c[157] = 1710;
        c[158] = 2057;
        c[159] = 2056;
        c[160] = 2055;
        c[161] = 2066;
        c[162] = 2065;
        c[163] = 2070;
        c[164] = 2069;
        c[165] = 2050;
        c[166] = 2053;
        c[167] = 2049;
        c[168] = 2052;
        c[169] = 2075;
        c[170] = 2078;
        c[171] = 2074;
        c[172] = 2079;
        c[173] = 2051;
        c[174] = 2047;
        c[175] = 2077;
        c[176] = 2076;
        c[177] = 2073;
        c[178] = 2072;
        c[179] = 1716;
        c[180] = 1717;
        c[181] = 1712;
        c[182] = 1713;
        c[183] = 2067;
        c[184] = 2071;
        c[185] = 290;
        c[186] = 58;
        c[187] = 86;
        c[188] = 114;
        c[189] = 123;
        c[190] = 353;
        c[191] = 379;
        c[192] = 405;
        c[193] = 484;
        c[194] = 518;
        c[195] = 544;
        c[196] = 571;
        c[197] = 810;
        c[198] = 982;
        c[199] = 1156;
        c[200] = 1360;
        c[201] = 1494;
        c[202] = 1519;
        c[203] = -6;
        c[204] = 101;
        c[205] = 137;
        c[206] = 365;
        c[207] = 391;
        c[208] = 417;
        c[209] = 472;
        c[210] = 506;
        c[211] = 531;
        c[212] = 559;
        c[213] = 798;
        c[214] = 970;
        c[215] = 1142;
        c[216] = 1348;
        c[217] = 1487;
        c[218] = 1507;
        c[219] = 1812;
        c[220] = 1838;
        c[221] = 1959;
        c[222] = 1987;
        c[223] = 2117;
        c[224] = 2144;
        c[225] = 2342;
        c[226] = 2373;
        c[227] = 2459;
        c[228] = 97;
        c[229] = 133;
        c[230] = 369;
        c[231] = 395;
        c[232] = 468;
        c[233] = 502;
        c[234] = 540;
        c[235] = 555;
        c[236] = 794;
        c[237] = 966;
        c[238] = 1139;
        c[239] = 1343;
        c[240] = 1479;
        c[241] = 1502;
        c[242] = 1808;
        c[243] = 1834;
        c[244] = 1955;
        c[245] = 1983;
        c[246] = 2135;
        c[247] = 2337;
        c[248] = 2363;
        c[249] = 2456;
        c[250] = 147;
        c[251] = 427;
        c[252] = 430;
        c[253] = 433;
        c[254] = 436;
        c[255] = 439;
        c[256] = 442;
        c[257] = 148;
        c[258] = 1235;
        c[259] = 1237;
        c[260] = 1255;
        c[261] = 1257;
        c[262] = 1309;
        c[263] = 1311;
        c[264] = 1315;
        c[265] = 1313;
        c[266] = 1416;
        c[267] = 1418;
        c[268] = 1422;
        c[269] = 1424;
        c[270] = 1441;
        c[271] = 1439;
        c[272] = 1447;
        c[273] = 1445;
        c[274] = 1585;
        c[275] = 1589;
        c[276] = 1587;
        c[277] = 1595;
        c[278] = 1597;
        c[279] = 1604;
        c[280] = 1978;
        c[281] = 2006;
        c[282] = 2129;
        c[283] = 2156;
        c[284] = 2451;
        c[285] = 2519;
        c[286] = 2521;
        c[287] = 2523;
        c[288] = 2525;
        c[289] = 2526;
        c[290] = 425;
        c[291] = 1687;
        c[292] = 1688;
        c[293] = 1689;
        c[294] = 1690;
        c[295] = 1691;
        c[296] = 426;
        c[297] = 1682;
        c[298] = 1683;
        c[299] = 1684;
        c[300] = 1685;
        c[301] = 1686;
        c[302] = 1677;
        c[303] = 1678;
        c[304] = 1679;
        c[305] = 1680;
        c[306] = 1681;
        c[307] = 111;
        c[308] = 96;
        c[309] = 167;
        c[310] = 166;
        c[311] = 202;
        c[312] = 80;
        c[313] = 104;
        c[314] = 1024;
        c[315] = 512;
        c[316] = 53;
        c[317] = 115;
        c[318] = 85;
        c[319] = 139;
        c[320] = 91;
        c[321] = 144;
        c[322] = 43;
        c[323] = 4000;
        c[324] = 1500;
        c[325] = 600;
        c[326] = 200;
        // loadData runs only after every entry of the table is set.
        loadData();
    }

    public static void initClass() {
        // Registers the class under the number 129, then fills the constants table.
        NHQuyet.regClass(129);
        initConstants();
    }

    public final void readUpdate(PacketBuffer p) {
        try {
            this.readStats(p);
            // These two values are written to the shared instance from getInstance(), not
            // necessarily to this object.
            getInstance().extraLife = p.dataIn.readShort();
            getInstance().deathTimer = p.dataIn.readShort();
            int slot = p.dataIn.readUnsignedByte();
            Creature unit;
            (unit = this.units[slot]).action = constants[5];
            this.units[slot] = null;
            unit.kind = p.dataIn.readUnsignedByte();
            this.units2[unit.kind] = unit;
            // Slot 4 clears hasSprite, hasPalette and active together.
            if (slot == constants[7]) {
                this.hasSprite = this.hasPalette = this.active = constants[1] != 0;
            }
            // Input is unlocked and the root reset only when every read above succeeded. Any
            // exception skips these lines and is printed.
            World.lockInput = constants[1] != 0;
            World.getRoot().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawUnit(Graphics2 g, int x, int y) {
        int[] colors;
        if ((colors = this.getColorTable()) != null) {
            // animTick modulo 13 splits into four phases, each drawing a different table entry
            // with a small offset. Values 10 to 12 draw entry 0 at (x,y), 7 to 9 draw entry 1 two
            // pixels lower, 4 to 6 draw entry 2 at (x-2,y+1), and 0 to 3 draw entry 3 at (x-2,y).
            // Nothing is drawn when getColorTable returns null.
            int sessionIndex = GameCanvas.animTick % constants[40];
            if (sessionIndex > constants[23]) {
                SpriteSheet.drawSprite(g, colors[constants[1]], x, y, constants[1], constants[17]);
            } else if (sessionIndex > constants[29]) {
                SpriteSheet.drawSprite(g, colors[constants[0]], x, y + constants[9], constants[1], constants[17]);
            } else if (sessionIndex > constants[5]) {
                SpriteSheet.drawSprite(g, colors[constants[9]], x - constants[9], y + constants[0], constants[1], constants[17]);
            } else {
                SpriteSheet.drawSprite(g, colors[constants[5]], x - constants[9], y, constants[1], constants[17]);
            }
        }
    }

    public final void drawHealthBar(Graphics2 g, int x, int y) {
        // Scales health to a bar 26 px wide. Health 30 of 120 gives 6 px. A maxHealth of 0 throws
        // ArithmeticException.
        int healthWidth = this.health * constants[34] / this.maxHealth;
        // Outside states 5 and 14, a living bar is at least 2 px, so health 3 of 120 (which
        // computes to 0) still shows 2 px. States 5 and 14 always show an empty bar.
        if (this.actionState != constants[6] && this.actionState != constants[44] && healthWidth < constants[9]) {
            healthWidth = constants[9];
        } else if (this.actionState == constants[6] || this.actionState == constants[44]) {
            healthWidth = constants[1];
        }

        // Health above maxHealth gives an empty bar, not a full one.
        if (healthWidth > constants[34]) {
            healthWidth = constants[1];
        }

        // The bar is drawn in three layers: the background in 0xFFFFFF, then the health part in
        // the color returned by getMoveSpeed, then a 26 by 4 outline in color 0.
        g.setColor(constants[96]);
        g.fillRect(x, y, constants[34], constants[7]);
        g.setColor(this.getMoveSpeed());
        g.fillRect(x, y, healthWidth, constants[7]);
        g.setColor(constants[1]);
        g.drawRect(x, y, constants[34], constants[7]);
    }

    public static boolean isInView(Player entity) {
        // The visible box includes its edges, and its top sits 10 px below viewTop. A player in
        // action state 15, or marked dead, is never counted as in view.
        int minX = World.viewLeft;
        int maxX = World.viewLeft + GameCanvas.screenW;
        int minY = World.viewTop + constants[36];
        int maxY = World.viewTop + World.viewHeight;
        return entity.actionState != constants[14] && !entity.isDead && minX <= entity.posX && entity.posX <= maxX && minY <= entity.posY && entity.posY <= maxY ? constants[0] != 0 : constants[1] != 0;
    }
}
