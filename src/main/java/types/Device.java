package types;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.KDictionary;
import db.SoftwareVersions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * Class for Device data object
 * 
 * There is one object per Module. It includes all data, every available setting
 * for it.
 */
@SuppressWarnings("unchecked")
public class Device implements Serializable, Comparable<Device>
{
	public static final int OK = 1;
	public static final int DAMAGED = 0;
	public static final int TRACK4 = 4;

	// ---
	// Please check readObject for newly added Fields
	// readObject can load older device files if they have the older Version
	// If you need to change something in the fields, keep it in mind
	// ---
	private static final long serialVersionUID = 3L;
	/**
	 * Maximum number of outputs.
	 */
	private int maxNrOfOutputs;
	/**
	 * Number of outputs
	 */
	private int nrOfOutputs;
	/** Number of mixers */
	private int nrOfAnalogMixers;
	private int nrOfDigitalMixers;
	/**
	 * Current output options
	 */
	private int currentOutputOptions;
	public String deviceId;
	public String romVersion;
	public String espVersion;
	public boolean isEsp;
	public String bootLoaderVersion;
	private String name;
	/**
	 * The relevant dropdown boxes identical for all outputs for functions,
	 * options, dimming speed and control modes
	 */
	public LinkedList<SingleValue> globalSettingsList;
	/** Info about all the outputs */
	public LinkedList<Output> outputList;
	/** Back reference address of the module (1 or 0xfe for the master) */
	public int backRefAddress;
	public ArrayList<ComboBoxEntity> fctListLight;
	public ArrayList<ComboBoxEntity> fctListSc;
	public ArrayList<ComboBoxEntity> fctListSerco;
	public ArrayList<ComboBoxEntity> tagsSwitches; // included into save info
	/**
	 * UID of the display (0x00000000 for old displays)
	 * 
	 * Hex digits: day (2), month (1), year (1), random part
	 */
	public String uid;
	/** DeviceClass of the module */
	private int deviceClass;
	/** Decoded device class of the module */
	public String deviceClassDecoded;
	public boolean outputsLoaded;
	/**
	 * Contains information about the capabilities of the device class
	 * <p>
	 * e.g. functions and options available for that class
	 */
	private InfoPerDeviceClass deviceInfo;
	/** Marks if this is the single device in the starting screen */
	public boolean markerStartScreen;
	ActionController actionController;
	// included into save info
	public ArrayList tagsProp;
	LinkedList allDevices;
	public int communicationTest;
	/**
	 * List of devices which are hidden behind this device e.g. Touch or Display
	 */
	public LinkedList<Device> subDevices; // included into save info
	/**
	 * Table of values from 0 to 255 for light intensity to PPWM Byte and vice
	 * versa
	 */
	SingleValue pwmMappingTable; // included into save info
	/**
	 * Window information for the module window
	 * <p>
	 * Based on WindowStructureInfo
	 */
	public WindowStructureInfo moduleWindowInfo;
	/**
	 * Counts how many pings didn't arrive for this device
	 *	<p>
	 *	Will be set to 0 if a ping from the module arrives
	 */
	private int notFoundWhilePinging;
	/**
	 * Shows whether device is entirely available or not
	 *	<p>
	 *	The device can be not only available but also visible.
	 */
	public boolean available;
	/**
	 * Indicates if this module is visible
	 *
	 * <p>
	 *	This can be true even if "available" is false.
	 */
	public boolean visible; // included into save info
	/**
	 * Keeps the number of bytes setting the textlength
	 * <p>
	 * Defaults to 32
	 */
	public int nameLength;
	/**
	 * DAMAGED indicates that this device is damaged
	 *	<p>
	 *	This value can be needed to detect corrupted device files.
	 */
	public int status;
	static Logger logger = Logger.getLogger(ActionController.class.getName());
	public boolean matched = false;

	/**
	 * There are always 64 Output entries, whatever nrOfOutputs is. Code that indexes outputList
	 * depends on this.
	 */
	public Device()
	{
		initGlobals();
		for (int i = 0; i < 64; i++)
		{
			Output output = new Output(i, this);
			outputList.add(output);
		}
	}

	private void initGlobals()
	{
		maxNrOfOutputs = 0;
		currentOutputOptions = 0;
		deviceId = "";
		romVersion = "V9.99";
		espVersion = "N/A";
		isEsp = false;
		bootLoaderVersion = "V9.99";
		// The name for a damaged module stays until the name is read. getName() translates it only
		// while status is DAMAGED.
		name = "<html><b>Besch\u00e4digtes Modul</b></html>";
		globalSettingsList = new LinkedList<SingleValue>();
		outputList = new LinkedList<Output>();
		fctListLight = new ArrayList<ComboBoxEntity>();
		fctListSc = new ArrayList<ComboBoxEntity>();
		fctListSerco = new ArrayList<ComboBoxEntity>();
		tagsSwitches = new ArrayList<ComboBoxEntity>();
		// The UID starts as a 4-byte all-zero block. uidValidate treats it as invalid and
		// uidDecode shows it as 01.12.2011.
		uid = Misc.a2b_hex("00000000");
		actionController = ActionController.getInstance();
		tagsProp = new ArrayList();
		allDevices = new LinkedList();
		subDevices = null;
		notFoundWhilePinging = 0;
		available = true;
		visible = true;
		nameLength = 32;
		status = Device.OK;
		communicationTest = 0;
		markerStartScreen = false;
		outputsLoaded = false;

		// Check how output values are converted to 8Bit(PPWM) for analog time
		// channels
		pwmMappingTable = new SingleValue("Kanalinformationen", 6);
		// A fresh table that is marked unchanged, so hasChanged() does not report it. Files older
		// than V5 keep this table.
		pwmMappingTable.setSavedStringValue("");
	}

	public String toString()
	{
		return name;
	}

	@Override
	public int compareTo(Device B)
	{
		return this.name.compareTo(B.name);
	}
	
	public String getName()
	{	if(status == DAMAGED)
		{	return KDictionary.getTranslation(name); 
		}
		else
			return KDictionary.translateDeviceName(name);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public LinkedList checkForUpdate()
	{
		return SoftwareVersions.checkForUpdate(this, romVersion);
	}

	/**
	 * Get the Dropdown List with the functions for the selected output.
	 * 
	 * @param outputNr
	 *            ID of the selected output
	 * @return Function list that fits the selected output type
	 */
	public ArrayList<ComboBoxEntity> getFctListForOutput(int outputNr)
	{
		ArrayList<ComboBoxEntity> returnList = new ArrayList<ComboBoxEntity>();

		// An outputNr of -1, or an output of type 0, means no type is known. The first list that
		// is not empty is returned, checked in the order light, serco, sc. Types 1 to 3 each
		// return one list, which may be empty, and any other type gives an empty list.
		if (outputNr == -1 || this.outputList.get(outputNr).getOutputType() == 0)
		{
			if (fctListLight.size() > 0)
			{
				returnList.addAll(fctListLight);
			}
			else if (fctListSerco.size() > 0)
			{
				returnList.addAll(fctListSerco);
			}
			else if (fctListSc.size() > 0)
			{
				returnList.addAll(fctListSc);
			}
			return returnList;
		}
		else {
			switch (this.outputList.get(outputNr).getOutputType())
			{
			case 2:
				returnList.addAll(fctListLight);
				break;
			case 3:
				returnList.addAll(fctListSc);
				break;
			case 1:
				returnList.addAll(fctListSerco);
				break;
			}
		}
		return returnList;
	}

	public void setPwmMappingTable(SingleValue table)
	{
		this.pwmMappingTable = table;
	}

	public SingleValue getPwmMappingTable()
	{
		return this.pwmMappingTable;
	}

	/**
	 * Is modifying global settings of this output possible?
	 * <p>
	 * Bit 0x20 of the output option locks the global settings.
	 * 
	 * @param output
	 *            ID of the output
	 * @return True if settings for this output can be modified
	 */
	public boolean outputGlobalSettingsModifiable(int output)
	{
		return ((this.outputList.get(output).option & 0x20) != 0x20);
	}

	public boolean isMaster()
	{
		// Address 1 and address 0xfe both mean master.
		return ((this.backRefAddress == 1) || (this.backRefAddress == 0xfe));
	}
	
	public int getVersionTrack() {
		// Takes the single character after the "V". For example, "V4.12" gives 4, which matches
		// TRACK4. A version with two digits, or one shorter than 2 characters, gives the wrong
		// result or throws.
		return Integer.parseInt(this.romVersion.substring(1, 2));
	}
	
	public int getNrOfAnalogMixers()
	{
		return this.nrOfAnalogMixers;
	}
	
	public void setNrOfAnalogMixers(int numberOfAnalogMixers)
	{	if(numberOfAnalogMixers == 0xff) numberOfAnalogMixers = 0;
		this.nrOfAnalogMixers = numberOfAnalogMixers;
	}
	
	public int getNrOfDigitalMixers()
	{
		return nrOfDigitalMixers;
	}
	
	public void setNrOfDigitalMixers(int numberOfDigitalMixers)
	{	if(numberOfDigitalMixers == 0xff) numberOfDigitalMixers = 0;
		this.nrOfDigitalMixers = numberOfDigitalMixers;
	}

	/**
	 * Convert output Nr to a global Value
	 * <p>
	 * When device has multiple outputs, the load mode and OutputNr together
	 * identify a specific output
	 * 
	 * @param outputNr
	 *            Nr of the output
	 * @param loadMode
	 *            Load mode (2, 3 or 4)
	 * @return Converted OutputNr
	 */
	public int convertOutputNr(int outputNr, int loadMode)
	{
		switch (loadMode)
		{
		case 2:
			return outputNr;
		case 3:
			// Outputs are numbered in blocks of maxNrOfOutputs, one block per load mode. For
			// example, with max 8, output 2 in mode 3 gives 10 and in mode 4 gives 18.
			return (outputNr + this.maxNrOfOutputs);
		case 4:
			return (outputNr + 2 * this.maxNrOfOutputs);
		default:
			throw new UnsupportedOperationException("Invalid load mode.");
		}
	}

	public int getNrOfOutputs()
	{
		return nrOfOutputs;
	}

	public int getNrOfAllOutputElements()
	{
		return (this.nrOfOutputs + this.getNrOfDigitalMixers() + this.getNrOfAnalogMixers());
	}

	public void setNrOfOutputs(int numberOfOutputs)
	{
		this.nrOfOutputs = numberOfOutputs;
	}

	public int getMaxNrOfOutputs()
	{
		return maxNrOfOutputs;
	}

	public void setMaxNrOfOutputs(int maxNumberOfOutputs)
	{
		// Returning here keeps a later zero reply from erasing a maximum that is already known.
		if ((maxNumberOfOutputs == 0) && (this.maxNrOfOutputs > 0)) return; // don't overwrite non zero by zero
		this.maxNrOfOutputs = maxNumberOfOutputs;
	}

	/**
	 * Double check the number of outputs.
	 * 
	 * If no maximum is set and the number of outputs is above 16, the upper
	 * nibble is taken as maximum and the lower nibble as number of outputs.
	 */
	public void validateNrOfOutputs()
	{
		if ((this.maxNrOfOutputs == 0) && (this.nrOfOutputs > 16))
		{
			// The value is split into nibbles. For example, 0x28 (40) gives max 2 and count 8.
			// This is skipped when a maximum is already set or when the value is 16 or less.
			this.maxNrOfOutputs = this.nrOfOutputs >> 4;
			this.nrOfOutputs = this.nrOfOutputs & 0x0F;
		}
	}

	/**
	 * Get the content of a single gloabl setting
	 * 
	 * @param id
	 *            ID of the global setting
	 * @return content of global setting
	 */
	public SingleValue getGlobalSetting(int id)
	{
		for (SingleValue value : this.globalSettingsList)
		{
			if (value.key == id) return value;
		}
		return null;
	}

	public boolean hasValidDeviceClass()
	{
		// 0 and 255 mean the class is unknown or unset.
		if ((this.deviceClass == 0) || (this.deviceClass == 255)) return false;
		return true;
	}

	/**
	 * Check for unsaved changes in sub devices, outputs, global settings and the PWM mapping table.
	 * 
	 * @return	True if changes were made since last saving
	 */
	public boolean hasChanged()
	{	if(this.subDevices != null)
			for(Device subDevice : this.subDevices) if(subDevice.hasChanged()) return true;

		for(Output item : this.outputList) if(item.hasChanged()) return true;
		for(SingleValue item : this.globalSettingsList) if(item.getValueChanged()) return true;
		// pwmMappingTable is assumed to be non-null. readObject for files from V5 on can replace
		// it with whatever was stored.
		if(this.pwmMappingTable.getValueChanged()) return true;
		return false;
	}
	
	public int getDeviceClass()
	{
		return deviceClass;
	}
	
	public void setDeviceClass(int devClass)
	{
		this.deviceClass = devClass;
		// If there is no info for this class, the default info is used. deviceClassDecoded is
		// changed only when some info is found.
		this.deviceInfo = actionController.deviceFactorySettings.getDeviceInfoPerDeviceClass(devClass);
		if (deviceInfo == null) this.deviceInfo = actionController.deviceFactorySettings.getDefaultDeviceInfo();
		if (deviceInfo != null) this.deviceClassDecoded = deviceInfo.deviceClassDecoded;
	}

	public InfoPerDeviceClass getDeviceInfo(){ return deviceInfo;};
	
	private void writeObject(ObjectOutputStream oos) throws IOException
	{
		// The order of writes is the file format and must match readObject exactly. New fields go
		// at the end, and the version tag is raised.
		oos.writeObject("V6");
		oos.writeObject(maxNrOfOutputs);
		oos.writeObject(nrOfOutputs);
		oos.writeObject(this.nrOfAnalogMixers);
		oos.writeObject(this.nrOfDigitalMixers);
		oos.writeObject(currentOutputOptions);
		oos.writeObject(deviceId);
		oos.writeObject(romVersion);
		oos.writeObject(bootLoaderVersion);
		oos.writeObject(name);
		oos.writeObject(globalSettingsList);
		oos.writeObject(outputList);
		oos.writeObject(backRefAddress);
		oos.writeObject(tagsSwitches);
		oos.writeObject(tagsProp);
		oos.writeObject(uid);
		oos.writeObject(deviceClass);
		// unused entry, kept for compatibility
		oos.writeObject("");
		// Since V2
		oos.writeObject(fctListLight);
		oos.writeObject(fctListSc);
		oos.writeObject(fctListSerco);
		// tagsSwitches is written a second time here. readObject reads both copies, and the later
		// one wins.
		oos.writeObject(tagsSwitches);
		// Since V4
		oos.writeObject(visible);
		// Since V6
		oos.writeObject(subDevices);
		// Since V5
		oos.writeObject(pwmMappingTable);
	}

	/**
	 * Calls initGlobals first, so fields not found in older files keep their defaults, including
	 * 64 fresh outputs that are then replaced by the stored list.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		initGlobals();
		// Try to read the Version of the saved file
		String version;
		Object obj = ois.readObject();
		// The oldest files have no version string and start with the Integer maximum. Those are
		// read as V2.
		if (obj.getClass() == String.class)
		{
			version = (String) obj;
			maxNrOfOutputs = (Integer) ois.readObject();
		}
		else
		{
			version = "V2";
			maxNrOfOutputs = (Integer) obj;
		}
		// Remove the V from the version and use it to interpret
		int int_version = Integer.parseInt(version.substring(1));
		
		nrOfOutputs = (Integer) ois.readObject();
		nrOfAnalogMixers = (Integer) ois.readObject();
		nrOfDigitalMixers = (Integer) ois.readObject();
		currentOutputOptions = (Integer) ois.readObject();
		deviceId = (String) ois.readObject();
		romVersion = (String) ois.readObject();
		bootLoaderVersion = (String) ois.readObject();
		name = (String) ois.readObject();
		globalSettingsList = (LinkedList<SingleValue>) ois.readObject();
		outputList = (LinkedList<Output>) ois.readObject();
		backRefAddress = (Integer) ois.readObject();
		tagsSwitches = (ArrayList<ComboBoxEntity>) ois.readObject();
		tagsProp = (ArrayList<ComboBoxEntity>) ois.readObject();
		uid = (String) ois.readObject();
		deviceClass = (Integer) ois.readObject();
		// unused entry
		ois.readObject();
		// Since V2
		fctListLight = (ArrayList<ComboBoxEntity>) ois.readObject();
		fctListSc = (ArrayList<ComboBoxEntity>) ois.readObject();
		fctListSerco = (ArrayList<ComboBoxEntity>) ois.readObject();
		tagsSwitches = (ArrayList<ComboBoxEntity>) ois.readObject();
		// Since V4
		if (int_version >= 4)
		{
			visible = (Boolean) ois.readObject();
			// V5 stored a single Device, or null, in place of a list. It is wrapped here. V4 has
			// no sub-device entry at all.
			if (int_version == 5)
			{
				Object o1 = ois.readObject();
				if (o1 != null)
				{
					subDevices = new LinkedList();
					subDevices.add((Device)o1);
				}
			}
			else if (int_version == 6)
			{
				subDevices = (LinkedList<Device>) ois.readObject();
			}			
		}
		// Since V5
		if (int_version >= 5)
		{
			pwmMappingTable = (SingleValue) ois.readObject();
		}
		outputsLoaded = true;
		// Loaded devices start out unavailable until a ping succeeds. actionController is set
		// again because it is not stored.
		available = false;
		actionController = ActionController.getInstance();
		setDeviceClass(deviceClass);
	}

	/**
	 * Sets if ping was success or not
	 * <p>
	 * After 3 successive missed pings the device is marked unavailable
	 * 
	 * @param responsive
	 *            indicates if ping was success
	 * @return True if device availability status changed - call redraw in this
	 *         case
	 */
	public boolean setPingResult(boolean responsive)
	{
		if (responsive)
		{
			this.notFoundWhilePinging = 0;
			if (!this.available)
			{
				if (this.moduleWindowInfo != null)
				{
					this.moduleWindowInfo.frame.setTitle(actionController.focusedWindow.getBaseTitle() + this.getName());
				}
				logger.trace(String.format("Module recovered: %02x", this.backRefAddress));
				this.available = true; // mark available
				return true;// Redraw needed
			}
		}
		else // ping result unavailable
		{
			this.notFoundWhilePinging++;
			// Counts up without limit; true is returned only on the third missed ping of an
			// available module, when it turns unavailable.
			if (this.notFoundWhilePinging >= 3 && this.available)
			{
				if (this.moduleWindowInfo != null)
				{
					this.moduleWindowInfo.frame.setTitle(actionController.focusedWindow.getBaseTitle() + "******  "
							+ this.getName() + "  ******");
				}
				logger.trace(String.format("Module is dead: %02x", this.backRefAddress));
				this.available = false; // mark not available
				return true; // Redraw needed
			}
		}
		return false; // No Redraw needed
	}

	public void setOutput(int outputNr, Output output)
	{
		this.outputList.set(outputNr, output);
	}

	// --------------------------------------------------------------------------------------------
	//
	// Functions for handling device UID
	//
	// --------------------------------------------------------------------------------------------

	// Returns device.uid as hex ascii
	public String uidAscii()
	{
		return Misc.b2a_hex(this.uid);
	}

	/**
	 * Convert raw UID ByteBlock to date string for debugging and help text
	 * 
	 * @return UID as string
	 */
	public String uidDecode()
	{
		String uidTemp = Misc.b2a_hex(this.uid);
		if (this.uid.isEmpty())
		{
			return "not loaded";
		}
		int day, month, year;
		if (uidTemp.compareTo("00000000") == 0 || uidTemp.compareTo("FFFFFFFF") == 0)
		{
			day = 1;
			month = 12;
			year = 11;
		}
		else
		{
			day = Integer.parseInt(uidTemp.substring(0, 2), 16);
			// Month and year are one hex digit each. The year digit is stored as year minus 10.
			// For example, "0F3…" gives day 15, month 3. Digits below 4 are read as 2016 to 2019.
			month = Integer.parseInt(uidTemp.substring(2, 3), 16);
			year = Integer.parseInt(uidTemp.substring(3, 4), 16);
			if (year < 4)
			{
				year += 16;
			}
			else
			{
				year += 10;
			}
		}
		return String.format("%02d.%02d.20%02d", day, month, year);
	}

	/**
	 * Checks if UID (for displays) is valid
	 * 
	 * @return True if UID is valid, false if UID is empty, FFF or 000
	 */
	public boolean uidValidate()
	{
		String uidTemp = Misc.b2a_hex(this.uid);
		if (this.uid.isEmpty())
		{
			return false;
		}
		if (uidTemp.compareTo("00000000") == 0 || uidTemp.compareTo("FFFFFFFF") == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Convert a user-input in year format into a UID bit group for displays
	 * 
	 * @param date
	 *            Date in form dd.mm.yyyy, expected to be validated before
	 * @return UID as 8 hex digits
	 */
	public String uidEncode(String date)
	{
		// encode day, month, year
		int day = Integer.parseInt(date.substring(0, 2), 10);
		int month = Integer.parseInt(date.substring(3, 5), 10);
		// Only the last two year digits count. For example, "05.03.2015" gives year 5, so the
		// result starts "0535". Years outside 2010 to 2025 will not fit into one hex digit.
		int year = Integer.parseInt(date.substring(8, 10), 10) - 10;

		Random rnd = new Random(System.currentTimeMillis());

		// Hex digits: day (2), month (1), year (1), random (rest)
		String uidHex = String.format("%02X%X%X%04X", day, month, year, rnd.nextLong());
		return uidHex.substring(0, 8);
	}

	/**
	 * Returns the name of the device, stripped from all none digit and letter tokens in the name
	 * <p>
	 * The device name is returned without tokens as html, bold, newline and so on
	 * @return	Name of the device
	 */
	public String getTrimmedName()
	{	String name = this.getName();
		name = name.replace("<html>", "").replace("</html>", "").replace("<b>", "").replace("</b>", "").replace("<center>", "").replace("</center>", "").replace("!", "").trim();
		// Keeps ASCII letters, German umlauts, digits, '-' and '_'. Everything else, including
		// spaces, is removed.
		name = name.replaceAll("[^a-zA-Z\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc0-9-_]", "");
		return name;
	}
}
