/*
 * Keeps a static database of firmware images keyed by target id and decides which images a device
 * needs. SoftwareVersions() must run first. It fills the bootloader and id-replacement tables,
 * loads the encrypted database from the document folder or from the bundled copy, trims keys,
 * merges .ssc files, and writes the database back when something changed. setServerUpdates and
 * downloadSoftwareVersions later merge newer entries. The two check methods compare a device's
 * reported version with the map, and iterSwMap walks the keys with a shared iterator that
 * resetSwStreamIterator restarts.
 */
package db;

import Control.ActionController;
import Control.EncryptStream;
import Control.Logger;

import desktopapplication1.DesktopApplication1;
import desktopapplication1.GetSetInit;
import desktopapplication1.Properties;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;

import types.Device;
import types.InfoPerDeviceClass;
import types.Software;
import types.Tuple;
import types.UpdateInfo;
import types.UpdateInfoList;

public class SoftwareVersions {

    /**
     * Besides plain target ids, keys take the forms "<id> <UPDATE>" for partial images and
     * "<id>_<from>TO<to>" for step images.
     */
    static TreeMap<String, Software> swMap;
    static TreeMap bootLoaderVersion;
    static TreeMap<String, String> deviceIdReplacement;
    /**
     * View of swMap's keys, reassigned whenever swMap is replaced by a load.
     */
    static Set keySet;
    static Iterator keySetIter = null;

    /**
     * Returns null for an unknown id; bootLoaderVersion is null until SoftwareVersions() has run.
     */
    public static String getBootLoaderType(String devId)
    {
        return (String) bootLoaderVersion.get(devId);
    }

    /**
     * A blank id after trimming returns every entry in key order, a known id returns a one-element
     * list, and an unknown id returns null rather than an empty list.
     */
    public static LinkedList<Software> getLatestSoftwareVersion(String devId) {

        LinkedList ret = new LinkedList();

        devId = devId.trim();
        if (devId.length() == 0) {
            for (Object ks : swMap.keySet()) {
                ret.add(swMap.get(ks));
            }
            return ret;
        } 
        else if (swMap.get(devId) != null) {
            ret.add(swMap.get(devId));
            return ret;
        } 
        else {
            return null;
        }
    }
    static Logger logger = Logger.getLogger(ActionController.class.getName());
    static ActionController actionController = ActionController.getInstance();

    /**
     * Column 0 is the key and column 1 the integer version. The server entry replaces the local
     * one only if the key is missing or the server version is strictly higher. Lines that fail to
     * parse, e.g. with fewer than four columns or a non-numeric version, are logged and skipped.
     * Returns true if any entry changed.
     */
    public static boolean setServerUpdates(LinkedList<String> list, String firmwareVersionsInformation) {

        String[] columns;
        boolean found = false;
        Software serverSoftware;
        Software localSoftware;

        for (String line : firmwareVersionsInformation.split("\n")) {
            try {
                columns = line.split(";");
                serverSoftware = new Software(columns[2], columns[1], columns[0], columns[3]);
                localSoftware = swMap.get(columns[0]);
                if (localSoftware == null || (Integer.valueOf(columns[1]) > localSoftware.getVersion())) {
                    swMap.put(columns[0], serverSoftware);
                    found = true;
                }
            } catch (Exception ex) {
                logger.error(String.format("ERROR while parsing server files: %s", ex.getClass().toString()));
            }
        }
        return found;
    }

    /**
     * Returns the stored entry for the same target, or null.
     */
    public static Software checkStream(Software sw) {
        return swMap.get(sw.getTarget());
    }

    public static LinkedList<Software> checkForUpdate(Device dev, String swCurr) {

        String devId = dev.deviceId;
        int itemp;
        LinkedList<Software> ret = new LinkedList();

        if (Properties.debugForceUpdate) {
            swCurr = "V1.00";
        }

        // "V3.05" becomes 305 by dropping the first character and the dots; a string that cannot
        // be parsed counts as 0, so any stored image is offered.
        try {
            swCurr = swCurr.substring(1);
            swCurr = swCurr.replace(".", "");
            swCurr = swCurr.trim();
            itemp = Integer.parseInt(swCurr);
        } catch (Exception e) {
            itemp = 0;
        }

        //devId normieren, trim, replacen etc.
        devId = devId.trim();

        if (deviceIdReplacement.containsKey(devId)) {
            devId = deviceIdReplacement.get(devId);
        }

        // The id "empty" with a nonzero class is recovered from the factory settings, and the
        // installed version is then treated as 0 so the full image is offered.
        if (devId.compareTo("empty") == 0 && dev.getDeviceClass() != 0) {

            InfoPerDeviceClass temp = actionController.deviceFactorySettings.getDeviceInfoPerDeviceClass(dev.getDeviceClass());

            if (temp != null) {
                String[] deviceIDs = temp.deviceId;

                //letzte ID der Geräteklasse verwenden
                devId = deviceIDs[deviceIDs.length - 1];
                logger.debug("Device ID not found, recovered by device class. Damaged module assumed.");
                //setze diese ID im dev fest;
                dev.deviceId = devId;
                itemp = 0;
            }
        }
        Software swDb = swMap.get(devId);
        Software swUpdateDb = swMap.get(devId + " <UPDATE>");

        // A full image goes into the list whenever it is newer than the installed version; the
        // returned list may be empty but is never null.
        if (swDb != null) {
            if (swDb.getVersion() > itemp) {
                ret.add(swDb);
            }
        }

        //Software kleiner V300: kein Teilupdate
        if (itemp < 300) {
            return ret;
        }

        //pruefen ob ein update vorhanden ist und neuer ist als die installierte version
        int fullUpdateVersion = 0;
        int partialUpdateVersion = 0;

        if (swUpdateDb != null) {
            partialUpdateVersion = swUpdateDb.getVersion();
        }
        if (swDb != null) {
            fullUpdateVersion = swDb.getVersion();
        }

        // A partial image is added only if it is newer than both the installed version and the
        // full image. E.g. installed 305, full 310 and partial 312 return both images, full first.
        if (partialUpdateVersion > itemp && partialUpdateVersion > fullUpdateVersion) {
            ret.add(swUpdateDb);
        }
        return ret;
    }

    public static LinkedList<Software> checkForBootloaderUpdate(Device dev, String swCurr) {

        String devId = dev.deviceId;
        LinkedList<Software> returnList = new LinkedList<Software>();
        int itemp;

        if (Properties.debugForceUpdate) {
            swCurr = "V1.00";
        }

        try {
            swCurr = swCurr.substring(1);
            swCurr = swCurr.replace(".", "");
            swCurr = swCurr.trim();
            itemp = Integer.parseInt(swCurr);
        } catch (Exception e) {
            // Unlike checkForUpdate, a version that cannot be parsed counts as 999, so an image is
            // offered only if its stored version is higher.
            itemp = 999;
        }

        //devId normieren, trim, replacen etc.
        if (deviceIdReplacement.containsKey(devId)) {
            devId = deviceIdReplacement.get(devId);
        }

        // The device id is swapped for its bootloader id, which becomes the key into swMap; this
        // method returns null, not an empty list, when nothing applies.
        devId = (String) bootLoaderVersion.get(devId.trim());

        if (devId == null) {
            logger.debug(String.format("No bootloader found for deviceId <%d, %s>", dev.backRefAddress, devId));
            return null;
        }

        Software temp = swMap.get(devId);
        if (temp == null) {
            logger.debug(String.format("No software found for deviceId <%d, %s>", dev.backRefAddress, devId));
            return null;
        }

        if (temp.getVersion() > itemp) {
            //hole alle Zwischenupdates
            if (temp.getVersion() / 100 != itemp / 100) {
                int from = (itemp / 100);
                if (from <= 3) {
                    from = 3;
                }
                Software step = swMap.get(String.format("%s_%dTO%d", devId.trim(), from, temp.getVersion() / 100));
                if (step == null) {
                    return null;
                }
                returnList.add(step);
            }
            returnList.add(temp);
            return returnList;
        }
        return null;
    }

    //Laedt alle .ssc Dateien des Verzeichnisses in die Softwaredatenbank und loescht sie danach
    private static boolean loadSscFiles(File directory)
    {                           
        File f;
        Software softwareFile = null;
        String[] files = directory.list();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // A target starting with "M" at version 400 is stored as the "<target>_3TO4" step
                // image that checkForBootloaderUpdate looks up. Any other file replaces the entry
                // under its target, whatever its version.
                if (files[i].endsWith(".ssc")) {
                    f = new File(directory, files[i]);
                    softwareFile = new Software(f);
                    if (softwareFile.getTarget().startsWith("M") && softwareFile.getVersion() == 400) {
                        swMap.put(softwareFile.getTarget() + "_3TO4", softwareFile);
                    } 
                    else {
                        swMap.put(softwareFile.getTarget(), softwareFile);
                        logger.debug(String.format("Speichere %s in die Softwaredatenbank", f));
                    }                                
                    //aktualisiere KeySet
                    keySet = swMap.keySet();

                    //Datei loeschen
                    f.delete();
                }
            }
            // Returns true whenever the directory lists any file, even if none ends in ".ssc", so
            // callers then rewrite the database too; false for an empty or unreadable directory.
            return true;
        } 
        return false;
    }
    
    
    /**
     * Scans the relative "software" folder for "<prefix><number>.bin" and returns the highest
     * number with its file. Integer.decode also reads hex such as "0x1A" (26), and a leading 0
     * means octal. Without a match, the result is version 0 with a null file.
     */
    public static Tuple<Integer, File> getNewestEspFirmware(String devicePrefix) {

        File directory = new File("software");
        File firmwareFile = null;
        File ftemp;
        String[] files = directory.list();
        String stemp;
        int itemp;
        int highestVersion = 0;

        //neuste Firmware Datei finden 
        for (int i = 0; i < files.length; i++) {

            if (!files[i].startsWith(devicePrefix)) {
                continue;
            }
            if (!files[i].endsWith(".bin")) {
                continue;
            }
            //Versionsnummer extrahieren
            ftemp = new File(directory, files[i]);
            stemp = files[i].replace(devicePrefix, "").replace(".bin", "");

            //konvertieren in zahlen
            itemp = Integer.decode(stemp);
            if (itemp > highestVersion) {
                highestVersion = itemp;
                firmwareFile = ftemp;
            }
        }
        return new Tuple(highestVersion, firmwareFile);
    }

    public static void SoftwareVersions() {

        Iterator iter;
        boolean writeSwDb = false;

        // Maps device ids to bootloader ids; several device ids share one bootloader.
        bootLoaderVersion = new TreeMap<String, String>();
        bootLoaderVersion.put("BCS - LIGHT", "M168_OW_8");
        bootLoaderVersion.put("BCS - LIGHT 32k", "M328_OW_8");
        bootLoaderVersion.put("BCS - LIGHT 416 32k", "M328_OW_8");
        bootLoaderVersion.put("BCS - LIGHT MULT 32k", "M328_OW_8");
        bootLoaderVersion.put("BCS - SERCO", "M168_OW_8");
        bootLoaderVersion.put("BCS - SERCO 32k", "M328_OW_8");
        bootLoaderVersion.put("BCS - SC 32k", "M328_OW_16");
        bootLoaderVersion.put("USB-Interface", "M328_UART_16");
        bootLoaderVersion.put("USBMultiInterface", "M328_UART_16");
        bootLoaderVersion.put("LightAssistant", "M328_UART_16");
        bootLoaderVersion.put("LightAssistant416", "M328_UART_16");
        bootLoaderVersion.put("IR - Receiver", "M328_OW_16");
        bootLoaderVersion.put("IR - Receiver V2", "M328_OW_16");
        bootLoaderVersion.put("IR - Receiver 622", "M328_OW_16");
        bootLoaderVersion.put("IR - Sender", "M328_OW_16");
        bootLoaderVersion.put("IR - Sender V2", "M328_OW_16");

        // Both update checks look up the ids listed here under the mapped id instead.
        deviceIdReplacement = new TreeMap<String, String>();
        deviceIdReplacement.put("BCS - SERCO", "BCS - SERCO 32k");
        deviceIdReplacement.put("IR - Sender V2", "IR - Sender");
        File f, file;
      
        //Teste ob Software neu eingespielt werden muss
        file = new File(DesktopApplication1.getDocPath() + "software" + "/software" + ".bin");
        // A database file shorter than 10240 bytes is deleted. A missing file has length 0 and
        // lands here as well, so both cases then count as missing.
        if (file.length() < 10240) {
            file.delete();
        }
        // If the file is missing or the recorded application version differs, the new version is
        // recorded and the bundled copy under the working directory is read instead. writeSwDb
        // then makes sure that copy is saved to the document folder at the end.
        if ((!file.exists()) || (GetSetInit.getInit("VERSION").compareTo(Properties.applicationVersion) != 0)) {
            writeSwDb = true;
            GetSetInit.setInit("VERSION", Properties.applicationVersion);

            //von eingebrannter software installieren
            file = new File("software" + "//" + "software" + ".bin");
        }
      
        //Versuche Software Datei zu laden
        swMap = (TreeMap) (EncryptStream.read(file.getAbsolutePath()));

        // A failed read leaves an empty database instead of null.
        if (swMap == null) {
            swMap = new TreeMap();
        }
        keySet = swMap.keySet();

        Software temp;
        for (iter = keySet.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            temp = swMap.get(key);
            if (DesktopApplication1.isDevEnv())
                logger.trace(temp.getTarget() + ": " + temp.getVersionString());
            // Keys with surrounding whitespace are stored again trimmed. The iterator restarts
            // after each change because a TreeMap iterator fails with
            // ConcurrentModificationException after structural changes.
            if (key.compareTo(key.trim()) != 0) {
                swMap.remove(key);
                swMap.put(key.trim(), temp);
                iter = keySet.iterator();
            }
        }
        //aktualisiere KeySet
        keySet = swMap.keySet();
        for (iter = keySet.iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            temp = swMap.get(key);
            // Each entry is written out as "target,version;<<".
            logger.direct(String.format("%s,%s;<<", temp.getTarget(), temp.getVersionString()));
        }

        logger.direct("");

        f = new File("software/");

        // The database is written when .ssc files were merged or a fresh copy was loaded.
        boolean found = loadSscFiles(f);
        //Datei mit updates wurde gefunden
        
        if (found || writeSwDb) {
            logger.debug(String.format("Schreibe %s", DesktopApplication1.getDocPath() + "software" + "/software" + ".bin"));
            EncryptStream.write(DesktopApplication1.getDocPath() + "software" + "/software" + ".bin", swMap);
        }
        
    }

    public static void downloadSoftwareVersions(UpdateInfoList updateInfoList) {

        Software s;
        UpdateInfo info;

        //alle Module downloaden
        Iterator iter = updateInfoList.getUpdateInfoList().iterator();
        while (iter.hasNext()) {
            info = (UpdateInfo) iter.next();

            // Only server-side modules are fetched, from "/updates/software/" into the document
            // folder. Names that would resolve outside that folder are logged and skipped.
            for (Iterator iter2 = info.swList.iterator(); iter2.hasNext();) {
                s = (Software) iter2.next();
                if (s.isServerModule()) {
                    if (!isInsideDocPath(s.getFileName())) {
                        logger.error(String.format("ERROR invalid software file name: %s", s.getFileName()));
                        continue;
                    }
                    actionController.downloadFTPFile(DesktopApplication1.getDocPath() + s.getFileName(),
                            "/updates/software/" + s.getFileName());
                }
            }
            //alle Bootloader downloaden
            if (info.bootLoaderList != null) {
                for (Iterator iter2 = info.bootLoaderList.iterator(); iter2.hasNext();) {
                    s = (Software) iter2.next();
                    if (s.isServerModule()) {
                        if (!isInsideDocPath(s.getFileName())) {
                            logger.error(String.format("ERROR invalid software file name: %s", s.getFileName()));
                            continue;
                        }
                        actionController.downloadFTPFile(DesktopApplication1.getDocPath() + s.getFileName(),
                                "/updates/software/" + s.getFileName());
                    }
                }
            }
        }
        // Downloaded .ssc files are merged and deleted, and the database is saved when the folder
        // held any files.
        if (loadSscFiles(new File(DesktopApplication1.getDocPath()))) {
            logger.debug(String.format("Schreibe %s", DesktopApplication1.getDocPath() + "software" + "/software" + ".bin"));
            EncryptStream.write(DesktopApplication1.getDocPath() + "software" + "/software" + ".bin", swMap);
        }
    }

    /**
     * Both paths are made canonical so ".." segments collapse, e.g. "../x.ssc" resolves outside
     * the base and is rejected. The base itself, a null name and an I/O error all give false.
     */
    private static boolean isInsideDocPath(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File base = new File(DesktopApplication1.getDocPath()).getCanonicalFile();
            File target = new File(DesktopApplication1.getDocPath() + fileName).getCanonicalFile();
            return target.toPath().startsWith(base.toPath()) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hands out one entry per call from a shared iterator and returns null at the end until
     * resetSwStreamIterator clears it. Adding or removing keys between calls, e.g. a new key from
     * setServerUpdates, makes the next call fail with ConcurrentModificationException.
     */
    public static Software iterSwMap() {
        if (keySetIter == null) {
            keySetIter = keySet.iterator();
        }
        if (!keySetIter.hasNext()) {
            return null;
        }

        String key = (String) keySetIter.next();
        return swMap.get(key);
    }

    public static void resetSwStreamIterator() {
        keySetIter = null;
    }

    /**
     * swMap is null until SoftwareVersions() has run, so calling this earlier throws.
     */
    public static boolean isEmpty() {
        return swMap.isEmpty();
    }
}
