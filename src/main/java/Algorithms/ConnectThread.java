/*
 * Finds the serial port a device answers on and builds a map of the modules behind it, as a Swing
 * background worker. doInBackground calls connect, which first calls findAndConnectComPort to open
 * and probe a port with device id, bootloader and loopback commands, then asks the master for
 * system information and parses the reply, record by record, into Device objects. The parsed map
 * is then re-addressed where a damaged module shares an address, merged into the controller's map
 * by matchDevices, and given new UIDs where they fail validation. All bus traffic goes through the
 * shared ActionController, whose receivedData and lastReceiveFailure hold only the last sendcmd's
 * outcome, so each reply must be read before the next command.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;
import db.DeviceMap;
import db.KDictionary;

import desktopapplication1.GetSetInit;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import serial.SerialCom;

import types.Assistant;
import types.Device;

/**
 * Runs the connection sequence off the event thread; the constructor chosen decides whether a scan
 * happens at all, and setIncremental must be called before the worker starts, because connect
 * reads the flag.
 */
public class ConnectThread extends SwingWorker {
    boolean forceUid = false;
    /**
     * Result codes of findAndConnectComPort; connect checks them to decide whether to go on to the
     * device scan or return null.
     */
    public final static int CONNECT_THREAD_COM_PORT_FOUND = 1;
    public final static int CONNECT_THREAD_COM_PORT_NOT_FOUND = -1;
    
    public final static int CONNECT_THREAD_START_DEMO_MODE = 0;
    
    int iNrOfDevices = 1;
    
    ActionController actionController;
    SerialCom serialCom;
    DeviceMap deviceMap;
    Device newDev;
    
    /**
     * Logs under the controller's class name, so these messages share the controller's log
     * channel.
     */
    static Logger logger = Logger.getLogger(ActionController.class.getName());    
    
    /**
     * Handed unchanged to actionController.connected, together with damagedModulesFound.
     */
    boolean justConnect = false;
    /**
     * Set in connect when a scanned module has a status other than 1, and read by doInBackground
     * after connect returns, when it reports the connection.
     */
    boolean damagedModulesFound = false;
    /**
     * Public so the caller can show the module count text that connect builds at its end.
     */
    public String statusText = "";
    
    /**
     * Sent with the combined connect command; when true, connect also keeps the controller's
     * existing device map instead of clearing it, and matchDevices is told not to replace it.
     */
    boolean incrementalAddressing = false;
    
    public ConnectThread() {
        actionController = ActionController.getInstance();
        serialCom = actionController.serialCom;
    }
    
    /**
     * justConnect is only stored here and passed on to actionController.connected.
     */
    public ConnectThread(boolean justConnect) {
        actionController = ActionController.getInstance();
        serialCom = actionController.serialCom;
        this.justConnect = justConnect;
    }
    
    /**
     * A map passed here lets doInBackground skip the scan when it already holds devices;
     * findAndConnectComPort replaces the field with a new map otherwise.
     */
    public ConnectThread(DeviceMap devMap) {
        deviceMap = devMap;
        actionController = ActionController.getInstance();
        serialCom = actionController.serialCom;
    }
    
    /**
     * Has an effect only if called before the worker runs, since connect and the combined connect
     * command read the flag.
     */
    public void setIncremental() {
        incrementalAddressing = true;
    }
    
    @Override
    public Boolean doInBackground() {        
        int nrOfTries = 3;
        DeviceMap devMap = null;
        boolean connectSuccessful = false;
        
        // With a non-empty supplied map, the connection is reported with that map and no port is
        // opened, ping is left untouched and false is returned.
        if (deviceMap != null) {
            // Check if there are any devices
            if (deviceMap.getAllDevices(false, false, true).isEmpty() == false) {
                actionController.connected(deviceMap, justConnect, damagedModulesFound);
                return false;
            }
        }

        // Ping stays disabled during the tries; it is enabled again only after a successful
        // connect, not when connect returns null.
        actionController.disablePing();
        // Up to three tries until connected; connect returning null ends the loop at once.
        while (nrOfTries-- > 0) {
            try {
                // An exception from connect, such as a RuntimeException it rethrows, is printed by
                // the catch below and uses up one of the three tries.
                devMap = connect();

                if (devMap != null)
                {
                    // After a successful report the menus and start screen are loaded, the connect
                    // box is closed and a channel calibration window, if open, is brought to the
                    // front.
                    if (actionController.connected(devMap, justConnect, damagedModulesFound)) {
                        actionController.fillModuleMenus(null);
                        logger.info(KDictionary.getTranslation("Lade Modulübersicht"));
                        actionController.showStartScreen(true);
                        actionController.connectBoxDispose();
                        if (actionController.channelCalibrating != null) {
                            actionController.channelCalibrating.toFront();
                        }
                        BasicAlgorithms.stopAtomicIO();
                        connectSuccessful = true;
                        break;
                    }
                    else {
                        // A rejected map leads to a pause of four 500 ms sleeps, about two seconds
                        // in total, with stopAtomicIO called before, between and after them, five
                        // times in all.
                        logger.info("Fehler beim Verbinden. Versuche erneut nach 2 Sekunden.");
                        BasicAlgorithms.stopAtomicIO();
                        Thread.sleep(500);
                        BasicAlgorithms.stopAtomicIO();
                        Thread.sleep(500);
                        BasicAlgorithms.stopAtomicIO();
                        Thread.sleep(500);
                        BasicAlgorithms.stopAtomicIO();
                        Thread.sleep(500);
                        BasicAlgorithms.stopAtomicIO();
                    }
                }
                else
                {
                    // A null map means no port was found or the scan gave up; the connect box
                    // buttons are enabled again so the user can retry, and the worker ends without
                    // ending the program.
                    actionController.enableConnectBoxButtons();                
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Reached after three tries without a successful report, including three caught
        // exceptions; the program is stopped with exit code -1 after the error dialog.
        if (!connectSuccessful) {
            JOptionPane.showMessageDialog(null, "Kommunikationsproblem! Starten Sie das System neu!", "Fehler", JOptionPane.ERROR_MESSAGE);
            System.exit(-1);
        }
        
        actionController.enablePing();
        return true;
    }
    
    /**
     * Returns CONNECT_THREAD_COM_PORT_FOUND at once, without scanning, when actionController.port
     * is already set; otherwise the port list is scanned in up to three cycles and the first port
     * that answers is stored in actionController.port and in the LAST_COM_PORT setting.
     */
    public int findAndConnectComPort() {
        String port = "";
        String info = "";
        String bootloaderInfo;
        String bootloaderVersionInfo;
        // Each port is opened at this fixed baud rate.
        int baud = 57600;
        int firstPort, lastPort;
        int target = 1;
        
        // A new map is created on every call, so the map later filled by connect starts empty
        // apart from the USB interface entry added at the end.
        deviceMap = new DeviceMap();
        
        
        actionController.logger.debug("connect");
        
        logger.info(KDictionary.getTranslation("Lade COM Ports"));
        
        DefaultComboBoxModel CBPortModel = actionController.fillCBPort();
        
        // Two tries per command by default; raised to 5 when the last used port is still in the
        // list, and set back to 2 after a port fails the loopback test.
        int retryCounter = 2;

        if (actionController.port.isEmpty()) {
            // Up to three scan cycles; the loop is left early once a port has been found.
            for (int loop = 0; loop < 3; loop++)
            {
                CBPortModel = actionController.fillCBPort();
                // Any selection other than Automatisch limits the scan to that single list index.
                if (CBPortModel.getSelectedItem().toString().compareTo("Automatisch") != 0)
                {
                    // User selected a specific port - only try this one
                    firstPort = CBPortModel.getIndexOf(CBPortModel.getSelectedItem());
                    lastPort = firstPort + 1;
                }
                else
                {
                    // Scan for comport
                    firstPort = 1;
                    
                    // Try to connect to the last used port first in the first loop (cycle)
                    // Try all ports in second loop
                    if (loop == 0) {
                        // Worked example: with five entries and the last port at index 3, the
                        // first cycle tries indexes 3 and 4 with five retries each, and later
                        // cycles try indexes 1 to 4.
                        firstPort = CBPortModel.getIndexOf(GetSetInit.getInit("LAST_COM_PORT"));
                        
                        if (firstPort == -1) {
                            firstPort = 1;
                        }
                        else {
                            // The port was used before, so allow more retries
                            retryCounter = 5;
                        }
                    }
                    lastPort = CBPortModel.getSize();
                }
                actionController.progressBar.setValue(0);
                for (int i = firstPort; i < lastPort; i++) {
                    try {
                        // The progress bar grows by 5 for each port tried and is reset to 0 at the
                        // start of each cycle.
                        actionController.progressBar.setValue(actionController.progressBar.getValue() + 5);
                        logger.info(KDictionary.getTranslation("Öffne") + " " + CBPortModel.getElementAt(i).toString() + info + "... <<");                    
                        if (serialCom == null) {
                            serialCom = actionController.serialCom;
                        }
                        
                        // A port that cannot be opened is skipped; a message ending in not
                        // available is logged as the port being in use, any other message is
                        // logged as it is.
                        serialCom.init(CBPortModel.getElementAt(i).toString(), baud);
                    } catch (Exception e) {
                        if ((e.getMessage() != null) && (e.getMessage().endsWith("not available"))) {
                            logger.info(KDictionary.getTranslation("Port bereits in Verwendung"));                    
                        } else {
                            logger.info(e.getMessage() + "\r\n");                        
                        }
                        continue;
                    }

                    actionController.logger.debug(CBPortModel.getElementAt(i).toString());
                    
                    if (target == 0xfe) {
                        actionController.sendcmd(Commands.SetTimeOut(8), retryCounter);
                    }

                    // StartIo to the master is sent before the probes, and StopIo is sent after
                    // the scan whether or not a port was found.
                    actionController.sendcmd(Commands.StartIo(Commands.ADDR_MASTER), 10);

                    // Query the device id
                    if (actionController.sendcmd(Commands.GetDeviceId(Commands.ADDR_DIRECT), retryCounter) == 0)
                    {
                        // A 20-character reply is the device id; if the first reply is not 20
                        // long, the query is sent once more and a 20-character answer accepted.
                        if (actionController.receivedData.length() == 20 || (actionController.sendcmd(Commands.GetDeviceId(Commands.ADDR_DIRECT), retryCounter) == 0 && actionController.receivedData.length() == 20)) {
                            // A reply equal to FTX-Config padded to 20 characters, or one starting
                            // with USB, sets ftxUsbUsed; connect later reads it to skip bootloader
                            // queries.
                            if (actionController.receivedData.compareTo("FTX-Config          ") == 0 || actionController.receivedData.startsWith("USB")) {
                                actionController.ftxUsbUsed = true;
                            }

                            port = CBPortModel.getElementAt(i).toString();
                            actionController.logger.debug("found via DeviceId");
                            break;
                        }
                        // A port that answers the device id query but never with 20 characters is
                        // closed, and the scan moves to the next port without the bootloader or
                        // loopback tests.
                        serialCom.deinit();
                        logger.info(KDictionary.getTranslation("Gerät nicht gefunden"));
                    }
                    else
                    {
                        // A port without a device id reply is asked whether the bootloader is
                        // active; an answer is treated as damaged system software and opens the
                        // device information assistant for that port.
                        if (actionController.sendcmd(Commands.GetBootloaderActive(target), retryCounter) == 0) 
                        {
                            bootloaderInfo = actionController.receivedData;

                            actionController.logger.debug("Zielsystem Software beschädigt");
                            JOptionPane.showMessageDialog(null, "System Software beschädigt! Geräteinformationen werden geöffnet!", "Warnung", JOptionPane.ERROR_MESSAGE);

                            port = CBPortModel.getElementAt(i).toString();
                            actionController.portFound = true;
                            actionController.port = port;

                            Device dev = new Device();

                            // The placeholder device sits at address 1 with ROM version V9.99;
                            // connect skips devices with that ROM version when it writes new UIDs.
                            dev.backRefAddress = 1;
                            dev.romVersion = "V9.99";
                            actionController.sendcmd(Commands.GetBootloaderVersion(target), 0);

                            bootloaderVersionInfo = actionController.receivedData;
                            dev.bootLoaderVersion = bootloaderVersionInfo;

                            // String comparison on the version text: from V4.00 on the reply holds
                            // a 4-character uid followed by a 20-character device id at 4 to 23;
                            // older bootloaders put one more character between them, so the id is
                            // read from 5 to 24.
                            if (bootloaderVersionInfo.compareTo("V4.00") >= 0)
                            {
                                dev.uid = bootloaderInfo.substring(0, 4);
                                dev.deviceId = bootloaderInfo.substring(4, 24);
                            }
                            else
                            {
                                dev.uid = bootloaderInfo.substring(0, 4);
                                dev.deviceId = bootloaderInfo.substring(5, 25);
                            }

                            // Added to the controller's own device map, not to the map this method
                            // builds.
                            actionController.deviceMap.addDevice(dev);

                            actionController.connectBoxDispose();
                            Assistant deviceInfo = actionController.getAssistants("Geräteinformationen");
                            deviceInfo.setModal(true);
                            deviceInfo.expose();
                        }

                        // The loopback test runs whether or not the bootloader check answered; a
                        // reply accepts the port, no reply closes it and resets retryCounter.
                        if (actionController.sendcmd(Commands.loopBack(target), retryCounter) == 0) 
                        {
                            port = CBPortModel.getElementAt(i).toString();
                            actionController.logger.debug("found via Loopback Cmd");
                            break;
                        }
                        else
                        {                        
                            serialCom.deinit();
                            retryCounter = 2;
                            logger.info(KDictionary.getTranslation("Gerät nicht gefunden"));
                        }
                    }
                } // COM port loop end
                
                // The port found is kept as the last used port, so the next call starts its first
                // cycle there with more retries.
                if (port.length() != 0) {
                    logger.info(KDictionary.getTranslation("Gerät gefunden"));
                    actionController.portFound = true;
                    actionController.port = port;                    
                    GetSetInit.setInit("LAST_COM_PORT", port);
                    break;                                    
                }
            } // Retry loop
                           
            actionController.sendcmd(Commands.StopIo(Commands.ADDR_MASTER), retryCounter);
            actionController.progressBar.setValue(0);
            
            // After three cycles without a port a warning is shown and the not-found code is
            // returned; connect then returns null.
            if (port.length() == 0) {                                    
                JOptionPane.showMessageDialog(null, KDictionary.getTranslation("Gerät nicht gefunden") + "!", "Warnung", JOptionPane.ERROR_MESSAGE);
                return CONNECT_THREAD_COM_PORT_NOT_FOUND;
            }
        }
        
        // Whatever checkUsbInterfaceUpdate returns is added as the first entry of the new map;
        // connect adds it again after each failed parse.
        deviceMap.addDevice(actionController.checkUsbInterfaceUpdate());
        
        return CONNECT_THREAD_COM_PORT_FOUND;
    }
    
    /**
     * Returns null when no port is found, when the fallback connect gets an empty reply or when
     * parsing fails three times; otherwise the returned map is the controller's map after
     * matching. Atomic IO is stopped on every return and before any RuntimeException is rethrown.
     */
    public DeviceMap connect() {
        String buffer = "";
        int nrOfDevices;
        int offs;
        int length;
        int target = 1;
        int maxNrOfOutputs;
        int mixers;
        int damagedModules = 0;
        int damagedModulesConflict = 0;
        
        int connectResult = findAndConnectComPort();
        if (connectResult == CONNECT_THREAD_START_DEMO_MODE) {
            return actionController.createDemoConfig();
        }
        
        if (connectResult == CONNECT_THREAD_COM_PORT_NOT_FOUND) {
            actionController.progressBar.setValue(0);
            return null;
        }
        actionController.progressBar.setValue(10);
        
        
        BasicAlgorithms.startAtomicIO();

        int maxRetries = 2;
        int parseTries = 3;

        // A long timeout for the system information exchange; it is lowered to 8 after parsing and
        // at the end.
        actionController.setTimeOut(240);

        // When parsing fails, the devices of that pass are dropped and the request is repeated;
        // after three failed passes connect returns null.
        while (true) {
            try {
                // FAILURE_TAG_WRONG_TAG means the master does not know the combined command, so the
                // older connect plus a separate system information request is used.
                if ((actionController.sendcmd(Commands.MasterConnectAndGetSystemInformation(incrementalAddressing), maxRetries)) == Misc.FAILURE_TAG_WRONG_TAG)
                {
                    // Fallback command
                    actionController.sendcmd(Commands.MasterConnect(), 0);

                    // An empty reply means no master answered, so atomic IO is stopped here,
                    // matching the start above, and null is returned.
                    if (actionController.receivedData.isEmpty()) {
                        BasicAlgorithms.stopAtomicIO();
                        return null;
                    }

                    // The first character holds the device count; bit 0x80 flags an addressing
                    // problem and is masked off, so 0x85 warns and leaves 5.
                    nrOfDevices = actionController.receivedData.charAt(0);
                    if ((nrOfDevices & 0x80) == 0x80) {
                        JOptionPane.showMessageDialog(null, "Problem beim Addressieren der Module. Möglicherweise wurden nicht alle Module gefunden.", "Warnung", JOptionPane.WARNING_MESSAGE);
                        nrOfDevices = nrOfDevices & 0x7f;
                    }

                    actionController.sendcmd(Commands.getSystemInformation(Commands.ADDR_MASTER), 2);
                }
                // Holds the reply of whichever command was sent last, the combined command or the
                // separate system information request.
                buffer = actionController.receivedData;

                actionController.progressBar.setValue(actionController.progressBar.getValue() + 10);
        
                offs = 0;
                
                // Each record is a run of characters read as bytes: address, then length-prefixed
                // uid, device id and name, output and mixer fields with their own length bytes, a
                // device class flag, and length-prefixed ROM and bootloader versions.
                while (offs < buffer.length()) {
                    newDev = new Device();

                    // Backref
                    newDev.backRefAddress = (int)buffer.charAt(offs++);
                    // Address 255 followed by anything but 0x04 marks a conflict; the device is
                    // added with only its address, and the next character is read as the start of
                    // a new record.
                    if ((newDev.backRefAddress == 255) && (buffer.charAt(offs) != 0x04)) {
                        damagedModulesConflict = 1;
                        deviceMap.addDevice(newDev);
                        continue;
                    }
                    
                    // A set top bit marks a damaged module: status becomes 0 and the bit is
                    // cleared, so 0x83 gives address 3; 255 keeps its value, and 254 is left as it
                    // is, with its status unchanged.
                    if ((newDev.backRefAddress & 0x80) == 128 && newDev.backRefAddress != 254) {
                        if (newDev.backRefAddress != 255) {
                            newDev.backRefAddress &= ~0x80;
                        }
                        newDev.status = 0;
                    }

                    // UID
                    if (buffer.charAt(offs++) != (char) 0x00) {
                        // Worked example: a length byte of 4 read at offset 10 takes the uid from
                        // characters 11 to 14 and leaves offs at 15; the same pattern reads the
                        // device id, name and ROM version.
                        newDev.uid = buffer.substring(offs, offs + (int)buffer.charAt(offs - 1));
                        offs += (int)buffer.charAt(offs - 1);
                    } else {
                        // A zero uid length hides the module and marks it unavailable.
                        newDev.available = false;
                        newDev.visible = false;
                    }

                    // deviceId
                    if (buffer.charAt(offs++) != (char) 0x00) {
                        newDev.deviceId = buffer.substring(offs, offs + (int)buffer.charAt(offs - 1));
                        newDev.deviceId = newDev.deviceId.trim();

                        // Forty hex digits of F mean twenty bytes of 0xFF, which is stored as
                        // empty.
                        if (Misc.b2a_hex(newDev.deviceId).compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == 0) {
                            newDev.deviceId = "empty";
                        }

                        offs += (int)buffer.charAt(offs - 1);
                    }

                    // name
                    if (buffer.charAt(offs++) != (char) 0x00) {
                        newDev.setName(buffer.substring(offs, offs + (int)buffer.charAt(offs - 1)));
                        newDev.setName(newDev.getName().trim());
                        offs += (int)buffer.charAt(offs - 1);
                    }

                    // Outputs
                    length = (int)buffer.charAt(offs++);
                    if (length > 0) {
                        if (length == 1) {
                            // Older format: the output counts are packed into one byte
                            maxNrOfOutputs = (int)buffer.charAt(offs++);

                            newDev.setMaxNrOfOutputs(maxNrOfOutputs);
                            // In the one-byte form, 0xFF gives no outputs, a zero high nibble
                            // gives the byte as the count with a maximum of 12, and otherwise the
                            // low nibble is the count and the high nibble the maximum: 0x86 gives
                            // 6 of 8.
                            if (maxNrOfOutputs == 0xFF) {
                                newDev.setMaxNrOfOutputs(0);
                                newDev.setNrOfOutputs(0);
                            } else if ((maxNrOfOutputs & 0xf0) == 0x00) {
                                newDev.setNrOfOutputs(maxNrOfOutputs);
                                newDev.setMaxNrOfOutputs(12);
                            } else {
                                newDev.setNrOfOutputs(maxNrOfOutputs & 0xf);
                                newDev.setMaxNrOfOutputs(maxNrOfOutputs >> 4);
                            }
                        } else {
                            // Any length other than 0 or 1 reads two bytes, count then maximum,
                            // and validates them.
                            newDev.setNrOfOutputs((int)buffer.charAt(offs++));
                            newDev.setMaxNrOfOutputs((int)buffer.charAt(offs++));
                            newDev.validateNrOfOutputs();
                        }
                    }

                    // Currently this is how we load the mixers
                    length = (int)buffer.charAt(offs++);
                    if (length > 0) {
                        if (length == 1) {
                            // The high nibble counts analog mixers and the low nibble digital
                            // ones, so 0x32 gives 3 analog and 2 digital.
                            mixers = (int)buffer.charAt(offs++);
                            newDev.setNrOfAnalogMixers(mixers >> 4);
                            newDev.setNrOfDigitalMixers(mixers & 0xf);
                        } else {
                            newDev.setNrOfAnalogMixers((int)buffer.charAt(offs++));
                            newDev.setNrOfDigitalMixers((int)buffer.charAt(offs++));
                        }
                    }

                    // Device class
                    if (buffer.charAt(offs++) != (char) 0x00) {
                        newDev.setDeviceClass((int)buffer.charAt(offs++));
                    } else {
                        newDev.setDeviceClass(0);
                    }

                    // ROM Version
                    if (buffer.charAt(offs++) != 0x00) {
                        newDev.romVersion = buffer.substring(offs, offs + (int)buffer.charAt(offs - 1));
                        // The second character of the version is taken as a digit: V3.10 gives 3,
                        // below 4, so the name length is set to 20.
                        if (Character.getNumericValue(newDev.romVersion.charAt(1)) < 4) {
                            newDev.nameLength = 20;
                        }
                        offs += (int)buffer.charAt(offs - 1);
                    } else {
                        // A missing ROM version marks the module as damaged, like a set top bit in
                        // its address.
                        newDev.status = 0;
                    }

                    // Boot Loader Version
                    try {
                        if (buffer.charAt(offs++) != 0x00) {
                            newDev.bootLoaderVersion = buffer.substring(offs, offs + (int)buffer.charAt(offs - 1)).trim();
                            offs += (int)buffer.charAt(offs - 1);
                        }
                        // The bootloader version was not delivered by system information
                        else if (!actionController.ftxUsbUsed) {
                            // The bootloader version is read by starting the device's bootloader,
                            // asking for the version and leaving it again; this runs only when a
                            // bootloader is active on address 1 and the interface is not the FTX
                            // or USB one.
                            actionController.sendcmd(Commands.GetBootloaderActive(target), 10);
                            if (actionController.lastReceiveFailure == 0) {
                                actionController.logger.debug("No bootlader version delivered by system information");
                                actionController.sendcmd(Commands.StartBootloader(newDev.backRefAddress), 3);
                                actionController.sendcmd(Commands.GetBootloaderVersion(newDev.backRefAddress), 3);
                                newDev.bootLoaderVersion = actionController.receivedData;
                                actionController.sendcmd(Commands.LeaveBootloader(newDev.backRefAddress), 3);
                            }
                        }
                        // oldestTrack keeps the lowest version track over all scanned devices.
                        if (newDev.getVersionTrack() < actionController.oldestTrack) {
                            actionController.oldestTrack = newDev.getVersionTrack();
                        }
                    } catch (Exception e) {
                        actionController.logger.exception(e.toString());
                    }

                    if (newDev.getDeviceInfo().type.compareTo("sub") == 0) {
                        newDev.visible = false;
                    }

                actionController.logger.debug(String.format("%2d: (%s) <%s> %s / %s [%s %s] (%d/%d/%d/%d)", 
                    newDev.backRefAddress, newDev.uidAscii(), newDev.available, newDev.deviceId, newDev.getName(), newDev.romVersion, newDev.bootLoaderVersion, newDev.getNrOfOutputs(), newDev.getMaxNrOfOutputs(), newDev.getNrOfAnalogMixers(), newDev.getNrOfDigitalMixers()
                ));
                    
                    deviceMap.addDevice(newDev);
                }
            } catch (java.lang.StringIndexOutOfBoundsException e) {
                actionController.logger.exception(e.toString());
                deviceMap.clear();
                deviceMap.addDevice(actionController.checkUsbInterfaceUpdate());
                if (--parseTries == 0) {
                    BasicAlgorithms.stopAtomicIO();
                    return null;
                }
                continue;
            } catch (RuntimeException e) {
                BasicAlgorithms.stopAtomicIO();
                throw e;
            }
            break;
        }
        
        // Without incremental addressing the controller's map is cleared before matching, so only
        // devices from this scan remain.
        if (!incrementalAddressing) {
            actionController.deviceMap.clear();
        }
        
        actionController.sendcmd(Commands.SetTimeOut(8), 0);
        
        // Re-address damaged devices
        for (Device dev : deviceMap.getAllDevices(false, false, false)) {
            if (dev.status == 0) {
                logger.debug("Kaputtes Gerät gefunden");
                // Check if there is another device at this address that is working.
                try {
                    if (actionController.sendcmd(Commands.loopBack(dev.backRefAddress), 0) == 0) {
                        logger.debug("Kaputtes Gerät UND intaktes gefunden");
                        int highestAddress = deviceMap.getHighestDeviceAddress();
                        logger.debug(String.format("Setze Adresse von Gerät %d auf %d", dev.backRefAddress, highestAddress+1));
                        actionController.sendcmd(Commands.setAddress(dev.backRefAddress, highestAddress+1), 0);
                        deviceMap.getDevice(dev.backRefAddress).backRefAddress = highestAddress+1;
                        deviceMap.changeAddress(dev.backRefAddress, highestAddress+1);
                        // In both branches the entry held under the address with bit 0x80 set is
                        // moved to the plain address.
                        deviceMap.changeAddress(dev.backRefAddress | 0x80, dev.backRefAddress);
                    
                    }
                    else {
                        deviceMap.changeAddress(dev.backRefAddress | 0x80, dev.backRefAddress);
                    }
                } catch (Exception e) {
                    // A failure here is only logged, and the loop goes on with the next device.
                    logger.debug("Fehler beim Adresse hochsetzen.");
                }
            }
        }
        
        // From here on the controller's merged map is used, so the counts and UID writes below
        // cover the devices matchDevices kept.
        actionController.matchDevices(deviceMap, !this.incrementalAddressing, true);
        deviceMap = actionController.deviceMap;
        
        
        
        // find damaged modules
        for(Device d : deviceMap.getAllDevices(false, true, false)) {
            // Any status other than 1 counts as damaged, including status 0 set while parsing.
            if (d.status != 1) {
                damagedModules++;
            }
        }
        logger.info(deviceMap.getAllDevices(false, false, true).size() + " " + KDictionary.getTranslation("Modul(e) gefunden") + " <<");
        statusText = deviceMap.getAllDevices(false, false, true).size() + " " + KDictionary.getTranslation("Modul(e) gefunden");

        // Some modules are damaged
        if (damagedModules > 0) {
            damagedModulesFound = true;
            logger.info(String.format(KDictionary.getTranslation(", davon %d beschädigt"), damagedModules));
            // Only a 255 conflict record from parsing shows this dialog, and only when at least
            // one module is also counted as damaged.
            if (damagedModulesConflict > 0) {
                logger.info(String.format(KDictionary.getTranslation("Es wurden mehrere defekte Module gefunden")));
                JOptionPane.showMessageDialog(null, KDictionary.getTranslation("Es wurden mehrere defekte Module gefunden. Bitte schließen Sie ein Modul nach dem anderen an und verbinden Sie sich jeweils neu."), KDictionary.getTranslation("Fehler"), JOptionPane.ERROR_MESSAGE);
            }
        }
        else {
            logger.info("");
        }
        
        // A longer timeout while the UID writes run; it is set back to 8 afterwards.
        actionController.sendcmd(Commands.SetTimeOut(128), 0);

        // Set a new UID for modules whose UID is not valid
        for(Device dev :  deviceMap.getAllDevices(false, false, true)) {
            // Skips the V9.99 placeholder and modules without a uid; the rest get a uid encoded
            // from today's date in dd/MM/yyyy form if validation fails.
            if (dev.romVersion.compareTo("V9.99")!=0 && !dev.uid.isEmpty() && dev.uidValidate() == false) {
                Calendar calendar = Calendar.getInstance();          
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                
                String uid = dev.uidEncode(dateFormat.format(calendar.getTime()));
                logger.info(String.format("Set UID for device: %02x %s", dev.backRefAddress, uid));
                actionController.sendcmd(Commands.setUidSecured(dev.backRefAddress, uid), 3);
                // After no response or a wrong tag to the secured command IO is restarted; no
                // response retries the secured command, a wrong tag falls back to the plain setUid.
                if (actionController.lastReceiveFailure == Misc.FAILURE_TAG_NO_RESPONSE) {
                    BasicAlgorithms.stopIO();
                    // IO is stopped for 350 ms before the single retry, and an interrupted sleep
                    // is ignored.
                    try {Thread.sleep(350);} catch (Exception e) {}
                    BasicAlgorithms.startIO();
                    actionController.sendcmd(Commands.setUidSecured(dev.backRefAddress, uid), 3);
                }
                else if (actionController.lastReceiveFailure == Misc.FAILURE_TAG_WRONG_TAG) {
                    BasicAlgorithms.stopIO();
                    try {Thread.sleep(350);} catch (Exception e) {}
                    BasicAlgorithms.startIO();
                    actionController.sendcmd(Commands.setUid(dev.backRefAddress, uid), 3);
                }
            
                // The encoded uid is hex text, so it is turned back into raw characters before it
                // is stored on the device.
                dev.uid = Misc.a2b_hex(uid);
            }
        }
        
        actionController.sendcmd(Commands.SetTimeOut(8), 0);
        logger.info(KDictionary.getTranslation("Lade Module") + " ...");
        actionController.setTimeOut(8);
        // The progress bar gains 10 more here, after 10 from port detection and 10 after the
        // system information request.
        actionController.progressBar.setValue(actionController.progressBar.getValue() + 10);
        // Matches startAtomicIO at the start of the scan, as the early null returns do.
        BasicAlgorithms.stopAtomicIO();

        return deviceMap;
    }
    
    
}
