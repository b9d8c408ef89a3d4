package db;

import Algorithms.LoadOutputsThreadWorker;
import Algorithms.LoadThreadWorker;
import Control.Misc;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import types.Device;
import types.InfoPerDeviceClass;

public class FactorySettings {

    TreeMap<Integer, InfoPerDeviceClass> factorySettingsMap = new TreeMap<>();

    HashMap scriptInfo = new HashMap<>();

    /**
     * Get the list of known devices matching a device id, sorted by name.
     * @param deviceId Device id to look for; if empty or not found, all devices with a device id are listed
     *                 (after an empty entry).
     * @return Linked list with the matching InfoPerDeviceClass entries.
     */
    public java.util.LinkedList getDeviceList(String deviceId) {
        deviceId = deviceId.trim();
        java.util.LinkedList<InfoPerDeviceClass> ret = new java.util.LinkedList<>();

        if (deviceId.isEmpty()) {
            InfoPerDeviceClass tmp = new InfoPerDeviceClass("", null, "", 0, 0, 0, "");
            tmp.name = "";
            ret.add(tmp);
        }
        // Keys are walked in ascending class order, since the map is a TreeMap.
        Set keys = factorySettingsMap.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            int key = (Integer) iter.next();
            InfoPerDeviceClass tmp = factorySettingsMap.get(key);
            if (deviceId.compareTo("") == 0) {
                if (tmp.deviceId.length > 0)
                    ret.add(tmp);
            } else {
                for (String id : tmp.deviceId) {
                    if (id.compareTo(deviceId) == 0)
                        ret.add(tmp);
                }
            }
        }
        // When nothing matches, list everything instead. The call with "" always adds the empty
        // entry, so the recursion ends after one level.
        if (ret.isEmpty()) {
            ret = getDeviceList("");
        }
        // Collections.sort is stable, so entries that compare equal keep the order of the
        // class-number walk.
        java.util.Collections.<InfoPerDeviceClass>sort(ret, new Comparator<InfoPerDeviceClass>() {

            @Override
            public int compare(InfoPerDeviceClass o1, InfoPerDeviceClass o2) {
                String s1 = o1.toString();
                String s2 = o2.toString();

                // Names of three characters or fewer compare equal to everything.
                if (s1.length() > 3 && s2.length() > 3) {
                    // Drops the first three characters; "vorne" and "hinten" become "A" and "B",
                    // and "links" and "rechts" are removed.
                    s1 = s1.substring(3).replace("vorne", "A").replace("hinten", "B")
                            .replace("links", "").replace("rechts", "");
                    s1 += s1.substring(0, 3);
                    s2 = s2.substring(3).replace("vorne", "A").replace("hinten", "B")
                            .replace("links", "").replace("rechts", "");
                    s2 += s2.substring(0, 3);
                    return s1.compareTo(s2);
                }
                return 0;
            }

            @Override
            public Comparator<InfoPerDeviceClass> reversed() {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public Comparator<InfoPerDeviceClass> thenComparing(Comparator<? super InfoPerDeviceClass> other) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public Comparator<InfoPerDeviceClass> thenComparingInt(ToIntFunction<? super InfoPerDeviceClass> keyExtractor) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public Comparator<InfoPerDeviceClass> thenComparingLong(ToLongFunction<? super InfoPerDeviceClass> keyExtractor) {
                throw new UnsupportedOperationException("Not supported yet.");
            }

            @Override
            public Comparator<InfoPerDeviceClass> thenComparingDouble(ToDoubleFunction<? super InfoPerDeviceClass> keyExtractor) {
                throw new UnsupportedOperationException("Not supported yet.");
            }
        });
        return ret;
    }

    /**
     * Get information about one device class.
     */
    public InfoPerDeviceClass getDeviceInfoPerDeviceClass(int deviceClass) {
        return factorySettingsMap.get(deviceClass);
    }

    /**
     * Get information about one specific device class.
     * This is a slow function which searches all entries for the corresponding device id.
     */
    public InfoPerDeviceClass getDeviceInfoPerDeviceId(String deviceId) {
        // Returns the first match in ascending class order, or null when no class lists this id.
        deviceId = deviceId.trim();

        InfoPerDeviceClass info = null;
        for (Iterator iter = factorySettingsMap.keySet().iterator(); iter.hasNext();) {
            info = factorySettingsMap.get(iter.next());
            for (String id : info.deviceId) {
                if (id.compareTo(deviceId) == 0) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns a InfoPerDeviceClass definition containing the default values.
     */
    public InfoPerDeviceClass getDefaultDeviceInfo() {
        // Class 0xFF holds the default values.
        return factorySettingsMap.get(0xFF);
    }

    /**
     * Returns correct device data for a Demo device.
     *
     * @param deviceClass device class of the demo device
     * @param address back reference address of the demo device
     * @return the demo device
     */
    public Device getDemoDevice(int deviceClass, int address) {
        InfoPerDeviceClass devInfo = factorySettingsMap.get(deviceClass);
        Device device = new Device();
        String buffer = "";

        device.setNrOfOutputs(devInfo.getNrOfOutputs());
        device.setName(devInfo.name);
        device.deviceId = Misc.a2b_hex("FFFFFFFFFFFFFFFFFFFF");
        device.backRefAddress = address;
        device.bootLoaderVersion = "V5.00";
        device.setDeviceClass(deviceClass);
        device.romVersion = "V5.00";
        device.uid = "01020304";
        device.outputsLoaded = true;
        device.deviceClassDecoded = devInfo.deviceClassDecoded;

        LoadThreadWorker worker = new LoadThreadWorker();

        // Each script key becomes two hex digits. HashMap gives no fixed key order, and the first
        // two digits are dropped before parsing.
        for (Iterator iter = scriptInfo.keySet().iterator(); iter.hasNext();) {
            buffer += String.format("%02x", iter.next());
        }
        buffer = buffer.substring(2);
        worker.grepScripts(device, Misc.a2b_hex(buffer));
        worker.grepGlobalSettings(device, Misc.a2b_hex(this.getGlobalSettings(devInfo)));
        worker.grepDataTags(device, Misc.a2b_hex("119005200121"));

        LoadOutputsThreadWorker outputWorker = new LoadOutputsThreadWorker();
        String data = "";
        String temp;

        // Collect the settings of all outputs, first channels then second channels, and parse them at once
        for (int i = 0; i < device.getMaxNrOfOutputs(); i++) {
            temp = this.getOutputSettings(i, false, devInfo);
            data += String.format("%02x%02x%s", i, temp.length() / 2, temp);
        }
        // Second channels come after the first channels in index order. With 8 outputs, output 2's
        // second channel gets index 10.
        for (int i = 0; i < device.getMaxNrOfOutputs(); i++) {
            temp = this.getOutputSettings(i, true, devInfo);
            // A missing second channel yields an empty payload and a record of length 00.
            data += String.format("%02x%02x%s", i + device.getMaxNrOfOutputs(), temp.length() / 2, temp);
        }
        data = Misc.a2b_hex(data);
        outputWorker.grepOutputSettings(device, data, 1, -1, false, true);

        return device;
    }

    private String getGlobalSettings(InfoPerDeviceClass devInfo) {
        String temp = "";

        temp = String.format("%02x%02x", 0x2D, 0x06);
        temp += Misc.getAscii(devInfo.name);
        // The length prefix counts bytes, not hex digits. For "2d06" plus a 10-digit name, 14
        // digits give prefix "07".
        return String.format("%02x%s", temp.length() / 2, temp);
    }

    private String getOutputSettings(int outputNr, boolean second, InfoPerDeviceClass devInfo) {
        String data = new String();
        InfoPerDeviceClass.OutputInfo outputInfo = devInfo.getOutputInfo(outputNr);
        // First channels read global data 2 and 3; second channels read 0 and 1 of their own info.
        int globalOffs = 2;

        if (!second) {
            data += String.format("%02x%02x", 0x29, outputInfo.status);  // status

            data += String.format("%02x", 0x26);
            data += Misc.getAscii(outputInfo.outputName);            /* Description of the output */

            data += String.format("%02x%02x", 0x3C, outputInfo.globalData[0]);  // GD0
            data += String.format("%02x%02x", 0x3B, outputInfo.globalData[1]);  // GD1
        } else {
            // For a second channel, status, name, GD0 and GD1 are not written.
            outputInfo = devInfo.getSecondOutputInfo(outputNr);
            globalOffs = 0;
        }

        if (outputInfo == null)
            return "";

        // Every field is written as a tag byte followed by a value byte.
        data += String.format("%02x%02x", 0x22, outputInfo.globalData[globalOffs]);
        data += String.format("%02x%02x", 0x35, outputInfo.globalData[globalOffs + 1]);
        data += String.format("%02x%02x", 0x23, outputInfo.fctData[0]);
        // The script entry for function fctData[0] lists the tags for fctData[1] onward. A script
        // with no entry writes no parameters.
        int info[] = (int[]) (scriptInfo.get(outputInfo.fctData[0]));
        if (info == null) {
            info = new int[0];
        }
        for (int i = 0; i < info.length; i++) {
            data += String.format("%02x%02x", info[i], outputInfo.fctData[1 + i]);
        }
        return data;
    }



}
