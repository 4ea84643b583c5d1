/*
 * Implements a single-line text field for a MIDP game that takes keypad multi-tap input, direct
 * characters from full keyboards, and touch, where a touch inside the field opens a native TextBox
 * instead. keyPressed edits text and caretPos, then updateMask rebuilds the masked copy used in
 * mode 2 and updateScroll shifts scrollX so the caret stays visible; paint draws whichever string
 * applies. update must run once per frame: it counts down repeatTimer, which ends a multi-tap
 * cycle, and drives the caret blink. Every numeric setting comes from the static consts table,
 * which the static initializer fills before initTables builds the key maps and repeat delays.
 */
package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

/**
 * onEvent handles event id 1000, the same id given to the menu Button built in the constructor.
 */
public final class TextInput implements Connection3 {
   public int width;
   public int height;
   /**
    * Shared by all instances; each constructor sets it to the font height plus 1.
    */
   static int cursorHeight;
   String displayText;
   private static String[] altKeyMap;
   /**
    * Static and stored with Audio.saveInt, so once any field sees a key code from 65 to 122, every
    * field takes keyboard characters directly, including after a restart.
    */
   public static boolean hasQwerty;
   /**
    * 0 uses keyMap multi-tap, 1 inserts key codes directly and opens a numeric TextBox, 2 masks
    * the text and uses altKeyMap, 3 uses altKeyMap; in modes 2 and 3 appendText accepts only 0-9,
    * A-Z and a-z.
    */
   int inputMode;
   private static int timeoutIndex;
   int blinkCounter;
   /**
    * Update calls left before the pending multi-tap character is committed; while it is above zero
    * the same key cycles that character and the caret is not drawn.
    */
   int repeatTimer;
   public boolean ignoreKeys;
   int caretPos;
   /**
    * Horizontal pixel shift of the text, kept at zero or below by updateScroll.
    */
   int scrollX;
   private static int[] repeatDelays;
   String maskedText;
   /**
    * The value -1984 means no key to continue, so the next keypad press inserts rather than
    * cycles.
    */
   private int lastKey;
   public Button menu;
   private static int caseKey;
   private static String[] keyMap;
   String text;
   private static int[] consts;
   public String title;
   private int charIndex;
   public int screenX;
   public int maxLength;
   public int screenY;
   public boolean focused;
   public String placeholder;
   /**
    * Update calls for which the caret is drawn solid regardless of blinkCounter.
    */
   int cursorBlink;
   public String label = "";
   /**
    * Cycles 0 to 3: lower case, one-shot upper case, upper case, and last character of the key's
    * string.
    */
   private int caseMode;

   static {
      Static.regClass(6);
      cinitclone();
   }

   public final boolean keyPressed(int keyCode) {
      // Key codes 8, -8 and 204 all delete the character before the caret; every other code goes
      // through the branches below.
      if (keyCode != consts[13] && keyCode != consts[27] && keyCode != consts[28]) {
         // A letter key means the device has a full keyboard; remember that.
         if (keyCode >= consts[18] && keyCode <= consts[21] && !hasQwerty) {
            hasQwerty = consts[4] != 0;
            Audio.saveInt(StringDecoder.decode(""), consts[4]);
         }

         if (hasQwerty) {
            if (keyCode == consts[29]) {
               // Pressing 45 ('-') again while the character before the caret is 45 swaps it for
               // 95 ('_') in place without moving the caret; lastKey is then reset, so a third
               // press inserts a new '-'.
               if (keyCode == this.lastKey && this.repeatTimer < repeatDelays[timeoutIndex] && this.caretPos > 0 && this.text.charAt(this.caretPos - consts[4]) == consts[29]) {
                  this.text = new StringBuffer(String.valueOf(this.text.substring(consts[2], this.caretPos - consts[4]))).append((char)consts[30]).append(this.text.substring(this.caretPos)).toString();
                  this.displayText = this.text;
                  this.updateMask();
                  this.updateScroll();
                  this.lastKey = consts[23];
                  return consts[2] != 0;
               }

               this.lastKey = consts[29];
            }

            // Any code from 32 up is inserted as it is; lower codes fall through to the keypad
            // handling.
            if (keyCode >= consts[31]) {
               this.appendText(keyCode);
               return consts[2] != 0;
            }
         }

         // Example: mode goes 0 to 1 and repeatTimer becomes 1, so the next update ends the timer
         // while lastKey still equals caseKey, which clears lastKey but keeps mode 1; the next
         // letter is then upper case, and its own timeout drops the mode back to 0.
         if (keyCode == caseKey) {
            this.caseMode += consts[4];
            if (this.caseMode > consts[7]) {
               this.caseMode = consts[2];
            }

            this.repeatTimer = consts[4];
            this.lastKey = keyCode;
            return consts[2] != 0;
         }

         // Codes 42 and 35 become 58 and 59, so the twelve keys 48..59 map onto indexes 0..11 of
         // the key tables through keyCode - 48.
         if (keyCode == consts[32]) {
            keyCode = consts[33];
         }

         if (keyCode == consts[34]) {
            keyCode = consts[35];
         }

         if (keyCode >= consts[16] && keyCode <= consts[35]) {
            // Mode 1 skips multi-tap and inserts the key code itself, so key 48 inserts '0'.
            if (this.inputMode != 0 && this.inputMode != consts[0] && this.inputMode != consts[7]) {
               if (this.inputMode == consts[4]) {
                  this.appendText(keyCode);
                  this.repeatTimer = consts[4];
               }
            } else {
               String[] keys;
               if (this.inputMode != consts[0] && this.inputMode != consts[7]) {
                  keys = keyMap;
               } else {
                  keys = altKeyMap;
               }

               if (keyCode == this.lastKey) {
                  // Multi-tap: a repeated press cycles through the key's characters.
                  this.charIndex = (this.charIndex + consts[4]) % keys[keyCode - consts[16]].length();
                  char ch = keys[keyCode - consts[16]].charAt(this.charIndex);
                  char cased;
                  // Modes 1 and 2 both raise case; mode 3 ignores charIndex and takes the key
                  // string's last character.
                  if (this.caseMode == 0) {
                     cased = Character.toLowerCase(ch);
                  } else if (this.caseMode == consts[4]) {
                     cased = Character.toUpperCase(ch);
                  } else if (this.caseMode == consts[0]) {
                     cased = Character.toUpperCase(ch);
                  } else {
                     cased = keys[keyCode - consts[16]].charAt(keys[keyCode - consts[16]].length() - consts[4]);
                  }

                  // Replaces the character before the caret instead of inserting, so the length
                  // and caret stay the same and maxLength needs no check.
                  String s = new StringBuffer(String.valueOf(this.text.substring(consts[2], this.caretPos - consts[4]))).append(cased).toString();
                  if (this.caretPos < this.text.length()) {
                     s = new StringBuffer(String.valueOf(s)).append(this.text.substring(this.caretPos, this.text.length())).toString();
                  }

                  this.text = s;
                  // The timer is restarted before updateMask, so in mode 2 the newly cycled
                  // character is shown unmasked.
                  this.repeatTimer = repeatDelays[timeoutIndex];
                  this.updateMask();
               } else if (this.text.length() < this.maxLength) {
                  if (this.caseMode == consts[4] && this.lastKey != consts[23]) {
                     this.caseMode = consts[2];
                  }

                  this.charIndex = consts[2];
                  char ch = keys[keyCode - consts[16]].charAt(this.charIndex);
                  char cased;
                  if (this.caseMode == 0) {
                     cased = Character.toLowerCase(ch);
                  } else if (this.caseMode == consts[4]) {
                     cased = Character.toUpperCase(ch);
                  } else if (this.caseMode == consts[0]) {
                     cased = Character.toUpperCase(ch);
                  } else {
                     cased = keys[keyCode - consts[16]].charAt(keys[keyCode - consts[16]].length() - consts[4]);
                  }

                  String s = new StringBuffer(String.valueOf(this.text.substring(consts[2], this.caretPos))).append(cased).toString();
                  if (this.caretPos < this.text.length()) {
                     s = new StringBuffer(String.valueOf(s)).append(this.text.substring(this.caretPos, this.text.length())).toString();
                  }

                  this.text = s;
                  this.repeatTimer = repeatDelays[timeoutIndex];
                  this.caretPos += consts[4];
                  this.updateMask();
                  this.updateScroll();
                  this.lastKey = keyCode;
               }
            }
         } else {
            // Any other key ends the multi-tap cycle; 14 moves the caret left, 15 right, 19
            // deletes, and other codes are only kept in lastKey.
            this.charIndex = consts[2];
            this.lastKey = consts[23];
            if (keyCode == consts[5]) {
               if (this.caretPos > 0) {
                  this.caretPos -= consts[4];
                  this.updateScroll();
                  // Ten update calls of solid caret after a move, so the caret stays visible while
                  // being moved.
                  this.cursorBlink = consts[14];
                  return consts[2] != 0;
               }
            } else if (keyCode == consts[36]) {
               if (this.caretPos < this.text.length()) {
                  this.caretPos += consts[4];
                  this.updateScroll();
                  this.cursorBlink = consts[14];
                  return consts[2] != 0;
               }
            } else {
               if (keyCode == consts[37]) {
                  this.deleteChar();
                  return consts[2] != 0;
               }

               this.lastKey = keyCode;
            }
         }

         // Multi-tap edits and unhandled keys return true; the branches above return false after
         // they move, insert or delete.
         return consts[4] != 0;
      }

      this.deleteChar();
      return consts[4] != 0;
   }

   private void updateScroll() {
      if (this.inputMode == consts[0]) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      // If the text has shrunk so its right end sits left of width - 17, the text is pulled right
      // so its end lies 10 pixels inside the field.
      if (this.scrollX < 0 && FontUtil.font.getWidth(this.displayText) + this.scrollX < this.width - consts[9] - consts[25]) {
         this.scrollX = this.width - consts[14] - FontUtil.font.getWidth(this.displayText);
      }

      // Example: width 100, caret prefix 120 px wide, scrollX 0: 120 >= 88, so scrollX becomes 100
      // - 18 - 120 = -38 and the caret lands at 82; if the caret goes off the left edge it is
      // instead placed 40 pixels in.
      if (this.scrollX + FontUtil.font.getWidth(this.displayText.substring(consts[2], this.caretPos)) <= 0) {
         this.scrollX = -FontUtil.font.getWidth(this.displayText.substring(consts[2], this.caretPos));
         this.scrollX += consts[26];
      } else if (this.scrollX + FontUtil.font.getWidth(this.displayText.substring(consts[2], this.caretPos)) >= this.width - consts[12]) {
         this.scrollX = this.width - consts[14] - FontUtil.font.getWidth(this.displayText.substring(consts[2], this.caretPos)) - consts[13];
      }

      // The text never starts right of the field's left edge.
      if (this.scrollX > 0) {
         this.scrollX = consts[2];
      }

   }

   private void appendText(int unicode) {
      // Modes 2 and 3 accept only ASCII digits and letters; every mode stops at maxLength.
      if ((this.inputMode != consts[0] && this.inputMode != consts[7] || unicode >= consts[16] && unicode <= consts[17] || unicode >= consts[18] && unicode <= consts[19] || unicode >= consts[20] && unicode <= consts[21]) && this.text.length() < this.maxLength) {
         String s = new StringBuffer(String.valueOf(this.text.substring(consts[2], this.caretPos))).append((char)unicode).toString();
         if (this.caretPos < this.text.length()) {
            s = new StringBuffer(String.valueOf(s)).append(this.text.substring(this.caretPos, this.text.length())).toString();
         }

         this.text = s;
         this.caretPos += consts[4];
         this.updateMask();
         this.updateScroll();
      }
   }

   public final void setMaxLength(int max) {
      this.maxLength = max;
   }

   public final void update() {
      // blinkCounter only grows; paint divides it by 5, so the caret blinks with a period of 10
      // calls.
      this.blinkCounter += consts[4];
      if (this.repeatTimer > 0) {
         this.repeatTimer -= consts[4];
         // When the countdown reaches zero the pending character is committed: the cycle index and
         // lastKey reset, and updateMask masks the character again in mode 2.
         if (this.repeatTimer == 0) {
            this.charIndex = consts[2];
            // One-shot upper case is kept only when the timer was started by the case key itself.
            if (this.caseMode == consts[4] && this.lastKey != caseKey) {
               this.caseMode = consts[2];
            }

            this.lastKey = consts[23];
            this.updateMask();
         }
      }

      if (this.cursorBlink > 0) {
         this.cursorBlink -= consts[4];
      }

      // While a touch is active, a touch inside the field opens the native TextBox and one outside
      // it removes focus.
      if (GameCanvas.dragging) {
         if (GameCanvas.currentScreen == GameScreen.instance) {
            if (GameScreen.instance == null) {
               GameScreen.instance = new GameScreen();
            }

            // On GameScreen the field scrolls with its content, so the hit zone is moved up by the
            // scroller offset.
            int offset = GameScreen.instance.scroller.offsetY;
            if (!GameCanvas.isTouchInsideZone(this.screenX, this.screenY - offset, this.width, this.height)) {
               this.focused = consts[2] != 0;
               return;
            }

            this.showTextBox();
            return;
         }

         if (GameCanvas.isTouchInsideZone(this.screenX, this.screenY, this.width, this.height)) {
            this.showTextBox();
            return;
         }

         this.focused = consts[2] != 0;
      }

   }

   public static boolean isAlphaNumeric(char ch) {
      // Tests the ASCII ranges 48-57, 65-90 and 97-122, that is '0'-'9', 'A'-'Z' and 'a'-'z'.
      if (ch >= consts[16] && ch <= consts[17] || ch >= consts[18] && ch <= consts[19] || ch >= consts[20] && ch <= consts[21]) {
         return consts[4] != 0;
      }
      return consts[2] != 0;
   }

   public final void onEvent(int event, Object data) {
      switch(event) {
         case 1000:
            this.deleteChar();
            break;
         default:
            break;
      }
   }

   private static void initTables() {
      // Index 2 picks the third delay, so a multi-tap character stays open for 11 update calls.
      timeoutIndex = consts[0];
      int[] delays = new int[consts[1]];
      delays[consts[2]] = consts[3];
      delays[consts[4]] = consts[5];
      delays[consts[0]] = consts[6];
      delays[consts[7]] = consts[8];
      delays[consts[9]] = consts[10];
      delays[consts[11]] = consts[9];
      delays[consts[10]] = consts[0];
      repeatDelays = delays;
      cursorHeight = consts[2];
      // Twelve entries, one per keypad key, indexed by keyCode - 48 in keyPressed.
      String[] keys = new String[consts[12]];
      keys[consts[2]] = StringDecoder.decode("");
      keys[consts[4]] = StringDecoder.decode("");
      keys[consts[0]] = StringDecoder.decode("");
      keys[consts[7]] = StringDecoder.decode("");
      keys[consts[9]] = StringDecoder.decode("");
      keys[consts[11]] = StringDecoder.decode("");
      keys[consts[10]] = StringDecoder.decode("");
      keys[consts[1]] = StringDecoder.decode("");
      keys[consts[13]] = StringDecoder.decode("");
      keys[consts[8]] = StringDecoder.decode("");
      keys[consts[14]] = StringDecoder.decode("");
      keys[consts[6]] = StringDecoder.decode("");
      keyMap = keys;
      String[] altKeys = new String[consts[12]];
      altKeys[consts[2]] = StringDecoder.decode("");
      altKeys[consts[4]] = StringDecoder.decode("");
      altKeys[consts[0]] = StringDecoder.decode("");
      altKeys[consts[7]] = StringDecoder.decode("");
      altKeys[consts[9]] = StringDecoder.decode("");
      altKeys[consts[11]] = StringDecoder.decode("");
      altKeys[consts[10]] = StringDecoder.decode("");
      altKeys[consts[1]] = StringDecoder.decode("");
      altKeys[consts[13]] = StringDecoder.decode("");
      altKeys[consts[8]] = StringDecoder.decode("");
      altKeys[consts[14]] = StringDecoder.decode("");
      altKeys[consts[6]] = StringDecoder.decode("");
      altKeyMap = altKeys;
      // Key code 11 cycles caseMode instead of typing.
      caseKey = consts[6];
   }

   public TextInput() {
      this.placeholder = "";
      this.text = "";
      this.maskedText = "";
      this.displayText = "";
      this.caretPos = consts[2];
      this.blinkCounter = consts[2];
      // Default limit of 500 characters until setMaxLength is called.
      this.maxLength = consts[22];
      this.scrollX = consts[2];
      this.lastKey = consts[23];
      this.repeatTimer = consts[2];
      this.charIndex = consts[2];
      this.cursorBlink = consts[14];
      this.inputMode = consts[2];
      this.caseMode = consts[2];
      this.title = "";
      this.text = "";
      cursorHeight = FontUtil.font.height + consts[4];
      // Event id 1000 of this button reaches onEvent, which deletes a character.
      this.menu = new Button(Strings.deleteLabel, this, consts[24], null);
      // A stored value of 1 restores the keyboard flag saved by keyPressed.
      if (Audio.loadInt(StringDecoder.decode("")) == consts[4]) {
         hasQwerty = consts[4] != 0;
      }

   }

   public final void paint(Graphics2 g) {
      g.setClip(consts[2], consts[2], GameCanvas.screenW, GameCanvas.screenH);
      boolean isFocused = this.focused;
      if (this.inputMode == consts[0]) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      // Empty text shows the placeholder in its place.
      if (this.displayText.equals("")) {
         this.displayText = this.placeholder;
      }

      // Text starts 4 pixels inside the field plus scrollX and is centred vertically.
      Painter.drawTextField(g, isFocused, this.screenX, this.screenY, this.width, this.height, consts[9] + this.scrollX + this.screenX, this.screenY + (this.height - FontUtil.font.height) / consts[0], this.displayText);
      // Clips to the field's inner area so text and caret scrolled past the edges are cut off.
      g.setClip(this.screenX + consts[7], this.screenY + consts[4], this.width - consts[9], this.height - consts[9]);
      g.setColor(consts[2]);
      // The caret is drawn only while focused and no multi-tap character is pending.
      if (this.focused && this.repeatTimer == 0 && (this.cursorBlink > 0 || this.blinkCounter / consts[11] % consts[0] == 0)) {
         g.setColor(consts[38]);
         // 11184810 is 0xAAAAAA; the 1-pixel caret sits just left of the x where the prefix before
         // caretPos ends.
         g.fillRect(consts[11] + this.scrollX + this.screenX + FontUtil.font.getWidth(this.displayText.substring(consts[2], this.caretPos)) - consts[4], this.screenY + (this.height - cursorHeight) / consts[0] + consts[4], consts[4], cursorHeight);
      }

   }

   public static void _cinitclone() {
      consts = new int[39];
      consts[0] = 2;
      consts[1] = 7;
      consts[2] = 0;
      consts[3] = 18;
      consts[4] = 1;
      consts[5] = 14;
      consts[6] = 11;
      consts[7] = 3;
      consts[8] = 9;
      consts[9] = 4;
      consts[10] = 6;
      consts[11] = 5;
      consts[12] = 12;
      consts[13] = 8;
      consts[14] = 10;
      consts[15] = 65536;
      consts[16] = 48;
      consts[17] = 57;
      consts[18] = 65;
      consts[19] = 90;
      consts[20] = 97;
      consts[21] = 122;
      consts[22] = 500;
      consts[23] = -1984;
      consts[24] = 1000;
      consts[25] = 13;
      consts[26] = 40;
      consts[27] = -8;
      consts[28] = 204;
      consts[29] = 45;
      consts[30] = 95;
      consts[31] = 32;
      consts[32] = 42;
      // 0x39 ^ 3 is 0x3A, that is 58.
      consts[33] = 0x39 ^ 3;
      consts[34] = 35;
      consts[35] = 59;
      consts[36] = 15;
      consts[37] = 19;
      consts[38] = 11184810;
      // initTables reads consts, so it runs only after the array is filled.
      initTables();
   }

   public static void cinitclone() {
      NHQuyet.regClass(97);
      _cinitclone();
   }

   public final String getText() {
      return this.text;
   }

   public final void setText(String text) {
      // A null argument is ignored; otherwise any multi-tap state is dropped and the caret moves
      // to the end.
      if (text != null) {
         this.lastKey = consts[23];
         this.repeatTimer = consts[2];
         this.charIndex = consts[2];
         this.text = text;
         this.displayText = text;
         this.updateMask();
         this.caretPos = text.length();
         this.updateScroll();
      }
   }

   private void updateMask() {
      // Only mode 2 keeps a masked copy, with one mask piece appended per character of text.
      if (this.inputMode == consts[0]) {
         this.maskedText = "";

         for(int i = consts[2]; i < this.text.length(); i++) {
            this.maskedText = new StringBuffer(String.valueOf(this.maskedText)).append(StringDecoder.decode("")).toString();
         }

         // The character just typed stays visible until the repeat timer runs out.
         if (this.repeatTimer > 0 && this.caretPos > 0) {
            this.maskedText = new StringBuffer(String.valueOf(this.maskedText.substring(consts[2], this.caretPos - consts[4]))).append(this.text.charAt(this.caretPos - consts[4])).append(this.maskedText.substring(this.caretPos, this.maskedText.length())).toString();
         }
      }

   }

   public final void deleteChar() {
      this.lastKey = consts[23];
      // Removes the character before the caret; with the caret at 0 nothing changes, but lastKey
      // is still reset.
      if (this.caretPos > 0 && this.text.length() > 0) {
         this.text = new StringBuffer(String.valueOf(this.text.substring(consts[2], this.caretPos - consts[4]))).append(this.text.substring(this.caretPos, this.text.length())).toString();
         this.caretPos -= consts[4];
         this.updateScroll();
         this.updateMask();
      }

   }

   public final void showTextBox() {
      // Opens the platform's own TextBox for editing; the result is handled by TextBoxListener,
      // which receives this field and the box.
      TextBox box = new TextBox(this.title, "", this.maxLength, consts[2]);
      // Types 4 and 3 are the MIDP Command.OK and Command.CANCEL values.
      box.addCommand(new Command(Strings.okLabel, consts[9], consts[2]));
      box.addCommand(new Command(StringDecoder.decode(""), consts[7], consts[2]));
      box.setCommandListener(new TextBoxListener(this, box));

      try {
         // 65536 is TextField.PASSWORD for mode 2, 2 is TextField.NUMERIC for mode 1, and 0 is
         // TextField.ANY for the other modes.
         if (this.inputMode == consts[0]) {
            box.setConstraints(consts[15]);
         } else if (this.inputMode == consts[4]) {
            box.setConstraints(consts[0]);
         } else {
            box.setConstraints(consts[2]);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Text and limit are set after the constraints, so the box starts with the field's current
      // text.
      box.setString(this.text);
      box.setMaxSize(this.maxLength);
      Display display = Display.getDisplay(GameMidlet.instance);
      display.setCurrent(box);
   }

   /**
    * Resets every static, including consts; nearly all methods read consts, so _cinitclone must
    * run again before any field is used.
    */
   public static void _clears() {
      cursorHeight = 0;
      altKeyMap = null;
      hasQwerty = false;
      timeoutIndex = 0;
      repeatDelays = null;
      caseKey = 0;
      keyMap = null;
      consts = null;
   }

   /**
    * Resets the same statics as _clears, with the same need to rerun _cinitclone before use.
    */
   public static void clears() {
      cursorHeight = 0;
      altKeyMap = null;
      hasQwerty = false;
      timeoutIndex = 0;
      repeatDelays = null;
      caseKey = 0;
      keyMap = null;
      consts = null;
   }
}
