/*
 * Reconnect loop run on its own thread: each pass shows the quit dialog, stops the engine, closes
 * the owner's connection, waits five seconds, reopens the last host and port, logs in again with
 * the session credentials and sends the default action, repeating while still connecting and the
 * game screen is not current.
 */
package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

public final class GameRunner implements Runnable {
	private ServerConnection owner;

	public final void run() {
		ServerConnection connection;

		do {
			try {
				GameCanvas.showQuitDialog();
				connection = this.owner;
				GameEngine.stopRunning();
				connection.close2();
				Thread.sleep(5000L);
				this.owner.openConnection(ServerConnection.lastHost, ServerConnection.lastPort);
				GameMidlet.currentSource = ServerConnection.lastSource;
				Client.getInstance().sendLogin(Session.username, Session.password, StringDecoder.decode(""));
				ServerConnection.pause(10000L);
				Client.getInstance().sendRequest(Actions.defaultAction);
				ServerConnection.pause(5000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (ServerConnection.connecting && GameCanvas.currentScreen != World.gameScreen);
	}

	GameRunner(ServerConnection owner) {
		this.owner = owner;
	}
}
