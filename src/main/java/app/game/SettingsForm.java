/*
 * MIDP Form that lets the user edit six GameBot static settings in numeric TextFields and save
 * them. The constructor fills each field from the current GameBot value, showing -1 as an empty
 * field for the three optional ones. Save parses every field back, writes the values through
 * Audio.writeText as one joined string, shows a notice and returns the display to GameCanvas. show
 * switches the display to this form.
 */
package app.game;

import app.main.GameMidlet;
import app.main.MainCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class SettingsForm extends Form implements CommandListener {
    private static int[] constants;
    private final TextField smsInterval;
    private final TextField hpThreshold;
    private final Command saveCmd;
    private final TextField maxDonations;
    private final TextField phoneField;
    private final TextField donationText;
    private final TextField donationAmount;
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
    public static void cinitclone() {
        NHQuyet.regClass(34);
        _cinitclone();
    }
    public SettingsForm() {
        super(TextDecoder.decode(""));
        // Constraint 2 is TextField.NUMERIC, and this field, the next one and the last one accept
        // at most 2 characters.
        this.append(this.smsInterval = new TextField(TextDecoder.decode(""), String.valueOf(GameBot.repairLimit), constants[0], constants[0]));
        this.append(this.hpThreshold = new TextField(TextDecoder.decode(""), String.valueOf(GameBot.maxRetries), constants[0], constants[0]));
        // Optional values take up to 3 characters here and 9 in the next two fields; their labels
        // embed TileMap.levelId and the player's posX or posY.
        this.append(this.maxDonations = new TextField(TextDecoder.decode("") + TileMap.levelId + TextDecoder.decode(""), GameBot.minLevel != constants[1] ? String.valueOf(GameBot.minLevel) : TextDecoder.decode(""), constants[2], constants[0]));
        this.append(this.phoneField = new TextField(TextDecoder.decode("") + String.valueOf(Player.getInstance().posX) + TextDecoder.decode(""), GameBot.unitLimit != constants[1] ? String.valueOf(GameBot.unitLimit) : TextDecoder.decode(""), constants[3], constants[0]));
        this.append(this.donationAmount = new TextField(TextDecoder.decode("") + String.valueOf(Player.getInstance().posY) + TextDecoder.decode(""), GameBot.speedLevel != constants[1] ? String.valueOf(GameBot.speedLevel) : TextDecoder.decode(""), constants[3], constants[0]));
        this.append(TextDecoder.decode(""));
        this.append(this.donationText = new TextField(TextDecoder.decode(""), String.valueOf(GameBot.screenTimeout), constants[0], constants[0]));
        this.append(TextDecoder.decode(""));
        // Command types 4 and 7 are OK and EXIT; both return to the game canvas, but only the OK
        // one saves.
        this.addCommand(this.saveCmd = new Command(TextDecoder.decode(""), constants[4], constants[5]));
        this.addCommand(new Command(TextDecoder.decode(""), constants[6], constants[5]));
        this.setCommandListener(this);
    }
    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCmd) {
            try {
                GameBot.repairLimit = Integer.parseInt(this.smsInterval.getString());
                GameBot.maxRetries = Integer.parseInt(this.hpThreshold.getString());
                // An empty field stores -1, which matches the constructor's blank display; a field
                // holding just a minus sign still fails to parse.
                GameBot.minLevel = this.maxDonations.size() == 0 ? constants[1] : Integer.parseInt(this.maxDonations.getString());
                GameBot.unitLimit = this.phoneField.size() == 0 ? constants[1] : Integer.parseInt(this.phoneField.getString());
                GameBot.speedLevel = this.donationAmount.size() == 0 ? constants[1] : Integer.parseInt(this.donationAmount.getString());
                GameBot.screenTimeout = Long.parseLong(this.donationText.getString());
                // Values are written in field order, with screenTimeout narrowed to int.
                Audio.writeText(TextDecoder.decode(""), new StringBuffer().append(GameBot.repairLimit).append(TextDecoder.decode("")).append(GameBot.maxRetries).append(TextDecoder.decode("")).append(GameBot.minLevel).append(TextDecoder.decode("")).append(GameBot.unitLimit).append(TextDecoder.decode("")).append(GameBot.speedLevel).append(TextDecoder.decode("")).append((int) GameBot.screenTimeout).toString());
                MainCanvas.showInfo(TextDecoder.decode(""));
            }
            catch (NumberFormatException e) {
                // Fields assigned before the failing one keep their new values, nothing is
                // written, and the form stays on screen because this return skips the display
                // switch.
                return;
            }
        }
        // Save reaches this line on success, and the other command reaches it directly.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
    }
    public static void _clears() {
        constants = null;
    }
    public static void clears() {
        constants = null;
    }
    static {
        Static.regClass(98);
        cinitclone();
    }
}
