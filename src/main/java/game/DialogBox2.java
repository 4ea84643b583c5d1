package game;

import app.main2.GameCanvas;
import ui.Frame;
import ui.TextRenderer;

public final class DialogBox2 extends Entity implements Listener2 {
   private int pageIndex;
   private int baseY;
   public GameObject pageView;
   private int width = constants2[0];
   private static int[] constants2;
   private Player sourceFrame;
   private int timer;
   private String[] lines;
   private String[] pages;
   private int yOffset;
   public static DialogBox2 current;
   private int originY;
   private int originX;

   static {
      Static.regClass(41);
      initConstants();
   }

   public final void update5() {
      if (this.sourceFrame != null) {
         this.originX = this.sourceFrame.posX;
         this.originY = this.sourceFrame.posY;
         this.baseY = this.sourceFrame.bottomOffset + constants2[5];
      }

      if (this.timer > 0) {
         this.timer -= constants2[2];
      }

      if (this.yOffset > constants2[2]) {
         this.yOffset -= constants2[2];
      }

      if (this.sourceFrame != null && this.sourceFrame.animationData != null && this.sourceFrame.animationData != this
         || this.sourceFrame != null && this.sourceFrame.animationData == null
         || this.timer == 0) {
         removedEntities.removeElement(this);
         entities.removeElement(this);
      }
   }

   // shows the next page of the current dialog, or ends it after the last page
   public final void onEvent(int eventId, Object data) {
      if (eventId == constants2[4]) {
         int page;
         if ((page = current.pageIndex) >= current.pages.length - constants2[2]) {
            current.sourceFrame.animationData = null;
            current = null;
         } else {
            DialogBox2 next;
            (next = create(current.pages[page + constants2[2]], current.timer, current.sourceFrame)).pageIndex = page + constants2[2];
            next.pages = current.pages;
            next.pageView = current.pageView;
            current = next;
         }
      }
   }

   public static DialogBox2 create(String text, int duration, Player owner) {
      DialogBox2 box = new DialogBox2();
      if (text.length() < constants2[5]) {
         box.width = constants2[6];
      }

      if (GameCanvas.screenW == constants2[7]) {
         box.width = constants2[7];
      }

      box.lines = Frame.splitLines(text, box.width - constants2[5]);
      box.timer = duration;
      box.sourceFrame = owner;
      box.originX = owner.posX;
      box.originY = owner.posY;
      owner.animationData = box;
      box.yOffset = constants2[8];
      entities.addElement(box);
      return box;
   }

   public static void load(String text, Player owner) {
      String[] parts;
      if ((parts = TrigTables.splitString(text, "\n", constants2[1])).length == constants2[2]) {
         create(parts[constants2[1]], constants2[3], owner);
      } else {
         current = create(parts[constants2[1]], constants2[3], owner);
         current.pageIndex = constants2[1];
         current.pages = parts;
         current.pageView = new GameObject(StringTable.defaultLabel, current, constants2[4], null);
      }
   }

   public final void render(Graphics2 g) {
      int x = this.originX;
      int y = this.originY;
      g.setColor(constants2[9]);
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
      SpriteSheet.drawSprite(g, constants2[13], x - constants2[14], y - this.baseY - constants2[11] + this.yOffset + constants2[10], constants2[1], constants2[15]);

      for (int i = constants2[1]; i < this.lines.length; i++) {
         TextRenderer.drawText(
            g,
            this.lines[i],
            x,
            y - this.baseY - constants2[11] + this.yOffset + i * constants2[12] - this.lines.length * constants2[12] - constants2[16],
            constants2[10]
         );
      }
   }

   public static void initConstantValues() {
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

   public static void initConstants() {
      NHQuyet.regClass(58);
      initConstantValues();
   }

   public static void clearStaticValues() {
      constants2 = null;
      current = null;
   }

   public static void clearStatics() {
      constants2 = null;
      current = null;
   }
}
