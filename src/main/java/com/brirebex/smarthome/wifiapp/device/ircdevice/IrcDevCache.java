package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import java.util.List;

import logging.Logger;

public class IrcDevCache {

    /**
     * Shared across screens. It stays null until a successful list load stores the response list.
     */
    public static List<VirtualDeviceInfo> virtualDevices = null;

    /**
     * Only read here, as the prefix of the getSortNumber log message.
     */
    public static long sortStamp = 0;

    public interface DevBaseView extends LifecycleProvider {

        void showLoading();

        void hideLoading();

        void showError(String code, String message);
    }

    public interface VirtualDevListView extends DevBaseView {

        void showDeleteResult(int successSize, int failSize, List<String> successIds, List<String> failIds);

        void showVirtualDevices(List<VirtualDeviceInfo> list);

        void onDeviceCreated(String virtualId);
    }

    public interface KeyDataView extends DevBaseView {

        void onKeysLoaded(String virDevId, androidx.collection.ArrayMap<Integer, IrcDeviceKeyInfo> keyDataMap);

        void onKeyAdded(int keyIndex, String keyDataId);

        void onDeviceAdded(String virtualId);
    }

    /**
     * Takes the number from the activity and logs it, with sortStamp, before returning it.
     */
    public static int getSortNumber() {
        int sortNumber = IrcDevListActivity.nextSortNo();
        Logger.debug(sortStamp + "getSortNumber=" + sortNumber);
        return sortNumber;
    }

}
