/*
 * Maps a stored open/close/pause value back to a spinner position; ActionType.OPEN_CLOSE_PAUSE
 * uses its one shared instance.
 */
package com.brirebex.smarthome.device.timer;

import android.text.TextUtils;

import rx.functions.Func1;

final class ValueToPauseIntMapper implements Func1<String, Integer> {

    private static final ValueToPauseIntMapper INSTANCE = new ValueToPauseIntMapper();



    private ValueToPauseIntMapper() {

    }



    public static Func1<String, Integer> getInstance() {

        return INSTANCE;

    }



    @Override

    public Integer call(String value) {

        int retVal = 0;

        // "1" to "3" give 1 to 3; null, empty or any other string gives 0. For example, "4" gives
        // 0.
        if (TextUtils.isEmpty(value)) {

            retVal = 0;

        } else if ("1".equals(value)) {

            retVal = 1;

        } else if ("2".equals(value)) {

            retVal = 2;

        } else if ("3".equals(value)) {

            retVal = 3;

        }

        return retVal;

    }

}
