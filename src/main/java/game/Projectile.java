package game;

import app.main2.GameCanvas;

/**
 * Projectile effect with two modes: a homing shot that rises and then
 * follows its target, and a burst of particles that wiggle sideways while
 * drifting upward.
 */
public final class Projectile {
    private static int[] constants;
    private int x, y; // screen position
    private int lifeTime;
    private boolean falling;
    private Player target;
    // burst mode
    private int[] bx, by, dir;
    private int originX, originY, mode;

    /**
     * Creates a homing projectile that rises from its origin and then
     * follows the target.
     *
     * @param originx x position of the firing entity
     * @param y       y position of the firing entity
     * @param target  entity to follow
     */
    public Projectile(int originx, int y, Player target) {
        this.x = originx;
        this.y = y;
        this.originX = originx;
        originY = y - (TrigTables.randomInt(constants[0]) + constants[1]);
        falling = false;
        mode = 1;
        this.target = target;
    }

    /**
     * Creates a burst of particles that drift upward from the given point.
     *
     * @param originx x position of the burst
     * @param y       y position of the burst
     */
    public Projectile(int originx, int y) {
        falling = false;
        this.originX = originx;
        this.originY = y;
        bx = new int[constants[4]];
        by = new int[constants[4]];
        dir = new int[constants[4]];
        lifeTime = constants[5];
        for (int i = constants[6]; i < bx.length; i++) {
            bx[i] = TrigTables.randomRange(originx - constants[1], originx + constants[1]);
            by[i] = y - constants[7];
            dir[i] = (i % constants[3] == 0) ? constants[2] : -constants[2];
        }
        this.mode = constants[3];
    }

    /**
     * Advances the projectile and removes it from the world when it is done.
     */
    public final void update() {
        if (mode == 1) {
            if (target == null) {
                World.projectiles.removeElement(this);
                return;
            }
            if (!falling) {
                if (y > originY) {
                    y -= constants[3];
                    x += constants[2] - GameCanvas.animTick % constants[9];
                } else {
                    falling = true;
                }
                lifeTime = constants[10];
                return;
            }
            lifeTime--;
            if (TrigTables.abs(target.x - x) < constants[11] || TrigTables.abs(target.y - y) < constants[11]) {
                x += (target.x - x) / constants[12];
                y += (target.y - y) / constants[12];
            } else {
                x += (target.x - x) / constants[7];
                y += (target.y - y) / constants[7];
            }
            if (lifeTime < 0) {
                x = target.x;
                y = target.y - target.height / constants[3];
                if (lifeTime < constants[13]) {
                    World.projectiles.removeElement(this);
                    return;
                }
            } else {
                if (TrigTables.abs(target.x - x) < constants[7] && TrigTables.abs(target.y - y) < constants[7]) {
                    World.projectiles.removeElement(this);
                    return;
                }
            }
        } else if (mode == constants[3]) {
            for (int i = constants[6]; i < bx.length; i++) {
                by[i] -= GameCanvas.animTick % constants[4];
                if (dir[i] == constants[8]) {
                    this.bx[i] -= constants[2];
                } else {
                    this.bx[i] += constants[2];
                }
                // reverse the sideways direction at the edges of the burst area
                if (bx[i] <= originX - constants[1] || bx[i] >= originX + constants[1]) {
                    dir[i] = -dir[i];
                }
                if (by[i] < 0) {
                    World.projectiles.removeElement(this);
                }
            }
        }
    }

    /**
     * Draw the projectile.
     *
     * @param g graphics
     */
    public final void draw(Graphics2 g) {
        if (this.mode == 1) {
            if (GameCanvas.animTick % constants[4] > constants[3]) {
                SpriteSheet.drawSprite(g, constants[14], x, y, constants[6], constants[9]);
            } else {
                SpriteSheet.drawSprite(g, constants[15], this.x, this.y, constants[6], constants[9]);
            }
        } else
            for (int i = constants[6]; i < bx.length; i++) {
                if (GameCanvas.animTick % constants[4] > constants[3]) {
                    SpriteSheet.drawSprite(g, constants[14], bx[i], by[i], constants[6], constants[9]);
                } else {
                    SpriteSheet.drawSprite(g, constants[15], bx[i], by[i], constants[6], constants[9]);
                }
            }
    }

    public static void initConstants() {
        constants = new int[16];
        constants[0] = 40;
        constants[1] = 20;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 5;
        constants[5] = 300;
        constants[6] = 0;
        constants[7] = 10;
        constants[8] = -1;
        constants[9] = 3;
        constants[10] = 100;
        constants[11] = 50;
        constants[12] = 4;
        constants[13] = -5;
        constants[14] = 1433;
        constants[15] = 1434;
    }

    public static void clearConstants() {
        {
            constants = null;
        }
    }

    public static void releaseConstants() {
        constants = null;
    }

    static {
        Static.regClass(90);
        initClass();
    }

    public static void initClass() {
        {
            NHQuyet.regClass(124);
            initConstants();
        }
    }
}
