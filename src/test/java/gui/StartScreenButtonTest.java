/*
 * Checks the WE and Reset buttons on a module's start screen tile, with one connection set up for
 * the whole class. Setup waits until the bus log shows GetDebugData 00 followed by StopIo, so the
 * connect has finished before any click. The WE test confirms the dialog and checks the commands,
 * the output state and the name written to the module. It then checks what the controller reloads
 * and what the reopened window shows. The Reset test checks that an output forced on is cleared.
 * The log is read in full on every poll.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import Control.ActionController;

import db.Commands;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import Ralmetra.AssistantJobsTest;

import testsupport.App;
import testsupport.ModuleBus;

import types.Device;

/**
 * The tile buttons "WE" (factory settings) and "Reset" of a module on the start screen.
 */
public class StartScreenButtonTest {

    /**
     * Created once in class setup and stopped in teardown.
     */
    static ModuleBus bus;
    static ActionController ac;

    @BeforeClass
    public static void start() throws Exception {
        bus = new ModuleBus("/tmp/ttyCP-t6-3");
        ac = App.start(bus.port, 2);
        // (?s) lets .* span line breaks, so the two commands may sit on different log lines but
        // must come in this order.
        assertNotNull(waitFor(() -> log().matches("(?s).*GetDebugData 00.*StopIo.*"), 20000));
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    static String log() throws Exception {
        return new String(Files.readAllBytes(Paths.get(bus.port + "-log.txt")), "UTF-8");
    }

    /** The button of the module's tile (shown while the pointer is on the tile). */
    static JButton tileButton(int address, String text) throws Exception {
        return waitFor(() -> {
            for (StartScreenButton tile : findAll(StartScreenButton.class)) {
                // Tiles of other addresses yield an empty array; each component of a matching
                // tile's buttonPanel is cast to JButton, so that panel must hold only buttons.
                for (Component c : tile.device.backRefAddress == address ? tile.buttonPanel.getComponents() : new Component[0]) {
                    if (text.equals(((JButton) c).getText())) {
                        return (JButton) c;
                    }
                }
            }
            return null;
        }, 10000);
    }

    @Test
    public void factorySettingsWrittenAndReadBack() throws Exception {
        // the module's window, opened from its tile and closed (that only hides it)
        JFrame frame = ModuleWindowTest.open(1, ValueBoard.class, 12).frame;
        // WINDOW_CLOSING is dispatched as a user's close; the frame object is expected back
        // unchanged further down.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        JButton we = tileButton(1, "WE");
        // The click is queued rather than awaited, so this thread stays free to find and answer
        // the confirm dialog it opens.
        SwingUtilities.invokeLater(() -> we.doClick());
        JOptionPane confirm = waitFor(() -> find(JOptionPane.class), 10000);
        testsupport.Gui.answer(confirm, JOptionPane.OK_OPTION);
        // the factory name and outputs of the class are written, the module reset and reloaded
        assertNotNull(waitFor(() -> log().matches("(?s).*ResetModule.*GetAllOutputs.*"), 30000));
        // Output 0 of address 1 is compared by prefix only; the full state is the failure message.
        assertTrue(AssistantJobsTest.outputState(bus, 1, 0), AssistantJobsTest.outputState(bus, 1, 0).startsWith("[[38,\"AUSGANG 1\"],[60,0],[59,0],[34,80],[53,80],[35,49]"));
        assertTrue(bus.state().contains("\"value\": \"Lichtassistent Plus\""));
        Device dev = ac.deviceMap.getDevice(1);
        // The last output's name is polled, since the reload may finish after the log shows
        // GetAllOutputs.
        assertNotNull(waitFor(() -> "AUSGANG 12".equals(dev.outputList.get(11).outputGlobal.get(0).getStringValue()), 10000));
        assertEquals(49, dev.outputList.get(0).outputFirstFunctionSettings.get(0).getIntValue());
        assertEquals("Lichtassistent Plus", dev.getName());
        // the tile shows the window again, with what the module now holds
        assertSame(frame, ModuleWindowTest.open(1, ValueBoard.class, 12).frame);
        assertNotNull(waitFor(() -> "AUSGANG 1".equals(ModuleWindowTest.all(frame, e_textField.class, new LinkedList<>()).getFirst().getText()), 10000));
    }

    @Test
    public void resetClearsWhatTheModuleWasToldLive() throws Exception {
        // an output forced on, as the row's show button does
        ac.sendcmd(Commands.MasterFlushOutPut(2, 1, 100), 1);
        // The flush must be present before Reset, so its absence afterwards shows that Reset
        // cleared it.
        assertTrue(bus.state().replaceAll("\\s+", "").contains("\"flush\":{\"1\":100}"));
        JButton reset = tileButton(2, "Reset");
        // Reset brings up no dialog to answer here, so the click can be awaited on the event
        // thread.
        SwingUtilities.invokeAndWait(() -> reset.doClick());
        assertNotNull(waitFor(() -> log().contains("-> 02 ResetModule"), 5000));
        assertTrue(bus.state().replaceAll("\\s+", "").contains("\"flush\":{}"));
    }
}
