/*
 * Runs a fixed routine on level 74 for a player whose maxDamage is 20 and whose animator has not
 * reached its last frame; it finishes on death and clears the screen when the conditions fail.
 */
package app.game;

public final class AutoRoutine extends Task {
   private static int[] codes;

   static {
      Static.regClass(71);
      initStatics();
   }

   public AutoRoutine() {
      super.init();
   }

   public final String toString() {
      return StringCrypt.decrypt("");
   }

   public static void initStaticArrays() {
      codes = new int[14];
      codes[0] = 1;
      codes[1] = 20;
      codes[2] = 74;
      codes[3] = 69;
      codes[4] = -1;
      codes[5] = 221;
      codes[6] = 2;
      codes[7] = 17;
      codes[8] = 3;
      codes[9] = 4;
      codes[10] = 2 & ~2;
      codes[11] = 21;
      codes[12] = 16;
      codes[13] = -2;
   }

   public static void initStatics() {
      NHQuyet.regClass(24);
      initStaticArrays();
   }

   /**
    * Each call re-checks the conditions; away from level 74, it only schedules travel there.
    */
   protected final void tick() {
      Player player = Player.getInstance();
      if (player.health <= 0) {
         Task.finish(codes[0] != 0);
      } else if (player.maxDamage == codes[1] && player.animator.index < player.animator.frames.length - codes[0]) {
         if (TileMap.levelId == codes[2]) {
            moveTo(codes[3], codes[4]);
            setNext(codes[5]);
            // Below half of the maximum cooldown, the first match for 17 is removed.
            if (Player.getInstance().attackCooldown < Player.getInstance().maxAttackCooldown / codes[6]) {
               Player.getInstance().removeFirstMatch(codes[7]);
            }

            // The threshold is maxHealth * 3 / 4, multiplied first, so 200 gives 150; below it,
            // match 16 is removed unless the buff check returns early.
            if (Player.getInstance().health < Player.getInstance().maxHealth * codes[8] / codes[9]) {
               int now = (int)(System.currentTimeMillis() / 1000L);

               // Skip if a matching buff still has enough time left
               for(int i = codes[10]; i < Player.getInstance().projectiles.size(); ++i) {
                  Buff buff;
                  if ((buff = (Buff)Player.getInstance().projectiles.elementAt(i)).spec.kind == codes[11] && buff.remaining
                           - (now - buff.startTime)
                        >= codes[6]) {
                     return;
                  }
               }

               Player.getInstance().removeFirstMatch(codes[12]);
            }
         } else {
            scheduleState(codes[2], codes[13], codes[4], codes[4]);
         }
      } else {
         GameBot.clearScreen();
      }
   }

   public static void clearStatics() {
      codes = null;
   }

   public static void releaseStatics() {
      codes = null;
   }
}
