package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsFormTest {
    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    @Test
    public void theProfileFormSavesItsFieldsAndItsLoaderReadsThemBack() throws Exception {
        ProfileScreen screen = new ProfileScreen(); // as CommandHandler builds it
        ProfileScreen.modeChoice.setSelectedIndex(1, true); // the user picks the second mode
        ((TextField) screen.form.get(2)).setString("  orc wolf ");  // and types the keywords
        Field save = ProfileScreen.class.getDeclaredField("saveCommand");
        save.setAccessible(true);
        try {
            screen.commandAction((Command) save.get(screen), screen.form);
        } catch (NullPointerException noMidlet) {
            // the save ends with Display.getDisplay(GameMidlet.instance), and no MIDlet runs here;
            // the record is written before that
        }
        assertEquals(1, CommandHandler.mode);
        assertEquals("orc wolf", CommandHandler.keywords);

        CommandHandler.mode = 0;
        CommandHandler.keywords = "";
        ProfileScreen._cinitclone(); // the loader the class runs when it starts
        assertEquals(1, CommandHandler.mode);
        assertEquals("orc wolf", CommandHandler.keywords);
    }

    @Test
    public void aClearedNumberFieldLeavesTheBotFormOpenAndItsValuesAsTheyWere() throws Exception {
        SettingsForm2 screen = new SettingsForm2(); // as MenuController builds it
        MenuController.retryCount = 28;
        ((TextField) screen.form.get(2)).setString(""); // the user clears the first number
        Field save = SettingsForm2.class.getDeclaredField("saveCommand");
        save.setAccessible(true);
        // the form stays: the save returns before it hands the display back to the canvas
        screen.commandAction((Command) save.get(screen), screen.form);
        assertEquals(28, MenuController.retryCount);
    }

    @Test
    public void aClearedDelayLeavesTheMessageFormOpenAndTheDelayAsItWas() throws Exception {
        Class.forName("unnamed.SaveSettingsForm"); // its loader reads the record store that the other forms share here
        MessageCycler.text = "";
        MessageCycler.delayMillis = 20000L;
        SaveSettingsForm screen = new SaveSettingsForm(); // as OptionsMenu builds it
        ((TextField) screen.form.get(2)).setString("");
        Field save = SaveSettingsForm.class.getDeclaredField("saveCommand");
        save.setAccessible(true);
        screen.commandAction((Command) save.get(screen), screen.form);
        assertEquals(20000L, MessageCycler.delayMillis);
    }

    @Test
    public void aClearedTimeFieldLeavesTheTimeFormOpenAndTheLimitAsItWas() throws Exception {
        TimeSettingsForm screen = TimeSettingsForm.getInstance();
        GameClient.timeLimit = 3600000L;
        ((TextField) screen.get(0)).setString("");
        ((TextField) screen.get(1)).setString("2");
        ((TextField) screen.get(2)).setString("0");
        Field ok = TimeSettingsForm.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        try {
            screen.commandAction((Command) ok.get(screen), screen);
        } catch (NullPointerException noMidlet) {
            // closing the form asks Display for the MIDlet, and none runs here
        }
        assertEquals(3600000L, GameClient.timeLimit);
    }

    @Test
    public void aClearedNumberFieldLeavesTheWalkFormOpenAndItsValuesAsTheyWere() throws Exception {
        SettingsForm screen = new SettingsForm();
        GameClient.bonus = 3;
        ((TextField) screen.get(0)).setString(""); // the user clears a number that has no unset state
        Field ok = SettingsForm.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        // the form stays: the save returns before it hands the display back to the canvas
        screen.commandAction((Command) ok.get(screen), screen);
        assertEquals(3, GameClient.bonus);
    }

    @Test
    public void theGameFormsTimeFieldsTakeNoLetters() throws Exception {
        Class.forName("unnamed.SettingsScreen"); // its loader reads the record store that the other forms share here
        Config.startLives = Config.startTime = 0;
        GameClient.gridWidth = GameClient.gridHeight = GameClient.minTime = GameClient.maxTime = -1;
        SettingsScreen screen = new SettingsScreen();
        Field form = SettingsScreen.class.getDeclaredField("form");
        form.setAccessible(true);
        TextField lowestTime = (TextField) ((Form) form.get(screen)).get(6); // read back as a number on OK
        try {
            lowestTime.setString("ab");
            fail("the field took letters");
        } catch (IllegalArgumentException refused) {
        }
    }
}
