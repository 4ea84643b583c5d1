/*
 * Shows a form of seven text fields in a scrollable bordered panel and sends their contents to the
 * server as one packet. update moves the selection with two keys, wrapping at both ends, and also
 * picks a field by touch. It moves focus to the selected field and points the scroller at that
 * row. tick advances the fields and the scroller and copies back a selection that the scroller
 * reports. The back button fires onEvent action 1, which builds and sends the packet and hides the
 * scene. The static constants table must exist before any instance is made, because the items
 * field initializer reads it.
 */
package game;

import app.main2.GameCanvas;

public final class GameScreen extends Screen implements Listener2 {
    /**
     * Ranges from 0 to options.length (8) inclusive. At 7 or 8 no text field has focus. tick can
     * also set it to -1.
     */
    private int selectedIndex;
    /**
     * Panel height, which is the screen height minus 40.
     */
    private int baseY;
    /**
     * constants[0] is 7, so there are seven fields, one fewer than options and labels.
     */
    private TextInput[] items = new TextInput[GameScreen.constants[0]];
    /**
     * Panel width, which is constants[11] = 200.
     */
    private int originX;
    private String[] labels;
    private static int[] constants;
    public ScrollController scroller;
    public static GameScreen instance;
    private int lastIndex;
    /**
     * Panel top edge, 10 px.
     */
    private int anchorY;
    private String[] options;
    private int rowHeight;
    /**
     * Panel left edge, centered: centerX - 100.
     */
    private int baseX;

    /**
     * Action 1 is the value given to the back button in the constructor.
     */
    public final void onEvent(int action, Object data) {
        switch(action) {
            case 1: {
                Client client = Client.getInstance();
                // The seven field texts are written in field order, 0 to 6. The receiver reads
                // them in that order.
                String s1 = this.items[GameScreen.constants[2]].text;
                String s2 = this.items[GameScreen.constants[3]].text;
                String s3 = this.items[GameScreen.constants[4]].text;
                String s4 = this.items[GameScreen.constants[5]].text;
                String s5 = this.items[GameScreen.constants[6]].text;
                String s6 = this.items[GameScreen.constants[7]].text;
                String s7 = this.items[GameScreen.constants[8]].text;
                try {
                    // Packet type constants[18] = 123.
                    PacketBuffer packet = new PacketBuffer((byte)GameScreen.constants[18]);
                    packet.out.writeUTF(s1);
                    packet.out.writeUTF(s2);
                    packet.out.writeUTF(s3);
                    packet.out.writeUTF(s4);
                    packet.out.writeUTF(s5);
                    packet.out.writeUTF(s6);
                    packet.out.writeUTF(s7);
                    client.connection.send(packet);
                    packet.close();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                GameCanvas.flagL = GameScreen.constants[2] != 0;
                World.getSceneManager().onHide();
                break;
            }
        }
    }

    public final void update() {
        // Key slot 2 moves the selection up. Going below 0 wraps to 8, not 7, so the wrap lands
        // one past the last field.
        if(GameCanvas.keyPressed[GameScreen.constants[4]]) {
            this.selectedIndex -= GameScreen.constants[3];
            if(this.selectedIndex < 0) {
                this.selectedIndex = this.options.length;
            }

            this.scroller.setTarget(this.selectedIndex * this.scroller.scale);
        }
        else if(GameCanvas.keyPressed[GameScreen.constants[1]]) {
            this.selectedIndex += GameScreen.constants[3];
            if(this.selectedIndex > this.options.length) {
                this.selectedIndex = GameScreen.constants[2];
            }

            this.scroller.setTarget(this.selectedIndex * this.scroller.scale);
        }

        // Focus is cleared on all fields and then given only to the selected one, so at most one
        // field holds focus after a key move.
        if(GameCanvas.keyPressed[GameScreen.constants[4]] || GameCanvas.keyPressed[GameScreen.constants[1]]) {
            GameCanvas.clearSlots();
            for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
                this.items[i].focused = GameScreen.constants[2] != 0;
            }

            if(this.selectedIndex < this.items.length) {
                this.items[this.selectedIndex].focused = GameScreen.constants[3] != 0;
            }

            this.scroller.setTarget(this.selectedIndex * this.scroller.scale);
        }

        // Only a drag inside the panel counts. If field rectangles overlap, the last field that
        // contains the touch is chosen.
        if(GameCanvas.isTouchInsideZone(this.baseX, this.anchorY, this.originX, this.baseY) && GameCanvas.dragging) {
            for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
                if(GameCanvas.isTouchInsideZone(this.items[i].screenX, this.items[i].screenY, this.items[i].width, this.items[i].height)) {
                    this.selectedIndex = i;
                }
            }
        }

        super.update();
        // Clears the input slots after the parent has handled them, so the same press is not
        // handled again next frame.
        GameCanvas.clearSlots();
    }

    public final void draw(Graphics2 graphics) {
        graphics.setColor(GameScreen.constants[2]);
        graphics.fillRect(GameScreen.constants[2], GameScreen.constants[2], GameCanvas.screenW, GameCanvas.screenH);
        GameCanvas.drawBackground(graphics);
        Painter.drawBorderedBox(this.baseX, this.anchorY, this.originX, this.baseY, graphics);
        BitmapFont.fontSmall.drawText(graphics, StringTable.title, GameCanvas.centerX, this.anchorY + GameScreen.constants[10], GameScreen.constants[4]);
        // Sets up eight rows of 50 px in the area below the title, starting 25 px under the panel
        // top.
        this.scroller.configure(this.options.length, GameScreen.constants[13], this.baseX, this.anchorY + GameScreen.constants[15], this.originX, this.baseY - GameScreen.constants[15], GameScreen.constants[3] != 0, GameScreen.constants[2]);
        this.scroller.drawAt(graphics, this.baseX, this.anchorY + GameScreen.constants[15], this.originX, this.baseY - GameScreen.constants[15]);
        // Option i is drawn at y = (i + 1) * 50 - 13, for example 37 for i = 0. The last option, i
        // = 7, uses the status font instead of the caption font.
        for(int i = GameScreen.constants[2]; i < this.options.length; ++i) {
            if(i != this.options.length - GameScreen.constants[3]) {
                BitmapFont.fontCaption.drawText(graphics, this.options[i], GameCanvas.centerX, (i + GameScreen.constants[3]) * GameScreen.constants[13] - GameScreen.constants[16], GameScreen.constants[4]);
            }
            else {
                BitmapFont.fontStatus.drawText(graphics, this.options[i], GameCanvas.centerX, (i + GameScreen.constants[3]) * GameScreen.constants[13] - GameScreen.constants[16], GameScreen.constants[4]);
            }
        }

        for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
            TextInput input = this.items[i];
            boolean focused = input.focused;
            // Input mode 2 shows the masked text. All fields here are created with mode 3, so they
            // show the raw text.
            if(input.inputMode == GameScreen.constants[4]) {
                input.displayText = input.maskedText;
            }
            else {
                input.displayText = input.text;
            }

            // An empty field shows its hint instead.
            if(input.displayText.equals("")) {
                input.displayText = input.hint;
            }

            // The text starts 4 px right of the field's offset and is centered vertically within
            // the field height.
            Painter.drawTextField(graphics, focused, input.screenX, input.screenY, input.width, GameScreen.constants[6] + input.textOffset + input.screenX, input.screenY + (input.height - BitmapFont.fontInput.height) / GameScreen.constants[4], input.displayText);
            graphics.setColor(GameScreen.constants[2]);
            // blinking caret
            if(input.focused && input.state == 0 && (input.caretHold > 0 || input.blinkTick / GameScreen.constants[7] % GameScreen.constants[4] == 0)) {
                graphics.setColor(GameScreen.constants[17]);
                // The caret is 1 px wide. Its x is 5 + offset + field x + the width of the text
                // before caretPos, minus 1.
                graphics.fillRect(GameScreen.constants[7] + input.textOffset + input.screenX + BitmapFont.fontInput.getWidth(input.displayText.substring(GameScreen.constants[2], input.caretPos)) - GameScreen.constants[3],
                        input.screenY + (input.height - TextInput.caretHeight) / GameScreen.constants[4] + GameScreen.constants[3], GameScreen.constants[3], TextInput.caretHeight);
            }
        }

        super.draw(graphics);
    }

    public final void tick() {
        super.tick();
        // Counts World.timer up by 1 and resets it to 100 once it passes 100 + screenW * 3. For
        // example, with screenW 240 it wraps after exceeding 820.
        World.timer = (World.timer += GameScreen.constants[3]) > GameScreen.constants[9] + GameCanvas.screenW * GameScreen.constants[5] ? GameScreen.constants[9] : World.timer;
        for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
            this.items[i].update();
        }

        new Options();
        Options scrollState = this.scroller.step();
        if(scrollState.paused || scrollState.muted) {
            // When the scroller reports paused or muted, its selected row becomes the selection.
            // It is cast to byte, so only values from -128 to 127 survive intact.
            this.selectedIndex = (byte)scrollState.selectedIndex;
        }

        this.scroller.update();
        // A selection of -1 means nothing is chosen, so every field loses focus.
        if(this.selectedIndex != GameScreen.constants[14]) {
            return;
        }

        for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
            this.items[i].focused = GameScreen.constants[2] != 0;
        }
    }

    public final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // The key goes to every focused field, not only the first one found.
        for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
            if(!this.items[i].focused) {
                continue;
            }

            this.items[i].handleKey(keyCode);
        }
    }

    public GameScreen() {
        super();
        // Both arrays hold eight entries. Index 7 exists only in options, and its label is the
        // empty string.
        String[] optionTexts = new String[GameScreen.constants[1]];
        optionTexts[GameScreen.constants[2]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[3]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[4]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[5]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[6]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[7]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[8]] = StringDecoder.decode("");
        optionTexts[GameScreen.constants[0]] = StringDecoder.decode("");
        this.options = optionTexts;
        String[] labelTexts = new String[GameScreen.constants[1]];
        labelTexts[GameScreen.constants[2]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[3]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[4]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[5]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[6]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[7]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[8]] = StringDecoder.decode("");
        labelTexts[GameScreen.constants[0]] = "";
        this.labels = labelTexts;
        this.scroller = new ScrollController();
        GameScreen.instance = this;
        this.baseX = GameCanvas.centerX - GameScreen.constants[9];
        this.anchorY = GameScreen.constants[10];
        this.originX = GameScreen.constants[11];
        this.baseY = GameCanvas.screenH - GameScreen.constants[12];
        // Field width is 200 - 40 = 160.
        this.lastIndex = this.originX - GameScreen.constants[12];
        // Field x that centers a 160 px field: centerX - 80. For example, centerX 120 gives 40.
        this.rowHeight = GameCanvas.centerX - this.lastIndex / GameScreen.constants[4];
        for(int i = GameScreen.constants[2]; i < this.items.length; ++i) {
            this.items[i] = new TextInput();
            this.items[i].title = this.options[i];
            this.items[i].screenX = this.rowHeight;
            // Fields sit at y = 50, 100, ... 350, one 50 px row each, matching the scroller's row
            // height.
            this.items[i].screenY = (i + GameScreen.constants[3]) * GameScreen.constants[13];
            this.items[i].width = this.lastIndex;
            this.items[i].height = Screen.UNIT + GameScreen.constants[4];
            this.items[i].focused = GameScreen.constants[2] != 0;
            this.items[i].inputMode = GameScreen.constants[5];
            this.items[i].setText(this.labels[i]);
            // The first field starts with focus, matching selectedIndex's initial 0.
            if(i == 0) {
                this.items[i].focused = GameScreen.constants[3] != 0;
            }
        }

        // The back button passes action 1 to this screen's onEvent, which submits the form.
        super.backButton = new GameObject(StringTable.title, this, GameScreen.constants[3], null);
    }

    public final void onHide() {
        super.onHide();
        this.scroller.reset();
    }

    public static void _clears() {
        GameScreen.constants = null;
        GameScreen.instance = null;
    }

    public static void clears() {
        GameScreen.constants = null;
        GameScreen.instance = null;
    }

    public static void _cinitclone() {
        int[] table = new int[19];
        table[0] = 7;
        table[1] = 8;
        // Evaluates to 0.
        table[2] = (0x32 ^ 0xFFFFFFFF) & 0x32;
        table[3] = 1;
        table[4] = 2;
        table[5] = 3;
        table[6] = 4;
        table[7] = 5;
        table[8] = 6;
        table[9] = 100;
        table[10] = 10;
        table[11] = 200;
        table[12] = 40;
        table[13] = 50;
        table[14] = -1;
        table[15] = 25;
        table[16] = 13;
        table[17] = 11184810;
        table[18] = 123;
        GameScreen.constants = table;
    }

    public static void cinitclone() {
        NHQuyet.regClass(73);
        GameScreen._cinitclone();
    }

    static {
        Static.regClass(65);
        GameScreen.cinitclone();
    }
}
