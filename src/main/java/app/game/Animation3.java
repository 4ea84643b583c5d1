/*
 * A plain holder pairing an array of frames with a count, nFrame.
 */
package app.game;

public final class Animation3
{
    public Frame[] frames;
    public int nFrame;
}
