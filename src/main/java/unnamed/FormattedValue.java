/*
 * Builds display text by putting a numeric value into its source entry's template text, and caches
 * the result for later calls.
 */
package unnamed;

public final class FormattedValue {

	public NameEntry source;
	public int rawValue;
	private String cached;
	private static int[] decimalIds;
	static {Static.regClass(4); cinitclone();}


	public static void _cinitclone() {

		(decimalIds = new int[3])[0] = 62;
		decimalIds[1] = 64;
		decimalIds[2] = 70;

	}
	
	
	public static void cinitclone() {
		NHQuyet.regClass(112);
		_cinitclone();
	}


	public final String getText() {
		// The cache is never cleared here, so later changes to rawValue or source do not change
		// the text already returned.
		if(this.cached == null) {
			// Ids 62, 64 and 70 get a float in thousandths, so a rawValue of 1500 becomes 1.5.
			// Every other id gets the integer as it stands.
			if(this.source.id != decimalIds[0] && this.source.id != decimalIds[1] && this.source.id != decimalIds[2]) {
				this.cached = MiscUtils.replaceAll(this.source.normalText, Decoder.decode(""), String.valueOf(this.rawValue));
			} else {
				// these ids are shown in thousandths
				float value = (float)this.rawValue / 1000.0F;
				this.cached = MiscUtils.replaceAll(this.source.normalText, Decoder.decode(""), String.valueOf(value));
			}
		}

		return this.cached;
	}


	public static void _clears() {
		decimalIds = null;
	}


	public static void clears() {
		decimalIds = null;
	}
	
}
