/*
 * Resets a device and then each of its sub-devices to factory settings by running worker once per
 * device, and afterwards disposes the connect box if requested. worker checks that device info
 * exists and that the device can be reached, with a second try one second later. It then reloads
 * the device and sends the factory global settings for tags the device reports, followed by name,
 * output count, device class, and the output names, global data and function data for the first
 * and second functions. Finally it resets the device and, optionally, reloads it.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;
import db.KDictionary;

import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingWorker;

import types.Device;
import types.InfoPerDeviceClass;
import types.SingleValue;

/**
 *  Setzt das uebergebene Geraet (und seine Untergeraete) auf Werkseinstellungen zurueck und laedt es im
 *  Bedarfsfall neu
 */
public class RestoreFactorySettingsThread extends SwingWorker {

	Device device;
	ActionController actionController = ActionController.getInstance();
	
	/**
	 * When true, worker ends by reloading the device with a LoadThread after the reset.
	 */
	boolean loadOutputAndCloseConnect;

	static Logger logger = Logger.getLogger(ActionController.class.getName());

	/**
	 * Constructor
	 */
	public RestoreFactorySettingsThread (Device device, boolean loadOutputAndCloseConnect, boolean dispose) {
		this.device = device;
		this.loadOutputAndCloseConnect = loadOutputAndCloseConnect;
		this.dispose = dispose;
	}
	
	/**
	 * The field initializer runs before the constructor body, so the value passed to the
	 * constructor is the one kept.
	 */
	boolean dispose = false;

	
	/** Die eigentlich Arbeit wird in dieser Methode erledigt. 
	 * @see javax.swing.SwingWorker#doInBackground() */
	@Override
	public Boolean doInBackground() {

		System.out.println("worker1 start");
		worker ();
		System.out.println("worker1 fertig");

		if (device.subDevices != null) {
			for (Device subDevice : device.subDevices) {
				// worker reads the device field, so it is reassigned here, and after the loop it
				// refers to the last sub-device.
				device = subDevice;
				System.out.println("worker2 start");
				worker ();
				System.out.println("worker2 fertig");
			}
		}
		if (dispose) {
			actionController.connectBoxDispose();
		}
		return true;
	}
	
	public void worker () {
		
		BasicAlgorithms.startIO();
		actionController.progressBar.setValue(0);

		InfoPerDeviceClass factorySettings = device.getDeviceInfo();
		
		// Without device info or with deviceClass 0xff, IO is stopped and nothing is sent.
		if (factorySettings == null || device.getDeviceInfo().deviceClass == 0xff) {
			BasicAlgorithms.stopIO();
			return;
		}
		
		logger.info (KDictionary.getTranslation("Wiederherstellen der Werkseinstellungen ... <<"));
		if (actionController.checkIfDeviceIsAccessible(device, true) == false) {
			
			try {
				// versuch noch ein mal
				BasicAlgorithms.stopIO();
				Thread.sleep (1000);
	    		BasicAlgorithms.startIO();
	    	 } catch (Exception e) {
	    		logger.exception(e.toString());
	    		e.printStackTrace();
	    	 }
			if (actionController.checkIfDeviceIsAccessible(device, true) == false) {
				// Ends IO and returns when the device stays unreachable after a second attempt one
				// second later.
				BasicAlgorithms.stopIO();
				return;
			}
		}
		
		// The device is reloaded first so that globalSettingsList holds the settings the device
		// actually reports; isDone is polled until that load finishes.
		if (factorySettings.globalSettingsMap.isEmpty() == false) {
			LoadThread load = new LoadThread (device, LoadThread.LOAD_OUTPUTS_ALL, ActionController.BuildGuiType.NONE);
			load.execute();
			while (load.isDone() == false) { }
			
			BasicAlgorithms.startIO();
			actionController.setTimeOut(240);
			Set fs = factorySettings.globalSettingsMap.keySet();
	    	Iterator fsIter = fs.iterator();
	    	// For each factory tag, every loaded setting is scanned, and each one whose
	    	// valueNumber matches gets the factory value and is sent.
	    	while (fsIter.hasNext() == true) {
	    		int fsTag = ((Integer) fsIter.next()).intValue();
	    		int gsOffset = 0;
	    		Iterator gsIter = device.globalSettingsList.iterator();
	    		while (gsIter.hasNext() == true) {
	    			SingleValue setting = (SingleValue) gsIter.next();
	    			InfoPerDeviceClass.GlobalSetting fsGs = (InfoPerDeviceClass.GlobalSetting) factorySettings.globalSettingsMap.get (fsTag);
	    			if (fsGs.tag == setting.valueNumber) {
	        			setting.setSavedIntValue (fsGs.value);
	        			actionController.sendcmd (Commands.SetGlobalSetting (device.backRefAddress, setting), 0);
	    			}
	    			gsOffset++;
	    		}
	    	}
		}
	    	
		actionController.setTimeOut(240);
		
		// lade die maximale Anzahl der Ausgaenge
		actionController.sendcmd (Commands.GetNrOfOutputs (device.backRefAddress), 0);
		// The maximum is taken from the second char, and only when the reply has at least two
		// chars.
		if (actionController.receivedData.length() >= 2) {
			device.setMaxNrOfOutputs (actionController.receivedData.charAt(1));
		}
		
		actionController.sendcmd (Commands.SetGlobalSettingString (device.backRefAddress, 0, factorySettings.name), 0);
		device.setName (factorySettings.name.trim());

		// setze Nr of Outputs und DeviceClass auf die Werte der Werkseinstellungen
		actionController.sendcmd (Commands.setNrOfOutputs (device.backRefAddress, factorySettings.getNrOfOutputs()), 0);
		device.setNrOfOutputs (factorySettings.getNrOfOutputs());
		device.setDeviceClass (factorySettings.deviceClass);
		
    	int nrOfOutputs = factorySettings.getNrOfOutputs();
    	int globalDataOffset = 0;
		// Runs over 2 * nrOfOutputs entries: with 4 outputs, i 0–3 handle the first functions and
		// i 4–7 the second functions 0–3, skipping those without second info.
		for (int i = 0; i < nrOfOutputs*2; i++) {
			
			int output;
			int fctData[];
			InfoPerDeviceClass.OutputInfo outputInfo;
			
			if (i < nrOfOutputs) {
				// Dieser Fall behandelt alle Ausgaenge. D.h. i >= 0 und i < nrOfOutputs
				outputInfo = factorySettings.getOutputInfo (i);
				
				output = outputInfo.outputNr;
				actionController.sendcmd (Commands.SetOutputSettingString (device.backRefAddress, output, 0, outputInfo.outputName), 0);
				
				fctData = factorySettings.getOutputInfo (output).fctData;
				// Global data of the first function is written from index 1, after the name sent
				// at index 0; the second function starts at index 0.
				globalDataOffset = 1;
				
			} else {
				// Der folgende Fall behandelt die zweite Ausgangsfunktion. D.h. i >= nrOfOutputs, i < 2 * nrOfOutputs
				outputInfo = factorySettings.getSecondOutputInfo(i - nrOfOutputs);
				
				if (outputInfo == null) {
					continue;
				}
				// Second functions are addressed after the maximum output count; with a maximum of
				// 8, outputNr 2 becomes 10.
				output = outputInfo.outputNr + device.getMaxNrOfOutputs();
				fctData = factorySettings.getSecondOutputInfo (outputInfo.outputNr).fctData;
				globalDataOffset = 0;
			}
			
			if (outputInfo.globalData != null) {
				
				for (int j = 0; j < outputInfo.globalData.length; j++) {
					
					// Values below 0x100 go out as one byte; larger values have RGB_INDICATOR
					// subtracted and go out as six hex digits.
					if (outputInfo.globalData[j] < 0x100) {
						actionController.sendcmd (
								Commands.SetOutputSettingByte (device.backRefAddress, output, j + globalDataOffset, outputInfo.globalData[j]),
								0);
					} else {
						actionController.sendcmd (
							Commands.SetOutputSettingRGB (device.backRefAddress, output, j + globalDataOffset,
								String.format ("%06x", outputInfo.globalData[j] - Misc.RGB_INDICATOR)),
							0);
					}
				}
			}
			
			if (fctData != null) {
				actionController.sendcmd (
						Commands.SetFunctionForOutputPlain (device.backRefAddress, output, true, fctData),
						0);
			}
		}
		
		BasicAlgorithms.stopIO ();
		// The reset is sent only after IO has been stopped.
		actionController.resetDevice (device);
		actionController.progressBar.setValue(0);

		logger.info("fertig\n");
		if (loadOutputAndCloseConnect) {
			LoadThread load = new LoadThread (device, LoadThread.LOAD_OUTPUTS_ALL, ActionController.BuildGuiType.NONE);
			load.execute();
			while (load.isDone() == false) { }
		}
	}
}
