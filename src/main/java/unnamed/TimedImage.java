/*
 * Holds an Image with a last-use time and its creation time in milliseconds.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TimedImage
{

	public Image image;
	public long lastUsed;
	public long timestamp;

	public TimedImage()
	{
		image = null;
		lastUsed = 0L;
		timestamp = System.currentTimeMillis();
	}
}
