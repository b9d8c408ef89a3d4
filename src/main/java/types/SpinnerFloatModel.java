/*
 * A Swing spinner model for float values within integer borders. The constructor maps 255 to -1.
 * setValue clamps the incoming number with checkBorders and then fires a state change. Next and
 * previous values are value plus or minus step; they are not clamped or stored.
 */
package types;

import javax.swing.AbstractSpinnerModel;

public class SpinnerFloatModel extends AbstractSpinnerModel
{

    float value;
    int min = -1;
    int max = 100;
    float step = 1;

    public SpinnerFloatModel(int value, int min, int max, float step)
    {
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;

        // A raw 255 is shown as -1, so with the default min of -1 it stays in range.
        if (this.value == 255)
        {
            this.value = (float) -1;
        }
    }

    public float getRealValue()
    {
        return value;
    }

    public Object getValue()
    {
        return (value);
    }

    public void setValue(Object obj)
    {
        System.out.println("setValue");
        value = checkBorders(((Number) obj).floatValue());

        fireStateChanged();
    }

    public Object getPreviousValue()
    {
        System.out.println("getPreviousValue");
        return value - step;
    }

    public Object getNextValue()
    {
        return value + step;
    }

    /**
     * Clamps to the inclusive range min to max. For example, with min -1 and max 100, an input of
     * 120 becomes 100 and -5 becomes -1.
     */
    public float checkBorders(float val)
    {
        System.out.println(String.format("checkBorders %d %d %2.2f", min, max, value));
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
