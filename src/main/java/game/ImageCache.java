/*
 * Keeps two caches keyed by the decimal string of a short id: headers holds BufferHolder objects
 * and images holds TimedImage entries. When getHeader misses, it stores an empty holder and sends
 * a packet of type config[0] with subcommand config[1]. putImage decodes bytes received for an id
 * into its entry. getImage tries the cached entry first, then a record store, then a bundled
 * resource, and finally may send a request with subcommand config[2]. The entry's timestamp keeps
 * the last two steps from running again until more than ten seconds have passed.
 */
package game;

import javax.microedition.lcdui.Image;

import app.main2.GameCanvas;

public final class ImageCache {
   
  public static ItemTable images;
  public static ItemTable headers;
  /**
   * Packet type 125, header subcommand 2, image subcommand 1, and offset 0 for decoding bytes in
   * putImage.
   */
  private static int[] config;

  public static void initStatics() {
    config = new int[4];
    config[0] = 125;
    config[1] = 2;
    config[2] = 1;
    config[3] = 88&~88;

    ImageCache.images = new ItemTable();
    ImageCache.headers = new ItemTable();
  }

  public static void initClass() {
    NHQuyet.regClass(108);
    initStatics();
  }

  static {
    Static.regClass(54);
    initClass();
  }

  public static void clearStatics() {
    ImageCache.images = null;
    ImageCache.headers = null;
    ImageCache.config = null;
  }

  public static void clears() {
    ImageCache.images = null;
    ImageCache.headers = null;
    ImageCache.config = null;
  }

  public static BufferHolder getHeader(short image) {
    Client client;
    BufferHolder header;

    // The holder is stored before the request goes out, so later calls for the same id return it
    // without sending again.
    header = (BufferHolder)ImageCache.headers.get(String.valueOf(image));
    if (header == null) {
      header = new BufferHolder();
      ImageCache.headers.put(String.valueOf(image), header);
      client = Client.getInstance();
      PacketBuffer ms = null;
      try {
        ms = new PacketBuffer((byte)ImageCache.config[0]);
        ms.dos.writeByte(ImageCache.config[1]);
        ms.dos.writeShort(image);
        client.sender.send(ms);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      finally {
        ms.close();
      }
    }
    return header;
  }

  public static void putImage(short id, byte[] data) {
    try {
      TimedImage entry;
      // Reuses an existing entry so that a TimedImage already returned by getImage receives the
      // image.
      entry = (TimedImage)images.get(String.valueOf(id));
      if (entry == null) {
        entry = new TimedImage();
      }
      ImageCache.images.put(String.valueOf(id), entry);
      // An empty payload stamps the current time in seconds instead, which makes getImage wait
      // more than ten seconds before it retries the resource and network steps for this id.
      if (data.length > 0) {
        // If decoding throws, the entry stays in the table without an image.
        entry.image = Image.createImage(data, ImageCache.config[3], data.length);
      }
      else {
        entry.timestamp = (int)(System.currentTimeMillis() / 1000);
      }
    }
    catch (Exception e) {
    }
  }

  public static TimedImage getImage(short aloc) {
    TimedImage rms;
    try {
      rms = (TimedImage)ImageCache.images.get(String.valueOf(aloc));
      // Only a missing entry or one without an image goes through the lookup; a cached image is
      // returned at once.
      if (rms == null || rms.image == null) {
        if (rms == null) {
          rms = new TimedImage();
          ImageCache.images.put(String.valueOf(aloc), rms);
        }
        rms.image = ImageDecoder.decodeImage(
                ItemRecord.readBytes(StringDecoder.decode("").concat(String.valueOf(aloc))));
        // The ten-second gate stops repeated calls from re-requesting the same id; a stamp of 100
        // s lets the next attempt run at 111 s.
        if (rms.image == null && System.currentTimeMillis()/1000 - rms.timestamp > 10) {
          rms.timestamp = (int)(System.currentTimeMillis() / 1000);
          // Negative ids skip the bundled resource, so their image can only come from the record
          // store or the network.
          if (aloc >= 0) {
            rms.image = (GameCanvas.loadImage(new StringBuffer(StringDecoder.decode("")).append(aloc).append(StringDecoder.decode("")).toString()));
          }
          if (rms.image == null && ServerConnection.getInstance().disconnected) {
            Client cl;

            cl = Client.getInstance();
            PacketBuffer ms = null;
            try {
              ms = new PacketBuffer((byte)ImageCache.config[0]);
              ms.dos.writeByte(ImageCache.config[2]);
              ms.dos.writeShort(aloc);
              cl.sender.send(ms);
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            finally {
              ms.close();
            }
            rms.timestamp = (int)(System.currentTimeMillis() / 1000);
          }
        }
      }
      // Returns the entry even when it still has no image; null comes only from an exception.
      return rms;
    }
    catch (Exception e) {
    }
    return null;
  }

}
