/*
 * Player keeps one player's movement, inventory and targeting state and applies slot packets read
 * from a PacketBuffer. The two packet handlers move Creature entries between the blocks, units2
 * and inventorySlots arrays, then clear the current screen's fire and left commands and refresh or
 * reload it. issueMoveOrders gathers actors and players inside a box around the target or
 * equipment, turns them into the decor ItemSlot array, starts a trail effect over its positions
 * and reports the selection to the client. moveStep moves posX and posY by index and mapX and uses
 * TileMap flags to block, land or change actionState. Most comparisons, indexes and results go
 * through the static constants table, so behaviour depends on its contents.
 */
package game;

public class Player extends RenderBase {

	public long lastUpdateTime;
	public int aggroRange;
	public int cooldown;
	public boolean disableExitChecks;
	public boolean hasTarget;
	public int fallSpeed;
	public Sprite model;
	public int col;
	public boolean isMoving;
	public short actionCode;
	public int animFrame2;
	public int maxHitPoints;
	public long lastChatTime;
	public int index;
	public String playerName;
	/**
	 * Lookup table behind nearly every index, comparison and boolean result in this class; its
	 * contents are set elsewhere.
	 */
	private static int[] constants;
	public boolean hasPalette;
	public Creature[] units;
	public byte headIcon;
	public short direction2;
	public int facing;
	public Actor equipment;
	public static int frameCounter;
	public short altSprite;
	public short health2;
	public int animFrame3;
	public int actionState;
	private long lastCommandTime;
	public int posX;
	public boolean isDead;
	public boolean isHurt;
	public Player[] otherPlayers;
	public Player target;
	public TimedSprite anim;
	public int hairOffsetY;
	private int headOffset;
	public Creature[] blocks;
	public FrameSet animator2;
	private int bodyHalfWidth;
	public int mapX;
	public int ownerId;
	public Creature[] units2;
	private int bumpState;
	public int healthPercent;
	public int bottomOffset;
	public int posY;
	public int groupId;
	public Creature[] inventorySlots;
	/**
	 * Built by issueMoveOrders with actor entries first and player entries after them; each entry
	 * holds either a target or an owner.
	 */
	public ItemSlot[] decor;
	/**
	 * Consumed together with otherPlayers by issueMoveOrders when hasTarget is false, then set to
	 * null so each batch is turned into decor once.
	 */
	public Actor[] pendingUnits;

	public final void updateFrame(){
		// A player with zero maxHitPoints gets a different actionCode than every other player.
		if(this.maxHitPoints == 0){
			actionCode = (short) constants[36];
		} else {
			actionCode = (short) constants[0];
		}
	}

	public final int getSpriteHeight(){
		// Falls back to a table value when no anim is set.
		return this.anim != null ? this.anim.getY() : constants[1];
	}

	public final void handleSlotUpdate(PacketBuffer packet) {
		try{
			// Reads must follow the packet layout: stats, two shorts, the blocks index byte, the
			// new kind byte, then one more short.
			this.readStats(packet);
			getInstance().extraLife = packet.dataIn.readShort();
			getInstance().deathTimer2 = packet.dataIn.readShort();
			// An index outside blocks, or a null entry there, throws and ends up in the catch
			// below with earlier fields already written.
			Creature slotItem = this.blocks[packet.dataIn.readUnsignedByte()];
			slotItem.action = constants[5];
			// The branch uses the item's old kind, so it must run before kind is overwritten from
			// the packet.
			if(slotItem.kind == constants[0]){
				this.altSprite = (short) constants[14];
			} else if(slotItem.kind == constants[9]){
				updateFrame();
			} else if(slotItem.kind == constants[29]){
				updateFacing();
			}
			// Clears the blocks entry at the item's old kind before kind is replaced by the next
			// byte.
			this.blocks[slotItem.kind] = null;
			slotItem.kind = packet.dataIn.readUnsignedByte();
			getInstance().direction2 = packet.dataIn.readShort();
			// The item is filed into units2 under its new kind.
			this.units2[slotItem.kind] = slotItem;
			Screen screen = World.getScreen();
			((Screen)World.getScreen()).fireCommand = null;
			screen.leftCommand = null;
			World.getScreen().refresh();
		} catch (Exception ex) {
			// Failures are only logged; no state written before the failure is rolled back.
			ex.printStackTrace();
			System.out.println(TextDecoder.decode(""));
		}
	}

	public final void issueMoveOrders(){
		try {
			 if(this.hasTarget) {
				// Returns early for one anim info type, so no selection is built.
				if(anim.info.type == constants[9]) {
					return;
				}

				// Marks the player hurt and stamps lastCommandTime when this anim kind is not
				// active.
				if(anim.info.kind == constants[87] && !anim.isActive()){
					isHurt = constants[0] != 0;
					lastCommandTime = System.currentTimeMillis();
				}

				if(this.animator2 != null &&
						(this.equipment != null
								|| this.target != null && this.canInteract(this.target))) {

					// While a screen is current, the animator2 task runs instead and no targets
					// are gathered.
					if(GameEngine.currentScreen != null){
						Task.run(animator2);
						return;
					}

					// The anim's X and Y act as the half-width and half-height of the box around
					// the primary target; with target.posX 100 and getX() 20, only posX 80 to 120
					// passes.
					int tileWidth2 = this.anim.getX();
					int tileWidth = this.anim.getY();

					SyncVector actorTargets = new SyncVector();
					SyncVector playerTargets = new SyncVector();
					Player player;
					Actor actor;
					int i;
					// Target path: the target goes first, then players that pass the state
					// filters, canInteract, the box test and the facing side test; the total of
					// both lists is capped at anim.getWidth().
					if(this.target != null) {
						playerTargets.addElement(this.target);
						i = constants[1];

						while(true) {
							if(i >= World.players.size() || actorTargets.size() + playerTargets.size() >= this.anim.getWidth()) {
								break;
							}

							player = (Player) World.players.elementAt(i);
							if(player.actionState != constants[44] && player.actionState != constants[6] && player.actionState != constants[14] && !player.isDead) {
								if(!player.equals(this.target) && this.canInteract(player) && this.target.posX - tileWidth2 <= player.posX && player.posX <= this.target.posX + tileWidth2 && this.target.posY - tileWidth <= player.posY && player.posY <= this.target.posY + tileWidth && (this.facing == constants[53] && player.posX <= this.posX || this.facing == constants[0] && player.posX >= this.posX)) {
									playerTargets.addElement(player);
								}
							}

							++i;
						}

						// Actors join under the same box and facing rules, with the same shared
						// cap.
						for(i = constants[1]; i < World.units.size() && actorTargets.size() + playerTargets.size() < this.anim.getWidth(); ++i) {
							actor = (Actor) World.units.elementAt(i);
							if(actor.state != constants[0] && actor.state != 0 && this.target.posX - tileWidth2 <= actor.posX && actor.posX <= this.target.posX + tileWidth2 && this.target.posY - tileWidth <= actor.posY && actor.posY <= this.target.posY + tileWidth && (this.facing == constants[53] && actor.posX <= this.posX || this.facing == constants[0] && actor.posX >= this.posX)) {
								actorTargets.addElement(actor);
							}
						}
					} else if(this.equipment != null && this.equipment.state != constants[0] && this.equipment.state != 0) {
						actorTargets.addElement(this.equipment);
						i = constants[1];

						while(true) {
							if(i >= World.units.size() || actorTargets.size() + playerTargets.size() >= this.anim.getWidth()) {
								// Once the actor scan ends or the cap is hit, the player scan
								// starts; the outer loop then breaks.
								i = constants[1];

								while(true) {
									if(i >= World.players.size() || actorTargets.size() + playerTargets.size() >= this.anim.getWidth()) {
										break;
									}

									player = (Player) World.players.elementAt(i);
									// Players count by headIcon pairings or by groupId or
									// healthPercent equal to their ownerId, where a negative
									// groupId or healthPercent turns that match off; they must
									// also be inside the box around the equipment and on the
									// facing side.
									if(player.actionState != constants[44] && player.actionState != constants[6] && player.actionState != constants[14] && !player.isDead && ((this.headIcon == constants[7] && player.headIcon == constants[6] || this.headIcon == constants[6] && player.headIcon == constants[7] || player.headIcon == constants[5] || this.headIcon == constants[5] || player.headIcon == constants[0] && this.headIcon == constants[0] || this.groupId >= 0 && this.groupId == player.ownerId || this.healthPercent >= 0 && this.healthPercent == player.ownerId)) && this.equipment.posX - tileWidth2 <= player.posX && player.posX <= this.equipment.posX + tileWidth2 && this.equipment.posY - tileWidth <= player.posY && player.posY <= this.equipment.posY + tileWidth && (this.facing == constants[53] && player.posX <= this.posX || this.facing == constants[0] && player.posX >= this.posX)) {
										playerTargets.addElement(player);
									}

									++i;
								}
								break;
							}

							actor = (Actor) World.units.elementAt(i);
							// Actors near the equipment use a fixed box from the table and no
							// facing test.
							if(actor.state != constants[0] && actor.state != 0 && !actor.equals(this.equipment) && this.equipment.posX - constants[72] <= actor.posX && actor.posX <= this.equipment.posX + constants[72] && this.equipment.posY - constants[63] <= actor.posY && actor.posY <= this.equipment.posY + constants[63]) {
								actorTargets.addElement(actor);
							}

							++i;
						}
					}

					// Actors fill the lower indexes and players follow; with 2 actors and 3
					// players, decor[0..1] hold targets and decor[2..4] hold owners.
					this.decor = new ItemSlot[actorTargets.size() + playerTargets.size()];

					for(i = constants[1]; i < actorTargets.size(); ++i) {
						this.decor[i] = new ItemSlot();
						// The string table is chosen by animator2.tag shifted by a table offset.
						this.decor[i].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i].target = (Actor) actorTargets.elementAt(i);
					}

					for(i = constants[1]; i < playerTargets.size(); ++i) {
						this.decor[i + actorTargets.size()] = new ItemSlot();
						this.decor[i + actorTargets.size()].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i + actorTargets.size()].owner = (Player) playerTargets.elementAt(i);
					}

					if(this.decor.length > constants[0]) {
						// The first entry's position is the trail origin; an entry with neither
						// target nor owner leaves the default origin.
						StringTable origin = new StringTable();
						if(this.decor[constants[1]].target != null) {
							origin = new StringTable(this.decor[constants[1]].target.posX, this.decor[constants[1]].target.posY);
						} else if(this.decor[constants[1]].owner != null) {
							origin = new StringTable(this.decor[constants[1]].owner.posX, this.decor[constants[1]].owner.posY);
						}

						SyncVector waypoints = new SyncVector();

						// Waypoints start at the second table index and the loop stops once i
						// passes constants[6], which limits the trail's length.
						for(i = constants[0]; i < this.decor.length; ++i) {
							if(this.decor[i].target != null) {
								waypoints.addElement(new StringTable(this.decor[i].target.posX, this.decor[i].target.posY));
							} else if(this.decor[i].owner != null) {
								waypoints.addElement(new StringTable(this.decor[i].owner.posX, this.decor[i].owner.posY));
							}

							if(i > constants[6]) {
								break;
							}
						}

						// The trail moves at this player's move speed.
						TrailEffect.spawnTrail(waypoints, origin, this.getMoveSpeed());
					}

					// Which kind of target started the selection
					int selectionMode = constants[1];
					// Equipment wins over target when both are set.
					if(this.equipment != null) {
						selectionMode = constants[0];
					} else if(this.target != null) {
						selectionMode = constants[9];
					}

					if(this.hasTarget) {
						Client.getInstance().sendSelection(actorTargets, playerTargets, selectionMode);
					}
				}
			} else if(this.animator2 != null && (this.equipment != null || this.target != null)) {
				if(this.pendingUnits != null && this.otherPlayers != null) {
					this.decor = new ItemSlot[this.pendingUnits.length + this.otherPlayers.length];

					for(int i = constants[1]; i < this.pendingUnits.length; ++i) {
						this.decor[i] = new ItemSlot();
						this.decor[i].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i].target = this.pendingUnits[i];
					}

					for(int i = constants[1]; i < this.otherPlayers.length; ++i) {
						this.decor[i + this.pendingUnits.length] = new ItemSlot();
						this.decor[i + this.pendingUnits.length].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i + this.pendingUnits.length].owner = this.otherPlayers[i];
					}

					this.pendingUnits = null;
					this.otherPlayers = null;
				} else if(this.pendingUnits != null) {
					this.decor = new ItemSlot[this.pendingUnits.length];

					for(int i = constants[1]; i < this.pendingUnits.length; ++i) {
						this.decor[i] = new ItemSlot();
						this.decor[i].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i].target = this.pendingUnits[i];
					}

					this.pendingUnits = null;
				} else if(this.otherPlayers != null) {
					this.decor = new ItemSlot[this.otherPlayers.length];

					for(int i = constants[1]; i < this.otherPlayers.length; ++i) {
						this.decor[i] = new ItemSlot();
						this.decor[i].table = World.tables[this.animator2.tag - constants[0]];
						this.decor[i].owner = this.otherPlayers[i];
					}

					this.otherPlayers = null;
				}

				// The first entry is checked for null before its position is read for the origin.
				if(this.decor.length > constants[0] && this.decor[constants[1]] != null) {
					StringTable origin = new StringTable();
					if(this.decor[constants[1]].target != null) {
						origin = new StringTable(this.decor[constants[1]].target.posX, this.decor[constants[1]].target.posY);
					} else if(this.decor[constants[1]].owner != null) {
						origin = new StringTable(this.decor[constants[1]].owner.posX, this.decor[constants[1]].owner.posY);
					}

					SyncVector waypoints = new SyncVector();

					for(int i = constants[0]; i < this.decor.length; ++i) {
						if(this.decor[i].target != null) {
							waypoints.addElement(new StringTable(this.decor[i].target.posX, this.decor[i].target.posY));
						} else if(this.decor[i].owner != null) {
							waypoints.addElement(new StringTable(this.decor[i].owner.posX, this.decor[i].owner.posY));
						}

						if(i > constants[6]) {
							break;
						}
					}

					TrailEffect.spawnTrail(waypoints, origin, this.getMoveSpeed());
				}
			}
		} catch (Exception ex) {
			// Any failure, including a missing table index, is only logged.
			ex.printStackTrace();
		}

	}

	public static int countEmptySlots(){
		// Always counts the slots of the shared instance, not of the player the call is made on.
		Player player = getInstance();
		Creature[] backpack = player.inventorySlots;

		int emptySlots = constants[1];

		// A null inventory returns the starting count unchanged.
		if (backpack != null){
			for(int i=constants[1]; i<backpack.length; i++){
				if(backpack[i] == null) emptySlots++;
			}
		}

		return emptySlots;
	}

	public final boolean isFirstSlotCategoryA(){
		// Any null on the way to slot constants[7]'s category gives the false-side result; only
		// two category values give the other result.
		if (units == null
				|| units[constants[7]] == null
				|| units[constants[7]].state == null
				|| units[constants[7]].state.category != constants[70] && units[constants[7]].state.category != constants[88] ) {
			return constants[1] != 0;
		} else {
			return constants[0] != 0;
		}
	}

	public final boolean isFirstSlotCategoryB() {
		// Same test as the method above, with a different pair of categories.
		if (units == null
				|| units[constants[7]] == null
				|| units[constants[7]].state == null
				|| units[constants[7]].state.category != constants[75] && units[constants[7]].state.category != constants[71]) {
			return constants[1] != 0;
		} else {
			return constants[0] != 0;
		}
	}

	private boolean isInsideSpawnZone(){
		int size = TileMap.entities.size();
		// Each Bounds is read with width and x as the lower and upper X limits and y and height as
		// the lower and upper Y limits.
		for(int i = constants[1]; i < size; i = (byte) (i + constants[0])) {
			Bounds zone = (Bounds) TileMap.entities.elementAt(i);
			if(this.posX >= zone.width && this.posX <= zone.x && this.posY >= zone.y && this.posY <= zone.height) {
				return constants[0] != 0;
			}
		}
		return constants[1] != 0;
	}

	private int[] createPaletteTable(){
		int[] palette = null;
		// Without hasPalette the result is null and callers get no table.
		if(hasPalette) {
			palette = new int[constants[7]];
			palette[constants[1]] = constants[100];
			palette[constants[0]] = constants[101];
			palette[constants[9]] = constants[102];
			palette[constants[5]] = constants[103];
		}
		return palette;
	}

	// Advances the player by one movement step and resolves tile collisions
	private void moveStep(){
		// Step counter; falling speed only grows on steps where it divides evenly by constants[6].
		this.hairOffsetY += constants[0];
		// Probes the tile ahead at head height on the facing side; a blocked tile stops horizontal
		// motion.
		if(this.facing == constants[0]){
			if((TileMap.tileFlagsAt(this.posX + this.bodyHalfWidth, this.posY - this.headOffset) & constants[7]) == constants[7]){
				this.index = constants[1];
			}
		} else {
			if((TileMap.tileFlagsAt(this.posX - this.bodyHalfWidth, this.posY - this.headOffset) & constants[33]) == constants[33]){
				this.index = constants[1];
			}
		}
		// An overhead flag either aligns posY to the tile when the current tile has the floor
		// flag, or resets motion and changes actionState.
		if(this.posY > this.bottomOffset && TileMap.hasTileFlag(this.posX, this.posY - this.bottomOffset, constants[84])){
			if(TileMap.hasTileFlag(this.posX, this.posY, constants[9])){
				this.posY = TileMap.alignToTile(this.posY);
			} else {
				this.actionState = constants[7];
				this.hairOffsetY = this.bumpState = constants[1];
				this.mapX = constants[0];
			}
		}
		// Velocities are applied only after the wall and overhead checks have adjusted them.
		this.posX += this.index;
		this.posY += this.mapX;
		// Clamps at the map top and kills vertical speed so the player cannot leave through it.
		if(this.posY < 0) {
			this.posY = constants[1];
			this.mapX = constants[1];
		}
		// A mapX of zero means standing; with no floor flag under the feet the player starts to
		// fall, carrying part of the move speed in the facing direction.
		if(this.mapX == 0){
			if((TileMap.tileFlagsAt(this.posX, this.posY) & constants[9]) != constants[9]) {
				this.actionState = constants[7];
				this.index = (this.getMoveSpeed2() >> constants[0]) * this.facing;
				this.bumpState = constants[1];
				this.hairOffsetY = constants[1];
			}
		} else if(this.mapX < 0){
			// Upward speed decays each step and is pushed past zero so it never rests at zero,
			// which the branch above would read as standing.
			this.mapX += constants[0];
			if(this.mapX == 0) {
				this.mapX = constants[0];
			}
		} else {
			// Falling speed grows every few steps and is capped at constants[5].
			if(this.mapX < constants[2] && this.hairOffsetY % constants[6] == 0) {
				this.mapX += constants[0];
			}
			if(this.mapX > constants[5]) {
				this.mapX = constants[5];
			}
			// A floor flag just below snaps posY onto the grid and zeroes both velocities, which
			// counts as landing.
			if((TileMap.tileFlagsAt(this.posX, this.posY + constants[5]) & constants[9]) == constants[9] && this.posY <= TileMap.alignToGrid(this.posY + constants[5])) {
				this.index = this.mapX = constants[1];
				this.posY = TileMap.alignToGrid(this.posY + constants[5]);
			}
			// On this flag the player is pushed in the facing direction, vertical speed is cut and
			// posY is set inside the tile; actionState ends as constants[20] and the method
			// returns before friction applies.
			if(TileMap.hasTileFlag(this.posX, this.posY, constants[76]) && this.posY % TileMap.tileSize > constants[33]){
				this.actionState = constants[36];
				this.index = this.facing << constants[0];
				this.mapX >>= constants[9];
				this.posY = TileMap.alignToTile(this.posY) + constants[37];
				this.actionState = constants[20];
				return;
			}
			if(TileMap.hasTileFlag(this.posX, this.posY, constants[86])){
				this.actionState = constants[20];
				return;
			}
		}
		// Friction moves horizontal speed one table step toward zero on each step.
		if(this.index > 0) {
			this.index -= constants[0];
		} else if(this.index < 0) {
			this.index += constants[0];
		}
	}

	public final void handleSlotSwap(PacketBuffer packet) {
		try{
			// Two unsigned bytes, from slot then to slot; out-of-range values throw and are caught
			// below.
			int fromSlot = packet.dataIn.readUnsignedByte();
			int toSlot = packet.dataIn.readUnsignedByte();

			Creature fromItem = this.units2[fromSlot];
			if(fromItem != null) {
				// Items of these two kinds take their weight off the world's energy or shield
				// total as they leave units2.
				if(fromItem.state.kind == constants[18]){
					World.energyTotal -= fromItem.weight;
				}
				if(fromItem.state.kind == constants[28]){
					World.shieldTotal -= fromItem.weight;
				}
				this.units2[fromSlot] = null;
				// An empty destination takes the item itself; an occupied one absorbs its weight
				// and the moved item is dropped, so weight 3 plus a moved 2 gives 5.
				if(this.inventorySlots[toSlot] == null){
					fromItem.kind = toSlot;
					fromItem.action = constants[7];
					this.inventorySlots[toSlot] = fromItem;
				} else {
					this.inventorySlots[toSlot].weight += fromItem.weight;
				}
			}
			Screen screen = World.getScreen();
			((Screen)World.getScreen()).fireCommand = null;
			screen.leftCommand = null;
			// Uses reload here, not the refresh used after a slot update.
			World.getScreen().reload();
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(TextDecoder.decode(""));
		}
	}
}
