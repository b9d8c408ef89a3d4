/*
 * Entry point built on the Swing Application Framework: main launches the class, and startup
 * creates the start-screen view, registers it with the shared ActionController, shows it and sizes
 * it. getDocPath resolves the documents folder once, trying up to three locations in turn, and
 * caches the result in a static field. checkDirectoryStructure creates the subfolders that each
 * candidate location must have. The remaining overrides keep the framework's own window, quit and
 * exit behaviour.
 */
package desktopapplication1;

import Control.ActionController;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JFileChooser;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import types.StartScreenDimension;

/**
 * The main class of the application.
 */
public class DesktopApplication1 extends SingleFrameApplication {

    private static String docBasePath = "";
    private static DesktopApplication1View dav;
    private static ActionController actionController;

    @Override
    public void startup() {
        actionController = ActionController.getInstance();
        dav = new DesktopApplication1View(this, true, null);
        dav.screenType = DesktopApplication1View.ScreenType.STARTSCREEN;
        // The controller is given the view as both start-screen and focused window before show()
        // is called; the frame is sized only after it is shown.
        actionController.setStartScreenWindow(dav);
        actionController.setFocusedWindow(dav);
        show(dav);
        actionController.setFrameSize(false, dav.getWindowStructureInfo(), new StartScreenDimension(2), true);
    }

    /**
     * Returns false at the first folder that is missing and cannot be created. File.mkdir creates
     * one level only, so the parent of each folder must already exist. Every shown caller sets
     * docBasePath to path first, so the base and temp checks that use docBasePath test the same
     * location.
     */
    public static boolean checkDirectoryStructure(String path) {
        if (!new File(path).exists()) {
            if (!(new File(docBasePath)).mkdir()) {
                return false;
            }
        }
        if (!new File(path + "/saved").exists()) {
            if (!(new File(path + "/saved")).mkdir()) {
                return false;
            }
        }
        if (!new File(docBasePath + "/temp").exists()) {
            if (!(new File(docBasePath + "/temp")).mkdir()) {
                return false;
            }
        }
        if (!new File(path + "/software").exists()) {
            if (!(new File(path + "/software")).mkdir()) {
                return false;
            }
        }
        if (!new File(path + "/examples").exists()) {
            if (!(new File(path + "/examples")).mkdir()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the path to the documents directory, creating it if needed.
     *
     * @return the docBasePath
     */
    public static String getDocPath() {

        // The empty string marks the path as unresolved; after the first successful call, later
        // calls return the cached value without touching the file system.
        if (docBasePath.isEmpty()) {
            try {
                // The platform's default file-chooser directory serves as the documents folder.
                String documentsPath = new JFileChooser().getFileSystemView().getDefaultDirectory().toString();
                System.out.println("DocumentPath:" + documentsPath);
                docBasePath = documentsPath + "/KraftwerK/";

                // An existing lowercase kraftwerk folder is renamed to the capitalised name so
                // that the path built above finds it.
                if (new File(documentsPath + "/kraftwerk/").exists()) {
                    new File(documentsPath + "/kraftwerk/").renameTo(new File(documentsPath + "/KraftwerK/"));
                }

                // The fallback order is the documents folder, then LOCALAPPDATA\kraftwerk, then
                // C:\Kraftwerk; if all three fail, the user is told and the process exits with -1.
                if (!checkDirectoryStructure(docBasePath)) {
                    docBasePath = System.getenv("LOCALAPPDATA") + "\\kraftwerk\\";
                    System.out.println(String.format("Set docBasePath to %s", docBasePath));
                    if (!checkDirectoryStructure(docBasePath)) {
                        docBasePath = "C:\\Kraftwerk";
                        System.out.println(String.format("Set docBasePath to %s", docBasePath));
                        if (!checkDirectoryStructure(docBasePath)) {
                            System.out.println(String.format("%s\\not writeable...", docBasePath));
                            javax.swing.JOptionPane.showMessageDialog(null, "Das Kraftwerk Verzeichnis konnte nicht angelegt werden. Bitte starten Sie das ControlPanel im Administratormodus oder legen Sie das Verzeichnis C:\\Kraftwerk händisch an.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
                            System.exit(-1);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception raised while resolving the path, for example from the file chooser
                // or the file checks, also ends the process with -1.
                javax.swing.JOptionPane.showMessageDialog(null, "Kraftwerk Verzeichnis kann nicht angelegt werden.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
                System.exit(-1);
            }
            System.out.println("initLoggerFinished");
        }
        return docBasePath;

    }

    /**
     * An empty body means nothing is done to each window the framework passes here.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    @Override
    public void quit(ActionEvent e) {
        super.quit(e);
    }

    @Override
    public void exit(EventObject event) {
        super.exit(event);
    }

    /**
     * A convenient static getter for the application instance.
     *
     * @return the instance of DesktopApplication1
     */
    public static DesktopApplication1 getApplication() {
        // Returns the framework-managed single instance of this class rather than creating a new
        // one.
        return Application.getInstance(DesktopApplication1.class);
    }

    public static boolean isDevEnv() {
        // Returns true only when the JVM's user.name property is exactly devuser.
        if (System.getProperties().getProperty("user.name").compareTo("devuser") == 0) {
            return true;
        }
        return false;
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        try {
            // Exceptions from launch are only printed, after which main returns.
            launch(DesktopApplication1.class, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
