/*
 * Draws one cached image at a pixel position derived from grid coordinates. The image is looked up
 * through the tile map's table by imageKey on each draw, and the layout constants come from a
 * static table.
 */
package game;

import app.main2.GameCanvas;
import javax.microedition.lcdui.Image;

public final class SpriteTile {

    private int x;
    private int y;
    public int imageKey;
    static {
        Static.regClass(81);
        cinitclone();
    }

    public SpriteTile(final int n, final int n2) {
        // x = n * 24 + 12 and y = n2 * 24 + 24 + 3; for cell (2, 1) that gives pixel (60, 51).
        this.x =
                n * layout[0] + layout[1];
        this.y = n2 * layout[0] + layout[0]
                + layout[2];
    }

    public final void draw(final Graphics2 graphics2) {
        // Drawing is skipped in text-only mode or when no image is stored under the key;
        // lookupImage runs again for the draw call.
        if (!GameCanvas.textOnly && this.lookupImage() != null) {
            graphics2.drawImage((Image) this.lookupImage(), this.x, this.y, layout[3]);
        }
    }

    public static void _cinitclone() {
        layout = new int[4];
        layout[0] = 24;
        layout[1] = 12;
        layout[2] = 3;
        layout[3] = 33;
    }

    private Object lookupImage() {
        // Keys are the decimal string of imageKey, and a missing key returns null.
        final Object value = TileMap.unusedTable
                .get(String.valueOf(this.imageKey));
        if (value != null) {
            return value;
        }
        return null;
    }

    public static void _clears() {
        layout = null;
    }

    public static void clears() {
        layout = null;
    }

    private static int[] layout;

    public static void cinitclone() {
        NHQuyet.regClass(122);
        _cinitclone();
    }
}
