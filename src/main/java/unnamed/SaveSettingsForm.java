/*
 * Lets the user edit the text and delay used by MessageCycler and keeps them in a record store. At
 * class load the static block builds a default text from fixed character codes and sets the delay
 * to 20000. It then replaces both with the contents of record 1 if the store holds any records.
 * Save parses the delay, writes the text and then the delay, and adds or replaces record 1 before
 * returning to the game canvas. Cancel just returns to the canvas.
 */
package unnamed;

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

import main.GameMidlet;

public final class SaveSettingsForm implements CommandListener {
   private Command saveCommand;
   private Command cancelCommand;
   private TextField nameField;
   private TextField valueField;
   /**
    * The store and streams are static, so the static loader and the save path of every form
    * instance share them; each use reassigns them.
    */
   private static RecordStore recordStore;
   private static ByteArrayInputStream recordInput;
   private static DataInputStream recordReader;
   private static ByteArrayOutputStream recordBuffer;
   private static DataOutputStream recordWriter;
   /**
    * Besides small indices, the table holds the character codes for the default text and the field
    * size limits 5000 and 500.
    */
   private static int[] intConstants;
   public Form form;

   static {
      Static.regClass(1);
      cinitclone();
   }

   public static void _cinitclone() {
      intConstants = new int[31];
      intConstants[0] = 16;
      intConstants[1] = 0;
      intConstants[2] = 109;
      intConstants[3] = 1;
      intConstants[4] = 111;
      intConstants[5] = 2;
      intConstants[6] = 100;
      intConstants[7] = 3;
      intConstants[8] = 32;
      intConstants[9] = 4;
      intConstants[10] = 98;
      intConstants[11] = 5;
      intConstants[12] = 121;
      intConstants[13] = 6;
      intConstants[14] = 7;
      intConstants[15] = 99;
      intConstants[16] = 8;
      intConstants[17] = 244;
      intConstants[18] = 9;
      intConstants[19] = 110;
      intConstants[20] = 10;
      intConstants[21] = 103;
      intConstants[22] = 11;
      intConstants[23] = 12;
      intConstants[24] = 104;
      intConstants[25] = 13;
      intConstants[26] = 249;
      intConstants[27] = 14;
      intConstants[28] = 15;
      intConstants[29] = 5000;
      intConstants[30] = 500;
      // Sixteen characters are placed, each at a position taken from the table with a code taken
      // from the table. The result is only the default until a saved record is read.
      char[] chars = new char[intConstants[0]];
      chars[intConstants[1]] = (char)intConstants[2];
      chars[intConstants[3]] = (char)intConstants[4];
      chars[intConstants[5]] = (char)intConstants[6];
      chars[intConstants[7]] = (char)intConstants[8];
      chars[intConstants[9]] = (char)intConstants[10];
      chars[intConstants[11]] = (char)intConstants[12];
      chars[intConstants[13]] = (char)intConstants[8];
      chars[intConstants[14]] = (char)intConstants[15];
      chars[intConstants[16]] = (char)intConstants[17];
      chars[intConstants[18]] = (char)intConstants[19];
      chars[intConstants[20]] = (char)intConstants[21];
      chars[intConstants[22]] = (char)intConstants[8];
      chars[intConstants[23]] = (char)intConstants[24];
      chars[intConstants[25]] = (char)intConstants[26];
      chars[intConstants[27]] = (char)intConstants[19];
      chars[intConstants[28]] = (char)intConstants[21];
      MessageCycler.text = new String(chars);
      MessageCycler.delayMillis = 20000L;

      // saved values replace the defaults when a record exists
      try {
         // The second argument is true, so the store is created if it is absent. Record id 1 is
         // read because it is the id MIDP assigns to the first record that a save adds to an empty
         // store.
         recordStore = RecordStore.openRecordStore(Decoder.decode(""), intConstants[3] != 0);
         if(recordStore.getNumRecords() != 0) {
            recordInput = new ByteArrayInputStream(recordStore.getRecord(intConstants[3]));
            recordReader = new DataInputStream(recordInput);
            // The read order must match the write order in commandAction: UTF text first, then the
            // long delay.
            MessageCycler.text = recordReader.readUTF();
            MessageCycler.delayMillis = recordReader.readLong();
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
      if(command == this.saveCommand) {
         try {
            // MessageCycler is updated before anything is written, so the new values apply for
            // this session even if storing fails. A non-numeric delay returns right away, after
            // the text has already been replaced, and the form stays on screen.
            MessageCycler.text = this.nameField.getString();
            MessageCycler.delayMillis = Long.parseLong(this.valueField.getString());
            recordBuffer = new ByteArrayOutputStream();
            recordWriter = new DataOutputStream(recordBuffer);
            recordWriter.writeUTF(MessageCycler.text);
            recordWriter.writeLong(MessageCycler.delayMillis);
            recordWriter.flush();
            recordWriter.close();
            recordBuffer.flush();
            recordStore = RecordStore.openRecordStore(Decoder.decode(""), intConstants[3] != 0);
            byte[] bytes = recordBuffer.toByteArray();
            recordBuffer.close();
            // An empty store gets its first record; otherwise record 1 is replaced in place, so
            // repeated saves overwrite the same record.
            if(recordStore.getNumRecords() == 0) {
               recordStore.addRecord(bytes, intConstants[1], bytes.length);
            } else {
               recordStore.setRecord(intConstants[3], bytes, intConstants[1], bytes.length);
            }

            recordStore.closeRecordStore();
         } catch (NumberFormatException e) {
            return;
         } catch (Exception e) {
         }

         // Reached after a successful save or after any failure other than a number format error.
         Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
         main.Game.showInfo(Decoder.decode(""));
      }

      // Cancel discards the field edits and leaves MessageCycler unchanged.
      if(command == this.cancelCommand) {
         Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.getInstance());
      }

   }

   public SaveSettingsForm() {
      this.form = new Form(Decoder.decode(""));
      // The text field accepts up to 5000 characters with constraint 0 (ANY). The delay field
      // below accepts up to 500 with constraint 2 (NUMERIC).
      this.form.append(this.nameField = new TextField(Decoder.decode(""), MessageCycler.text, intConstants[29], intConstants[1]));
      this.form.append(Decoder.decode(""));
      this.form.append(this.valueField = new TextField(Decoder.decode(""), "" + MessageCycler.delayMillis, intConstants[30], intConstants[5]));
      // The commands use MIDP types 4 (OK) and 7 (EXIT), both at priority 1.
      this.form.addCommand(this.saveCommand = new Command(Decoder.decode(""), intConstants[9], intConstants[3]));
      this.form.addCommand(this.cancelCommand = new Command(Decoder.decode(""), intConstants[14], intConstants[3]));
      this.form.setCommandListener(this);
   }

   /**
    * Drops the static streams, the store handle and the constant table. Constructing a form or
    * saving afterwards fails until _cinitclone runs again.
    */
   public static void _clears() {
      recordBuffer = null;
      recordWriter = null;
      recordReader = null;
      intConstants = null;
      recordStore = null;
      recordInput = null;
   }

   public static void clears() {
      recordBuffer = null;
      recordWriter = null;
      recordReader = null;
      intConstants = null;
      recordStore = null;
      recordInput = null;
   }
}
