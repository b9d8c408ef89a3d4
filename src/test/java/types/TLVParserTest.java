package types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The live-data records as the Live-Daten assistant reads them: tag, length in bytes, data.
 */
public class TLVParserTest {

    @Test
    public void recordsFieldsAndSignedWords() {
        // gear record, two stick words (gas +100, steering -500), a record cut short
        TLVParser tlv = new TLVParser("01050000000030" + "610464000CFE" + "4404DC05");
        assertTrue(tlv.hasNext());
        tlv.next();
        assertEquals(0x01, tlv.tag);
        assertEquals(5, tlv.length);
        assertEquals("0000000030", tlv.data);
        assertEquals(0x30, tlv.getByteAt(4));
        tlv.next();
        assertEquals(0x61, tlv.tag);
        assertEquals(100, tlv.getWordAt(0));
        assertEquals(-500, tlv.getWordAt(2));
        tlv.next();
        assertEquals(0x44, tlv.tag);
        assertEquals(2, tlv.length);
        assertEquals(1500, tlv.getWordAt(0));
        assertFalse(tlv.hasNext());
        assertFalse(new TLVParser("05").hasNext());
    }
}
