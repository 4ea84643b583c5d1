/*
 * Serves as the base for full-screen scenes: it draws the bottom soft-key bar, maps held keys and
 * pointer taps onto three command widgets, and records which soft key the pointer is over in
 * focusIndex. show makes an instance the current GameCanvas.scene after hiding the previous one.
 * paint and handleInput give a visible SpeechBubble or DialogScreen priority over the scene's own
 * commands. isItemActivated is shared with BaseScreen and decides whether a tap on the bottom bar
 * has triggered a given widget.
 */
package app.game;

import app.main.GameCanvas;
import javax.microedition.lcdui.Canvas;

public class Screen {
   public Widget centerCommand;
   public Widget leftCommand;
   public Widget rightCommand;
   public static int bottomMargin = 0;
   public static int barHeight = 0;
   public static int itemWidth = 0;
   /**
    * Holds {8, 70, 22, -1, 1, 26, 24, 5, 0, 12, 13, 10, 2}. Entry 4 stands for true and entry 8
    * for false and zero.
    */
   private static int[] constants = null;
   public static int focusIndex = 0;


   static {
      Static.regClass(121);
      initClass();
   }

   public void paint(ScaledGraphics g) {
      g.translate(-g.getX(), -g.getY());
      // The clip starts at (0, 0) after the translation is reset, and extends one pixel below the
      // screen.
      g.setClip(constants[8], constants[8], GameCanvas.screenWidth, GameCanvas.screenHeight + constants[4]);
      HudRenderer.drawStatusBox(g);
      // Only one command row is drawn: a speech bubble wins over a dialog, and the scene's own row
      // appears only with no overlay and no active level view.
      if(SpeechBubble.current != null) {
         HudRenderer.drawSlotRow(g, null, SpeechBubble.current.firstItem, null);
      } else if(DialogScreen.getInstance().visible) {
         HudRenderer.drawSlotRow(g, DialogScreen.getInstance().okButton, DialogScreen.getInstance().backButton, DialogScreen.getInstance().cancelButton);
      } else if(GameCanvas.overlay == null && !GameCanvas.levelView.active) {
         HudRenderer.drawSlotRow(g, this.leftCommand, this.centerCommand, this.rightCommand);
      }
   }

   public void keyEvent(int key) {
   }

   public static void initData() {
      constants = new int[13];
      constants[0] = 8;
      constants[1] = 70;
      constants[2] = 22;
      constants[3] = -1;
      constants[4] = 1;
      constants[5] = 3 ^ 0x19;
      constants[6] = 24;
      constants[7] = 5;
      constants[8] = 0;
      constants[9] = 12;
      constants[10] = 13;
      constants[11] = 10;
      constants[12] = 2;
      initTimings();
   }

   public static void initClass() {
      NHQuyet.regClass(105);
      initData();
   }

   /**
    * The bottom margin is 26 pixels with pointer input and 24 without.
    */
   public static void updateMargin() {
      if(GameCanvas.pointerEvents) {
         bottomMargin = constants[5];
      } else {
         bottomMargin = constants[6];
      }

   }

   public void tick() {
   }

   public void hide() {
   }

   public void show() {
      GameCanvas.resetKeys();
      GameCanvas.clearKeyPressed();
      // The old scene gets hide before the switch, so each screen sees a matching hide after its
      // show.
      if(GameCanvas.scene != null) {
         GameCanvas.scene.hide();
      }

      GameCanvas.scene = this;
      ((Canvas) AppMidlet.canvas).setFullScreenMode(constants[4] != 0);
   }

   private static void initTimings() {
      // The bar is 8 pixels taller than the small font. A soft key is 70 pixels times the scale
      // factor, so 140 at scale 2.
      barHeight = BitmapFont.fontSmall.height + constants[0];
      itemWidth = constants[1] * ScaledGraphics.scale;
      bottomMargin = constants[2];
      focusIndex = constants[3];
   }

   public void handleInput() {
      // Slots 5, 12 and 13 trigger the center, left and right commands. The activation test looks
      // at the current scene's widget, but the action is this screen's own.
      if(GameCanvas.keysHeld[constants[7]] || isItemActivated(((Screen) GameCanvas.scene).centerCommand)) {
         GameCanvas.keysHeld[constants[7]] = constants[8] != 0;
         focusIndex = constants[3];
         GameCanvas.dragging = constants[8] != 0;
         if(this.centerCommand != null) {
            this.centerCommand.performAction();
         }
      }

      if(GameCanvas.keysHeld[constants[9]] || isItemActivated(GameCanvas.scene.leftCommand)) {
         GameCanvas.keysHeld[constants[9]] = constants[8] != 0;
         focusIndex = constants[3];
         GameCanvas.dragging = constants[8] != 0;
         // While a dialog is open, the left and right keys go to its ok and cancel buttons instead
         // of this screen's commands.
         if(DialogScreen.getInstance().visible) {
            if(DialogScreen.getInstance().okButton != null) {
               DialogScreen.getInstance().okButton.performAction();
            }
         } else if(this.leftCommand != null) {
            this.leftCommand.performAction();
         }
      }

      if(GameCanvas.keysHeld[constants[10]] || isItemActivated(((Screen) GameCanvas.scene).rightCommand)) {
         GameCanvas.keysHeld[constants[10]] = constants[8] != 0;
         focusIndex = constants[3];
         GameCanvas.dragging = constants[8] != 0;
         if(DialogScreen.getInstance().visible) {
            if(DialogScreen.getInstance().cancelButton != null) {
               DialogScreen.getInstance().cancelButton.performAction();
            }
         } else if(this.rightCommand != null) {
            this.rightCommand.performAction();
         }
      }

   }

   /**
    * A widget placed at a nonzero x and y does its own hit test. Otherwise the three soft-key
    * areas along the bottom are tested.
    */
   public static boolean isItemActivated(Widget item) {
      if(item == null) {
         return constants[8] != 0;
      } else if(item.x != 0 && item.y != 0) {
         return item.hitTest();
      } else {
         if(GameCanvas.overlay != null) {
            // Each area is itemWidth wide and starts 5 pixels above the margin, bottomMargin+10
            // tall. On a 240x320 screen with itemWidth 70 the center area is x=85, y=293, 70x32.
            if(GameCanvas.overlay.centerCommand != null && GameCanvas.isPointerInArea(GameCanvas.screenWidth - itemWidth >> constants[4], GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               // focusIndex (0 left, 1 center, 2 right) follows the pointer even when no tap
               // completes. A command fires only when needsUpdate and dragging are both set.
               focusIndex = constants[4];
               if(item == GameCanvas.overlay.centerCommand && GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }

            if(GameCanvas.overlay.leftCommand != null && GameCanvas.isPointerInArea(constants[8], GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               focusIndex = constants[8];
               if(item == GameCanvas.overlay.leftCommand && GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }

            if(((BaseScreen)GameCanvas.overlay).rightCommand != null && GameCanvas.isPointerInArea(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               focusIndex = constants[12];
               // The right area also accepts the dialog's cancel button, so that button fires from
               // the same spot as the overlay's right command.
               if((item == ((BaseScreen)GameCanvas.overlay).rightCommand || item == DialogScreen.getInstance().cancelButton) && GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }
         } else {
            if(item == GameCanvas.scene.leftCommand && GameCanvas.isPointerInArea(constants[8], GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               focusIndex = constants[8];
               if(GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }

            if(item == ((Screen) GameCanvas.scene).rightCommand && GameCanvas.isPointerInArea(GameCanvas.screenWidth - itemWidth, GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               focusIndex = constants[12];
               if(GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }

            // While a speech bubble is shown, any widget tapped in the center area counts as
            // activated.
            if((item == ((Screen) GameCanvas.scene).centerCommand || SpeechBubble.current != null) && GameCanvas.isPointerInArea(GameCanvas.screenWidth - itemWidth >> constants[4], GameCanvas.screenHeight - bottomMargin - constants[7], itemWidth, bottomMargin + constants[11])) {
               focusIndex = constants[4];
               if(GameCanvas.needsUpdate && GameCanvas.dragging) {
                  return constants[4] != 0;
               }
            }
         }

         return constants[8] != 0;
      }
   }

   /**
    * After this, constants is null, so paint and handleInput fail until initData runs again.
    */
   public static void clearStatics() {
      bottomMargin = 0;
      barHeight = 0;
      itemWidth = 0;
      constants = null;
      focusIndex = 0;
   }

   public static void resetStatics() {
      bottomMargin = 0;
      barHeight = 0;
      itemWidth = 0;
      constants = null;
      focusIndex = 0;
   }
}
