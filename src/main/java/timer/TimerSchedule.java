/*
 * Holds a timer's time of day, weekday selections and enabled flag. It is built from the current
 * clock when there is no timer, or else by parsing the timer's space-separated expression. setTime
 * keeps hour, minute and the formatted timeText in step.
 */
package timer;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.IntRange;

import java.util.Calendar;
import java.util.Locale;

/**
 * 定时计划
 */
public class TimerSchedule {
    public int hour;
    public int minute;
    public String timeText;

    public SparseBooleanArray weekDays = new SparseBooleanArray();
    public boolean enabled;

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // For example, 7 and 5 become "07  :  05", with the spaced colon.
        this.timeText = String.format(Locale.getDefault(), "%02d  :  %02d", this.hour, this.minute);
    }

    public boolean isWeekdaySelected(@IntRange(from = 1, to = 7) int weekday) {
        return weekDays.get(weekday, false);
    }

    public void toggleEnabled() {
        enabled = !enabled;
    }

    public void toggleWeekday(@IntRange(from = 1, to = 7) int weekday) {
        weekDays.put(weekday, !isWeekdaySelected(weekday));
    }

    public TimerSchedule(TimerInfo timerInfo) {
        if (timerInfo == null) {
            Calendar now = Calendar.getInstance(Locale.getDefault());

            // 默认给个当前时间
            int minute = now.get(Calendar.MINUTE);
            int hour = now.get(Calendar.HOUR_OF_DAY);
            setTime(hour, minute);
        } else {

            // Only state 1 counts as enabled.
            enabled = 1 == timerInfo.state();

            String expression = timerInfo.expression();
            // With an empty or short expression, hour and minute stay 0, timeText stays null and
            // no weekdays are set; the current time is not used.
            if (TextUtils.isEmpty(expression)) return;

            // seconds   minutes   hours
            // days      months    day of the week (1-7)
            String[] arr = expression.split(" ");
            if (arr.length < 6) return;

            // The minute and hour fields must be plain digits, so a wildcard such as "*" leaves
            // the time and weekdays unset.
            if (!TextUtils.isDigitsOnly(arr[1]) || !TextUtils.isDigitsOnly(arr[2]) || TextUtils.isEmpty(arr[5]))
                return;

            int minute = Integer.parseInt(arr[1]);
            int hour = Integer.parseInt(arr[2]);
            setTime(hour, minute);

            for (int i = 1; i < 8; i++) {
                // Each day from 1 to 7 is selected when its digit appears anywhere in the sixth
                // field, so "1,3,5" selects days 1, 3 and 5.
                weekDays.put(i, arr[5].contains(String.valueOf(i)));
            }
        }
    }

}
