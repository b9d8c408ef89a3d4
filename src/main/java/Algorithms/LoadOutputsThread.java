package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.Commands;

import javax.swing.JTextArea;
import javax.swing.SwingWorker;

import serial.SerialCom;

import types.Device;

/**
 * Klasse zum Laden der Ausgaenge
 */
public class LoadOutputsThread extends SwingWorker {
	
	/** Ausgangsnummer, die geladen werden soll, -1 fuer alle Ausgaenge */
	int outputNr;
	
	/** welche Werte geladen werden sollen, siehe Definitionen in LoadThread */
	int loadTarget;

	/** Nummer des Scripts, das geladen werden soll */
	int selectedScript;

	/** Defaultwerte beim Laden der Ausgaenge nutzen? */
	boolean loadDefaultValues;
	
	
	ActionController actionController;
	SerialCom serialCom;
	Device device;
	
	
	/** Box, in die Messages geschrieben werden sollen, kann null sein */
	JTextArea box;
	
	static Logger logger = Logger.getLogger(ActionController.class.getName());
	
	
	/** 
	 * COnstructor
	 */
	public LoadOutputsThread () {
		
	}
	
	
	/** 
	 * COnstructor
	 * @param outputNr					Ausgangsnummer, -1 fuer alle Ausgaenge
	 * @param loadTarget				welche Werte sollen geladen werden, siehe Definitionen in LoadThread
	 * @param loadDefaultValues			Defaultwerte beim Laden der Ausgaenge nutzen? 
	 */
	public LoadOutputsThread (Device device, int outputNr, int loadTarget, int selectedScript, boolean loadDefaultValues) {
		
		this.device = device;
		this.outputNr = outputNr;
		this.selectedScript = selectedScript;
		this.loadDefaultValues = loadDefaultValues;
		this.loadTarget = loadTarget;
		actionController = ActionController.getInstance();
		serialCom = actionController.serialCom;
	}
	
	
	
	/** Die eigentlich Arbeit wird in dieser Methode erledigt. 
	 * @see javax.swing.SwingWorker#doInBackground() */		
	@Override
	public Boolean doInBackground () {
		
		int tryCounter = 0;

		// Up to three attempts; device.outputsLoaded is set only when one succeeds, and true is
		// returned even after three failures.
		while (tryCounter++ < 3) {
			
			if (loadOutputs (outputNr, loadTarget, selectedScript, loadDefaultValues) == true) {
				device.outputsLoaded = true;
				break;
			}
		}
		return true;
	}
	
	
	
    /**
     * Wenn der Worker nach der Arbeit fertig ist, wird diese Methode automatisch ausgefuehrt.
     * @see javax.swing.SwingWorker#done() 
     */
    @Override
    public void done() {

    }

    
    
    /**
     * Lade Informationen fuer Ausgang nummer nr. -1, wenn alle Ausgange geladen werden sollen
     * @param output                	Ausgang
     * @param loadTarget				welche Werte sollen geladen werden, siehe Definitionen in LoadThread
	 * @param selectedScript            Nummer des Scripts, -1 fuer Script 0 mit Funktionsparametern
     * @param loadDefaultValues			Defaultwerte beim Laden der Ausgaenge nutzen? 
     */
    public boolean loadOutputs (int output, int loadTarget, int selectedScript, boolean loadDefaultValues) {

    	String buffer;
    	boolean loadFctParameters = true;
    	LoadOutputsThreadWorker worker = new LoadOutputsThreadWorker ();
		
		BasicAlgorithms.startIO ();
		
    	try {
	    	if (output >= 0) {
	    		
	    		// Runs before the -1 check below, so a converted number equal to -1 would be sent
	    		// down the all-outputs path.
	    		output = device.convertOutputNr(output, loadTarget);

	    	}
			// -1 means script 0 with function parameters; an explicit 0 means script 0 without
			// them.
			if (selectedScript == -1) {
				selectedScript = 0;
			} else if (selectedScript == 0)  {
				loadFctParameters = false;
			}
			
			serialCom.clearBuffer();
			
			// Long timeout for the potentially large settings transfer; reset to 8 once the reply
			// is in.
			actionController.setTimeOut(240);
			
			if (output == -1)  {
				actionController.sendcmd (Commands.MasterGetAllOutputSettings (device.backRefAddress, 0), 0);
				buffer = actionController.receivedData;
				
			} else {
				// In demo mode a single output parses an empty buffer instead of querying the
				// device.
				if (actionController.demoMode == true) {
					buffer = "";
				} else {
					actionController.sendcmd (Commands.GetOutPutSettings (device.backRefAddress, output, selectedScript), 0);
					if (actionController.lastReceiveFailure != 0) {
						actionController.setTimeOut(8);
						BasicAlgorithms.stopIO ();
						return false;
					}
					// Prefixes the reply with two bytes, output number then reply length, so the
					// single-output buffer looks like one record of the all-outputs reply. Both
					// are formatted as two hex digits, so values above 255 widen the prefix.
					buffer = Misc.a2b_hex (String.format ("%02x%02x", output, actionController.receivedData.length())) + actionController.receivedData;
				}
			}
			actionController.setTimeOut(8);
			actionController.progressBar.setValue (actionController.progressBar.getValue() + 10);
			
			// Data is parsed only when the last receive reported no failure; otherwise IO ends and
			// the method reports failure, which lets doInBackground retry.
			if (actionController.lastReceiveFailure == 0) {
				
				if (box != null) {
					actionController.progressBar.setValue (actionController.progressBar.getValue() + 8);
				}
		
				// now do all the grepping of the output values
				worker.grepOutputSettings (device, buffer, loadTarget, output, loadDefaultValues, loadFctParameters);
			} else {
				BasicAlgorithms.stopIO ();
				return false;
			}
	    } catch (Exception e) {
    		// Every exception ends IO here and reports failure, which lets doInBackground retry.
    		logger.exception (e.toString());
    		BasicAlgorithms.stopIO ();
    		return false;
    	}

		BasicAlgorithms.stopIO ();
        return true;
    }
	
	
}
