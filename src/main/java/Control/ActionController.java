/*
 * The central controller behind the module configuration screens: it runs the serial request and
 * reply protocol, the modal connect box, the start-screen tiles, the per-module value tables, the
 * menus, project and module files, and firmware updates fetched over FTP. sendcmd and
 * sendcmdSilent pass through transfer and receiveFrames, and each transfer stores its reply
 * payload in receivedData, which callers read right after their own call. The connect flow runs
 * systemConnect, then a ConnectThread, then connected, which runs LoadThreads and the start-up
 * check; opening a module runs loadDevice, then a LoadThread, then loaded, then buildTableGui.
 * init() has to run before any serial, menu or connect-box use, because serialCom, the assistants
 * and the dialog stay null until then.
 */
package Control;

import Algorithms.AnalyseSystemWorker;
import Algorithms.BasicAlgorithms;
import Algorithms.ConnectThread;
import Algorithms.LoadOutputsThread;
import Algorithms.LoadThread;
import Algorithms.RestoreFactorySettingsThread;

import Ralmetra.ChannelCalibratingAssistant;
import Ralmetra.DeviceInfoAssistant;
import Ralmetra.DownloadAssistant;
import Ralmetra.GlobalSettingsAssistant;
import Ralmetra.LiveDataAssistant;
import Ralmetra.RundumlichtAssistent;
import Ralmetra.SetValueForOutputs;
import Ralmetra.TestAssistant;

import db.Commands;
import db.DeviceMap;
import db.FactorySettings;
import db.FctTagDescr;
import db.KDictionary;
import db.SoftwareVersions;
import db.ValueInfoMap;

import desktopapplication1.ApplicationUpdateThread;
import desktopapplication1.DesktopApplication1;
import desktopapplication1.DesktopApplication1View;
import desktopapplication1.GetSetInit;
import desktopapplication1.Properties;

import gui.SoundBoard;
import gui.StartScreenButton;
import gui.ValueBoard;
import gui.e_comboBox;
import gui.e_spinner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import serial.SerialCom;

import types.Assistant;
import types.Device;
import types.Function;
import types.InfoPerDeviceClass;
import types.Output;
import types.OutputDevice;
import types.SingleValue;
import types.Software;
import types.StartScreenDimension;
import types.UpdateInfo;
import types.UpdateInfoList;
import types.WindowStructureInfo;

/**
 * The central controller: serial transfers, the connect box, the windows and their tables, the
 * menus and the save paths. One instance, built eagerly with plain defaults only, because Misc,
 * BasicAlgorithms, KDictionary, SoftwareVersions and Logger copy it while they initialise; the
 * heavy setup is done in init(), on the first focus of the start screen.
 */
public class ActionController extends AbstractAction {

    /**
     * Which GUI work loaded() does when a LoadThread has finished.
     */
    public enum BuildGuiType {
        /**
         * loaded returns at once for this type and does no GUI work; the connect box is left as it
         * is.
         */
        NONE,
        /**
         * loaded does no table work for this type, but its event-thread task still closes the
         * connect box.
         */
        CLOSE_CONNECT_BOX,
        /**
         * Rebuilds the boards in the window the device already has, through buildTableGui.
         */
        VALUE_TABLE_EXISTING_WINDOW,
        /**
         * Opens a new DesktopApplication1View for the device, copies the two live toggles to its
         * first two option buttons, then builds the boards.
         */
        VALUE_TABLE_NEW_WINDOW
    }

    /**
     * Created during class initialisation. The constructor makes only deviceMap, the progress bar,
     * the port model and the logger, so every field that init() fills stays null until init has
     * run.
     */
    private static final ActionController INSTANCE = new ActionController();

    /** receive timeout unit of setTimeOut, in milliseconds */
    static final int TIMEOUT_UNIT_MS = 50;
    /**
     * Eight units of TIMEOUT_UNIT_MS, which gives receiveFrames a 400 ms silence window (8 × 50
     * ms); resetTimeOut goes back to this value after setTimeOut changed it.
     */
    static final int DEFAULT_TIMEOUT = 8;
    /**
     * Tile number nr goes to column nr % 4 and row nr / 4, so the sixth module (nr 5) lands in
     * column 1 of row 1.
     */
    static final int TILES_PER_ROW = 4;
    /** image bytes per Commands.WriteFlash */
    static final int FLASH_BLOCK = 128;

    /**
     * Taken from SerialCom.getInstance() in init; enablePing and disablePing check it for null
     * because they can be called before that.
     */
    public SerialCom serialCom;
    public DeviceMap deviceMap;
    public FactorySettings deviceFactorySettings;
    public FctTagDescr fctTagDescr;
    public ValueInfoMap valueInfoMap;
    public Logger logger;

    /**
     * Payload of the last reply. Every transfer and sendAsciiCmd clears it first, and transfer
     * sets it only on success, so after a failed sendcmd it is empty.
     */
    public String receivedData = "";
    /**
     * Cleared by the reconnect button before a fresh scan is started.
     */
    public String port = "";
    /**
     * Filled during the start-up check run from connected; while it is non-empty, every registered
     * error-info button is visible.
     */
    public String errors = "";
    public String soundFilesPath = null;
    /**
     * Code of the most recent transfer, with the same values sendcmd returns; the port failure
     * caught in sendcmd is stored here too.
     */
    public int lastReceiveFailure = 0;
    /**
     * Set back to Integer.MAX_VALUE for every fresh scan in startConnectThread.
     */
    public int oldestTrack = Integer.MAX_VALUE;
    public boolean atomicIo = false;
    /**
     * Set by createDemoConfig and cleared by a fresh scan; while it is true, transfer reports
     * success and sendAsciiCmd returns without sending anything.
     */
    public boolean demoMode = false;
    /**
     * Cleared for every fresh scan. While it is true, checkUsbInterfaceUpdate returns a device and
     * assistants flagged ftxUsbUsedBlocked are greyed in the menus.
     */
    public boolean ftxUsbUsed = false;
    public boolean portFound = false;
    /**
     * When set, updateHandler asks for a yes or no before it downloads and flashes anything.
     */
    public boolean askForUpdate = false;
    public boolean initialized = false;
    /**
     * Copied into option button 0 of each module window that loaded opens.
     */
    public boolean liveShowOutput = false;
    /**
     * Copied into option button 1 of each module window that loaded opens.
     */
    public boolean liveUpdate = false;

    /**
     * Range 0 to 100, painted with its percentage text at the top of the connect box; worker
     * threads change it through setProgressBarValue so the change happens on the event thread.
     */
    public JProgressBar progressBar;
    /**
     * Backs the port combo in the connect box. It always starts with "Automatisch", followed by
     * the names from the serial port list.
     */
    public DefaultComboBoxModel CBPortModel;
    /**
     * Set by setFocusedWindow. While it is null, getFocusedFrame returns null, so dialogs open
     * without a parent frame.
     */
    public DesktopApplication1View focusedWindow;
    /**
     * Replaced by buildTableGui and by focusing a window that shows a device; focusing the start
     * window leaves it unchanged.
     */
    public Device currentlyShownDevice;
    public JToggleButton liveShowOutputButton;
    public JToggleButton liveUpdateButton;
    public Assistant downloadAssistant;
    /**
     * The open channel calibrating assistant; set in actionPerformed and set back to null when
     * that window is closed.
     */
    public Window channelCalibrating;

    /**
     * Counted in TIMEOUT_UNIT_MS steps and used by every later transfer until resetTimeOut is
     * called.
     */
    private int timeOut = DEFAULT_TIMEOUT;
    private DesktopApplication1View startScreenWindow;
    /**
     * Shown only while a module with address 1 exists, as set in connected.
     */
    private final LinkedList<JPanel> lightingPanels = new LinkedList<>();
    private final LinkedList<JButton> errorInfoButtons = new LinkedList<>();
    /**
     * Registered by the table widgets; buildTableGui drops the ones that are no longer displayable
     * before it builds new boards.
     */
    private final LinkedList<e_spinner> spinners = new LinkedList<>();
    /**
     * Kept in registration order; handleActiveSpinnerBorders depends on that order to pair each
     * function combo with the group combo registered before it.
     */
    private final LinkedList<e_comboBox> switchedFunctions = new LinkedList<>();
    /**
     * Module windows opened by loaded; getAllViews drops the ones whose frames were disposed.
     */
    private final LinkedList<DesktopApplication1View> moduleViews = new LinkedList<>();
    /**
     * Prototype instances. getAssistants(String) hands out fresh instances built with each class's
     * no-argument constructor, so every listed assistant class needs one.
     */
    private LinkedList<Assistant> assistants;
    /**
     * Makes serialConnectionEstablished repaint the top panels only once after a loss, not on
     * every good ping.
     */
    private boolean connectionLost = false;
    /**
     * Makes sure the application update thread starts at most once per run.
     */
    private boolean updateThreadStarted = false;

    private JDialog connectBox;
    private JTextArea connectBoxLog;
    private JButton reconnectBoxButton;
    private JButton demoBoxButton;
    private JButton closeBoxButton;
    /**
     * Time of a dispose request that came while the box was hidden. It is volatile because worker
     * threads write it and the event thread reads it; every operation that is about to show the
     * box first sets it back to 0.
     */
    private volatile long disposeRequestedAt = 0;

    /**
     * Only objects that need no other class of the application are made here, because those
     * classes read the instance while they are being initialised.
     */
    private ActionController() {
        deviceMap = new DeviceMap();
        progressBar = new JProgressBar(0, 100);
        CBPortModel = new DefaultComboBoxModel();
        logger = Logger.getLogger(ActionController.class.getName());
    }

    public static ActionController getInstance() {
        return INSTANCE;
    }

    /**
     * The setup that needs the other classes; called once on the first focus of the start screen.
     */
    public void init() {
        // Order matters: serialCom must be set before fillCBPort lists its ports, and
        // createConnectBox needs the translations, the port model and the progress bar, which
        // exist by then.
        logger.info("initDBs");
        serialCom = SerialCom.getInstance();
        deviceFactorySettings = new FactorySettings();
        fctTagDescr = new FctTagDescr();
        valueInfoMap = new ValueInfoMap();
        SoftwareVersions.SoftwareVersions();
        assistants = createAssistants();
        downloadAssistant = new DownloadAssistant();
        createConnectBox();
        fillCBPort();
    }

    // =============================================================================================
    // serial I/O
    // =============================================================================================

    public int sendcmd(String cmd, int retries) {
        // Passes traffic true, so every ordinary command also delays the watchdog's next ping.
        return sendcmd(cmd, retries, true);
    }

    /**
     * Sends the command frame (checksum appended here) and waits for the reply frame; its payload
     * goes to receivedData. traffic = the transfer counts as traffic, so the watchdog holds back
     * its next ping. Returns lastReceiveFailure: 0 ok, 130 the module does not know the command
     * (it answered TAG_UNKNOWN; a late reply of another tag is skipped), 131 no answer, 0x81
     * wrong checksum, 0xFD the port could not be opened or written.
     */
    public synchronized int sendcmd(String cmd, int retries, boolean traffic) {
        int result;
        try {
            result = transfer(cmd, retries, traffic);
        } catch (RuntimeException e) {
            // A runtime failure of the port is turned into the 0xFD code here and stored in
            // lastReceiveFailure, so callers of sendcmd only ever get a code back.
            result = lastReceiveFailure = Misc.FAILURE_COM_PORT_WRITE_FAILURE;
        }
        // Only failures are logged, as the frame's first tag, its destination address and the
        // result, all in hex.
        if (result != 0) {
            logger.debug(String.format("sendcmd %02X to %02X failed: %02X", (int) cmd.charAt(Misc.OFFSET_FIRST_TAG), (int) cmd.charAt(Misc.OFFSET_DEST_DEV_ID), result));
        }
        return result;
    }

    /**
     * The same transfer without log output; a failure of the port is thrown to the caller (the
     * watchdog then marks the connection lost).
     */
    public synchronized int sendcmdSilent(String cmd, int retries, boolean traffic) {
        // Unlike sendcmd, a RuntimeException from the port passes through to the caller, and
        // nothing is logged on failure.
        return transfer(cmd, retries, traffic);
    }

    private int transfer(String cmd, int retries, boolean traffic) {
        // Cleared before anything else so that a demo or failed transfer never leaves the previous
        // reply behind for the caller.
        receivedData = "";
        if (demoMode) {
            lastReceiveFailure = 0;
            return 0;
        }
        // The checksum over the whole command is added as one char at the end; the module checks
        // it the way checkPackage checks replies.
        String frame = cmd + (char) Misc.calcChecksum(cmd, 0, cmd.length());
        // Starts as no-response, so a negative retries value sends nothing and returns 131.
        // retries 2 allows up to three attempts.
        int result = Misc.FAILURE_TAG_NO_RESPONSE;
        for (int attempt = 0; attempt <= retries; attempt++) {
            // Clears the buffer before each attempt so bytes from an earlier attempt are not
            // parsed again; late replies that still arrive are skipped by the tag check in
            // receiveFrames.
            serialCom.clearBuffer();
            serialCom.send(frame);
            // Only traffic transfers reset the watchdog, so sendcmdSilent called with traffic
            // false leaves the ping timer running.
            if (traffic && serialCom.watchDog != null) {
                serialCom.watchDog.reset();
            }
            result = receiveFrames(cmd.charAt(Misc.OFFSET_FIRST_TAG));
            // Success ends the loop, and so does TAG_UNKNOWN, because sending an unknown command
            // again gets the same answer. A wrong checksum, a wrong address or silence is retried.
            if (result == 0 || result == Misc.FAILURE_TAG_WRONG_TAG) {
                break;
            }
        }
        lastReceiveFailure = result;
        return result;
    }

    /**
     * Collects the reply frames of the tag until a frame shorter than 255 data bytes ends it.
     */
    private int receiveFrames(int tag) {
        // Gathers the payloads of consecutive frames that carry the same tag; it is stored in
        // receivedData only once the closing frame has arrived.
        String data = "";
        int offs = 0;
        long deadline = System.currentTimeMillis() + (long) timeOut * TIMEOUT_UNIT_MS;
        int seen = 0;
        while (true) {
            String buf = serialCom.getBuffer();
            if (buf.length() != seen) {
                seen = buf.length();
                deadline = System.currentTimeMillis() + (long) timeOut * TIMEOUT_UNIT_MS;
            }
            // offs only moves forward, so bytes before a start char and frames already used are
            // never looked at again in this call.
            while (offs < buf.length() && buf.charAt(offs) != Commands.START_CHAR) {
                offs++;
            }
            // The length byte has to be in the buffer before it can be read; otherwise the loop
            // falls through to the deadline check and waits.
            if (buf.length() > offs + Misc.OFFSET_FIRST_LEN) {
                int len = buf.charAt(offs + Misc.OFFSET_FIRST_LEN);
                // Frame size is the header up to the first data byte, plus len data bytes, plus
                // one checksum byte; with len 10 it is OFFSET_FIRST_DATA + 11.
                int frameLen = Misc.OFFSET_FIRST_DATA + len + 1;
                if (buf.length() >= offs + frameLen) {
                    // A checksum error ends the receive at once; transfer then sends the command
                    // again if retries are left.
                    if (!Misc.checkPackage(buf, offs, frameLen)) {
                        return Misc.FAILURE_TAG_WRONG_CHECKSUM;
                    }
                    // A reply that is not addressed to the PC ends the receive with its own
                    // failure code, which transfer also retries.
                    if (buf.charAt(offs + Misc.OFFSET_DEST_DEV_ID) != Commands.PC_ADDRESS) {
                        return Misc.FAILURE_WRONG_DEST_ADDR;
                    }
                    // TAG_UNKNOWN is checked before the tag match, because that reply carries a
                    // different tag than the command and would otherwise be skipped as a late
                    // reply.
                    if (buf.charAt(offs + Misc.OFFSET_FIRST_TAG) == Commands.TAG_UNKNOWN) {
                        return Misc.FAILURE_TAG_WRONG_TAG;
                    }
                    if (buf.charAt(offs + Misc.OFFSET_FIRST_TAG) != tag) {
                        // a late reply to an earlier command: skip it
                        offs += frameLen;
                        continue;
                    }
                    // Only the data bytes are kept; the header and the checksum byte are dropped.
                    data += buf.substring(offs + Misc.OFFSET_FIRST_DATA, offs + Misc.OFFSET_FIRST_DATA + len);
                    offs += frameLen;
                    // A frame with 255 data bytes means more frames follow. A 300-byte reply comes
                    // as 255 + 45 and ends on the 45; a reply of exactly 255 bytes needs one more
                    // frame with fewer bytes, even 0.
                    if (len < 255) {
                        receivedData = data;
                        return 0;
                    }
                    continue;
                }
            }
            // The deadline is checked only after a pass that finished no frame, so a frame that
            // arrived just in time is still used.
            if (System.currentTimeMillis() > deadline) {
                return Misc.FAILURE_TAG_NO_RESPONSE;
            }
            try {
                // Polls every 2 ms. An interrupt is reported as no response, so a cancelled worker
                // gives up on the transfer.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                return Misc.FAILURE_TAG_NO_RESPONSE;
            }
        }
    }

    /**
     * ASCII dialogue with the ESP inside an RS1: the command goes out as one line, the reply lines
     * up to "OK" or "ERROR" go to receivedData.
     */
    public synchronized void sendAsciiCmd(byte[] cmd) {
        receivedData = "";
        if (demoMode) {
            return;
        }
        serialCom.clearBuffer();
        serialCom.sendBinary((new String(cmd) + "\n").getBytes());
        // Four times the binary timeout, which is 1600 ms by default; unlike receiveFrames,
        // arriving bytes do not extend it.
        long deadline = System.currentTimeMillis() + (long) timeOut * TIMEOUT_UNIT_MS * 4;
        while (System.currentTimeMillis() < deadline) {
            String buf = serialCom.getBuffer();
            // Stops as soon as "OK\n" or "ERROR\n" appears anywhere in the buffer; timing out is
            // not reported separately.
            if (buf.contains("OK\n") || buf.contains("ERROR\n")) {
                break;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                break;
            }
        }
        // The whole buffer becomes receivedData, including a partial reply after a timeout, so
        // callers look for "OK\n" themselves, as sendFileToEsp does.
        receivedData = serialCom.getBuffer();
    }

    /**
     * Uploads a file to /sdcard/folder/ of the ESP: "UPLOAD /sdcard/folder/name size", which the
     * ESP answers "OK", then the bytes, which it answers "OK" again.
     */
    public void sendFileToEsp(String folder, File file) {
        byte[] data;
        try {
            // The whole file is read into memory first, because its size goes into the UPLOAD line
            // before any byte is sent.
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            logger.error(String.format("ERROR reading %s: %s", file, e));
            return;
        }
        // The header line holds the target folder under /sdcard, the plain file name and the byte
        // count.
        sendAsciiCmd(String.format("UPLOAD /sdcard/%s/%s %d", folder, file.getName(), data.length).getBytes());
        // The bytes are sent only after the ESP confirmed the header; an "ERROR" or a timeout logs
        // the reply and stops.
        if (!receivedData.contains("OK\n")) {
            logger.error(String.format("ERROR ESP refused the upload of %s: %s", file.getName(), receivedData.trim()));
            return;
        }
        // Holds the instance lock so that no other sendcmd can use the port between the raw bytes
        // and their confirmation.
        synchronized (this) {
            serialCom.clearBuffer();
            serialCom.sendBinary(data);
            // The wait grows by 1 ms per byte: a 100000-byte file gets 1600 + 100000 ms at the
            // default timeout.
            long deadline = System.currentTimeMillis() + (long) timeOut * TIMEOUT_UNIT_MS * 4 + data.length;
            while (!serialCom.getBuffer().contains("OK\n") && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // Left for the caller to check; this method itself does not report whether the second
            // "OK\n" arrived.
            receivedData = serialCom.getBuffer();
        }
    }

    public void setTimeOut(int timeOut) {
        // Changes the timeout for every later transfer on every thread until resetTimeOut, counted
        // in 50 ms units.
        this.timeOut = timeOut;
    }

    public void resetTimeOut() {
        this.timeOut = DEFAULT_TIMEOUT;
    }

    public boolean getPortFound() {
        return portFound;
    }

    public DefaultComboBoxModel fillCBPort() {
        // The current choice is kept when the refreshed list still holds that port; otherwise it
        // falls back to "Automatisch".
        Object selected = CBPortModel.getSelectedItem();
        CBPortModel.removeAllElements();
        CBPortModel.addElement("Automatisch");
        // getPorts returns names separated by semicolons; empty pieces, for example after a
        // trailing semicolon, are skipped.
        for (String name : serialCom.getPorts().split(";")) {
            if (!name.isEmpty()) {
                CBPortModel.addElement(name);
            }
        }
        if (selected != null && CBPortModel.getIndexOf(selected) >= 0) {
            CBPortModel.setSelectedItem(selected);
        } else {
            CBPortModel.setSelectedItem("Automatisch");
        }
        return CBPortModel;
    }

    // =============================================================================================
    // connect box
    // =============================================================================================

    private void createConnectBox() {
        // Modal and without an owner, so showing it blocks the caller until it is hidden again.
        connectBox = new JDialog((JFrame) null, KDictionary.getTranslation("Verbinden"), true);
        connectBox.setName("connectBox");
        // Closing only hides the box, so the same dialog, its log and its buttons are used again
        // for every connect, load and update.
        connectBox.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        connectBoxLog = new JTextArea(12, 50);
        connectBoxLog.setEditable(false);
        // The logger writes its info lines into this text area, so the box shows the progress of
        // whichever thread is working.
        logger.setInfoTextArea(connectBoxLog);
        progressBar.setStringPainted(true);

        JComboBox portBox = new JComboBox(CBPortModel);
        reconnectBoxButton = new JButton(KDictionary.getTranslation("Neu verbinden"));
        // Clears the port and starts a fresh scan, which also resets demo mode and the scan state.
        reconnectBoxButton.addActionListener(e -> {
            port = "";
            startConnectThread(null);
        });
        demoBoxButton = new JButton(KDictionary.getTranslation("Demo Modus"));
        // createDemoConfig runs when the button is pressed and sets demoMode before the thread
        // starts, so the thread's transfers do no I/O.
        demoBoxButton.addActionListener(e -> startConnectThread(new ConnectThread(createDemoConfig())));
        closeBoxButton = new JButton(KDictionary.getTranslation("Schließen"));
        closeBoxButton.addActionListener(e -> connectBox.setVisible(false));

        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(portBox);
        buttons.add(reconnectBoxButton);
        buttons.add(demoBoxButton);
        buttons.add(closeBoxButton);
        connectBox.getContentPane().setLayout(new BorderLayout());
        connectBox.getContentPane().add(progressBar, BorderLayout.NORTH);
        connectBox.getContentPane().add(new JScrollPane(connectBoxLog), BorderLayout.CENTER);
        connectBox.getContentPane().add(buttons, BorderLayout.SOUTH);
        connectBox.pack();
        connectBox.setLocationRelativeTo(null);
        // The buttons stay disabled until a thread calls enableConnectBoxButtons, so no second
        // scan can start while one is running.
        setConnectBoxButtonsEnabled(false);
    }

    private void setConnectBoxButtonsEnabled(boolean enabled) {
        // Posted to the event thread, because worker threads call this while they run.
        SwingUtilities.invokeLater(() -> {
            reconnectBoxButton.setEnabled(enabled);
            demoBoxButton.setEnabled(enabled);
            closeBoxButton.setEnabled(enabled);
        });
    }

    /**
     * Starts the thread, or for null a new scan of the bus (with the scan's state reset).
     */
    private void startConnectThread(ConnectThread thread) {
        // A null argument means a fresh bus scan. The USB flag, demo mode and oldestTrack are
        // reset first so that nothing from the previous scan carries over.
        if (thread == null) {
            ftxUsbUsed = false;
            demoMode = false;
            oldestTrack = Integer.MAX_VALUE;
            thread = new ConnectThread();
        }
        progressBar.setValue(0);
        setConnectBoxButtonsEnabled(false);
        // The progress bar starts at 0 and the buttons are disabled before the thread starts, so
        // the box never shows the last run's state.
        thread.execute();
    }

    /**
     * Shows the modal connect box and returns when it is closed. A dispose that arrived just
     * before (the work was done before the box came up) keeps it closed.
     */
    public void connectBoxShow() {
        // Suppresses a show that comes just after a dispose. If a LoadThread ends in 200 ms and
        // calls connectBoxDispose while the box is still hidden, the stamp is less than 1000 ms
        // old here, so no box opens that nothing would close.
        if (connectBox == null || System.currentTimeMillis() - disposeRequestedAt < 1000) {
            return;
        }
        // A modal setVisible blocks until the box is hidden. Off the event thread the call is
        // re-posted with invokeAndWait, so a worker that calls this also waits until the box
        // closes.
        if (SwingUtilities.isEventDispatchThread()) {
            connectBox.setVisible(true);
        } else {
            try {
                SwingUtilities.invokeAndWait(() -> connectBoxShow());
            } catch (Exception e) {
                logger.exception(e.toString());
            }
        }
    }

    public void connectBoxDispose() {
        if (connectBox == null) {
            return;
        }
        // The time is stamped only while the box is hidden, so that a show arriving shortly after
        // stays suppressed; a visible box is simply hidden.
        if (!connectBox.isVisible()) {
            disposeRequestedAt = System.currentTimeMillis();
        }
        // Hiding is posted to the event thread, so it runs after a show that is already queued
        // there.
        SwingUtilities.invokeLater(() -> connectBox.setVisible(false));
    }

    public void enableConnectBoxButtons() {
        setConnectBoxButtonsEnabled(true);
    }

    public void setProgressBarValue(int value) {
        // Always posted to the event thread, because flash and the load threads report progress
        // from worker threads.
        SwingUtilities.invokeLater(() -> progressBar.setValue(value));
    }

    // =============================================================================================
    // connect, devices, loading
    // =============================================================================================

    public void systemConnect() {
        // Clears an old dispose stamp so that the box of this connect is not suppressed.
        disposeRequestedAt = 0;
        startConnectThread(null);
        connectBoxShow();
    }

    /**
     * Takes the found modules over and loads their global settings (unless justConnect). A map
     * handed in from outside (demo mode) also gets its menus and tiles here, since ConnectThread
     * does that only after its own scan.
     */
    public boolean connected(DeviceMap map, boolean justConnect, boolean damagedModulesFound) {
        // True when the map is a different object from the current deviceMap, as with the demo
        // map; only then are the menus, the tiles and the box closing done here.
        boolean handedIn = map != deviceMap;
        deviceMap = map;
        if (!justConnect) {
            // Loads the devices one after another; get() blocks until each LoadThread ends. The
            // first exception stops the loop and returns false, leaving the remaining devices
            // unloaded.
            for (Device dev : deviceMap.getAllDevices(false, false, true)) {
                try {
                    LoadThread thread = new LoadThread(dev, LoadThread.LOAD_NO_OUTPUTS, BuildGuiType.NONE);
                    thread.execute();
                    thread.get();
                } catch (Exception e) {
                    logger.exception(e.toString());
                    return false;
                }
            }
        }
        // the start-up check of the master fills errors from its debug data; the connect box
        // stays open
        try {
            // Run and waited for like the loads, but a failure here is only logged and does not
            // stop the connect.
            AnalyseSystemWorker check = new AnalyseSystemWorker(AnalyseSystemWorker.MODE_STARTUP_CHECK);
            check.execute();
            check.get();
        } catch (Exception e) {
            logger.exception(e.toString());
        }
        // Called after the check, because the check is what fills errors.
        showErrorInfoButtons();
        SwingUtilities.invokeLater(() -> {
            for (JPanel panel : lightingPanels) {
                // Each lighting panel shows only while a module with address 1 exists.
                panel.setVisible(deviceMap.getDevice(1) != null);
            }
            // the assistants blocked with the USB interface are greyed by this connect's scan
            for (WindowStructureInfo wsi : getAllWindowStructureInfos()) {
                fillAssistantMenus(wsi.menubar);
            }
        });
        if (handedIn) {
            fillModuleMenus(null);
            showStartScreen(true);
            connectBoxDispose();
        }
        // Starts the update thread at most once and only while FTP_HOST is set, the same setting
        // openFtp needs.
        if (!updateThreadStarted && !GetSetInit.getInit("FTP_HOST").isEmpty()) {
            updateThreadStarted = true;
            new ApplicationUpdateThread().start();
        }
        return true;
    }

    /**
     * Merges the found modules into deviceMap: with full addressing the map was emptied and takes
     * them all, otherwise a module already known by its UID keeps its entry.
     */
    public void matchDevices(DeviceMap found, boolean fullAddressing, boolean addNew) {
        // With full addressing, or for a UID the map does not hold yet, the found device is added
        // when addNew is set. A known UID leaves the existing entry and marks the found device
        // matched; an unknown UID with addNew false is neither added nor marked.
        for (Device dev : found.getAllDevices(false, false, false)) {
            if (fullAddressing || !deviceMap.isDeviceInMap(dev.uid)) {
                if (addNew) {
                    deviceMap.addDevice(dev);
                }
            } else {
                dev.matched = true;
            }
        }
    }

    /**
     * The demo modules: a master and a few bus modules from the factory settings, no I/O.
     */
    public DeviceMap createDemoConfig() {
        // Sets demoMode here, so from now on every transfer reports success without I/O, until a
        // fresh scan clears it.
        demoMode = true;
        DeviceMap map = new DeviceMap();
        // Address 1 is the one that the master lookups in this class read, such as
        // getMasterSwitchTags and the lighting panels.
        map.addDevice(deviceFactorySettings.getDemoDevice(0x41, 1));
        map.addDevice(deviceFactorySettings.getDemoDevice(0xB0, 2));
        return map;
    }

    /**
     * The USB interface found by the port scan, shown as a module of its own.
     */
    public Device checkUsbInterfaceUpdate() {
        // Returns null unless the USB flag is set. Otherwise it builds a new Device on each call
        // with address and class 0xFE and its class's name; the device is not added to deviceMap.
        if (!ftxUsbUsed) {
            return null;
        }
        Device dev = new Device();
        dev.backRefAddress = 0xFE;
        dev.deviceId = deviceFactorySettings.DEVICE_ID_USB_INTERFACE[1];
        dev.setDeviceClass(0xFE);
        dev.setName(dev.getDeviceInfo().name);
        return dev;
    }

    /**
     * An address not in deviceMap is ignored, and no window or box opens.
     */
    public void loadDevice(int address, BuildGuiType type) {
        Device dev = deviceMap.getDevice(address);
        if (dev == null) {
            return;
        }
        // Order matters: the stamp is cleared, the bar reset and the LoadThread started before the
        // modal box blocks this thread; loaded closes the box later.
        disposeRequestedAt = 0;
        progressBar.setValue(0);
        new LoadThread(dev, LoadThread.LOAD_OUTPUTS_ALL, type).execute();
        connectBoxShow();
    }

    /**
     * Runs on the LoadThread after each pass; does the GUI work of the type on the event thread.
     * Returns false (no further pass).
     */
    public boolean loaded(Device dev, BuildGuiType type) {
        // A null or NONE type does nothing and leaves the box as it is; the false return ends the
        // LoadThread's passes for every type.
        if (type == null || type == BuildGuiType.NONE) {
            return false;
        }
        Runnable work = () -> {
            if (type == BuildGuiType.VALUE_TABLE_NEW_WINDOW) {
                DesktopApplication1View view = new DesktopApplication1View(DesktopApplication1.getApplication(), false, dev);
                view.screenType = DesktopApplication1View.ScreenType.OUTPUTS;
                moduleViews.add(view);
                // Option button 0 mirrors liveShowOutput and option button 1 mirrors liveUpdate,
                // so a new window starts with the current live settings.
                view.wsi.optionButtons.get(0).setSelected(liveShowOutput);
                view.wsi.optionButtons.get(1).setSelected(liveUpdate);
                DesktopApplication1.getApplication().show(view);
                buildTableGui(dev, type);
            } else if (type == BuildGuiType.VALUE_TABLE_EXISTING_WINDOW) {
                buildTableGui(dev, type);
            }
            // Runs for every type except NONE, including CLOSE_CONNECT_BOX, after any boards are
            // built.
            connectBoxDispose();
        };
        try {
            // invokeAndWait makes the LoadThread wait until the GUI is built on the event thread
            // before loaded returns.
            SwingUtilities.invokeAndWait(work);
        } catch (Exception e) {
            logger.exception(e.toString());
            // If the GUI work throws, the box is closed anyway, so the caller that is blocked in
            // connectBoxShow is released.
            connectBoxDispose();
        }
        return false;
    }

    public LinkedList getOutputListOfDevice(Device dev, boolean load) {
        // Loads on the calling thread by running doInBackground directly, not as a worker. Devices
        // already loaded, and demo mode, skip the load and return the list as it stands.
        if (load && !dev.outputsLoaded && !demoMode) {
            new LoadOutputsThread(dev, -1, LoadThread.LOAD_OUTPUTS_ALL, -1, false).doInBackground();
        }
        return dev.outputList;
    }

    public boolean checkIfDeviceIsAccessible(Device dev, boolean showMessage) {
        // One loopback with two retries, so up to three attempts; any non-zero code counts as not
        // reachable.
        boolean accessible = sendcmd(Commands.loopBack(dev.backRefAddress), 2) == 0;
        if (!accessible && showMessage) {
            JOptionPane.showMessageDialog(getFocusedFrame(), KDictionary.getTranslation("Modul nicht erreichbar") + ": " + dev.getName(), KDictionary.getTranslation("Fehler"), JOptionPane.ERROR_MESSAGE);
        }
        return accessible;
    }

    public void resetDevice(Device dev) {
        // The reset runs inside a startIO/stopIO bracket. Its result is ignored, and the 500 ms
        // wait before stopIO still ends early if the thread is interrupted.
        BasicAlgorithms.startIO();
        sendcmd(Commands.ResetModule(dev.backRefAddress), 1);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        BasicAlgorithms.stopIO();
    }

    public void restoreFactorySettings(Device dev) {
        // Same pattern as loadDevice: stamp cleared, bar reset, worker started, then the modal box
        // shown.
        disposeRequestedAt = 0;
        progressBar.setValue(0);
        new RestoreFactorySettingsThread(dev, true, true) {
            @Override
            protected void done() {
                // the reloaded module is shown in its window, as after "Lade Modul neu"
                if (dev.moduleWindowInfo != null && dev.moduleWindowInfo.frame.isDisplayable()) {
                    // done() runs on the event thread; the boards are rebuilt only when the
                    // module's window is still open.
                    buildTableGui(dev, BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
                }
            }
        }.execute();
        connectBoxShow();
    }

    public LinkedList<Function> getFunctionList() {
        return Function.getFunctionList();
    }

    public ArrayList getMasterSwitchTags() {
        // A new empty list is returned when there is no module at address 1, so changes to that
        // list are not kept.
        Device master = deviceMap.getDevice(1);
        return master == null ? new ArrayList() : master.tagsSwitches;
    }

    public ArrayList getMasterPropTags() {
        Device master = deviceMap.getDevice(1);
        return master == null ? new ArrayList() : master.tagsProp;
    }

    // =============================================================================================
    // saving values to the modules
    // =============================================================================================

    /**
     * Sends one changed value (with force also an unchanged one) to its module and marks it
     * saved; inIo: the caller has started the IO already (inside an atomic IO it is a no-op).
     */
    public void saveChangedOutputSettings(SingleValue value, boolean force, boolean inIo) {
        // Unchanged values are skipped unless force is set; this method never clears the changed
        // mark of a value it did not send.
        if (!force && !value.getValueChanged()) {
            return;
        }
        if (!inIo) {
            BasicAlgorithms.startIO();
        }
        Device dev = deviceMap.getDevice(value.backRefAddr);
        // A value in the device's global list is written with SetGlobalSetting instead of an
        // output command, inside the same IO bracket.
        if (dev != null && dev.globalSettingsList.contains(value)) {
            saveGlobalSetting(value);
            if (!inIo) {
                BasicAlgorithms.stopIO();
            }
            return;
        }
        String cmd;
        // The value's type picks the command: a string, an RGB hex string, or one byte. All three
        // address the value by device, output record and value offset.
        if (value.type == Misc.CONFIG_DATA_TYPE_STRING) {
            cmd = Commands.SetOutputSettingString(value.backRefAddr, value.backRefOutputNr, value.backRefValueOffs, value.getStringValue());
        } else if (value.type == Misc.CONFIG_DATA_TYPE_RGB) {
            cmd = Commands.SetOutputSettingRGB(value.backRefAddr, value.backRefOutputNr, value.backRefValueOffs, value.getStringValue());
        } else {
            cmd = Commands.SetOutputSettingByte(value.backRefAddr, value.backRefOutputNr, value.backRefValueOffs, value.getIntValue());
        }
        // Marked saved only when the module acknowledged it; a failure leaves the value changed,
        // so a later save sends it again.
        if (sendcmd(cmd, 1) == 0) {
            value.setValueSaved();
        }
        if (!inIo) {
            BasicAlgorithms.stopIO();
        }
    }

    public void saveChangedOutputSettingsList(LinkedList<SingleValue> list) {
        for (SingleValue value : list) {
            // force is false and inIo is false, so each changed value opens and closes its own IO
            // bracket.
            saveChangedOutputSettings(value, false, false);
        }
    }

    /**
     * Writes the function list of the output's selected group (script and its parameters).
     */
    public void saveFunction(Output output) {
        // Picks the function list of the selected group, and falls back to the first function for
        // any other group value.
        LinkedList<SingleValue> list = output.outputFirstFunctionSettings;
        if (output.getBackRefSelectedGroup() == Misc.DEVICE_SELECTED_GROUP_SECOND_FUNCTION) {
            list = output.outputSecondFunctionSettings;
        } else if (output.getBackRefSelectedGroup() == Misc.DEVICE_SELECTED_GROUP_ADDITIONAL_FUNCTION) {
            list = output.outputAdditionalFunctionSettings;
        }
        if (list.isEmpty()) {
            return;
        }
        // The whole list goes out as plain ints in one command, taking the address and output
        // number from its first value; an empty list sends nothing.
        int[] fct = new int[list.size()];
        for (int i = 0; i < fct.length; i++) {
            fct[i] = list.get(i).getIntValue();
        }
        SingleValue first = list.get(0);
        // On success every value of the list is marked saved, not only the changed ones.
        if (sendcmd(Commands.SetFunctionForOutputPlain(first.backRefAddr, first.backRefOutputNr, true, fct), 1) == 0) {
            for (SingleValue value : list) {
                value.setValueSaved();
            }
        }
    }

    /**
     * Saves the changed values of the output's name, global and function lists; true when nothing
     * is left unsaved.
     */
    public boolean saveEntireOutput(Output output) {
        // Each list is saved on its own; the result is true only when hasChanged finds nothing
        // left, that is when every needed send succeeded.
        for (LinkedList<SingleValue> list : output.getAllLists()) {
            saveChangedOutputSettingsList(list);
        }
        return !output.hasChanged();
    }

    public void saveGlobalSetting(SingleValue value) {
        if (sendcmd(Commands.SetGlobalSetting(value.backRefAddr, value), 1) == 0) {
            value.setValueSaved();
            Device dev = deviceMap.getDevice(value.backRefAddr);
            // The first entry of the device's global list is used as its name: once it is saved,
            // the trimmed string becomes the device name.
            if (dev != null && !dev.globalSettingsList.isEmpty() && dev.globalSettingsList.get(0) == value) {
                dev.setName(value.getStringValue().trim());
            }
        }
    }

    public void setGlobalSettingByTag(Device dev, int tag, int value) {
        // An unknown tag is ignored; otherwise the new value is set and written at once inside its
        // own IO bracket.
        SingleValue setting = dev.getGlobalSetting(tag);
        if (setting == null) {
            return;
        }
        setting.setIntValue(value);
        BasicAlgorithms.startIO();
        saveGlobalSetting(setting);
        BasicAlgorithms.stopIO();
    }

    // =============================================================================================
    // windows, start screen, value tables
    // =============================================================================================

    public void setStartScreenWindow(DesktopApplication1View view) {
        startScreenWindow = view;
    }

    public void setFocusedWindow(DesktopApplication1View view) {
        focusedWindow = view;
        // The start window has no shownDevice, so focusing it keeps the last module as
        // currentlyShownDevice.
        if (view.shownDevice != null) {
            currentlyShownDevice = view.shownDevice;
        }
    }

    public JFrame getFocusedFrame() {
        return focusedWindow == null ? null : focusedWindow.getFrame();
    }

    public JFrame getStartScreenFrame() {
        // Needs setStartScreenWindow to have been called first; there is no null check.
        return startScreenWindow.getFrame();
    }

    public Device getCurrentlyFocusedDevice() {
        return focusedWindow == null ? null : focusedWindow.shownDevice;
    }

    /**
     * The start window's structure and every open module window's.
     */
    public LinkedList<WindowStructureInfo> getAllWindowStructureInfos() {
        // The start window comes first, followed by the module windows that are still open.
        LinkedList<WindowStructureInfo> list = new LinkedList<>();
        for (DesktopApplication1View view : getAllViews()) {
            list.add(view.wsi);
        }
        return list;
    }

    /**
     * true: lays one tile per visible module on the start window and brings it to front; false:
     * only brings it to front.
     */
    public void showStartScreen(boolean rebuild) {
        // Re-posts itself to the event thread, so workers such as flashModules can call it.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> showStartScreen(rebuild));
            return;
        }
        if (rebuild) {
            layoutStartScreen();
        }
        getStartScreenFrame().setVisible(true);
        getStartScreenFrame().toFront();
    }

    private void layoutStartScreen() {
        if (startScreenWindow == null) {
            return;
        }
        // Removes all tiles and lays them out again, so the tiles always match the current
        // deviceMap.
        JPanel panel = startScreenWindow.wsi.panel;
        panel.removeAll();
        panel.setLayout(new GridBagLayout());
        int nr = 0;
        for (Device dev : deviceMap.getAllDevices(true, false, true)) {
            // Tile nr goes to column nr % 4 and row nr / 4 of the GridBagLayout.
            StartScreenButton tile = new StartScreenButton(dev, nr % TILES_PER_ROW, nr / TILES_PER_ROW);
            panel.add(tile, tile.gridBagConstraints);
            nr++;
        }
        panel.revalidate();
        panel.repaint();
        // The number passed is the tile count clamped to 2 through 4: one module gives 2, three
        // give 3, six give 4.
        setFrameSize(false, startScreenWindow.wsi, new StartScreenDimension(Math.max(2, Math.min(nr, TILES_PER_ROW))), false);
    }

    /**
     * Sizes the window (and a table panel) to the table (or tile area) dim plus the toolbar, at least
     * mainFrameMinWidth wide and within the screen; grows only, unless mayShrink.
     */
    public void setFrameSize(boolean table, WindowStructureInfo wsi, Dimension dim, boolean mayShrink) {
        // Returns silently when the window has no structure or frame yet.
        if (wsi == null || wsi.frame == null) {
            return;
        }
        JFrame frame = wsi.frame;
        if (table) {
            wsi.panel.setPreferredSize(dim);
            wsi.panel.revalidate();
        }
        // The chrome is the frame height minus the scroll pane height. A value of 0 or less (not
        // laid out yet) or over 400 is replaced by 180.
        int chrome = frame.getHeight() - wsi.scrollPane.getHeight();
        if (chrome <= 0 || chrome > 400) {
            chrome = 180;
        }
        // With dim 600 by 500, chrome 180 and a minimum width of 700, the width is max(640, 800) =
        // 800 and the height is 500 + 180 + 20 = 700, both then clipped to the usable screen area.
        int width = Math.max(dim.width + 40, Math.max(Properties.mainFrameMinWidth, 800));
        int height = dim.height + chrome + 20;
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        width = Math.min(width, screen.width);
        height = Math.min(height, screen.height);
        // Without mayShrink the frame never gets smaller: an 1000-pixel-wide frame stays 1000 wide
        // even when 800 would do.
        if (!mayShrink) {
            width = Math.max(width, frame.getWidth());
            height = Math.max(height, frame.getHeight());
        }
        frame.setSize(width, height);
        frame.validate();
    }

    /**
     * The size of the boards in the panel: the sum of their heights by the widest one (what a
     * board's columns and buttons need at least).
     */
    public Dimension calcTablePanelSize(JPanel panel) {
        int width = 0;
        int height = 0;
        for (Component c : panel.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // Each visible board adds its fixed height plus the inset; SoundBoards use the sound
            // panel height. If panelHeight were 60 and inset 4, three ValueBoards would give 192.
            height += (c instanceof SoundBoard ? Properties.soundPanelHeight : Properties.panelHeight) + Properties.inset;
            // Casts every component to JPanel, which holds for the boards that buildTableGui adds;
            // the width is the widest layout minimum.
            width = Math.max(width, ((JPanel) c).getLayout().minimumLayoutSize((JPanel) c).width);
        }
        return new Dimension(width, height);
    }

    /**
     * Fills the device's window with one board per shown output; the children of a spanned output
     * show only while it is extended.
     */
    public void buildTableGui(Device dev, BuildGuiType type) {
        // Does nothing for a device without a module window, so callers may call it whether or not
        // the window is open.
        if (dev == null || dev.moduleWindowInfo == null) {
            return;
        }
        currentlyShownDevice = dev;
        JPanel panel = dev.moduleWindowInfo.panel;
        panel.removeAll();
        // One column, with the inset as the gap between rows, matching the inset that
        // calcTablePanelSize adds per board.
        panel.setLayout(new GridLayout(0, 1, 0, Properties.inset));
        // Widgets of the old boards drop out here, so live-border updates only reach widgets that
        // are on screen.
        spinners.removeIf(spinner -> !spinner.isDisplayable());
        switchedFunctions.removeIf(comboBox -> !comboBox.isDisplayable());
        // Device class 0xC0 gets SoundBoards instead of ValueBoards.
        boolean sound = dev.getDeviceClass() == 0xC0;
        int boardNr = 0;
        // Outputs below hiddenUntil are skipped. If output 4 has spanParent 3 and is not extended,
        // its board is shown, hiddenUntil becomes 7, outputs 5 and 6 are skipped, and output 7 is
        // shown.
        int hiddenUntil = -1;
        for (int i = 0; i < dev.getNrOfOutputs(); i++) {
            if (i < hiddenUntil) {
                continue;
            }
            InfoPerDeviceClass.OutputInfo info = dev.getDeviceInfo().getOutputInfo(i);
            if (info.spanParent > 1 && !dev.outputList.get(i).extended) {
                hiddenUntil = i + info.spanParent;
            }
            // The colour alternates by board count, not by output number, so skipped outputs do
            // not break the yellow and blue stripes.
            int color = boardNr % 2 == 0 ? ValueBoard.YELLOW : ValueBoard.BLUE;
            if (sound) {
                panel.add(new SoundBoard(dev, i, color, boardNr));
            } else {
                ValueBoard board = new ValueBoard(dev, i, color, boardNr);
                // Only ValueBoards are registered in deviceMap under the device address and output
                // number; SoundBoards are not.
                deviceMap.addValueBoard(dev.backRefAddress, i, board);
                panel.add(board);
            }
            boardNr++;
        }
        panel.revalidate();
        panel.repaint();
        // mayShrink is true, so the window can shrink when outputs are collapsed.
        setFrameSize(true, dev.moduleWindowInfo, calcTablePanelSize(panel), true);
    }

    /**
     * Plain click selects the board alone, ctrl toggles it, shift selects the range from the last
     * selected one; the right button is left to the popup.
     */
    public void handleValueBoardMouseClicked(Device dev, JPanel panel, boolean ctrl, boolean shift, int button) {
        // Only the left button on a ValueBoard selects; anything else returns before any selection
        // changes.
        if (button != java.awt.event.MouseEvent.BUTTON1 || !(panel instanceof ValueBoard)) {
            return;
        }
        ValueBoard clicked = (ValueBoard) panel;
        LinkedList<ValueBoard> boards = new LinkedList<>();
        for (Component c : clicked.getParent().getComponents()) {
            if (c instanceof ValueBoard) {
                boards.add((ValueBoard) c);
            }
        }
        // The anchor is the last selected board in panel order, not the last one clicked, because
        // the loop keeps overwriting it.
        int anchor = -1;
        for (ValueBoard board : boards) {
            if (board.selected != 0) {
                anchor = boards.indexOf(board);
            }
        }
        int index = boards.indexOf(clicked);
        for (ValueBoard board : boards) {
            int i = boards.indexOf(board);
            boolean select;
            if (shift && anchor >= 0) {
                // The range includes both ends: anchor 2 and a click on 5 select boards 2 to 5 and
                // clear all others. Shift with nothing selected works like a ctrl or a plain
                // click.
                select = i >= Math.min(anchor, index) && i <= Math.max(anchor, index);
            } else if (ctrl) {
                // Ctrl flips the clicked board and keeps the state of all others.
                select = board == clicked ? board.selected == 0 : board.selected != 0;
            } else {
                select = board == clicked;
            }
            // selected is stored as 1 or 0, and the colour is set along with it, so state and look
            // always agree.
            board.selected = select ? 1 : 0;
            if (select) {
                board.setSelectedColor();
            } else {
                board.resetBackgroundColor();
            }
        }
    }

    public void handleValueBoardMouseEntered(Device dev, JPanel container, int boardNumber) {
        // Highlights the board under the mouse and gives every other board its selected or normal
        // colour back.
        for (Component c : container.getComponents()) {
            if (c instanceof ValueBoard) {
                ValueBoard board = (ValueBoard) c;
                if (board.boardNumber == boardNumber) {
                    board.setMouseEnteredColor();
                } else if (board.selected != 0) {
                    board.setSelectedColor();
                } else {
                    board.resetBackgroundColor();
                }
            }
        }
    }

    public void registerSpinner(e_spinner spinner) {
        spinners.add(spinner);
    }

    public void registerSwitchedFunctions(e_comboBox comboBox) {
        switchedFunctions.add(comboBox);
    }

    /**
     * A live function bit changed: marks the spinners of the value that belongs to the function,
     * and the function combos set to it (behind a group combo set to the tag).
     */
    public void handleActiveSpinnerBorders(int tag, int fctNr, boolean active) {
        // The tag and the function number are mapped to a config value number, and spinners are
        // matched on the key of their value.
        int valueNr = fctTagDescr.getConfigValNumberForDigiFunction(tag, fctNr);
        for (e_spinner spinner : spinners) {
            if (spinner.origValue != null && spinner.origValue.key == valueNr) {
                if (active) {
                    spinner.setActiveBorder();
                } else {
                    spinner.resetActiveBorder();
                }
            }
        }
        // Relies on registration order: each function combo is checked against the group combo
        // registered most recently before it, and one that comes before any group combo is never
        // marked.
        e_comboBox groupCombo = null;
        for (e_comboBox combo : switchedFunctions) {
            int type = combo.origValue.type;
            if (type == Misc.CONFIG_DATA_TYPE_FCT_GRP_DIGI || type == Misc.CONFIG_DATA_TYPE_SECOND_FCT_GRP) {
                groupCombo = combo;
            } else if ((type == Misc.CONFIG_DATA_TYPE_DIGI_FCT || type == Misc.CONFIG_DATA_TYPE_SECOND_FCT)
                    && groupCombo != null && groupCombo.getSelectedTag() == tag && combo.getSelectedTag() == fctNr) {
                if (active) {
                    combo.setActiveBorder();
                } else {
                    combo.resetActiveBorder();
                }
            }
        }
    }

    public void registerLightingPanel(JPanel panel) {
        lightingPanels.add(panel);
    }

    public void setErrorInfoButton(JButton button) {
        errorInfoButtons.add(button);
        // A button is shown right away when errors are already known, so windows opened later
        // match the others.
        button.setVisible(!errors.isEmpty());
    }

    /**
     * The error buttons of all windows show while errors is not empty.
     */
    public void showErrorInfoButtons() {
        SwingUtilities.invokeLater(() -> {
            for (JButton button : errorInfoButtons) {
                button.setVisible(!errors.isEmpty());
            }
        });
    }

    public void setMenuOptions(JRadioButtonMenuItem expertOptions, Object unused) {
        expertOptions.setSelected(extremeValuesActive());
    }

    public void setLiveUpdateEnable(boolean enable) {
        liveUpdate = enable;
    }

    public void setLiveShowOutput(boolean enable) {
        liveShowOutput = enable;
    }

    public String getLanguage() {
        String language = GetSetInit.getInit("LANGUAGE");
        // An empty LANGUAGE setting gives "de".
        return language.isEmpty() ? "de" : language;
    }

    public boolean extremeValuesActive() {
        // Only the exact text "true" turns the expert options on.
        return GetSetInit.getInit("EXPERT_OPTIONS_ENABLED").equals("true");
    }

    // =============================================================================================
    // ping
    // =============================================================================================

    public void enablePing() {
        if (serialCom == null) {
            return;
        }
        // The watchdog gets the ping command before enablePing is called on it.
        serialCom.activateWatchdog(Commands.Ping(), 0);
        serialCom.watchDog.enablePing();
    }

    public void disablePing() {
        if (serialCom != null && serialCom.watchDog != null) {
            serialCom.watchDog.disablePing();
        }
    }

    /**
     * The ping reply lists the addresses that answered; every other module misses a ping.
     */
    public void handlePing(String reply) {
        boolean redraw = false;
        for (Device dev : deviceMap.getAllDevices(false, false, false)) {
            // The reply holds the address bytes of the modules that answered. With the chars 1 and
            // 3 in it, modules 1 and 3 pass and module 2 misses. redraw becomes true when any
            // setPingResult returns true.
            redraw |= dev.setPingResult(reply.indexOf((char) dev.backRefAddress) >= 0);
        }
        if (redraw) {
            // The tiles are laid out again once per ping, not once per module that changed.
            SwingUtilities.invokeLater(() -> layoutStartScreen());
        }
    }

    public void serialConnectionEstablished() {
        // Repaints only on the first good ping after a loss, so pings while the connection is fine
        // cost nothing.
        if (connectionLost) {
            connectionLost = false;
            SwingUtilities.invokeLater(() -> {
                for (DesktopApplication1View view : getAllViews()) {
                    view.resetTopPanelBackGround();
                }
            });
        }
    }

    public void serialConnectionLost() {
        // Every open window's top panel turns red on the event thread.
        connectionLost = true;
        SwingUtilities.invokeLater(() -> {
            for (DesktopApplication1View view : getAllViews()) {
                view.setTopPanelBackGroundRed();
            }
        });
    }

    private LinkedList<DesktopApplication1View> getAllViews() {
        LinkedList<DesktopApplication1View> views = new LinkedList<>();
        if (startScreenWindow != null) {
            views.add(startScreenWindow);
        }
        // Closed module windows are dropped from moduleViews here, so every caller of this method
        // prunes the list.
        moduleViews.removeIf(view -> !view.getFrame().isDisplayable());
        views.addAll(moduleViews);
        return views;
    }

    // =============================================================================================
    // menus and assistants
    // =============================================================================================

    private LinkedList<Assistant> createAssistants() {
        // The order of this list is the order in which getAssistants(String) searches, so a key or
        // name used twice finds the earlier entry.
        LinkedList<Assistant> list = new LinkedList<>();
        list.add(new GlobalSettingsAssistant());
        list.add(new ChannelCalibratingAssistant());
        list.add(new TestAssistant());
        list.add(new DeviceInfoAssistant());
        list.add(new LiveDataAssistant());
        list.add(new SetValueForOutputs());
        list.add(new RundumlichtAssistent());
        return list;
    }

    public LinkedList<Assistant> getAssistants() {
        return assistants;
    }

    /**
     * A new instance of the assistant with that key or name, or null.
     */
    public Assistant getAssistants(String name) {
        for (Assistant assistant : assistants) {
            // Matches either the key or the display name, and returns a new instance, so each
            // opening starts with fresh assistant state.
            if (assistant.assistantKey.equals(name) || assistant.assistantName.equals(name)) {
                try {
                    return assistant.getClass().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    logger.exception(e.toString());
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * System gets the SYSTEM assistants, Programmierhilfen the HELPER ones, Ralmetra the rest.
     */
    public void fillAssistantMenus(JMenuBar bar) {
        // Each menu gets the assistants of its target groups, found by component name, so the bars
        // must name their menus systemMenu, helperMenu and assistantMenu.
        fillAssistantMenu(findMenu(bar, "systemMenu"), new String[] {"SYSTEM"});
        fillAssistantMenu(findMenu(bar, "helperMenu"), new String[] {"HELPER"});
        fillAssistantMenu(findMenu(bar, "assistantMenu"), new String[] {"LIGHT", "CLIPBOARD", "HELP"});
    }

    /**
     * Takes the entries Misc.createAssistantMenu builds for the targets: unlisted assistants are
     * left out, check-box assistants get a check-box item, and the ftxUsbUsedBlocked ones are
     * greyed while the USB interface is used; a group separator only between filled groups.
     */
    private void fillAssistantMenu(JMenu menu, String[] targets) {
        if (menu == null) {
            return;
        }
        menu.removeAll();
        boolean separate = false;
        // Components of the built menu that are not items only mark that a separator is due. It is
        // placed just before the next item actually added, and only when something is already
        // above it, so no leading or doubled separator appears.
        for (Component c : Misc.createAssistantMenu(this, targets).getMenuComponents()) {
            if (!(c instanceof JMenuItem)) {
                separate = menu.getMenuComponentCount() > 0;
                continue;
            }
            JMenuItem item = (JMenuItem) c;
            for (Assistant assistant : assistants) {
                // An item is kept only when a listed assistant has its text as name; other items
                // are dropped.
                if (!assistant.assistantName.equals(item.getText()) || !assistant.menuListed) {
                    continue;
                }
                if (assistant.checkBoxMenuItem) {
                    // A check-box assistant gets a new item whose action command is its name,
                    // which actionPerformed then resolves with getAssistants.
                    item = new JCheckBoxMenuItem(assistant.assistantName);
                    item.addActionListener(this);
                }
                // Greyed, not hidden, while the USB interface is in use.
                item.setEnabled(!(assistant.ftxUsbUsedBlocked && ftxUsbUsed));
                if (separate) {
                    menu.addSeparator();
                    separate = false;
                }
                menu.add(item);
                break;
            }
        }
    }

    private JMenu findMenu(JMenuBar bar, String name) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // Matches the component name, not the shown text, so translated menu titles do not
            // matter.
            if (bar.getMenu(i) != null && name.equals(bar.getMenu(i).getName())) {
                return bar.getMenu(i);
            }
        }
        return null;
    }

    /**
     * One entry per visible module in the Module menu of the bar, or of every window for null.
     */
    public void fillModuleMenus(JMenuBar bar) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(() -> fillModuleMenus(bar));
            return;
        }
        LinkedList<JMenuBar> bars = new LinkedList<>();
        if (bar != null) {
            bars.add(bar);
        } else {
            for (WindowStructureInfo wsi : getAllWindowStructureInfos()) {
                if (wsi != null) {
                    bars.add(wsi.menubar);
                }
            }
        }
        for (JMenuBar menuBar : bars) {
            JMenu menu = findMenu(menuBar, "moduleMenu");
            if (menu == null) {
                continue;
            }
            menu.removeAll();
            for (Device dev : deviceMap.getAllDevices(false, true, true)) {
                JMenuItem item = new JMenuItem(dev.getName());
                // The address is appended to the command and parsed back in actionPerformed;
                // address 5 gives "menuModuleButtonSelected5".
                item.setActionCommand("menuModuleButtonSelected" + dev.backRefAddress);
                item.addActionListener(this);
                menu.add(item);
            }
        }
    }

    /**
     * The example projects in the documents folder's examples folder; an example opens as a
     * project from every window.
     */
    public void fillExamplesMenus(JMenuBar bar, DesktopApplication1View view) {
        JMenu menu = findMenu(bar, "examplesMenu");
        if (menu == null) {
            return;
        }
        menu.removeAll();
        // The folder is looked up again on every call, so new example files show up the next time
        // the menu is filled.
        File[] files = new File(DesktopApplication1.getDocPath() + "examples").listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and the menu then
        // stays empty.
        if (files == null) {
            return;
        }
        // Sorted by path name; only plain files get an entry.
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                JMenuItem item = new JMenuItem(file.getName());
                // An example opens as a project on the start window, with its PWM mapping table
                // taken over.
                item.addActionListener(e -> openFile(file, true, startScreenWindow));
                menu.add(item);
            }
        }
    }

    /**
     * Opens the assistant chosen in a row's context menu with the outputs of the selected rows, or
     * of the clicked row alone.
     */
    public void startAssistant(ValueBoard board, ActionEvent evt) {
        // The text of the chosen context-menu item is used as the assistant name.
        Assistant assistant = getAssistants(((AbstractButton) evt.getSource()).getText());
        if (assistant == null) {
            return;
        }
        LinkedList<OutputDevice> outputs = new LinkedList<>();
        for (Component c : board.getParent().getComponents()) {
            if (c instanceof ValueBoard && ((ValueBoard) c).selected != 0) {
                ValueBoard selected = (ValueBoard) c;
                outputs.add(new OutputDevice(selected.dev, selected.output));
            }
        }
        // With no board selected, the assistant gets the output of the board the menu was opened
        // on.
        if (outputs.isEmpty()) {
            outputs.add(new OutputDevice(board.dev, board.output));
        }
        assistant.setInputData(outputs);
        assistant.expose();
    }

    /**
     * Tiles and the Module menu: open the module's window (or bring it to front); menu entries of
     * the assistants: open the assistant for the focused module.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (cmd == null) {
            return;
        }
        if (cmd.startsWith("menuModuleButtonSelected")) {
            // The address comes from the command suffix that fillModuleMenus appended.
            int address = Integer.parseInt(cmd.substring("menuModuleButtonSelected".length()));
            Device dev = deviceMap.getDevice(address);
            if (dev == null) {
                return;
            }
            // A window that is still open is brought to the front; otherwise the module is loaded
            // again and shown in a new window.
            if (dev.moduleWindowInfo != null && dev.moduleWindowInfo.frame.isDisplayable()) {
                dev.moduleWindowInfo.frame.setVisible(true);
                dev.moduleWindowInfo.frame.toFront();
            } else {
                loadDevice(address, BuildGuiType.VALUE_TABLE_NEW_WINDOW);
            }
            return;
        }
        // Any other command is treated as an assistant key or name; a command that matches none
        // does nothing.
        Assistant assistant = getAssistants(cmd);
        if (assistant != null) {
            // The calibrating window is kept in channelCalibrating while it is open, and
            // windowClosed sets the field back to null.
            if (assistant instanceof ChannelCalibratingAssistant) {
                channelCalibrating = assistant;
                assistant.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosed(java.awt.event.WindowEvent evt) {
                        channelCalibrating = null;
                    }
                });
            }
            // Gets the device of the focused window, which is null when the start window or no
            // window has focus.
            assistant.setInputData(getCurrentlyFocusedDevice());
            assistant.expose();
        }
    }

    // =============================================================================================
    // files
    // =============================================================================================

    /**
     * Opens a project (.kwp) on the start screen or a module (.kws) in its window.
     */
    public void openFile(File file, boolean loadPwmMappingTable, DesktopApplication1View view) {
        Object content = EncryptStream.read(file.getAbsolutePath());
        Device shown = view.shownDevice;
        // The start window, which has no device, accepts only a DeviceMap; a module window accepts
        // only a Device of its own device class. Anything else shows an error and changes nothing.
        if (shown == null ? !(content instanceof DeviceMap)
                : !(content instanceof Device && ((Device) content).getDeviceClass() == shown.getDeviceClass())) {
            String text = shown == null ? "Die Datei ist keine Projektdatei (.kwp)" : "Die Datei ist keine Moduldatei (.kws) f\u00fcr dieses Modul";
            JOptionPane.showMessageDialog(view.getFrame(), KDictionary.getTranslation(text) + ": " + file.getName(), KDictionary.getTranslation("Fehler"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (shown != null) {
            takeValuesOver((Device) content, shown, loadPwmMappingTable);
            buildTableGui(shown, BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
        } else {
            DeviceMap opened = (DeviceMap) content;
            // Counts as connected when any known device is available.
            boolean connected = false;
            for (Device dev : deviceMap.getAllDevices(false, false, false)) {
                connected |= dev.available;
            }
            if (connected) {
                for (Device dev : opened.getAllDevices(false, false, false)) {
                    Device target = deviceMap.getDevice(dev.backRefAddress);
                    // While connected, values go only to modules that are available and match both
                    // address and class; other devices in the file are ignored, and deviceMap
                    // stays in place.
                    if (target != null && target.available && target.getDeviceClass() == dev.getDeviceClass()) {
                        takeValuesOver(dev, target, loadPwmMappingTable);
                        if (target.moduleWindowInfo != null && target.moduleWindowInfo.frame.isDisplayable()) {
                            buildTableGui(target, BuildGuiType.VALUE_TABLE_EXISTING_WINDOW);
                        }
                    }
                }
            } else {
                // nothing connected: the project is shown as it is
                if (!loadPwmMappingTable && deviceMap.getDevice(1) != null && opened.getDevice(1) != null) {
                    opened.getDevice(1).setPwmMappingTable(deviceMap.getDevice(1).getPwmMappingTable());
                }
                deviceMap = opened;
            }
            fillModuleMenus(null);
            showStartScreen(true);
        }
        // The window remembers the file and shows it in its title.
        view.currentlyOpenedFile = file;
        view.setCustomTitle();
    }

    /**
     * The opened device's values become the current values of the target module, whose saved
     * values and addresses stay: what differs counts as changed and the download writes it. A value
     * list of another shape (e.g. another script) is taken over whole, all of it changed. Outputs
     * not read from the module yet are read first.
     */
    private void takeValuesOver(Device from, Device to, boolean loadPwmMappingTable) {
        // Reads the outputs from the module first unless they are loaded, so the target lists that
        // takeListOver compares exist.
        getOutputListOfDevice(to, true);
        for (SingleValue value : to.globalSettingsList) {
            SingleValue opened = from.getGlobalSetting(value.key);
            if (opened != null) {
                // Global settings are paired by key; keys missing from the file keep their current
                // values.
                value.takeValueOver(opened);
            }
        }
        // Outputs are paired by index up to the shorter list, and extra outputs on either side are
        // left alone.
        for (int i = 0; i < Math.min(from.outputList.size(), to.outputList.size()); i++) {
            Output source = from.outputList.get(i);
            Output target = to.outputList.get(i);
            target.outputGlobal = takeListOver(source.outputGlobal, target.outputGlobal, to);
            target.outputFirstGlobalSettings = takeListOver(source.outputFirstGlobalSettings, target.outputFirstGlobalSettings, to);
            target.outputFirstFunctionSettings = takeListOver(source.outputFirstFunctionSettings, target.outputFirstFunctionSettings, to);
            target.outputSecondGlobalSettings = takeListOver(source.outputSecondGlobalSettings, target.outputSecondGlobalSettings, to);
            target.outputSecondFunctionSettings = takeListOver(source.outputSecondFunctionSettings, target.outputSecondFunctionSettings, to);
            target.outputAdditionalGlobalSettings = takeListOver(source.outputAdditionalGlobalSettings, target.outputAdditionalGlobalSettings, to);
            target.outputAdditionalFunctionSettings = takeListOver(source.outputAdditionalFunctionSettings, target.outputAdditionalFunctionSettings, to);
            // Only bit 0x80 of the option byte is copied, and through OR, so loading can set that
            // bit but never clear it.
            target.option |= source.option & 0x80;
        }
        // The PWM table is taken over only when asked for and when the file's table is not empty.
        if (loadPwmMappingTable && !from.getPwmMappingTable().getStringValue().isEmpty()) {
            to.getPwmMappingTable().takeValueOver(from.getPwmMappingTable());
        }
    }

    private LinkedList<SingleValue> takeListOver(LinkedList<SingleValue> from, LinkedList<SingleValue> to, Device device) {
        // Same shape means the same size and the same keys in the same order: [a, b] against [a,
        // c] fails and the source list is taken over whole.
        boolean sameShape = from.size() == to.size();
        for (int i = 0; sameShape && i < from.size(); i++) {
            sameShape = from.get(i).key == to.get(i).key;
        }
        if (sameShape) {
            for (int i = 0; i < from.size(); i++) {
                to.get(i).takeValueOver(from.get(i));
            }
            return to;
        }
        // An empty source list keeps the target list, so loading a file never empties a list.
        if (from.isEmpty()) {
            return to;
        }
        for (SingleValue value : from) {
            // The adopted values are bound to the target module's address and device, so saving
            // them writes to that module.
            value.backRefAddr = device.backRefAddress;
            value.device = device;
            // changed through the saved value: defaultValueLoaded would show the default values
            value.simulateChangedSavedIntValue(SingleValue.INT_SIMULATE_CHANGE);
            // The saved string is emptied as well, together with the simulated saved int.
            value.setSavedStringValueExplicitly("");
        }
        return from;
    }

    // =============================================================================================
    // FTP and updates
    // =============================================================================================

    public LinkedList<String> getFtpFileList(String dir) {
        // An empty extension matches every name, because endsWith("") is always true.
        return getFtpFileList(dir, "");
    }

    /**
     * The names of the files (not folders) in the server's folder that end with the extension;
     * empty when the server cannot be reached.
     */
    public LinkedList<String> getFtpFileList(String dir, String extension) {
        LinkedList<String> list = new LinkedList<>();
        FTPClient ftp = openFtp();
        if (ftp == null) {
            return list;
        }
        try {
            // Only plain files are listed, not folders; an IOException while listing returns what
            // was found before it.
            for (FTPFile file : ftp.listFiles(dir)) {
                if (file.isFile() && file.getName().endsWith(extension)) {
                    list.add(file.getName());
                }
            }
        } catch (IOException e) {
            logger.error(String.format("ERROR FTP list %s: %s", dir, e));
        }
        // The connection is closed on every path once it was opened.
        closeFtp(ftp);
        return list;
    }

    public void downloadFTPFile(String localDest, String remoteSrc) {
        File file = new File(localDest);
        // Creates the missing parent folders, so the destination can lie in a folder that does not
        // exist yet.
        file.getAbsoluteFile().getParentFile().mkdirs();
        boolean ok = false;
        FTPClient ftp = openFtp();
        if (ftp != null) {
            // The local file is created or truncated before the transfer starts.
            try (OutputStream out = new FileOutputStream(file)) {
                ok = ftp.retrieveFile(remoteSrc, out);
            } catch (IOException e) {
                logger.error(String.format("ERROR FTP download %s: %s", remoteSrc, e));
            }
            closeFtp(ftp);
        }
        // After any failure (no server, a refused transfer, or an exception) the partial or empty
        // file is deleted, so a file that is present means a finished download.
        if (!ok) {
            logger.error(String.format("ERROR FTP download %s failed", remoteSrc));
            file.delete();
        }
    }

    /**
     * The server file as text, "" when it cannot be read.
     */
    public String downloadFTPFileToBuffer(String remote) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FTPClient ftp = openFtp();
        if (ftp == null) {
            return "";
        }
        try {
            if (!ftp.retrieveFile(remote, out)) {
                logger.error(String.format("ERROR FTP download %s: %s", remote, ftp.getReplyString().trim()));
                // The partial bytes are dropped, so a failed download gives "" and never part of
                // the file.
                out.reset();
            }
        } catch (IOException e) {
            logger.error(String.format("ERROR FTP download %s: %s", remote, e));
            out.reset();
        }
        closeFtp(ftp);
        // ISO-8859-1 maps each byte to one char from 0 to 255, the same one-byte-per-char form the
        // serial frames use.
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Logs in to the update server of the settings FTP_HOST, FTP_PORT (default 21), FTP_USER
     * (default anonymous) and FTP_PASSWORD; null when no host is set or the login fails.
     */
    private FTPClient openFtp() {
        // No FTP_HOST means no server: null, with nothing logged.
        String host = GetSetInit.getInit("FTP_HOST");
        if (host.isEmpty()) {
            return null;
        }
        FTPClient ftp = new FTPClient();
        // 5 s to connect and 10 s for each later socket read.
        ftp.setConnectTimeout(5000);
        ftp.setDefaultTimeout(10000);
        try {
            String ftpPort = GetSetInit.getInit("FTP_PORT");
            String user = GetSetInit.getInit("FTP_USER");
            // A port setting that is not a number throws NumberFormatException, which is handled
            // like a failed connect.
            ftp.connect(host, ftpPort.isEmpty() ? FTP.DEFAULT_PORT : Integer.parseInt(ftpPort.trim()));
            // A refused login is turned into an IOException, so it takes the same logging and
            // cleanup path as a failed connect.
            if (!ftp.login(user.isEmpty() ? "anonymous" : user, GetSetInit.getInit("FTP_PASSWORD"))) {
                throw new IOException("login refused: " + ftp.getReplyString().trim());
            }
            ftp.enterLocalPassiveMode();
            // Binary mode, so images are transferred byte for byte.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            return ftp;
        } catch (IOException | NumberFormatException e) {
            logger.error(String.format("ERROR FTP %s: %s", host, e));
            closeFtp(ftp);
            return null;
        }
    }

    private void closeFtp(FTPClient ftp) {
        // Logs out and disconnects only when connected; errors here are only logged at debug
        // level.
        try {
            if (ftp.isConnected()) {
                ftp.logout();
                ftp.disconnect();
            }
        } catch (IOException e) {
            logger.debug(String.format("FTP disconnect: %s", e));
        }
    }

    /**
     * mode 1: offer the module updates found; mode 2: flash the module at the address.
     */
    public void updateHandler(Object unused, int mode) {
        // Passes -1 as the address; mode 1 ignores the address.
        updateHandler(unused, mode, -1);
    }

    /**
     * Collects the newer images of the modules (mode 1 all, mode 2 the one at the address), asks
     * when askForUpdate is set, downloads them and flashes each module through its bootloader,
     * with progress in the connect box; in mode 1 the connect box is shown here.
     */
    public void updateHandler(Object unused, int mode, int address) {
        UpdateInfoList updateInfoList = new UpdateInfoList();
        String names = "";
        for (Device dev : deviceMap.getAllDevices(false, false, true)) {
            if (mode == 2 && dev.backRefAddress != address) {
                continue;
            }
            // An empty swList means no newer firmware; a null bootLoaderList means no bootloader
            // update. A module is listed when either one exists.
            LinkedList<Software> swList = SoftwareVersions.checkForUpdate(dev, dev.romVersion);
            LinkedList<Software> bootLoaderList = SoftwareVersions.checkForBootloaderUpdate(dev, dev.bootLoaderVersion);
            if (!swList.isEmpty() || bootLoaderList != null) {
                updateInfoList.add(new UpdateInfo(dev, swList, bootLoaderList));
                // The confirmation text names the first firmware image of each module, or its
                // first bootloader image when there is no firmware.
                names += String.format("\n%s: %s", dev.getName(), (swList.isEmpty() ? bootLoaderList : swList).getFirst());
            }
        }
        if (updateInfoList.getUpdateInfoList().isEmpty()) {
            // Only mode 2 tells the user that there is nothing to install; mode 1 returns
            // silently.
            if (mode == 2) {
                JOptionPane.showMessageDialog(getFocusedFrame(), KDictionary.getTranslation("Für dieses Modul ist keine Software vorhanden."),
                        KDictionary.getTranslation("Hinweis"), JOptionPane.INFORMATION_MESSAGE);
            }
            return;
        }
        if (askForUpdate && JOptionPane.showConfirmDialog(getFocusedFrame(),
                KDictionary.getTranslation("Neue Software für folgende Module verfügbar. Jetzt aktualisieren?") + names,
                KDictionary.getTranslation("Es ist eine neue Version verfügbar."), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Mode 2 flashes on the calling thread without showing the connect box and without turning
        // ping back on afterwards.
        if (mode == 2) {
            flashModules(updateInfoList);
            return;
        }
        // Mode 1 flashes on a worker, which turns ping back on and closes the box, while the modal
        // box blocks the caller.
        disposeRequestedAt = 0;
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                flashModules(updateInfoList);
                enablePing();
                connectBoxDispose();
                return null;
            }
        }.execute();
        connectBoxShow();
    }

    /**
     * Downloads the images of the list and writes them into the modules, bootloader images first;
     * a module that took its images shows the new ROM version.
     */
    private void flashModules(UpdateInfoList updateInfoList) {
        // Ping stays off for the whole update, and the bar starts from 0.
        disablePing();
        setProgressBarValue(0);
        logger.info(KDictionary.getTranslation("Lade Software herunter..."));
        // All images of the list are downloaded before the first module is written.
        SoftwareVersions.downloadSoftwareVersions(updateInfoList);
        for (UpdateInfo info : updateInfoList.getUpdateInfoList()) {
            LinkedList<Software> images = new LinkedList<>();
            // Bootloader images go before the firmware in the order the module gets them.
            if (info.bootLoaderList != null) {
                images.addAll(info.bootLoaderList);
            }
            images.addAll(info.swList);
            boolean ok = true;
            for (Software listed : images) {
                // An image that is missing or empty stops this module before any further image is
                // written.
                Software software = listed == null ? null : SoftwareVersions.checkStream(listed);
                if (software == null || software.getImage().length == 0) {
                    logger.error(String.format("ERROR no image for %s", listed));
                    ok = false;
                    break;
                }
                ok = flash(info.device, software);
                if (!ok) {
                    break;
                }
                // Set after each written image, so after bootloader and firmware it holds the
                // version of the last image written.
                info.device.romVersion = software.getVersionString();
            }
            // A failed module gets its own error dialog, and the loop goes on with the next
            // module.
            if (!ok) {
                JOptionPane.showMessageDialog(getFocusedFrame(), KDictionary.getTranslation("Update fehlgeschlagen") + ": " + info.device.getName(),
                        KDictionary.getTranslation("Fehler"), JOptionPane.ERROR_MESSAGE);
            }
        }
        // The tiles are rebuilt so they show the new versions.
        showStartScreen(true);
    }

    /**
     * StartBootloader, then the image in 128-byte blocks, then LeaveBootloader; false when the
     * module did not enter its bootloader or refused a block.
     */
    private boolean flash(Device dev, Software software) {
        int address = dev.backRefAddress;
        byte[] image = software.getImage();
        // Rounds up: a 300-byte image gives 3 blocks of 128, 128 and 44 bytes.
        int blocks = (image.length + FLASH_BLOCK - 1) / FLASH_BLOCK;
        logger.info(String.format("%s %s: %s", KDictionary.getTranslation("Aktualisiere"), dev.getName(), software.getVersionString()));
        // All bootloader commands run inside one atomic IO bracket.
        BasicAlgorithms.startAtomicIO();
        // The result of StartBootloader is ignored. What decides is GetBootloaderActive, with five
        // retries, so up to six attempts.
        sendcmd(Commands.StartBootloader(address), 2);
        boolean ok = sendcmd(Commands.GetBootloaderActive(address), 5) == 0;
        if (ok && sendcmd(Commands.GetBootloaderVersion(address), 2) == 0) {
            // The bootloader version is taken from the reply payload.
            dev.bootLoaderVersion = receivedData;
        }
        for (int block = 0; ok && block < blocks; block++) {
            int offs = block * FLASH_BLOCK;
            // The block's bytes become chars one to one through ISO-8859-1, and the last block is
            // shorter when the size is not a multiple of 128.
            String data = new String(image, offs, Math.min(FLASH_BLOCK, image.length - offs), StandardCharsets.ISO_8859_1);
            // Each block gets three retries; the first refused block stops the loop.
            ok = sendcmd(Commands.WriteFlash(address, block, data), 3) == 0;
            // With 3 blocks the bar shows 33, 66 and then 100.
            setProgressBarValue((block + 1) * 100 / blocks);
        }
        // LeaveBootloader is sent even after a failure, and the atomic IO is closed after it.
        sendcmd(Commands.LeaveBootloader(address), 2);
        BasicAlgorithms.stopAtomicIO();
        logger.info(ok ? KDictionary.getTranslation("Update abgeschlossen") : KDictionary.getTranslation("Update fehlgeschlagen"));
        return ok;
    }
}
