/*
 * Checks that GameCanvas passes paint, key and pointer calls to the ViewBase stored in its handler
 * field. View records each callback it receives, with its arguments, in one string that the test
 * then compares.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest {
    private static final class View extends ViewBase {
        final StringBuffer calls = new StringBuffer();
        Graphics painted;

        protected void onPress(int x, int y) {
            calls.append("onPress ").append(x).append(',').append(y).append(';');
        }

        /**
         * reset appends nothing, so it never shows up in the expected call string.
         */
        protected void reset() {
        }

        protected void setIndex(int index) {
            calls.append("setIndex ").append(index).append(';');
        }

        protected void onDrag(int x, int y) {
            calls.append("onDrag ").append(x).append(',').append(y).append(';');
        }

        protected void scrollBy(int delta) {
            calls.append("scrollBy ").append(delta).append(';');
        }

        protected void paint(Graphics g) {
            painted = g;
        }

        protected void onRelease(int x, int y) {
            calls.append("onRelease ").append(x).append(',').append(y).append(';');
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    @Test
    public void theCanvasHandsPaintKeysAndTouchesToItsView() {
        GameCanvas canvas = GameCanvas.getInstance();
        View view = new View();
        // handler is set on the shared singleton, so this view receives every later call made on
        // the canvas.
        canvas.handler = view;
        Graphics g = Image.createImage(8, 8).getGraphics();
        canvas.paint(g);
        canvas.keyPressed(-5);
        canvas.keyReleased(-5);
        canvas.pointerPressed(10, 20);
        canvas.pointerDragged(11, 21);
        canvas.pointerReleased(12, 22);
        // paint must hand over the very Graphics object it was given.
        assertSame(g, view.painted);
        // Each canvas call maps to one view method: keyPressed to setIndex, keyReleased to
        // scrollBy, pointerPressed to onDrag, pointerDragged to onRelease and pointerReleased to
        // onPress, all with their arguments unchanged.
        assertEquals("setIndex -5;scrollBy -5;onDrag 10,20;onRelease 11,21;onPress 12,22;", view.calls.toString());
    }
}
