/*
 * Runs the application against one ModuleBus with two modules for the whole class and drives each
 * assistant from the start window's menus, toolbar buttons or a module tile. These cover system
 * settings, channel learning with pad fine-tuning, live data, the beacon assistant, setting output
 * values and device information. Results are checked three ways: the bus's log file of commands,
 * the JSON state text the bus reports, and devices reloaded through LoadThread. Helpers find menus
 * and nested components, close windows through a closing event, and cut the value lists of one
 * output out of the state text. After each test every showing Assistant window is closed, so the
 * next test starts from the start window.
 */
package Ralmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

import Algorithms.LoadThread;

import Control.ActionController;

import db.Commands;
import db.KDictionary;

import gui.ChannelBar;
import gui.StartScreenButton;
import gui.Stick;
import gui.ValueBoard;
import gui.e_comboBox;
import gui.e_spinner;
import gui.e_textField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.App;
import testsupport.ModuleBus;

import types.Assistant;
import types.ComboBoxEntity;
import types.Device;
import types.Output;
import types.SingleValue;

/**
 * The assistants, each opened from its menu entry or toolbar button, doing their job against the
 * module stand-in; what they write is read back from the modules.
 */
public class AssistantJobsTest {

    /**
     * Static because the bus and the application are started once in start and shared by every
     * test.
     */
    static ModuleBus bus;
    static ActionController ac;

    @BeforeClass
    public static void start() throws Exception {
        bus = new ModuleBus("/tmp/ttyCP-t6-1");
        ac = App.start(bus.port, 2);
        // the connect ends with the start-up check of the master
        assertNotNull(waitFor(() -> log().matches("(?s).*GetDebugData 00.*StopIo.*"), 20000));
    }

    @After
    public void closeAssistants() throws Exception {
        for (Window w : Window.getWindows()) {
            // Only Assistant windows still showing are closed; disposed windows stay in getWindows
            // but are skipped.
            if (w instanceof Assistant && w.isShowing()) {
                close(w);
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    static String log() throws Exception {
        // The whole log file named after the port is read on each call, so callers can search or
        // count every command sent so far.
        return new String(Files.readAllBytes(Paths.get(bus.port + "-log.txt")), "UTF-8");
    }

    static JMenu menu(String name) {
        JMenuBar bar = ac.getStartScreenFrame().getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // Menus are matched by component name, not caption; null is returned when no menu has
            // the name.
            if (name.equals(bar.getMenu(i).getName())) {
                return bar.getMenu(i);
            }
        }
        return null;
    }

    static List<String> entries(String menuName) {
        List<String> texts = new ArrayList<>();
        for (Component c : menu(menuName).getMenuComponents()) {
            // Separators become "---" and disabled entries get " (grau)", so one string checks the
            // order, text and enabled state of a menu.
            texts.add(c instanceof JSeparator ? "---" : ((JMenuItem) c).getText() + (c.isEnabled() ? "" : " (grau)"));
        }
        return texts;
    }

    /** Clicks the entry of the start window's menu, later on the event thread. */
    static void clickMenu(String menuName, String entry) throws Exception {
        // The entry is polled for because the menus are filled after start-up.
        JMenuItem item = waitFor(() -> {
            for (Component c : menu(menuName).getMenuComponents()) {
                if (c instanceof JMenuItem && entry.equals(((JMenuItem) c).getText())) {
                    return (JMenuItem) c;
                }
            }
            return null;
        }, 10000);
        assertNotNull(entry, item);
        // invokeLater, because the entry may open a window or dialog that the test waits for
        // afterwards.
        SwingUtilities.invokeLater(() -> item.doClick());
    }

    /** The first component of the type inside c (with the name, if given). */
    public static <T extends Component> T in(Component c, Class<T> type, String... name) {
        // The search is depth-first: the component itself is tested before its children, in their
        // order, so the first match in that order is returned. When a name is given, both the type
        // and the component name must match.
        if (type.isInstance(c) && (name.length == 0 || name[0].equals(c.getName()))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = in(child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void close(Window w) throws Exception {
        // A WINDOW_CLOSING event runs the window's own close handling, and invokeAndWait lets that
        // handling finish before the test goes on.
        SwingUtilities.invokeAndWait(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    static Device reload(int address, int what) throws Exception {
        Device dev = ac.deviceMap.getDevice(address);
        LoadThread load = new LoadThread(dev, what, ActionController.BuildGuiType.NONE);
        // execute starts the load and get blocks until it has finished, so the returned device
        // holds what the modules report.
        load.execute();
        load.get();
        return dev;
    }

    /**
     * The stand-in's value lists of the output as JSON text, the first function's, then its second
     * function's: [[38,"Standlicht"],[60,0],..],"second": [[34,100],..].
     */
    public static String outputState(ModuleBus bus, int address, int output) throws Exception {
        // Line breaks and the spaces around them are removed, so the searches below can rely on
        // the fixed spacing of "\"first\": ".
        String state = bus.state().replaceAll("\\s*\n\\s*", "");
        // The search starts at this module's address entry, so the next "outputs" key found is
        // taken as this module's.
        String module = state.substring(state.indexOf("\"address\": " + address + ","));
        String outputs = module.substring(module.indexOf("\"outputs\": "));
        int at = 0;
        // The loop runs output + 1 times, and each search starts one char past the last match: for
        // output 2 it stops at the third "first" key.
        for (int i = 0; i <= output; i++) {
            at = outputs.indexOf("\"first\": ", at + 1);
        }
        // at + 9 skips the nine chars of "\"first\": ". The text runs to the next closing brace,
        // so it also takes in the "second" list.
        return outputs.substring(at + 9, outputs.indexOf("}", at));
    }

    @Test
    public void assistantMenusGroupTheAssistantsByTarget() throws Exception {
        // The menus are filled later, so the test waits until the system menu has entries.
        assertTrue(waitFor(() -> menu("systemMenu").getMenuComponentCount() > 0, 10000));
        assertEquals("[Systemeinstellungen, Kanäle einlernen, Test Assistent]", entries("systemMenu").toString());
        assertEquals("[Live - Daten, Setze Werte für Ausgänge]", entries("helperMenu").toString());
        assertEquals("[RundumlichtAssistent, ---, Geräteinformationen]", entries("assistantMenu").toString());
        // with the USB interface the live data cannot be used
        JMenuBar bar = new JMenuBar();
        JMenu helper = new JMenu();
        helper.setName("helperMenu");
        bar.add(helper);
        ac.ftxUsbUsed = true;
        SwingUtilities.invokeAndWait(() -> ac.fillAssistantMenus(bar));
        ac.ftxUsbUsed = false;
        assertFalse(helper.getItem(0).isEnabled());
        assertTrue(helper.getItem(1).isEnabled());
    }

    @Test
    public void systemSettingsSavedAndReadBack() throws Exception {
        clickMenu("systemMenu", "Systemeinstellungen");
        GlobalSettingsAssistant gsa = waitFor(() -> find(GlobalSettingsAssistant.class), 10000);
        e_spinner standlicht = waitFor(() -> {
            for (e_spinner s : findAll(e_spinner.class)) {
                // Picks the spinner for global setting 1 of the module at address 1 that belongs
                // to this assistant's window.
                if (SwingUtilities.isDescendingFrom(s, gsa) && s.origValue.valueNumber == 1 && s.origValue.backRefAddr == 1) {
                    return s;
                }
            }
            return null;
        }, 10000);
        // Resets already in the log are counted first. split with limit -1 keeps the trailing
        // empty piece, so three pieces mean two matches.
        int resets = log().split("-> 01 ResetModule", -1).length - 1;
        SwingUtilities.invokeAndWait(() -> {
            JSpinner spinner = in(standlicht, JSpinner.class);
            // One step above the current value; the reload at the end expects 21, so the setting
            // is taken to start at 20.
            spinner.setValue(spinner.getNextValue());
            for (e_textField field : findAll(e_textField.class)) {
                if (SwingUtilities.isDescendingFrom(field, gsa) && field.origValue.backRefAddr == 1 && field.origValue.type == 6) {
                    in(field, JTextField.class).setText("Mein Truck");
                }
            }
            // Both clicks run back to back inside one event-thread task.
            in(gsa, JButton.class, "saveButton").doClick();
            in(gsa, JButton.class, "saveButton").doClick();
        });
        // written, then the module is reset once, even with a second click; the tiles show the new
        // name
        assertNotNull(waitFor(() -> log().contains("-> 01 ResetModule"), 20000));
        // The save button is enabled again once saving is over. The extra second gives a late
        // second reset time to reach the log before the resets are counted.
        assertNotNull(waitFor(() -> in(gsa, JButton.class, "saveButton").isEnabled(), 20000));
        Thread.sleep(1000);
        assertEquals(1, log().split("-> 01 ResetModule", -1).length - 1 - resets);
        assertNotNull(waitFor(() -> findAll(JLabel.class).stream().anyMatch(l -> "Mein Truck".equals(l.getText())), 10000));
        SwingUtilities.invokeAndWait(() -> gsa.dispose());
        // LOAD_NO_OUTPUTS is enough here, because only the global setting and the name are
        // checked.
        Device dev = reload(1, LoadThread.LOAD_NO_OUTPUTS);
        assertEquals(21, dev.getGlobalSetting(1).getIntValue());
        assertEquals("Mein Truck", dev.getName());
    }

    static SingleValue setting(int tag, int type, int value) {
        // The tag goes into both the name and valueNumber, so the label of the plain entry can be
        // found by its text.
        SingleValue v = new SingleValue("Einstellung " + tag, 0, 255, 0, type, "");
        v.valueNumber = tag;
        v.setIntValue(value);
        return v;
    }

    @Test
    public void customNodeTablesOfBothSizesAndTheEntryBelowThem() throws Exception {
        // a plain entry, a remote channel in custom mode with its 7 nodes, then K1 in custom mode
        // with its 13 nodes, then a plain entry
        Device dev = new Device();
        dev.globalSettingsList.add(setting(1, 1, 20));
        dev.globalSettingsList.add(setting(61443, 2, 15));
        for (int i = 0; i < 7; i++) {
            dev.globalSettingsList.add(setting(63520, 2, 1));
        }
        dev.globalSettingsList.add(setting(198, 2, 15));
        for (int i = 0; i < 13; i++) {
            dev.globalSettingsList.add(setting(63488, 2, 1));
        }
        SingleValue after = setting(31, 1, 20);
        dev.globalSettingsList.add(after);
        // The panel is built on its own, without an assistant window, and the table is filled on
        // the event thread.
        GlobalSettingsAssistantPanel panel = new GlobalSettingsAssistantPanel(null);
        SwingUtilities.invokeAndWait(() -> panel.createGlobalSettingsTable(dev));
        GridBagLayout layout = (GridBagLayout) panel.getLayout();
        int tableEnd = 0;
        GridBagConstraints editor = null;
        GridBagConstraints label = null;
        for (Component c : panel.getComponents()) {
            GridBagConstraints gbc = layout.getConstraints(c);
            // The plain entry's editor is found through the SingleValue object and its label
            // through the name. Combo boxes count as table parts, so tableEnd becomes the lowest
            // grid row any table uses.
            if (c instanceof e_spinner && ((e_spinner) c).origValue == after) {
                editor = gbc;
            } else if (c instanceof JLabel && after.getName().equals(((JLabel) c).getText())) {
                label = gbc;
            } else if (c instanceof e_comboBox) {
                tableEnd = Math.max(tableEnd, gbc.gridy);
            }
        }
        // the plain entry in its own row below the last table, label and editor side by side
        assertEquals(tableEnd + 1, label.gridy);
        // Label and editor share one row, with the label in column 0 and the editor in column 1.
        assertEquals(List.of(label.gridy, 0, 1), List.of(editor.gridy, label.gridx, editor.gridx));
    }

    @Test
    public void liveDataFollowsTheModuleAndUploadsTheChannelTable() throws Exception {
        // the last base function has no place of its own in the panel
        ArrayList<ComboBoxEntity> base = (ArrayList<ComboBoxEntity>) ac.deviceMap.getDevice(1).tagsSwitches.stream()
                .filter(t -> KDictionary.getTranslation("Grundfunktionen").equals(t.text)).findFirst().get().strap2;
        ComboBoxEntity gear = new ComboBoxEntity("Gang1", 40, 0);
        base.add(gear);
        // The toolbar button is found by its component name.
        JButton button = in(ac.getStartScreenFrame(), JButton.class, "startLiveDataAssistant");
        SwingUtilities.invokeLater(() -> button.doClick());
        LiveDataAssistant lda = waitFor(() -> find(LiveDataAssistant.class), 10000);
        base.remove(gear);
        // one bar per receiver channel the module reports
        assertNotNull(waitFor(() -> findAll(ChannelBar.class).size() == 8, 10000));
        // a function switched elsewhere shows; a click switches one in the module
        JCheckBox rechtsVoll = in(lda, JCheckBox.class, "rechts voll");
        JCheckBox linksVoll = in(lda, JCheckBox.class, "links voll");
        // The function is switched by a direct command, not through the window, and the check box
        // must follow within 5 s.
        ac.sendcmd(Commands.setFctDirect(5, 6, 1), 1);
        assertNotNull(waitFor(() -> rechtsVoll.isSelected(), 5000));
        SwingUtilities.invokeAndWait(() -> {
            // The box gets both a doClick and a MOUSE_CLICKED event; afterwards it must stay
            // selected and the module's state must show the change.
            linksVoll.doClick();
            linksVoll.dispatchEvent(new MouseEvent(linksVoll, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        });
        assertNotNull(waitFor(() -> bus.state().contains("\"5\": 48"), 5000));
        assertTrue(linksVoll.isSelected());
        // the gas stick shows the receiver input through the table; new end points are uploaded,
        // read back and move it
        Stick gas = in(lda, Stick.class);
        // With the old table the stick reads above 20.5 %. After the new end points are saved it
        // must read exactly 20 %.
        assertNotNull(waitFor(() -> gas.getYPercent() > 20.5f, 5000));
        ChannelBar bar = findAll(ChannelBar.class).getFirst();
        SwingUtilities.invokeAndWait(() -> {
            // The first bar gets middle 1500, plus 2000 and minus 1000, which are saved with its
            // jBSave button.
            bar.jTFMiddle.setText("1500");
            bar.jTFPlus.setText("2000");
            bar.jTFMinus.setText("1000");
            in(bar, JButton.class, "jBSave").doClick();
        });
        assertNotNull(waitFor(() -> gas.getYPercent() == 20f, 5000));
        // The master's table is read back and must start with the uploaded values.
        assertTrue(waitFor(() -> ac.deviceMap.getDevice(1).getPwmMappingTable().getSavedStringValue().toLowerCase().startsWith("00d007e803dc05"), 5000));
        close(lda);
    }

    @Test
    public void channelLearningFinishesAndPadFineTuningSaves() throws Exception {
        Device master = ac.deviceMap.getDevice(1);
        // the pads work in "Pad Licht And Sound" mode, chosen beforehand in the system settings
        ac.setGlobalSettingByTag(master, 121, 13);
        clickMenu("systemMenu", "Kanäle einlernen");
        ChannelCalibratingAssistant cca = waitFor(() -> find(ChannelCalibratingAssistant.class), 10000);
        // The list is synchronized because the listeners add texts on the event thread while the
        // test thread reads them.
        List<String> texts = Collections.synchronizedList(new ArrayList<>());
        // The status label is the one whose text has the form "hex/hex". Its prefix tells which
        // step is waiting for the next click.
        JLabel status = waitFor(() -> {
            for (JLabel label : findAll(JLabel.class)) {
                if (SwingUtilities.isDescendingFrom(label, cca) && label.getText() != null && label.getText().matches("[0-9A-F]+/[0-9A-F]+")) {
                    return label;
                }
            }
            return null;
        }, 10000);
        // Every label in the window records each text change, so prompts that are replaced before
        // the test looks are still kept.
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : findAll(JLabel.class)) {
                if (SwingUtilities.isDescendingFrom(label, cca)) {
                    label.addPropertyChangeListener("text", e -> texts.add(String.valueOf(e.getNewValue())));
                }
            }
        });
        // While the assistant is open the controller refers to it, and it goes back to null after
        // the close below.
        assertSame(cca, ac.channelCalibrating);
        // The first button in the window is the one whose caption changes from step to step.
        JButton next = in(cca, JButton.class);
        // "Weiter" after the welcome, the chosen modes and the centre prompt starts the learning
        for (String waiting : new String[] {"FFFFFFFF/", "01/", "07/"}) {
            assertNotNull(waiting, waitFor(() -> status.getText().startsWith(waiting), 10000));
            SwingUtilities.invokeAndWait(() -> next.doClick());
        }
        assertNotNull(waitFor(() -> next.getText().equals("Pad Feintuning"), 40000));
        assertTrue(texts.toString(), texts.containsAll(List.of("Gas: Vollgas", "Gas: Vollbremse", "Lenkung: Links",
                "Lenkung: Rechts", "K1: Pad oben links drücken", "K1: Pad oben rechts drücken", "K1: Taste loslassen",
                "Bewegen und im Endausschlag halten", "Zurück in die Mitte")));
        // the user starts while the pad is idle and presses the keys one after the other; saving
        // takes the two start values
        List<JSlider> sliders = findAll(JSlider.class).stream().filter(slider -> SwingUtilities.isDescendingFrom(slider, cca)).toList();
        // Waits until every slider in the window has stayed within ±25 for 1.2 s in a row; any
        // larger value restarts the wait.
        long idleSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - idleSince < 1200) {
            if (sliders.stream().anyMatch(slider -> Math.abs(slider.getValue()) > 25)) {
                idleSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> next.doClick());
        assertNotNull(waitFor(() -> next.getText().equals("Speichern und schließen"), 30000));
        // the one key that reads outside its band is marked red
        List<String> red = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : findAll(JLabel.class)) {
                if (SwingUtilities.isDescendingFrom(label, cca) && Color.RED.equals(label.getForeground())) {
                    red.add(label.getText());
                }
            }
        });
        // Exactly one label is red, and its text is "-60.0%".
        assertEquals("[-60.0%]", red.toString());
        SwingUtilities.invokeAndWait(() -> next.doClick());
        // All whitespace is removed from the state text before it is searched for the two saved
        // settings.
        assertNotNull(waitFor(() -> bus.state().replaceAll("\\s+", "").contains("{\"tag\":196,\"type\":1,\"value\":8},{\"tag\":197,\"type\":1,\"value\":248}"), 10000));
        // on close the learned table is read back
        close(cca);
        assertNotNull(waitFor(() -> ac.channelCalibrating == null, 5000));
        // Closing read the learned table back into the master device.
        assertTrue(master.getPwmMappingTable().getSavedStringValue().toLowerCase().startsWith("008a072e04dc05"));
    }

    @Test
    public void beaconChainWrittenToTheRowsChosenInTheModuleWindow() throws Exception {
        // the module window from its tile; three rows selected with ctrl-clicks, the assistant
        // chosen in a row's context menu
        StartScreenButton tile = waitFor(() -> findAll(StartScreenButton.class).stream().filter(t -> t.device.backRefAddress == 1).findFirst().orElse(null), 10000);
        SwingUtilities.invokeLater(() -> tile.doClick());
        // Waits until all 12 rows of this device's window exist; rows are told apart by their dev
        // field.
        List<ValueBoard> rows = waitFor(() -> {
            List<ValueBoard> boards = findAll(ValueBoard.class).stream().filter(b -> b.dev == tile.device).toList();
            return boards.size() == 12 ? boards : null;
        }, 20000);
        assertNotNull(rows);
        SwingUtilities.invokeAndWait(() -> {
            // Rows 9 to 11 are ctrl-clicked so all three stay selected, which the assistant's list
            // of three outputs then reflects.
            for (int i = 9; i < 12; i++) {
                rows.get(i).dispatchEvent(new MouseEvent(rows.get(i), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        });
        // The assistant is chosen from the context menu of row 9, the first of the three.
        JMenuItem entry = (JMenuItem) Arrays.stream(rows.get(9).getComponentPopupMenu().getComponents())
                .filter(c -> c instanceof JMenuItem && "RundumlichtAssistent".equals(((JMenuItem) c).getText())).findFirst().get();
        SwingUtilities.invokeLater(() -> entry.doClick());
        RundumlichtAssistent rla = waitFor(() -> find(RundumlichtAssistent.class), 10000);
        assertEquals(3, rla.outputListIn.getModel().getSize());
        // The board's first two values are read before saving, in the same "[tag,value]," form as
        // the state text.
        String speeds = String.format("[34,%d],[53,%d],", rla.valueBoard.sourceList.get(0).getIntValue(), rla.valueBoard.sourceList.get(1).getIntValue());
        SwingUtilities.invokeLater(() -> rla.saveButton.doClick());
        // The assistant window stops being displayable once saving has disposed it.
        assertNotNull(waitFor(() -> !rla.isDisplayable(), 20000));
        // the board's on and off speeds, script 20 with the count and the position of each output
        for (int i = 0; i < 3; i++) {
            String values = outputState(bus, 1, 9 + i);
            // Output 9 + i must carry [14,i+1]: 1, 2 and 3 for the three chosen outputs.
            assertTrue(values, values.contains(speeds + "[35,20],") && values.contains(",[13,3],[14," + (i + 1) + "],"));
        }
        Device dev = reload(1, LoadThread.LOAD_OUTPUTS_ALL);
        // Output 10 is the second of the three chosen outputs, so its setting at index 5 reads 2.
        Output output = dev.outputList.get(10);
        assertEquals(20, output.outputFirstFunctionSettings.get(0).getIntValue());
        assertEquals(2, output.outputFirstFunctionSettings.get(5).getIntValue());
    }

    @Test
    public void beaconAssistantOpenedAgainOffersTheOutputsOfTheChosenModule() throws Exception {
        // One assistant object is initialised twice to act as being opened again. The output list
        // must follow the chosen module: 4 outputs for address 2, then 12 for address 1.
        RundumlichtAssistent rla = new RundumlichtAssistent();
        SwingUtilities.invokeAndWait(() -> {
            rla.init();
            rla.deviceList.setSelectedValue(ac.deviceMap.getDevice(2), false);
        });
        assertEquals(4, rla.outputListOut.getModel().getSize());
        close(rla);
        // opened once more, the light module chosen
        SwingUtilities.invokeAndWait(() -> {
            rla.init();
            rla.deviceList.setSelectedValue(ac.deviceMap.getDevice(1), false);
        });
        assertEquals(12, rla.outputListOut.getModel().getSize());
        close(rla);
    }

    @Test
    public void valuesWrittenToTheChosenOutputs() throws Exception {
        clickMenu("helperMenu", "Setze Werte für Ausgänge");
        SetValueForOutputs svo = waitFor(() -> find(SetValueForOutputs.class), 10000);
                SwingUtilities.invokeAndWait(() -> svo.deviceList.setSelectedIndex(0));
        assertNotNull(waitFor(() -> svo.outputListOut.getModel().getSize() == 12, 10000));
        // with "Zweite Belegung" the four outputs with a second function are offered once more
        SwingUtilities.invokeAndWait(() -> svo.secondOutputCheckBox.doClick());
        assertEquals(16, svo.outputListOut.getModel().getSize());
        assertEquals("Fernlicht", svo.outputListOut.getModel().getElementAt(2).toString());
        assertEquals("Fernlicht (2. Funktion)", svo.outputListOut.getModel().getElementAt(13).toString());
        SwingUtilities.invokeAndWait(() -> {
            svo.outputListOut.setSelectedIndices(new int[] {3, 13});
            svo.buttonAdd.doClick();
            for (e_spinner s : findAll(e_spinner.class)) {
                // valueNumber 0x22, which is 34, is the value shown as [34,...] in the state; its
                // spinner is stepped down by one.
                if (SwingUtilities.isDescendingFrom(s, svo) && s.origValue.valueNumber == 0x22) {
                    in(s, JSpinner.class).setValue(in(s, JSpinner.class).getPreviousValue());
                }
            }
        });
        int on = svo.valueBoard.sourceList.get(0).getIntValue();
        String speeds = String.format("[34,%d],[53,%d],", on, svo.valueBoard.sourceList.get(1).getIntValue());
        SwingUtilities.invokeLater(() -> svo.saveButton.doClick());
        assertNotNull(waitFor(() -> !svo.isDisplayable(), 20000));
        // the board's on and off speeds, the function kept; Fernlicht's in its second function
        assertTrue(outputState(bus, 1, 3), outputState(bus, 1, 3).contains(speeds + "[35,2],[7,1],[6,100]"));
        // Fernlicht, output 2, keeps its first-function values and receives the board's values in
        // its second function.
        assertTrue(outputState(bus, 1, 2), outputState(bus, 1, 2).contains("[34,80],[53,80],[35,3],[33,100]],\"second\": [" + speeds + "[35,2],[7,1],[6,100]]"));
        Device dev = reload(1, LoadThread.LOAD_OUTPUTS_ALL);
        assertEquals(on, dev.outputList.get(3).outputFirstGlobalSettings.get(0).getIntValue());
        assertEquals(0, dev.outputList.get(2).getBackRefSelectedGroup());
    }

    @Test
    public void applyLeavesAnOutputWithoutItsTwoGlobalValuesAsItIs() throws Exception {
        clickMenu("helperMenu", "Setze Werte für Ausgänge");
        SetValueForOutputs svo = waitFor(() -> find(SetValueForOutputs.class), 10000);
        SwingUtilities.invokeAndWait(() -> svo.deviceList.setSelectedIndex(0));
        assertNotNull(waitFor(() -> svo.outputListOut.getModel().getSize() == 12, 10000));
        // The output's own entry is found through backRefOutputNr of its first global value. Its
        // first global list is replaced by a one-element copy, so the two global values the apply
        // writes are missing.
        Output output = (Output) svo.outputListOut.getModel().getElementAt(4);
        Output own = output.device.outputList.get(output.outputGlobal.get(0).backRefOutputNr);
        LinkedList<SingleValue> global = own.outputFirstGlobalSettings;
        LinkedList<SingleValue> shortList = new LinkedList<>(global.subList(0, 1));
        own.outputFirstGlobalSettings = shortList;
        SwingUtilities.invokeAndWait(() -> {
            svo.outputListOut.setSelectedIndex(4);
            svo.buttonAdd.doClick();
        });
        SwingUtilities.invokeLater(() -> svo.applyButton.doClick());
        assertNotNull(waitFor(() -> !svo.isDisplayable(), 20000));
        // assertSame shows that apply left the list object in place; the original list is then put
        // back for the tests that follow.
        assertSame(shortList, own.outputFirstGlobalSettings);
        own.outputFirstGlobalSettings = global;
    }

    @Test
    public void deviceInformationRenamesTheModule() throws Exception {
        JButton button = in(ac.getStartScreenFrame(), JButton.class, "startDeviceInfoAssistant");
        SwingUtilities.invokeLater(() -> button.doClick());
        DeviceInfoAssistant dia = waitFor(() -> find(DeviceInfoAssistant.class), 10000);
        List<String> shown = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (JLabel label : findAll(JLabel.class)) {
                if (SwingUtilities.isDescendingFrom(label, dia)) {
                    shown.add(label.getText());
                }
            }
            // The selected item of the window's combo box is checked together with the label
            // texts.
            shown.add(String.valueOf(in(dia, javax.swing.JComboBox.class).getSelectedItem()));
        });
        assertTrue(shown.toString(), shown.containsAll(List.of("LightAssistant", "V4.10", "V4.00", "41: Lichtassistent Plus")));
        SwingUtilities.invokeAndWait(() -> {
            in(dia, JTextField.class, "nameTextField").setText("Zugmaschine");
            in(dia, JButton.class, "saveButton").doClick();
        });
        // The new name must reach the module's state and a label in the window before the module
        // is reloaded.
        assertNotNull(waitFor(() -> bus.state().contains("\"value\": \"Zugmaschine\""), 10000));
        assertNotNull(waitFor(() -> findAll(JLabel.class).stream().anyMatch(l -> "Zugmaschine".equals(l.getText())), 10000));
        SwingUtilities.invokeAndWait(() -> dia.dispose());
        assertEquals("Zugmaschine", reload(1, LoadThread.LOAD_NO_OUTPUTS).getName());
    }
}
