/*
 * Short-lived animated effects, built by static spawn helpers and appended to the shared
 * GameObject.activeObjects list, where update2 advances them and draw paints them until they
 * remove themselves. An effect either stays at a fixed point or follows a Player each frame. It
 * ends either after a number of full animation loops (life) or at a wall-clock deadline; a nonzero
 * expireTime selects the timed mode. Every small constant comes from the settings table, so
 * initData must run before any effect is constructed.
 */
package app.game;

import app.main.GameCanvas;

public final class Effect extends GameObject {

    private int          x;
    private Player target;
    private Animation3     animation;
    private int          y;
    private int frameStep;
    private int frame;
    private long         expireTime;
    private short       life;
    private static int[] settings;

    public Effect() {
        frameStep = settings[0];
        life = (short) settings[1];
        expireTime = 0L;
    }

    public static void spawnFollower(int animId, Player target, int savedData) {
        Effect fx = new Effect();
        fx.animation = World.animations[animId];
        fx.target = target;
        // The deadline is now plus savedData seconds; for example, savedData 3 expires 3000 ms
        // after spawning.
        fx.expireTime = System.currentTimeMillis() + (long) (savedData * settings[2]);
        GameObject.activeObjects.addElement(fx);
    }

    public static void spawn(int animId, int x, int y, int _life) {
        Effect fx = new Effect();
        fx.animation = World.animations[animId];
        fx.x = x;
        fx.y = y;
        fx.life = (short) _life;
        GameObject.activeObjects.addElement(fx);
    }

    public final void draw(ScaledGraphics g) {
        if (target != null) {
            x = target.posX;
            y = target.posY;
        }
        // The frame's horizontal offset is scaled by frameStep, which is 1 unless spawnWithStep
        // overrides it, so other step values move or flip the offset. The vertical offset is used
        // as stored.
        int rx = x + animation.frames[frame].offsetX * frameStep;
        int ry = y + animation.frames[frame].offsetY;

        if (GameCanvas.isInsideViewport(rx, ry)) {
            // The fourth argument is 0 when frameStep is the default 1 and 2 otherwise. Drawing is
            // skipped when the point falls outside the viewport, but the effect still ages.
            ImageCache.draw(g, animation.frames[frame].image, rx, ry,
                    ((frameStep == settings[0]) ? settings[1] : settings[3]), settings[4]);
        }
    }

    public static void spawnWithStep(int animId, int x, int y, int _life, byte _step) {
        Effect fx = new Effect();
        fx.animation = World.animations[animId];
        fx.x = x;
        fx.y = y;
        fx.life = (short) _life;
        fx.frameStep = _step;
        GameObject.activeObjects.addElement(fx);
    }

    public final void update2() {
        // Loop mode: each call advances one frame, and passing the last frame costs one life and
        // restarts at frame 0. With life 2 and four frames, the frame reaches 4 on the 4th call
        // (life becomes 1) and again on the 8th, where the effect is removed.
        if (expireTime == 0L) {
            frame += settings[0];
            if (frame >= animation.frames.length) {
                life -= settings[0];
                if (life <= 0) {
                    // An animation whose frameCount is 120 also clears GameCanvas.paused when its
                    // effect ends.
                    if (animation.frameCount == settings[5]) {
                        GameCanvas.paused = (settings[1] != 0);
                    }
                    GameObject.activeObjects.removeElement(this);
                } else {
                    frame = settings[1];
                }
            }
        } else {
            frame += settings[0];
            if (frame >= animation.frames.length) {
                frame = settings[1];
            }
            // Timed mode loops frames endlessly and ignores life, ending on the first update after
            // the deadline passes.
            if (System.currentTimeMillis() - expireTime > 0L) {
                if (animation.frameCount == settings[5]) {
                    GameCanvas.paused = (settings[1] != 0);
                }
                GameObject.activeObjects.removeElement(this);
            }
        }
        // Every 11th canvas frame, a followed player that is neither the local player nor still in
        // World.players also ends the effect.
        if (GameCanvas.frameCounter % settings[6] == 0) {
            if (target != null && target != Player.getLocal()
                    && !World.players.contains(target)) {
                GameObject.activeObjects.removeElement(this);
            }
        }
    }

    public static void spawnOnce(int animId, Player target, int _life) {
        Effect fx = new Effect();
        fx.animation = World.animations[animId];
        fx.target = target;
        fx.life = (short) _life;
        GameObject.activeObjects.addElement(fx);
    }

    public static void initData() {
        settings = new int[7];
        settings[0] = 1;
        settings[1] = 0;
        settings[2] = 1000;
        settings[3] = 2;
        settings[4] = 3;
        settings[5] = 120;
        settings[6] = 11;
    }

    public static void resetData() {
        settings = null;
    }

    public static void clearData() {
        settings = null;
    }

    public static void initClass() {
        NHQuyet.regClass(87);
        Effect.initData();
    }

    static {
        Static.regClass(86);
        Effect.initClass();
    }
}
