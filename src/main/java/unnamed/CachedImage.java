/*
 * Pairs an Image with a long timestamp as two public fields.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class CachedImage {
    public long timestamp;
    public Image image;
}
