/*
 * Starts the whole application with the serial port list set to one path, dismisses the not-found
 * dialog and clicks the enabled "Demo Modus" button on the event thread. It then checks the
 * ActionController singleton: two start-screen tiles appear, demoMode is set, and the module at
 * address 1 has twelve outputs, the first named "AUSGANG 1". The steps run in this order because
 * each window appears only after the one before it has been answered.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import desktopapplication1.DesktopApplication1;

import gui.StartScreenButton;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import types.Device;

/**
 * No module found: the connect box's demo button shows the demo modules, without any I/O.
 */
public class DemoModeTest {

    @Test
    public void demoButtonShowsDemoModulesWithOutputs() throws Exception {
        // The rxtx property names the only port the serial library looks at, and it must be set
        // before main runs so the connect search ends in the not-found dialog awaited next.
        System.setProperty("gnu.io.rxtx.SerialPorts", "/tmp/ttyCP-none");
        DesktopApplication1.main(new String[0]);
        JOptionPane notFound = waitFor(() -> find(JOptionPane.class), 60000);
        testsupport.Gui.answer(notFound, JOptionPane.OK_OPTION);
        // The button is taken only when it is enabled, since doClick on a disabled button has no
        // effect.
        JButton demo = waitFor(() -> {
            for (JButton b : findAll(JButton.class)) {
                if (b.getText().equals("Demo Modus") && b.isEnabled()) {
                    return b;
                }
            }
            return null;
        }, 20000);
        // invokeAndWait makes the click run on the event thread and finish before the checks
        // begin.
        SwingUtilities.invokeAndWait(() -> demo.doClick());

        ActionController ac = ActionController.getInstance();
        assertTrue(waitFor(() -> findAll(StartScreenButton.class).size() == 2, 20000));
        assertTrue(ac.demoMode);
        Device master = ac.deviceMap.getDevice(1);
        assertEquals(12, master.getNrOfOutputs());
        assertEquals("AUSGANG 1", master.outputList.get(0).outputGlobal.get(0).getStringValue());
        // no I/O in demo mode: a command "succeeds" without a port
        assertEquals(0, ac.sendcmd(db.Commands.StartIo(1), 0));
    }
}
