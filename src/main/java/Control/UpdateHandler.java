package Control;

import db.KDictionary;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import types.Device;

/**
 * Runs the update steps off the event thread and always returns false; done() closes the connect
 * dialog and switches the ping back on whatever the outcome.
 */
public class UpdateHandler extends SwingWorker<Boolean, Void> {
    Device device;
    boolean showHint;
    ActionController actionController = ActionController.getInstance();

    public UpdateHandler(Device device, boolean showHint) {
        this.device = device;
        this.showHint = showHint;
    }

    @Override
    protected Boolean doInBackground() {
        // Pinging is switched off before the update starts.
        actionController.disablePing();
        actionController.setProgressBarValue(0);
        // no confirmation for ROM version V9.99
        if(showHint && !device.romVersion.equals("V9.99")){
            if (JOptionPane.showConfirmDialog(null,
                    KDictionary.getTranslation("Vorsicht: Alle Einstellungen werden gelöscht!"), KDictionary.getTranslation("Hinweis"),
                    JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        // askForUpdate is forced to true for the update call and put back afterwards.
        boolean askTemp = actionController.askForUpdate;
        actionController.askForUpdate = true;
        // The ROM version is set to "V0.00" before the update call.
        device.romVersion = "V0.00";
        actionController.updateHandler(null, 2, device.backRefAddress);

        // Only an RS1 device gets the extra ASCII command sequence, which is sent in this fixed
        // order.
        if (device.deviceId.compareTo("RS1") == 0) {
            actionController.sendAsciiCmd("START_IO".getBytes());
            actionController.sendAsciiCmd("SYNC_AUTH".getBytes());
            actionController.sendAsciiCmd("STOP_IO".getBytes());

        }
        actionController.connectBoxDispose();
        actionController.askForUpdate = askTemp;
        return false;
    }

    @Override
    protected void done() {
        actionController.connectBoxDispose(); // das aktuelle Dialogfenster schliessen
        actionController.enablePing();
    }
}
