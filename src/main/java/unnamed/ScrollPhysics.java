/*
 * Scrolls a list or grid along one axis with touch dragging, eased movement and a decaying fling,
 * and reports taps and long presses on cells. configure sets the viewport and scroll limit, and
 * pollState reads the pointer each frame and moves the target and position. step eases the
 * position toward the target and applies the fling, while render or renderRect clip and translate
 * the canvas by the current offset. When horizontal is true, the X fields follow the pointer's
 * Game.lastY and posX is used as the vertical translation; otherwise the Y fields follow
 * Game.touchX.
 */
package unnamed;

import main.Game;

public final class ScrollPhysics {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int cellSize;
    public static ScrollPhysics current;
    private boolean paused;
    /**
     * velocityX and velocityY carry the leftover sixteenths of a pixel from one step call to the
     * next.
     */
    private int velocityX;
    private int velocityY;
    private int targetX;
    private int targetY;
    public int posX;
    public int posY;
    private int deltaY;
    private int deltaX;
    private boolean horizontal;
    private boolean wasFlinging;
    private int flingSpeed;
    /**
     * Pointer coordinate at press time; it is set to -1000 once a cell is locked, so the
     * long-press test cannot match again during the same hold.
     */
    private int anchorMark;
    private int idleTicks;
    private int maxX;
    private int maxY;
    /**
     * The last three pointer samples along the scroll axis, with the newest at index 0.
     */
    private int[] history;
    /**
     * Cell index picked by a tap or long press, or -1 when there is none.
     */
    private int lockedSlot;
    private int gridWidth;
    
    static { Static.regClass(27); cinitclone(); }
    private static int[] consts;

    /**
     * Khởi tạo lớp tĩnh.
     */
    public static void _cinitclone() {
consts = new int[15];
consts[0] = 3;
consts[1] = 1;
consts[2] = 0;
consts[3] = -1;
consts[4] = 5;
consts[5] = -1000;
consts[6] = 2;
consts[7] = 20;
consts[8] = 10;
consts[9] = -10;
consts[10] = 100;
consts[11] = 9;
consts[12] = -100;
consts[13] = 4;
consts[14] = 15;
        
    }

    /**
     * Đăng ký lớp rồi khởi tạo giá trị tĩnh.
     */
    public static void cinitclone() {
        NHQuyet.regClass(64);
        _cinitclone();
    }

    /**
     * Khởi tạo đối tượng.
     */
    public ScrollPhysics() {
        // Three slots are needed because the fling estimate sums three consecutive moves.
        history = new int[consts[0]];
        horizontal = (consts[1] != 0);
    }

    /**
     * Thiết lập cấu hình grid.
     * @param pageCount số ô
     * @param cellSize kích thước ô
     * @param x tọa độ X
     * @param y tọa độ Y
     * @param width chiều rộng
     * @param height chiều cao
     * @param horizontal chọn trục cuộn
     * @param gridWidth số cột của lưới
     */
    public final void configure(int pageCount, int cellSize, int x, int y, int width, int height, boolean horizontal, int gridWidth) {
        this.left = x;
        this.top = y;
        this.cellSize = cellSize;
        this.right = width;
        this.bottom = height;
        this.horizontal = horizontal;
        this.gridWidth = gridWidth;
        if (horizontal) {
            // The scroll limit is content length minus viewport size; for example, 10 cells of 40
            // in a 200-high view give maxX 200, and content shorter than the view is clamped to 0
            // below.
            maxX = pageCount * cellSize - height;
        } else {
            maxY = pageCount * cellSize - width;
        }
        if (maxX < 0) maxX = consts[2];
        if (maxY < 0) maxY = consts[2];
    }

    /**
     * Đặt vùng cắt và dịch chuyển theo vị trí cuộn.
     * @param canvas canvas
     */
    public final void render(Canvas2 canvas) {
        // right and bottom hold the width and height passed to configure, and the clip height is
        // one less than bottom.
        canvas.setClip(left, top, right, bottom - consts[1]);
        // Cancels the current translation first, so the scroll offset is not added on top of an
        // earlier one.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.translate(-posY, -posX);
    }

    /**
     * Thiết lập clip.
     * @param canvas canvas
     * @param x tọa độ X
     * @param y tọa độ Y
     * @param w chiều rộng
     * @param h chiều cao
     */
    public final void renderRect(Canvas2 canvas, int x, int y, int w, int h) {
        canvas.setClip(x, y, w, h - consts[1]);
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.translate(-posY, -posX);
    }

    /**
     * Đặt đích cuộn sao cho vị trí cho trước nằm giữa vùng nhìn.
     * @param index index
     */
    public final void centerOn(int index) {
        if (horizontal) {
            // Centres a point in the view: with index 300, viewport 200 and cell 40, the target is
            // 300 - 80 = 220 before clamping to the scroll range; the position catches up over
            // later step calls.
            targetX = index - (bottom - cellSize) / consts[6];
            if (targetX < 0) targetX = consts[2];
            if (targetX > maxX) targetX = maxX;
        } else {
            targetY = index - (right - cellSize) / consts[6];
            if (targetY < 0) targetY = consts[2];
            if (targetY > maxY) targetY = maxY;
        }
    }

    /**
     * Cập nhật lực ma sát và gia tốc.
     */
    public final void step() {
        // The fling runs only while nothing is held. Each step moves the target by flingSpeed/100,
        // so 1000 moves it 10 pixels, and the position jumps to the target unless the target hit a
        // limit.
        if (flingSpeed != 0 && !paused) {
            if (horizontal) {
                targetX += flingSpeed / consts[10];
                if (targetX < 0) targetX = consts[2];
                else if (targetX > maxX) targetX = maxX;
                else posX = targetX;
            } else {
                targetY += flingSpeed / consts[10];
                if (targetY < 0) targetY = consts[2];
                else if (targetY > maxY) targetY = maxY;
                else posY = targetY;
            }
            // Decays the fling by 9/10 per step (1000, 900, 810, and so on) and zeroes it once its
            // magnitude drops below 100, where the per-step move would round to 0.
            flingSpeed = flingSpeed * consts[11] / consts[8];
            if (flingSpeed < consts[10] && flingSpeed > consts[12]) {
                flingSpeed = consts[2];
            }
        }
        if (posY != targetY && !paused) {
            // Spring easing in sixteenths: going from pos 0 to target 100, delta 400 makes
            // velocity 400, which moves 25 pixels and keeps only 400 & 15 = 0. The next step's
            // delta of 300 moves 18 pixels to 43 and keeps 12, so each step covers about a quarter
            // of the remaining distance.
            deltaY = (targetY - posY) << consts[6];
            velocityY += deltaY;
            posY += velocityY >> consts[13];
            velocityY &= consts[14];
        }
        if (posX != targetX && !paused) {
            deltaX = (targetX - posX) << consts[6];
            velocityX += deltaX;
            posX += velocityX >> consts[13];
            velocityX &= consts[14];
        }
    }

    /**
     * Khởi tạo lại vị trí cuộn.
     */
    public final void reset() {
        // Clears position, motion, limits and viewport size, but leaves flingSpeed, paused,
        // lockedSlot, history, left and top unchanged.
        targetX = targetY = consts[2];
        posX = posY = consts[2];
        deltaX = deltaY = consts[2];
        velocityX = velocityY = consts[2];
        maxX = maxY = consts[2];
        right = bottom = consts[2];
    }

    /**
     * Phát hiện nút nhấn và tính velocity drag.
     */
    public final PlayerState pollState() {
        // Bit 0 marks a cell selection reported by this call.
        int flags = 0;
        int deltaP;
        if (horizontal) {
            if (Game.pointerDown) {
                // A press starting inside the viewport fills every history slot with the press
                // coordinate, so the first delta and fling sum start at zero. A press that
                // interrupts a fling is recorded in wasFlinging and cannot select a cell.
                if (!paused && Game.isTouchInRect(left, top, right, bottom)) {
                    for (int i = consts[2]; i < history.length; i++) {
                        history[i] = Game.lastY;
                    }
                    anchorMark = Game.lastY;
                    paused = (consts[1] != 0);
                    lockedSlot = consts[3];
                    // Evaluates to flingSpeed != 0.
                    wasFlinging = flingSpeed != 0 ? ((consts[1] & 1) != 0) : ((consts[2] & 1) != 0);
                    flingSpeed = consts[2];
                } else if (paused) {
                    idleTicks++;
                    // Long press: after more than five held calls with the pointer still exactly
                    // at the press coordinate, the cell under it is locked.
                    if (idleTicks > consts[4] && anchorMark == Game.lastY && !wasFlinging) {
                        anchorMark = consts[5];
                        if (gridWidth > consts[1]) {
                            // Finds the content cell under the pointer: with targetX 80, lastY
                            // 150, top 30 and cell 40, the row is 200/40 = 5. With targetY 0,
                            // touchX 100 and left 20 the column is 2, so a 4-wide grid gives index
                            // 22.
                            int row = (targetX + Game.lastY - top) / cellSize;
                            int col = (targetY + Game.touchX - left) / cellSize;
                            lockedSlot = row * gridWidth + col;
                        } else {
                            lockedSlot = (targetX + Game.lastY - top) / cellSize;
                        }
                    }
                    // deltaP is assigned on every held call because it is the left operand, and
                    // any movement cancels a locked cell.
                    if ((deltaP = (Game.lastY - history[consts[2]])) != 0 && lockedSlot != consts[3]) {
                        lockedSlot = consts[3];
                    }
                    // Shifts the samples so index 0 always holds the newest one.
                    for (int i = history.length - consts[1]; i > 0; i--) {
                        history[i] = history[i - consts[1]];
                    }
                    history[consts[2]] = Game.lastY;
                    // The target follows the finger but stays within the limits. The shown
                    // position moves freely, at half speed once it is past either end, so step can
                    // pull it back.
                    targetX -= deltaP;
                    if (targetX < 0) targetX = consts[2];
                    if (targetX > maxX) targetX = maxX;
                    if (posX < 0 || posX > maxX) deltaP /= consts[6];
                    posX -= deltaP;
                }
            }
            // Handles the release of a drag that this view started.
            if (Game.dragging && paused) {
                int dx = Game.lastY - history[consts[2]];
                Game.dragging = (consts[2] != 0);
                // A release within 20 pixels of both the previous sample and the press point
                // counts as a tap: it selects the cell at the release point and stops all motion.
                if (GeoUtil.abs(dx) < consts[7] && GeoUtil.abs(Game.lastY - anchorMark) < consts[7] && !wasFlinging) {
                    flingSpeed = consts[2];
                    targetX = posX;
                    anchorMark = consts[5];
                    if (gridWidth > consts[1]) {
                        int row = (targetX + Game.lastY - top) / cellSize;
                        int col = (targetY + Game.touchX - left) / cellSize;
                        lockedSlot = row * gridWidth + col;
                    } else {
                        lockedSlot = (targetX + Game.lastY - top) / cellSize;
                    }
                    idleTicks = consts[2];
                    flags |= consts[1];
                } else if (lockedSlot != consts[3] && idleTicks > consts[4]) {
                    idleTicks = consts[2];
                    flags |= consts[1];
                } else if (lockedSlot == consts[3] && !wasFlinging) {
                    // If the position is past an end, the target goes to that end so step springs
                    // back; otherwise a fling may start.
                    if (posX < 0) {
                        targetX = consts[2];
                    } else if (posX > maxX) {
                        targetX = maxX;
                    } else {
                        // tổng ba bước di chuyển gần nhất quyết định hướng quán tính
                        int vel = Game.lastY - history[consts[2]]
                                + (history[consts[2]] - history[consts[1]])
                                + (history[consts[1]] - history[consts[6]]);
                        // Only a total move over 10 pixels across the last three samples starts a
                        // fling: 12 gives velocity 10 and flingSpeed -1000, while 8 gives 0. The
                        // negative sign keeps the offset moving the same way the drag moved it.
                        int velocity = vel > consts[8] ? consts[8] : (vel < consts[9] ? consts[9] : consts[2]);
                        flingSpeed = -velocity * consts[10];
                    }
                }
                // Every release clears the hold state, whichever case ran.
                paused = (consts[2] != 0);
                idleTicks = consts[2];
                Game.dragging = (consts[2] != 0);
            }
        } else {
            // Same handling as above, using Game.touchX and the Y fields; here a locked cell is a
            // single index along the axis, with no grid column.
            if (Game.pointerDown) {
                if (!paused && Game.isTouchInRect(left, top, right, bottom)) {
                    for (int i = consts[2]; i < history.length; i++) {
                        history[i] = Game.touchX;
                    }
                    anchorMark = Game.touchX;
                    paused = (consts[1] != 0);
                    lockedSlot = consts[3];
                    wasFlinging = flingSpeed != 0 ? ((consts[1] & 1) != 0) : ((consts[2] & 1) != 0);
                    flingSpeed = consts[2];
                } else if (paused) {
                    idleTicks++;
                    if (idleTicks > consts[4] && anchorMark == Game.touchX && !wasFlinging) {
                        anchorMark = consts[5];
                        lockedSlot = (targetY + Game.touchX - left) / cellSize;
                    }
                    if ((deltaP = (Game.touchX - history[consts[2]])) != 0 && lockedSlot != consts[3]) {
                        lockedSlot = consts[3];
                    }
                    for (int i = history.length - consts[1]; i > 0; i--) {
                        history[i] = history[i - consts[1]];
                    }
                    history[consts[2]] = Game.touchX;
                    targetY -= deltaP;
                    if (targetY < 0) targetY = consts[2];
                    if (targetY > maxY) targetY = maxY;
                    if (posY < 0 || posY > maxY) deltaP /= consts[6];
                    posY -= deltaP;
                }
            }
            if (Game.dragging && paused) {
                int dy = Game.touchX - history[consts[2]];
                Game.dragging = (consts[2] != 0);
                if (GeoUtil.abs(dy) < consts[7] && GeoUtil.abs(Game.touchX - anchorMark) < consts[7] && !wasFlinging) {
                    flingSpeed = consts[2];
                    targetY = posY;
                    anchorMark = consts[5];
                    lockedSlot = (targetY + Game.touchX - left) / cellSize;
                    idleTicks = consts[2];
                    flags |= consts[1];
                } else if (lockedSlot != consts[3] && idleTicks > consts[4]) {
                    idleTicks = consts[2];
                    flags |= consts[1];
                } else if (lockedSlot == consts[3] && !wasFlinging) {
                    if (posY < 0) {
                        targetY = consts[2];
                    } else if (posY > maxY) {
                        targetY = maxY;
                    } else {
                        int vel = Game.touchX - history[consts[2]]
                                + (history[consts[2]] - history[consts[1]])
                                + (history[consts[1]] - history[consts[6]]);
                        int velocity = vel > consts[8] ? consts[8] : (vel < consts[9] ? consts[9] : consts[2]);
                        flingSpeed = -velocity * consts[10];
                    }
                }
                paused = (consts[2] != 0);
                idleTicks = consts[2];
                Game.dragging = (consts[2] != 0);
            }
        }
        // index is the locked cell or -1; active is true only on the call that reports a tap or
        // long press; visible is true while a hold is in progress.
        PlayerState result = new PlayerState();
        result.index = lockedSlot;
        result.active = (flags & 1) != 0;
        result.visible = paused;
        return result;
    }

    /**
     * Giải phóng static.
     */
    public static void _clears() {
// With consts null, constructing or stepping a ScrollPhysics throws until cinitclone runs again.
consts = null;
current = null;
    }

    /**
     * Giải phóng static.
     */
    public static void clears() {
consts = null;
current = null;
        
    }

}
