/*
 * Lets the user pick one of two modes and edit a text value, both held in CommandHandler.mode and
 * CommandHandler.keywords, and keeps them in a record store. The static setup loads them from the
 * first record when the class initialises. The form then shows them, and the save command writes
 * them back in the same int-then-UTF layout before returning to GameCanvas. The store handle and
 * streams are static and shared across calls, and clears nulls them along with consts.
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

import main.Game;
import main.GameMidlet;

public final class ProfileScreen implements CommandListener {
    public Form form;

    private TextField nameField;

    public static ChoiceGroup modeChoice;
    private Command backCommand;
    private Command saveCommand;
    private static RecordStore store;
    private static ByteArrayOutputStream outBuffer;
    private static DataOutputStream output;
    private static ByteArrayInputStream inputBuffer;
    private static DataInputStream input;
    private static int[] consts;

    static { Static.regClass(45); cinitclone(); }
    /**
     * Khởi tạo lớp tĩnh.
     */
    public static void _cinitclone() {
consts = new int[6];
consts[0] = 0;
consts[1] = 1;
consts[2] = 2;
consts[3] = 5000;
consts[4] = 4;
consts[5] = 7;

// These defaults stay in place when the store is empty or any read fails, since the catch below
// ignores every exception.
CommandHandler.mode = consts[0];
CommandHandler.keywords = Decoder.decode("");
        byte[] data;
        try {
            // The second argument is true, so the store is created if it does not exist yet.
            store = RecordStore.openRecordStore(Decoder.decode(""), consts[1] != 0);
            if (store.getNumRecords() != 0) {
                data = store.getRecord(consts[1]);
                inputBuffer = new ByteArrayInputStream(data);
                input = new DataInputStream(inputBuffer);
                // This read order must match the writeInt-then-writeUTF order used in
                // commandAction.
                CommandHandler.mode = input.readInt();
                CommandHandler.keywords = input.readUTF();
            }
            store.closeRecordStore();
        } catch (Exception ignored) {
        }
    }

    /**
     * Đăng ký lớp rồi khởi tạo giá trị tĩnh.
     */
    public static void cinitclone() {
        NHQuyet.regClass(65);
        _cinitclone();
    }

    /**
     * Khởi tạo đối tượng.
     */
    public ProfileScreen() {
        form = new Form(Decoder.decode(""));
        form.append(Decoder.decode(""));

        String[] options = new String[consts[2]];
        options[consts[0]] = Decoder.decode("");
        options[consts[1]] = Decoder.decode("");
        // Type 1 is Choice.EXCLUSIVE, so only one of the two options can be selected; the image
        // array holds two nulls.
        modeChoice = new ChoiceGroup(null, consts[1], options, new Image[consts[2]]);
        form.append(modeChoice);

        // Preloads the saved text, with a maximum size of 5000 characters and constraint 0, which
        // is TextField.ANY.
        nameField = new TextField(Decoder.decode(""), CommandHandler.keywords, consts[3], consts[0]);
        form.append(nameField);
        // Command type 4 is Command.OK and type 7 below is Command.EXIT, both with priority 1.
        saveCommand = new Command(Decoder.decode(""), consts[4], consts[1]);
        form.addCommand(saveCommand);
        backCommand = new Command(Decoder.decode(""), consts[5], consts[1]);
        form.addCommand(backCommand);
        form.setCommandListener(this);
    }

    /**
     * Xử lý sự kiện commandAction.
     * @param cmd lệnh
     * @param disp hiển thị
     */
    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == saveCommand) {
            // Selecting the first option stores mode 0; any other choice stores 1.
            CommandHandler.mode = modeChoice.isSelected(consts[0]) ? consts[0] : consts[1];
            CommandHandler.keywords = nameField.getString().trim();
            try {
                outBuffer = new ByteArrayOutputStream();
                output = new DataOutputStream(outBuffer);
                output.writeInt(CommandHandler.mode);
                output.writeUTF(CommandHandler.keywords);
                output.flush();
                output.close();
                outBuffer.flush();
                store = RecordStore.openRecordStore(Decoder.decode(""), consts[1] != 0);
                byte[] data = outBuffer.toByteArray();
                outBuffer.close();
                // In a new store, addRecord creates record id 1, which is the id read at class
                // init and overwritten by setRecord on later saves.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, consts[0], data.length);
                } else {
                    store.setRecord(consts[1], data, consts[0], data.length);
                }
                store.closeRecordStore();
            } catch (Exception ignored) {
            }
            // The screen switches and the info message shows even when saving failed, because the
            // catch above is empty.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
            Game.showInfo(Decoder.decode(""));
        }
        // Back returns to the game canvas without changing mode or keywords.
        if (cmd == backCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
        }
    }

    /**
     * Giải phóng static.
     */
    public static void _clears() {
// Once consts is null, constructing a ProfileScreen throws until cinitclone runs again.
inputBuffer = null;
output = null;
consts = null;
store = null;
input = null;
modeChoice = null;
outBuffer = null;    }

    /**
     * Giải phóng static.
     */
    public static void clears() {
inputBuffer = null;
output = null;
consts = null;
store = null;
input = null;
modeChoice = null;
outBuffer = null;    }
}
