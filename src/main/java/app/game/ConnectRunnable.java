/*
 * Runs on its own thread to restore a dropped game connection. Each pass shows the exit dialog,
 * clears the session, closes and reopens the link to the last host, restores the saved level, logs
 * in again and resends the current action, with pauses between the steps. Passes repeat while the
 * conditions below hold.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;

public final class ConnectRunnable implements Runnable {
    private Connection2 owner;

    // Retries the connection while it is still wanted and the game screen is not shown
    public final void run() {
        do {
            try {
                GameCanvas.showExitDialog();
                Session.clear();
                owner.disconnect();
                // Only this sleep declares InterruptedException; an interruption just prints the
                // trace, and then the loop condition is checked again.
                Thread.sleep(5000L);
                owner.open(Connection2.lastHost, Connection2.lastCode);
                GameMidlet.level = Connection2.lastLevel;
                Client.getInstance().login(Events.account,
                        Events.password,
                        StringCrypt.decrypt(""));
                Connection2.pause(10000L);
                Client.getInstance().sendAction(Actions.current);
                Connection2.pause(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (Connection2.connecting && GameCanvas.scene != World.screen);
    }

    ConnectRunnable(Connection2 owner) {
        this.owner = owner;
    }
}
