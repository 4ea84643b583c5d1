package lib;

import java.util.Vector;

// base of Static: holds the ids of the registered classes, in the order they first ran
public abstract class Stack {
    protected final Vector classIds;

    protected Stack(Vector classIds) {
        // Keeps the caller's vector itself, so additions on either side are seen by both.
        this.classIds = classIds;
    }

    public abstract void cinitclones(int classid);

    public abstract void clears(int classid);
}
