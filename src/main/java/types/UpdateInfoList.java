package types;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The update information of all devices that get an update in one run.
 */
public class UpdateInfoList implements Serializable
{
    private static final long serialVersionUID = 1L;
    private LinkedList<UpdateInfo> updateInfoList = new LinkedList<UpdateInfo>();

    public void add(UpdateInfo info)
    {
        updateInfoList.add(info);
    }

    public LinkedList<UpdateInfo> getUpdateInfoList()
    {
        return updateInfoList;
    }
}
