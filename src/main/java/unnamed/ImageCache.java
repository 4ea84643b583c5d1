/*
 * Caches images and sprite data by numeric id, keyed by the id's decimal string. getCachedImage
 * first tries the local record store, then a bundled resource, then sends a request packet, and it
 * retries each id at most once every ten seconds. putImage stores image bytes when they arrive.
 * getSprite returns a placeholder at once and sends a request only the first time an id is asked
 * for.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Game;

public final class ImageCache {
	
	public static ObjectTable imageCache;
	public static ObjectTable spriteCache;
	private static int[] constants;
	static {Static.regClass(54); cinitclone();}


	public static CachedImage getCachedImage(short id) {
		try {
			CachedImage c = (CachedImage)imageCache.get(String.valueOf(id));
			// An entry whose image is still null is tried again, while an entry that has an image
			// is returned at once.
			if(c == null || (c != null && c.image == null)) {
				if(c == null) {
					c = new CachedImage();
					imageCache.put(String.valueOf(id), c);
				}
				byte[] recData = RecordSlot.readRecord(Decoder.decode("").concat(String.valueOf(id)));
				c.image = Images.createImage(recData);
				if(c.image == null) {
					long currentTime = System.currentTimeMillis() / 1000;
					// Timestamps are in seconds. A failed load is tried again only after more than
					// 10 s have passed since the last attempt or since an empty reply.
					if(currentTime - (long)c.timestamp > 10) {
						c.timestamp = (int)(System.currentTimeMillis() / 1000);
						// Only non-negative ids are looked up among bundled resources.
						if(id >= 0) {
							c.image = Game.loadImage(Decoder.decode("").concat(String.valueOf(id)).concat(Decoder.decode("")));
						}

						if(c.image == null && NetConnection.getInstance().disconnected) {
							// not stored locally: ask the server for it
							PacketSender sender = PacketSender.getInstance();
							PacketBuffer packet = null;
							try {
								(packet = new PacketBuffer((byte)constants[0])).output.writeByte(constants[2]);
								packet.output.writeShort(id);
								sender.connection.onPacket(packet);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								packet.close();
							}
							c.timestamp = (int)(System.currentTimeMillis() / 1000);
						}
					}
				}
			}

			return c;
		} catch (Exception e) {
			return null;
		}
	}


	public static void _cinitclone() {
		(constants = new int[4])[0] = 125;
		constants[1] = 2;
		constants[2] = 1;
		constants[3] = 88 & ~88;

		imageCache = new ObjectTable();
		spriteCache = new ObjectTable();
	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(108);
		_cinitclone();
	}
	
	
	public static PacketBuffer2 getSprite(short id) {
		PacketBuffer2 p = (PacketBuffer2)spriteCache.get(String.valueOf(id));
		if(p == null) {
			// The placeholder is stored before the request is sent, so later calls reuse it and
			// the same id is never requested twice.
			p = new PacketBuffer2();
			spriteCache.put(String.valueOf(id), p);
			PacketSender sender = PacketSender.getInstance();
			PacketBuffer packet = null;
			try {
				(packet = new PacketBuffer((byte)constants[0])).output.writeByte(constants[1]);
				packet.output.writeShort(id);
				sender.connection.onPacket(packet);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				packet.close();
			}
		}

		return p;
	}

	public static void putImage(short id, byte[] recData) {
		try {
			CachedImage c = (CachedImage)imageCache.get(String.valueOf(id));
			if(c == null) {
				c = new CachedImage();
			}

			imageCache.put(String.valueOf(id), c);
			// Empty data only records the time, which holds off getCachedImage's next attempt for
			// ten seconds. Errors while decoding are swallowed, leaving the entry as it was.
			if(recData.length > 0) {
				c.image = Image.createImage(recData, constants[3], recData.length);
			} else {
				c.timestamp = (int)(System.currentTimeMillis() / 1000);
			}

		} catch (Exception e) {
		}
	}


	public static void _clears() {
		imageCache = null;
		spriteCache = null;
		constants = null;
	}


	public static void clears() {
		imageCache = null;
		spriteCache = null;
		constants = null;
	}

}
