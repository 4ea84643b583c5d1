/*
 * Builds outgoing binary messages and hands them to the network connection, one method per
 * message. A typical sender opens a PacketBuffer whose first byte comes from the opcodes table,
 * either directly or through startPacket, startPacketAlt or startPacketBuffered, which add a
 * second, sub-opcode byte after one of three header values. It then writes fields through
 * packet.output in a fixed order, passes the buffer to connection.onPacket and closes it. The
 * opcodes table is filled by the static initializer and emptied by clears, so it must be rebuilt
 * before any sender runs again. One shared instance comes from getInstance; its lastX and lastY
 * let sendPosition skip repeats, and handleChatCommand tries local handlers and setting toggles
 * before sending text on.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;

import main.GameMidlet;

public final class PacketSender {
   /**
    * Shared sender created lazily by getInstance; clears sets it back to null, so the next
    * getInstance builds a new one with a fresh connection lookup and lastX and lastY at zero.
    */
   private static PacketSender instance;
   /**
    * Together with lastY, holds the last coordinates sendPosition actually sent; both start at 0,
    * so a first call with (0, 0) sends nothing.
    */
   private int lastX;
   /**
    * Looked up once per instance at construction; every packet this class builds is passed to its
    * onPacket.
    */
   public PacketListener connection = NetConnection.getInstance();
   private int lastY;
   /**
    * Table of 128 values filled by _cinitclone. Most entries are first bytes or sub-opcodes cast
    * to byte, but some are read as plain numbers: index 4 (0) starts loops and stands for false,
    * index 9 (1) stands for true and is the threshold for optional fields, index 20 (24) also
    * bounds fixed-size unit loops, and indexes 113, 114, 116 and 118 are compared with unit types
    * rather than sent.
    */
   private static int[] opcodes;

   static {
      // Runs when the class loads: regClass(37) comes first, then cinitclone fills opcodes, so the
      // table is ready before any sender can be reached.
      Static.regClass(37);
      cinitclone();
   }

   /**
    * Sends opcodes[53] then value as two bytes; only the low 16 bits survive, so 70000 arrives as
    * 4464.
    */
   public final void sendShort(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[53]);
         packet.output.writeShort(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Calls main.Game.dialog.enter before building the packet. The payload is unit.kind followed by
    * the kind of every non-null entry whose info.unitType is 455, 456 or 457 (opcodes 113, 114,
    * 116), scanning the whole array. No count is written, so the list length is implied only by
    * packet size. Example: [A(455), null, B(300), C(457)] yields unit.kind, A.kind, C.kind.
    */
   public final void sendAttackOrder(ClockedEffectState unit, ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[115]);
         packet.output.writeByte(unit.kind);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null && (units[i].info.unitType == opcodes[113] || units[i].info.unitType == opcodes[114] || units[i].info.unitType == opcodes[116])) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The packet carries only the opcodes[55] byte.
    */
   public final void sendRequestA() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[55]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[42]; writeByte keeps the low eight bits, so 300 arrives as 44.
    */
   public final void sendByte(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[42]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Four-byte int, high byte first, after opcodes[66].
    */
   public final void sendInt(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[66]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header opcodes[1] with sub-opcode opcodes[95] via startPacketAlt, then GameState.mode as one
    * byte; sendByteW sends the same field under sub-opcode opcodes[110], and sendIntM uses
    * sub-opcode opcodes[95] under the other header.
    */
   public final void sendCurrentState() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[95]);
         packet.output.writeByte(GameState.mode);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, then writes first as a byte and appends second as an int only when it
    * exceeds opcodes[9], which is 1.
    */
   public final void sendOptionalInt(int first, int second) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[21]);
         packet.output.writeByte(first);
         // Example: second = 1 gives a one-byte payload; second = 5 gives first plus the four
         // bytes of 5. Zero and negative values are likewise left out.
         if (second > opcodes[9]) {
            packet.output.writeInt(second);
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header opcodes[2] from startPacketBuffered with sub-opcode opcodes[71]; sendStringE pairs the
    * same sub-opcode with the startPacketAlt header, so the header byte is what tells the two
    * apart.
    */
   public final void sendKindByte(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[71]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The buffer is built outside the try and closed only after the send returns; any exception
    * here is discarded without a stack trace, unlike most senders in this class.
    */
   public final void sendBytePair(int first, int second) {
      PacketBuffer packet = new PacketBuffer((byte)opcodes[8]);

      try {
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
         packet.close();
      } catch (Exception e) {
      }

   }

   /**
    * Opens the dialog, then writes one kind byte per non-null entry; gaps are skipped and no count
    * precedes the list, so [A, null, B] yields A.kind, B.kind.
    */
   public final void sendUnitIds(ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[127]);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two-byte value after opcodes[119].
    */
   public final void sendShortValue(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[119]);
         packet.output.writeShort(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketAlt header with sub-opcode opcodes[104], then first as a byte and second as a
    * four-byte int.
    */
   public final void sendByteAndInt(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[104]);
         packet.output.writeByte(first);
         packet.output.writeInt(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sub-opcode opcodes[33] under the startPacketAlt header; sendIntC sends an int under the same
    * sub-opcode but the startPacketBuffered header.
    */
   public final void sendIntValue(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[33]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * writeBoolean puts a single byte, 1 for true and 0 for false, after the startPacketBuffered
    * header and sub-opcode opcodes[76].
    */
   public final void sendBoolean(boolean value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[76]);
         packet.output.writeBoolean(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two separate bytes after opcodes[26], first before second.
    */
   public final void sendByteWithByte(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[26]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same opcode and layout as sendOptionalInt, with second included only when above 1, but
    * without opening the dialog first.
    */
   public final void sendOptionalIntChecked(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[21]);
         packet.output.writeByte(first);
         if (second > opcodes[9]) {
            packet.output.writeInt(second);
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[15].
    */
   public final void sendByteIndex(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[15]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * unit.kind as one byte, then value as four bytes, after opcodes[107]; unit must not be null.
    */
   public final void sendUnitByteAndInt(ClockedEffectState unit, int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[107]);
         packet.output.writeByte(unit.kind);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sub-opcode opcodes[30] under the startPacketBuffered header; sendIntAlt uses the same
    * sub-opcode under startPacketAlt with an int payload.
    */
   public final void sendByteStatus(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[30]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, then writes flag as one byte before unit.kind and the kinds of all non-null
    * entries, with no count. sendUnitsFlag builds the same packet with flag fixed to false.
    */
   public final void sendMoveOrder(ClockedEffectState unit, ClockedEffectState[] units, boolean flag) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[36]);
         packet.output.writeBoolean(flag);
         packet.output.writeByte(unit.kind);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * writeUTF puts a two-byte length before the modified UTF-8 bytes, so the string must encode to
    * at most 65535 bytes; a longer one throws and is only printed here.
    */
   public final void sendString(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[59]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under the startPacketBuffered header with sub-opcode opcodes[85].
    */
   public final void sendStringAlt(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[85]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, writes unit.kind, then the kind of each entry whose info.unitType is 454
    * (opcodes[118]), counting them as it goes.
    */
   public final void sendUnitsOfType(ClockedEffectState unit, ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[117]);
         packet.output.writeByte(unit.kind);
         // Counts written kinds only, not unit itself; sending needs at least opcodes[37], which
         // is 20. Example: 19 matches show the message and nothing is sent, while 20 matches send
         // unit.kind plus 20 kinds.
         int count = opcodes[4];

         int i;
         for(i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null && units[i].info.unitType == opcodes[118]) {
               packet.output.writeByte(units[i].kind);
               ++count;
            }
         }

         // Not enough matching units: show a message instead of sending
         if (count < opcodes[37]) {
            main.Game.showInfo(ResettableStrings.errorNotEnough);
            return;
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The finally block also runs after the early return, so the unsent packet is still
         // closed.
         packet.close();
      }

   }

   /**
    * value as a byte, then text as a length-prefixed string, after opcodes[123].
    */
   public final void sendByteAndString(byte value, String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[123]);
         packet.output.writeByte(value);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Only the two header bytes: opcodes[1] and sub-opcode opcodes[98].
    */
   public final void sendEmpty() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[98]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text after the single opcode byte opcodes[70].
    */
   public final void sendStringC(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[70]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text after opcodes[20]; the same index serves elsewhere as the loop bound 24 and as a rank
    * value.
    */
   public final void sendStringD(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[20]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[91].
    */
   public final void sendEmptyD() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[91]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Four-byte int after opcodes[40].
    */
   public final void sendIntIndex(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[40]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Takes no argument: reads Player.getInstance().dirSign and sends it as one byte after
    * opcodes[74].
    */
   public final void sendPlayerRole() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[74]);
         packet.output.writeByte(Player.getInstance().dirSign);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketAlt with sub-opcode opcodes[30], then a four-byte int.
    */
   public final void sendIntAlt(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[30]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketAlt with sub-opcode opcodes[13]; sendByteShort also uses opcodes[13], but behind
    * the startPacketBuffered header.
    */
   public final void sendByteAlt(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[13]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketBuffered with sub-opcode opcodes[72], then one byte; sendStringN uses opcodes[72]
    * under startPacketAlt.
    */
   public final void sendByteAlt2(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[72]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[60].
    */
   public final void sendRequest() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[60]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[17].
    */
   public final void sendByteAlt3(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[17]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sends slot as one byte after opcodes[19], then, whether or not the send succeeded, checks the
    * player's slot locally.
    */
   public final void sendByteThenRefresh(int slot) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[19]);
         packet.output.writeByte(slot);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

      // Runs outside the try, so slot must be a valid index into activeSlots. Only a filled slot
      // whose info.rank equals opcodes[20], which is 24, triggers GameState.refresh and
      // SeekerAi.show.
      if (Player.getInstance().activeSlots[slot] != null && Player.getInstance().activeSlots[slot].info.rank == opcodes[20]) {
         GameState.refresh();
         SeekerAi.show("");
      }

   }

   /**
    * startPacketAlt with sub-opcode opcodes[71], then text.
    */
   public final void sendStringE(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[71]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Builds by hand the same header startPacketAlt would give for sub-opcode opcodes[10]:
    * opcodes[1], then opcodes[10], then the text.
    */
   public final void sendStringF(String text) {
      PacketBuffer packet = new PacketBuffer((byte)opcodes[1]);

      try {
         packet.output.writeByte(opcodes[10]);
         packet.output.writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The send sits after the try, so it runs even when a write above failed and was printed.
      this.connection.onPacket(packet);
   }

   /**
    * Header bytes only, sub-opcode opcodes[61].
    */
   public final void sendRequestG() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[61]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketBuffered with sub-opcode opcodes[94], then an int; sendRequestQ sends opcodes[94]
    * alone under startPacketAlt.
    */
   public final void sendIntO(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[94]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The int comes before the byte here, after opcodes[12].
    */
   public final void sendIntByte(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[12]);
         packet.output.writeInt(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[45].
    */
   public final void sendRequestH() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[45]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[18].
    */
   public final void sendByteP(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[18]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, then writes the kinds of non-null entries after opcodes[37]; sendUnitListC
    * sends the identical packet without opening the dialog.
    */
   public final void sendUnitList(ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[37]);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * After sub-opcode opcodes[124], a fixed byte opcodes[47] (4) precedes value; sendByteShort2
    * shares the sub-opcode but lets the caller choose that first byte.
    */
   public final void sendByteOnly(byte value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[124]);
         packet.output.writeByte(opcodes[47]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * startPacketBuffered with sub-opcode opcodes[13], then first as one byte and second as two.
    */
   public final void sendByteShort(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[13]);
         packet.output.writeByte(first);
         packet.output.writeShort(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under startPacketBuffered with sub-opcode opcodes[79].
    */
   public final void sendStringG(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[79]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketBuffered with sub-opcode opcodes[69]; sendRequestJ sends opcodes[69]
    * alone under startPacketAlt.
    */
   public final void sendIntQ(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[69]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[106].
    */
   public final void sendRequestI() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[106]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same opcode opcodes[22] and layout as sendOptionalShort, without opening the dialog: two
    * bytes, then third as a short only when above 1.
    */
   public final void sendThreeBytes(int first, int second, int third) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[22]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         // Example: third = 1 yields two payload bytes; third = 300 adds the two bytes of 300.
         if (third > opcodes[9]) {
            packet.output.writeShort(third);
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketBuffered with sub-opcode opcodes[34]; sendIntPair uses opcodes[34] under
    * startPacketAlt with two ints.
    */
   public final void sendIntR(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[34]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Allocates a new array on each call, so it also rebuilds the table after clears. The same
    * value can serve as a sub-opcode under more than one header, for example index 30 (-103) under
    * both startPacketAlt and startPacketBuffered, so a message is identified by the pair of header
    * and sub-opcode. Values at indexes 113, 114, 116 and 118, such as 455, are only compared with
    * unit types and never cast to a byte.
    */
   public static void _cinitclone() {
      opcodes = new int[128];
      opcodes[0] = -29;
      opcodes[1] = -28;
      opcodes[2] = -30;
      opcodes[3] = -125;
      opcodes[4] = 0;
      opcodes[5] = -127;
      opcodes[6] = -122;
      opcodes[7] = -17;
      opcodes[8] = 28;
      opcodes[9] = 1;
      opcodes[10] = -126;
      opcodes[11] = 42;
      opcodes[12] = 94;
      opcodes[13] = -109;
      opcodes[14] = -108;
      opcodes[15] = 15;
      opcodes[16] = 108;
      opcodes[17] = 16;
      opcodes[18] = 17;
      opcodes[19] = 11;
      opcodes[20] = 24;
      opcodes[21] = 14;
      opcodes[22] = 13;
      opcodes[23] = 41;
      opcodes[24] = -77;
      opcodes[25] = 36;
      opcodes[26] = 12;
      opcodes[27] = 40;
      opcodes[28] = 29;
      opcodes[29] = 92;
      opcodes[30] = -103;
      opcodes[31] = -107;
      opcodes[32] = -106;
      opcodes[33] = -105;
      opcodes[34] = -104;
      opcodes[35] = 19;
      opcodes[36] = 21;
      opcodes[37] = 20;
      opcodes[38] = 22;
      opcodes[39] = 44;
      opcodes[40] = 99;
      opcodes[41] = 106;
      opcodes[42] = 107;
      opcodes[43] = 56;
      opcodes[44] = 57;
      opcodes[45] = 46;
      opcodes[46] = 45;
      opcodes[47] = 4;
      opcodes[48] = 2;
      opcodes[49] = 73;
      opcodes[50] = -1;
      opcodes[51] = 60;
      opcodes[52] = 61;
      opcodes[53] = -14;
      opcodes[54] = -12;
      opcodes[55] = -9;
      opcodes[56] = -10;
      opcodes[57] = 47;
      opcodes[58] = -23;
      opcodes[59] = -78;
      opcodes[60] = -121;
      opcodes[61] = -120;
      opcodes[62] = -119;
      opcodes[63] = -101;
      opcodes[64] = 43;
      opcodes[65] = 59;
      opcodes[66] = 80;
      opcodes[67] = 65;
      opcodes[68] = 68;
      opcodes[69] = -79;
      opcodes[70] = 79;
      opcodes[71] = -93;
      opcodes[72] = -87;
      opcodes[73] = -86;
      opcodes[74] = 74;
      opcodes[75] = -88;
      opcodes[76] = -76;
      opcodes[77] = 83;
      opcodes[78] = 100;
      opcodes[79] = -83;
      opcodes[80] = 23;
      opcodes[81] = 93;
      opcodes[82] = -20;
      opcodes[83] = -22;
      opcodes[84] = -67;
      opcodes[85] = -65;
      opcodes[86] = -97;
      opcodes[87] = -115;
      opcodes[88] = -113;
      opcodes[89] = -112;
      opcodes[90] = -111;
      opcodes[91] = -114;
      opcodes[92] = -63;
      opcodes[93] = -61;
      opcodes[94] = -62;
      opcodes[95] = -60;
      opcodes[96] = -95;
      opcodes[97] = -94;
      opcodes[98] = -92;
      opcodes[99] = -90;
      opcodes[100] = -89;
      opcodes[101] = -91;
      opcodes[102] = -70;
      opcodes[103] = -69;
      opcodes[104] = -85;
      opcodes[105] = -102;
      opcodes[106] = -82;
      opcodes[107] = 102;
      opcodes[108] = 104;
      opcodes[109] = 105;
      opcodes[110] = -72;
      opcodes[111] = 110;
      opcodes[112] = 10;
      opcodes[113] = 455;
      opcodes[114] = 456;
      opcodes[115] = 111;
      opcodes[116] = 457;
      opcodes[117] = 112;
      opcodes[118] = 454;
      opcodes[119] = 113;
      opcodes[120] = -21;
      opcodes[121] = 118;
      opcodes[122] = 119;
      opcodes[123] = 121;
      opcodes[124] = 122;
      opcodes[125] = 124;
      opcodes[126] = 3;
      opcodes[127] = 126;
   }

   /**
    * Reached from the static block; it calls regClass(8) and then refills the whole table, so
    * running it again, for example after clears, makes the senders usable once more.
    */
   public static void cinitclone() {
      NHQuyet.regClass(8);
      _cinitclone();
   }

   /**
    * Int under startPacketBuffered, sub-opcode opcodes[92].
    */
   public final void sendIntS(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[92]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[39].
    */
   public final void sendIntT(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[39]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, then writes mode and a mode-dependent body. Mode 0 sends source.kind,
    * target.kind and the non-null unit kinds; mode 1 (opcodes[9]) drops source; modes 2 and 3
    * (opcodes[48], opcodes[126]) send only target.kind; any other mode sends the mode byte alone.
    * source is read only in mode 0 and units only in modes 0 and 1, so they may be null otherwise.
    */
   public final void sendCommand(byte mode, ClockedEffectState source, ClockedEffectState target, ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[125]);
         packet.output.writeByte(mode);
         if (mode == 0) {
            packet.output.writeByte(source.kind);
            packet.output.writeByte(target.kind);

            for(int i = opcodes[4]; i < units.length; ++i) {
               if (units[i] != null) {
                  packet.output.writeByte(units[i].kind);
               }
            }
         } else if (mode == opcodes[9]) {
            packet.output.writeByte(target.kind);

            for(int i = opcodes[4]; i < units.length; ++i) {
               if (units[i] != null) {
                  packet.output.writeByte(units[i].kind);
               }
            }
         } else if (mode == opcodes[48] || mode == opcodes[126]) {
            packet.output.writeByte(target.kind);
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   public final void sendByteU(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[73]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[69].
    */
   public final void sendRequestJ() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[69]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[68].
    */
   public final void sendIntV(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[68]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only under startPacketBuffered, sub-opcode opcodes[32].
    */
   public final void sendRequestK() {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[32]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Writes text before value, the reverse of sendShortStringB, which puts the short first under a
    * different opcode.
    */
   public final void sendShortString(short value, String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[121]);
         packet.output.writeUTF(text);
         packet.output.writeShort(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under startPacketAlt, sub-opcode opcodes[102].
    */
   public final void sendStringH(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[102]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sends the joined text, then value as a byte, after opcodes[120]; failures are discarded
    * without a stack trace.
    */
   public final void sendStringPairByte(String first, String second, byte value) {
      PacketBuffer packet = null;
      // Joined with one space before any write; String.valueOf turns a null first into "null", so
      // ("ab", "cd") sends "ab cd" and (null, "cd") sends "null cd".
      String joined = (new StringBuffer(String.valueOf(first))).append(" ").append(second).toString();

      try {
         packet = new PacketBuffer((byte)opcodes[120]);
         packet.output.writeUTF(joined);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
      } finally {
         packet.close();
      }

   }

   /**
    * text, then value as a single byte, so 300 goes out as 44; sendStringIntB puts a four-byte int
    * before the text instead.
    */
   public final void sendStringInt(String text, int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[97]);
         packet.output.writeUTF(text);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketAlt, sub-opcode opcodes[99].
    */
   public final void sendIntW(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[99]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same packet as sendUnitList, but without opening the dialog.
    */
   public final void sendUnitListC(ClockedEffectState[] units) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[37]);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same opcode and type filter as sendAttackOrder, but it does not open the dialog.
    */
   public final void sendUnitsByKind(ClockedEffectState unit, ClockedEffectState[] units) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[115]);
         packet.output.writeByte(unit.kind);

         // Scans a fixed 24 entries (opcodes[20]) instead of units.length, so units must have at
         // least 24 slots; any further slots are ignored.
         for(int i = opcodes[4]; i < opcodes[20]; ++i) {
            if (units[i] != null && (units[i].info.unitType == opcodes[113] || units[i].info.unitType == opcodes[114] || units[i].info.unitType == opcodes[116])) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text after opcodes[80].
    */
   public final void sendStringI(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[80]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Sends x and y as two shorts after opcodes[9], which is 1. Example: (10, 5) sends, a repeat of
    * (10, 5) is skipped, and (10, 6) sends again.
    */
   public final void sendPosition(int x, int y) {
      try {
         // Skip sending when the position has not changed
         if (x - this.lastX == 0 && y - this.lastY == 0) {
            return;
         }

         PacketBuffer packet = new PacketBuffer((byte)opcodes[9]);
         packet.output.writeShort(x);
         packet.output.writeShort(y);
         // Recorded before onPacket, so a send that throws still counts as sent for the next
         // comparison.
         this.lastX = x;
         this.lastY = y;
         this.connection.onPacket(packet);
         packet.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Writes value as an int, then a count byte, then the kinds, after opcodes[46]; unlike the
    * other list senders, this packet states its list length.
    */
   public final void sendCountedUnits(int value, ClockedEffectState[] units) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[46]);
         packet.output.writeInt(value);
         int count = opcodes[4];

         int i;
         for(i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               ++count;
            }
         }

         // The count comes from the first pass, so it matches the kinds written in the second; [A,
         // null, B] gives 2, A.kind, B.kind. A count above 255 wraps in the byte.
         packet.output.writeByte(count);

         for(i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Same opcode and layout as sendMoveOrder, with flag false since opcodes[4] is 0, and no
    * dialog.
    */
   public final void sendUnitsFlag(ClockedEffectState unit, ClockedEffectState[] units) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[36]);
         packet.output.writeBoolean(opcodes[4] != 0);
         packet.output.writeByte(unit.kind);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   // Client-side commands are handled locally; anything else is sent to the server
   public final void handleChatCommand(String text) {
      // CommandHandler is asked first, then MenuController; either one returning true ends the
      // call with nothing sent.
      if (CommandHandler.handleCommand(text)) {
         return;
      } else if (MenuController.onMenuSelected(text)) {
         return;
      } else {
         // The result is unused; the call runs before the settings branch reads
         // OptionsMenu.saveForm.
         OptionsMenu.getInstance();
         String command = text;
         boolean handled;
         int toggle;
         boolean enabled;
         // Each branch compares the whole text with one decoded key; the first equal key wins and
         // later ones are not tested.
         if (text.equals(Decoder.decode(""))) {
            SaveSettingsForm settingsForm = OptionsMenu.saveForm;
            Display.getDisplay(GameMidlet.instance).setCurrent(settingsForm.form);
            // opcodes[9] is 1, so handled becomes true and the text is not forwarded.
            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            // Flips MessageCycler.running: true becomes false (opcodes[4] is 0) and false becomes
            // true.
            if (MessageCycler.running) {
               enabled = opcodes[4] != 0;
            } else {
               enabled = opcodes[9] != 0;
            }

            // A new MessageCycler thread is started on every toggle, whether running was just
            // turned on or off, and the message shown reflects the new state.
            MessageCycler.running = enabled;
            (new Thread(new MessageCycler())).start();
            GameState.showMessage((new StringBuffer(Decoder.decode(""))).append(MessageCycler.running ? Decoder.decode("") : Decoder.decode("")).toString());
            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            // Sound, status, vibration and auto play share one toggle pattern: toggle is 0 when
            // the flag was on and 1 when it was off.
            if (OptionsMenu.soundEnabled) {
               toggle = opcodes[4];
            } else {
               toggle = opcodes[9];
            }

            // The low bit of toggle becomes the new flag, so on turns off and off turns on.
            OptionsMenu.soundEnabled = (toggle & 1) != 0;
            if (toggle != 0) {
               // The new state is saved through RecordSlot.writeByte as 1 for on or opcodes[50],
               // which is -1, for off, and a matching message is shown.
               RecordSlot.writeByte(Decoder.decode(""), opcodes[9]);
               GameState.showMessage(Decoder.decode(""));
            } else {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[50]);
               GameState.showMessage(Decoder.decode(""));
            }

            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            if (Settings.showStatus) {
               toggle = opcodes[4];
            } else {
               toggle = opcodes[9];
            }

            Settings.showStatus = (toggle & 1) != 0;
            if (toggle != 0) {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[9]);
               GameState.showMessage(Decoder.decode(""));
            } else {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[50]);
               GameState.showMessage(Decoder.decode(""));
            }

            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            if (OptionsMenu.vibrateEnabled) {
               toggle = opcodes[4];
            } else {
               toggle = opcodes[9];
            }

            OptionsMenu.vibrateEnabled = (toggle & 1) != 0;
            if (toggle != 0) {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[9]);
               GameState.showMessage(Decoder.decode(""));
            } else {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[50]);
               GameState.showMessage(Decoder.decode(""));
            }

            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            if (GameClient.autoPlay) {
               toggle = opcodes[4];
            } else {
               toggle = opcodes[9];
            }

            GameClient.autoPlay = (toggle & 1) != 0;
            if (toggle != 0) {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[9]);
               GameState.showMessage(Decoder.decode(""));
            } else {
               RecordSlot.writeByte(Decoder.decode(""), opcodes[50]);
               GameState.showMessage(Decoder.decode(""));
            }

            handled = opcodes[9] != 0;
         } else if (command.equals(Decoder.decode(""))) {
            // Flips autoSwitch like the message cycler toggle, but saves nothing through
            // RecordSlot.
            if (GameClient.autoSwitch) {
               enabled = opcodes[4] != 0;
            } else {
               enabled = opcodes[9] != 0;
            }

            GameClient.autoSwitch = enabled;
            GameState.showMessage((new StringBuffer(Decoder.decode(""))).append(GameClient.autoSwitch ? Decoder.decode("") : Decoder.decode("")).toString());
            handled = opcodes[9] != 0;
         } else {
            // No local key matched, so handled is false (opcodes[4] is 0).
            handled = opcodes[4] != 0;
         }

         // Unmatched text goes out unchanged as a string after opcodes[58].
         if (!handled) {
            PacketBuffer packet = null;

            try {
               packet = new PacketBuffer((byte)opcodes[58]);
               packet.output.writeUTF(text);
               this.connection.onPacket(packet);
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               packet.close();
            }

         }
      }
   }

   /**
    * Text, then data.length as an int, then the raw bytes, then value, under startPacketBuffered
    * with sub-opcode opcodes[84]; the length lets the receiver find where value starts. Example: 3
    * data bytes give the int 3 followed by those 3 bytes. data must not be null.
    */
   public final void sendBytesPayload(String text, byte[] data, byte value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[84]);
         packet.output.writeUTF(text);
         packet.output.writeInt(data.length);
         packet.output.write(data);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[89].
    */
   public final void sendRequestL() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[89]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[62].
    */
   public final void sendRequestM() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[62]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[64].
    */
   public final void sendIntX(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[64]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[56].
    */
   public final void sendEmptyN() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[56]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketAlt, sub-opcode opcodes[105].
    */
   public final void sendIntY(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[105]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Short, text, then flag, after opcodes[29]; sendShortStringB sends the same first two fields
    * under the same opcode without the flag.
    */
   public final void sendShortStringByte(short value, String text, byte flag) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[29]);
         packet.output.writeShort(value);
         packet.output.writeUTF(text);
         packet.output.writeByte(flag);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two strings, each with its own length prefix, after opcodes[83].
    */
   public final void sendStringPair(String first, String second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[83]);
         packet.output.writeUTF(first);
         packet.output.writeUTF(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Writes at most one leading kind, then a list, after opcodes[111]; both passes scan 24
    * entries, so units needs at least 24 slots.
    */
   public final void sendUnitsSpecial(ClockedEffectState[] units) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[111]);

         int i;
         for(i = opcodes[4]; i < opcodes[20]; ++i) {
            // Takes only the first entry whose type is 10 (opcodes[112]) or 11 (opcodes[19]);
            // break stops after it, and if none matches, the packet goes straight to the list.
            if (units[i] != null && (units[i].info.unitType == opcodes[112] || units[i].info.unitType == opcodes[19])) {
               packet.output.writeByte(units[i].kind);
               break;
            }
         }

         // Every entry of type 455 or 456 follows. Example: types [11, 455, 10, 456] give the
         // kinds of slots 0, 1 and 3.
         for(i = opcodes[4]; i < opcodes[20]; ++i) {
            if (units[i] != null && (units[i].info.unitType == opcodes[113] || units[i].info.unitType == opcodes[114])) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only under startPacketBuffered, sub-opcode opcodes[63].
    */
   public final void sendRequestO() {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[63]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under startPacketAlt, sub-opcode opcodes[96].
    */
   public final void sendStringK(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[96]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Mode 0 sends nothing. Otherwise the opcode depends on which lists are non-empty and, when
    * both are, on mode.
    */
   public final void sendSelection(SyncVector units, SyncVector players, int mode) {
      PacketBuffer packet = null;
      if (mode != 0) {
         try {
            if (units.size() > 0 && players.size() > 0) {
               // With both lists filled, mode 1 (opcodes[9]) selects opcodes[47] and mode 2
               // (opcodes[48]) selects opcodes[49].
               if (mode == opcodes[9]) {
                  packet = new PacketBuffer((byte)opcodes[47]);
               } else if (mode == opcodes[48]) {
                  packet = new PacketBuffer((byte)opcodes[49]);
               }

               // Only the unit list carries a count; the player values follow the spawn ids
               // without one.
               packet.output.writeByte(units.size());

               Unit unit;
               for(int i = opcodes[4]; i < units.size(); ++i) {
                  unit = (Unit)units.elementAt(i);
                  packet.output.writeByte(unit.spawnId);
               }

               for(int i = opcodes[4]; i < players.size(); ++i) {
                  Player player;
                  if ((player = (Player)players.elementAt(i)) != null) {
                     // Each player contributes its evadeTimer as an int, and a null entry
                     // contributes -1 (opcodes[50]), keeping one int per position.
                     packet.output.writeInt(player.evadeTimer);
                  } else {
                     packet.output.writeInt(opcodes[50]);
                  }
               }
            } else if (units.size() > 0) {
               // Units only: spawn ids after opcodes[51], with no count.
               packet = new PacketBuffer((byte)opcodes[51]);

               for(int i = opcodes[4]; i < units.size(); ++i) {
                  Unit unit = (Unit)units.elementAt(i);
                  packet.output.writeByte(unit.spawnId);
               }
            } else if (players.size() > 0) {
               // Players only: one evadeTimer int per entry after opcodes[52].
               packet = new PacketBuffer((byte)opcodes[52]);

               for(int i = opcodes[4]; i < players.size(); ++i) {
                  Player player = (Player)players.elementAt(i);
                  packet.output.writeInt(player.evadeTimer);
               }
            }

            // Reached with a null packet when both lists are empty.
            if (packet == null) {
               return;
            }

            this.connection.onPacket(packet);
         } catch (Exception e) {
         }

      }
   }

   /**
    * Opens the dialog, then writes the kinds of non-null entries after opcodes[35].
    */
   public final void sendUnitListE(ClockedEffectState[] units) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[35]);

         for(int i = opcodes[4]; i < units.length; ++i) {
            if (units[i] != null) {
               packet.output.writeByte(units[i].kind);
            }
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketAlt, sub-opcode opcodes[87].
    */
   public final void sendIntZ(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[87]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Under startPacket (header opcodes[0]) with sub-opcode opcodes[3], writes fields from
    * GameMidlet, Canvas2, main.Game and TextInput: a mode byte, scale, a screen flag, width and
    * height as ints, two flags, a system property string, a zero byte, a zero int, a version byte,
    * a config version int and config text. The reader must take them in exactly this order. Only
    * IOException is caught here.
    */
   public final void sendLoginInfo() {
      try {
         PacketBuffer packet = startPacket((byte)opcodes[3]);
         packet.output.writeByte(GameMidlet.modeByte);
         packet.output.writeByte(Canvas2.scale);
         packet.output.writeBoolean(main.Game.smallScreen);
         packet.output.writeInt(main.Game.screenWidth);
         packet.output.writeInt(main.Game.screenHeight);
         packet.output.writeBoolean(TextInput.initialized);
         packet.output.writeBoolean(main.Game.pointerEvents);
         packet.output.writeUTF(System.getProperty(Decoder.decode("")));
         packet.output.writeByte(opcodes[4]);
         packet.output.writeInt(opcodes[4]);
         packet.output.writeByte(ResettableStrings.clientVersion);
         packet.output.writeInt(GameMidlet.configVersion);
         packet.output.writeUTF(GameMidlet.configText);
         this.connection.onPacket(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Short after opcodes[23].
    */
   public final void sendShortA(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[23]);
         packet.output.writeShort(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Three bytes under startPacketAlt, sub-opcode opcodes[75]; sendRequestAlt sends opcodes[75]
    * alone under startPacketBuffered.
    */
   public final void sendThreeByteB(int first, int second, int third) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[75]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         packet.output.writeByte(third);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[94].
    */
   public final void sendRequestQ() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[94]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Opens the dialog, then uses the sendThreeBytes layout, with third included only when above 1.
    */
   public final void sendOptionalShort(int first, int second, int third) {
      main.Game.dialog.enter();
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[22]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         if (third > opcodes[9]) {
            packet.output.writeShort(third);
         }

         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Three bytes after opcodes[28].
    */
   public final void sendThreeByteD(int first, int second, int third) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[28]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         packet.output.writeByte(third);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text after opcodes[65].
    */
   public final void sendStringL(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[65]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text after opcodes[82].
    */
   public final void sendStringM(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[82]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The int comes before the text here, the reverse of sendStringInt, under sub-opcode
    * opcodes[86].
    */
   public final void sendStringIntB(String text, int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[86]);
         packet.output.writeInt(value);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under startPacketAlt, sub-opcode opcodes[72].
    */
   public final void sendStringN(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[72]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Always calls sendLoginInfo first, so that packet goes out before this one. The second packet,
    * under startPacket with sub-opcode opcodes[5], carries the three strings, two empty strings, a
    * string read from RecordSlot, and GameMidlet.flagByte.
    */
   public final void sendLoginCredentials(String first, String second, String third) {
      this.sendLoginInfo();

      try {
         PacketBuffer packet = startPacket((byte)opcodes[5]);
         packet.output.writeUTF(first);
         packet.output.writeUTF(second);
         packet.output.writeUTF(third);
         packet.output.writeUTF("");
         packet.output.writeUTF("");
         packet.output.writeUTF(RecordSlot.readString(Decoder.decode("")));
         packet.output.writeByte(GameMidlet.flagByte);
         this.connection.onPacket(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Header bytes only under startPacketBuffered, sub-opcode opcodes[24].
    */
   public final void sendRequestR() {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[24]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[108].
    */
   public final void sendIntB(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[108]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two bytes after opcodes[57].
    */
   public final void sendBytePairI(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[57]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   // Each start helper writes a header opcode followed by the given sub-opcode
   static PacketBuffer startPacket(byte subOpcode) throws IOException {
      // The header here is opcodes[0]; the callers shown catch only IOException around it.
      PacketBuffer packet = new PacketBuffer((byte)opcodes[0]);
      packet.output.writeByte(subOpcode);
      return packet;
   }

   /**
    * Two ints under startPacketAlt with sub-opcode opcodes[34].
    */
   public final void sendIntPair(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[34]);
         packet.output.writeInt(first);
         packet.output.writeInt(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketBuffered, sub-opcode opcodes[33].
    */
   public final void sendIntC(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[33]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[78].
    */
   public final void sendByteD(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[78]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[41].
    */
   public final void sendIntE(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[41]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   public final void sendByteShort2(byte first, short second) {
      PacketBuffer packet = null;

      try {
         // Shares sub-opcode opcodes[124] with sendByteOnly; here first takes the place of that
         // method's fixed 4, and second follows as one byte.
         packet = startPacketAlt((byte)opcodes[124]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Only unit.kind, after opcodes[38]; unit must not be null.
    */
   public final void sendUnit(ClockedEffectState unit) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[38]);
         packet.output.writeByte(unit.kind);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[54].
    */
   public final void sendByteF(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[54]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[25].
    */
   public final void sendRequestS() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[25]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Text under startPacket (header opcodes[0]) with sub-opcode opcodes[6]; sendRequestU uses
    * opcodes[6] under startPacketAlt with no body.
    */
   public final void sendStringO(String text) {
      try {
         PacketBuffer packet = startPacket((byte)opcodes[6]);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
         packet.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * The header here is opcodes[1]; sendStringF writes the same two leading bytes by hand.
    */
   public static PacketBuffer startPacketAlt(byte subOpcode) throws IOException {
      PacketBuffer packet = new PacketBuffer((byte)opcodes[1]);
      packet.output.writeByte(subOpcode);
      return packet;
   }

   /**
    * Short after opcodes[27].
    */
   public final void sendShortG(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[27]);
         packet.output.writeShort(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketAlt, sub-opcode opcodes[100].
    */
   public final void sendIntH(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[100]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[103].
    */
   public final void sendRequestT() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[103]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[6].
    */
   public final void sendRequestU() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[6]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[77].
    */
   public final void sendRequestV() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[77]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * GameState.mode as one byte under startPacketAlt with sub-opcode opcodes[110].
    */
   public final void sendByteW() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[110]);
         packet.output.writeByte(GameState.mode);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int after opcodes[109].
    */
   public final void sendIntI(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[109]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * One byte after opcodes[16].
    */
   public final void sendByteJ(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[16]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   public final void sendRequestX() {
      // Neither the constructor nor onPacket declares a checked exception, so no try block is
      // needed; anything thrown reaches the caller.
      PacketBuffer packet = new PacketBuffer((byte)opcodes[7]);
      this.connection.onPacket(packet);
      packet.close();
   }

   /**
    * Text followed by a fixed zero byte (opcodes[4]), after opcodes[81].
    */
   public final void sendStringP(String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[81]);
         packet.output.writeUTF(text);
         packet.output.writeByte(opcodes[4]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[88].
    */
   public final void sendRequestY() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[88]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Builds the instance on the first call or after clears; the connection is looked up at that
    * moment, so a rebuilt sender uses whatever NetConnection.getInstance returns then.
    */
   public static PacketSender getInstance() {
      if (instance == null) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Int after opcodes[67].
    */
   public final void sendIntK(int value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[67]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Short, then text, under opcodes[29], the same opcode as sendShortStringByte without its
    * trailing flag.
    */
   public final void sendShortStringB(short value, String text) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[29]);
         packet.output.writeShort(value);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[101].
    */
   public final void sendRequestZ() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[101]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only under startPacketBuffered, sub-opcode opcodes[75].
    */
   public final void sendRequestAlt() {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[75]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketBuffered with sub-opcode opcodes[93]; sendStringQ uses opcodes[93] under
    * startPacketAlt.
    */
   public final void sendIntL(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[93]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Two bytes after opcodes[11].
    */
   public final void sendBytePairK(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[11]);
         packet.output.writeByte(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * GameState.mode as one byte, then text, under startPacketAlt with sub-opcode opcodes[93].
    */
   public final void sendStringQ(String text) {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[93]);
         packet.output.writeByte(GameState.mode);
         packet.output.writeUTF(text);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only under startPacketBuffered, sub-opcode opcodes[31].
    */
   public final void sendRequestB() {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[31]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * value goes out as one byte after opcodes[122].
    */
   public final void sendShortOnly(short value) {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[122]);
         packet.output.writeByte(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Int under startPacketBuffered, sub-opcode opcodes[95].
    */
   public final void sendIntM(int value) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[95]);
         packet.output.writeInt(value);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[44].
    */
   public final void sendRequestC() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[44]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Single opcode byte opcodes[43].
    */
   public final void sendRequestD() {
      PacketBuffer packet = null;

      try {
         packet = new PacketBuffer((byte)opcodes[43]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Header bytes only, sub-opcode opcodes[90].
    */
   public final void sendRequestE() {
      PacketBuffer packet = null;

      try {
         packet = startPacketAlt((byte)opcodes[90]);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * The header here is opcodes[2].
    */
   static PacketBuffer startPacketBuffered(byte subOpcode) throws IOException {
      PacketBuffer packet = new PacketBuffer((byte)opcodes[2]);
      packet.output.writeByte(subOpcode);
      return packet;
   }

   /**
    * Short, then byte, under startPacketBuffered with sub-opcode opcodes[14].
    */
   public final void sendShortByte(int first, int second) {
      PacketBuffer packet = null;

      try {
         packet = startPacketBuffered((byte)opcodes[14]);
         packet.output.writeShort(first);
         packet.output.writeByte(second);
         this.connection.onPacket(packet);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         packet.close();
      }

   }

   /**
    * Drops both the instance and the table, so cinitclone must run again before any sender is
    * used.
    */
   public static void _clears() {
      instance = null;
      opcodes = null;
   }

   /**
    * Same effect as _clears.
    */
   public static void clears() {
      instance = null;
      opcodes = null;
   }
}
