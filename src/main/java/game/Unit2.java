/*
 * Models one game unit whose behaviour is read from two codes: state.rarity from its shared
 * ItemInfo and its own action number, each tested against fixed sets by the boolean predicates.
 * Its effects vector holds ItemLabel entries that are searched by rarity or description, and
 * withPhase rescales their levels by the phase change. copy duplicates the labels but shares the
 * ItemInfo, so withPhase changes levels only on the copy. timeLeft, in milliseconds, feeds both
 * the remaining-time text and the date text.
 */
package game;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Unit2
{
	public final boolean hasEffect(int i)
	{
		// A null effects vector counts as no effects, and null entries are skipped; returns true
		// on the first label whose info.rarity equals i.
		if((effects) != null)
		for(int j = 0; j < effects.size(); j++)
		{
			ItemLabel label = (ItemLabel)effects.elementAt(j);
			if(label != null && label.info.rarity == i)
				return true;
		}
		return false;
	}

	public final boolean isStarter()
	{
		return state.rarity == 1;
	}

	public final boolean isBasic()
	{
		// Covers rarity codes 0 to 15 inclusive.
		return state.rarity >= 0 && state.rarity <= 15;
	}

	public final boolean isIdle()
	{
		return action == 7 || action == 9;
	}

	public final boolean isInRange()
	{
		// Covers rarity 29 to 33 inclusive; clearTimer keeps timeLeft only for these.
		return state.rarity >= 29 && state.rarity <= 33;
	}

	public final boolean isPhaseMatched()
	{
		// True when the stored phase equals the one derived from state.category.
		return computePhase() == phase;
	}

	// Returns a copy set to the given phase, scaling effect levels by the phase difference.
	public final Unit2 withPhase(int val)
	{
		// copy makes fresh ItemLabel objects, so the level changes below do not touch this unit's
		// labels.
		Unit2 result = copy();
		result.active = true;
		// Example: going from phase 4 to 8 gives delta 4, so a rarity 6 label gains 60 and a
		// rarity 16 label gains 12; going back lowers them by the same amounts.
		int delta = val - result.phase;
		if(delta == 0)
			return result;
		result.phase = val;
		if(result.effects != null)
		for(int l = 0; l < result.effects.size(); l++)
		{
			ItemLabel label = (ItemLabel)result.effects.elementAt(l);
			// Labels with rarities not named in this chain keep their level.
			if(label.info.rarity == 6 || label.info.rarity == 7)
				label.level += delta * 15;
			else
			if(label.info.rarity == 8 || label.info.rarity == 9 || label.info.rarity == 19)
				label.level += delta * 10;
			else
			if(label.info.rarity == 10 || label.info.rarity == 11 || label.info.rarity == 12 || label.info.rarity == 13 ||
				label.info.rarity == 14 || label.info.rarity == 15 || label.info.rarity == 17 ||
				label.info.rarity == 18 || label.info.rarity == 20 )
				label.level += delta * 5;
			else
			if(label.info.rarity == 21 || label.info.rarity == 22 || label.info.rarity == 23 ||
				label.info.rarity == 24 || label.info.rarity == 25 || label.info.rarity == 26 )
				label.level += delta * 150;
			else if(label.info.rarity == 16)
				label.level += delta * 3;
		}
		return result;
	}

	public final boolean isEligible()
	{	
		return state.rarity == 0 || state.rarity == 2 || state.rarity == 4 || state.rarity == 6 || state.rarity == 8;
	}

	public final boolean isReserved()
	{
		return state.rarity == 34;
	}

	public final boolean isLocked2()
	{
		return action == 5 || action == 3 || action == 4 || action == 39;
	}

	public final boolean isInactive()
	{
		// True if any of the five action checks holds; action 34 matches both isSpecial and
		// isBlocked.
		return isSpecial() || isWaiting() || isHeld() || isRetired() || isBlocked();
	}

	public final boolean isWaiting()
	{
		return action == 14;
	}

	public final boolean isHeld()
	{
		return action == 15;
	}

	public final boolean isBlocked()
	{
		return action == 34;
	}

	public final boolean isRetired()
	{
		return action == 32;
	}

	public final boolean isFlagged()
	{
		return state.rarity == 3 || state.rarity == 5 || state.rarity == 7 || state.rarity == 9;
	}

	public final boolean isSpecial()
	{
		return action == 20 || action == 21 || action == 22 || action == 23 || action == 24 || action == 25 || action == 26 || action == 27 || action == 28 || action == 29 || action == 16 || action == 17 || action == 18 || action == 19 || action == 2 || action == 6 || action == 8 || action == 34;
	}

	public final int getEffectValue()
	{
		if(effects != null)
		for(int i = 0; i < effects.size(); i++)
		{
			ItemLabel label = (ItemLabel)effects.elementAt(i);
			// The first label with rarity 85 wins; the result is -1 when none is found or effects
			// is null.
			if(label != null && label.info.rarity == 85)
				return label.level;
		}
		return -1;
	}

	public final void clearTimer()
	{
		// Only units in the isInRange rarity band keep their time; all others drop to zero.
		if(!isInRange())
			timeLeft = 0L; 
	}

	public final int countEffectsOfKind(int i)
	{
		int count = 0;
		if(effects != null)
		for(int k = 0; k < effects.size(); k++)
		{
			ItemLabel label = (ItemLabel)effects.elementAt(k);
			// Matches on info.description, not on rarity as hasEffect does.
			if(label != null && label.info.description == i)
				count++;
		}
		return count;
	}

	public final String formatRemaining()
	{
		// Zero or negative time yields StringTable.an.
		if(timeLeft <= 0L)
			return StringTable.an;
		// Thresholds are in seconds: 2592000 is 30 days, 604800 is 7 days and 86400 is one day.
		// Each branch shows only the largest whole unit, truncated, and anything under 60 seconds
		// gives an empty string. Example: 7200000 ms is 7200 s, below a day but at least 3600,
		// giving "2 " plus StringTable.fg.
		if(timeLeft / 1000L >= 0x278d00L) // mahina
			return String.valueOf(timeLeft / 1000L / 0x278d00L) + " " + StringTable.cL;
		else
		if(timeLeft / 1000L >= 0x93a80L) // hapta
			return String.valueOf(timeLeft / 1000L / 0x93a80L) + " " + StringTable.gr;
		else
		if(timeLeft / 1000L >= 0x15180L) // din
			return String.valueOf(timeLeft / 1000L / 0x15180L) + " " + StringTable.X;
		else
		if(timeLeft / 1000L >= 3600L) 
			return String.valueOf(timeLeft / 1000L / 3600L) + " " + StringTable.fg;
		else
		if(timeLeft / 1000L >= 60L)
			return String.valueOf(timeLeft / 1000L / 60L) + " " + StringTable.f;
		else
			return "";
	}

	public final String formatDate()
	{
		// Here timeLeft is read as an absolute epoch time in milliseconds, not as a duration.
		if(timeLeft <= 0L)
			return StringTable.an;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("")));
		calendar.setTime(new Date(timeLeft));
		// Calendar fields 11, 12, 5, 2 and 1 are HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH and
		// YEAR; MONTH counts from 0, hence the +1, and no value is zero-padded.
		int hour = calendar.get(11);
		int minute = calendar.get(12);
		int day = calendar.get(5);
		int month = calendar.get(2) + 1;
		int year = calendar.get(1);
		return String.valueOf(day) + StringDecoder.decode("") + month + StringDecoder.decode("") + year + " " + hour + StringDecoder.decode("") + minute + StringDecoder.decode("");
	}

	public final int computePhase()
	{
		// Category bands map as follows: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12 and
		// 50 to 59 gives 14; anything else, including 0 and negatives, falls through to 16.
		// Example: category 45 gives 12.
		if(state.category > 0 && state.category < 20)
			return 4;
		if(state.category >= 20 && state.category < 40)
			return 8;
		if(state.category >= 40 && state.category < 50)
			return 12;
		if(state.category >= 50 && state.category < 60)
			return 14;
		return 16;
	}

	public Unit2()
	{
		cooldown = 0L;
		locked = false;
		dirty = false;
		index = 0;
		elapsed = 0L;
		ready = false;
	}

	public final Unit2 copy()
	{
		Unit2 result = new Unit2();
		// The ItemInfo is shared by reference, not duplicated.
		result.state = state;
		if(effects != null)
		{
			result.effects = new SyncVector();
			for(int j = 0; j < effects.size(); j++)
			{
				ItemLabel label = new ItemLabel();
				label.info = ((ItemLabel)effects.elementAt(j)).info;
				label.level = ((ItemLabel)effects.elementAt(j)).level;
				result.effects.addElement(label);
			}
		}
		// owner, sprite, index, tier, locked, elapsed, cooldown, ready and dirty are not carried
		// over and keep their constructor defaults in the result.
		result.hitPoints = hitPoints;
		result.kind = kind;
		result.weight = weight;
		result.timeLeft = timeLeft;
		result.active = active;
		result.bonus = bonus;
		result.phase = phase;
		result.extra = extra;
		result.mark = mark;
		result.lane = lane;
		result.stage = stage;
		result.action = action;
		result.paused = paused;
		return result;
	}

	static
	{
		// Registers with Static, then cinitclone registers with NHQuyet and fills constants.
		Static.regClass(112);
		cinitclone();
	}

	public static void _cinitclone()
	{
		// Forty ints filled in a fixed order; clears and _clears set the array back to null.
		constants = new int[40];
		/*0*/constants[0] = 0;
		/*1*/constants[1] = 1;
		/*2*/constants[2] = 6;
		/*3*/constants[3] = 7;
		/*4*/constants[4] = 8;
		/*5*/constants[5] = 9; 
		/*6*/constants[6] = 19; 
		/*7*/constants[7] = 10; 
		/*8*/constants[8] = 11; 
		/*9*/constants[9] = 12;
		/*10*/constants[10] = 13;
		/*11*/constants[11] = 14;
		/*12*/constants[12] = 15;
		/*13*/constants[13] = 17; 
		/*14*/constants[14] = 18;
		/*15*/constants[15] = 20;
		/*16*/constants[16] = 21;
		/*17*/constants[17] = 22;
		/*18*/constants[18] = 23;
		/*19*/constants[19] = 24;
		/*20*/constants[20] = 25;
		/*21*/constants[21] = 26;
		/*22*/constants[22] = 16;
		/*23*/constants[23] = 3;
		/*24*/constants[24] = 150;
		/*25*/constants[25] = 5;
		/*26*/constants[26] = 29;
		/*27*/constants[27] = 33;
		/*28*/constants[28] = 34;
		/*29*/constants[29] = 2;
		/*30*/constants[30] = 4;
		/*31*/constants[31] = 39;
		/*32*/constants[32] = 27;
		/*33*/constants[33] = 28;
		/*34*/constants[34] = 32;
		/*35*/constants[35] = 40;
		/*36*/constants[36] = 50;
		/*37*/constants[37] = 60;
		/*38*/constants[38] = 85;
		/*39*/constants[39] = -1;
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(136);
		_cinitclone();
	}

	public static void _clears()
	{
		constants = null;
	}

	public static void clears()
	{
		constants = null;
	}

	public SpriteBank owner;
	public ItemInfo state;
	public int phase;
	public int kind;
	public Image sprite;
	public int mark;
	public int lane;
	public int index;
	public int hitPoints;
	public int stage;
	public int tier;
	public int bonus;
	public int extra;
	public int action;
	public int weight;
	public long timeLeft;
	public SyncVector effects;
	public boolean active;
	public boolean paused;
	public boolean locked;
	public long elapsed;
	public long cooldown;
	public boolean ready;
	public boolean dirty;
	private static int constants[];
}
