/*
 * Runs five option actions through onEvent. Ids 1 and 3 open an input prompt prefilled with
 * soundLevel or colorIndex; ids 2 and 4 validate the entered number and store it in the static
 * field and a record slot; id 5 shows a text resource in a dialog. State lives in public static
 * fields, and the lazily made instance is the PacketListener passed into prompts; its three
 * network callbacks do nothing.
 */
package unnamed;

import java.io.InputStream;
import main.Game;

public final class OptionsMenu implements PacketListener
{
	public static int selectedIndex;
	private static int[] constants;
	public static boolean soundEnabled;
	public static int soundLevel;
	public static boolean vibrateEnabled;
	private static OptionsMenu instance;
	public static int colorIndex;
	public static SaveSettingsForm saveForm;
	public static int retryCount;
	public static long lastSaveTime;
	
	static
	{
		Static.regClass(17);
		cinitclone();
	}
	
	public final void onEvent(int id, Object data)
	{
		if(id == constants[0])
		{
			// The DisplayItem carries the singleton and id 2, the id whose branch below reads the
			// prompt's answer.
			DisplayItem item = new DisplayItem(
					Decoder.decode(""),
					getInstance(), constants[1], null);
			Game.menuLayer.showMessage(Decoder.decode(""),
					item, constants[0]);
			String level = String.valueOf(
					soundLevel);
			Game.menuLayer.panel.setText(
					level);
		}
		else
		{
			if(id == constants[1])
			{
				int val = soundLevel;
				try
				{
					// A parse failure keeps the current soundLevel, which, if already in range, is
					// rewritten unchanged.
					val = Integer.parseInt(
							Game.menuLayer.panel.text);
				}
				catch(Exception e)
				{
				}
				// Accepts 1 to 99; entering 100 or 0 shows the decoded message instead, and the
				// display is reset either way.
				if(val > 0 && val <= constants[2])
				{
					soundLevel = val;
					RecordSlot.writeString(
							Decoder.decode(""),
							String.valueOf(soundLevel));
				}
				else
				{
					GameState.showMessage(
							Decoder.decode(""));
				}
				Game.resetDisplay();
			}
			else
			{
				if(id == constants[3])
				{
					DisplayItem item = new DisplayItem(
							Decoder.decode(""),
							getInstance(), constants[4], null);
					Game.menuLayer.showMessage(
							Decoder.decode(""), item,
							constants[0]);
					String col = String.valueOf(
							colorIndex);
					Game.menuLayer.panel.setText(
							col);
				}
				else
				{
					if(id == constants[4])
					{
						int val = colorIndex;
						try
						{
							val = Integer.parseInt(Game.menuLayer.panel.text);
						}
						catch(Exception e)
						{
						}
						// colorIndex accepts -1 to 16777216 (0x1000000), with the same
						// parse-failure rule.
						if(val >= constants[5] && val <= constants[6])
						{
							colorIndex = val;
							RecordSlot.writeString(
									Decoder.decode("" ),
									String.valueOf(colorIndex));
						}
						else
						{
							GameState.showMessage(Decoder.decode(""));
						}
						Game.resetDisplay();
					}
					else
					{
						if(id == constants[7])
						{
							String text = readResource(Decoder.decode(""));
							GameState.getDialogs().showDialog(
									Decoder.decode(""),
									text, constants[0] != 0);
						}
					}
				}
			}
		}
	}
	
	public static void _cinitclone()
	{
		constants = new int[8];
		constants[0] = 0x01;
		constants[1] = 0x02;
		constants[2] = 0x63;
		constants[3] = 0x03;
		constants[4] = 0x04;
		constants[5] = (-1);
		constants[6] = 0x1000000;
		constants[7] = 0x05;
	}
	
	public static void cinitclone()
	{
		NHQuyet.regClass(88);
		_cinitclone();
	}
	
	/**
	 * Reads the resource in one read of available() bytes and decodes them with a decoded charset
	 * name; any exception yields an empty string.
	 */
	private static String readResource(String fileName)
	{
		String path = Decoder.decode("" );
		String fullPath = new StringBuffer(String.valueOf(path)).append(fileName).toString();
		InputStream is = RecordSlot.openResource(fullPath);
		try
		{
			int avail = is.available();
			byte[] buffer = new byte[avail];
			is.read(buffer);
			String content = new String(buffer, Decoder.decode(""));
			return content;
		}
		catch(Exception e)
		{
		}
		return "";
	}
	
	private OptionsMenu()
	{
		saveForm = new SaveSettingsForm();
	}
	
	/**
	 * Lazily creates the single instance, whose constructor also replaces the static saveForm, and
	 * requests garbage collection on every call.
	 */
	public static OptionsMenu getInstance()
	{
		if(instance == null)
		{
			instance = new OptionsMenu();
		}
		System.gc();
		return instance;
	}
	
	public static void _clears()
	{
		selectedIndex = 0;
		constants = null;
		soundEnabled = false;
		soundLevel = 0;
		vibrateEnabled = false;
		instance = null;
		colorIndex = 0;
		saveForm = null;
		retryCount = 0;
		lastSaveTime = 0;
	}
	
	public static void clears()
	{
		selectedIndex = 0;
		constants = null;
		soundEnabled = false;
		soundLevel = 0;
		vibrateEnabled = false;
		instance = null;
		colorIndex = 0;
		saveForm = null;
		retryCount = 0;
		lastSaveTime = 0;
	}

	public final void onPacket(PacketBuffer packet)
	{
	}

	public final void onText(String address, String error)
	{
	}

	public final void onClose()
	{
	}
}
