package types;

import Control.Misc;

/**
 * Walks the tag/length/value records in the hex text of a reply.
 * <p>
 * A record is one tag byte, one length byte and length data bytes. After next() the public
 * fields describe the current record; data is its hex text (two digits per byte).
 */
public class TLVParser
{
    private final String hex;
    /** position of the next record in hex digits */
    private int pos;

    public int tag;
    /** data length in bytes */
    public int length;
    /** data of the record as hex text */
    public String data = "";

    public TLVParser(String hex)
    {
        this.hex = (hex == null) ? "" : hex;
        this.pos = 0;
    }

    /**
     * @return true if another tag and length header follows
     */
    public boolean hasNext()
    {
        return pos + 4 <= hex.length();
    }

    /**
     * Move to the next record. A record cut short at the end of the text gets the length of the
     * data that is really there.
     */
    public void next()
    {
        tag = Misc.getByteValueOutOfAsciiString(hex, pos);
        length = Misc.getByteValueOutOfAsciiString(hex, pos + 2);
        int start = pos + 4;
        int end = Math.min(start + 2 * length, hex.length());
        length = (end - start) / 2;
        end = start + 2 * length;
        data = hex.substring(start, end);
        pos = end;
    }

    /**
     * @return byte byteIdx of the current record (0..255)
     */
    public int getByteAt(int byteIdx)
    {
        return Misc.getByteValueOutOfAsciiString(data, 2 * byteIdx);
    }

    /**
     * @return signed 16-bit value at byte offset byteIdx, low byte first
     */
    public int getWordAt(int byteIdx)
    {
        return Misc.getWordValueOutOfAsciiString(data, 2 * byteIdx);
    }
}
