package unnamed;

public final class PlayerState {

    /*
     * Public Variables
     */
    public int index;
    public boolean visible;
    public boolean active;

    // Registers the class with the runtime
    static {
        Static.regClass(43);
        cinitclone();
    }

    /*
     * Constructor
     */
    public PlayerState() {
        this.index = NULL;
        this.active = false;
    }

    /*
     * Methods
     */
    public static void _cinitclone() {
        // no static state to set up
    }

    public static void cinitclone() {
        NHQuyet.regClass(20);
        _cinitclone();
    }

    public static void _clears() {
        // no static state to reset
    }

    public static void clears() {
        // no static state to reset
    }

    private static final int NULL = -1;

}
