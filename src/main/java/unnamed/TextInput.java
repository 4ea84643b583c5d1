/*
 * Implements a single-line MIDP text field that turns phone keypad codes into text, by multi-tap
 * or, once a code in the A–Z range has been seen, by inserting printable codes directly, and draws
 * the text with horizontal scrolling and a blinking caret. handleKey edits text, cursorPos,
 * caseMode and the pending multi-tap state. update must run every frame: it counts down
 * blinkTimer, which commits the pending character, and opens a native TextBox when a touch lands
 * inside the field. paint reads the same state. Every number comes from the constants array, which
 * cinitclone fills before initTables builds the key tables, so clears leaves the class unusable
 * until cinitclone runs again.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import main.Game;
import main.GameMidlet;

/**
 * Also registers as a PacketListener, but its packet callbacks do nothing.
 */
public final class TextInput implements PacketListener {
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * Set to 0 by initTables, then to the glyph height plus 1 by each constructor; paint uses it as
    * the caret height.
    */
   static int lineHeight = 0;
   public String hint = "";
   public String title = "";
   /**
    * Position within the current key's table entry; it is reset to 0 whenever a character is
    * committed.
    */
   private int charIndex;
   /**
    * Holds -1984 (constants[23]) when no multi-tap character is pending, so the next digit key
    * starts a new character instead of cycling the previous one.
    */
   private int lastKey;
   /**
    * Holds seven tick counts, from 18 down to 2; only index defaultIndex (2, giving 11 ticks) is
    * read, as the multi-tap window.
    */
   private static int[] blinkDurations = null;
   private static int defaultIndex = 0;
   String displayText;
   String text = "";
   String maskText = "";
   public int maxSize = 500;
   public boolean enabled;
   /**
    * 0 uses charTable with no constraint; 1 inserts digit codes raw and opens a NUMERIC box; 2
    * masks the text, uses altCharTable and opens a PASSWORD box; 3 uses altCharTable with no
    * constraint.
    */
   int inputMode = 0;
   /**
    * While positive, the caret stays solid instead of blinking; cursor moves set it to 10 ticks.
    */
   int pauseTimer;
   /**
    * Horizontal text offset in pixels; updateScroll keeps it at or below 0.
    */
   int scrollX = 0;
   int cursorPos = 0;
   /**
    * Counts down the multi-tap window; while it is positive the last character can still be
    * changed, and the caret is hidden.
    */
   int blinkTimer = 0;
   public boolean caretVisible;
   private static String[] charTable = null;
   private static String[] altCharTable = null;
   int tick = 0;
   public String placeholder = "";
   /**
    * Persisted through RecordSlot, so direct entry stays on across new instances.
    */
   public static boolean initialized = false;
   /**
    * 0 is lower case, 1 capitalises one character, 2 is upper case, and 3 takes the last character
    * of the key's table entry.
    */
   private int caseMode = 0;
   /**
    * Key code 11, which cycles caseMode.
    */
   private static int clearKey = 0;
   public DisplayItem helper;
   /**
    * Holds the numeric constants shared by every method; it is null until _cinitclone runs.
    */
   private static int[] constants = null;

   static {
      Static.regClass(6);
      cinitclone();
   }

   /**
    * Returns false when the key moved the cursor, changed case, inserted directly, edited via key
    * 19 or turned '-' into '_'; it returns true for delete keys, digit-key handling, unhandled
    * keys and cursor moves that hit an end.
    */
   public boolean handleKey(int key) {
      // Codes 8, -8 and 204 all delete the character before the cursor.
      if(key != constants[13] && key != constants[27] && key != constants[28]) {
         // The first code in 'A'..'Z' switches on direct entry and stores that choice.
         if(key >= constants[18] && key <= constants[21] && !initialized) {
            initialized = constants[4] != 0;
            RecordSlot.writeByte(Decoder.decode(""), constants[4]);
         }

         if(initialized) {
            if(key == constants[29]) {
               // A second '-' pressed within the multi-tap window replaces the '-' before the
               // cursor with '_'.
               if(key == this.lastKey && blinkTimer < blinkDurations[defaultIndex] && this.cursorPos > 0 && this.text.charAt(this.cursorPos - constants[4]) == constants[29]) {
                  this.text = new StringBuffer(String.valueOf(this.text.substring(constants[2], this.cursorPos - constants[4]))).append((char)constants[30]).append(this.text.substring(this.cursorPos)).toString();
                  this.displayText = this.text;
                  this.updateMask();
                  this.updateScroll();
                  this.lastKey = constants[23];
                  return constants[2] != 0;
               }

               this.lastKey = constants[29];
            }

            // In direct mode, any code from space upward is inserted as is, so the digit tables
            // below are not reached.
            if(key >= constants[31]) {
               this.insertChar(key);
               return constants[2] != 0;
            }
         }

         if(key == clearKey) {
            this.caseMode += constants[4];
            if(this.caseMode > constants[7]) {
               this.caseMode = constants[2];
            }

            blinkTimer = constants[4];
            this.lastKey = key;
            return constants[2] != 0;
         } else {
            // '*' maps to 58 and '#' to 59, so they index entries 10 and 11 of the 12-entry tables
            // (key - 48).
            if(key == constants[32]) {
               key = constants[33];
            }

            if(key == constants[34]) {
               key = constants[35];
            }

            if(key >= constants[16] && key <= constants[35]) {
               if(this.inputMode == 0 || this.inputMode == constants[0] || this.inputMode == constants[7]) {
                  String[] table;
                  if(this.inputMode != constants[0] && this.inputMode != constants[7]) {
                     table = charTable;
                  } else {
                     table = altCharTable;
                  }

                  // pressing the same key again cycles through that key's characters
                  if(key == this.lastKey) {
                     this.charIndex = (this.charIndex + constants[4]) % table[key - constants[16]].length();
                     char baseChar = table[key - constants[16]].charAt(this.charIndex);
                     char typedChar;
                     // caseMode 1 and 2 both capitalise; what differs is that 1 is reset after one
                     // character, both here and in update.
                     if(this.caseMode == 0) {
                        typedChar = Character.toLowerCase(baseChar);
                     } else if(this.caseMode == constants[4]) {
                        typedChar = Character.toUpperCase(baseChar);
                     } else if(this.caseMode == constants[0]) {
                        typedChar = Character.toUpperCase(baseChar);
                     } else {
                        typedChar = table[key - constants[16]].charAt(table[key - constants[16]].length() - constants[4]);
                     }

                     // Overwrites the pending character just before the cursor, so cursorPos stays
                     // where it is.
                     String newText = new StringBuffer(String.valueOf(this.text.substring(constants[2], this.cursorPos - constants[4]))).append(typedChar).toString();
                     if(this.cursorPos < this.text.length()) {
                        newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                     }

                     this.text = newText;
                     blinkTimer = blinkDurations[defaultIndex];
                     this.updateMask();
                  } else if(this.text.length() < this.maxSize) {
                     // One-shot capital: after case key 11, update sets lastKey to the sentinel
                     // when the window ends, so the first letter stays capital and the next new
                     // key drops back to lower case.
                     if(this.caseMode == constants[4] && this.lastKey != constants[23]) {
                        this.caseMode = constants[2];
                     }

                     this.charIndex = constants[2];
                     char baseChar = table[key - constants[16]].charAt(this.charIndex);
                     char typedChar;
                     if(this.caseMode == 0) {
                        typedChar = Character.toLowerCase(baseChar);
                     } else if(this.caseMode == constants[4]) {
                        typedChar = Character.toUpperCase(baseChar);
                     } else if(this.caseMode == constants[0]) {
                        typedChar = Character.toUpperCase(baseChar);
                     } else {
                        typedChar = table[key - constants[16]].charAt(table[key - constants[16]].length() - constants[4]);
                     }

                     // A new character is inserted at the cursor, and the 11-tick window starts
                     // for cycling it.
                     String newText = new StringBuffer(String.valueOf(this.text.substring(constants[2], this.cursorPos))).append(typedChar).toString();
                     if(this.cursorPos < this.text.length()) {
                        newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
                     }

                     this.text = newText;
                     blinkTimer = blinkDurations[defaultIndex];
                     ++this.cursorPos;
                     this.updateMask();
                     this.updateScroll();
                     this.lastKey = key;
                  }
               } else if(this.inputMode == constants[4]) {
                  this.insertChar(key);
                  blinkTimer = constants[4];
               }
            } else {
               // Any key outside the digit range ends a pending multi-tap character.
               this.charIndex = constants[2];
               this.lastKey = constants[23];
               // Key 14 moves the cursor left and key 15 right; at either end the key is not
               // handled, and the method returns true.
               if(key == constants[5]) {
                  if(this.cursorPos > 0) {
                     --this.cursorPos;
                     this.updateScroll();
                     this.pauseTimer = constants[14];
                     return constants[2] != 0;
                  }
               } else if(key == constants[36]) {
                  if(this.cursorPos < this.text.length()) {
                     ++this.cursorPos;
                     this.updateScroll();
                     this.pauseTimer = constants[14];
                     return constants[2] != 0;
                  }
               } else {
                  if(key == constants[37]) {
                     this.deleteChar();
                     return constants[2] != 0;
                  }

                  this.lastKey = key;
               }
            }

            return constants[4] != 0;
         }
      } else {
         this.deleteChar();
         return constants[4] != 0;
      }
   }

   /**
    * Chooses what is drawn, then shifts scrollX so the caret stays inside the field. Example:
    * width 100, scrollX 0 and 120 px before the cursor give 120 >= 88, so scrollX becomes
    * 100-10-120-8 = -38 and the caret sits at 82.
    */
   private void updateScroll() {
      if(this.inputMode == constants[0]) {
         this.displayText = this.maskText;
      } else {
         this.displayText = this.text;
      }

      // When deleting has left the text ending before width-17, the text is right-aligned again,
      // 10 px from the edge.
      if(this.scrollX < 0 && BitmapFont.fontIcon.measure(this.displayText) + this.scrollX < this.width - constants[9] - constants[25]) {
         this.scrollX = this.width - constants[14] - BitmapFont.fontIcon.measure(this.displayText);
      }

      // A caret at or left of the edge is brought back into view 40 px from the left.
      if(this.scrollX + BitmapFont.fontIcon.measure(this.displayText.substring(constants[2], this.cursorPos)) <= 0) {
         this.scrollX = -BitmapFont.fontIcon.measure(this.displayText.substring(constants[2], this.cursorPos));
         this.scrollX += constants[26];
      } else if(this.scrollX + BitmapFont.fontIcon.measure(this.displayText.substring(constants[2], this.cursorPos)) >= this.width - constants[12]) {
         this.scrollX = this.width - constants[14] - BitmapFont.fontIcon.measure(this.displayText.substring(constants[2], this.cursorPos)) - constants[13];
      }

      // The text never starts to the right of its origin.
      if(this.scrollX > 0) {
         this.scrollX = constants[2];
      }

   }

   /**
    * In modes 2 and 3 only ASCII letters and digits are accepted; other codes are dropped without
    * a change.
    */
   private void insertChar(int key) {
      if((this.inputMode == constants[0] || this.inputMode == constants[7]) && ((key < constants[16] || key > constants[17]) && (key < constants[18] || key > constants[19]) && (key < constants[20] || key > constants[21]))) {
         ;
      } else if(this.text.length() < this.maxSize) {
         String newText = new StringBuffer(String.valueOf(this.text.substring(constants[2], this.cursorPos))).append((char)key).toString();
         if(this.cursorPos < this.text.length()) {
            newText = new StringBuffer(String.valueOf(newText)).append(this.text.substring(this.cursorPos, this.text.length())).toString();
         }

         this.text = newText;
         ++this.cursorPos;
         this.updateMask();
         this.updateScroll();
      }

   }

   public void setMaxSize(int maxSize) {
      this.maxSize = maxSize;
   }

   /**
    * Call this once per frame; tick drives the caret blink in paint.
    */
   public void update() {
      tick += constants[4];
      if(blinkTimer > 0) {
         --blinkTimer;
         // At the end of the window the pending character is committed: the index resets, a
         // one-shot capital ends unless the case key was the last key, and the mask hides the
         // character again.
         if(blinkTimer == 0) {
            this.charIndex = constants[2];
            if(this.caseMode == constants[4] && this.lastKey != clearKey) {
               this.caseMode = constants[2];
            }

            this.lastKey = constants[23];
            this.updateMask();
         }
      }

      if(this.pauseTimer > 0) {
         --this.pauseTimer;
      }

      // On GameScreen the field is hit-tested with its y shifted by the cursor's posX; a touch
      // outside hides the caret and a touch inside opens the native editor.
      if(Game.dragging) {
          int cursorOption;
         if(Game.stage == GameScreen.instance) {
             if (GameScreen.instance == null)
                GameScreen.instance = new GameScreen();
     
            cursorOption = GameScreen.instance.cursor.posX;
            if(!Game.isTouchInBox(this.x, this.y - cursorOption, this.width, this.height)) {
               this.caretVisible = constants[2] != 0;
               return;
            }

            this.openTextBox();
         } else {
            if(Game.isTouchInBox(this.x, this.y, this.width, this.height)) {
               this.openTextBox();
               return;
            }

            this.caretVisible = constants[2] != 0;
         }
      }

   }

   /**
    * True only for ASCII '0'-'9', 'A'-'Z' and 'a'-'z'.
    */
   public static boolean isAllowedChar(char ch) {
      return ch >= constants[16] && ch <= constants[17] || ch >= constants[18] && ch <= constants[19] || ch >= constants[20] && ch <= constants[21]?constants[4] != 0:constants[2] != 0;
   }

   /**
    * Event 1000 is the id the constructor gives the helper item, so that item deletes one
    * character.
    */
   public void onEvent(int eventId, Object data) {
      switch(eventId) {
      case 1000:
         this.deleteChar();
         return;
      default:
      }
   }

   /**
    * Reads constants, so it must run after _cinitclone has filled them; both tables get 12
    * entries, indexed by key code minus 48.
    */
   private static void initTables() {
      defaultIndex = constants[0];
      int[] durations = new int[constants[1]];
      durations[constants[2]] = constants[3];
      durations[constants[4]] = constants[5];
      durations[constants[0]] = constants[6];
      durations[constants[7]] = constants[8];
      durations[constants[9]] = constants[10];
      durations[constants[11]] = constants[9];
      durations[constants[10]] = constants[0];
      blinkDurations = durations;
      lineHeight = constants[2];
      String[] table = new String[constants[12]];
      table[constants[2]] = Decoder.decode("");
      table[constants[4]] = Decoder.decode("");
      table[constants[0]] = Decoder.decode("");
      table[constants[7]] = Decoder.decode("");
      table[constants[9]] = Decoder.decode("");
      table[constants[11]] = Decoder.decode("");
      table[constants[10]] = Decoder.decode("");
      table[constants[1]] = Decoder.decode("");
      table[constants[13]] = Decoder.decode("");
      table[constants[8]] = Decoder.decode("");
      table[constants[14]] = Decoder.decode("");
      table[constants[6]] = Decoder.decode("");
      charTable = table;
      String[] altTable = new String[constants[12]];
      altTable[constants[2]] = Decoder.decode("");
      altTable[constants[4]] = Decoder.decode("");
      altTable[constants[0]] = Decoder.decode("");
      altTable[constants[7]] = Decoder.decode("");
      altTable[constants[9]] = Decoder.decode("");
      altTable[constants[11]] = Decoder.decode("");
      altTable[constants[10]] = Decoder.decode("");
      altTable[constants[1]] = Decoder.decode("");
      altTable[constants[13]] = Decoder.decode("");
      altTable[constants[8]] = Decoder.decode("");
      altTable[constants[14]] = Decoder.decode("");
      altTable[constants[6]] = Decoder.decode("");
      altCharTable = altTable;
      // clearKey is 11, so it matches no digit key code (48-59).
      clearKey = constants[6];
   }

   /**
    * Restores direct entry when the stored byte is 1, the value handleKey writes.
    */
   public TextInput() {
      this.displayText = "";
      this.text = this.title = "";
      this.lastKey = constants[23];
      // The caret starts solid for 10 ticks.
      this.pauseTimer = constants[14];
      this.caseMode = constants[2];
      lineHeight = BitmapFont.fontIcon.glyphHeight + constants[4];
      this.helper = new DisplayItem(ResettableStrings.delete, this, constants[24], null);
      if(RecordSlot.readByte(Decoder.decode("")) == constants[4]) {
         initialized = constants[4] != 0;
      }

   }

   /**
    * The caret is drawn 1 px wide at the end of the text before the cursor; it blinks every 5
    * ticks, stays solid while pauseTimer runs and is hidden during a multi-tap window.
    */
   public void paint(Canvas2 g) {
      g.setClip(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
      boolean visible = this.caretVisible;
      if(this.inputMode == constants[0]) {
         this.displayText = this.maskText;
      } else {
         this.displayText = this.text;
      }

      // An empty field shows the hint; since cursorPos is then 0, the caret is measured from an
      // empty prefix.
      if(this.displayText.equals("")) {
         this.displayText = this.hint;
      }

      // Text starts 4 px in from x, shifted by scrollX, and is centred vertically: (height -
      // glyphHeight) / 2.
      PanelRenderer.drawTitledPanel(g, visible, this.x, this.y, this.width, this.height, constants[9] + this.scrollX + this.x, this.y + (this.height - BitmapFont.fontIcon.glyphHeight) / constants[0], this.displayText);
      // Later drawing is clipped to the panel's inner area, inset 3 px on the left and 1 px at the
      // top, and 4 px narrower and shorter.
      g.setClip(this.x + constants[7], this.y + constants[4], this.width - constants[9], this.height - constants[9]);
      g.setColor(constants[2]);
      if(this.caretVisible && blinkTimer == 0 && (this.pauseTimer > 0 || this.tick / constants[11] % constants[0] == 0)) {
         g.setColor(constants[38]);
         g.fillRect(constants[11] + this.scrollX + this.x + BitmapFont.fontIcon.measure(this.displayText.substring(constants[2], this.cursorPos)) - constants[4], this.y + (this.height - lineHeight) / constants[0] + constants[4], constants[4], lineHeight);
      }

   }

   /**
    * Fills constants before initTables reads them; constants[33] is 3 ^ 57 = 58.
    */
   public static void _cinitclone() {
      constants = new int[39];
      constants[0] = 2;
      constants[1] = 7;
      constants[2] = 0;
      constants[3] = 18;
      constants[4] = 1;
      constants[5] = 14;
      constants[6] = 11;
      constants[7] = 3;
      constants[8] = 9;
      constants[9] = 4;
      constants[10] = 6;
      constants[11] = 5;
      constants[12] = 12;
      constants[13] = 8;
      constants[14] = 10;
      constants[15] = 65536;
      constants[16] = 48;
      constants[17] = 57;
      constants[18] = 65;
      constants[19] = 90;
      constants[20] = 97;
      constants[21] = 122;
      constants[22] = 500;
      constants[23] = -1984;
      constants[24] = 1000;
      constants[25] = 13;
      constants[26] = 40;
      constants[27] = -8;
      constants[28] = 204;
      constants[29] = 45;
      constants[30] = 95;
      constants[31] = 32;
      constants[32] = 42;
      constants[33] = 3 ^ 57;
      constants[34] = 35;
      constants[35] = 59;
      constants[36] = 15;
      constants[37] = 19;
      constants[38] = 11184810;
      initTables();
   }

   /**
    * Rebuilds all static state, which is needed again after clears or _clears.
    */
   public static void cinitclone() {
      NHQuyet.regClass(97);
      _cinitclone();
   }

   public String getText() {
      return this.text;
   }

   /**
    * A null value is ignored; otherwise the pending character is dropped, the cursor moves to the
    * end and the view scrolls to it.
    */
   public void setText(String value) {
      if(value != null) {
         this.lastKey = constants[23];
         this.blinkTimer = constants[2];
         this.charIndex = constants[2];
         this.text = value;
         this.displayText = value;
         this.updateMask();
         this.cursorPos = value.length();
         this.updateScroll();
      }

   }

   /**
    * Mode 2 only: builds one decoded mask string per character, then reveals the character before
    * the cursor while blinkTimer is positive.
    */
   private void updateMask() {
      if(this.inputMode == constants[0]) {
         this.maskText = "";

         for(int i = constants[2]; i < this.text.length(); ++i) {
            this.maskText = new StringBuffer(String.valueOf(this.maskText)).append(Decoder.decode("")).toString();
         }

         // the character just typed stays visible while it can still be changed
         if(this.blinkTimer > 0 && this.cursorPos > 0) {
            this.maskText = new StringBuffer(String.valueOf(this.maskText.substring(constants[2], this.cursorPos - constants[4]))).append(this.text.charAt(this.cursorPos - constants[4])).append(this.maskText.substring(this.cursorPos, this.maskText.length())).toString();
         }
      }

   }

   /**
    * Removes the character before the cursor; with the cursor at 0 only the pending state is
    * cleared.
    */
   public void deleteChar() {
      this.lastKey = constants[23];
      if(this.cursorPos > 0 && this.text.length() > 0) {
         this.text = new StringBuffer(String.valueOf(this.text.substring(constants[2], this.cursorPos - constants[4]))).append(this.text.substring(this.cursorPos, this.text.length())).toString();
         --this.cursorPos;
         this.updateScroll();
         this.updateMask();
      }
   }

   /**
    * Opens the platform TextBox with OK (type 4) and type-3 commands; TextBoxListener receives its
    * commands.
    */
   public void openTextBox() {
      TextBox box;
      (box = new TextBox(this.title, "", this.maxSize, constants[2])).addCommand(new Command(ResettableStrings.ok, constants[9], constants[2]));
      box.addCommand(new Command(Decoder.decode(""), constants[7], constants[2]));
      box.setCommandListener(new TextBoxListener(this, box));

      // 65536 is TextField.PASSWORD, 2 is NUMERIC and 0 is ANY; if setConstraints throws, the
      // exception is printed and the box is still shown.
      try {
         if(this.inputMode == constants[0]) {
            box.setConstraints(constants[15]);
         } else if(this.inputMode == constants[4]) {
            box.setConstraints(constants[0]);
         } else {
            box.setConstraints(constants[2]);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The current text is put in after the constraints are set, and the box is then shown
      // through the midlet's Display.
      box.setString(this.text);
      box.setMaxSize(this.maxSize);
      Display.getDisplay(GameMidlet.instance).setCurrent(box);
   }
   
   /**
    * Resets all statics, including constants, to null or 0; any method that reads constants then
    * fails until cinitclone runs.
    */
   public static void _clears() {
	   blinkDurations = null;
	   defaultIndex = lineHeight = clearKey = 0;
	   charTable = 
	   altCharTable = null;
	   initialized = false;
	   constants = null;
	}
   
   /**
    * Does the same as _clears.
    */
   public static void clears() {
	   blinkDurations = null;
	   defaultIndex = lineHeight = clearKey = 0;
	   charTable = 
	   altCharTable = null;
	   initialized = false;
	   constants = null;
	}

   /**
    * This callback and the two after it ignore their input.
    */
   public void onPacket(PacketBuffer packet) {
   }

   public void onText(String address, String error) {
   }

   public void onClose() {
   }
}
