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

public final class SettingsForm2 implements CommandListener {
	private Command saveCommand;
	private Command backCommand;
	public Form form;
	private TextField dInputField;
	private TextField cInputField;
	private TextField eInputField;
	public static ChoiceGroup aChoice;
	public static ChoiceGroup bChoice;
	
	public final void commandAction(Command command, Displayable displayable) {
		if (command == saveCommand) {
			try {
				MenuController.menuIndex = SettingsForm2.aChoice.isSelected(0) ? 0
						: 1;
				MenuController.retryCount = Integer.parseInt(dInputField.getString().trim());
				MenuController.pendingCount = Integer.parseInt(cInputField.getString().trim());
				MenuController.currentTab = SettingsForm2.bChoice.isSelected(0) ? 0
						: 1;
				MenuController.requiredLevel = Integer.parseInt(eInputField
						.getString().trim());

				recordBuffer = new ByteArrayOutputStream();
				recordOutput = new DataOutputStream(recordBuffer);
				recordOutput.writeInt(MenuController.menuIndex);
				recordOutput.writeInt(MenuController.retryCount);
				recordOutput.writeInt(MenuController.pendingCount);
				recordOutput.writeInt(MenuController.currentTab);
				recordOutput.writeInt(MenuController.requiredLevel);
				recordOutput.flush();
				recordOutput.close();
				recordBuffer.flush();
				
				recordStore = RecordStore.openRecordStore(Decoder.decode(""), true);
				byte[] bytes = recordBuffer.toByteArray();
				recordBuffer.close();
				
				if (recordStore.getNumRecords() == 0) {
					recordStore.addRecord(bytes, 0, bytes.length);

				} else {
					recordStore.setRecord(1, bytes, 0, bytes.length);

				}
				
				recordStore.closeRecordStore();
			} catch (NumberFormatException e) {
				return;
			} catch (Exception e) {
			}
			
			Display.getDisplay(GameMidlet.instance).setCurrent(
					GameCanvas.getInstance());
			
			Game.showInfo(Decoder.decode(""));
		}
		
		if (command == backCommand) {
			Display.getDisplay(GameMidlet.instance).setCurrent(
					GameCanvas.getInstance());
		}
	}
	
	public SettingsForm2() {
		form = new Form(Decoder.decode(""));
		
		form.append(Decoder.decode(""));
		form
				.append(aChoice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE,
						(new String[] { Decoder.decode(""), Decoder.decode("") }),
						(new Image[2])));
		
		dInputField = new TextField(Decoder.decode(""), String.valueOf(MenuController.retryCount),
				500, TextField.NUMERIC);
		form.append(dInputField);
		
		cInputField = new TextField(Decoder.decode(""), String.valueOf(MenuController.pendingCount),
				500, TextField.NUMERIC);
		form.append(cInputField);
		
		form.append(Decoder.decode(""));
		form
				.append(bChoice = new ChoiceGroup(null, ChoiceGroup.EXCLUSIVE,
						(new String[] { Decoder.decode(""), Decoder.decode("") }),
						(new Image[2])));
		
		eInputField = new TextField(Decoder.decode(""), String.valueOf(MenuController.requiredLevel),
				500, TextField.NUMERIC);
		form.append(eInputField);
		
		saveCommand = new Command(Decoder.decode(""), 4, 1);
		form.addCommand(saveCommand);
		
		backCommand = new Command(Decoder.decode(""), 7, 1);
		form.addCommand(backCommand);
		form.setCommandListener(this);
	}
	
	/**
	 * rms
	 */
	private static RecordStore recordStore;
	private static ByteArrayOutputStream recordBuffer;
	private static DataOutputStream recordOutput;
	private static ByteArrayInputStream recordInput;
	private static DataInputStream recordReader;
	
	static {
		Static.regClass(95);
		cinitclone();
		
	}
	
	public static void _cinitclone() {
		MenuController.menuIndex = 1;
		MenuController.retryCount = 28;
		MenuController.pendingCount = 2;
		MenuController.currentTab = 1;
		MenuController.requiredLevel = 1;
		
		try {
			recordStore = RecordStore.openRecordStore(Decoder.decode(""), true);
			if (recordStore.getNumRecords() != 0) {
				recordInput = new ByteArrayInputStream(recordStore
						.getRecord(1));
				recordReader = new DataInputStream(recordInput);
				MenuController.menuIndex = recordReader.readInt();
				MenuController.retryCount = recordReader.readInt();
				MenuController.pendingCount = recordReader.readInt();
				MenuController.currentTab = recordReader.readInt();
				MenuController.requiredLevel = recordReader.readInt();
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
		}
	}
	
	public static void _clears() {
		recordStore = null;
		recordBuffer = null;
		recordOutput = null;
		recordInput = null;
		recordReader = null;
		aChoice = null;
		bChoice = null;
	}
	
	public static void cinitclone() {
		NHQuyet.regClass(51);
		_cinitclone();
	}
	
	public static void clears() {
		_clears();
	}
	
}
