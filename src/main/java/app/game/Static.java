/*
 * Keeps an ordered list of integer class ids and maps each id to the static set-up and tear-down
 * methods of one game class. A class's static block calls regClass with its own id, which appends
 * it to classList; ItemInfo uses 53, ItemRegistry 64 and TextDecoder 99. Later, cinitclones(id)
 * reruns that class's cinitclone, which rebuilds its static fields. clears(id) calls the same
 * class's clears, which for the classes shown sets those fields to null.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;
import java.util.Vector;
import lib.Stack;

/**
 * Static initialization and management for the game engine.
 */
public final class Static extends Stack {
    /**
     * Initialised when Static itself loads, and a call to regClass from another class's static
     * block loads Static first, so the list always exists by the time an id is added to it.
     */
    private static Vector classList = new Vector();
    
    /**
     * Hands the shared classList to the superclass constructor as a reference to the live Vector,
     * not a snapshot taken at this point.
     */
    public Static() {
        super(classList);
    }
    
    /**
     * Boxes the id because a Vector holds only objects. There is no duplicate check, so calling
     * this twice with the same id leaves two entries. Example: if ItemInfo loads before
     * ItemRegistry, the list gains 53 and then 64.
     */
    public static void regClass(int id) {
        classList.addElement(new Integer(id));
    }
    
    /**
     * Runs the cinitclone of the class matched to id; for the classes shown, that calls
     * NHQuyet.regClass and then rebuilds their static fields from scratch. Calling a static method
     * first initialises its class if that has not yet happened. So for a class not loaded yet, its
     * static block runs first, registering the id and running cinitclone itself, and the call here
     * then runs cinitclone a second time.
     */
    public final void cinitclones(int id) {
        // Cases are in no numeric order, so find a class by searching for its id. Each case
        // returns at once, so one id reaches one class. There is no default branch, so an id with
        // no case returns without doing anything.
        switch (id) {
        case 76:
            AutoCollector.cinitclone();
            return;
        case 23:
            AlertList.cinitclone();
            return;
        case 119:
            AutoMover.cinitclone();
            return;
        case 118:
            AutoBot.cinitclone();
            return;
        case 44:
            Dialog.cinitclone();
            return;
        case 134:
            MovingSprite.cinitclone();
            return;
        case 78:
            Ability.cinitclone();
            return;
        case 22:
            World.cinitclone();
            return;
        case 133:
            GameBot.cinitclone();
            return;
        case 18:
            Player.cinitclone();
            return;
        case 96:
            Actor.cinitclone();
            return;
        case 7:
            AutoTask2.cinitclone();
            return;
        case 9:
            DelayedSender.cinitclone();
            return;
        case 75:
            Task.cinitclone();
            return;
        case 54:
            ResourceCache.cinitclone();
            return;
        case 88:
            AssetCache.cinitclone();
            return;
        case 40:
            Mission.cinitclone();
            return;
        case 87:
            TimedTask.cinitclone();
            return;
        case 29:
            AutoHunter.cinitclone();
            return;
        case 1:
            SaveForm.cinitclone();
            return;
        case 112:
            Unit.cinitclone();
            return;
        case 72:
            Puff.cinitclone();
            return;
        case 24:
            CleanupTask.cinitclone();
            return;
        case 21:
            SpriteMover.cinitclone();
            return;
        case 2:
            PageHistory.cinitclone();
            return;
        case 92:
            ImageDecoder.cinitclone();
            return;
        case 58:
            MapUnit.cinitclone();
            return;
        case 32:
            BitmapFont.cinitclone();
            return;
        case 17:
            SettingsMenu.cinitclone();
            return;
        case 26:
            NameFilter.cinitclone();
            return;
        case 111:
            StateWorker.cinitclone();
            return;
        case 80:
            NetworkClient.cinitclone();
            return;
        case 63:
            // GameCanvas here and GameMidlet under 79 come from the app.main imports; the other
            // classes in this switch need no import.
            GameCanvas.cinitclone();
            return;
        case 42:
            GameCanvas2.cinitclone();
            return;
        case 6:
            MultiTapTextField.cinitclone();
            return;
        case 62:
            Level.cinitclone();
            return;
        case 35:
            HudRenderer.cinitclone();
            return;
        case 95:
            SettingsScreen.cinitclone();
            return;
        case 123:
            ImageStrip.cinitclone();
            return;
        case 93:
            EventPump.cinitclone();
            return;
        case 38:
            Actions.cinitclone();
            return;
        case 8:
            LocalizedText.cinitclone();
            return;
        case 15:
            ItemInfo3.cinitclone();
            return;
        case 31:
            ScaledGraphics.cinitclone();
            return;
        case 135:
            Settings.cinitclone();
            return;
        case 122:
            Widget.cinitclone();
            return;
        case 34:
            SkillOrder.cinitclone();
            return;
        case 77:
            LookupTables.cinitclone();
            return;
        case 13:
            AutoTask.cinitclone();
            return;
        case 39:
            Scheduler.cinitclone();
            return;
        case 45:
            SettingsScreen2.cinitclone();
            return;
        case 108:
            GatherOrder.cinitclone();
            return;
        case 47:
            PersistentStringList.cinitclone();
            return;
        case 107:
            MapScanner.cinitclone();
            return;
        case 94:
            ServerSubmit.cinitclone();
            return;
        case 5:
            Monster.cinitclone();
            return;
        case 103:
            Stock.cinitclone();
            return;
        case 46:
            MessageBuffer.cinitclone();
            return;
        case 105:
            AutoMoveTask.cinitclone();
            return;
        case 52:
            TickerThread.cinitclone();
            return;
        case 3:
            SettingsScreen3.cinitclone();
            return;
        case 20:
            DialogScreen.cinitclone();
            return;
        case 79:
            GameMidlet.cinitclone();
            return;
        case 89:
            GameObject.cinitclone();
            return;
        case 102:
            AutoWalker.cinitclone();
            return;
        case 113:
            StringUtil.cinitclone();
            return;
        case 57:
            EventList.cinitclone();
            return;
        case 36:
            ImageCache.cinitclone();
            return;
        case 28:
            LevelView.cinitclone();
            return;
        case 55:
            TaskRunner.cinitclone();
            return;
        case 10:
            AutoController.cinitclone();
            return;
        case 121:
            Screen.cinitclone();
            return;
        case 67:
            DailyEventTask.cinitclone();
            return;
        case 70:
            ParticleEffect.cinitclone();
            return;
        case 4:
            FormattedValue.cinitclone();
            return;
        case 74:
            StateMachine.cinitclone();
            return;
        case 106:
            ChatScene.cinitclone();
            return;
        case 82:
            MenuScreen2.cinitclone();
            return;
        case 100:
            TileMap.cinitclone();
            return;
        case 69:
            BaseScreen.cinitclone();
            return;
        case 91:
            TileMap2.cinitclone();
            return;
        case 16:
            TargetTracker.cinitclone();
            return;
        case 30:
            ActionHandler.cinitclone();
            return;
        case 97:
            SlotGrid.cinitclone();
            return;
        case 56:
            Buff.cinitclone();
            return;
        case 27:
            ListScroller.cinitclone();
            return;
        case 120:
            TextBoxListener.cinitclone();
            return;
        case 71:
            AutoRoutine.cinitclone();
            return;
        case 51:
            Trigger.cinitclone();
            return;
        case 109:
            UnitScanner.cinitclone();
            return;
        case 84:
            ItemRegistry2.cinitclone();
            return;
        case 0:
            MathUtil.cinitclone();
            return;
        case 131:
            TimeLimitForm.cinitclone();
            return;
        case 98:
            SettingsForm.cinitclone();
            return;
        case 126:
            ExitTask.cinitclone();
            return;
        case 64:
            // Rebuilding ItemRegistry replaces items with a new empty StringMap. Every item passed
            // to register before this call is then unreachable through findById and findByCode,
            // and must be registered again.
            ItemRegistry.cinitclone();
            return;
        case 19:
            TargetFollower.cinitclone();
            return;
        case 104:
            DuelPanel.cinitclone();
            return;
        case 12:
            NpcEntry.cinitclone();
            return;
        case 73:
            SaveRecord.cinitclone();
            return;
        case 125:
            Missile.cinitclone();
            return;
        case 48:
            TextCache.cinitclone();
            return;
        case 61:
            TimerTask.cinitclone();
            return;
        case 83:
            SettingsScreen4.cinitclone();
            return;
        case 25:
            SpawnTask.cinitclone();
            return;
        case 41:
            SpeechBubble.cinitclone();
            return;
        case 65:
            OptionsScreen.cinitclone();
            return;
        case 110:
            Cell.cinitclone();
            return;
        case 14:
            Summon.cinitclone();
            return;
        case 132:
            UsageCounter.cinitclone();
            return;
        case 101:
            ConnectTask.cinitclone();
            return;
        case 127:
            GameConfig.cinitclone();
            return;
        case 99:
            // Reruns initCodes and then rebuilds the alphabet and key strings from codes, so
            // decode works again after TextDecoder._clears.
            TextDecoder.cinitclone();
            return;
        case 11:
            Counters.cinitclone();
            return;
        case 53:
            // Only the static bounds table is rebuilt. ItemInfo objects already made keep their
            // own field values, and their tier checks read the new table.
            ItemInfo.cinitclone();
            return;
        case 114:
            IntTable.cinitclone();
            return;
        case 136:
            PacketReader.cinitclone();
            return;
        case 59:
            Coordinate.cinitclone();
            return;
        case 50:
            MenuScreen.cinitclone();
            return;
        case 60:
            Preferences.cinitclone();
            return;
        case 68:
            Particles.cinitclone();
            return;
        case 33:
            TextTicker.cinitclone();
            return;
        case 86:
            Effect.cinitclone();
            return;
        case 49:
            SignalGate.cinitclone();
            return;
        case 66:
            Animation2.cinitclone();
            return;
        case 116:
            Footprint.cinitclone();
            return;
        case 128:
            Bounds.cinitclone();
            return;
        case 115:
            RecordStore.cinitclone();
            return;
        case 43:
            SelectionState.cinitclone();
            return;
        case 81:
            Icon.cinitclone();
            return;
        case 129:
            TargetWatcher.cinitclone();
            return;
        case 124:
            Item.cinitclone();
            return;
        case 85:
            StringTable.cinitclone();
            return;
        case 130:
            TimedEffect.cinitclone();
            return;
        case 117:
            RetryTask.cinitclone();
            return;
        case 37:
            Commands.cinitclone();
            return;
        case 90:
            GameData.cinitclone();
            return;
        case 137:
            // A new class needs a case here and a matching one in clears, both under the id its
            // static block passes to regClass.
            GameState.cinitclone();
            return;
        }
    }
    
    /**
     * Uses the same id-to-class pairs as cinitclones, case for case, but calls clears instead.
     * Naming a class not yet initialised still runs its static block first. So clears on such a
     * class first registers its id and builds its tables, and only then drops them.
     */
    public final void clears(int id) {
        // No default branch here either, so an id with no case is ignored.
        switch (id) {
        case 76:
            AutoCollector.clears();
            return;
        case 23:
            AlertList.clears();
            return;
        case 119:
            AutoMover.clears();
            return;
        case 118:
            AutoBot.clears();
            return;
        case 44:
            Dialog.clears();
            return;
        case 134:
            MovingSprite.clears();
            return;
        case 78:
            Ability.clears();
            return;
        case 22:
            World.clears();
            return;
        case 133:
            GameBot.clears();
            return;
        case 18:
            Player.clears();
            return;
        case 96:
            Actor.clears();
            return;
        case 7:
            AutoTask2.clears();
            return;
        case 9:
            DelayedSender.clears();
            return;
        case 75:
            Task.clears();
            return;
        case 54:
            ResourceCache.clears();
            return;
        case 88:
            AssetCache.clears();
            return;
        case 40:
            Mission.clears();
            return;
        case 87:
            TimedTask.clears();
            return;
        case 29:
            AutoHunter.clears();
            return;
        case 1:
            SaveForm.clears();
            return;
        case 112:
            Unit.clears();
            return;
        case 72:
            Puff.clears();
            return;
        case 24:
            CleanupTask.clears();
            return;
        case 21:
            SpriteMover.clears();
            return;
        case 2:
            PageHistory.clears();
            return;
        case 92:
            ImageDecoder.clears();
            return;
        case 58:
            MapUnit.clears();
            return;
        case 32:
            BitmapFont.clears();
            return;
        case 17:
            SettingsMenu.clears();
            return;
        case 26:
            NameFilter.clears();
            return;
        case 111:
            StateWorker.clears();
            return;
        case 80:
            NetworkClient.clears();
            return;
        case 63:
            GameCanvas.clears();
            return;
        case 42:
            GameCanvas2.clears();
            return;
        case 6:
            MultiTapTextField.clears();
            return;
        case 62:
            Level.clears();
            return;
        case 35:
            HudRenderer.clears();
            return;
        case 95:
            SettingsScreen.clears();
            return;
        case 123:
            ImageStrip.clears();
            return;
        case 93:
            EventPump.clears();
            return;
        case 38:
            Actions.clears();
            return;
        case 8:
            LocalizedText.clears();
            return;
        case 15:
            ItemInfo3.clears();
            return;
        case 31:
            ScaledGraphics.clears();
            return;
        case 135:
            Settings.clears();
            return;
        case 122:
            Widget.clears();
            return;
        case 34:
            SkillOrder.clears();
            return;
        case 77:
            LookupTables.clears();
            return;
        case 13:
            AutoTask.clears();
            return;
        case 39:
            Scheduler.clears();
            return;
        case 45:
            SettingsScreen2.clears();
            return;
        case 108:
            GatherOrder.clears();
            return;
        case 47:
            PersistentStringList.clears();
            return;
        case 107:
            MapScanner.clears();
            return;
        case 94:
            ServerSubmit.clears();
            return;
        case 5:
            Monster.clears();
            return;
        case 103:
            Stock.clears();
            return;
        case 46:
            MessageBuffer.clears();
            return;
        case 105:
            AutoMoveTask.clears();
            return;
        case 52:
            TickerThread.clears();
            return;
        case 3:
            SettingsScreen3.clears();
            return;
        case 20:
            DialogScreen.clears();
            return;
        case 79:
            GameMidlet.clears();
            return;
        case 89:
            GameObject.clears();
            return;
        case 102:
            AutoWalker.clears();
            return;
        case 113:
            StringUtil.clears();
            return;
        case 57:
            EventList.clears();
            return;
        case 36:
            ImageCache.clears();
            return;
        case 28:
            LevelView.clears();
            return;
        case 55:
            TaskRunner.clears();
            return;
        case 10:
            AutoController.clears();
            return;
        case 121:
            Screen.clears();
            return;
        case 67:
            DailyEventTask.clears();
            return;
        case 70:
            ParticleEffect.clears();
            return;
        case 4:
            FormattedValue.clears();
            return;
        case 74:
            StateMachine.clears();
            return;
        case 106:
            ChatScene.clears();
            return;
        case 82:
            MenuScreen2.clears();
            return;
        case 100:
            TileMap.clears();
            return;
        case 69:
            BaseScreen.clears();
            return;
        case 91:
            TileMap2.clears();
            return;
        case 16:
            TargetTracker.clears();
            return;
        case 30:
            ActionHandler.clears();
            return;
        case 97:
            SlotGrid.clears();
            return;
        case 56:
            Buff.clears();
            return;
        case 27:
            ListScroller.clears();
            return;
        case 120:
            TextBoxListener.clears();
            return;
        case 71:
            AutoRoutine.clears();
            return;
        case 51:
            Trigger.clears();
            return;
        case 109:
            UnitScanner.clears();
            return;
        case 84:
            ItemRegistry2.clears();
            return;
        case 0:
            MathUtil.clears();
            return;
        case 131:
            TimeLimitForm.clears();
            return;
        case 98:
            SettingsForm.clears();
            return;
        case 126:
            ExitTask.clears();
            return;
        case 64:
            // Sets items and constants to null, so register, findById and findByCode throw
            // NullPointerException until cinitclones(64) runs.
            ItemRegistry.clears();
            return;
        case 19:
            TargetFollower.clears();
            return;
        case 104:
            DuelPanel.clears();
            return;
        case 12:
            NpcEntry.clears();
            return;
        case 73:
            SaveRecord.clears();
            return;
        case 125:
            Missile.clears();
            return;
        case 48:
            TextCache.clears();
            return;
        case 61:
            TimerTask.clears();
            return;
        case 83:
            SettingsScreen4.clears();
            return;
        case 25:
            SpawnTask.clears();
            return;
        case 41:
            SpeechBubble.clears();
            return;
        case 65:
            OptionsScreen.clears();
            return;
        case 110:
            Cell.clears();
            return;
        case 14:
            Summon.clears();
            return;
        case 132:
            UsageCounter.clears();
            return;
        case 101:
            ConnectTask.clears();
            return;
        case 127:
            GameConfig.clears();
            return;
        case 99:
            TextDecoder.clears();
            return;
        case 11:
            Counters.clears();
            return;
        case 53:
            // After this, isHighTier and isLowTier on any ItemInfo read a null bounds and throw
            // NullPointerException until cinitclones(53) rebuilds it.
            ItemInfo.clears();
            return;
        case 114:
            IntTable.clears();
            return;
        case 136:
            PacketReader.clears();
            return;
        case 59:
            Coordinate.clears();
            return;
        case 50:
            MenuScreen.clears();
            return;
        case 60:
            Preferences.clears();
            return;
        case 68:
            Particles.clears();
            return;
        case 33:
            TextTicker.clears();
            return;
        case 86:
            Effect.clears();
            return;
        case 49:
            SignalGate.clears();
            return;
        case 66:
            Animation2.clears();
            return;
        case 116:
            Footprint.clears();
            return;
        case 128:
            Bounds.clears();
            return;
        case 115:
            RecordStore.clears();
            return;
        case 43:
            SelectionState.clears();
            return;
        case 81:
            Icon.clears();
            return;
        case 129:
            TargetWatcher.clears();
            return;
        case 124:
            Item.clears();
            return;
        case 85:
            StringTable.clears();
            return;
        case 130:
            TimedEffect.clears();
            return;
        case 117:
            RetryTask.clears();
            return;
        case 37:
            Commands.clears();
            return;
        case 90:
            GameData.clears();
            return;
        case 137:
            // The last case; the cases above need no particular order, since each one returns by
            // itself.
            GameState.clears();
            return;
        }
    }
}
