/*
 * Static helpers that draw the game's boxed interface: framed buttons, title bars tiled from
 * GameState.panelSheet, three display items along the bottom of the screen, and a box of centred
 * text lines. Each position comes from the arguments, the screen size in Game and one shared
 * number table that the static initialiser fills. Several layouts change with Game.pointerEvents,
 * which adds corner images and selection markers. Methods that read the table fail between clears
 * and the next cinitclone.
 */
package unnamed;

import main.Game;

public final class PanelRenderer
{
	static
	{
		Static.regClass( 35 );
		cinitclone();
	}

	/**
	 * Shared table of colours, offsets and sheet coordinates; entry 10 works out to 0 and is
	 * passed below as the zero colour, source origin, anchor and loop start.
	 */
	private static int[] constants;
	
	/**
	 * Colours copied out of the table so other classes can read them; clears and _clears reset
	 * each to 0.
	 */
	public static int fillColor;
	public static int accentColor;
	public static int outlineColor;
	public static int highlightColor;
	public static int darkColor;
	public static int panelPadding;

	/**
	 * Fills the table first, then copies entries 0 to 5 into the public fields; the fields read
	 * the array, so swapping the two steps would throw a NullPointerException.
	 */
	public static void _cinitclone()
	{
		( constants = new int[ 27 ] )[ 0 ] = 0x642200;
		constants[ 1 ] = 0x923200;
		constants[ 2 ] = 0x3C1400;
		constants[ 3 ] = 0xE84F00;
		// 0 ^ ~0 has every bit set, and the 24-bit mask leaves 0xFFFFFF.
		constants[ 4 ] = ( 0 ^ ~0x0 ) & 0xFFFFFF;
		constants[ 5 ] = 24;
		constants[ 6 ] = 3;
		constants[ 7 ] = 1;
		constants[ 8 ] = 5;
		constants[ 9 ] = 4;
		// Any value ANDed with 0 is 0, so this entry is 0.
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
		darkColor = constants[ 2 ];
		accentColor = constants[ 3 ];
		outlineColor = constants[ 4 ];
		panelPadding = constants[ 5 ];
	}

	public static void cinitclone()
	{
		NHQuyet.regClass( 114 );
		_cinitclone();
	}
	
	/**
	 * Only without pointer events: fills a strip of colour 0, panelPadding + 1 high, from
	 * screenHeight - panelPadding down, then a one-pixel line of 0x888888 one pixel below its top.
	 * With padding 24 on a 320-high screen the strip starts at y 296 and the line is at y 297.
	 */
	public static void drawFrame(Canvas2 g)
	{
		if(!Game.pointerEvents)
		{
			g.setColor( constants[ 10 ] );
			g.fillRect( constants[ 10 ], Game.screenHeight - panelPadding, Game.screenWidth, panelPadding + constants[ 7 ] );
			g.setColor( constants[ 16 ] );
			g.fillRect( constants[ 10 ], Game.screenHeight - ( panelPadding - constants[ 7 ] ), Game.screenWidth, constants[ 7 ] );
		}
	}

	public static void fillBox(int i, int j, int k, int l, Canvas2 g)
	{
		g.setColor( fillColor );
		g.fillRect( i, j, k, l );
	}

	/**
	 * Fills k by l with fillColor, then draws three outlines stepping inward one pixel at a time:
	 * colour 0 from (i - 2, j - 2) sized k + 3 by l + 3, 0xD4D4D4 from (i - 1, j - 1) sized k + 1
	 * by l + 1, and 0x574949 from (i, j) sized k - 1 by l - 1.
	 */
	public static void drawButton( int i, int j, int k, int l, Canvas2 g )
	{
		g.setColor( fillColor );
		g.fillRect( i, j, k, l );
		g.setColor( constants[ 10 ] );
		g.drawRect( i - constants[ 11 ], j - constants[ 11 ], k + constants[ 6 ], l + constants[ 6 ] );
		g.setColor( constants[ 25 ] );
		g.drawRect( i - constants[ 7 ], j - constants[ 7 ], k + constants[ 7 ], l + constants[ 7 ] );
		g.setColor( constants[ 26 ] );
		g.drawRect( i, j, k - constants[ 7 ], l - constants[ 7 ] );

		// statusImages[0] goes at the top-left, offset (-4, -3); the same image with transform
		// arguments 2, 1 and 3 at (i + k + 4, j - 3), (i - 4, j + l + 3) and (i + k + 4, j + l +
		// 3); statusImages[1] at the middle of the top edge, (i + k / 2, j - 4).
		if( Game.pointerEvents )
		{
			g.drawImage( Game.statusImages[ constants[ 10 ] ], i - constants[ 9 ], j - constants[ 6 ], constants[ 24 ] );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 11 ], i + k + constants[ 9 ], j - constants[ 6 ], LookupTables.columnCount );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 7 ], i - constants[ 9 ], j + l + constants[ 6 ], LookupTables.cellWidth );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 6 ], i + k + constants[ 9 ], j + l + constants[ 6 ], LookupTables.cellHeight );
			g.drawImage( Game.statusImages[ constants[ 7 ] ], i + k / constants[ 11 ], j - constants[ 9 ], LookupTables.rowCount );
		}
	}

	/**
	 * The same outlines and corner images as drawButton without the fill, so whatever is already
	 * under the box stays visible.
	 */
	public static void drawBevelButton( int i, int j, int k, int l, Canvas2 g )
	{
		g.setColor( constants[ 10 ] );
		g.drawRect( i - constants[ 11 ], j - constants[ 11 ], k + constants[ 6 ], l + constants[ 6 ] );
		g.setColor( constants[ 25 ] );
		g.drawRect( i - constants[ 7 ], j - constants[ 7 ], k + constants[ 7 ], l + constants[ 7 ] );
		g.setColor( constants[ 26 ] );
		g.drawRect( i, j, k - constants[ 7 ], l - constants[ 7 ] );

		if( Game.pointerEvents )
		{
			g.drawImage( Game.statusImages[ constants[ 10 ] ], i - constants[ 9 ], j - constants[ 6 ], constants[ 24 ] );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 11 ], i + k + constants[ 9 ], j - constants[ 6 ], LookupTables.columnCount );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 7 ], i - constants[ 9 ], j + l + constants[ 6 ], LookupTables.cellWidth );
			g.drawRegion( Game.statusImages[ constants[ 10 ] ], constants[ 10 ], constants[ 10 ], Game.hudWidth, Game.hudHeight, constants[ 6 ], i + k + constants[ 9 ], j + l + constants[ 6 ], LookupTables.cellHeight );
			g.drawImage( Game.statusImages[ constants[ 7 ] ], i + k / constants[ 11 ], j - constants[ 9 ], LookupTables.rowCount );
		}
	}
	
	/**
	 * Builds a title bar from 29 by 27 tiles at source x 0 of panelSheet: focused uses source rows
	 * 81, 135 and 108, unfocused rows 0, 54 and 27, for the left cap at x, the right cap at x + w
	 * - 29 and a piece at x + w - 58. The loop lays (w - 58) / 29 middle tiles from x + 29; w 145
	 * gives three, at x + 29, x + 58 and x + 87. The height h only sets the clip.
	 */
	public static void drawTitledPanel(Canvas2 g, boolean focused, int x, int y, int w, int h, int textX, int textY, String title)
	{
		g.setColor( constants[ 10 ] );

		if( focused )
		{
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 17 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 20 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}
		else
		{
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 10 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 23 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}

		// Clips to the panel's inside, from (x + 3, y + 1) sized w - 4 by h - 4; the title and any
		// later drawing on g are cut to it until another clip is set.
		g.setClip( x + constants[ 6 ], y + constants[ 7 ], w - constants[ 9 ], h - constants[ 9 ] );
		BitmapFont.fontBold.draw( g, title, textX, textY, constants[ 10 ] );
	}

	public static void fillAltBox(int i, int j, int k, int l, Canvas2 g)
	{
		g.setColor( highlightColor );
		g.fillRect( i, j, k, l );
	}

	/**
	 * The same title bar as drawTitledPanel, with no height and no clip change.
	 */
	public static void drawHeader(Canvas2 g, boolean focused, int x, int y, int w, int textX, int textY, String title)
	{
		g.setColor( constants[ 10 ] );

		if( focused )
		{
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 17 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 20 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 21 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}
		else
		{
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 10 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x, y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 23 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 18 ], y, constants[ 10 ] );
			g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + w - constants[ 22 ], y, constants[ 10 ] );

			for( int i = constants[ 10 ]; i < ( ( w - constants[ 22 ] ) / constants[ 18 ] ); i++ )
			{
				g.drawRegion( GameState.panelSheet, constants[ 10 ], constants[ 19 ], constants[ 18 ], constants[ 19 ], constants[ 10 ], x + constants[ 18 ] + i * constants[ 18 ], y, constants[ 10 ] );
			}
		}

		BitmapFont.fontBold.draw( g, title, textX, textY, constants[ 10 ] );
	}

	/**
	 * Draws up to three items, left, centre and right, along the bottom; a null item is skipped.
	 * Without pointer events only text is drawn, at x 5, Game.centerX and screenWidth - 5, and the
	 * right item shows its icon instead when it has one. With pointer events an item is drawn only
	 * when its text measures wider than 0; one whose posX or posY is not positive gets a marker
	 * and its label at a fixed place, any other paints itself.
	 */
	public static void drawSlots(Canvas2 g, DisplayItem key, DisplayItem trash, DisplayItem help)
	{
		BitmapFont font;
		int baseY;
		int _offset;

		// Pointer mode uses fontStatus and puts text 3 pixels lower, otherwise fontBold and 1
		// pixel.
		font = Game.pointerEvents ? BitmapFont.fontStatus : BitmapFont.fontBold;
		_offset = Game.pointerEvents ? constants[ 6 ] : constants[ 7 ];

		if( !Game.pointerEvents )
		{
			if( key != null )
			{
				// Baseline example: screenHeight 320, Stage.touchY 24 and no pointer events give
				// 320 - 24 + 4 + 1 = 301.
				font.draw( g, key.text, constants[ 8 ], Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset, constants[ 10 ] );
			}

			if( trash != null )
			{
				font.draw( g, trash.text, Game.centerX, Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset, constants[ 11 ] );
			}

			if( help != null )
			{
				if( help.icon != null )
				{
					g.drawImage( help.icon, Game.screenWidth - constants[ 8 ], Game.screenHeight - constants[ 12 ], constants[ 13 ] );
				}
				else
				{
					font.draw( g, help.text, Game.screenWidth - constants[ 8 ], Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset, constants[ 7 ] );
				}
			}
		}
		else
		{
			if( key != null && font.measure( key.text ) > 0 )
			{
				baseY = Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset;

				if( key.posX <= 0 || key.posY <= 0 )
				{
					// The left marker shows as selected when Stage.pressedKey is 0, the centre one
					// at 1 and the right one at 2; the markers sit at x 1, centerX - 35 and
					// screenWidth - 71.
					if( Stage.pressedKey == 0 )
					{
						g.drawImage( GameState.selectedMarker, constants[ 7 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( GameState.unselectedMarker, constants[ 7 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}

					font.draw( g, key.text, constants[ 14 ], baseY, constants[ 11 ] );
				}
				else
				{
					key.paint( g );
				}
			}

			if( trash != null && font.measure( trash.text ) > 0 )
			{
				baseY = Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset;

				if( trash.posX <= 0 || trash.posY <= 0 )
				{
					if( Stage.pressedKey == constants[ 7 ] )
					{
						g.drawImage( GameState.selectedMarker, Game.centerX - constants[ 14 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( GameState.unselectedMarker, Game.centerX - constants[ 14 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}

					font.draw( g, trash.text, Game.centerX, baseY, constants[ 11 ] );
				}
				else
				{
					trash.paint( g );
				}
			}

			if( help != null && font.measure( help.text ) > 0 )
			{
				baseY = Game.screenHeight - Stage.touchY + constants[ 9 ] + _offset;

				if( help.posX <= 0 || help.posY <= 0 )
				{
					if( Stage.pressedKey == constants[ 11 ] )
					{
						g.drawImage( GameState.selectedMarker, Game.screenWidth - constants[ 15 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}
					else
					{
						g.drawImage( GameState.unselectedMarker, Game.screenWidth - constants[ 15 ], Game.screenHeight - Stage.touchY + constants[ 7 ], constants[ 10 ] );
					}

					font.draw( g, help.text, Game.screenWidth - constants[ 14 ], baseY, constants[ 11 ] );
				}
				else
				{
					help.paint( g );
				}
			}
		}
	}

	/**
	 * Draws a drawButton box, then each line at x + w / 2 with anchor 2, the first at y + 20 -
	 * glyphHeight and each next one glyphHeight lower; with glyphHeight 12 they go at y + 8, y +
	 * 20, y + 32. The height h does not limit how many lines are drawn.
	 */
	public static void drawTextLines(Canvas2 g, int x, int y, int w, int h, String[] lines)
	{
		drawButton( x, y, w, h, g );

		int textY = y + constants[ 24 ] - BitmapFont.fontBold.glyphHeight;

		for( int i = constants[ 10 ]; i < lines.length; i++ )
		{
			BitmapFont.fontBold.draw( g, lines[ i ], x + w / constants[ 11 ], textY, constants[ 11 ] );
			textY += BitmapFont.fontBold.glyphHeight;
		}
	}

	/**
	 * Nulls the table and zeroes the public fields, as clears does; afterwards any method that
	 * reads the table throws NullPointerException until cinitclone runs again.
	 */
	public static void _clears()
	{
		outlineColor = fillColor = accentColor = panelPadding = darkColor = highlightColor = 0;
		constants = null;
	}

	public static void clears()
	{
		constants = null;
		fillColor = 0;
		highlightColor = 0;
		darkColor = 0;
		accentColor = 0;
		outlineColor = 0;
		panelPadding = 0;
	}
}
