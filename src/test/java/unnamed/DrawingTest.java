/*
 * Checks that PanelRenderer.fillBox paints a 5-by-3 box at (4, 6) in PanelRenderer.fillColor, and
 * that Canvas2.scale multiplies both its position and its size. drawBox fills a 40-pixel image
 * with white, sets the static scale, draws, and sets scale back to 1; pixel reads single colours
 * back for the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingTest {
    private static final int WHITE = 0xFFFFFF;

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    private static Image drawBox(int scale) {
        Image image = Image.createImage(40, 40);
        Graphics g = image.getGraphics();
        g.setColor(WHITE);
        g.fillRect(0, 0, 40, 40);
        Canvas2.scale = scale;
        try {
            PanelRenderer.fillBox(4, 6, 5, 3, new Canvas2(g));
        } finally {
            // The scale is static and shared, so restoring it in finally keeps a failed draw from
            // leaving later drawing at scale 2.
            Canvas2.scale = 1;
        }
        return image;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so results compare with 24-bit colours such as WHITE.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void aBoxIsFilledInThePanelColourAndScaleTwoDoublesIt() {
        int fill = PanelRenderer.fillColor;
        Image one = drawBox(1);
        assertEquals(fill, pixel(one, 4, 6));
        assertEquals(fill, pixel(one, 8, 8));
        assertEquals(WHITE, pixel(one, 3, 6));
        assertEquals(WHITE, pixel(one, 9, 8));
        assertEquals(WHITE, pixel(one, 4, 9));

        // At scale 2 the box should span x 8 to 17 and y 12 to 17: (4, 6) times 2, and 5 by 3
        // times 2.
        Image two = drawBox(2);
        assertEquals(fill, pixel(two, 8, 12));
        assertEquals(fill, pixel(two, 17, 17));
        assertEquals(WHITE, pixel(two, 7, 12));
        assertEquals(WHITE, pixel(two, 18, 17));
        assertEquals(WHITE, pixel(two, 17, 18));
    }
}
