/*
 * Maps an open/close stream's stored value back to a spinner position; ActionType.OPEN_CLOSE uses
 * its one shared instance.
 */
package com.brirebex.smarthome.device.timer;

import android.text.TextUtils;

import rx.functions.Func1;

final class ValueToIntMapper implements Func1<String, Integer> {

    private static final ValueToIntMapper INSTANCE = new ValueToIntMapper();



    private ValueToIntMapper() {}



    public static Func1<String, Integer> getInstance() {

        return INSTANCE;

    }



    @Override

    public Integer call(String value) {

        int retVal = 0;

        // Null, empty or unknown strings all give 0; for example, "3" gives 0, so position 0 also
        // stands for no value.
        if (TextUtils.isEmpty(value)) {

            retVal = 0;

        } else if ("1".equals(value)) {

            retVal = 1;

        } else if ("2".equals(value)) {

            retVal = 2;

        }

        return retVal;

    }

}
