/*
 * Starts the application on a ModuleBus and waits until its connect has run. The wait reads the
 * log file the bus writes: it must show a GetDebugData 00 request followed later by StopIo. One
 * test opens the error list from the start window's error button. The other runs the Test
 * Assistant from the system menu and checks its status report, the controller's error text, and
 * that painting the wave view queues no further paint of that pane. Both tests share the one
 * application and bus.
 */
package Ralmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Gui.find;
import static testsupport.Gui.waitFor;

import Control.ActionController;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.App;
import testsupport.ModuleBus;

/**
 * The modules' errors after a connect (error button and list) and the full system analysis.
 */
public class SystemAnalysisTest {

    /**
     * Opened once per class and stopped in stop().
     */
    static ModuleBus bus;
    /**
     * Returned by App.start and used by both tests.
     */
    static ActionController ac;

    @BeforeClass
    public static void start() throws Exception {
        bus = new ModuleBus("/tmp/ttyCP-t6-2");
        ac = App.start(bus.port, 2);
        // (?s) lets the dots match newlines, so the pattern can span the whole log, as long as
        // GetDebugData 00 comes before StopIo.
        assertNotNull(waitFor(() -> log().matches("(?s).*GetDebugData 00.*StopIo.*"), 20000));
    }

    @AfterClass
    public static void stop() throws Exception {
        bus.stop();
    }

    static String log() throws Exception {
        // The log lies next to the port path, here /tmp/ttyCP-t6-2-log.txt, and is read again on
        // each poll.
        return new String(Files.readAllBytes(Paths.get(bus.port + "-log.txt")), "UTF-8");
    }

    @Test
    public void errorButtonListsTheErrorTheMasterReports() throws Exception {
        JButton button = AssistantJobsTest.in(ac.getStartScreenFrame(), JButton.class, "errorInfoButton");
        assertNotNull(waitFor(() -> button.isShowing(), 10000));
        // invokeLater and not invokeAndWait, because the click can open a dialog that would hold
        // the waiting call.
        SwingUtilities.invokeLater(() -> button.doClick());
        ShowErrorLog errorLog = waitFor(() -> find(ShowErrorLog.class), 10000);
        JList list = AssistantJobsTest.in(errorLog, JList.class, "errorList");
        assertEquals(1, list.getModel().getSize());
        assertEquals("Kanäle nicht kalibriert", list.getModel().getElementAt(0));
        SwingUtilities.invokeAndWait(() -> errorLog.dispose());
    }

    @Test
    public void testAssistantRunsTheFullSystemAnalysis() throws Exception {
        // Polls the menu bar until the item exists; returning null keeps waitFor polling.
        JMenuItem item = waitFor(() -> {
            JMenuBar bar = ac.getStartScreenFrame().getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu menu = bar.getMenu(i);
                // The name check sits in the loop condition, so only items of systemMenu are
                // scanned.
                for (int j = 0; "systemMenu".equals(menu.getName()) && j < menu.getItemCount(); j++) {
                    if ("Test Assistent".equals(menu.getItem(j).getText())) {
                        return menu.getItem(j);
                    }
                }
            }
            return null;
        }, 10000);
        SwingUtilities.invokeLater(() -> item.doClick());
        TestAssistant ta = waitFor(() -> find(TestAssistant.class), 10000);
        JTextArea status = AssistantJobsTest.in(ta, JTextArea.class, "statusTextArea");
        // The report is read only after it has reached the channel mapping part.
        assertNotNull(waitFor(() -> status.getText().contains("Kanal Mapping"), 60000));
        String report = status.getText();
        // damaged modules, the communication test and the decoded debug data of each module
        assertTrue(report, report.startsWith("Keine beschädigten Module gefunden\n\nLichtmodul: 100 / 100 ... sehr gut\nSoundmodul: 100 / 100 ... sehr gut\n"));
        // Expected levels are raw byte values scaled by 5/256: 255 gives 4.98, 10 gives 0.20, 245
        // gives 4.79, 20 gives 0.39 and 235 gives 4.59.
        assertTrue(report, report.contains("Lichtmodul (01)\n   ChipInfo: FFFDD9E2\n   ResetInfo: 0100\n   Pull Ups: 0F\n"
                + "   Verwendete Eingänge: 4\n   InputMask: 0f   Pegel:\n"
                + String.format("      Kanal 1: %2.2fV - %2.2fV (%2.2fV - %2.2fV | %2.2fV - %2.2fV)\n",
                        0f, 255 / 256f * 5, 10 / 256f * 5, 245 / 256f * 5, 20 / 256f * 5, 235 / 256f * 5)));
        assertTrue(report, report.contains(String.format("   Timings: %2.2f: 01; %2.2f: 00; ", 0f, 1000f)));
        assertTrue(report, report.contains("      Kanal 1:  (0): 1900 1100 1500 \n"));
        assertTrue(report, report.contains("   ErrorLog:\n      Kanäle nicht kalibriert\n"));
        assertEquals("Kanäle nicht kalibriert\n", ac.errors);
        // painting the wave view (its sound file is missing here) asks for no new paint
        int[] paints = new int[1];
        try {
            // The replacement manager counts only the dirty regions added for drawPane and still
            // passes every region on.
            SwingUtilities.invokeAndWait(() -> RepaintManager.setCurrentManager(new RepaintManager() {
                @Override
                public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                    paints[0] += c == ta.drawPane ? 1 : 0;
                    super.addDirtyRegion(c, x, y, w, h);
                }
            }));
            // paintImmediately paints at once; the pause gives any repaint that painting queues
            // time to arrive.
            SwingUtilities.invokeAndWait(() -> ta.drawPane.paintImmediately(ta.drawPane.getVisibleRect()));
            Thread.sleep(500);
        } finally {
            // Done in finally, so later tests run with a default manager again even when a step
            // above fails.
            SwingUtilities.invokeAndWait(() -> RepaintManager.setCurrentManager(null));
        }
        // A count above zero would mean painting the pane asks for another paint of it.
        assertEquals(0, paints[0]);
        SwingUtilities.invokeAndWait(() -> ta.dispose());
    }
}
