/*
 * Reconnects in a loop: shows the exit dialog, stops the client, resets the connection, waits 5 s,
 * reconnects to the last address, logs in with saved credentials, then resends the last selection.
 * It repeats while started and not on the main stage.
 */
package unnamed;

import main.Game;
import main.GameMidlet;

public final class StartupRunner implements Runnable {
		private NetConnection owner;

		public final void run() {
			do {
				try {
					Game.showExitDialog();
					NetConnection connection = this.owner;
					GameClient.stop();
					connection.reset();
					Thread.sleep(5 * 1000);

					owner.connect(NetConnection.lastAddress, NetConnection.lastPort);
					GameMidlet.modeByte = NetConnection.lastTarget;
					PacketSender.getInstance().sendLoginCredentials(Effects.savedName, Effects.savedKey, Decoder.decode(""));
					NetConnection.pause(10 * 1000);

					PacketSender.getInstance().sendStringF(StageScreen.lastSelected);
					NetConnection.pause(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			} while(NetConnection.started && Game.stage != GameState.mainStage);

		}

		StartupRunner(NetConnection connection) {
			this.owner = connection;
		}
	}
