/*
 * Bare data holder with public byte and short arrays and no behavior of its own.
 */
package app.game;

public final class FrameData {

    public byte[] bytes;
    public short[] shorts;
    public short[] offsets;

    public FrameData() {
    }
}
