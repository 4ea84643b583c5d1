/*
 * Turns a player's current action into two timing values and a returned table entry, and sets up
 * an alternate sprite when the player is initialized. resolveAction reads actionState, isDodging,
 * actionCode and the id of the unit at units[constants[7]]. It writes animFrame and castTicks and
 * returns one entry of the static constants table. Every value it writes or returns comes from
 * that table, so the table must be filled before any call. initialize writes altSprite from the
 * same table and then calls updateFrame and updateFacing, in that order. In this class only
 * resolveAction writes animFrame and castTicks.
 */
package game;

public class Player extends RenderBase {

    /**
     * Chooses the case in whichever of resolveAction's three switches runs. The short is widened
     * to int for the switch. Any value outside the 27 listed labels (1, 3, 5, 7, 10, 18, 20, 22,
     * 29, 32, 34, 36, 38, 42, 94, 141, 154, 156, 157, 173, 180, 183, 186, 189, 197, 199, 206),
     * including negative values, goes to the default branch.
     */
    public short   actionCode;
    public int     cooldown;
    /**
     * Set only by resolveAction. It is reset to constants[1] when the method starts and then
     * overwritten by the branch whose id matches the selected unit. If no id branch matches, it
     * keeps that reset value until the next call.
     */
    private int    animFrame;
    public int     combatLevel;
    /**
     * Holds every index, id, timing value and result that this class uses. It is static, so all
     * Player instances read the same array. resolveAction reads entries up to constants[249] and
     * initialize reads constants[14]. If the array is null, a read throws NullPointerException; if
     * it is too short for an index used, the read throws ArrayIndexOutOfBoundsException.
     */
    private static int[] constants;
    /**
     * resolveAction reads only the element at index constants[7] and that element's info.id. The
     * array, that element and its info must all be non-null whenever resolveAction runs, or the
     * first id test throws.
     */
    public Unit2[] units;
    public static boolean flagJ;
    /**
     * Set by initialize from constants[14]. Nothing else in this class reads or writes it.
     */
    public short   altSprite;
    /**
     * resolveAction compares this with constants[5] before anything else. When they are equal, the
     * first switch runs whatever isDodging holds.
     */
    public int     actionState;
    /**
     * Consulted only when actionState differs from constants[5]. When false, resolveAction uses
     * its second switch; when true, it falls through to the third.
     */
    private boolean isDodging;
    /**
     * Always written together with animFrame. The reset at the start of resolveAction sets both to
     * constants[1], and each id branch then writes both, so the two fields always come from the
     * same branch.
     */
    private int    castTicks;

    // Sets animFrame and castTicks from the action code and the id of the selected unit,
    // and returns the table value that belongs to the action.
    private int resolveAction() {
        // Both fields are reset first. A unit id that matches none of the four compared entries
        // then leaves them at constants[1] instead of at whatever the previous call wrote. In that
        // case only the return value still varies with the action code.
        animFrame = constants[1];
        castTicks = constants[1];
        // Order of checks: the actionState match is tested before isDodging, so the first switch
        // wins even while dodging. Every case and default in all three switches ends in a return.
        // Each call therefore runs exactly one switch, and no case falls through into the next.
        if (actionState == constants[5]) {
            // First switch. Each case compares units[constants[7]].info.id with constants[70],
            // constants[88], constants[75] and constants[71], in that order, and the first equal
            // entry picks the pair. If two of those entries held the same value, the earlier
            // branch would take it every time. In all three switches, the constants[70] and
            // constants[88] branches write identical pairs.
            switch (actionCode){
                // Case 1. The id-70 and id-88 branches each write two pairs in a row, and the
                // later writes replace the earlier ones, so the fields end at constants[7] and
                // constants[39]. Trace: an id equal to constants[71] gives animFrame =
                // constants[27] and castTicks = constants[203], and the call returns
                // constants[40], the same entry that default returns.
                case 1:
                    // Each test indexes units with constants[7] again. If units is null or too
                    // short, or that element or its info is null, this first test throws, and both
                    // fields stay at the reset values written just above.
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[203];

                    }
                    // Returned whatever id matched, including when none did. The id only decides
                    // the two fields, never the result.
                    return constants[40];
                // Case 3 writes the same final pairs as case 1 for every id:
                // constants[7]/constants[39] for ids 70 and 88, constants[53]/constants[39] for id
                // 75, constants[27]/constants[203] for id 71. It returns constants[16] instead of
                // constants[40].
                case 3:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[203];

                    }
                    return constants[16];
                // Cases 5, 7, 10, 18, 20 and 22 share one pattern. Ids 70 and 88 give
                // constants[7]/constants[83], id 75 gives constants[53]/constants[39], and id 71
                // gives constants[15]/constants[11]. They differ only in the entry returned:
                // constants[67] here, then constants[204] through constants[208] in label order.
                case 5:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[67];
                // Same pairs as case 5, with result constants[204]. Example: actionCode 7 with a
                // unit id equal to constants[75] leaves animFrame = constants[53] and castTicks =
                // constants[39], and returns constants[204].
                case 7:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[204];
                // Same pairs as case 5, with result constants[205]. An id of constants[71] leaves
                // constants[15] and constants[11] in the two fields.
                case 10:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[205];
                // Same pairs as case 5, with result constants[206].
                case 18:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[206];
                // Same pairs as case 5, with result constants[207].
                case 20:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[207];
                // Last of the case-5 group, with result constants[208]. An unmatched id keeps both
                // fields at constants[1].
                case 22:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[208];
                // Cases 29 and 32 share pairs. Ids 70 and 88 give constants[0]/constants[83], id
                // 75 puts constants[83] into both fields, and id 71 gives
                // constants[13]/constants[203]. Case 29 returns constants[209] and case 32 returns
                // constants[210].
                case 29:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[83];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[13];
                        castTicks = constants[203];

                    }
                    return constants[209];
                // Same pairs as case 29, with result constants[210]. Trace: id equal to
                // constants[88] fails the first test, matches the second, and writes constants[0]
                // and constants[83].
                case 32:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[83];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[13];
                        castTicks = constants[203];

                    }
                    return constants[210];
                // Cases 34, 36, 38 and 42 share pairs. Ids 70 and 88 give
                // constants[5]/constants[83], id 75 gives constants[53]/constants[39], and id 71
                // gives constants[27]/constants[11]. Their results run from constants[211] to
                // constants[214] in label order.
                case 34:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[211];
                // Same pairs as case 34, with result constants[212].
                case 36:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[212];
                // Same pairs as case 34, with result constants[213].
                case 38:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[213];
                // Same pairs as case 34, with result constants[214].
                case 42:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[214];
                // Case 94. For ids 70 and 88, animFrame gets constants[1], the same entry the
                // reset used, so only castTicks moves, to constants[39]. Id 75 puts constants[39]
                // into both fields, and id 71 gives constants[21]/constants[11]. Returns
                // constants[215].
                case 94:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[39];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[21];
                        castTicks = constants[11];

                    }
                    return constants[215];
                // Case 141. Ids 70 and 88 give constants[5]/constants[39], id 75 gives
                // constants[53]/constants[39], and id 71 gives constants[15]/constants[11].
                // Returns constants[216].
                case 141:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[11];

                    }
                    return constants[216];
                // Case 154. For ids 70, 88 and 75, castTicks gets constants[1], the reset entry,
                // so only animFrame changes: to constants[83] for ids 70 and 88, and to
                // constants[27] for id 75. Id 71 gives constants[45]/constants[83]. Returns
                // constants[217].
                case 154:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[27];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[45];
                        castTicks = constants[83];

                    }
                    return constants[217];
                // Case 156. Ids 70 and 88 give constants[0]/constants[83], id 75 gives
                // constants[39]/constants[83], and id 71 gives constants[8]/constants[11]. Returns
                // constants[218].
                case 156:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[0];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[39];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[8];
                        castTicks = constants[11];

                    }
                    return constants[218];
                // Cases 157, 173, 180 and 183 share pairs. Ids 70 and 88 give
                // constants[7]/constants[39], id 75 gives constants[53]/constants[39], and id 71
                // gives constants[27]/constants[11]. Results run from constants[219] to
                // constants[222].
                case 157:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[219];
                // Same pairs as case 157, with result constants[220].
                case 173:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[220];
                // Same pairs as case 157, with result constants[221].
                case 180:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[221];
                // Same pairs as case 157, with result constants[222].
                case 183:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[7];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[11];

                    }
                    return constants[222];
                // Cases 186 and 189 share pairs. Ids 70 and 88 give constants[83]/constants[54],
                // id 75 gives constants[203]/constants[54], and id 71 gives
                // constants[41]/constants[31]. Case 186 returns constants[223] and case 189
                // returns constants[224].
                case 186:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[41];
                        castTicks = constants[31];

                    }
                    return constants[223];
                case 189:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[41];
                        castTicks = constants[31];

                    }
                    return constants[224];
                // Cases 197, 199 and 206 share pairs. Ids 70 and 88 give
                // constants[53]/constants[39], id 75 gives constants[31]/constants[39], and id 71
                // gives constants[8]/constants[203]. Their results are constants[225],
                // constants[226] and constants[227].
                case 197:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[31];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[8];
                        castTicks = constants[203];

                    }
                    return constants[225];
                case 199:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[31];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[8];
                        castTicks = constants[203];

                    }
                    return constants[226];
                case 206:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[53];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[31];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[8];
                        castTicks = constants[203];

                    }
                    return constants[227];
                // Any action code not listed lands here. It returns constants[40], as case 1 does,
                // but writes different pairs. Ids 70 and 88 give constants[5]/constants[83]. Id 75
                // leaves animFrame at its reset entry constants[1] and sets castTicks to
                // constants[39]. Id 71 gives constants[11]/constants[203]. Example: actionCode 2
                // with id 71 gives animFrame = constants[11], castTicks = constants[203], result
                // constants[40].
                default:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[39];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[11];
                        castTicks = constants[203];

                    }
                    return constants[40];
            }
        }
        // Reached only when actionState differs from constants[5]. With isDodging false, the
        // second switch runs. It uses the same case labels as the first switch but its own pairs
        // and results: constants[23], constants[61], constants[3], constants[115], and
        // constants[228] through constants[249].
        if (!isDodging) {
            // Second switch. It tests ids in the same order as the first switch: constants[70],
            // constants[88], constants[75], constants[71]. Many branches here write constants[1],
            // the entry used by the reset at the top, so the field they write keeps its reset
            // value.
            switch (actionCode) {
                // Case 1 and default in this switch write identical pairs and both return
                // constants[23], so here case 1 gives the same outcome as any unlisted code. Ids
                // 70 and 88 give constants[9]/constants[53], id 75 writes constants[1] to both
                // fields, and id 71 gives constants[31]/constants[54].
                case 1:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[9];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[9];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[23];
                // Case 3. Ids 70 and 88 give constants[1]/constants[83], id 75 gives
                // constants[1]/constants[53], and id 71 gives constants[31]/constants[83]. For
                // every matched id, animFrame stays at the reset entry except for id 71. Returns
                // constants[61].
                case 3:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[83];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[83];

                    }
                    return constants[61];
                // Cases 5, 7, 10, 18, 20 and 22 share pairs. Ids 70 and 88 give
                // constants[1]/constants[54], id 75 puts constants[53] into both fields, and id 71
                // gives constants[203]/constants[54]. Results are constants[3], then
                // constants[228] to constants[231], and constants[115] for case 22.
                case 5:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[3];
                // Same pairs as case 5, with result constants[228]. Example: actionCode 7 with id
                // equal to constants[71] and isDodging false gives animFrame = constants[203],
                // castTicks = constants[54], result constants[228].
                case 7:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[228];
                // Same pairs as case 5, with result constants[229].
                case 10:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[229];
                // Same pairs as case 5, with result constants[230].
                case 18:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[230];
                // Same pairs as case 5, with result constants[231].
                case 20:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[231];
                // Same pairs as case 5. Its result, constants[115], sits outside the
                // constants[228] to constants[249] run that the other cases in this switch use.
                case 22:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[115];
                // Cases 29 and 32 share pairs. Ids 70 and 88 give constants[1]/constants[54], id
                // 75 gives constants[1]/constants[53], and id 71 gives
                // constants[203]/constants[54]. They differ from the case-5 group only in id 75's
                // animFrame. Case 29 returns constants[232] and case 32 returns constants[233].
                case 29:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[232];
                // Same pairs as case 29, with result constants[233].
                case 32:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[233];
                // Cases 34, 36, 38, 42 and 94 share pairs. Ids 70 and 88 give
                // constants[1]/constants[54], id 75 gives constants[1]/constants[53], and id 71
                // gives constants[31]/constants[54]. Results run from constants[234] to
                // constants[238].
                case 34:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[234];
                // Same pairs as case 34, with result constants[235].
                case 36:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[235];
                // Same pairs as case 34, with result constants[236].
                case 38:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[236];
                // Same pairs as case 34, with result constants[237].
                case 42:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[237];
                // Same pairs as case 34, with result constants[238]. In the first switch, case 94
                // had its own pairs; here it joins the case-34 group.
                case 94:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[238];
                // Case 141. Ids 70 and 88 give constants[54]/constants[53], id 75 gives
                // constants[83]/constants[1], and id 71 gives constants[11]/constants[53]. Returns
                // constants[239].
                case 141:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[54];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[54];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[11];
                        castTicks = constants[53];

                    }
                    return constants[239];
                // Case 154. Ids 70 and 88 write constants[1] to both fields, so they end as the
                // reset left them. Id 75 gives constants[1]/constants[0], and id 71 gives
                // constants[83]/constants[53]. Returns constants[240].
                case 154:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[0];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[83];
                        castTicks = constants[53];

                    }
                    return constants[240];
                // Case 156. Ids 70 and 88 give constants[5]/constants[54], id 75 gives
                // constants[1]/constants[9], and id 71 gives constants[83]/constants[1]. Returns
                // constants[241].
                case 156:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[5];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[5];
                        castTicks = constants[54];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[9];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    }
                    return constants[241];
                // Cases 157, 173, 180 and 183 share pairs. Ids 70 and 88 give
                // constants[1]/constants[53], id 75 puts constants[53] into both fields, and id 71
                // gives constants[203]/constants[54]. Results run from constants[242] to
                // constants[245].
                case 157:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[242];
                // Same pairs as case 157, with result constants[243].
                case 173:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[243];
                // Same pairs as case 157, with result constants[244].
                case 180:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[244];
                // Same pairs as case 157, with result constants[245].
                case 183:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[53];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[203];
                        castTicks = constants[54];

                    }
                    return constants[245];
                // Cases 186 and 189 write the same pairs and both return constants[246]. Ids 70
                // and 88 give constants[1]/constants[53], id 75 gives constants[54]/constants[53],
                // and id 71 gives constants[27]/constants[54].
                case 186:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[54];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[54];

                    }
                    return constants[246];
                case 189:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[1];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[54];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[27];
                        castTicks = constants[54];

                    }
                    return constants[246];
                // Cases 197 and 199 share pairs. Ids 70 and 88 give constants[83]/constants[1], id
                // 75 gives constants[39]/constants[1], and id 71 gives
                // constants[31]/constants[53]. Case 197 returns constants[247] and case 199
                // returns constants[248].
                case 197:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[39];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[53];

                    }
                    return constants[247];
                // Same pairs as case 197, with result constants[248].
                case 199:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[39];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[53];

                    }
                    return constants[248];
                // Case 206 matches cases 197 and 199 for ids 70, 88 and 75. Id 71 differs, giving
                // constants[15]/constants[53]. Returns constants[249], the highest index this
                // class reads.
                case 206:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[83];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[39];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[15];
                        castTicks = constants[53];

                    }
                    return constants[249];
                // Unlisted codes in the not-dodging path. This branch matches case 1 of this
                // switch field for field and returns constants[23]. Example: actionCode 2 with id
                // 75 leaves both fields at constants[1] and returns constants[23].
                default:
                    if (units[constants[7]].info.id == constants[70]) {
                        animFrame = constants[9];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[88]) {
                        animFrame = constants[9];
                        castTicks = constants[53];

                    } else if (units[constants[7]].info.id == constants[75]) {
                        animFrame = constants[1];
                        castTicks = constants[1];

                    } else if (units[constants[7]].info.id == constants[71]) {
                        animFrame = constants[31];
                        castTicks = constants[54];

                    }
                    return constants[23];
            }
        }
        // Reached only when actionState differs from constants[5] and isDodging is true. Case by
        // case, this switch writes the same pairs and returns the same entries as the first
        // switch. Dodging therefore gives the same outcome as an actionState match, and the two
        // switches stay equal only if both are edited together.
        switch (actionCode) {
            // Same as the first switch's case 1. The later writes in the id-70 and id-88 branches
            // leave constants[7]/constants[39], id 75 gives constants[53]/constants[39], id 71
            // gives constants[27]/constants[203], and the call returns constants[40].
            case 1:
                // As in the other switches, this reads units[constants[7]].info.id again for each
                // test. An unmatched id leaves both fields at constants[1].
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[203];

                }
                return constants[40];
            case 3:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[203];

                }
                return constants[16];
            // Cases 5 through 22 here, as in the first switch: ids 70 and 88 give
            // constants[7]/constants[83], id 75 gives constants[53]/constants[39], and id 71 gives
            // constants[15]/constants[11]. Results run from constants[67] and constants[204] to
            // constants[208].
            case 5:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[67];
            case 7:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[204];
            case 10:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[205];
            case 18:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[206];
            case 20:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[207];
            case 22:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[208];
            // Cases 29 and 32 mirror the first switch: constants[0]/constants[83] for ids 70 and
            // 88, constants[83] in both fields for id 75, and constants[13]/constants[203] for id
            // 71.
            case 29:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[83];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[13];
                    castTicks = constants[203];

                }
                return constants[209];
            case 32:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[83];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[13];
                    castTicks = constants[203];

                }
                return constants[210];
            case 34:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[211];
            case 36:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[212];
            case 38:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[213];
            case 42:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[214];
            // Example: dodging with actionCode 94 and id equal to constants[75] sets both fields
            // to constants[39] and returns constants[215], exactly what the actionState path
            // gives.
            case 94:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[1];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[1];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[39];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[21];
                    castTicks = constants[11];

                }
                return constants[215];
            case 141:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[15];
                    castTicks = constants[11];

                }
                return constants[216];
            // As in the first switch, ids 70, 88 and 75 keep castTicks at the reset entry
            // constants[1], while id 71 gives constants[45]/constants[83]. Returns constants[217].
            case 154:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[83];
                    castTicks = constants[1];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[83];
                    castTicks = constants[1];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[27];
                    castTicks = constants[1];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[45];
                    castTicks = constants[83];

                }
                return constants[217];
            case 156:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[0];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[39];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[8];
                    castTicks = constants[11];

                }
                return constants[218];
            case 157:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[219];
            case 173:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[220];
            case 180:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[221];
            case 183:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[7];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[27];
                    castTicks = constants[11];

                }
                return constants[222];
            // Cases 186 and 189 mirror the first switch and return different entries,
            // constants[223] and constants[224], unlike the not-dodging switch, where both return
            // constants[246].
            case 186:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[83];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[83];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[203];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[41];
                    castTicks = constants[31];

                }
                return constants[223];
            case 189:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[83];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[83];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[203];
                    castTicks = constants[54];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[41];
                    castTicks = constants[31];

                }
                return constants[224];
            case 197:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[31];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[8];
                    castTicks = constants[203];

                }
                return constants[225];
            case 199:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[31];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[8];
                    castTicks = constants[203];

                }
                return constants[226];
            case 206:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[53];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[31];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[8];
                    castTicks = constants[203];

                }
                return constants[227];
            // Unlisted codes while dodging return constants[40], as in the first switch's default.
            // Id 75 leaves animFrame at constants[1] and sets castTicks to constants[39].
            default:
                if (units[constants[7]].info.id == constants[70]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[88]) {
                    animFrame = constants[5];
                    castTicks = constants[83];

                } else if (units[constants[7]].info.id == constants[75]) {
                    animFrame = constants[1];
                    castTicks = constants[39];

                } else if (units[constants[7]].info.id == constants[71]) {
                    animFrame = constants[11];
                    castTicks = constants[203];

                }
                return constants[40];
        }
    }


    /**
     * Declared final, so subclasses cannot replace it. It reads constants[14], so the static table
     * must be filled before this runs. altSprite is assigned before updateFrame and updateFacing
     * are called, so anything either call reads from altSprite sees the new value.
     */
    public final void initialize() {
        // The cast to short keeps only the low 16 bits of the int entry, so an entry outside the
        // short range wraps instead of failing.
        altSprite = (short) constants[14];
        // The two update calls run in this order: updateFrame first, then updateFacing.
        updateFrame();
        updateFacing();
    }

}
