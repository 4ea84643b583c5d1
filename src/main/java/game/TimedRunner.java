package game;

import app.main2.GameCanvas;

public final class TimedRunner implements Runnable {
   private final Creature task;
   private static int[] constants;

   static {
      Static.regClass(9);
      initConstants();
   }

   public final void run() {
      try {
         for (int i = constants[0]; i < this.task.count && Player.countEmptyCells() > 0; i++) {
            if (!(GameCanvas.currentScreen instanceof World)) {
               return;
            }

            Client.getInstance().sendCancel(this.task.kind);
            Thread.sleep(20L);
         }
      } catch (InterruptedException e) {
      }
   }

   TimedRunner(Creature task) {
      this.task = task;
   }

   public static void initConstantValues() {
      constants = new int[1];
      constants[0] = 65 & (65 ^ -1);
   }

   public static void initConstants() {
      NHQuyet.regClass(61);
      initConstantValues();
   }

   public static void clearStaticValues() {
      constants = null;
   }

   public static void clearStatics() {
      constants = null;
   }
}
