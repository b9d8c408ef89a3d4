package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Waiting for and finding components of the running program, as a user would see them.
 */
public class Gui {

    /**
     * Polls until the probe gives a value that is neither null nor false (or the time is up: null).
     */
    public static <T> T waitFor(Callable<T> probe, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            try {
                T value = probe.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                return null;
            }
            Thread.sleep(100);
        }
    }

    /**
     * Answers a JOptionPane as a user would: only once its dialog is fully shown (a dialog resets
     * its value when it comes up), again while it stays open.
     */
    public static void answer(JOptionPane pane, Object value) throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(pane);
        for (int i = 0; i < 50 && (dialog == null || dialog.isShowing()); i++) {
            Thread.sleep(150);
            SwingUtilities.invokeAndWait(() -> pane.setValue(value));
        }
    }

    public static <T extends Component> T find(Class<T> type) {
        LinkedList<T> all = findAll(type);
        return all.isEmpty() ? null : all.getFirst();
    }

    /**
     * Every component of the type in the showing windows.
     */
    public static <T extends Component> LinkedList<T> findAll(Class<T> type) {
        LinkedList<T> found = new LinkedList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                collect(w, type, found);
            }
        }
        return found;
    }

    static <T extends Component> void collect(Component c, Class<T> type, LinkedList<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, found);
            }
        }
    }
}
