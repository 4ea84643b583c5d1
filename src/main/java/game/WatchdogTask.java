/*
 * WatchdogTask is a Runnable that waits 20 seconds and then interrupts the thread
 * ServerConnection.getConnectThread returns for owner.owner. It does so only if that object's
 * closed flag is set and otherwise returns. An interrupted sleep just runs the check early, and
 * any exception is ignored.
 */
package game;

public final class WatchdogTask implements Runnable {
    private ConnectTask owner;

    public final void run() {
        try {
            Thread.sleep(20000L);
        } catch (InterruptedException e) {
        }

        try {
            if (!this.owner.owner.closed) {
                return;
            }

            ServerConnection.getConnectThread(this.owner.owner).interrupt();
        } catch (Exception e) {
        }
    }

    WatchdogTask(ConnectTask owner) {
        this.owner = owner;
    }
}
