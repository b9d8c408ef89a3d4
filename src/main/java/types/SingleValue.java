package types;

import Control.ActionController;
import Control.Misc;

import db.KDictionary;
import db.ValueInfoMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Represents a single device value
 */
public class SingleValue implements Cloneable, Serializable
{

    private static final long serialVersionUID = 3L;
    public static final int INT_NOT_INITIALIZED = -1000;
    public static final int INT_SIMULATE_CHANGE = -999;

    public int backRefAddr;
    public Device device;
    public int backRefOutputNr;
    public int backRefValueOffs;
    public boolean enabled = true;
    private String name;
    public int lowerBorder;
    public int upperBorder;
    public int defValue;
    public int type = Misc.CONFIG_DATA_TYPE_INT;
    public String unit = "per";
    public int mul;
    public int div = 1;
    public int lowerBorderExt;
    public int upperBorderExt;
    public int key;
    public int valueNumber;

    public boolean defaultValueLoaded;

    // current Values (being in the device)
    private int intValue;

    // saved Values
    // should only be changed via setSavedIntValue
    private int savedIntValue = INT_NOT_INITIALIZED;

    // others (Strings f.e.)
    private String stringValue = "";
    private String savedStringValue = "NOT_INITIALIZED";

    public int outputOffset = 0;
    private int tagDescr;
    public boolean visible = true;
    public boolean globalSettingsForceNewline = false;
    public String globalSettingGroup = "";

    @Override
    public String toString() {
        if (type == Misc.CONFIG_DATA_TYPE_STRING) {
            return String.format("Addr: %02d, OutputNr:%2d /%2d, Offs:%2d," +
                            " Type: %d, Name: %-32s, Value: %s",
                    backRefAddr, backRefOutputNr, outputOffset, backRefValueOffs,
                    type, getNameNoHtml(), getStringValue());
        } else if (type == Misc.CONFIG_DATA_TYPE_ESP_COMBO || type == Misc.CONFIG_DATA_TYPE_ESP_SPINNER) {
            return String.format("Addr: %02d, OutputNr:%2d /%2d, Offs:%2d," +
                            " Type: %d, Name: %-32s, Value: %s",
                    backRefAddr, backRefOutputNr, outputOffset, backRefValueOffs,
                    type, getNameNoHtml(), getStringValue());
        } else {
            return String.format("Addr: %02d, OutputNr:%2d /%2d, Offs:%2d," +
                            " Type: %d, Name: %-32s, Value: %s",
                    backRefAddr, backRefOutputNr, outputOffset, backRefValueOffs,
                    type, getNameNoHtml(), getIntValue());
        }
    }

    public String toInitString() {
        return String.format("%d, %d, %d, %s, \"%s\"",
                lowerBorder, upperBorder, defValue, type, unit);
    }


    public Device getDevice() {
        if (actionController == null) {
            actionController = ActionController.getInstance();
        }
        if (device == null) {
            device = actionController.deviceMap.getDevice(backRefAddr);
        }
        return device;
    }

    @Override
    public SingleValue clone() throws CloneNotSupportedException {
        return (SingleValue) super.clone();
    }


    /**
     * checks strings for the value's type and corrects them
     *
     * @param s the string that shall be used at the SingleValue
     * @return compatible string / old String if string cant be converted
     */
    public String validateAndCorrect(String s) {
        String origString = s;
        try {
            if (type == Misc.CONFIG_DATA_TYPE_STRING) {
                if (s.length() > 32) {
                    return s.substring(0, 32);
                } else {
                    return s;
                }
            } else if (type == Misc.CONFIG_DATA_TYPE_STRING_12HEX) {
                s = s.replaceAll("  ", " ");
                String stemp = "";
                int cntr = 0;
                for (String p : s.split(" ")) {
                    if (p.compareTo("-") == 0 || p.isEmpty() ) {
                        return origString;
                    }
                    int i = Integer.decode(p);
                    stemp += String.format("%d", i);
                    if (++cntr >= 12) {
                        s = stemp;
                        break;
                    } else {
                        stemp += " ";
                    }
                }
                return s;
            }
        } catch (Exception e) {
            return savedStringValue;
        }

        return s;
    }

    /* ----------------------------------------------------------------------
     * Serializable related writeObject() / readObject() methods
     * ---------------------------------------------------------------------- */

    /**
     * Serialization, store this as content of ObjectOutputStream
     *
     * @param oos
     * @exception IOException
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(visible);
        oos.writeObject(backRefAddr);

        oos.writeObject(backRefOutputNr);
        oos.writeObject(backRefValueOffs);
        oos.writeObject(outputOffset);
        oos.writeObject(name);
        oos.writeObject(valueNumber);
        oos.writeObject(lowerBorder);
        oos.writeObject(upperBorder);
        oos.writeObject(defValue);
        oos.writeObject(type);
        oos.writeObject(unit);
        oos.writeObject(mul);
        oos.writeObject(div);
        oos.writeObject(lowerBorderExt);
        oos.writeObject(upperBorderExt);
        oos.writeObject(defaultValueLoaded);
        oos.writeObject(intValue);
        oos.writeObject(savedIntValue);
        oos.writeObject(stringValue);
        oos.writeObject(savedStringValue);
    }

    /**
     * Deserialize and set this as content of
     * ObjectInputStream
     *
     * @param ois
     * @exception IOException ,ClassNotFoundException
     */
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        visible = (Boolean) ois.readObject();
        backRefAddr = (Integer) ois.readObject();
        backRefOutputNr = (Integer) ois.readObject();
        backRefValueOffs = (Integer) ois.readObject();
        outputOffset = (Integer) ois.readObject();
        name = (String) ois.readObject();
        valueNumber = (Integer) ois.readObject();
        lowerBorder = (Integer) ois.readObject();
        upperBorder = (Integer) ois.readObject();
        defValue = (Integer) ois.readObject();
        type = (Integer) ois.readObject();
        unit = (String) ois.readObject();
        mul = (Integer) ois.readObject();
        div = (Integer) ois.readObject();
        lowerBorderExt = (Integer) ois.readObject();
        upperBorderExt = (Integer) ois.readObject();
        defaultValueLoaded = (Boolean) ois.readObject();
        intValue = (Integer) ois.readObject();
        savedIntValue = (Integer) ois.readObject();
        stringValue = (String) ois.readObject();
        savedStringValue = (String) ois.readObject();
        // key, enabled and the stored values are not stored; field initialisers do not run on reading
        key = valueNumber;
        enabled = true;
        storedValues = new TreeSet(new MyValueComparator());
        commonInit();
    }


    // End Of Serializable related methods ------------------------------

    ActionController actionController = ActionController.getInstance();

    /**
     * Comparator for storedValues
     */
    class MyValueComparator implements Comparator, Serializable {
        private static final long serialVersionUID = -5972458403679726498L;

        public int compare(Object o1, Object o2) {
            if (o1.toString().length() == 0) {
                return -1;
            } else if (o2.toString().length() == 0) {
                return 1;
            }

            int val1 = new Integer(o1.toString());
            int val2 = new Integer(o2.toString());

            if (val1 == val2) {
                return 0;
            } else if (val1 > val2) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    TreeSet storedValues = new TreeSet(new MyValueComparator());

    private void commonInit() {
        storedValues.add("");
    }

    /**
     * @return the value of the name w/o <html> and </html>
     */
    public String getNameNoHtml() {
        String s = getName();
        s = s.replace("<html>", "");
        s = s.replace("</html>", "");
        return s;
    }

    /**
     * @return the name translated (in display language) and as html string
     */
    public String getName() {
        return "<html>" + KDictionary.getTranslation(name) + "</html>";
    }

    /**
     * Sets the name of a SingleValue object
     *
     * @param name new name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Constructor for Hide/Show functionality
     * In this Version, no globalSettings-group is set
     *
     * @param name
     * @param defValue
     * @param visible
     */
    public SingleValue(String name, int defValue, boolean visible) {
        this.name = name;
        this.defValue = defValue;
        this.visible = visible;
    }

    /**
     * @param name
     * @param type
     */
    public SingleValue(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Constructor for Globale Settings
     *
     * @param name
     * @param lowerBorder
     * @param upperBorder
     * @param defValue
     * @param type
     * @param unit
     * @param globalSettingGroup
     */
    public SingleValue(String name, int lowerBorder, int upperBorder, int defValue, int type, String unit, String globalSettingGroup) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        visible = true;
        this.globalSettingGroup = globalSettingGroup;
        commonInit();
    }

    public SingleValue(String name, int lowerBorder, int upperBorder, int defValue, int type, String unit) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        visible = true;
        commonInit();
    }

    /**
     * @param lowerBorder
     * @param upperBorder
     * @param defValue
     * @param type
     * @param unit
     * @param name
     */
    public SingleValue(int lowerBorder, int upperBorder, int defValue, int type, String unit, String name) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        visible = true;
        commonInit();
    }


    /**
     * @param lowerBorder
     * @param upperBorder
     * @param defValue
     * @param type
     * @param unit
     * @param name
     * @param globalSettingsForceNewline
     */
    public SingleValue(int lowerBorder, int upperBorder, int defValue, int type, String unit, String name, boolean globalSettingsForceNewline) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        visible = true;
        this.globalSettingsForceNewline = globalSettingsForceNewline;
        commonInit();
    }


    /**
     * @see SingleValue(int,int,int,int,String,String,boolean)
     */
    public SingleValue(String name, int lowerBorder, int upperBorder, int defValue, int type, String unit, boolean globalSettingsForceNewline) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        visible = true;
        this.globalSettingsForceNewline = globalSettingsForceNewline;
        commonInit();
    }

    public SingleValue(String name, int lowerBorder, int upperBorder, int defValue, int type, String unit, int mul, int div) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorder;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorder;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        this.mul = mul;
        this.div = div;
        commonInit();
    }

    /* constructor with separate extended borders:
     * the extended borders may differ from the plain lower / upper borders
     */
    public SingleValue(String name, int lowerBorder, int lowerBorderExt, int upperBorder, int upperBorderExt, int defValue, int type, String unit) {
        this.name = name;
        this.lowerBorder = lowerBorder;
        this.lowerBorderExt = lowerBorderExt;
        this.upperBorder = upperBorder;
        this.upperBorderExt = upperBorderExt;
        this.defValue = defValue;
        this.type = type;
        this.unit = unit;
        mul = 1;
        div = 1;
        commonInit();
    }

    /**
     * @param tagDescr
     */
    public void setTagDescription(int tagDescr) {
        this.tagDescr = tagDescr;
    }

    public int getTagDescription() {
        return tagDescr;
    }


    public void addStoredValue(int val) {
        storedValues.add(new Integer(val).toString());
    }

    public TreeSet getStoredValues() {
        return storedValues;
    }

    /* ================================================
    *      setter and getter functions
    * ================================================ */

    // using this will also change the intvalue
    public void setSavedIntValue(int value) {
        if (type == Misc.CONFIG_DATA_TYPE_CHAR && value >= 128) {
            value *= -1;
            value = value & 0x00ff;
            value *= -1;
        }
        intValue = value;

        // change savedIntValue too
        savedIntValue = value;
    }

    public void simulateChangedSavedIntValue(int value) {
        // change savedIntValue without changing intValue
        savedIntValue = value;
    }

    public void setSavedIntValueExplicitly(int value) {
        savedIntValue = value;
    }

    // using this will also change the stringvalue
    public void setSavedStringValue(String value) {
        stringValue = value;

        // change savedStringValue too
        savedStringValue = value;
    }

    public void setSavedStringValueExplicitly(String value) {
        savedStringValue = value;
    }


    public void setIntValue(int value) {
        if (type == Misc.CONFIG_DATA_TYPE_CHAR && value >= 128) {
            value *= -1;
            value = value & 0x00ff;
            value *= -1;
        }
        intValue = value;

        /* dont set savedIntValue
         * this should and must be set from outside! */

        // unless it has not been initialized yet
        if (savedIntValue == INT_NOT_INITIALIZED) {
            savedIntValue = intValue;
        }
    }

    public void setStringValue(String value) {
        if ((type == Misc.CONFIG_DATA_TYPE_ESP_COMBO || type == Misc.CONFIG_DATA_TYPE_ESP_SPINNER) && savedStringValue.contains(";")) /* two values separated with ';' */ {
            // workaround for display in comboboxes: restore 2nd (unused) part of value
            value = value + ";" + savedStringValue.split(";")[1];
        }
        stringValue = value;

        /* dont set savedStringValue
         * this should and must be set from outside! */

        // unless it has not been initialized yet
        if (savedStringValue.compareTo("NOT_INITIALIZED") == 0) {
            savedStringValue = stringValue;
        }
    }

    public int getIntValue() {
        return intValue;
    }

    public int getSavedIntValue() {
        return savedIntValue;
    }

    public String getStringValue() {
        if (name.compareTo("Kanalinformationen") == 0) {
            return stringValue;
        } else {
            return KDictionary.getTranslation(stringValue);
        }
    }

    public String getSavedStringValue() {
        if (name.compareTo("Kanalinformationen") == 0) {
            return savedStringValue;
        } else {
            return KDictionary.getTranslation(savedStringValue);
        }
    }

    public boolean getIntValueChanged() {
        if (defaultValueLoaded) {
            return true;
        }

        return intValue != savedIntValue;
    }

    public boolean getValueChanged() {
        if (defaultValueLoaded) {
            return true;
        }

        if (type == Misc.CONFIG_DATA_TYPE_STRING || type == Misc.CONFIG_DATA_TYPE_STRING_12HEX || type == Misc.CONFIG_DATA_TYPE_RGB) {
            return getStringValueChanged();
        } else if (type == Misc.CONFIG_DATA_TYPE_ESP_COMBO || type == Misc.CONFIG_DATA_TYPE_ESP_SPINNER) {
            return getEspComboValueChanged();
        } else {
            return getIntValueChanged();
        }
    }

    public boolean getStringValueChanged() {
        if (type == Misc.CONFIG_DATA_TYPE_STRING || type == Misc.CONFIG_DATA_TYPE_STRING_12HEX || type == Misc.CONFIG_DATA_TYPE_RGB) {
            if (defaultValueLoaded) {
                return true;
            }

            return stringValue.trim().compareTo(savedStringValue.trim()) != 0;
        }
        return false;
    }

    public boolean getEspComboValueChanged() {
        String value = getStringValue(); // int;String

        if (!value.contains(";") && savedStringValue.contains(";")) {
            // workaround for display in comboboxes: restore 2nd (unused) part of value
            value = value + ";" + savedStringValue.split(";")[1];
        }

        return stringValue.trim().compareTo(savedStringValue.trim()) != 0;
    }

    public void setValueSaved() {
        defaultValueLoaded = false;

        // the current value will be the saved one later
        savedIntValue = intValue;

        savedStringValue = stringValue;

        SingleValue val = ValueInfoMap.getSingleValue(key);
        val.defValue = intValue;
        ValueInfoMap.updateSingleValue(key, val);
    }

    /**
     * Takes the current value of another value over (e.g. one opened from a file); the saved value
     * stays, so a difference counts as changed.
     */
    public void takeValueOver(SingleValue from) {
        intValue = from.intValue;
        stringValue = from.stringValue;
    }

    public void restoreSavedValue() {
        intValue = savedIntValue;
        stringValue = savedStringValue;
    }

    public boolean getDefaultValuesLoaded() {
        return defaultValueLoaded;
    }

    /**
     * "or's" defaultValueLoaded with defValLoaded and sets the result
     *
     * @param defValLoaded true / false tested
     * @return the resulting defaultValueLoaded
     */
    public boolean orDefaultValuesLoaded(boolean defValLoaded) {
        if (!defaultValueLoaded) {
            defaultValueLoaded = defValLoaded;
        }

        return defaultValueLoaded;
    }

    public void setKey(int key) {
        this.key = key;
        valueNumber = key;
    }


}
