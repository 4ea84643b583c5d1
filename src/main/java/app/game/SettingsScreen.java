/*
 * Shows a form for editing five `AutoCollector` settings and stores them as one record in a record
 * store. The static initializer loads defaults, then overwrites them from record 1 if it exists.
 * Saving writes the same five ints in the same order into record 1, and both paths rely on that
 * order matching. Both commands return the display to the game canvas.
 */
package app.game;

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

public final class SettingsScreen implements CommandListener {
	private static int[] constTable;
	private static DataInputStream settingsReader;
	private static ByteArrayInputStream settingsBytes;
	private static ByteArrayOutputStream settingsBuffer;
	private static DataOutputStream settingsWriter;
	private static RecordStore settingsStore;
	public Form form;
	public static ChoiceGroup soundChoice;
	private TextField widthField;
	private TextField heightField;
	public static ChoiceGroup fullscreenChoice;
	private TextField limitField;
	private Command saveCommand;
	private Command cancelCommand;

	public final void commandAction(Command action, Displayable displayable) {
		if (action == this.saveCommand) {
			try {
				// Selecting the first option stores 0, any other choice stores 1; the fullscreen
				// choice below maps the same way.
				AutoCollector.selectedIndex = soundChoice.isSelected(constTable[3]) ? constTable[3] : constTable[0];
				// Fields are assigned one by one. If a later field fails to parse, the earlier
				// values stay changed in memory, nothing is written, and the form stays open.
				AutoCollector.countD = Integer.parseInt(this.widthField.getString().trim());
				AutoCollector.countC = Integer.parseInt(this.heightField.getString().trim());
				AutoCollector.mode = fullscreenChoice.isSelected(constTable[3]) ? constTable[3] : constTable[0];
				AutoCollector.minLevel = Integer.parseInt(this.limitField.getString().trim());

				settingsBuffer = new ByteArrayOutputStream();
				settingsWriter = new DataOutputStream(settingsBuffer);
				settingsWriter.writeInt(AutoCollector.selectedIndex);
				settingsWriter.writeInt(AutoCollector.countD);
				settingsWriter.writeInt(AutoCollector.countC);
				settingsWriter.writeInt(AutoCollector.mode);
				settingsWriter.writeInt(AutoCollector.minLevel);
				settingsWriter.flush();
				settingsWriter.close();
				settingsBuffer.flush();
				// Passing true creates the store when it does not exist yet.
				settingsStore = RecordStore.openRecordStore(TextDecoder.decode(""), constTable[0] != 0);
				byte[] payload = settingsBuffer.toByteArray();
				settingsBuffer.close();
				// An empty store gets its first record added, and later saves overwrite record 1
				// in place.
				if (settingsStore.getNumRecords() == 0) {
					settingsStore.addRecord(payload, constTable[3], payload.length);
				} else {
					settingsStore.setRecord(constTable[0], payload, constTable[3], payload.length);
				}
				settingsStore.closeRecordStore();
			} catch (NumberFormatException exception) {
				return;
			} catch (Exception exception) {
			}
			Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
			app.main.GameCanvas.showInfo(TextDecoder.decode(""));
		}
		if (action == this.cancelCommand) {
			Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
		}
	}

	public SettingsScreen() {
		this.form = new Form(TextDecoder.decode(""));
		this.form.append(TextDecoder.decode(""));
		Form form = this.form;
		// A choice type of 1 is `Choice.EXCLUSIVE`, so each group holds exactly one selection.
		int choiceType = constTable[0];
		String[] options = new String[constTable[2]];
		options[constTable[3]] = TextDecoder.decode("");
		options[constTable[0]] = TextDecoder.decode("");
		// The choice groups are static, so each new form replaces the groups that `commandAction`
		// reads.
		soundChoice = new ChoiceGroup((String) null, choiceType, options, new Image[constTable[2]]);
		form.append(soundChoice);
		this.form.append(
				this.widthField = new TextField(TextDecoder.decode(""), String.valueOf(AutoCollector.countD), constTable[4], constTable[2]));
		this.form.append(
				this.heightField = new TextField(TextDecoder.decode(""), String.valueOf(AutoCollector.countC), constTable[4], constTable[2]));
		this.form.append(TextDecoder.decode(""));
		String[] fullscreenOptions = new String[constTable[2]];
		fullscreenOptions[constTable[3]] = TextDecoder.decode("");
		fullscreenOptions[constTable[0]] = TextDecoder.decode("");
		fullscreenChoice = new ChoiceGroup((String) null, choiceType, fullscreenOptions, new Image[constTable[2]]);
		form.append(fullscreenChoice);
		this.form.append(
				this.limitField = new TextField(TextDecoder.decode(""), String.valueOf(AutoCollector.minLevel), constTable[4], constTable[2]));
		// Save uses `Command.OK` (4) and cancel uses `Command.EXIT` (7), both at priority 1.
		this.saveCommand = new Command(TextDecoder.decode(""), constTable[5], constTable[0]);
		this.form.addCommand(this.saveCommand);
		this.cancelCommand = new Command(TextDecoder.decode(""), constTable[6], constTable[0]);
		this.form.addCommand(this.cancelCommand);
		this.form.setCommandListener(this);
	}

	public static void _cinitclone() {
		constTable = new int[7];
		constTable[0] = 1;
		constTable[1] = 28;
		constTable[2] = 2;
		constTable[3] = 0;
		constTable[4] = 500;
		constTable[5] = 4;
		constTable[6] = 7;
		// Defaults apply first: 1, 28, 2, 1, 1 in field order.
		AutoCollector.selectedIndex = constTable[0];
		AutoCollector.countD = constTable[1];
		AutoCollector.countC = constTable[2];
		AutoCollector.mode = constTable[0];
		AutoCollector.minLevel = constTable[0];
		try {
			RecordStore rs = RecordStore.openRecordStore(TextDecoder.decode(""), constTable[0] != 0);
			settingsStore = rs;
			if (rs.getNumRecords() != 0) {
				ByteArrayInputStream b = settingsBytes = new ByteArrayInputStream(settingsStore.getRecord(constTable[0]));
				DataInputStream d = settingsReader = new DataInputStream(b);
				// Values are read in the order `commandAction` writes them. An error partway
				// through leaves the fields read so far and the defaults for the rest.
				AutoCollector.selectedIndex = d.readInt();
				AutoCollector.countD = settingsReader.readInt();
				AutoCollector.countC = settingsReader.readInt();
				AutoCollector.mode = settingsReader.readInt();
				AutoCollector.minLevel = settingsReader.readInt();
			}
			settingsStore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public static void cinitclone() {
		NHQuyet.regClass(51);
		_cinitclone();
	}

	public static void _clears() {
		settingsBytes = null;
		settingsWriter = null;
		constTable = null;
		settingsStore = null;
		settingsReader = null;
		soundChoice = null;
		fullscreenChoice = null;
		settingsBuffer = null;
	}

	public static void clears() {
		settingsBytes = null;
		settingsWriter = null;
		constTable = null;
		settingsStore = null;
		settingsReader = null;
		soundChoice = null;
		fullscreenChoice = null;
		settingsBuffer = null;
	}

	static {
		// Loading the class fills the table and reads the saved settings before any form is built.
		Static.regClass(95);
		cinitclone();
	}
}
