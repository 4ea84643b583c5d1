package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import main.Game;

/**
 * Player entry. It holds a unit array and a few counters. resolveNext picks an
 * offset pair and a return value from fixed lookup tables keyed by mode, alternate, typeId and the
 * looked-up unit's kind.
 *
 * Player holds per-entity position, sprite and action state. offsetX and labelOffset hold whatever
 * the last call to getAnimationFrames_S1 left in them, so they are only meaningful after that
 * call.
 *
 * Holds a player's position, facing, animation counters and equipment, and draws them as stacked
 * sprite layers each frame.
 */
public class Player extends HandlerList {
    public long lastUpdateTime;
    public int groupId;
    public int zoneCount;
    private int fogStep;
    public int unitCount;

    /**
     * Consulted only when actionState differs from constants[5]. When actionState matches, the
     * first table is used whatever this flag holds.
     *
     * When set, the hasColors layout draws constants[158] as the posture frame and, on one facing,
     * shifts both overlays.
     */
    public boolean deferred;
    public boolean active;
    public int altFrame;
    public ItemList animationSet;
    public int moveSpeed;
    private int attackPhase;
    public boolean alarmed;
    public short chainCount;
    public int degree;
    public int maxLife;

    /**
     * Written together with offsetX on every path of getAnimationFrames_S1. The unit-type shift
     * can raise or lower it, depending on the type.
     */
    private int labelOffset;
    public int guardStep;
    public long lastSeen;
    private int hitBoxY;
    public int pendingCount;
    public String title;
    public int populateCount;

    /**
     * Static, so every Player instance shares one table. Every offset, comparison and return value
     * in resolveNext is read from it. The highest index read is 249, so the array must hold at
     * least 250 entries before resolveNext runs.
     *
     * Shared integer table, filled in elsewhere in the class
     *
     * Every threshold, frame id and offset used when drawing comes from this shared table. It must
     * be assigned before the first Player is constructed, because the spriteFrame initializer
     * reads it.
     *
     * Shared integer table, filled by _cinitclone()
     *
     * Table of integer constants used throughout the class.
     *
     * Every index and most thresholds in this class are read from here, so it must be filled
     * before any method runs.
     */
    private static int[] constants;
    public boolean hasColors;
    public static boolean animated;
    public boolean hasPalette;
    private int buildStep;
    public static int[][][] frameTables;
    public short animIndex2;
    public int aggroDistance;
    public byte team;
    private int ceilingCheck;

    /**
     * resolveNext indexes this with constants[7] and reads info.kind on that element. The array,
     * that element and its info must be non-null and the index in range, or the call throws
     * NullPointerException or ArrayIndexOutOfBoundsException.
     *
     * Element constants[7] is read through .info.unitType on every path of getAnimationFrames_S1.
     * The array, that element and its info must all be non-null before the call, or a
     * NullPointerException is thrown.
     *
     * units[constants[7]] supplies the kind and quality that choose indicator, posture and palette
     * frames. drawUnit reads it without a null check whenever those frames are chosen.
     */
public ClockedEffectState[] units;
    public int cooldown;
    public int activeIndex;
    public static boolean flagS;
    public int aggroRange;
    public int gx;
    public byte tileKind;
    public int altGroupId;
    public int followingTarget;
    public boolean isFollowing;
    public int balance;
    private static Player instance;
    public int animPhase;
    public static boolean bordered2;
    public short animationSpeed;

    /**
     * Selects the case in all three offset tables. A value with no case, including a negative
     * short, falls to default, which returns the same frame id as case 2.
     */
    public short bodySpriteId;
    public int lastRow;
    public static boolean flagR;
    private boolean isStunned;
    public static boolean flagF;
    private ItemList pathState;
    private int hitBoxX;
    public static int frameRate;
    private int animationTick;
    private ItemList dragView;
    public short stance;
    public static boolean flagZ;
    public static boolean compassEnabled;
    public Slot primarySlot;
    public static int frameCount;
    public static boolean autoMode;
    public int respawnSpeed;
    public static boolean debugView;
    public short chainMs;
    public static boolean flagK;
    public static boolean flagV;
    private int attackOffset;
    public static int levelScale;

    /**
     * Evaluated at construction time, so it takes whatever constants[1] holds at that moment.
     */
    private int spriteFrame = Player.constants[1];
    public static boolean holdFire;
    public short rank;
    public static boolean reversed;
    public short moveDirection;
    public UnitSprite controller;
    public Player followTarget;
    public int score;
    public int attackerOffset;
    public int healthPoints;
    public static boolean overlayOn;
    private ItemList effectA;
    private int fallVelocity;
    public static int cameraPitch;
    public static boolean mouseDragging;
    public static int count;
    public int ownedCount;
    private static boolean isStatic;
    private boolean isLocked;

    /**
     * Selects the animation cadence, the posture frames and the prop layout. Most checks treat
     * states in pairs: constants[0]/constants[29], constants[9]/constants[36] and constants[7]/constants[5].
     *
     * Compared against constants[5] before anything else in getAnimationFrames_S1, so it takes
     * precedence over deferred.
     */
public int actionState;
    public SyncVector moveQueue;
    public static boolean debugMode;
    public static boolean flagH;
    public SyncVector allies2;
    public int climbTimer;
    public short tileCode;
    private long lastCheckTime;
    public SpeechBubble attackerSprite;
    private long lastTickTime;
    public static int cameraYaw;
    public static boolean paused;
    public boolean bypassChecks;
    private int nextFrame;

    /**
     * Declared short, so setUp narrows the int it stores here.
     */
    public short action;
    public int posX;
    private long lastMoveTime2;
    public static int nextId;
    public int[] frameOffsets;
    private int attackStep;
    private int walkCounter;
    public int gold;
    public int coins;
    public int distanceToTarget;
    public static boolean pressDown;
    public Coord boundary;
    public boolean canMove;
    private static short baseDelay;
    public boolean hasDealtDamage;
    public short pendingDamage;
    private ItemList dragView2;
    public int actionCounter;
    public int maxHealth;
    private int attackValue;
    public boolean visible;
    public SyncVector friendlyUnits;
    public int gx2;
    public static byte[] cacheBuffer;
    public SyncVector menuList;
    public boolean showShield;
    public static boolean flagW;
    public Player[] party;

    /**
     * resolveNext writes this on every call and resets it to constants[1] first, so after a call it
     * holds the value from that call.
     *
     * Written on every path of getAnimationFrames_S1: first a per-case base value, then a shift
     * that depends on the unit type.
     */
private int offsetX;
    public int spawnCount;
    public static boolean flagDown;
    public int shotCount;
    public Player focusUnit;
    public int coinBonus;
    public int targetX2;
    public int ammoCount;
    public Sprite currentEntry;
    public static boolean bordered;
    public static boolean ambientLight;
    public static boolean debugMode2;
    public static boolean cheatsOn;
    public int animFrame1;
    public static boolean inputDirty;
    public short lastDamage;
    private long elapsed;

    /**
     * drawUnit compares this with constants[0] to pick facing and multiplies sideways shifts by it,
     * so they flip with facing.
     */
    public int dirSign;
    public static boolean shadowsEnabled;
    public boolean outOfRange;
    public long lastMoveTime;
    public int turnIndex;
    private int attackCheck;
    private int attackStep2;
    private ItemList hoverView;
    public static int bonus;
    private int moveTargetY;
    public static int idleTimer;
    public Player focusedPlayer;

    /**
     * Static, so the value set by one player's updateSelection is seen by all players.
     */
    public static boolean compressed;
    public int extraCount;
    public short pivot;
    private int attackEndY;
    public static boolean flagFire;
    private int lastTileRow;
    public int health;

    /**
     * carriedUnits[constants[20]], when present, overrides the body sprite set and bodySpriteId.
     */
    public ClockedEffectState[] carriedUnits;
    public int direction;
    private boolean ready;
    private int frameDelay;
    public static boolean cameraLocked;
    public static boolean flagI;
    public Slot secondarySlot;
    public static ReportBuilder fontCache;
    private boolean wasHit;
    private int hitCount;
    public String name;
    private boolean pendingRedraw;
    private int selectedIndex = Player.constants[1];
    public FrameSet frameSet;
    public short[] frameMap;
    private SyncVector pendingQueue;
    public byte facing;
    private int blinkTimer;
    public Sprite queuedTarget;
    private int shakeTimer;
    public int attackDelay;
    public int moveCounter;
    public int healStep;

    /**
     * drawOverlay compares this against the local player's negated timer and shows team icons only
     * while it is non-negative.
     */
    public int evadeTimer;
    public static boolean isSpecialReady;
    private byte pose;
    public short freezeTimer;
    public long spawnTime;
    public byte combatStyle;
    private int comboStep;
    public static boolean blinking;
    public int altCount;
    public static boolean flagE;
    public short mapId;
    private int regenTimer;
    public static boolean active2;

    /**
     * countEmptySlots counts null entries here as empty. The array itself must not be null when
     * that method runs.
     */
    public ClockedEffectState[] activeSlots;
    public static boolean flashing;
    public SyncVector enemies;
    private int targetIndex;
    private int roundCount;
    private int chargeLevel;
    public static boolean flagG;
    public static boolean debug;

    /**
     * Cycle index shared by the getColors and buildPalette frame strips.
     */
    private int animCounter;
    private int jumpHeight;
    private int dashTimer;
    private int knockbackX;
    public int attackDelay2;
    public int actionState2;
    public SpeechBubble speechBubble;
    public Animator attackSpriteAnim;
    public int homeX;
    public short kindCode;
    public boolean isHidden;
    public int climbLimit;
    public int maxEnergyCap;
    public static boolean fpsVisible;
    public SyncVector entries;
    public short moveSpeed2;
    public static boolean blinking2;
    public int posY;
    public static boolean flagUp;
    public long timestamp;
    public static int select;
    public int baseSpeed;
    public short mapWidth;
    public Unit chatBubble;
    private int[] pathBuffer;
    public int damage;
    public boolean isJumping;
    public ClockedEffectState[] inventory2;
    public Unit[] pendingItems;
    public int knockbackY;
    private int walkPhase;
    public long lastSpawnTime;
    public Slot[] attachments;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public final void setOffset(short freezeTimer, short pendingDamage) {
        this.freezeTimer = freezeTimer;
        this.pendingDamage = pendingDamage;
    }

    public static int findById(int id) {
        int index = constants[1];

        do {
            if (index >= GameState.players.size()) {
                break;
            }

            if (((Player) GameState.players.elementAt(index)).evadeTimer == id) {
                return index;
            }

            ++index;
        } while (true);

        return constants[53];
    }

    private void resetAll() {
        if (!main.Game.autoPlay) {
            if (TileMap.hasTileFlag(this.posX, this.posY + constants[0], constants[314])) {
                TileMap.setTileFlag(this.posX, this.posY + constants[0]);
                TileMap.setTileFlag(this.posX, this.posY - constants[9]);
            }

            if (TileMap.hasTileFlag(this.posX - TileMap.tileSize, this.posY + constants[0], constants[315])) {
                TileMap.clearTileFlag(this.posX - TileMap.tileSize, this.posY + constants[0]);
                TileMap.clearTileFlag(this.posX - TileMap.tileSize, this.posY - constants[9]);
            }

            if (TileMap.hasTileFlag(this.posX + TileMap.tileSize, this.posY + constants[0], constants[315])) {
                TileMap.clearTileFlag(this.posX + TileMap.tileSize, this.posY + constants[0]);
                TileMap.clearTileFlag(this.posX + TileMap.tileSize, this.posY - constants[9]);
            }
        }
    }

    public static void moveTo(int targetX, int targetY) {
        int stepsX = GeoUtil.abs(targetX - instance.posX) / constants[63];
        int stepsY = GeoUtil.abs(targetY - instance.posY) / constants[36];
        int startX = instance.posX;
        int y = instance.posY;
        if (stepsY < constants[5]) {
            PacketSender.getInstance().sendPosition(instance.posX, y = targetY - constants[65]);
            stepsY = constants[5];
        }

        int step = constants[1];

        int current;
        for (current = startX; step < stepsX; ++step) {
            if (targetX > instance.posX) {
                current += 50;
            } else {
                current -= 50;
            }

            PacketSender.getInstance().sendPosition(current, y);
        }

        PacketSender.getInstance().sendPosition(targetX, y);
        step = constants[1];

        for (current = y; step < stepsY; ++step) {
            if (targetY > instance.posY) {
                current += 10;
            } else {
                current -= 10;
            }

            PacketSender.getInstance().sendPosition(targetX, current);
        }

        PacketSender.getInstance().sendPosition(targetX, targetY);
        instance.lastMoveTime2 = System.currentTimeMillis();
        instance.lastTileX2 = targetX;
        instance.posX = targetX;
        instance.targetY = targetY;
        instance.posY = targetY;
    }

    public final void reset() {
        this.health = this.maxHealth;
        this.ammoCount = this.maxEnergyCap;
        this.resetState();
        this.animCounter = constants[1];
        this.roundCount = constants[1];
        this.turnIndex = constants[1];
        Effect.spawnCounted(constants[2], this, constants[9]);
        ((Stage) GameState.getInstance()).centerButton = null;
    }

    public final void render(Canvas2 canvas) {
        if (this.isInViewport()) {
            if (getInstance().focusUnit == null || !getInstance().focusUnit.equals(this)) {
                BitmapFont.fontCaption
                        .drawShadowed(
                                canvas, this.name, this.posX,
                                this.posY - this.climbLimit - BitmapFont.fontInfo.glyphHeight - constants[6], constants[9],
                                BitmapFont.fontTitle
                        );
            } else if (getInstance().focusUnit != null && getInstance().focusUnit.equals(this)) {
                BitmapFont.fontCaption
                        .drawShadowed(
                                canvas, this.name, this.posX,
                                this.posY - this.climbLimit - BitmapFont.fontInfo.glyphHeight - constants[36], constants[9],
                                BitmapFont.fontTitle
                        );
            }
        }
    }

    public static int countUnitsOfType(int typeId) {
        ClockedEffectState[] slots = getInstance().activeSlots;
        int total = constants[1];

        for (int i = constants[1]; i < slots.length; ++i) {
            if (slots[i] != null && slots[i].info.unitType == typeId) {
                if (slots[i].info.enabled) {
                    total += slots[i].weight;
                } else {
                    ++total;
                }
            }
        }

        return total;
    }

    public static boolean hasUnitOfType(int typeId) {
        ClockedEffectState[] slots = getInstance().activeSlots;

        for (int i = constants[1]; i < slots.length; ++i) {
            if (slots[i] != null && slots[i].info.unitType == typeId) {
                return constants[0] != 0;
            }
        }

        return constants[1] != 0;
    }

    public final void mergeStacks() {
        try {
            SyncVector stacks = new SyncVector();

            int i = constants[1];

            ClockedEffectState other;
            for (; i < this.inventory2.length; ++i) {
                if ((other = this.inventory2[i]) != null && other.info.enabled && !other.finished) {
                    stacks.addElement(other);
                }
            }

            i = constants[1];

            ClockedEffectState first;
            int j;
            for (; i < stacks.size(); ++i) {
                if ((first = (ClockedEffectState) stacks.elementAt(i)) != null) {
                    j = i + constants[0];

                    while (j < stacks.size()) {
                        if ((other = (ClockedEffectState) stacks.elementAt(j)) != null && first.info.equals(other.info)
                                && first.hidden == other.hidden) {
                            first.weight += other.weight;
                            this.inventory2[other.kind] = null;
                            stacks.setElementAt(null, j);
                        }

                        ++j;
                    }
                }
            }

            i = constants[1];

            // Compact the inventory: move each item into the first free slot before it
            while (i < this.inventory2.length) {
                if (this.inventory2[i] != null) {
                    j = constants[1];

                    while (j <= i) {
                        if (this.inventory2[j] == null) {
                            this.inventory2[j] = this.inventory2[i];
                            this.inventory2[j].kind = j;
                            this.inventory2[i] = null;
                            break;
                        }

                        ++j;
                    }
                }

                ++i;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    // Dead when out of hit points or in either of the dead action states.
    public final boolean isDead() {
        return this.health <= 0 || this.actionState == constants[44] || this.actionState == constants[6];
    }

    public static Player getInstance() {
        if (instance == null) {
            instance = new Player();
            instance.active = constants[0] != 0;
            instance.isLocked = constants[0] != 0;
            instance.lastStepTime = System.currentTimeMillis();
        }

        return instance;
    }

    private int[] getAnimationFrames() {
        if (this.actionState != constants[29] && this.actionState != constants[0] && this.actionState != constants[9]
                && this.actionState != constants[36] && this.actionState != constants[20]) {
            return null;
        } else {
            int[] frames = null;
            if (this.active) {
                if (this.carriedUnits[constants[40]] != null) {
                    if (this.carriedUnits[constants[40]].info.unitType == constants[290]) {
                        frames = new int[constants[6]];
                        frames[constants[1]] = constants[291];
                        frames[constants[0]] = constants[292];
                        frames[constants[9]] = constants[293];
                        frames[constants[5]] = constants[294];
                        frames[constants[7]] = constants[295];
                    } else if (this.carriedUnits[constants[40]].info.unitType == constants[296]) {
                        frames = new int[constants[6]];
                        frames[constants[1]] = constants[297];
                        frames[constants[0]] = constants[298];
                        frames[constants[9]] = constants[299];
                        frames[constants[5]] = constants[300];
                        frames[constants[7]] = constants[301];
                    } else if (this.carriedUnits[constants[40]].info.unitType == constants[251]) {
                        frames = new int[constants[6]];
                        frames[constants[1]] = constants[302];
                        frames[constants[0]] = constants[303];
                        frames[constants[9]] = constants[304];
                        frames[constants[5]] = constants[305];
                        frames[constants[7]] = constants[306];
                    }
                }
            } else {
                if (this.mapId == constants[53]) {
                    return null;
                }

                if (this.mapId == constants[290]) {
                    frames = new int[constants[6]];
                    frames[constants[1]] = constants[291];
                    frames[constants[0]] = constants[292];
                    frames[constants[9]] = constants[293];
                    frames[constants[5]] = constants[294];
                    frames[constants[7]] = constants[295];
                } else if (this.mapId == constants[296]) {
                    frames = new int[constants[6]];
                    frames[constants[1]] = constants[297];
                    frames[constants[0]] = constants[298];
                    frames[constants[9]] = constants[299];
                    frames[constants[5]] = constants[300];
                    frames[constants[7]] = constants[301];
                } else if (this.mapId == constants[251]) {
                    frames = new int[constants[6]];
                    frames[constants[1]] = constants[302];
                    frames[constants[0]] = constants[303];
                    frames[constants[9]] = constants[304];
                    frames[constants[5]] = constants[305];
                    frames[constants[7]] = constants[306];
                }
            }

            return frames;
        }
    }

    private void resetState() {
        this.trailTicks = constants[1];
        this.actionState = constants[0];
        this.spawnTime = System.currentTimeMillis();
    }

    public final int[] getFrameIndices() {
        int[] frames = null;
        int itemId = constants[53];
        if (this.active) {
            if (this.carriedUnits[constants[37]] != null) {
                itemId = this.carriedUnits[constants[37]].info.unitType;
            }
        } else {
            itemId = this.mapWidth;
        }

        if (itemId == constants[53]) {
            return null;
        } else {
            if (itemId == constants[108]) {
                if (!this.hasPalette && !this.hasColors) {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[109];
                    frames[constants[0]] = constants[110];
                    frames[constants[9]] = constants[111];
                    frames[constants[5]] = constants[110];
                } else {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[112];
                    frames[constants[0]] = constants[113];
                    frames[constants[9]] = constants[114];
                    frames[constants[5]] = constants[113];
                }
            } else if (itemId == constants[115]) {
                if (!this.hasPalette && !this.hasColors) {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[116];
                    frames[constants[0]] = constants[117];
                    frames[constants[9]] = constants[118];
                    frames[constants[5]] = constants[117];
                } else {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[119];
                    frames[constants[0]] = constants[120];
                    frames[constants[9]] = constants[121];
                    frames[constants[5]] = constants[120];
                }
            } else if (itemId == constants[122]) {
                if (!this.hasPalette && !this.hasColors) {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[123];
                    frames[constants[0]] = constants[124];
                    frames[constants[9]] = constants[125];
                    frames[constants[5]] = constants[124];
                } else {
                    frames = new int[constants[7]];
                    frames[constants[1]] = constants[126];
                    frames[constants[0]] = constants[127];
                    frames[constants[9]] = constants[128];
                    frames[constants[5]] = constants[127];
                }
            }

            return frames;
        }
    }

    public final void update(FrameSet frameSet, int tick) {
        long now = System.currentTimeMillis();
        int remaining;
        if (this.active) {
            if (now - this.currentEntry.startTime < this.currentEntry.duration) {
                this.currentEntry.visible = constants[0] != 0;
                return;
            }

            this.currentEntry.startTime = now;
            if ((remaining = this.homeX - this.currentEntry.x) < 0) {
                remaining = constants[1];
            }

            this.homeX = remaining;
        }

        this.setMapData(frameSet, tick);
    }

    public int cursorY;
    public static boolean verbose;

    /**
     * Indexed as [animState][part][component]. Component constants[1] picks the slot in the part's
     * sprite set, constants[0] is the x offset and constants[9] the y offset. In drawUnit, parts
     * constants[1], constants[0], constants[9] and constants[5] read from the ultra, skeleton, kitty and
     * backSprites sets.
     */
    public static int[][][] anchorOffsets;
    public static boolean isFlashing;
    public static boolean chatEnabled;
    public static boolean animate;
    public static boolean inputActive;
    public static boolean cursorBlinking;
    public static boolean soundOn;
    public static boolean musicOn;
    public static boolean vibrate;
    public static boolean showHints;
    public static boolean autoSave;
    public static boolean showGrid;
    public static int baseIndex;
    public static boolean framed;
    public static boolean showTimer;
    public static boolean showMap;
    public static boolean clipped;
    public static boolean confirmExit;
    public static boolean fastForward;
    public static boolean dimmed;
    public static boolean smoothScroll;
    public static boolean lowDetail;

    // Sets the defaults, builds the anchor offset tables and then restores the saved values from a stored record.
    private static void loadSettings() {
        soundOn = constants[0] != 0;
        clipped = constants[0] != 0;
        showHints = constants[1] != 0;
        flashing = constants[1] != 0;
        inputActive = constants[0] != 0;
        showTimer = constants[0] != 0;
        paused = constants[1] != 0;
        autoMode = constants[0] != 0;
        musicOn = constants[1] != 0;
        shadowsEnabled = constants[1] != 0;
        framed = constants[0] != 0;
        animate = constants[0] != 0;
        showGrid = constants[0] != 0;
        confirmExit = constants[0] != 0;
        blinking = constants[0] != 0;
        lowDetail = constants[0] != 0;
        cameraLocked = constants[0] != 0;
        cursorBlinking = constants[0] != 0;
        smoothScroll = constants[0] != 0;
        bordered = constants[0] != 0;
        verbose = constants[1] != 0;
        isFlashing = constants[1] != 0;
        autoSave = constants[1] != 0;
        levelScale = constants[2];
        cameraYaw = constants[2];
        bonus = constants[3];
        frameRate = constants[4];
        cameraPitch = constants[5];
        idleTimer = constants[6];
        baseIndex = constants[4];
        int[][][] tiles = new int[constants[4]][][];
        int idx = constants[1];
        int[][] grid1 = new int[constants[7]][];
        int idx1 = constants[1];
        int[] row2 = new int[constants[5]];
        row2[constants[0]] = constants[8];
        row2[constants[9]] = constants[10];
        grid1[idx1] = row2;
        int idx2 = constants[0];
        int[] row3 = new int[constants[5]];
        row3[constants[1]] = constants[0];
        row3[constants[0]] = constants[11];
        row3[constants[9]] = constants[12];
        grid1[idx2] = row3;
        int idx3 = constants[9];
        int[] row4 = new int[constants[5]];
        row4[constants[1]] = constants[0];
        row4[constants[0]] = constants[13];
        row4[constants[9]] = constants[14];
        grid1[idx3] = row4;
        int idx4 = constants[5];
        int[] row5 = new int[constants[5]];
        row5[constants[1]] = constants[0];
        row5[constants[0]] = constants[15];
        row5[constants[9]] = constants[16];
        grid1[idx4] = row5;
        tiles[idx] = grid1;
        int idx5 = constants[0];
        int[][] grid6 = new int[constants[7]][];
        int idx6 = constants[1];
        int[] row7 = new int[constants[5]];
        row7[constants[0]] = constants[8];
        row7[constants[9]] = constants[17];
        grid6[idx6] = row7;
        int idx7 = constants[0];
        int[] row8 = new int[constants[5]];
        row8[constants[1]] = constants[0];
        row8[constants[0]] = constants[11];
        row8[constants[9]] = constants[12];
        grid6[idx7] = row8;
        int idx8 = constants[9];
        int[] row9 = new int[constants[5]];
        row9[constants[1]] = constants[0];
        row9[constants[0]] = constants[13];
        row9[constants[9]] = constants[18];
        grid6[idx8] = row9;
        int idx9 = constants[5];
        int[] row10 = new int[constants[5]];
        row10[constants[1]] = constants[0];
        row10[constants[0]] = constants[15];
        row10[constants[9]] = constants[19];
        grid6[idx9] = row10;
        tiles[idx5] = grid6;
        int idx10 = constants[9];
        int[][] grid11 = new int[constants[7]][];
        int idx11 = constants[1];
        int[] row12 = new int[constants[5]];
        row12[constants[1]] = constants[0];
        row12[constants[0]] = constants[8];
        row12[constants[9]] = constants[17];
        grid11[idx11] = row12;
        int idx12 = constants[0];
        int[] row13 = new int[constants[5]];
        row13[constants[1]] = constants[9];
        row13[constants[0]] = constants[8];
        row13[constants[9]] = constants[20];
        grid11[idx12] = row13;
        int idx13 = constants[9];
        int[] row14 = new int[constants[5]];
        row14[constants[1]] = constants[9];
        row14[constants[0]] = constants[15];
        row14[constants[9]] = constants[18];
        grid11[idx13] = row14;
        int idx14 = constants[5];
        int[] row15 = new int[constants[5]];
        row15[constants[1]] = constants[0];
        row15[constants[0]] = constants[21];
        row15[constants[9]] = constants[22];
        grid11[idx14] = row15;
        tiles[idx10] = grid11;
        int idx15 = constants[5];
        int[][] grid16 = new int[constants[7]][];
        int idx16 = constants[1];
        int[] row17 = new int[constants[5]];
        row17[constants[1]] = constants[0];
        row17[constants[0]] = constants[8];
        row17[constants[9]] = constants[10];
        grid16[idx16] = row17;
        int idx17 = constants[0];
        int[] row18 = new int[constants[5]];
        row18[constants[1]] = constants[5];
        row18[constants[0]] = constants[13];
        row18[constants[9]] = constants[23];
        grid16[idx17] = row18;
        int idx18 = constants[9];
        int[] row19 = new int[constants[5]];
        row19[constants[1]] = constants[5];
        row19[constants[0]] = constants[13];
        row19[constants[9]] = constants[18];
        grid16[idx18] = row19;
        int idx19 = constants[5];
        int[] row20 = new int[constants[5]];
        row20[constants[1]] = constants[0];
        row20[constants[0]] = constants[24];
        row20[constants[9]] = constants[25];
        grid16[idx19] = row20;
        tiles[idx15] = grid16;
        int idx20 = constants[7];
        int[][] grid21 = new int[constants[7]][];
        int idx21 = constants[1];
        int[] row22 = new int[constants[5]];
        row22[constants[1]] = constants[0];
        row22[constants[0]] = constants[8];
        row22[constants[9]] = constants[26];
        grid21[idx21] = row22;
        int idx22 = constants[0];
        int[] row23 = new int[constants[5]];
        row23[constants[1]] = constants[7];
        row23[constants[0]] = constants[15];
        row23[constants[9]] = constants[23];
        grid21[idx22] = row23;
        int idx23 = constants[9];
        int[] row24 = new int[constants[5]];
        row24[constants[1]] = constants[7];
        row24[constants[0]] = constants[27];
        row24[constants[9]] = constants[18];
        grid21[idx23] = row24;
        int idx24 = constants[5];
        int[] row25 = new int[constants[5]];
        row25[constants[1]] = constants[0];
        row25[constants[0]] = constants[21];
        row25[constants[9]] = constants[25];
        grid21[idx24] = row25;
        tiles[idx20] = grid21;
        int idx25 = constants[6];
        int[][] grid26 = new int[constants[7]][];
        int idx26 = constants[1];
        int[] row27 = new int[constants[5]];
        row27[constants[1]] = constants[0];
        row27[constants[0]] = constants[8];
        row27[constants[9]] = constants[26];
        grid26[idx26] = row27;
        int idx27 = constants[0];
        int[] row28 = new int[constants[5]];
        row28[constants[1]] = constants[6];
        row28[constants[0]] = constants[13];
        row28[constants[9]] = constants[20];
        grid26[idx27] = row28;
        int idx28 = constants[9];
        int[] row29 = new int[constants[5]];
        row29[constants[1]] = constants[6];
        row29[constants[0]] = constants[8];
        row29[constants[9]] = constants[28];
        grid26[idx28] = row29;
        int idx29 = constants[5];
        int[] row30 = new int[constants[5]];
        row30[constants[1]] = constants[0];
        row30[constants[0]] = constants[24];
        row30[constants[9]] = constants[22];
        grid26[idx29] = row30;
        tiles[idx25] = grid26;
        int idx30 = constants[29];
        int[][] grid31 = new int[constants[7]][];
        int idx31 = constants[1];
        int[] row32 = new int[constants[5]];
        row32[constants[1]] = constants[0];
        row32[constants[0]] = constants[8];
        row32[constants[9]] = constants[17];
        grid31[idx31] = row32;
        int idx32 = constants[0];
        int[] row33 = new int[constants[5]];
        row33[constants[1]] = constants[29];
        row33[constants[0]] = constants[15];
        row33[constants[9]] = constants[23];
        grid31[idx32] = row33;
        int idx33 = constants[9];
        int[] row34 = new int[constants[5]];
        row34[constants[1]] = constants[29];
        row34[constants[0]] = constants[27];
        row34[constants[9]] = constants[18];
        grid31[idx33] = row34;
        int idx34 = constants[5];
        int[] row35 = new int[constants[5]];
        row35[constants[1]] = constants[0];
        row35[constants[0]] = constants[21];
        row35[constants[9]] = constants[25];
        grid31[idx34] = row35;
        tiles[idx30] = grid31;
        int idx35 = constants[12];
        int[][] grid36 = new int[constants[7]][];
        int idx36 = constants[1];
        int[] row37 = new int[constants[5]];
        row37[constants[0]] = constants[15];
        row37[constants[9]] = constants[30];
        grid36[idx36] = row37;
        int idx37 = constants[0];
        int[] row38 = new int[constants[5]];
        row38[constants[1]] = constants[12];
        row38[constants[0]] = constants[31];
        row38[constants[9]] = constants[14];
        grid36[idx37] = row38;
        int idx38 = constants[9];
        int[] row39 = new int[constants[5]];
        row39[constants[1]] = constants[12];
        row39[constants[0]] = constants[8];
        row39[constants[9]] = constants[32];
        grid36[idx38] = row39;
        int idx39 = constants[5];
        int[] row40 = new int[constants[5]];
        row40[constants[1]] = constants[0];
        row40[constants[0]] = constants[27];
        row40[constants[9]] = constants[22];
        grid36[idx39] = row40;
        tiles[idx35] = grid36;
        int idx40 = constants[33];
        int[][] grid41 = new int[constants[7]][];
        int idx41 = constants[1];
        int[] row42 = new int[constants[5]];
        row42[constants[1]] = constants[7];
        row42[constants[0]] = constants[24];
        row42[constants[9]] = constants[34];
        grid41[idx41] = row42;
        grid41[constants[0]] = new int[constants[5]];
        grid41[constants[9]] = new int[constants[5]];
        grid41[constants[5]] = new int[constants[5]];
        tiles[idx40] = grid41;
        int idx42 = constants[23];
        int[][] grid43 = new int[constants[7]][];
        int idx43 = constants[1];
        int[] row44 = new int[constants[5]];
        row44[constants[1]] = constants[6];
        row44[constants[0]] = constants[24];
        row44[constants[9]] = constants[35];
        grid43[idx43] = row44;
        grid43[constants[0]] = new int[constants[5]];
        grid43[constants[9]] = new int[constants[5]];
        grid43[constants[5]] = new int[constants[5]];
        tiles[idx42] = grid43;
        int idx44 = constants[36];
        int[][] grid45 = new int[constants[7]][];
        int idx45 = constants[1];
        int[] row46 = new int[constants[5]];
        row46[constants[1]] = constants[29];
        row46[constants[0]] = constants[21];
        row46[constants[9]] = constants[34];
        grid45[idx45] = row46;
        grid45[constants[0]] = new int[constants[5]];
        grid45[constants[9]] = new int[constants[5]];
        grid45[constants[5]] = new int[constants[5]];
        tiles[idx44] = grid45;
        int idx46 = constants[20];
        int[][] grid47 = new int[constants[7]][];
        int idx47 = constants[1];
        int[] row48 = new int[constants[5]];
        row48[constants[1]] = constants[12];
        row48[constants[0]] = constants[24];
        row48[constants[9]] = constants[35];
        grid47[idx47] = row48;
        grid47[constants[0]] = new int[constants[5]];
        grid47[constants[9]] = new int[constants[5]];
        grid47[constants[5]] = new int[constants[5]];
        tiles[idx46] = grid47;
        int idx48 = constants[37];
        int[][] grid49 = new int[constants[7]][];
        int idx49 = constants[1];
        int[] row50 = new int[constants[5]];
        row50[constants[0]] = constants[15];
        row50[constants[9]] = constants[38];
        grid49[idx49] = row50;
        int idx50 = constants[0];
        int[] row51 = new int[constants[5]];
        row51[constants[1]] = constants[33];
        row51[constants[0]] = constants[39];
        row51[constants[9]] = constants[40];
        grid49[idx50] = row51;
        int idx51 = constants[9];
        int[] row52 = new int[constants[5]];
        row52[constants[1]] = constants[33];
        row52[constants[0]] = constants[41];
        row52[constants[9]] = constants[42];
        grid49[idx51] = row52;
        int idx52 = constants[5];
        int[] row53 = new int[constants[5]];
        row53[constants[1]] = constants[0];
        row53[constants[0]] = constants[15];
        row53[constants[9]] = constants[22];
        grid49[idx52] = row53;
        tiles[idx48] = grid49;
        int idx53 = constants[40];
        int[][] grid54 = new int[constants[7]][];
        int idx54 = constants[1];
        int[] row55 = new int[constants[5]];
        row55[constants[0]] = constants[15];
        row55[constants[9]] = constants[43];
        grid54[idx54] = row55;
        int idx55 = constants[0];
        int[] row56 = new int[constants[5]];
        row56[constants[1]] = constants[23];
        row56[constants[0]] = constants[13];
        row56[constants[9]] = constants[33];
        grid54[idx55] = row56;
        int idx56 = constants[9];
        int[] row57 = new int[constants[5]];
        row57[constants[1]] = constants[36];
        row57[constants[0]] = constants[8];
        row57[constants[9]] = constants[28];
        grid54[idx56] = row57;
        grid54[constants[5]] = new int[constants[5]];
        tiles[idx53] = grid54;
        int idx57 = constants[44];
        int[][] grid58 = new int[constants[7]][];
        int idx58 = constants[1];
        int[] row59 = new int[constants[5]];
        row59[constants[1]] = constants[9];
        row59[constants[0]] = constants[11];
        row59[constants[9]] = constants[17];
        grid58[idx58] = row59;
        int idx59 = constants[0];
        int[] row60 = new int[constants[5]];
        row60[constants[1]] = constants[23];
        row60[constants[0]] = constants[13];
        row60[constants[9]] = constants[33];
        grid58[idx59] = row60;
        int idx60 = constants[9];
        int[] row61 = new int[constants[5]];
        row61[constants[1]] = constants[20];
        row61[constants[0]] = constants[27];
        row61[constants[9]] = constants[14];
        grid58[idx60] = row61;
        grid58[constants[5]] = new int[constants[5]];
        tiles[idx57] = grid58;
        int idx61 = constants[14];
        int[][] grid62 = new int[constants[7]][];
        int idx62 = constants[1];
        int[] row63 = new int[constants[5]];
        row63[constants[1]] = constants[9];
        row63[constants[0]] = constants[27];
        row63[constants[9]] = constants[10];
        grid62[idx62] = row63;
        int idx63 = constants[0];
        int[] row64 = new int[constants[5]];
        row64[constants[1]] = constants[23];
        row64[constants[0]] = constants[13];
        row64[constants[9]] = constants[33];
        grid62[idx63] = row64;
        int idx64 = constants[9];
        int[] row65 = new int[constants[5]];
        row65[constants[1]] = constants[37];
        row65[constants[0]] = constants[27];
        row65[constants[9]] = constants[44];
        grid62[idx64] = row65;
        grid62[constants[5]] = new int[constants[5]];
        tiles[idx61] = grid62;
        int idx65 = constants[18];
        int[][] grid66 = new int[constants[7]][];
        int idx66 = constants[1];
        int[] row67 = new int[constants[5]];
        row67[constants[1]] = constants[9];
        row67[constants[0]] = constants[11];
        row67[constants[9]] = constants[10];
        grid66[idx66] = row67;
        int idx67 = constants[0];
        int[] row68 = new int[constants[5]];
        row68[constants[1]] = constants[23];
        row68[constants[0]] = constants[13];
        row68[constants[9]] = constants[33];
        grid66[idx67] = row68;
        int idx68 = constants[9];
        int[] row69 = new int[constants[5]];
        row69[constants[1]] = constants[40];
        row69[constants[0]] = constants[21];
        row69[constants[9]] = constants[14];
        grid66[idx68] = row69;
        grid66[constants[5]] = new int[constants[5]];
        tiles[idx65] = grid66;
        int idx69 = constants[28];
        int[][] grid70 = new int[constants[7]][];
        int idx70 = constants[1];
        int[] row71 = new int[constants[5]];
        row71[constants[0]] = constants[13];
        row71[constants[9]] = constants[43];
        grid70[idx70] = row71;
        int idx71 = constants[0];
        int[] row72 = new int[constants[5]];
        row72[constants[1]] = constants[23];
        row72[constants[0]] = constants[13];
        row72[constants[9]] = constants[33];
        grid70[idx71] = row72;
        int idx72 = constants[9];
        int[] row73 = new int[constants[5]];
        row73[constants[1]] = constants[44];
        row73[constants[0]] = constants[45];
        row73[constants[9]] = constants[46];
        grid70[idx72] = row73;
        grid70[constants[5]] = new int[constants[5]];
        tiles[idx69] = grid70;
        int idx73 = constants[46];
        int[][] grid74 = new int[constants[7]][];
        int idx74 = constants[1];
        int[] row75 = new int[constants[5]];
        row75[constants[1]] = constants[9];
        row75[constants[0]] = constants[15];
        row75[constants[9]] = constants[10];
        grid74[idx74] = row75;
        int idx75 = constants[0];
        int[] row76 = new int[constants[5]];
        row76[constants[1]] = constants[23];
        row76[constants[0]] = constants[13];
        row76[constants[9]] = constants[33];
        grid74[idx75] = row76;
        int idx76 = constants[9];
        int[] row77 = new int[constants[5]];
        row77[constants[1]] = constants[14];
        row77[constants[0]] = constants[24];
        row77[constants[9]] = constants[47];
        grid74[idx76] = row77;
        grid74[constants[5]] = new int[constants[5]];
        tiles[idx73] = grid74;
        int idx77 = constants[47];
        int[][] grid78 = new int[constants[7]][];
        int idx78 = constants[1];
        int[] row79 = new int[constants[5]];
        row79[constants[1]] = constants[9];
        row79[constants[0]] = constants[15];
        row79[constants[9]] = constants[43];
        grid78[idx78] = row79;
        int idx79 = constants[0];
        int[] row80 = new int[constants[5]];
        row80[constants[1]] = constants[23];
        row80[constants[0]] = constants[13];
        row80[constants[9]] = constants[33];
        grid78[idx79] = row80;
        int idx80 = constants[9];
        int[] row81 = new int[constants[5]];
        row81[constants[1]] = constants[18];
        row81[constants[0]] = constants[11];
        row81[constants[9]] = constants[48];
        grid78[idx80] = row81;
        grid78[constants[5]] = new int[constants[5]];
        tiles[idx77] = grid78;
        int idx81 = constants[2];
        int[][] grid82 = new int[constants[7]][];
        int idx82 = constants[1];
        int[] row83 = new int[constants[5]];
        row83[constants[1]] = constants[9];
        row83[constants[0]] = constants[15];
        row83[constants[9]] = constants[10];
        grid82[idx82] = row83;
        int idx83 = constants[0];
        int[] row84 = new int[constants[5]];
        row84[constants[1]] = constants[23];
        row84[constants[0]] = constants[13];
        row84[constants[9]] = constants[33];
        grid82[idx83] = row84;
        int idx84 = constants[9];
        int[] row85 = new int[constants[5]];
        row85[constants[1]] = constants[28];
        row85[constants[0]] = constants[13];
        row85[constants[9]] = constants[46];
        grid82[idx84] = row85;
        grid82[constants[5]] = new int[constants[5]];
        tiles[idx81] = grid82;
        int idx85 = constants[32];
        int[][] grid86 = new int[constants[7]][];
        int idx86 = constants[1];
        int[] row87 = new int[constants[5]];
        row87[constants[1]] = constants[5];
        row87[constants[0]] = constants[21];
        row87[constants[9]] = constants[26];
        grid86[idx86] = row87;
        int idx87 = constants[0];
        int[] row88 = new int[constants[5]];
        row88[constants[1]] = constants[33];
        row88[constants[0]] = constants[39];
        row88[constants[9]] = constants[40];
        grid86[idx87] = row88;
        int idx88 = constants[9];
        int[] row89 = new int[constants[5]];
        row89[constants[1]] = constants[33];
        row89[constants[0]] = constants[45];
        row89[constants[9]] = constants[35];
        grid86[idx88] = row89;
        int idx89 = constants[5];
        int[] row90 = new int[constants[5]];
        row90[constants[1]] = constants[0];
        row90[constants[0]] = constants[8];
        row90[constants[9]] = constants[19];
        grid86[idx89] = row90;
        tiles[idx85] = grid86;
        int idx90 = constants[48];
        int[][] grid91 = new int[constants[7]][];
        int idx91 = constants[1];
        int[] row92 = new int[constants[5]];
        row92[constants[0]] = constants[15];
        row92[constants[9]] = constants[10];
        grid91[idx91] = row92;
        int idx92 = constants[0];
        int[] row93 = new int[constants[5]];
        row93[constants[1]] = constants[33];
        row93[constants[0]] = constants[39];
        row93[constants[9]] = constants[23];
        grid91[idx92] = row93;
        int idx93 = constants[9];
        int[] row94 = new int[constants[5]];
        row94[constants[1]] = constants[36];
        row94[constants[0]] = constants[8];
        row94[constants[9]] = constants[46];
        grid91[idx93] = row94;
        grid91[constants[5]] = new int[constants[5]];
        tiles[idx90] = grid91;
        int idx94 = constants[49];
        int[][] grid95 = new int[constants[7]][];
        int idx95 = constants[1];
        int[] row96 = new int[constants[5]];
        row96[constants[1]] = constants[9];
        row96[constants[0]] = constants[11];
        row96[constants[9]] = constants[26];
        grid95[idx95] = row96;
        int idx96 = constants[0];
        int[] row97 = new int[constants[5]];
        row97[constants[1]] = constants[33];
        row97[constants[0]] = constants[39];
        row97[constants[9]] = constants[23];
        grid95[idx96] = row97;
        int idx97 = constants[9];
        int[] row98 = new int[constants[5]];
        row98[constants[1]] = constants[20];
        row98[constants[0]] = constants[27];
        row98[constants[9]] = constants[18];
        grid95[idx97] = row98;
        grid95[constants[5]] = new int[constants[5]];
        tiles[idx94] = grid95;
        int idx98 = constants[50];
        int[][] grid99 = new int[constants[7]][];
        int idx99 = constants[1];
        int[] row100 = new int[constants[5]];
        row100[constants[1]] = constants[9];
        row100[constants[0]] = constants[27];
        row100[constants[9]] = constants[17];
        grid99[idx99] = row100;
        int idx100 = constants[0];
        int[] row101 = new int[constants[5]];
        row101[constants[1]] = constants[33];
        row101[constants[0]] = constants[39];
        row101[constants[9]] = constants[23];
        grid99[idx100] = row101;
        int idx101 = constants[9];
        int[] row102 = new int[constants[5]];
        row102[constants[1]] = constants[37];
        row102[constants[0]] = constants[27];
        row102[constants[9]] = constants[14];
        grid99[idx101] = row102;
        grid99[constants[5]] = new int[constants[5]];
        tiles[idx98] = grid99;
        int idx102 = constants[35];
        int[][] grid103 = new int[constants[7]][];
        int idx103 = constants[1];
        int[] row104 = new int[constants[5]];
        row104[constants[1]] = constants[9];
        row104[constants[0]] = constants[11];
        row104[constants[9]] = constants[17];
        grid103[idx103] = row104;
        int idx104 = constants[0];
        int[] row105 = new int[constants[5]];
        row105[constants[1]] = constants[33];
        row105[constants[0]] = constants[39];
        row105[constants[9]] = constants[23];
        grid103[idx104] = row105;
        int idx105 = constants[9];
        int[] row106 = new int[constants[5]];
        row106[constants[1]] = constants[40];
        row106[constants[0]] = constants[21];
        row106[constants[9]] = constants[18];
        grid103[idx105] = row106;
        grid103[constants[5]] = new int[constants[5]];
        tiles[idx102] = grid103;
        int idx106 = constants[34];
        int[][] grid107 = new int[constants[7]][];
        int idx107 = constants[1];
        int[] row108 = new int[constants[5]];
        row108[constants[0]] = constants[13];
        row108[constants[9]] = constants[10];
        grid107[idx107] = row108;
        int idx108 = constants[0];
        int[] row109 = new int[constants[5]];
        row109[constants[1]] = constants[12];
        row109[constants[0]] = constants[31];
        row109[constants[9]] = constants[23];
        grid107[idx108] = row109;
        int idx109 = constants[9];
        int[] row110 = new int[constants[5]];
        row110[constants[1]] = constants[44];
        row110[constants[0]] = constants[45];
        row110[constants[9]] = constants[47];
        grid107[idx109] = row110;
        grid107[constants[5]] = new int[constants[5]];
        tiles[idx106] = grid107;
        int idx110 = constants[42];
        int[][] grid111 = new int[constants[7]][];
        int idx111 = constants[1];
        int[] row112 = new int[constants[5]];
        row112[constants[1]] = constants[9];
        row112[constants[0]] = constants[15];
        row112[constants[9]] = constants[17];
        grid111[idx111] = row112;
        int idx112 = constants[0];
        int[] row113 = new int[constants[5]];
        row113[constants[1]] = constants[12];
        row113[constants[0]] = constants[31];
        row113[constants[9]] = constants[23];
        grid111[idx112] = row113;
        int idx113 = constants[9];
        int[] row114 = new int[constants[5]];
        row114[constants[1]] = constants[14];
        row114[constants[0]] = constants[24];
        row114[constants[9]] = constants[2];
        grid111[idx113] = row114;
        grid111[constants[5]] = new int[constants[5]];
        tiles[idx110] = grid111;
        int idx114 = constants[51];
        int[][] grid115 = new int[constants[7]][];
        int idx115 = constants[1];
        int[] row116 = new int[constants[5]];
        row116[constants[1]] = constants[9];
        row116[constants[0]] = constants[15];
        row116[constants[9]] = constants[10];
        grid115[idx115] = row116;
        int idx116 = constants[0];
        int[] row117 = new int[constants[5]];
        row117[constants[1]] = constants[12];
        row117[constants[0]] = constants[31];
        row117[constants[9]] = constants[23];
        grid115[idx116] = row117;
        int idx117 = constants[9];
        int[] row118 = new int[constants[5]];
        row118[constants[1]] = constants[18];
        row118[constants[0]] = constants[11];
        row118[constants[9]] = constants[49];
        grid115[idx117] = row118;
        grid115[constants[5]] = new int[constants[5]];
        tiles[idx114] = grid115;
        int idx118 = constants[52];
        int[][] grid119 = new int[constants[7]][];
        int idx119 = constants[1];
        int[] row120 = new int[constants[5]];
        row120[constants[1]] = constants[9];
        row120[constants[0]] = constants[15];
        row120[constants[9]] = constants[17];
        grid119[idx119] = row120;
        int idx120 = constants[0];
        int[] row121 = new int[constants[5]];
        row121[constants[1]] = constants[12];
        row121[constants[0]] = constants[31];
        row121[constants[9]] = constants[23];
        grid119[idx120] = row121;
        int idx121 = constants[9];
        int[] row122 = new int[constants[5]];
        row122[constants[1]] = constants[28];
        row122[constants[0]] = constants[13];
        row122[constants[9]] = constants[47];
        grid119[idx121] = row122;
        grid119[constants[5]] = new int[constants[5]];
        tiles[idx118] = grid119;
        anchorOffsets = tiles;
        debugMode = constants[0] != 0;
        byte[] buffer = new byte[constants[37]];
        buffer[constants[5]] = (byte) constants[53];
        buffer[constants[7]] = (byte) constants[53];
        buffer[constants[6]] = (byte) constants[53];
        buffer[constants[29]] = (byte) constants[54];
        buffer[constants[12]] = (byte) constants[54];
        buffer[constants[33]] = (byte) constants[54];
        buffer[constants[23]] = (byte) constants[53];
        buffer[constants[36]] = (byte) constants[53];
        buffer[constants[20]] = (byte) constants[53];
        cacheBuffer = buffer;
        baseDelay = (short) constants[55];
        compressed = constants[1] != 0;
        System.out.println(Decoder.decode(""));
        try {
            ByteArrayInputStream bytes = new ByteArrayInputStream(RecordSlot.readRecord(Decoder.decode("")));
            DataInputStream in;
            animated = (in = new DataInputStream(bytes)).readBoolean();
            levelScale = in.readInt();
            compassEnabled = in.readBoolean();
            cameraYaw = in.readInt();
            chatEnabled = in.readBoolean();
            bonus = in.readInt();
            soundOn = in.readBoolean();
            showHints = in.readBoolean();
            flashing = in.readBoolean();
            clipped = in.readBoolean();
            inputActive = in.readBoolean();
            showTimer = in.readBoolean();
            frameRate = in.readInt();
            dimmed = in.readBoolean();
            cameraPitch = in.readInt();
            vibrate = in.readBoolean();
            idleTimer = in.readInt();
            holdFire = in.readBoolean();
            paused = in.readBoolean();
            baseIndex = in.readInt();
            fastForward = in.readBoolean();
            autoMode = in.readBoolean();
            reversed = in.readBoolean();
            cheatsOn = in.readBoolean();
            debugView = in.readBoolean();
            framed = in.readBoolean();
            animate = in.readBoolean();
            ambientLight = in.readBoolean();
            showGrid = in.readBoolean();
            confirmExit = in.readBoolean();
            blinking = in.readBoolean();
            verbose = in.readBoolean();
            lowDetail = in.readBoolean();
            cameraLocked = in.readBoolean();
            cursorBlinking = in.readBoolean();
            smoothScroll = in.readBoolean();
            mouseDragging = in.readBoolean();
            showMap = in.readBoolean();
            bordered = in.readBoolean();
            int readInt = in.readInt();
            System.out.println(Decoder.decode("").concat(String.valueOf(readInt)));
            if (GameClient.watchedTypes.length < readInt) {
                GameClient.watchedTypes = new short[constants[36] * (readInt / constants[36] + constants[0])];
            }
            for (int k = constants[1]; k < readInt; k++) {
                GameClient.watchedTypes[k] = in.readShort();
            }
            GameClient.steps = in.readInt();
            musicOn = in.readBoolean();
            shadowsEnabled = in.readBoolean();
            int readInt1 = in.readInt();
            System.out.println(Decoder.decode("").concat(String.valueOf(readInt1)));
            if (GameClient.pinnedTypes.length < readInt1) {
                GameClient.pinnedTypes = new short[constants[36] * (readInt1 / constants[36] + constants[0])];
            }
            for (int k = constants[1]; k < readInt1; k++) {
                GameClient.pinnedTypes[k] = in.readShort();
            }
            isFlashing = in.readBoolean();
            int readInt2 = in.readInt();
            for (int k = constants[1]; k < readInt2; k++) {
                GameClient.cooldownIds.addElement(new Integer(in.readShort()));
                GameClient.cooldownValues.addElement(new Integer(in.readInt()));
            }
            autoSave = in.readBoolean();
            bytes.close();
            in.close();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    public Unit focusDrop;
    public Player[] allies;
    public int cooldown2;
    public FrameSet equipment;
    public int animationId;
    public boolean alive;
    public boolean isMoving;
    public int cursorX;
    public MapSpot currentTile;
    public long lastActionTime;
    public String displayName;
    public int width;
    public int animIndex;
    public short animationFrame;
    public int attackRange;

    public final void updateFrame() {
       if(gx==0) {
           animationFrame=(short)constants[36];

       } else {
           animationFrame=(short)constants[0];

       }
    }

    public final int getOrderSpacing() {
       if(currentEntry!=null) {
           return currentEntry.getY();
       } else {
          return constants[1];
       }
    }

    public final void handleSlotSwap(final PacketBuffer packet) {
        try {
            this.readPosition(packet);
            getInstance().coinBonus = packet.reader.readShort();
            getInstance().animationId = packet.reader.readShort();
            ClockedEffectState slot;
            (slot = this.carriedUnits[packet.reader.readUnsignedByte()]).status = constants[5];
            if (slot.kind == constants[0]) {
                this.animationSpeed = (short) constants[14];
            } else if(slot.kind== constants[9]) {
                updateFrame();
            } else if (slot.kind == constants[29]) {
                this.resetFrame();
            }
            this.carriedUnits[slot.kind] = null;
            slot.kind = packet.reader.readUnsignedByte();
            getInstance().bodySpriteId = packet.reader.readShort();
            this.activeSlots[slot.kind] = slot;
            Stage stage = GameState.getInstance();
            ((Stage)GameState.getInstance()).centerButton = null;
            stage.leftButton = null;
            GameState.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    public final void updateTargets() {
        try {
           if (this.active) {
               if (this.currentEntry.spec.kind == constants[9]) {
                   return;
               } else {
                   if((this.currentEntry.spec.id==constants[87])&&(!this.currentEntry.isFlashing())) {
                       alarmed=constants[0]!=0;
                       this.lastCheckTime=System.currentTimeMillis();
                   }
                   if (this.equipment == null||((this.focusDrop==null)&&((this.focusUnit==null)||(!this.canAttack(this.focusUnit)))))
                       return;
                   if(GameClient.currentTask != null) {
                       BaseTask.execute(this.equipment);
                       return;
                   }
                   final int rangeX = this.currentEntry.getWidth();
                   final int rangeY = this.currentEntry.getY();
                   SyncVector targetUnits = new SyncVector();
                   SyncVector targetPlayers = new SyncVector();
                   int i;
                   Player player;
                   Unit unit;
                   // gather targets around the focused player, limited to those in the facing direction
                   if(this.focusUnit != null) {
                       targetPlayers.addElement(this.focusUnit);

                       for(i = constants[1]; i < GameState.players.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           if ((( player = (Player) GameState.players.elementAt(i)).actionState != constants[44]) && (player.actionState != constants[6]) && (player.actionState != constants[14])
                           && !player.isHidden && !player.equals(this.focusUnit) && this.canAttack(player) && this.focusUnit.posX - rangeX<= player.posX && player.posX<= this.focusUnit.posX + rangeX
                                   && this.focusUnit.posY - rangeY<= player.posY && player.posY<= this.focusUnit.posY + rangeY) {
                               if ((this.dirSign == constants[53]&&player.posX<= this.posX)||(this.dirSign== constants[0]&&player.posX >= this.posX)) {
                                   targetPlayers.addElement(player);
                               }
                           }
                       }

                       for(i = constants[1]; i < GameState.units.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           if (((( unit = (Unit)GameState.units.elementAt(i)).state != constants[0])&&(unit.state!=0))
                           && this.focusUnit.posX - rangeX<= unit.posX && unit.posX<= this.focusUnit.posX + rangeX
                                   && this.focusUnit.posY - rangeY<= unit.posY && unit.posY<= this.focusUnit.posY + rangeY) {
                                    if ((this.dirSign == constants[53]&&unit.posX<= this.posX)||(this.dirSign==constants[0]&&unit.posX>= this.posX)) {
                                           targetUnits.addElement(unit);
                                    }
                               }
                       }

                   } else if (this.focusDrop != null && this.focusDrop.state != constants[0] && this.focusDrop.state != 0) {
                       // gather targets around the focused drop
                       targetUnits.addElement(this.focusDrop);
                       for(i = constants[1]; i < GameState.units.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                               if (((( unit = (Unit)GameState.units.elementAt(i)).state != constants[0])&&(unit.state!=0))&&!unit.equals(this.focusDrop) && this.focusDrop.posX - constants[72] <= unit.posX && unit.posX <= this.focusDrop.posX + constants[72]
                                        && this.focusDrop.posY - constants[63] <= unit.posY && unit.posY <= this.focusDrop.posY + constants[63]) {
                                                 targetUnits.addElement(unit);
                                           }
                           }
                       for(i = constants[1]; i < GameState.players.size() && targetUnits.size() + targetPlayers.size() < this.currentEntry.getHeight(); ++i) {
                           player = (Player)GameState.players.elementAt(i);
                           if ((player.actionState != constants[44]) && (player.actionState != constants[6]) && (player.actionState !=
                                   constants[14]) && !player.isHidden && (this.team ==
                                   constants[7] && player.team ==
                                   constants[6] || this.team ==
                                   constants[6] && player.team ==
                                   constants[7] || player.team== constants[5] || this.team== constants[5] ||
                                   (player.team ==  constants[0] && this.team== constants[0])
                                   || ((this.altGroupId >= 0) && (this.altGroupId == player.evadeTimer)) || ((this.groupId >= 0) && (this.groupId == player.evadeTimer))))
                                if(this.focusDrop.posX - rangeX <= player.posX && player.posX <= this.focusDrop.posX + rangeX
                                        && this.focusDrop.posY - rangeY <= player.posY && player.posY <= this.focusDrop.posY + rangeY) {
                                    if ((this.dirSign == constants[53]&&player.posX<= this.posX)||(this.dirSign== constants[0]&&player.posX>= this.posX)) {
                                        targetPlayers.addElement(player);
                                    }
                                }
                        }
                   }

                   this.attachments = new Slot[targetUnits.size() + targetPlayers.size()];

                   for(i = constants[1]; i < targetUnits.size(); ++i) {
                       this.attachments[i] = new Slot();
                       this.attachments[i].table = GameState.frameSets[this.equipment.index - constants[0]];
                       this.attachments[i].unit = (Unit)targetUnits.elementAt(i);
                   }

                   for(i = constants[1]; i < targetPlayers.size(); ++i) {
                       this.attachments[i + targetUnits.size()] = new Slot();
                       this.attachments[i + targetUnits.size()].table = GameState.frameSets[this.equipment.index - constants[0]];
                       this.attachments[i + targetUnits.size()].owner = (Player)targetPlayers.elementAt(i);
                   }

                   if (this.attachments.length > constants[0]) {
                       TrailPoint origin = new TrailPoint();
                       if (this.attachments[constants[1]].unit != null) {
                           origin = new TrailPoint(this.attachments[constants[1]].unit.posX, this.attachments[constants[1]].unit.posY);
                       } else if (this.attachments[constants[1]].owner != null) {
                           origin = new TrailPoint(this.attachments[constants[1]].owner.posX, this.attachments[constants[1]].owner.posY);
                       }

                       SyncVector points = new SyncVector();

                       for(int j = constants[0]; j < this.attachments.length; ++j) {
                           if (this.attachments[j].unit != null) {
                               points.addElement(new TrailPoint(this.attachments[j].unit.posX, this.attachments[j].unit.posY));
                           } else if (this.attachments[j].owner != null) {
                               points.addElement(new TrailPoint(this.attachments[j].owner.posX, this.attachments[j].owner.posY));
                           }

                           if (j > constants[6]) {
                               break;
                           }
                       }

                       PathEffect.spawnPath(points, origin, this.getSoundId());
                   }

                   i = constants[1];
                   if (this.focusDrop != null) {
                       i = constants[0];
                   } else if(this.focusUnit != null) {
                       i = constants[9];
                   }

                   if(this.active) {
                       PacketSender.getInstance().sendSelection(targetUnits, targetPlayers, i);
                   }
                   return;
               }
           } else {
               if (this.equipment != null&&((this.focusDrop!=null)||(this.focusUnit!=null))) {
                   if (this.pendingItems != null && this.allies != null) {
                       this.attachments = new Slot[this.pendingItems.length + this.allies.length];

                       for(int i = constants[1]; i < this.pendingItems.length; ++i) {
                           this.attachments[i] = new Slot();
                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants[0]];
                           this.attachments[i].unit = this.pendingItems[i];
                       }

                       for(int i = constants[1]; i < this.allies.length; ++i) {
                           this.attachments[i + this.pendingItems.length] = new Slot();
                           this.attachments[i + this.pendingItems.length].table = GameState.frameSets[this.equipment.index - constants[0]];
                           this.attachments[i + this.pendingItems.length].owner = this.allies[i];
                       }

                       this.pendingItems = null;
                       this.allies = null;
                   } else if (this.pendingItems != null) {
                       this.attachments = new Slot[this.pendingItems.length];

                       for(int i = constants[1]; i < this.pendingItems.length; ++i) {
                           this.attachments[i] = new Slot();
                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants[0]];
                           this.attachments[i].unit = this.pendingItems[i];
                       }

                       this.pendingItems = null;
                   } else if (this.allies != null) {
                       this.attachments = new Slot[this.allies.length];

                       for(int i = constants[1]; i < this.allies.length; ++i) {
                           this.attachments[i] = new Slot();

                           this.attachments[i].table = GameState.frameSets[this.equipment.index - constants[0]];
                           this.attachments[i].owner = this.allies[i];
                       }

                       this.allies = null;
                   }
                   if (this.attachments.length > constants[0] && this.attachments[constants[1]] != null) {
                       TrailPoint origin = new TrailPoint();
                       if (this.attachments[constants[1]].unit != null) {
                           origin = new TrailPoint(this.attachments[constants[1]].unit.posX, this.attachments[constants[1]].unit.posY);
                       } else if (this.attachments[constants[1]].owner != null) {
                           origin = new TrailPoint(this.attachments[constants[1]].owner.posX, this.attachments[constants[1]].owner.posY);
                       }

                       SyncVector points = new SyncVector();

                       for(int j = constants[0]; j < this.attachments.length; ++j) {
                           if (this.attachments[j].unit != null) {
                               points.addElement(new TrailPoint(this.attachments[j].unit.posX, this.attachments[j].unit.posY));
                           } else if (this.attachments[j].owner != null) {
                               points.addElement(new TrailPoint(this.attachments[j].owner.posX, this.attachments[j].owner.posY));
                           }

                           if (j > constants[6]) {
                               break;
                           }
                       }
                       PathEffect.spawnPath(points, origin, this.getSoundId());
                       return;
                   }
               }

               return;
           }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int countFreeReserveSlots() {
        ClockedEffectState[] slots = getInstance().inventory2;
       int count= constants[1];
        if (slots != null) {
            for(int i = constants[1]; i < slots.length; ++i) {
                if (slots[i] == null) {
                    ++count;
                }
            }

            return count;
        } else {
            return count;
        }
    }

    public final boolean isWearingHelm() {
        return this.units != null&&this.units[constants[7]]!=null&&this.units[constants[7]].info!=null&&(
                ((this.units[constants[7]].info.unitType == constants[70])||(this.units[constants[7]].info.unitType == constants[88])))? constants[0]!=0 : (constants[1]!=0);
    }

    public final boolean isWearingBoots() {
        return this.units != null&&this.units[constants[7]]!=null&&this.units[constants[7]].info!=null&&(
                ((this.units[constants[7]].info.unitType == constants[75])||(this.units[constants[7]].info.unitType == constants[71])))? constants[0]!=0 : (constants[1]!=0);

    }

    private boolean isInsideZone() {
            int count = TileMap.routeList.size();

            for(int i = constants[1]; i < count; i= (byte)(i + constants[0])) {
                Rect zone = (Rect)TileMap.routeList.elementAt(i);
                if ((this.posX >= zone.bottom&&this.posX<= zone.top)&&this.posY >= zone.left&&this.posY <= zone.right) {
                    return constants[0]!=0;
                }
            }

            return constants[1]!=0;

    }

    private int[] buildPalette() {
        int[] palette = null;
        if (this.hasColors) {
            int[] colors = new int[constants[7]];
            colors[constants[1]] = constants[100];
            colors[constants[0]] = constants[101];
            colors[constants[9]] = constants[102];
            colors[constants[5]] = constants[103];
            palette = colors;
        }

        return palette;
    }

    private void updatePhysics() {
        this.animIndex += constants[0];
        // stop horizontal movement when blocked in the facing direction
        if (this.dirSign == constants[0]) {
            if ((TileMap.tileFlagsAt(this.posX + this.attackOffset, this.posY - this.attackRange) & constants[7]) == constants[7]) {
                this.cooldown2 = constants[1];
            }
        } else if ((TileMap.tileFlagsAt(this.posX - this.attackOffset, this.posY - this.attackRange) & constants[33]) == constants[33]) {
            this.cooldown2 = constants[1];
        }

        if (this.posY > this.climbLimit && TileMap.hasTileFlag(this.posX, this.posY - this.climbLimit,                                                 constants[84])) {
            if (!TileMap.hasTileFlag(this.posX, this.posY, constants[9])) {
                this.actionState = constants[7];
                this.animIndex = constants[1];
                this.climbTimer = constants[1];
                this.moveSpeed = constants[0];
            } else {
                this.posY = TileMap.snapToTile(this.posY);
            }
        }

        this.posX += this.cooldown2;
        this.posY += this.moveSpeed;
        int value;
        if (this.posY < 0) {
            this.moveSpeed = constants[1];
            this.posY = constants[1];
        }

        if (this.moveSpeed == 0) {
            if ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
                this.actionState = constants[7];
                value = this.getMoveSpeed();
                this.cooldown2 = (value >> constants[0]) * this.dirSign;
                this.animIndex = this.climbTimer = constants[1];
            }
        } else if (this.moveSpeed < 0) {
            this.moveSpeed += constants[0];
            if (this.moveSpeed == 0) {
                this.moveSpeed = constants[0];
            }
        } else {
            if (this.moveSpeed < constants[2] && this.animIndex % constants[6] == 0) {
                this.moveSpeed += constants[0];
            }

            if (this.moveSpeed > constants[5]) {
                this.moveSpeed = constants[5];
            }

            if ((TileMap.tileFlagsAt(this.posX, this.posY + constants[5]) & constants[9]) == constants[9] && this.posY <= TileMap.snapToTileEdge(this.posY + constants[5])) {
                this.moveSpeed = constants[1];
                this.cooldown2 = constants[1];
                this.posY = TileMap.snapToTileEdge(this.posY + constants[5]);
            }

            if (TileMap.hasTileFlag(this.posX, this.posY, constants[76]) && this.posY % TileMap.tileSize > constants[33]) {
                this.actionState = constants[36];
                this.cooldown2 = this.dirSign << constants[0];
                this.moveSpeed >>= constants[9];
                value = TileMap.snapToTile(this.posY);
                value += constants[37];
                this.posY = value;
                this.actionState = constants[20];
                return;
            }

            if (TileMap.hasTileFlag(this.posX, this.posY, constants[86])) {
                this.actionState = constants[20];
                return;
            }
        }

        if (this.cooldown2 > 0) {
            this.cooldown2 -= constants[0];
        } else if (this.cooldown2 < 0) {
            this.cooldown2 += constants[0];
        }

    }

    public final void handleSlotMerge(final PacketBuffer packet) {
        try {
            int fromIndex = packet.reader.readUnsignedByte();
            int toIndex = packet.reader.readUnsignedByte();
            ClockedEffectState slot;
            if ((slot = this.activeSlots[fromIndex]) != null) {
                if (slot.info.slot == constants[18]) {
                    GameState.bonusTotal -= slot.weight;
                }

                if (slot.info.slot == constants[28]) {
                    GameState.damageTotal -= slot.weight;
                }

                this.activeSlots[fromIndex] = null;
                if (this.inventory2[toIndex] == null) {
                    slot.kind = toIndex;
                    slot.status = constants[7];
                    this.inventory2[toIndex] = slot;
                } else {
                    this.inventory2[toIndex].weight += slot.weight;
                }
            }

            Stage stage = GameState.getInstance();
            ((Stage)GameState.getInstance()).centerButton = null;
            stage.leftButton = null;
            GameState.refresh();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }

    }

    public int drawLayer;
    public int height;
    private int animFrame3;
    public int delay;
    private int baseY;
    public int attackCooldown;
    public ItemList focusedObject;

    /**
     * First index into anchorOffsets; it selects the pose row for every body-part layer.
     */
    public int animState;
    private ItemList cachedPath;
    private int cameraStep;
    public MenuEntry2 info;
    private int attackEndX;
    public int fallTimer;
    private SyncVector damageZones;
    private byte cooldownTimer;
    private int jumpStep;
    public Animator activeAttack;

    public void paint(Canvas2 canvas2) {
        if (!this.isInViewport()) {
            if (this.equipment != null) {
                this.cameraStep = this.getLayers().length;
                this.equipment = null;
                this.attachments = null;
                this.pathState = null;
                this.focusedObject = null;
                this.jumpStep = constants[53];
                this.gold = constants[53];
            }
        } else {
            this.updateAll(canvas2, this.posX, this.posY);
            if (this.actionState != constants[14] && (this.frameMap == null || this.frameMap[constants[1]] <= 0)) {
                this.drawOverlay(canvas2);
                if (this.equipment != null && this.cameraStep < this.getLayers().length) {
                    Canvas2 drawCanvas = canvas2;
                    Player player = this;
                    try {
                        FrameLayer[] frameInfo = player.getLayers();
                        player.animState = frameInfo[player.cameraStep].state;
                        if (frameInfo[player.cameraStep].effect1Id != 0) {
                            player.dragView = GameState.animations[frameInfo[player.cameraStep].effect1Id - constants[0]];
                            int resetValue = constants[1];
                            player.attackEndX = resetValue;
                            player.aggroDistance = resetValue;
                            player.attackStep = resetValue;
                        }
                        if (frameInfo[player.cameraStep].effect2Id != 0) {
                            player.effectA = GameState.animations[frameInfo[player.cameraStep].effect2Id - constants[0]];
                            int resetValue = constants[1];
                            player.fogStep = resetValue;
                            player.healStep = resetValue;
                            player.attackPhase = resetValue;
                        }
                        if (frameInfo[player.cameraStep].effect3Id != 0) {
                            player.cachedPath = GameState.animations[frameInfo[player.cameraStep].effect3Id - constants[0]];
                            int resetValue = constants[1];
                            player.buildStep = resetValue;
                            player.guardStep = resetValue;
                            player.nextFrame = resetValue;
                        }
                        if (frameInfo != null && frameInfo[player.cameraStep] != null && frameInfo[player.cameraStep].attackId != 0) {
                            player.activeAttack = new Animator(player, GameState.attackAnimations[frameInfo[player.cameraStep].attackId - constants[0]]);
                            player.activeAttack.timer = constants[36];
                            player.activeAttack.posX = player.posX + frameInfo[player.cameraStep].attackOffsetX;
                            player.activeAttack.posY = player.posY + frameInfo[player.cameraStep].attackOffsetY;
                        }
                        player.drawUnit(drawCanvas);
                        if (player.dirSign == constants[0]) {
                            if (player.dragView != null) {
                                if (player.aggroDistance == 0) {
                                    player.aggroDistance = frameInfo[player.cameraStep].effect1OffsetX;
                                }
                                if (player.attackEndX == 0) {
                                    player.attackEndX = frameInfo[player.cameraStep].effect1OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.dragView.items[player.attackStep].id, player.posX + player.aggroDistance + player.dragView.items[player.attackStep].offsetX, player.posY + player.attackEndX + player.dragView.items[player.attackStep].offsetY, constants[1], constants[5]);
                                player.attackStep = player.attackStep + constants[0];
                                if (player.attackStep >= player.dragView.items.length) {
                                    player.dragView = null;
                                    int resetValue = constants[1];
                                    player.attackEndX = resetValue;
                                    player.aggroDistance = resetValue;
                                    player.attackStep = resetValue;
                                }
                            }
                            if (player.effectA != null) {
                                if (player.healStep == 0) {
                                    player.healStep = frameInfo[player.cameraStep].effect2OffsetX;
                                }
                                if (player.fogStep == 0) {
                                    player.fogStep = frameInfo[player.cameraStep].effect2OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.effectA.items[player.attackPhase].id, player.posX + player.healStep + player.effectA.items[player.attackPhase].offsetX, player.posY + player.fogStep + player.effectA.items[player.attackPhase].offsetY, constants[1], constants[5]);
                                player.attackPhase = player.attackPhase + constants[0];
                                if (player.attackPhase >= player.effectA.items.length) {
                                    player.effectA = null;
                                    int resetValue = constants[1];
                                    player.fogStep = resetValue;
                                    player.healStep = resetValue;
                                    player.attackPhase = resetValue;
                                }
                            }
                            if (player.cachedPath != null) {
                                if (player.guardStep == 0) {
                                    player.guardStep = frameInfo[player.cameraStep].effect3OffsetX;
                                }
                                if (player.buildStep == 0) {
                                    player.buildStep = frameInfo[player.cameraStep].effect3OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.cachedPath.items[player.nextFrame].id, player.posX + player.guardStep + player.cachedPath.items[player.nextFrame].offsetX, player.posY + player.buildStep + player.cachedPath.items[player.nextFrame].offsetY, constants[1], constants[5]);
                                player.nextFrame = player.nextFrame + constants[0];
                                if (player.cachedPath.items != null && player.nextFrame >= player.cachedPath.items.length) {
                                    player.cachedPath = null;
                                    int resetValue = constants[1];
                                    player.buildStep = resetValue;
                                    player.guardStep = resetValue;
                                    player.nextFrame = resetValue;
                                }
                            }
                        } else {
                            if (player.dragView != null) {
                                if (player.aggroDistance == 0) {
                                    player.aggroDistance = frameInfo[player.cameraStep].effect1OffsetX;
                                }
                                if (player.attackEndX == 0) {
                                    player.attackEndX = frameInfo[player.cameraStep].effect1OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.dragView.items[player.attackStep].id, player.posX - player.aggroDistance - player.dragView.items[player.attackStep].offsetX, player.posY + player.attackEndX + player.dragView.items[player.attackStep].offsetY, constants[9], constants[5]);
                                player.attackStep = player.attackStep + constants[0];
                                if (player.attackStep >= player.dragView.items.length) {
                                    player.dragView = null;
                                    player.attackStep = constants[1];
                                    player.aggroDistance = constants[1];
                                    player.attackEndX = constants[1];
                                }
                            }
                            if (player.effectA != null) {
                                if (player.healStep == 0) {
                                    player.healStep = frameInfo[player.cameraStep].effect2OffsetX;
                                }
                                if (player.fogStep == 0) {
                                    player.fogStep = frameInfo[player.cameraStep].effect2OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.effectA.items[player.attackPhase].id, player.posX - player.healStep - player.effectA.items[player.attackPhase].offsetX, player.posY + player.fogStep + player.effectA.items[player.attackPhase].offsetY, constants[9], constants[5]);
                                player.attackPhase = player.attackPhase + constants[0];
                                if (player.attackPhase >= player.effectA.items.length) {
                                    player.effectA = null;
                                    player.attackPhase = constants[1];
                                    player.healStep = constants[1];
                                    player.fogStep = constants[1];
                                }
                            }
                            if (player.cachedPath != null) {
                                if (player.guardStep == 0) {
                                    player.guardStep = frameInfo[player.cameraStep].effect3OffsetX;
                                }
                                if (player.buildStep == 0) {
                                    player.buildStep = frameInfo[player.cameraStep].effect3OffsetY;
                                }
                                SpriteCache.drawFrame(drawCanvas, player.cachedPath.items[player.nextFrame].id, player.posX - player.guardStep - player.cachedPath.items[player.nextFrame].offsetX, player.posY + player.buildStep + player.cachedPath.items[player.nextFrame].offsetY, constants[9], constants[5]);
                                player.nextFrame = player.nextFrame + constants[0];
                                if (player.cachedPath.items != null && player.nextFrame >= player.cachedPath.items.length) {
                                    player.cachedPath = null;
                                    player.nextFrame = constants[1];
                                    player.guardStep = constants[1];
                                    player.buildStep = constants[1];
                                }
                            }
                        }
                        player.cameraStep = player.cameraStep + constants[0];
                    } catch (Exception ex) {
                        System.out.println(Decoder.decode(""));
                    }
                } else {
                    this.drawUnit(canvas2);
                }
                if (this.activeAttack != null) {
                    this.activeAttack.draw(canvas2);
                }
                if (this.attachments != null) {
                    try {
                        for (int idx = constants[1]; idx < this.attachments.length; ++idx) {
                            if (this.attachments[idx] != null) {
                                if (this.attachments[idx].unit != null) {
                                    if (!this.attachments[idx].visible) {
                                        this.attachments[idx].unit.onHit();
                                        this.attachments[idx].unit.target = this;
                                        if (this.active) {
                                            getInstance();
                                            getInstance();
                                            GeoUtil.nextInt(constants[20]);
                                        }
                                        if (this.attachments[idx].unit.typeId != constants[89] && this.attachments[idx].unit.typeId != constants[90]) {
                                            GameState.showHitEffect(this.attachments[idx].unit.posX, this.attachments[idx].unit.posY - (this.attachments[idx].unit.barOffset >> constants[0]), this.dirSign);
                                        }
                                        this.attachments[idx].visible = constants[0] != 0;
                                    }
                                    SpriteCache.drawFrame(canvas2, this.attachments[idx].getValue(), this.attachments[idx].unit.posX, this.attachments[idx].unit.posY, constants[1], constants[17]);
                                } else if (this.attachments[idx].owner != null) {
                                    if (!this.attachments[idx].visible) {
                                        if (this.attachments[idx].owner.evadeTimer >= 0) {
                                            Player owner;
                                            (owner = this.attachments[idx].owner).cooldownTimer = (byte) constants[7];
                                            owner.setSpriteSequence(constants[22]);
                                        }
                                        GameState.showHitEffect(this.attachments[idx].owner.posX, this.attachments[idx].owner.posY - (this.attachments[idx].owner.climbLimit >> constants[0]), this.dirSign);
                                        this.attachments[idx].visible = constants[0] != 0;
                                    }
                                    SpriteCache.drawFrame(canvas2, this.attachments[idx].getValue(), this.attachments[idx].owner.posX, this.attachments[idx].owner.posY, constants[1], constants[17]);
                                }
                                if ((this.attachments[idx].index += constants[0]) >= this.attachments[idx].table.items.length) {
                                    this.attachments[idx] = null;
                                }
                            }
                        }
                    } catch (Exception ex) {}
                }
                if (this.jumpStep >= 0 && this.pathState != null) {
                    SpriteCache.drawFrame(canvas2, this.pathState.items[this.jumpStep].id, this.posX + this.pathState.items[this.jumpStep].offsetX, this.posY + this.pathState.items[this.jumpStep].offsetY, constants[1], constants[5]);
                    if (Game.frameCounter % constants[9] == 0) {
                        this.jumpStep = this.jumpStep + constants[0];
                        if (this.jumpStep >= this.pathState.items.length) {
                            this.jumpStep = constants[53];
                            this.pathState = null;
                        }
                    }
                }
                if (this.gold >= 0 && this.focusedObject != null) {
                    SpriteCache.drawFrame(canvas2, this.focusedObject.items[this.gold].id, this.posX + this.focusedObject.items[this.gold].offsetX, this.posY + this.focusedObject.items[this.gold].offsetY, constants[1], constants[5]);
                    if (Game.frameCounter % constants[9] == 0) {
                        this.gold = this.gold + constants[0];
                        if (this.gold >= this.focusedObject.items.length) {
                            this.gold = constants[53];
                            this.focusedObject = null;
                        }
                    }
                }
                if (this.isStunned) {
                    if (this.activeIndex < constants[9]) {
                        SpriteCache.drawFrame(canvas2, constants[91], this.posX, this.posY - this.attackRange, constants[1], constants[5]);
                    } else if (this.activeIndex < constants[7]) {
                        SpriteCache.drawFrame(canvas2, constants[92], this.posX, this.posY - this.attackRange, constants[1], constants[5]);
                    } else if (this.activeIndex < constants[33]) {
                        SpriteCache.drawFrame(canvas2, constants[93], this.posX, this.posY - this.attackRange, constants[1], constants[5]);
                    } else if (Game.frameCounter % constants[9] == 0) {
                        SpriteCache.drawFrame(canvas2, constants[94], this.posX, this.posY - this.attackRange, constants[1], constants[5]);
                    } else {
                        SpriteCache.drawFrame(canvas2, constants[95], this.posX, this.posY - this.attackRange, constants[1], constants[5]);
                    }
                }
                try {
                    if (this.chatBubble != null) {
                        this.chatBubble.render(canvas2);
                    }
                } catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                if (this.actionState != constants[0] && this.actionState != constants[29]) {
                    for (int idx2 = constants[1]; idx2 < this.damageZones.size(); ++idx2) {
                        ((Puff) this.damageZones.elementAt(idx2)).render(canvas2);
                    }
                }
                this.renderAll(canvas2, this.posX, this.posY);
            }
        }
    }

    public static void readNewEntity(PacketBuffer packet, boolean isNew) {
        try {
            for (int idx = constants[1]; idx < GameState.pendingUnits.length; ++idx) {
                GameState.pendingUnits[idx] = null;
            }
            byte readByte = packet.reader.readByte();
            ClockedEffectState unit;
            (unit = new ClockedEffectState()).status = constants[5];
            unit.kind = packet.reader.readByte();
            unit.info = CommandParser.findItem(packet.reader.readShort());
            unit.hidden = packet.reader.readBoolean();
            unit.finished = packet.reader.readBoolean();
            unit.weight = constants[0];
            if (isNew) {
                getInstance().coins = packet.reader.readInt();
            } else {
                getInstance().score = packet.reader.readInt();
                try {
                    getInstance().coins = packet.reader.readInt();
                } catch (Exception ex) {}
            }
            GameState.pendingUnits[constants[1]] = unit;
            GameState.currentAnimation = GameState.animations[constants[316]];
            GameState.currentAnimationFrame = constants[1];
            Stage stage = GameState.getInstance();
            ((Stage) GameState.getInstance()).centerButton = null;
            stage.leftButton = null;
            GameState.refresh();
            Game.refreshScreen();
            if (readByte == constants[0]) {
                getInstance().activeSlots[unit.kind] = unit;
                ChatBubbles.show(new StringBuffer(String.valueOf(ResettableStrings.itemMessage)).append(" ").append(unit.info.title).toString());
            } else {
                ChatBubbles.showTimed(new StringBuffer(String.valueOf(ResettableStrings.itemPairMessage)).append(" ").append(CommandParser.findItem((short) (unit.info.unitType + constants[0])).title).append(" ").append(ResettableStrings.itemPairJoiner).append(" ").append(unit.info.title).toString(), constants[35], BitmapFont.fontCaption);
                GameState.pendingUnits[constants[1]] = unit;
            }
            SyncFlags.wakeM();
        } catch (Exception ex4) {
            ex4.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    private static boolean isWalkable() {
        if (TileMap.levelId != constants[0] && TileMap.levelId != constants[42] && TileMap.levelId != constants[74] && TileMap.levelId != constants[36] && TileMap.levelId != constants[28] && TileMap.levelId != constants[48] && TileMap.levelId != constants[10] && TileMap.levelId != constants[85] && TileMap.levelId != constants[322] && TileMap.levelId != constants[152]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final boolean isCommonType() {
        if (this.info.count != constants[9] && this.info.count != constants[7] && this.info.count != constants[29]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public final void readSwap(PacketBuffer packet) {
        try {
            int fromSlot = packet.reader.readUnsignedByte();
            int toSlot = packet.reader.readUnsignedByte();
            ClockedEffectState unit;
            if ((unit = this.inventory2[fromSlot]) != null) {
                if (unit.info.rank == constants[18]) {
                    GameState.spaceLeft += unit.weight;
                }
                if (unit.info.rank == constants[28]) {
                    GameState.mountSpace += unit.weight;
                }
                this.inventory2[fromSlot] = null;
                if (this.activeSlots[toSlot] == null) {
                    unit.kind = toSlot;
                    unit.status = constants[5];
                    this.activeSlots[toSlot] = unit;
                } else {
                    this.activeSlots[toSlot].weight += unit.weight;
                }
            }
            Stage stage = GameState.getInstance();
            ((Stage) GameState.getInstance()).centerButton = null;
            stage.leftButton = null;
            GameState.refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    public final int getSoundId() {
        int soundId = constants[129];
        if (this.info.count == constants[0] || this.info.count == constants[9]) {
            soundId = constants[132];
        } else if (this.info.count == constants[5] || this.info.count == constants[7]) {
            soundId = constants[131];
        } else if (this.info.count == constants[6] || this.info.count == constants[29]) {
            soundId = constants[130];
        }
        return soundId;
    }

    public final void setSpriteSequence(int seq) {
        this.gold = constants[1];
        this.focusedObject = GameState.animations[seq];
    }

    public final void readPosition(PacketBuffer packet) {
        try {
            this.baseSpeed = packet.reader.readByte();
            this.maxHealth = packet.reader.readInt();
            this.maxEnergyCap = packet.reader.readInt();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    private int[] getColors() {
        int[] colors = null;
        if (this.hasColors && this.units[constants[7]].info.unitType == constants[75] && this.units[constants[7]].quality >= constants[5]) {
            int[] values = new int[constants[5]];
            values[constants[1]] = constants[97];
            values[constants[0]] = constants[98];
            values[constants[9]] = constants[99];
            colors = values;
        }
        return colors;
    }

    private void updateWalk() {
        if (!this.active) {
            if (this.animState == constants[37] && this.lastTileRow == this.posX && this.lastRow == this.posY) {
                this.walkCounter += constants[0];
            } else if (this.animState == 0 && (TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
                this.walkCounter += constants[0];
            } else {
                this.walkCounter = constants[1];
            }
            if (this.walkCounter > constants[0]) {
                // Scan downward for the first tile lacking the flag and settle onto it
                for (int scanY = this.posY; scanY < this.posY + constants[77]; scanY += 24) {
                    if ((TileMap.tileFlagsAt(this.posX, scanY) & constants[9]) != constants[9]) {
                        int snapped;
                        if ((snapped = TileMap.snapToTile(scanY) + constants[50]) - this.posY > constants[50]) {
                            this.posY += (snapped - this.posY) / constants[9];
                            if (!this.hasColors && !this.hasPalette) {
                                this.animState = constants[37];
                            }
                            this.moveQueue.removeAllElements();
                            this.boundary = null;
                        } else {
                            this.actionState = constants[0];
                            this.moveQueue.removeAllElements();
                            this.boundary = null;
                            this.cooldown2 = constants[1];
                            this.moveSpeed = constants[1];
                            this.animIndex = constants[1];
                            this.climbTimer = constants[1];
                            this.moveTargetY = constants[1];
                            this.walkCounter = constants[1];
                            this.homeX = constants[1];
                            this.fallTimer = constants[1];
                            this.posY = snapped;
                        }
                        this.baseY = this.posY;
                        return;
                    }
                }
            }
        }
    }

    public int gy;

    /**
     * Index into the hats array from getFrameIndices; drawUnit steps it and wraps it against that
     * array's length.
     */
    public int animFrame;
    public boolean playerRole;
    private ItemList path;
    public int targetX;
    public int targetY;
    private int attackFrame;
    private ItemList effects;
    private int hitOffsetY;
    private byte hitFlash;
    private int effectFrame;
    private int dragStep;
    public Animator pendingAction;
    public int headOffset;

    // Applies gravity and horizontal movement, landing on solid tiles.
    private void advance() {
        if (posY + constants[7] >= TileMap.pixelHeight) {
            resetState();
            moveSpeed = constants[1];
            cooldown2 = moveSpeed;
            return;
        }
        if (posY % constants[50] == 0 && (TileMap.tileFlagsAt(posX, posY) & constants[9]) == constants[9]) {
            if (active) {
                moveSpeed = constants[1];
                cooldown2 = moveSpeed;
                climbTimer = constants[1];
                animIndex = climbTimer;
                resetState();
                return;
            }
            resetState2();
            animState = constants[1];
            main.Game.getInstance().claimSlot(constants[53], posX - constants[27], posY);
            main.Game.getInstance().claimSlot(constants[0], posX - constants[33], posY);
        }
        animState = constants[37];
        posX += cooldown2;
        if (!active && boundary != null) {
            int n;
            if ((n = boundary.posX - posX) > 0) {
                if (cooldown2 > n) {
                    cooldown2 = n;
                }
                if (cooldown2 < 0) {
                    cooldown2 = n;
                }
            } else if (n < 0) {
                if (cooldown2 < n) {
                    cooldown2 = n;
                }
                if (cooldown2 > 0) {
                    cooldown2 = n;
                }
            } else {
                cooldown2 = n;
            }
        }
        posY += moveSpeed;
        if (moveSpeed < constants[2]) {
            moveSpeed += constants[0];
        }
        if (dirSign == constants[0]) {
            if ((TileMap.tileFlagsAt(posX + attackOffset, posY - constants[0]) & constants[7]) == constants[7] && posX <= TileMap.snapToTileEdge(posX + attackOffset) + constants[37]) {
                posX = TileMap.snapToTileEdge(posX + attackOffset) - attackOffset;
                cooldown2 = constants[1];
            }
        } else if ((TileMap.tileFlagsAt(posX - attackOffset, posY - constants[0]) & constants[33]) == constants[33] && posX >= TileMap.snapToTileEdge(posX - attackOffset) + constants[37]) {
            posX = TileMap.snapToTileEdge(posX + constants[50] - attackOffset) + attackOffset;
            cooldown2 = constants[1];
        }
        if (moveSpeed > constants[7] && (ceilingCheck == 0 || ceilingCheck <= TileMap.snapToTile(posY + constants[5])) && (TileMap.tileFlagsAt(posX, posY + constants[5]) & constants[9]) == constants[9]) {
            if (active) {
                ceilingCheck = constants[1];
                moveSpeed = constants[1];
                cooldown2 = moveSpeed;
                climbTimer = constants[1];
                animIndex = climbTimer;
                posY = TileMap.snapToTileEdge(posY + constants[5]);
                resetState();
                main.Game.getInstance().claimSlot(constants[53], posX - constants[27], posY);
                main.Game.getInstance().claimSlot(constants[0], posX - constants[33], posY);
                return;
            }
            resetState2();
            posY = TileMap.snapToTileEdge(posY + constants[5]);
            animState = constants[1];
            main.Game.getInstance().claimSlot(constants[53], posX - constants[27], posY);
            main.Game.getInstance().claimSlot(constants[0], posX - constants[33], posY);
            return;
        }
        if (climbTimer == constants[0]) {
            if (moveSpeed == constants[5]) {
                animState = constants[20];
            } else if (moveSpeed == constants[9]) {
                animState = constants[33];
            } else if (moveSpeed == constants[0]) {
                animState = constants[23];
            } else if (moveSpeed == 0) {
                animState = constants[36];
            }
        } else {
            animState = constants[37];
        }
        if (moveSpeed > constants[29] && TileMap.hasTileFlag(posX, posY, constants[76]) && posY % TileMap.tileSize > constants[33]) {
            posY = TileMap.snapToTile(posY) + constants[33];
            actionState = constants[36];
            cooldown2 = dirSign << constants[0];
            moveSpeed >>= constants[9];
            posY = TileMap.snapToTile(posY) + constants[37];
        }
        if (!active) {
            if ((TileMap.tileFlagsAt(posX, posY + constants[0]) & constants[9]) == constants[9]) {
                animState = constants[1];
            }
            if (boundary != null && posY > boundary.posY) {
                resetState2();
            }
        }
    }

    public final Sprite findEntry(MenuItem box) {
        for (int i = constants[1]; i < entries.size(); i++) {
            Sprite sprite;
            if ((sprite = (Sprite) entries.elementAt(i)).spec.equals(box)) {
                return sprite;
            }
        }
        return null;
    }

    public static void clearStatics() {
        isSpecialReady = constants[1] != 0;
        fpsVisible = constants[1] != 0;
        instance = null;
    }

    public final void resetFrame() {
        if (gx == 0) {
            animIndex2 = (short) constants[23];
        } else {
            animIndex2 = (short) constants[1];
        }
    }

    public static ClockedEffectState findPart(int partId) {
        ClockedEffectState[] slots = getInstance().activeSlots;
        for (int k = constants[1]; k < slots.length; k++) {
            ClockedEffectState effect;
            if ((effect = slots[k]) != null && effect.info.unitType == partId && !effect.hidden) {
                return effect;
            }
        }

        return null;
    }

    private int[] makeLookup() {
        int[] lookup = null;
        if (hasPalette) {
            int[] table;
            (table = new int[constants[7]])[constants[1]] = constants[104];
            table[constants[0]] = constants[105];
            table[constants[9]] = constants[106];
            table[constants[5]] = constants[107];
            lookup = table;
        }
        return lookup;
    }

    public final void takeDamage(int amount, int energyCost, boolean special, int effectId) {
        health -= amount;
        ammoCount -= energyCost;
        if (!active) {
            health = maxLife;
        }
        if (health < 0) {
            health = constants[1];
        }
        if (ammoCount < 0) {
            ammoCount = constants[1];
        }
        // Only a dying unit may drop to zero health.
        if (health <= 0 && actionState != constants[44] && actionState != constants[6]) {
            health = constants[0];
        }
        if (amount <= 0) {
            if (active) {
                GameState.showFloatingText("", posX, posY - headOffset, constants[12]);
            } else {
                GameState.showFloatingText("", posX, posY - headOffset, constants[7]);
            }
        } else {
            GameState.showFloatingText(Decoder.decode("").concat(String.valueOf(amount)), posX, posY - headOffset, constants[1]);
        }
        if (amount > 0) {
            hitFlash = (byte) constants[7];
        }
        if (special) {
            if (effectId == constants[188]) {
                Effect.spawnAt(constants[10], posX, posY - hitOffsetY, constants[0]);
                return;
            }
            if (effectId == constants[317]) {
                Effect.spawnAt(constants[318], posX, posY, constants[0]);
                return;
            }
            if (effectId == constants[319]) {
                GameState.screenShake = constants[0];
                GameState.shakeTimer = constants[1];
                Effect.spawnCounted(constants[320], this, constants[9]);
                return;
            }
            if (effectId == constants[321]) {
                Effect.spawnCounted(constants[320], this, constants[0]);
            }
        } else {
            setEffect(constants[22]);
        }
    }

    private void setEffect(int index) {
        effectFrame = constants[1];
        effects = GameState.hitEffects[index];
    }

    // Ends the running attack when its target is gone and applies the hit at three quarters of the animation.
    private void updateAttack() {
        if (actionState != constants[44] && actionState != constants[6]) {
            if (activeAttack != null && focusDrop != null && focusDrop.hp == 0) {
                if (!active) {
                    if ((TileMap.tileFlagsAt(posX, posY) & constants[9]) == constants[9]) {
                        resetState();
                    } else {
                        actionState = constants[29];
                    }
                }
                attackFrame = constants[1];
                activeAttack = null;
                pathState = null;
                path = null;
                cachedPath = null;
                int i = constants[1];
                dragStep = i;
                jumpStep = i;
                attackStep = i;
                focusDrop = null;
                attachments = null;
                pendingAction = null;
            }
            if (activeAttack != null && pendingAction == null && attackFrame >= getLayers().length) {
                if (!active) {
                    if ((TileMap.tileFlagsAt(posX, posY) & constants[9]) == constants[9]) {
                        resetState();
                    } else {
                        actionState = constants[29];
                    }
                }
                attackFrame = constants[1];
                activeAttack = null;
                pathState = null;
                path = null;
                cachedPath = null;
                int i = constants[1];
                dragStep = i;
                jumpStep = i;
                attackStep = i;
                pendingAction = null;
            }
            FrameLayer[] layers;
            if ((layers = getLayers()) != null) {
                if (active && currentEntry.spec.value == constants[9]) {
                    if (attackFrame == layers.length - layers.length / constants[5]) {
                        PacketSender.getInstance().sendPlayerRole();
                        syncTimedMove();
                        return;
                    }
                } else if ((focusDrop != null || !active && focusUnit != null || active && focusUnit != null && canAttack(focusUnit)) && pendingAction == null
                        && attackFrame == layers.length - layers.length / constants[5]) {
                    updateTargets();
                    if (active) {
                        syncTimedMove();
                    }
                }
            }
        }
    }

    public final int getDirectionIndex() {
        if (info.count == constants[0] || info.count == constants[9]) {
            return constants[0];
        }
        return (info.count != constants[5] && info.count != constants[7]) ? ((info.count == constants[6] || info.count == constants[29]) ? constants[5] : constants[1]) : constants[9];
    }

    public final boolean getBypassChecks() {
        return bypassChecks;
    }

    public final void updateSlots() {
        int count1;
        int count2;
        int count3;
        count1 = count2 = count3 = constants[9];
        if (carriedUnits[constants[1]] == null) {
            count1--;
        }
        if (carriedUnits[constants[29]] == null) {
            count1--;
        }
        if (carriedUnits[constants[6]] == null) {
            count1--;
        }
        updateSpriteStates(carriedUnits[constants[1]], count1);
        updateSpriteStates(carriedUnits[constants[29]], count1);
        updateSpriteStates(carriedUnits[constants[6]], count1);
        if (carriedUnits[constants[9]] == null) {
            count2--;
        }
        if (carriedUnits[constants[33]] == null) {
            count2--;
        }
        if (carriedUnits[constants[12]] == null) {
            count2--;
        }
        updateSpriteStates(carriedUnits[constants[9]], count2);
        updateSpriteStates(carriedUnits[constants[33]], count2);
        updateSpriteStates(carriedUnits[constants[12]], count2);
        if (carriedUnits[constants[7]] == null) {
            count3--;
        }
        if (carriedUnits[constants[5]] == null) {
            count3--;
        }
        if (carriedUnits[constants[23]] == null) {
            count3--;
        }
        if (carriedUnits[constants[0]] != null) {
            if (carriedUnits[constants[0]].quality == getDirectionIndex()) {
                if (carriedUnits[constants[0]].effects != null) {
                    for (int i = constants[1]; i < carriedUnits[constants[0]].effects.size(); i++) {
                        MenuEntry entry;
                        if ((entry = (MenuEntry) carriedUnits[constants[0]].effects.elementAt(i)).template.index == constants[9]) {
                            entry.type = (byte) constants[0];
                        }
                    }
                }
            } else if (carriedUnits[constants[0]].effects != null) {
                for (int i = constants[1]; i < carriedUnits[constants[0]].effects.size(); i++) {
                    MenuEntry entry;
                    if ((entry = (MenuEntry) carriedUnits[constants[0]].effects.elementAt(i)).template.index == constants[9]) {
                        entry.type = (byte) constants[1];
                    }
                }
            }
        }
        updateSpriteStates(carriedUnits[constants[7]], count3);
        updateSpriteStates(carriedUnits[constants[5]], count3);
        updateSpriteStates(carriedUnits[constants[23]], count3);
    }

    public static boolean canAttack(Player player) {
        if (player != null && player.bypassChecks) {
            return constants[1] != 0;
        } else if (player != null && getInstance().currentEntry != null && getInstance().currentEntry.spec.value != constants[9] && getInstance().currentEntry.spec.value != constants[5] && (getInstance().currentEntry.spec.value != constants[7] || player.actionState == constants[44] || player.actionState == constants[6])) {
            if (((getInstance().team == constants[7] && player.team == constants[6]) || (getInstance().team == constants[6] && player.team == constants[7])) && !hasOwnerEntry(player) && !isWalkable() || player.team == constants[5] && !hasOwnerEntry(player) && !isWalkable() || getInstance().team == constants[5] && !hasOwnerEntry(player) && !isWalkable() || getInstance().team == constants[0] && player.team == constants[0] && !hasOwnerEntry(player) && !isWalkable() || getInstance().damage >= 0 && getInstance().damage == player.evadeTimer || getInstance().altGroupId >= 0 && getInstance().altGroupId == player.evadeTimer && !isWalkable() || player.altGroupId >= 0 && player.altGroupId == getInstance().evadeTimer && !isWalkable()) {
                return player.actionState == constants[44] || player.actionState == constants[6] ? constants[1] != 0 : constants[0] != 0;
            }
            return constants[1] != 0;
        } else {
            return constants[1] != 0;
        }
    }

    public final boolean getAlive() {
        return alive;
    }

    public final int getPriority() {
        return currentEntry != null ? currentEntry.getWidth() : constants[1];
    }

    public final void clearTarget() {
        if (active && controller != null) {
            controller.owner = null;
            controller = null;
        }
    }

    public final void relocatePart(int slot) {
        ClockedEffectState effect;
        if ((effect = activeSlots[slot]).isInitial()) {
            effect.hidden = constants[0] != 0;
            effect.status = constants[6];
            ClockedEffectState other;
            other = carriedUnits[effect.info.slot];
            activeSlots[slot] = null;
            if (other != null) {
                other.status = constants[5];
                carriedUnits[effect.info.slot] = null;
                other.kind = slot;
                activeSlots[slot] = other;
            }
            effect.kind = effect.info.slot;
            carriedUnits[effect.kind] = effect;
            for (slot = constants[1]; slot < carriedUnits.length; slot++) {
                ClockedEffectState entry;
                if ((entry = carriedUnits[slot]) != null) {
                    if (entry.info.slot == constants[0]) {
                        animationSpeed = entry.info.spriteIndex;
                    } else if (entry.info.slot == constants[9]) {
                        animationFrame = entry.info.spriteIndex;
                    } else if (entry.info.slot == constants[29]) {
                        animIndex2 = entry.info.spriteIndex;
                    }
                }
            }
        } else if (effect.isInRange()) {
            effect.hidden = constants[0] != 0;
            effect.status = constants[61];
            activeSlots[slot] = null;
            for (int j = constants[1]; j < units.length; j++) {
                int slot2;
                if ((slot2 = effect.info.slot - constants[52]) == j) {
                    ClockedEffectState other;
                    if ((other = units[slot2]) != null) {
                        other.status = constants[61];
                        units[slot2] = null;
                        other.kind = slot;
                        activeSlots[slot] = other;
                    }
                    effect.kind = effect.info.slot;
                    units[slot2] = effect;
                    break;
                }
            }
        }
    }

    private void resetByMode(int mode) {
        if (mode == 0) {
            clearTarget();
            focusUnit = null;
            currentTile = null;
        } else if (mode == constants[0]) {
            focusDrop = null;
            focusUnit = null;
            currentTile = null;
        } else if (mode == constants[9]) {
            focusDrop = null;
            clearTarget();
            currentTile = null;
        } else if (mode == constants[5]) {
            focusDrop = null;
            clearTarget();
            focusUnit = null;
        }
    }

    public static ClockedEffectState findSpawned(int spawnId) {
        if (getInstance().inventory2 == null) {
            PacketSender.getInstance().sendByteStatus(constants[7]);
            SyncFlags.awaitD();
            System.out.println(new StringBuffer(Decoder.decode("")).append(getInstance().inventory2).toString());
        }

        ClockedEffectState[] inventory = getInstance().inventory2;
        for (int k = constants[1]; inventory != null && k < inventory.length; k++) {
            ClockedEffectState effect;
            if ((effect = inventory[k]) != null && effect.info.unitType == spawnId) {
                return effect;
            }
        }

        return null;
    }

    public static boolean hasLineOfSight(int x, int y) {
        if (x == constants[53]) {
            x = instance.posX;
        }
        if (y == constants[53]) {
            y = instance.posY;
        }
        int[] pos = new int[constants[9]];
        if (!TileMap.findFreeTile(x, y, pos)) {
            return constants[1] != 0;
        }

        return moveCameraTo(pos[constants[1]], pos[constants[0]]);

    }

    private static boolean hasOwnerEntry(Player player) {
        for (int i = constants[1]; i < GameState.partyMembers.size(); i++) {
            PartyMember member = (PartyMember) GameState.partyMembers.elementAt(i);
            if (player.evadeTimer == member.id) {
                return constants[0] != 0;
            }
        }

        return constants[1] != 0;
    }

    public final void compactParts() {
        try {
            SyncVector pending = new SyncVector();
            for (int index = constants[1]; index < this.activeSlots.length; index++) {
                ClockedEffectState first;
                if ((first = this.activeSlots[index]) != null && first.info.enabled && !first.finished) {
                    pending.addElement(first);
                }
            }
            for (int index = constants[1]; index < pending.size(); index++) {
                ClockedEffectState first;
                if ((first = (ClockedEffectState) pending.elementAt(index)) != null) {
                    for (int k = index + constants[0]; k < pending.size(); k++) {
                        ClockedEffectState second;
                        if ((second = (ClockedEffectState) pending.elementAt(k)) != null && first.info.equals(second.info) && first.hidden == second.hidden) {
                            first.weight += second.weight;
                            this.activeSlots[second.kind] = null;
                            pending.setElementAt(null, k);
                        }
                    }
                }
            }
            int index = constants[1];

            for (; index < this.activeSlots.length; index++) {
                if (this.activeSlots[index] != null) {
                    for (int k = constants[1]; k <= index; k++) {
                        if (this.activeSlots[k] == null) {
                            ClockedEffectState[] activeSlots = this.activeSlots;
                            activeSlots[k] = activeSlots[index];
                            this.activeSlots[k].kind = k;
                            this.activeSlots[index] = null;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }

    public int state;
    public short typeId;
    public int frame;
    private long tick;

    /**
     * Static, so one value is shared by all Player instances.
     */
    public static boolean globalFlag;
    public int mode;

    /**
     * Chooses between the second and third tables of resolveNext. It is read only when mode differs
     * from constants[5], so it has no effect in that mode.
     */
    private boolean alternate;

    /**
     * Follows the same reset-then-overwrite rule as offsetX.
     */
    public int offsetY;

    // Sets the x/y offsets for the first unit's kind and returns the value for the current type.
    private int resolveNext() {
        // Both offsets are reset before any lookup. If the unit's kind matches none of
        // constants[70], constants[88], constants[75] or constants[71], no branch writes them and
        // they stay at constants[1]. The return value still depends on typeId alone.
        this.offsetX = constants[1];
        this.offsetY = constants[1];
        // This check runs first, so mode == constants[5] overrides alternate entirely. Three tables
        // follow: this one for that mode, one for alternate == false, and a last one for everything
        // else. The last table repeats this one entry for entry, so both states give the same
        // result; editing one table without the other makes them diverge.
        if(this.mode == constants[5]) {
            // typeId is a short, widened to int for the switch. Every case returns, so no case falls
            // through and nothing after this switch runs in this mode.
            switch(this.typeId) {
            case 1:
                // The kind tests form an else-if chain read in this order, so if two of the four
                // constants held the same value the earlier branch would win. Kinds constants[70] and
                // constants[88] receive identical pairs in every case of all three tables; keep them
                // in step when editing.
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[203];
                }

                // Returns the same entry as the default case, though the default writes different
                // offsets for every kind.
                return constants[40];
            case 3:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[203];
                }

                return constants[16];
            // Cases 5, 7, 10, 18, 20 and 22 write the same offsets for every kind and differ only in
            // the returned entry.
            case 5:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[67];
            case 7:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[204];
            case 10:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[205];
            case 18:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[206];
            case 20:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[207];
            case 22:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[208];
            // Cases 29 and 32 share all offsets and differ only in the return value.
            case 29:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[13];
                    this.offsetY = constants[203];
                }

                return constants[209];
            case 32:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[13];
                    this.offsetY = constants[203];
                }

                return constants[210];
            // Cases 34, 36, 38 and 42 share all offsets and differ only in the return value.
            case 34:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[211];
            case 36:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[212];
            case 38:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[213];
            case 42:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[214];
            case 94:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[39];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[21];
                    this.offsetY = constants[11];
                }

                return constants[215];
            // Case 141 matches the case 5 group for kinds constants[75] and constants[71]. It differs
            // for kinds constants[70] and constants[88], which get constants[5], constants[39].
            case 141:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[11];
                }

                return constants[216];
            case 154:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[45];
                    this.offsetY = constants[83];
                }

                return constants[217];
            case 156:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[0];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[39];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[8];
                    this.offsetY = constants[11];
                }

                return constants[218];
            // Cases 157, 173, 180 and 183 share all offsets and differ only in the return value.
            case 157:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[219];
            case 173:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[220];
            case 180:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[221];
            case 183:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[7];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[11];
                }

                return constants[222];
            // Cases 186 and 189 share all offsets and differ only in the return value.
            case 186:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[41];
                    this.offsetY = constants[31];
                }

                return constants[223];
            case 189:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[41];
                    this.offsetY = constants[31];
                }

                return constants[224];
            // Cases 197, 199 and 206 share all offsets and differ only in the return value.
            case 197:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[8];
                    this.offsetY = constants[203];
                }

                return constants[225];
            case 199:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[8];
                    this.offsetY = constants[203];
                }

                return constants[226];
            case 206:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[8];
                    this.offsetY = constants[203];
                }

                return constants[227];
            // Any typeId not listed lands here, including negative values a short can hold. This
            // returns constants[40], the same entry as case 1.
            default:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[39];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[11];
                    this.offsetY = constants[203];
                }

                return constants[40];
            }
        }

        // Reached only when mode != constants[5], since every case above returns. Example: typeId 7,
        // alternate false, kind constants[75] gives offsetX = offsetY = constants[53] and returns
        // constants[228].
        if(!this.alternate) {
            // Same case labels as the other two tables, but with its own offsets and return entries.
            switch(this.typeId) {
            case 1:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[9];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[9];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[23];
            case 3:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[83];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[83];
                }

                return constants[61];
            // Cases 5, 7, 10, 18, 20 and 22 share all offsets here as well and differ only in the
            // return value.
            case 5:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[3];
            case 7:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[228];
            case 10:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[229];
            case 18:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[230];
            case 20:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[231];
            case 22:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[115];
            // Cases 29 and 32 share all offsets here.
            case 29:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[232];
            case 32:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[233];
            // Cases 34, 36, 38, 42 and 94 share all offsets here and differ only in the return value.
            case 34:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[234];
            case 36:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[235];
            case 38:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[236];
            case 42:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[237];
            case 94:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[238];
            case 141:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[54];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[54];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[11];
                    this.offsetY = constants[53];
                }

                return constants[239];
            case 154:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[0];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[53];
                }

                return constants[240];
            case 156:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[5];
                    this.offsetY = constants[54];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[9];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                }

                return constants[241];
            // Cases 157, 173, 180 and 183 share all offsets here.
            case 157:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[242];
            case 173:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[243];
            case 180:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[244];
            case 183:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[53];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[203];
                    this.offsetY = constants[54];
                }

                return constants[245];
            // Cases 186 and 189 share all offsets here.
            case 186:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[54];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[54];
                }

                return constants[246];
            case 189:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[54];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[27];
                    this.offsetY = constants[54];
                }

                return constants[246];
            // Cases 197 and 199 share all four pairs. Case 206 differs from them only for kind
            // constants[71], where offsetX is constants[15] instead of constants[31].
            case 197:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[39];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[53];
                }

                return constants[247];
            case 199:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[39];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[53];
                }

                return constants[248];
            case 206:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[83];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[39];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[15];
                    this.offsetY = constants[53];
                }

                return constants[249];
            // An unlisted typeId gets the same offsets and return entry as case 1 in this table.
            default:
                if(this.units[constants[7]].info.unitType == constants[70]) {
                    this.offsetX = constants[9];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[88]) {
                    this.offsetX = constants[9];
                    this.offsetY = constants[53];
                } else if(this.units[constants[7]].info.unitType == constants[75]) {
                    this.offsetX = constants[1];
                    this.offsetY = constants[1];
                } else if(this.units[constants[7]].info.unitType == constants[71]) {
                    this.offsetX = constants[31];
                    this.offsetY = constants[54];
                }

                return constants[23];
            }
        }

        // Reached when mode != constants[5] and alternate is true. The entries match the first
        // table. Example: typeId 94 with kind constants[71] gives offsetX constants[21], offsetY
        // constants[11] and returns constants[215], the same as in that mode.
        switch(this.typeId) {
        case 1:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[203];
            }

            return constants[40];
        case 3:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[203];
            }

            return constants[16];
        case 5:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[67];
        case 7:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[204];
        case 10:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[205];
        case 18:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[206];
        case 20:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[207];
        case 22:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[208];
        case 29:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[83];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[13];
                this.offsetY = constants[203];
            }

            return constants[209];
        case 32:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[83];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[13];
                this.offsetY = constants[203];
            }

            return constants[210];
        case 34:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[211];
        case 36:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[212];
        case 38:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[213];
        case 42:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[214];
        case 94:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[1];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[1];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[39];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[21];
                this.offsetY = constants[11];
            }

            return constants[215];
        case 141:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[15];
                this.offsetY = constants[11];
            }

            return constants[216];
        case 154:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[83];
                this.offsetY = constants[1];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[83];
                this.offsetY = constants[1];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[27];
                this.offsetY = constants[1];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[45];
                this.offsetY = constants[83];
            }

            return constants[217];
        case 156:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[0];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[39];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[8];
                this.offsetY = constants[11];
            }

            return constants[218];
        case 157:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[219];
        case 173:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[220];
        case 180:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[221];
        case 183:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[7];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[27];
                this.offsetY = constants[11];
            }

            return constants[222];
        case 186:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[83];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[83];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[203];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[41];
                this.offsetY = constants[31];
            }

            return constants[223];
        case 189:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[83];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[83];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[203];
                this.offsetY = constants[54];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[41];
                this.offsetY = constants[31];
            }

            return constants[224];
        case 197:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[31];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[8];
                this.offsetY = constants[203];
            }

            return constants[225];
        case 199:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[31];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[8];
                this.offsetY = constants[203];
            }

            return constants[226];
        case 206:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[53];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[31];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[8];
                this.offsetY = constants[203];
            }

            return constants[227];
        default:
            if(this.units[constants[7]].info.unitType == constants[70]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[88]) {
                this.offsetX = constants[5];
                this.offsetY = constants[83];
            } else if(this.units[constants[7]].info.unitType == constants[75]) {
                this.offsetX = constants[1];
                this.offsetY = constants[39];
            } else if(this.units[constants[7]].info.unitType == constants[71]) {
                this.offsetX = constants[11];
                this.offsetY = constants[203];
            }

            return constants[40];
        }
    }

    /**
     * Declared final, so subclasses cannot change this sequence. action is assigned before either
     * call runs, and resetFrame runs after updateFrame; swapping the calls changes which one acts
     * last.
     */
    public final void setUp() {
        // The cast keeps the low 16 bits, so an entry outside -32768..32767 wraps. For example,
        // 40000 would be stored as -25536.
        this.action = (short)constants[14];
        this.updateFrame();
        this.resetFrame();
    }

    // Sets the offsets for the current sprite and returns its frame id
    private int getAnimationFrames_S1() {
        // There are three offset tables. actionState equal to constants[5] picks the first.
        // Otherwise a false deferred picks the second, and a true deferred picks the third. Every
        // path returns, and the frame id depends only on bodySpriteId: each case returns the same
        // entry in all three tables, so only the offsets differ between them. The highest table
        // index read here is 289, so constants needs at least 290 entries, or an
        // ArrayIndexOutOfBoundsException is thrown.
        offsetX = labelOffset = constants[1];
        // This test runs before the deferred test. Reordering the two would change which table
        // wins when both conditions hold.
        if (actionState == constants[5]) {
            switch (bodySpriteId) {
                case 2:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    // The same unit-type shift follows the base offsets in every case of this
                    // table. Types constants[70] and constants[88] keep the base. Type
                    // constants[75] takes constants[9] off offsetX and adds constants[0] to
                    // labelOffset. Type constants[71] takes constants[12] off offsetX and takes
                    // constants[0] off labelOffset. Any other type keeps the base. The shift is
                    // applied to the base, so with a base offsetX of 10 and a shift of 3 the
                    // result is 7. Changing the rule means editing every case and the default
                    // alike.
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    // Case 2 returns constants[17], the same frame id as default. In this table
                    // its base offsets come from constants[1] and constants[83], not the default's
                    // constants[9] and constants[31].
                    return constants[17];

                // From case 11 through case 214, the frame ids run through consecutive entries
                // constants[250] to constants[289] in case order, with one exception: case 113. A
                // new case needs its own entry, and using one past 289 means the table must grow.
                case 11:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[250];

                case 23:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[251];

                case 24:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[252];

                case 25:
                    offsetX = constants[5];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[253];

                case 26:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[254];

                case 27:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[255];

                case 28:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[256];

                case 112:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[257];

                case 113:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    // Case 113 returns constants[70], the same entry the unit-type test compares
                    // against. This is the one case outside the 250 to 289 run of frame ids.
                    return constants[70];

                case 124:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[258];

                case 125:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[259];

                case 126:
                    offsetX = constants[53];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[260];

                case 127:
                    offsetX = constants[53];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[261];

                case 137:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[262];

                case 138:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[263];

                case 139:
                    offsetX = constants[9];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[264];

                case 140:
                    offsetX = constants[5];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[265];

                case 146:
                    offsetX = constants[0];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[266];

                case 147:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[267];

                case 148:
                    offsetX = constants[1];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[268];

                case 149:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[269];

                case 150:
                    offsetX = constants[1];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[270];

                case 151:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[271];

                case 152:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[272];

                case 153:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[273];

                case 158:
                    offsetX = constants[54];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[274];

                case 159:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[275];

                case 160:
                    offsetX = constants[9];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[276];

                case 161:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[277];

                case 162:
                    offsetX = constants[31];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[278];

                case 163:
                    offsetX = constants[83];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[279];

                case 179:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[280];

                case 182:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[281];

                case 185:
                    offsetX = constants[39];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[282];

                case 188:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[283];

                case 205:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[284];

                case 210:
                    offsetX = constants[1];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[285];

                case 211:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[286];

                case 212:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[287];

                case 213:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[288];

                case 214:
                    offsetX = constants[0];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[289];

                // Reached by any bodySpriteId not listed above. It returns constants[17], the same
                // frame id as case 2.
                default:
                    offsetX = constants[9];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[17];
            }
        }
        // Second table: reached only when actionState differs from constants[5] and deferred is
        // false.
        if (!deferred) {
            switch (bodySpriteId) {
                case 2:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    // The shift in this table differs from the other two. Type constants[75]
                    // changes only labelOffset and leaves offsetX at its base. Type constants[71]
                    // takes constants[6] off offsetX, not constants[12]. Copying a case between
                    // tables has to keep this difference.
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    // The frame id matches case 2 in the other tables. Only the base offsets and
                    // the shift differ here.
                    return constants[17];

                case 11:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[250];

                case 23:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[251];

                case 24:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[252];

                case 25:
                    offsetX = constants[0];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[253];

                case 26:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[254];

                case 27:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[255];

                case 28:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[256];

                case 112:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[257];

                case 113:
                    offsetX = constants[83];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[70];

                case 124:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[258];

                case 125:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[259];

                case 126:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[260];

                case 127:
                    offsetX = constants[83];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[261];

                case 137:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[262];

                case 138:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[263];

                case 139:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[264];

                case 140:
                    offsetX = constants[0];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[265];

                case 146:
                    offsetX = constants[53];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[266];

                case 147:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[267];

                case 148:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[268];

                case 149:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[269];

                case 150:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[270];

                case 151:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[271];

                case 152:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[272];

                case 153:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[273];

                case 158:
                    offsetX = constants[39];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[274];

                case 159:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[275];

                case 160:
                    offsetX = constants[1];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[276];

                case 161:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[277];

                case 162:
                    // The base offsetX for case 162 comes from constants[11]. No other case in
                    // this method reads that entry.
                    offsetX = constants[11];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[278];

                case 163:
                    offsetX = constants[31];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[279];

                case 179:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[280];

                case 182:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[281];

                case 185:
                    // The base offsetX for case 185 comes from constants[203]. No other case in
                    // this method reads that entry.
                    offsetX = constants[203];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[282];

                case 188:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[283];

                case 205:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[284];

                case 210:
                    offsetX = constants[54];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[285];

                case 211:
                    offsetX = constants[83];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[286];

                case 212:
                    offsetX = constants[39];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[287];

                case 213:
                    offsetX = constants[1];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[288];

                case 214:
                    offsetX = constants[53];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[289];

                default:
                    // This default uses constants[53] and constants[83] as its base, unlike the
                    // default of the first and third tables. Unlisted bodySpriteId values
                    // therefore sit differently when deferred is false.
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[17];
            }
        }
        // Third table: reached when actionState differs from constants[5] and deferred is true.
        // Case for case it matches the first table, base offsets, shift and frame ids, except for
        // case 2.
        switch (bodySpriteId) {
            case 2:
                // Unlike case 2 in the first table, this case uses the default's base offsets,
                // constants[9] and constants[31]. The frame id is still constants[17].
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[17];

            case 11:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[250];

            case 23:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[251];

            case 24:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[252];

            case 25:
                offsetX = constants[5];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[253];

            case 26:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[254];

            case 27:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[255];

            case 28:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[256];

            case 112:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[257];

            case 113:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[70];

            case 124:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[258];

            case 125:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[259];

            case 126:
                offsetX = constants[53];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[260];

            case 127:
                offsetX = constants[53];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[261];

            case 137:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[262];

            case 138:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[263];

            case 139:
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[264];

            case 140:
                offsetX = constants[5];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[265];

            case 146:
                offsetX = constants[0];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[266];

            case 147:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[267];

            case 148:
                offsetX = constants[1];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[268];

            case 149:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[269];

            case 150:
                offsetX = constants[1];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[270];

            case 151:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[271];

            case 152:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[272];

            case 153:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[273];

            case 158:
                offsetX = constants[54];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[274];

            case 159:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[275];

            case 160:
                offsetX = constants[9];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[276];

            case 161:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[277];

            case 162:
                offsetX = constants[31];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[278];

            case 163:
                offsetX = constants[83];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[279];

            case 179:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[280];

            case 182:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[281];

            case 185:
                offsetX = constants[39];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[282];

            case 188:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[283];

            case 205:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[284];

            case 210:
                offsetX = constants[1];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[285];

            case 211:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[286];

            case 212:
                offsetX = constants[54];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[287];

            case 213:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[288];

            case 214:
                offsetX = constants[0];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[289];

            // Identical to the first table's default, so only case 2 separates the first and third
            // tables.
            default:
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[17];
        }
    }

    /**
     * Static, but reads the shared instance through getInstance(). The result is constants[1] plus
     * the number of null entries. An empty array returns constants[1] unchanged. A null
     * activeSlots throws a NullPointerException.
     */
    public static int countEmptySlots() {
        ClockedEffectState[] slots = getInstance().activeSlots;
        int count = constants[1];
        // The scan starts at index constants[1], so entries below that index are never counted.
        for (int index = constants[1]; index < slots.length; index++)
            if (slots[index] == null)
                count++;

        return count;
    }

    /**
     * All four bounds are inclusive, so a position exactly on an edge counts as visible. Only the
     * bottom edge is widened, by constants[4], so a position up to that far below the visible
     * height still counts. Left, right and top are not widened. Both results come from comparing
     * table entries with 0, so those entries decide which branch yields true.
     */
    public final boolean isInViewport() {
        if (posX >= GameState.cameraX && posX <= GameState.cameraX + GameState.viewWidth && posY >= GameState.cameraY && posY <= GameState.cameraY + GameState.viewHeight + constants[4])
            return constants[0] != 0;
        else
            return constants[1] != 0;
    }

    /**
     * Nothing is drawn when getDrawFrames returns null. Element constants[7] of the returned array
     * is used, so the array must be longer than that index. The x coordinate is shifted left by
     * constants[9], while j is passed unchanged.
     */
    public final void draw(Canvas2 canvas2, int i, int j) {
        int[] frames;
        if ((frames = getAnimationFrames()) != null)
            SpriteCache.drawFrame(canvas2, frames[constants[7]], i - constants[9], j, constants[1], constants[17]);
    }

    /**
     * Every effect in state.effects first has its type reset to constants[1]. It is then set to
     * constants[0] if its template qualifies. A null state or a null effects list leaves
     * everything unchanged. Each element must be a MenuEntry with a non-null template, or a
     * ClassCastException or NullPointerException is thrown partway through, leaving earlier
     * entries already updated.
     */
    private static void updateSpriteStates(ClockedEffectState state, int maxCount) {
        // Counts only the entries with typeId constants[9] that get marked. It starts at
        // constants[1], so maxCount caps the count measured from that base, not from the number of
        // entries marked.
        int count = constants[1];

        if (state != null && state.effects != null) {

            for (int i = constants[1]; i < state.effects.size(); i++) {

                MenuEntry menuEntry = (MenuEntry) state.effects.elementAt(i);
                // The reset comes first so an entry that no longer qualifies, because of a lower
                // level or being past the cap, loses an earlier marking. Without it, a stale
                // constants[0] would stay. The byte cast keeps only the low 8 bits of the entry.
                menuEntry.type = (byte) constants[1];

                // First come, first served. Earlier entries in the vector take the cap, and later
                // matching ones stay reset. With maxCount two above the starting count and three
                // matching entries, the first two are marked and the third is not. An entry with
                // this typeId that is over the cap never reaches the level tests below, because
                // the else-if chain stops at the first typeId that matches.
                if (menuEntry.template.index == constants[9]) {
                    if (count < maxCount) {
                        menuEntry.type = (byte) constants[0];
                        count++;
                    }

                } else if (menuEntry.template.index == constants[5] && state.level >= constants[7]) {
                    // The level thresholds are inclusive: a level exactly equal to the threshold
                    // qualifies. typeId constants[5] needs level constants[7] or higher. typeId
                    // constants[7] needs constants[33], constants[6] needs constants[37],
                    // constants[29] needs constants[44], and constants[12] needs constants[18].
                    // Entries of any other typeId stay at constants[1].
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.index == constants[7] && state.level >= constants[33]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.index == constants[6] && state.level >= constants[37]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.index == constants[29] && state.level >= constants[44]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.index == constants[12] && state.level >= constants[18]) {
                    menuEntry.type = (byte) constants[0];
                }

            }
        }
    }

    public long experience;
    public int classType;
    public int manaRegen;
    public int headId;
    public Attachment attachment;
    public int bodyId;
    private int attackBaseX;
    public boolean hidden;
    public short headIcon;
    public int legId;
    public int potential;
    public int power;
    public int gems;
    public int luck;
    public int strength;
    public int defense;
    public short eyeId;
    private boolean isAttackable;
    public static boolean showNames;
    public static int zoneId;
    public static boolean autoRevive;
    public static int manaThreshold;
    public short hairId;
    public int lastTileX2;
    public static boolean forceRevive;
    public short bagId;
    public int criticalChance;
    public int dodgeChance;
    private static boolean positionDirty;
    private boolean isCarrying;
    private long hitTime;
    public static int focusIndex;
    private static short stepDelay;
    private int travelDistY;
    public boolean recentlyHit;
    public SyncVector movePoints;
    public boolean flipJump;
    private long lastStepTime;
    public int homeY;
    private int trailTicks;
    private long lastCheckTime2;
    private long idleSince;
    private int stunTicks;
    private int bodyHeight;
    private int landY;
    private boolean wasMoving;
    private int halfWidth;
    private byte hitStun;
    private int targetPosX;
    private int targetPosY;
    private int launchSpeed;
    public boolean cancelMove;
    public int headroom;
    public long lastSpawnCheck;
    public int killCount;

    /**
     * Posture frames per poseIndex for the lower quality of kind constants[70]; indexed directly by
     * poseIndex.
     */
    private int[] attackTypes;
    public boolean removed;
    private int travelDist;

    public void updateAnimation() {
        this.lastTileRow = this.posX;
        this.lastRow = this.posY;
        if (this.active && this.health > 0) {
            // A position is flagged for sending only when the character has moved since the last
            // baseline and at least 250 ms have passed, so this check yields at most about four
            // reports a second. Other paths (idle after moving, the end of state 10) can also set
            // positionDirty.
            if ((GeoUtil.abs(this.lastTileX2 - this.posX) > 0 || GeoUtil.abs(this.targetY - this.posY) > 0) && System.currentTimeMillis() - this.lastMoveTime2 >= 250L) {
                Player.positionDirty = (constants[0] != 0);
            }
            // positionDirty is static and shared by every Player, but only an active character
            // with health above zero reaches this send.
            if (Player.positionDirty) {
                Player.positionDirty = (constants[1] != 0);
                // While flagR is latched after death, no packet goes out, yet the baseline and
                // timestamp below are still updated.
                if (!Player.flagR) {
                    PacketSender.getInstance().sendPosition(this.posX, this.posY);
                }
                this.lastMoveTime2 = System.currentTimeMillis();
                this.lastTileX2 = this.posX;
                this.targetY = this.posY;
            }
        }
        if (this.chatBubble != null) {
            if (this.chatBubble.typeId == constants[62] || this.chatBubble.typeId == constants[3] || (this.chatBubble.getTemplate() != null && this.chatBubble.getTemplate().flags == constants[0])) {
                if (this.chatBubble.state != constants[5]) {
                    this.chatBubble.homeX = this.posX + (constants[5] - Game.frameCounter % constants[29]) * constants[29];
                    this.chatBubble.homeY = this.posY - constants[65];
                    final int n9 = this.chatBubble.homeX - this.chatBubble.posX;
                    final int n10 = this.chatBubble.homeY - this.chatBubble.posY;
                    // Outside the dead zone, the companion eases toward home by the gap divided by
                    // entry 36. Inside it, this branch leaves it in place.
                    if (n9 > constants[63] || n9 < constants[64]) {
                        this.chatBubble.posX += n9 / constants[36];
                    }
                    if (n10 > constants[63] || n10 < constants[64]) {
                        this.chatBubble.posY += n10 / constants[36];
                    }
                }
                this.chatBubble.update();
            } else {
                if (this.chatBubble.state != constants[5]) {
                    if (this.dirSign == constants[53]) {
                        this.chatBubble.homeX = this.posX + constants[2];
                        this.chatBubble.homeY = this.posY;
                        this.chatBubble.facing = this.dirSign;
                        this.chatBubble.posY = this.posY - constants[2];
                    } else {
                        this.chatBubble.homeX = this.posX - constants[2];
                        this.chatBubble.homeY = this.posY;
                        this.chatBubble.facing = this.dirSign;
                        this.chatBubble.posY = this.posY - constants[2];
                    }
                    final int n11 = this.chatBubble.homeX - this.chatBubble.posX;
                    final int n12 = this.chatBubble.homeY - this.chatBubble.posY;
                    if (n11 > constants[63] || n11 < constants[64]) {
                        this.chatBubble.posX += n11 / constants[36];
                    } else {
                        // Inside the dead zone, x snaps to home exactly, and y is left as is.
                        this.chatBubble.posX += n11;
                    }
                    if (n12 > constants[63] || n12 < constants[64]) {
                        this.chatBubble.posY += n12 / constants[36];
                    }
                }
                this.chatBubble.update();
            }
        }
        // isStunned is cleared every tick and set again only by a stun-type buff below, so it
        // drops as soon as that buff is gone.
        this.isStunned = (constants[1] != 0);
        // combatStyle counts down once every entry 9 ticks. The two listed values snap to the
        // reset value.
        if (this.combatStyle > 0 && Game.frameCounter % constants[9] == 0) {
            this.combatStyle -= constants[0];
            if (this.combatStyle == constants[4] || this.combatStyle == constants[65]) {
                this.combatStyle = (byte) constants[1];
            }
        }
        if (this.currentEntry != null && (this.currentEntry.spec.id == constants[66] || this.currentEntry.spec.id == constants[67])) {
            updateAttack();
        }
        updateAttack();
        if (this.chatBubble != null) {
            this.chatBubble.update();
        }
        if (this.activeAttack != null) {
            this.activeAttack.update();
        }
        // killCount takes the level of a matching effect on the entry 7 unit. The last match wins.
        if (this.units[constants[7]] != null && this.units[constants[7]].effects != null) {
            for (int i = constants[1]; i < this.units[constants[7]].effects.size(); ++i) {
                final MenuEntry menuEntry2_ = (MenuEntry) this.units[constants[7]].effects.elementAt(i);
                if (menuEntry2_.template.index == constants[68]) {
                    this.killCount = menuEntry2_.level;
                }
            }
        }
        // hasPalette cannot survive below the killCount threshold. It is granted again only when
        // the helm and threshold checks pass.
        if (this.hasPalette && this.killCount < constants[69]) {
            this.hasPalette = (constants[1] != 0);
        }
        if (this.hasPalette) {
            if (this.units[constants[7]].info.unitType == constants[70] && this.units[constants[7]].quality >= constants[9]) {
                if (this.attackTypes[constants[0]] == constants[58]) {
                    this.hitBoxY -= constants[6];
                }
                Puff splashEffect2_ = null;
                Puff splashEffect3_ = null;
                if (this.dirSign != constants[0]) {
                    splashEffect2_ = new Puff(this.attackBaseX - constants[7], this.hitBoxY, constants[1]);
                    splashEffect3_ = new Puff(this.attackBaseX - constants[0], this.hitBoxY, constants[1]);
                } else {
                    splashEffect2_ = new Puff(this.attackBaseX + constants[7], this.hitBoxY, constants[1]);
                    splashEffect3_ = new Puff(this.attackBaseX + constants[0], this.hitBoxY, constants[1]);
                }
                if (this.actionState != constants[0] || this.actionState != constants[29]) {
                    this.damageZones.addElement(splashEffect2_);
                    this.damageZones.addElement(splashEffect3_);
                }
            }
            for (int i = constants[1]; i < this.damageZones.size(); ++i) {
                final Puff splashEffect4_ = (Puff) this.damageZones.elementAt(i);
                splashEffect4_.update();
                if (splashEffect4_.frame >= constants[29]) {
                    this.damageZones.removeElementAt(i);
                }
            }
        } else if (this.hasColors) {
            if (this.units[constants[7]].info.unitType == constants[71] && this.units[constants[7]].quality >= constants[9]) {
                Puff splashEffect2_ = null;
                Puff splashEffect3_ = null;
                if (this.dirSign != constants[0]) {
                    splashEffect2_ = new Puff(this.attackBaseX, this.hitBoxY, constants[0]);
                    splashEffect3_ = new Puff(this.hitBoxX, this.attackEndY, constants[0]);
                } else {
                    splashEffect2_ = new Puff(this.attackBaseX, this.hitBoxY, constants[0]);
                    splashEffect3_ = new Puff(this.hitBoxX, this.attackEndY, constants[0]);
                }
                if ((this.actionState == constants[9] || this.actionState == constants[36]) && Game.frameCounter % constants[5] == 0) {
                    this.damageZones.addElement(splashEffect2_);
                    this.damageZones.addElement(splashEffect3_);
                }
            }
            for (int i = constants[1]; i < this.damageZones.size(); ++i) {
                final Puff splashEffect5_ = (Puff) this.damageZones.elementAt(i);
                splashEffect5_.update();
                if (splashEffect5_.frame >= constants[29]) {
                    this.damageZones.removeElementAt(i);
                }
            }
        }
        boolean alreadyActive = constants[1] != 0;
        // automatic health potion
        if (this.active && Player.autoMode && GameClient.currentTask == null && this.health < this.maxHealth * Player.levelScale / constants[72] && System.currentTimeMillis() - this.lastSpawnCheck > 3000L && this.actionState != constants[44] && this.actionState != constants[6] && this.health > 0) {
            // With no active buffs, the first slot holding a potion within the aggroRange level
            // limit is used. With buffs, a potion is used only if none of them has effect type
            // entry 28. That is detected by reaching the last index without a break.
            if (this.enemies.size() == 0) {
                for (int i = constants[1]; i < this.activeSlots.length; ++i) {
                    final ClockedEffectState item = this.activeSlots[i];
                    if (item != null && item.info.slot == constants[18] && item.info.level <= this.aggroRange) {
                        this.claimUnit(constants[18]);
                        this.lastSpawnCheck = System.currentTimeMillis();
                        break;
                    }
                }
            } else {
                for (int i = constants[1]; i < this.enemies.size(); ++i) {
                    if (((ItemSlot) getInstance().enemies.elementAt(i)).template.blendMode == constants[28]) {
                        break;
                    }
                    if (i == this.enemies.size() - constants[0]) {
                        this.claimUnit(constants[18]);
                        this.lastSpawnCheck = System.currentTimeMillis();
                    }
                }
            }
        }
        // Runs every entry 36 ticks. Under a StateMachine task, the wanted item level depends on
        // distanceToTarget instead of bonus.
        if (this.active && (Player.chatEnabled || GameClient.currentTask instanceof StateMachine) && Game.frameCounter % constants[36] == 0 && !GameState.useLocked && this.actionState != constants[44] && this.actionState != constants[6] && this.health > 0) {
            int lootVal_ = Player.bonus;
            if (GameClient.currentTask instanceof StateMachine) {
                if (this.distanceToTarget >= constants[23]) {
                    lootVal_ = constants[36];
                } else {
                    lootVal_ = constants[0];
                }
            }
            if (this.enemies.size() == 0) {
                for (int i = constants[1]; i < this.activeSlots.length; ++i) {
                    final ClockedEffectState item = this.activeSlots[i];
                    if (item != null && item.info.slot == constants[46] && item.info.level == lootVal_) {
                        PacketSender.getInstance().sendByteThenRefresh(i);
                        break;
                    }
                }
            } else {
                for (int i = constants[1]; i < this.enemies.size(); ++i) {
                    if (((ItemSlot) getInstance().enemies.elementAt(i)).template.blendMode == 0) {
                        break;
                    }
                    if (i == this.enemies.size() - constants[0]) {
                        for (int j = constants[1]; j < this.activeSlots.length; ++j) {
                            final ClockedEffectState item = this.activeSlots[j];
                            if (item != null && item.info.slot == constants[46] && item.info.level == lootVal_) {
                                PacketSender.getInstance().sendByteThenRefresh(j);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // automatic buff skills that are not already active
        if (this.active && Player.compassEnabled && GameClient.currentTask == null && !TileMap.walking && getInstance().actionState != constants[44] && getInstance().actionState != constants[6] && this.health > 0 && System.currentTimeMillis() - this.lastCheckTime2 > 500L) {
            for (int i = constants[1]; i < this.entries.size(); ++i) {
                alreadyActive = (constants[1] != 0);
                final Sprite skill = (Sprite) this.entries.elementAt(i);
                if ((skill.spec.id < constants[73] || skill.spec.id > constants[74]) && skill != null && skill.spec.kind == constants[9] && !skill.isFlashing()) {
                    for (int j = constants[1]; j < this.enemies.size(); ++j) {
                        final ItemSlot item_ = (ItemSlot) this.enemies.elementAt(j);
                        if (item_ != null && item_.template.colorIndex == skill.spec.id) {
                            alreadyActive = (constants[0] != 0);
                            break;
                        }
                    }
                    if (!alreadyActive) {
                        GameState.getInstance().useSkill(skill, constants[0] != 0);
                        PacketSender.getInstance().sendPlayerRole();
                        syncTimedMove();
                        this.lastCheckTime2 = System.currentTimeMillis();
                        break;
                    }
                }
            }
        }
        // automatic mana potion
        if (this.active && Player.flagE && GameClient.currentTask == null && this.ammoCount < this.maxEnergyCap * Player.manaThreshold / constants[72] && Game.frameCounter % constants[7] == 0 && this.actionState != constants[44] && this.actionState != constants[6] && this.health > 0) {
            this.claimUnit(constants[28]);
        }
        // forceRevive lets the cast go ahead even when the target is alive, and it is cleared
        // after one cast. The range check applies the skill's width and height per axis. Out of
        // range, a message shows and nothing is cast.
        if (this.active && Player.autoRevive && this.info.count == constants[29] && Player.focusIndex > 0 && getInstance().actionState != constants[44] && getInstance().actionState != constants[6]) {
            final Player target = GameState.findPlayer(Player.focusIndex);
            if (target != null && (target.health <= 0 || target.actionState == constants[44] || target.actionState == constants[6] || Player.forceRevive)) {
                for (int i = constants[1]; i < this.entries.size(); ++i) {
                    final Sprite skill = (Sprite) getInstance().entries.elementAt(i);
                    if (skill != null && skill.spec.kind == constants[7]) {
                        if (GeoUtil.abs(this.posX - target.posX) >= skill.getWidth() || GeoUtil.abs(this.posY - target.posY) >= skill.getY()) {
                            ChatBubbles.showTimed(ResettableStrings.targetTooFar, constants[2], BitmapFont.fontTiny);
                            break;
                        }
                        getInstance().currentEntry = skill;
                        GameState.getInstance().reviveCharacter(Player.focusIndex);
                        Player.forceRevive = (constants[1] != 0);
                        syncTimedMove();
                        break;
                    }
                }
            }
        }
        // Buff effects apply only on buffTick. Effect type entry 40 drains a share of maxHealth but
        // floors HP at table entry 0, so this drain alone never kills.
        if (this.health > 0) {
            for (int i = constants[1]; i < this.enemies.size(); ++i) {
                final ItemSlot item_ = (ItemSlot) this.enemies.elementAt(i);
                if (item_.template.blendMode == 0 || item_.template.blendMode == constants[37]) {
                    if (Game.blinkOn) {
                        this.health += item_.kind;
                        this.ammoCount += item_.kind;
                    }
                } else if (item_.template.blendMode == constants[7] || item_.template.blendMode == constants[28]) {
                    if (Game.blinkOn) {
                        this.health += item_.kind;
                    }
                } else if (item_.template.blendMode == constants[40]) {
                    if (Game.blinkOn) {
                        this.health -= this.maxHealth * constants[5] / constants[72];
                        if (this.health <= 0) {
                            this.health = constants[0];
                        }
                    }
                } else if (item_.template.blendMode == constants[12]) {
                    this.isStunned = (constants[0] != 0);
                }
            }
            if (this.isStunned) {
                this.stunTicks += constants[0];
            } else {
                this.stunTicks = constants[1];
            }
            if (this.coinBonus > 0 && Game.longTick) {
                this.health += this.coinBonus;
            }
            if (this.manaRegen > 0 && Game.longTick) {
                this.ammoCount += this.manaRegen;
            }
            // These clamps run after every buff and regen addition, so no tick ends with HP or
            // mana above its cap. Moving them earlier would let the additions overshoot.
            if (this.health > this.maxHealth) {
                this.health = this.maxHealth;
            }
            if (this.ammoCount > this.maxEnergyCap) {
                this.ammoCount = this.maxEnergyCap;
            }
        }
        if (this.isCarrying) {
            GameState.carriedX = this.posX - GameState.carryAnchorX + GameState.carryOffsetX * this.dirSign;
            GameState.carriedY = this.posY - GameState.carryAnchorY;
        }
        this.animationTick = (this.animationTick + constants[0]) % constants[72];
        if (this.active) {
            // Drops focusUnit once it is removed or gone from the character list, so later code
            // never uses a stale reference.
            if (this.focusUnit != null && (this.focusUnit.removed || !GameState.players.contains(this.focusUnit))) {
                this.focusUnit = null;
            }
            // keep inside the map's horizontal bounds
            if (this.posX < constants[36]) {
                this.cooldown2 = constants[1];
                this.posX = constants[36];
            } else if (this.posX > TileMap.mapWidth - constants[36]) {
                this.posX = TileMap.mapWidth - constants[36];
                this.cooldown2 = constants[1];
            }
            // flagR latches, so death is reported only once. The return skips the rest of this
            // tick.
            if (!Player.flagR && isDead()) {
                Player.flagI = (constants[0] != 0);
                Player.flagR = (constants[0] != 0);
                PacketSender.getInstance().sendRequestX();
                Game.clearKeys();
                Game.resetKeyFlags();
                return;
            }
            if (this.recentlyHit) {
                this.recentlyHit = System.currentTimeMillis() - this.hitTime < 2000L ? (constants[0] & 1) != 0 : (constants[1] & 1) != 0;
            }
            if (this.cancelMove) {
                this.boundary = null;
            }
            // Walk-to point: the direction comes from the sign of posX - boundary.x, and the target
            // is dropped once it is within reach. Otherwise speed comes from getMoveSpeed.
            if (this.boundary != null && (this.actionState == constants[0] || this.actionState == constants[9])) {
                this.actionState = constants[9];
                if (this.posX - this.boundary.posX > 0) {
                    this.dirSign = constants[53];
                    if (this.posX - this.boundary.posX <= constants[36]) {
                        this.boundary = null;
                    }
                } else {
                    this.dirSign = constants[0];
                    if (this.posX - this.boundary.posX >= constants[8]) {
                        this.boundary = null;
                    }
                }
                if (this.boundary != null) {
                    this.cooldown2 = getMoveSpeed() * this.dirSign;
                    this.moveSpeed = constants[1];
                }
            }
            resetAll();
            // After 500 ms of standing still following movement, one more report is forced so that
            // the resting position gets sent.
            if (this.actionState != constants[0] && this.actionState != constants[29]) {
                this.idleSince = System.currentTimeMillis();
                this.wasMoving = (constants[0] != 0);
            } else if (System.currentTimeMillis() - this.idleSince > 500L && this.wasMoving) {
                Player.positionDirty = (constants[0] != 0);
                this.wasMoving = (constants[1] != 0);
                this.idleSince = System.currentTimeMillis();
            }
        } else {
            // Every entry 2 ticks, isAttackable is recomputed. It becomes false when another
            // character is near on the same row or a little above. An elementAt failure leaves
            // other null, and that index is skipped.
            if (Game.frameCounter % constants[2] == 0 && this.evadeTimer >= 0) {
                this.isAttackable = (constants[0] != 0);
                for (int i = constants[1]; i < GameState.players.size(); ++i) {
                    Player other = null;
                    try {
                        other = (Player) GameState.players.elementAt(i);
                    } catch (Exception ex) {
                    }
                    if (other != null && !other.equals(this) && ((other.posY == this.posY && GeoUtil.abs(other.posX - this.posX) < constants[38]) || (this.posY - other.posY < constants[10] && this.posY - other.posY > 0 && GeoUtil.abs(other.posX - this.posX) < constants[50]))) {
                        this.isAttackable = (constants[1] != 0);
                    }
                }
            }
            if (this.actionState == constants[0] || this.actionState == constants[29]) {
                boolean arrived = constants[1] != 0;
                if (this.boundary != null) {
                    // Close enough on both axes: snap to the point, then land or fall depending on
                    // the ground flag there.
                    if (distance(this.boundary.posX - this.posX) < constants[7] && distance(this.boundary.posY - this.posY) < constants[7]) {
                        this.posX = this.boundary.posX;
                        this.posY = this.boundary.posY;
                        this.boundary = null;
                        if ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) == constants[9]) {
                            this.resetState();
                            Game.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
                            Game.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
                        } else {
                            this.actionState = constants[7];
                            this.moveSpeed = constants[1];
                        }
                        arrived = (constants[0] != 0);
                    } else if (this.posY == this.boundary.posY) {
                        if (this.posX != this.boundary.posX) {
                            // On the same row, x moves to the average-like value (x + target) /
                            // entry 9 each tick, closing the gap geometrically.
                            this.posX = (this.posX + this.boundary.posX) / constants[9];
                            this.animState = Game.frameCounter % constants[6] + constants[9];
                        }
                    } else if (this.posY < this.boundary.posY) {
                        this.animState = constants[37];
                        this.posX = (this.posX + this.boundary.posX) / constants[9];
                        if (this.moveSpeed < 0) {
                            this.moveSpeed = constants[1];
                        }
                        this.posY += this.moveSpeed;
                        if ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) == constants[9]) {
                            Game.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
                            Game.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
                        }
                        this.moveSpeed += constants[0];
                        if (this.moveSpeed > constants[18]) {
                            this.posY = (this.posY + this.boundary.posY) / constants[9];
                        }
                    } else {
                        this.animState = constants[12];
                        this.posX = (this.posX + this.boundary.posX) / constants[9];
                        this.posY = (this.posY + this.boundary.posY) / constants[9];
                    }
                } else {
                    arrived = (constants[0] != 0);
                }
                if (arrived && this.movePoints.size() > 0) {
                    // too far behind: jump straight to the last queued point
                    if (this.movePoints.size() > constants[6]) {
                        this.boundary = (Coord) this.movePoints.lastElement();
                        this.movePoints.removeElementAt(constants[1]);
                        this.posX = this.boundary.posX;
                        this.posY = this.boundary.posY;
                        this.movePoints.removeAllElements();
                        this.actionState = constants[29];
                        this.boundary = null;
                        return;
                    }
                    // Otherwise the oldest point is taken, and its type selects a walk, a jump or
                    // a fall. Any other type teleports.
                    this.boundary = (Coord) this.movePoints.firstElement();
                    this.movePoints.removeElementAt(constants[1]);
                    if (this.boundary.layer == constants[9]) {
                        this.actionState = constants[9];
                        if (this.posX - this.boundary.posX > 0) {
                            this.dirSign = constants[53];
                        } else if (this.posX - this.boundary.posX < 0) {
                            this.dirSign = constants[0];
                        }
                        this.cooldown2 = constants[6] * this.dirSign;
                        this.moveSpeed = constants[1];
                    } else if (this.boundary.layer == constants[5]) {
                        this.actionState = constants[5];
                        Game.getInstance().claimSlot(constants[53], this.posX - constants[27], this.posY);
                        Game.getInstance().claimSlot(constants[0], this.posX - constants[33], this.posY);
                        if (this.posX - this.boundary.posX > 0) {
                            this.dirSign = constants[53];
                        } else if (this.posX - this.boundary.posX < 0) {
                            this.dirSign = constants[0];
                        }
                        // Horizontal speed is the gap divided by entry 23, carrying the direction
                        // sign, so the arc spans the gap.
                        this.cooldown2 = distance(this.posX - this.boundary.posX) / constants[23] * this.dirSign;
                        this.moveSpeed = constants[8];
                    } else if (this.boundary.layer == constants[7]) {
                        this.actionState = constants[7];
                        if (this.posX - this.boundary.posX > 0) {
                            this.dirSign = constants[53];
                        } else if (this.posX - this.boundary.posX < 0) {
                            this.dirSign = constants[0];
                        }
                        this.cooldown2 = distance(this.posX - this.boundary.posX) / constants[23] * this.dirSign;
                        this.moveSpeed = constants[1];
                    } else {
                        this.posX = this.boundary.posX;
                        this.posY = this.boundary.posY;
                        this.boundary = null;
                    }
                }
                if (this.actionState == constants[29]) {
                    if ((this.animState >= constants[33]) && (this.animState <= constants[20])) {
                        this.animState += constants[0];
                        this.animIndex += constants[0];
                        if (this.animState > constants[20]) {
                            this.animState = constants[33];
                        }
                        if (this.animIndex > constants[6]) {
                            this.animState = constants[1];
                        }
                    }
                    if (this.animState <= constants[0]) {
                        this.animIndex += constants[0];
                        if (this.animIndex > constants[29]) {
                            this.animState = constants[1];
                        } else {
                            this.animState = constants[0];
                        }
                        if (this.animIndex > constants[36]) {
                            this.animIndex = constants[1];
                        }
                    }
                }
                this.indicatorX = this.posX;
                this.indicatorY = this.posY;
                // Equipment effects toggle only after 7 seconds since spawn.
                if (System.currentTimeMillis() - this.spawnTime > 7000L) {
                    if (!this.hasPalette && this.isWearingHelm() && this.killCount >= constants[69]) {
                        this.hasPalette = (constants[0] != 0);
                        Effect.spawnCounted(constants[65], this, constants[0]);
                    }
                    if (this.hasColors && this.isWearingBoots()) {
                        this.hasColors = (constants[1] != 0);
                        this.hasDealtDamage = (constants[0] != 0);
                    }
                }
            }
        }
        // hitStun overrides all action-state handling for the tick.
        if (this.hitStun > 0) {
            this.animState = constants[32];
            this.hitStun -= constants[0];
        } else {
            switch (this.actionState) {
                case 1: {
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    if (this.hasPalette) {
                        if (this.dirSign == constants[0]) {
                            this.attackBaseX = this.posX + constants[32] + constants[7];
                            this.hitBoxY = this.posY - constants[14];
                        } else {
                            this.attackBaseX = this.posX - constants[50] - constants[7];
                            this.hitBoxY = this.posY - constants[14];
                        }
                    }
                    for (int i = constants[1]; i < this.damageZones.size(); ++i) {
                        final Puff puff = (Puff) this.damageZones.elementAt(i);
                        puff.update();
                        if (puff.frame >= constants[29]) {
                            this.damageZones.removeElementAt(i);
                        }
                    }
                    this.cooldown2 = constants[1];
                    this.moveSpeed = constants[1];
                    this.animIndex += constants[0];
                    this.indicatorX = this.posX;
                    this.indicatorY = this.posY;
                    if (this.animIndex > constants[4]) {
                        this.animIndex = constants[1];
                    }
                    if (this.animIndex % constants[14] < constants[6]) {
                        this.animState = constants[1];
                    } else {
                        this.animState = constants[0];
                    }
                    resetAll();
                    if (System.currentTimeMillis() - this.spawnTime > 7000L) {
                        if (!this.hasPalette && this.isWearingHelm() && this.killCount >= constants[69]) {
                            this.hasPalette = (constants[0] != 0);
                            Effect.spawnCounted(constants[65], this, constants[0]);
                        }
                        if (this.hasColors && this.isWearingBoots()) {
                            this.hasColors = (constants[1] != 0);
                            this.hasDealtDamage = (constants[0] != 0);
                        }
                    }
                    break;
                }
                case 2: {
                    if (this.hasColors) {
                        this.trailTicks += constants[0];
                        if (this.units[constants[7]].info.unitType == constants[75] && this.units[constants[7]].quality >= constants[7]) {
                            this.deferred = (constants[0] != 0);
                        }
                        if (this.trailTicks > constants[2]) {
                            this.deferred = (constants[1] != 0);
                        }
                    }
                    if (this.hasPalette) {
                        if (this.dirSign == constants[0]) {
                            if (this.attackTypes[this.poseIndex] == constants[58]) {
                                this.attackBaseX = this.posX + constants[32] + constants[7];
                                this.hitBoxY = this.posY - constants[47];
                            } else {
                                this.attackBaseX = this.posX + constants[32] + constants[7];
                                this.hitBoxY = this.posY - constants[18];
                            }
                        } else if (this.attackTypes[this.poseIndex] == constants[58]) {
                            this.attackBaseX = this.posX - constants[50] - constants[7];
                            this.hitBoxY = this.posY - constants[47];
                        } else {
                            this.attackBaseX = this.posX - constants[50] - constants[7];
                            this.hitBoxY = this.posY - constants[18];
                        }
                    } else if (this.hasColors) {
                        if (this.dirSign == constants[0]) {
                            this.attackBaseX = this.posX + constants[14];
                            this.hitBoxX = this.posX - constants[35];
                            this.hitBoxY = this.posY;
                            this.attackEndY = this.posY;
                        } else {
                            this.attackBaseX = this.posX - constants[46];
                            this.hitBoxX = this.posX + constants[35];
                            this.hitBoxY = this.posY;
                            this.attackEndY = this.posY;
                        }
                    }
                    int startDistance = constants[1];
                    if (!this.active && this.boundary != null) {
                        startDistance = distance(this.posX - this.boundary.posX);
                    }
                    this.animIndex += constants[0];
                    if (this.animIndex >= constants[36]) {
                        this.animIndex = constants[1];
                    }
                    this.animState = (this.animIndex >> constants[0]) + constants[9];
                    // On tiles with flag entry 76, horizontal speed is shifted right, which slows
                    // the walk.
                    if ((TileMap.tileFlagsAt(this.posX, this.posY - constants[0]) & constants[76]) == constants[76]) {
                        this.posX += this.cooldown2 >> constants[0];
                    } else {
                        this.posX += this.cooldown2;
                    }
                    // moveMode decides what a wall does. In one mode the character stops flush
                    // against the tile edge. In the other, the walk turns into state entry 5 with
                    // moveSpeed reduced, which is an automatic hop. A non-active character always
                    // snaps to its target instead.
                    if (this.dirSign == constants[0]) {
                        if (GameState.moveMode != constants[0]) {
                            if (TileMap.hasTileFlag(this.posX + this.halfWidth, this.posY - this.bodyHeight, constants[7])) {
                                if (this.active) {
                                    this.cooldown2 = constants[1];
                                    this.posX = TileMap.snapToTileEdge(this.posX + this.halfWidth) - this.halfWidth;
                                } else {
                                    resetState2();
                                }
                            }
                        } else if (TileMap.hasTileFlag(this.posX + this.halfWidth, this.posY - this.bodyHeight, constants[7])) {
                            if (this.active) {
                                this.actionState = constants[5];
                                if (this.actionState == constants[5]) {
                                    this.moveSpeed -= constants[36];
                                }
                            } else {
                                resetState2();
                            }
                        }
                    } else if (GameState.moveMode != constants[0]) {
                        if (TileMap.hasTileFlag(this.posX - this.halfWidth - constants[0], this.posY - this.bodyHeight, constants[33])) {
                            if (this.active) {
                                this.cooldown2 = constants[1];
                                this.posX = TileMap.snapToTileEdge(this.posX - this.halfWidth - constants[0]) + TileMap.tileSize + this.halfWidth;
                            } else {
                                resetState2();
                            }
                        }
                    } else if (TileMap.hasTileFlag(this.posX - this.halfWidth - constants[0], this.posY - this.bodyHeight, constants[33])) {
                        if (this.active) {
                            this.actionState = constants[5];
                            if (this.actionState == constants[5]) {
                                this.moveSpeed -= constants[36];
                            }
                        } else {
                            resetState2();
                        }
                    }
                    if (!this.hasColors && isWearingBoots()) {
                        this.hasColors = (constants[0] != 0);
                        this.hasDealtDamage = (constants[1] != 0);
                    }
                    if (!this.hasPalette && isWearingHelm() && this.killCount >= constants[69]) {
                        this.travelDist = GeoUtil.abs(this.posX - this.indicatorX);
                        this.travelDistY = GeoUtil.abs(this.posY - this.indicatorY);
                        this.travelDist = this.travelDist > this.travelDistY ? this.travelDist : this.travelDistY;
                        // The helm effect triggers on the larger per-axis step distance, with a
                        // different threshold for active and non-active characters.
                        if (this.active && this.travelDist > constants[77] || !this.active && this.travelDist > constants[78]) {
                            this.hasPalette = (constants[0] != 0);
                            Effect.spawnCounted(constants[65], this, constants[0]);
                        }
                        this.travelDist = this.travelDistY = constants[1];
                    }
                    // The active walk decays speed one step toward zero per tick and resets the
                    // state at zero.
                    if (this.active) {
                        if (this.cooldown2 > 0) {
                            this.cooldown2 -= constants[0];
                        } else if (this.cooldown2 < 0) {
                            this.cooldown2 += constants[0];
                        } else {
                            resetState();
                        }
                    }
                    // walked off the ground
                    if ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
                        if (this.active) {
                            if ((this.posX - this.lastTileX2 != 0 || this.posY - this.targetY != 0) && this.active) {
                                this.animState = constants[12];
                                this.actionState = constants[7];
                                this.cooldown2 = constants[5] * this.dirSign;
                                this.targetPosX = constants[1];
                            }
                        } else {
                            resetState2();
                        }
                    }
                    // For a non-active character, a distance to the target that grew during this
                    // step means it is walking the wrong way, so it snaps.
                    if (!this.active && this.boundary != null && distance(this.posX - this.boundary.posX) > startDistance) {
                        resetState2();
                    }
                    if (this.hasColors) {
                        if (Game.frameCounter % constants[6] == 0) {
                            Effect.spawnFacing(constants[79], this.posX - (this.dirSign << constants[6]), this.posY, constants[1], (byte) this.dirSign);
                        }
                    } else {
                        Game.getInstance().claimSlot(this.dirSign, this.posX - (this.dirSign << constants[5]), this.posY);
                    }
                    resetAll();
                    final int trailX = this.posX - (this.dirSign << constants[7]);
                    final int trailY = this.posY;
                    if (this.hasPalette && this.units[constants[7]].quality >= constants[7] && getDirectionIndex() > 0 && Game.frameCounter % constants[33] == 0) {
                        if (getDirectionIndex() == constants[0]) {
                            Effect.spawnAt(constants[80], trailX, trailY, constants[9]);
                            break;
                        }
                        if (getDirectionIndex() == constants[9]) {
                            Effect.spawnAt(constants[81], trailX, trailY, constants[9]);
                            break;
                        }
                        if (getDirectionIndex() == constants[5]) {
                            Effect.spawnAt(constants[82], trailX, trailY, constants[9]);
                        }
                    }
                    break;
                }
                case 3:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    if (this.hasPalette) {
                        if (this.dirSign == constants[0]) {
                            this.attackBaseX = this.posX + constants[32] + constants[7];
                            this.hitBoxY = this.posY - constants[4];
                        } else {
                            this.attackBaseX = this.posX - constants[49] - constants[7];
                            this.hitBoxY = this.posY - constants[4];
                        }
                    }
                    if (GameState.moveMode == constants[0]) {
                        if (this.dirSign == constants[0]) {
                            this.cooldown2 = constants[6];
                        } else {
                            this.cooldown2 = constants[31];
                        }
                    }
                    if (isWearingBoots()) {
                        this.hasColors = (constants[0] != 0);
                        this.hasDealtDamage = (constants[1] != 0);
                    }
                    this.posX += this.cooldown2;
                    this.posY += this.moveSpeed;
                    // Clamps at the top of the map and sends vertical speed back down.
                    if (this.posY < 0) {
                        this.posY = constants[1];
                        this.moveSpeed = constants[53];
                    }
                    this.moveSpeed += constants[0];
                    // For a non-active character, horizontal speed is clamped so that it never
                    // overshoots boundary.x and never points away from it. At zero remaining
                    // distance the speed becomes zero.
                    if (!this.active && this.boundary != null) {
                        final int remaining = this.boundary.posX - this.posX;
                        if (remaining > 0) {
                            if (this.cooldown2 > remaining) {
                                this.cooldown2 = remaining;
                            }
                            if (this.cooldown2 < 0) {
                                this.cooldown2 = remaining;
                            }
                        } else if (remaining < 0) {
                            if (this.cooldown2 < remaining) {
                                this.cooldown2 = remaining;
                            }
                            if (this.cooldown2 > 0) {
                                this.cooldown2 = remaining;
                            }
                        } else {
                            this.cooldown2 = remaining;
                        }
                    }
                    if (this.animIndex == 0) {
                        this.animState = constants[12];
                    } else {
                        this.animState = constants[49];
                    }
                    if (this.flipJump) {
                        if (this.moveSpeed == constants[83]) {
                            this.animState = constants[33];
                        } else if (this.moveSpeed == constants[54]) {
                            this.animState = constants[23];
                        } else if (this.moveSpeed == constants[53]) {
                            this.animState = constants[36];
                        } else if (this.moveSpeed == 0) {
                            this.animState = constants[20];
                        }
                    }
                    if (this.dirSign == constants[0]) {
                        if ((TileMap.tileFlagsAt(this.posX + this.halfWidth, this.posY - constants[0]) & constants[7]) == constants[7] && this.posX <= TileMap.snapToTileEdge(this.posX + this.halfWidth) + constants[37]) {
                            this.posX = TileMap.snapToTileEdge(this.posX + this.halfWidth) - this.halfWidth;
                            this.cooldown2 = constants[1];
                        }
                    } else if ((TileMap.tileFlagsAt(this.posX - this.halfWidth, this.posY - constants[0]) & constants[33]) == constants[33] && this.posX >= TileMap.snapToTileEdge(this.posX - this.halfWidth) + constants[37]) {
                        this.posX = TileMap.snapToTileEdge(this.posX + constants[50] - this.halfWidth) + this.halfWidth;
                        this.cooldown2 = constants[1];
                    }
                    // top of the jump
                    if (this.moveSpeed == 0) {
                        if (this.active) {
                            this.landY = this.posY;
                            this.actionState = constants[7];
                            this.animIndex = constants[1];
                            if (this.flipJump) {
                                this.targetPosX = constants[0];
                            } else {
                                this.targetPosX = constants[1];
                            }
                            this.moveSpeed = constants[0];
                        } else {
                            resetState2();
                        }
                    }
                    if (this.active && !Player.flagR && isDead()) {
                        Player.flagR = (constants[0] != 0);
                        Player.flagI = (constants[0] != 0);
                        PacketSender.getInstance().sendRequestX();
                        Game.clearKeys();
                        Game.resetKeyFlags();
                        break;
                    }
                    if (this.targetPosY < 0) {
                        this.targetPosY += constants[0];
                    }
                    // head hit the ceiling
                    if (this.posY > this.headroom && TileMap.hasTileFlag(this.posX, this.posY - this.headroom, constants[84])) {
                        if (this.active) {
                            this.actionState = constants[7];
                            this.animIndex = constants[1];
                            this.targetPosX = constants[1];
                            this.moveSpeed = constants[0];
                        } else {
                            resetState2();
                        }
                    }
                    if (!this.active && this.boundary != null && this.posY < this.boundary.posY) {
                        resetState2();
                    }
                    break;
                case 4:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    if (this.hasPalette) {
                        if (this.dirSign == constants[0]) {
                            this.attackBaseX = this.posX + constants[32] + constants[7];
                            this.hitBoxY = this.posY - constants[47];
                        } else {
                            this.attackBaseX = this.posX - constants[50];
                            this.hitBoxY = this.posY - constants[2];
                        }
                    }
                    advance();
                    break;
                case 5:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    this.animIndex += constants[0];
                    // x eases toward targetPosX. For the first entry 12 ticks, y follows an arc
                    // from animIndex, then it eases as well. Within tolerance the character snaps
                    // and enters state entry 44, and the active one reports the death.
                    this.posX += (this.targetPosX - this.posX) / constants[7];
                    if (this.animIndex > constants[12]) {
                        this.posY += (this.targetPosY - this.posY) / constants[7];
                    } else {
                        this.posY += this.animIndex - constants[36];
                    }
                    if (GeoUtil.abs(this.targetPosX - this.posX) < constants[7] && GeoUtil.abs(this.targetPosY - this.posY) < constants[36]) {
                        this.posX = this.targetPosX;
                        this.posY = this.targetPosY;
                        this.actionState = constants[44];
                        setEffect(constants[65]);
                        if (this.active) {
                            GameState.getInstance().onPlayerDied();
                        }
                    }
                    this.animState = constants[32];
                    break;
                case 6:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    if (this.animState == constants[32] && this.hitStun <= 0) {
                        this.animState = constants[1];
                    }
                    break;
                case 9:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    this.posX += this.cooldown2 * this.dirSign;
                    this.posY += this.launchSpeed;
                    this.launchSpeed += constants[0];
                    if (this.animIndex == 0) {
                        this.animState = constants[12];
                    } else {
                        this.animState = constants[49];
                    }
                    if (this.flipJump) {
                        if (this.launchSpeed == constants[83]) {
                            this.animState = constants[33];
                        } else if (this.launchSpeed == constants[54]) {
                            this.animState = constants[23];
                        } else if (this.launchSpeed == constants[53]) {
                            this.animState = constants[36];
                        } else if (this.launchSpeed == 0) {
                            this.animState = constants[20];
                        }
                    }
                    // The launch ends when launchSpeed reaches zero. The oldest queued MovePoint
                    // is then retyped so that it plays as a fall, which assumes movePoints holds
                    // at least one point at this moment.
                    if (this.launchSpeed == 0) {
                        this.actionState = constants[29];
                        ((Coord) this.movePoints.firstElement()).layer = (short) constants[7];
                        this.animIndex = constants[1];
                        this.moveSpeed = constants[0];
                    }
                    break;
                case 10: {
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    // Stays in this state only while the tile keeps flag entry 76, and falls
                    // otherwise. When speed reaches zero after moving, position is flagged once
                    // stepDelay has passed since lastStepTime.
                    if (!TileMap.hasTileFlag(this.posX, this.posY, constants[76])) {
                        this.actionState = constants[7];
                    }
                    this.animIndex += constants[0];
                    if (this.animIndex >= constants[6]) {
                        this.animIndex = constants[1];
                    }
                    this.animState = this.animIndex + constants[9];
                    if (this.dirSign == constants[0]) {
                        if (TileMap.hasTileFlag(this.posX + this.halfWidth, this.posY - constants[0], constants[7])) {
                            this.cooldown2 = constants[1];
                            this.posX = TileMap.snapToTileEdge(this.posX + this.halfWidth) - this.halfWidth;
                        }
                    } else if (TileMap.hasTileFlag(this.posX - this.halfWidth - constants[0], this.posY - constants[0], constants[33])) {
                        this.cooldown2 = constants[1];
                        this.posX = TileMap.snapToTileEdge(this.posX - this.halfWidth - constants[0]) + TileMap.tileSize + this.halfWidth;
                    }
                    this.posX += this.cooldown2;
                    if (this.cooldown2 > 0) {
                        this.cooldown2 -= constants[0];
                    } else if (this.cooldown2 < 0) {
                        this.cooldown2 += constants[0];
                    } else if (this.posX - this.lastTileX2 != 0) {
                        if (this.active && System.currentTimeMillis() - (this.lastStepTime + Player.stepDelay) >= 0L) {
                            Player.positionDirty = (constants[0] != 0);
                        }
                        this.actionState = constants[20];
                    }
                    Game.getInstance();
                    Game.claimPending(this.posX, this.posY);
                    Game.getInstance().claimSlot(this.dirSign, this.posX - (this.dirSign << constants[5]), this.posY);
                    break;
                }
                case 11:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    updateAttack();
                    break;
                case 12:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    updatePhysics();
                    break;
                case 13:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    break;
                case 14:
                    this.deferred = (constants[1] != 0);
                    this.trailTicks = constants[1];
                    break;
                default:
                    break;
            }
        }
        // A nonzero freezeTimer or pendingDamage is consumed once. Its values become targetPosX
        // and targetPosY, the character enters state entry 6 with health zeroed, and both
        // fields are cleared so the sequence cannot restart next tick. The active character also
        // resets altGroupId on every character.
        if (this.freezeTimer != 0 || this.pendingDamage != 0) {
            final short freeze_ = this.freezeTimer;
            final short pending_ = this.pendingDamage;
            if (this.active) {
                Player.flagI = (constants[0] != 0);
                for (int i = constants[1]; i < GameState.players.size(); ++i) {
                    ((Player) GameState.players.elementAt(i)).altGroupId = constants[56];
                }
            }
            this.actionState = constants[6];
            this.targetPosX = freeze_;
            this.targetPosY = pending_;
            this.animIndex = constants[1];
            this.health = constants[1];
            this.damage = constants[56];
            this.altGroupId = constants[56];
            this.freezeTimer = (short) constants[1];
            this.pendingDamage = (short) constants[1];
        }
        // frameMap[0] counts ticks, and frameMap[1] and frameMap[2] hold a destination. An effect
        // plays on the first tick. Once the counter reaches entry 36, the character jumps to the
        // destination, the array is cleared and the effect plays again. The active character then
        // queues a move whose flag records whether it landed off the ground.
        if (this.frameMap != null) {
            if (this.frameMap[constants[1]] == 0) {
                this.frameMap[constants[1]] += constants[0];
                Effect.spawnCounted(constants[65], this, constants[0]);
            } else if (this.frameMap[constants[1]] < constants[36]) {
                this.frameMap[constants[1]] += constants[0];
            } else {
                this.posX = this.frameMap[constants[0]];
                this.posY = this.frameMap[constants[9]];
                this.frameMap = null;
                Effect.spawnCounted(constants[65], this, constants[0]);
                if (this.active) {
                    if ((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
                        this.actionState = constants[7];
                        getInstance().queueMove(GameState.moveCodes[constants[85]], constants[0]);
                    } else {
                        getInstance().queueMove(GameState.moveCodes[constants[85]], constants[1]);
                    }
                }
            }
        }
        // A non-active character with nothing queued snaps back to its home position. Both homeX
        // and homeY must be nonzero, so a home on row or column zero is ignored.
        if (!this.active && this.movePoints.size() == 0 && this.homeX != 0 && this.homeY != 0 && this.boundary == null) {
            if (this.homeX != this.posX) {
                this.posX = this.homeX;
            }
            if (this.homeY != this.posY) {
                this.posY = this.homeY;
            }
            if (this.health > 0) {
                this.actionState = constants[29];
            }
        }
        this.spriteFrame += constants[0];
        if (this.spriteFrame > constants[6]) {
            this.spriteFrame = constants[1];
        }
        updateWalk();
        // prune receives the actionState as it stands at the end of this tick.
        super.prune((byte) constants[1], this.actionState);
    }

    /**
     * Tiers are checked from the highest threshold down, and the first one met wins, so the
     * thresholds must descend. Below all of them it returns entry 1.
     */
    public static int getSpeedTier() {
        if (Player.frameCount >= constants[323]) {
            return constants[7];
        }
        if (Player.frameCount >= constants[324]) {
            return constants[5];
        }
        if (Player.frameCount >= constants[325]) {
            return constants[9];
        }
        if (Player.frameCount >= constants[326]) {
            return constants[0];
        }
        return constants[1];
    }

    /**
     * Searches the shared instance's activeSlots, not this object's. Returns the first match, or
     * null.
     */
    public static ClockedEffectState findMonsterByKind(final int n) {
        final ClockedEffectState[] array_ = getInstance().activeSlots;
        for (int i = constants[1]; i < array_.length; ++i) {
            final ClockedEffectState item = array_[i];
            if (item != null && item.info.unitType == n) {
                return item;
            }
        }
        return null;
    }

    public final void resetAnimation() {
        this.animationSpeed = (short) constants[14];
    }

    /**
     * silentMode overrides everything. Either equipment flag adds the entry 9 bonus once, and
     * having both does not add it twice.
     */
    public final int getMoveSpeed() {
        if (GameClient.silentMode) {
            return GameClient.reserveCount;
        }
        if (!this.hasPalette && !this.hasColors) {
            return this.baseSpeed;
        }
        return this.baseSpeed + constants[9];
    }

    public int counter;
    public int timer;
    public boolean marked;
    public int level;

    /**
     * Pose chosen by the hasPalette layout, used as an index into its four-entry tables; it
     * persists between calls.
     */
    private int poseIndex;
    public int slot;
    private int indicatorY;
    public int points;
    private int indicatorX;
    public Player linkedPlayer;
    private int focusIndex2;

    // Draws the body parts, carried gear and overlay effects for the current pose; any failure skips the frame.
    private void drawUnit(Canvas2 canvas) {
        try {
            ItemSlots ultra = GameState.slotSets[bodySpriteId];
            ItemSlots skeleton = GameState.slotSets[animIndex2];
            ItemSlots kitty = GameState.slotSets[animationFrame];
            ItemSlots backSprites = GameState.slotSets[animationSpeed];
            // The carried unit in slot constants[20] replaces the body sprite set. The write to
            // bodySpriteId outlives this call: once the carried unit is gone,
            // GameState.slotSets[bodySpriteId] still gives the carried unit's sprite until
            // bodySpriteId is reassigned.
            if (carriedUnits != null && carriedUnits[constants[20]] != null) {
                ultra = GameState.slotSets[carriedUnits[constants[20]].info.spriteIndex];
                bodySpriteId = carriedUnits[constants[20]].info.spriteIndex;
            }
            // Fall back to the default body sprites when a frame is missing or not loaded yet.
            if (ultra.slots != null && ultra.slots.length >= constants[33]) {
                // The scan starts at index constants[1] and stops at the first null or not-yet-loaded
                // slot. The whole body set is then swapped for getItemSlots(gx), so frames from
                // two sets are never mixed.
                for (
                        int index = constants[1];
                        index < ultra.slots.length;
                        index++
                ) {
                    if (ultra.slots[index] == null || !SpriteCache
                            .isLoaded(ultra.slots[index]
                                    .imageId)
                    ) {
                        ultra = getItemSlots(gx);
                        break;
                    }

                }

            } else {
                // A set with no slot array, or fewer than constants[33] slots, goes straight to
                // getItemSlots(gx) without the per-slot check.
                ultra = getItemSlots(gx);
            }
            int[] hats = null;
            // Hats are looked up only when the body frame for the current animState has an imageId
            // above constants[7]. That frame comes from the final ultra, after any fallback. At or
            // below the threshold hats stays null, which turns off both the animFrame step below
            // and every hat draw later on.
            if (ultra.slots[anchorOffsets
                    [animState][constants[1]]
                            [constants[1]]].imageId
                            <=
                    constants[7]
                    || ultra.slots[anchorOffsets
                    [animState][constants[1]]
                            [constants[1]]].imageId
                            <=
                    constants[7]) {
                hats = null;
            } else {
                hats = getFrameIndices();
            }
            // actionState sets how often animFrame steps. States constants[0] and constants[29] step
            // every constants[36] ticks of Game.frameCounter. States constants[9] and constants[36] step
            // every constants[9] ticks, and states constants[7] and constants[5] every constants[5] ticks. Any
            // other state, or a null hats, leaves animFrame where it is.
            if (((actionState ==
                            constants[0]
                    || actionState ==
                    constants[29]) && Game.frameCounter
                    %
                    constants[36] ==
                    0
                    || (actionState ==
                    constants[9] ||
                    actionState ==
                            constants[36]) && Game.frameCounter
                    %
                    constants[9] ==
                    0
                    || Game.frameCounter
                    %
                    constants[5] ==
                    0 && (actionState ==
                    constants[7] ||
                    actionState ==
                            constants[5])) && hats !=
                    null) {
                animFrame += constants[0];
                // The index wraps back to constants[1] as soon as it reaches hats.length. For
                // example, with four hat frames, a step that takes animFrame to 4 resets it.
                animFrame = animFrame >=
                        hats.length ? constants[1]
                        : animFrame;

            }
            // State constants[44] draws only the boots indicator, when it applies, and the posture
            // frame constants[151]. No body, hat or overlay layers are drawn in this state, though
            // the shield check at the end still runs.
            if (actionState == constants[44]) {
                if (isWearingBoots()) {
                    // units[constants[7]] is read without a null check, so a true isWearingBoots is
                    // taken to mean that entry is present. Kind constants[75] picks the pair
                    // constants[147]/constants[148], and kind constants[71] picks constants[149]/constants[150].
                    // Quality below constants[9] selects the first of the pair. Any other kind draws
                    // no indicator, and constants[151] is drawn after it either way.
                    if (units[constants[7]].info.unitType ==
                            constants[75]) {
                        if (units[constants[7]].quality <
                                constants[9]) {
                            SpriteCache.drawFrame(canvas, constants[147], indicatorX, indicatorY, constants[9], constants[17]);
                        } else {
                            SpriteCache.drawFrame(canvas, constants[148], indicatorX, indicatorY, constants[9], constants[17]);
                        }

                    } else if (units[constants[7]].info.unitType ==
                            constants[71]) {
                        if (units[constants[7]].quality <
                                constants[9]) {
                            SpriteCache.drawFrame(canvas, constants[149], indicatorX, indicatorY, constants[9], constants[17]);
                        } else {
                            SpriteCache.drawFrame(canvas, constants[150], indicatorX, indicatorY, constants[9], constants[17]);
                        }

                    }
                    SpriteCache.drawFrame(canvas, constants[151], posX, posY, constants[1], constants[17]);

                } else {
                    SpriteCache.drawFrame(canvas, constants[151], posX, posY, constants[1], constants[17]);

                }

            } else if (isHidden) {
                // While hidden only the icon is drawn, and only when active is set; every
                // body layer is skipped.
                if (active) {
                    // The icon flickers. It shows frame constants[154] on residues constants[152] and
                    // constants[138] of each constants[63]-tick cycle, and constants[153] on every other
                    // tick.
                    if (Game.frameCounter
                            %
                            constants[63] ==
                            constants[152] ||
                            Game.frameCounter
                                    %
                                    constants[63] ==
                                    constants[138]) {
                        SpriteCache.drawFrame(canvas, constants[154], posX, posY
                                - constants[46], constants[1], constants[5]);
                    } else {
                        SpriteCache.drawFrame(canvas, constants[153], posX, posY
                                - constants[46], constants[1], constants[5]);
                    }

                }

            } else {
                // These four offsets restart at constants[1] on every call. Between frames only
                // fields such as poseIndex, animFrame, animCounter and altFrame carry animation
                // state.
                int temper = constants[1];
                int offsetHack42 = constants[1];
                int offsetHack69 = constants[1];
                int offsetHack666 = constants[1];
                int[] colorFrames = null;
                // animCounter steps once per call whenever getColors returns frames; it is not
                // gated on Game.frameCounter. The buildPalette tiers step the same counter, so in
                // those tiers it can move twice in one call. Each wrap compares against the length
                // of its own array.
                if ((colorFrames = getColors()) != null) {
                    animCounter += constants[0];
                    animCounter =
                            animCounter >= colorFrames.length ?
                                    constants[1] : animCounter;

                }
                // In the hasColors layout, the equipped unit's kind and quality choose the posture
                // frames. Each variant computes temper and offsetHack42, draws a posture frame,
                // then draws the getAnimationFrames_S1() layer and the resolveNext() layer over it. dirSign
                // equal to constants[0] passes constants[1] as the fifth draw argument; any other
                // dirSign passes constants[9].
                if (hasColors) {
                    // Only kinds constants[75] and constants[71] draw anything in this layout; any other
                    // kind leaves only the shield check.
                    if (units[constants[7]].info.unitType ==
                            constants[75]) {
                        if (units[constants[7]].quality <
                                constants[9]) {
                            if (actionState ==
                                            constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                // temper is a one-step bob. It is constants[0] on ticks whose residue
                                // mod constants[2] is above constants[37], and constants[1] otherwise, and
                                // it is added to the y of both overlay layers. The posture frame
                                // choice below compares it with 0.
                                temper =
                                        Game.frameCounter %
                                                constants[2] >
                                                constants[37] ? constants[0]
                                                : constants[1];

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                // In states constants[9] and constants[36] the split is instead residue
                                // mod constants[29] above constants[5]. All other states keep temper at
                                // constants[1].
                                temper =
                                        Game.frameCounter %
                                                constants[29] >
                                                constants[5] ? constants[0]
                                                : constants[1];

                            }
                            // Only state constants[5] shifts the getAnimationFrames_S1() layer sideways, by
                            // constants[31] times dirSign so the shift flips with facing. The
                            // resolveNext() layer is not shifted by it.
                            offsetHack42 =
                                    actionState ==
                                            constants[5] ?
                                            constants[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    constants[0]) {
                                if (actionState ==
                                        constants[5]) {
                                    // State constants[5] uses a fixed frame offset by constants[9] in y
                                    // instead of the temper-selected pair.
                                    SpriteCache.drawFrame(canvas, constants[155], posX, posY
                                            + constants[9], constants[1], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[156]
                                            : constants[157], posX, posY, constants[1], constants[17]);

                                }
                                // This y reads anchorOffsets[constants[1]], a fixed animState row,
                                // not the current one, so this layer does not follow pose changes.
                                // It still adds offsetY from the ultra slot at that fixed row's
                                // index, so a swap of the body set does move it. labelOffset is
                                // added last.
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[1], constants[28]);
                                // This layer's height comes from
                                // SpriteCache.getFrameExtra(getStateIndex()) rather than
                                // anchorOffsets, and its x uses animFrame3 times dirSign. It
                                // subtracts constants[33] where the other overlay subtracts
                                // constants[37].
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[155], posX, posY
                                            + constants[9], constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[156]
                                            : constants[157], posX, posY, constants[9], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        } else {
                            if (actionState ==
                                            constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                temper =
                                        Game.frameCounter %
                                                constants[2] >
                                                constants[37] ? constants[0]
                                                : constants[1];

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                temper =
                                        Game.frameCounter %
                                                constants[29] >
                                                constants[5] ? constants[0]
                                                : constants[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            constants[5] ?
                                            constants[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    constants[0]) {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[158], posX, posY
                                            + constants[9], constants[1], constants[17]);

                                } else if (!deferred) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[159]
                                            : constants[160], posX, posY, constants[1], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[158], posX, posY, constants[1], constants[17]);

                                }
                                // The colorFrames strip is drawn only in state constants[9], after
                                // the posture frame, constants[35] to one side of posX. The sign
                                // flips with facing: minus here, plus on the mirrored side.
                                if (actionState ==
                                        constants[9]
                                        &&
                                        colorFrames !=
                                                null) {
                                    SpriteCache.drawFrame(canvas, colorFrames[animCounter], posX
                                            -
                                            constants[35], posY
                                            -
                                            constants[9], constants[1], constants[17]);

                                }
                                if (!deferred) {
                                    SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                            +
                                            offsetHack42
                                            +
                                            (offsetX * dirSign), posY
                                            -
                                            anchorOffsets[constants[1]]
                                                    [constants[1]]
                                                    [constants[9]]
                                            +
                                            ultra.slots[anchorOffsets[constants[1]]
                                                                    [constants[1]]
                                                                    [constants[1]]].offsetY
                                            -
                                            constants[37]
                                            +
                                            temper
                                            +
                                            labelOffset, constants[1], constants[28]);
                                    SpriteCache.drawFrame(canvas, resolveNext(), posX
                                            +
                                            (animFrame3 * dirSign), posY
                                            -
                                            SpriteCache.getFrameExtra(getStateIndex())
                                            -
                                            constants[33]
                                            +
                                            temper
                                            +
                                            focusIndex2, constants[1], constants[17]);

                                } else {
                                    // When deferred, both overlay layers shift by constants[5] in x
                                    // and constants[0] in y, moving as a pair so they stay aligned
                                    // with each other. This shift is applied only on the dirSign
                                    // == constants[0] side.
                                    SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), (posX
                                            +
                                            offsetHack42
                                            +
                                            (offsetX * dirSign)
                                            -
                                            constants[5]), posY
                                            -
                                            constants[0]
                                            -
                                            anchorOffsets[constants[1]]
                                                    [constants[1]]
                                                    [constants[9]]
                                            +
                                            ultra.slots[anchorOffsets[constants[1]]
                                                                    [constants[1]]
                                                                    [constants[1]]].offsetY
                                            -
                                            constants[37]
                                            +
                                            temper
                                            +
                                            labelOffset, constants[1], constants[28]);
                                    SpriteCache.drawFrame(canvas, resolveNext(), posX
                                            -
                                            constants[5]
                                            +
                                            (animFrame3 * dirSign), posY
                                            -
                                            constants[0]
                                            -
                                            SpriteCache.getFrameExtra(getStateIndex())
                                            -
                                            constants[33]
                                            +
                                            temper
                                            +
                                            focusIndex2, constants[1], constants[17]);

                                }

                            } else {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[158], posX, posY
                                            + constants[9], constants[9], constants[17]);

                                } else if (!deferred) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[159]
                                            : constants[160], posX, posY, constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[158], posX, posY, constants[9], constants[17]);

                                }
                                if (actionState ==
                                        constants[9]
                                        &&
                                        colorFrames !=
                                                null) {
                                    SpriteCache.drawFrame(canvas, colorFrames[animCounter], posX
                                            +
                                            constants[35], posY
                                            -
                                            constants[9], constants[9], constants[17]);

                                }
                                // On this side deferred changes only the posture frame; both
                                // overlays keep their ordinary positions.
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        }

                    } else if (units[constants[7]].info.unitType ==
                            constants[71]) {
                        if (units[constants[7]].quality <
                                constants[9]) {
                            if (actionState ==
                                            constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                temper =
                                        Game.frameCounter %
                                                constants[2] >
                                                constants[37] ? constants[0]
                                                : constants[1];

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                temper =
                                        Game.frameCounter %
                                                constants[29] >
                                                constants[5] ? constants[0]
                                                : constants[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            constants[5] ?
                                            constants[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    constants[0]) {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[161], posX, posY
                                            + constants[9], constants[1], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[149]
                                            : constants[162], posX, posY, constants[1], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[1], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[161], posX, posY
                                            + constants[9], constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[149]
                                            : constants[162], posX, posY, constants[9], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        } else if (units[constants[7]].quality >=
                                constants[9]
                                &&
                                units[constants[7]].quality <
                                        constants[7]) {
                            int[] paletteFrames = null;
                            // In the upper tiers buildPalette drives animCounter, which advances
                            // one frame per call and wraps at paletteFrames.length.
                            if ((paletteFrames =
                                            buildPalette()) !=
                                    null) {
                                animCounter += constants[0];
                                animCounter =
                                        animCounter >=
                                                paletteFrames.length ?
                                                constants[1] : animCounter;

                            }
                            if (actionState ==
                                            constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                temper =
                                        Game.frameCounter %
                                                constants[2] >
                                                constants[37] ? constants[0]
                                                : constants[1];

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                temper =
                                        Game.frameCounter %
                                                constants[29] >
                                                constants[5] ? constants[0]
                                                : constants[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            constants[5] ?
                                            constants[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    constants[0]) {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[163], posX, posY
                                            + constants[9], constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[1], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[163], posX, posY
                                            + constants[9], constants[9], constants[17]);

                                }
                                if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        } else {
                            int[] paletteFrames = null;
                            if ((paletteFrames =
                                            buildPalette()) !=
                                    null) {
                                animCounter += constants[0];
                                animCounter =
                                        animCounter >=
                                                paletteFrames.length ?
                                                constants[1] : animCounter;

                            }
                            if (actionState ==
                                            constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                temper =
                                        Game.frameCounter %
                                                constants[2] >
                                                constants[37] ? constants[0]
                                                : constants[1];

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                temper =
                                        Game.frameCounter %
                                                constants[29] >
                                                constants[5] ? constants[0]
                                                : constants[1];

                            }
                            offsetHack42 =
                                    actionState ==
                                            constants[5] ?
                                            constants[31] * dirSign : offsetHack42;
                            if (dirSign ==
                                    constants[0]) {
                                if (actionState ==
                                        constants[5]) {
                                    // The top tier adds a pair of palette sprites, one on each
                                    // side of posX. State constants[5] uses its own x and y offsets.
                                    // The other three handled states share constants[14] and
                                    // constants[42] at posY.
                                    SpriteCache.drawFrame(canvas, constants[163], posX, posY
                                            + constants[9], constants[1], constants[17]);

                                    // In this tier paletteFrames is indexed without a null check,
                                    // so buildPalette must return frames whenever the tier is
                                    // reached.
                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[40]), posY
                                            -
                                            constants[28], constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[50]), posY
                                            + constants[9], constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[14]), posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[42]), posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[14]), posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[42]), posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[14]), posY, constants[1], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[42]), posY, constants[1], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[1], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[163], posX, posY
                                            + constants[9], constants[9], constants[17]);

                                    // On the mirrored side the palette offsets change sign: minus
                                    // constants[37] and plus constants[35] for state constants[5], and
                                    // minus constants[14] and plus constants[42] for the rest.
                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[37]), posY
                                            -
                                            constants[28], constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[35]), posY
                                            +
                                            constants[5], constants[9], constants[17]);

                                }
                                if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[14]), posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[42]), posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[14]), posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[42]), posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[150]
                                            : constants[164], posX, posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            - constants[14]), posY, constants[9], constants[17]);

                                    SpriteCache.drawFrame(canvas, paletteFrames[animCounter], (posX
                                            + constants[42]), posY, constants[9], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        offsetHack42
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        +
                                        temper
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[33]
                                        +
                                        temper
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        }

                    }

                } else if (hasPalette) {
                    int[] paletteFrames = null;
                    if ((paletteFrames = makeLookup()) !=
                            null) {
                        altFrame += constants[0];
                        altFrame =
                                altFrame >=
                                        paletteFrames.length ? constants[1]
                                        : altFrame;

                    }
                    // poseIndex is a field. In states other than the four handled here it keeps
                    // whatever value the last handled state left, and it is used directly as an
                    // index into the four-entry tables below.
                    if (actionState ==
                                    constants[0]
                            ||
                            actionState ==
                                    constants[29]) {
                        poseIndex =
                                Game.frameCounter %
                                        constants[2] >
                                        constants[37] ? constants[0]
                                        : constants[1];
                        // offsetHack69 is subtracted from every y below, so negating poseIndex
                        // here means poseIndex is added to each y. This is the same one-step bob
                        // that temper gives in the hasColors layout.
                        offsetHack69 = -poseIndex;

                    } else if (actionState ==
                            constants[9]
                            ||
                            actionState ==
                                    constants[36]) {
                        // Each constants[37]-tick cycle is split into four bands by the residue: up
                        // to constants[5], up to constants[29], up to constants[23], and the rest. The
                        // bands select poseIndex constants[1], constants[0], constants[9] and constants[5] in
                        // turn, each with its own offsetHack69. The tests run in that order, so
                        // each threshold must be larger than the one before it for every band to
                        // be reachable.
                        if (Game.frameCounter
                                %
                                constants[37] <=
                                constants[5]) {
                            poseIndex = constants[1];

                        } else if (Game.frameCounter
                                %
                                constants[37] <=
                                constants[29]) {
                            poseIndex = constants[0];
                            offsetHack69 = constants[9];

                        } else if (Game.frameCounter
                                %
                                constants[37] <=
                                constants[23]) {
                            poseIndex = constants[9];
                            offsetHack69 = constants[7];

                        } else {
                            poseIndex = constants[5];
                            offsetHack69 = constants[9];

                        }

                    }
                    // These per-pose tables are rebuilt on every call. Each is constants[7] long and
                    // filled at indices constants[1], constants[0], constants[9] and constants[5], the same
                    // four values poseIndex takes. blobsters serves kind constants[88], and qbert
                    // serves the upper quality of kind constants[70].
                    int[] blobsters = new int[constants[7]];
                    blobsters[constants[1]] = constants[165];
                    blobsters[constants[0]] = constants[166];
                    blobsters[constants[9]] = constants[167];
                    blobsters[constants[5]] = constants[168];
                    int[] qbert = new int[constants[7]];
                    qbert[constants[1]] = constants[169];
                    qbert[constants[0]] = constants[170];
                    qbert[constants[9]] = constants[171];
                    qbert[constants[5]] = constants[172];
                    // effectY and specificYPos give the y of the GameState.image sprite for each
                    // pose, one table per facing. They agree everywhere except index constants[5],
                    // where effectY uses constants[49] and specificYPos uses constants[48].
                    int[] effectY = new int[constants[7]];
                    effectY[constants[1]] = posY
                            -
                            constants[48];
                    effectY[constants[0]] = posY
                            -
                            constants[49];
                    effectY[constants[9]] = posY
                            -
                            constants[48];
                    effectY[constants[5]] = posY
                            -
                            constants[49];
                    int[] specificYPos = new int[constants[7]];
                    specificYPos[constants[1]] = posY
                            -
                            constants[48];
                    specificYPos[constants[0]] = posY
                            -
                            constants[49];
                    specificYPos[constants[9]] = posY
                            -
                            constants[48];
                    specificYPos[constants[5]] = posY
                            -
                            constants[48];
                    // carryShiftX takes the role offsetHack42 has in the hasColors layout, but it
                    // applies in every state: constants[31] times dirSign in state constants[5], and
                    // constants[83] times dirSign otherwise. State constants[5] also subtracts
                    // offsetHack666 (constants[6]) from both overlay ys.
                    int carryShiftX;
                    if (actionState ==
                            constants[5]) {
                        carryShiftX = constants[31] * dirSign;
                        offsetHack666 = constants[6];
                    } else {
                        carryShiftX = constants[83] * dirSign;
                    }
                    // Only kinds constants[88] and constants[70] draw anything in this layout; any other
                    // kind leaves only the shield check.
                    if (units[constants[7]].info.unitType ==
                            constants[88]) {
                        if (dirSign ==
                                constants[0]) {
                            // In this layout the draw order is the back layer (part constants[5] from
                            // backSprites), then the posture frame, then the two overlays. Later
                            // calls cover earlier ones, so this order decides what sits in front.
                            // The back layer's y is offset by constants[36] compared with the plain
                            // layout.
                            SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                            [constants[5]]
                                                            [constants[1]]].imageId, (posX
                                            +
                                            anchorOffsets[animState]
                                                    [constants[5]]
                                                    [constants[0]]
                                            +
                                            backSprites.slots[anchorOffsets[animState]
                                                                    [constants[5]]
                                                                    [constants[1]]].offsetX), posY
                                            -
                                            anchorOffsets[animState]
                                                    [constants[5]]
                                                    [constants[9]]
                                            + backSprites.slots[anchorOffsets[animState]
                                            [constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
                            if (actionState ==
                                    constants[5]) {
                                SpriteCache.drawFrame(canvas, constants[173], posX, posY, constants[1], constants[17]);

                            } else if (actionState ==
                                    constants[7]) {
                                SpriteCache.drawFrame(canvas, constants[168], posX, posY, constants[1], constants[17]);

                            } else if (actionState ==
                                    constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                // In states constants[0] and constants[29], poseIndex is only constants[0]
                                // or constants[1]; the frame choice tests it against 0.
                                SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[174]
                                        : constants[86], posX, posY, constants[1], constants[17]);

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                SpriteCache.drawFrame(canvas, blobsters[poseIndex], posX, posY
                                        -
                                        offsetHack69, constants[1], constants[17]);

                            }
                            SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                    +
                                    carryShiftX
                                    +
                                    (offsetX * dirSign), posY
                                    -
                                    anchorOffsets[constants[1]]
                                            [constants[1]]
                                            [constants[9]]
                                    +
                                    ultra.slots[anchorOffsets[constants[1]]
                                                            [constants[1]]
                                                            [constants[1]]].offsetY
                                    -
                                    constants[37]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    labelOffset, constants[1], constants[28]);
                            SpriteCache.drawFrame(canvas, resolveNext(), posX
                                    +
                                    carryShiftX
                                    +
                                    (animFrame3 * dirSign), posY
                                    -
                                    SpriteCache.getFrameExtra(getStateIndex())
                                    -
                                    constants[23]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    focusIndex2, constants[1], constants[17]);

                        } else {
                            // On the mirrored back layer the anchor x and slot offsetX are
                            // subtracted instead of added, and the last two arguments change from
                            // constants[1], constants[1] to constants[9], constants[50].
                            SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                            [constants[5]]
                                                            [constants[1]]].imageId, (posX
                                            -
                                            anchorOffsets[animState]
                                                    [constants[5]]
                                                    [constants[0]]
                                            -
                                            backSprites.slots[anchorOffsets[animState]
                                                                    [constants[5]]
                                                                    [constants[1]]].offsetX), posY
                                            -
                                            anchorOffsets[animState]
                                                    [constants[5]]
                                                    [constants[9]]
                                            + backSprites.slots[anchorOffsets[animState]
                                            [constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
                            if (actionState ==
                                    constants[5]) {
                                SpriteCache.drawFrame(canvas, constants[173], posX, posY, constants[9], constants[17]);

                            } else if (actionState ==
                                    constants[7]) {
                                SpriteCache.drawFrame(canvas, constants[168], posX, posY, constants[9], constants[17]);

                            } else if (actionState ==
                                    constants[0]
                                    ||
                                    actionState ==
                                            constants[29]) {
                                SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[174]
                                        : constants[86], posX, posY, constants[9], constants[17]);

                            } else if (actionState ==
                                    constants[9]
                                    ||
                                    actionState ==
                                            constants[36]) {
                                SpriteCache.drawFrame(canvas, blobsters[poseIndex], posX, posY
                                        -
                                        offsetHack69, constants[9], constants[17]);

                            }
                            SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                    +
                                    carryShiftX
                                    +
                                    (offsetX * dirSign), posY
                                    -
                                    anchorOffsets[constants[1]]
                                            [constants[1]]
                                            [constants[9]]
                                    +
                                    ultra.slots[anchorOffsets[constants[1]]
                                                            [constants[1]]
                                                            [constants[1]]].offsetY
                                    -
                                    constants[37]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    labelOffset, constants[9], constants[28]);
                            SpriteCache.drawFrame(canvas, resolveNext(), posX
                                    +
                                    carryShiftX
                                    +
                                    (animFrame3 * dirSign), posY
                                    -
                                    SpriteCache.getFrameExtra(getStateIndex())
                                    -
                                    constants[23]
                                    -
                                    offsetHack666
                                    -
                                    offsetHack69
                                    +
                                    focusIndex2, constants[9], constants[17]);

                        }

                    } else if (units[constants[7]].info.unitType ==
                            constants[70]) {
                        // Kind constants[70] splits at quality constants[5]. The upper quality adds a
                        // GameState.image sprite beside the figure and uses qbert. The lower
                        // quality uses attackTypes and draws no extra sprite.
                        if (units[constants[7]].quality >=
                                constants[5]) {
                            if (dirSign ==
                                    constants[0]) {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].imageId, (posX
                                                +
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[0]]
                                                +
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [constants[5]]
                                                                        [constants[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[175], posX, posY, constants[1], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    +
                                                    constants[32],
                                            posY
                                                    -
                                                    constants[4],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[176]
                                            : constants[176], posX, posY, constants[1], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    +
                                                    constants[32],
                                            posY
                                                    -
                                                    constants[47],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[177]
                                            : constants[178], posX, posY, constants[1], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    +
                                                    constants[32],
                                            posY
                                                    -
                                                    constants[47],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    // qbert and effectY are both indexed by poseIndex, so the
                                    // posture frame and the extra sprite change pose on the same
                                    // tick.
                                    SpriteCache.drawFrame(canvas, qbert[poseIndex], posX, posY
                                            -
                                            offsetHack69, constants[1], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    +
                                                    constants[32],
                                            effectY[poseIndex],
                                            constants[1]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, constants[1], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].imageId, (posX
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[0]]
                                                -
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [constants[5]]
                                                                        [constants[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[175], posX, posY, constants[9], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    -
                                                    constants[49],
                                            posY
                                                    -
                                                    constants[4],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, temper == 0 ? constants[176]
                                            : constants[176], posX, posY, constants[9], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    -
                                                    constants[50],
                                            posY
                                                    -
                                                    constants[2],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[177]
                                            : constants[178], posX, posY, constants[9], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    -
                                                    constants[50],
                                            posY
                                                    -
                                                    constants[2],
                                            constants[1]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, qbert[poseIndex], posX, posY
                                            -
                                            offsetHack69, constants[9], constants[17]);

                                    (canvas).drawRegion(GameState.image, constants[1], (spriteFrame
                                                    * constants[5]),
                                            constants[5], constants[5], constants[1],
                                            posX
                                                    -
                                                    constants[50],
                                            specificYPos[poseIndex],
                                            constants[1]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        } else {
                            if (dirSign ==
                                    constants[0]) {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].imageId, (posX
                                                +
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[0]]
                                                +
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [constants[5]]
                                                                        [constants[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [constants[5]][constants[1]]].offsetY - constants[36], constants[1], constants[1]);
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[179], posX, posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, constants[180], posX, posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[181]
                                            : constants[182], posX, posY, constants[1], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    // attackTypes is a field and is not built here like blobsters
                                    // and qbert. It needs an entry at every index poseIndex can
                                    // reach (constants[1], constants[0], constants[9] and constants[5]);
                                    // otherwise the draw stops at this call.
                                    SpriteCache.drawFrame(canvas, attackTypes[poseIndex], posX, posY
                                            -
                                            offsetHack69, constants[1], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, constants[1], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, constants[1], constants[17]);

                            } else {
                                SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].imageId, (posX
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[0]]
                                                -
                                                backSprites.slots[anchorOffsets[animState]
                                                                        [constants[5]]
                                                                        [constants[1]]].offsetX), posY
                                                -
                                                anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[9]]
                                                + backSprites.slots[anchorOffsets[animState]
                                                [constants[5]][constants[1]]].offsetY - constants[36], constants[9], constants[50]);
                                if (actionState ==
                                        constants[5]) {
                                    SpriteCache.drawFrame(canvas, constants[179], posX, posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[7]) {
                                    SpriteCache.drawFrame(canvas, constants[180], posX, posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[0]
                                        ||
                                        actionState ==
                                                constants[29]) {
                                    SpriteCache.drawFrame(canvas, poseIndex == 0 ? constants[181]
                                            : constants[182], posX, posY, constants[9], constants[17]);

                                } else if (actionState ==
                                        constants[9]
                                        ||
                                        actionState ==
                                                constants[36]) {
                                    SpriteCache.drawFrame(canvas, attackTypes[poseIndex], posX, posY
                                            -
                                            offsetHack69, constants[9], constants[17]);

                                }
                                SpriteCache.drawFrame(canvas, getAnimationFrames_S1(), posX
                                        +
                                        carryShiftX
                                        +
                                        (offsetX * dirSign), posY
                                        -
                                        anchorOffsets[constants[1]]
                                                [constants[1]]
                                                [constants[9]]
                                        +
                                        ultra.slots[anchorOffsets[constants[1]]
                                                                [constants[1]]
                                                                [constants[1]]].offsetY
                                        -
                                        constants[37]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        labelOffset, constants[9], constants[28]);
                                SpriteCache.drawFrame(canvas, resolveNext(), posX
                                        +
                                        carryShiftX
                                        +
                                        (animFrame3 * dirSign), posY
                                        -
                                        SpriteCache.getFrameExtra(getStateIndex())
                                        -
                                        constants[23]
                                        -
                                        offsetHack666
                                        -
                                        offsetHack69
                                        +
                                        focusIndex2, constants[9], constants[17]);

                            }

                        }

                    }

                } else {
                    // The plain layout draws back to front: damage indicator, hat, back layer,
                    // skeleton layer, a unit sprite, the body, the kitty layer, then the trailing
                    // props. When dirSign equals constants[0], the anchor and slot x offsets are
                    // added; the else branch subtracts them to mirror the figure.
                    if (dirSign ==
                            constants[0]) {
                        // Within this branch hasColors and hasPalette are both false, so
                        // hasDealtDamage alone decides. Here the indicator pair splits at quality
                        // <= constants[0], and kind constants[71] uses constants[183]/constants[184] rather
                        // than the pair state constants[44] uses.
                        if (hasDealtDamage
                                &&
                                !hasColors
                                &&
                                !hasPalette) {
                            if (units[constants[7]].info.unitType ==
                                    constants[75]) {
                                if (units[constants[7]].quality <=
                                        constants[0]) {
                                    SpriteCache.drawFrame(canvas, constants[147], indicatorX, indicatorY, constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[148], indicatorX, indicatorY, constants[9], constants[17]);

                                }

                            } else if (units[constants[7]].info.unitType ==
                                    constants[71]) {
                                if (units[constants[7]].quality <=
                                        constants[0]) {
                                    SpriteCache.drawFrame(canvas, constants[183], indicatorX, indicatorY, constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[184], indicatorX, indicatorY, constants[9], constants[17]);

                                }

                            }

                        }
                        if (hats !=
                                null) {
                            // On this side the hat's x offset depends on animFrame. Frame 0 uses
                            // constants[44], frame constants[9] uses constants[35], and any other frame
                            // uses constants[48].
                            if (animFrame == 0) {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        constants[44], posY
                                        -
                                        constants[46], constants[1], constants[2]);

                            } else if (animFrame !=
                                    constants[0]
                                    &&
                                    animFrame ==
                                            constants[9]) {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        constants[35], posY
                                        -
                                        constants[46], constants[1], constants[2]);

                            } else {
                                SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                        -
                                        constants[48], posY
                                        -
                                        constants[46], constants[1], constants[2]);

                            }

                        }
                        // Each body-part layer follows one pattern. anchorOffsets[animState][part]
                        // gives the slot index, x and y at components constants[1], constants[0] and
                        // constants[9]. The position is x = posX + anchor x + slot offsetX and y =
                        // posY - anchor y + slot offsetY. Example: posX 100, anchor x 6 and slot
                        // offsetX 2 give x 108 on this side, and 100 - 6 - 2 = 92 on the mirrored
                        // side.
                        SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [constants[5]]
                                                [constants[0]]
                                        +
                                        backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[5]]
                                                [constants[9]]
                                        + backSprites.slots[anchorOffsets[animState]
                                        [constants[5]][constants[1]]].offsetY, constants[1], constants[1]);
                        SpriteCache.drawFrame(canvas, skeleton.slots[anchorOffsets[animState]
                                                        [constants[0]]
                                                        [constants[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [constants[0]]
                                                [constants[0]]
                                        +
                                        skeleton.slots[anchorOffsets[animState]
                                                                [constants[0]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[0]]
                                                [constants[9]]
                                        + skeleton.slots[anchorOffsets[animState]
                                        [constants[0]][constants[1]]].offsetY, constants[1], constants[1]);
                        // Outside state constants[9], one unit sprite is drawn before the body at
                        // posX + constants[12] and a second after the kitty layer at posX -
                        // constants[12]. In state constants[9], both are replaced by drawTile, drawn
                        // after the kitty layer.
                        if (actionState !=
                                constants[9]) {
                            drawUnitSprite(canvas, posX
                                    +
                                    constants[12], posY
                                    -
                                    constants[9]);

                        }
                        // The body layer from ultra (part constants[1]) is drawn after the back and
                        // skeleton layers and before kitty, so kitty covers the body where they
                        // overlap.
                        SpriteCache.drawFrame(canvas, ultra.slots[anchorOffsets[animState]
                                                        [constants[1]]
                                                        [constants[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [constants[1]]
                                                [constants[0]]
                                        +
                                        ultra.slots[anchorOffsets[animState]
                                                                [constants[1]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[1]]
                                                [constants[9]]
                                        + ultra.slots[anchorOffsets[animState]
                                        [constants[1]][constants[1]]].offsetY, constants[1], constants[1]);
                        SpriteCache.drawFrame(canvas, kitty.slots[anchorOffsets[animState]
                                                        [constants[9]]
                                                        [constants[1]]].imageId, (posX
                                        +
                                        anchorOffsets[animState]
                                                [constants[9]]
                                                [constants[0]]
                                        +
                                        kitty.slots[anchorOffsets[animState]
                                                                [constants[9]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[9]]
                                                [constants[9]]
                                        + kitty.slots[anchorOffsets[animState]
                                        [constants[9]][constants[1]]].offsetY, constants[1], constants[1]);
                        // In state constants[9] the tile goes at posX - constants[44] and draw() at posX
                        // + constants[12]. On the mirrored side the tile moves to posX + constants[44].
                        if (actionState ==
                                constants[9]) {
                            drawTile(canvas, posX
                                    -
                                    constants[44], posY
                                    -
                                    constants[9]);

                            draw(canvas, posX
                                    +
                                    constants[12], posY
                                    -
                                    constants[0]);

                        } else {
                            drawUnitSprite(canvas, posX
                                    -
                                    constants[12], posY
                                    -
                                    constants[9]);

                            draw(canvas, posX
                                    +
                                    constants[20], posY
                                    -
                                    constants[9]);

                        }

                    } else {
                        if (hasDealtDamage
                                &&
                                !hasColors
                                &&
                                !hasPalette) {
                            if (units[constants[7]].info.unitType ==
                                    constants[75]) {
                                if (units[constants[7]].quality <=
                                        0) {
                                    SpriteCache.drawFrame(canvas, constants[147], indicatorX, indicatorY, constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[148], indicatorX, indicatorY, constants[9], constants[17]);

                                }

                            } else if (units[constants[7]].info.unitType ==
                                    constants[71]) {
                                if (units[constants[7]].quality <=
                                        0) {
                                    SpriteCache.drawFrame(canvas, constants[183], indicatorX, indicatorY, constants[9], constants[17]);

                                } else {
                                    SpriteCache.drawFrame(canvas, constants[184], indicatorX, indicatorY, constants[9], constants[17]);

                                }

                            }

                        }
                        // The mirrored hat uses constants[12] for every frame and passes constants[9] as
                        // the fifth argument.
                        if (hats !=
                                null) {
                            SpriteCache.drawFrame(canvas, hats[animFrame], posX
                                    -
                                    constants[12], posY
                                    -
                                    constants[46], constants[9], constants[2]);

                        }
                        SpriteCache.drawFrame(canvas, backSprites.slots[anchorOffsets[animState]
                                                        [constants[5]]
                                                        [constants[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [constants[5]]
                                                [constants[0]]
                                        -
                                        backSprites.slots[anchorOffsets[animState]
                                                                [constants[5]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[5]]
                                                [constants[9]]
                                        + backSprites.slots[anchorOffsets[animState]
                                        [constants[5]][constants[1]]].offsetY, constants[9], constants[50]);
                        SpriteCache.drawFrame(canvas, skeleton.slots[anchorOffsets[animState]
                                                        [constants[0]]
                                                        [constants[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [constants[0]]
                                                [constants[0]]
                                        -
                                        skeleton.slots[anchorOffsets[animState]
                                                                [constants[0]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[0]]
                                                [constants[9]]
                                        + skeleton.slots[anchorOffsets[animState]
                                        [constants[0]][constants[1]]].offsetY, constants[9], constants[50]);
                        if (actionState !=
                                constants[9]) {
                            drawUnitSprite(canvas, posX
                                    -
                                    constants[12], posY
                                    -
                                    constants[9]);

                        }
                        SpriteCache.drawFrame(canvas, ultra.slots[anchorOffsets[animState]
                                                        [constants[1]]
                                                        [constants[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [constants[1]]
                                                [constants[0]]
                                        -
                                        ultra.slots[anchorOffsets[animState]
                                                                [constants[1]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[1]]
                                                [constants[9]]
                                        + ultra.slots[anchorOffsets[animState]
                                        [constants[1]][constants[1]]].offsetY, constants[9], constants[50]);
                        SpriteCache.drawFrame(canvas, kitty.slots[anchorOffsets[animState]
                                                        [constants[9]]
                                                        [constants[1]]].imageId, (posX
                                        -
                                        anchorOffsets[animState]
                                                [constants[9]]
                                                [constants[0]]
                                        -
                                        kitty.slots[anchorOffsets[animState]
                                                                [constants[9]]
                                                                [constants[1]]].offsetX), posY
                                        -
                                        anchorOffsets[animState]
                                                [constants[9]]
                                                [constants[9]]
                                        + kitty.slots[anchorOffsets[animState]
                                        [constants[9]][constants[1]]].offsetY, constants[9], constants[50]);
                        if (actionState ==
                                constants[9]) {
                            drawTile(canvas, posX
                                    +
                                    constants[44], posY
                                    -
                                    constants[9]);

                            draw(canvas, posX
                                    -
                                    constants[5], posY
                                    -
                                    constants[9]);

                        } else {
                            drawUnitSprite(canvas, posX
                                    +
                                    constants[6], posY
                                    -
                                    constants[9]);

                            draw(canvas, posX
                                    -
                                    constants[12], posY
                                    -
                                    constants[9]);

                        }

                    }

                }

            }
            // This check sits outside every branch, including the hidden and constants[44] cases, so
            // the shield frame is drawn last and lands on top. It is skipped only when an earlier
            // exception ends the try.
            if (showShield) {
                SpriteCache.drawFrame(canvas, constants[185], posX, posY, constants[1], constants[17]);

            }

        } catch (Exception e) {
        }

    }

    public int baseValue;
    public int secondaryStat;
    public boolean isReady;
    public boolean isVisible;
    public int exp;
    public int money;
    public int job;
    public boolean field_switched;
    public boolean field_poisoned;
    public boolean field_attack_blocked;
    public short skinId;
    private ItemList previousEntity;
    public static int activeCount;
    private int field_map_scale;
    public ItemList targetEntity;
    private int field_map_width;
    private ItemList nextEntity;
    private int field_map_start;
    private int field_speed_step2;
    public boolean moving;
    private ItemList currentEntity;
    private int field_map_height;
    public SyncVector player_data;
    public SyncVector moves;
    private int field_height;
    private int field_map_offset;
    public FrameSet field_map;
    public Sprite in_move;
    private int field_move_delay;
    private int field_speed_step;
    private int field_width;
    private int field_lag;

    /**
     * Scans activeSlots from slot 0 and returns the first slot whose sprite id matches, or -1 when
     * none does. Null slots are skipped. The table must already be filled by _cinitclone, or
     * reading it throws.
     */
    public static int findUnitIndex(int sprite) {
        ClockedEffectState[] f_units = Player.getInstance().activeSlots;
        for (int i = constants[1]; i < f_units.length; i++) {
            if (f_units[i] != null && f_units[i].info.spriteIndex == sprite) {
                return i;
            }
        }
        return constants[53];
    }

    /**
     * One fall step. The y position grows by moveSpeed, and the step grows by 1 on every
     * second tick until it reaches 20. Starting from 0, the step is 20 after about 40 ticks.
     */
    private void moveTo() {
        posY += moveSpeed;
        if (moveSpeed < constants[2] && Game.frameCounter % constants[9] == 0) {
            moveSpeed += constants[0];
        }
        direction = constants[12];
        // Falling past the bottom limit kills the unit (hp 0, status 5). This is checked before
        // any tile lookup.
        if (posY >= TileMap.pixelWidth) {
            health = constants[1];
            actionState = constants[6];
            return;
        }
        // Tile flag 2 stops the fall. Motion counters go back to 0 and y snaps to the tile grid.
        if (TileMap.hasTileFlag(posX, posY, constants[9])) {
            resetState();
            cooldown2 = moveSpeed = constants[1];
            animIndex = climbTimer = constants[1];
            posY = TileMap.snapToTile(posY);
            return;
        }
        // Tile flag 2048 kills the unit the same way as falling out of bounds.
        if (TileMap.hasTileFlag(posX, posY, constants[86])) {
            health = constants[1];
            actionState = constants[6];
        }
    }

    /**
     * Runs at most once every 500 ms. The timestamp moves only when the body runs.
     * currentEntry must be non-null whenever in_move is set, since its spec is read.
     */
    public final void syncTimedMove() {
        if (System.currentTimeMillis() - this.tick > 500L) {
            if (in_move != null && currentEntry.spec.kind != constants[0] && in_move != null) {
                currentEntry = in_move;
                PacketSender.getInstance().sendShortA(currentEntry.spec.id);
            }

            if (moving) {
                if (null != in_move) {
                    currentEntry = in_move;
                    PacketSender.getInstance().sendShortA(currentEntry.spec.id);
                }
            } else if (GameState.currentState != constants[0]) {
                in_move = currentEntry;
            }

            this.tick = System.currentTimeMillis();
        }

    }

    /**
     * Queues one waypoint with a kind code: 1 for the current spot, 2 for horizontal, 3 for up, 4
     * for down. The initial 0 is always replaced. Queuing sets actionState to 6.
     */
    public final void queueMove(int pos_x, int pos_y) {
        int info = constants[1];
        int dx = pos_x - this.posX;
        int dy = pos_y - this.posY;
        //點到人物所站位置
        if (dx == 0 && dy == 0) {
            info = constants[0];
        } else if (dy == 0) {
            info = constants[9];
            if (this.moves.size() > 0) {
                Coord last = null;
                // An exception from lastElement is swallowed and leaves last null, so the special
                // case is skipped.
                try {
                    last = (Coord) this.moves.lastElement();
                } catch (Exception e) {
                }
                // A horizontal move becomes kind 10 when the last queued point is on a flag-64
                // tile and more than 8 px down into that tile.
                if (last != null && (TileMap.hasTileFlag(last.posX, last.posY, constants[76])) && last.posY % TileMap.tileSize > constants[33]) {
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
        pos_x = this.posX + dx;
        pos_y = this.posY + dy;
        this.moves.addElement(new Coord(pos_x, pos_y, info));
        this.actionState = constants[29];
    }

    /**
     * Returns null without a map. Scale 0 uses the tile layers; any other scale uses the back
     * layers.
     */
    private FrameLayer[] getLayers() {
        if (null == field_map) {
            return null;
        }
        if (this.field_map_scale == 0) {
            return field_map.primaryLayers;
        } else {
            return field_map.secondaryLayers;
        }
    }

    /**
     * Sets action 21, drops the target, then empties every unit slot whose kind is 25, 23 or 24
     * before resetting the unit sprites.
     */
    public static void clearSelection() {
        Player.getInstance().setSpriteSequence(constants[32]);
        Player.getInstance().animationSet = null;
        for (int i = constants[1]; i < Player.getInstance().activeSlots.length; i++) {
            if (Player.getInstance().activeSlots[i] != null) {
                if (Player.getInstance().activeSlots[i].info.slot == constants[35] || Player.getInstance().activeSlots[i].info.slot == constants[49] || Player.getInstance().activeSlots[i].info.slot == constants[50]) {
                    Player.getInstance().activeSlots[i] = null;
                }
            }
        }

        UnitSprite.resetAll();
    }

    /**
     * Integer.MIN_VALUE has no positive counterpart in int, so it comes back unchanged and
     * negative.
     */
    private static int distance(int d) {
        return d > 0 ? d : -d;
    }

    /**
     * Same counter reset as landing, but it also sets actionState 6.
     */
    private void resetState2() {
        actionState = constants[29];
        cooldown2 = constants[1];
        moveSpeed = constants[1];
        animIndex = climbTimer = constants[1];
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
            pos_x = player.posX;
        }
        if (pos_y == constants[53]) {
            pos_y = player.posY;
        }
        if (pos_x == player.posX && pos_y == player.posY) {
            return constants[1] != 0;
        }
        int i = constants[1];
        int tempX = player.posX;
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
        player.lastMoveTime2 = System.currentTimeMillis();
        player.lastTileX2 = pos_x;
        player.posX = pos_x;
        player.targetY = pos_y;
        player.posY = pos_y;
        return constants[0] != 0;
    }

    /**
     * Returns a new list on every call, holding non-null units with the given sprite id in slot
     * order.
     */
    public static SyncVector getUnitsByType(int type) {
        ClockedEffectState[] f_units = Player.getInstance().activeSlots;
        SyncVector tempVector = new SyncVector();
        for (int i = constants[1]; i < f_units.length; i++) {
            ClockedEffectState entry;
            if ((entry = f_units[i]) == null || entry.info.spriteIndex != type) {
                continue;
            }
            tempVector.addElement(entry);
        }
        return tempVector;
    }

    /**
     * Maps known animIndex2 codes to fixed indices, for example 4 gives 58. Code 0 and any
     * unlisted code both give 26.
     */
    private int getStateIndex() {
        switch (this.animIndex2) {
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
        loadSettings();
    }

    /**
     * Registration happens before the table is filled.
     */
    public static void cinitclone() {
        NHQuyet.regClass(129);
        _cinitclone();
    }

    /**
     * Moves a unit from units[slot] to activeSlots at a new slot and marks it state 3. Both
     * slots are unsigned bytes, 0 to 255. The stats go to the shared instance, not necessarily
     * this one.
     */
    public final void onUnitCreated(PacketBuffer data) {
        try {
            readPosition(data);
            Player.getInstance().coinBonus = data.reader.readShort();
            Player.getInstance().secondaryStat = data.reader.readShort();
            int slot = data.reader.readUnsignedByte();
            ClockedEffectState unit;
            (unit = units[slot]).status = constants[5];
            units[slot] = null;
            unit.kind = data.reader.readUnsignedByte();
            activeSlots[unit.kind] = unit;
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
            int v1 = Game.frameCounter % constants[40];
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
        int barWidth = this.health * constants[34] / this.maxHealth;
        // A living unit always shows at least 2 px. Status 5 or 14 shows an empty bar.
        if (this.actionState != constants[6] && this.actionState != constants[44] && barWidth < constants[9]) {
            barWidth = constants[9];
        } else if (this.actionState == constants[6] || this.actionState == constants[44]) {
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
        int unitMinX = GameState.cameraX;
        int unitMaxX = GameState.cameraX + Game.screenWidth;
        int unitMinY = GameState.cameraY + constants[36];
        int unitMaxY = GameState.cameraY + GameState.viewHeight;
        if ((unit.actionState != constants[14])
                && !unit.isHidden) {
            if (unitMinX <= unit.posX && unit.posX <= unitMaxX && unitMinY <= unit.posY && unit.posY <= unitMaxY) {
                return constants[0] != 0;
            }
            return constants[1] != 0;
        }
        return constants[1] != 0;
    }

    // Writes the persistent settings and the configured id lists to the settings record.
    public static void saveSettings() {
        System.out.println(Decoder.decode(""));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);

        try {
            out.writeBoolean(animated);
            out.writeInt(levelScale);
            out.writeBoolean(compassEnabled);
            out.writeInt(bonus);
            out.writeBoolean(chatEnabled);
            out.writeInt(bonusLevel);
            out.writeBoolean(debugMode2);
            out.writeBoolean(holdFire);
            out.writeBoolean(flashing);
            out.writeBoolean(showUnits);
            out.writeBoolean(active2);
            out.writeBoolean(flagS);
            out.writeInt(frameRate);
            out.writeBoolean(dimmed);
            out.writeInt(cameraPitch);
            out.writeBoolean(autoMode);
            out.writeInt(idleTimer);
            out.writeBoolean(flagN);
            out.writeBoolean(flagK);
            out.writeInt(baseIndex);
            out.writeBoolean(flagW);
            out.writeBoolean(flagG);
            out.writeBoolean(reversed);
            out.writeBoolean(cheatsOn);
            out.writeBoolean(debugView);
            out.writeBoolean(bordered2);
            out.writeBoolean(animate);
            out.writeBoolean(ambientLight);
            out.writeBoolean(flagL);
            out.writeBoolean(flagV);
            out.writeBoolean(blinking);
            out.writeBoolean(flagE);
            out.writeBoolean(flagAa);
            out.writeBoolean(cameraLocked);
            out.writeBoolean(blinking2);
            out.writeBoolean(flagZ);
            out.writeBoolean(mouseDragging);
            out.writeBoolean(flagT);
            out.writeBoolean(bordered);
            // Only non-negative ids are stored, preceded by their count.
            int primaryCount = constants[1];

            for(int index = constants[1]; index < GameClient.watchedTypes.length; ++index) {
                if (GameClient.watchedTypes[index] >= 0) {
                    ++primaryCount;
                }
            }

            System.out.println(Decoder.decode("").concat(String.valueOf(primaryCount)));
            out.writeInt(primaryCount);

            for(int index = constants[1]; index < GameClient.watchedTypes.length; ++index) {
                if (GameClient.watchedTypes[index] >= 0) {
                    out.writeShort(GameClient.watchedTypes[index]);
                }
            }

            out.writeInt(GameClient.steps);
            out.writeBoolean(flagF);
            out.writeBoolean(shadowsEnabled);
            int secondaryCount = constants[1];

            for(int index = constants[1]; index < GameClient.pinnedTypes.length; ++index) {
                if (GameClient.pinnedTypes[index] >= 0) {
                    ++secondaryCount;
                }
            }

            System.out.println(Decoder.decode("").concat(String.valueOf(secondaryCount)));
            out.writeInt(secondaryCount);

            for(int index = constants[1]; index < GameClient.pinnedTypes.length; ++index) {
                if (GameClient.pinnedTypes[index] >= 0) {
                    out.writeShort(GameClient.pinnedTypes[index]);
                }
            }

            out.writeBoolean(isFlashing);
            out.writeInt(GameClient.cooldownIds.size());

            for(int index = constants[1]; index < GameClient.cooldownIds.size(); ++index) {
                out.writeShort((Integer)GameClient.cooldownIds.elementAt(index));
                out.writeInt((Integer)GameClient.cooldownValues.elementAt(index));
            }

            out.writeBoolean(paused);
            out.flush();
            buffer.flush();
            RecordSlot.writeRecord(Decoder.decode(""), buffer.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void drawTile(Canvas2 canvas, int x, int y) {
        int[] frames;
        if ((frames = this.getAnimationFrames()) != null) {
            int width = this.dirSign == constants[0] ? constants[29] : constants[6];
            int height = this.dirSign == constants[53] ? constants[78] : constants[30];
            // Pick the frame from the global tick counter.
            int phase;
            if ((phase = Game.frameCounter % constants[40]) > constants[23]) {
                SpriteCache.drawFrame(canvas, frames[constants[1]], x, y, width, height);
            } else if (phase > constants[29]) {
                SpriteCache.drawFrame(canvas, frames[constants[0]], x, y, width, height);
            } else if (phase > constants[5]) {
                SpriteCache.drawFrame(canvas, frames[constants[9]], x, y, width, height);
            } else {
                SpriteCache.drawFrame(canvas, frames[constants[5]], x, y, width, height);
            }
        }

    }

    public Player() {
        this.trailTicks = constants[1];
        this.posX = constants[50];
        this.posY = constants[50];
        this.actionState = constants[6];
        this.dirSign = constants[0];
        this.inventory = new int[constants[7]];
        this.displayName = "";
        this.width = constants[48];
        this.climbLimit = constants[10];
        this.attackOffset = constants[20];
        this.attackRange = constants[18];
        this.isJumping = constants[0] != 0;
        this.hasColors = constants[1] != 0;
        this.hasPalette = constants[1] != 0;
        this.entries = new SyncVector();
        this.friendlyUnits = new SyncVector();
        this.enemies = new SyncVector();
        this.damageZones = new SyncVector();
        this.isAttackable = constants[0] != 0;
        this.units = new ClockedEffectState[constants[6]];
        this.menuList = new SyncVector();
        this.damage = constants[56];
        this.altGroupId = constants[56];
        this.lastCheckTime2 = 0L;
        this.allies2 = new SyncVector();
        this.moveQueue = new SyncVector();
        this.activeIndex = constants[1];
        this.lastSpawnCheck = System.currentTimeMillis();
        this.killCount = constants[1];
        this.elapsed = 0L;
        this.ready = constants[1] != 0;
        this.mapWidth = (short)constants[53];
        this.mapId = (short)constants[53];
        this.jumpStep = constants[53];
        this.gold = constants[53];
        this.dragView = null;
        this.effectA = null;
        this.cachedPath = null;
        this.activeAttack = null;
        this.offsetX = constants[1];
        this.labelOffset = constants[1];
        this.animFrame3 = constants[1];
        this.focusIndex2 = constants[1];
        this.attackStep2 = constants[1];
        int[] types;
        (types = new int[constants[7]])[constants[1]] = constants[57];
        types[constants[0]] = constants[58];
        types[constants[9]] = constants[59];
        types[constants[5]] = constants[60];
        this.attackTypes = types;
        this.actionState = constants[29];
    }

    public final boolean claimUnit(int typeId) {
        if (this.activeSlots == null) {
            return constants[1] != 0;
        } else {
            for(int slot = constants[1]; slot < this.activeSlots.length; ++slot) {
                if (this.activeSlots[slot] != null && this.activeSlots[slot].info.slot == typeId && this.activeSlots[slot].info.level <= instance.aggroRange) {
                    PacketSender.getInstance().sendByteThenRefresh(slot);
                    return constants[0] != 0;
                }
            }

            return constants[1] != 0;
        }
    }

    public static int bonusLevel;
    public boolean selected;
    public static boolean showUnits;
    public static boolean flagAa;
    public static boolean flagN;
    public static boolean flagL;
    public int[] inventory;
    public static boolean flagT;
    public int targetCooldown;

    // Picks the closest map spot, unit, sprite or player around the local player and focuses on it.
    private void chooseTargets() {
        // A focus unit flagged bypassChecks is always released, whatever the mode.
        if (this.focusUnit != null) {
            if (this.focusUnit.bypassChecks) {
                this.focusUnit = null;
            }
        }
        // Hidden players and those in action state constants[14] are dropped before canAttack is
        // checked, so they cannot keep this frame's search from running.
        if (compressed && this.focusUnit != null && (this.focusUnit.actionState == constants[14] || this.focusUnit.isHidden)) {
            this.focusUnit = null;
        }
        // Runs only on frames where Game.frameCounter is not a multiple of constants[9], and
        // only while focusUnit cannot be attacked. On any other frame every target and priority is
        // left as it was.
        if (Game.frameCounter % constants[9] != 0 && !canAttack(this.focusUnit)) {
            int topLimit = constants[1];
            // topLimit extends the unit search box upward (see top below). It takes the larger
            // constants[78] only for these info.count values, and only outside phase
            // constants[0].
            if (info.count == 0 || info.count == constants[0] || info.count == constants[5] || info.count == constants[6]) {
                if (GameState.phase != constants[0]) {
                    topLimit = constants[78];
                } else
                    topLimit = constants[1];
            }

            // There is one score slot per target kind: constants[1] for focusDrop,
            // constants[0] for controller, constants[9] for focusUnit and constants[5] for
            // currentTile. Each of these four starts at constants[53], which the bestIndex loops
            // treat as "nothing found".
            int priorities[] = new int[constants[7]];

            priorities[constants[1]] = constants[53];
            priorities[constants[0]] = constants[53];
            priorities[constants[9]] = constants[53];
            priorities[constants[5]] = constants[53];
            // View box: the horizontal edges get a constants[36] margin on each side. The top
            // edge has no margin, and the bottom edge excludes viewOffsetY before adding the
            // margin.
            int left = GameState.cameraX - constants[36];
            int right = GameState.cameraX + Game.screenWidth + constants[36];
            int top = GameState.cameraY;
            int bottom = GameState.cameraY + Game.screenHeight - GameState.viewOffsetY + constants[36];
            if (compressed) {
                // In compressed mode, if any current target is still inside the view box, the
                // whole rescan is skipped. Otherwise compressed is reset and the normal search
                // follows.
                if (focusDrop != null && focusDrop.state != constants[0] && focusDrop.state != constants[33] && focusDrop.state != 0
                        && left <= focusDrop.posX && focusDrop.posX <= right && top <= focusDrop.posY && focusDrop.posY <= bottom
                        || controller != null && left <= controller.posX && controller.posX <= right && top <= controller.posY
                                && controller.posY <= bottom
                        || focusUnit != null && left <= focusUnit.posX && focusUnit.posX <= right && top <= focusUnit.posY
                                && focusUnit.posY <= bottom
                        || currentTile != null && left <= currentTile.pixelX && currentTile.pixelX <= right && top <= currentTile.pixelY
                                && currentTile.pixelY <= bottom) {
                    return;
                }
                compressed = constants[1] != 0;
            }
            // With no tile yet, the search uses a square of half-width constants[152] around the
            // player. Only re-acquisition after losing a tile uses the view box.
            if (this.currentTile == null) {
                for (int i = constants[1]; i < GameState.spots.size(); i++) {
                    MapSpot p = (MapSpot) GameState.spots.elementAt(i);
                    // Distances are measured from the Player.getInstance() singleton, not from
                    // this object. Each score is the larger of the two axis gaps: for dx = 30 and
                    // dy = 12 the score is 30.
                    int dx = Math.abs(Player.getInstance().posX - p.pixelX);
                    int dy = Math.abs(Player.getInstance().posY - p.pixelY);
                    int actualScore = dx > dy ? dx : dy;
                    if (dx <= constants[152] && dy <= constants[152]) {
                        // Comparisons are strict, so among spots with equal scores the one earlier
                        // in GameState.spots is kept.
                        if (this.currentTile == null || actualScore < priorities[constants[5]]) {
                            if (GameState.phase != 0 && GameState.isTargetingMode()) {
                                if (p.template.unitType == constants[47]) {
                                    // While selection is locked the tile is cleared but its score
                                    // is still stored. This slot can therefore win bestIndex even
                                    // though currentTile is null.
                                    if (GameState.selectionLocked) {
                                        this.currentTile = null;
                                    } else
                                        this.currentTile = p;
                                    priorities[constants[5]] = actualScore;
                                }
                            } else if (!active2 && !flagS && !dimmed && !holdFire && !flagW && !debugView) {
                                if (GameState.selectionLocked) {
                                    this.currentTile = null;
                                } else
                                    this.currentTile = p;
                                priorities[constants[5]] = actualScore;
                            } else if ((active2 && p.template.unitType == constants[47]) || (flagS && (p.template.unitType == constants[18] || p.template.unitType == constants[28]))
                                    || (dimmed && p.template.unitType == constants[34]) || (holdFire && p.template.isHighTier()) || (flagW && p.template.isLowTier())) {
                                if (GameState.selectionLocked) {
                                    this.currentTile = null;
                                } else
                                    this.currentTile = p;
                                priorities[constants[5]] = actualScore;
                            }
                        }
                    }
                }
            } else {
                // An existing tile is kept as long as it stays inside the view box. resetByMode is
                // then called for the tile slot and the method returns, so no other kind is
                // rescanned this frame.
                if ((left <= currentTile.pixelX && currentTile.pixelX <= right) && (top <= currentTile.pixelY && currentTile.pixelY <= bottom)) {
                    resetByMode(constants[5]);
                    return;
                }
                this.currentTile = null;
                for (int i = constants[1]; i < GameState.spots.size(); i++) {
                    MapSpot p = (MapSpot) GameState.spots.elementAt(i);
                    int dx = Math.abs(Player.getInstance().posX - p.pixelX);
                    int dy = Math.abs(Player.getInstance().posY - p.pixelY);
                    int actualScore = dx > dy ? dx : dy;
                    if ((left <= p.pixelX && p.pixelX <= right) && (top <= p.pixelY && p.pixelY <= bottom)) {
                        if (this.currentTile == null || actualScore < priorities[constants[5]]) {
                            GameState.getInstance();
                            if (GameState.phase != 0) {
                                GameState.getInstance();
                                if (GameState.isTargetingMode()) {
                                    if (p.template.unitType == constants[47]) {
                                        if (GameState.selectionLocked) {
                                            this.currentTile = null;
                                        } else
                                            this.currentTile = p;
                                        priorities[constants[5]] = actualScore;
                                    }
                                    // In targeting mode only spots whose kind code is
                                    // constants[47] may be picked. The flag filters below are
                                    // never reached for them.
                                    continue;
                                }
                            }
                            if (!active2 && !flagS && !dimmed && !holdFire && !flagW && !debugView) {
                                if (GameState.selectionLocked) {
                                    this.currentTile = null;
                                } else
                                    this.currentTile = p;
                                priorities[constants[5]] = actualScore;
                            } else if ((active2 && p.template.unitType == constants[47]) || (flagS && (p.template.unitType == constants[18] || p.template.unitType == constants[28]))
                                    || (dimmed && p.template.unitType == constants[34]) || (holdFire && p.template.isHighTier()) || (flagW && p.template.isLowTier())) {
                                if (GameState.selectionLocked) {
                                    this.currentTile = null;
                                } else
                                    this.currentTile = p;
                                priorities[constants[5]] = actualScore;
                            }
                        }
                    }
                }
            }

            int bestIndex;
            // Two search variants follow. Outside tile mode constants[5] and level
            // constants[307], the unit box carries an extra constants[36] margin and
            // selection-lock and state filters apply. The other variant drops these and picks
            // players by team.
            if (TileMap.mode != constants[5] && TileMap.levelId != constants[307]) {
                left = getInstance().posX - getInstance().getPriority() - constants[36];
                right = getInstance().posX + getInstance().getPriority() + constants[36];
                top = getInstance().posY - getInstance().getOrderSpacing() - topLimit;
                bottom = getInstance().posY + getInstance().getOrderSpacing();
                // The lower edge is clamped to constants[4] below the player, however large
                // getOrderSpacing() is.
                if (bottom > getInstance().posY + constants[4]) {
                    bottom = getInstance().posY + constants[4];
                }
                if (this.focusDrop == null) {
                    for (int i = constants[1]; i < GameState.unitList.size(); i++) {
                        Unit p = (Unit) GameState.unitList.elementAt(i);
                        int dx = Math.abs(Player.getInstance().posX - p.posX);
                        int dy = Math.abs(Player.getInstance().posY - p.posY);
                        int actualScore = dx > dy ? dx : dy;
                        // Each typeId/team pair excludes that unit type only when the player is on
                        // the paired team. Other teams can still pick it.
                        if ((p.typeId != constants[228] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[308] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[89] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[309] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[90] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[310] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[311] || p.state != constants[33] || p.isOutOfBounds())
                                && (!GameState.selectionLocked || p.iconType != constants[5]) && p.typeId != constants[311]
                                && left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
                                && p.state != 0 && p.state != constants[0]
                                && (this.focusDrop == null || actualScore < priorities[constants[1]])) {
                            focusDrop = p;
                            priorities[constants[1]] = actualScore;
                        }
                    }
                } else {
                    if (this.focusDrop.state != constants[0] && this.focusDrop.state != 0 && left <= this.focusDrop.posX
                            && this.focusDrop.posX <= right && top <= this.focusDrop.posY && this.focusDrop.posY <= bottom) {
                        // Same early exit for a focusDrop that is still alive and inside the box.
                        // The sprite and player searches below are skipped.
                        resetByMode(constants[1]);
                        return;
                    }
                    this.focusDrop = null;
                    for (int i = constants[1]; i < GameState.unitList.size(); i++) {
                        Unit p = (Unit) GameState.unitList.elementAt(i);
                        int dx = Math.abs(Player.getInstance().posX - p.posX);
                        int dy = Math.abs(Player.getInstance().posY - p.posY);
                        int actualScore = dx > dy ? dx : dy;
                        if ((p.typeId != constants[228] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[308] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[89] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[309] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[90] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[310] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[311] || p.state != constants[33] || p.isOutOfBounds())
                                && (!GameState.selectionLocked || p.iconType != constants[5]) && p.typeId != constants[311]
                                && left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
                                && p.state != 0 && p.state != constants[0]
                                && (this.focusDrop == null || actualScore < priorities[constants[1]])) {
                            focusDrop = p;
                            priorities[constants[1]] = actualScore;
                        }
                    }
                }
                // Separate box for sprites and players. A current controller whose frameId is
                // constants[40] switches it to the alternate half-sizes constants[2] and
                // constants[36].
                int left2 = getInstance().posX - constants[312];
                int right2 = getInstance().posX + constants[312];
                int top2 = getInstance().posY - constants[4];
                int bottom2 = getInstance().posY + constants[4];
                if ((controller != null && controller.frame.count == constants[40])) {
                    left2 = getInstance().posX - constants[2];
                    right2 = getInstance().posX + constants[2];
                    top2 = getInstance().posY - constants[36];
                    bottom2 = getInstance().posY + constants[36];
                }
                if (controller == null) {
                    for (int i = constants[1]; i < GameState.unitSprites.size(); i++) {
                        UnitSprite p;
                        if ((p = (UnitSprite) GameState.unitSprites.elementAt(i)).actionState != constants[14] && TileMap.mode != constants[0]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            // The box is rebuilt per sprite from that sprite's own frame, so each
                            // sprite is tested against its own box size.
                            left2 = getInstance().posX - constants[312];
                            right2 = getInstance().posX + constants[312];
                            top2 = getInstance().posY - constants[4];
                            bottom2 = getInstance().posY + constants[4];
                            if ((p.frame.count == constants[40])) {
                                left2 = getInstance().posX - constants[2];
                                right2 = getInstance().posX + constants[2];
                                top2 = getInstance().posY - constants[36];
                                bottom2 = getInstance().posY + constants[36];
                            }
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (controller == null || actualScore < priorities[constants[0]]) {
                                    if (GameState.selectionLocked && GameState.phase == constants[0]) {
                                        // While selection is locked in phase constants[0], the
                                        // scan stops before assigning. The controller and its
                                        // score keep whatever they held when the loop broke off.
                                        break;
                                    }
                                    this.controller = p;
                                    priorities[constants[0]] = actualScore;
                                }
                            }
                        }
                    }
                } else {
                    if ((left2 <= controller.posX && controller.posX <= right2) && (top2 <= controller.posY && controller.posY <= bottom2)) {
                        resetByMode(constants[0]);
                        return;
                    }
                    clearTarget();
                    for (int i = constants[1]; i < GameState.unitSprites.size(); i++) {
                        UnitSprite p;
                        if ((p = (UnitSprite) GameState.unitSprites.elementAt(i)).actionState != constants[14] && TileMap.mode != constants[0]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            left2 = getInstance().posX - constants[312];
                            right2 = getInstance().posX + constants[312];
                            top2 = getInstance().posY - constants[4];
                            bottom2 = getInstance().posY + constants[4];
                            if ((p.frame.count == constants[40])) {
                                left2 = getInstance().posX - constants[2];
                                right2 = getInstance().posX + constants[2];
                                top2 = getInstance().posY - constants[36];
                                bottom2 = getInstance().posY + constants[36];
                            }
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (controller == null || actualScore < priorities[constants[0]]) {
                                    if (GameState.selectionLocked && GameState.phase == constants[0]) {
                                        break;
                                    }
                                    this.controller = p;
                                    priorities[constants[0]] = actualScore;
                                }
                            }
                        }
                    }
                }
                if (this.focusUnit == null) {
                    for (int i = constants[1]; i < GameState.players.size(); i++) {
                        Player p;
                        // freezeTimer and pendingDamage are read from this object, not from p.
                        // While either is nonzero no player can become focusUnit.
                        if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && p.actionState != constants[14] && !p.isHidden
                                && p.targetCooldown < 0 && this.freezeTimer == 0 && this.pendingDamage == 0
                                && p.actionState != constants[44] && p.actionState != constants[6]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (this.focusUnit == null || actualScore < priorities[constants[9]]) {
                                    this.focusUnit = p;
                                    priorities[constants[9]] = actualScore;
                                }
                            }
                        }
                    }
                } else {
                    if (left2 <= focusUnit.posX && focusUnit.posX <= right2 && top2 <= focusUnit.posY && focusUnit.posY <= bottom2
                            && focusUnit.actionState != constants[14] && !focusUnit.isHidden) {
                        // The same early exit applies to focusUnit. Any later kinds keep their
                        // previous values.
                        resetByMode(constants[9]);
                        return;
                    }
                    this.focusUnit = null;
                    for (int i = constants[1]; i < GameState.players.size(); i++) {
                        Player p;
                        if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && p.actionState != constants[14] && !p.isHidden
                                && p.targetCooldown < 0 && this.freezeTimer == 0 && this.pendingDamage == 0
                                && p.actionState != constants[44] && p.actionState != constants[6]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (this.focusUnit == null || actualScore < priorities[constants[9]]) {
                                    this.focusUnit = p;
                                    priorities[constants[9]] = actualScore;
                                }
                            }
                        }
                    }
                }
                bestIndex = constants[53];
                // Picks the slot with the lowest score and skips slots still at constants[53].
                // The comparison is strict, so on a tie the lower index wins. If no kind found
                // anything, bestIndex stays at constants[53] and that value is what reaches
                // resetByMode.
                for (int i = constants[1]; i < constants[7]; i++) {
                    if (bestIndex == constants[53]) {
                        if (priorities[i] != constants[53])
                            bestIndex = i;
                    } else if (priorities[i] < priorities[bestIndex] && priorities[i] != constants[53])
                        bestIndex = i;
                }
                // In phase constants[0] with a locked but unconfirmed selection, the turn is
                // advanced after targeting. This happens only in this variant.
                if (GameState.selectionLocked && GameState.phase == constants[0] && !GameState.getInstance().confirmed) {
                    GameState.advanceTurn();
                }
            } else {
                left = getInstance().posX - getInstance().getPriority();
                right = getInstance().posX + getInstance().getPriority();
                top = getInstance().posY - getInstance().getOrderSpacing() - topLimit;
                bottom = getInstance().posY + getInstance().getOrderSpacing();
                if (bottom > getInstance().posY + constants[4]) {
                    bottom = getInstance().posY + constants[4];
                }
                if (this.focusDrop == null) {
                    for (int i = constants[1]; i < GameState.unitList.size(); i++) {
                        Unit p = (Unit) GameState.unitList.elementAt(i);
                        int dx = Math.abs(Player.getInstance().posX - p.posX);
                        int dy = Math.abs(Player.getInstance().posY - p.posY);
                        int actualScore = dx > dy ? dx : dy;
                        if ((p.typeId != constants[228] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[308] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[89] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[309] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[90] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[310] || Player.getInstance().team != constants[6])
                                && left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
                                && p.state != 0 && p.state != constants[0]
                                && (this.focusDrop == null || actualScore < priorities[constants[1]])) {
                            focusDrop = p;
                            priorities[constants[1]] = actualScore;
                        }
                    }
                } else {
                    if (this.focusDrop.state != constants[0] && this.focusDrop.state != 0 && left <= this.focusDrop.posX
                            && this.focusDrop.posX <= right && top <= this.focusDrop.posY && this.focusDrop.posY <= bottom) {
                        resetByMode(constants[1]);
                        return;
                    }
                    this.focusDrop = null;
                    for (int i = constants[1]; i < GameState.unitList.size(); i++) {
                        Unit p = (Unit) GameState.unitList.elementAt(i);
                        int dx = Math.abs(Player.getInstance().posX - p.posX);
                        int dy = Math.abs(Player.getInstance().posY - p.posY);
                        int actualScore = dx > dy ? dx : dy;
                        if ((p.typeId != constants[228] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[308] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[89] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[309] || Player.getInstance().team != constants[7])
                                && (p.typeId != constants[90] || Player.getInstance().team != constants[6])
                                && (p.typeId != constants[310] || Player.getInstance().team != constants[6])
                                && left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
                                && p.state != 0 && p.state != constants[0]
                                && (this.focusDrop == null || actualScore < priorities[constants[1]])) {
                            focusDrop = p;
                            priorities[constants[1]] = actualScore;
                        }
                    }
                }
                int left2 = getInstance().posX - constants[312];
                int right2 = getInstance().posX + constants[312];
                int top2 = getInstance().posY - constants[4];
                int bottom2 = getInstance().posY + constants[4];
                if ((controller != null && controller.frame.count == constants[40])) {
                    left2 = getInstance().posX - constants[2];
                    right2 = getInstance().posX + constants[2];
                    top2 = getInstance().posY - constants[36];
                    bottom2 = getInstance().posY + constants[36];
                }
                if (controller == null) {
                    for (int i = constants[1]; i < GameState.unitSprites.size(); i++) {
                        UnitSprite p;
                        if ((p = (UnitSprite) GameState.unitSprites.elementAt(i)).actionState != constants[14]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            left2 = getInstance().posX - constants[312];
                            right2 = getInstance().posX + constants[312];
                            top2 = getInstance().posY - constants[4];
                            bottom2 = getInstance().posY + constants[4];
                            if ((p.frame.count == constants[40])) {
                                left2 = getInstance().posX - constants[2];
                                right2 = getInstance().posX + constants[2];
                                top2 = getInstance().posY - constants[36];
                                bottom2 = getInstance().posY + constants[36];
                            }
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (controller == null || actualScore < priorities[constants[0]]) {
                                    if (GameState.selectionLocked && GameState.phase == constants[0]) {
                                        break;
                                    }
                                    this.controller = p;
                                    priorities[constants[0]] = actualScore;
                                }
                            }
                        }
                    }
                } else {
                    if ((left2 <= controller.posX && controller.posX <= right2) && (top2 <= controller.posY && controller.posY <= bottom2)) {
                        resetByMode(constants[0]);
                        return;
                    }
                    clearTarget();
                    for (int i = constants[1]; i < GameState.unitSprites.size(); i++) {
                        UnitSprite p;
                        if ((p = (UnitSprite) GameState.unitSprites.elementAt(i)).actionState != constants[14]) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            left2 = getInstance().posX - constants[312];
                            right2 = getInstance().posX + constants[312];
                            top2 = getInstance().posY - constants[4];
                            bottom2 = getInstance().posY + constants[4];
                            if ((p.frame.count == constants[40])) {
                                left2 = getInstance().posX - constants[2];
                                right2 = getInstance().posX + constants[2];
                                top2 = getInstance().posY - constants[36];
                                bottom2 = getInstance().posY + constants[36];
                            }
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (controller == null || actualScore < priorities[constants[0]]) {
                                    if (GameState.selectionLocked && GameState.phase == constants[0]) {
                                        break;
                                    }
                                    this.controller = p;
                                    priorities[constants[0]] = actualScore;
                                }
                            }
                        }
                    }
                }

                // In this variant players use a fixed box of half-width constants[78], replacing
                // whatever box the sprite search left behind.
                left2 = getInstance().posX - constants[78];
                right2 = getInstance().posX + constants[78];
                top2 = getInstance().posY - constants[4];
                bottom2 = getInstance().posY + constants[4];

                if (this.focusUnit == null) {
                    for (int i = constants[1]; i < GameState.players.size(); i++) {
                        Player p;
                        // On any level other than constants[307], only players of another team
                        // qualify. On that level the team rule depends on whether
                        // instance.info.count equals constants[29].
                        if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && (TileMap.levelId != constants[307]
                                ? p.actionState != constants[14] && !p.isHidden && p.team != instance.team && this.freezeTimer == 0
                                        && this.pendingDamage == 0 && p.actionState != constants[44] && p.actionState != constants[6]
                                : p.actionState != constants[14] && !p.isHidden && this.freezeTimer == 0 && this.pendingDamage == 0
                                        && (instance.info.count == constants[29]
                                                ? instance.team == p.team ? p.actionState == constants[44] && p.actionState == constants[6]
                                                        : p.actionState != constants[44] && p.actionState != constants[6]
                                                : instance.team != p.team && p.actionState != constants[44] && p.actionState != constants[6]))) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (this.focusUnit == null || actualScore < priorities[constants[9]]) {
                                    this.focusUnit = p;
                                    priorities[constants[9]] = actualScore;
                                }
                            }
                        }
                    }
                } else {
                    // Unlike in the other variant, a kept focusUnit must also stay out of action
                    // states constants[44] and constants[6].
                    if (left2 <= focusUnit.posX && focusUnit.posX <= right2 && top2 <= focusUnit.posY && focusUnit.posY <= bottom2
                            && focusUnit.actionState != constants[14] && !focusUnit.isHidden
                            && focusUnit.actionState != constants[44] && focusUnit.actionState != constants[6]) {
                        resetByMode(constants[9]);
                        return;
                    }
                    this.focusUnit = null;
                    for (int i = constants[1]; i < GameState.players.size(); i++) {
                        Player p;
                        if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && (TileMap.levelId != constants[307]
                                ? p.actionState != constants[14] && !p.isHidden && p.team != instance.team && this.freezeTimer == 0
                                        && this.pendingDamage == 0 && p.actionState != constants[44] && p.actionState != constants[6]
                                : p.actionState != constants[14] && !p.isHidden && this.freezeTimer == 0 && this.pendingDamage == 0
                                        && (instance.info.count == constants[29]
                                                ? instance.team == p.team ? p.actionState == constants[44] && p.actionState == constants[6]
                                                        : p.actionState != constants[44] && p.actionState != constants[6]
                                                : instance.team != p.team && p.actionState != constants[44] && p.actionState != constants[6]))) {
                            int dx = Math.abs(Player.getInstance().posX - p.posX);
                            int dy = Math.abs(Player.getInstance().posY - p.posY);
                            int actualScore = dx > dy ? dx : dy;
                            if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
                                if (this.focusUnit == null || actualScore < priorities[constants[9]]) {
                                    this.focusUnit = p;
                                    priorities[constants[9]] = actualScore;
                                }
                            }
                        }
                    }
                }
                bestIndex = constants[53];
                for (int i = constants[1]; i < constants[7]; i++) {
                    if (bestIndex == constants[53]) {
                        if (priorities[i] != constants[53])
                            bestIndex = i;
                    } else if (priorities[i] < priorities[bestIndex] && priorities[i] != constants[53])
                        bestIndex = i;
                }
            }
            // Applies the winning kind's slot, or constants[53] when nothing was found.
            resetByMode(bestIndex);
        }
    }

    /**
     * Linear scan for the first entry with this id. Null entries are skipped. It returns null when
     * nothing matches.
     */
    public static City findSlotById(int id)
    {
        for(int k = constants[1]; k < getInstance().entries.size(); k++)
        {
            City entry = (City)getInstance().entries.elementAt(k);
            if(entry != null && entry.id == id)
                return entry;
        }
        return null;
    }

    // total bonus of the equipped slots of the matching type whose level is within the table
    public static int sumSlotBonus()
    {
        ClockedEffectState[] slots = getInstance().activeSlots;
        int total = constants[1];
        for(int k = constants[1]; k < slots.length; k++)
        {
            ClockedEffectState item = slots[k];
            // Null slots and other types are skipped. If no slot qualifies, the starting value
            // from constants[1] is returned.
            if(item != null && item.info.slot == constants[34] && item.info.level <= GameClient.unitCap - constants[0])
                total += GameState.levelBonus[item.info.level];
        }
        return total;
    }

    /**
     * Both the level and the slot id must match. The first such item in slot order wins, and null
     * means no match.
     */
    public static ClockedEffectState findSlot(int level, int slotId)
    {
        ClockedEffectState[] slots = getInstance().activeSlots;
        for(int k = constants[1]; k < slots.length; k++)
        {
            ClockedEffectState item = slots[k];
            if(item != null && item.info.level == level && item.weight == slotId)
                return item;
        }
        return null;
    }

    /**
     * Labels stack upward from posY. The running offset i grows by one line height for each label,
     * plus one pixel of gap, so later labels sit above earlier ones.
     */
    public final void drawOverlay(Canvas2 canvas)
    {
        // draw player health, name, etc
        int i = climbLimit + constants[6] + (!hasPalette && !hasColors ? constants[1] : constants[14]);
        // A hidden player draws nothing unless it is the active one.
        if(isHidden && !active){
            return;
        }
        // The secondary label is drawn only when one of the name branches set this flag.
        int nameShown = constants[1];
        if(active)
        {
            GameState.getInstance();
            // In mode constants[0] the active player shows the started or not-started notice
            // instead of its name, so no secondary label follows.
            if(GameState.mode != constants[0])
            {
                // The active player's own name is shown only when nothing at all is focused.
                if(controller == null && focusUnit == null && focusDrop == null && currentTile == null)
                {
                    nameShown = constants[0];
                    i += BitmapFont.fontSmall.glyphHeight;
                    if(!alive) {
                        // Players that are not alive use dimFont. Otherwise the same name is drawn
                        // with nameFont.
                        BitmapFont.fontScore.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
                    }else {
                        BitmapFont.fontLarge.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
                    }
                    i++;
                }
            } else
            {
                if(!GameState.getInstance().started)
                {
                    i += BitmapFont.fontSmall.glyphHeight;
                    BitmapFont.fontNote.drawShadowed(canvas, ResettableStrings.notStartedText, posX, posY - i, constants[9], BitmapFont.fontDialog);
                } else
                {
                    i += BitmapFont.fontSmall.glyphHeight;
                    BitmapFont.fontNote.drawShadowed(canvas, ResettableStrings.startedText, posX, posY - i, constants[9], BitmapFont.fontDialog);
                }
                i++;
            }
        } else
        if(getInstance().focusUnit != null && getInstance().focusUnit.equals(this))
        {
            nameShown = constants[0];
            // Five extra pixels leave room for the health bar, which is drawn below the name.
            i += 5;
            drawHealthBar(canvas, posX - constants[40], posY - i);
            i += BitmapFont.fontSmall.glyphHeight;
            if(!alive) {
                BitmapFont.fontScore.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
            }else {
                BitmapFont.fontLarge.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
            }
            i++;
        } else
        if(isAttackable)
        {
            nameShown = constants[0];
            i += BitmapFont.fontSmall.glyphHeight;
            if(!alive) {
                BitmapFont.fontScore.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
            }else {
                BitmapFont.fontLarge.drawShadowed(canvas, name, posX, posY - i, constants[9], BitmapFont.fontDialog);
            }
            i++;
        }

        // This holds when this timer is the negation of the local player's, for example 7 against
        // -7. Two zero timers also match.
        if(evadeTimer == -getInstance().evadeTimer)
        {
            i += BitmapFont.fontSmall.glyphHeight;
            BitmapFont.fontNote.drawShadowed(canvas, (new StringBuffer(String.valueOf(ResettableStrings.pairPrefix))).append(" ").append(getInstance().name).append(" ").append(ResettableStrings.pairSuffix).toString(), posX, posY - i, constants[9], BitmapFont.fontDialog);
            i++;
        }

        // draw the secondary label with its marker icon
        if(!displayName.equals("") && nameShown != 0)
        {
            i += BitmapFont.fontSmall.glyphHeight - constants[0];
            int offsetX = constants[1];
            // For a positive direction, the label moves right by constants[6].
            if(direction > 0)
                offsetX = constants[6];
            BitmapFont.fontLarge.drawShadowed(canvas, displayName, posX + offsetX, posY - i, constants[9], BitmapFont.fontInfo);
            if(direction == constants[5])
            {
                // The icon sits to the left of the label. Its distance grows with the label width
                // and shrinks by offsetX.
                SpriteCache.drawFrame(canvas, constants[133], posX - (BitmapFont.fontLarge.measure(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            } else
            if(direction == constants[7])
            {
                SpriteCache.drawFrame(canvas, constants[134], posX - (BitmapFont.fontLarge.measure(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            } else
            if(direction == constants[9])
                SpriteCache.drawFrame(canvas, constants[135], posX - (BitmapFont.fontLarge.measure(displayName) / constants[9] + (constants[12] - offsetX)), (posY - i) + constants[0], constants[1], constants[28]);
            i++;
        }

        // The bounds are exclusive, so a style exactly on a bound falls outside both ranges that
        // share it. The team icons are reached only when no style range matches.
        if(combatStyle > 0 && combatStyle < constants[4])
        {
            int iconY = i + SpriteCache.frameTable[constants[136]][constants[7]];
            SpriteCache.drawFrame(canvas, constants[136], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(combatStyle > constants[4] && combatStyle < constants[65])
        {
            int iconY = i + SpriteCache.frameTable[constants[136]][constants[7]];
            SpriteCache.drawFrame(canvas, constants[137], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(combatStyle > constants[65] && combatStyle < constants[138])
        {
            int iconY = i + SpriteCache.frameTable[constants[136]][constants[7]];
            SpriteCache.drawFrame(canvas, constants[139], posX, posY - iconY, constants[1], constants[28]);
        } else
        if(evadeTimer >= 0)
            if(altGroupId >= 0)
            {
                // Inside the evadeTimer >= 0 branch, a non-negative altGroupId wins over every
                // team icon, and damage is checked only when no team matches.
                int iconY = i + SpriteCache.frameTable[constants[140]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[140], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[5])
            {
                int iconY = i + SpriteCache.frameTable[constants[141]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[141], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[9])
            {
                int iconY = i + SpriteCache.frameTable[constants[142]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[142], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[0])
            {
                int iconY = i + SpriteCache.frameTable[constants[143]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[143], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[7])
            {
                int iconY = i + SpriteCache.frameTable[constants[144]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[144], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(team == constants[6])
            {
                int iconY = i + SpriteCache.frameTable[constants[145]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[145], posX, posY - iconY, constants[1], constants[28]);
            } else
            if(damage > 0)
            {
                int iconY = i + SpriteCache.frameTable[constants[146]][constants[7]];
                SpriteCache.drawFrame(canvas, constants[146], posX, posY - iconY, constants[1], constants[28]);
            }
    }

    /**
     * Any non-zero i selects one sprite and 0 selects another.
     */
    public static ItemSlots getItemSlots(int i)
    {
        try
        {
            return i != 0 ? GameState.itemSlots[constants[9]] : GameState.itemSlots[constants[42]];
        }
        catch(Exception exception)
        {
            // Any failure, such as an unset sprite array or a short one, yields null, so callers
            // must handle a missing sprite.
            return null;
        }
    }

    // cycles the selection to the next target inside the visible area
    public final void updateSelection()
    {
        // A focused player flagged bypassChecks is dropped first. The player loops also skip such
        // players, so focus can never land back on one.
        if(focusUnit != null && focusUnit.bypassChecks)
            focusUnit = null;
        // Selection only changes while neither equipment nor an attack is active. Otherwise
        // menuList and every focus keep their last values.
        if(getInstance().equipment == null && getInstance().activeAttack == null)
        {
            // menuList is rebuilt from scratch on every call, so it holds only the targets visible
            // in this pass.
            menuList.removeAllElements();
            int selected = constants[1];
            // The X bounds are inset by constants[36] on both sides. The Y bounds are inset only
            // at the top. The bottom edge is cameraY + viewHeight. Every test against these bounds
            // is inclusive.
            int minX = GameState.cameraX + constants[36];
            int maxX = GameState.cameraX + Game.screenWidth - constants[36];
            int minY = GameState.cameraY + constants[36];
            int maxY = GameState.cameraY + GameState.viewHeight;
            // This branch lists monsters, units, level objects and then players, and that order is
            // the cycling order. The later branch, reached when TileMap.mode equals constants[5]
            // or levelId equals constants[307], lists players first.
            if(TileMap.mode != constants[5] && TileMap.levelId != constants[307])
            {
                for(int k = constants[1]; k < GameState.spots.size(); k++)
                {
                    MapSpot monster = (MapSpot)GameState.spots.elementAt(k);
                    if(minX <= monster.pixelX && monster.pixelX <= maxX && minY <= monster.pixelY && monster.pixelY <= maxY)
                    {
                        menuList.addElement(monster);
                        // Setting selected to the size right after adding the focused entry makes
                        // it point one past that entry, so each call moves focus to the next
                        // listed target. Example: if the focused monster is added as the second
                        // entry, the size becomes 2, and index 2 picks the third entry.
                        if(currentTile != null && monster.equals(currentTile))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.units.size(); k++)
                {
                    Unit unit = (Unit)GameState.units.elementAt(k);
                    // Some unit types are hidden from one local team. Units in state constants[0]
                    // or 0 are skipped. Type constants[311] in state constants[33] is listed only
                    // while isOutOfBounds() is true.
                    if((unit.typeId != constants[228] || getInstance().team != constants[7]) && (unit.typeId != constants[308] || getInstance().team != constants[6]) && (unit.typeId != constants[89] || getInstance().team != constants[7]) && (unit.typeId != constants[309] || getInstance().team != constants[7]) && (unit.typeId != constants[90] || getInstance().team != constants[6]) && (unit.typeId != constants[310] || getInstance().team != constants[6]) && (unit.typeId != constants[311] || unit.state != constants[33] || unit.isOutOfBounds()) && unit.state != constants[0] && unit.state != 0 && minX <= unit.posX && unit.posX <= maxX && minY <= unit.posY && unit.posY <= maxY)
                    {
                        menuList.addElement(unit);
                        if(focusDrop != null && unit.equals(focusDrop))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.unitSprites.size(); k++)
                {
                    UnitSprite npc = 
                        (UnitSprite)GameState.unitSprites.elementAt(k);
                    if(npc.actionState != constants[14] && minX <= npc.posX && npc.posX <= maxX && minY <= npc.posY && npc.posY <= maxY)
                    {
                        menuList.addElement(npc);
                        if(controller != null && npc.equals(controller))
                            selected = menuList.size();
                    }
                }

                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = 
                        (Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                    {
                        menuList.addElement(other);
                        if(focusUnit != null && other.equals(focusUnit))
                            selected = menuList.size();
                    }
                }

                if(menuList.size() > 0)
                {
                    // If the focused entry was added last, selected equals the size, so the cycle
                    // wraps back to the start index held in constants[1].
                    if(selected >= menuList.size())
                        selected = constants[1];
                    // Whichever type is picked, the other two of focusDrop, focusUnit and
                    // currentTile are nulled, so at most one of them stays set.
                    if(menuList.elementAt(selected) instanceof Unit)
                    {
                        focusDrop = (Unit)menuList.elementAt(selected);
                        clearTarget();
                        focusUnit = null;
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof UnitSprite)
                    {
                        focusDrop = null;
                        clearTarget();
                        controller = (UnitSprite)menuList.elementAt(selected);
                        focusUnit = null;
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof Player)
                    {
                        focusDrop = null;
                        clearTarget();
                        focusUnit = (Player)menuList.elementAt(selected);
                        currentTile = null;
                        compressed = constants[0] != 0;
                    } else
                    if(menuList.elementAt(selected) instanceof MapSpot)
                    {
                        focusDrop = null;
                        clearTarget();
                        focusUnit = null;
                        currentTile = (MapSpot)menuList.elementAt(selected);
                        compressed = constants[0] != 0;
                    }
                } else
                {
                    // With nothing in view, all focus is dropped, and compressed is taken from
                    // constants[1] instead of constants[0].
                    focusDrop = null;
                    clearTarget();
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[1] != 0;
                }
                return;
            }
            // On these two level ids every visible player is listed. On other ids the team rules
            // below decide who is listed.
            if(TileMap.levelId != constants[89] && TileMap.levelId != constants[313])
            {
                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = (Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                        if(TileMap.levelId != constants[307])
                        {
                            // When levelId is not constants[307], only players on another team are
                            // listed, and only if their actionState is neither constants[44] nor
                            // constants[6].
                            if(other.team != getInstance().team && other.actionState != constants[44] && other.actionState != constants[6])
                            {
                                menuList.addElement(other);
                                if(focusUnit != null && other.equals(focusUnit))
                                    selected = menuList.size();
                            }
                        } else
                        if(instance.team == 0)
                        {
                            // A local team of 0 lists every visible player, with no team or state
                            // filter.
                            menuList.addElement(other);
                            if(focusUnit != null && other.equals(focusUnit))
                                selected = menuList.size();
                        } else
                        if(instance.info.count == constants[29])
                        {
                            // When info.count equals constants[29], teammates are listed only in
                            // actionState constants[44] or constants[6]. Opponents are listed only
                            // outside those states.
                            if(instance.team == other.team)
                            {
                                if(other.actionState == constants[44] || other.actionState == constants[6])
                                {
                                    menuList.addElement(other);
                                    if(focusUnit != null && other.equals(focusUnit))
                                        selected = menuList.size();
                                }
                            } else
                            if((instance.team != constants[7] || other.team == constants[6]) && (instance.team != constants[6] || other.team == constants[7]) && other.actionState != constants[44] && other.actionState != constants[6])
                            {
                                // Team constants[7] may list only team constants[6], and the
                                // reverse. Any other team is unrestricted by team here.
                                menuList.addElement(other);
                                if(focusUnit != null && other.equals(focusUnit))
                                    selected = menuList.size();
                            }
                        } else
                        if((instance.team != constants[7] || other.team == constants[6]) && (instance.team != constants[6] || other.team == constants[7]) && other.actionState != constants[44] && other.actionState != constants[6])
                        {
                            menuList.addElement(other);
                            if(focusUnit != null && other.equals(focusUnit))
                                selected = menuList.size();
                        }
                }

            } else
            {
                for(int k = constants[1]; k < GameState.players.size(); k++)
                {
                    Player other = 
                        (Player)GameState.players.elementAt(k);
                    if(!other.bypassChecks && other.actionState != constants[14] && !other.isHidden && minX <= other.posX && other.posX <= maxX && minY <= other.posY && other.posY <= maxY)
                    {
                        menuList.addElement(other);
                        if(focusUnit != null && other.equals(focusUnit))
                            selected = menuList.size();
                    }
                }

            }
            for(int k = constants[1]; k < GameState.spots.size(); k++)
            {
                MapSpot monster = (MapSpot)GameState.spots.elementAt(k);
                if(minX <= monster.pixelX && monster.pixelX <= maxX && minY <= monster.pixelY && monster.pixelY <= maxY)
                {
                    menuList.addElement(monster);
                    if(currentTile != null && monster.equals(currentTile))
                        selected = menuList.size();
                }
            }

            for(int k = constants[1]; k < GameState.units.size(); k++)
            {
                Unit unit = (Unit)GameState.units.elementAt(k);
                // Same filter as the first branch, but without the special rule for type
                // constants[311].
                if((unit.typeId != constants[228] || getInstance().team != constants[7]) && (unit.typeId != constants[308] || getInstance().team != constants[6]) && (unit.typeId != constants[89] || getInstance().team != constants[7]) && (unit.typeId != constants[309] || getInstance().team != constants[7]) && (unit.typeId != constants[90] || getInstance().team != constants[6]) && (unit.typeId != constants[310] || getInstance().team != constants[6]) && unit.state != constants[0] && unit.state != 0 && minX <= unit.posX && unit.posX <= maxX && minY <= unit.posY && unit.posY <= maxY)
                {
                    menuList.addElement(unit);
                    if(focusDrop != null && unit.equals(focusDrop))
                        selected = menuList.size();
                }
            }

            for(int k = constants[1]; k < GameState.unitSprites.size(); k++)
            {
                UnitSprite npc = 
                    (UnitSprite)GameState.unitSprites.elementAt(k);
                if(npc.actionState != constants[14] && minX <= npc.posX && npc.posX <= maxX && minY <= npc.posY && npc.posY <= maxY)
                {
                    menuList.addElement(npc);
                    if(controller != null && npc.equals(controller))
                        selected = menuList.size();
                }
            }

            // Same selection step as the first branch. A UnitSprite is also a Player, so the Player
            // test leaves it to the UnitSprite branch.
            if(menuList.size() > 0)
            {
                if(selected >= menuList.size())
                    selected = constants[1];
                if(menuList.elementAt(selected) instanceof Player && !(menuList.elementAt(selected) instanceof UnitSprite))
                {
                    focusDrop = null;
                    clearTarget();
                    focusUnit = (Player)menuList.elementAt(selected);
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof UnitSprite)
                {
                    focusDrop = null;
                    clearTarget();
                    controller = (UnitSprite)menuList.elementAt(selected);
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof Unit)
                {
                    focusDrop = (Unit)menuList.elementAt(selected);
                    clearTarget();
                    focusUnit = null;
                    currentTile = null;
                    compressed = constants[0] != 0;
                } else
                if(menuList.elementAt(selected) instanceof MapSpot)
                {
                    focusDrop = null;
                    clearTarget();
                    focusUnit = null;
                    currentTile = (MapSpot)menuList.elementAt(selected);
                    compressed = constants[0] != 0;
                }
            } else
            {
                focusDrop = null;
                clearTarget();
                focusUnit = null;
                currentTile = null;
                compressed = constants[1] != 0;
            }
        }
    }

    /**
     * Resets every static field to its Java default. constants becomes null, so any method here
     * that indexes it throws NullPointerException until it is assigned again.
     */
    public static void clears()
    {
        constants = null;
        debugMode2 = false;
        anchorOffsets = (int[][][])null;
        autoMode = false;
        instance = null;
        isFlashing = false;
        chatEnabled = false;
        paused = false;
        frameRate = 0;
        debugView = false;
        mouseDragging = false;
        idleTimer = 0;
        holdFire = false;
        animate = false;
        active2 = false;
        isSpecialReady = false;
        cameraYaw = 0;
        cameraLocked = false;
        ambientLight = false;
        fpsVisible = false;
        cameraPitch = 0;
        shadowsEnabled = false;
        frameCount = 0;
        debugMode = false;
        flashing = false;
        blinking2 = false;
        focusIndex = 0;
        reversed = false;
        bonus = 0;
        compassEnabled = false;
        baseDelay = 0;
        cacheBuffer = (byte[])null;
        flagE = false;
        flagF = false;
        flagG = false;
        flagH = false;
        flagI = false;
        cheatsOn = false;
        flagK = false;
        flagL = false;
        baseIndex = 0;
        levelScale = 0;
        bordered = false;
        blinking = false;
        animated = false;
        bordered2 = false;
        fontCache = null;
        flagR = false;
        flagS = false;
        flagT = false;
        clipped = false;
        flagV = false;
        flagW = false;
        dimmed = false;
        flagZ = false;
        flagAa = false;
        compressed = false;
        nextId = 0;
    }

    /**
     * Performs the same resets as clears, in the same order.
     */
    public static void _clears()
    {
        constants = null;
        debugMode2 = false;
        anchorOffsets = (int[][][])null;
        autoMode = false;
        instance = null;
        isFlashing = false;
        chatEnabled = false;
        paused = false;
        frameRate = 0;
        debugView = false;
        mouseDragging = false;
        idleTimer = 0;
        holdFire = false;
        animate = false;
        active2 = false;
        isSpecialReady = false;
        cameraYaw = 0;
        cameraLocked = false;
        ambientLight = false;
        fpsVisible = false;
        cameraPitch = 0;
        shadowsEnabled = false;
        frameCount = 0;
        debugMode = false;
        flashing = false;
        blinking2 = false;
        focusIndex = 0;
        reversed = false;
        bonus = 0;
        compassEnabled = false;
        baseDelay = 0;
        cacheBuffer = (byte[])null;
        flagE = false;
        flagF = false;
        flagG = false;
        flagH = false;
        flagI = false;
        cheatsOn = false;
        flagK = false;
        flagL = false;
        baseIndex = 0;
        levelScale = 0;
        bordered = false;
        blinking = false;
        animated = false;
        bordered2 = false;
        fontCache = null;
        flagR = false;
        flagS = false;
        flagT = false;
        clipped = false;
        flagV = false;
        flagW = false;
        dimmed = false;
        flagZ = false;
        flagAa = false;
        compressed = false;
        nextId = 0;
    }

    public Player target;
    public static Player selectedPlayer;
    public boolean hasRank;
}
