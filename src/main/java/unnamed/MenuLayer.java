package unnamed;

import main.Game;

public final class MenuLayer extends Dialog {
    public TextInput panel;
    private int slot = consts[0];
    private String[] lines;
    
    static { Static.regClass(82); cinitclone(); }
    private static int[] consts;

    /**
     * Khởi tạo lớp tĩnh.
     */
    public static void _cinitclone() {
consts = new int[13];
consts[0] = 40;
consts[1] = 176;
consts[2] = 10;
consts[3] = 43;
consts[4] = 2;
consts[5] = 1;
consts[6] = 8882;
consts[7] = 3 + 6 - -48 + 103;
consts[8] = 26;
consts[9] = 35;
consts[10] = 88;
consts[11] = 77;
consts[12] = 69;
        
    }

    /**
     * Đăng ký lớp rồi khởi tạo giá trị tĩnh.
     */
    public static void cinitclone() {
        NHQuyet.regClass(67);
        _cinitclone();
    }

    /**
     * Cập nhật khung nhập.
     */
    @Override
    public final void updateLayout() {
        panel.update();
        super.updateLayout();
    }

    /**
     * Vẽ nội dung thông báo và khung nhập.
     * @param canvas canvas
     */
    @Override
    public final void paint(Canvas2 canvas) {
        PanelRenderer.drawTextLines(canvas, slot, (Game.screenHeight - consts[11]) - Stage.touchY, Game.screenWidth - (slot << consts[5]), consts[12], lines);
        panel.paint(canvas);
        super.paint(canvas);
    }

    /**
     * Khởi tạo đối tượng.
     */
    public MenuLayer() {
        if (Game.screenWidth <= consts[1]) {
            slot = consts[2];
        }
        panel = new TextInput();
        panel.x = slot + consts[2];
        panel.y = (Game.screenHeight - Stage.menuTop) - consts[3];
        panel.width = Game.screenWidth - (consts[4] * (slot + consts[2]));
        panel.height = Stage.menuTop + consts[4];
        panel.caretVisible = consts[5] != 0;
        centerButton = panel.helper;
    }

    /**
     * Hiển thị nút và message.
     * @param msg nội dung thông báo
     * @param okCmd nút đồng ý
     * @param style kiểu
     */
    public final void showMessage(String msg, DisplayItem okCmd, int style) {
        try {
            panel.setText("");
            panel.inputMode = style;
            lines = BitmapFont.fontMessage.split(msg, Game.screenWidth - (slot << consts[5]));
            rightButton = new DisplayItem(ResettableStrings.dialogButtonLabel, Game.getInstance(), consts[6], null);
            leftButton = okCmd;
            if (rightButton != null) {
                rightButton.posX = Game.screenWidth / consts[4] - consts[7];
                rightButton.posY = Game.screenHeight - consts[8];
            }
            if (leftButton != null) {
                leftButton.posX = Game.screenWidth / consts[4] - consts[9];
                leftButton.posY = Game.screenHeight - consts[8];
            }
            if (centerButton != null) {
                centerButton.posX = Game.screenWidth / consts[4] + consts[10];
                centerButton.posY = Game.screenHeight - consts[8];
            }
            Game.currentScreen = this;
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Xử lý phím.
     * @param keyCode mã phím nhập
     */
    @Override
    public final void onSelect(int keyCode) {
        panel.handleKey(keyCode);
        super.onSelect(keyCode);
    }

    /**
     * Giải phóng static.
     */
    public static void _clears() {
consts = null;
    }

    /**
     * Giải phóng static.
     */
    public static void clears() {
consts = null;
    }
}
