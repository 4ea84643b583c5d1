/*
 * Keeps a player's position, two unit arrays and animation inputs, and works out drawing values
 * from them. computeFrame picks one of three tables (the actionState one first, then a non-dodging
 * or a dodging one), keys it by direction2, stores a base pair in idleFrames and hoverOffset,
 * shifts that pair by the state id of the unit in slot constants[7], and returns an index that
 * depends on direction2 alone. isInRegion tests posX and posY against the World bounds, draw
 * paints one colour-table entry, countEmptyCells counts null slots in the shared instance's
 * units2, and updateVisibility rewrites a type byte on a creature's effects. Every compared or
 * assigned number is read from the static constants array, up to index 289, so that array must be
 * filled before any of these methods run.
 */
package game;

public class Player extends HandlerList {

	/**
	 * Read by isInRegion together with posY. Both are compared against the World origin and size
	 * with inclusive bounds on every edge.
	 */
	public int posX;
	public int posY;
	public int col;
	public boolean enabled;
	public boolean highlighted;

	/**
	 * computeFrame reads only slot constants[7] of this array and goes through that unit's state,
	 * so the array, that slot and its state must all be non-null whenever computeFrame runs.
	 * Otherwise it throws NullPointerException.
	 */
	public Creature[] units;
	/**
	 * Slots may hold null. countEmptyCells counts each null slot as an empty cell, but it reads
	 * this field only from the instance that getInstance() returns.
	 */
	public Creature[] units2;
	private int animFrame;
	/**
	 * Outputs of computeFrame. Every call that returns assigns both of them on its chosen path, so
	 * they hold the last call's values and are overwritten on the next call.
	 */
	private int idleFrames, hoverOffset;
	public int energy2;
	/**
	 * Switch key for all three tables in computeFrame. Values that are not listed there fall to
	 * each table's default row, which returns constants[17], the same index as case 2.
	 */
	public short direction2;
	public short direction;
	public int value;
	/**
	 * computeFrame compares this with constants[5] before it looks at isDodging, so a match here
	 * decides the table whatever isDodging holds.
	 */
	public int actionState;
	/**
	 * Chooses between the non-dodging and the dodging tables in computeFrame, but only when
	 * actionState does not equal constants[5].
	 */
	private boolean isDodging;

	/**
	 * Source of every number this class compares against or assigns. It is static and no method
	 * here assigns it, so it must be populated before first use. Indices 0 through 289 are read,
	 * and case 214 of computeFrame reads index 289.
	 */
	private static int[] constants;

	// Sets idleFrames and hoverOffset from the action state, dodge flag and direction,
	// adjusted by the state of the unit in slot constants[7], and returns the matching index.
	private int computeFrame() {
		idleFrames = constants[1];
		hoverOffset = constants[1];

		// This check comes first. While actionState equals constants[5], isDodging is never
		// consulted. This table uses the same base pairs as the dodging table for every direction
		// except 2, and in both tables the two unit states each subtract something from
		// idleFrames.
		if (actionState == constants[5]) {
			// The returned index depends only on direction2. Each key returns the same constants
			// index in all three tables: case 2 and default give constants[17], case 113 gives
			// constants[70], and the remaining keys give constants[250] through constants[289] in
			// case order. The three tables differ only in the two fields they set.
			switch (direction2) {
				// In this table direction 2 starts from constants[1] and constants[83], while the
				// default row starts from constants[9] and constants[31]. So direction 2 matches
				// the default's return value but not its fields.
				case 2:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					// The shift is skipped when the slot unit's state id equals constants[70] or
					// constants[88]. Any id other than constants[75] and constants[71] also leaves
					// the base pair unchanged. The same guard is repeated in every case of all
					// three tables.
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							// For state constants[75] in this table, idleFrames drops by
							// constants[9] and hoverOffset rises by constants[0].
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							// For state constants[71], idleFrames drops by constants[12] instead,
							// and hoverOffset moves by constants[0] in the opposite direction to
							// the constants[75] branch.
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
				// Direction 11 shares the base pair constants[1] and constants[83] with 2, 26, 27,
				// 28, 137, 138, 153, 159, 188, 205 and 213 in this table. Only the returned index,
				// constants[250], tells it apart from them.
				case 11:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[250];
				// Trace: direction2 23 with the slot unit in state constants[75] leaves idleFrames
				// = constants[0] - constants[9] and hoverOffset = constants[39] + constants[0],
				// and returns constants[251].
				case 23:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[251];
				// Direction 24 matches direction 23 in base pair and adjustments. The two differ
				// only in the returned index, constants[252] against constants[251].
				case 24:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[252];
				// Trace: direction2 25 with the slot unit in state constants[71] leaves idleFrames
				// = constants[5] - constants[12] and hoverOffset = constants[39] - constants[0],
				// and returns constants[253]. Direction 140 starts from the same pair.
				case 25:
					idleFrames = constants[5];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[253];
				// Directions 26, 27 and 28 set identical fields here, so changing the base for one
				// of them without the others makes that direction's fields differ while its return
				// stays distinct.
				case 26:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[254];
				case 27:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[255];
				case 28:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[256];
				// Direction 112 uses the constants[0] and constants[39] base that it shares with
				// 23, 24, 124 and 152, and returns constants[257].
				case 112:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[257];
				// Direction 113 is the only listed key whose result lies outside the
				// constants[250] to constants[289] run. It returns constants[70], the same entry
				// the state guard compares ids against.
				case 113:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[70];
				case 124:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[258];
				// Trace: direction2 125 with the slot unit in state constants[71] ends at
				// idleFrames = constants[53] - constants[12] and hoverOffset = constants[83] -
				// constants[0], and returns constants[259]. Directions 113 and 211 share this
				// base.
				case 125:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[259];
				// In this table direction 126 and direction 127 share the base pair constants[53]
				// and constants[39]. The non-dodging table separates them.
				case 126:
					idleFrames = constants[53];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[260];
				case 127:
					idleFrames = constants[53];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[261];
				case 137:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[262];
				case 138:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[263];
				// Direction 139 starts from the same pair as the default row, constants[9] and
				// constants[31], yet returns its own index, constants[264]. If this case were
				// removed, only the return value would change.
				case 139:
					idleFrames = constants[9];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[264];
				// Shares constants[5] and constants[39] with direction 25. With no matching unit
				// state the fields stay at exactly those two entries.
				case 140:
					idleFrames = constants[5];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[265];
				// Direction 146 and direction 214 both start from constants[0] and constants[83]
				// here, and return constants[266] and constants[289] respectively.
				case 146:
					idleFrames = constants[0];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[266];
				// Directions 147, 149 and 151 all use the base pair constants[54] and
				// constants[39] in this table.
				case 147:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[267];
				// Directions 148 and 150 share constants[1] and constants[39] here. In the
				// non-dodging table they share constants[54] for both fields.
				case 148:
					idleFrames = constants[1];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[268];
				case 149:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[269];
				case 150:
					idleFrames = constants[1];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[270];
				case 151:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[271];
				case 152:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[272];
				case 153:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[273];
				// Direction 158 is the only key in this table that starts from constants[54] and
				// constants[83].
				case 158:
					idleFrames = constants[54];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[274];
				case 159:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[275];
				// Trace: direction2 160 with state constants[75] subtracts constants[9] from
				// itself, so idleFrames ends at exactly 0 and hoverOffset at constants[54] +
				// constants[0]. The result is constants[276].
				case 160:
					idleFrames = constants[9];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[276];
				case 161:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[277];
				// Direction 162 is the only key here that starts idleFrames from constants[31], an
				// entry the other rows use for hoverOffset.
				case 162:
					idleFrames = constants[31];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[278];
				// Direction 163 starts idleFrames from constants[83], an entry that most other
				// rows give to hoverOffset, and sets hoverOffset from constants[54].
				case 163:
					idleFrames = constants[83];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[279];
				// Directions 161, 179 and 182 share constants[5] and constants[83] in this table,
				// and return constants[277], constants[280] and constants[281].
				case 179:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[280];
				case 182:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[281];
				case 185:
					// Direction 185 starts from constants[39] and constants[83]. While not dodging
					// it instead reads constants[203], an index no other row uses.
					idleFrames = constants[39];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[282];
				case 188:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[283];
				case 205:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[284];
				// Direction 210 pairs constants[1] with constants[31]. Only 139 and the default
				// row also use constants[31] for hoverOffset in this table.
				case 210:
					idleFrames = constants[1];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[285];
				case 211:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[286];
				// Direction 212 gives both fields the same entry, constants[54]. They differ only
				// after a unit-state shift, for example by constants[0] + constants[9] under state
				// constants[75].
				case 212:
					idleFrames = constants[54];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[287];
				case 213:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[288];
				// Direction 214 returns constants[289], the highest index read anywhere in the
				// class.
				case 214:
					idleFrames = constants[0];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[289];
				// Any direction2 not listed lands here with the base pair constants[9] and
				// constants[31]. Under state constants[75], idleFrames becomes constants[9] -
				// constants[9], which is exactly 0.
				default:
					idleFrames = constants[9];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
			}
		}

		// Reached only when actionState is not constants[5]. Without dodging, state constants[75]
		// shifts only hoverOffset, and state constants[71] subtracts constants[6] from idleFrames
		// where the other two tables subtract constants[12].
		if (!isDodging) {
			// Uses the same keys and the same returned index per key as the table above. Only the
			// base pairs and the idleFrames shift differ.
			switch (direction2) {
				// While not dodging, direction 2 has the same base pair as the default row,
				// constants[53] and constants[83], and the same return, so it behaves exactly like
				// an unlisted direction.
				case 2:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					// Trace: direction 2 with the slot unit in state constants[75] leaves
					// idleFrames at constants[53] and raises hoverOffset to constants[83] +
					// constants[0].
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							// This is the only table in which state constants[75] leaves
							// idleFrames untouched.
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							// constants[6] is subtracted here instead of the constants[12] used in
							// the other two tables.
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
				// Direction 11 uses constants[54] and constants[53], a pair it shares with 26, 27,
				// 28, 137, 138, 153, 159, 188 and 205 in this table.
				case 11:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[250];
				// Directions 23, 24, 112, 124, 125, 126 and 152 all start from constants[53] and
				// constants[54] while not dodging.
				case 23:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[251];
				case 24:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[252];
				// Trace: direction2 25 with state constants[71] ends at idleFrames = constants[0]
				// - constants[6] and hoverOffset = constants[54] - constants[0], and returns
				// constants[253]. Direction 140 shares this base.
				case 25:
					idleFrames = constants[0];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[253];
				case 26:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[254];
				case 27:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[255];
				case 28:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[256];
				case 112:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[257];
				// Direction 113 keeps returning constants[70] in this table too, and shares the
				// base pair constants[83] and constants[53] with direction 211.
				case 113:
					idleFrames = constants[83];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[70];
				case 124:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[258];
				case 125:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[259];
				case 126:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[260];
				// In this table direction 127 starts from constants[83] and constants[54], so it
				// no longer matches direction 126 as it does in the other two tables.
				case 127:
					idleFrames = constants[83];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[261];
				case 137:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[262];
				case 138:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[263];
				// Direction 139 is the only key here that uses constants[1] and constants[83].
				// Those are the actionState table's values for direction 2.
				case 139:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[264];
				case 140:
					idleFrames = constants[0];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[265];
				// Directions 146 and 214 give both fields constants[53] here. They become unequal
				// only after a unit-state shift.
				case 146:
					idleFrames = constants[53];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[266];
				// Directions 147, 149 and 151 share constants[39] and constants[54] while not
				// dodging.
				case 147:
					idleFrames = constants[39];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[267];
				// Directions 148 and 150 give both fields constants[54] in this table.
				case 148:
					idleFrames = constants[54];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[268];
				case 149:
					idleFrames = constants[39];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[269];
				case 150:
					idleFrames = constants[54];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[270];
				case 151:
					idleFrames = constants[39];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[271];
				case 152:
					idleFrames = constants[53];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[272];
				case 153:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[273];
				// Direction 158 is the only non-dodging key that starts from constants[39] and
				// constants[53].
				case 158:
					idleFrames = constants[39];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[274];
				case 159:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[275];
				// Direction 160 sets both fields to constants[1], the same values assigned at the
				// top of the method. Under state constants[75], hoverOffset becomes constants[1] +
				// constants[0].
				case 160:
					idleFrames = constants[1];
					hoverOffset = constants[1];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[276];
				case 161:
					idleFrames = constants[0];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[277];
				// This is the only place constants[11] is read. It is the idleFrames base for
				// direction 162 while not dodging.
				case 162:
					idleFrames = constants[11];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[278];
				// Direction 163 starts from constants[31] and constants[1] here. The other two
				// tables use constants[83] and constants[54] for it.
				case 163:
					idleFrames = constants[31];
					hoverOffset = constants[1];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[279];
				// Directions 161, 179 and 182 share constants[0] and constants[53] in this table.
				case 179:
					idleFrames = constants[0];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[280];
				case 182:
					idleFrames = constants[0];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[281];
				// constants[203] is read only here, as the idleFrames base for direction 185 while
				// not dodging.
				case 185:
					idleFrames = constants[203];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[282];
				case 188:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[283];
				case 205:
					idleFrames = constants[54];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[284];
				// Direction 210 uses constants[54] and constants[83] here, and returns
				// constants[285].
				case 210:
					idleFrames = constants[54];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[285];
				case 211:
					idleFrames = constants[83];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[286];
				// Direction 212 starts from constants[39] and constants[1] here. The other two
				// tables use constants[54] for both fields.
				case 212:
					idleFrames = constants[39];
					hoverOffset = constants[1];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[287];
				// Direction 213 is the only non-dodging key that pairs constants[1] with
				// constants[53].
				case 213:
					idleFrames = constants[1];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[288];
				case 214:
					idleFrames = constants[53];
					hoverOffset = constants[53];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[289];
				// Unlisted directions while not dodging start from constants[53] and
				// constants[83], the same pair as direction 2, and return constants[17].
				default:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[6];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
			}
		} else {
			// Reached when actionState is not constants[5] and isDodging is true. Base pairs and
			// unit-state shifts match the actionState table for every key except 2.
			switch (direction2) {
				// While dodging, direction 2 starts from constants[9] and constants[31], the
				// default row's pair. Because both also return constants[17], direction 2 gives
				// exactly what an unlisted direction gives.
				case 2:
					idleFrames = constants[9];
					hoverOffset = constants[31];
					// Trace: dodging with direction 2 and state constants[75] ends at idleFrames =
					// constants[9] - constants[9] = 0 and hoverOffset = constants[31] +
					// constants[0], and returns constants[17].
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
				// From direction 11 onward every row here repeats the actionState table, so a
				// change to one of these rows needs the matching change there to keep the two
				// tables aligned.
				case 11:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[250];
				case 23:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[251];
				case 24:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[252];
				// Trace: dodging with direction 25 and no matching unit state keeps idleFrames =
				// constants[5] and hoverOffset = constants[39], and returns constants[253].
				case 25:
					idleFrames = constants[5];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[253];
				case 26:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[254];
				case 27:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[255];
				case 28:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[256];
				case 112:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[257];
				// Direction 113 returns constants[70] here as well. That index depends only on the
				// key.
				case 113:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[70];
				case 124:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[258];
				case 125:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[259];
				case 126:
					idleFrames = constants[53];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[260];
				case 127:
					idleFrames = constants[53];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[261];
				case 137:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[262];
				case 138:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[263];
				// Direction 139 shares the default row's pair but keeps its own return,
				// constants[264].
				case 139:
					idleFrames = constants[9];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[264];
				case 140:
					idleFrames = constants[5];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[265];
				case 146:
					idleFrames = constants[0];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[266];
				case 147:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[267];
				case 148:
					idleFrames = constants[1];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[268];
				case 149:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[269];
				case 150:
					idleFrames = constants[1];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[270];
				case 151:
					idleFrames = constants[54];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[271];
				case 152:
					idleFrames = constants[0];
					hoverOffset = constants[39];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[272];
				case 153:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[273];
				case 158:
					idleFrames = constants[54];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[274];
				case 159:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[275];
				// Trace: dodging with direction 160 and state constants[71] ends at idleFrames =
				// constants[9] - constants[12] and hoverOffset = constants[54] - constants[0], and
				// returns constants[276].
				case 160:
					idleFrames = constants[9];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[276];
				case 161:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[277];
				// Direction 162 starts idleFrames from constants[31] while dodging. The
				// non-dodging table reads constants[11] here.
				case 162:
					idleFrames = constants[31];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[278];
				// Direction 163 starts from constants[83] and constants[54] here, the same as in
				// the actionState table.
				case 163:
					idleFrames = constants[83];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[279];
				case 179:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[280];
				case 182:
					idleFrames = constants[5];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[281];
				// While dodging, direction 185 starts from constants[39] and constants[83], not
				// the constants[203] used when not dodging.
				case 185:
					idleFrames = constants[39];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[282];
				case 188:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[283];
				case 205:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[284];
				case 210:
					idleFrames = constants[1];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[285];
				case 211:
					idleFrames = constants[53];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[286];
				// Both fields start at constants[54] for direction 212 while dodging, the same as
				// in the actionState table.
				case 212:
					idleFrames = constants[54];
					hoverOffset = constants[54];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[287];
				case 213:
					idleFrames = constants[1];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[288];
				// Direction 214 returns constants[289] in every table, and here it starts from
				// constants[0] and constants[83].
				case 214:
					idleFrames = constants[0];
					hoverOffset = constants[83];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[289];
				// Unlisted directions while dodging use constants[9] and constants[31]. This is
				// the same row as the dodging direction 2, so the two give identical results.
				default:
					idleFrames = constants[9];
					hoverOffset = constants[31];
					if (units[constants[7]].state.id != constants[70] && units[constants[7]].state.id != constants[88]) {
						if (units[constants[7]].state.id == constants[75]) {
							idleFrames -= constants[9];
							hoverOffset += constants[0];
						} else if (units[constants[7]].state.id == constants[71]) {
							idleFrames -= constants[12];
							hoverOffset -= constants[0];
						}
					}
					return constants[17];
			}
		}
	}

	/**
	 * Counts null slots in units2 of the instance that getInstance() returns, not of any Player
	 * the caller holds. The count starts at constants[1] and the scan at index constants[1], so
	 * slots below that index are never examined. Example: if constants[1] is at most 3, a
	 * five-slot units2 with nulls only in its last two slots adds 2 to the starting count.
	 */
	public static int countEmptyCells() {
		// A null instance or a null units2 throws NullPointerException when units2 is read. An
		// empty units2 returns the starting count unchanged.
		Player player = getInstance();
		Creature[] units2 = player.units2;
		int count = constants[1];
		for (int i = constants[1]; i < units2.length; i++) {
			// Only null counts as empty. A non-null Creature in any state is not counted.
			if (units2[i] == null) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Every edge is inclusive. The lower edge reaches constants[4] past World.originY +
	 * World.height, while the right edge has no extra margin. Example: with World.originX 100 and
	 * World.width 50, posX 100 and 150 pass and 151 fails. The answer is constants[0] != 0 inside
	 * and constants[1] != 0 outside, so it follows those two entries and not literal true and
	 * false.
	 */
	public final boolean isInRegion() {
		return (posX >= World.originX && posX <= World.originX + World.width && posY >= World.originY
				&& posY <= World.originY + World.height + constants[4])
						? (constants[0] != 0)
						: (constants[1] != 0);
	}

	/**
	 * Draws nothing when getColorTable() returns null. Otherwise it paints the sprite given by
	 * table entry constants[7], the same index computeFrame uses for the unit slot, at cx minus
	 * constants[9] and cy. It passes constants[1] and constants[17] as the last two arguments. A
	 * table with constants[7] or fewer entries throws ArrayIndexOutOfBoundsException.
	 */
	public final void draw(Graphics2 g, int cx, int cy) {
		int[] table = getColorTable();
		if (table == null)
			return;
		SpriteSheet.drawSprite(g, table[constants[7]], cx - constants[9], cy, constants[1], constants[17]);
	}

	/**
	 * Rewrites the type byte of each effect in creature.effects. It resets each byte to
	 * constants[1], then sets it to constants[0] when the effect's info.level and the creature's
	 * phase pass one of the checks below. It returns at once for a null creature or a null effects
	 * list. Every element must be an ItemLabel, or the cast throws ClassCastException.
	 */
	private static void updateVisibility(Creature creature, int limit) {
		int count = constants[1];
		if (creature == null || creature.effects == null)
			return;

		// size() is read again on every pass. The loop changes only the elements' fields, never
		// the list itself, so the bound stays fixed during the call.
		for (int i = constants[1]; i < creature.effects.size(); i++) {
			ItemLabel effect = (ItemLabel) creature.effects.elementAt(i);
			// Resetting first means an effect marked on an earlier call goes back to constants[1]
			// if it no longer qualifies this time.
			effect.type = (byte) constants[1];
			// Effects at level constants[9] are capped by limit, counted in list order, with no
			// phase check. Example: with limit 2 and three such effects, the first two become
			// constants[0] and the third stays constants[1]. A limit of zero or less marks none of
			// them. Because this is the first branch of an else-if chain, such an effect never
			// reaches the phase checks below, even after the cap is used up.
			if (effect.info.level == constants[9]) {
				if (count < limit) {
					effect.type = (byte) constants[0];
					count++;
				}
			} else if (effect.info.level == constants[5] && creature.phase >= constants[7]) {
				effect.type = (byte) constants[0];
			} else if (effect.info.level == constants[7] && creature.phase >= constants[33]) {
				effect.type = (byte) constants[0];
			} else if (effect.info.level == constants[6] && creature.phase >= constants[37]) {
				effect.type = (byte) constants[0];
			} else if (effect.info.level == constants[29] && creature.phase >= constants[44]) {
				effect.type = (byte) constants[0];
			} else if (effect.info.level == constants[12] && creature.phase >= constants[18]) {
				effect.type = (byte) constants[0];
			}
		}
	}
}
