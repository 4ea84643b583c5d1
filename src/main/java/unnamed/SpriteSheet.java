/*
 * Draws fixed-size frames cut from one image, numbered along each row and then down. The
 * constructor works out how many frames fit across; drawFrame turns a number into a source
 * rectangle. Example: image 100 wide, frames 32 wide gives 3 columns, so frame 7 is column 1, row
 * 2.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private final Image image;
    private final int frameWidth;
    private final int frameHeight;
    private final int columns;

    static {
        Static.regClass(123);
        cinitclone();
    }

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        int perRow = Canvas2.imageWidth(image) / frameWidth;
        // An image narrower than one frame still gets one column, which keeps frame % columns from
        // dividing by zero.
        this.columns = perRow > 0 ? perRow : 1;
    }

    // frames run left to right, then down the image
    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Canvas2 g) {
        g.drawRegion(this.image, frame % this.columns * this.frameWidth, frame / this.columns * this.frameHeight,
                this.frameWidth, this.frameHeight, transform, x, y, anchor);
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
