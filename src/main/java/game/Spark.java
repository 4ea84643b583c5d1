/*
 * Spark entity that flies from its spawn point to a Player or an Enemy and leaves a trail of
 * Particle objects. spawn and spawnFixed add a new spark to Entity.entities. Each update steers
 * the heading toward the target by at most 15 degrees and moves the spark. On arrival within 16 on
 * both axes, or once lifetime passes 60, it either hands its data to Player.receiveSpark or makes
 * the enemy visible, then removes itself. level, particles and color are static and shared by
 * every spark, so the last spawnFixed call decides the trail type and body size for all live
 * sparks.
 */
package game;

import app.main2.GameCanvas;
import java.util.Vector;

public final class Spark extends Entity {
    /**
     * Every spark shares this list. Each update adds to it and ticks all of it, and each render
     * draws all of it, so with two live sparks every particle ticks twice per frame.
     */
    private static Vector particles;
    /**
     * Sector value from the most recent direction lookup by any spark; every non-fixed spark
     * passes it as the sixth drawRegion argument.
     */
    private static int color;

    private int x;
    private int y;
    private int slot;
    /**
     * Grows by 1 in each targeting block that runs. A player spark passes both blocks, so it
     * exceeds the limit of 60 after about 30 updates.
     */
    private int lifetime;
    /**
     * Degrees; each steering step moves it toward the target by at most 15.
     */
    private int heading;
    /**
     * Only the player block raises this, by 1024 per update while it is below 8192. Starting from
     * 256, it tops out at 8448 after eight raises.
     */
    private short speed = (short) constants3[40];
    private int vx;
    private int vy;
    private int frameIndex;
    private int frame;

    /**
     * 0 steers toward the player and 1 toward the enemy; any other value leaves dx and dy at zero.
     */
    private int mode;
    private Enemy homingTarget;   // homing mode: target enemy
    private Player player;        // player mode: target player

    // player mode: drawn as an animated sprite instead of a spark
    private boolean fixed;
    private int kind;       // selects the sprite animation
    private int counter;    // heading step counter (1..3)
    private int delay;

    /**
     * Eighteen ascending degree values from 0 to 370. Sector i spans bounds[i] to bounds[i+1].
     */
    private static int[] bounds;
    /**
     * Sectors 0 to 15 map to frames 0, 1, 2, 1, repeating.
     */
    private static byte[] frameTable;
    /**
     * Per-sector value copied into color; sectors 0 to 2 hold 0.
     */
    private static int[] frameColors;

    /**
     * Written only by spawnFixed. Sets the trail type and the body size, and a value of 0 or less
     * draws no body and adds no trail.
     */
    private static int level;

    private static int[] constants3; // numeric constants

    static {
        Static.regClass(125);
        cinitclone();
    }

    /**
     * Adds one trail particle, steers and moves the spark, checks for arrival, then ticks and
     * prunes the shared particle list. On arrival it returns early, so that call skips the move
     * and the particle pass.
     */
    public final void update() {
        int dx;
        int dy;

        // trail particle by current level
        if (level > constants3[45]) {
            // Level above 100 adds type 2. The later branches add type 5 for 51 to 100, type 4 for
            // 31 to 50 and type 3 for 1 to 30.
            particles.addElement(new Particle(x, y, constants3[3]));
        } else if (level > constants3[46] && level <= constants3[45]) {
            particles.addElement(new Particle(x, y, constants3[5]));
        } else if (level > constants3[47] && level <= constants3[46]) {
            particles.addElement(new Particle(x, y, constants3[21]));
        } else if (level > 0 && level <= constants3[47]) {
            particles.addElement(new Particle(x, y, constants3[4]));
        }

        int dist;
        int headTo;
        Particle part;
        // Player sparks aim at the player's mid-height (posY minus height/2), speed up, and choose
        // a frame from the real step direction. While steering, this block moves the spark once,
        // and the shared move below moves it again.
        if (player != null) {
            dx = player.posX - x;
            dy = (player.posY - (player.height >> constants3[2])) - y;
            lifetime += constants3[2];
            // Steering stops once the spark is within 16 on both axes or lifetime passes 60.
            if ((MathUtil.abs(dx) >= constants3[20] || MathUtil.abs(dy) >= constants3[20]) && lifetime <= constants3[48]) {
                headTo = MathUtil.atan2Deg(dx, dy);
                // A turn is taken only if the target lies within 90 degrees of the heading or
                // farther than 64 units (64 squared is 4096); otherwise the heading holds.
                if (Math.abs(headTo - heading) < constants3[41] || dx * dx + dy * dy > constants3[49]) {
                    // The branches turn the shorter way round. Heading 10 with target 350 gives a
                    // difference of 340, so the spark turns -15. Heading 350 with target 10 gives
                    // -340, which is below -180, so it turns +15.
                    if (Math.abs(headTo - heading) < constants3[13]) {
                        heading = headTo;
                    } else if ((headTo - heading < 0 || headTo - heading >= constants3[44]) && headTo - heading >= constants3[50]) {
                        heading = MathUtil.normalizeAngle(heading - constants3[13]);
                    } else {
                        heading = MathUtil.normalizeAngle(heading + constants3[13]);
                    }
                }
                if (speed < constants3[51]) {
                    speed = (short) (speed + constants3[52]);
                }
                // Both the velocity and the target offset are scaled down by 1024. With vx 0 and
                // dx 2048 the step is 2, so the pull grows with distance.
                vx = speed * MathUtil.cos(heading) >> constants3[9];
                vy = speed * MathUtil.sin(heading) >> constants3[9];
                int stepX = (vx + dx) >> constants3[9];
                x += stepX;
                int stepY = (vy + dy) >> constants3[9];
                y += stepY;

                // pick frame and transform from the direction of travel
                dist = MathUtil.atan2Deg(stepX, -stepY);
                int idx = constants3[0];
                int found;
                // Linear search over 17 sectors. A boundary angle such as 15 matches the lower
                // sector first. Sector 16 (345 to 370) maps to 0, and an angle outside every range
                // also yields 0. Example: 100 falls in 75 to 105, which is sector 4, giving frame
                // 0 and value 6.
                while (true) {
                    if (idx >= bounds.length - constants3[2]) {
                        found = constants3[0];
                        break;
                    }
                    if (dist >= bounds[idx] && dist <= bounds[idx + constants3[2]]) {
                        found = idx >= constants3[20] ? constants3[0] : idx;
                        break;
                    }
                    idx++;
                }
                frameIndex = found;
                frame = frameTable[frameIndex];
                color = frameColors[frameIndex];
            }
        }

        // position delta toward target
        if (mode == constants3[0]) {
            // Player mode aims 10 above posY and counts lifetime a second time. When player.state
            // is 5 or 14, the spark also jumps halfway to the player.
            dx = player.posX - x;
            dy = (player.posY - constants3[9]) - y;
            lifetime += constants3[2];
            if (player.state == constants3[5] || player.state == constants3[12]) {
                x += (player.posX - x) / constants3[3];
                y += (player.posY - y) / constants3[3];
            }
            // On arrival or timeout, the spark delivers delay, slot, fixed and kind to the player
            // and leaves the entity list.
            if (MathUtil.abs(dx) < constants3[20] && MathUtil.abs(dy) < constants3[20] || lifetime > constants3[48]) {
                player.receiveSpark(delay, slot, fixed, kind);
                Entity.entities.removeElement(this);
                return;
            }
        } else if (mode == constants3[2]) {
            // Enemy mode uses row as x and column minus 10 as y. Its speed stays at 256 because
            // only the player block raises it.
            dx = homingTarget.row - x;
            dy = homingTarget.column - constants3[9] - y;
            lifetime += constants3[2];
            if (MathUtil.abs(dx) < constants3[20] && MathUtil.abs(dy) < constants3[20] || lifetime > constants3[48]) {
                // Arrival makes the enemy visible instead of delivering any data.
                homingTarget.visible = true;
                Entity.entities.removeElement(this);
                return;
            }
        } else {
            dy = constants3[0];
            dx = dy;
        }

        // Shared steering step using the mode's offset, with the same rule as above, so a player
        // spark can turn twice in one update.
        headTo = MathUtil.atan2Deg(dx, dy);
        if (Math.abs(headTo - heading) < constants3[41] || dx * dx + dy * dy > constants3[49]) {
            if (Math.abs(headTo - heading) < constants3[13]) {
                heading = headTo;
            } else if ((headTo - heading < 0 || headTo - heading >= constants3[44]) && headTo - heading >= constants3[50]) {
                heading = MathUtil.normalizeAngle(heading - constants3[13]);
            } else {
                heading = MathUtil.normalizeAngle(heading + constants3[13]);
            }
        }
        // In enemy mode this is the only movement.
        x += (vx + dx) >> constants3[9];
        y += (vy + dy) >> constants3[9];

        // Ticks every shared particle and drops it once its frame exceeds 3.
        for (int idx = constants3[0]; idx < particles.size(); idx++) {
            part = (Particle) particles.elementAt(idx);
            part.tick();
            if (part.frame > constants3[4]) {
                particles.removeElementAt(idx);
            }
        }
    }

    /**
     * Keeps vx and vy matched to the new heading at the current speed.
     */
    private void setHeading(int angle) {
        heading = angle;
        vx = speed * MathUtil.cos(angle) >> constants3[9];
        vy = speed * MathUtil.sin(angle) >> constants3[9];
    }

    /**
     * A non-fixed spark draws a body sized by level, then the whole shared trail. A fixed spark
     * draws only a sprite chosen by kind and animated by GameCanvas.animTick.
     */
    public final void render(Graphics2 g) {
        if (!fixed) {
            Particle part;
            int cycleFrame;

            // Above 100, the body draws a region sized 31 and 23, offset by frame*23. Lower levels
            // draw 14 or 8 square cells from offset 0 and ignore frame.
            if (level > constants3[45]) {
                g.drawRegion(World.sparkImage, constants3[0], frame * constants3[19], constants3[71],
                        constants3[19], color, x, y, constants3[0]);
            } else if (level > constants3[46] && level <= constants3[45]) {
                g.drawRegion(World.sparkImage, constants3[0], constants3[0], constants3[12],
                        constants3[12], color, x, y, constants3[0]);
            } else if (level > constants3[47] && level <= constants3[46]) {
                g.drawRegion(World.sparkImage, constants3[0], constants3[0], constants3[22],
                        constants3[22], color, x, y, constants3[0]);
            } else if (level > 0 && level <= constants3[47]) {
                g.drawRegion(World.sparkImage, constants3[0], constants3[0], constants3[22],
                        constants3[22], color, x, y, constants3[0]);
            }
            for (cycleFrame = constants3[0]; cycleFrame < particles.size(); cycleFrame++) {
                if ((part = (Particle) particles.elementAt(cycleFrame)) != null) {
                    part.render(g);
                }
            }
        } else {
            // Kind 114 uses a 7-tick cycle: ticks 0 to 3 draw sprite 1299 and ticks 4 to 6 draw
            // sprite 1307.
            int cycleFrame = GameCanvas.animTick % constants3[7];

            if (kind == constants3[53]) {
                if (cycleFrame < constants3[21]) {
                    SpriteSheet.drawSprite(g, constants3[54], x, y, constants3[0], constants3[4]);
                } else {
                    SpriteSheet.drawSprite(g, constants3[55], x, y, constants3[0], constants3[4]);
                }
            } else if (kind == constants3[56]) {
                // 20-tick cycle in 4-tick steps. Steps 0 and 2 share a sprite, and ticks 16 to 19
                // draw nothing.
                cycleFrame = GameCanvas.animTick % constants3[57];
                if (cycleFrame < constants3[21]) {
                    SpriteSheet.drawSprite(g, constants3[58], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[22]) {
                    SpriteSheet.drawSprite(g, constants3[59], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[23]) {
                    SpriteSheet.drawSprite(g, constants3[58], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[20]) {
                    SpriteSheet.drawSprite(g, constants3[60], x, y, constants3[0], constants3[4]);
                }
            } else if (kind == constants3[61]) {
                // 17-tick cycle through four sprites; tick 16 draws nothing.
                cycleFrame = GameCanvas.animTick % constants3[14];
                if (cycleFrame < constants3[21]) {
                    SpriteSheet.drawSprite(g, constants3[62], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[22]) {
                    SpriteSheet.drawSprite(g, constants3[63], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[23]) {
                    SpriteSheet.drawSprite(g, constants3[64], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[20]) {
                    SpriteSheet.drawSprite(g, constants3[65], x, y, constants3[0], constants3[4]);
                }
            } else if (kind == constants3[66]) {
                cycleFrame = GameCanvas.animTick % constants3[57];
                if (cycleFrame < constants3[21]) {
                    SpriteSheet.drawSprite(g, constants3[67], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[22]) {
                    SpriteSheet.drawSprite(g, constants3[59], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[23]) {
                    SpriteSheet.drawSprite(g, constants3[68], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[20]) {
                    SpriteSheet.drawSprite(g, constants3[60], x, y, constants3[0], constants3[4]);
                }
            } else if (kind == constants3[69] || kind == constants3[70]) {
                // Kinds 144 and 163 use the same sequence as kind 139.
                cycleFrame = GameCanvas.animTick % constants3[57];
                if (cycleFrame < constants3[21]) {
                    SpriteSheet.drawSprite(g, constants3[67], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[22]) {
                    SpriteSheet.drawSprite(g, constants3[59], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[23]) {
                    SpriteSheet.drawSprite(g, constants3[68], x, y, constants3[0], constants3[4]);
                } else if (cycleFrame < constants3[20]) {
                    SpriteSheet.drawSprite(g, constants3[60], x, y, constants3[0], constants3[4]);
                }
            }
        }
    }

    /**
     * Fills the constant table, then builds the three lookup tables from it. It must run before
     * any constructor, update or render, and again after either clears method.
     */
    public static void _cinitclone() {
        constants3 = new int[72];
        constants3[0] = 0;
        constants3[1] = 25;
        constants3[2] = 1;
        constants3[3] = 2;
        constants3[4] = 3;
        constants3[5] = 5;
        constants3[6] = 6;
        constants3[7] = 7;
        constants3[8] = 9;
        constants3[9] = 10;
        constants3[10] = 11;
        constants3[11] = 13;
        constants3[12] = 14;
        constants3[13] = 15;
        constants3[14] = 17;
        constants3[15] = 18;
        constants3[16] = 19;
        constants3[17] = 21;
        constants3[18] = 22;
        constants3[19] = 23;
        constants3[20] = 16;
        constants3[21] = 4;
        constants3[22] = 8;
        constants3[23] = 12;
        constants3[24] = 37;
        constants3[25] = 52;
        constants3[26] = 75;
        constants3[27] = 105;
        constants3[28] = 127;
        constants3[29] = 139 + 3;
        constants3[30] = 165;
        constants3[31] = 195;
        constants3[32] = 217;
        constants3[33] = 232;
        constants3[34] = 255;
        constants3[35] = 285;
        constants3[36] = 307;
        constants3[37] = 322;
        constants3[38] = 345;
        constants3[39] = 370;
        constants3[40] = 256;
        constants3[41] = 90;
        constants3[42] = 240;
        constants3[43] = 300;
        constants3[44] = 177 + 3;
        constants3[45] = 100;
        constants3[46] = 50;
        constants3[47] = 30;
        constants3[48] = 60;
        constants3[49] = 4096;
        constants3[50] = -180;
        constants3[51] = 8192;
        constants3[52] = 1024;
        constants3[53] = 114;
        constants3[54] = 1299;
        constants3[55] = 1307;
        constants3[56] = 115;
        constants3[57] = 20;
        constants3[58] = 1379;
        constants3[59] = 1380;
        constants3[60] = 1382;
        constants3[61] = 116;
        constants3[62] = 1399;
        constants3[63] = 1400;
        constants3[64] = 1401;
        constants3[65] = 1402;
        constants3[66] = 139;
        constants3[67] = 1459;
        constants3[68] = 1461;
        constants3[69] = 144;
        constants3[70] = 163;
        constants3[71] = 31;

        particles = new Vector();
        color = constants3[0];

        // Size 25; only indices 1 to 23 are set, and the rest stay 0.
        byte[] tableBytes = new byte[constants3[1]];
        tableBytes[constants3[2]] = (byte) constants3[2];
        tableBytes[constants3[3]] = (byte) constants3[3];
        tableBytes[constants3[4]] = (byte) constants3[2];
        tableBytes[constants3[5]] = (byte) constants3[2];
        tableBytes[constants3[6]] = (byte) constants3[3];
        tableBytes[constants3[7]] = (byte) constants3[2];
        tableBytes[constants3[8]] = (byte) constants3[2];
        tableBytes[constants3[9]] = (byte) constants3[3];
        tableBytes[constants3[10]] = (byte) constants3[2];
        tableBytes[constants3[11]] = (byte) constants3[2];
        tableBytes[constants3[12]] = (byte) constants3[3];
        tableBytes[constants3[13]] = (byte) constants3[2];
        tableBytes[constants3[14]] = (byte) constants3[2];
        tableBytes[constants3[15]] = (byte) constants3[3];
        tableBytes[constants3[16]] = (byte) constants3[2];
        tableBytes[constants3[17]] = (byte) constants3[2];
        tableBytes[constants3[18]] = (byte) constants3[3];
        tableBytes[constants3[19]] = (byte) constants3[2];
        frameTable = tableBytes;

        int[] colorTable = new int[constants3[20]];
        colorTable[constants3[4]] = constants3[7];
        colorTable[constants3[21]] = constants3[6];
        colorTable[constants3[5]] = constants3[6];
        colorTable[constants3[6]] = constants3[6];
        colorTable[constants3[7]] = constants3[3];
        colorTable[constants3[22]] = constants3[3];
        colorTable[constants3[8]] = constants3[4];
        colorTable[constants3[9]] = constants3[4];
        colorTable[constants3[10]] = constants3[21];
        colorTable[constants3[23]] = constants3[5];
        colorTable[constants3[11]] = constants3[5];
        colorTable[constants3[12]] = constants3[5];
        colorTable[constants3[13]] = constants3[2];
        frameColors = colorTable;

        // Index 0 stays 0, so the first sector starts at 0 degrees.
        int[] boundsTable = new int[constants3[15]];
        boundsTable[constants3[2]] = constants3[13];
        boundsTable[constants3[3]] = constants3[24];
        boundsTable[constants3[4]] = constants3[25];
        boundsTable[constants3[21]] = constants3[26];
        boundsTable[constants3[5]] = constants3[27];
        boundsTable[constants3[6]] = constants3[28];
        boundsTable[constants3[7]] = constants3[29];
        boundsTable[constants3[22]] = constants3[30];
        boundsTable[constants3[8]] = constants3[31];
        boundsTable[constants3[9]] = constants3[32];
        boundsTable[constants3[10]] = constants3[33];
        boundsTable[constants3[23]] = constants3[34];
        boundsTable[constants3[11]] = constants3[35];
        boundsTable[constants3[12]] = constants3[36];
        boundsTable[constants3[13]] = constants3[37];
        boundsTable[constants3[20]] = constants3[38];
        boundsTable[constants3[14]] = constants3[39];
        bounds = boundsTable;
    }

    public static void cinitclone() {
        NHQuyet.regClass(82);
        _cinitclone();
    }

    /**
     * Enemy-mode spark. Whichever side it starts on, it ends with heading 180 and speed 256, with
     * vx and vy computed from that heading.
     */
    private Spark(int x, int y, Enemy homingTarget) {
        counter = constants3[2];
        frame = constants3[0];
        mode = constants3[2];
        this.x = x;
        this.y = y;
        this.homingTarget = homingTarget;
        if (x > homingTarget.row) {
            setHeading(constants3[42]);
        } else {
            setHeading(constants3[43]);
        }
        speed = (short) constants3[40];
        heading = constants3[44];
        vx = speed * MathUtil.cos(heading) >> constants3[9];
        vy = speed * MathUtil.sin(heading) >> constants3[9];
    }

    /**
     * Player-mode spark. A fixed spark starts at heading 90 because counter is 1 at that point.
     * Other sparks start at 240 when right of the player, else at 300.
     */
    private Spark(int x, int y, boolean fixed, int kind, int delay, int slot, Player player) {
        counter = constants3[2];
        frame = constants3[0];
        mode = constants3[0];
        this.x = x;
        this.y = y;
        this.fixed = fixed;
        this.kind = kind;
        this.delay = delay;
        this.slot = slot;
        this.player = player;
        if (fixed) {
            setHeading(counter * constants3[41]);
            counter += constants3[2];
            if (counter > constants3[4]) {
                counter = constants3[2];
            }
        } else if (x > player.posX) {
            setHeading(constants3[42]);
        } else {
            setHeading(constants3[43]);
        }
    }

    /**
     * Leaves level unchanged, so the trail and body follow the last spawnFixed value.
     */
    public static void spawn(int x, int y, Enemy homingTarget) {
        Entity.entities.addElement(new Spark(x, y, homingTarget));
    }

    /**
     * Writes the shared level before adding, which affects every live spark.
     */
    public static void spawnFixed(int x, int y, boolean fixed, short level2, int kind, int delay, int slot, Player player) {
        level = level2;
        Entity.entities.addElement(new Spark(x, y, fixed, kind, delay, slot, player));
    }

    /**
     * After this, particles is null, so update and render need _cinitclone to run first.
     */
    public static void _clears() {
        bounds = null;
        particles = null;
        color = 0;
        frameTable = null;
        frameColors = null;
        constants3 = null;
        level = 0;
    }

    public static void clears() {
        bounds = null;
        particles = null;
        color = 0;
        frameTable = null;
        frameColors = null;
        constants3 = null;
        level = 0;
    }
}
