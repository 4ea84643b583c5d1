/*
 * TextBoxListener handles commands from a TextBox opened for a TextInput. A command whose label
 * equals StringTable.okLabel copies the typed text to the owner. Every command then returns the
 * display to GameCanvas in full-screen mode and sets the owner's fullScreen flag.
 */
package game;

import app.main2.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener implements CommandListener {
    private TextInput owner;
    private final TextBox textBox;
    private static int[] constants;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public final void commandAction(Command cmd, Displayable disp) {
        // Commands are matched by label text rather than by object, so any command carrying that
        // label saves the text.
        if (cmd.getLabel().equals(StringTable.okLabel)) {
            this.owner.setText(this.textBox.getString());
        }

        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
        ((Canvas)GameCanvas.instance).setFullScreenMode(constants[0] != 0);
        this.owner.fullScreen = constants[0] != 0;
    }

    public static void _cinitclone() {
        (constants = new int[1])[0] = 1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(45);
        _cinitclone();
    }

    TextBoxListener(TextInput owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }
}
