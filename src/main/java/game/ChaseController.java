/*
 * Runs one step of a follow-the-leader loop each time update() is called. On level 33 it keeps the
 * local player within 200 units of a leader and picks a sprite to use. It then targets the first
 * matching player, or failing that actor, near the leader, sends the sprite code and selection
 * through Client, and finally claims slots when energy or health run low. Off that level it waits
 * through waitFor. All thresholds come from the constants array, so update() needs the static
 * initializer to have run and clears() not to have been called since.
 */
package game;

public final class ChaseController extends Task {
    private static int[] constants;

    public ChaseController() {
        // Task's constructor has already run implicitly; reset() is called again before mode is
        // set to TileMap.spareFlag.
        super.reset();
        mode = TileMap.spareFlag;
    }

    // Scrolls the view to the given player and makes it the current target.
    private static void approach(Player player) throws InterruptedException {
        if (player != null) {
            Player self = Player.getInstance();
            Player.scrollTo(player.posX, player.posY);
            self.target = player;
            // Its InterruptedException passes up to update()'s caller.
            Thread.sleep(100L);
        }
    }

    protected final void update() throws InterruptedException {
        // With health at or below zero, only Task.setActive(true) runs this step, since
        // constants[0] is 1.
        if (Player.getInstance().health <= 0) {
            Task.setActive(constants[0] != 0);
        } else if (TileMap.currentLevel == constants[1]) {
            Player player;
            // The screen closes when distanceToTarget is not 17, or when ownerPlayer.index has
            // reached the last slot of items: with 10 items, index 9 or more closes it.
            if ((player = Player.getInstance()).distanceToTarget != constants[2]
                    || player.ownerPlayer.index >= player.ownerPlayer.items.length - constants[0]) {
                GameEngine.closeScreen();
            } else if (player.leader == null) {
                // With no leader, World.spawn(17, 0, 0) is called and the step pauses two seconds.
                World.spawn(constants[2], constants[3], constants[3]);
                Thread.sleep(2000L);
            } else {
                // Pulls back toward the leader when farther than 200 units; approach also makes
                // the leader self.target.
                if (MathUtil.distance(player.posX, player.posY, player.leader.posX, player.leader.posY) > constants[4]) {
                    approach(player.leader);
                }

                Player self = Player.getInstance();
                // The task's active sprite is the default; the scan below replaces it only when
                // flagBigE is set and a candidate passes.
                TimedSprite sprite = Task.activeSprite;
                if (Player.flagBigE) {
                    // Pick the first ready sprite whose template is not already running.
                    for (int i = constants[3]; i < self.bottomPanel.size(); i++) {
                        TimedSprite candidate;
                        // A candidate must be idle, of kind 2, and either not code 47 or taken
                        // only while health is below that percentage of maxHealth: maxHealth 800
                        // and cellHeight 50 gives 800*50/100 = 400, with the product computed in
                        // int.
                        if ((candidate = (TimedSprite) self.bottomPanel.elementAt(i)) != null
                                && !candidate.isActive()
                                && candidate.info.kind == constants[5]
                                && (candidate.info.code != constants[6] || self.health < self.maxHealth * Player.cellHeight / constants[7])) {
                            int found = constants[3];
                            // found becomes 1 when any hudPanel entry already uses the candidate's
                            // templateId, and that candidate is skipped.
                            for (int j = constants[3]; j < self.hudPanel.size(); j++) {
                                SpawnEntry entry;
                                if ((entry = (SpawnEntry) self.hudPanel.elementAt(j)) != null
                                        && entry.template.id == candidate.info.templateId) {
                                    found = constants[0];
                                    break;
                                }
                            }
                            if (found == 0) {
                                sprite = candidate;
                                Thread.sleep(500L);
                                break;
                            }
                        }
                    }
                }

                // Breaking out of useSprite skips the timer reset below but still runs the energy
                // and health checks.
                useSprite:
                {
                    // Kind-2 sprites take no target: sendLocalRole() is sent and control goes
                    // straight to the timer check.
                    if (sprite.info.kind == constants[5]) {
                        Client.getInstance().sendLocalRole();
                    } else {
                        // Nearest eligible player around the leader.
                        Player targetPlayer;
                        findPlayer:
                        {
                            Player me;
                            // Keeps the first player in list order that passes. Players in action
                            // states 14, 5 or 15 are excluded.
                            if ((me = Player.getInstance()).leader != null) {
                                SyncVector players = World.players;
                                for (int i = constants[3]; i < players.size(); i++) {
                                    Player other;
                                    // Beyond the state check, a player qualifies when either
                                    // headIcon is 3, or both are 1, or a non-negative
                                    // healthPercent or attackPower of the local player equals the
                                    // other's ownerId. It must also stand within 200 units of the
                                    // leader.
                                    if ((other = (Player) players.elementAt(i)) != null
                                            && other.actionState != constants[8]
                                            && other.actionState != constants[9]
                                            && other.actionState != constants[10]
                                            && (other.headIcon == constants[11]
                                                || me.headIcon == constants[11]
                                                || other.headIcon == constants[0] && me.headIcon == constants[0]
                                                || me.healthPercent >= 0 && me.healthPercent == other.ownerId
                                                || me.attackPower >= 0 && me.attackPower == other.ownerId)
                                            && MathUtil.distance(other.posX, other.posY, me.leader.posX, me.leader.posY) < constants[4]) {
                                        targetPlayer = other;
                                        break findPlayer;
                                    }
                                }
                            }
                            // Reached when there is no leader or no player matches; the labelled
                            // break skips this assignment.
                            targetPlayer = null;
                        }

                        if (targetPlayer != null) {
                            // Walks to the target only if it is near the leader but outside the
                            // sprite's reach, where sprite.posX and sprite.posY bound the
                            // horizontal and vertical gap: with posX 40, a target 50 units to the
                            // side triggers approach.
                            if (MathUtil.distance(targetPlayer.posX, targetPlayer.posY, self.leader.posX, self.leader.posY) < constants[4]
                                    && (MathUtil.abs(self.posX - targetPlayer.posX) > sprite.posX
                                        || MathUtil.abs(self.posY - targetPlayer.posY) > sprite.posY)) {
                                approach(targetPlayer);
                            }

                            Client.getInstance().sendShortCode(sprite.info.code);
                            // Both lists are cleared first so only this target is sent, with 2 as
                            // the final argument for a player.
                            Task.selectedActors.removeAllElements();
                            Task.selectedPlayers.removeAllElements();
                            Task.selectedPlayers.addElement(targetPlayer);
                            Client.getInstance().sendSelection(Task.selectedActors, Task.selectedPlayers, constants[5]);
                        } else {
                            // Nearest eligible actor around the leader.
                            Actor targetActor;
                            findActor:
                            {
                                Player me;
                                if ((me = Player.getInstance()).leader != null) {
                                    SyncVector actors = World.actors;
                                    for (int i = constants[3]; i < actors.size(); i++) {
                                        Actor actor;
                                        // An actor qualifies when pauseTicks is positive, state is
                                        // neither 0 nor 1, and it lies within 200 of the leader;
                                        // the first in list order is taken.
                                        if ((actor = (Actor) actors.elementAt(i)) != null
                                                && actor.pauseTicks > 0
                                                && actor.state != 0
                                                && actor.state != constants[0]
                                                && MathUtil.distance(actor.posX, actor.posY, me.leader.posX, me.leader.posY) < constants[4]) {
                                            targetActor = actor;
                                            break findActor;
                                        }
                                    }
                                }
                                targetActor = null;
                            }

                            if (targetActor == null) {
                                // With neither a player nor an actor found, nothing is used and
                                // the sprite's timer is left alone.
                                break useSprite;
                            }

                            if (MathUtil.distance(targetActor.posX, targetActor.posY, self.leader.posX, self.leader.posY) < constants[4]
                                    && (MathUtil.abs(self.posX - targetActor.posX) > sprite.posX
                                        || MathUtil.abs(self.posY - targetActor.posY) > sprite.posY)) {
                                // Uses the same reach test as for players, but the move is handed
                                // to handOverActor.
                                this.handOverActor(targetActor);
                            }

                            Client.getInstance().sendShortCode(sprite.info.code);
                            Task.selectedActors.removeAllElements();
                            Task.selectedPlayers.removeAllElements();
                            Task.selectedActors.addElement(targetActor);
                            // Here the final argument is 1, against 2 for a player target.
                            Client.getInstance().sendSelection(Task.selectedActors, Task.selectedPlayers, constants[0]);
                        }
                    }

                    // The timer restarts only after duration milliseconds have passed since
                    // startTime. The sprite is then flagged blinking and, unless chat is enabled,
                    // the player's sprite set becomes the one indexed by the sprite's code.
                    if (System.currentTimeMillis() - sprite.startTime >= sprite.duration) {
                        sprite.startTime = System.currentTimeMillis();
                        sprite.blinking = constants[0] != 0;
                        if (!GameEngine.chatEnabled) {
                            self.setSpriteSet(World.spriteSets[sprite.info.code], constants[3]);
                        }
                    }
                }

                // Claims slot 17 when energy drops below combatXp * maxUnits / 100, with integer
                // truncation.
                if (Player.getInstance().energy < Player.getInstance().combatXp * Player.maxUnits / constants[7]) {
                    Player.getInstance().claimMatchingSlot(constants[2]);
                }

                if (Player.getInstance().health < Player.getInstance().maxHealth * Player.cellHeight / constants[7]) {
                    int now = (int) (System.currentTimeMillis() / 1000L);

                    for (int i = constants[3]; i < Player.getInstance().hudPanel.size(); i++) {
                        SpawnEntry entry;
                        // Skips the health top-up while a type-21 entry has at least 2 seconds
                        // left. With delaySeconds 30 and amount 25 seconds ago, 5 remain and
                        // update returns; at 29 seconds ago, 1 remains and the scan goes on. Every
                        // hudPanel entry must be non-null here.
                        if ((entry = (SpawnEntry) Player.getInstance().hudPanel.elementAt(i)).template.type == constants[12]
                                && entry.delaySeconds - (now - entry.amount) >= constants[5]) {
                            return;
                        }
                    }

                    Player.getInstance().claimMatchingSlot(constants[13]);
                }
            }
        } else {
            // Off level 33, calls waitFor with the level, the current mode and -1 for both
            // remaining arguments.
            waitFor(constants[1], mode, constants[14], constants[14]);
        }
    }

    public final String toString() {
        return StringDecoder.decode("");
    }

    static {
        Static.regClass(119);
        cinitclone();
    }

    /**
     * Indexes are used throughout update(); reordering the values changes every threshold and id
     * it checks.
     */
    public static void _cinitclone() {
        constants = new int[15];
        constants[0] = 1;
        constants[1] = 33;
        constants[2] = 17;
        constants[3] = 0;
        constants[4] = 200;
        constants[5] = 2;
        constants[6] = 47;
        constants[7] = 100;
        constants[8] = 14;
        constants[9] = 5;
        constants[10] = 15;
        constants[11] = 3;
        constants[12] = 21;
        constants[13] = 16;
        constants[14] = -1;
    }

    public static void cinitclone() {
        NHQuyet.regClass(49);
        _cinitclone();
    }

    public static void clears() {
        _clears();
    }

    public static void _clears() {
        // After this, update() throws NullPointerException until cinitclone() runs again.
        constants = null;
    }
}
