package unnamed;

public abstract class GameObject {
    public static SyncVector allObjects;
    public static SyncVector removedEntities;
    public static SyncVector effects;
    public static SyncVector drawList;

    static {
        Static.regClass(89);
        cinitclone();
    }

    public abstract void draw(Canvas2 canvas);

    public abstract void update();

    public static void _cinitclone() {
        allObjects = new SyncVector();
        drawList = new SyncVector();
        removedEntities = new SyncVector();
        effects = new SyncVector();
    }

    public static void cinitclone() {
        NHQuyet.regClass(62);
        _cinitclone();
    }

    public static void _clears() {
        allObjects = null;
        removedEntities = null;
        effects = null;
        drawList = null;
    }

    public static void clears() {
        allObjects = null;
        removedEntities = null;
        effects = null;
        drawList = null;
    }
}
