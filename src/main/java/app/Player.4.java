/*
 * Keeps one player's position, falling speed, health, unit slots and queue of move points,
 * together with the drawing, per-frame physics and packet-update logic that works on them. Every
 * method reads its numbers from the static constants table by position, so cinitclone, which fills
 * it through _cinitclone, must run before any other member is used. Static helpers such as
 * findUnitIndex, collectUnitsOfType, clearDeadUnits and scrollTo work on the instance returned by
 * getInstance(), not on a receiver. Movement comes from two places: queueMove appends points to
 * effects, and scrollTo pushes positions through Commands. updateStep applies falling, landing and
 * death on each tick.
 */
package app;

import app.main.GameCanvas;

// Controller của nhân vật chính.
public class Player extends EventList {

    public int targetY;
    public int animFrame2;
    public boolean removed;
    public boolean isLocal;
    public int threat;
    public int ribbonY;
    public int slotIndex;
    public int actionTimer;
    private int cursorX;
    public int facing;
    /**
     * Positional lookup table filled once by _cinitclone and read as constants[i]: constants[0] is
     * 1, constants[1] is 0 and constants[53] is -1. Reading it before it is filled throws
     * NullPointerException.
     */
    private static int[] constants;
    public boolean canAttack;
    public boolean attackReady;
    public Unit[] slots;
    private int cursorY;
    public int counter;
    public boolean attacking2;
    public short helmetId;
    private Animation3 spriteSheet;
    public static int counterS;
    /**
     * Chooses the layer in getCurrentLayerTiles: 0 selects currentAction.parts and any other value
     * selects currentAction.boxes. attachMap sets it from its index argument.
     */
    private int blinkTimer;
    public Animation3 spotAnimation;
    public static boolean debugMode;
    private int hitOffsetY;
    public int targetX;
    public int animState;
    public int ammo2;
    private Animation3 highlightTile;
    private int animStep;
    /**
     * Compared against table values. queueMove and resetState2 set it to 6, and updateStep sets 5
     * on death. drawHealthBar shows an empty bar in states 5 and 14, and isInView rejects state
     * 15.
     */
    public int state;
    public short armFrame;
    /**
     * Time of the last syncPath pass; syncPath does its work only once more than 500 ms have
     * passed since this time.
     */
    private long lastMoveTime2;
    public int posX;
    /**
     * Written by scrollTo once all its position sends are done.
     */
    private long lastMoveTime3;
    private int landCounter;
    public int health;
    public boolean isHidden;
    public boolean autoRoute;
    private Animation3 collisionBox;
    public int maxHealth;
    private int hungerTimer;
    public SyncVector enemies;
    /**
     * Queue of Point3D move targets. queueMove appends (x, y, kind) and reads the last element to
     * choose the kind of a horizontal step.
     */
    public SyncVector effects;
    private int lastUsedSlot;
    public TimedEffect movement;
    public int animTimer;
    private int hitShakeTimer;
    public AnimationData currentAction;  // dữ liệu animation hiện tại
    public TimedEffect engine;
    private int blinkPhase;
    /**
     * Added to posY on each updateStep. While it is below 20 it grows by 1 on even frames, so a
     * fall speeds up to at most 20 px per step.
     */
    public int verticalSpeed;
    public Unit[] units;
    private int fallTicks;
    private int attackDelay;
    private int bonusTimer;
    public int posY;
    private int effectY;

    // Bảng hằng số dùng chung trong lớp.
    public static void _cinitclone() {
        // The length must equal the number of assignments below, 327. Adding an entry without
        // growing the array throws ArrayIndexOutOfBoundsException, and inserting one shifts every
        // later index that the methods read.
        constants = new int[327];
        int ti = 0;
        constants[ti++] = 1;
        constants[ti++] = 0;
        constants[ti++] = 20;
        constants[ti++] = 70;
        constants[ti++] = 30;
        constants[ti++] = 3;
        constants[ti++] = 5;
        constants[ti++] = 4;
        constants[ti++] = -10;
        constants[ti++] = 2;
        constants[ti++] = 32;
        constants[ti++] = -7;
        constants[ti++] = 7;
        constants[ti++] = -11;
        constants[ti++] = 15;
        constants[ti++] = -9;
        constants[ti++] = 45;
        constants[ti++] = 33;
        constants[ti++] = 16;
        constants[ti++] = 46;
        constants[ti++] = 11;
        constants[ti++] = -12;
        constants[ti++] = 49;
        constants[ti++] = 9;
        constants[ti++] = -13;
        constants[ti++] = 47;
        constants[ti++] = 34;
        constants[ti++] = -8;
        constants[ti++] = 17;
        constants[ti++] = 6;
        constants[ti++] = 36;
        constants[ti++] = -5;
        constants[ti++] = 21;
        constants[ti++] = 8;
        constants[ti++] = 26;
        constants[ti++] = 25;
        constants[ti++] = 10;
        constants[ti++] = 12;
        constants[ti++] = 35;
        constants[ti++] = -4;
        constants[ti++] = 13;
        constants[ti++] = -14;
        constants[ti++] = 27;
        constants[ti++] = 31;
        constants[ti++] = 14;
        constants[ti++] = -15;
        constants[ti++] = 18;
        constants[ti++] = 19;
        constants[ti++] = 22;
        constants[ti++] = 23;
        constants[ti++] = 24;
        constants[ti++] = 28;
        constants[ti++] = 29;
        constants[ti++] = -1;
        constants[ti++] = -2;
        constants[ti++] = 250;
        constants[ti++] = -9999;
        constants[ti++] = 1715;
        constants[ti++] = 1737;
        constants[ti++] = 1714;
        constants[ti++] = 1738;
        // These byte casts leave the values unchanged because each fits in a byte; the char
        // literals further down are stored as their character codes.
        constants[ti++] = (byte) 41;
        constants[ti++] = (byte) 122;
        constants[ti++] = 50;
        constants[ti++] = (byte)-50;
        constants[ti++] = 60;
        constants[ti++] = 'M';
        constants[ti++] = 'I';
        constants[ti++] = 'B';
        constants[ti++] = 500;
        constants[ti++] = 443;
        constants[ti++] = 524;
        constants[ti++] = 100;
        constants[ti++] = 'C';
        constants[ti++] = 'H';
        constants[ti++] = 485;
        constants[ti++] = 64;
        constants[ti++] = 150;
        constants[ti++] = 40;
        constants[ti++] = 120;
        constants[ti++] = 116;
        constants[ti++] = 117;
        constants[ti++] = 118;
        constants[ti++] = -3;
        constants[ti++] = 8192;
        constants[ti++] = 38;
        constants[ti++] = 2048;
        constants[ti++] = 42;
        constants[ti++] = 523;
        constants[ti++] = 98;
        constants[ti++] = 99;
        constants[ti++] = 1366;
        constants[ti++] = 1367;
        constants[ti++] = 1368;
        constants[ti++] = 1369;
        constants[ti++] = 1370;
        // Masking -1 keeps the low 24 bits, giving 0xFFFFFF at index 96, which drawHealthBar uses
        // as the bar's background colour.
        constants[ti++] = -1 & 0x00ffffff;
        constants[ti++] = 2094;
        constants[ti++] = 2095;
        constants[ti++] = 2096;
        constants[ti++] = 2082;
        constants[ti++] = 2083;
        constants[ti++] = 2084;
        constants[ti++] = 2089;
        constants[ti++] = 2085;
        constants[ti++] = 2086;
        constants[ti++] = 2087;
        constants[ti++] = 2088;
        constants[ti++] = 420;
        constants[ti++] = 1635;
        constants[ti++] = 1636;
        constants[ti++] = 1637;
        constants[ti++] = 2029;
        constants[ti++] = 2030;
        constants[ti++] = 2031;
        constants[ti++] = 421;
        constants[ti++] = 1652;
        constants[ti++] = 1653;
        constants[ti++] = 1654;
        constants[ti++] = 2035;
        constants[ti++] = 2036;
        constants[ti++] = 2037;
        constants[ti++] = 422;
        constants[ti++] = 1655;
        constants[ti++] = 1656;
        constants[ti++] = 1657;
        constants[ti++] = 2032;
        constants[ti++] = 2033;
        constants[ti++] = 2034;
        constants[ti++] = 0x8B8B8B;
        constants[ti++] = 0x719563;
        constants[ti++] = 0x000080FF;
        constants[ti++] = 0x00FF0000;
        constants[ti++] = 1215;
        constants[ti++] = 1216;
        constants[ti++] = 1217;
        constants[ti++] = 1117;
        constants[ti++] = 1126;
        constants[ti++] = 0x59 ^ 3;
        constants[ti++] = 1118;
        constants[ti++] = 1122;
        constants[ti++] = 1121;
        constants[ti++] = 1124;
        constants[ti++] = 1123;
        constants[ti++] = 1240;
        constants[ti++] = 1241;
        constants[ti++] = 1116;
        constants[ti++] = 1800;
        constants[ti++] = 2063;
        constants[ti++] = 2064;
        constants[ti++] = 2068;
        constants[ti++] = 1040;
        constants[ti++] = 48;
        constants[ti++] = 1195;
        constants[ti++] = 1196;
        constants[ti++] = 1711;
        constants[ti++] = 1709;
        constants[ti++] = 1710;
        constants[ti++] = 2057;
        constants[ti++] = 2056;
        constants[ti++] = 2055;
        constants[ti++] = 2066;
        constants[ti++] = 2065;
        constants[ti++] = 2070;
        constants[ti++] = 2069;
        constants[ti++] = 2050;
        constants[ti++] = 2053;
        constants[ti++] = 2049;
        constants[ti++] = 2052;
        constants[ti++] = 2075;
        constants[ti++] = 2078;
        constants[ti++] = 2074;
        constants[ti++] = 2079;
        constants[ti++] = 2051;
        constants[ti++] = 2047;
        constants[ti++] = 2077;
        constants[ti++] = 2076;
        constants[ti++] = 2073;
        constants[ti++] = 2072;
        constants[ti++] = 1716;
        constants[ti++] = 1717;
        constants[ti++] = 1712;
        constants[ti++] = 1713;
        constants[ti++] = 2067;
        constants[ti++] = 2071;
        constants[ti++] = 290;
        constants[ti++] = 58;
        constants[ti++] = 86;
        constants[ti++] = 114;
        constants[ti++] = 123;
        constants[ti++] = 353;
        constants[ti++] = 379;
        constants[ti++] = 405;
        constants[ti++] = 484;
        constants[ti++] = 518;
        constants[ti++] = 544;
        constants[ti++] = 571;
        constants[ti++] = 810;
        constants[ti++] = 982;
        constants[ti++] = 1156;
        constants[ti++] = 1360;
        constants[ti++] = 1494;
        constants[ti++] = 1519;
        constants[ti++] = -6;
        constants[ti++] = 101;
        constants[ti++] = 137;
        constants[ti++] = 365;
        constants[ti++] = 391;
        constants[ti++] = 417;
        constants[ti++] = 472;
        constants[ti++] = 506;
        constants[ti++] = 531;
        constants[ti++] = 559;
        constants[ti++] = 798;
        constants[ti++] = 970;
        constants[ti++] = 1142;
        constants[ti++] = 1348;
        constants[ti++] = 1487;
        constants[ti++] = 1507;
        constants[ti++] = 1812;
        constants[ti++] = 1838;
        constants[ti++] = 1959;
        constants[ti++] = 1987;
        constants[ti++] = 2117;
        constants[ti++] = 2144;
        constants[ti++] = 2342;
        constants[ti++] = 2373;
        constants[ti++] = 2459;
        constants[ti++] = 97;
        constants[ti++] = 133;
        constants[ti++] = 369;
        constants[ti++] = 395;
        constants[ti++] = 468;
        constants[ti++] = 502;
        constants[ti++] = 540;
        constants[ti++] = 555;
        constants[ti++] = 794;
        constants[ti++] = 966;
        constants[ti++] = 1139;
        constants[ti++] = 1343;
        constants[ti++] = 1479;
        constants[ti++] = 1502;
        constants[ti++] = 1808;
        constants[ti++] = 1834;
        constants[ti++] = 1955;
        constants[ti++] = 1983;
        constants[ti++] = 2135;
        constants[ti++] = 2337;
        constants[ti++] = 2363;
        constants[ti++] = 2456;
        constants[ti++] = 147;
        constants[ti++] = 427;
        constants[ti++] = 430;
        constants[ti++] = 433;
        constants[ti++] = 436;
        constants[ti++] = 439;
        constants[ti++] = 442;
        constants[ti++] = 148;
        constants[ti++] = 1235;
        constants[ti++] = 1237;
        constants[ti++] = 1255;
        constants[ti++] = 1257;
        constants[ti++] = 1309;
        constants[ti++] = 1311;
        constants[ti++] = 1315;
        constants[ti++] = 1313;
        constants[ti++] = 1416;
        constants[ti++] = 1418;
        constants[ti++] = 1422;
        constants[ti++] = 1424;
        constants[ti++] = 1441;
        constants[ti++] = 1439;
        constants[ti++] = 1447;
        constants[ti++] = 1445;
        constants[ti++] = 1585;
        constants[ti++] = 1589;
        constants[ti++] = 1587;
        constants[ti++] = 1595;
        constants[ti++] = 1597;
        constants[ti++] = 1604;
        constants[ti++] = 1978;
        constants[ti++] = 2006;
        constants[ti++] = 2129;
        constants[ti++] = 2156;
        constants[ti++] = 2451;
        constants[ti++] = 2519;
        constants[ti++] = 2521;
        constants[ti++] = 2523;
        constants[ti++] = 2525;
        constants[ti++] = 2526;
        constants[ti++] = 425;
        constants[ti++] = 1687;
        constants[ti++] = 1688;
        constants[ti++] = 1689;
        constants[ti++] = 1690;
        constants[ti++] = 1691;
        constants[ti++] = 426;
        constants[ti++] = 1682;
        constants[ti++] = 1683;
        constants[ti++] = 1684;
        constants[ti++] = 1685;
        constants[ti++] = 1686;
        constants[ti++] = 1677;
        constants[ti++] = 1678;
        constants[ti++] = 1679;
        constants[ti++] = 1680;
        constants[ti++] = 1681;
        constants[ti++] = 111;
        constants[ti++] = 96;
        constants[ti++] = 167;
        constants[ti++] = 166;
        constants[ti++] = 202;
        constants[ti++] = 80;
        constants[ti++] = 104;
        constants[ti++] = 0x400;
        constants[ti++] = 0x200;
        constants[ti++] = 53;
        constants[ti++] = 115;
        constants[ti++] = 85;
        constants[ti++] = 139;
        constants[ti++] = 91;
        constants[ti++] = 144;
        constants[ti++] = 43;
        constants[ti++] = 4000;
        constants[ti++] = 1500;
        constants[ti++] = 600;
        constants[ti++] = 200;
        // Runs only after the whole table is filled, so every slot is already set when it is
        // called.
        loadData();
    }

    /** Trả về chỉ số trong {@code units} của đơn vị thuộc nhóm {@code group}, hoặc -1 nếu không có. */
    public static  int findUnitIndex(int group) {
        // Scans from index 0 and returns the first match, so when several units share a group the
        // lowest index wins.
        Unit[] unit = getInstance().units;
        for (int i = constants[1]; i < unit.length; i++) {
            if (unit[i] != null && unit[i].info.group == group) {
                return i;
            }
        }
        return constants[53];
    }

    public static void cinitclone() {
        // The registration call comes before the table is filled, and both run again each time
        // cinitclone is called.
        NHQuyet.regClass(129);
        _cinitclone();
    }
    public final void attachMap(AnimationData mapAnimationData, int index) {
        // Binds a new animation and zeroes the per-animation counters. index goes into blinkTimer,
        // which later selects parts (0) or boxes (non-zero).
        currentAction = mapAnimationData;
        blinkTimer = index;
        animStep = constants[1];
        int value = constants[1];
        hitShakeTimer = hitOffsetY = hungerTimer = bonusTimer = lastUsedSlot = effectY = attackDelay = landCounter = blinkPhase = value;
        // Clears the three cached animations so none from the previous binding stays attached.
        collisionBox = null;
        spriteSheet = null;
        highlightTile = null;
    }
    public static void clearDeadUnits() {
        // Sets spot animation 21 (constants[32]) and drops the animator before the sweep.
        getInstance().setSpotAnimation(constants[32]);
        getInstance().animator = null;
        // Nulls every entry in the singleton's units whose info.kind is 25, 23 or 24
        // (constants[35], [49] and [50]), leaving other entries alone; MapUnit.resetPaths() runs
        // after the sweep.
        for (int i = constants[1]; i < getInstance().units.length; i++) {
            if (getInstance().units[i] != null
                    && (getInstance().units[i].info.kind == constants[35]
                    || getInstance().units[i].info.kind == constants[49]
                    || getInstance().units[i].info.kind == constants[50])) {
                getInstance().units[i] = null;
            }
        }
        MapUnit.resetPaths();
    }
    private void resetState2() {
        // Returns the player to state 6 with facing, vertical speed, animation timer and fall
        // ticks at zero; queueMove also leaves state 6 after queueing a point.
        this.state      = constants[29];
        this.facing        = constants[1];
        this.verticalSpeed  = constants[1];
        this.animTimer     = fallTicks = constants[1];
    }
    public final void drawUnit(ScaledGraphics g, int x, int y) {
        // When getFrameSet returns a non-null set it must hold at least four frames, because
        // indices 0 to 3 are read.
        int[] fs = this.getFrameSet();
        if (fs != null) {
            // Cycles over 13 frames (constants[40]). For c from 10 to 12 it draws fs[0] at (x, y);
            // from 7 to 9 it draws fs[1] 2 px lower; from 4 to 6 it draws fs[2] 2 px left and 1 px
            // lower; from 0 to 3 it draws fs[3] 2 px left. Every branch passes anchor
            // constants[17], which is 33.
            int c = GameCanvas.frameCounter % constants[40];
            if (c > constants[23]) {
                ImageCache.draw(g, fs[constants[1]], x, y, 0, constants[17]);
            } else if (c > constants[29]) {
                ImageCache.draw(g, fs[constants[0]], x, y + constants[9], 0, constants[17]);
            } else if (c > constants[5]) {
                ImageCache.draw(g, fs[constants[9]], x - constants[9], y + constants[0], 0, constants[17]);
            } else {
                ImageCache.draw(g, fs[constants[5]], x - constants[9], y, 0, constants[17]);
            }
        }
    }
    public final void drawHealthBar(ScaledGraphics g, int x, int y) {
        // Scales health to a 26 px bar: health 50 of maxHealth 200 gives 50*26/200 = 6 px.
        // maxHealth must be non-zero, or the division throws ArithmeticException.
        int w = this.health * constants[34] / this.maxHealth;
        // Outside states 5 and 14 the bar shows at least 2 px, so health 1 of 200, which computes
        // to 0, is drawn as 2. In states 5 and 14 the bar is empty.
        if (this.state != constants[6] && this.state != constants[44] && w < constants[9]) {
            w = constants[9];
        } else if (this.state == constants[6] || this.state == constants[44]) {
            w = constants[1];
        }
        // Health above maxHealth computes to more than 26 px and is drawn as an empty bar rather
        // than spilling past the frame.
        if (w > constants[34]) {
            w = constants[1];
        }
        // Paints a white background, then the filled part in the colour returned by
        // getAttackDelay(), then a black outline, all 4 px high.
        g.setColor(constants[96]);
        g.fillRect(x, y, constants[34], constants[7]);
        g.setColor(this.getAttackDelay());
        g.fillRect(x, y, w, constants[7]);
        g.setColor(constants[1]);
        g.drawRect(x, y, constants[34], constants[7]);
    }

    public final void applyUnitUpdate(Packet packet) {
        // Reads the stream in a fixed order: stats, two shorts, the slot index, then the new unit
        // type. The sender must write the fields in the same order.
        try {
            this.readPlayerStats(packet);
            // These two shorts are written to the getInstance() singleton, whereas the slot move
            // below works on this object.
            Player.getInstance().pendingHeal    = packet.input.readShort();
            Player.getInstance().animFrame2 = packet.input.readShort();
            int idx1 = packet.input.readUnsignedByte();
            // Moves the unit from slots into units at the type index read from the packet and
            // marks it status 3. An empty slot or an out-of-range index throws and is caught
            // below.
            Unit i1 = this.slots[idx1];
            i1.status = constants[5];
            this.slots[idx1] = null;
            i1.type = packet.input.readUnsignedByte();
            this.units[i1.type] = i1;
            // Emptying slot 4 clears attacking2, canAttack and attackReady together, since
            // constants[1] != 0 is false.
            if (idx1 == constants[7]) {
                this.attacking2 = this.canAttack = this.attackReady = constants[1] != 0;
            }
            World.refreshFlag = constants[1] != 0;
            World.getViewport().refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   
    /**
     * Negating Integer.MIN_VALUE overflows back to itself, so that one input comes back negative.
     */
    private static int absValue(int i) {
        return i > 0 ? i : -i;
    }

    private int getUnitSpriteId() {
        // Maps armFrame to a sprite id: armFrame 4 gives constants[186], which is 58, and armFrame
        // 157 gives constants[202], which is 1519. Value 0 and every unlisted value return 26.
        switch (this.armFrame) {
            case 0: return constants[34];
            case 4: return constants[186];
            case 6: return constants[187];
            case 8: return constants[188];
            case 9: return constants[189];
            case 17: return constants[190];
            case 19: return constants[191];
            case 21: return constants[192];
            case 30: return constants[193];
            case 33: return constants[194];
            case 35: return constants[195];
            case 37: return constants[196];
            case 39: return constants[197];
            case 43: return constants[198];
            case 95: return constants[199];
            case 142: return constants[200]; 
            case 155: return constants[201];
            case 157: return constants[202];
        }
        return constants[34];
    }


    private void updateStep() {
        // One physics tick: move by verticalSpeed, then add 1 to the speed on every second frame
        // until it reaches 20.
        this.posY += this.verticalSpeed;
        if (this.verticalSpeed < constants[2] && GameCanvas.frameCounter % constants[9] == 0) {
            this.verticalSpeed += constants[0];
        }
        // Animation state 7 is set before the checks, so it also holds on ticks where the player
        // lands or dies.
        this.animState = constants[12];
        // The map-bottom check comes before any tile lookup, so a position past the map never
        // reaches isTileFlagged; health drops to 0 and state becomes 5.
        if (this.posY >= TileMap.mapHeightPx) {
            this.health = constants[1];
            this.state = constants[6];
            return;
        } else if (TileMap.isTileFlagged(this.posX, this.posY, constants[9])) {
            resetTimers();
            this.facing = verticalSpeed = constants[1];
            animTimer = fallTicks = constants[1];
            this.posY = TileMap.snapToTileY(this.posY);
            return;
        } else if (TileMap.isTileFlagged(this.posX, this.posY, constants[86])) {
            this.health = constants[1];
            this.state = constants[6];
            return;
        }
    }

    // Đi từng bước 50px theo trục x tới (toX2, toY2), gửi vị trí sau mỗi bước; -1 giữ nguyên toạ độ hiện tại.
    public static boolean scrollTo(int toX2, int toY2) {
        Player player2 = getInstance();
        if (toX2 == constants[53]) {
            toX2 = player2.posX;
        }
        if (toY2 == constants[53]) {
            toY2 = player2.posY;
        }
        // When the player is already at the target it returns false and sends nothing; only an
        // actual move returns true.
        if (toX2 == player2.posX && toY2 == player2.posY) {
            return constants[1] != 0;
        }
        int step = constants[1];
        int toX = player2.posX;
        int toY = toY2;
        // True when the target lies at a larger x, so each step adds 50; otherwise each step
        // subtracts 50.
        boolean rightToLeft = toX2 > toX;
        // If the tile 12 px above the target has flag 64, the intermediate steps use
        // snapToTileX(toY2) - 24 as their base y. The final send still uses toY2.
        if (TileMap.isTileFlagged(toX2, toY2 - constants[37], constants[76])) {
            toY = TileMap.snapToTileX(toY2) - constants[50];
        }
        // Example: moving from posX 100 to 260 sends x 150, 200 and 250. The next step reaches
        // 300, passes 260 and ends the loop, and the exact target is sent afterwards. Each step
        // takes its y from findFreeYAbove.
        while (true) {
            if (rightToLeft) {
                toX += 50;
                if (toX >= toX2) {
                    break;
                }
            } else {
                toX -= 50;
                if (toX <= toX2) {
                    break;
                }
            }
            int fixY = TileMap.findFreeYAbove(toX, toY);
            Commands.getInstance().sendPositionIfChanged(toX, fixY);
            step++;
            // After 50 steps, each further step sleeps 200 ms on the calling thread, so a long
            // move blocks that thread.
            if (step > constants[63]) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
        Commands.getInstance().sendPositionIfChanged(toX2, toY2);
        // Position, target and lastMoveTime3 change only after every send, so posX still holds the
        // starting x while the loop runs.
        player2.lastMoveTime3 = System.currentTimeMillis();
        player2.posX = player2.targetX = toX2;
        player2.posY = player2.targetY = toY2;
        return constants[0] != 0;
    }
    private Part[] getCurrentLayerTiles() {
        if (this.currentAction == null) {
            return null;
        }
        // Returns null when no animation is bound.
        return this.blinkTimer == constants[1] ? this.currentAction.parts : this.currentAction.boxes;
    }

    /**
     * Trả về danh sách các đơn vị thuộc nhóm (group) chỉ định. @param group
     * Nhóm cần lọc. @return danh sách đơn vị phù hợp nhóm.
     */
    public static SyncVector collectUnitsOfType(int group) {
        Unit[] unit = getInstance().units;
        // Builds a new vector on every call. It keeps the order of units and is empty, not null,
        // when no unit matches.
        SyncVector result = new SyncVector();
        for (int i = constants[1]; i < unit.length; i++) {
            Unit it = unit[i];
            if (it != null && it.info.group == group) {
                result.addElement(it);
            }
        }
        return result;
    }
    public final void queueMove(int toX, int toY) {
        // Kind codes: 1 when the target equals the current position, 2 for a horizontal move, and
        // 10 for a horizontal move whose last queued point sits on a flag-64 tile more than 8 px
        // into its tile. Moving up (dy < 0) gives 3 and moving down gives 4. Example: from (100,
        // 80) to (140, 80) gives kind 2.
        int kind = constants[1];
        int dx = toX - this.posX;
        int dy = toY - this.posY;
        if (dx == constants[1] && dy == constants[1]) {
            kind = constants[0];
        } else {
            if (dy == 0) {
                kind = constants[9];
                if (this.effects.size() > 0) {
                    Point3D last = null;
                    try {
                        // An element that is not a Point3D throws ClassCastException, which is
                        // swallowed; last stays null and kind stays 2.
                        last = (Point3D) this.effects.lastElement();
                    } catch (Exception ex) {
                    }
                    if (last != null && TileMap.isTileFlagged(last.x, last.y, constants[76])) {
                        if (last.y % TileMap.tileSize > constants[33]) {
                            kind = constants[36];
                        }
                    }
                }
            } else if (dy != 0) {
                if (dy < 0) {
                    kind = constants[5];
                }
                if (dy > 0) {
                    kind = constants[7];
                }
            }
        }
        // posX + dx equals toX, so the queued point is the target itself, stored with its kind;
        // state becomes 6 afterwards.
        int x = this.posX + dx;
        int y = this.posY + dy;
        this.effects.addElement(new Point3D(x, y, kind));
        this.state = constants[29];
    }
    public final void syncPath() {
        // Limits the method to one pass per 500 ms. Calls inside that window do nothing and leave
        // lastMoveTime2 unchanged.
        if (System.currentTimeMillis() - this.lastMoveTime2 > 500L) {
            // When engine is set and movement's spec kind is not 1, movement takes engine's value
            // and its id is sent. movement must be non-null here because its spec is read first.
            if (this.engine != null && this.movement.spec.kind != constants[0]) {
                if (this.engine != null) {
                    this.movement = this.engine;
                    Commands.getInstance().sendShortA(this.movement.spec.id);
                }
            }
            // With autoRoute on, engine is copied to movement and its id is sent, so one pass can
            // send the id twice. With autoRoute off and World.pausedState not 1, the current
            // movement is saved into engine instead.
            if (this.autoRoute) {
                if (this.engine != null) {
                    this.movement = this.engine;
                    Commands.getInstance().sendShortA(this.movement.spec.id);
                }
            } else {
                if (World.pausedState != constants[0]) {
                    this.engine = this.movement;
                }
            }
            this.lastMoveTime2 = System.currentTimeMillis();
        }
    }

    public static boolean isInView(Player player) {
        // The visible area runs screenWidth wide from viewX and from viewY + 10 down to viewY +
        // viewHeight, with inclusive bounds; a player in state 15 or hidden is never in view.
        int minX = World.viewX;
        int maxX = World.viewX + GameCanvas.screenWidth;
        int minY = World.viewY + constants[36];
        int maxY = World.viewY + World.viewHeight;
        return player.state != constants[14] && !player.isHidden
                && minX <= player.posX && player.posX <= maxX && minY <= player.posY && player.posY <= maxY
                ? constants[0] != 0 : constants[1] != 0;
    }
}
