/*
 * Shows the global settings of one device at a time and writes the edited ones back. init builds
 * the window once: a device combo box, a save button, and a scroll pane around a
 * GlobalSettingsAssistantPanel built for the selected device. Picking another device rebuilds that
 * panel's table, and Ctrl with a double click swaps in a fresh panel in the DNS view. A save click
 * disables the button and starts a SaveGlobalSettingsThread, which writes the changed values,
 * resets the module and enables the button again.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;

import db.Commands;
import db.KDictionary;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import types.Assistant;
import types.BasePanel;
import types.Device;
import types.SingleValue;

/**
 * Registers itself as the save button's listener, so actionPerformed here only handles save
 * clicks.
 */
public class GlobalSettingsAssistant extends Assistant implements ActionListener {

    /**
     * Set in the first init from the shared ActionController instance; it is null before that.
     */
    ActionController actionController;
    /**
     * Read once in the first init; later init calls do not read the device list again.
     */
    LinkedList<Device> devices;
    GridBagLayout layout;
    int comboBoxK1K2CommonIndex = -1;
    
    public GlobalSettingsAssistant() {
        assistantTarget = "SYSTEM";
        assistantKey = KDictionary.getTranslation("Systemeinstellungen");
        // assistantKey is already the translation of a German key, and assistantName translates
        // that result once more.
        assistantName = KDictionary.getTranslation(assistantKey);
        
        // Rebuilds the table for the combo box's current device when a "comboBoxChanged" property
        // change arrives; globalSettingsPanel and DeviceComboBox exist only after init, so the
        // event must come after the first init.
        addPropertyChangeListener("comboBoxChanged", new PropertyChangeListener(){
            public void propertyChange(PropertyChangeEvent evt) {
                globalSettingsPanel.createGlobalSettingsTable((Device)DeviceComboBox.getSelectedItem());
                globalSettingsPanel.validate();
                globalSettingsPanel.repaint();
            }
        });
    } 
        
    @Override
    public void init() {
        // Components are built only on the first call; every later call skips straight to
        // positioning, packing and showing the same window.
        if (!classInitialized) {
            actionController = ActionController.getInstance();
            devices =  actionController.deviceMap.getAllDevices(false, true, false);
            initComponents();
            // A unit increment of 16 pixels lets the mouse wheel and arrow clicks move the
            // settings list in usable steps rather than one pixel at a time.
            jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
            setTitle(assistantName);
            layout = new GridBagLayout();
            DeviceComboBox.setModel(new DefaultComboBoxModel(devices.toArray()));
            // The focused device is preferred; if none is focused, the first device of the device
            // map is taken.
            Device devTmp = actionController.getCurrentlyFocusedDevice();
            if (devTmp == null) {
                devTmp = actionController.deviceMap.getFirstDevice();
            }
            // Selecting fires the combo box's action listener and so actionDeviceChanged; on the
            // first init globalSettingsPanel is still null there, so only pack runs and the table
            // is built by the lines below.
            DeviceComboBox.setSelectedItem(devTmp);
            // The panel is made after the selection is set, because its table is built from
            // getSelectedItem.
            globalSettingsPanel = new GlobalSettingsAssistantPanel(this);
            globalSettingsPanel.createGlobalSettingsTable((Device)DeviceComboBox.getSelectedItem());
            jScrollPane1.setViewportView(globalSettingsPanel); 
            // jScrollPane1 is already in the content pane from initComponents; adding it again
            // moves it to the end instead of adding a second copy.
            this.getContentPane().add(jScrollPane1);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            saveButton = new JButton();
            saveButton.setActionCommand("saveGlobalSetting");
            saveButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/save.gif"))); // NOI18N
            saveButton.setName("saveButton");         // NOI18N
            saveButton.setPreferredSize(new Dimension(25,25));
            saveButton.addActionListener(this);            
            gridBagConstraints = new GridBagConstraints();
            // Column 2 puts the button right of the label in column 0 and the combo box in column
            // 1; the 50-pixel left inset keeps it apart from the combo box.
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(2, 50, 2, 2);
            deviceSelectionPanel.add(saveButton, gridBagConstraints);
            classInitialized = true;
        }
        // Runs on every call, so a reopened window is centred on whichever frame has focus at that
        // time.
        this.setLocationRelativeTo(actionController.getFocusedFrame());
        pack();
        this.setVisible(classInitialized);
    }
    
    public void setInputData(LinkedList valBoardList) {
    }

    /**
     * Writes every changed setting of the selected device, then resets the module. It runs off the
     * event thread; the device and its settings are taken when it is made on the event thread, and
     * the borders are updated there.
     */
    public class SaveGlobalSettingsThread extends Thread{
        Device dev = (Device)DeviceComboBox.getSelectedItem();
        LinkedList<SingleValue> settings = globalSettingsPanel.getSettingsList();
        /**
         * Keeps the panel these settings came from, so the border updates below reach it even if a
         * Ctrl double click has since put a new panel into globalSettingsPanel.
         */
        GlobalSettingsAssistantPanel panel = globalSettingsPanel;

        public SaveGlobalSettingsThread(){
        }
        
        @Override
        public void run(){
            
            // startIO here and stopIO at the end bracket all device traffic of the save, the
            // module reset included.
            BasicAlgorithms.startIO();
            // The raised timeout covers only the setting writes; it is reset before the reset
            // command is sent.
            actionController.setTimeOut(128);
            for(SingleValue x:settings){
                // Only values flagged as changed are sent; with none changed, nothing is written
                // but the menus are still refilled and the module still reset.
                if(x.getValueChanged()){
                    actionController.saveGlobalSetting(x);
                    // After each changed write the Device object takes its name from the first
                    // entry of its global settings list.
                    dev.setName(dev.globalSettingsList.get(0).getStringValue());
                    // Swing components are touched only on the event thread; one update is queued
                    // per changed setting, and each walks the whole panel and redraws the borders
                    // of components whose class name starts with "class gui.e_".
                    EventQueue.invokeLater(() -> {
                    for(int i = 0; i < panel.getComponentCount(); i++){
                        if(panel.getComponent(i).getClass().toString().startsWith("class gui.e_")){
                            ((BasePanel)panel.getComponent(i)).updateBorder();
                        }
                    }
                    });
                }
            }
            actionController.fillModuleMenus(null);
            actionController.showStartScreen(true);
            
            actionController.resetTimeOut();     
            actionController.sendcmd(Commands.ResetModule(dev.backRefAddress),1);
            // The 500 ms pause follows the reset before IO is stopped; an interruption only ends
            // the pause early.
            try{ Thread.sleep(500); } catch(Exception x){}
            BasicAlgorithms.stopIO();
            // The button is enabled on the event thread only after the whole save and reset have
            // finished.
            EventQueue.invokeLater(() -> saveButton.setEnabled(true));
        }
    }
    
    
    
    public void actionPerformed(ActionEvent ae) {
        // Each click starts a new thread; the button stays off until it is done, so two saves
        // never run at the same time.
        saveButton.setEnabled(false);
        SaveGlobalSettingsThread t = new SaveGlobalSettingsThread();
        t.start();
    }
    
    @SuppressWarnings("unchecked") 
    private void initComponents() {

        GridBagConstraints gridBagConstraints;

        deviceSelectionPanel = new JPanel();
        jLabel1 = new JLabel();
        DeviceComboBox = new JComboBox();
        jScrollPane1 = new JScrollPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("");
        setBackground(new Color(231, 237, 249));
        setName("Form");                              // NOI18N
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        // A Y-axis BoxLayout honours the 50-pixel maximum height, so this row keeps its height and
        // the scroll pane below takes the extra space.
        deviceSelectionPanel.setMaximumSize(new Dimension(50000, 50));
        deviceSelectionPanel.setMinimumSize(new Dimension(800, 50));
        deviceSelectionPanel.setName("deviceSelectionPanel"); // NOI18N
        deviceSelectionPanel.setPreferredSize(new Dimension(500, 50));
        deviceSelectionPanel.setLayout(new GridBagLayout());

        jLabel1.setText("Gerät");
        jLabel1.setName("jLabel1");                   // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The 50-pixel right inset separates the label from the combo box.
        gridBagConstraints.insets = new Insets(0, 0, 0, 50);
        deviceSelectionPanel.add(jLabel1, gridBagConstraints);

        DeviceComboBox.setName("DeviceComboBox");     // NOI18N
        DeviceComboBox.setPreferredSize(new Dimension(200, 20));
        // Every selection, including the one made in init, goes through actionDeviceChanged.
        DeviceComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeviceComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        deviceSelectionPanel.add(DeviceComboBox, gridBagConstraints);

        getContentPane().add(deviceSelectionPanel);

        jScrollPane1.setName("jScrollPane1");         // NOI18N
        jScrollPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jScrollPane1MouseClicked(evt);
            }
        });
        getContentPane().add(jScrollPane1);

        pack();
    }                                             
                              

    private void DeviceComboBoxActionPerformed(ActionEvent evt) {
        actionDeviceChanged();
    }                                              
    
    // Ctrl + double click shows the extended settings view including DNS
    private void jScrollPane1MouseClicked(MouseEvent evt) {                                          
        // Needs a count of exactly two clicks with Ctrl held; masking with CTRL_MASK ignores any
        // other keys held at the same time.
        if (evt.getClickCount()==2 && (evt.getModifiers()&InputEvent.CTRL_MASK)!=0) {
            // A fresh panel replaces the old one, and showDNS is called before the table is built
            // so the table comes out in the extended view; later saves read their settings from
            // this new panel.
            globalSettingsPanel = new GlobalSettingsAssistantPanel(this);
            globalSettingsPanel.showDNS();
            globalSettingsPanel.createGlobalSettingsTable((Device)DeviceComboBox.getSelectedItem());
            jScrollPane1.setViewportView(globalSettingsPanel);
            this.getContentPane().add(jScrollPane1);
            // The window grows to 1200 by 800 to fit the larger table.
            this.setPreferredSize(new Dimension(1200, 800));
            pack();
        }
    }                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            // Nimbus is used when installed; otherwise the default look and feel stays, and any
            // failure is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(GlobalSettingsAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GlobalSettingsAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GlobalSettingsAssistant.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GlobalSettingsAssistant.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Only constructs and shows the window; init is not called, so none of the
                // components init builds are present.
                new GlobalSettingsAssistant().setVisible(true);
            }
        });
    }



    // Variables declaration - do not modify
    private JComboBox DeviceComboBox;
    private JPanel deviceSelectionPanel;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private GlobalSettingsAssistantPanel globalSettingsPanel;
    private JButton saveButton;
    // End of variables declaration
    
    public void actionDeviceChanged() {
        try {
            // Skips the rebuild while init has not yet made the panel or nothing is selected; any
            // failure during the build is printed, and the window is packed anyway.
            if (DeviceComboBox.getSelectedItem() != null && globalSettingsPanel != null) {
                globalSettingsPanel.createGlobalSettingsTable((Device)DeviceComboBox.getSelectedItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack lets the window follow the size of the rebuilt table.
        pack();
    }
 

}
