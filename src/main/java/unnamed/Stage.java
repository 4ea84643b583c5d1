/*
 * Base class for screens with three soft buttons. dispose makes a stage the active Game.stage,
 * update fires buttons from queued key slots or bottom-edge touches, and paint draws the frame
 * with whichever button set is showing. isButtonPressed tests touches against three zones sized by
 * touchWidth and touchY and records the zone under the pointer in the shared pressedKey. The
 * static block fills layoutValues, and the layout fields are then derived from it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import main.Game;

public class Stage
{
    public static int menuTop;
    public static int touchWidth;
    public static int touchY;
    private static int[] layoutValues;
    public DisplayItem leftButton;
    public DisplayItem centerButton;
    public DisplayItem rightButton;
    public static int pressedKey;

    public void dispose()
    {
        // Pending input is dropped and the previous stage hidden before this one becomes current;
        // layoutValues[4] is 1, so full-screen mode is turned on.
        Game.resetKeyFlags();
        Game.clearKeys();
        if(Game.stage != null)
            Game.stage.hide();
        Game.stage = this;
        ((Canvas) GameCanvas.instance).setFullScreenMode((layoutValues[4] != 0));
    }

    public void update()
    {
        // Slot 5 fires centerButton, slot 12 the left action and slot 13 the right. Each press
        // sets the queued flag and dragging to false and pressedKey to -1. While TextInputPanel is
        // visible, its send and clear buttons take the left and right presses instead.
        if(Game.keyQueued[layoutValues[7]] || isButtonPressed(((Stage) Game.stage).centerButton))
        {
            Game.keyQueued[layoutValues[7]] = (layoutValues[8] != 0);
            pressedKey = layoutValues[3];
            Game.dragging = (layoutValues[8] != 0);
            if(centerButton != null)
                centerButton.fire();
        }
        if(Game.keyQueued[layoutValues[9]] || isButtonPressed(((Stage) Game.stage).leftButton))
        {
            Game.keyQueued[layoutValues[9]] = (layoutValues[8] != 0);
            pressedKey = layoutValues[3];
            Game.dragging = (layoutValues[8] != 0);
            if(TextInputPanel.getInstance().visible)
            {
                if(TextInputPanel.getInstance().sendButton != null)
                    TextInputPanel.getInstance().sendButton.fire();
            }
            else if(leftButton != null)
                leftButton.fire();
        }
        if(Game.keyQueued[layoutValues[10]] || isButtonPressed(((Stage) Game.stage).rightButton))
        {
            Game.keyQueued[layoutValues[10]] = (layoutValues[8] != 0);
            pressedKey = layoutValues[3];
            Game.dragging = (layoutValues[8] != 0);
            if(TextInputPanel.getInstance().visible)
            {
                if(TextInputPanel.getInstance().clearButton != null)
                    TextInputPanel.getInstance().clearButton.fire();
            }
            else if(rightButton != null)
                rightButton.fire();
        }
    }

    public void onKey(int key)
    {
    }

    public void hide()
    {
    }

    public void tick()
    {
    }

    public static void updateTouchY()
    {
        // Touch devices use a 26-pixel bottom band and key devices a 24-pixel one.
        if(Game.pointerEvents)
            touchY = layoutValues[5];
        else
            touchY = layoutValues[6];
    }

    public void paint(Canvas2 g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip runs from (0,0) to one pixel beyond the screen height.
        g.clipRect(layoutValues[8], layoutValues[8], Game.screenWidth, (Game.screenHeight + layoutValues[4]));
        PanelRenderer.drawFrame(g);
        // A speech bubble shows only its timer in the middle slot and takes precedence over the
        // text panel. The stage's own buttons are drawn only when there is no current screen and
        // the board is not centred.
        if(SpeechBubble.current != null)
        {
            PanelRenderer.drawSlots(g, null, SpeechBubble.current.timer, null);
        }
        else if(TextInputPanel.getInstance().visible)
        {
            PanelRenderer.drawSlots(g, TextInputPanel.getInstance().sendButton, TextInputPanel.getInstance().backButton, TextInputPanel.getInstance().clearButton);
        }
        else if(Game.currentScreen == null && !Game.board.isCentered)
        {
            PanelRenderer.drawSlots(g, leftButton, centerButton, rightButton);
        }
    }

    private static void initLayout()
    {
        // layoutValues must be filled first, so _cinitclone calls this last; touchWidth is 70
        // times Canvas2.scale.
        menuTop = BitmapFont.fontIcon.glyphHeight + layoutValues[0];
        touchWidth = Canvas2.scale * layoutValues[1];
        touchY = layoutValues[2];
        pressedKey = layoutValues[3];
    }

    static
    {
        Static.regClass(121);
        cinitclone();
    }

    // Checks whether the given soft button is touched; the three touch areas lie along the bottom edge.
    public static boolean isButtonPressed(DisplayItem button)
    {
        // Returns false for null. A button with non-zero posX and posY is tested by its own
        // isInView rather than by the bottom zones.
        if(button == null)
            return (layoutValues[8] != 0);
        if(button.posX != 0 && button.posY != 0)
        {
            return button.isInView();
        }
        // All zones share y = screenHeight - touchY - 5 and height touchY + 10; at 240x320 with
        // scale 1 and touchY 22, the middle zone spans x 85 to 155 and y 293 to 325. pressedKey
        // records the zone under a touch (0 at x 0, 1 in the middle, 2 at the right) even when no
        // press is reported, and true needs both pointerDown and dragging.
        if(Game.currentScreen != null)
        {
            // Under a Dialog, leftButton owns the middle zone, rightButton the zone at x 0, and
            // centerButton or the text panel's clear button the right-edge zone.
            if(((Dialog) Game.currentScreen).leftButton != null && Game.isTouchInBox((Game.screenWidth - touchWidth) >> layoutValues[4], Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[4];
                if(button == ((Dialog) Game.currentScreen).leftButton && Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
            if(((Dialog) Game.currentScreen).rightButton != null && Game.isTouchInBox(layoutValues[8], Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[8];
                if(button == ((Dialog) Game.currentScreen).rightButton && Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
            if(((Dialog) Game.currentScreen).centerButton != null && Game.isTouchInBox(Game.screenWidth - touchWidth, Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[12];
                if((button == ((Dialog) Game.currentScreen).centerButton || button == TextInputPanel.getInstance().clearButton) && Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
        }
        else
        {
            // Without a dialog the zones follow the names: left at x 0, right at the edge and
            // center in the middle, which a showing speech bubble also claims.
            if(button == ((Stage) Game.stage).leftButton && Game.isTouchInBox(layoutValues[8], Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[8];
                if(Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
            if(button == ((Stage) Game.stage).rightButton && Game.isTouchInBox(Game.screenWidth - touchWidth, Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[12];
                if(Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
            if((button == ((Stage) Game.stage).centerButton || SpeechBubble.current != null) && Game.isTouchInBox((Game.screenWidth - touchWidth) >> layoutValues[4], Game.screenHeight - touchY - layoutValues[7], touchWidth, (touchY + layoutValues[11])))
            {
                pressedKey = layoutValues[4];
                if(Game.pointerDown && Game.dragging)
                    return (layoutValues[4] != 0);
            }
        }
        return (layoutValues[8] != 0);
    }

    public Stage()
    {
    }

    public static void _cinitclone()
    {
        // Entries 4 and 8 (1 and 0) act as true and false, entries 9 and 10 are key slots, and
        // entry 7 (5) is both the center key slot and the 5-pixel lift of the touch zones.
        layoutValues = new int[13];
        layoutValues[0] = 8;
        layoutValues[1] = 70;
        layoutValues[2] = 22;
        layoutValues[3] = -1;
        layoutValues[4] = 1;
        layoutValues[5] = 26;
        layoutValues[6] = 24;
        layoutValues[7] = 5;
        layoutValues[8] = 0;
        layoutValues[9] = 12;
        layoutValues[10] = 13;
        layoutValues[11] = 10;
        layoutValues[12] = 2;
        initLayout();
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(105);
        _cinitclone();
    }

    public static void _clears()
    {
        // Both clear methods zero the layout fields and drop layoutValues, so _cinitclone must run
        // before any Stage method is used again.
        touchY = 0;
        menuTop = 0;
        touchWidth = 0;
        layoutValues = null;
        pressedKey = 0;
    }

    public static void clears()
    {
        touchY = 0;
        menuTop = 0;
        touchWidth = 0;
        layoutValues = null;
        pressedKey = 0;
    }

}
