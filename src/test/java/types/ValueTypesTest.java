/*
 * Checks three behaviours. A single value still accepts stored values after a round trip through
 * Java serialization. A combo value counts as changed only once its saved value exists. The float
 * spinner model keeps the value it is given.
 */
package types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * Single values as saved in module files and edited in the windows, and the float spinner model.
 */
public class ValueTypesTest {

    @Test
    public void valueReadFromFileKeepsItsStoredValues() throws Exception {
        SingleValue value = new SingleValue("Helligkeit", 0, 100, 50, 3, "per");
        value.addStoredValue(20);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        SingleValue read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (SingleValue) in.readObject();
        }
        // The object read back must accept a new stored value, so its stored-value holder has to
        // survive readObject.
        read.addStoredValue(30);
        assertTrue(read.getStoredValues().contains("30"));
    }

    @Test
    public void comboValueSetBeforeItsSavedValue() {
        SingleValue value = new SingleValue("Kanal 1 Modus", 8);
        value.setStringValue("Schalter");
        // Without a saved value, setting a string does not mark the value changed; after
        // setSavedStringValue, picking a different entry does.
        assertFalse(value.getValueChanged());
        value.setSavedStringValue("Schalter;[Schalter,Taster,]");
        value.setStringValue("Taster");
        assertTrue(value.getValueChanged());
    }

    @Test
    public void floatSpinnerTakesTheSetValue() {
        SpinnerFloatModel model = new SpinnerFloatModel(5, 0, 10, 1);
        model.setValue(7f);
        assertEquals(7f, model.getValue());
        assertEquals(6f, model.getPreviousValue());
        assertEquals(8f, model.getNextValue());
        assertEquals(7f, model.getValue());
        model.setValue(20f);
        // 20 lies above the upper bound, so the model holds 10.
        assertEquals(10f, model.getValue());
    }
}
