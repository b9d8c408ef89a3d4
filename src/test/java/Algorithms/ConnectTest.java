package Algorithms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import Control.ActionController;
import Control.Logger;

import db.Commands;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import desktopapplication1.DesktopApplication1View;

import gui.StartScreenButton;

import org.junit.Test;

import testsupport.App;
import testsupport.FakePort;
import testsupport.ModuleBus;

/**
 * The program finds the stand-in's port, lists its modules as tiles and in the Module menu,
 * switches lights on it and watches the link.
 */
public class ConnectTest {

    @Test
    public void connectTilesLightsAndLinkWatch() throws Exception {
        ModuleBus bus = new ModuleBus("/tmp/ttyCP-t3a");
        ActionController ac = App.start(bus.port, 2);
        assertEquals(bus.port, ac.port);
        assertEquals("V4.10", ac.deviceMap.getDevice(1).romVersion);
        LinkedList<StartScreenButton> tiles = waitFor(() -> findAll(StartScreenButton.class).size() == 2 ? findAll(StartScreenButton.class) : null, 10000);
        assertEquals("Lichtmodul", tiles.get(0).device.getName());
        assertEquals("Soundmodul", tiles.get(1).device.getName());
        assertTrue(waitFor(() -> ac.getStartScreenFrame().getJMenuBar().getMenu(1).getItemCount() == 2, 5000));

        // opening the port again while it is open keeps the link
        ac.serialCom.init();
        assertEquals(0, ac.sendcmd(Commands.loopBack(1), 2));

        // Standlicht on the light panel: function 1 of group 1 on the master
        SwingUtilities.invokeAndWait(() -> ac.getAllWindowStructureInfos().getFirst().lichtButtons.get(1).doClick());
        assertTrue(bus.state(), bus.state().matches("(?s).*\"fct_states\": \\{\\s*\"1\": \\d*[13579],.*"));

        // the link watch: the top bar turns red while the bus is gone and clears when it is back
        JPanel topPanel = topPanel(ac);
        bus.stop();
        assertTrue(waitFor(() -> Color.red.equals(topPanel.getBackground()), 15000));
        bus = new ModuleBus(bus.port);
        assertTrue(waitFor(() -> !Color.red.equals(topPanel.getBackground()), 15000));
        bus.stop();
    }

    /** A system information reply cut short, or no answer to the fallback connect. */
    @Test(timeout = 20000)
    public void connectGivesUpOnBrokenRepliesAndEndsTheIo() {
        ActionController ac = ActionController.getInstance();
        ac.disablePing();
        FakePort bus = new FakePort();
        bus.replies.put(Commands.TAG_MASTER_CONNECT_SYSINFO, "\u0001");
        ac.serialCom = bus;
        ac.logger = Logger.getLogger(ActionController.class.getName());
        ac.port = "/tmp/ttyCP-none";
        ac.portFound = true;
        ConnectThread connect = new ConnectThread();
        assertNull(connect.connect());
        assertNull(connect.deviceMap.getDevice(1));
        assertEquals(bus.starts, bus.stops);

        bus.replies.put(Commands.TAG_MASTER_CONNECT_SYSINFO, null);
        assertNull(connect.connect());
        assertEquals(bus.starts, bus.stops);
    }

    public static JPanel topPanel(ActionController ac) throws Exception {
        Field view = ActionController.class.getDeclaredField("startScreenWindow");
        view.setAccessible(true);
        Field panel = DesktopApplication1View.class.getDeclaredField("topPanel");
        panel.setAccessible(true);
        return (JPanel) panel.get(view.get(ac));
    }
}
