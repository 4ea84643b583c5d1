/*
 * Plain holder of six int fields. A one-entry zero table, filled when the class loads, seeds
 * score, and the no-argument constructor also takes level and lastValue from it.
 */
package unnamed;

public final class Coordinate {
   public int score = constants[0];
   public int level;
   public int lastValue;
   public int timer;
   public int colIndex;
   public int rowIndex;
   private static int[] constants;

   static {
      Static.regClass(128);
      cinitclone();
   }

   public Coordinate() {
      this.level = constants[0];
      this.lastValue = constants[0];
   }

   public Coordinate(int level, int lastValue) {
      this.level = level;
      this.lastValue = lastValue;
   }

   public static void _cinitclone() {
      constants = new int[1];
      constants[0] = 0;
   }

   public static void cinitclone() {
      NHQuyet.regClass(48);
      _cinitclone();
   }

   /**
    * After either clear method runs, every constructor throws NullPointerException, because the
    * score initializer reads the nulled table, until _cinitclone refills it.
    */
   public static void _clears() {
      constants = null;
   }

   public static void clears() {
      constants = null;
   }
}
