/*
 * Supplies the door lock's function tiles as small type/icon/title records and declares the view
 * callbacks the door lock screen receives. Both list factories build new lists on each call. The
 * full list holds types 1, 3 and 4, while the basic list keeps only 1 and 3, leaving out the
 * member-setting entry.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.json.ListBuilder;

import com.brirebex.smarthome.wifiapp.device.BaseView;

import java.util.List;

import rsd.main.lib.R;

public class DoorLockFunctions {
    public static List<DoorLockFunction> getAllFunctions() {
        return new ListBuilder<DoorLockFunction>()
                .add(new DoorLockFunction(1, R.drawable.device_function_doorlock_remote_openlock, R.string.device_function_doorlock_remote_openlock))
                .add(new DoorLockFunction(3, R.drawable.device_function_doorlock_log, R.string.device_function_doorlock_log))
                .add(new DoorLockFunction(4, R.drawable.device_function_doorlock_member_setting, R.string.device_function_doorlock_member_setting))
                .getItems();
    }

    public static List<DoorLockFunction> getBasicFunctions() {
        return new ListBuilder<DoorLockFunction>()
                .add(new DoorLockFunction(1, R.drawable.device_function_doorlock_remote_openlock, R.string.device_function_doorlock_remote_openlock))
                .add(new DoorLockFunction(3, R.drawable.device_function_doorlock_log, R.string.device_function_doorlock_log))
                .getItems();
    }

    /**
     * Callbacks the presenter drives: progress display, the remote-open outcome, and the
     * secondary-check flow. Errors from that flow arrive either as a Throwable or as a code and
     * message pair.
     */
    public interface DoorLockView extends BaseView {
        void showProgress();

        void hideProgress();

        void onOpenSuccess();

        void onOpenFailed(Throwable throwable);

        void onSecondCheckError(Throwable throwable);

        void onSecondCheckError(String code, String msg);

        void onSecondCheckSuccess(String code, String result);

        void onSecondExistCheckError(Throwable throwable);

        void onSecondExistCheckError(String code, String result);

        void onSecondExistCheckUnExist();

        void onSecondCheckPassed();
    }

    public static class DoorLockFunction {
        /**
         * Numeric id the caller matches on to decide what a tile does. The icon and title fields
         * are Android resource ids.
         */
        public int type;
        @DrawableRes
        public int iconRes;
        @StringRes
        public int titleRes;

        public DoorLockFunction(int type, @DrawableRes int iconRes, @StringRes int titleRes) {
            this.type = type;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
