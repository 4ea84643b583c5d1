package unnamed;

/**
 * Player holds per-entity position, sprite and action state. offsetX and labelOffset hold whatever
 * the last call to getAnimationFrames_S1 left in them, so they are only meaningful after that
 * call.
 */
public class Player extends HandlerList {
    /**
     * Written on every path of getAnimationFrames_S1: first a per-case base value, then a shift
     * that depends on the unit type.
     */
    private int offsetX;

    /**
     * Written together with offsetX on every path of getAnimationFrames_S1. The unit-type shift
     * can raise or lower it, depending on the type.
     */
    private int labelOffset;

    /**
     * Consulted only when actionState differs from constants[5]. When actionState matches, the
     * first table is used whatever this flag holds.
     */
    private boolean deferred;

    // Shared integer table, filled in elsewhere in the class
    private static int[] constants;

    public int health;
    public int posX;
    public int posY;
    public int groupId;
    private int animFrame3;
    /**
     * Selects the case in all three offset tables. A value with no case, including a negative
     * short, falls to default, which returns the same frame id as case 2.
     */
    public short bodySpriteId;
    public short animationSpeed;
    public boolean hasPalette;
    public boolean active;
    public int attackCooldown;
    /**
     * Compared against constants[5] before anything else in getAnimationFrames_S1, so it takes
     * precedence over deferred.
     */
    public int actionState;
    /**
     * Element constants[7] is read through .info.unitType on every path of getAnimationFrames_S1.
     * The array, that element and its info must all be non-null before the call, or a
     * NullPointerException is thrown.
     */
    public ClockedEffectState[] units;
    /**
     * countEmptySlots counts null entries here as empty. The array itself must not be null when
     * that method runs.
     */
    public ClockedEffectState[] activeSlots;

    // Sets the offsets for the current sprite and returns its frame id
    private int getAnimationFrames_S1() {
        // There are three offset tables. actionState equal to constants[5] picks the first.
        // Otherwise a false deferred picks the second, and a true deferred picks the third. Every
        // path returns, and the frame id depends only on bodySpriteId: each case returns the same
        // entry in all three tables, so only the offsets differ between them. The highest table
        // index read here is 289, so constants needs at least 290 entries, or an
        // ArrayIndexOutOfBoundsException is thrown.
        offsetX = labelOffset = constants[1];
        // This test runs before the deferred test. Reordering the two would change which table
        // wins when both conditions hold.
        if (actionState == constants[5]) {
            switch (bodySpriteId) {
                case 2:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    // The same unit-type shift follows the base offsets in every case of this
                    // table. Types constants[70] and constants[88] keep the base. Type
                    // constants[75] takes constants[9] off offsetX and adds constants[0] to
                    // labelOffset. Type constants[71] takes constants[12] off offsetX and takes
                    // constants[0] off labelOffset. Any other type keeps the base. The shift is
                    // applied to the base, so with a base offsetX of 10 and a shift of 3 the
                    // result is 7. Changing the rule means editing every case and the default
                    // alike.
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    // Case 2 returns constants[17], the same frame id as default. In this table
                    // its base offsets come from constants[1] and constants[83], not the default's
                    // constants[9] and constants[31].
                    return constants[17];

                // From case 11 through case 214, the frame ids run through consecutive entries
                // constants[250] to constants[289] in case order, with one exception: case 113. A
                // new case needs its own entry, and using one past 289 means the table must grow.
                case 11:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[250];

                case 23:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[251];

                case 24:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[252];

                case 25:
                    offsetX = constants[5];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[253];

                case 26:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[254];

                case 27:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[255];

                case 28:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[256];

                case 112:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[257];

                case 113:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    // Case 113 returns constants[70], the same entry the unit-type test compares
                    // against. This is the one case outside the 250 to 289 run of frame ids.
                    return constants[70];

                case 124:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[258];

                case 125:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[259];

                case 126:
                    offsetX = constants[53];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[260];

                case 127:
                    offsetX = constants[53];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[261];

                case 137:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[262];

                case 138:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[263];

                case 139:
                    offsetX = constants[9];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[264];

                case 140:
                    offsetX = constants[5];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[265];

                case 146:
                    offsetX = constants[0];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[266];

                case 147:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[267];

                case 148:
                    offsetX = constants[1];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[268];

                case 149:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[269];

                case 150:
                    offsetX = constants[1];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[270];

                case 151:
                    offsetX = constants[54];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[271];

                case 152:
                    offsetX = constants[0];
                    labelOffset = constants[39];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[272];

                case 153:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[273];

                case 158:
                    offsetX = constants[54];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[274];

                case 159:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[275];

                case 160:
                    offsetX = constants[9];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[276];

                case 161:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[277];

                case 162:
                    offsetX = constants[31];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[278];

                case 163:
                    offsetX = constants[83];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[279];

                case 179:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[280];

                case 182:
                    offsetX = constants[5];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[281];

                case 185:
                    offsetX = constants[39];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[282];

                case 188:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[283];

                case 205:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[284];

                case 210:
                    offsetX = constants[1];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[285];

                case 211:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[286];

                case 212:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[287];

                case 213:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[288];

                case 214:
                    offsetX = constants[0];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[289];

                // Reached by any bodySpriteId not listed above. It returns constants[17], the same
                // frame id as case 2.
                default:
                    offsetX = constants[9];
                    labelOffset = constants[31];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            offsetX -= constants[9];
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[12];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[17];
            }
        }
        // Second table: reached only when actionState differs from constants[5] and deferred is
        // false.
        if (!deferred) {
            switch (bodySpriteId) {
                case 2:
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    // The shift in this table differs from the other two. Type constants[75]
                    // changes only labelOffset and leaves offsetX at its base. Type constants[71]
                    // takes constants[6] off offsetX, not constants[12]. Copying a case between
                    // tables has to keep this difference.
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    // The frame id matches case 2 in the other tables. Only the base offsets and
                    // the shift differ here.
                    return constants[17];

                case 11:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[250];

                case 23:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[251];

                case 24:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[252];

                case 25:
                    offsetX = constants[0];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[253];

                case 26:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[254];

                case 27:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[255];

                case 28:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[256];

                case 112:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[257];

                case 113:
                    offsetX = constants[83];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[70];

                case 124:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[258];

                case 125:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[259];

                case 126:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[260];

                case 127:
                    offsetX = constants[83];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[261];

                case 137:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[262];

                case 138:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[263];

                case 139:
                    offsetX = constants[1];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[264];

                case 140:
                    offsetX = constants[0];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[265];

                case 146:
                    offsetX = constants[53];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[266];

                case 147:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[267];

                case 148:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[268];

                case 149:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[269];

                case 150:
                    offsetX = constants[54];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[270];

                case 151:
                    offsetX = constants[39];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[271];

                case 152:
                    offsetX = constants[53];
                    labelOffset = constants[54];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[272];

                case 153:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[273];

                case 158:
                    offsetX = constants[39];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[274];

                case 159:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[275];

                case 160:
                    offsetX = constants[1];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[276];

                case 161:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[277];

                case 162:
                    // The base offsetX for case 162 comes from constants[11]. No other case in
                    // this method reads that entry.
                    offsetX = constants[11];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[278];

                case 163:
                    offsetX = constants[31];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[279];

                case 179:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[280];

                case 182:
                    offsetX = constants[0];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[281];

                case 185:
                    // The base offsetX for case 185 comes from constants[203]. No other case in
                    // this method reads that entry.
                    offsetX = constants[203];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[282];

                case 188:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[283];

                case 205:
                    offsetX = constants[54];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[284];

                case 210:
                    offsetX = constants[54];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[285];

                case 211:
                    offsetX = constants[83];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[286];

                case 212:
                    offsetX = constants[39];
                    labelOffset = constants[1];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[287];

                case 213:
                    offsetX = constants[1];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[288];

                case 214:
                    offsetX = constants[53];
                    labelOffset = constants[53];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[289];

                default:
                    // This default uses constants[53] and constants[83] as its base, unlike the
                    // default of the first and third tables. Unlisted bodySpriteId values
                    // therefore sit differently when deferred is false.
                    offsetX = constants[53];
                    labelOffset = constants[83];
                    if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                        if (units[constants[7]].info.unitType == constants[75]) {
                            labelOffset += constants[0];
                        } else if (units[constants[7]].info.unitType == constants[71]) {
                            offsetX -= constants[6];
                            labelOffset -= constants[0];
                        }
                    }
                    return constants[17];
            }
        }
        // Third table: reached when actionState differs from constants[5] and deferred is true.
        // Case for case it matches the first table, base offsets, shift and frame ids, except for
        // case 2.
        switch (bodySpriteId) {
            case 2:
                // Unlike case 2 in the first table, this case uses the default's base offsets,
                // constants[9] and constants[31]. The frame id is still constants[17].
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[17];

            case 11:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[250];

            case 23:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[251];

            case 24:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[252];

            case 25:
                offsetX = constants[5];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[253];

            case 26:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[254];

            case 27:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[255];

            case 28:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[256];

            case 112:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[257];

            case 113:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[70];

            case 124:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[258];

            case 125:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[259];

            case 126:
                offsetX = constants[53];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[260];

            case 127:
                offsetX = constants[53];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[261];

            case 137:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[262];

            case 138:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[263];

            case 139:
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[264];

            case 140:
                offsetX = constants[5];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[265];

            case 146:
                offsetX = constants[0];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[266];

            case 147:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[267];

            case 148:
                offsetX = constants[1];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[268];

            case 149:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[269];

            case 150:
                offsetX = constants[1];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[270];

            case 151:
                offsetX = constants[54];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[271];

            case 152:
                offsetX = constants[0];
                labelOffset = constants[39];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[272];

            case 153:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[273];

            case 158:
                offsetX = constants[54];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[274];

            case 159:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[275];

            case 160:
                offsetX = constants[9];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[276];

            case 161:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[277];

            case 162:
                offsetX = constants[31];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[278];

            case 163:
                offsetX = constants[83];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[279];

            case 179:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[280];

            case 182:
                offsetX = constants[5];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[281];

            case 185:
                offsetX = constants[39];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[282];

            case 188:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[283];

            case 205:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[284];

            case 210:
                offsetX = constants[1];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[285];

            case 211:
                offsetX = constants[53];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[286];

            case 212:
                offsetX = constants[54];
                labelOffset = constants[54];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[287];

            case 213:
                offsetX = constants[1];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[288];

            case 214:
                offsetX = constants[0];
                labelOffset = constants[83];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[289];

            // Identical to the first table's default, so only case 2 separates the first and third
            // tables.
            default:
                offsetX = constants[9];
                labelOffset = constants[31];
                if (units[constants[7]].info.unitType != constants[70] && units[constants[7]].info.unitType != constants[88]) {
                    if (units[constants[7]].info.unitType == constants[75]) {
                        offsetX -= constants[9];
                        labelOffset += constants[0];
                    } else if (units[constants[7]].info.unitType == constants[71]) {
                        offsetX -= constants[12];
                        labelOffset -= constants[0];
                    }
                }
                return constants[17];
        }
    }

    /**
     * Static, but reads the shared instance through getInstance(). The result is constants[1] plus
     * the number of null entries. An empty array returns constants[1] unchanged. A null
     * activeSlots throws a NullPointerException.
     */
    public static int countEmptySlots() {
        ClockedEffectState[] slots = getInstance().activeSlots;
        int count = constants[1];
        // The scan starts at index constants[1], so entries below that index are never counted.
        for (int index = constants[1]; index < slots.length; index++)
            if (slots[index] == null)
                count++;

        return count;
    }

    /**
     * All four bounds are inclusive, so a position exactly on an edge counts as visible. Only the
     * bottom edge is widened, by constants[4], so a position up to that far below the visible
     * height still counts. Left, right and top are not widened. Both results come from comparing
     * table entries with 0, so those entries decide which branch yields true.
     */
    public final boolean isInViewport() {
        if (posX >= GameState.viewLeft && posX <= GameState.viewLeft + GameState.viewWidth && posY >= GameState.viewTop && posY <= GameState.viewTop + GameState.viewHeight + constants[4])
            return constants[0] != 0;
        else
            return constants[1] != 0;
    }

    /**
     * Nothing is drawn when getDrawFrames returns null. Element constants[7] of the returned array
     * is used, so the array must be longer than that index. The x coordinate is shifted left by
     * constants[9], while j is passed unchanged.
     */
    public final void draw(Canvas2 canvas2, int i, int j) {
        int[] frames;
        if ((frames = getDrawFrames()) != null)
            SpriteCache.drawFrame(canvas2, frames[constants[7]], i - constants[9], j, constants[1], constants[17]);
    }

    /**
     * Every effect in state.effects first has its type reset to constants[1]. It is then set to
     * constants[0] if its template qualifies. A null state or a null effects list leaves
     * everything unchanged. Each element must be a MenuEntry with a non-null template, or a
     * ClassCastException or NullPointerException is thrown partway through, leaving earlier
     * entries already updated.
     */
    private static void updateSpriteStates(ClockedEffectState state, int maxCount) {
        // Counts only the entries with typeId constants[9] that get marked. It starts at
        // constants[1], so maxCount caps the count measured from that base, not from the number of
        // entries marked.
        int count = constants[1];

        if (state != null && state.effects != null) {

            for (int i = constants[1]; i < state.effects.size(); i++) {

                MenuEntry menuEntry = (MenuEntry) state.effects.elementAt(i);
                // The reset comes first so an entry that no longer qualifies, because of a lower
                // level or being past the cap, loses an earlier marking. Without it, a stale
                // constants[0] would stay. The byte cast keeps only the low 8 bits of the entry.
                menuEntry.type = (byte) constants[1];

                // First come, first served. Earlier entries in the vector take the cap, and later
                // matching ones stay reset. With maxCount two above the starting count and three
                // matching entries, the first two are marked and the third is not. An entry with
                // this typeId that is over the cap never reaches the level tests below, because
                // the else-if chain stops at the first typeId that matches.
                if (menuEntry.template.typeId == constants[9]) {
                    if (count < maxCount) {
                        menuEntry.type = (byte) constants[0];
                        count++;
                    }

                } else if (menuEntry.template.typeId == constants[5] && state.level >= constants[7]) {
                    // The level thresholds are inclusive: a level exactly equal to the threshold
                    // qualifies. typeId constants[5] needs level constants[7] or higher. typeId
                    // constants[7] needs constants[33], constants[6] needs constants[37],
                    // constants[29] needs constants[44], and constants[12] needs constants[18].
                    // Entries of any other typeId stay at constants[1].
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.typeId == constants[7] && state.level >= constants[33]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.typeId == constants[6] && state.level >= constants[37]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.typeId == constants[29] && state.level >= constants[44]) {
                    menuEntry.type = (byte) constants[0];

                } else if (menuEntry.template.typeId == constants[12] && state.level >= constants[18]) {
                    menuEntry.type = (byte) constants[0];
                }

            }
        }
    }

}
