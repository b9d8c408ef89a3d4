/*
 * Parses raw reply strings, one char per byte, into fields of a Device. Global setting records
 * become cloned SingleValue entries in globalSettingsList. Pairs of data tags become
 * ComboBoxEntity entries in tagsSwitches or tagsProp, and script numbers fill three per-family
 * function lists. Each method replaces its target lists before filling them, so calling it again
 * discards earlier results. Tag descriptions and the known function list come from the
 * ActionController singleton.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.KDictionary;
import db.ValueInfoMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import types.ComboBoxEntity;
import types.Device;
import types.Function;
import types.SingleValue;

/**
 * Klasse zum Laden der Informationen fuer ein Geraet
 */
public class LoadThreadWorker {
	
	static Logger logger = Logger.getLogger(ActionController.class.getName());

	ActionController actionController = ActionController.getInstance();


	/**
	 * grep global settings and put them to the device
	 */ 
	public void grepGlobalSettings (Device device, String buffer) {
		
		int datalen;
		int cntr, tag, type, length;
		SingleValue val;
		String stemp;
		
		datalen = 0;
		cntr = 0;
		
		// The previous list is discarded on every call.
		device.globalSettingsList = new LinkedList ();
    	// Each record is length, tag, type, value. Tracks from 4 on send the length byte; older
    	// tracks assume 22 for the first record and 3 for the rest.
    	while (datalen < buffer.length()) {
    		if (device.getVersionTrack() >= 4) {
    			length = buffer.charAt(datalen++);
    		} else {
        		if (cntr == 0) {
        			length = 22;
        		} else {
        			length = 3;
        		}
    		}
    		tag = buffer.charAt(datalen++);
    		// A tag whose high nibble is all ones takes a second byte; for example 0xF1 followed
    		// by 0x05 gives (0xF1 << 8) + 0x05 = 0xF105.
    		if ((tag & 0xf0) == 0xf0) {
    			tag = (tag << 8) + buffer.charAt(datalen++);
    		}
			try {
	    		// Each record gets its own clone of the ValueInfoMap template, so the per-device
	    		// fields set below are not written into the map entry.
	    		val = ValueInfoMap.getSingleValue (tag).clone();
			} catch (CloneNotSupportedException e) {
		    	val = null;
			} 
    		cntr++;
    		// backRefValueOffs is the record's 1-based position in the buffer.
    		val.backRefValueOffs = cntr;
    		val.backRefAddr = device.backRefAddress;
    		type = buffer.charAt(datalen++);
    		// A type of -1 in ValueInfoMap means no expectation; any other mismatch only prints a
    		// warning, and the type byte from the device always wins.
    		if (val.type != -1 && !(val.type == type)) {
    			System.out.println (String.format ("WARNING: Discrepancy between valueInfoMap type and type from system! %d vs %d", val.type, type));
    		}
    		val.type = type;  // use type from system
    		switch (val.type) {
	    		case Misc.CONFIG_DATA_TYPE_STRING:
	    			// The value spans length minus 2 chars; the older-track default of 22 gives a
	    			// 20-char string, and datalen advances by the untrimmed length.
	    			stemp = buffer.substring (datalen, datalen + length - 2);
	    			val.setSavedStringValue (stemp.trim());
	    			datalen += stemp.length();
	    			// The string of tag 38 is the device name.
	    			if (tag == 38) {
		    			device.setName (val.getStringValue());
	    			}
	    			break;
	    		// Date-time values are stored in the form returned by Misc.b2sd_hex_space, not as
	    		// the raw chars.
	    		case Misc.CONFIG_DATA_TYPE_STRING_12HEX: // Datum-Zeit
	    			stemp = buffer.substring (datalen, datalen + length - 2);
	    			val.setSavedStringValue (Misc.b2sd_hex_space (stemp));
	    			datalen += stemp.length();
	    			break;
	    		case Misc.CONFIG_DATA_TYPE_ESP_COMBO:
	    		case Misc.CONFIG_DATA_TYPE_ESP_SPINNER:
	    			stemp = buffer.substring (datalen, datalen + length - 2);
	    			val.setSavedStringValue (stemp.trim());
	    			datalen += stemp.length();
	    			break;
	    		default:
	    			// Every other type reads exactly one char as its int value, which matches the
	    			// older-track record length of 3.
	    			val.setSavedIntValue (buffer.charAt(datalen++));
	    			break;
    		}
			logger.trace(val.toString());
    		device.globalSettingsList.add (val);
    	}
	}

	
	
	/**
	 * grep data tags and put them to the device
	 */
	public void grepDataTags (Device device, String buffer) {
		
		int datalen;
		int cntr;
		
		datalen = 0;
		cntr = 0;

	    device.tagsSwitches = new ArrayList (); 
	    device.tagsProp = new ArrayList ();
	    // Both lists start with the entry for description key 0, so index 0 stays fixed whatever
	    // the buffer holds.
	    device.tagsSwitches.add (new ComboBoxEntity (actionController.fctTagDescr.getName ((char) 0), 0, 0, actionController.fctTagDescr.getList ((char) 0)));
	    device.tagsProp.add (new ComboBoxEntity (actionController.fctTagDescr.getName ((char) 0), 0, 0, actionController.fctTagDescr.getList ((char) 0)));

    	if (buffer.length() > 0) {
    		datalen = buffer.length();
    		cntr = 0;
    		while (datalen > 0) {
    			// The buffer holds pairs: the first char is the tag id and the second is the
    			// description key, and each pair is registered in fctTagDescr.
    			actionController.fctTagDescr.setTagDescrForTag (buffer.charAt(cntr+0), buffer.charAt(cntr+1));
    			String temp = actionController.fctTagDescr.getName (buffer.charAt(cntr+1));
    			if (temp == null) {
    				temp = "not found";
    			}
    			ComboBoxEntity cbe = new ComboBoxEntity (temp, (int) buffer.charAt(cntr+0), 
    					(int) buffer.charAt(cntr+1), actionController.fctTagDescr.getList (buffer.charAt(cntr+1)));
    	    	// Type "switch" goes to tagsSwitches and "prop" to tagsProp; a pair with any other
    	    	// type is registered but listed in neither.
    	    	if ("switch".equals (temp = actionController.fctTagDescr.getType(buffer.charAt(cntr+1)))) {
    	    		device.tagsSwitches.add (cbe);
    			} else if ("prop".equals (temp)) {
    				device.tagsProp.add (cbe);
    			}
    			// datalen counts the chars still unread and cntr indexes the current pair, both
    			// moving by two.
    			datalen -= 2;
    			cntr += 2;
			}
	    }
	}


	
	/**
	 * grep scripts and put them to the device
	 */
	public void grepScripts (Device device, String buffer) {

		int datalen;
		int cntr;
		Function fctTemp;

		datalen = 0;
		cntr = 0;
		
	    // Each of the three lists starts with a "keine" entry with number 0.
	    device.fctListLight = new ArrayList (); 
	    device.fctListLight.add (new ComboBoxEntity (KDictionary.getTranslation ("keine"), 0));
	    device.fctListSc = new ArrayList (); 
	    device.fctListSc.add (new ComboBoxEntity (KDictionary.getTranslation ("keine"), 0));
	    device.fctListSerco = new ArrayList (); 
	    device.fctListSerco.add (new ComboBoxEntity (KDictionary.getTranslation ("keine"), 0));

		if (buffer.length() > 0) {
    		datalen = buffer.length();
    		cntr = 0;
    		// Each char is one function number, matched against actionController's function list
    		// by number.
    		while (datalen > 0) {
    			boolean found = false;
    			fctTemp = null;
    			for (Iterator iter = actionController.getFunctionList().iterator(); iter.hasNext() == true;) {
    				fctTemp = (Function) iter.next();
    				if (fctTemp.number == buffer.charAt(cntr)) {
    					found = true;
    					break;
    				}
    			}
    			// An unknown number gets a new Function that is added to all three lists without
    			// any device id check.
    			if (found == false) {
    				fctTemp = new Function ((int) buffer.charAt(cntr));
    		        device.fctListSc.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
    		        device.fctListSerco.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
    		        device.fctListLight.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
    			}
    			// Number 0 is never added through the device id checks.
    			if (fctTemp.number != 0) {
        			if (fctTemp.checkDevID ("BCS - SC")) {
            	        device.fctListSc.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
        			}
        			if (fctTemp.checkDevID ("BCS - SERCO")) {
            			device.fctListSerco.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
        			}
        			if (fctTemp.checkDevID ("BCS - LIGHT")) {
            	        device.fctListLight.add (new ComboBoxEntity (fctTemp.getName(), fctTemp.number, fctTemp)); 
        			}
    			}
    			datalen--;
    			cntr++;
    			
    		}
    	}

		// A list holding only its "keine" entry is emptied, so an empty list means no functions
		// for that family.
		if (device.fctListLight.size() == 1) {
	        device.fctListLight.clear(); 
		}
		if (device.fctListSc.size() == 1) {
	        device.fctListSc.clear(); 
		}
		if (device.fctListSerco.size() == 1) {
	        device.fctListSerco.clear(); 
		}
	}
	
	
}
