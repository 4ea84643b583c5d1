/*
 * Plain record of five int fields with no logic or checks.
 */
package unnamed;

public final class City {
    public int id;
    public int templateId;
    public int mapIndex;
    public int current;
    public int max;
}
