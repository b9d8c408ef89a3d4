package types;

/**
 * An output together with the device it belongs to, as listed in the assistants.
 */
public class OutputDevice
{
    public Device device;
    public Output output;

    public OutputDevice(Device device, Output output)
    {
        this.device = device;
        this.output = output;
    }

    /**
     * Text shown in the assistants' lists, e.g. "Licht vorne: Blinker links".
     */
    @Override
    public String toString()
    {
        String deviceName = (device == null) ? "" : device.getName();
        return deviceName + ": " + output;
    }
}
