/*
 * Handles commands from a text box that edits a TextInput. A command whose label equals
 * ResettableStrings.confirmLabel copies the box text into the target. Any command then returns to
 * the game canvas in full-screen mode and re-enables the target.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;

public final class TextBoxListener implements CommandListener {
   private TextInput target;
   private final TextBox textBox;
   private static int[] intConstants;

   static {
      Static.regClass(120);
      cinitclone();
   }

   public final void commandAction(Command command, Displayable displayable) {
      // The confirm command is picked by comparing label text, not object identity, so any command
      // carrying that label counts.
      if(command.getLabel().equals(ResettableStrings.confirmLabel)) {
         this.target.setText(this.textBox.getString());
      }

      // This runs for every command, so a cancel also restores the canvas and re-enables the
      // target.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
      ((Canvas)GameCanvas.instance).setFullScreenMode(intConstants[0] != 0);
      this.target.enabled = intConstants[0] != 0;
   }

   public static void _cinitclone() {
      intConstants = new int[1];
      intConstants[0] = 1;
   }

   public static void cinitclone() {
      NHQuyet.regClass(45);
      _cinitclone();
   }

   TextBoxListener(TextInput target, TextBox textBox) {
      this.target = target;
      this.textBox = textBox;
   }

   public static void _clears() {
      intConstants = null;
   }

   public static void clears() {
      intConstants = null;
   }
}
