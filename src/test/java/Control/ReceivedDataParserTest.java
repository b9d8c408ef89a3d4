package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The raw learning records as the channel assistant reads them, and words and bytes written back
 * in the forms they are read in.
 */
public class ReceivedDataParserTest {

    @Test
    public void nextConsumesNothingWordsAreLittleEndianAndSigned() {
        ReceivedDataParser rdp = new ReceivedDataParser("\u0061\u0004\u00dc\u0005\u00fe\u00ff\u00e1\u0002\u0000\u00ff");
        assertTrue(rdp.next());
        assertTrue(rdp.next());
        assertEquals(0x61, rdp.getByte());
        assertEquals(4, rdp.getByte());
        assertEquals(1500, rdp.getWord());
        assertEquals(-2, rdp.getWord());
        assertEquals(0xE1, rdp.getByte());
        assertEquals(2, rdp.getByte());
        rdp.getByte();
        assertEquals(0xFF, rdp.getByte());
        assertFalse(rdp.next());
        assertFalse(new ReceivedDataParser("").next());
    }

    @Test
    public void signedWordsAndDecimalBytesWrittenBackAsRead() {
        assertEquals("feff", Misc.toLittleEndianWord(Misc.getWordValueOutOfString("\u00fe\u00ff", 0)));
        String date = "\u0008\u0009\u00fe";
        assertEquals(date, Misc.sd2b_hex_space(Misc.b2sd_hex_space(date)));
    }
}
