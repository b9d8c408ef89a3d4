/*
 * Starts the program through its main method and follows its first start with no module attached.
 * The start window appears with its title, and the controller initialises and holds a serial
 * object. The not-found message is confirmed and the connect box closed. The menu bar is then read
 * on the event thread: the module menu must be empty, the system menu must get at least three
 * items, and the port list must begin with the automatic choice. Each step waits on the state the
 * one before leaves, so the order matters.
 */
package desktopapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Control.ActionController;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static testsupport.Gui.find;
import static testsupport.Gui.findAll;
import static testsupport.Gui.waitFor;

/**
 * The program's own start: main builds the start window, its first focus initialises the controller.
 */
public class StartTest {

    @Test
    public void mainShowsStartWindowAndInitialisesController() throws Exception {
        // Nothing is assumed ready when main returns; each step below polls with waitFor instead.
        DesktopApplication1.main(new String[0]);
        ActionController ac = ActionController.getInstance();
        // The lambda returns the frame only once it is showing and null until then, so the wait
        // keeps polling for up to 20 s.
        JFrame frame = waitFor(() -> ac.getStartScreenFrame().isShowing() ? ac.getStartScreenFrame() : null, 20000);
        assertNotNull(frame);
        // Only a prefix built from the version in Properties is checked, so text after it may
        // vary.
        assertTrue(frame.getTitle(), frame.getTitle().startsWith("Vendor - ControlPanel " + Properties.applicationVersion + " - www.vendor.example"));

        assertTrue("controller initialised on first focus", waitFor(() -> ac.initialized && ac.serialCom != null, 20000));
        // no module is attached: the code's own "Gerät nicht gefunden" comes up, the connect box
        // stays open with its buttons enabled until the user closes it
        JOptionPane notFound = waitFor(() -> find(JOptionPane.class), 30000);
        // The expected text goes through the translation lookup, so the check holds for whatever
        // language the dictionary returns.
        assertTrue(notFound.getMessage().toString(), notFound.getMessage().toString().startsWith(db.KDictionary.getTranslation("Gerät nicht gefunden")));
        testsupport.Gui.answer(notFound, JOptionPane.OK_OPTION);
        // Only a Schließen button that is enabled and showing counts, so a disabled or hidden
        // button with the same text is passed over until the box enables it.
        JButton close = waitFor(() -> {
            for (JButton b : findAll(JButton.class)) {
                if (b.getText().equals(db.KDictionary.getTranslation("Schließen")) && b.isEnabled() && b.isShowing()) {
                    return b;
                }
            }
            return null;
        }, 20000);
        // invokeAndWait returns only after the click has run on the event thread, so the menu read
        // below sees the box closed.
        SwingUtilities.invokeAndWait(() -> close.doClick());
        // Each entry is a menu's name and item count joined by a colon, e.g. moduleMenu:0 for an
        // empty module menu.
        ArrayList<String> menus = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = frame.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                menus.add(bar.getMenu(i).getName() + ":" + bar.getMenu(i).getItemCount());
            }
        });
        assertTrue(menus.toString(), menus.contains("moduleMenu:0"));
        // the assistant menus are filled by the controller after the first focus
        assertTrue(menus.toString(), waitFor(() -> {
            JMenuBar bar = frame.getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                // The first menu named systemMenu decides; if no menu has that name the poll
                // yields false and waiting goes on.
                if ("systemMenu".equals(bar.getMenu(i).getName())) {
                    return bar.getMenu(i).getItemCount() >= 3;
                }
            }
            return false;
        }, 10000));
        // The first entry of the port model is the automatic choice, compared with its German
        // label.
        assertEquals("Automatisch", ac.CBPortModel.getElementAt(0));
    }
}
