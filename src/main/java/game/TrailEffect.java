package game;

import app.main2.GameCanvas;

/**
 * Draws a jagged, branching line effect from a centre point through a set of target points and
 * removes it after a few rebuilds. spawnTrail drops targets too far from the centre and calls
 * buildSegments. That method fills one SyncVector per target with points walked toward it at a
 * jittered angle, then adds short random side branches. Each point stores in flags the index of
 * its parent within its segment, and render joins each point to that parent. update5 rebuilds the
 * whole shape on alternate animation ticks, so it flickers and changes, and removes the effect
 * once age passes 3.
 */
public final class TrailEffect extends Entity {
    /**
     * colors[0] is the main line colour; colors[1] is the colour of the offset lines, which
     * spawnTrail replaces with the caller's colour.
     */
    private int[] colors = new int[]{ constants[2], constants[4] };
    private int age;
    private SyncVector points = new SyncVector();
    private int phase;
    private int cycle;
    /**
     * limit is how many points render processes in one call when closed and mirrored; it starts at
     * 7.
     */
    private int limit; { limit = constants[5]; }

    private SyncVector[] segments;
    private TrailPoint anchor;
    private long lastTick = 0;
    /**
     * closed starts false and mirrored true; buildSegments sets closed from its argument, and
     * spawnTrail passes true.
     */
    private boolean closed; { closed = constants[1] != 0; }
    private boolean mirrored; { mirrored = constants[3] != 0; };
    
    private static int[] constants;

    public final void render(Graphics2 g) {
        phase = constants[1];
        if ((cycle += constants[3]) >= constants[15]) { cycle = constants[1]; }
        if (segments == null) { return; }
        for (int i = constants[1]; i < segments.length; i++) {
            for (int j = constants[1]; j < segments[i].size(); j++) {
                TrailPoint p1 = (TrailPoint)segments[i].elementAt(j);
                // A negative or out-of-range parent index marks a root, such as the anchor with
                // -1, and draws nothing.
                if (p1.flags < constants[1] || p1.flags >= segments[i].size()) { continue; }
                TrailPoint p2 = (TrailPoint)segments[i].elementAt(p1.flags);
                boolean on = constants[3] != 0;
                // A link is drawn only when both of its ends are inside the view.
                if (!GameCanvas.isInsideView(p1.index, p1.count)) { on = constants[1] != 0; }
                if (!GameCanvas.isInsideView(p2.index, p2.count)) { on = constants[1] != 0; }
                if (on) {
                    g.setColor(colors[constants[1]]);
                    g.drawLine(p1.index, p1.count, p2.index, p2.count);
                    // Points whose lookupSeed is -1 get a second line one pixel to the left in
                    // colors[1], and a third one pixel to the right when closed and mirrored.
                    // Branch points have lookupSeed 0 and get only the first line.
                    if (p1.lookupSeed == constants[8]) {
                        g.setColor(colors[constants[3]]);
                        g.drawLine(p1.index - constants[3], p1.count, p2.index - constants[3], p2.count);
                        if (closed) {
                            if (mirrored) {
                                g.drawLine(p1.index + constants[3], p1.count, p2.index + constants[3], p2.count);
                            }
                        }
                    }
                }
                if (closed) {
                    if (mirrored) {
                        // While closed and mirrored, each point with a valid parent counts toward
                        // limit, drawn or not. When limit is reached the call stops and limit
                        // grows by 7, so successive frames reveal 7, 14, 21 points and so on until
                        // the whole shape shows.
                        phase += constants[3];
                        if (phase >= limit) {
                            limit += constants[5];
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void update5() {
        // Without an anchor there is nothing to build, and the effect is added to activeEntities
        // on every call.
        if (anchor == null) { activeEntities.addElement(this); return; }
        try {
            // Work happens only on ticks where animTick % 2 is 1, that is, on every other tick.
            if (GameCanvas.animTick % constants[0] == constants[3]) {
                // Resetting flags and lookupSeed to -1 undoes the marks left by the last build, so
                // every target counts as unreached again.
                anchor.flags = (byte)constants[8];
                anchor.lookupSeed = (short)constants[8];
                for (int i = constants[1]; i < points.size(); i++) {
                    TrailPoint end = (TrailPoint)points.elementAt(i);
                    end.lookupSeed = (short)constants[8];
                    end.flags = (byte)constants[8];
                }
                if (closed) {
                    if (mirrored) {
                        if (points.size() > constants[3]) {
                            // currentTimeMillis()/10 counts hundredths of a second, so at most
                            // every 300 ms the first target becomes the new anchor and leaves the
                            // list, moving the start of the chain forward.
                            if (System.currentTimeMillis()/10 - lastTick > 30) {
                                lastTick = System.currentTimeMillis()/10;
                                anchor = (TrailPoint)points.elementAt(constants[1]);
                                points.removeElementAt(constants[1]);
                            }
                        }
                    }
                }
                buildSegments(points, anchor, closed);
                // age is checked before it grows, so rebuilds run at ages 0 to 4 and the effect is
                // removed during the fifth, with limit set back to 7.
                if (age > constants[14]) {
                    limit = constants[5];
                    entities.removeElement(this);
                }
                age += constants[3];
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    private void buildSegments(SyncVector pts, TrailPoint pos, boolean isClosed) {
        // An empty target list returns at once and keeps the previous segments.
        if (pts.size() == constants[1]) { return; }
        closed = isClosed;
        // In open mode the targets are sorted by index (x) with a swap-based selection sort before
        // building.
        if (!isClosed) {
            // sort the targets from left to right
            SyncVector pts2 = pts;
            int size = pts2.size();
            for (int i = constants[1]; i < size - constants[3]; i++) {
                TrailPoint min = (TrailPoint)pts2.elementAt(i);
                for (int j = i + constants[3]; j < size; j++) {
                    TrailPoint next = (TrailPoint)pts2.elementAt(j);
                    if (min.index > next.index) {
                        pts2.setElementAt(min, j);
                        pts2.setElementAt(next, i);
                        min = next;
                    }
                }
            }
        }
        points = pts;
        anchor = pos;
        // There is one segment per target; segment 0 starts with the anchor, whose parent -1 makes
        // it a root.
        segments = new SyncVector[pts.size()];
        for (int i = constants[1]; i < segments.length; i++) { segments[i] = new SyncVector(); }
        anchor.flags = (byte)constants[8];
        segments[constants[1]].addElement(anchor);
        int idx = constants[8];
        int seg = constants[1];
        while (seg < pts.size()) {
            int px = anchor.index, py = anchor.count;
            // Closed mode chains the targets: segment i runs from target i-1, or from the anchor
            // for i = 0, to target i, since idx starts at -1 and is raised before use.
            if (isClosed) {
                if (idx != constants[8]) {
                    TrailPoint c = (TrailPoint)pts.elementAt(idx);
                    px = c.index; py = c.count;
                }
            } else {
                // pick a random target that has not been reached yet
                SyncVector list = pts;
                int count = constants[1];
                for (int m = constants[1]; m < list.size(); m++) {
                    if (((TrailPoint)list.elementAt(m)).lookupSeed == constants[8]) { count++; }
                }
                idx = constants[8];
                if (count != constants[1]) {
                    // rnd picks a position among the unreached targets. The chosen target gets
                    // lookupSeed 0 so later passes skip it, and every open-mode walk starts from
                    // the anchor.
                    int rnd = MathUtil.randomInt(count);
                    for (int m = constants[1]; m < list.size(); m++) {
                        TrailPoint e_ = (TrailPoint)list.elementAt(m);
                        if (e_.lookupSeed == constants[8]) {
                            if (rnd-- == constants[1]) {
                                idx = m; e_.lookupSeed = (short)constants[1]; break;
                            }
                        }
                    }
                }
            }
            if (isClosed) { idx++; }
            // pos_ is the index of the last point already in the segment and becomes the parent of
            // the first new point. For an empty segment it is -1, so that first point, placed on
            // the start itself because len 0 gives r 0, stays unlinked.
            int pos_ = segments[idx].size() - constants[3];
            TrailPoint t = (TrailPoint)pts.elementAt(idx);
            int dx = t.index - px, dy = t.count - py;
            int base_angle = MathUtil.atan2Deg(dx, -dy);
            // step is randomInt(15) plus 10 and sets the spacing between successive points.
            int step = MathUtil.randomInt(constants[9]) + constants[10];
            int len = constants[1];
            // walk towards the target with a jittered angle until it is close enough
            while (true) {
                int a = constants[1];
                if (len != 0) {
                    // From the second point on, the angle is the target bearing minus 5 plus
                    // randomInt(10).
                    a = base_angle - constants[11] + MathUtil.randomInt(constants[10]);
                }
                int ang = MathUtil.normalizeAngle(a);
                int r = step * len;
                // The product is shifted right by 10 bits, which divides it by 1024.
                int deltaX = (r * MathUtil.cos(ang)) >> constants[10];
                int deltaY = (r * -MathUtil.sin(ang)) >> constants[10];
                TrailPoint next = new TrailPoint(px + deltaX, py + deltaY, pos_++);
                segments[idx].addElement(next);
                // The walk stops once the new point is within 20 of the target's distance. With
                // the target 100 away and step 20, points at r 0, 20, 40, 60 and 80 are made, and
                // the walk stops at 80.
                if (MathUtil.distance(px, py, px + deltaX, py + deltaY) >= MathUtil.distance(px, py, t.index, t.count) - constants[12]) {
                    break;
                }
                len++;
            }
            seg++;
        }
        for (int q = constants[1]; q < segments.length; q++) {
            int cnt = segments[q].size();
            TrailPoint target = (TrailPoint)pts.elementAt(q);
            // The target gets the last walked point as its parent, and a copy is appended so the
            // segment ends exactly on the target; this writes into the caller's point objects.
            target.flags = (byte)(segments[q].size() - constants[3]);
            target.lookupSeed = (short)constants[8];
            TrailPoint k = new TrailPoint(target.index, target.count, target.flags);
            k.lookupSeed = (short)constants[8];
            segments[q].addElement(k);
            // short random branches around every node
            for (int n = constants[3]; n < cnt; n++) {
                TrailPoint pt = (TrailPoint)segments[q].elementAt(n);
                // Each walked point except the first gets randomInt(2) branch points, parented to
                // it, at angle 180 plus randomInt(180) and radius 5 plus randomInt(10). cnt was
                // taken before the target copy was appended, so the copy gets no branches.
                int ct1 = MathUtil.randomInt(constants[0]);
                for (int m = constants[1]; m < ct1; m++) {
                    int a = constants[13] + MathUtil.randomInt(constants[13]);
                    int r = constants[11] + MathUtil.randomInt(constants[10]);
                    int x1 = (r * MathUtil.cos(MathUtil.normalizeAngle(a))) >> constants[10];
                    int y1 = (r * -MathUtil.sin(MathUtil.normalizeAngle(a))) >> constants[10];
                    TrailPoint add = new TrailPoint(pt.index + x1, pt.count + y1, n);
                    add.lookupSeed = (short)constants[1];
                    segments[q].addElement(add);
                }
            }
        }
    }

    public static void spawnTrail(SyncVector pts, TrailPoint center, int col) {
        TrailEffect fx = new TrailEffect();
        fx.colors[constants[3]] = col;
        for (int i = constants[1]; i < pts.size(); i++) {
            TrailPoint t = (TrailPoint)pts.elementAt(i);
            if (t == null) { continue; }
            // Targets 100 or more from the centre in x, or 50 or more in y, are removed, and i
            // steps back so the next element is not skipped; null entries stay in the list.
            if (MathUtil.abs(t.index - center.index) >= constants[6]) { pts.removeElementAt(i); i--; continue; }
            if (MathUtil.abs(t.count - center.count) >= constants[7]) { pts.removeElementAt(i); i--; continue; }
        }
        fx.buildSegments(pts, center, constants[3] != 0);
        entities.addElement(fx);
    }

    static { Static.regClass(39); cinitclone(); }

    /**
     * Index 1 is 0 (39 & ~39), index 3 is 1, and index 8 is -1, the reset and root marker. Indices
     * 2 and 4 are the default colours, 5 the reveal step, 6 and 7 the spawn ranges, 9 to 13 the
     * walk and branch ranges, 14 the age limit and 15 the cycle length.
     */
    public static void _cinitclone() {
        (constants = new int[16])[0] = 2;
        constants[1] = 39 & (39 ^ -1);
        constants[2] = 16579837;
        constants[3] = 1;
        constants[4] = 11188220;
        constants[5] = 7;
        constants[6] = 100;
        constants[7] = 50;
        constants[8] = -1;
        constants[9] = 15;
        constants[10] = 10;
        constants[11] = 5;
        constants[12] = 20;
        constants[13] = 180;
        constants[14] = 3;
        constants[15] = 12;
     }
    public static void cinitclone() { NHQuyet.regClass(0x5E); _cinitclone(); }
    public static void _clears() { constants = null; }
    public static void clears() { constants = null; }
}
