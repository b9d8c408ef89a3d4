/*
 * A Swing spinner model that keeps an int value and shows it as text. With offAllowed, -1 reads
 * "Aus" and 0 reads "---". setValue parses that text back, including the two words, then clamps
 * the value and fires a state change. getValue rebuilds the text from the int on every call.
 * Callers read the number through getRealValue.
 */
package types;

import javax.swing.AbstractSpinnerModel;

/**
 *
 * Custom Spinner Model
 *
 * Shows integer values as text, optionally with "Aus" (-1) and "---" (0)
 *
 */
public class SpinnerPercentageModel extends AbstractSpinnerModel
{
    int value;
    String valueText = "0";
    String baseunit = "s";
    boolean offAllowed = true;
    int min = -1;
    int max = 100;

    private void valueToModelString()
    {
        // Only positive values, -1 and 0 set the text here. Any other negative value leaves
        // valueText as it was before, which is "0" on first use.
        if(offAllowed)
        {
            if (value > 0)
            {
                valueText = String.valueOf(value);
            }
            else if (value == -1)
            {
                valueText = "Aus";
            }
            else if (value == 0)
            {
                valueText = "---";
            }
        }
        else
        {
            valueText = String.valueOf(value);
        }
    }


    public SpinnerPercentageModel(int value)
    {
        this.value = value;
        // A raw 255 is stored as -1, so it is shown as "Aus".
        if (this.value == 255)
        {
            this.value = -1;
        }
    }

    public SpinnerPercentageModel(int value, boolean offAllowed)
    {
        this.offAllowed = offAllowed;
        this.value = value;
        if (this.value == 255)
        {
            this.value = -1;
        }
    }

    public SpinnerPercentageModel(int value, int min, int max)
    {
        // This constructor turns offAllowed off and does not map 255, so -1 and 0 are shown as
        // plain numbers.
        this.offAllowed = false;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public int getRealValue()
    {
        return value;
    }

    public Object getValue()
    {
        valueToModelString();
        return (valueText);
    }

    public void setValue(Object obj)
    {
        String sobj = obj.toString();
        // Any text other than the two words goes to Integer.parseInt. A non-numeric string throws
        // NumberFormatException before any state change fires.
        if (offAllowed)
        {
            if (sobj.compareTo("---") == 0)
            {
                value = 0;
            }
            else if (sobj.compareTo("Aus") == 0)
            {
                value = -1;
            }
            else
            {
                value = Integer.parseInt(sobj);
            }
        }
        else
        {
            value = Integer.parseInt(sobj);
        }

        value = checkBorders(value);

        fireStateChanged();
    }

    public Object getPreviousValue()
    {
        // This decrements the stored value itself, unlike setValue. It does no border check and
        // fires no state-change event. getNextValue below works the same way.
        value--;
        valueToModelString();
        return (valueText);
    }

    public Object getNextValue()
    {
        value++;
        valueToModelString();
        return valueText;
    }

    public int checkBorders(int val)
    {
        if (value > max)
        {
            val = max;
        }

        if (value < min)
        {
            val = min;
        }

        return val;
    }
}
