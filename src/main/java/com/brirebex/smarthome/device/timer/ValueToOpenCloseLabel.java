/*
 * Gives the display label for an open/close stream's stored value; ActionType.OPEN_CLOSE uses its
 * one shared instance as the formatter.
 */
package com.brirebex.smarthome.device.timer;

import rx.functions.Func1;

final class ValueToOpenCloseLabel implements Func1<String, String> {

    private static final ValueToOpenCloseLabel INSTANCE = new ValueToOpenCloseLabel();



    private ValueToOpenCloseLabel() {

    }



    public static Func1<String, String> getInstance() {

        return INSTANCE;

    }



    @Override

    public String call(String value) {

        String retVal = null;

        // "1" gives 开 and "2" gives 关; any other value, including null, gives null.
        if ("1".equals(value)) {

            retVal = "开";

        } else if ("2".equals(value)) {

            retVal = "关";

        }

        return retVal;

    }

}
