/*
 * Holds one state record: a Descriptor (info) whose rank and level drive the rank and category
 * checks, a status code tested by the is- predicates, a timestamp rendered either as a duration or
 * as a date, and a SyncVector of MenuEntry effects searched by template index or count. Every
 * numeric code is read from the static constants table, which the static block fills through
 * cinitclone; clears nulls it, after which construction and every predicate throw. copy and
 * copyWithLevel build independent effect lists, the latter shifting effect levels by the level
 * change.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class ClockedEffectState {
  
  // Lookup table of the integer constants used by this class
  private static int[] constants;
  
  public Descriptor info;
  public int index;
  public int kind;
  public int quality;
  public int rank;
  public int level;
  public int stage;
  public int type;
  public int status;
  public long timestamp;
  public long elapsedTime;
  public int count;
  public int effectTimer;
  public int bonus;
  public Image icon;
  public SyncVector effects;
  public int weight;
  public boolean flag;
  public ItemList owner;
  public boolean hidden;
  public boolean enabled;
  public long startTime;
  public boolean active;
  /**
   * constants[0] is 0, so this starts false; it also means construction fails once constants has
   * been cleared.
   */
  public boolean finished = (constants[0]!=0);
  
  static {
    Static.regClass(112);
    cinitclone();
  }
  
  public static void _cinitclone() {
    // Values resolve by position, e.g. [0] is 0 (0x13 & ~0x13), [12] is 15, [24] is 150 and [39]
    // is -1 (0xffffffff); every method reads them by index, so reordering entries changes their
    // results.
    constants = new int[] {
          0x13 & ~0x13, 1, 6, 7, 8, 9, 19, 10, 11, 12, 13, 14, 15, 17,
          18, 20, 21, 22, 23, 24, 25, 26, 16, 3, 150, 5, 29, 33,
          34, 2, 4, 39, 27, 28, 32, 40, 50, 60, 85, 0xffffffff
          };
  }
  
  public static void cinitclone() {
    NHQuyet.regClass(136);
    _cinitclone();
  }
  
  public static void _clears() {
    constants = null;
  }
  
  public static void clears() {
    constants = null;
  }
  
  public boolean isNone() {
    // True only when info.rank is 1; the ternaries over constants[1] and constants[0] just yield
    // true and false.
    return (info.rank == constants[1] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isInitial() {
    // Ranks 0 to 15 inclusive (constants[12] is 15).
    return (info.rank >= 0 && info.rank <= constants[12] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isRemovable() {
    // Matches ranks 0, 2, 4, 6 and 8.
    return (info.rank == 0 || info.rank == constants[29]
        || info.rank == constants[30] || info.rank == constants[2]
        || info.rank == constants[4] ? constants[1]!=0 : constants[0]!=0);
  }
  
  /**
   * Counts non-null entries whose template.count equals group; a null effects list gives 0.
   */
  public int countEffects(int group) {
    int total = constants[0];
    if (this.effects != null) {
      for (int i = constants[0]; i < this.effects.size(); i++) {
        MenuEntry entry;
        if ((entry = (MenuEntry) this.effects.elementAt(i)) != null && entry.template.count == group) {
          total++;
        }
      }
    }
    return total;
  }
  
  public int getCategory() {
    // Buckets info.level: 1-19 gives 4, 20-39 gives 8, 40-49 gives 12, 50-59 gives 14, and
    // anything else, including 0, negatives and 60 up, gives 16; e.g. level 45 gives 12.
    if(info.level > 0 && info.level < constants[15]){
      return constants[30];
    }else if(info.level >= constants[15] && info.level < constants[35]){
      return constants[4];
    }else if(info.level >= constants[35] && info.level < constants[36]){
      return constants[9];
    }else if(info.level >= constants[36] && info.level < constants[37]){
      return constants[11];
    }else {
      return constants[22];
    }
  }
  
  public ClockedEffectState() {
    this.modi();
  }
  
  public boolean isPaused() {
    // True for status 14 (constants[11]).
    return (this.status == constants[11] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isStopped() {
    // Status 7 or 9.
    return (this.status == constants[3] || this.status == constants[5] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean hasEffect(int effectId) {
    // Returns on the first non-null entry whose template.index equals effectId; a null or empty
    // list gives false.
    if (this.effects != null) {
      for (int i = constants[0]; i < this.effects.size(); i++) {
        MenuEntry entry;
        if ((entry = (MenuEntry) this.effects.elementAt(i)) != null && entry.template.index == effectId) {
          return constants[1]!=0;
        }
      }
    }
    return (constants[0]!=0);
  }
  
  /**
   * Run by the constructor; copy relies on it, since startTime, active, flag, effectTimer and
   * elapsedTime are not copied and keep these zero values.
   */
  private void modi() {
    this.startTime = 0L;
    this.active = (constants[0]!=0);
    this.flag = (constants[0]!=0);
    this.effectTimer = constants[0];
    this.elapsedTime = 0L;
  }
  
  public boolean isBlocked() {
    // The listed codes resolve to statuses 16 through 29 plus 2, 6, 8 and 34.
    return (this.status == constants[15] ||
            this.status == constants[16] ||
            this.status == constants[17] ||
            this.status == constants[18] ||
            this.status == constants[19] ||
            this.status == constants[20] ||
            this.status == constants[21] ||
            this.status == constants[32] ||
            this.status == constants[33] ||
            this.status == constants[26] ||
            this.status == constants[22] ||
            this.status == constants[13] ||
            this.status == constants[14] ||
            this.status == constants[6] ||
            this.status == constants[29] ||
            this.status == constants[2] ||
            this.status == constants[4] ||
            this.status == constants[28] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isWaiting() {
    return (this.status == constants[28] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isSuspended() {
    // Status 32 (constants[34]).
    return (this.status == constants[34] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public boolean isDisabled() {
    // Together these make a status disabled when it is 2, 6, 8, 14, 15, 16-29, 32 or 34.
    return (this.isBlocked() || this.isPaused() || this.isStunned() || this.isSuspended() || this.isWaiting() ? constants[1]!=0 : constants[0]!=0);
  }
  
  public String formatRemaining() {
    // Treats timestamp as a duration in milliseconds and reports only the largest whole unit,
    // months being 30 days: 90,000,000 ms is 90,000 s, under a week but at least 86,400, so it
    // gives "1 " plus the days label. Non-positive values give the no-expiry text, under 60
    // seconds an empty string.
    if (this.timestamp <= 0L) return ResettableStrings.noExpiry;
    else if (this.timestamp / 1000L >= 2592000L)
      return (new StringBuffer()).append(this.timestamp / 1000L / 2592000L).append(" ").append(ResettableStrings.months).toString();
    else if (this.timestamp / 1000L >= 604800L)
      return (new StringBuffer()).append(this.timestamp / 1000L / 604800L).append(" ").append(ResettableStrings.weeks).toString();
    else if (this.timestamp / 1000L >= 86400L)
      return (new StringBuffer()).append(this.timestamp / 1000L / 86400L).append(" ").append(ResettableStrings.days).toString();
    else if (this.timestamp / 1000L >= 3600L)
      return (new StringBuffer()).append(this.timestamp / 1000L / 3600L).append(" ").append(ResettableStrings.hours).toString();
    else return this.timestamp / 1000L >= 60L ? (new StringBuffer()).append(this.timestamp / 1000L / 60L).append(" ").append(ResettableStrings.minutes).toString() : "";
  }
  
  public int getEffectValue() {
    if (this.effects != null) {
      for (int i = constants[0]; i < this.effects.size(); i++) {
        MenuEntry entry;
        // 85 is constants[38]; the first matching non-null entry's level is returned, otherwise -1
        // (constants[39]).
        if ((entry = (MenuEntry) this.effects.elementAt(i)) != null && entry.template.index == constants[38]) {
          return entry.level;
        }
      }
    }
    return constants[39];
  }
  
  public boolean isInRange() {
    return (constants[26] <= info.rank && info.rank <= constants[27] ? constants[1] != 0 : constants[0] !=0);
  }
  
  public void resetTimer() {
    // Keeps the timestamp only for ranks 29-33; any other rank zeroes it, which formatRemaining
    // and formatDate then report as no expiry.
    if (!this.isInRange()) {
      this.timestamp = 0L;
    }
  }
  
  public boolean isLocked() {
    // Ranks 3, 5, 7 or 9.
    return (this.info.rank == constants[23] || this.info.rank == constants[25]
        || this.info.rank == constants[3] || this.info.rank == constants[5] ? constants[1]!=0 : constants[0]!=0);
  }
  
  
  public ClockedEffectState copyWithLevel(int newLevel) {
    int delta;
    ClockedEffectState copy = this.copy();
    // Copies are marked hidden even when the level is unchanged.
    copy.hidden = (constants[1]!=0);
    if ((delta = newLevel - copy.level) == 0) {
      return copy;
    } else {
      // Each entry moves by delta times a per-index step: indices 6 and 7 by 15; 8, 9 and 19 by
      // 10; 10-15, 17, 18 and 20 by 5; 21-26 by 150; 16 by 3; others not at all. E.g. raising
      // level 2 to 5 takes an index-8 entry from 40 to 70.
      copy.level = newLevel;
      if (copy.effects != null) {
        for (int i = constants[0]; i < copy.effects.size(); i++) {
          MenuEntry entry;
          // copy creates a new non-null MenuEntry for every element, so elements are read directly
          // and edits touch only the copy's entries.
          if ((entry = (MenuEntry) copy.effects.elementAt(i)).template.index != constants[2] && entry.template.index != constants[3]) {
            if (entry.template.index == constants[4] || entry.template.index == constants[5] || entry.template.index == constants[6]) {
              entry.level += delta * constants[7];
            } else if (entry.template.index != constants[7] && entry.template.index != constants[8] && entry.template.index != constants[9]
                && entry.template.index != constants[10] && entry.template.index != constants[11] && entry.template.index != constants[12]
                && entry.template.index != constants[13] && entry.template.index != constants[14] && entry.template.index != constants[15]) {
              if (entry.template.index == constants[16] || entry.template.index == constants[17] || entry.template.index == constants[18]
                  || entry.template.index == constants[19] || entry.template.index == constants[20] || entry.template.index == constants[21]) {
                entry.level += delta * constants[24];
              } else if (entry.template.index == constants[22]) {
                entry.level += delta * constants[23];
              }
            } else {
              entry.level += delta * constants[25];
            }
          } else {
            entry.level += delta * constants[12];
          }
        }
      }

      return copy;
    }
  }
  
  public boolean matchesLevel() {
    // Compares the bucket from getCategory with this instance's own level, e.g. info.level 25 with
    // level 8 gives true.
    return (this.getCategory() == this.level ? constants[1] != 0 : constants[0] != 0);
  }
  
  public boolean isMarked() {
    // Rank 34 (constants[28]).
    return (this.info.rank == constants[28] ? constants[1] !=0 : constants[0] !=0);
  }
  
  public boolean isVisible() {
    // Status 5, 3, 4 or 39.
    return (this.status == constants[25] || this.status == constants[23] || this.status == constants[30] || this.status == constants[31] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public String formatDate() {
    // Unlike formatRemaining, treats timestamp as epoch milliseconds and formats a calendar date
    // and time in the zone named by Decoder.decode's result.
    if (this.timestamp <= 0L) return ResettableStrings.noExpiry;
    else {
      Calendar calendar;
      (calendar = Calendar.getInstance()).setTimeZone(TimeZone.getTimeZone(Decoder.decode("")));
      calendar.setTime(new Date(this.timestamp));
      // Field numbers 11, 12, 5, 2 and 1 are Calendar.HOUR_OF_DAY, MINUTE, DATE, MONTH and YEAR.
      int hour = calendar.get(constants[8]);
      int minute = calendar.get(constants[9]);
      int day = calendar.get(constants[25]);
      // Calendar months start at 0, so 1 is added.
      int month = calendar.get(constants[29]) + constants[1];
      int year = calendar.get(constants[1]);
      // Numbers are appended unpadded, so minutes 0-9 appear as one digit.
      return (new StringBuffer()).append(day).append(Decoder.decode("")).append(month).append(Decoder.decode("")).append(year).append(" ").append(hour).append(Decoder.decode("")).append(minute).append(Decoder.decode("")).toString();
    }
  }
  
  public boolean isStunned() {
    // Status 15 (constants[12]).
    return (this.status == constants[12] ? constants[1]!=0 : constants[0]!=0);
  }
  
  public ClockedEffectState copy() {
    ClockedEffectState copy;
    (copy = new ClockedEffectState()).info = this.info;
    if (this.effects != null) {
      copy.effects = new SyncVector();

      for (int i = constants[0]; i < this.effects.size(); i++) {
        MenuEntry entry;
        (entry = new MenuEntry()).template = ((MenuEntry) this.effects.elementAt(i)).template;
        entry.level = ((MenuEntry) this.effects.elementAt(i)).level;
        copy.effects.addElement(entry);
      }
    }

    copy.index = this.index;
    copy.kind = this.kind;
    copy.weight = this.weight;
    copy.timestamp = this.timestamp;
    copy.hidden = this.hidden;
    copy.quality = this.quality;
    copy.level = this.level;
    copy.rank = this.rank;
    copy.stage = this.stage;
    copy.type = this.type;
    copy.count = this.count;
    copy.status = this.status;
    copy.enabled = this.enabled;
    return copy;
  }
}
