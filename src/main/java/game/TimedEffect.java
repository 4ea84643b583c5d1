package game;

import app.main2.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

/**
 * Plays a server-supplied sprite animation at a fixed spot and removes itself when it ends. Each
 * effect needs two pieces keyed by pageId: a parsed SaveState holding parts, frames and a frame
 * sequence, and a CachedImage holding the sheet. update5 looks both up in the shared caches, asks
 * the server for whatever is missing through sendByteShortPair and retries on a timer. storeState
 * and storeData fill the caches when the replies arrive, and the image is first tried from local
 * records. Once both exist, update5 advances the frame and render draws it, while the purge
 * methods evict idle entries.
 */
public final class TimedEffect extends Entity {
    private static StringTable dataCache;
    private static SaveState[] states;
    private static StringTable stateCache;
    private long expireTime = 0;
    private int frameIndex;
    private short pageId;
    private byte life = (byte)constants[1];
    private int baseX, baseY;
    private int direction;
    private boolean looping;
    private CachedImage data;
    
    private static int[] constants;

    public final void update5() {
    	try {
            // The slot is reloaded from stateCache on every update, so a state evicted by
            // purgeStaleStates is requested again. pageId must be below 20, the size of states; a
            // higher value throws and is caught below.
            states[pageId] = (SaveState)stateCache.get(String.valueOf(pageId));
            if (states[pageId] == null) {
                states[pageId] = new SaveState();
                stateCache.put(String.valueOf(pageId), states[pageId]);
                // seed serves as the time of the last request, so the request with byte 1 is
                // repeated at most every 3 s until a state with values arrives.
                currentState().seed = System.currentTimeMillis();
                Client.getInstance().sendByteShortPair((byte)constants[2], pageId);
            } else if (currentState().values == null) {
                if (System.currentTimeMillis() - currentState().seed > 3000) {
                    currentState().seed = System.currentTimeMillis();
                    Client.getInstance().sendByteShortPair((byte)constants[2], pageId);
                }
            }
            if (currentState().values != null) {
                data = (CachedImage)dataCache.get(String.valueOf(pageId));
                if (data == null) {
                    data = new CachedImage();
                    dataCache.put(String.valueOf(pageId), data);
                    
                    // The image is first read from local records under a key built from a fixed
                    // prefix and pageId; only when that gives no image is it requested from the
                    // server with byte 0.
                    data.image = ImageDecoder.decodeImage(ItemRecord.readBytes(new StringBuffer(StringDecoder.decode("")).append(
                    pageId).toString()));
                    if(data.image == null) { data.accessTime = System.currentTimeMillis(); Client.getInstance().sendByteShortPair(
                    (byte)constants[1], pageId); }
                } else if (data.image == null) {
                    // While the image is still missing, the request is repeated at most every 6 s,
                    // timed from accessTime.
                    if (System.currentTimeMillis() - data.accessTime > 6000) {
                        data.accessTime = System.currentTimeMillis();
                        Client.getInstance().sendByteShortPair((byte)constants[1], pageId);
                    }
                }
            }
            if (data == null || data.image == null) {
            } else {
                if (currentState().values == null) return;
                // Frames advance one step per update; values holds the sequence of frame indices
                // into entries.
                frameIndex += constants[2];
                // After the last frame, an effect with an expiry time restarts until that time
                // passes. Without one, a looping effect restarts forever, and a non-looping one
                // loses one life per pass and is removed at 0 or below. So life 3 plays three
                // passes, and life 0 or 1 plays one.
                if (frameIndex >= currentState().values.length) {
                    if (expireTime != -1) {
                        if (expireTime - System.currentTimeMillis() <= 0) {
                            entities.removeElement(this);
                        } else {
                            frameIndex = constants[1];
                        }
                    } else {
                        if (looping == false) {
                            life -= constants[2];
                            if (life <= 0) {
                                entities.removeElement(this);
                            } else {
                                frameIndex = constants[1];
                            } 
                        } else {
                            frameIndex = constants[1];
                        }
                    }
                }
                // Touching loadTime on each update keeps the image out of purgeStaleData's 60 s
                // eviction while the effect plays.
                data.loadTime = System.currentTimeMillis();
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer(StringDecoder.decode("")).append(ex.toString()).toString());
            return;
        }
    }

    public final void render(Graphics2 g) {
        if (data == null || data.image == null || currentState().values == null) return;
        // Each frame is a list of placements: values and offsets give the x and y offsets from the
        // base point, and bytes picks the Part cut from the sheet.
        DataBlock block = currentState().entries[currentState().values[frameIndex]];
        for (int i = constants[1]; i < block.values.length; i++) {
            Part part = currentState().items[block.bytes[i]];
            // For a non-positive direction the x offsets are negated and a different transform and
            // anchor are passed, so the frame is laid out mirrored around baseX; both branches
            // lift y by 1.
            if (direction > 0) {
                g.drawRegion(data.image, part.top, part.height, part.left, part.width, constants[1], baseX + block.values[i], baseY 
                + block.offsets[i] - constants[2], constants[0]);
            } else {
                g.drawRegion(data.image, part.top, part.height, part.left, part.width, constants[4], baseX - block.values[i], baseY 
                + block.offsets[i] - constants[2], constants[5]);
            }
        }
    }
    private SaveState currentState() { return states[pageId]; }

    /**
     * Reads this layout: a byte part count, then per part one skipped byte and four unsigned
     * bytes. Next comes a short frame count, then per frame a byte count of (short x, short y,
     * byte part index) triples. Last is a short sequence length followed by that many short frame
     * indices. Any read failure, including a negative count, returns null.
     */
    private static SaveState parseState(byte[] data) {
        try {
            SaveState state = new SaveState();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);

            state.items = new Part[dis.readByte()];
            for (int i = constants[1]; i < state.items.length; i++) {
                state.items[i] = new Part();
                dis.readByte();
                state.items[i].top = dis.readUnsignedByte();
                state.items[i].height = dis.readUnsignedByte();
                state.items[i].left = dis.readUnsignedByte();
                state.items[i].width = dis.readUnsignedByte();
            }
            state.entries = new DataBlock[dis.readShort()];
            for (int i = constants[1]; i < state.entries.length; i++) {
                state.entries[i] = new DataBlock();
                byte count = dis.readByte();
                state.entries[i].values = new short[count];
                state.entries[i].offsets = new short[count];
                state.entries[i].bytes = new byte[count];
                for (int j = constants[1]; j < count; j++) {
                    state.entries[i].values[j] = dis.readShort();
                    state.entries[i].offsets[j] = dis.readShort();
                    state.entries[i].bytes[j] = dis.readByte();
                }
            }
            short len = dis.readShort();
            state.values = new short[len];
            for (int i = constants[1]; i < len; i++) {
                state.values[i] = dis.readShort();
            }
            return state;
        } catch (Exception ex) {
            return null;
        }
    }

    public static void purgeStaleData() {
        try {
            Enumeration en = dataCache.keys();
            while (en.hasMoreElements()) {
                String key = (String)en.nextElement();
                CachedImage ci = (CachedImage)dataCache.get(key);
                // An image whose loadTime is more than 60 s old is dropped, and update5 reloads or
                // re-requests it if an effect still needs it.
                if (System.currentTimeMillis() - ci.loadTime > 60000) dataCache.remove(key);
            }
        } catch (Exception ex) {}
    }
    public static void purgeStaleStates() {
        try {
            Enumeration en = stateCache.keys();
            while (en.hasMoreElements()) {
                String key = (String)en.nextElement();
                SaveState fs = (SaveState)stateCache.get(key);
                // States whose createdAt is more than 10 minutes old are dropped.
                if (System.currentTimeMillis() - fs.createdAt > 600000) stateCache.remove(key);
            }
        } catch (Exception ex) {}
    }

    public static void spawn(short pageId, int x, int y, byte life, short ms, int direction) {
        TimedEffect effect = new TimedEffect();
        effect.pageId = pageId;
        effect.baseX = x;
        effect.baseY = y;
        effect.life = life;
        // A negative life makes the effect loop; otherwise it plays the number of passes counted
        // down in update5.
        if (effect.life < 0) effect.looping = constants[2] != 0;
        else effect.looping = constants[1] != 0;
        if (ms > 0) {
            // ms is multiplied by 1000, so a value of 4 sets the expiry 4000 ms ahead; 0 or less
            // stores -1, meaning no expiry.
            effect.expireTime = System.currentTimeMillis() + ms * constants[3];
        } else {
            effect.expireTime = -1;
        }
        effect.direction = direction;
        entities.addElement(effect);
    }

    public static void storeData(byte id, byte[] bytes) {
        // The byte id becomes the same decimal key that update5 builds from pageId, so a reply
        // lands in the entry it polls.
        CachedImage ci = (CachedImage)dataCache.get(String.valueOf(id));
        if (ci == null) {
            ci = new CachedImage();
            dataCache.put(String.valueOf(id), ci);
        }
        ci.image = ImageDecoder.decodeImage(bytes);
        // The bytes are kept in local records for later runs unless GameMidlet.slot is 1.
        if(GameMidlet.slot != constants[2]) ItemRecord.writeBytes(StringDecoder.decode("").concat(String.valueOf(id)), 
        bytes);
    }
    public static void storeState(short id, byte[] bytes) {
        SaveState state = (SaveState)stateCache.get(String.valueOf(id));
        // An existing state with values is left as it is; otherwise the reply is parsed and
        // stored, which stores null when parsing fails.
        if (state == null || state.values == null) {
            state = new SaveState();
            state = parseState(bytes);
            stateCache.put(String.valueOf(id), state);
        }
    }

    public static void _cinitclone() {
        (constants = new int[6])[0] = 20;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 1000;
        constants[4] = 2;
        constants[5] = 24;
        
        // states has 20 slots, which bounds the usable pageId values.
        states = new SaveState[constants[0]];
        dataCache = new StringTable();
        stateCache = new StringTable();
    }
    public static void cinitclone() { NHQuyet.regClass(0x5C); _cinitclone(); }
    /**
     * After clearing, cinitclone must run again before any effect updates, spawns or stores data.
     */
    public static void _clears() { dataCache = null; states = null; stateCache = null; constants = null; }
    public static void clears() { dataCache = null; states = null; stateCache = null; constants = null; }
    static { Static.regClass(0x44); cinitclone(); }
}
