/*
 * Holds the three soft buttons of a modal screen and routes input to them. onSelect turns device
 * key codes into flags in Game's shared key arrays. updateLayout reads those flags, or a touch
 * reported by Stage.isButtonPressed, and fires the matching button. paint draws the frame and the
 * three slots. The static block fills config before any instance method reads it, and _clears or
 * clears drop it again.
 */
package unnamed;

import main.Game;

public abstract class Dialog
{
    public DisplayItem leftButton;
    public DisplayItem centerButton;
    public DisplayItem rightButton;
    private static int[] config;

    static
    {
        Static.regClass(69);
        cinitclone();
    }

    // Maps device key codes to the game's key slots.
    public void onSelect(int index)
    {
        // Each case sets both keyDown and keyQueued to true, since config[2] is 1. For example, -7
        // or -22 marks slot 13, which updateLayout reads for centerButton; -6 or -21 marks slot 12
        // for rightButton, and -5 or 10 marks slot 5 for leftButton.
        switch(index)
        {
            case -39:
            case -2:
                Game.keyDown[config[1]] = (config[2] != 0);
                Game.keyQueued[config[1]] = (config[2] != 0);
                break;
            case -38:
            case -1:
                Game.keyDown[config[3]] = (config[2] != 0);
                Game.keyQueued[config[3]] = (config[2] != 0);
                break;
            case -22:
            case -7:
                Game.keyDown[config[4]] = (config[2] != 0);
                Game.keyQueued[config[4]] = (config[2] != 0);
                break;
            case -21:
            case -6:
                Game.keyDown[config[5]] = (config[2] != 0);
                Game.keyQueued[config[5]] = (config[2] != 0);
                break;
            case -5:
            case 10:
                Game.keyDown[config[6]] = (config[2] != 0);
                Game.keyQueued[config[6]] = (config[2] != 0);
                break;
        }
    }

    public void paint(Canvas2 g)
    {
        // Cancels any earlier translation so drawing starts at the screen origin; config[0]
        // evaluates to 0, so the clip runs from (0,0) over the whole screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.clipRect(config[0], config[0], Game.screenWidth, Game.screenHeight);
        PanelRenderer.drawFrame(g);
        // Buttons are passed as right, left, center, the same left-to-right order in which
        // Stage.isButtonPressed lays out their touch zones while a Dialog is current.
        PanelRenderer.drawSlots(g, rightButton, leftButton, centerButton);
    }

    public void updateLayout()
    {
        // Before fire, the queued flag, pointerDown and dragging are set to false, so one press
        // fires the button once; pressedKey is set to -1 both before and after fire, which
        // replaces any value fire leaves.
        if(leftButton != null && (Game.keyQueued[config[6]] || Stage.isButtonPressed(leftButton)))
        {
            Game.keyQueued[config[6]] = (config[0] != 0);
            Game.pointerDown = (config[0] != 0);
            Stage.pressedKey = config[7];
            Game.dragging = (config[0] != 0);
            if(leftButton != null)
                leftButton.fire();
            Stage.pressedKey = config[7];
        }
        if(rightButton != null && (Game.keyQueued[config[5]] || Stage.isButtonPressed(rightButton)))
        {
            Game.keyQueued[config[5]] = (config[0] != 0);
            Game.pointerDown = (config[0] != 0);
            Stage.pressedKey = config[7];
            Game.dragging = (config[0] != 0);
            if(rightButton != null)
                rightButton.fire();
            Stage.pressedKey = config[7];
        }
        if(centerButton != null && (Game.keyQueued[config[4]] || Stage.isButtonPressed(centerButton)))
        {
            Game.keyQueued[config[4]] = (config[0] != 0);
            Game.pointerDown = (config[0] != 0);
            Game.dragging = (config[0] != 0);
            Stage.pressedKey = config[7];
            if(centerButton != null)
                centerButton.fire();
            Stage.pressedKey = config[7];
        }
        Game.resetKeyFlags();
        Game.clearKeys();
    }

    public static void _cinitclone()
    {
        // config[0] evaluates to 0 and supplies every false flag, config[1] to config[6] are key
        // slots or the true flag, and config[7] is the idle pressedKey of -1.
        config = new int[8];
        config[0] = 0x24 & (1 ^ 36 ^ -1);
        config[1] = 8;
        config[2] = 1;
        config[3] = 2;
        config[4] = 13;
        config[5] = 12;
        config[6] = 5;
        config[7] = -1;
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(107);
        _cinitclone();
    }

    public static void _clears()
    {
        // After this, any method that reads config fails until _cinitclone runs again.
        config = null;
    }

    public static void clears()
    {
        config = null;
    }

}
