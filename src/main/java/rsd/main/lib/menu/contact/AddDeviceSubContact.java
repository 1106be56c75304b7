/*
 * Groups the view callbacks and presenter actions for adding a device: the presenter starts
 * adding, Bluetooth adding, binding or scanning, and the view hears success or a failure type.
 */
package rsd.main.lib.menu.contact;

import android.app.Activity;

public class AddDeviceSubContact {
    public interface View {
        void onAddDeviceSuccess();

        void onAddDeviceFail(String type);
    }

    public interface Presenter {
        void toAddUnactivatedDevice(String uuid, String name);

        void toAddBleDevice(Activity activity, String uuid, String name);


        /**
         * 跳转扫描
         */
        void toScan(Activity activity);

        void toBindDevice(Activity activity, String uuid, String name);

    }
}
