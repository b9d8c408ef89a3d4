/*
 * Tests the update check's version rules on one module connection shared by every test in the
 * class. Class setup gives the FTP client a port that was free a moment before, so no update
 * server answers, and starts the app on the bus; the tests expect two devices. The tests check
 * three things: that no dialog comes up, which program file names on a temporary FTP server bring
 * up the program offer, and which firmware versions from a server line count as newer. Servers
 * started in a test are stopped in finally blocks. Teardown resets the FTP host setting and
 * removes the software file.
 */
package desktopapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.findAll;

import Control.ActionController;

import db.SoftwareVersions;
import db.VersionLog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.App;
import testsupport.FtpServer;
import testsupport.ModuleBus;

import types.Device;

/**
 * The update check's rules: which server files count as a newer program or module firmware;
 * without a reachable update server the program connects as usual.
 */
public class UpdateRulesTest {

    /**
     * Created once in class setup, used by every test and stopped in teardown.
     */
    static ModuleBus bus;
    static ActionController ac;

    @BeforeClass
    public static void connectWithoutUpdateServer() throws Exception {
        // A software file left from an earlier run is removed, so the check starts without a
        // downloaded update.
        new File(DesktopApplication1.getDocPath(), "software/software.bin").delete();
        // Port 0 lets the system pick a free port; the socket closes at the end of the try, so the
        // client gets a port nothing here listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            FtpServer.usePort(free.getLocalPort());
        }
        bus = new ModuleBus("/tmp/ttyCP-t7-3");
        ac = App.start(bus.port, 2);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Resets the host setting and removes the software file again, so classes run after this
        // one do not inherit this class's update state.
        GetSetInit.setInit("FTP_HOST", "");
        new File(DesktopApplication1.getDocPath(), "software/software.bin").delete();
        bus.stop();
    }

    @Test
    public void noUpdateServerNoDialog() throws Exception {
        // The pause gives the startup check time to fail and show any dialog before the absence of
        // dialogs is asserted.
        Thread.sleep(3000);
        assertTrue(findAll(JOptionPane.class).isEmpty());
        // Both devices are found, so connecting went ahead without the server.
        assertEquals(2, ac.deviceMap.getAllDevices(false, false, true).size());
    }

    @Test
    public void programOfferedForNewerFileNamesOnly() throws Exception {
        // The file names below are chosen around this version; changing the program version makes
        // this assertion fail before the cases do.
        assertEquals("2023.1.4", Properties.applicationVersion);
        File dir = Files.createTempDirectory("t7-ftp").toFile();
        FtpServer ftp = new FtpServer(dir);
        try {
            // equal, older, or no program file: nothing is offered
            for (String name : new String[] {"ControlPanel_V2023.1.4.exe", "ControlPanel_2023.1.3.exe", "ControlPanel_V2022.9.exe", "RS1_999.bin"}) {
                new File(dir, name).createNewFile();
            }
            assertFalse(offersProgram());
            // a newer version, also with a short name such as V2023.2 (= 2023.2.0)
            new File(dir, "ControlPanel_V2023.2.exe").createNewFile();
            assertTrue(offersProgram());
            // The V2023.2 file is removed first, so the last check shows that a rise in the last
            // part alone, written without a V, is offered.
            new File(dir, "ControlPanel_V2023.2.exe").delete();
            new File(dir, "ControlPanel_2023.1.5.exe").createNewFile();
            assertTrue(offersProgram());
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void moduleFirmwareOfferedWhenNewerOnly() {
        String target = "BCS - LIGHT MULT 32k";
        // The four calls share state and their order matters: the unknown type returns true and
        // records 420, a second 420 and then 419 return false, and 421 returns true.
        assertTrue("unknown module type", SoftwareVersions.setServerUpdates(new LinkedList<>(), target + ";420;a.ssc;-\n"));
        assertFalse("equal", SoftwareVersions.setServerUpdates(new LinkedList<>(), target + ";420;a.ssc;-\n"));
        assertFalse("older", SoftwareVersions.setServerUpdates(new LinkedList<>(), target + ";419;b.ssc;-\n"));
        assertTrue("newer", SoftwareVersions.setServerUpdates(new LinkedList<>(), target + ";421;c.ssc;-\n"));

        // Module 2 must carry the same type name once trimmed, so checkForUpdate matches it with
        // the server line.
        Device dev = ac.deviceMap.getDevice(2);
        assertEquals(target, dev.deviceId.trim());
        // With 421 recorded last, a module on V4.10 gets one offer while V4.21, taken as equal,
        // and V4.30 get none.
        assertEquals(1, SoftwareVersions.checkForUpdate(dev, "V4.10").size());
        assertEquals(0, SoftwareVersions.checkForUpdate(dev, "V4.21").size());
        assertEquals(0, SoftwareVersions.checkForUpdate(dev, "V4.30").size());
    }

    /**
     * Runs the update check against the server; true when it offers a new program (answered No).
     */
    static boolean offersProgram() throws Exception {
        // The check runs on its own thread while this loop looks for the offer every 100 ms; false
        // is returned only after the thread has ended without showing it.
        Thread check = new ApplicationUpdateThread();
        check.start();
        while (check.isAlive()) {
            for (JOptionPane pane : findAll(JOptionPane.class)) {
                if (String.valueOf(pane.getMessage()).contains("neue ControlPanel Version")) {
                    // No declines the program; join then waits up to 10 s so the check ends before
                    // the caller changes the server's files.
                    testsupport.Gui.answer(pane, JOptionPane.NO_OPTION);
                    check.join(10000);
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
