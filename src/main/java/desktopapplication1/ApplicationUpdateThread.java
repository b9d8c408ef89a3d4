/*
 * Checks an FTP server for newer builds of this desktop program and of a device's firmware, asks
 * the user, and runs the chosen update, then syncs server firmware versions and example files.
 * run() reads the root listing once and turns the local version string and each file name into
 * integers it can compare. It handles the firmware before the desktop program, and accepting
 * either update ends the process through System.exit. Both downloads run in SwingWorkers that call
 * connectBoxDispose when done, while this thread calls connectBoxShow. Declining the first prompt,
 * or a failure while listing or parsing, falls through to the firmware-version and examples steps.
 */
package desktopapplication1;

import Control.ActionController;
import Control.Logger;

import db.KDictionary;
import db.SoftwareVersions;

import java.io.File;

import javax.swing.SwingWorker;

import types.Device;
import types.FtpData;

public class ApplicationUpdateThread extends Thread {

    public static int MODE_CHECK = 0;
    public static int MODE_UPDATE = 1;
    static Logger logger = Logger.getLogger(ActionController.class.getName());
    ActionController actionController = ActionController.getInstance();

    /**
     * Runs on a SwingWorker background thread: it pushes the firmware file into the device's
     * Firmware folder, sends the ASCII command that starts the update from /sdcard/Firmware/ plus
     * the local file name, then closes the connect box, returning true after these three calls.
     */
    private class UpdateEsp extends SwingWorker< Boolean, Void > {

        File firmware;

        public UpdateEsp(File firmware) {
            this.firmware = firmware;
        }

        @Override
        public Boolean doInBackground() {
            actionController.sendFileToEsp("Firmware", firmware);
            actionController.sendAsciiCmd(String.format("START UPDATE /sdcard/Firmware/%s", firmware.getName()).getBytes());
            actionController.connectBoxDispose();
            return true;
        }
    }

    /**
     * Downloads src from the FTP server to the local path dest off the calling thread, then closes
     * the connect box that the caller opens after execute(); the result is always true.
     */
    public class DownloadFTPFileBackground extends SwingWorker< Boolean, Void > {

        String dest, src;

        public DownloadFTPFileBackground(String dest, String src) {
            this.dest = dest;
            this.src = src;
        }

        @Override
        public Boolean doInBackground() {
            actionController.downloadFTPFile(dest, src);
            actionController.connectBoxDispose();
            return true;
        }
    }

    @Override
    public void run() {
        // Every path that must not install the desktop program sets this to false; it stays true
        // only when a newer file exists and the dialog answer is not No.
        boolean updateApplication = true;
        boolean isEsp32 = false;
        FtpData ftpData = new FtpData();
        FtpData ftpDataBin = new FtpData();
        // Starts the firmware maximum at 0 so that any .bin file with a positive version replaces
        // it.
        ftpDataBin.highestVersion = 0;

        // Device 1 is treated as the master; only when its deviceId is "RS1" are .bin files
        // considered, and its espVersion becomes the installed firmware version unless it is
        // "N/A".
        Device master = this.actionController.deviceMap.getDevice(1);
        if (master != null) {
            if (master.deviceId.compareTo("RS1") == 0) {
                isEsp32 = true;
                if (master.espVersion.compareTo("N/A") != 0) {
                    // This call is outside the try below, so an espVersion that Integer.decode
                    // cannot parse throws out of run() and none of the later steps run.
                    ftpDataBin.currVersion = Integer.decode(master.espVersion);
                }
            }
        }

        /*
        * Get the Applicationversion.
         */
        try {
            logger.debug("ApplicationUpdateThread gestartet");
            ftpData.fileNames = actionController.getFtpFileList("/");
            String currentVersion;

            currentVersion = Properties.applicationVersion.replace(".", "");
            if (currentVersion.startsWith("V")) {
                currentVersion = currentVersion.substring(1);
            }

            ftpData.currVersion = Integer.decode(currentVersion);
            // Numbers of five digits or fewer are multiplied by ten so that shorter version
            // strings land on the same scale: 21053 becomes 210530, while 210531 stays as it is.
            if (ftpData.currVersion < 100000) {
                ftpData.currVersion *= 10;
            }

            // Because the search starts from the installed version, only strictly newer files are
            // picked, and highestVersionFileName stays unset when none is newer.
            ftpData.highestVersion = ftpData.currVersion;

            for (String fileName : ftpData.fileNames) {
                // The V prefix must be tested before the plain ControlPanel_ prefix, because the
                // latter also matches and would leave a V that Integer.decode rejects. For
                // example, "ControlPanel_V2.1.05.3.exe" loses its prefix, then ".exe", then its
                // dots, giving 21053 and, after scaling, 210530.
                if (fileName.startsWith("ControlPanel_V")) {
                    // ".exe" is removed before the dots so that the extension cannot leave "exe"
                    // inside the digit string.
                    String temp = fileName.replace("ControlPanel_V", "").replace(".exe", "").replace(".", "");
                    int tempFileVersion = Integer.decode(temp);
                    if (tempFileVersion < 100000) {
                        tempFileVersion *= 10;
                    }
                    if (tempFileVersion > ftpData.highestVersion) {
                        ftpData.highestVersion = tempFileVersion;
                        ftpData.highestVersionFileName = fileName;
                    }
                } else if (fileName.startsWith("ControlPanel_")) {
                    String temp = fileName.replace("ControlPanel_", "").replace(".exe", "").replace(".", "");
                    int tempFileVersion = Integer.decode(temp);
                    if (tempFileVersion < 100000) {
                        tempFileVersion *= 10;
                    }
                    if (tempFileVersion > ftpData.highestVersion) {
                        ftpData.highestVersion = tempFileVersion;
                        ftpData.highestVersionFileName = fileName;
                    }
                } else if (fileName.endsWith(".bin") && isEsp32) {
                    // Firmware names keep their digits as written, so "RS1_123.bin" gives 123,
                    // with no dot removal or scaling. A .bin name that leaves anything but a
                    // number throws into the outer catch, which also skips the remaining prompts.
                    String temp = fileName.replace("RS1_", "").replace(".bin", "");
                    int tempFileVersion = Integer.decode(temp);
                    if (tempFileVersion > ftpDataBin.highestVersion) {
                        ftpDataBin.highestVersion = tempFileVersion;
                        ftpDataBin.highestVersionFileName = fileName;
                    }
                }
            }

            /*
            * RS1 SOFTWARE UPDATE
             */
            if (ftpDataBin.highestVersion > ftpDataBin.currVersion) {
                // Firmware is handled first, and accepting it ends the process, so the
                // desktop-program prompt below is reached only when the firmware is current or the
                // user declined.
                int answer = javax.swing.JOptionPane.showConfirmDialog(actionController.getFocusedFrame(),
                        "Es ist eine neue RS1 Software Version verfügbar. Wollen Sie diese herunterladen und installieren?",
                        "Es ist eine neue Version verfügbar.", javax.swing.JOptionPane.YES_NO_OPTION);
                // OK_OPTION and YES_OPTION are both 0 in JOptionPane, so this tests for Yes;
                // answering No or closing the dialog skips the firmware update.
                if (answer == javax.swing.JOptionPane.OK_OPTION) {
                    logger.info("Downloading Software ...\n");
                    try {
                        // The file is saved in the documents folder under its server name, and
                        // UpdateEsp below is given that same path.
                        DownloadFTPFileBackground thread = new DownloadFTPFileBackground(DesktopApplication1.getDocPath() + "/" + ftpDataBin.highestVersionFileName, ftpDataBin.highestVersionFileName);
                        thread.execute();
                        this.actionController.connectBoxShow();
                        logger.info(KDictionary.getTranslation("Starte Download..."));

                        answer = javax.swing.JOptionPane.showConfirmDialog(actionController.getFocusedFrame(),
                                KDictionary.getTranslation("Update wird nun gestartet! Schalten Sie das Gerät nicht aus! Das ControlPanel wird nach dem Update automatisch geschlossen!"),
                                KDictionary.getTranslation("Frage"), javax.swing.JOptionPane.YES_NO_OPTION);
                        // Answering No here returns from run(), which skips the desktop-program
                        // check, the firmware-version sync and the examples download.
                        if (answer == javax.swing.JOptionPane.NO_OPTION) {
                            return;
                        }

                        UpdateEsp update = new UpdateEsp(new File(DesktopApplication1.getDocPath() + "/" + ftpDataBin.highestVersionFileName));
                        update.execute();
                        this.actionController.connectBoxShow();

                        // The process exits with 0 after the update command; any exception in this
                        // block shows an error and exits with -1 instead.
                        System.exit(0);
                    } catch (Exception e) {
                        javax.swing.JOptionPane.showMessageDialog(actionController.getFocusedFrame(), "Fehler beim Download!",
                                "Fehler",
                                javax.swing.JOptionPane.ERROR_MESSAGE);
                        System.exit(-1);
                    }
                }
            }

            // Update available?
            if (ftpData.highestVersion > ftpData.currVersion) {
                ftpData.applUpdateAvailable = true;
                int answer = javax.swing.JOptionPane.showConfirmDialog(actionController.getFocusedFrame(),
                        "Es ist eine neue ControlPanel Version verfügbar. Wollen Sie diese herunterladen und installieren?",
                        "Es ist eine neue Version verfügbar.", javax.swing.JOptionPane.YES_NO_OPTION);
                // Only an explicit No declines; closing the dialog returns CLOSED_OPTION and
                // leaves the install enabled.
                if (answer == javax.swing.JOptionPane.NO_OPTION) {
                    updateApplication = false;
                }
            } else {
                updateApplication = false;
            }
        } catch (Exception e) {
            // A listing or version-parsing failure is logged and cancels only the desktop-program
            // install; the steps after this block still run.
            logger.exception(e.getLocalizedMessage());
            updateApplication = false;
        }

        /*
        * Update the software.
         */
        if (updateApplication) {
            logger.info("Downloading Software ...\n");
            try {
                // Uses the same download pattern as the firmware; the downloaded installer is then
                // started as a separate process by its full path, and this process exits right
                // after.
                DownloadFTPFileBackground thread = new DownloadFTPFileBackground(DesktopApplication1.getDocPath() + "/" + ftpData.highestVersionFileName, ftpData.highestVersionFileName);
                thread.execute();
                this.actionController.connectBoxShow();

                logger.info(KDictionary.getTranslation("Starte Installation..."));
                Runtime.getRuntime().exec(new String[] {DesktopApplication1.getDocPath() + "/" + ftpData.highestVersionFileName});
                System.exit(0);
            } catch (Exception e) {
                javax.swing.JOptionPane.showMessageDialog(actionController.getFocusedFrame(), "Fehler beim Download!",
                        "Fehler",
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(-1);
            }
        }

        logger.debug("Prüfe server firmware versionen...");
        // setServerUpdates receives the /updates/software listing filtered by "ssc" together with
        // the contents of the firmwareVersions file; a true result sets askForUpdate and calls
        // updateHandler with null and 1.
        if (SoftwareVersions.setServerUpdates(actionController.getFtpFileList("/updates/software", "ssc"),
                actionController.downloadFTPFileToBuffer("/updates/software/firmwareVersions"))) {
            actionController.askForUpdate = true;
            actionController.updateHandler(null, 1);
        }

        // Each entry of the remote examples folder is copied, one after another on this thread, to
        // the same name under the local examples folder.
        for (Object element : actionController.getFtpFileList("examples")) {
            actionController.downloadFTPFile(DesktopApplication1.getDocPath() + "/examples/" + element.toString(), "examples/" + element.toString());
        }
        DesktopApplication1View view = actionController.focusedWindow;
        if (view != null) {
            // The menus are rebuilt through invokeLater because this code runs off the Swing event
            // thread. The view is read into a local first, so the lambda uses the window that was
            // focused at this moment.
            javax.swing.SwingUtilities.invokeLater(() -> actionController.fillExamplesMenus(view.wsi.menubar, view));
        }
    }
}
