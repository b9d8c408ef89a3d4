/*
 * Keeps a project's devices and value boards in one untyped HashMap keyed by strings. Devices sit
 * under "dev_" plus the lowercase hex address, and boards under "board_" plus the hex output
 * number and hex address. Lookups rebuild the same key from an int, so a device is found only
 * under the exact hex string it was stored with. Project path, headline and comments travel with
 * the map. The custom writeObject/readObject pair writes only the device entries behind a version
 * tag, so value boards are not written to the stream.
 */
package db;

import gui.ValueBoard;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import types.Device;

public class DeviceMap implements Serializable{
    /**
     * The key prefix decides whether a value is a Device or a ValueBoard, and every method that
     * casts values relies on that prefix.
     */
    HashMap deviceMap = new HashMap();
    private static final long serialVersionUID = 3L;
    String comments = "";
    String headLine = "";
    String path = "";
    public void setProjectComments(String text)
    {
        this.comments = text;
    }
    public void setHeadLine(String text)
    {
        this.headLine = text;
    }
    public void setPath(String text)
    {
        this.path = text;
    }
    public String getProjectComments()
    {
        return this.comments;
    }
    public String getPath()
    {
        return this.path;
    }
    public String getHeadLine()
    {
        return this.headLine;
    }
    @Override
    public String toString()
    {
        return String.format("DeviceMap size: %d",this.deviceMap.size());
    }
    public int size()
    {
        return deviceMap.size();
    }
    public void clear()
    {
        this.deviceMap.clear();
    }

    /**
     * Damaged devices are stored with bit 7 of the address set, e.g. address 0x05 becomes key
     * "dev_85". So getDevice(5) does not return them, and they do not replace a working device
     * stored at 0x05.
     */
    public void addDevice(Device dev) {
        if (dev == null) {
            return;
        }
        if (dev.status == Device.DAMAGED)//Status 0: Adresse mit gesetztem Bit 7 ablegen
            this.deviceMap.put("dev_" + Integer.toHexString(dev.backRefAddress | 0x80), dev);
        else
            this.deviceMap.put("dev_" + Integer.toHexString(dev.backRefAddress), dev);
    }

    /**
     * Unlike addDevice, this uses the plain address even for damaged devices, so it replaces
     * whatever entry sits at that address.
     */
    public void putDevice(Device dev) {
        if (dev == null) {
            return;
        }
        this.deviceMap.put("dev_" + Integer.toHexString(dev.backRefAddress), dev);
    }

    /**
     * The output number comes before the address, e.g. output 2 at address 0x1A gives
     * "board_2_1a"; getValueBoard builds the key in the same order.
     */
    public void addValueBoard(int address, int outputNr, ValueBoard board) {
        this.deviceMap.put("board_" + Integer.toHexString(outputNr) + "_" + Integer.toHexString(address), board);
    }

    /**
     * Integer.toHexString gives lowercase digits without padding, matching the add methods; a
     * damaged device is found only with 0x80 added to its address.
     */
    public Device getDevice(int address) {
        return (Device) this.deviceMap.get("dev_" + Integer.toHexString(address));
    }

    /**
     * Probes addresses 1 to 255 in ascending order and returns the lowest one holding a device, or
     * null; address 0 is never checked.
     */
    public Device getFirstDevice() {
        Device dev = null;
        for (int address = 1; address < 256; address++) {
            dev = (Device) this.deviceMap.get("dev_" + Integer.toHexString(address));
            if (dev != null) {
                break;
            }
        }
        return dev;
    }

    /**
     * The upper bound is masked to seven bits and getDevice uses plain addresses, so keys with bit
     * 7 set are never visited and damaged devices are not returned here.
     */
    public Device getDeviceByDeviceClass(int targetDeviceClass) {
        for (int i = 1; i <= getHighestDeviceAddress(); i++) {
            Device device = getDevice(i);
            if (device != null && device.getDeviceClass() == targetDeviceClass) {
                return device;
            }
        }
        return null;
    }

    /**
     * First counts the "dev_" keys, then probes addresses 1, 2, 3 and so on, and stops at the
     * first empty address once every counted device has been met. This also reaches damaged
     * entries at 0x80 and above. Name sorting wins when both sort flags are set.
     */
    public LinkedList<Device> getAllDevices(boolean sortedByDevClass, boolean sortedByName, boolean onlyVisible) {

        int i = 0, devMapSize = 0;
        Iterator iter = null;
        LinkedList<Device> devList = new LinkedList<Device>();

        iter = this.deviceMap.keySet().iterator();
        while (iter.hasNext()) {
            if (!((String) (iter.next())).startsWith("dev_"))
                continue;
            devMapSize += 1;
        }
        //Adressen aufsteigend durchlaufen, bis alle Geräte gefunden wurden
        while (true) {
            i++;
            Device temp = (Device) this.deviceMap.get("dev_" + Integer.toHexString(i));
            if (temp == null) {
                if (devMapSize == 0) {
                    break;
                }
                continue;
            }
            // The counter drops before the visibility check, so hidden devices still move the loop
            // towards its end.
            devMapSize -= 1;
            //check visible
            if (onlyVisible && (temp.visible == false))
                continue;
            devList.add(temp);
        }
        if (sortedByName)
            Collections.sort(devList, new deviceComparatorByName());
        else if (sortedByDevClass)
            Collections.sort(devList, new deviceComparatorByDevClass());
        return devList;
    }

    /**
     * Parses the hex part of every "dev_" key and masks it with 0x7F, so "dev_85" counts as
     * address 5; a map without devices gives 0.
     */
    public int getHighestDeviceAddress() {

        int i = 0;
        int highestAddress = 0;
        int devMapSize = 0;
        Iterator iter = null;

        String saddress;
        int address;

        Set keys = this.deviceMap.keySet();
        iter = keys.iterator();
        while (iter.hasNext()) {
            saddress = (String) iter.next();
            if (!saddress.contains("dev_"))
                continue;
            saddress = saddress.replace("dev_", "");
            address = Integer.valueOf(saddress, 16) & 0x7F;
            if (address > highestAddress)
                highestAddress = address;
        }
        iter = this.deviceMap.keySet().iterator();
        while (iter.hasNext()) {
            if (!((String) (iter.next())).startsWith("dev_"))
                continue;
            devMapSize += 1;
        }

        return highestAddress;
    }

    /**
     * Only the key moves; the device's own backRefAddress is not changed. An entry already at
     * newAddr is overwritten, and an unknown oldAddr does nothing.
     */
    public void changeAddress(int oldAddr, int newAddr) {
        Device dev;
        dev = (Device) this.deviceMap.get("dev_" + Integer.toHexString(oldAddr));
        if (dev == null)
            return;
        this.deviceMap.remove("dev_" + Integer.toHexString(oldAddr));
        this.deviceMap.put("dev_" + Integer.toHexString(newAddr), dev);
    }

    /**
     * Removes the first entry whose value equals dev, whatever its key, so a damaged device under
     * a bit-7 key is removed as well.
     */
    public void remove(Device dev) {
        this.deviceMap.values().remove(dev);
    }

    public ValueBoard getValueBoard(int address, int outputNr) {
        return (ValueBoard) this.deviceMap.get("board_" + Integer.toHexString(outputNr) + "_" + Integer.toHexString(address));
    }

    /**
     * Value boards fail the cast and the catch skips them, so only a device whose uid matches
     * exactly returns true.
     */
    public boolean isDeviceInMap(String uid) {
        Device dev;
        for (Object o : this.deviceMap.values()) {
            try {
                dev = (Device) o;
                if (dev.uid.compareTo(uid) != 0)
                    continue;
                return true;
            } catch (Exception e) {
                continue;
            }
        }
        return false;
    }

    /**
     * Plain lexical order of device names, used when getAllDevices sorts by name.
     */
    class deviceComparatorByName implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            return ((Device) o1).getName().compareTo(((Device) o2).getName());
        }
    }

    class deviceComparatorByDevClass implements Comparator {

        /**
         * Strips spaces and position words so that names differing only by them compare equal,
         * e.g. "Licht links" and "Licht rechts" both reduce to "Licht". Long forms go before their
         * short forms, otherwise "links" would lose "li" first and leave "nks".
         */
        private String replace(String a) {
            String res = a;

            res = res.replaceAll(" ", "");
            res = res.replaceAll("links", "");
            res = res.replaceAll("rechts", "");
            res = res.replaceAll("li", "");
            res = res.replaceAll("re", "");
            res = res.replaceAll("vorne", "");
            res = res.replaceAll("hinten", "");
            res = res.replaceAll("vo", "");
            res = res.replaceAll("hi", "");
            return res;
        }

        @Override
        public int compare(Object o1, Object o2) {
            Device d1 = (Device) o1;
            Device d2 = (Device) o2;

            //Geräteklassen 0x40 bis 0x4F immer ganz oben, untereinander nach Klasse und Name
            boolean top1 = (d1.getDeviceClass() >= 0x40) && (d1.getDeviceClass() <= 0x4F);
            boolean top2 = (d2.getDeviceClass() >= 0x40) && (d2.getDeviceClass() <= 0x4F);
            // If exactly one device is in the top range, that decides the order; otherwise the
            // class decides, and names decide only within one class.
            if (top1 && !top2)
                return -1;
            if (top2 && !top1)
                return 1;
            if (d1.getDeviceClass() == d2.getDeviceClass()) {

                String name1 = replace(d1.getName());
                String name2 = replace(d2.getName());

                return name1.compareTo(name2);
            } else {
                if (d1.getDeviceClass() > d2.getDeviceClass()) {
                    return 1;
                } else if (d1.getDeviceClass() < d2.getDeviceClass()) {
                    return -1;
                }
            }
            return 0;
        }
    }

    //---------------------------------------- Object reader -----------------------------------------------------------
    //Diese Methode legt fest, wie ein Objekt geschrieben wird
    private void writeObject(ObjectOutputStream oos) throws IOException {


        //erzeuge Temp-Hashmap nur mit den Geräten
        HashMap temp = new HashMap();
        // Only "dev_" entries are copied, so value boards are dropped from the stream and must be
        // added again after loading.
        Iterator iter = this.deviceMap.keySet().iterator();
        String key;
        while (iter.hasNext()) {
            key = (String) iter.next();
            if (!key.startsWith("dev_"))
                continue;
            temp.put(key, this.deviceMap.get(key));
        }


        //String version
        oos.writeObject("V5");

        //PATH
        oos.writeObject(this.path);

        //HEADLINE
        oos.writeObject(this.headLine);

        //COMMENTS
        oos.writeObject(this.comments);

        //DEVICEMAP
        oos.writeObject(temp);
    }
    //Diese Methode legt fest, wie ein Objekt gelesen wird

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        //VERSION
        String version = (String) ois.readObject();
        // The digits after the first character give the format number, e.g. "V5" gives 5. Fields
        // are read in the order writeObject wrote them, each only from the format that added it:
        // path from 5, headline from 4, comments from 2. Fields absent from an older stream are
        // not assigned and stay null, because field initializers of a Serializable class do not
        // run during deserialization.
        int iversion = Integer.decode(version.substring(1));

        //PATH
        if (iversion >= 5)
            this.path = (String) ois.readObject();

        //HEADLINE
        if (iversion >= 4)
            this.headLine = (String) ois.readObject();

        //COMMENTS
        if (iversion >= 2)
            this.comments = (String) ois.readObject();
        //DEVICEMAP
        this.deviceMap = (HashMap) ois.readObject();

    }
}
