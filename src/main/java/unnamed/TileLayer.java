/*
 * Pairs two SyncVector references, primary and secondary, set by the constructor and left public.
 */
package unnamed;

public final class TileLayer {
    public SyncVector primary;
    public SyncVector secondary;

    public TileLayer(SyncVector primary, SyncVector secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
