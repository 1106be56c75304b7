/*
 * Holds edit-mode state as LiveData, seeded with a default DeviceClassifyEditInfo, so observers
 * first see non-editing mode.
 */
package rsd.main.lib.center.classify;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DeviceClassifyModel extends ViewModel
{
    public MutableLiveData<DeviceClassifyEditInfo> editInfo;

    public DeviceClassifyModel()
    {
        this.editInfo = new MutableLiveData<>();
        this.editInfo.setValue(new DeviceClassifyEditInfo());
    }
}
