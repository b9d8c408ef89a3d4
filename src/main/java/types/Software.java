package types;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * One firmware image for a module type (target), or an entry of the server list that is not
 * downloaded yet.
 * <p>
 * A local .ssc file starts with a header line "target;version;" (version as "V4.29" or 429),
 * followed after the first newline by the raw image bytes.
 */
public class Software implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String target;
    private int version;
    private boolean serverModule;
    private byte[] image;

    /**
     * Entry of the server list (file firmwareVersions: target;version;file;x). The fourth column
     * is not used.
     */
    public Software(String fileName, String version, String target, String x)
    {
        this.fileName = fileName.trim();
        this.version = parseVersion(version);
        this.target = target.trim();
        this.serverModule = true;
        this.image = new byte[0];
    }

    /**
     * Read a local .ssc file. A file that cannot be read gives an entry with target "", version
     * 0 and an empty image.
     */
    public Software(File sscFile)
    {
        this.fileName = sscFile.getName();
        this.target = "";
        this.version = 0;
        this.serverModule = false;
        this.image = new byte[0];
        try
        {
            byte[] content = Files.readAllBytes(sscFile.toPath());
            int newline = 0;
            while (newline < content.length && content[newline] != '\n')
            {
                newline++;
            }
            String header = new String(content, 0, newline, StandardCharsets.ISO_8859_1).trim();
            String[] columns = header.split(";");
            if (columns.length >= 2)
            {
                this.target = columns[0].trim();
                this.version = parseVersion(columns[1]);
            }
            if (newline < content.length)
            {
                this.image = Arrays.copyOfRange(content, newline + 1, content.length);
            }
        }
        catch (IOException | RuntimeException e)
        {
            System.out.println(String.format("Could not read %s: %s", sscFile, e));
        }
    }

    /**
     * "V4.29", "4.29" or "429" all give 429; anything else gives 0.
     */
    private static int parseVersion(String text)
    {
        String s = text.trim();
        if (s.startsWith("V") || s.startsWith("v"))
        {
            s = s.substring(1);
        }
        try
        {
            return Integer.parseInt(s.replace(".", ""));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public String getTarget()
    {
        return target;
    }

    public int getVersion()
    {
        return version;
    }

    /**
     * @return version as text, e.g. "V4.29"
     */
    public String getVersionString()
    {
        return String.format("V%d.%02d", version / 100, version % 100);
    }

    /**
     * @return True if this entry comes from the server list and the image is not downloaded yet
     */
    public boolean isServerModule()
    {
        return serverModule;
    }

    public String getFileName()
    {
        return fileName;
    }

    public byte[] getImage()
    {
        return image;
    }

    @Override
    public String toString()
    {
        return target + " " + getVersionString();
    }
}
