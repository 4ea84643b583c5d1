package unnamed;

public class Player extends HandlerList {
    public long lastUpdateTime;
    public int groupId;
    public int zoneCount;
    private int fogStep;
    public int unitCount;
    public boolean deferred;
    public boolean active;
    public int altFrame;
    public ItemDefinition animationSet;
    public int moveSpeed;
    private int attackPhase;
    public boolean alarmed;
    public short chainCount;
    public int degree;
    public int maxLife;
    private int labelOffset;
    public int guardStep;
    public long lastSeen;
    private int hitBoxY;
    public int pendingCount;
    public String title;
    public int populateCount;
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
    public ClockedEffectState[] units;
    public long cooldown;
    public int activeIndex;
    public static boolean flagS;
    private int aggroRange;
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
    public short bodySpriteId;
    public int lastRow;
    public static boolean flagR;
    private boolean isStunned;
    public static boolean flagF;
    private ViewLayer pathState;
    private int hitBoxX;
    public static int frameRate;
    private int animationTick;
    public ViewLayer dragView;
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
    private int spriteFrame;
    public static boolean holdFire;
    public short rank;
    public int lastTileX;
    public static boolean reversed;
    public short moveDirection;
    public UnitSprite controller;
    public Player followTarget;
    public int score;
    public int attackerOffset;
    public int healthPoints;
    public static boolean overlayOn;
    private ViewLayer effectA;
    private int fallVelocity;
    public static int cameraPitch;
    public static boolean mouseDragging;
    public static int count;
    public int ownedCount;
    private static boolean isStatic;
    private boolean isLocked;
    public int actionState;
    public SyncVector moveQueue;
    public static boolean debugMode;
    public static boolean flagH;
    public SyncVector allies2;
    public int climbTimer;
    public short tileCode;
    private long lastCheckTime;
    public Anim attackerSprite;
    private long lastTickTime;
    public static int cameraYaw;
    public int energy;
    public static boolean paused;
    public boolean bypassChecks;
    private int nextFrame;
    public int action;
    public int posX;
    private long lastMoveTime2;
    public static int nextId;
    public int[] frameOffsets;
    private int attackStep;
    private int walkCounter;
    public int gold;
    public int distanceToTarget;
    public static boolean pressDown;
    public Boundary boundary;
    public boolean canMove;
    private static short baseDelay;
    public boolean hasDealtDamage;
    public short pendingDamage;
    private ViewLayer dragView2;
    public int actionCounter;
    public int expiry;
    private int attackValue;
    public boolean visible;
    public SyncVector friendlyUnits;
    public int gx2;
    public static byte[] cacheBuffer;
    public SyncVector menuList;
    public boolean showShield;
    public static boolean flagW;
    public Player[] party;
    private int offsetX;
    public int spawnCount;
    public static boolean flagDown;
    public int shotCount;
    public Player focusUnit;
    private long lastFireTime;
    public int coinBonus;
    public int targetX2;
    public int ammoCount;
    private int idleCounter;
    public Sprite currentEntry;
    public static boolean bordered;
    public static boolean ambientLight;
    public static boolean debugMode2;
    public static boolean cheatsOn;
    public int animFrame1;
    public static boolean inputDirty;
    public short lastDamage;
    private long elapsed;
    public int dirSign;
    public static boolean shadowsEnabled;
    public boolean outOfRange;
    private long lastMoveTime;
    public int turnIndex;
    private int attackCheck;
    private int attackStep2;
    private ViewLayer hoverView;
    public static int bonus;
    private int moveTargetY;
    public static int idleTimer;
    public Player focusedPlayer;
    public static boolean compressed;
    public int extraCount;
    public short pivot;
    private int attackEndY;
    public static boolean flagFire;
    private int lastTileRow;
    public int animFrame2;
    public ClockedEffectState[] carriedUnits;
    public byte direction;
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
    public int evadeTimer;
    public static boolean isSpecialReady;
    private byte pose;
    public short freezeTimer;
    public long spawnTime;
    public int combatStyle;
    private int comboStep;
    public static boolean blinking;
    public int altCount;
    public static boolean flagE;
    public short mapId;
    private int regenTimer;
    public static boolean active2;
    public ClockedEffectState[] activeSlots;
    public static boolean flashing;
    public SyncVector enemies;
    private int targetIndex;
    private int roundCount;
    private int chargeLevel;
    public static boolean flagG;
    public static boolean debug;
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
    public int health;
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
    public Pickup[] pendingItems;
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
        if (!main.Settings.simpleMode) {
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
        instance.lastTileX = targetX;
        instance.posX = targetX;
        instance.groupId = targetY;
        instance.posY = targetY;
    }

    public final void reset() {
        this.distanceToTarget = this.expiry;
        this.homeX = this.maxEnergyCap;
        this.resetState();
        this.animCounter = constants[1];
        this.roundCount = constants[1];
        this.turnIndex = constants[1];
        Effect.spawnCounted(constants[2], this, constants[9]);
        ((Stage) GameState.currentScreen()).centerButton = null;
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
            if (slots[i] != null && slots[i].info.id == typeId) {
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
            if (slots[i] != null && slots[i].info.id == typeId) {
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

    public static Player getInstance() {
        if (instance == null) {
            instance = new Player();
            instance.active = constants[0] != 0;
            instance.isLocked = constants[0] != 0;
            instance.lastFireTime = System.currentTimeMillis();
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
                    if (this.carriedUnits[constants[40]].info.id == constants[290]) {
                        frames = new int[constants[6]];
                        frames[constants[1]] = constants[291];
                        frames[constants[0]] = constants[292];
                        frames[constants[9]] = constants[293];
                        frames[constants[5]] = constants[294];
                        frames[constants[7]] = constants[295];
                    } else if (this.carriedUnits[constants[40]].info.id == constants[296]) {
                        frames = new int[constants[6]];
                        frames[constants[1]] = constants[297];
                        frames[constants[0]] = constants[298];
                        frames[constants[9]] = constants[299];
                        frames[constants[5]] = constants[300];
                        frames[constants[7]] = constants[301];
                    } else if (this.carriedUnits[constants[40]].info.id == constants[251]) {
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
        this.idleCounter = constants[1];
        this.actionState = constants[0];
        this.spawnTime = System.currentTimeMillis();
    }

    public final int[] getFrameIndices() {
        int[] frames = null;
        int itemId = constants[53];
        if (this.active) {
            if (this.carriedUnits[constants[37]] != null) {
                itemId = this.carriedUnits[constants[37]].info.id;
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
}
