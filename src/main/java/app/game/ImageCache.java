/*
 * Keeps two caches keyed by the decimal string of a short id, one for frame images and one for
 * text entries. loadImage tries the record store, then a bundled resource, then a request to the
 * server. It limits the last two to one attempt per 10 seconds per id, using the entry's
 * timestamp. storeImage records a server reply into the same cache, and an empty reply only
 * refreshes the timestamp, which delays the next retry. loadText returns a placeholder entry and
 * sends its server request only the first time an id is seen.
 */
package app.game;

import javax.microedition.lcdui.Image;

import app.main.GameMain;

public final class ImageCache {
    /**
     * Maps an id string to a FrameImage. An entry may exist with a null image while a fetch is
     * pending or has failed.
     */
    public static StringTable imageCache;
    /**
     * Maps an id string to CachedData; the presence of an entry alone stops further requests for
     * that id.
     */
    public static StringTable textCache;
    private static int[] constants;

    static {
        Static.regClass(54);
        cinitclone();
    }
    
    /**
     * Returns the cached entry as soon as it has an image; otherwise it tries again. The record
     * store is read on each such call, while the resource and server steps wait until more than 10
     * seconds have passed since the timestamp. Example: a miss stamped at 100 s skips those steps
     * at 105 s and tries them again at 111 s. Any exception makes the method return null instead
     * of the entry.
     */
    public static FrameImage loadImage(final short n) {
        try {
            FrameImage frameImage;
            if ((frameImage  = (FrameImage)ImageCache.imageCache.get(String.valueOf(n))) == null || (frameImage != null && frameImage.image == null)) {
                if (frameImage == null) {
                    frameImage = new FrameImage();
                    // The empty entry is cached before loading, so later calls and storeImage find
                    // the same object.
                    ImageCache.imageCache.put(String.valueOf(n), frameImage);
                }
                frameImage.image = GameData.decodeImage(Audio.readBytes(StringCrypt.decrypt("").concat(String.valueOf(n))));
                if (frameImage.image == null && System.currentTimeMillis() / 1000L - frameImage.timestamp > 10L) {
                    // Stamped before the attempt, so a failure waits out the 10 seconds.
                    frameImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    // Negative ids skip the bundled resource lookup and go straight to the server
                    // step.
                    if (n >= 0) {
                        frameImage.image = GameMain.loadImage(new StringBuffer(StringCrypt.decrypt("")).append(n).append(StringCrypt.decrypt("")).toString());
                    }
                    if (frameImage.image == null && NetworkClient.getInstance().connected) {
                        // ask the server for the image
                        final Commands commands = Commands.getInstance();
                        Packet packet = null;
                        try {
                            (packet = new Packet((byte) ImageCache.constants[0])).out.writeByte(ImageCache.constants[2]);
                            packet.out.writeShort(n);
                            commands.connection.sendPacket(packet);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        finally {
                            packet.close();
                        }
                        frameImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
                    }
                }
            }
            return frameImage;
        }
        catch (Exception ex) {
            return null;
        }
    }

    public static void _cinitclone() {
        ImageCache.constants = new int[4];
        ImageCache.constants[0] = 125;
        ImageCache.constants[1] = 2;
        ImageCache.constants[2] = 1;
        ImageCache.constants[3] = 0;
        ImageCache.imageCache = new StringTable();
        ImageCache.textCache = new StringTable();
    }

    public static void cinitclone() {
        NHQuyet.regClass(108);
        _cinitclone();
    }
    
    public static CachedData loadText(final short n) {
        CachedData cachedData;
        // A request goes out only when no entry exists. Later calls return the same entry, filled
        // or not, without asking again, even if the send failed.
        if ((cachedData = (CachedData)ImageCache.textCache.get(String.valueOf(n))) == null) {
            cachedData = new CachedData();
            ImageCache.textCache.put(String.valueOf(n), cachedData);
            // ask the server for the text
            final Commands commands = Commands.getInstance();
            Packet packet = null;
            try {
                (packet = new Packet((byte) ImageCache.constants[0])).out.writeByte(ImageCache.constants[1]);
                packet.out.writeShort(n);
                commands.connection.sendPacket(packet);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                packet.close();
            }
        }
        return cachedData;
    }
    
    /**
     * Makes sure an entry exists for id n. A non-empty array is decoded into its image, replacing
     * any earlier one. An empty array only stamps the current time, so loadImage holds off its
     * retry for 10 seconds. A decoding failure or a null array is ignored.
     */
    public static void storeImage(final short n, final byte[] array) {
        try {
            FrameImage frameImage;
            if ((frameImage = (FrameImage)ImageCache.imageCache.get(String.valueOf(n))) == null) {
                frameImage = new FrameImage();
            }
            ImageCache.imageCache.put(String.valueOf(n), frameImage);
            if (array.length > 0) {
                frameImage.image = Image.createImage(array, 0, array.length);
            }
            else {
                frameImage.timestamp = (int)(System.currentTimeMillis() / 1000L);
            }
        }
        catch (Exception ex) {}
    }
    
    public static void _clears() {
        imageCache = null;
        textCache = null;
        constants = null;
    }

    /**
     * Drops both caches. After that, loadImage returns null from its caught exception, while
     * loadText throws NullPointerException.
     */
    public static void clears() {
        imageCache = null;
        textCache = null;
        constants = null;
    }
}
