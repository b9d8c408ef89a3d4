/*
 * Holds a fixed catalogue of function descriptions grouped by a one-byte group code. Entries are
 * keyed by strings made of the group code, an underscore, and then "name", "type" or an offset,
 * with codes and offsets written as two uppercase hex digits. A second table holds grid positions
 * for named functions. The constructor fills both tables once. getList, getName and getType read a
 * group directly by its code, while the DigiFunction methods first resolve a tag to its group
 * through the mapping that setTagDescrForTag records, so that call must come first for a given
 * tag. Each value is an FctInfo whose name may be translated at construction and whose optional
 * number links the function to a config value.
 */
package db;

import Control.Misc;

import java.util.ArrayList;
import java.util.HashMap;

import types.ComboBoxEntity;
import types.SimpleGridBagConstraints;

/**
 * All three maps are raw HashMaps, so every read casts its result. map and
 * gridBagConstraintsMapping are written only in the constructor, while tagDescrMapping changes
 * later through setTagDescrForTag.
 */
public class FctTagDescr {

  /**
   * Function catalogue from String key to FctInfo, e.g. "21_0A". Every lookup rebuilds keys in
   * this exact two-digit uppercase hex form, so a lowercase or single-digit key would never match.
   */
  HashMap map = new HashMap();
  
  /**
   * Maps a tag number to a group code, both stored as boxed Integers. It is empty until
   * setTagDescrForTag is called, and a later call for the same tag replaces the earlier group.
   */
  HashMap tagDescrMapping = new HashMap();

  /**
   * Maps a translated function name to a SimpleGridBagConstraints, or to null for names registered
   * without a position. Because the keys are translated text, two names that translate alike would
   * share one entry, and the later put would win.
   */
  HashMap gridBagConstraintsMapping = new HashMap();
  
  /**
   * Inner non-static class, so each instance is created through an FctTagDescr and tied to it; the
   * constructor below is the only shown creator.
   */
  public class FctInfo {
    
    /**
     * Display text returned by toString. Whether it is translated depends on the constructor: only
     * the single-argument one passes it through KDictionary.
     */
    private String name = "";
    
    /**
     * Number of the config value this function is linked to, where -1 means no link. The
     * one-argument and (String, boolean) constructors leave it at -1, and some entries pass -1
     * explicitly. getConfigValNumberForDigiFunction returns this value unchanged.
     */
    public int valueInfoMapping = -1;
    
    /**
     * Default state labels. Only the four-argument constructor replaces them, as the
     * Sattelkupplung entry does with "zu"/"auf".
     */
    private String onText  = "ein";
    
    private String offText = "aus";
    
    /**
     * Set only by the constructors that take a boolean. In this catalogue, only the two "Puls"
     * blinker entries of group 21 set it.
     */
    public boolean internalFlag = false;
    
    /**
     * getName, getType and getNameForDigiFunction return names through this method, so they yield
     * the stored name field. getList reads the field directly.
     */
    public String toString() {
      return name;
    }
    
    public String getName() {
      return "xxx";
    }
    
    public String getOnText() {
      return "xxx";
    }
    
    public String getOffText() {
      return "xxx";
    }
    
    /**
     * The only constructor that translates. The stored name is KDictionary's translation taken
     * once at construction, so later dictionary changes are not seen. Every _name and _type entry
     * and every entry without a number is built this way.
     */
    public FctInfo(String name) {
      this.name = KDictionary.getTranslation(name);
    }
    
    /**
     * Stores the name untranslated, unlike the one-argument form, so numbered entries such as
     * "21_01" keep the text exactly as given.
     */
    public FctInfo(String name, int mapToValueInfo) {
      this.name = name;
      valueInfoMapping = mapToValueInfo;
    }

    public FctInfo(String name, int mapToValueInfo, boolean internalFlag) {
      this.name = name;
      valueInfoMapping = mapToValueInfo;
      this.internalFlag = internalFlag;
    }

    /**
     * Used for entries whose state labels differ from the defaults. The callers here pass -1, so
     * these entries stay without a config value link.
     */
    public FctInfo(String name, int mapToValueInfo, String onText, String offText) {
      this.name = name;
      valueInfoMapping = mapToValueInfo;
      this.onText  = onText;
      this.offText = offText;
    }

    /**
     * Sets the flag but leaves valueInfoMapping at its default of -1.
     */
    public FctInfo(String name, boolean internalFlag) {
      this.name = name;
      this.internalFlag = internalFlag;
    }
    
  }
  
  /**
   * Fills both tables, and nothing else writes to them, so the catalogue is fixed per instance. A
   * reused key would silently replace the earlier FctInfo, so the order of sections matters only
   * if a key repeats.
   */
  public FctTagDescr() {
    // Group 00 has only a name and one "Keine" entry and no _type key, so getType returns null for
    // it.
    map.put("00_name", new FctInfo("Keine"));
    map.put("00_00", new FctInfo("Keine"));
    map.put("01_name", new FctInfo("Grundfunktionen"));
    // The _type entry is an ordinary FctInfo whose translated name carries the group kind
    // ("switch", "prop" or "enum"). getType returns that text; there is no separate field for it.
    map.put("01_type", new FctInfo("switch"));
    map.put("01_00", new FctInfo("keine"));
    map.put("01_01", new FctInfo("Standlicht"));
    map.put("01_02", new FctInfo("Abblendlicht"));
    map.put("01_03", new FctInfo("Fernlicht"));
    map.put("01_04", new FctInfo("Nebelscheinwerfer"));
    map.put("01_05", new FctInfo("Lichthupe"));
    map.put("01_06", new FctInfo("Blinker rechts"));
    map.put("01_07", new FctInfo("Blinker links"));
    map.put("01_08", new FctInfo("Warnblinker"));
    map.put("01_09", new FctInfo("Rückfahrlicht"));
    map.put("01_0A", new FctInfo("Bremslicht"));
    map.put("01_0B", new FctInfo("Nebelschlussleuchte"));
    map.put("01_0C", new FctInfo("Horn"));
    map.put("01_0D", new FctInfo("Motor Starten"));
    map.put("01_0E", new FctInfo("Motor läuft"));
    map.put("01_0F", new FctInfo("Sattelkupplung"));
    map.put("01_10", new FctInfo("Stützen auf"));
    map.put("01_11", new FctInfo("Stützen ab"));
    map.put("01_12", new FctInfo("Mulde auf"));
    map.put("01_13", new FctInfo("Mulde ab"));
    map.put("01_14", new FctInfo("Abbiegelicht rechts"));
    map.put("01_15", new FctInfo("Abbiegelicht links"));
    map.put("01_16", new FctInfo("Tagfahrlicht"));
    map.put("01_17", new FctInfo("Rundumlicht"));
    map.put("01_18", new FctInfo("Blinker rechts Puls"));
    map.put("01_19", new FctInfo("Blinker links Puls"));
    map.put("01_1A", new FctInfo("Lichthupe Puls"));
    map.put("01_1B", new FctInfo("Kurvenlicht rechts"));
    map.put("01_1C", new FctInfo("Kurvenlicht links"));
    map.put("01_1D", new FctInfo("Hoch schalten"));
    map.put("01_1E", new FctInfo("Runter schalten"));
    map.put("01_1F", new FctInfo("Hupe"));
    // Offsets 0x20, 0x21, 0x25 and 0x26 have no entry in this group. getList simply finds nothing
    // there, so list positions and offsets drift apart from here on.
    map.put("01_22", new FctInfo("Rampe auf"));
    map.put("01_23", new FctInfo("Rampe ab"));
    map.put("01_24", new FctInfo("Pad Ebene"));
    map.put("01_27", new FctInfo("Servo1"));
    map.put("01_28", new FctInfo("Servo2"));
    map.put("01_29", new FctInfo("Retarder"));
    map.put("01_2A", new FctInfo("StandBy"));
    map.put("01_2B", new FctInfo("Unterspannung"));
    map.put("01_2C", new FctInfo(""));
    map.put("02_name", new FctInfo("Zusatzfunktionen"));
    map.put("02_type", new FctInfo("switch"));
    map.put("02_00", new FctInfo("keine"));
    map.put("02_01", new FctInfo("FULL_M_O_K"));
    map.put("02_02", new FctInfo("FULL_M_U_K"));
    map.put("02_03", new FctInfo("FULL_M_O_L"));
    map.put("02_04", new FctInfo("FULL_M_U_L"));
    map.put("02_05", new FctInfo("FULL_D_O"));
    map.put("02_06", new FctInfo("FULL_D_U"));
    map.put("02_07", new FctInfo("HALF_M_O_K"));
    map.put("02_08", new FctInfo("HALF_M_U_K"));
    map.put("02_09", new FctInfo("HALF_M_O_L"));
    map.put("02_0A", new FctInfo("HALF_M_U_L"));
    map.put("02_0B", new FctInfo("HALF_D_O"));
    map.put("02_0C", new FctInfo("HALF_D_U"));
    map.put("02_0D", new FctInfo(""));
    map.put("03_name", new FctInfo("Zusatzfunktionen"));
    map.put("03_type", new FctInfo("switch"));
    map.put("03_00", new FctInfo("keine"));
    map.put("03_01", new FctInfo("memory voll kurz oben"));
    map.put("03_02", new FctInfo("memory voll kurz unten"));
    map.put("03_03", new FctInfo("memory voll lang oben"));
    map.put("03_04", new FctInfo("memory voll lang unten"));
    map.put("03_07", new FctInfo("memory halb kurz oben"));
    map.put("03_08", new FctInfo("memory halb kurz unten"));
    map.put("03_09", new FctInfo("memory halb lang oben"));
    map.put("03_0A", new FctInfo("memory halb lang unten"));
    map.put("03_0D", new FctInfo("Tasterpaar 1 oben"));
    map.put("03_0E", new FctInfo("Tasterpaar 1 unten"));
    map.put("03_0F", new FctInfo("Tasterpaar 2 oben"));
    map.put("03_10", new FctInfo("Tasterpaar 2 unten"));
    map.put("03_11", new FctInfo("Tasterpaar 3 oben"));
    map.put("03_12", new FctInfo("Tasterpaar 3 unten"));
    map.put("03_13", new FctInfo("Tasterpaar 4 oben"));
    map.put("03_14", new FctInfo("Tasterpaar 4 unten"));
    map.put("03_15", new FctInfo("Tasterpaar 5 oben"));
    map.put("03_16", new FctInfo("Tasterpaar 5 unten"));
    map.put("03_17", new FctInfo(""));
    map.put("08_name", new FctInfo("Light and Sound"));
    map.put("08_type", new FctInfo("switch"));
    map.put("08_00", new FctInfo("keine"));
    map.put("08_01", new FctInfo("Funktion 1 kurz"));
    map.put("08_02", new FctInfo("Funktion 1 lang"));
    map.put("08_03", new FctInfo("Funktion 2 kurz"));
    map.put("08_04", new FctInfo("Funktion 2 lang"));
    map.put("08_05", new FctInfo("Funktion 3 kurz"));
    map.put("08_06", new FctInfo("Funktion 3 lang"));
    map.put("08_07", new FctInfo("Funktion 4 kurz"));
    map.put("08_08", new FctInfo("Funktion 4 lang"));
    map.put("08_09", new FctInfo("Funktion 5 kurz"));
    map.put("08_0A", new FctInfo("Funktion 5 lang"));
    map.put("08_0B", new FctInfo("Funktion 6 kurz"));
    map.put("08_0C", new FctInfo("Funktion 6 lang"));
    map.put("08_0D", new FctInfo("Funktion 7 kurz"));
    map.put("08_0E", new FctInfo("Funktion 7 lang"));
    map.put("08_0F", new FctInfo("Funktion 8 kurz"));
    map.put("08_10", new FctInfo("Funktion 8 lang"));
    map.put("08_11", new FctInfo("Funktion 9 kurz"));
    map.put("08_12", new FctInfo("Funktion 9 lang"));
    map.put("08_13", new FctInfo("Funktion 10 kurz"));
    map.put("08_14", new FctInfo("Funktion 10 lang"));
    map.put("08_15", new FctInfo("Funktion 11 kurz"));
    map.put("08_16", new FctInfo("Funktion 11 lang"));
    map.put("08_17", new FctInfo(""));
    map.put("83_name", new FctInfo("PropFunktionen"));
    map.put("83_type", new FctInfo("prop"));
    map.put("83_00", new FctInfo("keine"));
    map.put("83_01", new FctInfo("Knüppelst. Lenkung"));
    map.put("83_02", new FctInfo("Knüppelst. Gas"));
    map.put("83_03", new FctInfo("Zusatzfunktion 1"));
    map.put("83_04", new FctInfo("Zusatzfunktion 2"));
    map.put("83_05", new FctInfo("Gas"));
    map.put("83_06", new FctInfo("Sound"));
    map.put("83_07", new FctInfo(""));
    // Group 84 has neither a _type entry nor an offset 00, so getType returns null for it and its
    // list starts at value 1.
    map.put("84_name", new FctInfo("PropFunktionen"));
    map.put("84_01", new FctInfo("Knüppelst. Gas"));
    map.put("84_02", new FctInfo("Knüppelst. Lenkung"));
    map.put("84_03", new FctInfo("Zusatzfunktion 1"));
    map.put("84_04", new FctInfo("Zusatzfunktion 2"));
    map.put("85_name", new FctInfo("Mischer Analog"));
    map.put("85_type", new FctInfo("prop"));
    map.put("85_00", new FctInfo("keine"));
    map.put("85_01", new FctInfo("Mischer 1"));
    map.put("85_02", new FctInfo("Mischer 2"));
    map.put("85_03", new FctInfo("Mischer 3"));
    map.put("85_04", new FctInfo("Mischer 4"));
    map.put("85_05", new FctInfo(""));
    map.put("06_name", new FctInfo("Mischer Digital"));
    map.put("06_type", new FctInfo("switch"));
    map.put("06_00", new FctInfo("keine"));
    map.put("06_01", new FctInfo("Mischer 1"));
    map.put("06_02", new FctInfo("Mischer 2"));
    map.put("06_03", new FctInfo("Mischer 3"));
    map.put("06_04", new FctInfo("Mischer 4"));
    map.put("06_05", new FctInfo(""));
    map.put("07_name", new FctInfo("Fahrzustand"));
    map.put("07_type", new FctInfo("switch"));
    map.put("07_00", new FctInfo("keine"));
    // Offsets 01 to 0C of group 07 hold entries built from empty text, and the named entries
    // continue at 0D.
    map.put("07_01", new FctInfo(""));
    map.put("07_02", new FctInfo(""));
    map.put("07_03", new FctInfo(""));
    map.put("07_04", new FctInfo(""));
    map.put("07_05", new FctInfo(""));
    map.put("07_06", new FctInfo(""));
    map.put("07_07", new FctInfo(""));
    map.put("07_08", new FctInfo(""));
    map.put("07_09", new FctInfo(""));
    map.put("07_0A", new FctInfo(""));
    map.put("07_0B", new FctInfo(""));
    map.put("07_0C", new FctInfo(""));
    map.put("07_0D", new FctInfo("Motor startet"));
    map.put("07_0E", new FctInfo("Motor läuft"));
    map.put("07_0F", new FctInfo("Gang -"));
    map.put("07_10", new FctInfo("Gang +"));
    map.put("07_11", new FctInfo("Schaltvorgang aktiv"));
    map.put("07_12", new FctInfo("Rückwärtsgang eingelegt"));
    map.put("07_13", new FctInfo(""));
    map.put("09_name", new FctInfo("Schalter 1-2-3"));
    map.put("09_type", new FctInfo("switch"));
    map.put("09_00", new FctInfo("keine"));
    map.put("09_01", new FctInfo("Schalter 0 - 1"));
    map.put("09_02", new FctInfo("Schalter 0 - 2"));
    map.put("09_03", new FctInfo("Schalter 0 - 3"));
    map.put("09_04", new FctInfo("Schalter 0 - 1o2"));
    map.put("09_05", new FctInfo("Schalter 0 - 2o3"));
    map.put("09_06", new FctInfo("Schalter 0 - 1o3"));
    map.put("09_07", new FctInfo(""));
    map.put("09_08", new FctInfo(""));
    map.put("09_09", new FctInfo("Schalter 6 - 1"));
    map.put("09_0A", new FctInfo("Schalter 6 - 2"));
    map.put("09_0B", new FctInfo("Schalter 6 - 3"));
    map.put("09_0C", new FctInfo("Schalter 6 - 1o2"));
    map.put("09_0D", new FctInfo("Schalter 6 - 2o3"));
    map.put("09_0E", new FctInfo("Schalter 6 - 1o3"));
    map.put("09_0F", new FctInfo(""));
    map.put("09_10", new FctInfo(""));
    map.put("09_11", new FctInfo("Zusatzkn. 1 - 1"));
    map.put("09_12", new FctInfo("Zusatzkn. 1 - 2"));
    map.put("09_13", new FctInfo("Zusatzkn. 1 - 3"));
    map.put("09_14", new FctInfo("Zusatzkn. 1 - 1o2"));
    map.put("09_15", new FctInfo("Zusatzkn. 1 - 2o3"));
    map.put("09_16", new FctInfo("Zusatzkn. 1 - 1o3"));
    map.put("09_17", new FctInfo(""));
    map.put("09_18", new FctInfo(""));
    map.put("09_19", new FctInfo("Zusatzkn. 2 - 1"));
    map.put("09_1A", new FctInfo("Zusatzkn. 2 - 2"));
    map.put("09_1B", new FctInfo("Zusatzkn. 2 - 3"));
    map.put("09_1C", new FctInfo("Zusatzkn. 2 - 1o2"));
    map.put("09_1D", new FctInfo("Zusatzkn. 2 - 2o3"));
    map.put("09_1E", new FctInfo("Zusatzkn. 2 - 1o3"));
    map.put("09_1F", new FctInfo(""));
    map.put("90_name", new FctInfo("PropFunktionen"));
    map.put("90_type", new FctInfo("prop"));
    map.put("90_00", new FctInfo("keine"));
    map.put("90_01", new FctInfo("Gas"));
    map.put("90_02", new FctInfo("Lenkung"));
    map.put("90_03", new FctInfo("K1"));
    map.put("90_04", new FctInfo("K2"));
    map.put("90_05", new FctInfo(""));
    map.put("11_name", new FctInfo("Digitalschalter"));
    map.put("11_type", new FctInfo("switch"));
    map.put("11_00", new FctInfo("keine"));
    map.put("11_01", new FctInfo("Digi 1"));
    map.put("11_02", new FctInfo("Digi 2"));
    map.put("11_03", new FctInfo("Digi 3"));
    map.put("11_04", new FctInfo("Digi 4"));
    map.put("11_05", new FctInfo(""));
    map.put("92_name", new FctInfo("Prop Mischer"));
    map.put("92_type", new FctInfo("prop"));
    map.put("92_00", new FctInfo("keine"));
    map.put("92_01", new FctInfo("PropMischer 1"));
    map.put("92_02", new FctInfo("PropMischer 2"));
    map.put("92_03", new FctInfo("PropMischer 3"));
    map.put("92_04", new FctInfo("PropMischer 4"));
    map.put("92_05", new FctInfo(""));
    map.put("13_name", new FctInfo("Digitalmischer"));
    map.put("13_type", new FctInfo("switch"));
    map.put("13_00", new FctInfo("keine"));
    map.put("13_01", new FctInfo("DigiMischer 1"));
    map.put("13_02", new FctInfo("DigiMischer 2"));
    map.put("13_03", new FctInfo("DigiMischer 3"));
    map.put("13_04", new FctInfo("DigiMischer 4"));
    map.put("13_05", new FctInfo(""));
    map.put("14_name", new FctInfo("Digitalschalter"));
    map.put("14_type", new FctInfo("switch"));
    map.put("14_00", new FctInfo("keine"));
    map.put("14_01", new FctInfo("Digi 1"));
    map.put("14_02", new FctInfo("Digi 2"));
    map.put("14_03", new FctInfo("Digi 3"));
    map.put("14_04", new FctInfo("Digi 4"));
    map.put("14_05", new FctInfo(""));
    map.put("18_name", new FctInfo("Funktionalität Zusatzkanal"));
    map.put("18_type", new FctInfo("enum"));
    map.put("18_00", new FctInfo("keine"));
    map.put("18_01", new FctInfo("Kupplung"));
    map.put("18_02", new FctInfo("Gangschaltung"));
    map.put("18_03", new FctInfo("Blinker"));
    map.put("18_04", new FctInfo("Licht"));
    map.put("18_05", new FctInfo("Hupe/Lichthupe"));
    map.put("18_06", new FctInfo("4K Schalter"));
    map.put("18_07", new FctInfo("Ebenenschalter"));
    map.put("18_08", new FctInfo("1-2-3 Schalter"));
    map.put("18_09", new FctInfo(""));
    map.put("19_name", new FctInfo("Funktionalität Schalter 0/6"));
    map.put("19_type", new FctInfo("enum"));
    map.put("19_00", new FctInfo("keine"));
    map.put("19_01", new FctInfo("Modellselektion"));
    map.put("19_02", new FctInfo("Gruppenschalter Zusatzfunktion"));
    map.put("19_03", new FctInfo("1-2-3 Schalter"));
    map.put("19_04", new FctInfo("Ebene"));
    map.put("19_05", new FctInfo(""));
    map.put("1A_name", new FctInfo("SUMD Digitalschalter"));
    map.put("1A_type", new FctInfo("switch"));
    map.put("1A_00", new FctInfo("keine"));
    map.put("1A_01", new FctInfo("Digitalschalter 1"));
    map.put("1A_02", new FctInfo("Digitalschalter 2"));
    map.put("1A_03", new FctInfo("Digitalschalter 3"));
    map.put("1A_04", new FctInfo("Digitalschalter 4"));
    map.put("1A_05", new FctInfo("Digitalschalter 5"));
    map.put("1A_06", new FctInfo("Digitalschalter 6"));
    map.put("1A_07", new FctInfo("Digitalschalter 7"));
    map.put("1A_08", new FctInfo("Digitalschalter 8"));
    map.put("1A_09", new FctInfo("Digitalschalter 9"));
    map.put("1A_0A", new FctInfo("Digitalschalter 10"));
    map.put("1A_0B", new FctInfo("Digitalschalter 11"));
    map.put("1A_0C", new FctInfo("Digitalschalter 12"));
    map.put("1A_0D", new FctInfo("Digitalschalter 13"));
    map.put("1A_0E", new FctInfo("Digitalschalter 14"));
    map.put("1A_0F", new FctInfo("Digitalschalter 15"));
    map.put("1A_10", new FctInfo("Digitalschalter 16"));
    // Offsets 0x11 to 0x20 repeat the names of 0x01 to 0x10, so the resulting combo entries differ
    // only by their offset value. For example, "Digitalschalter 1" appears with both 1 and 17.
    map.put("1A_11", new FctInfo("Digitalschalter 1"));
    map.put("1A_12", new FctInfo("Digitalschalter 2"));
    map.put("1A_13", new FctInfo("Digitalschalter 3"));
    map.put("1A_14", new FctInfo("Digitalschalter 4"));
    map.put("1A_15", new FctInfo("Digitalschalter 5"));
    map.put("1A_16", new FctInfo("Digitalschalter 6"));
    map.put("1A_17", new FctInfo("Digitalschalter 7"));
    map.put("1A_18", new FctInfo("Digitalschalter 8"));
    map.put("1A_19", new FctInfo("Digitalschalter 9"));
    map.put("1A_1A", new FctInfo("Digitalschalter 10"));
    map.put("1A_1B", new FctInfo("Digitalschalter 11"));
    map.put("1A_1C", new FctInfo("Digitalschalter 12"));
    map.put("1A_1D", new FctInfo("Digitalschalter 13"));
    map.put("1A_1E", new FctInfo("Digitalschalter 14"));
    map.put("1A_1F", new FctInfo("Digitalschalter 15"));
    map.put("1A_20", new FctInfo("Digitalschalter 16"));
    map.put("1A_21", new FctInfo(""));
    map.put("20_name", new FctInfo("Zusatzfunktionen"));
    map.put("20_type", new FctInfo("switch"));
    map.put("20_00", new FctInfo("keine"));
    map.put("20_01", new FctInfo("memory voll kurz links"));
    map.put("20_02", new FctInfo("memory voll kurz rechts"));
    map.put("20_03", new FctInfo("memory voll lang links"));
    map.put("20_04", new FctInfo("memory voll lang rechts"));
    map.put("20_05", new FctInfo("links voll"));
    map.put("20_06", new FctInfo("rechts voll"));
    map.put("20_07", new FctInfo("memory halb kurz links"));
    map.put("20_08", new FctInfo("memory halb kurz rechts"));
    map.put("20_09", new FctInfo("memory halb lang links"));
    map.put("20_0A", new FctInfo("memory halb lang rechts"));
    map.put("20_0B", new FctInfo("links halb"));
    map.put("20_0C", new FctInfo("rechts halb"));
    map.put("20_0D", new FctInfo(""));
    
    // Group 21 repeats much of group 01 but adds config value links, which
    // getConfigValNumberForDigiFunction reads. Its numbered entries keep untranslated names, while
    // 21_name, 21_type, 21_00 and 21_17 are translated.
    map.put("21_name", new FctInfo("Grundfunktionen"));
    map.put("21_type", new FctInfo("switch"));
    map.put("21_00", new FctInfo("keine"));
    map.put("21_01", new FctInfo("Standlicht", 1));
    map.put("21_02", new FctInfo("Abblendlicht", 2));
    map.put("21_03", new FctInfo("Fernlicht", 3));
    map.put("21_04", new FctInfo("Nebelscheinwerfer", 4));
    map.put("21_05", new FctInfo("Lichthupe", 5));
    map.put("21_06", new FctInfo("Blinker rechts", 6));
    // Several functions share one config value: the right, left and hazard blinkers all link to 6,
    // as do both Puls entries below. The number alone therefore cannot tell these functions apart.
    map.put("21_07", new FctInfo("Blinker links", 6));
    map.put("21_08", new FctInfo("Warnblinker", 6));
    map.put("21_09", new FctInfo("Rückfahrlicht", 10));
    map.put("21_0A", new FctInfo("Bremslicht", 9));
    map.put("21_0B", new FctInfo("Nebelschlussleuchte", 11));
    // Offsets 0C to 0E have no entry in this group. The four-argument form gives the following
    // entries their own on/off texts while keeping them unlinked at -1.
    map.put("21_0F", new FctInfo("Sattelkupplung", -1, "zu", "auf"));
    map.put("21_10", new FctInfo("Stützen auf", -1, "start", "stop"));
    map.put("21_11", new FctInfo("Stützen ab", -1, "start", "stop"));
    map.put("21_12", new FctInfo("Mulde auf", -1, "start", "stop"));
    map.put("21_13", new FctInfo("Mulde ab", -1, "start", "stop"));
    map.put("21_14", new FctInfo("Abbiegelicht rechts", 101));
    map.put("21_15", new FctInfo("Abbiegelicht links", 101));
    map.put("21_16", new FctInfo("Tagfahrlicht", 96));
    // Built with the one-argument form, so unlike its neighbours its name is translated and its
    // config link stays -1.
    map.put("21_17", new FctInfo("Rundumlicht"));
    // The boolean sets internalFlag; the number is the config value number, as above.
    map.put("21_18", new FctInfo("Blinker rechts Puls", 6, true));
    map.put("21_19", new FctInfo("Blinker links Puls", 6, true));
    map.put("21_1B", new FctInfo(""));
    // Group A2 has no trailing entry built from empty text, and its offsets stop at 02.
    map.put("A2_name", new FctInfo("Fahrfunktionen")); 
    map.put("A2_type", new FctInfo("prop"));
    map.put("A2_00", new FctInfo("keine"));
    map.put("A2_01", new FctInfo("Gas"));
    map.put("A2_02", new FctInfo("Kupplung"));
    map.put("23_name", new FctInfo("Schalter 1-2-3"));
    map.put("23_type", new FctInfo("switch"));
    map.put("23_00", new FctInfo("keine"));
    map.put("23_01", new FctInfo("Schalter 1 - 1"));
    map.put("23_02", new FctInfo("Schalter 1 - 2"));
    map.put("23_03", new FctInfo("Schalter 1 - 3"));
    map.put("23_04", new FctInfo("Schalter 1 - 1o2"));
    map.put("23_05", new FctInfo("Schalter 1 - 2o3"));
    map.put("23_06", new FctInfo("Schalter 1 - 1o3"));
    map.put("23_07", new FctInfo(""));
    map.put("23_08", new FctInfo(""));
    map.put("23_09", new FctInfo("Schalter 2 - 1"));
    map.put("23_0A", new FctInfo("Schalter 2 - 2"));
    map.put("23_0B", new FctInfo("Schalter 2 - 3"));
    map.put("23_0C", new FctInfo("Schalter 2 - 1o2"));
    map.put("23_0D", new FctInfo("Schalter 2 - 2o3"));
    map.put("23_0E", new FctInfo("Schalter 2 - 1o3"));
    map.put("23_0F", new FctInfo(""));
    map.put("23_10", new FctInfo(""));
    map.put("23_11", new FctInfo("Schalter 3 - 1"));
    map.put("23_12", new FctInfo("Schalter 3 - 2"));
    map.put("23_13", new FctInfo("Schalter 3 - 3"));
    map.put("23_14", new FctInfo("Schalter 3 - 1o2"));
    map.put("23_15", new FctInfo("Schalter 3 - 2o3"));
    map.put("23_16", new FctInfo("Schalter 3 - 1o3"));
    map.put("23_17", new FctInfo(""));
    map.put("23_18", new FctInfo(""));
    map.put("23_19", new FctInfo("Schalter 4 - 1"));
    map.put("23_1A", new FctInfo("Schalter 4 - 2"));
    map.put("23_1B", new FctInfo("Schalter 4 - 3"));
    map.put("23_1C", new FctInfo("Schalter 4 - 1o2"));
    map.put("23_1D", new FctInfo("Schalter 4 - 2o3"));
    map.put("23_1E", new FctInfo("Schalter 4 - 1o3"));
    map.put("23_1F", new FctInfo(""));
    map.put("24_name", new FctInfo("Analogeingänge"));
    map.put("24_type", new FctInfo("switch"));
    map.put("24_00", new FctInfo("keine"));
    map.put("24_01", new FctInfo("Analog 1"));
    map.put("24_02", new FctInfo("Analog 2"));
    map.put("24_03", new FctInfo("Analog 3"));
    map.put("24_04", new FctInfo("Analog 4"));
    map.put("24_05", new FctInfo("Analog 5"));
    map.put("24_06", new FctInfo("Analog 6"));
    map.put("24_07", new FctInfo("Analog 7"));
    map.put("24_08", new FctInfo(""));

    // x stays fixed for a run of names, while y is post-incremented, giving the first name 1, the
    // second 2, and so on. The value 0 is never handed out as y.
    int x = 0;
    int y = 1;
    
    // The x=0 run takes 20 names, so these get y values 1 to 20, and y ends at 21 before the
    // reset.
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Tagfahrlicht"),     new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Standlicht"),       new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Abblendlicht"),     new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Fernlicht"),        new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Nebelscheinwerfer"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Nebelschlussleuchte"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Lichthupe"),        new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Rückfahrlicht"),    new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Bremslicht"),       new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Warnblinker"),      new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Blinker links"),    new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Blinker links Puls"), new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Blinker rechts"),   new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Blinker rechts Puls"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Rundumlicht"),      new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Abbiegelicht links"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Abbiegelicht rechts"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Kurvenlicht links"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Kurvenlicht rechts"),new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Pad Ebene"),        new SimpleGridBagConstraints(x, y++));
  
    // The second run restarts y at 1 with x=1, so its 18 names get y values 1 to 18.
    x = 1;
    y = 1;
    gridBagConstraintsMapping.put(KDictionary.getTranslation("StandBy"),          new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Unterspannung"),    new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Motor Starten"),    new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Motor läuft"),      new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Retarder"),         new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Horn"),             new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Hupe"),             new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Sattelkupplung"),   new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Stützen auf"),      new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Stützen ab"),       new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Mulde auf"),        new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Mulde ab"),         new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Rampe auf"),        new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Rampe ab"),         new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Hoch schalten"),    new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Runter schalten"),  new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Servo1"),           new SimpleGridBagConstraints(x, y++));
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Servo2"),           new SimpleGridBagConstraints(x, y++));
    // These six names are stored with null, so getGridBagConstraints returns null for them just as
    // for a name never registered. Only containsKey could tell the two cases apart.
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Gang1"),            null);
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Gang2"),            null);
    gridBagConstraintsMapping.put(KDictionary.getTranslation("RevGearTmp"),       null);
    gridBagConstraintsMapping.put(KDictionary.getTranslation("RevGearBlinkerWarnTmp"),null);
    gridBagConstraintsMapping.put(KDictionary.getTranslation("BlinkerWarnTmp"),   null);
    gridBagConstraintsMapping.put(KDictionary.getTranslation("Temp1"),            null);
  }
  
  /**
   * Builds a fresh combo box list for one group by probing every offset from 0 to 255 in order, so
   * the result is sorted by offset and gaps are skipped. The _name and _type keys are never hit
   * because the probe always uses a hex offset. For example, group 0x84 yields four entities with
   * values 1 to 4.
   */
  public ArrayList getList(int tagDescr) {    
    ArrayList valueList = new ArrayList();
    int cntr = 0;
    for (cntr = 0; cntr < 256; cntr++) {
      // The key is rebuilt with Misc.setHex and only matches if that gives the same two-digit
      // uppercase form the keys were stored with. The char cast keeps only the low 16 bits of
      // tagDescr.
      Object temp = map.get("" + Misc.setHex((char) tagDescr) + "_" + Misc.setHex((char) cntr));
      if (temp != null) {
        // An entry is listed only when its stored name is non-empty; otherwise its offset is left
        // out. Every map value is an FctInfo, so this cast succeeds for every entry found.
        if (((FctInfo) temp).name.isEmpty() == false) {
          if (temp.getClass() == String.class) {    // plain string entries
            if(temp.toString().length() > 0) {
              valueList.add(new ComboBoxEntity(temp.toString(), cntr)); 
            }  
          } 
          else {                // find combobox entries from FctInfo objects
            // The entity carries the offset, not the list index. In a group with gaps, such as 01
            // jumping from 1F to 22, the index and the value differ.
            valueList.add(new ComboBoxEntity(((FctInfo) temp).name, cntr));
          }
        }
      }  
    }  
    return valueList;
  }
  
  /**
   * Returns the group's stored display name, e.g. the translated "Fahrzustand" under 07_name. For
   * a group without a _name entry, map.get returns null and toString throws, and the catch turns
   * that into null.
   */
  public String getName(char key) {
    String strKey = "" + Misc.setHex(key) + "_name"; 
    try {
      return map.get(strKey).toString(); 
    }
    catch (Exception e){
      return null;
    }
  }

  /**
   * Follows the same pattern for the _type key: it returns the stored, translated type text. It
   * returns null for groups with no _type entry, such as 00 and 84.
   */
  public String getType(char key) {
    String strKey = "" + Misc.setHex(key) + "_type"; 
    try {
      return map.get(strKey).toString(); 
    }
    catch (Exception e){
      return null;
    }
  }
  
  /**
   * Must be called for a tag before any DigiFunction method is asked about it. Until then, those
   * methods find no group for the tag and return their failure results.
   */
  public void setTagDescrForTag(int tag, int tagDescr) {
    tagDescrMapping.put(tag, tagDescr);
  }
  
  /**
   * Returns the config value number linked to offset offs of the tag's group. For example, after
   * setTagDescrForTag(t, 0x21), offs 0x07 builds "21_07" and returns 6, offs 0x0F returns -1, and
   * offs 0x0C has no entry, ends in an exception and returns 0. So 0 means nothing was found and
   * -1 means found but unlinked, and the two must not be confused.
   */
  public int getConfigValNumberForDigiFunction(int tag, int offs) {
    try {
      // Both the group and the offset are formatted as two-digit uppercase hex, matching the
      // stored keys.
      return ((FctInfo) map.get(String.format("%02X_%02X", tagDescrMapping.get(tag), offs))).valueInfoMapping; 
    }
    catch (Exception exc) {
      // Catches every exception, so a missing key, a tag without a group or a failed cast all give
      // 0.
      return 0;
    }  
  }
  
  /**
   * Returns the name of the entry at offset offs in the tag's group, or null when the map has no
   * entry for the built key. Names follow the constructor that built them, so numbered entries of
   * group 21 come back untranslated.
   */
  public String getNameForDigiFunction(int tag, int offs) {
    try {
      // map values are FctInfo objects, so the name comes from toString()
      Object fctInfo = map.get("" + String.format("%02X", tagDescrMapping.get(tag)) + "_" + String.format("%02X", offs));
      return fctInfo != null ? fctInfo.toString() : null;
    }
    catch (NullPointerException exc) { 
      // Only a NullPointerException reaches this point and yields "", so callers may see either
      // null or "" for a failed lookup.
      return "";
    }
  }

  /**
   * Builds the key the same way as getNameForDigiFunction, but returns the whole FctInfo, so
   * callers can read valueInfoMapping, internalFlag and the name together. It returns null when no
   * entry exists for the key.
   */
  public FctInfo getFctInfoForDigiFunction(int tag, int offs) {
    try {
      return (FctInfo) map.get("" + String.format("%02X", tagDescrMapping.get(tag)) + "_" + String.format("%02X", offs));
    }
    catch (NullPointerException exc) { 
      return null;
    }
  }

  /**
   * Looks up by translated name, so callers must pass text from KDictionary.getTranslation, not
   * the source name, unless the two coincide. Returns null both for unknown names and for the six
   * names stored with null.
   */
  public SimpleGridBagConstraints getGridBagConstraints(String objectName) {
    return (SimpleGridBagConstraints) gridBagConstraintsMapping.get(objectName);
  }

}
