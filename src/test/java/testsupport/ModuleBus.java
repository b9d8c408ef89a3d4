package testsupport;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Runs stubs/start-modulebus.sh (the module-bus stand-in on a socat pseudo-terminal pair) for a
 * test; the state dump is written to a file after every change.
 */
public class ModuleBus {

    public final String port;
    public final File stateFile;
    private final Process process;

    public ModuleBus(String port) throws Exception {
        this.port = port;
        stateFile = new File(port + "-state.json");
        stateFile.delete();
        ProcessBuilder pb = new ProcessBuilder("bash", "stubs/start-modulebus.sh", port);
        pb.environment().put("MODULEBUS_STATE", stateFile.getPath());
        pb.redirectErrorStream(true);
        File log = new File(port + "-log.txt");
        pb.redirectOutput(log);
        process = pb.start();
        // modulebus.py flushes its input when it sets the port raw, so wait until it listens
        long end = System.currentTimeMillis() + 20000;
        while (!(log.exists() && new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("listening"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
    }

    /**
     * The stand-in's whole state as JSON text, after everything it received so far.
     */
    public String state() throws Exception {
        Thread.sleep(200);
        return stateFile.exists() ? new String(Files.readAllBytes(stateFile.toPath()), "UTF-8") : "";
    }

    public void stop() throws Exception {
        process.destroy();
        process.waitFor(5, TimeUnit.SECONDS);
    }
}
