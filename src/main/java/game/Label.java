/*
 * Builds a display string by filling its owner's template with value, once on the first getText
 * call, and caches it in text.
 */
package game;

public final class Label {

  public TextSource owner;
  public int value;
  private String text;
  private static int[] limits;

  public static void initStatics() {
    limits = new int[3];
    limits[0] = 62;
    limits[1] = 64;
    limits[2] = 70;
  }

public final String getText() {
    float num;
    // Because the string is built once, changing value or owner afterwards does not change what
    // getText returns.
    if (text == null) {
      // For owner kinds 62, 64 and 70 the value is divided by 1000 as a float, so 2500 shows as
      // 2.5; other kinds insert the integer unchanged.
      if (owner.kind != Label.limits[0] && owner.kind != Label.limits[1] && owner.kind != Label.limits[2]) {
        text = Util.replaceAll(owner.template, StringDecoder.decode(""), String.valueOf(value));
      }
      else {
        num = (float) (this.value / 1000f);
        text = Util.replaceAll(owner.template, StringDecoder.decode(""), String.valueOf(num));
      }
    }
    return text;
  }

public static void initClass() {
    NHQuyet.regClass(112);
    initStatics();
  }

static {
    Static.regClass(4);
    initClass();
  }

  public static void clearStatics() {
    Label.limits =
    null;
  }

  public static void clears() {
    Label.limits = null;
  }
}
