/*
 * A Hashtable whose get, put, remove and clear overrides only delegate to the superclass inside
 * synchronized methods.
 */
package app.game;

import java.util.Hashtable;

public final class StringMap extends Hashtable
{
	public final synchronized Object remove(final Object o)
	{
		return super.remove(o);
	}

	public final synchronized void clear()
	{
		super.clear();
	}

	public final synchronized Object get(final Object o)
	{
		return super.get(o);
	}

	public final synchronized Object put(final Object key, final Object value)
	{
		return super.put(key, value);
	}
}
