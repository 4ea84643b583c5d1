/*
 * Keeps targeting state for the player returned by getInstance(): one current target per kind
 * (monster, card, other player, dropped item) plus static switches that decide how targets are
 * kept and which items count. The selection pass first drops stale player targets. On qualifying
 * frames it then either holds every target while one is still on screen in keep mode, or walks
 * items, monsters, cards and players in that order. For each kind it keeps the current target if
 * it still fits its box, or rescans the World lists for the nearest fit by the larger of |dx| and
 * |dy|. Each kind's best distance goes into a shared array whose unfilled slots hold the
 * constants[53] marker, and the smallest recorded slot is passed to focusTarget. A current target
 * of an earlier kind that still fits ends the pass at once, so later kinds are not rescanned in
 * that call.
 */
package game;

import app.main.GameCanvas;

/**
 * Player objects act both as the searcher and as entries of World.players that the searcher
 * measures; the static pick and keep switches are shared by all of them.
 */
public class Player extends EventList {
    public long spawnTime;
    public int typeId;
    public int posX;
    public int typeId1;
    public int posY;
    /**
     * Item target, chosen from World.items under the pick rules; under autoPlay it is left null
     * even when an item in range is measured.
     */
    public MovingSprite targetItem;
    public int hp;
    public int maxHp;
    public int mp;
    public String name;
    public int maxMp;
    /**
     * Every threshold, kind index, state, template id and map id in chooseTargets comes from this
     * table; slots constants[1], constants[0], constants[9] and constants[5] index the monster,
     * card, player and item distance slots.
     */
    private static int[] constants;
    public short level;
    public Skill[] skills;
    public static boolean autoMove;
    /**
     * Paired with monster template ids to exclude some monsters, and compared with other players'
     * kingdom in the player filters.
     */
    public byte kingdom;
    public boolean visible;
    /**
     * The second player filter reads instance.kingdom and instance.charInfo.classId directly,
     * while positions are read through getInstance().
     */
    private static Player instance;
    public static boolean autoSkill;
    public static boolean pickOther;
    /**
     * Monster target; it is kept while its state is neither 0 nor constants[0] and it stays inside
     * the monster box.
     */
    public Monster targetMonster;
    public static boolean pickConsumables;
    /**
     * Pick switches: when all six are false every item in range qualifies; otherwise an item
     * qualifies only if a set switch matches its template id or its consumable or equipment test.
     * pickOther is read only in the all-false test.
     */
    public static boolean pickGold;
    public int speed;
    /**
     * Other players' status is compared with constants[14], constants[44] and constants[6] when
     * player targets are filtered.
     */
    public int status;
    public CharInfo charInfo;
    /**
     * Map position; together with mapY it is the point every distance and box test measures from
     * or to.
     */
    public int mapX;
    /**
     * Invisible players are never picked up by the player scans or kept as a player target.
     */
    public boolean invisible;
    /**
     * The player scans only accept candidates while the searching object's own destX and destY are
     * both 0.
     */
    public short destY;
    public Player targetPlayer;
    private Pet pet;
    /**
     * In the first zone branch, only players with negative karma become targets.
     */
    public int karma;
    public short destX;
    public static boolean pickGems;
    public static boolean pickEquipment;
    public static boolean pickScrolls;
    public int mapY;
    /**
     * When set, a pass returns early while any current target is inside the camera view, and it is
     * switched off once none is.
     */
    public static boolean keepTarget;
    public static int tickCount;
    /**
     * Card target; its tile type decides which box it is tested against.
     */
    public Card targetCard;
    public int direction;
    /**
     * Removed players are skipped by the scans, and a removed player target is dropped at the
     * start of each pass.
     */
    public boolean removed;

    /**
     * Looks for the nearest monster, card, player and item around the player
     * and focuses the closest kind of target.
     */
    private void chooseTargets() {
        // A player target that has been removed is dropped first, so the rest of the pass treats
        // the player kind as empty.
        if (targetPlayer != null && targetPlayer.removed) {
            targetPlayer = null;
        }
        // In keep mode, a player target whose status became constants[14] or that went invisible
        // is also dropped, so the keep check below cannot hold onto it.
        if (keepTarget && targetPlayer != null && (targetPlayer.status == constants[14] || targetPlayer.invisible)) {
            targetPlayer = null;
        }
        // The search runs only on frames where frameCount is not a multiple of constants[9], and
        // only when canTarget refuses the current player target; otherwise nothing changes in this
        // call.
        if (GameCanvas.frameCount % constants[9] != 0 && !canTarget(targetPlayer)) {
            // extraRange widens the monster box upward only, because it is subtracted from the top
            // edge; it stays at constants[1] unless the class test below selects constants[78].
            int extraRange = constants[1];
            if (charInfo.classId == 0 || charInfo.classId == constants[0] || charInfo.classId == constants[5]
                    || charInfo.classId == constants[6]) {
                // The larger reach applies outside game mode constants[0]; inside that mode the
                // default is written again.
                if (World.gameMode != constants[0]) {
                    extraRange = constants[78];
                } else {
                    extraRange = constants[1];
                }
            }
            // closest distance found so far for each kind of target
            int[] distances = new int[constants[7]];
            // Each kind slot starts at the marker, so the final pick can tell kinds that found
            // something from kinds that found nothing; a slot is lowered only when a candidate is
            // accepted.
            distances[constants[1]] = constants[53];
            distances[constants[0]] = constants[53];
            distances[constants[9]] = constants[53];
            distances[constants[5]] = constants[53];
            // Camera view rectangle with a constants[36] margin to the left, right and below. The
            // top edge is the camera Y itself, and the bottom leaves out the panel height. With
            // cameraX 100, screen width 240 and margin m, x from 100 - m to 340 + m counts as on
            // screen.
            int viewLeft = World.cameraX - constants[36];
            int viewRight = World.cameraX + GameCanvas.screenWidth + constants[36];
            int viewTop = World.cameraY;
            int viewBottom = World.cameraY + GameCanvas.screenHeight - World.panelHeight + constants[36];
            // Keep mode: if any one current target of any kind is still in view, the pass ends
            // without calling focusTarget and leaves every target unchanged. A monster also needs
            // a state other than constants[0], constants[33] and 0 to count.
            if (keepTarget) {
                if (targetMonster != null && targetMonster.state != constants[0] && targetMonster.state != constants[33]
                        && targetMonster.state != 0 && viewLeft <= targetMonster.x && targetMonster.x <= viewRight
                        && viewTop <= targetMonster.y && targetMonster.y <= viewBottom
                        || targetCard != null && viewLeft <= targetCard.mapX && targetCard.mapX <= viewRight
                        && viewTop <= targetCard.mapY && targetCard.mapY <= viewBottom
                        || targetPlayer != null && viewLeft <= targetPlayer.mapX && targetPlayer.mapX <= viewRight
                        && viewTop <= targetPlayer.mapY && targetPlayer.mapY <= viewBottom
                        || targetItem != null && viewLeft <= targetItem.x && targetItem.x <= viewRight
                        && viewTop <= targetItem.y && targetItem.y <= viewBottom) {
                    return;
                }
                // No kept target is visible, so keep mode is switched off and a normal search
                // follows.
                keepTarget = constants[1] != 0;
            }
            // Without an item target, items are searched in a square of half-size constants[152]
            // around the player rather than in the camera view.
            if (targetItem == null) {
                for (int n = constants[1]; n < World.items.size(); n++) {
                    MovingSprite item = (MovingSprite) World.items.elementAt(n);
                    // Distance is the larger of |dx| and |dy|: a player at (100, 50) and an item
                    // at (130, 10) give dx 30, dy 40 and dist 40.
                    int dx = Math.abs(getInstance().mapX - item.x);
                    int dy = Math.abs(getInstance().mapY - item.y);
                    int dist = dx > dy ? dx : dy;
                    // Once targetItem is set, the strict < keeps the earlier item when two items
                    // are at equal distance; only the accepting branches below update
                    // distances[constants[5]].
                    if (dx <= constants[152] && dy <= constants[152]
                            && (targetItem == null || dist < distances[constants[5]])) {
                        // In limited-pickup mode outside game mode 0, only items of template
                        // constants[47] count, whatever the pick switches say.
                        if (World.gameMode != 0 && World.isLimitedPickup()) {
                            if (item.template.id == constants[47]) {
                                // Under autoPlay the item is not stored as the target, but its
                                // distance still is, so the item kind can still win the final
                                // comparison.
                                if (World.autoPlay) {
                                    targetItem = null;
                                } else {
                                    targetItem = item;
                                }
                                distances[constants[5]] = dist;
                            }
                        } else if (!pickGold && !pickGems && !pickScrolls && !pickConsumables && !pickEquipment
                                && !pickOther) {
                            if (World.autoPlay) {
                                targetItem = null;
                            } else {
                                targetItem = item;
                            }
                            distances[constants[5]] = dist;
                        } else if (pickGold && item.template.id == constants[47]
                                || pickGems && (item.template.id == constants[18] || item.template.id == constants[28])
                                || pickScrolls && item.template.id == constants[34]
                                || pickConsumables && item.template.isConsumable()
                                || pickEquipment && item.template.isEquipment()) {
                            if (World.autoPlay) {
                                targetItem = null;
                            } else {
                                targetItem = item;
                            }
                            distances[constants[5]] = dist;
                        }
                    }
                }
            } else {
                // An existing item target is kept while it is inside the camera view; focusTarget
                // is called for the item kind and the pass ends, so monsters, cards and players
                // are not searched in this call.
                if (viewLeft <= targetItem.x && targetItem.x <= viewRight && viewTop <= targetItem.y
                        && targetItem.y <= viewBottom) {
                    focusTarget(constants[5]);
                    return;
                }
                // Otherwise the item target is cleared, and the rescan uses the camera view rather
                // than the square used when no item was held.
                targetItem = null;
                for (int n = constants[1]; n < World.items.size(); n++) {
                    MovingSprite item = (MovingSprite) World.items.elementAt(n);
                    int dx = Math.abs(getInstance().mapX - item.x);
                    int dy = Math.abs(getInstance().mapY - item.y);
                    int dist = dx > dy ? dx : dy;
                    if (viewLeft <= item.x && item.x <= viewRight && viewTop <= item.y && item.y <= viewBottom
                            && (targetItem == null || dist < distances[constants[5]])) {
                        World.getAutoState();
                        if (World.gameMode != 0) {
                            World.getAutoState();
                            // In limited-pickup mode only template constants[47] counts, and the
                            // continue skips the pick-switch tests for every other item.
                            if (World.isLimitedPickup()) {
                                if (item.template.id == constants[47]) {
                                    if (World.autoPlay) {
                                        targetItem = null;
                                    } else {
                                        targetItem = item;
                                    }
                                    distances[constants[5]] = dist;
                                }
                                continue;
                            }
                        }
                        // Outside limited pickup, the same switch rules as the first item scan
                        // decide which visible items qualify.
                        if (!pickGold && !pickGems && !pickScrolls && !pickConsumables && !pickEquipment
                                && !pickOther) {
                            if (World.autoPlay) {
                                targetItem = null;
                            } else {
                                targetItem = item;
                            }
                            distances[constants[5]] = dist;
                        } else if (pickGold && item.template.id == constants[47]
                                || pickGems && (item.template.id == constants[18] || item.template.id == constants[28])
                                || pickScrolls && item.template.id == constants[34]
                                || pickConsumables && item.template.isConsumable()
                                || pickEquipment && item.template.isEquipment()) {
                            if (World.autoPlay) {
                                targetItem = null;
                            } else {
                                targetItem = item;
                            }
                            distances[constants[5]] = dist;
                        }
                    }
                }
            }
            int bestType;
            // Zones other than type constants[5], outside map constants[307], take this branch.
            // The other branch has no horizontal margin on the monster box, its own card and
            // player rules, and no auto resume.
            if (MapLoader.zoneType != constants[5] && MapLoader.mapId != constants[307]) {
                // Monster box: the attack range of getInstance() plus a constants[36] margin on
                // each side horizontally; the top edge also subtracts extraRange.
                int left = getInstance().mapX - getInstance().getRangeWidth() - constants[36];
                int right = getInstance().mapX + getInstance().getRangeWidth() + constants[36];
                int top = getInstance().mapY - getInstance().getRangeHeight() - extraRange;
                int bottom;
                // The lower edge is clamped to mapY + constants[4], so a range height above
                // constants[4] reaches farther up than down.
                if ((bottom = getInstance().mapY + getInstance().getRangeHeight()) > getInstance().mapY + constants[4]) {
                    bottom = getInstance().mapY + constants[4];
                }
                // Without a monster target, every monster is checked and the nearest one that
                // passes the filter is kept.
                if (targetMonster == null) {
                    for (int k = constants[1]; k < World.monsters.size(); k++) {
                        Monster monster = (Monster) World.monsters.elementAt(k);
                        int dx = Math.abs(getInstance().mapX - monster.x);
                        int dy = Math.abs(getInstance().mapY - monster.y);
                        int dist = dx > dy ? dx : dy;
                        // Filter: skip each listed template id when the searcher's kingdom equals
                        // its paired kingdom constant; skip template constants[311] entirely;
                        // under autoPlay skip monsters of rank constants[5]. The monster must also
                        // have a state other than 0 and constants[0], lie inside the box, and be
                        // nearer than the best so far.
                        if ((monster.templateId != constants[228] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[308] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[89] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[309] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[90] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[310] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[311] || monster.state != constants[33] || monster.isActive())
                                && (!World.autoPlay || monster.rank != constants[5])
                                && monster.templateId != constants[311] && left <= monster.x && monster.x <= right
                                && top <= monster.y && monster.y <= bottom && monster.state != 0
                                && monster.state != constants[0]
                                && (targetMonster == null || dist < distances[constants[1]])) {
                            targetMonster = monster;
                            distances[constants[1]] = dist;
                        }
                    }
                } else {
                    // A monster target whose state is still valid and that is inside the box is
                    // kept: focusTarget is called for the monster kind, then return, which also
                    // skips the card and player steps.
                    if (targetMonster.state != constants[0] && targetMonster.state != 0 && left <= targetMonster.x
                            && targetMonster.x <= right && top <= targetMonster.y && targetMonster.y <= bottom) {
                        focusTarget(constants[1]);
                        return;
                    }
                    // The rescan applies the same filter as the scan with no held target.
                    targetMonster = null;
                    for (int k = constants[1]; k < World.monsters.size(); k++) {
                        Monster monster = (Monster) World.monsters.elementAt(k);
                        int dx = Math.abs(getInstance().mapX - monster.x);
                        int dy = Math.abs(getInstance().mapY - monster.y);
                        int dist = dx > dy ? dx : dy;
                        if ((monster.templateId != constants[228] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[308] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[89] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[309] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[90] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[310] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[311] || monster.state != constants[33] || monster.isActive())
                                && (!World.autoPlay || monster.rank != constants[5])
                                && monster.templateId != constants[311] && left <= monster.x && monster.x <= right
                                && top <= monster.y && monster.y <= bottom && monster.state != 0
                                && monster.state != constants[0]
                                && (targetMonster == null || dist < distances[constants[1]])) {
                            targetMonster = monster;
                            distances[constants[1]] = dist;
                        }
                    }
                }
                // The default card box is ±constants[312] by ±constants[4]; a card on a tile of
                // type constants[40] uses ±constants[2] by ±constants[36] instead.
                int boxLeft = getInstance().mapX - constants[312];
                int boxRight = getInstance().mapX + constants[312];
                int boxTop = getInstance().mapY - constants[4];
                int boxBottom = getInstance().mapY + constants[4];
                // The box is chosen from the current card's tile type because it is used below to
                // decide whether that card is kept.
                if (targetCard != null && targetCard.tile.type == constants[40]) {
                    boxLeft = getInstance().mapX - constants[2];
                    boxRight = getInstance().mapX + constants[2];
                    boxTop = getInstance().mapY - constants[36];
                    boxBottom = getInstance().mapY + constants[36];
                }
                if (targetCard == null) {
                    for (int k = constants[1]; k < World.cards.size(); k++) {
                        Card card;
                        // Cards with status constants[14] are skipped, and in zone type
                        // constants[0] no card is considered at all.
                        if ((card = (Card) World.cards.elementAt(k)).status != constants[14]
                                && MapLoader.zoneType != constants[0]) {
                            int dx = Math.abs(getInstance().mapX - card.mapX);
                            int dy = Math.abs(getInstance().mapY - card.mapY);
                            int dist = dx > dy ? dx : dy;
                            // The box is rebuilt for each card from that card's own tile type.
                            // These are the same variables the player step reads afterwards, so
                            // that step sees the box of the last card measured here.
                            boxLeft = getInstance().mapX - constants[312];
                            boxRight = getInstance().mapX + constants[312];
                            boxTop = getInstance().mapY - constants[4];
                            boxBottom = getInstance().mapY + constants[4];
                            if (card.tile.type == constants[40]) {
                                boxLeft = getInstance().mapX - constants[2];
                                boxRight = getInstance().mapX + constants[2];
                                boxTop = getInstance().mapY - constants[36];
                                boxBottom = getInstance().mapY + constants[36];
                            }
                            if (boxLeft <= card.mapX && card.mapX <= boxRight && boxTop <= card.mapY
                                    && card.mapY <= boxBottom
                                    && (targetCard == null || dist < distances[constants[0]])) {
                                // Under autoPlay in game mode constants[0], the first card inside
                                // its box stops the scan without being taken; targetCard stays
                                // null and the card slot keeps the marker.
                                if (World.autoPlay && World.gameMode == constants[0]) {
                                    break;
                                }
                                targetCard = card;
                                distances[constants[0]] = dist;
                            }
                        }
                    }
                } else {
                    // A card target inside its box is kept: focusTarget is called for the card
                    // kind, then return, skipping the player step.
                    if (boxLeft <= targetCard.mapX && targetCard.mapX <= boxRight && boxTop <= targetCard.mapY
                            && targetCard.mapY <= boxBottom) {
                        focusTarget(constants[0]);
                        return;
                    }
                    // clearCardTarget is called before the rescan, which follows the same rules as
                    // the scan with no held card.
                    clearCardTarget();
                    for (int k = constants[1]; k < World.cards.size(); k++) {
                        Card card;
                        if ((card = (Card) World.cards.elementAt(k)).status != constants[14]
                                && MapLoader.zoneType != constants[0]) {
                            int dx = Math.abs(getInstance().mapX - card.mapX);
                            int dy = Math.abs(getInstance().mapY - card.mapY);
                            int dist = dx > dy ? dx : dy;
                            boxLeft = getInstance().mapX - constants[312];
                            boxRight = getInstance().mapX + constants[312];
                            boxTop = getInstance().mapY - constants[4];
                            boxBottom = getInstance().mapY + constants[4];
                            if (card.tile.type == constants[40]) {
                                boxLeft = getInstance().mapX - constants[2];
                                boxRight = getInstance().mapX + constants[2];
                                boxTop = getInstance().mapY - constants[36];
                                boxBottom = getInstance().mapY + constants[36];
                            }
                            if (boxLeft <= card.mapX && card.mapX <= boxRight && boxTop <= card.mapY
                                    && card.mapY <= boxBottom
                                    && (targetCard == null || dist < distances[constants[0]])) {
                                if (World.autoPlay && World.gameMode == constants[0]) {
                                    break;
                                }
                                targetCard = card;
                                distances[constants[0]] = dist;
                            }
                        }
                    }
                }
                // Player scan: the other player must not be removed, must be visible, must have
                // negative karma and a status other than constants[14], constants[44] and
                // constants[6], and the searcher's destX and destY must be 0.
                if (targetPlayer == null) {
                    for (int k = constants[1]; k < World.players.size(); k++) {
                        Player other;
                        if (!(other = (Player) World.players.elementAt(k)).removed && other.status != constants[14]
                                && !other.invisible && other.karma < 0 && destX == 0 && destY == 0
                                && other.status != constants[44] && other.status != constants[6]) {
                            int dx = Math.abs(getInstance().mapX - other.mapX);
                            int dy = Math.abs(getInstance().mapY - other.mapY);
                            int dist = dx > dy ? dx : dy;
                            // The bounds are boxLeft..boxBottom as the card step last assigned
                            // them.
                            if (boxLeft <= other.mapX && other.mapX <= boxRight && boxTop <= other.mapY
                                    && other.mapY <= boxBottom
                                    && (targetPlayer == null || dist < distances[constants[9]])) {
                                targetPlayer = other;
                                distances[constants[9]] = dist;
                            }
                        }
                    }
                } else {
                    // A player target is kept while it is inside the box, visible and not at
                    // status constants[14]; the karma and other status tests are not applied again
                    // here.
                    if (boxLeft <= targetPlayer.mapX && targetPlayer.mapX <= boxRight && boxTop <= targetPlayer.mapY
                            && targetPlayer.mapY <= boxBottom && targetPlayer.status != constants[14]
                            && !targetPlayer.invisible) {
                        focusTarget(constants[9]);
                        return;
                    }
                    // The rescan uses the same filter as the scan with no held player.
                    targetPlayer = null;
                    for (int k = constants[1]; k < World.players.size(); k++) {
                        Player other;
                        if (!(other = (Player) World.players.elementAt(k)).removed && other.status != constants[14]
                                && !other.invisible && other.karma < 0 && destX == 0 && destY == 0
                                && other.status != constants[44] && other.status != constants[6]) {
                            int dx = Math.abs(getInstance().mapX - other.mapX);
                            int dy = Math.abs(getInstance().mapY - other.mapY);
                            int dist = dx > dy ? dx : dy;
                            if (boxLeft <= other.mapX && other.mapX <= boxRight && boxTop <= other.mapY
                                    && other.mapY <= boxBottom
                                    && (targetPlayer == null || dist < distances[constants[9]])) {
                                targetPlayer = other;
                                distances[constants[9]] = dist;
                            }
                        }
                    }
                }
                // constants[53] marks a kind with no target found
                bestType = constants[53];
                // Pick the kind with the smallest recorded distance and ignore marker slots; the
                // strict < gives a tie to the lower slot index. If every slot holds the marker,
                // bestType stays constants[53]. Example: monster 40, card 25 and the other kinds
                // at the marker gives the card slot.
                for (int k = constants[1]; k < constants[7]; k++) {
                    if (bestType == constants[53]) {
                        if (distances[k] != constants[53]) {
                            bestType = k;
                        }
                    } else if (distances[k] < distances[bestType] && distances[k] != constants[53]) {
                        bestType = k;
                    }
                }
                // After choosing, autoPlay in game mode constants[0] restarts the auto routine
                // when its state reports that it is not running.
                if (World.autoPlay && World.gameMode == constants[0] && !World.getAutoState().running) {
                    World.resumeAuto();
                }
            } else {
                // Same monster box as the first branch, but without the constants[36] horizontal
                // margin.
                int left = getInstance().mapX - getInstance().getRangeWidth();
                int right = getInstance().mapX + getInstance().getRangeWidth();
                int top = getInstance().mapY - getInstance().getRangeHeight() - extraRange;
                int bottom;
                if ((bottom = getInstance().mapY + getInstance().getRangeHeight()) > getInstance().mapY + constants[4]) {
                    bottom = getInstance().mapY + constants[4];
                }
                if (targetMonster == null) {
                    for (int k = constants[1]; k < World.monsters.size(); k++) {
                        Monster monster = (Monster) World.monsters.elementAt(k);
                        int dx = Math.abs(getInstance().mapX - monster.x);
                        int dy = Math.abs(getInstance().mapY - monster.y);
                        int dist = dx > dy ? dx : dy;
                        // This filter keeps the template and kingdom exclusions but drops the
                        // template constants[311], rank and constants[33] rules of the first
                        // branch.
                        if ((monster.templateId != constants[228] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[308] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[89] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[309] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[90] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[310] || getInstance().kingdom != constants[6])
                                && left <= monster.x && monster.x <= right
                                && top <= monster.y && monster.y <= bottom && monster.state != 0
                                && monster.state != constants[0]
                                && (targetMonster == null || dist < distances[constants[1]])) {
                            targetMonster = monster;
                            distances[constants[1]] = dist;
                        }
                    }
                } else {
                    // As in the first branch, a monster target still valid by state and inside the
                    // box is kept, and the rest of the pass is skipped.
                    if (targetMonster.state != constants[0] && targetMonster.state != 0 && left <= targetMonster.x
                            && targetMonster.x <= right && top <= targetMonster.y && targetMonster.y <= bottom) {
                        focusTarget(constants[1]);
                        return;
                    }
                    targetMonster = null;
                    for (int k = constants[1]; k < World.monsters.size(); k++) {
                        Monster monster = (Monster) World.monsters.elementAt(k);
                        int dx = Math.abs(getInstance().mapX - monster.x);
                        int dy = Math.abs(getInstance().mapY - monster.y);
                        int dist = dx > dy ? dx : dy;
                        if ((monster.templateId != constants[228] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[308] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[89] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[309] || getInstance().kingdom != constants[7])
                                && (monster.templateId != constants[90] || getInstance().kingdom != constants[6])
                                && (monster.templateId != constants[310] || getInstance().kingdom != constants[6])
                                && left <= monster.x && monster.x <= right
                                && top <= monster.y && monster.y <= bottom && monster.state != 0
                                && monster.state != constants[0]
                                && (targetMonster == null || dist < distances[constants[1]])) {
                            targetMonster = monster;
                            distances[constants[1]] = dist;
                        }
                    }
                }
                // Card box setup matches the first branch and is used only for the kept-card check
                // here.
                int boxLeft = getInstance().mapX - constants[312];
                int boxRight = getInstance().mapX + constants[312];
                int boxTop = getInstance().mapY - constants[4];
                int boxBottom = getInstance().mapY + constants[4];
                if (targetCard != null && targetCard.tile.type == constants[40]) {
                    boxLeft = getInstance().mapX - constants[2];
                    boxRight = getInstance().mapX + constants[2];
                    boxTop = getInstance().mapY - constants[36];
                    boxBottom = getInstance().mapY + constants[36];
                }
                if (targetCard == null) {
                    for (int k = constants[1]; k < World.cards.size(); k++) {
                        Card card;
                        // Unlike the first branch, there is no zone-type test here. Each card is
                        // measured against its own cardLeft..cardBottom, leaving
                        // boxLeft..boxBottom for the kept-card check.
                        if ((card = (Card) World.cards.elementAt(k)).status != constants[14]) {
                            int dx = Math.abs(getInstance().mapX - card.mapX);
                            int dy = Math.abs(getInstance().mapY - card.mapY);
                            int dist = dx > dy ? dx : dy;
                            int cardLeft = getInstance().mapX - constants[312];
                            int cardRight = getInstance().mapX + constants[312];
                            int cardTop = getInstance().mapY - constants[4];
                            int cardBottom = getInstance().mapY + constants[4];
                            if (card.tile.type == constants[40]) {
                                cardLeft = getInstance().mapX - constants[2];
                                cardRight = getInstance().mapX + constants[2];
                                cardTop = getInstance().mapY - constants[36];
                                cardBottom = getInstance().mapY + constants[36];
                            }
                            if (cardLeft <= card.mapX && card.mapX <= cardRight && cardTop <= card.mapY
                                    && card.mapY <= cardBottom
                                    && (targetCard == null || dist < distances[constants[0]])) {
                                // Under autoPlay in game mode constants[0], the first card in
                                // range again stops the scan and leaves the card slot at the
                                // marker.
                                if (World.autoPlay && World.gameMode == constants[0]) {
                                    break;
                                }
                                targetCard = card;
                                distances[constants[0]] = dist;
                            }
                        }
                    }
                } else {
                    if (boxLeft <= targetCard.mapX && targetCard.mapX <= boxRight && boxTop <= targetCard.mapY
                            && targetCard.mapY <= boxBottom) {
                        focusTarget(constants[0]);
                        return;
                    }
                    // clearCardTarget is called before rescanning with the same per-card boxes.
                    clearCardTarget();
                    for (int k = constants[1]; k < World.cards.size(); k++) {
                        Card card;
                        if ((card = (Card) World.cards.elementAt(k)).status != constants[14]) {
                            int dx = Math.abs(getInstance().mapX - card.mapX);
                            int dy = Math.abs(getInstance().mapY - card.mapY);
                            int dist = dx > dy ? dx : dy;
                            int cardLeft = getInstance().mapX - constants[312];
                            int cardRight = getInstance().mapX + constants[312];
                            int cardTop = getInstance().mapY - constants[4];
                            int cardBottom = getInstance().mapY + constants[4];
                            if (card.tile.type == constants[40]) {
                                cardLeft = getInstance().mapX - constants[2];
                                cardRight = getInstance().mapX + constants[2];
                                cardTop = getInstance().mapY - constants[36];
                                cardBottom = getInstance().mapY + constants[36];
                            }
                            if (cardLeft <= card.mapX && card.mapX <= cardRight && cardTop <= card.mapY
                                    && card.mapY <= cardBottom
                                    && (targetCard == null || dist < distances[constants[0]])) {
                                if (World.autoPlay && World.gameMode == constants[0]) {
                                    break;
                                }
                                targetCard = card;
                                distances[constants[0]] = dist;
                            }
                        }
                    }
                }
                // Players are searched in a fixed ±constants[78] by ±constants[4] box that does
                // not depend on the card step.
                int playerLeft = getInstance().mapX - constants[78];
                int playerRight = getInstance().mapX + constants[78];
                int playerTop = getInstance().mapY - constants[4];
                int playerBottom = getInstance().mapY + constants[4];
                if (targetPlayer == null) {
                    for (int k = constants[1]; k < World.players.size(); k++) {
                        Player other;
                        // Outside map constants[307]: visible, status not constants[14],
                        // constants[44] or constants[6], another kingdom, and searcher destX and
                        // destY 0; karma is not checked. On map constants[307], a searcher of
                        // class constants[29] accepts same-kingdom players only when their status
                        // equals both constants[44] and constants[6], and other-kingdom players
                        // when it equals neither. Other classes need another kingdom and neither
                        // status.
                        if (!(other = (Player) World.players.elementAt(k)).removed && (MapLoader.mapId != constants[307]
                                ? other.status != constants[14] && !other.invisible && other.kingdom != instance.kingdom
                                && destX == 0 && destY == 0
                                && other.status != constants[44] && other.status != constants[6]
                                : other.status != constants[14] && !other.invisible && destX == 0 && destY == 0
                                && (instance.charInfo.classId == constants[29]
                                ? instance.kingdom == other.kingdom
                                ? other.status == constants[44] && other.status == constants[6]
                                : other.status != constants[44] && other.status != constants[6]
                                : instance.kingdom != other.kingdom && other.status != constants[44]
                                && other.status != constants[6]))) {
                            int dx = Math.abs(getInstance().mapX - other.mapX);
                            int dy = Math.abs(getInstance().mapY - other.mapY);
                            int dist = dx > dy ? dx : dy;
                            if (playerLeft <= other.mapX && other.mapX <= playerRight && playerTop <= other.mapY
                                    && other.mapY <= playerBottom
                                    && (targetPlayer == null || dist < distances[constants[9]])) {
                                targetPlayer = other;
                                distances[constants[9]] = dist;
                            }
                        }
                    }
                } else {
                    // Here a player target is kept only if it also passes the constants[44] and
                    // constants[6] status tests.
                    if (playerLeft <= targetPlayer.mapX && targetPlayer.mapX <= playerRight
                            && playerTop <= targetPlayer.mapY && targetPlayer.mapY <= playerBottom
                            && targetPlayer.status != constants[14] && !targetPlayer.invisible
                            && targetPlayer.status != constants[44] && targetPlayer.status != constants[6]) {
                        focusTarget(constants[9]);
                        return;
                    }
                    targetPlayer = null;
                    for (int k = constants[1]; k < World.players.size(); k++) {
                        Player other;
                        // The rescan uses the same map- and class-dependent filter as the scan
                        // with no held player.
                        if (!(other = (Player) World.players.elementAt(k)).removed && (MapLoader.mapId != constants[307]
                                ? other.status != constants[14] && !other.invisible && other.kingdom != instance.kingdom
                                && destX == 0 && destY == 0
                                && other.status != constants[44] && other.status != constants[6]
                                : other.status != constants[14] && !other.invisible && destX == 0 && destY == 0
                                && (instance.charInfo.classId == constants[29]
                                ? instance.kingdom == other.kingdom
                                ? other.status == constants[44] && other.status == constants[6]
                                : other.status != constants[44] && other.status != constants[6]
                                : instance.kingdom != other.kingdom && other.status != constants[44]
                                && other.status != constants[6]))) {
                            int dx = Math.abs(getInstance().mapX - other.mapX);
                            int dy = Math.abs(getInstance().mapY - other.mapY);
                            int dist = dx > dy ? dx : dy;
                            if (playerLeft <= other.mapX && other.mapX <= playerRight && playerTop <= other.mapY
                                    && other.mapY <= playerBottom
                                    && (targetPlayer == null || dist < distances[constants[9]])) {
                                targetPlayer = other;
                                distances[constants[9]] = dist;
                            }
                        }
                    }
                }
                // constants[53] marks a kind with no target found
                bestType = constants[53];
                // Same smallest-distance pick as the first branch; this branch never resumes the
                // auto routine.
                for (int k = constants[1]; k < constants[7]; k++) {
                    if (bestType == constants[53]) {
                        if (distances[k] != constants[53]) {
                            bestType = k;
                        }
                    } else if (distances[k] < distances[bestType] && distances[k] != constants[53]) {
                        bestType = k;
                    }
                }
            }
            // focusTarget receives the winning slot index, or the constants[53] marker when no
            // kind found anything.
            focusTarget(bestType);
        }
    }
}
