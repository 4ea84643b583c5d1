/*
 * Keeps a static registry of TimedEffect objects keyed by their flags; addItem() fills it and
 * findItem() reads back by the same key.
 */
package app.game;

public final class ItemRegistry2 {
   private static StringMap registry;

   static {
      Static.regClass(84);
      initStatics();
   }

   public static TimedEffect findItem(short id) {
      return (TimedEffect)registry.get(id);
   }

   public static void initStaticArrays() {
      registry = new StringMap();
   }

   public static void initStatics() {
      NHQuyet.regClass(27);
      initStaticArrays();
   }

   public static void addItem(TimedEffect effect) {
      registry.put(effect.flags, effect);
   }

   /**
    * After clearing, initStatics() must run again before any lookup.
    */
   public static void clearStatics() {
      registry = null;
   }

   public static void releaseStatics() {
      registry = null;
   }
}
