/*
 * Animated web of jagged lines running from an anchor point to a set of target points.
 * buildSegments grows one chain of points per target, each point storing in prefix the index of
 * the point it connects to, then hangs short random twigs off the chains. draw joins every point
 * to its parent in two colors. update2 rebuilds the whole web on alternate frames so the lines
 * keep changing shape, and removes the effect on its fifth rebuild.
 */
package app.game;

import app.main.GameCanvas;

public final class WebEffect extends GameObject {
    private static int[] constants;
    /**
     * Index 0 colors every line; index 1 colors the extra line beside flagged points, and spawnWeb
     * overrides it.
     */
    private int[] colors;
    private SyncVector points;
    /**
     * One list per target; a point's prefix indexes its parent in the same list, and -1 means no
     * line.
     */
    private SyncVector[] segments;
    private StringTable anchor;
    private int phase;
    private int drawIndex;
    private int age;
    private boolean doubled;
    private long lastTick;
    private boolean mirrored;
    /**
     * In mirrored and doubled mode, draw stops after limit lines, and limit grows by 7 per frame
     * so the web is revealed gradually.
     */
    private int limit;

    private void buildSegments(SyncVector points, StringTable anchor, boolean mirrored) {
        if (points.size() == 0) {
            return;
        }

        this.mirrored = mirrored;
        if (!mirrored) {
            // order the targets by x
            SyncVector list = points;
            int size = points.size();
            for (int i = constants[1]; i < size - constants[3]; ++i) {
                StringTable first = (StringTable)list.elementAt(i);
                for (int j = i + constants[3]; j < size; ++j) {
                    StringTable second = (StringTable)list.elementAt(j);
                    // Swapping and then tracking the smaller element leaves the smallest remaining
                    // x at position i after each pass.
                    if (first.x > second.x) {
                        list.setElementAt(first, j);
                        list.setElementAt(second, i);
                        first = second;
                    }
                }
            }
        }

        this.points = points;
        this.anchor = anchor;
        segments = new SyncVector[points.size()];
        int branchIndex;
        for (branchIndex = constants[1]; branchIndex < segments.length; ++branchIndex) {
            segments[branchIndex] = new SyncVector();
        }

        anchor.prefix = (byte)constants[8];
        // The anchor is index 0 of the first chain with prefix -1, so it draws no line of its own
        // and chain 0 starts from it.
        segments[constants[1]].addElement(anchor);

        // branchIndex -1 means no target chosen yet; progress counts finished chains, and the loop
        // ends once every target has one.
        branchIndex = constants[8];
        int progress = constants[1];

        while (progress < points.size()) {
            int x = anchor.x;
            int y = anchor.y;

            // In mirrored mode each chain after the first starts at the previous target, so chains
            // run from target to target.
            if (mirrored && branchIndex != constants[8]) {
                StringTable cursor = (StringTable)points.elementAt(branchIndex);
                x = cursor.x;
                y = cursor.y;
            }

            if (!mirrored) {
                // pick a random target that has not been reached yet
                SyncVector remaining = points;
                int count = constants[1];
                for (int i = constants[1]; i < remaining.size(); ++i) {
                    StringTable entry = (StringTable)remaining.elementAt(i);
                    // Flags -1 marks a target not yet reached in this build; the chosen one is set
                    // to 0 so it cannot be picked twice.
                    if (entry.flags == constants[8]) {
                        ++count;
                    }
                }

                if (count != 0) {
                    int selection = MathUtil.randomInt(count);
                    int current = constants[1];
                    boolean selected = false;
                    for (int i = constants[1]; i < remaining.size(); ++i) {
                        StringTable entry = (StringTable)remaining.elementAt(i);
                        if (entry.flags == constants[8]) {
                            if (selection == current) {
                                entry.flags = (short)constants[1];
                                branchIndex = i;
                                selected = true;
                                break;
                            }
                            ++current;
                        }
                    }

                    if (!selected) {
                        branchIndex = constants[8];
                    }
                } else {
                    branchIndex = constants[8];
                }
            } else {
                // Mirrored mode takes targets strictly in list order: -1 becomes 0, then 1, and so
                // on.
                ++branchIndex;
            }

            // depth is the index of the list's last point, so the first new point links to it; in
            // an empty list it is -1 and that point draws no line.
            int depth = segments[branchIndex].size() - constants[3];
            StringTable cursor = (StringTable)points.elementAt(branchIndex);
            int angle = MathUtil.atan2Degrees(cursor.x - x, -(cursor.y - y));
            // Step length is 10 plus randomInt(15).
            int radius = MathUtil.randomInt(constants[9]) + constants[10];

            for (int i = constants[1]; ; ++i) {
                // Point 0 sits at the start itself; later points lie i steps out along the target
                // angle shifted by -5 plus randomInt(10) degrees.
                int candidate = i == 0 ? constants[1] : angle - constants[11] + MathUtil.randomInt(constants[10]);
                int jitterAngle = MathUtil.normalizeAngle(candidate);
                // The cos and sin products are shifted right by 10 bits to give pixel offsets,
                // with sin negated to match the negated y difference above.
                int dx = i * radius * MathUtil.cos(jitterAngle) >> constants[10];
                int dy = -(i * radius * MathUtil.sin(jitterAngle)) >> constants[10];

                StringTable segmentPoint = new StringTable(x + dx, y + dy, depth++);
                segments[branchIndex].addElement(segmentPoint);

                // The chain stops once it comes within 20 of the target distance. With a target
                // 100 away and step 20, the point at i = 4 is 80 away and ends it, giving five
                // points.
                if (MathUtil.distance(x, y, x + dx, y + dy) >= MathUtil.distance(x, y, cursor.x, cursor.y) - constants[12]) {
                    ++progress;
                    break;
                }
            }
        }

        for (int i = constants[1]; i < segments.length; ++i) {
            int size = segments[i].size();
            // Each target gets a prefix pointing at its chain's last point and flags -1, and a
            // copy at the same spot is appended so the chain ends on the target with the extra
            // line.
            StringTable bridge = (StringTable)points.elementAt(i);
            bridge.prefix = (byte)(segments[i].size() - constants[3]);
            bridge.flags = (short)constants[8];
            StringTable mirror = new StringTable(bridge.x, bridge.y, bridge.prefix);
            mirror.flags = (short)constants[8];
            segments[i].addElement(mirror);

            // size was taken before the copy was appended, so twigs grow only from chain points at
            // index 1 and above, never from the copy or from other twigs.
            for (int j = constants[3]; j < size; ++j) {
                StringTable child = (StringTable)segments[i].elementAt(j);
                // Each such point gets randomInt(2) twigs at 180 plus randomInt(180) degrees, 5
                // plus randomInt(10) long, with flags 0 so they get no extra line.
                int branches = MathUtil.randomInt(constants[0]);
                for (int b = constants[1]; b < branches; ++b) {
                    int angle = constants[13] + MathUtil.randomInt(constants[13]);
                    int radius = constants[11] + MathUtil.randomInt(constants[10]);
                    int dx = radius * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> constants[10];
                    int dy = -(radius * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> constants[10];

                    StringTable branch = new StringTable(child.x + dx, child.y + dy, j);
                    branch.flags = (short)constants[1];
                    segments[i].addElement(branch);
                }
            }
        }
    }

    public void draw(ScaledGraphics graphics) {
        drawIndex = constants[1];

        // phase cycles from 0 to 11 on every draw, even before segments exist.
        if ((phase += constants[3]) >= constants[15]) {
            phase = constants[1];
        }

        if (segments == null) {
            return;
        }

        for (int i = constants[1]; i < segments.length; ++i) {
            for (int j = constants[1]; j < segments[i].size(); ++j) {
                StringTable start = (StringTable)segments[i].elementAt(j);
                // A prefix of -1 or past the list end draws nothing, and a line is skipped unless
                // both its ends are inside the viewport.
                if (start.prefix >= 0 && start.prefix < segments[i].size()) {
                    StringTable end = (StringTable)segments[i].elementAt(start.prefix);
                    if (GameCanvas.isInsideViewport(start.x, start.y) && GameCanvas.isInsideViewport(end.x, end.y)) {
                        graphics.setColor(colors[constants[1]]);
                        graphics.drawLine(start.x, start.y, end.x, end.y);

                        if (start.flags == constants[8]) {
                            graphics.setColor(colors[constants[3]]);
                            graphics.drawLine(start.x - constants[3], start.y, end.x - constants[3], end.y);
                            if (mirrored && doubled) {
                                graphics.drawLine(start.x + constants[3], start.y, end.x + constants[3], end.y);
                            }
                        }
                    }

                    // Counting ends the pass at limit lines, and each stop lets the next frame
                    // show 7 more.
                    if (mirrored && doubled) {
                        drawIndex += constants[3];
                        if (drawIndex >= limit) {
                            limit += constants[5];
                            return;
                        }
                    }
                }
            }
        }
    }

    public static void spawnWeb(SyncVector targets, StringTable origin, int color) {
        WebEffect web = new WebEffect();
        web.colors[constants[3]] = color;
        for (int i = constants[1]; i < targets.size(); ++i) {
            StringTable entry = (StringTable)targets.elementAt(i);
            // Targets at least 100 away in x or 50 in y are removed from the caller's list itself,
            // and stepping i back keeps the scan on the element that slid into place.
            if (entry != null && (MathUtil.abs(entry.x - origin.x) >= constants[6] || MathUtil.abs(entry.y - origin.y) >= constants[7])) {
                targets.removeElementAt(i);
                --i;
            }
        }

        // The flag comes from the constant 1, so webs spawned here are always mirrored.
        web.buildSegments(targets, origin, constants[3] != 0);
        activeObjects.addElement(web);
    }

    public WebEffect() {
        colors = new int[constants[0]];
        colors[constants[1]] = constants[2];
        colors[constants[3]] = constants[4];
        points = new SyncVector();
        lastTick = 0L;
        // A web built here starts non-mirrored and doubled, with a draw limit of 7.
        mirrored = constants[1] != 0;
        doubled = constants[3] != 0;
        age = constants[1];
        phase = constants[1];
        drawIndex = constants[1];
        limit = constants[5];
    }

    public void update2() {
        // Without an anchor the effect is only added to cachedObjects and never rebuilt.
        if (anchor == null) {
            cachedObjects.addElement(this);
            return;
        }

        try {
            // Rebuilds happen only on frames where frameCounter modulo 2 equals 1.
            if (GameCanvas.frameCounter % constants[0] != constants[3]) {
                return;
            }

            // All marks are reset to -1 so buildSegments sees every target as unreached and sets
            // prefixes from scratch.
            anchor.prefix = (byte)constants[8];
            anchor.flags = (short)constants[8];
            for (int i = constants[1]; i < points.size(); ++i) {
                StringTable point = (StringTable)points.elementAt(i);
                point.flags = (short)constants[8];
                point.prefix = (byte)constants[8];
            }

            // In mirrored doubled mode, once 300 ms have passed, compared in units of 10 ms, the
            // first target becomes the new anchor and leaves the list, so the web creeps forward
            // one target at a time.
            if (mirrored && doubled && points.size() > constants[3] && System.currentTimeMillis() / 10L - lastTick > 30L) {
                lastTick = System.currentTimeMillis() / 10L;
                anchor = (StringTable)points.elementAt(constants[1]);
                points.removeElementAt(constants[1]);
            }

            buildSegments(points, anchor, mirrored);
            // age is checked before it grows, so the effect is rebuilt at ages 0 to 4 and removed
            // on that fifth pass.
            if (age > constants[14]) {
                limit = constants[5];
                activeObjects.removeElement(this);
            }
            age += constants[3];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void _cinitclone() {
        // Values 0 and 1 are the start and step, -1 the unset mark, and 2 the color count and
        // frame divisor. 16579837 and 11188220 are the default colors, 7 the draw-limit step, and
        // 100 and 50 the spawn range. 15, 10, 5, 20, 180, 3 and 12 feed the random ranges, shift,
        // jitter, stop margin, twig angles, age limit and phase length. The second value works out
        // to 0.
        constants = new int[] {2, 0x27 & (0x27 ^ -1), 16579837, 1, 11188220, 7, 100, 50, -1, 15, 10, 5, 20, 180, 3, 12};
    }

    // registers the class and builds its static tables
    public static void cinitclone() {
        NHQuyet.regClass(94);
        _cinitclone();
    }

    public static void _clears() {
        constants = null;
    }

    public static void clears() {
        constants = null;
    }

    static {
        Static.regClass(39);
        cinitclone();
    }

}
