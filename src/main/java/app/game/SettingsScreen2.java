/*
 * Edits and persists two user settings, a mode and a name, through an LCDUI form. The static
 * initializer loads both from a record store into Settings. The form offers an exclusive
 * two-option choice and a text field, and its save command writes the values back to the same
 * store before returning to the menu. The write and the read must use the same field order: an int
 * followed by a UTF string.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class SettingsScreen2 implements CommandListener {
    public Form form;

    /**
     * Static, so creating another form replaces the choice group that commandAction reads.
     */
    public static ChoiceGroup modeChoice;
    private TextField nameField;
    private Command saveCommand;
    private Command backCommand;
    private static RecordStore recordStore;
    private static ByteArrayOutputStream recordBuffer;
    private static DataOutputStream recordOut;
    private static ByteArrayInputStream recordBytesIn;
    private static DataInputStream recordIn;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public SettingsScreen2() {
        form = new Form(StringCrypt.decode(""));
        form.append(StringCrypt.decode(""));
        modeChoice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE, new String[]{StringCrypt.decode(""), StringCrypt.decode("")}, new Image[2]);
        form.append(modeChoice);
        // The field starts with the loaded name and accepts up to 5000 characters.
        nameField = new TextField(StringCrypt.decode(""), Settings.name, 5000, TextField.ANY);
        form.append(nameField);
        saveCommand = new Command(StringCrypt.decode(""), Command.OK, 1);
        backCommand = new Command(StringCrypt.decode(""), Command.EXIT, 1);
        form.addCommand(saveCommand);
        form.addCommand(backCommand);
        form.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            // The first option maps to mode 0 and any other selection to 1.
            Settings.mode = modeChoice.isSelected(0) ? 0 : 1;
            Settings.name = nameField.getString().trim();
            try {
                recordBuffer = new ByteArrayOutputStream();
                recordOut = new DataOutputStream(recordBuffer);
                recordOut.writeInt(Settings.mode);
                recordOut.writeUTF(Settings.name);
                recordOut.flush();
                recordOut.close();
                recordBuffer.flush();
                // The store is created if absent. The settings live in record 1, which is added on
                // the first save and overwritten afterwards.
                recordStore = RecordStore.openRecordStore(StringCrypt.decode(""), true);
                byte[] data = recordBuffer.toByteArray();
                recordBuffer.close();
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(data, 0, data.length);
                } else {
                    recordStore.setRecord(1, data, 0, data.length);
                }
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
            // The menu and the info message are shown whether or not the save succeeded.
            Display.getDisplay(GameMidlet.instance).setCurrent(MenuFactory.getMenu());
            GameCanvas.showInfo(StringCrypt.decode(""));
        }
        if (c == backCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(MenuFactory.getMenu());
        }
    }

    // Loads the saved mode and name, if any.
    public static void _cinitclone() {
        // Defaults are set first, so a missing record leaves mode 0 and the default name, and a
        // read that fails part way keeps only the fields read before the failure.
        Settings.mode = 0;
        Settings.name = StringCrypt.decode("");
        try {
            recordStore = RecordStore.openRecordStore(StringCrypt.decode(""), true);
            if (recordStore.getNumRecords() != 0) {
                recordBytesIn = new ByteArrayInputStream(recordStore.getRecord(1));
                recordIn = new DataInputStream(recordBytesIn);
                Settings.mode = recordIn.readInt();
                Settings.name = recordIn.readUTF();
            }
            recordStore.closeRecordStore();
        } catch (Exception ex) {
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(65);
        _cinitclone();
    }

    /**
     * Drops the static references to the streams, the store and the choice group.
     */
    public static void _clears() {
        recordBytesIn = null;
        recordOut = null;
        recordStore = null;
        recordIn = null;
        modeChoice = null;
        recordBuffer = null;
    }

    public static void clears() {
        recordBytesIn = null;
        recordOut = null;
        recordStore = null;
        recordIn = null;
        modeChoice = null;
        recordBuffer = null;
    }
}
