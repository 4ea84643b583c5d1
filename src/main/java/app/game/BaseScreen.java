/*
 * Maps raw key codes into GameCanvas key flags and turns those flags, or pointer taps, into the
 * actions of three command widgets shown in the bottom bar. handleKey writes GameCanvas.keyPressed
 * and keysHeld; update reads held slots 5, 12 and 13 with Screen.isItemActivated, fires the
 * matching command once and then clears all key state. initData must have run before any instance
 * method, since every index comes from constants8.
 */
package app.game;

import app.main.GameCanvas;

public abstract class BaseScreen {
   public Widget centerCommand;
   public Widget leftCommand;
   public Widget rightCommand;
   /**
    * Holds {0, 8, 1, 2, 13, 12, 5, -1}: entry 0 stands for false and zero, entry 2 for true, entry
    * 7 for "no focus", and the rest are key-flag slots.
    */
   private static int[] constants8 = null;


   static {
      Static.regClass(69);
      initClass();
   }

   public static void initData() {
      constants8 = new int[8];
      constants8[0] = 0x25 & (1 ^ 0x24 ^ -1);
      constants8[1] = 8;
      constants8[2] = 1;
      constants8[3] = 2;
      constants8[4] = 13;
      constants8[5] = 12;
      constants8[6] = 5;
      constants8[7] = -1;
   }

   public static void initClass() {
      NHQuyet.regClass(107);
      initData();
   }

   /**
    * Each pair of codes sets both the pressed and the held flag of one slot: -22/-7 set slot 13
    * (right command in update), -21/-6 slot 12 (left), -5/10 slot 5 (center), -2/-39 slot 8 and
    * -1/-38 slot 2. Any other code changes nothing.
    */
   public void handleKey(int key) {
      switch(key) {
      case -39:
      case -2:
         GameCanvas.keyPressed[constants8[1]] = constants8[2] != 0;
         GameCanvas.keysHeld[constants8[1]] = constants8[2] != 0;
         return;
      case -38:
      case -1:
         GameCanvas.keyPressed[constants8[3]] = constants8[2] != 0;
         GameCanvas.keysHeld[constants8[3]] = constants8[2] != 0;
         return;
      case -22:
      case -7:
         GameCanvas.keyPressed[constants8[4]] = constants8[2] != 0;
         GameCanvas.keysHeld[constants8[4]] = constants8[2] != 0;
         return;
      case -21:
      case -6:
         GameCanvas.keyPressed[constants8[5]] = constants8[2] != 0;
         GameCanvas.keysHeld[constants8[5]] = constants8[2] != 0;
         return;
      case -5:
      case 10:
         GameCanvas.keyPressed[constants8[6]] = constants8[2] != 0;
         GameCanvas.keysHeld[constants8[6]] = constants8[2] != 0;
      default:
      }
   }

   public void draw(ScaledGraphics g) {
      g.translate(-g.getX(), -g.getY());
      // The translation is reset first, so the clip starting at (0, 0) covers the whole screen
      // whatever offset earlier drawing left.
      g.setClip(constants8[0], constants8[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
      HudRenderer.drawStatusBox(g);
      HudRenderer.drawSlotRow(g, this.leftCommand, this.centerCommand, this.rightCommand);
   }

   public void update() {
      // The held flag and the pointer flags are cleared before performAction, so one press fires
      // the command only once, even if the action shows a screen that reads the same flags.
      if(this.centerCommand != null && (GameCanvas.keysHeld[constants8[6]] || Screen.isItemActivated(this.centerCommand))) {
         GameCanvas.keysHeld[constants8[6]] = constants8[0] != 0;
         GameCanvas.needsUpdate = constants8[0] != 0;
         Screen.focusIndex = constants8[7];
         GameCanvas.dragging = constants8[0] != 0;
         if(this.centerCommand != null) {
            this.centerCommand.performAction();
         }

         // Set again after the action, in case the action moved the focus.
         Screen.focusIndex = constants8[7];
      }

      if(this.leftCommand != null && (GameCanvas.keysHeld[constants8[5]] || Screen.isItemActivated(this.leftCommand))) {
         GameCanvas.keysHeld[constants8[5]] = constants8[0] != 0;
         GameCanvas.needsUpdate = constants8[0] != 0;
         Screen.focusIndex = constants8[7];
         GameCanvas.dragging = constants8[0] != 0;
         if(this.leftCommand != null) {
            this.leftCommand.performAction();
         }

         Screen.focusIndex = constants8[7];
      }

      if(this.rightCommand != null && (GameCanvas.keysHeld[constants8[4]] || Screen.isItemActivated(this.rightCommand))) {
         GameCanvas.keysHeld[constants8[4]] = constants8[0] != 0;
         GameCanvas.needsUpdate = constants8[0] != 0;
         GameCanvas.dragging = constants8[0] != 0;
         Screen.focusIndex = constants8[7];
         if(this.rightCommand != null) {
            this.rightCommand.performAction();
         }

         Screen.focusIndex = constants8[7];
      }

      GameCanvas.resetKeys();
      GameCanvas.clearKeyPressed();
   }

   public static void clearStatics() {
      constants8 = null;
   }

   public static void resetStatics() {
      constants8 = null;
   }
}
