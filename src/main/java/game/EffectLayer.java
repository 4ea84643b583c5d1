/*
 * Animates a layer of moving particles over the world view in one of two modes. The constructor
 * fills items with Coordinates whose x and y are kept at ten times pixel precision; update5 moves
 * each one per tick and respawns or wraps it once it leaves the view, and render draws each
 * through a sprite sheet shared by every layer of the same mode. Mode 1 particles fall, drift
 * sideways and cycle an animation frame; mode 3 particles fall at a speed set by depth and are
 * drawn with a parallax offset. The static params and images must be loaded before any layer is
 * built.
 */
package game;

import game.main.GameCanvas;
import javax.microedition.lcdui.Image;

public final class EffectLayer extends Entity {
    private int count;
    /**
     * The constructor overwrites this value; params must already be filled when the initializer
     * runs.
     */
    private byte mode = (byte) params[0];
    private ObjectList items;

    static {
        Static.regClass(70);
        cinitclone();
    }

    /**
     * Respawns a particle on a 5-pixel grid near the camera, in tenths of a pixel; with screenW
     * 240, x = (cameraX - 20 + randomInt(56) * 5) * 10, a band that starts 20 pixels left of the
     * camera. Here y starts from cameraY - halfH, and mode 3 depths come from randomInt(3), the
     * others from randomInt(4).
     */
    private void resetItem(Coordinates item) {
        item.x = (World.cameraX - params[4] + MathUtil.randomInt((GameCanvas.screenW + params[5]) / params[3]) * params[3]) * params[1];
        item.y = (World.cameraY - GameCanvas.halfH + MathUtil.randomInt(GameCanvas.screenH / params[3]) * params[3]) * params[1];
        if (mode == params[6]) item.depth = MathUtil.randomInt(params[6]);
        else item.depth = MathUtil.randomInt(params[7]);
    }

    private static int[] params;
    private static Image altImage;
    private static Image baseImage;
    private static SpriteSheet2 smallRenderer;
    private static SpriteSheet2 largeRenderer;

    @Override
    public final void render(Graphics2 g) {
        // Shifts the origin by minus the current clip position, then clips to the screen width
        // from y = -200 down to the screen bottom.
        g.translate(-g.getClipX(), -g.getClipY());
        g.setClip(params[0], params[11], GameCanvas.screenW, params[12] + GameCanvas.screenH);

        switch (mode) {
            case 1:
                for (int i = params[0]; i < count; i++) {
                    Coordinates item = (Coordinates) items.elementAt(i);
                    // The frame is scale / (width / 4); width 16 runs scale 0..15 over frames
                    // 0..3, and width 24 uses divisor 6 for the same four frames, since update5
                    // wraps scale at width.
                    largeRenderer.drawFrame(item.scale / (item.width / params[7]),
                            item.x / params[1] - World.cameraX,
                            item.y / params[1] - World.cameraY, params[0], params[6], g);
                }
                break;
            case 3:
                for (int i = params[0]; i < count; i++) {
                    Coordinates item = (Coordinates) items.elementAt(i);
                    // Depth 0 particles are moved but never drawn.
                    if (item.depth > params[0]) {
                        if (ScrollController.instance == null)
                            ScrollController.instance = new ScrollController();
                        int scroll = ScrollController.instance.curY;
                        // The offset shrinks with depth: curY 60 at depth 1 gives 60 * 1 * 20 /
                        // 120 = 10 pixels, and depth 2 gives 0.
                        int parallaxOff = scroll * (params[8] - item.depth) * params[4] / params[13] - World.cameraX;
                        smallRenderer.drawFrame(item.depth, parallaxOff + item.x / params[1],
                                item.y / params[1] - World.cameraY, params[8], params[0], g);
                    }
                }
                break;
        }
    }

    public static void _cinitclone() {
        params = new int[15];
        params[0] = 0x17 & (0x17 ^ -1);
        params[1] = 10;
        params[2] = 16;
        params[3] = 5;
        params[4] = 20;
        params[5] = 40;
        params[6] = 3;
        params[7] = 4;
        params[8] = 2;
        params[9] = -1;
        params[10] = 1;
        params[11] = -200;
        params[12] = 200;
        params[13] = 120;
        params[14] = 30;
        altImage = GameCanvas.loadImage(StringCrypt.decrypt(""));
        baseImage = GameCanvas.loadImage(StringCrypt.decrypt(""));
    }

    public static void cinitclone() { NHQuyet.regClass(33); _cinitclone(); }

    public EffectLayer(byte mode, int count) {
        this.count = params[0];
        this.items = new ObjectList();
        this.mode = mode;
        this.count = count;
        switch (mode) {
            case 1:
                // Mode 1 ignores the count passed in and uses 10; the local is reset too, so the
                // loop below makes 10 items.
                count = this.count = params[1];
                // Sheets are built once and then shared by every later layer of that mode.
                if (largeRenderer == null)
                    largeRenderer = new SpriteSheet2(baseImage, params[2], params[1]);
                break;
            case 3:
                if (smallRenderer == null)
                    smallRenderer = new SpriteSheet2(altImage, params[3], params[3]);
                break;
        }

        for (int i = params[0]; i < count; i++) {
            // Initial y starts 20 pixels above the camera, whereas resetItem starts it half a
            // screen above.
            Coordinates item = new Coordinates(
                    (World.cameraX - params[4] + MathUtil.randomInt((GameCanvas.screenW + params[5]) / params[3]) * params[3]) * params[1],
                    (World.cameraY - params[4] + MathUtil.randomInt(GameCanvas.screenH / params[3]) * params[3]) * params[1]);

            if (mode == params[6]) item.depth = MathUtil.randomInt(params[6]);
            else item.depth = MathUtil.randomInt(params[7]);

            // width is 16 plus four times randomInt(3) and sets the length of the mode 1 frame
            // cycle.
            item.width = params[2] + (MathUtil.randomInt(params[6]) << params[8]);
            // height holds the sideways drift per tick in pixels, taken from randomRange(-1, 1).
            item.height = MathUtil.randomRange(params[9], params[10]);
            item.scale = MathUtil.randomInt(item.width);
            items.addElement(item);
        }
    }

    public final void update5() {
        switch (mode) {
            case 1:
                for (int i = params[0]; i < count; i++) {
                    Coordinates item = (Coordinates) items.elementAt(i);
                    // Falls 1 pixel (10 units) per tick and drifts height pixels sideways.
                    item.y += params[1];
                    item.x += item.height * params[1];

                    item.scale += params[10];
                    if (item.scale >= item.width) item.scale = params[0];

                    // Respawns once below the screen bottom minus (3 - depth) * 40 pixels, so
                    // depth 0 resets 120 pixels above the bottom, or once more than centerX beyond
                    // either side.
                    if (item.y / params[1] > World.cameraY + GameCanvas.screenH - (params[6] - item.depth) * params[5]
                            || item.x / params[1] < World.cameraX - GameCanvas.centerX
                            || item.x / params[1] > World.cameraX + GameCanvas.screenW + GameCanvas.centerX)
                        resetItem(item);
                }
                break;
            case 3:
                for (int i = params[0]; i < count; i++) {
                    Coordinates item = (Coordinates) items.elementAt(i);
                    // Fall speed is (depth + 1) * 5 units, so 0.5, 1 or 1.5 pixels per tick for
                    // depths 0 to 2.
                    item.y += (item.depth + params[10]) * params[3];
                    // A shift binds looser than +, so this adds (depth + 1) << 1, that is 2, 4 or
                    // 6 units.
                    item.x += item.depth + params[10] << params[10];

                    if (item.y / params[1] > World.cameraY + GameCanvas.screenH - (params[6] - item.depth) * params[14])
                        resetItem(item);
                    // Parallax here uses cameraX: cameraX 120 at depth 0 gives 120 * 2 * 20 / 120
                    // = 40.
                    int scroll = World.cameraX * (params[8] - item.depth) * params[4] / params[13];
                    // A particle more than 10 pixels past one side is moved screenW + 20 pixels to
                    // the other side rather than respawned.
                    if (item.x / params[1] + scroll < World.cameraX - params[1])
                        item.x += (GameCanvas.screenW + params[4]) * params[1];
                    if (item.x / params[1] + scroll > World.cameraX + GameCanvas.screenW + params[1])
                        item.x -= (GameCanvas.screenW + params[4]) * params[1];
                }
                break;
        }
    }

    /**
     * After this, building or drawing a layer needs cinitclone again to reload params and images.
     */
    public static void _clears() {
        params = null;
        baseImage = null;
        smallRenderer = null;
        altImage = null;
        largeRenderer = null;
    }

    public static void clears() {
        params = null;
        baseImage = null;
        smallRenderer = null;
        altImage = null;
        largeRenderer = null;
    }

}
