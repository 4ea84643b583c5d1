/*
 * Plays a frame animation from GameState.animations as an entry of allObjects, either at a fixed
 * point or following a Player. Timed effects loop until a wall-clock deadline, while the others
 * play a set number of loops. update advances frames and removes the effect from allObjects when
 * it is done, and draw places the current frame relative to the position.
 */
package unnamed;

import main.Game;

public final class Effect extends GameObject
{
	private int x;
	private Player owner;
	private ItemList animation;
	private int y;
	private int facing;
	/**
	 * Zero selects loop-count mode in update; spawnAttached sets it to now plus durationSec times
	 * 1000 ms.
	 */
	private long expireTime;
	private short remainingLoops;
	private int frameIndex;
	private static int[] constants;
	
	static
	{
		Static.regClass(86);
		cinitclone();
	}
	
	public Effect()
	{
		super();
		facing = constants[0];
		remainingLoops = ((short)constants[1]);
		expireTime =  0L;
	}
	
	public static void spawnAttached(int animId, Player owner,
			int durationSec)
	{
		Effect effect = new Effect();
		effect.animation = GameState.animations[animId];
		effect.owner = owner;
		effect.expireTime = System.currentTimeMillis() +
				durationSec * constants[2];
		allObjects.addElement(effect);
	}
	
	public static void spawnAt(int animId, int posX, int posY, int loops)
	{
		Effect effect = new Effect();
		effect.animation = GameState.animations[animId];
		effect.x = posX;
		effect.y = posY;
		effect.remainingLoops = ((short) loops);
		allObjects.addElement(effect);
	}
	
	public final void draw(Canvas2 canvas)
	{
		if(owner != null)
		{
			x = owner.posX;
			y = owner.posY;
		}
		int drawX;
		int ax = animation.items[frameIndex].offsetX;
		// facing multiplies the frame's x offset, so a facing of -1 mirrors the offset about x; a
		// facing of 1 passes 0 to drawFrame and any other value passes 2.
		int shift = facing * ax;
		drawX = x + shift;
		int drawY = y + animation.items[frameIndex].offsetY;
		if(Game.isInArea(drawX, drawY))
		{
			int frameId = animation.items[frameIndex].id;
			SpriteCache.drawFrame(canvas, frameId, drawX, drawY, facing == constants[0]? constants[1] : constants[3], constants[4]);
		}
	}
	
	public static void spawnFacing(int animId, int posX, int posY, int loops,
			byte direction)
	{
		Effect effect = new Effect();
		effect.animation = GameState.animations[animId];
		effect.x = posX;
		effect.y = posY;
		effect.remainingLoops = ((short) loops);
		effect.facing = direction;
		allObjects.addElement(effect);
	}
	
	public static void _cinitclone()
	{
		constants = new int[7];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 1000;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = 120;
		constants[6] = 11;
	}
	
	public static void cinitclone()
	{
		NHQuyet.regClass(87);
		_cinitclone();
	}
	
	public static void spawnCounted(int animId, Player owner,
			int repeatCount)
	{
		Effect effect = new Effect();
		effect.animation = GameState.animations[animId];
		effect.owner = owner;
		effect.remainingLoops = ((short) repeatCount);
		allObjects.addElement(effect);
	}
	
	public final void update()
	{
		if(expireTime != 0L)
		{
			frameIndex += constants[0];
			if(frameIndex >= animation.items.length)
			{
				frameIndex = constants[1];
			}
			if(System.currentTimeMillis() - expireTime > 0L)
			{
				// When the effect ends and its animation's count is 120, Game.paused is also set
				// to false.
				if(animation.count == constants[5])
				{
					Game.paused = constants[1] != 0;
				}
				allObjects.removeElement(this);
			}
		}
		else
		{
			frameIndex += constants[0];
			if(frameIndex >= animation.items.length)
			{
				// A loop count of 0 or 1 ends the effect at the first wrap, so spawnCounted with
				// either value plays the animation once.
				remainingLoops -= constants[0];
				if(remainingLoops <= 0)
				{
					if(animation.count == constants[5])
					{
						Game.paused = constants[1] != 0;
					}
					allObjects.removeElement(this);
				}
				else
				{
					frameIndex = constants[1];
				}
			}
		}
		// On every 11th frame, an owned effect whose owner is neither the Player instance nor in
		// GameState.players is removed.
		if(Game.frameCounter % constants[6] == 0 && owner != null &&
				owner != Player.getInstance() &&
				!GameState.players.contains(owner))
		{
			allObjects.removeElement(this);
		}
	}
	
	public static void _clears()
	{
		constants = null;
	}
	
	public static void clears()
	{
		constants = null;
	}
}
