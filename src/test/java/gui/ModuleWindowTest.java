/*
 * Drives the windows of two connected modules through their start screen tiles: address 1 with
 * twelve ValueBoard rows and address 2 with four SoundBoard rows. Helpers open a window by
 * clicking its tile and waiting for the row count, and find components by type or name by walking
 * the component tree. Other helpers reload a window and read the bus log file. The tests change
 * spinner values, save a row, download through the assistant and switch live modes. They check
 * what reached the module through its state or the log. One connection is shared by the class, so
 * values written by one test remain for the next, and each test sets what it checks. Some tests
 * also build single widgets directly, without a module.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import Control.ActionController;

import Ralmetra.DownloadAssistant;

import desktopapplication1.Properties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.App;
import testsupport.ModuleBus;

import types.ComboBoxEntity;
import types.Device;
import types.SingleValue;
import types.WindowStructureInfo;

/**
 * Module windows against the stand-in: a tile opens the module's window, values are changed,
 * saved from their row or written with Download, reloaded, and driven live.
 */
public class ModuleWindowTest {

    /**
     * Created once in class setup and stopped in teardown; every test works on this connection.
     */
    static ModuleBus bus;
    static ActionController ac;

    @BeforeClass
    public static void start() throws Exception {
        bus = new ModuleBus("/tmp/ttyCP-t4-1");
        ac = App.start(bus.port, 2);
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    /**
     * Adds c and then each descendant of the type, parents before children, to found. It returns
     * that same list so callers can pass a fresh one inline.
     */
    static <T extends Component> LinkedList<T> all(Component c, Class<T> type, LinkedList<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                all(child, type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first component of the type whose name equals name, searched in the order all
     * gives, or null; name must not be null, since equals is called on it.
     */
    static <T extends Component> T named(Component c, Class<T> type, String name) {
        for (T t : all(c, type, new LinkedList<T>())) {
            if (name.equals(t.getName())) {
                return t;
            }
        }
        return null;
    }

    /** Clicks the module's tile on the start screen and waits for its window with n rows. */
    static WindowStructureInfo open(int address, Class<? extends Component> board, int rows) throws Exception {
        // The click is skipped when the window is already showing, so open can be called again in
        // a later test; the wait below still checks the row count.
        Device dev = ActionController.getInstance().deviceMap.getDevice(address);
        if (dev.moduleWindowInfo == null || !dev.moduleWindowInfo.frame.isShowing()) {
            StartScreenButton tile = waitFor(() -> {
                for (StartScreenButton b : findAll(StartScreenButton.class)) {
                    if (b.device.backRefAddress == address) {
                        return b;
                    }
                }
                return null;
            }, 10000);
            // The click is only queued; the following wait polls up to 30 s for the frame to show
            // with exactly rows components of the board class.
            SwingUtilities.invokeLater(() -> tile.doClick());
        }
        assertNotNull(waitFor(() -> dev.moduleWindowInfo != null && dev.moduleWindowInfo.frame.isShowing()
                && all(dev.moduleWindowInfo.panel, board, new LinkedList<>()).size() == rows, 30000));
        // the build ends with the connect box closed
        assertNotNull(waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof JDialog && w.isShowing()), 10000));
        return dev.moduleWindowInfo;
    }

    static ValueBoard row(WindowStructureInfo wsi, int nr) {
        // Each direct child of the panel is cast to ValueBoard, in output order; nr counts from
        // zero.
        return (ValueBoard) wsi.panel.getComponent(nr);
    }

    /** The spinner of the row that edits the value with the key. */
    static JSpinner spinner(ValueBoard board, int key) {
        // Each e_spinner keeps the value it edits in origValue; for the matching key the first
        // JSpinner inside it is returned, else null.
        for (e_spinner s : all(board, e_spinner.class, new LinkedList<>())) {
            if (s.origValue.key == key) {
                return all(s, JSpinner.class, new LinkedList<>()).getFirst();
            }
        }
        return null;
    }

    static WindowStructureInfo reload(WindowStructureInfo wsi) throws Exception {
        // The first row is read on the event thread into a one-element array, because the lambda
        // cannot assign to a local variable.
        Component[] first = new Component[1];
        SwingUtilities.invokeAndWait(() -> first[0] = wsi.panel.getComponent(0));
        Component old = first[0];
        SwingUtilities.invokeLater(() -> named(wsi.frame, AbstractButton.class, "reloadGuiButton").doClick());
        // The reload counts as done once the panel again holds 12 rows and its first row is a new
        // object. Comparing identity keeps the old rows, still present before the rebuild, from
        // passing. The count of 12 fits only the light window.
        assertNotNull(waitFor(() -> wsi.panel.getComponentCount() == 12 && wsi.panel.getComponent(0) != old, 30000));
        return wsi;
    }

    static String busLog() throws Exception {
        // The log file sits at the bus's port path with -log.txt added and is read whole on each
        // call.
        return new String(Files.readAllBytes(new File(bus.port + "-log.txt").toPath()), "UTF-8");
    }

    @Test
    public void tileOpensWindowWithOneRowPerOutput() throws Exception {
        WindowStructureInfo light = open(1, ValueBoard.class, 12);
        // the rows are laid out to be seen: a row's height and the window's width
        assertNotNull(waitFor(() -> row(light, 11).getHeight() >= Properties.panelHeight && row(light, 11).getWidth() >= 1000, 5000));
        // The first text field of each row holds its output's name; all twelve must come in this
        // order.
        LinkedList<String> names = new LinkedList<>();
        for (int i = 0; i < 12; i++) {
            ValueBoard board = row(light, i);
            names.add(all(board, e_textField.class, new LinkedList<>()).getFirst().getText());
            assertTrue(board.getHeight() >= Properties.panelHeight);
        }
        assertEquals(Arrays.asList("Standlicht", "Abblendlicht", "Fernlicht", "Blinker links", "Blinker rechts", "Bremslicht",
                "Rueckfahrlicht", "Nebelschluss", "Rundumlicht", "Innenlicht", "Zusatz 1", "Zusatz 2"), names);
        // Row 7 must show 40 for key 2 as loaded.
        assertEquals("40", spinner(row(light, 7), 2).getValue());

        WindowStructureInfo sound = open(2, SoundBoard.class, 4);
        // The second module gets its own frame, not the first one reused.
        assertNotSame(light.frame, sound.frame);
        assertEquals(4, sound.panel.getComponentCount());
        assertNotNull(waitFor(() -> sound.panel.getComponent(3).getHeight() >= Properties.soundPanelHeight, 5000));
    }

    @Test
    public void rowSaveWritesTheChangedValueAndReloadReadsItBack() throws Exception {
        WindowStructureInfo light = open(1, ValueBoard.class, 12);
        ValueBoard board = row(light, 1);
        // The change marks the row's output as changed at once; its Save button clears the mark.
        SwingUtilities.invokeAndWait(() -> spinner(board, 33).setValue("45"));
        assertTrue(board.output.hasChanged());
        SwingUtilities.invokeAndWait(() -> named(board, AbstractButton.class, "saveButton").doClick());
        assertFalse(board.output.hasChanged());
        // Standlicht shown on its second level, whose switch-on speed is 100
        SwingUtilities.invokeAndWait(() -> row(light, 0).switchBoard.setSelectedIndex(2));
        assertEquals("100", spinner(row(light, 0), 0x22).getValue());

        // After reload row 1 is a new board, so the 45 it shows was not kept by the old board
        // object.
        reload(light);
        assertNotSame(board, row(light, 1));
        assertEquals("45", spinner(row(light, 1), 33).getValue());
        // a rebuilt row shows the first level, as its selector does
        assertEquals(0, row(light, 0).switchBoard.getSelectedIndex());
        // The rebuilt row 0 shows 80 on its first level, against the 100 of the second level seen
        // before the reload.
        assertEquals("80", spinner(row(light, 0), 0x22).getValue());
    }

    /** Clicks the button, writes with the download assistant and returns the Set* commands it sent. */
    static LinkedList<String> download(AbstractButton button, int rows) throws Exception {
        // Only log text after this offset is read, so writes from setup or earlier tests are
        // ignored.
        int logStart = busLog().length();
        SwingUtilities.invokeLater(() -> button.doClick());
        // The controller's assistant is cast once it shows; its table must hold one row per value
        // to be written.
        DownloadAssistant download = waitFor(() -> ac.downloadAssistant.isShowing() ? (DownloadAssistant) ac.downloadAssistant : null, 10000);
        assertEquals(rows, all(download, JTable.class, new LinkedList<>()).getFirst().getRowCount());
        SwingUtilities.invokeLater(() -> named(download, AbstractButton.class, "writeButton").doClick());
        assertNotNull(waitFor(() -> !download.isShowing(), 10000));
        // This empty task lets events already queued on the event thread run before the log is
        // read.
        SwingUtilities.invokeAndWait(() -> { });
        LinkedList<String> writes = new LinkedList<>();
        // Each line holding " Set" is kept with everything from the first " |" on removed, so a
        // line such as "-> 01 SetOutputByte 02064D | ..." becomes "-> 01 SetOutputByte 02064D".
        for (String line : busLog().substring(logStart).split("\n")) {
            if (line.contains(" Set")) {
                writes.add(line.replaceAll(" \\|.*", ""));
            }
        }
        return writes;
    }

    @Test
    public void downloadWritesOnlyTheChangedValues() throws Exception {
        WindowStructureInfo light = open(1, ValueBoard.class, 12);
        SwingUtilities.invokeAndWait(() -> {
            spinner(row(light, 2), 33).setValue("77");
            spinner(row(light, 6), 33).setValue("55");
            // as an assistant changes a value of the sound module (its outputs loaded when needed)
            types.Output motor = (types.Output) ac.getOutputListOfDevice(ac.deviceMap.getDevice(2), true).get(0);
            motor.outputFirstGlobalSettings.get(0).setIntValue(50);
            // The start screen is shown again on the event thread, so the tiles can be searched
            // for the changed module's saveButton.
            ac.showStartScreen(true);
        });
        // the light module's tile offers its download: only its two values
        StartScreenButton tile = waitFor(() -> {
            for (StartScreenButton b : findAll(StartScreenButton.class)) {
                // A tile counts only once it has a saveButton, so the wait covers the time until
                // the change shows on the tile.
                if (b.device.backRefAddress == 1 && b.saveButton != null) {
                    return b;
                }
            }
            return null;
        }, 10000);
        // The tile writes only address 1's two changed rows. The value changed on the sound module
        // is left for the window's Download button, which writes that one value.
        assertEquals(Arrays.asList("-> 01 SetOutputByte 02064D", "-> 01 SetOutputByte 060637"), download(tile.saveButton, 2));
        // the Download button: what is left, in all modules
        assertEquals(Arrays.asList("-> 02 SetOutputByte 000332"), download(named(light.frame, AbstractButton.class, "downloadButton"), 1));

        // After reload, rows 2 and 6 must show the written 77 and 55.
        reload(light);
        assertEquals("77", spinner(row(light, 2), 33).getValue());
        assertEquals("55", spinner(row(light, 6), 33).getValue());
    }

    @Test
    public void loadDeviceReturnsWithTheOutputsLoaded() throws Exception {
        // project saving loads the modules not yet loaded and writes right after
        Device sound = ac.deviceMap.getDevice(2);
        // The module is marked unloaded and the second output's global list emptied, so only a new
        // load can bring Hupe back.
        sound.outputsLoaded = false;
        sound.outputList.get(1).outputGlobal = new LinkedList<>();
        // loadDevice runs inside invokeAndWait, and the outputs must be loaded when it returns,
        // with no further wait.
        SwingUtilities.invokeAndWait(() -> ac.loadDevice(2, ActionController.BuildGuiType.CLOSE_CONNECT_BOX));
        assertTrue(sound.outputsLoaded);
        assertEquals("Hupe", sound.outputList.get(1).outputGlobal.get(0).getStringValue());
    }

    @Test
    public void liveUpdateAndShowOutputReachTheModule() throws Exception {
        WindowStructureInfo light = open(1, ValueBoard.class, 12);
        SwingUtilities.invokeAndWait(() -> {
            // Both toggles are clicked in one event-thread task, so they switch on together.
            named(light.frame, AbstractButton.class, "liveUpdate").doClick();
            named(light.frame, AbstractButton.class, "liveShowOutput").doClick();
        });
        // the toggles of the start window follow
        assertTrue(ac.getAllWindowStructureInfos().getFirst().optionButtons.get(1).isSelected());
        assertTrue(ac.liveUpdate && ac.liveShowOutput);

        ValueBoard board = row(light, 9);
        JSpinner brightness = spinner(board, 33);
        SwingUtilities.invokeAndWait(() -> {
            brightness.setValue("60");
            board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 5, 5, 0, false));
        });
        // The state is read right after the event-thread task ends, with all whitespace removed so
        // the string matches below do not depend on its layout.
        String entered = bus.state().replaceAll("\\s", "");
        SwingUtilities.invokeAndWait(() -> {
            board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 5, 5, 0, false));
            brightness.setValue("80");
            named(light.frame, AbstractButton.class, "liveUpdate").doClick();
            named(light.frame, AbstractButton.class, "liveShowOutput").doClick();
        });
        String left = bus.state().replaceAll("\\s", "");
        // While the pointer was on the row, ram held 60 under key 9 and a flush of 100 for key 9
        // existed; after leaving, ram holds 80 and no flush entry for 9 remains.
        assertTrue(entered, entered.contains("\"ram\":{\"9\":{\"6\":60}}"));
        assertTrue(entered, entered.matches(".*\"flush\":\\{[^}]*\"9\":100.*"));
        assertTrue(left, left.contains("\"ram\":{\"9\":{\"6\":80}}"));
        assertFalse(left, left.matches(".*\"flush\":\\{[^}]*\"9\":.*"));
        assertFalse(ac.liveUpdate || ac.liveShowOutput);
        // Live writes must leave the row unmarked, so there is nothing left for a later save.
        assertFalse(board.output.hasChanged());
    }

    @Test
    public void valueWidgetsTakePlainValues() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // a kHz value takes a change
            SingleValue clock = new SingleValue("Taktfrequenz", 0, 4, 3, 2, "kHz");
            all(new e_spinner(clock, false), JSpinner.class, new LinkedList<>()).getFirst().setValue("2");
            assertEquals(2, clock.getIntValue());
            // a value in tenths holding the marker 255 shows its upper border
            SingleValue voltage = new SingleValue("Abschaltspannung [V]", 55, 100, 60, 2, "V", 1, 10);
            voltage.setIntValue(255);
            assertEquals(10.0, all(new e_spinner(voltage, false), JSpinner.class, new LinkedList<>()).getFirst().getValue());
            // a function picked while the module is away: the stored one is shown again, listed once
            SingleValue function = new SingleValue("Funktion", 0, 0, 255, 16, "");
            function.setIntValue(1);
            function.device = new Device();
            function.device.available = false;
            ArrayList<ComboBoxEntity> functions = new ArrayList<>(Arrays.asList(new ComboBoxEntity("Aus", 0), new ComboBoxEntity("Blinker", 1), new ComboBoxEntity("Blitzer", 2)));
            JComboBox box = all(new e_comboBox(1, functions, function, false, 0), JComboBox.class, new LinkedList<>()).getFirst();
            // Picking index 2 while the device is unavailable is undone: the box keeps its three
            // items and returns to index 1, the stored function.
            box.setSelectedIndex(2);
            assertEquals(3, box.getItemCount());
            assertEquals(1, box.getSelectedIndex());
            // a value that is not enabled stays so on a board without a locking script
            SingleValue off = new SingleValue("Ein", 0, 100, 100, 2, "%");
            off.enabled = false;
            ValueBoard board = new ValueBoard(new LinkedList<>(Arrays.asList(off)), false, false);
            assertFalse(all(board, JSpinner.class, new LinkedList<>()).getFirst().isEnabled());
        });
    }

    @Test
    public void soundFileIsDrawnWithItsSplinesAndPlayWithoutAnAudioLineReturns() throws Exception {
        // two 16-bit samples of 0x0110
        assertEquals(272f, new DrawPane(null).average(new byte[] {0x10, 0x01, 0x10, 0x01}, 2, 0, 4), 0f);
        File wav = File.createTempFile("wave", ".wav");
        wav.deleteOnExit();
        // 8820 zero bytes are 4410 16-bit mono frames at 44100 Hz, a tenth of a second of silence;
        // the frame count passed is the byte count over 2.
        byte[] silence = new byte[8820];
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), new AudioFormat(44100, 16, 1, true, false), silence.length / 2),
                AudioFileFormat.Type.WAVE, wav);
        DrawPane pane = new DrawPane(wav);
        // The pane is painted into an off-screen image of the same size on the event thread, so
        // pixels can be read without showing a window.
        BufferedImage image = new BufferedImage(540, 300, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            pane.setSize(540, 300);
            Graphics g = image.getGraphics();
            pane.paint(g);
            g.dispose();
        });
        // the second spline, red, runs flat at 10
        Point p = pane.calculatePanelCoordinates(12.5f, 10f);
        // Ten pixels from x - 5 on the row of the point are searched for pure red, which allows
        // for rounding of the line position.
        assertTrue(Arrays.stream(image.getRGB(p.x - 5, p.y, 10, 1, null, 0, 10)).anyMatch(rgb -> rgb == Color.red.getRGB()));
        // the file is closed after drawing
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // No open descriptor of this process may point at the wav file; entries that
                // vanish or are not links throw IOException and are skipped. /proc/self/fd exists
                // only on Linux.
                assertNotEquals(wav.toPath().toRealPath(), Files.readSymbolicLink(fd.toPath()));
            } catch (IOException gone) {
            }
        }
        // there is no audio line here: playback is abandoned, the program goes on
        SoundBoard sound = new SoundBoard();
        sound.file = wav;
        // playSound must return normally; the test passes if no exception escapes.
        sound.playSound();
    }

    @Test
    public void faderCheckBoxFadesWithoutHoldingTheEventThread() throws Exception {
        FaderCheckBox fader = new FaderCheckBox();
        JCheckBox box = all(fader, JCheckBox.class, new LinkedList<>()).getFirst();
        // An array, so the event-thread lambda can hand the measured time back.
        long[] took = new long[1];
        SwingUtilities.invokeAndWait(() -> {
            box.setSelected(false);
            long start = System.currentTimeMillis();
            box.setSelected(true);
            took[0] = System.currentTimeMillis() - start;
        });
        // Selecting must return within 300 ms on the event thread; the wait up to 10 s for the
        // background to reach Color(1, 0, 0) then shows the fade ran afterwards.
        assertTrue(took[0] + " ms", took[0] < 300);
        assertNotNull(waitFor(() -> fader.getBackground().equals(new Color(1, 0, 0)), 10000));
    }
}
