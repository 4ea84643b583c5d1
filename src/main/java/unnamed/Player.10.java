package unnamed;

import main.Game;

public class Player extends HandlerList {

    public int syncedY;
    public int baseValue;
    public int secondaryStat;
    public boolean isReady;
    public boolean isVisible;
    public int level;
    public int exp;
    public int money;
    public int job;
    private int animFrame;
    public int jump;
    // Shared integer table, filled by _cinitclone()
    private static int[] constants;
    public boolean field_switched;
    public boolean field_poisoned;
    public ClientSprite[] field_units;
    private int idleCounter;
    public int mapId;
    public boolean field_attack_blocked;
    public short skinId;
    private MapEntity previousEntity;
    public static int activeCount;
    private int field_map_scale;
    public MapEntity targetEntity;
    public static boolean autoMode;
    private int field_map_width;
    public int syncedX;
    public int direction;
    public int offsetY;
    private MapEntity nextEntity;
    private int field_map_start;
    public int status;
    public short field_data;
    private long tick;
    public int field_pos_x;
    private long field_last_scan;
    private int field_speed_step2;
    public int hp;
    public boolean field_retreat_tick;
    public boolean moving;
    private MapEntity currentEntity;
    public int maxHp;
    private int field_map_height;
    public ItemList player_data;
    public ItemList moves;
    private int field_height;
    public Sprite field_selected_entry;
    public int speed;
    private int field_map_offset;
    public FrameSet field_map;
    public Sprite in_move;
    private int field_move_delay;
    public int field_move_step;
    public ClientSprite[] type_units;
    private int animStep;
    private int field_speed_step;
    private int field_width;
    public int field_pos_y;
    private int field_lag;

    /**
     * Scans type_units from slot 0 and returns the first slot whose sprite id matches, or -1 when
     * none does. Null slots are skipped. The table must already be filled by _cinitclone, or
     * reading it throws.
     */
    public static int findUnitIndex(int sprite) {
        ClientSprite[] f_units = Player.getInstance().type_units;
        for (int i = constants[1]; i < f_units.length; i++) {
            if (f_units[i] != null && f_units[i].info.sprite_id == sprite) {
                return i;
            }
        }
        return constants[53];
    }

    /**
     * One fall step. The y position grows by field_move_step, and the step grows by 1 on every
     * second tick until it reaches 20. Starting from 0, the step is 20 after about 40 ticks.
     */
    private void moveTo() {
        field_pos_y += field_move_step;
        if (field_move_step < constants[2] && Game.game_ticker % constants[9] == 0) {
            field_move_step += constants[0];
        }
        direction = constants[12];
        // Falling past the bottom limit kills the unit (hp 0, status 5). This is checked before
        // any tile lookup.
        if (field_pos_y >= TileMap.pixelWidth) {
            hp = constants[1];
            status = constants[6];
            return;
        }
        // Tile flag 2 stops the fall. Motion counters go back to 0 and y snaps to the tile grid.
        if (TileMap.hasTileFlag(field_pos_x, field_pos_y, constants[9])) {
            land();
            jump = field_move_step = constants[1];
            speed = animStep = constants[1];
            field_pos_y = TileMap.alignToTile(field_pos_y);
            return;
        }
        // Tile flag 2048 kills the unit the same way as falling out of bounds.
        if (TileMap.hasTileFlag(field_pos_x, field_pos_y, constants[86])) {
            hp = constants[1];
            status = constants[6];
        }
    }

    /**
     * Runs at most once every 500 ms. The timestamp moves only when the body runs.
     * field_selected_entry must be non-null whenever in_move is set, since its spec is read.
     */
    public final void syncTimedMove() {
        if (System.currentTimeMillis() - this.tick > 500L) {
            if (in_move != null && field_selected_entry.spec.priority != constants[0] && in_move != null) {
                field_selected_entry = in_move;
                PacketSender.getInstance().sendShortA(field_selected_entry.spec.id);
            }

            if (moving) {
                if (null != in_move) {
                    field_selected_entry = in_move;
                    PacketSender.getInstance().sendShortA(field_selected_entry.spec.id);
                }
            } else if (GameState.currentState != constants[0]) {
                in_move = field_selected_entry;
            }

            this.tick = System.currentTimeMillis();
        }

    }

    /**
     * Queues one waypoint with a kind code: 1 for the current spot, 2 for horizontal, 3 for up, 4
     * for down. The initial 0 is always replaced. Queuing sets status to 6.
     */
    public final void queueMove(int pos_x, int pos_y) {
        int info = constants[1];
        int dx = pos_x - this.field_pos_x;
        int dy = pos_y - this.field_pos_y;
        //點到人物所站位置
        if (dx == 0 && dy == 0) {
            info = constants[0];
        } else if (dy == 0) {
            info = constants[9];
            if (this.moves.size() > 0) {
                MovePoint last = null;
                // An exception from lastElement is swallowed and leaves last null, so the special
                // case is skipped.
                try {
                    last = (MovePoint) this.moves.lastElement();
                } catch (Exception e) {
                }
                // A horizontal move becomes kind 10 when the last queued point is on a flag-64
                // tile and more than 8 px down into that tile.
                if (last != null && (TileMap.hasTileFlag(last.pos_x, last.pos_y, constants[76])) && last.pos_y % TileMap.tileSize > constants[33]) {
                    info = constants[36];
                }
            }
        } else if (dy != 0) {
            if (dy < 0) {
                info = constants[5];
            }
            if (dy > 0) {
                info = constants[7];
            }
        }
        pos_x = this.field_pos_x + dx;
        pos_y = this.field_pos_y + dy;
        this.moves.addElement(new MovePoint(pos_x, pos_y, info));
        this.status = constants[29];
    }

    /**
     * Returns null without a map. Scale 0 uses the tile layers; any other scale uses the back
     * layers.
     */
    private TileLayer[] getLayers() {
        if (null == field_map) {
            return null;
        }
        if (this.field_map_scale == 0) {
            return field_map.field_tile_layers;
        } else {
            return field_map.field_backLayers;
        }
    }

    /**
     * Sets action 21, drops the target, then empties every unit slot whose kind is 25, 23 or 24
     * before resetting the unit sprites.
     */
    public static void clearSelection() {
        Player.getInstance().setAction(constants[32]);
        Player.getInstance().selectedTarget = null;
        for (int i = constants[1]; i < Player.getInstance().type_units.length; i++) {
            if (Player.getInstance().type_units[i] != null) {
                if (Player.getInstance().type_units[i].info.kind == constants[35] || Player.getInstance().type_units[i].info.kind == constants[49] || Player.getInstance().type_units[i].info.kind == constants[50]) {
                    Player.getInstance().type_units[i] = null;
                }
            }
        }

        UnitSprite.resetAll();
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart in int, so it comes back unchanged and
     * negative.
     */
    private static int abs(int d) {
        return d > 0 ? d : -d;
    }

    /**
     * Same counter reset as landing, but it also sets status 6.
     */
    private void resetState2() {
        status = constants[29];
        jump = constants[1];
        field_move_step = constants[1];
        speed = animStep = constants[1];
    }

    /**
     * The scale chosen here decides which layer set getLayers returns. Every scroll and size
     * counter is zeroed, and the three cached entities are dropped, so nothing from the previous
     * map carries over.
     */
    public final void setMapData(FrameSet mapData, int scale) {
        field_map = mapData;
        field_map_scale = scale;
        this.field_map_start = constants[1];
        int value = constants[1];
        field_map_offset = value;
        field_map_width = value;
        field_map_height = value;
        field_width = value;
        field_height = value;
        field_lag = value;
        field_speed_step = value;
        field_speed_step2 = value;
        field_move_delay = value;
        currentEntity = null;
        previousEntity = null;
        nextEntity = null;
    }

    // Walks the player to the target in 50-pixel steps, sending each intermediate position
    public static boolean moveCameraTo(int pos_x, int pos_y) {
        Player player = Player.getInstance();
        if (pos_x == constants[53]) {
            pos_x = player.field_pos_x;
        }
        if (pos_y == constants[53]) {
            pos_y = player.field_pos_y;
        }
        if (pos_x == player.field_pos_x && pos_y == player.field_pos_y) {
            return constants[1] != 0;
        }
        int i = constants[1];
        int tempX = player.field_pos_x;
        int tempY = pos_y;

        // When the tile 12 px above the target has flag 64, intermediate steps use the snapped
        // tile y minus 24 instead of the target y.
        if (TileMap.hasTileFlag(pos_x, pos_y - constants[37], constants[76])) {
            tempY = TileMap.snapToTile(pos_y) - constants[50];
        }
        // Example: from x=100 to x=260, it sends 150, 200 and 250, then the final (260, pos_y).
        // When the x values are equal, the second loop ends at once and only the final packet is
        // sent.
        if (pos_x > tempX) {
            while ((tempX += 50) < pos_x) {
                int safeY = TileMap.findSafeY(tempX, tempY);
                PacketSender.getInstance().sendPosition(tempX, safeY);
                i++;
                // After 50 packets, each further step sleeps 200 ms on the calling thread. An
                // interrupt is only printed, and stepping continues.
                if (i > constants[63]) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            while ((tempX -= 50) > pos_x) {
                int safeY = TileMap.findSafeY(tempX, tempY);
                PacketSender.getInstance().sendPosition(tempX, safeY);
                i++;
                if (i > constants[63]) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The last packet uses the exact target y, not the stepping y. Synced and local positions
        // are set afterwards to the same point.
        PacketSender.getInstance().sendPosition(pos_x, pos_y);
        player.field_last_scan = System.currentTimeMillis();
        player.syncedX = pos_x;
        player.field_pos_x = pos_x;
        player.syncedY = pos_y;
        player.field_pos_y = pos_y;
        return constants[0] != 0;
    }

    /**
     * Returns a new list on every call, holding non-null units with the given sprite id in slot
     * order.
     */
    public static ItemList getUnitsByType(int type) {
        ClientSprite[] f_units = Player.getInstance().type_units;
        ItemList tempVector = new ItemList();
        for (int i = constants[1]; i < f_units.length; i++) {
            ClientSprite entry;
            if ((entry = f_units[i]) == null || entry.info.sprite_id != type) {
                continue;
            }
            tempVector.addElement(entry);
        }
        return tempVector;
    }

    /**
     * Maps known field_data codes to fixed indices, for example 4 gives 58. Code 0 and any
     * unlisted code both give 26.
     */
    private int getStateIndex() {
        switch (this.field_data) {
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
        }
        return constants[34];
    }

    /**
     * Must run before any method that reads constants. Entry 1 is 0x14 & ~0x14, which is 0. Entry
     * 96 is 0xFFFFFF and entry 138 is 0x5A.
     */
    public static void _cinitclone() {
        (constants = new int[327])[0] = 1;
        constants[1] = 0x14 & (0x14 ^ -1);
        constants[2] = 20;
        constants[3] = 70;
        constants[4] = 30;
        constants[5] = 3;
        constants[6] = 5;
        constants[7] = 4;
        constants[8] = -10;
        constants[9] = 2;
        constants[10] = 32;
        constants[11] = -7;
        constants[12] = 7;
        constants[13] = -11;
        constants[14] = 15;
        constants[15] = -9;
        constants[16] = 45;
        constants[17] = 33;
        constants[18] = 16;
        constants[19] = 46;
        constants[20] = 11;
        constants[21] = -12;
        constants[22] = 49;
        constants[23] = 9;
        constants[24] = -13;
        constants[25] = 47;
        constants[26] = 34;
        constants[27] = -8;
        constants[28] = 17;
        constants[29] = 6;
        constants[30] = 36;
        constants[31] = -5;
        constants[32] = 21;
        constants[33] = 8;
        constants[34] = 26;
        constants[35] = 25;
        constants[36] = 10;
        constants[37] = 12;
        constants[38] = 35;
        constants[39] = -4;
        constants[40] = 13;
        constants[41] = -14;
        constants[42] = 27;
        constants[43] = 31;
        constants[44] = 14;
        constants[45] = -15;
        constants[46] = 18;
        constants[47] = 19;
        constants[48] = 22;
        constants[49] = 23;
        constants[50] = 24;
        constants[51] = 28;
        constants[52] = 29;
        constants[53] = -1;
        constants[54] = -2;
        constants[55] = 250;
        constants[56] = -9999;
        constants[57] = 1715;
        constants[58] = 1737;
        constants[59] = 1714;
        constants[60] = 1738;
        constants[61] = 41;
        constants[62] = 122;
        constants[63] = 50;
        constants[64] = -50;
        constants[65] = 60;
        constants[66] = 77;
        constants[67] = 73;
        constants[68] = 66;
        constants[69] = 500;
        constants[70] = 443;
        constants[71] = 524;
        constants[72] = 100;
        constants[73] = 67;
        constants[74] = 72;
        constants[75] = 485;
        constants[76] = 64;
        constants[77] = 150;
        constants[78] = 40;
        constants[79] = 120;
        constants[80] = 116;
        constants[81] = 117;
        constants[82] = 118;
        constants[83] = -3;
        constants[84] = 8192;
        constants[85] = 38;
        constants[86] = 2048;
        constants[87] = 42;
        constants[88] = 523;
        constants[89] = 98;
        constants[90] = 99;
        constants[91] = 1366;
        constants[92] = 1367;
        constants[93] = 1368;
        constants[94] = 1369;
        constants[95] = 1370;
        constants[96] = -1 & 0xffffff;
        constants[97] = 2094;
        constants[98] = 2095;
        constants[99] = 2096;
        constants[100] = 2082;
        constants[101] = 2083;
        constants[102] = 2084;
        constants[103] = 2089;
        constants[104] = 2085;
        constants[105] = 2086;
        constants[106] = 2087;
        constants[107] = 2088;
        constants[108] = 420;
        constants[109] = 1635;
        constants[110] = 1636;
        constants[111] = 1637;
        constants[112] = 2029;
        constants[113] = 2030;
        constants[114] = 2031;
        constants[115] = 421;
        constants[116] = 1652;
        constants[117] = 1653;
        constants[118] = 1654;
        constants[119] = 2035;
        constants[120] = 2036;
        constants[121] = 2037;
        constants[122] = 422;
        constants[123] = 1655;
        constants[124] = 1656;
        constants[125] = 1657;
        constants[126] = 2032;
        constants[127] = 2033;
        constants[128] = 2034;
        constants[129] = 9145227;
        constants[130] = 7443811;
        constants[131] = 33023;
        constants[132] = 16711680;
        constants[133] = 1215;
        constants[134] = 1216;
        constants[135] = 1217;
        constants[136] = 1117;
        constants[137] = 1126;
        constants[138] = 0x59 ^ 3;
        constants[139] = 1118;
        constants[140] = 1122;
        constants[141] = 1121;
        constants[142] = 1124;
        constants[143] = 1123;
        constants[144] = 1240;
        constants[145] = 1241;
        constants[146] = 1116;
        constants[147] = 1800;
        constants[148] = 2063;
        constants[149] = 2064;
        constants[150] = 2068;
        constants[151] = 1040;
        constants[152] = 48;
        constants[153] = 1195;
        constants[154] = 1196;
        constants[155] = 1711;
        constants[156] = 1709;
        constants[157] = 1710;
        constants[158] = 2057;
        constants[159] = 2056;
        constants[160] = 2055;
        constants[161] = 2066;
        constants[162] = 2065;
        constants[163] = 2070;
        constants[164] = 2069;
        constants[165] = 2050;
        constants[166] = 2053;
        constants[167] = 2049;
        constants[168] = 2052;
        constants[169] = 2075;
        constants[170] = 2078;
        constants[171] = 2074;
        constants[172] = 2079;
        constants[173] = 2051;
        constants[174] = 2047;
        constants[175] = 2077;
        constants[176] = 2076;
        constants[177] = 2073;
        constants[178] = 2072;
        constants[179] = 1716;
        constants[180] = 1717;
        constants[181] = 1712;
        constants[182] = 1713;
        constants[183] = 2067;
        constants[184] = 2071;
        constants[185] = 290;
        constants[186] = 58;
        constants[187] = 86;
        constants[188] = 114;
        constants[189] = 123;
        constants[190] = 353;
        constants[191] = 379;
        constants[192] = 405;
        constants[193] = 484;
        constants[194] = 518;
        constants[195] = 544;
        constants[196] = 571;
        constants[197] = 810;
        constants[198] = 982;
        constants[199] = 1156;
        constants[200] = 1360;
        constants[201] = 1494;
        constants[202] = 1519;
        constants[203] = -6;
        constants[204] = 101;
        constants[205] = 137;
        constants[206] = 365;
        constants[207] = 391;
        constants[208] = 417;
        constants[209] = 472;
        constants[210] = 506;
        constants[211] = 531;
        constants[212] = 559;
        constants[213] = 798;
        constants[214] = 970;
        constants[215] = 1142;
        constants[216] = 1348;
        constants[217] = 1487;
        constants[218] = 1507;
        constants[219] = 1812;
        constants[220] = 1838;
        constants[221] = 1959;
        constants[222] = 1987;
        constants[223] = 2117;
        constants[224] = 2144;
        constants[225] = 2342;
        constants[226] = 2373;
        constants[227] = 2459;
        constants[228] = 97;
        constants[229] = 133;
        constants[230] = 369;
        constants[231] = 395;
        constants[232] = 468;
        constants[233] = 502;
        constants[234] = 540;
        constants[235] = 555;
        constants[236] = 794;
        constants[237] = 966;
        constants[238] = 1139;
        constants[239] = 1343;
        constants[240] = 1479;
        constants[241] = 1502;
        constants[242] = 1808;
        constants[243] = 1834;
        constants[244] = 1955;
        constants[245] = 1983;
        constants[246] = 2135;
        constants[247] = 2337;
        constants[248] = 2363;
        constants[249] = 2456;
        constants[250] = 147;
        constants[251] = 427;
        constants[252] = 430;
        constants[253] = 433;
        constants[254] = 436;
        constants[255] = 439;
        constants[256] = 442;
        constants[257] = 148;
        constants[258] = 1235;
        constants[259] = 1237;
        constants[260] = 1255;
        constants[261] = 1257;
        constants[262] = 1309;
        constants[263] = 1311;
        constants[264] = 1315;
        constants[265] = 1313;
        constants[266] = 1416;
        constants[267] = 1418;
        constants[268] = 1422;
        constants[269] = 1424;
        constants[270] = 1441;
        constants[271] = 1439;
        constants[272] = 1447;
        constants[273] = 1445;
        constants[274] = 1585;
        constants[275] = 1589;
        constants[276] = 1587;
        constants[277] = 1595;
        constants[278] = 1597;
        constants[279] = 1604;
        constants[280] = 1978;
        constants[281] = 2006;
        constants[282] = 2129;
        constants[283] = 2156;
        constants[284] = 2451;
        constants[285] = 2519;
        constants[286] = 2521;
        constants[287] = 2523;
        constants[288] = 2525;
        constants[289] = 2526;
        constants[290] = 425;
        constants[291] = 1687;
        constants[292] = 1688;
        constants[293] = 1689;
        constants[294] = 1690;
        constants[295] = 1691;
        constants[296] = 426;
        constants[297] = 1682;
        constants[298] = 1683;
        constants[299] = 1684;
        constants[300] = 1685;
        constants[301] = 1686;
        constants[302] = 1677;
        constants[303] = 1678;
        constants[304] = 1679;
        constants[305] = 1680;
        constants[306] = 1681;
        constants[307] = 111;
        constants[308] = 96;
        constants[309] = 167;
        constants[310] = 166;
        constants[311] = 202;
        constants[312] = 80;
        constants[313] = 104;
        constants[314] = 1024;
        constants[315] = 512;
        constants[316] = 53;
        constants[317] = 115;
        constants[318] = 85;
        constants[319] = 139;
        constants[320] = 91;
        constants[321] = 144;
        constants[322] = 43;
        constants[323] = 4000;
        constants[324] = 1500;
        constants[325] = 600;
        constants[326] = 200;
        // Runs only after every entry is set.
        initTables();
    }

    /**
     * Registration happens before the table is filled.
     */
    public static void cinitclone() {
        NHQuyet.regClass(129);
        _cinitclone();
    }

    /**
     * Moves a unit from field_units[slot] to type_units at a new slot and marks it state 3. Both
     * slots are unsigned bytes, 0 to 255. The stats go to the shared instance, not necessarily
     * this one.
     */
    public final void onUnitCreated(PacketBuffer data) {
        try {
            readPosition(data);
            Player.getInstance().primaryStat = data.reader.readShort();
            Player.getInstance().secondaryStat = data.reader.readShort();
            int slot = data.reader.readUnsignedByte();
            ClientSprite unit;
            (unit = field_units[slot]).state = constants[5];
            field_units[slot] = null;
            unit.slot = data.reader.readUnsignedByte();
            type_units[unit.slot] = unit;
            // Moving out of slot 4 also clears the attack-blocked, switched and poisoned flags.
            if (slot == constants[7]) {
                int cleared = constants[1];
                field_attack_blocked = cleared != 0;
                field_switched = cleared != 0;
                field_poisoned = cleared != 0;
            }
            GameState.field_resetUnitInfo = constants[1] != 0;
            GameState.getInstance().clearUnitInformation();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * A 13-tick cycle. Ticks 10 to 12 draw frame 0, 7 to 9 draw frame 1 shifted down 2, 4 to 6
     * draw frame 2 at x-2, y+1, and 0 to 3 draw frame 3 at x-2. The frame array needs at least 4
     * entries.
     */
    public final void drawUnitSprite(Canvas2 g, int x, int y) {
        int[] frames;
        if ((frames = this.getAnimationFrames()) != null) {
            int v1 = Game.game_ticker % constants[40];
            if (v1 > constants[23]) {
                SpriteCache.drawFrame(g, frames[constants[1]], x, y, constants[1], constants[17]);
            } else if (v1 > constants[29]) {
                SpriteCache.drawFrame(g, frames[constants[0]], x, y + constants[9], constants[1], constants[17]);
            } else if (v1 > constants[5]) {
                SpriteCache.drawFrame(g, frames[constants[9]], x - constants[9], y + constants[0], constants[1], constants[17]);
            } else {
                SpriteCache.drawFrame(g, frames[constants[5]], x - constants[9], y, constants[1], constants[17]);
            }
        }
    }

    /**
     * Draws a bar 26 by 4. maxHp must be non-zero. Example: hp 50 of 100 gives width 13.
     */
    public final void drawHealthBar(Canvas2 graphics, int x, int y) {
        int barWidth = this.hp * constants[34] / this.maxHp;
        // A living unit always shows at least 2 px. Status 5 or 14 shows an empty bar.
        if (this.status != constants[6] && this.status != constants[44] && barWidth < constants[9]) {
            barWidth = constants[9];
        } else if (this.status == constants[6] || this.status == constants[44]) {
            barWidth = constants[1];
        }

        // A width above 26 (hp above maxHp) is drawn as empty.
        if (barWidth > constants[34]) {
            barWidth = constants[1];
        }

        // White background, then the fill color, then a black outline on top.
        graphics.setColor(constants[96]);
        graphics.fillRect(x, y, constants[34], constants[7]);
        graphics.setColor(this.getSoundId());
        graphics.fillRect(x, y, barWidth, constants[7]);
        graphics.setColor(constants[1]);
        graphics.drawRect(x, y, constants[34], constants[7]);
    }

    /**
     * The bounds are inclusive, with the top edge 10 px below viewTop. Status 14 or a set retreat
     * flag always counts as out of view.
     */
    public static boolean isInView(Player unit) {
        int unitMinX = GameState.viewLeft;
        int unitMaxX = GameState.viewLeft + Game.viewportWidth;
        int unitMinY = GameState.viewTop + constants[36];
        int unitMaxY = GameState.viewTop + GameState.viewHeight;
        if ((unit.status != constants[14])
                && !unit.field_retreat_tick) {
            if (unitMinX <= unit.field_pos_x && unit.field_pos_x <= unitMaxX && unitMinY <= unit.field_pos_y && unit.field_pos_y <= unitMaxY) {
                return constants[0] != 0;
            }
            return constants[1] != 0;
        }
        return constants[1] != 0;
    }
}
