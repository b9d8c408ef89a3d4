package testsupport;

import Control.Misc;
import Control.SendcmdTest;

import db.Commands;

import java.util.HashMap;
import java.util.Map;

import serial.SerialCom;

/**
 * A port that answers each command at once with a reply of its tag: the data set for the tag in
 * replies, else none; a tag set to null is answered as unknown. Counts the StartIo and StopIo.
 */
public class FakePort extends SerialCom {
    public final Map<Integer, String> replies = new HashMap<>();
    public int starts, stops;
    String reply = "";

    @Override
    public void send(String s) {
        int tag = s.charAt(Misc.OFFSET_FIRST_TAG);
        starts += tag == Commands.TAG_START_IO ? 1 : 0;
        stops += tag == Commands.TAG_STOP_IO ? 1 : 0;
        String data = replies.getOrDefault(tag, "");
        if (data == null) {
            tag = Commands.TAG_UNKNOWN;
            data = "";
        }
        reply = SendcmdTest.frame(tag, data);
    }

    @Override
    public String getBuffer() {
        return reply;
    }

    @Override
    public void clearBuffer() {
    }

    @Override
    public String getPorts() {
        return "";
    }
}
