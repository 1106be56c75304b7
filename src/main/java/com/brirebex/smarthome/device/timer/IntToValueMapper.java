/*
 * Turns a spinner position into the stored value of an open/close stream; ActionType.OPEN_CLOSE
 * uses its single shared instance.
 */
package com.brirebex.smarthome.device.timer;

import rx.functions.Func1;

final class IntToValueMapper implements Func1<Integer, String> {

    private static final IntToValueMapper INSTANCE = new IntToValueMapper();



    private IntToValueMapper() {}



    public static Func1<Integer, String> getInstance() {

        return INSTANCE;

    }



    @Override

    public String call(Integer value) {

        String retVal = null;

        if (value != null) {

            // Only 1 and 2 map, to "1" and "2"; position 0, null or any other number gives null.
            switch (value) {

                case 1:

                    retVal = "1";

                    break;



                case 2:

                    retVal = "2";

                    break;

            }

        }

        return retVal;

    }

}
