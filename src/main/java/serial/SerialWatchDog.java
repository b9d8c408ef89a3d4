package serial;

import Control.ActionController;
import Control.Misc;

import desktopapplication1.DesktopApplication1;
import desktopapplication1.GetSetInit;

import java.util.logging.Logger;

/**
 * Background thread that keeps pinging over the serial port. A failed ping closes the port through
 * the parent and marks the connection as lost. It loops forever and has no way to stop.
 */
public class SerialWatchDog extends Thread {

	boolean devGlobalEnable = true; // value used for globalEnable in a development environment
	boolean globalEnable = true; // when true, serial port watchdog is started.
	boolean silentPing = true;

	// values:
	//          0.10s : 100
	//          0.50s : 500
	//          1.00s : 1000
	//          5.00s : 5000
	int watchDogSleep = 100;

	ActionController actionController = ActionController.getInstance();
	SerialCom parent;
	boolean resetWatchDog = false;
	String pingCmd;
	int pingMode;
	boolean enabled = false;
	boolean trace = true;
	public Logger logger = Logger.getLogger(SerialWatchDog.class.getName());

	/**
	 * Set interval for call of ping function. If getInit("PING_FRQ") returns "Aus", ping will not be done.
	 */
	private void SerialWatchDogSetPingFrequency() {
		//==========================================================================================
		String pingFrq = GetSetInit.getInit("PING_FRQ"); // Inquiry interval from global settings window

		// Any unknown PING_FRQ value leaves both watchDogSleep and globalEnable as they were. Only
		// "Aus" turns pinging off.
		if (pingFrq.compareTo("Aus")==0  )
			{globalEnable = false;} 
		
		if (pingFrq.compareTo("0.1s")==0) {watchDogSleep =  100; globalEnable = true;}
		if (pingFrq.compareTo("0.5s")==0) {watchDogSleep =  500; globalEnable = true;}
		if (pingFrq.compareTo("1s") ==0 ) {watchDogSleep = 1000; globalEnable = true;}
		if (pingFrq.compareTo("5s") ==0 ) {watchDogSleep = 5000; globalEnable = true;}
		
		//==========================================================================================
	}

	/**
	 * In a development environment, globalEnable starts out as devGlobalEnable. It is still
	 * overwritten by the settings on every loop.
	 */
	public SerialWatchDog() {
		// Is the environment set to development?
		if (DesktopApplication1.isDevEnv()) {
			globalEnable = devGlobalEnable;
		}
	}

	/**
	 * Must be set before the first failed ping, because the exception handler calls
	 * parent.deinit().
	 */
	public void setParent(SerialCom parent) {
		this.parent = parent;
	}

	/**
	 * The next loop waits an extra 100 ms and skips that ping, so traffic that has just arrived
	 * does not trigger a ping straight away.
	 */
	public void reset() {
		resetWatchDog = true;
	}

	/**
	 * Must be called before enablePing(). Otherwise the ping is sent with a null command.
	 */
	public void registerPingFunction(String fct, int mode) {
		// Registers the function which will be called for ping.
		// fct = ping command value
		// mode = byte mode
		pingCmd = fct;
		pingMode = mode;
	}

	public void disablePing() {
		enabled = false;
	}

	public void enablePing() {
		enabled = true;
	}

	public void run() {
		int sleep;
		String buffer = "";  // define buffer, so it can be printed out in catch

		// Settings are read again each loop, so a changed ping frequency takes effect on the next
		// cycle with no restart. An InterruptedException only shortens the sleep and does not end
		// the thread.
		while(true) {
			try {
				// Get current PingFrequency from settings, must be set here (not in instantiation process)
				SerialWatchDogSetPingFrequency(); 
				
				sleep = watchDogSleep; // get time until next ping
				this.sleep(sleep); // sleep until next ping will be done
				
				if(resetWatchDog) {
					resetWatchDog = false;
					this.sleep(100); // wait 100ms before new ping check
					continue; // restart loop without doing ping
				}
			} catch (InterruptedException e) {
			}
			// All three checks are needed before a ping goes out: settings, enablePing(), and not
			// in demo mode.
			if(globalEnable && enabled && !actionController.demoMode) // try ping 
			{
				// Do poll
				try {
					// A send result of 0 means success. Only then are the received data handled
					// and the GUI enabled again. Any other return value is ignored quietly.
					if(  (silentPing && actionController.sendcmdSilent(pingCmd, pingMode, false) == 0) 
							|| (!silentPing && actionController.sendcmd(pingCmd, pingMode, false) == 0)) {
						buffer = actionController.receivedData;
						actionController.handlePing(buffer);
						actionController.serialConnectionEstablished(); // reenable GUI
					}
				} catch (Exception e1) {
					// reset connection/port switch/GUI
					System.out.println("deinit");
					logger.info("Catched exception during ping handling");
					e1.printStackTrace();
					// buffer still holds the last successful reply, which may be from earlier
					// cycles. It is not data from the ping that failed.
					System.out.println(Misc.b2a_hex(buffer));
					parent.deinit();
					actionController.serialConnectionLost(); // mark GUI as connection broken
				}
			}
		}

	}
	
}
