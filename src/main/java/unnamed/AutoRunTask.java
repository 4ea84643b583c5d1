/*
 * A BaseTask that works in one area of one map: it travels there, attacks units of targetId, and
 * tops up ammo and health through claimUnit. The map and target come from start, or in reset from
 * the slot Player.findSlotById(1) returns; tick ends the task once that slot's current reaches its
 * max. autoEnabled and lastActionTime are static, so every instance shares them. While autoEnabled
 * is set, a player other than the watched one does not attack, and tick drops the flag more than
 * 120 seconds after lastActionTime.
 */
package unnamed;

public final class AutoRunTask extends BaseTask
{
	static
	{
		Static.regClass( 108 );
		cinitclone();
	}

	private City entry;
	public int targetId;
	public static long lastActionTime;
	public static boolean autoEnabled;

	/**
	 * _cinitclone fills this array: index 0 is 1, 1 is 5, 2 is 0, 3 is 20, 4 is 10, 5 is 8, 6 is
	 * 100, 7 is 17, 8 is 21, 9 is 2 and 10 is 16.
	 */
	private static int[] constants;/*int constants*/

	public final void start( int levelId, int targetId )
	{
		super.reset();
		this.entry = null;
		this.targetId = targetId;
		super.targetLevel = levelId;

		// The current area is kept only when the player is already on the target map and the area
		// is a multiple of 5. For example, spare 10 stays 10, while spare 7 gives area 5.
		if( TileMap.levelId == levelId && TileMap.spare % constants[ 1 ] == 0 )
			super.targetArea = TileMap.spare;
		else
			super.targetArea = constants[ 1 ];
	}

	public final String toString()
	{
		return Decoder.decode( "" );
	}

	public final void reset()
	{
		super.reset();
		this.entry = Player.findSlotById( constants[ 0 ] );

		if( this.entry != null )
		{
			this.targetId = entry.templateId;
			super.targetLevel = entry.mapIndex;

			// Uses the same area rule as start. The early return leaves autoEnabled unchanged,
			// while every other path clears it at the end.
			if( TileMap.levelId == entry.mapIndex && TileMap.spare % constants[ 1 ] == 0 )
			{
				super.targetArea = TileMap.spare;
				return ;
			}
		}

		super.targetArea = constants[ 1 ];
		autoEnabled = constants[ 2 ] != 0;
	}

	public final void onEnter()
	{
		// Reads the slot again so that tick's current/max check sees what the slot holds now.
		this.entry = Player.findSlotById( constants[ 0 ] );
		super.onEnter();
	}

	protected final void tick() throws InterruptedException
	{
		// A negative targetLevel, or an hour spent under an AutoFarmer parent, ends the task
		// before anything else runs.
		if( super.targetLevel < 0 || ( this.parent instanceof AutoFarmer && System.currentTimeMillis() - super.startTime >= 3600000L ) )
			GameClient.popTask();
		else
		{
			if( BaseTask.isPlayerDown() )
			{
				boolean found = false;
				BaseTask task = this;

				// Reviving is held back only in one case: the player is bordered and in place, its
				// target is under a twentieth of its max health, and some PartyMember's owner is
				// still alive. For example, max health 400 gives a cut-off of 20.
				if( Player.bordered && TileMap.levelId == task.targetLevel && TileMap.spare == task.targetArea && Player.getInstance().target != null && Player.getInstance().target.health < Player.getInstance().target.maxHealth / constants[ 3 ] )
				{
					for( int i = constants[ 2 ]; i < GameState.actors.size(); i++ )
					{
						PartyMember friend;

						if( ( friend = (PartyMember)GameState.actors.elementAt( i ) ).owner != null && friend.owner.health > 0 )
						{
							found = constants[ 0 ] != 0;
							break;
						}
					}
				}

				// Without such a party member the revive request passes true.
				if( !found )
					BaseTask.revive( constants[ 0 ] != 0 );
			}
			else if( TileMap.levelId == targetLevel && TileMap.spare == targetArea )
			{
				boolean isAutoEnabled = false;

				// A slot at or above its max shows a message and ends the task.
				if( this.entry != null && entry.current >= entry.max )
				{
					GameState.showMessage( Decoder.decode( "" ) );
					GameClient.popTask();
					return ;
				}
				else if( Player.getInstance().name.equals( GameClient.watchedPlayer ) )
				{
					// The watched player always attacks. When its target falls under a tenth of
					// max health and SyncFlags is not all ready, it sends a message, blocks for up
					// to 200000 ms, then sends another message.
					if( Player.getInstance().target == null || Player.getInstance().target.health >= Player.getInstance().target.maxHealth / constants[ 4 ] )
						isAutoEnabled = constants[ 2 ] != 0;
					else if( !SyncFlags.allReady() )
					{
						PacketSender.getInstance().sendStringM( Decoder.decode( "" ) );
						SyncFlags.waitUntilReady( 200000L );
						PacketSender.getInstance().sendStringM( Decoder.decode( "" ) );
					}
				}
				else
				{
					// Other players take the shared flag, but it is dropped once more than 120
					// seconds have passed since lastActionTime.
					if( autoEnabled && System.currentTimeMillis() - lastActionTime > 120000L )
						autoEnabled = constants[ 2 ] != 0;

					isAutoEnabled = autoEnabled;
				}

				// Flags value 8 sets none of the bits pickTarget builds (1, 2 and 4).
				if( !isAutoEnabled )
					attack( targetId, constants[ 5 ] );

				// The ammo threshold is cameraYaw percent of maxEnergyCap. A cap of 1000 with
				// cameraYaw 30 claims unit 17 when ammo is under 300.
				if( Player.getInstance().ammoCount < Player.getInstance().maxEnergyCap * Player.cameraYaw / constants[ 6 ] )
					Player.getInstance().claimUnit( constants[ 7 ] );

				// The health threshold is levelScale percent of maxHealth, worked out the same
				// way.
				if( Player.getInstance().health < Player.getInstance().maxHealth * Player.levelScale / constants[ 6 ] )
				{
					int nowSeconds = (int)( System.currentTimeMillis() / 1000L );
					
					for( int i = constants[ 2 ]; i < Player.getInstance().enemies.size(); i++ )
					{
						ItemSlot buff;

						// weight minus the seconds since power is the time an entry has left.
						// Claiming 16 is skipped while any blendMode-21 entry has 2 or more
						// seconds left; for example, weight 30, power 100 and now 125 leave 5.
						if( ( buff = (ItemSlot)Player.getInstance().enemies.elementAt( i ) ).template.blendMode == constants[ 8 ] && buff.weight - ( nowSeconds - buff.power ) >= constants[ 9 ] )
							return ;
					}

					Player.getInstance().claimUnit( constants[ 10 ] );
				}
			}
			else
				travelTo( targetLevel, targetArea, targetX, targetY );
		}
	}

	public static void _cinitclone()
	{
		( constants = new int[ 11 ] )[ 0 ] = 1;
		constants[ 1 ] = 5;
		constants[ 2 ] = 0;
		constants[ 3 ] = 20;
		constants[ 4 ] = 10;
		constants[ 5 ] = 8;
		constants[ 6 ] = 100;
		constants[ 7 ] = 17;
		constants[ 8 ] = 21;
		constants[ 9 ] = 2;
		constants[ 10 ] = 0 ^ 0x12 ^ 0x2;
	}

	/**
	 * The static block calls this after Static.regClass(108). It passes id 115 to NHQuyet, then
	 * fills constants, which start, reset and tick all index.
	 */
	public static void cinitclone()
	{
		NHQuyet.regClass( 115 );
		_cinitclone();
	}

	public static void _clears()
	{
		autoEnabled = false;
		lastActionTime = 0L;
		constants = null;
	}

	/**
	 * Resets the same three fields as _clears. After either runs, constants is null, so the task
	 * methods cannot work until cinitclone runs again.
	 */
	public static void clears()
	{
		constants = null;
		lastActionTime = 0L;
		autoEnabled = false;
	}
}
