/*
 * Shows the details of one module in a dialog and lets the user rename it, pick its device class
 * or start a firmware update. setInputData only stores a device; init builds the components once
 * per instance, picks the device to show and lets fillFields load every control and the
 * device-class combo from it. The save button applies a class change at once on the event thread,
 * while the name is written to the module on a background thread. That thread then hands back to
 * the event thread to rebuild the menus and the start screen and to refill the fields. The update
 * button passes the same device to an UpdateHandler.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.Misc;
import Control.UpdateHandler;

import db.KDictionary;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import types.Assistant;
import types.Device;
import types.InfoPerDeviceClass;
import types.SingleValue;

/**
 * Shows the information of one module (name, device id, device class, versions, UID date) and
 * lets the user rename it, choose its device class and start a firmware update. Also opened
 * modally by the ConnectThread for a module found only in its bootloader.
 */
public class DeviceInfoAssistant extends Assistant {

    /**
     * Fetched again on every init from the ActionController singleton.
     */
    ActionController actionController;
    /** Device handed in by setInputData; used for the next expose only. */
    private Device inputDevice;
    /**
     * Device the dialog currently shows; read by fillFields, the save and update handlers and the
     * name field's length filter.
     */
    private Device device;
    /**
     * First global setting of the device, taken as the editable name only when its type is
     * CONFIG_DATA_TYPE_STRING; null disables the name field and makes the save thread skip the
     * module write.
     */
    private SingleValue nameValue;

    public DeviceInfoAssistant() {
        assistantTarget = "HELP";
        assistantKey = "Geräteinformationen";
        assistantName = KDictionary.getTranslation(assistantKey);
    }

    /**
     * A Device, or null for the focused module (or the master when no module window is focused).
     */
    @Override
    public void setInputData(Object data) {
        // Any other argument, null included, clears the stored device so that init falls back to
        // the focused module.
        if (data instanceof Device) {
            inputDevice = (Device) data;
        } else {
            inputDevice = null;
        }
    }

    @Override
    public void init() {
        actionController = ActionController.getInstance();
        // The components are created only on the first init of this instance; later calls reuse
        // them and only refill the fields.
        if (!classInitialized) {
            initComponents();
            classInitialized = true;
        }
        device = inputDevice;
        // The handed-in device is used once, so a later init without a new setInputData shows the
        // focused module again.
        inputDevice = null;
        if (device == null) {
            device = actionController.getCurrentlyFocusedDevice();
        }
        // Fallback order: the handed-in device, then the focused module, then the device map entry
        // looked up with 1, then the map's first device; if all are null, fillFields disables
        // every control.
        if (device == null) {
            device = actionController.deviceMap.getDevice(1);
        }
        if (device == null) {
            device = actionController.deviceMap.getFirstDevice();
        }
        // Fields are filled before pack so the window is sized to the actual texts.
        fillFields();
        pack();
        setLocationRelativeTo(actionController.getFocusedFrame());
        setVisible(true);
    }

    private void fillFields() {
        boolean present = device != null;
        nameValue = null;
        // The name counts as editable only if the first global setting exists and holds a string.
        if (present && !device.globalSettingsList.isEmpty() && device.globalSettingsList.get(0).type == Misc.CONFIG_DATA_TYPE_STRING) {
            nameValue = device.globalSettingsList.get(0);
        }
        setTitle(assistantName + (present ? " - " + stripHtml(device.getName()) : ""));

        // The stored setting value wins over device.getName(); both have HTML tags stripped.
        nameTextField.setText(present ? stripHtml(nameValue != null ? nameValue.getStringValue() : device.getName()) : "");
        nameTextField.setEnabled(nameValue != null);
        addressLabel.setText(present ? String.format("%d", device.backRefAddress) : "");
        deviceIdLabel.setText(present ? device.deviceId.trim() : "");
        romVersionLabel.setText(present ? device.romVersion : "");
        bootLoaderVersionLabel.setText(present ? device.bootLoaderVersion : "");
        // A dash is shown both when there is no device and when the device is not an ESP.
        espVersionLabel.setText(present && device.isEsp ? device.espVersion : "-");
        if (present) {
            String uidText = device.uidDecode();
            // The decoded UID is still shown when uidValidate fails, with a translated marker
            // appended.
            if (!device.uidValidate()) {
                uidText += " (" + KDictionary.getTranslation("ungültig") + ")";
            }
            uidLabel.setText(uidText);
        } else {
            uidLabel.setText("");
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        Object selected = null;
        if (present) {
            LinkedList list = actionController.deviceFactorySettings.getDeviceList(device.deviceId);
            // If the factory list already holds a not-set entry, no extra placeholder is added;
            // otherwise a device without a valid class gets a plain translated string as the first
            // choice.
            boolean notSetEntry = false;
            for (Object o : list) {
                if (isNotSetEntry(o)) {
                    notSetEntry = true;
                }
            }
            if (!notSetEntry && !device.hasValidDeviceClass()) {
                model.addElement(KDictionary.getTranslation("Gerätetyp nicht gesetzt"));
            }
            for (Object o : list) {
                model.addElement(o);
                InfoPerDeviceClass info = (InfoPerDeviceClass) o;
                // With a valid class, the entry with the same deviceClass is selected; without
                // one, the not-set entry is. Since the loop does not stop, the last match wins.
                if (device.hasValidDeviceClass() ? info.deviceClass == device.getDeviceClass() : isNotSetEntry(info)) {
                    selected = o;
                }
            }
            // A class missing from the factory list is still offered: the device's own info is put
            // first and selected.
            if (selected == null && device.hasValidDeviceClass() && device.getDeviceInfo() != null) {
                model.insertElementAt(device.getDeviceInfo(), 0);
                selected = device.getDeviceInfo();
            }
            // Last fallback is the first element, e.g. the placeholder string.
            if (selected == null && model.getSize() > 0) {
                selected = model.getElementAt(0);
            }
        }
        // The selection is set on the model before the model is installed, so the combo opens on
        // it.
        model.setSelectedItem(selected);
        deviceClassComboBox.setModel(model);
        // Without a device, nothing can be edited, saved or updated.
        deviceClassComboBox.setEnabled(present);
        saveButton.setEnabled(present);
        updateButton.setEnabled(present);
    }

    /**
     * A not-set entry is an InfoPerDeviceClass with class 0 and a blank name; the placeholder
     * string and any other object give false.
     */
    private static boolean isNotSetEntry(Object o) {
        return (o instanceof InfoPerDeviceClass) && ((InfoPerDeviceClass) o).deviceClass == 0
                && ((InfoPerDeviceClass) o).name.trim().isEmpty();
    }

    /**
     * Removes every tag and trims, e.g. "<b>Pump</b> " becomes "Pump".
     */
    private static String stripHtml(String s) {
        return s.replaceAll("<[^>]*>", "").trim();
    }

    /**
     * Writes a changed name into the module and takes over a changed device class; then the
     * start screen and the module menus are rebuilt.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        final Device dev = device;
        Object selected = deviceClassComboBox.getSelectedItem();
        // The placeholder string and the not-set entry are never applied, and an unchanged class
        // is not set again; a real change goes to setDeviceClass at once on the event thread.
        if (selected instanceof InfoPerDeviceClass && !isNotSetEntry(selected)
                && ((InfoPerDeviceClass) selected).deviceClass != dev.getDeviceClass()) {
            dev.setDeviceClass(((InfoPerDeviceClass) selected).deviceClass);
        }
        final SingleValue value = nameValue;
        if (value != null) {
            // The trimmed input is first passed through validateAndCorrect; the stored value is
            // replaced only when it differs from its trimmed current text.
            String name = value.validateAndCorrect(nameTextField.getText().trim());
            if (name.compareTo(value.getStringValue().trim()) != 0) {
                value.setStringValue(name);
            }
        }
        // Stays disabled until the fillFields call queued by the thread enables it again.
        saveButton.setEnabled(false);
        // Module IO runs off the event thread so the dialog stays responsive.
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // Only a value whose changed flag is set is written, inside a startIO/stopIO
                    // bracket with a timeout of 128 that is reset afterwards.
                    if (value != null && value.getValueChanged()) {
                        BasicAlgorithms.startIO();
                        actionController.setTimeOut(128);
                        actionController.saveGlobalSetting(value);
                        actionController.resetTimeOut();
                        BasicAlgorithms.stopIO();
                    }
                } finally {
                    // Runs from finally, so menus, start screen and fields are refreshed on the
                    // event thread even when the write throws.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            actionController.fillModuleMenus(null);
                            actionController.showStartScreen(true);
                            // Reloads the fields from the device and enables the save button
                            // again.
                            fillFields();
                        }
                    });
                }
            }
        };
        t.start();
    }

    /**
     * Flashes the newest firmware (also the repair for a module that only answers in its
     * bootloader).
     */
    private void updateButtonActionPerformed(ActionEvent evt) {
        // Uses the currently shown device; connectBoxShow is called right after execute returns.
        UpdateHandler uh = new UpdateHandler(device, true);
        uh.execute();
        actionController.connectBoxShow();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("deviceInfoAssistant"); // NOI18N
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        infoPanel = new JPanel();
        infoPanel.setName("infoPanel"); // NOI18N
        infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        infoPanel.setLayout(new GridBagLayout());

        nameTextField = new JTextField();
        nameTextField.setName("nameTextField"); // NOI18N
        nameTextField.setPreferredSize(new Dimension(250, 22));
        ((AbstractDocument) nameTextField.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
                // Insertions are routed through replace with length 0, so one limit applies to
                // both paths.
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                // Uses device.nameLength only when it lies between 1 and 31, otherwise 32; e.g.
                // nameLength 12 allows 12 characters.
                int max = (device != null && device.nameLength > 0 && device.nameLength < 32) ? device.nameLength : 32;
                if (text == null) {
                    text = "";
                }
                // Room is the limit minus the characters that remain after the replaced span is
                // removed: with a limit of 12, 10 characters present and 2 of them replaced, 4
                // characters fit. Math.max keeps it from going negative when the text is already
                // too long.
                int room = Math.max(0, max - (fb.getDocument().getLength() - length));
                if (text.length() > room) {
                    text = text.substring(0, room);
                }
                super.replace(fb, offset, length, text, attrs);
            }
        });
        deviceClassComboBox = new JComboBox();
        deviceClassComboBox.setName("deviceClassComboBox"); // NOI18N
        deviceClassComboBox.setPreferredSize(new Dimension(250, 22));
        // Shows the not-set entry under the same translated text as the placeholder string.
        deviceClassComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                if (isNotSetEntry(value)) {
                    value = KDictionary.getTranslation("Gerätetyp nicht gesetzt");
                }
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        });
        addressLabel = new JLabel();
        deviceIdLabel = new JLabel();
        romVersionLabel = new JLabel();
        bootLoaderVersionLabel = new JLabel();
        espVersionLabel = new JLabel();
        uidLabel = new JLabel();

        // Each addRow call takes the next grid row, so the call order sets the row order.
        int row = 0;
        addRow(row++, "Name", nameTextField);
        addRow(row++, "Adresse", addressLabel);
        addRow(row++, "Geräte ID", deviceIdLabel);
        addRow(row++, "Gerätetyp", deviceClassComboBox);
        addRow(row++, "Software Version", romVersionLabel);
        addRow(row++, "Bootloader Version", bootLoaderVersionLabel);
        addRow(row++, "ESP Version", espVersionLabel);
        addRow(row++, "Herstellungsdatum", uidLabel);
        getContentPane().add(infoPanel);

        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.setName("buttonPanel"); // NOI18N
        updateButton = new JButton(KDictionary.getTranslation("Software aktualisieren"));
        updateButton.setName("updateButton"); // NOI18N
        updateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateButtonActionPerformed(evt);
            }
        });
        saveButton = new JButton(KDictionary.getTranslation("Speichern"));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        JButton closeButton = new JButton(KDictionary.getTranslation("Schließen"));
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        buttonPanel.add(updateButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(closeButton);
        getContentPane().add(buttonPanel);
    }

    /**
     * Puts the translated label in column 0 with a wider right inset and the component in column
     * 1; both are anchored to the left.
     */
    private void addRow(int row, String labelText, Component component) {
        JLabel label = new JLabel(KDictionary.getTranslation(labelText));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 20);
        infoPanel.add(label, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        infoPanel.add(component, gridBagConstraints);
    }

    // Variables declaration - do not modify
    private JPanel infoPanel;
    private JPanel buttonPanel;
    private JTextField nameTextField;
    private JComboBox deviceClassComboBox;
    private JLabel addressLabel;
    private JLabel deviceIdLabel;
    private JLabel romVersionLabel;
    private JLabel bootLoaderVersionLabel;
    private JLabel espVersionLabel;
    private JLabel uidLabel;
    private JButton saveButton;
    private JButton updateButton;
    // End of variables declaration
}
