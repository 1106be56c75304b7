/*
 * Holds the editable state of one weekly timer: on/off, hour and minute, a formatted time string,
 * and the selected weekdays 1 to 7. With no TimerItem, the constructor starts from the current
 * time with no weekday selected. Otherwise it parses the item's cron-like expression, taking the
 * minute from field 1, the hour from field 2 and the weekdays from field 5. setTime keeps hour,
 * minute and timeText in step, so change the time only through it.
 */
package com.brirebex.smarthome.device.timer;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.util.Calendar;
import java.util.Locale;

public class CronSchedule {

    //这里示例支持的cron表达式只有这一种，即 00 0 0 ? * 1,2,3,4,5,6,7      （每周X,的某个小时,某一分）

    public boolean enabled;

    public int hour;

    public int minute;
    public String timeText;

    // 1~7
    public SparseBooleanArray weekdays = new SparseBooleanArray();

    public CronSchedule(TimerItem schedule) {
        if (schedule == null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int minute = calendar.get(Calendar.MINUTE);
            setTime(calendar.get(Calendar.HOUR_OF_DAY), minute);
        } else {
            // task 的 expression
            this.enabled = 1 == schedule.state();
            String expression = schedule.expression();
            if (!TextUtils.isEmpty(expression)) {
                String[] temp = expression.split(" ");
                // An expression that fails these checks leaves hour and minute at 0 and timeText
                // null. For example, "00 30 7 ? * 1,3,5" gives 07:30 on days 1, 3 and 5.
                if (temp.length >= 6 && TextUtils.isDigitsOnly(temp[1]) && TextUtils.isDigitsOnly(temp[2]) && !TextUtils.isEmpty(temp[5])) {
                    int minute = Integer.parseInt(temp[1]);
                    int hour = Integer.parseInt(temp[2]);
                    setTime(hour, minute);
                    for (int i = 1; i < 8; i++) {
                        this.weekdays.put(i, temp[5].contains(String.valueOf(i)));
                    }
                }
            }
        }
    }


    public void toggleEnabled() {
        this.enabled = !enabled;
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.timeText = String.format(Locale.getDefault(), "%02d  :  %02d", hour, minute);
    }

    /**
     * weekday: 1 ~ 7
     */
    public boolean isWeekdaySelected(int weekday) {
        return this.weekdays.get(weekday, false);
    }

    public void toggleWeekday(int weekday) {
        this.weekdays.put(weekday, !this.isWeekdaySelected(weekday));
    }
}
