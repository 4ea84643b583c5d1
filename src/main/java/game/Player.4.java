/*
 * Chooses two animation values and a result index for a player, and sets up its animation through
 * initialize. selectFrame picks one of three tables: the first when state equals objctType[5], the
 * second when it does not and flipped is false, and the third when flipped is true; the third
 * holds the same values as the first. Inside a table, weaponId picks a group and the kind stored
 * in slots[objctType[7]].info.collapsed picks a row. The row's two values go into animFrame and
 * frameOffset, while the returned index depends only on the table and the group. Every constant
 * comes from the static objctType table, at indices up to 249, and initialize assigns animId from
 * that table before calling chooseAnimation and then updateState.
 */
package game;

/**
 * Extends RenderBase and keeps the inputs that selectFrame branches on (state, flipped, weaponId
 * and slots) next to the two fields it fills as output (animFrame and frameOffset).
 */
public class Player extends RenderBase {
	public int animFrame2;

	/**
	 * Switch key in all three branches of selectFrame. The ids with their own case are 1, 3, 5, 7,
	 * 10, 18, 20, 22, 29, 32, 34, 36, 38, 42, 94, 141, 154, 156, 157, 173, 180, 183, 186, 189,
	 * 197, 199 and 206, which is 27 labels in each switch. Any other id, including negative ones,
	 * gets the group that follows the switch. As a short it is widened to int for the switch.
	 */
	public short weaponId;

	public int energy;

	/**
	 * First output of selectFrame. Each call first sets it to objctType[1], so it keeps that value
	 * when the slot kind matches none of the four compared entries. Otherwise it holds the entry
	 * chosen by the current branch, weapon group and slot kind.
	 */
	private int animFrame;

	public int animFrame3;

	/**
	 * Static table that supplies every constant used in this file: the state to compare against,
	 * the slot position, the four slot kinds, the frame values and the returned indices.
	 * selectFrame reads indices up to 249 and initialize reads index 14. The array must therefore
	 * be non-null and hold at least 250 entries before selectFrame runs, or the call throws. Being
	 * static, it is shared by every Player.
	 */
	private static int objctType[];

	/**
	 * Only the entry at index objctType[7] is read here, through its info.collapsed field. That
	 * index must lie inside the array, and the entry and its info must be non-null whenever
	 * selectFrame runs; otherwise the first kind comparison throws before either output is chosen.
	 */
	public Unit slots[];

	public static boolean flagJ;

	/**
	 * Set by initialize from objctType[14] through a narrowing cast to short.
	 */
	public short animId;

	/**
	 * Compared with == against objctType[5] at the top of selectFrame. A match selects the first
	 * table no matter what flipped holds.
	 */
	public int state;

	/**
	 * Consulted only when state differs from objctType[5]. False selects the second table and true
	 * selects the third, which repeats the first table's values and indices.
	 */
	private boolean flipped;

	/**
	 * Second output of selectFrame, reset to objctType[1] together with animFrame at the start of
	 * each call. On every matched row both fields are written together, so the pair always comes
	 * from the same row of one group.
	 */
	private int frameOffset;

	// Sets animFrame and frameOffset from weaponId and the selected slot's kind, and returns the matching index.
	private int selectFrame()
	{
	    // Both outputs start at objctType[1] on every call. A slot kind that equals none of
	    // objctType[70], [88], [75] or [71] therefore leaves this pair in place instead of keeping
	    // a previous call's result. The returned index never depends on the slot kind, only on the
	    // branch and weaponId.
	    animFrame = objctType[1];
	    frameOffset = objctType[1];
	    // First table. It is tested before flipped, so flipped has no effect when state matches.
	    // Because the flipped branch at the end repeats this table exactly, a flipped player gets
	    // the same result whether or not its state equals objctType[5].
	    if (state == objctType[5])
	    {
	        // Each case ends in a return, so no case falls through into the next. A weaponId
	        // without a case leaves the switch and gets the group below it, which returns
	        // objctType[40] like case 1 but sets different frame values.
	        switch (weaponId)
	        {
	            // Returns objctType[40], the same index as the group after the switch, but with
	            // other rows. Kinds [70] and [88] end with objctType[7]/objctType[39], kind [75]
	            // gives [53]/[39], and kind [71] gives [27]/[203].
	            case 1:
	                // The four kind tests run in order and stop at the first match, so if two of
	                // objctType[70], [88], [75] and [71] held equal values, the earlier test would
	                // win. In every group of this method the [70] and [88] tests set identical
	                // values. Each test reads slots[objctType[7]].info.collapsed again.
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    // Two pairs of assignments follow and the second pair overwrites the
	                    // first. After this block, animFrame holds objctType[7] and frameOffset
	                    // holds objctType[39].
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    // Same two-step assignment as the [70] row; the values that remain are
	                    // objctType[7] and objctType[39].
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[203];
	                }
	                // Example: state equal to objctType[5], weaponId 1 and a slot kind equal to
	                // objctType[75] leave animFrame at objctType[53] and frameOffset at
	                // objctType[39], and return objctType[40].
	                return objctType[40];

	            // Its frame rows match what case 1 ends with: [7]/[39] for kinds [70] and [88],
	            // [53]/[39] for [75], and [27]/[203] for [71]. Only the returned index differs,
	            // objctType[16] here against objctType[40] there.
	            case 3:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[203];
	                }
	                return objctType[16];

	            // First of six cases (5, 7, 10, 18, 20 and 22) that share the same rows. Kinds
	            // [70] and [88] give [7]/[83], kind [75] gives [53]/[39], and kind [71] gives
	            // [15]/[11]. The six differ only in the returned index: [67] here, then [204]
	            // through [208].
	            case 5:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[67];

	            // Same rows as case 5; returns objctType[204]. With an unmatched slot kind the
	            // pair stays at objctType[1]/objctType[1].
	            case 7:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[204];

	            // Same rows as case 5; returns objctType[205].
	            case 10:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[205];

	            // Same rows as case 5; returns objctType[206].
	            case 18:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[206];

	            // Same rows as case 5; returns objctType[207].
	            case 20:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[207];

	            // Last case sharing case 5's rows; returns objctType[208]. Example: kind equal to
	            // objctType[71] sets animFrame to objctType[15] and frameOffset to objctType[11].
	            case 22:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[208];

	            // Cases 29 and 32 share their rows. Kinds [70] and [88] give [0]/[83], kind [75]
	            // gives [83]/[83], and kind [71] gives [13]/[203]. They return [209] and [210].
	            case 29:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[13];
	                    frameOffset = objctType[203];
	                }
	                return objctType[209];

	            // Same rows as case 29; returns objctType[210].
	            case 32:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[13];
	                    frameOffset = objctType[203];
	                }
	                return objctType[210];

	            // Cases 34, 36, 38 and 42 share [5]/[83] for kinds [70] and [88], [53]/[39] for
	            // [75], and [27]/[11] for [71]. They return [211] through [214]. Their [70]/[88]
	            // row equals the one in the group after the switch, but their [75] and [71] rows
	            // do not.
	            case 34:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[211];

	            // Same rows as case 34; returns objctType[212].
	            case 36:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[212];

	            // Same rows as case 34; returns objctType[213].
	            case 38:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[213];

	            // Same rows as case 34; returns objctType[214].
	            case 42:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[214];

	            // Rows not shared with any other case in this table: [1]/[39] for kinds [70] and
	            // [88], [39]/[39] for [75], and [21]/[11] for [71]. Returns objctType[215]. Its
	            // [70]/[88] row keeps animFrame at the reset value objctType[1], so only
	            // frameOffset moves for those kinds.
	            case 94:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[39];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[21];
	                    frameOffset = objctType[11];
	                }
	                return objctType[215];

	            // Like cases 34 to 42, except that frameOffset is objctType[39] for kinds [70] and
	            // [88] and the [71] row is [15]/[11]. Returns objctType[216].
	            case 141:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[11];
	                }
	                return objctType[216];

	            // The only group in this table whose frameOffset is objctType[1], the reset value.
	            // That holds for kinds [70], [88] and [75], with animFrame [83] for the first two
	            // and [27] for [75]. Kind [71] gives [45]/[83]. Returns [217].
	            case 154:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[45];
	                    frameOffset = objctType[83];
	                }
	                return objctType[217];

	            // Rows [0]/[83] for kinds [70] and [88], [39]/[83] for [75], and [8]/[11] for
	            // [71]; returns objctType[218]. Case 29 shares the [70]/[88] row but neither of
	            // the others.
	            case 156:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[0];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[39];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[8];
	                    frameOffset = objctType[11];
	                }
	                return objctType[218];

	            // Cases 157, 173, 180 and 183 share [7]/[39], [53]/[39] and [27]/[11], returning
	            // [219] through [222]. Their first two rows equal case 3's; only the [71] row's
	            // frameOffset differs ([11] here against [203] there).
	            case 157:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[219];

	            // Same rows as case 157; returns objctType[220].
	            case 173:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[220];

	            // Same rows as case 157; returns objctType[221].
	            case 180:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[221];

	            // Same rows as case 157; returns objctType[222].
	            case 183:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[7];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[11];
	                }
	                return objctType[222];

	            // Cases 186 and 189 share [83]/[54] for kinds [70] and [88], [203]/[54] for [75],
	            // and [41]/[31] for [71]. They return [223] and [224].
	            case 186:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[41];
	                    frameOffset = objctType[31];
	                }
	                return objctType[223];

	            // Same rows as case 186; returns objctType[224].
	            case 189:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[41];
	                    frameOffset = objctType[31];
	                }
	                return objctType[224];

	            // Cases 197, 199 and 206 share [53]/[39] for kinds [70] and [88], [31]/[39] for
	            // [75], and [8]/[203] for [71]. They return [225], [226] and [227].
	            case 197:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[8];
	                    frameOffset = objctType[203];
	                }
	                return objctType[225];

	            // Same rows as case 197; returns objctType[226].
	            case 199:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[8];
	                    frameOffset = objctType[203];
	                }
	                return objctType[226];

	            // Same rows as case 197; returns objctType[227], the highest index returned from
	            // this table.
	            case 206:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[39];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[8];
	                    frameOffset = objctType[203];
	                }
	                return objctType[227];

	        }
	        // Reached for any weaponId without a case in this table. Rows are [5]/[83] for kinds
	        // [70] and [88], [1]/[39] for [75], and [11]/[203] for [71]. The [75] row writes
	        // objctType[1] into animFrame, the value it already holds, so only frameOffset changes
	        // for that kind.
	        if (slots[objctType[7]].info.collapsed == objctType[70])
	        {
	            animFrame = objctType[5];
	            frameOffset = objctType[83];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[88])
	        {
	            animFrame = objctType[5];
	            frameOffset = objctType[83];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[75])
	        {
	            animFrame = objctType[1];
	            frameOffset = objctType[39];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[71])
	        {
	            animFrame = objctType[11];
	            frameOffset = objctType[203];
	        }
	        // Example: state equal to objctType[5], weaponId 2 and a slot kind equal to
	        // objctType[71] give animFrame objctType[11] and frameOffset objctType[203], and
	        // return objctType[40], the same index case 1 returns.
	        return objctType[40];
	    }
	    else if (!flipped)
	    {
	        // Second table, reached when state differs from objctType[5] and flipped is false. It
	        // has the same 27 case labels as the other switches but its own values. Every index it
	        // returns lies between [228] and [249], except [23], [61], [3] and [115].
	        switch (weaponId)
	        {
	            // Same rows and returned index, objctType[23], as the group after this switch:
	            // [9]/[53] for kinds [70] and [88], [1]/[1] for [75], and [31]/[54] for [71]. The
	            // [75] row equals the reset pair, so that kind yields the same frames as an
	            // unmatched kind.
	            case 1:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[9];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[9];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[23];

	            // Rows [1]/[83] for kinds [70] and [88], [1]/[53] for [75], and [31]/[83] for
	            // [71]. For the first three kinds animFrame stays at the reset value objctType[1]
	            // and only frameOffset varies. Returns objctType[61].
	            case 3:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[83];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[83];
	                }
	                return objctType[61];

	            // Cases 5, 7, 10, 18, 20 and 22 share [1]/[54] for kinds [70] and [88], [53]/[53]
	            // for [75], and [203]/[54] for [71]. Their returns are not consecutive: [3] here,
	            // then [228] to [231], then [115] for case 22.
	            case 5:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[3];

	            // Same rows as case 5 of this table; returns objctType[228].
	            case 7:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[228];

	            // Same rows as case 5 of this table; returns objctType[229].
	            case 10:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[229];

	            // Same rows as case 5 of this table; returns objctType[230].
	            case 18:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[230];

	            // Same rows as case 5 of this table; returns objctType[231].
	            case 20:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[231];

	            // Last case with case 5's rows in this table. It returns objctType[115], which
	            // breaks the run of indices from [228] upward that the cases before it follow.
	            case 22:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[115];

	            // Cases 29 and 32 share the [70]/[88] row ([1]/[54]) and the [71] row ([203]/[54])
	            // with case 5's group, but use [1]/[53] for kind [75]. They return [232] and
	            // [233].
	            case 29:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[232];

	            // Same rows as case 29 of this table; returns objctType[233].
	            case 32:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[233];

	            // Cases 34, 36, 38, 42 and 94 share [1]/[54] for kinds [70] and [88], [1]/[53] for
	            // [75], and [31]/[54] for [71]. They return [234] through [238]. They differ from
	            // cases 29 and 32 only in the [71] row's animFrame ([31] against [203]).
	            case 34:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[234];

	            // Same rows as case 34 of this table; returns objctType[235].
	            case 36:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[235];

	            // Same rows as case 34 of this table; returns objctType[236].
	            case 38:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[236];

	            // Same rows as case 34 of this table; returns objctType[237].
	            case 42:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[237];

	            // In the first table case 94 has rows of its own, but here it repeats the rows of
	            // cases 34 to 42. Returns objctType[238].
	            case 94:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[54];
	                }
	                return objctType[238];

	            // Rows [54]/[53] for kinds [70] and [88], [83]/[1] for [75], and [11]/[53] for
	            // [71]; returns objctType[239]. For kind [75] frameOffset keeps the reset value
	            // objctType[1].
	            case 141:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[54];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[54];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[11];
	                    frameOffset = objctType[53];
	                }
	                return objctType[239];

	            // Rows [1]/[1] for kinds [70] and [88], [1]/[0] for [75], and [83]/[53] for [71];
	            // returns objctType[240]. The [70]/[88] row reproduces the reset pair, so those
	            // kinds give the same frames as an unmatched kind.
	            case 154:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[0];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[53];
	                }
	                return objctType[240];

	            // Rows [5]/[54] for kinds [70] and [88], [1]/[9] for [75], and [83]/[1] for [71];
	            // returns objctType[241].
	            case 156:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[5];
	                    frameOffset = objctType[54];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[9];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                return objctType[241];

	            // Cases 157, 173, 180 and 183 share [1]/[53], [53]/[53] and [203]/[54], returning
	            // [242] through [245]. Their [75] and [71] rows match case 5's group; only the
	            // [70]/[88] row's frameOffset differs ([53] here against [54]).
	            case 157:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[242];

	            // Same rows as case 157 of this table; returns objctType[243].
	            case 173:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[243];

	            // Same rows as case 157 of this table; returns objctType[244].
	            case 180:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[244];

	            // Same rows as case 157 of this table; returns objctType[245].
	            case 183:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[53];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[203];
	                    frameOffset = objctType[54];
	                }
	                return objctType[245];

	            // Cases 186 and 189 share [1]/[53] for kinds [70] and [88], [54]/[53] for [75],
	            // and [27]/[54] for [71]. Both return objctType[246], so in this table the two
	            // weapon ids give identical results.
	            case 186:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[54];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[54];
	                }
	                return objctType[246];

	            // Identical to case 186 of this table in every row and in the returned index
	            // objctType[246].
	            case 189:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[1];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[54];
	                    frameOffset = objctType[53];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[27];
	                    frameOffset = objctType[54];
	                }
	                return objctType[246];

	            // Cases 197 and 199 share [83]/[1] for kinds [70] and [88], [39]/[1] for [75], and
	            // [31]/[53] for [71]. They return [247] and [248].
	            case 197:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[39];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[53];
	                }
	                return objctType[247];

	            // Same rows as case 197 of this table; returns objctType[248].
	            case 199:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[39];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[31];
	                    frameOffset = objctType[53];
	                }
	                return objctType[248];

	            // Same as cases 197 and 199, except that the [71] row sets animFrame to
	            // objctType[15] instead of [31]. Returns objctType[249], the highest index read
	            // anywhere in this method.
	            case 206:
	                if (slots[objctType[7]].info.collapsed == objctType[70])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[88])
	                {
	                    animFrame = objctType[83];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[75])
	                {
	                    animFrame = objctType[39];
	                    frameOffset = objctType[1];
	                }
	                else if (slots[objctType[7]].info.collapsed == objctType[71])
	                {
	                    animFrame = objctType[15];
	                    frameOffset = objctType[53];
	                }
	                // Example: state other than objctType[5], flipped false, weaponId 206 and a
	                // slot kind equal to objctType[71] leave animFrame at objctType[15] and
	                // frameOffset at objctType[53], and return objctType[249].
	                return objctType[249];

	        }
	        // Fallback for unlisted weapon ids when not flipped. Its rows and its returned index
	        // objctType[23] match case 1 of this table, so weaponId 1 and any unlisted id behave
	        // alike here.
	        if (slots[objctType[7]].info.collapsed == objctType[70])
	        {
	            animFrame = objctType[9];
	            frameOffset = objctType[53];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[88])
	        {
	            animFrame = objctType[9];
	            frameOffset = objctType[53];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[75])
	        {
	            animFrame = objctType[1];
	            frameOffset = objctType[1];
	        }
	        else if (slots[objctType[7]].info.collapsed == objctType[71])
	        {
	            animFrame = objctType[31];
	            frameOffset = objctType[54];
	        }
	        return objctType[23];
	    }
	    // Third table, reached when state differs from objctType[5] and flipped is true. Every
	    // case, and the group after the switch, repeats the first table's rows and indices. A
	    // flipped player therefore gets the same result as a player whose state equals
	    // objctType[5].
	    switch (weaponId)
	    {
	        // As in the first table, kinds [70] and [88] assign two pairs and the second pair
	        // stays, leaving objctType[7]/objctType[39]. Kind [75] gives [53]/[39] and kind [71]
	        // gives [27]/[203]. Returns objctType[40].
	        case 1:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[203];
	            }
	            return objctType[40];

	        // Same rows and returned index, objctType[16], as case 3 of the first table. Its rows
	        // equal what case 1 ends with.
	        case 3:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[203];
	            }
	            return objctType[16];

	        // Cases 5, 7, 10, 18, 20 and 22 repeat the first table: [7]/[83] for kinds [70] and
	        // [88], [53]/[39] for [75], and [15]/[11] for [71]. They return [67], then [204]
	        // through [208].
	        case 5:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[67];

	        // Same rows as case 5; returns objctType[204].
	        case 7:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[204];

	        // Same rows as case 5; returns objctType[205].
	        case 10:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[205];

	        // Same rows as case 5; returns objctType[206].
	        case 18:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[206];

	        // Same rows as case 5; returns objctType[207].
	        case 20:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[207];

	        // Same rows as case 5; returns objctType[208]. Example: a slot kind equal to
	        // objctType[75] sets animFrame to objctType[53] and frameOffset to objctType[39].
	        case 22:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[208];

	        // Cases 29 and 32 repeat the first table: [0]/[83] for kinds [70] and [88], [83]/[83]
	        // for [75], and [13]/[203] for [71]. They return [209] and [210].
	        case 29:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[13];
	                frameOffset = objctType[203];
	            }
	            return objctType[209];

	        // Same rows as case 29; returns objctType[210].
	        case 32:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[13];
	                frameOffset = objctType[203];
	            }
	            return objctType[210];

	        // Cases 34, 36, 38 and 42 repeat the first table: [5]/[83] for kinds [70] and [88],
	        // [53]/[39] for [75], and [27]/[11] for [71]. They return [211] through [214].
	        case 34:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[211];

	        // Same rows as case 34; returns objctType[212].
	        case 36:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[212];

	        // Same rows as case 34; returns objctType[213].
	        case 38:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[213];

	        // Same rows as case 34; returns objctType[214].
	        case 42:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[214];

	        // Repeats case 94 of the first table: [1]/[39] for kinds [70] and [88], [39]/[39] for
	        // [75], and [21]/[11] for [71]. Returns objctType[215]. It does not follow the second
	        // table, where case 94 joins cases 34 to 42.
	        case 94:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[1];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[1];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[39];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[21];
	                frameOffset = objctType[11];
	            }
	            return objctType[215];

	        // Repeats case 141 of the first table: [5]/[39] for kinds [70] and [88], [53]/[39] for
	        // [75], and [15]/[11] for [71]. Returns objctType[216].
	        case 141:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[5];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[15];
	                frameOffset = objctType[11];
	            }
	            return objctType[216];

	        // Repeats case 154 of the first table: [83]/[1] for kinds [70] and [88], [27]/[1] for
	        // [75], and [45]/[83] for [71]. Returns objctType[217].
	        case 154:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[1];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[1];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[1];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[45];
	                frameOffset = objctType[83];
	            }
	            return objctType[217];

	        // Repeats case 156 of the first table: [0]/[83] for kinds [70] and [88], [39]/[83] for
	        // [75], and [8]/[11] for [71]. Returns objctType[218].
	        case 156:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[0];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[39];
	                frameOffset = objctType[83];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[8];
	                frameOffset = objctType[11];
	            }
	            return objctType[218];

	        // Cases 157, 173, 180 and 183 repeat the first table: [7]/[39] for kinds [70] and
	        // [88], [53]/[39] for [75], and [27]/[11] for [71]. They return [219] through [222].
	        case 157:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[219];

	        // Same rows as case 157; returns objctType[220].
	        case 173:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[220];

	        // Same rows as case 157; returns objctType[221].
	        case 180:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[221];

	        // Same rows as case 157; returns objctType[222].
	        case 183:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[7];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[27];
	                frameOffset = objctType[11];
	            }
	            return objctType[222];

	        // Cases 186 and 189 repeat the first table, each with its own index ([223] and [224]),
	        // unlike the second table where both return [246]. Rows: [83]/[54] for kinds [70] and
	        // [88], [203]/[54] for [75], and [41]/[31] for [71].
	        case 186:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[203];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[41];
	                frameOffset = objctType[31];
	            }
	            return objctType[223];

	        // Same rows as case 186; returns objctType[224].
	        case 189:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[83];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[203];
	                frameOffset = objctType[54];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[41];
	                frameOffset = objctType[31];
	            }
	            return objctType[224];

	        // Cases 197, 199 and 206 repeat the first table: [53]/[39] for kinds [70] and [88],
	        // [31]/[39] for [75], and [8]/[203] for [71]. They return [225] through [227]. In this
	        // table case 206 keeps the same [71] row as 197 and 199.
	        case 197:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[31];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[8];
	                frameOffset = objctType[203];
	            }
	            return objctType[225];

	        // Same rows as case 197; returns objctType[226].
	        case 199:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[31];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[8];
	                frameOffset = objctType[203];
	            }
	            return objctType[226];

	        // Same rows as case 197; returns objctType[227]. Example: flipped true, state other
	        // than objctType[5] and a kind equal to objctType[71] give
	        // objctType[8]/objctType[203].
	        case 206:
	            if (slots[objctType[7]].info.collapsed == objctType[70])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[88])
	            {
	                animFrame = objctType[53];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[75])
	            {
	                animFrame = objctType[31];
	                frameOffset = objctType[39];
	            }
	            else if (slots[objctType[7]].info.collapsed == objctType[71])
	            {
	                animFrame = objctType[8];
	                frameOffset = objctType[203];
	            }
	            return objctType[227];

	    }
	    // Fallback for unlisted ids when flipped and state differs from objctType[5]. Rows are
	    // [5]/[83] for kinds [70] and [88], [1]/[39] for [75], and [11]/[203] for [71]; the
	    // returned index is objctType[40], as in the first table.
	    if (slots[objctType[7]].info.collapsed == objctType[70])
	    {
	        animFrame = objctType[5];
	        frameOffset = objctType[83];
	    }
	    else if (slots[objctType[7]].info.collapsed == objctType[88])
	    {
	        animFrame = objctType[5];
	        frameOffset = objctType[83];
	    }
	    else if (slots[objctType[7]].info.collapsed == objctType[75])
	    {
	        animFrame = objctType[1];
	        frameOffset = objctType[39];
	    }
	    else if (slots[objctType[7]].info.collapsed == objctType[71])
	    {
	        animFrame = objctType[11];
	        frameOffset = objctType[203];
	    }
	    // Example: flipped true, state other than objctType[5], weaponId 0 and a slot kind equal
	    // to none of the four entries. The pair keeps objctType[1]/objctType[1] from the reset and
	    // objctType[40] is returned.
	    return objctType[40];
	}

	/**
	 * Assigns animId first and then calls chooseAnimation followed by updateState, so animId
	 * already holds its new value when those two calls run. Being final, this sequence cannot be
	 * replaced by a subclass.
	 */
	public final void initialize()
	{
	    // The narrowing cast keeps only the low 16 bits of objctType[14], so an entry outside the
	    // short range wraps around instead of failing.
	    animId = (short)objctType[14];
	    chooseAnimation();
	    updateState();
	}

}
