/*
 * Static helpers and constants for a byte protocol carried in Java strings, where each char holds
 * one byte. The helpers convert between raw byte strings, hex text and signed decimal text. They
 * also compute and check an XOR checksum over part of a package, read little-endian words and
 * bytes out of raw or hex strings, and build Swing menus of assistants grouped by target. The
 * constants give package offsets, failure codes, config value and data-type codes, tags, script
 * numbers and control modes. The shared ActionController singleton provides the logger and the
 * assistant list.
 */
package Control;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import types.Assistant;

/**
 * Every member is static, so the class is used without creating instances.
 */
public class Misc {


    /**
     * Fetched once when the class loads; checkPackage logs through it and createAssistantMenu
     * reads its assistant list.
     */
    static ActionController actionController = ActionController.getInstance();

    /**
     * Both arrays hold the same five targets in opposite order; createAssistantMenu builds one
     * menu group per entry in array order, so the array chosen decides which group comes first.
     */
    public static String[] AllowedAssistantTypesSystemFirst = {"CLIPBOARD", "SYSTEM", "HELPER", "LIGHT", "HELP"};
    public static String[] AllowedAssistantTypesSystemLast = {"HELP", "LIGHT", "HELPER", "SYSTEM", "CLIPBOARD"};

    /**
     * Lookup table where the position of a digit is its value, so indexOf gives 0 to 15; lookups
     * are case-sensitive, which is why toHexWX and a2b_hex uppercase their input first.
     */
    public static String hex = "0123456789ABCDEF";
    /**
     * The value 0x08000000 lies above 0xFFFFFF, so OR-ing it into a 24-bit colour sets a bit that
     * no red, green or blue component uses.
     */
    public static int RGB_INDICATOR = 0x08000000;   // added beyond 24 Bit -> 27. Bit

  /**
   * Codes for the kind of value a config entry holds; the numbering jumps from 9 to 16.
   */
  public static final int CONFIG_DATA_TYPE_CHAR               = 1;
  public static final int CONFIG_DATA_TYPE_BYTE               = 2;
  public static final int CONFIG_DATA_TYPE_INT                = 3;
  public static final int CONFIG_DATA_TYPE_WORD               = 4;
  public static final int CONFIG_DATA_TYPE_BOOL               = 5;
  public static final int CONFIG_DATA_TYPE_STRING             = 6;
  public static final int CONFIG_DATA_TYPE_STRING_12HEX       = 7;
  public static final int CONFIG_DATA_TYPE_ESP_COMBO          = 8;
  public static final int CONFIG_DATA_TYPE_ESP_SPINNER        = 9;
  public static final int CONFIG_DATA_TYPE_SCRIPT_NR          = 16;
  public static final int CONFIG_DATA_TYPE_FCT_GRP_DIGI       = 17;
  public static final int CONFIG_DATA_TYPE_FCT_GRP_PROP       = 18;
  public static final int CONFIG_DATA_TYPE_DIGI_FCT           = 19;
  public static final int CONFIG_DATA_TYPE_PROP_FCT           = 20;
  public static final int CONFIG_DATA_TYPE_SECOND_FCT         = 21;
  public static final int CONFIG_DATA_TYPE_SECOND_FCT_GRP     = 22;
  public static final int CONFIG_DATA_TYPE_LOGICAL_OPERATION  = 23;
  public static final int CONFIG_DATA_TYPE_XENON              = 24;
  public static final int CONFIG_DATA_TYPE_PUSH_BUTTON_PAIR   = 25;
  public static final int CONFIG_DATA_TYPE_RGB                = 26;
  public static final int CONFIG_DATA_TYPE_ADAPTIVE_HL        = 27;
  public static final int CONFIG_DATA_TYPE_RGB_DNS            = 28;
  public static final int CONFIG_DATA_TYPE_MOTOR_FUNCTION_MODE    = 29;   // Daheim-Level: Function  mode Vibration-Motor: 1 = OFF, 2= ON, 3 = Daheim




    /**
     * Failure codes are byte-sized values: the tag errors count up from 0x80 and the general
     * failures count down from 0xFF.
     */
    public static final int FAILURE_TAG_WRONG_LEN   = 0x80;
    public static final int FAILURE_TAG_WRONG_CHECKSUM   = 0x81;
    public static final int FAILURE_TAG_WRONG_TAG   = 0x82;
    public static final int FAILURE_TAG_NO_RESPONSE   = 0x83;
    public static final int FAILURE_UNDEF_FAILURE = 0xFF;
    public static final int FAILURE_WRONG_DEST_ADDR = 0xFE;
    public static final int FAILURE_COM_PORT_WRITE_FAILURE = 0xFD;
    public static final int FAILURE_TAG_INFO_TAG = 0x90;                // P&F-TAG


    /**
     * OFFSET-Konstanten des kkProtokols
     */
    public static final int OFFSET_START_CHAR = 0;
    /**
     * Byte positions inside a package: a start char, two protocol-type bytes, destination and
     * source IDs, then the first tag, its length and its data at 5, 6 and 7.
     */
    public static final int OFFSET_PROTOCOL_TYPE_1 = 1;
    public static final int OFFSET_PROTOCOL_TYPE_2 = 2;
    public static final int OFFSET_DEST_DEV_ID = 3;
    public static final int OFFSET_SRC_DEV_ID = 4;
    public static final int OFFSET_FIRST_TAG = 5;
    public static final int OFFSET_FIRST_LEN = 6;
    public static final int OFFSET_FIRST_DATA = 7;

    public static final int DONT_LOAD_DEFAULT_VALUE = 0xFF;

    /**
     * Konstantenwerte fuer Konfigurationsparameter
     */
    public static final int CFG_VAL_NUMBER_SWITCH_OFF_VOLTAGE = 0x16;
    public static final int CFG_VAL_OUT_PUT_DELAY_ON = 0x22;
    public static final int CFG_VAL_OUT_PUT_DELAY_OFF = 0x35;
    public static final int CFG_VAL_OUTPUT_SC_DELAY_ON = 0xB6;
    public static final int CFG_VAL_OUTPUT_SC_DELAY_OFF = 0xB7;


  public static final int CFG_VAL_SCRIPT_NR         = 0x23;
    public static final int CFG_VAL_OUTPUT_NAME = 0x26;
    public static final int CFG_VAL_OUTPUT_STATE = 0x29;
    public static final int CFG_VAL_SPEED_A = 0x38;
    public static final int CFG_VAL_SPEED_B = 0x39;
    public static final int CFG_VAL_ENV_SWITCH = 0x3B;
    public static final int CFG_VAL_ENV_TAG = 0x3C;

    /**
     * DEVICE_SELECTED_GROUP: bedeutet welche Funktionsgruppe derzeit im Dialog angezeigt wird
     */
    public static final int DEVICE_SELECTED_GROUP_FIRST_FUNCTION = 0;   // PROP_MODUL: Blinker
    public static final int DEVICE_SELECTED_GROUP_GLOBAL = 1;
    public static final int DEVICE_SELECTED_GROUP_SECOND_FUNCTION = 2;
    public static final int DEVICE_SELECTED_GROUP_ADDITIONAL_FUNCTION = 3;  // PROP_MODUL: Lichtgabe

    /**
     * Konstantenwerte fuer Script-Nummern
     */
    public static final int SCRIPT_NR_BLINKER = 0x02;
    public static final int SCRIPT_NR_AMERICAN_BLINKER = 0x25;
    public static final int SCRIPT_NR_AMERICAN_REAR_LIGHT = 0x27;

    /**
     * Konstantenwerte fuer die Funktionsgruppen, die in einem Datenpaket uebertragen werden
     */
    public static final int TAG_LIGHTS_AND_BASE_FUNCTIONS = 0x01;
    public static final int TAG_MEM_FCTS = 0x02;
    public static final int TAG_SET_DRIVING_STATE = 0x03;
    public static final int TAG_SET_MIXER_DIGITAL = 0x04;
    public static final int TAG_ADDITIONAL_SWITCH_FCTS = 0x05;
    public static final int TAG_INPUTS_ANALOG_DIGITAL = 0x06;
    public static final int TAG_ADDITIONAL_SWITCH_FCTS_LIGHT_AND_SOUND = 0x07;
    public static final int TAG_DEBUG_DATA = 0x08;
    public static final int TAG_PROP_INPUT = 0x61;
    public static final int TAG_MIXER_ANALOG = 0x42;
    public static final int TAG_INPUT_ANALOG = 0x43;
    public static final int TAG_PROP_INPUT_PWM_VALUES = 0x44; // PWM-Werte direkt uebertragen
    public static final int TAG_PROP_BORDER = 0x13;   // PWM-Werte fuer MIN_MAX

    /**
     * Konstantenwert fuer die Steuerungsart, die vor der TAG_INPUT_DATA gesendet wird
     */
    public static final int CONTROL_MODE_USER_DEFINED = 15;

    public static final int CFG_VAL_INFRARED_ENABLED = 0x2F;
    public static final int CFG_VAL_REV_GEAR_WITH_WARN_LIGHT = 0x6B;
    public static final int CFG_VAL_CONTROL_METHOD = 0x79;
    public static final int CFG_VAL_STEERED_HEADLIGHTS_TYPE = 0x82;
    public static final int CFG_VAL_NUMBER_LED2_OUTPUT = 0x86;
    public static final int CFG_VAL_K1_MODE = 0x9A;
    public static final int CFG_VAL_K2_MODE = 0x9B;
    public static final int CFG_VAL_K3_MODE = 0x9C;
    public static final int CFG_VAL_K4_MODE = 0x9D;
    public static final int CFG_VAL_K5_MODE = 0x9E;
    public static final int CFG_VAL_K6_MODE = 0x9F;
    public static final int CFG_VAL_K7_MODE = 0xA0;
    public static final int CFG_VAL_K8_MODE = 0xA1;
    public static final int CFG_VAL_K9_MODE = 0xA2;
    public static final int CFG_VAL_K10_MODE = 0xA3;
    public static final int CFG_VAL_K11_MODE = 0xA4;
    public static final int CFG_VAL_K12_MODE = 0xA5;
    public static final int CFG_VAL_K13_MODE = 0xA6;
    public static final int CFG_VAL_K14_MODE = 0xA7;
    public static final int CFG_VAL_K1_CUSTOM_MODE = 0xA8;
    public static final int CFG_VAL_K2_CUSTOM_MODE = 0xA9;
    public static final int CFG_VAL_K3_CUSTOM_MODE = 0xAA;
    public static final int CFG_VAL_K4_CUSTOM_MODE = 0xAB;
    public static final int CFG_VAL_K5_CUSTOM_MODE = 0xAC;
    public static final int CFG_VAL_K6_CUSTOM_MODE = 0xAD;
    public static final int CFG_VAL_K7_CUSTOM_MODE = 0xAE;
    public static final int CFG_VAL_K8_CUSTOM_MODE = 0xAF;
    public static final int CFG_VAL_K9_CUSTOM_MODE = 0xB0;
    public static final int CFG_VAL_K10_CUSTOM_MODE = 0xB1;
    public static final int CFG_VAL_K11_CUSTOM_MODE = 0xB2;
    public static final int CFG_VAL_K12_CUSTOM_MODE = 0xB3;
    public static final int CFG_VAL_K13_CUSTOM_MODE = 0xB4;
    public static final int CFG_VAL_K14_CUSTOM_MODE = 0xB5;
    public static final int CFG_VAL_INPUT_DATA_TYPE = 0xBF;
    public static final int CFG_VAL_LIGHT_AND_SOUND_START_VALUE1 = 0xC4;
    public static final int CFG_VAL_LIGHT_AND_SOUND_START_VALUE2 = 0xC5;
    public static final int CFG_VAL_K1_MODE_416 = 0xC6;
    public static final int CFG_VAL_K2_MODE_416 = 0xC7;
    public static final int CFG_VAL_SHORT_LONG_TIME_BORDER = 0xC8;
    public static final int CFG_VAL_IR_SENDING_POWER_416 = 0xC9;
    public static final int CFG_VAL_NUMBER_MARKER_LIGHT = 0xCA;
    public static final int CFG_VAL_FULL_BORDER = 0xCD;
    public static final int CFG_VAL_HALF_BORDER = 0xCE;
    public static final int CFG_VAL_PAD_VALUES = 0xCF; // p0 fuer line-haendisch und p1 fuer falke
    public static final int CFG_VAL_ADAPTIV_HEADLIGHT_TYPE = 0xD0;
    public static final int CFG_VAL_ADAPTIV_HEADLIGHT_SIDE = 0xD1;
    public static final int CFG_VAL_RGB_LED_OUTPUT = 0xD2;
    public static final int CFG_VAL_NR_OF_RGB_LEDS = 0xD3;
    public static final int CFG_VAL_RGB = 0xD4;
    public static final int CFG_VAL_RGB_DNS = 0xD5;
    public static final int CFG_VAL_VIBRATION_MOTOR_START = 0xD6;
    public static final int CFG_VAL_VIBRATION_MOTOR_OFFSET = 0xD7;
    public static final int CFG_VAL_MOTOR_FUNCTION_MODE = 0xD8;
    public static final int CFG_VAL_GAS_MODE_RS1 = 0xDC;
    public static final int CFG_VAL_STEER_MODE_RS1 = 0xDD;
    public static final int CFG_VAL_MOTOR_PROFILE = 0xE4;
    /**
     * Each RS1 mode code is 0xF000 plus the channel number, so K10 is 0xF00A and K32 is 0xF020;
     * these need 16 bits, unlike the one-byte codes above.
     */
    public static final int CFG_VAL_RS1_K1_MODE = 0xF001;
    public static final int CFG_VAL_RS1_K2_MODE= 0xF002;
    public static final int CFG_VAL_RS1_K3_MODE = 0xF003;
    public static final int CFG_VAL_RS1_K4_MODE = 0xF004;
    public static final int CFG_VAL_RS1_K5_MODE = 0xF005;
    public static final int CFG_VAL_RS1_K6_MODE = 0xF006;
    public static final int CFG_VAL_RS1_K7_MODE = 0xF007;
    public static final int CFG_VAL_RS1_K8_MODE = 0xF008;
    public static final int CFG_VAL_RS1_K9_MODE = 0xF009;
    public static final int CFG_VAL_RS1_K10_MODE = 0xF00A;
    public static final int CFG_VAL_RS1_K11_MODE = 0xF00B;
    public static final int CFG_VAL_RS1_K12_MODE = 0xF00C;
    public static final int CFG_VAL_RS1_K13_MODE = 0xF00D;
    public static final int CFG_VAL_RS1_K14_MODE = 0xF00E;
    public static final int CFG_VAL_RS1_K15_MODE = 0xF00F;
    public static final int CFG_VAL_RS1_K16_MODE = 0xF010;
    public static final int CFG_VAL_RS1_K17_MODE = 0xF011;
    public static final int CFG_VAL_RS1_K18_MODE = 0xF012;
    public static final int CFG_VAL_RS1_K19_MODE = 0xF013;
    public static final int CFG_VAL_RS1_K20_MODE = 0xF014;
    public static final int CFG_VAL_RS1_K21_MODE = 0xF015;
    public static final int CFG_VAL_RS1_K22_MODE = 0xF016;
    public static final int CFG_VAL_RS1_K23_MODE = 0xF017;
    public static final int CFG_VAL_RS1_K24_MODE = 0xF018;
    public static final int CFG_VAL_RS1_K25_MODE = 0xF019;
    public static final int CFG_VAL_RS1_K26_MODE = 0xF01A;
    public static final int CFG_VAL_RS1_K27_MODE = 0xF01B;
    public static final int CFG_VAL_RS1_K28_MODE = 0xF01C;
    public static final int CFG_VAL_RS1_K29_MODE = 0xF01D;
    public static final int CFG_VAL_RS1_K30_MODE = 0xF01E;
    public static final int CFG_VAL_RS1_K31_MODE = 0xF01F;
    public static final int CFG_VAL_RS1_K32_MODE = 0xF020;
    /**
     * Each RS1 custom-mode code is 0xF800 plus (channel - 1) * 0x10; for K17 that is 0xF800 + 16 *
     * 0x10 = 0xF900.
     */
    public static final int CFG_VAL_RS1_K1_CUSTOM_MODE = 0xf800;
    public static final int CFG_VAL_RS1_K2_CUSTOM_MODE = 0xf810;
    public static final int CFG_VAL_RS1_K3_CUSTOM_MODE = 0xf820;
    public static final int CFG_VAL_RS1_K4_CUSTOM_MODE = 0xf830;
    public static final int CFG_VAL_RS1_K5_CUSTOM_MODE = 0xf840;
    public static final int CFG_VAL_RS1_K6_CUSTOM_MODE = 0xf850;
    public static final int CFG_VAL_RS1_K7_CUSTOM_MODE = 0xf860;
    public static final int CFG_VAL_RS1_K8_CUSTOM_MODE = 0xf870;
    public static final int CFG_VAL_RS1_K9_CUSTOM_MODE = 0xf880;
    public static final int CFG_VAL_RS1_K10_CUSTOM_MODE = 0xf890;
    public static final int CFG_VAL_RS1_K11_CUSTOM_MODE = 0xf8A0;
    public static final int CFG_VAL_RS1_K12_CUSTOM_MODE = 0xf8B0;
    public static final int CFG_VAL_RS1_K13_CUSTOM_MODE = 0xf8C0;
    public static final int CFG_VAL_RS1_K14_CUSTOM_MODE = 0xf8D0;
    public static final int CFG_VAL_RS1_K15_CUSTOM_MODE = 0xf8E0;
    public static final int CFG_VAL_RS1_K16_CUSTOM_MODE = 0xf8F0;
    public static final int CFG_VAL_RS1_K17_CUSTOM_MODE = 0xf900;
    public static final int CFG_VAL_RS1_K18_CUSTOM_MODE = 0xf910;
    public static final int CFG_VAL_RS1_K19_CUSTOM_MODE = 0xf920;
    public static final int CFG_VAL_RS1_K20_CUSTOM_MODE = 0xf930;
    public static final int CFG_VAL_RS1_K21_CUSTOM_MODE = 0xf940;
    public static final int CFG_VAL_RS1_K22_CUSTOM_MODE = 0xf950;
    public static final int CFG_VAL_RS1_K23_CUSTOM_MODE = 0xf960;
    public static final int CFG_VAL_RS1_K24_CUSTOM_MODE = 0xf970;
    public static final int CFG_VAL_RS1_K25_CUSTOM_MODE = 0xf980;
    public static final int CFG_VAL_RS1_K26_CUSTOM_MODE = 0xf990;
    public static final int CFG_VAL_RS1_K27_CUSTOM_MODE = 0xf9A0;
    public static final int CFG_VAL_RS1_K28_CUSTOM_MODE = 0xf9B0;
    public static final int CFG_VAL_RS1_K29_CUSTOM_MODE = 0xf9C0;
    public static final int CFG_VAL_RS1_K30_CUSTOM_MODE = 0xf9D0;
    public static final int CFG_VAL_RS1_K31_CUSTOM_MODE = 0xf9E0;
    public static final int CFG_VAL_RS1_K32_CUSTOM_MODE = 0xf9F0;




    /**
     * Each of these flags is a single bit (0x20 and 0x80), so both can be set in one state byte
     * and tested with a bitwise AND.
     */
    public static final int OUTPUT_STATE_GLOBAL_SETTINGS_NOT_MODIFIABLE = 0x20;
    public static final int OUTPUT_STATE_SECOND_OUTPUT_AVAILABLE = 0x80;

    /**
     * Konstantenwerte fuer eine bestimmte Steuerungsart
     */
    public static final int CONTROL_MODE_LIGHT_DRIVE_SWITCH = 0;
    /**
     * The value 15 for CONTROL_MODE_CUSTOM equals CONTROL_MODE_USER_DEFINED; the numbering skips
     * 2, 4 to 8, 10 and 11.
     */
    public static final int CONTROL_MODE_DRIVE_LIGHT_SWITCH = 1;
    public static final int CONTROL_MODE_SERVONAUT_COMP = 3;
    public static final int CONTROL_MODE_PADS = 9;
    public static final int CONTROL_MODE_K40 = 12;
    public static final int CONTROL_MODE_PAD_LIGHT_AND_SOUND = 13;
    public static final int CONTROL_MODE_NONE = 14;
    public static final int CONTROL_MODE_CUSTOM = 15;
    public static final int CONTROL_MODE_MULTISWITCH = 16;
    public static final int CONTROL_MODE_KING_PAD = 17;
    public static final int CONTROL_MODE_RS1_K1_DEFAULT = 18;
    public static final int CONTROL_MODE_RS1_K2_DEFAULT = 19;
    public static final int CONTROL_MODE_RS1_K3_DEFAULT = 20;
    public static final int CONTROL_MODE_RS1_SWITCH_SOUND = 21;

    public static String convertDataStream(String buffer) {
        String retVal = "";
        char[] input = buffer.toCharArray();
        for (int i = 0; i < buffer.length(); i++) {
            retVal += setHex(input[i]) + " ";
        }
        return retVal;
    }

    /**
     * Passes only when the XOR over the range comes out as 0. That happens when the range ends
     * with a byte equal to 0xAA XOR-ed with all the bytes before it. An out-of-range slice gives
     * -1 from calcChecksum and also fails.
     */
    static boolean checkPackage(String buffer, int offset, int length) {
        if (calcChecksum(buffer, offset, length) != 0) {
            actionController.logger.debug("Received package corrupted");
            actionController.logger.debug("Received package corrupted");
            return false;
        }

        return true;
    }

    /**
     * Starts at 0xAA and XORs each char in [offset, offset + length). For chars 0x01 and 0x02,
     * 0xAA ^ 0x01 = 0xAB, then 0xAB ^ 0x02 = 0xA9. A zero or negative length leaves 0xAA.
     */
    static int calcChecksum(String buffer, int offset, int length) {
        int checksum;
        try {
            checksum = 0xAA; // kkP-init-checksum (0xAA, not 0)
            for (int i = offset; i < offset + length; i++)
                checksum ^= buffer.charAt(i);
        } catch (StringIndexOutOfBoundsException e) {
            // Returns -1 when the range runs past the string, a value no successful run can return
            // because those results lie in 0 to 255.
            return -1;
        }

        // Chars can exceed 0xFF, so the mask keeps the result to one byte.
        checksum &= 0xFF;
        return checksum;
    }

    /**
     * liefert einen String, von dem man die ersten beiden Bytes in little-endian repraesentation bekommt
     *
     * @param val
     * @return val in little-endien word representation
     */
    public static String toLittleEndianWord(int val) {
        // Puts the low byte first, so 0x1234 becomes "3412". Only the low 16 bits are written, so
        // -2 gives "feff".
        return String.format("%02x%02x", (val & 0xFF), ((val >> 8) & 0xFF));
    }

    /**
     * Wandelt einen String der Hexwerte in ein char, sofern die ersten beiden Verwertbar sind
     *
     * @param s
     * @return with hex values
     */
    public static char toHex(String s) {
        // Pads a single digit with a leading 0, so "A" becomes "0A" = 10; only the first two chars
        // are read, so "1F" gives 31 and anything after them is ignored.
        if (s.length() < 2) {
            s = "0" + s;
        }
        return (char) (hex.indexOf(s.charAt(0)) * 16 + hex.indexOf(s.charAt(1)));
    }

    /**
     * Reads the digits at index 2 and 3, skipping a two-char prefix, so "0x1f" becomes "0X1F" and
     * gives 0x1F = 31; input shorter than four chars throws StringIndexOutOfBoundsException.
     */
    public static char toHexWX(String s) {
        s = s.toUpperCase();
        return (char) (hex.indexOf(s.charAt(2)) * 16 + hex.indexOf(s.charAt(3)));
    }

    /**
     * Turns each pair of hex digits into one char, so "4142" gives "AB"; an odd digit count throws
     * at charAt(i + 1).
     */
    public static String a2b_hex(String s) {
        s = s.toUpperCase();
        // Trimming comes before the loop so that surrounding spaces do not shift the digit pairs.
        s = s.trim();
        String ret = "";
        for (int i = 0; i < s.length(); i += 2) {
            ret += (char) (hex.indexOf(s.charAt(i)) * 16 + hex.indexOf(s.charAt(i + 1)));
        }
        return ret;
    }

    /**
     * Wandelt einen beliebigen String in den euqivalenten hex-String um
     */
    public static String b2a_hex(String s) {
        // Writes each char as at least two uppercase hex digits with no separator, so "AB" gives
        // "4142"; a char above 0xFF gives three or four digits.
        String ret = "";
        for (int i = 0; i < s.length(); i++) {
            ret += String.format("%02X", (int) s.charAt(i));
        }
        return ret;
    }



    /**
     * Writes each char as a signed byte in decimal, separated by single spaces. Non-negative
     * values are zero-padded to two digits, so 5 becomes "05". Trimming removes the final space.
     */
    public static String b2sd_hex_space(String s) {
        String ret = "";
        int temp;
        for (int i = 0; i < s.length(); i++) {
            temp = s.charAt(i);
            if (temp >= 0x80) {
                // Turns 0x80 to 0xFF into -128 to -1: for 0xFF, (0xFF ^ 0xFF) + 1 = 1, giving -1;
                // for 0x80, (0x7F + 1) * -1 = -128.
                temp = ((temp ^ 0xFF) + 1) * -1; // Zweierkomplement
            }
            ret += String.format("%02d ", temp);
        }
        return ret.trim();
    }

    /**
     * The reverse of b2sd_hex_space: "05 -1" gives chars 0x05 and 0xFF. Each value is read as
     * decimal, so "08" gives 8, and the mask keeps only the low byte.
     */
    public static String sd2b_hex_space(String s) {
        String ret = "";
        // Splits on single spaces, so a double space or empty input yields an empty token and
        // Integer.parseInt throws NumberFormatException.
        String[] spl = s.split(" ");
        for (String p : spl) {
            ret += String.format("%02X", (Integer.parseInt(p) & 0x000000FF));
        }
        // The loop builds a hex string first, and a2b_hex then turns each pair back into a char.
        return a2b_hex(ret);
    }

    /**
     * Wandelt einen beliebigen String in den entsprechenden hex-String um
     */
    public static String getAscii(String s) {
        // Same output as b2a_hex except the digits are lowercase, so "\n" gives "0a".
        String ret = "";
        for (int i = 0; i < s.length(); i++) {
            ret += String.format("%02x", (int) s.charAt(i));
        }
        return ret;
    }

    /**
     * Uses the low byte only, then picks the high digit with /16 and the low digit with %16: 0xAB
     * = 171 gives 10 -> 'A' and 11 -> 'B'; a char of 0x1FF also gives "FF".
     */
    public static String setHex(char c) {

        c = (char) (c & 0x00FF);//nevative Zahlen nachkorriegieren

        return "" + hex.charAt((int) c / 16) + hex.charAt((int) c % 16);
    }

    /**
     * Uses the assistant name as the item text and attaches the caller's listener.
     */
    public static JMenuItem createAssistantMenuItem(ActionListener actionListener, String assistantName){
        JMenuItem menuItem = new JMenuItem();
        menuItem.setText(assistantName);
        menuItem.addActionListener(actionListener);
        return menuItem;
    }
    /**
     * Adds one group per entry in mode, in array order. Each group holds every assistant whose
     * target equals that entry, in getAssistants order. If a target appears twice in mode, its
     * items are added twice. The menu's own text is left unset for the caller.
     */
    public static JMenu createAssistantMenu(ActionListener actionListener, String[] mode){
        JMenu targetMenu = new JMenu();
        for (int i = 0; i < mode.length; i++) {
            // A separator goes before every group except the first, even when the previous group
            // had no matches, so two separators can end up next to each other.
            if(i > 0){
                JSeparator sep = new JSeparator();
                targetMenu.add(sep);
            }
            for (Assistant assistant : actionController.getAssistants()) {
                if (assistant.assistantTarget.equals(mode[i])) {
                    JMenuItem jTempMenuItem = createAssistantMenuItem(actionListener,assistant.assistantName);
                    targetMenu.add(jTempMenuItem);
                }
            }

        }
        return targetMenu;
    }


    /**
     * Works on hex text of the whole buffer, so offs counts hex digits: the word starting at char
     * k sits at offs = 2k. The two bytes are swapped, so chars 0x34, 0x12 give "3412", then
     * "0x1234" = 4660.
     */
    public static int getWordValueOutOfString(String buffer, int offs) {

        String temp = b2a_hex(buffer);
        int i = Integer.decode("0x" + temp.substring(offs + 2, offs + 4) + temp.substring(offs, offs + 2));
        // Sign-extends the 16-bit value: 0xFFFE becomes 0xFFFFFFFE, which is -2.
        if (i >= 0x8000) {
            i |= 0xFFFF0000;
        }
        return i;
    }

    public static int getByteValueOutOfString(String buffer, int offs) {

        // As in getWordValueOutOfString, offs counts hex digits, so the byte at char k is at offs
        // = 2k.
        String temp = b2a_hex(buffer);
        // Two hex digits give at most 0xFF, so the value comes back in the range 0 to 255,
        // unsigned.
        int i = Integer.decode("0x" + temp.substring(offs, offs + 2));
        if (i >= 0x8000) {
            i |= 0xFFFF0000;
        }
        return i;
    }

    /**
     * fuer ASCII-Daten
     */
    public static int getWordValueOutOfAsciiString(String buffer, int offs) {

        // The buffer is already hex text, so offs indexes it directly. "3412" at 0 gives 0x1234,
        // and "FEFF" gives 0xFFFE, which the sign step below turns into -2. Integer.decode accepts
        // either letter case, and non-hex digits throw NumberFormatException.
        int i = Integer.decode("0x" + buffer.substring(offs + 2, offs + 4) + buffer.substring(offs, offs + 2));
        if (i >= 0x8000) {
            i |= 0xFFFF0000;
        }
        return i;
    }

    /**
     * fuer ASCII-Daten
     */
    public static int getByteValueOutOfAsciiString(String buffer, int offs)  {

        // Reads two hex digits at offs, so "FF" gives 255; like getByteValueOutOfString, the
        // result stays in 0 to 255.
        int i = Integer.decode("0x" + buffer.substring(offs, offs + 2));
        if (i >= 0x8000) {
            i |= 0xFFFF0000;
        }
        return i;
    }
}
