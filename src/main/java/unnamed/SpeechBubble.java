/*
 * Speech bubbles drawn above a Player: create wraps text to the bubble width, points
 * owner.speechBubble at the bubble and adds it to allObjects. update follows the owner, counts
 * duration down by 1 and removes the bubble when the owner holds another bubble or none, or the
 * duration reaches 0. load splits text on line breaks into pages, and for several pages the static
 * current tracks the one shown, which onEvent with id 8000 replaces by the next page or ends.
 */
package unnamed;

import main.Game;

public final class SpeechBubble extends GameObject implements PacketListener {
   private int pageIndex;
   private int baseY;
   public DisplayItem timer;
   private int width = constants2[0];
   private static int[] constants2;
   private Player sourceFrame;
   private int duration;
   private String[] lines;
   private String[] pages;
   private int yOffset;
   /**
    * Bubble of the multi-page dialog now on screen, or null when none runs.
    */
   public static SpeechBubble current;
   private int originY;
   private int originX;

   static {
      Static.regClass(41);
      cinitclone();
   }

   public final void update() {
      if (this.sourceFrame != null) {
         this.originX = this.sourceFrame.posX;
         this.originY = this.sourceFrame.posY;
         this.baseY = this.sourceFrame.headOffset + constants2[5];
      }

      if (this.duration > 0) {
         this.duration -= constants2[2];
      }

      // yOffset starts at 7 and falls by 1 per update until it is 1, so a new bubble rises 6
      // pixels over its first six updates.
      if (this.yOffset > constants2[2]) {
         this.yOffset -= constants2[2];
      }

      // A negative duration never equals 0, so such a bubble leaves only when its owner drops it.
      if (this.sourceFrame != null && this.sourceFrame.speechBubble != null && this.sourceFrame.speechBubble != this
         || this.sourceFrame != null && this.sourceFrame.speechBubble == null
         || this.duration == 0) {
         removedEntities.removeElement(this);
         allObjects.removeElement(this);
      }
   }

   // shows the next page of the current dialog, or ends it after the last page
   public final void onEvent(int eventId, Object data) {
      // Works on current, not on this. On the last page the owner's bubble and current are
      // cleared; otherwise the next page gets a bubble with what is left of current's duration,
      // and since create points the owner at it, the old bubble removes itself on its next update.
      // Three pages step 0, 1, 2, then end.
      if (eventId == constants2[4]) {
         int page;
         if ((page = current.pageIndex) >= current.pages.length - constants2[2]) {
            current.sourceFrame.speechBubble = null;
            current = null;
         } else {
            SpeechBubble next;
            (next = create(current.pages[page + constants2[2]], current.duration, current.sourceFrame)).pageIndex = page + constants2[2];
            next.pages = current.pages;
            next.timer = current.timer;
            current = next;
         }
      }
   }

   public final void onPacket(PacketBuffer packet) {
   }

   public final void onText(String address, String error) {
   }

   public final void onClose() {
   }

   public static SpeechBubble create(String text, int duration, Player owner) {
      SpeechBubble box = new SpeechBubble();
      // Example: "Hi" on a 240-wide screen gives width 64, wrapped at 54; on a 128-wide screen
      // every bubble is 128 wide.
      if (text.length() < constants2[5]) {
         box.width = constants2[6];
      }

      if (Game.screenWidth == constants2[7]) {
         box.width = constants2[7];
      }

      box.lines = BitmapFont.fontDialog.split(text, box.width - constants2[5]);
      box.duration = duration;
      box.sourceFrame = owner;
      box.originX = owner.posX;
      box.originY = owner.posY;
      owner.speechBubble = box;
      box.yOffset = constants2[8];
      allObjects.addElement(box);
      return box;
   }

   public static void load(String text, Player owner) {
      String[] parts;
      // Text without a line break gives one part and a plain bubble not kept in current; otherwise
      // the DisplayItem is built with the first bubble and 8000, the id onEvent acts on.
      if ((parts = GeoUtil.splitString(text, "\n", constants2[1])).length == constants2[2]) {
         create(parts[constants2[1]], constants2[3], owner);
      } else {
         current = create(parts[constants2[1]], constants2[3], owner);
         current.pageIndex = constants2[1];
         current.pages = parts;
         current.timer = new DisplayItem(ResettableStrings.defaultLabel, current, constants2[4], null);
      }
   }

   public final void draw(Canvas2 g) {
      int x = this.originX;
      int y = this.originY;
      g.setColor(constants2[9]);
      // Example for two lines, baseY 40 and yOffset 1: top at y - 40 - 15 + 1 - 24 - 10 = y - 88,
      // height (2 + 1) * 12 + 1 = 37.
      g.fillRoundRect(
         x - this.width / constants2[10] - constants2[2],
         y - this.baseY - constants2[11] + this.yOffset - this.lines.length * constants2[12] - constants2[5],
         this.width + constants2[10],
         (this.lines.length + constants2[2]) * constants2[12] + constants2[2],
         constants2[12],
         constants2[12]
      );
      g.setColor(constants2[1]);
      g.drawRoundRect(
         x - this.width / constants2[10] - constants2[2],
         y - this.baseY - constants2[11] + this.yOffset - this.lines.length * constants2[12] - constants2[5],
         this.width + constants2[2],
         (this.lines.length + constants2[2]) * constants2[12],
         constants2[12],
         constants2[12]
      );
      // The box bottom works out to y - baseY - 15 + yOffset + 3, so frame 941 sits at its lower
      // edge, 3 pixels left of x.
      SpriteCache.drawFrame(g, constants2[13], x - constants2[14], y - this.baseY - constants2[11] + this.yOffset + constants2[10], constants2[1], constants2[15]);

      // Lines step 12 pixels from 6 below the box top, at y - 82 and y - 70 in the example above.
      for (int i = constants2[1]; i < this.lines.length; i++) {
         BitmapFont.fontDialog.draw(
            g,
            this.lines[i],
            x,
            y - this.baseY - constants2[11] + this.yOffset + i * constants2[12] - this.lines.length * constants2[12] - constants2[16],
            constants2[10]
         );
      }
   }

   public static void _cinitclone() {
      constants2 = new int[17];
      constants2[0] = 100;
      constants2[1] = 0;
      constants2[2] = 1;
      constants2[3] = 1000;
      constants2[4] = 8000;
      constants2[5] = 10;
      constants2[6] = 64;
      constants2[7] = 128;
      constants2[8] = 7;
      constants2[9] = -1 & 16777215;
      constants2[10] = 2;
      constants2[11] = 15;
      constants2[12] = 12;
      constants2[13] = 941;
      constants2[14] = 3;
      constants2[15] = 17;
      constants2[16] = 4;
   }

   public static void cinitclone() {
      NHQuyet.regClass(58);
      _cinitclone();
   }

   public static void _clears() {
      constants2 = null;
      current = null;
   }

   public static void clears() {
      constants2 = null;
      current = null;
   }
}
