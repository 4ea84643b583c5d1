/*
 * Screen-wide particle animation drawn as a GameObject, in two kinds: type 1 uses largeStrip and
 * always ten particles, and type 3 uses strip and the caller's count. Any other type builds
 * particles that update2 and draw then ignore. Each particle is a Bounds whose left and top hold
 * world position times 10, so sub-pixel moves add up. update2 moves the particles each tick and
 * respawns or wraps those that leave the view, and draw divides by 10 and subtracts the camera.
 * Images load during static setup, and each strip is built once and shared by all instances.
 */
package app.game;

import app.main.MainCanvas;

import javax.microedition.lcdui.Image;

public final class ParticleEffect extends GameObject {
    private static int[] constants;
    private SyncVector particles;
    private static Image image;
    private static ImageStrip strip;
    private static Image img;
    private static ImageStrip largeStrip;
    public static void _cinitclone() {
        constants = new int[15];
        // evaluates to 0
        constants[0] = 0x17 & (0x17 ^ -1);
        constants[1] = 10;
        constants[2] = 16;
        constants[3] = 5;
        constants[4] = 20;
        constants[5] = 40;
        constants[6] = 3;
        constants[7] = 4;
        constants[8] = 2;
        constants[9] = -1;
        constants[10] = 1;
        constants[11] = -200;
        constants[12] = 200;
        constants[13] = 120;
        constants[14] = 30;
        img = MainCanvas.loadImage(TextDecoder.decode(""));
        image = MainCanvas.loadImage(TextDecoder.decode(""));
    }
    public static void cinitclone() {
        NHQuyet.regClass(33);
        _cinitclone();
    }
    private byte type;
    private int count;
    public ParticleEffect(byte type, int count) {
        this.type = (byte) constants[0];
        this.count = constants[0];
        this.particles = new SyncVector();
        this.type = type;
        this.count = count;
        switch (type) {
            case 1:
                // Type 1 overrides both the field and the local count, so the loop below always
                // makes ten particles.
                count = this.count = constants[1];
                if (largeStrip == null)
                    largeStrip = new ImageStrip(image, constants[2], constants[1]);
                break;
            case 3:
                if (strip == null)
                    strip = new ImageStrip(img, constants[3], constants[3]);
        }
        for (int i = constants[0]; i < count; ++i) {
            // Positions sit on a 5-pixel grid starting 20 pixels left of and above the camera,
            // multiplied by 10 for fixed point; x ranges over the screen width plus 40 pixels.
            Bounds particle = new Bounds((World.cameraX - constants[4] + MathUtil.randomInt((MainCanvas.screenWidth + constants[5]) / constants[3]) * constants[3]) * constants[1], (World.cameraY - constants[4] + MathUtil.randomInt(MainCanvas.screenHeight / constants[3]) * constants[3]) * constants[1]);
            // The count field acts as a depth that picks the strip frame and scales movement; it
            // is drawn from randomInt(3) for type 3 and randomInt(4) otherwise.
            if (type == constants[6])
                particle.count = MathUtil.randomInt(constants[6]);
            else
                particle.count = MathUtil.randomInt(constants[7]);
            // right is 16 plus a multiple of 4 and serves as the length of the type 1 animation
            // cycle, with frame starting at a random point in it; bottom is the sideways drift in
            // pixels per tick.
            particle.right = constants[2] + (MathUtil.randomInt(constants[6]) << constants[8]);
            particle.bottom = MathUtil.randomRange(constants[9], constants[10]);
            particle.frame = MathUtil.randomInt(particle.right);
            particles.addElement(particle);
        }
    }
    // Places the particle again at a random spot around the visible area.
    private void respawn(Bounds particle) {
        particle.left = (World.cameraX - constants[4] + MathUtil.randomInt((MainCanvas.screenWidth + constants[5]) / constants[3]) * constants[3]) * constants[1];
        // Unlike the constructor, this starts the particle half a screen above the camera's y
        // rather than 20 pixels above it; count is re-rolled, while right and frame are kept.
        particle.top = (World.cameraY - MainCanvas.halfScreenHeight + MathUtil.randomInt(MainCanvas.screenHeight / constants[3]) * constants[3]) * constants[1];
        if (type == constants[6])
            particle.count = MathUtil.randomInt(constants[6]);
        else
            particle.count = MathUtil.randomInt(constants[7]);
    }
    public final void update2() {
        switch (type) {
            case 1:
                for (int i = constants[0]; i < count; ++i) {
                    Bounds particle = ((Bounds) particles.elementAt(i));
                    // Type 1 falls one pixel a tick, drifts by bottom pixels and steps frame
                    // around its cycle.
                    particle.top += constants[1];
                    particle.left += particle.bottom * constants[1];
                    particle.frame += constants[10];
                    if (particle.frame >= particle.right)
                        particle.frame = constants[0];
                    // A particle respawns once it passes (3 - count) * 40 pixels above the bottom
                    // edge (count 1 on a 320-pixel screen goes at 240), or when it strays half a
                    // screen beyond either side.
                    if (particle.top / constants[1] > World.cameraY + MainCanvas.screenHeight - (constants[6] - particle.count) * constants[5] || particle.left / constants[1] < World.cameraX - MainCanvas.halfScreenWidth || particle.left / constants[1] > World.cameraX + MainCanvas.screenWidth + MainCanvas.halfScreenWidth)
                        respawn(particle);
                }
                break;
            case 3:
                for (int i = constants[0]; i < count; ++i) {
                    Bounds particle = ((Bounds) particles.elementAt(i));
                    // Type 3 falls (count + 1) / 2 pixels and moves right (count + 1) / 5 pixels a
                    // tick, so higher counts move faster; its bottom test uses 30 pixels per step
                    // instead of 40.
                    particle.top += (particle.count + constants[10]) * constants[3];
                    particle.left += (particle.count + constants[10]) << constants[10];
                    if (particle.top / constants[1] > World.cameraY + MainCanvas.screenHeight - (constants[6] - particle.count) * constants[14])
                        respawn(particle);
                    // horizontal parallax offset, depending on the particle's depth
                    int parallax = World.cameraX * (constants[8] - particle.count) * constants[4] / constants[13];
                    // The parallax is cameraX * (2 - count) / 6, so count 2 gives none and count 0
                    // at cameraX 600 gives 200. A particle more than 10 pixels past either edge
                    // after that shift jumps by the screen width plus 20 to the other side.
                    if (particle.left / constants[1] + parallax < World.cameraX - constants[1])
                        particle.left += (MainCanvas.screenWidth + constants[4]) * constants[1];
                    if (particle.left / constants[1] + parallax > World.cameraX + MainCanvas.screenWidth + constants[1])
                        particle.left -= (MainCanvas.screenWidth + constants[4]) * constants[1];
                }
        }
    }
    public final void draw(ScaledGraphics g) {
        // Undoing any translation makes the particle coordinates screen-relative; the clip reaches
        // from 200 pixels above the screen top down to its bottom.
        g.translate(-g.getX(), -g.getY());
        g.setClip(constants[0], constants[11], MainCanvas.screenWidth, constants[12] + MainCanvas.screenHeight);
        switch (type) {
            case 3:
                for (int i = constants[0]; i < count; ++i) {
                    Bounds particle;
                    // Type 3 skips particles whose count is 0 and shifts the rest by
                    // ListScroller's posY rather than the camera, creating that scroller if none
                    // exists.
                    if ((particle = (Bounds) particles.elementAt(i)).count > 0) {
                        if (ListScroller.instance == null)
                            ListScroller.instance = new ListScroller();
                        int offset = ListScroller.instance.posY * (constants[8] - particle.count) * constants[4] / constants[13];
                        strip.drawFrame(particle.count, particle.left / constants[1] - World.cameraX + offset, particle.top / constants[1] - World.cameraY, constants[8], constants[0], g);
                    }
                }
                break;
            case 1:
                for (int i = constants[0]; i < count; ++i) {
                    Bounds particle = (Bounds) particles.elementAt(i);
                    // Each cycle shows four animation frames: frame 13 with right 20 shows frame
                    // 13 / 5 = 2.
                    largeStrip.drawFrame(particle.frame / (particle.right / constants[7]), particle.left / constants[1] - World.cameraX, particle.top / constants[1] - World.cameraY, constants[0], constants[6], g);
                }
        }
    }
    public static void _clears() {
        // After this, a new instance throws NullPointerException until cinitclone runs, and the
        // strips are rebuilt from freshly loaded images on next use.
        constants = null;
        image = null;
        strip = null;
        img = null;
        largeStrip = null;
    }
    public static void clears() {
        constants = null;
        image = null;
        strip = null;
        img = null;
        largeStrip = null;
    }
    static {
        Static.regClass(70);
        cinitclone();
    }
}
