/*
 * Checks that when SmsSender.send cannot deliver a message, it fires the failure item's event and
 * not the success item's.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsSenderTest {
    private static final class Listener implements PacketListener {
        final StringBuffer events = new StringBuffer();

        public void onPacket(PacketBuffer packet) {
        }

        /**
         * notifyAll wakes the test waiting on this same listener.
         */
        public synchronized void onEvent(int event, Object obj) {
            events.append(event).append(' ').append(obj).append(';');
            notifyAll();
        }

        public void onText(String address, String error) {
        }

        public void onClose() {
        }
    }

    @BeforeClass
    public static void setUp() throws Exception {
        Emulator.start();
    }

    @Test
    public void aSendTheHostCannotCarryFiresTheFailureItem() throws InterruptedException {
        Listener listener = new Listener();
        DisplayItem sent = new DisplayItem("", listener, 1, "sent");
        DisplayItem failed = new DisplayItem("", listener, 2, "failed");
        // The test holds the listener's lock from before send until wait releases it, so an event
        // fired from another thread cannot notify before the test starts waiting. The wait is
        // capped at 5000 ms.
        synchronized (listener) {
            SmsSender.send("hello", "sms://5550100", sent, failed);
            listener.wait(5000L);
        }
        // Only event 2 with its data "failed" may arrive.
        assertEquals("2 failed;", listener.events.toString());
    }
}
