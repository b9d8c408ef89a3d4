/*
 * Wraps a gnu.io serial port: the constructor resolves the port name, open applies the line
 * settings and subscribes to data-available events, and serialEvent passes incoming bytes on to
 * registered SerialDriverListeners. Static tables pair display text with values for baud, data
 * bits, parity, flow control and stop bits at matching indexes. portOpened is static and shared by
 * every instance, so after one driver opens, open on any other returns at once until close resets
 * it. getPorts lists port names after reloading the library's port list.
 */
package serial;

import Control.ActionController;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

/**
 * simple wrapper for serial port communication.
 * received data is passed to registered SerialDriverListeners by the "receivedSet()" method
 */
public class SerialDriver extends Thread implements SerialPortEventListener {

    /**
     * 0 means closed, 1 open; one flag for all drivers, not per port.
     */
    public static int portOpened = 0;
    // BAUDRATES
    public static int BAUD_110 = 110;
    public static int BAUD_300 = 300;
    public static int BAUD_1200 = 1200;
    public static int BAUD_2400 = 2400;
    public static int BAUD_4800 = 4800;
    public static int BAUD_9600 = 9600;
    public static int BAUD_14400 = 14400;
    public static int BAUD_19200 = 19200;
    public static int BAUD_38400 = 38400;
    public static int BAUD_57600 = 57600;
    public static int BAUD_115200 = 115200;
    public static int BAUD_230400 = 230400;
    public static int BAUD_460800 = 460800;
    public static int BAUD_921600 = 921600;
    /**
     * Right-aligned to seven characters; index i names BAUD_VALUES[i].
     */
    public static String[] BAUD_TEXT = {"    110", "    300", "   1200", "   2400", "   4800", "   9600", "  14400", "  19200", "  38400", "  57600", " 115200", " 230400", " 460800", " 921600"};
    public static int[] BAUD_VALUES = {110, 300, 1200, 2400, 4800, 9600, 14400, 19200, 38400, 57600, 115200, 230400, 460800, 921600};
    // DATABITS
    public static int DATABITS_5 = 5;
    public static int DATABITS_6 = 6;
    public static int DATABITS_7 = 7;
    public static int DATABITS_8 = 8;
    public static String[] DATABITS_TEXT = {"5", "6", "7", "8"};
    public static int[] DATABITS_VALUES = {5, 6, 7, 8};
    // PARITY
    public static int PARITY_NONE = SerialPort.PARITY_NONE;
    public static int PARITY_EVEN = SerialPort.PARITY_EVEN;
    public static int PARITY_ODD = SerialPort.PARITY_ODD;
    public static int PARITY_MARK = SerialPort.PARITY_MARK;
    public static int PARITY_SPACE = SerialPort.PARITY_SPACE;
    /**
     * Letters for none, even, odd, mark and space, in PARITY_VALUES order.
     */
    public static String[] PARITY_TEXT = {"N", "E", "O", "M", "S"};
    public static int[] PARITY_VALUES = {SerialDriver.PARITY_NONE, SerialDriver.PARITY_EVEN, SerialDriver.PARITY_ODD, SerialDriver.PARITY_MARK, SerialDriver.PARITY_SPACE};
    // FLOWCONTROL
    public static final int FLOWCONTROL_NONE = SerialPort.FLOWCONTROL_NONE;
    public static final int FLOWCONTROL_RTSCTS_IN = SerialPort.FLOWCONTROL_RTSCTS_IN;
    public static final int FLOWCONTROL_RTSCTS_OUT = SerialPort.FLOWCONTROL_RTSCTS_OUT;
    public static final int FLOWCONTROL_XONXOFF_IN = SerialPort.FLOWCONTROL_XONXOFF_IN;
    public static final int FLOWCONTROL_XONXOFF_OUT = SerialPort.FLOWCONTROL_XONXOFF_OUT;
    /**
     * German labels; index i names FLOWCONTROL_VALUE[i].
     */
    public static String[] FLOWCONTROL_TEXT = {"Keine", "RTS-CTS IN", "RTS_CTS OUT", "XON-XOFF IN", "XON-XOFF OUT"};
    public static int[] FLOWCONTROL_VALUE = {FLOWCONTROL_NONE, FLOWCONTROL_RTSCTS_IN, FLOWCONTROL_RTSCTS_OUT, FLOWCONTROL_XONXOFF_IN, FLOWCONTROL_XONXOFF_OUT};
    // STOPBITS
    public static final int STOPBITS_1 = SerialPort.STOPBITS_1;
    public static final int STOPBITS_1_5 = SerialPort.STOPBITS_1_5;
    public static final int STOPBITS_2 = SerialPort.STOPBITS_2;
    public static String[] STOPBITS_TEXT = {"1", "1,5", "2"};
    public static int[] STOPBITS_VALUE = {STOPBITS_1, STOPBITS_1_5, STOPBITS_2};

    /**
     * Number of port names found by the last getPorts call.
     */
    public static int length_of_ports;
    public static String ports[] = new String[10];
    private EventListenerList listenerList = new EventListenerList();
    private CommPortIdentifier cpi = null;
    private SerialPort sp = null;
    private OutputStream os = null;
    private InputStream is = null;
    private boolean running = false;
    private String separator = "\r";
    /**
     * Collects received characters; serialEvent empties it after each one.
     */
    private StringBuffer sb = new StringBuffer();

    /**
     * main constructor. Registration of usable port happens here. Otherwise throws illegalArgumentException.
     */
    public SerialDriver(String comport) {
        try {
            // An unknown name becomes IllegalArgumentException, and a parallel port is rejected
            // below, so a built driver always holds a non-parallel identifier.
            cpi = CommPortIdentifier.getPortIdentifier(comport);
        } catch (NoSuchPortException e) {
            cpi = null;
            sp = null;
	    throw new IllegalArgumentException("comport nicht bereit!");
        }
        if (cpi != null) {
            if (cpi.getPortType() == CommPortIdentifier.PORT_PARALLEL) {
		throw new IllegalArgumentException("this is a serial driver!");
	    }
        }
    }

    /**
     * Register of serial Listener.
     */
    public void addSerialDriverListener(SerialDriverListener l) {
        listenerList.add(SerialDriverListener.class, l);
    }

    /**
     * Unregister of serial Listener.
     */
    public void removeSerialDriverListener(SerialDriverListener l) {
        listenerList.remove(SerialDriverListener.class, l);
    }

    /**
     * Passes received data to all registered listeners
     */
    protected void fireReceivedSet(String s) {
        // The list alternates class objects and listeners; the instanceof test skips the class
        // entries.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] instanceof SerialDriverListener) {
                ((SerialDriverListener) listeners[i]).receivedSet(s);
            }
        }
    }

    /**
     * returns the status of the port. 0 = not opened, 1 = opened
     */
    public int getPortStatus() {
        return portOpened;
    }

    /**
     * "open()" is needed after instantiation for opening the port (after disconnection needed for re-use)
     */
    public void open(int baud, int databits, int parity, int stopbits, int flowcontrol) {
        // Returns quietly if any driver has a port open, leaving sp and the streams of this
        // instance unset.
        if (portOpened == 1) {
            return;
        }
        try {
            // Opens with an empty owner name and waits at most 3000 ms for another owner to
            // release the port.
            sp = (SerialPort) cpi.open("", 3000);
        } //Yes, the 3000 value is meant miliseconds.
        catch (PortInUseException piue) {
	    throw new IllegalArgumentException(" port is not available");
        }

        try {
            // setSerialPortParams takes stop bits before parity, the reverse of this method's
            // parameter order.
            sp.setSerialPortParams(baud, databits, stopbits, parity);
            sp.setFlowControlMode(flowcontrol);

        } catch (UnsupportedCommOperationException uscoe) {
	    // Closed before throwing, so a rejected setting does not leave the port owned.
	    sp.close();
	    throw new IllegalArgumentException("settings not supported!" + cpi.getCurrentOwner());
        }
        try {
            os = sp.getOutputStream();
            is = sp.getInputStream();
        } catch (IOException e) {
	    throw new IllegalArgumentException("ioexception while sending");

        }

        try {
            // Only one listener per port is allowed, which is why a second registration raises
            // TooManyListenersException.
            sp.addEventListener(this);
            sp.notifyOnDataAvailable(true);
        } catch (java.util.TooManyListenersException ex) {
	    throw new IllegalArgumentException("TooManyListenersException while opening");
        }
        // Set only after every step succeeded; any exception above leaves the flag at 0.
        portOpened = 1;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSeparator() {
        return this.separator;
    }

    /**
     * Sends a string to the opened port
     */
    public void send(String s)
    {
       // Does nothing before open has succeeded on this instance.
       if (os != null)
       {
            try
            {
                byte[] arr = new byte[s.length()];
                char[] input = s.toCharArray();
                for (int i = 0; i < s.length(); i++) {
                    // The cast keeps only the low eight bits of each char. Example: 'é' (0xE9)
                    // goes out as 0xE9, while '€' (U+20AC) goes out as 0xAC.
                    arr[i] = (byte)input[i];
                }

                os.write(arr);
                os.flush();
            } catch (IOException e) {
		throw new IllegalArgumentException("ioexception while sending");
            }
        }
    }

    public void sendBinary(byte[] input) {
       if (os != null)
       {
            try
            {
                // Writes a copy of the given bytes unchanged, with no conversion.
                byte[] arr = new byte[input.length];
                for (int i = 0; i < input.length; i++) {
                    arr[i] = input[i];
                }

                os.write(arr);
                os.flush();
            } catch (IOException e) {
		throw new IllegalArgumentException("ioexception while sending");

            }
        }
    }

    public boolean isActive() {
        // True once a port was opened by this instance; close does not clear sp, so it stays true
        // afterwards.
        return this.sp != null;
    }

    /**
     * used for closing (disconnecting) the port. Should use the port again, this port have to be reopened (open())
     */
    public void close() {
        // Resets the shared flag for all drivers; sp.close throws NullPointerException if this
        // instance never opened a port.
        portOpened = 0;
        sp.close();
    }
    
    /**
     * reloads the driver's port list from javax.comm.properties and returns all port identifiers */
    public static Enumeration enumerateComPorts()
    {
        try
        {
                // Clears the library's cached identifier list through reflection and reloads it
                // from lib/javax.comm.properties under java.home; any failure is swallowed and
                // whatever list the library then holds is returned.
                Field masterIdList_Field = CommPortIdentifier.class.getDeclaredField("masterIdList");
                masterIdList_Field.setAccessible(true);
                masterIdList_Field.set(null, null);

                String propertiesPath = System.getProperty("java.home") + File.separator + "lib" + File.separator + "javax.comm.properties";
                Method loadDriver_Method = CommPortIdentifier.class.getDeclaredMethod("loadDriver", String.class);
                loadDriver_Method.setAccessible(true);
                loadDriver_Method.invoke(null, propertiesPath);
        }
        catch (Exception e)
        {

        }

        return CommPortIdentifier.getPortIdentifiers();

    }
    
    /**
     * put all found ports to a string which will return */
    public static String getPorts()
    {
        String result = "";
        Enumeration e = null;
        try
        {
            //Use second approach to support ports listet as hardcoded in the properties-file
            e = SerialDriver.enumerateComPorts();
        }
        catch(UnsatisfiedLinkError exc)
        {
            // Without the native part of the library the program cannot continue: the text after
            // the last colon of the error message is shown, then the program exits with -1.
            JOptionPane.showMessageDialog(ActionController.getInstance().getFocusedFrame(),
                    exc.getLocalizedMessage().substring(exc.getLocalizedMessage().
                    lastIndexOf(":") + 1, exc.getLocalizedMessage().length()), "Fehler", JOptionPane.ERROR_MESSAGE);
            System.exit(-1);

        }
        // Reset before counting, so the count matches the names in the result.
        length_of_ports = 0;
        while (e.hasMoreElements()) {
            CommPortIdentifier cpi = (CommPortIdentifier) e.nextElement();
            if (cpi.getPortType() == CommPortIdentifier.PORT_PARALLEL) {
                continue;
            }
            // Stops at the first name already collected, treating a repeat as the list wrapping
            // around; whole names are matched, so "COM1" does not match "COM10".
            if ((";" + result).contains(";" + cpi.getName() + ";")) {
                break;
            }
            result += cpi.getName() + ";";
            length_of_ports++;
        }
        // Drops the trailing separator. Example: "COM1;COM3;" becomes "COM1;COM3"; with no ports
        // the empty string is returned.
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
    
    /**
     * This function reads the data from the SerialPortEvent
     */
    @Override
    public void serialEvent(SerialPortEvent event) {
        // Line-status and modem events are ignored; only incoming data is handled.
        switch (event.getEventType()) {
            case SerialPortEvent.BI:
            case SerialPortEvent.OE:
            case SerialPortEvent.FE:
            case SerialPortEvent.PE:
            case SerialPortEvent.CD:
            case SerialPortEvent.CTS:
            case SerialPortEvent.DSR:
            case SerialPortEvent.RI:
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                break;
            case SerialPortEvent.DATA_AVAILABLE:
                try {
                    // Reads everything available at this moment in one call.
                    byte[] readBuffer = new byte[is.available()];
                    int numBytes = is.read(readBuffer);
                    
                    // Each byte goes out as its own one-character string. The byte-to-char cast
                    // sign-extends, so byte 0xE9 becomes char 0xFFE9, which SerialCom.getBuffer
                    // masks back to 0xE9.
                    for (int i = 0; i < numBytes; i++) {
                    	sb.append( (char)readBuffer[i] );
                    	fireReceivedSet( sb.toString() );
                    	sb = new StringBuffer();
                    }
                    
                } catch (IOException e) {
                }
                break;
        }
    }
}
