/*
 * Plays short trail and burst animations: the owner calls update each tick to advance frame, and
 * render to draw that frame from one GameState image picked by kind. Kind 0 advances on every
 * update and kinds 1 to 5 on every second tick. Any other kind neither advances nor draws.
 */
package unnamed;

public final class Puff {
    /**
     * Field initializers read constants, so cinitclone must have filled the table; after clears,
     * construction fails on the null array.
     */
    public int frame = Puff.constants[0];
    private int kind;
    private int posX;
    private int posY;
    private int tick = Puff.constants[0];
    private static int[] constants;

    static {
        Static.regClass(72);
        cinitclone();
    }

    public Puff(int x, int y, int type) {
        this.posX = x;
        this.posY = y;
        this.kind = type;
    }

    /**
     * For kinds 1 to 5, tick counts updates and frame rises when tick is even: ticks 1, 2, 3, 4
     * give frames 0, 1, 1, 2. Missile drops such a puff once frame passes 3.
     */
    public final void update() {
        if (this.kind == constants[1]) {
            this.tick += constants[1];
            if (this.tick % constants[2] == 0) {
                this.frame += constants[1];
            }
        } else if (this.kind == 0) {
            this.frame += constants[1];
        } else if (this.kind == constants[2] || this.kind == constants[3] || this.kind == constants[4] || this.kind == constants[5]) {
            this.tick += constants[1];
            if (this.tick % constants[2] == 0) {
                this.frame += constants[1];
            }
        }
    }

    /**
     * frame sets the region offset: multiplied by 3, 20, 15 or 14 depending on kind, or shifted
     * left 3 (times 8) for kinds 3 and 4. Kinds 2 to 5 draw at posX + 20, posY + 4.
     */
    public final void render(Canvas2 g) {
        if (this.kind == 0) {
            g.drawRegion(GameState.smallPuff, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.posX, this.posY, constants[0]);
        } else if (this.kind == constants[1]) {
            g.drawRegion(GameState.flashA, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.posX, this.posY, constants[7]);
        } else if (this.kind == constants[2]) {
            g.drawRegion(GameState.burstA, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (this.kind == constants[3]) {
            g.drawRegion(GameState.burstB, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (this.kind == constants[4]) {
            g.drawRegion(GameState.burstC, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (this.kind == constants[5]) {
            g.drawRegion(GameState.burstD, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
    }
/**
 * Builds the 11-entry table, which must exist before any Puff is constructed.
 */
public static void _cinitclone() {
    constants = new int[11];
    Puff.constants[0] = 0xf & ~0xf; // = 0
    Puff.constants[1] = 1;
    Puff.constants[2] = 2;
    Puff.constants[3] = 3;
    Puff.constants[4] = 4;
    Puff.constants[5] = 5;
    Puff.constants[6] = 20;
    Puff.constants[7] = 33;
    Puff.constants[8] = 15;
    Puff.constants[9] = 14;
    Puff.constants[10] = 8;

}public static void cinitclone(){
    NHQuyet.regClass(83);
_cinitclone();
}
public static void _clears() {
    constants = null;
}
/**
 * Drops the table; cinitclone must run again before new Puffs are built.
 */
public static void clears() {
    constants = null;
}
}
