/*
 * Checks that RecordSlot byte settings read back through the emulator's record store and that a
 * second write replaces the first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordSlotTest {
    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    @Test
    public void aSettingWrittenToTheRecordStoreReadsBack() {
        RecordSlot.writeByte("volume", 7);
        assertEquals(7, RecordSlot.readByte("volume"));
        RecordSlot.writeByte("volume", 3);
        assertEquals(3, RecordSlot.readByte("volume"));
    }

    @Test
    public void aMissingRecordReadsAsNothing() {
        assertNull(RecordSlot.readRecord("never-written"));
        // A key never written gives a null record and a byte of -1.
        assertEquals(-1, RecordSlot.readByte("never-written"));
    }
}
