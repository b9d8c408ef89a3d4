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
        pb.redirectOutput(new File(port + "-log.txt"));
        process = pb.start();
        long end = System.currentTimeMillis() + 10000;
        while (!new File(port + "-bus").exists() && System.currentTimeMillis() < end) {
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
