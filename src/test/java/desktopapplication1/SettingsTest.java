/*
 * Sets ping rate, live-data rate and language in the settings dialog and confirms with OK. It then
 * checks the stored values in GetSetInit, the controller's language and settings.ini, and that a
 * new dialog preselects them. Last it checks the expert options flag and resets the shared values
 * for the other tests. The dialog's private controls are reached through reflection.
 */
package desktopapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Control.ActionController;

import java.io.FileInputStream;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Optionen > Einstellungen: the choices are stored in the settings file and shown again.
 */
public class SettingsTest {

    /**
     * getDeclaredField looks only at the owner's own class, so a renamed control fails with
     * NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void settingsDialogChoicesAreStoredAndShownAgain() throws Exception {
        ActionController ac = ActionController.getInstance();
        // the start window initialises the controller before any dialog can open
        SwingUtilities.invokeAndWait(() -> ac.init());
        // The dialog is built and used on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                DesktopApplication1Settings dialog = new DesktopApplication1Settings(null);
                ((JComboBox) field(dialog, "jPingFrequencyCombobox")).setSelectedItem("5s");
                ((JComboBox) field(dialog, "jLiveDataFrequencyCombobox")).setSelectedItem("250ms");
                ((JComboBox) field(dialog, "jLanguageCombobox")).setSelectedIndex(1);
                ((JButton) field(dialog, "jOkButton")).doClick();
            } catch (Exception e) {
                // The Runnable cannot throw checked exceptions; wrapping them makes invokeAndWait
                // report the failure to the test.
                throw new RuntimeException(e);
            }
        });
        // Index 1 must be a language other than de, which the following assertion checks.
        String language = GetSetInit.getInit("LANGUAGE");
        assertEquals(language, ac.getLanguage());
        assertTrue(!language.equals("de"));

        // what a restart reads: the settings file in the documents folder
        java.util.Properties stored = new java.util.Properties();
        // The same file and keys a restart would read.
        try (FileInputStream in = new FileInputStream(DesktopApplication1.getDocPath() + "settings.ini")) {
            stored.load(in);
        }
        assertEquals("5s", stored.getProperty("PING_FRQ"));
        assertEquals("250ms", stored.getProperty("LIVE_DATA_FRQ"));
        assertEquals(language, stored.getProperty("LANGUAGE"));

        SwingUtilities.invokeAndWait(() -> {
            try {
                DesktopApplication1Settings dialog = new DesktopApplication1Settings(null);
                // A fresh dialog must show the stored choices.
                assertEquals("5s", ((JComboBox) field(dialog, "jPingFrequencyCombobox")).getSelectedItem());
                assertEquals("250ms", ((JComboBox) field(dialog, "jLiveDataFrequencyCombobox")).getSelectedItem());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // Optionen > Expertenoptionen
        GetSetInit.setInit("EXPERT_OPTIONS_ENABLED", "true");
        // The controller reads the flag, so setting it switches extreme values on.
        assertTrue(ac.extremeValuesActive());
        // the other tests share the documents folder
        GetSetInit.setInit("LANGUAGE", "de");
        // Resetting both values keeps later tests on German and without expert options.
        GetSetInit.setInit("EXPERT_OPTIONS_ENABLED", "false");
    }
}
