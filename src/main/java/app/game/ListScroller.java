/*
 * Drives a one-axis scrolling list from touch input and per-tick easing. configure sets the scroll
 * range. Each frame, buildFrame reads the pointer state held in GameCanvas statics and turns
 * presses, drags and releases into target changes, flings and a picked index. update then moves
 * the drawn position toward the target, and applyView clips and offsets a Graphics2 by that
 * position before the list is drawn. The axes are crossed: in horizontal mode posX and targetX
 * follow touchY and become the vertical drawing offset, while the other mode uses touchX, posY and
 * targetY.
 */
package app.game;

import app.main.GameCanvas;

public final class ListScroller {
    public static ListScroller instance;

    public int originX;
    public int originY;
    public int cellSize;
    public int viewWidth;
    public int viewLength;

    /**
     * Largest allowed target on each axis. configure recomputes only the active axis and reset
     * zeroes both.
     */
    private int maxX;
    private int maxY;

    /**
     * Scroll offset the view is heading for. Drags and flings change it, and every change is
     * clamped to 0..max.
     */
    private int targetX;
    private int targetY;
    /**
     * Offset actually drawn. It eases toward the target and can leave 0..max during a drag, which
     * applyView shows as overscroll.
     */
    public int posX;
    public int posY;
    private int deltaX;
    private int deltaY;
    /**
     * Carries the leftover sixteenths of a pixel from the last easing step, kept in 0..15.
     */
    private int velocityX;
    private int velocityY;
    /**
     * Item index picked by a tap or a long press, or -1 when nothing is picked.
     */
    private int lockedIndex;

    private boolean horizontal;
    /**
     * True when the current press began while a fling was moving; such a press only stops the
     * fling and cannot pick an item.
     */
    private boolean snapped;
    /**
     * True from a press inside the view until its release; while it is set, update neither flings
     * nor eases.
     */
    private boolean frozen;

    private int gridWidth;

    /**
     * Last three pointer samples on the active axis, newest first, used for per-frame drag deltas
     * and for the release speed.
     */
    private int[] history;
    private int idleTicks;
    /**
     * Coordinate at press time, set to -1000 once a long press or a tap has picked an item so the
     * pick does not fire again.
     */
    private int lastTouch;
    /**
     * Fling rate in hundredths of a pixel per tick.
     */
    private int flingSpeed;

    static {
        Static.regClass(27);
        cinitclone();
    }

    public ListScroller() {
        horizontal = true;
        history = new int[3];
    }

    /**
     * The range is item count times item size minus the visible extent, floored at zero. For
     * example, 10 items of 20 px in a 120 px view give a max of 80, while 5 such items give 0, so
     * nothing scrolls.
     */
    public final void configure(int itemCount, int itemSize, int originX, int originY, int viewWidth, int viewLength, boolean horizontal, int gridWidth) {
        this.originX = originX;
        this.originY = originY;
        cellSize = itemSize;
        this.viewWidth = viewWidth;
        this.viewLength = viewLength;
        this.horizontal = horizontal;
        this.gridWidth = gridWidth;
        if (horizontal) {
            maxX = itemCount * itemSize - viewLength;
        } else {
            maxY = itemCount * itemSize - viewWidth;
        }
        if (maxX < 0) {
            maxX = 0;
        }
        if (maxY < 0) {
            maxY = 0;
        }
    }

    public final void applyView(Graphics2 g) {
        // The clip height is one less than viewLength. The translation is reset to zero before
        // shifting so that repeated calls do not add up.
        g.setClip(originX, originY, viewWidth, viewLength - 1);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // posY offsets x and posX offsets y, matching the crossed axis mapping used in buildFrame.
        g.translate(-posY, -posX);
    }

    public final void applyView(Graphics2 g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height - 1);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-posY, -posX);
    }

    // Scrolls so that the given position ends up in the middle of the view.
    public final void centerOn(int position) {
        if (horizontal) {
            // Subtracting half the spare space centres the cell. For example, position 100 in a
            // 120 px view with 20 px cells gives a target of 50, which is then clamped to 0..max.
            targetX = position - (viewLength - cellSize) / 2;
            if (targetX < 0) {
                targetX = 0;
            }
            if (targetX > maxX) {
                targetX = maxX;
            }
        } else {
            targetY = position - (viewWidth - cellSize) / 2;
            if (targetY < 0) {
                targetY = 0;
            }
            if (targetY > maxY) {
                targetY = maxY;
            }
        }
    }

    public static void _cinitclone() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(64);
        _cinitclone();
    }

    /**
     * Stops all motion and clears both ranges and view sizes; configure must run again before
     * scrolling works.
     */
    public final void reset() {
        posY = 0;
        posX = 0;
        targetY = 0;
        targetX = 0;
        deltaY = 0;
        deltaX = 0;
        velocityY = 0;
        velocityX = 0;
        maxX = 0;
        maxY = 0;
        viewWidth = 0;
        viewLength = 0;
    }

    /**
     * Meant to run once per tick after buildFrame. It first applies any fling to the target, then
     * eases the drawn position toward it.
     */
    public final void update() {
        if (flingSpeed != 0 && !frozen) {
            if (horizontal) {
                // While the target is in range, the position jumps straight to it. At an edge the
                // target is clamped and the easing below takes over.
                targetX += flingSpeed / 100;
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > maxX) {
                    targetX = maxX;
                } else {
                    posX = targetX;
                }
            } else {
                targetY += flingSpeed / 100;
                if (targetY < 0) {
                    targetY = 0;
                } else if (targetY > maxY) {
                    targetY = maxY;
                } else {
                    posY = targetY;
                }
            }
            // The speed loses a tenth each tick and is zeroed below 100, so a fling of 1000 runs
            // about twenty ticks.
            flingSpeed = flingSpeed * 9 / 10;
            if (flingSpeed < 100 && flingSpeed > -100) {
                flingSpeed = 0;
            }
        }
        // Eases the position toward the target using a fixed-point accumulator.
        if (posY != targetY && !frozen) {
            deltaY = targetY - posY << 2;
            velocityY += deltaY;
            posY += velocityY >> 4;
            // Each tick covers a quarter of the remaining gap, and the low four bits are kept as a
            // carry. Easing from 0 toward 100 first moves 25 (400>>4), then 18 with a carry of 12
            // (300&15). Arithmetic shift floors negative values, so the masked carry stays in
            // 0..15 in both directions.
            velocityY &= 15;
        }
        if (posX != targetX && !frozen) {
            deltaX = targetX - posX << 2;
            velocityX += deltaX;
            posX += velocityX >> 4;
            velocityX &= 15;
        }
    }

    /**
     * Processes one frame of pointer state and returns the picked index, whether it was selected
     * this frame, and whether a press is held. It reads and clears GameCanvas.dragging, so a
     * release is consumed by the first held scroller that sees it.
     */
    public final SelectionState buildFrame() {
        if (horizontal) {
            ListScroller self = this;
            int currentX = self.originX;
            int currentY = self.originY;
            int width = self.viewWidth;
            int length = self.viewLength;
            if (GameCanvas.touchActive) {
                // A press inside the view starts a drag. The history is filled with the press
                // coordinate so that the first delta is zero.
                if (!self.frozen && GameCanvas.isPointerInRect(currentX, currentY, width, length)) {
                    for (int i = 0; i < self.history.length; ++i) {
                        self.history[i] = GameCanvas.touchY;
                    }
                    self.lastTouch = GameCanvas.touchY;
                    self.frozen = true;
                    self.lockedIndex = -1;
                    if (self.flingSpeed != 0) {
                        // A press that lands during a fling is marked snapped, which turns that
                        // touch into a stop rather than a pick.
                        self.snapped = (1 & 1) != 0;
                    } else {
                        self.snapped = (0 & 1) != 0;
                    }
                    self.flingSpeed = 0;
                } else if (self.frozen) {
                    self.idleTicks += 1;
                    // Long press: after more than 5 held frames with the pointer still at its
                    // press coordinate, the item under it is picked.
                    if (self.idleTicks > 5 && self.lastTouch == GameCanvas.touchY && !self.snapped) {
                        self.lastTouch = -1000;
                        if (self.gridWidth > 1) {
                            // The content coordinate is the scroll offset plus the pointer offset
                            // inside the view, divided by cell size. For example, target 40,
                            // pointer 130, origin 50 and cell 20 give row 6. In a grid the column
                            // is found the same way from the other axis, and the index is row
                            // times gridWidth plus column.
                            int row = (self.targetX + GameCanvas.touchY - currentY) / self.cellSize;
                            self.lockedIndex = row * self.gridWidth + (self.targetY + GameCanvas.touchX - currentX) / self.cellSize;
                        } else  {
                            self.lockedIndex = (self.targetX + GameCanvas.touchY - currentY) / self.cellSize;
                        }
                    }
                    int dx;
                    // Any movement since the last sample cancels a pending long-press pick.
                    if ((dx = GameCanvas.touchY - self.history[0]) != 0 && self.lockedIndex != -1) {
                        self.lockedIndex = -1;
                    }
                    for (int i = self.history.length - 1; i > 0; --i) {
                        self.history[i] = self.history[i - 1];
                    }
                    self.history[0] = GameCanvas.touchY;
                    // The target is clamped to the range, but posX moves by the raw delta, and by
                    // half of it once outside the range. This gives a resisted overscroll that
                    // update later eases back.
                    self.targetX -= dx;
                    if (self.targetX < 0) {
                        self.targetX = 0;
                    }
                    if (self.targetX > self.maxX) {
                        self.targetX = self.maxX;
                    }
                    if (self.posX < 0 || self.posX > self.maxX) {
                        dx /= 2;
                    }
                    self.posX -= dx;
                }
            }
            int isTap = 0;
            // A release is signalled by GameCanvas.dragging while a press is held.
            if (GameCanvas.dragging && self.frozen) {
                int dx = GameCanvas.touchY - self.history[0];
                GameCanvas.dragging = (0 != 0);
                // A release within 20 px of both the previous sample and the press point counts as
                // a tap. Scrolling stops where it is and the item under the pointer is picked.
                if (MathUtil.abs(dx) < 20 && MathUtil.abs(GameCanvas.touchY - self.lastTouch) < 20 && !self.snapped) {
                    self.flingSpeed = 0;
                    self.targetX = self.posX;
                    self.lastTouch = -1000;
                    if (self.gridWidth > 1) {
                        int row = (self.targetX + GameCanvas.touchY - currentY) / self.cellSize;
                        self.lockedIndex = row * self.gridWidth + (self.targetY + GameCanvas.touchX - currentX) / self.cellSize;
                    } else {
                        self.lockedIndex = (self.targetX + GameCanvas.touchY - currentY) / self.cellSize;
                    }
                    self.idleTicks = 0;
                    isTap = 1;
                } else if (self.lockedIndex != -1 && self.idleTicks > 5) {
                    self.idleTicks = 0;
                    isTap = 1;
                } else if (self.lockedIndex == -1 && !self.snapped) {
                    if (self.posX < 0) {
                        self.targetX = 0;
                    } else if (self.posX > self.maxX) {
                        self.targetX = self.maxX;
                    } else {
                        int accel;
                        // The three differences telescope to the pointer minus the oldest sample,
                        // which is the movement over the last three frames.
                        dx = GameCanvas.touchY - self.history[0] + (self.history[0] - self.history[1]) + (self.history[1] - self.history[2]);
                        if (dx > 10) {
                            accel = 10;
                        } else if (dx < -10) {
                            accel = -10;
                        } else {
                            accel = 0;
                        }
                        // Movement over 10 px either way gives a fixed speed of 1000, which moves
                        // the target 10 px on the first tick and continues the scroll direction of
                        // the drag. Smaller movement gives no fling.
                        self.flingSpeed = -accel * 100;
                    }
                }
                self.frozen = (0 != 0);
                self.idleTicks = 0;
                GameCanvas.dragging = (0 != 0);
            }

            SelectionState state = new SelectionState();
            state.index = self.lockedIndex;
            state.selected = (isTap & 1) != 0;
            // frozen is cleared on every release, so a frame that reports selected always reports
            // locked as false.
            state.locked = self.frozen;
            return state;
        } else {
            // Mirrors the branch above on the other axis with touchX, targetY and posY. It ignores
            // gridWidth and computes a plain list index.
            ListScroller self = this;
            int currentX = self.originX;
            int currentY = self.originY;
            int width = self.viewWidth;
            int length = self.viewLength;
            if (GameCanvas.touchActive) {
                if (!self.frozen && GameCanvas.isPointerInRect(currentX, currentY, width, length)) {
                    for (int i = 0; i < self.history.length; ++i) {
                        self.history[i] = GameCanvas.touchX;
                    }
                    self.lastTouch = GameCanvas.touchX;
                    self.frozen = true;
                    self.lockedIndex = -1;
                    if (self.flingSpeed != 0) {
                        self.snapped = (1 & 1) != 0;
                    } else {
                        self.snapped = (0 & 1) != 0;
                    }
                    self.flingSpeed = 0;
                } else if (self.frozen) {
                    self.idleTicks += 1;
                    if (self.idleTicks > 5 && self.lastTouch == GameCanvas.touchX && !self.snapped) {
                        self.lastTouch = -1000;
                        self.lockedIndex = (self.targetY + GameCanvas.touchX - currentX) / self.cellSize;
                    }
                    int dx;
                    if ((dx = GameCanvas.touchX - self.history[0]) != 0 && self.lockedIndex != -1) {
                        self.lockedIndex = -1;
                    }
                    for (int i = self.history.length - 1; i > 0; --i) {
                        self.history[i] = self.history[i - 1];
                    }
                    self.history[0] = GameCanvas.touchX;
                    self.targetY -= dx;
                    if (self.targetY < 0) {
                        self.targetY = 0;
                    }
                    if (self.targetY > self.maxY) {
                        self.targetY = self.maxY;
                    }
                    if (self.posY < 0 || self.posY > self.maxY) {
                        dx /= 2;
                    }
                    self.posY -= dx;
                }
            }
            int isTap = 0;
            if (GameCanvas.dragging && self.frozen) {
                int dx = GameCanvas.touchX - self.history[0];
                GameCanvas.dragging = (0 != 0);
                if (MathUtil.abs(dx) < 20 && MathUtil.abs(GameCanvas.touchX - self.lastTouch) < 20 && !self.snapped) {
                    self.targetY = self.posY;
                    self.flingSpeed = 0;
                    self.lastTouch = -1000;
                    self.lockedIndex = (self.targetY + GameCanvas.touchX - currentX) / self.cellSize;
                    self.idleTicks = 0;
                    isTap = 1;
                } else if (self.lockedIndex != -1 && self.idleTicks > 5) {
                    self.idleTicks = 0;
                    isTap = 1;
                } else if (self.lockedIndex == -1 && !self.snapped) {
                    if (self.posY < 0) {
                        self.targetY = 0;
                    } else if (self.posY > self.maxY) {
                        self.targetY = self.maxY;
                    } else {
                        int accel;
                        dx = GameCanvas.touchX - self.history[0] + (self.history[0] - self.history[1]) + (self.history[1] - self.history[2]);
                        if (dx > 10) {
                            accel = 10;
                        } else if (dx < -10) {
                            accel = -10;
                        } else {
                            accel = 0;
                        }
                        self.flingSpeed = -accel * 100;
                    }
                }
                self.frozen = (0 != 0);
                self.idleTicks = 0;
                GameCanvas.dragging = (0 != 0);
            }

            SelectionState state = new SelectionState();
            state.index = self.lockedIndex;
            state.selected = (isTap & 1) != 0;
            state.locked = self.frozen;
            return state;
        }
    }

    public static void _clears() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }
}
