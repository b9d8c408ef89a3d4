/*
 * Drives a firmware update from a module tile, using a ModuleBus on its own port and an FTP server
 * that serves the files under stubs/ftp. The application starts on the bus with two modules and
 * the start-up update offer is declined. Once tile 2 shows V4.10, its ROM button is clicked, and
 * the warning about lost settings and then the offer are accepted. The bus state must then report
 * rom V4.20 with the matching header and the button must show V4.20. Stopping the bus must then
 * turn the top bar red.
 */
package Control;

import static desktopapplication1.UpdateServerTest.OFFER;
import static desktopapplication1.UpdateServerTest.answer;
import static desktopapplication1.UpdateServerTest.romButton;
import static org.junit.Assert.assertNotNull;
import static testsupport.Gui.waitFor;

import Algorithms.ConnectTest;

import db.KDictionary;

import desktopapplication1.DesktopApplication1;
import desktopapplication1.GetSetInit;

import java.awt.Color;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.App;
import testsupport.FtpServer;
import testsupport.ModuleBus;

/**
 * The ROM-version button of a tile flashes that module through its bootloader.
 */
public class RomButtonUpdateTest {

    File docs = new File(DesktopApplication1.getDocPath());

    /**
     * This method runs both before and after each test: it clears FTP_HOST and deletes the
     * downloaded software and example files in the document folder, so no run starts with files
     * left by another.
     */
    @Before
    @After
    public void forgetUpdates() {
        GetSetInit.setInit("FTP_HOST", "");
        new File(docs, "software/software.bin").delete();
        new File(docs, "examples/Beispiel_Licht_und_Sound.kwp").delete();
    }

    @Test
    public void romButtonFlashesTheModule() throws Exception {
        ModuleBus bus = new ModuleBus("/tmp/ttyCP-t7-2");
        FtpServer ftp = new FtpServer(new File("stubs/ftp"));
        try {
            ActionController ac = App.start(bus.port, 2);
            answer(OFFER, JOptionPane.NO_OPTION);

            // The button is taken only once its text shows the old version, which means the
            // module's data has been loaded.
            JButton rom = waitFor(() -> romButton(2).getText().contains("V4.10") ? romButton(2) : null, 10000);
            // invokeLater rather than invokeAndWait, because the click opens modal dialogs that
            // answer must reach from this thread while the event thread is still inside the click.
            SwingUtilities.invokeLater(rom::doClick);
            answer(KDictionary.getTranslation("Vorsicht: Alle Einstellungen werden gelöscht!"), JOptionPane.OK_OPTION);
            answer(OFFER, JOptionPane.YES_OPTION);
            assertNotNull(bus.state(), waitFor(() -> bus.state().matches("(?s).*\"rom\": \"V4.20\".*\"header\": \"BCS - LIGHT MULT 32k;V4.20;\".*"), 30000));
            assertNotNull(waitFor(() -> romButton(2).getText().contains("V4.20"), 10000));
            // the link watch is on again: the top bar turns red when the bus is gone
            bus.stop();
            assertNotNull(waitFor(() -> Color.red.equals(ConnectTest.topPanel(ac).getBackground()), 15000));
        } finally {
            ftp.stop();
            bus.stop();
        }
    }
}
