/*
 * Turns a newline-separated block of records into display text collected in buffer. parseBuffer
 * splits the input into lines and splits each line into fields on a decoded separator. It then
 * builds one sentence per line from those fields and the shared Strings.words table. The other
 * public fields are not touched here.
 */
package app.game;

public final class MessageBuffer {
	public String label = "";
	public String detail = "";
	/**
	 * Output of parseBuffer: one built sentence per accepted line, each ending in a newline, reset
	 * to empty at the start of every parse.
	 */
	public String buffer = "";
	public String name;

	public String summary = "";
	public Unit[] lines;
	public int y;
	public int index;
	public int x;
	public int height;
	public int hue;
	public int speed;
	public int delay;
	public int width;
	public int kind;
	public int flags;
	private static int[] parseTypes;

	/**
	 * Blank lines are skipped. Field 1 is parsed as the type t. For t from 0 to 5 the sentence is
	 * the decoded prefix, field 0, Strings.words[t + 1], field 2 passed through
	 * reverseWithSeparators, words[0] and field 3. A space precedes the words entry for every type
	 * except 0 and 4. Any other type keeps field 0 alone. A line with a non-numeric type or too
	 * few fields throws inside the inner try and is dropped, without affecting the other lines.
	 */
	public final void parseBuffer(final String buffer) {
		final String[] rows = StringUtil.splitString(buffer, "\n");
		this.buffer = "";
		try {
			// parseTypes[0] works out to 0, since x & ~x is always 0, so the loop starts at the
			// first line.
			int i = MessageBuffer.parseTypes[0];
			while (i < rows.length) {
				final String line;
				if (!(line = (rows[i]).trim()).equals("")) {
					try {
						final String[] fields;
						String s = (fields = StringUtil.splitString(line, StringDecoder.decode(""))) [MessageBuffer.parseTypes[0]];
						final int type;
						if ((type = Integer.parseInt(fields[MessageBuffer.parseTypes[1]])) == 0) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(Strings.words[MessageBuffer.parseTypes[1]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						} else if (type == MessageBuffer.parseTypes[1]) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(" ").append(Strings.words[MessageBuffer.parseTypes[2]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						} else if (type == MessageBuffer.parseTypes[2]) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(" ").append(Strings.words[MessageBuffer.parseTypes[3]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						} else if (type == MessageBuffer.parseTypes[3]) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(" ").append(Strings.words[MessageBuffer.parseTypes[4]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						} else if (type == MessageBuffer.parseTypes[4]) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(Strings.words[MessageBuffer.parseTypes[5]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						} else if (type == MessageBuffer.parseTypes[5]) {
							final String prefix = StringDecoder.decode("").concat(String.valueOf(s));
							s = new StringBuffer(String.valueOf(prefix)).append(" ").append(Strings.words[MessageBuffer.parseTypes[6]])
									.append(" ").append(StringUtil.reverseWithSeparators(fields[MessageBuffer.parseTypes[2]]))
									.append(" ").append(Strings.words[MessageBuffer.parseTypes[0]]).append(" ")
									.append(fields[MessageBuffer.parseTypes[3]]).toString();
						}
						// Example: fields {A, 2, B, C} give prefix + A + space + words[3] + space
						// + reverseWithSeparators(B) + space + words[0] + space + C, then a
						// newline.
						this.buffer = new StringBuffer(String.valueOf(this.buffer)).append(s).append("\n").toString();
					} catch (final Exception e) {
					}
				}
				++i;
			}
		} catch (final Exception e) {
		}
	}

	public MessageBuffer() {
		this.name = "";
		new SyncVector();
	}

	static {
		Static.regClass(46);
		cinitclone();
	}

	public static void _cinitclone() {
		MessageBuffer.parseTypes = new int[7];
		MessageBuffer.parseTypes[0] = (0x51 & (0x51 ^ -1));
		MessageBuffer.parseTypes[1] = 1;
		MessageBuffer.parseTypes[2] = 2;
		MessageBuffer.parseTypes[3] = 3;
		MessageBuffer.parseTypes[4] = 4;
		MessageBuffer.parseTypes[5] = 5;
		MessageBuffer.parseTypes[6] = 6;
	}

	public static void cinitclone() {
		NHQuyet.regClass(71);
		_cinitclone();
	}

	public static void _clears() {
		MessageBuffer.parseTypes = null;
	}

	public static void clears() {
		MessageBuffer.parseTypes = null;
	}
}
