/*
 * Hashtable whose get, put, remove and clear are overridden as synchronized methods that simply
 * delegate to the inherited versions and return the same results.
 */
package game;

import java.util.Hashtable;

public final class ItemTable extends Hashtable {

    public final synchronized Object remove(Object key) {
        Object previous = super.remove(key);
        return previous;
    }
    public final synchronized void clear() {
        super.clear();
    }
    public final synchronized Object get(Object key) {
        return super.get(key);
    }
    public final synchronized Object put(Object key, Object value) {
        Object previous = super.put(key, value);
        return previous;
    }
}
