/*
 * Singleton form that edits GameClient.timeLimit through three whole-number fields. Going by the
 * arithmetic, hoursField holds days, minutesField holds hours and secondsField holds minutes.
 * loadTimeFields splits the stored millisecond value into the fields and shows the form. OK parses
 * the fields back and stores the total, and any command returns to the game canvas in full-screen
 * mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import main.GameMidlet;

public final class TimeSettingsForm extends Form implements CommandListener {
   private static TimeSettingsForm instance;
   private Command okCommand;
   private TextField hoursField;
   private TextField minutesField;
   private TextField secondsField;
   private static int[] intConstants;

   static {
      Static.regClass(131);
      cinitclone();
   }

   public final void commandAction(Command command, Displayable displayable) {
      if(command == this.okCommand) {
         // Defaults are 0, but any parse failure returns before anything is stored and leaves the
         // form shown.
         int first = intConstants[3];
         int second = intConstants[3];
         int third = intConstants[3];

         try {
            first = Integer.parseInt(this.hoursField.getString());
            second = Integer.parseInt(this.minutesField.getString());
            third = Integer.parseInt(this.secondsField.getString());
         } catch (Exception e) {
            return;
         }

         // Example: fields 1, 2 and 30 give ((1*24 + 2)*60 + 30)*60*1000 = 95,400,000 ms. Fields
         // hold at most three characters, so first * 24 stays well inside int range before the
         // long cast.
         GameClient.timeLimit = ((long)(first * intConstants[5] + second) * 60L + (long)third) * 60L * 1000L;
      }

      // Reached for OK and for the second command, which simply closes the form without storing
      // anything.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
      ((Canvas)GameCanvas.instance).setFullScreenMode(intConstants[6] != 0);
   }

   public static void _cinitclone() {
      intConstants = new int[7];
      intConstants[0] = 3;
      intConstants[1] = 2;
      intConstants[2] = 4;
      intConstants[3] = 1 & ~1;
      intConstants[4] = 7;
      intConstants[5] = 24;
      intConstants[6] = 1;
   }

   public static void cinitclone() {
      NHQuyet.regClass(47);
      _cinitclone();
   }

   public TimeSettingsForm() {
      super(Decoder.decode(""));
      // Each field allows three characters with constraint 2 (NUMERIC).
      this.append(this.hoursField = new TextField(Decoder.decode(""), "", intConstants[0], intConstants[1]));
      this.append(this.minutesField = new TextField(Decoder.decode(""), "", intConstants[0], intConstants[1]));
      this.append(this.secondsField = new TextField(Decoder.decode(""), "", intConstants[0], intConstants[1]));
      // The OK command has type 4 and the other command type 7 (EXIT); both use priority 0.
      this.addCommand(this.okCommand = new Command(Decoder.decode(""), intConstants[2], intConstants[3]));
      this.addCommand(new Command(Decoder.decode(""), intConstants[4], intConstants[3]));
      this.setCommandListener(this);
   }

   /**
    * Example: 95,400,000 ms is 1590 minutes, so the third field shows 30. That leaves 26 hours, so
    * the second field shows 2 and the first shows 1. Milliseconds below a whole minute are
    * dropped.
    */
   public final void loadTimeFields() {
      TimeSettingsForm form = this;
      long totalMinutes = GameClient.timeLimit / 60000L;
      form.secondsField.setString("" + totalMinutes % 60L);
      long totalHours = totalMinutes / 60L;
      form.minutesField.setString("" + totalHours % 24L);
      long totalDays = totalHours / 24L;
      form.hoursField.setString("" + totalDays);
      Display.getDisplay(GameMidlet.instance).setCurrent(this);
   }

   /**
    * Created lazily on first use; the same instance is returned until clears nulls it.
    */
   public static TimeSettingsForm getInstance() {
      if(instance == null) {
         instance = new TimeSettingsForm();
      }

      return instance;
   }

   public static void _clears() {
      instance = null;
      intConstants = null;
   }

   public static void clears() {
      instance = null;
      intConstants = null;
   }
}
