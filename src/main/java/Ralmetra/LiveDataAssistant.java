/*
 * Shows a live view of a connected device: two stick displays, one bar per receiver channel and
 * check boxes for switchable functions, all refreshed by a background thread that polls the
 * device. init builds the components once from the master device's switch groups, or from a
 * simulated device when none is found. It then loads the PWM mapping table and starts a
 * GetDebugDataThread. User actions never talk to the device directly: check box clicks and channel
 * bar edits store one pending CmdToSend in cmdToSend. The polling thread sends that command before
 * each live data request and spreads the parsed TLV reply over the check boxes, sticks, gear label
 * and channel bars.
 */
package Ralmetra;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;
import db.KDictionary;

import desktopapplication1.GetSetInit;

import gui.ChannelBar;
import gui.Stick;

import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import types.Assistant;
import types.ComboBoxEntity;
import types.Device;
import types.PwmMapping;
import types.PwmMappingTable;
import types.SimpleGridBagConstraints;
import types.SingleValue;
import types.TLVParser;

/**
 * A helper window registered under the "HELPER" target, whose GUI is built in init rather than in
 * the constructor.
 */
public class LiveDataAssistant extends Assistant
{
    /**
     * Creates new form LiveDataAssistant
     */
    public LiveDataAssistant()
    {
        assistantTarget = "HELPER";
        assistantKey = "Live - Daten";
        assistantName = KDictionary.getTranslation(assistantKey);
        // The constructor only sets identification fields; no device access or component creation
        // happens here.
        ftxUsbUsedBlocked = true;
    }

    /**
     * Chooses the send call used for polling: true uses sendcmdSilent, false uses sendcmd. Nothing
     * in this class changes it.
     */
    boolean liveDataSilent = true;

    /**
     * Looked up in init. Both the Swing listeners and the polling thread use it.
     */
    ActionController actionController;
    LinkedList<Device> devices;
    JCheckBox checkBox;
    JTextField textField;
    JLabel gearLabel;
    /**
     * Maps a four hex digit key, the tag of the switch group followed by the function value (tag
     * 5, value 3 gives "0503"), to the check box showing that function. The polling thread uses it
     * to find the box for a reported bit.
     */
    HashMap<String, JCheckBox> checkBoxMap = new HashMap<String, JCheckBox>();
    /**
     * Inverse of checkBoxMap keyed by the function name, which is also the check box name, so a
     * click handler can rebuild the tag and bit from its source. Two functions with the same name
     * would share one entry.
     */
    HashMap<String, String> checkBoxMapReverse = new HashMap<String, String>();

    /**
     * Single slot shared by the Swing thread, which fills it, and the polling thread, which
     * empties it. A new set replaces a command still waiting, so only the latest click or PWM
     * change is sent.
     */
    final AtomicReference<CmdToSend> cmdToSend = new AtomicReference<>();

    Stick stickLeft;
    Stick stickRight;
    public Logger logger = Logger.getLogger(LiveDataAssistant.class.getName());

    /**
     * Last PWM mapping table read from or written to the device. setPwmMappingEntry clones it,
     * changes the clone and then replaces it.
     */
    PwmMappingTable originalPwmMapping;

    /**
     * Light modes of the channels with index 2 and 3, passed to their ChannelBar when the bar is
     * created. They stay 0 when the settings cannot be read.
     */
    int lightModeK1 = 0;
    int lightModeK2 = 0;

    /**
     * Device number 1 from the device map, replaced by a simulated device in init when none is
     * connected.
     */
    Device master;

    /**
     * A command waiting to be sent by the polling thread, with an optional callback that receives
     * the reply.
     */
    class CmdToSend
    {

        String cmd;
        /**
         * Null for check box commands; set only for the PWM table write, where it reloads the
         * table afterwards.
         */
        IFunction validator;

        public CmdToSend(String cmd, IFunction f)
        {
            this.cmd = cmd;
            this.validator = f;
        }
    }

    /**
     * Builds the window on the first call only, but fetches the PWM table, starts a new polling
     * thread and shows the window on every call.
     */
    @Override
    public void init()
    {
        // classInitialized keeps check boxes, sticks and listeners from being added twice when the
        // assistant is opened again.
        if (!classInitialized)
        {
            actionController = ActionController.getInstance();
            // May be null when no device is connected. The setting reads below then throw and are
            // caught, and the simulated device is created after them.
            master = actionController.deviceMap.getDevice(1);

            // The hidden panels are shown again further down, and only for switch groups the
            // device really has.
            initComponents();
            jDebugData.setVisible(false);
            jAdditionalFunctionPanel.setVisible(false);
            jAdditionalFunctionPanelCarrier.setVisible(false);
            jAdditionalFunctionPanelLightAndSound.setVisible(false);
            jAdditionalFunctionPanelLightAndSoundCarrier.setVisible(false);
            jAnalog.setVisible(false);
            jAnalogCarrier.setVisible(false);

            // Left stick shows K1 on one axis and gas on the other. The right stick shows steering
            // and K2, matching the setXYPercent calls in the polling loop.
            stickLeft = new Stick(250, 250, 10, "K1", KDictionary.getTranslation("Gas"));
            stickRight = new Stick(250, 250, 10, KDictionary.getTranslation("Lenk"), "K2");
            SticksBoard.add(stickLeft);
            SticksBoard.add(stickRight);

            try
            {
                // Each light mode is read from the first global setting number that exists: 121,
                // then 154, then 198 for K1, and 121, then 155, then 199 for K2. If all are
                // missing, getIntValue throws on null.
                SingleValue s;
                s = master.getGlobalSetting(121);
                if (s == null)
                    s = master.getGlobalSetting(154);
                if (s == null)
                    s = master.getGlobalSetting(198);
                lightModeK1 = s.getIntValue();

                s = master.getGlobalSetting(121);
                if (s == null)
                    s = master.getGlobalSetting(155);
                if (s == null)
                    s = master.getGlobalSetting(199);
                lightModeK2 = s.getIntValue();
            }
            catch (Exception ex)
            {
                // Any failure here, including a missing master, lands in this handler and leaves
                // K2 at 0.
                lightModeK2 = 0;
            }

            // Falls wir nicht verbunden sind, simuliere eine Baugruppe
            if (master == null)
            {
                // The simulated device has two switch groups, so the window can be laid out
                // offline: 32 digital switches under tag 5 and twelve base light functions under
                // tag 1.
                master = new Device();
                master.tagsSwitches = new ArrayList<>();

                ComboBoxEntity dummy = new ComboBoxEntity(actionController.fctTagDescr.getName((char) 0), 5, 0, actionController.fctTagDescr.getList(0));

                dummy.text = "Zusatzfunktionen";
                dummy.strap2 = new ArrayList<>();

                // Creates values 0 to 31. The loops for additional groups below start at index 1,
                // so value 0 never gets a check box.
                for (int i = 0; i < 32; i++)
                {
                    ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity(String.format("Digitalschalter %d", i), i, 0, actionController.fctTagDescr.getList(0)));
                }

                master.tagsSwitches.add(dummy);

                dummy = new ComboBoxEntity(actionController.fctTagDescr.getName((char) 0), 1, 0, actionController.fctTagDescr.getList(0));
                dummy.text = "Grundfunktionen";
                dummy.strap2 = new ArrayList<>();

                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Standlicht", 1, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Abblendlicht", 2, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Fernlicht", 3, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Nebelscheinwerfer", 4, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Lichthupe", 5, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Blinker rechts", 24, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Blinker links", 25, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Warnblinker", 8, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Rückfahrlicht", 9, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Bremslicht", 10, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Kurvenlicht rechts", 27, 0, actionController.fctTagDescr.getList(0)));
                ((ArrayList<ComboBoxEntity>) dummy.strap2).add(new ComboBoxEntity("Kurvenlicht links", 28, 0, actionController.fctTagDescr.getList(0)));

                master.tagsSwitches.add(dummy);
            }

            // Highest grid row used in column 1 of the base panel. The gear label is placed one
            // row below it.
            int ymax = 0;

            // Each switch group is matched by its text against translated group names. A group
            // whose text matches none of them adds nothing to the window.
            for (int i = 0; i < master.tagsSwitches.size(); i++)
            {
                if (master.tagsSwitches.get(i).text.compareTo(KDictionary.getTranslation("Grundfunktionen")) == 0)
                {

                    // Starting constraints. They are replaced by each function that has a layout
                    // entry, and the last one found is cloned for the gear label.
                    SimpleGridBagConstraints sgbc = new SimpleGridBagConstraints(0, 0);
                    for (int j = 0; j < ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).size(); j++)
                    {
                        String fctName = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).text;
                        // Base functions without a layout entry in fctTagDescr get no check box
                        // and no map entry.
                        SimpleGridBagConstraints found = actionController.fctTagDescr.getGridBagConstraints(fctName);
                        if (found != null)
                        {
                            sgbc = found;
                            // With ftxUsbUsed the stored layout is overridden: all base functions
                            // are stacked in column 0, one row per list index.
                            if (actionController.ftxUsbUsed)
                            {
                                sgbc.gridx = 0;
                                sgbc.gridy = j;
                            }
                            // Example: functions placed at column 1 on rows 2 and 5 leave ymax at
                            // 5, so the gear label goes to row 6. Rows in column 0 are not
                            // counted.
                            if (sgbc.gridx == 1 && sgbc.gridy > ymax)
                            {
                                ymax = sgbc.gridy;
                            }
                            sgbc.anchor = GridBagConstraints.BASELINE_LEADING;
                            checkBox = new JCheckBox();
                            checkBox.setOpaque(false);
                            checkBox.setText(fctName);
                            checkBox.setName(fctName);
                            checkBox.addMouseListener(new MouseAdapter()
                            {
                                @Override
                                public void mouseClicked(java.awt.event.MouseEvent evt)
                                {
                                    // The check box state at click time is already toggled, so
                                    // isSelected gives the value to send: 1 switches the function
                                    // on and 0 switches it off.
                                    String tagAndOffs = checkBoxMapReverse.get(((JCheckBox) evt.getSource()).getName());
                                    // Key "0503" splits into tag 0x05 and bit number 0x03 by
                                    // parsing each pair of characters as hex.
                                    int tag = Integer.valueOf(tagAndOffs.substring(0, 2), 16);
                                    int bitNr = Integer.valueOf(tagAndOffs.substring(2, 4), 16);
                                    // Only queues the command. The polling thread sends it on its
                                    // next cycle, and a later click before that replaces it.
                                    cmdToSend.set(new CmdToSend(Commands.setFctDirect(tag, bitNr, ((JCheckBox) evt.getSource()).isSelected() ? 1 : 0), null));
                                }

                            });
                            jBaseFunctionPanel.add(checkBox, sgbc);
                            int val = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).value;
                            // Both maps get the same key, so the click handler and the polling
                            // thread agree on which box belongs to which tag and bit.
                            checkBoxMap.put(String.format("%02x%02x", master.tagsSwitches.get(i).value, val), checkBox);
                            checkBoxMapReverse.put(fctName, String.format("%02x%02x", master.tagsSwitches.get(i).value, val));
                        }
                    }
                    // Checks the real device map, not master, so a simulated device gets no gear
                    // label. The polling thread then skips gear updates because gearLabel stays
                    // null.
                    if (actionController.deviceMap.getDevice(1) != null)
                    {
                        gearLabel = new JLabel();
                        gearLabel.setOpaque(false);
                        gearLabel.setName(KDictionary.getTranslation("Gang"));

                        // The constraints are cloned from the last function's constraints that
                        // were found, so the shared object is not changed.
                        sgbc = (SimpleGridBagConstraints) sgbc.clone();
                        // Column 1 one row below the lowest function in that column, so the label
                        // never overlaps a check box.
                        sgbc.gridy = ymax + 1;
                        sgbc.gridx = 1;
                        jBaseFunctionPanel.add(gearLabel, sgbc);
                    }
                }

                // The additional function, Light and Sound and analog input groups use the same
                // click handler and key scheme as the base group. They are laid out by a vertical
                // BoxLayout, and the first list entry is skipped.
                if (master.tagsSwitches.get(i).text.compareTo(KDictionary.getTranslation("Zusatzfunktionen")) == 0)
                {
                    // Starts at 1, so the first entry of the group gets no check box.
                    for (int j = 1; j < ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).size(); j++)
                    {
                        String fctName = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).text;
                        checkBox = new JCheckBox();
                        checkBox.setOpaque(false);
                        checkBox.setText(fctName);
                        checkBox.setName(fctName);
                        checkBox.addMouseListener(new MouseAdapter()
                        {
                            @Override
                            public void mouseClicked(java.awt.event.MouseEvent evt)
                            {
                                String tagAndOffs = checkBoxMapReverse.get(((JCheckBox) evt.getSource()).getName());
                                int tag = Integer.valueOf(tagAndOffs.substring(0, 2), 16);
                                int bitNr = Integer.valueOf(tagAndOffs.substring(2, 4), 16);
                                cmdToSend.set(new CmdToSend(Commands.setFctDirect(tag, bitNr, ((JCheckBox) evt.getSource()).isSelected() ? 1 : 0), null));
                            }
                        });
                        jAdditionalFunctionPanel.add(checkBox);
                        int val = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).value;
                        checkBoxMap.put(String.format("%02x%02x", master.tagsSwitches.get(i).value, val), checkBox);
                        checkBoxMapReverse.put(fctName, String.format("%02x%02x", master.tagsSwitches.get(i).value, val));
                    }
                    jAdditionalFunctionPanel.setVisible(true);
                    jAdditionalFunctionPanelCarrier.setVisible(true);
                }
                // Uses the same steps as the additional function group, placing the boxes in the
                // Light and Sound panel and making it visible.
                if (master.tagsSwitches.get(i).text.compareTo(KDictionary.getTranslation("Light and Sound")) == 0)
                {
                    for (int j = 1; j < ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).size(); j++)
                    {
                        String fctName = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).text;
                        checkBox = new JCheckBox();
                        checkBox.setOpaque(false);
                        checkBox.setText(fctName);
                        checkBox.setName(fctName);
                        checkBox.addMouseListener(new MouseAdapter()
                        {
                            @Override
                            public void mouseClicked(java.awt.event.MouseEvent evt)
                            {
                                String tagAndOffs = checkBoxMapReverse.get(((JCheckBox) evt.getSource()).getName());
                                int tag = Integer.valueOf(tagAndOffs.substring(0, 2), 16);
                                int bitNr = Integer.valueOf(tagAndOffs.substring(2, 4), 16);
                                cmdToSend.set(new CmdToSend(Commands.setFctDirect(tag, bitNr, ((JCheckBox) evt.getSource()).isSelected() ? 1 : 0), null));
                            }
                        });
                        jAdditionalFunctionPanelLightAndSound.add(checkBox);
                        int val = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).value;
                        checkBoxMap.put(String.format("%02x%02x", master.tagsSwitches.get(i).value, val), checkBox);
                        checkBoxMapReverse.put(fctName, String.format("%02x%02x", master.tagsSwitches.get(i).value, val));
                    }
                    jAdditionalFunctionPanelLightAndSound.setVisible(true);
                    jAdditionalFunctionPanelLightAndSoundCarrier.setVisible(true);
                }
                // Uses the same steps for analog inputs: the boxes go into the analog panel, which
                // is then shown.
                if (master.tagsSwitches.get(i).text.compareTo(KDictionary.getTranslation("Analogeingänge")) == 0)
                {
                    for (int j = 1; j < ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).size(); j++)
                    {
                        String fctName = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).text;
                        checkBox = new JCheckBox();
                        checkBox.setOpaque(false);
                        checkBox.setText(fctName);
                        checkBox.setName(fctName);
                        checkBox.addMouseListener(new MouseAdapter()
                        {
                            @Override
                            public void mouseClicked(java.awt.event.MouseEvent evt)
                            {
                                String tagAndOffs = checkBoxMapReverse.get(((JCheckBox) evt.getSource()).getName());
                                int tag = Integer.valueOf(tagAndOffs.substring(0, 2), 16);
                                int bitNr = Integer.valueOf(tagAndOffs.substring(2, 4), 16);
                                cmdToSend.set(new CmdToSend(Commands.setFctDirect(tag, bitNr, ((JCheckBox) evt.getSource()).isSelected() ? 1 : 0), null));
                            }
                        });
                        jAnalog.add(checkBox);
                        int val = ((ArrayList<ComboBoxEntity>) master.tagsSwitches.get(i).strap2).get(j).value;
                        checkBoxMap.put(String.format("%02x%02x", master.tagsSwitches.get(i).value, val), checkBox);
                        checkBoxMapReverse.put(fctName, String.format("%02x%02x", master.tagsSwitches.get(i).value, val));
                    }
                    jAnalog.setVisible(true);
                    jAnalogCarrier.setVisible(true);
                }
            }
            // Refreshes the panels after components were added outside the generated layout code.
            jBaseFunctionPanel.updateUI();
            jAdditionalFunctionPanel.updateUI();

            // Set before the listener is added, so a second call to init skips the whole block.
            classInitialized = true;
            // Stops the thread in the field at closing time. Because init assigns a new thread on
            // each call, this single listener always reaches the thread that is currently running.
            addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    thread.interrupted = true;
                    thread.interrupt();
                }
            });
        }

        // This listener is added on the first call to init() only, so each change sends the PWM
        // update once.
        if (InputChannelBoard.getPropertyChangeListeners("valueChanged").length == 0)
        InputChannelBoard.addPropertyChangeListener("valueChanged", new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // The old value of the event carries the channel number of the changed bar, so
                // only that entry of the table is rewritten.
                setPwmMappingEntry(((Long) evt.getOldValue()).intValue());
            }
        });

        // Reads the PWM table synchronously before the polling thread starts, so both threads do
        // not use the connection at the same time here.
        actionController.sendcmd(Commands.GetSetPwmMappingTable(), 0);
        originalPwmMapping = new PwmMappingTable(Misc.b2a_hex(actionController.receivedData));

        // A fresh thread is needed on each call because a Java Thread can be started only once.
        thread = new GetDebugDataThread();
        thread.start();

        // A modal window: the call to setVisible does not return until the window is closed.
        pack();
        setModal(true);
        setLocationRelativeTo(actionController.getFocusedFrame());
        setVisible(true);
    }

    /**
     * Builds a new PWM table from the current channel bars and queues it for writing. outputNr
     * selects one channel, and -1 takes every channel. The loop has no end condition: it stops
     * when getComponent throws past the last bar, and the handler then does the queuing.
     */
    private void setPwmMappingEntry(int outputNr)
    {
        int valNr = 0;

        // Works on a copy, so originalPwmMapping stays unchanged if a mapping is invalid and the
        // method returns early.
        PwmMappingTable pwmMappingTable = originalPwmMapping.clone();

        try
        {
            while (true)
            {
                //Exception if no more component
                ChannelBar cb = (ChannelBar) InputChannelBoard.getComponent(valNr);

                // One invalid mapping on any bar, even one that was not selected, cancels the
                // whole update, and nothing is queued.
                if (!cb.pwmMapping.isValid())
                {
                    logger.debug(String.format("PwmMapping invalid %s", cb.pwmMapping));
                    return;
                }

                if (valNr == outputNr || outputNr == -1)
                {
                    pwmMappingTable.setPwmMapping(valNr, cb.pwmMapping);
                    // Marks the bar's current parameters as its new original values once they are
                    // put into the table.
                    cb.copyParamsToOrig();
                }
                valNr++;
            }
        }
        catch (Exception e)
        {
            // Normal exit after the last bar. The copy becomes the new original at once, so a
            // second change before the write still starts from it.
            if (originalPwmMapping != pwmMappingTable)
            {
                originalPwmMapping = pwmMappingTable;

                // Writes the whole table as one command string. The callback then reads the table
                // back from the device and stores it as the saved value of master, so
                // getPwmMappingEntry later compares against what the device holds.
                cmdToSend.set(new CmdToSend(Commands.GetSetPwmMappingTable(pwmMappingTable.getTableString()), new IFunction()
                {
                    @Override
                    public void execute(String receivedData)
                    {
                        //Update values...
                        actionController.sendcmd(Commands.GetSetPwmMappingTable(), 0);
                        originalPwmMapping = new PwmMappingTable(Misc.b2a_hex(actionController.receivedData));
                        master.getPwmMappingTable().setSavedStringValue(originalPwmMapping.getTableString());
                    }
                }));
            }
        }

    }

    /**
     * Creates and lays out the panels of the window. The content pane uses a centred FlowLayout
     * with no gaps, so the carrier panels sit side by side and wrap when the window is too narrow.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
        jPanel1Carrier = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        SticksBoard = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        InputChannelBoard = new javax.swing.JPanel();
        jBaseFunctionPanelCarrier = new javax.swing.JPanel();
        jBaseFunctionPanel = new javax.swing.JPanel();
        jAdditionalFunctionPanelCarrier = new javax.swing.JPanel();
        jAdditionalFunctionPanel = new javax.swing.JPanel();
        jAdditionalFunctionPanelLightAndSoundCarrier = new javax.swing.JPanel();
        jAdditionalFunctionPanelLightAndSound = new javax.swing.JPanel();
        jAnalogCarrier = new javax.swing.JPanel();
        jAnalog = new javax.swing.JPanel();
        jDebugData = new javax.swing.JTextField();

        // Closing disposes the window. The window listener added in init stops the polling thread
        // at the same moment.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Live Daten");
        setBackground(new java.awt.Color(231, 237, 249));
        setName("Form"); // NOI18N
        getContentPane().setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        jPanel1Carrier.setName("jPanel1Carrier"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setOpaque(false);
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

        // The red background never shows because the panel is set non-opaque below.
        SticksBoard.setBackground(new java.awt.Color(255, 0, 0));
        SticksBoard.setBorder(javax.swing.BorderFactory.createTitledBorder("Eingelernte Werte"));
        SticksBoard.setMaximumSize(new java.awt.Dimension(32768, 32768));
        SticksBoard.setMinimumSize(new java.awt.Dimension(600, 300));
        SticksBoard.setName("SticksBoard"); // NOI18N
        SticksBoard.setOpaque(false);
        SticksBoard.setPreferredSize(new java.awt.Dimension(620, 300));
        SticksBoard.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 10));
        jPanel1.add(SticksBoard);

        // Channel bars are added left to right at run time, so the scroll pane scrolls only
        // horizontally.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder("Empfängerkanäle"));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jScrollPane1.setMaximumSize(new java.awt.Dimension(32768, 32768));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 300));
        jScrollPane1.setName("jScrollPane1"); // NOI18N
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(620, 330));

        InputChannelBoard.setBackground(new java.awt.Color(255, 255, 255));
        InputChannelBoard.setMaximumSize(new java.awt.Dimension(32768, 32768));
        InputChannelBoard.setMinimumSize(new java.awt.Dimension(480, 280));
        InputChannelBoard.setName("InputChannelBoard"); // NOI18N
        InputChannelBoard.setOpaque(false);
        InputChannelBoard.setLayout(new javax.swing.BoxLayout(InputChannelBoard, javax.swing.BoxLayout.LINE_AXIS));
        jScrollPane1.setViewportView(InputChannelBoard);
        InputChannelBoard.getAccessibleContext().setAccessibleName("Prop Werte Eingang");

        jPanel1.add(jScrollPane1);

        jPanel1Carrier.add(jPanel1);

        getContentPane().add(jPanel1Carrier);

        jBaseFunctionPanelCarrier.setName("jBaseFunctionPanelCarrier"); // NOI18N
        jBaseFunctionPanelCarrier.setPreferredSize(new java.awt.Dimension(300, 640));

        jBaseFunctionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Basislichtfunktionen"));
        jBaseFunctionPanel.setName("jBaseFunctionPanel"); // NOI18N
        jBaseFunctionPanel.setOpaque(false);
        // GridBagLayout so the base functions can be placed at the positions stored in
        // fctTagDescr.
        jBaseFunctionPanel.setLayout(new java.awt.GridBagLayout());
        jBaseFunctionPanelCarrier.add(jBaseFunctionPanel);

        getContentPane().add(jBaseFunctionPanelCarrier);

        jAdditionalFunctionPanelCarrier.setMinimumSize(new java.awt.Dimension(190, 320));
        jAdditionalFunctionPanelCarrier.setName("jAdditionalFunctionPanelCarrier"); // NOI18N
        jAdditionalFunctionPanelCarrier.setPreferredSize(new java.awt.Dimension(190, 640));

        jAdditionalFunctionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zusatzfunktionen"));
        jAdditionalFunctionPanel.setName("jAdditionalFunctionPanel"); // NOI18N
        jAdditionalFunctionPanel.setOpaque(false);
        // Additional functions are simply stacked top to bottom in list order.
        jAdditionalFunctionPanel.setLayout(new javax.swing.BoxLayout(jAdditionalFunctionPanel, javax.swing.BoxLayout.Y_AXIS));
        jAdditionalFunctionPanelCarrier.add(jAdditionalFunctionPanel);

        getContentPane().add(jAdditionalFunctionPanelCarrier);

        jAdditionalFunctionPanelLightAndSoundCarrier.setName("jAdditionalFunctionPanelLightAndSoundCarrier"); // NOI18N
        jAdditionalFunctionPanelLightAndSoundCarrier.setPreferredSize(new java.awt.Dimension(190, 640));

        jAdditionalFunctionPanelLightAndSound.setBorder(javax.swing.BorderFactory.createTitledBorder("Zusatzfunktionen"));
        jAdditionalFunctionPanelLightAndSound.setName("jAdditionalFunctionPanelLightAndSound"); // NOI18N
        jAdditionalFunctionPanelLightAndSound.setOpaque(false);
        jAdditionalFunctionPanelLightAndSound.setLayout(new javax.swing.BoxLayout(jAdditionalFunctionPanelLightAndSound, javax.swing.BoxLayout.Y_AXIS));
        jAdditionalFunctionPanelLightAndSoundCarrier.add(jAdditionalFunctionPanelLightAndSound);

        getContentPane().add(jAdditionalFunctionPanelLightAndSoundCarrier);

        jAnalogCarrier.setName("jAnalogCarrier"); // NOI18N
        jAnalogCarrier.setPreferredSize(new java.awt.Dimension(130, 640));

        jAnalog.setBorder(javax.swing.BorderFactory.createTitledBorder("Analogeingänge"));
        jAnalog.setAutoscrolls(true);
        jAnalog.setName("jAnalog"); // NOI18N
        jAnalog.setOpaque(false);
        jAnalog.setLayout(new javax.swing.BoxLayout(jAnalog, javax.swing.BoxLayout.Y_AXIS));
        jAnalogCarrier.add(jAnalog);

        jAnalog.getAccessibleContext().setAccessibleName("");

        getContentPane().add(jAnalogCarrier);

        // Starts hidden in init and is shown with its text only when a live data reply contains
        // tag 0x08.
        jDebugData.setText("jTextField1");
        jDebugData.setMinimumSize(new java.awt.Dimension(600, 20));
        jDebugData.setName("jDebugData"); // NOI18N
        jDebugData.setPreferredSize(new java.awt.Dimension(600, 20));
        getContentPane().add(jDebugData);

        pack();
    }//GEN-END:initComponents

    /**
     * Placeholder so the window listener never sees null. init replaces it with a started thread.
     */
    GetDebugDataThread thread = new GetDebugDataThread();

    /**
     * Polling loop that runs while the window is open: it sends the queued command, requests live
     * data and applies the reply to the GUI components.
     */
    private class GetDebugDataThread extends Thread
    {

        /**
         * Stop flag set by the window listener together with interrupt(), so the loop ends even if
         * the interrupt status is cleared.
         */
        public boolean interrupted = false;

        /**
         * Returns the PWM mapping used to set up the bar of a newly seen channel. With ftxUsbUsed
         * every channel gets the same fixed values. Otherwise the entry is read from the table
         * text loaded once and paired with the saved entry as its original, so the bar can tell
         * edited values apart.
         */
        private PwmMapping getPwmMappingEntry(int output)
        {
            if (actionController.ftxUsbUsed) //bei ftxusb pwm mapping hat keine special mode
            {
                return new PwmMapping(output, 1900, 1100, 1500, false);
            }
            else
            {
                // Loaded only once per thread: the table stored on master is preferred, and the
                // device is asked only when that string is empty.
                if (pwmMapping.length() == 0)
                {
                    String mappingTable = master.getPwmMappingTable().getStringValue();
                    if (mappingTable.isEmpty())
                    {
                        actionController.sendcmd(Commands.GetSetPwmMappingTable(), 0);
                        pwmMapping = Misc.b2a_hex(actionController.receivedData);
                    }
                    else
                    {
                        pwmMapping = mappingTable;
                    }
                }
                // p1 holds the values in use now; p2 holds the values last saved on master.
                PwmMapping p1 = new PwmMapping(pwmMapping, output);
                PwmMapping p2 = new PwmMapping(master.getPwmMappingTable().getSavedStringValue(), output);
                p1.setOrig(p2);
                return p1;
            }
        }

        /**
         * Empty until the first channel needs a mapping. A new thread starts empty again.
         */
        private String pwmMapping = "";
        /**
         * Pause in milliseconds between polling cycles, taken from the LIVE_DATA_FRQ setting. Any
         * value other than the five listed ones keeps 25.
         */
        int sleep = 25;

        public GetDebugDataThread()
        {
        }

        @Override
        public void run()
        {
            // Prepares I/O and sets a timeout of 8 on the controller before the first request.
            BasicAlgorithms.startIO(false);
            actionController.setTimeOut(8);

            String s = GetSetInit.getInit("LIVE_DATA_FRQ");
            if (s.compareTo("25ms") == 0)
            {
                sleep = 25;
            }
            if (s.compareTo("50ms") == 0)
            {
                sleep = 50;
            }
            if (s.compareTo("100ms") == 0)
            {
                sleep = 100;
            }
            if (s.compareTo("250ms") == 0)
            {
                sleep = 250;
            }
            if (s.compareTo("1s") == 0)
            {
                sleep = 1000;
            }

            // Stops on either the interrupt status or the flag from the window listener.
            while (!isInterrupted() && !interrupted)
            {
                try
                {
                    Thread.sleep(sleep);
                }
                catch (InterruptedException ex)
                {
                    // Sleep clears the interrupt status when it throws, so it is set again here so
                    // the loop condition sees it.
                    interrupt();
                }

                // The pending command is taken and cleared at once, so a click made while it is
                // sent is queued for the next cycle. Only one command is ever queued at a time.
                CmdToSend cmdToSend = LiveDataAssistant.this.cmdToSend.getAndSet(null);
                if (cmdToSend != null)
                {
                    // Commands longer than 20 characters, such as the PWM table write, are wrapped
                    // in startIO and stopIO. Short check box commands are sent without them.
                    if (cmdToSend.cmd.length() > 20)
                    {
                        BasicAlgorithms.startIO();
                    }

                    actionController.sendcmd(cmdToSend.cmd, 0);
                    if (cmdToSend.validator != null)
                    {
                        // Runs on this thread right after the send, so the validator can itself
                        // call sendcmd without clashing with polling.
                        cmdToSend.validator.execute(actionController.receivedData);
                    }
                    if (cmdToSend.cmd.length() > 20)
                    {
                        BasicAlgorithms.stopIO();
                    }
                }

                if (liveDataSilent)
                {
                    actionController.sendcmdSilent(Commands.GetLiveData(true), 0, true);
                }
                else
                {
                    actionController.sendcmd(Commands.GetLiveData(true), 0, true);
                }

                // A failed request leaves receivedData unsuitable for parsing, so the cycle is
                // skipped. The next cycle sleeps and tries again.
                if (actionController.lastReceiveFailure != 0)
                {
                    continue;
                }

                // The reply is a sequence of tag, length and data records. Unknown tags are read
                // and ignored.
                TLVParser tlv = new TLVParser(Misc.b2a_hex(actionController.receivedData));

                try
                {
                    while (tlv.hasNext())
                    {
                        tlv.next();
                        switch (tlv.tag)
                        {
                            // Debug text from the device, shown as sent.
                            case 0x08:
                                jDebugData.setText(tlv.data);
                                jDebugData.setVisible(true);
                                break;
                            case 0x05:
                            case 0x06:
                            case 0x07:
                                // Each bit of the data is one function of the switch group named
                                // by the tag. Bit i maps to function value i + 1, lowest bit of
                                // the first byte first. Example: tag 0x05 with first byte 0x05
                                // sets the boxes "0501" and "0503" and clears "0502".
                                for (int i = 0; i < tlv.length * 8; i++)
                                {
                                    boolean enabledInfo = (tlv.getByteAt(i / 8) & (1 << (i % 8))) != 0;

                                    JCheckBox box = checkBoxMap.get(String.format("%02x%02x", tlv.tag, i + 1));
                                    if (box != null)
                                    {
                                        // Border handling is triggered only when the state
                                        // reported by the device differs from the box, so
                                        // unchanged functions cause no extra work.
                                        if (box.isSelected() != enabledInfo)
                                        {
                                            actionController.handleActiveSpinnerBorders(tlv.tag, i + 1, enabledInfo);
                                        }

                                        box.setSelected(enabledInfo);
                                    }
                                }
                                break;
                            // Only the first four words are used: gas, steering, K1 and K2.
                            // Missing words leave their value at 0.
                            case 0x61: // Kanaldaten
                                int gas = 0;
                                int steer = 0;
                                int k1 = 0;
                                int k2 = 0;

                                for (int valNr = 0; valNr < tlv.length / 2; valNr++)
                                {
                                    int value = tlv.getWordAt(valNr * 2);
                                    switch (valNr)
                                    {
                                        case 0:
                                            gas = value;
                                            break;
                                        case 1:
                                            steer = value;
                                            break;
                                        case 2:
                                            k1 = value;
                                            break;
                                        case 3:
                                            k2 = value;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Each value is divided by 5 before it is passed on: a word of 500
                                // gives 100.0 and 250 gives 50.0.
                                stickLeft.setXYPercent(k1 / 5.0f, gas / 5.0f);
                                stickRight.setXYPercent(steer / 5.0f, k2 / 5.0f);
                                break;
                            case 0x01:
                                // Bits 4 and 5 of the fifth data byte form the gear: bit 4 adds 1
                                // and bit 5 adds 2. A byte of 0x30 gives gear 3, and 0x10 gives
                                // gear 1.
                                int gear = ((tlv.getByteAt(4) & 0x10) != 0 ? 0x01 : 0x00) + ((tlv.getByteAt(4) & 0x20) << 1 != 0 ? 0x02 : 0);
                                if (gearLabel != null)
                                {
                                    gearLabel.setText(String.format("%s: %d", KDictionary.getTranslation("Gang"), gear));
                                }
                                break;
                            // One word per receiver channel. A bar is created the first time a
                            // channel index is seen, so the board grows to the highest channel
                            // reported, and later replies only update the values.
                            case 0x44: // Empfängerkanäle
                                for (int valNr = 0; valNr < tlv.length / 2; valNr++)
                                {
                                    int value = tlv.getWordAt(valNr * 2);
                                    // Bars are added in index order, so component index and
                                    // channel number stay equal. setPwmMappingEntry relies on this
                                    // when it uses the component index as the table index.
                                    if (valNr >= InputChannelBoard.getComponentCount())
                                    {
                                        PwmMapping pm = getPwmMappingEntry(valNr);
                                        ChannelBar cb;
                                        // Channels with index 2 and 3 get the light modes read in
                                        // init; all other channels get 0.
                                        if (valNr == 2)
                                        {
                                            cb = new ChannelBar(InputChannelBoard, Integer.toString(valNr), lightModeK1);
                                        }
                                        else if (valNr == 3)
                                        {
                                            cb = new ChannelBar(InputChannelBoard, Integer.toString(valNr), lightModeK2);
                                        }
                                        else
                                        {
                                            cb = new ChannelBar(InputChannelBoard, Integer.toString(valNr), 0);
                                        }
                                        InputChannelBoard.add(cb);
                                        cb.setParams(pm);
                                        cb.setValue(value);
                                        cb.setChannelNumber(valNr);
                                    }
                                    else
                                    {
                                        ((ChannelBar) InputChannelBoard.getComponent(valNr)).setValue(value);
                                    }
                                }

                                // Runs after every 0x44 record so the window grows when bars are
                                // added.
                                pack();
                                break;
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Errors while parsing or updating are printed and the loop carries on with
                    // the next cycle.
                    ex.printStackTrace();
                }

            }
        }

    }

    /**
     * Callback run by the polling thread with the reply to a queued command.
     */
    public interface IFunction
    {

        void execute(String receivedData);

    }

//GEN-BEGIN:variables
    private javax.swing.JPanel InputChannelBoard;
    /**
     * Fields filled by initComponents, which must run before any of them is used.
     */
    private javax.swing.JPanel SticksBoard;
    private javax.swing.JPanel jAdditionalFunctionPanel;
    private javax.swing.JPanel jAdditionalFunctionPanelCarrier;
    private javax.swing.JPanel jAdditionalFunctionPanelLightAndSound;
    private javax.swing.JPanel jAdditionalFunctionPanelLightAndSoundCarrier;
    private javax.swing.JPanel jAnalog;
    private javax.swing.JPanel jAnalogCarrier;
    private javax.swing.JPanel jBaseFunctionPanel;
    private javax.swing.JPanel jBaseFunctionPanelCarrier;
    private javax.swing.JTextField jDebugData;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel1Carrier;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
