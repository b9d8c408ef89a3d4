/*
 * Puts the master on the ModuleBus into its bootloader by writing a StartBootloader frame with an
 * XOR checksum straight to the port. It then starts the application on that port alone, confirms
 * the damaged-software warning, and checks the labels of the modal DeviceInfoAssistant. The bus is
 * created once for the class and stopped after it.
 */
package Ralmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import db.Commands;

import desktopapplication1.DesktopApplication1;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.ModuleBus;

/**
 * A master that only answers in its bootloader: the port scan opens the device information.
 */
public class DeviceInfoAssistantTest {

    /**
     * Shared by the test and created before it; stop() shuts it down after the class.
     */
    static ModuleBus bus;

    @BeforeClass
    public static void start() throws Exception {
        bus = new ModuleBus("/tmp/ttyCP-t6-4");
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    @Test
    public void moduleFoundOnlyInItsBootloaderOpensTheDeviceInformation() throws Exception {
        // the master hangs in its bootloader before the program starts
        try (RandomAccessFile pty = new RandomAccessFile(bus.port, "rw")) {
            String frame = Commands.StartBootloader(1);
            // The checksum starts at 0xAA and is XORed with every char of the frame, then appended
            // as one more char.
            int checksum = 0xAA;
            for (char c : frame.toCharArray()) {
                checksum ^= c;
            }
            // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the checksum char
            // stays one byte.
            pty.write((frame + (char) checksum).getBytes("ISO-8859-1"));
            // Blocks until the bus has answered with 8 bytes, so the application only starts once
            // the master sits in its bootloader; an earlier end of stream throws.
            pty.readFully(new byte[8]);
        }
        // Limits RXTX to this one port, so the port scan finds only the bus.
        System.setProperty("gnu.io.rxtx.SerialPorts", bus.port);
        DesktopApplication1.main(new String[0]);
        JOptionPane warning = waitFor(() -> find(JOptionPane.class), 60000);
        assertEquals("System Software beschädigt! Geräteinformationen werden geöffnet!", warning.getMessage());
        // Confirming the warning lets the application go on to open the assistant.
        testsupport.Gui.answer(warning, JOptionPane.OK_OPTION);
        DeviceInfoAssistant dia = waitFor(() -> find(DeviceInfoAssistant.class), 20000);
        assertTrue(dia.isModal());
        List<String> shown = new ArrayList<>();
        // The labels are read on the event thread, because Swing components are not meant to be
        // read from other threads.
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : findAll(JLabel.class)) {
                // findAll returns labels of every window, so only those inside the assistant
                // count.
                if (SwingUtilities.isDescendingFrom(label, dia)) {
                    shown.add(label.getText());
                }
            }
        });
        // the bootloader's UID and device id, no firmware
        assertTrue(shown.toString(), shown.containsAll(List.of("1", "LightAssistant", "V9.99", "V4.00")));
        // Disposed so the dialog does not stay open after the test.
        SwingUtilities.invokeAndWait(() -> dia.dispose());
    }
}
