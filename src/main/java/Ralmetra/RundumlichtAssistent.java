/*
 * A Swing dialog in which the user picks a device, moves its outputs between an available list and
 * an ordered selected list, sets values on a ValueBoard, and then writes function and global
 * settings into each selected output, optionally saving them. setInputData may preload the
 * selected list before the first init; init builds the window once; each device selection refills
 * the available list through fillOutputOutList. Add, remove and double clicks move entries between
 * outputOutModel and outputInModel. Apply and save first check the selection size, then run
 * ApplyChangesToSystem, which turns each list position into a settings list. The group tag
 * backRefSelectedGroup on the listed Output objects (0 first function: the device's own output, 2
 * second function: a copy sharing its values) links these steps, and destructor resets that state
 * when the dialog is cancelled or closed.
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
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;

import types.Assistant;
import types.Device;
import types.Output;
import types.OutputDevice;
import types.SingleValue;

/**
 * One instance is built by the first init call and reused by later ones.
 */
public class RundumlichtAssistent extends Assistant {

    
    //
    //  Group: class member variables
    //
        
    ActionController actionController;
    
    //link to the system
    LinkedList allDevices;    
    /**
     * Filled from allDevices in the same order, which fillOutputOutList relies on when it turns
     * the list index back into an allDevices index.
     */
    DefaultListModel deviceModel;
    /**
     * Holds the Output objects on offer for the selected device and its subdevices, minus those
     * already matched in outputInModel; it is rebuilt whenever the device or the second-output box
     * changes.
     */
    DefaultListModel outputOutModel;
    /**
     * Ordered OutputDevice entries chosen by the user; the position of an entry becomes the
     * 1-based position value in generateFunctionList, and the size becomes the count value written
     * next to it.
     */
    DefaultListModel outputInModel;
     
    //receives data from the outside
    LinkedList<OutputDevice> outputDeviceList;

    //contains the graphical representation of the output data in a ValueBoard
    ValueBoard valueBoard = null;   
    
    /**
     * Lower bound enforced by checkNrOfOutputs before any apply or save; set to 3 in init's
     * one-time branch, so it stays 0 until init has run.
     */
    int minNrOfOutputs;
    
    /**
     * Keyed by the ActionController class name rather than this class's, so info messages from the
     * worker thread are logged under that name.
     */
    static Logger logger = Logger.getLogger(ActionController.class.getName());
    
    //restores the device selection when the list selection gets cleared
    int lastSelectedIndex;
    /**
     * Shared by both list mouse handlers; at the start of each click event it is always 0 or 1,
     * because reaching 2 resets it at once.
     */
    int clickCounter;
    
    //
    //  Group: class member functions
    //    

    @Override
    public void setInputData(LinkedList valBoardList)
    {
        // Only the reference is stored; init copies it into outputInModel in its one-time branch,
        // so a call after the first init does not change the lists. The raw list is assigned to a
        // typed field without a check.
        outputDeviceList = valBoardList;
    }
    
    /**
     * Builds the ValueBoard source list whose positions are read later by index: entries 0 and 1
     * feed the global settings, entries 2 to 6 feed the function settings, and 2 and 3 also feed
     * the switch settings. The order of the adds below must therefore stay as is.
     */
    public void createValuePanel()
    {
    
        LinkedList<SingleValue> source = new LinkedList<SingleValue>();
        
        SingleValue val = ValueInfoMap.getSingleValue(34);
        // Only the first two entries get preset values here; the other five keep whatever
        // getSingleValue returns.
        val.setIntValue(80);
        source.add(val);
        
        val = ValueInfoMap.getSingleValue(53);
        val.setIntValue(20);
        source.add(val);
        
        source.add(ValueInfoMap.getSingleValue(64));
        source.add(ValueInfoMap.getSingleValue(66));
        source.add(ValueInfoMap.getSingleValue(122));
        source.add(ValueInfoMap.getSingleValue(103));
        source.add(ValueInfoMap.getSingleValue(115));
        
        // Must run after initComponents, because valueBoardPanel, which receives the board, is
        // created there.
        valueBoard = new ValueBoard(source, true, false);
        valueBoard.setPreferredSize(new Dimension(1000, 70));
        valueBoard.setBorder(null);
        valueBoardPanel.add(valueBoard);
    }
    
    /**
     * Safe to call repeatedly: the first call builds components, models and list contents, and
     * every later call only shows the existing window again with its previous state.
     */
    @Override
    public void init()
    {
        //suppress the list listeners while the lists are being filled
        actionListenersActive = false;          
        
        if(classInitialized == false)
        {
            //this code is only executed once
            minNrOfOutputs = 3;
            classInitialized = true;
            actionController = ActionController.getInstance();
            // Captured once; this list's order drives deviceModel and the index lookup in
            // fillOutputOutList, and destructor walks the same list.
            allDevices = actionController.deviceMap.getAllDevices(false, true, true);
            deviceModel = new DefaultListModel();
            outputOutModel = new DefaultListModel();
            outputInModel = new DefaultListModel();
            initComponents();                    
            // The three models replace the placeholder item models installed by initComponents.
            outputListOut.setModel(outputOutModel);            
            outputListIn.setModel(outputInModel);
            deviceList.setModel(deviceModel);
            
            createValuePanel();
            
            // Without extreme values active, the expert panel and both second-output boxes are
            // removed from view. The boxes still exist and start unselected, so only group-0
            // candidates are offered and the switch writing in the worker never runs.
            if(actionController.extremeValuesActive() == false)
            outputConfigPanel.remove(expertOptions);
            
            // Filled from the list given to setInputData; without one it stays empty, and the user
            // must add at least minNrOfOutputs entries before apply or save proceed.
            outputInModel.removeAllElements();
            if(outputDeviceList != null)
            {
                Iterator iter = outputDeviceList.iterator();
                while(iter.hasNext()) {
                    OutputDevice od = (OutputDevice)iter.next();
                    outputInModel.addElement(od);
                }
            }
            
            deviceModel.removeAllElements();
            
            Iterator devIter = allDevices.iterator();
            while(devIter.hasNext()) {
                Device device = (Device)devIter.next();
                deviceModel.addElement(device);
            }  
            
            // Listeners are switched back on before the focused device is selected, so the
            // resulting selection event fills outputOutModel. If that device is not in the list,
            // nothing is selected and the available list stays empty until the user picks a
            // device.
            actionListenersActive = true;
            deviceList.setSelectedValue(actionController.getCurrentlyFocusedDevice(), true);        
            
            setTitle(assistantName);
        }
        
        // Runs on every call, so a second init simply shows the already built dialog again,
        // with its list listeners on.
        actionListenersActive = true;
        setVisible(true);
    }
    
    /**
     * Rebuilds outputOutModel in two passes. The first offers the device's type-2 outputs and all
     * outputs of its subdevices, each tagged group 0; the second, only when the second-output box
     * is ticked, offers all outputs of device and subdevices again, tagged group 2. The box state
     * is read directly from the check box.
     */
    private void fillOutputOutList(boolean secondFct)
    {
        // With no device selected the method returns before clearing, so outputOutModel keeps its
        // previous contents.
        if(deviceList.getSelectedIndex() == -1)
        return;
        
        // Relies on deviceModel holding allDevices in the same order, so the list index is also
        // the allDevices index.
        Device device = (Device)allDevices.get(deviceList.getSelectedIndex());        
                
        outputOutModel.removeAllElements();
        
        // The loop below assumes this list holds at least getNrOfOutputs entries, in output order.
        LinkedList outputList = actionController.getOutputListOfDevice(device, true);
        
        for(int i = 0; i < device.getNrOfOutputs(); i++)
        {
            boolean found = false;
            Output outputTemp = (Output)outputList.get(i);
            // The tag is written onto the Output object itself, and before the type check, so
            // outputs that are skipped are still reset to group 0.
            outputTemp.backRefSelectedGroup = 0;
            
            //only outputs of type 2 are offered for the main device
            if(outputTemp.getOutputType() != 2)
            continue;
            
            // An output counts as already chosen when a selected entry has the same address and
            // output number in its first global value and the same group. Because fields are
            // compared rather than object identity, entries passed in through setInputData that
            // wrap other Output objects are still recognised.
            for(int j = 0; j < outputInModel.size(); j++)
            {
                if(((OutputDevice)outputInModel.get(j)).output.
                    outputGlobal.get(0).backRefAddr == 
                        outputTemp.
                    outputGlobal.get(0).backRefAddr &&
                    ((OutputDevice)outputInModel.get(j)).output.
                    outputGlobal.get(0).backRefOutputNr == 
                        outputTemp.
                    outputGlobal.get(0).backRefOutputNr &&
                    ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == 
                        outputTemp.backRefSelectedGroup)
                    found = true;
            }
            
            // Example: with outputs 1, 2 and 3 of type 2 and output 2 already selected as group 0,
            // the list shows 1 and 3 in device order.
            if(found == false)
                outputOutModel.addElement(outputTemp);
        }                        
        
        //fill in subdevices unconditionally        
        if(device.subDevices != null)
        {
            // Subdevice outputs are appended after the main device's outputs, without the type
            // filter but with the same duplicate check.
            for(Device subDevice : device.subDevices) {
                
                outputList = actionController.getOutputListOfDevice(subDevice, true);

                for(int i = 0; i < subDevice.getNrOfOutputs(); i++)
                {
                    boolean found = false;
                    Output outputTemp = (Output)outputList.get(i);
                    outputTemp.backRefSelectedGroup = 0;

                    for(int j = 0; j < outputInModel.size(); j++)
                    {
                        if(((OutputDevice)outputInModel.get(j)).output.
                            outputGlobal.get(0).backRefAddr == 
                                outputTemp.
                            outputGlobal.get(0).backRefAddr &&
                            ((OutputDevice)outputInModel.get(j)).output.
                            outputGlobal.get(0).backRefOutputNr == 
                                outputTemp.
                            outputGlobal.get(0).backRefOutputNr &&
                            ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == 
                                outputTemp.backRefSelectedGroup)
                            found = true;
                    }

                    if(found == false)
                        outputOutModel.addElement(outputTemp);
                }                 
                
            }//end: subdevices
                        
        }
        
        //fill in second outputs
        if(secondOutputCheckBox.isSelected())
        {
            // Second pass: every output of the device with a second function, with no type filter,
            // is offered as a copy of its own with group 2 unless it is already in the selected list.
            outputList = actionController.getOutputListOfDevice(device, true);
        
            for(int i = 0; i < device.getNrOfOutputs(); i++)
            {
                boolean found = false;
                Output outputTemp = ((Output)outputList.get(i)).secondFunction();
                if((outputTemp.option & 0x80) == 0)
                continue;
                
                for(int j = 0; j < outputInModel.size(); j++)
                {
                    // The same duplicate check as in the first pass.
                    if(((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr &&
                        ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr &&
                        ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                        found = true;
                }

                if(found == false)
                    outputOutModel.addElement(outputTemp);
            }                        

            //fill in subdevices unconditionally        
            if(device.subDevices != null)
            {
                // Subdevices get the same group-2 pass, appended after the device's own group-2
                // outputs.
                for(Device subDevice : device.subDevices) {
                    
                    outputList = actionController.getOutputListOfDevice(subDevice, true);

                    for(int i = 0; i < subDevice.getNrOfOutputs(); i++)
                    {
                        boolean found = false;
                        Output outputTemp = ((Output)outputList.get(i)).secondFunction();
                        if((outputTemp.option & 0x80) == 0)
                        continue;

                        for(int j = 0; j < outputInModel.size(); j++)
                        {
                            if(((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefAddr == outputTemp.outputGlobal.get(0).backRefAddr &&
                                ((OutputDevice)outputInModel.get(j)).output.outputGlobal.get(0).backRefOutputNr == outputTemp.outputGlobal.get(0).backRefOutputNr &&
                                ((OutputDevice)outputInModel.get(j)).output.backRefSelectedGroup == outputTemp.backRefSelectedGroup)
                                found = true;
                        }

                        if(found == false)
                            outputOutModel.addElement(outputTemp);
                    }                 

                }//end: subdevices

            }

        }
    }
           
    
    /**
     * Creates and lays out every widget and connects each event to its handler method. It installs
     * placeholder list models that init replaces, so it must run before init touches the lists and
     * before createValuePanel adds the board.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        paddingPanel = new JPanel();
        outputConfigPanel = new JPanel();
        expertOptions = new JPanel();
        secondOutputCheckBox = new JCheckBox();
        secondOutputSwitchCheckBox = new JCheckBox();
        outputBasePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        deviceList = new JList();
        jScrollPane2 = new JScrollPane();
        outputListOut = new JList();
        addRemovePanel = new JPanel();
        buttonAdd = new JButton();
        buttonRemove = new JButton();
        selectedOutputsPanel = new JPanel();
        selectedOutputsScrollPanel = new JScrollPane();
        outputListIn = new JList();
        upDownPanel = new JPanel();
        buttonUp = new JButton();
        buttonDown = new JButton();
        valueBoardPanel = new JPanel();
        actionPanel = new JPanel();
        applyButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();

        // Closing disposes the window; the windowClosing listener below runs destructor first, so
        // the back-reference state is reset on this path too.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("RundumlichtAssistent");
        setMinimumSize(new Dimension(1300, 600));
        setName("Form"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // The content pane stacks its parts vertically: padding, the list area, the value board,
        // then the action buttons.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        paddingPanel.setMinimumSize(null);
        paddingPanel.setName("paddingPanel"); // NOI18N
        paddingPanel.setPreferredSize(new Dimension(1300, 50));
        getContentPane().add(paddingPanel);

        outputConfigPanel.setMaximumSize(null);
        outputConfigPanel.setMinimumSize(null);
        outputConfigPanel.setName("outputConfigPanel"); // NOI18N
        outputConfigPanel.setPreferredSize(new Dimension(1300, 350));

        expertOptions.setBorder(BorderFactory.createTitledBorder("Expertenoptionen"));
        expertOptions.setName("expertOptions"); // NOI18N
        expertOptions.setOpaque(false);
        expertOptions.setPreferredSize(new Dimension(200, 300));

        secondOutputCheckBox.setText("Zweite Belegung");
        secondOutputCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
        secondOutputCheckBox.setName("secondOutputCheckBox"); // NOI18N
        secondOutputCheckBox.setOpaque(false);
        secondOutputCheckBox.setPreferredSize(new Dimension(160, 23));
        secondOutputCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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

        // Added first, so it sits left of the lists in the flow layout; init removes it again when
        // extreme values are not active.
        outputConfigPanel.add(expertOptions);

        outputBasePanel.setBackground(new Color(231, 237, 249));
        outputBasePanel.setBorder(BorderFactory.createTitledBorder("Ausg\u00e4nge"));
        outputBasePanel.setName("outputBasePanel"); // NOI18N
        outputBasePanel.setOpaque(false);
        outputBasePanel.setPreferredSize(new Dimension(500, 300));
        outputBasePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setPreferredSize(new Dimension(220, 250));

        // Placeholder items only; init swaps in deviceModel.
        deviceList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        deviceList.setMaximumSize(null);
        deviceList.setName("deviceList"); // NOI18N
        deviceList.setPreferredSize(null);
        // Selection changes go to deviceListValueChanged, which keeps a device selected and
        // refills the available outputs.
        deviceList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                deviceListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(deviceList);

        outputBasePanel.add(jScrollPane1);

        jScrollPane2.setName("jScrollPane2"); // NOI18N
        jScrollPane2.setPreferredSize(new Dimension(220, 250));

        outputListOut.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        outputListOut.setMaximumSize(null);
        outputListOut.setName("outputListOut"); // NOI18N
        outputListOut.setPreferredSize(null);
        // Transfers are driven by mouse clicks here, not by selection events, so a double click
        // moves all selected entries to the other list.
        outputListOut.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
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

        buttonAdd.setText(KDictionary.getTranslation("Hinzuf\u00fcgen"));
        buttonAdd.setMargin(null);
        buttonAdd.setMaximumSize(new Dimension(120, 23));
        buttonAdd.setMinimumSize(new Dimension(120, 23));
        buttonAdd.setName("buttonAdd"); // NOI18N
        buttonAdd.setPreferredSize(new Dimension(120, 23));
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        buttonRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonRemoveActionPerformed(evt);
            }
        });
        addRemovePanel.add(buttonRemove);

        outputConfigPanel.add(addRemovePanel);

        selectedOutputsPanel.setBackground(new Color(231, 237, 249));
        selectedOutputsPanel.setBorder(BorderFactory.createTitledBorder("Ausgew\u00e4hlte Ausg\u00e4nge"));
        selectedOutputsPanel.setName("selectedOutputsPanel"); // NOI18N
        selectedOutputsPanel.setOpaque(false);
        selectedOutputsPanel.setPreferredSize(new Dimension(380, 300));

        selectedOutputsScrollPanel.setMinimumSize(new Dimension(400, 400));
        selectedOutputsScrollPanel.setName("selectedOutputsScrollPanel"); // NOI18N
        selectedOutputsScrollPanel.setPreferredSize(new Dimension(320, 200));

        outputListIn.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        outputListIn.setMaximumSize(null);
        outputListIn.setName("outputListIn"); // NOI18N
        outputListIn.setPreferredSize(null);
        // Double clicks here move the selected entries back to the available list, using the same
        // shared click counter.
        outputListIn.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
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
        buttonUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonUpActionPerformed(evt);
            }
        });
        upDownPanel.add(buttonUp);

        buttonDown.setText(KDictionary.getTranslation("Runter"));
        buttonDown.setMargin(null);
        buttonDown.setName("buttonDown"); // NOI18N
        buttonDown.setPreferredSize(new Dimension(80, 23));
        buttonDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonDownActionPerformed(evt);
            }
        });
        upDownPanel.add(buttonDown);

        selectedOutputsPanel.add(upDownPanel);

        outputConfigPanel.add(selectedOutputsPanel);

        getContentPane().add(outputConfigPanel);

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

        applyButton.setText(KDictionary.getTranslation("\u00dcbernehmen"));
        applyButton.setName("applyButton"); // NOI18N
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        actionPanel.add(applyButton);

        saveButton.setText(KDictionary.getTranslation("Speichern"));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        actionPanel.add(saveButton);

        cancelButton.setText(KDictionary.getTranslation("Abbrechen"));
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        actionPanel.add(cancelButton);

        getContentPane().add(actionPanel);

        // Sizes the window from the preferred sizes set above; resizing is disabled, so this size
        // stays.
        pack();
    }//GEN-END:initComponents

    /**
     * Keeps one device selected at all times: a cleared selection is restored from
     * lastSelectedIndex, and that call raises a further selection event. The refill only happens
     * while actionListenersActive is set, so filling the lists in init does not trigger it.
     */
    private void deviceListValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_deviceListValueChanged

        if(deviceList.getSelectedIndex() == -1)
        deviceList.setSelectedIndex(lastSelectedIndex);
        
        // Example: with device 4 selected and the selection then cleared, index 4 is selected
        // again and stored again as the last index.
        lastSelectedIndex = deviceList.getSelectedIndex();        
            
        if(actionListenersActive)
        {
            fillOutputOutList(secondOutputCheckBox.isSelected());
        }
    }//GEN-LAST:event_deviceListValueChanged

    /**
     * Moves every selected available entry to the end of the selected list as a new OutputDevice;
     * the group tag on the Output goes with it and later decides first or second function.
     */
    private void transferOutputToInList()
    {
        //removing an entry from the model also drops it from the selection,
        //so the first remaining selected entry is always taken
        for(int j = 0; j < outputListOut.getSelectedValues().length; j = 0)
        {
            Output output = (Output)outputListOut.getSelectedValues()[j];
            // The device is taken from the Output itself, so a subdevice output is bound to its
            // subdevice, not to the selected main device.
            OutputDevice od = new OutputDevice(output.device, output);
            outputInModel.addElement(od);
            outputOutModel.removeElement(output);
        }        
    }
    
    /**
     * Moves every selected entry back to the available list, inserting it so that outputs of the
     * same group stay in rising output-number order where possible.
     */
    private void transferOutputToOutList()
    {
        int highestIndex = 0;
        boolean found;
        
        //removing an entry from the model also drops it from the selection,
        //so the first remaining selected entry is always taken
        for(int j = 0; j < outputListIn.getSelectedValues().length; j = 0)
        {
            OutputDevice od = (OutputDevice)outputListIn.getSelectedValues()[j];
            
            found = false;
            
            // Stops at the first same-group entry with a higher output number; otherwise
            // highestIndex ends at the last same-group entry the scan passed.
            for(int index = 0; index < outputOutModel.size(); index++)
            {
                if(od.output.backRefSelectedGroup ==
                   ((Output)outputOutModel.get(index)).backRefSelectedGroup)
                {                                       
                    highestIndex = index;

                    if(od.output.outputGlobal.get(0).backRefOutputNr <
                       ((Output)outputOutModel.get(index)).outputGlobal.get(0).backRefOutputNr)
                    {
                        found = true;
                        break;
                    }                            
                }
            }
            
            // Example: group-0 entries numbered 1, 3 and 5 at indexes 0 to 2 and a returning 4:
            // the scan stops at index 2, so 4 goes in before 5. A returning 6 finds no higher
            // number, keeps index 2 and becomes 3, the end.
            if(found == false)
            highestIndex++;
            
            // Clamps the insertion point to the list size; with an empty available list, for
            // example, the computed 1 becomes 0.
            if(highestIndex > outputOutModel.size())
            highestIndex = outputOutModel.size();
            
            //the output only returns to the visible list if it belongs to the selected device
            if((Device)deviceList.getSelectedValue() == od.device)
            outputOutModel.add(highestIndex, od.output);
            // Always removed from the selected list; outputs of other devices are just dropped,
            // and fillOutputOutList offers them again once their device is selected.
            outputInModel.removeElement(od);
        }                
    }
    
    private void buttonAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonAddActionPerformed
        transferOutputToInList();                
    }//GEN-LAST:event_buttonAddActionPerformed

    private void buttonRemoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonRemoveActionPerformed
        transferOutputToOutList();                
    }//GEN-LAST:event_buttonRemoveActionPerformed

    /**
     * Moves the first selected entry one place up and keeps it selected, so repeated presses walk
     * it upwards. It does nothing without a selection or at the top, and the new order is the
     * position later written by generateFunctionList.
     */
    private void buttonUpActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonUpActionPerformed
        OutputDevice od = (OutputDevice)outputListIn.getSelectedValue();
        
        if(od == null)
        return;
        
        int index = outputListIn.getSelectedIndex();
        
        if(index == 0)
        return;
        
        outputInModel.remove(index);
        outputInModel.add(index - 1, od);
        outputListIn.setSelectedIndex(index - 1);
    }//GEN-LAST:event_buttonUpActionPerformed

    /**
     * Mirror of buttonUp: moves the first selected entry one place down and stops at the last
     * index.
     */
    private void buttonDownActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonDownActionPerformed
        OutputDevice od = (OutputDevice)outputListIn.getSelectedValue();
        
        if(od == null)
        return;
        
        int index = outputListIn.getSelectedIndex();
        
        if(index == outputInModel.getSize() - 1)
        return;
        
        outputInModel.remove(index);
        outputInModel.add(index + 1, od);
        outputListIn.setSelectedIndex(index + 1);
    }//GEN-LAST:event_buttonDownActionPerformed

    /**
     * A left click with click count 1 sets the counter to 1, and any higher count adds one;
     * reaching 2 resets it and transfers. Example: a double click sends counts 1 and 2, giving one
     * transfer; a triple click's third event lifts the counter only from 0 to 1, so no second
     * transfer follows.
     */
    private void outputListOutMouseClicked(MouseEvent evt) {//GEN-FIRST:event_outputListOutMouseClicked
        if(evt.getButton() == MouseEvent.BUTTON1)
        {
            if(evt.getClickCount() == 1)
            {
                clickCounter = 1;
            }
            else
            {
                clickCounter++;
            }
        }  
        
        // Non-left clicks leave the counter at 0 or 1, so they never trigger a transfer on their
        // own.
        if(clickCounter == 2)
        {
           clickCounter = 0;
           transferOutputToInList();
        }
        
    }//GEN-LAST:event_outputListOutMouseClicked

    /**
     * Same counting as outputListOutMouseClicked on the shared counter, but the transfer goes back
     * to the available list.
     */
    private void outputListInMouseClicked(MouseEvent evt) {//GEN-FIRST:event_outputListInMouseClicked
        if(evt.getButton() == MouseEvent.BUTTON1)
        {
            if(evt.getClickCount() == 1)
            {
                clickCounter = 1;
            }
            else
            {
                clickCounter++;
            }
        }  
        
        if(clickCounter == 2)
        {
           clickCounter = 0;
           transferOutputToOutList();
        }
    }//GEN-LAST:event_outputListInMouseClicked

    /**
     * Calls resetBackRefState on every output of every device in allDevices whose outputs are
     * loaded, which undoes the group tags set while the dialog was open. It runs on cancel and on
     * window closing; applyChanges and saveChanges dispose without it.
     */
    private void destructor()
    {
        Iterator iter = allDevices.iterator();
        while(iter.hasNext())
        {
            Device device = (Device)iter.next();
            if(device.outputsLoaded == false)
                continue;
            for(int i = 0; i < device.getNrOfOutputs(); i++)
                device.outputList.get(i).resetBackRefState();                    
        }        
    }
    
    /**
     * Resets state before disposing; dispose does not raise windowClosing, so destructor runs only
     * once on this path.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        destructor();
        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Closing through the window frame also resets state; the disposing itself comes from
     * DISPOSE_ON_CLOSE.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        
        destructor();
    }//GEN-LAST:event_formWindowClosing

    private void applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed
        applyChanges();
    }//GEN-LAST:event_applyButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
         saveChanges();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Toggling the box refills the available list, so group-2 candidates appear or vanish at once.
     */
    private void secondOutputCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_secondOutputCheckBoxActionPerformed

        switchSecondFunction();
    }//GEN-LAST:event_secondOutputCheckBoxActionPerformed
 
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // When Nimbus is not installed the default look and feel stays; each failure is logged
            // and startup continues. The window shown afterwards has no components, because the
            // constructor builds nothing and init is not called.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(RundumlichtAssistent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(RundumlichtAssistent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(RundumlichtAssistent.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(RundumlichtAssistent.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {                                
                    new RundumlichtAssistent().setVisible(true);
            }
        });
    }

    /**
     * Builds a fresh list of eight function values for the output at position index: one fixed
     * preset, five copied from board entries 2 to 6, the number of selected outputs and the
     * 1-based position. ApplyChangesToSystem assigns consecutive value offsets in this order.
     * Example: with five outputs selected and index 1, the count value is 5 and the position value
     * is 2.
     */
    public LinkedList generateFunctionList(int index)
    {
        LinkedList functionSettingsList = new LinkedList<SingleValue>();

        try {

            SingleValue val = ValueInfoMap.getSingleValue(35);
            val.setSavedIntValue(0);
            val.setIntValue(20);
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(64);
            // Reads the user's current board values, so createValuePanel must have run and the
            // board must still show the chosen settings.
            val.setIntValue(valueBoard.sourceList.get(2).getIntValue());
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(66);
            val.setIntValue(valueBoard.sourceList.get(3).getIntValue());
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(52);
            val.setIntValue(valueBoard.sourceList.get(4).getIntValue());
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(13);
            val.setIntValue(outputInModel.getSize());
            functionSettingsList.add(val);

            //position of this output within the selected outputs (1-based)
            val = ValueInfoMap.getSingleValue(14);
            val.setIntValue(index + 1);
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(103);
            val.setIntValue(valueBoard.sourceList.get(5).getIntValue());
            functionSettingsList.add(val);

            val = ValueInfoMap.getSingleValue(115);
            val.setIntValue(valueBoard.sourceList.get(6).getIntValue());
            functionSettingsList.add(val);


        }
        catch(Exception e) {
            // A failure stops the filling but still returns the values added so far, so the caller
            // may receive fewer than eight entries.
            e.printStackTrace();
        }
    
        return functionSettingsList;                         
            
    }
    
    /**
     * Worker that writes the settings of every selected output. While running it reads
     * outputInModel, valueBoard and the switch check box from the dialog.
     */
    class ApplyChangesToSystem extends Thread
    {
        /**
         * When true, each written list is also passed to the actionController save calls and the
         * connect box is disposed at the end; when false, the changes stay in the in-memory device
         * outputs.
         */
        boolean save;
        
        public ApplyChangesToSystem(boolean save)
        {
            this.save = save;
        }

        public void run()
        {
            // The order of start, set timeout, write, reset timeout and stop keeps all writing
            // inside the atomic-IO bracket.
            BasicAlgorithms.startAtomicIO();
            actionController.setTimeOut(20);
            applyChangesToSystem(save);
            actionController.resetTimeOut();
            BasicAlgorithms.stopAtomicIO();
        }

        public void applyChangesToSystem(boolean save)
        {
            // Integer share per output; both callers check minNrOfOutputs first, so the divisor is
            // at least 3. Example: three outputs give 33 per step, and the bar ends at 99.
            int progressBarAddValue = 100 / outputInModel.getSize();

            actionController.progressBar.setValue(0);

            for(int i = 0; i < outputInModel.getSize(); i++)
            {
                OutputDevice outputDevice = (OutputDevice)outputInModel.get(i);

                // Outputs on inaccessible devices are skipped entirely, including their progress
                // step.
                if(actionController.checkIfDeviceIsAccessible(outputDevice.device, true))
                {

                    int offs;
                    int secondOutputOffs;
                    //load and modify first/second active function settings list
                    LinkedList<SingleValue> functionSettingsList = generateFunctionList(i);

                    //value offsets depend on first/second function
                    if(outputDevice.output.backRefSelectedGroup == 2)
                    {
                        // Second-function values start at offset 2 and shift the output number by
                        // the device's maximum output count; first-function values start at offset
                        // 5 on the plain number. Example: output 3 on a device with 8 outputs
                        // becomes 11 with offsets 2 to 9 as second function, or 3 with offsets 5
                        // to 12 as first function.
                        offs = 2;
                        secondOutputOffs = outputDevice.device.getMaxNrOfOutputs();
                    }
                    else
                    {
                        offs = 5;
                        secondOutputOffs = 0;
                    }

                    // Taken from the first global value, the same key fillOutputOutList matches
                    // on, and used as the index into device.outputList.
                    int outputNr = outputDevice.output.outputGlobal.get(0).backRefOutputNr;

                    // Binds each value to the device address, the target output number and the
                    // next offset, and forces its saved value to -1.
                    for(SingleValue s : functionSettingsList) {
                        s.backRefAddr = outputDevice.device.backRefAddress;
                        s.backRefOutputNr = outputNr + secondOutputOffs;
                        s.backRefValueOffs = offs;
                        s.defaultValueLoaded = false;
                        s.setSavedIntValueExplicitly(-1);
                        offs++;
                    }

                    LinkedList<SingleValue> originalGlobal;

                    //write function settings
                    if(outputDevice.output.getBackRefSelectedGroup() == 2)
                    {
                        // The shallow clone goes into the device's own output entry, and the
                        // selected Output is pointed at that same list, so both share it.
                        outputDevice.device.outputList.get(outputNr).outputSecondFunctionSettings = (LinkedList<SingleValue>)functionSettingsList.clone();
                        outputDevice.output.outputSecondFunctionSettings = outputDevice.device.outputList.get(outputNr).outputSecondFunctionSettings;

                        if(save)
                        {
                            // Logs the 1-based output number, so output number 0 appears as 1.
                            RundumlichtAssistent.logger.info(String.format(KDictionary.getTranslation("Speichere Ausgang %d"), outputNr + 1));
                            actionController.saveFunction(outputDevice.output);
                        }

                        // The variable is reused for the global values, and originalGlobal holds
                        // the existing global list of the same group to read old values from.
                        functionSettingsList = new LinkedList<SingleValue>();
                        originalGlobal = outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings;
                    }
                    else
                    {
                        outputDevice.device.outputList.get(outputNr).outputFirstFunctionSettings = (LinkedList<SingleValue>)functionSettingsList.clone();
                        outputDevice.output.outputFirstFunctionSettings = outputDevice.device.outputList.get(outputNr).outputFirstFunctionSettings;

                        if(save)
                        {
                            RundumlichtAssistent.logger.info(String.format(KDictionary.getTranslation("Speichere Ausgang %d"), outputNr + 1));
                            actionController.saveFunction(outputDevice.output);
                        }

                        functionSettingsList = new LinkedList<SingleValue>();
                        originalGlobal = outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings;
                    }

                    //write first/second active global settings            
                    try {

                        // Board entries 0 and 1 become the global values of this output's function,
                        // at the offsets of the values they replace.
                        SingleValue val = ValueInfoMap.getSingleValue(34);
                        val.setIntValue(valueBoard.sourceList.get(0).getIntValue());
                        val.setSavedIntValueExplicitly(originalGlobal.get(0).getIntValue());
                        val.backRefValueOffs = originalGlobal.get(0).backRefValueOffs;                    
                        functionSettingsList.add(val);

                        val = ValueInfoMap.getSingleValue(53);
                        val.setIntValue(valueBoard.sourceList.get(1).getIntValue());
                        val.setSavedIntValueExplicitly(originalGlobal.get(1).getIntValue());
                        val.backRefValueOffs = originalGlobal.get(1).backRefValueOffs;
                        functionSettingsList.add(val);

                    }
                    catch(Exception e) {
                        // without its two global values the output's global settings stay as they are
                        e.printStackTrace();
                        continue;
                    }

                    // Binds the global values to the output number of the function values,
                    // with the same second-function shift.
                    for(SingleValue s : functionSettingsList) {
                        s.backRefAddr = outputDevice.device.backRefAddress;
                        s.backRefOutputNr = outputNr + secondOutputOffs;
                        s.defaultValueLoaded = false;
                        s.setSavedIntValueExplicitly(-1);
                        offs++;
                    }

                    //write output global settings or first settings
                    if(outputDevice.output.getBackRefSelectedGroup() == 2)
                    {
                        // Replaces this group's global list on the device output with a shallow
                        // clone and saves it when requested.
                        outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings = (LinkedList<SingleValue>)functionSettingsList.clone();

                        if(save)
                        actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputSecondGlobalSettings);
                    }
                    else
                    {
                        outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings = (LinkedList<SingleValue>)functionSettingsList.clone();

                        if(save)
                        actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputFirstGlobalSettings);
                    }

                    if(outputDevice.output.getBackRefSelectedGroup() == 2)
                    {
                        // Only for second-function outputs with the switch box ticked: the
                        // output's general global list is rebuilt from its current first value
                        // plus two values from board entries 2 and 3 at offsets 1 and 2.
                        if(secondOutputSwitchCheckBox.isSelected() == true)
                        {
                            try {
                                functionSettingsList = new LinkedList<SingleValue>();

                                // The existing head value is reused, and the loop below also
                                // rewrites its address and output number and forces its saved
                                // value to -1.
                                functionSettingsList.add(outputDevice.device.outputList.get(outputNr).outputGlobal.get(0));

                                SingleValue val = ValueInfoMap.getSingleValue(60);
                                val.setIntValue(valueBoard.sourceList.get(2).getIntValue());
                                val.setSavedIntValueExplicitly(-1);
                                val.backRefValueOffs = 1;                    
                                functionSettingsList.add(val);

                                val = ValueInfoMap.getSingleValue(59);
                                val.setIntValue(valueBoard.sourceList.get(3).getIntValue());
                                val.setSavedIntValueExplicitly(-1);
                                val.backRefValueOffs = 2;
                                functionSettingsList.add(val);

                                outputDevice.device.outputList.get(outputNr).outputGlobal = (LinkedList<SingleValue>)functionSettingsList.clone();
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }

                            for(SingleValue s : functionSettingsList) {
                                s.backRefAddr = outputDevice.device.backRefAddress;
                                s.backRefOutputNr = outputNr;
                                s.defaultValueLoaded = false;
                                s.setSavedIntValueExplicitly(-1);
                                offs++;
                            }

                            if(save)
                            actionController.saveChangedOutputSettingsList(outputDevice.device.outputList.get(outputNr).outputGlobal);
                        }                
                    }

                    // Advances the bar by the integer share computed at the start of the method.
                    actionController.progressBar.setValue(actionController.progressBar.getValue() + progressBarAddValue);            

                }
            }

            // Only the save path closes the connect box, pairing with connectBoxShow in
            // saveChanges.
            if(save)
                actionController.connectBoxDispose();
        }
    }
    
    /**
     * Shows a warning and returns false when fewer than minNrOfOutputs outputs are selected, for
     * example two against a minimum of 3; apply and save then stop and leave the dialog open.
     */
    private boolean checkNrOfOutputs()
    {
        if(outputInModel.getSize() < minNrOfOutputs)
        {
            String text = String.format(KDictionary.getTranslation("Bitte w\u00e4hlen Sie mindestens %d Ausg\u00e4nge aus."),
                    minNrOfOutputs);
            
            JOptionPane.showConfirmDialog(this.rootPane,text,
                                      "Warnung", JOptionPane.DEFAULT_OPTION);
            
            return false;
        }
        
        return true;
    }
    
    /**
     * Runs the worker without saving and waits for it with join, so the table rebuild and dispose
     * see the finished in-memory changes; the calling thread is blocked meanwhile.
     */
    public void applyChanges()
    {
        if(!checkNrOfOutputs())
        return;
        
        ApplyChangesToSystem thread = new ApplyChangesToSystem(false);
        thread.start();
        
        try {
            thread.join();
        } catch (InterruptedException ex) {
            Logger.getLogger(RundumlichtAssistent.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        actionController.buildTableGui(actionController.getCurrentlyFocusedDevice(), null);
        dispose();        
    }
    
    /**
     * Starts the saving worker without waiting: connectBoxShow, the table rebuild and dispose
     * follow at once, and the worker disposes the connect box when it finishes.
     */
    public void saveChanges()
    {
        if(!checkNrOfOutputs())
        return;

        ApplyChangesToSystem thread = new ApplyChangesToSystem(true);        
        thread.start();        
        
        actionController.connectBoxShow();
        actionController.buildTableGui(actionController.getCurrentlyFocusedDevice(), null);                    
        dispose(); 
    }
  
    /**
     * Refilling reads the box state itself, so the argument passed here does not change the
     * result.
     */
    public void switchSecondFunction()
    {
        fillOutputOutList(secondOutputCheckBox.isSelected());
    }

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JPanel actionPanel;
    public JPanel addRemovePanel;
    public JButton applyButton;
    public JButton buttonAdd;
    public JButton buttonDown;
    public JButton buttonRemove;
    public JButton buttonUp;
    public JButton cancelButton;
    /**
     * After init its model is deviceModel, whose index order matches allDevices.
     */
    public JList deviceList;
    public JPanel expertOptions;
    public JScrollPane jScrollPane1;
    public JScrollPane jScrollPane2;
    public JPanel outputBasePanel;
    public JPanel outputConfigPanel;
    /**
     * Shows outputInModel; its top-to-bottom order is the order in which the worker writes outputs
     * and numbers their positions.
     */
    public JList outputListIn;
    /**
     * Shows outputOutModel for the selected device.
     */
    public JList outputListOut;
    public JPanel paddingPanel;
    public JButton saveButton;
    /**
     * Read by fillOutputOutList to decide whether the group-2 candidates are listed.
     */
    public JCheckBox secondOutputCheckBox;
    /**
     * Read by the worker thread for second-function outputs to decide whether the output's general
     * global list is rewritten.
     */
    public JCheckBox secondOutputSwitchCheckBox;
    public JPanel selectedOutputsPanel;
    public JScrollPane selectedOutputsScrollPanel;
    public JPanel upDownPanel;
    public JPanel valueBoardPanel;
    // End of variables declaration//GEN-END:variables
    
    //
    //  Group: class constructor
    //    
    
    /** Creates new form RundumlichtAssistent */
    public RundumlichtAssistent() {
    }
    
}
