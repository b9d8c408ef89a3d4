package Control;

/**
 * Reads bytes and words one after the other out of a raw reply (one char per byte, 0..255).
 * Words are little-endian and sign-extended from 16 bits, as everywhere in the protocol.
 * Reading past the end throws StringIndexOutOfBoundsException.
 */
public class ReceivedDataParser {

    private final String data;
    private int pos;

    public ReceivedDataParser(String raw) {
        this.data = (raw == null) ? "" : raw;
        this.pos = 0;
    }

    /**
     * @return true while unread bytes remain; nothing is consumed
     */
    public boolean next() {
        return pos < data.length();
    }

    /**
     * @return the next byte (0..255)
     */
    public int getByte() {
        int value = data.charAt(pos) & 0xFF;
        pos++;
        return value;
    }

    /**
     * @return the next 16-bit value, low byte first, sign-extended (0xFE 0xFF gives -2)
     */
    public int getWord() {
        int low = getByte();
        int high = getByte();
        return (short) ((high << 8) | low);
    }
}
