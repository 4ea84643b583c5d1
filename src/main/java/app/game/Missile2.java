/*
 * Animates two kinds of projectile kept in World.missiles, chosen by ms: a burst of five wavering
 * points that rise until one leaves the top, or a single homing shot that first climbs and then
 * chases a Player. update advances one step and removes the object from World.missiles once it
 * finishes. render draws it with two ImageCache entries that alternate on a five-frame cycle.
 */
package app.game;

import app.main.GameCanvas;

public final class Missile2
{
    /**
     * Launch point; in homing mode py is the height the shot climbs to before chasing.
     */
    private int px;
    private int py;
    /**
     * In homing mode these hold the shot's current position.
     */
    private int targetX;
    private int targetY;
    private int[] cx;
    private int[] cy;
    /**
     * Horizontal direction of each burst point, +1 or -1.
     */
    private int[] cd;
    /**
     * Homing countdown, reset to 100 on every climbing step.
     */
    private int t;
    /**
     * Mode: 1 homing, 2 burst.
     */
    private int ms;
    /**
     * Homing phase: 1 climbing, 2 chasing.
     */
    private int st;
    private Player tg;

    // Registers the class with the runtime before first use.
    static {
        Static.regClass(90);
        cinitclone();
    }
    
    /**
     * Burst mode: five points spread randomly within 20 pixels of px, 10 pixels above py, with
     * directions alternating and starting rightward.
     */
    public Missile2(final int px, final int py) {
        this.st = 1;
        this.ms = 2;
        this.px = px;
        this.py = py;
        this.cx = new int[5];
        this.cy = new int[5];
        this.cd = new int[5];
        this.t = 300;
        for (int i = 0; i < this.cx.length; ++i) {
            this.cx[i] = MathUtil.randomRange(px - 20, px + 20);
            this.cy[i] = py - 10;
            this.cd[i] = ((i % 2 == 0) ? 1 : -1);
        }
    }
    
    /**
     * Homing mode: the shot starts at the given point, and the climb height py is set above it by
     * 20 plus a random offset.
     */
    public Missile2(final int targetX, final int targetY, final Player tg) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.px = targetX;
        this.py = targetY - (MathUtil.randomInt(40) + 20);
        this.st = 1;
        this.ms = 1;
        this.tg = tg;
    }
    
    public void update() {
        if (this.ms == 1) {
            if (this.tg == null) {
                World.missiles.removeElement(this);
                return;
            }
            if (this.st == 1) {
                // Rise until the launch height is reached, then start homing.
                if (this.targetY > this.py) {
                    this.targetY -= 2;
                    // Adds +1, 0 or -1 as frameCounter cycles mod 3, so the shot wobbles while
                    // climbing 2 pixels per update.
                    this.targetX += 1 - GameCanvas.frameCounter % 3;
                }
                else {
                    this.st = 2;
                }
                this.t = 100;
                return;
            }
            --this.t;
            // Closes a tenth of the gap per update only when both axes are at least 50 away,
            // otherwise a quarter. Gaps of 80 and 60 give steps of 8 and 6, while 80 and 40 give
            // 20 and 10.
            if (MathUtil.abs(this.tg.px - this.targetX) >= 50 && MathUtil.abs(this.tg.py - this.targetY) >= 50) {
                this.targetX += (this.tg.px - this.targetX) / 10;
                this.targetY += (this.tg.py - this.targetY) / 10;
            }
            else {
                this.targetX += (this.tg.px - this.targetX) / 4;
                this.targetY += (this.tg.py - this.targetY) / 4;
            }
            // Once t goes negative the shot snaps to the target's mid-height, and it is removed
            // when t passes -5, the sixth update after the countdown reached 0.
            if (this.t < 0) {
                this.targetX = this.tg.px;
                this.targetY = this.tg.py - this.tg.height / 2;
                if (this.t < -5) {
                    World.missiles.removeElement(this);
                    return;
                }
            }
            else if (MathUtil.abs(this.tg.px - this.targetX) < 10 && MathUtil.abs(this.tg.py - this.targetY) < 10) {
                World.missiles.removeElement(this);
                return;
            }
        }
        else if (this.ms == 2) {
            for (int i = 0; i < this.cx.length; ++i) {
                // Each point rises by frameCounter mod 5 pixels and bounces between px - 20 and px
                // + 20.
                this.cy[i] -= GameCanvas.frameCounter % 5;
                if (this.cd[i] == -1) {
                    --this.cx[i];
                }
                else {
                    ++this.cx[i];
                }
                if (this.cx[i] <= this.px - 20 || this.cx[i] >= this.px + 20) {
                    this.cd[i] = -this.cd[i];
                }
                // The whole burst is removed as soon as any point's y drops below 0.
                if (this.cy[i] < 0) {
                    World.missiles.removeElement(this);
                }
            }
        }
    }
    
    public void render(final Graphics2 graphics2D) {
        if (this.ms == 1) {
            // Uses entry 1433 when frameCounter mod 5 is 3 or 4 and 1434 otherwise; the homing
            // shot is drawn at targetX, targetY.
            if (GameCanvas.frameCounter % 5 > 2) {
                ImageCache.draw(graphics2D, 1433, this.targetX, this.targetY, 0, 3);
            }
            else {
                ImageCache.draw(graphics2D, 1434, this.targetX, this.targetY, 0, 3);
            }
        }
        else {
            for (int i = 0; i < this.cx.length; ++i) {
                if (GameCanvas.frameCounter % 5 > 2) {
                    ImageCache.draw(graphics2D, 1433, this.cx[i], this.cy[i], 0, 3);
                }
                else {
                    ImageCache.draw(graphics2D, 1434, this.cx[i], this.cy[i], 0, 3);
                }
            }
        }
    }

    /**
     * There is no static state to build or clear, so these bodies are empty and cinitclone only
     * makes the NHQuyet.regClass call.
     */
    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(124);
        _cinitclone();
    }

    public static void _clears() {
    }

    public static void clears() {
    }
}
