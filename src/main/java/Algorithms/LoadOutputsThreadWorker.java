package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;

import db.ValueInfoMap;

import java.util.LinkedList;

import types.Device;
import types.Output;
import types.SingleValue;

/**
 * Klasse zum Auswerten der Ausgangseinstellungen eines Geraetes
 */
public class LoadOutputsThreadWorker {

	static Logger logger = Logger.getLogger(ActionController.class.getName());

	/**
	 * grep output settings and put them to the outputs of the device.
	 * The buffer holds records [outNr][len][len bytes]; outNr 0..max-1 is the first function of
	 * that output, max..2max-1 its second function, 2max.. its additional function. A payload is
	 * a list of tag/value pairs: 0x29 status (the output's option byte), 0x26 name (nameLength
	 * chars), RGB values 3 bytes, everything else 1 byte. The value offset used to write a value
	 * back counts the values of the record in order, status not counted.
	 *
	 * @param loadTarget          welche Werte geladen werden, siehe LoadThread.LOAD_*
	 * @param outputNr            -1 fuer alle Ausgaenge, sonst der (umgerechnete) Ausgang im Puffer
	 * @param loadDefaultValues   die Werte gelten als Defaultwerte (muessen gespeichert werden)
	 * @param loadFctParameters   false: nur die Scriptnummer, keine Funktionsparameter uebernehmen
	 */
	public void grepOutputSettings (Device device, String buffer, int loadTarget, int outputNr, boolean loadDefaultValues, boolean loadFctParameters) {

		int max = device.getMaxNrOfOutputs();
		int datalen = 0;

		while (datalen + 1 < buffer.length()) {
			int recordNr = buffer.charAt(datalen++);
			int length = buffer.charAt(datalen++);
			String payload = buffer.substring(datalen, datalen + length);
			datalen += length;

			int group = (max > 0) ? recordNr / max : 0;
			Output output = device.outputList.get(recordNr - group * max);
			LinkedList<SingleValue> global = new LinkedList<SingleValue>();
			LinkedList<SingleValue> function = new LinkedList<SingleValue>();

			if (group == 0) {
				output.outputGlobal = new LinkedList<SingleValue>();
			}
			int offs = 0;
			int pos = 0;
			boolean scriptSeen = false;
			while (pos < payload.length()) {
				int tag = payload.charAt(pos++);
				if (tag == Misc.CFG_VAL_OUTPUT_STATE) {
					output.option = payload.charAt(pos++);
					continue;
				}
				SingleValue val = ValueInfoMap.getSingleValue(tag);
				val.backRefAddr = device.backRefAddress;
				val.backRefOutputNr = recordNr;
				val.backRefValueOffs = offs++;
				if (tag == Misc.CFG_VAL_OUTPUT_NAME) {
					val.type = Misc.CONFIG_DATA_TYPE_STRING;
					val.setSavedStringValue(payload.substring(pos, pos + device.nameLength).trim());
					pos += device.nameLength;
				} else if (val.type == Misc.CONFIG_DATA_TYPE_RGB) {
					val.setSavedStringValue(Misc.b2a_hex(payload.substring(pos, pos + 3)));
					pos += 3;
				} else {
					val.setSavedIntValue(payload.charAt(pos++));
				}
				val.orDefaultValuesLoaded(loadDefaultValues);

				if (tag == Misc.CFG_VAL_SCRIPT_NR) {
					scriptSeen = true;
				}
				// Name und Umgebung gehoeren zu den Ausgangswerten, Ein-/Ausschaltzeit zu den
				// globalen Werten der Ebene, Script und Parameter zur Funktion
				if (group == 0 && (tag == Misc.CFG_VAL_OUTPUT_NAME || tag == Misc.CFG_VAL_ENV_TAG || tag == Misc.CFG_VAL_ENV_SWITCH)) {
					output.outputGlobal.add(val);
				} else if (!scriptSeen) {
					global.add(val);
				} else if (tag == Misc.CFG_VAL_SCRIPT_NR || loadFctParameters) {
					function.add(val);
				}
			}

			switch (group) {
				case 0:
					output.outputFirstGlobalSettings = global;
					output.outputFirstFunctionSettings = function;
					break;
				case 1:
					output.outputSecondGlobalSettings = global;
					output.outputSecondFunctionSettings = function;
					break;
				default:
					output.outputAdditionalGlobalSettings = global;
					output.outputAdditionalFunctionSettings = function;
					break;
			}
			logger.trace(String.format("output record %d: %d values", recordNr, offs));
		}
	}
}
