package unnamed;

public final class AutoFarmer2 extends BaseTask {

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
