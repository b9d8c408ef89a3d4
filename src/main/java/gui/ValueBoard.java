/*
 * Shows one row of editable configuration values for a device output, for the device's global
 * settings, or for a plain list of values, and lets the user save them and send output test
 * commands. The device constructor builds a group selector and string field in column 0, a side
 * panel of buttons, and menus, then calls updateValueBoard, which picks the value list of the
 * output's selected group and hands it to createDataPanel. That method adds one label and one
 * typed widget per visible value, and createLayout places the result with a GroupLayout. The
 * selected group lives in the Output object, so the selector's action and updateValueBoard share
 * it through output, and each rebuild of a device row keeps the first two components of
 * valueBoardPanel and discards the rest. Commands and window resizing go through the shared
 * ActionController singleton.
 */
package gui;

import Algorithms.BasicAlgorithms;
import Algorithms.LoadOutputsThread;

import Ralmetra.FunctionHelp;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;
import db.KDictionary;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import types.Assistant;
import types.BasePanel;
import types.ComboBoxEntity;
import types.Device;
import types.Output;
import types.SingleValue;

/**
 * A JPanel row with three constructors: a default one that only runs initComponents, a list
 * constructor that shows given values without the button panel, and a device constructor that
 * binds the row to one output of a Device and builds its own components without calling
 * initComponents.
 */
public class ValueBoard extends javax.swing.JPanel {
    
    /**
     * Color codes for the constructor's color argument: YELLOW picks Properties.getLineColorA and
     * BLUE picks getLineColorB, and setMouseEnteredColor uses the same code to choose its hover
     * color.
     */
    public static final int YELLOW = 1;
    public static final int BLUE = 2;

    //Logging
    public Logger logger = Logger.getLogger(ValueBoard.class.getName());
    //the device
    public Device dev;
    //number of output in device
    public int outNr;
    //number of current ValueBoard
    public int boardNumber;
    //output provider
    public Output output;
    //current background color
    public Color backGroundColor;
    //background color can be set to yellow or blue
    public int intBackGroundColor = 0;
    //links to the actionController
    ActionController actionController = ActionController.getInstance();
    //flag that determines if a valueBoard is selected or not
    public int selected = 0;
    //reference to the current valueBoard
    final ValueBoard backRef = this;
    //list of functions
    ArrayList fctList = null;
    //list of master switch tags
    ArrayList tagsSwitches = actionController.getMasterSwitchTags();
    //list of master prop tags
    ArrayList tagsProp = actionController.getMasterPropTags();
    //the source list indicates the output structures
    public LinkedList<SingleValue> sourceList = null;
    //show or hide the animated border around values
    boolean showBorder = true;
    //selected color
    public Color selectedColor = new Color(255, 170, 113);
    /**
     * Hover colors for yellow and blue rows respectively, chosen by setMouseEnteredColor; both
     * hold the same orange value.
     */
    public Color enteredColor1 = new Color(255, 150, 45);
    public Color enteredColor2 = new Color(255, 150, 45);

    /**
     * Set by the info button handler from the first function setting of the selected group, and
     * read again when the help menu item is clicked, so the help window opens for the script
     * number current at click time. Group 1 leaves it at its previous value, which starts at 0.
     */
    private int scriptNrForHelpFunction;
    /**
     * Last percent chosen in the info popup (10, 50 or 100), or 0 when the last checkbox action
     * unchecked one; it decides which checkbox starts checked the next time the popup is built.
     */
    public int flushOutputValue = 0;

    /**
     * Action wired to switchBoard: it stores the chosen index as the output's selected group, then
     * strips the value widgets and rebuilds them for the new group. Because the group index is
     * written before updateValueBoard runs, the rebuild reads the new selection.
     */
    public class LocalActionController extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            int panelSize;
            Dimension dim;
            JComboBox cb;

            cb = (JComboBox) e.getSource();
            panelSize = valueBoardPanel.getComponentCount();
            output.setBackRefSelectedGroup(cb.getSelectedIndex());
            // Removing index 2 once per component beyond the first two works because later
            // components shift down after each removal; with 10 components the loop removes 8 and
            // keeps the selector at 0 and the string field at 1.
            for (int i = 0; i < panelSize; i++) {
                if (i > 1) {
                    valueBoardPanel.remove(2);
                }
            }
            updateValueBoard(0, -1, false);
            // The new group can have a different number of columns, so the module window of the
            // currently shown device is measured again and resized to fit.
            dim = actionController.calcTablePanelSize(actionController.currentlyShownDevice.moduleWindowInfo.panel);
            actionController.setFrameSize(true, actionController.currentlyShownDevice.moduleWindowInfo, dim, true);
            valueBoardPanel.updateUI();

        }

    }

    /**
     * Group selector whose item index is the group number 0, 1 or 2 that updateValueBoard switches
     * on; it is enabled only for outputs with bit 0x80 of option set.
     */
    public JComboBox switchBoard;
    public LocalActionController ac = new LocalActionController();

    /**
     * Red 2 pixel border put on saveButton whenever output.hasChanged() reports unsaved edits, and
     * cleared after a successful save.
     */
    Border borderRed = BorderFactory.createLineBorder(Color.red, 2);

    /**
     * Only the designer components are built; no source is set, so no value widgets appear until a
     * caller fills the row.
     */
    public ValueBoard() {
        valueBoardPanel = new JPanel();
        initComponents();
    }

    /**
     * @param source the values to show
     * @param loadDefaultValues whether default values are loaded
     * @param showAnimatedBorder show or hide the animated border around values
     */
    public ValueBoard(LinkedList source, boolean loadDefaultValues, boolean showAnimatedBorder) {
        // The list is kept in sourceList so the comboBoxChanged listener below can rebuild from it
        // later.
        sourceList = source;
        showBorder = showAnimatedBorder;
        valueBoardPanel = new JPanel();
        initComponents();
        // Clearing the size hints lets the panel take its size from the widgets createDataPanel
        // adds.
        valueBoardPanel.setMinimumSize(null);
        valueBoardPanel.setMaximumSize(null);
        valueBoardPanel.setPreferredSize(null);
        valueBoardPanel.setName("valueBoardPanel");
        valueBoardPanel.setLayout(new GridBagLayout());
        // Values are laid out from column 1; column 0 stays empty here because this row has no
        // group selector or string field.
        createDataPanel(source, 0, -1, loadDefaultValues, showAnimatedBorder);

        // With saveClosePanel null, createLayout falls back to the layout without the button
        // panel, both now and on every later call.
        saveClosePanel = null;
        createLayout();
        valueBoardPanel.setBorder(null);

        // This row has no fixed leading components, so the rebuild removes everything and lays out
        // the whole list again, always with loadDefaultValues false.
        this.addPropertyChangeListener("comboBoxChanged", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueBoardPanel.removeAll();
                createDataPanel(sourceList, 0, -1, false, showBorder);
                createLayout();
            }

        });
    }

    /**
     * Binds the row to output outputNr of the device, taking the function list and the switch and
     * prop tag lists from the device in place of the lists the field initializers fetched from
     * ActionController.
     */
    public ValueBoard(Device device, int outputNr, int color, int boardNr) {
        dev = device;
        outNr = outputNr;
        output = dev.outputList.get(outNr);
        fctList = device.getFctListForOutput(outputNr);
        tagsSwitches = device.tagsSwitches;
        tagsProp = device.tagsProp;
        boardNumber = boardNr;
        intBackGroundColor = color;
        // A color code other than YELLOW or BLUE leaves backGroundColor null.
        if (color == YELLOW) {
            backGroundColor = desktopapplication1.Properties.getLineColorA();
        } else if (color == BLUE) {
            backGroundColor = desktopapplication1.Properties.getLineColorB();
        }
        valueBoardPanel = new JPanel();
        DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
        // The three selector entries are translated through KDictionary; their positions 0, 1 and
        // 2 are the group numbers updateValueBoard handles.
        String ersteEbene = new String(KDictionary.getTranslation("Erste Ebene"));
        comboBoxModel.addElement(ersteEbene);
        comboBoxModel.addElement(new String(KDictionary.getTranslation("Erste -> Zweite Ebene")));
        comboBoxModel.addElement(new String(KDictionary.getTranslation("Zweite Ebene")));
        if (output.outputAdditionalFunctionSettings.size() > 0) {
        }
        switchBoard = new JComboBox(comboBoxModel);
        // The initial selection is made before setAction, so it does not fire
        // LocalActionController; no rebuild runs until the user changes the selection.
        switchBoard.setSelectedItem(ersteEbene);
        output.resetBackRefState();
        switchBoard.setPreferredSize(Properties.textFieldDimensionSmall);
        switchBoard.setAction(ac);
        // Example: option 0x81 has bit 0x80 set, so the selector is enabled; option 0x01 does not,
        // so the row stays on the first group.
        if ((output.option & 0x80) == 128) {
            switchBoard.setEnabled(true);
        } else {
            switchBoard.setEnabled(false);
        }

        setBackground(backGroundColor);
        valueBoardPanel.setBackground(backGroundColor);
        valueBoardPanel.setMinimumSize(null);
        valueBoardPanel.setMaximumSize(null);
        // Fixed preferred size of 3000 by 60 pixels for the value area, unlike the list
        // constructor, which clears it.
        valueBoardPanel.setPreferredSize(new Dimension(3000, 60));

        valueBoardPanel.setName("valueBoardPanel");
        valueBoardPanel.setLayout(new GridBagLayout());

        // Column 0 holds the selector in row 0 and the string field in row 1; they are added first
        // so they occupy indices 0 and 1, which every later rebuild of this row keeps.
        if (outputNr > -1) {
            switchBoard.setName("switchBoard");        // NOI18N
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            valueBoardPanel.add(switchBoard, gridBagConstraints);

            //The string value field
            e_textField textField = new e_textField(output.outputGlobal.get(0), false, 0);
            textField.setBackgroundColor(backGroundColor);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            valueBoardPanel.add(textField, gridBagConstraints);

        }

        // A new button panel is built here; with right aligned FlowLayout the buttons appear left
        // to right in the order they are added: extend, show, info, save, padding.
        saveClosePanel = new JPanel();
        saveClosePanel.setName("saveClosePanel");        // NOI18N
        saveClosePanel.setBackground(backGroundColor);
        saveClosePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 18));
        saveClosePanel.setMaximumSize(Properties.saveClosePanelDimension);
        saveClosePanel.setMinimumSize(Properties.saveClosePanelDimension);
        saveClosePanel.setPreferredSize(Properties.saveClosePanelDimension);

        extendButton = new JButton();
        extendButton.setText("");
        extendButton.setMaximumSize(new Dimension(30, 30));
        extendButton.setMinimumSize(new Dimension(30, 30));
        extendButton.setName("extendButton");        // NOI18N
        extendButton.setPreferredSize(new Dimension(30, 30));
        // The arrow icon mirrors output.extended, which extendButtonActionPerformed toggles.
        if (output.extended) {
            extendButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/16x16_arrowUp.png"))); // NOI18N
        } else {
            extendButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/16x16_arrowDown.png"))); // NOI18N
        }

        // Only outputs that span more than one output get the extend button; with spanParent 1 or
        // less it is hidden.
        if (dev.getDeviceInfo().getOutputInfo(outNr).spanParent <= 1) {
            extendButton.setVisible(false);
        }

        extendButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                extendButtonActionPerformed(evt);
            }

        });
        saveClosePanel.add(extendButton);

        showButtonHundred = new JButton();
        showButtonHundred.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/16x16_showoutput.png")));
        // While the pointer rests on this button the output gets a flush command with 100, and one
        // with 255 when the pointer leaves; exceptions from sendcmd are caught and ignored.
        showButtonHundred.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent evt) {
                try {
                    actionController.sendcmd(Commands.MasterFlushOutPut(dev.backRefAddress, outNr, 100), 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                try {
                    actionController.sendcmd(Commands.MasterFlushOutPut(dev.backRefAddress, outNr, 255), 0);
                } catch (Exception e) {
                }
            }

        });
        showButtonHundred.setMaximumSize(new Dimension(30, 30));
        showButtonHundred.setMinimumSize(new Dimension(30, 30));
        showButtonHundred.setName("showButtonHundred");        // NOI18N
        showButtonHundred.setPreferredSize(new Dimension(30, 30));
        saveClosePanel.add(showButtonHundred);

        // Each click rebuilds the info popup from scratch: a help item for the script of the
        // selected group, then checkboxes for 100, 50 and 10 percent.
        infoButton = new JButton();
        infoButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                infoPopupMenuItem = new javax.swing.JMenuItem();
                // Groups 0, 2 and 3 take the first function setting of that group as the script
                // number; group 1 keeps whatever number an earlier click left. A group whose
                // function setting list is empty throws IndexOutOfBoundsException here.
                switch (output.backRefSelectedGroup) {
                    case 0:
                        scriptNrForHelpFunction = output.outputFirstFunctionSettings.get(0).getIntValue();
                        break;
                    case 1:
                        break;
                    case 2:
                        scriptNrForHelpFunction = output.outputSecondFunctionSettings.get(0).getIntValue();
                        break;
                    case 3:
                        scriptNrForHelpFunction = output.outputAdditionalFunctionSettings.get(0).getIntValue();
                }
                // now we have to set the text
                Iterator iter = dev.getFctListForOutput(-1).iterator();
                while (iter.hasNext()) {
                    ComboBoxEntity fct = (ComboBoxEntity) iter.next();
                    if (fct.value == scriptNrForHelpFunction) {
                        infoPopupMenuItem.setText("Hilfe zur Funktion " + fct.text);
                        infoPopupMenuItem.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                // scriptNrForHelpFunction is read when the item is clicked, not
                                // when the popup was built.
                                FunctionHelp fh = new FunctionHelp(scriptNrForHelpFunction);
                                fh.expose();
                            }

                        });
                        break;
                    }
                }
                infoPopupMenuItem.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        infoPopupMenu.setVisible(false);
                    }

                });
                // Items from the previous click are removed first so the menu does not grow with
                // each click.
                infoPopupMenu.removeAll();
                infoPopupMenu.add(infoPopupMenuItem);
                JCheckBoxMenuItem infoPopupMenuCheckBoxItem_10 = new JCheckBoxMenuItem();
                JCheckBoxMenuItem infoPopupMenuCheckBoxItem_50 = new JCheckBoxMenuItem();
                JCheckBoxMenuItem infoPopupMenuCheckBoxItem_100 = new JCheckBoxMenuItem();
                infoPopupMenuCheckBoxItem_10.setText("Zeige Ausgang (10%)");
                infoPopupMenuCheckBoxItem_50.setText("Zeige Ausgang (50%)");
                infoPopupMenuCheckBoxItem_100.setText("Zeige Ausgang (100%)");
                // The names carry the percent value that the shared listener decodes, so "50"
                // becomes 50.
                infoPopupMenuCheckBoxItem_10.setName("10");
                infoPopupMenuCheckBoxItem_50.setName("50");
                infoPopupMenuCheckBoxItem_100.setName("100");
                // Only the checkbox matching the last sent value starts checked; with 0 none is.
                if (flushOutputValue == 10) {
                    infoPopupMenuCheckBoxItem_10.setSelected(true);
                } else if (flushOutputValue == 50) {
                    infoPopupMenuCheckBoxItem_50.setSelected(true);
                } else if (flushOutputValue == 100) {
                    infoPopupMenuCheckBoxItem_100.setSelected(true);
                }
                ActionListener actionListener = new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // Unchecking sends 0 and checking sends the item's value. The items are
                        // not in a ButtonGroup, so checking a second one does not uncheck the
                        // first until the popup is built again.
                        if (!((JCheckBoxMenuItem) evt.getSource()).isSelected()) {
                            flushOutputValue = 0;
                        } else {
                            flushOutputValue = Integer.decode(((JCheckBoxMenuItem) evt.getSource()).getName());
                        }
                        actionController.sendcmd(Commands.MasterFlushOutPut(dev.backRefAddress, outNr, flushOutputValue), 0);
                    }
                };
                infoPopupMenuCheckBoxItem_10.addActionListener(actionListener);
                infoPopupMenuCheckBoxItem_50.addActionListener(actionListener);
                infoPopupMenuCheckBoxItem_100.addActionListener(actionListener);
                infoPopupMenu.add(infoPopupMenuCheckBoxItem_100);
                infoPopupMenu.add(infoPopupMenuCheckBoxItem_50);
                infoPopupMenu.add(infoPopupMenuCheckBoxItem_10);
                // The popup opens 50 pixels left of the button's origin.
                infoPopupMenu.show((Component) e.getSource(), -50, 0);
            }
        });
        infoButton.setText("");
        infoButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/info.gif"))); // NOI18N
        infoButton.setName("infoButton");        // NOI18N
        infoButton.setPreferredSize(new Dimension(30, 30));
        infoButton.setComponentPopupMenu(infoPopupMenu);
        saveClosePanel.add(infoButton);

        saveButton = new JButton();
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }

        });

        saveButton.setText("");
        saveButton.setName("jButton1");        // NOI18N
        saveButton.setIcon(new ImageIcon(getClass().getResource("/desktopapplication1/resources/save.gif"))); // NOI18N
        saveButton.setName("saveButton");        // NOI18N
        saveButton.setPreferredSize(new Dimension(30, 30));
        // A row built for an output that already has unsaved edits shows the red border at once.
        if (output.hasChanged()) {
            saveButton.setBorder(borderRed);
        }
        saveClosePanel.add(saveButton);

        // Transparent spacer at the right end of the button panel.
        paddingPanel = new JPanel();
        paddingPanel.setName("paddingPanel");        // NOI18N
        paddingPanel.setPreferredSize(new Dimension(30, 30));
        paddingPanel.setOpaque(false);

        saveClosePanel.add(paddingPanel);

        // Assistant context menu: for each position of the allowed type arrays a separator (from
        // the second position on), then every assistant whose assistantTarget equals
        // AllowedAssistantTypesSystemLast at that position. The loop count comes from
        // AllowedAssistantTypesSystemFirst.
        valueBoardPopupMenu = new JPopupMenu();
        valueBoardPopupMenu.setName("valueBoardPopupMenu");        // NOI18N
        LinkedList<Assistant> assistantList = actionController.getAssistants();

        for (int i = 0; i < Misc.AllowedAssistantTypesSystemFirst.length; i++) {
            if (i > 0) {
                JSeparator sep = new JSeparator();
                valueBoardPopupMenu.add(sep);
            }
            for (Assistant assistant : assistantList) {
                if (assistant.assistantTarget.equals(Misc.AllowedAssistantTypesSystemLast[i])) {
                    popupMenuItem = new javax.swing.JMenuItem();
                    popupMenuItem.setText(assistant.assistantName);
                    popupMenuItem.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            // backRef stands for this row, since this inside the listener would be
                            // the listener object.
                            actionController.startAssistant(backRef, evt);
                        }

                    });
                    valueBoardPopupMenu.add(popupMenuItem);
                }
            }
        }
        setComponentPopupMenu(valueBoardPopupMenu);

        // First fill with the whole list of the selected group, then the layout with the button
        // panel.
        updateValueBoard(0, -1, false);
        createLayout();

        // Info popup that hides itself when the pointer leaves it; the info button handler fills
        // it on each click.
        infoPopupMenu = new javax.swing.JPopupMenu();
        infoPopupMenu.setName("infoPopupMenu");        // NOI18N

        infoPopupMenu.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseExited(MouseEvent evt) {
                infoPopupMenu.setVisible(false);
            }

        });

        infoPopupMenuItem = new javax.swing.JMenuItem();
        // here the text has to be set correctly
        infoPopupMenuItem.setText("HILFE2!!!");
        infoPopupMenu.add(infoPopupMenuItem);        // NOI18N

        // Clicks go to ActionController with the parent panel, the Ctrl and Shift state and the
        // button. Entering passes the grandparent panel and boardNumber; when liveShowOutput is
        // on, entering sends a flush with 100 and leaving one with 255. Only the exit handler
        // catches exceptions.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {

                actionController.handleValueBoardMouseClicked(dev, (JPanel) valueBoardPanel.getParent(), evt.isControlDown(), evt.isShiftDown(), evt.getButton());
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                actionController.handleValueBoardMouseEntered(dev, (JPanel) valueBoardPanel.getParent().getParent(), boardNumber);
                if (actionController.liveShowOutput) {
                    actionController.sendcmd(Commands.MasterFlushOutPut(dev.backRefAddress, outNr, 100), 0);
                }
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                try {
                    if (actionController.liveShowOutput) {
                        actionController.sendcmd(Commands.MasterFlushOutPut(dev.backRefAddress, outNr, 255), 0);
                    }
                } catch (Exception e) {
                }
            }
        });

        // The new value must be a Long; its low byte becomes the script number, so 5L gives 5
        // while 200L gives -56 because byteValue is signed. This handler polls isDone on the
        // calling thread until LoadOutputsThread finishes, so the rebuild below sees the loaded
        // values.
        this.addPropertyChangeListener("functionChanged", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                int selectedScript;
                selectedScript = ((Long) evt.getNewValue()).byteValue();

                LoadOutputsThread loadOutputs
                        = new LoadOutputsThread(dev, outNr, output.getLoadMode(), selectedScript, true);
                loadOutputs.execute();
                while (!loadOutputs.isDone()) {
                }

                // Rebuild with default values loaded for the new script, then resize the module
                // window.
                rebuildValueBoard(0, -1, true);
                Dimension dim = actionController.calcTablePanelSize(actionController.currentlyShownDevice.moduleWindowInfo.panel);
                actionController.setFrameSize(true, actionController.currentlyShownDevice.moduleWindowInfo, dim, false);
                valueBoardPanel.updateUI();
            }

        });

        // Same rebuild as LocalActionController but without changing the selected group, for when
        // the group's values change from outside; the last setFrameSize argument here is false.
        this.addPropertyChangeListener("comboBoxChanged", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                int panelSize;
                Dimension dim;
                //Request values from output that has to be shown
                panelSize = valueBoardPanel.getComponentCount();
                for (int i = 0; i < panelSize; i++) {
                    if (i > 1) {
                        valueBoardPanel.remove(2);
                    }
                }

                updateValueBoard(0, -1, false);
                dim = actionController.calcTablePanelSize(actionController.currentlyShownDevice.moduleWindowInfo.panel);
                actionController.setFrameSize(true, actionController.currentlyShownDevice.moduleWindowInfo, dim, false);
                valueBoardPanel.updateUI();
            }
        });

    }

    /**
     * Horizontally valueBoardPanel is followed by a gap that prefers 5000 pixels and can stretch
     * to Short.MAX_VALUE, so the row fills any width; vertically a fixed 154 pixel gap follows the
     * panel. Each call installs a new GroupLayout in place of the earlier one.
     */
    void createLayoutNoSaveClose() {

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(valueBoardPanel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 5000, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(valueBoardPanel))
                .addGap(154, 154, 154))
        );
    }

    /**
     * Rows from the list constructor have saveClosePanel null and get the layout without buttons.
     * Otherwise the stretching gap pushes saveClosePanel to the right edge, and both panels share
     * one baseline aligned row.
     */
    void createLayout() {
        if (saveClosePanel == null) {
            createLayoutNoSaveClose();
            return;
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(valueBoardPanel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 5000, Short.MAX_VALUE)
                .addComponent(saveClosePanel))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(valueBoardPanel)
                .addComponent(saveClosePanel))
                .addGap(154, 154, 154))
        );
    }

    /**
     * Returns true when the current background is not the same Color object as backGroundColor;
     * the check compares references, so after setSelectedColor or setMouseEnteredColor it is true,
     * and a second call right after returns false.
     */
    public boolean resetBackgroundColor() {
        boolean ret = getBackground() != backGroundColor;
        setBackground(backGroundColor);
        int panelSize = valueBoardPanel.getComponentCount();
        valueBoardPanel.setBackground(backGroundColor);
        saveClosePanel.setBackground(backGroundColor);
        for (int i = 0; i < panelSize; i++) {
            java.awt.Component c = valueBoardPanel.getComponent(i);
            // Children whose exact class is JLabel or JComboBox are skipped; every other child is
            // cast to BasePanel, so any other kind of component in valueBoardPanel throws
            // ClassCastException here.
            if (!c.getClass().getName().equals("javax.swing.JLabel") && !c.getClass().getName().equals("javax.swing.JComboBox")) {
                ((BasePanel) c).resetBackgroundColor();
            }
        }
        return ret;
    }

    /**
     * Highlights the whole row with selectedColor, the same way the hover color is applied.
     */
    public void setSelectedColor() {
        setBackgroundColor(selectedColor);
    }

    /**
     * Yellow rows use enteredColor1 and blue rows enteredColor2; any other color code passes null
     * on to setBackgroundColor.
     */
    public void setMouseEnteredColor() {

        Color color = null;
        if (intBackGroundColor == YELLOW) {
            color = new Color(255, 247, 25);
            color = enteredColor1;
        } else if (intBackGroundColor == BLUE) {
            color = new Color(128, 161, 255);
            color = enteredColor2;
        }

        setBackgroundColor(color);
    }

    /**
     * Paints this panel, the value area, the button panel and every BasePanel child with one
     * color, skipping labels and combo boxes as resetBackgroundColor does.
     */
    private void setBackgroundColor(Color color) {
        setBackground(color);
        int panelSize = valueBoardPanel.getComponentCount();
        valueBoardPanel.setBackground(color);
        saveClosePanel.setBackground(color);
        for (int i = 0; i < panelSize; i++) {
            java.awt.Component c = valueBoardPanel.getComponent(i);
            if (!c.getClass().getName().equals("javax.swing.JLabel") && !c.getClass().getName().equals("javax.swing.JComboBox")) {
                ((BasePanel) c).setBackgroundColor(color);
            }
        }
    }

    public void rebuildValueBoard(int start, int end, boolean loadDefaultValues) {
        // Keeps the group selector and string field at indices 0 and 1 and drops the rest, as
        // LocalActionController does, before refilling.
        int panelSize = valueBoardPanel.getComponentCount();
        for (int i = 0; i < panelSize; i++) {
            if (i > 1) {
                valueBoardPanel.remove(2);
            }
        }
        updateValueBoard(0, -1, loadDefaultValues);
    }

    /**
     * the valueBoard is updated using a specific range of values which means
     * that instead of all values of the selected group only a selected range
     * can be set up.
     *
     * @param start the starting index
     * @param end the ending index
     * @param loadDefaultValues whether default values are loaded
     */
    public void updateValueBoard(int start, int end, boolean loadDefaultValues) {

        // Device globals (outNr -1) are used as the list itself. Groups 0, 2 and 3 get a new list
        // of that group's global settings followed by its function settings. Group 1 shows
        // outputGlobal and raises start by one because its first element already sits in the
        // string field of column 0; an unknown group leaves the list empty, so only the layout is
        // redone.
        LinkedList source = new LinkedList();
        if (outNr == -1) {
            source = dev.globalSettingsList;
        } else {
            switch (output.getBackRefSelectedGroup()) {
                case 0:
                    source.addAll(output.outputFirstGlobalSettings);
                    source.addAll(output.outputFirstFunctionSettings);

                    break;
                case 1:
                    source = output.outputGlobal;
                    // Example: start 0 becomes 1, so createDataPanel skips element 0 but still
                    // counts its column, and element 1 lands in column 2.
                    start++;
                    break;
                case 2:
                    source.addAll(output.outputSecondGlobalSettings);
                    source.addAll(output.outputSecondFunctionSettings);
                    break;
                case 3:
                    source.addAll(output.outputAdditionalGlobalSettings);
                    source.addAll(output.outputAdditionalFunctionSettings);
                    break;
            }
        }
        setMaximumSize(Properties.panelDimensionMax);
        setMinimumSize(Properties.panelDimensionMin);
        setName("Form"); // NOI18N        
        
        createDataPanel(source, start, end, loadDefaultValues, showBorder);
        // The save button border follows the output's changed state after every rebuild.
        if (output.hasChanged()) {
            saveButton.setBorder(borderRed);
        } else {
            saveButton.setBorder(null);
        }
        createLayout();
    }

    public void resetSaveButton() {
        saveButton.setBorder(null);
    }

    /**
     * For each visible value in the index range from start up to end, adds a label in row 0 and a
     * type-specific widget in row 1 of the same grid column, then enables or disables widgets
     * depending on the selected script. An end of -1 means the whole list. Widgets that depend on
     * a preceding combo box reach it through the local comboBox variable, so the order of values
     * in source matters.
     */
    private void createDataPanel(LinkedList source, int start, int end, boolean loadDefaultValues, boolean showAnimatedBorder) {

        //the current value
        SingleValue currentValue;
        JLabel label;
        ComboBoxEntity comboBoxEntity;
        // Column 0 is reserved for the group selector and string field, so values start at column
        // 1.
        int column = 1;
        //the current combobox
        e_comboBox comboBox = null;
        int index = 0;
        ArrayList tempList;
        e_comboBox scriptComboBox = null;
        // Becomes false when the script combo's selected text, in lower case, contains " dire";
        // the pass after the loop then disables the widgets placed before that combo.
        boolean globalParametersModifiable = true;

        if (end == -1) {
            end = source.size();
        }

        // Values that are not visible are skipped before column is raised, so they take no column.
        // Example: with start 0 and element 1 invisible, elements 0 and 2 land in columns 1 and 2.
        while (index < end) {
            //values before start are skipped but still take a column
            if (index < start) {
                index++;
                column++;
                continue;
            }
            currentValue = (SingleValue) source.get(index++);
            if (!currentValue.visible) {
                continue;
            }
            label = new JLabel();
            label.setText(currentValue.getName());

            label.setName("jLabel" + column); // NOI18N
            label.setMaximumSize(Properties.label2Dimension);
            label.setMinimumSize(Properties.label2Dimension);
            label.setPreferredSize(Properties.label2Dimension);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.gridx = column;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            valueBoardPanel.add(label, gridBagConstraints);
            // The widget goes in row 1 of the same column, anchored to the top.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = column;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            //create valueElement depending on type
            try {
                switch (currentValue.type) {
                    // Type 0 gets a spinner that is added but hidden, so the column shows only its
                    // label.
                    case 0:
                        label.setMaximumSize(Properties.label1Dimension);
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        e_spinner spinner;
                        spinner = new e_spinner(currentValue, loadDefaultValues, showAnimatedBorder);
                        spinner.setName("e_spinner" + column); // NOI18N
                        spinner.setBackgroundColor(backGroundColor);
                        spinner.setVisible(false);
                        valueBoardPanel.add(spinner, gridBagConstraints);
                        break;

                    // Char, byte, int and word values share a spinner; their label is left
                    // aligned.
                    case Misc.CONFIG_DATA_TYPE_CHAR:
                    case Misc.CONFIG_DATA_TYPE_BYTE:
                    case Misc.CONFIG_DATA_TYPE_INT:
                    case Misc.CONFIG_DATA_TYPE_WORD:
                        label.setMaximumSize(Properties.label1Dimension);
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        label.setHorizontalAlignment(SwingConstants.LEFT);
                        spinner = new e_spinner(currentValue, loadDefaultValues, showAnimatedBorder);
                        spinner.setName("e_spinner" + column); // NOI18N
                        spinner.setBackgroundColor(backGroundColor);
                        valueBoardPanel.add(spinner, gridBagConstraints);
                        break;

                    case Misc.CONFIG_DATA_TYPE_BOOL:
                        label.setMaximumSize(Properties.label1Dimension);
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        e_checkBox checkBox = new e_checkBox(currentValue, loadDefaultValues, showAnimatedBorder);
                        checkBox.setName("e_checkBox" + column); // NOI18N
                        checkBox.setBackgroundColor(backGroundColor);
                        valueBoardPanel.add(checkBox, gridBagConstraints);
                        break;

                    case Misc.CONFIG_DATA_TYPE_STRING:
                        e_textField tf = new e_textField(currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        tf.setName("textField");
                        valueBoardPanel.add(tf, gridBagConstraints);
                        break;

                    case Misc.CONFIG_DATA_TYPE_SCRIPT_NR:
                        // Script number combo listing the device's function list.
                        // loadDefaultValues is replaced by the value's defaultValueLoaded flag, so
                        // every widget created after it in this call uses that flag. The combo is
                        // remembered for the enable pass after the loop.
                        comboBox = new e_comboBox(currentValue.getIntValue(), this.fctList, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N

                        comboBox.setBackgroundColor(backGroundColor);
                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        loadDefaultValues = currentValue.defaultValueLoaded;
                        if (comboBox.getSelectedItem().toString().toLowerCase().contains(" dire")) {
                            globalParametersModifiable = false;
                        }
                        scriptComboBox = comboBox;
                        break;

                    //combo box with the switch tags
                    case Misc.CONFIG_DATA_TYPE_FCT_GRP_DIGI:
                    case Misc.CONFIG_DATA_TYPE_SECOND_FCT_GRP:
                        // Group combos list the switch or prop tags. When the group value has
                        // changed, the next value in source, the one at index since index has
                        // already moved past this one, is marked changed too; if the group value
                        // is the last element, source.get fails and the catch below logs it.
                        comboBox = new e_comboBox(currentValue.getIntValue(), this.tagsSwitches, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        //mark the following value as changed
                        if (currentValue.getIntValueChanged()) {
                            SingleValue tempValue = (SingleValue) source.get(index);
                            tempValue.simulateChangedSavedIntValue(0);
                        }
                        break;
                    case Misc.CONFIG_DATA_TYPE_FCT_GRP_PROP:
                        comboBox = new e_comboBox(currentValue.getIntValue(), this.tagsProp, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        //mark the following value as changed
                        if (currentValue.getIntValueChanged()) {
                            SingleValue tempValue = (SingleValue) source.get(index);
                            tempValue.simulateChangedSavedIntValue(0);
                        }
                        break;
                    case Misc.CONFIG_DATA_TYPE_DIGI_FCT:
                    case Misc.CONFIG_DATA_TYPE_SECOND_FCT:
                        // These types use the combo added just before as their source: the strap2
                        // of its selected entry is the item list. They must therefore follow a
                        // group combo in source; with no earlier combo, comboBox is null and the
                        // catch below logs the failure.
                        comboBoxEntity = (ComboBoxEntity) comboBox.getSelectedItem();
                        // A null strap1 is replaced by -1 on the shared entry; since the switch
                        // has only a default branch, every strap1 value builds the same combo.
                        if (comboBoxEntity.strap1 == null) {
                            comboBoxEntity.strap1 = new Integer(-1);
                        }
                        switch ((Integer) comboBoxEntity.strap1) {
                            default:
                                comboBox = new e_comboBox(currentValue.getIntValue(), (ArrayList) comboBoxEntity.strap2, currentValue, loadDefaultValues, showAnimatedBorder, true, 0);
                                comboBox.setName("e_comboBox" + column); // NOI18N
                                valueBoardPanel.add(comboBox, gridBagConstraints);
                        }

                        break;
                    case Misc.CONFIG_DATA_TYPE_PROP_FCT:
                        // Same as the function combos above, but without the strap1 step and
                        // without the extra true argument.
                        comboBoxEntity = (ComboBoxEntity) comboBox.getSelectedItem();
                        comboBox = new e_comboBox(currentValue.getIntValue(), (ArrayList) comboBoxEntity.strap2, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        break;

                    case Misc.CONFIG_DATA_TYPE_XENON:
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        tempList = new ArrayList();
                        comboBoxEntity = new ComboBoxEntity("Aus", 0);
                        tempList.add(comboBoxEntity);
                        // Entry 0 is always offered; entries 1 to 4 only when inside the value's
                        // lowerBorder to upperBorder range. Example: bounds 0 and 2 give entries
                        // 0, 1 and 2.
                        if (currentValue.lowerBorder <= 1 && 1 <= currentValue.upperBorder) {
                            comboBoxEntity = new ComboBoxEntity("Standlicht", 1);
                            tempList.add(comboBoxEntity);
                        }
                        if (currentValue.lowerBorder <= 2 && 2 <= currentValue.upperBorder) {
                            comboBoxEntity = new ComboBoxEntity("Abblendlicht", 2);
                            tempList.add(comboBoxEntity);
                        }
                        if (currentValue.lowerBorder <= 3 && 3 <= currentValue.upperBorder) {
                            comboBoxEntity = new ComboBoxEntity("Fernlicht", 3);
                            tempList.add(comboBoxEntity);
                        }
                        if (currentValue.lowerBorder <= 4 && 4 <= currentValue.upperBorder) {
                            comboBoxEntity = new ComboBoxEntity("Nebelscheinwerfer", 4);
                            tempList.add(comboBoxEntity);
                        }
                        comboBox = new e_comboBox(currentValue.getIntValue(), tempList, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        comboBox.setSmall(true);

                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        break;
                    // Fixed list; the combo shows entries in the order added, so values 7 to 10
                    // come before 0 to 6.
                    case Misc.CONFIG_DATA_TYPE_PUSH_BUTTON_PAIR:
                        tempList = new ArrayList();
                        comboBoxEntity = new ComboBoxEntity("St\u00fctzen auf/ab", 7);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Mulde auf/ab", 8);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Rampe auf/ab", 9);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Plus/Minus", 10);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Vollausschlag (Zusatzfunktion)", 0);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Halbausschlag (Zusatzfunktion)", 1);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Zusatzpad Tasterpaar 1 (Zusatzpad)", 2);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Zusatzpad Tasterpaar 2 (Zusatzpad)", 3);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Zusatzpad Tasterpaar 3 (Zusatzpad)", 4);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Zusatzpad Tasterpaar 4 (Zusatzpad)", 5);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity("Zusatzpad Tasterpaar 5 (Zusatzpad)", 6);
                        tempList.add(comboBoxEntity);

                        comboBox = new e_comboBox(currentValue.getIntValue(), tempList, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        break;
                    case Misc.CONFIG_DATA_TYPE_RGB:
                        label.setMaximumSize(Properties.label1Dimension);
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        e_button button = new e_button(currentValue, false);
                        button.setMaximumSize(Properties.label1Dimension);
                        button.setMinimumSize(Properties.label1Dimension);
                        button.setName("e_checkBox" + column); // NOI18N);
                        button.setPreferredSize(Properties.label1Dimension);
                        // The string value is read as six hex digits, two per channel: "FF8000"
                        // gives red 255, green 128, blue 0. A string shorter than six characters
                        // throws StringIndexOutOfBoundsException, which the catch below logs.
                        String stemp = currentValue.getStringValue();
                        int red = Integer.decode("0x" + stemp.substring(0, 2));
                        int green = Integer.decode("0x" + stemp.substring(2, 4));
                        int blue = Integer.decode("0x" + stemp.substring(4, 6));
                        button.setColor(new Color(red, green, blue));
                        valueBoardPanel.add(button, gridBagConstraints);
                        break;


                    case Misc.CONFIG_DATA_TYPE_ADAPTIVE_HL:
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        // The offered values are 0, 1, 2, 4 and 6; 3 and 5 are not in the list.
                        tempList = new ArrayList();
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("<html>Au\u00dfen (3 LEDs)</html>"), 0);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("<html>Mitte (3 LEDs)</html>"), 1);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("<html>Innen (3 LEDs)</html>"), 2);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("<html>Au\u00dfen (2 LEDs)</html>"), 4);
                        tempList.add(comboBoxEntity);
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("<html>Innen (2 LEDs)</html>"), 6);
                        tempList.add(comboBoxEntity);
                        comboBox = new e_comboBox(currentValue.getIntValue(), tempList, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        comboBox.setSmall(true);

                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        break;


                    //hidden placeholder button without color
                    case Misc.CONFIG_DATA_TYPE_RGB_DNS:
                        // The label text is cleared and the black button hidden, so the column
                        // stays reserved but shows nothing.
                        label.setMaximumSize(Properties.label1Dimension);
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        label.setText("");
                        button = new e_button(currentValue, false);
                        button.setMaximumSize(Properties.label1Dimension);
                        button.setMinimumSize(Properties.label1Dimension);

                        button.setName("e_checkBox" + column); // NOI18N

                        button.setPreferredSize(Properties.label1Dimension);
                        stemp = currentValue.getStringValue();
                        button.setColor(new Color(0, 0, 0));
                        button.setVisible(false);
                        valueBoardPanel.add(button, gridBagConstraints);
                        break;


                    //Box to select device type
                    case Misc.CONFIG_DATA_TYPE_MOTOR_FUNCTION_MODE:
                        label.setMinimumSize(Properties.label1Dimension);
                        label.setPreferredSize(Properties.label1Dimension);
                        // Four fixed, translated entries with values 0 to 3.
                        tempList = new ArrayList();
                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("Motor"), 0);
                        tempList.add(comboBoxEntity);

                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("Hydraulikpumpe"), 1);
                        tempList.add(comboBoxEntity);

                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("Hydraulikzylinder"), 2);
                        tempList.add(comboBoxEntity);

                        comboBoxEntity = new ComboBoxEntity(KDictionary.getTranslation("Servoantrieb"), 3);
                        tempList.add(comboBoxEntity);
                        comboBox = new e_comboBox(currentValue.getIntValue(), tempList, currentValue, loadDefaultValues, showAnimatedBorder, 0);
                        comboBox.setName("e_comboBox" + column); // NOI18N
                        comboBox.setSmall(true);

                        valueBoardPanel.add(comboBox, gridBagConstraints);
                        break;
                    // Unknown types leave only the label in the column.
                    default:
                    //do nothing
                }
                // Disables the component added last. For a type with no widget that is the label,
                // and the cast to BasePanel fails into the catch below.
                if (!currentValue.enabled) {
                    ((BasePanel) valueBoardPanel.getComponent(valueBoardPanel.getComponentCount() - 1)).setEnabled(false);
                }

            } catch (Exception e) {
                logger.info("Catched exception ValueBoard");
                e.printStackTrace();
            }

            column++;
        }

        // Components run selector, string field, then label and widget pairs. Counting from 1, the
        // even positions above 2 are the value widgets, and only those in front of the script
        // combo box get disabled. Otherwise everything except the group selector and the widgets of
        // disabled values is enabled again.
        if (!globalParametersModifiable) {
            // Example for a device row: selector, string field, label, widget, label, widget,
            // script label, script combo; positions 4 and 6 are disabled and the loop stops at 8.
            // A list row has no selector or string field, so its first widget sits at position 2
            // and is not disabled.
            int i = 0;
            for (Component component : valueBoardPanel.getComponents()) {
                i++;

                if (component == scriptComboBox) {
                    break;
                }
                if ((i % 2 == 0) && (i > 2)) {
                    component.setEnabled(false);
                }

            }
        } else {
            int i = 0;

            for (Component component : valueBoardPanel.getComponents()) {
                i++;

                // skip the first component and keep a disabled value's widget disabled
                if (i > 1 && !(component instanceof BasePanel && !((BasePanel) component).origValue.enabled)) {
                    component.setEnabled(true);
                }

            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton extendButton;
    private JButton infoButton;
    private JPopupMenu infoPopupMenu;
    private JMenuItem infoPopupMenuItem;
    private JPanel paddingPanel;
    private JMenuItem popupMenuItem;
    private JButton saveButton;
    private JPanel saveClosePanel;
    private JButton showButtonHundred;
    /**
     * Grid of labels and widgets; the rebuild code depends on the positions of its components, so
     * anything added in front of the values shifts what gets kept and what gets disabled.
     */
    private JPanel valueBoardPanel;
    private JPopupMenu valueBoardPopupMenu;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {//GEN-BEGIN:initComponents

        // Designer setup run only by the default and list constructors: default popups, panels and
        // buttons, an etched border, size hints and a GroupLayout with a fixed 1532 pixel value
        // area, which createLayout replaces once data is shown.
        valueBoardPopupMenu = new javax.swing.JPopupMenu();
        popupMenuItem = new javax.swing.JMenuItem();
        infoPopupMenu = new javax.swing.JPopupMenu();
        infoPopupMenuItem = new javax.swing.JMenuItem();
        valueBoardPanel = new javax.swing.JPanel();
        saveClosePanel = new javax.swing.JPanel();
        showButtonHundred = new javax.swing.JButton();
        infoButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        extendButton = new javax.swing.JButton();
        paddingPanel = new javax.swing.JPanel();

        valueBoardPopupMenu.setName("valueBoardPopupMenu"); // NOI18N

        popupMenuItem.setName("popupMenuItem"); // NOI18N
        valueBoardPopupMenu.add(popupMenuItem);

        infoPopupMenu.setName("infoPopupMenu"); // NOI18N

        infoPopupMenuItem.setText("Infos");
        infoPopupMenuItem.setName("infoPopupMenuItem"); // NOI18N
        infoPopupMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                infoPopupMenuItemActionPerformed(evt);
            }
        });
        infoPopupMenu.add(infoPopupMenuItem);

        // The etched border and the popup apply only to rows built through this method.
        setBorder(BorderFactory.createEtchedBorder());
        setComponentPopupMenu(valueBoardPopupMenu);
        setMaximumSize(Properties.panelDimensionMax);
        setMinimumSize(Properties.panelDimensionMin);
        setName("Form"); // NOI18N
        setPreferredSize(Properties.panelDimensionPreferred);
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                formMouseEntered(evt);
            }
        });

        valueBoardPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        valueBoardPanel.setName("valueBoardPanel"); // NOI18N
        valueBoardPanel.setLayout(new java.awt.GridBagLayout());

        saveClosePanel.setBackground(new java.awt.Color(153, 255, 51));
        saveClosePanel.setName("saveClosePanel"); // NOI18N
        saveClosePanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 5));

        showButtonHundred.setMaximumSize(new java.awt.Dimension(25, 25));
        showButtonHundred.setMinimumSize(new java.awt.Dimension(25, 25));
        showButtonHundred.setName("showButtonHundred"); // NOI18N
        showButtonHundred.setPreferredSize(new java.awt.Dimension(25, 25));
        saveClosePanel.add(showButtonHundred);

        infoButton.setMaximumSize(new java.awt.Dimension(25, 25));
        infoButton.setMinimumSize(new java.awt.Dimension(25, 25));
        infoButton.setName("infoButton"); // NOI18N
        infoButton.setPreferredSize(new java.awt.Dimension(25, 25));
        infoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                infoButtonActionPerformed(evt);
            }
        });
        saveClosePanel.add(infoButton);

        saveButton.setMaximumSize(new java.awt.Dimension(25, 25));
        saveButton.setMinimumSize(new java.awt.Dimension(25, 25));
        saveButton.setName("saveButton"); // NOI18N
        saveButton.setPreferredSize(new java.awt.Dimension(25, 25));
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        saveClosePanel.add(saveButton);

        extendButton.setText("bla");
        extendButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        extendButton.setMaximumSize(new java.awt.Dimension(25, 25));
        extendButton.setMinimumSize(new java.awt.Dimension(25, 25));
        extendButton.setName("extendButton"); // NOI18N
        extendButton.setPreferredSize(new java.awt.Dimension(25, 25));
        extendButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                extendButtonActionPerformed(evt);
            }
        });
        saveClosePanel.add(extendButton);

        paddingPanel.setName("paddingPanel"); // NOI18N
        paddingPanel.setPreferredSize(new java.awt.Dimension(25, 25));

        javax.swing.GroupLayout paddingPanelLayout = new javax.swing.GroupLayout(paddingPanel);
        paddingPanel.setLayout(paddingPanelLayout);
        paddingPanelLayout.setHorizontalGroup(
            paddingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );
        paddingPanelLayout.setVerticalGroup(
            paddingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        saveClosePanel.add(paddingPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(valueBoardPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 1532, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveClosePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(saveClosePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(valueBoardPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(391, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    private void formMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseEntered
    }//GEN-LAST:event_formMouseEntered

    /**
     * The save button delegates to saveOutput.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        logger.debug("Save output");
        saveOutput();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * The designer info button pops the info menu at the pointer.
     */
    private void infoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_infoButtonActionPerformed
        logger.debug("Show Info");
        showInfoPopupMenu();
    }//GEN-LAST:event_infoButtonActionPerformed

    private void infoPopupMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_infoPopupMenuItemActionPerformed
        showInfoTest();
    }//GEN-LAST:event_infoPopupMenuItemActionPerformed

    /**
     * Toggles extended on this output and the spanParent - 1 outputs after it; for outNr 4 with
     * spanParent 3, outputs 6, 5 and 4 are toggled. The parent is then told through an
     * outputExtended property change whose old and new values differ, so the event is not dropped
     * as unchanged. The local output shadows the field.
     */
    private void extendButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_extendButtonActionPerformed

        for (int nr = dev.getDeviceInfo().getOutputInfo(outNr).spanParent - 1; nr >= 0; nr--) {
            Output output = dev.outputList.get(outNr + nr);
            output.extended = !output.extended;
        }
        this.getParent().firePropertyChange("outputExtended", -1L, 1L);

    }//GEN-LAST:event_extendButtonActionPerformed

    /**
     * Saving runs between startAtomicIO and stopAtomicIO. Only when saveEntireOutput reports
     * success are the red border, the row colors and each widget's border reset and the panel
     * redrawn; on failure the markers stay, so the unsaved edits remain visible.
     */
    public void saveOutput() {
        BasicAlgorithms.startAtomicIO();

        if (actionController.saveEntireOutput(output)) {
            saveButton.setBorder(null);
            resetBackgroundColor();
            for (Component c : valueBoardPanel.getComponents()) {
                if (c instanceof BasePanel) {
                    ((BasePanel) c).updateBorder();
                }
            }
            updateUI();
        }
        BasicAlgorithms.stopAtomicIO();
    }

    /**
     * The pointer location is in screen coordinates; the popup opens 10 pixels up and left of it,
     * so a pointer at 500, 300 gives 490, 290.
     */
    public void showInfoPopupMenu() {
        PointerInfo info = MouseInfo.getPointerInfo();
        Point location = info.getLocation();
        Point newLocation = new Point(location.x - 10, location.y - 10);
        infoPopupMenu.setLocation(newLocation);
        infoPopupMenu.setVisible(true);
    }

    public void showInfoTest() {
        System.out.println("showInfoTest");
    }

}
