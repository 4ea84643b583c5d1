/*
 * Animated map piece. parse decodes a binary blob into image regions, a list of steps each split
 * into front and back coordinate lists, a sequence of step codes, and three byte rows plus
 * offsets. loadData gets that data from a cached Level in ResourceCache or from a resource named
 * by id, and isReady retries the load on each draw until it succeeds. advance moves cursor through
 * stepCodes according to mode, optionally pausing index milliseconds between cycles. drawFront and
 * drawBack draw the regions listed for the current step, clipped to the image that
 * ResourceCache.loadImage(id) returns.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class TileMap2 {
	public int index;

	private boolean active;

	/**
	 * Compared with System.currentTimeMillis in mode 2; the three-argument constructor also reads
	 * -1 and 0 here as markers for modes 3 and 1.
	 */
	public long expiry;
	public short id;

	/*
	 * mode 0 and 1: set wrapped when the step codes run out and start over
	 * mode 2: set wrapped near the end once expiry has passed, pause after each cycle
	 * mode 3: pause after each cycle
	 * the pause lasts index milliseconds
	 */
	private byte mode;
	/**
	 * cursor indexes stepCodes; step is the code last read there and selects which entry of layers
	 * is drawn.
	 */
	private byte cursor;
	private byte step;

	/**
	 * baseSize is the width of region 0, and maxSpan is the largest absolute y among all parsed
	 * coordinates.
	 */
	public int baseSize;
	public int maxSpan;

	/**
	 * Time at which a pause started by setActive(true) ends.
	 */
	private long deadline;
	private boolean loaded;

	/**
	 * advance only ever sets this to true, at cycle end in modes 0 and 1, or in mode 2 once expiry
	 * has passed.
	 */
	public boolean wrapped;

	/**
	 * frameData has four rows, but parse fills only rows 0, 1 and 3; offsets has four slots, and
	 * parse makes the last a copy of the third.
	 */
	public byte[][] frameData;
	public byte[] offsets;
	public byte[] stepCodes;

	public ImageCache[] regions;

	/**
	 * One EdgePair per step: start holds coordinates of type 0, drawn by drawFront, and end holds
	 * all others, drawn by drawBack.
	 */
	public SyncVector layers = new SyncVector();

	/**
	 * Does nothing while layers is empty. While paused, it waits for deadline and then unpauses
	 * without moving. Otherwise it increments cursor before reading, so from a fresh state with
	 * several codes the first call reads stepCodes[1]. Example in mode 3 with three codes: cursor
	 * goes 1, 2, then 3 wraps to 0, reads stepCodes[0] and starts a pause. Exceptions, such as
	 * from an empty stepCodes, end the call silently.
	 */
	public final void advance() {
		if (layers.size() > 0) {
			try {
				if (!active) {
					switch (mode) {
					case 0:
						
						cursor += constants[2];

						if (cursor >= stepCodes.length) {
							wrapped = constants[2] != 0;
							cursor = (byte)constants[1];
						}
						
						step = stepCodes[cursor];

						break;
					
					case 1:
						cursor += constants[2];

						if (cursor >= stepCodes.length) {
							cursor = (byte)constants[1];
							wrapped = constants[2] != 0;
						}
						
						step = stepCodes[cursor];

						break;
					
					case 2:
						cursor += constants[2];

						// Example with four codes: wrapped is set when cursor reaches 3, the last
						// index, and expiry is past; the reset to 0 and the pause come one call
						// later.
						if (cursor == (byte) (stepCodes.length - constants[2])
								&& expiry - System.currentTimeMillis() < 0L) {
							wrapped = constants[2] != 0;
						}

						if (cursor >= stepCodes.length) {
							cursor = (byte)constants[1];
							setActive(constants[2] != 0);
						}
						
						step = stepCodes[cursor];

						break;
					case 3:
						cursor += constants[2];

						if (cursor >= stepCodes.length) {
							cursor = (byte)constants[1];
							setActive(constants[2] != 0);
						}
						
						step = stepCodes[cursor];
						break;
					}
				} else {
					// The call that ends the pause does not move cursor.
					if (deadline - System.currentTimeMillis() >= 0L)
						return;
					setActive(constants[1] != 0);
				}
			} catch (Exception ex) {
				return;
			}
		}
	}
	
	/**
	 * Uses the cached Level for this id when one exists, copying its references, so this map
	 * shares the record's vectors and arrays; a cached record that is not loaded changes nothing.
	 * Without a cache entry, it parses the resource's available bytes, or calls
	 * ResourceCache.loadText when the resource cannot be opened. Errors also fall back to
	 * loadText.
	 */
	private void loadData() {
		try {
			Level record;
			
			if ((record = (Level)ResourceCache.textCache.get("" + id)) == null) {
				DataInputStream dis;
				
				if ((dis = MathUtil.openResource(TextDecoder.decode("") + id)) != null) {
					byte[] data = new byte[(short)dis.available()];
					
					dis.read(data, constants[1], data.length);
					
					parse(data);
					
				}else ResourceCache.loadText(id);// missing

			}else {
				if (record != null && record.loaded) {
					layers = record.camera;
					regions = record.objects;
					baseSize = record.count;
					maxSpan = record.width;
					stepCodes = record.mapData;
					offsets = record.objectFlags;
					frameData = record.tiles;
					loaded = record.loaded;
				}
			}
		
		} catch (Exception ex) {
			ex.printStackTrace();
			
			ResourceCache.loadText(id);

		}
	}

	/**
	 * Default state: four empty frame rows and offset slots, id 0 and mode 0.
	 */
	public TileMap2() {
		new SyncVector();
		frameData = new byte[constants[0]][];
		new SyncVector();
		id = (short)constants[1];
		mode = (byte)constants[1];
		offsets = new byte[constants[0]];
		new SyncVector();
	}

	/**
	 * Data is loaded before the mode is chosen from t. A t of -1 gives mode 3, 0 gives mode 1, and
	 * any other value gives mode 2, where t acts as a millisecond timestamp. wait becomes the
	 * pause length.
	 */
	public TileMap2(short id, long t, int wait) {
		this();

		this.id = id;
		this.expiry = t;
		index = wait;

		loadData();
		
		if (t == -1L) 
			mode = (byte)constants[3];
		else if (t == 0L)
			mode = (byte)constants[2];
		else
			mode = (byte)constants[5];
		
	}

	/**
	 * The blob holds, in order: a byte region count, then per region one skipped byte and four
	 * unsigned bytes for ImageCache. Next come a short step count, then per step a byte edge count
	 * and per edge two shorts and a byte for Coordinate, followed by kind and type bytes. Then an
	 * unsigned byte code count with each code a short truncated to a byte, one skipped byte, three
	 * length-prefixed byte rows and three offset bytes. Null data is ignored.
	 */
	public final void parse(byte[] data) {
		if (data != null) {
			DataInputStream dis = null;

			try {
				// Cleared first, so a failed parse leaves only the steps read before the failure.
				layers.removeAllElements();

				regions = null;

				byte nRegions = (dis = new DataInputStream(new ByteArrayInputStream(data))).readByte();
				regions = new ImageCache[nRegions];

				for (int i = constants[1]; i < nRegions; i++) {
					// the first byte of each region is not used
					dis.readUnsignedByte();
					regions[i] = new ImageCache(dis.readUnsignedByte(), dis.readUnsignedByte(),
							dis.readUnsignedByte(), dis.readUnsignedByte());
				}

				int marginY = constants[1];

				short nSteps = dis.readShort();

				for (int p = constants[1]; p < nSteps; p++) {
					byte nEdges = dis.readByte();

					SyncVector start = new SyncVector();
					SyncVector end = new SyncVector();

					for (int j = constants[1]; j < nEdges; j++) {
						Coordinate ui;

						(ui = new Coordinate(dis.readShort(), dis.readShort(), dis.readByte())).kind = dis.readByte();
						ui.type = dis.readByte();

						if (ui.type == 0) start.addElement(ui);
						else end.addElement(ui); 

						if (marginY < MathUtil.abs(ui.y)) marginY = MathUtil.abs(ui.y);
					}

					layers.addElement(new EdgePair(start, end));
				}

				// With zero regions this throws, and the outer catch returns without setting
				// loaded.
				baseSize = regions[constants[1]].width;
				maxSpan = (short)marginY;

				short nCodes = (short)dis.readUnsignedByte();
				stepCodes = new byte[nCodes];
				
				for (int p = constants[1]; p < nCodes; p++) {
					stepCodes[p] = (byte)dis.readShort();
				}

				dis.readByte();
				byte count = dis.readByte();
				// Each count is a signed byte, so a row holds at most 127 bytes; a negative count
				// throws and aborts the parse.
				frameData[constants[1]] = new byte[count];
				for (int k = constants[1]; k < count; k++){
					
					frameData[constants[1]][k] = dis.readByte();
					
				}

				count = dis.readByte();
				frameData[constants[2]] = new byte[count];
				for (int k = constants[1]; k < count; k++){
					
					frameData[constants[2]][k] = dis.readByte();
					
				}

				count = dis.readByte();
				frameData[constants[3]] = new byte[count];
				for (int k = constants[1]; k < count; k++){
					frameData[constants[3]][k] = dis.readByte();
				}

				// Set before the offset bytes are read, so a blob that ends here still counts as
				// loaded.
				loaded = constants[2] != 0;

				// Fallback offsets are row length minus 7; for example, a 10-byte row 0 gives 3.
				// They survive only if the stream ends before the three reads below. Slots 2 and 3
				// both come from row 3.
				try {
					offsets[constants[1]] = (byte) (frameData[constants[1]].length - constants[4]);
					offsets[constants[2]] = (byte) (frameData[constants[2]].length - constants[4]);
					offsets[constants[5]] = (byte) (frameData[constants[3]].length - constants[4]);
					offsets[constants[3]] = (byte) (frameData[constants[3]].length - constants[4]);
				} catch (Exception ex2) { }

				offsets[constants[1]] = dis.readByte();
				offsets[constants[2]] = dis.readByte();
				offsets[constants[5]] = dis.readByte();
				offsets[constants[3]] = offsets[constants[5]];

			} catch (Exception ex) {
				return;
			} finally {
				try {
					dis.close();

				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Draws nothing until loaded, while paused, or when step is not below the step count. Each
	 * front coordinate picks regions[z], and the source rectangle is clipped to the image. For an
	 * image 100 wide, x 90 with width 20 draws 10 columns, and x 120 restarts at 0. The
	 * destination is (ax + x, ay + y), the transform is 2 when kind is 1 and 0 otherwise, and the
	 * anchor is 0.
	 */
	public final void drawFront(ScaledGraphics g, int ax, int ay) {
		try {
			if (isReady()){
				if (!active)
					if (step < layers.size()){
						SyncVector front = ((EdgePair)layers.elementAt(step)).start;

						for (int i = constants[1]; i < front.size(); i++) {
							Coordinate frame = (Coordinate)front.elementAt(i);

							ImageCache r = regions[frame.z];

							CachedImage image;
							// Looked up for every coordinate; a coordinate is skipped while the
							// image is unavailable.
							if ((image = ResourceCache.loadImage(id)) != null
									&& image.image != null) {
								short offsetX = frame.x;
								int srcWidth = r.width;
								int srcHeight = r.height;

								int srcX = r.x;
								int srcY = r.y;

								if (srcX > image.image.getWidth())
									srcX = constants[1];
								if (srcY > image.image.getHeight())
									srcY = constants[1];

								if (srcX
										+ srcWidth > image.image
										.getWidth()) {
									srcWidth = image.image
											.getWidth()
											- srcX;
								}
								if (srcY
										+ srcHeight > image.image
										.getHeight()) {
									srcHeight = image.image
											.getHeight()
											- srcY;
								}

								g.drawRegion(image.image,
										srcX,
										srcY,
										srcWidth,
										srcHeight, (frame.kind == constants[2] ? constants[5]
												: constants[1]), ax
												+ offsetX,
										ay + frame.y, constants[1]);
							}
						}
					}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			System.err.println(TextDecoder.decode("") + id);
		}
	}
	
	/**
	 * Same drawing and clipping as drawFront, but over the end list of the current step.
	 */
	public final void drawBack(ScaledGraphics g, int ax, int ay) {
		try {
			if (isReady()){
				if (!active)
					if (step < layers.size()){
						SyncVector back = ((EdgePair)layers.elementAt(step)).end;

						for (int i = constants[1]; i < back.size(); i++) {
							Coordinate blockDepth = (Coordinate)back.elementAt(i);

							ImageCache maybeFrame = regions[blockDepth.z];

							CachedImage image;
							if ((image = ResourceCache.loadImage(id)) != null
									&& image.image != null) {
								short offsetX = blockDepth.x;
								int srcWidth = maybeFrame.width;
								int srcHeight = maybeFrame.height;

								int srcX = maybeFrame.x;
								int srcY = maybeFrame.y;

								if (srcX > image.image.getWidth())
									srcX = constants[1];
								if (srcY > image.image.getHeight())
									srcY = constants[1];

								if (srcX
										+ srcWidth > image.image
										.getWidth())
									srcWidth = image.image
											.getWidth()
											- srcX;
								if (srcY
										+ srcHeight > image.image
										.getHeight())
									srcHeight = image.image
											.getHeight()
											- srcY;

								g.drawRegion(image.image,
										srcX,
										srcY,
										srcWidth,
										srcHeight, (blockDepth.kind == constants[2] ? constants[5]
												: constants[1]), ax
												+ offsetX,
										ay + blockDepth.y, constants[1]);
							}
						}
					}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			System.err.println(TextDecoder.decode("") + id);
		}
	}
	
	/**
	 * Returns true only when already loaded; otherwise it starts a load and returns false, so
	 * drawing begins on the call after a successful load.
	 */
	private boolean isReady() {
		if (loaded){
			return constants[2] != 0;
		}else{
			loadData();
			
			return constants[1] != 0;
		}
	}
	
	/**
	 * With a positive index, pausing sets deadline to now plus index ms, so index 500 pauses half
	 * a second. With index 0 or below the map never pauses, whatever value is passed.
	 */
	private void setActive(boolean value) {
		if (index > 0) {
			active = value;

			if (active)
				deadline = System.currentTimeMillis() + index;
		} else active = constants[1] != 0;
	}
	
	/**
	 * Filled by _cinitclone as 4, 0, 1, 3, 7, 2; slot 1 supplies the zeros and slot 2 the ones and
	 * true flags throughout the class.
	 */
	private static int[] constants;

	public static void _cinitclone(){ constants = new int[6]; constants[0]=(4); constants[1]=((0x14 & (0x14 ^ -1))); constants[2]=(1); constants[3]=(3); constants[4]=(7); constants[5]=(2); }

	static { Static.regClass(91); cinitclone(); }

	public static void _clears(){ constants = null; }

	/**
	 * Every method here reads constants, so after clears this must run again before any use.
	 */
	public static void cinitclone(){ NHQuyet.regClass(128); _cinitclone(); }

	public static void clears(){ constants = null; }
}
