/*
 * Abstract view contract: press, drag and release handlers with coordinates, scrolling by a delta,
 * index selection, reset and painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ViewBase
{
	protected abstract void onPress(int x, int y);
	
	protected abstract void reset();
	
	protected abstract void setIndex(int index);
	
	protected abstract void onDrag(int x, int y);
	
	protected abstract void scrollBy(int delta);
	
	protected abstract void paint(Graphics g);
	
	protected abstract void onRelease(int x, int y);
}
