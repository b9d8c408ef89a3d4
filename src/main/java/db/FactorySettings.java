/*
 * Builds an in-memory catalogue of device classes. The constructor and factorySettingsContinue
 * fill a TreeMap, keyed by device class, with InfoPerDeviceClass entries. The constructor then
 * fills a table that maps script numbers to parameter tags. Lookups read the map by class
 * (getDeviceInfoPerDeviceClass, getDefaultDeviceInfo) or scan every entry's device id strings
 * (getDeviceInfoPerDeviceId, and getDeviceList, which also sorts). getDemoDevice turns one entry
 * into a Device by writing its name, script keys and per-output settings as hex text, which the
 * load workers then parse. getOutputSettings uses the script table to pair parameter tags with
 * output values.
 */
package db;

import Algorithms.LoadOutputsThreadWorker;
import Algorithms.LoadThreadWorker;
import Control.ActionController;
import Control.Logger;
import Control.Misc;
import desktopapplication1.DesktopApplication1;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import types.Device;
import types.InfoPerDeviceClass;




/**
 * All catalogue data lives in instance fields, so each new FactorySettings rebuilds the whole
 * table in its constructor; only the logger is static. No method in this class changes
 * factorySettingsMap or scriptInfo after construction, so one instance can be kept and queried
 * repeatedly. The entries returned by the lookups are the objects held in the map itself, so a
 * caller that changes one changes it for every later lookup on the same instance.
 */
public class FactorySettings {

    /**
     * Catalogue keyed by device class. A TreeMap keeps its keys in ascending numeric order, and
     * that order decides three things: the order of the development dump at the end of the
     * constructor, the candidate order in getDeviceList before sorting, and which entry
     * getDeviceInfoPerDeviceId finds first when several classes share an id. A put with a class
     * already present replaces the earlier entry, so for a repeated class only the definition
     * written last is kept.
     */
    TreeMap<Integer, InfoPerDeviceClass> factorySettingsMap = new TreeMap<Integer, InfoPerDeviceClass>();
    /**
     * Maps a script number to the parameter tags written after it. The map is declared raw, so
     * values come out as Object and getOutputSettings casts them back to int[]. Each tag is
     * written once per output channel and paired, in order, with the fctData value after the
     * script number. An empty array writes the script number with no parameters, and a script
     * number that is not a key is handled the same way. getDemoDevice also lists these keys.
     */
    HashMap scriptInfo = new HashMap<Integer, int[]>();

    /**
     * Device class of the default device, whose entry holds the default values.
     */
    public final int DEVICE_CLASS_DEFAULT = 0xFF;

    /**
     * Device id strings that one class can report. Lookups walk the array and compare each element
     * exactly with String.compareTo, so any single matching element selects the entry. The arrays
     * are final only as references; their elements can still be changed. This constant holds both
     * strings that the next two constants hold singly.
     */
    public final String[] DEVICE_ID_LIGHT = {"BCS - LIGHT", "BCS - LIGHT 32k"};
    /**
     * The string here is also part of DEVICE_ID_LIGHT. A search for it therefore also finds every
     * entry built with DEVICE_ID_LIGHT, not only the three 16k entries (0x28, 0x29 and 0x8a).
     */
    public final String[] DEVICE_ID_LIGHT_16k = {"BCS - LIGHT"};
    /**
     * Also contained in DEVICE_ID_LIGHT. Of the two constants, getDeviceInfoPerDeviceId for this
     * string returns class 0x10, which is built with DEVICE_ID_LIGHT and is the lowest class in
     * the whole map. It does not return 0x14, the lowest class built with this constant.
     */
    public final String[] DEVICE_ID_LIGHT_32k = {"BCS - LIGHT 32k"};
    /**
     * Shared by the Volvo FH16, Actros and Scania entries from 0xb0 to 0xcc and by the later
     * classes 187 to 192. An id lookup therefore returns 0xb0, the lowest of them.
     */
    public final String[] DEVICE_ID_LIGHT_MULT_32k = {"BCS - LIGHT MULT 32k"};
    /**
     * Used only by the warning bar entry at class 186 (0xba).
     */
    public final String[] DEVICE_ID_WARNBALKEN_VOLVO_32k = {"WARNBALK VOLVO  32k"};
    /**
     * Used only by class 0x46, the switching-output entry of the KLM 4/16.
     */
    public final String[] DEVICE_ID_LIGHT_416_32k = {"BCS - LIGHT 416 32k"};
    /**
     * Shared by the four light assistant classes 0x41 to 0x44. An id lookup returns 0x41. The 4/16
     * model uses the separate constant below.
     */
    public final String[] DEVICE_ID_LIGHTASSISTANT = {"LightAssistant"}; // Lichtassistenten
    /**
     * Used only by the KLM 4/16 master entry at 0x45.
     */
    public final String[] DEVICE_ID_LIGHTASSISTANT416 = {"LightAssistant416"};
    /**
     * Only the fallback entry registered under DEVICE_CLASS_DEFAULT is built with this id.
     */
    public final String[] DEVICE_ID_DEFAULT_DEVICE = {"Default device"};
    /**
     * Two alternative strings. The USB interface entry at class 0xfe matches either one.
     */
    public final String[] DEVICE_ID_USB_INTERFACE = {"USBInterfaceMultibus", "USB-Interface       "};
    /**
     * Shared by the infrared sender at 0x50 and the KIES entry at 0x52. An id lookup for either
     * string returns 0x50, the lower class.
     */
    public final String[] DEVICE_ID_IR_SENDER = {"IR - Sender V2", "IR - Sender"}; // Infrarotsender Multibus
    /**
     * Shared by classes 0x51, 0x53 and 0x54, so an id lookup returns 0x51. The 622 variant has its
     * own constant on the next line.
     */
    public final String[] DEVICE_ID_IR_RECEIVER = {"IR - Receiver V2", "IR - Receiver"}; // Infrarotempfänger Multibus
    /**
     * Used only by the KIEB 6/2/2 entry at 0x55.
     */
    public final String[] DEVICE_ID_IR_RECEIVER_622 = {"IR - Receiver 622"}; // Infrarotempfänger Multibus
    /**
     * Used only by class 0x56.
     */
    public final String[] DEVICE_ID_KIEB = {"KIEB"};
    /**
     * Used only by the V8 entry at 0x60.
     */
    public final String[] DEVICE_ID_SA_V8 = {"LIGHT SA V8         "};
    /**
     * Shared by the four rotating beacon entries 0x61 to 0x64. None of them sets per-output info.
     */
    public final String[] DEVICE_ID_SA_RUNDUML = {"LIGHT RUNDUML       "};
    /**
     * Used by the KSB4 and KSB2 servo entries at 112 and 113 (0x70 and 0x71).
     */
    public final String[] DEVICE_ID_SERCO = {"BCS - SERCO 32k"};
    /**
     * Used by class 0x90 only. The RS1's internal motor drivers at 0x91 and 0x92 use
     * DEVICE_ID_SC_RS1_32k instead.
     */
    public final String[] DEVICE_ID_SC = {"BCS - SC 32k"};
    /**
     * Shared by both RS1 master entries, 0x48 and 0x4a, so an id lookup returns 0x48.
     */
    public final String[] DEVICE_ID_RS1 = {"RS1"};
    /**
     * Used by both RS1 switching-output entries, 0x49 and 0x4b.
     */
    public final String[] DEVICE_ID_LIGHT_RS1_32k = {"BCS - LIGHT RS1 32k"}; // Schaltausgänge im RS1
    /**
     * Used by the two internal RS1 motor driver entries, 0x91 and 0x92.
     */
    public final String[] DEVICE_ID_SC_RS1_32k = {"BCS - SC RS1 32k"}; // Motorsteuerteil im RS1
    /**
     * Used only by the internal entry at class 0xfd.
     */
    public final String[] DEVICE_ID_PWM_TO_SUMD = {"PWMtoSUMD"};
    /**
     * Used only by class 0xd0.
     */
    public final String[] DEVICE_ID_SPECIAL_BL8A = {"BCS - BL8A 32k"};

    /**
     * Static, so all instances share it. It is fetched under ActionController's class name, so the
     * trace lines written by the constructor appear under that logger, not under this class.
     */
    static Logger logger = Logger.getLogger(ActionController.class.getName());

    /**
     * Fills the catalogue in three stages: the entries written here, then those in
     * factorySettingsContinue, then the script table. The optional dump at the end runs last,
     * because it walks the finished map. Every entry follows the same steps: construct, optionally
     * set global data, set per-output info, set second-channel info, then put it into the map
     * under dev.deviceClass.
     */
    public FactorySettings() {

        // Replaces the map made by the field initializer, so construction always starts from an
        // empty catalogue.
        factorySettingsMap = new TreeMap<Integer, InfoPerDeviceClass>();

        // Registered under DEVICE_CLASS_DEFAULT (0xFF), the key that getDefaultDeviceInfo reads
        // back. It is the only entry built with DEVICE_ID_DEFAULT_DEVICE and gets no per-output
        // info.
        InfoPerDeviceClass dev = new InfoPerDeviceClass("def", DEVICE_ID_DEFAULT_DEVICE, "Default device", DEVICE_CLASS_DEFAULT, 0, 8, "m");
        // The key is read back from the built entry instead of being repeated, so the map key
        // always equals the class the entry itself reports. Every block below ends the same way.
        factorySettingsMap.put(dev.deviceClass, dev);

        // The entries at 0xfe and 0xfd pass 0 as their fifth and sixth arguments and define no
        // outputs. 0xfd uses the code "sub", as the internal RS1 and KLM 4/16 sub entries do
        // further down.
        dev = new InfoPerDeviceClass("usbinterface", DEVICE_ID_USB_INTERFACE, "USB Interface", 0xfe, 0, 0, "i");
        factorySettingsMap.put(dev.deviceClass, dev);

        dev = new InfoPerDeviceClass("PWMtoSUMD", DEVICE_ID_PWM_TO_SUMD, "RS1 PWM Eingänge (intern)", 0xfd, 0, 0, "sub");
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo TAM FH16 vorne links
        dev = new InfoPerDeviceClass("volvoTamFH16_front_left", DEVICE_ID_LIGHT_MULT_32k, "Volvo vorne links", 0xb0, 0xb1, 20, "vl");
        // First of a left/right pair. This entry passes 0xb0 then 0xb1, and its mirror passes 0xb1
        // then 0xb0, so each side's fifth argument names the other side's class. Each
        // setOutputInfo call here gives an output index, a label padded to twenty characters, a
        // first array that is {0, 0, 80, 80} throughout this block, and a second array whose
        // leading value varies with the lamp's function.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {48, 10, 50, 0, 0, 0, 0}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        // In pairs that use 70 for a left-side output, the mirror uses 71 for the same output.
        // This split recurs in the MAN, Scania TAM, Veroma, Volvo-TAM, Mercedes, Holland, Actros
        // and Arocs pairs.
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100}); // 'Richtungsleucht, links'
        // In the arrays starting 36, 38 and 84, the second value is 1 on left entries and 0 on
        // their right mirrors. In the arrays starting 37, the third value flips the same way. Keep
        // these values in step when copying a left entry to make a right one.
        dev.setOutputInfo(3, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 80, 100, 80, 5});
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        // The extra integer groups consecutive outputs. The first member carries the group size (9
        // here, for outputs 5 to 13). Each later member carries minus its distance back to the
        // first: -1 at output 6, down to -8 at output 13. Every grouped run in this table follows
        // that numbering.
        dev.setOutputInfo(5, 9, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(6, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(7, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(8, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(9, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(10, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(11, -6, "Tagfahrlicht 7      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(12, -7, "Tagfahrlicht 8      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -8, "Tagfahrlicht 9      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        // Zusatz 1 uses a five-value 37 array whose third value is 1. The right mirror changes
        // only that value, to 0.
        dev.setOutputInfo(14, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 1});
        dev.setOutputInfo(15, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(16, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        // Second-channel records: each defined output gets a two-value array and a single-value
        // array, here always {100, 100} and {0}. getDemoDevice emits these after all first-channel
        // records, using indices shifted by the output maximum.
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel
        dev = new InfoPerDeviceClass("volvoTamFH16_front_right", DEVICE_ID_LIGHT_MULT_32k, "Volvo vorne rechts", 0xb1, 0xb0, 20, "vr");
        // Mirror of 0xb0, with the class pair reversed and code "vr". Only the direction values
        // change: the indicator uses 71, the 36 and 38 arrays have 0 as second value, and the 37
        // array has 0 as third value. Every other output matches the left entry.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {48, 10, 50, 0, 0, 0, 0}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100}); // 'Richtungsleucht, rechts'
        dev.setOutputInfo(3, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 80, 100, 80, 5});
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, 9, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(6, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(7, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(8, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(9, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(10, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(11, -6, "Tagfahrlicht 7      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(12, -7, "Tagfahrlicht 8      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -8, "Tagfahrlicht 9      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(14, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 1});
        dev.setOutputInfo(15, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(16, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo TAM FH16 hinten links
        dev = new InfoPerDeviceClass("volvoTamFH16_rear_left", DEVICE_ID_LIGHT_MULT_32k, "Volvo hinten links", 0xb2, 0xb3, 20, "hl");
        // Rear pair 0xb2/0xb3, code "hl". The indicator is a group of three 84 arrays whose fifth
        // value counts 1, 2, 3 across the group, while the fourth value stays 3 and the sixth 10.
        dev.setOutputInfo(0, "Bremslicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0}); // 'Begrenzungsleuchte'
        dev.setOutputInfo(1, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(2, 3, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 1, 10});
        dev.setOutputInfo(3, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 2, 10});
        dev.setOutputInfo(4, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 3, 10});
        dev.setOutputInfo(5, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {55, 25, 0, 100}); // 'Bremsleuchte'
        // Second group in the same entry: five parking-light outputs, 6 to 10, all sharing {54,
        // 25, 0, 0}. The size 5 on output 6 and the offsets -1 to -4 follow the group rule.
        dev.setOutputInfo(6, 5, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(7, -1, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(8, -2, "Standlicht 3        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(9, -3, "Standlicht 4        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(10, -4, "Standlicht 5        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        // Output 11 uses an 81 array, and output 12 uses the single-value {0} form that is given
        // to many spare outputs in this table.
        dev.setOutputInfo(11, "Unterfahrschutz     ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(12, "Zusatz              ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel
        dev = new InfoPerDeviceClass("volvoTamFH16_rear_right", DEVICE_ID_LIGHT_MULT_32k, "Volvo hinten rechts", 0xb3, 0xb2, 20, "hr");
        // Mirror of 0xb2. Only the second value of the three 84 arrays changes, from 1 to 0; the
        // other ten outputs match output by output.
        dev.setOutputInfo(0, "Bremslicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0}); // 'Begrenzungsleuchte'
        dev.setOutputInfo(1, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(2, 3, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 1, 10});
        dev.setOutputInfo(3, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 2, 10});
        dev.setOutputInfo(4, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 3, 10});
        dev.setOutputInfo(5, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {55, 25, 0, 100}); // 'Bremsleuchte'
        dev.setOutputInfo(6, 5, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(7, -1, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(8, -2, "Standlicht 3        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(9, -3, "Standlicht 4        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(10, -4, "Standlicht 5        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(11, "Unterfahrschutz     ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(12, "Zusatz              ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo TAM FH16 vorne links, 28 Ausgänge
        dev = new InfoPerDeviceClass("volvoTamFH16_front_left", DEVICE_ID_LIGHT_MULT_32k, "Volvo vorne links", 0xb4, 0xb5, 28, "vl");
        // Twenty-eight-output variant of the front left lamp, class 0xb4, paired with 0xb5. It is
        // the first entry here to call setGlobalData, which takes a position, a hex code and a
        // value. The codes 0x81, 0xd2 and 0xd3 recur in the Scania front entries, and in decimal
        // as 129, 210 and 211 in factorySettingsContinue.
        dev.setGlobalData(0, 0x81, 1);
        dev.setGlobalData(1, 0xd2, 21);
        dev.setGlobalData(2, 0xd3, 5);
        // Unlike 0xb0, output 0 here uses an array starting 49. The three high-beam outputs use
        // arrays starting 85 whose fourth value counts 0, 1, 2 and whose last value is 1; the
        // right mirror keeps the count but ends each of these arrays with 0.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {49, 20, 0, 100, 0, 0, 0}); // 'Positionslicht'
        dev.setOutputInfo(1, "Fernlicht außen     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 0, 1});
        dev.setOutputInfo(2, "Fernlicht mitte     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 1, 1});
        dev.setOutputInfo(3, "Fernlicht innen     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 2, 1});
        // Here the indicators are three separate outputs with no grouping argument, unlike the
        // grouped indicators of 0xb2. Their 84 arrays still count 1, 2, 3 in the fifth value.
        dev.setOutputInfo(4, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 1, 10});
        dev.setOutputInfo(5, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 2, 10});
        dev.setOutputInfo(6, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 3, 3, 10});
        dev.setOutputInfo(7, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 80, 100, 80, 5});
        dev.setOutputInfo(8, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        // Daytime outputs 9 to 17 form a group of nine. Their arrays differ from 0xb0's daytime
        // arrays only in the third value, 50 instead of 80.
        dev.setOutputInfo(9, 9, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(10, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(11, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(12, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(14, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(15, -6, "Tagfahrlicht 7      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(16, -7, "Tagfahrlicht 8      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(17, -8, "Tagfahrlicht 9      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 50, 20, 0, 80 , 0, 0});
        dev.setOutputInfo(18, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 1});
        // Zusatz 2 and 3 use arrays starting 45 here, where the smaller 0xb0 entry uses arrays
        // starting 81.
        dev.setOutputInfo(19, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(20, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        // The five colour LED outputs, 21 to 25, carry a fifth value in their first array, 255
        // plus Misc.RGB_INDICATOR, which no other output of this entry has. Their second array is
        // {0}.
        dev.setOutputInfo(21, "Farb LED 1          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(22, "Farb LED 2          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(23, "Farb LED 3          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(24, "Farb LED 4          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(25, "Farb LED 5          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        // Second-channel records for all twenty-six defined outputs, indices 0 to 25, each with
        // the plain {100, 100} and {0}.
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(17, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(18, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(19, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(20, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(21, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(22, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(23, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(24, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(25, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel
        dev = new InfoPerDeviceClass("volvoTamFH16_front_right", DEVICE_ID_LIGHT_MULT_32k, "Volvo vorne rechts", 0xb5, 0xb4, 28, "vr");
        // Mirror of 0xb4 with the same three global values. The changes are the last value of the
        // 85 arrays (0), the second value of the 84, 38 and 36 arrays (0) and the third value of
        // the 37 array (0).
        dev.setGlobalData(0, 0x81, 1);
        dev.setGlobalData(1, 0xd2, 21);
        dev.setGlobalData(2, 0xd3, 5);
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {49, 20, 0, 100, 0, 0, 0}); // 'Positionslicht'
        dev.setOutputInfo(1, "Fernlicht außen     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 0, 0});
        dev.setOutputInfo(2, "Fernlicht mitte     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 1, 0});
        dev.setOutputInfo(3, "Fernlicht innen     ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 2, 0});
        dev.setOutputInfo(4, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 1, 10});
        dev.setOutputInfo(5, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 2, 10});
        dev.setOutputInfo(6, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 3, 10});
        dev.setOutputInfo(7, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 80, 100, 80, 5});
        dev.setOutputInfo(8, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(9, 9, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(10, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(11, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(12, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(14, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(15, -6, "Tagfahrlicht 7      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(16, -7, "Tagfahrlicht 8      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80, 0, 0});
        dev.setOutputInfo(17, -8, "Tagfahrlicht 9      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 50, 20, 0, 80 , 0, 0});
        dev.setOutputInfo(18, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 1});
        dev.setOutputInfo(19, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(20, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(21, "Farb LED 1          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(22, "Farb LED 2          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(23, "Farb LED 3          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(24, "Farb LED 4          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(25, "Farb LED 5          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(17, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(18, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(19, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(20, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(21, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(22, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(23, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(24, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(25, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo TAM FH16 hinten links, zweite Variante
        dev = new InfoPerDeviceClass("volvoTamFH16_rear_left", DEVICE_ID_LIGHT_MULT_32k, "Volvo hinten links", 0xb6, 0xb7, 20, "hl");
        // Second rear-left variant, 0xb6/0xb7. It has the lamp functions of 0xb2, but outputs 0
        // and 1 are swapped so the reversing light comes first. The first arrays use 100, 100 in
        // place of 80, 80, except outputs 11 and 12, which use 80, 100.
        dev.setOutputInfo(0, "Rückfahrlicht       ", new int[] {0, 0, 100, 100}, new int[] {3, 100});
        dev.setOutputInfo(1, "Bremslicht          ", new int[] {0, 0, 100, 100}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(2, 3, "Blinker             ", new int[] {0, 0, 100, 100}, new int[] {84, 1, 100, 3, 1, 10});
        dev.setOutputInfo(3, -1, "Blinker 2           ", new int[] {0, 0, 100, 100}, new int[] {84, 1, 100, 3, 2, 10});
        dev.setOutputInfo(4, -2, "Blinker 3           ", new int[] {0, 0, 100, 100}, new int[] {84, 1, 100, 3, 3, 10});
        dev.setOutputInfo(5, "Rücklicht           ", new int[] {0, 0, 100, 100}, new int[] {55, 25, 0, 100});
        dev.setOutputInfo(6, 5, "Standlicht          ", new int[] {0, 0, 100, 100}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(7, -1, "Standlicht 2        ", new int[] {0, 0, 100, 100}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(8, -2, "Standlicht 3        ", new int[] {0, 0, 100, 100}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(9, -3, "Standlicht 4        ", new int[] {0, 0, 100, 100}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(10, -4, "Standlicht 5        ", new int[] {0, 0, 100, 100}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(11, "Unterfahrschutz     ", new int[] {0, 0, 80, 100}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(12, "Zusatz              ", new int[] {0, 0, 80, 100}, new int[] {0});
        // Second-channel records here run 0 to 12, matching the thirteen outputs defined above.
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel
        dev = new InfoPerDeviceClass("volvoTamFH16_rear_right", DEVICE_ID_LIGHT_MULT_32k, "Volvo hinten rechts", 0xb7, 0xb6, 20, "hr");
        // Right mirror of 0xb6. It keeps {0, 0, 80, 80} for every first array, and its 84 arrays
        // carry 0 as second value; the second arrays otherwise match the left entry output by
        // output.
        dev.setOutputInfo(0, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(1, "Bremslicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(2, 3, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 1, 10});
        dev.setOutputInfo(3, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 2, 10});
        dev.setOutputInfo(4, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 3, 3, 10});
        dev.setOutputInfo(5, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {55, 25, 0, 100});
        dev.setOutputInfo(6, 5, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(7, -1, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(8, -2, "Standlicht 3        ", new int[] {0, 0, 80, 80}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(9, -3, "Standlicht 4        ", new int[] {0, 0, 80, 80}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(10, -4, "Standlicht 5        ", new int[] {0, 0, 80, 80}, new int[]{54, 25, 0, 0});
        dev.setOutputInfo(11, "Unterfahrschutz     ", new int[] {0, 0, 80, 80}, new int[] {81, 50, 0, 0, 0, 0, 0});
        dev.setOutputInfo(12, "Zusatz              ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Actros TAM vorne links
        dev = new InfoPerDeviceClass("actrosTam_front_left", DEVICE_ID_LIGHT_MULT_32k, "Actros vorne links", 0xb8, 0xb9, 20, "vl");
        // Actros front pair 0xb8/0xb9. Outputs 0, 1, 2, 4 and 5 use 100, 100 in the first array
        // and the rest use 80, 80. Output 7 has {0}. Daytime outputs 8 to 12 form a group of five
        // with a six-value 36 array, shorter than the eight-value 36 arrays of the Volvo entries.
        dev.setOutputInfo(0, "Fernlicht           ", new int[] {0, 0, 100, 100}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(1, "Blinker             ", new int[] {0, 0, 100, 100}, new int[] {70, 100}); // 'Richtungsleucht, links'
        // The 48 arrays here have 1 as second value on both sides, so unlike the 36 and 38 arrays
        // they do not change in the right mirror.
        dev.setOutputInfo(2, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {48, 1, 40, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(3, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 90, 100, 80, 5});
        dev.setOutputInfo(4, "Z1 Begrenzungsleucht", new int[] {0, 0, 100, 100}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(5, "Z2 Seitenblinker    ", new int[] {0, 0, 100, 100}, new int[] {37, 20, 1, 100, 0});
        dev.setOutputInfo(6, "Z3 Unterfahrschutzbe", new int[] {0, 0, 80, 80}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(7, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {0}); // 'Spot Fernleuchte, links'
        dev.setOutputInfo(8, 5, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 0, 20, 80});
        dev.setOutputInfo(9, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80},new int[]{36, 1, 80, 0, 20, 80});
        dev.setOutputInfo(10, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80},new int[]{36, 1, 80, 0, 20, 80});
        dev.setOutputInfo(11, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80},new int[]{36, 1, 80, 0, 20, 80});
        dev.setOutputInfo(12, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80},new int[]{36, 1, 80, 0, 20, 80});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Actros right channel
        dev = new InfoPerDeviceClass("actrosTam_front_right", DEVICE_ID_LIGHT_MULT_32k, "Actros vorne rechts", 0xb9, 0xb8, 20, "vr");
        // Mirror of 0xb8: the indicator uses 71, the 38 and 36 arrays have 0 as second value, and
        // the 37 array has 0 as third value. All other outputs match.
        dev.setOutputInfo(0, "Fernlicht           ", new int[] {0, 0, 100, 100}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(1, "Blinker             ", new int[] {0, 0, 100, 100}, new int[] {71, 100}); // 'Richtungsleucht, rechts'
        dev.setOutputInfo(2, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {48, 1, 40,0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(3, "Abbiegelicht        ", new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 90, 100, 80, 5});
        dev.setOutputInfo(4, "Z1 Begrenzungsleucht", new int[] {0, 0, 100, 100}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(5, "Z2 Seitenblinker    ", new int[] {0, 0, 100, 100}, new int[] {37, 20, 0, 100, 0});
        dev.setOutputInfo(6, "Z3 Unterfahrschutzbe", new int[] {0, 0, 80, 80}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(7, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {0}); // 'Spot Fernleuchte, rechts'
        dev.setOutputInfo(8, 5, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 0, 20, 80});
        dev.setOutputInfo(9, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80},new int[]{36, 0, 80, 0, 20, 80});
        dev.setOutputInfo(10, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80},new int[]{36, 0, 80, 0, 20, 80});
        dev.setOutputInfo(11, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80},new int[]{36, 0, 80, 0, 20, 80});
        dev.setOutputInfo(12, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80},new int[]{36, 0, 80, 0, 20, 80});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania vorne links
        dev = new InfoPerDeviceClass("", DEVICE_ID_LIGHT_MULT_32k, "Scania vorne links", 0xc8, 0xc9, 24, "vl");
        // Scania front pair 0xc8/0xc9. It sets the same three codes as 0xb4, but with 4 instead of
        // 5 for 0xd3. Indicators 0 to 4 form a group of five whose 84 arrays count 1 to 5 in the
        // fifth value, with 5 as both the fourth and sixth values.
        dev.setGlobalData(0, 0x81, 1);
        dev.setGlobalData(1, 0xd2, 21);
        dev.setGlobalData(2, 0xd3, 4);
        dev.setOutputInfo(0, 5, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[] {84, 1, 100, 5, 1, 5});
        dev.setOutputInfo(1, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 2, 5});
        dev.setOutputInfo(2, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 3, 5});
        dev.setOutputInfo(3, -3, "Blinker 4           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 4, 5});
        dev.setOutputInfo(4, -4, "Blinker 5           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 5, 5});
        // Outputs 5 and 6 share a label and both use 85 arrays, told apart by the fourth value (4
        // and 6). Their last value is 1 on both the left and the right entry, unlike the 85 arrays
        // of 0xb4/0xb5.
        dev.setOutputInfo(5, "Abblendlicht        ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 4, 1});
        dev.setOutputInfo(6, "Abblendlicht        ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 6, 1});
        // Outputs 7 and 8, and outputs 10 and 11, repeat the same label and arrays in pairs.
        dev.setOutputInfo(7, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(8, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(9, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {45, 100, 0, 0, 0, 0, 0});
        dev.setOutputInfo(10, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(11, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        // Daytime group of six, outputs 12 to 17: size 6 on the first member, then -1 to -5.
        dev.setOutputInfo(12,6, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[]{36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(14, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[]{36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(15, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[]{36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(16, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[]{36, 1, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(17, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[]{36, 1, 80, 20, 0, 80, 0, 0});
        // The 37 and 45 arrays here use 40 as second value, where 0xb4 uses 20 and 10.
        dev.setOutputInfo(18, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 40, 1, 100, 1});
        dev.setOutputInfo(19, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(20, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        // Four colour LED outputs, 21 to 24, with the same extra fifth value, 255 plus
        // Misc.RGB_INDICATOR, as the colour LEDs of 0xb4.
        dev.setOutputInfo(21, "Farb LED 1          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(22, "Farb LED 2          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(23, "Farb LED 3          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(24, "Farb LED 4          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(17, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(18, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(19, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(20, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(21, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(22, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(23, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(24, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel
        dev = new InfoPerDeviceClass("", DEVICE_ID_LIGHT_MULT_32k, "Scania vorne rechts", 0xc9, 0xc8, 24, "vr");
        // Right mirror of 0xc8 with identical global values. The 84 and 36 arrays change their
        // second value to 0 and the 37 array its third; everything else is equal.
        dev.setGlobalData(0, 0x81, 1);
        dev.setGlobalData(1, 0xd2, 21);
        dev.setGlobalData(2, 0xd3, 4);
        dev.setOutputInfo(0, 5, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[] {84, 0, 100, 5, 1, 5});
        dev.setOutputInfo(1, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 2, 5});
        dev.setOutputInfo(2, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 3, 5});
        dev.setOutputInfo(3, -3, "Blinker 4           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 4, 5});
        dev.setOutputInfo(4, -4, "Blinker 5           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 5, 5});
        dev.setOutputInfo(5, "Abblendlicht        ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 4, 1});
        dev.setOutputInfo(6, "Abblendlicht        ", new int[] {0, 0, 80, 80}, new int[] {85, 80, 0, 6, 1});
        dev.setOutputInfo(7, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(8, "Fernlicht           ", new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(9, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {45, 100, 0, 0, 0, 0, 0});
        dev.setOutputInfo(10, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(11, "Nebelscheinwerfer   ", new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(12,6, "Tagfahrlicht 1      ", new int[] {0, 0, 80, 80}, new int[] {36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(13, -1, "Tagfahrlicht 2      ", new int[] {0, 0, 80, 80}, new int[]{36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(14, -2, "Tagfahrlicht 3      ", new int[] {0, 0, 80, 80}, new int[]{36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(15, -3, "Tagfahrlicht 4      ", new int[] {0, 0, 80, 80}, new int[]{36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(16, -4, "Tagfahrlicht 5      ", new int[] {0, 0, 80, 80}, new int[]{36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(17, -5, "Tagfahrlicht 6      ", new int[] {0, 0, 80, 80}, new int[]{36, 0, 80, 20, 0, 80, 0, 0});
        dev.setOutputInfo(18, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {37, 40, 0, 100, 1});
        dev.setOutputInfo(19, "Zusatz 2            ", new int[] {0, 0, 80, 80},new int[]{45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(20, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[]{45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(21, "Farb LED 1          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(22, "Farb LED 2          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(23, "Farb LED 3          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setOutputInfo(24, "Farb LED 4          ", new int[] {0, 0, 80, 80, 255+Misc.RGB_INDICATOR}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(16, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(17, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(18, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(19, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(20, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(21, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(22, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(23, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(24, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania hinten links
        dev = new InfoPerDeviceClass("", DEVICE_ID_LIGHT_MULT_32k, "Scania hinten links", 0xca, 0xcb, 24, "hl");
        // Scania rear pair 0xca/0xcb. It sets only position 0, code 0x81, and gives it the value 0
        // where the front entries use 1.
        dev.setGlobalData(0, 0x81, 0);
        dev.setOutputInfo(0, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        // Rear indicator group of five. The fifth value counts down 5, 4, 3, 2, 1 across outputs 1
        // to 5, the reverse of the front group, and the sixth value is 8 instead of 5.
        dev.setOutputInfo(1, 5, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 5, 8});
        dev.setOutputInfo(2, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 4, 8});
        dev.setOutputInfo(3, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 3, 8});
        dev.setOutputInfo(4, -3, "Blinker 4           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 2, 8});
        dev.setOutputInfo(5, -4, "Blinker 5           ", new int[] {0, 0, 80, 80}, new int[]{84, 1, 100, 5, 1, 8});
        // The brake light at output 6 uses {55, 0, 0, 100}, and the tail light at output 0 uses
        // {54, 50, 0, 0}. Outputs 9 and 10 share one label and one array, and outputs 7, 12 and 13
        // have {0}.
        dev.setOutputInfo(6, "Bremslicht          ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(7, "DNS                 ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(9, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(10, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(11, "Nebelschlussleuchte ", new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(12, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(13, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // right channel rear
        dev = new InfoPerDeviceClass("", DEVICE_ID_LIGHT_MULT_32k, "Scania hinten rechts", 0xcb, 0xca, 24, "hr");
        // Mirror of 0xca. Only the second value of the five 84 arrays changes to 0.
        dev.setGlobalData(0, 0x81, 0);
        dev.setOutputInfo(0, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(1, 5, "Blinker 1           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 5, 8});
        dev.setOutputInfo(2, -1, "Blinker 2           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 4, 8});
        dev.setOutputInfo(3, -2, "Blinker 3           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 3, 8});
        dev.setOutputInfo(4, -3, "Blinker 4           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 2, 8});
        dev.setOutputInfo(5, -4, "Blinker 5           ", new int[] {0, 0, 80, 80}, new int[]{84, 0, 100, 5, 1, 8});
        dev.setOutputInfo(6, "Bremslicht          ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(7, "DNS                 ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(9, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(10, "Standlicht          ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(11, "Nebelschlussleuchte ", new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(12, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(13, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Test Scania
        dev = new InfoPerDeviceClass("", DEVICE_ID_LIGHT_MULT_32k, "Scania test", 0xcc, 0xc9, 24, "vl");
        // Entry 0xcc passes 0xc9 as its fifth argument, the same value the 0xc8 entry passes, and
        // uses code "vl". It sets the three front global values and defines six outputs sharing
        // one label. No second-channel calls follow.
        dev.setGlobalData(0, 0x81, 1);
        dev.setGlobalData(1, 0xd2, 21);
        dev.setGlobalData(2, 0xd3, 4);
        // Only output 1 has 48 as its leading value. The other five start with 0 but otherwise
        // carry the same values, 10, 50, 0, 0, 0, 2.
        dev.setOutputInfo(0, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {0, 10, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {48, 10, 50, 0, 0, 0, 2});
        dev.setOutputInfo(2, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {0, 10, 50, 0, 0, 0, 2});
        dev.setOutputInfo(3, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {0, 10, 50, 0, 0, 0, 2});
        dev.setOutputInfo(4, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {0, 10, 50, 0, 0, 0, 2});
        dev.setOutputInfo(5, "Abblendlicht        ", new int[] {0, 0, 100, 100}, new int[] {0, 10, 50, 0, 0, 0, 2});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Light-Assistent Plus
        dev = new InfoPerDeviceClass("lichtAssistent_plus", DEVICE_ID_LIGHTASSISTANT, "Lichtassistent Plus", 0x41, 0, 12, "m");

        // The light assistant entries 0x41 to 0x44 all pass 0 as fifth argument and "m" as their
        // last string. This overload of setOutputInfo takes three more values before the arrays: a
        // string, here "lichtAssistent_plus" for all twelve outputs, and a number pair that
        // differs for every output.
        dev.setOutputInfo(0, "AUSGANG 1           ", "lichtAssistent_plus", 0x137, 0xc5, new int[] {0, 0, 80, 80}, new int[] {49, 2, 0, 100, 0, 100, 3});
        dev.setOutputInfo(1, "AUSGANG 2           ", "lichtAssistent_plus", 0x135, 0xb7, new int[] {0, 0, 80, 80}, new int[] {49, 2, 0, 100, 0, 100, 3});
        dev.setOutputInfo(2, "AUSGANG 3           ", "lichtAssistent_plus", 0x133, 0xa9, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(3, "AUSGANG 4           ", "lichtAssistent_plus", 0x131, 0x9b, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(4, "AUSGANG 5           ", "lichtAssistent_plus", 0x12d, 0x8d, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(5, "AUSGANG 6           ", "lichtAssistent_plus", 0x12b, 0x7f, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(6, "AUSGANG 7           ", "lichtAssistent_plus", 0xfc, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(7, "AUSGANG 8           ", "lichtAssistent_plus", 0xea, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(8, "AUSGANG 9           ", "lichtAssistent_plus", 0xd8, 0x47, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(9, "AUSGANG 10          ", "lichtAssistent_plus", 0xc6, 0x47, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        // Outputs 10 and 11 have the longest second arrays in this entry: nine values starting
        // with 14.
        dev.setOutputInfo(10, "AUSGANG 11          ", "lichtAssistent_plus", 0xb4, 0x47, new int[] {0, 0, 80, 80}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setOutputInfo(11, "AUSGANG 12          ", "lichtAssistent_plus", 0xa2, 0x47, new int[] {0, 0, 80, 80}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Light-Assistent Maxi
        dev = new InfoPerDeviceClass("lichtAssistent_maxi", DEVICE_ID_LIGHTASSISTANT, "Lichtassistent Maxi", 0x42, 0, 12, "m");
        // Registered with only its constructor values, with no output or second-channel info. The
        // KLM 4/0 entry at 0x44 is built the same way.
        factorySettingsMap.put(dev.deviceClass, dev);

        // Lichtassistent KLM 4/12
        dev = new InfoPerDeviceClass("klm412500", DEVICE_ID_LIGHTASSISTANT, "KLM 4/12 Lichtassistent", 0x43, 0, 12, "m");
        // Uses the same string, number pairs and second arrays as 0x41 for every output; only the
        // labels differ.
        dev.setOutputInfo(0, "Fahrlicht           ", "lichtAssistent_plus", 0x137, 0xc5, new int[] {0, 0, 80, 80}, new int[] {49, 2, 0, 100, 0, 100, 3});
        dev.setOutputInfo(1, "Fahrlicht           ", "lichtAssistent_plus", 0x135, 0xb7, new int[] {0, 0, 80, 80}, new int[] {49, 2, 0, 100, 0, 100, 3});
        dev.setOutputInfo(2, "Abblendlicht        ", "lichtAssistent_plus", 0x133, 0xa9, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(3, "Abblendlicht        ", "lichtAssistent_plus", 0x131, 0x9b, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(4, "Blinker links       ", "lichtAssistent_plus", 0x12d, 0x8d, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(5, "Blinker rechts      ", "lichtAssistent_plus", 0x12b, 0x7f, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(6, "Rücklicht           ", "lichtAssistent_plus", 0xfc, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(7, "Rücklicht           ", "lichtAssistent_plus", 0xea, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(8, "Nebelschlussleuchte ", "lichtAssistent_plus", 0xd8, 0x47, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(9, "Rückfahrlicht       ", "lichtAssistent_plus", 0xc6, 0x47, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(10, "Blitzer 1           ", "lichtAssistent_plus", 0xb4, 0x47, new int[] {0, 0, 80, 80}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setOutputInfo(11, "Blitzer 2           ", "lichtAssistent_plus", 0xa2, 0x47, new int[] {0, 0, 80, 80}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Lichtassistent KLM 4/0
        dev = new InfoPerDeviceClass("klm40", DEVICE_ID_LIGHTASSISTANT, "KLM 4/0 Lichtassistent", 0x44, 0, 12, "m");
        // Like 0x42, this entry goes into the map with no outputs set.
        factorySettingsMap.put(dev.deviceClass, dev);

        // Lichtassistent KLM 4/16
        dev = new InfoPerDeviceClass("klm416", DEVICE_ID_LIGHTASSISTANT416, "KLM 4/16 Lichtassistent", 0x45, 0x46, 4, "m");
        // KLM 4/16 master, 0x45. Its fifth argument is 0x46, registered next with code "sub". Its
        // global data fills positions 1 to 3 and leaves position 0 unset; it is the only entry in
        // this table whose setGlobalData calls skip position 0.
        dev.setGlobalData(1, 0x2f, 1);
        dev.setGlobalData(2, 0x1f, 0x32);
        dev.setGlobalData(3, 0x20, 0x32);

        // Four servo outputs with six-value first arrays and second arrays 80, 97, followed by the
        // servo number 1 to 4. The number pairs are the same as those of the first four outputs of
        // the MAN Veroma rear-right entry (0xac/0xcf, 0xda/0xcd, 0xda/0xac, 0x112/0xcd).
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xac, 0xcf, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 1});
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xda, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 2});
        dev.setOutputInfo(2, "Servoausgang 3      ", "", 0xda, 0xac, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 3});
        dev.setOutputInfo(3, "Servoausgang 4      ", "", 0x112, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 4});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Schaltausgänge des Lichtassistenten KLM 4/16
        dev = new InfoPerDeviceClass("klm416schaltausgaenge", DEVICE_ID_LIGHT_416_32k, "KLM 4/16 Schaltausgänge", 0x46, 0, 16, "sub");
        // Sub entry of the KLM 4/16, sixteen switching outputs. It sets code 0x81 to 0 and code
        // 0x95 to 1; 0x95 is used nowhere else in the table.
        dev.setGlobalData(0, 0x81, 0);
        dev.setGlobalData(1, 0x95, 1);

        // Outputs 0 to 7 carry "(500mA)" in their labels and outputs 8 to 15 carry "(20mA)". Every
        // output passes an empty string and 0, 0 as the extra values.
        dev.setOutputInfo(0, "Schaltausgang 1   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(1, "Schaltausgang 2   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Schaltausgang 3   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(3, "Schaltausgang 4   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {72, 100}); // 'Signalhorn'
        dev.setOutputInfo(4, "Schaltausgang 5   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(5, "Schaltausgang 6   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(6, "Schaltausgang 7   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(7, "Schaltausgang 8   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        // Outputs 8 and 9 use 100, 100 in the first array, as output 3 does; the rest use 80, 80.
        dev.setOutputInfo(8, "Schaltausgang 9    (20mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setOutputInfo(9, "Schaltausgang 10   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {14, 5, 1, 100, 0, 3, 3, 5, 15});
        dev.setOutputInfo(10, "Schaltausgang 11   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(11, "Schaltausgang 12   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(12, "Schaltausgang 13   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(13, "Schaltausgang 14   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(14, "Schaltausgang 15   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(15, "Schaltausgang 16   (20mA)", "", 0x0, 0x0, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(12, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(13, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(14, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(15, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Test Board, 32k
        dev = new InfoPerDeviceClass("testboard", DEVICE_ID_LIGHT_32k, "Test Board", 0x47, 0, 8, "ext");
        // Test board, class 0x47, built with DEVICE_ID_LIGHT_32k and code "ext". Each of its eight
        // outputs repeats the string, number pair and second array of an output defined for
        // lichtAssistent_plus or for the MAN front-left entry. No second-channel calls follow.
        dev.setGlobalData(0, 0x81, 1);

        dev.setOutputInfo(0, "Rückfahrlicht       ", "lichtAssistent_plus", 0xc6, 0x47, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(1, "Abblendlicht        ", "manTam_front_left", 0xc4, 0x7e, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(2, "Blinker links       ", "lichtAssistent_plus", 0x12d, 0x8d, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Rücklicht           ", "lichtAssistent_plus", 0xfc, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(4, "Rücklicht           ", "lichtAssistent_plus", 0xea, 0x47, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(5, "Blinker rechts      ", "lichtAssistent_plus", 0x12b, 0x7f, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(6, "Abblendlicht        ", "manTam_front_left", 0xc4, 0x7e, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(7, "Rückfahrlicht       ", "lichtAssistent_plus", 0xc6, 0x47, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        factorySettingsMap.put(dev.deviceClass, dev);

        // RS1 mit 5 Servoausgängen
        dev = new InfoPerDeviceClass("rs1", DEVICE_ID_RS1, "RS1", 0x48, new LinkedList<Integer>(Arrays.asList(0x49, 0x4b)), 5, "m");

        // RS1 master 0x48 passes a LinkedList of 0x49 and 0x4b, where other entries pass a single
        // class. Both listed classes are registered below as RS1 switching-output entries with
        // code "sub". The second master, 0x4a, passes the same list.
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xac, 0xcf, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 2});
        // Servo 2's second array {12, 156, 0, 100} and servo 3's {40} differ from servo 1's 80, 97
        // form. Servos 4 and 5 share one number pair and both have {0}.
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xda, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {12, 156, 0, 100});
        dev.setOutputInfo(2, "Servoausgang 3      ", "", 0xda, 0xac, new int[] {100, 100, 0, 0, 100, 100}, new int[] {40});
        dev.setOutputInfo(3, "Servoausgang 4      ", "", 0x112, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {0});
        dev.setOutputInfo(4, "Servoausgang 5      ", "", 0x112, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Schaltausgänge des RS1
        dev = new InfoPerDeviceClass("rs1schaltausgaenge", DEVICE_ID_LIGHT_RS1_32k, "RS1 Schaltausgänge (intern)", 0x49, 0, 9, "sub");

        // First of the two RS1 switching-output entries: nine outputs, all with 100, 100 first
        // arrays. Outputs 7 and 8 carry "DNS:" in their labels and repeat the second arrays of
        // outputs 5 and 6.
        dev.setOutputInfo(0, "Schaltausgang 1   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(1, "Schaltausgang 2   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {46, 0, 50, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Schaltausgang 3   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(3, "Schaltausgang 4   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {72, 100}); // 'Signalhorn'
        dev.setOutputInfo(4, "Schaltausgang 5   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {70, 100});
        dev.setOutputInfo(5, "Schaltausgang 6   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {71, 100});
        dev.setOutputInfo(6, "Schaltausgang 7   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(7, "DNS: Schaltausgang 9   (10A)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {71, 100});
        dev.setOutputInfo(8, "DNS: Schaltausgang 10  (10A)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {55, 20, 0, 100});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Schaltausgänge des RS1, zweite Variante
        dev = new InfoPerDeviceClass("rs1schaltausgaenge", DEVICE_ID_LIGHT_RS1_32k, "RS1 Schaltausgänge (intern)", 0x4b, 0, 9, "sub");

        // Same as 0x49 except outputs 7 and 8, whose labels drop the "DNS:" prefix and whose
        // second arrays are {0}.
        dev.setOutputInfo(0, "Schaltausgang 1   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {45, 20, 0, 0, 0, 0, 0});
        dev.setOutputInfo(1, "Schaltausgang 2   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {46, 0, 50, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Schaltausgang 3   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(3, "Schaltausgang 4   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {72, 100}); // 'Signalhorn'
        dev.setOutputInfo(4, "Schaltausgang 5   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {70, 100});
        dev.setOutputInfo(5, "Schaltausgang 6   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {71, 100});
        dev.setOutputInfo(6, "Schaltausgang 7   (500mA)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(7, "Schaltausgang 9   (10A)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {0});
        dev.setOutputInfo(8, "Schaltausgang 10  (10A)", "", 0x0, 0x0, new int[] {0, 0, 100, 100}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // RS1 mit 5 Servoausgängen, zweite Variante
        dev = new InfoPerDeviceClass("rs1", DEVICE_ID_RS1, "RS1", 0x4a, new LinkedList<Integer>(Arrays.asList(0x49, 0x4b)), 5, "m");

        // Second RS1 master, 0x4a, identical to 0x48 in every output.
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xac, 0xcf, new int[] {100, 100, 0, 0, 100, 100}, new int[] {80, 97, 2});
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xda, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {12, 156, 0, 100});
        dev.setOutputInfo(2, "Servoausgang 3      ", "", 0xda, 0xac, new int[] {100, 100, 0, 0, 100, 100}, new int[] {40});
        dev.setOutputInfo(3, "Servoausgang 4      ", "", 0x112, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {0});
        dev.setOutputInfo(4, "Servoausgang 5      ", "", 0x112, 0xcd, new int[] {100, 100, 0, 0, 100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Motortreiber des RS1
        dev = new InfoPerDeviceClass("rs1sc", DEVICE_ID_SC_RS1_32k, "RS1 Motortreiber (intern)", 0x91, 0, 1, "sub");

        // The internal motor driver entries 0x91 and 0x92 are identical: one output using the
        // string "kmb", an eight-value first array and the second array {8, 97, 1}. Neither sets
        // second-channel info.
        dev.setOutputInfo(0, "AUSGANG 1           ", "kmb", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 1});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Motortreiber des RS1, zweite Variante
        dev = new InfoPerDeviceClass("rs1sc", DEVICE_ID_SC_RS1_32k, "RS1 Motortreiber (intern)", 0x92, 0, 1, "sub");

        dev.setOutputInfo(0, "AUSGANG 1           ", "kmb", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 1});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KMB 1-10A
        dev = new InfoPerDeviceClass("kmb110a", DEVICE_ID_SC, "KMB 1-10A", 0x90, 0, 1, "ext");

        // KMB 1-10A at 0x90 has the same single output as the RS1 drivers, but uses code "ext" and
        // DEVICE_ID_SC.
        dev.setOutputInfo(0, "AUSGANG 1           ", "kmb", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 1});
        factorySettingsMap.put(dev.deviceClass, dev);

        // BL8A Motortreiber
        dev = new InfoPerDeviceClass("bl8a", DEVICE_ID_SPECIAL_BL8A, "BL8A", 0xd0, 0, 1, "ext");
        // Same output shape as 0x90, except that the second array is {76, 0}.
        dev.setOutputInfo(0, "AUSGANG 1           ", "kmb", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {76, 0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // IR Transmitter (Infrarotsender)
        dev = new InfoPerDeviceClass("ir_transmitter", DEVICE_ID_IR_SENDER, "Infrarot Sender", 0x50, 0, 1, "m");

        // One output with second array {40}. KIES at 0x52 repeats it exactly, except that its
        // string argument is empty.
        dev.setOutputInfo(0, "AUSGANG 1           ", "ir_sender", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {40});
        factorySettingsMap.put(dev.deviceClass, dev);

        // IR Receiver (Infrarotempfänger)
        dev = new InfoPerDeviceClass("ir_receiver", DEVICE_ID_IR_RECEIVER, "Infrarot Empfänger", 0x51, 0, 2, "m");

        // Two outputs with different number pairs; the second arrays start 9 and 8 and end in 1.
        dev.setOutputInfo(0, "AUSGANG 1           ", "ir_receiver", 0xc9, 0xf1, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {9, 5, 1});
        dev.setOutputInfo(1, "AUSGANG 2           ", "ir_receiver", 0xe5, 0xe7, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 17, 1});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KIES
        dev = new InfoPerDeviceClass("kies", DEVICE_ID_IR_SENDER, "KIES", 0x52, 0, 1, "m");

        dev.setOutputInfo(0, "AUSGANG 1           ", "", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {40});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KIEB 0/2/1
        dev = new InfoPerDeviceClass("kieb021", DEVICE_ID_IR_RECEIVER, "KIEB 0/2/1", 0x53, 0, 2, "m");

        // Three outputs are set: two servos whose second arrays end in 1 and 2, and a motor with
        // the single-value second array {76}.
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xc9, 0xf1, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 1});
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xe5, 0xe7, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 2});
        dev.setOutputInfo(2, "Motor               ", "", 0x137, 0xc5, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {76});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KIEB 0/0/0
        dev = new InfoPerDeviceClass("kieb000", DEVICE_ID_IR_RECEIVER, "KIEB 0/0/0", 0x54, 0, 0, "m");
        // KIEB 0/0/0 passes 0 as sixth argument and sets no outputs before it is put.
        factorySettingsMap.put(dev.deviceClass, dev);

        // KIEB 6/2/2
        dev = new InfoPerDeviceClass("kieb622", DEVICE_ID_IR_RECEIVER_622, "KIEB 6/2/2", 0x55, 0x17, 2, "m");

        // KIEB 6/2/2 names 0x17 as fifth argument; 0x17 is the KIEB switching-output entry
        // registered further down with code "sub". Its servos end their second arrays in 3 and 4,
        // and the motors use 75, 75 in place of the third and fourth 100 values.
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xc9, 0xf1, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 3});
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xe5, 0xe7, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 4});
        dev.setOutputInfo(2, "Motor 1             ", "", 0x137, 0xc5, new int[] {0, 0, 75, 75, 0, 0, 100, 100}, new int[] {76});
        dev.setOutputInfo(3, "Motor 2             ", "", 0x137, 0xc5, new int[] {0, 0, 75, 75, 0, 0, 100, 100}, new int[] {44});

        factorySettingsMap.put(dev.deviceClass, dev);

        // KIEB
        dev = new InfoPerDeviceClass("kieb", DEVICE_ID_KIEB, "KIEB", 0x56, 0x17, 2, "m");

        // Same fifth argument (0x17) and servo settings as 0x55. The motors use 25, 50 in their
        // first arrays and the second arrays {88} and {89}.
        dev.setOutputInfo(0, "Servoausgang 1      ", "", 0xc9, 0xf1, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 3});
        dev.setOutputInfo(1, "Servoausgang 2      ", "", 0xe5, 0xe7, new int[] {0, 0, 100, 100, 0, 0, 100 ,100}, new int[] {8, 97, 4});
        dev.setOutputInfo(2, "Motor 1             ", "", 0x137, 0xc5, new int[] {0, 0, 25, 50, 0, 0, 100, 100}, new int[] {88});
        dev.setOutputInfo(3, "Motor 2             ", "", 0x137, 0xc5, new int[] {0, 0, 25, 50, 0, 0, 100, 100}, new int[] {89});

        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM links
        dev = new InfoPerDeviceClass("manTam_front_left", DEVICE_ID_LIGHT, "MAN vorne links", 0x1e, 0x1f, 12, "vl");

        // MAN front pair 0x1e/0x1f, built with DEVICE_ID_LIGHT. Each output passes a string naming
        // its lamp, with "_innen" appended for outputs 6 to 8, plus a number pair. Output 9's
        // pair, 0x5a/0x5a, is the same as output 8's.
        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_left", 0xc4, 0x7e, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_left", 0xf7, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_left", 0xcb, 0x9e, new int[] {0, 0, 80, 80}, new int[] {70, 100}); // 'Richtungsleucht, links'
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_left", 0xff, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 40, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, links'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_left", 0xbc, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_left", 0xf3, 0xf4, new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 80, 100, 80, 5});
        // Outputs 6 to 8 use equal numbers in each pair (0x50, 0x46, 0x5a); the right mirror uses
        // 0x78, 0x6e and 0x82 in the same way.
        dev.setOutputInfo(6, "Zusatz 1            ", "manTam_front_left_innen", 0x50, 0x50, new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 0});
        dev.setOutputInfo(7, "Zusatz 2            ", "manTam_front_left_innen", 0x46, 0x46, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(8, "Zusatz 3            ", "manTam_front_left_innen", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(9, "Tagfahrlicht        ", "manTam_front_left", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        // Ten second-channel records, matching outputs 0 to 9.
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM rechts
        dev = new InfoPerDeviceClass("manTam_front_right", DEVICE_ID_LIGHT, "MAN vorne rechts", 0x1f, 0x1e, 12, "vr");

        // Right mirror of 0x1e. The number pairs for outputs 0 to 4 differ from the left entry's,
        // while output 5 keeps 0xf3/0xf4.
        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_right", 0x9a, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_right", 0xc9, 0x9e, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_right", 0x97, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 40, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, rechts'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_right", 0xd3, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_right", 0xf3, 0xf4, new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 80, 100, 80, 5});
        dev.setOutputInfo(6, "Zusatz 1            ", "manTam_front_right_innen", 0x78, 0x78, new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 0});
        dev.setOutputInfo(7, "Zusatz 2            ", "manTam_front_right_innen", 0x6e, 0x6e, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(8, "Zusatz 3            ", "manTam_front_right_innen", 0x82, 0x82, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(9, "Tagfahrlicht        ", "manTam_front_right", 0x82, 0x82, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM links, zweite Variante
        dev = new InfoPerDeviceClass("manTam_front_left", DEVICE_ID_LIGHT, "MAN vorne links", 0x20, 0x21, 12, "vl");

        // Second MAN front variant, 0x20/0x21, with nine outputs. It has no daytime output, its
        // output 3 array uses 80 where 0x1e uses 40, output 5's first array ends in 5 and its
        // second array ends in 80, and Zusatz 1 and 2 swap positions compared with 0x1e.
        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_left", 0xc4, 0x7e, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_left", 0xf7, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_left", 0xcb, 0x9e, new int[] {0, 0, 80, 80}, new int[] {70, 100}); // 'Richtungsleucht, links'
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_left", 0xff, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 80, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, links'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_left", 0xbc, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_left", 0xf3, 0xf4, new int[] {0, 0, 80, 5}, new int[] {38, 1, 100, 100, 80, 100, 80, 80});
        dev.setOutputInfo(6, "Zusatz 1            ", "manTam_front_left_innen", 0x46, 0x46, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(7, "Zusatz 2            ", "manTam_front_left_innen", 0x50, 0x50, new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 0});
        dev.setOutputInfo(8, "Zusatz 3            ", "manTam_front_left_innen", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // Mirror of 0x20 for the right side: 71 for the indicator and 0 in the direction value of
        // the 37 and 38 arrays.
        dev = new InfoPerDeviceClass("manTam_front_right", DEVICE_ID_LIGHT, "MAN vorne rechts", 0x21, 0x20, 12, "vr");

        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_right", 0x9a, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_right", 0xc9, 0x9e, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_right", 0x97, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 80, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, rechts'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_right", 0xd3, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_right", 0xf3, 0xf4, new int[] {0, 0, 80, 5}, new int[] {38, 0, 100, 100, 80, 100, 80, 80});
        dev.setOutputInfo(6, "Zusatz 1            ", "manTam_front_right_innen", 0x6e, 0x6e, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(7, "Zusatz 2            ", "manTam_front_right_innen", 0x78, 0x78, new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 0});
        dev.setOutputInfo(8, "Zusatz 3            ", "manTam_front_right_innen", 0x82, 0x82, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM links, dritte Variante
        dev = new InfoPerDeviceClass("manTam_front_left", DEVICE_ID_LIGHT, "MAN vorne links", 0x36, 0x37, 12, "vl");

        // Third MAN front variant, 0x36/0x37. Output 5's second array has 0 as its sixth value
        // where 0x20 has 100. Outputs 6 and 8 repeat the same indicator pair and array, and output
        // 7 takes the 45 marker-light array.
        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_left", 0xc4, 0x7e, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_left", 0xf7, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_left", 0xcb, 0x9e, new int[] {0, 0, 80, 80}, new int[] {70, 100}); // 'Richtungsleucht, links'
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_left", 0xff, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 80, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, links'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_left", 0xbc, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_left", 0xf3, 0xf4, new int[] {0, 0, 80, 5}, new int[] {38, 1, 100, 100, 80, 0, 80, 80});
        dev.setOutputInfo(6, "Blinker             ", "manTam_front_left_innen", 0x46, 0x46, new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 0});
        dev.setOutputInfo(7, "Begrenzungsleuchte  ", "manTam_front_left_innen", 0x50, 0x50, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(8, "Blinker             ", "manTam_front_left_innen", 0x46, 0x46, new int[] {0, 0, 80, 80}, new int[] {37, 20, 1, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // Right mirror of 0x36. Outputs 6 and 8 repeat the 0x78 pair, as the left entry repeats
        // 0x46.
        dev = new InfoPerDeviceClass("manTam_front_right", DEVICE_ID_LIGHT, "MAN vorne rechts", 0x37, 0x36, 12, "vr");

        dev.setOutputInfo(0, "Abblendlicht        ", "manTam_front_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2}); // 'Abblendlicht'
        dev.setOutputInfo(1, "Fernlicht           ", "manTam_front_right", 0x9a, 0x7f, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(2, "Blinker             ", "manTam_front_right", 0xc9, 0x9e, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Standlicht          ", "manTam_front_right", 0x97, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 80, 5, 0, 0, 0, 0}); // 'Spot Fernleuchte, rechts'
        dev.setOutputInfo(4, "Nebelscheinwerfer   ", "manTam_front_right", 0xd3, 0xf8, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Abbiegelicht        ", "manTam_front_right", 0xf3, 0xf4, new int[] {0, 0, 80, 5}, new int[] {38, 0, 100, 100, 80, 0, 80, 80});
        dev.setOutputInfo(6, "Blinker             ", "manTam_front_right_innen", 0x78, 0x78, new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 0});
        dev.setOutputInfo(7, "Begrenzungsleuchte  ", "manTam_front_right_innen", 0x6e, 0x6e, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(8, "Blinker             ", "manTam_front_right_innen", 0x78, 0x78, new int[] {0, 0, 80, 80}, new int[] {37, 20, 0, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM hinten links
        dev = new InfoPerDeviceClass("manTam_rear_left", DEVICE_ID_LIGHT, "MAN hinten links", 0x22, 0x23, 12, "hl");

        // MAN rear pair 0x22/0x23. All seven outputs pass the same number pair, 0xcd/0x7d; only
        // the string, label and second array change, and Zusatz ends with the two-value array {0,
        // 0}.
        dev.setOutputInfo(0, "Blinker             ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(1, "Rückfahrlicht       ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(2, "Bremslicht          ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(3, "Rücklicht 1         ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Rücklicht 2         ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(5, "Nebelschlussleuchte ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(6, "Zusatz              ", "manTam_rear_left_innen", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {0, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // MAN TAM hinten rechts
        dev = new InfoPerDeviceClass("manTam_rear_right", DEVICE_ID_LIGHT, "MAN hinten rechts", 0x23, 0x22, 12, "hr");

        // Right rear: the indicator uses 71, and the fog light at output 5 passes the "_innen"
        // string. Output 6 passes "manTam_rear_left_innen", the same string as in the left entry.
        dev.setOutputInfo(0, "Blinker             ", "manTam_rear_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(1, "Rückfahrlicht       ", "manTam_rear_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(2, "Bremslicht          ", "manTam_rear_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(3, "Rücklicht 1         ", "manTam_rear_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Rücklicht 2         ", "manTam_rear_right", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(5, "Nebelschlussleuchte ", "manTam_rear_right_innen", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(6, "Zusatz              ", "manTam_rear_left_innen", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {0, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania TAM links
        dev = new InfoPerDeviceClass("scanTam_front_left", DEVICE_ID_LIGHT, "SCANIA vorne links", 0x24, 0x25, 12, "vl");
        // Scania TAM front pair 0x24/0x25. It sets code 0x81 to 0. Every output has its own number
        // pair, except Zusatz 1 to 3, whose two numbers are equal (0x50, 0x5a, 0x64).
        dev.setGlobalData(0, 0x81, 0);

        dev.setOutputInfo(0, "Fernlicht           ", "scanTam_front_left", 0xbc, 0x9d, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(1, "Fahrlicht           ", "scanTam_front_left", 0xef, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 10, 50, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Blinker             ", "scanTam_front_left", 0x125, 0x9e, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Nebelscheinwerfer   ", "scanTam_front_left", 0x111, 0xe2, new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 90, 100, 80, 5});
        dev.setOutputInfo(4, "Zusatzlicht         ", "scanTam_front_left", 0xc8, 0xe2, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Zusatz 1            ", "scanTam_front_left", 0x50, 0x50, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 2            ", "scanTam_front_left", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "Zusatz 3            ", "scanTam_front_left", 0x64, 0x64, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania TAM rechts
        dev = new InfoPerDeviceClass("scanTam_front_right", DEVICE_ID_LIGHT, "SCANIA vorne rechts", 0x25, 0x24, 12, "vr");
        // Right mirror with its own number pairs: 71 for the indicator and 0 as second value of
        // the 38 array.
        dev.setGlobalData(0, 0x81, 0);

        dev.setOutputInfo(0, "Fernlicht           ", "scanTam_front_right", 0xe4, 0x9e, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 0, 3});
        dev.setOutputInfo(1, "Fahrlicht           ", "scanTam_front_right", 0xaf, 0x9e, new int[] {0, 0, 80, 80}, new int[] {48, 10, 50, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Blinker             ", "scanTam_front_right", 0x7a, 0x9e, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Nebelscheinwerfer   ", "scanTam_front_right", 0x8d, 0xe1, new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 90, 100, 80, 5});
        dev.setOutputInfo(4, "Zusatzlicht         ", "scanTam_front_right", 0xd6, 0xe1, new int[] {0, 0, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(5, "Zusatz 1            ", "scanTam_front_right", 0x1e, 0x1e, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 2            ", "scanTam_front_right", 0x28, 0x28, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "Zusatz 3            ", "scanTam_front_right", 0x32, 0x32, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania TAM links hinten
        dev = new InfoPerDeviceClass("scanTam_rear_left", DEVICE_ID_LIGHT, "SCANIA hinten links", 0x26, 0x27, 12, "hl");
        dev.setGlobalData(0, 0x81, 0);

        // Scania TAM rear pair 0x26/0x27. On the left, outputs 0 and 1 share the number pair
        // 0x60/0xa4, while the right entry gives them separate pairs.
        dev.setOutputInfo(0, "Begrenzungsleuchte  ", "scanTam_rear_left", 0x60, 0xa4, new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Blinker             ", "scanTam_rear_left", 0x60, 0xa4, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        // The outer and inner brake lights use the same array, {55, 35, 0, 100}, and differ only
        // in their number pair.
        dev.setOutputInfo(2, "Bremslicht außen    ", "scanTam_rear_left", 0xd1, 0x97, new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(3, "Bremslicht innen    ", "scanTam_rear_left", 0xd1, 0xB1, new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Nebelschlussleuchte ", "scanTam_rear_left", 0x119, 0xa4, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(5, "Rückfahrlicht       ", "scanTam_rear_left", 0x142, 0xa5, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(6, "Zusatz              ", "scanTam_rear_left", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Scania TAM rechts hinten
        dev = new InfoPerDeviceClass("scanTam_rear_right", DEVICE_ID_LIGHT, "SCANIA hinten rechts", 0x27, 0x26, 12, "hr");
        dev.setGlobalData(0, 0x81, 0);

        dev.setOutputInfo(0, "Begrenzungsleuchte  ", "scanTam_rear_right", 0x143, 0xa3, new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Blinker             ", "scanTam_rear_right", 0x117, 0xa3, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(2, "Bremslicht außen    ", "scanTam_rear_right", 0xcd, 0x96, new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(3, "Bremslicht innen    ", "scanTam_rear_right", 0xce, 0xaf, new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Nebelschlussleuchte ", "scanTam_rear_right", 0x89, 0xa3, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(5, "Rückfahrlicht       ", "scanTam_rear_right", 0x60, 0xa3, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(6, "Zusatz              ", "scanTam_rear_right", 0x5a, 0x5a, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Man Veroma, linker Lichtkorb hinten
        dev = new InfoPerDeviceClass("manVeroma_rear_left", DEVICE_ID_LIGHT_16k, "VEROMA MAN hinten links", 0x28, 0x29, 12, "hl");
        // MAN Veroma rear pair 0x28/0x29, built with DEVICE_ID_LIGHT_16k. factorySettingsContinue
        // registers a 32k pair at 60/61 whose number pairs are these hex pairs written in decimal.
        dev.setGlobalData(0, 0x81, 0);

        // Outputs 0 and 1 share the pair 0xf3/0xd0. Output 0's second array is {0, 0, 100, 0},
        // four values starting with 0.
        dev.setOutputInfo(0, "DNS                 ", "manVeroma_rear_left", 0xf3, 0xd0, new int[] {0, 0, 80, 80}, new int[] {0, 0, 100, 0});
        dev.setOutputInfo(1, "Nebelschlussleuchte ", "manVeroma_rear_left", 0xf3, 0xd0, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(2, "Rücklicht 1         ", "manVeroma_rear_left", 0xc4, 0xad, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(3, "Rücklicht 2         ", "manVeroma_rear_left", 0xc5, 0xcb, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Bremslicht          ", "manVeroma_rear_left", 0x8c, 0xad, new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(5, "Rückfahrlicht       ", "manVeroma_rear_left", 0x8e, 0xcc, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(6, "Blinker             ", "manVeroma_rear_left", 0x5b, 0xbd, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        // The marker light uses {54, 10, 0, 0} here; the 32k entry at 60 uses 54, 50.
        dev.setOutputInfo(7, "Begrenzungsleuchte  ", "manVeroma_rear_left", 0x49, 0xbe, new int[] {0, 0, 80, 80}, new int[] {54, 10, 0, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Man Veroma, rechter Lichtkorb hinten
        dev = new InfoPerDeviceClass("manVeroma_rear_right", DEVICE_ID_LIGHT_16k, "VEROMA MAN hinten rechts", 0x29, 0x28, 12, "hr");
        dev.setGlobalData(0, 0x81, 0);

        // Right mirror. Outputs 0 and 1 share 0xac/0xcf, and the labels list Rücklicht 2 before
        // Rücklicht 1.
        dev.setOutputInfo(0, "Nebelschlussleuchte ", "manVeroma_rear_right", 0xac, 0xcf, new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(1, "DNS                 ", "manVeroma_rear_right", 0xac, 0xcf, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(2, "Rücklicht 2         ", "manVeroma_rear_right", 0xda, 0xcd, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(3, "Rücklicht 1         ", "manVeroma_rear_right", 0xda, 0xac, new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Rückfahrlicht       ", "manVeroma_rear_right", 0x112, 0xcd, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(5, "Bremslicht          ", "manVeroma_rear_right", 0x112, 0xac, new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(6, "Blinker             ", "manVeroma_rear_right", 0x143, 0xbf, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(7, "Begrenzungsleuchte  ", "manVeroma_rear_right", 0x156, 0xc2, new int[] {0, 0, 80, 80}, new int[] {54, 10, 0, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma, linker Lichtkorb hinten
        dev = new InfoPerDeviceClass("euroVeroma_rear_left", DEVICE_ID_LIGHT, "VEROMA Euro links", 0x2a, 0x2b, 12, "hl");

        // Euro Veroma rear pair 0x2a/0x2b. It uses the short setOutputInfo form without string and
        // number pair, as do the later Euro Veroma and Volvo-TAM entries.
        dev.setOutputInfo(0, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(1, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        // Output 4's array starts with 56 and output 5's with 54. The right mirror's first output
        // starts with 55 instead.
        dev.setOutputInfo(4, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {56, 60, 100, 0});
        dev.setOutputInfo(5, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {54, 60, 0, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma, rechter Lichtkorb hinten
        dev = new InfoPerDeviceClass("euroVeroma_rear_right", DEVICE_ID_LIGHT, "VEROMA Euro rechts", 0x2b, 0x2a, 12, "hr");

        // The right entry orders its outputs differently from the left one: parking lights and
        // reversing light come first, and the brake lights sit at 4 and 5.
        dev.setOutputInfo(0, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 60, 100, 0});
        dev.setOutputInfo(1, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {54, 60, 0, 0});
        dev.setOutputInfo(2, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(5, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(6, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma links, zweite Variante
        dev = new InfoPerDeviceClass("euroVeroma_rear_left", DEVICE_ID_LIGHT, "VEROMA Euro links", 0x10, 0x11, 12, "hl");

        // Second Euro Veroma variant, 0x10/0x11. Same layout as 0x2a, except that both parking
        // lights use arrays starting with 6. Class 0x10 is the lowest key in the map.
        dev.setOutputInfo(0, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(1, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 100, 0});
        dev.setOutputInfo(5, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 0, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma rechts, zweite Variante
        dev = new InfoPerDeviceClass("euroVeroma_rear_right", DEVICE_ID_LIGHT, "VEROMA Euro rechts", 0x11, 0x10, 12, "hr");

        // Unlike 0x2b, this right entry keeps the left entry's output order and differs only in
        // the indicator value 71.
        dev.setOutputInfo(0, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(1, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 100, 0});
        dev.setOutputInfo(5, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 0, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(8, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma links, dritte Variante
        dev = new InfoPerDeviceClass("euroVeroma_rear_left", DEVICE_ID_LIGHT, "VEROMA Euro links", 0x1a, 0x1b, 12, "hl");

        // Third variant, 0x1a/0x1b. Like 0x10, but with one Zusatz output, so eight outputs, 0 to
        // 7.
        dev.setOutputInfo(0, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(1, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 100, 0});
        dev.setOutputInfo(5, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 0, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Euro Veroma rechts, dritte Variante
        dev = new InfoPerDeviceClass("euroVeroma_rear_right", DEVICE_ID_LIGHT, "VEROMA Euro rechts", 0x1b, 0x1a, 12, "hr");

        // Right mirror of 0x1a with the same eight outputs, differing only in the indicator value
        // 71.
        dev.setOutputInfo(0, "Bremslicht 1        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(1, "Bremslicht 2        ", new int[] {0, 0, 80, 80}, new int[] {55, 0, 0, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 50, 0, 0});
        dev.setOutputInfo(4, "Standlicht 1        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 100, 0});
        dev.setOutputInfo(5, "Standlicht 2        ", new int[] {0, 0, 80, 80}, new int[] {6, 60, 0, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo-TAM links
        dev = new InfoPerDeviceClass("volvoTam_front_left", DEVICE_ID_LIGHT, "Volvo vorne links", 0x2c, 0x2d, 12, "vl");

        // Volvo-TAM front pair 0x2c/0x2d. Output 0 uses a 50 array, output 1's first array starts
        // 1, 4 instead of 0, 0, and outputs 3 and 4 share a 45 array.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {50, 0, 50, 100, 0, 100, 2});
        dev.setOutputInfo(1, "Nebelscheinwerfer   ", new int[] {1, 4, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Standlicht außen    ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(4, "Standlicht innen    ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(5, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        // Output 1 is the only output here whose second-channel record is not {100, 100} with {0}:
        // it gets 80, 80 and the same 51 array as its first channel.
        dev.setSecondOutputInfo(1, new int[] {80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo-TAM rechts
        dev = new InfoPerDeviceClass("volvoTam_front_right", DEVICE_ID_LIGHT, "Volvo vorne rechts", 0x2d, 0x2c, 12, "vr");

        // Same as 0x2c apart from the indicator value 71, including the special second channel on
        // output 1.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 80, 80}, new int[] {50, 0, 50, 100, 0, 100, 2});
        dev.setOutputInfo(1, "Nebelscheinwerfer   ", new int[] {1, 4, 80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Standlicht außen    ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(4, "Standlicht innen    ", new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(5, "Zusatz 1            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 2            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "Zusatz 3            ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {80, 80}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo-TAM links hinten
        dev = new InfoPerDeviceClass("volvoTam_rear_left", DEVICE_ID_LIGHT, "Volvo hinten links", 0x2e, 0x2f, 12, "hl");

        // Volvo-TAM rear pair 0x2e/0x2f, seven outputs. The outer and inner brake lights share
        // {55, 35, 0, 100}.
        dev.setOutputInfo(0, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Zusatz              ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(3, "Bremslicht außen    ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Bremslicht innen    ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(5, "Nebelschlussleuchte ", new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Volvo-TAM rechts hinten
        dev = new InfoPerDeviceClass("volvoTam_rear_right", DEVICE_ID_LIGHT, "Volvo hinten rechts", 0x2f, 0x2e, 12, "hr");

        // Right mirror of 0x2e, differing only in the indicator value 71.
        dev.setOutputInfo(0, "Begrenzungsleuchte  ", new int[] {0, 0, 80, 80}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Zusatz              ", new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(3, "Bremslicht außen    ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Bremslicht innen    ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(5, "Nebelschlussleuchte ", new int[] {0, 0, 80, 80}, new int[] {53, 0, 100, 0});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Erweiterungsmodul - 8 Ausgänge, 16k
        dev = new InfoPerDeviceClass("erweiterungsmodul", DEVICE_ID_LIGHT_16k, "Erweiterungsmodul 8", 0x8a, 0, 12, "ext");

        // Eight-output expansion module on the 16k id, class 0x8a, code "ext". All outputs share
        // one second array and the string "Erweiterungsmodul". The first number of each pair steps
        // from 0x111 down to 0x10f, and the second falls from 0xfc to 0x67.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Erweiterungsmodul - 8 Ausgänge, 32k
        dev = new InfoPerDeviceClass("erweiterungsmodul", DEVICE_ID_LIGHT_32k, "Erweiterungsmodul 8", 0x86, 0, 12, "ext");

        // Same outputs as 0x8a, registered at 0x86 under the 32k id. KLB 8-500 at 0x87 repeats
        // them under DEVICE_ID_LIGHT.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KLB 8-500
        dev = new InfoPerDeviceClass("klb8500", DEVICE_ID_LIGHT, "KLB 8-500", 0x87, 0, 12, "ext");

        // Third copy of the expansion module outputs. Because it uses DEVICE_ID_LIGHT,
        // getDeviceList("BCS - LIGHT") lists it together with every other DEVICE_ID_LIGHT entry.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Servo Ausgangsmodul V8
        dev = new InfoPerDeviceClass("v8", DEVICE_ID_SA_V8, "V8", 0x60, 0, 8, "ext");

        // V8 at 0x60 uses the short setOutputInfo form for nine outputs, 0 to 8, each with the
        // expansion-module second array {5, 10, 20, 28, 40, 50, 0}.
        dev.setOutputInfo(0, "AUSGANG 1           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(8, "AUSGANG 9           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Rundumleuchte 10, Seite A
        dev = new InfoPerDeviceClass("runduml10A", DEVICE_ID_SA_RUNDUML, "Rundumleuchte10 A", 0x61, 0, 10, "ext");
        // The four rotating beacon entries, 0x61 to 0x64, pass 10 as sixth argument but define no
        // outputs. They differ only in their first string, label and class.
        factorySettingsMap.put(dev.deviceClass, dev);

        // Rundumleuchte 10, Seite B
        dev = new InfoPerDeviceClass("runduml10B", DEVICE_ID_SA_RUNDUML, "Rundumleuchte10 B", 0x62, 0, 10, "ext");
        factorySettingsMap.put(dev.deviceClass, dev);

        // Rundumleuchte 12, Seite A
        dev = new InfoPerDeviceClass("runduml12A", DEVICE_ID_SA_RUNDUML, "Rundumleuchte12 A", 0x63, 0, 10, "ext");
        factorySettingsMap.put(dev.deviceClass, dev);

        // Rundumleuchte 12, Seite B
        dev = new InfoPerDeviceClass("runduml12B", DEVICE_ID_SA_RUNDUML, "Rundumleuchte12 B", 0x64, 0, 10, "ext");
        factorySettingsMap.put(dev.deviceClass, dev);

        // Heckbalken mit Blinker, ohne Nebelleuchten
        dev = new InfoPerDeviceClass("roofBack", DEVICE_ID_LIGHT, "Heckbalken", 0x88, 0, 12, "ext");
        // Rear bar 0x88 sets code 0x81 to 1 and defines nine outputs, laid out symmetrically:
        // right indicators at 0 and 1, left indicators at 7 and 8, reversing lights at 2 and 6,
        // and three tail lights between them.
        dev.setGlobalData(0, 0x81, 1);

        dev.setOutputInfo(0, "Blinker rechts außen", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(1, "Blinker rechts innen", new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(2, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(3, "Rücklicht rechts    ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Rücklicht mitte     ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(5, "Rücklicht links     ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(6, "Rückfahrlicht       ", new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(7, "Blinker links innen ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(8, "Blinker links außen ", new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Erweiterungsmodul - 8 Ausgänge (8R)
        dev = new InfoPerDeviceClass("erweiterungsmodul_8r", DEVICE_ID_LIGHT, "Erweiterungsmod. 8R", 0x89, 0, 12, "ext");
        // Eight-output module 0x89: the short form, the expansion-module second array, no global
        // data and no number pairs.
        dev.setOutputInfo(0, "AUSGANG 1           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Erweiterungsmodul - 12 Ausgänge (12R)
        dev = new InfoPerDeviceClass("erweiterungsmodul_12r", DEVICE_ID_LIGHT, "Erweiterungsmod. 12R", 0x8b, 0, 12, "ext");
        // This first entry for class 0x8b does not stay in the map: KLB 12-20 is put under the
        // same class later in the constructor and replaces it.
        dev.setOutputInfo(0, "AUSGANG 1           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(8, "AUSGANG 9           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(9, "AUSGANG 10           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(10, "AUSGANG 11           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(11, "AUSGANG 12           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Grand Hauler vorne, 8 Ausgänge
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT_32k, "Grand Hauler vorne", 0x14, 0, 12, "vr");
        // Grand Hauler front, class 0x14, on the 32k id with "vr" and 0 as fifth argument. The
        // indicator outputs 0 and 3 use 39 arrays whose fourth value is 1 for the left lamp and 0
        // for the right. Outputs 3 to 5 reuse the number pairs of outputs 0 to 2.
        dev.setGlobalData(0, 0x81, 1);

        dev.setOutputInfo(0, "Blinker links       ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 1, 100});
        dev.setOutputInfo(1, "Abblendlicht links  ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {48, 10, 40, 0, 0, 0, 0});
        dev.setOutputInfo(2, "Fernlicht links     ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 100, 2});
        dev.setOutputInfo(3, "Blinker rechts      ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 0, 100});
        dev.setOutputInfo(4, "Abblendlicht rechts ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {48, 10, 40, 0, 0, 0, 0});
        dev.setOutputInfo(5, "Fernlicht rechts    ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {47, 0, 0, 100, 0, 100, 2});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Grand Hauler hinten
        dev = new InfoPerDeviceClass("grand_hauler_hinten", DEVICE_ID_LIGHT, "Grand Hauler hinten", 0x8e, 0, 12, "hr");
        dev.setGlobalData(0, 0x81, 0);

        // Grand Hauler rear, 0x8e, mixes both setOutputInfo forms: the reversing lights pass
        // "manTam_rear_left" with 0xcd/0x7d, the others pass no string. The six-value 39 indicator
        // arrays have 1 as fourth value on outputs 0 and 2 and 0 on outputs 8 and 10.
        dev.setOutputInfo(0, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 1, 100, 1});
        dev.setOutputInfo(1, "Rückfahrlicht       ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 1, 100, 1});
        dev.setOutputInfo(3, "Rückfahrlicht       ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(4, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        // The middle tail light uses an array starting with 6, while its neighbours at 4 and 6 use
        // {55, 35, 0, 100}.
        dev.setOutputInfo(5, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {6, 35, 100, 100});
        dev.setOutputInfo(6, "Rücklicht           ", new int[] {0, 0, 80, 80}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(7, "Rückfahrlicht       ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(8, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 0, 100, 1});
        dev.setOutputInfo(9, "Rückfahrlicht       ", "manTam_rear_left", 0xcd, 0x7d, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(10, "Blinker             ", new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 0, 100, 1});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Frontbeleuchtung für Actros, 8 Ausgänge
        dev = new InfoPerDeviceClass("actrosTam_frontbeleuchtung", DEVICE_ID_LIGHT, "ACTROS Frontbeleuchtung", 0x15, 0, 12, "ext");
        dev.setGlobalData(0, 0x81, 1);

        // Actros front lighting, 0x15. Outputs 0 to 4 share a 49 array and outputs 5 to 7 are {0},
        // all with code 0x81 set to 1.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Dachbeleuchtung, 8 Ausgänge
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT, "Dachbeleuchtung", 0x16, 0, 12, "ext");
        dev.setGlobalData(0, 0x81, 1);

        // The first constructor string "klb820" is shared by unrelated classes (0x14, 0x16, 0x18,
        // 0x19, 0x8c, 0x8d and 143), so only the class key identifies an entry. Here outputs 0 and
        // 6 use 45 arrays, outputs 1 to 5 use 49 arrays and output 7 is {0}.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {45, 10, 0, 0, 0, 0, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KIEB Schaltausgänge
        dev = new InfoPerDeviceClass("KIEB622Schaltausgaenge", DEVICE_ID_LIGHT_32k, "KIEB Schaltausgänge", 0x17, 0, 12, "sub");
        dev.setGlobalData(0, 0x81, 0);

        // KIEB switching outputs, 0x17, code "sub", six outputs, with code 0x81 set to 0. This is
        // the class that the KIEB masters 0x55 and 0x56 pass as fifth argument.
        dev.setOutputInfo(0, "Schaltausgang 1     ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "Schaltausgang 2     ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "Schaltausgang 3     ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "Schaltausgang 4     ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "Schaltausgang 5     ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "Schaltausgang 6     ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Cascadia Tam vorne, 8 Ausgänge, 32k
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT_32k, "Cascadia vorne", 0x18, 0, 12, "ext");
        dev.setGlobalData(0, 0x81, 1);

        // Cascadia front, 0x18, carries both sides in one entry: outputs 0 to 3 are left
        // (indicator 70, turning-light value 1) and outputs 4 to 7 are right (71, 0).
        dev.setOutputInfo(0, "Blinker links       ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {70, 100});
        dev.setOutputInfo(1, "Abblendlicht        ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(2, "Stand-Fernlicht     ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(3, "Abbiegelicht        ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {38, 1, 100, 100, 90, 100,
            80, 80});
        dev.setOutputInfo(4, "Blinker rechts      ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {71, 100});
        dev.setOutputInfo(5, "Abblendlicht        ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {46, 0, 50, 0, 0, 0, 2});
        dev.setOutputInfo(6, "Stand-Fernlicht     ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {49, 10, 0, 100, 0, 100, 0});
        dev.setOutputInfo(7, "Abbiegelicht        ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {38, 0, 100, 100, 90, 100,
            80, 80});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Cascadia Tam hinten, 8 Ausgänge, 32k
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT_32k, "Cascadia hinten", 0x19, 0, 12, "ext");
        dev.setGlobalData(0, 0x81, 1);

        // Rear counterpart, 0x19. The two indicators use 39 arrays with 1 and 0 as fourth value.
        // Their number pairs, 0x111/0xcf and 0x111/0xbb, are those of outputs 2 and 3 of the
        // expansion modules.
        dev.setOutputInfo(0, "Blinker links       ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 1, 100});
        dev.setOutputInfo(1, "Blinker rechts      ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {39, 20, 100, 0, 100});
        dev.setOutputInfo(2, "Rücklicht 1         ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(3, "Rücklicht 2         ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {55, 20, 0, 100});
        dev.setOutputInfo(4, "Rückfahrlicht       ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {3, 100});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // KLB 8-20
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT, "KLB 8-20", 0x8c, 0, 12, "ext");
        dev.setGlobalData(0, 0x81, 1);

        // Same eight outputs as the expansion modules at 0x8a and 0x86, but with code 0x81 set to
        // 1, which those entries do not set.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {5, 10, 20, 28, 40, 50, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // Grand Hauler Dach, 8 Ausgänge
        dev = new InfoPerDeviceClass("klb820", DEVICE_ID_LIGHT, "Grand Hauler Dach", 0x8d, 0, 12, "vl");
        dev.setGlobalData(0, 0x81, 1);

        // Roof entry 0x8d with "vl". Outputs 0 to 4 share {45, 40, 0, 0, 0, 0, 0} and outputs 5 to
        // 7 are {0}.
        dev.setOutputInfo(0, "AUSGANG 1           ", "Erweiterungsmodul", 0x111, 0xfc, new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(1, "AUSGANG 2           ", "Erweiterungsmodul", 0x111, 0xe5, new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(2, "AUSGANG 3           ", "Erweiterungsmodul", 0x111, 0xcf, new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(3, "AUSGANG 4           ", "Erweiterungsmodul", 0x111, 0xbb, new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(4, "AUSGANG 5           ", "Erweiterungsmodul", 0x110, 0xa6, new int[] {0, 0, 80, 80}, new int[] {45, 40, 0, 0, 0, 0, 0});
        dev.setOutputInfo(5, "AUSGANG 6           ", "Erweiterungsmodul", 0x110, 0x90, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(6, "AUSGANG 7           ", "Erweiterungsmodul", 0x110, 0x7c, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setOutputInfo(7, "AUSGANG 8           ", "Erweiterungsmodul", 0x10f, 0x67, new int[] {0, 0, 80, 80}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // KLB 12-20, 12 outputs
        dev = new InfoPerDeviceClass("klb1220", DEVICE_ID_LIGHT, "KLB 12-20", 0x8b, 0, 12, "ext");
        // Second put for class 0x8b, so this entry replaces the 12R module defined above. Its
        // twelve outputs use {5, 10, 25, 50, 75, 100, 0}, different values from the
        // expansion-module array {5, 10, 20, 28, 40, 50, 0}.
        dev.setGlobalData(0, 0x81, 0);
        
        dev.setOutputInfo(0, "Ausgang 1           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(1, "Ausgang 2           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(2, "Ausgang 3           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(3, "Ausgang 4           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(4, "Ausgang 5           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(5, "Ausgang 6           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(6, "Ausgang 7           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(7, "Ausgang 8           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(8, "Ausgang 9           ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(9, "Ausgang 10          ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(10, "Ausgang 11          ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setOutputInfo(11, "Ausgang 12          ", new int[] {0, 0, 80, 80}, new int[] {5, 10, 25, 50, 75, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(7, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(8, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(9, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(10, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(11, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // links MB Actros TAM 2 vorne
        dev = new InfoPerDeviceClass("mercedesTam_front_left", DEVICE_ID_LIGHT, "MERCEDES vorne links", 0x30, 0x31, 12, "vl");

        // Mercedes front pair 0x30/0x31. Every first array is {0, 0, 60, 25}, as in the rear pair
        // 0x32/0x33; no other entry uses those values.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 60, 25}, new int[] {48, 1, 30, 0, 0, 0, 0});
        dev.setOutputInfo(1, "Blinker             ", new int[] {0, 0, 60, 25}, new int[] {70, 100});
        dev.setOutputInfo(2, "Nebelscheinwerfer   ", new int[] {0, 0, 60, 25}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(3, "Fernlicht           ", new int[] {0, 0, 60, 25}, new int[] {47, 0, 0, 100, 0, 0, 0});
        dev.setOutputInfo(4, "Zusatz 1            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(5, "Zusatz 2            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 3            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);
        
        // rechts MB Actros TAM 2 vorne
        dev = new InfoPerDeviceClass("mercedesTam_front_right", DEVICE_ID_LIGHT, "MERCEDES vorne rechts", 0x31, 0x30, 12, "vr");

        // Right mirror of 0x30, differing only in the indicator value 71.
        dev.setOutputInfo(0, "Fahrlicht           ", new int[] {0, 0, 60, 25}, new int[] {48, 1, 30, 0, 0, 0, 0});
        dev.setOutputInfo(1, "Blinker             ", new int[] {0, 0, 60, 25}, new int[] {71, 100});
        dev.setOutputInfo(2, "Nebelscheinwerfer   ", new int[] {0, 0, 60, 25}, new int[] {51, 0, 0, 0, 100, 0, 0});
        dev.setOutputInfo(3, "Fernlicht           ", new int[] {0, 0, 60, 25}, new int[] {47, 0, 0, 100, 0, 0, 0});
        dev.setOutputInfo(4, "Zusatz 1            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(5, "Zusatz 2            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(6, "Zusatz 3            ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // links MB Actros TAM 2 hinten
        dev = new InfoPerDeviceClass("mercedesTam_rear_left", DEVICE_ID_LIGHT, "MERCEDES hinten links", 0x32, 0x33, 12, "hl");

        // Mercedes rear pair 0x32/0x33. The seven outputs follow the Volvo-TAM rear order, except
        // that the reversing light and the fog light swap places.
        dev.setOutputInfo(0, "Begrenzungsleuchte  ", new int[] {0, 0, 60, 25}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Zusatz              ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 60, 25}, new int[] {70, 100});
        dev.setOutputInfo(3, "Bremslicht außen    ", new int[] {0, 0, 60, 25}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Bremslicht innen    ", new int[] {0, 0, 60, 25}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(5, "Rückfahrlicht       ", new int[] {0, 0, 60, 25}, new int[] {3, 100});
        dev.setOutputInfo(6, "Nebelschlussleuchte ", new int[] {0, 0, 60, 25}, new int[] {53, 0, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // rechts MB Actros TAM 2 hinten
        dev = new InfoPerDeviceClass("mercedesTam_rear_right", DEVICE_ID_LIGHT, "MERCEDES hinten rechts", 0x33, 0x32, 12, "hr");

        // Right mirror of 0x32, differing only in the indicator value 71.
        dev.setOutputInfo(0, "Begrenzungsleuchte  ", new int[] {0, 0, 60, 25}, new int[] {54, 25, 0, 0});
        dev.setOutputInfo(1, "Zusatz              ", new int[] {0, 0, 60, 25}, new int[] {0});
        dev.setOutputInfo(2, "Blinker             ", new int[] {0, 0, 60, 25}, new int[] {71, 100});
        dev.setOutputInfo(3, "Bremslicht außen    ", new int[] {0, 0, 60, 25}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(4, "Bremslicht innen    ", new int[] {0, 0, 60, 25}, new int[] {55, 35, 0, 100});
        dev.setOutputInfo(5, "Rückfahrlicht       ", new int[] {0, 0, 60, 25}, new int[] {3, 100});
        dev.setOutputInfo(6, "Nebelschlussleuchte ", new int[] {0, 0, 60, 25}, new int[] {53, 0, 100, 0});
        dev.setSecondOutputInfo(0, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(1, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(2, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(3, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(4, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(5, new int[] {100, 100}, new int[] {0});
        dev.setSecondOutputInfo(6, new int[] {100, 100}, new int[] {0});
        factorySettingsMap.put(dev.deviceClass, dev);

        // Adds the remaining entries. It must run before the development dump below, so that the
        // dump and every later lookup see them.
        factorySettingsContinue();

        // ScriptInfo
        scriptInfo.put(0, new int[] {});
        // Script 2 takes two parameters, tagged 7 and 6. Key 0, put just above, maps to an empty
        // array, so an output with script number 0 gets only the script-number record and no
        // parameters.
        scriptInfo.put(2, new int[] {7, 6});
        // Script 37 takes three parameters and script 39, below, four. Both end with the tags 7
        // and 6 that script 2 uses.
        scriptInfo.put(37, new int[] {1, 7, 6});

        scriptInfo.put(39, new int[] {1, 9, 7, 6});

        // These arrays mix char literals with numbers. Each char is stored as its int code, and
        // getOutputSettings formats it with %02x exactly like the numeric tags, so the written tag
        // is that code in two hex digits.
        scriptInfo.put(23, new int[] {'@','B','x',15});
        scriptInfo.put(36, new int[] {'b','`','a'});
        scriptInfo.put(7, new int[] {'@','B','i','@','B','j'});
        scriptInfo.put(25, new int[] {'@','B','!'});
        scriptInfo.put(16, new int[] {'@','B','t','u','?','q','r'});
        // Scripts 22 and 20 share the first two tags and the numbers 13 and 14. They differ in the
        // third tag, and 22 adds one more tag at the end, giving seven tags against six.
        scriptInfo.put(22, new int[] {'@','B','w',13,14,'g','h'});
        scriptInfo.put(20, new int[] {'@','B','z',13,14,'g'});
        // Script 3 takes a single parameter, so only the first value after the script number is
        // written.
        scriptInfo.put(3, new int[]{'!'});
        // Script 5 takes six parameters, tagged 1 to 5 and then '='. An output using script 5
        // needs at least six values after the script number in its fctData, or getOutputSettings
        // indexes past the end of the array.
        scriptInfo.put(5, new int[] {1,2,3,4,5,'=' });
        // Script 6 takes three parameters, tagged 1, 11 and 9. For example, fctData {6, 60, 100,
        // 0} produces the pairs 013c, 0b64 and 0900 after the script-number record.
        scriptInfo.put(6, new int[] {1,11,9});
        // Script 14 has the longest tag list, eight tags, so its outputs need nine fctData values
        // in all.
        scriptInfo.put(14, new int[] {'@','B','4','3','g','h','6','7'});

        // Start of an in-order walk over the finished map. firstKey would throw on an empty map,
        // but the puts above guarantee that entries are present.
        Integer key = factorySettingsMap.firstKey();

        // The dump runs only when DesktopApplication1.isDevEnv() reports a development
        // environment; otherwise construction ends here.
        if (DesktopApplication1.isDevEnv()) {
            // higherKey returns the next larger key, or null after the last one, so the loop
            // visits each class once in ascending order.
            while (key != null) {
                dev = factorySettingsMap.get(key);
                // %2x prints the class in hex, padded to two places. Every key lies between 0x10
                // and 0xff, so each prints as exactly two digits; class 160, for example, prints
                // as a0.
                logger.trace(String.format("%2x: %s (%s)", key, dev.name, dev.deviceClassDecoded));
                key = factorySettingsMap.higherKey(key);
            }
        }

    }

	/**
	 * Second half of the catalogue, called once from the constructor before the script table is
	 * filled. It writes into the same factorySettingsMap with the same construct, configure and
	 * put steps, but writes classes, codes and number pairs in decimal: 52 and 53 are 0x34 and
	 * 0x35, and 129 is the 0x81 code used above. No class used here is also used in the
	 * constructor, so nothing from the first half is replaced.
	 */
	private void factorySettingsContinue(){
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Holland Rücklichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		InfoPerDeviceClass dev = new InfoPerDeviceClass( "holland_left",    DEVICE_ID_LIGHT, "Holland hinten links",    52, 53, 12, "hl");
		// Holland rear pair 52/53 (0x34/0x35). The outputs cycle upper tail light, indicator,
		// lower tail light three times, then fog or reversing light and Zusatz. All six tail
		// lights use {6, 30, 0, 100}.
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 9, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror. The indicators use 71, and output 9 is the reversing light where the left
		// entry has the fog light.
		dev = new InfoPerDeviceClass( "holland_right",   DEVICE_ID_LIGHT, "Holland hinten rechts",   53, 52, 12, "hr");
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 6, 30, 0, 100 } );
		dev.setOutputInfo( 9, "Rückfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Holland Rücklichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "holland_left",    DEVICE_ID_LIGHT, "Holland hinten links",    18, 19, 12, "hl");
		// Second Holland pair, 18/19 (0x12/0x13), with the same labels. The upper tail lights use
		// {55, 0, 0, 100} and the lower ones {45, 20, 0, 0}, instead of the single 6 array shared
		// by 52/53.
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 9, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 18, with 71 for the indicators and the reversing light at output 9.
		dev = new InfoPerDeviceClass( "holland_right",   DEVICE_ID_LIGHT, "Holland hinten rechts",   19, 18, 12, "hr");
		dev.setOutputInfo( 0, "Rücklicht 1o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 1, "Blinker 1           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Rücklicht 1u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 3, "Rücklicht 2o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 4, "Blinker 2           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 5, "Rücklicht 2u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 6, "Rücklicht 3o        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 7, "Blinker 3           ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 8, "Rücklicht 3u        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 20, 0, 0 } );
		dev.setOutputInfo( 9, "Rückfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo(10, "Zusatz              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 9, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 10, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW Vorne
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   62, 63, 12, "vl");
		// Actros front pair 62/63 (0x3e/0x3f). Its nine outputs have the same arrays as outputs 0
		// to 8 of 0xb8, but the daytime light is a single output without a group argument.
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 Begrenzungsleucht", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		// The six-value 36 array has 1 as second value here; the right mirror uses 0.
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   1, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror with 71 for the indicator and 0 as the direction value in the 38, 37 and 36
		// arrays.
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  63, 62, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 Begrenzungsleucht", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   0, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// Third Actros front pair, 28/29 (0x1c/0x1d). It is like 62/63 except output 4, which is
		// labelled "Z1 frei" and has {0}.
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   28, 29, 12, "vl");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 frei             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   1, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 28, with the same direction changes as 63 and the same empty output 4.
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  29, 28, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Z1 frei             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Z2 Seitenblinker    ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Z3 Unterfahrschutzbe", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 7, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 8, "Tagfahrlicht        ", new int[]{ 0, 0, 80, 80 },  new int[]{ 36,   0, 80, 0, 20, 80 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 8, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// Actros front pair 56/57 (0x38/0x39) with seven outputs. It leaves out the parking and
		// daytime outputs of 62/63 and labels the three extra outputs by function instead of as Z1
		// to Z3.
		dev = new InfoPerDeviceClass( "actrosTam_front_left",   DEVICE_ID_LIGHT, "ACTROS vorne links",   56, 57, 12, "vl");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 56, with 71 for the indicator and 0 in the 38 and 37 direction values.
		dev = new InfoPerDeviceClass( "actrosTam_front_right",  DEVICE_ID_LIGHT, "ACTROS vorne rechts",  57, 56, 12, "vr");
		dev.setOutputInfo( 0, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0, 0, 3 } );
		dev.setOutputInfo( 1, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 2, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0, 0, 2 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW hinten
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_rear_left",    DEVICE_ID_LIGHT, "ACTROS hinten links",  58, 59, 12, "hl");
		// Actros rear pair 58/59 (0x3a/0x3b) sets position 0 to code 129 (0x81) with value 0. The
		// tail light uses a 6 array with 20 as second value.
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 58, with the same global value; only the indicator differs (71).
		dev = new InfoPerDeviceClass( "actrosTam_rear_right",   DEVICE_ID_LIGHT, "ACTROS hinten rechts",  59, 58, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  actrosTam   LKW Dachbeleuchtung - Erweiterungsmodule
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "actrosTam_dachbeleuchtung",   DEVICE_ID_LIGHT, "ACTROS Dachbeleuchtung",  164,  0, 12, "ext");
		// Actros roof lighting at 164 (0xa4) sets code 129 to 1 and has the same second arrays as
		// the 0x16 roof entry. The pairs are the expansion-module pairs in decimal: 273, 252 is
		// 0x111, 0xfc, and they run down to 271, 103, which is 0x10f, 0x67.
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "AUSGANG 1           ",  "Erweiterungsmodul", 273, 252, new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 10,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3           ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4           ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5           ",  "Erweiterungsmodul", 272, 166, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6           ",  "Erweiterungsmodul", 272, 144, new int[]{ 0, 0, 80, 80 },  new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 10,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 }, new int[]{  0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  arocsTam   LKW Vorne
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "arocsTam_front_left",   DEVICE_ID_LIGHT, "AROCS vorne links",  160, 161, 12, "vl");
		// Arocs front pair 160/161 (0xa0/0xa1). It has the seven functions of Actros 56/57 in
		// another order: indicator first, then dipped beam, high beam and turning light.
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 1, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0,   0, 2 } );
		dev.setOutputInfo( 2, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0,   0, 3 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   1, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   1, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,  0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 160, with 71 for the indicator and 0 in the 38 and 37 direction values.
		dev = new InfoPerDeviceClass( "arocsTam_front_right",  DEVICE_ID_LIGHT, "AROCS vorne rechts",  161, 160, 12, "vr");
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 1, "Abblendlicht        ", new int[]{ 0, 0, 100, 100 },  new int[]{ 48,   1,  40,   0,   0,   0, 2 } );
		dev.setOutputInfo( 2, "Fernlicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{ 47,   0,   0, 100,   0,   0, 3 } );
		dev.setOutputInfo( 3, "Abbiegelicht        ", new int[]{ 0, 0,  80,  80 },  new int[]{ 38,   0, 100, 100,  90, 100, 80, 5 } );
		dev.setOutputInfo( 4, "Begrenzungsleuchte  ", new int[]{ 0, 0, 100, 100 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setOutputInfo( 5, "Seitenblinker       ", new int[]{ 0, 0, 100, 100 },  new int[]{ 37,  20,   0, 100,  0 } );
		dev.setOutputInfo( 6, "Unterfahrschutzbel. ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45,  20,   0,   0,   0, 0, 0} );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		dev = new InfoPerDeviceClass( "arocsTam_rear_left",     DEVICE_ID_LIGHT, "AROCS hinten links",   162, 163, 12, "hl"); 
		// Arocs rear pair 162/163 (0xa2/0xa3). It matches the Actros rear pair 58/59 output for
		// output, including the global value.
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{  70,  100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{   6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{   3,  100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0,  80,  80 },  new int[]{  53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// Right mirror of 162, differing only in the indicator value 71.
		dev = new InfoPerDeviceClass( "arocsTam_rear_right",    DEVICE_ID_LIGHT, "AROCS hinten rechts",  163, 162, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		dev.setOutputInfo( 0, "Blinker             ", new int[]{ 0, 0, 100, 100 },  new int[]{  71,  100 } );
		dev.setOutputInfo( 1, "Rücklicht           ", new int[]{ 0, 0, 100, 100 },  new int[]{   6, 20, 0, 100 } );
		dev.setOutputInfo( 2, "Rückfahrlicht       ", new int[]{ 0, 0, 100, 100 },  new int[]{   3,  100 } );
		dev.setOutputInfo( 3, "Nebelschlussleuchte ", new int[]{ 0, 0,  80,  80 },  new int[]{  53, 0, 100, 0 } );
		dev.setOutputInfo( 4, "Zusatz 1            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setOutputInfo( 5, "Zusatz 2            ", new int[]{ 0, 0,  80,  80 },  new int[]{   0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );


		dev = new InfoPerDeviceClass( "manVeroma_rear_left",     DEVICE_ID_LIGHT_32k, "VEROMA MAN hinten links",  60, 61, 12, "hl");
		dev.setGlobalData( 0, 129, 0);
		// 32k MAN Veroma pair 60/61 (0x3c/0x3d) with seven outputs and no DNS output. Each number
		// pair is one of the 16k entry's hex pairs in decimal; for example, 243, 208 is 0xf3,
		// 0xd0.
		dev.setOutputInfo( 0, "Nebelschlussleuchte ", "manVeroma_rear_left", 243, 208, new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 1, "Rücklicht 1         ", "manVeroma_rear_left", 196, 173, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 2, "Rücklicht 2         ", "manVeroma_rear_left", 197, 203, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 3, "Rückfahrlicht       ", "manVeroma_rear_left", 142, 204, new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Bremslicht          ", "manVeroma_rear_left", 140, 173, new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 5, "Blinker             ", "manVeroma_rear_left", 91, 189,  new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 6, "Begrenzungsleuchte  ", "manVeroma_rear_left", 73, 190,  new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		dev = new InfoPerDeviceClass( "manVeroma_rear_right",    DEVICE_ID_LIGHT_32k, "VEROMA MAN hinten rechts", 61, 60, 12, "hr");
		dev.setGlobalData( 0, 129, 0);
		// Right side: 172, 207 is 0xac, 0xcf and 274, 205 is 0x112, 0xcd, pairs that the 16k right
		// entry at 0x29 also uses.
		dev.setOutputInfo( 0, "Nebelschlussleuchte ", "manVeroma_rear_right", 172, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 53, 0, 100, 0 } );
		dev.setOutputInfo( 1, "Rücklicht 1         ", "manVeroma_rear_right", 218, 205, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 2, "Rücklicht 2         ", "manVeroma_rear_right", 218, 172, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setOutputInfo( 3, "Rückfahrlicht       ", "manVeroma_rear_right", 274, 205, new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Bremslicht          ", "manVeroma_rear_right", 274, 172, new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 0, 0, 100 } );
		dev.setOutputInfo( 5, "Blinker             ", "manVeroma_rear_right", 323, 191, new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setOutputInfo( 6, "Begrenzungsleuchte  ", "manVeroma_rear_right", 342, 194, new int[]{ 0, 0, 80, 80 },  new int[]{ 54, 50, 0, 0 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );

		
		// KSB4 at 112 (0x70) and KSB2 at 113 (0x71) are servo entries on DEVICE_ID_SERCO with code
		// "ext". Each output passes the entry's own name as string and one of the number pairs
		// also used by the 32k MAN Veroma right entry. Neither entry sets second-channel info.
		dev = new InfoPerDeviceClass( "KSB4",     DEVICE_ID_SERCO, "KSB4",  112, 0, 4, "ext");
		// The last parameter equals output index + 1, matching the servo number in the label
		// (output 3 gives 4).
		dev.setOutputInfo( 0, "Servo 1", "KSB4", 172, 207, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 1 } );
		dev.setOutputInfo( 1, "Servo 2", "KSB4", 218, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 2 } );
		dev.setOutputInfo( 2, "Servo 3", "KSB4", 218, 172, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 3 } );
		dev.setOutputInfo( 3, "Servo 4", "KSB4", 274, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 4 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		// KSB2 keeps the first two servo outputs of KSB4 unchanged.
		dev = new InfoPerDeviceClass( "KSB2",     DEVICE_ID_SERCO, "KSB2",  113, 0, 2, "ext");
		dev.setOutputInfo( 0, "Servo 1", "KSB2", 172, 207, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 1 } );
		dev.setOutputInfo( 1, "Servo 2", "KSB2", 218, 205, new int[]{ 0, 0, 100, 100, 0, 0, 100, 100 },  new int[]{ 8, 97, 2 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// KLB 8 at 143 (0x8f) repeats the expansion-module outputs with decimal pairs and sets
		// code 129 to 1. Its labels mark outputs 7 and 8 as 500mA.
		dev = new InfoPerDeviceClass( "klb820",        DEVICE_ID_LIGHT, "KLB 8", 143, 0, 12, "ext");
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "AUSGANG 1 (20mA)    ",  "Erweiterungsmodul", 273, 252, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2 (20mA)    ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3 (20mA)    ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4 (20mA)    ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5 (20mA)    ",  "Erweiterungsmodul", 272, 166, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6 (20mA)    ",  "Erweiterungsmodul", 272, 144, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7 (500mA)   ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8 (500mA)   ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// Volvo roof lighting at 248 (0xf8). Outputs 0 and 1 share the pair 273, 229, as do
		// outputs 4 and 5 (272, 124) and outputs 6 and 7 (271, 103).
		dev = new InfoPerDeviceClass( "volvoTamFH16_dachbeleuchtung",        DEVICE_ID_LIGHT, "Volvo Dachbeleuchtung", 248, 0, 12, "ext");
		dev.setGlobalData( 0, 129, 1);
		dev.setOutputInfo( 0, "AUSGANG 1           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2           ",  "Erweiterungsmodul", 273, 229, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3           ",  "Erweiterungsmodul", 273, 207, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4           ",  "Erweiterungsmodul", 273, 187, new int[]{ 0, 0, 80, 80 },   new int[]{ 49, 10,   0, 100,   0, 100, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },   new int[]{ 45, 20,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6           ",  "Erweiterungsmodul", 272, 124, new int[]{ 0, 0, 80, 80 },   new int[]{ 45, 20,   0,   0,   0,   0, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{  0 });
		dev.setOutputInfo( 7, "AUSGANG 8           ",  "Erweiterungsmodul", 271, 103, new int[]{ 0, 0, 80, 80 },  new int[]{  0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//    Warnbalken Volvo
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "warnbalkenVolvo",        DEVICE_ID_WARNBALKEN_VOLVO_32k, "Warnbalken", 186, 0, 28, "ext");
		// Warning bar at 186 (0xba): 28 outputs that get only a label, through the one-argument
		// setOutputInfo form, and no second-channel records.
		dev.setOutputInfo( 0, "LED 1               ");
		dev.setOutputInfo( 1, "LED 2               ");
		dev.setOutputInfo( 2, "LED 3               ");
		dev.setOutputInfo( 3, "LED 4               ");
		dev.setOutputInfo( 4, "LED 5               ");
		dev.setOutputInfo( 5, "LED 6               ");
		dev.setOutputInfo( 6, "LED 7               ");
		dev.setOutputInfo( 7, "LED 8               ");
		dev.setOutputInfo( 8, "LED 9               ");
		dev.setOutputInfo( 9, "LED 10              ");
		dev.setOutputInfo( 10, "LED 11              ");
		dev.setOutputInfo( 11, "LED 12              ");
		dev.setOutputInfo( 12, "LED 13              ");
		dev.setOutputInfo( 13, "LED 14              ");
		dev.setOutputInfo( 14, "LED 15              ");
		dev.setOutputInfo( 15, "LED 16              ");
		dev.setOutputInfo( 16, "LED 17              "); 
		dev.setOutputInfo( 17, "LED 18              ");
		dev.setOutputInfo( 18, "LED 19              ");
		dev.setOutputInfo( 19, "LED 20              ");
		dev.setOutputInfo( 20, "LED 21              ");
		dev.setOutputInfo( 21, "LED 22              "); 
		dev.setOutputInfo( 22, "LED 23              ");
		dev.setOutputInfo( 23, "LED 24              ");
		dev.setOutputInfo( 24, "LED 25              ");
		dev.setOutputInfo( 25, "LED 26              ");
		dev.setOutputInfo( 26, "LED 27              "); 
		dev.setOutputInfo( 27, "LED 28              ");
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//   Signallichter
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "signalLichterVolvo",    DEVICE_ID_LIGHT_MULT_32k, "Signallichter", 187, 0, 8, "ext");
		// Signal lights at 187 (0xbb): one entry covers both sides. The indicators sit at the ends
		// (70 on outputs 0 and 1, 71 on outputs 6 and 7), and four work-light outputs in the
		// middle all use {3, 100}.
		dev.setOutputInfo( 0, "Blinker links au\u00dfen  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } ); // links
		dev.setOutputInfo( 1, "Blinker links innen  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } );
		dev.setOutputInfo( 2, "Arbeitsschw. li.  50%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 3, "Arbeitsschw. li. 100%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 4, "Arbeitsschw. re.  50%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 5, "Arbeitsschw. re. 100%", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 6, "Blinker rechts innen ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } ); // rechts
		dev.setOutputInfo( 7, "Blinker rechts au\u00dfen ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } );
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		dev = new InfoPerDeviceClass( "traxxasLandRover",    DEVICE_ID_LIGHT_MULT_32k, "Land Rover", 188, 0, 20, "ext");
		// Land Rover at 188 (0xbc) defines eight outputs, 0 to 7, covering both sides in one
		// entry, with 70 on the left indicator and 71 on the right.
		dev.setOutputInfo( 0, "Standlicht          ", new int[]{ 0, 0, 80, 80 },  new int[]{ 45, 50, 0, 0, 0, 0, 0 } ); 
		dev.setOutputInfo( 1, "Abblend-Fernlicht   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 50,  0, 50, 100, 0, 100, 2 } );
		dev.setOutputInfo( 2, "Blinker links       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 70, 100 } ); // links
		dev.setOutputInfo( 3, "Blinker rechts      ", new int[]{ 0, 0, 80, 80 },  new int[]{ 71, 100 } ); // rechts
		dev.setOutputInfo( 4, "Brems-R\u00fccklicht     ", new int[]{ 0, 0, 80, 80 },  new int[]{ 55, 35, 0, 100 } );
		dev.setOutputInfo( 5, "R\u00fcckfahrlicht       ", new int[]{ 0, 0, 80, 80 },  new int[]{ 3, 100 } );
		dev.setOutputInfo( 6, "Zusatz 1            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		dev.setOutputInfo( 7, "Zusatz 2            ", new int[]{ 0, 0, 80, 80 },  new int[]{ 0 } );
		
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  Minimodule
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "minimodule",       DEVICE_ID_LIGHT_MULT_32k, "MiniModul", 189, 0, 4, "ext");
		// MiniModul at 189 (0xbd), four switching outputs, with code 129 set to 1.
		dev.setGlobalData( 0, 129, 1);
		// The first arrays are {5, 1, 100, 100} instead of the usual 0, 0 start. Outputs 1 and 2
		// differ from outputs 0 and 3 only in the fifth value of the second array, 50 instead of
		// 0.
		dev.setOutputInfo( 0, "Schaltausgang 1   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100,  0, 5, 5, 5, 50  });
		dev.setOutputInfo( 1, "Schaltausgang 2   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100, 50, 5, 5, 5, 50  });
		dev.setOutputInfo( 2, "Schaltausgang 3   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100, 50, 5, 5, 5, 50  });
		dev.setOutputInfo( 3, "Schaltausgang 4   (20mA)",  "", 0,  0, new int[]{ 5, 1, 100, 100 },  new int[]{ 14, 0, 0, 100,  0, 5, 5, 5, 50  });
		// These second channels are not the plain {0}: each gets a nine-value 14 array ending in
		// 1, 1, 10, 20.
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 14, 0, 0, 100,  0, 1, 1, 10, 20 });
		factorySettingsMap.put( dev.deviceClass, dev );
		
		// ***************************************************************************************************
		// ***************************************************************************************************
		//
		//  KLB Dachbeleuchtung mit 12 Ausgaengen
		//
		// ***************************************************************************************************
		// ***************************************************************************************************
		dev = new InfoPerDeviceClass( "",       DEVICE_ID_LIGHT_MULT_32k, "KLB Dach", 190, 0, 22, "ext");
		// KLB roof at 190 (0xbe) sets codes 129, 210 and 211 (0x81, 0xd2, 0xd3) to 1, 13 and 10.
		// Twenty-four outputs follow: ten marked 20mA, two marked 500mA and twelve RGB, all with
		// the expansion-module second array.
		dev.setGlobalData( 0, 129, 1);
		dev.setGlobalData( 1, 210, 13);
		dev.setGlobalData( 2, 211, 10);
		dev.setOutputInfo( 0, "AUSGANG 1  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 1, "AUSGANG 2  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 2, "AUSGANG 3  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 3, "AUSGANG 4  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 4, "AUSGANG 5  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 5, "AUSGANG 6  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 6, "AUSGANG 7  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 7, "AUSGANG 8  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 8, "AUSGANG 9  (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 9, "AUSGANG 10 (20mA)   ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 10, "AUSGANG 11 (500mA)  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 11, "AUSGANG 12 (500mA)  ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 12, "RGB 1               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 13, "RGB 2               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 14, "RGB 3               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 15, "RGB 4               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 16, "RGB 5               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 17, "RGB 6               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 18, "RGB 7               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 19, "RGB 8               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 20, "RGB 9               ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 21, "RGB 10              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 22, "RGB 11              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setOutputInfo( 23, "RGB 12              ", new int[]{ 0, 0, 80, 80 },  new int[]{ 5, 10, 20, 28, 40, 50, 0 });
		dev.setSecondOutputInfo( 0, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 1, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 2, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 3, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 4, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 5, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 6, new int[]{ 100, 100 }, new int[]{ 0 } );
		dev.setSecondOutputInfo( 7, new int[]{ 100, 100 }, new int[]{ 0 } );
		factorySettingsMap.put( dev.deviceClass, dev );
		
		
		
		// Sound module at 192 (0xc0), last string "m", put with no outputs. It is the last entry;
		// the constructor fills the script table after this method returns.
		dev = new InfoPerDeviceClass( "soundmodule",       DEVICE_ID_LIGHT_MULT_32k, "Soundmodul", 192, 0, 4, "m");
		
		factorySettingsMap.put( dev.deviceClass, dev );
	}


    /**
     * Get the list of known devices matching a device id, sorted by name.
     * @param deviceId Device id to look for; if empty or not found, all devices with a device id are listed
     *                 (after an empty entry).
     * @return Linked list with the matching InfoPerDeviceClass entries.
     */
    public java.util.LinkedList getDeviceList(String deviceId) {
        // The argument is trimmed first, so deviceId must not be null. The trimmed value is what
        // both the empty checks and the exact comparisons below use.
        deviceId = deviceId.trim();
        // The method's return type is a raw LinkedList, so callers receive the InfoPerDeviceClass
        // entries as Object unless they cast.
        java.util.LinkedList<InfoPerDeviceClass> ret = new java.util.LinkedList<>();

        // The blank entry is built with a null device id array and is never put into the map.
        // Callers that walk the returned list must allow for an entry whose deviceId is null.
        if (deviceId.isEmpty()) {
            InfoPerDeviceClass tmp = new InfoPerDeviceClass("", null, "", 0, 0, 0, "");
            tmp.name = "";
            ret.add(tmp);
        }
        // Walks the classes in ascending order. Collections.sort below is stable, so entries that
        // compare equal keep this class order.
        Set keys = factorySettingsMap.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            int key = (Integer) iter.next();
            InfoPerDeviceClass tmp = factorySettingsMap.get(key);
            // compareTo against "" tests for an empty id. With no id, every entry with a non-empty
            // id array is kept, and that is every entry here, since each is built from a non-empty
            // DEVICE_ID constant.
            if (deviceId.compareTo("") == 0) {
                if (tmp.deviceId.length > 0)
                    ret.add(tmp);
            } else {
                // An entry is added once per matching element. The constants above hold distinct
                // strings, so each entry appears at most once. For example, "BCS - LIGHT 32k"
                // matches entries built with DEVICE_ID_LIGHT as well as those built with
                // DEVICE_ID_LIGHT_32k.
                for (String id : tmp.deviceId) {
                    if (id.compareTo(deviceId) == 0)
                        ret.add(tmp);
                }
            }
        }
        // With no match, the method falls back to the full list. The recursive call has an empty
        // id, so it always adds the blank entry and can never come back empty or recurse again.
        // Its result is sorted inside that call and sorted again below.
        if (ret.isEmpty()) {
            ret = getDeviceList("");
        }
        // Sorts with an anonymous Comparator. The sort calls only compare, so the overridden
        // default methods that throw UnsupportedOperationException are not reached here.
        java.util.Collections.<InfoPerDeviceClass>sort(ret, new Comparator<InfoPerDeviceClass>() {

            @Override
            public int compare(InfoPerDeviceClass o1, InfoPerDeviceClass o2) {
                // The sort keys come from toString, so the ordering follows whatever text
                // InfoPerDeviceClass.toString produces.
                String s1 = o1.toString();
                String s2 = o2.toString();

                // When either string has three characters or fewer, the method returns 0, so that
                // pair counts as equal.
                if (s1.length() > 3 && s2.length() > 3) {
                    // Drops the first three characters, turns "vorne" into "A" and "hinten" into
                    // "B", and deletes "links" and "rechts", so front entries sort before rear
                    // ones and a left/right pair gets the same text. The dropped characters are
                    // appended to break ties. For example, "01 Volvo hinten rechts" and "02 Volvo
                    // vorne links" become "Volvo B 01 " and "Volvo A 02 ", so the front entry
                    // comes first.
                    s1 = s1.substring(3).replace("vorne", "A").replace("hinten", "B")
                            .replace("links", "").replace("rechts", "");
                    // The appended prefix is taken from the original string, not the rewritten
                    // one. The replacements are case-sensitive, so only lower-case "vorne",
                    // "hinten", "links" and "rechts" are rewritten.
                    s1 += o1.toString().substring(0, 3);
                    s2 = s2.substring(3).replace("vorne", "A").replace("hinten", "B")
                            .replace("links", "").replace("rechts", "");
                    s2 += o2.toString().substring(0, 3);
                    return s1.compareTo(s2);
                }
                return 0;
            }

            // These overrides replace Comparator's default methods with versions that throw.
            // Calling reversed or any thenComparing variant on this comparator fails, which
            // matters only if the comparator is used outside this sort.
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
        // Autoboxing turns the int into the map key. An unknown class returns null, not the
        // default entry; callers get the default entry from getDefaultDeviceInfo.
        return factorySettingsMap.get(deviceClass);
    }

    /**
     * Get information about one specific device class.
     * This is a slow function which searches all entries for the corresponding device id.
     */
    public InfoPerDeviceClass getDeviceInfoPerDeviceId(String deviceId) {
        // Trims the argument and then scans every entry, so the cost grows with the size of the
        // catalogue; the map's class index does not help here.
        deviceId = deviceId.trim();

        InfoPerDeviceClass info = null;
        // Ascending class order decides which entry wins when several share an id: the first match
        // is returned. "BCS - LIGHT" and "BCS - LIGHT 32k" both return class 0x10, the lowest
        // class built with DEVICE_ID_LIGHT, even though many other classes also list those
        // strings.
        for (Iterator iter = factorySettingsMap.keySet().iterator(); iter.hasNext();) {
            info = factorySettingsMap.get(iter.next());
            for (String id : info.deviceId) {
                if (id.compareTo(deviceId) == 0) {
                    return info;
                }
            }
        }
        // Returns null when no element of any entry's id array equals the trimmed argument; there
        // is no fallback to the default entry.
        return null;
    }

    /**
     * Returns a InfoPerDeviceClass definition containing the default values.
     */
    public InfoPerDeviceClass getDefaultDeviceInfo() {
        // Returns the entry the constructor registers first, under 0xFF. No later entry in the
        // shown tables uses that class, so this lookup finds that first entry.
        return factorySettingsMap.get(DEVICE_CLASS_DEFAULT);
    }

    /**
     * Returns correct device data for a Demo device.
     *
     * @param deviceClass device class of the demo device
     * @param address back reference address of the demo device
     * @return the demo device
     */
    public Device getDemoDevice(int deviceClass, int address) {
        // Builds a Device from catalogue data: it formats hex records and feeds them to the parse
        // methods of LoadThreadWorker and LoadOutputsThreadWorker. devInfo is used without a null
        // check, so an unregistered deviceClass fails at the next statement.
        InfoPerDeviceClass devInfo = factorySettingsMap.get(deviceClass);
        Device device = new Device();
        String buffer = "";

        // The current and maximum output counts both come from the catalogue entry. The loops
        // below use the maximum to decide how many records to build for each channel.
        device.setNrOfOutputs(devInfo.getNrOfOutputs());
        device.setMaxNrOfOutputs(devInfo.getNrOfOutputs());
        device.setName(devInfo.name);
        // The device id, loader and ROM versions and the uid are fixed values. Only the name,
        // class, decoded class and back reference come from the arguments and the catalogue.
        device.deviceId = Misc.a2b_hex("FFFFFFFFFFFFFFFFFFFF");
        device.backRefAddress = address;
        device.bootLoaderVersion = "V5.00";
        device.setDeviceClass(deviceClass);
        device.romVersion = "V5.00";
        device.uid = "01020304";
        device.outputsLoaded = true;
        device.deviceClassDecoded = devInfo.deviceClassDecoded;

        LoadThreadWorker worker = new LoadThreadWorker();

        // Writes each scriptInfo key as two hex digits; every key is below 256. The fifteen keys
        // filled in the constructor give 30 digits. A HashMap does not define its iteration order,
        // so the keys appear in whatever order the iterator yields them.
        for (Iterator iter = scriptInfo.keySet().iterator(); iter.hasNext();) {
            buffer += String.format("%02x", iter.next());
        }
        // Drops the first two hex digits, which is the first key the iterator yielded, leaving 28
        // digits for 15 keys. With an empty scriptInfo the buffer would be shorter than two
        // characters and this substring would throw.
        buffer = buffer.substring(2);
        // The script list the demo device gets comes from the script table, not from the catalogue
        // entry, so every demo device receives the same list.
        worker.grepScripts(device, Misc.a2b_hex(buffer));
        // The global-settings record built from the entry's name by getGlobalSettings.
        worker.grepGlobalSettings(device, Misc.a2b_hex(this.getGlobalSettings(devInfo)));
        // A fixed data-tag string passed unchanged for every demo device.
        worker.grepDataTags(device, Misc.a2b_hex("119005200121"));

        LoadOutputsThreadWorker outputWorker = new LoadOutputsThreadWorker();
        String data = "";
        String temp;

        // Collect the settings of all outputs, first channels then second channels, and parse them at once
        for (int i = 0; i < device.getMaxNrOfOutputs(); i++) {
            temp = this.getOutputSettings(i, false, devInfo);
            // Each record is the output index in two hex digits, the payload length in bytes (hex
            // characters divided by two), and the payload itself. A payload of 24 hex characters
            // gets the length 12, written as 0c.
            data += String.format("%02x%02x%s", i, temp.length() / 2, temp);
        }
        for (int i = 0; i < device.getMaxNrOfOutputs(); i++) {
            temp = this.getOutputSettings(i, true, devInfo);
            // Second-channel indices continue after the first channels: with 12 outputs, output
            // 3's second channel gets index 15, written 0f. An empty payload from
            // getOutputSettings still yields a record holding just the index and length 00.
            data += String.format("%02x%02x%s", i + device.getMaxNrOfOutputs(), temp.length() / 2, temp);
        }
        // The whole hex string is converted once, by Misc.a2b_hex, before parsing.
        data = Misc.a2b_hex(data);
        // All first- and second-channel records go to a single grepOutputSettings call.
        outputWorker.grepOutputSettings(device, data, 1, -1, false, true);

        return device;
    }

    /**
     * Builds one length-prefixed record: the fixed bytes 0x2D and 0x06, then the entry name as
     * returned by Misc.getAscii, with the byte count of both placed in front.
     */
    private String getGlobalSettings(InfoPerDeviceClass devInfo) {
        String temp = "";

        temp = String.format("%02x%02x", 0x2D, 0x06);
        temp += Misc.getAscii(devInfo.name);
        // The prefix is the number of hex characters divided by two; a body of 12 hex characters
        // gives the prefix 06. %02x writes more than two digits once the body exceeds 255 bytes,
        // so the prefix fits in one byte only up to that size.
        return String.format("%02x%s", temp.length() / 2, temp);
    }

    /**
     * Returns the hex payload for one output channel, without index or length; second selects the
     * second-channel info. The first channel writes status, name and two global values before the
     * common part. The common part holds two more global values, the script number and the
     * script's parameters.
     */
    private String getOutputSettings(int outputNr, boolean second, InfoPerDeviceClass devInfo) {
        String data = new String();
        // Looked up even when second is true; in that case it is replaced in the else branch by
        // the second-channel info.
        InfoPerDeviceClass.OutputInfo outputInfo = devInfo.getOutputInfo(outputNr);
        // Offset into globalData for the two values written in the common part: 2 for the first
        // channel, whose indices 0 and 1 are written just below, and 0 for the second channel.
        int globalOffs = 2;

        if (!second) {
            // Each setting is written as a tag byte followed by a one-byte value, both in two hex
            // digits. The name tag is the exception: it is followed by the Misc.getAscii text of
            // the label.
            data += String.format("%02x%02x", Misc.CFG_VAL_OUTPUT_STATE, outputInfo.status);  // status

            data += String.format("%02x", Misc.CFG_VAL_OUTPUT_NAME);
            data += Misc.getAscii(outputInfo.outputName);            /* Description of the output */

            data += String.format("%02x%02x", Misc.CFG_VAL_ENV_TAG, outputInfo.globalData[0]);  // GD0
            data += String.format("%02x%02x", Misc.CFG_VAL_ENV_SWITCH, outputInfo.globalData[1]);  // GD1
        } else {
            // The second channel skips status, name and the first two global values, and reads its
            // own info object starting at globalData index 0.
            outputInfo = devInfo.getSecondOutputInfo(outputNr);
            globalOffs = 0;
        }

        // Only the second-channel lookup can reach here with null, because the first-channel
        // branch has already read fields of outputInfo. The empty string becomes a record of
        // length 0 in getDemoDevice.
        if (outputInfo == null)
            return "";

        // Tags 0x22 and 0x35 are written as literals here, not as Misc constants. They carry
        // globalData at the channel's offset and the next index: 2 and 3 for the first channel, 0
        // and 1 for the second.
        data += String.format("%02x%02x", 0x22, outputInfo.globalData[globalOffs]);
        data += String.format("%02x%02x", 0x35, outputInfo.globalData[globalOffs + 1]);
        // fctData[0] is written as the script number and is also the key for the parameter tags
        // looked up next.
        data += String.format("%02x%02x", Misc.CFG_VAL_SCRIPT_NR, outputInfo.fctData[0]);
        int info[] = (int[]) (scriptInfo.get(outputInfo.fctData[0]));
        // An unknown script number gets an empty tag list, so only the script number is written
        // and any later fctData values are left out.
        if (info == null) {
            info = new int[0];
        }
        // Tag i pairs with fctData[1 + i]. fctData needs at least one more value than there are
        // tags, or the loop reads past its end; extra values are ignored. With script 37 (tags 1,
        // 7, 6) and fctData {37, 20, 1, 100, 1}, the last value 1 is not written.
        for (int i = 0; i < info.length; i++) {
            data += String.format("%02x%02x", info[i], outputInfo.fctData[1 + i]);
        }
        return data;
    }
}
