/*
 * Holds one image and two timestamps; createTime is set at construction, and accessTime starts at
 * zero.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Animation
{
	public Image image;
	public long accessTime;
	public long createTime;

	public Animation()
	{
		image = null;
		accessTime = 0;
		createTime = System.currentTimeMillis();
	}
}
