package unnamed;

import main.Game;

public class Player extends HandlerList {
	public long lastMoveTime;
	public int animationId;
	public int drawLayer;
	public int cursorX;
	public int cursorY;
	public MapSpot currentTile;
	public int delay;
	public int width;
	public int damage;
	public String displayName;
	public int evadeTimer;
	private static int[] constants11;
	public short stance;
	public ClockedEffectState[] units;
	public static boolean autoMode;
	public byte team;
	public boolean hasDealtDamage;
	private static Player instance;
	public static boolean paused;
	public static boolean debugView;
	public Unit focusDrop;
	public static boolean holdFire;
	public static boolean active2;
	public int cooldown2;
	public int actionState;
	public MenuEntry2 info;
	public int posX;
	public boolean isHidden;
	public short pendingDamage;
	public Player focusUnit;
	private ItemList pathState;
	public int targetCooldown;
	public short freezeTimer;
	public static boolean flagS;
	public static boolean flagW;
	public static boolean dimmed;
	public int posY;
	public static boolean compressed;
	public static int nextId;
	public UnitSprite controller;
	public int level;
	public boolean bypassChecks;

	// Picks the closest map spot, unit, sprite or player around the local player and focuses on it.
	private void chooseTargets() {
		// A focus unit flagged bypassChecks is always released, whatever the mode.
		if (this.focusUnit != null) {
			if (this.focusUnit.bypassChecks) {
				this.focusUnit = null;
			}
		}
		// Hidden players and those in action state constants11[14] are dropped before canAttack is
		// checked, so they cannot keep this frame's search from running.
		if (compressed && this.focusUnit != null && (this.focusUnit.actionState == constants11[14] || this.focusUnit.isHidden)) {
			this.focusUnit = null;
		}
		// Runs only on frames where Game.frameCounter is not a multiple of constants11[9], and
		// only while focusUnit cannot be attacked. On any other frame every target and priority is
		// left as it was.
		if (Game.frameCounter % constants11[9] != 0 && !canAttack(this.focusUnit)) {
			int topLimit = constants11[1];
			// topLimit extends the unit search box upward (see top below). It takes the larger
			// constants11[78] only for these info.count values, and only outside phase
			// constants11[0].
			if (info.count == 0 || info.count == constants11[0] || info.count == constants11[5] || info.count == constants11[6]) {
				if (GameState.phase != constants11[0]) {
					topLimit = constants11[78];
				} else
					topLimit = constants11[1];
			}

			// There is one score slot per target kind: constants11[1] for focusDrop,
			// constants11[0] for controller, constants11[9] for focusUnit and constants11[5] for
			// currentTile. Each of these four starts at constants11[53], which the bestIndex loops
			// treat as "nothing found".
			int priorities[] = new int[constants11[7]];

			priorities[constants11[1]] = constants11[53];
			priorities[constants11[0]] = constants11[53];
			priorities[constants11[9]] = constants11[53];
			priorities[constants11[5]] = constants11[53];
			// View box: the horizontal edges get a constants11[36] margin on each side. The top
			// edge has no margin, and the bottom edge excludes viewOffsetY before adding the
			// margin.
			int left = GameState.viewX - constants11[36];
			int right = GameState.viewX + Game.screenWidth + constants11[36];
			int top = GameState.viewY;
			int bottom = GameState.viewY + Game.screenHeight - GameState.viewOffsetY + constants11[36];
			if (compressed) {
				// In compressed mode, if any current target is still inside the view box, the
				// whole rescan is skipped. Otherwise compressed is reset and the normal search
				// follows.
				if (focusDrop != null && focusDrop.state != constants11[0] && focusDrop.state != constants11[33] && focusDrop.state != 0
						&& left <= focusDrop.posX && focusDrop.posX <= right && top <= focusDrop.posY && focusDrop.posY <= bottom
						|| controller != null && left <= controller.posX && controller.posX <= right && top <= controller.posY
								&& controller.posY <= bottom
						|| focusUnit != null && left <= focusUnit.posX && focusUnit.posX <= right && top <= focusUnit.posY
								&& focusUnit.posY <= bottom
						|| currentTile != null && left <= currentTile.posX && currentTile.posX <= right && top <= currentTile.posY
								&& currentTile.posY <= bottom) {
					return;
				}
				compressed = constants11[1] != 0;
			}
			// With no tile yet, the search uses a square of half-width constants11[152] around the
			// player. Only re-acquisition after losing a tile uses the view box.
			if (this.currentTile == null) {
				for (int i = constants11[1]; i < GameState.spots.size(); i++) {
					MapSpot p = (MapSpot) GameState.spots.elementAt(i);
					// Distances are measured from the Player.getInstance() singleton, not from
					// this object. Each score is the larger of the two axis gaps: for dx = 30 and
					// dy = 12 the score is 30.
					int dx = Math.abs(Player.getInstance().posX - p.posX);
					int dy = Math.abs(Player.getInstance().posY - p.posY);
					int actualScore = dx > dy ? dx : dy;
					if (dx <= constants11[152] && dy <= constants11[152]) {
						// Comparisons are strict, so among spots with equal scores the one earlier
						// in GameState.spots is kept.
						if (this.currentTile == null || actualScore < priorities[constants11[5]]) {
							if (GameState.phase != 0 && GameState.isTargetingMode()) {
								if (p.kind.code == constants11[47]) {
									// While selection is locked the tile is cleared but its score
									// is still stored. This slot can therefore win bestIndex even
									// though currentTile is null.
									if (GameState.selectionLocked) {
										this.currentTile = null;
									} else
										this.currentTile = p;
									priorities[constants11[5]] = actualScore;
								}
							} else if (!active2 && !flagS && !dimmed && !holdFire && !flagW && !debugView) {
								if (GameState.selectionLocked) {
									this.currentTile = null;
								} else
									this.currentTile = p;
								priorities[constants11[5]] = actualScore;
							} else if ((active2 && p.kind.code == constants11[47]) || (flagS && (p.kind.code == constants11[18] || p.kind.code == constants11[28]))
									|| (dimmed && p.kind.code == constants11[34]) || (holdFire && p.kind.isRanged()) || (flagW && p.kind.isMelee())) {
								if (GameState.selectionLocked) {
									this.currentTile = null;
								} else
									this.currentTile = p;
								priorities[constants11[5]] = actualScore;
							}
						}
					}
				}
			} else {
				// An existing tile is kept as long as it stays inside the view box. resetByMode is
				// then called for the tile slot and the method returns, so no other kind is
				// rescanned this frame.
				if ((left <= currentTile.posX && currentTile.posX <= right) && (top <= currentTile.posY && currentTile.posY <= bottom)) {
					resetByMode(constants11[5]);
					return;
				}
				this.currentTile = null;
				for (int i = constants11[1]; i < GameState.spots.size(); i++) {
					MapSpot p = (MapSpot) GameState.spots.elementAt(i);
					int dx = Math.abs(Player.getInstance().posX - p.posX);
					int dy = Math.abs(Player.getInstance().posY - p.posY);
					int actualScore = dx > dy ? dx : dy;
					if ((left <= p.posX && p.posX <= right) && (top <= p.posY && p.posY <= bottom)) {
						if (this.currentTile == null || actualScore < priorities[constants11[5]]) {
							GameState.getSelection();
							if (GameState.phase != 0) {
								GameState.getSelection();
								if (GameState.isTargetingMode()) {
									if (p.kind.code == constants11[47]) {
										if (GameState.selectionLocked) {
											this.currentTile = null;
										} else
											this.currentTile = p;
										priorities[constants11[5]] = actualScore;
									}
									// In targeting mode only spots whose kind code is
									// constants11[47] may be picked. The flag filters below are
									// never reached for them.
									continue;
								}
							}
							if (!active2 && !flagS && !dimmed && !holdFire && !flagW && !debugView) {
								if (GameState.selectionLocked) {
									this.currentTile = null;
								} else
									this.currentTile = p;
								priorities[constants11[5]] = actualScore;
							} else if ((active2 && p.kind.code == constants11[47]) || (flagS && (p.kind.code == constants11[18] || p.kind.code == constants11[28]))
									|| (dimmed && p.kind.code == constants11[34]) || (holdFire && p.kind.isRanged()) || (flagW && p.kind.isMelee())) {
								if (GameState.selectionLocked) {
									this.currentTile = null;
								} else
									this.currentTile = p;
								priorities[constants11[5]] = actualScore;
							}
						}
					}
				}
			}

			int bestIndex;
			// Two search variants follow. Outside tile mode constants11[5] and level
			// constants11[307], the unit box carries an extra constants11[36] margin and
			// selection-lock and state filters apply. The other variant drops these and picks
			// players by team.
			if (TileMap.mode != constants11[5] && TileMap.levelId != constants11[307]) {
				left = getInstance().posX - getInstance().getPriority() - constants11[36];
				right = getInstance().posX + getInstance().getPriority() + constants11[36];
				top = getInstance().posY - getInstance().getOrderSpacing() - topLimit;
				bottom = getInstance().posY + getInstance().getOrderSpacing();
				// The lower edge is clamped to constants11[4] below the player, however large
				// getOrderSpacing() is.
				if (bottom > getInstance().posY + constants11[4]) {
					bottom = getInstance().posY + constants11[4];
				}
				if (this.focusDrop == null) {
					for (int i = constants11[1]; i < GameState.unitList.size(); i++) {
						Unit p = (Unit) GameState.unitList.elementAt(i);
						int dx = Math.abs(Player.getInstance().posX - p.posX);
						int dy = Math.abs(Player.getInstance().posY - p.posY);
						int actualScore = dx > dy ? dx : dy;
						// Each typeId/team pair excludes that unit type only when the player is on
						// the paired team. Other teams can still pick it.
						if ((p.typeId != constants11[228] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[308] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[89] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[309] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[90] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[310] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[311] || p.state != constants11[33] || p.isOutOfBounds())
								&& (!GameState.selectionLocked || p.iconType != constants11[5]) && p.typeId != constants11[311]
								&& left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
								&& p.state != 0 && p.state != constants11[0]
								&& (this.focusDrop == null || actualScore < priorities[constants11[1]])) {
							focusDrop = p;
							priorities[constants11[1]] = actualScore;
						}
					}
				} else {
					if (this.focusDrop.state != constants11[0] && this.focusDrop.state != 0 && left <= this.focusDrop.posX
							&& this.focusDrop.posX <= right && top <= this.focusDrop.posY && this.focusDrop.posY <= bottom) {
						// Same early exit for a focusDrop that is still alive and inside the box.
						// The sprite and player searches below are skipped.
						resetByMode(constants11[1]);
						return;
					}
					this.focusDrop = null;
					for (int i = constants11[1]; i < GameState.unitList.size(); i++) {
						Unit p = (Unit) GameState.unitList.elementAt(i);
						int dx = Math.abs(Player.getInstance().posX - p.posX);
						int dy = Math.abs(Player.getInstance().posY - p.posY);
						int actualScore = dx > dy ? dx : dy;
						if ((p.typeId != constants11[228] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[308] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[89] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[309] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[90] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[310] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[311] || p.state != constants11[33] || p.isOutOfBounds())
								&& (!GameState.selectionLocked || p.iconType != constants11[5]) && p.typeId != constants11[311]
								&& left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
								&& p.state != 0 && p.state != constants11[0]
								&& (this.focusDrop == null || actualScore < priorities[constants11[1]])) {
							focusDrop = p;
							priorities[constants11[1]] = actualScore;
						}
					}
				}
				// Separate box for sprites and players. A current controller whose frameId is
				// constants11[40] switches it to the alternate half-sizes constants11[2] and
				// constants11[36].
				int left2 = getInstance().posX - constants11[312];
				int right2 = getInstance().posX + constants11[312];
				int top2 = getInstance().posY - constants11[4];
				int bottom2 = getInstance().posY + constants11[4];
				if ((controller != null && controller.frame.frameId == constants11[40])) {
					left2 = getInstance().posX - constants11[2];
					right2 = getInstance().posX + constants11[2];
					top2 = getInstance().posY - constants11[36];
					bottom2 = getInstance().posY + constants11[36];
				}
				if (controller == null) {
					for (int i = constants11[1]; i < GameState.sprites.size(); i++) {
						UnitSprite p;
						if ((p = (UnitSprite) GameState.sprites.elementAt(i)).spriteState != constants11[14] && TileMap.mode != constants11[0]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							// The box is rebuilt per sprite from that sprite's own frame, so each
							// sprite is tested against its own box size.
							left2 = getInstance().posX - constants11[312];
							right2 = getInstance().posX + constants11[312];
							top2 = getInstance().posY - constants11[4];
							bottom2 = getInstance().posY + constants11[4];
							if ((p.frame.frameId == constants11[40])) {
								left2 = getInstance().posX - constants11[2];
								right2 = getInstance().posX + constants11[2];
								top2 = getInstance().posY - constants11[36];
								bottom2 = getInstance().posY + constants11[36];
							}
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (controller == null || actualScore < priorities[constants11[0]]) {
									if (GameState.selectionLocked && GameState.phase == constants11[0]) {
										// While selection is locked in phase constants11[0], the
										// scan stops before assigning. The controller and its
										// score keep whatever they held when the loop broke off.
										break;
									}
									this.controller = p;
									priorities[constants11[0]] = actualScore;
								}
							}
						}
					}
				} else {
					if ((left2 <= controller.posX && controller.posX <= right2) && (top2 <= controller.posY && controller.posY <= bottom2)) {
						resetByMode(constants11[0]);
						return;
					}
					clearTarget();
					for (int i = constants11[1]; i < GameState.sprites.size(); i++) {
						UnitSprite p;
						if ((p = (UnitSprite) GameState.sprites.elementAt(i)).spriteState != constants11[14] && TileMap.mode != constants11[0]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							left2 = getInstance().posX - constants11[312];
							right2 = getInstance().posX + constants11[312];
							top2 = getInstance().posY - constants11[4];
							bottom2 = getInstance().posY + constants11[4];
							if ((p.frame.frameId == constants11[40])) {
								left2 = getInstance().posX - constants11[2];
								right2 = getInstance().posX + constants11[2];
								top2 = getInstance().posY - constants11[36];
								bottom2 = getInstance().posY + constants11[36];
							}
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (controller == null || actualScore < priorities[constants11[0]]) {
									if (GameState.selectionLocked && GameState.phase == constants11[0]) {
										break;
									}
									this.controller = p;
									priorities[constants11[0]] = actualScore;
								}
							}
						}
					}
				}
				if (this.focusUnit == null) {
					for (int i = constants11[1]; i < GameState.players.size(); i++) {
						Player p;
						// freezeTimer and pendingDamage are read from this object, not from p.
						// While either is nonzero no player can become focusUnit.
						if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && p.actionState != constants11[14] && !p.isHidden
								&& p.targetCooldown < constants11[53] && this.freezeTimer == 0 && this.pendingDamage == 0
								&& p.actionState != constants11[44] && p.actionState != constants11[6]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (this.focusUnit == null || actualScore < priorities[constants11[9]]) {
									this.focusUnit = p;
									priorities[constants11[9]] = actualScore;
								}
							}
						}
					}
				} else {
					if (left2 <= focusUnit.posX && focusUnit.posX <= right2 && top2 <= focusUnit.posY && focusUnit.posY <= bottom2
							&& focusUnit.actionState != constants11[14] && !focusUnit.isHidden) {
						// The same early exit applies to focusUnit. Any later kinds keep their
						// previous values.
						resetByMode(constants11[9]);
						return;
					}
					this.focusUnit = null;
					for (int i = constants11[1]; i < GameState.players.size(); i++) {
						Player p;
						if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && p.actionState != constants11[14] && !p.isHidden
								&& p.targetCooldown < 0 && this.freezeTimer == 0 && this.pendingDamage == 0
								&& p.actionState != constants11[44] && p.actionState != constants11[6]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (this.focusUnit == null || actualScore < priorities[constants11[9]]) {
									this.focusUnit = p;
									priorities[constants11[9]] = actualScore;
								}
							}
						}
					}
				}
				bestIndex = constants11[53];
				// Picks the slot with the lowest score and skips slots still at constants11[53].
				// The comparison is strict, so on a tie the lower index wins. If no kind found
				// anything, bestIndex stays at constants11[53] and that value is what reaches
				// resetByMode.
				for (int i = constants11[1]; i < constants11[7]; i++) {
					if (bestIndex == constants11[53]) {
						if (priorities[i] != constants11[53])
							bestIndex = i;
					} else if (priorities[i] < priorities[bestIndex] && priorities[i] != constants11[53])
						bestIndex = i;
				}
				// In phase constants11[0] with a locked but unconfirmed selection, the turn is
				// advanced after targeting. This happens only in this variant.
				if (GameState.selectionLocked && GameState.phase == constants11[0] && !GameState.getSelection().confirmed) {
					GameState.advanceTurn();
				}
			} else {
				left = getInstance().posX - getInstance().getPriority();
				right = getInstance().posX + getInstance().getPriority();
				top = getInstance().posY - getInstance().getOrderSpacing() - topLimit;
				bottom = getInstance().posY + getInstance().getOrderSpacing();
				if (bottom > getInstance().posY + constants11[4]) {
					bottom = getInstance().posY + constants11[4];
				}
				if (this.focusDrop == null) {
					for (int i = constants11[1]; i < GameState.unitList.size(); i++) {
						Unit p = (Unit) GameState.unitList.elementAt(i);
						int dx = Math.abs(Player.getInstance().posX - p.posX);
						int dy = Math.abs(Player.getInstance().posY - p.posY);
						int actualScore = dx > dy ? dx : dy;
						if ((p.typeId != constants11[228] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[308] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[89] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[309] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[90] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[310] || Player.getInstance().team != constants11[6])
								&& left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
								&& p.state != 0 && p.state != constants11[0]
								&& (this.focusDrop == null || actualScore < priorities[constants11[1]])) {
							focusDrop = p;
							priorities[constants11[1]] = actualScore;
						}
					}
				} else {
					if (this.focusDrop.state != constants11[0] && this.focusDrop.state != 0 && left <= this.focusDrop.posX
							&& this.focusDrop.posX <= right && top <= this.focusDrop.posY && this.focusDrop.posY <= bottom) {
						resetByMode(constants11[1]);
						return;
					}
					this.focusDrop = null;
					for (int i = constants11[1]; i < GameState.unitList.size(); i++) {
						Unit p = (Unit) GameState.unitList.elementAt(i);
						int dx = Math.abs(Player.getInstance().posX - p.posX);
						int dy = Math.abs(Player.getInstance().posY - p.posY);
						int actualScore = dx > dy ? dx : dy;
						if ((p.typeId != constants11[228] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[308] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[89] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[309] || Player.getInstance().team != constants11[7])
								&& (p.typeId != constants11[90] || Player.getInstance().team != constants11[6])
								&& (p.typeId != constants11[310] || Player.getInstance().team != constants11[6])
								&& left <= p.posX && p.posX <= right && top <= p.posY && p.posY <= bottom
								&& p.state != 0 && p.state != constants11[0]
								&& (this.focusDrop == null || actualScore < priorities[constants11[1]])) {
							focusDrop = p;
							priorities[constants11[1]] = actualScore;
						}
					}
				}
				int left2 = getInstance().posX - constants11[312];
				int right2 = getInstance().posX + constants11[312];
				int top2 = getInstance().posY - constants11[4];
				int bottom2 = getInstance().posY + constants11[4];
				if ((controller != null && controller.frame.frameId == constants11[40])) {
					left2 = getInstance().posX - constants11[2];
					right2 = getInstance().posX + constants11[2];
					top2 = getInstance().posY - constants11[36];
					bottom2 = getInstance().posY + constants11[36];
				}
				if (controller == null) {
					for (int i = constants11[1]; i < GameState.sprites.size(); i++) {
						UnitSprite p;
						if ((p = (UnitSprite) GameState.sprites.elementAt(i)).spriteState != constants11[14]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							left2 = getInstance().posX - constants11[312];
							right2 = getInstance().posX + constants11[312];
							top2 = getInstance().posY - constants11[4];
							bottom2 = getInstance().posY + constants11[4];
							if ((p.frame.frameId == constants11[40])) {
								left2 = getInstance().posX - constants11[2];
								right2 = getInstance().posX + constants11[2];
								top2 = getInstance().posY - constants11[36];
								bottom2 = getInstance().posY + constants11[36];
							}
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (controller == null || actualScore < priorities[constants11[0]]) {
									if (GameState.selectionLocked && GameState.phase == constants11[0]) {
										break;
									}
									this.controller = p;
									priorities[constants11[0]] = actualScore;
								}
							}
						}
					}
				} else {
					if ((left2 <= controller.posX && controller.posX <= right2) && (top2 <= controller.posY && controller.posY <= bottom2)) {
						resetByMode(constants11[0]);
						return;
					}
					clearTarget();
					for (int i = constants11[1]; i < GameState.sprites.size(); i++) {
						UnitSprite p;
						if ((p = (UnitSprite) GameState.sprites.elementAt(i)).spriteState != constants11[14]) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							left2 = getInstance().posX - constants11[312];
							right2 = getInstance().posX + constants11[312];
							top2 = getInstance().posY - constants11[4];
							bottom2 = getInstance().posY + constants11[4];
							if ((p.frame.frameId == constants11[40])) {
								left2 = getInstance().posX - constants11[2];
								right2 = getInstance().posX + constants11[2];
								top2 = getInstance().posY - constants11[36];
								bottom2 = getInstance().posY + constants11[36];
							}
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (controller == null || actualScore < priorities[constants11[0]]) {
									if (GameState.selectionLocked && GameState.phase == constants11[0]) {
										break;
									}
									this.controller = p;
									priorities[constants11[0]] = actualScore;
								}
							}
						}
					}
				}

				// In this variant players use a fixed box of half-width constants11[78], replacing
				// whatever box the sprite search left behind.
				left2 = getInstance().posX - constants11[78];
				right2 = getInstance().posX + constants11[78];
				top2 = getInstance().posY - constants11[4];
				bottom2 = getInstance().posY + constants11[4];

				if (this.focusUnit == null) {
					for (int i = constants11[1]; i < GameState.players.size(); i++) {
						Player p;
						// On any level other than constants11[307], only players of another team
						// qualify. On that level the team rule depends on whether
						// instance.info.count equals constants11[29].
						if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && (TileMap.levelId != constants11[307]
								? p.actionState != constants11[14] && !p.isHidden && p.team != instance.team && this.freezeTimer == 0
										&& this.pendingDamage == 0 && p.actionState != constants11[44] && p.actionState != constants11[6]
								: p.actionState != constants11[14] && !p.isHidden && this.freezeTimer == 0 && this.pendingDamage == 0
										&& (instance.info.count == constants11[29]
												? instance.team == p.team ? p.actionState == constants11[44] && p.actionState == constants11[6]
														: p.actionState != constants11[44] && p.actionState != constants11[6]
												: instance.team != p.team && p.actionState != constants11[44] && p.actionState != constants11[6]))) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (this.focusUnit == null || actualScore < priorities[constants11[9]]) {
									this.focusUnit = p;
									priorities[constants11[9]] = actualScore;
								}
							}
						}
					}
				} else {
					// Unlike in the other variant, a kept focusUnit must also stay out of action
					// states constants11[44] and constants11[6].
					if (left2 <= focusUnit.posX && focusUnit.posX <= right2 && top2 <= focusUnit.posY && focusUnit.posY <= bottom2
							&& focusUnit.actionState != constants11[14] && !focusUnit.isHidden
							&& focusUnit.actionState != constants11[44] && focusUnit.actionState != constants11[6]) {
						resetByMode(constants11[9]);
						return;
					}
					this.focusUnit = null;
					for (int i = constants11[1]; i < GameState.players.size(); i++) {
						Player p;
						if (!(p = (Player) GameState.players.elementAt(i)).bypassChecks && (TileMap.levelId != constants11[307]
								? p.actionState != constants11[14] && !p.isHidden && p.team != instance.team && this.freezeTimer == 0
										&& this.pendingDamage == 0 && p.actionState != constants11[44] && p.actionState != constants11[6]
								: p.actionState != constants11[14] && !p.isHidden && this.freezeTimer == 0 && this.pendingDamage == 0
										&& (instance.info.count == constants11[29]
												? instance.team == p.team ? p.actionState == constants11[44] && p.actionState == constants11[6]
														: p.actionState != constants11[44] && p.actionState != constants11[6]
												: instance.team != p.team && p.actionState != constants11[44] && p.actionState != constants11[6]))) {
							int dx = Math.abs(Player.getInstance().posX - p.posX);
							int dy = Math.abs(Player.getInstance().posY - p.posY);
							int actualScore = dx > dy ? dx : dy;
							if (left2 <= p.posX && p.posX <= right2 && top2 <= p.posY && p.posY <= bottom2) {
								if (this.focusUnit == null || actualScore < priorities[constants11[9]]) {
									this.focusUnit = p;
									priorities[constants11[9]] = actualScore;
								}
							}
						}
					}
				}
				bestIndex = constants11[53];
				for (int i = constants11[1]; i < constants11[7]; i++) {
					if (bestIndex == constants11[53]) {
						if (priorities[i] != constants11[53])
							bestIndex = i;
					} else if (priorities[i] < priorities[bestIndex] && priorities[i] != constants11[53])
						bestIndex = i;
				}
			}
			// Applies the winning kind's slot, or constants11[53] when nothing was found.
			resetByMode(bestIndex);
		}
	}

}
