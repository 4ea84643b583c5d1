/*
 * Base screen holding the three soft commands and the shared soft-key layout values. show makes an
 * instance GameCanvas.currentScreen, and update maps key flags 5, 12 and 13 or bottom-strip
 * touches to fireCommand, leftCommand and rightCommand, sending left and right to DialogBox
 * buttons while it is visible. paint draws health bars and whichever set of soft keys applies.
 * isActivated hit-tests buttons with their own position or the three bottom zones and records the
 * zone under the pointer in selection. itemWidth, menuOffset and screenLimit are set at class
 * load, and resetOffset later switches menuOffset by input type.
 */
package game;

import javax.microedition.lcdui.Canvas;

import static game.main.GameCanvas.clearFlags;
import static game.main.GameCanvas.clearSlots;
import static game.main.GameCanvas.currentOverlay;
import static game.main.GameCanvas.currentScreen;
import static game.main.GameCanvas.dragging;
import static game.main.GameCanvas.isTouchInsideZone;
import static game.main.GameCanvas.keyPressed;
import static game.main.GameCanvas.level;
import static game.main.GameCanvas.pointerEnabled;
import static game.main.GameCanvas.pointerReleased;
import static game.main.GameCanvas.screenH;
import static game.main.GameCanvas.screenW;

public class Screen {
    /**
     * Index 8 is 0 and index 4 is 1, so the boolean assignments store false and true; index 5
     * evaluates to 3 ^ 12 ^ 21 = 26.
     */
    private static int[] screenConstants;
    /**
     * Width of each soft-key touch zone, 70 px times Graphics2.scale.
     */
    public static int itemWidth;
    /**
     * Zone under the pointer: 0 left, 1 centre, 2 right, and -1 after a command fires.
     */
    public static int selection;
    /**
     * Default font line height plus 8; MainMenu uses it as the height of its text-field touch
     * zone.
     */
    public static int screenLimit;
    /**
     * Extra height of the bottom soft-key strip: 22 at load, then 26 or 24 after resetOffset.
     */
    public static int menuOffset;
    public Button fireCommand;
    public Button leftCommand;
    public Button rightCommand;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void _cinitclone() {
        screenConstants = new int[13];
        screenConstants[0] = 8;
        screenConstants[1] = 70;
        screenConstants[2] = 22;
        screenConstants[3] = -1;
        screenConstants[4] = 1;
        screenConstants[5] = (3 ^ 12 ^ 21);
        screenConstants[6] = 24;
        screenConstants[7] = 5;
        screenConstants[8] = 0;
        screenConstants[9] = 12;
        screenConstants[10] = 13;
        screenConstants[11] = 10;
        screenConstants[12] = 2;
        // initValues reads BitmapFont.fontDefault and Graphics2.scale while Screen is being
        // loaded, so both have to be ready before this class is first used.
        initValues();
    }

    public static void _clears() {
        screenConstants = null;
        itemWidth = 0;
        selection = 0;
        screenLimit = 0;
        menuOffset = 0;
    }

    public static void clears() {
        screenConstants = null;
        itemWidth = 0;
        selection = 0;
        screenLimit = 0;
        menuOffset = 0;
    }

    public static void cinitclone() {
        NHQuyet.regClass(105);
        _cinitclone();
    }

    /**
     * Per-frame hook, empty here; MainMenu overrides it.
     */
    public void tick() {
    }

    /**
     * Touches are tested against currentScreen's commands while this instance's commands are
     * triggered, so the two agree when update runs on the current screen; each matched flag is
     * consumed and selection set to -1 before triggering.
     */
    public void update() {
        if (keyPressed[screenConstants[7]] || isActivated(((Screen) currentScreen).fireCommand)) {
            keyPressed[screenConstants[7]] = (screenConstants[8] != 0);
            selection = screenConstants[3];

            dragging = (screenConstants[8] != 0);
            if (fireCommand != null) {
                fireCommand.trigger();
            }
        }
        if (keyPressed[screenConstants[9]] || isActivated(((Screen) currentScreen).leftCommand)) {
            keyPressed[screenConstants[9]] = (screenConstants[8] != 0);
            selection = screenConstants[3];

            dragging = (screenConstants[8] != 0);
            // While the DialogBox is visible the left key triggers its centre button instead of
            // leftCommand, the button paint draws in the left slot.
            if (DialogBox.getInstance().visible) {
                if (DialogBox.getInstance().centerButton != null) {
                    DialogBox.getInstance().centerButton.trigger();
                }
            } else if (leftCommand != null) {
                leftCommand.trigger();
            }
        }
        if (keyPressed[screenConstants[10]] || isActivated(currentScreen.rightCommand)) {
            keyPressed[screenConstants[10]] = (screenConstants[8] != 0);
            selection = screenConstants[3];

            dragging = (screenConstants[8] != 0);
            // The right key likewise goes to the dialog's right button; if the dialog is visible
            // but has none, nothing is triggered.
            if (DialogBox.getInstance().visible) {
                if (DialogBox.getInstance().rightButton != null) {
                    DialogBox.getInstance().rightButton.trigger();
                    return;
                }
            } else {
                if (rightCommand != null) {
                    rightCommand.trigger();
                }
            }
        }
    }

    /**
     * Returns true only for a touch released while dragging inside the button's area; a touch over
     * a zone without release still sets selection. A null button is never activated.
     */
    public static boolean isActivated(Button button) {
        if (button == null) {
            return (screenConstants[8] != 0);
        }

        // pulsante con una posizione propria: verifica il proprio riquadro
        if ((button.x != 0) && (button.y != 0)) {
            return button.checkCollision();
        }

        // Overlay zones: first centred, second at the left edge, third at the right edge, all in a
        // strip from screenH - menuOffset - 5 with height menuOffset + 10; on a 240x320 screen
        // with itemWidth 70 and menuOffset 22 the centre zone spans x 85 to 155 and y 293 to 325.
        if (currentOverlay != null) {
            if ((currentOverlay.firstButton != null) &&
                    isTouchInsideZone((screenW - itemWidth >> screenConstants[4]),
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[4];
                if ((button == currentOverlay.firstButton) && pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
            if ((((Overlay) currentOverlay).secondButton != null) &&
                    isTouchInsideZone(screenConstants[8],
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[8];
                if ((button == ((Overlay) currentOverlay).secondButton) && pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
            if ((currentOverlay.thirdButton != null) &&
                    isTouchInsideZone((screenW - itemWidth),
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[12];
                // The right zone also accepts the DialogBox right button while an overlay is
                // shown.
                if (((button == currentOverlay.thirdButton) ||
                        (button == DialogBox.getInstance().rightButton)) && pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
        } else {
            // Nessun overlay attivo, usa la logica standard di Screen
            if ((button == ((Screen) currentScreen).leftCommand) &&
                    isTouchInsideZone(screenConstants[8],
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[8];
                if (pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
            if ((button == currentScreen.rightCommand) &&
                    isTouchInsideZone((screenW - itemWidth),
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[12];
                if (pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
            // While a DialogBox2 is current, any button passed in counts for the centre zone, not
            // just fireCommand.
            if (((button == ((Screen) currentScreen).fireCommand) ||
                    (DialogBox2.current != null)) &&
                    isTouchInsideZone(((screenW - itemWidth) >> screenConstants[4]),
                            (screenH - menuOffset - screenConstants[7]),
                            itemWidth,
                            (menuOffset + screenConstants[11]))) {
                selection = screenConstants[4];
                if (pointerReleased && dragging) {
                    return (screenConstants[4] != 0);
                }
            }
        }

        // Reached when no zone matched or the touch has not been released.
        return (screenConstants[8] != 0);
    }

    /**
     * Clips to one pixel past screenH after the translation reset. Soft keys come from DialogBox2
     * (centre only), else a visible DialogBox, else this screen's commands when no overlay is up
     * and level is not waiting for input; otherwise only health bars are drawn.
     */
    public void paint(Graphics2 g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.clipRect(screenConstants[8], screenConstants[8], screenW,
                (screenH + screenConstants[4]));
        HudPainter.drawHealthBars(g);

        if (DialogBox2.current != null) {
            HudPainter.drawItemSlots(g, null, DialogBox2.current.centerButton, null);
        } else if (DialogBox.getInstance().visible) {
            // The dialog's centre button goes in the left slot and its left button in the centre,
            // matching the left key's redirect in update.
            HudPainter.drawItemSlots(g, DialogBox.getInstance().centerButton, DialogBox.getInstance().leftButton,
                    DialogBox.getInstance().rightButton);
        } else if (currentOverlay == null && !level.waitingInput) {
            HudPainter.drawItemSlots(g, leftCommand, fireCommand, rightCommand);
        }
    }

    public void handleKey(int key) {
    }

    private static void initValues() {
        screenLimit = (BitmapFont.fontDefault.lineHeight + screenConstants[0]);
        itemWidth = (screenConstants[1] * Graphics2.scale);
        menuOffset = screenConstants[2];
        selection = screenConstants[3];
    }

    /**
     * Touch devices get 26 px of strip height, others 24.
     */
    public static void resetOffset() {
        if (pointerEnabled) {
            menuOffset = screenConstants[5];
        } else {
            menuOffset = screenConstants[6];
        }
    }

    /**
     * Clears input state, hides the previous screen, then becomes currentScreen and switches the
     * canvas to full-screen mode; called on the screen that is already current, it runs that
     * screen's hide first.
     */
    public void show() {
        clearSlots();
        clearFlags();
        if (currentScreen != null) {
            currentScreen.hide();
        }
        currentScreen = this;
        ((Canvas) CanvasHolder.instance).setFullScreenMode((screenConstants[4] != 0));
    }

    public void hide() {
    }
}
