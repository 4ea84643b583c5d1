/*
 * Builds fixed lookup data in a static initializer: eight public integer sizes, a 17-row
 * transition table of 4-entry rows and a 17-entry palette, all read from one private constant
 * table. _cinitclone fills constantTable and then calls initTables, which needs every entry to be
 * set. clears and _clears null the arrays and zero the sizes, after which _cinitclone must run
 * again before the public fields are used.
 */
package unnamed;

public final class LookupTables
{
	public static int stepSize;
	/**
	 * Has 17 entries indexed like transitionTable rows; indices 5, 10 and 13 are never assigned
	 * and stay 0, and 3 and 4, like 11 and 12, share a value.
	 */
	public static int[] palette;
	public static int rowCount;
	public static int columnCount;
	public static int bufferStride;
	public static int depth;
	private static int[] constantTable;
	public static int borderWidth;
	public static int cellWidth;
	public static int cellHeight;
	/**
	 * Holds 17 rows of 4 entries, none null. Every entry is -1 or a row index from 0 to 16: rows 0
	 * and 2 are all zeros, rows 1 and 13 to 16 name themselves, and rows 3 to 12 name a row one or
	 * two below.
	 */
	public static int[][] transitionTable;
	
	static
	{
		Static.regClass(77);
		cinitclone();
	}
	
	public static void _cinitclone()
	{
		constantTable = new int[36];
		constantTable[0] = 0x11;
		constantTable[1] = 0x14;
		constantTable[2] = 0x18;
		constantTable[3] = 0x21;
		constantTable[4] = 0x24;
		constantTable[5] = 0x28;
		constantTable[6] = 0x03;
		constantTable[7] = 0x06;
		constantTable[8] = 0;
		constantTable[9] = 0x04;
		constantTable[10] = 0x01;
		constantTable[11] = 0x02;
		constantTable[12] = 0x05;
		constantTable[13] = (-1);
		constantTable[14] = 0x07;
		constantTable[15] = 0x08;
		constantTable[16] = 0x09;
		constantTable[17] = 0x0a;
		constantTable[18] = 0x0b;
		constantTable[19] = 0x0c;
		constantTable[20] = 0x0d;
		constantTable[21] = 0x0e;
		constantTable[22] = 0x0f;
		constantTable[23] = 0x10;
		constantTable[24] = 5614318;
		constantTable[25] = 4751608;
		constantTable[26] = 1052688;
		constantTable[27] = 2081781;
		constantTable[28] = 10541304;
		constantTable[29] = 2526662;
		constantTable[30] = 1513480;
		constantTable[31] = 16760764;
		constantTable[32] = 1285290;
		constantTable[33] = 4882101;
		constantTable[34] = 3018762;
		constantTable[35] = 4352644;
		// initTables reads every entry assigned above, so this call must follow them; called
		// earlier it would read zeros.
		initTables();
	}
	
	public static void cinitclone()
	{
		NHQuyet.regClass(89);
		_cinitclone();
	}
	
	/**
	 * Called only from _cinitclone; it assigns new arrays to transitionTable and palette rather
	 * than editing the old ones, so references held elsewhere keep the previous contents.
	 */
	private static void initTables()
	{
		// The scalar sizes come from entries 0 to 7: rowCount 17, borderWidth 20, columnCount 24,
		// bufferStride 33, cellWidth 36, cellHeight 40, depth 3, stepSize 6.
		rowCount = constantTable[0];
		borderWidth = constantTable[1];
		columnCount = constantTable[2];
		bufferStride = constantTable[3];
		cellWidth = constantTable[4];
		cellHeight = constantTable[5];
		depth = constantTable[6];
		stepSize = constantTable[7];
		// The array length is rowCount (17). Each rN local holds the slot its row goes in: 1 for
		// r0 and N plus 2 for the others, so r3 goes to slot 5.
		int[][] table = new int[constantTable[0]][];
		// Slots 0 and 2 get new 4-entry rows that stay all zero.
		table[constantTable[8]] = new int[constantTable[9]];
		int r0 = constantTable[10];
		int[] row0 = new int[constantTable[9]];
		row0[constantTable[8]] = constantTable[10];
		row0[constantTable[10]] = constantTable[10];
		row0[constantTable[11]] = constantTable[10];
		row0[constantTable[6]] = constantTable[10];
		table[r0] = row0;
		table[constantTable[11]] = new int[constantTable[9]];
		int r1 = constantTable[6];
		int[] row1 = new int[constantTable[9]];
		row1[constantTable[8]] = constantTable[11];
		row1[constantTable[10]] = constantTable[11];
		row1[constantTable[11]] = constantTable[11];
		row1[constantTable[6]] = constantTable[11];
		table[r1] = row1;
		int r2 = constantTable[9];
		int[] row2 = new int[constantTable[9]];
		row2[constantTable[8]] = constantTable[6];
		row2[constantTable[10]] = constantTable[6];
		row2[constantTable[11]] = constantTable[6];
		row2[constantTable[6]] = constantTable[6];
		table[r2] = row2;
		int r3 = constantTable[12];
		int[] row3 = new int[constantTable[9]];
		row3[constantTable[8]] = constantTable[9];
		// Entry 13 of constantTable is -1, the only negative value placed in the table.
		row3[constantTable[10]] = constantTable[13];
		row3[constantTable[11]] = constantTable[13];
		row3[constantTable[6]] = constantTable[9];
		table[r3] = row3;
		int r4 = constantTable[7];
		int[] row4 = new int[constantTable[9]];
		row4[constantTable[8]] = constantTable[12];
		row4[constantTable[10]] = constantTable[12];
		row4[constantTable[11]] = constantTable[12];
		row4[constantTable[6]] = constantTable[13];
		table[r4] = row4;
		int r5 = constantTable[14];
		int[] row5 = new int[constantTable[9]];
		row5[constantTable[8]] = constantTable[7];
		row5[constantTable[10]] = constantTable[7];
		row5[constantTable[11]] = constantTable[7];
		row5[constantTable[6]] = constantTable[12];
		table[r5] = row5;
		int r6 = constantTable[15];
		int[] row6 = new int[constantTable[9]];
		row6[constantTable[8]] = constantTable[14];
		row6[constantTable[10]] = constantTable[14];
		row6[constantTable[11]] = constantTable[13];
		row6[constantTable[6]] = constantTable[13];
		table[r6] = row6;
		int r7 = constantTable[16];
		int[] row7 = new int[constantTable[9]];
		row7[constantTable[8]] = constantTable[15];
		row7[constantTable[10]] = constantTable[15];
		row7[constantTable[11]] = constantTable[15];
		row7[constantTable[6]] = constantTable[14];
		table[r7] = row7;
		int r8 = constantTable[17];
		int[] row8 = new int[constantTable[9]];
		row8[constantTable[8]] = constantTable[16];
		row8[constantTable[10]] = constantTable[13];
		row8[constantTable[11]] = constantTable[13];
		row8[constantTable[6]] = constantTable[15];
		table[r8] = row8;
		int r9 = constantTable[18];
		int[] row9 = new int[constantTable[9]];
		row9[constantTable[8]] = constantTable[17];
		row9[constantTable[10]] = constantTable[13];
		row9[constantTable[11]] = constantTable[13];
		row9[constantTable[6]] = constantTable[16];
		table[r9] = row9;
		int r10 = constantTable[19];
		int[] row10 = new int[constantTable[9]];
		row10[constantTable[8]] = constantTable[18];
		row10[constantTable[10]] = constantTable[13];
		row10[constantTable[11]] = constantTable[13];
		row10[constantTable[6]] = constantTable[13];
		table[r10] = row10;
		int r11 = constantTable[20];
		int[] row11 = new int[constantTable[9]];
		row11[constantTable[8]] = constantTable[20];
		row11[constantTable[10]] = constantTable[20];
		row11[constantTable[11]] = constantTable[13];
		row11[constantTable[6]] = constantTable[13];
		table[r11] = row11;
		int r12 = constantTable[21];
		int[] row12 = new int[constantTable[9]];
		row12[constantTable[8]] = constantTable[21];
		row12[constantTable[10]] = constantTable[21];
		row12[constantTable[11]] = constantTable[21];
		row12[constantTable[6]] = constantTable[13];
		table[r12] = row12;
		int r13 = constantTable[22];
		int[] row13 = new int[constantTable[9]];
		row13[constantTable[8]] = constantTable[22];
		row13[constantTable[10]] = constantTable[22];
		row13[constantTable[11]] = constantTable[13];
		row13[constantTable[6]] = constantTable[13];
		table[r13] = row13;
		int r14 = constantTable[23];
		int[] row14 = new int[constantTable[9]];
		row14[constantTable[8]] = constantTable[23];
		row14[constantTable[10]] = constantTable[23];
		row14[constantTable[11]] = constantTable[23];
		row14[constantTable[6]] = constantTable[13];
		table[r14] = row14;
		// The table is published only after all of its rows are filled.
		transitionTable = table;
		// Takes the table's length of 17; twelve values from constantTable 24 to 35 fill fourteen
		// slots.
		int[] pal = new int[constantTable[0]];
		pal[constantTable[8]] = constantTable[24];
		pal[constantTable[10]] = constantTable[25];
		pal[constantTable[11]] = constantTable[26];
		pal[constantTable[6]] = constantTable[27];
		pal[constantTable[9]] = constantTable[27];
		pal[constantTable[7]] = constantTable[28];
		pal[constantTable[14]] = constantTable[29];
		pal[constantTable[15]] = constantTable[30];
		pal[constantTable[16]] = constantTable[31];
		pal[constantTable[18]] = constantTable[32];
		pal[constantTable[19]] = constantTable[32];
		pal[constantTable[21]] = constantTable[33];
		pal[constantTable[22]] = constantTable[34];
		pal[constantTable[23]] = constantTable[35];
		palette = pal;
	}
	
	/**
	 * Nulls the arrays, including constantTable, and zeroes the sizes; clears is identical.
	 */
	public static void _clears()
	{
		stepSize = 0;
		palette = null;
		rowCount = 0;
		columnCount = 0;
		bufferStride = 0;
		depth = 0;
		constantTable = null;
		borderWidth = 0;
		cellWidth = 0;
		cellHeight = 0;
		transitionTable = null;
	}
	
	public static void clears()
	{
		stepSize = 0;
		palette = null;
		rowCount = 0;
		columnCount = 0;
		bufferStride = 0;
		depth = 0;
		constantTable = null;
		borderWidth = 0;
		cellWidth = 0;
		cellHeight = 0;
		transitionTable = null;
	}
}
