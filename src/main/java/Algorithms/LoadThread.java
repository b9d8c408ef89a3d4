/*
 * Loads a device's data in the background: each pass loads the device itself and, when it is of
 * type "m" with partner device classes, finds the matching sub-devices, loads them when
 * oldestTrack is at least 4, and attaches them to device.subDevices. The pass repeats as long as
 * actionController.loaded returns true. load reads scripts, an optional PWM mapping table and
 * firmware version, global settings, outputs and data tags, in that order. Parsing is delegated to
 * LoadThreadWorker and output loading to LoadOutputsThread, and each IO block is wrapped in
 * startIO/stopIO.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;

import java.util.LinkedList;

import javax.swing.SwingWorker;

import serial.SerialCom;

import types.Device;

/**
 * Klasse zum Laden der Informationen fuer ein Geraet
 */
public class LoadThread extends SwingWorker {
	
	/**
	 * Shared singleton; serialCom is taken from it in the constructor.
	 */
	ActionController actionController = ActionController.getInstance();

	/** Serialcom aus Actioncontroller */
	SerialCom serialCom;
	
	/** Device, von dem geladen werden soll */
	Device device;

	/** als temp Puffer fuer Empfangsdaten  */
	String buffer;
	
	/** welche Werte geladen werden sollen, siehe LOAD_* Konstanten */
	int loadTarget;
	
	/** WIrd der Buildgui-Fenster beim Laden des Gerätes angezeigt */
	ActionController.BuildGuiType buildGui;
	
	/**
	 * Load targets are passed through to LoadOutputsThread; this class itself only checks
	 * LOAD_NO_OUTPUTS.
	 */
	public static final int LOAD_OUTPUTS_ALL = 1;
	public static final int LOAD_OUTPUTS_FIRST_FUNCTION = 2;
	public static final int LOAD_OUTPUTS_SECOND_FUNCTION = 3;
	public static final int LOAD_OUTPUTS_ADDITIONAL_FUNCTION = 4;
	public static final int LOAD_NO_OUTPUTS = 5;

	static Logger logger = Logger.getLogger(ActionController.class.getName());

	/**
	 * Constructor 
	 * @param loadTarget		welche Werte geladen werden sollen, siehe LOAD_* Konstanten
	 */
	public LoadThread (Device dev, int loadTarget, ActionController.BuildGuiType buildGui) {
		
		device = dev;
		this.buildGui = buildGui;
		this.loadTarget = loadTarget;
		
		serialCom = actionController.serialCom;
	}

	
	/** Die eigentlich Arbeit wird in dieser Methode erledigt. 
	 * @see javax.swing.SwingWorker#doInBackground() */		
	@Override
	public Boolean doInBackground () {
		Device subDevice = null;
		
		// A null device returns false before any IO is started.
		if (device == null) {
			return false;
		}
		
		// A whole pass, sub-devices included, is repeated as long as actionController.loaded
		// reports true for this device and buildGui.
		do {
			logger.debug("START LOADING");
			
			load (device);
			
			logger.debug(String.format("%s loaded, deviceType: %s, partnerDeviceClasses: %s", device.getName(), device.getDeviceInfo().type, device.getDeviceInfo().partnerDeviceClass));
			if (device.getDeviceInfo().partnerDeviceClass != null && device.getDeviceInfo().type.compareTo("m") == 0) {
				for (int partnerDeviceClass : device.getDeviceInfo().partnerDeviceClass) {
					subDevice = actionController.deviceMap.getDeviceByDeviceClass(partnerDeviceClass);
					if (subDevice != null) {						
						// On older tracks the sub-device is not loaded, but it is still appended
						// to subDevices.
						if (actionController.oldestTrack >= 4) {
							load (subDevice);
						}
						if (device.subDevices == null) {
							device.subDevices = new LinkedList ();
						}
						device.subDevices.add (subDevice);
					}
				}
			}
			
		} while (actionController.loaded(device, buildGui) == true);
		
		return true;
	}
	
	
	
    /**
     * Führt Loadvorgänge für ein Basis-Device durch
     * @param device   Geraet, das geladen werden soll
     */
    void load (Device device) {
    	
		LoadThreadWorker worker = new LoadThreadWorker ();
		
    	// Each exception uses up one try, so after the third failure the loop gives up, and the
    	// first complete pass breaks out at once; in demo mode the loop body never runs.
    	int tryCntr = 3;

    	while (actionController.demoMode == false) {

    		try {
				BasicAlgorithms.startIO ();
    			// PWM-Mapping-Tabelle laden
    			if (actionController.ftxUsbUsed == false) {
        			// The PWM mapping table is requested only from the device at address 1 and
        			// only when ftxUsbUsed is false.
        			if ((device.backRefAddress) == 1) {
        				actionController.sendcmd (Commands.GetSetPwmMappingTable (), 0);
        				device.getPwmMappingTable().setSavedStringValue (Misc.b2a_hex (actionController.receivedData));
        			}
    			}
    			// If the first GetScripts reply is empty, the request is sent once more with
    			// argument 0 while IO is stopped, and IO is then restarted.
    			actionController.sendcmd (Commands.GetScripts (device.backRefAddress), 2);
    			buffer = actionController.receivedData;
    			// Wenn kein Ergebnis, dann nochmal probieren
				if (buffer.length() == 0) {
					BasicAlgorithms.stopIO ();
					actionController.sendcmd (Commands.GetScripts (device.backRefAddress), 0);
					buffer = actionController.receivedData;
					BasicAlgorithms.startIO ();
    			}
				actionController.progressBar.setValue (actionController.progressBar.getValue() + 10);

				worker.grepScripts (device, buffer);
				// Device id "RS1" marks an ESP device; its version is the first reply line with
				// dots removed, so "4.1.2" becomes "412".
				if (device.deviceId.compareTo("RS1") == 0) {
					device.isEsp = true;
					
					actionController.sendAsciiCmd(String.format("GET_FW_VERSION").getBytes());
					
					if (actionController.receivedData.contains("OK")) {
						// Die erste Zeile der receivedData enthaelt die eigentliche Version
						device.espVersion = actionController.receivedData.split("\n")[0].replace(".", "");
					} else {
						// Es wurde kein richtiger Wert empfangen, also setzen wir den Firmwarestand auf den Wert 410
						device.espVersion = "410"; 
					}
				}
    			actionController.sendcmd (Commands.MasterGetAllGlobalSettings (device.backRefAddress), 0);
    			buffer = actionController.receivedData;
				actionController.progressBar.setValue (actionController.progressBar.getValue() + 10);
				
				worker.grepGlobalSettings (device, buffer);
				
				BasicAlgorithms.stopIO ();
				break;
    			
    		} catch (Exception e) {
				logger.debug(e.getLocalizedMessage());
				BasicAlgorithms.stopIO ();
				if (--tryCntr == 0) {
					break;
				}
    		}
    	}
		
		// Outputs are loaded only when the target allows it and the device has at least one
		// output, analog mixer or digital mixer; -1 requests all outputs and script 0 with
		// function parameters.
		if (loadTarget != LoadThread.LOAD_NO_OUTPUTS && (device.getNrOfOutputs() > 0 || device.getNrOfAnalogMixers() > 0 || device.getNrOfDigitalMixers() > 0)) {
			logger.debug("Lade Ausgänge ... ");
			if (actionController.demoMode == false) {
				LoadOutputsThread loadOutput = new LoadOutputsThread (device, -1, loadTarget, -1, false);
				loadOutput.execute();
				// Polls isDone, so load does not continue to the data tags until the output worker
				// has finished.
				while (loadOutput.isDone() == false) {
				}
				
			}
		}
		
		
		
		// Data tags are read in their own try; a failure here is printed and not retried.
		if (actionController.demoMode == false) {
    		try {
				logger.debug("TRACE 1");
				BasicAlgorithms.startIO ();
				logger.debug("TRACE 2");
				actionController.sendcmd (Commands.GetDataTags (), 0);
    			buffer = actionController.receivedData;
				logger.debug("TRACE 3");
			
				worker.grepDataTags (device, buffer);
				logger.debug("TRACE 4");
			
				BasicAlgorithms.stopIO ();
				logger.debug("TRACE 5");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
	}
	
}
