package desktopapplication1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

/**
 * Persistent key/value settings, kept in settings.ini in the documents folder.
 * <p>
 * The file is read once on first use; every setInit writes it again at once, because the
 * application ends with System.exit. Both methods are synchronized, as the watchdog and the
 * live data thread read settings too. getInit never returns null.
 */
public class GetSetInit {

    private static final String FILE_NAME = "settings.ini";
    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();
    // the package has its own class Properties, so java.util.Properties is written out
    private static java.util.Properties settings = null;

    static {
        DEFAULTS.put("LAST_COM_PORT", "");
        DEFAULTS.put("PING_FRQ", "1s");
        DEFAULTS.put("LIVE_DATA_FRQ", "100ms");
        DEFAULTS.put("LANGUAGE", "de");
        DEFAULTS.put("VERSION", "");
        DEFAULTS.put("EXPERT_OPTIONS_ENABLED", "false");
    }

    /**
     * @return the stored value; if none or empty, the default of the key ("" for unknown keys)
     */
    public static synchronized String getInit(String key) {
        if (key == null) {
            return "";
        }
        load();
        String value = settings.getProperty(key);
        // an empty value (e.g. stored from null) also falls back to the default
        if (value == null || value.isEmpty()) {
            value = DEFAULTS.getOrDefault(key, "");
        }
        return value;
    }

    /**
     * Stores the value (null is stored as "") and writes the file.
     */
    public static synchronized void setInit(String key, String value) {
        if (key == null) {
            return;
        }
        load();
        settings.setProperty(key, value == null ? "" : value);
        store();
    }

    private static File getFile() {
        return new File(DesktopApplication1.getDocPath(), FILE_NAME);
    }

    private static void load() {
        if (settings != null) {
            return;
        }
        settings = new java.util.Properties();
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            settings.load(in);
        } catch (IOException | IllegalArgumentException e) {
            System.out.println(String.format("Could not read %s: %s", file, e.getMessage()));
        }
    }

    private static void store() {
        File file = getFile();
        File temp = new File(file.getPath() + ".tmp");
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                settings.store(out, "ControlPanel settings");
            }
            // the old file is replaced only when the new one is complete
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println(String.format("Could not write %s: %s", file, e.getMessage()));
        }
    }
}
