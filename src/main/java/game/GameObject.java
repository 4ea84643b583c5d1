/*
 * GameObject is a touch button with a position, a size taken from Screen.buttonWidth and
 * Screen.buttonHeight, a label or icon, an action id with optional data, and an optional handler.
 * Each frame update asks checkCollision whether a tap landed inside the button and, if so, calls
 * trigger. trigger sends the action id and data to the handler, or to World.getInstance().onAction
 * when no handler is set. draw paints the icon, or a background chosen by the selected flag that
 * checkCollision maintains, followed by the label.
 */
package game;

import game.main.Core;

import javax.microedition.lcdui.Image;

public final class GameObject {
    public int x;
    public int y;
    public int width;
    public int height;
    public String label;
    public int actionId;
    public Object data;
    public Image icon;
    public String[] lines;
    private boolean selected;
    public Listener2 handler;
    private static int[] constants;

    static {
        Static.regClass(122);
        cinitclone();
    }

    /**
     * Fires only when both x and y are positive, so a button left at the constructors' default of
     * 0,0 never fires until it is placed.
     */
    public final void update() {
        if (this.x > 0 && this.y > 0 && this.checkCollision()) {
            this.trigger();
            // Sets Core.inputPressed and selected to false after firing, because constants[0] is
            // 0, so the press is consumed once it has been handled.
            Core.inputPressed = constants[0] != 0;
            this.selected = constants[0] != 0;
        }
    }

    public GameObject() {
    }

    /**
     * x and y start at 0, so update ignores this button until its position is set.
     */
    public GameObject(String label, int actionId) {
        this.x = constants[0];
        this.y = constants[0];
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
        this.selected = constants[0] != 0;
        this.label = label;
        this.actionId = actionId;
    }

    public GameObject(String label, int actionId, Object data) {
        this.x = constants[0];
        this.y = constants[0];
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
        this.selected = constants[0] != 0;
        this.label = label;
        this.actionId = actionId;
        this.data = data;
    }

    public GameObject(String label, Listener2 handler, int actionId, Object data) {
        this.x = constants[0];
        this.y = constants[0];
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
        this.selected = constants[0] != 0;
        this.label = label;
        this.actionId = actionId;
        this.handler = handler;
        this.data = data;
    }

    /**
     * actionId is 0 here, and trigger acts only on positive ids, so this button dispatches nothing
     * unless actionId is assigned later.
     */
    public GameObject(String label, int x, int y) {
        this.x = constants[0];
        this.y = constants[0];
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
        this.selected = constants[0] != 0;
        this.label = label;
        this.actionId = constants[0];
        this.x = x;
        this.y = y;
    }

    public GameObject(String label, Listener2 handler, int actionId, int x, int y) {
        this.x = constants[0];
        this.y = constants[0];
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
        this.selected = constants[0] != 0;
        this.label = label;
        this.actionId = actionId;
        this.handler = handler;
        this.data = null;
        this.x = x;
        this.y = y;
        this.width = Screen.buttonWidth;
        this.height = Screen.buttonHeight;
    }

    /**
     * selected is reset to false on every call and set true only while input is pressed inside the
     * zone. The zone grows by 3 on each side: a button at 10,20 of size 80 by 30 passes 7, 17, 86,
     * 36. The method returns true only when Core.dragging and Core.tapped both hold inside that
     * zone.
     */
    public final boolean checkCollision() {
        this.selected = constants[0] != 0;
        if (Core.isTouchInsideZone(this.x - constants[2], this.y - constants[2], this.width + constants[4], this.height + constants[4])) {
            if (Core.inputPressed) {
                this.selected = constants[5] != 0;
            }

            if (Core.dragging && Core.tapped) {
                return constants[5] != 0;
            }
        }

        return constants[0] != 0;
    }

    /**
     * The icon is drawn at x and y plus half the icon's width and height, with 3 as the last
     * argument. Without an icon, the label is drawn 36 to the right and 6 below the button's
     * corner.
     */
    public final void draw(Graphics2 g) {
        if (this.icon != null) {
            g.drawImage(this.icon, this.x + Graphics2.imageWidth(this.icon) / constants[1], this.y + Graphics2.imageHeight(this.icon) / constants[1], constants[2]);
        } else {
            if (this.label != "") {
                if (!this.selected) {
                    g.drawImage(World.normalIcon, this.x, this.y, constants[0]);
                } else {
                    g.drawImage(World.selectedIcon, this.x, this.y, constants[0]);
                }
            }

            BitmapFont.fontOutline.drawText(g, this.label, this.x + constants[3], this.y + constants[4], constants[1]);
        }
    }

    /**
     * An actionId of zero or less does nothing, and a set handler takes the action instead of
     * World.
     */
    public final void trigger() {
        if (this.actionId > 0) {
            if (this.handler != null) {
                this.handler.onEvent(this.actionId, this.data);
            } else {
                World.getInstance().onAction(this.actionId, this.data);
            }
        }
    }

    /**
     * Values 0 and 1 serve as false and true, 2 halves the icon size, 3 is the hit margin, 6 is
     * twice that margin and also the label's y offset, and 36 is the label's x offset.
     */
    public static void _cinitclone() {
        (constants = new int[6])[0] = 0;
        constants[1] = 2;
        constants[2] = 3;
        constants[3] = 36;
        constants[4] = 6;
        constants[5] = 1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(46);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
