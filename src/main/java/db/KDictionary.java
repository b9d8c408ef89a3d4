/*
 * Loads translations from classpath resources into one static map keyed "word_language" and
 * answers lookups in the language that ActionController currently reports. The "languages"
 * resource lists one language per line, with its code before the first ";". Each code names a
 * "language_<code>" resource of "key;translation" lines. getTranslation triggers the one-time
 * load, while addTranslation and the lookup with an explicit language use whatever the map already
 * holds.
 */
package db;

import Control.ActionController;
import Control.Logger;

import desktopapplication1.DesktopApplication1;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;

public class KDictionary {

    /**
     * Keys come from getKey, e.g. "Save" in language "en" is stored as "Save_en".
     */
    static HashMap dict = new HashMap();
    static Logger logger = Logger.getLogger(ActionController.class.getName());
    static ActionController actionController = ActionController.getInstance();
    static boolean initialized = false;
    static LinkedList<String> languages;

    static public void initKDictionary() {
        try {
            if (initialized) {
                return;
            }
            // The flag is set before loading, so a failure part-way through is not retried by
            // later calls; any exception outside the per-line catch ends loading and is only
            // printed.
            initialized = true;

            InputStream in = DesktopApplication1.class.getResourceAsStream("/desktopapplication1/resources/languages");
            InputStreamReader inReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inReader);
            String language;

            while ((language = reader.readLine()) != null) {
                String[] info = language.split(";");

                InputStream in2 = DesktopApplication1.class.getResourceAsStream("/desktopapplication1/resources/language_" + info[0]);
                InputStreamReader inReader2 = new InputStreamReader(in2);
                BufferedReader reader2 = new BufferedReader(inReader2);
                String line;
                String[] parts;
                int lineNr = 0;

                while ((line = reader2.readLine()) != null) {
                    lineNr++;
                    // A line without ";" maps the trimmed word to itself, so the word still counts
                    // as known for that language.
                    parts = line.split(";");

                    try {
                        if (parts.length > 1) {
                            addTranslation(parts[0].trim(), info[0].trim(), parts[1].trim());
                        } else {
                            addTranslation(parts[0].trim(), info[0].trim(), parts[0].trim());
                        }

                    } catch (Exception ex) {
                        logger.error(String.format("ERROR while parsing %s (line %d) translation line: %s", info[0], lineNr, line));
                    }
                }
                reader2.close();
            }
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rereads the list resource on every call and returns whole lines, including any text after
     * ";"; after a read error, the lines read so far are returned.
     */
    static public Object[] getAllLanguages() {
        LinkedList languages = new LinkedList();

        try {
            InputStream in = DesktopApplication1.class.getResourceAsStream("/desktopapplication1/resources/languages");
            InputStreamReader inReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inReader);
            String language;

            while ((language = reader.readLine()) != null) {
                languages.add(language);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return languages.toArray();
    }

    /**
     * Appends the language current at call time, so lookups follow a language switch without a
     * reload.
     */
    private static String getKey(String key) {
        key = key.trim();
        return key + "_" + actionController.getLanguage();
    }

    private static String getKey(String key, String language) {
        return key + "_" + language;
    }

    public static void addTranslation(String key, String language, String translation) {
        dict.put(getKey(key, language), translation);
    }

    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    /**
     * Tries the whole key first. If that fails, it translates word by word on single spaces, keeps
     * unknown words as they are and joins them with single spaces. E.g. "Open 3 files", with only
     * "Open" known, gives the translation of "Open" followed by " 3 files". Words starting with
     * "%" and numbers are not logged as missing.
     */
    public static String getTranslation(String key) {
        String temp;
        if (key.isEmpty()) {
            return "";
        }
        initKDictionary();

        String trans = (String) dict.get(getKey(key));
        if (trans == null) {
            String parts[] = key.split(" ");
            String translated = "";
            for (String p : parts) {
                temp = (String) dict.get(getKey(p));
                if (temp == null) {
                    if (p.startsWith("%") == false && isNumeric(p) == false) {
                        logger.trace(String.format("translation missing:  >%s<", p));
                    }
                    temp = p;
                }
                translated += temp + " ";
            }
            return translated.trim();
        }
        return trans;
    }

    /**
     * Does not trigger loading, and falls back to the key itself when no entry exists.
     */
    public static String getTranslation(String key, String language) {
        String trans = (String) dict.get(getKey(key, language));
        if (trans == null) {
            return key;
        }
        return trans;
    }


    /**
     * String.replace swaps every occurrence of a translated word's text in the whole name,
     * including occurrences inside longer words.
     */
    public static String translateDeviceName(String name)
    {
        String trans;
        String[] parts = name.split(" ");
        for (String part : parts) {
            trans = (String) dict.get(getKey(part));
            if (trans != null) {
                name = name.replace(part, trans);
            }
        }
        return name;
    }
}
