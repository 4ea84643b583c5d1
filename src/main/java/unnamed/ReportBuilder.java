/*
 * Turns newline-separated report text into readable lines collected in output. parseReport splits
 * the text into lines, skips blank ones, splits each line on a separator and reads a type number
 * from field 1. Types 0 to 5 select one of ResettableStrings.words[1..6] and build prefix + field
 * 0 + that word + reversed field 2 + words[0] + field 3; any other type keeps field 0 alone. Each
 * result is appended with a newline, and a line that fails to parse is dropped without affecting
 * the others. The remaining fields are plain data holders.
 */
package unnamed;

public final class ReportBuilder
{
	public String header;
	public String name;
	public String footer;
	public int hits;
	public int misses;
	public String summary;
	public int total;
	public int score;
	public int width;
	public int height;
	public int rank;
	public String output;
	public int x;
	public int y;
	public int z;
	public ClockedEffectState[] entries;

	private static int[] fieldCodes;

	static
	{
		Static.regClass(46);
		cinitclone();
	}

	public static void _cinitclone()
	{
		// Holds the indexes 0 to 6; entry 0 works out to 0 because a value ANDed with its own
		// complement has no bits set.
		fieldCodes = new int[7];
		fieldCodes[0] = 0x51 & (0x51 ^ -1);
		fieldCodes[1] = 1;
		fieldCodes[2] = 2;
		fieldCodes[3] = 3;
		fieldCodes[4] = 4;
		fieldCodes[5] = 5;
		fieldCodes[6] = 6;
	}

	public static void cinitclone()
	{
		NHQuyet.regClass(71);
		_cinitclone();
	}

	public final void parseReport(String text)
	{
		String[] lines = MiscUtils.split(text, "\n");
		// output is rebuilt from empty on every call, so earlier results are discarded.
		this.output = "";

		try
		{
			for (int i = fieldCodes[0]; i < lines.length; ++i)
			{
				String line;

				if (!(line = lines[i].trim()).equals(""))
				{
					try
					{
						// A line that throws, such as one with a non-numeric type or too few
						// parts, is caught just for that line and left out of output.
						String[] parts = MiscUtils.split(line, Decoder.decode(""));
						String entry = parts[fieldCodes[0]];
						int type;

						// Type 0 and type 4 add their word straight after the name with no space,
						// unlike types 1, 2, 3 and 5; for example, type 2 gives name + " " +
						// words[3] + " " + reversed field 2.
						if ((type = Integer.parseInt(parts[fieldCodes[1]])) == 0)
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(ResettableStrings.words[fieldCodes[1]]).append(" ").append(
									MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ").append(
									ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}
						else if (type == fieldCodes[1])
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(" ").append(ResettableStrings.words[fieldCodes[2]]).append(" ")
									.append(MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ")
									.append(ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}
						else if (type == fieldCodes[2])
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(" ").append(ResettableStrings.words[fieldCodes[3]]).append(" ")
									.append(MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ")
									.append(ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}
						else if (type == fieldCodes[3])
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(" ").append(ResettableStrings.words[fieldCodes[4]]).append(" ")
									.append(MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ")
									.append(ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}
						else if (type == fieldCodes[4])
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(ResettableStrings.words[fieldCodes[5]]).append(" ").append(
									MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ").append(
									ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}
						else if (type == fieldCodes[5])
						{
							String prefixed = Decoder.decode("").concat(String.valueOf(entry));
							entry = new StringBuffer(String.valueOf(prefixed)).append(" ").append(ResettableStrings.words[fieldCodes[6]]).append(" ")
									.append(MiscUtils.reverseWithSeparators(parts[fieldCodes[2]])).append(" ")
									.append(ResettableStrings.words[fieldCodes[0]]).append(" ").append(parts[fieldCodes[3]]).toString();
						}

						// Types outside 0 to 5 reach here with entry still equal to field 0 and
						// need only two parts.
						this.output = new StringBuffer(String.valueOf(this.output)).append(entry).append("\n").toString();
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	public ReportBuilder()
	{
		// All text fields start empty rather than null.
		this.header = "";
		this.name = "";
		this.footer = "";
		this.summary = "";
		this.output = "";
		new SyncVector();
	}

	public static void _clears()
	{
		fieldCodes = null;
	}

	public static void clears()
	{
		fieldCodes = null;
	}
}
