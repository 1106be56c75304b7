/*
 * Gives the display label of an open/close/pause value; ActionType.OPEN_CLOSE_PAUSE uses its one
 * shared instance as the formatter.
 */
package com.brirebex.smarthome.device.timer;

import rx.functions.Func1;

final class ValueToPauseLabelMapper implements Func1<String, String> {

    private static final ValueToPauseLabelMapper INSTANCE = new ValueToPauseLabelMapper();



    private ValueToPauseLabelMapper() {

    }



    public static Func1<String, String> getInstance() {

        return INSTANCE;

    }



    @Override

    public String call(String value) {

        String retVal = null;

        // Only "1", "2" and "3" have labels, 打开, 关闭 and 暂停; any other value, or null, gives null.
        if ("1".equals(value)) {

            retVal = "打开";

        } else if ("2".equals(value)) {

            retVal = ("关闭");

        } else if ("3".equals(value)) {

            retVal = "暂停";

        }

        return retVal;

    }

}
