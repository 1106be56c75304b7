/*
 * Wraps a fixed 12-character alarm string and reads or rewrites its fields by position. Character
 * 0 is the on flag, characters 1 to 7 are day flags stored in reverse order, 8–9 are the hour and
 * 10–11 the minute. Input that is null, empty or not exactly 12 characters falls back to a default
 * containing 'B', which isValid treats as unset. Each setter rebuilds the whole string, so
 * getAlarmStr returns the updated form.
 */
package rsd.main.lib.base;

import android.text.TextUtils;

public class GatewayAlarm {
    private String alarmStr;

    public GatewayAlarm(String input) {
        if (!TextUtils.isEmpty(input) && input.length() == 12) {
            this.alarmStr = input;
        } else {
            this.alarmStr = "01111111BBBB";
        }
    }

    public String getHour() {
        if (!this.isValid()) {
            return "--";
        }
        return this.alarmStr.substring(8, 10);
    }

    public String getMinute() {
        if (!this.isValid()) {
            return "--";
        }
        return this.alarmStr.substring(10, 12);
    }

    public boolean[] getWeekSelects() {
        boolean[] bArray = new boolean[7];
        // The mapping is reversed: character 1 fills index 6 and character 7 fills index 0, so
        // "110000010730" yields true only at 0 and 6. A non-digit here makes parseInt throw.
        bArray[6] = Integer.parseInt(this.alarmStr.substring(1, 2)) != 0;
        bArray[5] = Integer.parseInt(this.alarmStr.substring(2, 3)) != 0;
        bArray[4] = Integer.parseInt(this.alarmStr.substring(3, 4)) != 0;
        bArray[3] = Integer.parseInt(this.alarmStr.substring(4, 5)) != 0;
        bArray[2] = Integer.parseInt(this.alarmStr.substring(5, 6)) != 0;
        bArray[1] = Integer.parseInt(this.alarmStr.substring(6, 7)) != 0;
        bArray[0] = Integer.parseInt(this.alarmStr.substring(7, 8)) != 0;
        return bArray;
    }

    public boolean isOpen() {
        if (!this.isValid()) {
            return false;
        }
        return Integer.parseInt(this.alarmStr.substring(0, 1)) == 1;
    }

    public void setHour(String input) {
        if (input == null || input.length() != 2) {
            return;
        }
        // Only the length is checked, so non-digit text is stored as is.
        this.alarmStr = this.alarmStr.substring(0, 8) + input + this.alarmStr.substring(10, 12);
    }

    public void setMinute(String input) {
        if (input == null || input.length() != 2) {
            return;
        }
        this.alarmStr = this.alarmStr.substring(0, 10) + input;
    }

    public void setWeekSelects(boolean[] input) {
        if (input.length != 7) {
            return;
        }
        this.alarmStr = new StringBuilder().append(this.alarmStr.substring(0, 1)).append(input[6] ? "1" : "0").append(input[5] ? "1" : "0").append(input[4] ? "1" : "0").append(input[3] ? "1" : "0").append(input[2] ? "1" : "0").append(input[1] ? "1" : "0").append(input[0] ? "1" : "0").append(this.alarmStr.substring(8, 12)).toString();
    }

    public String getAlarmStr() {
        return this.alarmStr;
    }

    public boolean isValid() {
        // Any 'B' anywhere in the string counts as invalid, including in the default.
        return !this.alarmStr.contains("B");
    }

    public void setOpen(boolean open) {
        this.alarmStr = new StringBuilder().append(open ? 1 : 0).append(this.alarmStr.substring(1, 12)).toString();
    }
}
