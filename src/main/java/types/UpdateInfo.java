package types;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Simple Container Class holding update software and bootloaders for a device
 */
public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 6;
    public LinkedList<Software> swList;
    public LinkedList<Software> bootLoaderList;
    public Device device;
    /**
     * Basic Constructor
     *
     * @param device     Device
     * @param swList     List of update software
     * @param bootLoader List of Bootloaders
     */
    public UpdateInfo(Device device, LinkedList swList, LinkedList bootLoader) {
        this.swList = swList;
        this.bootLoaderList = bootLoader;
        this.device = device;
    }
}
