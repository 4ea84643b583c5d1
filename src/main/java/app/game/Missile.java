/*
 * Homing projectiles that live in the shared activeObjects list: spawn and spawnEffect each add
 * one, and every tick update2 steers it toward a Player (mode 0) or an ItemInfo3 point (mode 1).
 * On arrival within 16 units, or after 60 ticks, it calls handleHit or sets enabled, then removes
 * itself. The static level, set by the latest spawnEffect, is shared by every missile and picks
 * both the trail puff kind and the sprite size. Trail puffs sit in one static Vector: update2 ages
 * them and draw paints them. _cinitclone must run before use, because clears nulls these tables.
 */
package app.game;

import app.main.GameCanvas;
import java.util.Vector;

public final class Missile extends GameObject {

    /**
     * Shared by all missiles, and filled by whichever missile updates.
     */
    private static Vector trailPuffs;

    /**
     * Indexed by the sector found in update2; it gives the sprite row drawn at level above 100.
     */
    private static byte[] frameTypes;

    private static int[] frameWidths;

    /**
     * Ascending degree bounds with inclusive ends; entries i and i+1 bound sector i, so the 18
     * values make 17 sectors.
     */
    private static int[] angleThresholds;

    private int frame;
    private int tag;
    private int posX;
    private int posY;
    private int heading;
    private int velX;
    private int velY;
    private int effectType;
    private int param;
    private Player target;
    private int mode;
    /**
     * An instance field that starts at 1 in each new missile.
     */
    private int spawnCount = 1;
    private ItemInfo3 steps;
    private int age;

    private short speed = 256;
    /**
     * Static, so the last missile to choose a frame sets the value that every missile draws with.
     */
    private static int frameValue = 0;
    private int frameIndex;
    private boolean isEffect;

    /**
     * Bands: above 100, 51 to 100, 31 to 50, 1 to 30; a value of 0 or less adds no puff and draws
     * no missile sprite.
     */
    private static int level;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public void update2() {
        if (level > 100) {
            trailPuffs.addElement(new Puff(posX, posY, 2));
        } else if (level > 50 && level <= 100) {
            trailPuffs.addElement(new Puff(posX, posY, 5));
        } else if (level > 30 && level <= 50) {
            trailPuffs.addElement(new Puff(posX, posY, 4));
        } else if (level > 0 && level <= 30) {
            trailPuffs.addElement(new Puff(posX, posY, 3));
        }

        // Only mode 0 missiles have a target; mode 1 skips this block.
        if (target != null) {
            int dx = target.targetX - posX;
            int dy = target.targetY - (target.targetHeight >> 1) - posY;
            age += 1;

            if ((MathUtil.abs(dx) >= 16 || MathUtil.abs(dy) >= 16) && age <= 60) {
                // turn toward the target by at most 15 degrees per tick
                int angle;
                // It turns only when the target is within 90 degrees of the heading, or when the
                // squared distance exceeds 4096 (distance over 64). With heading 40 and angle 100,
                // the difference 60 is 15 or more and lies in 0..180, so the heading becomes 55.
                // With heading 350 and angle 30, the difference -320 is below -180, so it also
                // turns by +15.
                if (Math.abs((angle = MathUtil.atan2Degrees(dx, dy)) - heading) < 90 || (dx * dx + dy * dy) > 4096) {
                    if (Math.abs(angle - heading) < 15) {
                        heading = angle;
                    } else if ((angle - heading) >= 0 && (angle - heading) < 180 || (angle - heading) < -180) {
                        heading = MathUtil.normalizeAngle(heading + 15);
                    } else {
                        heading = MathUtil.normalizeAngle(heading - 15);
                    }
                }
                // Speed runs 256, 1280, … 7424, 8448 and then stops growing.
                if (speed < 8192) {
                    speed = (short)(speed + 1024);
                }
                velX = (speed * MathUtil.cos(heading)) >> 10;
                velY = (speed * MathUtil.sin(heading)) >> 10;
                // The step is the offset plus the velocity, shifted right 10 bits; for example, dx
                // 2048 with velX 0 moves 2 units.
                int x = (dx + velX) >> 10;
                posX += x;
                int y = (dy + velY) >> 10;
                posY += y;
                // pick the sprite frame for the direction of movement
                int moveAngle = MathUtil.atan2Degrees(x, -y);
                // With moveAngle 60, sector 3 (52..75) matches, giving frameTypes[3] = 1 and
                // frameWidths[3] = 7. Sector 16 (345..370) folds back to 0, and an angle matching
                // no sector also gives 0, so frameWidths is never indexed past 15.
                int i = 0;
                do {
                    if (i >= angleThresholds.length - 1) {
                        i = 0;
                        break;
                    }
                    if (moveAngle >= angleThresholds[i] && moveAngle <= angleThresholds[i + 1]) {
                        if (i >= 16) {
                            i = 0;
                        }
                        break;
                    }
                    i++;
                } while (true);
                frameIndex = i;
                frame = frameTypes[frameIndex];
                frameValue = frameWidths[frameIndex];
            }
        }
        // This block runs every tick for both modes, after the steering above.
        int dx = 0;
        int dy = 0;
        if (mode == 0) {
            dx = target.targetX - posX;
            dy = target.targetY - 10 - posY;
            age++;
            // In these two target states the missile jumps halfway to the target each tick.
            if (target.targetState == 5 || target.targetState == 14) {
                posX += (target.targetX - posX) / 2;
                posY += (target.targetY - posY) / 2;
            }
            // The return skips the puff aging below on the tick of impact.
            if ((MathUtil.abs(dx) < 16 && MathUtil.abs(dy) < 16) || age > 60) {
                target.handleHit(param, tag, isEffect, effectType);
                activeObjects.removeElement(this);
                return;
            }
        } else if (mode == 1) {
            dx = steps.count - posX;
            dy = steps.level - 10 - posY;
            age++;
            if (MathUtil.abs(dx) < 16 && MathUtil.abs(dy) < 16 || age > 60) {
                steps.enabled = true;
                activeObjects.removeElement(this);
                return;
            }
        }
        int angle;
        if (Math.abs((angle = MathUtil.atan2Degrees(dx, dy)) - heading) < 90 || (dx * dx + dy * dy) > 4096) {
            if (Math.abs(angle - heading) < 15) {
                heading = angle;
            } else if ((angle - heading) >= 0 && (angle - heading) < 180 || (angle - heading) < -180) {
                heading = MathUtil.normalizeAngle(heading + 15);
            } else {
                heading = MathUtil.normalizeAngle(heading - 15);
            }
        }
        // velX and velY are not recomputed here, so they keep the values from the last setHeading
        // call or the first block.
        int x = (dx + velX) >> 10;
        posX += x;
        int y = (dy + velY) >> 10;
        posY += y;
        // A puff is removed once its age passes 3.
        for (int i = 0; i < trailPuffs.size(); i++) {
            Puff p = (Puff) trailPuffs.elementAt(i);
            p.advance();
            if (p.age > 3) {
                trailPuffs.removeElementAt(i);
            }
        }
    }

    /**
     * Velocity is derived from the current speed, so setting a heading before a speed change keeps
     * the old speed.
     */
    private void setHeading(int angle) {
        heading = angle;
        velX = (speed * MathUtil.cos(angle)) >> 10;
        velY = (speed * MathUtil.sin(angle)) >> 10;
    }

    /**
     * A non-effect missile draws its body sized by level, then the whole shared puff list. Effect
     * missiles loop images on the global frame counter instead.
     */
    public void draw(ScaledGraphics g) {
        if (!isEffect) {
            if (level > 100) {
                // Only this band steps through rows of 23 pixels using frame.
                g.drawSprite(World.missileImage, 0, frame * 23, 31, 23, frameValue, posX, posY, 0);
            } else if (level > 50 && level <= 100) {
                g.drawSprite(World.missileImage, 0, 0, 14, 14, frameValue, posX, posY, 0);
            } else if (level > 30 && level <= 50) {
                g.drawSprite(World.missileImage, 0, 0, 8, 8, frameValue, posX, posY, 0);
            } else if (level > 0 && level <= 30) {
                g.drawSprite(World.missileImage, 0, 0, 8, 8, frameValue, posX, posY, 0);
            }
            for (int i = 0; i < trailPuffs.size(); i++) {
                Puff p;
                if ((p = (Puff) trailPuffs.elementAt(i)) != null) {
                    p.draw(g);
                }
            }
        } else {
            int i = GameCanvas.frameCounter % 7;
            if (effectType == 114) {
                if (i < 4) {
                    ImageCache.draw(g, 1299, posX, posY, 0, 3);
                } else {
                    ImageCache.draw(g, 1307, posX, posY, 0, 3);
                }
            } else if (effectType == 115) {
                // On a 20-frame cycle, counts 16 to 19 draw nothing, so the effect blinks.
                if ((i = GameCanvas.frameCounter % 20) < 4) {
                    ImageCache.draw(g, 1379, posX, posY, 0, 3);
                } else if (i < 8) {
                    ImageCache.draw(g, 1380, posX, posY, 0, 3);
                } else if (i < 12) {
                    ImageCache.draw(g, 1379, posX, posY, 0, 3);
                } else if (i < 16) {
                    ImageCache.draw(g, 1382, posX, posY, 0, 3);
                }
            } else if (effectType == 116) {
                // This effect uses a 17-frame cycle, so only count 16 is blank.
                if ((i = GameCanvas.frameCounter % 17) < 4) {
                    ImageCache.draw(g, 1399, posX, posY, 0, 3);
                } else if (i < 8) {
                    ImageCache.draw(g, 1400, posX, posY, 0, 3);
                } else if (i < 12) {
                    ImageCache.draw(g, 1401, posX, posY, 0, 3);
                } else if (i < 16) {
                    ImageCache.draw(g, 1402, posX, posY, 0, 3);
                }
            } else if (effectType == 139) {
                if ((i = GameCanvas.frameCounter % 20) < 4) {
                    ImageCache.draw(g, 1459, posX, posY, 0, 3);
                } else if (i < 8) {
                    ImageCache.draw(g, 1380, posX, posY, 0, 3);
                } else if (i < 12) {
                    ImageCache.draw(g, 1461, posX, posY, 0, 3);
                } else if (i < 16) {
                    ImageCache.draw(g, 1382, posX, posY, 0, 3);
                }
            } else if (effectType == 144 || effectType == 163) {
                if ((i = GameCanvas.frameCounter % 20) < 4) {
                    ImageCache.draw(g, 1459, posX, posY, 0, 3);
                } else if (i < 8) {
                    ImageCache.draw(g, 1380, posX, posY, 0, 3);
                } else if (i < 12) {
                    ImageCache.draw(g, 1461, posX, posY, 0, 3);
                } else if (i < 16) {
                    ImageCache.draw(g, 1382, posX, posY, 0, 3);
                }
            }
        }
    }

    /**
     * Every table read by update2 must be rebuilt here after clears, or those methods hit null
     * arrays.
     */
    public static void _cinitclone() {
        trailPuffs = new Vector();
        frameValue = 0;
        frameTypes = new byte[] {
            0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0,
            1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
        };
        frameWidths = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        angleThresholds = new int[] {
            0, 15, 37, 52, 75, 105, 127, 142, 165,
            195, 217, 232, 255, 285, 307, 322, 345, 370
        };
    }

    public static void cinitclone() {
        NHQuyet.regClass(82);
        _cinitclone();
    }

    /**
     * Mode 1 constructor; it heads toward the point at steps.count, steps.level.
     */
    private Missile(int posX, int posY, ItemInfo3 steps) {
        frame = 0;
        mode = 1;
        this.posX = posX;
        this.posY = posY;
        this.steps = steps;
        if (posX > steps.count) {
            setHeading(240);
        } else {
            setHeading(300);
        }
        // This overrides the side-based heading above, so the missile starts at heading 180 with
        // speed 256.
        speed = 256;
        heading = 180;
        velX = (speed * MathUtil.cos(heading)) >> 10;
        velY = (speed * MathUtil.sin(heading)) >> 10;
    }

    private Missile(int posX, int posY, boolean isEffect, int effectType, int param, int tag, Player target) {
        frame = 0;
        mode = 0;
        this.posX = posX;
        this.posY = posY;
        this.isEffect = isEffect;
        this.effectType = effectType;
        this.param = param;
        this.tag = tag;
        this.target = target;
        // Because spawnCount starts at 1 in each instance, an effect missile starts at heading 90.
        if (isEffect) {
            setHeading(spawnCount * 90);
            spawnCount++;
            if (spawnCount > 3) {
                spawnCount = 1;
            }
        } else if (posX > target.targetX) {
            setHeading(240);
        } else {
            setHeading(300);
        }
    }

    public static void spawn(int x, int y, ItemInfo3 p) {
        activeObjects.addElement(new Missile(x, y, p));
    }

    /**
     * The static level is overwritten here and affects every existing missile too.
     */
    public static void spawnEffect(int posX, int posY, boolean isEffect, short level, int effectType, int param, int tag, Player target) {
        Missile.level = level;
        activeObjects.addElement(new Missile(posX, posY, isEffect, effectType, param, tag, target));
    }

    public static void _clears() {
        angleThresholds = null;
        trailPuffs = null;
        frameValue = 0;
        frameTypes = null;
        frameWidths = null;
        level = 0;
    }

    /**
     * Same reset as _clears; the tables stay null until _cinitclone runs again.
     */
    public static void clears() {
        angleThresholds = null;
        trailPuffs = null;
        frameValue = 0;
        frameTypes = null;
        frameWidths = null;
        level = 0;
    }
}
