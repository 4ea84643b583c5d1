/*
 * Plays a frame animation at a fixed position, requesting its layout and image from the server on
 * demand and caching both in static tables shared by every instance. spawn adds an effect to
 * allObjects. update then fetches or requests the parsed layout, which loadEntry stores, and the
 * image, which cacheFrame or a stored record supplies. Once both exist, update advances one frame
 * per call and removes the effect by time limit or pass count, while draw composes the current
 * frame from image regions. The two evict methods prune the shared caches.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import main.GameMidlet;

public final class FrameEffect extends GameObject {
	/**
	 * Remaining passes through the animation when no time limit is set; it is decremented at each
	 * wrap unless looping.
	 */
	private byte lifeTicks;
	private boolean looping;
	private int baseX;
	private int baseY;
	private short spriteId;
	/**
	 * Layouts indexed directly by spriteId; _cinitclone allocates 20 slots, so spriteId must be
	 * below 20.
	 */
	private static Snapshot[] entries;
	private TimedImage currentFrame;
	/**
	 * Absolute end time in milliseconds, or -1 when spawn got no positive duration, in which case
	 * lifeTicks and looping decide removal.
	 */
	private long expireTime;
	private int direction;
	/**
	 * Position in the layout's frame sequence (sizes), advanced by one per update.
	 */
	private int frameIndex;
	/**
	 * Keyed by the decimal string of the id, so cacheFrame's byte key and update's short id reach
	 * the same entry for equal values.
	 */
	private static ObjectTable shapeCache;
	private static ObjectTable entryCache;
	private static int[] consts;

	private Snapshot currentEntry() {
		return entries[spriteId];
	}

	/**
	 * Reads a big-endian layout. It starts with a byte count of source regions, each a skipped
	 * byte and then four unsigned bytes stored as y, height, x, width. Next comes a short count of
	 * part tables, each a byte part count followed, per part, by two shorts (offsets added to
	 * baseX and baseY in draw) and a byte region index. It ends with a short frame count and one
	 * short per frame naming its part table. Any read failure returns null.
	 */
	private static Snapshot parseEntry(byte[] byteData) {
		try {
			Snapshot entry = new Snapshot();
			ByteArrayInputStream bytes = new ByteArrayInputStream(byteData);
			DataInputStream input = new DataInputStream(bytes);
			entry.items = new Rect2[input.readByte()];
			for (int i = consts[1]; i < entry.items.length; i++) {
				entry.items[i] = new Rect2();
				input.readByte();
				entry.items[i].y = input.readUnsignedByte();
				entry.items[i].height = input.readUnsignedByte();
				entry.items[i].x = input.readUnsignedByte();
				entry.items[i].width = input.readUnsignedByte();
			}
			entry.entries = new ByteShortTable[input.readShort()];
			for (int i = consts[1]; i < entry.entries.length; i++) {
				entry.entries[i] = new ByteShortTable();
				int partCount = input.readByte();
				entry.entries[i].primaryShorts = new short[partCount];
				entry.entries[i].secondaryShorts = new short[partCount];
				entry.entries[i].bytes = new byte[partCount];
				for (int k = consts[1]; k < partCount; k++) {
					entry.entries[i].primaryShorts[k] = input.readShort();
					entry.entries[i].secondaryShorts[k] = input.readShort();
					byte flipFlag = input.readByte();
					entry.entries[i].bytes[k] = flipFlag;
				}
			}
			int frameCount = input.readShort();
			entry.sizes = new short[frameCount];
			for (int i = consts[1]; i < frameCount; i++) {
				entry.sizes[i] = input.readShort();
			}
			return entry;
		} catch (Exception ex) {
			return null;
		}
	}

	static {
		Static.regClass(68);
		FrameEffect.cinitclone();
	}

	public FrameEffect() {
		lifeTicks = (byte) consts[1];
		expireTime = 0;
	}

	/**
	 * The request steps let loadEntry and cacheFrame fill the caches later; animation advances
	 * only once both the layout and the image are present.
	 */
	public final void update() {
		try {
			// Re-reads the shared cache each call, so a layout stored by loadEntry replaces the
			// slot's placeholder.
			entries[spriteId] = (Snapshot) entryCache.get(String.valueOf(spriteId));
			if (entries[spriteId] == null) {
				// A placeholder with null sizes marks the layout request as pending, and revision
				// holds when it was sent, for the 3-second retry below.
				entries[spriteId] = new Snapshot();
				entryCache.put(String.valueOf(spriteId), entries[spriteId]);
				currentEntry().revision = System.currentTimeMillis();
				PacketSender.getInstance().sendByteShort2((byte) consts[2], spriteId);
			} else {
				// re-request the frame data if it still has not arrived
				if (currentEntry().sizes == null && System.currentTimeMillis() - currentEntry().revision > 3000) {
					currentEntry().revision = System.currentTimeMillis();
					PacketSender.getInstance().sendByteShort2((byte) consts[2], spriteId);
				}
			}
			if (currentEntry().sizes != null) {
				currentFrame = (TimedImage) shapeCache.get(String.valueOf(spriteId));
				if (currentFrame == null) {
					currentFrame = new TimedImage();
					shapeCache.put(String.valueOf(spriteId), currentFrame);
					// Tries the locally stored record before asking the server; a null image leads
					// to a type 0 request.
					currentFrame.image = Images.createImage(RecordSlot
							.readRecord(new StringBuffer(Decoder.decode("")).append(spriteId).toString()));
					if (currentFrame.image == null) {
						currentFrame.lastUsed = System.currentTimeMillis();
						PacketSender.getInstance().sendByteShort2((byte) consts[1], spriteId);
					}
				} else {
					// Repeats the image request at most every 6 seconds while the image is still
					// missing.
					if (currentFrame.image == null && System.currentTimeMillis() - currentFrame.lastUsed > 6000) {
						currentFrame.lastUsed = System.currentTimeMillis();
						PacketSender.getInstance().sendByteShort2((byte) consts[1], spriteId);
					}
				}
			}
			if (currentFrame == null || currentFrame.image == null || currentEntry().sizes == null) {
				return;
			}
			frameIndex += consts[2];
			// With 4 frames, frameIndex goes 1, 2, 3, and then 4 triggers the end-of-sequence
			// choice below.
			if (frameIndex >= currentEntry().sizes.length) {
				// A time limit takes precedence: the animation restarts until expireTime passes,
				// whatever lifeTicks holds.
				if (expireTime != -1) {
					if (expireTime - System.currentTimeMillis() <= 0) {
						allObjects.removeElement(this);
					} else {
						frameIndex = consts[1];
					}
				} else {
					if (!looping) {
						// Example: lifeTicks 2 gives two passes; the first wrap leaves 1 and
						// restarts, and the second reaches 0 and removes the effect.
						lifeTicks -= consts[2];
						if (lifeTicks <= 0) {
							allObjects.removeElement(this);
						} else {
							frameIndex = consts[1];
						}
					} else {
						frameIndex = consts[1];
					}
				}
			}
			// Marks the image as in use so evictStaleFrames keeps it.
			currentFrame.timestamp = System.currentTimeMillis();
		} catch (Exception ex) {
			System.out.println(new StringBuffer(Decoder.decode("")).append(ex.toString()).toString());
		}
	}

	public final void draw(Canvas2 canvas) {
		if (currentFrame != null && currentFrame.image != null && currentEntry().sizes != null) {
			// sizes maps the frame index to a part table, and each part draws one image region at
			// its offset from baseX and baseY, one pixel higher.
			ByteShortTable entry = currentEntry().entries[currentEntry().sizes[frameIndex]];
			for (int i = consts[1]; i < entry.primaryShorts.length; i++) {
				Snapshot snap = currentEntry();
				byte j = entry.bytes[i];
				Rect2 item = snap.items[j];
				// A positive direction draws as stored. Otherwise the x offset is negated,
				// mirroring positions around baseX, and the region uses transform 2 with anchor 24
				// instead of 0 with 20.
				if (direction > 0) {
					canvas.drawRegion(currentFrame.image, item.y, item.height, item.x, item.width, consts[1],
							baseX + entry.primaryShorts[i], baseY + entry.secondaryShorts[i] - consts[2], consts[0]);
				} else {
					canvas.drawRegion(currentFrame.image, item.y, item.height, item.x, item.width, consts[4],
							baseX - entry.primaryShorts[i], baseY + entry.secondaryShorts[i] - consts[2], consts[5]);
				}
			}
		}
	}

	/**
	 * Drops images whose timestamp is more than 60 seconds old; update refreshes the timestamp on
	 * every advancing call, so images of animating effects stay. An exception ends the pass
	 * silently.
	 */
	public static void evictStaleFrames() {
		try {
			Enumeration keys = shapeCache.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				TimedImage frame = (TimedImage) shapeCache.get(key);
				if (System.currentTimeMillis() - frame.timestamp > 60000) {
					shapeCache.remove(key);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Drops layouts whose createdAt is more than 10 minutes old; the next update that needs one
	 * finds no entry and requests it again.
	 */
	public static void evictStaleEntries() {
		try {
			Enumeration keys = entryCache.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				Snapshot entry = (Snapshot) entryCache.get(key);
				if (System.currentTimeMillis() - entry.createdAt > 600000) {
					entryCache.remove(key);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * duration is in seconds: 5 gives expireTime = now + 5000 ms. A negative lifeTicks makes the
	 * effect loop, and with no duration update then never removes it.
	 */
	public static void spawn(short spriteId, int baseX, int baseY, byte lifeTicks, short duration, int direction) {
		FrameEffect effect = new FrameEffect();
		effect.spriteId = spriteId;
		effect.baseX = baseX;
		effect.baseY = baseY;
		effect.lifeTicks = lifeTicks;
		// a negative tick count means the effect loops until removed
		if (effect.lifeTicks < 0) {
			effect.looping = (consts[2] != 0);
		} else {
			effect.looping = (consts[1] != 0);
		}
		if (duration > 0) {
			effect.expireTime = System.currentTimeMillis() + (duration * consts[3]);
		} else {
			effect.expireTime = -1;
		}
		effect.direction = direction;
		allObjects.addElement(effect);
	}

	/**
	 * Stores the decoded image under the key, filling any pending placeholder. Unless
	 * GameMidlet.modeByte is 1, it also writes the raw bytes to the record that update reads on
	 * later loads.
	 */
	public static void cacheFrame(byte key, byte[] byteData) {
		TimedImage frame = (TimedImage) shapeCache.get(String.valueOf(key));
		if (frame == null) {
			frame = new TimedImage();
			shapeCache.put(String.valueOf(key), frame);
		}
		frame.image = Images.createImage(byteData);
		if (GameMidlet.modeByte != consts[2]) {
			RecordSlot.writeRecord(Decoder.decode("") + key, byteData);
		}
	}

	/**
	 * Fills only a missing or still-pending layout, so a repeated response does not replace one
	 * already parsed.
	 */
	public static void loadEntry(short spriteId, byte[] byteData) {
		Snapshot existing = (Snapshot) entryCache.get(String.valueOf(spriteId));
		if (existing == null || existing.sizes == null) {
			existing = new Snapshot();
			existing = parseEntry(byteData);
			entryCache.put(String.valueOf(spriteId), existing);
		}
	}

	/**
	 * Must run before any instance is built, since the constructor and every method read consts;
	 * the static initializer does this.
	 */
	public static void _cinitclone() {
		consts = new int[6];
		consts[0] = 20;
		consts[1] = 0;
		consts[2] = 1;
		consts[3] = 1000;
		consts[4] = 2;
		consts[5] = 24;
		FrameEffect.entries = new Snapshot[consts[0]];
		FrameEffect.shapeCache = new ObjectTable();
		FrameEffect.entryCache = new ObjectTable();
	}

	public static void _clears() {
		FrameEffect.shapeCache = null;
		FrameEffect.entries = null;
		FrameEffect.entryCache = null;
		consts = null;
	}

	/**
	 * Releases all shared state; afterwards any FrameEffect use fails until cinitclone runs again.
	 */
	public static void clears() {
		FrameEffect.shapeCache = null;
		FrameEffect.entries = null;
		FrameEffect.entryCache = null;
		consts = null;
	}

	public static void cinitclone() {
		NHQuyet.regClass(92);
		FrameEffect._cinitclone();
	}
}
