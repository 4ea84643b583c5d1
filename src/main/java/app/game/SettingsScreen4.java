/*
 * Settings form with five two-option exclusive choice groups and two numeric fields bound to
 * GameBot.maxUnits and GameBot.maxDistance. Class initialization reads saved values from a record
 * store into the five static option bytes and the GameBot fields. The constructor then prefills
 * the text fields from those GameBot values, and show() preselects each choice from its option
 * byte. On OK, commandAction copies the selections and parsed numbers back into those statics,
 * saves them as one record and confirms through Notifier; OK and cancel both return to the game
 * canvas.
 */
package app.game;

import app.main.GameMidlet;
import app.main.Notifier;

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

public final class SettingsScreen4 implements CommandListener {
	private final Form form = new Form(TextDecoder.decode(""));

	private final ChoiceGroup firstChoice;
	private final ChoiceGroup secondChoice;
	private final ChoiceGroup thirdChoice;
	/**
	 * Selected indices 0 or 1, kept across runs; initialization defaults fourthOption to 1 and the
	 * others to 0 until a saved record overrides them.
	 */
	public static byte firstOption;
	public static byte secondOption;
	public static byte thirdOption;
	public static byte fourthOption;
	public static byte fifthOption;

	private final ChoiceGroup fourthChoice;
	private final ChoiceGroup fifthChoice;

	/**
	 * Types 4 and 3 are OK and CANCEL; commandAction tells them apart only by identity with
	 * okCommand.
	 */
	private final Command okCommand = new Command(TextDecoder.decode(""), 4, 1);
	private final Command cancelCommand = new Command(TextDecoder.decode(""), 3, 1);

	private TextField firstField;
	private TextField secondField;

	private static ByteArrayOutputStream recordBuffer;
	private static ByteArrayInputStream recordInput;
	private static DataOutputStream recordWriter;
	private static DataInputStream recordReader;
	private static RecordStore store;

	public SettingsScreen4() {
		// Type constants[1] is 1, exclusive, so one option is selected; the image array of length
		// 2 holds null entries, so the options show text only.
		firstChoice = new ChoiceGroup(
				TextDecoder.decode(""),
				constants[1],
				new String[] {
						TextDecoder.decode(""),
						TextDecoder.decode("")
				}, new Image[constants[3]]);

		secondChoice = new ChoiceGroup(TextDecoder.decode(""),
				constants[1],
				new String[] {
						TextDecoder.decode(""),
						TextDecoder.decode("")
				}, new Image[constants[3]]);

		thirdChoice = new ChoiceGroup(
				TextDecoder.decode(""),
				constants[1],
				new String[] {
						TextDecoder.decode(""),
						TextDecoder.decode("")
				}, new Image[constants[3]]);

		fourthChoice = new ChoiceGroup(
				TextDecoder.decode(""),
				constants[1],
				new String[] {
						TextDecoder.decode(""),
						TextDecoder.decode("")
				}, new Image[constants[3]]);

		fifthChoice = new ChoiceGroup(
				TextDecoder.decode(""),
				constants[1],
				new String[] {
						TextDecoder.decode(""),
						TextDecoder.decode("")
				}, new Image[constants[3]]);

		// Constraint constants[3] = 2 is NUMERIC and the maximum size is also 2, so entries are at
		// most two digits.
		firstField = new TextField(TextDecoder.decode(""), GameBot.maxUnits + "", constants[3], constants[3]);
		secondField = new TextField(TextDecoder.decode(""), GameBot.maxDistance + "", constants[3], constants[3]);
	}

	public final void show() {
		form.append(firstField);
		form.append(secondField);

		form.append(firstChoice);
		form.append(secondChoice);
		form.append(thirdChoice);
		form.append(fourthChoice);
		form.append(fifthChoice);

		form.addCommand(okCommand);
		form.addCommand(cancelCommand);

		form.setCommandListener(this);

		// The true flag selects the stored index; an index outside 0..1 makes setSelectedIndex
		// throw.
		firstChoice.setSelectedIndex(firstOption, constants[1] != 0);
		secondChoice.setSelectedIndex(secondOption, constants[1] != 0);
		thirdChoice.setSelectedIndex(thirdOption, constants[1] != 0);
		fourthChoice.setSelectedIndex(fourthOption, constants[1] != 0);
		fifthChoice.setSelectedIndex(fifthOption, constants[1] != 0);

		showScreen(form);
	}

	/**
	 * Selections are copied before the fields are parsed, so a non-numeric field keeps the new
	 * choices in memory but skips saving and the notice. A bad second field also leaves maxUnits
	 * already updated. Every path ends by showing the game canvas.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand)
			try {
				firstOption = (byte)firstChoice.getSelectedIndex();
				secondOption = (byte)secondChoice.getSelectedIndex();
				thirdOption = (byte)thirdChoice.getSelectedIndex();
				fourthOption = (byte)fourthChoice.getSelectedIndex();
				fifthOption = (byte)fifthChoice.getSelectedIndex();

				GameBot.maxUnits = Integer.parseInt(firstField.getString());
				GameBot.maxDistance = Integer.parseInt(secondField.getString());

				// Record layout, 13 bytes: five option bytes, then maxUnits and maxDistance as
				// 4-byte ints, the order initialization reads back.
				recordBuffer = new ByteArrayOutputStream();
				recordWriter = new DataOutputStream(recordBuffer);

				try {
					recordWriter.writeByte(firstOption);
					recordWriter.writeByte(secondOption);
					recordWriter.writeByte(thirdOption);
					recordWriter.writeByte(fourthOption);
					recordWriter.writeByte(fifthOption);
					recordWriter.writeInt(GameBot.maxUnits);
					recordWriter.writeInt(GameBot.maxDistance);
					recordWriter.flush();

					recordWriter.close();

					recordBuffer.flush();

					// Passing true creates the store if it does not exist yet.
					store = RecordStore.openRecordStore(TextDecoder.decode(""), constants[1] != 0);

					byte[] data = recordBuffer.toByteArray();
					recordBuffer.close();

					// An empty store gets the data through addRecord, which in a fresh store
					// receives ID 1, the ID used by setRecord and by the reader. The offset 0x1b &
					// (0x1b ^ -1) is 0, so the whole buffer is stored.
					if (store.getNumRecords() == 0) {
						store.addRecord(data, 0x1b & (0x1b ^ -1), data.length);
					} else {
						store.setRecord(1, data, 0x1b & (0x1b ^ -1), data.length);
					}
					store.closeRecordStore();

				} catch (Exception ex) { }

				// Shown even if saving failed, since storage errors are swallowed above.
				Notifier.showInfo(TextDecoder.decode(""));
			} catch (NumberFormatException ex) { }

		showScreen(GameCanvas.getInstance());
	}

	/**
	 * Shows the screen.
	 *
	 * @param d the displayable
	 */
	private static void showScreen(Displayable d) {
		Display.getDisplay(GameMidlet.instance).setCurrent(d);
	}
	
	private static int[] constants;

	/**
	 * Sets fourthOption to 1, then, if the store holds a record, reads record 1 in write order
	 * into the options and GameBot fields. Any failure is swallowed, keeping whatever was read so
	 * far.
	 */
	public static void _cinitclone(){ constants = new int[5]; constants[0]=(4); constants[1]=(1); constants[2]=(3); constants[3]=(2); constants[4]=((0x1b & (0x1b ^ -1))); SettingsScreen4.fourthOption=((byte)constants[1]); try { if ((SettingsScreen4.store = RecordStore.openRecordStore((TextDecoder.decode("")), constants[1]!=0)).getNumRecords() != 0) { SettingsScreen4.recordInput = new ByteArrayInputStream(SettingsScreen4.store.getRecord(1)); SettingsScreen4.firstOption= (SettingsScreen4.recordReader = new DataInputStream(recordInput)).readByte();SettingsScreen4.secondOption= recordReader.readByte();SettingsScreen4.thirdOption= recordReader.readByte();SettingsScreen4.fourthOption= recordReader.readByte();SettingsScreen4.fifthOption= recordReader.readByte();GameBot.maxUnits= recordReader.readInt();GameBot.maxDistance= recordReader.readInt(); } SettingsScreen4.store.closeRecordStore(); } catch (Exception e) { } }

	static { Static.regClass(83); cinitclone(); }

	public static void _clears(){ SettingsScreen4.recordInput = null; SettingsScreen4.recordReader = null; store = null; SettingsScreen4.fifthOption=((byte)0); SettingsScreen4.firstOption=((byte)0); SettingsScreen4.recordBuffer = null; SettingsScreen4.thirdOption=((byte)0); SettingsScreen4.recordWriter = null; SettingsScreen4.secondOption=((byte)0); SettingsScreen4.fourthOption=((byte)0); constants = null; }

	/**
	 * Constructors and show() read constants, so this must run again after clears before they are
	 * used.
	 */
	public static void cinitclone(){ NHQuyet.regClass(134); _cinitclone(); }

	/**
	 * Unlike initialization, this resets fourthOption to 0; GameBot values are left untouched.
	 */
	public static void clears(){ SettingsScreen4.recordInput = null; SettingsScreen4.recordReader = null; store = null; SettingsScreen4.fifthOption=((byte)0); SettingsScreen4.firstOption=((byte)0); SettingsScreen4.recordBuffer = null; SettingsScreen4.thirdOption=((byte)0); SettingsScreen4.recordWriter = null; SettingsScreen4.secondOption=((byte)0); SettingsScreen4.fourthOption=((byte)0); constants = null; }
}
