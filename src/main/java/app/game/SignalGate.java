/*
 * Coordinates threads through one shared monitor: each wait method raises its own pending flag and
 * waits on the lock for a fixed time, or without limit in waitIndefinitely. The matching wake
 * method, or notifyM, calls notifyAll only when that flag is set and then clears it. Because every
 * pair shares one lock, any wake releases all threads waiting at that moment, whatever flag they
 * raised. Timed variants returning a boolean report true when the wait ended before its timeout.
 * Other methods poll the friend list every 2 s until the names in GameBot.chatWhitelist are
 * listed, loaded or near the player.
 */
package app.game;

/**
 * Synchronization gate using wait/notify. Callers set a pending flag then
 * wait on the shared lock monitor; the matching wake* method notifies all
 * waiters and clears the flag.
 */
public final class SignalGate {

    /**
     * The single monitor for every wait and wake; created at the end of _cinitclone and set to
     * null by clears and _clears, so it must exist before any wait or wake runs.
     */
    private static Object lock;

    public static boolean ready;

    /** Pending flags: set before waiting, cleared by the matching wake method. */
    public static boolean pendingB;

    private static boolean pendingC, pendingD, pendingE,
                            pendingF, pendingG, pendingH, pendingI,
                            pendingJ, pendingK, pendingL, pendingM,
                            pendingN, pendingO, pendingP, pendingQ;

    /**
     * Holds Task.current.tickCount from the start of waitWithResult3s for the comparison after the
     * wait.
     */
    private static int lastCount;

    // boolean constants: [0]=false, [1]=true
    private static int[] constants;

    /**
     * notifyAll comes before the flags are cleared so threads already blocked in a wait return now
     * rather than at their timeout; then TileMap.walking is cleared and TileMap.signalWaiter is
     * called.
     */
    public static void resetAll() {
        synchronized (lock) { lock.notifyAll(); }
        pendingB = false;
        pendingC = false;
        pendingD = false;
        pendingE = false;
        pendingF = false;
        ready = false;
        pendingI = false;
        pendingG = false;
        pendingH = false;
        pendingJ = false;
        pendingK = false;
        pendingL = false;
        pendingN = false;
        pendingO = false;
        pendingP = false;
        pendingQ = false;
        TileMap.walking = false;
        TileMap.signalWaiter();
    }

    /**
     * The flag check makes a call with no pending waiter do nothing; when it passes, notifyAll
     * still wakes every thread on the lock, not only the one that set pendingB.
     */
    public static void wakeB() {
        if (pendingB) {
            synchronized (lock) { lock.notifyAll(); }
            pendingB = false;
        }
    }

    /**
     * Sets pendingB, so wakeB is the call that ends this wait.
     */
    public static boolean waitE32ms() {
        pendingB = true;
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(32); } catch (InterruptedException ie) {}
        }
        // Under 32 ms elapsed means a notify or a swallowed interrupt ended the wait: woken after
        // 10 ms gives true, waiting the full 32 ms gives false.
        return (System.currentTimeMillis() - t0) < 32 ? true : false;
    }

    public static void wakeC() {
        if (pendingC) {
            synchronized (lock) { lock.notifyAll(); }
            pendingC = false;
        }
    }

    /**
     * No result is returned, so the caller cannot tell whether wakeC or the 3 s timeout ended the
     * wait.
     */
    public static void waitC3s() {
        pendingC = true;
        synchronized (lock) {
            try { lock.wait(3000); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeD() {
        if (pendingD) {
            synchronized (lock) { lock.notifyAll(); }
            pendingD = false;
        }
    }

    public static boolean waitD7s() {
        pendingD = true;
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(7000); } catch (InterruptedException ie) {}
        }
        return (System.currentTimeMillis() - t0) < 7000 ? true : false;
    }

    public static void wakeE() {
        if (pendingE) {
            synchronized (lock) { lock.notifyAll(); }
            pendingE = false;
        }
    }

    public static void waitE2s() {
        pendingE = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeF() {
        if (pendingF) {
            synchronized (lock) { lock.notifyAll(); }
            pendingF = false;
        }
    }

    public static boolean waitFlagF() {
        pendingF = true;
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
        return (System.currentTimeMillis() - t0) < 2000 ? true : false;
    }

    public static void wakeG() {
        if (pendingG) {
            synchronized (lock) { lock.notifyAll(); }
            pendingG = false;
        }
    }

    public static boolean waitWithResult3s() {
        // Example: tickCount is 5 before the wait; still 5 or lower afterwards gives false, 6
        // gives true. When Task.current is null after the wait the check is skipped and the result
        // is true.
        lastCount = Task.current != null ? Task.current.tickCount : 0;
        pendingG = true;
        synchronized (lock) {
            try { lock.wait(3000); } catch (InterruptedException ie) {}
        }
        // false when the current task's count did not grow while waiting
        if (Task.current != null && Task.current.tickCount <= lastCount) {
            return false;
        }
        return true;
    }

    public static void wakeH() {
        if (pendingH) {
            synchronized (lock) { lock.notifyAll(); }
            pendingH = false;
        }
    }

    public static void waitHalfSecond() {
        pendingH = true;
        synchronized (lock) {
            try { lock.wait(500); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeI() {
        if (pendingI) {
            synchronized (lock) { lock.notifyAll(); }
            pendingI = false;
        }
    }

    public static void waitI2s() {
        pendingI = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeJ() {
        if (pendingJ) {
            synchronized (lock) { lock.notifyAll(); }
            pendingJ = false;
        }
    }

    public static boolean waitJ20s() {
        pendingJ = true;
        if (20000L < 0L) {
            synchronized (lock) {
                try { lock.wait(); } catch (InterruptedException ie) {}
            }
            if (AutoTask2.cancelled) {
                AutoTask2.cancelled = false;
                return false;
            }
            return true;
        }
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(20000); } catch (InterruptedException ie) {}
        }
        // AutoTask2.cancelled overrides timing: when set it is cleared and false is returned even
        // if wakeJ arrived in time.
        if (AutoTask2.cancelled) {
            AutoTask2.cancelled = false;
            return false;
        }
        return (System.currentTimeMillis() - t0) < 20000 ? true : false;
    }

    public static void wakeK() {
        if (pendingK) {
            synchronized (lock) { lock.notifyAll(); }
            pendingK = false;
        }
    }

    /**
     * pendingK is set while the lock is already held, and with no timeout only a notifyAll on the
     * lock (wakeK, another wake, resetAll) or an interrupt ends the wait.
     */
    public static void waitIndefinitely() {
        synchronized (lock) {
            pendingK = true;
            try { lock.wait(); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeL() {
        if (pendingL) {
            synchronized (lock) { lock.notifyAll(); }
            pendingL = false;
        }
    }

    public static void pauseForTwoSeconds() {
        pendingL = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    public static void notifyM() {
        // The decoded text is printed on every call, whether or not a waiter is pending.
        System.out.println(TextDecoder.decode(""));
        if (pendingM) {
            synchronized (lock) { lock.notifyAll(); }
            pendingM = false;
        }
    }

    public static boolean waitWithTimeout10s() {
        System.out.println(TextDecoder.decode(""));
        pendingM = true;
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(10000); } catch (InterruptedException ie) {}
        }
        return (System.currentTimeMillis() - t0) < 10000 ? true : false;
    }

    public static boolean waitN5s() {
        pendingN = true;
        long t0 = System.currentTimeMillis();
        synchronized (lock) {
            try { lock.wait(5000); } catch (InterruptedException ie) {}
        }
        return (System.currentTimeMillis() - t0) < 5000 ? true : false;
    }

    public static void wakeN() {
        if (pendingN) {
            synchronized (lock) { lock.notifyAll(); }
            pendingN = false;
        }
    }

    public static void waitO() {
        pendingO = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeO() {
        if (pendingO) {
            synchronized (lock) { lock.notifyAll(); }
            pendingO = false;
        }
    }

    /** Watchdog-style loop: poll group entries until all in range or timeout. */
    public static void waitForEntries(long timeout) throws InterruptedException {
        // Returns at once when GameBot.masterName is null; otherwise the 2 s sleep between checks
        // can make the real wait exceed timeout by up to about 2 s, and an interrupt during sleep
        // propagates to the caller.
        if (GameBot.masterName == null) return;
        long t0 = System.currentTimeMillis();
        while (!allEntriesReady() && System.currentTimeMillis() - t0 < timeout) {
            Thread.sleep(2000);
        }
    }

    /**
     * True only when every whitelist name equals the name of some friend entry; an empty whitelist
     * gives true. Each name scans the whole friend list, so the cost grows with both sizes.
     */
    public static boolean allNamesListed() {
        for (int i = 0; i < GameBot.chatWhitelist.size(); i++) {
            String name = (String)GameBot.chatWhitelist.elementAt(i);
            boolean found = false;
            for (int j = 0; j < World.friendList.size(); j++) {
                FriendEntry entry = (FriendEntry)World.friendList.elementAt(j);
                if (!entry.name.equals(name)) continue;
                found = true;
                break;
            }
            if (!found) return false;
        }
        return true;
    }

    /**
     * Stricter than allNamesListed: each whitelisted name needs a friend entry with a non-null
     * player within distance 100 of the local player by Daily.distance; the first name failing any
     * test returns false.
     */
    public static boolean allEntriesReady() {
        for (int i = 0; i < GameBot.chatWhitelist.size(); i++) {
            String name = (String)GameBot.chatWhitelist.elementAt(i);
            FriendEntry entry = null;
            for (int j = 0; j < World.friendList.size(); j++) {
                entry = (FriendEntry)World.friendList.elementAt(j);
                if (entry.name.equals(name)) break;
                entry = null;
            }
            if (entry == null || entry.player == null ||
                Daily.distance(Player.getInstance().posX, Player.getInstance().posY,
                          entry.player.posX, entry.player.posY) > 100) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same 2 s polling as waitForEntries, with allNamesListed as the condition and a fixed limit
     * of 60000 ms.
     */
    public static void waitForNames60s() throws InterruptedException {
        if (GameBot.masterName == null) return;
        long t0 = System.currentTimeMillis();
        while (!allNamesListed() && System.currentTimeMillis() - t0 < 60000) {
            Thread.sleep(2000);
        }
    }

    /**
     * Waits until every whitelisted name has a friend entry with a loaded player, checking every 2
     * s and giving up after 300000 ms, which is 5 minutes.
     */
    public static void waitForGroupsLoaded() throws InterruptedException {
        if (GameBot.masterName == null) return;
        long t0 = System.currentTimeMillis();
        while (true) {
            boolean allReady = true;
            for (int i = 0; i < GameBot.chatWhitelist.size(); i++) {
                String name = (String)GameBot.chatWhitelist.elementAt(i);
                boolean found = false;
                for (int j = 0; j < World.friendList.size(); j++) {
                    FriendEntry entry = (FriendEntry)World.friendList.elementAt(j);
                    if (!entry.name.equals(name)) continue;
                    if (entry.player == null) { allReady = false; break; }
                    found = true;
                    break;
                }
                // A found entry passes; a name missing from the list sets allReady false and ends
                // the scan; after a null player allReady is already false, so the scan goes on but
                // the result stays false.
                if (!allReady || found) continue;
                allReady = false;
                break;
            }
            if (allReady) break;
            if (System.currentTimeMillis() - t0 >= 300000) break;
            Thread.sleep(2000);
        }
    }

    public static void waitQ2s() {
        pendingQ = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    public static void wakeQ() {
        if (pendingQ) {
            synchronized (lock) { lock.notifyAll(); }
            pendingQ = false;
        }
    }

    public static void wakeP() {
        if (pendingP) {
            synchronized (lock) { lock.notifyAll(); }
            pendingP = false;
        }
    }

    public static void pauseBriefly() {
        pendingP = true;
        synchronized (lock) {
            try { lock.wait(2000); } catch (InterruptedException ie) {}
        }
    }

    /**
     * After this the lock is null, so _cinitclone must run again before any wait or wake.
     */
    public static void clears() {
        lock = null;
        pendingB = false;
        pendingC = false;
        pendingD = false;
        pendingE = false;
        pendingF = false;
        pendingG = false;
        pendingH = false;
        pendingI = false;
        pendingJ = false;
        pendingK = false;
        pendingL = false;
        pendingM = false;
        pendingN = false;
        pendingO = false;
        pendingP = false;
        pendingQ = false;
        ready = false;
        lastCount = 0;
        constants = null;
    }

    public static void _clears() {
        lock = null;
        pendingB = false;
        pendingC = false;
        pendingD = false;
        pendingE = false;
        pendingF = false;
        pendingG = false;
        pendingH = false;
        pendingI = false;
        pendingJ = false;
        pendingK = false;
        pendingL = false;
        pendingM = false;
        pendingN = false;
        pendingO = false;
        pendingP = false;
        pendingQ = false;
        ready = false;
        lastCount = 0;
        constants = null;
    }

    static {
        Static.regClass(49);
        cinitclone();
    }

    public static void cinitclone() {
        NHQuyet.regClass(4);
        _cinitclone();
    }

    public static void _cinitclone() {
        // [0]=false [1]=true [2]=proximity check distance
        constants = new int[]{0, 1, 100};
        // constants[0] is 0, so every flag assigned here starts false.
        pendingB = constants[0] != 0;
        pendingC = constants[0] != 0;
        pendingD = constants[0] != 0;
        pendingE = constants[0] != 0;
        pendingF = constants[0] != 0;
        ready = constants[0] != 0;
        pendingH = constants[0] != 0;
        pendingI = constants[0] != 0;
        pendingJ = constants[0] != 0;
        pendingK = constants[0] != 0;
        pendingL = constants[0] != 0;
        pendingM = constants[0] != 0;
        pendingN = constants[0] != 0;
        pendingG = constants[0] != 0;
        pendingO = constants[0] != 0;
        pendingP = constants[0] != 0;
        pendingQ = constants[0] != 0;
        lock = new Object();
    }
}
