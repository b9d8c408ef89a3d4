package db;

import Control.Misc;
import types.SingleValue;

/**
 * Command builders of the module protocol. Each method returns one request frame as a String of
 * chars 0..255, without its checksum byte; ActionController.sendcmd appends the checksum
 * (Misc.calcChecksum over the whole frame) and sends it.
 *
 * Frame (offsets Misc.OFFSET_*):
 *   [0] START_CHAR 0x7E, [1] PROTOCOL_TYPE_1 'k', [2] PROTOCOL_TYPE_2 'P',
 *   [3] destination address (1 = master, 0xFE = the directly attached node, else a bus module),
 *   [4] source address (PC_ADDRESS 0xF0 in requests, the module's address in replies),
 *   [5] tag of the command, [6] data length 0..255, [7..] data, then the checksum:
 *   0xAA XOR every byte from [0] to the last data byte (Misc.checkPackage over the whole frame
 *   including the checksum gives 0).
 * A reply carries the tag of its request; a module that does not know a command answers with
 * TAG_UNKNOWN and no data (sendcmd returns FAILURE_TAG_WRONG_TAG = 130). A reply payload longer
 * than 254 bytes travels as several frames of the same tag: a frame with length 255 is followed
 * by another one, the last frame has a length below 255 (possibly 0). The PC joins the data.
 * Command data is binary; hex-text parameters (UID, RGB, PWM table) are sent as their bytes.
 * The ping (TAG_PING to 0xFE) answers with one byte per module address that answered the master.
 */
public class Commands {

    public static final int START_CHAR = 0x7E;
    public static final int PROTOCOL_TYPE_1 = 'k';
    public static final int PROTOCOL_TYPE_2 = 'P';
    public static final int PC_ADDRESS = 0xF0;
    public static final int ADDR_DIRECT = 0xFE;
    public static final int ADDR_MASTER = 0x01;

    public static final int TAG_UNKNOWN = 0x00;
    public static final int TAG_START_IO = 0x01;
    public static final int TAG_STOP_IO = 0x02;
    public static final int TAG_SET_TIMEOUT = 0x03;
    public static final int TAG_GET_DEVICE_ID = 0x04;
    public static final int TAG_LOOPBACK = 0x05;
    public static final int TAG_LOOPBACK_DATA = 0x06;
    public static final int TAG_MASTER_CONNECT_SYSINFO = 0x07;
    public static final int TAG_MASTER_CONNECT = 0x08;
    public static final int TAG_GET_SYSTEM_INFO = 0x09;
    public static final int TAG_SET_ADDRESS = 0x0A;
    public static final int TAG_SET_UID_SECURED = 0x0B;
    public static final int TAG_SET_UID = 0x0C;
    public static final int TAG_FIND_DAMAGED = 0x0D;
    public static final int TAG_PING = 0x0E;
    public static final int TAG_BOOTLOADER_ACTIVE = 0x10;
    public static final int TAG_START_BOOTLOADER = 0x11;
    public static final int TAG_BOOTLOADER_VERSION = 0x12;
    public static final int TAG_LEAVE_BOOTLOADER = 0x13;
    public static final int TAG_WRITE_FLASH = 0x14;
    public static final int TAG_GET_SCRIPTS = 0x20;
    public static final int TAG_GET_GLOBAL_SETTINGS = 0x21;
    public static final int TAG_GET_ALL_OUTPUT_SETTINGS = 0x22;
    public static final int TAG_GET_OUTPUT_SETTINGS = 0x23;
    public static final int TAG_GET_DATA_TAGS = 0x24;
    public static final int TAG_GET_NR_OF_OUTPUTS = 0x25;
    public static final int TAG_SET_NR_OF_OUTPUTS = 0x30;
    public static final int TAG_SET_GLOBAL_SETTING = 0x31;
    public static final int TAG_SET_GLOBAL_SETTING_STRING = 0x32;
    public static final int TAG_SET_OUTPUT_STRING = 0x33;
    public static final int TAG_SET_OUTPUT_BYTE = 0x34;
    public static final int TAG_SET_OUTPUT_RGB = 0x35;
    public static final int TAG_SET_FUNCTION = 0x36;
    public static final int TAG_RESET_MODULE = 0x37;
    public static final int TAG_FLUSH_OUTPUT = 0x40;
    public static final int TAG_SET_RAM_VALUE = 0x41;
    public static final int TAG_SET_PARAMETER = 0x42;
    public static final int TAG_SET_FCT_DIRECT = 0x43;
    public static final int TAG_PWM_MAPPING_TABLE = 0x44;
    public static final int TAG_GET_LIVE_DATA = 0x45;
    public static final int TAG_GET_LIVE_DATA_LEARNING = 0x46;
    public static final int TAG_START_CHANNEL_LEARNING = 0x47;
    public static final int TAG_STOP_CHANNEL_LEARNING = 0x48;
    public static final int TAG_GET_DEBUG_DATA = 0x49;

    /**
     * Builds a frame for the destination with the tag and the binary data.
     */
    static String frame(int dest, int tag, String data) {
        return "" + (char) START_CHAR + (char) PROTOCOL_TYPE_1 + (char) PROTOCOL_TYPE_2 + (char) (dest & 0xFF)
                + (char) PC_ADDRESS + (char) tag + (char) data.length() + data;
    }

    static String bytes(int... values) {
        String ret = "";
        for (int v : values) {
            ret += (char) (v & 0xFF);
        }
        return ret;
    }

    /**
     * A string value padded with spaces or cut to the given length.
     */
    static String fixed(String s, int len) {
        return String.format("%-" + len + "s", s).substring(0, len);
    }

    // ---------------- connect and addressing ----------------

    public static String StartIo(int addr) {
        return frame(addr, TAG_START_IO, "");
    }

    public static String StopIo(int addr) {
        return frame(addr, TAG_STOP_IO, "");
    }

    public static String SetTimeOut(int timeOut) {
        return frame(ADDR_DIRECT, TAG_SET_TIMEOUT, bytes(timeOut));
    }

    public static String GetDeviceId(int addr) {
        return frame(addr, TAG_GET_DEVICE_ID, "");
    }

    public static String loopBack(int addr) {
        return frame(addr, TAG_LOOPBACK, "");
    }

    /**
     * Sends len bytes 0, 1, 2 .. which the module echoes.
     */
    public static String loopBackGenerateData(int addr, int len) {
        String data = "";
        for (int i = 0; i < len; i++) {
            data += (char) (i & 0xFF);
        }
        return frame(addr, TAG_LOOPBACK_DATA, data);
    }

    public static String MasterConnectAndGetSystemInformation(boolean incremental) {
        return frame(ADDR_DIRECT, TAG_MASTER_CONNECT_SYSINFO, bytes(incremental ? 1 : 0));
    }

    public static String MasterConnect() {
        return frame(ADDR_DIRECT, TAG_MASTER_CONNECT, "");
    }

    public static String getSystemInformation(int addr) {
        return frame(addr, TAG_GET_SYSTEM_INFO, "");
    }

    public static String setAddress(int oldAddr, int newAddr) {
        return frame(oldAddr, TAG_SET_ADDRESS, bytes(newAddr));
    }

    public static String setUidSecured(int addr, String uidHex) {
        return frame(addr, TAG_SET_UID_SECURED, Misc.a2b_hex(uidHex));
    }

    public static String setUid(int addr, String uidHex) {
        return frame(addr, TAG_SET_UID, Misc.a2b_hex(uidHex));
    }

    public static String FindDamagedModules() {
        return frame(ADDR_DIRECT, TAG_FIND_DAMAGED, "");
    }

    public static String Ping() {
        return frame(ADDR_DIRECT, TAG_PING, "");
    }

    // ---------------- bootloader ----------------

    public static String GetBootloaderActive(int addr) {
        return frame(addr, TAG_BOOTLOADER_ACTIVE, "");
    }

    public static String StartBootloader(int addr) {
        return frame(addr, TAG_START_BOOTLOADER, "");
    }

    public static String GetBootloaderVersion(int addr) {
        return frame(addr, TAG_BOOTLOADER_VERSION, "");
    }

    public static String LeaveBootloader(int addr) {
        return frame(addr, TAG_LEAVE_BOOTLOADER, "");
    }

    /**
     * Writes one block of the image at the offset (LE16 block number, then up to 128 bytes).
     */
    public static String WriteFlash(int addr, int block, String data) {
        return frame(addr, TAG_WRITE_FLASH, bytes(block, block >> 8) + data);
    }

    // ---------------- loading ----------------

    public static String GetScripts(int addr) {
        return frame(addr, TAG_GET_SCRIPTS, "");
    }

    public static String MasterGetAllGlobalSettings(int addr) {
        return frame(addr, TAG_GET_GLOBAL_SETTINGS, "");
    }

    public static String MasterGetAllOutputSettings(int addr, int firstOutput) {
        return frame(addr, TAG_GET_ALL_OUTPUT_SETTINGS, bytes(firstOutput));
    }

    public static String GetOutPutSettings(int addr, int output, int script) {
        return frame(addr, TAG_GET_OUTPUT_SETTINGS, bytes(output, script));
    }

    public static String GetDataTags() {
        return frame(ADDR_MASTER, TAG_GET_DATA_TAGS, "");
    }

    public static String GetNrOfOutputs(int addr) {
        return frame(addr, TAG_GET_NR_OF_OUTPUTS, "");
    }

    // ---------------- writing settings ----------------

    public static String setNrOfOutputs(int addr, int nr) {
        return frame(addr, TAG_SET_NR_OF_OUTPUTS, bytes(nr));
    }

    /**
     * Data: the tag (two bytes big-endian for 0xF0xx tags, as the global settings list carries
     * it), then the value as the list carries it: strings as chars, type 7 as bytes, else one
     * byte.
     */
    public static String SetGlobalSetting(int addr, SingleValue value) {
        int tag = value.valueNumber;
        String data = tag > 0xFF ? bytes(tag >> 8, tag) : bytes(tag);
        switch (value.type) {
            case Misc.CONFIG_DATA_TYPE_STRING:
            case Misc.CONFIG_DATA_TYPE_ESP_COMBO:
            case Misc.CONFIG_DATA_TYPE_ESP_SPINNER:
                data += value.getStringValue();
                break;
            case Misc.CONFIG_DATA_TYPE_STRING_12HEX:
                data += Misc.sd2b_hex_space(value.getStringValue());
                break;
            default:
                data += bytes(value.getIntValue());
                break;
        }
        return frame(addr, TAG_SET_GLOBAL_SETTING, data);
    }

    /**
     * Writes the string of the global record with the index (0 = the module name), 32 chars.
     */
    public static String SetGlobalSettingString(int addr, int index, String text) {
        return frame(addr, TAG_SET_GLOBAL_SETTING_STRING, bytes(index) + fixed(text, 32));
    }

    public static String SetOutputSettingString(int addr, int output, int offset, String text) {
        return frame(addr, TAG_SET_OUTPUT_STRING, bytes(output, offset) + fixed(text, 32));
    }

    public static String SetOutputSettingByte(int addr, int output, int offset, int value) {
        return frame(addr, TAG_SET_OUTPUT_BYTE, bytes(output, offset, value));
    }

    public static String SetOutputSettingRGB(int addr, int output, int offset, String rgbHex) {
        return frame(addr, TAG_SET_OUTPUT_RGB, bytes(output, offset) + Misc.a2b_hex(rgbHex));
    }

    /**
     * Data: output, flag, then the script number and its parameters in scriptInfo order.
     */
    public static String SetFunctionForOutputPlain(int addr, int output, boolean plain, int[] fct) {
        return frame(addr, TAG_SET_FUNCTION, bytes(output, plain ? 1 : 0) + bytes(fct));
    }

    public static String ResetModule(int addr) {
        return frame(addr, TAG_RESET_MODULE, "");
    }

    // ---------------- live and test ----------------

    public static String MasterFlushOutPut(int addr, int output, int value) {
        return frame(addr, TAG_FLUSH_OUTPUT, bytes(output, value));
    }

    public static String SetRamValue(int addr, int output, int offset, int value) {
        return frame(addr, TAG_SET_RAM_VALUE, bytes(output, offset, value));
    }

    public static String SetParameter(int addr, int value) {
        return frame(addr, TAG_SET_PARAMETER, bytes(value, value >> 8));
    }

    public static String setFctDirect(int tag, int fctNr, int onOff) {
        return setFctDirect(new int[] {tag, fctNr, onOff});
    }

    /**
     * Triples (data group tag, function number, 0/1).
     */
    public static String setFctDirect(int[] triples) {
        return frame(ADDR_MASTER, TAG_SET_FCT_DIRECT, bytes(triples));
    }

    public static String GetSetPwmMappingTable() {
        return frame(ADDR_MASTER, TAG_PWM_MAPPING_TABLE, "");
    }

    public static String GetSetPwmMappingTable(String tableHex) {
        return frame(ADDR_MASTER, TAG_PWM_MAPPING_TABLE, Misc.a2b_hex(tableHex));
    }

    public static String GetLiveData(boolean all) {
        return frame(ADDR_MASTER, TAG_GET_LIVE_DATA, bytes(all ? 1 : 0));
    }

    public static String GetLiveDataChannelLearning(boolean all) {
        return frame(ADDR_MASTER, TAG_GET_LIVE_DATA_LEARNING, bytes(all ? 1 : 0));
    }

    public static String StartChannelLearning() {
        return frame(ADDR_MASTER, TAG_START_CHANNEL_LEARNING, "");
    }

    public static String StopChannelLearning() {
        return frame(ADDR_MASTER, TAG_STOP_CHANNEL_LEARNING, "");
    }

    public static String GetDebugData(int addr, int block) {
        return frame(addr, TAG_GET_DEBUG_DATA, bytes(block));
    }
}
