/*
 * Plays a sprite-bank animation as an entity, either at a fixed point or following a player, and
 * removes itself from Entity.entities when it is done. Each spawn method picks the bank from
 * World.spriteBanks and appends the new effect to that shared list. update5 advances one frame per
 * call and ends the effect at a wall-clock deadline when expireTime is set, or after a loop count
 * otherwise; render draws the current frame.
 */
package game;

import app.main2.GameCanvas;

public final class Effect extends Entity {
    private int x;
    private Player target;
    private SpriteBank animation;
    private int y;
    /**
     * Starts at 1 and scales each frame's horizontal offset in render.
     */
    private int frameStep = Effect.config[0];
    /**
     * Zero means the effect is loop-counted; any other value is its System.currentTimeMillis()
     * deadline.
     */
    private long expireTime;
    /**
     * Starts at 0, so an effect not given loops ends at the end of its first pass.
     */
    private short remainingLoops = (short) Effect.config[1];
    private int frameIndex;
    private static int[] config;

    static {
        Static.regClass(86);
        initClass();
    }

    public Effect() {
        this.expireTime = 0L;
    }

    public static void spawnAttached(int index, Player target, int delay) {
        Effect effect;
        (effect = new Effect()).animation = World.spriteBanks[index];
        effect.target = target;
        // config[2] is 1000, so a delay of 3 sets the deadline 3000 ms ahead.
        effect.expireTime = System.currentTimeMillis() + delay * config[2];
        Entity.entities.addElement(effect);
    }

    public static void spawnAt(int index, int x, int y, int loops) {
        Effect effect;
        (effect = new Effect()).animation = World.spriteBanks[index];
        effect.x = x;
        effect.y = y;
        effect.remainingLoops = (short) loops;
        Entity.entities.addElement(effect);
    }

    public final void render(Graphics2 graphics) {
        if (this.target != null) {
            this.x = this.target.posX;
            this.y = this.target.posY;
        }
        int drawX = this.x + this.animation.sprites[this.frameIndex].offsetX * this.frameStep;
        int drawY = this.y + this.animation.sprites[this.frameIndex].offsetY;
        if (GameCanvas.isInsideView(drawX, drawY)) {
            // Passes mode 0 when frameStep is 1 and 2 otherwise; frames outside the view are
            // skipped.
            SpriteSheet.drawSprite(graphics, this.animation.sprites[this.frameIndex].index, drawX, drawY,
                    this.frameStep == config[0] ? config[1] : config[3], config[4]);
        }
    }

    public static void spawnWithStep(int index, int x, int y, int loops, byte step) {
        Effect effect;
        (effect = new Effect()).animation = World.spriteBanks[index];
        effect.x = x;
        effect.y = y;
        effect.remainingLoops = (short) loops;
        effect.frameStep = step;
        Entity.entities.addElement(effect);
    }

    public static void initClass() {
        NHQuyet.regClass(87);
        initValues();
    }

    public static void initValues() {
        (config = new int[7])[0] = 1;
        config[1] = 0x53 & (0x53 ^ -1);
        config[2] = 1000;
        config[3] = 2;
        config[4] = 3;
        config[5] = 120;
        config[6] = 11;
    }

    public static void spawnTracking(int index, Player target, int loops) {
        Effect effect;
        (effect = new Effect()).animation = World.spriteBanks[index];
        effect.target = target;
        effect.remainingLoops = (short) loops;
        Entity.entities.addElement(effect);
    }

    public final void update5() {
        if (this.expireTime != 0L) {
            this.frameIndex += config[0];
            if (this.frameIndex >= this.animation.sprites.length) {
                this.frameIndex = config[1];
            }
            if (System.currentTimeMillis() - this.expireTime > 0L) {
                // A bank whose count is 120 clears GameCanvas.paused when it ends, since config[1]
                // is 0.
                if (this.animation.count == config[5]) {
                    GameCanvas.paused = config[1] != 0;
                }
                Entity.entities.removeElement(this);
            }
        } else {
            this.frameIndex += config[0];
            if (this.frameIndex >= this.animation.sprites.length) {
                // With loops 2, the first wrap leaves 1 and restarts at frame 0; the second leaves
                // 0 and removes the effect.
                this.remainingLoops -= config[0];
                if (this.remainingLoops <= 0) {
                    if (this.animation.count == config[5]) {
                        GameCanvas.paused = config[1] != 0;
                    }
                    Entity.entities.removeElement(this);
                } else {
                    this.frameIndex = config[1];
                }
            }
        }
        // Periodically drop effects whose target player has left the world
        if (GameCanvas.animTick % config[6] == 0 && this.target != null && this.target != Player.getLocalPlayer() && !World.players.contains(this.target)) {
            Entity.entities.removeElement(this);
        }
    }

    public static void resetValues() {
        // initValues must run again before any Effect is built or updated, since the field
        // initializers, render and update5 all read config.
        config = null;
    }

    public static void resetStatics() {
        config = null;
    }
}
