/*
 * SettingsForm2 is a form that edits TickerThread.text and TickerThread.delay and stores them in a
 * record store as one record holding a UTF string followed by a long. The static setup first sets
 * defaults, then replaces them from record 1 if the store has any records. Save parses the fields,
 * writes both values, adds or overwrites that record, returns to GameCanvas and shows a warning.
 * Cancel only returns to GameCanvas. The record store and stream fields are static, so every
 * instance shares them.
 */
package game;

import game.main.Core;
import app.main2.GameMidlet;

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

public final class SettingsForm2 implements CommandListener {
    private TextField nameField;
    private TextField valueField;
    private Command saveCommand;
    private Command cancelCommand;
    public Form form;
    private static RecordStore recordStore;
    private static int[] constants;
    private static ByteArrayOutputStream outBuffer;
    private static ByteArrayInputStream inBuffer;
    private static DataOutputStream dataOut;
    private static DataInputStream dataIn;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public SettingsForm2() {
        this.form = new Form(StringDecoder.decode(""));
        // The text field accepts up to 5000 characters with constraints 0, which is TextField.ANY.
        form.append(nameField = new TextField(StringDecoder.decode(""), TickerThread.text, constants[29], constants[1]));
        form.append(StringDecoder.decode(""));
        // The value field holds up to 500 characters with constraints 2, which is
        // TextField.NUMERIC, so only whole numbers can be typed.
        valueField = new TextField(StringDecoder.decode(""), String.valueOf(TickerThread.delay), constants[30], constants[5]);
        this.form.append(valueField);
        // Command type 4 is Command.OK and type 7 on the next line is Command.EXIT, both with
        // priority 1.
        saveCommand = new Command(StringDecoder.decode(""), constants[9], constants[3]);
        cancelCommand = new Command(StringDecoder.decode(""), constants[14], constants[3]);
        this.form.addCommand(saveCommand);
        this.form.addCommand(cancelCommand);
        this.form.setCommandListener(this);
    }

    /**
     * The table serves both as array indexes 0 through 15 and as the character codes for the
     * default text.
     */
    public static void _cinitclone() {
        (constants = new int[31])[0] = 16;
        constants[1] = 0;
        constants[2] = 109;
        constants[3] = 1;
        constants[4] = 111;
        constants[5] = 2;
        constants[6] = 100;
        constants[7] = 3;
        constants[8] = 32;
        constants[9] = 4;
        constants[10] = 98;
        constants[11] = 5;
        constants[12] = 121;
        constants[13] = 6;
        constants[14] = 7;
        constants[15] = 99;
        constants[16] = 8;
        constants[17] = 244;
        constants[18] = 9;
        constants[19] = 110;
        constants[20] = 10;
        constants[21] = 103;
        constants[22] = 11;
        constants[23] = 12;
        constants[24] = 104;
        constants[25] = 13;
        constants[26] = 249;
        constants[27] = 14;
        constants[28] = 15;
        constants[29] = 5000;
        constants[30] = 500;
        // Builds the 16-character default for TickerThread.text, with the positions and codes both
        // taken from the table.
        char[] chars;
        (chars = new char[constants[0]])[constants[1]] = (char)constants[2];
        chars[constants[3]] = (char)constants[4];
        chars[constants[5]] = (char)constants[6];
        chars[constants[7]] = (char)constants[8];
        chars[constants[9]] = (char)constants[10];
        chars[constants[11]] = (char)constants[12];
        chars[constants[13]] = (char)constants[8];
        chars[constants[14]] = (char)constants[15];
        chars[constants[16]] = (char)constants[17];
        chars[constants[18]] = (char)constants[19];
        chars[constants[20]] = (char)constants[21];
        chars[constants[22]] = (char)constants[8];
        chars[constants[23]] = (char)constants[24];
        chars[constants[25]] = (char)constants[26];
        chars[constants[27]] = (char)constants[19];
        chars[constants[28]] = (char)constants[21];
        TickerThread.text = new String(chars);
        // The default delay of 20000 stays in effect when no saved record exists.
        TickerThread.delay = 20000L;

        // Saved values, if any, replace the defaults.
        try {
            // The create flag is true, since constants[3] is 1, so a missing store is created
            // empty and the defaults stay in effect.
            recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[3] != 0);
            if (recordStore.getNumRecords() != 0) {
                // Record id 1 is the record that the first addRecord in commandAction creates.
                inBuffer = new ByteArrayInputStream(recordStore.getRecord(constants[3]));
                dataIn = new DataInputStream(inBuffer);
                TickerThread.text = dataIn.readUTF();
                TickerThread.delay = dataIn.readLong();
            }

            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(42);
        _cinitclone();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                // The text is assigned before the number is parsed, so a bad delay leaves
                // TickerThread.text changed while the delay and the store keep their old values.
                TickerThread.text = this.nameField.getString();
                TickerThread.delay = Long.parseLong(this.valueField.getString());
                outBuffer = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(outBuffer);
                dataOut.writeUTF(TickerThread.text);
                dataOut.writeLong(TickerThread.delay);
                dataOut.flush();
                dataOut.close();
                outBuffer.flush();
                recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[3] != 0);
                byte[] bytes = outBuffer.toByteArray();
                outBuffer.close();
                // The first save adds the record and later saves overwrite record 1 in place, so
                // the store holds at most one record.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(bytes, constants[1], bytes.length);
                } else {
                    recordStore.setRecord(constants[3], bytes, constants[1], bytes.length);
                }

                recordStore.closeRecordStore();
            } catch (NumberFormatException e) {
                // A non-numeric delay returns at once, so the form stays on screen and no warning
                // is shown.
                return;
            } catch (Exception e) {
            }

            // Reached after a successful save and also after any other storage failure, so the
            // warning shows either way.
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
            Core.showWarning(StringDecoder.decode(""));
        }

        if (command == this.cancelCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
        }
    }

    /**
     * Both clear methods drop all static state, including the table the constructor reads.
     */
    public static void _clears() {
        outBuffer = null;
        dataOut = null;
        dataIn = null;
        constants = null;
        recordStore = null;
        inBuffer = null;
    }

    public static void clears() {
        outBuffer = null;
        dataOut = null;
        dataIn = null;
        constants = null;
        recordStore = null;
        inBuffer = null;
    }
}
