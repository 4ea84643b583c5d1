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

import lib.Display;
import lib.Form;

import main.Game;
import main.GameMidlet;

public final class SettingsScreen implements CommandListener {
    private static ByteArrayOutputStream bufferOut;
    private static DataInputStream dataIn;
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
        form = new Form(StringCrypt.decode(""));
        valueField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config.startLives).toString(), constants[0], constants[0]);
        form.append(valueField);
        secondField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config.startTime).toString(), constants[0], constants[0]);
        form.append(secondField);
        scoreField = new TextField(StringCrypt.decode(""), new StringBuffer().append(targetScore).toString(), constants[1], constants[0]);
        form.append(scoreField);
        nameField = new TextField(StringCrypt.decode(""), Config2.playerName, constants[2], constants[3]);
        form.append(nameField);
        levelField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config2.gridWidth).toString(), constants[4], constants[0]);
        form.append(levelField);
        timeField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config2.gridHeight).toString(), constants[4], constants[0]);
        form.append(timeField);
        lifeField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config2.minTime).toString(), constants[4], constants[5]);
        form.append(lifeField);
        extraField = new TextField(StringCrypt.decode(""), new StringBuffer().append(Config2.maxTime).toString(), constants[4], constants[5]);
        form.append(extraField);
        okCommand = new Command(StringCrypt.decode(""), constants[6], constants[5]);
        form.addCommand(okCommand);
        backCommand = new Command(StringCrypt.decode(""), constants[7], constants[5]);
        form.addCommand(backCommand);
        form.setCommandListener(this);
    }

    public static void _cinitclone() {
        constants = new int[11];
        constants[0] = 2;
        constants[1] = 10;
        constants[2] = 1024;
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
        Config2.playerName = "";
        Config2.gridWidth = constants[5];
        Config2.gridHeight = constants[9];
        Config2.minTime = constants[10];
        Config2.maxTime = constants[10];
        try {
            recordStore = lib.RecordStore.apenRecordStore(StringCrypt.decode(""), constants[5] != 0);
            if (recordStore.getNumRecords() != 0) {
                bufferIn = new ByteArrayInputStream(recordStore.getRecord(constants[5]));
                dataIn = new DataInputStream(bufferIn);
                Config.startLives = dataIn.readInt();
                Config.startTime = dataIn.readInt();
                targetScore = dataIn.readInt();
                Config2.playerName = dataIn.readUTF();
                Config2.gridWidth = dataIn.readInt();
                Config2.gridHeight = dataIn.readInt();
                Config2.minTime = dataIn.readInt();
                Config2.maxTime = dataIn.readInt();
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
        Display.getDisplay(GameMidlet.midlet).setCurrent(form);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == okCommand) {
            Config.startLives = Integer.parseInt(valueField.getString());
            Config.startTime = Integer.parseInt(secondField.getString());
            targetScore = Integer.parseInt(scoreField.getString());
            Config2.playerName = nameField.getString().trim();
            Config2.gridWidth = Integer.parseInt(levelField.getString());
            Config2.gridHeight = Integer.parseInt(timeField.getString());
            Config2.minTime = Integer.parseInt(lifeField.getString());
            Config2.maxTime = Integer.parseInt(extraField.getString());
            try {
                // Same field order as read back in _cinitclone
                bufferOut = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(bufferOut);
                dataOut.writeInt(Config.startLives);
                dataOut.writeInt(Config.startTime);
                dataOut.writeInt(targetScore);
                dataOut.writeUTF(Config2.playerName);
                dataOut.writeInt(Config2.gridWidth);
                dataOut.writeInt(Config2.gridHeight);
                dataOut.writeInt(Config2.minTime);
                dataOut.writeInt(Config2.maxTime);
                dataOut.flush();
                dataOut.close();
                bufferOut.flush();
                recordStore = lib.RecordStore.apenRecordStore(StringCrypt.decode(""), constants[5] != 0);
                byte[] data = bufferOut.toByteArray();
                bufferOut.close();
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(data, constants[3], data.length);
                } else {
                    recordStore.setRecord(constants[5], data, constants[3], data.length);
                }
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
            Display.getDisplay(GameMidlet.midlet).setCurrent(MenuFactory.createMenu());
            Game.showMessage(StringCrypt.decode(""));
        }
        if (command == backCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(MenuFactory.createMenu());
        }
    }

    public static void _clears() {
        bufferOut = null;
        dataIn = null;
        constants = null;
        recordStore = null;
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
