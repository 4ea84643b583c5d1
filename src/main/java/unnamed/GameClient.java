/*
 * Holds the client's shared settings as static fields and runs a stack of tasks on one worker
 * thread. pushTask saves the current task in tasks, makes the new one current and starts the
 * worker. run ticks the current task every 100 ms. popTask resumes the saved task through onEnter.
 * stop halts the worker but keeps the task, and loadTask restarts it when a message arrives. The
 * remaining statics are settings read elsewhere; constants holds {0, -1, 50, 100, 1}.
 */
package unnamed;

import java.util.Calendar;

public final class GameClient implements Runnable {
    public static GameClient instance;
    public static BaseTask currentTask;
    public static AutoRunTask gatherOrder;
    /**
     * Suspended tasks; the last element is the one popTask resumes.
     */
    private static SyncVector tasks;
    /**
     * The worker thread. run exits once this no longer refers to its own thread, so stop retires a
     * worker even between ticks.
     */
    private static Thread runner;
    private static boolean running;
    /**
     * Baseline for refreshOnTimer, set when the class initialises and again at each refresh.
     */
    private static long lastRefreshTime;
    private static int[] constants;

    public static int bonus;
    public static int turnDelay;
    public static int maxDistance;
    public static int minLevel;
    public static int maxLevel;
    public static long healthPercent;
    public static long timeLimit;
    public static String watchedPlayer;
    public static SyncVector friendNames;
    public static int unitCap;
    public static int maxGroupLevel;
    public static short[] watchedTypes;
    public static short[] pinnedTypes;
    public static SyncVector cooldownIds;
    public static SyncVector cooldownValues;
    public static int steps;
    public static int defaultSpeed;
    public static int pendingCount;
    public static int cycleCount;
    public static int spareCount;
    public static int currentTick;
    public static String lastCommand;
    public static boolean autoPlay;
    public static boolean autoSwitch;
    public static boolean chatEnabled;
    public static boolean silentMode;
    public static boolean quietMode;
    public static boolean autoRepeat;
    public static int reserveCount;
    public static SyncVector xs;
    public static SyncVector waypointY;
    public static int selected;
    public static String playerName;
    public static int gridWidth;
    public static int gridHeight;
    public static int minTime;
    public static int maxTime;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 50;
        constants[3] = 100;
        constants[4] = 1;
        instance = new GameClient();
        tasks = new SyncVector();
        currentTask = null;
        runner = null;
        running = constants[0] != 0;
        lastRefreshTime = System.currentTimeMillis();
        gatherOrder = new AutoRunTask();
        // -1 marks these three as unset; hasNearbyEnemy tests for it.
        maxDistance = constants[1];
        minLevel = constants[1];
        maxLevel = constants[1];
        defaultSpeed = constants[1];
        steps = constants[2];
        friendNames = new SyncVector();
        cooldownIds = new SyncVector();
        cooldownValues = new SyncVector();
        xs = new SyncVector();
        waypointY = new SyncVector();
        watchedTypes = new short[constants[0]];
        pinnedTypes = new short[constants[0]];
        lastCommand = "";
        playerName = "";
    }

    // runs the current task, one step at a time, until there is none or stop() is called
    public final void run() {
        Thread self = Thread.currentThread();
        while (running && runner == self) {
            BaseTask task = currentTask;
            if (task == null) {
                break;
            }
            try {
                task.tick();
                // Ticks are 100 ms apart. Any exception other than an interrupt is printed and the
                // same task is ticked again.
                Thread.sleep((long) constants[3]);
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    break;
                }
                e.printStackTrace();
            }
        }
        // Only a thread still registered as runner clears the shared state, so a worker retired by
        // stop cannot reset a newer one.
        synchronized (GameClient.class) {
            if (runner == self) {
                runner = null;
                running = constants[0] != 0;
            }
        }
    }

    /**
     * Needs a current task and never starts a second worker while the registered one is alive.
     */
    private static synchronized void start() {
        if (currentTask != null && (runner == null || !runner.isAlive())) {
            running = constants[4] != 0;
            runner = new Thread(instance);
            runner.start();
        }
    }

    /**
     * The interrupt breaks a sleep inside tick or run. When called from the worker itself there is
     * no interrupt; the loop ends at its next check because runner is null.
     */
    public static synchronized void stop() {
        running = constants[0] != 0;
        if (runner != null) {
            if (runner != Thread.currentThread()) {
                runner.interrupt();
            }
            runner = null;
        }
    }

    // every received message: a task left waiting by stop() goes on once the server talks again
    public static void loadTask(byte type, byte[] data) {
        if (currentTask != null && !running) {
            start();
        }
    }

    /**
     * The new task's parent is the task it displaces, or null when nothing was running.
     */
    public static synchronized void pushTask(BaseTask task) {
        if (currentTask != null) {
            tasks.addElement(currentTask);
        }
        task.parent = currentTask;
        currentTask = task;
        start();
    }

    /**
     * The resumed task's onEnter runs before the worker's next tick; with an empty stack, run
     * stops at its next pass.
     */
    public static synchronized void popTask() {
        if (tasks.size() > 0) {
            currentTask = (BaseTask) tasks.lastElement();
            tasks.removeElementAt(tasks.size() - constants[4]);
            currentTask.onEnter();
        } else {
            currentTask = null;
        }
    }

    /**
     * Leaves the worker alone; it exits on its own when it next sees no current task.
     */
    public static synchronized void clearTask() {
        tasks.removeAllElements();
        currentTask = null;
    }

    public static void openRetreatOrder() {
        pushTask(new AutoTask());
    }

    /**
     * True only when the unit's type equals a non-negative entry of watchedTypes; watchedTypes
     * starts empty, so this is false until it is set.
     */
    public static boolean shouldAttack(ClockedEffectState unit) {
        if (unit == null || unit.info == null) {
            return constants[0] != 0;
        }
        for (int i = constants[0]; i < watchedTypes.length; i++) {
            if (watchedTypes[i] >= 0 && watchedTypes[i] == unit.info.unitType) {
                return constants[4] != 0;
            }
        }
        return constants[0] != 0;
    }

    // the return point (map, x, y) set in SettingsForm
    public static boolean hasNearbyEnemy() {
        // True only when maxDistance, minLevel and maxLevel all differ from the -1 given by
        // _cinitclone.
        return maxDistance != constants[1] && minLevel != constants[1] && maxLevel != constants[1];
    }

    public static void sendMessage(String to, String text) {
        PacketSender.getInstance().sendStringPair(to, text);
    }

    /**
     * Appends the hour, minute and second from GeoUtil's calendar with decoded separators, and
     * posts the result through handleChatCommand rather than as a private message.
     */
    public static void sendTimestamp(String text) {
        Calendar calendar = GeoUtil.getCalendar();
        PacketSender.getInstance().handleChatCommand(new StringBuffer(text).append(Decoder.decode(""))
                .append(calendar.get(Calendar.HOUR_OF_DAY)).append(Decoder.decode(""))
                .append(calendar.get(Calendar.MINUTE)).append(Decoder.decode(""))
                .append(calendar.get(Calendar.SECOND)).toString());
    }

    // once every timeLimit (TimeSettingsForm) the session is closed and logged in again
    public static void refreshOnTimer() {
        // A timeLimit of 0 or less turns this off. The timer restarts before the reconnect, so a
        // failing reset waits a full timeLimit before the next try.
        if (timeLimit <= 0L || System.currentTimeMillis() - lastRefreshTime < timeLimit) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        NetConnection.getInstance().reset();
        Images.getInstance().refresh();
    }

    public static String[] split(String text, String delimiter) {
        // Splits with constants[0], which is 0, as the third argument.
        return GeoUtil.splitString(text, delimiter, constants[0]);
    }

    /**
     * Resets every static. constants becomes null, so cinitclone must run again before start, run
     * or split are used.
     */
    public static void _clears() {
        instance = null;
        currentTask = null;
        gatherOrder = null;
        tasks = null;
        runner = null;
        running = false;
        lastRefreshTime = 0L;
        constants = null;
        bonus = 0;
        turnDelay = 0;
        maxDistance = 0;
        minLevel = 0;
        maxLevel = 0;
        healthPercent = 0L;
        timeLimit = 0L;
        watchedPlayer = null;
        friendNames = null;
        unitCap = 0;
        maxGroupLevel = 0;
        watchedTypes = null;
        pinnedTypes = null;
        cooldownIds = null;
        cooldownValues = null;
        steps = 0;
        defaultSpeed = 0;
        pendingCount = 0;
        cycleCount = 0;
        spareCount = 0;
        currentTick = 0;
        lastCommand = null;
        autoPlay = false;
        autoSwitch = false;
        chatEnabled = false;
        silentMode = false;
        quietMode = false;
        autoRepeat = false;
        reserveCount = 0;
        xs = null;
        waypointY = null;
        selected = 0;
        playerName = null;
        gridWidth = 0;
        gridHeight = 0;
        minTime = 0;
        maxTime = 0;
    }

    public static void clears() {
        _clears();
    }
}
