/*
 * Eases a point (posX, posY) toward the Player's focused drop or unit and draws a sprite frame
 * picked by the direction from that point to the target. update must be called repeatedly, and
 * each call takes one fixed-point easing step. When the point lands inside the target's box, or
 * the timer reaches zero, or the player has no focus, update zeroes all motion state, clears the
 * player's activeAttack and has the player refresh its targets. draw uses the targetX and targetY
 * that update left behind. All lookup tables are static and must be built by _cinitclone before
 * any instance is made or used.
 */
package unnamed;

public final class Animator {

    /**
     * Player whose focusDrop or focusUnit supplies the target. The reset path in update also
     * clears its activeAttack and calls its refresh methods.
     */
    private Player target;
    public int posX;
    public int posY;
    /**
     * Target copied from the focus on each update: its posX, and its posY raised by a quarter of
     * barOffset (for a drop) or of climbLimit (for a unit).
     */
    private int targetX;
    private int targetY;
    /**
     * Fixed-point accumulators. Each step adds four times the distance, moves the position by the
     * value shifted right by shift, and carries only the low four bits (mask 15) into the next
     * update.
     */
    private int velocityX;
    private int velocityY;
    private int stepX;
    private int stepY;
    /**
     * Counts down by one per update while positive. While it is non-zero, the chase goes on until
     * the point enters the target box. The constructor sets it to 0, so unless it is set
     * elsewhere, each chase ends after one movement step. A negative value is never decremented,
     * so the chase lasts until the box is reached.
     */
    public int timer;
    /**
     * Frame slots. draw reaches only slots[0] to slots[2] through frameIndexTable.
     */
    private SlotArray frames;

    /**
     * Pool that every table length, index and most arithmetic here read from. For example,
     * constants[21] is 4, the quarter divisor, and constants[39] is 0.
     */
    private static int[] constants;
    /**
     * 18 ascending bounds: 0, 15, 37, 52, 75 and so on up to 345, 370.
     */
    private static int[] thresholdTable;
    /**
     * 25 entries that repeat 0, 1, 2, 1 in groups of four, mapping a frame index to a slot index.
     */
    private static byte[] frameIndexTable;
    /**
     * 16 per-frame values passed to SpriteCache.drawFrame: entries 0 to 2 are 0, entry 3 is 7,
     * entries 4 to 6 are 6, and entry 15 is 1.
     */
    private static int[] frameScale;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * Every table length and index is itself read from constants, so the pool has to be filled
     * first, as the first statement does.
     */
    public static void _cinitclone() {
        (constants = new int[43])[0] = 25;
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
        final byte[] indexBytes = new byte[constants[0]];
        indexBytes[constants[1]] = (byte) constants[1];
        indexBytes[constants[2]] = (byte) constants[2];
        indexBytes[constants[3]] = (byte) constants[1];
        indexBytes[constants[4]] = (byte) constants[1];
        indexBytes[constants[5]] = (byte) constants[2];
        indexBytes[constants[6]] = (byte) constants[1];
        indexBytes[constants[7]] = (byte) constants[1];
        indexBytes[constants[8]] = (byte) constants[2];
        indexBytes[constants[9]] = (byte) constants[1];
        indexBytes[constants[10]] = (byte) constants[1];
        indexBytes[constants[11]] = (byte) constants[2];
        indexBytes[constants[12]] = (byte) constants[1];
        indexBytes[constants[13]] = (byte) constants[1];
        indexBytes[constants[14]] = (byte) constants[2];
        indexBytes[constants[15]] = (byte) constants[1];
        indexBytes[constants[16]] = (byte) constants[1];
        indexBytes[constants[17]] = (byte) constants[2];
        indexBytes[constants[18]] = (byte) constants[1];
        frameIndexTable = indexBytes;
        final int[] thresholdValues = new int[constants[14]];
        thresholdValues[constants[1]] = constants[12];
        thresholdValues[constants[2]] = constants[19];
        thresholdValues[constants[3]] = constants[20];
        thresholdValues[constants[21]] = constants[22];
        thresholdValues[constants[4]] = constants[23];
        thresholdValues[constants[5]] = constants[24];
        thresholdValues[constants[6]] = constants[25];
        thresholdValues[constants[26]] = constants[27];
        thresholdValues[constants[7]] = constants[28];
        thresholdValues[constants[8]] = constants[29];
        thresholdValues[constants[9]] = constants[30];
        thresholdValues[constants[31]] = constants[32];
        thresholdValues[constants[10]] = constants[33];
        thresholdValues[constants[11]] = constants[34];
        thresholdValues[constants[12]] = constants[35];
        thresholdValues[constants[36]] = constants[37];
        thresholdValues[constants[13]] = constants[38];
        thresholdTable = thresholdValues;
        final int[] scaleValues = new int[constants[36]];
        scaleValues[constants[3]] = constants[6];
        scaleValues[constants[21]] = constants[5];
        scaleValues[constants[4]] = constants[5];
        scaleValues[constants[5]] = constants[5];
        scaleValues[constants[6]] = constants[2];
        scaleValues[constants[26]] = constants[2];
        scaleValues[constants[7]] = constants[3];
        scaleValues[constants[8]] = constants[3];
        scaleValues[constants[9]] = constants[21];
        scaleValues[constants[31]] = constants[4];
        scaleValues[constants[10]] = constants[4];
        scaleValues[constants[11]] = constants[4];
        scaleValues[constants[12]] = constants[1];
        frameScale = scaleValues;
    }

    /**
     * Rebuilds the tables, so calling it after clears makes the constructor, update and draw
     * usable again.
     */
    public static void cinitclone() {
        NHQuyet.regClass(79);
        _cinitclone();
    }

    public Animator(Player player, SlotArray slotArray) {
        frames = null;
        timer = constants[39];
        target = player;
        frames = slotArray;
    }

    public void update() {
        // With neither focus set, control goes straight to the reset below. A drop takes
        // precedence over a unit when both are set.
        if (target.focusDrop != null || target.focusUnit != null) {
            if (target.focusDrop != null) {
                targetX = target.focusDrop.posX;
                targetY = target.focusDrop.posY - target.focusDrop.barOffset / constants[21];
            } else if (target.focusUnit != null) {
                targetX = target.focusUnit.posX;
                targetY = target.focusUnit.posY - target.focusUnit.climbLimit / constants[21];
            }
            // These are signed distances, and the shift choice below compares their sum rather
            // than their sizes, so a target up and to the left gives a negative sum.
            final int distX = targetX - posX;
            final int distY = targetY - posY;
            // shift starts at 4 and drops to 3 when distX + distY is under 60, which doubles the
            // movement per step.
            int shift = constants[21];
            if (distX + distY < constants[40]) {
                shift = constants[3];
            } else if (distX + distY < constants[41]) {
                shift = constants[2];
            }
            // A distance inside (-5, 5) snaps straight to the target. In the else branch with
            // shift 4 and no carry, distX 10 gives stepX 40: posX advances 40 >> 4 = 2 and 40 & 15
            // = 8 is carried. distX -10 gives -40 >> 4 = -3, also with 8 carried.
            if (posX != targetX) {
                if (distX > 0 && distX < constants[4]) {
                    posX = targetX;
                } else if (distX < 0 && distX > constants[42]) {
                    posX = targetX;
                } else {
                    stepX = targetX - posX << constants[2];
                    velocityX += stepX;
                    posX += velocityX >> shift;
                    velocityX &= constants[12];
                }
            }
            if (posY != targetY) {
                if (distY > 0 && distY < constants[4]) {
                    posY = targetY;
                } else if (distY < 0 && distY > constants[42]) {
                    posY = targetY;
                } else {
                    stepY = targetY - posY << constants[2];
                    velocityY += stepY;
                    posY += velocityY >> shift;
                    velocityY &= constants[12];
                }
            }
            // The box is targetX ± width / 4 and targetY ± a quarter of barOffset or climbLimit.
            // For example, width 40 gives minX = targetX - 10 and maxX = targetX + 10.
            int minX = constants[39];
            int minY = constants[39];
            int maxX = constants[39];
            int maxY = constants[39];
            if (target.focusDrop != null) {
                minX = targetX - target.focusDrop.width / constants[21];
                maxX = targetX + target.focusDrop.width / constants[21];
                minY = targetY - target.focusDrop.barOffset / constants[21];
                maxY = targetY + target.focusDrop.barOffset / constants[21];
            } else if (target.focusUnit != null) {
                minX = targetX - target.focusUnit.width / constants[21];
                maxX = targetX + target.focusUnit.width / constants[21];
                minY = targetY - target.focusUnit.climbLimit / constants[21];
                maxY = targetY + target.focusUnit.climbLimit / constants[21];
            }
            if (timer > 0) {
                timer -= constants[1];
            }
            // The chase returns early only while the timer is non-zero and the point is still
            // outside the box. Otherwise control falls through to the reset.
            if (timer != 0 && (posX < minX || posX > maxX || posY < minY || posY > maxY)) {
                return;
            }
        }
        // Reset path: drops the player's active attack, zeroes position, target and motion, then
        // lets the player pick new targets. syncTimedMove runs only for an active player.
        target.activeAttack = null;
        posX = posY = targetX = targetY = stepX = stepY = velocityX = velocityY = constants[39];
        target.updateTargets();
        if (target.active) {
            target.syncTimedMove();
        }
    }

    public void draw(Canvas2 g) {
        // After a reset, both the point and the target are 0, so the angle comes from atan2(0, 0).
        final int angle = GeoUtil.atan2(targetX - posX, -(targetY - posY));
        int frameIndex = constants[39];
        // Finds the first i from 0 to 16 whose closed range from thresholdTable[i] to
        // thresholdTable[i+1] holds the angle. A boundary angle goes to the lower range, range 16
        // maps to frame 0, and an angle outside 0 to 370 keeps frame 0. For example, angle 130
        // falls in [127, 142] at i = 6, which selects slot 2 with value 6.
        for (int i = constants[39]; i < thresholdTable.length - constants[1]; ++i) {
            if (angle >= thresholdTable[i] && angle <= thresholdTable[i + constants[1]]) {
                frameIndex = ((i >= constants[36]) ? constants[39] : i);
                break;
            }
        }
        try {
            SpriteCache.drawFrame(g, frames.slots[frameIndexTable[frameIndex]], posX, posY, frameScale[frameIndex], constants[3]);
        } catch (Exception ex) {
            // drawing errors are ignored
        }
    }

    /**
     * Releases every table. After this or clears, the constructor, update and draw fail until
     * _cinitclone runs again.
     */
    public static void _clears() {
        thresholdTable = null;
        frameIndexTable = null;
        constants = null;
        frameScale = null;
    }

    public static void clears() {
        thresholdTable = null;
        frameIndexTable = null;
        constants = null;
        frameScale = null;
    }
}
