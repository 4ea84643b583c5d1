/*
 * Keeps a static ObjectTable of Descriptors keyed by unitType: register stores one, findItem looks
 * one up by id, and find scans all of them for a title and slot match. cinitclone builds the table
 * and puts the wildcard slot 2 in flags; clears nulls both, so any lookup afterwards throws.
 */
package unnamed;

import java.util.Enumeration;

public final class CommandParser {
    private static int[] flags;
    public static ObjectTable items;
    static {
        Static.regClass(64);
        cinitclone();
    }
    public static void register(Descriptor descriptor) {
        items.put(descriptor.unitType, descriptor);
    }

    public static Descriptor find(String title, byte slot) {
        // Returns the first match in the table's enumeration order, or null once it runs out; e.g.
        // asking for slot 1 accepts descriptors with slot 1 or 2.
        Enumeration elements = items.elements();

        Descriptor descriptor;
        // a descriptor whose slot is flags[0] matches any requested slot
        do {
            if (!elements.hasMoreElements()) {
                return null;
            }

            descriptor = (Descriptor)elements.nextElement();
        } while(!descriptor.title.equals(title) || descriptor.slot != flags[0] && descriptor.slot != slot);

        return descriptor;
    }

    public static short getWeight(short id) {
        // Returns the descriptor's spriteIndex, not a separate weight field.
        return findItem(id).spriteIndex;
    }

    public static void _cinitclone() {
        flags = new int[(byte)1];
        flags[0] = 2;
        items = new ObjectTable();
    }

    public CommandParser() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(2);
        _cinitclone();
    }

    public static Descriptor findItem(short id) {
        return (Descriptor)items.get(id);
    }

    public static void _clears() {
        flags = null;
        items = null;
    }

    public static void clears() {
        flags = null;
        items = null;
    }
}
