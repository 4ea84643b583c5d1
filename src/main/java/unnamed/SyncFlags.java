/*
 * Lets threads block until another thread signals them, through many await/wake pairs that share
 * the single monitor lock. Each await method raises its own flag and waits on lock; the matching
 * wake method, only when that flag is up, calls notifyAll and lowers it. Because every pair shares
 * lock, any wake or resetFlags releases every thread waiting at that moment, whichever await it is
 * in. Several awaits return true when the wait ended before its timeout and false when it ran out.
 * Other methods poll, every 2 s, whether each friend name appears among the party members.
 */
package unnamed;

public final class SyncFlags {
    private static boolean waitFlagC;
    public static boolean enabled;
    private static Object lock;
    private static boolean waitFlagD;
    private static boolean waitFlagE;
    private static boolean waitFlagF;
    public static boolean waitFlagB;
    private static boolean waitFlagG;
    private static boolean waitFlagH;
    private static boolean waitFlagI;
    private static boolean waitFlagJ;
    private static boolean waitFlagK;
    private static boolean waitFlagL;
    private static boolean waitFlagM;
    private static boolean waitFlagN;
    private static boolean waitFlagO;
    /**
     * Holds 0, 1 and 100: [1] != 0 and [0] != 0 give the true and false stored in flags and
     * returned, and [2] is the distance limit in allReady.
     */
    private static int[] flagValues;
    private static boolean waitFlagP;
    private static boolean waitFlagQ;
    /**
     * Progress of the current task recorded by awaitG before it waits, compared again afterwards.
     */
    private static int referenceValue;
    static {
        Static.regClass(49);
        cinitclone();
    }
    public static void awaitP() {
        // Pairs with wakeP and waits at most 2 s, returning nothing about how the wait ended.
        waitFlagP = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeG() {
        // Does something only after awaitG has raised waitFlagG; since the flag is lowered, a
        // repeat call before the next awaitG is a no-op.
        if (waitFlagG) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagG = flagValues[0] != 0;
        }
    }

    public static void wakeH() {
        if (waitFlagH) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagH = flagValues[0] != 0;
        }
    }

    public static boolean waitTenSeconds() {
        System.out.println(Decoder.decode(""));
        // Pairs with wakeL through waitFlagM. Example: woken after 4 s it returns true, and with
        // no wake it returns false after 10 s. An interrupt also ends the wait early, so it
        // returns true as well.
        waitFlagM = flagValues[1] != 0;
        long startTime = System.currentTimeMillis();

        synchronized(lock) {
            try {
                lock.wait(10000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        // returning before the timeout means another thread woke us
        if (System.currentTimeMillis() - startTime < 10000L) {
            return flagValues[1] != 0;
        } else {
            return flagValues[0] != 0;
        }
    }

    public static void awaitL() {
        // Pairs with wakeM, which tests waitFlagL; DelayedTask.run calls this after sending its
        // request.
        waitFlagL = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeP() {
        if (waitFlagP) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagP = flagValues[0] != 0;
        }
    }

    public static boolean awaitF() {
        // Pairs with wakeF and returns true if woken within 2 s, false on timeout.
        waitFlagF = flagValues[1] != 0;
        long startTime = System.currentTimeMillis();

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        if (System.currentTimeMillis() - startTime < 2000L) {
            return flagValues[1] != 0;
        } else {
            return flagValues[0] != 0;
        }
    }

    public static void awaitC() {
        // Pairs with wakeC and waits at most 3 s.
        waitFlagC = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(3000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void awaitK() {
        synchronized(lock) {
            // This is the only await with no timeout, so it returns only after a notifyAll on lock
            // or an interrupt. The flag is raised while holding lock, so a wakeK2 that sees it
            // must wait for lock, which wait releases; its notify then reaches this thread.
            waitFlagK = flagValues[1] != 0;
            try {
                lock.wait();
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeF() {
        if (waitFlagF) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagF = flagValues[0] != 0;
        }
    }

    public static void awaitH() {
        // Pairs with wakeH and waits at most 500 ms.
        waitFlagH = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(500L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeD() {
        if (waitFlagD) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagD = flagValues[0] != 0;
        }
    }

    // true when every friend name is present among the party members
    public static boolean allListed() {
        // Each name rescans the members from index 0, and the labelled continue jumps to the next
        // name on the first match. Example: names [a, b] with members [b, a] give true, while
        // names [a, c] give false at c. An empty friend list gives true.
        int nameIndex = flagValues[0];

        while(true) {
            label50:
            while(nameIndex < GameClient.friendNames.size()) {
                String name = (String)GameClient.friendNames.elementAt(nameIndex);
                int memberIndex = flagValues[0];

                while(memberIndex < GameState.partyMembers.size()) {
                    if (((PartyMember)GameState.partyMembers.elementAt(memberIndex)).label.equals(name)) {
                        ++nameIndex;
                        continue label50;
                    }

                    ++memberIndex;
                }

                return flagValues[0] != 0;
            }

            return flagValues[1] != 0;
        }
    }

    // true when every friend name is a party member present within range of the player
    public static boolean allReady() {
        // Only the first member whose label matches is tested. If it has no owner or is more than
        // 100 away, the result is false even when a later member has the same label.
        int nameIndex = flagValues[0];

        while(true) {
            label50:
            while(nameIndex < GameClient.friendNames.size()) {
                String name = (String)GameClient.friendNames.elementAt(nameIndex);
                int memberIndex = flagValues[0];

                while(memberIndex < GameState.partyMembers.size()) {
                    PartyMember member;
                    if ((member = (PartyMember)GameState.partyMembers.elementAt(memberIndex)).label.equals(name)) {
                        if (member.owner != null && GeoUtil.distance(Player.getInstance().posX, Player.getInstance().posY, member.owner.posX, member.owner.posY) <= flagValues[2]) {
                            ++nameIndex;
                            continue label50;
                        }

                        return flagValues[0] != 0;
                    }

                    ++memberIndex;
                }

                return flagValues[0] != 0;
            }

            return flagValues[1] != 0;
        }
    }

    public static void wakeQ() {
        if (waitFlagQ) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagQ = flagValues[0] != 0;
        }
    }

    public static void wakeC() {
        if (waitFlagC) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagC = flagValues[0] != 0;
        }
    }

    public static boolean awaitB() {
        // Pairs with wakeB. With a 32 ms wait, true means a wake came within that short window.
        waitFlagB = flagValues[1] != 0;
        long startTime = System.currentTimeMillis();

        synchronized(lock) {
            try {
                lock.wait(32L);
            } catch (InterruptedException e) {
                ;
            }
        }

        if (System.currentTimeMillis() - startTime < 32L) {
            return flagValues[1] != 0;
        } else {
            return flagValues[0] != 0;
        }
    }

    public static void _cinitclone() {
        flagValues = new int[3];
        // 42 & ~42 is 0, so every flag below starts false.
        flagValues[0] = 42 & (42 ^ -1);
        flagValues[1] = 1;
        flagValues[2] = 100;
        waitFlagO = flagValues[0] != 0;
        enabled = flagValues[0] != 0;
        waitFlagB = flagValues[0] != 0;
        waitFlagI = flagValues[0] != 0;
        waitFlagL = flagValues[0] != 0;
        waitFlagQ = flagValues[0] != 0;
        waitFlagP = flagValues[0] != 0;
        waitFlagE = flagValues[0] != 0;
        waitFlagF = flagValues[0] != 0;
        waitFlagK = flagValues[0] != 0;
        waitFlagD = flagValues[0] != 0;
        waitFlagG = flagValues[0] != 0;
        waitFlagC = flagValues[0] != 0;
        waitFlagN = flagValues[0] != 0;
        waitFlagJ = flagValues[0] != 0;
        waitFlagH = flagValues[0] != 0;
        waitFlagM = flagValues[0] != 0;
        // Every await and wake reads both lock and flagValues, so both must exist before any of
        // them runs.
        lock = new Object();
    }

    public SyncFlags() {
    }

    public static void cinitclone() {
        NHQuyet.regClass(4);
        _cinitclone();
    }

    public static void wakeM() {
        // Tests waitFlagL, so it wakes the awaitL caller.
        if (waitFlagL) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagL = flagValues[0] != 0;
        }
    }

    public static void wakeN() {
        // Pairs with awaitN.
        if (waitFlagN) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagN = flagValues[0] != 0;
        }
    }

    public static void awaitO() {
        // Pairs with wakeO and waits at most 2 s.
        waitFlagO = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeO() {
        if (waitFlagO) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagO = flagValues[0] != 0;
        }
    }

    public static void waitUntilReady(long timeout) throws InterruptedException {
        // With no watched player it returns at once. allReady is checked before each 2 s sleep, so
        // the call can run up to 2 s past timeout. Example: with timeout 5000 the checks fall near
        // 0, 2000, 4000 and 6000 ms. An interrupt during a sleep propagates to the caller.
        if (GameClient.watchedPlayer == null) {
            return;
        } else {
            long startTime = System.currentTimeMillis();

            while(!allReady() && System.currentTimeMillis() - startTime < timeout) {
                Thread.sleep(2000L);
            }

        }
    }

    // waits up to five minutes until every friend name is a party member with an owner
    public static void waitForListed() throws InterruptedException {
        if (GameClient.watchedPlayer == null) {
            return;
        } else {
            long startTime = System.currentTimeMillis();

            while(true) {
                // Repeats the allListed scan with an added owner check. ready is 1 only when the
                // scan passes the last name, and 0 when a name has no member or its first matching
                // member has no owner.
                int nameIndex = flagValues[0];
                int ready;
                label50:
                while(true) {
                    if (nameIndex >= GameClient.friendNames.size()) {
                        ready = flagValues[1];
                        break;
                    }

                    String name = (String)GameClient.friendNames.elementAt(nameIndex);
                    int memberIndex = flagValues[0];

                    while(true) {
                        if (memberIndex >= GameState.partyMembers.size()) {
                            ready = flagValues[0];
                            break;
                        }

                        PartyMember member;
                        if ((member = (PartyMember)GameState.partyMembers.elementAt(memberIndex)).label.equals(name)) {
                            if (member.owner == null) {
                                ready = flagValues[0];
                                break;
                            }
                            ++nameIndex;
                            continue label50;
                        }

                        ++memberIndex;
                    }

                    break;
                }

                if (ready != 0 || System.currentTimeMillis() - startTime >= 300000L) {
                    return;
                }

                Thread.sleep(2000L);
            }
        }
    }

    public static void resetFlags() {
        // notifyAll runs first, so every thread inside an await returns as if woken. The flags are
        // then lowered, except waitFlagM, so pending wakes for them do nothing. It also stops
        // TileMap.walking and signals a level change.
        synchronized(lock) {
            lock.notifyAll();
        }

        waitFlagB = flagValues[0] != 0;
        waitFlagI = flagValues[0] != 0;
        waitFlagL = flagValues[0] != 0;
        waitFlagQ = flagValues[0] != 0;
        waitFlagP = flagValues[0] != 0;
        waitFlagE = flagValues[0] != 0;
        waitFlagK = flagValues[0] != 0;
        waitFlagO = flagValues[0] != 0;
        waitFlagF = flagValues[0] != 0;
        enabled = flagValues[0] != 0;
        waitFlagD = flagValues[0] != 0;
        waitFlagG = flagValues[0] != 0;
        waitFlagC = flagValues[0] != 0;
        waitFlagN = flagValues[0] != 0;
        waitFlagJ = flagValues[0] != 0;
        waitFlagH = flagValues[0] != 0;
        TileMap.walking = flagValues[0] != 0;
        TileMap.notifyLevelChanged();
    }

    public static void wakeE() {
        if (waitFlagE) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagE = flagValues[0] != 0;
        }
    }

    public static void wakeJ() {
        if (waitFlagJ) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagJ = flagValues[0] != 0;
        }
    }

    public static void waitUntilReadyMinute() throws InterruptedException {
        // Like waitUntilReady, but it polls allListed, which needs no owner or distance, for at
        // most 60 s plus one final 2 s sleep.
        if (GameClient.watchedPlayer == null) {
            return;
        } else {
            long startTime = System.currentTimeMillis();

            while(!allListed() && System.currentTimeMillis() - startTime < 60000L) {
                Thread.sleep(2000L);
            }

        }
    }

    // true unless the current task's progress did not advance during the wait
    public static boolean awaitG() {
        int value;
        // With no current task the snapshot is 0.
        if (BaseTask.current != null) {
            BaseTask task = BaseTask.current;
            value = task.progress;
        } else {
            value = flagValues[0];
        }

        referenceValue = value;
        waitFlagG = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(3000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        BaseTask task;
        // BaseTask.current is read again after the wait, so a task set meanwhile is compared with
        // the old snapshot, and with no task the result is true. Example: progress 5 before and 5
        // after gives false, while 6 after gives true.
        if (BaseTask.current != null && (task = BaseTask.current).progress <= referenceValue) {
            return flagValues[0] != 0;
        } else {
            return flagValues[1] != 0;
        }
    }

    public static void wakeB() {
        if (waitFlagB) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagB = flagValues[0] != 0;
        }
    }

    public static void awaitE() {
        waitFlagE = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeI() {
        if (waitFlagI) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagI = flagValues[0] != 0;
        }
    }

    public static void wakeK2() {
        // Pairs with awaitK; this or any other notifyAll is the only way that wait ends without an
        // interrupt.
        if (waitFlagK) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagK = flagValues[0] != 0;
        }
    }

    public static void awaitI2() {
        // Pairs with wakeI and waits at most 2 s.
        waitFlagI = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static void wakeL() {
        // Prints the Decoder.decode result on every call, even with no waiter, then wakes
        // waitTenSeconds, which raised waitFlagM.
        System.out.println(Decoder.decode(""));
        if (waitFlagM) {
            synchronized(lock) {
                lock.notifyAll();
            }

            waitFlagM = flagValues[0] != 0;
        }
    }

    public static void awaitQ() {
        // Pairs with wakeQ and waits at most 2 s.
        waitFlagQ = flagValues[1] != 0;

        synchronized(lock) {
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                ;
            }

        }
    }

    public static boolean awaitN() {
        // Pairs with wakeN and returns true if woken within 5 s.
        waitFlagN = flagValues[1] != 0;
        long startTime = System.currentTimeMillis();

        synchronized(lock) {
            try {
                lock.wait(5000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        if (System.currentTimeMillis() - startTime < 5000L) {
            return flagValues[1] != 0;
        } else {
            return flagValues[0] != 0;
        }
    }

    public static boolean awaitD() {
        // Pairs with wakeD. Example: woken after 3 s it returns true, and with no wake it returns
        // false after 7 s.
        waitFlagD = flagValues[1] != 0;
        long startTime = System.currentTimeMillis();

        synchronized(lock) {
            try {
                lock.wait(7000L);
            } catch (InterruptedException e) {
                ;
            }
        }

        if (System.currentTimeMillis() - startTime < 7000L) {
            return flagValues[1] != 0;
        } else {
            return flagValues[0] != 0;
        }
    }

    public static boolean awaitA() {
        // Pairs with wakeJ through waitFlagJ.
        waitFlagJ = flagValues[1] != 0;
        if (20000L < 0L) {
            synchronized(lock) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    ;
                }
            }

            if (CommandTask.abortRequested) {
                CommandTask.abortRequested = flagValues[0] != 0;
                return flagValues[0] != 0;
            } else {
                return flagValues[1] != 0;
            }
        } else {
            long startTime = System.currentTimeMillis();

            synchronized(lock) {
                try {
                    lock.wait(20000L);
                } catch (InterruptedException e) {
                    ;
                }
            }

            // A pending abort wins over an early wake: it is consumed and false is returned.
            // Otherwise true means the wait was woken within 20 s.
            if (CommandTask.abortRequested) {
                CommandTask.abortRequested = flagValues[0] != 0;
                return flagValues[0] != 0;
            } else if (System.currentTimeMillis() - startTime < 20000L) {
                return flagValues[1] != 0;
            } else {
                return flagValues[0] != 0;
            }
        }
    }

    public static void _clears() {
        waitFlagC = false;
        enabled = false;
        // Dropping lock and flagValues means any await or wake before cinitclone runs again throws
        // NullPointerException.
        lock = null;
        waitFlagD = false;
        waitFlagE = false;
        waitFlagF = false;
        waitFlagB = false;
        waitFlagG = false;
        waitFlagH = false;
        waitFlagI = false;
        waitFlagJ = false;
        waitFlagK = false;
        waitFlagL = false;
        waitFlagM = false;
        waitFlagN = false;
        waitFlagO = false;
        flagValues = null;
        waitFlagP = false;
        waitFlagQ = false;
        referenceValue = (byte)0;
    }

    public static void clears() {
        waitFlagC = false;
        enabled = false;
        lock = null;
        waitFlagD = false;
        waitFlagE = false;
        waitFlagF = false;
        waitFlagB = false;
        waitFlagG = false;
        waitFlagH = false;
        waitFlagI = false;
        waitFlagJ = false;
        waitFlagK = false;
        waitFlagL = false;
        waitFlagM = false;
        waitFlagN = false;
        waitFlagO = false;
        flagValues = null;
        waitFlagP = false;
        waitFlagQ = false;
        referenceValue = (byte)0;
    }
}
