package testsupport;

import desktopapplication1.GetSetInit;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Runs the FTP stand-in (Debian's python3-pyftpdlib, anonymous and read-only) on a free local
 * port for a test, serving the folder, and points the program's FTP settings at it.
 */
public class FtpServer {

    public final int port;
    private final Process process;

    public FtpServer(File folder) throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        ProcessBuilder pb = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1",
                "-p", String.valueOf(port), "-d", folder.getAbsolutePath());
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File("target/ftp-" + port + "-log.txt"));
        process = pb.start();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("FTP stand-in did not start on port " + port);
                }
                Thread.sleep(100);
            }
        }
        usePort(port);
    }

    /**
     * The settings FTP_HOST=localhost and FTP_PORT=port (anonymous login).
     */
    public static void usePort(int port) {
        GetSetInit.setInit("FTP_HOST", "localhost");
        GetSetInit.setInit("FTP_PORT", String.valueOf(port));
    }

    public void stop() throws Exception {
        process.destroy();
        process.waitFor(5, TimeUnit.SECONDS);
    }
}
