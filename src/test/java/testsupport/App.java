package testsupport;

import Control.ActionController;

import desktopapplication1.DesktopApplication1;

/**
 * Starts the program as its main does, on the given serial port (the stand-in's), and waits
 * until the start screen shows the connected modules.
 */
public class App {

    public static ActionController start(String port, int modules) throws Exception {
        System.setProperty("gnu.io.rxtx.SerialPorts", port);
        DesktopApplication1.main(new String[0]);
        ActionController ac = ActionController.getInstance();
        Object ok = Gui.waitFor(() -> ac.initialized && ac.portFound
                && ac.deviceMap.getAllDevices(false, false, true).size() == modules
                && ac.getStartScreenFrame().isShowing(), 60000);
        if (ok == null) {
            throw new IllegalStateException("program did not connect to " + port);
        }
        return ac;
    }
}
