/*
 * Holds the state of the current level and routes between levels. buildStaticTables loads the raw
 * bytes of every level and builds a graph of which levels connect. readMapHeader then unpacks the
 * current level's grid of tile codes, and buildLevel turns those codes into per-cell bit flags and
 * renders a small overview image of the map. drawTileLayer, drawTileOverlay and drawMap paint the
 * visible tiles, the top layer and the overview with its markers each frame, and updateCamera and
 * centerCamera scroll the overview. navigateTo finds the shortest route through the level graph
 * and walks it one transition at a time, pausing in waitFrame until notifyWaiters wakes it.
 * readMapHeader must run before buildLevel, and selectLayerImages must run before buildLevel and
 * the draw methods, because those read the strips it selects.
 */
package game;

import app.main2.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;

/**
 * Every member is static, so there is a single map, camera and route search at a time;
 * clearFieldsInternal and resetFields return all of it to default values.
 */
public final class TileMap {
    public static int viewY;
    public static byte mapFlag;
    /**
     * Adjacency lists indexed by level number, built in buildStaticTables. The order of each list
     * also matters, because navigateTo passes a neighbour's position in this list to moveEntity as
     * the exit index.
     */
    private static short[][] neighbors;
    private static Image shadowImage;
    public static int frameCount;
    /**
     * Predecessor of each level found by the last navigateTo search, or -1 if there is none. A
     * local variable with the same name hides this field inside navigateTo's walking loop.
     */
    private static short[] previous;
    private static Image overlayImage;
    /**
     * Monitor shared by waitFrame and notifyWaiters. It is null after a reset until
     * buildStaticTables runs again.
     */
    private static Object lock;
    /**
     * True while navigateTo is walking a route. Setting it to false elsewhere stops the loop
     * before its next step.
     */
    public static boolean moving;
    private static Image tileImage;
    public static String[] labels;
    /**
     * Search scratch, one entry per graph node (160). navigateTo resets it at the start of every
     * search.
     */
    private static boolean[] unvisited;
    /**
     * Frame index chosen by buildLevel from certain tile codes. drawTileOverlay draws it in place
     * of the real tile when it extends cells flagged 2 or 64 below the map.
     */
    private static int markerTile;
    public static int mapHeightPx;
    /**
     * Overview pixels per tile, set to 2 in buildStaticTables.
     */
    public static int zoom;
    /**
     * Tile strips per layer type. loadTileImageSet fills only slots 1 to 4.
     */
    private static Image[] tileImages;
    private static Image altImage;
    private static Image sideImage;
    private static Image pathImage;
    /**
     * Created empty in buildStaticTables and released by the reset methods.
     */
    public static ItemTable secondaryTiles;
    /**
     * Sub-pixel remainder of the horizontal camera motion, in sixteenths of a pixel, kept between
     * updateCamera calls.
     */
    private static int scrollVelX;
    /**
     * Bounds rectangles that moveEntity reads by index, expected in the same order as
     * neighbors[currentLevel].
     */
    public static SyncVector entities;
    private static int tempX;
    public static int drawFlag;
    /**
     * Two frame colours that drawMap draws as the outer and then the inner border of the overview.
     */
    private static int[] palette;
    /**
     * Last vertical camera step, equal to the difference times 4. drawMap also uses this value as
     * the lower bound when it clamps markers.
     */
    private static int scrollDY;
    public static int viewX;
    public static short lastTile;
    /**
     * Vertical scroll of the overview in overview pixels. updateCamera eases it toward
     * targetCameraY.
     */
    private static int cameraY;
    public static String message;
    private static int cameraX;
    public static int mapMode;
    public static int viewWidth;
    public static int targetTile;
    /**
     * Level number that indexes both levelData and neighbors.
     */
    public static short currentLevel;
    private static Image mapImage;
    public static int mapRows;
    public static byte mapVariant;
    /**
     * Raw bytes of each level, indexed by level number. storeLevelBytes can replace an entry or
     * add new ones.
     */
    private static byte[][] levelData;
    /**
     * Last horizontal camera step, equal to the difference times 4. drawMap also uses this value
     * as the lower bound when it clamps markers.
     */
    private static int scrollOffsetX;
    /**
     * Hop counts from the start level during a search; -1 means the level has not been reached
     * yet.
     */
    private static int[] distances;
    /**
     * Overview masks per layer type, filled only in slots 1 to 4. Code c is drawn from a zoom by
     * zoom block at y = (c - 1) * zoom.
     */
    private static Image[] tileMasks;
    /**
     * Tile codes in row-major order, with cell (col, row) at row * mapCols + col. Code 0 is empty
     * and code c draws frame c - 1.
     */
    public static char[] tiles;
    public static int layerType;
    public static int viewHeight;
    /**
     * Pixel size of a tile (24). Many draw calls hard-code 24 as the frame size and so depend on
     * this value.
     */
    public static byte tileSize;
    public static int mapCols;
    public static int mapWidthPx;
    public static Image mapCanvasImage;
    /**
     * Horizontal scroll target in overview pixels, set by centerCamera.
     */
    private static int targetCameraX;
    public static byte mapStyle;
    public static ItemTable specialTiles;
    private static int targetCameraY;
    public static int mapOption;
    /**
     * Bit flags per cell, parallel to tiles. buildLevel sets them; the draw and search helpers
     * test bits such as 2, 16, 32, 64, 256, 512, 2048, 4096 and 16384.
     */
    public static int[] tileFlags;
    private static int tempY;
    public static String pendingText;
    /**
     * Set by waitFrame and cleared by notifyWaiters, which does nothing while it is false.
     */
    public static boolean pauseRequested;
    /**
     * Sub-pixel remainder of the vertical camera motion, in sixteenths of a pixel.
     */
    private static int cameraVelY;

    /**
     * Rounds a pixel coordinate down to the top or left edge of its tile: 50 becomes 2 * 24 = 48.
     * Java integer division truncates toward zero, so -10 becomes 0, not -24.
     */
    public static final int alignToTile(int n) {
        return n / tileSize * tileSize;
    }

    /**
     * Performs exactly the same rounding as alignToTile.
     */
    public static final int alignToGrid(int n) {
        return n / tileSize * tileSize;
    }

    /**
     * Sets bit 512 on the cell that contains pixel (tx, ty). drawTileLayer then draws that cell
     * one pixel lower, and clearTileFlag removes the bit again.
     */
    public static final void markExplored(int tx, int ty) {
        tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)] = (512 | tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)]);
    }

    /**
     * Steers the player toward exit rectangle number index of the current level, then flushes
     * client output. navigateTo supplies index as the position of the next level in
     * neighbors[previous].
     */
    public static void moveEntity(int index) throws InterruptedException {
        Bounds vector = (Bounds) entities.elementAt(index);
        int newtx = vector.x2;
        int newty = vector.y1;
        // The default target is (x2, y1). A rectangle that starts below the top edge (y1 not 0)
        // and ends above the bottom 24 pixels counts as a side exit; its target is 12 pixels
        // inside the rectangle, at its lower edge.
        if (vector.y1 != 0 && vector.y2 < mapHeightPx - 24) {
            // The side is chosen by where the rectangle lies. For a map 960 pixels wide, a
            // rectangle from x 0 to 24 lies left of 480, so the target x is 0 + 12 = 12.
            if (vector.x1 <= mapWidthPx / 2) {
                newtx = vector.x1 + 12;
                newty = vector.y2;
            } else if (vector.x2 >= mapWidthPx / 2) {
                newtx = vector.x2 - 12;
                newty = vector.y2;
            }
        } else if (vector.y2 <= mapHeightPx / 2) {
            newtx = (vector.x1 + vector.x2) / 2;
            newty = vector.y2 + 24;
        } else if (vector.y1 >= mapHeightPx / 2) {
            newtx = ((vector.x1 + vector.x2) / 2) + 24;
            newty = vector.y2 - 48;
        }
        // Levels 114, 115 and 116 move with Player.walkTo; every other level uses Player.scrollTo.
        if (currentLevel != 114 && currentLevel != 115 && currentLevel != 116) {
            Player.scrollTo(newtx, newty);
        } else {
            Player.walkTo(newtx, newty);
        }
        // Pauses briefly before flushing, so the movement request goes out with this flush.
        Thread.sleep(10L);
        Client.getInstance().sendFlush();
    }

    /**
     * Eases the overview camera a quarter of the remaining distance per call, using fixed point
     * with 4 fractional bits. It runs only when the overview is wider or taller than the viewport.
     */
    public static void updateCamera() {
        if (mapCols * zoom >= viewWidth || mapRows * zoom >= viewHeight) {
            if (cameraY != targetCameraY) {
                // Worked example: target 100, camera 0 gives a step of 400, the camera moves 400
                // >> 4 = 25, and the remainder is 0. On the next call the difference is 75, the
                // step is 300, the camera moves 18 and 12 sixteenths carry over.
                scrollDY = (targetCameraY - cameraY) << 2;
                cameraVelY += scrollDY;
                cameraY += cameraVelY >> 4;
                // The mask keeps the remainder in the range 0 to 15. Because >> rounds toward
                // minus infinity, an accumulator of -20 moves -2 and keeps 12, and -32 + 12 = -20,
                // so no motion is lost.
                cameraVelY &= 15;
            }
            if (cameraX != targetCameraX) {
                scrollOffsetX = (targetCameraX - cameraX) << 2;
                scrollVelX += scrollOffsetX;
                cameraX += scrollVelX >> 4;
                scrollVelX &= 15;
            }
        }
    }

    /**
     * True for levels 1, 27 and 72. These three list each other in neighbors, and navigateTo
     * treats them as hubs.
     */
    public static boolean isPathTile(int tType) {
        if (tType == 1 || tType == 27) {
            return true;
        }
        return tType == 72;
    }

    /**
     * Selects the tile strip and overview mask for layerType. Slot 0 is never loaded, so layerType
     * 0 leaves both null. The old strip reference is dropped and a collection is requested before
     * the new one is assigned.
     */
    public static void selectLayerImages() {
        tileImage = null;
        System.gc();
        tileImage = tileImages[layerType];
        mapImage = tileMasks[layerType];
    }

    /**
     * True exactly for the union of isNonWalkable and isPathTile: levels 10, 17, 22, 32, 38, 43,
     * 48, 138, 1, 27 and 72.
     */
    public static boolean isBlockingTile(int tType) {
        if (tType == 10) {
            return true;
        }
        if (tType == 17) {
            return true;
        }
        if (tType == 22) {
            return true;
        }
        if (tType == 32) {
            return true;
        }
        if (tType == 38) {
            return true;
        }
        if (tType == 43) {
            return true;
        }
        if (tType == 48) {
            return true;
        }
        if (tType == 138) {
            return true;
        }
        if (tType == 1) {
            return true;
        }
        if (tType == 27) {
            return true;
        }
        return tType == 72;
    }

    /**
     * True for levels 10, 17, 22, 32, 38, 43, 48 and 138. The first seven each list all the
     * others, plus 139, in neighbors, and navigateTo tags moves between them.
     */
    public static boolean isNonWalkable(int tType) {
        if (tType == 10) {
            return true;
        }
        if (tType == 17) {
            return true;
        }
        if (tType == 22) {
            return true;
        }
        if (tType == 32) {
            return true;
        }
        if (tType == 38) {
            return true;
        }
        if (tType == 43) {
            return true;
        }
        if (tType == 48) {
            return true;
        }
        return tType == 138;
    }

    /**
     * Shows the quit dialog, then runs ExitTask on a new thread so the caller returns at once.
     */
    public static void launchLevelLoad(int level) {
        game.main.GameCanvas.showQuitDialog();
        new Thread(new ExitTask(level)).start();
    }

    /**
     * Parses levelData[currentLevel]. Byte 0 is the column count, byte 1 the row count, and then
     * one unsigned byte per cell follows in row-major order. A null entry for the level makes the
     * ByteArrayInputStream constructor throw.
     */
    public static void readMapHeader() throws IOException {
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(levelData[currentLevel]));
        mapCols = (char) data.readUnsignedByte();
        mapRows = (char) data.readUnsignedByte();
        // The array is sized to every byte after the header, which can be more than cols * rows;
        // extra slots stay 0, which means empty. A level with fewer bytes than cols * rows ends
        // with an EOFException from readUnsignedByte.
        tiles = new char[data.available()];
        for (int take = 0; take < mapCols * mapRows; take++) {
            tiles[take] = (char) data.readUnsignedByte();
        }
        // A new array of zeros, so the OR operations in buildLevel start from clean flags for the
        // new level.
        tileFlags = new int[tiles.length];
    }

    /**
     * Loads the tile strip and overview mask for layer types 1 to 4, building each resource name
     * around the layer number.
     */
    public static void loadTileImageSet() {
        for (int idx = 1; idx < tileImages.length; idx++) {
            tileImages[idx] = game.main.GameCanvas.loadImage(new StringBuffer(StringDecoder.decode("")).append(idx).append(StringDecoder.decode("")).toString());
            tileMasks[idx] = game.main.GameCanvas.loadImage(new StringBuffer(StringDecoder.decode("")).append(idx).append(StringDecoder.decode("")).toString());
        }
    }

    /**
     * Draws the visible cells column by column. Each code c takes the 24 by 24 frame at y = (c -
     * 1) * tileSize of a vertical strip. Cells with bit 256 are skipped here and drawn on top by
     * drawTileOverlay.
     */
    public static final void drawTileLayer(Graphics2 g) {
        for (int tx = World.minCol; tx < World.maxCol; tx++) {
            for (int ty = World.minRow; ty < World.maxRow; ty++) {
                int tType = tiles[(ty * mapCols) + tx] - 1;
                // tileAt returns 1000 outside the grid, and 1000 contains bits 8, 32, 64, 128, 256
                // and 512. A lookup above row 0 therefore behaves as if those flags were set.
                if ((tileAt(tx, ty) & 256) != 256) {
                    if (layerType == 4 && (tileAt(tx, ty) & 64) == 64) {
                        // the tile above decides which edge piece is drawn
                        int above = ty - 1;
                        if ((tType = tiles[(above * mapCols) + tx] - 1) == 15) {
                            g.drawRegion(tileImage, 0, 17 * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if (tType == 5) {
                            g.drawRegion(tileImage, 0, 7 * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if (tType == 18 || tType == 22 || tType == 15) {
                            g.drawRegion(tileImage, 0, 17 * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if (tType == 44 || tType == 52 || tType == 51) {
                            g.drawRegion(tileImage, 0, 56 * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        // These codes above leave the cell blank on layer 4.
                        if (tType == 24 || tType == 23 || tType == 20 || tType == 21 || tType == 19 || tType == 12 || tType == 13) {
                            continue;
                        }
                        // After it draws the above tile's frame, this branch has no continue. It
                        // falls through to the general drawing at the end, which draws tType
                        // again, now the index of the tile above, using the cell's own 16 and 512
                        // bits.
                        if (tType != -1) {
                            g.drawRegion(tileImage, 0, tType * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                        } else if (tType == -1) {
                            continue;
                        }
                    }
                    // On layer 1, a bit-32 cell shows the four-frame side animation chosen by
                    // animTick % 4.
                    if (layerType == 1) {
                        if ((tileAt(tx, ty) & 32) == 32) {
                            g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 4), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        // Cells flagged 64 or 2048 continue what lies above them: the side
                        // animation if the cell above has bit 32, or the frame at y 504 (frame 21)
                        // if it has bit 4096. For row 0, the 1000 returned above the grid has bit
                        // 32, so the animation is drawn.
                        if ((tileAt(tx, ty) & 64) == 64 || (tileAt(tx, ty) & 2048) == 2048) {
                            if ((tileAt(tx, ty - 1) & 32) == 32) {
                                g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 4), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                            if ((tileAt(tx, ty - 1) & 4096) == 4096) {
                                g.drawRegion(tileImage, 0, 504, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                        }
                    }
                    if (layerType == 2) {
                        if ((tileAt(tx, ty) & 32) == 32) {
                            // animTick % 8 >> 1 runs 0,0,1,1,2,2,3,3, so each of the four frames
                            // holds for two ticks, half the speed of the % 4 animation.
                            g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 8 >> 1), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        // Code 18 is animated from pathImage, and code 134 is drawn with the fixed
                        // frame 132.
                        if (tType == 17) {
                            g.drawRegion(pathImage, 0, 24 * (game.main.GameCanvas.animTick % 8 >> 1), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if (tType == 133) {
                            g.drawRegion(tileImage, 0, 132 * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if ((tileAt(tx, ty) & 64) == 64 || (tileAt(tx, ty) & 2048) == 2048) {
                            if ((tileAt(tx, ty - 1) & 32) == 32) {
                                g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 4), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                            if ((tileAt(tx, ty - 1) & 4096) == 4096) {
                                int room;
                                int frame;
                                // The frame depends on the raw code above: 55 gives 54, any other
                                // code below 40 gives 21, and 40 or more gives 110. Codes 19 and
                                // 35 send the check one more row up.
                                if ((room = rawTileAt(tx, ty - 1)) == 55) {
                                    frame = 54;
                                } else if (room != 19 && room != 35) {
                                    if (room < 40) {
                                        frame = 21;
                                    } else {
                                        frame = 110;
                                    }
                                } else if ((frame = rawTileAt(tx, ty - 2)) == 55) {
                                    frame = 54;
                                } else if (frame < 40) {
                                    frame = 21;
                                }
                                // frame * 24 equals frame * tileSize while tileSize is 24.
                                g.drawRegion(tileImage, 0, frame * 24, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                        }
                    }
                    if (layerType == 3) {
                        if ((tileAt(tx, ty) & 32) == 32) {
                            g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 8 >> 1), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if (tType == 23) {
                            g.drawRegion(pathImage, 0, 24 * (game.main.GameCanvas.animTick % 8 >> 1), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                            continue;
                        }
                        if ((tileAt(tx, ty) & 64) == 64 || (tileAt(tx, ty) & 2048) == 2048) {
                            if ((tileAt(tx, ty - 1) & 32) == 32) {
                                g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 4), 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                            if ((tileAt(tx, ty - 1) & 4096) == 4096) {
                                int lDown;
                                // On layer 3, code 25 above means the code two rows up is used
                                // instead. Code 45 is treated as 44, and the code minus one is the
                                // frame. So 45 above draws frame 43, and 25 above with 30 two rows
                                // up draws frame 29.
                                if ((lDown = rawTileAt(tx, ty - 1)) == 25) {
                                    lDown = rawTileAt(tx, ty - 2);
                                }
                                if (lDown == 45) {
                                    lDown = 44;
                                }
                                lDown--;
                                g.drawRegion(tileImage, 0, lDown * 24, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                                continue;
                            }
                        }
                    }
                    // Bit-16 cells have their x scaled by 22/24 about the point originX + originY.
                    // With both origins 0, tile column 10 at x 240 becomes 22 * 240 / 24 = 220.
                    if ((tileAt(tx, ty) & 16) == 16) {
                        tempX = (tx * tileSize) - World.originX - World.originY;
                        tempY = ((tileSize - 2) * tempX / tileSize) + World.originY;
                        g.drawRegion(tileImage, 0, tType * tileSize, 24, 24, 0, tempY + World.originX, ty * tileSize, 0);
                    } else if ((tileAt(tx, ty) & 512) == 512) {
                        if (tType != -1) {
                            g.drawRegion(tileImage, 0, tType * tileSize, 24, 1, 0, tx * tileSize, ty * tileSize, 0);
                            g.drawRegion(tileImage, 0, tType * tileSize, 24, 24, 0, tx * tileSize, (ty * tileSize) + 1, 0);
                        }
                    } else if (tType != -1) {
                        g.drawRegion(tileImage, 0, tType * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                    }
                }
            }
        }
    }

    /**
     * Loads each of the five shared images only while it is still null, so repeated calls load
     * nothing twice. A collection is requested at the end.
     */
    static final void loadCommonImages() {
        if (overlayImage == null) {
            overlayImage = game.main.GameCanvas.loadImage(StringDecoder.decode(""));
        }
        if (sideImage == null) {
            sideImage = game.main.GameCanvas.loadImage(StringDecoder.decode(""));
        }
        if (pathImage == null) {
            pathImage = game.main.GameCanvas.loadImage(StringDecoder.decode(""));
        }
        if (altImage == null) {
            altImage = game.main.GameCanvas.loadImage(StringDecoder.decode(""));
        }
        if (shadowImage == null) {
            shadowImage = game.main.GameCanvas.loadImage(StringDecoder.decode(""));
        }
        System.gc();
    }

    /**
     * Given pixel x and y, if the cell 16 pixels above y has bit 2 or 16384 (mask 16386), it
     * returns a y near a cell without either bit. Otherwise it returns y unchanged and unaligned.
     */
    public static int findClearY(int tx, int ty) {
        if ((tileFlagsAt(tx, ty - 16) & 16386) != 0) {
            ty = alignToTile(ty);
            // It first looks up to 9 rows upward and returns the top of the row below the first
            // clear cell. With y aligned to 120 and the cell at 96 clear, it returns 96 + 24 =
            // 120.
            for (int step = 24; step < 240; step += 24) {
                int flags = tileFlagsAt(tx, ty - step);
                if (ty - step > 0 && (flags & 16386) == 0) {
                    return (ty - step) + 24;
                }
            }
            // If no upward row was clear, it tries up to 4 rows downward and returns the top of
            // the first clear one. If none is clear it returns the aligned y. Cells outside the
            // grid read as 1000, which has neither bit, so the y range checks are what stop the
            // search at the map edges.
            for (int step = 24; step < 120; step += 24) {
                int flags = tileFlagsAt(tx, ty + step);
                if (ty + step < mapHeightPx && (flags & 16386) == 0) {
                    return ty + step;
                }
            }
            return ty;
        }
        return ty;
    }

    /**
     * Draws the top layer over drawTileLayer for the same visible window: overlay images, the
     * two-frame animation and bit-256 tiles. It then extends the bottom of the map when the view
     * is near it. In text-only mode nothing is drawn.
     */
    public static final void drawTileOverlay(Graphics2 g) {
        if (game.main.GameCanvas.textOnly) {
            return;
        }
        int tOver;
        for (int tx = World.minCol; tx < World.maxCol; tx++) {
            for (int ty = World.minRow; ty < World.maxRow; ty++) {
                // Layer 4 animates bit-64 cells from shadowImage; every other layer uses altImage.
                Image tOverImg = layerType == 4 ? shadowImage : altImage;
                if ((tileAt(tx, ty) & 2048) == 2048) {
                    g.drawImage(overlayImage, tx * tileSize, ty * tileSize, 0);
                }
                if ((tileAt(tx, ty) & 64) == 64) {
                    // animTick % 8 >> 2 is 0 for ticks 0 to 3 and 1 for ticks 4 to 7, giving a
                    // two-frame loop.
                    g.drawRegion(tOverImg, 0, (game.main.GameCanvas.animTick % 8 >> 2) * 24, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                }
                // Bit-256 cells are drawn only here, so they appear above the tile layer and above
                // the bit-64 animation.
                if ((tileAt(tx, ty) & 256) == 256) {
                    tOver = tiles[(ty * mapCols) + tx];
                    g.drawRegion(tileImage, 0, (tOver - 1) * tileSize, 24, 24, 0, tx * tileSize, ty * tileSize, 0);
                }
            }
        }
        // extend the bottom row below the map edge
        if (layerType != 4 && game.main.GameCanvas.drawFlag && game.main.GameCanvas.toolsVisible && World.maxRow >= mapRows - 2) {
            // Runs when the view reaches within two rows of the bottom. Each column repeats row
            // mapRows - 2 four times, into rows mapRows - 1 through mapRows + 2.
            for (int tx = World.minCol; tx < World.maxCol; tx++) {
                int ty = mapRows - 2;
                tOver = tiles[(ty * mapCols) + tx] - 1;
                if ((tileAt(tx, ty) & 32) == 32) {
                    for (int i = 1; i <= 4; i++) {
                        g.drawRegion(sideImage, 0, 24 * (game.main.GameCanvas.animTick % 4), 24, 24, 0, tx * tileSize, (ty + i) * tileSize, 0);
                    }
                } else {
                    // Level 64 sets markerTile to 115, replacing whatever buildLevel chose, before
                    // cells flagged 2 or 64 are swapped for the marker.
                    if (currentLevel == 64) {
                        markerTile = 115;
                    }
                    if ((tileAt(tx, ty) & 2) == 2 || (tileAt(tx, ty) & 64) == 64) {
                        tOver = markerTile;
                    }
                    // Code 0 gives -1 here, and such columns are not extended.
                    if (tOver >= 0) {
                        for (int i2 = 1; i2 <= 4; i2++) {
                            g.drawRegion(tileImage, 0, tOver * tileSize, 24, 24, 0, tx * tileSize, (ty + i2) * tileSize, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the bytes of level idx from in, replacing any earlier entry. Any exception is
     * swallowed, so a failed read leaves the slot as it was or partly filled.
     */
    public static void storeLevelBytes(int idx, InputStream in) {
        try {
            if (levelData.length <= idx) {
                // Grows the table to idx + 10 and copies the existing references, so the next few
                // higher indices do not each force another copy.
                byte[][] aux = new byte[(idx + 10)][];
                System.arraycopy(levelData, 0, aux, 0, levelData.length);
                levelData = aux;
            }
            // The buffer is sized from available(), and all bytes are taken in a single read call.
            levelData[idx] = new byte[in.available()];
            in.read(levelData[idx]);
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the quit dialog, then runs ReloadTask on a new thread so the caller returns at once.
     */
    public static void launchTask(int param) {
        game.main.GameCanvas.showQuitDialog();
        new Thread(new ReloadTask(param)).start();
    }

    /**
     * Sets up every table TileMap relies on: sizes, containers, the level graph, the search
     * scratch arrays, the lock and the raw level bytes. Until it runs, or after a reset, most
     * methods here have nothing to work on.
     */
    public static void buildStaticTables() {
        tileSize = 24;
        pendingText = null;
        message = "";
        entities = new SyncVector();
        specialTiles = new ItemTable();
        secondaryTiles = new ItemTable();
        zoom = 2;
        int[] pal = new int[2];
        pal[0] = 5257738;
        pal[1] = 8807192;
        palette = pal;
        // 160 nodes. The scratch arrays have the same size, so every node index that navigateTo
        // uses fits in them.
        neighbors = new short[160][];
        unvisited = new boolean[160];
        distances = new int[160];
        previous = new short[160];
        // level connection graph
        neighbors[0] = new short[]{27};
        // The hubs 1, 27 and 72 list each other and the same set 91, 94, 105, 114, 125, 157, 139,
        // 113 and 80. Each also has two ordinary neighbours of its own.
        neighbors[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        neighbors[2] = new short[]{6, 1};
        neighbors[3] = new short[]{1, 4};
        neighbors[4] = new short[]{3, 5};
        neighbors[5] = new short[]{7, 4};
        neighbors[6] = new short[]{7, 2, 20, 21};
        neighbors[7] = new short[]{6, 5, 8};
        neighbors[8] = new short[]{7, 9};
        neighbors[9] = new short[]{8, 10};
        // Levels 10, 17, 22, 32, 38, 43 and 48 each list all the others and 139, so any of them is
        // one hop from the rest.
        neighbors[10] = new short[]{9, 11, 17, 22, 32, 38, 43, 48, 139};
        neighbors[11] = new short[]{12, 10};
        neighbors[12] = new short[]{11, 57};
        neighbors[13] = new short[]{57, 14};
        neighbors[14] = new short[]{13, 15};
        neighbors[15] = new short[]{14, 16};
        neighbors[16] = new short[]{15, 17};
        neighbors[17] = new short[]{16, 18, 10, 22, 32, 38, 43, 48, 139};
        neighbors[18] = new short[]{17, 19};
        neighbors[19] = new short[]{18, 58};
        neighbors[20] = new short[]{6};
        neighbors[21] = new short[]{22, 6};
        neighbors[22] = new short[]{23, 21, 10, 17, 32, 38, 43, 48, 139};
        neighbors[23] = new short[]{22, 69, 25};
        neighbors[24] = new short[]{59, 36};
        neighbors[25] = new short[]{23, 26};
        neighbors[26] = new short[]{27, 25};
        neighbors[27] = new short[]{26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        neighbors[28] = new short[]{27, 60};
        neighbors[29] = new short[]{60, 30};
        neighbors[30] = new short[]{29, 31};
        neighbors[31] = new short[]{32, 30};
        neighbors[32] = new short[]{31, 61, 10, 17, 22, 38, 43, 48, 139};
        neighbors[33] = new short[]{61, 34};
        neighbors[34] = new short[]{35, 33};
        neighbors[35] = new short[]{34, 66};
        neighbors[36] = new short[]{37, 24};
        neighbors[37] = new short[]{36};
        neighbors[38] = new short[]{67, 68, 10, 17, 22, 32, 43, 48, 139};
        neighbors[39] = new short[]{72, 46, 40};
        neighbors[40] = new short[]{39, 65, 41};
        neighbors[41] = new short[]{42, 40, 43};
        neighbors[42] = new short[]{62, 41};
        neighbors[43] = new short[]{41, 44, 10, 17, 22, 32, 38, 48, 139};
        neighbors[44] = new short[]{43, 45};
        neighbors[45] = new short[]{44, 53};
        neighbors[46] = new short[]{63, 39, 47};
        neighbors[47] = new short[]{46, 48};
        neighbors[48] = new short[]{47, 50, 10, 17, 22, 32, 38, 43, 139};
        neighbors[49] = new short[]{50, 51};
        neighbors[50] = new short[]{48, 49};
        neighbors[51] = new short[]{52, 49};
        neighbors[52] = new short[]{51, 64};
        neighbors[53] = new short[]{54, 45};
        neighbors[54] = new short[]{55, 53};
        neighbors[55] = new short[]{54};
        neighbors[56] = new short[]{72};
        neighbors[57] = new short[]{12, 13};
        neighbors[58] = new short[]{19};
        neighbors[59] = new short[]{68, 24};
        neighbors[60] = new short[]{28, 29};
        neighbors[61] = new short[]{33, 32};
        neighbors[62] = new short[]{42};
        neighbors[63] = new short[]{46};
        neighbors[64] = new short[]{52};
        neighbors[65] = new short[]{40};
        neighbors[66] = new short[]{67, 35};
        neighbors[67] = new short[]{66, 38};
        neighbors[68] = new short[]{59, 38};
        neighbors[69] = new short[]{70, 23};
        neighbors[70] = new short[]{69, 71};
        neighbors[71] = new short[]{72, 70};
        neighbors[72] = new short[]{71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        neighbors[73] = new short[]{1};
        // An empty list is a dead end, and navigateTo refuses to start from a level with no
        // neighbours.
        neighbors[74] = new short[0];
        neighbors[75] = new short[0];
        neighbors[76] = new short[0];
        neighbors[77] = new short[0];
        neighbors[78] = new short[0];
        neighbors[79] = new short[0];
        neighbors[80] = new short[]{81, 82, 83};
        neighbors[81] = new short[]{80, 84};
        neighbors[82] = new short[]{80, 85};
        neighbors[83] = new short[]{80, 86};
        neighbors[84] = new short[]{81, 87};
        neighbors[85] = new short[]{82, 88};
        neighbors[86] = new short[]{83, 89};
        neighbors[87] = new short[]{84, 90};
        neighbors[88] = new short[]{85, 90};
        neighbors[89] = new short[]{86, 90};
        neighbors[90] = new short[0];
        neighbors[91] = new short[]{92};
        neighbors[92] = new short[]{91, 93};
        neighbors[93] = new short[]{92};
        neighbors[94] = new short[]{95};
        neighbors[95] = new short[]{94, 96};
        neighbors[96] = new short[]{95, 97};
        neighbors[97] = new short[]{96};
        neighbors[98] = new short[]{99};
        neighbors[99] = new short[]{98, 101, 100, 102};
        neighbors[100] = new short[]{99, 103};
        neighbors[101] = new short[]{99, 103};
        neighbors[102] = new short[]{99, 103};
        neighbors[103] = new short[]{101, 102, 104, 100};
        neighbors[104] = new short[]{103};
        neighbors[105] = new short[]{107, 106, 108};
        neighbors[106] = new short[]{105, 109};
        neighbors[107] = new short[]{105, 109};
        neighbors[108] = new short[]{105, 109};
        neighbors[109] = new short[]{106, 107, 108};
        neighbors[110] = new short[0];
        neighbors[111] = new short[0];
        neighbors[112] = new short[]{113};
        neighbors[113] = new short[]{112};
        neighbors[114] = new short[]{115};
        neighbors[115] = new short[]{114, 116};
        neighbors[116] = new short[]{115};
        neighbors[117] = new short[0];
        neighbors[118] = new short[0];
        neighbors[119] = new short[0];
        neighbors[120] = new short[0];
        neighbors[121] = new short[0];
        neighbors[122] = new short[0];
        neighbors[123] = new short[0];
        neighbors[124] = new short[0];
        neighbors[125] = new short[]{126};
        neighbors[126] = new short[]{125, 127};
        neighbors[127] = new short[]{126, 128};
        neighbors[128] = new short[]{127};
        neighbors[129] = new short[0];
        neighbors[130] = new short[0];
        neighbors[131] = new short[0];
        neighbors[132] = new short[0];
        neighbors[133] = new short[0];
        neighbors[134] = new short[]{138};
        neighbors[135] = new short[]{138};
        neighbors[136] = new short[]{138};
        neighbors[137] = new short[]{138};
        neighbors[138] = new short[]{134, 135, 136, 137};
        neighbors[139] = new short[]{140};
        neighbors[140] = new short[]{139, 141};
        neighbors[141] = new short[]{140, 142};
        neighbors[142] = new short[]{141, 143};
        neighbors[143] = new short[]{142, 144};
        neighbors[144] = new short[]{143, 145};
        neighbors[145] = new short[]{144, 146};
        neighbors[146] = new short[]{145, 147};
        neighbors[147] = new short[]{146, 148};
        neighbors[148] = new short[]{147};
        neighbors[149] = new short[0];
        neighbors[150] = new short[0];
        neighbors[151] = new short[0];
        neighbors[152] = new short[0];
        neighbors[153] = new short[0];
        neighbors[154] = new short[0];
        neighbors[155] = new short[0];
        neighbors[156] = new short[0];
        neighbors[157] = new short[]{159, 158};
        neighbors[158] = new short[]{159, 157};
        neighbors[159] = new short[]{157, 158};
        // -1 means no route target has been set yet.
        targetTile = -1;
        moving = false;
        pauseRequested = false;
        lock = new Object();
        levelData = new byte[160][];
        // Reads each level resource, named by a decoded prefix plus the level number. If a
        // resource is missing, in is null: available() throws, the exception is printed, and the
        // slot stays null. The close in finally then throws again and that exception is ignored.
        for (int level = 0; level < 160; level++) {
            InputStream in = null;
            try {
                in = "".getClass().getResourceAsStream(StringDecoder.decode("").concat(String.valueOf(level)));
                levelData[level] = new byte[in.available()];
                in.read(levelData[level]);
                in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (Exception ex) {
                }
            }
        }
        // Five slots per image set, filled later by loadTileImageSet.
        tileImages = new Image[5];
        tileMasks = new Image[5];
    }

    /**
     * Registers id 9 with ClassRegistry and then builds the tables. The static initializer calls
     * this when the class loads.
     */
    public static void initStaticData() {
        ClassRegistry.regClass(9);
        buildStaticTables();
    }

    /**
     * Tests pixel (tx, ty) for every bit of f, not just any one of them. An index outside the
     * array gives false instead of throwing.
     */
    public static final boolean hasTileFlag(int tx, int ty, int f) {
        boolean b = false;
        try {
            if ((tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)] & f) == f) {
                b = true;
            }
        } catch (Exception ex) {
        }
        return b;
    }

    /**
     * Looks up flags by tile column and row. Any out-of-range access returns 1000, whose bits 32,
     * 64, 256 and 512 are set.
     */
    private static int tileAt(int x, int y) {
        try {
            return tileFlags[(y * mapCols) + x];
        } catch (Exception ex) {
            return 1000;
        }
    }

    /**
     * Derives every cell's flags from its code according to layer, then draws the overview image
     * and registers level effects. It expects readMapHeader and selectLayerImages to have run
     * already. Any exception inside shuts the application down.
     */
    public static void buildLevel(int layer) {
        mapHeightPx = mapRows * tileSize;
        mapWidthPx = mapCols * tileSize;
        try {
            for (int i = 0; i < mapCols * mapRows; i++) {
                // A cell whose decimal index is a key in specialTiles also gets bit 2; cell 123 is
                // looked up as "123".
                if (specialTiles != null && specialTiles.get(String.valueOf(i)) != null) {
                    tileFlags[i] = (2 | tileFlags[i]);
                }
                // Each layer has its own code tables, so the same code can set different bits on
                // different layers.
                if (layer == 4) {
                    if (tiles[i] == 1 || tiles[i] == 2 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 9 || tiles[i] == 10 || tiles[i] == 79 || tiles[i] == 80 || tiles[i] == 13 || tiles[i] == 14 || tiles[i] == 43 || tiles[i] == 44 || tiles[i] == 45 || tiles[i] == 50) {
                        tileFlags[i] = (2 | tileFlags[i]);
                    }
                    if (tiles[i] == 9 || tiles[i] == 11) {
                        tileFlags[i] = (4 | tileFlags[i]);
                    }
                    if (tiles[i] == 10 || tiles[i] == 12) {
                        tileFlags[i] = (8 | tileFlags[i]);
                    }
                    if (tiles[i] == 13 || tiles[i] == 14) {
                        tileFlags[i] = (1024 | tileFlags[i]);
                    }
                    if (tiles[i] == 76 || tiles[i] == 77) {
                        tileFlags[i] = (64 | tileFlags[i]);
                        if (tiles[i] == 78) {
                            tileFlags[i] = (4096 | tileFlags[i]);
                        }
                    }
                }
                if (layer == 1) {
                    if (tiles[i] == 22) {
                        // markerTile takes the frame index of the matching code, so code 22 gives
                        // 21. When several cells match, the last cell in row-major order wins.
                        markerTile = tiles[i] - 1;
                    }
                    if (tiles[i] == 1 || tiles[i] == 2 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 7 || tiles[i] == 36 || tiles[i] == 37 || tiles[i] == 54 || tiles[i] == 91 || tiles[i] == 92 || tiles[i] == 93 || tiles[i] == 94 || tiles[i] == 73 || tiles[i] == 74 || tiles[i] == 97 || tiles[i] == 98 || tiles[i] == 116 || tiles[i] == 117 || tiles[i] == 118 || tiles[i] == 120 || tiles[i] == 61) {
                        tileFlags[i] = (2 | tileFlags[i]);
                    }
                    if (tiles[i] == 2 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 20 || tiles[i] == 21 || tiles[i] == 22 || tiles[i] == 23 || tiles[i] == 36 || tiles[i] == 37 || tiles[i] == 38 || tiles[i] == 39 || tiles[i] == 61) {
                        tileFlags[i] = (4096 | tileFlags[i]);
                    }
                    if (tiles[i] == 8 || tiles[i] == 9 || tiles[i] == 10 || tiles[i] == 12 || tiles[i] == 13 || tiles[i] == 14 || tiles[i] == 30) {
                        tileFlags[i] = (16 | tileFlags[i]);
                    }
                    if (tiles[i] == 17) {
                        tileFlags[i] = (32 | tileFlags[i]);
                    }
                    if (tiles[i] == 18) {
                        tileFlags[i] = (128 | tileFlags[i]);
                    }
                    if (tiles[i] == 37 || tiles[i] == 38 || tiles[i] == 61) {
                        tileFlags[i] = (4 | tileFlags[i]);
                    }
                    if (tiles[i] == 36 || tiles[i] == 39 || tiles[i] == 61) {
                        tileFlags[i] = (8 | tileFlags[i]);
                    }
                    // The cell above already has its final flags, because cells are processed in
                    // row-major order. A column of code-19 cells under a bit-4096 tile therefore
                    // passes 4096 down through the whole column. On the top row, i - mapCols is
                    // negative and ends in the catch below.
                    if (tiles[i] == 19) {
                        tileFlags[i] = (64 | tileFlags[i]);
                        if ((tileFlags[i - mapCols] & 4096) == 4096) {
                            tileFlags[i] = (4096 | tileFlags[i]);
                        }
                    }
                    if (tiles[i] == 35) {
                        tileFlags[i] = (2048 | tileFlags[i]);
                    }
                    if (tiles[i] == 7) {
                        tileFlags[i] = (1024 | tileFlags[i]);
                    }
                    if (tiles[i] == 32 || tiles[i] == 33 || tiles[i] == 34) {
                        tileFlags[i] = (256 | tileFlags[i]);
                    }
                }
                if (layer == 2) {
                    if (tiles[i] == 22 || tiles[i] == 103 || tiles[i] == 111) {
                        markerTile = tiles[i] - 1;
                    }
                    if (tiles[i] == 1 || tiles[i] == 2 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 7 || tiles[i] == 36 || tiles[i] == 37 || tiles[i] == 54 || tiles[i] == 61 || tiles[i] == 73 || tiles[i] == 76 || tiles[i] == 77 || tiles[i] == 78 || tiles[i] == 79 || tiles[i] == 82 || tiles[i] == 83 || tiles[i] == 98 || tiles[i] == 99 || tiles[i] == 100 || tiles[i] == 102 || tiles[i] == 103 || tiles[i] == 108 || tiles[i] == 109 || tiles[i] == 110 || tiles[i] == 112 || tiles[i] == 113 || tiles[i] == 116 || tiles[i] == 117 || tiles[i] == 125 || tiles[i] == 126 || tiles[i] == 127 || tiles[i] == 129 || tiles[i] == 130) {
                        tileFlags[i] = (2 | tileFlags[i]);
                    }
                    if (tiles[i] == 1 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 20 || tiles[i] == 21 || tiles[i] == 22 || tiles[i] == 23 || tiles[i] == 36 || tiles[i] == 37 || tiles[i] == 38 || tiles[i] == 39 || tiles[i] == 55 || tiles[i] == 109 || tiles[i] == 111 || tiles[i] == 112 || tiles[i] == 113 || tiles[i] == 114 || tiles[i] == 115 || tiles[i] == 116 || tiles[i] == 127 || tiles[i] == 129 || tiles[i] == 130) {
                        tileFlags[i] = (4096 | tileFlags[i]);
                    }
                    if (tiles[i] == 8 || tiles[i] == 9 || tiles[i] == 10 || tiles[i] == 12 || tiles[i] == 13 || tiles[i] == 14 || tiles[i] == 30 || tiles[i] == 135) {
                        tileFlags[i] = (16 | tileFlags[i]);
                    }
                    if (tiles[i] == 17) {
                        tileFlags[i] = (32 | tileFlags[i]);
                    }
                    if (tiles[i] == 18) {
                        tileFlags[i] = (128 | tileFlags[i]);
                    }
                    if (tiles[i] == 61 || tiles[i] == 37 || tiles[i] == 38 || tiles[i] == 127 || tiles[i] == 130 || tiles[i] == 131) {
                        tileFlags[i] = (4 | tileFlags[i]);
                    }
                    if (tiles[i] == 61 || tiles[i] == 36 || tiles[i] == 39 || tiles[i] == 127 || tiles[i] == 129 || tiles[i] == 132) {
                        tileFlags[i] = (8 | tileFlags[i]);
                    }
                    if (tiles[i] == 19) {
                        tileFlags[i] = (64 | tileFlags[i]);
                        if ((tileFlags[i - mapCols] & 4096) == 4096) {
                            tileFlags[i] = (4096 | tileFlags[i]);
                        }
                    }
                    if (tiles[i] == 134) {
                        tileFlags[i] = (64 | tileFlags[i]);
                        if ((tileFlags[i - mapCols] & 4096) == 4096) {
                            tileFlags[i] = (4096 | tileFlags[i]);
                        }
                    }
                    if (tiles[i] == 35) {
                        tileFlags[i] = (2048 | tileFlags[i]);
                    }
                    if (tiles[i] == 7) {
                        tileFlags[i] = (1024 | tileFlags[i]);
                    }
                    if (tiles[i] == 32 || tiles[i] == 33 || tiles[i] == 34) {
                        tileFlags[i] = (256 | tileFlags[i]);
                    }
                    if (tiles[i] == 61 || tiles[i] == 127) {
                        tileFlags[i] = (8192 | tileFlags[i]);
                    }
                }
                if (layer == 3) {
                    if (tiles[i] == 12 || tiles[i] == 51 || tiles[i] == 88 || tiles[i] == 116 || tiles[i] == 128) {
                        markerTile = tiles[i] - 1;
                    }
                    if (tiles[i] == 109 || tiles[i] == 110) {
                        // Codes 109 and 110 store the code itself, not code minus one, so the
                        // marker frame is one further down the strip.
                        markerTile = tiles[i];
                    }
                    if (tiles[i] == 1 || tiles[i] == 2 || tiles[i] == 3 || tiles[i] == 4 || tiles[i] == 5 || tiles[i] == 6 || tiles[i] == 7 || tiles[i] == 11 || tiles[i] == 14 || tiles[i] == 17 || tiles[i] == 43 || tiles[i] == 51 || tiles[i] == 63 || tiles[i] == 65 || tiles[i] == 67 || tiles[i] == 68 || tiles[i] == 71 || tiles[i] == 72 || tiles[i] == 83 || tiles[i] == 84 || tiles[i] == 85 || tiles[i] == 87 || tiles[i] == 91 || tiles[i] == 94 || tiles[i] == 97 || tiles[i] == 98 || tiles[i] == 106 || tiles[i] == 107 || tiles[i] == 111 || tiles[i] == 113 || tiles[i] == 117 || tiles[i] == 118 || tiles[i] == 119 || tiles[i] == 125 || tiles[i] == 126 || tiles[i] == 129 || tiles[i] == 130 || tiles[i] == 131 || tiles[i] == 133 || tiles[i] == 136 || tiles[i] == 138 || tiles[i] == 139 || tiles[i] == 142) {
                        tileFlags[i] = (2 | tileFlags[i]);
                    }
                    if (tiles[i] == 124 || tiles[i] == 116 || tiles[i] == 123 || tiles[i] == 44 || tiles[i] == 12 || tiles[i] == 15 || tiles[i] == 16 || tiles[i] == 45 || tiles[i] == 10 || tiles[i] == 9) {
                        tileFlags[i] = (4096 | tileFlags[i]);
                    }
                    if (tiles[i] == 23) {
                        tileFlags[i] = (32 | tileFlags[i]);
                    }
                    if (tiles[i] == 24) {
                        tileFlags[i] = (128 | tileFlags[i]);
                    }
                    if (tiles[i] == 6 || tiles[i] == 15 || tiles[i] == 51 || tiles[i] == 95 || tiles[i] == 97 || tiles[i] == 106 || tiles[i] == 111 || tiles[i] == 123 || tiles[i] == 125 || tiles[i] == 138 || tiles[i] == 140) {
                        tileFlags[i] = (4 | tileFlags[i]);
                    }
                    if (tiles[i] == 7 || tiles[i] == 16 || tiles[i] == 51 || tiles[i] == 96 || tiles[i] == 98 || tiles[i] == 107 || tiles[i] == 111 || tiles[i] == 124 || tiles[i] == 126 || tiles[i] == 139 || tiles[i] == 141) {
                        tileFlags[i] = (8 | tileFlags[i]);
                    }
                    if (tiles[i] == 25) {
                        tileFlags[i] = (64 | tileFlags[i]);
                        if ((tileFlags[i - mapCols] & 4096) == 4096) {
                            tileFlags[i] = (4096 | tileFlags[i]);
                        }
                    }
                    if (tiles[i] == 34) {
                        tileFlags[i] = (2048 | tileFlags[i]);
                    }
                    if (tiles[i] == 17) {
                        tileFlags[i] = (1024 | tileFlags[i]);
                    }
                    if (tiles[i] == 33 || tiles[i] == 103 || tiles[i] == 104 || tiles[i] == 105 || tiles[i] == 26 || tiles[i] == 33) {
                        tileFlags[i] = (256 | tileFlags[i]);
                    }
                    if (tiles[i] == 51 || tiles[i] == 111 || tiles[i] == 68) {
                        tileFlags[i] = (8192 | tileFlags[i]);
                    }
                    if (tiles[i] == 82 || tiles[i] == 110 || tiles[i] == 143) {
                        tileFlags[i] = (16384 | tileFlags[i]);
                    }
                    if (tiles[i] == 113) {
                        tileFlags[i] = (65536 | tileFlags[i]);
                    }
                    if (tiles[i] == 142) {
                        tileFlags[i] = (32768 | tileFlags[i]);
                    }
                    if (tiles[i] == 40 || tiles[i] == 41) {
                        tileFlags[i] = (131072 | tileFlags[i]);
                    }
                    if (tiles[i] == 110) {
                        tileFlags[i] = (262144 | tileFlags[i]);
                    }
                    if (tiles[i] == 143) {
                        tileFlags[i] = (524288 | tileFlags[i]);
                    }
                }
            }
            // minimap image
            mapCanvasImage = Image.createImage(mapCols * zoom * Graphics2.scale, mapRows * zoom * Graphics2.scale);
            // Graphics2 wraps the image's Graphics. The fill and draws below use overview
            // coordinates of zoom pixels per tile, while the image is created scale times that
            // size.
            Graphics2 g = new Graphics2(mapCanvasImage.getGraphics());
            g.setColor(0);
            g.fillRect(0, 0, mapCols * zoom, mapRows * zoom);
            for (int col = 0; col < mapCols; col++) {
                for (int row = 0; row < mapRows; row++) {
                    int over = tiles[(row * mapCols) + col] - 1;
                    if (over != -1) {
                        // The mask strip holds a zoom by zoom block per code at y = (code - 1) *
                        // zoom. A 40 by 30 level therefore fills 80 by 60 overview pixels, with
                        // empty cells left black.
                        g.drawRegion(mapImage, 0, over * zoom, zoom, zoom, 0, col * zoom, row * zoom, 0);
                    }
                }
            }
            if (!game.main.GameCanvas.textOnly) {
                // Unless in text-only mode, the listed levels add an EffectLayer of kind 1 with
                // parameter 10, and the second list adds kind 3 with a value from
                // TrigTables.randomRange(150, 200).
                if (currentLevel == 0 || currentLevel <= 4 || (currentLevel >= 16 && currentLevel <= 18) || (currentLevel >= 24 && currentLevel <= 27) || currentLevel == 22 || currentLevel == 33 || currentLevel == 34 || currentLevel == 38 || currentLevel == 57 || currentLevel == 58 || currentLevel == 60 || currentLevel == 68 || (currentLevel >= 70 && currentLevel <= 75) || currentLevel == 81) {
                    Entity.idleEntities.addElement(new EffectLayer((byte) 1, 10));
                }
                if ((currentLevel >= 39 && currentLevel <= 44) || (currentLevel >= 46 && currentLevel <= 48) || currentLevel == 56 || (currentLevel >= 62 && currentLevel <= 65)) {
                    Entity.idleEntities.addElement(new EffectLayer((byte) 3, TrigTables.randomRange(150, 200)));
                }
            }
        } catch (Exception ex) {
            // Any failure while building ends the application: the error is printed,
            // GameLoop.running is cleared, and the MIDlet is destroyed.
            System.out.println(StringDecoder.decode(""));
            ex.printStackTrace();
            MIDlet midlet = GameMidlet.instance;
            GameLoop.running = false;
            System.gc();
            midlet.notifyDestroyed();
        }
    }

    /**
     * Blocks the calling thread until notifyWaiters wakes it or 10 seconds pass. pauseRequested is
     * set first so that notifyWaiters knows a waiter is expected. An interrupt simply ends the
     * wait.
     */
    public static void waitFrame() {
        pauseRequested = true;
        synchronized (lock) {
            try {
                lock.wait(10000L);
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Returns the raw tile code, not the frame index, at a tile column and row, or 1000 when the
     * index is outside the array.
     */
    private static int rawTileAt(int x, int y) {
        try {
            return tiles[(y * mapCols) + x];
        } catch (Exception ex) {
            return 1000;
        }
    }

    /**
     * Draws the framed overview with its moving markers inside the viewport set by setViewport. On
     * screens 176 pixels wide or narrower it draws nothing.
     */
    public static final void drawMap(Graphics2 g) {
        if (game.main.GameCanvas.screenW <= 176) {
            return;
        }
        // flipPosition is called again at the end, bracketing everything drawn here.
        TrigTables.flipPosition(g);
        g.translate(viewX + 1, viewY + 2);
        g.setColor(0);
        // A black background, then two one-pixel borders from palette, each inset one pixel from
        // the last.
        g.fillRect(-2, -2, viewWidth + 2, viewHeight);
        g.setClip(-2, -2, viewWidth + 4, viewHeight + 4);
        for (int i = 0; i < 2; i++) {
            g.setColor(palette[i]);
            g.drawRect(i - 2, i - 2, (viewWidth + 2) - (i << 1), viewHeight - (i << 1));
        }
        g.setClip(0, 0, viewWidth - 2, viewHeight - 3);
        // The camera offset applies only when the overview is larger than the viewport, matching
        // the condition in updateCamera.
        if (Graphics2.imageWidth(mapCanvasImage) > viewWidth || Graphics2.imageHeight(mapCanvasImage) > viewHeight) {
            g.translate(-cameraX, -cameraY);
        }
        g.drawImage(mapCanvasImage, 0, 0, 0);
        for (int i2 = 0; i2 < ActorList.actors.size(); i2++) {
            int px;
            Actor ti = (Actor) ActorList.actors.elementAt(i2);
            // Dividing world pixels by 12 gives overview pixels: a tile is 24 pixels wide in the
            // world and zoom (2) pixels in the overview. World x 1200 becomes 100.
            int tx = ti.posX / 12;
            int ty = ti.posY / 12;
            // Markers are clamped to a box starting at scrollOffsetX and scrollDY, viewWidth by
            // viewHeight in size.
            if (tx < scrollOffsetX) {
                tx = scrollOffsetX;
            }
            if (ty < scrollDY) {
                ty = scrollDY;
            }
            if (tx > scrollOffsetX + viewWidth) {
                tx = scrollOffsetX + viewWidth;
            }
            if (ty > scrollDY + viewHeight) {
                ty = scrollDY + viewHeight;
            }
            // Markers blink: they are drawn in 8 of every 10 ticks.
            if (game.main.GameCanvas.animTick % 10 < 8) {
                g.setColor(0xFFFFFF);
                g.fillRect(tx - 2, ty - 2, 5, 5);
                // A white 5 by 5 square holds a 3 by 3 centre coloured by rank: blue for rank 1,
                // magenta for rank 2, cyan for any other rank.
                if (ti.rank == 1) {
                    px = 255;
                } else if (ti.rank == 2) {
                    px = 16711935;
                } else {
                    px = 65535;
                }
                g.setColor(px);
                g.fillRect(tx - 1, ty - 1, 3, 3);
            }
        }
        // The player's marker is red, never clamped and never blinks.
        int tx2 = Player.getInstance().posX / 12;
        int ty2 = Player.getInstance().posY / 12;
        g.setColor(0xFFFFFF);
        g.fillRect(tx2 - 2, ty2 - 2, 5, 5);
        g.setColor(16711680);
        g.fillRect(tx2 - 1, ty2 - 1, 3, 3);
        int i3;
        // When autoAttack is on, every position in tradeXs and tradeYs gets a white dot. The entry
        // whose index equals GameEngine.skill also gets the larger 5 by 5 square.
        if (GameEngine.autoAttack) {
            for (i3 = 0; i3 < GameEngine.tradeXs.size(); i3++) {
                int xx = ((Integer) GameEngine.tradeXs.elementAt(i3)).intValue() / 12;
                int yy = ((Integer) GameEngine.tradeYs.elementAt(i3)).intValue() / 12;
                if (GameEngine.skill == i3) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(xx - 2, yy - 2, 5, 5);
                }
                g.setColor(0xFFFFFF);
                g.fillRect(xx - 1, yy - 1, 3, 3);
            }
        }
        for (i3 = 0; i3 < World.members.size(); i3++) {
            PartyMember mb = (PartyMember) World.members.elementAt(i3);
            // Members with no owner, or owned by the player, are skipped. The rest get green
            // blinking markers, clamped like the actors.
            if (mb.owner != null && mb.owner != Player.getInstance()) {
                tx2 = mb.owner.posX / 12;
                ty2 = mb.owner.posY / 12;
                if (tx2 < scrollOffsetX) {
                    tx2 = scrollOffsetX;
                }
                if (ty2 < scrollDY) {
                    ty2 = scrollDY;
                }
                if (tx2 > scrollOffsetX + viewWidth) {
                    tx2 = scrollOffsetX + viewWidth;
                }
                if (ty2 > scrollDY + viewHeight) {
                    ty2 = scrollDY + viewHeight;
                }
                if (game.main.GameCanvas.animTick % 10 < 8) {
                    g.setColor(0xFFFFFF);
                    g.fillRect(tx2 - 2, ty2 - 2, 5, 5);
                    g.setColor(65280);
                    g.fillRect(tx2 - 1, ty2 - 1, 3, 3);
                }
            }
        }
        TrigTables.flipPosition(g);
        // The HUD image is drawn after the second flipPosition, relative to the viewport position.
        if (game.main.GameCanvas.drawFlag) {
            g.drawImage(World.hudImage, viewX - 1, viewY, 0);
        }
    }

    /**
     * True for levels 134 to 138 inclusive, the same range navigateTo checks before it uses an
     * ordinary exit.
     */
    public static boolean isSpecialRange(int tType) {
        if (tType < 134 || tType > 138) {
            return false;
        }
        return true;
    }

    /**
     * -513 is ~512, so only bit 512 of the cell at pixel (tx, ty) is cleared.
     */
    public static final void clearTileFlag(int tx, int ty) {
        tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)] = (-513 & tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)]);
    }

    public static void setViewport(int x, int y, int w, int h) {
        viewHeight = h;
        viewWidth = w;
        viewX = x;
        viewY = y;
    }

    /**
     * Finds a cell with bit 2 near pixel (x, y) and writes its pixel position into out[0] and
     * out[1]. It returns false, with out untouched, when none is found.
     */
    public static boolean findSpawnPosition(int x, int y, int[] out) {
        int i;
        int adjust;
        int sX = x;
        int sY = alignToTile(y);
        // The start cell is tested at the original x and at y aligned to its row.
        if (hasTileFlag(sX, sY, 2)) {
            out[0] = sX;
            out[1] = sY;
            return true;
        }
        // It then scans 5 rows from the aligned y downward, and in each row 5 columns from x - 48
        // to x + 48 in steps of 24. Columns must stay more than 24 pixels inside the left and
        // right edges. For x 100 the columns are 52, 76, 100, 124 and 148. x is never aligned, so
        // results keep its offset within the tile.
        for (i = 0; i < 5; i++) {
            adjust = sY + (i * 24);
            for (int j = 0; j < 5; j++) {
                int nx = (sX - 48) + (j * 24);
                if (adjust < mapHeightPx && nx > 24 && nx < mapWidthPx - 24 && hasTileFlag(nx, adjust, 2)) {
                    out[0] = nx;
                    out[1] = adjust;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For a number in the isMovementKey set, returns the previous number in its run: 91 to 93, 94
     * to 97, 105 to 109, 114 to 116, 125 to 128 or 157 to 159. The first number of each run, and
     * any number outside the set, gives -1.
     */
    public static int mapKeyCode(int key) {
        if (isMovementKey(key)) {
            switch (key) {
                case 92:
                    return 91;
                case 93:
                    return 92;
                case 95:
                    return 94;
                case 96:
                    return 95;
                case 97:
                    return 96;
                case 106:
                    return 105;
                case 107:
                    return 106;
                case 108:
                    return 107;
                case 109:
                    return 108;
                case 115:
                    return 114;
                case 116:
                    return 115;
                case 126:
                    return 125;
                case 127:
                    return 126;
                case 128:
                    return 127;
                case 158:
                    return 157;
                case 159:
                    return 158;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Returns a row top near pixel (x, y) whose cell has bit 2. If the aligned start cell already
     * has it, that y is returned.
     */
    public static int findNearbyFreeY(int x, int y) {
        int sX = x;
        int sY = alignToTile(y);
        if (!hasTileFlag(sX, sY, 2)) {
            // Otherwise it tries 7 rows, from two rows above to four rows below, skipping y values
            // of 0 or less and those past the map height. If none qualifies it returns the aligned
            // start y.
            for (int i = 0; i < 7; i++) {
                int j = (sY - 48) + (i * 24);
                if (j > 0 && j < mapHeightPx && hasTileFlag(sX, j, 2)) {
                    return j;
                }
            }
            return sY;
        }
        return sY;
    }

    /**
     * Returns the flags of the cell at pixel (tx, ty), or 1000 when the index falls outside the
     * array.
     */
    public static final int tileFlagsAt(int tx, int ty) {
        try {
            return tileFlags[(ty / tileSize * mapCols) + (tx / tileSize)];
        } catch (Exception ex) {
            return 1000;
        }
    }

    /**
     * Returns the next number in the same runs that mapKeyCode uses. The last number of each run
     * gives -1, except 159, which wraps to 157.
     */
    public static int mapKeyCodeAlt(int key) {
        if (isMovementKey(key)) {
            switch (key) {
                case 91:
                    return 92;
                case 92:
                    return 93;
                case 94:
                    return 95;
                case 95:
                    return 96;
                case 96:
                    return 97;
                case 105:
                    return 106;
                case 106:
                    return 107;
                case 107:
                    return 108;
                case 108:
                    return 109;
                case 114:
                    return 115;
                case 115:
                    return 116;
                case 125:
                    return 126;
                case 126:
                    return 127;
                case 127:
                    return 128;
                case 157:
                    return 158;
                case 158:
                    return 159;
                case 159:
                    return 157;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Wakes any thread in waitFrame, but only when a wait was requested. The flag is cleared
     * first, so a second call does nothing until the next waitFrame.
     */
    public static void notifyWaiters() {
        if (pauseRequested) {
            pauseRequested = false;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * Finds the route with the fewest hops from currentLevel to target using Dijkstra's algorithm
     * with unit weights over neighbors plus a few conditional edges. It then performs each hop in
     * turn. It returns true only if the final level is target.
     */
    public static boolean navigateTo(int target) {
        SyncVector path;
        short start = currentLevel;
        targetTile = target;
        // shortest path over the level graph; -1 marks an unknown distance or predecessor
        search: {
            // Out-of-range levels, or a start level with no neighbours, give no path.
            if (start >= 0 && start < neighbors.length && target >= 0 && target < neighbors.length) {
                if (neighbors[start].length > 0) {
                    // Entry 0 of the player's list, if it exists, adds one extra edge: from each
                    // hub to the level in its index field.
                    Quest npcData = Player.findEntryById(0);
                    for (int i = 0; i < unvisited.length; i++) {
                        unvisited[i] = true;
                        distances[i] = -1;
                        previous[i] = -1;
                    }
                    distances[start] = 0;
                    while (unvisited[target]) {
                        int minDist = -1;
                        int next = -1;
                        for (int nodeIdx = 0; nodeIdx < neighbors.length; nodeIdx++) {
                            // Picks the unvisited node with the smallest known distance by
                            // scanning all 160 nodes, ties going to the lower index. Each search
                            // is therefore quadratic in the number of nodes.
                            if (unvisited[nodeIdx] && distances[nodeIdx] != -1 && (distances[nodeIdx] < minDist || minDist == -1)) {
                                minDist = distances[nodeIdx];
                                next = (short) nodeIdx;
                            }
                        }
                        // No reachable node is left and target was never reached.
                        if (next == -1) {
                            path = null;
                            break search;
                        }
                        unvisited[next] = false;
                        boolean walkable = isPathTile(next);
                        short[] graph = neighbors[next];
                        for (int i2 = 0; i2 < graph.length; i2++) {
                            short other = graph[i2];
                            if (unvisited[other]) {
                                boolean allow;
                                // For a restricted player, some levels can only be entered once
                                // distanceToTarget reaches a threshold: hubs need 6, levels 10, 32
                                // and 48 need 17, level 38 needs 28, level 43 needs 33, level 17
                                // needs 38 and level 7 needs 15.
                                if (Player.getInstance().restricted) {
                                    int distToTarget = Player.getInstance().distanceToTarget;
                                    if ((other == 1 || other == 27 || other == 72) && distToTarget < 6) {
                                        allow = false;
                                    } else if ((other == 10 || other == 32 || other == 48) && distToTarget < 17) {
                                        allow = false;
                                    } else if (other == 38 && distToTarget < 28) {
                                        allow = false;
                                    } else if (other == 43 && distToTarget < 33) {
                                        allow = false;
                                    } else if (other == 17 && distToTarget < 38) {
                                        allow = false;
                                    } else if (other == 7 && distToTarget < 15) {
                                        allow = false;
                                    } else {
                                        allow = true;
                                    }
                                } else {
                                    allow = true;
                                }
                                // A hop from one hub straight to another is allowed only when
                                // distanceToTarget is at least 9. Otherwise the usual relaxation
                                // applies: take the edge if it shortens the known distance.
                                if (allow && (!walkable || !isPathTile(other) || Player.getInstance().distanceToTarget >= 9) && (distances[other] == -1 || distances[other] > distances[next] + 1)) {
                                    distances[other] = distances[next] + 1;
                                    previous[other] = (short) next;
                                }
                            }
                        }
                        if (walkable && npcData != null && unvisited[npcData.index] && (distances[npcData.index] == -1 || distances[npcData.index] > distances[next] + 1)) {
                            distances[npcData.index] = distances[next] + 1;
                            previous[npcData.index] = (short) next;
                        }
                        if (walkable) {
                            // From any hub, level 98 is one hop away in wide mode and level 104
                            // otherwise.
                            short peerIndex = (short) (World.wideMode ? 98 : 104);
                            if (distances[peerIndex] == -1 || distances[peerIndex] > distances[next] + 1) {
                                distances[peerIndex] = distances[next] + 1;
                                previous[peerIndex] = (short) next;
                            }
                        }
                        // Level 138 becomes one hop from every settled node unless
                        // ScreenSwitcher.selectedIndex is 1.
                        if (ScreenSwitcher.selectedIndex != 1 && (distances[138] == -1 || distances[138] > distances[next] + 1)) {
                            distances[138] = distances[next] + 1;
                            previous[138] = (short) next;
                        }
                    }
                    // walk back from the target; transitions are tagged with the sign bit and move data
                    SyncVector pathIds = new SyncVector();
                    pathIds.addElement(target);
                    // Collects levels from target back to start. Each predecessor may be tagged
                    // with how to perform the hop into the level after it.
                    for (int currentNode = target; currentNode != start; currentNode = previous[currentNode]) {
                        int prevNode;
                        if (isNonWalkable(prevNode = previous[currentNode])) {
                            if (isNonWalkable(currentNode) && currentNode != 138) {
                                int moveDir = 1;
                                if (currentNode == 10) {
                                    moveDir = 1;
                                } else if (currentNode == 17) {
                                    moveDir = 2;
                                } else if (currentNode == 22) {
                                    moveDir = 3;
                                } else if (currentNode == 32) {
                                    moveDir = 4;
                                } else if (currentNode == 38) {
                                    moveDir = 5;
                                } else if (currentNode == 43) {
                                    moveDir = 6;
                                } else if (currentNode == 48) {
                                    moveDir = 7;
                                }
                                // Tagged values set the sign bit, put an action in bits 24 to 30,
                                // a parameter in bits 20 to 23, another in bits 16 to 19, and the
                                // level in the low 16 bits. A hop 10 to 17 stores 0x80000000 | 7
                                // << 24 | 2 << 20 | 10, which replays as applyMove(7, 2, 0).
                                prevNode = prevNode | 0x80000000 | 117440512 | ((moveDir << 20) & 15728640);
                            } else if (currentNode == 139) {
                                // Entering 139 from one of these levels is action 5 with parameter
                                // 2.
                                prevNode = prevNode | 0x80000000 | 83886080 | 2097152;
                            }
                        } else if (isPathTile(prevNode)) {
                            if (isPathTile(currentNode)) {
                                int moveDir = 0;
                                if (currentNode == 1) {
                                    moveDir = 0;
                                } else if (currentNode == 27) {
                                    moveDir = 1;
                                } else if (currentNode == 72) {
                                    moveDir = 2;
                                }
                                // A hop between hubs is action 8, with parameter 0, 1 or 2 for
                                // destination 1, 27 or 72.
                                prevNode = prevNode | 0x80000000 | 134217728 | ((moveDir << 20) & 15728640);
                            } else if (npcData != null && currentNode == npcData.index) {
                                // The extra edge to the player's entry is action 25, with the low
                                // 4 bits of World.baseLevel and a second parameter of 3.
                                int moveDir = World.baseLevel;
                                prevNode = prevNode | 0x80000000 | 419430400 | ((moveDir << 20) & 15728640) | 196608;
                            } else {
                                // Other destinations reached from a hub get fixed tags.
                                // Destinations not listed here stay untagged and are handled as
                                // ordinary exits.
                                switch (currentNode) {
                                    case 80:
                                        prevNode = prevNode | 0x80000000 | 1048576 | 65536;
                                        break;
                                    case 91:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 65536;
                                        break;
                                    case 94:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 131072;
                                        break;
                                    case 98: {
                                        int moveDir = World.baseLevel + 2;
                                        prevNode = prevNode | 0x80000000 | 419430400 | ((moveDir << 20) & 15728640);
                                        break;
                                    }
                                    case 104: {
                                        int moveDir = World.baseLevel + 2;
                                        prevNode = prevNode | 0x80000000 | 419430400 | ((moveDir << 20) & 15728640) | 65536;
                                        break;
                                    }
                                    case 105:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 196608;
                                        break;
                                    case 113: {
                                        int moveDir = World.baseLevel + 3;
                                        prevNode = prevNode | 0x80000000 | 419430400 | ((moveDir << 20) & 15728640);
                                        break;
                                    }
                                    case 114:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 262144;
                                        break;
                                    case 125:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 327680;
                                        break;
                                    case 139:
                                        prevNode = prevNode | 0x80000000 | 83886080 | 2097152;
                                        break;
                                    case 157:
                                        prevNode = prevNode | 0x80000000 | 2097152 | 393216;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        pathIds.addElement(prevNode);
                    }
                    SyncVector fixedPath = new SyncVector();
                    // The reversed copy runs from start to target, with each tag stored on the
                    // level the hop leaves from.
                    for (int pathIdx = pathIds.size() - 1; pathIdx >= 0; pathIdx--) {
                        fixedPath.addElement(pathIds.elementAt(pathIdx));
                    }
                    path = fixedPath;
                } else {
                    path = null;
                }
            } else {
                path = null;
            }
        }
        SyncVector path2 = path;
        if (path == null) {
            // No route: a message is shown and the call fails without moving.
            MessageBox.showStyled(StringDecoder.decode(""), 50, BitmapFont.fontCaption);
            return false;
        }
        moving = true;
        try {
            int lastTile = currentLevel;
            // The loop stops when moving is cleared, when the route ends, or when the previous hop
            // did not land on its expected level.
            for (int pathIdx = 1; pathIdx < path2.size() && moving && lastTile == currentLevel; pathIdx++) {
                int previous = (Integer) path2.elementAt(pathIdx - 1);
                // Masking with 65535 drops any tag, leaving just the level number that should be
                // reached.
                lastTile = ((Integer) path2.elementAt(pathIdx)).intValue() & 65535;
                if (previous < 0) {
                    // A tagged level is replayed as World.applyMove with its three stored fields.
                    World.applyMove((previous >> 24) & 127, (previous >> 20) & 15, (previous >> 16) & 15);
                } else if ((previous >= 134 && previous <= 138) || lastTile != 138) {
                    // Levels 0, 56 and 73 have no exit list of their own. Instead the first enemy
                    // is approached, selected and targeted, unless its actionState is 15.
                    if (previous != 0 && previous != 56 && previous != 73) {
                        int ord = -1;
                        for (int id = 0; id < neighbors[previous].length; id++) {
                            if (neighbors[previous][id] == lastTile) {
                                ord = id;
                                break;
                            }
                        }
                        // The next level is not in this level's list, so there is no exit index to
                        // use and the route is abandoned.
                        if (ord == -1) {
                            MessageBox.showStyled(StringDecoder.decode(""), 50, BitmapFont.fontCaption);
                            return false;
                        }
                        moveEntity(ord);
                    } else {
                        Enemy ti = (Enemy) World.enemies.elementAt(0);
                        if (ti != null && ti.actionState != 15) {
                            Player.scrollTo(ti.posX, ti.posY);
                            Player.getInstance().selectedBuilding = ti;
                            Client.getInstance().sendTarget(ti.spriteInfo.id);
                            Client.getInstance().sendTripleFixed(ti.spriteInfo.id, 0, 0);
                            Client.getInstance().sendByteVariant(ti.spriteInfo.id, 0);
                        }
                    }
                } else {
                    // This branch handles reaching 138 from outside 134 to 138. It fails while the
                    // player's busyCount is positive, and otherwise needs a sprite of type 490.
                    if (Player.getInstance().busyCount > 0) {
                        MessageBox.showStyled(StringDecoder.decode(""), 50, BitmapFont.fontCaption);
                        return false;
                    }
                    Creature cage = Player.findSpriteByType(490);
                    if (cage == null || cage.state.typeId != 490) {
                        // Without that sprite, it either sends request 14 and returns false when
                        // selectedIndex is 0 and minHealth is at least 10, or it shows a message
                        // and fails.
                        if (ScreenSwitcher.selectedIndex == 0 && Player.getInstance().minHealth >= 10) {
                            Client.getInstance().sendTripleIndex(14, ScreenSwitcher.threshold, ScreenSwitcher.pendingMode);
                            SyncGate.pauseShort();
                            return false;
                        }
                        MessageBox.showStyled(StringDecoder.decode(""), 50, BitmapFont.fontCaption);
                        return false;
                    }
                    System.out.println(StringDecoder.decode(""));
                    Client.getInstance().sendCancel(cage.kind);
                }
                // After a level change it waits for notifyWaiters, then sleeps 100 ms per
                // speedLevel step, so speedLevel 5 sleeps 500 ms. Without a change it sleeps 100
                // ms.
                if (currentLevel != lastTile) {
                    waitFrame();
                    Thread.sleep(1000L * GameSettings.speedLevel / 10L);
                } else {
                    Thread.sleep(100L);
                }
            }
        } catch (Exception inner) {
            inner.printStackTrace();
            return false;
        }
        // moving is cleared only when the loop ends normally; the early returns and the exception
        // path leave it as it is.
        moving = false;
        return TileMap.currentLevel == target;
    }

    /**
     * Drops the current tile strip reference and requests a collection; selectLayerImages assigns
     * a new one.
     */
    public static void releaseImage() {
        tileImage = null;
        System.gc();
    }

    /**
     * Tests the level every 700 ticks. The outer check is the complement of buildLevel's list for
     * effect kind 1, and the inner checks then return for the kind-3 levels, for 29 and 35, for 50
     * to 52, and for 64.
     */
    public static void triggerEncounter() {
        if (game.main.GameCanvas.animTick % 700 == 0 && currentLevel != 0 && currentLevel > 4 && (currentLevel < 16 || currentLevel > 18) && (currentLevel < 24 || currentLevel > 27) && currentLevel != 22 && currentLevel != 33 && currentLevel != 34 && currentLevel != 38 && currentLevel != 57 && currentLevel != 58 && currentLevel != 60 && currentLevel != 68 && (currentLevel < 70 || currentLevel > 75) && currentLevel != 81) {
            if ((currentLevel >= 39 && currentLevel <= 44) || (currentLevel >= 46 && currentLevel <= 48) || currentLevel == 56 || (currentLevel >= 62 && currentLevel <= 65)) {
                return;
            }
            if (currentLevel == 29 || currentLevel == 35) {
                return;
            }
            if (currentLevel == 50 || currentLevel == 51 || currentLevel == 52) {
                return;
            }
            if (currentLevel == 64) {
                if (TrigTables.randomRange(0, 8) % 2 == 0) {
                    return;
                }
                return;
            }
        }
    }

    /**
     * Sets the overview scroll target so the player sits at the centre, clamped between 0 and the
     * overview size minus the viewport. updateCamera then eases toward it.
     */
    public static void centerCamera() {
        targetCameraX = Player.getInstance().posX / 12;
        targetCameraY = Player.getInstance().posY / 12;
        // For a 60-column map (120 overview pixels) and a viewport 80 wide, a player at x 1200
        // (100 in the overview) is past 120 - 40 = 80, so the target becomes 120 - 80 = 40.
        if (targetCameraX > (mapCols * TileMap.zoom) - (viewWidth / 2)) {
            targetCameraX = (mapCols * TileMap.zoom) - viewWidth;
        } else if (targetCameraX < viewWidth / 2) {
            targetCameraX = 0;
        } else {
            targetCameraX -= viewWidth / 2;
        }
        if (targetCameraY < viewHeight / 2) {
            targetCameraY = 0;
        } else {
            targetCameraY -= viewHeight / 2;
        }
        // The vertical target is clamped to the bottom after the top test, so a map shorter than
        // the viewport ends with a negative target.
        if (targetCameraY > (mapRows * TileMap.zoom) - viewHeight) {
            targetCameraY = (mapRows * TileMap.zoom) - viewHeight;
        }
    }

    /**
     * True for the 22 numbers 91 to 97, 105 to 109, 114 to 116, 125 to 128 and 157 to 159, the
     * keys of both mapKeyCode tables.
     */
    public static boolean isMovementKey(int key) {
        if (key == 91 || key == 92 || key == 93 || key == 94 || key == 95 || key == 96 || key == 97 || key == 105 || key == 106 || key == 107 || key == 108 || key == 109 || key == 114 || key == 115 || key == 116 || key == 125 || key == 126 || key == 127 || key == 128 || key == 157 || key == 158 || key == 159) {
            return true;
        }
        return false;
    }

    /**
     * Returns every static field to its default, dropping images, tables, level bytes and the
     * lock. buildStaticTables must run again before the map is used.
     */
    public static void clearFieldsInternal() {
        viewY = 0;
        mapFlag = 0;
        neighbors = null;
        shadowImage = null;
        frameCount = 0;
        previous = null;
        overlayImage = null;
        lock = null;
        moving = false;
        tileImage = null;
        labels = null;
        unvisited = null;
        markerTile = 0;
        mapHeightPx = 0;
        zoom = 0;
        tileImages = null;
        altImage = null;
        sideImage = null;
        pathImage = null;
        secondaryTiles = null;
        scrollVelX = 0;
        entities = null;
        tempX = 0;
        drawFlag = 0;
        palette = null;
        scrollDY = 0;
        viewX = 0;
        lastTile = 0;
        cameraY = 0;
        message = null;
        cameraX = 0;
        mapMode = 0;
        viewWidth = 0;
        targetTile = 0;
        currentLevel = 0;
        mapImage = null;
        mapRows = 0;
        mapVariant = 0;
        levelData = null;
        scrollOffsetX = 0;
        distances = null;
        tileMasks = null;
        tiles = null;
        layerType = 0;
        viewHeight = 0;
        tileSize = 0;
        mapCols = 0;
        mapWidthPx = 0;
        mapCanvasImage = null;
        targetCameraX = 0;
        mapStyle = 0;
        specialTiles = null;
        targetCameraY = 0;
        mapOption = 0;
        tileFlags = null;
        tempY = 0;
        pendingText = null;
        pauseRequested = false;
        cameraVelY = 0;
    }

    /**
     * Performs the same full reset as clearFieldsInternal, field for field.
     */
    public static void resetFields() {
        viewY = 0;
        mapFlag = 0;
        neighbors = null;
        shadowImage = null;
        frameCount = 0;
        previous = null;
        overlayImage = null;
        lock = null;
        moving = false;
        tileImage = null;
        labels = null;
        unvisited = null;
        markerTile = 0;
        mapHeightPx = 0;
        zoom = 0;
        tileImages = null;
        altImage = null;
        sideImage = null;
        pathImage = null;
        secondaryTiles = null;
        scrollVelX = 0;
        entities = null;
        tempX = 0;
        drawFlag = 0;
        palette = null;
        scrollDY = 0;
        viewX = 0;
        lastTile = 0;
        cameraY = 0;
        message = null;
        cameraX = 0;
        mapMode = 0;
        viewWidth = 0;
        targetTile = 0;
        currentLevel = 0;
        mapImage = null;
        mapRows = 0;
        mapVariant = 0;
        levelData = null;
        scrollOffsetX = 0;
        distances = null;
        tileMasks = null;
        tiles = null;
        layerType = 0;
        viewHeight = 0;
        tileSize = 0;
        mapCols = 0;
        mapWidthPx = 0;
        mapCanvasImage = null;
        targetCameraX = 0;
        mapStyle = 0;
        specialTiles = null;
        targetCameraY = 0;
        mapOption = 0;
        tileFlags = null;
        tempY = 0;
        pendingText = null;
        pauseRequested = false;
        cameraVelY = 0;
    }

    static {
        // Registers id 100 and then runs initStaticData, so the graph, level bytes and containers
        // exist as soon as the class is first used.
        Static.regClass(100);
        initStaticData();
    }

}
