/*
 * A Runnable that repeats one send up to task.count times, each round sending task.kind through
 * PacketSender and then sleeping 20 ms. It stops early once Player.countEmptySlots reaches 0, once
 * Game.stage is no longer a GameState, or when interrupted.
 */
package unnamed;

import main.Game;

public final class SourceRefresher implements Runnable {
   private final ClockedEffectState task;
   private static int[] constants;

   static {
      Static.regClass(9);
      cinitclone();
   }

   public final void run() {
      try {
         for (int i = constants[0]; i < this.task.count && Player.countEmptySlots() > 0; i++) {
            if (!(Game.stage instanceof GameState)) {
               return;
            }

            PacketSender.getInstance().sendByteThenRefresh(this.task.kind);
            Thread.sleep(20L);
         }
      } catch (InterruptedException e) {
      }
   }

   SourceRefresher(ClockedEffectState task) {
      this.task = task;
   }

   public static void _cinitclone() {
      constants = new int[1];
      // 65 & ~65 is 0, so the loop counts from 0.
      constants[0] = 65 & (65 ^ -1);
   }

   public static void cinitclone() {
      NHQuyet.regClass(61);
      _cinitclone();
   }

   public static void _clears() {
      constants = null;
   }

   public static void clears() {
      constants = null;
   }
}
