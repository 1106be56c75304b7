/*
 * Defines the contracts for a device classification screen and a lookup that gets its presenter
 * from the host activity. The presenter loads devices, reports a title and a boolean flag, and
 * forwards device commands, each keyed by a string device id and a long sub-device id. The view
 * receives the full list through setDatas, single updates, power changes with a type code,
 * online-state lists and parent-name updates. Here getDevices returns void, unlike the boolean
 * version in the home contract.
 */
package rsd.main.lib.center.contact;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

public class DeviceClassifyContact {
    /**
     * Looks for this file's own Main interface, not CenterContact.Main, and returns null when the
     * activity does not implement it.
     */
    public static Presenter getPresenter(Activity activity, View view) {
        if (activity instanceof Main) {
            return ((Main) activity).getDeviceClassifyPresenter(view);
        }
        return null;
    }

    public interface Presenter {

        void getDevices(); // 获取设备

        boolean isNcov();

        String getTitle();

        void toAddDevice(); // 添加设备

        void tySwitchChange(String sDeviceId, long subDeviceId, boolean status); // 悦开关改变

        void tyLightChange(String sDeviceId, long subDeviceId, boolean status); // 悦灯泡改变

        void ring1Control(String sDeviceId, long subDeviceId); // 铃声操作

        void slot1Change(String sDeviceId, long subDeviceId, boolean status); // 插座改变

        void doorlockRemoteOpen(String sDeviceId, long subDeviceId); // 门锁远程开锁

        void switchChange(String sDeviceId, long subDeviceId, boolean status, int defence); // 安防主机操作
        void shareDevices(ArrayList<String> deviceIds);
        void deleteDevices(List<String> deleteIds);
        void renameDevice(List<String> renameIds);

        void toDeviceDetail(String sDeviceId);

    }

    public interface View {
        void exitEditMode();

        void setDatas(List<HomeDeviceItemDevice> mGatewayList);

        void onUpdateDevice(HomeDeviceItemDevice next);

        void onPowerChange(String sDeviceId, long subDeviceId, boolean status, int type);

        void onIotcOnlineStateChange(List<HomeDeviceItemDevice> context);

        void onYooseeOnlineStateChange(List<HomeDeviceItemDevice> context);

        void onUpdateSubDevicesParentName(long devId, String s);
    }

    public interface Main {
        Presenter getDeviceClassifyPresenter(View view);
    }
}
