/*
 * Runnable that walks the player's units and, for each unit GameBot.shouldSkipUnit accepts, sends
 * a counted-byte command with that unit's type and a count of 1.
 */
package app.game;

public final class UnitScanner implements Runnable {
   private static int[] constants;

   static {
      Static.regClass(109);
      initStatics();
   }

   public static void initStaticArrays() {
      constants = new int[2];
      constants[0] = 0x30 & (0x30 ^ -1);
      constants[1] = 1;
   }

   public static void initStatics() {
      NHQuyet.regClass(26);
      initStaticArrays();
   }

   /**
    * Any exception stops the scan at that unit and is printed, so the remaining units are not
    * sent.
    */
   public final void run() {
      try {
         Player player = Player.getInstance();

         for (int i = constants[0]; i < player.units.length; ++i) {
            Unit unit;
            if (GameBot.shouldSkipUnit(unit = player.units[i])) {
               Commands.getInstance().sendCountedByte(unit.type, constants[1]);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   UnitScanner() {
   }

   public static void clearStatics() {
      constants = null;
   }

   public static void releaseStatics() {
      constants = null;
   }
}
