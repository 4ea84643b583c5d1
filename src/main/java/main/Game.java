/*
 * Runs the main screen of a MIDP game. It builds layered, side-scrolling scenery. It keeps shared
 * touch and key state and moves a horizontally scrolling item board each frame. It paints the
 * stage, dialogs and board, and it turns dialog and menu actions into outgoing packets. The press,
 * drag, release and key handlers only record input in static fields. Once per frame, reset() reads
 * that input for board navigation, dragging and flinging, ticks the stage and forces a synchronous
 * repaint, which ends in paint(). Almost every method reads the static constants table, so the
 * static initializer must fill it before anything else runs, and clears() empties it again. While
 * currentScreen is set it takes the keys, and the board is neither updated nor drawn.
 */
package main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;

import unnamed.NHQuyet;
import unnamed.Static;
import unnamed.Decoder;
import unnamed.PacketSender;
import unnamed.TileMap;
import unnamed.Canvas2;
import unnamed.TextInputPanel;
import unnamed.SeekerAi;
import unnamed.MenuScreen;
import unnamed.SpriteCache;
import unnamed.DisplayItem;
import unnamed.SyncVector;
import unnamed.Coordinate;
import unnamed.GeoUtil;
import unnamed.Board;
import unnamed.Cache;
import unnamed.SpeechBubble;
import unnamed.NetConnection;
import unnamed.ScrollPhysics;
import unnamed.MenuLayer;
import unnamed.GameScreen;
import unnamed.DialogBox;
import unnamed.ChoicePanel;
import unnamed.Sound;
import unnamed.ChatBubbles;
import unnamed.ViewBase;
import unnamed.OptionsMenu;
import unnamed.LookupTables;
import unnamed.ResettableStrings;
import unnamed.MiscUtils;
import unnamed.Effects;
import unnamed.ResultItem;
import unnamed.Stage;
import unnamed.Dialog;
import unnamed.RecordSlot;
import unnamed.PacketBuffer;
import unnamed.GameCanvas;
import unnamed.PacketListener;
import unnamed.PanelRenderer;
import unnamed.BitmapFont;
import unnamed.Player;
import unnamed.GameState;
import unnamed.ClockedEffectState;

/**
 * Keeps nearly all of its state in static fields that other classes read and write directly. The
 * one instance is stored in instance. It is the packet listener and the listener of the dialog
 * buttons this class builds, so their actions come back through onEvent.
 */
public final class Game extends ViewBase implements PacketListener {
    /**
     * Start point of the current press, saved with lastTouchY by onPress. onRelease measures
     * against it to decide whether the press still counts as a tap.
     */
    public static int startX;
    public static ChoicePanel choicePanel;
    /**
     * Slot of touchHistory written most recently. onRelease advances it before writing and wraps
     * from 3 back to 0, so the first release lands in slot 1.
     */
    private static int touchIndex;
    public static Board board;
    public static boolean fadeActive;
    /**
     * Animation phase of the two sprite slots. A value of -1 means the slot is free. Phases 0 to 4
     * choose the frame that drawSprites shows, and updateSlots frees the slot again after phase 4.
     */
    private int[] slotPhase;
    public static boolean smallScreen;
    public static int hudWidth;
    /**
     * Width in pixels of each scenery layer's image, read in setLevel. For level types 2 and up,
     * drawLayers uses it as the period at which a layer repeats.
     */
    private static int[] tileSpacing;
    public static boolean autoPlay;
    /**
     * skyY and the other ...Y fields are the vertical positions of the scenery layers. setLevel
     * stacks them from image heights, and drawLayers reads them.
     */
    private static int skyY;
    private static int iconY;
    public static int hudHeight;
    /**
     * Frame counter that reset lowers by one on each frame while it is positive.
     */
    public static int cooldown;
    /**
     * Seconds left on a countdown. reset lowers it once per second of wall time and asks
     * NetConnection to reconnect when it reaches 0. While it is positive, paint shows it in a
     * panel near the bottom of the screen.
     */
    public static int timeLeft;
    public static boolean largeScreen;
    private static int iconX;
    public static Sound sound;
    private static Image[] decorImages;
    public static boolean pointerEvents;
    public static int screenWidth;
    public static boolean platformMatch;
    private static int[] blockYs;
    public static int lastY;
    public static DialogBox dialog;
    public static boolean dragging;
    public static int centerY;
    public static long lastSecondTime;
    /**
     * Set by resume and checked at the end of reset, which then calls restart. restart clears it
     * first, so each request restarts exactly once.
     */
    private boolean restartPending;
    private static int treeY;
    /**
     * Drawing wrapper reused on every paint call. paint puts the platform Graphics into it before
     * anything is drawn.
     */
    private Canvas2 canvas = new Canvas2();
    private static int bushY;
    private static Image hudImage;
    private static Image[] layerImages;
    private static Image[][] spriteImages;
    public static MenuLayer menuLayer;
    public static boolean musicEnabled;
    private static int hillY;
    private static long lastBlinkTime;
    public static int touchX;
    /**
     * True for exactly one frame each time at least 780 ms have passed since the last pulse. On
     * the next frame reset sets it false again.
     */
    public static boolean blinkOn;
    private static int roadY;
    public static int centerX;
    /**
     * Layer images loaded by the constructor, one row per scenery layer. Rows 0 to 2 hold 17
     * images and row 3 holds 15. setLevel picks one image per layer through
     * LookupTables.transitionTable.
     */
    private static Image[][] backgroundImages;
    private static int bgColor;
    public static boolean gameActive;
    private static Image[] frameImages;
    public static Game instance;
    /**
     * Screen positions of the two sprite slots, set by claimSlot and moved by updateSlots.
     */
    private int[] slotX;
    /**
     * Table of 71 numbers built by _cinitclone. Flags are written as constants[1] != 0, which is
     * true, or constants[0] != 0, which is false. Sizes and indexes use entries such as
     * constants[4] (2), constants[5] (-1) and constants[2] (14).
     */
    private static int[] constants;
    private static int[] pendingXs;
    /**
     * Same one-frame pulse as blinkOn, but with a 7800 ms interval.
     */
    public static boolean longTick;
    /**
     * Fourteen per-key flags indexed through setIndex's key map. A key press sets the entry,
     * reset's board navigation reads it, and clearKeys clears all entries after the board handles
     * input.
     */
    public static boolean[] keyDown;
    /**
     * Modal screen such as the shared DialogBox. While it is non-null, setIndex sends keys to it,
     * reset updates only its layout, and paint draws it instead of the board.
     */
    public static Dialog currentScreen;
    private static boolean useLayers;
    /**
     * Frame count that reset advances and wraps to 0 once it passes 10000. It drives the blinking
     * board text, the HUD frame, cloud speed and the flash colour.
     */
    public static int frameCounter;
    public static MenuScreen menuScreen;
    /**
     * Per-key flags set by scrollBy for the same indexes that setIndex uses. scrollBy clears the
     * matching keyQueued entry at the same time.
     */
    private static boolean[] keyLatched;
    public static boolean showHint;
    public static boolean tapped;
    public static boolean pointerDown;
    private static int fenceY;
    /**
     * Horizontal cloud positions, paired by index with blockYs. setLevel creates two entries, or
     * five for level type 2, and updateClouds moves and wraps them.
     */
    private static int[] cloudX;
    /**
     * Ring of the last four release points. onRelease writes it at touchIndex.
     */
    public static Coordinate[] touchHistory;
    /**
     * Scenery type chosen by setLevel. It stays -1 until the first setLevel call, and it indexes
     * LookupTables.palette and transitionTable.
     */
    public static int levelType;
    public static Stage stage;
    public static int lastKey;
    public static int lastTouchY;
    /**
     * Per-key flags that setIndex sets on a press and scrollBy clears. resetKeyFlags clears all 14
     * entries once the board has handled input.
     */
    public static boolean[] keyQueued;
    public static Image[] statusImages;
    private static Image cloudImage;
    /**
     * Countdown for the full-screen flash. updateShake lowers it on each call while fadeActive is
     * set and ends the flash once it drops below 0.
     */
    public static int shakeTimer;
    private static Image[] sceneImages;
    private static int[] pendingYs;
    public static boolean wideScreen;
    public static Effects effects;
    private static int floorY;
    public static boolean paused;
    public static long currentTime;
    private int[] slotY;
    private static long lastSlowTick;
    /**
     * Time of the most recent press or key press, read by isInputIdle.
     */
    private static long lastInputTime;
    /**
     * Right shift applied to cameraX for each layer, so a layer with shift s scrolls at 1/2^s of
     * the camera's speed. setLevel leaves the array unchanged for level types its switch does not
     * list.
     */
    private static int[] tileShift;
    /**
     * Claim state of the two pending slots used by claimPending: -1 is free and 0 is taken. The
     * index matches pendingXs and pendingYs.
     */
    private static int[] pendingStates;
    public static int screenHeight;
    private static Image decorImage;

    static {
        // cinitclone builds constants, and every other member of this class indexes that table.
        // This block must finish before any of them runs.
        Static.regClass(63);
        cinitclone();
    }

    public final void onPress(int x, int y) {
        // Marks a fresh press and a candidate tap. onDrag clears pointerDown, and onRelease clears
        // tapped if the pointer moved too far.
        pointerDown = constants[1] != 0;
        tapped = constants[1] != 0;
        // Recording the time here resets isInputIdle's 800 ms window.
        lastInputTime = System.currentTimeMillis();
        startX = x;
        lastTouchY = y;
        touchX = x;
        lastY = y;
    }

    /**
     * Builds a two-button dialog. The yes button fires event 8883 (constants[61]) with the id and
     * text as data, and the no button fires 8882 (constants[59]), which only clears currentScreen.
     */
    public final void confirmMessage(String yesLabel, String noLabel, short id, String text, String title) {
        SyncVector args;
        (args = new SyncVector()).addElement(id);
        args.addElement(text);
        dialog.setup(title, new DisplayItem(yesLabel, this, constants[61], args), null,
            new DisplayItem(noLabel, this, constants[59], null));
        currentScreen = dialog;
    }

    /**
     * The middle item has an empty label but carries the same action and data as the yes item, so
     * choosing it behaves like yes.
     */
    public static void showYesNoDialog(String text, int yesAction, Object yesData, int noAction, Object noData) {
        dialog.setup(text, new DisplayItem(ResettableStrings.yesText, instance, yesAction, yesData),
            new DisplayItem("", instance, yesAction, yesData),
            new DisplayItem(ResettableStrings.noText, instance, noAction, noData));
        currentScreen = dialog;
    }

    /**
     * The yes button fires event 8881 (constants[60]) with text as data. onEvent passes that text
     * to MiscUtils.sendText and closes the dialog.
     */
    public final void confirmText(String yesLabel, String noLabel, String text, String title) {
        dialog.setup(title, new DisplayItem(yesLabel, this, constants[60], text), null,
            new DisplayItem(noLabel, this, constants[59], null));
        currentScreen = dialog;
    }

    // Tests the touch point shifted by the camera offset against a rectangle.
    public static boolean isWorldTouchInRect(int x, int y, int w, int h) {
        int worldX = touchX + GameState.cameraX;
        int worldY = GameState.cameraY + lastY;
        // Both edges count as inside. The test is false unless a press or a drag is in progress.
        if ((pointerDown || dragging) && worldX >= x && worldX <= x + w) {
            if (worldY >= y && worldY <= y + h) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Advances each claimed slot by one phase and one pixel per call. For example, slot 0 claimed
     * at (50,80) shows phases 0 to 4 at (50,80) through (46,76). The fifth call takes the phase to
     * 5, which frees the slot, leaving it at (45,75). It does nothing when autoPlay is set,
     * because the slot arrays are then never allocated.
     */
    public final void updateSlots() {
        if (!autoPlay) {
            for (int i = constants[0]; i < constants[4]; i++) {
                if (slotPhase[i] != constants[5]) {
                    slotPhase[i] += constants[1];
                    if (slotPhase[i] >= constants[12]) {
                        slotPhase[i] = constants[5];
                    }
                    // Slot 0 drifts left and slot 1 drifts right, and both rise by one pixel per
                    // phase.
                    if (i == 0) {
                        slotX[i] -= constants[1];
                    } else {
                        slotX[i] += constants[1];
                    }
                    slotY[i] -= constants[1];
                }
            }
        }
    }

    /**
     * Single-button dialog whose OK button fires 8882, which only closes it. The hasScroll flag is
     * set on the shared dialog and stays set until something else changes it.
     */
    public static void showQuit(String s) {
        dialog.setup(s, null, new DisplayItem(ResettableStrings.okText, instance, constants[59], null), null);
        currentScreen = dialog;
        dialog.hasScroll = constants[1] != 0;
    }

    /**
     * Draws one frame in layers: the stage, then the title notice, then either the modal screen or
     * the open board, then GameState's overlay, and last the countdown panel. Exceptions are
     * caught and printed, so a failure skips the rest of that frame without leaving paint.
     */
    public final void paint(Graphics graphics) {
        this.canvas.graphics = graphics;
        try {
            // The stage is skipped while paused or before a stage exists. The clip is restored
            // afterwards because stage painting may narrow it.
            if (stage != null && !paused) {
                stage.paint(this.canvas);
                this.canvas.setClip(constants[0], constants[0], screenWidth, screenHeight);
            }
            // Removes any translation the stage left behind, so the notice and dialogs below use
            // screen coordinates.
            this.canvas.translate(-this.canvas.getTranslateX(), -this.canvas.getTranslateY());
            this.canvas.setClip(constants[0], constants[0], screenWidth, screenHeight);
            Canvas2 cv = this.canvas;
            String message = SeekerAi.titleText;
            // A map name, when present, replaces SeekerAi's title text.
            if (TileMap.mapName != null) {
                message = TileMap.mapName;
            }
            // The notice shows only when SeekerAi reports pathClear, GameState does not hide it,
            // and SeekerAi is either inactive or down to a level of 4990 or below. The level falls
            // by one per frame in reset.
            if (SeekerAi.pathClear && (!SeekerAi.active || SeekerAi.level <= constants[49]) && !GameState.hideNotice) {
                // Notice panel, 128 by 40 pixels, at x = centerX - 64 and y = 10.
                PanelRenderer.drawButton(centerX - constants[29], constants[16], constants[50], constants[39], cv);
                if (SeekerAi.active) {
                    // When SeekerAi is active, the animated HUD icon sits 10 pixels left of the
                    // centred title's left edge, and the title moves 5 pixels right to make room.
                    drawHud(centerX - BitmapFont.fontTitle.measure(message) / constants[4] - constants[16],
                        constants[51], cv);
                    BitmapFont.fontTitle.draw(cv, message, centerX + constants[12], constants[52], constants[4]);
                } else if (SeekerAi.detailText != null) {
                    BitmapFont.fontTitle.draw(cv, message, centerX, constants[53], constants[4]);
                    BitmapFont.fontSmall.draw(cv, SeekerAi.detailText, centerX, constants[48], constants[4]);
                } else {
                    BitmapFont.fontTitle.draw(cv, message, centerX, constants[52], constants[4]);
                }
            }
            if (currentScreen != null) {
                currentScreen.paint(this.canvas);
            } else if (Game.board.isCentered) {
                Board boardView = Game.board;
                Canvas2 boardCanvas = this.canvas;
                try {
                    boardCanvas.translate(-boardCanvas.getTranslateX(), -boardCanvas.getTranslateY());
                    // Scrolling is done by translating the canvas, so the column positions below
                    // stay in unscrolled board coordinates.
                    boardCanvas.translate(-Board.scrollOffset, constants[0]);
                    // In pointer mode the columns sit one pixel below visibleHeight. Without
                    // pointer events the same layout is drawn 23 pixels higher.
                    if (pointerEvents) {
                        for (int i = constants[0]; i < boardView.items.size(); i++) {
                            if (i == boardView.selectedIndex) {
                                // Column i starts at topPadding + i * rowHeight + 1. For example,
                                // with topPadding 10 and rowHeight 60, column 2 starts at x 131.
                                // The selected column gets the selection image.
                                boardCanvas.drawImage(Board.selectionImage,
                                    boardView.topPadding + i * boardView.rowHeight + constants[1],
                                    boardView.visibleHeight + constants[1], constants[0]);
                            } else {
                                boardCanvas.drawImage(Board.backgroundImage,
                                    boardView.topPadding + i * boardView.rowHeight + constants[1],
                                    boardView.visibleHeight + constants[1], constants[0]);
                            }
                            String[] lines;
                            // An item without a lines array is drawn as a single line of its text.
                            if ((lines = ((DisplayItem) boardView.items.elementAt(i)).lines) == null) {
                                String[] single = new String[constants[1]];
                                single[constants[0]] = ((DisplayItem) boardView.items.elementAt(i)).text;
                                lines = single;
                            }
                            // Centres the text block vertically in topMargin. For example,
                            // topMargin 60 and two 14-pixel lines give (60 - 28) / 2 = 16, so the
                            // first line is at visibleHeight + 17 and the second 14 pixels lower.
                            int lineY = boardView.visibleHeight + (boardView.topMargin - lines.length * constants[2])
                                / constants[4] + constants[1];
                            for (int line = constants[0]; line < lines.length; line++) {
                                // Horizontal centre of column i, moved 2 pixels left.
                                int textX = boardView.topPadding + i * boardView.rowHeight + boardView.rowHeight / constants[4]
                                    - constants[4];
                                // While GameState.flagA is set, lines found in the Cache history
                                // blink. fontMessage is used when frameCounter % 10 is 6 to 9, and
                                // fontCaption on the other six frames of every ten.
                                if (GameState.flagA) {
                                    if (Cache.getInstance().isInHistory(lines[line])) {
                                        if (frameCounter % constants[16] > constants[12]) {
                                            BitmapFont.fontMessage.draw(boardCanvas, lines[line], textX,
                                                lineY + line * constants[2], constants[4]);
                                        } else {
                                            BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                                lineY + line * constants[2], constants[4]);
                                        }
                                    } else {
                                        BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                            lineY + line * constants[2], constants[4]);
                                    }
                                } else {
                                    BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                        lineY + line * constants[2], constants[4]);
                                }
                            }
                        }
                    } else {
                        // Same drawing as the pointer branch, but every y is 23 pixels smaller.
                        for (int i = constants[0]; i < boardView.items.size(); i++) {
                            if (i == boardView.selectedIndex) {
                                boardCanvas.drawImage(Board.selectionImage,
                                    boardView.topPadding + i * boardView.rowHeight + constants[1],
                                    boardView.visibleHeight + constants[1] - constants[52], constants[0]);
                            } else {
                                boardCanvas.drawImage(Board.backgroundImage,
                                    boardView.topPadding + i * boardView.rowHeight + constants[1],
                                    boardView.visibleHeight + constants[1] - constants[52], constants[0]);
                            }
                            String[] lines;
                            if ((lines = ((DisplayItem) boardView.items.elementAt(i)).lines) == null) {
                                String[] single = new String[constants[1]];
                                single[constants[0]] = ((DisplayItem) boardView.items.elementAt(i)).text;
                                lines = single;
                            }
                            int lineY = boardView.visibleHeight + (boardView.topMargin - lines.length * constants[2])
                                / constants[4] + constants[1] - constants[52];
                            for (int line = constants[0]; line < lines.length; line++) {
                                int textX = boardView.topPadding + i * boardView.rowHeight + boardView.rowHeight / constants[4]
                                    - constants[4];
                                if (GameState.flagA) {
                                    if (Cache.getInstance().isInHistory(lines[line])) {
                                        if (frameCounter % constants[16] > constants[12]) {
                                            BitmapFont.fontMessage.draw(boardCanvas, lines[line], textX,
                                                lineY + line * constants[2], constants[4]);
                                        } else {
                                            BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                                lineY + line * constants[2], constants[4]);
                                        }
                                    } else {
                                        BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                            lineY + line * constants[2], constants[4]);
                                    }
                                } else {
                                    BitmapFont.fontCaption.draw(boardCanvas, lines[line], textX,
                                        lineY + line * constants[2], constants[4]);
                                }
                            }
                        }
                    }
                    // Clears the board's scroll translation so the overlay below is drawn
                    // unscrolled. A failure while drawing the board is printed without skipping
                    // the overlay.
                    boardCanvas.translate(-boardCanvas.getTranslateX(), -boardCanvas.getTranslateY());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            GameState.drawOverlay(this.canvas);
            // With no countdown running, the frame ends after the overlay.
            if (timeLeft <= 0) {
                return;
            }
            // Countdown panel, 80 pixels tall, inset 30 pixels from each side and 118 pixels above
            // the bottom edge. On a 240 by 320 screen it covers x 30 to 210 and y 202 to 282.
            PanelRenderer.drawButton(constants[51], screenHeight - constants[54], screenWidth - constants[38],
                constants[55], this.canvas);
            drawHud(centerX, screenHeight - constants[56], this.canvas);
            // The remaining seconds are drawn between two decoded fragments, 78 pixels above the
            // bottom edge.
            BitmapFont.fontTitle.draw(this.canvas,
                new StringBuffer(Decoder.decode("")).append(timeLeft).append(Decoder.decode("")).toString(),
                centerX, screenHeight - constants[57], constants[4]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the view lazily on first call. The constructor also stores itself in instance, so
     * later calls return that object.
     */
    public static Game getInstance() {
        if (instance == null) {
            instance = new Game();
        }
        return instance;
    }

    /**
     * Claims a sprite slot at (x, y) and starts its animation at phase 0. Side 1 uses slot 0 and
     * any other value uses slot 1. It returns false if autoPlay is set or that slot is still
     * animating.
     */
    public final boolean claimSlot(int side, int x, int y) {
        if (autoPlay) {
            return constants[0] != 0;
        }
        int idx = side == constants[1] ? constants[0] : constants[1];
        if (slotPhase[idx] != constants[5]) {
            return constants[0] != 0;
        }
        slotPhase[idx] = constants[0];
        slotX[idx] = x;
        slotY[idx] = y;
        return constants[1] != 0;
    }

    /**
     * Fills the constants table and then the static fields that depend on it. It must finish
     * before any other member runs, because they all index constants.
     */
    public static void _cinitclone() {
        int[] iArr = new int[71];
        iArr[0] = 0;
        iArr[1] = 1;
        iArr[2] = 14;
        iArr[3] = 4;
        iArr[4] = 2;
        iArr[5] = -1;
        iArr[6] = 240;
        iArr[7] = 320;
        iArr[8] = 160;
        iArr[9] = 15;
        iArr[10] = 17;
        iArr[11] = 3;
        iArr[12] = 5;
        iArr[13] = 10000;
        iArr[14] = 100;
        iArr[15] = 9;
        iArr[16] = 10;
        iArr[17] = -100;
        iArr[18] = 8;
        iArr[19] = 6;
        iArr[20] = 12;
        iArr[21] = 13;
        iArr[22] = 1000;
        iArr[23] = -1000;
        iArr[24] = 20;
        iArr[25] = -10;
        iArr[26] = 7;
        // Masking -1 keeps the low 24 bits, so this entry is 0xFFFFFF. drawLayers uses it as the
        // bright flash colour.
        iArr[27] = -1 & 16777215;
        iArr[28] = 24;
        iArr[29] = 64;
        iArr[30] = 192;
        iArr[31] = 16;
        iArr[32] = 11;
        iArr[33] = 45;
        iArr[34] = 52;
        iArr[35] = 55;
        iArr[36] = 1114112;
        iArr[37] = 130;
        iArr[38] = 60;
        iArr[39] = 40;
        iArr[40] = 48;
        iArr[41] = 51;
        iArr[42] = 35;
        iArr[43] = 25;
        iArr[44] = 50;
        iArr[45] = 57;
        iArr[46] = 65;
        iArr[47] = 122;
        iArr[48] = 32;
        iArr[49] = 4990;
        iArr[50] = 128;
        iArr[51] = 30;
        iArr[52] = 23;
        iArr[53] = 18;
        iArr[54] = 118;
        iArr[55] = 80;
        iArr[56] = 98;
        iArr[57] = 78;
        iArr[58] = 500;
        iArr[59] = 8882;
        iArr[60] = 8881;
        iArr[61] = 8883;
        iArr[62] = 81;
        iArr[63] = 66;
        iArr[64] = -99;
        iArr[65] = 34;
        iArr[66] = 88821;
        iArr[67] = 888361;
        iArr[68] = 99999;
        iArr[69] = 888391;
        iArr[70] = -68;
        constants = iArr;

        // Initial state: autoPlay off, gameActive and musicEnabled on, no flash, and no pointer
        // events until the constructor detects them.
        autoPlay = constants[0] != 0;
        gameActive = constants[1] != 0;
        musicEnabled = constants[1] != 0;
        fadeActive = constants[0] != 0;
        pointerEvents = constants[0] != 0;
        // All three key arrays have 14 entries, matching the highest key index 13 used by setIndex
        // and scrollBy.
        keyDown = new boolean[constants[2]];
        keyLatched = new boolean[constants[2]];
        keyQueued = new boolean[constants[2]];
        touchHistory = new Coordinate[constants[3]];
        board = new Board();
        touchIndex = constants[0];
        statusImages = new Image[constants[4]];
        // -1 marks that no level has been set up yet.
        levelType = constants[5];
        lastInputTime = 0L;
        // Outer arrays only. The constructor fills backgroundImages, sceneImages and decorImages.
        backgroundImages = new Image[constants[3]][];
        sceneImages = new Image[constants[3]];
        decorImages = new Image[constants[4]];
    }

    /**
     * Calls NHQuyet.regClass(126) before building the table, from the static initializer.
     */
    public static void cinitclone() {
        NHQuyet.regClass(126);
        _cinitclone();
    }

    /**
     * Sets up the full-screen canvas and decides screen classes from the pointer support and
     * scaled size. It restores the saved language, then loads every image the scenery, sprites and
     * HUD need. instance is set partway through, before the image loading.
     */
    public Game() {
        GameCanvas gameCanvas;
        ((Canvas) (gameCanvas = GameCanvas.getInstance())).setFullScreenMode(constants[1] != 0);
        gameCanvas.handler = this;
        screenWidth = gameCanvas.getWidthScaled();
        screenHeight = gameCanvas.getHeightScaled();
        centerX = screenWidth / constants[4];
        centerY = screenHeight / constants[4];
        // True when the decoded system property begins with the decoded prefix, meaning indexOf
        // returns 0. Otherwise false.
        platformMatch = System.getProperty(Decoder.decode(""))
            .indexOf(Decoder.decode("")) == 0 ? (constants[1] & 1) != 0 : (constants[0] & 1) != 0;
        // The screen classes are set only on pointer devices. Width 240 sets wideScreen and
        // smallScreen together, and width 320 or more sets wideScreen and largeScreen.
        if (((Canvas) GameCanvas.instance).hasPointerEvents()) {
            pointerEvents = constants[1] != 0;
            if (screenWidth >= constants[6]) {
                wideScreen = constants[1] != 0;
            }
            if (screenWidth < constants[7]) {
                smallScreen = constants[1] != 0;
            }
            if (screenWidth >= constants[7]) {
                largeScreen = constants[1] != 0;
            }
        }
        int savedLanguage;
        // A negative byte from RecordSlot means no saved choice, so language 0 is used.
        // ResettableStrings.load then loads the strings for that index.
        if ((savedLanguage = RecordSlot.readByte(Decoder.decode(""))) < 0) {
            ResettableStrings.languageIndex = constants[0];
        } else {
            ResettableStrings.languageIndex = savedLanguage;
        }
        ResettableStrings.load();
        dialog = new DialogBox();
        // Screens 160 pixels tall or less get a panel padding of 15 and a menu top of 17.
        if (screenHeight <= constants[8]) {
            PanelRenderer.panelPadding = constants[9];
            Stage.menuTop = constants[10];
        }
        instance = this;
        // Asks for a collection before the bulk of the image loading starts.
        System.gc();
        new PanelRenderer();
        // Rows 0, 1 and 2 each load 17 images named with the index 0 to 16 between two decoded
        // fragments. loadImage leaves a slot null if its file cannot be read.
        backgroundImages[constants[0]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            backgroundImages[constants[0]][i] = loadImage(new StringBuffer(Decoder.decode("")).append(i)
                .append(Decoder.decode("")).toString());
        }
        backgroundImages[constants[1]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            backgroundImages[constants[1]][i] = loadImage(new StringBuffer(Decoder.decode("")).append(i)
                .append(Decoder.decode("")).toString());
        }
        backgroundImages[constants[4]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            backgroundImages[constants[4]][i] = loadImage(new StringBuffer(Decoder.decode("")).append(i)
                .append(Decoder.decode("")).toString());
        }
        // Row 3 loads only 15 images, so setLevel's transitionTable entries for layer 3 must stay
        // below 15.
        backgroundImages[constants[11]] = new Image[constants[9]];
        for (int i = constants[0]; i < constants[9]; i++) {
            backgroundImages[constants[11]][i] = loadImage(new StringBuffer(Decoder.decode("")).append(i)
                .append(Decoder.decode("")).toString());
        }
        // Four scene images, which setLevel uses as cloud images.
        for (int i = constants[0]; i < constants[3]; i++) {
            sceneImages[i] = loadImage(new StringBuffer(Decoder.decode("")).append(i).append(Decoder.decode(""))
                .toString());
        }
        decorImages[constants[0]] = loadImage(Decoder.decode(""));
        decorImages[constants[1]] = loadImage(Decoder.decode(""));
        TileMap.loadHudImages();
        // Sprites and sprite slots exist only when autoPlay is off. Code that touches slotPhase,
        // slotX or slotY checks autoPlay first.
        if (!autoPlay) {
            if (spriteImages == null) {
                // Two sprite strips of five frames each, named by slot and then frame.
                spriteImages = new Image[constants[4]][constants[12]];
                for (int i = constants[0]; i < constants[4]; i++) {
                    for (int frame = constants[0]; frame < constants[12]; frame++) {
                        spriteImages[i][frame] = loadImage(new StringBuffer(Decoder.decode("")).append(i).append(frame)
                            .append(Decoder.decode("")).toString());
                    }
                }
            }
            slotX = new int[constants[4]];
            slotY = new int[constants[4]];
            slotPhase = new int[constants[4]];
            // Both slots start free.
            slotPhase[constants[0]] = slotPhase[constants[1]] = constants[5];
        }
        initFrameImages();
        hudImage = loadImage(Decoder.decode(""));
        // Pointer devices load two status images, and the HUD size is taken from the first one.
        if (pointerEvents) {
            for (int i = constants[0]; i < constants[4]; i++) {
                statusImages[i] = loadImage(new StringBuffer(Decoder.decode("")).append(i).append(Decoder.decode(""))
                    .toString());
            }
            hudWidth = Canvas2.imageWidth(statusImages[constants[0]]);
            hudHeight = Canvas2.imageHeight(statusImages[constants[0]]);
            Canvas2.imageWidth(statusImages[constants[1]]);
            Canvas2.imageHeight(statusImages[constants[1]]);
        } else if (RecordSlot.readByte(Decoder.decode("")) == constants[1]) {
            autoPlay = constants[1] != 0;
        }
        SpriteCache.warmUp();
        Stage.updateTouchY();
        menuScreen = new MenuScreen();
    }

    /**
     * Rebuilds the game state after a reload. It clears the pending flag first, disposes effects,
     * resets Player, GameState, the display and SeekerAi, and places the camera at x 100. It then
     * sets up the scenery for TileMap.tickByte and empties the four GameState event queues. An
     * exception stops the sequence where it occurs and is printed.
     */
    public final void restart() {
        // Cleared at the start so reset's end-of-frame check does not call restart again.
        restartPending = constants[0] != 0;
        effects.dispose();
        try {
            Player.clearStatics();
            GameState.resetGame();
            GameState.init();
            resetDisplay();
            SeekerAi.reset();
            GameState.setFlag(constants[1] != 0);
            GameState.cameraX = constants[14];
            setLevel(TileMap.tickByte);
            GameState.eventsA.removeAllElements();
            GameState.eventsB.removeAllElements();
            GameState.eventsC.removeAllElements();
            GameState.eventsD.removeAllElements();
            Player.selectedPlayer = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before the first resetDisplay or onEvent, because those dereference menuLayer and
     * choicePanel without a null check. The GameScreen object is created but not kept here.
     */
    public static void initScreens() {
        screenWidth = GameCanvas.instance.getWidthScaled();
        screenHeight = GameCanvas.instance.getHeightScaled();
        centerX = screenWidth / constants[4];
        centerY = screenHeight / constants[4];
        sound = new Sound();
        effects = new Effects();
        new GameScreen();
        menuLayer = new MenuLayer();
        choicePanel = new ChoicePanel();
    }

    /**
     * Single-button notice whose button fires 8882 and closes it. Unlike showQuit, it does not
     * touch hasScroll.
     */
    public static void showInfo(String s) {
        dialog.setup(s, null, new DisplayItem(ResettableStrings.infoText, instance, constants[59], null), null);
        currentScreen = dialog;
    }

    /**
     * Asks for a repaint without waiting. reset uses serviceRepaints for a synchronous frame.
     */
    public static void refreshScreen() {
        ((Canvas) GameCanvas.instance).repaint();
    }

    /**
     * Clears the 14 keyQueued flags, called once the board has handled input.
     */
    public static void resetKeyFlags() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keyQueued[i] = constants[0] != 0;
        }
    }

    /**
     * Dialog with no buttons and a 500 timer, set before setup. hasScroll is set on it.
     */
    public static void showExitDialog() {
        dialog.timer = constants[58];
        dialog.setup(ResettableStrings.backText, null, null, null);
        currentScreen = dialog;
        dialog.hasScroll = constants[1] != 0;
    }

    /**
     * Like isTouchInBox, but it adds the scroll's posY to the touch x and its posX to the touch y
     * before the inclusive bounds test.
     */
    public static boolean isTouchOnScroll(int x, int y, int w, int h, ScrollPhysics scroll) {
        int touchMidX = touchX + scroll.posY;
        int scrollMid = scroll.posX + lastY;
        if ((pointerDown || dragging) && touchMidX >= x && touchMidX <= x + w) {
            if (scrollMid >= y && scrollMid <= y + h) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Builds the path from a decoded prefix, Canvas2.imagePath and the given name. If the file
     * cannot be read (IOException) it returns null, so callers must allow null images. Other
     * runtime exceptions from createImage are not caught here.
     */
    public static Image loadImage(String s) {
        StringBuffer buf = new StringBuffer(Decoder.decode(""));
        buf.append(Canvas2.imagePath);
        buf.append(s);
        String path = buf.toString();
        Image img = null;
        try {
            img = Image.createImage(path);
        } catch (IOException ex) {
        }
        return img;
    }

    /**
     * PacketListener callbacks that this view ignores.
     */
    public final void onPacket(PacketBuffer packet) {
    }

    public final void onText(String address, String error) {
    }

    public final void onClose() {
    }

    /**
     * Dispatches the button and menu actions this class registered. Most cases close the current
     * screen through resetDisplay, then read menuLayer.panel or choicePanel text and send it with
     * PacketSender. Input checks happen before sending, and a failed check shows an info dialog or
     * a timed chat bubble instead. Unknown ids do nothing.
     */
    public final void onEvent(int param, Object data) {
        switch (param) {
            // 1608 and 16081 send the same two choice-panel texts and differ only in the trailing
            // byte, 0 or 1.
            case 1608:
                PacketSender.getInstance().sendStringPairByte(choicePanel.firstOption.getText(),
                    choicePanel.secondOption.getText(), (byte) constants[0]);
                resetDisplay();
                return;
            case 1700:
                // Sends the short value 100, the panel text and GameState.nameIndex.
                PacketSender.getInstance().sendShortStringByte((short) constants[14], menuLayer.panel.getText(),
                    GameState.nameIndex);
                resetDisplay();
                return;
            case 8881:
                // Yes button of confirmText: data is the text to send.
                MiscUtils.sendText((String) data);
                currentScreen = null;
                return;
            case 8882:
                currentScreen = null;
                return;
            case 8883:
                // Yes button of confirmMessage: the vector holds the Short id, then the message.
                short shortId = ((Short) ((SyncVector) data).elementAt(constants[0])).shortValue();
                MiscUtils.sendMessage((String) ((SyncVector) data).elementAt(constants[1]), shortId);
                currentScreen = null;
                return;
            case 8884:
                resetDisplay();
                effects.dispose();
                return;
            case 8885:
                // Ends the MIDlet through the platform's notifyDestroyed.
                GameMidlet.instance.notifyDestroyed();
                return;
            case 8887:
                resetDisplay();
                int value1 = ((Integer) data).intValue();
                PacketSender.getInstance().sendInt(value1);
                return;
            case 8888:
                // Builds a command-81 packet by hand with a single int and passes it to the
                // connection. finally closes the buffer even when the send throws.
                int intVal1 = ((Integer) data).intValue();
                PacketSender sender = PacketSender.getInstance();
                PacketBuffer packet = null;
                try {
                    packet = new PacketBuffer((byte) constants[62]);
                    packet.getOutput().writeInt(intVal1);
                    sender.connection.onPacket(packet);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    packet.close();
                }
                resetDisplay();
                return;
            case 8889:
                String msg = (String) data;
                resetDisplay();
                PacketSender.getInstance().sendStringD(msg);
                return;
            case 8890:
                resetDisplay();
                PacketSender.getInstance().sendByte(((Integer) data).intValue());
                return;
            case 16081:
                PacketSender.getInstance().sendStringPairByte(choicePanel.firstOption.getText(),
                    choicePanel.secondOption.getText(), (byte) constants[1]);
                resetDisplay();
                return;
            case 88810:
                int value2 = ((Integer) data).intValue();
                resetDisplay();
                PacketSender.getInstance().sendIntT(value2);
                return;
            case 88811:
                resetDisplay();
                PacketSender.getInstance().sendRequestD();
                return;
            case 88812:
                // Sends a command-66 packet holding the target player's groupId. The display is
                // reset before sending.
                Player targetPlayer = (Player) data;
                resetDisplay();
                PacketSender sender2 = PacketSender.getInstance();
                int id2 = targetPlayer.groupId;
                PacketBuffer packet2 = null;
                try {
                    packet2 = new PacketBuffer((byte) constants[63]);
                    packet2.getOutput().writeInt(id2);
                    sender2.connection.onPacket(packet2);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    return;
                } finally {
                    packet2.close();
                }
                return;
            case 88813:
                resetDisplay();
                ClockedEffectState[] units = (ClockedEffectState[]) data;
                PacketSender.getInstance().sendUnitListE(units);
                return;
            case 88814:
                ClockedEffectState[] unitList2 = (ClockedEffectState[]) data;
                resetDisplay();
                PacketSender.getInstance().sendUnitList(unitList2);
                return;
            case 88815:
                GameState.getInstance();
                // Gets the GameState singleton before the static refresh call.
                GameState.refresh();
                return;
            case 88816:
                PacketSender sender3 = PacketSender.getInstance();
                String s1 = choicePanel.firstOption.getText();
                String s2 = choicePanel.secondOption.getText();
                PacketBuffer packet3 = null;
                try {
                    // Command -99 packet started through startPacketAlt, carrying both choice
                    // texts as UTF strings.
                    packet3 = PacketSender.startPacketAlt((byte) constants[64]);
                    packet3.getOutput().writeUTF(s1);
                    packet3.getOutput().writeUTF(s2);
                    sender3.connection.onPacket(packet3);
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                } finally {
                    packet3.close();
                }
                resetDisplay();
                return;
            case 88817:
                // Sends three values: the controller's frame count (0 when there is no
                // controller), the board selection and 0.
                if (Player.getInstance().controller != null) {
                    PacketSender.getInstance().sendThreeByteD(Player.getInstance().controller.frame.count, board.selectedIndex, constants[0]);
                    return;
                }
                PacketSender.getInstance().sendThreeByteD(constants[0], board.selectedIndex, constants[0]);
                return;
            case 88818:
                short idShort = ((Short) data).shortValue();
                // Sends the Short id from data with the panel text, then closes the screen.
                PacketSender.getInstance().sendShortStringB(idShort, menuLayer.panel.getText());
                resetDisplay();
                return;
            case 88819:
                short shortVal = ((Short) data).shortValue();
                PacketSender sender4 = PacketSender.getInstance();
                PacketBuffer packet4 = null;
                try {
                    // Command-34 packet with the Short id, followed by a GameState refresh.
                    packet4 = new PacketBuffer((byte) constants[65]);
                    packet4.getOutput().writeShort(shortVal);
                    sender4.connection.onPacket(packet4);
                } catch (Exception ex6) {
                    ex6.printStackTrace();
                } finally {
                    packet4.close();
                }
                GameState.refresh();
                return;
            case 88820:
                // With no controller nothing happens. With at most one option the current
                // selection is sent at once. Otherwise every option after the first becomes a
                // board item firing 88821 (constants[66]) with the current selection as data. For
                // example, options of x, a and b give two items, a and b.
                String[] options = (String[]) data;
                if (Player.getInstance().controller == null) {
                    return;
                }
                Integer selectedIdx = new Integer(board.selectedIndex);
                if (options.length <= constants[1]) {
                    SpeechBubble.create("", constants[1], Player.getInstance().controller);
                    PacketSender.getInstance().sendThreeByteD(Player.getInstance().controller.frame.count,
                        selectedIdx.intValue(), constants[0]);
                    return;
                }
                SyncVector itemVec = new SyncVector();
                for (int i = constants[0]; i < options.length - constants[1]; i++) {
                    itemVec.addElement(new DisplayItem(options[i + constants[1]], instance, constants[66], selectedIdx));
                }
                board.setItems(itemVec);
                return;
            // Second step of 88820: data is the first selection, and the board's current selection
            // is sent as the third value.
            case 88821:
                int unitId = ((Integer) data).intValue();
                SpeechBubble.create("", constants[1], Player.getInstance().controller);
                PacketSender.getInstance().sendThreeByteD(Player.getInstance().controller.frame.count, unitId, board.selectedIndex);
                return;
            case 88822:
                SpeechBubble.create("", constants[1], Player.getInstance().controller);
                PacketSender.getInstance().sendThreeByteD(Player.getInstance().controller.frame.count, board.selectedIndex, constants[0]);
                return;
            case 88823:
                // Cases 88823 to 88828 each show a fixed message from ResettableStrings.
                showInfo(ResettableStrings.msgNoSlot);
                return;
            case 88824:
                showInfo(ResettableStrings.msgNoGold);
                return;
            case 88825:
                showInfo(ResettableStrings.msgFull);
                return;
            case 88826:
                showInfo(ResettableStrings.msgLocked);
                return;
            case 88827:
                showInfo(ResettableStrings.msgBusy);
                return;
            case 88828:
                showInfo(ResettableStrings.msgNoTarget);
                return;
            case 88829:
                String panelText;
                // Empty panel text does nothing. Otherwise the text and the int from data are
                // sent, and the back message replaces the panel.
                if ((panelText = menuLayer.panel.getText()).equals("")) {
                    return;
                }
                PacketSender.getInstance().sendStringIntB(panelText, ((Integer) data).intValue());
                showQuit(ResettableStrings.backText);
                return;
            case 88830:
                int unitId2 = ((Integer) data).intValue();
                resetDisplay();
                PacketSender.getInstance().sendIntO(unitId2);
                return;
            case 88831:
                int unitId3 = ((Integer) data).intValue();
                resetDisplay();
                PacketSender.getInstance().sendIntM(unitId3);
                return;
            case 88832:
                String text5 = menuLayer.panel.getText();
                resetDisplay();
                // The text is read before resetDisplay runs, and empty text sends nothing.
                if (!text5.equals("")) {
                    PacketSender.getInstance().sendStringK(text5);
                    return;
                }
                break;
            case 88833:
                String text6 = menuLayer.panel.getText();
                resetDisplay();
                if (!text6.equals("")) {
                    try {
                        // Accepts amounts from 0 up to the player's gold. With 50 gold, 60 or -1
                        // shows the out-of-range bubble for 20, while text that does not parse is
                        // dropped silently.
                        int goldAmt = Integer.parseInt(text6);
                        if (Player.getInstance().gold >= goldAmt && goldAmt >= 0) {
                            PacketSender.getInstance().sendIntW(goldAmt);
                            return;
                        }
                        ChatBubbles.showTimed(ResettableStrings.msgOutOfRange,
                            constants[24], BitmapFont.fontCaption);
                        return;
                    } catch (Exception ex11) {
                        return;
                    }
                }
                break;
            case 88834:
                String text7 = menuLayer.panel.getText();
                resetDisplay();
                if (!text7.equals("")) {
                    try {
                        int amount;
                        // Only positive amounts are sent. Zero, negatives and text that does not
                        // parse are dropped.
                        if ((amount = Integer.parseInt(text7)) <= 0) {
                            return;
                        }
                        PacketSender.getInstance().sendIntH(amount);
                        return;
                    } catch (Exception ex12) {
                        return;
                    }
                }
                break;
            case 88835:
                // data names the item slot. A quantity that does not parse counts as 0. Valid
                // quantities are strictly between 0 and the slot's weight, so a weight of 5 allows
                // 1 to 4, and anything else shows msgInvalidAmount.
                int itemIdx = Integer.parseInt((String) data);
                int sellQty;
                try {
                    sellQty = Integer.parseInt(menuLayer.panel.getText());
                } catch (NumberFormatException ex) {
                    sellQty = 0;
                }
                currentScreen = null;
                if (sellQty > 0 && sellQty < Player.getInstance().activeSlots[itemIdx].weight) {
                    PacketSender.getInstance().sendByteAndInt(itemIdx, sellQty);
                    return;
                }
                showInfo(ResettableStrings.msgInvalidAmount);
                return;
            case 88836:
                // Lowers the panel's maxSize to 6 and shows the sell prompt, whose button fires
                // 888361 (constants[67]). resetDisplay restores 500 afterwards.
                menuLayer.panel.maxSize = constants[19];
                menuLayer.showMessage(ResettableStrings.sellPrompt,
                    new DisplayItem(ResettableStrings.buttonSell, instance, constants[67], null), constants[1]);
                return;
            case 88837:
                String text8 = menuLayer.panel.getText();
                resetDisplay();
                try {
                    // The panel text is trimmed before parsing, and text that does not parse is
                    // dropped.
                    PacketSender.getInstance().sendIntAlt(Integer.parseInt(text8.trim()));
                    return;
                } catch (Exception ex14) {
                    return;
                }
            case 88838:
                String color1 = choicePanel.firstOption.getText().trim();
                String color2 = choicePanel.secondOption.getText().trim();
                resetDisplay();
                // Both trimmed texts must be at least 6 characters long and parse to 99999 or
                // more. For example, 123456 and 100000 are sent. 12345 gives msgTooShort, 000123
                // gives msgInvalidValue, and 12345x gives msgParseError.
                if (color1.length() >= constants[19] && color2.length() >= constants[19]) {
                    try {
                        int val1 = Integer.parseInt(color1);
                        int val2 = Integer.parseInt(color2);
                        if (val1 >= constants[68] && val2 >= constants[68]) {
                            PacketSender.getInstance().sendIntPair(val1, val2);
                            return;
                        }
                        showInfo(ResettableStrings.msgInvalidValue);
                        return;
                    } catch (Exception ex17) {
                        showInfo(ResettableStrings.msgParseError);
                        return;
                    }
                }
                showInfo(ResettableStrings.msgTooShort);
                return;
            case 88839:
                String giftText = menuLayer.panel.getText();
                resetDisplay();
                try {
                    // Parses only to check the text. The yes button then fires 888391
                    // (constants[69]) with the text, which that case parses again and sends.
                    Integer.parseInt(giftText);
                    showYesNoDialog(ResettableStrings.msgSendGift, constants[69], giftText,
                        constants[59], null);
                    return;
                } catch (Exception ex19) {
                    ChatBubbles.showTimed(ResettableStrings.msgInvalidNumber,
                        constants[24], BitmapFont.fontCaption);
                    return;
                }
            case 88840:
                Player target1 = (Player) data;
                resetDisplay();
                PacketSender.getInstance().sendIntI(target1.groupId);
                return;
            case 88841:
                Player target2 = (Player) data;
                resetDisplay();
                PacketSender.getInstance().sendIntE(target2.groupId);
                return;
            case 88842:
                PacketSender sender5 = PacketSender.getInstance();
                PacketBuffer packet5 = null;
                try {
                    // Command -68 packet started through startPacketAlt with no body.
                    packet5 = PacketSender.startPacketAlt((byte) constants[70]);
                    sender5.connection.onPacket(packet5);
                } catch (Exception ex21) {
                    ex21.printStackTrace();
                    return;
                } finally {
                    packet5.close();
                }
                return;
            case 88843:
                String text9 = menuLayer.panel.getText();
                resetDisplay();
                // An empty name shows msgEmptyName instead of sending.
                if (text9.equals("")) {
                    showInfo(ResettableStrings.msgEmptyName);
                    return;
                }
                PacketSender.getInstance().sendStringQ(text9);
                return;
            case 888181:
                short shortData = ((Short) data).shortValue();
                PacketSender.getInstance().sendShortString(shortData, menuLayer.panel.getText());
                resetDisplay();
                return;
            case 888361:
                String text10 = menuLayer.panel.getText();
                resetDisplay();
                // Text shorter than 6 characters shows msgTooShort, and text that does not parse
                // shows msgParseError.
                if (text10.length() >= constants[19] && !text10.equals("")) {
                    try {
                        PacketSender.getInstance().sendIntValue(Integer.parseInt(text10));
                        return;
                    } catch (Exception ex23) {
                        showInfo(ResettableStrings.msgParseError);
                        return;
                    }
                }
                showInfo(ResettableStrings.msgTooShort);
                return;
            case 888391:
                try {
                    resetDisplay();
                    // The sent value comes from data, not from the panel.
                    int unitId4 = Integer.parseInt((String) data);
                    PacketSender.getInstance().sendIntY(unitId4);
                    return;
                } catch (Exception ex) {
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Unpauses and asks reset to run restart at the end of the current frame.
     */
    public final void resume() {
        paused = constants[0] != 0;
        restartPending = constants[1] != 0;
    }

    /**
     * Undoes a key for the same index map setIndex uses. It clears the keyQueued entry and, for
     * most keys, sets keyLatched. Digits 1 to 6 and 8 are handled only on the main stage while the
     * game is active and no text input is shown. lastKey is cleared for every key.
     */
    public final void scrollBy(int key) {
        lastKey = constants[0];
        switch (key) {
            case -39:
            case -2:
                // Codes -2 and -39 share index 8 with the digit 8. Likewise -1 and -38 share index
                // 2, -3 shares index 4, -4 shares index 6, and -5 and 10 share index 5.
                keyQueued[constants[18]] = constants[0] != 0;
                break;
            case -38:
            case -1:
                keyQueued[constants[4]] = constants[0] != 0;
                break;
            case -22:
            case -7:
                keyQueued[constants[21]] = constants[0] != 0;
                keyLatched[constants[21]] = constants[1] != 0;
                break;
            case -21:
            case -6:
                keyQueued[constants[20]] = constants[0] != 0;
                keyLatched[constants[20]] = constants[1] != 0;
                break;
            case -5:
            case 10:
                keyQueued[constants[12]] = constants[0] != 0;
                keyLatched[constants[12]] = constants[1] != 0;
                break;
            case -4:
                keyQueued[constants[19]] = constants[0] != 0;
                break;
            case -3:
                keyQueued[constants[3]] = constants[0] != 0;
                break;
            case 35:
                keyQueued[constants[32]] = constants[0] != 0;
                keyLatched[constants[32]] = constants[1] != 0;
                break;
            case 42:
                keyQueued[constants[16]] = constants[0] != 0;
                keyLatched[constants[16]] = constants[1] != 0;
                break;
            case 48:
                keyQueued[constants[0]] = constants[0] != 0;
                keyLatched[constants[0]] = constants[1] != 0;
                break;
            case 49:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[1]] = constants[0] != 0;
                    keyLatched[constants[1]] = constants[1] != 0;
                }
                break;
            case 50:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[4]] = constants[0] != 0;
                    keyLatched[constants[4]] = constants[1] != 0;
                }
                break;
            case 51:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[11]] = constants[0] != 0;
                    keyLatched[constants[11]] = constants[1] != 0;
                }
                break;
            case 52:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[3]] = constants[0] != 0;
                    keyLatched[constants[3]] = constants[1] != 0;
                }
                break;
            case 53:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[12]] = constants[0] != 0;
                    keyLatched[constants[12]] = constants[1] != 0;
                }
                break;
            case 54:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[19]] = constants[0] != 0;
                    keyLatched[constants[19]] = constants[1] != 0;
                }
                break;
            // Digits 7, 9 and 0, and codes 42 and 35 (MIDP KEY_STAR and KEY_POUND), are not
            // restricted by stage or text input.
            case 55:
                keyQueued[constants[26]] = constants[0] != 0;
                keyLatched[constants[26]] = constants[1] != 0;
                break;
            case 56:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[18]] = constants[0] != 0;
                    keyLatched[constants[18]] = constants[1] != 0;
                }
                break;
            case 57:
                keyQueued[constants[15]] = constants[0] != 0;
                keyLatched[constants[15]] = constants[1] != 0;
                break;
        }
    }

    /**
     * Handles a key press. It records the time and keeps the key in lastKey when it is a digit, in
     * the range 'A' to 'z', or one of 8, 10, 13 and 32. A modal screen takes the key and clears
     * lastKey. Otherwise the stage sees it first, and then its index in keyQueued and keyDown is
     * set.
     */
    public final void setIndex(int key) {
        lastInputTime = System.currentTimeMillis();
        if ((key >= constants[40] && key <= constants[45])
            || (key >= constants[46] && key <= constants[47])
            || key == constants[16] || key == constants[18]
            || key == constants[21] || key == constants[48]) {
            lastKey = key;
        }
        if (currentScreen != null) {
            currentScreen.onSelect(key);
            lastKey = constants[0];
            return;
        }
        // The stage receives every key before the key flags are set, including keys the guards
        // below ignore.
        stage.onKey(key);
        // Codes 48 to 57 (MIDP KEY_NUM0 to KEY_NUM9) map to indexes 0 to 9 by digit. 42 maps to
        // 10, 35 to 11, -6 and -21 to 12, and -7 and -22 to 13. For example, pressing 5 or sending
        // -5 both set index 5.
        switch (key) {
            case -39:
            case -2:
                keyQueued[constants[18]] = constants[1] != 0;
                keyDown[constants[18]] = constants[1] != 0;
                break;
            case -38:
            case -1:
                keyQueued[constants[4]] = constants[1] != 0;
                keyDown[constants[4]] = constants[1] != 0;
                break;
            case -22:
            case -7:
                keyQueued[constants[21]] = constants[1] != 0;
                keyDown[constants[21]] = constants[1] != 0;
                break;
            case -21:
            case -6:
                keyQueued[constants[20]] = constants[1] != 0;
                keyDown[constants[20]] = constants[1] != 0;
                break;
            case -5:
            case 10:
                keyQueued[constants[12]] = constants[1] != 0;
                keyDown[constants[12]] = constants[1] != 0;
                break;
            case -4:
                keyQueued[constants[19]] = constants[1] != 0;
                keyDown[constants[19]] = constants[1] != 0;
                break;
            case -3:
                keyQueued[constants[3]] = constants[1] != 0;
                keyDown[constants[3]] = constants[1] != 0;
                break;
            case 35:
                keyQueued[constants[32]] = constants[1] != 0;
                keyDown[constants[32]] = constants[1] != 0;
                break;
            case 42:
                keyQueued[constants[16]] = constants[1] != 0;
                keyDown[constants[16]] = constants[1] != 0;
                break;
            case 48:
                keyQueued[constants[0]] = constants[1] != 0;
                keyDown[constants[0]] = constants[1] != 0;
                break;
            case 49:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[1]] = constants[1] != 0;
                    keyDown[constants[1]] = constants[1] != 0;
                }
                break;
            case 50:
                // Digits 2, 4, 5, 6 and 8 are also ignored while GameState.busy is set, but digits
                // 1 and 3 are not.
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible && !GameState.busy) {
                    keyQueued[constants[4]] = constants[1] != 0;
                    keyDown[constants[4]] = constants[1] != 0;
                }
                break;
            case 51:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible) {
                    keyQueued[constants[11]] = constants[1] != 0;
                    keyDown[constants[11]] = constants[1] != 0;
                }
                break;
            case 52:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible && !GameState.busy) {
                    keyQueued[constants[3]] = constants[1] != 0;
                    keyDown[constants[3]] = constants[1] != 0;
                }
                break;
            case 53:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible && !GameState.busy) {
                    keyQueued[constants[12]] = constants[1] != 0;
                    keyDown[constants[12]] = constants[1] != 0;
                }
                break;
            case 54:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible && !GameState.busy) {
                    keyQueued[constants[19]] = constants[1] != 0;
                    keyDown[constants[19]] = constants[1] != 0;
                }
                break;
            case 55:
                keyQueued[constants[26]] = constants[1] != 0;
                keyDown[constants[26]] = constants[1] != 0;
                break;
            case 56:
                if (stage == GameState.mainStage && gameActive && !TextInputPanel.getInstance().visible && !GameState.busy) {
                    keyQueued[constants[18]] = constants[1] != 0;
                    keyDown[constants[18]] = constants[1] != 0;
                }
                break;
            case 57:
                keyQueued[constants[15]] = constants[1] != 0;
                keyDown[constants[15]] = constants[1] != 0;
                break;
        }
    }

    /**
     * Loads three frame images and sets up two free pending slots. It does nothing when autoPlay
     * is on.
     */
    private static void initFrameImages() {
        if (!autoPlay) {
            frameImages = new Image[constants[11]];
            for (int i = constants[0]; i < constants[11]; i++) {
                frameImages[i] = loadImage(new StringBuffer(Decoder.decode("")).append(i).append(Decoder.decode(""))
                    .toString());
            }
            pendingXs = new int[constants[4]];
            pendingYs = new int[constants[4]];
            pendingStates = new int[constants[4]];
            pendingStates[constants[0]] =
                pendingStates[constants[1]] = constants[5];
        }
    }

    /**
     * True when a world point lies in the camera's view, with 30 extra pixels allowed below the
     * bottom edge. drawSprites uses it to skip slots outside the view.
     */
    public static boolean isInArea(int x, int y) {
        if (x >= GameState.cameraX && x <= GameState.cameraX + GameState.viewWidth
            && y >= GameState.cameraY && y <= GameState.cameraY + GameState.viewHeight + constants[51]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Opens the network connection with GameMidlet's pending text and sentinel.
     */
    public static void connect() {
        NetConnection.getInstance().connect(GameMidlet.pendingText, GameMidlet.sentinel);
    }

    /**
     * Per-frame update. It runs the countdown and reconnect timers, the blink pulses and
     * frameCounter, then the modal screen or the open board's scrolling, selection and drag
     * handling, then the stage. Last it handles a finished record load, SeekerAi's level countdown
     * and a pending restart, and then paints synchronously.
     */
    public final void reset() {
        // One second of wall time lowers timeLeft by one. Reaching 0 reconnects once, because
        // later frames take the else branch.
        if (timeLeft > 0) {
            currentTime = System.currentTimeMillis();
            if (currentTime - lastSecondTime >= 1000L) {
                timeLeft -= constants[1];
                if (timeLeft == 0) {
                    NetConnection.getInstance().reconnect();
                }
                lastSecondTime = currentTime;
            }
        } else if (NetConnection.getInstance().disconnected
            && System.currentTimeMillis() - NetConnection.getInstance().timeout > 300000L) {
            NetConnection.getInstance().reconnect();
        }
        long now = System.currentTimeMillis();
        // The !blinkOn test makes the pulse last exactly one frame, even if a frame takes longer
        // than 780 ms.
        if (now - lastBlinkTime >= 780L && !blinkOn) {
            lastBlinkTime = now;
            blinkOn = constants[1] != 0;
        } else {
            blinkOn = constants[0] != 0;
        }
        long elapsed = now - lastSlowTick;
        if (elapsed >= 7800L && !longTick) {
            lastSlowTick = now;
            longTick = constants[1] != 0;
        } else {
            longTick = constants[0] != 0;
        }
        if (cooldown > 0) {
            cooldown -= constants[1];
        }
        frameCounter += constants[1];
        // Keeps the modulo checks on frameCounter far from integer overflow.
        if (frameCounter > constants[13]) {
            frameCounter = constants[0];
        }

        if (stage != null) {
            // A modal screen freezes the board. Only its layout is updated.
            if (currentScreen != null) {
                currentScreen.updateLayout();
            } else if (Game.board.isCentered) {
                Board boardLocal = Game.board;
                // inertial scrolling
                if (boardLocal.scrollVelocity != 0 && !boardLocal.dragging) {
                    // Each frame moves the target by velocity / 100, clamped to 0..maxScroll. For
                    // example, a fling of 1000 decays through 900, 810 and onward to 94, which is
                    // zeroed. That moves the target about 81 pixels over 22 frames.
                    Board.scrollLimit += boardLocal.scrollVelocity / constants[14];
                    if (Board.scrollLimit < 0) {
                        Board.scrollLimit = constants[0];
                    } else if (Board.scrollLimit > Board.maxScroll) {
                        Board.scrollLimit = Board.maxScroll;
                    } else {
                        Board.scrollOffset = Board.scrollLimit;
                    }
                    // Decays velocity by 10 percent per frame. Values strictly between -100 and
                    // 100 are zeroed, so truncating division cannot leave a slow endless drift.
                    boardLocal.scrollVelocity = boardLocal.scrollVelocity * constants[15] / constants[16];
                    if (boardLocal.scrollVelocity < constants[14] && boardLocal.scrollVelocity > constants[17]) {
                        boardLocal.scrollVelocity = constants[0];
                    }
                }
                // ease the offset toward the target in fixed point
                if (Board.scrollOffset != Board.scrollLimit && !boardLocal.dragging) {
                    // Fixed-point easing with 4 fraction bits. Each frame the offset moves about a
                    // quarter of the remaining gap. For example, a gap of 40 gives 160 sixteenths,
                    // so the offset moves 10 pixels. The low 4 bits carry over so small gaps still
                    // close.
                    boardLocal.scrollAccel = (Board.scrollLimit - Board.scrollOffset) << constants[4];
                    boardLocal.scrollRemainder += boardLocal.scrollAccel;
                    Board.scrollOffset += boardLocal.scrollRemainder >> constants[3];
                    boardLocal.scrollRemainder &= constants[9];
                }
                if (boardLocal.visibleHeight > boardLocal.bottomPadding) {
                    // Halves the distance between visibleHeight and bottomPadding each frame,
                    // moving at least one pixel, so the board settles on bottomPadding exactly.
                    int step = (boardLocal.visibleHeight - boardLocal.bottomPadding) >> constants[1];
                    if (step <= 0) {
                        step = constants[1];
                    }
                    boardLocal.visibleHeight = boardLocal.visibleHeight - step;
                }
                if (Board.animFrame != 0) {
                    // Halves animFrame each frame. An arithmetic shift of a negative value stops
                    // at -1, which is why negatives are set to 0.
                    Board.animFrame = Board.animFrame >> constants[1];
                    if (Board.animFrame < 0) {
                        Board.animFrame = constants[0];
                    }
                }
                // Delayed activation. While counting down, flagA is cleared. When the count
                // reaches 0 the board closes and the selected item fires. Keys give a delay of 2
                // frames, a tap 10 frames, and a long press 1 frame.
                if (boardLocal.actionDelay > 0) {
                    boardLocal.actionDelay -= constants[1];
                    GameState.flagA = constants[0] != 0;
                    if (boardLocal.actionDelay == 0) {
                        boardLocal.isCentered = constants[0] != 0;
                        DisplayItem di;
                        if (boardLocal.selectedIndex >= 0
                            && (di = (DisplayItem) boardLocal.items.elementAt(boardLocal.selectedIndex)) != null) {
                            di.fire();
                        }
                    }
                }
                Board boardLocal2;
                if ((boardLocal2 = Game.board).isCentered) {
                    boolean moved = constants[0] != 0;
                    // Indexes 2 and 4 move the selection back, wrapping from the first column to
                    // the last. Indexes 8 and 6 move it forward, wrapping back to 0.
                    if (keyDown[constants[4]] || keyDown[constants[3]]) {
                        moved = constants[1] != 0;
                        boardLocal2.selectedIndex -= constants[1];
                        if (boardLocal2.selectedIndex < 0) {
                            boardLocal2.selectedIndex = boardLocal2.items.size() - constants[1];
                        }
                    } else if (keyDown[constants[18]] || keyDown[constants[19]]) {
                        moved = constants[1] != 0;
                        boardLocal2.selectedIndex += constants[1];
                        if (boardLocal2.selectedIndex > boardLocal2.items.size() - constants[1]) {
                            boardLocal2.selectedIndex = constants[0];
                        }
                    } else if (keyDown[constants[12]]) {
                        if (boardLocal2.helpItem != null) {
                            if (boardLocal2.helpItem.action > 0) {
                                if (boardLocal2.helpItem.listener == GameState.getInstance()) {
                                    GameState.getInstance().handleAction(boardLocal2.helpItem.action,
                                        boardLocal2.helpItem.data);
                                } else {
                                    boardLocal2.onEvent(boardLocal2.helpItem.action, boardLocal2.helpItem.data);
                                }
                            }
                        } else {
                            boardLocal2.actionDelay = constants[4];
                        }
                    } else if (keyDown[constants[20]]) {
                        if (boardLocal2.titleItem.action > 0) {
                            boardLocal2.onEvent(boardLocal2.titleItem.action, boardLocal2.titleItem.data);
                        } else {
                            boardLocal2.actionDelay = constants[4];
                        }
                    } else if (!boardLocal2.loading
                        && (keyDown[constants[21]] || Stage.isButtonPressed(boardLocal2.backButton))) {
                        boardLocal2.isCentered = constants[0] != 0;
                        SeekerAi.reset();
                    }
                    // The help item is rebuilt every frame. Without pointer events and with flagA
                    // set, a Cache entry of kind 2 for the selected text adds a buy item with
                    // action 1000 on the board.
                    boardLocal2.helpItem = null;
                    if (GameState.flagA && !pointerEvents && boardLocal2.selectedIndex != constants[5]) {
                        DisplayItem sel = (DisplayItem) boardLocal2.items.elementAt(boardLocal2.selectedIndex);
                        ResultItem item;
                        if ((item = Cache.getInstance().findEntry(sel.text)) != null && item.kind == constants[4]) {
                            boardLocal2.helpItem = new DisplayItem(ResettableStrings.buyText, boardLocal2, constants[22], item);
                        }
                    }
                    if (moved) {
                        // Scrolls so the selected column's right edge sits at mid-screen, clamped
                        // to 0..maxScroll. For example, rowHeight 60, index 3 and width 240 give
                        // 180 + 60 - 120 = 120.
                        Board.scrollLimit = boardLocal2.selectedIndex * boardLocal2.rowHeight
                                + boardLocal2.rowHeight - screenWidth / constants[4];
                        if (Board.scrollLimit > Board.maxScroll) {
                            Board.scrollLimit = Board.maxScroll;
                        }
                        if (Board.scrollLimit < 0) {
                            Board.scrollLimit = constants[0];
                        }
                        // At either end the offset jumps straight to the target, so wrapping
                        // around does not ease across the whole list.
                        if (boardLocal2.selectedIndex == boardLocal2.items.size() - constants[1]
                                || boardLocal2.selectedIndex == 0) {
                            Board.scrollOffset = Board.scrollLimit;
                        }
                    }
                    // A drag that starts outside the board's rectangle while the board is not
                    // dragging closes the board and ends the drag.
                    if (!boardLocal2.loading && dragging
                            && !isTouchInRect(boardLocal2.topPadding, boardLocal2.bottomPadding, boardLocal2.bottomLimit, boardLocal2.topMargin)
                            && !boardLocal2.dragging) {
                        boardLocal2.dragFrames = boardLocal2.dragStart = constants[0];
                        boardLocal2.dragging = constants[0] != 0;
                        boardLocal2.isCentered = constants[0] != 0;
                        dragging = constants[0] != 0;
                    } else {
                        if (pointerDown) {
                            // Starts a board drag. All history samples are set to the current x,
                            // and a board that was still moving is marked reversed so this touch
                            // only stops it.
                            if (!boardLocal2.dragging && isTouchInRect(boardLocal2.topPadding, boardLocal2.bottomPadding, boardLocal2.bottomLimit, boardLocal2.topMargin)) {
                                for (int i = constants[0]; i < boardLocal2.itemTops.length; i++) {
                                    boardLocal2.itemTops[i] = touchX;
                                }
                                boardLocal2.dragStart = touchX;
                                boardLocal2.dragging = constants[1] != 0;
                                boardLocal2.reversed = boardLocal2.scrollVelocity != 0
                                    ? (constants[1] & 1) != 0
                                    : (constants[0] & 1) != 0;
                                boardLocal2.scrollVelocity = constants[0];
                            } else if (boardLocal2.dragging) {
                                boardLocal2.dragFrames = boardLocal2.dragFrames + constants[1];
                                // A press that has not moved for more than 5 frames selects the
                                // column under the finger. Setting dragStart to -1000 stops this
                                // from firing again.
                                if (boardLocal2.dragFrames > constants[12] && boardLocal2.dragStart == touchX && !boardLocal2.reversed) {
                                    boardLocal2.dragStart = constants[23];
                                    boardLocal2.selectedIndex = (Board.scrollLimit + touchX - boardLocal2.topPadding) / boardLocal2.rowHeight;
                                }
                                int moveDist;
                                // Any movement cancels the selection, so a drag never fires an
                                // item.
                                if ((moveDist = touchX - boardLocal2.itemTops[constants[0]]) != 0
                                        && boardLocal2.selectedIndex != constants[5]) {
                                    boardLocal2.selectedIndex = constants[5];
                                }
                                // Shifts the x history so entry 0 is always the newest sample.
                                for (int i = boardLocal2.itemTops.length - constants[1]; i > 0; i--) {
                                    boardLocal2.itemTops[i] = boardLocal2.itemTops[i - constants[1]];
                                }
                                boardLocal2.itemTops[constants[0]] = touchX;
                                Board.scrollLimit -= moveDist;
                                if (Board.scrollLimit < 0) {
                                    Board.scrollLimit = constants[0];
                                }
                                if (Board.scrollLimit > Board.maxScroll) {
                                    Board.scrollLimit = Board.maxScroll;
                                }
                                // While the offset is already past an edge, the drag moves it only
                                // half as far. The easing above pulls it back toward the clamped
                                // target.
                                if (Board.scrollOffset < 0 || Board.scrollOffset > Board.maxScroll) {
                                    moveDist /= constants[4];
                                }
                                Board.scrollOffset -= moveDist;
                            }
                        }
                        // Ends a board drag and decides whether it was a tap, a long press or a
                        // fling.
                        if (dragging && boardLocal2.dragging) {
                            int releaseDist = touchX - boardLocal2.itemTops[constants[0]];
                            dragging = constants[0] != 0;
                            int velAccum;
                            // Less than 20 pixels of motion, both since the last sample and since
                            // the start, counts as a tap. For example, scrollLimit 120, touch x
                            // 100, topPadding 10 and rowHeight 60 select column (120 + 100 - 10) /
                            // 60 = 3, which fires after 10 frames.
                            if (GeoUtil.abs(releaseDist) < constants[24]
                                    && GeoUtil.abs(touchX - boardLocal2.dragStart) < constants[24]
                                    && !boardLocal2.reversed) {
                                boardLocal2.scrollVelocity = constants[0];
                                Board.scrollLimit = Board.scrollOffset;
                                boardLocal2.dragStart = constants[23];
                                boardLocal2.selectedIndex = (Board.scrollLimit + touchX - boardLocal2.topPadding) / boardLocal2.rowHeight;
                                boardLocal2.dragFrames = constants[0];
                                boardLocal2.actionDelay = constants[16];
                            } else if (boardLocal2.selectedIndex != constants[5]
                                    && boardLocal2.dragFrames > constants[12]) {
                                boardLocal2.dragFrames = constants[0];
                                boardLocal2.actionDelay = constants[1];
                            } else if (boardLocal2.selectedIndex == constants[5] && !boardLocal2.reversed) {
                                // After a drag past an edge the target snaps to that edge, and no
                                // fling starts.
                                if (Board.scrollOffset < 0) {
                                    Board.scrollLimit = constants[0];
                                } else if (Board.scrollOffset > Board.maxScroll) {
                                    Board.scrollLimit = Board.maxScroll;
                                } else {
                                    // fling speed from the last three touch samples
                                    velAccum = touchX - boardLocal2.itemTops[constants[0]]
                                            + (boardLocal2.itemTops[constants[0]] - boardLocal2.itemTops[constants[1]])
                                            + (boardLocal2.itemTops[constants[1]] - boardLocal2.itemTops[constants[4]]);
                                    int sign;
                                    // The three differences add up to touchX minus the sample from
                                    // two frames earlier. More than 10 pixels either way sets a
                                    // velocity of 1000, against the finger's direction. Anything
                                    // smaller stops the scroll.
                                    if (velAccum > constants[16]) {
                                        sign = constants[16];
                                    } else if (velAccum < constants[25]) {
                                        sign = constants[25];
                                    } else {
                                        sign = constants[0];
                                    }
                                    boardLocal2.scrollVelocity = -sign * constants[14];
                                }
                            }
                            boardLocal2.dragging = constants[0] != 0;
                            boardLocal2.dragFrames = constants[0];
                            dragging = constants[0] != 0;
                        }
                        // Key and drag flags are consumed only after the open board has processed
                        // them.
                        clearKeys();
                        resetKeyFlags();
                    }
                }
            }
            // A paused stage still gets update, but not tick.
            if (!paused) {
                stage.tick();
            }
            stage.update();
        }
        long nowMillis = System.currentTimeMillis();
        // Once a record load is done and its time has passed, the flag is cleared. A positive
        // counter then calls resume, so the restart runs at the end of this same frame.
        if (RecordSlot.loaded && nowMillis > RecordSlot.lastTime) {
            RecordSlot.loaded = constants[0] != 0;
            try {
                if (RecordSlot.counter > 0) {
                    GameState.getInstance();
                    instance.resume();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // SeekerAi's level counts down one per frame, and SeekerAi resets when it reaches 0.
        // paint's notice check reads the same value.
        if (SeekerAi.level > 0) {
            SeekerAi.level -= constants[1];
            if (SeekerAi.level == 0) {
                SeekerAi.reset();
            }
        }
        if (restartPending) {
            restart();
        }
        ((Canvas) GameCanvas.instance).repaint();
        ((Canvas) GameCanvas.instance).serviceRepaints();
    }

    /**
     * A release 10 or more pixels from the press point on either axis is no longer a tap. For
     * example, pressing at (100,100) and releasing at (105,112) clears tapped.
     */
    public final void onRelease(int x, int y) {
        if (GeoUtil.abs(x - startX) >= constants[16]
            || GeoUtil.abs(y - lastTouchY) >= constants[16]) {
            tapped = constants[0] != 0;
        }
        touchX = x;
        lastY = y;
        // Advances the ring before writing, so the four newest releases are kept.
        touchIndex = touchIndex + constants[1];
        if (touchIndex > constants[11]) {
            touchIndex = constants[0];
        }
        touchHistory[touchIndex] = new Coordinate(x, y);
    }

    /**
     * Inclusive screen-space test of the current touch against a rectangle. It is false unless a
     * press or drag is in progress. reset uses it for the board's bounds.
     */
    public static boolean isTouchInRect(int x, int y, int w, int h) {
        if ((pointerDown || dragging) && touchX >= x && touchX <= x + w) {
            if (lastY >= y && lastY <= y + h) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Drops the current scenery images. drawLayers then fills only the background colour until
     * setLevel runs again.
     */
    public static void clearImages() {
        layerImages = null;
        cloudImage = null;
        decorImage = null;
    }

    public static void showQuitMessage() {
        showQuit(ResettableStrings.backText);
    }

    /**
     * Claims the first free pending slot at (x, y) and returns true. It returns false when
     * autoPlay is on or both slots are taken.
     */
    public static boolean claimPending(int x, int y) {
        if (autoPlay) {
            return constants[0] != 0;
        }
        int idx;
        if (pendingStates[constants[0]] == constants[5]) {
            idx = constants[0];
        } else {
            idx = constants[1];
        }
        if (pendingStates[idx] != constants[5]) {
            return constants[0] != 0;
        }
        pendingStates[idx] = constants[0];
        pendingXs[idx] = x;
        pendingYs[idx] = y;
        return constants[1] != 0;
    }

    /**
     * Draws each animating slot's current frame at its position, passing anchor 3, the value of
     * Graphics.HCENTER|VCENTER. Slots outside isInArea are skipped.
     */
    public final void drawSprites(Canvas2 cv) {
        if (!autoPlay) {
            for (int i = constants[0]; i < constants[4]; i++) {
                if (slotPhase[i] != constants[5] && isInArea(slotX[i], slotY[i])) {
                    cv.drawImage(spriteImages[i][slotPhase[i]], slotX[i], slotY[i], constants[11]);
                }
            }
        }
    }

    /**
     * Same inclusive test as isTouchInRect.
     */
    public static boolean isTouchInBox(int x, int y, int w, int h) {
        if ((pointerDown || dragging) && touchX >= x && touchX <= x + w) {
            if (lastY >= y && lastY <= y + h) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Cloud i moves one pixel whenever frameCounter is a multiple of (i + 2) << 3, since + binds
     * tighter than <<. Cloud 0 moves every 16 frames and cloud 1 every 24. A cloud half its width
     * past the right edge wraps to half its width before the left edge.
     */
    public static void updateClouds() {
        if (!autoPlay && cloudImage != null) {
            for (int i = constants[0]; i < cloudX.length; i++) {
                // Frame 0 moves every cloud. frameCounter wraps from 10001 to 0, so the very first
                // step can come earlier.
                if (frameCounter % (i + constants[4] << constants[11]) == 0) {
                    cloudX[i] += constants[1];
                    if (cloudX[i] > GameState.viewWidth + (Canvas2.imageWidth(cloudImage) >> constants[1])) {
                        cloudX[i] = -(Canvas2.imageWidth(cloudImage) >> constants[1]);
                    }
                }
            }
        }
    }

    /**
     * Draws the background. During a flash the whole view is filled instead. A chosen option
     * colour fills the screen and stops there. Otherwise the layers that setLevel prepared are
     * drawn according to levelType's range: 0 to 1, 2 to 6, or 7 to 16.
     */
    public static void drawLayers(Canvas2 cv) {
        if (fadeActive) {
            // The flash shows 0xFFFFFF when frameCounter % 10 is 8 or 9, and 0 on the other eight
            // frames.
            if (frameCounter % constants[16] > constants[26]) {
                cv.setColor(constants[27]);
            } else {
                cv.setColor(constants[0]);
            }
            cv.fillRect(constants[0], constants[0], GameState.viewWidth, GameState.viewHeight);
            return;
        }
        Canvas2 cv0 = cv;
        int color;
        int filled;
        // An option colour index other than -1 is drawn as a solid screen fill instead of scenery.
        if ((color = OptionsMenu.colorIndex) != constants[5]) {
            cv0.setColor(color);
            cv0.fillRect(constants[0], constants[0], screenWidth, screenHeight);
            filled = constants[1];
        } else {
            filled = constants[0];
        }
        if (filled != 0) {
            return;
        }
        int rx;
        if (useLayers && !autoPlay && layerImages != null) {
            cv.setColor(bgColor);
            cv.fillRect(constants[0], constants[0], GameState.viewWidth, floorY);
            // Types 0 and 1 fill the sky colour down to floorY. They then tile layers 0 and 1
            // every 24 pixels, layer 3 every 64 pixels, and layer 2 every 192 pixels, with fixed
            // shifts of 1, 2, 4 and 3.
            if (levelType >= 0 && levelType <= constants[1]) {
                if (layerImages[constants[0]] != null) {
                    // Parallax start: with cameraX 100 and shift 1, 50 % 24 = 2, so tiles are
                    // drawn at x -2, 22, 46 and so on until they pass viewWidth.
                    for (rx = -((GameState.cameraX >> constants[1]) % constants[28]);
                            rx < GameState.viewWidth; rx += constants[28]) {
                        cv.drawImage(layerImages[constants[0]], rx, fenceY, constants[0]);
                    }
                }
                if (layerImages[constants[1]] != null) {
                    for (rx = -((GameState.cameraX >> constants[4]) % constants[28]);
                            rx < GameState.viewWidth; rx += constants[28]) {
                        cv.drawImage(layerImages[constants[1]], rx, treeY, constants[0]);
                    }
                }
                if (layerImages[constants[11]] != null) {
                    for (rx = -((GameState.cameraX >> constants[3]) % constants[29]);
                            rx < GameState.viewWidth; rx += constants[29]) {
                        cv.drawImage(layerImages[constants[11]], rx, roadY, constants[0]);
                    }
                }
                if (decorImage != null) {
                    cv.drawImage(decorImage, iconX, iconY, constants[11]);
                }
                if (cloudImage != null) {
                    for (rx = constants[0]; rx < constants[4]; rx++) {
                        cv.drawImage(cloudImage, cloudX[rx], blockYs[rx], constants[11]);
                    }
                }
                if (layerImages[constants[4]] != null) {
                    for (rx = -((GameState.cameraX >> constants[11]) % constants[30]);
                            rx < GameState.viewWidth; rx += constants[30]) {
                        cv.drawImage(layerImages[constants[4]], rx, bushY, constants[0]);
                    }
                }
            } else if (levelType >= constants[4] && levelType <= constants[19]) {
                if (decorImage != null) {
                    cv.drawImage(decorImage, iconX, iconY, constants[11]);
                }
                if (cloudImage != null) {
                    for (rx = constants[0]; rx < cloudX.length; rx++) {
                        cv.drawImage(cloudImage, cloudX[rx], blockYs[rx], constants[11]);
                    }
                }
                if (levelType != constants[4]) {
                    if (layerImages[constants[11]] != null) {
                        for (rx = -((GameState.cameraX >> tileShift[constants[11]]) % tileSpacing[constants[11]]);
                                rx < GameState.viewWidth; rx += tileSpacing[constants[11]]) {
                            cv.drawImage(layerImages[constants[11]], rx, roadY, constants[0]);
                        }
                    }
                    if (layerImages[constants[4]] != null) {
                        for (rx = -((GameState.cameraX >> tileShift[constants[4]]) % tileSpacing[constants[4]]);
                                rx < GameState.viewWidth; rx += tileSpacing[constants[4]]) {
                            cv.drawImage(layerImages[constants[4]], rx, bushY, constants[0]);
                        }
                    }
                    if (layerImages[constants[1]] != null) {
                        for (rx = -((GameState.cameraX >> tileShift[constants[1]]) % tileSpacing[constants[1]]);
                                rx < GameState.viewWidth; rx += tileSpacing[constants[1]]) {
                            cv.drawImage(layerImages[constants[1]], rx, hillY, constants[0]);
                        }
                    }
                    if (layerImages[constants[0]] != null) {
                        for (rx = -((GameState.cameraX >> tileShift[constants[0]]) % tileSpacing[constants[0]]);
                                rx < GameState.viewWidth; rx += tileSpacing[constants[0]]) {
                            cv.drawImage(layerImages[constants[0]], rx, skyY, constants[0]);
                        }
                    }
                }
            } else if (levelType >= constants[26] && levelType <= constants[31]) {
                cv.setColor(bgColor);
                cv.fillRect(constants[0], constants[0], GameState.viewWidth, GameState.viewHeight);
                if (levelType != constants[18] && layerImages[constants[11]] != null) {
                    for (rx = -((GameState.cameraX >> tileShift[constants[11]]) % tileSpacing[constants[11]]);
                            rx < GameState.viewWidth; rx += tileSpacing[constants[11]]) {
                        // Types 11 and 12 put layer 3 flush with the bottom of the view instead of
                        // at roadY.
                        if (levelType != constants[32] && levelType != constants[20]) {
                            cv.drawImage(layerImages[constants[11]], rx, roadY, constants[0]);
                        } else {
                            cv.drawImage(layerImages[constants[11]], rx,
                                GameState.viewHeight - Canvas2.imageHeight(layerImages[constants[11]]),
                                constants[0]);
                        }
                    }
                }
                if (levelType != constants[18]
                        && levelType != constants[32]
                        && levelType != constants[20]
                        && layerImages[constants[4]] != null) {
                    // Level 45 draws layer 2 once at x = viewWidth instead of tiling it. Type 14
                    // draws it 12 pixels lower.
                    if (TileMap.levelId != constants[33]) {
                        for (rx = -((GameState.cameraX >> tileShift[constants[4]]) % tileSpacing[constants[4]]);
                                rx < GameState.viewWidth; rx += tileSpacing[constants[4]]) {
                            if (levelType == constants[2]) {
                                cv.drawImage(layerImages[constants[4]], rx, bushY + constants[20], constants[0]);
                            } else {
                                cv.drawImage(layerImages[constants[4]], rx, bushY, constants[0]);
                            }
                        }
                    } else {
                        cv.drawImage(layerImages[constants[4]], GameState.viewWidth, bushY, constants[0]);
                    }
                }
                if (levelType != constants[32]
                        && levelType != constants[20]
                        && layerImages[constants[1]] != null
                        && TileMap.levelId != constants[34]) {
                    for (rx = -((GameState.cameraX >> tileShift[constants[1]]) % tileSpacing[constants[1]]);
                            rx < GameState.viewWidth; rx += tileSpacing[constants[1]]) {
                        cv.drawImage(layerImages[constants[1]], rx, hillY, constants[0]);
                    }
                }
                // Levels 45 and 55 fill from 20 pixels below skyY to the bottom with colour
                // 0x110000 before layer 0 is drawn.
                if (TileMap.levelId == constants[33]
                        || TileMap.levelId == constants[35]) {
                    cv.setColor(constants[36]);
                    cv.fillRect(constants[0], skyY + constants[24], GameState.viewWidth, GameState.viewHeight);
                }
                if (layerImages[constants[0]] != null) {
                    for (rx = -((GameState.cameraX >> tileShift[constants[0]]) % tileSpacing[constants[0]]);
                            rx < GameState.viewWidth; rx += tileSpacing[constants[0]]) {
                        cv.drawImage(layerImages[constants[0]], rx, skyY, constants[0]);
                    }
                }
                if (cloudImage != null) {
                    // Types 13 and 15 raise both clouds by 130 pixels.
                    if (levelType != constants[21] && levelType != constants[9]) {
                        for (rx = constants[0]; rx < constants[4]; rx++) {
                            cv.drawImage(cloudImage, cloudX[rx], blockYs[rx], constants[11]);
                        }
                        return;
                    }
                    for (rx = constants[0]; rx < constants[4]; rx++) {
                        cv.drawImage(cloudImage, cloudX[rx], blockYs[rx] - constants[37], constants[11]);
                    }
                }
            }
        } else {
            cv.setColor(bgColor);
            cv.fillRect(constants[0], constants[0], GameState.viewWidth, GameState.viewHeight);
        }
    }

    /**
     * Single-button notice whose button fires the given id. The button is placed at x =
     * screenWidth/2 - 35 and y = screenHeight - 50, which is (85, 270) on a 240 by 320 screen.
     */
    public static void showDialogAt(String text, int id) {
        dialog.setup(text, null, new DisplayItem(ResettableStrings.infoText, instance, id,
            screenWidth / constants[4] - constants[42], screenHeight - constants[44]), null);
        currentScreen = dialog;
    }

    /**
     * Two-button dialog with no middle item. The caller supplies both items and their actions.
     */
    public static void showDialog(String text, DisplayItem left, DisplayItem right) {
        dialog.setup(text, left, null, right);
        currentScreen = dialog;
    }

    /**
     * Sets up scenery for a level type. It picks per-layer parallax shifts and offsets, the
     * background colour, the layer, cloud and decor images, and stacked layer heights. Everything
     * is then shifted down toward two thirds of the view, and the icon and cloud positions are
     * set. drawLayers depends on all of these, so it must run before the first scenery frame.
     */
    public static void setLevel(int type) {
        int hillOffset = constants[0];
        int bushOffset = constants[0];
        int roadOffset = constants[0];
        levelType = type;

        // Most listed types use shifts 1, 2, 3 and 4 for layers 0 to 3. Types 5 and 10 move every
        // layer at half camera speed. Types 4, 6, 9 and 13 also set hill, bush or road offsets.
        switch (type) {
            case 2:
            case 3:
            case 7:
            case 8:
            case 11:
            case 12:
            case 14:
            case 15:
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            case 5:
            case 10:
                tileShift = new int[]{constants[1], constants[1], constants[1], constants[1]};
                break;
            case 4:
                hillOffset = constants[15];
                bushOffset = constants[19];
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            case 6:
                hillOffset = constants[20];
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            case 9:
                hillOffset = constants[31];
                bushOffset = constants[16];
                roadOffset = constants[19];
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            case 13:
                hillOffset = constants[38];
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            case 16:
                tileShift = new int[]{constants[1], constants[4], constants[11], constants[3]};
                break;
            default:
                break;
        }
        // levelType must be a valid index into LookupTables.palette and transitionTable.
        bgColor = LookupTables.palette[levelType];
        try {
            if (!autoPlay) {
                layerImages = new Image[constants[3]];
                tileSpacing = new int[constants[3]];
                for (int i = constants[0]; i < constants[3]; i++) {
                    try {
                        // A table entry of -1 leaves that layer empty. An index error is caught
                        // for each layer, so only that layer stays null.
                        if (LookupTables.transitionTable[levelType][i] != constants[5]) {
                            layerImages[i] = backgroundImages[i][LookupTables.transitionTable[levelType][i]];
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (layerImages[i] != null) {
                        tileSpacing[i] = Canvas2.imageWidth(layerImages[i]);
                    }
                }
                // Type 10 uses image 9 of row 0 for layers 1 and 2, and type 12 uses image 9 of
                // row 3 for layer 3.
                if (levelType == constants[16]) {
                    layerImages[constants[1]] = backgroundImages[constants[0]][constants[15]];
                    layerImages[constants[4]] = backgroundImages[constants[0]][constants[15]];
                    tileSpacing[constants[1]] = Canvas2.imageWidth(layerImages[constants[1]]);
                    tileSpacing[constants[4]] = Canvas2.imageWidth(layerImages[constants[4]]);
                }
                if (levelType == constants[20]) {
                    layerImages[constants[11]] = backgroundImages[constants[11]][constants[15]];
                    tileSpacing[constants[11]] = Canvas2.imageWidth(layerImages[constants[11]]);
                }
                // Types 14, 15 and 16 measure sky and hill from the screen bottom. Without pointer
                // events, types 14 and 16 raise the sky by 45 or 40 pixels. Types 15 and 16 lower
                // the hill by 100 pixels.
                if (levelType == constants[2]) {
                    if (pointerEvents) {
                        hillY = (skyY = screenHeight - Canvas2.imageHeight(layerImages[constants[0]]))
                                - Canvas2.imageHeight(layerImages[constants[1]]);
                    } else {
                        hillY = (skyY = screenHeight - Canvas2.imageHeight(layerImages[constants[0]]) - constants[33])
                                - Canvas2.imageHeight(layerImages[constants[1]]);
                    }
                }
                if (levelType == constants[9] && pointerEvents) {
                    hillY = (skyY = screenHeight - Canvas2.imageHeight(layerImages[constants[0]]))
                            - Canvas2.imageHeight(layerImages[constants[1]]) + constants[14];
                }
                if (levelType == constants[31]) {
                    if (pointerEvents) {
                        hillY = (skyY = screenHeight - Canvas2.imageHeight(layerImages[constants[0]]))
                                - Canvas2.imageHeight(layerImages[constants[1]]) + constants[14];
                    } else {
                        hillY = (skyY = screenHeight - Canvas2.imageHeight(layerImages[constants[0]]) - constants[39])
                                - Canvas2.imageHeight(layerImages[constants[1]]) + constants[14];
                    }
                }
            }
            // Types 0 and 1 use scene and decor 0, and type 2 uses scene and decor 1. Types 7, 11
            // and 12 use scene 0 except on level 20, which gets no cloud. Types 13 and 15 use
            // scene 2.
            if (levelType >= 0 && levelType <= constants[1]) {
                cloudImage = sceneImages[constants[0]];
                decorImage = decorImages[constants[0]];
            } else {
                cloudImage = null;
                decorImage = null;
            }
            if (levelType == constants[4]) {
                cloudImage = sceneImages[constants[1]];
                decorImage = decorImages[constants[1]];
            }
            if (levelType == constants[26]
                || levelType == constants[32]
                || levelType == constants[20]) {
                if (TileMap.levelId == constants[24]) {
                    cloudImage = null;
                } else {
                    cloudImage = sceneImages[constants[0]];
                }
            }
            if (type == constants[21] || type == constants[9]) {
                cloudImage = sceneImages[constants[4]];
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // Scenery layers are used only when autoPlay is off. Otherwise drawLayers fills the colour
        // alone.
        useLayers = constants[0] != 0;
        if (!autoPlay) {
            useLayers = constants[1] != 0;
            if (layerImages[constants[0]] != null
                && layerImages[constants[1]] != null
                && layerImages[constants[4]] != null) {
                // Default stacking from the bottom of the view. For example, viewHeight 300 with
                // layer heights 40, 60 and 30 puts the fence at 260, the trees at 200 and the
                // bushes at 170, and floorY at 300 - 130 + 11 = 181.
                floorY = GameState.viewHeight
                    - (Canvas2.imageHeight(layerImages[constants[0]])
                        + Canvas2.imageHeight(layerImages[constants[1]])
                        + Canvas2.imageHeight(layerImages[constants[4]]))
                        + constants[32];
            }
            if (layerImages[constants[0]] != null) {
                fenceY = GameState.viewHeight - Canvas2.imageHeight(layerImages[constants[0]]);
            }
            if (layerImages[constants[1]] != null) {
                treeY = fenceY - Canvas2.imageHeight(layerImages[constants[1]]);
            }
            if (layerImages[constants[4]] != null) {
                bushY = treeY - Canvas2.imageHeight(layerImages[constants[4]]);
            }
            if (layerImages[constants[11]] != null) {
                roadY = treeY - Canvas2.imageHeight(layerImages[constants[11]]) - constants[16];
            }
            // Types 2 to 13 restack from the sky up. The hill goes above the sky, the road above
            // the hill, and the bush above the hill, each with the offsets chosen above. Type 2
            // then uses the full screen height as its floor.
            if (levelType >= constants[4] && levelType <= constants[21]) {
                int h;
                skyY = h = GameState.viewHeight - Canvas2.imageHeight(layerImages[constants[0]]);
                if (layerImages[constants[1]] != null) {
                    h = h - Canvas2.imageHeight(layerImages[constants[1]]) + hillOffset;
                }
                hillY = h;
                if (layerImages[constants[11]] != null) {
                    h = h - Canvas2.imageHeight(layerImages[constants[11]]) + roadOffset;
                }
                roadY = h;
                floorY = h;
                if (layerImages[constants[4]] != null) {
                    bushY = hillY - Canvas2.imageHeight(layerImages[constants[4]]) + bushOffset;
                }
                if (levelType == constants[4]) {
                    floorY = screenHeight;
                }
            }
        }
        // shift the scenery down so it sits at two thirds of the view
        int adjustedFloor;
        // Types 2 to 12 align hillY to two thirds of the view, and the others align treeY. For
        // example, viewHeight 300 and treeY 150 shift everything down 50 pixels.
        if (levelType >= constants[4] && levelType <= constants[20]) {
            adjustedFloor = constants[4] * GameState.viewHeight / constants[11] - hillY;
        } else {
            adjustedFloor = constants[4] * GameState.viewHeight / constants[11] - treeY;
        }
        // Scenery is only ever moved down, never up.
        if (adjustedFloor < 0) {
            adjustedFloor = constants[0];
        }
        if (TileMap.levelId == constants[40] && TileMap.levelId == constants[41]) {
            skyY += adjustedFloor;
        }
        // Types 2 to 6 also shift the hill, and every type shifts the floor, fence, tree, bush and
        // road.
        if (levelType >= constants[4] && levelType <= constants[19]) {
            hillY += adjustedFloor;
        }
        floorY += adjustedFloor;
        fenceY += adjustedFloor;
        treeY += adjustedFloor;
        bushY += adjustedFloor;
        roadY += adjustedFloor;
        // The decor icon goes three quarters of the way across and a third of floorY down.
        iconX = constants[11] * GameState.viewWidth / constants[3];
        iconY = floorY / constants[11];
        cloudX = new int[constants[4]];
        blockYs = new int[constants[4]];
        // Two clouds at one and two thirds of the width, 8 pixels above and below half of floorY.
        cloudX[constants[0]] = GameState.viewWidth / constants[11];
        blockYs[constants[0]] = floorY / constants[4] - constants[18];
        cloudX[constants[1]] = constants[4] * GameState.viewWidth / constants[11];
        blockYs[constants[1]] = floorY / constants[4] + constants[18];
        // Type 2 gets five clouds and places the icon at a fifth of floorY.
        if (levelType == constants[4]) {
            iconY = floorY / constants[12];
            cloudX = new int[constants[12]];
            blockYs = new int[constants[12]];
            cloudX[constants[0]] = GameState.viewWidth / constants[11];
            blockYs[constants[0]] = floorY / constants[11] - constants[42];
            cloudX[constants[1]] = constants[11] * GameState.viewWidth / constants[3];
            blockYs[constants[1]] = floorY / constants[11] + constants[20];
            cloudX[constants[4]] = GameState.viewWidth / constants[11] - constants[9];
            blockYs[constants[4]] = floorY / constants[11] + constants[20];
            cloudX[constants[11]] = GameState.viewWidth / constants[9];
            blockYs[constants[11]] = floorY / constants[4] + constants[20];
            cloudX[constants[3]] = constants[4] * GameState.viewWidth / constants[11] + constants[43];
            blockYs[constants[3]] = floorY / constants[11] + constants[20];
        }
        if (!autoPlay) {
            if (levelType == constants[18]) {
                // Type 8 pins both sky and hill 50 pixels above GameState.bottomLimit.
                skyY = hillY = GameState.bottomLimit - constants[44];
            }
            if (levelType == constants[16]
                && layerImages[constants[11]] != null) {
                // Type 10 stacks the road directly on the bush, and types 11 and 12 place it at
                // the top.
                roadY = bushY - Canvas2.imageHeight(layerImages[constants[11]]);
            }
            if (levelType == constants[32]
                || levelType == constants[20]) {
                roadY = constants[0];
            }
        }
    }

    /**
     * Clears all 14 keyDown flags and the drag flag. It runs after the board handles input, so
     * each press is seen for a single frame.
     */
    public static void clearKeys() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keyDown[i] = constants[0] != 0;
        }
        dragging = constants[0] != 0;
    }

    /**
     * Counts down the flash. It lasts shakeTimer + 1 calls before fadeActive is cleared.
     */
    public static void updateShake() {
        if (fadeActive) {
            shakeTimer -= constants[1];
            if (shakeTimer < 0) {
                fadeActive = constants[0] != 0;
            }
        }
    }

    /**
     * True once 800 ms have passed since the last press or key press.
     */
    public static boolean isInputIdle() {
        if (System.currentTimeMillis() - lastInputTime >= 800L) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Three-frame HUD animation. The frame is frameCounter % 3, and each frame is a 16 by 16
     * region at source y 0, 16 or 32, drawn with anchor 3 at (x, y).
     */
    public static void drawHud(int x, int y, Canvas2 cv) {
        int col = frameCounter % constants[11];
        cv.drawRegion(hudImage, constants[0], col << constants[3],
            constants[31], constants[31], constants[0], x, y, constants[11]);
    }

    /**
     * A drag ends the plain press and cancels Stage.pressedKey. reset then treats the gesture
     * through the dragging flag.
     */
    public final void onDrag(int x, int y) {
        pointerDown = constants[0] != 0;
        dragging = constants[1] != 0;
        Stage.pressedKey = constants[5];
        touchX = x;
        lastY = y;
    }

    /**
     * Closes the modal screen and restores the 500-character limit on the three text fields. 88836
     * had lowered the menu panel's limit to 6.
     */
    public static void resetDisplay() {
        menuLayer.panel.maxSize = constants[58];
        choicePanel.firstOption.maxSize = constants[58];
        choicePanel.secondOption.maxSize = constants[58];
        currentScreen = null;
    }

    /**
     * Resets the static fields to zero, false or null, including instance and constants. After
     * this, levelType is 0 rather than -1. The key arrays, board and constants table are gone, so
     * _cinitclone and a new instance are needed before further use.
     */
    public static void _clears() {
        startX = 0;
        choicePanel = null;
        touchIndex = 0;
        board = null;
        fadeActive = false;
        smallScreen = false;
        hudWidth = 0;
        tileSpacing = null;
        autoPlay = false;
        skyY = 0;
        iconY = 0;
        hudHeight = 0;
        cooldown = 0;
        timeLeft = 0;
        largeScreen = false;
        iconX = 0;
        sound = null;
        decorImages = null;
        pointerEvents = false;
        screenWidth = 0;
        platformMatch = false;
        blockYs = null;
        lastY = 0;
        dialog = null;
        dragging = false;
        centerY = 0;
        lastSecondTime = 0L;
        treeY = 0;
        bushY = 0;
        hudImage = null;
        layerImages = null;
        spriteImages = null;
        menuLayer = null;
        musicEnabled = false;
        hillY = 0;
        lastBlinkTime = 0L;
        touchX = 0;
        blinkOn = false;
        roadY = 0;
        centerX = 0;
        backgroundImages = null;
        bgColor = 0;
        gameActive = false;
        frameImages = null;
        instance = null;
        constants = null;
        pendingXs = null;
        longTick = false;
        keyDown = null;
        currentScreen = null;
        useLayers = false;
        frameCounter = 0;
        menuScreen = null;
        keyLatched = null;
        showHint = false;
        tapped = false;
        pointerDown = false;
        fenceY = 0;
        cloudX = null;
        touchHistory = null;
        levelType = 0;
        stage = null;
        lastKey = 0;
        lastTouchY = 0;
        keyQueued = null;
        statusImages = null;
        cloudImage = null;
        shakeTimer = 0;
        sceneImages = null;
        pendingYs = null;
        wideScreen = false;
        effects = null;
        floorY = 0;
        paused = false;
        currentTime = 0L;
        lastSlowTick = 0L;
        lastInputTime = 0L;
        tileShift = null;
        pendingStates = null;
        screenHeight = 0;
        decorImage = null;
    }

    /**
     * Performs the same reset as _clears.
     */
    public static void clears() {
        startX = 0;
        choicePanel = null;
        touchIndex = 0;
        board = null;
        fadeActive = false;
        smallScreen = false;
        hudWidth = 0;
        tileSpacing = null;
        autoPlay = false;
        skyY = 0;
        iconY = 0;
        hudHeight = 0;
        cooldown = 0;
        timeLeft = 0;
        largeScreen = false;
        iconX = 0;
        sound = null;
        decorImages = null;
        pointerEvents = false;
        screenWidth = 0;
        platformMatch = false;
        blockYs = null;
        lastY = 0;
        dialog = null;
        dragging = false;
        centerY = 0;
        lastSecondTime = 0L;
        treeY = 0;
        bushY = 0;
        hudImage = null;
        layerImages = null;
        spriteImages = null;
        menuLayer = null;
        musicEnabled = false;
        hillY = 0;
        lastBlinkTime = 0L;
        touchX = 0;
        blinkOn = false;
        roadY = 0;
        centerX = 0;
        backgroundImages = null;
        bgColor = 0;
        gameActive = false;
        frameImages = null;
        instance = null;
        constants = null;
        pendingXs = null;
        longTick = false;
        keyDown = null;
        currentScreen = null;
        useLayers = false;
        frameCounter = 0;
        menuScreen = null;
        keyLatched = null;
        showHint = false;
        tapped = false;
        pointerDown = false;
        fenceY = 0;
        cloudX = null;
        touchHistory = null;
        levelType = 0;
        stage = null;
        lastKey = 0;
        lastTouchY = 0;
        keyQueued = null;
        statusImages = null;
        cloudImage = null;
        shakeTimer = 0;
        sceneImages = null;
        pendingYs = null;
        wideScreen = false;
        effects = null;
        floorY = 0;
        paused = false;
        currentTime = 0L;
        lastSlowTick = 0L;
        lastInputTime = 0L;
        tileShift = null;
        pendingStates = null;
        screenHeight = 0;
        decorImage = null;
    }
}
