/*
 * A single trail particle at a fixed point. advance ages it, once per call for smoke and once
 * every second call for the other kinds, and draw uses the age to step down rows of the image
 * chosen by kind. Missile drops a puff once its age passes 3.
 */
package app.game;

public final class Puff {

    /**
     * Read by Missile to decide removal.
     */
    public int age = 0;

    private static final int TYPE_SMOKE = 0;
    private static final int TYPE_FLASH = 1;
    private static final int TYPE_SPARKS = 2;
    private static final int TYPE_RING = 3;
    private static final int TYPE_DUST_RING = 4;
    private static final int TYPE_GLOW = 5;

    /**
     * Counts advance calls for the kinds that age every second call.
     */
    private int tick = 0;
    private int baseX;
    private int baseY;
    private int kind;

    static {
        Static.regClass(72);
        cinitclone();
    }

    public Puff(int x, int y, int t) {
        baseX = x;
        baseY = y;
        kind = t;
    }

    /**
     * A kind outside 0..5 never ages, so nothing removes it by age.
     */
    public void advance() {
        if (kind == TYPE_FLASH) {
            tick += 1;
            if ((tick % 2) == 0) {
                age += 1;
            }
        } else if (kind == TYPE_SMOKE) {
            age += 1;
        } else if (kind == TYPE_SPARKS || kind == TYPE_RING || kind == TYPE_DUST_RING || kind == TYPE_GLOW) {
            tick += 1;
            if ((tick % 2) == 0) {
                age += 1;
            }
        }
    }

    public void draw(ScaledGraphics g) {
        if (kind == TYPE_SMOKE) {
            // The row offset is age times the cell height; a ring at age 2, for example, reads
            // from y 16. Sparks, rings, dust and glow are drawn 20 right and 4 below the base
            // point.
            g.drawSprite(World.smokeImage, 0, age * 3, 3, 3, 0, baseX, baseY, 0);
        } else if (kind == TYPE_FLASH) {
            g.drawSprite(World.flashImage, 0, age * 20, 20, 20, 0, baseX, baseY, 33);
        } else if (kind == TYPE_SPARKS) {
            g.drawSprite(World.sparkImage, 0, age * 15, 14, 15, 0, baseX + 20, baseY + 4, 20);
        } else if (kind == TYPE_RING) {
            g.drawSprite(World.ringImage, 0, age << 3, 8, 8, 0, baseX + 20, baseY + 4, 20);
        } else if (kind == TYPE_DUST_RING) {
            g.drawSprite(World.dustImage, 0, age << 3, 8, 8, 0, baseX + 20, baseY + 4, 20);
        } else if (kind == TYPE_GLOW) {
            g.drawSprite(World.glowImage, 0, age * 14, 14, 14, 0, baseX + 20, baseY + 4, 20);
        }
    }

    public static void _cinitclone() {
        // no static state to set up
    }

    public static void cinitclone() {
        NHQuyet.regClass(83);
        _cinitclone();
    }

    public static void _clears() {
        // no static state to reset
    }

    public static void clears() {
        // no static state to reset
    }
}
