/*
 * Abstract contract for widgets: setters for position, size, width, index and offset, a reset, and
 * painting through an MIDP Graphics, with no state of its own.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    protected abstract void setPosition(int x, int y);

    protected abstract void reset();

    protected abstract void setIndex(int index);

    protected abstract void setSize(int width, int height);

    protected abstract void setWidth(int width);

    protected abstract void paint(Graphics g);

    protected abstract void setOffset(int dx, int dy);
}
