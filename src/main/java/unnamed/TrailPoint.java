package unnamed;

public final class TrailPoint {
    public int counter;
    public int limit;
    // index of the node this one is drawn from
    public byte flags;
    public short tag;

    public TrailPoint() {
    }

    public TrailPoint(int x, int y) {
        this.counter = x;
        this.limit = y;
    }

    public TrailPoint(int x, int y, int parent) {
        this.counter = x;
        this.limit = y;
        // The cast keeps only the low 8 bits, so parent indexes above 127 come out negative; 200
        // is stored as -56.
        this.flags = (byte) parent;
    }
}
