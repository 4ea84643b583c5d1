/*
 * Models a tappable on-screen button: a box, an optional icon or a text label, an action code and
 * where that action is sent. Each frame, activate calls isInView, which hit-tests the touch point
 * against the box grown by three pixels on every side and sets the highlight. A completed tap
 * fires the action either to the item's listener or, without one, to the GameState singleton.
 * paint draws the icon, or the normal or focused button image with the text offset from its
 * corner. Every int constant comes from a static table filled at class load.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class DisplayItem {
   public int posX;
   public int posY;
   public int width;
   public int height;
   public Image icon;
   public String text;
   public String[] lines;
   public int action;
   public PacketListener listener;
   public Object data;
   private boolean highlighted;
   private static int[] intConstants;

   static {
      Static.regClass(122);
      cinitclone();
   }

   public final void activate() {
      // Items whose x or y is zero or below never fire, and the constructors without a position
      // leave both at zero. After firing, the shared pointer flag and this item's highlight are
      // both reset to false.
      if(this.posX > 0 && this.posY > 0 && this.isInView()) {
         this.fire();
         main.Game.pointerDown = intConstants[0] != 0;
         this.highlighted = intConstants[0] != 0;
      }

   }

   public DisplayItem() {
   }

   public DisplayItem(String text, int action) {
      this.posX = intConstants[0];
      this.posY = intConstants[0];
      // Size is copied from Stage.touchWidth and Stage.touchY at construction, so later changes to
      // those fields do not resize existing items.
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
      this.highlighted = intConstants[0] != 0;
      this.text = text;
      this.action = action;
   }

   public DisplayItem(String text, int action, Object data) {
      this.posX = intConstants[0];
      this.posY = intConstants[0];
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
      this.highlighted = intConstants[0] != 0;
      this.text = text;
      this.action = action;
      this.data = data;
   }

   public DisplayItem(String text, PacketListener listener, int action, Object data) {
      this.posX = intConstants[0];
      this.posY = intConstants[0];
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
      this.highlighted = intConstants[0] != 0;
      this.text = text;
      this.action = action;
      this.listener = listener;
      this.data = data;
   }

   /**
    * The position is zeroed first and then overwritten with the arguments. data is set to null, so
    * a listener receives null as its payload.
    */
   public DisplayItem(String text, PacketListener listener, int action, int posX, int posY) {
      this.posX = intConstants[0];
      this.posY = intConstants[0];
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
      this.highlighted = intConstants[0] != 0;
      this.text = text;
      this.action = action;
      this.listener = listener;
      this.data = null;
      this.posX = posX;
      this.posY = posY;
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
   }

   public DisplayItem(String text, int posX, int posY) {
      this.posX = intConstants[0];
      this.posY = intConstants[0];
      this.width = Stage.touchWidth;
      this.height = Stage.touchY;
      this.highlighted = intConstants[0] != 0;
      this.text = text;
      // Action is zero here, and fire ignores any action that is not above zero, so this item
      // never dispatches anything.
      this.action = intConstants[0];
      this.posX = posX;
      this.posY = posY;
   }

   public static void _cinitclone() {
      intConstants = new int[6];
      // A value ANDed with its own complement gives 0, so this slot is the zero and false value
      // used throughout the class.
      intConstants[0] = 0x56 & (0x56 ^ -1);
      intConstants[1] = 2;
      intConstants[2] = 3;
      intConstants[3] = 36;
      intConstants[4] = 6;
      intConstants[5] = 1;
   }

   public static void cinitclone() {
      NHQuyet.regClass(46);
      _cinitclone();
   }

   public final boolean isInView() {
      // The highlight is cleared on every call and set again only while the pointer is down inside
      // the grown box. True is returned only when the point is inside and both dragging and tapped
      // are set on main.Game.
      this.highlighted = intConstants[0] != 0;
      // Example: an item at (10, 20) sized 100 by 30 is tested against the box at (7, 17) sized
      // 106 by 36.
      if(main.Game.isTouchInBox(this.posX - intConstants[2], this.posY - intConstants[2], this.width + intConstants[4], this.height + intConstants[4])) {
         if(main.Game.pointerDown) {
            this.highlighted = intConstants[5] != 0;
         }

         if(main.Game.dragging && main.Game.tapped) {
            return intConstants[5] != 0;
         }
      }

      return intConstants[0] != 0;
   }

   public final void paint(Canvas2 g) {
      if(this.icon != null) {
         // Example: a 16 by 16 icon at (10, 20) is drawn at (18, 28) with the value 3 as its
         // anchor argument.
         g.drawImage(this.icon, this.posX + Canvas2.imageWidth(this.icon) / intConstants[1], this.posY + Canvas2.imageHeight(this.icon) / intConstants[1], intConstants[2]);
      } else {
         // The background is skipped only when text is the empty literal; the text is still handed
         // to the font afterwards.
         if(this.text != "") {
            if(!this.highlighted) {
               g.drawImage(GameState.buttonImage, this.posX, this.posY, intConstants[0]);
            } else {
               g.drawImage(GameState.buttonFocusedImage, this.posX, this.posY, intConstants[0]);
            }
         }

         // The text goes 36 pixels right and 6 down from the item corner, with 2 as the final
         // argument.
         BitmapFont.fontStatus.draw(g, this.text, this.posX + intConstants[3], this.posY + intConstants[4], intConstants[1]);
      }
   }

   public final void fire() {
      // A listener, when set, takes precedence over the GameState handler; both receive the same
      // action and data.
      if(this.action > 0) {
         if(this.listener != null) {
            this.listener.onEvent(this.action, this.data);
         } else {
            GameState.getInstance().handleAction(this.action, this.data);
         }
      }

   }

   public static void _clears() {
      intConstants = null;
   }

   public static void clears() {
      intConstants = null;
   }
}
