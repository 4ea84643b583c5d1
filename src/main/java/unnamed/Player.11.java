package unnamed;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import main.Game;

public class Player extends HandlerList {
   // Writes the persistent settings and the configured id lists to the settings record.
   public static void saveSettings() {
      System.out.println(Decoder.decode(""));
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         out.writeBoolean(animated);
         out.writeInt(levelScale);
         out.writeBoolean(compassEnabled);
         out.writeInt(bonus);
         out.writeBoolean(chatEnabled);
         out.writeInt(bonusLevel);
         out.writeBoolean(debugMode2);
         out.writeBoolean(holdFire);
         out.writeBoolean(flashing);
         out.writeBoolean(showUnits);
         out.writeBoolean(active2);
         out.writeBoolean(flagS);
         out.writeInt(frameRate);
         out.writeBoolean(dimmed);
         out.writeInt(cameraPitch);
         out.writeBoolean(autoMode);
         out.writeInt(idleTimer);
         out.writeBoolean(flagN);
         out.writeBoolean(flagK);
         out.writeInt(baseIndex);
         out.writeBoolean(flagW);
         out.writeBoolean(flagG);
         out.writeBoolean(reversed);
         out.writeBoolean(cheatsOn);
         out.writeBoolean(debugView);
         out.writeBoolean(bordered2);
         out.writeBoolean(animate);
         out.writeBoolean(ambientLight);
         out.writeBoolean(flagL);
         out.writeBoolean(flagV);
         out.writeBoolean(blinking);
         out.writeBoolean(flagE);
         out.writeBoolean(flagAa);
         out.writeBoolean(cameraLocked);
         out.writeBoolean(blinking2);
         out.writeBoolean(flagZ);
         out.writeBoolean(mouseDragging);
         out.writeBoolean(flagT);
         out.writeBoolean(bordered);
         // Only non-negative ids are stored, preceded by their count.
         int primaryCount = constants11[1];

         for(int index = constants11[1]; index < Config2.primaryIds.length; ++index) {
            if (Config2.primaryIds[index] >= 0) {
               ++primaryCount;
            }
         }

         System.out.println(Decoder.decode("").concat(String.valueOf(primaryCount)));
         out.writeInt(primaryCount);

         for(int index = constants11[1]; index < Config2.primaryIds.length; ++index) {
            if (Config2.primaryIds[index] >= 0) {
               out.writeShort(Config2.primaryIds[index]);
            }
         }

         out.writeInt(Config2.selectedSetting);
         out.writeBoolean(flagF);
         out.writeBoolean(shadowsEnabled);
         int secondaryCount = constants11[1];

         for(int index = constants11[1]; index < Config2.secondaryIds.length; ++index) {
            if (Config2.secondaryIds[index] >= 0) {
               ++secondaryCount;
            }
         }

         System.out.println(Decoder.decode("").concat(String.valueOf(secondaryCount)));
         out.writeInt(secondaryCount);

         for(int index = constants11[1]; index < Config2.secondaryIds.length; ++index) {
            if (Config2.secondaryIds[index] >= 0) {
               out.writeShort(Config2.secondaryIds[index]);
            }
         }

         out.writeBoolean(isFlashing);
         out.writeInt(Config2.entryIds.size());

         for(int index = constants11[1]; index < Config2.entryIds.size(); ++index) {
            out.writeShort((Integer)Config2.entryIds.elementAt(index));
            out.writeInt((Integer)Config2.entryValues.elementAt(index));
         }

         out.writeBoolean(paused);
         out.flush();
         buffer.flush();
         RecordSlot.writeRecord(Decoder.decode(""), buffer.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void drawTile(Canvas2 canvas, int x, int y) {
      int[] frames;
      if ((frames = this.getAnimationFrames()) != null) {
         int width = this.dirSign == constants11[0] ? constants11[29] : constants11[6];
         int height = this.dirSign == constants11[53] ? constants11[78] : constants11[30];
         // Pick the frame from the global tick counter.
         int phase;
         if ((phase = Game.tickCount % constants11[40]) > constants11[23]) {
            SpriteCache.drawFrame(canvas, frames[constants11[1]], x, y, width, height);
         } else if (phase > constants11[29]) {
            SpriteCache.drawFrame(canvas, frames[constants11[0]], x, y, width, height);
         } else if (phase > constants11[5]) {
            SpriteCache.drawFrame(canvas, frames[constants11[9]], x, y, width, height);
         } else {
            SpriteCache.drawFrame(canvas, frames[constants11[5]], x, y, width, height);
         }
      }

   }

   public Player() {
      this.idleCounter = constants11[1];
      this.posX = constants11[50];
      this.posY = constants11[50];
      this.actionState = constants11[6];
      this.dirSign = constants11[0];
      this.inventory = new int[constants11[7]];
      this.displayName = "";
      this.width = constants11[48];
      this.climbLimit = constants11[10];
      this.attackOffset = constants11[20];
      this.attackRange = constants11[18];
      this.isJumping = constants11[0] != 0;
      this.hasColors = constants11[1] != 0;
      this.hasPalette = constants11[1] != 0;
      this.entries = new SyncVector();
      this.friendlyUnits = new SyncVector();
      this.enemies = new SyncVector();
      this.damageZones = new SyncVector();
      this.isAttackable = constants11[0] != 0;
      this.units = new Unit2[constants11[6]];
      this.menuList = new SyncVector();
      this.damage = constants11[56];
      this.altGroupId = constants11[56];
      this.lastCheckTime2 = 0L;
      this.allies2 = new SyncVector();
      this.moveQueue = new SyncVector();
      this.activeIndex = constants11[1];
      this.lastSpawnCheck = System.currentTimeMillis();
      this.killCount = constants11[1];
      this.elapsed = 0L;
      this.ready = constants11[1] != 0;
      this.mapWidth = (short)constants11[53];
      this.mapId = (short)constants11[53];
      this.jumpStep = constants11[53];
      this.gold = constants11[53];
      this.dragView = null;
      this.effectA = null;
      this.cachedPath = null;
      this.activeAttack = null;
      this.offsetX = constants11[1];
      this.labelOffset = constants11[1];
      this.animFrame3 = constants11[1];
      this.focusIndex2 = constants11[1];
      this.attackStep2 = constants11[1];
      int[] types;
      (types = new int[constants11[7]])[constants11[1]] = constants11[57];
      types[constants11[0]] = constants11[58];
      types[constants11[9]] = constants11[59];
      types[constants11[5]] = constants11[60];
      this.attackTypes = types;
      this.actionState = constants11[29];
   }

   public final boolean claimUnit(int typeId) {
      if (this.activeSlots == null) {
         return constants11[1] != 0;
      } else {
         for(int slot = constants11[1]; slot < this.activeSlots.length; ++slot) {
            if (this.activeSlots[slot] != null && this.activeSlots[slot].info.typeId == typeId && this.activeSlots[slot].info.level <= instance.aggroRange) {
               PacketSender.getInstance().sendByteThenRefresh(slot);
               return constants11[0] != 0;
            }
         }

         return constants11[1] != 0;
      }
   }

   private ItemList dragView;
   private ItemList effectA;
   private ItemList cachedPath;

   public Unit2[] units;

   public SyncVector entries;
   public int actionState;
   public static boolean dimmed;
   public int damage;
   public int altGroupId;

   public Animator activeAttack;

   public Unit2[] activeSlots;

   public int posX;
   public int posY;

   public int cursorY;

   public int width;

   public int cooldown2;

   public static boolean debugView;

   private int idleCounter;

   public static boolean reversed;

   public int dirSign;

   private int attackOffset;

   public boolean isJumping;

   public static boolean bordered;

   public static int bonus;

   public static int bonusLevel;

   public boolean hasColors;

   public boolean hasPalette;

   public boolean selected;

   public static int idleTimer;

   private int labelOffset;

   private int offsetX;

   private int attackStep2;

   private int animFrame3;

   private long lastCheckTime2;

   private boolean ready;

   public static boolean autoMode;

   public static boolean chatEnabled;

   public short mapWidth;

   public static boolean paused;

   private int activeIndex;

   private int focusIndex2;

   public SyncVector moveQueue;

   public static int baseIndex;

   public static boolean flashing;

   public static boolean showUnits;

   public int gold;

   public static int frameRate;

   private long elapsed;

   // Table of integer constants used throughout the class.
   private static int[] constants11;

   public int climbLimit;

   public static boolean bordered2;

   public static boolean ambientLight;

   public static boolean cheatsOn;

   public static boolean compassEnabled;

   private boolean isAttackable;

   public static boolean flagF;

   public static boolean isFlashing;

   public SyncVector enemies;

   public static boolean shadowsEnabled;

   public static boolean animate;

   public static boolean holdFire;

   public static boolean debugMode2;

   public static boolean mouseDragging;

   private int attackRange;

   public SyncVector allies2;

   public static boolean active2;

   public static boolean blinking;

   public static boolean flagAa;

   public static boolean flagE;

   public static boolean flagV;

   public static boolean flagN;

   public static boolean animated;

   public long lastSpawnCheck;

   public static int levelScale;

   public static boolean flagS;

   private int jumpStep;

   private int[] attackTypes;

   public static boolean flagG;

   public static boolean flagK;

   public short mapId;

   public static boolean flagZ;

   public static boolean flagL;

   public int[] inventory;

   private SyncVector damageZones;

   public static boolean flagW;

   public static boolean blinking2;

   public static boolean flagT;

   public int killCount;

   private static Player instance;

   public static boolean cameraLocked;

   public SyncVector menuList;

   public static int cameraPitch;

   public SyncVector friendlyUnits;

   public int score;

   public int cooldown;

   public String displayName;

}
