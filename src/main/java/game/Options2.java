/*
 * Settings screen and its storage. The class initializer loads five selection bytes and the two
 * GameEngine ints mp and maxSlots from record 1 of a record store. show() puts those statics on a
 * form, and the save command writes them back in the same order. The record is five bytes followed
 * by two big-endian ints, 13 bytes in all, so reading and writing must change together. Either
 * command ends by handing the display to the GameCanvas instance.
 */
package game;

import app.main2.GameMidlet;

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

public final class Options2 implements CommandListener {

    private final ChoiceGroup languageGroup;
    private static ByteArrayInputStream readBuffer;
    /**
     * Type 4 with priority 1 is Command.OK in MIDP; the cancel command uses type 3,
     * Command.CANCEL.
     */
    private final Command saveCommand = new Command(StringDecoder.decode(""), Options2.constants[0], Options2.constants[1]);
    private final ChoiceGroup vibrationGroup;
    private static DataInputStream reader;
    private final Command cancelCommand = new Command(StringDecoder.decode(""), Options2.constants[2], Options2.constants[1]);
    private final ChoiceGroup sfxGroup;
    private static RecordStore recordStore;
    public static byte controlMode;
    public static byte musicSetting;
    private static ByteArrayOutputStream writeBuffer;
    public static byte vibrationSetting;
    private TextField levelField;
    private static DataOutputStream writer;
    public static byte sfxSetting;
    public static byte languageSetting;
    private final ChoiceGroup controlGroup;
    private final ChoiceGroup musicGroup;
    private TextField timeField;
    private final Form form = new Form(StringDecoder.decode(""));
    /**
     * Set by _cinitclone: 4 and 3 are command types. 1 serves as priority, EXCLUSIVE choice type,
     * record ID and a true flag. 2 serves as text length, NUMERIC constraint and image array size.
     * constants[4] is x & ~x, which is 0, the record data offset.
     */
    private static int[] constants;

    static {
        Static.regClass(83);
        cinitclone();
    }

    /**
     * Every group is EXCLUSIVE with two entries, so the saved setting bytes must be 0 or 1, or
     * setSelectedIndex in show() throws. Both fields take at most two NUMERIC characters, and the
     * TextField constructor rejects longer initial text. So mp and maxSlots must print in two
     * characters, such as 0 to 99 or -9 to -1, when an instance is built.
     */
    public Options2() {
        musicGroup = new ChoiceGroup(StringDecoder.decode(""), constants[1],
                new String[] { StringDecoder.decode(""), StringDecoder.decode("") }, new Image[constants[3]]);

        sfxGroup = new ChoiceGroup(StringDecoder.decode(""), constants[1],
                new String[] { StringDecoder.decode(""), StringDecoder.decode("") }, new Image[constants[3]]);

        vibrationGroup = new ChoiceGroup(StringDecoder.decode(""), constants[1],
                new String[] { StringDecoder.decode(""), StringDecoder.decode("") }, new Image[constants[3]]);

        languageGroup = new ChoiceGroup(StringDecoder.decode(""), constants[1],
                new String[] { StringDecoder.decode(""), StringDecoder.decode("") }, new Image[constants[3]]);

        controlGroup = new ChoiceGroup(StringDecoder.decode(""), constants[1],
                new String[] { StringDecoder.decode(""), StringDecoder.decode("") }, new Image[constants[3]]);

        levelField = new TextField(StringDecoder.decode(""), new StringBuffer().append(GameEngine.mp).toString(),
                constants[3], constants[3]);
        timeField = new TextField(StringDecoder.decode(""), new StringBuffer().append(GameEngine.maxSlots).toString(),
                constants[3], constants[3]);
    }

    /**
     * Appends everything to this instance's form, so call it once per instance, because an item
     * already owned by a form cannot be appended again.
     */
    public final void show() {
        form.append(levelField);
        form.append(timeField);
        form.append(musicGroup);
        form.append(sfxGroup);
        form.append(vibrationGroup);
        form.append(languageGroup);
        form.append(controlGroup);
        form.addCommand(saveCommand);
        form.addCommand(cancelCommand);
        form.setCommandListener(this);

        musicGroup.setSelectedIndex(musicSetting, constants[1] != 0);
        sfxGroup.setSelectedIndex(sfxSetting, constants[1] != 0);
        vibrationGroup.setSelectedIndex(vibrationSetting, constants[1] != 0);
        languageGroup.setSelectedIndex(languageSetting, constants[1] != 0);
        controlGroup.setSelectedIndex(controlMode, constants[1] != 0);

        showScreen(form);
    }

    /**
     * Runs once at class load. It makes 1 the language default, then opens or creates the store
     * and reads record 1 only if a record exists. Any failure, such as a short record, is
     * swallowed: values read before it stay and the rest keep their defaults.
     */
    public static void _cinitclone() {
        constants = new int[5];
        constants[0] = 4;
        constants[1] = 1;
        constants[2] = 3;
        constants[3] = 2;
        constants[4] = 0x1b & (0x1b ^ -1);

        languageSetting = (byte) constants[1];

        try {
            if ((recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[1] != 0)).getNumRecords() != 0) {
                readBuffer = new ByteArrayInputStream(recordStore.getRecord(constants[1]));

                musicSetting = (reader = new DataInputStream(readBuffer)).readByte();
                sfxSetting = reader.readByte();
                vibrationSetting = reader.readByte();
                languageSetting = (byte) (reader.readByte());
                controlMode = reader.readByte();
                GameEngine.mp = reader.readInt();
                GameEngine.maxSlots = reader.readInt();
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void cinitclone() {
        NHQuyet.regClass(134);
        _cinitclone();
    }

    /**
     * Save stores the five selections first and then parses both fields. An empty or non-numeric
     * field throws NumberFormatException, which skips the write and the warning but leaves the
     * selections, and mp if only the second parse failed, changed in memory. Storage errors are
     * swallowed on their own, so the warning still shows.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == saveCommand) {
            try {
                musicSetting = (byte) (musicGroup.getSelectedIndex());
                sfxSetting = (byte) (sfxGroup.getSelectedIndex());
                vibrationSetting = (byte) (vibrationGroup.getSelectedIndex());
                languageSetting = (byte) (languageGroup.getSelectedIndex());
                controlMode = (byte) (controlGroup.getSelectedIndex());

                GameEngine.mp = Integer.parseInt(levelField.getString());
                GameEngine.maxSlots = Integer.parseInt(timeField.getString());

                writeBuffer = new ByteArrayOutputStream();
                writer = new DataOutputStream(writeBuffer);

                try {
                    writer.writeByte(musicSetting);
                    writer.writeByte(sfxSetting);
                    writer.writeByte(vibrationSetting);
                    writer.writeByte((byte) (languageSetting));
                    writer.writeByte(controlMode);
                    writer.writeInt(GameEngine.mp);
                    writer.writeInt(GameEngine.maxSlots);
                    writer.flush();
                    writer.close();
                    writeBuffer.flush();

                    recordStore = RecordStore.openRecordStore(StringDecoder.decode(""), constants[1] != 0);
                    byte[] data = writeBuffer.toByteArray();
                    writeBuffer.close();
                    // In an empty store addRecord creates record ID 1, so later saves overwrite
                    // the same record the initializer reads.
                    if (recordStore.getNumRecords() == 0) {
                        recordStore.addRecord(data, constants[4], data.length);
                    } else {
                        recordStore.setRecord(constants[1], data, constants[4], data.length);
                    }
                    recordStore.closeRecordStore();
                } catch (Exception e) {
                }
                game.main.MainCanvas.showWarning(StringDecoder.decode(""));
            } catch (NumberFormatException e) {
            }
        }
        showScreen(GameCanvas.getInstance());
    }

    private static void showScreen(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }

    /**
     * After this, building an instance fails on the null table until _cinitclone runs again.
     * languageSetting is 0 here, not its load-time default of 1.
     */
    public static void _clears() {
        readBuffer = null;
        reader = null;
        recordStore = null;
        controlMode = 0;
        musicSetting = 0;
        writeBuffer = null;
        vibrationSetting = 0;
        writer = null;
        sfxSetting = 0;
        languageSetting = 0;
        constants = null;
    }

    /**
     * Identical to _clears.
     */
    public static void clears() {
        readBuffer = null;
        reader = null;
        recordStore = null;
        controlMode = 0;
        musicSetting = 0;
        writeBuffer = null;
        vibrationSetting = 0;
        writer = null;
        sfxSetting = 0;
        languageSetting = 0;
        constants = null;
    }
}
