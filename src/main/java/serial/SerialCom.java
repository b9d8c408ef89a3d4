/*
 * Keeps one SerialDriver for the whole program behind a singleton: init opens the port at the
 * given baud with 8 data bits, no parity, one stop bit and no flow control, registers itself as
 * listener and starts the driver thread. Incoming text is appended to buffer through receivedSet;
 * callers read it with getBuffer and empty it with clearBuffer. sendDirect reopens with the last
 * port and baud when the link is not initialized, and stamps the send time that
 * getMilliSecondsSinceLastDataSend reports.
 */
package serial;

import java.util.Date;

/**
 * Wrapper & usage of the SerialDriver
 *
 */
public class SerialCom implements SerialDriverListener {

    private SerialDriver sd = null;
    private String buffer = "";
    private boolean ready;
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static SerialCom INSTANCE = new SerialCom();
    private long lastDataSentTimeStamp;
    public SerialWatchDog watchDog;

    private String com;
    private int baud;
    private boolean initialized = false;

    public static SerialCom getInstance() {
        return INSTANCE;
    }

    /**
     * Reopens with the stored port and baud; before the first init(String, int) these are null and
     * 0.
     */
    public void reinit() {
        init(com, baud);
    }

    public void init() {
        init(com, baud);
    }

    public void init(String com, int baud) {
        // A port still open is closed first, so the new driver can open it.
        if (initialized) {
            deinit();
        }
        this.com = com;
        this.baud = baud;
        // Counts as a send, so the idle time starts from opening.
        this.lastDataSentTimeStamp = new Date().getTime();
        sd = new SerialDriver(com);
        sd.open(baud, SerialDriver.DATABITS_8, SerialDriver.PARITY_NONE, SerialDriver.STOPBITS_1, SerialDriver.FLOWCONTROL_NONE);
        sd.addSerialDriverListener(this);
        sd.start();
        initialized = true;
    }

    /**
     * initialized is cleared first, so the next sendDirect reopens the port; the
     * NullPointerException that sd.close throws when no port was ever opened is swallowed.
     */
    public void deinit() {
        initialized = false;
        sd.removeSerialDriverListener(this);
        try {
            sd.close();
        } catch( NullPointerException e ) {

        }
    }

    /**
     * Creates at most one watchdog; later calls, including ones with a different ping, do nothing.
     */
    public void activateWatchdog() {
        if (this.watchDog == null) {
            this.watchDog = new SerialWatchDog();
            this.watchDog.setParent(this);
            this.watchDog.start();
        }
    }

    public void activateWatchdog(String cmd, int mode) {
        if (this.watchDog == null) {
            this.watchDog = new SerialWatchDog();
            this.watchDog.setParent(this);
            this.watchDog.registerPingFunction(cmd, mode);
            this.watchDog.start();
        }
    }

    public long getMilliSecondsSinceLastDataSend() {
        return new Date().getTime() - this.lastDataSentTimeStamp;
    }

    public void send(String s) {
        sendDirect(s);
    }

    public void sendBinary(byte[] data) {
        sd.sendBinary(data);
    }

    public void sendDirect(String s) {
        if(!initialized)
            reinit();
        // Stamped before writing, so even a send that throws counts as activity.
        this.lastDataSentTimeStamp = new Date().getTime();
        sd.send(s);
    }

    public String getPorts() {
        return SerialDriver.getPorts();
    }

    /**
     * Builds a masked copy; the stored buffer is left as received.
     */
    public String getBuffer() {
        String castedBuffer = new String();
        // keep only the low byte of each character
        for (int i = 0; i < buffer.length(); i++) {
            castedBuffer += (char)(buffer.charAt(i) & 0xFF);
        }
        return castedBuffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public boolean isActive() {
        if( sd != null)
            return sd.isActive();
        else
            return false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Also clears ready, so a caller can start collecting a fresh reply.
     */
    public void clearBuffer() {
        buffer = "";
        ready = false;
    }

    /**
     * Only sleeps the calling thread; data keeps arriving through receivedSet meanwhile, and an
     * interrupt just ends the wait early.
     */
    public void startListening(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void receivedSet(String s) {
        // Called from the driver's serial event handling, one character at a time.
        buffer += s;
    }
}
