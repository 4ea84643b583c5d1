/*
 * Runs one tick of an automatic play routine that keeps the player on one level, near a partner
 * unit, and using timed effects on nearby targets. `runAutoStep` checks a chain of preconditions
 * in order (alive, right level, expected damage value and animation state, partner present), and
 * returns early at the first one that fails. Only when all pass does it pick an effect, choose a
 * player or monster near the partner, send the selection commands, and top up the effect's timer.
 * All numeric thresholds come from `constTable`, which the static initializer fills when the class
 * loads.
 */
package app.game;

public final class AutoMover extends Task {
	private static int[] constTable;

	/**
	 * Null targets are ignored; otherwise the view scrolls to the target, it becomes the player's
	 * `targetUnit`, and the 100 ms sleep gives the move time before the caller continues.
	 */
	private static void pursue(Player target) throws InterruptedException {
		if (target != null) {
			Player self = Player.getInstance();
			Player.scrollTo(target.posX, target.posY);
			self.targetUnit = target;
			Thread.sleep(100L);
		}
	}

	protected final void runAutoStep() throws InterruptedException {
		Player self;
		Buff blocker;
		TimedEffect freshBuff;
		Monster monsterTarget;
		Player self2;
		Player candidate;
		Player playerTarget;
		Player self3;
		Monster playerTarget2;
		// When dead, the routine calls `setRunning(true)` (constTable[0] is 1) and does nothing
		// else this tick.
		if (Player.getInstance().health <= 0) {
			Task.setRunning(constTable[0] != 0);
			return;
		}
		// The player must be on level 33; otherwise it requests that level with -1 for both
		// trailing arguments and ends the tick.
		if (TileMap.levelId != constTable[1]) {
			loadLevel(constTable[1], spareByte, constTable[14], constTable[14]);
			return;
		}
		// With constTable[0] = 1, the second test fires once the animator reaches its last frame,
		// e.g. index 9 of 10 frames.
		if ((self = Player.getInstance()).maxDamage != constTable[2] ||
				self.animator.index >= self.animator.frames.length - constTable[0]) {
			GameBot.clearScreen();
			return;
		}
		// No partner means nothing to stay near, so one is spawned with arguments 17, 0, 0, and
		// the 2 s sleep lets it appear before the next tick.
		if (self.partner == null) {
			World.spawnUnit(constTable[2], constTable[3], constTable[3]);
			Thread.sleep(2000L);
			return;
		}
		// Beyond 200 units from the partner, the player moves back to it but still goes on with
		// the rest of the tick.
		if (MathUtil.distance(self.posX, self.posY, self.partner.posX, self.partner.posY) > constTable[4]) {
			pursue(self.partner);
		}
		Task task = this;
		Player main = Player.getInstance();
		// The task's current effect is the default; the scan below may replace it.
		TimedEffect path = Task.currentEffect;
		if (Player.flagE) {
			for (int i = constTable[3]; i < main.enemies.size(); i++) {
				// Candidates are inactive entries of kind 2 in `enemies`.
				if ((freshBuff = (TimedEffect) main.enemies.elementAt(i)) != null &&
						!freshBuff.isActive() &&
						freshBuff.spec.kind == constTable[5]) {
					boolean occupied;
					// Slot 47 is skipped while health is at or above the percentage threshold: for
					// example, maxHealth 1000 and cellSize 50 give 1000*50/100 = 500.
					if (freshBuff.spec.slot == constTable[6] &&
							main.health >= main.maxHealth * Player.cellSize / constTable[7]) {
						continue;
					}
					occupied = constTable[3] != 0;
					// An effect counts as occupied when any `projectiles` buff already has the
					// same spec id; only the first unoccupied one is used.
					for (int j = constTable[3]; j < main.projectiles.size(); j++) {
						if ((blocker = (Buff) main.projectiles.elementAt(j)) != null &&
								blocker.spec.id == freshBuff.spec.id) {
							occupied = constTable[0] != 0;
							break;
						}
					}
					if (!occupied) {
						path = freshBuff;
						Thread.sleep(500L);
						break;
					}
				}
			}
		}
		// Leaving this block through `break l3` skips the timer refresh at its end.
		l3: {
			// Kind-2 effects send a race selection and need no target.
			if (path.spec.kind == constTable[5]) {
				Commands.getInstance().sendRaceSelection();
			} else {
				Player found;
				// first eligible player close to the partner
				l4: {
					if ((self2 = Player.getInstance()).partner != null) {
						ObjectList players = World.players;
						for (int ix = constTable[3]; ix < players.size(); ix++) {
							// States 14, 5 and 15 exclude a player. The player must also pass one
							// pairing test (either side has weapon type 3, both have type 1, or
							// `followState` or `ammo` equals its `groupId`) and be under 200 units
							// from the partner.
							if ((candidate = (Player) players.elementAt(ix)) != null &&
									candidate.state != constTable[8] &&
									candidate.state != constTable[9] &&
									candidate.state != constTable[10] &&
									(candidate.weaponType == constTable[11] ||
											self2.weaponType == constTable[11] ||
											(candidate.weaponType == constTable[0] &&
													self2.weaponType == constTable[0]) ||
											(self2.followState >= 0 && self2.followState == candidate.groupId) ||
											(self2.ammo >= 0 && self2.ammo == candidate.groupId)) &&
									MathUtil.distance(candidate.posX, candidate.posY, self2.partner.posX, self2.partner.posY) < constTable[4]) {
								found = candidate;
								break l4;
							}
						}
					}
					found = null;
				}
				playerTarget = found;
				if (found == null) {
					Monster monsterFound;
					// otherwise the first living monster close to the partner
					l5: {
						if ((self3 = Player.getInstance()).partner != null) {
							ObjectList monsters = World.monsters;
							for (int ix = constTable[3]; ix < monsters.size(); ix++) {
								// Monsters qualify with positive health, a state other than 0 or
								// 1, and a distance under 200 from the partner.
								if ((monsterTarget = (Monster) monsters.elementAt(ix)) != null &&
										monsterTarget.health > 0 &&
										monsterTarget.state != 0 &&
										monsterTarget.state != constTable[0] &&
										MathUtil.distance(monsterTarget.posX, monsterTarget.posY, self3.partner.posX, self3.partner.posY) < constTable[4]) {
									monsterFound = monsterTarget;
									break l5;
								}
							}
						}
						monsterFound = null;
					}
					playerTarget2 = monsterFound;
					// With neither target found, no commands are sent and the effect timer is left
					// untouched.
					if (monsterFound == null) {
						break l3;
					}
					// The player only moves when the target is more than `path.width` away
					// horizontally or more than `path.x` vertically.
					if (MathUtil.distance(playerTarget2.posX, playerTarget2.posY, main.partner.posX, main.partner.posY) < constTable[4] &&
							(MathUtil.abs(main.posX - playerTarget2.posX) > path.width ||
									MathUtil.abs(main.posY - playerTarget2.posY) > path.x)) {
						task.pursueMonster(playerTarget2);
					}
					Commands.getInstance().sendShortA(path.spec.slot);
					// Both shared target lists are cleared first, so the selection carries exactly
					// one target.
					Task.monsterTargets.removeAllElements();
					Task.playerTargets.removeAllElements();
					Task.monsterTargets.addElement(playerTarget2);
					// The final argument is 1 for a monster selection and 2 for a player
					// selection.
					Commands.getInstance().sendSelection(Task.monsterTargets, Task.playerTargets, constTable[0]);
				} else {
					if (MathUtil.distance(playerTarget.posX, playerTarget.posY, main.partner.posX, main.partner.posY) < constTable[4] &&
							(MathUtil.abs(main.posX - playerTarget.posX) > path.width ||
									MathUtil.abs(main.posY - playerTarget.posY) > path.x)) {
						pursue(playerTarget);
					}
					Commands.getInstance().sendShortA(path.spec.slot);
					Task.monsterTargets.removeAllElements();
					Task.playerTargets.removeAllElements();
					Task.playerTargets.addElement(playerTarget);
					Commands.getInstance().sendSelection(Task.monsterTargets, Task.playerTargets, constTable[5]);
				}
			}
			// Once the elapsed time reaches the effect's duration, the timer restarts, the effect
			// is marked visible, and the map for its slot is attached unless reporting is on.
			if (System.currentTimeMillis() - path.startTime >= path.duration) {
				path.startTime = System.currentTimeMillis();
				path.visible = constTable[0] != 0;
				if (!GameBot.reportEnabled) {
					main.attachMap(World.maps[path.spec.slot], constTable[3]);
				}
			}
		}
		// The cooldown threshold is a percentage: for example, a max of 200 and counterV 25 give
		// 50.
		if (Player.getInstance().attackCooldown < Player.getInstance().maxAttackCooldown * Player.counterV / constTable[7]) {
			Player.getInstance().removeFirstMatch(constTable[2]);
		}
		// Below the same health percentage used for slot 47, the player uses entry 16 unless a
		// buff of type 21 still has at least 2 seconds left.
		if (Player.getInstance().health < Player.getInstance().maxHealth * Player.cellSize / constTable[7]) {
			long nowMillis = System.currentTimeMillis();
			int nowSec = (int) (nowMillis / 1000L);
			for (int j = constTable[3]; j < Player.getInstance().projectiles.size(); j++) {
				if ((blocker = (Buff) Player.getInstance().projectiles.elementAt(j)).spec.type == constTable[12] &&
						blocker.remaining - (nowSec - blocker.startSec) >= constTable[5]) {
					return;
				}
			}
			Player.getInstance().removeFirstMatch(constTable[13]);
		}
	}

	public final String toString() {
		return TextDecoder.decode("");
	}

	/**
	 * `spareByte` is copied from the tile map here and later passed to `loadLevel`.
	 */
	public AutoMover() {
		super.init();
		spareByte = TileMap.spareByteB;
	}

	public static void _cinitclone() {
		constTable = new int[15];
		constTable[0] = 1;
		constTable[1] = 33;
		constTable[2] = 17;
		constTable[3] = 0;
		constTable[4] = 200;
		constTable[5] = 2;
		constTable[6] = 47;
		constTable[7] = 100;
		constTable[8] = 14;
		constTable[9] = 5;
		constTable[10] = 15;
		constTable[11] = 3;
		constTable[12] = 21;
		constTable[13] = 16;
		constTable[14] = -1;
	}

	public static void cinitclone() {
		NHQuyet.regClass(49);
		_cinitclone();
	}

	public static void _clears() {
		// After clearing, any method that reads `constTable` fails until `cinitclone` runs again.
		constTable = null;
	}

	public static void clears() {
		constTable = null;
	}

	static {
		// Registers the class and fills `constTable` at load, before any instance can run a tick.
		Static.regClass(119);
		cinitclone();
	}
}
