/*
 * Draws a jagged, branching line from an anchor through a set of points, rebuilt with fresh
 * randomness every other frame. spawnPath filters the points near the start and calls layoutPath,
 * which builds one list of linked TrailPoints per target point. update rebuilds the layout on odd
 * frames and removes the effect after five rebuilds, and draw strokes each point to its parent.
 * With loopMode and mirrored both set, update also consumes the path from the front and draw
 * reveals segments gradually.
 */
package unnamed;

import main.Game;

public final class PathEffect extends GameObject {
	/**
	 * Start point of the layout; in loop-mirrored mode update replaces it with the first remaining
	 * point.
	 */
	private TrailPoint head;
	private boolean loopMode;
	private SyncVector points;
	/**
	 * colors[0] strokes every segment, and colors[1] draws the extra stroke beside main-path
	 * segments; spawnPath overrides colors[1].
	 */
	private int[] colors;
	private int segment;
	private boolean mirrored;
	private long lastTick;
	private int phase;
	/**
	 * Cap on segments drawn per frame in loop-mirrored mode, raised by 7 each time it is reached.
	 */
	private int drawLimit;
	/**
	 * One list per target point; in each list a TrailPoint's flags is the index of the point it is
	 * drawn to, and a negative value means none.
	 */
	private SyncVector[] buckets;
	/**
	 * Rebuild count; the effect is removed once it exceeds 3.
	 */
	private int age;
	private static int[] consts;

	/**
	 * Uses TrailPoint fields as follows: counter and limit are x and y, flags is the parent index,
	 * and tag is -1 for main-path or untaken points and 0 for branches or taken points.
	 */
	private void layoutPath(SyncVector path, TrailPoint anchor, boolean loop) {
		if (path.size() == 0) {
			return;
		}
		loopMode = loop;
		// Without loop, targets are sorted ascending by x through swaps and later visited in
		// random order.
		if (!loop) {
			SyncVector vals = path;
			int len = path.size();
			for (int i = consts[1]; i < len - consts[3]; i++) {
				TrailPoint smallest = (TrailPoint) vals.elementAt(i);
				for (int j = i + consts[3]; j < len; j++) {
					TrailPoint current = (TrailPoint) vals.elementAt(j);
					if (smallest.counter > current.counter) {
						vals.setElementAt(smallest, j);
						vals.setElementAt(current, i);
						smallest = current;
					}
				}
			}
		}
		SyncVector segments;
		points = (segments = path);
		head = anchor;
		buckets = new SyncVector[segments.size()];
		for (int i = consts[1]; i < buckets.length; i++) {
			buckets[i] = new SyncVector();
		}
		// The anchor gets no parent (flags -1), so draw skips it as a child.
		anchor.flags = (byte) consts[8];
		buckets[consts[1]].addElement(anchor);
		int segIdx = consts[8];
		int a = consts[1];
		// One walk per path point. In loop mode the first walk starts at the anchor and each later
		// one at the point reached before, in order; otherwise every walk starts at the anchor
		// toward a randomly picked untaken point.
		while (a < path.size()) {
			int x1 = anchor.counter;
			int y1 = anchor.limit;
			if (loop && segIdx != consts[8]) {
				TrailPoint prev = (TrailPoint) path.elementAt(segIdx);
				x1 = prev.counter;
				y1 = prev.limit;
			}
			int branchCount;
			if (!loop) {
				SyncVector vals = path;
				int cnt = consts[1];
				for (int i = consts[1]; i < vals.size(); i++) {
					if (((TrailPoint) vals.elementAt(i)).tag == consts[8]) {
						cnt++;
					}
				}
				// pick a random point that has not been used yet
				pick: {
					// Counts only points still tagged -1 and marks the chosen one 0; when none
					// remain, segIdx becomes -1.
					if (cnt != 0) {
						int pick = GeoUtil.nextInt(cnt);
						int cntCur = consts[1];
						for (int i = consts[1]; i < vals.size(); i++) {
							TrailPoint cur = (TrailPoint) vals.elementAt(i);
							if (cur.tag == consts[8]) {
								if (pick == cntCur) {
									cur.tag = (short) consts[1];
									branchCount = i;
									break pick;
								}
								cntCur++;
							}
						}
					}
					branchCount = consts[8];
				}
			} else {
				// segIdx starts at -1, so loop mode visits points 0, 1, 2 and so on.
				branchCount = segIdx + 1;
			}
			segIdx = branchCount;
			// The first new point links to the bucket's last existing point. For bucket 0 that is
			// the anchor; in an empty bucket it is -1, so the point is not drawn.
			int insertPos = buckets[segIdx].size() - consts[3];
			TrailPoint end;
			int angle = GeoUtil.atan2((end = (TrailPoint) path.elementAt(segIdx)).counter - x1,
					-(end.limit - y1));
			// Each step is nextInt(15) + 10 long, and steps after the first veer from the direct
			// angle by nextInt(10) - 5.
			int stepDist = GeoUtil.nextInt(consts[9]) + consts[10];
			int step = consts[1];
			do {
				int randAngle = consts[1];
				if (step != 0) {
					randAngle = angle - consts[11] + GeoUtil.nextInt(consts[10]);
				}
				int triAngle = GeoUtil.normalizeAngle(randAngle);
				// The offset grows with step and is shifted right by 10 bits; for example,
				// stepDist 12, step 3 and a cos value of 1024 give an x offset of 36.
				int offX = stepDist * step * GeoUtil.cos(triAngle) >> consts[10];
				int offY = -(stepDist * step * GeoUtil.sin(triAngle)) >> consts[10];
				int nx = x1 + offX;
				int ny = y1 + offY;
				TrailPoint innerPoint = new TrailPoint(nx, ny, insertPos++);
				buckets[segIdx].addElement(innerPoint);
				// The walk stops once it is within 20 of the start-to-end distance; the end point
				// itself is attached afterwards.
				if (GeoUtil.distance(x1, y1, nx, ny) >= GeoUtil.distance(x1, y1, end.counter, end.limit)
						- consts[12]) {
					break;
				}
				step++;
			} while (true);
			a++;
		}
		// Finishes each bucket: the target point's flags is set to the last walk point, and a copy
		// tagged -1 is appended so draw joins the chain to the target with the extra stroke.
		for (int i = consts[1]; i < buckets.length; i++) {
			int count = buckets[i].size();
			TrailPoint endPoint;
			(endPoint = (TrailPoint) path.elementAt(i)).flags = (byte) (buckets[i].size() - consts[3]);
			endPoint.tag = (short) consts[8];
			TrailPoint restored;
			(restored = new TrailPoint(endPoint.counter, endPoint.limit, endPoint.flags)).tag = (short) consts[8];
			buckets[i].addElement(restored);
			// Side branches hang off walk points 1 to count - 1, not the copy just appended. Each
			// point gets nextInt(2) of them, aimed at 180 + nextInt(180) with length 5 +
			// nextInt(10), and tagged 0 so they are drawn in colors[0] only.
			for (int j = consts[3]; j < count; j++) {
				TrailPoint base = (TrailPoint) buckets[i].elementAt(j);
				int branches = GeoUtil.nextInt(2);
				for (int b = consts[1]; b < branches; b++) {
					int bAngle = GeoUtil.nextInt(consts[13]) + consts[13];
					int bLen = GeoUtil.nextInt(consts[10]) + consts[11];
					int bDx = bLen * GeoUtil.cos(GeoUtil.normalizeAngle(bAngle)) >> consts[10];
					int bDy = -(bLen * GeoUtil.sin(GeoUtil.normalizeAngle(bAngle))) >> consts[10];
					TrailPoint branchPoint;
					(branchPoint = new TrailPoint(base.counter + bDx, base.limit + bDy, j)).tag = (short) consts[1];
					buckets[i].addElement(branchPoint);
				}
			}
		}
	}

	/**
	 * mirrored starts true and loopMode false; spawnPath then lays out in loop mode, which turns
	 * on the consuming and gradual-reveal behaviour.
	 */
	public PathEffect() {
		int[] ia = new int[consts[0]];
		ia[consts[1]] = consts[2];
		ia[consts[3]] = consts[4];
		colors = ia;
		points = new SyncVector();
		lastTick = 0L;
		loopMode = (consts[1] != 0);
		mirrored = (consts[3] != 0);
		age = (consts[1]);
		phase = (consts[1]);
		segment = (consts[1]);
		drawLimit = (consts[5]);
	}

	static {
		Static.regClass(39);
		PathEffect.cinitclone();
	}

	public final void update() {
		// Without a head there is nothing to rebuild, so the effect only goes to drawList.
		if (head == null) {
			drawList.addElement(this);
			return;
		}
		try {
			// Rebuilds only on odd frames. Resetting every tag and flags to -1 makes all points
			// untaken again and clears old parent links.
			if (Game.frameCounter % consts[0] == consts[3]) {
				head.flags = (byte) consts[8];
				head.tag = (short) consts[8];
				for (int i = consts[1]; i < points.size(); i++) {
					TrailPoint pt;
					(pt = (TrailPoint) points.elementAt(i)).tag = (short) consts[8];
					pt.flags = (byte) consts[8];
				}
				if (loopMode && mirrored) {
					if (points.size() > consts[3]) {
						// currentTimeMillis / 10 counts hundredths of a second, so the front point
						// is consumed only when more than 30 hundredths, about 300 ms, have
						// passed.
						if (System.currentTimeMillis() / 10 - lastTick > 30) {
							lastTick = System.currentTimeMillis() / 10;
							head = (TrailPoint) points.elementAt(consts[1]);
							points.removeElementAt(consts[1]);
						}
					}
				}
				layoutPath(points, head, loopMode);
			} else {
				return;
			}
			// Counting from 0, the fifth rebuild sees age 4 and removes the effect after resetting
			// drawLimit to 7.
			if (age > consts[14]) {
				drawLimit = consts[5];
				allObjects.removeElement(this);
			}
			age += consts[3];
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	public final void draw(Canvas2 canvas) {
		// segment counts strokes in this frame; phase cycles from 0 to 11.
		segment = consts[1];
		if ((phase += consts[3]) >= consts[15]) {
			phase = consts[1];
		}
		if (buckets == null) {
			return;
		}
		for (int i = consts[1]; i < buckets.length; i++) {
			for (int j = consts[1]; j < buckets[i].size(); j++) {
				TrailPoint v;
				// Skips points without a parent and parent indices past the end of the list.
				if ((v = (TrailPoint) buckets[i].elementAt(j)).flags < 0) {
					continue;
				}
				if (v.flags >= buckets[i].size()) {
					continue;
				}
				TrailPoint parent;
				// Segments with either end outside Game.isInArea are not drawn, but in
				// loop-mirrored mode they still count toward the per-frame cap.
				if (!Game.isInArea(v.counter, v.limit)
						|| !Game.isInArea((parent = (TrailPoint) buckets[i].elementAt(v.flags)).counter,
								parent.limit)) {
					if (loopMode && mirrored) {
						segment += consts[3];
						if (segment >= drawLimit) {
							drawLimit += consts[5];
							return;
						}
					}
					continue;
				}
				canvas.setColor(colors[consts[1]]);
				canvas.drawLine(v.counter, v.limit, parent.counter, parent.limit);
				// Main-path links (tag -1) get a second stroke one pixel left in colors[1], and in
				// loop-mirrored mode one pixel right as well.
				if (v.tag == consts[8]) {
					canvas.setColor(colors[consts[3]]);
					canvas.drawLine(v.counter - consts[3], v.limit, parent.counter - consts[3], parent.limit);
					if (loopMode && mirrored) {
						canvas.drawLine(v.counter + consts[3], v.limit, parent.counter + consts[3], parent.limit);
					}
				}
				if (loopMode && mirrored) {
					segment += consts[3];
					// Reaching the cap ends the frame and raises it by 7, so successive frames
					// draw up to 7, then 14, then 21 segments.
					if (segment >= drawLimit) {
						drawLimit += consts[5];
						return;
					}
				}
			}
		}
	}

	/**
	 * Drops points 100 or more away in x, or 50 or more in y, from startPoint, then lays out in
	 * loop mode; i-- revisits the index that the removal shifted into. The caller's vector is
	 * modified and kept as the path.
	 */
	public static void spawnPath(SyncVector points, TrailPoint startPoint, int color) {
		PathEffect effect = new PathEffect();
		effect.colors[consts[3]] = color;
		for (int i = consts[1]; i < points.size(); i++) {
			TrailPoint pt;
			if ((pt = (TrailPoint) points.elementAt(i)) == null) {
				continue;
			}
			if (GeoUtil.abs(pt.counter - startPoint.counter) >= consts[6]) {
				points.removeElementAt(i);
				i--;
				continue;
			}
			if (GeoUtil.abs(pt.limit - startPoint.limit) >= consts[7]) {
				points.removeElementAt(i);
				i--;
			}
		}
		effect.layoutPath(points, startPoint, consts[3] != 0);
		allObjects.addElement(effect);
	}

	public static void _cinitclone() {
		consts = new int[16];
		consts[0] = 2;
		// Evaluates to 0.
		consts[1] = 0x27 & ~0x27;
		consts[2] = 16579837;
		consts[3] = 1;
		consts[4] = 11188220;
		consts[5] = 7;
		consts[6] = 100;
		consts[7] = 50;
		consts[8] = -1;
		consts[9] = 15;
		consts[10] = 10;
		consts[11] = 5;
		consts[12] = 20;
		consts[13] = 180;
		consts[14] = 3;
		consts[15] = 12;
	}

	public static void _clears() {
		PathEffect.consts = null;
	}

	public static void clears() {
		PathEffect.consts = null;
	}

	public static void cinitclone() {
		NHQuyet.regClass(94);
		PathEffect._cinitclone();
	}
}
