/*
 * Turns a spinner position into the stored value of a three-choice open/close/pause stream;
 * ActionType.OPEN_CLOSE_PAUSE uses its one shared instance as intToValue.
 */
package com.brirebex.smarthome.device.timer;

import rx.functions.Func1;

final class IntToPauseValueMapper implements Func1<Integer, String> {

    private static final IntToPauseValueMapper INSTANCE = new IntToPauseValueMapper();



    private IntToPauseValueMapper() {

    }



    public static Func1<Integer, String> getInstance() {

        return INSTANCE;

    }



    @Override

    public String call(Integer value) {

        String retVal = null;

        if (value != null) {

            // Positions 1 to 3 become "1" to "3"; position 0, any other number or null gives null.
            // For example, 3 gives "3".
            switch (value) {

                case 1:

                    retVal = "1";

                    break;



                case 2:

                    retVal = "2";

                    break;



                case 3:

                    retVal = "3";

                    break;

            }

        }

        return retVal;

    }

}
