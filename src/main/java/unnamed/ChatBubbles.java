/*
 * Queues text notices and shows one at a time in a clipped strip near the bottom of the screen:
 * each slides in from the right, holds, then scrolls off to the left. show and showTimed first
 * pass each text through isDuplicate, which drops repeats or merges texts that share a prefix,
 * then append it to a queue capped at 11. update advances the state machine kept in the static
 * fields and takes the next notice when idle. render draws the current notice and rewrites
 * anchorX, which update reads. Every method reads constants, so _cinitclone must have run first.
 */
package unnamed;

import main.Game;

public final class ChatBubbles
{
	private static Notice currentMessage;
	private static int anchorX;
	private static int offsetX;
	private static int lineWidth;
	private static int state;
	private static int stateTimer;
	private static SyncVector queue;
	private static int[] constants;
	private static int margin;
	
	static
	{
		Static.regClass(33);
		cinitclone();
	}
	
	/**
	 * Returns true only in the idle state (5) with an empty queue, and false whenever a notice is
	 * sliding, holding, scrolling or pausing, or one is waiting.
	 */
	public static boolean isActive()
	{
		if(state == constants[0] && queue.size() == 0)
		{
			return constants[15] != 0;
		}
		return constants[11] != 0;
	}
	
	// states: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 idle
	public static void update()
	{
		int remainder = 0;
		if(state == 0)
		{
			// Eases offsetX a third of the remaining gap toward anchorX; with anchorX 2 and a
			// 240-wide screen it goes 240, 161, 108, 73 and on down to 4.
			offsetX += (anchorX - offsetX) / constants[14];
			remainder = offsetX - anchorX;
			// The threshold equals the divisor because once the gap is under 3 the division yields
			// 0 and offsetX would stop moving; at gap 2 it snaps to anchorX plus 2 and the hold
			// begins.
			if(remainder < constants[14])
			{
				offsetX = anchorX + constants[1];
				state = constants[1];
				stateTimer = constants[11];
			}
		}
		else
		{
			if(state == constants[1])
			{
				// Counts update calls and leaves the hold once the count exceeds the notice's
				// lifetime, so a lifetime of n keeps the text for n plus 1 calls.
				stateTimer += constants[15];
				if(stateTimer > currentMessage.lifetime)
				{
					state = constants[14];
					stateTimer = constants[11];
				}
			}
			else
			{
				if(state == constants[14])
				{
					// Negative once the text's right end lies left of anchorX plus screen width
					// minus 20; the tail then moves 6 per call, while a text still overflowing
					// moves 2.
					remainder = offsetX + lineWidth - (anchorX + Game.screenWidth - constants[2]);
					if(remainder < 0)
					{
						offsetX -= constants[16];
					}
					else
					{
						offsetX -= constants[1];
					}
					// When the whole text is left of anchorX it pauses; the pause ends after 11
					// calls, when the counter passes 10.
					remainder = offsetX + lineWidth - anchorX;
					if(remainder < 0)
					{
						state = constants[12];
						stateTimer = constants[11];
					}
				}
				else
				{
					if(state == constants[12])
					{
						stateTimer += constants[15];
						if(stateTimer > constants[9])
						{
							state = constants[0];
							stateTimer = constants[11];
						}
					}
					else
					{
						if(state == constants[0])
						{
							if(queue.size() > 0)
							{
								Notice next = (Notice) queue.firstElement();
								queue.removeElementAt(constants[11]);
								if(currentMessage != null)
								{
									String nextTxt = next.text;
									String cmdTxt = currentMessage.text;
									// A dequeued notice whose text equals the one last shown is
									// discarded, and the call returns still idle, so the next call
									// tries the following entry.
									if(nextTxt.equals(cmdTxt))
									{
										return;
									}
								}
								currentMessage = next;
								String msgText = currentMessage.text;
								lineWidth = next.kind.measure(msgText);
								stateTimer = constants[11];
								state = constants[11];
								offsetX = Game.screenWidth;
							}
							else
							{
								currentMessage = null;
							}
						}
					}
				}
			}
		}
	}
	
	public static void show(String message)
	{
		if(isDuplicate(message)) return;
		if(Game.screenWidth == constants[17]) anchorX = constants[15];
		// Drops the oldest entry when more than 10 are waiting, so the queue holds at most 11
		// after adding.
		if(queue.size() > constants[9]) queue.removeElementAt(
				constants[11]);
		queue.addElement(new Notice(message));
	}
	
	/**
	 * Returns true when the caller must not enqueue: the text equals the shown or last queued
	 * text, or it was merged into one of them. Texts under 8 characters are only checked for
	 * equality.
	 */
	private static boolean isDuplicate(String message)
	{
		String cmdTxt;
		int idx;
		String common;
		String rest;
		int resumeIdx;
		if(currentMessage != null && currentMessage.text != null &&
				message.equals(currentMessage.text))
		{
			return ChatBubbles.constants[15] != 0;
		}
		if(queue.size() > 0 && message.equals(((Notice)
				queue.lastElement()).text))
		{
			return ChatBubbles.constants[15] != 0;
		}
		if(message.length() < ChatBubbles.constants[13])
		{
			return ChatBubbles.constants[11] != 0;
		}
		// a message sharing the shown one's prefix is appended to it
		if(currentMessage != null && currentMessage.text != null && state
				< ChatBubbles.constants[14] && currentMessage.text
				.length() >= ChatBubbles.constants[13] && message.substring(
				ChatBubbles.constants[11], ChatBubbles.constants[13]).equals(
				currentMessage.text.substring(ChatBubbles.constants[11],
				ChatBubbles.constants[13])))
		{
			// Merging happens only while the shown notice is in state 0 or 2. From index 7 the
			// scan passes shared characters until a digit (0x30 to 0x39) or a mismatch; for shown
			// "Player A: hi" and new "Player A: bye" it stops at 10 and appends a decoded string
			// plus "bye".
			idx = ChatBubbles.constants[18];
			while(idx < message.length() && idx < currentMessage.text.length()
					&& (message.charAt(idx) < ChatBubbles.constants[19] ||
					message.charAt(idx) > ChatBubbles.constants[20] )
					&& message.charAt(idx) == currentMessage.text.charAt(
					idx))
			{
				++idx;
			}
			common = message.substring(idx, message.length());
			rest = new StringBuffer(String.valueOf(
					new StringBuffer(String.valueOf(currentMessage.text)).append(
							Decoder.decode("")).append(common))).toString();
			currentMessage.text = rest;
			// Restarts the hold from zero so the longer text gets a full lifetime; offsetX is left
			// where it is.
			state = ChatBubbles.constants[1];
			stateTimer = ChatBubbles.constants[11];
			return ChatBubbles.constants[15] != 0;
		}
		// Applies the same prefix merge to the newest queued notice, rewriting its text in place
		// with no state change, since that notice has not been shown yet.
		if(queue.size() > 0)
		{
			cmdTxt = ((Notice) queue.lastElement()).text;
			if(cmdTxt.length() >= ChatBubbles.constants[13] &&
					message.substring(ChatBubbles.constants[11],
					ChatBubbles.constants[13]).equals(cmdTxt.substring(
					ChatBubbles.constants[11], ChatBubbles.constants[13])))
			{
				resumeIdx = ChatBubbles.constants[18];
				while(resumeIdx < message.length() && resumeIdx < cmdTxt.length()
						&& (message.charAt(resumeIdx) < ChatBubbles.constants[19]
						|| message.charAt(resumeIdx) > ChatBubbles.constants[20])
						&& message.charAt(resumeIdx) == cmdTxt.charAt(resumeIdx))
				{
					++resumeIdx;
				}
				String remainder = message.substring(resumeIdx, message.length());
				((Notice) queue.lastElement()).text = new StringBuffer(String.valueOf(cmdTxt)).append(
						Decoder.decode("")).append(remainder).toString();
				return ChatBubbles.constants[15] != 0;
			}
		}
		return ChatBubbles.constants[11] != 0;
	}
	
	public static void render(Canvas2 canvas)
	{
		// Without pointer events the strip starts at anchorX, 23 above the bottom, and is as wide
		// as the screen. With them it sits 60 above the bottom: from 130 with width screenWidth
		// minus 260 on screens 450 or wider (480 gives 130 to 350), otherwise from 80 with width
		// minus 170.
		int maskWidth = anchorX;
		int anchorY = Game.screenHeight - constants[3];
		int maxRenderWidth = Game.screenWidth;
		if(Game.pointerEvents)
		{
			if(Game.screenWidth >= constants[4])
			{
				maskWidth = constants[5];
				maxRenderWidth = Game.screenWidth - constants[6];
			}
			else
			{
				maskWidth = constants[7];
				maxRenderWidth = Game.screenWidth - constants[8] - constants[9];
			}
			anchorY = Game.screenHeight - constants[10];
			// Makes update's slide target and scroll-out limit follow the strip; the change takes
			// effect on the next update.
			anchorX = maskWidth + constants[1];
		}
		if(currentMessage != null && (Game.currentScreen == null || Game.currentScreen.leftButton == null))
		{
			canvas.setClip(constants[11], constants[11], Game.screenWidth,
					Game.screenHeight);
			if(Game.pointerEvents)
			{
				PanelRenderer.drawButton(maskWidth, anchorY - constants[12],
						maxRenderWidth + constants[9], margin + constants[13],
						canvas);
			}
			else
			{
				canvas.setColor(constants[11]);
				canvas.fillRect(maskWidth - constants[1], anchorY,
						maxRenderWidth + constants[1], margin);
			}
			// Narrows the clip to the 20-high strip so text entering from the right or passing
			// anchorX is cut at the strip's edges.
			canvas.setClip(maskWidth, anchorY, maxRenderWidth, margin);
			BitmapFont font = currentMessage.kind;
			String text = currentMessage.text;
			font.draw(canvas, text, offsetX, anchorY + constants[14],
					constants[11]);
		}
	}
	
	public static void showTimed(String text, int timeSeconds, BitmapFont font)
	{
		if(isDuplicate(text)) return;
		if(Game.screenWidth == constants[17]) anchorX = constants[15];
		if(queue.size() > constants[9])
		{
			queue.removeElementAt(constants[11]);
		}
		Notice notice = new Notice(text, font, timeSeconds);
		queue.addElement(notice);
	}
	
	public static void _cinitclone()
	{
		constants = new int[21];
		constants[0] = 0x05;
		constants[1] = 0x02;
		constants[2] = 0x14;
		constants[3] = 0x17;
		constants[4] = 0x1c2;
		constants[5] = 0x82;
		constants[6] = 0x104;
		constants[7] = 0x50;
		constants[8] = 0xa0;
		constants[9] = 0x0a;
		constants[10] = 0x3c;
		constants[11] = 0;
		constants[12] = 0x04;
		constants[13] = 0x08;
		constants[14] = 0x03;
		constants[15] = 0x01;
		constants[16] = 0x06;
		constants[17] = 0x80;
		constants[18] = 0x07;
		constants[19] = 0x30;
		constants[20] = 0x39;
		queue = new SyncVector();
		state = constants[0];
		anchorX = constants[1];
		margin = constants[2];
	}
	
	public static void cinitclone()
	{
		NHQuyet.regClass(86);
		_cinitclone();
	}
	
	/**
	 * Zeroes and nulls every field, including constants and queue, so _cinitclone must run again
	 * before any other method; clears does the same.
	 */
	public static void _clears()
	{
		currentMessage = null;
		anchorX = 0;
		offsetX = 0;
		lineWidth = 0;
		state = 0;
		stateTimer = 0;
		queue = null;
		constants = null;
		margin = 0;
	}
	
	public static void clears()
	{
		currentMessage = null;
		anchorX = 0;
		offsetX = 0;
		lineWidth = 0;
		state = 0;
		stateTimer = 0;
		queue = null;
		constants = null;
		margin = 0;
	}
}
