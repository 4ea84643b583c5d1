/*
 * Picks a value from a static table by this cell's score band and by which substrings a message
 * contains, then pushes a TaskRunner built with it through GameBot. The thresholds table is shared
 * by every Cell. The static initializer fills it through cinitclone and _cinitclone, and clears or
 * _clears set it to null; after that, dispatchMessage throws until _cinitclone runs again.
 */
package app.game;

public final class Cell extends Task {
	private int score;
	/**
	 * Index 0 holds -1, the value for no task. Indices 1, 2, 10, 13, 18, 22, 23 and 25 are band
	 * bounds, and every other index holds a value passed to TaskRunner.
	 */
	private static int[] thresholds;

	protected final void onUpdate() {
	}

	public final String toString() {
		return new StringBuffer(StringDecoder.decode("")).append(this.score).toString();

	}

	public Cell(int score) {
		this.score = score;
	}

	/**
	 * Only messages starting with the decoded prefix are handled. The bands [40,50), [50,60),
	 * [60,70), [70,80), [90,100), [100,110) and 110 up never overlap, so at most one applies, and
	 * within a band the last matching check wins. indexOf > 0 ignores a match at position 0.
	 * Example: with score 55, if only the second substring is present, mid becomes 44 and
	 * TaskRunner(44) is pushed. Scores below 40 or from 80 to 89 leave mid at -1, so nothing is
	 * pushed.
	 */
	public final void dispatchMessage(String message) {
		if (message.startsWith(StringDecoder.decode(""))) {
			int mid = thresholds[0];
			if (this.score >= thresholds[1] && this.score < thresholds[2]) {
				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[3];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[4];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[5];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[6];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[7];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[8];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[9];
				}
			}

			if (this.score >= thresholds[2] && this.score < thresholds[10]) {
				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[11];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[12];
				}
			}

			if (this.score >= thresholds[10] && this.score < thresholds[13]) {
				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[14];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[15];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[16];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[17];
				}
			}

			if (this.score >= thresholds[13] && this.score < thresholds[18]) {
				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[19];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[20];
				}

				if (message.indexOf(StringDecoder.decode("")) > 0) {
					mid = thresholds[21];
				}
			}

			if (this.score >= thresholds[22] && this.score < thresholds[23] && message.indexOf(StringDecoder.decode("")) > 0) {
				mid = thresholds[24];
			}

			if (this.score >= thresholds[23] && this.score < thresholds[25] && message.indexOf(StringDecoder.decode("")) > 0) {
				mid = thresholds[26];
			}

			if (this.score >= thresholds[25] && message.indexOf(StringDecoder.decode("")) > 0) {
				mid = thresholds[27];
			}

			if (mid > 0) {
				GameBot.pushScreen(new TaskRunner(mid));
			}
		}

	}

	static {
		Static.regClass(110);
		cinitclone();
	}

	public static void _cinitclone() {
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

	public static void cinitclone() {
		NHQuyet.regClass(69);
		_cinitclone();
	}

	public static void _clears() {
		thresholds = null;
	}

	public static void clears() {
		thresholds = null;
	}
}
