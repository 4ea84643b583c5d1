/*
 * Timed sprite effects kept in the shared activeObjects list, drawn from per-slot frame data and
 * images that arrive asynchronously. spawn creates an effect. Each update2 looks up its slot's
 * frame data in dataCache and its image in imageCache, inserting a placeholder and sending a
 * request through Commands when either is missing; cacheEntry and cacheImage store the replies.
 * Only when both are present does the effect advance frames and later remove itself by deadline or
 * loop count. draw assembles each frame from rectangles cut out of the one image, and the purge
 * methods evict cache entries by age.
 */
package app.game;

import app.main.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

public final class Particles extends GameObject {
    /**
     * Index 1 (value 0) and index 2 (value 1) serve as start values, step and the two request
     * codes. 20 sizes the slot array, 1000 turns duration units into milliseconds, and 2 and 24
     * are the last drawImage arguments for the flipped direction.
     */
    private static int[] constants;
    /**
     * Indexed by slotId, so slot ids must be below 20; each cell mirrors the dataCache entry for
     * that slot.
     */
    private static SaveData[] slots;
    private static StringMap imageCache;
    private static StringMap dataCache;
    private int originX;
    private int originY;
    private Animation animation;
    private int frameIndex;
    /**
     * Absolute deadline in milliseconds, or -1 when the loop count or looping flag decides removal
     * instead.
     */
    private long expiry;
    private boolean looping;
    private short slotId;
    private byte loopsLeft;
    /**
     * Positive values place parts at origin plus offset; zero or negative ones place them at
     * origin minus offset.
     */
    private int direction;

    public Particles() {
        loopsLeft = (byte)constants[1];
        expiry = 0L;
    }

    public void update2() {
        try {
            // Re-reading the cache each tick picks up data stored by cacheEntry, and an entry
            // purged by purgeStaleEntries gets requested again.
            slots[slotId] = (SaveData)dataCache.get(String.valueOf(slotId));
            if (slots[slotId] == null) {
                // The placeholder has no sequence, so a further request with code 1 waits until 3
                // s pass without a reply.
                slots[slotId] = new SaveData();
                dataCache.put(String.valueOf(slotId), slots[slotId]);
                currentEntry().requestTime = System.currentTimeMillis();
                Commands.getInstance().sendByteShort2((byte)constants[2], slotId);
            } else if (currentEntry().sequence == null && System.currentTimeMillis() - currentEntry().requestTime > 3000L) {
                currentEntry().requestTime = System.currentTimeMillis();
                Commands.getInstance().sendByteShort2((byte)constants[2], slotId);
            }

            // The image is sought only once frame data exists: first from a stored record named by
            // a fixed prefix plus the slot id, then from the server with code 0, retried every 6
            // s.
            if (currentEntry().sequence != null) {
                animation = (Animation)imageCache.get(String.valueOf(slotId));
                if (animation == null) {
                    animation = new Animation();
                    imageCache.put(String.valueOf(slotId), animation);
                    animation.image = ImageDecoder.decodeImage(SaveRecord.readBytes(StringCrypt.decrypt("") + slotId));
                    if (animation.image == null) {
                        animation.accessTime = System.currentTimeMillis();
                        Commands.getInstance().sendByteShort2((byte)constants[1], slotId);
                    }
                } else if (animation.image == null && System.currentTimeMillis() - animation.accessTime > 6000L) {
                    animation.accessTime = System.currentTimeMillis();
                    Commands.getInstance().sendByteShort2((byte)constants[1], slotId);
                }
            }

            if (animation != null && animation.image != null && currentEntry().sequence != null) {
                // Advances one frame per update. At the end of the sequence, a timed effect
                // restarts until its deadline passes, a counted one restarts until loopsLeft
                // reaches 0, and a looping one restarts forever. With loopsLeft 3 and no deadline,
                // the sequence plays three times and the effect is removed.
                frameIndex += constants[2];
                if (frameIndex >= currentEntry().sequence.length) {
                    if (expiry != -1L) {
                        if (expiry - System.currentTimeMillis() <= 0L) {
                            activeObjects.removeElement(this);
                        } else {
                            frameIndex = constants[1];
                        }
                    } else if (!looping) {
                        loopsLeft -= constants[2];
                        if (loopsLeft <= 0) {
                            activeObjects.removeElement(this);
                        } else {
                            frameIndex = constants[1];
                        }
                    } else {
                        frameIndex = constants[1];
                    }
                }
                // Refreshing createTime on every played tick keeps purgeStaleImages from evicting
                // an image still in use.
                animation.createTime = System.currentTimeMillis();
                return;
            }
        } catch (Exception ex) {
            System.out.println(StringCrypt.decrypt("") + ex.toString());
        }
    }

    public void draw(ScaledGraphics graphics) {
        // Nothing is drawn until update2 has both data and image. The frame is
        // tables[sequence[frameIndex]], and each part is cut from rects and placed 1 pixel above
        // origin plus its offsets.
        if (animation != null && animation.image != null && currentEntry().sequence != null) {
            SaveData entry = currentEntry();
            DirectionTable table = entry.tables[entry.sequence[frameIndex]];

            for (int i = constants[1]; i < table.offsets.length; ++i) {
                Rectangle region = entry.rects[table.entries[i]];
                if (direction > 0) {
                    graphics.drawImage(animation.image, region.x, region.y, region.width, region.height, constants[1], originX + table.offsets[i], originY + table.yOffsets[i] - constants[2], constants[0]);
                } else {
                    graphics.drawImage(animation.image, region.x, region.y, region.width, region.height, constants[4], originX - table.offsets[i], originY + table.yOffsets[i] - constants[2], constants[5]);
                }
            }
        }
    }

    private SaveData currentEntry() {
        return slots[slotId];
    }

    /**
     * Reads a byte rect count, then for each rect one skipped byte and four unsigned bytes for x,
     * y, width and height. Next come a short table count and, for each table, a byte part count
     * followed by a short x offset, a short y offset and a byte rect index per part. Last are a
     * short sequence length and that many shorts. Any read failure returns null.
     */
    private static SaveData parseEntry(byte[] data) {
        try {
            SaveData entry = new SaveData();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);

            entry.rects = new Rectangle[dis.readByte()];
            for (int i = constants[1]; i < entry.rects.length; ++i) {
                entry.rects[i] = new Rectangle();
                dis.readByte();
                entry.rects[i].x = dis.readUnsignedByte();
                entry.rects[i].y = dis.readUnsignedByte();
                entry.rects[i].width = dis.readUnsignedByte();
                entry.rects[i].height = dis.readUnsignedByte();
            }

            entry.tables = new DirectionTable[dis.readShort()];
            for (int i = constants[1]; i < entry.tables.length; ++i) {
                entry.tables[i] = new DirectionTable();
                byte count = dis.readByte();
                entry.tables[i].offsets = new short[count];
                entry.tables[i].yOffsets = new short[count];
                entry.tables[i].entries = new byte[count];

                for (int j = constants[1]; j < count; ++j) {
                    entry.tables[i].offsets[j] = dis.readShort();
                    entry.tables[i].yOffsets[j] = dis.readShort();
                    entry.tables[i].entries[j] = dis.readByte();
                }
            }

            short indexCount = dis.readShort();
            entry.sequence = new short[indexCount];
            for (int i = constants[1]; i < indexCount; ++i) {
                entry.sequence[i] = dis.readShort();
            }
            return entry;
        } catch (Exception ex) {
            return null;
        }
    }

    public static void purgeStaleImages() {
        try {
            Enumeration keys = imageCache.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                Animation entry = (Animation)imageCache.get(key);
                // Images not refreshed by a playing effect for 60 s are dropped; an error during
                // the walk ends it silently.
                if (System.currentTimeMillis() - entry.createTime > 60000L) {
                    imageCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void purgeStaleEntries() {
        try {
            Enumeration keys = dataCache.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                SaveData entry = (SaveData)dataCache.get(key);
                // Frame data whose startTime is more than 10 minutes old is dropped, forcing a
                // fresh request on next use.
                if (System.currentTimeMillis() - entry.startTime > 600000L) {
                    dataCache.remove(key);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void spawn(short slotId, int x, int y, byte durationType, short duration, int index) {
        Particles effect = new Particles();
        effect.slotId = slotId;
        effect.originX = x;
        effect.originY = y;
        effect.loopsLeft = durationType;
        // A negative count marks the effect as looping forever; otherwise the count limits
        // replays.
        if (effect.loopsLeft < 0) {
            effect.looping = constants[2] != 0;
        } else {
            effect.looping = constants[1] != 0;
        }

        if (duration > 0) {
            // Duration is in seconds: 5 gives a deadline 5000 ms after spawn, and update2 checks a
            // deadline before the loop count.
            effect.expiry = System.currentTimeMillis() + duration * constants[3];
        } else {
            effect.expiry = -1L;
        }

        effect.direction = index;
        activeObjects.addElement(effect);
    }

    public static void cacheImage(byte key, byte[] data) {
        Animation entry = (Animation)imageCache.get(String.valueOf(key));
        if (entry == null) {
            entry = new Animation();
            imageCache.put(String.valueOf(key), entry);
        }
        // The image is replaced even when an entry exists, and it is written to storage unless
        // GameMidlet.state equals 1.
        entry.image = ImageDecoder.decodeImage(data);
        if ( GameMidlet.state != constants[2]) {
            SaveRecord.writeBytes(StringCrypt.decrypt("") + key, data);
        }
    }

    public static void cacheEntry(short slot, byte[] data) {
        SaveData entry = (SaveData)dataCache.get(String.valueOf(slot));
        // Only a missing entry or the sequence-less placeholder from update2 is replaced; a slot
        // already parsed ignores new data.
        if (entry == null || entry.sequence == null) {
            entry = new SaveData();
            entry = parseEntry(data);
            dataCache.put(String.valueOf(slot), entry);
        }
    }

    public static void _cinitclone() {
        constants = new int[] {20, 0, 1, 1000, 2, 24};
        slots = new SaveData[constants[0]];
        imageCache = new StringMap();
        dataCache = new StringMap();
    }

    // registers the class and builds its static tables
    public static void cinitclone() {
        NHQuyet.regClass(92);
        _cinitclone();
    }

    public static void _clears() {
        imageCache = null;
        slots = null;
        dataCache = null;
        constants = null;
    }

    /**
     * With the caches and tables gone, any later update, draw or spawn fails until _cinitclone
     * rebuilds them.
     */
    public static void clears() {
        imageCache = null;
        slots = null;
        dataCache = null;
        constants = null;
    }

    static {
        Static.regClass(68);
        cinitclone();
    }

}
