/*
 * Static helpers for device state. handleOnlineResponse reconciles a device's stored "onLine"
 * status with a control response: it updates the status through AppDevicesPresenter and posts a
 * DeviceOnlineChangeEvent only when the status changes. isNewerVersion compares dotted version
 * strings numerically, and isSupportedModel tests a UUIDA against a fixed set of constants.
 */
package util2;

import static com.brirebex.smarthome.device.uuida.UUIDA.*;

import android.text.TextUtils;

import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.DeviceOnlineChangeEvent;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class DeviceStatusHelper {

    public static void handleOnlineResponse(DeviceControlRequest request, DeviceControlResponse response) {
        // A null request or response leaves state unchanged and posts nothing.
        if (request == null) return;
        if (response == null) return;
        // Marks the device online and posts the event only when the stored status is missing or
        // "0", so repeated successes post nothing.
        if (response.isSuccess()) {
            DeviceRepository.PropertyValue online = AppDevicesPresenter.getInstance().getDeviceStatusValue(request.feed_id, "onLine");
            if (online == null || TextUtils.equals(online.value, "0")) {
                AppDevicesPresenter.getInstance().updateDeviceState(request.feed_id, true);

                RxBusUtils.post2(new DeviceOnlineChangeEvent(request.feed_id));
            }
        } else {
            // Only an offline failure changes state; other failures leave the stored status as it
            // is.
            if (response.isOffline()) {
                DeviceRepository.PropertyValue online = AppDevicesPresenter.getInstance().getDeviceStatusValue(request.feed_id, "onLine");
                // A missing status counts as already offline here, so an offline response for a
                // device with no stored status posts nothing.
                if (online != null && !TextUtils.equals(online.value, "0")) {
                    AppDevicesPresenter.getInstance().updateDeviceState(request.feed_id, false);

                    RxBusUtils.post2(new DeviceOnlineChangeEvent(request.feed_id));
                }
            }
        }
    }

    /**
     * Returns true only when currentVersion compares greater than latestVersion, e.g. 1.2.3
     * against 1.2.0; empty values and the text null, in any letter case, give false.
     */
    public static boolean isNewerVersion(String currentVersion, String latestVersion) {
        if (TextUtils.isEmpty(currentVersion)
                || TextUtils.equals(currentVersion.toLowerCase(), "null")
                || TextUtils.isEmpty(latestVersion)
                || TextUtils.equals(latestVersion.toLowerCase(), "null")) {
            return false;
        } else {
            return isVersionGreater(currentVersion, latestVersion);
        }
    }

    private static boolean isVersionGreater(String currentVersion, String latestVersion) {

        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(latestVersion)) {
            return false;
        }

        if (TextUtils.equals(currentVersion, latestVersion)) {
            return false;
        }

        // split takes a regex, so the dot is escaped. Each part goes to Integer.parseInt, which
        // throws NumberFormatException for a non-numeric part such as 2a.
        String[] currentVersionArray = currentVersion.split("\\.");
        String[] latestVersionArray = latestVersion.split("\\.");

        // Parts compare as numbers and missing parts count as 0. So 1.10 beats 1.9 because 10 > 9,
        // while 1.2 against 1.2.0 ends the loop equal and returns false.
        for (int i = 0; i < Math.max(currentVersionArray.length, latestVersionArray.length); ++i) {

            int currentVerItem = i < currentVersionArray.length ? Integer.parseInt(currentVersionArray[i]) : 0;
            int latestVerItem = i < latestVersionArray.length ? Integer.parseInt(latestVersionArray[i]) : 0;


            // For three-part versions, a current major of 2 or more against a latest major below 2 is not greater.
            if (currentVersionArray.length == 3 && latestVersionArray.length == 3) {
                if (i == 0) {
                    // For example, 2.0.0 against 1.9.9 returns false at the first part, while 2.0
                    // against 1.9 has only two parts, skips this rule and returns true.
                    if (currentVerItem >= 2 && latestVerItem < 2) {
                        return false;
                    }
                }
            }

            if (currentVerItem > latestVerItem) {
                return true;
            }

            if (currentVerItem < latestVerItem) {
                return false;
            }
        }

        return false;
    }

    public static boolean isSupportedModel(UUIDA deviceUuid) {

        if (deviceUuid == null) return false;

        // Membership is tested by reference with ==, so only these exact constant instances
        // qualify.
        return deviceUuid == ATARZ4A1 ||
                deviceUuid == ATARZ4A2 ||
                deviceUuid == ATARZ4A3 ||

                deviceUuid == ATARS1Bh ||
                deviceUuid == ATARS1Bi ||
                deviceUuid == ATARS1Bj ||
                deviceUuid == ATARS1Bk ||

                deviceUuid == ATARS2A5 ||

                deviceUuid == ATARWZAa ||
                deviceUuid == ATARWZAb ||
                deviceUuid == ATARWZAc ||

                deviceUuid == ATARW9A4 ||

                deviceUuid == ATART2Ab ||
                deviceUuid == ATART2Ac ||

                deviceUuid == ATARWSA4 ||
                deviceUuid == ATARWSA5 ||

                deviceUuid == ATARW1A2 ||

                deviceUuid == ATARZ6A4 ||
                deviceUuid == ATARZeA5 ||

                deviceUuid == ATARW2A3 ||

                deviceUuid == ATARTbB4 ||

                deviceUuid == ATARWBB1 ||

                deviceUuid == ATARWLA7 ||

                deviceUuid == ATARG1A3 ||

                deviceUuid == ATARWMA2 ||

                deviceUuid == ATARS4Ab;
    }

}
