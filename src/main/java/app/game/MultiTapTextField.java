/*
 * A single-line text field for keypad phones. Digit, '*' and '#' keys cycle through characters
 * from per-key tables, and a pending character commits after a tick countdown. Once a letter key
 * has ever been seen (a flag saved through Audio), printable key codes are inserted directly
 * instead. update must run once per frame so the countdown, caret blink and pointer taps work, and
 * paint draws the field with a caret. A tap inside the field opens a native TextBox editor, and
 * the button in bridge deletes characters through handleEvent.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;
import font.FontUtil;

import javax.microedition.lcdui.Command;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class MultiTapTextField implements Connection3
{
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean focused;
  public String label;
  public String hint;
  public String title;
  public Button bridge;
  String text;
  /**
   * Text with each character replaced by a mask string; only built in mode 2.
   */
  String maskedText;
  String shownText;
  /**
   * Index in text where the next character goes; the caret is drawn before text.charAt(caretPos).
   */
  int caretPos;
  int tickCount;
  public int maxLength;
  /**
   * Horizontal text offset in pixels, kept at or below 0 by updateDisplay.
   */
  int scrollX;
  // -1984 means no key is pending
  private int lastKey;
  /**
   * Ticks left before the pending multi-tap character commits; while above 0 the caret is hidden.
   */
  int repeatTimer;
  /**
   * Position inside the current key's character string for the pending character.
   */
  private int charIndex;
  public boolean needsRedraw;
  /**
   * Ticks the caret stays solid after a move before it starts to blink.
   */
  int caretHold;
  /**
   * 2 masks the text and uses alternateChars, 3 uses alternateChars unmasked, 1 inserts digits
   * directly, 0 uses defaultChars.
   */
  int mode;
  /**
   * 0 lowercase, 1 uppercase for one character, 2 uppercase, 3 the last character of the key's
   * string.
   */
  private int caseMode;
  static int lineHeight;
  /**
   * Index into keyDelays choosing the commit delay; initTables sets 2, so 11 ticks.
   */
  private static int keyDelayIndex;
  private static int cycleKey;
  public static boolean unlocked;
  private static int[] keyDelays;
  private static String[] defaultChars;
  private static String[] alternateChars;

  /**
   * Runs initTables through cinitclone, so the tables exist before any instance handles a key.
   */
  static
  {
    Static.regClass(6);
    cinitclone();
  }

  public MultiTapTextField()
  {
    this.label = "";
    this.hint = "";

    this.text = "";
    this.maskedText = "";
    this.shownText = "";
    this.caretPos = 0;
    this.tickCount = 0;
    this.maxLength = 500;
    this.scrollX = 0;
    this.lastKey = -1984;
    this.repeatTimer = 0;
    this.charIndex = 0;
    this.caretHold = 10;
    this.mode = 0;
    this.caseMode = 0;
    this.title = "";
    this.text = "";
    int i = FontUtil.height;
    // Set here because initTables resets it to 0; the caret is one pixel taller than the font.
    lineHeight = i + 1;
    // The button fires event 1000 back to this field, which handleEvent turns into a delete.
    this.bridge = new Button(Strings.deleteLabel, this, 1000, null);
    // Restores the unlocked flag that handleKey stores as 1 after the first letter key.
    if (Audio.readByte(Decoder.decode("")) == 1)
    {
      unlocked = true;
    }
  }

  public final void paint(Graphics2 gf)
  {
    gf.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    boolean focused = this.focused;
    // Chooses masked or plain text, falling back to the hint when there is no text.
    if (this.mode == 2)
      this.shownText = this.maskedText;
    else
      this.shownText = this.text;
    if (this.shownText.equals(""))
    {
      this.shownText = this.hint;
    }
    TextFieldPainter.paintField(gf, focused, this.x, this.y, this.width, this.height, 4 + this.scrollX + this.x, this.y + (this.height - FontUtil.height) / 2, this.shownText);
    gf.setClip(this.x + 3, this.y + 1, this.width - 4, this.height - 4);

    gf.setColor(0);
    // The caret shows only when focused and nothing is pending; after caretHold runs out it
    // blinks, on for 5 ticks and off for 5.
    if ((this.focused) && (this.repeatTimer == 0) && ((this.caretHold > 0) || (this.tickCount / 5 % 2 == 0)))
    {
      gf.setColor(11184810);
      gf.fillRect(5 + this.scrollX + this.x + FontUtil.getWidth(this.shownText.substring(0, this.caretPos)) - 1, this.y + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
    }
  }

  public final void update()
  {
    this.tickCount += 1;
    // When the countdown reaches 0 the pending character is committed: the key is forgotten, so
    // the next press starts a new character, and the mask hides it again.
    if (this.repeatTimer > 0)
    {
      this.repeatTimer -= 1;
      if (this.repeatTimer == 0)
      {
        this.charIndex = 0;
        // One-shot uppercase ends after the character it applied to, but survives when the
        // countdown came from pressing cycleKey itself.
        if ((this.caseMode == 1) && (this.lastKey != cycleKey))
          this.caseMode = 0;
        this.lastKey = -1984;
        updateMask();
      }
    }
    if (this.caretHold > 0)
      this.caretHold -= 1;
    if ((!GameCanvas.dragging) )
      return;
    // On the options screen the field scrolls with the menu, so the hit test moves up by the
    // menu's top offset.
    if (GameCanvas.scene == OptionsScreen.instance)
    {
      if (OptionsScreen.instance == null)
        OptionsScreen.instance = new OptionsScreen();
      int i = OptionsScreen.instance.menuView.top;
      if (!GameCanvas.isPointerInArea(this.x, this.y - i, this.width, this.height))
        this.focused = false;
      else
        openEditor();
    }
    else if (GameCanvas.isPointerInArea(this.x, this.y, this.width, this.height))
      openEditor();
    else
      this.focused = false;
  }

  public static boolean isWordChar(char c)
  {
    if (((c >= '0') && (c <= '9')) || ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')))
      return true;
    return false;
  }

  /**
   * Backspace codes always delete. Other key codes reach one of three paths: direct insertion when
   * unlocked, caret and delete keys, or multi-tap on codes 48 to 59.
   */
  public final boolean handleKey(int keyCode)
  {
    if ((keyCode == 8) || (keyCode == -8) || (keyCode == 204))
    {
      deleteChar();
      return true;
    }

    if ((keyCode >= 65) && (keyCode <= 122) && (!unlocked))
    {
      unlocked = true;
      Audio.writeByte(Decoder.decode(""), 1);
    }

    if (unlocked)
    {
      if (keyCode == 45)
      {
        // A second '-' pressed right after a '-' turns it into '_'. Clearing lastKey afterwards
        // makes a third press insert a fresh '-'.
        if ((keyCode == this.lastKey) && (this.repeatTimer < keyDelays[keyDelayIndex]) && (this.caretPos > 0) && (this.text.charAt(this.caretPos - 1) == '-'))
        {
          this.text = (this.text.substring(0, this.caretPos - 1) + '_' + this.text.substring(this.caretPos));
          this.shownText = this.text;
          updateMask();
          updateDisplay();
          this.lastKey = -1984;
          return false;
        }

        this.lastKey = 45;
      }
      // When unlocked, every code from 32 up, digits included, is inserted as is, so multi-tap
      // only runs while locked.
      if (keyCode >= 32)
      {
        insertChar(keyCode);
        return false;
      }
    }
    // Each press of cycleKey steps caseMode 0→1→2→3→0. The one-tick repeatTimer lets update keep
    // mode 1 alive.
    if (keyCode == cycleKey)
    {
      this.caseMode += 1;
      if (this.caseMode > 3)
        this.caseMode = 0;
      this.repeatTimer = 1;
      this.lastKey = keyCode;
      return false;
    }

    // '*' and '#' use the last two entries of the character tables
    if (keyCode == 42)
    {
      keyCode = 57 ^ 3;
    }

    if (keyCode == 35)
    {
      keyCode = 59;
    }
    // Codes outside 48..59 end any pending character: 14 moves left, 15 moves right and 19
    // deletes.
    if ((keyCode < 48) || (keyCode > 59))
    {
      this.charIndex = 0;
      this.lastKey = -1984;
      if (keyCode == 14)
      {
        if (this.caretPos > 0)
        {
          this.caretPos -= 1;
          updateDisplay();
          this.caretHold = 10;
          return false;
        }
      }
      else if (keyCode == 15)
      {
        if (this.caretPos < this.text.length())
        {
          this.caretPos += 1;
          updateDisplay();
          this.caretHold = 10;
          return false;
        }
      }
      else
      {
        if (keyCode == 19)
        {
          deleteChar();
          return false;
        }

        this.lastKey = keyCode;
      }
    }
    else
    {
      if ((this.mode == 0) || (this.mode == 2) || (this.mode == 3))
      {
        String[] table;
        char ch;
        if ((this.mode == 2) || (this.mode == 3))
          table = alternateChars;
        else
          table = defaultChars;
        // lastKey holds a code in 48..59 only right after that key inserted a character before the
        // caret, so caretPos - 1 is valid here.
        if (keyCode == this.lastKey)
        {
          // Advances and wraps around the key's string, e.g. with 4 characters, index 3 becomes 0.
          this.charIndex = ((this.charIndex + 1) % table[(keyCode - 48)].length());
          ch = table[(keyCode - 48)].charAt(this.charIndex);
          if (this.caseMode == 0)
            ch = Character.toLowerCase(ch);
          else if (this.caseMode == 1)
            ch = Character.toUpperCase(ch);
          else if (this.caseMode == 2)
            ch = Character.toUpperCase(ch);
          else
            ch = table[(keyCode - 48)].charAt(table[(keyCode - 48)].length() - 1);
          // Replaces the character before the caret and leaves caretPos unchanged.
          String temp = this.text.substring(0, this.caretPos - 1) + ch;
          if (this.caretPos < this.text.length())
            temp = temp + this.text.substring(this.caretPos, this.text.length());
          this.text = temp;
          this.repeatTimer = keyDelays[keyDelayIndex];
          updateMask();
        }
        else if (this.text.length() < this.maxLength)
        {
          // A different key while a character is pending uses up one-shot uppercase before the new
          // character is made.
          if ((this.caseMode == 1) && (this.lastKey != -1984))
            this.caseMode = 0;
          this.charIndex = 0;
          ch = table[(keyCode - 48)].charAt(this.charIndex);
          if (this.caseMode == 0)
            ch = Character.toLowerCase(ch);
          else if (this.caseMode == 1)
            ch = Character.toUpperCase(ch);
          else if (this.caseMode == 2)
            ch = Character.toUpperCase(ch);
          else
            ch = table[(keyCode - 48)].charAt(table[(keyCode - 48)].length() - 1);
          String temp = this.text.substring(0, this.caretPos) + ch;
          if (this.caretPos < this.text.length())
            temp = temp + this.text.substring(this.caretPos, this.text.length());
          this.text = temp;
          // Each press restarts the countdown, so quick repeats keep cycling the same slot.
          this.repeatTimer = keyDelays[keyDelayIndex];
          this.caretPos += 1;
          updateMask();
          updateDisplay();
          this.lastKey = keyCode;
        }
      }
      else if (this.mode == 1)
      {
        // In mode 1 the digit goes in directly. repeatTimer = 1 hides the caret for one tick.
        insertChar(keyCode);
        this.repeatTimer = 1;
      }
    }
    return true;
  }

  private void updateMask()
  {
    if (this.mode == 2)
    {
      this.maskedText = "";
      for (int i = 0; i < this.text.length(); i++)
        this.maskedText += Decoder.decode("");
      // While a character is pending, the one before the caret stays visible so the user can see
      // which character is being cycled.
      if ((this.repeatTimer > 0) && (this.caretPos > 0))
        this.maskedText = (this.maskedText.substring(0, this.caretPos - 1) + this.text.charAt(this.caretPos - 1) + this.maskedText.substring(this.caretPos, this.maskedText.length()));
    }
  }

  private void updateDisplay()
  {
    if (this.mode == 2)
      this.shownText = this.maskedText;
    else
      this.shownText = this.text;
    // If the text was scrolled and its end now leaves more than 17 pixels free, it is realigned so
    // it ends 10 pixels from the right edge.
    if ((this.scrollX < 0) && (this.scrollX + FontUtil.getWidth(this.shownText) < this.width - 4 - 13))
      this.scrollX = (this.width - 10 - FontUtil.getWidth(this.shownText));
    // A caret at or past the left edge is pulled to 40 pixels in. One at width - 12 or more is put
    // at width - 18; e.g. width 100, prefix 95, scrollX 0 gives -13.
    if (this.scrollX + FontUtil.getWidth(this.shownText.substring(0, this.caretPos)) <= 0)
    {
      this.scrollX = (-FontUtil.getWidth(this.shownText.substring(0, this.caretPos)));
      this.scrollX += 40;
    }
    else if (this.scrollX + FontUtil.getWidth(this.shownText.substring(0, this.caretPos)) >= this.width - 12)
    {
      this.scrollX = (this.width - 10 - FontUtil.getWidth(this.shownText.substring(0, this.caretPos)) - 8);
    }
    // Never scroll right of the start, so short text stays left-aligned.
    if (this.scrollX > 0)
      this.scrollX = 0;
  }

  /**
   * Removes the character before the caret. It does nothing at caretPos 0, and it always ends any
   * pending multi-tap.
   */
  public final void deleteChar()
  {
    this.lastKey = -1984;
    if ((this.caretPos > 0) && (this.text.length() > 0))
    {
      this.text = (this.text.substring(0, this.caretPos - 1) + this.text.substring(this.caretPos, this.text.length()));
      this.caretPos -= 1;
      updateDisplay();
      updateMask();
    }
  }

  /**
   * Inserts at the caret and advances it, unless maxLength is already reached.
   */
  private void insertChar(int keyCode)
  {
    // modes 2 and 3 accept only letters and digits
    if ((this.mode == 2) || (this.mode == 3))
    {
      if (((keyCode < 48) || (keyCode > 57)) && ((keyCode < 65) || (keyCode > 90)) && ((keyCode < 97) || (keyCode > 122)))
      {
        return;
      }
    }
    if (this.text.length() < this.maxLength)
    {
      String temp = this.text.substring(0, this.caretPos) + (char)keyCode;
      if (this.caretPos < this.text.length())
        temp = temp + this.text.substring(this.caretPos, this.text.length());
      this.text = temp;
      this.caretPos += 1;
      updateMask();
      updateDisplay();
    }
  }

  public final void setMaxLength(int maxLength)
  {
    this.maxLength = maxLength;
  }

  public final String getText()
  {
    return this.text;
  }

  /**
   * Null is ignored. Otherwise any pending character is dropped and the caret goes to the end,
   * e.g. "abc" gives caretPos 3.
   */
  public final void setText(String text)
  {
    if (text != null)
    {
      this.lastKey = -1984;
      this.repeatTimer = 0;
      this.charIndex = 0;
      this.text = text;
      this.shownText = text;
      updateMask();
      // The mask is built while caretPos still points into the old text, but repeatTimer is 0
      // here, so no character is revealed.
      this.caretPos = text.length();
      updateDisplay();
    }
  }

  /**
   * Opens the native editor with an OK command and a CANCEL command. TextBoxListener takes the
   * result back into this field.
   */
  public final void openEditor()
  {
    TextBox box = new TextBox(this.title, "", this.maxLength, 0);
    box.addCommand(new Command(Strings.okLabel, 4, 0));
    box.addCommand(new Command(Decoder.decode(""), 3, 0));
    box.setCommandListener(new TextBoxListener(this, box));
    try
    {
      // The values are the MIDP PASSWORD, NUMERIC and ANY constraints, matching modes 2 and 1 and
      // the others.
      if (this.mode == 2)
        box.setConstraints(65536);
      else if (this.mode == 1)
        box.setConstraints(2);
      else
        box.setConstraints(0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The current text is loaded only after the constraints are set, and the box started empty.
    box.setString(this.text);
    box.setMaxSize(this.maxLength);
    Display.getDisplay(GameMidlet.instance).setCurrent(box);
  }

  public static void _cinitclone()
  {
    initTables();
  }

  public static void cinitclone()
  {
    NHQuyet.regClass(97);
    _cinitclone();
  }

  public static void _clears()
  {
    lineHeight = 0;
    alternateChars = (String[] )null;
    unlocked = false;
    keyDelayIndex = 0;
    keyDelays = (int[] )null;
    cycleKey = 0;
    defaultChars = (String[] )null;
  }

  /**
   * Nulls the tables and delays. cinitclone must run again before any multi-tap key arrives, since
   * handleKey indexes keyDelays and the tables.
   */
  public static void clears()
  {
    lineHeight = 0;
    alternateChars = (String[] )null;
    unlocked = false;
    keyDelayIndex = 0;
    keyDelays = (int[] )null;
    cycleKey = 0;
    defaultChars = (String[] )null;
  }

  /**
   * Only event 1000, the id given to the bridge button, does anything.
   */
  public final void handleEvent(int eventType, Object extra)
  {
    switch (eventType)
    {
    case 1000:
      this.deleteChar();
      break;
    }
  }

  private static void initTables()
  {
    keyDelayIndex = 2;
    int[] arr = new int[7];
    arr[0] = 18;
    arr[1] = 14;
    arr[2] = 11;
    arr[3] = 9;
    arr[4] = 6;
    arr[5] = 4;
    arr[6] = 2;
    int[] arrl = arr;
    keyDelays = arrl;
    lineHeight = 0;
    // Twelve entries per table: 0 to 9 for the digit keys, 10 for '*' and 11 for '#', indexed by
    // keyCode - 48.
    String[] arrs = new String[12];
    arrs[0] = Decoder.decode("");
    arrs[1] = Decoder.decode("");
    arrs[2] = Decoder.decode("");
    arrs[3] = Decoder.decode("");
    arrs[4] = Decoder.decode("");
    arrs[5] = Decoder.decode("");
    arrs[6] = Decoder.decode("");
    arrs[7] = Decoder.decode("");
    arrs[8] = Decoder.decode("");
    arrs[9] = Decoder.decode("");
    arrs[10] = Decoder.decode("");
    arrs[11] = Decoder.decode("");
    defaultChars = arrs;
    String[] arrs2 = new String[12];
    arrs2[0] = Decoder.decode("");
    arrs2[1] = Decoder.decode("");
    arrs2[2] = Decoder.decode("");
    arrs2[3] = Decoder.decode("");
    arrs2[4] = Decoder.decode("");
    arrs2[5] = Decoder.decode("");
    arrs2[6] = Decoder.decode("");
    arrs2[7] = Decoder.decode("");
    arrs2[8] = Decoder.decode("");
    arrs2[9] = Decoder.decode("");
    arrs2[10] = Decoder.decode("");
    arrs2[11] = Decoder.decode("");
    alternateChars = arrs2;
    // The key code that steps caseMode in handleKey.
    cycleKey = 11;
  }

}
