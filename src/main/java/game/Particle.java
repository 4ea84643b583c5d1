/*
 * Short-lived trail effect that Spark creates, advances through tick and draws through render.
 * Each instance holds a position, a type from 0 to 5, a timer and a public frame counter. tick
 * advances the frame on every call for type 0, and on every second call for types 1 to 5. render
 * draws one World image per type and offsets the source region by the frame. Every value comes
 * from the constants table, which the static block fills before any instance is built.
 */
package game;

public final class Particle {
    /**
     * Spark drops a particle once this exceeds 3. Spark's trail types step every second tick, so
     * each one lasts eight ticks.
     */
    public int frame = constants[0];   // public: read by Spark.update

    private int x;
    private int y;
    private int type;
    private int timer = constants[0];

    private static int[] constants; // numeric constants

    static {
        Static.regClass(72);
        cinitclone();
    }

    public Particle(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    /**
     * Types 1 to 5 step only on even timer values: timer 2 gives frame 1 and timer 8 gives frame
     * 4. Types above 5 never change.
     */
    public final void tick() {
        if (type == constants[1]) {
            timer += constants[1];
            if ((timer % constants[2]) == 0) {
                frame += constants[1];
            }
        } else if (type == 0) {
            frame += constants[1];
        } else if (type == constants[2] || type == constants[3]
                || type == constants[4] || type == constants[5]) {
            timer += constants[1];
            if ((timer % constants[2]) == 0) {
                frame += constants[1];
            }
        }
    }

    /**
     * frame times the cell size moves the source offset in cell-sized strides; frame << 3 equals
     * frame * 8 for the 8-unit cells. Types 2 to 5 draw 20 right of and 4 below the stored
     * position. Types outside 0 to 5 draw nothing.
     */
    public final void render(Graphics2 g) {
        if (type == 0) {
            g.drawRegion(World.dustImage, constants[0], frame * constants[3],
                    constants[3], constants[3], constants[0], x, y, constants[0]);
        } else if (type == constants[1]) {
            g.drawRegion(World.bulletImage, constants[0], frame * constants[6],
                    constants[6], constants[6], constants[0], x, y, constants[7]);
        } else if (type == constants[2]) {
            g.drawRegion(World.flameImage, constants[0], frame * constants[8],
                    constants[9], constants[8], constants[0], x + constants[6], y + constants[4],
                    constants[6]);
        } else if (type == constants[3]) {
            g.drawRegion(World.smokeImage, constants[0], frame << constants[3],
                    constants[10], constants[10], constants[0], x + constants[6], y + constants[4],
                    constants[6]);
        } else if (type == constants[4]) {
            g.drawRegion(World.spiralImage, constants[0], frame << constants[3],
                    constants[10], constants[10], constants[0], x + constants[6], y + constants[4],
                    constants[6]);
        } else if (type == constants[5]) {
            g.drawRegion(World.starImage, constants[0], frame * constants[9],
                    constants[9], constants[9], constants[0], x + constants[6], y + constants[4],
                    constants[6]);
        }
    }

    public static void _cinitclone() {
        constants = new int[11];
        // 15 & ~15 is 0, so index 0 holds zero and both counters start at zero.
        constants[0] = 15 & (15 ^ -1);
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 20;
        constants[7] = 33;
        constants[8] = 15;
        constants[9] = 14;
        constants[10] = 8;
    }

    public static void cinitclone() {
        NHQuyet.regClass(83);
        _cinitclone();
    }

    /**
     * After either clears method, _cinitclone must run again before a new Particle is built,
     * because the field initializers read constants.
     */
    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
