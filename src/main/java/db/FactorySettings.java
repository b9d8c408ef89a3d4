package db;

import Control.ActionController;
import Control.Logger;
import java.util.HashMap;
import java.util.TreeMap;
import types.InfoPerDeviceClass;

/**
 * Factory settings. Holds the map of per-device-class factory settings, a script info map,
 * the default device class, and the known device ID string arrays, plus the class logger.
 */
public class FactorySettings {

    /**
     * Keyed by device class; the TreeMap returns entries in ascending class order when iterated.
     */
    TreeMap<Integer, InfoPerDeviceClass> factorySettingsMap = new TreeMap<>();

    HashMap scriptInfo = new HashMap();

    /**
     * 0xFF is 255, the highest value an unsigned byte can hold.
     */
    public final int DEVICE_CLASS_DEFAULT = 0xFF;

    /**
     * Holds both the 16k and 32k IDs, so it equals the two arrays below combined.
     */
    public final String[] DEVICE_ID_LIGHT = {"BCS - LIGHT", "BCS - LIGHT 32k"};
    public final String[] DEVICE_ID_LIGHT_16k = {"BCS - LIGHT"};
    public final String[] DEVICE_ID_LIGHT_32k = {"BCS - LIGHT 32k"};
    public final String[] DEVICE_ID_LIGHT_MULT_32k = {"BCS - LIGHT MULT 32k"};
    public final String[] DEVICE_ID_WARNBALKEN_VOLVO_32k = {"WARNBALK VOLVO  32k"};
    public final String[] DEVICE_ID_LIGHT_416_32k = {"BCS - LIGHT 416 32k"};
    public final String[] DEVICE_ID_LIGHTASSISTANT = {"LightAssistant"};
    public final String[] DEVICE_ID_LIGHTASSISTANT416 = {"LightAssistant416"};
    public final String[] DEVICE_ID_DEFAULT_DEVICE = {"Default device"};
    /**
     * The second ID is padded with trailing spaces to 20 characters; the spaces are part of the
     * string and must be kept.
     */
    public final String[] DEVICE_ID_USB_INTERFACE = {"USBInterfaceMultibus", "USB-Interface       "};
    public final String[] DEVICE_ID_IR_SENDER = {"IR - Sender V2", "IR - Sender"};
    public final String[] DEVICE_ID_IR_RECEIVER = {"IR - Receiver V2", "IR - Receiver"};
    public final String[] DEVICE_ID_IR_RECEIVER_622 = {"IR - Receiver 622"};
    public final String[] DEVICE_ID_KIEB = {"KIEB"};
    public final String[] DEVICE_ID_SA_V8 = {"LIGHT SA V8         "};
    public final String[] DEVICE_ID_SA_RUNDUML = {"LIGHT RUNDUML       "};
    public final String[] DEVICE_ID_SERCO = {"BCS - SERCO 32k"};
    public final String[] DEVICE_ID_SC = {"BCS - SC 32k"};
    public final String[] DEVICE_ID_RS1 = {"RS1"};
    public final String[] DEVICE_ID_LIGHT_RS1_32k = {"BCS - LIGHT RS1 32k"};
    public final String[] DEVICE_ID_SC_RS1_32k = {"BCS - SC RS1 32k"};
    public final String[] DEVICE_ID_PWM_TO_SUMD = {"PWMtoSUMD"};
    public final String[] DEVICE_ID_SPECIAL_BL8A = {"BCS - BL8A 32k"};

    /**
     * Messages are logged under ActionController's name, not this class's.
     */
    static Logger logger = Logger.getLogger(ActionController.class.getName());

}
