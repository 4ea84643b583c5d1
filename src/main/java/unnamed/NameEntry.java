package unnamed;

public final class NameEntry {
    public int id;
    public String normalText;
}
