/*
 * Defines the presenter and view contracts for the home device screen, plus a lookup that gets the
 * presenter from the hosting activity. The presenter side takes user actions: loading devices,
 * navigation, rename, delete and share, and device commands keyed by a string device id and a long
 * sub-device id. The view side receives single-device updates, bulk online-state lists,
 * parent-name changes and edit-mode exit. getPresenter delegates to CenterContact.Main, so the
 * activity creates the presenter and binds it to the passed view.
 */
package rsd.main.lib.center.contact;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

public class Center1HomeContact {
    /**
     * Returns null when the activity does not implement CenterContact.Main, so callers must check
     * the result before calling presenter methods.
     */
    public static Presenter getPresenter(Activity activity, View view) {
        if (activity instanceof CenterContact.Main) {
            return ((CenterContact.Main) activity).getCenter1HomePresenter(view);
        }
        return null;
    }

    public interface Presenter {

        boolean getDevices(); // 获取设备

        void toDeviceClassify(); // 去设备分类

        void doorlockRemoteOpen(String sn, long mSubDeviceId); // 门锁远程开启

        void toNcovActivity();//跳转到疫情

        void tySwitchChange(String sn, long mSubDeviceId, boolean status); // 悦开关改变

        void tyLightChange(String sDeviceId, long mSubDeviceId, boolean status); // 悦灯泡改变

        void ring1Control(String sDeviceId, long mSubDeviceId); // 铃声操作

        void slot1Change(String sDeviceId, long subDeviceId, boolean status); // 插座改变

        void renameDevice(List<String> context);

        void deleteDevices(List<String> deleteIds);

        void shareDevices(ArrayList<String> deviceIds);

        void toAddDevice();

        void toZoneManager();

        String getUserShowName();

        void switchChange(String sDeviceId, long subDeviceId, boolean status, int defence); // 安防主机操作

        void toDeviceDetail(String sDeviceId);
    }

    public interface View {

        void onUpdateDevice(HomeDeviceItemDevice itemDevice); // 更新设备

        void clearData(); // 清空数据

        void onIotcOnlineStateChange(List<HomeDeviceItemDevice> context); // IOTC在线状态改变

        void onYooseeOnlineStateChange(List<HomeDeviceItemDevice> context); // YOOSEE在线状态改变

        void onUpdateSubDevicesParentName(long devId, String name); // 更新子设备们的父设备名称

        void refreshTitleName();
        void exitEditMode();
    }
}
