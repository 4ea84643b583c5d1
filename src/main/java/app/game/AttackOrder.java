/*
 * Runs a timed, multi-state game routine, one step per call to tick(): state 0 holds or revisits a
 * target area and helps a friend, and on a new day advanceState() moves it through states 2, 1 and
 * 3 and back to 0. setup() must run first, because it sets the state, the target and the base day
 * used to detect the day change. On leaving state 0, advanceState() saves the target group, kind
 * and flag so that state 0 can restore them later. The public static flags paused, finished and
 * suspended can be set from outside the class. handleChat() turns prefixed chat messages into a
 * StateWorker screen.
 */
package app.game;

import java.util.Calendar;

public final class AttackOrder extends Task {
   /**
    * Marks that the current state's preparation step is done; setup() sets it true and most
    * transitions clear it.
    */
   private boolean waiting;
   private boolean isLocal;
   private boolean savedFlag;
   public static boolean paused;
   /**
    * Time of the last unit cancel in state 0; zero lets the next check run at once.
    */
   private long lastCheckTime;
   public static boolean finished;
   public static boolean suspended;
   private boolean isRemote;
   /**
    * Level remembered in state 0 as the return point after a cycle; -1 until a solid or movable
    * level is seen.
    */
   private int targetId;
   /**
    * Day of month on which the current game day began, with 02:00 as the rollover hour.
    */
   private int baseDay;
   /**
    * Table filled by initStaticArrays(); some indices hold Calendar field numbers and the rest
    * hold game values.
    */
   private static int[] constants;
   public int mapIndex;
   /**
    * Target group saved by advanceState() when leaving state 0; savedTo and savedFlag hold the
    * kind and flag.
    */
   private int savedFrom;
   public int state;
   private int savedTo;
   /**
    * Time the current state began; states 1 and 2 end after one hour and three hours.
    */
   private long stateStart;

   static {
      // Registration and then table setup run before any instance reads constants.
      Static.regClass(87);
      initStatics();
   }

   /**
    * Acts only when a master name is set, the target group is not special and the message starts
    * with the prefix. The master builds parallel id and parameter lists from keywords, gated by
    * alert-range bands that overlap at their inclusive edges, so 65 checks the keywords of both
    * [50,70] and [60,80]. A non-master pushes a StateWorker that carries only targetId.
    */
   public final void handleChat(String message) {
      if (GameBot.masterName != null && !TileMap.isSpecialType(super.targetGroup)) {
         if (message.startsWith(StringCrypt.decrypt(""))) {
            if (Player.getInstance().displayName.equals(GameBot.masterName)) {
               int alertRange = Player.getInstance().alertRange;
               SyncVector ids = new SyncVector();
               SyncVector params = new SyncVector();
               if (alertRange >= constants[6] && alertRange <= constants[7]) {
                  // A keyword counts only after position 0; each match appends one id and its
                  // parameter at the same index.
                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[8]);
                     params.addElement(constants[9]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[10]);
                     params.addElement(constants[9]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[11]);
                     params.addElement(constants[12]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[13]);
                     params.addElement(constants[14]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[13]);
                     params.addElement(constants[14]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[15]);
                     params.addElement(constants[14]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[16]);
                     params.addElement(constants[17]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[18]);
                     params.addElement(constants[14]);
                  }
               }

               if (alertRange >= constants[19] && alertRange <= constants[20]) {
                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[21]);
                     params.addElement(constants[17]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[22]);
                     params.addElement(constants[23]);
                  }
               }

               if (alertRange >= constants[7] && alertRange <= constants[24]) {
                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[25]);
                     params.addElement(constants[23]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[26]);
                     params.addElement(constants[17]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[27]);
                     params.addElement(constants[17]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[28]);
                     params.addElement(constants[23]);
                  }
               }

               if (alertRange >= constants[20] && alertRange <= constants[29]) {
                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[30]);
                     params.addElement(constants[31]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[32]);
                     params.addElement(constants[17]);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[33]);
                     params.addElement(constants[23]);
                  }
               }

               // From 90 upward, the parameter is the remembered targetId instead of a fixed
               // value.
               if (alertRange >= constants[34]) {
                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[35]);
                     params.addElement(this.targetId);
                  }

                  if (message.indexOf(StringCrypt.decrypt("")) > 0) {
                     ids.addElement(constants[36]);
                     params.addElement(this.targetId);
                  }
               }

               // Nothing is pushed when no keyword matched.
               if (ids.size() > 0) {
                  GameBot.pushScreen(new StateWorker(ids, params, this.targetId));
               }
            } else {
               GameBot.pushScreen(new StateWorker(this.targetId));
            }
         }
      }
   }

   /**
    * Must be called before tick(): resets the base task, stores the target, and starts in state 0
    * with waiting set and no remembered level (-1).
    */
   public final void setup(int mapIndex, int targetGroup, int targetKind, boolean isLocal, boolean isRemote) {
      super.init();
      super.targetGroup = targetGroup;
      super.targetKind = targetKind;
      this.mapIndex = mapIndex;
      this.isLocal = isLocal;
      this.isRemote = isRemote;
      this.state = constants[0];
      this.lastCheckTime = 0L;
      this.waiting = constants[1] != 0;
      this.targetId = constants[2];
      Calendar calendar = MathUtil.getCalendar();
      // Calendar fields 11 and 5 are HOUR_OF_DAY and DAY_OF_MONTH, so before 02:00 the game day
      // counts as the previous date: at 01:15 on the 9th, baseDay is 8.
      this.baseDay =
         calendar.get(constants[3]) < constants[4] ? calendar.get(constants[5]) - constants[1] : calendar.get(constants[5]);
   }

   /**
    * The local and remote flags choose the label first; otherwise a valid mapIndex appends that
    * unit type's frameSequences to a prefix, and an out-of-range index gets a fallback label.
    */
   public final String toString() {
      if (this.isLocal && this.isRemote) {
         return StringCrypt.decrypt("");
      } else if (this.isLocal) {
         return StringCrypt.decrypt("");
      } else if (this.isRemote) {
         return StringCrypt.decrypt("");
      } else if (this.mapIndex >= 0 && this.mapIndex < Monster.unitTypes.length) {
         return new StringBuffer(StringCrypt.decrypt(""))
            .append(Monster.unitTypes[this.mapIndex].frameSequences)
            .toString();
      } else {
         return StringCrypt.decrypt("");
      }
   }

   /**
    * Each call runs one step and may block on sleeps and waits. A break out of the switch falls
    * through to advanceState(), while a return keeps the current state for the next call.
    */
   public final void tick() throws InterruptedException {
      // A stop request ends the task before any state work.
      if (Task.isStopped()) {
         Task.finish(constants[1] != 0);
         return;
      }

      Calendar calendar = MathUtil.getCalendar();
      // Fields 5, 11 and 12 are DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
      int day = calendar.get(constants[5]);
      int hour = calendar.get(constants[3]);
      int minute = calendar.get(constants[39]);
      switch (this.state) {
         case 0:
            // After a full cycle waiting is false, so the task travels back to the remembered
            // level, triggers the event there, and restores the saved target only once the wait
            // succeeds; until then each call retries.
            if (!this.waiting && this.targetId > 0) {
               if (TileMap.levelId != this.targetId) {
                  this.scheduleState(this.targetId, constants[40], constants[2], constants[2]);
                  return;
               }

               World.triggerEvent(constants[5], constants[1], constants[0]);
               if (TouchEventHandler.waitN5s()) {
                  // Restore the target saved when the routine started
                  this.waiting = constants[1] != 0;
                  super.targetGroup = this.savedFrom;
                  super.targetKind = this.savedTo;
                  super.flagOnly = this.savedFlag;
                  super.holding = constants[0] != 0;
               }
               return;
            }

            // The first solid or movable level seen becomes the return point.
            if (this.targetId < 0
               && (TileMap.isSolidType(TileMap.levelId) || TileMap.isMovableType(TileMap.levelId))) {
               this.targetId = TileMap.levelId;
            }

            // A new day has begun: leave for the daily routine
            if (day != this.baseDay && hour >= constants[4] && minute >= constants[41]) {
               // The minute must also be 30 or more, so with baseDay 9 the switch comes at 02:30
               // on the 10th at the earliest.
               break;
            }

            // Holds while on the target group and either holding or on the target kind; otherwise
            // the final scheduleState() travels there.
            if (super.targetGroup == TileMap.levelId && (super.holding || super.targetKind == TileMap.spareByteB)) {
               // When under attack with fewer than five empty slots outside a special level, the
               // task stops instead of holding.
               if (Player.flagG && GameBot.isUnderAttack() && Player.countEmptySlots() < constants[5]
                  && !TileMap.isSpecialType(TileMap.levelId)) {
                  Task.requestStop();
                  return;
               }

               if (!this.isRemote && !this.isLocal) {
                  // With neither flag set, the task only walks to mapIndex and clears the next
                  // step with -1.
                  this.moveTo(this.mapIndex, this.computeNext(Player.flagBounce, Player.flagLocked, Player.flagZ2));
                  this.setNext(constants[2]);
               } else {
                  Player player = Player.getInstance();
                  Player friend =
                     World.players.size() > 0
                           ? ((FriendEntry)World.players.firstElement()).player
                           : null;
                  // Remote mode, with game state 6: if the first kind-4 effect is idle, it goes to
                  // the first listed player outside the own group whose health is at or below
                  // zero. The view scrolls there and is restored afterwards, and the return ends
                  // this tick.
                  if (this.isRemote
                     && World.players.size() > 0
                     && player.animator2.gameState == constants[42]) {
                     for (int i = constants[0]; i < player.enemies.size(); ++i) {
                        TimedEffect effect;
                        if ((effect = (TimedEffect)player.enemies.elementAt(i)) != null
                           && effect.spec.kind == constants[38]) {
                           if (!effect.isActive()) {
                              for (int j = constants[0]; j < World.players.size(); ++j) {
                                 FriendEntry entry;
                                 if ((entry = (FriendEntry)World.players.elementAt(j)).playerId != player.groupId
                                    && entry.player != null
                                    && entry.player.health <= 0) {
                                    int savedX = player.posX;
                                    int savedY = player.posY;
                                    Player fallen;
                                    Player.scrollTo((fallen = entry.player).posX, fallen.posY);
                                    Thread.sleep(500L);
                                    Commands.getInstance().sendIntF(entry.playerId);
                                    effect.startTime = System.currentTimeMillis();
                                    effect.visible = constants[1] != 0;
                                    player.queueMove(World.spawnTable[effect.spec.typeIndex], constants[0]);
                                    Thread.sleep(1000L);
                                    Player.scrollTo(savedX, savedY);
                                    return;
                                 }
                              }
                           }
                           // Only the first kind-4 effect is considered, whether it was used or
                           // not.
                           break;
                        }
                     }
                  }

                  // Local mode targets the first listed player and sends the first idle kind-2
                  // effect whose type lies outside 67 to 72. Type 47 is sent only when the
                  // friend's health is below maxHealth * cellSize / 100, for example 1000 * 50 /
                  // 100 = 500.
                  if (this.isLocal && this.isReady() && friend != null && player.animator2.gameState == constants[42]) {
                     for (int i = constants[0]; i < player.enemies.size(); ++i) {
                        TimedEffect effect;
                        if ((effect = (TimedEffect)player.enemies.elementAt(i)) != null
                           && !effect.isActive()
                           && effect.spec.kind == constants[4]
                           && (effect.spec.typeIndex < constants[21] || effect.spec.typeIndex > constants[43])
                           && (effect.spec.typeIndex != constants[44]
                              || friend.health < friend.maxHealth * Player.cellSize / constants[29])) {
                           for (int j = constants[0]; j < friend.projectiles.size(); ++j) {
                              friend.projectiles.elementAt(j);
                           }

                           int savedX = player.posX;
                           int savedY = player.posY;
                           Player.scrollTo(friend.posX, friend.posY);
                           Commands.getInstance().sendShortA(effect.spec.typeIndex);
                           Commands.getInstance().sendRaceSelection();
                           effect.startTime = System.currentTimeMillis();
                           effect.visible = constants[1] != 0;
                           player.queueMove(World.spawnTable[effect.spec.typeIndex], constants[0]);
                           Thread.sleep(1000L);
                           Player.scrollTo(savedX, savedY);
                           break;
                        }
                     }
                  }
               }

               Unit unit;
               // At most once per 602 seconds, and only with more than one empty slot, a unit of
               // kind 38 is cancelled; resetCheckTimer() zeroes the timer so the next pass can do
               // this at once.
               if (System.currentTimeMillis() - this.lastCheckTime > 602000L
                  && Player.countEmptySlots() > constants[1]
                  && (unit = Player.findUnitByKind(constants[17])) != null) {
                  Commands.getInstance().sendCancelUnit(unit.type);
                  this.lastCheckTime = System.currentTimeMillis();
               }
               return;
            }

            // When not yet at the target, travel to the stored group and kind.
            this.scheduleState(super.targetGroup, super.targetKind, this.arg1, this.arg2);
            return;
         case 1:
            // State 1 lasts up to one hour and needs a master name; after that advanceState()
            // moves to state 3.
            if (GameBot.masterName != null && System.currentTimeMillis() - this.stateStart < 3600000L) {
               // Every state-1 action happens at level 1 with spareByteB 21, so the task travels
               // there first.
               if (TileMap.levelId != constants[1] || TileMap.spareByteB != constants[45]) {
                  this.scheduleState(constants[1], constants[45], constants[2], constants[2]);
                  return;
               }

               Node node = Player.findNodeById(constants[1]);
               boolean isMaster = Player.getInstance().displayName.equals(GameBot.masterName);
               // A paused master leaves the state early and broadcasts a message.
               if (paused && isMaster) {
                  this.advanceState();
                  Commands.getInstance().sendStringM(StringCrypt.decrypt(""));
               } else if (node == null) {
                  Player meetPoint;
                  Player.scrollTo((meetPoint = World.findPlayer(constants[46])).posX, meetPoint.posY);
                  TouchEventHandler.waitForEntries(300000L);
                  if (isMaster) {
                     World.triggerEvent(
                        constants[46], World.baseStart + constants[1], constants[0]
                     );
                     TouchEventHandler.waitQ2s();
                     Thread.sleep(2000L);
                  }
               } else if (node.current >= node.limit) {
                  World.triggerEvent(
                     constants[46], World.baseStart + constants[1], constants[4]
                  );
                  TouchEventHandler.pauseBriefly();
                  Thread.sleep(2000L);
               } else if (isMaster) {
                  AutoHunt hunt;
                  (hunt = GameBot.attackScreen).init();
                  hunt.flagOnly = constants[1] != 0;
                  GameBot.pushScreen(hunt);
                  Commands.getInstance()
                     .sendStringM(
                        new StringBuffer(StringCrypt.decrypt(""))
                           .append(hunt.targetGroup)
                           .append(" ")
                           .append(hunt.targetKind)
                           .append(" ")
                           .append(hunt.targetId)
                           .toString()
                     );
               }
               return;
            }

            this.advanceState();
            return;
         case 2:
            // State 2 runs while alertRange is at least 30, for at most three hours. The first
            // pass (waiting false) prepares at level 1/21, and later passes travel to and work the
            // chosen group.
            if (Player.getInstance().alertRange >= constants[41]
               && System.currentTimeMillis() - this.stateStart < 10800000L) {
               if (!this.waiting) {
                  if (TileMap.levelId != constants[1] || TileMap.spareByteB != constants[45]) {
                     this.scheduleState(constants[1], constants[45], constants[2], constants[2]);
                     return;
                  }

                  // With counterJ up to 50, the task tops up to two units of one type: type 29 at
                  // exactly 50, otherwise 23 + counterJ / 10. For example, counterJ 37 gives type
                  // 26, and owning one of them requests one more.
                  if (Player.counterJ <= constants[19]) {
                     int owned = Player.countUnitsOfType(
                        Player.counterJ == constants[19] ? constants[47] : constants[48] + Player.counterJ / constants[14]
                     );
                     int missing = owned >= constants[4] ? constants[0] : constants[4] - owned;
                     if (missing > 0) {
                        World.triggerEvent(constants[38], constants[0], constants[0]);
                        if (Player.counterJ == constants[19]) {
                           Commands.getInstance().sendSizedBytes(constants[49], constants[50], missing);
                        } else {
                           Commands.getInstance().sendSizedBytes(constants[49], Player.counterJ / constants[14], missing);
                        }

                        TouchEventHandler.pauseForTwoSeconds();
                     }
                  }

                  // Calendar field 7 is DAY_OF_WEEK and 2 is MONDAY, so this extra event runs only
                  // on Mondays.
                  if (calendar.get(constants[50]) == constants[4]) {
                     World.triggerEvent(constants[27], constants[1], constants[0]);
                     Thread.sleep(2000L);
                  }

                  this.waiting = constants[1] != 0;
                  int alertRange;
                  // At 90 or more, the task hands over to AutoMoveTask and marks itself suspended
                  // until a movable level is reached.
                  if ((alertRange = Player.getInstance().alertRange) >= constants[34]) {
                     TouchEventHandler.waitForGroupsLoaded();
                     GameBot.pushScreen(new AutoMoveTask());
                     suspended = constants[1] != 0;
                     return;
                  }

                  // The group comes from the band: below 40 gives 91, below 50 gives 94, below 60
                  // gives 105, below 70 gives 114, else 125; so alertRange 55 gives 105.
                  super.targetGroup =
                     alertRange < constants[6]
                        ? constants[51]
                        : (
                           alertRange < constants[19]
                              ? constants[52]
                              : (
                                 alertRange < constants[7]
                                    ? constants[53]
                                    : (alertRange < constants[20] ? constants[54] : constants[55])
                              )
                        );
                  super.holding = constants[1] != 0;
                  super.flagOnly = constants[0] != 0;
                  // In [60,70), a request is sent when more than one player is listed;
                  // shouldHold() reports true for this same band.
                  if (alertRange >= constants[7] && alertRange < constants[20]) {
                     if (World.players.size() > constants[1]) {
                        Commands.getInstance().sendRequestR();
                     }

                     return;
                  }

                  if (GameBot.masterName != null) {
                     TouchEventHandler.waitForGroupsLoaded();
                  }
                  return;
               }

               // Resumes after AutoMoveTask: on a movable level both flags are cleared, so the
               // next call re-runs preparation, and the task leaves state 2 at once when finished
               // is set.
               if (suspended) {
                  if (TileMap.isMovableType(TileMap.levelId)) {
                     World.triggerEvent(constants[0], constants[4], constants[0]);
                     Commands.getInstance().sendRequestF();
                     this.waiting = constants[0] != 0;
                     suspended = constants[0] != 0;
                     if (finished) {
                        break;
                     }
                  }
                  return;
               }

               // When already on the group, the task walks with no fixed target; otherwise it
               // travels there.
               if (TileMap.levelId == super.targetGroup) {
                  this.moveTo(constants[2], constants[2]);
                  this.setNext(constants[2]);
               } else {
                  this.scheduleState(super.targetGroup, constants[40], constants[2], constants[2]);
               }
               return;
            }

            this.advanceState();
            return;
         // State 3 repeats the event wait at level 1/21; once the wait succeeds, the next call
         // breaks out and advanceState() returns to state 0.
         case 3:
            if (!this.waiting) {
               if (TileMap.levelId != constants[1] || TileMap.spareByteB != constants[45]) {
                  this.scheduleState(constants[1], constants[45], constants[2], constants[2]);
                  return;
               }

               World.triggerEvent(constants[5], constants[1], constants[0]);
               if (TouchEventHandler.waitN5s()) {
                  if (calendar.get(constants[50]) == constants[4]) {
                     World.triggerEvent(constants[27], constants[1], constants[0]);
                     Thread.sleep(2000L);
                  }

                  this.waiting = constants[1] != 0;
               }
               return;
            }
            break;
         default:
            return;
      }

      this.advanceState();
   }

   /**
    * Moves from 0 to 2, 2 to 1, 1 to 3 and 3 to 0, stamping stateStart where set; state 4 also
    * returns to 0. From state 0 it resets baseDay, but stays in 0 when the target group is
    * special. Leaving 0 saves the target for the later restore and clears the shared flags, and
    * reaching 0 from 3 opens the buy screen.
    */
   public final void advanceState() {
      if (this.state == 0) {
         this.baseDay = MathUtil.getCalendar().get(constants[5]);
         if (!TileMap.isSpecialType(super.targetGroup)) {
            this.state = constants[4];
            this.stateStart = System.currentTimeMillis();
            this.savedFrom = super.targetGroup;
            this.savedTo = super.targetKind;
            this.savedFlag = super.flagOnly;
            this.waiting = constants[0] != 0;
            suspended = constants[0] != 0;
            finished = constants[0] != 0;
            return;
         }
      } else {
         if (this.state == constants[1]) {
            this.state = constants[37];
            this.stateStart = System.currentTimeMillis();
            this.waiting = constants[0] != 0;
            return;
         }

         if (this.state == constants[4]) {
            this.state = constants[1];
            this.stateStart = System.currentTimeMillis();
            paused = constants[0] != 0;
            return;
         }

         if (this.state == constants[37]) {
            this.state = constants[0];
            this.waiting = constants[0] != 0;
            GameBot.openBuyScreen();
            return;
         }

         if (this.state == constants[38]) {
            this.state = constants[0];
            this.waiting = constants[0] != 0;
         }
      }
   }

   /**
    * Indices 3, 5, 39 and 50 hold Calendar field numbers; index 0 evaluates to 0.
    */
   public static void initStaticArrays() {
      constants = new int[56];
      constants[0] = 0x3d & (0x3d ^ -1);
      constants[1] = 1;
      constants[2] = -1;
      constants[3] = 11;
      constants[4] = 2;
      constants[5] = 5;
      constants[6] = 40;
      constants[7] = 60;
      constants[8] = 34;
      constants[9] = 32;
      constants[10] = 35;
      constants[11] = 52;
      constants[12] = 48;
      constants[13] = 14;
      constants[14] = 10;
      constants[15] = 15;
      constants[16] = 68;
      constants[17] = 38;
      constants[18] = 16;
      constants[19] = 50;
      constants[20] = 70;
      constants[21] = 67;
      constants[22] = 44;
      constants[23] = 43;
      constants[24] = 80;
      constants[25] = 41;
      constants[26] = 59;
      constants[27] = 24;
      constants[28] = 45;
      constants[29] = 100;
      constants[30] = 19;
      constants[31] = 17;
      constants[32] = 36;
      constants[33] = 54;
      constants[34] = 90;
      constants[35] = 143;
      constants[36] = 141;
      constants[37] = 3;
      constants[38] = 4;
      constants[39] = 12;
      constants[40] = -2;
      constants[41] = 30;
      constants[42] = 6;
      constants[43] = 72;
      constants[44] = 47;
      constants[45] = 21;
      constants[46] = 25;
      constants[47] = 29;
      constants[48] = 23;
      constants[49] = 9;
      constants[50] = 7;
      constants[51] = 91;
      constants[52] = 94;
      constants[53] = 105;
      constants[54] = 114;
      constants[55] = 125;
   }

   /**
    * Registration runs before the table is built.
    */
   public static void initStatics() {
      NHQuyet.regClass(25);
      initStaticArrays();
   }

   /**
    * Zeroing lastCheckTime lets the periodic unit cancel in tick() fire on the next held pass.
    */
   public final void resetCheckTimer() {
      this.lastCheckTime = 0L;
      super.resetCheckTimer();
   }

   /**
    * True only while an AttackOrder is the current screen, this one is in state 2, and alertRange
    * is from 60 up to but not including 70.
    */
   public final boolean shouldHold() {
      if (GameBot.currentScreen instanceof AttackOrder && this.state == constants[4]) {
         return Player.getInstance().alertRange >= constants[7] && Player.getInstance().alertRange < constants[20]
            ? constants[1] != 0
            : constants[0] != 0;
      } else {
         return constants[0] != 0;
      }
   }

   /**
    * Both clear methods reset the shared flags and drop the table, so initStatics() must run again
    * before the class is used.
    */
   public static void clearStatics() {
      paused = false;
      finished = false;
      suspended = false;
      constants = null;
   }

   public static void releaseStatics() {
      paused = false;
      finished = false;
      suspended = false;
      constants = null;
   }
}
