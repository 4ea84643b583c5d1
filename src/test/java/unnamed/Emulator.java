/*
 * Prepares MicroEmulator's default device with an in-memory record store, so tests can use lcdui
 * images and record stores without a running MIDlet.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

// sets up MicroEmulator's headless device and an in-memory record store, as Headless does before a MIDlet starts
final class Emulator {
    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        Field field = Headless.class.getDeclaredField("emulator");
        field.setAccessible(true);
        Common common = (Common) field.get(new Headless());
        List args = new ArrayList();
        args.add("--rms");
        args.add("memory");
        common.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        started = true;
    }
}
