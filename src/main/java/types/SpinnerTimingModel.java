package types;

import java.util.Locale;

import javax.swing.AbstractSpinnerModel;

/**
 *
 * Custom Spinner Model for times (unit "per")
 *
 * The raw value counts in 0.1 seconds; it is shown in seconds with one decimal, e.g. raw 15
 * shows "1,5" with the unit "s".
 *
 */
public class SpinnerTimingModel extends AbstractSpinnerModel
{
    private static final long serialVersionUID = 1L;
    int value;
    int min;
    int max;
    String baseunit = "s";

    public SpinnerTimingModel(int value, int min, int max)
    {
        this.min = min;
        this.max = max;
        // kept as read from the device, even outside the borders, so that showing the value
        // does not change it
        this.value = value;
    }

    public String getUnit()
    {
        return baseunit;
    }

    /**
     * @return raw value in 0.1 seconds
     */
    public int getRealValue()
    {
        return value;
    }

    private String rawToString(int raw)
    {
        return String.format(Locale.GERMANY, "%.1f", raw / 10.0);
    }

    public Object getValue()
    {
        return rawToString(value);
    }

    /**
     * Takes the text typed by the user ("1,5", "1.5" or "1,5 s") or an Integer with the raw
     * value. Values outside the borders are set to the border.
     */
    public void setValue(Object obj)
    {
        int newValue;
        if (obj instanceof Integer)
        {
            newValue = (Integer) obj;
        }
        else
        {
            String sobj = String.valueOf(obj).trim();
            if (sobj.endsWith(baseunit))
            {
                sobj = sobj.substring(0, sobj.length() - baseunit.length()).trim();
            }
            try
            {
                newValue = Math.round(Float.parseFloat(sobj.replace(',', '.')) * 10);
            }
            catch (NumberFormatException e)
            {
                throw new IllegalArgumentException("Invalid time: " + obj);
            }
        }

        value = checkBorders(newValue);

        fireStateChanged();
    }

    public Object getPreviousValue()
    {
        if (value <= min)
        {
            return null;
        }
        return rawToString(value - 1);
    }

    public Object getNextValue()
    {
        if (value >= max)
        {
            return null;
        }
        return rawToString(value + 1);
    }

    public int checkBorders(int val)
    {
        if (val > max)
        {
            val = max;
        }

        if (val < min)
        {
            val = min;
        }

        return val;
    }
}
