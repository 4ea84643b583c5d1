/*
 * SpriteSheet draws sprites by id. A rectangle table is read from an ItemRecord blob: a short
 * count, then for each sprite a byte sheet index and four shorts. Ids whose rectangle fits inside
 * one of the five images loaded by loadSheets are drawn from that image. Any other id is served
 * from a cache of CacheEntry objects keyed by the id as a string, filled from ItemRecord or
 * requested from Client and retried every 60 seconds. loadSheets and init must run before
 * drawSprite, isReady or getRectHeight, since those index sheets and spriteRects directly.
 */
package game;

import game.main.Core;
import app.main2.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    public short x;
    public short y;
    public short width;
    public short height;
    public static int[][] spriteRects;
    private static Image[] sheets;
    private static int[] constants;
    private static ItemTable cache;

    static {
        Static.regClass(36);
        cinitclone();
    }

    public static void unloadImages() {
        sheets = null;
        System.gc();
    }

    /**
     * Creates the cache entry if it is absent and decodes the bytes into its image. The raw bytes
     * are also saved under the id, except when GameMidlet.mode is 1.
     */
    public static void storeData(int id, byte[] data) {
        CacheEntry entry;
        if ((entry = (CacheEntry)cache.get(String.valueOf(id))) == null) {
            entry = new CacheEntry();
            cache.put(String.valueOf(id), entry);
        }

        entry.image = ImageDecoder.decode(data);
        if (GameMidlet.mode != constants[2]) {
            ItemRecord.writeBytes(String.valueOf(id), data);
        }
    }

    private static void loadRects() {
        try {
            DataInputStream stream;
            short count;
            // The count sizes a table of five columns: sheet index, then the x, y, width and
            // height passed to drawRegion.
            spriteRects = new int[count = (stream = new DataInputStream(new ByteArrayInputStream(ItemRecord.readBytes(StringDecoder.decode(""))))).readShort()][constants[0]];

            for(int i = constants[1]; i < count; ++i) {
                spriteRects[i][constants[1]] = stream.readUnsignedByte();
                spriteRects[i][constants[2]] = stream.readShort();
                spriteRects[i][constants[3]] = stream.readShort();
                spriteRects[i][constants[4]] = stream.readShort();
                spriteRects[i][constants[5]] = stream.readShort();
            }
        } catch (Exception e) {
            // spriteRects is assigned before the loop, so a read failure partway leaves the
            // remaining rows at zero. A failure while reading the count leaves the previous table
            // in place.
            e.printStackTrace();
        }
    }

    public static void drawSprite(Graphics2 g, int id, int x, int y, int transform, int anchor) {
        CacheEntry entry;
        // Uses the sheet when x and width are each below the sheet's width and y and height are
        // each below its height. For example, x 200, y 10, width 40 and height 20 on a 256 by 128
        // sheet pass.
        if (id < spriteRects.length && spriteRects[id][constants[2]] < sheets[spriteRects[id][constants[1]]].getWidth() && spriteRects[id][constants[4]] < sheets[spriteRects[id][constants[1]]].getWidth() && spriteRects[id][constants[3]] < sheets[spriteRects[id][constants[1]]].getHeight() && spriteRects[id][constants[5]] < sheets[spriteRects[id][constants[1]]].getHeight()) {
            g.drawRegion(sheets[spriteRects[id][constants[1]]], spriteRects[id][constants[2]], spriteRects[id][constants[3]], spriteRects[id][constants[4]], spriteRects[id][constants[5]], transform, x, y, anchor);
        } else {
            // Sprites outside the sheets come from the record store or the server.
            if ((entry = (CacheEntry)cache.get(String.valueOf(id))) == null) {
                entry = new CacheEntry();
                cache.put(String.valueOf(id), entry);
                entry.image = ImageDecoder.decode(ItemRecord.readBytes(String.valueOf(id)));
                if (entry.image == null) {
                    entry.loadedAt = System.currentTimeMillis();
                    Client.getInstance().requestSprite(id);
                }
            } else if (entry.image == null && System.currentTimeMillis() - entry.loadedAt > 60000L) {
                entry.loadedAt = System.currentTimeMillis();
                Client.getInstance().requestSprite(id);
            }

            if (entry != null) {
                if (entry.image != null) {
                    g.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
                }

                // Updated on every draw of a cached id, even one with no image yet, which keeps
                // purgeCache from dropping entries still in use.
                entry.lastUsed = System.currentTimeMillis();
            }
        }
    }

    /**
     * Applies the same fit test as drawSprite and returns true for sheet sprites and for cached
     * ids that have an image. Otherwise it returns false, with the same record-store load and
     * timed server request. The first call for an id returns false even when its image was just
     * decoded, and later calls see it.
     */
    public static boolean isReady(int id) {
        if (id >= spriteRects.length || spriteRects[id][constants[2]] >= sheets[spriteRects[id][constants[1]]].getWidth() || spriteRects[id][constants[4]] >= sheets[spriteRects[id][constants[1]]].getWidth() || spriteRects[id][constants[3]] >= sheets[spriteRects[id][constants[1]]].getHeight() || spriteRects[id][constants[5]] >= sheets[spriteRects[id][constants[1]]].getHeight()) {
            CacheEntry entry;
            if ((entry = (CacheEntry)cache.get(String.valueOf(id))) == null) {
                entry = new CacheEntry();
                cache.put(String.valueOf(id), entry);
                entry.image = ImageDecoder.decode(ItemRecord.readBytes(String.valueOf(id)));
                if (entry.image == null) {
                    entry.loadedAt = System.currentTimeMillis();
                    Client.getInstance().requestSprite(id);
                }

                return constants[1] != 0;
            }

            if (entry.image != null) {
                return constants[2] != 0;
            }

            if (entry.image == null && System.currentTimeMillis() - entry.loadedAt > 60000L) {
                entry.loadedAt = System.currentTimeMillis();
                Client.getInstance().requestSprite(id);
            }

            return constants[1] != 0;
        }

        return constants[2] != 0;
    }

    /**
     * Returns column 4 of the id's row with no bounds check, so the id must be within spriteRects.
     */
    public static int getRectHeight(int id) {
        return spriteRects[id][constants[5]];
    }

    public SpriteSheet() {
        loadRects();
    }

    /**
     * Values 0 to 4 double as column numbers and sheet indexes, and 5 is both the column count and
     * the sheet count.
     */
    public static void _cinitclone() {
        (constants = new int[7])[0] = 5;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = -2013265920;
        cache = new ItemTable();
    }

    public static void cinitclone() {
        NHQuyet.regClass(43);
        _cinitclone();
    }

    // Drops cached sprites unused for three minutes.
    public static void purgeCache() {
        // Any exception, such as an entry that is missing during the pass, ends the pass silently.
        try {
            Enumeration keys = cache.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                CacheEntry entry = (CacheEntry)cache.get(key);
                if (System.currentTimeMillis() - entry.lastUsed > 180000L) {
                    cache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The arguments come in the order x, width, y, height, and each is cut to a short.
     */
    public SpriteSheet(int x, int width, int y, int height) {
        this.x = (short)x;
        this.width = (short)width;
        this.y = (short)y;
        this.height = (short)height;
    }

    /**
     * Constructing the object only runs loadRects, and the instance is not kept.
     */
    public static void init() {
        new SpriteSheet();
    }

    public static void loadSheets() {
        // Drops the old sheets and collects garbage before loading, so the old and new images need
        // not be in memory together.
        sheets = null;
        System.gc();
        Image[] images;
        (images = new Image[constants[0]])[constants[1]] = Core.loadImage(StringDecoder.decode(""));
        images[constants[2]] = Core.loadImage(StringDecoder.decode(""));
        images[constants[3]] = Core.loadImage(StringDecoder.decode(""));
        images[constants[4]] = Core.loadImage(StringDecoder.decode(""));
        images[constants[5]] = Core.loadImage(StringDecoder.decode(""));
        sheets = images;
        int[] pixels;
        (pixels = new int[constants[2]])[constants[1]] = constants[6];
        Image.createRGBImage(pixels, constants[2], constants[2], constants[2] != 0);
    }

    public static void _clears() {
        cache = null;
        spriteRects = null;
        sheets = null;
        constants = null;
    }

    public static void clears() {
        cache = null;
        spriteRects = null;
        sheets = null;
        constants = null;
    }
}
