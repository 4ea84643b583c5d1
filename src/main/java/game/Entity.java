package game;

public abstract class Entity {
   public static SyncVector entities;
   public static SyncVector removedEntities;
   public static SyncVector idleEntities;
   public static SyncVector activeEntities;

   static {
      Static.regClass(89);
      initConstants();
   }

   public abstract void render(Graphics2 g);

   public abstract void update5();

   public static void initConstantValues() {
      entities = new SyncVector();
      activeEntities = new SyncVector();
      removedEntities = new SyncVector();
      idleEntities = new SyncVector();
   }

   public static void initConstants() {
      NHQuyet.regClass(62);
      initConstantValues();
   }

   public static void clearStaticValues() {
      entities = null;
      removedEntities = null;
      idleEntities = null;
      activeEntities = null;
   }

   public static void clearStatics() {
      entities = null;
      removedEntities = null;
      idleEntities = null;
      activeEntities = null;
   }
}
