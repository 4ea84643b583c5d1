/*
 * Wraps a Graphics so callers draw in logical units. Every coordinate, size and arc passed in is
 * multiplied by the static scale, and image sizes and translation offsets read back are divided by
 * it. Scale starts at 1 in _cinitclone, so output is unchanged until it is set, and it must stay
 * nonzero because the readers divide by it. Anchors and region transforms pass through unscaled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Canvas2 {

    public static int scale;
    public static String imagePath;

    /**
     * Null after the no-argument constructor; it must be assigned before any drawing method, since
     * each one dereferences it.
     */
    public Graphics graphics;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public Canvas2() {
    }

    public Canvas2(Graphics graphics) {
        this.graphics = graphics;
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        scale = 1;
        imagePath = Decoder.decode("");
    }

    public static void clears() {
        imagePath = null;
    }

    /**
     * Integer division truncates: at scale 2 an image 101 pixels wide reports 50.
     */
    public static int imageWidth(Image img) {
        return img.getWidth() / scale;
    }

    public static int imageHeight(Image img) {
        return img.getHeight() / scale;
    }

    public final void setColor(int rgb) {
        this.graphics.setColor(rgb);
    }

    public final void translate(int x, int y) {
        this.graphics.translate(x * scale, y * scale);
    }

    /**
     * Graphics offsets accumulate in device pixels, so dividing undoes translate: translate(10, 0)
     * at scale 2 moves 20 pixels and this then reads 10.
     */
    public final int getTranslateX() {
        return this.graphics.getTranslateX() / scale;
    }

    public final int getTranslateY() {
        return this.graphics.getTranslateY() / scale;
    }

    public final void setClip(int x, int y, int w, int h) {
        this.graphics.setClip(x * scale, y * scale, w * scale, h * scale);
    }

    public final void clipRect(int x, int y, int w, int h) {
        this.graphics.clipRect(x * scale, y * scale, w * scale, h * scale);
    }

    public final void fillRect(int x, int y, int w, int h) {
        this.graphics.fillRect(x * scale, y * scale, w * scale, h * scale);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        this.graphics.drawLine(x1 * scale, y1 * scale, x2 * scale, y2 * scale);
    }

    public final void drawRect(int x, int y, int w, int h) {
        this.graphics.drawRect(x * scale, y * scale, w * scale, h * scale);
    }

    /**
     * Only the position is scaled; the image keeps its own pixel size.
     */
    public final void drawImage(Image img, int x, int y, int anchor) {
        this.graphics.drawImage(img, x * scale, y * scale, anchor);
    }

    public final void drawRegion(Image img, int srcX, int srcY, int w, int h, int transform, int x, int y, int anchor) {
        this.graphics.drawRegion(img, srcX * scale, srcY * scale, w * scale, h * scale, transform, x * scale, y * scale, anchor);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        this.graphics.drawRoundRect(x * scale, y * scale, w * scale, h * scale, arcW * scale, arcH * scale);
    }

    public final void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        this.graphics.fillRoundRect(x * scale, y * scale, w * scale, h * scale, arcW * scale, arcH * scale);
    }
}
