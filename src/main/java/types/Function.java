package types;

import Control.ActionController;

import db.KDictionary;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

/**
 * A light function (script) a module can run on an output.
 * <p>
 * The known functions are listed in the resource file types/functions (number;name;device id
 * prefixes;description). A number that is not listed there gives a function named
 * "Funktion n" that fits no device.
 */
public class Function implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static final String RESOURCE = "/types/functions";
    private static LinkedList<Function> functionList = null;

    /** Script number */
    public int number;
    private String name;
    private String[] idPrefixes;
    private String description;

    public Function(int number)
    {
        this.number = number;
        this.name = "Funktion " + number;
        this.idPrefixes = new String[0];
        this.description = "";
        for (Function known : getFunctionList())
        {
            if (known.number == number)
            {
                this.name = known.name;
                this.idPrefixes = known.idPrefixes;
                this.description = known.description;
                break;
            }
        }
    }

    private Function(int number, String name, String[] idPrefixes, String description)
    {
        this.number = number;
        this.name = name;
        this.idPrefixes = idPrefixes;
        this.description = description;
    }

    /**
     * @return all functions of the catalogue (a new list, read from the resource once)
     */
    public static synchronized LinkedList<Function> getFunctionList()
    {
        if (functionList == null)
        {
            functionList = readFunctionList();
        }
        return new LinkedList<Function>(functionList);
    }

    private static LinkedList<Function> readFunctionList()
    {
        LinkedList<Function> list = new LinkedList<Function>();
        InputStream in = Function.class.getResourceAsStream(RESOURCE);
        if (in == null)
        {
            System.out.println("Resource not found: " + RESOURCE);
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                {
                    continue;
                }
                String[] parts = line.split(";", 4);
                try
                {
                    String[] prefixes = parts[2].split(",");
                    for (int i = 0; i < prefixes.length; i++)
                    {
                        prefixes[i] = prefixes[i].trim();
                    }
                    list.add(new Function(Integer.decode(parts[0].trim()), parts[1].trim(), prefixes,
                            parts.length > 3 ? parts[3].trim() : ""));
                }
                catch (RuntimeException e)
                {
                    System.out.println("Invalid line in " + RESOURCE + ": " + line);
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("Could not read " + RESOURCE + ": " + e);
        }
        return list;
    }

    /**
     * @return translated name of the function
     */
    public String getName()
    {
        return KDictionary.getTranslation(name);
    }

    /**
     * The description is translated as a whole; without a translation the German text is
     * returned.
     *
     * @return description of the function and its parameters ("" if unknown)
     */
    public String getDescription()
    {
        if (description.isEmpty())
        {
            return "";
        }
        KDictionary.initKDictionary();
        return KDictionary.getTranslation(description, ActionController.getInstance().getLanguage());
    }

    /**
     * Does this function run on a device of the given id?
     *
     * @param idPrefix device id or its start, e.g. "BCS - LIGHT" or "BCS - SC 32k"
     * @return True if one of the prefixes of this function starts the given id
     */
    public boolean checkDevID(String idPrefix)
    {
        if (idPrefix == null)
        {
            return false;
        }
        String id = idPrefix.trim();
        for (String prefix : idPrefixes)
        {
            if (!prefix.isEmpty() && id.startsWith(prefix))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
