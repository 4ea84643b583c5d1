/*
 * Encodes messages as typed byte packets and hands each one to a shared sink. Each send method
 * builds a Packet whose type byte comes from the static opcodes table, either directly or through
 * one of three factories that also write a sub-command byte: header (-29), action (-28) and
 * message (-30). It then writes its fields in a set order, passes the packet to sink.onPacket and
 * closes it. The opcodes table is filled when the class loads and must exist before any send
 * method runs; resetStatics and clearStatics empty it along with the lazily created shared
 * instance. Most methods catch and print exceptions, so callers get no sign of failure.
 */
package game;

import app.main2.GameCanvas;
import app.main2.GameMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;

public final class Client
{
    /**
     * Shared object returned by getInstance. It is set back to null by resetStatics and
     * clearStatics, after which the next getInstance builds a fresh one with a new sink lookup.
     */
    private static Client instance;
    
    /**
     * Last x coordinate sendPosition sent. It starts at 0, so together with lastY it suppresses
     * repeats and also suppresses a first report of (0, 0).
     */
    private int lastX;
    
    /**
     * Last y coordinate sent by sendPosition, updated together with lastX just before the packet
     * goes to the sink.
     */
    private int lastY;
    
    /**
     * Receiver of every built packet; send methods call its onPacket once per packet. Being
     * public, it can be replaced after construction by other code.
     */
    public Connection3 sink;
    
    /**
     * Table of 128 codes filled by initOpcodes. It mixes packet type bytes, sub-command bytes and
     * plain numbers read as constants, such as index 4 (0), 9 (1), 50 (-1), 20 (24) and 37 (20),
     * plus the typeIds 454 to 457 used by the unit filters.
     */
    private static int[] opcodes;
    
    /**
     * Runs once when the class loads: calls Static.regClass(37) and then initClass, which fills
     * opcodes, so the table exists before any instance method can be reached.
     */
    static
    {
        Static.regClass(37);
        initClass();
    }
    
    /**
     * Takes the sink from Connection2.getInstance, so a Client sends through whatever object that
     * call returns at construction time.
     */
    public Client()
    {
        super();
        this.sink = Connection2.getInstance();
    }
    
    /**
     * Sends type -14 (opcodes[53]) with n as a short. The return in the catch still lets the
     * finally block close the packet, a pattern most send methods below share.
     */
    public final void sendShort(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[53])).out.writeShort(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 111 (opcodes[115]) with creature's kind byte, then the kind of each non-null
     * entry whose state typeId is 455, 456 or 457. For entries with typeIds 455, 10, 457, only the
     * first and third kinds are added. sendUnitsMatching builds the same body but scans 24 slots
     * and skips the menu refresh.
     */
    public final void sendMove(Creature creature, final Creature[] array)
    {
        // The menu stack refresh comes before packet building, so it happens even when a later
        // write fails.
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[115])).out.writeByte(creature.kind);
            // opcodes[4] is 0, so the loop covers the whole array; null slots are skipped rather
            // than encoded, and no count byte is written.
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null && (array[i].state.typeId == Client.opcodes[113] || array[i].state.typeId == Client.opcodes[114] || array[i].state.typeId == Client.opcodes[116]))
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends a bare packet of type -9 (opcodes[55]); the type byte alone carries the message.
     */
    public final void sendHeartbeat()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[55]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 107 (opcodes[42]) with n written as a single byte.
     */
    public final void sendByte(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[42])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 80 (opcodes[66]) with n as a four-byte int.
     */
    public final void sendInt(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[66])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -60 (opcodes[95]) and the current World.worldIndex as one
     * byte. sendMessageInt reuses -60 under the message type, and the outer type byte keeps the
     * two apart.
     */
    public final void sendPlayerId()
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[95])).out.writeByte(World.worldIndex);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 14 (opcodes[21]) with n as a byte and appends n2 as an int only when n2 is above
     * 1. With n2 = 1 the body is just the byte; with n2 = 5 it gains four more bytes.
     * sendOptionalInt writes the identical packet without the menu refresh.
     */
    public final void sendIndexedValue(final int n, final int n2)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[21])).out.writeByte(n);
            // Values of 1 and below, including 0 and negatives, are not written at all, so the
            // packet length depends on n2.
            if (n2 > Client.opcodes[9])
            {
                onPacket.out.writeInt(n2);
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -93 (opcodes[71]) and n as a byte; the same -93 is an action
     * sub-command in sendPassword.
     */
    public final void sendSlot(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[71])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 28 (opcodes[8]) with two bytes, n then n2. The packet is made before the try and
     * closed inside it after onPacket returns; any exception is dropped without printing.
     */
    public final void sendBytePair(final int n, final int n2)
    {
        Packet onPacket = new Packet((byte)Client.opcodes[8]);
        try
        {
            onPacket.out.writeByte(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
            onPacket.close();
        }
        catch (Exception ex)
        {}
    }
    
    /**
     * Sends type 126 (opcodes[127]) with the kind byte of every non-null entry in array order,
     * after refreshing the menu stack.
     */
    public final void sendUnitList(final Creature[] array)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[127]);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 113 (opcodes[119]) with n as a short, the same layout as sendShort under another
     * type byte.
     */
    public final void sendShortAction(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[119])).out.writeShort(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -85 (opcodes[104]), then n as a byte and n2 as an int, in
     * that order.
     */
    public final void sendByteInt(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[104])).out.writeByte(n);
            onPacket.out.writeInt(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -105 (opcodes[33]) and n as an int; sendIntMarker sends the
     * same layout under the message type.
     */
    public final void sendIntValue(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[33])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -76 (opcodes[76]) carrying b as one boolean.
     */
    public final void sendFlag(final boolean b)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[76])).out.writeBoolean(b);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 12 (opcodes[26]) with n and n2 as bytes; unlike sendBytePair it prints failures
     * and closes the packet in finally.
     */
    public final void sendBytePairAction(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[26])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Same type-14 packet as sendIndexedValue: n as a byte, then n2 as an int only when n2 > 1,
     * with no menu stack refresh.
     */
    public final void sendOptionalInt(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[21])).out.writeByte(n);
            if (n2 > Client.opcodes[9])
            {
                onPacket.out.writeInt(n2);
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 15 (opcodes[15]) with n as a byte.
     */
    public final void sendCommand(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[15])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 102 (opcodes[107]) with creature's kind as a byte and n as an int; a null
     * creature raises an exception that the catch prints.
     */
    public final void sendUnitValue(final Creature creature, final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[107])).out.writeByte(creature.kind);
            onPacket.out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -103 (opcodes[30]) and n as a byte; sendIntAlt uses -103 as
     * an action sub-command with an int.
     */
    public final void sendTarget(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[30])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 21 (opcodes[36]): flag b first, then creature's kind, then the kind of each
     * non-null entry. sendUnitsSplit sends this layout with the flag set to false and no menu
     * refresh.
     */
    public final void sendUnitsFlagged(final Creature creature, final Creature[] array, final boolean b)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[36])).out.writeBoolean(b);
            onPacket.out.writeByte(creature.kind);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -78 (opcodes[59]) carrying s written with writeUTF.
     */
    public final void sendText(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[59])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -65 (opcodes[85]) carrying s written with writeUTF.
     */
    public final void sendName(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[85])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 112 (opcodes[117]) with creature's kind and the kinds of entries whose state
     * typeId is 454, but only if at least 20 such entries were written. With 19 matches it shows
     * the selection-required warning and returns without sending; finally still closes the packet.
     */
    public final void sendUnitsCounted(final Creature creature, final Creature[] array)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[117])).out.writeByte(creature.kind);
            // Counts the entries written, starting from 0 (opcodes[4]).
            int n = Client.opcodes[4];
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null && array[i].state.typeId == Client.opcodes[118])
                {
                    onPacket.out.writeByte(array[i].kind);
                    ++n;
                }
            }
            // opcodes[37] is 20, the minimum count. The check runs after writing, so a short
            // selection discards bytes already in the packet.
            if (n < Client.opcodes[37])
            {
                GameCanvas.showWarning(StringTable.selectionRequired);
                return;
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 121 (opcodes[123]) with b as a byte and then s written with writeUTF.
     */
    public final void sendByteText(final byte b, final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[123])).out.writeByte(b);
            onPacket.out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -92 (opcodes[98]) and no payload.
     */
    public final void sendRequestState()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[98]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 79 (opcodes[70]) with s written with writeUTF.
     */
    public final void sendChat(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[70])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 24 (opcodes[20]) with s. The same 24 serves elsewhere in this class as a loop
     * bound and a stage value, read there as a number rather than a type.
     */
    public final void sendLogin(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[20])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -114 (opcodes[91]) and no payload.
     */
    public final void sendRefresh()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[91]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 99 (opcodes[40]) with n as an int.
     */
    public final void sendIntCode(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[40])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 74 (opcodes[74]) with the facing value of Player.getInstance() as one byte, read
     * at call time rather than passed in.
     */
    public final void sendLocalRole()
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[74])).out.writeByte(Player.getInstance().facing);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -103 (opcodes[30]) and n as an int.
     */
    public final void sendIntAlt(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[30])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -109 (opcodes[13]) and n as a byte; sendByteShort uses -109
     * under the message type.
     */
    public final void sendByteCode(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[13])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -87 (opcodes[72]) and n as a byte; sendAccount reuses -87 as
     * an action sub-command with a string.
     */
    public final void sendStatus(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[72])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -121 (opcodes[60]) and no payload.
     */
    public final void sendQuery()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[60]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 16 (opcodes[17]) with n as a byte.
     */
    public final void sendSelect(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[17])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 11 (opcodes[19]) with n as a byte, then checks the local player's units2 slot n.
     * If that unit's state stage is 24 (opcodes[20]), it calls stopAll on World.getGame() and
     * passes an empty string to PursuitController.showText.
     */
    public final void sendCancel(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[19])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            // This catch does not return, so the units2 check below runs even when sending threw.
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
        // n indexes units2 directly, so it must be a valid index for that array; an empty slot
        // skips the follow-up.
        if (Player.getInstance().units2[n] != null && Player.getInstance().units2[n].state.stage == Client.opcodes[20])
        {
            World.getGame().stopAll();
            PursuitController.showText("");
        }
    }
    
    /**
     * Action packet with sub-command -93 (opcodes[71]) carrying s written with writeUTF.
     */
    public final void sendPassword(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[71])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Builds by hand the same shape createActionPacket gives: type -28 (opcodes[1]), sub-command
     * -126 (opcodes[10]), then s. The sink call sits after the try, so the packet is handed over
     * even when a write threw.
     */
    public final void sendMessage(final String s)
    {
        final Packet onPacket = new Packet((byte)Client.opcodes[1]);
        try
        {
            onPacket.out.writeByte(Client.opcodes[10]);
            onPacket.out.writeUTF(s);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.sink.onPacket(onPacket);
    }
    
    /**
     * Action packet with sub-command -120 (opcodes[61]) and no payload.
     */
    public final void sendResume()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[61]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -62 (opcodes[94]) and n as an int; sendStop sends -62 as a
     * bare action sub-command.
     */
    public final void sendIntData(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[94])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 94 (opcodes[12]) with n as an int and then n2 as a byte, the reverse order of
     * sendByteInt.
     */
    public final void sendIntByte(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[12])).out.writeInt(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type 46 (opcodes[45]).
     */
    public final void sendStart()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[45]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 17 (opcodes[18]) with n as a byte.
     */
    public final void sendDirection(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[18])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 20 (opcodes[37]) with the kind of each non-null entry after refreshing the menu
     * stack; sendUnitsBasic is the same without the refresh.
     */
    public final void sendUnitsAll(final Creature[] array)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[37]);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command 122 (opcodes[124]), then the constant byte 4 (opcodes[47])
     * and b; it matches sendShortOnly called with 4 as its first byte.
     */
    public final void sendByteOp(final byte b)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[124])).out.writeByte(Client.opcodes[47]);
            onPacket.out.writeByte(b);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -109 (opcodes[13]), then n as a byte and n2 as a short.
     */
    public final void sendByteShort(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[13])).out.writeByte(n);
            onPacket.out.writeShort(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -83 (opcodes[79]) carrying s.
     */
    public final void sendPlayerName(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[79])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -79 (opcodes[69]) and n as an int; -79 is also the bare
     * action sub-command of sendSurrender.
     */
    public final void sendSpeed(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[69])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -82 (opcodes[106]) and no payload.
     */
    public final void sendPause()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[106]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 13 (opcodes[22]) with n and n2 as bytes and n3 as a short only when n3 > 1; for
     * n3 of 0 or 1 the body ends after the second byte. sendTriple sends the same bytes after a
     * menu refresh.
     */
    public final void sendTripleIndex(final int n, final int n2, final int n3)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[22])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            if (n3 > Client.opcodes[9])
            {
                onPacket.out.writeShort(n3);
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -104 (opcodes[34]) and n as an int; sendIntPair uses -104
     * under the action type with two ints.
     */
    public final void sendSeed(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[34])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -63 (opcodes[92]) and n as an int.
     */
    public final void sendAmount(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[92])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 44 (opcodes[39]) with n as an int.
     */
    public final void sendLevel(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[39])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 124 (opcodes[125]) whose body depends on the mode byte b, written first. Mode 0
     * adds creature, creature2 and every non-null entry; mode 1 adds creature2 and the entries;
     * modes 2 and 3 add only creature2; any other mode sends b alone. Only parameters a mode
     * writes are read, so creature may be null outside mode 0.
     */
    public final void sendOrder(final byte b, final Creature creature, final Creature creature2, final Creature[] array)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[125])).out.writeByte(b);
            if (b == 0)
            {
                onPacket.out.writeByte(creature.kind);
                onPacket.out.writeByte(creature2.kind);
                for (int i = Client.opcodes[4]; i < array.length; ++i)
                {
                    if (array[i] != null)
                    {
                        onPacket.out.writeByte(array[i].kind);
                    }
                }
            }
            else if (b == Client.opcodes[9])
            {
                // Mode 1 (opcodes[9]) leaves out creature, so its body is one byte shorter than
                // mode 0 for the same array.
                onPacket.out.writeByte(creature2.kind);
                for (int j = Client.opcodes[4]; j < array.length; ++j)
                {
                    if (array[j] != null)
                    {
                        onPacket.out.writeByte(array[j].kind);
                    }
                }
            }
            else if (b == Client.opcodes[48] || b == Client.opcodes[126])
            {
                // Reached for b equal to 2 (opcodes[48]) or 3 (opcodes[126]); the array is not
                // read.
                onPacket.out.writeByte(creature2.kind);
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -86 (opcodes[73]) and n as a byte.
     */
    public final void sendSlotChoice(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[73])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -79 (opcodes[69]) and no payload.
     */
    public final void sendSurrender()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[69]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 68 (opcodes[68]) with n as an int.
     */
    public final void sendTimer(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[68])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -106 (opcodes[32]) and no payload.
     */
    public final void sendAbort()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createMessagePacket((byte)Client.opcodes[32]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 118 (opcodes[121]) with s first and n after it, the reverse field order of
     * sendNameScore.
     */
    public final void sendNamedShort(final short n, final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[121])).out.writeUTF(s);
            onPacket.out.writeShort(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -70 (opcodes[102]) carrying s.
     */
    public final void sendRoomName(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[102])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type -21 (opcodes[120]) with s and s2 joined by one space into a single string, then b
     * as a byte; for "ab" and "cd" the text is "ab cd". Failures are dropped without printing.
     */
    public final void sendPairMessage(final String s, final String s2, final byte b)
    {
        Packet onPacket = null;
        // String.valueOf and StringBuffer.append turn a null argument into the text null, so a
        // null part still yields a string.
        final String string = new StringBuffer(String.valueOf(s)).append(" ").append(s2).toString();
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[120])).out.writeUTF(string);
            onPacket.out.writeByte(b);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {}
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -94 (opcodes[97]), then s and then n written as a single
     * byte.
     */
    public final void sendTextInt(final String s, final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[97])).out.writeUTF(s);
            onPacket.out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -90 (opcodes[99]) and n as an int.
     */
    public final void sendWait(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[99])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Type-20 packet (opcodes[37]) with the kind of each non-null entry, in array order with no
     * count byte.
     */
    public final void sendUnitsBasic(final Creature[] array)
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[37]);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Type-111 packet (opcodes[115]) with creature's kind and the kinds of entries whose typeId is
     * 455, 456 or 457, like sendMove.
     */
    public final void sendUnitsMatching(final Creature creature, final Creature[] array)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[115])).out.writeByte(creature.kind);
            // The bound is 24 (opcodes[20]) rather than array.length, so the array needs at least
            // 24 slots and entries past index 23 are never sent.
            for (int i = Client.opcodes[4]; i < Client.opcodes[20]; ++i)
            {
                if (array[i] != null && (array[i].state.typeId == Client.opcodes[113] || array[i].state.typeId == Client.opcodes[114] || array[i].state.typeId == Client.opcodes[116]))
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    public final void sendBoardName(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[80])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 1 (opcodes[9]) with x and y as shorts. After sending (10, 5), a call with (10, 5)
     * returns at once while (11, 5) or (10, 6) sends.
     */
    public final void sendPosition(final int n, final int n2)
    {
        try
        {
            // Nothing is sent while the position is unchanged
            if (n - this.lastX == 0 && n2 - this.lastY == 0)
            {
                return;
            }
            final Packet onPacket;
            (onPacket = new Packet((byte)Client.opcodes[9])).out.writeShort(n);
            onPacket.out.writeShort(n2);
            // The stored position is updated before the sink call, so if onPacket throws, the same
            // position is not sent again on the next call.
            this.lastX = n;
            this.lastY = n2;
            this.sink.onPacket(onPacket);
            onPacket.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Sends type 45 (opcodes[46]) with n as an int, a count byte, then the kinds of the non-null
     * entries. Two passes are needed because the count comes first: for entries a, null, b the
     * body is n, 2, a.kind, b.kind.
     */
    public final void sendCountedUnits(final int n, final Creature[] array)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[46])).out.writeInt(n);
            int n2 = Client.opcodes[4];
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    ++n2;
                }
            }
            onPacket.out.writeByte(n2);
            for (int j = Client.opcodes[4]; j < array.length; ++j)
            {
                if (array[j] != null)
                {
                    onPacket.out.writeByte(array[j].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Type-21 packet (opcodes[36]) in the sendUnitsFlagged layout with the flag set: opcodes[4] is
     * 0, so the comparison writes false.
     */
    public final void sendUnitsSplit(final Creature creature, final Creature[] array)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[36])).out.writeBoolean(Client.opcodes[4] != 0);
            onPacket.out.writeByte(creature.kind);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Handles typed text: KeywordHighlighter and TextFilter may consume it first, then it is
     * matched against a chain of decoded command words that act locally. Text nothing consumes is
     * sent as type -23 (opcodes[58]). The local n records whether a branch handled it: 1
     * (opcodes[9]) stops, 0 (opcodes[4]) sends.
     */
    public final void sendCommandText(final String s)
    {
        // A true result from either hook ends the method with nothing sent and no option changed.
        if (KeywordHighlighter.handleCommand(s))
        {
            return;
        }
        if (TextFilter.showScreen(s))
        {
            return;
        }
        // The returned instance is discarded; only the call is made before OptionsMenu.store is
        // read below.
        OptionsMenu.getInstance();
        final String s2 = s;
        int n;
        if (s.equals(StringDecoder.decode("")))
        {
            final SettingsForm2 store = OptionsMenu.store;
            // Shows the form of OptionsMenu.store on the MIDlet's display instead of sending
            // anything.
            Display.getDisplay(GameMidlet.instance).setCurrent(store.form);
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Flips TickerThread.running: when it was true the expression yields (0 & 1) != 0,
            // false; when false it yields (1 & 1) != 0, true.
            TickerThread.running = (TickerThread.running ? ((Client.opcodes[4] & 0x1) != 0x0) : ((Client.opcodes[9] & 0x1) != 0x0));
            // A new TickerThread is started whichever way the flag went.
            new Thread(new TickerThread()).start();
            // The broadcast picks one of two decoded suffixes from the flag just set, so it
            // reports the new state.
            World.broadcast(new StringBuffer(StringDecoder.decode("")).append(TickerThread.running ? StringDecoder.decode("") : StringDecoder.decode("")).toString());
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Same flip for OptionsMenu.soundOn: n2 is 0 when sound was on and 1 when off, and
            // soundOn takes n2's low bit.
            final int n2 = OptionsMenu.soundOn ? Client.opcodes[4] : Client.opcodes[9];
            OptionsMenu.soundOn = ((n2 & 0x1) != 0x0);
            // n2 != 0 means the option is now on; ItemRecord.writeByte then gets 1 (opcodes[9]),
            // and otherwise -1 (opcodes[50]).
            if (n2 != 0)
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[9]);
                World.broadcast(StringDecoder.decode(""));
            }
            else
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[50]);
                World.broadcast(StringDecoder.decode(""));
            }
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Same toggle-and-store steps for Options3.showStatus, with 1 stored for on and -1 for
            // off.
            final int n3 = Options3.showStatus ? Client.opcodes[4] : Client.opcodes[9];
            Options3.showStatus = ((n3 & 0x1) != 0x0);
            if (n3 != 0)
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[9]);
                World.broadcast(StringDecoder.decode(""));
            }
            else
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[50]);
                World.broadcast(StringDecoder.decode(""));
            }
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Same steps for OptionsMenu.vibrateOn; with vibrateOn true, n4 is 0, vibrateOn
            // becomes false and -1 is stored.
            final int n4 = OptionsMenu.vibrateOn ? Client.opcodes[4] : Client.opcodes[9];
            OptionsMenu.vibrateOn = ((n4 & 0x1) != 0x0);
            if (n4 != 0)
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[9]);
                World.broadcast(StringDecoder.decode(""));
            }
            else
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[50]);
                World.broadcast(StringDecoder.decode(""));
            }
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Same toggle-and-store steps for GameEngine.tradeLocked.
            final int n5 = GameEngine.tradeLocked ? Client.opcodes[4] : Client.opcodes[9];
            GameEngine.tradeLocked = ((n5 & 0x1) != 0x0);
            if (n5 != 0)
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[9]);
                World.broadcast(StringDecoder.decode(""));
            }
            else
            {
                ItemRecord.writeByte(StringDecoder.decode(""), Client.opcodes[50]);
                World.broadcast(StringDecoder.decode(""));
            }
            n = Client.opcodes[9];
        }
        else if (s2.equals(StringDecoder.decode("")))
        {
            // Flips GameEngine.fastMode with the same bit expression as TickerThread.running;
            // nothing is stored through ItemRecord.
            GameEngine.fastMode = (GameEngine.fastMode ? ((Client.opcodes[4] & 0x1) != 0x0) : ((Client.opcodes[9] & 0x1) != 0x0));
            World.broadcast(new StringBuffer(StringDecoder.decode("")).append(GameEngine.fastMode ? StringDecoder.decode("") : StringDecoder.decode("")).toString());
            n = Client.opcodes[9];
        }
        else
        {
            // No local command matched, so n = 0 lets the text reach the sink below.
            n = Client.opcodes[4];
        }
        if (n != 0)
        {
            return;
        }
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[58])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex2)
        {
            ex2.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -67 (opcodes[84]): s, the array length as an int, the raw
     * bytes, then b. The length goes first because raw bytes carry no terminator; a 3-byte array
     * writes 3 and then its three bytes.
     */
    public final void sendBlob(final String s, final byte[] array, final byte b)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[84])).out.writeUTF(s);
            onPacket.out.writeInt(array.length);
            onPacket.out.write(array);
            onPacket.out.writeByte(b);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -112 (opcodes[89]) and no payload.
     */
    public final void sendRetreat()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[89]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -119 (opcodes[62]) and no payload.
     */
    public final void sendBack()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[62]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 43 (opcodes[64]) with n as an int.
     */
    public final void sendTimeout(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[64])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type -10 (opcodes[56]).
     */
    public final void sendConfirm()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[56]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -102 (opcodes[105]) and n as an int.
     */
    public final void sendTicks(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[105])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 92 (opcodes[29]) with n as a short, then s, then b; sendNameScore uses the same
     * type without the trailing byte.
     */
    public final void sendShortTextByte(final short n, final String s, final byte b)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[29])).out.writeShort(n);
            onPacket.out.writeUTF(s);
            onPacket.out.writeByte(b);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type -22 (opcodes[83]) with s and s2 as two separate writeUTF strings, unlike
     * sendPairMessage, which joins them.
     */
    public final void sendPair(final String s, final String s2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[83])).out.writeUTF(s);
            onPacket.out.writeUTF(s2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 110 (opcodes[111]) from two scans over the first 24 slots (opcodes[20]). The
     * first writes the kind of only the earliest entry with typeId 10 or 11; the second writes
     * every entry with typeId 455 or 456. With no typeId 10 or 11 entry, the body starts with the
     * second group.
     */
    public final void sendUnitsFlag(final Creature[] array)
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[111]);
            for (int i = Client.opcodes[4]; i < Client.opcodes[20]; ++i)
            {
                if (array[i] != null && (array[i].state.typeId == Client.opcodes[112] || array[i].state.typeId == Client.opcodes[19]))
                {
                    onPacket.out.writeByte(array[i].kind);
                    // break keeps the leading group to at most one kind byte.
                    break;
                }
            }
            for (int j = Client.opcodes[4]; j < Client.opcodes[20]; ++j)
            {
                if (array[j] != null && (array[j].state.typeId == Client.opcodes[113] || array[j].state.typeId == Client.opcodes[114]))
                {
                    onPacket.out.writeByte(array[j].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -101 (opcodes[63]) and no payload.
     */
    public final void sendEnd()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[63]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -95 (opcodes[96]) carrying s.
     */
    public final void sendTextCode(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[96])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Picks the packet type from which lists are non-empty; n = 0 sends nothing. With both filled,
     * n = 1 gives type 4 (opcodes[47]) and n = 2 gives type 73 (opcodes[49]): a count byte, each
     * list typeId, then each list2 ownerId with -1 for null players. Only list gives type 60 with
     * typeIds, and only list2 gives type 61 with ownerIds.
     */
    public final void sendSelection(final ObjectList list, final ObjectList list2, final int n)
    {
        Packet onPacket = null;
        try
        {
            if (n == 0)
            {
                return;
            }
            if (list.size() > 0 && list2.size() > 0)
            {
                if (n == Client.opcodes[9])
                {
                    onPacket = new Packet((byte)Client.opcodes[47]);
                }
                else if (n == Client.opcodes[48])
                {
                    onPacket = new Packet((byte)Client.opcodes[49]);
                }
                // Only list's size is written; list2's ownerIds follow the typeIds with no count
                // of their own.
                onPacket.out.writeByte(list.size());
                for (int i = Client.opcodes[4]; i < list.size(); ++i)
                {
                    onPacket.out.writeByte(((Actor)list.elementAt(i)).typeId);
                }
                for (int j = Client.opcodes[4]; j < list2.size(); ++j)
                {
                    final Player player;
                    if ((player = (Player)list2.elementAt(j)) != null)
                    {
                        onPacket.out.writeInt(player.ownerId);
                    }
                    else
                    {
                        // -1 (opcodes[50]) fills a null player's place, so each list2 position
                        // still takes one int.
                        onPacket.out.writeInt(Client.opcodes[50]);
                    }
                }
            }
            else if (list.size() > 0)
            {
                onPacket = new Packet((byte)Client.opcodes[51]);
                for (int k = Client.opcodes[4]; k < list.size(); ++k)
                {
                    onPacket.out.writeByte(((Actor)list.elementAt(k)).typeId);
                }
            }
            else if (list2.size() > 0)
            {
                onPacket = new Packet((byte)Client.opcodes[52]);
                for (int l = Client.opcodes[4]; l < list2.size(); ++l)
                {
                    // A null element here throws; any exception in this method ends it through the
                    // catch with nothing printed or sent.
                    onPacket.out.writeInt(((Player)list2.elementAt(l)).ownerId);
                }
            }
            // Null here only when both lists are empty; with both filled and n other than 1 or 2,
            // the first write throws and the catch returns instead.
            if (onPacket == null)
            {
                return;
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            return;
        }
    }
    
    /**
     * Sends type 19 (opcodes[35]) with the kind of each non-null entry, after a menu refresh.
     */
    public final void sendUnitsList(final Creature[] array)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[35]);
            for (int i = Client.opcodes[4]; i < array.length; ++i)
            {
                if (array[i] != null)
                {
                    onPacket.out.writeByte(array[i].kind);
                }
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -115 (opcodes[87]) and n as an int.
     */
    public final void sendTurn(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[87])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Header packet with sub-command -125 (opcodes[3]) carrying, in order: slot, scale, sound
     * flag, screen width and height as ints, hint and pointer flags, a system property string, a
     * zero byte, a zero int, language code, difficulty as an int and config text. Only IOException
     * is caught, so other exceptions reach the caller.
     */
    public final void sendLogon()
    {
        try
        {
            final Packet onPacket;
            (onPacket = createHeaderPacket((byte)Client.opcodes[3])).out.writeByte(GameMidlet.slot);
            onPacket.out.writeByte(Graphics2.scale);
            onPacket.out.writeBoolean(GameCanvas.soundOn);
            onPacket.out.writeInt(GameCanvas.screenW);
            onPacket.out.writeInt(GameCanvas.screenH);
            onPacket.out.writeBoolean(TextInput.hintShown);
            onPacket.out.writeBoolean(GameCanvas.pointerEnabled);
            // The property key is decoded at run time, and the value System.getProperty returns
            // for it is written as text.
            onPacket.out.writeUTF(System.getProperty(StringDecoder.decode("")));
            onPacket.out.writeByte(Client.opcodes[4]);
            onPacket.out.writeInt(Client.opcodes[4]);
            onPacket.out.writeByte(StringTable.languageCode);
            onPacket.out.writeInt(GameMidlet.difficulty);
            onPacket.out.writeUTF(GameMidlet.configText);
            this.sink.onPacket(onPacket);
            onPacket.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Sends type 41 (opcodes[23]) with n as a short.
     */
    public final void sendShortCode(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[23])).out.writeShort(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -88 (opcodes[75]) and n, n2, n3 as bytes; sendVolume sends
     * -88 under the message type with no payload.
     */
    public final void sendTripleByte(final int n, final int n2, final int n3)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[75])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            onPacket.out.writeByte(n3);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -62 (opcodes[94]) and no payload.
     */
    public final void sendStop()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[94]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Same type-13 layout as sendTripleIndex, with two bytes and a short only when n3 > 1,
     * preceded by a menu stack refresh.
     */
    public final void sendTriple(final int n, final int n2, final int n3)
    {
        GameCanvas.menuStack.refresh();
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[22])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            if (n3 > Client.opcodes[9])
            {
                onPacket.out.writeShort(n3);
            }
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 29 (opcodes[28]) with n, n2 and n3 as three bytes, with no optional part.
     */
    public final void sendTripleFixed(final int n, final int n2, final int n3)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[28])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            onPacket.out.writeByte(n3);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 59 (opcodes[65]) with s.
     */
    public final void sendUrl(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[65])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type -20 (opcodes[82]) with s.
     */
    public final void sendKey(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[82])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -97 (opcodes[86]); n is written as an int before s, although
     * s is the first parameter.
     */
    public final void sendTextIntPair(final String s, final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[86])).out.writeInt(n);
            onPacket.out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -87 (opcodes[72]) carrying s.
     */
    public final void sendAccount(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[72])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends the logon packet first, then a header packet with sub-command -127 (opcodes[5])
     * holding s, s2, s3, two empty strings, a text read from ItemRecord under a decoded key, and
     * GameMidlet.mode as a byte. Both go out on each call, so a registration always repeats the
     * logon data.
     */
    public final void sendRegister(final String s, final String s2, final String s3)
    {
        this.sendLogon();
        try
        {
            final Packet onPacket;
            (onPacket = createHeaderPacket((byte)Client.opcodes[5])).out.writeUTF(s);
            onPacket.out.writeUTF(s2);
            onPacket.out.writeUTF(s3);
            // The two empty strings hold their places between the caller's strings and the stored
            // text.
            onPacket.out.writeUTF("");
            onPacket.out.writeUTF("");
            onPacket.out.writeUTF(ItemRecord.readText(StringDecoder.decode("")));
            onPacket.out.writeByte(GameMidlet.mode);
            this.sink.onPacket(onPacket);
            onPacket.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Message packet with sub-command -77 (opcodes[24]) and no payload.
     */
    public final void sendRelease()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createMessagePacket((byte)Client.opcodes[24]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 104 (opcodes[108]) with n as an int.
     */
    public final void sendTimeoutValue(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[108])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 47 (opcodes[57]) with n and n2 as bytes.
     */
    public final void sendBytePairValue(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[57])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    // Packet of type opcodes[0] carrying the given sub-command byte
    static Packet createHeaderPacket(final byte b) throws IOException
    {
        // opcodes[0] is -29, so a call with b = -125 gives a type -29 packet whose first written
        // byte is -125; the caller appends the payload and closes it.
        final Packet packet;
        (packet = new Packet((byte)Client.opcodes[0])).out.writeByte(b);
        return packet;
    }
    
    /**
     * Action packet with sub-command -104 (opcodes[34]), then n and n2 as ints.
     */
    public final void sendIntPair(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[34])).out.writeInt(n);
            onPacket.out.writeInt(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -105 (opcodes[33]) and n as an int.
     */
    public final void sendIntMarker(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[33])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 100 (opcodes[78]) with n as a byte.
     */
    public final void sendReady(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[78])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 106 (opcodes[41]) with n as an int.
     */
    public final void sendAck(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[41])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command 122 (opcodes[124]), then b and n, each passed to writeByte,
     * so n goes out as a single byte although it is a short.
     */
    public final void sendShortOnly(final byte b, final short n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[124])).out.writeByte(b);
            onPacket.out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 22 (opcodes[38]) with the creature's kind as a byte.
     */
    public final void sendUnit(final Creature creature)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[38])).out.writeByte(creature.kind);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type -12 (opcodes[54]) with n as a byte.
     */
    public final void sendMarker(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[54])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type 36 (opcodes[25]).
     */
    public final void sendClose()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[25]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Header packet with sub-command -122 (opcodes[6]) carrying s; only IOException is caught.
     */
    public final void sendHello(final String s)
    {
        try
        {
            final Packet onPacket;
            (onPacket = createHeaderPacket((byte)Client.opcodes[6])).out.writeUTF(s);
            this.sink.onPacket(onPacket);
            onPacket.close();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
    
    // Packet of type opcodes[1] carrying the given sub-command byte
    public static Packet createActionPacket(final byte b) throws IOException
    {
        // opcodes[1] is -28. The returned packet already holds sub-command b, so callers write
        // only their payload and close it when done.
        final Packet packet;
        (packet = new Packet((byte)Client.opcodes[1])).out.writeByte(b);
        return packet;
    }
    
    /**
     * Sends type 40 (opcodes[27]) with n as a short.
     */
    public final void sendShortField(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[27])).out.writeShort(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -89 (opcodes[100]) and n as an int.
     */
    public final void sendActionInt(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[100])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -69 (opcodes[103]) and no payload.
     */
    public final void sendReset()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[103]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -122 (opcodes[6]); sendHello uses the same code as a header
     * sub-command, told apart by the outer type.
     */
    public final void sendBegin()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[6]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type 83 (opcodes[77]).
     */
    public final void sendConnect()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[77]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -72 (opcodes[110]) and World.worldIndex as a byte, read at
     * call time.
     */
    public final void sendLeave()
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[110])).out.writeByte(World.worldIndex);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 105 (opcodes[109]) with n as an int.
     */
    public final void sendIntOffset(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[109])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 108 (opcodes[16]) with n as a byte.
     */
    public final void sendByteAction(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[16])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type -17 (opcodes[7]). With no try block, any exception from building the
     * packet or from the sink goes to the caller.
     */
    public final void sendFlush()
    {
        final Packet onPacket = new Packet((byte)Client.opcodes[7]);
        this.sink.onPacket(onPacket);
        onPacket.close();
    }
    
    /**
     * Sends type 93 (opcodes[81]) with s and a trailing zero byte (opcodes[4]).
     */
    public final void sendNamedFlag(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[81])).out.writeUTF(s);
            onPacket.out.writeByte(Client.opcodes[4]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -113 (opcodes[88]) and no payload.
     */
    public final void sendDisconnect()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[88]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Creates the shared Client on first use and returns that object until resetStatics or
     * clearStatics clears it. It does not refill opcodes, so after a reset initOpcodes must run
     * again before any send method is used.
     */
    public static Client getInstance()
    {
        if (Client.instance == null)
        {
            Client.instance = new Client();
        }
        return Client.instance;
    }
    
    /**
     * Sends type 65 (opcodes[67]) with n as an int.
     */
    public final void sendIntLimit(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[67])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Type-92 packet (opcodes[29]) with n as a short and then s, the sendShortTextByte layout
     * without its last byte.
     */
    public final void sendNameScore(final short n, final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[29])).out.writeShort(n);
            onPacket.out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -91 (opcodes[101]) and no payload.
     */
    public final void sendTickMark()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[101]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -88 (opcodes[75]) and no payload.
     */
    public final void sendVolume()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createMessagePacket((byte)Client.opcodes[75]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -61 (opcodes[93]) and n as an int; sendWorldText uses -61 as
     * an action sub-command.
     */
    public final void sendCellValue(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[93])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 42 (opcodes[11]) with n and n2 as bytes.
     */
    public final void sendSimpleByte(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[11])).out.writeByte(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -61 (opcodes[93]), then World.worldIndex as a byte and s.
     */
    public final void sendWorldText(final String s)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createActionPacket((byte)Client.opcodes[93])).out.writeByte(World.worldIndex);
            onPacket.out.writeUTF(s);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -107 (opcodes[31]) and no payload.
     */
    public final void sendMessageOnly()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createMessagePacket((byte)Client.opcodes[31]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Sends type 119 (opcodes[122]) with n passed to writeByte, so only one byte of the short goes
     * out.
     */
    public final void sendShortAsByte(final short n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = new Packet((byte)Client.opcodes[122])).out.writeByte(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Message packet with sub-command -60 (opcodes[95]) and n as an int.
     */
    public final void sendMessageInt(final int n)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[95])).out.writeInt(n);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type 57 (opcodes[44]).
     */
    public final void sendSignal()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[44]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Bare packet of type 56 (opcodes[43]).
     */
    public final void sendNotify()
    {
        Packet onPacket = null;
        try
        {
            onPacket = new Packet((byte)Client.opcodes[43]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Action packet with sub-command -111 (opcodes[90]) and no payload.
     */
    public final void sendActionOnly()
    {
        Packet onPacket = null;
        try
        {
            onPacket = createActionPacket((byte)Client.opcodes[90]);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Allocates a new 128-entry table and assigns every index from 0 to 127, replacing any earlier
     * table. Entries used as codes are cast to byte where read; 454 to 457 exceed a byte and are
     * only compared with state typeIds, never cast.
     */
    public static void initOpcodes()
    {
        (Client.opcodes = new int[128])[0] = -29;
        Client.opcodes[1] = -28;
        Client.opcodes[2] = -30;
        Client.opcodes[3] = -125;
        // evaluates to 0
        Client.opcodes[4] = (0x5B & (0x5B ^ -1));
        Client.opcodes[5] = -127;
        Client.opcodes[6] = -122;
        Client.opcodes[7] = -17;
        Client.opcodes[8] = 28;
        // 1 is the position packet type, the cutoff for optional fields, mode 1 in sendOrder and
        // sendSelection, and the on value stored by command toggles.
        Client.opcodes[9] = 1;
        Client.opcodes[10] = -126;
        Client.opcodes[11] = 42;
        Client.opcodes[12] = 94;
        Client.opcodes[13] = -109;
        Client.opcodes[14] = -108;
        Client.opcodes[15] = 15;
        Client.opcodes[16] = 108;
        Client.opcodes[17] = 16;
        Client.opcodes[18] = 17;
        Client.opcodes[19] = 11;
        // 24 is read as the bound of the 24-slot scans, as a stage value in sendCancel and as the
        // type of sendLogin.
        Client.opcodes[20] = 24;
        Client.opcodes[21] = 14;
        Client.opcodes[22] = 13;
        Client.opcodes[23] = 41;
        Client.opcodes[24] = -77;
        Client.opcodes[25] = 36;
        Client.opcodes[26] = 12;
        Client.opcodes[27] = 40;
        Client.opcodes[28] = 29;
        Client.opcodes[29] = 92;
        Client.opcodes[30] = -103;
        Client.opcodes[31] = -107;
        Client.opcodes[32] = -106;
        Client.opcodes[33] = -105;
        Client.opcodes[34] = -104;
        Client.opcodes[35] = 19;
        Client.opcodes[36] = 21;
        // 20 is both the type of two unit-list packets and the minimum match count in
        // sendUnitsCounted.
        Client.opcodes[37] = 20;
        Client.opcodes[38] = 22;
        Client.opcodes[39] = 44;
        Client.opcodes[40] = 99;
        Client.opcodes[41] = 106;
        Client.opcodes[42] = 107;
        Client.opcodes[43] = 56;
        Client.opcodes[44] = 57;
        Client.opcodes[45] = 46;
        Client.opcodes[46] = 45;
        Client.opcodes[47] = 4;
        Client.opcodes[48] = 2;
        Client.opcodes[49] = 73;
        // -1 marks a null player in sendSelection and is the off value stored by the command
        // toggles.
        Client.opcodes[50] = -1;
        Client.opcodes[51] = 60;
        Client.opcodes[52] = 61;
        Client.opcodes[53] = -14;
        Client.opcodes[54] = -12;
        Client.opcodes[55] = -9;
        Client.opcodes[56] = -10;
        Client.opcodes[57] = 47;
        Client.opcodes[58] = -23;
        Client.opcodes[59] = -78;
        Client.opcodes[60] = -121;
        Client.opcodes[61] = -120;
        Client.opcodes[62] = -119;
        Client.opcodes[63] = -101;
        Client.opcodes[64] = 43;
        Client.opcodes[65] = 59;
        Client.opcodes[66] = 80;
        Client.opcodes[67] = 65;
        Client.opcodes[68] = 68;
        Client.opcodes[69] = -79;
        Client.opcodes[70] = 79;
        Client.opcodes[71] = -93;
        Client.opcodes[72] = -87;
        Client.opcodes[73] = -86;
        Client.opcodes[74] = 74;
        Client.opcodes[75] = -88;
        Client.opcodes[76] = -76;
        Client.opcodes[77] = 83;
        Client.opcodes[78] = 100;
        Client.opcodes[79] = -83;
        Client.opcodes[80] = 23;
        Client.opcodes[81] = 93;
        Client.opcodes[82] = -20;
        Client.opcodes[83] = -22;
        Client.opcodes[84] = -67;
        Client.opcodes[85] = -65;
        Client.opcodes[86] = -97;
        Client.opcodes[87] = -115;
        Client.opcodes[88] = -113;
        Client.opcodes[89] = -112;
        Client.opcodes[90] = -111;
        Client.opcodes[91] = -114;
        Client.opcodes[92] = -63;
        Client.opcodes[93] = -61;
        Client.opcodes[94] = -62;
        Client.opcodes[95] = -60;
        Client.opcodes[96] = -95;
        Client.opcodes[97] = -94;
        Client.opcodes[98] = -92;
        Client.opcodes[99] = -90;
        Client.opcodes[100] = -89;
        Client.opcodes[101] = -91;
        Client.opcodes[102] = -70;
        Client.opcodes[103] = -69;
        Client.opcodes[104] = -85;
        Client.opcodes[105] = -102;
        Client.opcodes[106] = -82;
        Client.opcodes[107] = 102;
        Client.opcodes[108] = 104;
        Client.opcodes[109] = 105;
        Client.opcodes[110] = -72;
        Client.opcodes[111] = 110;
        Client.opcodes[112] = 10;
        // Values 454 to 457, at indices 118, 113, 114 and 116, are compared with state typeIds by
        // the unit filters.
        Client.opcodes[113] = 455;
        Client.opcodes[114] = 456;
        Client.opcodes[115] = 111;
        Client.opcodes[116] = 457;
        Client.opcodes[117] = 112;
        Client.opcodes[118] = 454;
        Client.opcodes[119] = 113;
        Client.opcodes[120] = -21;
        Client.opcodes[121] = 118;
        Client.opcodes[122] = 119;
        Client.opcodes[123] = 121;
        Client.opcodes[124] = 122;
        Client.opcodes[125] = 124;
        Client.opcodes[126] = 3;
        Client.opcodes[127] = 126;
    }
    
    /**
     * Calls NHQuyet.regClass(8), then rebuilds opcodes. The static initializer runs it at class
     * load, and being public it can run again to restore the table after resetStatics.
     */
    public static void initClass()
    {
        NHQuyet.regClass(8);
        initOpcodes();
    }
    
    // Packet of type opcodes[2] carrying the given sub-command byte
    public static Packet createMessagePacket(final byte b) throws IOException
    {
        // opcodes[2] is -30. As with the other two factories, an IOException from the first write
        // goes to the calling send method, whose own try handles it.
        final Packet packet;
        (packet = new Packet((byte)Client.opcodes[2])).out.writeByte(b);
        return packet;
    }
    
    /**
     * Message packet with sub-command -108 (opcodes[14]), then n as a short and n2 as a byte.
     */
    public final void sendShortByteMessage(final int n, final int n2)
    {
        Packet onPacket = null;
        try
        {
            (onPacket = createMessagePacket((byte)Client.opcodes[14])).out.writeShort(n);
            onPacket.out.writeByte(n2);
            this.sink.onPacket(onPacket);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        finally
        {
            onPacket.close();
        }
    }
    
    /**
     * Drops the shared instance and the opcodes table. Until initClass or initOpcodes runs again,
     * send methods cannot read their codes, so they cannot build packets.
     */
    public static void resetStatics()
    {
        Client.instance = null;
        Client.opcodes = null;
    }
    
    /**
     * Makes the same two assignments as resetStatics, so the same rebuild rule applies afterwards.
     */
    public static void clearStatics()
    {
        Client.instance = null;
        Client.opcodes = null;
    }
}
