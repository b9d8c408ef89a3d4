/*
 * Connects two modules while a local FTP server serves the files under stubs/ftp, then accepts the
 * firmware offer. It checks that the module state reports the new header and that the example
 * project appears both in a start window menu and on disk. It also checks that a new connect
 * brings the new ROM version onto the tile. The same cleanup runs before and after each test,
 * clearing the FTP host setting, the software file and the example file. The static helpers find a
 * dialog by its text and the tile and ROM button of a module.
 */
package desktopapplication1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import Control.ActionController;

import gui.StartScreenButton;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.App;
import testsupport.FtpServer;
import testsupport.ModuleBus;

import types.Device;

/**
 * After a connect with the module and FTP stand-ins, the update server's newer module firmware
 * is offered and flashed, and its example project lands under Beispiele.
 */
public class UpdateServerTest {

    /**
     * Part of the offer dialog's message; answer looks for it.
     */
    public static final String OFFER = "BCS - LIGHT MULT 32k V4.20";
    /**
     * Both paths are resolved per test instance from the program's document folder.
     */
    File docs = new File(DesktopApplication1.getDocPath());
    File example = new File(docs, "examples/Beispiel_Licht_und_Sound.kwp");

    /**
     * Running the cleanup both before and after makes the test independent of files from an
     * earlier run and leaves none behind.
     */
    @Before
    @After
    public void forgetUpdates() {
        GetSetInit.setInit("FTP_HOST", "");
        new File(docs, "software/software.bin").delete();
        example.delete();
    }

    @Test
    public void firmwareOfferedFlashedAndExampleListed() throws Exception {
        ModuleBus bus = new ModuleBus("/tmp/ttyCP-t7-1");
        FtpServer ftp = new FtpServer(new File("stubs/ftp"));
        try {
            ActionController ac = App.start(bus.port, 2);

            // Yes accepts the firmware; the module state must then show the new header within 30
            // s, and the state text is the failure message otherwise.
            answer(OFFER, JOptionPane.YES_OPTION);
            assertNotNull(bus.state(), waitFor(() -> bus.state().contains("\"header\": \"BCS - LIGHT MULT 32k;V4.20;\""), 30000));

            // The menu at index 2 is the one searched, and its item is matched by the project
            // file's name.
            JMenu examples = ac.getStartScreenFrame().getJMenuBar().getMenu(2);
            assertNotNull(waitFor(() -> {
                for (int i = 0; i < examples.getItemCount(); i++) {
                    if (examples.getItem(i).getText().equals(example.getName())) {
                        return true;
                    }
                }
                return false;
            }, 20000));
            assertTrue(example.isFile());

            // a new connect reads the new ROM version from the module
            Device before = ac.deviceMap.getDevice(2);
            // systemConnect is queued without waiting; the check needs a new Device object in the
            // map and on the tile, not the old one, and the ROM button showing V4.20.
            SwingUtilities.invokeLater(ac::systemConnect);
            assertNotNull(waitFor(() -> ac.deviceMap.getDevice(2) != before && tile(2).device != before
                    && romButton(2).getText().contains("V4.20"), 30000));
        } finally {
            // Both servers are stopped even when an assertion fails, so they do not outlive the
            // test.
            ftp.stop();
            bus.stop();
        }
    }

    /**
     * Waits for the dialog whose message contains the text and gives it the answer.
     */
    public static void answer(String text, int option) throws Exception {
        // The first dialog whose message contains the text is taken; other dialogs stay open.
        JOptionPane pane = waitFor(() -> {
            for (JOptionPane p : findAll(JOptionPane.class)) {
                if (String.valueOf(p.getMessage()).contains(text)) {
                    return p;
                }
            }
            return null;
        }, 30000);
        assertNotNull("no dialog: " + text, pane);
        testsupport.Gui.answer(pane, option);
    }

    /**
     * Returns the tile whose device has the given bus address, or null when no tile found has it.
     */
    static StartScreenButton tile(int address) {
        for (StartScreenButton tile : findAll(StartScreenButton.class)) {
            if (tile.device.backRefAddress == address) {
                return tile;
            }
        }
        return null;
    }

    /**
     * The ROM-version button on the tile of the module at the address.
     */
    public static JButton romButton(int address) {
        // The tile is passed as the one button to skip while its components are searched.
        return firstButton(tile(address), tile(address));
    }

    /**
     * Depth-first: a child button other than tile is returned at once; otherwise a container child
     * is searched, twice when it holds a match, once to test and once to return it.
     */
    static JButton firstButton(Container c, JButton tile) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && child != tile) {
                return (JButton) child;
            }
            if (child instanceof Container && firstButton((Container) child, tile) != null) {
                return firstButton((Container) child, tile);
            }
        }
        return null;
    }
}
