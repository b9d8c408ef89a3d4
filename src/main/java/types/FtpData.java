package types;

import java.util.LinkedList;

/**
 * Result of a look at the FTP server: the files found there and the newest version among them.
 * Versions are plain numbers without dots, e.g. 202314 for V2023.1.4.
 */
public class FtpData
{
    /** File names found in the searched folder */
    public LinkedList<String> fileNames = new LinkedList<String>();
    /** Version that is installed now */
    public int currVersion = 0;
    /** Highest version found so far, starts with the current one */
    public int highestVersion = 0;
    /** File name of the highest version, null if no newer file was found */
    public String highestVersionFileName = null;
    /** True when the server has a newer ControlPanel */
    public boolean applUpdateAvailable = false;
}
