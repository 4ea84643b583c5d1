/*
 * Builds fixed integer tables at class load. initData fills a private data array whose entries
 * serve both as table values and as the indexes used to place them. initTables then copies eight
 * entries into public dimension fields and derives transitions (17 rows of four ints) and mapping
 * (17 ints), both indexed 0 to 16. resetData and clearData zero every field, including the derived
 * tables, so readers see null until initClass runs again.
 */
package app.game;

public final class  LookupTables {

    public static int    tileSize;
    public static int[] mapping     ;
    public static int        cols;
    public static int        rows;
    public static int       lives;
    public static  int        stride;
    private static int[] data;
    public static int       originX;
    public static int       originY;
    public static int        margin;
    public static int[][]    transitions;

    public static void initData() {
        data = new int[36];
        data[0] = 17;
        data[1] = 20;
        data[2] = 24;
        data[3] = 33;
        data[4] = 36;
        data[5] = 40;
        data[6] = 3;
        data[7] = 6;
        data[8] = 0;
        data[9] = 4;
        data[10] = 1;
        data[11] = 2;
        data[12] = 5;
        data[13] = -1;
        data[14] = 7;
        data[15] = 8;
        data[16] = 9;
        data[17] = 10;
        data[18] = 11;
        data[19] = 12;
        data[20] = 13;
        data[21] = 14;
        data[22] = 15;
        data[23] = 16;
        data[24] = 5614318;
        data[25] = 4751608;
        data[26] = 1052688;
        data[27] = 2081781;
        data[28] = 10541304;
        data[29] = 2526662;
        data[30] = 1513480;
        data[31] = 16760764;
        data[32] = 1285290;
        data[33] = 4882101;
        data[34] = 3018762;
        data[35] = 4352644;
        // Must run after data is filled, because initTables reads every slot of it.
        LookupTables.initTables();
    }

    public static void resetData() {
        tileSize = 0;
        mapping = null;
        cols = 0;
        rows = 0;
        lives = 0;
        stride = 0;
        data = null;
        originX = 0;
        originY = 0;
        margin = 0;
        transitions = null;
    }

    public static void clearData() {
        tileSize = 0;
        mapping = null;
        cols = 0;
        rows = 0;
        lives = 0;
        stride = 0;
        data = null;
        originX = 0;
        originY = 0;
        margin = 0;
        transitions = null;
    }

    public static void initClass() {
        NHQuyet.regClass(89);
        LookupTables.initData();
    }

    static {
        Static.regClass(77);
        LookupTables.initClass();
    }

    private static void initTables() {
        // This gives cols 17, originX 20, rows 24, lives 33, originY 36, margin 40, stride 3 and
        // tileSize 6.
        LookupTables.cols = data[0];
        LookupTables.originX = data[1];
        LookupTables.rows = data[2];
        LookupTables.lives = data[3];
        LookupTables.originY = data[4];
        LookupTables.margin = data[5];
        LookupTables.stride = data[6];
        LookupTables.tileSize = data[7];
        // Slots 8 through 23 of data hold 0, 1, 2, 4, 5, -1 and 7 to 16. Each target row is
        // therefore named indirectly; for example, cr[data[12]] is row 5, and data[13] supplies
        // -1.
        int[][] cr = new int[data[0]][];

        // Rows 0 and 2 are four zeros. Row 1 is all 1s, row 3 all 2s and row 4 all 3s.
        cr[data[8]] = new int[data[9]];
        cr[data[10]]
                = new int[]{data[10], data[10], data[10], data[10]};
        cr[data[11]] = new int[data[9]];
        cr[data[6]]
                = new int[]{data[11], data[11], data[11], data[11]};
        cr[data[9]]
                = new int[]{data[6], data[6], data[6], data[6]};

        // Rows 5 to 12 each start with the previous row's index and use -1 in other slots: row 5
        // is {4, -1, -1, 4}, row 7 is {6, 6, 6, 5} and row 12 is {11, -1, -1, -1}.
        cr[data[12]]
                = new int[]{data[9], data[13], data[13], data[9]};
        cr[data[7]]
                = new int[]{data[12], data[12], data[12], data[13]};
        cr[data[14]]
                = new int[]{data[7], data[7], data[7], data[12]};
        cr[data[15]]
                = new int[]{data[14], data[14], data[13], data[13]};
        cr[data[16]]
                = new int[]{data[15], data[15], data[15], data[14]};
        cr[data[17]]
                = new int[]{data[16], data[13], data[13], data[15]};
        cr[data[18]]
                = new int[]{data[17], data[13], data[13], data[16]};
        cr[data[19]]
                = new int[]{data[18], data[13], data[13], data[13]};

        // Rows 13 to 16 refer to themselves instead; row 13 is {13, 13, -1, -1} and row 14 is {14,
        // 14, 14, -1}.
        cr[data[20]]
                = new int[]{data[20], data[20], data[13], data[13]};
        cr[data[21]] = new int[]{data[21], data[21], data[21], data[13]};

        cr[data[22]] = new int[]{data[22], data[22], data[13], data[13]};

        cr[data[23]] = new int[]{data[23], data[23], data[23], data[13]};

        LookupTables.transitions = cr;
        // Indexes 3 and 4 share one value, and so do 11 and 12. Indexes 5, 10 and 13 are never
        // assigned and stay 0.
        int[] mPalete = new int[data[0]];

        mPalete[data[8]] = data[24];
        mPalete[data[10]] = data[25];
        mPalete[data[11]] = data[26];
        mPalete[data[6]] = data[27];
        mPalete[data[9]] = data[27];

        mPalete[data[7]] = data[28];

        mPalete[data[14]] = data[29];
        mPalete[data[15]] = data[30];
        mPalete[data[16]] = data[31];
        mPalete[data[18]] = data[32];
        mPalete[data[19]] = data[32];

        mPalete[data[21]] = data[33];

        mPalete[data[22]] = data[34];
        mPalete[data[23]] = data[35];

        LookupTables.mapping = mPalete;
    }
}
