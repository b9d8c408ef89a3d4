package Algorithms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;
import db.FctTagDescr;
import db.ValueInfoMap;

import java.util.LinkedList;

import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.FakePort;

import types.Device;
import types.Output;
import types.SingleValue;

/**
 * The output records of MasterGetAllOutputSettings / GetOutPutSettings as the parser turns them
 * into the device's outputs, and the IO bracket around loading when a reply fails.
 */
public class LoadOutputsThreadWorkerTest {

    @BeforeClass
    public static void valueTables() {
        new ValueInfoMap();
    }

    /** [nr][len][payload], the payload given as hex. */
    static String record(int nr, String hex) {
        String payload = Misc.a2b_hex(hex);
        return (char) nr + "" + (char) payload.length() + payload;
    }

    static String name(String text, int len) {
        return Misc.getAscii(String.format("%-" + len + "s", text));
    }

    static Device device(int max, int nameLength) {
        Device dev = new Device();
        dev.backRefAddress = 3;
        dev.setMaxNrOfOutputs(max);
        dev.setNrOfOutputs(max);
        dev.nameLength = nameLength;
        return dev;
    }

    static void assertValue(SingleValue v, int tag, int outputNr, int offs, int value) {
        assertEquals(tag, v.key);
        assertEquals(3, v.backRefAddr);
        assertEquals(outputNr, v.backRefOutputNr);
        assertEquals(offs, v.backRefValueOffs);
        assertEquals(value, v.getIntValue());
        assertFalse(v.getValueChanged());
    }

    @Test
    public void firstAndSecondFunctionsMissingSecondAndRgb() {
        Device dev = device(2, 32);
        String buffer = record(0, "2980" + "26" + name("Standlicht", 32) + "3C05" + "3B01" + "2250" + "3550" + "2306" + "0114" + "0B64" + "0932")
                + record(1, "2900" + "26" + name("Zusatz", 32) + "3C00" + "3B00" + "2210" + "3520" + "2300" + "D4A1B2C3")
                + record(2, "2264" + "3563" + "2302" + "0701" + "0664")
                + record(3, "");
        new LoadOutputsThreadWorker().grepOutputSettings(dev, buffer, LoadThread.LOAD_OUTPUTS_ALL, -1, false, true);

        Output first = dev.outputList.get(0);
        assertEquals(0x80, first.option);
        assertEquals("Standlicht", first.outputGlobal.get(0).getStringValue());
        assertEquals(0, first.outputGlobal.get(0).backRefValueOffs);
        assertValue(first.outputGlobal.get(1), 0x3C, 0, 1, 5);
        assertValue(first.outputGlobal.get(2), 0x3B, 0, 2, 1);
        assertValue(first.outputFirstGlobalSettings.get(0), 0x22, 0, 3, 0x50);
        assertValue(first.outputFirstGlobalSettings.get(1), 0x35, 0, 4, 0x50);
        assertEquals(4, first.outputFirstFunctionSettings.size());
        assertValue(first.outputFirstFunctionSettings.get(0), 0x23, 0, 5, 6);
        assertValue(first.outputFirstFunctionSettings.get(3), 9, 0, 8, 0x32);
        // the second function: its own record number, offsets from 0
        assertValue(first.outputSecondGlobalSettings.get(0), 0x22, 2, 0, 100);
        assertValue(first.outputSecondGlobalSettings.get(1), 0x35, 2, 1, 99);
        assertEquals(3, first.outputSecondFunctionSettings.size());
        assertValue(first.outputSecondFunctionSettings.get(0), 0x23, 2, 2, 2);
        assertValue(first.outputSecondFunctionSettings.get(2), 6, 2, 4, 100);

        Output second = dev.outputList.get(1);
        assertEquals(0, second.option);
        assertTrue(second.outputSecondGlobalSettings.isEmpty());
        assertTrue(second.outputSecondFunctionSettings.isEmpty());
        SingleValue rgb = second.outputFirstFunctionSettings.get(1);
        assertEquals(Misc.CONFIG_DATA_TYPE_RGB, rgb.type);
        assertEquals("A1B2C3", rgb.getStringValue());
        assertEquals(6, rgb.backRefValueOffs);
        assertFalse(dev.outputList.get(0).hasChanged() || second.hasChanged());
    }

    @Test
    public void twentyCharacterNames() {
        Device dev = device(1, 20);
        String buffer = record(0, "2900" + "26" + name("Blinker links", 20) + "3C02" + "3B03" + "2250" + "3550" + "2303" + "2128");
        new LoadOutputsThreadWorker().grepOutputSettings(dev, buffer, LoadThread.LOAD_OUTPUTS_ALL, -1, false, true);

        Output output = dev.outputList.get(0);
        assertEquals("Blinker links", output.outputGlobal.get(0).getStringValue());
        assertValue(output.outputGlobal.get(2), 0x3B, 0, 2, 3);
        assertValue(output.outputFirstFunctionSettings.get(1), 0x21, 0, 6, 40);
    }

    @Test
    public void newScriptWithoutParametersLoadsDefaults() {
        Device dev = device(2, 32);
        String buffer = record(3, "2200" + "3500" + "2319" + "4005" + "4201" + "2164");
        new LoadOutputsThreadWorker().grepOutputSettings(dev, buffer, LoadThread.LOAD_OUTPUTS_SECOND_FUNCTION, 3, true, false);

        LinkedList<SingleValue> fct = dev.outputList.get(1).outputSecondFunctionSettings;
        assertEquals(1, fct.size());
        assertEquals(0x19, fct.get(0).getIntValue());
        assertTrue(dev.outputList.get(1).hasChanged());
        assertTrue(dev.outputList.get(0).outputSecondFunctionSettings.isEmpty());
    }

    @Test
    public void failedOrBrokenRepliesEndTheIo() {
        ActionController ac = ActionController.getInstance();
        FakePort bus = new FakePort();
        bus.replies.put(Commands.TAG_GET_ALL_OUTPUT_SETTINGS, null);
        bus.replies.put(Commands.TAG_GET_OUTPUT_SETTINGS, null);
        bus.replies.put(Commands.TAG_GET_GLOBAL_SETTINGS, "\u0003");
        ac.serialCom = bus;
        ac.portFound = true;
        ac.fctTagDescr = new FctTagDescr();
        ac.logger = Logger.getLogger(ActionController.class.getName());
        Device dev = device(2, 32);
        LoadOutputsThread outputs = new LoadOutputsThread(dev, -1, LoadThread.LOAD_OUTPUTS_ALL, -1, false);

        assertFalse(outputs.loadOutputs(-1, LoadThread.LOAD_OUTPUTS_ALL, -1, false));
        assertEquals(bus.starts, bus.stops);
        assertFalse(outputs.loadOutputs(0, LoadThread.LOAD_OUTPUTS_FIRST_FUNCTION, 0, false));
        assertEquals(bus.starts, bus.stops);

        // the global settings reply breaks the parser on each of the three tries
        new LoadThread(dev, LoadThread.LOAD_NO_OUTPUTS, null).load(dev);
        assertEquals(bus.starts, bus.stops);
    }
}
