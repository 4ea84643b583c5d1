/*
 * Moves homing projectiles toward a Player or an ItemEntry point, leaves puff trails and draws
 * them. spawnOnTarget or spawn builds a missile and adds it to GameObject.allObjects. Each update
 * steers the heading in turns of at most 15, moves the missile, and on arrival or timeout either
 * damages the Player or enables the ItemEntry, then removes the missile. constants, trails, power
 * and color are static, so all missiles share one trail list, and the last spawnOnTarget power
 * sets every missile's puff kind and sprite size. cinitclone builds the tables before use and
 * clears nulls them.
 */
package unnamed;

import java.util.Vector;
import main.Game;

public final class Missile
extends GameObject {
    /**
     * Holds every numeric literal the class uses, filled by _cinitclone; for example constants[0]
     * is 0, constants[2] is 1 and constants[9] is 10, the shift used for velocity and steps.
     */
    private static int[] constants;
    /**
     * Puffs from all missiles in one static list: update advances them and a non-animated draw
     * renders them.
     */
    private static Vector trails;
    private int posX;
    private int posY;
    /**
     * Ascending angle bounds; each consecutive pair maps a movement angle to a sector.
     */
    private static int[] angleRanges;
    private static byte[] frameTable;
    private static int[] colorTable;
    /**
     * Last sector picked from the step angle, 0 to 15.
     */
    private int sector;
    /**
     * Value 0 to 2 from frameTable[sector]; draw multiplies it by 23.
     */
    private int frame;
    /**
     * Static, so all missiles draw with the value left by whichever missile updated last.
     */
    private static int color;
    /**
     * Starts at 256 and grows by 1024 per homing update until it reaches 8448.
     */
    private short speed;
    private int velX;
    private int velY;
    private int heading;
    /**
     * Player aimed at when targetType is 0; it stays null for destination missiles.
     */
    private Player target;
    private boolean animated;
    private int kind;
    private int slot;
    private int shotIndex;
    /**
     * Counts updates; once past 60 the missile resolves regardless of distance.
     */
    private int age;
    private ItemEntry destination;
    private int sourceId;
    /**
     * 0 for a Player target, 1 for an ItemEntry destination.
     */
    private int targetType;
    /**
     * Static: set by spawnOnTarget and read by every missile's update and draw.
     */
    private static int power;

    static {
        Static.regClass(125);
        cinitclone();
    }

    /**
     * Runs once per tick. It adds one trail puff, then homes on the Player with acceleration and a
     * sector lookup. It then resolves arrival for either target type, steers again and moves. The
     * homing block runs only when target is set, so destination missiles skip it.
     */
    public final void update() {
        // Picks the puff kind from the shared power: above 100 gives kind 2, 51 to 100 kind 5, 31
        // to 50 kind 4, and 1 to 30 kind 3. Zero or negative power adds no puff. Example: power 75
        // picks kind 5.
        if (power > constants[45]) {
            trails.addElement(new Puff(this.posX, this.posY, constants[3]));
        } else if (power > constants[46] && power <= constants[45]) {
            trails.addElement(new Puff(this.posX, this.posY, constants[5]));
        } else if (power > constants[47] && power <= constants[46]) {
            trails.addElement(new Puff(this.posX, this.posY, constants[21]));
        } else if (power > 0 && power <= constants[47]) {
            trails.addElement(new Puff(this.posX, this.posY, constants[4]));
        }
        if (this.target != null) {
            int deltaX = this.target.posX - this.posX;
            // Aims at the target's vertical middle: height >> 1 lifts the aim point by half its
            // height.
            int deltaY = this.target.posY - (this.target.height >> constants[2]) - this.posY;
            // age grows by 1 here and again in the targetType 0 block, so a Player-targeted
            // missile gains 2 per update.
            this.age += constants[2];
            // Steering and acceleration run only while the missile is at least 16 units away on
            // some axis and age is at most 60. For a Player target, age is 2n-1 on update n here,
            // so this holds through the 30th update.
            if ((GeoUtil.abs(deltaX) >= constants[20] || GeoUtil.abs(deltaY) >= constants[20]) && this.age <= constants[48]) {
                int targetAngle;
                // turn toward the target angle in bounded steps
                if (Math.abs((targetAngle = GeoUtil.atan2(deltaX, deltaY)) - this.heading) < constants[41] || deltaX * deltaX + deltaY * deltaY > constants[49]) {
                    // Within 15 the heading snaps to the target angle. Otherwise it turns by 15:
                    // upward when the difference lies in 0 to 179 or below -180, downward
                    // otherwise. Example: heading 350 and target 10 give -340, which is below
                    // -180, so the heading goes to 365 before normalizeAngle.
                    if (Math.abs(targetAngle - this.heading) < constants[13]) {
                        this.heading = targetAngle;
                    } else if (targetAngle - this.heading >= 0 && targetAngle - this.heading < constants[44] || targetAngle - this.heading < constants[50]) {
                        this.heading = GeoUtil.normalizeAngle(this.heading + constants[13]);
                    } else {
                        this.heading = GeoUtil.normalizeAngle(this.heading - constants[13]);
                    }
                }
                // Speed rises by 1024 per update while below 8192: from 256 it goes 1280, 2304 and
                // so on up to 7424, then 8448, and stops there.
                if (this.speed < constants[51]) {
                    this.speed = (short)(this.speed + constants[52]);
                }
                // Velocity is speed times the GeoUtil cos and sin of the heading, shifted right by
                // 10. The shift divides by 1024 and rounds toward negative infinity.
                this.velX = (this.speed * GeoUtil.cos(this.heading) >> constants[9]);
                this.velY = (this.speed * GeoUtil.sin(this.heading) >> constants[9]);
                // The + binds tighter than >>, so the step is (velX + deltaX) >> 10, with the
                // remaining offset added before scaling. Example: velX 1500 and deltaX 548 give
                // 2048 >> 10 = 2, and a sum of -1 still gives -1.
                int stepX = this.velX + deltaX >> constants[9];
                this.posX += stepX;
                int stepY = this.velY + deltaY >> constants[9];
                this.posY += stepY;
                // The angle of the step actually taken, with the y sign flipped, decides the
                // drawing sector below.
                int moveAngle = GeoUtil.atan2(stepX, -stepY);
                int index = constants[0];
                int newSector = 0;
                // Finds the first inclusive pair angleRanges[i] to angleRanges[i+1] containing
                // moveAngle. The bounds run 0, 15, 37, 52 up to 345, 370. Example: 100 falls in 75
                // to 105 and gives sector 4. The last pair, 345 to 370 at i = 16, and any angle
                // outside all pairs give sector 0.
                while (index < angleRanges.length - constants[2]) {
                    if (moveAngle >= angleRanges[index] && moveAngle <= angleRanges[index + constants[2]]) {
                        newSector = index >= constants[20] ? constants[0] : index;
                        break;
                    }
                    ++index;
                }
                this.sector = newSector;
                // The sector indexes frameTable, giving 0 to 2, and colorTable, giving 0 to 7,
                // which draw passes to drawRegion.
                this.frame = frameTable[this.sector];
                color = colorTable[this.sector];
            }
        }
        // The deltas stay 0 unless targetType is 0 or 1; they are recomputed from the position
        // already moved above.
        int deltaX = constants[0];
        int deltaY = constants[0];
        if (this.targetType == 0) {
            deltaX = this.target.posX - this.posX;
            // Aims 10 units above target.posY; target must be non-null on this path.
            deltaY = this.target.posY - constants[9] - this.posY;
            this.age += constants[2];
            // When the target's state is 5 or 14, the missile also closes half the remaining gap
            // at once, with integer division truncating toward zero.
            if (this.target.state == constants[5] || this.target.state == constants[12]) {
                this.posX += (this.target.posX - this.posX) / constants[3];
                this.posY += (this.target.posY - this.posY) / constants[3];
            }
            // Hits when within 16 units on both axes, or once age passes 60, which falls on the
            // 31st update. The missile then removes itself before the trail step, so this update
            // leaves the trails as they were.
            if (GeoUtil.abs(deltaX) < constants[20] && GeoUtil.abs(deltaY) < constants[20] || this.age > constants[48]) {
                this.target.takeDamage(this.sourceId, this.slot, this.animated, this.kind);
                GameObject.allObjects.removeElement(this);
                return;
            }
        } else if (this.targetType == constants[2]) {
            // Uses destination.level as x and destination.priority minus 10 as the aim point.
            // target is null here, so age grows by 1 per update and the timeout falls on the 61st
            // update.
            deltaX = this.destination.level - this.posX;
            deltaY = this.destination.priority - constants[9] - this.posY;
            this.age += constants[2];
            if (GeoUtil.abs(deltaX) < constants[20] && GeoUtil.abs(deltaY) < constants[20] || this.age > constants[48]) {
                // Arrival or timeout sets destination.enabled to true (1 != 0) before removal.
                this.destination.enabled = constants[2] != 0;
                GameObject.allObjects.removeElement(this);
                return;
            }
        }
        int targetAngle;
        // Applies the same bounded turn toward the second aim point, but velX and velY are not
        // recomputed here. Destination missiles get their velocity only in the constructor, so
        // only deltaX and deltaY change their path.
        if (Math.abs((targetAngle = GeoUtil.atan2(deltaX, deltaY)) - this.heading) < constants[41] || deltaX * deltaX + deltaY * deltaY > constants[49]) {
            if (Math.abs(targetAngle - this.heading) < constants[13]) {
                this.heading = targetAngle;
            } else if (targetAngle - this.heading >= 0 && targetAngle - this.heading < constants[44] || targetAngle - this.heading < constants[50]) {
                this.heading = GeoUtil.normalizeAngle(this.heading + constants[13]);
            } else {
                this.heading = GeoUtil.normalizeAngle(this.heading - constants[13]);
            }
        }
        // A second move in the same update: a Player-targeted missile that is still homing moves
        // twice per update, and a destination missile moves once.
        int stepX = this.velX + deltaX >> constants[9];
        this.posX += stepX;
        int stepY = this.velY + deltaY >> constants[9];
        this.posY += stepY;
        int index = constants[0];
        // Advances the shared trail list and drops a puff once its frame exceeds 3. Index still
        // increases after a removal, so the element that slid into that slot waits until the next
        // pass.
        while (index < trails.size()) {
            Puff puff = (Puff)trails.elementAt(index);
            puff.update();
            if (puff.frame > constants[4]) {
                trails.removeElementAt(index);
            }
            ++index;
        }
    }

    /**
     * Stores the angle and recomputes velX and velY from the current speed, so speed must be set
     * first, as both constructors do.
     */
    private void setHeading(int angle) {
        this.heading = angle;
        this.velX = (this.speed * GeoUtil.cos(angle) >> constants[9]);
        this.velY = (this.speed * GeoUtil.sin(angle) >> constants[9]);
    }

    /**
     * Non-animated missiles draw a region of GameState.bigMissile chosen by power, then each
     * non-null puff in the shared trail list. Animated missiles instead cycle SpriteCache frames
     * by kind and Game.frameCounter and draw no trails.
     */
    public final void draw(Canvas2 canvas) {
        if (!this.animated) {
            // Above 100 power, frame * 23 is passed together with 31 and 23, so the sector's frame
            // shifts the region. 51 to 100 passes fixed 14s and 1 to 50 passes fixed 8s. Power 0
            // or below draws no missile but still draws the trails.
            if (power > constants[45]) {
                canvas.drawRegion(GameState.bigMissile, constants[0], this.frame * constants[19], constants[71], constants[19], color, this.posX, this.posY, constants[0]);
            } else if (power > constants[46] && power <= constants[45]) {
                canvas.drawRegion(GameState.bigMissile, constants[0], constants[0], constants[12], constants[12], color, this.posX, this.posY, constants[0]);
            } else if (power > constants[47] && power <= constants[46]) {
                canvas.drawRegion(GameState.bigMissile, constants[0], constants[0], constants[22], constants[22], color, this.posX, this.posY, constants[0]);
            } else if (power > 0 && power <= constants[47]) {
                canvas.drawRegion(GameState.bigMissile, constants[0], constants[0], constants[22], constants[22], color, this.posX, this.posY, constants[0]);
            }
            int index = constants[0];
            while (index < trails.size()) {
                Puff puff;
                if ((puff = (Puff)trails.elementAt(index)) != null) {
                    puff.render(canvas);
                }
                ++index;
            }
            return;
        }
        // phase is frameCounter mod 7 and serves only kind 114: values 0 to 3 draw one sprite, 4
        // to 6 another.
        int phase = Game.frameCounter % constants[7];
        if (this.kind == constants[53]) {
            if (phase < constants[21]) {
                SpriteCache.drawFrame(canvas, constants[54], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            SpriteCache.drawFrame(canvas, constants[55], this.posX, this.posY, constants[0], constants[4]);
            return;
        }
        // Kinds 115, 139, 144 and 163 step through four sprites on frameCounter mod 20, changing
        // every 4 ticks; values 16 to 19 draw nothing. Example: frameCounter 47 gives 7, the
        // second sprite.
        if (this.kind == constants[56]) {
            int cycle;
            if ((cycle = Game.frameCounter % constants[57]) < constants[21]) {
                SpriteCache.drawFrame(canvas, constants[58], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[22]) {
                SpriteCache.drawFrame(canvas, constants[59], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[23]) {
                SpriteCache.drawFrame(canvas, constants[58], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[20]) {
                SpriteCache.drawFrame(canvas, constants[60], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
        } else if (this.kind == constants[61]) {
            int cycle;
            if ((cycle = Game.frameCounter % constants[14]) < constants[21]) {
                SpriteCache.drawFrame(canvas, constants[62], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[22]) {
                SpriteCache.drawFrame(canvas, constants[63], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[23]) {
                SpriteCache.drawFrame(canvas, constants[64], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[20]) {
                SpriteCache.drawFrame(canvas, constants[65], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
        } else if (this.kind == constants[66]) {
            int cycle;
            if ((cycle = Game.frameCounter % constants[57]) < constants[21]) {
                SpriteCache.drawFrame(canvas, constants[67], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[22]) {
                SpriteCache.drawFrame(canvas, constants[59], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[23]) {
                SpriteCache.drawFrame(canvas, constants[68], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[20]) {
                SpriteCache.drawFrame(canvas, constants[60], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
        } else if (this.kind == constants[69] || this.kind == constants[70]) {
            int cycle;
            if ((cycle = Game.frameCounter % constants[57]) < constants[21]) {
                SpriteCache.drawFrame(canvas, constants[67], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[22]) {
                SpriteCache.drawFrame(canvas, constants[59], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[23]) {
                SpriteCache.drawFrame(canvas, constants[68], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
            if (cycle < constants[20]) {
                SpriteCache.drawFrame(canvas, constants[60], this.posX, this.posY, constants[0], constants[4]);
                return;
            }
        }
    }

    /**
     * Builds a Player-targeted missile with targetType 0 and speed 256. Speed is set before
     * setHeading because setHeading derives velocity from it.
     */
    private Missile(int x, int y, boolean animated, int kind, int sourceId, int slot, Player target) {
        this.shotIndex = constants[2];
        this.frame = constants[0];
        this.speed = (short)constants[40];
        this.targetType = constants[0];
        this.posX = x;
        this.posY = y;
        this.animated = animated;
        this.kind = kind;
        this.sourceId = sourceId;
        this.slot = slot;
        this.target = target;
        // shotIndex was just set to 1, so animated missiles always start at heading 90.
        // Non-animated ones head 240 when spawned right of the target and 300 otherwise; this
        // reads target.posX, so target must not be null.
        if (animated) {
            this.setHeading(this.shotIndex * constants[41]);
            this.shotIndex += constants[2];
            if (this.shotIndex > constants[4]) {
                this.shotIndex = constants[2];
            }
        } else if (x > target.posX) {
            this.setHeading(constants[42]);
        } else {
            this.setHeading(constants[43]);
        }
    }

    /**
     * Stores power in the static field before constructing, so it governs every live missile until
     * the next call, including destination missiles spawned later.
     */
    public static void spawnOnTarget(int x, int y, boolean animated, short power, int kind, int sourceId, int slot, Player target) {
        Missile.power = power;
        GameObject.allObjects.addElement(new Missile(x, y, animated, kind, sourceId, slot, target));
    }

    /**
     * Adds a missile that flies to an ItemEntry and enables it on arrival; power is left
     * unchanged.
     */
    public static void spawn(int x, int y, ItemEntry destination) {
        GameObject.allObjects.addElement(new Missile(x, y, destination));
    }

    private Missile(int x, int y, ItemEntry destination) {
        this.shotIndex = constants[2];
        this.frame = constants[0];
        this.speed = (short)constants[40];
        this.targetType = constants[2];
        this.posX = x;
        this.posY = y;
        this.destination = destination;
        // The side-based heading is replaced below: every destination missile ends at heading 180
        // with speed 256 and velocity recomputed to match.
        if (x > destination.level) {
            this.setHeading(constants[42]);
        } else {
            this.setHeading(constants[43]);
        }
        this.speed = (short)constants[40];
        this.heading = constants[44];
        this.velX = (this.speed * GeoUtil.cos(this.heading) >> constants[9]);
        this.velY = (this.speed * GeoUtil.sin(this.heading) >> constants[9]);
    }

    /**
     * Fills the 72-entry constant table first, because the frame, color and angle tables below are
     * sized and indexed through it.
     */
    public static void _cinitclone() {
        constants = new int[72];
        Missile.constants[0] = 0;
        Missile.constants[1] = 25;
        Missile.constants[2] = 1;
        Missile.constants[3] = 2;
        Missile.constants[4] = 3;
        Missile.constants[5] = 5;
        Missile.constants[6] = 6;
        Missile.constants[7] = 7;
        Missile.constants[8] = 9;
        Missile.constants[9] = 10;
        Missile.constants[10] = 11;
        Missile.constants[11] = 13;
        Missile.constants[12] = 14;
        Missile.constants[13] = 15;
        Missile.constants[14] = 17;
        Missile.constants[15] = 18;
        Missile.constants[16] = 19;
        Missile.constants[17] = 21;
        Missile.constants[18] = 22;
        Missile.constants[19] = 23;
        Missile.constants[20] = 16;
        Missile.constants[21] = 4;
        Missile.constants[22] = 8;
        Missile.constants[23] = 12;
        Missile.constants[24] = 37;
        Missile.constants[25] = 52;
        Missile.constants[26] = 75;
        Missile.constants[27] = 105;
        Missile.constants[28] = 127;
        Missile.constants[29] = 139+3;
        Missile.constants[30] = 165;
        Missile.constants[31] = 195;
        Missile.constants[32] = 217;
        Missile.constants[33] = 232;
        Missile.constants[34] = 255;
        Missile.constants[35] = 285;
        Missile.constants[36] = 307;
        Missile.constants[37] = 322;
        Missile.constants[38] = 345;
        Missile.constants[39] = 370;
        Missile.constants[40] = 256;
        Missile.constants[41] = 90;
        Missile.constants[42] = 240;
        Missile.constants[43] = 300;
        Missile.constants[44] = 177+3;
        Missile.constants[45] = 100;
        Missile.constants[46] = 50;
        Missile.constants[47] = 30;
        Missile.constants[48] = 60;
        Missile.constants[49] = 4096;
        Missile.constants[50] = -180;
        Missile.constants[51] = 8192;
        Missile.constants[52] = 1024;
        Missile.constants[53] = 114;
        Missile.constants[54] = 1299;
        Missile.constants[55] = 1307;
        Missile.constants[56] = 115;
        Missile.constants[57] = 20;
        Missile.constants[58] = 1379;
        Missile.constants[59] = 1380;
        Missile.constants[60] = 1382;
        Missile.constants[61] = 116;
        Missile.constants[62] = 1399;
        Missile.constants[63] = 1400;
        Missile.constants[64] = 1401;
        Missile.constants[65] = 1402;
        Missile.constants[66] = 139;
        Missile.constants[67] = 1459;
        Missile.constants[68] = 1461;
        Missile.constants[69] = 144;
        Missile.constants[70] = 163;
        Missile.constants[71] = 16*2-1;
        trails = new Vector();
        color = constants[0];
        // frameTable has 25 entries, but update reads only indices 0 to 15; entries not set here
        // stay 0.
        byte[] frames = new byte[constants[1]];
        frames[constants[2]] = (byte)constants[2];
        frames[constants[3]] = (byte)constants[3];
        frames[constants[4]] = (byte)constants[2];
        frames[constants[5]] = (byte)constants[2];
        frames[constants[6]] = (byte)constants[3];
        frames[constants[7]] = (byte)constants[2];
        frames[constants[8]] = (byte)constants[2];
        frames[constants[9]] = (byte)constants[3];
        frames[constants[10]] = (byte)constants[2];
        frames[constants[11]] = (byte)constants[2];
        frames[constants[12]] = (byte)constants[3];
        frames[constants[13]] = (byte)constants[2];
        frames[constants[14]] = (byte)constants[2];
        frames[constants[15]] = (byte)constants[3];
        frames[constants[16]] = (byte)constants[2];
        frames[constants[17]] = (byte)constants[2];
        frames[constants[18]] = (byte)constants[3];
        frames[constants[19]] = (byte)constants[2];
        frameTable = frames;
        // colorTable has 16 entries, one per sector 0 to 15; entries 0 to 2 stay 0.
        int[] colors = new int[constants[20]];
        colors[constants[4]] = constants[7];
        colors[constants[21]] = constants[6];
        colors[constants[5]] = constants[6];
        colors[constants[6]] = constants[6];
        colors[constants[7]] = constants[3];
        colors[constants[22]] = constants[3];
        colors[constants[8]] = constants[4];
        colors[constants[9]] = constants[4];
        colors[constants[10]] = constants[21];
        colors[constants[23]] = constants[5];
        colors[constants[11]] = constants[5];
        colors[constants[12]] = constants[5];
        colors[constants[13]] = constants[2];
        colorTable = colors;
        // angleRanges holds 18 ascending bounds, from 0 (entry 0 left unset) through 15 up to 370.
        int[] ranges = new int[constants[15]];
        ranges[constants[2]] = constants[13];
        ranges[constants[3]] = constants[24];
        ranges[constants[4]] = constants[25];
        ranges[constants[21]] = constants[26];
        ranges[constants[5]] = constants[27];
        ranges[constants[6]] = constants[28];
        ranges[constants[7]] = constants[29];
        ranges[constants[22]] = constants[30];
        ranges[constants[8]] = constants[31];
        ranges[constants[9]] = constants[32];
        ranges[constants[10]] = constants[33];
        ranges[constants[23]] = constants[34];
        ranges[constants[11]] = constants[35];
        ranges[constants[12]] = constants[36];
        ranges[constants[13]] = constants[37];
        ranges[constants[20]] = constants[38];
        ranges[constants[14]] = constants[39];
        angleRanges = ranges;
    }

    /**
     * Nulls the tables and resets power and color. cinitclone must run again before any Missile is
     * created, updated or drawn, since all three read constants and update reads trails.
     */
    public static void clears() {
        angleRanges = null;
        trails = null;
        color = 0;
        frameTable = null;
        colorTable = null;
        constants = null;
        power = 0;
    }

    public static void _clears() {
        angleRanges = null;
        trails = null;
        color = 0;
        frameTable = null;
        colorTable = null;
        constants = null;
        power = 0;
    }

            /**
             * Calls NHQuyet.regClass(82) and then rebuilds the tables; the static initializer runs
             * it once when the class loads.
             */
            public static void cinitclone(){
                NHQuyet.regClass(82);
            _cinitclone();
            }
}
