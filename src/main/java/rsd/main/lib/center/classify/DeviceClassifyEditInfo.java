/*
 * Plain holder for the device list's edit-mode state: editing flag, select-all toggle, selection
 * count, action flags.
 */
package rsd.main.lib.center.classify;

public class DeviceClassifyEditInfo
{
    public boolean isEdit = false;
    public boolean isSelectAll = true;
    public int selectCount = 0;

    public boolean renameCanUse = false;
    public boolean deleteCanUse = false;
    public boolean shareCanUse = false;
}
