/*
 * Hashtable subclass whose get, put, remove and clear are redeclared synchronized and delegate
 * straight to Hashtable, so their behaviour is unchanged.
 */
package unnamed;

import java.util.Hashtable;

public final class ObjectTable extends Hashtable {

    public ObjectTable() {
    }

    public synchronized Object remove(Object key) {
        return super.remove(key);
    }

    public synchronized void clear() {
        super.clear();
    }

    public synchronized Object get(Object key) {
        return super.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }
}
