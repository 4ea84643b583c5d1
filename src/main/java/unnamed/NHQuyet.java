package unnamed;

import java.util.Vector;

public final class NHQuyet {
    private static Vector classIds = new Vector();

    public static void regClass(int classid) {
        classIds.addElement(new Integer(classid));
    }
}
