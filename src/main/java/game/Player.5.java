/*
 * Player keeps one player's state: units and slots, object lists for enemies, buildings,
 * projectiles, buffs, drops, equipment and effects, timers, and a block of static flags and
 * counters. The constructor fills most fields from the static constants table. saveState writes
 * those static flags and counters, plus the id lists held by SlotRegistry, into one byte record
 * through a DataOutputStream and hands it to SaveRecord. drawTile cycles through four frames from
 * getFrameSet using the global GameCanvas frame counter. hasTargetUnit scans units for a matching
 * type and sends a cancel command for the first match.
 */
package game;

import app.main.GameCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class Player extends RenderBase {

    public boolean selMode;
    public int direction;
    private long lastCollisionTime;

    public int baseLevel;
    private int baseTimer;
    public int indexAP;
    public int followState;
    private int pathX;

    public short shortN;
    public short shortQ;

    public int state;
    private boolean isBlocked;
    public int[] skinIndices;

    private int deathTimer;
    private int deathTimer2;
    private int hitStun;
    private int attackOffset;
    private int hitOffsetY2;
    private int frameOffset;
    public int idleTimer;
    public int pathY;
    private int animFrame;

    public int baseY;
    private int attackTypes[];
    public boolean attacking2;
    public boolean canAttack;

    private boolean hasNewData;

    public long lastHelpTime;
    private long lastSaveTime;
    private int flashTimer;
    public int energy;
    public int ammo;
    private ObjectList buffs;
    public ObjectList drops;

    public ObjectList equipment;
    public ObjectList effects;

    public boolean isDirty;

    public int frameIndex;
    public SpriteMover activeMove;
    public ObjectList buildings;
    public ObjectList enemies;
    public ObjectList projectiles;

    public int gold;
    public Unit slots[];
    /**
     * The constructor does not assign this array, so it stays null until set elsewhere;
     * hasTargetUnit checks for null before scanning it.
     */
    public Unit units[];

    private Animation3 highlightTile;
    private Animation3 spriteSheet;
    private Animation3 collisionBox;

    public String name;
    public int posX;
    public int posY;

    /**
     * hasTargetUnit reads alertRange from this shared instance rather than from the receiving
     * player.
     */
    private static Player instance = null;

    public static int counter;
    public static int counterJ;
    public static int counterS;
    public static int counterV;
    public static int counterA;
    public static int counterX;
    public static int cellSize;

    public static boolean debugMode;
    public static boolean isPaused;
    public static boolean isNetworked;
    public static boolean debugEnabled;
    public static boolean flagBounce;
    public static boolean flagScroll;
    public static boolean flagFlipped;
    public static boolean flagInvert;
    public static boolean flagMirror;
    public static boolean flagHidden;
    public static boolean flagFrozen;
    public static boolean flagLocked;
    public static boolean flagCollide;

    public static boolean flagE;
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagJ;
    public static boolean flagK;
    public static boolean flagL2;
    public static boolean flagM;
    public static boolean flagO;
    public static boolean flagP;
    public static boolean flagN2;
    public static boolean flagO2;
    public static boolean flagP2;
    public static boolean flagQ2;
    public static boolean flagS2;
    public static boolean flagT2;
    public static boolean flagU2;
    public static boolean flagV2;
    public static boolean flagW2;
    public static boolean flagZ2;
    public static boolean flagAA;
    public static boolean flagExtraX;
    public static boolean flagJ2;
    public static boolean flagK2;
    private int[] attackTypesUnused_placeholder_removed;
    // Lookup table of numeric constants used throughout the class.
    private static int[] constants;

    /**
     * Every numeric start value comes from the constants table. Each boolean is set by testing a
     * table entry against zero. The lists start empty and the drawing helpers start null.
     */
    public Player() {
        this.flashTimer = constants[1];
        this.posX = constants[50];
        this.posY = constants[50];
        this.state = constants[6];
        this.direction = constants[0];
        this.skinIndices = new int[constants[7]];
        this.name = "";
        this.energy = constants[48];
        this.baseY = constants[10];
        this.attackOffset = constants[20];
        this.hitOffsetY2 = constants[18];
        this.canAttack = constants[0] != 0;
        this.attacking2 = constants[1] != 0;
        this.isDirty = constants[1] != 0;
        this.enemies = new ObjectList();
        this.buildings = new ObjectList();
        this.projectiles = new ObjectList();
        this.buffs = new ObjectList();
        this.isBlocked = constants[0] != 0;
        this.slots = new Unit[constants[6]];
        this.drops = new ObjectList();
        this.ammo = constants[56];
        this.followState = constants[56];
        this.lastCollisionTime = 0;
        this.equipment = new ObjectList();
        this.effects = new ObjectList();
        this.deathTimer2 = constants[1];
        // Timestamping at construction makes any elapsed-time check on lastHelpTime count from
        // when the player was created, not from zero.
        this.lastHelpTime = System.currentTimeMillis();
        this.indexAP = constants[1];
        this.lastSaveTime = 0;
        this.hasNewData = constants[1] != 0;
        this.shortQ = (short) constants[53];
        this.shortN = (short) constants[53];
        this.baseTimer = constants[53];
        this.gold = constants[53];
        this.collisionBox = null;
        this.spriteSheet = null;
        this.highlightTile = null;
        this.activeMove = null;
        this.hitStun = constants[1];
        this.deathTimer = constants[1];
        this.animFrame = constants[1];
        this.frameOffset = constants[1];
        this.pathX = constants[1];
        // attackTypes has the same table-given length as skinIndices and is filled at four
        // table-given positions; that length must exceed each of those positions, or this throws.
        this.attackTypes = new int[constants[7]];
        this.attackTypes[constants[1]] = constants[57];
        this.attackTypes[constants[0]] = constants[58];
        this.attackTypes[constants[9]] = constants[59];
        this.attackTypes[constants[5]] = constants[60];

        // state was already assigned near the top of the constructor; this later assignment is the
        // value the object keeps.
        this.state = constants[29];
    }

    // Serializes the persistent flags, counters and id lists and stores them as one record.
    public static void saveState() {
        System.out.println(StringDecoder.decode(""));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The record has no field tags, so a reader must read the same types in exactly this
            // order; inserting, removing or reordering any write changes the format for every
            // field after it.
            dos.writeBoolean(flagP2);
            dos.writeInt(cellSize);
            dos.writeBoolean(flagScroll);
            dos.writeInt(counterV);
            dos.writeBoolean(flagJ);
            dos.writeInt(counterJ);
            dos.writeBoolean(flagE);
            dos.writeBoolean(flagFrozen);
            dos.writeBoolean(flagHidden);
            dos.writeBoolean(flagU2);
            dos.writeBoolean(flagP);
            dos.writeBoolean(flagS2);
            dos.writeInt(counterS);
            dos.writeBoolean(flagExtraX);
            dos.writeInt(counterA);
            dos.writeBoolean(flagG);
            dos.writeInt(counter);
            dos.writeBoolean(isNetworked);
            dos.writeBoolean(flagK);
            dos.writeInt(counterX);
            dos.writeBoolean(flagW2);
            dos.writeBoolean(isPaused);
            dos.writeBoolean(flagFlipped);
            dos.writeBoolean(flagJ2);
            dos.writeBoolean(debugMode);
            dos.writeBoolean(flagQ2);
            dos.writeBoolean(flagO);
            dos.writeBoolean(flagCollide);
            dos.writeBoolean(flagL2);
            dos.writeBoolean(flagV2);
            dos.writeBoolean(flagO2);
            dos.writeBoolean(debugEnabled);
            dos.writeBoolean(flagAA);
            dos.writeBoolean(flagBounce);
            dos.writeBoolean(flagLocked);
            dos.writeBoolean(flagZ2);
            dos.writeBoolean(flagM);
            dos.writeBoolean(flagT2);
            dos.writeBoolean(flagN2);
            // A first pass counts the non-negative entries so the count can be written before the
            // entries themselves. Negative entries count as empty and are left out.
            int slotWriteCount = constants[1];
            for (int i = constants[1]; i < SlotRegistry.reservedSlots.length; i++) {
                if (SlotRegistry.reservedSlots[i] >= 0) {
                    slotWriteCount++;
                }
            }
            System.out.println(StringDecoder.decode("").concat(String.valueOf(slotWriteCount)));
            // The count is written as an int, but each entry is written as a short, so values
            // outside the 16-bit range are truncated.
            dos.writeInt(slotWriteCount);
            for (int i = constants[1]; i < SlotRegistry.reservedSlots.length; i++) {
                if (SlotRegistry.reservedSlots[i] >= 0) {
                    // The filter here must match the counting pass above exactly, or the count
                    // written earlier would not match the number of shorts that follow.
                    dos.writeShort(SlotRegistry.reservedSlots[i]);
                }
            }
            // slotCount is stored separately from the filtered entries, so the record keeps the
            // registry size as well as the surviving ids.
            dos.writeInt(SlotRegistry.slotCount);
            dos.writeBoolean(flagF);
            dos.writeBoolean(flagMirror);
            int codeWriteCount = constants[1];
            for (int i = constants[1]; i < SlotRegistry.reservedCodes.length; i++) {
                if (SlotRegistry.reservedCodes[i] >= 0) {
                    codeWriteCount++;
                }
            }
            System.out.println(StringDecoder.decode("").concat(String.valueOf(codeWriteCount)));
            dos.writeInt(codeWriteCount);
            for (int i = constants[1]; i < SlotRegistry.reservedCodes.length; i++) {
                if (SlotRegistry.reservedCodes[i] >= 0) {
                    dos.writeShort(SlotRegistry.reservedCodes[i]);
                }
            }
            dos.writeBoolean(flagInvert);
            // Ids and values are stored as interleaved pairs matched by index. trackedValues must
            // hold at least as many elements as trackedIds, or elementAt throws.
            dos.writeInt(SlotRegistry.trackedIds.size());
            for (int i = constants[1]; i < SlotRegistry.trackedIds.size(); i++) {
                // Each id is narrowed to a short, while its paired value keeps the full int width.
                dos.writeShort(((Integer) SlotRegistry.trackedIds.elementAt(i)).intValue());
                dos.writeInt(((Integer) SlotRegistry.trackedValues.elementAt(i)).intValue());
            }
            dos.writeBoolean(flagK2);
            dos.flush();
            baos.flush();
            // The bytes are stored only after every field has been written, so an exception
            // part-way through leaves no record rather than a partial one.
            SaveRecord.writeBytes(StringDecoder.decode(""), baos.toByteArray());
        } catch (Exception e) {
            // Any failure, including a cast or index error from the registry lists, is printed and
            // swallowed, so callers cannot tell whether the save happened.
            e.printStackTrace();
        }
    }

    /**
     * Draws an animated tile at (x, y). Width and height depend on the current direction, and the
     * frame is picked from the global frame counter, so every player drawn in the same tick shows
     * the same phase.
     */
    private void drawTile(ScaledGraphics g, int x, int y) {
        int[] frameSet;
        // If there is no frame set for the current state, nothing is drawn.
        if ((frameSet = getFrameSet()) == null)
            return;
        // Width and height are tested against different table entries, so each dimension switches
        // on its own direction value.
        int w = (this.direction == constants[0]) ? constants[29] : constants[6];
        int h = (this.direction == constants[53]) ? constants[78] : constants[30];
        int frame;
        // With cycle length C taken from the table, frame runs from 0 to C-1. The branches test
        // thresholds from highest to lowest, so each range of the cycle maps to one of four
        // frameSet positions. frameSet must be long enough for all four table-given indices.
        if ((frame = GameCanvas.frameCounter % constants[40]) > constants[23]) {
            ImageCache.draw(g, frameSet[constants[1]], x, y, w, h);
        } else if (frame > constants[29]) {
            ImageCache.draw(g, frameSet[constants[0]], x, y, w, h);
        } else if (frame > constants[5]) {
            ImageCache.draw(g, frameSet[constants[9]], x, y, w, h);
        } else {
            ImageCache.draw(g, frameSet[constants[5]], x, y, w, h);
        }
    }

    /**
     * Returns true as soon as one unit matches typeId and has an index within the shared
     * instance's alertRange. A cancel command is sent for that unit's slot. Only the first match
     * is cancelled; later matches are left alone.
     */
    public final boolean hasTargetUnit(int typeId) {
        // With no unit array, nothing can match, so the result is the table-derived false value.
        if (this.units == null)
            return constants[1] != 0;
        for (int i = constants[1]; i < this.units.length; i++) {
            if (this.units[i] != null &&
                    this.units[i].info.typeId == typeId &&
                    this.units[i].info.index <= instance.alertRange) {
                // The array position i is passed as the unit identifier, so the command refers to
                // the slot and not to the unit's own index field.
                Commands.getInstance().sendCancelUnit(i);
                return constants[0] != 0;
            }
        }
        return constants[1] != 0;
    }
}
