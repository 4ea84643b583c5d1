/*
 * Plain data holder pairing an Image with a long timestamp.
 */
package game;

import javax.microedition.lcdui.Image;

public final class TimedImage {
    public long timestamp;
    public Image image;
}
