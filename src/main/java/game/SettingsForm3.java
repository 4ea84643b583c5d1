/*
 * Loads, edits and saves five ScreenSwitcher settings kept in a record store. The static
 * initializer sets defaults and then overwrites them from record 1 when the store has any records.
 * The form shows two exclusive choice groups and three numeric fields; its save command parses
 * them back into ScreenSwitcher and writes record 1 again. Reading and writing use the same
 * five-int order, selectedIndex, threshold, pendingMode, activeMode, minLevel, so both must change
 * together.
 */
package game;

import app.main2.GameMidlet;
import game.main.Notifier;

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

public final class SettingsForm3 implements CommandListener {
    private static ByteArrayInputStream recordInput;
    private static DataOutputStream recordOutput;
    private TextField thirdField;
    private TextField secondField;
    private static int[] constants;
    private Command saveCommand;
    private static RecordStore recordStore;
    private static DataInputStream recordReader;
    private Command backCommand;
    /**
     * These are static, so each new form replaces them and commandAction reads the most recently
     * built groups.
     */
    public static ChoiceGroup firstChoice;
    public static ChoiceGroup secondChoice;
    private TextField firstField;
    public Form form;
    private static ByteArrayOutputStream recordBuffer;

    static {
        Static.regClass(95);
        cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[7];
        constants[0] = 1;
        constants[1] = 28;
        constants[2] = 2;
        constants[3] = 0;
        constants[4] = 500;
        constants[5] = 4;
        constants[6] = 7;
        // These are the defaults kept when the store is empty or unreadable: 1, 28, 2, 1, 1.
        ScreenSwitcher.selectedIndex = constants[0];
        ScreenSwitcher.threshold = constants[1];
        ScreenSwitcher.pendingMode = constants[2];
        ScreenSwitcher.activeMode = constants[0];
        ScreenSwitcher.minLevel = constants[0];

        try {
            // A true second argument creates the store if it does not exist.
            recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[0] != 0);
            if (recordStore.getNumRecords() != 0) {
                // MIDP record ids start at 1, so this is the first record added; a non-empty store
                // is assumed to hold it.
                recordInput = new ByteArrayInputStream(recordStore.getRecord(constants[0]));
                recordReader = new DataInputStream(recordInput);
                // If the record is short, values read before the failure stay and the rest keep
                // their defaults.
                ScreenSwitcher.selectedIndex = recordReader.readInt();
                ScreenSwitcher.threshold = recordReader.readInt();
                ScreenSwitcher.pendingMode = recordReader.readInt();
                ScreenSwitcher.activeMode = recordReader.readInt();
                ScreenSwitcher.minLevel = recordReader.readInt();
            }

            recordStore.closeRecordStore();
        } catch (Exception e) {
            // Any load failure is ignored and the settings keep whatever values they had reached.
            ;
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(51);
        _cinitclone();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                // Selecting the first option stores 0, anything else 1.
                ScreenSwitcher.selectedIndex = firstChoice.isSelected(constants[3]) ? constants[3] : constants[0];
                // An empty or non-numeric field throws NumberFormatException, which returns and
                // keeps the form open. Settings assigned before the failing parse already hold
                // their new values in memory but are not written.
                ScreenSwitcher.threshold = Integer.parseInt(this.firstField.getString().trim());
                ScreenSwitcher.pendingMode = Integer.parseInt(this.secondField.getString().trim());
                ScreenSwitcher.activeMode = secondChoice.isSelected(constants[3]) ? constants[3] : constants[0];
                ScreenSwitcher.minLevel = Integer.parseInt(this.thirdField.getString().trim());

                recordBuffer = new ByteArrayOutputStream();
                recordOutput = new DataOutputStream(recordBuffer);
                recordOutput.writeInt(ScreenSwitcher.selectedIndex);
                recordOutput.writeInt(ScreenSwitcher.threshold);
                recordOutput.writeInt(ScreenSwitcher.pendingMode);
                recordOutput.writeInt(ScreenSwitcher.activeMode);
                recordOutput.writeInt(ScreenSwitcher.minLevel);
                recordOutput.flush();
                recordOutput.close();
                recordBuffer.flush();
                // The store is opened only after every field has parsed, so a parse failure never
                // touches it.
                recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[0] != 0);
                byte[] data = recordBuffer.toByteArray();
                recordBuffer.close();
                // In an empty store the added record becomes id 1; otherwise record 1 is
                // overwritten.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(data, constants[3], data.length);
                } else {
                    recordStore.setRecord(constants[0], data, constants[3], data.length);
                }

                recordStore.closeRecordStore();
            } catch (NumberFormatException e) {
                return;
            } catch (Exception e) {
               // Other failures are ignored, and the form still closes and shows the warning.
               ;
            }

            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
            Notifier.showWarning(StringDecoder.decode(""));
        }

        if (command == this.backCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
        }
    }

    public SettingsForm3() {
        this.form = new Form(StringDecoder.decode(""));
        this.form.append(StringDecoder.decode(""));
        Form target = this.form;
        // constants[0] is 1, Choice.EXCLUSIVE, so one option is always selected; new Image[2]
        // holds nulls, giving text-only entries.
        int choiceType = constants[0];
        String[] options = new String[constants[2]];
        options[constants[3]] = StringDecoder.decode("");
        options[constants[0]] = StringDecoder.decode("");
        target.append(firstChoice = new ChoiceGroup((String)null, choiceType, options, new Image[constants[2]]));
        // Max size 500 and constraint 2, TextField.NUMERIC, limit input to an integer; the initial
        // text is the current setting.
        this.form.append(this.firstField = new TextField(StringDecoder.decode(""), String.valueOf(ScreenSwitcher.threshold), constants[4], constants[2]));
        this.form.append(this.secondField = new TextField(StringDecoder.decode(""), String.valueOf(ScreenSwitcher.pendingMode), constants[4], constants[2]));
        this.form.append(StringDecoder.decode(""));
        target = this.form;
        choiceType = constants[0];
        options = new String[constants[2]];
        options[constants[3]] = StringDecoder.decode("");
        options[constants[0]] = StringDecoder.decode("");
        target.append(secondChoice = new ChoiceGroup((String)null, choiceType, options, new Image[constants[2]]));
        this.form.append(this.thirdField = new TextField(StringDecoder.decode(""), String.valueOf(ScreenSwitcher.minLevel), constants[4], constants[2]));
        // Types 4 and 7 are Command.OK and Command.EXIT, both at priority 1; commandAction tells
        // them apart by identity.
        this.form.addCommand(this.saveCommand = new Command(StringDecoder.decode(""), constants[5], constants[0]));
        this.form.addCommand(this.backCommand = new Command(StringDecoder.decode(""), constants[6], constants[0]));
        this.form.setCommandListener(this);
    }

    public static void clears() {
        _clears();
    }

    public static void _clears() {
        // Only static state is cleared; the class's static state is unusable until cinitclone()
        // runs again.
        recordInput = null;
        recordOutput = null;
        constants = null;
        recordStore = null;
        recordReader = null;
        firstChoice = null;
        secondChoice = null;
        recordBuffer = null;
    }
}
