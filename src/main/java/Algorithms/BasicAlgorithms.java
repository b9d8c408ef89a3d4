/*
 * Controls starting and stopping I/O with the module over the serial port, using an atomicIo flag
 * on the shared controller. While the flag is set, startIO and stopIO return at once, so
 * startAtomicIO and stopAtomicIO bracket a stretch in which I/O stays running. storeAtomicIO and
 * restoreAtomicIO save and put back that flag around code that changes it. In demo mode the port
 * is not opened and no start or stop command is sent.
 */
package Algorithms;

import Control.ActionController;
import Control.Logger;

import db.Commands;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class BasicAlgorithms {

	/**
	 * Holds a single saved copy of the flag, so a second store call overwrites the first.
	 */
	static boolean atomicIoStore=false;
	static ActionController actionController = ActionController.getInstance();
	public static Logger logger = Logger.getLogger(ActionController.class.getName());
	
	public static void storeAtomicIO(){
		atomicIoStore = actionController.atomicIo;
	}
	
	public static void restoreAtomicIO(){
		actionController.atomicIo=atomicIoStore;
	}
	
	public static void startAtomicIO(){
		// startIO runs before the flag is set, because once the flag is set it would return
		// without doing anything.
		BasicAlgorithms.startIO(true);
		actionController.atomicIo=true;
	}
	
	public static void stopAtomicIO(){
		// The flag is cleared first so that stopIO actually sends the stop command.
		actionController.atomicIo=false;
		BasicAlgorithms.stopIO(true);
	}
	
	public static void startIO(){
		startIO(true);
	}
	
	/**
	 * Sends StartIo whatever the atomic flag and demo mode, with no retry.
	 */
	public static void forceStartIOSending(){
		actionController.sendcmd(Commands.StartIo(Commands.ADDR_DIRECT), 0);
	}
	
	public static void startIO(boolean sendStartIoCmd){
		if(actionController.atomicIo)
			return;
		if(!actionController.demoMode){
			// If the port has not been found yet, init is called; if init throws, an error dialog
			// is shown and the process exits with code -1.
			if(!actionController.getPortFound()){
				try{
					actionController.serialCom.init();
				}catch(Exception e){
					JOptionPane.showMessageDialog(null, "COM Port blockiert", "Fehler", JOptionPane.ERROR_MESSAGE);
					System.exit(-1);
				}
			}
			if(sendStartIoCmd){
				// Sends StartIo. If no reply arrives, it queries bootloader status at the master
				// address. If that also fails, it waits 250 ms, sends StartIo again, and warns the
				// user if that attempt fails too.
				SwingWorker  worker = new SwingWorker(){

					@Override
					protected Object doInBackground() throws Exception {
				        actionController.sendcmd(Commands.StartIo(Commands.ADDR_DIRECT), 0);
				        if(actionController.lastReceiveFailure!=0){
		    		        actionController.sendcmd(Commands.GetBootloaderActive(Commands.ADDR_MASTER), 0);
		    		        if(actionController.lastReceiveFailure!=0){
			    	        	logger.debug("StartIO ohne Antwort. Warte 250ms und versuche erneut.");
			    	        	try{
			    					Thread.sleep(250);
			    				}catch(InterruptedException ex){
			    					ex.printStackTrace();
			    				}
			    		        actionController.sendcmd(Commands.StartIo(Commands.ADDR_DIRECT), 0);
			    		        if(actionController.lastReceiveFailure!=0)
			    		        	JOptionPane.showConfirmDialog(actionController.getFocusedFrame(),"Keine Antwort vom Modul!","Alarm",JOptionPane.OK_CANCEL_OPTION);
		    		        }
				        }
				        return null;
					}
					@Override
					protected void done() {
					}
				};
				// The caller then loops until the worker has finished, so startIO returns only
				// after this exchange is complete.
				worker.execute();
				while(!worker.isDone());
			}
		}
        // Cleared on every path that gets past the atomic check, demo mode included.
        actionController.serialCom.clearBuffer();
	}
	
	public static void stopIO(){
		stopIO(true);
	}
	
	public static void stopIO(boolean sendStopIoCmd){
		if(actionController.atomicIo)
			return;
		if(actionController.demoMode)
			return;
		if(sendStopIoCmd)
			actionController.sendcmd(Commands.StopIo(Commands.ADDR_DIRECT), 0);
		// deinit runs only when getPortFound reports false.
		if(!actionController.getPortFound())
			actionController.serialCom.deinit();
	}
}
