/*
 * Plays a tile animation whose frame layouts and sprite source rectangles come either from a
 * shared ImageCache entry or from parsing a resource stream. The constructor picks a playback mode
 * from the expiry time. advanceFrame then walks the frames table in that mode and may pause for
 * duration milliseconds between cycles. draw and drawOverlay render the two coordinate lists of
 * the current layout from the cached image for id. Until data is loaded, each draw call retries
 * loading and draws nothing, and advanceFrame does nothing while layers is empty.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class AnimatedTile
{

    static
    {
        Static.regClass( 91 );
        cinitclone();
    }

    public AnimatedTile()
    {
        layers = new SyncVector();
        frameData = new byte[ 4 ][];
        id = 0;
        mode = 0;
        offsets = new byte[ 4 ];
    }

    public AnimatedTile(final short id, long expiryTime, final int duration)
    {
        layers = new SyncVector();
        frameData = new byte[ 4 ][];
        this.id = 0;
        mode = 0;
        offsets = new byte[ 4 ];
        this.id = id;
        this.expiresAt = expiryTime;
        this.duration = duration;
        // load runs before the mode is chosen and may leave the tile unloaded; isReady retries it
        // on later draw calls.
        load();
        // An expiry of -1 selects mode 3, which loops and pauses after each cycle. An expiry of 0
        // selects mode 1, which sets finished at each wrap. Any other value selects mode 2, which
        // loops with pauses and sets finished once the expiry has passed on the last step.
        if ( this.expiresAt == -1L )
        {
            mode = 3;
            return;
        }
        if ( this.expiresAt == 0L )
        {
            mode = 1;
            return;
        }
        mode = 2;
    }

    public static void _cinitclone()
    {
    }

    public static void cinitclone()
    {
        NHQuyet.regClass( 128 );
        _cinitclone();
    }

    /**
     * Steps frameIndex once per call and sets currentFrame to frames[frameIndex], the layout index
     * that draw uses. While paused, a call only checks whether pauseUntil has passed and clears
     * the pause, without stepping. Any exception ends the call silently.
     */
    public void advanceFrame()
    {
        if ( layers.size() > 0 )
        {
            try
            {
                if ( paused )
                {
                    if ( pauseUntil - System.currentTimeMillis() < 0L )
                    {
                        this.setPaused( false );
                    }
                    return;
                }
                switch ( mode )
                {
                    // Mode 0 is only reached through the no-argument constructor; like mode 1, it
                    // sets finished at the wrap and keeps looping without pausing.
                    case 0:
                        frameIndex += 1;
                        if ( frameIndex >= frames.length )
                        {
                            finished = true;
                            frameIndex = 0;
                        }
                        currentFrame = frames[ frameIndex ];
                        return;

                    case 2:
                        frameIndex += 1;
                        // Example with four entries: the steps go 1, 2, 3, and at 3 finished is
                        // set if the current time is past expiresAt. The next call reaches 4,
                        // wraps to 0 and pauses.
                        if ( frameIndex == (byte) ( frames.length - 1 ) )
                        {
                            if ( expiresAt - System.currentTimeMillis() < 0L )
                            {
                                finished = true;
                            }
                        }
                        if ( frameIndex >= frames.length )
                        {
                            frameIndex = 0;
                            // setPaused(true) only pauses when duration is positive, so with
                            // duration 0 modes 2 and 3 loop with no gap.
                            this.setPaused( true );
                        }
                        currentFrame = frames[ frameIndex ];
                        return;

                    case 1:
                        frameIndex += 1;
                        if ( frameIndex >= frames.length )
                        {
                            frameIndex = 0;
                            finished = true;
                        }
                        currentFrame = frames[ frameIndex ];
                        return;

                    case 3:
                        frameIndex += 1;
                        if ( frameIndex >= frames.length )
                        {
                            frameIndex = 0;
                            this.setPaused( true );
                        }
                        currentFrame = frames[ frameIndex ];
                        return;
                }
            }
            catch ( Exception exception )
            {
                return;
            }
        }
    }

    /**
     * Renders the primary coordinate list of layers[currentFrame]. It draws nothing while paused,
     * so the tile is blank during a pause. The size check skips frames entries that point past the
     * loaded layouts.
     */
    public void draw( final Canvas2 graphics, final int x, final int y )
    {
        try
        {
            if ( !isReady() )
            {
                return;
            }
            if ( paused )
            {
                return;
            }
            if ( currentFrame < layers.size() )
            {
                final SyncVector coords = ( (TileLayer) layers.elementAt( currentFrame ) ).primary;
                for ( int layerIndex = 0; layerIndex < coords.size(); ++layerIndex )
                {
                    final Coord coord = (Coord) coords.elementAt( layerIndex );
                    // coord.layer indexes regions, which gives the source rectangle inside the
                    // cached image.
                    final SpriteCache sprite = regions[ coord.layer ];
                    CachedImage cachedImage;
                    // The image is looked up for each coordinate, and a coordinate is skipped
                    // while the image is not yet available.
                    if ( ( cachedImage = ImageCache.getCachedImage( id ) ) != null && cachedImage.image != null )
                    {
                        final short posX = coord.posX;
                        int width = sprite.width;
                        int height = sprite.height;
                        int srcX = sprite.srcX;
                        int srcY = sprite.srcY;
                        // A start beyond the image edge falls back to 0, and the size is then
                        // trimmed to fit. Example: with an image 64 wide, srcX 48 and width 32,
                        // the width becomes 16.
                        if ( srcX > cachedImage.image.getWidth() )
                        {
                            srcX = 0;
                        }
                        if ( srcY > cachedImage.image.getHeight() )
                        {
                            srcY = 0;
                        }
                        // clamp the source rectangle to the image bounds
                        if ( srcX + width > cachedImage.image.getWidth() )
                        {
                            width = cachedImage.image.getWidth() - srcX;
                        }
                        if ( srcY + height > cachedImage.image.getHeight() )
                        {
                            height = cachedImage.image.getHeight() - srcY;
                        }
                        // The transform is 2 for coordinates whose flags equal 1, otherwise 0. The
                        // destination is the given point offset by the coordinate.
                        graphics.drawRegion( cachedImage.image, srcX, srcY, width, height, ( coord.flags == 1 ) ?
                                2 : 0, x + posX, y + coord.posY, 0 );
                    }
                }
            }
        }
        catch ( Exception exception )
        {
            // On error, the stack trace is printed along with a decoded message followed by id,
            // and drawing stops for this call.
            exception.printStackTrace();
            System.err.println( Decoder.decode( "" ) + id );
        }
    }

    /**
     * Fills the tile's data from a ready cache entry, or else by parsing a resource named from a
     * decoded prefix plus id. Either path sets loaded only on success.
     */
    private void load()
    {
        try
        {
            final PacketBuffer2 buffer;
            // The cache is keyed by the decimal string of id.
            if ( ( buffer = (PacketBuffer2) ImageCache.spriteCache.get( "" + id ) ) == null )
            {
                DataInputStream dataInputStream;
                if ( ( dataInputStream = GeoUtil.openResource( Decoder.decode( "" ) + id ) ) != null )
                {
                    // Reads as many bytes as available() reports, in a single read call.
                    final byte[] data = new byte[ (short) dataInputStream.available() ];
                    dataInputStream.read( data, 0, data.length );
                    parse( data );
                    return;
                }
                // With no cache entry and no resource, it calls ImageCache.getSprite(id) and
                // leaves loaded false, so later isReady calls try again.
                ImageCache.getSprite( id );
            }
            else
            {
                if ( buffer == null || !buffer.ready )
                {
                    return;
                }
                // These fields take the entry's objects by reference, so this tile shares its
                // vector and arrays with the entry and with any other tile loaded from it.
                layers = buffer.buffer;
                regions = buffer.rules;
                flags = buffer.length;
                frameCount = buffer.index;
                frames = buffer.header;
                offsets = buffer.payload;
                frameData = buffer.chunks;
                loaded = buffer.ready;
            }
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
            ImageCache.getSprite( id );
        }
    }

    /**
     * Returns true only when already loaded. Otherwise it triggers load and returns false for this
     * call even if the load succeeds, so drawing starts on the next call.
     */
    private boolean isReady()
    {
        if ( loaded )
        {
            return true;
        }
        load();
        return false;
    }

    /**
     * Reads, in order, the regions, the per-frame coordinate layouts, the frames table, three
     * length-prefixed byte lists and the trailing offsets. Any exception is swallowed.
     */
    public final void parse( final byte[] data )
    {
        if ( data != null )
        {
            DataInputStream dataInputStream = null;
            try
            {
                layers.removeAllElements();
                regions = null;
                dataInputStream = new DataInputStream( new ByteArrayInputStream( data ) );
                final byte numRegions = dataInputStream.readByte();
                regions = new SpriteCache[ numRegions ];
                for ( int i = 0; i < numRegions; ++i )
                {
                    // one unused byte precedes each region
                    dataInputStream.readUnsignedByte();
                    // After the skipped byte, four unsigned bytes are passed to the SpriteCache
                    // constructor in stream order.
                    regions[ i ] = new SpriteCache( dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte() );
                }
                int maxHeight = 0;
                final short numFrames = dataInputStream.readShort();
                for ( int frameIndex = 0; frameIndex < numFrames; ++frameIndex )
                {
                    final byte numLayers = dataInputStream.readByte();
                    final SyncVector primary = new SyncVector();
                    final SyncVector secondary = new SyncVector();
                    for ( int layerIndex = 0; layerIndex < numLayers; ++layerIndex )
                    {
                        final Coord coordinate;
                        ( coordinate = new Coord( dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte() ) ).flags = dataInputStream.readByte();
                        coordinate.type = dataInputStream.readByte();
                        // Type 0 goes to the primary list drawn by draw, and any other type goes
                        // to the secondary list drawn by drawOverlay.
                        if ( coordinate.type == 0 )
                        {
                            primary.addElement( coordinate );
                        }
                        else
                        {
                            secondary.addElement( coordinate );
                        }
                        if ( maxHeight < GeoUtil.abs( coordinate.posY ) )
                        {
                            maxHeight = GeoUtil.abs( coordinate.posY );
                        }
                    }
                    layers.addElement( new TileLayer( primary, secondary ) );
                }
                // This needs at least one region; with none, the exception is caught and loaded
                // stays false.
                flags = regions[ 0 ].width;
                // frameCount receives the largest absolute posY. Example: coordinates with posY
                // -12 and 5 give 12.
                frameCount = (short) maxHeight;
                final short length = (short) dataInputStream.readUnsignedByte();
                frames = new byte[ length ];
                for ( int frameIndex = 0; frameIndex < length; ++frameIndex )
                {
                    // Each entry is stored as a short and truncated to its low byte, so 300
                    // becomes 44.
                    frames[ frameIndex ] = (byte) dataInputStream.readShort();
                }
                // One byte is skipped before the three lists.
                dataInputStream.readByte();
                final byte dataLength = dataInputStream.readByte();
                // The three lists fill slots 0, 1 and 3 of frameData; slot 2 keeps whatever it
                // held before.
                frameData[ 0 ] = new byte[ dataLength ];
                for ( int frameIndex = 0; frameIndex < dataLength; ++frameIndex )
                {
                    frameData[ 0 ][ frameIndex ] = dataInputStream.readByte();
                }
                final byte dataLength2 = dataInputStream.readByte();
                frameData[ 1 ] = new byte[ dataLength2 ];
                for ( int frameIndex = 0; frameIndex < dataLength2; ++frameIndex )
                {
                    frameData[ 1 ][ frameIndex ] = dataInputStream.readByte();
                }
                final byte dataLength3 = dataInputStream.readByte();
                frameData[ 3 ] = new byte[ dataLength3 ];
                for ( int frameIndex = 0; frameIndex < dataLength3; ++frameIndex )
                {
                    frameData[ 3 ][ frameIndex ] = dataInputStream.readByte();
                }
                // loaded becomes true only if everything above read without error. An earlier
                // failure leaves it false, so isReady keeps calling load.
                loaded = true;
                try
                {
                    offsets[ 0 ] = (byte) ( frameData[ 0 ].length - 7 );
                    offsets[ 1 ] = (byte) ( frameData[ 1 ].length - 7 );
                    offsets[ 2 ] = (byte) ( frameData[ 3 ].length - 7 );
                    offsets[ 3 ] = (byte) ( frameData[ 3 ].length - 7 );
                }
                catch ( Exception ex )
                {
                }
                // The last three bytes give the offsets, and the fourth offset copies the third.
                offsets[ 0 ] = dataInputStream.readByte();
                offsets[ 1 ] = dataInputStream.readByte();
                offsets[ 2 ] = dataInputStream.readByte();
                offsets[ 3 ] = offsets[ 2 ];
            }
            catch ( Exception ex )
            {
            }
            finally
            {
                try
                {
                    dataInputStream.close();
                }
                catch ( Exception ex2 )
                {
                }
            }
        }
    }

    /**
     * Pauses only when duration is positive, setting pauseUntil to now plus duration. Otherwise
     * the tile stays unpaused.
     */
    private void setPaused( final boolean val )
    {
        if ( duration > 0 )
        {
            paused = val;
            if ( paused )
            {
                pauseUntil = System.currentTimeMillis() + duration;
            }
        }
        else
        {
            paused = false;
        }
    }

    /**
     * Same as draw, but renders the secondary coordinate list of the current layout.
     */
    public void drawOverlay( final Canvas2 graphics, final int x, final int y )
    {
        try
        {
            if ( !isReady() )
            {
                return;
            }
            if ( paused )
            {
                return;
            }
            if ( currentFrame < layers.size() )
            {
                final SyncVector coords = ( (TileLayer) layers.elementAt( currentFrame ) ).secondary;
                for ( int layerIndex = 0; layerIndex < coords.size(); ++layerIndex )
                {
                    final Coord coord = (Coord) coords.elementAt( layerIndex );
                    final SpriteCache sprite = regions[ coord.layer ];
                    CachedImage cachedImage;
                    if ( ( cachedImage = ImageCache.getCachedImage( id ) ) != null && cachedImage.image != null )
                    {
                        final short posX = coord.posX;
                        int width = sprite.width;
                        int height = sprite.height;
                        int srcX = sprite.srcX;
                        int srcY = sprite.srcY;
                        if ( srcX > cachedImage.image.getWidth() )
                        {
                            srcX = 0;
                        }
                        if ( srcY > cachedImage.image.getHeight() )
                        {
                            srcY = 0;
                        }
                        // clamp the source rectangle to the image bounds
                        if ( srcX + width > cachedImage.image.getWidth() )
                        {
                            width = cachedImage.image.getWidth() - srcX;
                        }
                        if ( srcY + height > cachedImage.image.getHeight() )
                        {
                            height = cachedImage.image.getHeight() - srcY;
                        }
                        graphics.drawRegion( cachedImage.image, srcX, srcY, width, height, ( coord.flags == 1 ) ?
                                2 : 0, x + posX, y + coord.posY, 0 );
                    }
                }
            }
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
            System.err.println( Decoder.decode( "" ) + id );
        }
    }

    public static void _clears()
    {
    }

    public static void clears()
    {
    }

    /**
     * One TileLayer per layout, indexed by currentFrame.
     */
    public SyncVector layers;
    private boolean loaded;
    /**
     * Sequence of layout indices stepped through by frameIndex.
     */
    public byte[] frames;
    /**
     * Set by advanceFrame and never cleared by this class.
     */
    public boolean finished;
    public int frameCount;
    public int flags;
    public short id;
    public byte[][] frameData;
    public byte[] offsets;
    public SpriteCache[] regions;
    private byte currentFrame;
    private long pauseUntil;
    public long expiresAt;
    /**
     * Pause length in milliseconds; zero or less disables pausing.
     */
    public int duration;
    private boolean paused;
    private byte frameIndex;
    /**
     * Playback mode 0 to 3, chosen in the constructor.
     */
    private byte mode;
}
