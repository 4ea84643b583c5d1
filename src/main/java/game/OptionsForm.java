/*
 * Keeps two user settings, a two-way choice and a text string, in KeywordHighlighter's static
 * fields and stores them in a single record-store entry. Class initialization sets defaults and
 * then loads the saved record if one exists. The form shows an exclusive choice and a text field
 * seeded from the current string. Save writes both values back in the same order (int, then UTF
 * string) and returns to the menu, and Back returns without saving. Every storage exception is
 * swallowed, so a failed load keeps the defaults and a failed save keeps only the in-memory
 * values.
 */
package game;

import app.main2.GameMidlet;
import game.main.GameCanvas;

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

public final class OptionsForm implements CommandListener {

    private static ByteArrayInputStream cachedInput;
    private static DataOutputStream outStream;
    private static int[] consts;
    private static RecordStore store;
    private static DataInputStream inStream;
    private static ByteArrayOutputStream byteBuf;
    private Command backCommand;
    private Command saveCommand;
    public Form form;
    private TextField nameField;
    /**
     * Static, so it refers to the choice group of the most recently constructed form.
     */
    public static ChoiceGroup choiceGroup;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void _cinitclone()
    {
        consts = new int[6];
        consts[0] = 0;
        consts[1] = 1;
        consts[2] = 2;
        consts[3] = 5000;
        consts[4] = 4;
        consts[5] = 7;
        // Defaults stay in effect if the store is empty or cannot be read.
        KeywordHighlighter.selectedIndex = consts[0];
        KeywordHighlighter.keywords = StringDecoder.decode("");

        try {
            // The true flag creates the store if it does not exist yet.
            store = RecordStore.openRecordStore(StringDecoder.decode(""), consts[1]!=0);
            if(store.getNumRecords() != 0)
            {
                // Only record 1 is read, as an int followed by a UTF string, which matches the
                // layout written in commandAction.
                cachedInput = new ByteArrayInputStream(store.getRecord(consts[1]));
                inStream = new DataInputStream(cachedInput);
                KeywordHighlighter.selectedIndex = inStream.readInt();
                KeywordHighlighter.keywords = inStream.readUTF();
            }

            // Not reached if a read throws, in which case the store is left open.
            store.closeRecordStore();
        } catch (Exception e)
        {

        }
    }

    public static void cinitclone()
    {
        NHQuyet.regClass(65);
        _cinitclone();
    }
    public static void _clears()
    {
        cachedInput = null;
        outStream = null;
        consts = null;
        store = null;
        inStream = null;
        choiceGroup = null;
        byteBuf = null;
    }
    public static void clears()
    {
        cachedInput = null;
        outStream = null;
        consts = null;
        store = null;
        inStream = null;
        choiceGroup = null;
        byteBuf = null;
    }


    

    public OptionsForm() {
        form = new Form(StringDecoder.decode(""));
        form.append(StringDecoder.decode(""));
        // Choice type 1 is EXCLUSIVE, so exactly one of the two entries is selected; both images
        // in the length-2 array are null.
        form.append(choiceGroup = new ChoiceGroup(null, consts[1], new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, new Image[consts[2]]));
        // Holds at most 5000 characters, and constraint 0 (ANY) allows free text.
        form.append(nameField = new TextField(StringDecoder.decode(""), KeywordHighlighter.keywords, consts[3], consts[0]));
        // Save uses command type 4 (OK) and Back uses type 7 (EXIT), both with priority 1.
        form.addCommand(saveCommand = new Command(StringDecoder.decode(""), consts[4], consts[1]));
        form.addCommand(backCommand = new Command(StringDecoder.decode(""), consts[5], consts[1]));
        form.setCommandListener(this);
	}


    public void commandAction(Command c, Displayable displayable) {
        if (c == saveCommand) {
            // The first entry maps to 0 and any other selection to 1.
            KeywordHighlighter.selectedIndex = choiceGroup.isSelected(consts[0])?consts[0]:consts[1];
            KeywordHighlighter.keywords = nameField.getString().trim();

            try {
                byteBuf = new ByteArrayOutputStream();
                outStream = new DataOutputStream(byteBuf);
                // The field order must stay int then UTF, because the static loader reads them
                // back in that sequence.
                outStream.writeInt(KeywordHighlighter.selectedIndex);
                outStream.writeUTF(KeywordHighlighter.keywords);
                outStream.flush();
                outStream.close();
                byteBuf.flush();
                store = RecordStore.openRecordStore(StringDecoder.decode(""), consts[1]!=0);
                byte[] record = byteBuf.toByteArray();
                byteBuf.close();
                // A new store gets its first record through addRecord. After that, record 1 is
                // overwritten in place, so only one record is ever used.
                if(store.getNumRecords() == 0)
                {
                    store.addRecord(record, consts[0], record.length);
                }
                else
                {
                    store.setRecord(consts[1], record, consts[0], record.length);
                }
            store.closeRecordStore();
            } catch (Exception e)
            {

            }
            // Runs even if saving failed, so the user always returns to the menu and sees the
            // warning.
            Display.getDisplay(GameMidlet.instance).setCurrent(MenuFactory.getInstance());
            GameCanvas.showWarning(StringDecoder.decode(""));
        }
        if (c == backCommand) {
              Display.getDisplay(GameMidlet.instance).setCurrent(MenuFactory.getInstance());
        }
    }

}
