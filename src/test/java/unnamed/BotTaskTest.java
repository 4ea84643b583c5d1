package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

// the bots: GameClient runs the task on top, a task pushed over it runs until it completes, then the
// engine goes back to the one below; the tasks pause on SyncFlags' waits, which a matching wake ends early
public class BotTaskTest {
    /**
     * Caps every wait in these tests, so a hang fails instead of blocking; it is also the limit an
     * early wake must beat.
     */
    private static final long BOUND = 5000L;

    // a task that needs no game world: counts its steps and, if given a limit, completes after it
    static final class CountingTask extends BaseTask {
        final int limit;
        volatile int ticks;
        volatile int entered;
        volatile Thread thread;

        CountingTask(int limit) {
            this.limit = limit;
        }

        /**
         * Records the thread it runs on; with a limit of 0 it never completes.
         */
        protected void tick() {
            thread = Thread.currentThread();
            ticks++;
            if (limit > 0 && ticks >= limit) {
                BaseTask.complete();
            }
        }

        public void onEnter() {
            entered++;
        }

        public String toString() {
            return "";
        }
    }

    /**
     * Leaves no task and no running engine behind for the next test.
     */
    @After
    public void stopEngine() {
        GameClient.clearTask();
        GameClient.stop();
    }

    private static void waitFor(String what, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + BOUND;
        // Polls every 10 ms and fails once BOUND has passed.
        while (!condition.holds()) {
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            Thread.sleep(10L);
        }
    }

    interface Condition {
        boolean holds();
    }

    private static Thread waiter(final Runnable wait) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                wait.run();
            }
        });
        // Daemon, so a waiter still stuck in its wait after a failure does not keep the JVM alive.
        t.setDaemon(true);
        return t;
    }

    @Test
    public void engineRunsPushedTaskAndReturnsToPreviousWhenItCompletes() throws Exception {
        GameClient.clearTask();
        final CountingTask base = new CountingTask(0);
        GameClient.pushTask(base);
        // pushTask makes the task current at once, before it has ticked.
        assertSame(base, GameClient.currentTask);
        waitFor("first task ticks", new Condition() {
            public boolean holds() {
                return base.ticks >= 2;
            }
        });
        assertTrue("ticks run on the engine's own thread", base.thread != Thread.currentThread());

        final CountingTask top = new CountingTask(3);
        GameClient.pushTask(top);
        // The pushed task records the task it covers as its parent.
        assertSame(base, top.parent);
        int baseTicksAtPush = base.ticks;
        waitFor("pushed task completes and the engine is back on the first", new Condition() {
            public boolean holds() {
                return GameClient.currentTask == base && base.entered == 1;
            }
        });
        assertEquals("pushed task ran until it completed", 3, top.ticks);
        // at most one step of the first task may have been under way when the second was pushed
        assertTrue(base.ticks <= baseTicksAtPush + 1);
        final int resumedFrom = base.ticks;
        waitFor("first task ticks again", new Condition() {
            public boolean holds() {
                return base.ticks >= resumedFrom + 2;
            }
        });
        assertEquals(3, top.ticks);

        GameClient.clearTask();
        assertNull(GameClient.currentTask);
        // The first sleep lets a tick already under way finish; the two counts after it must then
        // match.
        Thread.sleep(300L);
        int stopped = base.ticks;
        Thread.sleep(300L);
        assertEquals("engine idles once no task is left", stopped, base.ticks);
    }

    // BattleState waits up to ten seconds for a turn (waitTenSeconds); wakeL, called when the turn comes, ends it
    @Test
    public void wakeEndsMatchingWaitEarlyAndReportsIt() throws Exception {
        final boolean[] result = new boolean[1];
        final long[] took = new long[1];
        Thread t = waiter(new Runnable() {
            public void run() {
                long start = System.currentTimeMillis();
                result[0] = SyncFlags.waitTenSeconds();
                took[0] = System.currentTimeMillis() - start;
            }
        });
        t.start();
        final Thread w = t;
        // The wake is sent only once the waiter is in a timed wait, so it cannot arrive before the
        // wait begins.
        waitFor("waiter inside the wait", new Condition() {
            public boolean holds() {
                return w.getState() == Thread.State.TIMED_WAITING;
            }
        });
        SyncFlags.wakeL();
        t.join(BOUND);
        assertFalse("wait ended", t.isAlive());
        assertTrue("woken, not timed out", result[0]);
        // BOUND is 5 seconds, half the wait's own limit, so passing here means the wake ended it.
        assertTrue("ended well before ten seconds: " + took[0], took[0] < BOUND);
    }

    // a wake whose flag is not set does nothing; only the wake paired with the wait ends it
    @Test
    public void unrelatedWakeLeavesWaitRunning() throws Exception {
        final boolean[] result = new boolean[1];
        Thread t = waiter(new Runnable() {
            public void run() {
                result[0] = SyncFlags.awaitF();
            }
        });
        t.start();
        final Thread w = t;
        waitFor("waiter inside the wait", new Condition() {
            public boolean holds() {
                return w.getState() == Thread.State.TIMED_WAITING;
            }
        });
        // Wakes for flags B and D; the wait on F must still be running 300 ms later.
        SyncFlags.wakeB();
        SyncFlags.wakeD();
        Thread.sleep(300L);
        assertTrue("wait goes on after another flag's wake", t.isAlive());
        SyncFlags.wakeF();
        t.join(BOUND);
        assertFalse(t.isAlive());
        assertTrue("woken early", result[0]);
    }
}
