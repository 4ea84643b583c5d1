package unnamed;

public class Player extends RenderBase {

    public int climbLimit;
    public int width;
    public int height;
    public boolean active;
    public int groupId;
    public MapSpot currentTile;
    public int animationId;
    public boolean alive;
    public short animationFrame;
    public int animFrame2;
    public int gx;
    public int gy;
    public int cooldown2;
    private static int[] constants11;
    public static boolean debugMode2;
    public boolean hasPalette;
    public static int[][][] anchorOffsets;
    public short animFrame;
    public byte direction;
    public ClockedEffectState[] units;
    public static boolean autoMode;
    public int attackRange;
    public byte team;
    public boolean playerRole;
    private static Player instance;
    public int maxLife;
    public short rank;
    public int dirSign;
    private EffectList path;
    public short stance;
    public Unit focusDrop;
    public short animationSpeed;
    public static boolean isSpecialReady;
    public static int cameraYaw;
    public int targetX;
    public static boolean fpsVisible;
    public int animState;
    public int targetY;
    private EffectList pathState;
    private int attackFrame;
    public int actionState;
    public short animIndex2;
    public UnitInfo info;
    public int posX;
    private int jumpStep;
    public int health;
    public Boundary boundary;
    private EffectList cachedPath;
    public Player focusUnit;
    public Sprite currentEntry;
    public int animIndex;
    private EffectList effects;
    private int hitOffsetY;
    private int ceilingCheck;
    public ClockedEffectState[] carriedUnits;
    public Animator activeAttack;
    private int attackOffset;
    private int attackStep;
    public int moveSpeed;
    public int evadeTimer;
    private byte hitFlash;
    public ClockedEffectState[] activeSlots;
    private int effectFrame;
    private int climbTimer;
    private int dragStep;
    public int altGroupId;
    public ActionData pendingAction;
    public int energy;
    public int headOffset;
    public SyncVector entries;
    public int posY;
    public UnitSprite controller;
    public int damage;
    public boolean bypassChecks;
    public ClockedEffectState[] inventory2;
    public HitTarget[] skillTargets;

    // Applies gravity and horizontal movement, landing on solid tiles.
    private void advance() {
        if (posY + constants11[7] >= TileMap.pixelHeight) {
            resetState();
            moveSpeed = constants11[1];
            cooldown2 = moveSpeed;
            return;
        }
        if (posY % constants11[50] == 0 && (TileMap.getTileFlags(posX, posY) & constants11[9]) == constants11[9]) {
            if (active) {
                moveSpeed = constants11[1];
                cooldown2 = moveSpeed;
                climbTimer = constants11[1];
                animIndex = climbTimer;
                resetState();
                return;
            }
            resetState2();
            animState = constants11[1];
            main.Game.getNotifier().post(constants11[53], posX - constants11[27], posY);
            main.Game.getNotifier().post(constants11[0], posX - constants11[33], posY);
        }
        animState = constants11[37];
        posX += cooldown2;
        if (!active && boundary != null) {
            int n;
            if ((n = boundary.limit - posX) > 0) {
                if (cooldown2 > n) {
                    cooldown2 = n;
                }
                if (cooldown2 < 0) {
                    cooldown2 = n;
                }
            } else if (n < 0) {
                if (cooldown2 < n) {
                    cooldown2 = n;
                }
                if (cooldown2 > 0) {
                    cooldown2 = n;
                }
            } else {
                cooldown2 = n;
            }
        }
        posY += moveSpeed;
        if (moveSpeed < constants11[2]) {
            moveSpeed += constants11[0];
        }
        if (dirSign == constants11[0]) {
            if ((TileMap.getTileFlags(posX + attackOffset, posY - constants11[0]) & constants11[7]) == constants11[7] && posX <= TileMap.snapToTileEdge(posX + attackOffset) + constants11[37]) {
                posX = TileMap.snapToTileEdge(posX + attackOffset) - attackOffset;
                cooldown2 = constants11[1];
            }
        } else if ((TileMap.getTileFlags(posX - attackOffset, posY - constants11[0]) & constants11[33]) == constants11[33] && posX >= TileMap.snapToTileEdge(posX - attackOffset) + constants11[37]) {
            posX = TileMap.snapToTileEdge(posX + constants11[50] - attackOffset) + attackOffset;
            cooldown2 = constants11[1];
        }
        if (moveSpeed > constants11[7] && (ceilingCheck == 0 || ceilingCheck <= TileMap.snapToTile(posY + constants11[5])) && (TileMap.getTileFlags(posX, posY + constants11[5]) & constants11[9]) == constants11[9]) {
            if (active) {
                ceilingCheck = constants11[1];
                moveSpeed = constants11[1];
                cooldown2 = moveSpeed;
                climbTimer = constants11[1];
                animIndex = climbTimer;
                posY = TileMap.snapToTileEdge(posY + constants11[5]);
                resetState();
                main.Game.getNotifier().post(constants11[53], posX - constants11[27], posY);
                main.Game.getNotifier().post(constants11[0], posX - constants11[33], posY);
                return;
            }
            resetState2();
            posY = TileMap.snapToTileEdge(posY + constants11[5]);
            animState = constants11[1];
            main.Game.getNotifier().post(constants11[53], posX - constants11[27], posY);
            main.Game.getNotifier().post(constants11[0], posX - constants11[33], posY);
            return;
        }
        if (climbTimer == constants11[0]) {
            if (moveSpeed == constants11[5]) {
                animState = constants11[20];
            } else if (moveSpeed == constants11[9]) {
                animState = constants11[33];
            } else if (moveSpeed == constants11[0]) {
                animState = constants11[23];
            } else if (moveSpeed == 0) {
                animState = constants11[36];
            }
        } else {
            animState = constants11[37];
        }
        if (moveSpeed > constants11[29] && TileMap.hasTileFlag(posX, posY, constants11[76]) && posY % TileMap.tileSize > constants11[33]) {
            posY = TileMap.snapToTile(posY) + constants11[33];
            actionState = constants11[36];
            cooldown2 = dirSign << constants11[0];
            moveSpeed >>= constants11[9];
            posY = TileMap.snapToTile(posY) + constants11[37];
        }
        if (!active) {
            if ((TileMap.getTileFlags(posX, posY + constants11[0]) & constants11[9]) == constants11[9]) {
                animState = constants11[1];
            }
            if (boundary != null && posY > boundary.floor) {
                resetState2();
            }
        }
    }

    public final Sprite findEntry(BoxSpec box) {
        for (int i = constants11[1]; i < entries.size(); i++) {
            Sprite sprite;
            if ((sprite = (Sprite) entries.elementAt(i)).spec.equals(box)) {
                return sprite;
            }
        }
        return null;
    }

    public static void clearStatics() {
        isSpecialReady = constants11[1] != 0;
        fpsVisible = constants11[1] != 0;
        instance = null;
    }

    public final void resetFrame() {
        if (gx == 0) {
            animIndex2 = (short) constants11[23];
        } else {
            animIndex2 = (short) constants11[1];
        }
    }

    public static ClockedEffectState findPart(int partId) {
        ClockedEffectState[] slots = getInstance().activeSlots;
        for (int k = constants11[1]; k < slots.length; k++) {
            ClockedEffectState effect;
            if ((effect = slots[k]) != null && effect.info.typeCode == partId && !effect.hidden) {
                return effect;
            }
        }

        return null;
    }

    private int[] makeLookup() {
        int[] lookup = null;
        if (hasPalette) {
            int[] table;
            (table = new int[constants11[7]])[constants11[1]] = constants11[104];
            table[constants11[0]] = constants11[105];
            table[constants11[9]] = constants11[106];
            table[constants11[5]] = constants11[107];
            lookup = table;
        }
        return lookup;
    }

    public final void takeDamage(int amount, int energyCost, boolean special, int effectId) {
        health -= amount;
        energy -= energyCost;
        if (!active) {
            health = maxLife;
        }
        if (health < 0) {
            health = constants11[1];
        }
        if (energy < 0) {
            energy = constants11[1];
        }
        // Only a dying unit may drop to zero health.
        if (health <= 0 && actionState != constants11[44] && actionState != constants11[6]) {
            health = constants11[0];
        }
        if (amount <= 0) {
            if (active) {
                GameState.showFloatingText("", posX, posY - headOffset, constants11[12]);
            } else {
                GameState.showFloatingText("", posX, posY - headOffset, constants11[7]);
            }
        } else {
            GameState.showFloatingText(Decoder.decode("").concat(String.valueOf(amount)), posX, posY - headOffset, constants11[1]);
        }
        if (amount > 0) {
            hitFlash = (byte) constants11[7];
        }
        if (special) {
            if (effectId == constants11[188]) {
                EffectSpawner.spawnAt(constants11[10], posX, posY - hitOffsetY, constants11[0]);
                return;
            }
            if (effectId == constants11[317]) {
                EffectSpawner.spawnAt(constants11[318], posX, posY, constants11[0]);
                return;
            }
            if (effectId == constants11[319]) {
                GameState.screenShake = constants11[0];
                GameState.shakeTimer = constants11[1];
                EffectSpawner.attach(constants11[320], this, constants11[9]);
                return;
            }
            if (effectId == constants11[321]) {
                EffectSpawner.attach(constants11[320], this, constants11[0]);
            }
        } else {
            setEffect(constants11[22]);
        }
    }

    private void setEffect(int index) {
        effectFrame = constants11[1];
        effects = GameState.hitEffects[index];
    }

    // Ends the running attack when its target is gone and applies the hit at three quarters of the animation.
    private void updateAttack() {
        if (actionState != constants11[44] && actionState != constants11[6]) {
            if (activeAttack != null && focusDrop != null && focusDrop.hp == 0) {
                if (!active) {
                    if ((TileMap.getTileFlags(posX, posY) & constants11[9]) == constants11[9]) {
                        resetState();
                    } else {
                        actionState = constants11[29];
                    }
                }
                attackFrame = constants11[1];
                activeAttack = null;
                pathState = null;
                path = null;
                cachedPath = null;
                int i = constants11[1];
                dragStep = i;
                jumpStep = i;
                attackStep = i;
                focusDrop = null;
                skillTargets = null;
                pendingAction = null;
            }
            if (activeAttack != null && pendingAction == null && attackFrame >= getTileLayer().length) {
                if (!active) {
                    if ((TileMap.getTileFlags(posX, posY) & constants11[9]) == constants11[9]) {
                        resetState();
                    } else {
                        actionState = constants11[29];
                    }
                }
                attackFrame = constants11[1];
                activeAttack = null;
                pathState = null;
                path = null;
                cachedPath = null;
                int i = constants11[1];
                dragStep = i;
                jumpStep = i;
                attackStep = i;
                pendingAction = null;
            }
            TileLayer[] layers;
            if ((layers = getTileLayer()) != null) {
                if (active && currentEntry.spec.value == constants11[9]) {
                    if (attackFrame == layers.length - layers.length / constants11[5]) {
                        PacketSender.getInstance().sendAttackEnd();
                        finishAttack();
                        return;
                    }
                } else if ((focusDrop != null || !active && focusUnit != null || active && focusUnit != null && canAttack(focusUnit)) && pendingAction == null
                        && attackFrame == layers.length - layers.length / constants11[5]) {
                    performHit();
                    if (active) {
                        finishAttack();
                    }
                }
            }
        }
    }

    public final int getDirectionIndex() {
        if (info.count == constants11[0] || info.count == constants11[9]) {
            return constants11[0];
        }
        return (info.count != constants11[5] && info.count != constants11[7]) ? ((info.count == constants11[6] || info.count == constants11[29]) ? constants11[5] : constants11[1]) : constants11[9];
    }

    public final boolean getBypassChecks() {
        return bypassChecks;
    }

    public final void updateSlots() {
        int count1;
        int count2;
        int count3;
        count1 = count2 = count3 = constants11[9];
        if (carriedUnits[constants11[1]] == null) {
            count1--;
        }
        if (carriedUnits[constants11[29]] == null) {
            count1--;
        }
        if (carriedUnits[constants11[6]] == null) {
            count1--;
        }
        updateSpriteStates(carriedUnits[constants11[1]], count1);
        updateSpriteStates(carriedUnits[constants11[29]], count1);
        updateSpriteStates(carriedUnits[constants11[6]], count1);
        if (carriedUnits[constants11[9]] == null) {
            count2--;
        }
        if (carriedUnits[constants11[33]] == null) {
            count2--;
        }
        if (carriedUnits[constants11[12]] == null) {
            count2--;
        }
        updateSpriteStates(carriedUnits[constants11[9]], count2);
        updateSpriteStates(carriedUnits[constants11[33]], count2);
        updateSpriteStates(carriedUnits[constants11[12]], count2);
        if (carriedUnits[constants11[7]] == null) {
            count3--;
        }
        if (carriedUnits[constants11[5]] == null) {
            count3--;
        }
        if (carriedUnits[constants11[23]] == null) {
            count3--;
        }
        if (carriedUnits[constants11[0]] != null) {
            if (carriedUnits[constants11[0]].quality == getDirectionIndex()) {
                if (carriedUnits[constants11[0]].effectsList != null) {
                    for (int i = constants11[1]; i < carriedUnits[constants11[0]].effectsList.size(); i++) {
                        MenuEntry entry;
                        if ((entry = (MenuEntry) carriedUnits[constants11[0]].effectsList.elementAt(i)).template.templateKind == constants11[9]) {
                            entry.type = (byte) constants11[0];
                        }
                    }
                }
            } else if (carriedUnits[constants11[0]].effectsList != null) {
                for (int i = constants11[1]; i < carriedUnits[constants11[0]].effectsList.size(); i++) {
                    MenuEntry entry;
                    if ((entry = (MenuEntry) carriedUnits[constants11[0]].effectsList.elementAt(i)).template.templateKind == constants11[9]) {
                        entry.type = (byte) constants11[1];
                    }
                }
            }
        }
        updateSpriteStates(carriedUnits[constants11[7]], count3);
        updateSpriteStates(carriedUnits[constants11[5]], count3);
        updateSpriteStates(carriedUnits[constants11[23]], count3);
    }

    public static boolean canAttack(Player player) {
        if (player != null && player.bypassChecks) {
            return constants11[1] != 0;
        } else if (player != null && getInstance().currentEntry != null && getInstance().currentEntry.spec.value != constants11[9] && getInstance().currentEntry.spec.value != constants11[5] && (getInstance().currentEntry.spec.value != constants11[7] || player.actionState == constants11[44] || player.actionState == constants11[6])) {
            if (((getInstance().team == constants11[7] && player.team == constants11[6]) || (getInstance().team == constants11[6] && player.team == constants11[7])) && !hasOwnerEntry(player) && !isWalkable() || player.team == constants11[5] && !hasOwnerEntry(player) && !isWalkable() || getInstance().team == constants11[5] && !hasOwnerEntry(player) && !isWalkable() || getInstance().team == constants11[0] && player.team == constants11[0] && !hasOwnerEntry(player) && !isWalkable() || getInstance().damage >= 0 && getInstance().damage == player.evadeTimer || getInstance().altGroupId >= 0 && getInstance().altGroupId == player.evadeTimer && !isWalkable() || player.altGroupId >= 0 && player.altGroupId == getInstance().evadeTimer && !isWalkable()) {
                return player.actionState == constants11[44] || player.actionState == constants11[6] ? constants11[1] != 0 : constants11[0] != 0;
            }
            return constants11[1] != 0;
        } else {
            return constants11[1] != 0;
        }
    }

    public final boolean getAlive() {
        return alive;
    }

    public final int getPriority() {
        return currentEntry != null ? currentEntry.getWidth() : constants11[1];
    }

    public final void clearTarget() {
        if (active && controller != null) {
            controller.owner = null;
            controller = null;
        }
    }

    public final void relocatePart(int slot) {
        ClockedEffectState effect;
        if ((effect = activeSlots[slot]).isInitial()) {
            effect.hidden = constants11[0] != 0;
            effect.status = constants11[6];
            ClockedEffectState other;
            other = carriedUnits[effect.info.slot];
            activeSlots[slot] = null;
            if (other != null) {
                other.status = constants11[5];
                carriedUnits[effect.info.slot] = null;
                other.kind = slot;
                activeSlots[slot] = other;
            }
            effect.kind = effect.info.slot;
            carriedUnits[effect.kind] = effect;
            for (slot = constants11[1]; slot < carriedUnits.length; slot++) {
                ClockedEffectState entry;
                if ((entry = carriedUnits[slot]) != null) {
                    if (entry.info.slot == constants11[0]) {
                        animationSpeed = entry.info.frameValue;
                    } else if (entry.info.slot == constants11[9]) {
                        animationFrame = entry.info.frameValue;
                    } else if (entry.info.slot == constants11[29]) {
                        animIndex2 = entry.info.frameValue;
                    }
                }
            }
        } else if (effect.isInRange()) {
            effect.hidden = constants11[0] != 0;
            effect.status = constants11[61];
            activeSlots[slot] = null;
            for (int j = constants11[1]; j < units.length; j++) {
                int slot2;
                if ((slot2 = effect.info.slot - constants11[52]) == j) {
                    ClockedEffectState other;
                    if ((other = units[slot2]) != null) {
                        other.status = constants11[61];
                        units[slot2] = null;
                        other.kind = slot;
                        activeSlots[slot] = other;
                    }
                    effect.kind = effect.info.slot;
                    units[slot2] = effect;
                    break;
                }
            }
        }
    }

    private void resetByMode(int mode) {
        if (mode == 0) {
            clearTarget();
            focusUnit = null;
            currentTile = null;
        } else if (mode == constants11[0]) {
            focusDrop = null;
            focusUnit = null;
            currentTile = null;
        } else if (mode == constants11[9]) {
            focusDrop = null;
            clearTarget();
            currentTile = null;
        } else if (mode == constants11[5]) {
            focusDrop = null;
            clearTarget();
            focusUnit = null;
        }
    }

    public static ClockedEffectState findSpawned(int spawnId) {
        if (getInstance().inventory2 == null) {
            PacketSender.getInstance().sendByteStatus(constants11[7]);
            SyncFlags.awaitD();
            System.out.println(new StringBuffer(Decoder.decode("")).append(getInstance().inventory2).toString());
        }

        ClockedEffectState[] inventory = getInstance().inventory2;
        for (int k = constants11[1]; k < inventory.length; k++) {
            ClockedEffectState effect;
            if ((effect = inventory[k]) != null && effect.info.typeCode == spawnId) {
                return effect;
            }
        }

        return null;
    }

    public static boolean hasLineOfSight(int x, int y) {
        if (x == constants11[53]) {
            x = instance.posX;
        }
        if (y == constants11[53]) {
            y = instance.posY;
        }
        int[] pos = new int[constants11[9]];
        if (!TileMap.findFreeTile(x, y, pos)) {
            return constants11[1] != 0;
        }

        return moveCameraTo(pos[constants11[1]], pos[constants11[0]]);

    }

    private static boolean hasOwnerEntry(Player player) {
        for (int i = constants11[1]; i < GameState.partyMembers.size(); i++) {
            PartyMember member = (PartyMember) GameState.partyMembers.elementAt(i);
            if (player.evadeTimer == member.id) {
                return constants11[0] != 0;
            }
        }

        return constants11[1] != 0;
    }

    public final void compactParts() {
        try {
            SyncVector pending = new SyncVector();
            for (int index = constants11[1]; index < this.activeSlots.length; index++) {
                ClockedEffectState first;
                if ((first = this.activeSlots[index]) != null && first.info.stackable && !first.finished) {
                    pending.addElement(first);
                }
            }
            for (int index = constants11[1]; index < pending.size(); index++) {
                ClockedEffectState first;
                if ((first = (ClockedEffectState) pending.elementAt(index)) != null) {
                    for (int k = index + constants11[0]; k < pending.size(); k++) {
                        ClockedEffectState second;
                        if ((second = (ClockedEffectState) pending.elementAt(k)) != null && first.info.equals(second.info) && first.hidden == second.hidden) {
                            first.weight += second.weight;
                            this.activeSlots[second.kind] = null;
                            pending.setElementAt(null, k);
                        }
                    }
                }
            }
            int index = constants11[1];

            for (; index < this.activeSlots.length; index++) {
                if (this.activeSlots[index] != null) {
                    for (int k = constants11[1]; k <= index; k++) {
                        if (this.activeSlots[k] == null) {
                            ClockedEffectState[] activeSlots = this.activeSlots;
                            activeSlots[k] = activeSlots[index];
                            this.activeSlots[k].kind = k;
                            this.activeSlots[index] = null;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Decoder.decode(""));
        }
    }
}
