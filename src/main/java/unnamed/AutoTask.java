/*
 * A BaseTask that cycles requests at a door tile. It sets a GameState mode, blocks on
 * SyncFlags.awaitQ, takes the slot from Player.findSlotById(0), then fights on that slot's map
 * until current reaches max. The static score is set by parseResponse from text and ends the task
 * once it exceeds 20. keys, score and showStatus are static, so all instances share them.
 */
package unnamed;

public final class AutoTask extends BaseTask {
   private static String[] keys;
   private static int score;
   private static int[] constants;
   public static boolean showStatus;
   private City request;

   static {
      Static.regClass(106);
      cinitclone();
   }

   /**
    * An exact match on the first key sets score to 21, one above tick's limit, and calls wakeQ.
    * Otherwise the text between the second and third keys, trimmed, becomes score; text that does
    * not parse as a number leaves score unchanged.
    */
   public static void parseResponse(String response) {
      if (response.equals(keys[constants[0]])) {
         score = constants[4];
         SyncFlags.wakeQ();
      } else {
         int start;
         if ((start = response.indexOf(keys[constants[2]])) >= 0) {
            String value = response.substring(start + keys[constants[2]].length(), response.indexOf(keys[constants[3]])).trim();

            try {
               score = Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
         }
      }
   }

   protected final void tick() {
      if (score > constants[5]
         || parent instanceof AutoFarmer && System.currentTimeMillis() - this.startTime >= 3600000L) {
         GameState.showMessage(Decoder.decode(""));
         GameClient.popTask();
      } else if (Player.getInstance().health <= 0) {
         // constants[0] compared with itself is false, so the revive request passes false.
         BaseTask.revive(constants[0] != constants[0]);
      } else if (TileMap.isDoorTile(TileMap.levelId)) {
         // With no request yet, it shows score plus one, sets mode value 0, blocks on awaitQ, then
         // reads slot 0.
         if (this.request == null) {
            GameState.showMessage(Decoder.decode("") + (score + constants[2]) + Decoder.decode(""));
            GameState.setMode(constants[6], GameState.statusKey, constants[0]);
            SyncFlags.awaitQ();
            this.request = Player.findSlotById(constants[0]);
         } else {
            // A finished request needs a free inventory slot. With none, the tick only shows a
            // message and tries again on the next tick.
            if (this.request.current >= this.request.max) {
               if (Player.countEmptySlots() <= 0) {
                  GameState.showMessage(Decoder.decode(""));
                  return;
               }

               GameState.showMessage(Decoder.decode("") + score + Decoder.decode(""));
               // Mode value 2 is sent for a finished request, and clearing request makes the next
               // tick start a new one.
               GameState.setMode(constants[6], GameState.statusKey, constants[3]);
               this.request = null;
               return;
            }

            GameState.showMessage(Decoder.decode("") + score + Decoder.decode(""));
            // For an unfinished request it sends mode value 3, waits for the map to change, then
            // pauses 100 ms.
            GameState.setMode(constants[6], GameState.statusKey, constants[1]);
            TileMap.waitForLevelChange();
            sleepFor(100L);
         }
      } else if (this.request != null && TileMap.levelId == this.request.mapIndex) {
         if (this.request.current >= this.request.max) {
            BaseTask.complete();
            return;
         }

         // Flag 1 lets attack switch to another ready skill with the same spec, and pickUp(-1)
         // accepts any item.
         attack(this.request.templateId, constants[2]);
         pickUp(constants[7]);
         if (showStatus) {
            GameState.showMessage(
               Decoder.decode("") + score + Decoder.decode("") + this.request.current + Decoder.decode("") + this.request.max + " "
                  + Unit.templates[this.request.templateId].title
            );
            // The progress line is shown once each time showStatus is set.
            showStatus = constants[0] != constants[0];
         }
      }
   }

   public final void onEnter() {
      this.request = Player.findSlotById(constants[0]);
   }

   public final void reset() {
      // score starts again at 0, since 47 & ~47 is 0.
      score = constants[0];
      this.request = Player.findSlotById(constants[0]);
      super.reset();
   }

   public static void _cinitclone() {
      constants = new int[8];
      constants[0] = 47 & (47 ^ -1);
      constants[1] = 3;
      constants[2] = 1;
      constants[3] = 2;
      constants[4] = 21;
      constants[5] = 20;
      constants[6] = 25;
      constants[7] = -1;
      showStatus = constants[0] != constants[0];
      String[] values = new String[constants[1]];
      values[constants[0]] = Decoder.decode("");
      values[constants[2]] = Decoder.decode("");
      values[constants[3]] = Decoder.decode("");
      keys = values;
   }

   public static void cinitclone() {
      NHQuyet.regClass(63);
      _cinitclone();
   }

   public final String toString() {
      return Decoder.decode("") + score + Decoder.decode("");
   }

   public static void _clears() {
      keys = null;
      score = 0;
      showStatus = false;
      constants = null;
   }

   public static void clears() {
      keys = null;
      score = 0;
      showStatus = false;
      constants = null;
   }
}
