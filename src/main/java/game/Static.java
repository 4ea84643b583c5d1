/*
 * Keeps one shared Vector of class ids and maps each id to one class's static setup and teardown.
 * A class's static block calls regClass with its id, which appends that id in load order.
 * cinitclones(id) then reruns that class's cinitclone, and clears(id) calls its clears, so the id
 * a class registers must match its case in both switches. The Vector reaches every instance
 * through the Stack superclass constructor.
 */
package game;

import app.main2.GameMidlet;
import app.main2.MainCanvas;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {
	/**
	 * Holds boxed ids in the order classes were initialised, not in id order, so ItemInfo's 53 can
	 * come before or after ItemRegistry's 64 depending on which class is touched first.
	 */
	private static Vector staticvector;	
	
	static {		
		// This runs before any regClass call uses the vector, because calling Static.regClass from
		// another class's static block first initialises Static itself.
		staticvector = new Vector();
	}
	/**
	 * Every instance receives the same Vector object, so ids appended by regClass before or after
	 * construction are visible through each instance.
	 */
	public Static() {super(staticvector);}
	public static void regClass(int classID) {
		// Duplicates are not filtered. An id is appended once per class initialisation. Reruns
		// through cinitclones do not append for ItemInfo, ItemRegistry or StringDecoder, whose
		// cinitclone methods never call this method.
		staticvector.addElement(new Integer(classID));
	}
	// Runs the static initialisation of the class registered under the given id.
	public final void cinitclones(int classID) {
		// Calling a static method on a class that is not yet initialised runs that class's static
		// block first. For ItemInfo, ItemRegistry and StringDecoder, that block registers the id
		// and runs cinitclone, so the first dispatch to such a class runs its setup twice and
		// appends its id once.
		switch (classID) {
			case 0 : {
				TrigTables.cinitclone();
				break;
			}
			case 1 : {
				SettingsForm2.cinitclone();
				break;
			}
			case 2 : {
				SuggestionCache.cinitclone();
				break;
			}
			case 3 : {
				OptionsScreen.cinitclone();
				break;
			}
			case 4 : {
				Label.cinitclone();
				break;
			}
			case 5 : {
				Actor.cinitclone();
				break;
			}
			case 6 : {
				TextInput.cinitclone();
				break;
			}
			case 7 : {
				Loader.cinitclone();
				break;
			}
			case 8 : {
				TextEntry.cinitclone();
				break;
			}
			case 9 : {
				TimedRunner.cinitclone();
				break;
			}
			case 10 : {
				BattleScreen.cinitclone();
				break;
			}
			case 11 : {
				StaticHolder11.cinitclone();
				break;
			}
			case 12 : {
				StaticHolder12.cinitclone();
				break;
			}
			case 13 : {
				AutoPilot.cinitclone();
				break;
			}
			case 14 : {
				StaticHolder14.cinitclone();
				break;
			}
			case 15 : {
				LabelData.cinitclone();
				break;
			}
			case 16 : {
				PursuitController.cinitclone();
				break;
			}
			case 17 : {
				OptionsMenu.cinitclone();
				break;
			}
			case 18 : {
				Player.cinitclone();
				break;
			}
			case 19 : {
				TargetSeeker.cinitclone();
				break;
			}
			case 20 : {
				DialogBox.cinitclone();
				break;
			}
			case 21 : {
				SpriteAnimator.cinitclone();
				break;
			}
			case 22 : {
				World.cinitclone();
				break;
			}
			case 23 : {
				StatusList.cinitclone();
				break;
			}
			case 24 : {
				ReloadTask.cinitclone();
				break;
			}
			case 25 : {
				RepeatTask.cinitclone();
				break;
			}
			case 26 : {
				KeywordHighlighter.cinitclone();
				break;
			}
			case 27 : {
				ScrollController.cinitclone();
				break;
			}
			case 28 : {
				Level.cinitclone();
				break;
			}
			case 29 : {
				StaticHolder29.cinitclone();
				break;
			}
			case 30 : {
				StaticHolder30.cinitclone();
				break;
			}
			case 31 : {
				Graphics2.cinitclone();
				break;
			}
			case 32 : {
				BitmapFont.cinitclone();
				break;
			}
			case 33 : {
				MessageBox.cinitclone();
				break;
			}
			case 34 : {
				StaticHolder34.cinitclone();
				break;
			}
			case 35 : {
				HudPainter.cinitclone();
				break;
			}
			case 36 : {
				SpriteSheet.cinitclone();
				break;
			}
			case 37 : {
				Client.cinitclone();
				break;
			}
			case 38 : {
				StaticHolder38.cinitclone();
				break;
			}
			case 39 : {
				StaticHolder39.cinitclone();
				break;
			}
			case 40 : {
				GameTurn.cinitclone();
				break;
			}
			case 41 : {
				DialogBox2.cinitclone();
				break;
			}
			case 42 : {
				GameCanvas.cinitclone();
				break;
			}
			case 43 : {
				Options.cinitclone();
				break;
			}
			case 44 : {
				MenuStack.cinitclone();
				break;
			}
			case 45 : {
				OptionsForm.cinitclone();
				break;
			}
			case 46 : {
				MessageFormatter.cinitclone();
				break;
			}
			case 47 : {
				StringList.cinitclone();
				break;
			}
			case 48 : {
				ResourceCache.cinitclone();
				break;
			}
			case 49 : {
				SyncGate.cinitclone();
				break;
			}
			case 50 : {
				MainMenuScreen.cinitclone();
				break;
			}
			case 51 : {
				LevelCheck.cinitclone();
				break;
			}
			case 52 : {
				TickerThread.cinitclone();
				break;
			}
			// ItemInfo registers 53. Rerunning rebuilds its rarity bound table, which is needed
			// again after clears(53) has set it to null.
			case 53 : {
				ItemInfo.cinitclone();
				break;
			}
			case 54 : {
				ImageCache.cinitclone();
				break;
			}
			case 55 : {
				CombatBot.cinitclone();
				break;
			}
			case 56 : {
				SpawnEntry.cinitclone();
				break;
			}
			case 57 : {
				HandlerList.cinitclone();
				break;
			}
			case 58 : {
				Enemy.cinitclone();
				break;
			}
			case 59 : {
				Vector3.cinitclone();
				break;
			}
			case 60 : {
				CombatHandler.cinitclone();
				break;
			}
			case 61 : {
				StaticHolder61.cinitclone();
				break;
			}
			case 62 : {
				BufferHolder.cinitclone();
				break;
			}
			// MainCanvas here, and GameMidlet in case 79, come from app.main2 through the imports
			// at the top of the file.
			case 63 : {
				MainCanvas.cinitclone();
				break;
			}
			// ItemRegistry registers 64. Rerunning restores the kind constant and replaces items
			// with a new empty table, so every earlier register call is dropped.
			case 64 : {
				ItemRegistry.cinitclone();
				break;
			}
			case 65 : {
				GameScreen.cinitclone();
				break;
			}
			case 66 : {
				ImageBundle.cinitclone();
				break;
			}
			case 67 : {
				StaticHolder67.cinitclone();
				break;
			}
			case 68 : {
				StaticHolder68.cinitclone();
				break;
			}
			case 69 : {
				Overlay.cinitclone();
				break;
			}
			case 70 : {
				EffectLayer.cinitclone();
				break;
			}
			case 71 : {
				TutorialHint.cinitclone();
				break;
			}
			case 72 : {
				Particle.cinitclone();
				break;
			}
			case 73 : {
				ItemRecord.cinitclone();
				break;
			}
			case 74 : {
				Session.cinitclone();
				break;
			}
			case 75 : {
				Task.cinitclone();
				break;
			}
			case 76 : {
				ScreenSwitcher.cinitclone();
				break;
			}
			case 77 : {
				Palette.cinitclone();
				break;
			}
			case 78 : {
				ItemLabel.cinitclone();
				break;
			}
			case 79 : {
				GameMidlet.cinitclone();
				break;
			}
			case 80 : {
				ServerConnection.cinitclone();
				break;
			}
			case 81 : {
				SpriteTile.cinitclone();
				break;
			}
			case 82 : {
				ListPanel.cinitclone();
				break;
			}
			case 83 : {
				Options2.cinitclone();
				break;
			}
			case 84 : {
				ItemRegistry2.cinitclone();
				break;
			}
			case 85 : {
				StringTable.cinitclone();
				break;
			}
			case 86 : {
				Effect.cinitclone();
				break;
			}
			case 87 : {
				BotTask.cinitclone();
				break;
			}
			case 88 : {
				LoginScreen.cinitclone();
				break;
			}
			case 89 : {
				Entity.cinitclone();
				break;
			}
			case 90 : {
				Projectile.cinitclone();
				break;
			}
			case 91 : {
				Widget2.cinitclone();
				break;
			}
			case 92 : {
				StaticHolder92.cinitclone();
				break;
			}
			case 93 : {
				EventPump.cinitclone();
				break;
			}
			case 94 : {
				StaticHolder94.cinitclone();
				break;
			}
			case 95 : {
				SettingsForm3.cinitclone();
				break;
			}
			case 96 : {
				PartyMember.cinitclone();
				break;
			}
			case 97 : {
				SlotHolder.cinitclone();
				break;
			}
			case 98 : {
				SettingsForm.cinitclone();
				break;
			}
			// StringDecoder registers 99. Rerunning rebuilds its constant table, its 16-byte
			// alphabet and the key string that decode reads.
			case 99 : {
				StringDecoder.cinitclone();
				break;
			}
			case 100 : {
				TileMap.cinitclone();
				break;
			}
			case 101 : {
				ConnectTask.cinitclone();
				break;
			}
			case 102 : {
				AutoWalker.cinitclone();
				break;
			}
			case 103 : {
				Unit.cinitclone();
				break;
			}
			case 104 : {
				ChoiceDialog.cinitclone();
				break;
			}
			case 105 : {
				BotTask2.cinitclone();
				break;
			}
			case 106 : {
				ReconnectTask.cinitclone();
				break;
			}
			case 107 : {
				StaticHolder107.cinitclone();
				break;
			}
			case 108 : {
				AutoTask.cinitclone();
				break;
			}
			case 109 : {
				ItemScanTask.cinitclone();
				break;
			}
			case 110 : {
				CommandDispatcher.cinitclone();
				break;
			}
			case 111 : {
				ReconnectTask2.cinitclone();
				break;
			}
			case 112 : {
				Creature.cinitclone();
				break;
			}
			case 113 : {
				Util.cinitclone();
				break;
			}
			case 114 : {
				FrameTable.cinitclone();
				break;
			}
			case 115 : {
				StaticHolder115.cinitclone();
				break;
			}
			case 116 : {
				Actor2.cinitclone();
				break;
			}
			case 117 : {
				StaticHolder117.cinitclone();
				break;
			}
			case 118 : {
				AutoMove.cinitclone();
				break;
			}
			case 119 : {
				ChaseController.cinitclone();
				break;
			}
			case 120 : {
				TextBoxListener.cinitclone();
				break;
			}
			case 121 : {
				Screen.cinitclone();
				break;
			}
			case 122 : {
				GameObject.cinitclone();
				break;
			}
			case 123 : {
				SpriteSheet2.cinitclone();
				break;
			}
			case 124 : {
				ItemData.cinitclone();
				break;
			}
			case 125 : {
				Spark.cinitclone();
				break;
			}
			case 126 : {
				ExitTask.cinitclone();
				break;
			}
			case 127 : {
				StaticHolder127.cinitclone();
				break;
			}
			case 128 : {
				Coordinates.cinitclone();
				break;
			}
			case 129 : {
				StaticHolder129.cinitclone();
				break;
			}
			case 130 : {
				TimedSprite.cinitclone();
				break;
			}
			case 131 : {
				TimeSettingsForm.cinitclone();
				break;
			}
			case 132 : {
				Ticker.cinitclone();
				break;
			}
			case 133 : {
				GameEngine.cinitclone();
				break;
			}
			case 134 : {
				StaticHolder134.cinitclone();
				break;
			}
			case 135 : {
				Settings.cinitclone();
				break;
			}
			case 136 : {
				PacketReader.cinitclone();
				break;
			}
			// 137 is the highest id handled. Any id above it, or a negative id, matches no case
			// and the call returns with no effect.
			case 137 : {
				ResourceConfig.cinitclone();
				break;
			}
		}
	}
	// Releases the static state of the class registered under the given id.
	public final void clears(int classID) {
		// As in cinitclones, the first call for a class that is not yet initialised runs its
		// static block. That class is therefore registered and set up before it is cleared.
		switch (classID) {
			case 0 : {
				TrigTables.clears();
				break;
			}
			case 1 : {
				SettingsForm2.clears();
				break;
			}
			case 2 : {
				SuggestionCache.clears();
				break;
			}
			case 3 : {
				OptionsScreen.clears();
				break;
			}
			case 4 : {
				Label.clears();
				break;
			}
			case 5 : {
				Actor.clears();
				break;
			}
			case 6 : {
				TextInput.clears();
				break;
			}
			case 7 : {
				Loader.clears();
				break;
			}
			case 8 : {
				TextEntry.clears();
				break;
			}
			case 9 : {
				TimedRunner.clears();
				break;
			}
			case 10 : {
				BattleScreen.clears();
				break;
			}
			case 11 : {
				StaticHolder11.clears();
				break;
			}
			case 12 : {
				StaticHolder12.clears();
				break;
			}
			case 13 : {
				AutoPilot.clears();
				break;
			}
			case 14 : {
				StaticHolder14.clears();
				break;
			}
			case 15 : {
				LabelData.clears();
				break;
			}
			case 16 : {
				PursuitController.clears();
				break;
			}
			case 17 : {
				OptionsMenu.clears();
				break;
			}
			case 18 : {
				Player.clears();
				break;
			}
			case 19 : {
				TargetSeeker.clears();
				break;
			}
			case 20 : {
				DialogBox.clears();
				break;
			}
			case 21 : {
				SpriteAnimator.clears();
				break;
			}
			case 22 : {
				World.clears();
				break;
			}
			case 23 : {
				StatusList.clears();
				break;
			}
			case 24 : {
				ReloadTask.clears();
				break;
			}
			case 25 : {
				RepeatTask.clears();
				break;
			}
			case 26 : {
				KeywordHighlighter.clears();
				break;
			}
			case 27 : {
				ScrollController.clears();
				break;
			}
			case 28 : {
				Level.clears();
				break;
			}
			case 29 : {
				StaticHolder29.clears();
				break;
			}
			case 30 : {
				StaticHolder30.clears();
				break;
			}
			case 31 : {
				Graphics2.clears();
				break;
			}
			case 32 : {
				BitmapFont.clears();
				break;
			}
			case 33 : {
				MessageBox.clears();
				break;
			}
			case 34 : {
				StaticHolder34.clears();
				break;
			}
			case 35 : {
				HudPainter.clears();
				break;
			}
			case 36 : {
				SpriteSheet.clears();
				break;
			}
			case 37 : {
				Client.clears();
				break;
			}
			case 38 : {
				StaticHolder38.clears();
				break;
			}
			case 39 : {
				StaticHolder39.clears();
				break;
			}
			case 40 : {
				GameTurn.clears();
				break;
			}
			case 41 : {
				DialogBox2.clears();
				break;
			}
			case 42 : {
				GameCanvas.clears();
				break;
			}
			case 43 : {
				Options.clears();
				break;
			}
			case 44 : {
				MenuStack.clears();
				break;
			}
			case 45 : {
				OptionsForm.clears();
				break;
			}
			case 46 : {
				MessageFormatter.clears();
				break;
			}
			case 47 : {
				StringList.clears();
				break;
			}
			case 48 : {
				ResourceCache.clears();
				break;
			}
			case 49 : {
				SyncGate.clears();
				break;
			}
			case 50 : {
				MainMenuScreen.clears();
				break;
			}
			case 51 : {
				LevelCheck.clears();
				break;
			}
			case 52 : {
				TickerThread.clears();
				break;
			}
			// ItemInfo.clears sets the bound table to null. After that, isRareRange and
			// isBasicRange throw NullPointerException until case 53 of cinitclones runs.
			case 53 : {
				ItemInfo.clears();
				break;
			}
			case 54 : {
				ImageCache.clears();
				break;
			}
			case 55 : {
				CombatBot.clears();
				break;
			}
			case 56 : {
				SpawnEntry.clears();
				break;
			}
			case 57 : {
				HandlerList.clears();
				break;
			}
			case 58 : {
				Enemy.clears();
				break;
			}
			case 59 : {
				Vector3.clears();
				break;
			}
			case 60 : {
				CombatHandler.clears();
				break;
			}
			case 61 : {
				StaticHolder61.clears();
				break;
			}
			case 62 : {
				BufferHolder.clears();
				break;
			}
			case 63 : {
				MainCanvas.clears();
				break;
			}
			// Sets both the items table and the kind constant to null. register, getItem, getValue
			// and findByName then throw until case 64 of cinitclones rebuilds them.
			case 64 : {
				ItemRegistry.clears();
				break;
			}
			case 65 : {
				GameScreen.clears();
				break;
			}
			case 66 : {
				ImageBundle.clears();
				break;
			}
			case 67 : {
				StaticHolder67.clears();
				break;
			}
			case 68 : {
				StaticHolder68.clears();
				break;
			}
			case 69 : {
				Overlay.clears();
				break;
			}
			case 70 : {
				EffectLayer.clears();
				break;
			}
			case 71 : {
				TutorialHint.clears();
				break;
			}
			case 72 : {
				Particle.clears();
				break;
			}
			case 73 : {
				ItemRecord.clears();
				break;
			}
			case 74 : {
				Session.clears();
				break;
			}
			case 75 : {
				Task.clears();
				break;
			}
			case 76 : {
				ScreenSwitcher.clears();
				break;
			}
			case 77 : {
				Palette.clears();
				break;
			}
			case 78 : {
				ItemLabel.clears();
				break;
			}
			case 79 : {
				GameMidlet.clears();
				break;
			}
			case 80 : {
				ServerConnection.clears();
				break;
			}
			case 81 : {
				SpriteTile.clears();
				break;
			}
			case 82 : {
				ListPanel.clears();
				break;
			}
			case 83 : {
				Options2.clears();
				break;
			}
			case 84 : {
				ItemRegistry2.clears();
				break;
			}
			case 85 : {
				StringTable.clears();
				break;
			}
			case 86 : {
				Effect.clears();
				break;
			}
			case 87 : {
				BotTask.clears();
				break;
			}
			case 88 : {
				LoginScreen.clears();
				break;
			}
			case 89 : {
				Entity.clears();
				break;
			}
			case 90 : {
				Projectile.clears();
				break;
			}
			case 91 : {
				Widget2.clears();
				break;
			}
			case 92 : {
				StaticHolder92.clears();
				break;
			}
			case 93 : {
				EventPump.clears();
				break;
			}
			case 94 : {
				StaticHolder94.clears();
				break;
			}
			case 95 : {
				SettingsForm3.clears();
				break;
			}
			case 96 : {
				PartyMember.clears();
				break;
			}
			case 97 : {
				SlotHolder.clears();
				break;
			}
			case 98 : {
				SettingsForm.clears();
				break;
			}
			// StringDecoder.clears has an empty body. This case therefore leaves the alphabet, key
			// and table in place, and decode keeps working afterwards.
			case 99 : {
				StringDecoder.clears();
				break;
			}
			case 100 : {
				TileMap.clears();
				break;
			}
			case 101 : {
				ConnectTask.clears();
				break;
			}
			case 102 : {
				AutoWalker.clears();
				break;
			}
			case 103 : {
				Unit.clears();
				break;
			}
			case 104 : {
				ChoiceDialog.clears();
				break;
			}
			case 105 : {
				BotTask2.clears();
				break;
			}
			case 106 : {
				ReconnectTask.clears();
				break;
			}
			case 107 : {
				StaticHolder107.clears();
				break;
			}
			case 108 : {
				AutoTask.clears();
				break;
			}
			case 109 : {
				ItemScanTask.clears();
				break;
			}
			case 110 : {
				CommandDispatcher.clears();
				break;
			}
			case 111 : {
				ReconnectTask2.clears();
				break;
			}
			case 112 : {
				Creature.clears();
				break;
			}
			case 113 : {
				Util.clears();
				break;
			}
			case 114 : {
				FrameTable.clears();
				break;
			}
			case 115 : {
				StaticHolder115.clears();
				break;
			}
			case 116 : {
				Actor2.clears();
				break;
			}
			case 117 : {
				StaticHolder117.clears();
				break;
			}
			case 118 : {
				AutoMove.clears();
				break;
			}
			case 119 : {
				ChaseController.clears();
				break;
			}
			case 120 : {
				TextBoxListener.clears();
				break;
			}
			case 121 : {
				Screen.clears();
				break;
			}
			case 122 : {
				GameObject.clears();
				break;
			}
			case 123 : {
				SpriteSheet2.clears();
				break;
			}
			case 124 : {
				ItemData.clears();
				break;
			}
			case 125 : {
				Spark.clears();
				break;
			}
			case 126 : {
				ExitTask.clears();
				break;
			}
			case 127 : {
				StaticHolder127.clears();
				break;
			}
			case 128 : {
				Coordinates.clears();
				break;
			}
			case 129 : {
				StaticHolder129.clears();
				break;
			}
			case 130 : {
				TimedSprite.clears();
				break;
			}
			case 131 : {
				TimeSettingsForm.clears();
				break;
			}
			case 132 : {
				Ticker.clears();
				break;
			}
			case 133 : {
				GameEngine.clears();
				break;
			}
			case 134 : {
				StaticHolder134.clears();
				break;
			}
			case 135 : {
				Settings.clears();
				break;
			}
			case 136 : {
				PacketReader.clears();
				break;
			}
			// Ids outside 0 to 137 match no case here either, so nothing is cleared.
			case 137 : {
				ResourceConfig.clears();
				break;
			}
		}
	}
}
