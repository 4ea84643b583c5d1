/*
 * Abstract base for a screen that receives pointer press, drag and release, key press and release,
 * hide and paint callbacks. Subclasses supply every handler, and the base keeps no state.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class  BaseView {
    protected abstract void pointerPressed(int _x, int _y);

    protected abstract void hide();

    protected abstract void keyPressed(int keyCode);

    protected abstract void pointerReleased(int _x, int _y);

    protected abstract void keyReleased(int keyCode);

    protected abstract void paint(Graphics canvas);

    protected abstract void pointerDragged(int _x, int _y);
}
