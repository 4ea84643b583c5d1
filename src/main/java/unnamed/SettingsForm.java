/*
 * Shows a form of six numeric GameClient settings. On the OK command it parses them back into
 * GameClient, saves them to RecordSlot as one separated string and returns to GameCanvas. Some
 * field labels include the current TileMap.levelId and the player position. Three settings use -1
 * to mean unset: an unset value shows as decoded text, and an empty field stores -1 again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import main.Game;
import main.GameMidlet;

public final class SettingsForm extends Form implements CommandListener {

    private final TextField slotField;
    private final TextField timeField;
    private final TextField moneyField;
    private final TextField goldField;
    private final TextField gemsField;
    private final Command okCommand;
    private final TextField coinsField;
    /**
     * Form limits: 2 is TextField.NUMERIC and also the short field length, 3 and 9 are longer
     * lengths, -1 is the unset marker, and 4 and 7 are the OK and EXIT command types.
     */
    private static int[] constants;

    static {
        Static.regClass(98);
        cinitclone();
    }

    public SettingsForm() {
        super(Decoder.decode(""));

        // Two-digit numeric field, so values stop at 99.
        append(slotField = new TextField(Decoder.decode(""), String.valueOf(GameClient.bonus), constants[0], constants[0]));
        append(timeField = new TextField(Decoder.decode(""), String.valueOf(GameClient.turnDelay), constants[0], constants[0]));
        append(moneyField = new TextField(new StringBuffer(Decoder.decode("")).append(TileMap.levelId).append(Decoder.decode("")).toString(), GameClient.maxDistance != constants[1] ? String.valueOf(GameClient.maxDistance) : Decoder.decode(""), constants[2], constants[0]));
        append(goldField = new TextField(new StringBuffer(Decoder.decode("")).append(Player.getInstance().posX).append(Decoder.decode("")).toString(), GameClient.minLevel != constants[1] ? String.valueOf(GameClient.minLevel) : Decoder.decode(""), constants[3], constants[0]));
        append(gemsField = new TextField(new StringBuffer(Decoder.decode("")).append(Player.getInstance().posY).append(Decoder.decode("")).toString(), GameClient.maxLevel != constants[1] ? String.valueOf(GameClient.maxLevel) : Decoder.decode(""), constants[3], constants[0]));
        append(Decoder.decode(""));
        append(coinsField = new TextField(Decoder.decode(""), String.valueOf(GameClient.healthPercent), constants[0], constants[0]));
        append(Decoder.decode(""));

        addCommand(okCommand = new Command(Decoder.decode(""), constants[4], constants[5]));
        // Any command other than okCommand just leaves the form.
        addCommand(new Command(Decoder.decode(""), constants[6], constants[5]));
        setCommandListener(this);
    }

    public static void _cinitclone() {
        SettingsForm.constants = new int[]{2, -1, 3, 9, 4, 0, 7};
    }

    public static void cinitclone() {
        NHQuyet.regClass(34);
        _cinitclone();
    }

    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(this);
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == okCommand) {
            try {
                // Fields are assigned in order, so a parse failure keeps the earlier values in
                // memory without saving them.
                GameClient.bonus = Integer.parseInt(slotField.getString());
                GameClient.turnDelay = Integer.parseInt(timeField.getString());
                // An empty field stores -1 instead of failing to parse.
                GameClient.maxDistance = moneyField.size() == 0 ? constants[1] : Integer.parseInt(moneyField.getString());
                GameClient.minLevel = goldField.size() == 0 ? constants[1] : Integer.parseInt(goldField.getString());
                GameClient.maxLevel = gemsField.size() == 0 ? constants[1] : Integer.parseInt(gemsField.getString());
                // Parsed as a long but written as an int below; the two-digit field keeps it in
                // range.
                GameClient.healthPercent = Long.parseLong(coinsField.getString());

                RecordSlot.writeString(Decoder.decode(""), new StringBuffer().append(GameClient.bonus).append(Decoder.decode("")).append(GameClient.turnDelay).append(Decoder.decode("")).append(GameClient.maxDistance).append(Decoder.decode("")).append(GameClient.minLevel).append(Decoder.decode("")).append(GameClient.maxLevel).append(Decoder.decode("")).append((int) GameClient.healthPercent).toString());

                Game.showInfo(Decoder.decode(""));
            } catch (NumberFormatException nfe) {
                // On bad input the form stays on screen, because the display switch below is
                // skipped; an empty slot, time or coins field also ends up here.
                return;
            }
        }

        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
    }

    public static void _clears() {
        SettingsForm.constants = null;
    }

    public static void clears() {
        SettingsForm.constants = null;
    }
}
