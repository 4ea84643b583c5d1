/*
 * Base for overlays that carry up to three soft buttons checked on every update. onKey turns
 * device key codes into the keyDown and keyPressed flags 5, 12, 13, 2 and 8. update then consumes
 * flags 5, 12 and 13, together with touches tested by Screen.isActivated, to trigger firstButton,
 * secondButton and thirdButton. draw paints health bars and the three buttons across the full
 * screen.
 */
package game;

import static game.main.GameCanvas.clearFlags;
import static game.main.GameCanvas.clearSlots;
import static game.main.GameCanvas.dragging;
import static game.main.GameCanvas.keyDown;
import static game.main.GameCanvas.keyPressed;
import static game.main.GameCanvas.pointerReleased;
import static game.main.GameCanvas.screenH;
import static game.main.GameCanvas.screenW;

public abstract class Overlay {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    /**
     * Index 0 evaluates to 1 ^ 36 ^ 37 = 0, so the boolean assignments from it store false; index
     * 2 is 1 and stores true, and index 7 is -1.
     */
    private static int[] constantTable;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void _cinitclone() {
        constantTable = new int[8];
        constantTable[0] = (1 ^ 36 ^ 37);
        constantTable[1] = 8;
        constantTable[2] = 1;
        constantTable[3] = 2;
        constantTable[4] = 13;
        constantTable[5] = 12;
        constantTable[6] = 5;
        constantTable[7] = -1;
    }

    /**
     * Leaves constantTable null until cinitclone runs again, so update, draw and onKey fail until
     * then.
     */
    public static void _clears() {
        constantTable = null;
    }

    /**
     * Same reset as _clears.
     */
    public static void clears() {
        constantTable = null;
    }

    public static void cinitclone() {
        NHQuyet.regClass(107);
        _cinitclone();
    }

    /**
     * For each button present, a key press or a released touch in its zone consumes the flag and
     * pointer state, sets Screen.selection to -1 and triggers the button; all three can fire in
     * one call, and key and slot flags are cleared at the end.
     */
    public void update() {
        if (firstButton != null && (keyPressed[constantTable[6]] || Screen.isActivated(firstButton))) {
            // Clearing pointerReleased and dragging first keeps the same touch from activating the
            // buttons checked later, since isActivated needs both to be true.
            keyPressed[constantTable[6]] = (constantTable[0] != 0);
            pointerReleased = (constantTable[0] != 0);

            dragging = (constantTable[0] != 0);
            Screen.selection = constantTable[7];
            if (firstButton != null) {
                firstButton.trigger();
            }
            Screen.selection = constantTable[7];
        }

        if (secondButton != null && (keyPressed[constantTable[5]] || Screen.isActivated(secondButton))) {
            keyPressed[constantTable[5]] = (constantTable[0] != 0);
            pointerReleased = (constantTable[0] != 0);
            Screen.selection = constantTable[7];

            dragging = (constantTable[0] != 0);
            if (secondButton != null) {
                secondButton.trigger();
            }
            Screen.selection = constantTable[7];
        }

        if (thirdButton != null) {
            if (keyPressed[constantTable[4]] || Screen.isActivated(thirdButton)) {
                keyPressed[constantTable[4]] = (constantTable[0] != 0);
                pointerReleased = (constantTable[0] != 0);

                dragging = (constantTable[0] != 0);
                Screen.selection = constantTable[7];
                if (thirdButton != null) {
                    thirdButton.trigger();
                }
                Screen.selection = constantTable[7];
            }
        }
        clearSlots();
        clearFlags();
    }

    /**
     * Resetting the translation makes the clip cover the whole screen from (0, 0); secondButton
     * goes in the left slot, firstButton in the centre and thirdButton on the right, matching the
     * touch zones in Screen.isActivated.
     */
    public void draw(Graphics2 g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.clipRect(constantTable[0], constantTable[0], screenW, screenH);
        HudPainter.drawHealthBars(g);
        HudPainter.drawItemSlots(g, secondButton, firstButton, thirdButton);
    }

    /**
     * Sets both the held and pressed flag for a matched code; other codes are ignored, and nothing
     * here clears keyDown.
     */
    public void onKey(int keyCode) {
        switch (keyCode) {
            case -5:
            case 10:
                keyDown[constantTable[6]] = (constantTable[2] != 0);
                keyPressed[constantTable[6]] = (constantTable[2] != 0);
                return;
            case -21:
            case -6:
                keyDown[constantTable[5]] = (constantTable[2] != 0);
                keyPressed[constantTable[5]] = (constantTable[2] != 0);
                return;
            case -22:
            case -7:
                keyDown[constantTable[4]] = (constantTable[2] != 0);
                keyPressed[constantTable[4]] = (constantTable[2] != 0);
                return;
            case -1:
            case -38:
                keyDown[constantTable[3]] = (constantTable[2] != 0);
                keyPressed[constantTable[3]] = (constantTable[2] != 0);
                return;
            case -2:
            case -39:
                keyDown[constantTable[1]] = (constantTable[2] != 0);
                keyPressed[constantTable[1]] = (constantTable[2] != 0);
                return;
            default:
                return;
        }
    }
}
