/*
 * Saves and opens projects (.kwp) and modules (.kws) by clicking named buttons in the windows and
 * picking the file in the LoadSaveFileChooser. Before the application starts, the class setup
 * writes an example project with EncryptStream into the examples folder. Each test changes the
 * modules after a save. It then checks that opening the file brings back the saved values, marked
 * as changed, and that a download through the DownloadAssistant writes them to the bus state. All
 * tests share one application and bus, so changes to modules 1 and 2 carry over from one test to
 * the next. The helpers find buttons and menu items by component name inside a given window.
 */
package desktopapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Algorithms.BasicAlgorithms;

import Control.ActionController;
import Control.EncryptStream;

import Ralmetra.DownloadAssistant;

import db.DeviceMap;
import db.FactorySettings;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.App;
import testsupport.ModuleBus;

import types.Device;
import types.Output;
import types.SingleValue;

import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

/**
 * Saving and opening projects (.kwp) and modules (.kws) through the toolbar, as a user does, with
 * the module-bus stand-in; the examples menu.
 */
public class FilesTest {

    /**
     * Shared by all tests; its state() shows what the application last wrote.
     */
    static ModuleBus bus;
    /**
     * Returned by App.start and used to reach the device map, windows and setters.
     */
    static ActionController ac;

    @BeforeClass
    public static void start() throws Exception {
        // an example project as the program writes one: the sound module with volume (33) 55
        ActionController.getInstance().deviceFactorySettings = new FactorySettings();
        // Module at address 2 with class 0xC0 and value key 33 saved as 55; the examples test
        // later expects exactly 55 from this file.
        Device sound = new Device();
        sound.backRefAddress = 2;
        sound.setDeviceClass(0xC0);
        SingleValue volume = new SingleValue("Lautst\u00e4rke", 0, 100, 80, 2, "per");
        volume.setKey(33);
        volume.setSavedIntValue(55);
        sound.globalSettingsList.add(volume);
        DeviceMap example = new DeviceMap();
        example.addDevice(sound);
        // Written before the application starts, so the file is already in the examples folder
        // when that menu is filled.
        EncryptStream.write(DesktopApplication1.getDocPath() + "examples/Beispiel.kwp", example);

        bus = new ModuleBus("/tmp/ttyCP-t5-1");
        ac = App.start(bus.port, 2);
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    @Test
    public void projectSavedAndOpenedAgainIsTakenOverAndDownloadWritesIt() throws Exception {
        JFrame start = ac.getStartScreenFrame();
        // savedFile deletes any old file first, so file.isFile() in the wait only becomes true
        // through this save.
        File file = savedFile("bus.kwp");
        click(start, "saveAsButton");
        choose(file);
        // The title ending in the file name shows the application took the file as its current
        // project.
        assertTrue(start.getTitle(), waitFor(() -> file.isFile() && start.getTitle().endsWith(" - bus.kwp"), 30000));

        // the module changes after saving: a global value, a function value, another script
        Device master = ac.deviceMap.getDevice(1);
        // After saving, global value 1 becomes 25, output 1's brightness 60 and output 9's
        // function 6, so the bus now differs from the file.
        ac.setGlobalSettingByTag(master, 1, 25);
        SingleValue brightness = master.outputList.get(1).outputFirstFunctionSettings.get(1);
        brightness.setIntValue(60);
        ac.saveChangedOutputSettings(brightness, false, true);
        Output inside = master.outputList.get(9);
        inside.outputFirstFunctionSettings.get(0).setIntValue(6);
        // saveFunction runs between startIO and stopIO here and in the next test.
        BasicAlgorithms.startIO();
        ac.saveFunction(inside);
        BasicAlgorithms.stopIO();
        // Clearing outputsLoaded makes getOutputListOfDevice read the outputs from the bus again.
        master.outputsLoaded = false;
        ac.getOutputListOfDevice(master, true);
        // Whitespace is removed so the match does not depend on how state() lays out its text.
        assertTrue(bus.state(), bus.state().replaceAll("\\s", "").contains("[35,6],[1,80],[11,100],[9,100]"));

        click(start, "openButton");
        choose(file);
        // Opening brings back the saved 20; it counts as changed because the module still holds
        // 25.
        assertNotNull(waitFor(() -> master.getGlobalSetting(1).getIntValue() == 20, 20000));
        assertTrue(master.getGlobalSetting(1).getValueChanged());
        // 40 is the saved brightness and replaces the 60 set after the save.
        assertEquals(40, master.outputList.get(1).outputFirstFunctionSettings.get(1).getIntValue());

        download(start);
        String state = bus.state().replaceAll("\\s", "");
        // The download writes the file's values: tag 1 with 20, and both outputs with function 3
        // again.
        assertTrue(state, state.contains("{\"tag\":1,\"type\":2,\"value\":20}"));
        assertTrue(state, state.contains("\"Abblendlicht\"],[60,0],[59,0],[34,80],[53,80],[35,3],[33,40]"));
        assertTrue(state, state.contains("\"Innenlicht\"],[60,0],[59,0],[34,80],[53,80],[35,3],[33,80]"));
        // A finished download leaves the module without pending changes.
        assertTrue(!master.hasChanged());
    }

    @Test
    public void projectOpenedOntoOutputsWithAnotherFunctionShowsAndWritesTheFilesValues() throws Exception {
        Device master = ac.deviceMap.getDevice(1);
        // The module window is opened first, so opening the project has to rebuild a showing
        // window.
        moduleWindow(1, "Lichtmodul");
        JFrame start = ac.getStartScreenFrame();
        File file = savedFile("functions.kwp");
        click(start, "saveAsButton");
        choose(file);
        assertTrue(start.getTitle(), waitFor(() -> file.isFile() && start.getTitle().endsWith(" - functions.kwp"), 30000));

        // Blinker rechts (Blinkrichtung 0) and Innenlicht (Helligkeit 80) get another function
        BasicAlgorithms.startIO();
        // Outputs 4 and 9 both get function 6 on the bus, while the saved file keeps their earlier
        // functions.
        for (int nr : new int[] {4, 9}) {
            master.outputList.get(nr).outputFirstFunctionSettings.get(0).setIntValue(6);
            ac.saveFunction(master.outputList.get(nr));
        }
        BasicAlgorithms.stopIO();
        master.outputsLoaded = false;
        ac.getOutputListOfDevice(master, true);

        click(start, "openButton");
        choose(file);
        // Output 9 back on function 3 shows the open has taken over the file.
        assertNotNull(waitFor(() -> master.outputList.get(9).outputFirstFunctionSettings.get(0).getIntValue() == 3, 20000));
        // The empty task runs after every event queued before it, so the rebuilt window is
        // complete before the values are read.
        SwingUtilities.invokeAndWait(() -> { });
        // the window, rebuilt from the opened values, shows the file's values
        assertEquals(0, master.outputList.get(4).outputFirstFunctionSettings.get(1).getIntValue());
        assertEquals(80, master.outputList.get(9).outputFirstFunctionSettings.get(1).getIntValue());

        download(start);
        String state = bus.state().replaceAll("\\s", "");
        // The download writes output 4 with function 2 and its values 0 and 100, and output 9 with
        // function 3 and 80.
        assertTrue(state, state.contains("\"Blinkerrechts\"],[60,0],[59,0],[34,80],[53,80],[35,2],[7,0],[6,100]"));
        assertTrue(state, state.contains("\"Innenlicht\"],[60,0],[59,0],[34,80],[53,80],[35,3],[33,80]"));
    }

    @Test
    public void moduleSavedAndOpenedAgainInItsWindowIsTakenOver() throws Exception {
        Device sound = ac.deviceMap.getDevice(2);
        JFrame frame = soundWindow();
        File file = savedFile("sound.kws");
        click(frame, "saveAsButton");
        choose(file);
        // saving a module shows the download assistant first
        DownloadAssistant first = waitFor(() -> find(DownloadAssistant.class), 10000);
        SwingUtilities.invokeAndWait(() -> button(first, "cancelButton").doClick());
        assertTrue(frame.getTitle(), waitFor(() -> file.isFile() && frame.getTitle().endsWith(" - sound.kws"), 20000));

        // Tag 121 becomes 1 after the save; opening must restore the saved 0 and mark it changed.
        ac.setGlobalSettingByTag(sound, 121, 1);
        click(frame, "openButton");
        choose(file);
        SingleValue value = sound.getGlobalSetting(121);
        assertNotNull(waitFor(() -> value.getIntValue() == 0, 20000));
        assertTrue(value.getValueChanged());

        download(frame);
        assertTrue(bus.state().replaceAll("\\s", "").contains("{\"tag\":121,\"type\":2,\"value\":0}"));
    }

    @Test
    public void damagedOrWrongFileIsRefusedWithMessageAndChangesNothing() throws Exception {
        JFrame start = ac.getStartScreenFrame();
        File damaged = savedFile("damaged.kwp");
        File module = savedFile("module.kws");
        byte[] project = Files.readAllBytes(new File(DesktopApplication1.getDocPath() + "examples/Beispiel.kwp").toPath());
        // The damaged project is the first half of the example file's bytes.
        Files.write(damaged.toPath(), Arrays.copyOf(project, project.length / 2));
        // A single module written as a .kws file, which the start window's open button must not
        // take as a project.
        EncryptStream.write(module.getPath(), ac.deviceMap.getDevice(1));
        DeviceMap before = ac.deviceMap;
        String title = start.getTitle();

        for (File file : new File[] {damaged, module}) {
            click(start, "openButton");
            choose(file);
            JOptionPane message = waitFor(() -> find(JOptionPane.class), 10000);
            // The message must end with the refused file's name.
            assertTrue(message.getMessage().toString(), message.getMessage().toString().endsWith(": " + file.getName()));
            testsupport.Gui.answer(message, JOptionPane.OK_OPTION);
            // Waits until the message is gone, so the next round does not find the old pane.
            waitFor(() -> find(JOptionPane.class) == null, 5000);
        }
        // The same map object shows that neither file replaced the device map.
        assertSame(before, ac.deviceMap);
        assertEquals(title, start.getTitle());
    }

    @Test
    public void exampleInExamplesFolderIsListedAndOpensAsProjectFromAModuleWindow() throws Exception {
        JFrame frame = soundWindow();
        // the window fills its menus when it first gets the focus
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_GAINED_FOCUS)));
        JMenuItem entry = waitFor(() -> menuItem(frame, "examplesMenu", "Beispiel.kwp"), 10000);
        SwingUtilities.invokeLater(entry::doClick);
        // The example opens as a project in the start window, even though the click came from the
        // module window.
        assertNotNull(waitFor(() -> ac.getStartScreenFrame().getTitle().endsWith(" - Beispiel.kwp"), 10000));
        SingleValue volume = ac.deviceMap.getDevice(2).getGlobalSetting(33);
        // The example's volume 55 is taken over and marked changed against the module's own value.
        assertEquals(55, volume.getIntValue());
        assertTrue(volume.getValueChanged());
    }

    static JFrame soundWindow() throws Exception {
        return moduleWindow(2, "Soundmodul");
    }

    /** Opens the module's window from the start window's module menu. */
    static JFrame moduleWindow(int address, String name) throws Exception {
        // The device is fetched first, so its moduleWindowInfo can be polled until the window
        // shows.
        Device dev = ac.deviceMap.getDevice(address);
        JMenuItem entry = waitFor(() -> menuItem(ac.getStartScreenFrame(), "moduleMenu", name), 10000);
        SwingUtilities.invokeLater(entry::doClick);
        // Returns null until the frame is showing, which keeps waitFor polling.
        return waitFor(() -> dev.moduleWindowInfo != null && dev.moduleWindowInfo.frame.isShowing() ? dev.moduleWindowInfo.frame : null, 30000);
    }

    static File savedFile(String name) {
        // Files go to the saved folder under the documents path.
        File file = new File(DesktopApplication1.getDocPath() + "saved/" + name);
        // Deleting the old file lets the title and file checks prove a new save.
        file.delete();
        return file;
    }

    static AbstractButton button(Window window, String name) {
        // findAll searches every window; the ancestor check keeps only buttons of the given
        // window, and null keeps waitFor polling.
        for (AbstractButton b : findAll(AbstractButton.class)) {
            if (name.equals(b.getName()) && SwingUtilities.getWindowAncestor(b) == window) {
                return b;
            }
        }
        return null;
    }

    static void click(Window window, String name) throws Exception {
        AbstractButton b = waitFor(() -> button(window, name), 10000);
        // invokeLater, because the click may open a modal chooser that would hold invokeAndWait.
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Picks the file in the shown open/save dialog and approves it.
     */
    static void choose(File file) throws Exception {
        LoadSaveFileChooser dialog = waitFor(() -> find(LoadSaveFileChooser.class), 20000);
        SwingUtilities.invokeAndWait(() -> {
            // Selecting and then approving does what a user does by picking the file and
            // confirming.
            dialog.chooser.setSelectedFile(file);
            dialog.chooser.approveSelection();
        });
    }

    static void download(Window window) throws Exception {
        click(window, "downloadButton");
        DownloadAssistant assistant = waitFor(() -> find(DownloadAssistant.class), 10000);
        // writeButton starts the write; the assistant hiding within 30 seconds marks the end of
        // the download.
        SwingUtilities.invokeAndWait(() -> button(assistant, "writeButton").doClick());
        assertNotNull(waitFor(() -> !assistant.isShowing(), 30000));
    }

    /**
     * Looks only in the menu with the given component name and compares item texts exactly;
     * returns null when there is no match.
     */
    static JMenuItem menuItem(JFrame frame, String menuName, String text) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = frame.getJMenuBar().getMenu(i);
            if (menuName.equals(menu.getName())) {
                for (Component c : menu.getMenuComponents()) {
                    if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        return null;
    }
}
