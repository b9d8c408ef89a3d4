/*
 * Shows a window in which the user moves outputs of the device selected in a device list into a
 * list of chosen outputs, sets four values on a value board, and writes them into the settings of
 * each chosen output. The caller passes any outputs already chosen through setInputData before
 * init builds the form. Each device selection, and each toggle of the second-assignment box,
 * refills the available list from fillOutputOutList. Apply or save runs ApplyChangesToSystem on
 * its own thread, which walks the chosen list in its shown order and updates the device's output
 * entries. The backRefSelectedGroup field on the shared Output objects decides between first and
 * second assignment throughout, and cancelling or closing the window resets the back-reference
 * state of every loaded output.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.Logger;

import db.KDictionary;
import db.ValueInfoMap;

import gui.ValueBoard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import types.Assistant;
import types.Device;
import types.Output;
import types.OutputDevice;
import types.SingleValue;

/**
 * Assistant window for the output value helper; the listener flag, the initialized flag, the title
 * fields and valueBoardPanel used here are inherited from Assistant.
 */
public class SetValueForOutputs extends Assistant
{

    /**
     * Singleton controller, fetched once in init; it provides the device map, output lists,
     * progress bar and all save calls.
     */
    ActionController actionController;
    /**
     * Devices shown in deviceList, in the same order as deviceModel, so a selected index in the
     * list is also an index into this list.
     */
    LinkedList allDevices;

    // gui models
    DefaultListModel deviceModel;
    /**
     * Available outputs of the selected device that are not yet chosen; holds Output objects.
     */
    DefaultListModel outputOutModel;
    /**
     * Chosen outputs as OutputDevice pairs; their order is the order in which ApplyChangesToSystem
     * processes them.
     */
    DefaultListModel outputInModel;

    // data
    LinkedList<OutputDevice> outputDeviceList;
    /**
     * Built in createValuePanel; its sourceList is read back by position when the values are
     * applied.
     */
    ValueBoard valueBoard = null;
    /**
     * Set to 3 in init and passed to the warning text in checkNrOfOutputs; the check itself only
     * requires one output.
     */
    int minNrOfOutputs;
    /**
     * The four values shown on the value board, in the order positions 0 to 3 are read in
     * applyChangesToSystem.
     */
    LinkedList<SingleValue> source;

    /**
     * Writes through the logger named after ActionController, so these messages appear under that
     * name.
     */
    static Logger logger =
	Logger.getLogger(ActionController.class.getName());

    /**
     * Only sets the inherited names; the form is built on the first call of init, not here.
     */
    public SetValueForOutputs()
    {
        // The key is looked up in KDictionary, so the window title follows the active translation.
        assistantTarget = "HELPER";
        assistantKey = "Setze Werte für Ausgänge";
        assistantName = KDictionary.getTranslation(assistantKey);
    }

    /**
     * Takes the chosen outputs handed in by the caller; the list must hold OutputDevice objects,
     * because init casts each element.
     */
    @Override
    public void setInputData(LinkedList valBoardList)
    {
        // Stored as is; only read on the first call of init, so it has to be set before that call.
        outputDeviceList = valBoardList;
    }

    /**
     * Builds the value board with four values and places it in valueBoardPanel, so it must run
     * after initComponents has created that panel.
     */
    public void createValuePanel()
    {
        // The order of the four adds fixes the positions 0 to 3 that applyChangesToSystem reads
        // back from valueBoard.sourceList.
        source = new LinkedList<SingleValue>();

        SingleValue val;

        // The first two values start at 80; the last two keep whatever ValueInfoMap returns.
        val = ValueInfoMap.getSingleValue(0x22);
        val.setIntValue(80);
        source.add(val);

        val = ValueInfoMap.getSingleValue(0x35);
        val.setIntValue(80);
        source.add(val);

        source.add(ValueInfoMap.getSingleValue(0x3c));
        source.add(ValueInfoMap.getSingleValue(0x3b));

        valueBoard = new ValueBoard(source, true, false);
        valueBoard.setPreferredSize(new Dimension(1000, 70));
        valueBoard.setBorder(null);

        // Added to the panel that initComponents placed between the output lists and the action
        // buttons.
        valueBoardPanel.add(valueBoard);
    }

    /**
     * Builds the form once and shows it on every call; a later call only turns the listeners back
     * on and shows the window again.
     */
    @Override
    public void init()
    {
        // Stops deviceListValueChanged from refilling the available list while the models are
        // being filled below.
        actionListenersActive = false;

        // On the first call everything below runs; on later calls the models keep their current
        // content.
        if (classInitialized == false)
        {
            minNrOfOutputs = 3;
            classInitialized = true;

            actionController = ActionController.getInstance();
            allDevices = actionController.deviceMap.getAllDevices(false, true, true);

            deviceModel = new DefaultListModel();
            outputOutModel = new DefaultListModel();
            outputInModel = new DefaultListModel();

            // initComponents installs placeholder models, so the real models are set right after
            // it.
            initComponents();

            outputListOut.setModel(outputOutModel);
            outputListIn.setModel(outputInModel);
            deviceList.setModel(deviceModel);

            createValuePanel();

            // With extreme values off, the expert panel is removed, so neither second-assignment
            // checkbox can be ticked and second functions are never listed.
            if (actionController.extremeValuesActive() == false)
                outputConfigPanel.remove(expertOptions);

            // AUSGANGSLISTE FULLEN
            outputInModel.removeAllElements();
            // Without input data the chosen list starts empty.
            if (outputDeviceList != null)
            {
                Iterator iter = outputDeviceList.iterator();
                while (iter.hasNext())
                {
                    OutputDevice od = (OutputDevice)iter.next();
                    outputInModel.addElement(od);
                }
            }

            // GERÄTELISTE FÜLLEN
            deviceModel.removeAllElements();
            // Filled in the order of allDevices, which fillOutputOutList relies on when it maps
            // the selected index back to a device.
            Iterator devIter = allDevices.iterator();
            while (devIter.hasNext())
            {
                Device device = (Device)devIter.next();
                deviceModel.addElement(device);
            }
            // Listeners are switched on before the selection is set, so selecting the focused
            // device fills the available output list at once.
            actionListenersActive = true;
            deviceList.setSelectedValue(actionController.getCurrentlyFocusedDevice(), true);

            setTitle(assistantName);
        }
        // Needed for later calls, which skip the block above but start by clearing the flag.
        actionListenersActive = true;
        setVisible(true);
    }

    /**
     * Rebuilds the available list for the selected device: its type 2 outputs, all outputs of its
     * sub-devices, and, with the second-assignment box ticked, second functions as well, each only
     * if no chosen entry matches it.
     */
    private void fillOutputOutList(boolean secondFct)
    {
        // Without a selection the available list stays as it was.
        if (deviceList.getSelectedIndex() == -1)
            return;

        // deviceModel and allDevices are in the same order, so the list index picks the right
        // device.
        Device device = (Device)allDevices.get(deviceList.getSelectedIndex());

        outputOutModel.removeAllElements();
        LinkedList outputList = actionController.getOutputListOfDevice(device, true);

        // Only the first getNrOfOutputs entries of the returned list are looked at.
        for (int i = 0; i < device.getNrOfOutputs(); i++)
        {
            boolean found = false;
            Output outputTemp = (Output)outputList.get(i);
            // The group is reset to 0 before the comparison. The same Output object can still be
            // carrying group 2 from the group selector of its module window.
            outputTemp.backRefSelectedGroup = 0;

            // Only type 2 outputs of the main device are offered.
            if (outputTemp.getOutputType() == 2)
            {
                // An output counts as chosen when a chosen entry has the same address and output
                // number in its first global value and the same group; e.g. address 5, output 2
                // and group 0 in both hides the output, while group 2 does not.
                for (int j = 0; j < outputInModel.size(); j++)
                {
                    if (((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr
                            && ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr
                            && ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                    {
                        found = true;
                    }
                }

                if (found == false)
                    outputOutModel.addElement(outputTemp);
            }
        }

        // Sub-device outputs are listed without the type check used for the main device.
        if (device.subDevices != null)
            for (Device subDevice : device.subDevices)
            {
                outputList = actionController.getOutputListOfDevice(subDevice, true);

		for (int i = 0; i < subDevice.getNrOfOutputs(); i++)
		{
                    boolean found = false;
                    Output outputTemp = (Output)outputList.get(i);
                    outputTemp.backRefSelectedGroup = 0;

                    for (int j = 0; j < outputInModel.size(); j++)
			if (((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr
			    && ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr
			    && ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                            found = true;

                    if (found == false)
                        outputOutModel.addElement(outputTemp);
                }
            }

        // For the second assignment each output with a second function is offered once more, as
        // a copy of its own with group 2, unless the selected list holds its second function.
        if (secondOutputCheckBox.isSelected() == true)
        {
            outputList = actionController.getOutputListOfDevice(device, true);
            for (int i = 0; i < device.getNrOfOutputs(); i++)
            {
                boolean found = false;
                // secondFunction yields the group-2 counterpart, which the membership check below
                // compares against the chosen entries.
                Output outputTemp = ((Output)outputList.get(i)).secondFunction();
                // Outputs whose option has bit 0x80 clear are skipped, so only those with the bit
                // set are offered in the second assignment.
                if ((outputTemp.option & 0x80) == 0)
                    continue;

                for (int j = 0; j < outputInModel.size(); j++)
                {
                    if (((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr
                            && ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr
                            && ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                        found = true;
                }

                if (found == false)
                    outputOutModel.addElement(outputTemp);
            }

            // The same second-function pass as above, for each sub-device.
            if (device.subDevices != null)
                for (Device subDevice : device.subDevices)
		{
                    outputList = actionController.getOutputListOfDevice(subDevice, true);
                    for (int i = 0; i < subDevice.getNrOfOutputs(); i++)
                    {
                        boolean found = false;
                        Output outputTemp = ((Output)outputList.get(i)).secondFunction();
                        if ((outputTemp.option & 0x80) == 0)
                            continue;

                        for (int j = 0; j < outputInModel.size(); j++)
                            if (((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr
                                && ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr
                                && ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                                found = true;

                        if (found == false)
                            outputOutModel.addElement(outputTemp);
                    }
                }
        }
    }
    
    /**
     * Creates the form: a vertical stack of a padding panel, the output configuration row, the
     * value board panel and the action buttons.
     */
    private void initComponents()
    {
        paddingPanel = new JPanel();
        outputConfigPanel = new JPanel();
        expertOptions = new JPanel();
        setOnDelay = new JCheckBox();
        setOffDelay = new JCheckBox();
        secondOutputCheckBox = new JCheckBox();
        secondOutputSwitchCheckBox = new JCheckBox();
        outputBasePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        deviceList = new JList<Device>();
        jScrollPane2 = new JScrollPane();
        outputListOut = new JList<Output>();
        addRemovePanel = new JPanel();
        buttonAdd = new JButton();
        buttonRemove = new JButton();
        selectedOutputsPanel = new JPanel();
        selectedOutputsScrollPanel = new JScrollPane();
        outputListIn = new JList<OutputDevice>();
        upDownPanel = new JPanel();
        buttonUp = new JButton();
        buttonDown = new JButton();
        valueBoardPanel = new JPanel();
        actionPanel = new JPanel();
        applyButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        // Closing disposes the window, and the listener below runs destructor first.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("SetzeAusgangAssistent");
        setMinimumSize(new Dimension(1300, 600));
        setName("Form"); // NOI18N
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        paddingPanel.setMinimumSize(null);
        paddingPanel.setName("paddingPanel"); // NOI18N
        paddingPanel.setPreferredSize(new Dimension(1300, 50));
        getContentPane().add(paddingPanel);

        outputConfigPanel.setMaximumSize(null);
        outputConfigPanel.setName("outputConfigPanel"); // NOI18N
        outputConfigPanel.setPreferredSize(new Dimension(1300, 350));

        expertOptions.setBorder(BorderFactory.createTitledBorder("Expertenoptionen"));
        expertOptions.setName("expertOptions"); // NOI18N
        expertOptions.setOpaque(false);
        expertOptions.setPreferredSize(new Dimension(200, 300));

        setOnDelay.setText("Einschaltgeschwindigkeit setzen");
        setOnDelay.setMaximumSize(new Dimension(123, 25));
        setOnDelay.setMinimumSize(new Dimension(123, 25));
        setOnDelay.setName("setOnDelay"); // NOI18N
        setOnDelay.setOpaque(false);
        setOnDelay.setPreferredSize(new Dimension(160, 23));
        expertOptions.add(setOnDelay);

        setOffDelay.setText("Ausschaltgeschwindigkeit setzen");
        setOffDelay.setMaximumSize(new Dimension(123, 25));
        setOffDelay.setMinimumSize(new Dimension(123, 25));
        setOffDelay.setName("setOffDelay"); // NOI18N
        setOffDelay.setOpaque(false);
        setOffDelay.setPreferredSize(new Dimension(160, 23));
        expertOptions.add(setOffDelay);

        secondOutputCheckBox.setText("Zweite Belegung");
        secondOutputCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        secondOutputCheckBox.setName("secondOutputCheckBox"); // NOI18N
        secondOutputCheckBox.setOpaque(false);
        secondOutputCheckBox.setPreferredSize(new Dimension(160, 23));
        secondOutputCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                secondOutputCheckBoxActionPerformed(evt);
            }
        });
        expertOptions.add(secondOutputCheckBox);

        secondOutputSwitchCheckBox.setText("<html>Zweite Belegung<br>Schalter setzen</html>");
        secondOutputSwitchCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        secondOutputSwitchCheckBox.setName("secondOutputSwitchCheckBox"); // NOI18N
        secondOutputSwitchCheckBox.setOpaque(false);
        secondOutputSwitchCheckBox.setPreferredSize(new Dimension(160, 35));
        expertOptions.add(secondOutputSwitchCheckBox);

        outputConfigPanel.add(expertOptions);

        outputBasePanel.setBackground(new Color(231, 237, 249));
        outputBasePanel.setBorder(BorderFactory.createTitledBorder("Ausgänge"));
        outputBasePanel.setName("outputBasePanel"); // NOI18N
        outputBasePanel.setOpaque(false);
        outputBasePanel.setPreferredSize(new Dimension(500, 300));
        outputBasePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new Dimension(220, 250));

        // Placeholder model; init replaces it with deviceModel.
        deviceList.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        deviceList.setMaximumSize(null);
        deviceList.setName("deviceList"); // NOI18N
        deviceList.setPreferredSize(null);
        // Each selection change runs deviceListValueChanged, which refills the available list.
        deviceList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                deviceListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(deviceList);

        outputBasePanel.add(jScrollPane1);

        jScrollPane2.setName("jScrollPane2"); // NOI18N
        jScrollPane2.setPreferredSize(new Dimension(220, 250));

        // Placeholder model; init replaces it with outputOutModel.
        outputListOut.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        outputListOut.setMaximumSize(null);
        outputListOut.setName("outputListOut"); // NOI18N
        outputListOut.setPreferredSize(null);
        // Clicks are counted in outputListOutMouseClicked to detect a double-click.
        outputListOut.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                outputListOutMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(outputListOut);

        outputBasePanel.add(jScrollPane2);

        outputConfigPanel.add(outputBasePanel);

        addRemovePanel.setBackground(new Color(204, 204, 255));
        addRemovePanel.setMaximumSize(new Dimension(130, 130));
        addRemovePanel.setMinimumSize(new Dimension(100, 100));
        addRemovePanel.setName("addRemovePanel"); // NOI18N
        addRemovePanel.setOpaque(false);
        addRemovePanel.setPreferredSize(new Dimension(160, 130));
        addRemovePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 20));

        // Button labels are looked up in KDictionary, so they follow the active translation.
        buttonAdd.setText(KDictionary.getTranslation("Hinzufügen"));
        buttonAdd.setMargin(null);
        buttonAdd.setMaximumSize(new Dimension(120, 23));
        buttonAdd.setMinimumSize(new Dimension(120, 23));
        buttonAdd.setName("buttonAdd"); // NOI18N
        buttonAdd.setPreferredSize(new Dimension(120, 23));
        buttonAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonAddActionPerformed(evt);
            }
        });
        addRemovePanel.add(buttonAdd);

        buttonRemove.setText(KDictionary.getTranslation("Entfernen"));
        buttonRemove.setMargin(null);
        buttonRemove.setMaximumSize(new Dimension(120, 23));
        buttonRemove.setMinimumSize(new Dimension(120, 23));
        buttonRemove.setName("buttonRemove"); // NOI18N
        buttonRemove.setPreferredSize(new Dimension(120, 23));
        buttonRemove.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonRemoveActionPerformed(evt);
            }
        });
        addRemovePanel.add(buttonRemove);

        outputConfigPanel.add(addRemovePanel);

        selectedOutputsPanel.setBackground(new Color(231, 237, 249));
        selectedOutputsPanel.setBorder(BorderFactory.createTitledBorder("Ausgewählte Ausgänge"));
        selectedOutputsPanel.setName("selectedOutputsPanel"); // NOI18N
        selectedOutputsPanel.setOpaque(false);
        selectedOutputsPanel.setPreferredSize(new Dimension(380, 300));

        selectedOutputsScrollPanel.setMinimumSize(new Dimension(400, 400));
        selectedOutputsScrollPanel.setName("selectedOutputsScrollPanel"); // NOI18N
        selectedOutputsScrollPanel.setPreferredSize(new Dimension(320, 200));

        // Placeholder model; init replaces it with outputInModel.
        outputListIn.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        outputListIn.setMaximumSize(null);
        outputListIn.setName("outputListIn"); // NOI18N
        outputListIn.setPreferredSize(null);
        outputListIn.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                outputListInMouseClicked(evt);
            }
        });
        selectedOutputsScrollPanel.setViewportView(outputListIn);

        selectedOutputsPanel.add(selectedOutputsScrollPanel);

        upDownPanel.setBackground(new Color(204, 204, 255));
        upDownPanel.setMaximumSize(new Dimension(130, 130));
        upDownPanel.setMinimumSize(new Dimension(100, 100));
        upDownPanel.setName("upDownPanel"); // NOI18N
        upDownPanel.setOpaque(false);
        upDownPanel.setPreferredSize(new Dimension(320, 50));
        upDownPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 20));

        buttonUp.setText(KDictionary.getTranslation("Hoch"));
        buttonUp.setMargin(null);
        buttonUp.setName("buttonUp"); // NOI18N
        buttonUp.setPreferredSize(new Dimension(80, 23));
        buttonUp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonUpActionPerformed(evt);
            }
        });
        upDownPanel.add(buttonUp);

        buttonDown.setText(KDictionary.getTranslation("Runter"));
        buttonDown.setMargin(null);
        buttonDown.setName("buttonDown"); // NOI18N
        buttonDown.setPreferredSize(new Dimension(80, 23));
        buttonDown.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonDownActionPerformed(evt);
            }
        });
        upDownPanel.add(buttonDown);

        selectedOutputsPanel.add(upDownPanel);

        outputConfigPanel.add(selectedOutputsPanel);

        getContentPane().add(outputConfigPanel);

        // This panel receives the value board from createValuePanel.
        valueBoardPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        valueBoardPanel.setMaximumSize(new Dimension(1300, 100));
        valueBoardPanel.setName("valueBoardPanel"); // NOI18N
        valueBoardPanel.setPreferredSize(new Dimension(1300, 100));
        valueBoardPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
        getContentPane().add(valueBoardPanel);

        actionPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        actionPanel.setMaximumSize(new Dimension(1300, 80));
        actionPanel.setName("actionPanel"); // NOI18N
        actionPanel.setPreferredSize(new Dimension(1300, 80));
        actionPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 25));

        applyButton.setText(KDictionary.getTranslation("Übernehmen"));
        applyButton.setName("applyButton"); // NOI18N
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                applyButtonActionPerformed(evt);
            }
        });
        actionPanel.add(applyButton);

        saveButton.setText(KDictionary.getTranslation("Speichern"));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                saveButtonActionPerformed(evt);
            }
        });
        actionPanel.add(saveButton);

        cancelButton.setText(KDictionary.getTranslation("Abbrechen"));
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelButtonActionPerformed(evt);
            }
        });
        actionPanel.add(cancelButton);

        getContentPane().add(actionPanel);

        pack();
    }
    /**
     * Index of the last selected device, starting at 0; used to restore the selection when it is
     * cleared.
     */
    int lastSelectedIndex;

    /**
     * Keeps one device selected and refills the available list when listeners are active.
     */
    private void deviceListValueChanged(ListSelectionEvent evt)
    {//GEN-FIRST:event_deviceListValueChanged
        // If the selection is cleared, the previous device is selected again; that call fires this
        // listener once more with a valid index.
        if (deviceList.getSelectedIndex() == -1)
           deviceList.setSelectedIndex(lastSelectedIndex);

        lastSelectedIndex = deviceList.getSelectedIndex();

        if (actionListenersActive == true)
            fillOutputOutList(secondOutputCheckBox.isSelected());
    }//GEN-LAST:event_deviceListValueChanged

    /**
     * Shared by both list click handlers to detect a double-click.
     */
    int clickCounter;

    /**
     * Moves every selected available output into the chosen list, pairing it with its device.
     */
    private void transferOutputToInList()
    {
        // The selection is read again each round, and j-- keeps j at 0, so the loop always takes
        // the first remaining selected value; it ends because removing an output from the model
        // also drops it from the selection.
        for (int j = 0; j < outputListOut.getSelectedValues().length; j++)
        {
            Output output = (Output)outputListOut.getSelectedValues()[j];
            OutputDevice od = new OutputDevice(output.device, output);
            outputInModel.addElement(od);
            outputOutModel.removeElement(output);
            j--;
        }
    }

    /**
     * Moves every selected chosen output back into the available list, at the place that keeps its
     * group sorted by output number.
     */
    private void transferOutputToOutList()
    {
        int highestIndex = 0;
        boolean found = false;

        for (int j = 0; j < outputListIn.getSelectedValues().length; j++)
        {
            OutputDevice od = (OutputDevice)outputListIn.getSelectedValues()[j];

            // Looks for the first available output of the same group with a higher output number.
            // With group 0 numbers 0, 1 and 3 listed, returning output 2 finds index 2 and is
            // inserted there; returning output 4 finds nothing, so highestIndex 2 becomes 3 and it
            // is appended.
            for (int index = 0; index < outputOutModel.size(); index++)
            {
                if (od.output.backRefSelectedGroup == ((Output)outputOutModel.get(index)).backRefSelectedGroup)
                {
                    highestIndex = index;

                    if (od.output.outputGlobal.get(0).backRefOutputNr
                        < ((Output)outputOutModel.get(index)).outputGlobal.get(0).backRefOutputNr)
                    {
                        found = true;
                        break;
                    }
                }
            }

            // never insert past the end of the list
            if (found == false && highestIndex < outputOutModel.size())
                highestIndex++;

            // The output is listed again only if its device is the selected one; otherwise it only
            // leaves the chosen list and shows up once that device is selected again.
            if ((Device)deviceList.getSelectedValue() == od.device)
                outputOutModel.add(highestIndex, od.output);

            outputInModel.removeElement(od);
            // Same idea as in transferOutputToInList: removing the entry drops it from the
            // selection, so j stays at 0 until nothing is selected.
            j--;
        }
    }

    private void buttonAddActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_buttonAddActionPerformed
        transferOutputToInList();
    }//GEN-LAST:event_buttonAddActionPerformed

    private void buttonRemoveActionPerformed(ActionEvent evt)
    {
        transferOutputToOutList();
    }

    /**
     * Moves the selected chosen output one place up and keeps it selected; the list order is the
     * processing order on apply and save.
     */
    private void buttonUpActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_buttonUpActionPerformed
        OutputDevice od = (OutputDevice)outputListIn.getSelectedValue();
        if (od == null)
            return;

        int index = outputListIn.getSelectedIndex();
        // The top entry cannot move further up.
        if (index == 0)
            return;

        outputInModel.remove(index);
        outputInModel.add(index-1, od);
        outputListIn.setSelectedIndex(index-1);
    }//GEN-LAST:event_buttonUpActionPerformed

    private void buttonDownActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_buttonDownActionPerformed
        OutputDevice od = (OutputDevice)outputListIn.getSelectedValue();
        if (od == null)
            return;

        int index = outputListIn.getSelectedIndex();
        // The bottom entry cannot move further down.
        if (index == outputInModel.getSize()-1)
            return;

        outputInModel.remove(index);
        outputInModel.add(index+1, od);
        outputListIn.setSelectedIndex(index+1);
    }//GEN-LAST:event_buttonDownActionPerformed

    // aus Ausgangsliste Ausgang auswaehlen
    private void outputListOutMouseClicked(MouseEvent evt)
    {//GEN-FIRST:event_outputListOutMouseClicked
        // A first left click sets the counter to 1 and each further click of the same series adds
        // one; a double-click gives counts 1 then 2 and triggers the transfer. Other buttons leave
        // the counter as it is.
        if (evt.getButton() == MouseEvent.BUTTON1)
        {
            if (evt.getClickCount() == 1)
                clickCounter = 1;
            else
                clickCounter++;
        }

        if (clickCounter == 2)
        {
            clickCounter = 0;
            // The counter is reset first, so the third click of a triple-click starts a new count.
            transferOutputToInList();
        }
    }//GEN-LAST:event_outputListOutMouseClicked

    /**
     * Same double-click handling as outputListOutMouseClicked, but moves entries back to the
     * available list; both handlers share clickCounter.
     */
    private void outputListInMouseClicked(MouseEvent evt)
    {//GEN-FIRST:event_outputListInMouseClicked

        if (evt.getButton() == MouseEvent.BUTTON1)
        {
            if (evt.getClickCount() == 1)
                clickCounter = 1;
            else
                clickCounter++;
        }

        if (clickCounter == 2)
        {
            clickCounter = 0;
            transferOutputToOutList();
        }
    }//GEN-LAST:event_outputListInMouseClicked

    /**
     * Resets the back-reference state of every output of every device whose outputs are loaded,
     * clearing among other things the groups set here.
     */
    private void destructor()
    {
        Iterator iter = allDevices.iterator();
        while (iter.hasNext())
        {
            Device device = (Device)iter.next();
            // Devices without loaded outputs are skipped.
            if (device.outputsLoaded == false)
                continue;

            for (int i = 0; i < device.getNrOfOutputs(); i++)
                device.outputList.get(i).resetBackRefState();
        }
    }

    /**
     * Cancel resets the outputs before disposing; apply and save dispose directly, which does not
     * run the window-closing listener, so destructor does not run on those paths.
     */
    private void cancelButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_cancelButtonActionPerformed
        destructor();

        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Runs when the user closes the window; DISPOSE_ON_CLOSE then disposes it.
     */
    private void formWindowClosing(WindowEvent evt)
    {//GEN-FIRST:event_formWindowClosing
        destructor();
    }//GEN-LAST:event_formWindowClosing

    private void applyButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_applyButtonActionPerformed

        applyChanges();
    }//GEN-LAST:event_applyButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_saveButtonActionPerformed
        saveChanges();
    }//GEN-LAST:event_saveButtonActionPerformed

    private void secondOutputCheckBoxActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_secondOutputCheckBoxActionPerformed

        switchSecondFunction();
    }//GEN-LAST:event_secondOutputCheckBoxActionPerformed

    /**
     * Starts the window on its own with the Nimbus look and feel when it is installed; each
     * failure to set it is logged and the default stays.
     */
    public static void main(String args[])
    {
        try
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            java.util.logging.Logger.getLogger(SetValueForOutputs.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            java.util.logging.Logger.getLogger(SetValueForOutputs.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            java.util.logging.Logger.getLogger(SetValueForOutputs.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            java.util.logging.Logger.getLogger(SetValueForOutputs.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable()
	    {
		public void run()
		{
		    // init is not called here, so the form is not built and no models are filled.
		    new SetValueForOutputs().setVisible(true);
		}
	    }
	    );
    }

    /**
     * The function list (script and parameters) the i-th chosen output already has, of its
     * first or second assignment; it is written back unchanged.
     */
    public LinkedList generateFunctionList(int i)
    {
        // Returns the output's own list, not a copy, so applyChangesToSystem changes the address
        // fields of these very SingleValue objects.
        Output output = ((OutputDevice)outputInModel.get(i)).output;
        if (output.getBackRefSelectedGroup() == 2)
            return output.outputSecondFunctionSettings;
        return output.outputFirstFunctionSettings;
    }

    /**
     * Background worker that writes the chosen values into the device output entries and, when
     * save is set, stores them through the controller.
     */
    class ApplyChangesToSystem extends Thread
    {
	boolean save;
	public ApplyChangesToSystem(boolean save)
	{  this.save = save;  }

        @Override
        public void run()
	{
            // The atomic IO section and a timeout of 20 wrap the whole run; the timeout is reset
            // and the section stopped only after every chosen output has been handled.
            BasicAlgorithms.startAtomicIO();
            actionController.setTimeOut(20);

            applyChangesToSystem(save);
            
            actionController.resetTimeOut();
            BasicAlgorithms.stopAtomicIO();
        }

        public void applyChangesToSystem(boolean save)
        {
	    // checkNrOfOutputs ensures at least one chosen output, so there is no division by zero;
	    // with 3 outputs each step adds 33 and the bar ends at 99, and with more than 100 outputs
	    // each step adds 0.
	    int progressBarAddValue = 100/outputInModel.getSize();

	    actionController.progressBar.setValue(0);

	    for (int i = 0; i < outputInModel.getSize(); i++)
            {
		OutputDevice outputDevice = (OutputDevice)outputInModel.get(i);
		// Outputs of devices that are not accessible are skipped without a progress step.
		if (actionController.checkIfDeviceIsAccessible(outputDevice.device, true) == false)
		    continue;

                LinkedList<SingleValue> functionSettingsList = generateFunctionList(i);

		int offs;
		int secondOutputOffs;

		// The second assignment is addressed as output number plus the device's maximum output
		// count; e.g. output 3 of a device with at most 8 outputs is written as output 11, its
		// values starting at offset 2.
		if (outputDevice.output.backRefSelectedGroup == 2)
		{
		    offs = 2;
		    secondOutputOffs = outputDevice.device.getMaxNrOfOutputs();
		}
		else
		{
		    offs = 5;
		    secondOutputOffs = 0;
		}

                int outputNr = outputDevice.output.outputGlobal.get(0).backRefOutputNr;

		// Each value takes the next offset in list order: the script of the first assignment at
		// offset 5, of the second at offset 2, its parameters after it.
		for (SingleValue s: functionSettingsList)
		{
                    // Every function value is repointed at this device and output and marked as
                    // not holding a default or a saved value.
                    s.backRefAddr = outputDevice.device.backRefAddress;
		    s.backRefOutputNr = outputNr + secondOutputOffs;
		    s.backRefValueOffs = offs;
		    s.defaultValueLoaded = false;
		    s.setSavedIntValueExplicitly(-1);
		    offs++;
		}

                // set function settings
                LinkedList<SingleValue> originalGlobal;
                // The list is stored on the device's own output entry and shared with the chosen
                // Output, which for the second assignment can be a separate object.
                if (outputDevice.output.getBackRefSelectedGroup() == 2)
                {
                    // LinkedList.clone copies the list but not its elements, so the stored list
                    // holds the same SingleValue objects as the one built above.
                    outputDevice.device.outputList.get(outputNr).outputSecondFunctionSettings = (LinkedList)functionSettingsList.clone();
                    outputDevice.output.outputSecondFunctionSettings = outputDevice.device.outputList.get(outputNr).outputSecondFunctionSettings;

                    if (save)
                    {
			logger.info(String.format(KDictionary.getTranslation("Speichere Ausgang %d"),
			    outputNr+1));
                        actionController.saveFunction(outputDevice.output);
                    }

                    // The variable is reused for the two global values; originalGlobal is read
                    // before those settings are replaced below.
                    functionSettingsList = new LinkedList();
                    originalGlobal = outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings;
                }
                else
                {
                    outputDevice.device.outputList.get(outputNr).outputFirstFunctionSettings = (LinkedList)functionSettingsList.clone();
                    outputDevice.output.outputFirstFunctionSettings = outputDevice.device.outputList.get(outputNr).outputFirstFunctionSettings;

                    if (save)
                    {
			logger.info(String.format(KDictionary.getTranslation("Speichere Ausgang %d"),
			    outputNr+1));
                        actionController.saveFunction(outputDevice.output);
                    }

                    functionSettingsList = new LinkedList();
                    originalGlobal = outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings;
                }

                // set non expert global settings
                try
                {
                    // Positions 0 and 1 of the value board feed the two global values, each
                    // keeping the offset of the value it replaces.
                    SingleValue val = ValueInfoMap.getSingleValue(0x22);
                    val.setIntValue(valueBoard.sourceList.get(0).getIntValue());
                    // The saved value is taken from the current global settings before they are
                    // replaced. If originalGlobal has fewer than two entries, the catch below
                    // leaves this output's global settings as they are.
                    val.setSavedIntValueExplicitly(originalGlobal.get(0).getIntValue());
                    val.backRefValueOffs = originalGlobal.get(0).backRefValueOffs;
                    functionSettingsList.add(val);

                    val = ValueInfoMap.getSingleValue(0x35);
                    val.setIntValue(valueBoard.sourceList.get(1).getIntValue());
                    val.setSavedIntValueExplicitly(originalGlobal.get(1).getIntValue());
                    val.backRefValueOffs = originalGlobal.get(1).backRefValueOffs;
                    functionSettingsList.add(val);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    // Skipping here also skips the expert settings and this output's progress
                    // step.
                    continue;
                }

                // This loop sets setSavedIntValueExplicitly(-1), which overwrites the saved values
                // set from originalGlobal just above. The values keep the offsets of the values they
                // replace, in the same function as the function values.
                for (SingleValue s: functionSettingsList)
                {
                    s.backRefAddr = outputDevice.device.backRefAddress;
                    s.backRefOutputNr = outputNr + secondOutputOffs;
                    s.defaultValueLoaded = false;
                    s.setSavedIntValueExplicitly(-1);
                    offs++;
                }
                // Stored as a copy on the device's output entry and, when saving, written through
                // the controller.
                if (outputDevice.output.getBackRefSelectedGroup() == 2)
                {
                    outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings = (LinkedList)functionSettingsList.clone();
                    
                    if (save)
                        actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings);
                }
                else
                {
                    outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings = (LinkedList)functionSettingsList.clone();

                    if (save)
                        actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings);
                }

                // set expert global settings
		if (outputDevice.output.getBackRefSelectedGroup() == 2 &&
                    secondOutputSwitchCheckBox.isSelected() == true)
                {
                    try
                    {
                        functionSettingsList = new LinkedList();
                        // The new global list keeps the current first global value, followed by
                        // board positions 2 and 3 at offsets 1 and 2.
                        functionSettingsList.add(outputDevice.device.outputList.get(outputNr).outputGlobal.get(0));

                        SingleValue val = ValueInfoMap.getSingleValue(0x3c);
                        val.setIntValue(valueBoard.sourceList.get(2).getIntValue());
                        val.setSavedIntValueExplicitly(-1);
                        val.backRefValueOffs = 1;
                        functionSettingsList.add(val);

                        val = ValueInfoMap.getSingleValue(0x3b);
                        val.setIntValue(valueBoard.sourceList.get(3).getIntValue());
                        val.setSavedIntValueExplicitly(-1);
                        val.backRefValueOffs = 2;
                        functionSettingsList.add(val);

                        // Replaced only once all three values are in place; if building the list
                        // fails, the trace is printed, outputGlobal keeps its old list, and the
                        // loop and save below still run.
                        outputDevice.device.outputList.get(outputNr).outputGlobal = (LinkedList)functionSettingsList.clone();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                    for (SingleValue s: functionSettingsList)
                    {
                        s.backRefAddr = outputDevice.device.backRefAddress;
                        // Unlike the lists above, these values use the plain output number without
                        // the second-assignment shift.
                        s.backRefOutputNr = outputNr;
                        s.defaultValueLoaded = false;
                        s.setSavedIntValueExplicitly(-1);
                        offs++;
                    }
                    if (save)
                        actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputGlobal);
                }

                // Advances by the fixed step computed above, once for each output that got this
                // far.
                actionController.progressBar.setValue(actionController.progressBar.getValue() + progressBarAddValue);
            }

	    // Only the save path opened the connect box, so only that path closes it here.
	    if (save)
	       actionController.connectBoxDispose();
        }
    }
    
    /**
     * Requires at least one chosen output and warns the user otherwise.
     */
    private boolean checkNrOfOutputs()
    {
        if (outputInModel.getSize() == 0)
        {
            String text = String.format(KDictionary.getTranslation("Bitte wählen Sie mindestens einen Ausgang aus."),
                    minNrOfOutputs);

            // A confirm dialog with a single default option, used as a plain warning.
            JOptionPane.showConfirmDialog(rootPane, text, "Warnung",JOptionPane.DEFAULT_OPTION);
            return false;
        }
        
        return true;
    }

    /**
     * Applies the values without saving and waits for the worker before rebuilding the table and
     * closing.
     */
    public void applyChanges()
    {
        if (checkNrOfOutputs() == false)
            return;
        
        ApplyChangesToSystem thread = new ApplyChangesToSystem(false);
        thread.start();
        // The join makes sure all device entries are updated before the table is rebuilt; an
        // interruption is only logged and the method goes on.
        try
        {  thread.join();  }
        catch (InterruptedException ex)
        {  Logger.getLogger(SetValueForOutputs.class.getName()).log(Level.SEVERE, null, ex);  }

        // The table of the focused device is rebuilt from the updated output entries.
        actionController.buildTableGui(actionController.getCurrentlyFocusedDevice(), null);
        dispose();
    }
	
    public void saveChanges()
    {
        if (checkNrOfOutputs() == false)
            return;
        
        // Save does not join. The connect box is modal, so the table is rebuilt and the window
        // disposed once the thread has closed the box when it is done.
        ApplyChangesToSystem thread = new ApplyChangesToSystem(true);
        thread.start();
        
        // The worker closes this box through connectBoxDispose once all outputs are saved.
        actionController.connectBoxShow();
        actionController.buildTableGui(actionController.getCurrentlyFocusedDevice(), null);
        dispose();
    }

    /**
     * Refills the available list so second functions appear or disappear with the checkbox.
     */
    public void switchSecondFunction()
    {
        fillOutputOutList(secondOutputCheckBox.isSelected());
    }

    // Variables declaration - do not modify
    public JPanel actionPanel;
    public JPanel addRemovePanel;
    public JButton applyButton;
    public JButton buttonAdd;
    public JButton buttonDown;
    public JButton buttonRemove;
    public JButton buttonUp;
    public JButton cancelButton;
    /**
     * Raw list showing deviceModel; its selected index maps into allDevices.
     */
    public JList deviceList;
    /**
     * Holds the four expert checkboxes; init removes it when extreme values are inactive.
     */
    public JPanel expertOptions;
    public JScrollPane jScrollPane1;
    public JScrollPane jScrollPane2;
    public JPanel outputBasePanel;
    public JPanel outputConfigPanel;
    /**
     * Shows outputInModel, the chosen OutputDevice entries.
     */
    public JList outputListIn;
    /**
     * Shows outputOutModel, the available Output objects.
     */
    public JList outputListOut;
    public JPanel paddingPanel;
    public JButton saveButton;
    /**
     * When ticked, fillOutputOutList also offers second functions.
     */
    public JCheckBox secondOutputCheckBox;
    /**
     * When ticked, applyChangesToSystem also rewrites outputGlobal of second-assignment outputs.
     */
    public JCheckBox secondOutputSwitchCheckBox;
    public JPanel selectedOutputsPanel;
    public JScrollPane selectedOutputsScrollPanel;
    public JCheckBox setOffDelay;
    public JCheckBox setOnDelay;
    public JPanel upDownPanel;
    public JPanel valueBoardPanel;
    // End of variables declaration//GEN-END:variables
}
