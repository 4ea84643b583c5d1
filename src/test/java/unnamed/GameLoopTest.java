package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Game;

import org.junit.BeforeClass;
import org.junit.Test;

// the frame loop (GameCanvas -> Game.reset) from just behind the start's stop in Game's constructor
public class GameLoopTest {
    private static Game game;

    private static final class Listener implements PacketListener {
        final StringBuffer events = new StringBuffer();

        public void onEvent(int event, Object data) {
            events.append(event).append(' ').append(data).append(';');
        }

        public void onPacket(PacketBuffer packet) {
        }

        public void onText(String address, String error) {
        }

        public void onClose() {
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
        // Game's constructor stops at a hidden System.getProperty key, so the view is made without it
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        game = (Game) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, Game.class);
        GameCanvas.getInstance().handler = game;
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.reset();
        }
    }

    @Test
    public void theFirstScreenHandsOverToTheMenu() {
        PromptTimer.tickCount = 0;
        Game.stage = new PromptTimer(); // as GameMidlet's constructor does
        Game.menuScreen = new MenuScreen(); // the last step of Game's constructor
        Game.board.isCentered = false;
        frames(1);
        assertEquals(PromptTimer.class, Game.stage.getClass());
        frames(1);
        assertSame(Game.menuScreen, Game.stage);
    }

    @Test
    public void aBoardRowChosenByKeysFiresItsAction() {
        Game.stage = new Stage();
        Game.currentScreen = null; // no dialog over the board
        Listener listener = new Listener();
        SyncVector rows = new SyncVector();
        rows.addElement(new DisplayItem("", listener, 1002, "first"));
        rows.addElement(new DisplayItem("", listener, 1003, "second"));
        Game.board.setItems(rows);
        GameCanvas.getInstance().keyPressed(-2); // down
        frames(1);
        GameCanvas.getInstance().keyPressed(-5); // fire
        frames(4);
        assertEquals("1003 second;", listener.events.toString());
    }

    @Test
    public void aFullTextFieldTakesNoMoreKeys() {
        TextInput.initialized = false; // keys type through the multi-tap tables
        TextInput field = new TextInput();
        field.maxSize = 0;
        field.handleKey(50);
        field.handleKey(50); // the same key again would cycle the character before the caret
        assertEquals("", field.getText());
        TextInput.initialized = true; // on a full keyboard a dash typed twice turns the one before the caret into an underscore
        field.handleKey(45);
        field.handleKey(45);
        assertEquals("", field.getText());
    }

    @Test
    public void aKeyPressedAgainAfterADeleteTypesANewCharacter() {
        TextInput.initialized = true; // a full keyboard: each key types its own character
        TextInput field = new TextInput();
        field.handleKey(45);
        field.handleKey(8); // backspace
        field.handleKey(45);
        assertEquals("-", field.getText());
    }

    @Test
    public void aDashTypedTwiceInsideTheTextBecomesAnUnderscoreAndKeepsWhatFollows() {
        TextInput.initialized = true;
        TextInput field = new TextInput();
        field.handleKey('a');
        field.handleKey('b');
        field.handleKey(14); // left
        field.handleKey(45);
        field.handleKey(45);
        assertEquals("a_b", field.getText());
    }

    @Test
    public void aDropQuantityThatIsNoNumberIsShownAsInvalid() {
        Game.dialog = new DialogBox(); // as Game's constructor makes it
        Game.menuLayer = new MenuLayer(); // as Game.initScreens makes it
        Game.menuLayer.panel.setText("");
        Game.currentScreen = Game.menuLayer;
        game.onEvent(88835, "0");
        assertSame(Game.dialog, Game.currentScreen);
    }

    @Test
    public void clearingTheLastCharacterOfATextPanelWithNoListenerHidesIt() {
        TextInputPanel panel = TextInputPanel.getInstance();
        panel.listener = null;
        panel.inputField.setText("");
        Game.currentScreen = null;
        panel.setHint(""); // shows the panel; only open() gives it a listener
        panel.onEvent(8001, null); // the clear button
        assertFalse(panel.visible);
    }

    @Test
    public void aNoticeThatExtendsTheLastQueuedOneIsMergedIntoIt() throws Exception {
        ChatBubbles.show("Picked up arrow");
        ChatBubbles.show("Picked up bow");
        Field field = ChatBubbles.class.getDeclaredField("queue");
        field.setAccessible(true);
        SyncVector queue = (SyncVector) field.get(null);
        assertEquals("Picked up arrowbow", ((Notice) queue.lastElement()).text); // the separator is a hidden string
    }

    @Test
    public void aFrameStillAwaitedFromTheServerIsNotLoaded() {
        SpriteCache.frameTable = new int[0][]; // every frame lies outside the atlas
        assertFalse(SpriteCache.isLoaded(4001)); // not stored: it is asked of the server
        assertFalse(SpriteCache.isLoaded(4001)); // asked again within the minute
    }

    @Test
    public void aFlaggedTileGetsItsIconDrawnOnTheTile() throws Exception {
        Image icon = Image.createImage(24, 24);
        Graphics g = icon.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 24, 24);
        Field iconFlag = TileMap.class.getDeclaredField("iconFlag");
        iconFlag.setAccessible(true);
        iconFlag.set(null, icon);
        TileMap.tileSize = 24;
        TileMap.mapWidth = 2;
        TileMap.mapHeight = 4;
        TileMap.tileFlags = new int[] {0, 0, 0, 2048}; // the flag-icon bit on column 1, row 1
        GameState.firstVisibleCol = GameState.firstVisibleRow = 1;
        GameState.lastVisibleCol = GameState.lastVisibleRow = 2;
        Game.autoPlay = false;
        Image screen = Image.createImage(60, 60); // white
        TileMap.renderOverlay(new Canvas2(screen.getGraphics()));
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, 30, 30, 1, 1);
        assertEquals(0xFF0000, rgb[0] & 0xFFFFFF);
    }

    @Test
    public void aWordTooLongForTheLineBreaksWithoutLosingALetter() throws Exception {
        Field glyphs = BitmapFont.class.getDeclaredField("glyphs");
        glyphs.setAccessible(true);
        glyphs.set(BitmapFont.fontTiny, new int[][] {{0, 0, 6, 8}}); // the glyph table is a hidden resource: each letter 6 pixels wide
        SyncVector lines = BitmapFont.fontTiny.wrap("abcdefgh", 30);
        assertEquals("abcde", lines.elementAt(0));
        assertEquals("fgh", lines.elementAt(1));
        assertEquals(2, lines.size());
    }

    @Test
    public void aWalkTargetLeftEmptyIsSavedAsUnset() throws Exception {
        GameClient.maxDistance = GameClient.minLevel = GameClient.maxLevel = -1; // no target yet: the form shows the three fields empty
        GameClient.healthPercent = 30L;
        SettingsForm screen = new SettingsForm();
        ((javax.microedition.lcdui.TextField) screen.get(6)).setString("50");
        Field ok = SettingsForm.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        try {
            screen.commandAction((javax.microedition.lcdui.Command) ok.get(screen), screen);
        } catch (NullPointerException noMidlet) {
            // closing the form asks Display for the MIDlet, and none runs here
        }
        assertEquals(50L, GameClient.healthPercent);
        assertEquals(-1, GameClient.maxDistance);
    }

    @Test
    public void draggingTheMapMovesNoCursor() throws Exception {
        MapScreen map = MapScreen.getInstance();
        Game.stage = map;
        Game.dragging = true;
        Game.startX = 20;
        Game.touchX = 120; // dragged right, far beyond a tap
        Game.lastTouchY = Game.lastY = 50;
        Field cursorX = MapScreen.class.getDeclaredField("posX");
        cursorX.setAccessible(true);
        cursorX.setInt(null, 300);
        map.update();
        assertEquals(300, cursorX.getInt(null));
    }

    @Test
    public void framesSentForAnEntryNoLongerCachedAreKept() throws Exception {
        FrameEffect.loadEntry((short) 9, new byte[] {0, 0, 0, 0, 1, 0, 5}); // no parts, no entries, one frame size
        Field cache = FrameEffect.class.getDeclaredField("entryCache");
        cache.setAccessible(true);
        assertEquals(5, ((Snapshot) ((ObjectTable) cache.get(null)).get("9")).sizes[0]);
    }
}
