/*
 * Keeps a registry of class ids and dispatches re-initialisation and reset calls to each
 * registered class. Each class's static block calls regClass with its own id. The id is appended
 * to one shared vector in the order classes load, with no check for duplicates. cinitclones
 * re-runs a class's static setup by calling its cinitclone, and clears calls its clears reset.
 * Both switches map ids 0 to 137 to the same class, one id per class, and any other id does
 * nothing. Constructing a Static hands the shared vector to the Stack superclass.
 */
package unnamed;

import java.util.Vector;

import lib.Stack;

import main.Game;
import main.GameMidlet;

public final class Static extends Stack {
    /**
     * Created during Static's own class initialisation, which happens on the first regClass call,
     * so the vector exists before any id is appended.
     */
    private static Vector staticvector = new Vector();

    public Static() {
        // The same vector object that regClass appends to is passed up to the superclass
        // constructor.
        super(staticvector);
    }

    public static void regClass(int classid) {
        // Each call appends one Integer, and the same id is stored again if a class registers
        // twice; this registry is separate from NHQuyet.regClass, which uses its own numbering.
        staticvector.addElement(new Integer(classid));
    }

    // runs the static initialiser of the class registered under the given id
    public final void cinitclones(int classid) {
        // Calling cinitclone directly does not call regClass again, so re-initialising a class
        // through this switch leaves the vector unchanged. It does call the class's
        // NHQuyet.regClass again, as the cinitclone bodies shown in this document do.
        switch (classid) {
            // Id 0 here is GeoUtil, while Decoder passes 0 to NHQuyet, so ids from one registry
            // must not be used in the other.
            case 0:
                GeoUtil.cinitclone();
                return;
            case 1:
                SaveSettingsForm.cinitclone();
                return;
            case 2:
                SlideTransition.cinitclone();
                return;
            case 3:
                SettingsScreen.cinitclone();
                return;
            case 4:
                FormattedValue.cinitclone();
                return;
            case 5:
                Unit.cinitclone();
                return;
            case 6:
                TextInput.cinitclone();
                return;
            // An id must be added to this switch and to the one in clears with the same class;
            // otherwise the re-initialisation and the reset go to different classes.
            case 7:
                CommandTask.cinitclone();
                return;
            case 8:
                ItemDefinition.cinitclone();
                return;
            case 9:
                SourceRefresher.cinitclone();
                return;
            case 10:
                BattleState.cinitclone();
                return;
            case 11:
                MenuOption.cinitclone();
                return;
            case 12:
                ChatMessage.cinitclone();
                return;
            case 13:
                BotTask.cinitclone();
                return;
            case 14:
                Sprite2.cinitclone();
                return;
            case 15:
                ItemEntry.cinitclone();
                return;
            case 16:
                SeekerAi.cinitclone();
                return;
            case 17:
                OptionsMenu.cinitclone();
                return;
            case 18:
                Player.cinitclone();
                return;
            case 19:
                AutoAimTask.cinitclone();
                return;
            case 20:
                TextInputPanel.cinitclone();
                return;
            case 21:
                Animator.cinitclone();
                return;
            case 22:
                GameState.cinitclone();
                return;
            case 23:
                MessageQueue.cinitclone();
                return;
            case 24:
                GcTask.cinitclone();
                return;
            case 25:
                DelayedTask.cinitclone();
                return;
            case 26:
                CommandHandler.cinitclone();
                return;
            case 27:
                ScrollPhysics.cinitclone();
                return;
            case 28:
                Board.cinitclone();
                return;
            case 29:
                AutoHuntTask.cinitclone();
                return;
            case 30:
                StateMachine.cinitclone();
                return;
            case 31:
                Canvas2.cinitclone();
                return;
            case 32:
                BitmapFont.cinitclone();
                return;
            case 33:
                ChatBubbles.cinitclone();
                return;
            case 34:
                MapSyncTask.cinitclone();
                return;
            case 35:
                PanelRenderer.cinitclone();
                return;
            case 36:
                SpriteCache.cinitclone();
                return;
            case 37:
                PacketSender.cinitclone();
                return;
            case 38:
                StageScreen.cinitclone();
                return;
            case 39:
                PathEffect.cinitclone();
                return;
            case 40:
                TriggerAction.cinitclone();
                return;
            case 41:
                SpeechBubble.cinitclone();
                return;
            // GameMidlet's constructor and startApp use the GameCanvas singleton and its running
            // flag, so re-initialising GameCanvas changes what a newly built GameMidlet sees.
            case 42:
                GameCanvas.cinitclone();
                return;
            case 43:
                PlayerState.cinitclone();
                return;
            case 44:
                DialogBox.cinitclone();
                return;
            case 45:
                ProfileScreen.cinitclone();
                return;
            case 46:
                ReportBuilder.cinitclone();
                return;
            case 47:
                StringListStore.cinitclone();
                return;
            case 48:
                Cache.cinitclone();
                return;
            case 49:
                SyncFlags.cinitclone();
                return;
            case 50:
                MenuScreen.cinitclone();
                return;
            case 51:
                TickRule.cinitclone();
                return;
            case 52:
                MessageCycler.cinitclone();
                return;
            // Matches Descriptor's regClass(53); this rebuilds the threshold table that isHighTier
            // and isLowTier read.
            case 53:
                Descriptor.cinitclone();
                return;
            case 54:
                ImageCache.cinitclone();
                return;
            case 55:
                AutoFarmer2.cinitclone();
                return;
            case 56:
                ItemSlot.cinitclone();
                return;
            case 57:
                HandlerList.cinitclone();
                return;
            case 58:
                UnitSprite.cinitclone();
                return;
            case 59:
                Coord.cinitclone();
                return;
            case 60:
                BotBehavior.cinitclone();
                return;
            case 61:
                MapScreen.cinitclone();
                return;
            case 62:
                PacketBuffer2.cinitclone();
                return;
            // Game receives the canvas handler in GameMidlet's constructor, and id 63 re-runs
            // Game's static setup.
            case 63:
                Game.cinitclone();
                return;
            case 64:
                CommandParser.cinitclone();
                return;
            case 65:
                GameScreen.cinitclone();
                return;
            case 66:
                GameData.cinitclone();
                return;
            case 67:
                Settings.cinitclone();
                return;
            case 68:
                FrameEffect.cinitclone();
                return;
            case 69:
                Dialog.cinitclone();
                return;
            case 70:
                ParticleField.cinitclone();
                return;
            case 71:
                AutoBattle.cinitclone();
                return;
            case 72:
                Puff.cinitclone();
                return;
            // RecordSlot supplies the resource streams that GameMidlet.readResource reads.
            case 73:
                RecordSlot.cinitclone();
                return;
            case 74:
                Effects.cinitclone();
                return;
            case 75:
                BaseTask.cinitclone();
                return;
            case 76:
                MenuController.cinitclone();
                return;
            case 77:
                LookupTables.cinitclone();
                return;
            case 78:
                MenuEntry.cinitclone();
                return;
            // Matches regClass(79) in GameMidlet's static block; cinitclone there rebuilds the
            // config table and the eight-slot arrays.
            case 79:
                GameMidlet.cinitclone();
                return;
            // NetConnection's listener is set to the Images singleton (id 92) by GameMidlet's
            // constructor; re-running either class's static setup happens apart from that wiring.
            case 80:
                NetConnection.cinitclone();
                return;
            case 81:
                TileSprite.cinitclone();
                return;
            case 82:
                MenuLayer.cinitclone();
                return;
            case 83:
                OptionsMenu2.cinitclone();
                return;
            case 84:
                ItemRegistry2.cinitclone();
                return;
            case 85:
                ResettableStrings.cinitclone();
                return;
            case 86:
                Effect.cinitclone();
                return;
            case 87:
                AutoFarmer.cinitclone();
                return;
            case 88:
                Sound.cinitclone();
                return;
            case 89:
                GameObject.cinitclone();
                return;
            case 90:
                Particle.cinitclone();
                return;
            case 91:
                AnimatedTile.cinitclone();
                return;
            case 92:
                Images.cinitclone();
                return;
            case 93:
                MessagePump.cinitclone();
                return;
            case 94:
                DelayedSender.cinitclone();
                return;
            case 95:
                SettingsForm2.cinitclone();
                return;
            case 96:
                PartyMember.cinitclone();
                return;
            case 97:
                ItemSlots.cinitclone();
                return;
            case 98:
                SettingsForm.cinitclone();
                return;
            // Matches Decoder's regClass(99); this rebuilds the alphabet and key after
            // Decoder._clears.
            case 99:
                Decoder.cinitclone();
                return;
            case 100:
                TileMap.cinitclone();
                return;
            case 101:
                ConnectTask.cinitclone();
                return;
            case 102:
                AutoWalker.cinitclone();
                return;
            case 103:
                Notice.cinitclone();
                return;
            case 104:
                ChoicePanel.cinitclone();
                return;
            case 105:
                AutoPlayer.cinitclone();
                return;
            case 106:
                AutoTask.cinitclone();
                return;
            case 107:
                AutoChatThread.cinitclone();
                return;
            case 108:
                AutoRunTask.cinitclone();
                return;
            case 109:
                UnitReporter.cinitclone();
                return;
            case 110:
                StageTrigger.cinitclone();
                return;
            case 111:
                StateTask.cinitclone();
                return;
            case 112:
                ClockedEffectState.cinitclone();
                return;
            case 113:
                MiscUtils.cinitclone();
                return;
            case 114:
                SlotArray.cinitclone();
                return;
            case 115:
                MapScreen2.cinitclone();
                return;
            case 116:
                Point.cinitclone();
                return;
            case 117:
                BuildOrder.cinitclone();
                return;
            case 118:
                AutoTravel.cinitclone();
                return;
            case 119:
                AutoPilot.cinitclone();
                return;
            case 120:
                TextBoxListener.cinitclone();
                return;
            case 121:
                Stage.cinitclone();
                return;
            case 122:
                DisplayItem.cinitclone();
                return;
            case 123:
                SpriteSheet.cinitclone();
                return;
            case 124:
                ResultItem.cinitclone();
                return;
            case 125:
                Missile.cinitclone();
                return;
            case 126:
                CleanupTask.cinitclone();
                return;
            case 127:
                Settings2.cinitclone();
                return;
            case 128:
                Coordinate.cinitclone();
                return;
            case 129:
                AutoRetreatThread.cinitclone();
                return;
            case 130:
                Sprite.cinitclone();
                return;
            case 131:
                TimeSettingsForm.cinitclone();
                return;
            // PromptTimer.tickCount is set from GameMidlet's config before each new PromptTimer is
            // built.
            case 132:
                PromptTimer.cinitclone();
                return;
            case 133:
                GameClient.cinitclone();
                return;
            case 134:
                MapSpot.cinitclone();
                return;
            case 135:
                Config.cinitclone();
                return;
            case 136:
                PacketReader.cinitclone();
                return;
            // GameMidlet._cinitclone copies ResourceConfig values into its arrays, so
            // ResourceConfig should be set up before GameMidlet is re-initialised. Using break
            // here instead of return leads straight to the end of the method, so the effect is the
            // same.
            case 137:
                ResourceConfig.cinitclone();
                break;
        }
    }

    // resets the static state of the class registered under the given id
    public final void clears(int classid) {
        // Like cinitclones, this leaves the registration vector untouched, so a cleared class's id
        // stays recorded in the order it first loaded.
        switch (classid) {
            case 0:
                GeoUtil.clears();
                return;
            case 1:
                SaveSettingsForm.clears();
                return;
            case 2:
                SlideTransition.clears();
                return;
            case 3:
                SettingsScreen.clears();
                return;
            case 4:
                FormattedValue.clears();
                return;
            case 5:
                Unit.clears();
                return;
            case 6:
                TextInput.clears();
                return;
            case 7:
                CommandTask.clears();
                return;
            case 8:
                ItemDefinition.clears();
                return;
            case 9:
                SourceRefresher.clears();
                return;
            case 10:
                BattleState.clears();
                return;
            case 11:
                MenuOption.clears();
                return;
            case 12:
                ChatMessage.clears();
                return;
            case 13:
                BotTask.clears();
                return;
            case 14:
                Sprite2.clears();
                return;
            case 15:
                ItemEntry.clears();
                return;
            case 16:
                SeekerAi.clears();
                return;
            case 17:
                OptionsMenu.clears();
                return;
            case 18:
                Player.clears();
                return;
            case 19:
                AutoAimTask.clears();
                return;
            case 20:
                TextInputPanel.clears();
                return;
            case 21:
                Animator.clears();
                return;
            case 22:
                GameState.clears();
                return;
            case 23:
                MessageQueue.clears();
                return;
            case 24:
                GcTask.clears();
                return;
            case 25:
                DelayedTask.clears();
                return;
            case 26:
                CommandHandler.clears();
                return;
            case 27:
                ScrollPhysics.clears();
                return;
            case 28:
                Board.clears();
                return;
            case 29:
                AutoHuntTask.clears();
                return;
            case 30:
                StateMachine.clears();
                return;
            case 31:
                Canvas2.clears();
                return;
            case 32:
                BitmapFont.clears();
                return;
            case 33:
                ChatBubbles.clears();
                return;
            case 34:
                MapSyncTask.clears();
                return;
            case 35:
                PanelRenderer.clears();
                return;
            case 36:
                SpriteCache.clears();
                return;
            case 37:
                PacketSender.clears();
                return;
            case 38:
                StageScreen.clears();
                return;
            case 39:
                PathEffect.clears();
                return;
            case 40:
                TriggerAction.clears();
                return;
            case 41:
                SpeechBubble.clears();
                return;
            case 42:
                GameCanvas.clears();
                return;
            case 43:
                PlayerState.clears();
                return;
            case 44:
                DialogBox.clears();
                return;
            case 45:
                ProfileScreen.clears();
                return;
            case 46:
                ReportBuilder.clears();
                return;
            case 47:
                StringListStore.clears();
                return;
            case 48:
                Cache.clears();
                return;
            case 49:
                SyncFlags.clears();
                return;
            case 50:
                MenuScreen.clears();
                return;
            case 51:
                TickRule.clears();
                return;
            case 52:
                MessageCycler.clears();
                return;
            // Nulls Descriptor's threshold table; isHighTier and isLowTier need cinitclones(53)
            // before they are used again.
            case 53:
                Descriptor.clears();
                return;
            case 54:
                ImageCache.clears();
                return;
            case 55:
                AutoFarmer2.clears();
                return;
            case 56:
                ItemSlot.clears();
                return;
            case 57:
                HandlerList.clears();
                return;
            case 58:
                UnitSprite.clears();
                return;
            case 59:
                Coord.clears();
                return;
            case 60:
                BotBehavior.clears();
                return;
            case 61:
                MapScreen.clears();
                return;
            case 62:
                PacketBuffer2.clears();
                return;
            case 63:
                Game.clears();
                return;
            case 64:
                CommandParser.clears();
                return;
            case 65:
                GameScreen.clears();
                return;
            case 66:
                GameData.clears();
                return;
            case 67:
                Settings.clears();
                return;
            case 68:
                FrameEffect.clears();
                return;
            case 69:
                Dialog.clears();
                return;
            case 70:
                ParticleField.clears();
                return;
            case 71:
                AutoBattle.clears();
                return;
            case 72:
                Puff.clears();
                return;
            case 73:
                RecordSlot.clears();
                return;
            case 74:
                Effects.clears();
                return;
            case 75:
                BaseTask.clears();
                return;
            case 76:
                MenuController.clears();
                return;
            case 77:
                LookupTables.clears();
                return;
            case 78:
                MenuEntry.clears();
                return;
            // Nulls GameMidlet.instance and config, so openUrl and a new GameMidlet constructor
            // both need cinitclones(79) first.
            case 79:
                GameMidlet.clears();
                return;
            case 80:
                NetConnection.clears();
                return;
            case 81:
                TileSprite.clears();
                return;
            case 82:
                MenuLayer.clears();
                return;
            case 83:
                OptionsMenu2.clears();
                return;
            case 84:
                ItemRegistry2.clears();
                return;
            case 85:
                ResettableStrings.clears();
                return;
            case 86:
                Effect.clears();
                return;
            case 87:
                AutoFarmer.clears();
                return;
            case 88:
                Sound.clears();
                return;
            case 89:
                GameObject.clears();
                return;
            case 90:
                Particle.clears();
                return;
            case 91:
                AnimatedTile.clears();
                return;
            case 92:
                Images.clears();
                return;
            case 93:
                MessagePump.clears();
                return;
            case 94:
                DelayedSender.clears();
                return;
            case 95:
                SettingsForm2.clears();
                return;
            case 96:
                PartyMember.clears();
                return;
            case 97:
                ItemSlots.clears();
                return;
            case 98:
                SettingsForm.clears();
                return;
            // Decoder.clears has an empty body, so this case leaves the decoding tables set; only
            // Decoder._clears removes them.
            case 99:
                Decoder.clears();
                return;
            case 100:
                TileMap.clears();
                return;
            case 101:
                ConnectTask.clears();
                return;
            case 102:
                AutoWalker.clears();
                return;
            case 103:
                Notice.clears();
                return;
            case 104:
                ChoicePanel.clears();
                return;
            case 105:
                AutoPlayer.clears();
                return;
            case 106:
                AutoTask.clears();
                return;
            case 107:
                AutoChatThread.clears();
                return;
            case 108:
                AutoRunTask.clears();
                return;
            case 109:
                UnitReporter.clears();
                return;
            case 110:
                StageTrigger.clears();
                return;
            case 111:
                StateTask.clears();
                return;
            case 112:
                ClockedEffectState.clears();
                return;
            case 113:
                MiscUtils.clears();
                return;
            case 114:
                SlotArray.clears();
                return;
            case 115:
                MapScreen2.clears();
                return;
            case 116:
                Point.clears();
                return;
            case 117:
                BuildOrder.clears();
                return;
            case 118:
                AutoTravel.clears();
                return;
            case 119:
                AutoPilot.clears();
                return;
            case 120:
                TextBoxListener.clears();
                return;
            case 121:
                Stage.clears();
                return;
            case 122:
                DisplayItem.clears();
                return;
            case 123:
                SpriteSheet.clears();
                return;
            case 124:
                ResultItem.clears();
                return;
            case 125:
                Missile.clears();
                return;
            case 126:
                CleanupTask.clears();
                return;
            case 127:
                Settings2.clears();
                return;
            case 128:
                Coordinate.clears();
                return;
            case 129:
                AutoRetreatThread.clears();
                return;
            case 130:
                Sprite.clears();
                return;
            case 131:
                TimeSettingsForm.clears();
                return;
            case 132:
                PromptTimer.clears();
                return;
            case 133:
                GameClient.clears();
                return;
            case 134:
                MapSpot.clears();
                return;
            case 135:
                Config.clears();
                return;
            case 136:
                PacketReader.clears();
                return;
            // Id 137 is the highest id in both switches.
            case 137:
                ResourceConfig.clears();
                return;
            // Ids outside 0 to 137 do nothing here, as in cinitclones, where an unmatched id falls
            // out of the switch with no default branch.
            default:
                return;
        }
    }
}
