package unnamed;

import main.Game;
import main.GameMidlet;

public final class StartupRunner implements Runnable {
		private NetConnection owner;

		public final void run() {
			do {
				try {
					// reinit game data
					Game.init();
					NetConnection connection = this.owner;
					GameClient.stop();
					connection.close();
					// wait before reconnecting
					Thread.sleep(5 * 1000);

					owner.connect(NetConnection.lastAddress, NetConnection.lastPort);
					GameMidlet.connectionTarget = NetConnection.lastTarget;
					PacketSender.getInstance().sendLoginCredentials(Effects.username, Effects.password, Decoder.decode(""));
					NetConnection.pause(10 * 1000);

					PacketSender.getInstance().sendIntValue(StageScreen.refreshCode);
					NetConnection.pause(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// repeat while still started and the saved screen is not the active one
			} while(NetConnection.started && Game.activeScreen != GameState.savedScreen);

		}

		StartupRunner(NetConnection connection) {
			this.owner = connection;
		}
	}
