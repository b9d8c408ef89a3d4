package serial;

import java.util.EventListener;

/**
 * Listener for data coming in from the serial driver. SerialDriver keeps its listeners in an
 * EventListenerList, which is why this extends EventListener.
 */
public interface SerialDriverListener extends EventListener {

    /**
     * Called for each piece of data the driver has received.
     *
     * @param s received characters, one char per byte (0..255)
     */
    void receivedSet(String s);
}
