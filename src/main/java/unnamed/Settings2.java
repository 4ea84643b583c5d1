/*
 * Holds two strings decoded at class load and a tick value with its limit, both 14444; the two
 * clears methods null the strings and zero the numbers.
 */
package unnamed;

public final class Settings2
{

    public static int ticks;
    public static String label;
    public static String title;
    public static int limit;

    static
    {
        Static.regClass( 127 );
        cinitclone();
    }

    public static void _cinitclone()
    {
        label = Decoder.decode( "" );
        title = Decoder.decode( "" );
        ticks = 14444;
        // limit copies ticks, so it has to be assigned after it.
        limit = ticks;
    }

    public static void cinitclone()
    {
        NHQuyet.regClass( 131 );
        _cinitclone();
    }

    public static void _clears()
    {
        title = null;
        limit = 0;
        label = null;
        ticks = 0;
    }

    public static void clears()
    {
        title = null;
        limit = 0;
        label = null;
        ticks = 0;
    }
}
