/*
 * Animates a short-lived sprite effect in one of two modes, chosen by the constructor: a single
 * particle that rises and then homes in on a Player, or a group of five columns that drift upward
 * while swaying sideways. update advances the state each frame and removes the particle from
 * GameState.particles when it finishes, and draw picks one of two sprite frames from
 * main.Game.frameCounter. Both rely on the static params table filled by _cinitclone, which the
 * static initializer runs before any instance exists.
 */
package unnamed;

public final class Particle {

    private Player target;
private static int[] params;
/**
 * mode 1 is the homing particle and mode 2 the column group; sizeMode is the homing phase, 1 while
 * rising to baseY and 2 while chasing; timer counts the chase frames down.
 */
private int timer, baseY, sizeMode, mode;
    /**
     * Per-column x positions and sway directions (+1 or -1) for mode 2.
     */
    private int[] xs, dirs;
private int x, y, baseX, ys[];

    /**
     * Column group: five columns scattered between x - 20 and x + 20 by GeoUtil.randomRange, all
     * starting 10 above y, with even indices swaying right and odd ones left.
     */
    public Particle(int x, int y) {
        sizeMode = params[2];
        mode = params[3];

        this.baseX = x;
        this.baseY = y;

        xs = new int[params[4]];
        ys = new int[params[4]];
        dirs = new int[params[4]];

        timer = params[5];
        for (int i = params[6]; i < xs.length; i++) {
            xs[i] = GeoUtil.randomRange(x - params[1], x + params[1]);
            ys[i] = y - params[7];
            dirs[i] = (i % params[3] == params[6]) ? params[2] : params[8];
        }
    }

    /**
     * Homing particle: starts at x, y and rises to a baseY that is GeoUtil.nextInt(40) plus 20
     * above y before it chases target.
     */
    public Particle(int x, int y, Player target) {
        this.x = x;
        this.y = y;
        this.baseX = x;
        this.baseY = y - (GeoUtil.nextInt(params[0]) + params[1]);
        this.sizeMode = params[2];

        mode = params[2];
        this.target = target;
    }

    public final void update() {
        // A homing particle without a target removes itself at once.
        if (mode == params[2]) {
            if (target == null) {
                GameState.particles.removeElement(this);
                return;
            }
            if (sizeMode == params[2]) {
                // Rise to baseY first, then switch to homing on the target
                if (y > baseY) {
                    y -= params[3];
                    // frameCounter % 3 gives 0, 1 or 2, so x moves by +1, 0 or -1, a small wobble.
                    x += params[2] - main.Game.frameCounter % params[9];
                } else {
                    sizeMode = params[3];
                }
                // Held at 100 while rising, so the chase always starts with the full count.
                timer = params[10];
            } else {
                timer -= params[2];

                // When it is under 50 from the target on either axis, it closes a quarter of the
                // gap per frame, otherwise a tenth; e.g. gaps of 80 and 200 give moves of 8 and
                // 20.
                if (GeoUtil.abs(target.posX - x) < params[11] || GeoUtil.abs(target.posY - y) < params[11]) {
                    x += (target.posX - x) / params[12];
                    y += (target.posY - y) / params[12];
                } else {
                    x += (target.posX - x) / params[7];
                    y += (target.posY - y) / params[7];
                }

                // After 101 chase frames timer is -1; from then on the particle sticks to the
                // target's mid-height until timer reaches -6, when it is removed.
                if (timer < params[6]) {

                    x = target.posX;
                    y = target.posY - target.height / params[3];
                    if (timer < params[13]) {
                        GameState.particles.removeElement(this);
                    }

                } else if (GeoUtil.abs(target.posX - x) < params[7] && GeoUtil.abs(target.posY - y) < params[7]) {
                    GameState.particles.removeElement(this);
                }
            }
        } else if (mode == params[3]) {
            for (int i = params[6]; i < xs.length; i++) {
                // Each column rises 0 to 4 pixels per frame, depending on frameCounter % 5.
                ys[i] -= main.Game.frameCounter % params[4];

                if (dirs[i] == params[8]) {
                    xs[i] -= params[2];
                } else {
                    xs[i] += params[2];
                }

                // Sway reverses on reaching 20 pixels either side of baseX.
                if (xs[i] <= baseX - params[1] || xs[i] >= baseX + params[1]) {
                    dirs[i] = -dirs[i];
                }
                // The whole group is removed as soon as any column passes above y 0.
                if (ys[i] < params[6]) {
                    GameState.particles.removeElement(this);
                }
            }
        }
    }

public static void _cinitclone() {
        params = new int[16];
        params[0] = 40;
        params[1] = 20;
        params[2] = 1;
        params[3] = 2;
        params[4] = 5;
        params[5] = 300;
        params[6] = 0;
        params[7] = 10;
        params[8] = -1;
        params[9] = 3;
        params[10] = 100;
        params[11] = 50;
        params[12] = 4;
        params[13] = -5;
        params[14] = 1433;
        params[15] = 1434;
    }

    public final void draw(Canvas2 g) {
        if (mode == params[2]) {
            // When frameCounter % 5 is above 2 (two frames in five), params[14] is drawn;
            // otherwise params[15].
            if (main.Game.frameCounter % params[4] > params[3]) {
                SpriteCache.drawFrame(g, params[14], x, y, params[6], params[9]);
            } else {
                SpriteCache.drawFrame(g, params[15], x, y, params[6], params[9]);
            }
        } else {
            for (int i = params[6]; i < xs.length; i++) {
                if (main.Game.frameCounter % params[4] > params[3]) {
                    SpriteCache.drawFrame(g, params[14], xs[i], ys[i], params[6], params[9]);
                } else {
                    SpriteCache.drawFrame(g, params[15], xs[i], ys[i], params[6], params[9]);
                }
            }
        }
    }

    /**
     * Drops params, so constructing, updating or drawing a Particle throws NullPointerException
     * until _cinitclone runs again.
     */
    public static void _clears() {
        params = null;
    }

    static {
        Static.regClass(90);
        cinitclone();
    }
    public static void cinitclone() {
        NHQuyet.regClass(124);
        _cinitclone();
    }

    /**
     * Same effect as _clears.
     */
    public static void clears() {
        params = null;
    }
}
