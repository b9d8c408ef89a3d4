/*
 * Collects the changed values of the chosen modules into a read-only table and, when the user
 * confirms, writes them into the modules on a background thread. setInputData selects the devices;
 * init builds the components once, resolves the device list and lets fillTable list every changed
 * global setting and every changed value in the output lists. The row count also sets the progress
 * bar maximum. The write button raises the writing flag and starts WriteThread, which sends the
 * values inside one atomic IO section and reports progress through invokeLater. When it finishes,
 * it clears the flag, closes the dialog and rebuilds the value tables of any module windows that
 * are still open.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.Misc;

import db.KDictionary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import types.Assistant;
import types.Device;
import types.Output;
import types.SingleValue;

/**
 * Lists the changed values of all loaded modules (or of one module) and writes them into the
 * modules ("Schreiben"). The dialog is modal: expose() returns after it was closed, i.e. after
 * the values were written or the user cancelled.
 */
public class DownloadAssistant extends Assistant {

    ActionController actionController;
    /** null = all devices of the device map */
    private LinkedList<Device> inputDevices;
    /**
     * Devices for the current exposure, shared by fillTable, WriteThread and the code that runs
     * once writing is done.
     */
    private LinkedList<Device> devices = new LinkedList<Device>();
    /**
     * Set by the write button and cleared on the event thread after writing; the window-closing
     * handler reads it to refuse closing.
     */
    private boolean writing = false;

    public DownloadAssistant() {
        assistantTarget = "SYSTEM";
        assistantKey = "Download";
        assistantName = KDictionary.getTranslation("Einstellungen in die Module schreiben");
        menuListed = false;
        // Modal, so setVisible in init blocks until dispose.
        setModal(true);
    }

    /**
     * A list of devices, or null for all devices.
     */
    @Override
    public void setInputData(LinkedList list) {
        // Elements that are not Devices are dropped; a list without any Device gives an empty
        // selection, not all devices.
        inputDevices = null;
        if (list != null) {
            inputDevices = new LinkedList<Device>();
            for (Object o : list) {
                if (o instanceof Device) {
                    inputDevices.add((Device) o);
                }
            }
        }
    }

    /**
     * One device, anything else means all devices.
     */
    @Override
    public void setInputData(Object data) {
        // Anything that is not a Device, null included, selects all devices.
        inputDevices = null;
        if (data instanceof Device) {
            inputDevices = new LinkedList<Device>();
            inputDevices.add((Device) data);
        }
    }

    @Override
    public void init() {
        actionController = ActionController.getInstance();
        if (!classInitialized) {
            initComponents();
            classInitialized = true;
        }
        // inputDevices is not cleared here, so a later init without a new setInputData reuses the
        // same selection.
        devices = new LinkedList<Device>();
        if (inputDevices != null) {
            devices.addAll(inputDevices);
        } else {
            devices.addAll(actionController.deviceMap.getAllDevices(false, false, false));
        }
        fillTable();
        pack();
        setLocationRelativeTo(actionController.getFocusedFrame());
        // Returns only after the dialog is disposed, because it is modal.
        setVisible(true);
    }

    private static String valueText(SingleValue value) {
        // String-like types are shown as their text; all other types as the %d integer value.
        if (value.type == Misc.CONFIG_DATA_TYPE_STRING || value.type == Misc.CONFIG_DATA_TYPE_STRING_12HEX
                || value.type == Misc.CONFIG_DATA_TYPE_ESP_COMBO || value.type == Misc.CONFIG_DATA_TYPE_ESP_SPINNER
                || value.type == Misc.CONFIG_DATA_TYPE_RGB) {
            return value.getStringValue();
        }
        return String.format("%d", value.getIntValue());
    }

    private static String deviceText(Device device) {
        return device.getName().replaceAll("<[^>]*>", "").trim();
    }

    private static String outputText(Output output) {
        String name = "";
        // Appends the text of the output's first outputGlobal value as its name; nr is shown
        // one-based, so nr 0 with name "Pump" gives the translated label, then "1 Pump". With no
        // name, the trailing space is trimmed away.
        if (output.outputGlobal != null && !output.outputGlobal.isEmpty()) {
            name = output.outputGlobal.get(0).getStringValue().trim();
        }
        return String.format("%s %d %s", KDictionary.getTranslation("Ausgang"), output.nr + 1, name).trim();
    }

    private void fillTable() {
        // Clears rows from any earlier exposure.
        tableModel.setRowCount(0);
        String global = KDictionary.getTranslation("Systemeinstellungen");
        for (Device device : devices) {
            for (SingleValue value : device.globalSettingsList) {
                if (value.getValueChanged()) {
                    tableModel.addRow(new Object[]{deviceText(device), global, value.getNameNoHtml(), valueText(value)});
                }
            }
            for (Output output : device.outputList) {
                for (LinkedList<SingleValue> list : output.getAllLists()) {
                    // Output lists may hold null entries, which are skipped.
                    if (list == null) {
                        continue;
                    }
                    for (SingleValue value : list) {
                        if (value.getValueChanged()) {
                            tableModel.addRow(new Object[]{deviceText(device), outputText(output), value.getNameNoHtml(), valueText(value)});
                        }
                    }
                }
            }
        }
        int count = tableModel.getRowCount();
        if (count == 0) {
            statusLabel.setText(KDictionary.getTranslation("Keine ge\u00e4nderten Werte vorhanden"));
        } else {
            statusLabel.setText(String.format("%d %s", count, KDictionary.getTranslation("ge\u00e4nderte Werte")));
        }
        progressBar.setValue(0);
        // The maximum equals the row count, since WriteThread advances once per changed value; the
        // minimum of 1 keeps the bar valid when there are no rows.
        progressBar.setMaximum(Math.max(1, count));
        // Writing is only possible when at least one value is listed.
        writeButton.setEnabled(count > 0);
        cancelButton.setEnabled(true);
    }

    /**
     * Writes global settings one by one and every output list that holds a changed value, inside
     * one atomic IO section, then closes the dialog.
     */
    public class WriteThread extends Thread {

        @Override
        public void run() {
            int done = 0;
            try {
                // The timeout and the atomic IO section are opened here and always closed again in
                // finally.
                BasicAlgorithms.startAtomicIO();
                actionController.setTimeOut(128);
                for (Device device : devices) {
                    for (SingleValue value : device.globalSettingsList) {
                        if (value.getValueChanged()) {
                            actionController.saveGlobalSetting(value);
                            // Each global value is written on its own and advances progress by
                            // one.
                            showProgress(++done);
                        }
                    }
                    for (Output output : device.outputList) {
                        for (LinkedList<SingleValue> list : output.getAllLists()) {
                            // An output list is written in one saveChangedOutputSettingsList call,
                            // so its changed values are counted before the call and added to
                            // progress together, which matches the rows fillTable listed for that
                            // list.
                            if (Output.listChanged(list)) {
                                int changed = 0;
                                for (SingleValue value : list) {
                                    if (value.getValueChanged()) {
                                        changed++;
                                    }
                                }
                                actionController.saveChangedOutputSettingsList(list);
                                done += changed;
                                showProgress(done);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the remaining writes; it is logged and printed, and finally
                // still closes the dialog.
                actionController.logger.exception(e.toString());
                e.printStackTrace();
            } finally {
                actionController.resetTimeOut();
                BasicAlgorithms.stopAtomicIO();
                // Swing state is changed only on the event thread: the flag is cleared before
                // dispose so the close handler is not blocked.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        writing = false;
                        dispose();
                        // the open module windows show the written values as saved
                        for (Device device : devices) {
                            // Only module windows that are still displayable get their value table
                            // rebuilt.
                            if (device.moduleWindowInfo != null && device.moduleWindowInfo.frame.isDisplayable()) {
                                actionController.buildTableGui(device, ActionController.BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Called from the worker thread, so the value is handed to the event thread through
         * invokeLater.
         */
        private void showProgress(final int value) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    progressBar.setValue(value);
                }
            });
        }
    }

    private void writeButtonActionPerformed(ActionEvent evt) {
        // Set before the thread starts, so closing the window and cancelling are blocked for the
        // whole write.
        writing = true;
        writeButton.setEnabled(false);
        cancelButton.setEnabled(false);
        statusLabel.setText(KDictionary.getTranslation("Schreibe Werte in die Module ..."));
        new WriteThread().start();
    }

    private void initComponents() {
        // Closing is left to the windowClosing listener, which checks the writing flag.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(assistantName);
        setName("downloadAssistant"); // NOI18N
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // closing is refused while the values are written
                if (!writing) {
                    dispose();
                }
            }
        });

        // Four columns (module, output, value name, new content) that are never editable.
        tableModel = new DefaultTableModel(new Object[]{
            KDictionary.getTranslation("Modul"),
            KDictionary.getTranslation("Ausgang"),
            KDictionary.getTranslation("Wert"),
            KDictionary.getTranslation("Neuer Inhalt")}, 0) {

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        JTable table = new JTable(tableModel);
        table.setName("valueTable"); // NOI18N
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setName("scrollPane"); // NOI18N
        scrollPane.setPreferredSize(new Dimension(700, 300));

        statusLabel = new JLabel();
        statusLabel.setName("statusLabel"); // NOI18N
        progressBar = new JProgressBar();
        progressBar.setName("progressBar"); // NOI18N

        writeButton = new JButton(KDictionary.getTranslation("Schreiben"));
        writeButton.setName("writeButton"); // NOI18N
        writeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                writeButtonActionPerformed(evt);
            }
        });
        cancelButton = new JButton(KDictionary.getTranslation("Abbrechen"));
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel closes without writing; it is disabled while writing.
                dispose();
            }
        });

        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.setName("bottomPanel"); // NOI18N
        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusPanel.add(statusLabel);
        statusPanel.add(progressBar);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(writeButton);
        buttonPanel.add(cancelButton);
        bottomPanel.add(statusPanel, BorderLayout.CENTER);
        bottomPanel.add(buttonPanel, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
    }

    // Variables declaration - do not modify
    private DefaultTableModel tableModel;
    private JLabel statusLabel;
    private JProgressBar progressBar;
    private JButton writeButton;
    private JButton cancelButton;
    // End of variables declaration
}
