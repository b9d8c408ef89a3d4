/*
 * Replaces the serial port of the ActionController singleton with an anonymous SerialCom that
 * keeps the last frame sent and hands back whatever reply the test has set. sendcmd then runs
 * through six cases: a correct reply, a payload split over two frames, a flipped checksum bit, a
 * stale reply ahead of the wanted one, a wrong tag, and silence. frame builds each reply as start
 * char, "kP", the PC address, source address 1, tag, one length char and the data, followed by a
 * checksum over all of that.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import db.Commands;

import org.junit.Before;
import org.junit.Test;

import serial.SerialCom;

/**
 * The frame and checksum rules of sendcmd, with a port that answers what the test hands it.
 */
public class SendcmdTest {

    ActionController ac = ActionController.getInstance();
    String sent;
    String reply;

    @Before
    public void port() {
        // Every test gets a fresh fake port, so sent and reply belong only to the test that is
        // running.
        ac.serialCom = new SerialCom() {
            @Override
            public void send(String s) {
                sent = s;
            }

            @Override
            public String getBuffer() {
                return reply;
            }

            // clearBuffer is left empty so the reply set by the test is not thrown away before
            // sendcmd reads it.
            @Override
            public void clearBuffer() {
            }
        };
        ac.setTimeOut(2);
    }

    public static String frame(int tag, String data) {
        // The data length is stored in a single char, so the 255-byte payload below still fits one
        // frame, and the "yz" frame follows it.
        String f = "" + (char) Commands.START_CHAR + "kP" + (char) Commands.PC_ADDRESS + (char) 1 + (char) tag + (char) data.length() + data;
        // The checksum covers every char of the frame before it, from the start char to the last
        // data char.
        return f + (char) Misc.calcChecksum(f, 0, f.length());
    }

    @Test
    public void replyPayloadChecksumAndFailureCodes() {
        reply = frame(Commands.TAG_GET_DEVICE_ID, "LightAssistant      ");
        assertEquals(0, ac.sendcmd(Commands.GetDeviceId(0xFE), 0));
        assertEquals("LightAssistant      ", ac.receivedData);
        // the request went out with its checksum: the whole frame XORs to 0 from 0xAA
        assertTrue(Misc.checkPackage(sent, 0, sent.length()));
        assertEquals(0xFE, sent.charAt(Misc.OFFSET_DEST_DEV_ID));

        // a payload of 255 bytes and more comes in several frames
        String big = "x".repeat(255);
        reply = frame(Commands.TAG_GET_ALL_OUTPUT_SETTINGS, big) + frame(Commands.TAG_GET_ALL_OUTPUT_SETTINGS, "yz");
        assertEquals(0, ac.sendcmd(Commands.MasterGetAllOutputSettings(1, 0), 0));
        assertEquals(big + "yz", ac.receivedData);

        String corrupt = frame(Commands.TAG_START_IO, "");
        // Only the lowest bit of the final char, the checksum, is flipped; the rest of the frame
        // stays intact, so the only failure is the checksum one.
        reply = corrupt.substring(0, corrupt.length() - 1) + (char) (corrupt.charAt(corrupt.length() - 1) ^ 1);
        assertEquals(Misc.FAILURE_TAG_WRONG_CHECKSUM, ac.sendcmd(Commands.StartIo(1), 0));

        // a late reply to an earlier command is skipped
        reply = frame(Commands.TAG_START_IO, "") + frame(Commands.TAG_GET_DEVICE_ID, "x");
        assertEquals(0, ac.sendcmd(Commands.GetDeviceId(0xFE), 0));
        assertEquals("x", ac.receivedData);

        reply = frame(Commands.TAG_UNKNOWN, "");
        assertEquals(Misc.FAILURE_TAG_WRONG_TAG, ac.sendcmd(Commands.MasterConnectAndGetSystemInformation(false), 2));
        assertEquals(Misc.FAILURE_TAG_WRONG_TAG, ac.lastReceiveFailure);

        // With an empty reply, receivedData ends up empty and lastReceiveFailure records the same
        // code that sendcmd returns.
        reply = "";
        assertEquals(Misc.FAILURE_TAG_NO_RESPONSE, ac.sendcmd(Commands.StartIo(1), 1));
        assertEquals("", ac.receivedData);
        assertEquals(Misc.FAILURE_TAG_NO_RESPONSE, ac.lastReceiveFailure);
    }
}
