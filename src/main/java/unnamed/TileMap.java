/*
 * Keeps one tile map in static state and answers queries about it. Class setup fills a numeric
 * table, builds a directed graph of area ids and reads the raw bytes of every area into levelData.
 * For the area in levelId, readMapHeader unpacks its size and tile ids. loadLevel, which also
 * needs tileImage from selectLayerImages, then turns the ids into per-cell bit flags for one layer
 * and paints a small overview image. renderTiles, renderOverlay and renderHud draw the visible
 * cells, the cells held back for a later pass, and the overview with unit markers. findPathTo
 * searches the area graph for the fewest steps to a target area and walks the result, blocking in
 * waitForLevelChange until notifyLevelChanged or a 10 second timeout releases it; most numbers are
 * read from the constants table, so nothing works before that table exists.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

import main.Game;
import main.GameMidlet;

/**
 * All members are static, so the class acts as one shared map; the static block below does the
 * setup the first time the class is initialized.
 */
public final class TileMap {

    static {
        Static.regClass(100);
        // cinitclone leads to _cinitclone, the only code that creates the constants array; until
        // it has returned, any method that reads constants throws NullPointerException.
        cinitclone();
    }

    /**
     * Top edge of the overview panel on screen; setViewport writes it and renderHud translates by
     * viewY + 2 before drawing the frame and image.
     */
    public static int viewY;
    public static byte mode;
    /**
     * Directed adjacency lists indexed by area id, 160 entries built in _cinitclone. findPathTo
     * searches over them, and during a walk the position of the next area in the current area's
     * list is used as the routeList index.
     */
    private static short[][] moveGraph;
    private static Image iconTile;
    public static int spare;
    /**
     * Predecessor of each area on the best path found so far, -1 when none; findPathTo rebuilds
     * the route by following these from the target back to the start.
     */
    private static short[] parentNodes;
    private static Image iconFlag;
    /**
     * Monitor used only by waitForLevelChange and notifyLevelChanged; created in _cinitclone and
     * set to null by the clear methods.
     */
    private static Object lock;
    /**
     * True while findPathTo walks a route; the walk loop checks it before each step, so setting it
     * false from outside ends the walk after the current step.
     */
    public static boolean walking;
    /**
     * Tile strip for the current layer: strip index t is the 24-pixel-high slice starting at y = t
     * * 24, and renderTiles draws tile id k from index k - 1.
     */
    private static Image tilesImage;
    public static String[] labels;
    /**
     * Used with inverted sense by findPathTo: every entry is set true when a search starts and
     * false once an area is settled, so true means the area is still open.
     */
    private static boolean[] visited;
    /**
     * Tile index that renderOverlay draws below the map for cells with bit 2 or 64. loadLevel
     * overwrites it from each matching cell in row-major order and never resets it, so an area
     * without a matching tile keeps the previous area's value.
     */
    private static int lastDoorType;
    /**
     * Map height in pixels, mapHeight * tileSize; loadLevel sets it, and the position searches use
     * it as the limit for candidate rows.
     */
    public static int pixelHeight;
    /**
     * Side in pixels of one cell in the overview image, 2 after setup. The division by 12 in
     * renderHud and centerOnPlayer equals tileSize / zoom only while this stays 2.
     */
    public static int zoom;
    /**
     * Five slots indexed by layer; loadTileImages fills slots 1 to 4, so slot 0 stays null.
     */
    private static Image[] frameImages;
    private static Image iconEnemy;
    private static Image iconItem;
    private static Image iconItemAlt;
    public static ObjectTable overlays;
    /**
     * Fixed-point carry for the horizontal scroll easing; updateScroll keeps only its low four
     * bits between calls, a remainder of 0 to 15 sixteenths of a pixel.
     */
    private static int velocityX;
    /**
     * Rect entries read by moveAlongRoute. The walk in findPathTo picks one by the position of the
     * next area in moveGraph[current area], so the order of this list has to follow that neighbour
     * order.
     */
    public static SyncVector routeList;
    /**
     * Scratch values for the shifted drawing of bit-16 cells in renderTiles; they are rewritten
     * for each such cell and carry nothing between frames.
     */
    private static int renderX;
    public static int spareCounter;
    /**
     * Two RGB values for the nested frames around the overview in renderHud; the second is still
     * the current colour when the inner frame after the loop is drawn.
     */
    private static int[] borderColors;
    /**
     * Last vertical acceleration computed by updateScroll, the remaining gap multiplied by 4.
     */
    private static int accelY;
    /**
     * Left edge of the overview panel; renderHud translates by viewX + 1 and draws the status icon
     * at viewX - 1.
     */
    public static int viewX;
    public static short lastTile;
    /**
     * Current vertical offset into the overview image. updateScroll eases it toward scrollTargetY,
     * and renderHud shifts the image by it when the image is larger than the panel.
     */
    private static int scrollY;
    public static String status;
    private static int scrollX;
    public static int layer2;
    /**
     * Panel width in pixels from setViewport; compared with the overview image size to decide
     * whether scrolling and the scroll shift apply.
     */
    public static int viewWidth;
    /**
     * Area id last passed to findPathTo; setup starts it at -1.
     */
    public static int targetLevel;
    /**
     * Current area id. It selects the bytes readMapHeader parses and is the start of findPathTo's
     * search, and the walk loop watches it to learn that the next area has been entered.
     */
    public static short levelId;
    /**
     * Overview swatches for the current layer; loadLevel copies a zoom-sized square from y = (tile
     * - 1) * zoom for each non-empty cell.
     */
    private static Image tileImage;
    public static int mapHeight;
    public static byte tickByte;
    /**
     * Raw bytes per area id: a width byte, a height byte, then one tile id per cell. Setup reads
     * 160 slots from resources; storeLevelData replaces a slot or grows the array.
     */
    private static byte[][] levelData;
    private static int accelX;
    /**
     * Steps from the search start for each area, -1 while unknown; because every link costs one,
     * this is a hop count.
     */
    private static int[] pathCost;
    /**
     * Companion to frameImages with the same slots; selectLayerImages takes tileImage from here.
     */
    private static Image[] frameMasks;
    /**
     * Tile id per cell, row-major with mapWidth cells per row; id 0 is never drawn. The array can
     * be longer than mapWidth * mapHeight, and entries past that stay 0.
     */
    public static char[] mapTiles;
    /**
     * Layer number. selectLayerImages accepts 0 to 4, and renderTiles and renderOverlay have
     * branches for 1 to 4; loadLevel takes its layer as a parameter instead.
     */
    public static int layer;
    public static int viewHeight;
    /**
     * Cell side in world pixels, 24 after setup; every world-to-cell conversion divides by it.
     */
    public static byte tileSize;
    /**
     * Cells per row, read as an unsigned byte (0 to 255) and used as the row stride of every index
     * into mapTiles and tileFlags.
     */
    public static int mapWidth;
    public static int pixelWidth;
    /**
     * Overview image painted once per loadLevel call and drawn every frame by renderHud.
     */
    public static Image mapBuffer;
    /**
     * Wanted horizontal offset of the overview, set by centerOnPlayer and approached by
     * updateScroll.
     */
    private static int scrollTargetX;
    public static byte flagByte;
    /**
     * Keys are cell indices written as decimal strings; loadLevel gives bit 2 to every cell whose
     * key has a non-null value.
     */
    public static ObjectTable markers;
    private static int scrollTargetY;
    public static int timer;
    /**
     * Bit flags per cell, indexed like mapTiles. readMapHeader replaces it with zeros and
     * loadLevel fills it; setTileFlag and clearTileFlag toggle bit 512 afterwards.
     */
    public static int[] tileFlags;
    private static int shiftedX;
    public static String mapName;
    /**
     * Set by waitForLevelChange before it blocks; notifyLevelChanged acts only while it is set and
     * clears it before waking the waiter.
     */
    public static boolean pauseRequested;
    private static int velocityY;
    /**
     * Filled by initConstants. Index 2 holds 0 and index 4 holds 1, so constants[2] != 0 is used
     * as false and constants[4] != 0 as true throughout.
     */
    private static int[] constants;

    /**
     * Reached from the static block; it runs NHQuyet.regClass(9) and then _cinitclone, so calling
     * it again rebuilds the graph and rereads every level resource.
     */
    public static void cinitclone() {
        NHQuyet.regClass(9);
        _cinitclone();
    }

    /**
     * Puts every static field back to zero, false or null, dropping images, level bytes, the area
     * graph and the constants table. Afterwards any method that reads constants throws until
     * cinitclone runs again, and that includes the catch branch of hasTileFlag.
     */
    public static void _clears() {
        viewY = 0;
        mode = 0;
        moveGraph = (short[][]) null;
        iconTile = null;
        spare = 0;
        parentNodes = (short[]) null;
        iconFlag = null;
        lock = null;
        walking = false;
        tilesImage = null;
        labels = (String[]) null;
        visited = (boolean[]) null;
        lastDoorType = 0;
        pixelHeight = 0;
        zoom = 0;
        frameImages = (Image[]) null;
        iconEnemy = null;
        iconItem = null;
        iconItemAlt = null;
        overlays = null;
        velocityX = 0;
        routeList = null;
        renderX = 0;
        spareCounter = 0;
        borderColors = (int[]) null;
        accelY = 0;
        viewX = 0;
        lastTile = 0;
        scrollY = 0;
        status = null;
        scrollX = 0;
        layer2 = 0;
        viewWidth = 0;
        targetLevel = 0;
        levelId = 0;
        tileImage = null;
        mapHeight = 0;
        tickByte = 0;
        levelData = (byte[][]) null;
        accelX = 0;
        pathCost = (int[]) null;
        frameMasks = (Image[]) null;
        mapTiles = (char[]) null;
        layer = 0;
        viewHeight = 0;
        tileSize = 0;
        mapWidth = 0;
        pixelWidth = 0;
        mapBuffer = null;
        scrollTargetX = 0;
        flagByte = 0;
        markers = null;
        scrollTargetY = 0;
        timer = 0;
        tileFlags = (int[]) null;
        shiftedX = 0;
        mapName = null;
        pauseRequested = false;
        velocityY = 0;
        constants = (int[]) null;
    }

    /**
     * Performs the same resets as _clears, field for field. notifyLevelChanged still returns at
     * once afterwards because pauseRequested is false, but waitForLevelChange throws on the null
     * constants.
     */
    public static void clears() {
        viewY = 0;
        mode = 0;
        moveGraph = (short[][]) null;
        iconTile = null;
        spare = 0;
        parentNodes = (short[]) null;
        iconFlag = null;
        lock = null;
        walking = false;
        tilesImage = null;
        labels = (String[]) null;
        visited = (boolean[]) null;
        lastDoorType = 0;
        pixelHeight = 0;
        zoom = 0;
        frameImages = (Image[]) null;
        iconEnemy = null;
        iconItem = null;
        iconItemAlt = null;
        overlays = null;
        velocityX = 0;
        routeList = null;
        renderX = 0;
        spareCounter = 0;
        borderColors = (int[]) null;
        accelY = 0;
        viewX = 0;
        lastTile = 0;
        scrollY = 0;
        status = null;
        scrollX = 0;
        layer2 = 0;
        viewWidth = 0;
        targetLevel = 0;
        levelId = 0;
        tileImage = null;
        mapHeight = 0;
        tickByte = 0;
        levelData = (byte[][]) null;
        accelX = 0;
        pathCost = (int[]) null;
        frameMasks = (Image[]) null;
        mapTiles = (char[]) null;
        layer = 0;
        viewHeight = 0;
        tileSize = 0;
        mapWidth = 0;
        pixelWidth = 0;
        mapBuffer = null;
        scrollTargetX = 0;
        flagByte = 0;
        markers = null;
        scrollTargetY = 0;
        timer = 0;
        tileFlags = (int[]) null;
        shiftedX = 0;
        mapName = null;
        pauseRequested = false;
        velocityY = 0;
        constants = (int[]) null;
    }

    /**
     * Turns world pixels into a cell by integer division and answers true only when every bit of
     * flag is set there, so a flag of 0 always passes.
     */
    public static final boolean hasTileFlag(int worldX, int worldY, int flag) {
        try {
            // With tileSize 24 and mapWidth 40, (50, 30) is row 1, column 2, index 42. Division
            // truncates toward zero, so x = -10 lands in column 0, and a column past the right
            // edge reads the next row. Only an index outside the array, a null array or tileSize 0
            // reaches the catch, which answers false.
            return (tileFlags[(worldY / tileSize * mapWidth) + (worldX / tileSize)] & flag) == flag;
        } catch (Exception e) {
            return constants[2] != 0;
        }
    }

    /**
     * Sets bit 512 on the cell under the world point; renderTiles draws such cells one pixel
     * lower. There is no range test, so an index outside the array throws to the caller.
     */
    public static final void setTileFlag(int worldX, int worldY) {
        tileFlags[((worldY / tileSize * mapWidth) + (worldX / tileSize))] |= constants[177];
    }

    /**
     * ANDs with -513, the complement of 512, so only that bit is cleared and the cell's other
     * flags stay as they were.
     */
    public static final void clearTileFlag(int worldX, int worldY) {
        tileFlags[((worldY / tileSize * mapWidth) + (worldX / tileSize))] &= constants[187];
    }

    /**
     * Same cell lookup as hasTileFlag, but returns the whole word, or 1000 when the index is
     * outside the array. 1000 is 512 + 256 + 128 + 64 + 32 + 8, so a caller testing mask 16386, as
     * findSafeY does, treats an off-map point as clear.
     */
    public static final int tileFlagsAt(int worldX, int worldY) {
        try {
            return tileFlags[((worldY / tileSize * mapWidth) + (worldX / tileSize))];
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * Cell-coordinate lookup with n as column and n2 as row. A column beyond mapWidth reads the
     * next row instead of failing. A negative index returns 1000, which has bit 32 set, so
     * renderTiles' test of row j - 1 from row 0 reads as bit 32 present.
     */
    private static int rawTileFlags(final int n, final int n2) {
        try {
            return TileMap.tileFlags[n2 * TileMap.mapWidth + n];
        } catch (Exception ex) {
            return 1000;
        }
    }

    /**
     * Tile id at column n, row n2, or 1000 when the index falls outside mapTiles; renderTiles uses
     * it to read the one or two cells above the cell it draws.
     */
    private static int tileIdAt(final int n, final int n2) {
        try {
            return TileMap.mapTiles[n2 * TileMap.mapWidth + n];
        } catch (Exception ex) {
            return 1000;
        }
    }

    // Eases the minimap scroll towards its target in 1/16 steps
    public static void updateScroll() {
        // Easing runs only when the overview image, mapWidth * zoom by mapHeight * zoom, is at
        // least as large as the panel on one axis; otherwise both offsets stay put.
        if (mapWidth * zoom >= viewWidth || mapHeight * zoom >= viewHeight) {
            if (scrollY != scrollTargetY) {
                // The gap is multiplied by 4 and added to the carry, the offset moves by the carry
                // shifted right 4, and the low 4 bits are kept, so each call covers about a
                // quarter of the gap. From 0 toward 100: +25; then gap 75 gives 300, +18, carry
                // 12; then gap 57 gives 240 in all, +15 to 58, carry 0.
                accelY = (scrollTargetY - scrollY << constants[1]);
                velocityY += accelY;
                // The shift is arithmetic, so a negative sum rounds down: moving from 25 toward 0
                // with no carry gives -100, a step of -7 and a carry of 12, since -100 & 15 is 12.
                scrollY += velocityY >> constants[11];
                velocityY &= constants[39];
            }
            if (scrollX != scrollTargetX) {
                // The horizontal axis is eased exactly like the vertical one, with its own carry
                // in velocityX.
                accelX = (scrollTargetX - scrollX << constants[1]);
                velocityX += accelX;
                scrollX += velocityX >> constants[11];
                velocityX &= constants[39];
            }
        }
    }

    /**
     * Shows the exit dialog, then starts a CleanupTask for n on a new thread and returns at once;
     * nothing here waits for the task or prevents another call from starting a second thread.
     */
    public static void loadLevelAsync(final int n) {
        Game.showExitDialog();
        new Thread(new CleanupTask(n)).start();
    }

    public static void loadWorldAsync(final int n) {
        Game.showExitDialog();
        new Thread(new GcTask(n)).start();
    }

    public static void setViewport(final int viewX, final int viewY, final int viewWidth, final int viewHeight) {
        TileMap.viewWidth = viewWidth;
        TileMap.viewHeight = viewHeight;
        TileMap.viewX = viewX;
        TileMap.viewY = viewY;
    }

    public static void readMapHeader() throws IOException {
        final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(TileMap.levelData[TileMap.levelId]));
        mapWidth = (char) dataInputStream.readUnsignedByte();
        mapHeight = (char) dataInputStream.readUnsignedByte();
        TileMap.mapTiles = new char[dataInputStream.available()];
        for (int i = constants[2]; i < TileMap.mapWidth * TileMap.mapHeight; ++i) {
            TileMap.mapTiles[i] = (char) dataInputStream.readUnsignedByte();
        }
        TileMap.tileFlags = new int[TileMap.mapTiles.length];
    }

    public static void loadTileImages() {
        for (int i = constants[4]; i < TileMap.frameImages.length; ++i) {
            TileMap.frameImages[i] = Game.loadImage(new StringBuffer(Decoder.decode("")).append(i).append(Decoder.decode("")).toString());
            TileMap.frameMasks[i] = Game.loadImage(new StringBuffer(Decoder.decode("")).append(i).append(Decoder.decode("")).toString());
        }
    }

    public static void selectLayerImages() {
        TileMap.tilesImage = null;
        System.gc();
        TileMap.tilesImage = TileMap.frameImages[layer];
        TileMap.tileImage = TileMap.frameMasks[layer];
    }

    public static void notifyLevelChanged() {
        if (TileMap.pauseRequested) {
            TileMap.pauseRequested = constants[2] != 0;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    public static void waitForLevelChange() {
        TileMap.pauseRequested = constants[4] != 0;
        synchronized (TileMap.lock) {
            try {
                TileMap.lock.wait(10000L);
            } catch (InterruptedException ex) {}
        }
    }

    public static final int snapToTile(final int n) {
        return n / TileMap.tileSize * TileMap.tileSize;
    }

    public static final int snapToTileEdge(final int n) {
        return n / TileMap.tileSize * TileMap.tileSize;
    }

    public static void loadLevel(final int n) {
        TileMap.pixelHeight = TileMap.mapHeight * TileMap.tileSize;
        TileMap.pixelWidth = TileMap.mapWidth * TileMap.tileSize;
        try {
            for (int i = constants[2]; i < TileMap.mapWidth * TileMap.mapHeight; ++i) {
                if (TileMap.markers != null && TileMap.markers.get(String.valueOf(i)) != null) {
                    final int[] tileFlags = TileMap.tileFlags;
                    final int n2 = i;
                    tileFlags[n2] |= constants[1];
                }
                if (n == constants[11]) {
                    if (TileMap.mapTiles[i] == constants[4] || TileMap.mapTiles[i] == constants[1] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[21] || TileMap.mapTiles[i] == constants[23] || TileMap.mapTiles[i] == constants[91] || TileMap.mapTiles[i] == constants[28] || TileMap.mapTiles[i] == constants[8] || TileMap.mapTiles[i] == constants[38] || TileMap.mapTiles[i] == constants[35] || TileMap.mapTiles[i] == constants[70] || TileMap.mapTiles[i] == constants[71] || TileMap.mapTiles[i] == constants[75]) {
                        final int[] tileFlags2 = TileMap.tileFlags;
                        final int n3 = i;
                        tileFlags2[n3] |= constants[1];
                    }
                    if (TileMap.mapTiles[i] == constants[21] || TileMap.mapTiles[i] == constants[25]) {
                        final int[] tileFlags3 = TileMap.tileFlags;
                        final int n4 = i;
                        tileFlags3[n4] |= constants[11];
                    }
                    if (TileMap.mapTiles[i] == constants[23] || TileMap.mapTiles[i] == constants[27]) {
                        final int[] tileFlags4 = TileMap.tileFlags;
                        final int n5 = i;
                        tileFlags4[n5] |= constants[19];
                    }
                    if (TileMap.mapTiles[i] == constants[8] || TileMap.mapTiles[i] == constants[38]) {
                        final int[] tileFlags5 = TileMap.tileFlags;
                        final int n6 = i;
                        tileFlags5[n6] |= constants[164];
                    }
                    if (TileMap.mapTiles[i] == constants[88] || TileMap.mapTiles[i] == constants[89]) {
                        final int[] tileFlags6 = TileMap.tileFlags;
                        final int n7 = i;
                        tileFlags6[n7] |= constants[79];
                        if (TileMap.mapTiles[i] == constants[90]) {
                            final int[] tileFlags7 = TileMap.tileFlags;
                            final int n8 = i;
                            tileFlags7[n8] |= constants[165];
                        }
                    }
                }
                if (n == constants[4]) {
                    if (TileMap.mapTiles[i] == constants[32]) {
                        TileMap.lastDoorType = TileMap.mapTiles[i] - constants[4];
                    }
                    if (TileMap.mapTiles[i] == constants[4] || TileMap.mapTiles[i] == constants[1] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[17] || TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[80] || TileMap.mapTiles[i] == constants[12] || TileMap.mapTiles[i] == constants[102] || TileMap.mapTiles[i] == constants[103] || TileMap.mapTiles[i] == constants[14] || TileMap.mapTiles[i] == constants[85] || TileMap.mapTiles[i] == constants[86] || TileMap.mapTiles[i] == constants[106] || TileMap.mapTiles[i] == constants[107] || TileMap.mapTiles[i] == constants[122] || TileMap.mapTiles[i] == constants[123] || TileMap.mapTiles[i] == constants[124] || TileMap.mapTiles[i] == constants[126] || TileMap.mapTiles[i] == constants[55]) {
                        final int[] tileFlags8 = TileMap.tileFlags;
                        final int n9 = i;
                        tileFlags8[n9] |= constants[1];
                    }
                    if (TileMap.mapTiles[i] == constants[1] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[29] || TileMap.mapTiles[i] == constants[30] || TileMap.mapTiles[i] == constants[32] || TileMap.mapTiles[i] == constants[44] || TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[34] || TileMap.mapTiles[i] == constants[63] || TileMap.mapTiles[i] == constants[55]) {
                        final int[] tileFlags9 = TileMap.tileFlags;
                        final int n10 = i;
                        tileFlags9[n10] |= constants[165];
                    }
                    if (TileMap.mapTiles[i] == constants[19] || TileMap.mapTiles[i] == constants[21] || TileMap.mapTiles[i] == constants[23] || TileMap.mapTiles[i] == constants[27] || TileMap.mapTiles[i] == constants[8] || TileMap.mapTiles[i] == constants[38] || TileMap.mapTiles[i] == constants[53]) {
                        final int[] tileFlags10 = TileMap.tileFlags;
                        final int n11 = i;
                        tileFlags10[n11] |= constants[40];
                    }
                    if (TileMap.mapTiles[i] == constants[31]) {
                        final int[] tileFlags11 = TileMap.tileFlags;
                        final int n12 = i;
                        tileFlags11[n12] |= constants[33];
                    }
                    if (TileMap.mapTiles[i] == constants[41]) {
                        final int[] tileFlags12 = TileMap.tileFlags;
                        final int n13 = i;
                        tileFlags12[n13] |= constants[133];
                    }
                    if (TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[34] || TileMap.mapTiles[i] == constants[55]) {
                        final int[] tileFlags13 = TileMap.tileFlags;
                        final int n14 = i;
                        tileFlags13[n14] |= constants[11];
                    }
                    if (TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[63] || TileMap.mapTiles[i] == constants[55]) {
                        final int[] tileFlags14 = TileMap.tileFlags;
                        final int n15 = i;
                        tileFlags14[n15] |= constants[19];
                    }
                    if (TileMap.mapTiles[i] == constants[42]) {
                        final int[] tileFlags15 = TileMap.tileFlags;
                        final int n16 = i;
                        tileFlags15[n16] |= constants[79];
                        if ((TileMap.tileFlags[i - TileMap.mapWidth] & constants[165]) == constants[165]) {
                            final int[] tileFlags16 = TileMap.tileFlags;
                            final int n17 = i;
                            tileFlags16[n17] |= constants[165];
                        }
                    }
                    if (TileMap.mapTiles[i] == constants[58]) {
                        final int[] tileFlags17 = TileMap.tileFlags;
                        final int n18 = i;
                        tileFlags17[n18] |= constants[166];
                    }
                    if (TileMap.mapTiles[i] == constants[17]) {
                        final int[] tileFlags18 = TileMap.tileFlags;
                        final int n19 = i;
                        tileFlags18[n19] |= constants[164];
                    }
                    if (TileMap.mapTiles[i] == constants[33] || TileMap.mapTiles[i] == constants[56] || TileMap.mapTiles[i] == constants[57]) {
                        final int[] tileFlags19 = TileMap.tileFlags;
                        final int n20 = i;
                        tileFlags19[n20] |= constants[167];
                    }
                }
                if (n == constants[1]) {
                    if (TileMap.mapTiles[i] == constants[32] || TileMap.mapTiles[i] == constants[112] || TileMap.mapTiles[i] == constants[119]) {
                        TileMap.lastDoorType = TileMap.mapTiles[i] - constants[4];
                    }
                    if (TileMap.mapTiles[i] == constants[4] || TileMap.mapTiles[i] == constants[1] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[17] || TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[80] || TileMap.mapTiles[i] == constants[55] || TileMap.mapTiles[i] == constants[85] || TileMap.mapTiles[i] == constants[88] || TileMap.mapTiles[i] == constants[89] || TileMap.mapTiles[i] == constants[90] || TileMap.mapTiles[i] == constants[91] || TileMap.mapTiles[i] == constants[93] || TileMap.mapTiles[i] == constants[94] || TileMap.mapTiles[i] == constants[107] || TileMap.mapTiles[i] == constants[108] || TileMap.mapTiles[i] == constants[110] || TileMap.mapTiles[i] == constants[111] || TileMap.mapTiles[i] == constants[112] || TileMap.mapTiles[i] == constants[116] || TileMap.mapTiles[i] == constants[117] || TileMap.mapTiles[i] == constants[118] || TileMap.mapTiles[i] == constants[120] || TileMap.mapTiles[i] == constants[26] || TileMap.mapTiles[i] == constants[122] || TileMap.mapTiles[i] == constants[123] || TileMap.mapTiles[i] == constants[20] || TileMap.mapTiles[i] == constants[131] || TileMap.mapTiles[i] == constants[132] || TileMap.mapTiles[i] == constants[134] || TileMap.mapTiles[i] == constants[135]) {
                        final int[] tileFlags20 = TileMap.tileFlags;
                        final int n21 = i;
                        tileFlags20[n21] |= constants[1];
                    }
                    if (TileMap.mapTiles[i] == constants[4] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[29] || TileMap.mapTiles[i] == constants[30] || TileMap.mapTiles[i] == constants[32] || TileMap.mapTiles[i] == constants[44] || TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[34] || TileMap.mapTiles[i] == constants[63] || TileMap.mapTiles[i] == constants[81] || TileMap.mapTiles[i] == constants[117] || TileMap.mapTiles[i] == constants[119] || TileMap.mapTiles[i] == constants[120] || TileMap.mapTiles[i] == constants[26] || TileMap.mapTiles[i] == constants[18] || TileMap.mapTiles[i] == constants[121] || TileMap.mapTiles[i] == constants[122] || TileMap.mapTiles[i] == constants[132] || TileMap.mapTiles[i] == constants[134] || TileMap.mapTiles[i] == constants[135]) {
                        final int[] tileFlags21 = TileMap.tileFlags;
                        final int n22 = i;
                        tileFlags21[n22] |= constants[165];
                    }
                    if (TileMap.mapTiles[i] == constants[19] || TileMap.mapTiles[i] == constants[21] || TileMap.mapTiles[i] == constants[23] || TileMap.mapTiles[i] == constants[27] || TileMap.mapTiles[i] == constants[8] || TileMap.mapTiles[i] == constants[38] || TileMap.mapTiles[i] == constants[53] || TileMap.mapTiles[i] == constants[141]) {
                        final int[] tileFlags22 = TileMap.tileFlags;
                        final int n23 = i;
                        tileFlags22[n23] |= constants[40];
                    }
                    if (TileMap.mapTiles[i] == constants[31]) {
                        final int[] tileFlags23 = TileMap.tileFlags;
                        final int n24 = i;
                        tileFlags23[n24] |= constants[33];
                    }
                    if (TileMap.mapTiles[i] == constants[41]) {
                        final int[] tileFlags24 = TileMap.tileFlags;
                        final int n25 = i;
                        tileFlags24[n25] |= constants[133];
                    }
                    if (TileMap.mapTiles[i] == constants[55] || TileMap.mapTiles[i] == constants[60] || TileMap.mapTiles[i] == constants[34] || TileMap.mapTiles[i] == constants[132] || TileMap.mapTiles[i] == constants[135] || TileMap.mapTiles[i] == constants[136]) {
                        final int[] tileFlags25 = TileMap.tileFlags;
                        final int n26 = i;
                        tileFlags25[n26] |= constants[11];
                    }
                    if (TileMap.mapTiles[i] == constants[55] || TileMap.mapTiles[i] == constants[48] || TileMap.mapTiles[i] == constants[63] || TileMap.mapTiles[i] == constants[132] || TileMap.mapTiles[i] == constants[134] || TileMap.mapTiles[i] == constants[137]) {
                        final int[] tileFlags26 = TileMap.tileFlags;
                        final int n27 = i;
                        tileFlags26[n27] |= constants[19];
                    }
                    if (TileMap.mapTiles[i] == constants[42]) {
                        final int[] tileFlags27 = TileMap.tileFlags;
                        final int n28 = i;
                        tileFlags27[n28] |= constants[79];
                        if ((TileMap.tileFlags[i - TileMap.mapWidth] & constants[165]) == constants[165]) {
                            final int[] tileFlags28 = TileMap.tileFlags;
                            final int n29 = i;
                            tileFlags28[n29] |= constants[165];
                        }
                    }
                    if (TileMap.mapTiles[i] == constants[139]) {
                        final int[] tileFlags29 = TileMap.tileFlags;
                        final int n30 = i;
                        tileFlags29[n30] |= constants[79];
                        if ((TileMap.tileFlags[i - TileMap.mapWidth] & constants[165]) == constants[165]) {
                            final int[] tileFlags30 = TileMap.tileFlags;
                            final int n31 = i;
                            tileFlags30[n31] |= constants[165];
                        }
                    }
                    if (TileMap.mapTiles[i] == constants[58]) {
                        final int[] tileFlags31 = TileMap.tileFlags;
                        final int n32 = i;
                        tileFlags31[n32] |= constants[166];
                    }
                    if (TileMap.mapTiles[i] == constants[17]) {
                        final int[] tileFlags32 = TileMap.tileFlags;
                        final int n33 = i;
                        tileFlags32[n33] |= constants[164];
                    }
                    if (TileMap.mapTiles[i] == constants[33] || TileMap.mapTiles[i] == constants[56] || TileMap.mapTiles[i] == constants[57]) {
                        final int[] tileFlags33 = TileMap.tileFlags;
                        final int n34 = i;
                        tileFlags33[n34] |= constants[167];
                    }
                    if (TileMap.mapTiles[i] == constants[55] || TileMap.mapTiles[i] == constants[132]) {
                        final int[] tileFlags34 = TileMap.tileFlags;
                        final int n35 = i;
                        tileFlags34[n35] |= constants[168];
                    }
                }
                if (n != constants[9]) {
                    continue;
                }
                if (TileMap.mapTiles[i] == constants[27] || TileMap.mapTiles[i] == constants[77] || TileMap.mapTiles[i] == constants[99] || TileMap.mapTiles[i] == constants[122] || TileMap.mapTiles[i] == constants[133]) {
                    TileMap.lastDoorType = TileMap.mapTiles[i] - constants[4];
                }
                if (TileMap.mapTiles[i] == constants[117] || TileMap.mapTiles[i] == constants[118]) {
                    TileMap.lastDoorType = TileMap.mapTiles[i];
                }
                if (TileMap.mapTiles[i] == constants[4] || TileMap.mapTiles[i] == constants[1] || TileMap.mapTiles[i] == constants[9] || TileMap.mapTiles[i] == constants[11] || TileMap.mapTiles[i] == constants[13] || TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[17] || TileMap.mapTiles[i] == constants[25] || TileMap.mapTiles[i] == constants[38] || TileMap.mapTiles[i] == constants[31] || TileMap.mapTiles[i] == constants[35] || TileMap.mapTiles[i] == constants[77] || TileMap.mapTiles[i] == constants[73] || TileMap.mapTiles[i] == constants[66] || TileMap.mapTiles[i] == constants[61] || TileMap.mapTiles[i] == constants[62] || TileMap.mapTiles[i] == constants[84] || TileMap.mapTiles[i] == constants[10] || TileMap.mapTiles[i] == constants[94] || TileMap.mapTiles[i] == constants[95] || TileMap.mapTiles[i] == constants[96] || TileMap.mapTiles[i] == constants[98] || TileMap.mapTiles[i] == constants[12] || TileMap.mapTiles[i] == constants[14] || TileMap.mapTiles[i] == constants[106] || TileMap.mapTiles[i] == constants[107] || TileMap.mapTiles[i] == constants[115] || TileMap.mapTiles[i] == constants[114] || TileMap.mapTiles[i] == constants[119] || TileMap.mapTiles[i] == constants[26] || TileMap.mapTiles[i] == constants[123] || TileMap.mapTiles[i] == constants[124] || TileMap.mapTiles[i] == constants[125] || TileMap.mapTiles[i] == constants[20] || TileMap.mapTiles[i] == constants[131] || TileMap.mapTiles[i] == constants[134] || TileMap.mapTiles[i] == constants[135] || TileMap.mapTiles[i] == constants[136] || TileMap.mapTiles[i] == constants[138] || TileMap.mapTiles[i] == constants[142] || TileMap.mapTiles[i] == constants[140] || TileMap.mapTiles[i] == constants[24] || TileMap.mapTiles[i] == constants[146]) {
                    final int[] tileFlags35 = TileMap.tileFlags;
                    final int n36 = i;
                    tileFlags35[n36] |= constants[1];
                }
                if (TileMap.mapTiles[i] == constants[130] || TileMap.mapTiles[i] == constants[122] || TileMap.mapTiles[i] == constants[129] || TileMap.mapTiles[i] == constants[70] || TileMap.mapTiles[i] == constants[27] || TileMap.mapTiles[i] == constants[39] || TileMap.mapTiles[i] == constants[40] || TileMap.mapTiles[i] == constants[71] || TileMap.mapTiles[i] == constants[23] || TileMap.mapTiles[i] == constants[21]) {
                    final int[] tileFlags36 = TileMap.tileFlags;
                    final int n37 = i;
                    tileFlags36[n37] |= constants[165];
                }
                if (TileMap.mapTiles[i] == constants[44]) {
                    final int[] tileFlags37 = TileMap.tileFlags;
                    final int n38 = i;
                    tileFlags37[n38] |= constants[33];
                }
                if (TileMap.mapTiles[i] == constants[0]) {
                    final int[] tileFlags38 = TileMap.tileFlags;
                    final int n39 = i;
                    tileFlags38[n39] |= constants[133];
                }
                if (TileMap.mapTiles[i] == constants[15] || TileMap.mapTiles[i] == constants[39] || TileMap.mapTiles[i] == constants[77] || TileMap.mapTiles[i] == constants[104] || TileMap.mapTiles[i] == constants[106] || TileMap.mapTiles[i] == constants[115] || TileMap.mapTiles[i] == constants[119] || TileMap.mapTiles[i] == constants[129] || TileMap.mapTiles[i] == constants[20] || TileMap.mapTiles[i] == constants[140] || TileMap.mapTiles[i] == constants[144]) {
                    final int[] tileFlags39 = TileMap.tileFlags;
                    final int n40 = i;
                    tileFlags39[n40] |= constants[11];
                }
                if (TileMap.mapTiles[i] == constants[17] || TileMap.mapTiles[i] == constants[40] || TileMap.mapTiles[i] == constants[77] || TileMap.mapTiles[i] == constants[105] || TileMap.mapTiles[i] == constants[107] || TileMap.mapTiles[i] == constants[114] || TileMap.mapTiles[i] == constants[119] || TileMap.mapTiles[i] == constants[130] || TileMap.mapTiles[i] == constants[131] || TileMap.mapTiles[i] == constants[24] || TileMap.mapTiles[i] == constants[145]) {
                    final int[] tileFlags40 = TileMap.tileFlags;
                    final int n41 = i;
                    tileFlags40[n41] |= constants[19];
                }
                if (TileMap.mapTiles[i] == constants[46]) {
                    final int[] tileFlags41 = TileMap.tileFlags;
                    final int n42 = i;
                    tileFlags41[n42] |= constants[79];
                    if ((TileMap.tileFlags[i - TileMap.mapWidth] & constants[165]) == constants[165]) {
                        final int[] tileFlags42 = TileMap.tileFlags;
                        final int n43 = i;
                        tileFlags42[n43] |= constants[165];
                    }
                }
                if (TileMap.mapTiles[i] == constants[57]) {
                    final int[] tileFlags43 = TileMap.tileFlags;
                    final int n44 = i;
                    tileFlags43[n44] |= constants[166];
                }
                if (TileMap.mapTiles[i] == constants[31]) {
                    final int[] tileFlags44 = TileMap.tileFlags;
                    final int n45 = i;
                    tileFlags44[n45] |= constants[164];
                }
                if (TileMap.mapTiles[i] == constants[56] || TileMap.mapTiles[i] == constants[112] || TileMap.mapTiles[i] == constants[113] || TileMap.mapTiles[i] == constants[16] || TileMap.mapTiles[i] == constants[49] || TileMap.mapTiles[i] == constants[56]) {
                    final int[] tileFlags45 = TileMap.tileFlags;
                    final int n46 = i;
                    tileFlags45[n46] |= constants[167];
                }
                if (TileMap.mapTiles[i] == constants[77] || TileMap.mapTiles[i] == constants[119] || TileMap.mapTiles[i] == constants[62]) {
                    final int[] tileFlags46 = TileMap.tileFlags;
                    final int n47 = i;
                    tileFlags46[n47] |= constants[168];
                }
                if (TileMap.mapTiles[i] == constants[93] || TileMap.mapTiles[i] == constants[118] || TileMap.mapTiles[i] == constants[147]) {
                    final int[] tileFlags47 = TileMap.tileFlags;
                    final int n48 = i;
                    tileFlags47[n48] |= constants[169];
                }
                if (TileMap.mapTiles[i] == constants[26]) {
                    final int[] tileFlags48 = TileMap.tileFlags;
                    final int n49 = i;
                    tileFlags48[n49] |= constants[170];
                }
                if (TileMap.mapTiles[i] == constants[146]) {
                    final int[] tileFlags49 = TileMap.tileFlags;
                    final int n50 = i;
                    tileFlags49[n50] |= constants[171];
                }
                if (TileMap.mapTiles[i] == constants[65] || TileMap.mapTiles[i] == constants[67]) {
                    final int[] tileFlags50 = TileMap.tileFlags;
                    final int n51 = i;
                    tileFlags50[n51] |= constants[172];
                }
                if (TileMap.mapTiles[i] == constants[118]) {
                    final int[] tileFlags51 = TileMap.tileFlags;
                    final int n52 = i;
                    tileFlags51[n52] |= constants[173];
                }
                if (TileMap.mapTiles[i] != constants[147]) {
                    continue;
                }
                final int[] tileFlags52 = TileMap.tileFlags;
                final int n53 = i;
                tileFlags52[n53] |= constants[174];
            }
            TileMap.mapBuffer = Image.createImage(TileMap.mapWidth * TileMap.zoom * Canvas2.scale, TileMap.mapHeight * TileMap.zoom * Canvas2.scale);
            final Canvas2 canvas2 = new Canvas2(TileMap.mapBuffer.getGraphics());
            canvas2.setColor(constants[2]);
            canvas2.fillRect(constants[2], constants[2], TileMap.mapWidth * TileMap.zoom, TileMap.mapHeight * TileMap.zoom);
            for (int j = constants[2]; j < TileMap.mapWidth; ++j) {
                for (int k = constants[2]; k < TileMap.mapHeight; ++k) {
                    final int n54 = TileMap.mapTiles[k * TileMap.mapWidth + j] - constants[4];
                    if (n54 != constants[163]) {
                        canvas2.drawRegion(TileMap.tileImage, constants[2], n54 * TileMap.zoom, TileMap.zoom, TileMap.zoom, constants[2], j * TileMap.zoom, k * TileMap.zoom, constants[2]);
                    }
                }
            }
            if (!Game.autoPlay) {
                if (TileMap.levelId == 0 || TileMap.levelId <= constants[11] || (TileMap.levelId >= constants[40] && TileMap.levelId <= constants[41]) || (TileMap.levelId >= constants[0] && TileMap.levelId <= constants[7]) || TileMap.levelId == constants[32] || TileMap.levelId == constants[56] || TileMap.levelId == constants[57] || TileMap.levelId == constants[34] || TileMap.levelId == constants[37] || TileMap.levelId == constants[43] || TileMap.levelId == constants[51] || TileMap.levelId == constants[62] || (TileMap.levelId >= constants[83] && TileMap.levelId <= constants[87]) || TileMap.levelId == constants[92]) {
                    GameObject.effects.addElement(new ParticleField((byte) constants[4], constants[23]));
                }
                if ((TileMap.levelId >= constants[63] && TileMap.levelId <= constants[70]) || (TileMap.levelId >= constants[64] && TileMap.levelId <= constants[36]) || TileMap.levelId == constants[82] || (TileMap.levelId >= constants[69] && TileMap.levelId <= constants[66])) {
                    GameObject.effects.addElement(new ParticleField((byte) constants[9], GeoUtil.randomRange(constants[154], constants[175])));
                    return;
                }
            }
        }
        catch (Exception ex2) {
            System.out.println(Decoder.decode(""));
            ex2.printStackTrace();
            final MIDlet midlet = GameMidlet.instance;
            GameCanvas.running = constants[2] != 0;
            System.gc();
            midlet.notifyDestroyed();
        }
    }

    public static int findSafeY(final int n, int y) {
        if ((tileFlagsAt(n, y - constants[40]) & constants[200]) != 0) {
            y = snapToTile(y);
            for (int i = constants[0]; i < constants[201]; i += 24) {
                final int flags = tileFlagsAt(n, y - i);
                if (y - i > 0 && (flags & constants[200]) == 0) {
                    return y - i + constants[0];
                }
            }
            for (int j = constants[0]; j < constants[126]; j += 24) {
                final int flags = tileFlagsAt(n, y + j);
                if (y + j < TileMap.pixelHeight && (flags & constants[200]) == 0) {
                    return y + j;
                }
            }
            return y;
        }
        return y;
    }

    public static boolean findFreeTile(final int n, final int n2, final int[] array) {
        final int snapToTile = snapToTile(n2);
        if (hasTileFlag(n, snapToTile, constants[1])) {
            array[constants[2]] = n;
            array[constants[4]] = snapToTile;
            return constants[4] != 0;
        }
        for (int i = constants[2]; i < constants[13]; ++i) {
            final int n3 = snapToTile + i * constants[0];
            for (int j = constants[2]; j < constants[13]; ++j) {
                final int n4 = n - constants[36] + j * constants[0];
                if (n3 < pixelHeight && n4 > constants[0] && n4 < pixelWidth - constants[0] && hasTileFlag(n4, n3, constants[1])) {
                    array[constants[2]] = n4;
                    array[constants[4]] = n3;
                    return constants[4] != 0;
                }
            }
        }
        return constants[2] != 0;
    }

    public static void moveAlongRoute(final int n) throws InterruptedException {
        final Rect rect = (Rect) TileMap.routeList.elementAt(n);
        int targetX = rect.top;
        int targetY = rect.left;
        if (rect.left != 0 && rect.right < TileMap.pixelHeight - constants[0]) {
            if (rect.bottom <= TileMap.pixelWidth / constants[1]) {
                targetX = rect.bottom + constants[27];
                targetY = rect.right;
            }
            else if (rect.top >= TileMap.pixelWidth / constants[1]) {
                targetX = rect.top - constants[27];
                targetY = rect.right;
            }
        }
        else if (rect.right <= TileMap.pixelHeight / constants[1]) {
            targetX = (rect.bottom + rect.top) / constants[1];
            targetY = rect.right + constants[0];
        }
        else if (rect.left >= TileMap.pixelHeight / constants[1]) {
            targetX = (rect.bottom + rect.top) / constants[1] + constants[0];
            targetY = rect.right - constants[36];
        }
        if (TileMap.levelId != constants[18] && TileMap.levelId != constants[121] && TileMap.levelId != constants[122]) {
            Player.moveCameraTo(targetX, targetY);
        }
        else {
            Player.moveTo(targetX, targetY);
        }
        Thread.sleep(10L);
        PacketSender.getInstance().sendRequestX();
    }

    private static void initConstants() {
        TileMap.constants = new int[] {
            24, 2, 0, 5257738, 1, 8807192, 160, 27, 13, 3,
            72, 4, 91, 5, 94, 6, 105, 7, 114, 8,
            125, 9, 157, 10, 139, 11, 113, 12, 80, 20,
            21, 17, 22, 32, 38, 43, 48, 57, 14, 15,
            16, 18, 19, 58, 23, 69, 25, 59, 36, 26,
            28, 60, 29, 30, 31, 61, 33, 34, 35, 66,
            37, 67, 68, 39, 46, 40, 65, 41, 42, 62,
            44, 45, 53, 63, 47, 50, 49, 51, 52, 64,
            54, 55, 56, 70, 71, 73, 74, 75, 76, 77,
            78, 79, 81, 82, 83, 84, 85, 86, 87, 88,
            89, 90, 92, 93, 95, 96, 97, 98, 99, 101,
            100, 102, 103, 104, 107, 106, 108, 109, 110, 111,
            112, 115, 116, 117, 118, 119, 120, 121, 122, 123,
            124, 126, 127, 128, 129, 130, 131, 132, 133, 134,
            138, 135, 136, 137, 140, 141, 142, 143, 144, 145,
            146, 147, 148, 149, 150, 151, 152, 153, 154, 155,
            156, 159, 158, -1, 1024, 4096, 2048, 256, 8192, 16384,
            65536, 32768, 131072, 262144, 524288, 200, 504, 512, 176, -2,
            16777215, 255, 16711935, 65535, 16711680, 65280, 1000, -513, 700, 117440512,
            15728640, 83886080, 2097152, 134217728, 419430400, 196608, 1048576, 327680, 393216, 490,
            16386, 240
        };
    }

    public static final void loadHudImages() {
        if (TileMap.iconFlag == null) {
            TileMap.iconFlag = Game.loadImage(Decoder.decode(""));
        }
        if (TileMap.iconItem == null) {
            TileMap.iconItem = Game.loadImage(Decoder.decode(""));
        }
        if (TileMap.iconItemAlt == null) {
            TileMap.iconItemAlt = Game.loadImage(Decoder.decode(""));
        }
        if (TileMap.iconEnemy == null) {
            TileMap.iconEnemy = Game.loadImage(Decoder.decode(""));
        }
        if (TileMap.iconTile == null) {
            TileMap.iconTile = Game.loadImage(Decoder.decode(""));
        }
        System.gc();
    }

    public static final void renderTiles(final Canvas2 canvas2) {
        for (int i = GameState.firstVisibleCol; i < GameState.lastVisibleCol; ++i) {
            for (int j = GameState.firstVisibleRow; j < GameState.lastVisibleRow; ++j) {
                int n = TileMap.mapTiles[j * TileMap.mapWidth + i] - constants[4];
                if ((rawTileFlags(i, j) & constants[167]) != constants[167]) {
                    if (TileMap.layer == constants[11] && (rawTileFlags(i, j) & constants[79]) == constants[79]) {
                        // the tile above decides what is drawn here
                        n = TileMap.mapTiles[(j - constants[4]) * TileMap.mapWidth + i] - constants[4];
                        if (n == constants[39]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[31] * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[13]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[17] * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[41] || n == constants[32] || n == constants[39]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[31] * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[70] || n == constants[78] || n == constants[77]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[82] * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[0] || n == constants[44] || n == constants[29] || n == constants[30] || n == constants[42] || n == constants[27] || n == constants[8]) {
                            continue;
                        }
                        if (n != constants[163]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], n * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                        }
                        else if (n == constants[163]) {
                            continue;
                        }
                    }
                    if (TileMap.layer == constants[4]) {
                        if ((rawTileFlags(i, j) & constants[33]) == constants[33]) {
                            canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[11]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if ((rawTileFlags(i, j) & constants[79]) == constants[79] || (rawTileFlags(i, j) & constants[166]) == constants[166]) {
                            if ((rawTileFlags(i, j - constants[4]) & constants[33]) == constants[33]) {
                                canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[11]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                            if ((rawTileFlags(i, j - constants[4]) & constants[165]) == constants[165]) {
                                canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[176], constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                        }
                    }
                    if (TileMap.layer == constants[1]) {
                        if ((rawTileFlags(i, j) & constants[33]) == constants[33]) {
                            canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[31]) {
                            canvas2.drawRegion(TileMap.iconItemAlt, constants[2], constants[0] * (Game.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[138]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], constants[137] * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if ((rawTileFlags(i, j) & constants[79]) == constants[79] || (rawTileFlags(i, j) & constants[166]) == constants[166]) {
                            if ((rawTileFlags(i, j - constants[4]) & constants[33]) == constants[33]) {
                                canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[11]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                            if ((rawTileFlags(i, j - constants[4]) & constants[165]) == constants[165]) {
                                final int tileIdAt = tileIdAt(i, j - constants[4]);
                                int n4;
                                if (tileIdAt == constants[81]) {
                                    n4 = constants[80];
                                }
                                else if (tileIdAt != constants[42] && tileIdAt != constants[58]) {
                                    if (tileIdAt < constants[65]) {
                                        n4 = constants[30];
                                    }
                                    else {
                                        n4 = constants[118];
                                    }
                                }
                                else if ((n4 = tileIdAt(i, j - constants[1])) == constants[81]) {
                                    n4 = constants[80];
                                }
                                else if (n4 < constants[65]) {
                                    n4 = constants[30];
                                }
                                canvas2.drawRegion(TileMap.tilesImage, constants[2], n4 * constants[0], constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                        }
                    }
                    if (TileMap.layer == constants[9]) {
                        if ((rawTileFlags(i, j) & constants[33]) == constants[33]) {
                            canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if (n == constants[44]) {
                            canvas2.drawRegion(TileMap.iconItemAlt, constants[2], constants[0] * (Game.frameCounter % constants[19] >> constants[4]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            continue;
                        }
                        if ((rawTileFlags(i, j) & constants[79]) == constants[79] || (rawTileFlags(i, j) & constants[166]) == constants[166]) {
                            if ((rawTileFlags(i, j - constants[4]) & constants[33]) == constants[33]) {
                                canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[11]), constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                            if ((rawTileFlags(i, j - constants[4]) & constants[165]) == constants[165]) {
                                int tileIdAt3 = tileIdAt(i, j - constants[4]);
                                if (tileIdAt3 == constants[46]) {
                                    tileIdAt3 = tileIdAt(i, j - constants[1]);
                                }
                                if (tileIdAt3 == constants[71]) {
                                    tileIdAt3 = constants[70];
                                }
                                tileIdAt3--;
                                canvas2.drawRegion(TileMap.tilesImage, constants[2], tileIdAt3 * constants[0], constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                                continue;
                            }
                        }
                    }
                    if ((rawTileFlags(i, j) & constants[40]) == constants[40]) {
                        TileMap.renderX = (i * TileMap.tileSize - GameState.cameraX - GameState.cameraOffsetX);
                        TileMap.shiftedX = (TileMap.tileSize - constants[1]) * TileMap.renderX / TileMap.tileSize + GameState.cameraOffsetX;
                        canvas2.drawRegion(TileMap.tilesImage, constants[2], n * TileMap.tileSize, constants[0], constants[0], constants[2], TileMap.shiftedX + GameState.cameraX, j * TileMap.tileSize, constants[2]);
                    }
                    else if ((rawTileFlags(i, j) & constants[177]) == constants[177]) {
                        if (n != constants[163]) {
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], n * TileMap.tileSize, constants[0], constants[4], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                            canvas2.drawRegion(TileMap.tilesImage, constants[2], n * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize + constants[4], constants[2]);
                        }
                    }
                    else if (n != constants[163]) {
                        canvas2.drawRegion(TileMap.tilesImage, constants[2], n * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                    }
                }
            }
        }
    }

    public static final void renderOverlay(final Canvas2 canvas2) {
        if (!Game.autoPlay) {
            for (int i = GameState.firstVisibleCol; i < GameState.lastVisibleCol; ++i) {
                for (int j = GameState.firstVisibleRow; j < GameState.lastVisibleRow; ++j) {
                    Image animImage;
                    if (TileMap.layer == constants[11]) {
                        animImage = TileMap.iconTile;
                    }
                    else {
                        animImage = TileMap.iconEnemy;
                    }
                    if ((rawTileFlags(i, j) & constants[166]) == constants[166]) {
                        canvas2.drawImage(TileMap.iconFlag, i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                    }
                    if ((rawTileFlags(i, j) & constants[79]) == constants[79]) {
                        canvas2.drawRegion(animImage, constants[2], (Game.frameCounter % constants[19] >> constants[1]) * constants[0], constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                    }
                    if ((rawTileFlags(i, j) & constants[167]) == constants[167]) {
                        canvas2.drawRegion(TileMap.tilesImage, constants[2], (TileMap.mapTiles[j * TileMap.mapWidth + i] - constants[4]) * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, j * TileMap.tileSize, constants[2]);
                    }
                }
            }
            // repeat the last map row below the map
            if (TileMap.layer != constants[11] && Game.musicEnabled && Game.wideScreen && GameState.lastVisibleRow >= TileMap.mapHeight - constants[1]) {
                for (int i = GameState.firstVisibleCol; i < GameState.lastVisibleCol; ++i) {
                    final int row = TileMap.mapHeight - constants[1];
                    int tile = TileMap.mapTiles[row * TileMap.mapWidth + i] - constants[4];
                    if ((rawTileFlags(i, row) & constants[33]) == constants[33]) {
                        for (int k = constants[4]; k <= constants[11]; ++k) {
                            canvas2.drawRegion(TileMap.iconItem, constants[2], constants[0] * (Game.frameCounter % constants[11]), constants[0], constants[0], constants[2], i * TileMap.tileSize, (row + k) * TileMap.tileSize, constants[2]);
                        }
                    }
                    else {
                        if (TileMap.levelId == constants[79]) {
                            TileMap.lastDoorType = constants[121];
                        }
                        if ((rawTileFlags(i, row) & constants[1]) == constants[1] || (rawTileFlags(i, row) & constants[79]) == constants[79]) {
                            tile = TileMap.lastDoorType;
                        }
                        if (tile >= 0) {
                            for (int k = constants[4]; k <= constants[11]; ++k) {
                                canvas2.drawRegion(TileMap.tilesImage, constants[2], tile * TileMap.tileSize, constants[0], constants[0], constants[2], i * TileMap.tileSize, (row + k) * TileMap.tileSize, constants[2]);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
    }

    public static final void renderHud(final Canvas2 canvas2) {
        if (Game.screenHeight > constants[178]) {
            GeoUtil.flipPoint(canvas2);
            canvas2.translate(TileMap.viewX + constants[4], TileMap.viewY + constants[1]);
            canvas2.setColor(constants[2]);
            canvas2.fillRect(constants[179], constants[179], TileMap.viewWidth + constants[1], TileMap.viewHeight);
            canvas2.drawRect(constants[179], constants[179], TileMap.viewWidth + constants[11], TileMap.viewHeight + constants[11]);
            for (int i = constants[2]; i < constants[1]; ++i) {
                canvas2.setColor(TileMap.borderColors[i]);
                canvas2.drawRect(i - constants[1], i - constants[1], TileMap.viewWidth + constants[1] - (i << constants[4]), TileMap.viewHeight - (i << constants[4]));
            }
            canvas2.drawRect(constants[2], constants[2], TileMap.viewWidth - constants[1], TileMap.viewHeight - constants[9]);
            if (Canvas2.imageWidth(TileMap.mapBuffer) > TileMap.viewWidth || Canvas2.imageHeight(TileMap.mapBuffer) > TileMap.viewHeight) {
                canvas2.translate(-TileMap.scrollX, -TileMap.scrollY);
            }
            canvas2.drawImage(TileMap.mapBuffer, constants[2], constants[2], constants[2]);
            for (int j = constants[2]; j < GameState.units.size(); ++j) {
                final Unit unit = (Unit) GameState.units.elementAt(j);
                int n = unit.posX / constants[27];
                int n2 = unit.posY / constants[27];
                if (n < TileMap.accelX) {
                    n = TileMap.accelX;
                }
                if (n2 < TileMap.accelY) {
                    n2 = TileMap.accelY;
                }
                if (n > TileMap.accelX + TileMap.viewWidth) {
                    n = TileMap.accelX + TileMap.viewWidth;
                }
                if (n2 > TileMap.accelY + TileMap.viewHeight) {
                    n2 = TileMap.accelY + TileMap.viewHeight;
                }
                if (Game.frameCounter % constants[23] < constants[19]) {
                    canvas2.setColor(constants[180]);
                    canvas2.fillRect(n - constants[1], n2 - constants[1], constants[13], constants[13]);
                    canvas2.setColor((unit.iconType == constants[4]) ? constants[181] : ((unit.iconType == constants[1]) ? constants[182] : constants[183]));
                    canvas2.fillRect(n - constants[4], n2 - constants[4], constants[9], constants[9]);
                }
            }
            final int n3 = Player.getInstance().posX / constants[27];
            final int n4 = Player.getInstance().posY / constants[27];
            canvas2.setColor(constants[180]);
            canvas2.fillRect(n3 - constants[1], n4 - constants[1], constants[13], constants[13]);
            canvas2.setColor(constants[184]);
            canvas2.fillRect(n3 - constants[4], n4 - constants[4], constants[9], constants[9]);
            if (GameClient.autoRepeat) {
                for (int k = constants[2]; k < GameClient.xs.size(); ++k) {
                    final int n5 = ((Integer) GameClient.xs.elementAt(k)).intValue() / constants[27];
                    final int n6 = ((Integer) GameClient.waypointY.elementAt(k)).intValue() / constants[27];
                    if (GameClient.selected == k) {
                        canvas2.setColor(constants[180]);
                        canvas2.fillRect(n5 - constants[1], n6 - constants[1], constants[13], constants[13]);
                    }
                    canvas2.setColor(constants[180]);
                    canvas2.fillRect(n5 - constants[4], n6 - constants[4], constants[9], constants[9]);
                }
            }
            for (int l = constants[2]; l < GameState.partyMembers.size(); ++l) {
                final PartyMember partyMember = (PartyMember) GameState.partyMembers.elementAt(l);
                if (partyMember.owner != null && partyMember.owner != Player.getInstance()) {
                    int n9 = partyMember.owner.posX / constants[27];
                    int n10 = partyMember.owner.posY / constants[27];
                    if (n9 < TileMap.accelX) {
                        n9 = TileMap.accelX;
                    }
                    if (n10 < TileMap.accelY) {
                        n10 = TileMap.accelY;
                    }
                    if (n9 > TileMap.accelX + TileMap.viewWidth) {
                        n9 = TileMap.accelX + TileMap.viewWidth;
                    }
                    if (n10 > TileMap.accelY + TileMap.viewHeight) {
                        n10 = TileMap.accelY + TileMap.viewHeight;
                    }
                    if (Game.frameCounter % constants[23] < constants[19]) {
                        canvas2.setColor(constants[180]);
                        canvas2.fillRect(n9 - constants[1], n10 - constants[1], constants[13], constants[13]);
                        canvas2.setColor(constants[185]);
                        canvas2.fillRect(n9 - constants[4], n10 - constants[4], constants[9], constants[9]);
                    }
                }
            }
            GeoUtil.flipPoint(canvas2);
            if (Game.musicEnabled) {
                canvas2.drawImage(GameState.statusIcon, TileMap.viewX - constants[4], TileMap.viewY, constants[2]);
            }
            return;
        }
    }

    public static int findWalkableY(final int n, final int n2) {
        final int snapped = snapToTile(n2);
        if (!hasTileFlag(n, snapped, constants[1])) {
            for (int j = constants[2]; j < constants[17]; ++j) {
                final int y = snapped - constants[36] + j * constants[0];
                if (y > 0 && y < TileMap.pixelHeight && hasTileFlag(n, y, constants[1])) {
                    return y;
                }
            }
            return snapped;
        }
        return snapped;
    }

    public static boolean findPathTo(final int n) {
        final short start = TileMap.levelId;
        TileMap.targetLevel = n;
        SyncVector route;
        search: {
            if (start >= 0 && start < TileMap.moveGraph.length && n >= 0 && n < TileMap.moveGraph.length) {
                if (TileMap.moveGraph[start].length > 0) {
                    final City monsterInfo = Player.findSlotById(constants[2]);
                    for (int j = constants[2]; j < TileMap.visited.length; ++j) {
                        TileMap.visited[j] = (constants[4] != 0);
                        TileMap.pathCost[j] = constants[163];
                        TileMap.parentNodes[j] = (short) constants[163];
                    }
                    TileMap.pathCost[start] = constants[2];
                    // shortest path over the area graph, every step costs one
                    while (TileMap.visited[n]) {
                        int best = constants[163];
                        int node = constants[163];
                        for (int k = constants[2]; k < TileMap.moveGraph.length; ++k) {
                            if (TileMap.visited[k] && TileMap.pathCost[k] != constants[163] && (TileMap.pathCost[k] < best || best == constants[163])) {
                                best = TileMap.pathCost[k];
                                node = (short) k;
                            }
                        }
                        if (node == constants[163]) {
                            route = null;
                            break search;
                        }
                        TileMap.visited[node] = (constants[2] != 0);
                        final boolean door = isDoorTile(node);
                        final short[] neighbours = TileMap.moveGraph[node];
                        for (int l = constants[2]; l < neighbours.length; ++l) {
                            final short next = neighbours[l];
                            if (TileMap.visited[next]) {
                                int allowed;
                                if (Player.getInstance().hasRank) {
                                    final int rank = Player.getInstance().distanceToTarget;
                                    if ((next == constants[4] || next == constants[7] || next == constants[10]) && rank < constants[15]) {
                                        allowed = constants[2];
                                    }
                                    else if ((next == constants[23] || next == constants[33] || next == constants[36]) && rank < constants[31]) {
                                        allowed = constants[2];
                                    }
                                    else if (next == constants[34] && rank < constants[50]) {
                                        allowed = constants[2];
                                    }
                                    else if (next == constants[35] && rank < constants[56]) {
                                        allowed = constants[2];
                                    }
                                    else if (next == constants[31] && rank < constants[34]) {
                                        allowed = constants[2];
                                    }
                                    else if (next == constants[17] && rank < constants[39]) {
                                        allowed = constants[2];
                                    }
                                    else {
                                        allowed = constants[4];
                                    }
                                }
                                else {
                                    allowed = constants[4];
                                }
                                if (allowed != 0 && (!door || !isDoorTile(next) || Player.getInstance().distanceToTarget >= constants[21])
                                        && (TileMap.pathCost[next] == constants[163] || TileMap.pathCost[next] > TileMap.pathCost[node] + constants[4])) {
                                    TileMap.pathCost[next] = TileMap.pathCost[node] + constants[4];
                                    TileMap.parentNodes[next] = (short) node;
                                }
                            }
                        }
                        if (door && monsterInfo != null && TileMap.visited[monsterInfo.mapIndex] && (TileMap.pathCost[monsterInfo.mapIndex] == constants[163] || TileMap.pathCost[monsterInfo.mapIndex] > TileMap.pathCost[node] + constants[4])) {
                            TileMap.pathCost[monsterInfo.mapIndex] = TileMap.pathCost[node] + constants[4];
                            TileMap.parentNodes[monsterInfo.mapIndex] = (short) node;
                        }
                        if (door) {
                            final short exit = (short) (GameState.dungeonFlag ? constants[107] : constants[113]);
                            if (TileMap.pathCost[exit] == constants[163] || TileMap.pathCost[exit] > TileMap.pathCost[node] + constants[4]) {
                                TileMap.pathCost[exit] = TileMap.pathCost[node] + constants[4];
                                TileMap.parentNodes[exit] = (short) node;
                            }
                        }
                        if (MenuController.menuIndex != constants[4] && (TileMap.pathCost[constants[140]] == constants[163] || TileMap.pathCost[constants[140]] > TileMap.pathCost[node] + constants[4])) {
                            TileMap.pathCost[constants[140]] = TileMap.pathCost[node] + constants[4];
                            TileMap.parentNodes[constants[140]] = (short) node;
                        }
                    }
                    // walk back from the target; special transitions are packed into negative steps
                    final SyncVector syncVector = new SyncVector();
                    syncVector.addElement(n);
                    for (int area = n; area != start; area = TileMap.parentNodes[area]) {
                        int step = TileMap.parentNodes[area];
                        if (isSpecialTile(step)) {
                            if (isSpecialTile(area) && area != constants[140]) {
                                int n13 = constants[4];
                                if (area == constants[23]) {
                                    n13 = constants[4];
                                }
                                else if (area == constants[31]) {
                                    n13 = constants[1];
                                }
                                else if (area == constants[32]) {
                                    n13 = constants[9];
                                }
                                else if (area == constants[33]) {
                                    n13 = constants[11];
                                }
                                else if (area == constants[34]) {
                                    n13 = constants[13];
                                }
                                else if (area == constants[35]) {
                                    n13 = constants[15];
                                }
                                else if (area == constants[36]) {
                                    n13 = constants[17];
                                }
                                step = step | 0x80000000 | constants[189] | n13 << constants[29] & constants[190];
                            }
                            else if (area == constants[24]) {
                                step = step | 0x80000000 | constants[191] | constants[192];
                            }
                        }
                        else if (isDoorTile(step)) {
                            if (isDoorTile(area)) {
                                int n14 = constants[2];
                                if (area == constants[4]) {
                                    n14 = constants[2];
                                }
                                else if (area == constants[7]) {
                                    n14 = constants[4];
                                }
                                else if (area == constants[10]) {
                                    n14 = constants[1];
                                }
                                step = step | 0x80000000 | constants[193] | n14 << constants[29] & constants[190];
                            }
                            else if (monsterInfo != null && area == monsterInfo.mapIndex) {
                                final int region = GameState.regionIndex;
                                step = step | 0x80000000 | constants[194] | region << constants[29] & constants[190] | constants[195];
                            }
                            else {
                                switch (area) {
                                    case 80: {
                                        step = step | 0x80000000 | constants[196] | constants[170];
                                        break;
                                    }
                                    case 91: {
                                        step = step | 0x80000000 | constants[192] | constants[170];
                                        break;
                                    }
                                    case 94: {
                                        step = step | 0x80000000 | constants[192] | constants[172];
                                        break;
                                    }
                                    case 98: {
                                        final int region = GameState.regionIndex + constants[1];
                                        step = step | 0x80000000 | constants[194] | region << constants[29] & constants[190];
                                        break;
                                    }
                                    case 104: {
                                        final int region = GameState.regionIndex + constants[1];
                                        step = step | 0x80000000 | constants[194] | region << constants[29] & constants[190] | constants[170];
                                        break;
                                    }
                                    case 105: {
                                        step = step | 0x80000000 | constants[192] | constants[195];
                                        break;
                                    }
                                    case 113: {
                                        final int region = GameState.regionIndex + constants[9];
                                        step = step | 0x80000000 | constants[194] | region << constants[29] & constants[190];
                                        break;
                                    }
                                    case 114: {
                                        step = step | 0x80000000 | constants[192] | constants[173];
                                        break;
                                    }
                                    case 125: {
                                        step = step | 0x80000000 | constants[192] | constants[197];
                                        break;
                                    }
                                    case 139: {
                                        step = step | 0x80000000 | constants[191] | constants[192];
                                        break;
                                    }
                                    case 157: {
                                        step = step | 0x80000000 | constants[192] | constants[198];
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                        syncVector.addElement(step);
                    }
                    final SyncVector reversed = new SyncVector();
                    for (int n15 = syncVector.size() - constants[4]; n15 >= 0; --n15) {
                        reversed.addElement(syncVector.elementAt(n15));
                    }
                    route = reversed;
                }
                else {
                    route = null;
                }
            }
            else {
                route = null;
            }
        }
        final SyncVector syncVector2 = route;
        if (route == null) {
            ChatBubbles.showTimed(Decoder.decode(""), constants[75], BitmapFont.fontCaption);
            return constants[2] != 0;
        }
        TileMap.walking = (constants[4] != 0);
        try {
            int levelId2 = TileMap.levelId;
            for (int n16 = constants[4]; n16 < syncVector2.size() && TileMap.walking && levelId2 == TileMap.levelId; ++n16) {
                final int intValue3 = ((Integer) syncVector2.elementAt(n16 - constants[4])).intValue();
                levelId2 = ((Integer) syncVector2.elementAt(n16)).intValue() & constants[183];
                if (intValue3 < 0) {
                    GameState.setMode(intValue3 >> constants[0] & constants[132], intValue3 >> constants[29] & constants[39], intValue3 >> constants[40] & constants[39]);
                }
                else if ((intValue3 >= constants[139] && intValue3 <= constants[140]) || levelId2 != constants[140]) {
                    if (intValue3 != 0 && intValue3 != constants[82] && intValue3 != constants[85]) {
                        int n18 = constants[163];
                        for (int n19 = constants[2]; n19 < TileMap.moveGraph[intValue3].length; ++n19) {
                            if (TileMap.moveGraph[intValue3][n19] == levelId2) {
                                n18 = n19;
                                break;
                            }
                        }
                        if (n18 == constants[163]) {
                            ChatBubbles.showTimed(Decoder.decode(""), constants[75], BitmapFont.fontCaption);
                            return constants[2] != 0;
                        }
                        moveAlongRoute(n18);
                    }
                    else {
                        final UnitSprite unitSprite = (UnitSprite) GameState.unitSprites.elementAt(constants[2]);
                        if (unitSprite != null && unitSprite.actionState != constants[39]) {
                            Player.moveCameraTo(unitSprite.posX, unitSprite.posY);
                            Player.getInstance().controller = unitSprite;
                            PacketSender.getInstance().sendByteStatus(unitSprite.frame.count);
                            PacketSender.getInstance().sendThreeByteD(unitSprite.frame.count, constants[2], constants[2]);
                            PacketSender.getInstance().sendBytePairI(unitSprite.frame.count, constants[2]);
                        }
                    }
                }
                else {
                    if (Player.getInstance().pendingCount > 0) {
                        ChatBubbles.showTimed(Decoder.decode(""), constants[75], BitmapFont.fontCaption);
                        return constants[2] != 0;
                    }
                    final ClockedEffectState timedEffect = Player.findSpawned(constants[199]);
                    if (timedEffect == null || timedEffect.info.unitType != constants[199]) {
                        if (MenuController.menuIndex == 0 && Player.getInstance().gold >= constants[23]) {
                            PacketSender.getInstance().sendThreeBytes(constants[38], MenuController.retryCount, MenuController.pendingCount);
                            SyncFlags.awaitL();
                            return constants[2] != 0;
                        }
                        ChatBubbles.showTimed(Decoder.decode(""), constants[75], BitmapFont.fontCaption);
                        return constants[2] != 0;
                    }
                    System.out.println(Decoder.decode(""));
                    PacketSender.getInstance().sendByteThenRefresh(timedEffect.kind);
                }
                if (TileMap.levelId != levelId2) {
                    waitForLevelChange();
                    Thread.sleep(1000L * OptionsMenu.soundLevel / 10L);
                }
                else {
                    Thread.sleep(100L);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return constants[2] != 0;
        }
        TileMap.walking = (constants[2] != 0);
        if (TileMap.levelId == n) {
            return constants[4] != 0;
        }
        return constants[2] != 0;
    }

    public static void _cinitclone() {
        initConstants();
        TileMap.tileSize = (byte) constants[0];
        TileMap.mapName = null;
        TileMap.status = "";
        TileMap.routeList = new SyncVector();
        TileMap.markers = new ObjectTable();
        TileMap.overlays = new ObjectTable();
        TileMap.zoom = constants[1];
        TileMap.borderColors = new int[constants[1]];
        TileMap.borderColors[constants[2]] = constants[3];
        TileMap.borderColors[constants[4]] = constants[5];
        TileMap.moveGraph = new short[constants[6]][];
        TileMap.visited = new boolean[constants[6]];
        TileMap.pathCost = new int[constants[6]];
        TileMap.parentNodes = new short[constants[6]];
        final short[][] moveGraph = TileMap.moveGraph;
        final int n5 = constants[2];
        final short[] array = new short[constants[4]];
        array[constants[2]] = (short) constants[7];
        moveGraph[n5] = array;
        final short[][] moveGraph2 = TileMap.moveGraph;
        final int n6 = constants[4];
        final short[] array2 = new short[constants[8]];
        array2[constants[2]] = (short) constants[1];
        array2[constants[4]] = (short) constants[9];
        array2[constants[1]] = (short) constants[7];
        array2[constants[9]] = (short) constants[10];
        array2[constants[11]] = (short) constants[12];
        array2[constants[13]] = (short) constants[14];
        array2[constants[15]] = (short) constants[16];
        array2[constants[17]] = (short) constants[18];
        array2[constants[19]] = (short) constants[20];
        array2[constants[21]] = (short) constants[22];
        array2[constants[23]] = (short) constants[24];
        array2[constants[25]] = (short) constants[26];
        array2[constants[27]] = (short) constants[28];
        moveGraph2[n6] = array2;
        final short[][] moveGraph3 = TileMap.moveGraph;
        final int n7 = constants[1];
        final short[] array3 = new short[constants[1]];
        array3[constants[2]] = (short) constants[15];
        array3[constants[4]] = (short) constants[4];
        moveGraph3[n7] = array3;
        final short[][] moveGraph4 = TileMap.moveGraph;
        final int n8 = constants[9];
        final short[] array4 = new short[constants[1]];
        array4[constants[2]] = (short) constants[4];
        array4[constants[4]] = (short) constants[11];
        moveGraph4[n8] = array4;
        final short[][] moveGraph5 = TileMap.moveGraph;
        final int n9 = constants[11];
        final short[] array5 = new short[constants[1]];
        array5[constants[2]] = (short) constants[9];
        array5[constants[4]] = (short) constants[13];
        moveGraph5[n9] = array5;
        final short[][] moveGraph6 = TileMap.moveGraph;
        final int n10 = constants[13];
        final short[] array6 = new short[constants[1]];
        array6[constants[2]] = (short) constants[17];
        array6[constants[4]] = (short) constants[11];
        moveGraph6[n10] = array6;
        final short[][] moveGraph7 = TileMap.moveGraph;
        final int n11 = constants[15];
        final short[] array7 = new short[constants[11]];
        array7[constants[2]] = (short) constants[17];
        array7[constants[4]] = (short) constants[1];
        array7[constants[1]] = (short) constants[29];
        array7[constants[9]] = (short) constants[30];
        moveGraph7[n11] = array7;
        final short[][] moveGraph8 = TileMap.moveGraph;
        final int n12 = constants[17];
        final short[] array8 = new short[constants[9]];
        array8[constants[2]] = (short) constants[15];
        array8[constants[4]] = (short) constants[13];
        array8[constants[1]] = (short) constants[19];
        moveGraph8[n12] = array8;
        final short[][] moveGraph9 = TileMap.moveGraph;
        final int n13 = constants[19];
        final short[] array9 = new short[constants[1]];
        array9[constants[2]] = (short) constants[17];
        array9[constants[4]] = (short) constants[21];
        moveGraph9[n13] = array9;
        final short[][] moveGraph10 = TileMap.moveGraph;
        final int n14 = constants[21];
        final short[] array10 = new short[constants[1]];
        array10[constants[2]] = (short) constants[19];
        array10[constants[4]] = (short) constants[23];
        moveGraph10[n14] = array10;
        final short[][] moveGraph11 = TileMap.moveGraph;
        final int n15 = constants[23];
        final short[] array11 = new short[constants[21]];
        array11[constants[2]] = (short) constants[21];
        array11[constants[4]] = (short) constants[25];
        array11[constants[1]] = (short) constants[31];
        array11[constants[9]] = (short) constants[32];
        array11[constants[11]] = (short) constants[33];
        array11[constants[13]] = (short) constants[34];
        array11[constants[15]] = (short) constants[35];
        array11[constants[17]] = (short) constants[36];
        array11[constants[19]] = (short) constants[24];
        moveGraph11[n15] = array11;
        final short[][] moveGraph12 = TileMap.moveGraph;
        final int n16 = constants[25];
        final short[] array12 = new short[constants[1]];
        array12[constants[2]] = (short) constants[27];
        array12[constants[4]] = (short) constants[23];
        moveGraph12[n16] = array12;
        final short[][] moveGraph13 = TileMap.moveGraph;
        final int n17 = constants[27];
        final short[] array13 = new short[constants[1]];
        array13[constants[2]] = (short) constants[25];
        array13[constants[4]] = (short) constants[37];
        moveGraph13[n17] = array13;
        final short[][] moveGraph14 = TileMap.moveGraph;
        final int n18 = constants[8];
        final short[] array14 = new short[constants[1]];
        array14[constants[2]] = (short) constants[37];
        array14[constants[4]] = (short) constants[38];
        moveGraph14[n18] = array14;
        final short[][] moveGraph15 = TileMap.moveGraph;
        final int n19 = constants[38];
        final short[] array15 = new short[constants[1]];
        array15[constants[2]] = (short) constants[8];
        array15[constants[4]] = (short) constants[39];
        moveGraph15[n19] = array15;
        final short[][] moveGraph16 = TileMap.moveGraph;
        final int n20 = constants[39];
        final short[] array16 = new short[constants[1]];
        array16[constants[2]] = (short) constants[38];
        array16[constants[4]] = (short) constants[40];
        moveGraph16[n20] = array16;
        final short[][] moveGraph17 = TileMap.moveGraph;
        final int n21 = constants[40];
        final short[] array17 = new short[constants[1]];
        array17[constants[2]] = (short) constants[39];
        array17[constants[4]] = (short) constants[31];
        moveGraph17[n21] = array17;
        final short[][] moveGraph18 = TileMap.moveGraph;
        final int n22 = constants[31];
        final short[] array18 = new short[constants[21]];
        array18[constants[2]] = (short) constants[40];
        array18[constants[4]] = (short) constants[41];
        array18[constants[1]] = (short) constants[23];
        array18[constants[9]] = (short) constants[32];
        array18[constants[11]] = (short) constants[33];
        array18[constants[13]] = (short) constants[34];
        array18[constants[15]] = (short) constants[35];
        array18[constants[17]] = (short) constants[36];
        array18[constants[19]] = (short) constants[24];
        moveGraph18[n22] = array18;
        final short[][] moveGraph19 = TileMap.moveGraph;
        final int n23 = constants[41];
        final short[] array19 = new short[constants[1]];
        array19[constants[2]] = (short) constants[31];
        array19[constants[4]] = (short) constants[42];
        moveGraph19[n23] = array19;
        final short[][] moveGraph20 = TileMap.moveGraph;
        final int n24 = constants[42];
        final short[] array20 = new short[constants[1]];
        array20[constants[2]] = (short) constants[41];
        array20[constants[4]] = (short) constants[43];
        moveGraph20[n24] = array20;
        final short[][] moveGraph21 = TileMap.moveGraph;
        final int n25 = constants[29];
        final short[] array21 = new short[constants[4]];
        array21[constants[2]] = (short) constants[15];
        moveGraph21[n25] = array21;
        final short[][] moveGraph22 = TileMap.moveGraph;
        final int n26 = constants[30];
        final short[] array22 = new short[constants[1]];
        array22[constants[2]] = (short) constants[32];
        array22[constants[4]] = (short) constants[15];
        moveGraph22[n26] = array22;
        final short[][] moveGraph23 = TileMap.moveGraph;
        final int n27 = constants[32];
        final short[] array23 = new short[constants[21]];
        array23[constants[2]] = (short) constants[44];
        array23[constants[4]] = (short) constants[30];
        array23[constants[1]] = (short) constants[23];
        array23[constants[9]] = (short) constants[31];
        array23[constants[11]] = (short) constants[33];
        array23[constants[13]] = (short) constants[34];
        array23[constants[15]] = (short) constants[35];
        array23[constants[17]] = (short) constants[36];
        array23[constants[19]] = (short) constants[24];
        moveGraph23[n27] = array23;
        final short[][] moveGraph24 = TileMap.moveGraph;
        final int n28 = constants[44];
        final short[] array24 = new short[constants[9]];
        array24[constants[2]] = (short) constants[32];
        array24[constants[4]] = (short) constants[45];
        array24[constants[1]] = (short) constants[46];
        moveGraph24[n28] = array24;
        final short[][] moveGraph25 = TileMap.moveGraph;
        final int n29 = constants[0];
        final short[] array25 = new short[constants[1]];
        array25[constants[2]] = (short) constants[47];
        array25[constants[4]] = (short) constants[48];
        moveGraph25[n29] = array25;
        final short[][] moveGraph26 = TileMap.moveGraph;
        final int n30 = constants[46];
        final short[] array26 = new short[constants[1]];
        array26[constants[2]] = (short) constants[44];
        array26[constants[4]] = (short) constants[49];
        moveGraph26[n30] = array26;
        final short[][] moveGraph27 = TileMap.moveGraph;
        final int n31 = constants[49];
        final short[] array27 = new short[constants[1]];
        array27[constants[2]] = (short) constants[7];
        array27[constants[4]] = (short) constants[46];
        moveGraph27[n31] = array27;
        final short[][] moveGraph28 = TileMap.moveGraph;
        final int n32 = constants[7];
        final short[] array28 = new short[constants[8]];
        array28[constants[2]] = (short) constants[49];
        array28[constants[4]] = (short) constants[50];
        array28[constants[1]] = (short) constants[4];
        array28[constants[9]] = (short) constants[10];
        array28[constants[11]] = (short) constants[12];
        array28[constants[13]] = (short) constants[14];
        array28[constants[15]] = (short) constants[16];
        array28[constants[17]] = (short) constants[18];
        array28[constants[19]] = (short) constants[20];
        array28[constants[21]] = (short) constants[22];
        array28[constants[23]] = (short) constants[24];
        array28[constants[25]] = (short) constants[26];
        array28[constants[27]] = (short) constants[28];
        moveGraph28[n32] = array28;
        final short[][] moveGraph29 = TileMap.moveGraph;
        final int n33 = constants[50];
        final short[] array29 = new short[constants[1]];
        array29[constants[2]] = (short) constants[7];
        array29[constants[4]] = (short) constants[51];
        moveGraph29[n33] = array29;
        final short[][] moveGraph30 = TileMap.moveGraph;
        final int n34 = constants[52];
        final short[] array30 = new short[constants[1]];
        array30[constants[2]] = (short) constants[51];
        array30[constants[4]] = (short) constants[53];
        moveGraph30[n34] = array30;
        final short[][] moveGraph31 = TileMap.moveGraph;
        final int n35 = constants[53];
        final short[] array31 = new short[constants[1]];
        array31[constants[2]] = (short) constants[52];
        array31[constants[4]] = (short) constants[54];
        moveGraph31[n35] = array31;
        final short[][] moveGraph32 = TileMap.moveGraph;
        final int n36 = constants[54];
        final short[] array32 = new short[constants[1]];
        array32[constants[2]] = (short) constants[33];
        array32[constants[4]] = (short) constants[53];
        moveGraph32[n36] = array32;
        final short[][] moveGraph33 = TileMap.moveGraph;
        final int n37 = constants[33];
        final short[] array33 = new short[constants[21]];
        array33[constants[2]] = (short) constants[54];
        array33[constants[4]] = (short) constants[55];
        array33[constants[1]] = (short) constants[23];
        array33[constants[9]] = (short) constants[31];
        array33[constants[11]] = (short) constants[32];
        array33[constants[13]] = (short) constants[34];
        array33[constants[15]] = (short) constants[35];
        array33[constants[17]] = (short) constants[36];
        array33[constants[19]] = (short) constants[24];
        moveGraph33[n37] = array33;
        final short[][] moveGraph34 = TileMap.moveGraph;
        final int n38 = constants[56];
        final short[] array34 = new short[constants[1]];
        array34[constants[2]] = (short) constants[55];
        array34[constants[4]] = (short) constants[57];
        moveGraph34[n38] = array34;
        final short[][] moveGraph35 = TileMap.moveGraph;
        final int n39 = constants[57];
        final short[] array35 = new short[constants[1]];
        array35[constants[2]] = (short) constants[58];
        array35[constants[4]] = (short) constants[56];
        moveGraph35[n39] = array35;
        final short[][] moveGraph36 = TileMap.moveGraph;
        final int n40 = constants[58];
        final short[] array36 = new short[constants[1]];
        array36[constants[2]] = (short) constants[57];
        array36[constants[4]] = (short) constants[59];
        moveGraph36[n40] = array36;
        final short[][] moveGraph37 = TileMap.moveGraph;
        final int n41 = constants[48];
        final short[] array37 = new short[constants[1]];
        array37[constants[2]] = (short) constants[60];
        array37[constants[4]] = (short) constants[0];
        moveGraph37[n41] = array37;
        final short[][] moveGraph38 = TileMap.moveGraph;
        final int n42 = constants[60];
        final short[] array38 = new short[constants[4]];
        array38[constants[2]] = (short) constants[48];
        moveGraph38[n42] = array38;
        final short[][] moveGraph39 = TileMap.moveGraph;
        final int n43 = constants[34];
        final short[] array39 = new short[constants[21]];
        array39[constants[2]] = (short) constants[61];
        array39[constants[4]] = (short) constants[62];
        array39[constants[1]] = (short) constants[23];
        array39[constants[9]] = (short) constants[31];
        array39[constants[11]] = (short) constants[32];
        array39[constants[13]] = (short) constants[33];
        array39[constants[15]] = (short) constants[35];
        array39[constants[17]] = (short) constants[36];
        array39[constants[19]] = (short) constants[24];
        moveGraph39[n43] = array39;
        final short[][] moveGraph40 = TileMap.moveGraph;
        final int n44 = constants[63];
        final short[] array40 = new short[constants[9]];
        array40[constants[2]] = (short) constants[10];
        array40[constants[4]] = (short) constants[64];
        array40[constants[1]] = (short) constants[65];
        moveGraph40[n44] = array40;
        final short[][] moveGraph41 = TileMap.moveGraph;
        final int n45 = constants[65];
        final short[] array41 = new short[constants[9]];
        array41[constants[2]] = (short) constants[63];
        array41[constants[4]] = (short) constants[66];
        array41[constants[1]] = (short) constants[67];
        moveGraph41[n45] = array41;
        final short[][] moveGraph42 = TileMap.moveGraph;
        final int n46 = constants[67];
        final short[] array42 = new short[constants[9]];
        array42[constants[2]] = (short) constants[68];
        array42[constants[4]] = (short) constants[65];
        array42[constants[1]] = (short) constants[35];
        moveGraph42[n46] = array42;
        final short[][] moveGraph43 = TileMap.moveGraph;
        final int n47 = constants[68];
        final short[] array43 = new short[constants[1]];
        array43[constants[2]] = (short) constants[69];
        array43[constants[4]] = (short) constants[67];
        moveGraph43[n47] = array43;
        final short[][] moveGraph44 = TileMap.moveGraph;
        final int n48 = constants[35];
        final short[] array44 = new short[constants[21]];
        array44[constants[2]] = (short) constants[67];
        array44[constants[4]] = (short) constants[70];
        array44[constants[1]] = (short) constants[23];
        array44[constants[9]] = (short) constants[31];
        array44[constants[11]] = (short) constants[32];
        array44[constants[13]] = (short) constants[33];
        array44[constants[15]] = (short) constants[34];
        array44[constants[17]] = (short) constants[36];
        array44[constants[19]] = (short) constants[24];
        moveGraph44[n48] = array44;
        final short[][] moveGraph45 = TileMap.moveGraph;
        final int n49 = constants[70];
        final short[] array45 = new short[constants[1]];
        array45[constants[2]] = (short) constants[35];
        array45[constants[4]] = (short) constants[71];
        moveGraph45[n49] = array45;
        final short[][] moveGraph46 = TileMap.moveGraph;
        final int n50 = constants[71];
        final short[] array46 = new short[constants[1]];
        array46[constants[2]] = (short) constants[70];
        array46[constants[4]] = (short) constants[72];
        moveGraph46[n50] = array46;
        final short[][] moveGraph47 = TileMap.moveGraph;
        final int n51 = constants[64];
        final short[] array47 = new short[constants[9]];
        array47[constants[2]] = (short) constants[73];
        array47[constants[4]] = (short) constants[63];
        array47[constants[1]] = (short) constants[74];
        moveGraph47[n51] = array47;
        final short[][] moveGraph48 = TileMap.moveGraph;
        final int n52 = constants[74];
        final short[] array48 = new short[constants[1]];
        array48[constants[2]] = (short) constants[64];
        array48[constants[4]] = (short) constants[36];
        moveGraph48[n52] = array48;
        final short[][] moveGraph49 = TileMap.moveGraph;
        final int n53 = constants[36];
        final short[] array49 = new short[constants[21]];
        array49[constants[2]] = (short) constants[74];
        array49[constants[4]] = (short) constants[75];
        array49[constants[1]] = (short) constants[23];
        array49[constants[9]] = (short) constants[31];
        array49[constants[11]] = (short) constants[32];
        array49[constants[13]] = (short) constants[33];
        array49[constants[15]] = (short) constants[34];
        array49[constants[17]] = (short) constants[35];
        array49[constants[19]] = (short) constants[24];
        moveGraph49[n53] = array49;
        final short[][] moveGraph50 = TileMap.moveGraph;
        final int n54 = constants[76];
        final short[] array50 = new short[constants[1]];
        array50[constants[2]] = (short) constants[75];
        array50[constants[4]] = (short) constants[77];
        moveGraph50[n54] = array50;
        final short[][] moveGraph51 = TileMap.moveGraph;
        final int n55 = constants[75];
        final short[] array51 = new short[constants[1]];
        array51[constants[2]] = (short) constants[36];
        array51[constants[4]] = (short) constants[76];
        moveGraph51[n55] = array51;
        final short[][] moveGraph52 = TileMap.moveGraph;
        final int n56 = constants[77];
        final short[] array52 = new short[constants[1]];
        array52[constants[2]] = (short) constants[78];
        array52[constants[4]] = (short) constants[76];
        moveGraph52[n56] = array52;
        final short[][] moveGraph53 = TileMap.moveGraph;
        final int n57 = constants[78];
        final short[] array53 = new short[constants[1]];
        array53[constants[2]] = (short) constants[77];
        array53[constants[4]] = (short) constants[79];
        moveGraph53[n57] = array53;
        final short[][] moveGraph54 = TileMap.moveGraph;
        final int n58 = constants[72];
        final short[] array54 = new short[constants[1]];
        array54[constants[2]] = (short) constants[80];
        array54[constants[4]] = (short) constants[71];
        moveGraph54[n58] = array54;
        final short[][] moveGraph55 = TileMap.moveGraph;
        final int n59 = constants[80];
        final short[] array55 = new short[constants[1]];
        array55[constants[2]] = (short) constants[81];
        array55[constants[4]] = (short) constants[72];
        moveGraph55[n59] = array55;
        final short[][] moveGraph56 = TileMap.moveGraph;
        final int n60 = constants[81];
        final short[] array56 = new short[constants[4]];
        array56[constants[2]] = (short) constants[80];
        moveGraph56[n60] = array56;
        final short[][] moveGraph57 = TileMap.moveGraph;
        final int n61 = constants[82];
        final short[] array57 = new short[constants[4]];
        array57[constants[2]] = (short) constants[10];
        moveGraph57[n61] = array57;
        final short[][] moveGraph58 = TileMap.moveGraph;
        final int n62 = constants[37];
        final short[] array58 = new short[constants[1]];
        array58[constants[2]] = (short) constants[27];
        array58[constants[4]] = (short) constants[8];
        moveGraph58[n62] = array58;
        final short[][] moveGraph59 = TileMap.moveGraph;
        final int n63 = constants[43];
        final short[] array59 = new short[constants[4]];
        array59[constants[2]] = (short) constants[42];
        moveGraph59[n63] = array59;
        final short[][] moveGraph60 = TileMap.moveGraph;
        final int n64 = constants[47];
        final short[] array60 = new short[constants[1]];
        array60[constants[2]] = (short) constants[62];
        array60[constants[4]] = (short) constants[0];
        moveGraph60[n64] = array60;
        final short[][] moveGraph61 = TileMap.moveGraph;
        final int n65 = constants[51];
        final short[] array61 = new short[constants[1]];
        array61[constants[2]] = (short) constants[50];
        array61[constants[4]] = (short) constants[52];
        moveGraph61[n65] = array61;
        final short[][] moveGraph62 = TileMap.moveGraph;
        final int n66 = constants[55];
        final short[] array62 = new short[constants[1]];
        array62[constants[2]] = (short) constants[56];
        array62[constants[4]] = (short) constants[33];
        moveGraph62[n66] = array62;
        final short[][] moveGraph63 = TileMap.moveGraph;
        final int n67 = constants[69];
        final short[] array63 = new short[constants[4]];
        array63[constants[2]] = (short) constants[68];
        moveGraph63[n67] = array63;
        final short[][] moveGraph64 = TileMap.moveGraph;
        final int n68 = constants[73];
        final short[] array64 = new short[constants[4]];
        array64[constants[2]] = (short) constants[64];
        moveGraph64[n68] = array64;
        final short[][] moveGraph65 = TileMap.moveGraph;
        final int n69 = constants[79];
        final short[] array65 = new short[constants[4]];
        array65[constants[2]] = (short) constants[78];
        moveGraph65[n69] = array65;
        final short[][] moveGraph66 = TileMap.moveGraph;
        final int n70 = constants[66];
        final short[] array66 = new short[constants[4]];
        array66[constants[2]] = (short) constants[65];
        moveGraph66[n70] = array66;
        final short[][] moveGraph67 = TileMap.moveGraph;
        final int n71 = constants[59];
        final short[] array67 = new short[constants[1]];
        array67[constants[2]] = (short) constants[61];
        array67[constants[4]] = (short) constants[58];
        moveGraph67[n71] = array67;
        final short[][] moveGraph68 = TileMap.moveGraph;
        final int n72 = constants[61];
        final short[] array68 = new short[constants[1]];
        array68[constants[2]] = (short) constants[59];
        array68[constants[4]] = (short) constants[34];
        moveGraph68[n72] = array68;
        final short[][] moveGraph69 = TileMap.moveGraph;
        final int n73 = constants[62];
        final short[] array69 = new short[constants[1]];
        array69[constants[2]] = (short) constants[47];
        array69[constants[4]] = (short) constants[34];
        moveGraph69[n73] = array69;
        final short[][] moveGraph70 = TileMap.moveGraph;
        final int n74 = constants[45];
        final short[] array70 = new short[constants[1]];
        array70[constants[2]] = (short) constants[83];
        array70[constants[4]] = (short) constants[44];
        moveGraph70[n74] = array70;
        final short[][] moveGraph71 = TileMap.moveGraph;
        final int n75 = constants[83];
        final short[] array71 = new short[constants[1]];
        array71[constants[2]] = (short) constants[45];
        array71[constants[4]] = (short) constants[84];
        moveGraph71[n75] = array71;
        final short[][] moveGraph72 = TileMap.moveGraph;
        final int n76 = constants[84];
        final short[] array72 = new short[constants[1]];
        array72[constants[2]] = (short) constants[10];
        array72[constants[4]] = (short) constants[83];
        moveGraph72[n76] = array72;
        final short[][] moveGraph73 = TileMap.moveGraph;
        final int n77 = constants[10];
        final short[] array73 = new short[constants[8]];
        array73[constants[2]] = (short) constants[84];
        array73[constants[4]] = (short) constants[63];
        array73[constants[1]] = (short) constants[4];
        array73[constants[9]] = (short) constants[7];
        array73[constants[11]] = (short) constants[12];
        array73[constants[13]] = (short) constants[14];
        array73[constants[15]] = (short) constants[16];
        array73[constants[17]] = (short) constants[18];
        array73[constants[19]] = (short) constants[20];
        array73[constants[21]] = (short) constants[22];
        array73[constants[23]] = (short) constants[24];
        array73[constants[25]] = (short) constants[26];
        array73[constants[27]] = (short) constants[28];
        moveGraph73[n77] = array73;
        final short[][] moveGraph74 = TileMap.moveGraph;
        final int n78 = constants[85];
        final short[] array74 = new short[constants[4]];
        array74[constants[2]] = (short) constants[4];
        moveGraph74[n78] = array74;
        TileMap.moveGraph[constants[86]] = new short[constants[2]];
        TileMap.moveGraph[constants[87]] = new short[constants[2]];
        TileMap.moveGraph[constants[88]] = new short[constants[2]];
        TileMap.moveGraph[constants[89]] = new short[constants[2]];
        TileMap.moveGraph[constants[90]] = new short[constants[2]];
        TileMap.moveGraph[constants[91]] = new short[constants[2]];
        final short[][] moveGraph75 = TileMap.moveGraph;
        final int n79 = constants[28];
        final short[] array75 = new short[constants[9]];
        array75[constants[2]] = (short) constants[92];
        array75[constants[4]] = (short) constants[93];
        array75[constants[1]] = (short) constants[94];
        moveGraph75[n79] = array75;
        final short[][] moveGraph76 = TileMap.moveGraph;
        final int n80 = constants[92];
        final short[] array76 = new short[constants[1]];
        array76[constants[2]] = (short) constants[28];
        array76[constants[4]] = (short) constants[95];
        moveGraph76[n80] = array76;
        final short[][] moveGraph77 = TileMap.moveGraph;
        final int n81 = constants[93];
        final short[] array77 = new short[constants[1]];
        array77[constants[2]] = (short) constants[28];
        array77[constants[4]] = (short) constants[96];
        moveGraph77[n81] = array77;
        final short[][] moveGraph78 = TileMap.moveGraph;
        final int n82 = constants[94];
        final short[] array78 = new short[constants[1]];
        array78[constants[2]] = (short) constants[28];
        array78[constants[4]] = (short) constants[97];
        moveGraph78[n82] = array78;
        final short[][] moveGraph79 = TileMap.moveGraph;
        final int n83 = constants[95];
        final short[] array79 = new short[constants[1]];
        array79[constants[2]] = (short) constants[92];
        array79[constants[4]] = (short) constants[98];
        moveGraph79[n83] = array79;
        final short[][] moveGraph80 = TileMap.moveGraph;
        final int n84 = constants[96];
        final short[] array80 = new short[constants[1]];
        array80[constants[2]] = (short) constants[93];
        array80[constants[4]] = (short) constants[99];
        moveGraph80[n84] = array80;
        final short[][] moveGraph81 = TileMap.moveGraph;
        final int n85 = constants[97];
        final short[] array81 = new short[constants[1]];
        array81[constants[2]] = (short) constants[94];
        array81[constants[4]] = (short) constants[100];
        moveGraph81[n85] = array81;
        final short[][] moveGraph82 = TileMap.moveGraph;
        final int n86 = constants[98];
        final short[] array82 = new short[constants[1]];
        array82[constants[2]] = (short) constants[95];
        array82[constants[4]] = (short) constants[101];
        moveGraph82[n86] = array82;
        final short[][] moveGraph83 = TileMap.moveGraph;
        final int n87 = constants[99];
        final short[] array83 = new short[constants[1]];
        array83[constants[2]] = (short) constants[96];
        array83[constants[4]] = (short) constants[101];
        moveGraph83[n87] = array83;
        final short[][] moveGraph84 = TileMap.moveGraph;
        final int n88 = constants[100];
        final short[] array84 = new short[constants[1]];
        array84[constants[2]] = (short) constants[97];
        array84[constants[4]] = (short) constants[101];
        moveGraph84[n88] = array84;
        TileMap.moveGraph[constants[101]] = new short[constants[2]];
        final short[][] moveGraph85 = TileMap.moveGraph;
        final int n89 = constants[12];
        final short[] array85 = new short[constants[4]];
        array85[constants[2]] = (short) constants[102];
        moveGraph85[n89] = array85;
        final short[][] moveGraph86 = TileMap.moveGraph;
        final int n90 = constants[102];
        final short[] array86 = new short[constants[1]];
        array86[constants[2]] = (short) constants[12];
        array86[constants[4]] = (short) constants[103];
        moveGraph86[n90] = array86;
        final short[][] moveGraph87 = TileMap.moveGraph;
        final int n91 = constants[103];
        final short[] array87 = new short[constants[4]];
        array87[constants[2]] = (short) constants[102];
        moveGraph87[n91] = array87;
        final short[][] moveGraph88 = TileMap.moveGraph;
        final int n92 = constants[14];
        final short[] array88 = new short[constants[4]];
        array88[constants[2]] = (short) constants[104];
        moveGraph88[n92] = array88;
        final short[][] moveGraph89 = TileMap.moveGraph;
        final int n93 = constants[104];
        final short[] array89 = new short[constants[1]];
        array89[constants[2]] = (short) constants[14];
        array89[constants[4]] = (short) constants[105];
        moveGraph89[n93] = array89;
        final short[][] moveGraph90 = TileMap.moveGraph;
        final int n94 = constants[105];
        final short[] array90 = new short[constants[1]];
        array90[constants[2]] = (short) constants[104];
        array90[constants[4]] = (short) constants[106];
        moveGraph90[n94] = array90;
        final short[][] moveGraph91 = TileMap.moveGraph;
        final int n95 = constants[106];
        final short[] array91 = new short[constants[4]];
        array91[constants[2]] = (short) constants[105];
        moveGraph91[n95] = array91;
        final short[][] moveGraph92 = TileMap.moveGraph;
        final int n96 = constants[107];
        final short[] array92 = new short[constants[4]];
        array92[constants[2]] = (short) constants[108];
        moveGraph92[n96] = array92;
        final short[][] moveGraph93 = TileMap.moveGraph;
        final int n97 = constants[108];
        final short[] array93 = new short[constants[11]];
        array93[constants[2]] = (short) constants[107];
        array93[constants[4]] = (short) constants[109];
        array93[constants[1]] = (short) constants[110];
        array93[constants[9]] = (short) constants[111];
        moveGraph93[n97] = array93;
        final short[][] moveGraph94 = TileMap.moveGraph;
        final int n98 = constants[110];
        final short[] array94 = new short[constants[1]];
        array94[constants[2]] = (short) constants[108];
        array94[constants[4]] = (short) constants[112];
        moveGraph94[n98] = array94;
        final short[][] moveGraph95 = TileMap.moveGraph;
        final int n99 = constants[109];
        final short[] array95 = new short[constants[1]];
        array95[constants[2]] = (short) constants[108];
        array95[constants[4]] = (short) constants[112];
        moveGraph95[n99] = array95;
        final short[][] moveGraph96 = TileMap.moveGraph;
        final int n100 = constants[111];
        final short[] array96 = new short[constants[1]];
        array96[constants[2]] = (short) constants[108];
        array96[constants[4]] = (short) constants[112];
        moveGraph96[n100] = array96;
        final short[][] moveGraph97 = TileMap.moveGraph;
        final int n101 = constants[112];
        final short[] array97 = new short[constants[11]];
        array97[constants[2]] = (short) constants[109];
        array97[constants[4]] = (short) constants[111];
        array97[constants[1]] = (short) constants[113];
        array97[constants[9]] = (short) constants[110];
        moveGraph97[n101] = array97;
        final short[][] moveGraph98 = TileMap.moveGraph;
        final int n102 = constants[113];
        final short[] array98 = new short[constants[4]];
        array98[constants[2]] = (short) constants[112];
        moveGraph98[n102] = array98;
        final short[][] moveGraph99 = TileMap.moveGraph;
        final int n103 = constants[16];
        final short[] array99 = new short[constants[9]];
        array99[constants[2]] = (short) constants[114];
        array99[constants[4]] = (short) constants[115];
        array99[constants[1]] = (short) constants[116];
        moveGraph99[n103] = array99;
        final short[][] moveGraph100 = TileMap.moveGraph;
        final int n104 = constants[115];
        final short[] array100 = new short[constants[1]];
        array100[constants[2]] = (short) constants[16];
        array100[constants[4]] = (short) constants[117];
        moveGraph100[n104] = array100;
        final short[][] moveGraph101 = TileMap.moveGraph;
        final int n105 = constants[114];
        final short[] array101 = new short[constants[1]];
        array101[constants[2]] = (short) constants[16];
        array101[constants[4]] = (short) constants[117];
        moveGraph101[n105] = array101;
        final short[][] moveGraph102 = TileMap.moveGraph;
        final int n106 = constants[116];
        final short[] array102 = new short[constants[1]];
        array102[constants[2]] = (short) constants[16];
        array102[constants[4]] = (short) constants[117];
        moveGraph102[n106] = array102;
        final short[][] moveGraph103 = TileMap.moveGraph;
        final int n107 = constants[117];
        final short[] array103 = new short[constants[9]];
        array103[constants[2]] = (short) constants[115];
        array103[constants[4]] = (short) constants[114];
        array103[constants[1]] = (short) constants[116];
        moveGraph103[n107] = array103;
        TileMap.moveGraph[constants[118]] = new short[constants[2]];
        TileMap.moveGraph[constants[119]] = new short[constants[2]];
        final short[][] moveGraph104 = TileMap.moveGraph;
        final int n108 = constants[120];
        final short[] array104 = new short[constants[4]];
        array104[constants[2]] = (short) constants[26];
        moveGraph104[n108] = array104;
        final short[][] moveGraph105 = TileMap.moveGraph;
        final int n109 = constants[26];
        final short[] array105 = new short[constants[4]];
        array105[constants[2]] = (short) constants[120];
        moveGraph105[n109] = array105;
        final short[][] moveGraph106 = TileMap.moveGraph;
        final int n110 = constants[18];
        final short[] array106 = new short[constants[4]];
        array106[constants[2]] = (short) constants[121];
        moveGraph106[n110] = array106;
        final short[][] moveGraph107 = TileMap.moveGraph;
        final int n111 = constants[121];
        final short[] array107 = new short[constants[1]];
        array107[constants[2]] = (short) constants[18];
        array107[constants[4]] = (short) constants[122];
        moveGraph107[n111] = array107;
        final short[][] moveGraph108 = TileMap.moveGraph;
        final int n112 = constants[122];
        final short[] array108 = new short[constants[4]];
        array108[constants[2]] = (short) constants[121];
        moveGraph108[n112] = array108;
        TileMap.moveGraph[constants[123]] = new short[constants[2]];
        TileMap.moveGraph[constants[124]] = new short[constants[2]];
        TileMap.moveGraph[constants[125]] = new short[constants[2]];
        TileMap.moveGraph[constants[126]] = new short[constants[2]];
        TileMap.moveGraph[constants[127]] = new short[constants[2]];
        TileMap.moveGraph[constants[128]] = new short[constants[2]];
        TileMap.moveGraph[constants[129]] = new short[constants[2]];
        TileMap.moveGraph[constants[130]] = new short[constants[2]];
        final short[][] moveGraph109 = TileMap.moveGraph;
        final int n113 = constants[20];
        final short[] array109 = new short[constants[4]];
        array109[constants[2]] = (short) constants[131];
        moveGraph109[n113] = array109;
        final short[][] moveGraph110 = TileMap.moveGraph;
        final int n114 = constants[131];
        final short[] array110 = new short[constants[1]];
        array110[constants[2]] = (short) constants[20];
        array110[constants[4]] = (short) constants[132];
        moveGraph110[n114] = array110;
        final short[][] moveGraph111 = TileMap.moveGraph;
        final int n115 = constants[132];
        final short[] array111 = new short[constants[1]];
        array111[constants[2]] = (short) constants[131];
        array111[constants[4]] = (short) constants[133];
        moveGraph111[n115] = array111;
        final short[][] moveGraph112 = TileMap.moveGraph;
        final int n116 = constants[133];
        final short[] array112 = new short[constants[4]];
        array112[constants[2]] = (short) constants[132];
        moveGraph112[n116] = array112;
        TileMap.moveGraph[constants[134]] = new short[constants[2]];
        TileMap.moveGraph[constants[135]] = new short[constants[2]];
        TileMap.moveGraph[constants[136]] = new short[constants[2]];
        TileMap.moveGraph[constants[137]] = new short[constants[2]];
        TileMap.moveGraph[constants[138]] = new short[constants[2]];
        final short[][] moveGraph113 = TileMap.moveGraph;
        final int n117 = constants[139];
        final short[] array113 = new short[constants[4]];
        array113[constants[2]] = (short) constants[140];
        moveGraph113[n117] = array113;
        final short[][] moveGraph114 = TileMap.moveGraph;
        final int n118 = constants[141];
        final short[] array114 = new short[constants[4]];
        array114[constants[2]] = (short) constants[140];
        moveGraph114[n118] = array114;
        final short[][] moveGraph115 = TileMap.moveGraph;
        final int n119 = constants[142];
        final short[] array115 = new short[constants[4]];
        array115[constants[2]] = (short) constants[140];
        moveGraph115[n119] = array115;
        final short[][] moveGraph116 = TileMap.moveGraph;
        final int n120 = constants[143];
        final short[] array116 = new short[constants[4]];
        array116[constants[2]] = (short) constants[140];
        moveGraph116[n120] = array116;
        final short[][] moveGraph117 = TileMap.moveGraph;
        final int n121 = constants[140];
        final short[] array117 = new short[constants[11]];
        array117[constants[2]] = (short) constants[139];
        array117[constants[4]] = (short) constants[141];
        array117[constants[1]] = (short) constants[142];
        array117[constants[9]] = (short) constants[143];
        moveGraph117[n121] = array117;
        final short[][] moveGraph118 = TileMap.moveGraph;
        final int n122 = constants[24];
        final short[] array118 = new short[constants[4]];
        array118[constants[2]] = (short) constants[144];
        moveGraph118[n122] = array118;
        final short[][] moveGraph119 = TileMap.moveGraph;
        final int n123 = constants[144];
        final short[] array119 = new short[constants[1]];
        array119[constants[2]] = (short) constants[24];
        array119[constants[4]] = (short) constants[145];
        moveGraph119[n123] = array119;
        final short[][] moveGraph120 = TileMap.moveGraph;
        final int n124 = constants[145];
        final short[] array120 = new short[constants[1]];
        array120[constants[2]] = (short) constants[144];
        array120[constants[4]] = (short) constants[146];
        moveGraph120[n124] = array120;
        final short[][] moveGraph121 = TileMap.moveGraph;
        final int n125 = constants[146];
        final short[] array121 = new short[constants[1]];
        array121[constants[2]] = (short) constants[145];
        array121[constants[4]] = (short) constants[147];
        moveGraph121[n125] = array121;
        final short[][] moveGraph122 = TileMap.moveGraph;
        final int n126 = constants[147];
        final short[] array122 = new short[constants[1]];
        array122[constants[2]] = (short) constants[146];
        array122[constants[4]] = (short) constants[148];
        moveGraph122[n126] = array122;
        final short[][] moveGraph123 = TileMap.moveGraph;
        final int n127 = constants[148];
        final short[] array123 = new short[constants[1]];
        array123[constants[2]] = (short) constants[147];
        array123[constants[4]] = (short) constants[149];
        moveGraph123[n127] = array123;
        final short[][] moveGraph124 = TileMap.moveGraph;
        final int n128 = constants[149];
        final short[] array124 = new short[constants[1]];
        array124[constants[2]] = (short) constants[148];
        array124[constants[4]] = (short) constants[150];
        moveGraph124[n128] = array124;
        final short[][] moveGraph125 = TileMap.moveGraph;
        final int n129 = constants[150];
        final short[] array125 = new short[constants[1]];
        array125[constants[2]] = (short) constants[149];
        array125[constants[4]] = (short) constants[151];
        moveGraph125[n129] = array125;
        final short[][] moveGraph126 = TileMap.moveGraph;
        final int n130 = constants[151];
        final short[] array126 = new short[constants[1]];
        array126[constants[2]] = (short) constants[150];
        array126[constants[4]] = (short) constants[152];
        moveGraph126[n130] = array126;
        final short[][] moveGraph127 = TileMap.moveGraph;
        final int n131 = constants[152];
        final short[] array127 = new short[constants[4]];
        array127[constants[2]] = (short) constants[151];
        moveGraph127[n131] = array127;
        TileMap.moveGraph[constants[153]] = new short[constants[2]];
        TileMap.moveGraph[constants[154]] = new short[constants[2]];
        TileMap.moveGraph[constants[155]] = new short[constants[2]];
        TileMap.moveGraph[constants[156]] = new short[constants[2]];
        TileMap.moveGraph[constants[157]] = new short[constants[2]];
        TileMap.moveGraph[constants[158]] = new short[constants[2]];
        TileMap.moveGraph[constants[159]] = new short[constants[2]];
        TileMap.moveGraph[constants[160]] = new short[constants[2]];
        final short[][] moveGraph128 = TileMap.moveGraph;
        final int n132 = constants[22];
        final short[] array128 = new short[constants[1]];
        array128[constants[2]] = (short) constants[161];
        array128[constants[4]] = (short) constants[162];
        moveGraph128[n132] = array128;
        final short[][] moveGraph129 = TileMap.moveGraph;
        final int n133 = constants[162];
        final short[] array129 = new short[constants[1]];
        array129[constants[2]] = (short) constants[161];
        array129[constants[4]] = (short) constants[22];
        moveGraph129[n133] = array129;
        final short[][] moveGraph130 = TileMap.moveGraph;
        final int n134 = constants[161];
        final short[] array130 = new short[constants[1]];
        array130[constants[2]] = (short) constants[22];
        array130[constants[4]] = (short) constants[162];
        moveGraph130[n134] = array130;
        TileMap.targetLevel = constants[163];
        TileMap.walking = (constants[2] != 0);
        TileMap.pauseRequested = (constants[2] != 0);
        TileMap.lock = new Object();
        TileMap.levelData = new byte[constants[6]][];
        for (int n135 = constants[2]; n135 < constants[6]; ++n135) {
            final int n136 = n135;
            InputStream resourceAsStream = null;
            try {
                resourceAsStream = "".getClass().getResourceAsStream(Decoder.decode("").concat(String.valueOf(n136)));
                TileMap.levelData[n136] = new byte[resourceAsStream.available()];
                resourceAsStream.read(TileMap.levelData[n136]);
                resourceAsStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                try {
                    resourceAsStream.close();
                }
                catch (Exception ex3) {}
            }
        }
        TileMap.frameImages = new Image[constants[13]];
        TileMap.frameMasks = new Image[constants[13]];
    }

    public static void storeLevelData(final int n, final InputStream inputStream) {
        try {
            if (TileMap.levelData.length <= n) {
                final byte[][] levelData = new byte[n + constants[23]][];
                System.arraycopy(TileMap.levelData, constants[2], levelData, constants[2], TileMap.levelData.length);
                TileMap.levelData = levelData;
            }
            TileMap.levelData[n] = new byte[inputStream.available()];
            inputStream.read(TileMap.levelData[n]);
        }
        catch (Exception ex) {}
    }

    public static void releaseImage() {
        TileMap.tilesImage = null;
        System.gc();
    }

    public static void maybeSpawnEffect() {
        if (Game.frameCounter % constants[188] == 0 && TileMap.levelId != 0 && TileMap.levelId > constants[11]
                && (TileMap.levelId < constants[40] || TileMap.levelId > constants[41])
                && (TileMap.levelId < constants[0] || TileMap.levelId > constants[7]) && TileMap.levelId != constants[32]
                && TileMap.levelId != constants[56] && TileMap.levelId != constants[57] && TileMap.levelId != constants[34]
                && TileMap.levelId != constants[37] && TileMap.levelId != constants[43] && TileMap.levelId != constants[51]
                && TileMap.levelId != constants[62] && (TileMap.levelId < constants[83] || TileMap.levelId > constants[87])
                && TileMap.levelId != constants[92]) {
            if ((TileMap.levelId >= constants[63] && TileMap.levelId <= constants[70]) || (TileMap.levelId >= constants[64] && TileMap.levelId <= constants[36]) || TileMap.levelId == constants[82] || (TileMap.levelId >= constants[69] && TileMap.levelId <= constants[66])) {
                return;
            }
            if (TileMap.levelId == constants[52] || TileMap.levelId == constants[58]) {
                return;
            }
            if (TileMap.levelId == constants[75] || TileMap.levelId == constants[77] || TileMap.levelId == constants[78]) {
                return;
            }
            if (TileMap.levelId == constants[79]) {
                if (GeoUtil.randomRange(constants[2], constants[19]) % constants[1] == 0) {
                    return;
                }
                return;
            }
        }
    }

    public static void centerOnPlayer() {
        TileMap.scrollTargetX = Player.getInstance().posX / constants[27];
        TileMap.scrollTargetY = Player.getInstance().posY / constants[27];
        if (TileMap.scrollTargetX > TileMap.mapWidth * TileMap.zoom - TileMap.viewWidth / constants[1]) {
            TileMap.scrollTargetX = TileMap.mapWidth * TileMap.zoom - TileMap.viewWidth;
        }
        else if (TileMap.scrollTargetX < TileMap.viewWidth / constants[1]) {
            TileMap.scrollTargetX = constants[2];
        }
        else {
            TileMap.scrollTargetX -= TileMap.viewWidth / constants[1];
        }
        if (TileMap.scrollTargetY < TileMap.viewHeight / constants[1]) {
            TileMap.scrollTargetY = constants[2];
        }
        else {
            TileMap.scrollTargetY -= TileMap.viewHeight / constants[1];
        }
        if (TileMap.scrollTargetY > TileMap.mapHeight * TileMap.zoom - TileMap.viewHeight) {
            TileMap.scrollTargetY = TileMap.mapHeight * TileMap.zoom - TileMap.viewHeight;
        }
    }

    public static boolean isDoorTile(final int n) {
        return n == constants[4] || n == constants[7] || n == constants[10] || constants[2] != 0;
    }

    public static boolean isPortalCode(final int n) {
        return n == constants[12] || n == constants[102] || n == constants[103] || n == constants[14] || n == constants[104] || n == constants[105] || n == constants[106] || n == constants[16] || n == constants[115] || n == constants[114] || n == constants[116] || n == constants[117] || n == constants[18] || n == constants[121] || n == constants[122] || n == constants[20] || n == constants[131] || n == constants[132] || n == constants[133] || n == constants[22] || n == constants[162] || n == constants[161] || constants[2] != 0;
    }

    public static boolean isKnownCode(final int n) {
        return n >= constants[139] && n <= constants[140] || constants[2] != 0;
    }

    public static boolean isBlockingTile(final int n) {
        return n == constants[23] || n == constants[31] || n == constants[32] || n == constants[33] || n == constants[34] || n == constants[35] || n == constants[36] || n == constants[140] || n == constants[4] || n == constants[7] || n == constants[10] || constants[2] != 0;
    }

    public static boolean isSpecialTile(final int n) {
        return n == constants[23] || n == constants[31] || n == constants[32] || n == constants[33] || n == constants[34] || n == constants[35] || n == constants[36] || n == constants[140] || constants[2] != 0;
    }

    public static int mapKeyToCode(final int n) {
        if (isPortalCode(n)) {
            switch (n) {
                case 92: {
                    return constants[12];
                }
                case 93: {
                    return constants[102];
                }
                case 95: {
                    return constants[14];
                }
                case 96: {
                    return constants[104];
                }
                case 97: {
                    return constants[105];
                }
                case 106: {
                    return constants[16];
                }
                case 107: {
                    return constants[115];
                }
                case 108: {
                    return constants[114];
                }
                case 109: {
                    return constants[116];
                }
                case 115: {
                    return constants[18];
                }
                case 116: {
                    return constants[121];
                }
                case 126: {
                    return constants[20];
                }
                case 127: {
                    return constants[131];
                }
                case 128: {
                    return constants[132];
                }
                case 158: {
                    return constants[22];
                }
                case 159: {
                    return constants[162];
                }
                default:
                    break;
            }
        }
        return constants[163];
    }

    public static int mapFrameCode(final int n) {
        if (isPortalCode(n)) {
            switch (n) {
                case 91: {
                    return constants[102];
                }
                case 92: {
                    return constants[103];
                }
                case 94: {
                    return constants[104];
                }
                case 95: {
                    return constants[105];
                }
                case 96: {
                    return constants[106];
                }
                case 105: {
                    return constants[115];
                }
                case 106: {
                    return constants[114];
                }
                case 107: {
                    return constants[116];
                }
                case 108: {
                    return constants[117];
                }
                case 114: {
                    return constants[121];
                }
                case 115: {
                    return constants[122];
                }
                case 125: {
                    return constants[131];
                }
                case 126: {
                    return constants[132];
                }
                case 127: {
                    return constants[133];
                }
                case 157: {
                    return constants[162];
                }
                case 158: {
                    return constants[161];
                }
                case 159: {
                    return constants[22];
                }
                default:
                    break;
            }
        }
        return constants[163];
    }
}
