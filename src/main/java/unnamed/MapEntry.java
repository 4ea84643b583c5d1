package unnamed;

public final class MapEntry {
    public int kind;
    public int level;
    public int count;
    public ClockedEffectState owner;
    public String label;

    public MapEntry() {
        this.label = "";
    }
}
