/*
 * Drives the game's single display view: it turns key and pointer events into per-slot flag arrays
 * and touch coordinates, runs the per-tick update, and paints each frame on top of the current
 * scene. The update moves timers, the scrolling item strip in levelView, the scene and any pending
 * session restart, then forces a repaint. The paint draws the scene, a title banner, then the
 * overlay or the item strip, the world, and a countdown box. Modal dialogs are built from Buttons
 * whose numeric codes come back into handle, which sends requests through GameService or raw
 * packets. The parallax background is chosen per layout id by loadLayout and drawn by
 * paintBackground. Almost all state is static and shared with the rest of the program, and
 * constants must be filled before any of it runs.
 */
package app.main;

import app.game.AssetCache;
import app.BaseScreen;
import app.game.BaseView;
import app.game.BitmapFont;
import app.game.Bounds;
import app.Button;
import app.Camera;
import app.ChatInput;
import app.game.Dialog;
import app.DisplayCanvas;
import app.game.DuelPanel;
import app.GameService;
import app.game.HudRenderer;
import app.Item;
import app.ItemStack;
import app.game.LevelView;
import app.game.LookupTables;
import app.MathUtil;
import app.game.MenuScreen2;
import app.MessageLog;
import app.Messenger;
import app.game.NHQuyet;
import app.game.NetworkClient;
import app.ObjectList;
import app.game.OptionsScreen;
import app.Packet;
import app.game.PacketHandler;
import app.Player;
import app.game.SaveRecord;
import app.game.ScaledGraphics;
import app.game.Screen;
import app.ScreenFade;
import app.game.SpeechBubble;
import app.Sprites;
import app.game.StateMachine;
import app.game.Static;
import app.game.StringTable;
import app.game.TargetTracker;
import app.game.TextCache;
import app.game.TextDecoder;
import app.game.TileMap;
import app.Toast;
import app.World;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;

/**
 * One canvas view serves as both the frame driver and the click target for dialogs. Every Button
 * built here passes this object (or instance) together with a code, and those codes match the
 * cases in handle. The instance registers itself with DisplayCanvas in its constructor, so at most
 * one should exist.
 */
public final class GameCanvas extends BaseView implements PacketHandler {
    /**
     * Screen x where the current touch started. pointerDragged compares it with the live position
     * to decide whether the gesture is still a tap.
     */
    public static int pressX;
    public static DuelPanel inputFields;
    /**
     * Write position in the four-entry touchHistory ring. It runs 0..3 and wraps back to 0.
     */
    private static int touchIndex;
    public static LevelView levelView;
    /**
     * When true, paintBackground replaces the whole background with a white/black flicker.
     * decreaseShake clears it once flashTicks drops below zero.
     */
    public static boolean flashing;
    /**
     * Frame index of each of the two effect slots. The value is 0..4 while an effect plays and -1
     * when the slot is free; claimSlot starts a slot and updateEffects advances it.
     */
    private int[] effectFrames;
    public static boolean smallScreen;
    public static int tabWidth;
    /**
     * Pixel width of each current layer image. paintBackground uses it as the tile step for
     * layouts 2 and above; it is 0 for layers with no image.
     */
    private static int[] layerWidths;
    /**
     * When true, effect and hit arrays, layer images and clouds are skipped. The constructor sets
     * it on keypad devices from a saved flag, after the effect and hit arrays have already been
     * allocated.
     */
    public static boolean skipRender;
    private static int layer0Y;
    private static int sunY;
    public static int tabHeight;
    /**
     * Generic tick counter. update lowers it by one per tick until it reaches 0.
     */
    public static int cooldown;
    /**
     * Seconds shown in the bottom countdown box. While it is positive, update lowers it once per
     * second and disconnects when it reaches 0; paint only draws the box while it is positive.
     */
    public static int secondsLeft;
    public static boolean wideScreen;
    private static int sunX;
    public static AssetCache assets;
    private static Image[] sunImages;
    public static boolean pointerEvents;
    public static int screenWidth;
    public static boolean platformMatch;
    private static int[] cloudY;
    public static int touchY;
    public static Dialog dialogs;
    public static boolean touchReleased;
    public static int halfScreenHeight;
    /**
     * Time of the last countdown step, so update subtracts at most one second per elapsed 1000 ms.
     */
    public static long secondTimerMs;
    /**
     * Set by requestRestart and consumed at the end of update, which then calls restartSession.
     * The restart therefore happens inside the tick rather than in the caller's context.
     */
    private boolean pendingReset;
    private static int baseLayer1Y;
    /**
     * Wrapper reused for every frame. paint stores the platform Graphics in it before any drawing,
     * so it is only valid during a paint call.
     */
    private ScaledGraphics canvasPainter = new ScaledGraphics();
    private static int layer2Y;
    private static Image loadingImage;
    /**
     * The four layer images chosen by loadLayout for the current layout. Entries are null where
     * the layout has no layer. Index 0 is placed lowest on screen and the others are stacked above
     * it.
     */
    private static Image[] layerImages;
    /**
     * Effect frames, two slots by five frames. They are loaded once in the constructor and indexed
     * by slot and by effectFrames.
     */
    private static Image[][] effectImages;
    public static MenuScreen2 inputPanel;
    public static boolean showHud;
    private static int layer1Y;
    /**
     * Time of the last blinkOn pulse.
     */
    private static long blinkTimerMs;
    public static int touchX;
    /**
     * True for exactly one update tick about every 780 ms, false on every other tick.
     */
    public static boolean blinkOn;
    private static int layer3Y;
    public static int halfScreenWidth;
    /**
     * Banks of candidate layer images. Banks 0 to 2 hold 17 images each and bank 3 holds 15;
     * loadLayout picks from them through LookupTables.layerIndices.
     */
    private static Image[][] layerSets;
    private static int skyColor;
    /**
     * Must be true, along with the game screen being the current scene and chat being closed, for
     * the digit keys 1 to 6 and 8 to register.
     */
    public static boolean levelActive;
    private static Image[] digitImages;
    public static GameCanvas instance;
    /**
     * Screen x of each effect slot. updateEffects drifts slot 0 left and slot 1 right by one pixel
     * per tick.
     */
    private int[] effectX;
    // Numeric constants table, filled in _cinitclone()
    private static int[] constants;
    /**
     * X of the two hit markers claimed through claimSlotAt.
     */
    private static int[] hitX;
    /**
     * Like blinkOn but with a period of about 7800 ms: true for a single tick, then false.
     */
    public static boolean slowBlink;
    /**
     * Per-slot "pressed this tick" flags, 14 slots. Digit key n maps to slot n, '*' to slot 10,
     * '#' to 11, and several negative key codes share slots 2, 4, 5, 6, 8, 12 and 13.
     * clearKeyPressed wipes them.
     */
    public static boolean[] keysPressed;
    /**
     * Modal layer such as dialogs. While it is non-null it alone gets keys and update calls, and
     * paint draws it instead of the item strip.
     */
    public static BaseScreen overlay;
    /**
     * Set by loadLayout when rendering is on. paintBackground only draws layers when it is true;
     * otherwise it fills the sky colour.
     */
    private static boolean hasLayers;
    /**
     * Tick count that update wraps back to 0 once it passes 10000. Blink effects, cloud motion and
     * the loading spinner use it with modulo.
     */
    public static int frameCounter;
    public static MessageLog messageLog;
    /**
     * Per-slot flags set by keyReleased for some keys only. Slots mapped from -1, -2, -3 and -4
     * never set them.
     */
    private static boolean[] keysReleased;
    public static boolean loaded;
    /**
     * True from pointerPressed until the finger moves 10 px or more on either axis in
     * pointerDragged.
     */
    public static boolean isTap;
    /**
     * True between pointerPressed and pointerReleased. The pointer-in-rectangle tests accept a hit
     * while it or touchReleased is true.
     */
    public static boolean touchActive;
    private static int baseLayer0Y;
    private static int[] cloudX;
    /**
     * Last four drag positions, written round-robin by pointerDragged.
     */
    public static Bounds[] touchHistory;
    /**
     * Current background layout chosen by loadLayout. It indexes LookupTables and selects the
     * paintBackground branch; it starts at -1.
     */
    public static int layoutId;
    public static Screen scene;
    /**
     * Printable or control key code of the most recent press. keyReleased resets it to 0, and so
     * does a keyPressed consumed by the overlay.
     */
    public static int lastKey;
    public static int pressY;
    /**
     * Per-slot "key is down" flags, using the same slot map as keysPressed. They are set on press
     * and cleared on release or by resetKeys.
     */
    public static boolean[] keysHeld;
    public static Image[] tabImages;
    private static Image cloudImage;
    /**
     * Countdown for the flashing effect, consumed by decreaseShake.
     */
    public static int flashTicks;
    private static Image[] cloudImages;
    private static int[] hitY;
    public static boolean largeScreen;
    public static StateMachine stateMachine;
    /**
     * Height of the sky band. loadLayout derives it from the layer stack, and it fixes the sun and
     * cloud positions.
     */
    private static int skyHeight;
    /**
     * While true, update skips scene.tick and paint skips scene.paint. scene.animate still runs.
     */
    public static boolean paused;
    public static long nowMs;
    private int[] effectY;
    private static long slowTimerMs;
    /**
     * Time of the last key or pointer press, read by isIdle.
     */
    private static long keyTimeMs;
    /**
     * Right-shift applied to cameraX per layer for layouts 2 to 16. A shift of 1 scrolls the layer
     * at half camera speed, 2 at a quarter, and so on.
     */
    private static int[] layerShifts;
    /**
     * Frame of each hit marker slot, with -1 meaning the slot is free.
     */
    private static int[] hitFrames;
    public static int screenHeight;
    private static Image sunImage;

    static {
        // Both registration calls run before _cinitclone fills the constants table. Nearly every
        // method reads constants, so the table must be filled before anything else in the class is
        // used.
        Static.regClass(63);
        cinitclone();
    }

    /**
     * Starts a touch. Both touchActive and isTap become true, and the press position doubles as
     * the current position. Stamping keyTimeMs makes isIdle treat a touch like a key press.
     */
    public final void pointerPressed(int x, int y) {
        touchActive = constants[1] != 0;
        isTap = constants[1] != 0;
        keyTimeMs = System.currentTimeMillis();
        pressX = x;
        pressY = y;
        touchX = x;
        touchY = y;
    }

    /**
     * Builds a two-button dialog. The first button carries code 8883 and a list of [code,
     * actionLabel]; handle case 8883 reads element 0 back as a Short and element 1 as a String and
     * passes both to Messenger.sendTo. The second button carries 8882, which only closes the
     * dialog. overrideText becomes the dialog message.
     */
    public final void showDialog(String text, String leftLabel, short code,
            String actionLabel, String overrideText) {
        ObjectList data;
        (data = new ObjectList()).addElement(code);
        data.addElement(actionLabel);
        dialogs.show(overrideText, new Button(text, this, constants[61], data), null,
                new Button(leftLabel, this, constants[59], null));
        overlay = dialogs;
    }

    /**
     * Yes/No dialog. The left-slot and middle-slot buttons both fire leftCode with leftData (the
     * middle one has empty text), and the No button fires rightCode with rightData. Callers choose
     * the codes, for example 888391 and 8882 in handle case 88839.
     */
    public static void showOptionDialog(String left, int leftCode, Object leftData,
            int rightCode, Object rightData) {
        dialogs.show(left, new Button(StringTable.yes, instance, leftCode, leftData),
                new Button("", instance, leftCode, leftData),
                new Button(StringTable.no, instance, rightCode, rightData));
        overlay = dialogs;
    }

    /**
     * Confirmation whose accept button uses code 8881 with rightLabel as its data. handle case
     * 8881 hands that string to Messenger.sendText and closes the overlay. actionLabel is the
     * message shown; text and leftLabel are the button captions.
     */
    public final void showConfirm(String text, String leftLabel, String rightLabel, String actionLabel) {
        dialogs.show(actionLabel, new Button(text, this, constants[60], rightLabel), null,
                new Button(leftLabel, this, constants[59], null));
        overlay = dialogs;
    }

    /**
     * Hit test in world coordinates: the screen touch point is shifted by the world camera before
     * comparing. Edges are inclusive, so with x=10 and w=20 a world x of 30 hits and 31 misses.
     * Without an active or just-released touch it returns false.
     */
    public static boolean isPointerInWorldRect(int x, int y, int w, int h) {
        int worldX = touchX + World.cameraX;
        int worldY = World.cameraY + touchY;
        if (!touchActive && !touchReleased || worldX < x || worldX > x + w || worldY < y || worldY > y + h) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Advances both effect slots one frame per call. A slot reaching frame 5 is freed (-1), yet
     * its position still moves on that tick. For example, a slot claimed at (100,50) in slot 0
     * reaches frame 4 at (96,46) after four calls, and the fifth call frees it.
     */
    public final void updateEffects() {
        if (!skipRender) {
            for (int i = constants[0]; i < constants[4]; i++) {
                if (effectFrames[i] != constants[5]) {
                    effectFrames[i] += constants[1];
                    if (effectFrames[i] >= constants[12]) {
                        effectFrames[i] = constants[5];
                    }
                    if (i == 0) {
                        effectX[i] -= constants[1];
                    } else {
                        effectX[i] += constants[1];
                    }
                    effectY[i] -= constants[1];
                }
            }
            return;
        }
    }

    /**
     * Scrollable message with a single close button in the middle slot. The button uses code 8882,
     * so closing just clears overlay.
     */
    public static void showMessage(String text) {
        dialogs.show(text, null, new Button(StringTable.close, instance, constants[59], null), null);
        overlay = dialogs;
        dialogs.scrollable = constants[1] != 0;
    }

    /**
     * Paints in a fixed order: scene, title banner, then either the overlay or the item strip,
     * then the world, then the countdown box. Any exception is printed and ends the frame early,
     * so the rest of that frame is not drawn.
     */
    public final void paint(Graphics g) {
        this.canvasPainter.graphics = g;
        try {
            if (scene != null && !paused) {
                scene.paint(this.canvasPainter);
                // The scene may change the clip, so the clip is reset to the full screen before
                // the canvas draws its own layers.
                this.canvasPainter.setClip(constants[0], constants[0], screenWidth, screenHeight);
            }
            // Translate to screen origin relative to any existing translation
            this.canvasPainter.translate(-this.canvasPainter.getX(), -this.canvasPainter.getY());
            this.canvasPainter.setClip(constants[0], constants[0], screenWidth, screenHeight);
            ScaledGraphics gfx = this.canvasPainter;
            // A pending map name, when set, replaces the tracker title in the banner.
            String title = TargetTracker.title;
            if (TileMap.pendingName != null) {
                title = TileMap.pendingName;
            }
            // The banner shows when the tracker is active and the world has not hidden it. While
            // the tracker is paused, it shows only until TargetTracker.level exceeds 4990.
            if (TargetTracker.active && (!TargetTracker.paused || TargetTracker.level <= constants[49])
                    && !World.bannerHidden) {
                // Banner box 128 px wide, centred on the screen (64 px left of centre), at y 10
                // and 40 px high.
                HudRenderer.drawButton(halfScreenWidth - constants[29], constants[16], constants[50], constants[39], gfx);
                if (TargetTracker.paused) {
                    // With the title centred at halfScreenWidth+5, the spinner starts 10 px left
                    // of the title's left edge. For a 100 px title on a 240 px screen: 120-50-10 =
                    // 60.
                    paintLoading(halfScreenWidth - BitmapFont.titleFont.measure(title) / constants[4] - constants[16],
                            constants[51], gfx);
                    BitmapFont.titleFont.drawText(gfx, title, halfScreenWidth + constants[12], constants[52], constants[4]);
                } else if (TargetTracker.subtitle != null) {
                    // With a subtitle the title moves up to y 18 and the subtitle goes at y 32;
                    // otherwise the title sits at y 23.
                    BitmapFont.titleFont.drawText(gfx, title, halfScreenWidth, constants[53], constants[4]);
                    BitmapFont.subtitleFont.drawText(gfx, TargetTracker.subtitle, halfScreenWidth, constants[48], constants[4]);
                } else {
                    BitmapFont.titleFont.drawText(gfx, title, halfScreenWidth, constants[52], constants[4]);
                }
            }

            // An overlay hides the item strip entirely. Both are never painted together.
            if (overlay != null) {
                overlay.paint(this.canvasPainter);
            } else if (levelView.visible) {
                LevelView lv = levelView;
                ScaledGraphics g2 = this.canvasPainter;
                try {
                    // The strip draws in its own scrolled space: the origin is reset and then
                    // shifted left by scrollX. The translation is reset again after the loop so
                    // World.paint starts from the screen origin.
                    g2.translate(-g2.getX(), -g2.getY());
                    g2.translate(-LevelView.scrollX, constants[0]);
                    if (pointerEvents) {
                        // Touch layout
                        for (int i = constants[0]; i < lv.items.size(); i++) {
                            if (i == lv.selected) {
                                // Item boxes sit side by side, each itemWidth wide, inset by 1 px.
                                // Item i starts at lv.x + i*itemWidth + 1.
                                g2.drawImage(LevelView.selectedImage, lv.x + i * lv.itemWidth + constants[1],
                                        lv.y + constants[1], constants[0]);
                            } else {
                                g2.drawImage(LevelView.itemImage, lv.x + i * lv.itemWidth + constants[1],
                                        lv.y + constants[1], constants[0]);
                            }
                            // Buttons without pre-split lines are drawn as a single line of their
                            // text.
                            String[] lines = ((Button) lv.items.elementAt(i)).lines;
                            if (lines == null) {
                                lines = new String[constants[1]];
                                lines[constants[0]] = ((Button) lv.items.elementAt(i)).text;
                            }
                            // Centres the text block vertically in 14 px lines. With height 60 and
                            // two lines: (60-28)/2+1 = 17, so the lines land at lv.y+17 and
                            // lv.y+31.
                            int textY = lv.y + (lv.height - lines.length * constants[2]) / constants[4] + constants[1];
                            for (int i2 = constants[0]; i2 < lines.length; i2++) {
                                if (World.highlightItems) {
                                    if (TextCache.getInstance().isHighlighted(lines[i2])) {
                                        // A highlighted line uses the highlight font on 4 of every
                                        // 10 ticks (frameCounter%10 of 6 to 9), which gives a
                                        // blink.
                                        if (frameCounter % constants[16] > constants[12]) {
                                            BitmapFont.highlightFont.drawText(g2, lines[i2],
                                                    lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                    textY + i2 * constants[2], constants[4]);
                                        } else {
                                            BitmapFont.normalFont.drawText(g2, lines[i2],
                                                    lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                    textY + i2 * constants[2], constants[4]);
                                        }
                                    } else {
                                        BitmapFont.normalFont.drawText(g2, lines[i2],
                                                lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                textY + i2 * constants[2], constants[4]);
                                    }
                                } else {
                                    BitmapFont.normalFont.drawText(g2, lines[i2],
                                            lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                            textY + i2 * constants[2], constants[4]);
                                }
                            }
                        }
                    } else {
                        // Keypad layout
                        for (int i = constants[0]; i < lv.items.size(); i++) {
                            if (i == lv.selected) {
                                // The keypad layout draws the same strip 23 px higher than the
                                // touch layout; the text offset below is shifted by the same
                                // amount.
                                g2.drawImage(LevelView.selectedImage, lv.x + i * lv.itemWidth + constants[1],
                                        lv.y + constants[1] - constants[52], constants[0]);
                            } else {
                                g2.drawImage(LevelView.itemImage, lv.x + i * lv.itemWidth + constants[1],
                                        lv.y + constants[1] - constants[52], constants[0]);
                            }
                            String[] lines = ((Button) lv.items.elementAt(i)).lines;
                            if (lines == null) {
                                lines = new String[constants[1]];
                                lines[constants[0]] = ((Button) lv.items.elementAt(i)).text;
                            }
                            int textY = lv.y + (lv.height - lines.length * constants[2]) / constants[4] + constants[1]
                                    - constants[52];
                            for (int i2 = constants[0]; i2 < lines.length; i2++) {
                                if (World.highlightItems) {
                                    if (TextCache.getInstance().isHighlighted(lines[i2])) {
                                        if (frameCounter % constants[16] > constants[12]) {
                                            BitmapFont.highlightFont.drawText(g2, lines[i2],
                                                    lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                    textY + i2 * constants[2], constants[4]);
                                        } else {
                                            BitmapFont.normalFont.drawText(g2, lines[i2],
                                                    lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                    textY + i2 * constants[2], constants[4]);
                                        }
                                    } else {
                                        BitmapFont.normalFont.drawText(g2, lines[i2],
                                                lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                                textY + i2 * constants[2], constants[4]);
                                    }
                                } else {
                                    BitmapFont.normalFont.drawText(g2, lines[i2],
                                            lv.x + i * lv.itemWidth + lv.itemWidth / constants[4] - constants[4],
                                            textY + i2 * constants[2], constants[4]);
                                }
                            }
                        }
                    }

                    g2.translate(-g2.getX(), -g2.getY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            World.paint(this.canvasPainter);
            // The countdown box is drawn only while secondsLeft is positive; otherwise painting
            // ends here.
            if (secondsLeft <= 0) {
                return;
            }
            // Box 30 px in from each side and 80 px tall, starting 118 px above the bottom, with
            // the spinner at 98 px and the number at 78 px above the bottom.
            HudRenderer.drawButton(constants[51], screenHeight - constants[54], screenWidth - constants[38],
                    constants[55], this.canvasPainter);
            paintLoading(halfScreenWidth, screenHeight - constants[56], this.canvasPainter);
            BitmapFont.titleFont.drawText(this.canvasPainter,
                    new StringBuffer(TextDecoder.decode("")).append(secondsLeft).append(TextDecoder.decode(""))
                            .toString(), halfScreenWidth, screenHeight - constants[57], constants[4]);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Lazily creates the canvas. The constructor itself also assigns instance, so direct
     * construction updates it too.
     */
    public static GameCanvas getInstance() {
        if (instance == null) {
            instance = new GameCanvas();
        }
        return instance;
    }

    /**
     * Starts an effect in slot 0 when direction is 1 and slot 1 for any other value. It returns
     * false, changing nothing, when rendering is skipped or that slot is still playing. The frame
     * starts at 0 and updateEffects advances it.
     */
    public final boolean claimSlot(int direction, int x, int y) {
        if (skipRender) {
            return constants[0] != 0;
        }
        int idx = direction == constants[1] ? constants[0] : constants[1];
        if (effectFrames[idx] != constants[5]) {
            return constants[0] != 0;
        }
        effectFrames[idx] = constants[0];
        effectX[idx] = x;
        effectY[idx] = y;
        return constants[1] != 0;
    }

    /**
     * Fills the shared constants table. It then sets the starting statics: no skipping, level
     * active, HUD on, no flashing, keypad mode, 14-slot key arrays, a 4-entry touch history and
     * layout -1. It must run again after clears or _clears, since both null the table.
     */
    public static void _cinitclone() {
        (constants = new int[71])[0] = 0x1a & (0x1a ^ -1);
        constants[1] = 1;
        constants[2] = 14;
        constants[3] = 4;
        constants[4] = 2;
        constants[5] = -1;
        constants[6] = 240;
        constants[7] = 320;
        constants[8] = 160;
        constants[9] = 15;
        constants[10] = 17;
        constants[11] = 3;
        constants[12] = 5;
        constants[13] = 10000;
        constants[14] = 100;
        constants[15] = 9;
        constants[16] = 10;
        constants[17] = -100;
        constants[18] = 8;
        constants[19] = 6;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 1000;
        constants[23] = -1000;
        constants[24] = 20;
        constants[25] = -10;
        constants[26] = 7;
        constants[27] = -1 & 0xffffff;
        constants[28] = 24;
        constants[29] = 64;
        constants[30] = 192;
        constants[31] = 16;
        constants[32] = 11;
        constants[33] = 45;
        constants[34] = 52;
        constants[35] = 55;
        constants[36] = 1114112;
        constants[37] = 130;
        constants[38] = 60;
        constants[39] = 40;
        constants[40] = 48;
        constants[41] = 51;
        constants[42] = 35;
        constants[43] = 25;
        constants[44] = 50;
        constants[45] = 57;
        constants[46] = 65;
        constants[47] = 122;
        constants[48] = 32;
        constants[49] = 4990;
        constants[50] = 128;
        constants[51] = 30;
        constants[52] = 23;
        constants[53] = 18;
        constants[54] = 118;
        constants[55] = 80;
        constants[56] = 98;
        constants[57] = 78;
        constants[58] = 500;
        constants[59] = 8882;
        constants[60] = 8881;
        constants[61] = 8883;
        constants[62] = 81;
        constants[63] = 66;
        constants[64] = -99;
        constants[65] = 34;
        constants[66] = 88821;
        constants[67] = 888361;
        constants[68] = 99999;
        constants[69] = 888391;
        constants[70] = -68;
        // Booleans are written as comparisons against the table: constants[0] != 0 is false and
        // constants[1] != 0 is true.
        skipRender = constants[0] != 0;
        levelActive = constants[1] != 0;
        showHud = constants[1] != 0;
        flashing = constants[0] != 0;
        pointerEvents = constants[0] != 0;
        keysPressed = new boolean[constants[2]];
        keysReleased = new boolean[constants[2]];
        keysHeld = new boolean[constants[2]];
        touchHistory = new Bounds[constants[3]];
        levelView = new LevelView();
        touchIndex = constants[0];
        tabImages = new Image[constants[4]];
        layoutId = constants[5];
        keyTimeMs = 0L;
        layerSets = new Image[constants[3]][];
        cloudImages = new Image[constants[3]];
        sunImages = new Image[constants[4]];
    }

    public static void cinitclone() {
        NHQuyet.regClass(126);
        _cinitclone();
    }

    /**
     * Builds the canvas in full-screen mode and records the screen size. It classifies the device,
     * loads the saved language and string table, then loads every image set up front: layer banks,
     * clouds, suns, effects, digits, the spinner and touch tabs. The order matters:
     * StringTable.load comes before any dialog text, and instance is assigned before HudRenderer,
     * Sprites and Screen load.
     */
    public GameCanvas() {
        DisplayCanvas display;
        ((Canvas) (display = DisplayCanvas.getInstance())).setFullScreenMode(constants[1] != 0);
        display.view = this;
        screenWidth = display.getScreenWidth();
        screenHeight = display.getScreenHeight();
        halfScreenWidth = screenWidth / constants[4];
        halfScreenHeight = screenHeight / constants[4];
        // Compares a system property against a prefix. platformMatch is true only when the prefix
        // is found at index 0.
        platformMatch = System.getProperty(TextDecoder.decode("")).indexOf(TextDecoder.decode("")) == 0
                ? (constants[1] & 1) != 0 : (constants[0] & 1) != 0;
        // Size classes apply only to touch devices. They overlap: a 240 px wide screen is both
        // largeScreen (>=240) and smallScreen (<320), while 320 px and wider is wideScreen and not
        // small.
        if (((Canvas) DisplayCanvas.instance).hasPointerEvents()) {
            pointerEvents = constants[1] != 0;
            if (screenWidth >= constants[6]) {
                largeScreen = constants[1] != 0;
            }
            if (screenWidth < constants[7]) {
                smallScreen = constants[1] != 0;
            }
            if (screenWidth >= constants[7]) {
                wideScreen = constants[1] != 0;
            }
        }
        int language;
        // A negative stored value (nothing saved) falls back to language 0.
        if ((language = SaveRecord.readInt(TextDecoder.decode(""))) < 0) {
            StringTable.language = constants[0];
        } else {
            StringTable.language = language;
        }
        StringTable.load();
        dialogs = new Dialog();
        // Screens 160 px tall or less get tighter line spacing for the HUD (15) and screens (17).
        if (screenHeight <= constants[8]) {
            HudRenderer.lineSpacing = constants[9];
            Screen.lineSpacing = constants[10];
        }
        instance = this;
        System.gc();
        new HudRenderer();
        // Layer banks 0, 1 and 2 each get 17 images numbered 0 to 16, and bank 3 gets 15.
        // loadLayout indexes into these banks.
        layerSets[constants[0]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            layerSets[constants[0]][i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                    .append(TextDecoder.decode("")).toString());
        }
        layerSets[constants[1]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            layerSets[constants[1]][i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                    .append(TextDecoder.decode("")).toString());
        }
        layerSets[constants[4]] = new Image[constants[10]];
        for (int i = constants[0]; i < constants[10]; i++) {
            layerSets[constants[4]][i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                    .append(TextDecoder.decode("")).toString());
        }
        layerSets[constants[11]] = new Image[constants[9]];
        for (int i = constants[0]; i < constants[9]; i++) {
            layerSets[constants[11]][i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                    .append(TextDecoder.decode("")).toString());
        }
        for (int i = constants[0]; i < constants[3]; i++) {
            cloudImages[i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                    .append(TextDecoder.decode("")).toString());
        }
        sunImages[constants[0]] = loadImage(TextDecoder.decode(""));
        sunImages[constants[1]] = loadImage(TextDecoder.decode(""));
        TileMap.init();
        if (!skipRender) {
            // Effect images are static and loaded only on the first construction. The per-instance
            // slot arrays are allocated each time with both slots marked free (-1).
            if (effectImages == null) {
                effectImages = new Image[constants[4]][constants[12]];
                for (int i = constants[0]; i < constants[4]; i++) {
                    for (int i1 = constants[0]; i1 < constants[12]; i1++) {
                        effectImages[i][i1] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i).append(i1)
                                .append(TextDecoder.decode("")).toString());
                    }
                }
            }
            effectX = new int[constants[4]];
            effectY = new int[constants[4]];
            effectFrames = new int[constants[4]];
            effectFrames[constants[0]] = effectFrames[constants[1]] = constants[5];
        }
        loadDigitImages();
        loadingImage = loadImage(TextDecoder.decode(""));
        // Touch devices load two tab images and record the first one's size. Keypad devices
        // instead may turn on skipRender from a saved setting. That happens after the arrays above
        // exist, but loadLayout will then skip the layer images.
        if (pointerEvents) {
            for (int i = constants[0]; i < constants[4]; i++) {
                tabImages[i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                        .append(TextDecoder.decode("")).toString());
            }
            tabWidth = ScaledGraphics.getImageWidth(tabImages[constants[0]]);
            tabHeight = ScaledGraphics.getImageHeight(tabImages[constants[0]]);
            ScaledGraphics.getImageWidth(tabImages[constants[1]]);
            ScaledGraphics.getImageHeight(tabImages[constants[1]]);
        } else if (SaveRecord.readInt(TextDecoder.decode("")) == constants[1]) {
            skipRender = constants[1] != 0;
        }
        Sprites.load();
        Screen.loadAll();
        messageLog = new MessageLog();
    }

    /**
     * Clears pendingReset first, so a failure inside the try is printed and not retried on the
     * next tick. It then resets the state machine, players, world, menus and tracker, puts the
     * camera at x 100, reloads the current background layout and empties the effect, projectile,
     * floating-text and drop lists.
     */
    public final void restartSession() {
        pendingReset = constants[0] != 0;
        stateMachine.reset();
        try {
            Player.clearAll();
            World.clearObjects();
            World.resetState();
            resetMenus();
            TargetTracker.reset();
            World.setRunning(constants[1] != 0);
            World.cameraX = constants[14];
            loadLayout(TileMap.backgroundId);
            World.effects.removeAllElements();
            World.projectiles.removeAllElements();
            World.floatingTexts.removeAllElements();
            World.drops.removeAllElements();
            Player.selected = null;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Creates the asset cache, state machine, options screen and the two input panels. resetMenus
     * and every handle case that reads inputPanel or inputFields depend on these existing, so this
     * must run before any dialog action.
     */
    public static void initInstances() {
        screenWidth = DisplayCanvas.instance.getScreenWidth();
        screenHeight = DisplayCanvas.instance.getScreenHeight();
        halfScreenWidth = screenWidth / constants[4];
        halfScreenHeight = screenHeight / constants[4];
        assets = new AssetCache();
        stateMachine = new StateMachine();
        new OptionsScreen();
        inputPanel = new MenuScreen2();
        inputFields = new DuelPanel();
    }

    public static void showInfo(String label) {
        dialogs.show(label, null, new Button(StringTable.ok, instance, constants[59], null), null);
        overlay = dialogs;
    }

    public static void resetKeys() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keysHeld[i] = constants[0] != 0;
        }
    }

    public static void showWaiting() {
        dialogs.timeout = constants[58];
        dialogs.show(StringTable.pleaseWait, null, null, null);
        overlay = dialogs;
        dialogs.scrollable = constants[1] != 0;
    }

    public static boolean isPointerInCameraRect(int x, int y, int w, int h, Camera camera) {
        int worldX = touchX + camera.x;
        int worldY = camera.y + touchY;
        if (!touchActive && !touchReleased || worldX < x || worldX > x + w || worldY < y || worldY > y + h) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Builds the resource path from a prefix, ScaledGraphics.imagePath and the given name. An
     * IOException from Image.createImage gives null, so callers and paint code must handle null
     * images.
     */
    public static Image loadImage(String path) {
        String filename = new StringBuffer(TextDecoder.decode("")).append(ScaledGraphics.imagePath).append(path)
                .toString();
        Image sprite = null;
        try {
            sprite = Image.createImage(filename);
        } catch (IOException e) {
            // a missing image stays null
        }
        return sprite;
    }

    /**
     * Dispatches a Button or menu action by code. Most cases first call resetMenus, which closes
     * the overlay and restores the 500-character input limits, then send a request through
     * GameService. Some cases build a Packet directly, and the text-entry cases check their input
     * first. Unknown codes do nothing.
     */
    public final void handle(int action, Object data) {
        switch (action) {
            // Codes 1608 and 16081 send the same two input fields and differ only in the trailing
            // byte, 0 or 1.
            case 1608:
                GameService.getInstance().sendAccount(inputFields.leftSide.getText(),
                        inputFields.rightSide.getText(), (byte) constants[0]);
                resetMenus();
                return;
            case 1700:
                GameService.getInstance().sendChat((short) constants[14], inputPanel.panel.getText(),
                        World.chatChannel);
                resetMenus();
                return;
            case 8881:
                Messenger.sendText((String) data);
                overlay = null;
                return;
            case 8882:
                overlay = null;
                return;
            case 8883:
                {
                    // Reads back the [code, label] list that showDialog built for its accept
                    // button.
                    short code = (Short) ((ObjectList) data).elementAt(constants[0]);
                    Messenger.sendTo((String) ((ObjectList) data).elementAt(constants[1]), code);
                    overlay = null;
                    return;
                }
            case 8884:
                resetMenus();
                stateMachine.reset();
                return;
            case 8885:
                GameMidlet.instance.notifyDestroyed();
                return;
            case 8887:
                {
                    resetMenus();
                    int value = (Integer) data;
                    GameService.getInstance().selectOption(value);
                    return;
                }
            case 8888:
                {
                    int value = (Integer) data;
                    GameService service = GameService.getInstance();
                    Packet packet = null;
                    try {
                        (packet = new Packet((byte) constants[62])).getWriter().writeInt(value);
                        service.connection.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        packet.cleanup();
                    }
                    resetMenus();
                    return;
                }
            case 8889:
                {
                    String name = (String) data;
                    resetMenus();
                    GameService.getInstance().sendName(name);
                    return;
                }
            case 8890:
                resetMenus();
                GameService.getInstance().chooseReward(((Integer) data).intValue());
                return;
            case 16081:
                GameService.getInstance().sendAccount(inputFields.leftSide.getText(),
                        inputFields.rightSide.getText(), (byte) constants[1]);
                resetMenus();
                return;
            case 88810:
                {
                    int value = (Integer) data;
                    resetMenus();
                    GameService.getInstance().acceptInvite(value);
                    return;
                }
            case 88811:
                resetMenus();
                GameService.getInstance().declineInvite();
                return;
            case 88812:
                {
                    Player player = (Player) data;
                    resetMenus();
                    GameService service = GameService.getInstance();
                    int playerId = player.id;
                    Packet packet = null;
                    try {
                        (packet = new Packet((byte) constants[63])).getWriter().writeInt(playerId);
                        service.connection.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        packet.cleanup();
                    }
                    return;
                }
            case 88813:
                {
                    resetMenus();
                    ItemStack[] stacks = (ItemStack[]) data;
                    GameService.getInstance().tradeItems(stacks);
                    return;
                }
            case 88814:
                {
                    ItemStack[] stacks = (ItemStack[]) data;
                    resetMenus();
                    GameService.getInstance().sellItems(stacks);
                    return;
                }
            case 88815:
                {
                    World.getInstance();
                    World.refresh();
                    return;
                }
            case 88816:
                {
                    GameService service = GameService.getInstance();
                    String first = inputFields.leftSide.getText();
                    String second = inputFields.rightSide.getText();
                    Packet packet = null;
                    try {
                        (packet = GameService.createPacket((byte) constants[64])).getWriter().writeUTF(first);
                        packet.getWriter().writeUTF(second);
                        service.connection.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        packet.cleanup();
                    }
                    resetMenus();
                    return;
                }
            case 88817:
                if (Player.getInstance().npcTarget != null) {
                    GameService.getInstance().talkToNpc(Player.getInstance().npcTarget.info.id, levelView.selected,
                            constants[0]);
                    return;
                }
                GameService.getInstance().talkToNpc(constants[0], levelView.selected, constants[0]);
                return;
            case 88818:
                {
                    short id = (Short) data;
                    GameService.getInstance().sendMail(id, inputPanel.panel.getText());
                    resetMenus();
                    return;
                }
            case 88819:
                {
                    short value = (Short) data;
                    GameService service = GameService.getInstance();
                    Packet packet = null;
                    try {
                        (packet = new Packet((byte) constants[65])).getWriter().writeShort(value);
                        service.connection.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        packet.cleanup();
                    }
                    World.getInstance().refreshView();
                    return;
                }
            case 88820:
                {
                    // The first option appears to be a title, since only options[1..] become
                    // choices. With no current NPC target nothing happens. With one option or
                    // fewer the current strip selection is sent straight away; otherwise the strip
                    // is refilled with one button per remaining option, each coded 88821 and
                    // carrying the first selection.
                    String[] options = (String[]) data;
                    if (Player.getInstance().npcTarget == null) {
                        return;
                    }
                    Integer selection = new Integer(levelView.selected);
                    if (options.length <= constants[1]) {
                        SpeechBubble.show("", constants[1], Player.getInstance().npcTarget);
                        GameService.getInstance().talkToNpc(Player.getInstance().npcTarget.info.id,
                                selection.intValue(), constants[0]);
                        return;
                    }
                    ObjectList items = new ObjectList();
                    for (int i = constants[0]; i < options.length - constants[1]; i++) {
                        items.addElement(new Button(options[i + constants[1]], instance, constants[66], selection));
                    }
                    levelView.setItems(items);
                    return;
                }
            case 88821:
                {
                    // Combines the two menu levels. For example, picking index 2 in the first menu
                    // and then index 1 in the refilled strip sends talkToNpc(id, 2, 1).
                    int choice = (Integer) data;
                    SpeechBubble.show("", constants[1], Player.getInstance().npcTarget);
                    GameService.getInstance().talkToNpc(Player.getInstance().npcTarget.info.id, choice,
                            levelView.selected);
                    return;
                }
            case 88822:
                {
                    SpeechBubble.show("", constants[1], Player.getInstance().npcTarget);
                    GameService.getInstance().talkToNpc(Player.getInstance().npcTarget.info.id, levelView.selected,
                            constants[0]);
                    return;
                }
            case 88823:
                showInfo(StringTable.actionFailed);
                return;
            case 88824:
                showInfo(StringTable.inventoryFull);
                return;
            case 88825:
                showInfo(StringTable.levelTooLow);
                return;
            case 88826:
                showInfo(StringTable.featureUnavailable);
                return;
            case 88827:
                showInfo(StringTable.alreadyInGuild);
                return;
            case 88828:
                showInfo(StringTable.comingSoon);
                return;
            case 88829:
                {
                    String name;
                    // An empty name returns without closing the input panel, so the user can keep
                    // typing. A non-empty name sends the invite and swaps the panel for a
                    // please-wait message.
                    if ((name = inputPanel.panel.getText()).equals("")) {
                        return;
                    }
                    GameService.getInstance().inviteByName(name, ((Integer) data).intValue());
                    showMessage(StringTable.pleaseWait);
                    return;
                }
            case 88830:
                {
                    int value = (Integer) data;
                    resetMenus();
                    GameService.getInstance().joinRoom(value);
                    return;
                }
            case 88831:
                {
                    int value = (Integer) data;
                    resetMenus();
                    GameService.getInstance().leaveRoom(value);
                    return;
                }
            case 88832:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    if (!text.equals("")) {
                        GameService.getInstance().findPlayer(text);
                        return;
                    }
                    // Empty text breaks out of the switch. resetMenus has already closed the
                    // panel, so the result is the same as a return.
                    break;
                }
            case 88833:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    if (!text.equals("")) {
                        try {
                            // Valid when 0 <= amount <= the player's gold. A larger or negative
                            // amount shows a toast, and text that does not parse returns silently.
                            int amount = Integer.parseInt(text);
                            if (Player.getInstance().gold >= amount && amount >= 0) {
                                GameService.getInstance().depositGold(amount);
                                return;
                            }
                            Toast.show(StringTable.notEnoughGold, constants[24], BitmapFont.normalFont);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    break;
                }
            case 88834:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    if (!text.equals("")) {
                        try {
                            int amount;
                            // Zero and negative quantities, and text that does not parse, are
                            // dropped without any message.
                            if ((amount = Integer.parseInt(text)) <= 0) {
                                return;
                            }
                            GameService.getInstance().buyQuantity(amount);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    break;
                }
            case 88835:
                {
                    // data is the item slot index as a string. An unparsable amount counts as 0.
                    // The amount must be at least 1 and strictly less than the stack count, so a
                    // stack of 5 accepts 1 to 4; anything else shows invalidQuantity.
                    int index = Integer.parseInt((String) data);
                    int amount;
                    try {
                        amount = Integer.parseInt(inputPanel.panel.getText());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    overlay = null;
                    if (amount > 0 && amount < Player.getInstance().items[index].count) {
                        GameService.getInstance().dropItem(index, amount);
                        return;
                    }
                    showInfo(StringTable.invalidQuantity);
                    return;
                }
            case 88836:
                // Limits the input to 6 characters for the code, and its send button routes to
                // case 888361. resetMenus later restores the limit to 500.
                inputPanel.panel.maxLength = constants[19];
                inputPanel.show(StringTable.codePrompt, new Button(StringTable.send, instance, constants[67], null),
                        constants[1]);
                return;
            case 88837:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    try {
                        GameService.getInstance().enterCode(Integer.parseInt(text.trim()));
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            case 88838:
                {
                    String first = inputFields.leftSide.getText().trim();
                    String second = inputFields.rightSide.getText().trim();
                    resetMenus();
                    // Both trimmed fields need at least 6 characters and must parse to at least
                    // 99999. "123456" passes; "012345" passes the length check but parses to
                    // 12345, so it shows invalidNumber.
                    if (first.length() >= constants[19] && second.length() >= constants[19]) {
                        try {
                            int firstNumber = Integer.parseInt(first);
                            int secondNumber = Integer.parseInt(second);
                            if (firstNumber >= constants[68] && secondNumber >= constants[68]) {
                                GameService.getInstance().linkNumbers(firstNumber, secondNumber);
                                return;
                            }
                            showInfo(StringTable.invalidNumber);
                            return;
                        } catch (Exception e) {
                            showInfo(StringTable.numberFormatError);
                            return;
                        }
                    }
                    showInfo(StringTable.tooShort);
                    return;
                }
            case 88839:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    try {
                        // The parse only validates the number. The original text is carried as the
                        // Yes button's data to case 888391, and No routes to 8882.
                        Integer.parseInt(text);
                        showOptionDialog(StringTable.confirmTransfer, constants[69], text, constants[59], null);
                        return;
                    } catch (Exception e) {
                        Toast.show(StringTable.invalidInput, constants[24], BitmapFont.normalFont);
                        return;
                    }
                }
            case 88840:
                {
                    Player player = (Player) data;
                    resetMenus();
                    GameService.getInstance().inviteToParty(player.id);
                    return;
                }
            case 88841:
                {
                    Player player = (Player) data;
                    resetMenus();
                    GameService.getInstance().addFriend(player.id);
                    return;
                }
            case 88842:
                {
                    GameService service = GameService.getInstance();
                    Packet packet = null;
                    try {
                        // A command with no payload, using byte -68.
                        packet = GameService.createPacket((byte) constants[70]);
                        service.connection.send(packet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        packet.cleanup();
                    }
                    return;
                }
            case 88843:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    if (text.equals("")) {
                        showInfo(StringTable.emptyName);
                        return;
                    }
                    GameService.getInstance().createGuild(text);
                    return;
                }
            case 888181:
                {
                    short id = (Short) data;
                    GameService.getInstance().replyMail(id, inputPanel.panel.getText());
                    resetMenus();
                    return;
                }
            case 888361:
                {
                    String text = inputPanel.panel.getText();
                    resetMenus();
                    // Requires 6 or more characters before parsing. Shorter text shows tooShort
                    // and unparsable text shows numberFormatError.
                    if (text.length() >= constants[19] && !text.equals("")) {
                        try {
                            GameService.getInstance().verifyCode(Integer.parseInt(text));
                            return;
                        } catch (Exception e) {
                            showInfo(StringTable.numberFormatError);
                            return;
                        }
                    }
                    showInfo(StringTable.tooShort);
                    return;
                }
            case 888391:
                try {
                    resetMenus();
                    // data is the number text kept by case 88839. A parse failure ends the case
                    // silently, after the menus have already closed.
                    int target = Integer.parseInt((String) data);
                    GameService.getInstance().transferTo(target);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Unpauses and schedules restartSession for the end of the next update rather than running it
     * now.
     */
    public final void requestRestart() {
        paused = constants[0] != 0;
        pendingReset = constants[1] != 0;
    }

    /**
     * Clears the held flag for the key's slot, and for some keys also sets its released flag. It
     * uses the same slot map as keyPressed. Digits 1 to 6 and 8 are recorded only on the game
     * screen with the level active and chat closed.
     */
    public final void keyReleased(int keyCode) {
        lastKey = constants[0];
        switch (keyCode) {
            case -39:
            case -2:
                // The keys in each case pair share a slot: -39 and -2 use slot 8 (like digit 8),
                // and -38 and -1 use slot 2 (like digit 2).
                keysHeld[constants[18]] = constants[0] != 0;
                return;
            case -38:
            case -1:
                keysHeld[constants[4]] = constants[0] != 0;
                return;
            case -22:
            case -7:
                keysHeld[constants[21]] = constants[0] != 0;
                keysReleased[constants[21]] = constants[1] != 0;
                return;
            case -21:
            case -6:
                keysHeld[constants[20]] = constants[0] != 0;
                keysReleased[constants[20]] = constants[1] != 0;
                return;
            case -5:
            case 10:
                keysHeld[constants[12]] = constants[0] != 0;
                keysReleased[constants[12]] = constants[1] != 0;
                return;
            case -4:
                keysHeld[constants[19]] = constants[0] != 0;
                return;
            case -3:
                keysHeld[constants[3]] = constants[0] != 0;
                return;
            case 35:
                keysHeld[constants[32]] = constants[0] != 0;
                keysReleased[constants[32]] = constants[1] != 0;
                return;
            case 42:
                keysHeld[constants[16]] = constants[0] != 0;
                keysReleased[constants[16]] = constants[1] != 0;
                return;
            case 48:
                keysHeld[constants[0]] = constants[0] != 0;
                keysReleased[constants[0]] = constants[1] != 0;
                return;
            case 49:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[1]] = constants[0] != 0;
                    keysReleased[constants[1]] = constants[1] != 0;
                }
                return;
            case 50:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[4]] = constants[0] != 0;
                    keysReleased[constants[4]] = constants[1] != 0;
                }
                return;
            case 51:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[11]] = constants[0] != 0;
                    keysReleased[constants[11]] = constants[1] != 0;
                }
                return;
            case 52:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[3]] = constants[0] != 0;
                    keysReleased[constants[3]] = constants[1] != 0;
                }
                return;
            case 53:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[12]] = constants[0] != 0;
                    keysReleased[constants[12]] = constants[1] != 0;
                }
                return;
            case 54:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[19]] = constants[0] != 0;
                    keysReleased[constants[19]] = constants[1] != 0;
                }
                return;
            case 55:
                keysHeld[constants[26]] = constants[0] != 0;
                keysReleased[constants[26]] = constants[1] != 0;
                return;
            case 56:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[18]] = constants[0] != 0;
                    keysReleased[constants[18]] = constants[1] != 0;
                }
                return;
            case 57:
                keysHeld[constants[15]] = constants[0] != 0;
                keysReleased[constants[15]] = constants[1] != 0;
                return;
            default:
                return;
        }
    }

    /**
     * Records the time and, for letters, digits and a few control codes (10, 8, 13, 32), remembers
     * the key for text entry. An open overlay takes the key and nothing else is recorded.
     * Otherwise the scene sees the key first and then the held and pressed flags for its slot are
     * set.
     */
    public final void keyPressed(int keyCode) {
        keyTimeMs = System.currentTimeMillis();
        // ASCII 48 to 57 are digits and 65 to 122 cover the letters; the extra codes are 10, 8, 13
        // and 32.
        if (keyCode >= constants[40] && keyCode <= constants[45] || keyCode >= constants[46] && keyCode <= constants[47]
                || keyCode == constants[16] || keyCode == constants[18] || keyCode == constants[21]
                || keyCode == constants[48]) {
            lastKey = keyCode;
        }
        if (overlay != null) {
            overlay.keyPressed(keyCode);
            lastKey = constants[0];
            return;
        }
        scene.handleKey(keyCode);
        switch (keyCode) {
            case -39:
            case -2:
                keysHeld[constants[18]] = constants[1] != 0;
                keysPressed[constants[18]] = constants[1] != 0;
                return;
            case -38:
            case -1:
                keysHeld[constants[4]] = constants[1] != 0;
                keysPressed[constants[4]] = constants[1] != 0;
                return;
            case -22:
            case -7:
                keysHeld[constants[21]] = constants[1] != 0;
                keysPressed[constants[21]] = constants[1] != 0;
                return;
            case -21:
            case -6:
                keysHeld[constants[20]] = constants[1] != 0;
                keysPressed[constants[20]] = constants[1] != 0;
                return;
            case -5:
            case 10:
                keysHeld[constants[12]] = constants[1] != 0;
                keysPressed[constants[12]] = constants[1] != 0;
                return;
            case -4:
                keysHeld[constants[19]] = constants[1] != 0;
                keysPressed[constants[19]] = constants[1] != 0;
                return;
            case -3:
                keysHeld[constants[3]] = constants[1] != 0;
                keysPressed[constants[3]] = constants[1] != 0;
                return;
            case 35:
                keysHeld[constants[32]] = constants[1] != 0;
                keysPressed[constants[32]] = constants[1] != 0;
                return;
            case 42:
                keysHeld[constants[16]] = constants[1] != 0;
                keysPressed[constants[16]] = constants[1] != 0;
                return;
            case 48:
                keysHeld[constants[0]] = constants[1] != 0;
                keysPressed[constants[0]] = constants[1] != 0;
                return;
            case 49:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[1]] = constants[1] != 0;
                    keysPressed[constants[1]] = constants[1] != 0;
                }
                return;
            case 50:
                // Digits 2, 4, 5, 6 and 8 are also ignored while World.moveLocked is set; digits 1
                // and 3 are not.
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open && !World.moveLocked) {
                    keysHeld[constants[4]] = constants[1] != 0;
                    keysPressed[constants[4]] = constants[1] != 0;
                }
                return;
            case 51:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open) {
                    keysHeld[constants[11]] = constants[1] != 0;
                    keysPressed[constants[11]] = constants[1] != 0;
                }
                return;
            case 52:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open && !World.moveLocked) {
                    keysHeld[constants[3]] = constants[1] != 0;
                    keysPressed[constants[3]] = constants[1] != 0;
                }
                return;
            case 53:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open && !World.moveLocked) {
                    keysHeld[constants[12]] = constants[1] != 0;
                    keysPressed[constants[12]] = constants[1] != 0;
                }
                return;
            case 54:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open && !World.moveLocked) {
                    keysHeld[constants[19]] = constants[1] != 0;
                    keysPressed[constants[19]] = constants[1] != 0;
                }
                return;
            case 55:
                keysHeld[constants[26]] = constants[1] != 0;
                keysPressed[constants[26]] = constants[1] != 0;
                return;
            case 56:
                if (scene == World.gameScreen && levelActive && !ChatInput.getInstance().open && !World.moveLocked) {
                    keysHeld[constants[18]] = constants[1] != 0;
                    keysPressed[constants[18]] = constants[1] != 0;
                }
                return;
            case 57:
                keysHeld[constants[15]] = constants[1] != 0;
                keysPressed[constants[15]] = constants[1] != 0;
                return;
            default:
                return;
        }
    }

    /**
     * Loads three digit images and allocates the two hit-marker slots, both free (-1). Nothing is
     * created when rendering is skipped.
     */
    private static void loadDigitImages() {
        if (!skipRender) {
            digitImages = new Image[constants[11]];
            for (int i = constants[0]; i < constants[11]; i++) {
                digitImages[i] = loadImage(new StringBuffer(TextDecoder.decode("")).append(i)
                        .append(TextDecoder.decode("")).toString());
            }
            hitX = new int[constants[4]];
            hitY = new int[constants[4]];
            (hitFrames = new int[constants[4]])[constants[0]] = hitFrames[constants[1]] = constants[5];
            return;
        }
    }

    /**
     * Inclusive test against the camera's view, with an extra 30 px allowed below the bottom edge.
     */
    public static boolean isInsideViewport(int x, int y) {
        if (x >= World.cameraX && x <= World.cameraX + World.viewWidth && y >= World.cameraY
                && y <= World.cameraY + World.viewHeight + constants[51]) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Opens the network connection to the host and port held by GameMidlet.
     */
    public static void initSession() {
        NetworkClient.getInstance().connect(GameMidlet.host, GameMidlet.port);
    }

    /**
     * Runs one game tick in this order: timers and idle disconnect, blink pulses, counters, then
     * the overlay or item strip, then the scene, the deferred save check, the tracker countdown
     * and any pending restart. It ends by repainting and waiting for that paint to finish.
     */
    public final void update() {
        if (secondsLeft > 0) {
            // The timer is set to the current time, not advanced by exactly 1000, so late ticks
            // make the countdown run a little slow rather than fast.
            if ((nowMs = System.currentTimeMillis()) - secondTimerMs >= 1000L) {
                if ((secondsLeft -= constants[1]) == 0) {
                    NetworkClient.getInstance().disconnect();
                }
                secondTimerMs = nowMs;
            }
        } else if (NetworkClient.getInstance().connected
                && System.currentTimeMillis() - NetworkClient.getInstance().lastActivityMs > 300000L) {
            NetworkClient.getInstance().disconnect();
        }
        long now;
        // The pulse turns on only when it was off, and any other tick turns it off. So blinkOn is
        // true for a single tick each time 780 ms have passed.
        if ((now = System.currentTimeMillis()) - blinkTimerMs >= 780L && !blinkOn) {
            blinkTimerMs = now;
            blinkOn = constants[1] != 0;
        } else {
            blinkOn = constants[0] != 0;
        }
        if (now - slowTimerMs >= 7800L && !slowBlink) {
            slowTimerMs = now;
            slowBlink = constants[1] != 0;
        } else {
            slowBlink = constants[0] != 0;
        }
        if (cooldown > 0) {
            cooldown -= constants[1];
        }
        // frameCounter takes the values 0 to 10000 and then starts over at 0.
        if ((frameCounter += constants[1]) > constants[13]) {
            frameCounter = constants[0];
        }
        if (scene != null) {
            if (overlay != null) {
                overlay.update();
            } else if (levelView.visible) {
                LevelView lv;
                // Fling motion: velocity is in hundredths of a pixel. It is added to the target,
                // clamped to [0, maxScroll], and scrollX follows only while the target stays in
                // range. Velocity then decays by 9/10 each tick and is zeroed inside (-100, 100).
                // For example, -1000 moves -10, -9, -8 and so on.
                if ((lv = levelView).velocity != 0 && !lv.dragging) {
                    if ((LevelView.targetScrollX += lv.velocity / constants[14]) < 0) {
                        LevelView.targetScrollX = constants[0];
                    } else if (LevelView.targetScrollX > LevelView.maxScroll) {
                        LevelView.targetScrollX = LevelView.maxScroll;
                    } else {
                        LevelView.scrollX = LevelView.targetScrollX;
                    }
                    lv.velocity = lv.velocity * constants[15] / constants[16];
                    if (lv.velocity < constants[14] && lv.velocity > constants[17]) {
                        lv.velocity = constants[0];
                    }
                }
                if (LevelView.scrollX != LevelView.targetScrollX && !lv.dragging) {
                    // Eases scrollX a quarter of the remaining distance per tick, keeping the
                    // fraction in the low 4 bits. Target 100 from 0 moves +25 (400>>4); then a gap
                    // of 75 gives 300, moves +18 and keeps 12 for the next tick.
                    lv.scrollStep = LevelView.targetScrollX - LevelView.scrollX << constants[4];
                    lv.scrollRemainder += lv.scrollStep;
                    LevelView.scrollX += lv.scrollRemainder >> constants[3];
                    lv.scrollRemainder &= constants[9];
                }
                if (lv.y > lv.targetY) {
                    int scrollAmount;
                    // Slides the strip up by half its remaining gap each tick, at least 1 px. A
                    // gap of 9 moves 4, and a gap of 1 moves 1.
                    if ((scrollAmount = lv.y - lv.targetY >> constants[1]) <= 0) {
                        scrollAmount = constants[1];
                    }
                    lv.y -= scrollAmount;
                }
                // bounce halves each tick. A negative value is set to 0 right away, because
                // shifting -1 right would stay at -1 forever.
                if (LevelView.bounce != 0 && (LevelView.bounce >>= constants[1]) < 0) {
                    LevelView.bounce = constants[0];
                }
                // Delayed close: the strip stays up for closeDelay ticks with highlighting off,
                // then hides and runs the selected button. Keys use a delay of 2, a tap 10 and a
                // long-press release 1.
                if (lv.closeDelay > 0) {
                    lv.closeDelay -= constants[1];
                    World.highlightItems = constants[0] != 0;
                    if (lv.closeDelay == 0) {
                        lv.visible = constants[0] != 0;
                        Button button;
                        if (lv.selected >= 0 && (button = (Button) lv.items.elementAt(lv.selected)) != null) {
                            button.perform();
                        }
                    }
                }
                LevelView lv2;
                if ((lv2 = levelView).visible) {
                    int moved = constants[0];
                    // Key priority: up (slot 2) or left (slot 4) moves the selection back,
                    // wrapping to the last item. Otherwise right (8) or slot 6 moves it forward,
                    // wrapping to 0. Then fire, then the left soft key, then the close key or a
                    // tap on the close area.
                    if (!keysPressed[constants[4]] && !keysPressed[constants[3]]) {
                        if (!keysPressed[constants[18]] && !keysPressed[constants[19]]) {
                            if (keysPressed[constants[12]]) {
                                // A fire command with a positive sub-menu id opens that sub-menu,
                                // through World when World is its handler. One without a sub-menu
                                // does nothing, and with no fire command fire picks the selection
                                // after a 2-tick delay.
                                if (lv2.fireCommand != null) {
                                    if (lv2.fireCommand.subMenuId > 0) {
                                        if (lv2.fireCommand.handler == World.getInstance()) {
                                            World.getInstance().openSubMenu(lv2.fireCommand.subMenuId,
                                                    lv2.fireCommand.subMenuArg);
                                        } else {
                                            lv2.openSubMenu(lv2.fireCommand.subMenuId, lv2.fireCommand.subMenuArg);
                                        }
                                    }
                                } else {
                                    lv2.closeDelay = constants[4];
                                }
                            } else if (keysPressed[constants[20]]) {
                                if (lv2.leftCommand.subMenuId > 0) {
                                    lv2.openSubMenu(lv2.leftCommand.subMenuId, lv2.leftCommand.subMenuArg);
                                } else {
                                    lv2.closeDelay = constants[4];
                                }
                            } else if (!lv2.modal && (keysPressed[constants[21]] || Screen.isTapped(lv2.closeArea))) {
                                lv2.visible = constants[0] != 0;
                                TargetTracker.reset();
                            }
                        } else {
                            moved = constants[1];
                            lv2.selected += constants[1];
                            if (lv2.selected > lv2.items.size() - constants[1]) {
                                lv2.selected = constants[0];
                            }
                        }
                    } else {
                        moved = constants[1];
                        lv2.selected -= constants[1];
                        if (lv2.selected < 0) {
                            lv2.selected = lv2.items.size() - constants[1];
                        }
                    }
                    // The fire command is rebuilt every tick. On keypad devices it becomes a use
                    // action (code 1000) when the selected text names an item of type 2 in the
                    // text cache.
                    lv2.fireCommand = null;
                    if (World.highlightItems && !pointerEvents && lv2.selected != constants[5]) {
                        Button button = (Button) lv2.items.elementAt(lv2.selected);
                        Item item;
                        if ((item = TextCache.getInstance().find(button.text)) != null && item.type == constants[4]) {
                            lv2.fireCommand = new Button(StringTable.use, lv2, constants[22], item);
                        }
                    }
                    if (moved != 0) {
                        // Scrolls so the selected item's right edge sits at screen centre,
                        // clamped. With itemWidth 60 on a 240 px screen, item 3 gives 180+60-120 =
                        // 120. At the first and last item the view jumps rather than eases.
                        if ((LevelView.targetScrollX = lv2.selected * lv2.itemWidth + lv2.itemWidth
                                - screenWidth / constants[4]) > LevelView.maxScroll) {
                            LevelView.targetScrollX = LevelView.maxScroll;
                        }
                        if (LevelView.targetScrollX < 0) {
                            LevelView.targetScrollX = constants[0];
                        }
                        if (lv2.selected == lv2.items.size() - constants[1] || lv2.selected == 0) {
                            LevelView.scrollX = LevelView.targetScrollX;
                        }
                    }
                    // A released touch outside the strip on a non-modal strip dismisses it. This
                    // path skips the key clearing below, so that tick's keys reach the scene.
                    if (!lv2.modal && touchReleased && !isPointerInRect(lv2.x, lv2.targetY, lv2.width, lv2.height)
                            && !lv2.dragging) {
                        lv2.holdTicks = lv2.pressX = constants[0];
                        lv2.dragging = constants[0] != 0;
                        lv2.visible = constants[0] != 0;
                        touchReleased = constants[0] != 0;
                    } else {
                        if (touchActive) {
                            // A drag starts only inside the strip. The history is filled with the
                            // start x so the first delta is 0, and a strip that was still flinging
                            // is stopped and marked wasScrolling, so this touch will not select.
                            if (!lv2.dragging && isPointerInRect(lv2.x, lv2.targetY, lv2.width, lv2.height)) {
                                for (int k = constants[0]; k < lv2.touchXs.length; k++) {
                                    lv2.touchXs[k] = touchX;
                                }
                                lv2.pressX = touchX;
                                lv2.dragging = constants[1] != 0;
                                lv2.wasScrolling = lv2.velocity != 0 ? (constants[1] & 1) != 0 : (constants[0] & 1) != 0;
                                lv2.velocity = constants[0];
                            } else if (lv2.dragging) {
                                lv2.holdTicks += constants[1];
                                // Long press: after more than 5 ticks with the finger still at its
                                // start x, the item under the finger is selected. pressX is then
                                // set to -1000 so this fires only once and the release is not
                                // taken for a short tap.
                                if (lv2.holdTicks > constants[12] && lv2.pressX == touchX && !lv2.wasScrolling) {
                                    lv2.pressX = constants[23];
                                    lv2.selected = (LevelView.targetScrollX + touchX - lv2.x) / lv2.itemWidth;
                                }
                                int delta;
                                // Any movement since the last tick clears the selection, so
                                // dragging never activates an item.
                                if ((delta = touchX - lv2.touchXs[constants[0]]) != 0 && lv2.selected != constants[5]) {
                                    lv2.selected = constants[5];
                                }
                                // shift the touch history by one slot
                                for (int k = lv2.touchXs.length - constants[1]; k > 0; k--) {
                                    int[] xs = lv2.touchXs;
                                    xs[k] = xs[k - constants[1]];
                                }
                                lv2.touchXs[constants[0]] = touchX;
                                if ((LevelView.targetScrollX -= delta) < 0) {
                                    LevelView.targetScrollX = constants[0];
                                }
                                if (LevelView.targetScrollX > LevelView.maxScroll) {
                                    LevelView.targetScrollX = LevelView.maxScroll;
                                }
                                // Past either end the finger moves the view only half as far,
                                // which gives a rubber-band feel. The target stays clamped, so
                                // easing pulls the view back after release.
                                if (LevelView.scrollX < 0 || LevelView.scrollX > LevelView.maxScroll) {
                                    delta /= constants[4];
                                }
                                LevelView.scrollX -= delta;
                            }
                        }
                        if (touchReleased && lv2.dragging) {
                            int delta = touchX - lv2.touchXs[constants[0]];
                            touchReleased = constants[0] != 0;
                            // A short tap moves less than 20 px both in its last tick and overall.
                            // It selects the item under the finger and schedules it after 10
                            // ticks. For example, lv.x 0, itemWidth 60, target 120 and touchX 70
                            // select item 3.
                            if (MathUtil.abs(delta) < constants[24] && MathUtil.abs(touchX - lv2.pressX) < constants[24]
                                    && !lv2.wasScrolling) {
                                lv2.velocity = constants[0];
                                LevelView.targetScrollX = LevelView.scrollX;
                                lv2.pressX = constants[23];
                                lv2.selected = (LevelView.targetScrollX + touchX - lv2.x) / lv2.itemWidth;
                                lv2.holdTicks = constants[0];
                                lv2.closeDelay = constants[16];
                            } else if (lv2.selected != constants[5] && lv2.holdTicks > constants[12]) {
                                lv2.holdTicks = constants[0];
                                lv2.closeDelay = constants[1];
                            } else if (lv2.selected == constants[5] && !lv2.wasScrolling) {
                                // A release with no selection either snaps back from overscroll or
                                // flings. The swipe adds up to touchX minus the x from two ticks
                                // earlier. Over 10 px gives speed 10 and under -10 gives -10, so
                                // the velocity is always 0 or ±1000, opposite in sign to the
                                // swipe.
                                if (LevelView.scrollX < 0) {
                                    LevelView.targetScrollX = constants[0];
                                } else if (LevelView.scrollX > LevelView.maxScroll) {
                                    LevelView.targetScrollX = LevelView.maxScroll;
                                } else {
                                    int swipe;
                                    int speed;
                                    if ((swipe = touchX - lv2.touchXs[constants[0]]
                                            + (lv2.touchXs[constants[0]] - lv2.touchXs[constants[1]])
                                            + (lv2.touchXs[constants[1]] - lv2.touchXs[constants[4]])) > constants[16]) {
                                        speed = constants[16];
                                    } else if (swipe < constants[25]) {
                                        speed = constants[25];
                                    } else {
                                        speed = constants[0];
                                    }
                                    lv2.velocity = -speed * constants[14];
                                }
                            }
                            lv2.dragging = constants[0] != 0;
                            lv2.holdTicks = constants[0];
                            touchReleased = constants[0] != 0;
                        }
                        // While the strip is open, key and held flags are wiped every tick so the
                        // scene below never acts on them.
                        clearKeyPressed();
                        resetKeys();
                    }
                }
            }
            // Pausing stops game logic but not animation.
            if (!paused) {
                scene.tick();
            }
            scene.animate();
        }
        long currentMs = System.currentTimeMillis();
        // A deferred save fires once, when its time passes. With saved records present it
        // schedules a restart, which runs a few lines later in this same tick.
        if (SaveRecord.savePending && currentMs > SaveRecord.saveAtMs) {
            SaveRecord.savePending = constants[0] != 0;
            try {
                if (SaveRecord.count > 0) {
                    World.getInstance();
                    instance.requestRestart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Counts TargetTracker.level down and resets the tracker on the tick it reaches 0. A value
        // of 0 or below is left alone.
        if (TargetTracker.level > 0 && (TargetTracker.level -= constants[1]) == 0) {
            TargetTracker.reset();
        }
        if (pendingReset) {
            restartSession();
        }
        ((Canvas) DisplayCanvas.instance).repaint();
        ((Canvas) DisplayCanvas.instance).serviceRepaints();
    }

    /**
     * Cancels the tap once the finger is 10 px or more from the press point on either axis,
     * updates the live position and stores it in the next touchHistory slot. The first drag after
     * a press writes slot 1, since touchIndex is advanced before the write.
     */
    public final void pointerDragged(int x, int y) {
        if (MathUtil.abs(x - pressX) >= constants[16] || MathUtil.abs(y - pressY) >= constants[16]) {
            isTap = constants[0] != 0;
        }
        touchX = x;
        touchY = y;
        if ((touchIndex += constants[1]) > constants[11]) {
            touchIndex = constants[0];
        }
        touchHistory[touchIndex] = new Bounds(x, y);
    }

    /**
     * Inclusive screen-space hit test that counts only while a touch is down or has just been
     * released. touchReleased is cleared by clearKeyPressed or by the strip logic.
     */
    public static boolean isPointerInRect(int x, int y, int w, int h) {
        if (!touchActive && !touchReleased || touchX < x || touchX > x + w || touchY < y || touchY > y + h) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Drops only the current layout's layer, cloud and sun references; layerSets still holds the
     * images. paintBackground then falls back to a flat sky fill and updateSprites stops moving
     * clouds until loadLayout runs again.
     */
    public static void releaseImages() {
        layerImages = null;
        cloudImage = null;
        sunImage = null;
    }

    public static void showHome() {
        showMessage(StringTable.pleaseWait);
    }

    /**
     * Takes hit slot 0 if it is free, otherwise slot 1. It returns false when rendering is skipped
     * or when slot 1 is also busy, and sets the chosen slot to frame 0 at the given point.
     */
    public static boolean claimSlotAt(int x, int y) {
        if (skipRender) {
            return constants[0] != 0;
        }
        int idx = hitFrames[constants[0]] == constants[5] ? constants[0] : constants[1];
        if (hitFrames[idx] != constants[5]) {
            return constants[0] != 0;
        }
        hitFrames[idx] = constants[0];
        hitX[idx] = x;
        hitY[idx] = y;
        return constants[1] != 0;
    }

    /**
     * Draws each playing effect frame at its slot position, skipping slots outside the camera view
     * as judged by isInsideViewport.
     */
    public final void paintTiles(ScaledGraphics g) {
        if (!skipRender) {
            for (int i = constants[0]; i < constants[4]; i++) {
                if (effectFrames[i] != constants[5] && isInsideViewport(effectX[i], effectY[i])) {
                    g.drawImage(effectImages[i][effectFrames[i]], effectX[i], effectY[i], constants[11]);
                }
            }
            return;
        }
    }

    public static boolean isPointerInArea(int x, int y, int w, int h) {
        if (!touchActive && !touchReleased || touchX < x || touchX > x + w || touchY < y || touchY > y + h) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Moves each cloud 1 px right at its own rate: cloud i steps when frameCounter is a multiple
     * of (i+2)*8, so every 16, 24, 32 ticks and so on. A cloud more than half its width past the
     * right edge restarts half its width left of 0.
     */
    public static void updateSprites() {
        if (!skipRender && cloudImage != null) {
            for (int i = constants[0]; i < cloudX.length; i++) {
                if (frameCounter % (i + constants[4] << constants[11]) == 0) {
                    cloudX[i] += constants[1];
                    if (cloudX[i] > World.viewWidth + (ScaledGraphics.getImageWidth(cloudImage) >> constants[1])) {
                        cloudX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> constants[1]);
                    }
                }
            }
            return;
        }
    }

    /**
     * Fills the view, choosing a branch: flashing, fade colour, the layered background for the
     * current layout group, or a flat sky colour. In the layered branches each layer tiles from
     * -((cameraX >> shift) % tileWidth); for example cameraX 100 with shift 1 and tile 24 starts
     * at -2.
     */
    public static void paintBackground(ScaledGraphics g) {
        if (flashing) {
            // Flashing shows white (0xffffff) when frameCounter%10 is 8 or 9 and black otherwise.
            if (frameCounter % constants[16] > constants[26]) {
                g.setColor(constants[27]);
            } else {
                g.setColor(constants[0]);
            }
            g.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
            return;
        }
        ScaledGraphics g2 = g;
        int c;
        int filled;
        // A fade colour other than -1 covers the whole screen and nothing else is drawn.
        if ((c = ScreenFade.color) != constants[5]) {
            g2.setColor(c);
            g2.fillRect(constants[0], constants[0], screenWidth, screenHeight);
            filled = constants[1];
        } else {
            filled = constants[0];
        }
        if (filled != 0) {
            return;
        }
        if (hasLayers && !skipRender && layerImages != null) {
            g.setColor(skyColor);
            g.fillRect(constants[0], constants[0], World.viewWidth, skyHeight);
            // Layouts 0 and 1 use fixed shifts and tile steps: layer 0 at half speed every 24 px,
            // layer 1 at a quarter every 24, layer 3 at 1/16 every 64, then the sun and two
            // clouds, then layer 2 at 1/8 every 192.
            if (layoutId >= 0 && layoutId <= constants[1]) {
                if (layerImages[constants[0]] != null) {
                    for (int px = -((World.cameraX >> constants[1]) % constants[28]); px < World.viewWidth; px += 24) {
                        g.drawImage(layerImages[constants[0]], px, baseLayer0Y, constants[0]);
                    }
                }
                if (layerImages[constants[1]] != null) {
                    for (int px = -((World.cameraX >> constants[4]) % constants[28]); px < World.viewWidth; px += 24) {
                        g.drawImage(layerImages[constants[1]], px, baseLayer1Y, constants[0]);
                    }
                }
                if (layerImages[constants[11]] != null) {
                    for (int px = -((World.cameraX >> constants[3]) % constants[29]); px < World.viewWidth; px += 64) {
                        g.drawImage(layerImages[constants[11]], px, layer3Y, constants[0]);
                    }
                }
                if (sunImage != null) {
                    g.drawImage(sunImage, sunX, sunY, constants[11]);
                }
                if (cloudImage != null) {
                    for (int i = constants[0]; i < constants[4]; i++) {
                        g.drawImage(cloudImage, cloudX[i], cloudY[i], constants[11]);
                    }
                }
                if (layerImages[constants[4]] != null) {
                    for (int px = -((World.cameraX >> constants[11]) % constants[30]); px < World.viewWidth; px += 192) {
                        g.drawImage(layerImages[constants[4]], px, layer2Y, constants[0]);
                    }
                    return;
                }
            } else if (layoutId >= constants[4] && layoutId <= constants[19]) {
                if (sunImage != null) {
                    g.drawImage(sunImage, sunX, sunY, constants[11]);
                }
                if (cloudImage != null) {
                    for (int i = constants[0]; i < cloudX.length; i++) {
                        g.drawImage(cloudImage, cloudX[i], cloudY[i], constants[11]);
                    }
                }
                if (layoutId != constants[4]) {
                    if (layerImages[constants[11]] != null) {
                        for (int px = -((World.cameraX >> layerShifts[constants[11]]) % layerWidths[constants[11]]);
                                px < World.viewWidth; px += layerWidths[constants[11]]) {
                            g.drawImage(layerImages[constants[11]], px, layer3Y, constants[0]);
                        }
                    }
                    if (layerImages[constants[4]] != null) {
                        for (int px = -((World.cameraX >> layerShifts[constants[4]]) % layerWidths[constants[4]]);
                                px < World.viewWidth; px += layerWidths[constants[4]]) {
                            g.drawImage(layerImages[constants[4]], px, layer2Y, constants[0]);
                        }
                    }
                    if (layerImages[constants[1]] != null) {
                        for (int px = -((World.cameraX >> layerShifts[constants[1]]) % layerWidths[constants[1]]);
                                px < World.viewWidth; px += layerWidths[constants[1]]) {
                            g.drawImage(layerImages[constants[1]], px, layer1Y, constants[0]);
                        }
                    }
                    if (layerImages[constants[0]] != null) {
                        for (int px = -((World.cameraX >> layerShifts[constants[0]]) % layerWidths[constants[0]]);
                                px < World.viewWidth; px += layerWidths[constants[0]]) {
                            g.drawImage(layerImages[constants[0]], px, layer0Y, constants[0]);
                        }
                        return;
                    }
                }
            } else if (layoutId >= constants[26] && layoutId <= constants[31]) {
                g.setColor(skyColor);
                g.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
                if (layoutId != constants[18] && layerImages[constants[11]] != null) {
                    for (int px = -((World.cameraX >> layerShifts[constants[11]]) % layerWidths[constants[11]]);
                            px < World.viewWidth; px += layerWidths[constants[11]]) {
                        if (layoutId != constants[32] && layoutId != constants[20]) {
                            g.drawImage(layerImages[constants[11]], px, layer3Y, constants[0]);
                        } else {
                            g.drawImage(layerImages[constants[11]], px,
                                    World.viewHeight - ScaledGraphics.getImageHeight(layerImages[constants[11]]),
                                    constants[0]);
                        }
                    }
                }
                if (layoutId != constants[18] && layoutId != constants[32] && layoutId != constants[20]
                        && layerImages[constants[4]] != null) {
                    // Map 45 draws layer 2 once at x = viewWidth instead of tiling it. Layout 14
                    // tiles it 12 px lower.
                    if (TileMap.mapId != constants[33]) {
                        for (int px = -((World.cameraX >> layerShifts[constants[4]]) % layerWidths[constants[4]]);
                                px < World.viewWidth; px += layerWidths[constants[4]]) {
                            if (layoutId == constants[2]) {
                                g.drawImage(layerImages[constants[4]], px, layer2Y + constants[20], constants[0]);
                            } else {
                                g.drawImage(layerImages[constants[4]], px, layer2Y, constants[0]);
                            }
                        }
                    } else {
                        g.drawImage(layerImages[constants[4]], World.viewWidth, layer2Y, constants[0]);
                    }
                }
                if (layoutId != constants[32] && layoutId != constants[20] && layerImages[constants[1]] != null
                        && TileMap.mapId != constants[34]) {
                    for (int px = -((World.cameraX >> layerShifts[constants[1]]) % layerWidths[constants[1]]);
                            px < World.viewWidth; px += layerWidths[constants[1]]) {
                        g.drawImage(layerImages[constants[1]], px, layer1Y, constants[0]);
                    }
                }
                // Maps 45 and 55 get a solid colour band from 20 px below layer 0's top downward,
                // painted before layer 0.
                if (TileMap.mapId == constants[33] || TileMap.mapId == constants[35]) {
                    g.setColor(constants[36]);
                    g.fillRect(constants[0], layer0Y + constants[24], World.viewWidth, World.viewHeight);
                }
                if (layerImages[constants[0]] != null) {
                    for (int px = -((World.cameraX >> layerShifts[constants[0]]) % layerWidths[constants[0]]);
                            px < World.viewWidth; px += layerWidths[constants[0]]) {
                        g.drawImage(layerImages[constants[0]], px, layer0Y, constants[0]);
                    }
                }
                if (cloudImage != null) {
                    // Layouts 13 and 15 draw their two clouds 130 px higher.
                    if (layoutId != constants[21] && layoutId != constants[9]) {
                        for (int i = constants[0]; i < constants[4]; i++) {
                            g.drawImage(cloudImage, cloudX[i], cloudY[i], constants[11]);
                        }
                        return;
                    }
                    for (int i = constants[0]; i < constants[4]; i++) {
                        g.drawImage(cloudImage, cloudX[i], cloudY[i] - constants[37], constants[11]);
                    }
                    return;
                }
            }
        } else {
            g.setColor(skyColor);
            g.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
        }
    }

    /**
     * Single OK button with a caller-chosen code. Its extra ints come from the screen size:
     * 240x320 gives 85 and 270.
     */
    public static void showMessageAt(String text, int code) {
        dialogs.show(text, null, new Button(StringTable.ok, instance, code, screenWidth / constants[4] - constants[42],
                screenHeight - constants[44]), null);
        overlay = dialogs;
    }

    /**
     * Shows text with the two given buttons in the outer slots and the middle slot empty.
     */
    public static void showChoice(String text, Button btn1, Button btn2) {
        dialogs.show(text, btn1, null, btn2);
        overlay = dialogs;
    }

    /**
     * Switches the background to a layout. It picks the shift table and vertical offsets, selects
     * layer images from layerSets, stacks the layers upward from the bottom of the view, and
     * pushes the stack down so layer 1 starts no higher than two thirds of the view height. It
     * then places the sun and clouds. Layouts 0 and 1 hit the default case and keep the previous
     * shift table, which paintBackground does not use for them.
     */
    public static void loadLayout(int layout) {
        int layer1Offset = constants[0];
        int layer2Offset = constants[0];
        int layer3Offset = constants[0];
        layoutId = layout;
        // parallax shift per layer
        switch (layout) {
            case 2:
            case 3:
            case 7:
            case 8:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                // Shift 1, 2, 3, 4 means layer 0 scrolls at 1/2 of camera speed, layer 1 at 1/4,
                // layer 2 at 1/8 and layer 3 at 1/16.
                layerShifts = new int[] { constants[1], constants[4], constants[11], constants[3] };
                break;
            case 4:
                layer1Offset = constants[15];
                layer2Offset = constants[19];
                layerShifts = new int[] { constants[1], constants[4], constants[11], constants[3] };
                break;
            case 5:
            case 10:
                // Layouts 5 and 10 scroll every layer at half camera speed.
                layerShifts = new int[] { constants[1], constants[1], constants[1], constants[1] };
                break;
            case 6:
                layer1Offset = constants[20];
                layerShifts = new int[] { constants[1], constants[4], constants[11], constants[3] };
                break;
            case 9:
                layer1Offset = constants[31];
                layer2Offset = constants[16];
                layer3Offset = constants[19];
                layerShifts = new int[] { constants[1], constants[4], constants[11], constants[3] };
                break;
            case 13:
                layer1Offset = constants[38];
                layerShifts = new int[] { constants[1], constants[4], constants[11], constants[3] };
                break;
            default:
                break;
        }
        skyColor = LookupTables.skyColors[layoutId];
        try {
            if (!skipRender) {
                layerImages = new Image[constants[3]];
                layerWidths = new int[constants[3]];
                for (int i = constants[0]; i < constants[3]; i++) {
                    try {
                        // An index of -1 leaves the layer empty. A bad index is caught per layer,
                        // so the other layers still load.
                        if (LookupTables.layerIndices[layoutId][i] != constants[5]) {
                            layerImages[i] = layerSets[i][LookupTables.layerIndices[layoutId][i]];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (layerImages[i] != null) {
                        layerWidths[i] = ScaledGraphics.getImageWidth(layerImages[i]);
                    }
                }
                // Layout 10 reuses bank 0 image 9 for both layers 1 and 2, and layout 12 takes
                // bank 3 image 9 for layer 3.
                if (layoutId == constants[16]) {
                    layerImages[constants[1]] = layerSets[constants[0]][constants[15]];
                    layerImages[constants[4]] = layerSets[constants[0]][constants[15]];
                    layerWidths[constants[1]] = ScaledGraphics.getImageWidth(layerImages[constants[1]]);
                    layerWidths[constants[4]] = ScaledGraphics.getImageWidth(layerImages[constants[4]]);
                }
                if (layoutId == constants[20]) {
                    layerImages[constants[11]] = layerSets[constants[11]][constants[15]];
                    layerWidths[constants[11]] = ScaledGraphics.getImageWidth(layerImages[constants[11]]);
                }
                if (layoutId == constants[2]) {
                    // Layout 14 sets layers 0 and 1 from the screen height. Keypad devices sit 45
                    // px higher, and layouts 15 (touch only) and 16 add 100 px to layer 1; layout
                    // 16 on keypad also lifts by 40.
                    if (pointerEvents) {
                        layer1Y = (layer0Y = screenHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]]))
                                - ScaledGraphics.getImageHeight(layerImages[constants[1]]);
                    } else {
                        layer1Y = (layer0Y = screenHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]])
                                - constants[33]) - ScaledGraphics.getImageHeight(layerImages[constants[1]]);
                    }
                }
                if (layoutId == constants[9] && pointerEvents) {
                    layer1Y = (layer0Y = screenHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]]))
                            - ScaledGraphics.getImageHeight(layerImages[constants[1]]) + constants[14];
                }
                if (layoutId == constants[31]) {
                    if (pointerEvents) {
                        layer1Y = (layer0Y = screenHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]]))
                                - ScaledGraphics.getImageHeight(layerImages[constants[1]]) + constants[14];
                    } else {
                        layer1Y = (layer0Y = screenHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]])
                                - constants[39]) - ScaledGraphics.getImageHeight(layerImages[constants[1]])
                                + constants[14];
                    }
                }
            }
            // Layouts 0 and 1 get cloud and sun set 0, layout 2 gets set 1, and every other layout
            // starts with neither.
            if (layoutId >= 0 && layoutId <= constants[1]) {
                cloudImage = cloudImages[constants[0]];
                sunImage = sunImages[constants[0]];
            } else {
                cloudImage = null;
                sunImage = null;
            }
            if (layoutId == constants[4]) {
                cloudImage = cloudImages[constants[1]];
                sunImage = sunImages[constants[1]];
            }
            // Layouts 7, 11 and 12 get cloud 0 except on map 20. Layouts 13 and 15 switch to cloud
            // 2.
            if (layoutId == constants[26] || layoutId == constants[32] || layoutId == constants[20]) {
                if (TileMap.mapId == constants[24]) {
                    cloudImage = null;
                } else {
                    cloudImage = cloudImages[constants[0]];
                }
            }
            if (layout == constants[21] || layout == constants[9]) {
                cloudImage = cloudImages[constants[4]];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasLayers = constants[0] != 0;
        if (!skipRender) {
            hasLayers = constants[1] != 0;
            if (layerImages[constants[0]] != null && layerImages[constants[1]] != null
                    && layerImages[constants[4]] != null) {
                // Sky height is what remains above layers 0, 1 and 2, plus 11 px. Each base
                // position is updated only when its layer exists, so missing layers keep earlier
                // values.
                skyHeight = World.viewHeight - (ScaledGraphics.getImageHeight(layerImages[constants[0]])
                        + ScaledGraphics.getImageHeight(layerImages[constants[1]])
                        + ScaledGraphics.getImageHeight(layerImages[constants[4]])) + constants[32];
            }
            if (layerImages[constants[0]] != null) {
                baseLayer0Y = World.viewHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]]);
            }
            if (layerImages[constants[1]] != null) {
                baseLayer1Y = baseLayer0Y - ScaledGraphics.getImageHeight(layerImages[constants[1]]);
            }
            if (layerImages[constants[4]] != null) {
                layer2Y = baseLayer1Y - ScaledGraphics.getImageHeight(layerImages[constants[4]]);
            }
            if (layerImages[constants[11]] != null) {
                layer3Y = baseLayer1Y - ScaledGraphics.getImageHeight(layerImages[constants[11]]) - constants[16];
            }
            // Layouts 2 to 13 stack layer 1 and then layer 3 on top of layer 0, each with its
            // layout offset. For example, viewHeight 320 with heights 40, 60 and 80 and no offsets
            // gives layer0Y 280, layer1Y 220, and layer3Y and skyHeight 140.
            if (layoutId >= constants[4] && layoutId <= constants[21]) {
                int top;
                layer0Y = top = World.viewHeight - ScaledGraphics.getImageHeight(layerImages[constants[0]]);
                if (layerImages[constants[1]] != null) {
                    top = top - ScaledGraphics.getImageHeight(layerImages[constants[1]]) + layer1Offset;
                }
                layer1Y = top;
                if (layerImages[constants[11]] != null) {
                    top = top - ScaledGraphics.getImageHeight(layerImages[constants[11]]) + layer3Offset;
                }
                layer3Y = top;
                skyHeight = top;
                if (layerImages[constants[4]] != null) {
                    layer2Y = layer1Y - ScaledGraphics.getImageHeight(layerImages[constants[4]]) + layer2Offset;
                }
                if (layoutId == constants[4]) {
                    skyHeight = screenHeight;
                }
            }
        }
        int extra;
        if (layoutId >= constants[4] && layoutId <= constants[20]) {
            // extra is how far layer 1's top sits above two thirds of the view, floored at 0. With
            // viewHeight 320 the line is 213: a layer1Y of 220 gives 0, while 180 gives 33.
            extra = constants[4] * World.viewHeight / constants[11] - layer1Y;
        } else {
            extra = constants[4] * World.viewHeight / constants[11] - baseLayer1Y;
        }
        if (extra < 0) {
            extra = constants[0];
        }
        if (TileMap.mapId == constants[40] && TileMap.mapId == constants[41]) {
            layer0Y += extra;
        }
        // layer1Y is shifted only for layouts 2 to 6. The base positions, sky, layer 2 and layer 3
        // are always shifted.
        if (layoutId >= constants[4] && layoutId <= constants[19]) {
            layer1Y += extra;
        }
        skyHeight += extra;
        baseLayer0Y += extra;
        baseLayer1Y += extra;
        layer2Y += extra;
        layer3Y += extra;
        // The sun goes at 3/4 of the width and a third of the sky height. Two clouds sit at 1/3
        // and 2/3 of the width, 8 px above and below mid-sky.
        sunX = constants[11] * World.viewWidth / constants[3];
        sunY = skyHeight / constants[11];
        cloudX = new int[constants[4]];
        cloudY = new int[constants[4]];
        cloudX[constants[0]] = World.viewWidth / constants[11];
        cloudY[constants[0]] = skyHeight / constants[4] - constants[18];
        cloudX[constants[1]] = constants[4] * World.viewWidth / constants[11];
        cloudY[constants[1]] = skyHeight / constants[4] + constants[18];
        // Layout 2 instead gets five clouds and a higher sun at a fifth of the sky height.
        // updateSprites moves all five.
        if (layoutId == constants[4]) {
            sunY = skyHeight / constants[12];
            cloudX = new int[constants[12]];
            cloudY = new int[constants[12]];
            cloudX[constants[0]] = World.viewWidth / constants[11];
            cloudY[constants[0]] = skyHeight / constants[11] - constants[42];
            cloudX[constants[1]] = constants[11] * World.viewWidth / constants[3];
            cloudY[constants[1]] = skyHeight / constants[11] + constants[20];
            cloudX[constants[4]] = World.viewWidth / constants[11] - constants[9];
            cloudY[constants[4]] = skyHeight / constants[11] + constants[20];
            cloudX[constants[11]] = World.viewWidth / constants[9];
            cloudY[constants[11]] = skyHeight / constants[4] + constants[20];
            cloudX[constants[3]] = constants[4] * World.viewWidth / constants[11] + constants[43];
            cloudY[constants[3]] = skyHeight / constants[11] + constants[20];
        }
        if (!skipRender) {
            // Layout 8 pins layers 0 and 1 50 px above the world floor. Layout 10 stacks layer 3
            // directly on layer 2, and layouts 11 and 12 put layer 3 at the top.
            if (layoutId == constants[18]) {
                layer0Y = layer1Y = World.floorY - constants[44];
            }
            if (layoutId == constants[16] && layerImages[constants[11]] != null) {
                layer3Y = layer2Y - ScaledGraphics.getImageHeight(layerImages[constants[11]]);
            }
            if (layoutId == constants[32] || layoutId == constants[20]) {
                layer3Y = constants[0];
            }
        }
    }

    /**
     * Ends the current tick's input: every pressed flag is cleared, and so is a pending release,
     * so pointer hit tests stop matching until the next touch.
     */
    public static void clearKeyPressed() {
        for (int i = constants[0]; i < constants[2]; i++) {
            keysPressed[i] = constants[0] != 0;
        }
        touchReleased = constants[0] != 0;
    }

    /**
     * Counts flashTicks down while flashing. Starting from 3, the fourth call turns flashing off.
     */
    public static void decreaseShake() {
        if (flashing && (flashTicks -= constants[1]) < 0) {
            flashing = constants[0] != 0;
        }
    }

    /**
     * True once 800 ms have passed since the last key press or pointer press.
     */
    public static boolean isIdle() {
        if (System.currentTimeMillis() - keyTimeMs >= 800L) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    /**
     * Animated spinner that cycles three 16x16 cells stacked vertically in loadingImage, using row
     * frameCounter%3 at source y row*16.
     */
    public static void paintLoading(int x, int y, ScaledGraphics g) {
        int row = frameCounter % constants[11];
        g.drawRegion(loadingImage, constants[0], row << constants[3], constants[31], constants[31], constants[0], x, y,
                constants[11]);
    }

    /**
     * Ends the touch but keeps it visible to the hit tests for one more pass through
     * touchReleased, and clears the screen focus (-1).
     */
    public final void pointerReleased(int x, int y) {
        touchActive = constants[0] != 0;
        touchReleased = constants[1] != 0;
        Screen.focusIndex = constants[5];
        touchX = x;
        touchY = y;
    }

    /**
     * Closes the overlay and sets every text input back to a 500-character limit, undoing short
     * limits such as the 6 set for code entry.
     */
    public static void resetMenus() {
        inputPanel.panel.maxLength = constants[58];
        inputFields.leftSide.maxLength = constants[58];
        inputFields.rightSide.maxLength = constants[58];
        overlay = null;
    }

    /**
     * Resets every static field to its default, including nulling constants and instance. After
     * this, _cinitclone and a new construction must run before any other method, since nearly all
     * of them read the table. Per-instance effect state is untouched.
     */
    public static void _clears() {
        pressX = 0;
        inputFields = null;
        touchIndex = 0;
        levelView = null;
        flashing = false;
        smallScreen = false;
        tabWidth = 0;
        layerWidths = null;
        skipRender = false;
        layer0Y = 0;
        sunY = 0;
        tabHeight = 0;
        cooldown = 0;
        secondsLeft = 0;
        wideScreen = false;
        sunX = 0;
        assets = null;
        sunImages = null;
        pointerEvents = false;
        screenWidth = 0;
        platformMatch = false;
        cloudY = null;
        touchY = 0;
        dialogs = null;
        touchReleased = false;
        halfScreenHeight = 0;
        secondTimerMs = 0L;
        baseLayer1Y = 0;
        layer2Y = 0;
        loadingImage = null;
        layerImages = null;
        effectImages = null;
        inputPanel = null;
        showHud = false;
        layer1Y = 0;
        blinkTimerMs = 0L;
        touchX = 0;
        blinkOn = false;
        layer3Y = 0;
        halfScreenWidth = 0;
        layerSets = null;
        skyColor = 0;
        levelActive = false;
        digitImages = null;
        instance = null;
        constants = null;
        hitX = null;
        slowBlink = false;
        keysPressed = null;
        overlay = null;
        hasLayers = false;
        frameCounter = 0;
        messageLog = null;
        keysReleased = null;
        loaded = false;
        isTap = false;
        touchActive = false;
        baseLayer0Y = 0;
        cloudX = null;
        touchHistory = null;
        layoutId = 0;
        scene = null;
        lastKey = 0;
        pressY = 0;
        keysHeld = null;
        tabImages = null;
        cloudImage = null;
        flashTicks = 0;
        cloudImages = null;
        hitY = null;
        largeScreen = false;
        stateMachine = null;
        skyHeight = 0;
        paused = false;
        nowMs = 0L;
        slowTimerMs = 0L;
        keyTimeMs = 0L;
        layerShifts = null;
        hitFrames = null;
        screenHeight = 0;
        sunImage = null;
    }

    /**
     * Does the same full reset as _clears, with the same requirement to rerun _cinitclone before
     * further use.
     */
    public static void clears() {
        pressX = 0;
        inputFields = null;
        touchIndex = 0;
        levelView = null;
        flashing = false;
        smallScreen = false;
        tabWidth = 0;
        layerWidths = null;
        skipRender = false;
        layer0Y = 0;
        sunY = 0;
        tabHeight = 0;
        cooldown = 0;
        secondsLeft = 0;
        wideScreen = false;
        sunX = 0;
        assets = null;
        sunImages = null;
        pointerEvents = false;
        screenWidth = 0;
        platformMatch = false;
        cloudY = null;
        touchY = 0;
        dialogs = null;
        touchReleased = false;
        halfScreenHeight = 0;
        secondTimerMs = 0L;
        baseLayer1Y = 0;
        layer2Y = 0;
        loadingImage = null;
        layerImages = null;
        effectImages = null;
        inputPanel = null;
        showHud = false;
        layer1Y = 0;
        blinkTimerMs = 0L;
        touchX = 0;
        blinkOn = false;
        layer3Y = 0;
        halfScreenWidth = 0;
        layerSets = null;
        skyColor = 0;
        levelActive = false;
        digitImages = null;
        instance = null;
        constants = null;
        hitX = null;
        slowBlink = false;
        keysPressed = null;
        overlay = null;
        hasLayers = false;
        frameCounter = 0;
        messageLog = null;
        keysReleased = null;
        loaded = false;
        isTap = false;
        touchActive = false;
        baseLayer0Y = 0;
        cloudX = null;
        touchHistory = null;
        layoutId = 0;
        scene = null;
        lastKey = 0;
        pressY = 0;
        keysHeld = null;
        tabImages = null;
        cloudImage = null;
        flashTicks = 0;
        cloudImages = null;
        hitY = null;
        largeScreen = false;
        stateMachine = null;
        skyHeight = 0;
        paused = false;
        nowMs = 0L;
        slowTimerMs = 0L;
        keyTimeMs = 0L;
        layerShifts = null;
        hitFrames = null;
        screenHeight = 0;
        sunImage = null;
    }
}
