/*
 * Plain public holder for a delay and two Box arrays, filled by callers.
 */
package app.game;

public final class AnimationData {
    public int delay;
    public Box[] boxes;
    public Box[] parts;

    public AnimationData() {
    }
}
