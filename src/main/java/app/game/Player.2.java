/*
 * Holds one player's animation, hit-reaction and position values on top of EventList. Every
 * numeric literal apart from the switch labels is read from the static constants table, so that
 * table must be filled before any method here runs. selectFrame2 maps bodyFrame to a frame value
 * and, as a side effect, writes hitStun and deathTimer. It takes them from one of three tables
 * chosen by state and flipped, then adjusts them by the collapsed value of
 * slots[constants[7]].info. isInBounds tests posX and posY against the World rectangle, and draw
 * hands an entry of the getFrameSet() array to ImageCache. countEmptySlots counts null units on
 * the object from getInstance(), and markTargets resets and re-marks the type byte of each Ability
 * in a Unit's effects.
 */
package app.game;

/**
 * Besides the instance fields, the class carries the static constants table and two static
 * methods, countEmptySlots and markTargets, which run without a Player receiver; countEmptySlots
 * reaches instance data only through getInstance().
 */
public class Player extends EventList {

    /**
     * Only the entry at index constants[7] is read here. selectFrame2 dereferences that entry's
     * info on every path, so the entry and its info must be non-null whenever a frame is selected,
     * or a NullPointerException is thrown.
     */
    public Unit[] slots;

    /**
     * Lookup table behind every comparison, offset, threshold and return value in this class.
     * Being static, one table serves all Player objects. It must be assigned, and be long enough
     * for the highest index used (frame results reach constants[289]), before any method here is
     * called.
     */
    private static int[] constants;

    /**
     * countEmptySlots counts the null entries of this array, reading it from the object
     * getInstance() returns rather than from the receiver.
     */
    public Unit[] units;
    public boolean attacking2;
    public int attackRange;
    public int baseLevel;
    /**
     * Switch key for selectFrame2. A given value yields the same returned frame in all three of
     * its tables. Any value without its own label, negative short values included, falls to
     * default, which returns constants[17], the same result as label 2.
     */
    public short bodyFrame;
    /**
     * Chooses between the second and third frame tables of selectFrame2, but only when state
     * differs from constants[5]; once state matches, flipped is not consulted.
     */
    private boolean flipped;
    public short animId;
    private int animFrame;
    /**
     * Written on every path of selectFrame2. It is first set from the table entry for bodyFrame,
     * then possibly lowered by constants[9], constants[12] or constants[6], depending on the
     * collapse value and on which table was used.
     */
    private int hitStun;
    public int hitPoints;
    /**
     * Set alongside hitStun by selectFrame2. In all three tables, collapse value constants[75]
     * adds constants[0] to it and collapse value constants[71] subtracts constants[0] from it;
     * other collapse values leave the base value in place.
     */
    private int deathTimer;
    public boolean isPlayerControlled;
    /**
     * selectFrame2 compares this against constants[5] first; a match selects the first frame table
     * whatever flipped holds.
     */
    public int state;
    /**
     * isInBounds checks this position against World.originX/extentX and World.originY/extentY, and
     * constants[4] also enters the upper vertical limit.
     */
    public int posX, posY;

    // Returns the frame for bodyFrame and sets the hitStun/deathTimer offsets,
    // shifted by the collapse state of the first slot.
    private int selectFrame2() {
        deathTimer = constants[1];
        hitStun = constants[1];
        // The three tables are tried in a fixed order: a state equal to constants[5] wins first,
        // then flipped false, and only a flipped player outside that state reaches the last
        // switch. The first and last tables hold the same base pairs for every label except 2,
        // which the last table treats like default.
        if (this.state == constants[5]) {
            // Every case below has the same shape. It assigns base values to hitStun and
            // deathTimer, then tests collapsed against constants[70] or constants[88] (no change),
            // against constants[75] (hitStun minus constants[9], deathTimer plus constants[0]),
            // and against anything other than constants[71] (no change). Only constants[71] gets
            // hitStun minus constants[12] and deathTimer minus constants[0]. All four exits of a
            // case return the same value.
            switch (bodyFrame) {
                // In this first table, label 112 starts from constants[0] and constants[39] and
                // returns constants[257]. Apart from labels 2 and 113, the labels taken in
                // ascending order map to consecutive result indices constants[250] through
                // constants[289], with 112 taking constants[257].
                case 112:
                    hitStun = constants[0];
                    deathTimer = constants[39];
                    // The collapse tests run in this order, so if two of the compared table
                    // entries hold the same number the earlier test decides which adjustment
                    // applies; a match on constants[70] or constants[88] returns with the base
                    // values untouched.
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[257];

                    // Worked case for label 112: the base values are constants[0] and
                    // constants[39]. With collapse constants[75] they end as constants[0] -
                    // constants[9] and constants[39] + constants[0], and the method still returns
                    // constants[257].
                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[257];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[257];

                    // Only collapse value constants[71] gets here. For label 112 this leaves
                    // hitStun at constants[0] - constants[12] and deathTimer at constants[39] -
                    // constants[0].
                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[257];

                // Label 23 uses the same base pair as 112, constants[0] and constants[39], and the
                // same four collapse outcomes; only its result, constants[251], differs.
                case 23:
                    hitStun = constants[0];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[251];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[251];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[251];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[251];

                // Label 24 repeats the base pair of 23 and 112. With collapse constants[71] it
                // ends at hitStun constants[0] - constants[12] and deathTimer constants[39] -
                // constants[0], returning constants[252].
                case 24:
                    hitStun = constants[0];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[252];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[252];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[252];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[252];

                // Label 25 starts hitStun at constants[5], the same table slot that state is
                // compared with at the top of the method, while deathTimer still starts at
                // constants[39]; the result is constants[253].
                case 25:
                    hitStun = constants[5];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[253];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[253];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[253];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[253];

                // Labels 26, 27 and 28 share the base pair constants[1] and constants[83] in this
                // table. They differ only in their results, constants[254], constants[255] and
                // constants[256].
                case 26:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[254];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[254];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[254];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[254];

                // Same base pair as 26, so a collapse of constants[75] gives hitStun constants[1]
                // - constants[9] and deathTimer constants[83] + constants[0] before constants[255]
                // is returned.
                case 27:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[255];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[255];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[255];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[255];

                // Last of the run of labels 23 through 28, which return constants[251] through
                // constants[256] in order.
                case 28:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[256];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[256];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[256];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[256];

                // Label 113 is the one label whose result lies outside the 250 to 289 run. It
                // returns constants[70], the same table slot the first collapse test compares
                // against, so changing that entry changes both the collapse match and this frame.
                case 113:
                    hitStun = constants[53];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[70];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[70];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[70];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[70];

                // In this first table label 2 has its own pair, constants[1] and constants[83],
                // while returning constants[17] like default. In the other two tables label 2 uses
                // exactly the default pair.
                case 2:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[17];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[17];

                // Label 11 starts from constants[1] and constants[83] and returns constants[250],
                // the lowest index of the consecutive result run.
                case 11:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[250];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[250];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[250];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[250];

                // Label 124 shares the constants[0]/constants[39] base pair with 112, 23, 24 and
                // 152 in this table; its result is constants[258].
                case 124:
                    hitStun = constants[0];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[258];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[258];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[258];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[258];

                // Labels 125 through 127 all start hitStun at constants[53]. Here 125 pairs it
                // with deathTimer constants[83], while 126 and 127 use constants[39].
                case 125:
                    hitStun = constants[53];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[259];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[259];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[259];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[259];

                // Label 126 returns constants[260]. With collapse constants[71] it gives hitStun
                // constants[53] - constants[12] and deathTimer constants[39] - constants[0].
                case 126:
                    hitStun = constants[53];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[260];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[260];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[260];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[260];

                // Label 127 has the same base pair as 126 and returns constants[261].
                case 127:
                    hitStun = constants[53];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[261];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[261];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[261];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[261];

                // Labels 137 and 138 both use constants[1] and constants[83], returning
                // constants[262] and constants[263].
                case 137:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[262];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[262];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[262];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[262];

                case 138:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[263];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[263];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[263];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[263];

                // Label 139 uses the same base pair as default, constants[9] and constants[31].
                // With collapse constants[75], hitStun becomes constants[9] - constants[9], two
                // reads of one slot cancelling, so it ends at zero whatever that entry holds.
                case 139:
                    hitStun = constants[9];
                    deathTimer = constants[31];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[264];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[264];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[264];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[264];

                // Label 140 starts at constants[5] and constants[39], like 25, and returns
                // constants[265].
                case 140:
                    hitStun = constants[5];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[265];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[265];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[265];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[265];

                // Label 146 pairs hitStun constants[0] with deathTimer constants[83]; its result
                // is constants[266].
                case 146:
                    hitStun = constants[0];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[266];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[266];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[266];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[266];

                // Labels 147, 149 and 151 share hitStun constants[54] and deathTimer
                // constants[39], alternating with 148 and 150, which use constants[1] and
                // constants[39].
                case 147:
                    hitStun = constants[54];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[267];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[267];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[267];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[267];

                case 148:
                    hitStun = constants[1];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[268];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[268];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[268];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[268];

                // Label 149 returns constants[269]; with collapse constants[75] its values become
                // constants[54] - constants[9] and constants[39] + constants[0].
                case 149:
                    hitStun = constants[54];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[269];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[269];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[269];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[269];

                // Label 150 has the same pair as 148 in this table and returns constants[270].
                case 150:
                    hitStun = constants[1];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[270];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[270];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[270];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[270];

                case 151:
                    hitStun = constants[54];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[271];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[271];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[271];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[271];

                // Label 152 returns constants[272] from the constants[0]/constants[39] base pair.
                case 152:
                    hitStun = constants[0];
                    deathTimer = constants[39];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[272];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[272];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[272];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[272];

                // Label 153 uses constants[1] and constants[83] and returns constants[273].
                case 153:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[273];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[273];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[273];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[273];

                // Label 158 pairs hitStun constants[54] with deathTimer constants[83], a pair no
                // other label uses in this table; its result is constants[274].
                case 158:
                    hitStun = constants[54];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[274];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[274];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[274];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[274];

                // Label 159 uses the common constants[1]/constants[83] pair and returns
                // constants[275].
                case 159:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[275];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[275];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[275];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[275];

                // Label 160 starts deathTimer at constants[54] rather than constants[39] or
                // constants[83]. Its hitStun starts at constants[9], so collapse constants[75]
                // again zeroes hitStun, as it does for 139 and default.
                case 160:
                    hitStun = constants[9];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[276];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[276];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[276];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[276];

                // Label 161 starts at constants[5] and constants[83] and returns constants[277].
                case 161:
                    hitStun = constants[5];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[277];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[277];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[277];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[277];

                // Label 162 is the only label here whose hitStun starts at constants[31], the slot
                // default uses for deathTimer.
                case 162:
                    hitStun = constants[31];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[278];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[278];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[278];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[278];

                // Label 163 reverses the usual roles: hitStun starts at constants[83] and
                // deathTimer at constants[54]. With collapse constants[71] they end at
                // constants[83] - constants[12] and constants[54] - constants[0].
                case 163:
                    hitStun = constants[83];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[279];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[279];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[279];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[279];

                // Labels 179 and 182 both use constants[5] and constants[83], returning
                // constants[280] and constants[281].
                case 179:
                    hitStun = constants[5];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[280];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[280];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[280];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[280];

                case 182:
                    hitStun = constants[5];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[281];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[281];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[281];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[281];

                // Label 185 starts hitStun at constants[39], the slot most labels use for
                // deathTimer, and returns constants[282].
                case 185:
                    hitStun = constants[39];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[282];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[282];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[282];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[282];

                // Labels 188, 205 and 213 share the constants[1]/constants[83] pair in this table,
                // returning constants[283], constants[284] and constants[288].
                case 188:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[283];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[283];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[283];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[283];

                case 205:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[284];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[284];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[284];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[284];

                // Label 210 pairs constants[1] with constants[31] and returns constants[285].
                case 210:
                    hitStun = constants[1];
                    deathTimer = constants[31];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[285];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[285];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[285];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[285];

                // Label 211 starts at constants[53] and constants[83], like 113 and 125, and
                // returns constants[286].
                case 211:
                    hitStun = constants[53];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[286];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[286];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[286];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[286];

                // Label 212 starts both fields from the same slot, constants[54]. With collapse
                // constants[71], deathTimer becomes constants[54] - constants[0] while hitStun
                // becomes constants[54] - constants[12].
                case 212:
                    hitStun = constants[54];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[287];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[287];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[287];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[287];

                case 213:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[288];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[288];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[288];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[288];

                // Label 214 is the last listed label, using constants[0]/constants[83] and
                // returning constants[289], the top of the result run.
                case 214:
                    hitStun = constants[0];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[289];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[289];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[289];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[289];

                // Any bodyFrame not listed lands here with constants[9] and constants[31] and
                // returns constants[17]; collapse constants[75] therefore leaves hitStun at zero.
                default:
                    hitStun = constants[9];
                    deathTimer = constants[31];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        hitStun -= constants[9];
                        deathTimer += constants[0];
                        return constants[17];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                    hitStun -= constants[12];
                    deathTimer -= constants[0];
                    return constants[17];
            }
        }

        // Reached only when state differs from constants[5]. An unflipped player uses this second
        // table, whose base pairs draw mostly on constants[53] and constants[54] instead of
        // constants[0], constants[1] and constants[39].
        if (!this.flipped) {
            // Cases follow the first table's shape with two differences. Collapse constants[75]
            // changes only deathTimer, adding constants[0], and leaves hitStun at its base;
            // collapse constants[71] lowers hitStun by constants[6] instead of constants[12]. Each
            // label's result equals its result in the other tables.
            switch (bodyFrame) {
                // Label 112 starts at constants[53] and constants[54] here. With collapse
                // constants[75] it ends with hitStun still constants[53] and deathTimer
                // constants[54] + constants[0], returning constants[257].
                case 112:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[257];

                    // Unlike the first and third tables, this branch leaves hitStun alone for
                    // collapse constants[75].
                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[257];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[257];

                    // Collapse constants[71] trace for 112: hitStun becomes constants[53] -
                    // constants[6] and deathTimer constants[54] - constants[0].
                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[257];

                // Labels 23 and 24 copy 112's constants[53]/constants[54] pair in this table.
                case 23:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[251];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[251];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[251];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[251];

                case 24:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[252];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[252];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[252];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[252];

                // Label 25 begins hitStun at constants[0] here rather than at constants[5] as in
                // the other tables.
                case 25:
                    hitStun = constants[0];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[253];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[253];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[253];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[253];

                // In the unflipped table, labels 26, 27 and 28 switch to hitStun constants[54] and
                // deathTimer constants[53].
                case 26:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[254];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[254];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[254];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[254];

                case 27:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[255];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[255];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[255];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[255];

                case 28:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[256];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[256];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[256];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[256];

                // Label 113 starts hitStun at constants[83] here and still returns constants[70].
                case 113:
                    hitStun = constants[83];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[70];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[70];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[70];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[70];

                // Label 2 uses constants[53]/constants[83], exactly the default pair of this
                // table, so bodyFrame 2 and an unlisted value produce identical fields and results
                // here.
                case 2:
                    hitStun = constants[53];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[17];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[17];

                // Label 11 takes the constants[54]/constants[53] pair, like 26 through 28, and
                // returns constants[250].
                case 11:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[250];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[250];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[250];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[250];

                // Labels 124, 125 and 126 all use constants[53]/constants[54] here, although in
                // the first table 125 used constants[83] for deathTimer.
                case 124:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[258];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[258];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[258];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[258];

                case 125:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[259];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[259];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[259];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[259];

                case 126:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[260];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[260];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[260];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[260];

                // Label 127 starts hitStun at constants[83] here, unlike the constants[53] it uses
                // in the other two tables.
                case 127:
                    hitStun = constants[83];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[261];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[261];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[261];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[261];

                // Labels 137 and 138 use constants[54]/constants[53] when unflipped and still
                // return constants[262] and constants[263].
                case 137:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[262];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[262];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[262];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[262];

                case 138:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[263];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[263];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[263];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[263];

                // When unflipped, label 139 drops the constants[9]/constants[31] pair of the other
                // tables and uses constants[1]/constants[83].
                case 139:
                    hitStun = constants[1];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[264];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[264];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[264];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[264];

                // Label 140 starts at constants[0] and constants[54], sharing its pair with 25.
                case 140:
                    hitStun = constants[0];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[265];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[265];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[265];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[265];

                // Label 146 starts both fields at constants[53]; collapse constants[71] gives
                // constants[53] - constants[6] and constants[53] - constants[0].
                case 146:
                    hitStun = constants[53];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[266];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[266];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[266];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[266];

                // Labels 147, 149, 151 and 158 start hitStun at constants[39] in this table, with
                // deathTimer at constants[54] except for 158, which uses constants[53].
                case 147:
                    hitStun = constants[39];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[267];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[267];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[267];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[267];

                // Labels 148 and 150 start both fields at constants[54] here.
                case 148:
                    hitStun = constants[54];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[268];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[268];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[268];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[268];

                case 149:
                    hitStun = constants[39];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[269];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[269];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[269];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[269];

                case 150:
                    hitStun = constants[54];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[270];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[270];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[270];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[270];

                case 151:
                    hitStun = constants[39];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[271];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[271];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[271];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[271];

                // Label 152 shares 112's constants[53]/constants[54] pair when unflipped and
                // returns constants[272].
                case 152:
                    hitStun = constants[53];
                    deathTimer = constants[54];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[272];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[272];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[272];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[272];

                // Label 153 uses constants[54]/constants[53], returning constants[273].
                case 153:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[273];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[273];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[273];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[273];

                case 158:
                    hitStun = constants[39];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[274];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[274];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[274];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[274];

                // Label 159 matches 153's pair in this table and returns constants[275].
                case 159:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[275];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[275];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[275];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[275];

                // Label 160 starts both fields at constants[1]. A collapse of constants[75] leaves
                // hitStun there and moves deathTimer to constants[1] + constants[0].
                case 160:
                    hitStun = constants[1];
                    deathTimer = constants[1];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[276];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[276];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[276];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[276];

                // Label 161 starts at constants[0] and constants[53], the same pair as 179 and 182
                // in this table.
                case 161:
                    hitStun = constants[0];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[277];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[277];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[277];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[277];

                // Label 162 is the only place in this method that reads constants[11].
                case 162:
                    hitStun = constants[11];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[278];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[278];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[278];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[278];

                // Label 163 starts hitStun at constants[31] and deathTimer at constants[1].
                case 163:
                    hitStun = constants[31];
                    deathTimer = constants[1];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[279];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[279];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[279];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[279];

                // Labels 179 and 182 both use constants[0]/constants[53] here.
                case 179:
                    hitStun = constants[0];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[280];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[280];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[280];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[280];

                case 182:
                    hitStun = constants[0];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[281];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[281];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[281];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[281];

                // Label 185 is the only one that reads constants[203], for its unflipped hitStun.
                case 185:
                    hitStun = constants[203];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[282];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[282];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[282];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[282];

                // Labels 188 and 205 share constants[54]/constants[53] in this table.
                case 188:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[283];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[283];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[283];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[283];

                case 205:
                    hitStun = constants[54];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[284];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[284];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[284];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[284];

                // Label 210 pairs constants[54] with constants[83] when unflipped.
                case 210:
                    hitStun = constants[54];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[285];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[285];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[285];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[285];

                // Label 211 starts hitStun at constants[83], like 113 and 127 here.
                case 211:
                    hitStun = constants[83];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[286];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[286];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[286];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[286];

                // Label 212 uses constants[39] for hitStun and constants[1] for deathTimer, so
                // collapse constants[71] gives constants[39] - constants[6] and constants[1] -
                // constants[0].
                case 212:
                    hitStun = constants[39];
                    deathTimer = constants[1];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[287];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[287];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[287];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[287];

                // Label 213 pairs constants[1] with constants[53] and returns constants[288].
                case 213:
                    hitStun = constants[1];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[288];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[288];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[288];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[288];

                // Label 214 starts both fields at constants[53], like 146, and returns
                // constants[289].
                case 214:
                    hitStun = constants[53];
                    deathTimer = constants[53];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[289];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[289];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[289];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[289];

                // Unlisted frames in the unflipped table start at constants[53] and constants[83].
                // This table never subtracts constants[9], so hitStun does not cancel to zero here
                // as it can in the other two defaults.
                default:
                    hitStun = constants[53];
                    deathTimer = constants[83];
                    if (this.slots[constants[7]].info.collapsed == constants[70]
                            || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                    if (this.slots[constants[7]].info.collapsed == constants[75]) {
                        deathTimer += constants[0];
                        return constants[17];
                    }
                    if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                    hitStun -= constants[6];
                    deathTimer -= constants[0];
                    return constants[17];
            }
        }

        // Flipped players outside state constants[5] land in this third table. It matches the
        // first table label for label except for 2, and it applies the first table's constants[75]
        // and constants[71] adjustments.
        switch (bodyFrame) {
            // Label 112 here repeats the first table exactly: constants[0] and constants[39],
            // result constants[257].
            case 112:
                hitStun = constants[0];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[257];

                // As in the first table, collapse constants[75] lowers hitStun by constants[9] and
                // raises deathTimer by constants[0].
                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[257];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[257];

                // Collapse constants[71] lowers hitStun by constants[12]; for 112 that gives
                // constants[0] - constants[12] and deathTimer constants[39] - constants[0].
                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[257];

            case 23:
                hitStun = constants[0];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[251];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[251];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[251];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[251];

            case 24:
                hitStun = constants[0];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[252];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[252];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[252];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[252];

            // Label 25 returns to the constants[5]/constants[39] pair when flipped, where the
            // unflipped table used constants[0]/constants[54].
            case 25:
                hitStun = constants[5];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[253];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[253];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[253];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[253];

            case 26:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[254];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[254];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[254];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[254];

            case 27:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[255];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[255];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[255];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[255];

            case 28:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[256];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[256];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[256];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[256];

            // Label 113 uses constants[53]/constants[83] again and returns constants[70], the slot
            // also used as a collapse value.
            case 113:
                hitStun = constants[53];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[70];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[70];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[70];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[70];

            // Here label 2 takes constants[9]/constants[31], the default pair, where the first
            // table gave it constants[1]/constants[83]. With collapse constants[75], hitStun
            // therefore ends at zero.
            case 2:
                hitStun = constants[9];
                deathTimer = constants[31];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[17];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[17];

            case 11:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[250];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[250];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[250];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[250];

            case 124:
                hitStun = constants[0];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[258];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[258];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[258];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[258];

            case 125:
                hitStun = constants[53];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[259];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[259];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[259];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[259];

            case 126:
                hitStun = constants[53];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[260];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[260];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[260];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[260];

            case 127:
                hitStun = constants[53];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[261];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[261];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[261];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[261];

            case 137:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[262];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[262];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[262];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[262];

            case 138:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[263];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[263];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[263];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[263];

            // Label 139 keeps the default pair in this table as in the first, so a flipped 139
            // with collapse constants[75] also zeroes hitStun.
            case 139:
                hitStun = constants[9];
                deathTimer = constants[31];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[264];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[264];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[264];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[264];

            case 140:
                hitStun = constants[5];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[265];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[265];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[265];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[265];

            case 146:
                hitStun = constants[0];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[266];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[266];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[266];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[266];

            case 147:
                hitStun = constants[54];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[267];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[267];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[267];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[267];

            case 148:
                hitStun = constants[1];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[268];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[268];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[268];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[268];

            case 149:
                hitStun = constants[54];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[269];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[269];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[269];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[269];

            case 150:
                hitStun = constants[1];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[270];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[270];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[270];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[270];

            case 151:
                hitStun = constants[54];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[271];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[271];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[271];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[271];

            case 152:
                hitStun = constants[0];
                deathTimer = constants[39];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[272];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[272];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[272];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[272];

            case 153:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[273];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[273];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[273];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[273];

            case 158:
                hitStun = constants[54];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[274];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[274];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[274];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[274];

            case 159:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[275];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[275];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[275];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[275];

            // Label 160 starts hitStun at constants[9] here too, so collapse constants[75] zeroes
            // it while deathTimer becomes constants[54] + constants[0].
            case 160:
                hitStun = constants[9];
                deathTimer = constants[54];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[276];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[276];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[276];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[276];

            case 161:
                hitStun = constants[5];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[277];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[277];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[277];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[277];

            case 162:
                hitStun = constants[31];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[278];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[278];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[278];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[278];

            case 163:
                hitStun = constants[83];
                deathTimer = constants[54];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[279];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[279];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[279];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[279];

            case 179:
                hitStun = constants[5];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[280];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[280];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[280];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[280];

            case 182:
                hitStun = constants[5];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[281];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[281];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[281];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[281];

            case 185:
                hitStun = constants[39];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[282];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[282];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[282];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[282];

            case 188:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[283];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[283];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[283];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[283];

            case 205:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[284];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[284];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[284];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[284];

            case 210:
                hitStun = constants[1];
                deathTimer = constants[31];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[285];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[285];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[285];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[285];

            case 211:
                hitStun = constants[53];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[286];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[286];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[286];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[286];

            // Label 212 starts both fields at constants[54], matching the first table.
            case 212:
                hitStun = constants[54];
                deathTimer = constants[54];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[287];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[287];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[287];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[287];

            case 213:
                hitStun = constants[1];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[288];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[288];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[288];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[288];

            case 214:
                hitStun = constants[0];
                deathTimer = constants[83];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[289];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[289];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[289];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[289];

            // Unlisted frames in the flipped table start at constants[9] and constants[31] and
            // return constants[17], the same value draw passes as its last argument.
            default:
                hitStun = constants[9];
                deathTimer = constants[31];
                if (this.slots[constants[7]].info.collapsed == constants[70]
                        || this.slots[constants[7]].info.collapsed == constants[88]) return constants[17];

                if (this.slots[constants[7]].info.collapsed == constants[75]) {
                    hitStun -= constants[9];
                    deathTimer += constants[0];
                    return constants[17];
                }
                if (this.slots[constants[7]].info.collapsed != constants[71]) return constants[17];

                hitStun -= constants[12];
                deathTimer -= constants[0];
                return constants[17];
        }
    }

    /**
     * Counts null entries of getInstance().units. The counter starts at constants[1] and the scan
     * also starts at index constants[1], so a units array with nulls at three indices at or above
     * that start returns constants[1] + 3. Null entries below the start index are never examined.
     */
    public static int countEmptySlots() {
        Unit[] allUnits;

        int emptyCount = constants[1];
        // The method is static, so the array comes from getInstance() rather than from a receiver;
        // a null units array there throws on the length read in the loop.
        allUnits = getInstance().units;

        // Each index from constants[1] up to length - 1 is visited once. An empty array, or a
        // start index at or past the length, returns the starting value unchanged.
        for (int i = constants[1]; i < allUnits.length; i++) {
            if (allUnits[i] == null) {
                emptyCount++;
            }
        }
        return emptyCount;
    }

    /**
     * Returns constants[0] != 0 when the position lies inside the World rectangle and constants[1]
     * != 0 otherwise; which of the two is true depends only on those two table entries.
     */
    public final boolean isInBounds() {

        // All four limits are inclusive: with an originX of 10 and an extentX of 100, posX 10 and
        // 110 pass while 9 and 111 fail. The lower vertical limit is originY, and the upper one
        // adds constants[4] to originY + extentY.
        if (this.posX < World.originX
                || this.posX > World.originX + World.extentX ||
                this.posY < World.originY ||
                this.posY > World.originY + World.extentY + constants[4]) {
            return constants[1] != 0;
        }

        // Reached only when none of the four out-of-range comparisons held.
        return constants[0] != 0;

    }

    /**
     * Draws one entry of the array returned by getFrameSet(); when that call returns null, nothing
     * is drawn and the method returns quietly.
     */
    public final void draw(ScaledGraphics g, int x, int y) {
        int[] animData;

        if ((animData = getFrameSet()) != null) {
            // The image argument is animData[constants[7]], the same index selectFrame2 uses to
            // pick a slot, so the array must be longer than constants[7]. x is reduced by
            // constants[9], and constants[1] and constants[17] go in as the last two arguments.
            ImageCache.draw(g, animData[constants[7]], x - constants[9], y, constants[1], constants[17]);
        }

    }

    /**
     * Rewrites the type byte of each Ability in unitData.effects. Each is first reset to
     * constants[1] as a byte, then set to constants[0] when its definition kind and the unit's
     * tier qualify. Kind constants[9] is limited in number by attackRangeOverride, and each other
     * listed kind by a tier threshold.
     */
    private static void markTargets(Unit unitData, int attackRangeOverride) {
        int rangeCount;

        // rangeCount counts the kind constants[9] abilities marked so far. It starts from
        // constants[1], so at most attackRangeOverride minus constants[1] of them are marked when
        // that difference is positive, and none otherwise.
        rangeCount = constants[1];

        // A null unit or a null effects list returns at once, so no ability is reset in that case.
        if (unitData == null || unitData.effects == null) {
            return;
        }

        // Effects are visited in list order. When more kind constants[9] abilities exist than the
        // cap allows, the earliest ones are marked and the later ones keep the reset value.
        for (int i = constants[1]; i < unitData.effects.size(); i++) {

            // Every element must be an Ability or the cast throws ClassCastException; a null
            // element throws on the type write below.
            Ability ability = (Ability) unitData.effects.elementAt(i);

            // Resetting first means a mark from an earlier call survives only if the ability
            // qualifies again now. The byte cast keeps only the low eight bits of constants[1].
            ability.type = (byte) constants[1];

            if (ability.definition.kind == constants[9]) {
                // Worked case: with attackRangeOverride equal to constants[1] + 2 and three kind
                // constants[9] abilities, the first two are marked and rangeCount reaches
                // constants[1] + 2, so the third stays reset.
                if (rangeCount < attackRangeOverride) {
                    ability.type = (byte) constants[0];
                    rangeCount++;
                }
            } else if (ability.definition.kind == constants[5] && unitData.tier >= constants[7]) {

                // Kind constants[5] is marked only when the unit's tier is at least constants[7].
                // Kinds that match no test keep the reset value, and a kind that matches but fails
                // its tier check falls through to the later comparisons.
                ability.type = (byte) constants[0];

            } else if (ability.definition.kind == constants[7] && unitData.tier >= constants[33]) {

                // Kind constants[7] needs tier at least constants[33]. constants[7] is also the
                // slot index in selectFrame2 and the frame index in draw, so that one entry feeds
                // all three places.
                ability.type = (byte) constants[0];

            } else if (ability.definition.kind == constants[6] && unitData.tier >= constants[37]) {

                // Kind constants[6] needs tier constants[37] or more; constants[6] is also the
                // hitStun decrement for collapse constants[71] in the unflipped frame table.
                ability.type = (byte) constants[0];

            } else if (ability.definition.kind == constants[29] && unitData.tier >= constants[44]) {

                // Kind constants[29] needs tier constants[44] or more.
                ability.type = (byte) constants[0];

            } else if (ability.definition.kind == constants[12] && unitData.tier >= constants[18]) {

                // Kind constants[12] needs tier constants[18] or more. This is the last test in
                // the chain, so any other kind value stays at the reset byte.
                ability.type = (byte) constants[0];
            }

        }

    }

}
