package unnamed;

public final class PackedHeader {
    public byte tag;
    public short code;
    public byte rank;
}
