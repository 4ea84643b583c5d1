package unnamed;

public final class ItemDefinition {
    public int kind;
    public String[] names;
    public String[] descriptions;
    public String[] labels;
    public short[] stats;
    public short cost;

    private static int[] consts;
    static { Static.regClass(8); cinitclone(); }
    /**
     * Khởi tạo lớp tĩnh.
     */
    public static void _cinitclone() {
consts = new int[1];
consts[0] = 155;
        
    }

    /**
     * Đăng ký lớp rồi khởi tạo giá trị tĩnh.
     */
    public static void cinitclone() {
        NHQuyet.regClass(66);
        _cinitclone();
    }

    /**
     * Khởi tạo đối tượng.
     */
    public ItemDefinition(byte category, String name, String info, String[] attrs, short[] effects, short cost) {
        this.kind = category;
        this.names = BitmapFont.fontSmall.split(name, consts[0]);
        this.descriptions = BitmapFont.fontInfo.split(info, consts[0]);
        this.labels = attrs;
        this.stats = effects;
        this.cost = cost;
    }

    /**
     * Giải phóng static.
     */
    public static void _clears() {
consts = null;    }

    /**
     * Giải phóng static.
     */
    public static void clears() {
consts = null;    }
}
