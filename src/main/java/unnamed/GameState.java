package unnamed;


import javax.microedition.lcdui.Image;

import main.Game;

public class GameState extends Stage {

    private static GameState instance;

    public static Stage mainStage;
    public DisplayItem mapButton;

    public static int cameraX;
    public static int cameraY;
    public static int cameraOffsetX;
    public static int viewWidth;
    public static int viewHeight;
    public static int firstVisibleCol;
    public static int lastVisibleCol;
    public static int firstVisibleRow;
    public static int lastVisibleRow;
    public static int worldLeft;
    public static int worldTop;
    public static int worldWidth;
    public static int worldHeight;
    public static int minX;
    public static int maxX;
    public static int maxY;
    public static int bottomLimit;

    public static int originX;
    public static int originY;
    public static int width;
    public static int height;
    public static int scrollOffset;
    public static int scrollX;
    public static int elapsed;
    public static int timeLeft;
    public static int savedHeight;
    public static Object savedScreen;
    public static Object pendingAction;

    public static SyncVector players;
    public static SyncVector units;
    public static SyncVector partyMembers;
    public static SyncVector particles;
    public static SyncVector unitSprites;
    public static SyncVector markedSprites;
    public static SyncVector actors;
    public static SyncVector spots;
    public static SyncVector unitList;
    public static SyncVector eventsA;
    public static SyncVector eventsB;
    public static SyncVector eventsC;
    public static SyncVector eventsD;

    public static Image bigMissile;
    public static Image buttonImage;
    public static Image buttonFocusedImage;
    public static Image panelSheet;
    public static Image selectedMarker;
    public static Image unselectedMarker;
    public static Image statusIcon;
    public static Image smallPuff;
    public static Image flashA;
    public static Image burstA;
    public static Image burstB;
    public static Image burstC;
    public static Image burstD;

    public static ItemList[] animations;
    public static ItemSlots[] itemSlots;
    public static ItemSlots[] slotSets;
    public static LabeledCount[] entries;

    public static int[] moveCodes;
    public static int[] moveTargets;
    public static int[] unitTypes;
    public static int[] unitTypeIds;
    public static int[] scaleTable;
    public static int[] maxHealth;
    public static int[] maxEnergy;
    public static int[] buildHealth;
    public static int[] buildEnergy;
    public static int[] trainHealth;
    public static int[] trainEnergy;
    public static int[] distances;

    public static ClockedEffectState focusUnit;
    public static ClockedEffectState focusedUnit;
    public static ClockedEffectState[] selection;
    public static ClockedEffectState[] deployGroup;
    public static ClockedEffectState[] pendingUnits;
    // the units the other side of a trade offers
    public static ClockedEffectState[] offeredUnits;
    public static ClockedEffectState[] unitsKind0Mine;
    public static ClockedEffectState[] unitsKind0Other;
    public static ClockedEffectState[] unitsKind1;
    public static ClockedEffectState[] unitsKind2Mine;
    public static ClockedEffectState[] unitsKind2Other;
    public static ClockedEffectState[] unitsKind3;
    public static ClockedEffectState[] unitsKind4Mine;
    public static ClockedEffectState[] unitsKind4Other;
    public static ClockedEffectState[] unitsKind5;
    public static ClockedEffectState[] unitsKind6Mine;
    public static ClockedEffectState[] unitsKind6Other;
    public static ClockedEffectState[] unitsKind7;
    public static ClockedEffectState[] unitsKind8Mine;
    public static ClockedEffectState[] unitsKind8Other;
    public static ClockedEffectState[] unitsKind9;

    public static boolean busy;
    public static boolean flagA;
    public static boolean hideNotice;
    public static boolean optionsOn;
    public static boolean dungeonFlag;
    public static boolean connected;
    // the message list is shown, and the line its view stands on
    public static boolean showLast;
    public static boolean flagOn;
    public static int lastIndex;
    public static int mode;
    public static int phase;
    public static int command;
    public static int unitCount;
    public static byte nameIndex;
    public static int statusKey;
    public static int resources;
    public static int regionIndex;
    public static int baseLevel;
    public static int idleTicks;
    public static int pendingInput;
    public static boolean selectionLocked;
    public static int supply;
    private static byte targetKind;

    // the local player's drawing, item and fight state
    public static ItemList[] frameSets;
    public static ItemList[] hitEffects;
    public static SlotArray[] attackAnimations;
    public static ItemList currentAnimation;
    public static int currentAnimationFrame;
    public static Image image;
    public static int[] levelBonus;
    public static int bonusTotal;
    public static int damageTotal;
    public static int spaceLeft;
    public static int mountSpace;
    public static int screenShake;
    public static int shakeTimer;
    public static int carriedX;
    public static int carriedY;
    public static int carryAnchorX;
    public static int carryAnchorY;
    public static int carryOffsetX;
    public static int moveMode;
    public static int currentState;
    public static int viewOffsetY;
    public static boolean useLocked;
    public static boolean field_resetUnitInfo;
    public static boolean targetingMode;
    public boolean started;
    public boolean confirmed;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
        _cinitclone();
    }

    public static void _cinitclone() {
        targetKind = -1;
        players = new SyncVector();
        units = new SyncVector();
        partyMembers = new SyncVector();
        particles = new SyncVector();
        unitSprites = new SyncVector();
        markedSprites = new SyncVector();
        actors = new SyncVector();
        spots = new SyncVector();
        unitList = new SyncVector();
        eventsA = new SyncVector();
        eventsB = new SyncVector();
        eventsC = new SyncVector();
        eventsD = new SyncVector();
    }

    public static void clears() {
        instance = null;
        mainStage = null;
        savedScreen = null;
        pendingAction = null;
        players = null;
        units = null;
        partyMembers = null;
        particles = null;
        unitSprites = null;
        markedSprites = null;
        actors = null;
        spots = null;
        unitList = null;
        eventsA = null;
        eventsB = null;
        eventsC = null;
        eventsD = null;
        bigMissile = null;
        buttonImage = null;
        buttonFocusedImage = null;
        panelSheet = null;
        selectedMarker = null;
        unselectedMarker = null;
        statusIcon = null;
        smallPuff = null;
        flashA = null;
        burstA = null;
        burstB = null;
        burstC = null;
        burstD = null;
        animations = null;
        itemSlots = null;
        slotSets = null;
        entries = null;
        focusUnit = null;
        focusedUnit = null;
        selection = null;
        deployGroup = null;
        pendingUnits = null;
        offeredUnits = null;
    }

    public static void setFlag(boolean on) {
        flagOn = on;
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
            mainStage = instance;
        }
        return instance;
    }

    // keeps the message view on the newest line of the shown entry
    public final void scrollToEnd() {
        ResultItem item = Cache.getInstance().getCurrent();
        if (item != null) {
            lastIndex = item.lines.size() - 1;
        }
    }

    public static void init() {
        getInstance();
        cameraX = 0;
        cameraY = 0;
        cameraOffsetX = 0;
    }

    public static void resetGame() {
        players.removeAllElements();
        units.removeAllElements();
        partyMembers.removeAllElements();
        particles.removeAllElements();
        unitSprites.removeAllElements();
        markedSprites.removeAllElements();
        actors.removeAllElements();
        spots.removeAllElements();
        unitList.removeAllElements();
        focusUnit = null;
        focusedUnit = null;
        selection = null;
        deployGroup = null;
        pendingUnits = null;
        offeredUnits = null;
        pendingAction = null;
    }

    public final void handleAction(int action, Object data) {
        Game.getInstance().onEvent(action, data);
    }

    // the menu choice the NPC dialogs send
    public static void setMode(int first, int second, int third) {
        PacketSender.getInstance().sendThreeByteD(first, second, third);
    }

    public static void showMessage(String text) {
        Game.showInfo(text);
    }

    public static void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public static Player findPlayer(int id) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (p != null && p.evadeTimer == id) {
                return p;
            }
        }
        return null;
    }

    public static UnitSprite findUnitSprite(int id) {
        for (int i = 0; i < unitSprites.size(); i++) {
            UnitSprite s = (UnitSprite) unitSprites.elementAt(i);
            if (s != null && s.evadeTimer == id) {
                return s;
            }
        }
        return null;
    }

    public static void drawOverlay(Canvas2 g) {
        for (int i = particles.size() - 1; i >= 0; i--) {
            ((Particle) particles.elementAt(i)).draw(g);
        }
    }
    public static DialogBox getDialogs() {
        return Game.dialog;
    }

    // the map location MapScreen marks: the level TileMap.findPathTo is walking to
    public static int getHoveredLocation() {
        return TileMap.walking ? TileMap.targetLevel : -1;
    }

    // the NPCs that show a quest sign (UnitSprite.updateAnimation) are the ones marked on the map
    public static void refreshMarkers() {
        markedSprites.removeAllElements();
        for (int i = 0; i < unitSprites.size(); i++) {
            UnitSprite s = (UnitSprite) unitSprites.elementAt(i);
            if (s != null && s.focusedObject != null) {
                markedSprites.addElement(s);
            }
        }
    }

    // the NPC type of the running quest's current step, -1 without one
    public static void refreshTarget() {
        Player p = Player.getInstance();
        targetKind = -1;
        if (p != null && p.animationSet != null && p.animationSet.count >= 0
                && p.animationSet.count < p.animationSet.items.length) {
            targetKind = (byte) p.animationSet.items[p.animationSet.count].id;
        }
    }

    public static byte targetType() {
        return targetKind;
    }

    // the NPC a StateMachine task talks to: the current step's one, without a quest the one marked on this map
    public static byte getTarget() {
        refreshTarget();
        if (targetKind < 0) {
            refreshMarkers();
            for (int i = 0; i < markedSprites.size(); i++) {
                UnitSprite s = (UnitSprite) markedSprites.elementAt(i);
                if (s != null && s.frame != null) {
                    return (byte) s.frame.count;
                }
            }
        }
        return targetKind;
    }

    // the map that NPC stands on: this one when it is here, else -1
    public static byte getActor() {
        byte kind = getTarget();
        for (int i = 0; i < unitSprites.size(); i++) {
            UnitSprite s = (UnitSprite) unitSprites.elementAt(i);
            if (s != null && s.frame != null && s.frame.count == kind) {
                return (byte) TileMap.levelId;
            }
        }
        return -1;
    }

    // the NPC's quest sign is worked out again (UnitSprite.updateAnimation)
    public static void clearUnit(int kind) {
        for (int i = 0; i < unitSprites.size(); i++) {
            UnitSprite s = (UnitSprite) unitSprites.elementAt(i);
            if (s != null && s.frame != null && s.frame.count == kind) {
                s.focusedObject = null;
                markedSprites.removeElement(s);
            }
        }
    }

    // only the kind of spot the auto-play picks up counts
    public static boolean isTargetingMode() {
        return targetingMode;
    }

    // a paused auto-play goes on
    public static void advanceTurn() {
        getInstance().confirmed = true;
    }

    public static void showHitEffect(int x, int y, int dir) {
        particles.addElement(new Particle(x, y));
    }

    public static void showFloatingText(String text, int x, int y, int color) {
        eventsA.addElement(new Object[] { text, new Integer(x), new Integer(y), new Integer(color) });
    }

    public final void onPlayerDied() {
        confirmed = false;
        useLocked = false;
    }

    // the view is drawn again
    public static void refresh() {
        Game.refreshScreen();
    }

    // the auto-buff's cast: the skill becomes the current one (the server is told when send is set) and its cooldown starts
    public final void useSkill(Sprite skill, boolean send) {
        Player.getInstance().currentEntry = skill;
        if (send) {
            PacketSender.getInstance().sendShortA(skill.spec.id);
        }
        skill.startTime = System.currentTimeMillis();
    }

    // the current skill (the auto-revive has chosen it) is cast on the player with that id
    public final void reviveCharacter(int playerId) {
        Player me = Player.getInstance();
        Player target = findPlayer(playerId);
        if (me.currentEntry == null || target == null) {
            return;
        }
        PacketSender.getInstance().sendShortA(me.currentEntry.spec.id);
        SyncVector none = new SyncVector();
        SyncVector targets = new SyncVector();
        targets.addElement(target);
        PacketSender.getInstance().sendSelection(none, targets, 2);
        me.currentEntry.startTime = System.currentTimeMillis();
    }

    public final void clearUnitInformation() {
        focusUnit = null;
        focusedUnit = null;
        selection = null;
    }
}
