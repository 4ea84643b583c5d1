/*
 * Player holds one player's position, appearance, panels and timers, plus a set of static settings
 * shared by every player. All of them read a shared static integer table, so that table must be
 * filled before any Player is built or any method here runs. saveState writes the static settings,
 * the slot lists and the pending id/value pairs from GameEngine as one byte array and hands it to
 * Audio.writeBytes. drawSprite picks an animation frame from the colour table, and
 * claimMatchingSlot asks the Client to cancel the first matching unit slot.
 */
package game;
import app.main2.GameCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class Player extends RenderBase {
   public boolean marked;
   public int index;
   public int cooldown;
   private int cooldownTimer;
   private int animFrame;
   public int roomId;
   public String playerName;
   // Shared table of integer constants, filled elsewhere in the class
   private static int[] constants;
   public boolean hasPalette;
   public static boolean flagV;
   public boolean active;
   private int hoverOffset;
   public Unit2[] units;
   public static boolean flagT;
   public int state;
   /**
    * Only claimMatchingSlot reads this, for its spawnCount cap, and only once a slot has already
    * matched by type, so it must be set before a match can occur.
    */
   private static Player instance;
   public static boolean flagI;
   public int facing;
   public static boolean flagJ;
   private boolean isDirty;
   public static boolean flagL;
   private SpriteBank animationPlayer;
   public static int globalCounter;
   public static boolean flagU;
   public static boolean flagW;
   public static int frameCounter;
   public static boolean cameraLocked;
   public static boolean flagBigV;
   public static boolean allowChat;
   private int idleFrames;
   public static int maxUnits;
   public static boolean debugMode;
   public int type;
   public static boolean flagBigQ;
   private SpriteBank collider;
   public static int layerCount;
   public static boolean autoSort;
   public int actionState;
   public ObjectList hudPanel;
   public static boolean cameraLock;
   public static boolean cropEdges;
   public ObjectList actionQueue;
   public int animationTick;
   public static boolean followCamera;
   public int posX;
   public static int depth;
   public int[] appearance;
   public static boolean flagZ;
   private SpriteBank bodyBox;
   public ObjectList bottomPanel;
   public ObjectList debuffList;
   public boolean isCasting;
   public static boolean flagBigE;
   public static boolean autoEquip;
   private int hitCooldown;
   public static boolean autoRepeat;
   public static boolean clampBounds;
   public static boolean flagK;
   public static boolean soundEnabled;
   private long lastSpawnTime;
   public static boolean allowTrade;
   private long elapsedTime;
   private int jumpCounter;
   public static int cellWidth;
   private int headHalfWidth;
   public static int cellHeight;
   public static boolean debugOverlay;
   public static boolean flagBigL;
   public static boolean firstRun;
   public static boolean flagBigK;
   private boolean hasFocus;
   private int castTicks;
   private ObjectList chatLines;
   private int bodyHalfWidth;
   public static boolean drawBorders;
   public static boolean flagBigW;
   public short shortCode;
   public static boolean flagBigU;
   public Unit2[] units2;
   public static boolean flagBigF;
   public ObjectList infoPanel;
   private int bumpCooldown;
   public static boolean flagBigN;
   public static boolean confirmExit;
   public int healthPercent;
   public ChatBubble animator3;
   public int bottomOffset;
   public static boolean autoRetaliate;
   public ObjectList bulletList;
   public static boolean flagBigO;
   public int posY;
   public long lastSpawnCheckTime;
   public int comboCount;
   public short animationId;
   private int[] altFrames;
   public int attackPower;

   // Serializes the persistent settings and slot lists and stores them
   public static void saveState() {
      System.out.println(Strings.decode(""));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      // The layout is purely positional, with no tags or lengths for the fixed fields, so a reader
      // must consume the same types in this exact order; reordering or inserting a write shifts
      // every later value for any reader.
      try {
         out.writeBoolean(firstRun);
         out.writeInt(cellHeight);
         out.writeBoolean(flagZ);
         out.writeInt(maxUnits);
         out.writeBoolean(flagJ);
         out.writeInt(depth);
         out.writeBoolean(flagBigE);
         out.writeBoolean(clampBounds);
         out.writeBoolean(cameraLock);
         out.writeBoolean(flagBigU);
         out.writeBoolean(allowChat);
         out.writeBoolean(drawBorders);
         out.writeInt(globalCounter);
         out.writeBoolean(confirmExit);
         out.writeInt(layerCount);
         out.writeBoolean(autoRepeat);
         out.writeInt(frameCounter);
         out.writeBoolean(cameraLocked);
         out.writeBoolean(flagL);
         out.writeInt(cellWidth);
         out.writeBoolean(flagBigN);
         out.writeBoolean(flagT);
         out.writeBoolean(followCamera);
         out.writeBoolean(flagK);
         out.writeBoolean(flagU);
         out.writeBoolean(flagBigK);
         out.writeBoolean(flagBigV);
         out.writeBoolean(flagBigQ);
         out.writeBoolean(allowTrade);
         out.writeBoolean(flagBigF);
         out.writeBoolean(flagBigL);
         out.writeBoolean(flagV);
         out.writeBoolean(flagBigO);
         out.writeBoolean(debugMode);
         out.writeBoolean(cropEdges);
         out.writeBoolean(autoRetaliate);
         out.writeBoolean(flagW);
         out.writeBoolean(flagBigW);
         out.writeBoolean(debugOverlay);
         // A counting pass runs first because the count is written ahead of the entries; it begins
         // at constants[1] and adds one for each non-negative id from that index onward.
         int slotCount = constants[1];

         for(int slot = constants[1]; slot < GameEngine.slotIds.length; ++slot) {
            // Negative ids are skipped by both this pass and the writing pass below, so they are
            // not stored.
            if (GameEngine.slotIds[slot] >= 0) {
               ++slotCount;
            }
         }

         System.out.println(Strings.decode("").concat(String.valueOf(slotCount)));
         out.writeInt(slotCount);

         for(int slot = constants[1]; slot < GameEngine.slotIds.length; ++slot) {
            if (GameEngine.slotIds[slot] >= 0) {
               // writeShort keeps only the low 16 bits, so ids outside the short range come back
               // changed when read as shorts.
               out.writeShort(GameEngine.slotIds[slot]);
            }
         }

         out.writeInt(GameEngine.armor);
         out.writeBoolean(autoEquip);
         out.writeBoolean(autoSort);
         // The same count-then-write pattern as for slotIds, applied to slotsOrder.
         int orderCount = constants[1];

         for(int slot = constants[1]; slot < GameEngine.slotsOrder.length; ++slot) {
            if (GameEngine.slotsOrder[slot] >= 0) {
               ++orderCount;
            }
         }

         System.out.println(Strings.decode("").concat(String.valueOf(orderCount)));
         out.writeInt(orderCount);

         for(int slot = constants[1]; slot < GameEngine.slotsOrder.length; ++slot) {
            if (GameEngine.slotsOrder[slot] >= 0) {
               out.writeShort(GameEngine.slotsOrder[slot]);
            }
         }

         out.writeBoolean(flagI);
         // The full size of pendingIds is written, then a short id and an int value for each
         // index; pendingValues is read at the same indices, so it must be at least as long as
         // pendingIds.
         out.writeInt(GameEngine.pendingIds.size());

         for(int pending = constants[1]; pending < GameEngine.pendingIds.size(); ++pending) {
            // Both elements are unboxed from Integer; any other element type throws
            // ClassCastException, which goes to the catch below, and then nothing is stored.
            out.writeShort((Integer)GameEngine.pendingIds.elementAt(pending));
            out.writeInt((Integer)GameEngine.pendingValues.elementAt(pending));
         }

         out.writeBoolean(soundEnabled);
         // Flushing both streams ensures every value written so far is in the array taken next.
         out.flush();
         bytes.flush();
         // Storage happens only if every write above succeeded, since any exception skips this
         // line.
         Audio.writeBytes(Strings.decode(""), bytes.toByteArray());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // Draws one of four frames, picked by the global animation tick
   private void drawSprite(Graphics2 graphics, int x, int y) {
      int[] frames;
      // With no colour table, nothing is drawn.
      if ((frames = this.getColorTable()) != null) {
         // Width and height are each chosen by comparing facing against a different table entry,
         // so each size can change independently of the other.
         int width = this.facing == constants[0] ? constants[29] : constants[6];
         int height = this.facing == constants[53] ? constants[78] : constants[30];
         int phase;
         // All players read the same GameCanvas.animTick, so they animate in step. The phase is
         // the tick modulo constants[40], tested against the highest threshold first. The first
         // threshold exceeded picks the frame, and a phase at or below all of them, including a
         // negative phase from a negative tick, falls through to the last frame.
         if ((phase = GameCanvas.animTick % constants[40]) > constants[23]) {
            SpriteSheet.drawSprite(graphics, frames[constants[1]], x, y, width, height);
            return;
         }

         if (phase > constants[29]) {
            SpriteSheet.drawSprite(graphics, frames[constants[0]], x, y, width, height);
            return;
         }

         if (phase > constants[5]) {
            SpriteSheet.drawSprite(graphics, frames[constants[9]], x, y, width, height);
            return;
         }

         SpriteSheet.drawSprite(graphics, frames[constants[5]], x, y, width, height);
      }
   }

   /**
    * Every field comes from the shared table, so constructing a Player before that table is filled
    * throws NullPointerException.
    */
   public Player() {
      this.hitCooldown = constants[1];
      this.posX = constants[50];
      this.posY = constants[50];
      this.actionState = constants[6];
      this.facing = constants[0];
      this.appearance = new int[constants[7]];
      this.playerName = "";
      this.cooldown = constants[48];
      this.bottomOffset = constants[10];
      this.bodyHalfWidth = constants[20];
      this.headHalfWidth = constants[18];
      // The boolean fields are set by comparing a table entry with zero.
      this.isCasting = constants[0] != 0;
      this.hasPalette = constants[1] != 0;
      this.active = constants[1] != 0;
      this.bulletList = new ObjectList();
      this.bottomPanel = new ObjectList();
      this.hudPanel = new ObjectList();
      this.chatLines = new ObjectList();
      this.isDirty = constants[0] != 0;
      // units gets a fixed size here, but units2 stays null; claimMatchingSlot treats a null
      // units2 as no match.
      this.units = new Unit2[constants[6]];
      this.infoPanel = new ObjectList();
      this.attackPower = constants[56];
      this.healthPercent = constants[56];
      this.lastSpawnTime = 0L;
      this.actionQueue = new ObjectList();
      this.debuffList = new ObjectList();
      this.jumpCounter = constants[1];
      // lastSpawnCheckTime starts at construction time, while lastSpawnTime starts at zero.
      this.lastSpawnCheckTime = System.currentTimeMillis();
      this.comboCount = constants[1];
      this.elapsedTime = 0L;
      this.hasFocus = constants[1] != 0;
      this.animationId = (short)constants[53];
      this.shortCode = (short)constants[53];
      this.bumpCooldown = constants[53];
      this.animationTick = constants[53];
      this.bodyBox = null;
      this.animationPlayer = null;
      this.collider = null;
      this.animator3 = null;
      this.idleFrames = constants[1];
      this.hoverOffset = constants[1];
      this.animFrame = constants[1];
      this.castTicks = constants[1];
      this.cooldownTimer = constants[1];
      // altFrames has the same length as appearance, and its four entries use the same indices
      // that drawSprite reads from the colour table.
      int[] frames = new int[constants[7]];
      frames[constants[1]] = constants[57];
      frames[constants[0]] = constants[58];
      frames[constants[9]] = constants[59];
      frames[constants[5]] = constants[60];
      this.altFrames = frames;
      this.actionState = constants[29];
   }

   /**
    * Null slots are skipped. Only the first slot whose typeId matches and whose level is no higher
    * than the shared instance's spawnCount is cancelled, by passing its index to
    * Client.sendCancel; that path returns the value encoded by constants[0]. A null units2, or no
    * match, returns the value encoded by constants[1].
    */
   public final boolean claimMatchingSlot(int typeId) {
      if (this.units2 == null) {
         return constants[1] != 0;
      }

      for(int slot = constants[1]; slot < this.units2.length; ++slot) {
         if (this.units2[slot] != null && this.units2[slot].state.typeId == typeId && this.units2[slot].state.level <= instance.spawnCount) {
            Client.getInstance().sendCancel(slot);
            return constants[0] != 0;
         }
      }

      return constants[1] != 0;
   }
}
