/*
 * Shows an LCDUI form for editing GameEngine tuning values and saves them when confirmed. The
 * constructor fills six numeric TextFields from the current GameEngine fields, showing -1 as an
 * empty field, and registers the form as its own command listener. On the OK command,
 * commandAction parses the fields back into GameEngine, writes them as one joined string through
 * Audio.writeText, shows a warning and returns the display to the menu; any other command returns
 * to the menu without saving.
 */
package game;

import game.main.GameCanvas;
import app.main2.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class SettingsForm extends Form implements CommandListener {
    private final TextField minField;
    private final TextField maxField;
    private final Command okCommand;
    private final TextField countField;
    private final TextField rateField;
    private final TextField limitField;
    private final TextField timeField;
    /**
     * Holds TextField sizes and constraints, Command types and the -1 unset marker.
     */
    private static int[] constants;

    static {
        Static.regClass(98);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[7];
        constants[0] = 2;
        constants[1] = -1;
        constants[2] = 3;
        constants[3] = 9;
        constants[4] = 4;
        constants[5] = 0;
        constants[6] = 7;
    }

    public static void cinitclone() { NHQuyet.regClass(34); _cinitclone(); }

    public SettingsForm() {
        super(StringCrypt.decrypt(""));
        // constants[0] is 2, used both as the maximum length and as TextField.NUMERIC, so this
        // field takes at most two digits.
        append(countField = new TextField(StringCrypt.decrypt(""),
                String.valueOf(GameEngine.level), constants[0], constants[0]));
        append(rateField = new TextField(StringCrypt.decrypt(""),
                String.valueOf(GameEngine.maxLevel), constants[0], constants[0]));
        // -1 means unset and is shown as an empty field; this field allows 3 digits.
        append(maxField = new TextField(StringCrypt.decrypt("") + Turn.currentLevel + StringCrypt.decrypt(""),
                GameEngine.hp != constants[1] ? String.valueOf(GameEngine.hp) : StringCrypt.decrypt(""), constants[2], constants[0]));
        // The delay fields allow 9 digits.
        append(minField = new TextField(StringCrypt.decrypt("") + Player.getInstance().minName + StringCrypt.decrypt(""),
                GameEngine.minDelay != constants[1] ? String.valueOf(GameEngine.minDelay) : StringCrypt.decrypt(""), constants[3], constants[0]));
        append(limitField = new TextField(StringCrypt.decrypt("") + Player.getInstance().limitName + StringCrypt.decrypt(""),
                GameEngine.maxDelay != constants[1] ? String.valueOf(GameEngine.maxDelay) : StringCrypt.decrypt(""), constants[3], constants[0]));
        append(StringCrypt.decrypt(""));
        append(timeField = new TextField(StringCrypt.decrypt(""), String.valueOf(GameEngine.idleTimeoutMillis), constants[0], constants[0]));
        append(StringCrypt.decrypt(""));
        // Command type 4 is Command.OK and 7 is Command.EXIT, both at priority 0; only the OK
        // instance is kept, for the comparison in commandAction.
        addCommand(okCommand = new Command(StringCrypt.decrypt(""), constants[4], constants[5]));
        addCommand(new Command(StringCrypt.decrypt(""), constants[6], constants[5]));
        setCommandListener(this);
    }

    public final void show() {
        Display.getDisplay(GameMidlet.midlet).setCurrent(this);
    }

    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == okCommand) {
            try {
                // Fields are parsed and stored one at a time, so if a later field fails, the
                // earlier values are already written to GameEngine.
                GameEngine.level = Integer.parseInt(countField.getString());
                GameEngine.maxLevel = Integer.parseInt(rateField.getString());
                // An empty field stores -1, matching how the constructor shows unset values;
                // level, maxLevel and the timeout have no empty check, so an empty one throws
                // NumberFormatException.
                GameEngine.hp = maxField.size() == 0 ? constants[1] : Integer.parseInt(maxField.getString());
                GameEngine.minDelay = minField.size() == 0 ? constants[1] : Integer.parseInt(minField.getString());
                GameEngine.maxDelay = limitField.size() == 0 ? constants[1] : Integer.parseInt(limitField.getString());
                GameEngine.idleTimeoutMillis = Long.parseLong(timeField.getString());
                // Saved as the six values joined by StringCrypt separators, with the timeout cast
                // to int.
                Audio.writeText(StringCrypt.decrypt(""),
                        new StringBuffer().append(GameEngine.level).append(StringCrypt.decrypt("")).append(GameEngine.maxLevel).append(StringCrypt.decrypt(""))
                                .append(GameEngine.hp).append(StringCrypt.decrypt("")).append(GameEngine.minDelay).append(StringCrypt.decrypt(""))
                                .append(GameEngine.maxDelay).append(StringCrypt.decrypt("")).append((int) GameEngine.idleTimeoutMillis).toString());
                GameCanvas.showWarning(StringCrypt.decrypt(""));
            } catch (NumberFormatException ignored) {
                // A parse failure leaves the form on screen and skips both the save and the
                // warning.
                return;
            }
        }
        // Reached after a successful save or on any other command.
        Display.getDisplay(GameMidlet.midlet).setCurrent(MenuFactory.getInstance());
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }

}
