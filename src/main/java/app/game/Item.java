/*
 * Holds one chat channel's scrollback as a list of display lines already wrapped to width 160 with
 * the big font. Each add wraps the text, appends the pieces, scrolls the view to the end if the
 * reader was on this channel's last line, and then trims the list. The constants table filled by
 * the static initializer must exist before any instance method runs.
 */
package app.game;

public final class Item {
   public String name;
   public int channelType;
   public long lastActive = 0L;
   public SyncVector messages = new SyncVector();
   private static int[] constants;

   static {
      Static.regClass(124);
      cinitclone();
   }

   public Item(String name, int channelType) {
      this.name = name;
      this.channelType = channelType;
   }

   // drops the oldest lines after the first one
   private void trimMessages() {
      // With constants 50 and 1, the list keeps at most 50 entries and index 0 is never removed.
      while(this.messages.size() > constants[3]) {
         this.messages.removeElementAt(constants[1]);
      }

   }

   public final void addMessage(String text) {
      int follow = constants[0];
      // Checked before appending because the appends change size(): follow only when chat is
      // visible, this channel is selected and chatLine was the last line.
      if (World.chatVisible && TextCache.getInstance().getSelected() == this && World.chatLine == this.messages.size() - constants[1]) {
         follow = constants[1];
      }

      SyncVector lines = Fonts.fontBig.wrap(text, constants[2]);

      for(int i = constants[0]; i < lines.size(); ++i) {
         this.messages.addElement(lines.elementAt(i));
      }

      if (follow != 0) {
         World.getInstance().scrollToEnd();
      }

      this.trimMessages();
   }

   public final void addNamedMessage(String sender, String text) {
      int follow = constants[0];
      if (World.chatVisible && TextCache.getInstance().getSelected() == this && World.chatLine == this.messages.size() - constants[1]) {
         follow = constants[1];
      }

      // The sender goes on its own header line ahead of the wrapped body lines.
      this.messages.addElement(StringCrypt.decode("") + sender);
      SyncVector lines = Fonts.fontBig.wrap(text, constants[2]);

      for(int i = constants[0]; i < lines.size(); ++i) {
         this.messages.addElement(StringCrypt.decode("") + lines.elementAt(i));
      }

      if (follow != 0) {
         World.getInstance().scrollToEnd();
      }

      this.trimMessages();
   }

   public static void _cinitclone() {
      int index = 0;
      constants = new int[4];
      constants[index++] = 29 & ~29;
      constants[index++] = 1;
      constants[index++] = 160;
      constants[index++] = 50;
   }

   public static void cinitclone() {
      ClassTracker.regClass(104);
      _cinitclone();
   }

   public static void _clears() {
      constants = null;
   }

   public static void clears() {
      constants = null;
   }
}
