/*
 * TimeSettingsForm is a single shared form that edits GameEngine.timeLimitMillis through three
 * number fields. refreshFields splits the current limit into the fields and shows the form. The OK
 * command parses the fields back into the limit, and both commands then return to GameCanvas in
 * full-screen mode.
 */
package game;

import app.main2.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class TimeSettingsForm extends Form implements CommandListener {
    private Command okCommand;
    private TextField secondsField;
    private static TimeSettingsForm instance;
    private TextField hoursField;
    private TextField minutesField;
    private static int[] constants;

    static {
        Static.regClass(131);
        cinitclone();
    }

    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == this.okCommand) {
            // Starts at 0, since 1 & -2 is 0.
            int hours = constants[3];
            int minutes = constants[3];
            int seconds = constants[3];

            try {
                hours = Integer.parseInt(this.hoursField.getString());
                minutes = Integer.parseInt(this.minutesField.getString());
                seconds = Integer.parseInt(this.secondsField.getString());
            } catch (Exception e) {
                // A field that is empty or not an integer leaves the limit unchanged and keeps the
                // form on screen.
                return;
            }

            // hoursField counts 24 of minutesField, which counts 60 of secondsField, which counts
            // one minute. For example, 1, 2 and 30 give (26 × 60 + 30) = 1590 minutes, which is
            // 95,400,000 ms.
            GameEngine.timeLimitMillis = 60L * ((hours * constants[5] + minutes) * 60L + seconds) * 1000L;
        }

        Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.instance);
        ((Canvas)GameCanvas.instance).setFullScreenMode(constants[6] != 0);
    }

    /**
     * This splits the limit the same way the OK command combines it: 95,400,000 ms gives 1590, so
     * secondsField 30, minutesField 2 and hoursField 1. Any part under a minute is dropped.
     */
    public final void refreshFields() {
        long total = GameEngine.timeLimitMillis / 60000L;
        this.secondsField.setString(String.valueOf(total % 60L));
        total /= 60L;
        this.minutesField.setString(String.valueOf(total % 24L));
        this.hoursField.setString(String.valueOf(total / 24L));
        Display.getDisplay(GameMidlet.midlet).setCurrent(this);
    }

    public static TimeSettingsForm getInstance() {
        if (instance == null) {
            instance = new TimeSettingsForm();
        }

        return instance;
    }

    public static void _cinitclone() {
        (constants = new int[7])[0] = 3;
        constants[1] = 2;
        constants[2] = 4;
        constants[3] = 1 & -2;
        constants[4] = 7;
        constants[5] = 24;
        constants[6] = 1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(47);
        _cinitclone();
    }

    public TimeSettingsForm() {
        super(StringDecoder.decode(""));
        // Each field holds at most 3 characters with constraints 2, which is TextField.NUMERIC.
        super.append(this.hoursField = new TextField(StringDecoder.decode(""), "", constants[0], constants[1]));
        super.append(this.minutesField = new TextField(StringDecoder.decode(""), "", constants[0], constants[1]));
        super.append(this.secondsField = new TextField(StringDecoder.decode(""), "", constants[0], constants[1]));
        // Type 4 is Command.OK and the unnamed second command is type 7, Command.EXIT, both with
        // priority 0. The second command only returns to the canvas.
        this.okCommand = new Command(StringDecoder.decode(""), constants[2], constants[3]);
        super.addCommand(this.okCommand);
        super.addCommand(new Command(StringDecoder.decode(""), constants[4], constants[3]));
        super.setCommandListener(this);
    }

    public static void _clears() {
        instance = null;
        constants = null;
    }

    public static void clears() {
        instance = null;
        constants = null;
    }
}
