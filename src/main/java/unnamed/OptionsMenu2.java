/*
 * Shows a form with two numeric text fields and five two-entry choice groups, and saves their
 * values to record 1 of a record store. The class initializer loads five byte indices and two
 * GameClient ints from that record. buildForm preselects the choices from these indices. When the
 * first command is fired, commandAction reads the form back and writes the record in the same
 * order. Any command returns the display to the GameCanvas instance.
 */
package unnamed;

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

import main.GameMidlet;

public final class OptionsMenu2 implements CommandListener
{

    static
    {
        Static.regClass(83);
        cinitclone();
    }

    /**
     * Command types 4 and 3 are MIDP's OK and CANCEL. The text fields use NUMERIC constraints with
     * room for two characters, and each choice group is EXCLUSIVE. The fields start from the
     * current GameClient values, so they show whatever the class initializer loaded.
     */
    public OptionsMenu2()
    {
        textCmd = new Command(Decoder.decode(""), 4, 1);
        copyCmd = new Command(Decoder.decode(""), 3, 1);
        timeField = new TextField(Decoder.decode(""), String.valueOf(GameClient.maxGroupLevel), 2, 2);
        limitField = new TextField(Decoder.decode(""), String.valueOf(GameClient.unitCap), 2, 2);
        languageChoice = new ChoiceGroup(Decoder.decode(""), 1, new String[] {Decoder.decode(""), Decoder.decode("")}, new Image[2]);
        vibrationChoice = new ChoiceGroup(Decoder.decode(""), 1, new String[] {Decoder.decode(""), Decoder.decode("")}, new Image[2]);
        controlsChoice = new ChoiceGroup(Decoder.decode(""), 1, new String[] {Decoder.decode(""), Decoder.decode("")}, new Image[2]);
        soundChoice = new ChoiceGroup(Decoder.decode(""), 1, new String[] {Decoder.decode(""), Decoder.decode("")}, new Image[2]);
        difficultyChoice = new ChoiceGroup(Decoder.decode(""), 1, new String[] {Decoder.decode(""), Decoder.decode("")}, new Image[2]);
        optionsForm = new Form(Decoder.decode(""));
    }

    /**
     * vibrationIndex defaults to 1 before reading, so without a stored record it starts at 1 while
     * the other indices stay 0. Any exception is swallowed; it can leave values partly read and
     * skips the close.
     */
    public static void _cinitclone()
    {
        vibrationIndex = 1;
        try
        {
            if((recordStore = RecordStore.openRecordStore(Decoder.decode(""), true)).getNumRecords() != 0)
            {
                recordInput = new ByteArrayInputStream(recordStore.getRecord(1));
                recordReader  = new DataInputStream(recordInput);
                // The read order must match the write order in commandAction: five bytes, then two
                // ints.
                difficultyIndex = recordReader.readByte();
                soundIndex = recordReader.readByte();
                controlsIndex = recordReader.readByte();
                vibrationIndex = recordReader.readByte();
                languageIndex = recordReader.readByte();
                GameClient.maxGroupLevel = recordReader.readInt();
                GameClient.unitCap = recordReader.readInt();
            }
            recordStore.closeRecordStore();
        }
        catch(Exception exception) {}
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(134);
        _cinitclone();
    }

    /**
     * Only textCmd saves. A NumberFormatException from either text field skips the save and the
     * info message, but the static indices, and maxGroupLevel if it parsed, have already been
     * updated.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == textCmd)
        {
            try
            {
                difficultyIndex  = (byte)difficultyChoice.getSelectedIndex();
                soundIndex = (byte)soundChoice.getSelectedIndex();
                controlsIndex = (byte)controlsChoice.getSelectedIndex();
                vibrationIndex = (byte)vibrationChoice.getSelectedIndex();
                languageIndex = (byte)languageChoice.getSelectedIndex();
                GameClient.maxGroupLevel = Integer.parseInt(timeField.getString());
                GameClient.unitCap = Integer.parseInt(limitField.getString());
                recordBuffer = new ByteArrayOutputStream();
                recordWriter = new DataOutputStream(recordBuffer);
                try
                {
                    recordWriter.writeByte(difficultyIndex);
                    recordWriter.writeByte(soundIndex);
                    recordWriter.writeByte(controlsIndex);
                    recordWriter.writeByte(vibrationIndex);
                    recordWriter.writeByte(languageIndex);
                    recordWriter.writeInt(GameClient.maxGroupLevel);
                    recordWriter.writeInt(GameClient.unitCap);
                    recordWriter.flush();
                    recordWriter.close();
                    recordBuffer.flush();
                    recordStore = RecordStore.openRecordStore(Decoder.decode(""), true);
                    byte data[] = recordBuffer.toByteArray();
                    recordBuffer.close();
                    // An empty store gets the data as its first record; otherwise record 1 is
                    // overwritten.
                    if(recordStore.getNumRecords() == 0)
                    {
                        recordStore.addRecord(data, 0, data.length);
                    }
                    else
                    {
                        recordStore.setRecord(1, data, 0, data.length);
                    }
                    recordStore.closeRecordStore();
                }
                catch(Exception exception) {}
                // Shown even if the save above failed, since write errors are swallowed.
                main.Game.showInfo(Decoder.decode(""));
            }
            catch(NumberFormatException numberformatexception) { }
        }
        showScreen(GameCanvas.getInstance());
    }

    /**
     * Appends the items and commands each time it runs. The stored indices must be 0 or 1 to
     * select one of the two entries in each group.
     */
    public final void buildForm()
    {
        optionsForm.append(timeField);
        optionsForm.append(limitField);
        optionsForm.append(difficultyChoice);
        optionsForm.append(soundChoice);
        optionsForm.append(controlsChoice);
        optionsForm.append(vibrationChoice);
        optionsForm.append(languageChoice);
        optionsForm.addCommand(textCmd);
        optionsForm.addCommand(copyCmd);
        optionsForm.setCommandListener(this);
        difficultyChoice.setSelectedIndex(difficultyIndex, true);
        soundChoice.setSelectedIndex(soundIndex, true);
        controlsChoice.setSelectedIndex(controlsIndex, true);
        vibrationChoice.setSelectedIndex(vibrationIndex, true);
        languageChoice.setSelectedIndex(languageIndex, true);
        showScreen(optionsForm);
    }

    private static void showScreen(Displayable displayable)
    {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }

    /**
     * Resets the static indices to 0, including vibrationIndex, which _cinitclone defaults to 1,
     * and drops the stream and store references. The GameClient values are left unchanged.
     */
    public static void _clears()
    {
        recordInput = null;
        recordReader = null;
        recordStore = null;
        languageIndex = 0;
        difficultyIndex = 0;
        recordBuffer = null;
        controlsIndex = 0;
        recordWriter = null;
        soundIndex = 0;
        vibrationIndex = 0;
    }

    public static void clears()
    {
        recordInput = null;
        recordReader = null;
        recordStore = null;
        languageIndex = 0;
        difficultyIndex = 0;
        recordBuffer = null;
        controlsIndex = 0;
        recordWriter = null;
        soundIndex = 0;
        vibrationIndex = 0;
    }

    private final ChoiceGroup vibrationChoice;
    private TextField timeField;
    private TextField limitField;
    private final Form optionsForm;
    private static ByteArrayInputStream recordInput;
    private final Command copyCmd;
    private final ChoiceGroup soundChoice;
    private final ChoiceGroup languageChoice;
    private static ByteArrayOutputStream recordBuffer;
    public static byte languageIndex;
    public static byte soundIndex;
    private static RecordStore recordStore;
    public static byte difficultyIndex;
    public static byte controlsIndex;
    private final Command textCmd;
    public static byte vibrationIndex;
    private final ChoiceGroup controlsChoice;
    private final ChoiceGroup difficultyChoice;
    private static DataInputStream recordReader;
    private static DataOutputStream recordWriter;

}
