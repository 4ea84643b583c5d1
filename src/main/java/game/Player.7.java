/*
 * Models a character on the map and keeps, as statics, many client-wide flags. The static helpers
 * work on the current player returned by getInstance(): findMonsterInfo scans its equipment, and
 * getUsedSupply and findUnit scan its units array. draw stacks labels and icons upward from the
 * character's head, and each one adds its height to a running offset so the next one sits above
 * it. updateSelection rebuilds visibleTargets from the items, monsters, map units and players on
 * screen, then moves the selection to the entry after the current target, wrapping round to the
 * start. Every method indexes the private consts table, so it must be filled before any call;
 * resetStatics and clears both set it back to null.
 */
package game;

import app.main.GameCanvas;

public class Player extends RenderBase {
    public long spawnTime;
    public int level;
    public int hp;
    public int maxHp;
    /**
     * Player-controlled characters are drawn even when isHidden is set, and their name block
     * follows World.mode instead of selection.
     */
    public boolean isPlayerControlled;
    public int mp;
    /**
     * updateSelection assigns at most one of targetItem, targetMonster and targetPlayer at a time
     * and nulls the other two.
     */
    public MovingSprite targetItem;
    public int maxMp;
    /**
     * In draw, chooses fontBig over fontScore for the name.
     */
    public boolean highlighted;
    public int exp;
    private int moveStep;
    public int gold;
    public String title;
    public int typeId;
    /**
     * Lookup table read by every method here for loop starts, comparison values, offsets and
     * sprite ids; resetStatics and clears set it to null, after which any indexing throws
     * NullPointerException.
     */
    private static int[] consts;
    public boolean lifted;
    public static boolean paused;
    public boolean elevated;
    public static int[][][] frameTable;
    public short animFrame;
    /**
     * Compared in draw against consts[5], consts[7] and consts[9] to pick an icon left of the
     * title; any positive value also shifts the title right by consts[6].
     */
    public byte titleIcon;
    public static boolean showGrid;
    public byte weaponType;
    public boolean moving;
    public int waypoint;
    private static Player instance;
    public static boolean autoAttack;
    public static boolean autoPickup;
    /**
     * Lets draw show the name of a character that is neither player-controlled nor the current
     * player's targetPlayer.
     */
    private boolean showName;
    public static boolean showLevels;
    public static int tickCount;
    public static boolean showHealth;
    public static boolean showEffects;
    public Monster targetMonster;
    public static int shakeTimer;
    public static boolean mirrored;
    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean vibrate;
    public static int frameDelay;
    public static boolean inBattle;
    public static boolean inTown;
    public Route path;
    public Player leader;
    public int frameIndex;
    public static boolean inTrade;
    public static int selectedIndex;
    public static boolean chatOpen;
    public static int chatIndex;
    private static boolean initialized;
    public int state;
    public static boolean menuOpen;
    public static boolean mapOpen;
    public AnimationSet animation;
    public static int mapZoom;
    public static boolean autoMove;
    public int posX;
    public static int moveTarget;
    public static boolean waiting;
    /**
     * Hidden characters are skipped by draw unless player-controlled, and are never added to
     * visibleTargets by updateSelection.
     */
    public boolean isHidden;
    private static short lastKey;
    public static byte[] saveState;
    public static boolean loading;
    public static boolean loaded;
    public Player targetPlayer;
    public static boolean dirty;
    public static boolean needsRedraw;
    public static boolean teamMode;
    public static boolean pvpEnabled;
    public static boolean safeZone;
    public static boolean nightMode;
    public static int scrollX;
    public static int scrollY;
    public static boolean scrolling;
    public static boolean showLabels;
    public static boolean showDebug;
    public static boolean trading;
    public static WorldInfo worldInfo;
    public String displayName;
    public MoveAction activeMove;
    /**
     * In draw, the open ranges (0, consts[4]), (consts[4], consts[65]) and (consts[65],
     * consts[138]) each pick a notice icon; a value on a boundary shows none of them.
     */
    public byte noticeType;
    /**
     * draw prints the party label when this value is the negation of the current player's groupId,
     * and shows status icons only when it is zero or more.
     */
    public int groupId;
    public static boolean partyInvite;
    public static boolean guildInvite;
    public static boolean mirrorAttack;
    public static boolean blockInvites;
    /**
     * Scanned by getUsedSupply and findUnit; null slots are skipped.
     */
    public Unit2[] units;
    public static boolean blockTrade;
    /**
     * Cleared and refilled on every full updateSelection pass; its order decides which entry
     * counts as "next".
     */
    public ObjectList visibleTargets;
    public static boolean blockChat;
    public static boolean autoReply;
    /**
     * Zero or more makes draw show the consts[140] icon in place of the weapon-type icon.
     */
    public int followState;
    public MenuScreen activeMenu;
    /**
     * Starting height for the label stack in draw, before the fixed and elevated offsets are
     * added.
     */
    public int headOffset;
    public static boolean afk;
    public int energy;
    public static boolean idle;
    public int posY;
    /**
     * Set by updateSelection from consts[0] when a target is chosen and from consts[1] when the
     * visible list is empty.
     */
    public static boolean hasTarget;
    public static int lastTargetIndex;
    public MapUnit targetUnit;
    public int ammo;
    /**
     * Dead characters are dropped as targetPlayer at the start of updateSelection and never
     * collected as players.
     */
    public boolean isDead;

    // Searches the current player's equipment for the entry whose kind equals key.
    // Returns null if not found.
    public static MonsterInfo findMonsterInfo(int key) {
        // Linear scan from the index in consts[1]; each element is cast to MonsterInfo, so any
        // other element type throws ClassCastException.
        for (int n = consts[1]; n < getInstance().equipment.size(); n++) {
            MonsterInfo info;
            // Null entries are skipped, and the first match in list order wins when kinds repeat.
            if ((info = (MonsterInfo) getInstance().equipment.elementAt(n)) != null && info.kind == key) {
                return info;
            }
        }
        return null;
    }

    // Sums the cost of every unit of the current player in the counted state.
    public static int getUsedSupply() {
        Unit2[] units = getInstance().units;
        // The total starts from consts[1] as well as the loop index, so it begins from that table
        // value.
        int total  = consts[1];
        for (int i = consts[1]; i < units.length; i++) {
            Unit2 unit;
            // Besides the state test, the type must not exceed ServerListener.unitTypeCount minus
            // consts[0]; units with larger types add no cost.
            if ((unit = units[i]) != null && unit.cls.state == consts[34]
                    && unit.cls.type <= ServerListener.unitTypeCount - consts[0]) {
                // Each cost comes from World.unitCosts indexed by the unit's class type, so two
                // counted units of one type add that cost twice.
                total += World.unitCosts[unit.cls.type];
            }
        }
        return total;
    }

    // Searches the current player's units for one with the given type and index.
    public static Unit2 findUnit(int type, int index) {
        Unit2[] units = getInstance().units;
        for (int i = consts[1]; i < units.length; i++) {
            Unit2 unit;
            // Both type and index must match; with duplicates, the lowest array slot is returned.
            if ((unit = units[i]) != null && unit.cls.type == type && unit.index == index) {
                return unit;
            }
        }
        return null;
    }

    // Renders the name labels, health bar, title and status icons above the model.
    public final void draw(Graphics2 g) {
        // Running height above posY: the head offset plus consts[6], plus consts[14] when elevated
        // or lifted and consts[1] otherwise; each label adds its own height before drawing at posY
        // - yOff.
        int yOff = this.headOffset
                + consts[6]
                + ((!this.elevated && !this.lifted)
                   ? consts[1]
                   : consts[14]);

        if (!this.isHidden || this.isPlayerControlled) {
            // Stays at consts[1] unless a name is drawn below; the title further down is drawn
            // only when this is nonzero, so the status-text path never shows a title.
            int showTitle = consts[1];

            if (this.isPlayerControlled) {
                World.getSession();
                // When World.mode differs from consts[0], the name appears only while the
                // character has no target of any of the four kinds.
                if (World.mode != consts[0]) {
                    if (this.targetUnit == null && this.targetPlayer == null
                            && this.targetMonster == null && this.targetItem == null) {
                        showTitle = consts[0];
                        yOff += Fonts.fontSmall.height;
                        if (!this.highlighted) {
                            Fonts.fontScore.drawTextShadow(g,
                                this.displayName, this.posX, this.posY - yOff,
                                consts[9], Fonts.fontDialog);
                        } else {
                            Fonts.fontBig.drawTextShadow(g,
                                this.displayName, this.posX, this.posY - yOff,
                                consts[9], Fonts.fontDialog);
                        }
                        // One pixel of spacing after each text line keeps the next label from
                        // touching it.
                        yOff++;
                    }
                } else {
                    // In the other mode, a status string is drawn instead of the name, chosen by
                    // whether the session is active.
                    if (!World.getSession().active) {
                        yOff += Fonts.fontSmall.height;
                        Fonts.fontNote.drawTextShadow(g,
                            Strings.statusOff, this.posX, this.posY - yOff,
                            consts[9], Fonts.fontDialog);
                    } else {
                        yOff += Fonts.fontSmall.height;
                        Fonts.fontNote.drawTextShadow(g,
                            Strings.statusOn, this.posX, this.posY - yOff,
                            consts[9], Fonts.fontDialog);
                    }
                    yOff++;
                }
            } else if (getInstance().targetPlayer != null
                    && getInstance().targetPlayer.equals(this)) {
                // selected player: health bar and name
                showTitle = consts[0];
                // Five pixels of room for the health bar, which is drawn first at posX -
                // consts[40] so the name then sits above it.
                yOff += 5;
                drawHealthBar(g, this.posX - consts[40], this.posY - yOff);
                yOff += Fonts.fontSmall.height;
                if (!this.highlighted) {
                    Fonts.fontScore.drawTextShadow(g,
                        this.displayName, this.posX, this.posY - yOff,
                        consts[9], Fonts.fontDialog);
                } else {
                    Fonts.fontBig.drawTextShadow(g,
                        this.displayName, this.posX, this.posY - yOff,
                        consts[9], Fonts.fontDialog);
                }
                yOff++;
            } else if (this.showName) {
                showTitle = consts[0];
                yOff += Fonts.fontSmall.height;
                if (!this.highlighted) {
                    Fonts.fontScore.drawTextShadow(g,
                        this.displayName, this.posX, this.posY - yOff, consts[9], Fonts.fontDialog);
                } else {
                    Fonts.fontBig.drawTextShadow(g,
                        this.displayName, this.posX, this.posY - yOff, consts[9], Fonts.fontDialog);
                }
                yOff++;
            }

            // Label when this player's group matches the negated group of the current player
            if (this.groupId == -getInstance().groupId) {
                yOff += Fonts.fontSmall.height;
                Fonts.fontNote.drawTextShadow(g,
                    new StringBuffer(
                        String.valueOf(Strings.partyPrefix)).append(" ")
                        .append(getInstance().displayName)
                        .append(" ")
                        .append(Strings.partySuffix).toString(),
                    this.posX, this.posY - yOff,
                    consts[9], Fonts.fontDialog);
                yOff++;
            }

            // The title must be non-null, because equals is called on it directly.
            if (!this.title.equals("") && showTitle != 0) {
                // title above the name, with an optional icon
                yOff += Fonts.fontSmall.height - consts[0];
                int dx = consts[1];
                if (this.titleIcon > 0) {
                    dx = consts[6];
                }
                Fonts.fontBig.drawTextShadow(g,
                    this.title, this.posX + dx, this.posY - yOff,
                    consts[9], Fonts.fontInfo);

                if (this.titleIcon
                        == consts[5]) {
                    // The icon x is posX minus half-ish the measured title width (divided by
                    // consts[9]) minus consts[12] - dx, placing it left of the shifted title; only
                    // the three listed icon values draw anything.
                    Effects.drawIcon(g, consts[133],
                        this.posX - (Fonts.fontBig.measure(this.title)
                                / consts[9]
                            + (consts[12] - dx)),
                        this.posY - yOff + consts[0], consts[1], consts[28]);
                } else if (this.titleIcon
                        == consts[7]) {
                    Effects.drawIcon(g, consts[134],
                        this.posX - (Fonts.fontBig.measure(this.title)
                                / consts[9]
                            + (consts[12] - dx)),
                        this.posY - yOff + consts[0], consts[1], consts[28]);
                } else if (this.titleIcon
                        == consts[9]) {
                    Effects.drawIcon(g, consts[135],
                        this.posX - (Fonts.fontBig.measure(this.title)
                                / consts[9]
                            + (consts[12] - dx)),
                        this.posY - yOff + consts[0], consts[1], consts[28]);
                }
                yOff++;
            }

            if (this.noticeType > 0
                    && this.noticeType
                        < consts[4]) {
                // Every notice icon reserves the frame height of sprite consts[136], whichever
                // icon is then drawn.
                yOff += Effects.frameSizes[consts[136]][consts[7]];
                Effects.drawIcon(g, consts[136],
                    this.posX, this.posY - yOff, consts[1], consts[28]);
            } else if (this.noticeType
                    > consts[4]
                    && this.noticeType
                        < consts[65]) {
                yOff += Effects.frameSizes[consts[136]][consts[7]];
                Effects.drawIcon(g, consts[137],
                    this.posX, this.posY - yOff, consts[1], consts[28]);
            } else if (this.noticeType
                    > consts[65]
                    && this.noticeType
                        < consts[138]) {
                yOff += Effects.frameSizes[consts[136]][consts[7]];
                Effects.drawIcon(g, consts[139],
                    this.posX, this.posY - yOff, consts[1], consts[28]);
            } else if (this.groupId >= 0) {
                // status icons
                if (this.followState >= 0) {
                    yOff += Effects.frameSizes[consts[140]][consts[7]];
                    Effects.drawIcon(g, consts[140],
                        this.posX, this.posY - yOff, consts[1], consts[28]);
                } else if ((this.weaponType == consts[5]) == false) {
                    if ((this.weaponType == consts[9]) == false) {
                        if ((this.weaponType == consts[0]) == false) {
                            if ((this.weaponType == consts[7]) == false) {
                                if ((this.weaponType == consts[6]) == false) {
                                    if (this.ammo > 0) {
                                        // Unlike the notice icons, each status icon raises the
                                        // offset by its own frame height.
                                        yOff += Effects.frameSizes[consts[146]][consts[7]];
                                        Effects.drawIcon(g, consts[146],
                                            this.posX, this.posY - yOff,
                                            consts[1], consts[28]);
                                    }
                                } else {
                                    yOff += Effects.frameSizes[consts[145]][consts[7]];
                                    Effects.drawIcon(g, consts[145],
                                        this.posX, this.posY - yOff,
                                        consts[1], consts[28]);
                                }
                            } else {
                                yOff += Effects.frameSizes[consts[144]][consts[7]];
                                Effects.drawIcon(g, consts[144],
                                    this.posX, this.posY - yOff,
                                    consts[1], consts[28]);
                            }
                        } else {
                            yOff += Effects.frameSizes[consts[143]][consts[7]];
                            Effects.drawIcon(g, consts[143],
                                this.posX, this.posY - yOff,
                                consts[1], consts[28]);
                        }
                    } else {
                        yOff += Effects.frameSizes[consts[142]][consts[7]];
                        Effects.drawIcon(g, consts[142],
                            this.posX, this.posY - yOff,
                            consts[1], consts[28]);
                    }
                } else {
                    yOff += Effects.frameSizes[consts[141]][consts[7]];
                    Effects.drawIcon(g, consts[141],
                        this.posX, this.posY - yOff,
                        consts[1], consts[28]);
                }
            }
        }
    }

    // Returns one of two World sprites: one for type 0, another for any other type.
    // Returns null if the lookup fails.
    public static Sprite getSpriteSet(int type) {
        // A null World.sprites array or an index out of range throws, and the catch turns that
        // into a null return.
        try {
            if (type == 0) {
                return World.sprites[consts[42]];
            }
            return World.sprites[consts[9]];
        } catch (Exception exception) {
            return null;
        }
    }

    // Collects the targets visible on screen and selects the entry at the
    // position following the current target.
    public final void updateSelection() {
        // Release target player if it is dead
        if (this.targetPlayer != null && this.targetPlayer.isDead) {
            this.targetPlayer = null;
        }
        // An active move or menu on the current player leaves visibleTargets and every target
        // field as they were.
        if (getInstance().activeMove != null || getInstance().activeMenu != null) {
            return;
        }
        this.visibleTargets.removeAllElements();
        // Position of the entry to select; it is set to the list size right after the current
        // target is added, which is the index of the next entry.
        int answer = consts[1];
        // Screen bounds
        int rMin = World.cameraX + consts[36];
        int rMax = World.cameraX + GameCanvas.screenWidth - consts[36];
        int zMin = World.cameraY + consts[36];
        int zMax = World.cameraY + World.viewHeight;

        // General pass for ordinary targeting; otherwise the skill-specific pass below collects
        // players first.
        if (Turn.targetMode != consts[5]
                && Turn.skillId != consts[307]) {
            // Items, monsters, map units, then players
            int k;
            for (k = consts[1]; k < World.items.size(); k++) {
                MovingSprite item;
                // Items are tested by baseX and baseY, while every other kind uses posX and posY.
                if (rMin
                            <= (item = (MovingSprite)World.items.elementAt(k)).baseX
                        && item.baseX
                            <= rMax
                        && zMin
                            <= item.baseY
                        && item.baseY
                            <= zMax) {
                    this.visibleTargets.addElement(item);
                    if (this.targetItem != null && item.equals(this.targetItem)) {
                        answer = this.visibleTargets.size();
                    }
                }
            }
            for (k = consts[1]; k < World.monsters.size(); k++) {
                Monster monster;
                // Each nested test drops one monster type while the current player has one weapon
                // type: types consts[228], consts[89] and consts[309] with consts[7], and types
                // consts[308], consts[90] and consts[310] with consts[6].
                if ((monster = (Monster)World.monsters.elementAt(k)).typeId
                            != consts[228]
                        || getInstance().weaponType
                            != consts[7]) {
                    if (monster.typeId
                                != consts[308]
                            || getInstance().weaponType
                                != consts[6]) {
                        if (monster.typeId
                                    != consts[89]
                                || getInstance().weaponType
                                    != consts[7]) {
                            if (monster.typeId
                                        != consts[309]
                                    || getInstance().weaponType
                                        != consts[7]) {
                                if (monster.typeId
                                            != consts[90]
                                        || getInstance().weaponType
                                            != consts[6]) {
                                    if (monster.typeId
                                                != consts[310]
                                            || getInstance().weaponType
                                                != consts[6]) {
                                        // Only in this pass, a monster of type consts[311] in
                                        // state consts[33] is left out unless isBlocked() returns
                                        // true.
                                        if (monster.typeId
                                                    != consts[311]
                                                || monster.state
                                                    != consts[33]
                                                || monster.isBlocked()) {
                                            // State consts[0] and state 0 are both excluded, along
                                            // with anything off screen.
                                            if (monster.state
                                                        != consts[0]
                                                    && monster.state
                                                        != 0
                                                    && rMin
                                                        <= monster.posX
                                                    && monster.posX
                                                        <= rMax
                                                    && zMin
                                                        <= monster.posY
                                                    && monster.posY
                                                        <= zMax) {
                                                this.visibleTargets.addElement(monster);
                                                if (this.targetMonster != null
                                                        && monster.equals(this.targetMonster)) {
                                                    answer = this.visibleTargets.size();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (k = consts[1]; k < World.mapUnits.size(); k++) {
                Player unit;
                // MapUnit is stored in a Player variable, so it is a kind of Player; map units in
                // state consts[14] are left out.
                if ((unit = (MapUnit)World.mapUnits.elementAt(k)).state
                            != consts[14]
                        && rMin
                            <= unit.posX
                        && unit.posX
                            <= rMax
                        && zMin
                            <= unit.posY
                        && unit.posY
                            <= zMax) {
                    this.visibleTargets.addElement(unit);
                    if (this.targetUnit != null && unit.equals(this.targetUnit)) {
                        answer = this.visibleTargets.size();
                    }
                }
            }
            for (k = consts[1]; k < World.players.size(); k++) {
                Player player;
                if (!(player = (Player)World.players.elementAt(k)).isDead
                        && player.state
                            != consts[14]
                        && !player.isHidden
                        && rMin
                            <= player.posX
                        && player.posX
                            <= rMax
                        && zMin
                            <= player.posY
                        && player.posY
                            <= zMax) {
                    this.visibleTargets.addElement(player);
                    if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                        answer = this.visibleTargets.size();
                    }
                }
            }
            // With nothing visible, every target is cleared and hasTarget takes the value from
            // consts[1].
            if (this.visibleTargets.size() <= 0) {
                this.targetMonster = null;
                clearTarget();
                this.targetPlayer = null;
                this.targetItem = null;
                hasTarget = consts[1] != 0;
                return;
            }
            // Wrap-around: with four entries and the current target added fourth, answer becomes
            // 4, which is not below the size, so selection restarts at the index in consts[1];
            // with no current target found, answer keeps its initial value.
            if (answer >= this.visibleTargets.size()) {
                answer = consts[1];
            }
            if (this.visibleTargets.elementAt(answer) instanceof Monster) {
                this.targetMonster = (Monster)this.visibleTargets.elementAt(answer);
                clearTarget();
                this.targetPlayer = null;
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            // The MapUnit test comes before the Player test, so a map unit is stored in targetUnit
            // and never in targetPlayer.
            if (this.visibleTargets.elementAt(answer) instanceof MapUnit) {
                this.targetMonster = null;
                clearTarget();
                this.targetUnit = (MapUnit)this.visibleTargets.elementAt(answer);
                this.targetPlayer = null;
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            if (this.visibleTargets.elementAt(answer) instanceof Player) {
                this.targetMonster = null;
                clearTarget();
                this.targetPlayer = (Player)this.visibleTargets.elementAt(answer);
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            if (this.visibleTargets.elementAt(answer) instanceof MovingSprite) {
                this.targetMonster = null;
                clearTarget();
                this.targetPlayer = null;
                this.targetItem = (MovingSprite)this.visibleTargets.elementAt(answer);
                hasTarget = consts[0] != 0;
            }
            return;
        }
        // Skills consts[89] and consts[313] accept every visible living player, whatever its team.
        if (Turn.skillId == consts[89]
                || Turn.skillId == consts[313]) {
            // Every visible player
            for (int k = consts[1]; k < World.players.size(); k++) {
                Player player;
                if (!(player = (Player)World.players.elementAt(k)).isDead
                        && player.state
                            != consts[14]
                        && !player.isHidden
                        && rMin
                            <= player.posX
                        && player.posX
                            <= rMax
                        && zMin
                            <= player.posY
                        && player.posY
                            <= zMax) {
                    this.visibleTargets.addElement(player);
                    if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                        answer = this.visibleTargets.size();
                    }
                }
            }
        } else {
            // Visible players filtered by team and state
            for (int k = consts[1]; k < World.players.size(); k++) {
                Player player;
                if (!(player = (Player)World.players.elementAt(k)).isDead
                        && player.state
                            != consts[14]
                        && !player.isHidden
                        && rMin
                            <= player.posX
                        && player.posX
                            <= rMax
                        && zMin
                            <= player.posY
                        && player.posY
                            <= zMax) {
                    // Skill consts[307] is the only one that reaches this filter with targetMode
                    // equal to consts[5].
                    if (Turn.skillId == consts[307]) {
                        // A current player with weapon type 0 may target every visible player.
                        if (instance.weaponType == 0) {
                            this.visibleTargets.addElement(player);
                            if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                                answer = this.visibleTargets.size();
                            }
                        } else {
                            // When the animation count equals consts[29], same-type players count
                            // only in state consts[44] or consts[6], and other-type players must
                            // pass the pairing rule below.
                            if (instance.animation.count
                                    == consts[29]) {
                                if (instance.weaponType == player.weaponType) {
                                    if (player.state
                                                == consts[44]
                                            || player.state
                                                == consts[6]) {
                                        this.visibleTargets.addElement(player);
                                        if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                                            answer = this.visibleTargets.size();
                                        }
                                    }
                                } else {
                                    // Pairing rule: weapon type consts[7] may only pick players
                                    // with consts[6] and the reverse, other types are
                                    // unrestricted, and states consts[44] and consts[6] are
                                    // excluded.
                                    if ((instance.weaponType != consts[7]
                                                || player.weaponType
                                                    == consts[6])
                                            && (instance.weaponType != consts[6]
                                                || player.weaponType
                                                    == consts[7])
                                            && player.state
                                                != consts[44]
                                            && player.state
                                                != consts[6]) {
                                        this.visibleTargets.addElement(player);
                                        if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                                            answer = this.visibleTargets.size();
                                        }
                                    }
                                }
                            } else if ((instance.weaponType != consts[7]
                                        || player.weaponType
                                            == consts[6])
                                    && (instance.weaponType != consts[6]
                                        || player.weaponType
                                            == consts[7])
                                    && player.state
                                        != consts[44]
                                    && player.state
                                        != consts[6]) {
                                this.visibleTargets.addElement(player);
                                if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                                    answer = this.visibleTargets.size();
                                }
                            }
                        }
                    } else if (player.weaponType
                                != getInstance().weaponType
                            && player.state
                                != consts[44]
                            && player.state
                                != consts[6]) {
                        this.visibleTargets.addElement(player);
                        if (this.targetPlayer != null && player.equals(this.targetPlayer)) {
                            answer = this.visibleTargets.size();
                        }
                    }
                }
            }
        }
        // Add any items in range
        int k;
        // Items, monsters and map units follow the players in this pass, so the list order differs
        // from the general pass.
        for (k = consts[1]; k < World.items.size(); k++) {
            MovingSprite item;
            if (rMin
                        <= (item = (MovingSprite)World.items.elementAt(k)).baseX
                    && item.baseX
                        <= rMax
                    && zMin
                        <= item.baseY
                    && item.baseY
                        <= zMax) {
                this.visibleTargets.addElement(item);
                if (this.targetItem != null && item.equals(this.targetItem)) {
                    answer = this.visibleTargets.size();
                }
            }
        }
        // Add any monsters in range
        for (k = consts[1]; k < World.monsters.size(); k++) {
            Monster monster;
            // Same monster-type and weapon-type exclusions as the general pass, but without the
            // consts[311] check.
            if ((monster = (Monster)World.monsters.elementAt(k)).typeId
                        != consts[228]
                    || getInstance().weaponType
                        != consts[7]) {
                if (monster.typeId
                            != consts[308]
                        || getInstance().weaponType
                            != consts[6]) {
                    if (monster.typeId
                                != consts[89]
                            || getInstance().weaponType
                                != consts[7]) {
                        if (monster.typeId
                                    != consts[309]
                                || getInstance().weaponType
                                    != consts[7]) {
                            if (monster.typeId
                                        != consts[90]
                                    || getInstance().weaponType
                                        != consts[6]) {
                                if (monster.typeId
                                            != consts[310]
                                        || getInstance().weaponType
                                            != consts[6]) {
                                    if (monster.state
                                                != consts[0]
                                            && monster.state
                                                != 0
                                            && rMin
                                                <= monster.posX
                                            && monster.posX
                                                <= rMax
                                            && zMin
                                                <= monster.posY
                                            && monster.posY
                                                <= zMax) {
                                        this.visibleTargets.addElement(monster);
                                        if (this.targetMonster != null
                                                && monster.equals(this.targetMonster)) {
                                            answer = this.visibleTargets.size();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Add any map units in range
        for (k = consts[1]; k < World.mapUnits.size(); k++) {
            Player unit;
            if ((unit = (MapUnit)World.mapUnits.elementAt(k)).state
                        != consts[14]
                    && rMin
                        <= unit.posX
                    && unit.posX
                        <= rMax
                    && zMin
                        <= unit.posY
                    && unit.posY
                        <= zMax) {
                this.visibleTargets.addElement(unit);
                if (this.targetUnit != null && unit.equals(this.targetUnit)) {
                    answer = this.visibleTargets.size();
                }
            }
        }
        if (this.visibleTargets.size() > 0) {
            if (answer >= this.visibleTargets.size()) {
                answer = consts[1];
            }
            // MapUnit is excluded here explicitly because it is also a Player and would otherwise
            // be stored as targetPlayer.
            if (this.visibleTargets.elementAt(answer) instanceof Player
                    && !(this.visibleTargets.elementAt(answer) instanceof MapUnit)) {
                this.targetMonster = null;
                clearTarget();
                this.targetPlayer = (Player)this.visibleTargets.elementAt(answer);
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            if (this.visibleTargets.elementAt(answer) instanceof MapUnit) {
                this.targetMonster = null;
                clearTarget();
                this.targetUnit = (MapUnit)this.visibleTargets.elementAt(answer);
                this.targetPlayer = null;
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            if (this.visibleTargets.elementAt(answer) instanceof Monster) {
                this.targetMonster = (Monster)this.visibleTargets.elementAt(answer);
                clearTarget();
                this.targetPlayer = null;
                this.targetItem = null;
                hasTarget = consts[0] != 0;
                return;
            }
            if (this.visibleTargets.elementAt(answer) instanceof MovingSprite) {
                this.targetMonster = null;
                clearTarget();
                this.targetPlayer = null;
                this.targetItem = (MovingSprite)this.visibleTargets.elementAt(answer);
                hasTarget = consts[0] != 0;
            }
        } else {
            // Nothing visible in this pass clears all targets, as in the general pass.
            this.targetMonster = null;
            clearTarget();
            this.targetPlayer = null;
            this.targetItem = null;
            hasTarget = consts[1] != 0;
        }
    }

    /**
     * Returns every static field here to its default, including consts, instance and worldInfo,
     * and leaves instance fields unchanged; the shown methods cannot run again until consts is
     * refilled.
     */
    public static void resetStatics() {
        consts = null;
        paused = false;
        frameTable = null;
        showGrid = false;
        instance = null;
        autoAttack = false;
        autoPickup = false;
        showLevels = false;
        tickCount = 0;
        showHealth = false;
        showEffects = false;
        shakeTimer = 0;
        mirrored = false;
        soundEnabled = false;
        musicEnabled = false;
        vibrate = false;
        frameDelay = 0;
        inBattle = false;
        inTown = false;
        inTrade = false;
        selectedIndex = 0;
        chatOpen = false;
        chatIndex = 0;
        initialized = false;
        menuOpen = false;
        mapOpen = false;
        mapZoom = 0;
        autoMove = false;
        moveTarget = 0;
        waiting = false;
        lastKey = 0;
        saveState = null;
        loading = false;
        loaded = false;
        dirty = false;
        needsRedraw = false;
        teamMode = false;
        pvpEnabled = false;
        safeZone = false;
        nightMode = false;
        scrollX = 0;
        scrollY = 0;
        scrolling = false;
        showLabels = false;
        showDebug = false;
        trading = false;
        worldInfo = null;
        partyInvite = false;
        guildInvite = false;
        mirrorAttack = false;
        blockInvites = false;
        blockTrade = false;
        blockChat = false;
        autoReply = false;
        afk = false;
        idle = false;
        hasTarget = false;
        lastTargetIndex = 0;
    }

    /**
     * Assigns exactly the same statics to the same defaults as resetStatics, so either call leaves
     * the class in the same state.
     */
    public static void clears() {
        consts = null;
        paused = false;
        frameTable = null;
        showGrid = false;
        instance = null;
        autoAttack = false;
        autoPickup = false;
        showLevels = false;
        tickCount = 0;
        showHealth = false;
        showEffects = false;
        shakeTimer = 0;
        mirrored = false;
        soundEnabled = false;
        musicEnabled = false;
        vibrate = false;
        frameDelay = 0;
        inBattle = false;
        inTown = false;
        inTrade = false;
        selectedIndex = 0;
        chatOpen = false;
        chatIndex = 0;
        initialized = false;
        menuOpen = false;
        mapOpen = false;
        mapZoom = 0;
        autoMove = false;
        moveTarget = 0;
        waiting = false;
        lastKey = 0;
        saveState = null;
        loading = false;
        loaded = false;
        dirty = false;
        needsRedraw = false;
        teamMode = false;
        pvpEnabled = false;
        safeZone = false;
        nightMode = false;
        scrollX = 0;
        scrollY = 0;
        scrolling = false;
        showLabels = false;
        showDebug = false;
        trading = false;
        worldInfo = null;
        partyInvite = false;
        guildInvite = false;
        mirrorAttack = false;
        blockInvites = false;
        blockTrade = false;
        blockChat = false;
        autoReply = false;
        afk = false;
        idle = false;
        hasTarget = false;
        lastTargetIndex = 0;
    }
}
