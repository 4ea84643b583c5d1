/*
 * Holds the state of one unit: public fields carry its tier, status, expiry and a SyncVector of
 * Ability effects, and an ItemInfo supplies a quality value and a tier code. Every method reads
 * the private static table, which the static initializer fills, so the table must be filled before
 * any instance is built or queried. copy and cloneWithTier build new instances with their own
 * Ability entries. The is* predicates test status or info.tier against fixed codes, and the two
 * format methods turn expiry into display text.
 */
package app.game;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Unit {

    public boolean collapsed;
    public boolean hidden;
    public long startedAt;
    public int index;
    public int level;
    public Image icon;
    public int type;
    public int range;
    public boolean marked;
    public boolean selected;
    /**
     * Compared with computeTier() in matchesTier and shifted by cloneWithTier.
     */
    public int tier;
    public int score;
    public boolean enabled;
    public int slot;
    public int power;
    /**
     * Milliseconds; zero or less means unset, and both format methods then return
     * StringTable.blank. formatDate reads it as a point in time, formatTimeLeft as a length of
     * time.
     */
    public long expiry;
    /**
     * List of Ability entries; may be null, which every effect method treats as having no effects.
     */
    public SyncVector effects;
    /**
     * Code tested by isSpecial, isStunned, isFrozen, isBlocked, isAwake, isConfused and isRunning.
     */
    public int status;
    public Animation3 target;
    public int state;
    /**
     * Supplies the quality read by computeTier and the tier code tested by isInLowRange, isHalted,
     * isPassive, isLocked, isWaiting and isStateInRange; those methods need it non-null.
     */
    public ItemInfo info;
    public long lastUpdate;
    public int stage;
    public int bonus;

    // Small integer constants, filled by fillStatics()
    private static int[] table;

    /**
     * Reads table, so fillStatics must have run; collapsed, enabled and hidden start false and
     * stage starts at 0 because table[0] is 0.
     */
    public Unit() {
        startedAt    = 0L;
        collapsed    = table[0] != 0;
        enabled      = table[0] != 0;
        stage        = table[0];
        lastUpdate   = 0L;
        hidden       = table[0] != 0;
    }

    /**
     * Shares info with the original but builds a fresh Ability for each effect, copying definition
     * and level, so changing a level on the copy leaves the original unchanged; cloneWithTier
     * depends on this. Fields not set below, such as icon, slot, target, startedAt and stage, keep
     * constructor or Java defaults.
     */
    public final Unit copy() {
        Unit c = new Unit();
        c.info       = info;
        if (effects != null) {
            c.effects = new SyncVector();
            for (int i = table[0]; i < effects.size(); i++) {
                Ability a = new Ability();
                a.definition = ((Ability) effects.elementAt(i)).definition;
                a.level      = ((Ability) effects.elementAt(i)).level;
                c.effects.addElement(a);
            }
        }
        c.level      = level;
        c.type       = type;
        c.range      = range;
        c.expiry     = expiry;
        c.selected   = selected;
        c.bonus      = bonus;
        c.tier       = tier;
        c.index      = index;
        c.power      = power;
        c.score      = score;
        c.state      = state;
        c.status     = status;
        c.marked     = marked;
        return c;
    }

    /**
     * Counts entries whose definition.category equals the argument, skipping null entries; returns
     * 0 when effects is null.
     */
    public final int countEffects(int category) {
        int cnt = table[0];
        if (effects == null) return cnt;
        for (int i = table[0]; i < effects.size(); i++) {
            Ability a;
            if ((a = (Ability) effects.elementAt(i)) != null
                && a.definition.category == category) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Returns true at the first entry whose definition.id matches, false if none match or effects
     * is null.
     */
    public final boolean hasEffect(int defId) {
        if (effects != null) {
            for (int i = table[0]; i < effects.size(); i++) {
                Ability a;
                if ((a = (Ability) effects.elementAt(i)) != null
                    && a.definition.id == defId) {
                    return table[1] != 0;
                }
            }
        }
        return table[0] != 0;
    }

    /**
     * Returns the level of the first effect with definition id 85 (table[38]), or -1 (table[39])
     * when there is none or effects is null.
     */
    public final int getBonus() {
        if (effects != null) {
            for (int i = table[0]; i < effects.size(); i++) {
                Ability a;
                if ((a = (Ability) effects.elementAt(i)) != null
                    && a.definition.id == table[38]) {
                    return a.level;
                }
            }
        }
        return table[39];
    }

    /**
     * Buckets info.quality: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50 to 59 gives
     * 14, and anything else, including zero, negatives and 60 or more, gives 16. For example
     * quality 45 fails the first two tests and returns table[9], which is 12.
     */
    public final int computeTier() {
        if (info.quality > 0 && info.quality < table[15]) {
            return table[30];
        }
        if (info.quality >= table[15] && info.quality < table[35]) {
            return table[4];
        }
        if (info.quality >= table[35] && info.quality < table[36]) {
            return table[9];
        }
        if (info.quality >= table[36] && info.quality < table[37]) {
            return table[11];
        }
        return table[22];
    }

    // Copy at another tier; effect levels grow by the tier difference times a per-effect step
    public final Unit cloneWithTier(int newTier) {
        // copy() supplies independent Ability objects, so the level changes below don't reach this
        // unit.
        Unit u = copy();
        // The result is marked selected even when the tier doesn't change.
        u.selected = table[1] != 0;
        int diff = newTier - u.tier;
        // Same tier: returns the copy without touching levels or tier.
        if (diff == 0) return u;
        u.tier = newTier;
        if (u.effects == null) return u;
        // Step per definition id: 6 or 7 adds 15 per tier, 8, 9 or 19 add 10, 10 to 15, 17, 18 or
        // 20 add 5, 21 to 26 add 150, 16 adds 3, and other ids stay unchanged. A lower tier gives
        // a negative diff and lowers levels. Example: tier 2 to 5 gives diff 3, so an id 21 effect
        // at level 100 becomes 550.
        for (int i = table[0]; i < u.effects.size(); i++) {
            Ability a = (Ability) u.effects.elementAt(i);
            if (a.definition.id == table[2]
                || a.definition.id == table[3]) {
                a.level += diff * table[12];
            } else if (a.definition.id == table[4]
                || a.definition.id == table[5]
                || a.definition.id == table[6]) {
                a.level += diff * table[7];
            } else if (a.definition.id == table[7]
                || a.definition.id == table[8]
                || a.definition.id == table[9]
                || a.definition.id == table[10]
                || a.definition.id == table[11]
                || a.definition.id == table[12]
                || a.definition.id == table[13]
                || a.definition.id == table[14]
                || a.definition.id == table[15]) {
                a.level += diff * table[25];
            } else if (a.definition.id == table[16]
                || a.definition.id == table[17]
                || a.definition.id == table[18]
                || a.definition.id == table[19]
                || a.definition.id == table[20]
                || a.definition.id == table[21]) {
                a.level += diff * table[24];
            } else if (a.definition.id == table[22]) {
                a.level += diff * table[23];
            }
        }
        return u;
    }

    /**
     * True for status 2, 6, 8, 16 through 29, or 34.
     */
    public final boolean isSpecial() {
        return status == table[15]
            || status == table[16]
            || status == table[17]
            || status == table[18]
            || status == table[19]
            || status == table[20]
            || status == table[21]
            || status == table[32]
            || status == table[33]
            || status == table[26]
            || status == table[22]
            || status == table[13]
            || status == table[14]
            || status == table[6]
            || status == table[29]
            || status == table[2]
            || status == table[4]
            || status == table[28];
    }

    /**
     * True only for status 14; table[1] and table[0] stand for true and false, as in the other
     * predicates.
     */
    public final boolean isStunned() {
        return status == table[11] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True only for status 15.
     */
    public final boolean isFrozen() {
        return status == table[12] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True only for status 32.
     */
    public final boolean isBlocked() {
        return status == table[34] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * Tests info.tier, not status: true for 0 through 15 inclusive.
     */
    public final boolean isInLowRange() {
        return (info.tier >= 0 && info.tier <= table[12]) ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True for info.tier 3, 5, 7 or 9.
     */
    public final boolean isHalted() {
        return info.tier == table[23]
            || info.tier == table[25]
            || info.tier == table[3]
            || info.tier == table[5] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True for status 3, 4, 5 or 39.
     */
    public final boolean isAwake() {
        return status == table[25]
            || status == table[23]
            || status == table[30]
            || status == table[31] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True for info.tier 0, 2, 4, 6 or 8.
     */
    public final boolean isPassive() {
        return info.tier == 0
            || info.tier == table[29]
            || info.tier == table[30]
            || info.tier == table[2]
            || info.tier == table[4] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True when any of the five status checks holds, that is status 2, 6, 8, 14, 15, 16 through
     * 29, 32 or 34.
     */
    public final boolean isIdle() {
        return isSpecial()
            || isStunned()
            || isFrozen()
            || isBlocked()
            || isConfused() ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True only for status 34.
     */
    public final boolean isConfused() {
        return status == table[28] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True only for info.tier 1.
     */
    public final boolean isLocked() {
        return info.tier == table[1] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True only for info.tier 34.
     */
    public final boolean isWaiting() {
        return info.tier == table[28] ? table[1] != 0 : table[0] != 0;
    }

    /**
     * Recomputes the tier from info.quality on each call; for example quality 25 matches only tier
     * 8.
     */
    public final boolean matchesTier() {
        return computeTier() == tier ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True for status 7 or 9.
     */
    public final boolean isRunning() {
        return (status == table[3] || status == table[5]) ? table[1] != 0 : table[0] != 0;
    }

    /**
     * True for info.tier 29 through 33 inclusive.
     */
    public final boolean isStateInRange() {
        return (table[26] <= info.tier && info.tier <= table[27]) ? table[1] != 0 : table[0] != 0;
    }

    // Expiry as day, month, year, hour and minute
    public final String formatDate() {
        // Past this check expiry is read as epoch milliseconds through Date.
        if (expiry <= 0L) return StringTable.blank;
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(TextDecoder.decode("")));
        cal.setTime(new Date(expiry));
        // These table entries are java.util.Calendar field numbers: 11 is HOUR_OF_DAY, 12 MINUTE,
        // 5 DATE, 2 MONTH and 1 YEAR.
        int hour   = cal.get(table[8]);
        int minute = cal.get(table[9]);
        int day    = cal.get(table[25]);
        // Calendar.MONTH is zero-based, so one is added.
        int month  = cal.get(table[29]) + table[1];
        int year   = cal.get(table[1]);
        // Numbers are not zero-padded, so 9:05 gives hour 9 and minute 5.
        return new StringBuffer(String.valueOf(day)).append(TextDecoder.decode("")).append(month).append(TextDecoder.decode("")).append(year).append(" ").append(hour).append(TextDecoder.decode("")).append(minute).append(TextDecoder.decode("")).toString();
    }

    /**
     * Reads expiry as a length of time: converts it to seconds and names the largest whole unit,
     * with a month counted as 30 days. Example: 90,000,000 ms is 90,000 seconds, under a week but
     * at least a day, so it shows 1 followed by StringTable.days. Below 60 seconds it returns an
     * empty literal rather than StringTable.blank.
     */
    public final String formatTimeLeft() {
        if (expiry <= 0L) {
            return StringTable.blank;
        }
        return (expiry / 1000L >= 2592000L) ? new StringBuffer(String.valueOf(expiry / 1000L / 2592000L)).append(" ").append(StringTable.months).toString() :
            ((expiry / 1000L >= 604800L) ? new StringBuffer(String.valueOf(expiry / 1000L / 604800L)).append(" ").append(StringTable.weeks).toString() :
            ((expiry / 1000L >= 86400L) ? new StringBuffer(String.valueOf(expiry / 1000L / 86400L)).append(" ").append(StringTable.days).toString() :
            ((expiry / 1000L >= 3600L) ? new StringBuffer(String.valueOf(expiry / 1000L / 3600L)).append(" ").append(StringTable.hours).toString() :
            ((expiry / 1000L >= 60L) ? new StringBuffer(String.valueOf(expiry / 1000L / 60L)).append(" ").append(StringTable.minutes).toString() :
            ""))));
    }

    /**
     * Clears expiry unless info.tier is 29 to 33, so both formatters then return
     * StringTable.blank.
     */
    public final void resetExpiryIfInvalid() {
        if (!isStateInRange()) {
            expiry = 0L;
        }
    }

    /**
     * Indices 0 and 1 double as the values 0 and 1 and as false and true; table[38] and table[39]
     * feed getBonus.
     */
    public static void fillStatics() {
        table = new int[40];
        table[0]  = 0;
        table[1]  = 1;
        table[2]  = 6;
        table[3]  = 7;
        table[4]  = 8;
        table[5]  = 9;
        table[6]  = 19;
        table[7]  = 10;
        table[8]  = 11;
        table[9]  = 12;
        table[10] = 13;
        table[11] = 14;
        table[12] = 15;
        table[13] = 17;
        table[14] = 18;
        table[15] = 20;
        table[16] = 21;
        table[17] = 22;
        table[18] = 23;
        table[19] = 24;
        table[20] = 25;
        table[21] = 26;
        table[22] = 16;
        table[23] = 3;
        table[24] = 150;
        table[25] = 5;
        table[26] = 29;
        table[27] = 33;
        table[28] = 34;
        table[29] = 2;
        table[30] = 4;
        table[31] = 39;
        table[32] = 27;
        table[33] = 28;
        table[34] = 32;
        table[35] = 40;
        table[36] = 50;
        table[37] = 60;
        table[38] = 85;
        table[39] = -1;
    }

    public static void initStatics() {
        // Registers this class through NHQuyet.regClass before filling the table.
        NHQuyet.regClass(136);
        fillStatics();
    }

    /**
     * Both release methods only drop the table; until fillStatics runs again, constructing a Unit
     * or calling any method that reads table throws NullPointerException.
     */
    public static void releaseStatics() {
        table = null;
    }

    public static void clearStatics() {
        table = null;
    }

    static {
        // Runs at class load, so table is filled before the first constructor call.
        Static.regClass(112);
        initStatics();
    }
}
