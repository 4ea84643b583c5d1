/*
 * Keeps eight settings in static fields of Config, GameClient and this class, and lets the user
 * edit them through a MIDP form. Class initialisation runs _cinitclone, which sets defaults and
 * then overwrites them from record 1 of a record store if one exists. The constructor copies the
 * current values into text fields. commandAction parses them back, writes them as one record in
 * the same order and returns to the game canvas. Because the values live in shared static fields,
 * other code sees each one as soon as it is parsed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import main.Game;
import main.GameMidlet;

public final class SettingsScreen implements CommandListener {
    private static ByteArrayOutputStream bufferOut;
    private static DataInputStream dataIn;
    /**
     * Field sizes, command types and defaults. Class initialisation fills them before any
     * constructor runs, and clears sets them to null.
     */
    private static int[] constants;
    private static RecordStore recordStore;
    public static int targetScore;
    private static DataOutputStream dataOut;
    private static ByteArrayInputStream bufferIn;
    private Form form;
    private TextField valueField;
    private TextField secondField;
    private TextField scoreField;
    private TextField nameField;
    private TextField levelField;
    private TextField timeField;
    private TextField lifeField;
    private TextField extraField;
    private Command okCommand;
    private Command backCommand;

    static {
        Static.regClass(3);
        cinitclone();
    }

    public SettingsScreen() {
        form = new Form(Decoder.decode(""));
        // The arguments are label, text, maximum size and constraints. constants[0] is 2 for both,
        // so the field holds at most two characters under TextField.NUMERIC.
        valueField = new TextField(Decoder.decode(""), new StringBuffer().append(Config.startLives).toString(), constants[0], constants[0]);
        form.append(valueField);
        secondField = new TextField(Decoder.decode(""), new StringBuffer().append(Config.startTime).toString(), constants[0], constants[0]);
        form.append(secondField);
        scoreField = new TextField(Decoder.decode(""), new StringBuffer().append(targetScore).toString(), constants[1], constants[0]);
        form.append(scoreField);
        // The name field allows 1024 characters under constraint 0, TextField.ANY.
        nameField = new TextField(Decoder.decode(""), GameClient.playerName, constants[2], constants[3]);
        form.append(nameField);
        // The four GameClient number fields are numeric and limited to three characters; the -1
        // default of the time fields fits.
        levelField = new TextField(Decoder.decode(""), new StringBuffer().append(GameClient.gridWidth).toString(), constants[4], constants[0]);
        form.append(levelField);
        timeField = new TextField(Decoder.decode(""), new StringBuffer().append(GameClient.gridHeight).toString(), constants[4], constants[0]);
        form.append(timeField);
        lifeField = new TextField(Decoder.decode(""), new StringBuffer().append(GameClient.minTime).toString(), constants[4], constants[0]);
        form.append(lifeField);
        extraField = new TextField(Decoder.decode(""), new StringBuffer().append(GameClient.maxTime).toString(), constants[4], constants[0]);
        form.append(extraField);
        // Type 4 is Command.OK and type 7 is Command.EXIT, both at priority 1. commandAction tells
        // them apart by identity.
        okCommand = new Command(Decoder.decode(""), constants[6], constants[5]);
        form.addCommand(okCommand);
        backCommand = new Command(Decoder.decode(""), constants[7], constants[5]);
        form.addCommand(backCommand);
        form.setCommandListener(this);
    }

    public static void _cinitclone() {
        constants = new int[11];
        constants[0] = 2;
        constants[1] = 10;
        constants[2] = 1024;
        // (14 ^ -1) & 14 is 0; it serves as a default, as TextField.ANY and as the array offset.
        constants[3] = ((14 ^ -1) & 14);
        constants[4] = 3;
        constants[5] = 1;
        constants[6] = 4;
        constants[7] = 7;
        constants[8] = 1000;
        constants[9] = 22;
        constants[10] = -1;
        // Defaults, replaced by the saved record when one exists
        Config.startLives = constants[3];
        Config.startTime = constants[3];
        targetScore = constants[8];
        GameClient.playerName = "";
        GameClient.gridWidth = constants[5];
        GameClient.gridHeight = constants[9];
        GameClient.minTime = constants[10];
        GameClient.maxTime = constants[10];
        try {
            // true makes RMS create the store if it is absent. Record IDs start at 1, hence
            // getRecord(1).
            recordStore = RecordStore.openRecordStore(Decoder.decode(""), constants[5] != 0);
            if (recordStore.getNumRecords() != 0) {
                bufferIn = new ByteArrayInputStream(recordStore.getRecord(constants[5]));
                dataIn = new DataInputStream(bufferIn);
                // Fields are read in the order commandAction writes them. If reading fails midway,
                // earlier fields keep the loaded values, later ones keep the defaults, and the
                // exception is dropped.
                Config.startLives = dataIn.readInt();
                Config.startTime = dataIn.readInt();
                targetScore = dataIn.readInt();
                GameClient.playerName = dataIn.readUTF();
                GameClient.gridWidth = dataIn.readInt();
                GameClient.gridHeight = dataIn.readInt();
                GameClient.minTime = dataIn.readInt();
                GameClient.maxTime = dataIn.readInt();
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(74);
        _cinitclone();
    }

    public final void show() {
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            try {
                // Each value is stored as soon as it parses. A bad number in a later field leaves
                // earlier fields changed in memory but not saved.
                Config.startLives = Integer.parseInt(valueField.getString());
                Config.startTime = Integer.parseInt(secondField.getString());
                targetScore = Integer.parseInt(scoreField.getString());
                GameClient.playerName = nameField.getString().trim();
                GameClient.gridWidth = Integer.parseInt(levelField.getString());
                GameClient.gridHeight = Integer.parseInt(timeField.getString());
                GameClient.minTime = Integer.parseInt(lifeField.getString());
                GameClient.maxTime = Integer.parseInt(extraField.getString());
                // Same field order as read back in _cinitclone
                bufferOut = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(bufferOut);
                dataOut.writeInt(Config.startLives);
                dataOut.writeInt(Config.startTime);
                dataOut.writeInt(targetScore);
                dataOut.writeUTF(GameClient.playerName);
                dataOut.writeInt(GameClient.gridWidth);
                dataOut.writeInt(GameClient.gridHeight);
                dataOut.writeInt(GameClient.minTime);
                dataOut.writeInt(GameClient.maxTime);
                dataOut.flush();
                dataOut.close();
                bufferOut.flush();
                recordStore = RecordStore.openRecordStore(Decoder.decode(""), constants[5] != 0);
                byte[] data = bufferOut.toByteArray();
                bufferOut.close();
                // An empty store gets a new record; otherwise record 1 is overwritten.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(data, constants[3], data.length);
                } else {
                    recordStore.setRecord(constants[5], data, constants[3], data.length);
                }
                recordStore.closeRecordStore();
            } catch (NumberFormatException e) {
                return;
            } catch (Exception e) {
            }
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
            Game.showInfo(Decoder.decode(""));
        }
        // EXIT leaves without parsing or saving.
        if (command == backCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
        }
    }

    public static void _clears() {
        bufferOut = null;
        dataIn = null;
        constants = null;
        recordStore = null;
        // Clearing resets targetScore to 0 but leaves the Config and GameClient values as they
        // are.
        targetScore = 0;
        dataOut = null;
        bufferIn = null;
    }

    public static void clears() {
        bufferOut = null;
        dataIn = null;
        constants = null;
        recordStore = null;
        targetScore = 0;
        dataOut = null;
        bufferIn = null;
    }
}
