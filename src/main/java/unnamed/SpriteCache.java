/*
 * Draws numbered sprite frames. A frame whose table row fits inside its atlas image is drawn from
 * one of five atlas images; any other frame comes from a per-frame image cache. loadFrameTable,
 * run by the no-argument constructor, reads the table from a stored record, and loadImages loads
 * the five atlases. A frame missing from the atlases is looked up in the cache by its number as a
 * string and loaded from a record of that name. If it is still absent, it is requested through
 * PacketSender.sendIntZ, at most once per 60 seconds per frame. storeImage fills entries from
 * received bytes, and evictStale drops entries that have not been drawn recently.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class SpriteCache {
   /**
    * These instance fields hold a source rectangle and are set only by the four-argument
    * constructor.
    */
   public short srcX;
   public short srcY;
   public short width;
   public short height;
   private static Image[] images;
   /**
    * Each row holds the atlas index followed by four shorts, which drawFrame passes as source x,
    * y, width and height.
    */
   public static int[][] frameTable;
   /**
    * Keys are ids as decimal strings. An entry's image stays null while the frame is missing and a
    * request is outstanding.
    */
   private static ObjectTable cache;
   private static int[] intConstants;

   static {
      Static.regClass(36);
      cinitclone();
   }

   public static void clearImages() {
      images = null;
      System.gc();
   }

   public static void storeImage(int id, byte[] data) {
      TimedImage entry;
      // An existing entry is reused, so an entry created for a pending request receives the image.
      if((entry = (TimedImage)cache.get("" + id)) == null) {
         entry = new TimedImage();
         cache.put("" + id, entry);
      }

      entry.image = Images.createImage(data);
      // The bytes are also written to a record named by the id, unless GameMidlet.modeByte equals
      // 1.
      if(GameMidlet.modeByte != intConstants[2]) {
         RecordSlot.writeRecord("" + id, data);
      }

   }

   private static void loadFrameTable() {
      try {
         DataInputStream input;
         // Record layout is a short count, then for each frame one unsigned byte and four shorts.
         // A read failure is printed and leaves frameTable unchanged or only partly filled.
         short count = (input = new DataInputStream(new ByteArrayInputStream(RecordSlot.readRecord(Decoder.decode(""))))).readShort();
         frameTable = new int[count][intConstants[0]];
         int i = intConstants[1];

         while(i < count) {
            frameTable[i][intConstants[1]] = input.readUnsignedByte();
            frameTable[i][intConstants[2]] = input.readShort();
            frameTable[i][intConstants[3]] = input.readShort();
            frameTable[i][intConstants[4]] = input.readShort();
            frameTable[i][intConstants[5]] = input.readShort();
            ++i;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Requires loadImages and loadFrameTable to have run first. Example: with a 128 by 64 atlas,
    * the row (0, 100, 0, 20, 32) fits because 100 and 20 are below 128 and 0 and 32 are below 64,
    * so it is drawn from the atlas. With an x of 130 the same frame would go through the cache
    * instead.
    */
   public static void drawFrame(Canvas2 g, int frame, int x, int y, int transform, int anchor) {
      TimedImage entry;
      // frames outside the atlas images are loaded from storage or requested from the server
      if(frame >= frameTable.length || frameTable[frame][intConstants[2]] >= images[frameTable[frame][intConstants[1]]].getWidth() || frameTable[frame][intConstants[4]] >= images[frameTable[frame][intConstants[1]]].getWidth() || frameTable[frame][intConstants[3]] >= images[frameTable[frame][intConstants[1]]].getHeight() || frameTable[frame][intConstants[5]] >= images[frameTable[frame][intConstants[1]]].getHeight()) {
         if((entry = (TimedImage)cache.get("" + frame)) == null) {
            entry = new TimedImage();
            cache.put("" + frame, entry);
            // A null image marks the frame as missing and sends the first request.
            entry.image = Images.createImage(RecordSlot.readRecord("" + frame));
            if(entry.image == null) {
               entry.lastUsed = System.currentTimeMillis();
               PacketSender.getInstance().sendIntZ(frame);
            }
         } else if(entry.image == null && System.currentTimeMillis() - entry.lastUsed > 60000L) {
            entry.lastUsed = System.currentTimeMillis();
            PacketSender.getInstance().sendIntZ(frame);
         }

         // entry is always non-null at this point, so this path always stamps the draw time that
         // evictStale checks, even when nothing could be drawn.
         if(entry != null) {
            if(entry.image != null) {
               g.drawRegion(entry.image, intConstants[1], intConstants[1], entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
            }

            entry.timestamp = System.currentTimeMillis();
            return;
         }
      } else {
         g.drawRegion(images[frameTable[frame][intConstants[1]]], frameTable[frame][intConstants[2]], frameTable[frame][intConstants[3]], frameTable[frame][intConstants[4]], frameTable[frame][intConstants[5]], transform, x, y, anchor);
      }

   }

   /**
    * Uses the same fit test and request logic as drawFrame but only reports availability, and it
    * does not update the draw timestamp. A newly created entry reports false even if its record
    * held an image; the next call then reports true.
    */
   public static boolean isLoaded(int frame) {
      TimedImage entry;
      if(frame >= frameTable.length || frameTable[frame][intConstants[2]] >= images[frameTable[frame][intConstants[1]]].getWidth() || frameTable[frame][intConstants[4]] >= images[frameTable[frame][intConstants[1]]].getWidth() || frameTable[frame][intConstants[3]] >= images[frameTable[frame][intConstants[1]]].getHeight() || frameTable[frame][intConstants[5]] >= images[frameTable[frame][intConstants[1]]].getHeight()) {
         if((entry = (TimedImage)cache.get("" + frame)) == null) {
            entry = new TimedImage();
            cache.put("" + frame, entry);
            entry.image = Images.createImage(RecordSlot.readRecord("" + frame));
            if(entry.image == null) {
               entry.lastUsed = System.currentTimeMillis();
               PacketSender.getInstance().sendIntZ(frame);
            }

            return intConstants[1] != 0;
         }

         if(entry.image != null) {
            return intConstants[2] != 0;
         }

         if(entry.image == null && System.currentTimeMillis() - entry.lastUsed > 60000L) {
            entry.lastUsed = System.currentTimeMillis();
            PacketSender.getInstance().sendIntZ(frame);
         }

         return intConstants[1] != 0;
      }

      return intConstants[2] != 0;
   }

   public static int getFrameExtra(int frame) {
      // Returns column 4 of the row, the value drawFrame uses as the source height.
      return frameTable[frame][intConstants[5]];
   }

   public SpriteCache() {
      loadFrameTable();
   }

   public SpriteCache(int srcX, int srcY, int width, int height) {
      this.srcX = (short)srcX;
      this.srcY = (short)srcY;
      this.width = (short)width;
      this.height = (short)height;
   }

   public static void warmUp() {
      // Constructing an instance serves only to run loadFrameTable, so every call rereads the
      // table.
      new SpriteCache();
   }

   public static void loadImages() {
      // The old atlas array is released and collected before the five new images load, so the old
      // and new sets are not held at the same time.
      images = null;
      System.gc();
      Image[] loaded;
      (loaded = new Image[intConstants[0]])[intConstants[1]] = main.Game.loadImage(Decoder.decode(""));
      loaded[intConstants[2]] = main.Game.loadImage(Decoder.decode(""));
      loaded[intConstants[3]] = main.Game.loadImage(Decoder.decode(""));
      loaded[intConstants[4]] = main.Game.loadImage(Decoder.decode(""));
      loaded[intConstants[5]] = main.Game.loadImage(Decoder.decode(""));
      images = loaded;
      // A 1 by 1 image with alpha is built from one fixed pixel and discarded.
      Image.createRGBImage(new int[]{intConstants[6]}, intConstants[2], intConstants[2], intConstants[2] != 0);
   }

   public static void _cinitclone() {
      intConstants = new int[7];
      intConstants[0] = 5;
      intConstants[1] = 0;
      intConstants[2] = 1;
      intConstants[3] = 2;
      intConstants[4] = 3;
      intConstants[5] = 4;
      intConstants[6] = -2013265920;
      cache = new ObjectTable();
   }

   public static void cinitclone() {
      NHQuyet.regClass(43);
      _cinitclone();
   }

   /**
    * Removes any entry whose last draw is more than 180000 ms old, including entries still waiting
    * for data. A removed frame is reloaded from its record the next time it is drawn. Errors,
    * including a null cache, are ignored.
    */
   public static void evictStale() {
      try {
         Enumeration keys = cache.keys();

         while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            TimedImage entry = (TimedImage)cache.get(key);
            // drop entries not drawn for three minutes
            if(System.currentTimeMillis() - entry.timestamp > 180000L) {
               cache.remove(key);
            }
         }

      } catch (Exception e) {
      }
   }

   /**
    * After this, every drawing and lookup method fails until _cinitclone and the loaders run
    * again.
    */
   public static void _clears() {
      cache = null;
      frameTable = null;
      images = null;
      intConstants = null;
   }

   public static void clears() {
      cache = null;
      frameTable = null;
      images = null;
      intConstants = null;
   }
}
