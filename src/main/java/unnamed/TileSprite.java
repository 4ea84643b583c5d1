/*
 * Draws one overlay image at a grid cell. The constructor turns cell coordinates into pixel
 * coordinates, using a static layout table set when the class loads. At draw time the image is
 * looked up by tileId in TileMap.overlays, and nothing is drawn while the game is paused or when
 * no image is found.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Game;

public final class TileSprite {
    public int tileId;
    private int pixelX;
    private int pixelY;

    private static int[] layout;

    static {
        Static.regClass(81);
        cinitclone();
    }

    public static void _cinitclone() {
        layout = new int[4];
        layout[0] = 24;
        layout[1] = 12;
        layout[2] = 3;
        layout[3] = 33;
    }

    public static void cinitclone() {
        NHQuyet.regClass(122);
        _cinitclone();
    }

    public TileSprite(int x, int y) {
        // Cells are 24 pixels wide. For x = 2, y = 1: pixelX = 2*24+12 = 60 and pixelY = 1*24+24+3
        // = 51.
        this.pixelX = x * layout[0] + layout[1];
        this.pixelY = y * layout[0] + layout[0] + layout[2];
    }

    private Object lookupImage() {
        // The overlay map is keyed by the tile id written as a decimal string, so tileId 7 is
        // looked up as "7".
        Object img = TileMap.overlays.get(String.valueOf(this.tileId));

        if (img != null) return img;
        return null;
    }


    public final void draw(Canvas2 g) {
        // The lookup is done once for the null check and again to draw, so both calls use tileId
        // as it is at draw time.
        if (!Game.paused && lookupImage() != null) {
            g.drawImage((Image) lookupImage(), this.pixelX, this.pixelY, layout[3]);
        }
    }

    public static void _clears() {
        layout = null;
    }

    public static void clears() {
        layout = null;
    }
}
