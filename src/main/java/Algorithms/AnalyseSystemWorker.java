/*
 * Runs up to three diagnostic passes on a background Swing thread, chosen by bits of the mode
 * flags: a query for damaged modules, a loopback communication test per device, and a readout of
 * each device's debug data. Every pass sends commands through the shared controller and then reads
 * the reply from its receivedData field, so each reply must be read before the next sendcmd call.
 * Results are appended to statusText as readable text, with debug records decoded from a
 * tag/length/data stream. Unless the mode equals the startup check, connectBoxDispose is called at
 * the end.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;
import Control.Misc;
import Control.ReceivedDataParser;

import db.Commands;
import db.KDictionary;

import java.util.Iterator;

import javax.swing.SwingWorker;

import types.Device;
import types.PwmMappingTable;

/**
 * Algorithmus zur Analyse des Systemzustandes, d.h.
 * Kommunikationstest, Selbsttestfunktionen des Moduls
 * 
 *
 */
public class AnalyseSystemWorker extends SwingWorker <Boolean,Integer> {
	/**
	 * Single-bit flags, tested with a bitwise AND in doInBackground, so they can be combined.
	 */
	public static final int MODE_COMMUNICATION_TEST = 1;
	public static final int MODE_FIND_DAMAGED_MODULES = 2;
	public static final int MODE_CHECK_DEVICES = 4;
	/**
	 * 132 is 128 + 4, so the device check is the only pass bit set; the extra 128 bit makes the
	 * value distinct for the exact comparisons with mode further down.
	 */
	public static final int MODE_STARTUP_CHECK = 132;
	/**
	 * 135 is 128 + 4 + 2 + 1, which sets all three pass bits.
	 */
	public static final int MODE_FULL_CHECK = 135;
	ActionController actionController = ActionController.getInstance();
	static Logger logger = Logger.getLogger(ActionController.class.getName());
	
	Device dev;
	String stream;
	boolean internalUse;
	/**
	 * Report text built up during the run; public so the caller can read it once the worker has
	 * finished.
	 */
	public String statusText = "";
	int mode;
	
	/**
	 * Resets the shared progress bar, which the communication test advances by one per loopback
	 * command.
	 */
	public AnalyseSystemWorker(int mode) {
		actionController.progressBar.setValue(0);
		this.mode=mode;
	}
	
	@Override
	public Boolean doInBackground() {
    	// The count and the mask are filled from records 13 and 14 of the debug stream. Record 11
    	// ANDs every sample with the mask, so the mask record must come before it. Both variables
    	// live outside the device loop, so their values carry over to later devices.
    	int numberOfDetectedInputs=0,communicationTestTurns=100;
		int inputMask=0;
		if((mode&MODE_FIND_DAMAGED_MODULES)>0){
			logger.info(KDictionary.getTranslation("Suche beschädigte Module ... "));
			actionController.setTimeOut(0xff);
			actionController.sendcmd(Commands.FindDamagedModules(), 0);
			// The reply holds one character per damaged module, so its length is the module count;
			// a 3-character reply gives "3 beschädigte Module gefunden".
			String damagedModulesAddresses = actionController.receivedData;
			if(damagedModulesAddresses.length()==0)
				statusText = KDictionary.getTranslation("Keine beschädigten Module gefunden") + "\n\n";
			else{
				if(actionController.receivedData.length()==1)
					statusText = String.format("%d",damagedModulesAddresses.length()) + " " + KDictionary.getTranslation("beschädigtes Modul gefunden") + "\n\n";
				else
					statusText = String.format("%d",damagedModulesAddresses.length()) + " " + KDictionary.getTranslation("beschädigte Module gefunden") + "\n\n";
				// One value from the parser's getByte is then appended for each character of the
				// reply.
				ReceivedDataParser rdp = new ReceivedDataParser(damagedModulesAddresses);
				for (int i=0;i<damagedModulesAddresses.length();i++){
					statusText += rdp.getByte();
				}
			}
			logger.info(KDictionary.getTranslation("fertig\n"));
		}
		if((mode&MODE_COMMUNICATION_TEST)>0){
			// The outer loop makes a single pass.
			for(int cntr=0;cntr<1;cntr++){
				Iterator <Device> iter = actionController.deviceMap.getAllDevices(false, false,false).iterator();
				while(iter.hasNext()){
					int ok=0;
					Device devInTest = iter.next();
					actionController.progressBar.setValue(0);
					logger.info(String.format(KDictionary.getTranslation("Starte Kommunikationstest für Modul %s: <<"), devInTest.backRefAddress));
					// Each device gets communicationTestTurns loopback commands, and a return
					// value of 0 from sendcmd counts as a success. The progress bar rises by one
					// per attempt, so with 100 turns it runs from 0 to 100 for each device.
					for(int i=0;i<communicationTestTurns;i++){
						if(actionController.sendcmd(Commands.loopBackGenerateData(devInTest.backRefAddress, 0x30), 1) == 0)
							ok++;
						actionController.progressBar.setValue(actionController.progressBar.getValue()+1);
					}
	                // Because the number of turns is 100, the success count is also the
	                // percentage.
	                logger.info(String.format("%d%%\n",ok));
	 		       	String result;
					// With 100 turns, 99 or more is rated very good, 90 to 98 good, 80 to 89 poor,
					// and anything lower an error; for example, 95 successes prints "name: 95 /
					// 100 ... gut".
					if(ok >= (communicationTestTurns*0.99))
		 				result=" ... sehr gut";
					else if(ok >= (communicationTestTurns*0.9))
		 				result=" ... gut";
					else if(ok >= (communicationTestTurns*0.8))
		 				result=" ... schlecht";
					else
		 				result=" ... fehler";
					statusText+= String.format("%s: %d / %d%s\n", devInTest.getName(), ok, communicationTestTurns, result);
				}
			}
		}
		// A blank line separates the communication results from the device section, whatever the
		// mode.
		statusText+="\n";
		if((mode&MODE_CHECK_DEVICES)>0){
			actionController.setTimeOut(0xff);
			logger.info(KDictionary.getTranslation("Prüfe Geräte") + " ... <<");
			Iterator <Device> iter = actionController.deviceMap.getAllDevices(false, false,true).iterator();
			while(iter.hasNext()){
				Device devInTest = iter.next();
				// In the startup check only the device at address 1 is read; devices with status 0
				// are skipped in every mode.
				if((mode==MODE_STARTUP_CHECK && devInTest.backRefAddress!=1) || devInTest.status==0 )
					continue;
				statusText+= String.format("%s (%02d)\n", devInTest.getName(),devInTest.backRefAddress);
				String buffer="";
				// Debug data is first requested with index 0. Only if that reply is empty are
				// indices 1 to 5 requested, with their replies joined in order.
				actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 0),0);
				if(actionController.receivedData.length()>0)
					buffer = actionController.receivedData;
				else{
					actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 1),0);
					buffer+=actionController.receivedData;
					actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 2),0);
					buffer+=actionController.receivedData;
					actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 3),0);
					buffer+=actionController.receivedData;
					actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 4),0);
					buffer+=actionController.receivedData;
					actionController.sendcmd(Commands.GetDebugData(devInTest.backRefAddress, 5),0);
					buffer+=actionController.receivedData;
				}

				// Record tags of the debug stream, where each record is a tag character, a length
				// character, then its data.
				final int CHIP_DATA_FUSES_LBITS = 1;
				final int CHIP_DATA_FUSES_EFUSE = 2;
				final int CHIP_DATA_FUSES_HFUSE = 3;
				final int CHIP_DATA_FUSES_LFUSE	= 4;
				final int CHIP_DATA_RESET_SRC 	= 5;
				final int CHIP_DATA_MCUSR		= 6;
				final int CHIP_DATA_INIT_DATA	= 7;
				final int CHIP_DATA_SUPPLY_VOLTAGE	= 8;
				final int CHIP_DATA_PWM_MAPPING = 9;
				final int CHIP_DATA_ERROR_LOG	= 10;
				final int CHIP_DATA_TIMINGS			= 11;
				final int CHIP_DATA_PULL_UPS		= 12;
				final int CHIP_DATA_NR_OF_DETECTED_INPUTS = 13;
				final int CHIP_DATA_INPUT_MASK		= 14;
				final int CHIP_DATA_ALL_GENERAL		= 15;
				final int CHIP_RS1_SWITCH_DATA		= 16;
				final int CHIP_RS1_POWER_DATA		= 17;
				final int CHIP_RS1_INPUT_INFO		= 18;
				final int CHIP_DATA_ESP_GENERAL		= 19;
				
				// Tag/Laenge/Daten-Folge nur bei bekanntem Anfang auswerten, sonst als Hex ausgeben
				if(buffer.length()>1 && ((buffer.charAt(0)==CHIP_DATA_FUSES_LBITS && buffer.charAt(1)==1) || (buffer.charAt(0)==CHIP_DATA_ALL_GENERAL && buffer.charAt(1)==6))){
					// The loop header does not advance offset; each case must move it past its own
					// data. The single-byte cases read one character and ignore length.
					for (int offset=0;offset<buffer.length();){
						int tag = buffer.charAt(offset++);
						int length =  buffer.charAt(offset++);
						switch(tag){
						case CHIP_DATA_PULL_UPS:
							statusText+= String.format("   Pull Ups: %s\n", Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;
						// Tags 1 to 4 build one "ChipInfo" line: only the LFUSE case adds a
						// newline, so the four hex values print joined in the order received.
						case CHIP_DATA_FUSES_LBITS:
							statusText+= String.format("   ChipInfo: %s", Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;
						case CHIP_DATA_FUSES_EFUSE:
							statusText+= String.format("%s",Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;
						case CHIP_DATA_FUSES_HFUSE:
							statusText+= String.format("%s",Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;							
						case CHIP_DATA_FUSES_LFUSE:
							statusText+= String.format("%s\n",Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;
						case CHIP_DATA_RESET_SRC:
							// Tags 5 and 6 share one "ResetInfo" line in the same way.
							statusText+= String.format("   ResetInfo: %s",Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;							
						case CHIP_DATA_MCUSR:
							statusText+= String.format("%s\n",Misc.b2a_hex(String.valueOf(buffer.charAt(offset++))));
							break;						
						case CHIP_DATA_INIT_DATA:{
							// Each channel takes six bytes, laid out as three blocks of 2*channels
							// bytes each. For length 12 there are 2 channels, and channel 2 reads
							// bytes offset+2/3, then offset+6/7, then offset+10/11.
							int channels = length/6;
							statusText+=  "   Pegel:\n";
							for(int i=0;i<channels;i++){
								statusText+= String.format("      Kanal %d: ", i+1);
								// Kanal n: 0V   0V  (0V   0V |   0V   0V)
								//          0.00-2.00V
								
								statusText+= String.format("%2.2fV -", (float)buffer.charAt(offset+2*i)/256*5);
								statusText+= String.format(" %2.2fV ", (float)buffer.charAt(offset+2*i+1)/256*5);
								
								statusText+= String.format("(%2.2fV -", (float)buffer.charAt(offset+2*i+2*channels)/256*5);
								statusText+= String.format(" %2.2fV |", (float)buffer.charAt(offset+2*i+2*channels+1)/256*5);
								statusText+= String.format(" %2.2fV -", (float)buffer.charAt(offset+2*i+4*channels)/256*5);
								statusText+= String.format(" %2.2fV)", (float)buffer.charAt(offset+2*i+4*channels+1)/256*5);
								statusText+= "\n";
							}
							// The whole block is skipped in one step, because the loop above
							// indexes relative to an unchanged offset.
							offset+=(channels*6);
							break;}
						case CHIP_DATA_SUPPLY_VOLTAGE:{
							// Consumes the one voltage byte so the next tag is read at the right
							// position.
							float voltage = buffer.charAt(offset++);
							break;}
						case CHIP_DATA_PWM_MAPPING:{
							// The record's bytes are hex-encoded and passed to PwmMappingTable,
							// and its formatted table is appended.
							PwmMappingTable mappingTable = new PwmMappingTable(Misc.b2a_hex(buffer.substring(offset, offset + length)));
							statusText+= mappingTable.getPrettyPrint(mappingTable.getTableString());
							offset+=length;
							break;
						}
						case CHIP_DATA_ERROR_LOG:
							statusText+= String.format("   ErrorLog:\n");
							// The error list is rebuilt from this record, one byte per entry. Code
							// 0 or an unknown code adds no text.
							actionController.errors    = "";		
							String errorText="";
							// Each entry uses one byte and decrements length, so the loop stops
							// exactly at the end of the record.
							while(length>0){
								switch(buffer.charAt(offset)){
								default:
								case 0:
					 				errorText="";
				 					break;
								case 1:
									errorText="Kanäle nicht kalibriert";
									break;
								case 2:
									errorText="Nicht alle Kanäle angeschlossen";
									break;
								case 3:
									errorText="Spannung zu niedrig";
									break;
								case 4:
									errorText="Empfängerpegel außerhalb der Norm";
									break;
								case 5:
									errorText="FailSafe aktiv";
									break;
								}
								if(!errorText.isEmpty()){
									statusText+= "      " + errorText + "\n";
									// The controller's errors field is cleared above, so it holds
									// only the entries of the last error record read.
									actionController.errors += errorText + "\n";
								}
								offset++;
								length--;
							}
							break;
						case CHIP_DATA_NR_OF_DETECTED_INPUTS:
							numberOfDetectedInputs = buffer.charAt(offset++);
							statusText+= String.format("   Verwendete Eingänge: %s\n", numberOfDetectedInputs);
							break;
						case CHIP_DATA_INPUT_MASK:
							inputMask = buffer.charAt(offset++);
							statusText+= String.format("   InputMask: %02x", inputMask);
							break;								
						// Samples are 3 bytes each: the input bit pattern, then a 16-bit time with
						// the low byte first, which is halved. Bytes 0x05, 0x10, 0x02 give 0x0210
						// = 528, so the time is 264.00 and the state is 0x05 & inputMask.
						case CHIP_DATA_TIMINGS:{
							int lastValue=0;
							int currentValue=0;
							float timer,lastTimer=0.0f;
							int checkMask;
							int cntr=0;
							statusText+= String.format("   Timings: ");
							// Rows 1 to 8 trace one input bit each, and row 0 shows the durations
							// while all inputs are low. They are printed from row 8 down to row 0.
							String [] inputLevels = new String[9];
							inputLevels[0] = "         ";
							for (int i=1;i<=8;i++)
								inputLevels[i] = "      ___";
							while(length>0){
								timer = buffer.charAt(offset+2)*256 + buffer.charAt(offset+1);
								timer/=2;
								currentValue = buffer.charAt(offset) & inputMask;
								statusText+= String.format("%2.2f: %02x; ", timer-lastTimer, currentValue);
								
								checkMask = 1;
								// The first two samples only set lastValue and lastTimer. From the
								// third sample on, each segment is drawn with the state that held
								// before it and the time since the previous sample; for example,
								// lastValue 0x01 draws row 1 high and rows 2 to 8 low.
								if(cntr>=2){
									for (int i=1;i<=8;i++){
										if((lastValue & checkMask) != 0){
											inputLevels[i] += String.format("--- %5.2f ---", timer-lastTimer);
										}
										else
											inputLevels[i] += String.format("_______________");
										checkMask<<=1;
									}
									if(lastValue==0)
										inputLevels[0] += String.format("    %5.2f    ", (timer-lastTimer));
									else
										inputLevels[0] += String.format("               ", (timer-lastTimer));
								}
								lastValue = currentValue;
								lastTimer = timer;
								offset+=3;
								length-=3;
								cntr++;
							}
							for (int i=8;i>=0;i--)
								statusText+= "\n" + inputLevels[i];
							statusText+= "\n";
							break;
						}
						default:
							// For an unknown tag, the data is dumped as hex and skipped by its
							// length.
							statusText+= "   " + Misc.b2a_hex(buffer.substring(offset,offset+length)) + "\n";
							offset+=length;
						}
					}
				}
				else
					statusText+= "   " + Misc.b2a_hex(buffer) + "\n";
			}
			// The timeout goes back to 8 once the device section is done.
			actionController.setTimeOut(8);
		}
		logger.info("OK\n");
		if(mode!=AnalyseSystemWorker.MODE_STARTUP_CHECK)
			actionController.connectBoxDispose();
		return true;
    }
}
