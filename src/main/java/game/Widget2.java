/*
 * Animated sprite made of layered tiles, keyed by a short id. Its data comes from a ready
 * ImageCache.headers entry or from a parsed resource, and the loaded flag gates drawing. advance()
 * steps through sequence and applies the mode's end rule, which may pause for duration ms.
 * render() and renderAlt() draw the main or alt tiles of the layer the current entry names, using
 * the image ImageCache returns for the same id. Nothing is drawn while paused.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Widget2 {

    /**
     * Pause length in ms after a wrap in modes 2 and 3; 0 or less means it never pauses.
     */
    public int duration;
    private boolean paused;
    private static int[] constants;
    public byte[][] frames;
    public byte[] sequence;
    /**
     * Compared with System.currentTimeMillis() in mode 2, so it acts as an absolute time.
     */
    public long lifetime;
    private byte mode;
    public SyncVector layers = new SyncVector();
    public int maxOffset;
    public SpriteSheet[] cells;
    public boolean finished;
    public int startIndex;
    public short id;
    private byte index;
    public byte[] bounds;
    private byte current;
    private long pauseUntil;
    private boolean loaded;

    static {
        Static.regClass(91);
        cinitclone();
    }

    /**
     * Does nothing until layers hold data. Modes 0 and 1 loop and set finished on every wrap, and
     * mode 3 pauses on every wrap. Mode 2 also pauses on a wrap, and it sets finished on reaching
     * the last entry once lifetime has passed. For example, mode 2 with four entries steps 1, 2, 3
     * (finished if past lifetime), then 0 and pauses. A paused call only checks pauseUntil and
     * unpauses, so stepping resumes on the next call. finished is never reset.
     */
    public final void advance() {
        if (layers.size() > 0) {
            try {
                if (!paused) {
                    switch (mode) {
                        case 0:
                            index += (constants[2]);
                            if (index >= sequence.length) {
                                finished = constants[2] != 0;
                                index = (byte) constants[1];
                            }
                            current = sequence[index];
                            return;

                        case 1:
                            index += constants[2];
                            if (index >= sequence.length) {
                                index = (byte) constants[1];
                                finished = constants[2] != 0;
                            }
                            current = sequence[index];
                            return;

                        case 2:
                            index += constants[2];
                            if (index == (byte) (sequence.length - constants[2]) && lifetime - System.currentTimeMillis() < 0) {
                                finished = constants[2] != 0;
                            }
                            if (index >= sequence.length) {
                                index = (byte) constants[1];
                                setPaused(constants[2] != 0);
                            }
                            current = sequence[index];
                            return;

                        case 3:
                            index += constants[2];
                            if (index >= sequence.length) {
                                index = (byte) constants[1];
                                setPaused(constants[2] != 0);
                            }
                            current = sequence[index];
                            return;
                    }
                    return;
                }
                if (pauseUntil - System.currentTimeMillis() >= 0) {
                    return;
                }
                setPaused(constants[1] != 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns without drawing until data is loaded, while paused, or when current is past the
     * layer count. Each tile takes its cell through tile.depth and is placed at ox + tile.x, oy +
     * tile.y.
     */
    public final void render(Graphics2 g, int ox, int oy) {
        try {
            if (!isReady()) {
                return;
            }
            if (paused) {
                return;
            }
            if (current < layers.size()) {
                SyncVector list = ((Layer) layers.elementAt(current)).main;
                TimedImage frame;

                for (int j = constants[1]; j < list.size(); j++) {
                    Vector3 tile = (Vector3) list.elementAt(j);
                    SpriteSheet cell = cells[tile.depth];

                    if ((frame = ImageCache.getImage(id)) != null && frame.image != null) {
                        short offsetX = tile.x;
                        int srcY = cell.y;
                        int srcH = cell.height;
                        int srcX = cell.x;
                        int srcW = cell.width;

                        // Fits the region to the image. cell.x past the width and cell.width past
                        // the height become 0. Then cell.y is cut so that cell.x + cell.y fits the
                        // width, and cell.height so that cell.width + cell.height fits the height:
                        // with width 64, x 60 and y 10, y becomes 4.
                        if (srcX > frame.image.getWidth()) {
                            srcX = constants[1];
                        }
                        if (srcW > frame.image.getHeight()) {
                            srcW = constants[1];
                        }
                        if (srcX + srcY > frame.image.getWidth()) {
                            srcY = frame.image.getWidth() - srcX;
                        }
                        if (srcW + srcH > frame.image.getHeight()) {
                            srcH = frame.image.getHeight() - srcW;
                        }

                        // Region arguments go in the order cell.x, cell.width, cell.y,
                        // cell.height. Tile state 1 gives transform 2, and any other state gives
                        // 0.
                        g.drawRegion(frame.image, srcX, srcW, srcY, srcH,
                                tile.state == constants[2] ? constants[5] : constants[1],
                                ox + offsetX, oy + tile.y, constants[1]);
                    }
                }
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuffer(StringDecoder.decode("")).append(id).toString());
            return;
        }
    }

    /**
     * Leaves id 0, mode 0 and no data, with four null frame rows and four bounds bytes.
     */
    public Widget2() {
        new SyncVector();
        frames = new byte[constants[0]][];
        new SyncVector();
        id = (short) constants[1];
        mode = (byte) constants[1];
        bounds = new byte[constants[0]];
        new SyncVector();
    }

    /**
     * Uses the ImageCache.headers entry stored under the id's decimal string if it exists.
     * Otherwise it parses the whole resource named by the decoded prefix plus the id, and calls
     * ImageCache.getHeader(id) if that resource is absent or anything throws. An entry that is not
     * ready is ignored, so loaded stays false and isReady() fetches again.
     */
    private void fetch() {
        try {
            BufferHolder cached;

            if ((cached = (BufferHolder) ImageCache.headers.get(new StringBuffer().append(id).toString())) == null) {
                DataInputStream stream;
                if ((stream = TrigTables.openResource(new StringBuffer(StringDecoder.decode("")).append(id).toString())) != null) {
                    byte[] data = new byte[(short) stream.available()];
                    stream.read(data, constants[1], data.length);
                    parseData(data);
                } else {
                    ImageCache.getHeader(id);
                }
                return;
            }

            if (cached != null && cached.ready) {
                // References are adopted, not copied, so this widget shares the layers vector and
                // arrays with the cache entry.
                layers = cached.buffer;
                cells = cached.slots;
                startIndex = cached.position;
                maxOffset = cached.size;
                sequence = cached.header;
                bounds = cached.trailer;
                frames = cached.chunks;
                loaded = cached.ready;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImageCache.getHeader(id);
        }
    }

    /**
     * Loads the data before picking the mode: lifetime -1 gives mode 3, 0 gives mode 1, and any
     * other value gives mode 2.
     */
    public Widget2(short id, long lifetime, int duration) {
        new SyncVector();
        frames = new byte[constants[0]][];
        new SyncVector();
        this.id = (short) constants[1];
        mode = (byte) constants[1];
        bounds = new byte[constants[0]];
        new SyncVector();

        this.id = id;
        this.lifetime = lifetime;
        this.duration = duration;

        fetch();

        if (lifetime == -1) {
            mode = (byte) constants[3];
        } else if (lifetime == 0) {
            mode = (byte) constants[2];
        } else {
            mode = (byte) constants[5];
        }
    }

    /**
     * constants[1] is x & ~x, which is 0. constants[2] is 1 and doubles as true, and 7 is
     * subtracted from row lengths in parseData.
     */
    public static void _cinitclone() {
        constants = new int[6];
        constants[0] = 4;
        constants[1] = 0x14 & (0x14 ^ -1);
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 7;
        constants[5] = 2;
    }

    public static void cinitclone() {
        NHQuyet.regClass(128);
        _cinitclone();
    }

    /**
     * Reads in this order: a signed cell count, then per cell one skipped byte and four unsigned
     * bytes. Next a short layer count, then per layer a tile count and per tile two shorts plus
     * three bytes. Then the sequence, one skipped byte, three length-prefixed rows and three bound
     * bytes. Any exception ends parsing silently, and if it comes before loaded is set the widget
     * stays unloaded.
     */
    public final void parseData(byte[] data) {
        if (data == null) {
            return;
        }

        DataInputStream stream = null;

        try {
            layers.removeAllElements();
            cells = null;

            byte cellCount = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            cells = new SpriteSheet[cellCount];

            for (int cellIndex = constants[1]; cellIndex < cellCount; ++cellIndex) {
                // the first byte of each cell entry is skipped
                stream.readUnsignedByte();
                cells[cellIndex] = new SpriteSheet(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            int offset = constants[1];
            short layerCount = stream.readShort();

            for (int layerIndex = constants[1]; layerIndex < layerCount; ++layerIndex) {
                byte tileCount = stream.readByte();
                SyncVector mainList = new SyncVector();
                SyncVector altList = new SyncVector();

                for (int tileIndex = constants[1]; tileIndex < tileCount; ++tileIndex) {
                    Vector3 tile;
                    (tile = new Vector3(stream.readShort(), stream.readShort(), stream.readByte())).state = stream.readByte();
                    tile.type = stream.readByte();

                    // Type 0 tiles are drawn by render(), every other type by renderAlt().
                    if (tile.type == 0) {
                        mainList.addElement(tile);
                    } else {
                        altList.addElement(tile);
                    }

                    // Keeps the largest |y| over all tiles: y values 5, -12 and 8 give 12.
                    if (offset < TrigTables.abs(tile.y)) {
                        offset = TrigTables.abs(tile.y);
                    }
                }

                layers.addElement(new Layer(mainList, altList));
            }

            // With zero cells this throws, so parsing stops before loaded is set.
            startIndex = cells[constants[1]].y;
            maxOffset = (short) offset;

            short seqLen = (short) stream.readUnsignedByte();
            sequence = new byte[seqLen];
            for (int seqIndex = constants[1]; seqIndex < seqLen; ++seqIndex) {
                // Each short is narrowed to its low 8 bits, so 0x0102 becomes 2, the layer that
                // this step draws.
                sequence[seqIndex] = (byte) stream.readShort();
            }

            // one byte before the frame rows is skipped
            stream.readByte();

            // Row lengths are signed bytes; a length above 127 is read as negative, so the
            // allocation throws and ends the parse.
            byte row0Len = stream.readByte();
            frames[constants[1]] = new byte[row0Len];
            for (int row0Index = constants[1]; row0Index < row0Len; ++row0Index) {
                frames[constants[1]][row0Index] = stream.readByte();
            }

            byte row1Len = stream.readByte();
            frames[constants[2]] = new byte[row1Len];
            for (int row1Index = constants[1]; row1Index < row1Len; ++row1Index) {
                frames[constants[2]][row1Index] = stream.readByte();
            }

            // The third row is stored in frames[3], so frames[2] stays null.
            byte row2Len = stream.readByte();
            frames[constants[3]] = new byte[row2Len];
            for (int row2Index = constants[1]; row2Index < row2Len; ++row2Index) {
                frames[constants[3]][row2Index] = stream.readByte();
            }

            // Set before the bounds step, so data that stops within the last three bytes still
            // counts as loaded.
            loaded = constants[2] != 0;

            try {
                // Provisional bounds are each row length minus 7: a 10-byte row gives 3. The third
                // row feeds both bounds[2] and bounds[3], and each value stays only if the stream
                // ends before its replacement byte.
                bounds[constants[1]] = (byte) (frames[constants[1]].length - constants[4]);
                bounds[constants[2]] = (byte) (frames[constants[2]].length - constants[4]);
                bounds[constants[5]] = (byte) (frames[constants[3]].length - constants[4]);
                bounds[constants[3]] = (byte) (frames[constants[3]].length - constants[4]);
            } catch (Exception e) {

            }
            bounds[constants[1]] = stream.readByte();
            bounds[constants[2]] = stream.readByte();
            bounds[constants[5]] = stream.readByte();
            // So bounds[3] ends up equal to bounds[2].
            bounds[constants[3]] = bounds[constants[5]];
        } catch (Exception e) {
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same steps as render(), but for the layer's alt list.
     */
    public final void renderAlt(Graphics2 g, int ox, int oy) {
        try {
            if (!isReady()) {
                return;
            }
            if (paused) {
                return;
            }

            if (current < layers.size()) {
                SyncVector list = ((Layer) layers.elementAt(current)).alt;
                TimedImage frame;

                for (int j = constants[1]; j < list.size(); j++) {
                    Vector3 tile = (Vector3) list.elementAt(j);
                    SpriteSheet cell = cells[tile.depth];

                    if ((frame = ImageCache.getImage(id)) != null && frame.image != null) {
                        short offsetX = tile.x;
                        int srcY = cell.y;
                        int srcH = cell.height;
                        int srcX = cell.x;
                        int srcW = cell.width;

                        if (srcX > frame.image.getWidth()) {
                            srcX = constants[1];
                        }
                        if (srcW > frame.image.getHeight()) {
                            srcW = constants[1];
                        }
                        if (srcX + srcY > frame.image.getWidth()) {
                            srcY = frame.image.getWidth() - srcX;
                        }
                        if (srcW + srcH > frame.image.getHeight()) {
                            srcH = frame.image.getHeight() - srcW;
                        }

                        g.drawRegion(frame.image, srcX, srcW, srcY, srcH, tile.state == constants[2] ? constants[5] : constants[1], ox + offsetX, oy + tile.y, constants[1]);
                    }
                }
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(new StringBuffer(StringDecoder.decode("")).append(id).toString());
            return;
        }
    }

    /**
     * Calls fetch() when data is not loaded and returns false even if that call loads it, so
     * drawing starts on the next call.
     */
    private boolean isReady() {
        if (loaded) {
            return constants[2] != 0;
        }
        fetch();
        return constants[1] != 0;
    }

    /**
     * With duration 0 or less the widget is forced unpaused, so modes 2 and 3 just loop.
     */
    private void setPaused(boolean pause) {
        if (duration > 0) {
            paused = pause;
            if (paused) {
                pauseUntil = System.currentTimeMillis() + duration;
            }
        } else {
            paused = constants[1] != 0;
        }
    }

    /**
     * Later reads of constants fail until _cinitclone runs again.
     */
    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
