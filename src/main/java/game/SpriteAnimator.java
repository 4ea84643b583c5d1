/*
 * Moves a Player-owned sprite position towards the owner's equipment object or, when there is
 * none, its target, and draws the sprite facing that point. Each update eases posX and posY
 * towards an aim point above the object's anchor through a 4-bit fractional accumulator per axis,
 * and counts timer down. It stops when timer hits zero, when the position enters a box around the
 * aim point, or when both objects are null. It then clears the owner's animator3, zeroes its
 * coordinates, and has the owner issue move orders and, if hasTarget, resync its path. draw turns
 * the remaining offset into an angle, picks one of 16 sectors from static tables built at class
 * load, and draws that sector's FrameTable slot and offset.
 */
package game;

public final class SpriteAnimator {
    private Player owner;
    private int targetX;
    public int posX;
    private FrameTable frames;
    private int stepX;
    /**
     * Sector edges are 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322,
     * 345 and 370; sector i spans entries i and i+1.
     */
    private static int[] frameBounds;
    private int subPixelY;
    public int posY;
    private int stepY;
    /**
     * Gives the FrameTable slot for each sector. Sectors 0 to 15 cycle 0, 1, 2, 1, so only three
     * frames are needed.
     */
    private static byte[] frameIndices;
    private static int[] constants;
    private int subPixelX;
    private int targetY;
    /**
     * At 0 the animator finishes on its first update. A negative value never counts down, so only
     * reaching the box ends it.
     */
    public int timer = constants[39];
    /**
     * Per-sector value passed to SpriteSheet.drawSprite: 0 for sectors 0 to 2, then 7, 6, 6, 6, 2,
     * 2, 3, 3, 4, 5, 5, 5, 1.
     */
    private static int[] frameOffsets;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public final void update() {
        if (!(this.owner.equipment == null && this.owner.target == null)) {
            // Equipment wins over the target, and the aim is a quarter of its height above y.
            // Equipment at (100, 200) with height 40 gives (100, 190).
            if (this.owner.equipment != null) {
                this.targetX = this.owner.equipment.x;
                this.targetY = this.owner.equipment.y - (this.owner.equipment.height / constants[21]);
            } else if (this.owner.target != null) {
                this.targetX = this.owner.target.posX;
                this.targetY = this.owner.target.posY - (this.owner.target.bottomOffset / constants[21]);
            }
            // These are signed offsets, not magnitudes, so their sum can be negative.
            int absX = this.targetX - this.posX;
            int absY = this.targetY - this.posY;
            int shiftRight = constants[21];
            // Shift 4 moves a quarter of the offset per update and shift 3 moves half. A sum under
            // 60, including any negative sum, uses 3, and all others use 4.
            if (absX + absY < constants[40]) {
                shiftRight = constants[3];
            } else if (absX + absY < constants[41]) {
                shiftRight = constants[2];
            }
            // ease towards the target using a 4-bit sub-pixel accumulator, snapping when close
            if (this.posX != this.targetX) {
                // Offsets within 4 pixels either way snap straight to the target; larger ones
                // ease.
                if (absX <= 0 || absX >= constants[4]) {
                    if (absX >= 0 || absX <= constants[42]) {
                        // With dx 100 and dy 100 at shift 4, the step is 400, posX gains 25, and
                        // 400 & 15 leaves 0. Leftover low bits carry into later updates.
                        this.stepX = (this.targetX - this.posX) << constants[2];
                        this.subPixelX += this.stepX;
                        this.posX += this.subPixelX >> shiftRight;
                        this.subPixelX &= constants[12];
                    } else {
                        this.posX = this.targetX;
                    }
                } else {
                    this.posX = this.targetX;
                }
            }
            if (this.posY != this.targetY) {
                if (absY <= 0 || absY >= constants[4]) {
                    if (absY >= 0 || absY <= constants[42]) {
                        this.stepY = (this.targetY - this.posY) << constants[2];
                        this.subPixelY += this.stepY;
                        this.posY += this.subPixelY >> shiftRight;
                        this.subPixelY &= constants[12];
                    } else {
                        this.posY = this.targetY;
                    }
                } else {
                    this.posY = this.targetY;
                }
            }
            // The arrival box half-sizes are a quarter of the equipment's width and height, or of
            // the target's cooldown and bottomOffset.
            int minX = constants[39];
            int minY = constants[39];
            int maxX = constants[39];
            int maxY = constants[39];
            if (this.owner.equipment != null) {
                minX = this.targetX - (this.owner.equipment.width / constants[21]);
                maxX = this.targetX + (this.owner.equipment.width / constants[21]);
                minY = this.targetY - (this.owner.equipment.height / constants[21]);
                maxY = this.targetY + (this.owner.equipment.height / constants[21]);
            } else if (this.owner.target != null) {
                minX = this.targetX - (this.owner.target.cooldown / constants[21]);
                maxX = this.targetX + (this.owner.target.cooldown / constants[21]);
                minY = this.targetY - (this.owner.target.bottomOffset / constants[21]);
                maxY = this.targetY + (this.owner.target.bottomOffset / constants[21]);
            }
            if (this.timer > 0) {
                this.timer -= constants[1];
            }
            // keep animating while time remains and the target bounds are not reached
            if (this.timer != 0 && (this.posX < minX || this.posX > maxX || this.posY < minY || this.posY > maxY)) {
                return;
            }
        }
        // Shared exit for arrival, timeout and missing objects. timer is not reset, so it keeps
        // whatever value it had.
        this.owner.animator3 = null;
        int i = constants[39];
        this.posX = i;
        this.posY = i;
        this.targetX = i;
        this.targetY = i;
        this.stepX = i;
        this.stepY = i;
        this.subPixelX = i;
        this.subPixelY = i;
        this.owner.issueMoveOrders();
        if (this.owner.hasTarget) {
            this.owner.syncPath();
        }
    }

    public static void _cinitclone() {
        // Index 39 is the reset value 0, 21 the divisor 4, 12 the mask 15, 40 the threshold 60,
        // and 4 and 42 the snap limits 5 and -5. The tables below are indexed through these
        // entries, so the array is filled first.
        constants = new int[43];
        constants[0] = 25;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 5;
        constants[5] = 6;
        constants[6] = 7;
        constants[7] = 9;
        constants[8] = 10;
        constants[9] = 11;
        constants[10] = 13;
        constants[11] = 14;
        constants[12] = 15;
        constants[13] = 17;
        constants[14] = 18;
        constants[15] = 19;
        constants[16] = 21;
        constants[17] = 22;
        constants[18] = 23;
        constants[19] = 37;
        constants[20] = 52;
        constants[21] = 4;
        constants[22] = 75;
        constants[23] = 105;
        constants[24] = 127;
        constants[25] = 142;
        constants[26] = 8;
        constants[27] = 165;
        constants[28] = 195;
        constants[29] = 217;
        constants[30] = 232;
        constants[31] = 12;
        constants[32] = 255;
        constants[33] = 285;
        constants[34] = 307;
        constants[35] = 322;
        constants[36] = 16;
        constants[37] = 345;
        constants[38] = 370;
        constants[39] = 0;
        constants[40] = 60;
        constants[41] = 30;
        constants[42] = -5;
        frameIndices = new byte[constants[0]];
        frameIndices[constants[1]] = (byte) constants[1];
        frameIndices[constants[2]] = (byte) constants[2];
        frameIndices[constants[3]] = (byte) constants[1];
        frameIndices[constants[4]] = (byte) constants[1];
        frameIndices[constants[5]] = (byte) constants[2];
        frameIndices[constants[6]] = (byte) constants[1];
        frameIndices[constants[7]] = (byte) constants[1];
        frameIndices[constants[8]] = (byte) constants[2];
        frameIndices[constants[9]] = (byte) constants[1];
        frameIndices[constants[10]] = (byte) constants[1];
        frameIndices[constants[11]] = (byte) constants[2];
        frameIndices[constants[12]] = (byte) constants[1];
        frameIndices[constants[13]] = (byte) constants[1];
        frameIndices[constants[14]] = (byte) constants[2];
        frameIndices[constants[15]] = (byte) constants[1];
        frameIndices[constants[16]] = (byte) constants[1];
        frameIndices[constants[17]] = (byte) constants[2];
        frameIndices[constants[18]] = (byte) constants[1];
        frameBounds = new int[constants[14]];
        frameBounds[constants[1]] = constants[12];
        frameBounds[constants[2]] = constants[19];
        frameBounds[constants[3]] = constants[20];
        frameBounds[constants[21]] = constants[22];
        frameBounds[constants[4]] = constants[23];
        frameBounds[constants[5]] = constants[24];
        frameBounds[constants[6]] = constants[25];
        frameBounds[constants[26]] = constants[27];
        frameBounds[constants[7]] = constants[28];
        frameBounds[constants[8]] = constants[29];
        frameBounds[constants[9]] = constants[30];
        frameBounds[constants[31]] = constants[32];
        frameBounds[constants[10]] = constants[33];
        frameBounds[constants[11]] = constants[34];
        frameBounds[constants[12]] = constants[35];
        frameBounds[constants[36]] = constants[37];
        frameBounds[constants[13]] = constants[38];
        frameOffsets = new int[constants[36]];
        frameOffsets[constants[3]] = constants[6];
        frameOffsets[constants[21]] = constants[5];
        frameOffsets[constants[4]] = constants[5];
        frameOffsets[constants[5]] = constants[5];
        frameOffsets[constants[6]] = constants[2];
        frameOffsets[constants[26]] = constants[2];
        frameOffsets[constants[7]] = constants[3];
        frameOffsets[constants[8]] = constants[3];
        frameOffsets[constants[9]] = constants[21];
        frameOffsets[constants[31]] = constants[4];
        frameOffsets[constants[10]] = constants[4];
        frameOffsets[constants[11]] = constants[4];
        frameOffsets[constants[12]] = constants[1];
    }

    /**
     * Runs from the static block, registering through NHQuyet.regClass before building the tables.
     */
    public static void cinitclone() {
        NHQuyet.regClass(79);
        _cinitclone();
    }

    public SpriteAnimator(Player owner, FrameTable frames2) {
        this.frames = null;
        this.owner = owner;
        this.frames = frames2;
    }

    public final void draw(Graphics2 g) {
        int frameIndex;
        int angle = TrigTables.atan2Deg(this.targetX - this.posX, -(this.targetY - this.posY));
        int frameNum = constants[39];
        // pick the direction sector containing the angle, falling back to frame 0
        while (true) {
            int x = frameNum;
            // Angle 100 lies in 75..105, sector 4, which draws slot 0 with offset 6. An edge such
            // as 75 matches the lower sector 3 first. Angles past 370, below 0 or in 345..370 use
            // sector 0.
            if (x >= frameBounds.length - constants[1]) {
                frameIndex = constants[39];
                break;
            } else if (angle >= frameBounds[x] && angle <= frameBounds[x + constants[1]]) {
                frameIndex = x < constants[36] ? x : constants[39];
                break;
            } else {
                frameNum = x + constants[1];
            }
        }
        try {
            // Any exception, such as one from a null frames, is swallowed, and nothing is drawn on
            // this call.
            SpriteSheet.drawSprite(g, this.frames.values[frameIndices[frameIndex]], this.posX, this.posY, frameOffsets[frameIndex], constants[3]);
        } catch (Exception e) {
        }
    }

    public static void _clears() {
        frameBounds = null;
        frameIndices = null;
        constants = null;
        frameOffsets = null;
    }

    /**
     * After either clear, creating an animator throws NullPointerException because the timer
     * initialiser reads constants.
     */
    public static void clears() {
        frameBounds = null;
        frameIndices = null;
        constants = null;
        frameOffsets = null;
    }
}
