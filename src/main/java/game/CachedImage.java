/*
 * Holds a loaded image with its creation time and an access time that starts at zero.
 */
package game;

import javax.microedition.lcdui.Image;

public final class CachedImage {
    public long accessTime = 0;
    public Image image = null;
    public long loadTime;


    public CachedImage() {
        accessTime = 0;
        this.loadTime = System.currentTimeMillis();
    }
}
