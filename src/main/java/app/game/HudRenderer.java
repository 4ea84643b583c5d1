package app.game;

import app.main.GameCanvas;

public final class HudRenderer
{
	static
	{
		Static.regClass( 35 );
		cinitclone();
	}

	private static int[] constants;
	
	public static int fillColor;
	public static int accentColor;
	public static int outlineColor;
	public static int highlightColor;
	public static int shadowColor;
	public static int padding;

	public static void _cinitclone()
	{
		( constants = new int[ 27 ] )[ 0 ] = 0x642200;
		constants[ 1 ] = 0x923200;
		constants[ 2 ] = 0x3C1400;
		constants[ 3 ] = 0xE84F00;
		constants[ 4 ] = ( 0 ^ ~0x0 ) & 0xFFFFFF;
		constants[ 5 ] = 24;
		constants[ 6 ] = 3;
		constants[ 7 ] = 1;
		constants[ 8 ] = 5;
		constants[ 9 ] = 4;
		constants[ 10 ] = ( 0 ^ 0x0 ) & ( 0x20 ^ 0x1F ^ 0x3 );
		constants[ 11 ] = 2;
		constants[ 12 ] = 11;
		constants[ 13 ] = 10;
		constants[ 14 ] = 35;
		constants[ 15 ] = 71;
		constants[ 16 ] = 8947848;
		constants[ 17 ] = 81;
		constants[ 18 ] = 29;
		constants[ 19 ] = 27;
		constants[ 20 ] = 135;
		constants[ 21 ] = 108;
		constants[ 22 ] = 58;
		constants[ 23 ] = 54;
		constants[ 24 ] = 20;
		constants[ 25 ] = 0xD4D4D4;
		constants[ 26 ] = 0x574949;

		fillColor = constants[ 0 ];
		highlightColor = constants[ 1 ];
		shadowColor = constants[ 2 ];
		accentColor = constants[ 3 ];
		outlineColor = constants[ 4 ];
		padding = constants[ 5 ];
	}

	public static void cinitclone()
	{
		NHQuyet.regClass( 114 );
		_cinitclone();
	}
	
	public static void drawStatusBox(ScaledGraphics g)
	{
		if(!GameCanvas.pointerEvents)
		{
			g.setColor( constants[ 10 ] );
			g.fillRect( constants[ 10 ], GameCanvas.screenHeight - padding, GameCanvas.screenWidth, padding + constants[ 7 ] );
			g.setColor( constants[ 16 ] );
			g.fillRect( constants[ 10 ], GameCanvas.screenHeight - ( padding - constants[ 7 ] ), GameCanvas.screenWidth, constants[ 7 ] );
		}
	}

	public static void drawFilledFrame(int i, int j, int k, int l, ScaledGraphics g)
	{
		g.setColor( fillColor );
		g.fillRect( i, j, k, l );
	}

	public static void drawButton( int i, int j, int k, int l, ScaledGraphics g )
	{
		g.setColor( fillColor );
		g.fillRect( i, j, k, l );
		g.setColor( constants[ 10 ] );
		g.drawRect( i - constants[ 11 ], j - constants[ 11 ], k + constants[ 6 ], l + constants[ 6 ] );
		g.setColor( constants[ 25 ] );
		g.drawRect( i - constants[ 7 ], j - constants[ 7 ], k + constants[ 7 ], l + constants[ 7 ] );
		g.setColor( constants[ 26 ] );
		g.drawRect( i, j, k - constants[ 7 ], l - constants[ 7 ] );

		if( GameCanvas.pointerEvents )
		{
			g.drawImage( GameCanvas.tabImages[ constants[ 10 ] ], i - constants[ 9 ], j - constants[ 6 ], constants[ 24 ] );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 11 ], i + k + constants[ 9 ], j - constants[ 6 ], LookupTables.rows );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 7 ], i - constants[ 9 ], j + l + constants[ 6 ], LookupTables.originY );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 6 ], i + k + constants[ 9 ], j + l + constants[ 6 ], LookupTables.margin );
			g.drawImage( GameCanvas.tabImages[ constants[ 7 ] ], i + k / constants[ 11 ], j - constants[ 9 ], LookupTables.cols );
		}
	}

	public static void drawPressedButton( int i, int j, int k, int l, ScaledGraphics g )
	{
		g.setColor( constants[ 10 ] );
		g.drawRect( i - constants[ 11 ], j - constants[ 11 ], k + constants[ 6 ], l + constants[ 6 ] );
		g.setColor( constants[ 25 ] );
		g.drawRect( i - constants[ 7 ], j - constants[ 7 ], k + constants[ 7 ], l + constants[ 7 ] );
		g.setColor( constants[ 26 ] );
		g.drawRect( i, j, k - constants[ 7 ], l - constants[ 7 ] );

		if( GameCanvas.pointerEvents )
		{
			g.drawImage( GameCanvas.tabImages[ constants[ 10 ] ], i - constants[ 9 ], j - constants[ 6 ], constants[ 24 ] );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 11 ], i + k + constants[ 9 ], j - constants[ 6 ], LookupTables.rows );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 7 ], i - constants[ 9 ], j + l + constants[ 6 ], LookupTables.originY );
			g.drawRegion( GameCanvas.tabImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], GameCanvas.imageWidth, GameCanvas.imageHeight, constants[ 6 ], i + k + constants[ 9 ], j + l + constants[ 6 ], LookupTables.margin );
			g.drawImage( GameCanvas.tabImages[ constants[ 7 ] ], i + k / constants[ 11 ], j - constants[ 9 ], LookupTables.cols );
		}
	}
	
	public static void drawTitledPanel(ScaledGraphics g, boolean focused, int x, int y, int w, int h, int textX, int textY, String title)
	{
		g.setColor( constants[ 10 ] );

		if( focused )
		{
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 17 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 20 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}
		else
		{
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 10 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 23 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}

		g.setClip( x + constants[ 6 ], y + constants[ 7 ], w - constants[ 9 ], h - constants[ 9 ] );
		BitmapFont.fontShadow.drawText( g, title, textX, textY, constants[ 10 ] );
	}

	public static void drawHighlightFrame(int i, int j, int k, int l, ScaledGraphics g)
	{
		g.setColor( highlightColor );
		g.fillRect( i, j, k, l );
	}

	public static void drawHeaderPanel(ScaledGraphics g, boolean focused, int x, int y, int w, int textX, int textY, String title)
	{
		g.setColor( constants[ 10 ] );

		if( focused )
		{
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 17 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 20 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}
		else
		{
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 10 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 23 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( World.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}

		BitmapFont.fontShadow.drawText( g, title, textX, textY, constants[ 10 ] );
	}

	public static void drawSlotRow(ScaledGraphics g, Widget key, Widget trash, Widget help)
	{
		BitmapFont font;
		int baseY;
		int _offset;

		font = GameCanvas.pointerEvents ? BitmapFont.fontStatus : BitmapFont.fontShadow;
		_offset = GameCanvas.pointerEvents ? constants[ 6 ] : constants[ 7 ];

		if( !GameCanvas.pointerEvents )
		{
			if( key != null )
			{
				font.drawText( g, key.text, constants[ 8 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset, constants[ 10 ] );
			}

			if( trash != null )
			{
				font.drawText( g, trash.text, GameCanvas.halfScreenWidth, GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset, constants[ 11 ] );
			}

			if( help != null )
			{
				if( help.icon != null )
				{
					g.drawImage( help.icon, GameCanvas.screenWidth - constants[ 8 ], GameCanvas.screenHeight - constants[ 12 ], constants[ 13 ] );
				}
				else
				{
					font.drawText( g, help.text, GameCanvas.screenWidth - constants[ 8 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset, constants[ 7 ] );
				}
			}
		}
		else
		{
			if( key != null && font.measure( key.text ) > 0 )
			{
				baseY = GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset;

				if( key.x <= 0 || key.y <= 0 )
				{
					if( Screen.focusIndex == 0 )
					{
						g.drawImage( World.selectedMarker, constants[ 7 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( World.unselectedMarker, constants[ 7 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}

					font.drawText( g, key.text, constants[ 14 ], baseY, constants[ 11 ] );
				}
				else
				{
					key.paint( g );
				}
			}

			if( trash != null && font.measure( trash.text ) > 0 )
			{
				baseY = GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset;

				if( trash.x <= 0 || trash.y <= 0 )
				{
					if( Screen.focusIndex == constants[ 7 ] )
					{
						g.drawImage( World.selectedMarker, GameCanvas.halfScreenWidth - constants[ 14 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( World.unselectedMarker, GameCanvas.halfScreenWidth - constants[ 14 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}

					font.drawText( g, trash.text, GameCanvas.halfScreenWidth, baseY, constants[ 11 ] );
				}
				else
				{
					trash.paint( g );
				}
			}

			if( help != null && font.measure( help.text ) > 0 )
			{
				baseY = GameCanvas.screenHeight - Screen.bottomMargin + constants[ 9 ] + _offset;

				if( help.x <= 0 || help.y <= 0 )
				{
					if( Screen.focusIndex == constants[ 11 ] )
					{
						g.drawImage( World.selectedMarker, GameCanvas.screenWidth - constants[ 15 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( World.unselectedMarker, GameCanvas.screenWidth - constants[ 15 ], GameCanvas.screenHeight - Screen.bottomMargin + constants[ 7 ], constants[ 10 ] );
					}

					font.drawText( g, help.text, GameCanvas.screenWidth - constants[ 14 ], baseY, constants[ 11 ] );
				}
				else
				{
					help.paint( g );
				}
			}
		}
	}

	public static void drawTextLines(ScaledGraphics g, int x, int y, int w, int h, String[] lines)
	{
		drawButton( x, y, w, h, g );

		int textY = y + constants[ 24 ] - BitmapFont.fontShadow.glyphHeight;

		for( int i = constants[ 10 ]; i < lines.length; i++ )
		{
			BitmapFont.fontShadow.drawText( g, lines[ i ], x + w / constants[ 11 ], textY, constants[ 11 ] );
			textY += BitmapFont.fontShadow.glyphHeight;
		}
	}

	public static void _clears()
	{
		outlineColor = fillColor = accentColor = padding = shadowColor = highlightColor = 0;
		constants = null;
	}

	public static void clears()
	{
		constants = null;
		fillColor = 0;
		highlightColor = 0;
		shadowColor = 0;
		accentColor = 0;
		outlineColor = 0;
		padding = 0;
	}
}
