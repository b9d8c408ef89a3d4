package types;

import Algorithms.LoadThread;

import Control.Misc;

import db.KDictionary;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * One output of a module with all its settings.
 * <p>
 * The settings are kept in groups: the output globals (outputGlobal, [0] is the name), the
 * first function, the second function and the additional function, each with its global and
 * its function settings ([0] of a function list is the script number).
 */
public class Output implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    /** Number of the output inside its device (0-based) */
    public int nr;
    public Device device;
    /** Output state: bit 0x20 = global settings locked, bit 0x80 = second group available */
    public int option;
    /** Row is expanded in the module window */
    public boolean extended;
    /** Shown group: 0 first function, 1 output globals, 2 second function, 3 additional function */
    public int backRefSelectedGroup;

    public LinkedList<SingleValue> outputGlobal = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputFirstGlobalSettings = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputFirstFunctionSettings = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputSecondGlobalSettings = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputSecondFunctionSettings = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputAdditionalGlobalSettings = new LinkedList<SingleValue>();
    public LinkedList<SingleValue> outputAdditionalFunctionSettings = new LinkedList<SingleValue>();

    public Output(int nr, Device dev)
    {
        this.nr = nr;
        this.device = dev;
        this.option = 0;
        this.extended = false;
        this.backRefSelectedGroup = Misc.DEVICE_SELECTED_GROUP_FIRST_FUNCTION;
    }

    public int getBackRefSelectedGroup()
    {
        return backRefSelectedGroup;
    }

    public void setBackRefSelectedGroup(int group)
    {
        this.backRefSelectedGroup = group;
    }

    /**
     * Go back to the first function.
     */
    public void resetBackRefState()
    {
        this.backRefSelectedGroup = Misc.DEVICE_SELECTED_GROUP_FIRST_FUNCTION;
    }

    /**
     * The output's second function as an entry of its own in the assistants' lists: a copy that
     * shares this output's values and shows group 2.
     */
    public Output secondFunction()
    {
        try
        {
            Output entry = (Output)super.clone();
            entry.backRefSelectedGroup = Misc.DEVICE_SELECTED_GROUP_SECOND_FUNCTION;
            return entry;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Kind of output, taken from the device id.
     *
     * @return 0 unknown, 1 serco, 2 light, 3 sc
     */
    public int getOutputType()
    {
        if (device == null || device.deviceId == null)
        {
            return 0;
        }
        String id = device.deviceId.trim().toUpperCase();
        if (id.startsWith("BCS - SERCO"))
        {
            return 1;
        }
        if (id.startsWith("BCS - SC"))
        {
            return 3;
        }
        if (id.contains("LIGHT") || id.startsWith("WARNBALK"))
        {
            return 2;
        }
        return 0;
    }

    /**
     * Load mode that belongs to the shown group, for Device.convertOutputNr and LoadOutputsThread.
     */
    public int getLoadMode()
    {
        switch (backRefSelectedGroup)
        {
            case Misc.DEVICE_SELECTED_GROUP_SECOND_FUNCTION:
                return LoadThread.LOAD_OUTPUTS_SECOND_FUNCTION;
            case Misc.DEVICE_SELECTED_GROUP_ADDITIONAL_FUNCTION:
                return LoadThread.LOAD_OUTPUTS_ADDITIONAL_FUNCTION;
            default:
                return LoadThread.LOAD_OUTPUTS_FIRST_FUNCTION;
        }
    }

    /**
     * @return True if any value of this output was changed since it was last saved
     */
    public boolean hasChanged()
    {
        for (LinkedList<SingleValue> list : getAllLists())
        {
            if (listChanged(list))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The output's lists in writing order: output globals, then global and function settings of
     * the first, second and additional function.
     */
    public LinkedList<LinkedList<SingleValue>> getAllLists()
    {
        LinkedList<LinkedList<SingleValue>> lists = new LinkedList<LinkedList<SingleValue>>();
        lists.add(outputGlobal);
        lists.add(outputFirstGlobalSettings);
        lists.add(outputFirstFunctionSettings);
        lists.add(outputSecondGlobalSettings);
        lists.add(outputSecondFunctionSettings);
        lists.add(outputAdditionalGlobalSettings);
        lists.add(outputAdditionalFunctionSettings);
        return lists;
    }

    public static boolean listChanged(LinkedList<SingleValue> list)
    {
        if (list == null)
        {
            return false;
        }
        for (SingleValue value : list)
        {
            if (value != null && value.getValueChanged())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Name of the output (from the name value in outputGlobal, else "Ausgang n"), with the group
     * added for the second and the additional function.
     */
    @Override
    public String toString()
    {
        String name = null;
        try
        {
            if (outputGlobal != null && !outputGlobal.isEmpty() && outputGlobal.get(0).type == Misc.CONFIG_DATA_TYPE_STRING)
            {
                name = outputGlobal.get(0).getStringValue().trim();
            }
        }
        catch (RuntimeException e)
        {
            // a name value read from an old file may be incomplete; use the number instead
            name = null;
        }
        if (name == null || name.isEmpty())
        {
            name = KDictionary.getTranslation("Ausgang") + " " + (nr + 1);
        }
        switch (backRefSelectedGroup)
        {
            case Misc.DEVICE_SELECTED_GROUP_SECOND_FUNCTION:
                return name + " (" + KDictionary.getTranslation("2. Funktion") + ")";
            case Misc.DEVICE_SELECTED_GROUP_ADDITIONAL_FUNCTION:
                return name + " (" + KDictionary.getTranslation("Zusatzfunktion") + ")";
            default:
                return name;
        }
    }
}
