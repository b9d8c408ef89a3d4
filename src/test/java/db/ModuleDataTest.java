package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import Control.ActionController;

import java.io.File;
import java.util.LinkedList;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import types.Device;
import types.Software;

/**
 * Module data without a bus: the device map, the factory presets, the function descriptors and
 * the firmware database's update rules.
 */
public class ModuleDataTest {

    static FactorySettings factory;

    @BeforeClass
    public static void factory() {
        if (ActionController.getInstance().deviceFactorySettings == null) {
            ActionController.getInstance().deviceFactorySettings = new FactorySettings();
        }
        factory = ActionController.getInstance().deviceFactorySettings;
    }

    @Test(timeout = 10000)
    public void deviceMapSortsAndMovesAddresses() {
        DeviceMap map = new DeviceMap();
        map.addDevice(device(0x41, 1));
        map.addDevice(device(0x48, 2));
        map.addDevice(device(0xB0, 3));
        LinkedList<Device> sorted = map.getAllDevices(true, false, false);
        assertEquals(0x41, sorted.get(0).getDeviceClass());
        assertEquals(0x48, sorted.get(1).getDeviceClass());
        assertEquals(0xB0, sorted.get(2).getDeviceClass());

        // no module at address 9: nothing moves, and the list still ends
        map.changeAddress(9, 4);
        assertEquals(3, map.getAllDevices(false, false, false).size());
    }

    static Device device(int deviceClass, int address) {
        Device dev = new Device();
        dev.setDeviceClass(deviceClass);
        dev.backRefAddress = address;
        return dev;
    }

    @Test
    public void presetsAndFunctionDescriptors() {
        // Signallichter: eight outputs, each with its second channel from output 0 on
        assertNotNull(factory.getDeviceInfoPerDeviceClass(187).getSecondOutputInfo(0));
        assertNull(factory.getDeviceInfoPerDeviceClass(187).getSecondOutputInfo(8));

        // the pulse turn signals share the turn signals' config number
        FctTagDescr descr = new FctTagDescr();
        descr.setTagDescrForTag(0x40, 0x21);
        assertEquals(6, descr.getConfigValNumberForDigiFunction(0x40, 0x06));
        assertEquals(6, descr.getConfigValNumberForDigiFunction(0x40, 0x18));
    }

    @Test
    public void updateRules() throws Exception {
        TreeMap<String, Software> swMap = SoftwareVersions.swMap;
        TreeMap<String, String> replacement = SoftwareVersions.deviceIdReplacement;
        TreeMap bootLoaders = SoftwareVersions.bootLoaderVersion;
        try {
            updateRulesOnOwnDatabase();
        } finally {
            SoftwareVersions.swMap = swMap;
            SoftwareVersions.deviceIdReplacement = replacement;
            SoftwareVersions.bootLoaderVersion = bootLoaders;
        }
    }

    void updateRulesOnOwnDatabase() throws Exception {
        SoftwareVersions.swMap = new TreeMap<String, Software>();
        SoftwareVersions.deviceIdReplacement = new TreeMap<String, String>();
        SoftwareVersions.bootLoaderVersion = new TreeMap<String, String>();
        SoftwareVersions.bootLoaderVersion.put("BCS - LIGHT 32k", "M328_OW_8");
        SoftwareVersions.swMap.put("BCS - LIGHT 32k", new Software("l.ssc", "V4.23", "BCS - LIGHT 32k", "-"));
        SoftwareVersions.swMap.put("M328_OW_8", new Software("b.ssc", "V4.10", "M328_OW_8", "-"));
        Device dev = new Device();
        dev.deviceId = "BCS - LIGHT 32k";

        // a module reporting no ROM version is offered the firmware
        assertEquals(1, SoftwareVersions.checkForUpdate(dev, "").size());
        // a bootloader 3.x -> 4.x needs the 3TO4 step; without it nothing with a gap is offered
        LinkedList<Software> boot = SoftwareVersions.checkForBootloaderUpdate(dev, "V3.10");
        assertFalse(boot != null && boot.contains(null));

        // the newest ESP firmware for a prefix other than RS1_
        File dir = new File("software");
        boolean made = dir.mkdir();
        File older = new File(dir, "ESP_411.bin");
        File newer = new File(dir, "ESP_412.bin");
        older.createNewFile();
        newer.createNewFile();
        try {
            assertEquals(412, (int) SoftwareVersions.getNewestEspFirmware("ESP_").getFirst());
        } finally {
            older.delete();
            newer.delete();
            if (made) {
                dir.delete();
            }
        }
    }
}
