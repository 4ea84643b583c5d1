/*
 * A task that reacts to messages starting with a fixed prefix. It picks a task id from its level
 * band and the substrings the message contains, then pushes an AutoFarmer2 with that id onto
 * GameClient. The bands are 40–49, 50–59, 60–69, 70–79, 90–99, 100–109 and 110 upward; levels
 * below 40 and from 80 to 89 never match. tick does nothing.
 */
package unnamed;

public final class StageTrigger extends BaseTask
{
	private int level;

	static
	{
		Static.regClass(110);
		cinitclone();
	}

	protected final void tick() {}

	public static void _cinitclone()
	{
		// Entries are either band bounds (40, 50, 60, 70, 80, 90, 100, 110) or the task ids chosen
		// within those bands, and entry 0 is the no-match value -1.
		thresholds = new int[28];
		thresholds[0] = -1;
		thresholds[1] = 40;
		thresholds[2] = 50;
		thresholds[3] = 34;
		thresholds[4] = 35;
		thresholds[5] = 52;
		thresholds[6] = 14;
		thresholds[7] = 15;
		thresholds[8] = 68;
		thresholds[9] = 16;
		thresholds[10] = 60;
		thresholds[11] = 67;
		thresholds[12] = 44;
		thresholds[13] = 70;
		thresholds[14] = 41;
		thresholds[15] = 59;
		thresholds[16] = 24;
		thresholds[17] = 45;
		thresholds[18] = 80;
		thresholds[19] = 19;
		thresholds[20] = 36;
		thresholds[21] = 54;
		thresholds[22] = 90;
		thresholds[23] = 100;
		thresholds[24] = 141;
		thresholds[25] = 110;
		thresholds[26] = 142;
		thresholds[27] = 143;
	}

	private static int[] thresholds;

	public static void cinitclone()
	{
		NHQuyet.regClass(69);
		_cinitclone();
	}

	public final String toString()
	{
		// The text is a fixed prefix followed by the level number.
		return new StringBuffer(Decoder.decode("")).append(level).toString();
	}

	public StageTrigger(int level)
	{
		this.level = level;
	}

	public final void handleMessage(String message)
	{
		if (message.startsWith(Decoder.decode("")))
		{
			// -1 marks no match; only a positive id is pushed at the end.
			int taskId = thresholds[0];

			if (level >= thresholds[1] && level < thresholds[2])
			{
				// indexOf > 0 needs the substring to appear after the first character. Within a
				// band the checks run in order, so the last match wins; for example, level 45
				// matching the first and third checks yields 52.
				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[3];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[4];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[5];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[6];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[7];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[8];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[9];
				}
			}

			if (level >= thresholds[2] && level < thresholds[10])
			{
				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[11];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[12];
				}
			}

			if (level >= thresholds[10] && level < thresholds[13])
			{
				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[14];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[15];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[16];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[17];
				}
			}

			if (level >= thresholds[13] && level < thresholds[18])
			{
				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[19];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[20];
				}

				if (message.indexOf(Decoder.decode("")) > 0)
				{
					taskId = thresholds[21];
				}
			}

			// The upper bands test a single substring each, so a match there sets the id in one
			// step.
			if (level >= thresholds[22] && level < thresholds[23] && message.indexOf(Decoder.decode("")) > 0)
			{
				taskId = thresholds[24];
			}

			if (level >= thresholds[23] && level < thresholds[25] && message.indexOf(Decoder.decode("")) > 0)
			{
				taskId = thresholds[26];
			}

			if (level >= thresholds[25] && message.indexOf(Decoder.decode("")) > 0)
			{
				taskId = thresholds[27];
			}

			if (taskId > 0)
			{
				GameClient.pushTask(new AutoFarmer2(taskId));
			}
		}
	}

	public static void _clears()
	{
		thresholds = null;
	}

	public static void clears()
	{
		thresholds = null;
	}
}
