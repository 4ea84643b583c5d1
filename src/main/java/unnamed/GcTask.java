/*
 * Runnable that moves along the TileMap route to a clamped index, then forces garbage collection.
 * After that it refreshes the game state if the network connection reports disconnected, resets
 * the display and clears the tapped flag. A route error is printed and does not stop the later
 * steps.
 */
package unnamed;

public final class GcTask implements Runnable {
   private static int[] constants;
   private final int index;

   static {
      Static.regClass(24);
      cinitclone();
   }

   public final void run() {
      try {
         int target;
         // Negative indices become 0 and indices past the end become the last position. For
         // example, index 9 with 4 routes gives 3. An empty list yields -1.
         if((target = this.index) < 0) {
            target = constants[0];
         }

         if(target >= TileMap.routeList.size()) {
            target = TileMap.routeList.size() - constants[1];
         }

         TileMap.moveAlongRoute(target);
      } catch (Exception e) {
         e.printStackTrace();
      }

      System.gc();
      if(NetConnection.getInstance().disconnected) {
         GameState.getInstance().refresh();
      }

      main.Game.resetDisplay();
      main.Game.tapped = constants[0] != 0;
   }

   public static void _cinitclone() {
      constants = new int[2];
      constants[0] = 0x5f & (0x5f ^ -1);
      constants[1] = 1;
   }

   public static void cinitclone() {
      NHQuyet.regClass(44);
      _cinitclone();
   }

   GcTask(int index) {
      this.index = index;
   }

   public static void _clears() {
      constants = null;
   }

   public static void clears() {
      constants = null;
   }
}
