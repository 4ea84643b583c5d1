/*
 * Animates a field of particles in two modes: mode 1 makes 10 animated particles fall, each with
 * its own fixed sideways drift, and mode 3 moves particles whose speed and parallax shift depend
 * on a layer number kept in timer. The constructor creates the particles and builds the shared
 * sprite sheet for its mode on first use, update moves and recycles them each tick, and draw
 * paints them relative to GameState.cameraX and cameraY. Positions are stored in fixed point at
 * ten units per pixel, so reads divide by config[1] and writes multiply by it. Any mode other than
 * 1 or 3 creates particles but neither moves nor draws them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Game;

public final class ParticleField extends GameObject {
    private static SpriteSheet largeSprite;
    private static SpriteSheet smallSprite;
    private SyncVector items;
    /**
     * Shared tuning values; config[0] evaluates to 0 and config[1] is the fixed-point scale of 10.
     */
    private static int[] config;
    /**
     * Reads config, so the static initializer must have run first; the constructor overwrites this
     * value anyway.
     */
    private byte mode = (byte) ParticleField.config[0];
    private int count;
    private static Image smallSpriteImage;
    private static Image largeSpriteImage;

    /**
     * Puts the particle at a random point on a 5-pixel grid that runs from 20 pixels left of the
     * camera to 20 past the right edge, and down one screen height from cameraY - centerY, then
     * draws a new layer. For example, screenWidth 240 gives (240 + 40) / 5 = 56 columns.
     */
    private void respawn(final Coordinate e) {
        e.level = (GameState.cameraX - ParticleField.config[4] + GeoUtil.nextInt((Game.screenWidth + ParticleField.config[5]) / ParticleField.config[3]) * ParticleField.config[3]) * ParticleField.config[1];
        e.lastValue = (GameState.cameraY - Game.centerY + GeoUtil.nextInt(Game.screenHeight / ParticleField.config[3]) * ParticleField.config[3]) * ParticleField.config[1];
        if (this.mode == ParticleField.config[6]) {
            e.timer = GeoUtil.nextInt(ParticleField.config[6]);
        } else {
            e.timer = GeoUtil.nextInt(ParticleField.config[7]);
        }
    }

    public final void draw(final Canvas2 canvas) {
        // Removes any translation so the camera-relative coordinates below land in screen space;
        // the clip starts 200 pixels above the screen so particles just above the top edge still
        // show.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.setClip(ParticleField.config[0], ParticleField.config[11], Game.screenWidth, Game.screenHeight + ParticleField.config[12]);
        switch (this.mode) {
            case 1: {
                int i = ParticleField.config[0];
                while (i < this.count) {
                    final Coordinate e = (Coordinate) this.items.elementAt(i);
                    // The frame is score scaled to four steps: rowIndex 20 gives divisor 5, so
                    // scores 0 to 19 give frames 0 to 3.
                    smallSprite.drawFrame(e.score / (e.rowIndex / ParticleField.config[7]), e.level / ParticleField.config[1] - GameState.cameraX, e.lastValue / ParticleField.config[1] - GameState.cameraY,
                            ParticleField.config[0], ParticleField.config[6], canvas);
                    ++i;
                }
                break;
            }
            case 3: {
                int i = ParticleField.config[0];
                while (i < this.count) {
                    final Coordinate e = (Coordinate) this.items.elementAt(i);
                    // Layer 0 particles are not drawn here, though update still moves them.
                    if (e.timer > 0) {
                        // Created on first use so that posY can be read.
                        if (ScrollPhysics.current == null) {
                            ScrollPhysics.current = new ScrollPhysics();
                        }
                        // Parallax shift scaled by (2 - timer), which is zero for layer 2; for
                        // example, posY 60 on layer 1 gives 60 * 1 * 20 / 120 = 10 pixels, before
                        // cameraX is subtracted.
                        int background = (ScrollPhysics.current.posY * (ParticleField.config[8] - e.timer) * ParticleField.config[4]) / ParticleField.config[13] - GameState.cameraX;
                        largeSprite.drawFrame(e.timer, background + e.level / ParticleField.config[1], e.lastValue / ParticleField.config[1] - GameState.cameraY, ParticleField.config[8], ParticleField.config[0], canvas);
                    }
                    ++i;
                }
                break;
            }
        }
    }

    static {
        Static.regClass(70);
        cinitclone();
    }

    public static void _cinitclone() {
        ParticleField.config = new int[]{0x17 & (0x17 ^ -1), 10, 16, 5, 20, 40, 3, 4, 2, -1, 1, -200, 200, 120, 30};
        ParticleField.largeSpriteImage = Game.loadImage(Decoder.decode(""));
        ParticleField.smallSpriteImage = Game.loadImage(Decoder.decode(""));
    }

    public static void cinitclone() {
        NHQuyet.regClass(33);
        _cinitclone();
    }

    public ParticleField(final byte mode, int count) {
        this.count = ParticleField.config[0];
        this.items = new SyncVector();
        // The caller's count is used in mode 3; mode 1 replaces it with 10 below.
        this.mode = mode;
        this.count = count;
        switch (mode) {
            case 1: {
                // Also overwrites the local parameter, so the loop below creates exactly 10
                // particles.
                count = this.count = ParticleField.config[1];
                // The sprite sheets are static, built once and shared by all fields of the same
                // mode; clears drops them so the next constructor rebuilds them.
                if (ParticleField.smallSprite == null) {
                    ParticleField.smallSprite = new SpriteSheet(ParticleField.smallSpriteImage, ParticleField.config[2], ParticleField.config[1]);
                }
                break;
            }
            case 3: {
                if (ParticleField.largeSprite == null) {
                    ParticleField.largeSprite = new SpriteSheet(ParticleField.largeSpriteImage, ParticleField.config[3], ParticleField.config[3]);
                    break;
                }
                break;
            }
        }
        // Uses the same grid placement as respawn, except that the vertical start is cameraY - 20
        // instead of cameraY - centerY.
        for (int i = ParticleField.config[0]; i < count; ++i) {
            final Coordinate e = new Coordinate((GameState.cameraX - ParticleField.config[4] + GeoUtil.nextInt((Game.screenWidth + ParticleField.config[5]) / ParticleField.config[3]) * ParticleField.config[3]) * ParticleField.config[1], (GameState.cameraY - ParticleField.config[4] + GeoUtil.nextInt(Game.screenHeight / ParticleField.config[3]) * ParticleField.config[3]) * ParticleField.config[1]);
            if (mode == ParticleField.config[6]) {
                e.timer = GeoUtil.nextInt(ParticleField.config[6]);
            } else {
                e.timer = GeoUtil.nextInt(ParticleField.config[7]);
            }
            // rowIndex is the length of the animation cycle: 16 plus four times the value of
            // nextInt(3), so 1 gives 20.
            e.rowIndex = ParticleField.config[2] + (GeoUtil.nextInt(ParticleField.config[6]) << ParticleField.config[8]);
            // colIndex is the particle's fixed sideways step per tick.
            e.colIndex = GeoUtil.randomRange(ParticleField.config[9], ParticleField.config[10]);
            // A random starting phase, so the particles do not animate in step.
            e.score = GeoUtil.nextInt(e.rowIndex);
            this.items.addElement(e);
        }
    }

    public final void update() {
        switch (this.mode) {
            case 1: {
                int i = ParticleField.config[0];
                while (i < this.count) {
                    final Coordinate e = (Coordinate) this.items.elementAt(i);
                    final Coordinate coordinate = e;
                    // Falls one pixel per update and moves colIndex pixels sideways, both in fixed
                    // point.
                    coordinate.lastValue += ParticleField.config[1];
                    final Coordinate coordinate2 = e;
                    coordinate2.level += e.colIndex * ParticleField.config[1];
                    final Coordinate coordinate3 = e;
                    // score advances one step and wraps at rowIndex, which keeps draw's frame
                    // index below 4.
                    coordinate3.score += ParticleField.config[10];
                    if (e.score >= e.rowIndex) {
                        e.score = ParticleField.config[0];
                    }
                    // Recycles a particle that falls past screenHeight - (3 - timer) * 40 below
                    // cameraY (timer 0 stops 120 pixels short of the bottom, timer 3 at the
                    // bottom) or drifts more than half a screen past either side.
                    if (e.lastValue / ParticleField.config[1] > GameState.cameraY + Game.screenHeight - (ParticleField.config[6] - e.timer) * ParticleField.config[5] || e.level / ParticleField.config[1] < GameState.cameraX - Game.centerX || e.level / ParticleField.config[1] > GameState.cameraX + Game.screenWidth + Game.centerX) {
                        this.respawn(e);
                    }
                    ++i;
                }
                break;
            }
            case 3: {
                int i = ParticleField.config[0];
                while (i < this.count) {
                    final Coordinate e = (Coordinate) this.items.elementAt(i);
                    final Coordinate coordinate4 = e;
                    // Higher layers fall faster: (timer + 1) * 5 units, so layer 1 falls 10 units,
                    // one pixel, per tick.
                    coordinate4.lastValue += (e.timer + ParticleField.config[10]) * ParticleField.config[3];
                    final Coordinate coordinate5 = e;
                    // The shift applies after the addition, so the sideways step is (timer + 1) *
                    // 2 units; layer 2 moves 6 units.
                    coordinate5.level += e.timer + ParticleField.config[10] << ParticleField.config[10];
                    // The bottom limit sits (3 - timer) * 30 pixels above the bottom of the
                    // screen.
                    if (e.lastValue / ParticleField.config[1] > GameState.cameraY + Game.screenHeight - (ParticleField.config[6] - e.timer) * ParticleField.config[14]) {
                        this.respawn(e);
                    }
                    // Uses the same parallax factor as draw but driven by cameraX; it is zero for
                    // layer 2.
                    int background = (GameState.cameraX * (ParticleField.config[8] - e.timer) * ParticleField.config[4]) / ParticleField.config[13];
                    // Wraps horizontally by one screen width plus 20 pixels, so a particle leaving
                    // one side comes back on the other without a respawn.
                    if (e.level / ParticleField.config[1] + background < GameState.cameraX - ParticleField.config[1]) {
                        final Coordinate coordinate6 = e;
                        coordinate6.level += (Game.screenWidth + ParticleField.config[4]) * ParticleField.config[1];
                    }
                    if (e.level / ParticleField.config[1] + background > GameState.cameraX + Game.screenWidth + ParticleField.config[1]) {
                        final Coordinate coordinate7 = e;
                        coordinate7.level -= (Game.screenWidth + ParticleField.config[4]) * ParticleField.config[1];
                    }
                    ++i;
                }
                break;
            }
        }
    }

    public static void _clears() {
        ParticleField.config = null;
        ParticleField.smallSpriteImage = null;
        ParticleField.largeSprite = null;
        ParticleField.largeSpriteImage = null;
        ParticleField.smallSprite = null;
    }

    /**
     * Drops the shared sprites and config; cinitclone must run again before another field is
     * built, updated or drawn.
     */
    public static void clears() {
        ParticleField.config = null;
        ParticleField.smallSpriteImage = null;
        ParticleField.largeSpriteImage = null;
        ParticleField.smallSprite = null;
        ParticleField.largeSprite = null;
    }
}
