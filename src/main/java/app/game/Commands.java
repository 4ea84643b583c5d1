/*
 * Builds the client's outgoing protocol messages and hands each one to the shared Connection. Most
 * send methods create a Packet whose first byte comes from the opcodes table. Some then write a
 * second command byte through newSessionPacket, newPacketWithType or newTypedPacket. The arguments
 * follow in a fixed order, and the packet is passed to handlePacket and usually closed afterwards.
 * The static initializer fills the opcodes table once, and every method reads it for message ids
 * and also for loop starts, thresholds, mode values and unit kind codes. One instance comes from
 * getInstance, and clears drops both the instance and the table.
 */
package app.game;

import app.main.GameCanvas;
import app.main.GameMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;

public final class Commands {
    /**
     * Shared lookup table filled by _cinitclone. Entries serve as header bytes, command bytes,
     * loop starts (index 4 is 0), thresholds (index 9 is 1), mode values and unit kind codes, so
     * one entry can have several roles at once.
     */
    private static int[] opcodes;

    static {
        // Registration runs before the table is filled, and the static block runs only once per
        // class load, so a table cleared later is not refilled automatically.
        Static.regClass(37);
        cinitclone();
    }

    /**
     * Lazily created by getInstance and set back to null by clears or _clears.
     */
    private static Commands instance;

    /**
     * Last coordinates sent by sendPosition. Both start at 0, so a first call with (0, 0) sends
     * nothing.
     */
    private int lastX;
    private int lastY;
    /**
     * Taken from ConnectionProvider when the instance is built. Every send method goes through
     * this one connection until a new instance replaces it.
     */
    public Connection connection = ConnectionProvider.getInstance();

    /**
     * Direct packet: opcode opcodes[53] followed by the argument as a short. The usual pattern
     * holds here and in most senders: any exception is printed and swallowed, and close runs in
     * finally, so the caller gets no sign that a send failed.
     */
    public final void sendShort(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[53]);
            outPacket.out.writeShort(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs, then writes opcodes[115], the leader's type byte, and the type of
     * each non-null entry whose info.kind is opcodes[113], [114] or [116]. No count is written, so
     * the receiver reads types until the packet ends. For kinds 455, 999, 457 only the first and
     * third types follow the leader.
     */
    public final void sendUnitsByType(Unit unit, Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[115]);
            outPacket.out.writeByte(unit.type);
            // The loop starts at opcodes[4], which is 0, and covers the whole array length, unlike
            // the NoRefresh variant, which stops at a fixed bound.
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null && (unitArray[i].info.kind == opcodes[113]
                        || unitArray[i].info.kind == opcodes[114]
                        || unitArray[i].info.kind == opcodes[116])) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Opcode opcodes[55] with no payload. The opcode byte alone is the message.
     */
    public final void sendSignal() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[55]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct packet: opcode opcodes[42] and one byte taken from the argument.
     */
    public final void sendByte(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[42]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct packet: opcode opcodes[66] and the argument as an int.
     */
    public final void sendInt(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[66]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Uses the opcodes[1] header with command byte opcodes[95]. It then writes World.localPlayerId
     * as a byte, read at send time rather than passed in.
     */
    public final void sendPlayerId() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[95]);
            outPacket.out.writeByte(World.localPlayerId);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs, then writes opcodes[21] and the byte. The int follows only when i2 is
     * greater than opcodes[9], which is 1. With i2 = 1 the packet holds only the byte, and with i2
     * = 5 it holds the byte and the int 5, so the receiver must tell the two apart by length.
     */
    public final void sendByteWithOptionalInt(int i, int i2) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[21]);
            outPacket.out.writeByte(i);
            if (i2 > opcodes[9]) {
                outPacket.out.writeInt(i2);
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header opcodes[2] with command opcodes[71] and one byte. The same command byte under
     * the opcodes[1] header, in sendStringE, carries a string instead, so header and command
     * together pick the message.
     */
    public final void sendSmallByte(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[71]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * The packet is created before the try, so a constructor failure reaches the caller.
     * Exceptions after that are swallowed without printing, and close is only reached when
     * handlePacket returns normally.
     */
    public final void sendTwoBytes(int i, int i2) {
        // Direct opcode opcodes[8], followed by two bytes in argument order.
        Packet outPacket = new Packet((byte) opcodes[8]);
        try {
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
            outPacket.close();
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the dialogs, then writes opcodes[127] and the type byte of every non-null entry,
     * skipping null slots without any marker. For example, [a, null, b] writes two type bytes.
     */
    public final void sendUnitIds(Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[127]);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct packet: opcode opcodes[119] and the argument as a short.
     */
    public final void sendShortValue(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[119]);
            outPacket.out.writeShort(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[104], then a byte and an int in argument order.
     */
    public final void sendByteInt(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[104]);
            outPacket.out.writeByte(i);
            outPacket.out.writeInt(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[33] and an int. sendIntCmd33 sends the same command
     * byte under the typed header opcodes[2], which makes it a different message.
     */
    public final void sendLargeInt(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[33]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[76] and a single boolean.
     */
    public final void sendBoolean(boolean z) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[76]);
            outPacket.out.writeBoolean(z);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[26] followed by two bytes.
     */
    public final void sendBytePair(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[26]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes the same bytes as sendByteWithOptionalInt, including the rule that the int is written
     * only when i2 > 1, but without refreshing the dialogs first.
     */
    public final void sendCountedByte(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[21]);
            outPacket.out.writeByte(i);
            if (i2 > opcodes[9]) {
                outPacket.out.writeInt(i2);
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[15] and one byte.
     */
    public final void sendByteC(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[15]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[107], then the unit's type byte and the int. A null unit fails on
     * unit.type inside the try, and the exception is printed.
     */
    public final void sendUnitByteInt(Unit unit, int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[107]);
            outPacket.out.writeByte(unit.type);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[30] and a byte. sendIntD uses the same command byte under
     * the opcodes[1] header with an int.
     */
    public final void sendByteD(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[30]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs, then writes opcodes[36], the flag, the leader's type, and every
     * non-null entry's type. sendUnitsWithoutFlag writes the same layout with the flag false.
     */
    public final void sendUnitsWithFlag(Unit unit, Unit[] unitArray, boolean z) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[36]);
            outPacket.out.writeBoolean(z);
            outPacket.out.writeByte(unit.type);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[59] and one UTF string.
     */
    public final void sendString(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[59]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[85] and one UTF string.
     */
    public final void sendStringAlt(String str) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[85]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs, then writes opcodes[117], the leader's type, and the type of each
     * entry whose kind is opcodes[118], counting the matches in i. The packet is handed over only
     * when at least opcodes[37] (20) units matched.
     */
    public final void sendUnitsIfEnough(Unit unit, Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[117]);
            outPacket.out.writeByte(unit.type);
            int i = opcodes[4];
            for (int i2 = opcodes[4]; i2 < unitArray.length; i2++) {
                if (unitArray[i2] != null && unitArray[i2].info.kind == opcodes[118]) {
                    outPacket.out.writeByte(unitArray[i2].type);
                    i++;
                }
            }
            // With 19 matches, the info message is shown and the method returns. The finally block
            // still closes the unsent packet.
            if (i < opcodes[37]) {
                GameCanvas.showInfo(StringTable.notEnoughUnits);
                return;
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[123], then the type byte and the UTF string.
     */
    public final void sendByteString(byte type, String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[123]);
            outPacket.out.writeByte(type);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[98] and no payload.
     */
    public final void sendRequest() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[98]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[70] with one UTF string.
     */
    public final void sendStringC(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[70]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[20] with one UTF string. The same table entry is also used as the slot
     * bound 24 and as a typeCode elsewhere in this class.
     */
    public final void sendStringD(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[20]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[91] and no payload.
     */
    public final void sendRequestB() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[91]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[40] with one int.
     */
    public final void sendIntC(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[40]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes Player.getInstance().direction as the only byte after opcode opcodes[74]. The value
     * is read from the player at send time.
     */
    public final void sendRaceSelection() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[74]);
            outPacket.out.writeByte(Player.getInstance().direction);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[30] and an int, which makes it distinct from the
     * typed byte message in sendByteD.
     */
    public final void sendIntD(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[30]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[13] and a byte. sendByteShort uses the same command
     * under the typed header.
     */
    public final void sendByteE(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[13]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[72] and a byte. sendStringCmd72 sends a string under the
     * opcodes[1] header with the same command.
     */
    public final void sendByteF(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[72]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[60] and no payload.
     */
    public final void sendRequestC() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[60]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[17] and one byte.
     */
    public final void sendByteG(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[17]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Sends opcode opcodes[19] with the slot index, then inspects the local player's unit in that
     * slot. If its typeCode equals opcodes[20], the view is refreshed and the tracker message is
     * cleared.
     */
    public final void sendCancelUnit(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[19]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
        // This check sits outside the try and runs even when the send failed. An index outside
        // Player.units throws to the caller.
        if (Player.getInstance().units[i] != null && Player.getInstance().units[i].info.typeCode == opcodes[20]) {
            World.getScreen().refreshView();
            TargetTracker.showMessage("");
        }
    }

    /**
     * Header opcodes[1] with command opcodes[71] and a UTF string.
     */
    public final void sendStringE(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[71]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes the opcodes[1] header and then opcodes[10] as the command byte by hand, giving the
     * same layout newPacketWithType would build.
     */
    public final void sendStringF(String str) {
        Packet outPacket = new Packet((byte) opcodes[1]);
        try {
            outPacket.out.writeByte(opcodes[10]);
            outPacket.out.writeUTF(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hand-over is outside the try, so the packet is passed to the connection even when
        // writing the string threw.
        this.connection.handlePacket(outPacket);
    }

    /**
     * Header opcodes[1] with command opcodes[61] and no payload.
     */
    public final void sendRequestD() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[61]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[94] and an int. sendRequestCmd94 uses the same command
     * under the opcodes[1] header with no payload.
     */
    public final void sendIntO(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[94]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[12], then the int before the byte.
     */
    public final void sendIntByte(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[12]);
            outPacket.out.writeInt(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[45] with no payload.
     */
    public final void sendRequestE() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[45]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[18] and one byte.
     */
    public final void sendByteCmd18(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[18]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs, then writes opcode opcodes[37] and the type of every non-null entry.
     * sendUnitGroupNoRefresh writes the same bytes without the refresh.
     */
    public final void sendUnitGroup(Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[37]);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes opcodes[47] (4) as a fixed option byte before the value. sendOptionValue(v) therefore
     * produces the same bytes as sendOptionPair((byte) 4, v).
     */
    public final void sendOptionValue(byte value) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[124]);
            outPacket.out.writeByte(opcodes[47]);
            outPacket.out.writeByte(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[13], then a byte and a short.
     */
    public final void sendByteShort(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[13]);
            outPacket.out.writeByte(i);
            outPacket.out.writeShort(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[79] and one UTF string.
     */
    public final void sendStringCmd79(String str) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[79]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[69] and an int. sendRequestCmd69 sends the same command
     * with an empty body under the opcodes[1] header.
     */
    public final void sendIntCmd69(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[69]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[106] and no payload.
     */
    public final void sendRequestCmd106() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[106]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[22] and two bytes. The short follows only when i3 > 1, so i3 = 1 gives
     * two payload bytes and i3 = 300 adds the short 300.
     */
    public final void sendBytesWithOptionalShort(int i, int i2, int i3) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[22]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            if (i3 > opcodes[9]) {
                outPacket.out.writeShort(i3);
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[34] and an int. sendTwoInts uses the same command under
     * the opcodes[1] header with two ints.
     */
    public final void sendIntCmd34(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[34]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    // Fills the opcode table.
    public static void _cinitclone() {
        (opcodes = new int[128])[0] = -29;
        // Entries 0 to 2 are the header bytes written by newSessionPacket, newPacketWithType and
        // newTypedPacket. Changing one of them alters every message built by that helper.
        opcodes[1] = -28;
        opcodes[2] = -30;
        opcodes[3] = -125;
        // A value ANDed with its own complement is always 0. This entry is the start index of
        // every loop and the false value written in several places.
        opcodes[4] = 0x5b & (0x5b ^ -1);
        opcodes[5] = -127;
        opcodes[6] = -122;
        opcodes[7] = -17;
        opcodes[8] = 28;
        // Value 1 is the opcode of sendPosition, the threshold for the optional int and short
        // fields, mode 1 in sendUnitAction and sendItemsAndPlayers, and the true value in the
        // toggles of sendChat.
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
        // Used both as the opcode of sendCancelUnit and as a unit kind code in sendSelectedUnits.
        opcodes[19] = 11;
        // Used as the opcode of sendStringD, the slot bound in sendSelectedUnits and
        // sendUnitsByTypeNoRefresh, and the typeCode tested in sendCancelUnit. Editing it changes
        // all of these at once.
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
        // Used as the opcode of sendUnitGroup and as the minimum match count in sendUnitsIfEnough.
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
        // Written by sendItemsAndPlayers in place of a missing player id, and saved by sendChat
        // when a toggle ends up off.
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
        // Entries 113, 114, 116 and 118 exceed the byte range. They are only compared with
        // info.kind as ints and never cast to a byte opcode.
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
     * Called from the static initializer. It registers with another class and then fills the
     * table, and it can be called again to refill the table after clears.
     */
    public static void cinitclone() {
        NHQuyet.regClass(8);
        _cinitclone();
    }

    /**
     * Typed header with command opcodes[92] and an int.
     */
    public final void sendIntCmd92(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[92]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[39] and an int.
     */
    public final void sendIntCmd39(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[39]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Refreshes the dialogs and writes opcodes[125] and the mode. Mode 0 adds the unit, the target
     * and every non-null entry's type. Mode 1 adds the target and the entries. Modes 2 and 3
     * (opcodes[48], opcodes[126]) add only the target. Any other mode sends the mode byte alone.
     */
    public final void sendUnitAction(byte mode, Unit unit, Unit target, Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[125]);
            outPacket.out.writeByte(mode);
            // Mode 0 is compared with a literal, while the other modes come from the table. Only
            // the target is written in every mode that has a payload, so unit and the array can be
            // null outside modes 0 and 1.
            if (mode == 0) {
                outPacket.out.writeByte(unit.type);
                outPacket.out.writeByte(target.type);
                for (int i = opcodes[4]; i < unitArray.length; i++) {
                    if (unitArray[i] != null) {
                        outPacket.out.writeByte(unitArray[i].type);
                    }
                }
            } else if (mode == opcodes[9]) {
                outPacket.out.writeByte(target.type);
                for (int i = opcodes[4]; i < unitArray.length; i++) {
                    if (unitArray[i] != null) {
                        outPacket.out.writeByte(unitArray[i].type);
                    }
                }
            } else if (mode == opcodes[48] || mode == opcodes[126]) {
                outPacket.out.writeByte(target.type);
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[73] and one byte.
     */
    public final void sendByteCmd73(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[73]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[69] and no payload.
     */
    public final void sendRequestCmd69() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[69]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[68] and an int.
     */
    public final void sendIntCmd68(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[68]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[32] and no payload.
     */
    public final void sendRequestCmd32() {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[32]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes the string before the short, the reverse of sendShortString, even though the short is
     * the first parameter.
     */
    public final void sendStringShort(short value, String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[121]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeShort(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[102] and a UTF string.
     */
    public final void sendStringCmd102(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[102]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Sends the two strings joined by one space as a single UTF string, followed by the byte,
     * under opcode opcodes[120]. Exceptions here are swallowed without printing.
     */
    public final void sendJoinedStrings(String str, String str2, byte value) {
        Packet outPacket = null;
        // The join happens before the try. ("ab", "cd") becomes "ab cd", and a null argument
        // appears as the text "null".
        String joined = new StringBuffer(String.valueOf(str)).append(" ").append(str2).toString();
        try {
            outPacket = new Packet((byte) opcodes[120]);
            outPacket.out.writeUTF(joined);
            outPacket.out.writeByte(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[97], then the string and the byte.
     */
    public final void sendStringByte(String str, int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[97]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[99] and an int.
     */
    public final void sendIntCmd99(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[99]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Same bytes as sendUnitGroup: opcode opcodes[37] and every non-null entry's type, without
     * refreshing the dialogs.
     */
    public final void sendUnitGroupNoRefresh(Unit[] unitArray) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[37]);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Same layout and kind filter as sendUnitsByType, without the dialog refresh and with a
     * different scan range.
     */
    public final void sendUnitsByTypeNoRefresh(Unit unit, Unit[] unitArray) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[115]);
            outPacket.out.writeByte(unit.type);
            // Scans slots 0 to 23 (opcodes[20] is 24) rather than the array length, so the array
            // must have at least 24 entries.
            for (int i = opcodes[4]; i < opcodes[20]; i++) {
                if (unitArray[i] != null && (unitArray[i].info.kind == opcodes[113]
                        || unitArray[i].info.kind == opcodes[114]
                        || unitArray[i].info.kind == opcodes[116])) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    public final void sendStringCmd80(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[80]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    // Sends nothing when the position has not changed since the last call.
    public final void sendPosition(int x, int y) {
        // The check and the send share one try. Moving from (5, 7) to (5, 7) sends nothing, while
        // (5, 8) sends opcode opcodes[9] with x and y as shorts.
        try {
            if (x - this.lastX == 0 && y - this.lastY == 0) {
                return;
            }
            Packet outPacket = new Packet((byte) opcodes[9]);
            outPacket.out.writeShort(x);
            outPacket.out.writeShort(y);
            // The last position is recorded before the hand-over. If handlePacket throws, the same
            // coordinates are still treated as sent and are not retried.
            this.lastX = x;
            this.lastY = y;
            this.connection.handlePacket(outPacket);
            outPacket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Direct opcode opcodes[46], then the int, a count byte, and the types. Two passes are needed
     * so the count can precede the types.
     */
    public final void sendIntWithUnits(int i, Unit[] unitArray) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[46]);
            outPacket.out.writeInt(i);
            // For [a, null, b], the first pass gives count 2, and the second pass writes the types
            // of a and b.
            int count = opcodes[4];
            for (int i2 = opcodes[4]; i2 < unitArray.length; i2++) {
                if (unitArray[i2] != null) {
                    count++;
                }
            }
            outPacket.out.writeByte(count);
            for (int i2 = opcodes[4]; i2 < unitArray.length; i2++) {
                if (unitArray[i2] != null) {
                    outPacket.out.writeByte(unitArray[i2].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Writes opcodes[4] != 0, which is false, as the flag. The result matches
     * sendUnitsWithFlag(unit, units, false) minus the dialog refresh.
     */
    public final void sendUnitsWithoutFlag(Unit unit, Unit[] unitArray) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[36]);
            outPacket.out.writeBoolean(opcodes[4] != 0);
            outPacket.out.writeByte(unit.type);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    // Local commands are handled on the client; anything else is sent to the server.
    public final void sendChat(String str) {
        // AdminCommands and then LocalCommands get the first chance at the text. If either returns
        // true, nothing else happens, including the hide below.
        if (AdminCommands.handle(str)) {
            return;
        }
        if (LocalCommands.handle(str)) {
            return;
        }
        // Runs for every text that reached this point, including text that is later sent to the
        // server.
        OptionsMenu.hide();
        int handled;
        // Each branch compares the input with a string from Text.decode, and the first match wins.
        // This branch shows the options screen's form on the midlet's display.
        if (str.equals(Text.decode(""))) {
            MenuScreen screen = OptionsMenu.screen;
            Display.getDisplay(GameMidlet.instance).setCurrent(screen.form);
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            // Flips the flag, because (0 & 1) != 0 is false and (1 & 1) != 0 is true. A new
            // BackgroundTask thread starts on every match, whether the flag was just set or
            // cleared.
            BackgroundTask.running = BackgroundTask.running ? (opcodes[4] & 1) != 0 : (opcodes[9] & 1) != 0;
            new Thread(new BackgroundTask()).start();
            World.showText(new StringBuffer(Text.decode("")).append(BackgroundTask.running ? Text.decode("") : Text.decode(""))
                    .toString());
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            // enabled holds the inverse of the flag as 0 or 1, and the flag is then set from it.
            // If the flag was true, enabled is 0, the flag becomes false, and -1 is saved. The
            // three toggles below follow the same steps.
            int enabled = OptionsMenu.primaryEnabled ? opcodes[4] : opcodes[9];
            OptionsMenu.primaryEnabled = (enabled & 1) != 0;
            if (enabled != 0) {
                // The new state is stored as 1 for on and opcodes[50] (-1) for off under a key
                // from Text.decode.
                Storage.save(Text.decode(""), opcodes[9]);
                World.showText(Text.decode(""));
            } else {
                Storage.save(Text.decode(""), opcodes[50]);
                World.showText(Text.decode(""));
            }
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            int enabled = Hud.enabled ? opcodes[4] : opcodes[9];
            Hud.enabled = (enabled & 1) != 0;
            if (enabled != 0) {
                Storage.save(Text.decode(""), opcodes[9]);
                World.showText(Text.decode(""));
            } else {
                Storage.save(Text.decode(""), opcodes[50]);
                World.showText(Text.decode(""));
            }
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            int enabled = OptionsMenu.secondaryEnabled ? opcodes[4] : opcodes[9];
            OptionsMenu.secondaryEnabled = (enabled & 1) != 0;
            if (enabled != 0) {
                Storage.save(Text.decode(""), opcodes[9]);
                World.showText(Text.decode(""));
            } else {
                Storage.save(Text.decode(""), opcodes[50]);
                World.showText(Text.decode(""));
            }
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            int enabled = AutoControl.enabled ? opcodes[4] : opcodes[9];
            AutoControl.enabled = (enabled & 1) != 0;
            if (enabled != 0) {
                Storage.save(Text.decode(""), opcodes[9]);
                World.showText(Text.decode(""));
            } else {
                Storage.save(Text.decode(""), opcodes[50]);
                World.showText(Text.decode(""));
            }
            handled = opcodes[9];
        } else if (str.equals(Text.decode(""))) {
            // Flips the verbose flag without storing it, so unlike the toggles above this setting
            // is not saved.
            AutoControl.verbose = AutoControl.verbose ? (opcodes[4] & 1) != 0 : (opcodes[9] & 1) != 0;
            World.showText(new StringBuffer(Text.decode("")).append(AutoControl.verbose ? Text.decode("") : Text.decode(""))
                    .toString());
            handled = opcodes[9];
        } else {
            // No local command matched, so handled is 0 and the text goes to the server.
            handled = opcodes[4];
        }
        // Every matched branch set handled to 1, so matched commands never reach the server.
        if (handled != 0) {
            return;
        }
        Packet outPacket = null;
        try {
            // Chat text that reaches this point goes out unchanged as one UTF string under opcode
            // opcodes[58].
            outPacket = new Packet((byte) opcodes[58]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[84], then the name, the data length as an int, the raw
     * bytes and the trailing byte. The length prefix lets the receiver split the fields, so a
     * 3-byte array is sent as int 3 followed by those 3 bytes.
     */
    public final void sendData(String str, byte[] data, byte value) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[84]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeInt(data.length);
            outPacket.out.write(data);
            outPacket.out.writeByte(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[89] and no payload.
     */
    public final void sendRequestCmd89() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[89]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[62] and no payload.
     */
    public final void sendRequestCmd62() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[62]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[64] and an int.
     */
    public final void sendIntCmd64(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[64]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[56] with no payload.
     */
    public final void sendRequestCmd56() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[56]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[105] and an int.
     */
    public final void sendIntCmd105(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[105]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Shares opcode opcodes[29] with sendShortString and adds the flag byte after the string.
     */
    public final void sendShortStringByte(short value, String str, byte flag) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[29]);
            outPacket.out.writeShort(value);
            outPacket.out.writeUTF(str);
            outPacket.out.writeByte(flag);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[83] with two UTF strings in argument order.
     */
    public final void sendTwoStrings(String str, String str2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[83]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeUTF(str2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Scans slots 0 to 23 only, so the array needs at least 24 entries. When no entry of the
     * leading kinds exists, the packet starts directly with the other kinds.
     */
    public final void sendSelectedUnits(Unit[] unitArray) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[111]);
            // Only the first unit of the leading kinds is written.
            for (int i = opcodes[4]; i < opcodes[20]; i++) {
                if (unitArray[i] != null && (unitArray[i].info.kind == opcodes[112] || unitArray[i].info.kind == opcodes[19])) {
                    outPacket.out.writeByte(unitArray[i].type);
                    break;
                }
            }
            // The second pass writes every unit of kind opcodes[113] or [114] with no count. The
            // receiver reads types until the packet ends.
            for (int i = opcodes[4]; i < opcodes[20]; i++) {
                if (unitArray[i] != null && (unitArray[i].info.kind == opcodes[113] || unitArray[i].info.kind == opcodes[114])) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[63] and no payload.
     */
    public final void sendRequestCmd63() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[63]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[96] and a UTF string.
     */
    public final void sendStringCmd96(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[96]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Mode 0 sends nothing. With both lists non-empty, mode 1 uses opcode opcodes[47] and mode 2
     * uses opcodes[49], each writing an item count, the item id bytes, and one int per player
     * slot. Packets from this method are not closed.
     */
    public final void sendItemsAndPlayers(ObjectVector items, ObjectVector players, int mode) {
        Packet outPacket = null;
        if (mode != 0) {
            try {
                // Two items and three player slots in mode 1 give opcode 4, count 2, two id bytes
                // and three ints. No player count is written, so the receiver takes the rest as
                // player ints.
                if (items.size() > 0 && players.size() > 0) {
                    if (mode == opcodes[9]) {
                        outPacket = new Packet((byte) opcodes[47]);
                    } else if (mode == opcodes[48]) {
                        outPacket = new Packet((byte) opcodes[49]);
                    }
                    outPacket.out.writeByte(items.size());
                    for (int i = opcodes[4]; i < items.size(); i++) {
                        Item item = (Item) items.elementAt(i);
                        outPacket.out.writeByte(item.id);
                    }
                    for (int i = opcodes[4]; i < players.size(); i++) {
                        Player player = (Player) players.elementAt(i);
                        if (player != null) {
                            outPacket.out.writeInt(player.id);
                        } else {
                            // A null player slot is sent as -1 so that later players stay in their
                            // positions.
                            outPacket.out.writeInt(opcodes[50]);
                        }
                    }
                } else if (items.size() > 0) {
                    // Items only: opcode opcodes[51] and the id bytes, with no count and no mode
                    // check.
                    outPacket = new Packet((byte) opcodes[51]);
                    for (int i = opcodes[4]; i < items.size(); i++) {
                        Item item = (Item) items.elementAt(i);
                        outPacket.out.writeByte(item.id);
                    }
                } else if (players.size() > 0) {
                    // Players only: opcode opcodes[52] and each id as an int. Null entries are not
                    // replaced here as they are in the combined case.
                    outPacket = new Packet((byte) opcodes[52]);
                    for (int i = opcodes[4]; i < players.size(); i++) {
                        Player player = (Player) players.elementAt(i);
                        outPacket.out.writeInt(player.id);
                    }
                }
                // Both lists empty leaves no packet, so nothing is sent.
                if (outPacket == null) {
                    return;
                }
                this.connection.handlePacket(outPacket);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes the dialogs, then writes opcode opcodes[35] and the type of every non-null entry.
     */
    public final void sendUnitsCmd35(Unit[] unitArray) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[35]);
            for (int i = opcodes[4]; i < unitArray.length; i++) {
                if (unitArray[i] != null) {
                    outPacket.out.writeByte(unitArray[i].type);
                }
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[87] and an int.
     */
    public final void sendIntCmd87(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[87]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Session packet with command opcodes[3]. It describes the client in this order: client type,
     * platform, touch support, width, height, sound, full screen, a system property, a zero byte,
     * a zero int, language, numeric version and version name.
     */
    public final void sendClientInfo() {
        // Only IOException is caught here, so runtime exceptions reach the caller. login depends
        // on this call, since it runs first there.
        try {
            Packet outPacket = newSessionPacket((byte) opcodes[3]);
            outPacket.out.writeByte(GameMidlet.clientType);
            outPacket.out.writeByte(Platform.id);
            outPacket.out.writeBoolean(GameCanvas.touchScreen);
            outPacket.out.writeInt(GameCanvas.screenWidth);
            outPacket.out.writeInt(GameCanvas.screenHeight);
            outPacket.out.writeBoolean(Sound.enabled);
            outPacket.out.writeBoolean(GameCanvas.fullScreen);
            // The property key comes from Text.decode and the value goes out as a UTF string. Its
            // position in the sequence must match what the receiver expects.
            outPacket.out.writeUTF(System.getProperty(Text.decode("")));
            outPacket.out.writeByte(opcodes[4]);
            outPacket.out.writeInt(opcodes[4]);
            outPacket.out.writeByte(StringTable.languageId);
            outPacket.out.writeInt(GameMidlet.version);
            outPacket.out.writeUTF(GameMidlet.versionName);
            this.connection.handlePacket(outPacket);
            outPacket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Direct opcode opcodes[23] and a short.
     */
    public final void sendShortCmd23(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[23]);
            outPacket.out.writeShort(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[75] and three bytes. sendRequestCmd75 sends the same
     * command under the typed header with no payload.
     */
    public final void sendThreeBytes(int i, int i2, int i3) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[75]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            outPacket.out.writeByte(i3);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[94] and no payload.
     */
    public final void sendRequestCmd94() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[94]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Same bytes as sendBytesWithOptionalShort, including the short being written only when i3 >
     * 1, preceded by a dialog refresh.
     */
    public final void refreshAndSendBytesWithOptionalShort(int i, int i2, int i3) {
        GameCanvas.dialogs.refresh();
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[22]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            if (i3 > opcodes[9]) {
                outPacket.out.writeShort(i3);
            }
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[28] and three bytes.
     */
    public final void sendThreeBytesCmd28(int i, int i2, int i3) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[28]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            outPacket.out.writeByte(i3);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[65] and a UTF string.
     */
    public final void sendStringCmd65(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[65]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[82] and a UTF string.
     */
    public final void sendStringCmd82(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[82]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * The int is written before the string, the reverse of the parameter order.
     */
    public final void sendIntString(String str, int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[86]);
            outPacket.out.writeInt(i);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[72] and a UTF string.
     */
    public final void sendStringCmd72(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[72]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    // Client information is sent first, then the credentials.
    public final void login(String str, String str2, String str3) {
        // Sent first, so the receiver has the client description before the credentials arrive.
        sendClientInfo();
        try {
            // Session packet with command opcodes[5]: the three arguments, two empty strings, a
            // stored value read through Storage.load, and the provider byte.
            Packet outPacket = newSessionPacket((byte) opcodes[5]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeUTF(str2);
            outPacket.out.writeUTF(str3);
            // These two empty strings hold their places in the layout, so the stored value and the
            // provider byte stay at their expected positions.
            outPacket.out.writeUTF("");
            outPacket.out.writeUTF("");
            outPacket.out.writeUTF(Storage.load(Text.decode("")));
            outPacket.out.writeByte(GameMidlet.provider);
            this.connection.handlePacket(outPacket);
            outPacket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Typed header with command opcodes[24] and no payload.
     */
    public final void sendRequestCmd24() {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[24]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[108] and an int.
     */
    public final void sendIntCmd108(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[108]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[57] and two bytes.
     */
    public final void sendTwoBytesCmd57(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[57]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    // Packet with the session header followed by the given command byte.
    static Packet newSessionPacket(byte type) throws IOException {
        // The IOException is declared, so each session sender must catch it. All three senders
        // shown catch only IOException.
        Packet outPacket = new Packet((byte) opcodes[0]);
        outPacket.out.writeByte(type);
        return outPacket;
    }

    /**
     * Header opcodes[1] with command opcodes[34] and two ints in argument order.
     */
    public final void sendTwoInts(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[34]);
            outPacket.out.writeInt(i);
            outPacket.out.writeInt(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[33] and an int.
     */
    public final void sendIntCmd33(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[33]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[78] and one byte.
     */
    public final void sendByteCmd78(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[78]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[41] and an int.
     */
    public final void sendIntCmd41(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[41]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[124], then the option and the value. The short value
     * goes through writeByte, so it is sent in the same single-byte slot as in sendOptionValue.
     */
    public final void sendOptionPair(byte option, short value) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[124]);
            outPacket.out.writeByte(option);
            outPacket.out.writeByte(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[38] and the unit's type byte.
     */
    public final void sendUnit(Unit unit) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[38]);
            outPacket.out.writeByte(unit.type);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[54] and one byte.
     */
    public final void sendByteCmd54(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[54]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[25] with no payload.
     */
    public final void sendRequestCmd25() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[25]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Session packet with command opcodes[6] and a UTF string. sendRequestCmd6 uses the same
     * command byte under the opcodes[1] header.
     */
    public final void sendSessionString(String str) {
        try {
            Packet outPacket = newSessionPacket((byte) opcodes[6]);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
            outPacket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the opcodes[1] header followed by the command byte. Callers append their payload
     * after this byte.
     */
    public static Packet newPacketWithType(byte type) throws IOException {
        Packet outPacket = new Packet((byte) opcodes[1]);
        outPacket.out.writeByte(type);
        return outPacket;
    }

    /**
     * Direct opcode opcodes[27] and a short.
     */
    public final void sendShortCmd27(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[27]);
            outPacket.out.writeShort(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[100] and an int.
     */
    public final void sendIntCmd100(int i) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[100]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[103] and no payload.
     */
    public final void sendRequestCmd103() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[103]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[6] and no payload.
     */
    public final void sendRequestCmd6() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[6]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[77] with no payload.
     */
    public final void sendRequestCmd77() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[77]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Same body as sendPlayerId, World.localPlayerId as one byte, but with command opcodes[110].
     */
    public final void sendPlayerIdCmd110() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[110]);
            outPacket.out.writeByte(World.localPlayerId);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[109] and an int.
     */
    public final void sendIntCmd109(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[109]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[16] and one byte.
     */
    public final void sendByteCmd16(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[16]);
            outPacket.out.writeByte(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Has no try, so any exception from building, sending or closing reaches the caller.
     */
    public final void sendRequestCmd7() {
        Packet outPacket = new Packet((byte) opcodes[7]);
        this.connection.handlePacket(outPacket);
        outPacket.close();
    }

    /**
     * Direct opcode opcodes[81], the string, and a trailing zero byte from opcodes[4].
     */
    public final void sendStringCmd81(String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[81]);
            outPacket.out.writeUTF(str);
            outPacket.out.writeByte(opcodes[4]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[88] and no payload.
     */
    public final void sendRequestCmd88() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[88]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Creates the instance on first use and then returns the same one until clears sets it back to
     * null.
     */
    public static Commands getInstance() {
        if (instance == null) {
            instance = new Commands();
        }
        return instance;
    }

    /**
     * Direct opcode opcodes[67] and an int.
     */
    public final void sendIntCmd67(int i) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[67]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Opcode opcodes[29], the short and then the string. sendShortStringByte adds a byte after
     * these.
     */
    public final void sendShortString(short value, String str) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[29]);
            outPacket.out.writeShort(value);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[101] and no payload.
     */
    public final void sendRequestCmd101() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[101]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[75] and no payload.
     */
    public final void sendRequestCmd75() {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[75]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[93] and an int. sendPlayerString uses the same command
     * under the opcodes[1] header.
     */
    public final void sendIntCmd93(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[93]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[11] and two bytes.
     */
    public final void sendTwoBytesCmd11(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[11]);
            outPacket.out.writeByte(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[93], the local player id byte, and then the string.
     */
    public final void sendPlayerString(String str) {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[93]);
            outPacket.out.writeByte(World.localPlayerId);
            outPacket.out.writeUTF(str);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    public final void sendRequestCmd31() {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[31]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * The short is passed to writeByte, so it occupies a single byte slot after opcode
     * opcodes[122].
     */
    public final void sendShortAsByte(short value) {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[122]);
            outPacket.out.writeByte(value);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Typed header with command opcodes[95] and an int.
     */
    public final void sendIntCmd95(int i) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[95]);
            outPacket.out.writeInt(i);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[44] with no payload.
     */
    public final void sendRequestCmd44() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[44]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Direct opcode opcodes[43] with no payload.
     */
    public final void sendRequestCmd43() {
        Packet outPacket = null;
        try {
            outPacket = new Packet((byte) opcodes[43]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Header opcodes[1] with command opcodes[90] and no payload.
     */
    public final void sendRequestCmd90() {
        Packet outPacket = null;
        try {
            outPacket = newPacketWithType((byte) opcodes[90]);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Builds the opcodes[2] header followed by the command byte. The same command values also
     * appear under the opcodes[1] header as different messages.
     */
    static Packet newTypedPacket(byte type) throws IOException {
        Packet outPacket = new Packet((byte) opcodes[2]);
        outPacket.out.writeByte(type);
        return outPacket;
    }

    /**
     * Typed header with command opcodes[14], then a short and a byte.
     */
    public final void sendShortByte(int i, int i2) {
        Packet outPacket = null;
        try {
            outPacket = newTypedPacket((byte) opcodes[14]);
            outPacket.out.writeShort(i);
            outPacket.out.writeByte(i2);
            this.connection.handlePacket(outPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            outPacket.close();
        }
    }

    /**
     * Drops the instance and the table. Senders read the table inside their try blocks, so
     * _cinitclone or cinitclone must run again before any further send.
     */
    public static void _clears() {
        instance = null;
        opcodes = null;
    }

    /**
     * Does the same as _clears. The next getInstance builds a new instance with a fresh
     * connection, but the table stays null until it is refilled.
     */
    public static void clears() {
        instance = null;
        opcodes = null;
    }
}
