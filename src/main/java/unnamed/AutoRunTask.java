package unnamed;

public final class AutoRunTask extends BaseTask
{
	static
	{
		Static.regClass( 108 );
		cinitclone();
	}

	private ServerEntry entry;
	public int targetId;
	public static long lastActionTime;
	public static boolean autoEnabled;

	private static int[] constants;/*int constants*/

	public final void start( int levelId, int targetId )
	{
		super.reset();
		this.entry = null;
		this.targetId = targetId;
		super.level = levelId;

		if( TileMap.levelId == levelId && TileMap.spareByteB % constants[ 1 ] == 0 )
			super.stage = TileMap.spareByteB;
		else
			super.stage = constants[ 1 ];
	}

	public final String toString()
	{
		return Decoder.decode( "" );
	}

	public final void reset()
	{
		super.reset();
		this.entry = Player.findNodeById( constants[ 0 ] );

		if( this.entry != null )
		{
			this.targetId = entry.level;
			super.level = entry.count;

			if( TileMap.levelId == entry.count && TileMap.spareByteB % constants[ 1 ] == 0 )
			{
				super.stage = TileMap.spareByteB;
				return ;
			}
		}

		super.stage = constants[ 1 ];
		autoEnabled = constants[ 2 ] != 0;
	}

	public final void onEnter()
	{
		this.entry = Player.findNodeById( constants[ 0 ] );
		super.onEnter();
	}

	public final void tick() throws InterruptedException
	{
		if( super.level < 0 || ( this.task instanceof AutoFarmer && System.currentTimeMillis() - super.startTime >= 3600000L ) )
			GameClient.popScreen();
		else
		{
			if( BaseTask.isReady() )
			{
				boolean found = false;
				BaseTask task = this;

				if( Player.flagN2 && TileMap.levelId == task.level && TileMap.spareByteB == task.stage && Player.getInstance().target != null && Player.getInstance().target.hp < Player.getInstance().target.maxHp / constants[ 3 ] )
				{
					for( int i = constants[ 2 ]; i < GameState.actors.size(); i++ )
					{
						PartyMember friend;

						if( ( friend = (PartyMember)GameState.actors.elementAt( i ) ).player != null && friend.player.health > 0 )
						{
							found = constants[ 0 ] != 0;
							break;
						}
					}
				}

				if( !found )
					BaseTask.setDone( constants[ 0 ] != 0 );
			}
			else if( TileMap.levelId == level && TileMap.spareByteB == stage )
			{
				boolean isAutoEnabled = false;

				if( this.entry != null && entry.posX >= entry.posY )
				{
					GameState.postMessage( Decoder.decode( "" ) );
					GameClient.popScreen();
					return ;
				}
				else if( Player.getInstance().displayName.equals( GameClient.masterName ) )
				{
					if( Player.getInstance().target == null || Player.getInstance().target.hp >= Player.getInstance().target.maxHp / constants[ 4 ] )
						isAutoEnabled = constants[ 2 ] != 0;
					else if( !SyncFlags.allEntriesReady() )
					{
						PacketSender.getInstance().sendStringM( Decoder.decode( "" ) );
						SyncFlags.waitForEntries( 200000L );
						PacketSender.getInstance().sendStringM( Decoder.decode( "" ) );
					}
				}
				else
				{
					if( autoEnabled && System.currentTimeMillis() - lastActionTime > 120000L )
						autoEnabled = constants[ 2 ] != 0;

					isAutoEnabled = autoEnabled;
				}

				if( !isAutoEnabled )
					attack( targetId, constants[ 5 ] );

				if( Player.getInstance().attackCooldown < Player.getInstance().maxAttackCooldown * Player.counterV / constants[ 6 ] )
					Player.getInstance().removeFirstMatch( constants[ 7 ] );

				if( Player.getInstance().health < Player.getInstance().maxHealth * Player.cellSize / constants[ 6 ] )
				{
					int nowSeconds = (int)( System.currentTimeMillis() / 1000L );
					
					for( int i = constants[ 2 ]; i < Player.getInstance().projectiles.size(); i++ )
					{
						ItemSlot buff;

						if( ( buff = (ItemSlot)Player.getInstance().projectiles.elementAt( i ) ).entry.kind == constants[ 8 ] && buff.duration - ( nowSeconds - buff.startSecond ) >= constants[ 9 ] )
							return ;
					}

					Player.getInstance().removeFirstMatch( constants[ 10 ] );
				}
			}
			else
				startTask( level, stage, unitId, mode );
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

	public static void clears()
	{
		constants = null;
		lastActionTime = 0L;
		autoEnabled = false;
	}
}
