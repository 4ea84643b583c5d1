package unnamed;

/**
 * Player entry built on RenderBase. It holds a unit array and a few counters. resolveNext picks an
 * offset pair and a return value from fixed lookup tables keyed by mode, alternate, typeId and the
 * looked-up unit's kind.
 */
public class Player extends RenderBase {

   public int state;
   public short typeId;
   public int frame;
   /**
    * resolveNext writes this on every call and resets it to Constants[1] first, so after a call it
    * holds the value from that call.
    */
   private int offsetX;
   public int tick;
   /**
    * Static, so every Player instance shares one table. Every offset, comparison and return value
    * in resolveNext is read from it. The highest index read is 249, so the array must hold at
    * least 250 entries before resolveNext runs.
    */
   private static int[] Constants;
   /**
    * resolveNext indexes this with Constants[7] and reads info.kind on that element. The array,
    * that element and its info must be non-null and the index in range, or the call throws
    * NullPointerException or ArrayIndexOutOfBoundsException.
    */
   public Unit2[] units;
   /**
    * Static, so one value is shared by all Player instances.
    */
   public static boolean globalFlag;
   /**
    * Declared short, so setUp narrows the int it stores here.
    */
   public short action;
   public int mode;
   /**
    * Chooses between the second and third tables of resolveNext. It is read only when mode differs
    * from Constants[5], so it has no effect in that mode.
    */
   private boolean alternate;
   /**
    * Follows the same reset-then-overwrite rule as offsetX.
    */
   private int offsetY;

   // Sets the x/y offsets for the first unit's kind and returns the value for the current type.
   private int resolveNext() {
      // Both offsets are reset before any lookup. If the unit's kind matches none of
      // Constants[70], Constants[88], Constants[75] or Constants[71], no branch writes them and
      // they stay at Constants[1]. The return value still depends on typeId alone.
      this.offsetX = Constants[1];
      this.offsetY = Constants[1];
      // This check runs first, so mode == Constants[5] overrides alternate entirely. Three tables
      // follow: this one for that mode, one for alternate == false, and a last one for everything
      // else. The last table repeats this one entry for entry, so both states give the same
      // result; editing one table without the other makes them diverge.
      if(this.mode == Constants[5]) {
         // typeId is a short, widened to int for the switch. Every case returns, so no case falls
         // through and nothing after this switch runs in this mode.
         switch(this.typeId) {
         case 1:
            // The kind tests form an else-if chain read in this order, so if two of the four
            // constants held the same value the earlier branch would win. Kinds Constants[70] and
            // Constants[88] receive identical pairs in every case of all three tables; keep them
            // in step when editing.
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[203];
            }

            // Returns the same entry as the default case, though the default writes different
            // offsets for every kind.
            return Constants[40];
         case 3:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[203];
            }

            return Constants[16];
         // Cases 5, 7, 10, 18, 20 and 22 write the same offsets for every kind and differ only in
         // the returned entry.
         case 5:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[67];
         case 7:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[204];
         case 10:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[205];
         case 18:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[206];
         case 20:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[207];
         case 22:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[208];
         // Cases 29 and 32 share all offsets and differ only in the return value.
         case 29:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[13];
               this.offsetY = Constants[203];
            }

            return Constants[209];
         case 32:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[13];
               this.offsetY = Constants[203];
            }

            return Constants[210];
         // Cases 34, 36, 38 and 42 share all offsets and differ only in the return value.
         case 34:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[211];
         case 36:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[212];
         case 38:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[213];
         case 42:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[214];
         case 94:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[39];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[21];
               this.offsetY = Constants[11];
            }

            return Constants[215];
         // Case 141 matches the case 5 group for kinds Constants[75] and Constants[71]. It differs
         // for kinds Constants[70] and Constants[88], which get Constants[5], Constants[39].
         case 141:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[11];
            }

            return Constants[216];
         case 154:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[45];
               this.offsetY = Constants[83];
            }

            return Constants[217];
         case 156:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[0];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[39];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[8];
               this.offsetY = Constants[11];
            }

            return Constants[218];
         // Cases 157, 173, 180 and 183 share all offsets and differ only in the return value.
         case 157:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[219];
         case 173:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[220];
         case 180:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[221];
         case 183:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[7];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[11];
            }

            return Constants[222];
         // Cases 186 and 189 share all offsets and differ only in the return value.
         case 186:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[41];
               this.offsetY = Constants[31];
            }

            return Constants[223];
         case 189:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[41];
               this.offsetY = Constants[31];
            }

            return Constants[224];
         // Cases 197, 199 and 206 share all offsets and differ only in the return value.
         case 197:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[8];
               this.offsetY = Constants[203];
            }

            return Constants[225];
         case 199:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[8];
               this.offsetY = Constants[203];
            }

            return Constants[226];
         case 206:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[8];
               this.offsetY = Constants[203];
            }

            return Constants[227];
         // Any typeId not listed lands here, including negative values a short can hold. This
         // returns Constants[40], the same entry as case 1.
         default:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[39];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[11];
               this.offsetY = Constants[203];
            }

            return Constants[40];
         }
      }

      // Reached only when mode != Constants[5], since every case above returns. Example: typeId 7,
      // alternate false, kind Constants[75] gives offsetX = offsetY = Constants[53] and returns
      // Constants[228].
      if(!this.alternate) {
         // Same case labels as the other two tables, but with its own offsets and return entries.
         switch(this.typeId) {
         case 1:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[9];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[9];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[23];
         case 3:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[83];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[83];
            }

            return Constants[61];
         // Cases 5, 7, 10, 18, 20 and 22 share all offsets here as well and differ only in the
         // return value.
         case 5:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[3];
         case 7:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[228];
         case 10:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[229];
         case 18:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[230];
         case 20:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[231];
         case 22:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[115];
         // Cases 29 and 32 share all offsets here.
         case 29:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[232];
         case 32:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[233];
         // Cases 34, 36, 38, 42 and 94 share all offsets here and differ only in the return value.
         case 34:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[234];
         case 36:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[235];
         case 38:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[236];
         case 42:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[237];
         case 94:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[238];
         case 141:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[54];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[54];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[11];
               this.offsetY = Constants[53];
            }

            return Constants[239];
         case 154:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[0];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[53];
            }

            return Constants[240];
         case 156:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[5];
               this.offsetY = Constants[54];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[9];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            }

            return Constants[241];
         // Cases 157, 173, 180 and 183 share all offsets here.
         case 157:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[242];
         case 173:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[243];
         case 180:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[244];
         case 183:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[53];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[203];
               this.offsetY = Constants[54];
            }

            return Constants[245];
         // Cases 186 and 189 share all offsets here.
         case 186:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[54];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[54];
            }

            return Constants[246];
         case 189:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[54];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[27];
               this.offsetY = Constants[54];
            }

            return Constants[246];
         // Cases 197 and 199 share all four pairs. Case 206 differs from them only for kind
         // Constants[71], where offsetX is Constants[15] instead of Constants[31].
         case 197:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[39];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[53];
            }

            return Constants[247];
         case 199:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[39];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[53];
            }

            return Constants[248];
         case 206:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[83];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[39];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[15];
               this.offsetY = Constants[53];
            }

            return Constants[249];
         // An unlisted typeId gets the same offsets and return entry as case 1 in this table.
         default:
            if(this.units[Constants[7]].info.kind == Constants[70]) {
               this.offsetX = Constants[9];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[88]) {
               this.offsetX = Constants[9];
               this.offsetY = Constants[53];
            } else if(this.units[Constants[7]].info.kind == Constants[75]) {
               this.offsetX = Constants[1];
               this.offsetY = Constants[1];
            } else if(this.units[Constants[7]].info.kind == Constants[71]) {
               this.offsetX = Constants[31];
               this.offsetY = Constants[54];
            }

            return Constants[23];
         }
      }

      // Reached when mode != Constants[5] and alternate is true. The entries match the first
      // table. Example: typeId 94 with kind Constants[71] gives offsetX Constants[21], offsetY
      // Constants[11] and returns Constants[215], the same as in that mode.
      switch(this.typeId) {
      case 1:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[203];
         }

         return Constants[40];
      case 3:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[203];
         }

         return Constants[16];
      case 5:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[67];
      case 7:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[204];
      case 10:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[205];
      case 18:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[206];
      case 20:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[207];
      case 22:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[208];
      case 29:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[13];
            this.offsetY = Constants[203];
         }

         return Constants[209];
      case 32:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[13];
            this.offsetY = Constants[203];
         }

         return Constants[210];
      case 34:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[211];
      case 36:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[212];
      case 38:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[213];
      case 42:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[214];
      case 94:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[1];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[1];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[39];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[21];
            this.offsetY = Constants[11];
         }

         return Constants[215];
      case 141:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[15];
            this.offsetY = Constants[11];
         }

         return Constants[216];
      case 154:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[1];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[1];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[1];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[45];
            this.offsetY = Constants[83];
         }

         return Constants[217];
      case 156:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[0];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[39];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[8];
            this.offsetY = Constants[11];
         }

         return Constants[218];
      case 157:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[219];
      case 173:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[220];
      case 180:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[221];
      case 183:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[7];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[27];
            this.offsetY = Constants[11];
         }

         return Constants[222];
      case 186:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[203];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[41];
            this.offsetY = Constants[31];
         }

         return Constants[223];
      case 189:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[83];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[203];
            this.offsetY = Constants[54];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[41];
            this.offsetY = Constants[31];
         }

         return Constants[224];
      case 197:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[31];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[8];
            this.offsetY = Constants[203];
         }

         return Constants[225];
      case 199:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[31];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[8];
            this.offsetY = Constants[203];
         }

         return Constants[226];
      case 206:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[53];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[31];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[8];
            this.offsetY = Constants[203];
         }

         return Constants[227];
      default:
         if(this.units[Constants[7]].info.kind == Constants[70]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[88]) {
            this.offsetX = Constants[5];
            this.offsetY = Constants[83];
         } else if(this.units[Constants[7]].info.kind == Constants[75]) {
            this.offsetX = Constants[1];
            this.offsetY = Constants[39];
         } else if(this.units[Constants[7]].info.kind == Constants[71]) {
            this.offsetX = Constants[11];
            this.offsetY = Constants[203];
         }

         return Constants[40];
      }
   }

   /**
    * Declared final, so subclasses cannot change this sequence. action is assigned before either
    * call runs, and resetFrame runs after updateFrame; swapping the calls changes which one acts
    * last.
    */
   public final void setUp() {
      // The cast keeps the low 16 bits, so an entry outside -32768..32767 wraps. For example,
      // 40000 would be stored as -25536.
      this.action = (short)Constants[14];
      this.updateFrame();
      this.resetFrame();
   }

}
