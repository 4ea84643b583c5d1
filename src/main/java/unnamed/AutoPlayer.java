package unnamed;

public final class AutoPlayer extends BaseTask {

    static {
        Static.regClass(105);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
