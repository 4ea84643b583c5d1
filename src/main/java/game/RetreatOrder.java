package game;

public final class RetreatOrder extends Task {
   private static String[] keys;
   private static int score;
   private static int[] constants;
   public static boolean showStatus;
   private Quest request;

   static {
      Static.regClass(106);
      initConstants();
   }

   public static void parseResponse(String response) {
      if (response.equals(keys[constants[0]])) {
         score = constants[4];
         BotControl.releaseClosing();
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

   public final void update() {
      if (score > constants[5]
         || activeOrder instanceof BotTask && System.currentTimeMillis() - this.startedAt >= 3600000L) {
         World.showMessage(StringDecoder.decode(""));
         GameEngine.closeCurrentScreen();
      } else if (Player.getInstance().health <= 0) {
         Task.finish(constants[0] != constants[0]);
      } else if (TileMap.isPathTile(TileMap.currentLevel)) {
         if (this.request == null) {
            World.showMessage(StringDecoder.decode("") + (score + constants[2]) + StringDecoder.decode(""));
            World.setStatus(constants[6], World.statusKey, constants[0]);
            BotControl.pauseClosing();
            this.request = Player.findEntryById(constants[0]);
         } else {
            if (this.request.progress >= this.request.goal) {
               if (Player.countEmptyCells() <= 0) {
                  World.showMessage(StringDecoder.decode(""));
                  return;
               }

               World.showMessage(StringDecoder.decode("") + score + StringDecoder.decode(""));
               World.setStatus(constants[6], World.statusKey, constants[3]);
               this.request = null;
               return;
            }

            World.showMessage(StringDecoder.decode("") + score + StringDecoder.decode(""));
            World.setStatus(constants[6], World.statusKey, constants[1]);
            TileMap.waitFrame();
            waitOn(this.parentQueue);
         }
      } else if (this.request != null && TileMap.currentLevel == this.request.level) {
         if (this.request.progress >= this.request.goal) {
            Task.complete();
            return;
         }

         targetMob(this.request.templateId, constants[2]);
         setFocus(constants[7]);
         if (showStatus) {
            World.showMessage(
               StringDecoder.decode("") + score + StringDecoder.decode("") + this.request.progress + StringDecoder.decode("") + this.request.goal + " "
                  + TemplateTable.entries[this.request.templateId].name
            );
            showStatus = constants[0] != constants[0];
         }
      }
   }

   public final void onEnter() {
      this.request = Player.findEntryById(constants[0]);
   }

   public final void onStart() {
      score = constants[0];
      this.request = Player.findEntryById(constants[0]);
      super.onStart();
   }

   public static void initConstantValues() {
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
      values[constants[0]] = StringDecoder.decode("");
      values[constants[2]] = StringDecoder.decode("");
      values[constants[3]] = StringDecoder.decode("");
      keys = values;
   }

   public static void initConstants() {
      NHQuyet.regClass(63);
      initConstantValues();
   }

   public final String toString() {
      return StringDecoder.decode("") + score + StringDecoder.decode("");
   }

   public static void clearStaticValues() {
      keys = null;
      score = 0;
      showStatus = false;
      constants = null;
   }

   public static void clearStatics() {
      keys = null;
      score = 0;
      showStatus = false;
      constants = null;
   }
}
