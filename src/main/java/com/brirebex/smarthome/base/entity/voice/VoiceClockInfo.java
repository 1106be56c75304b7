/*
 * Serves as the edit model for an alarm, converting a cron string from item.cron into fields and
 * back again. The constructor either starts from the current time or splits the cron on single
 * spaces by position. Field 1 is the minute, 2 the hour, 3 the day, 4 the month, 5 the weekday
 * list and 6 the year. setTime and setDate keep the numeric fields and their display strings in
 * step. weekArray holds selections under keys 1 to 7, from Monday to Sunday. getCorn builds a date
 * or weekday cron from the edited state. It reports problems to its viewer with code 0 when the
 * date is not in the future and 1 when no weekday is selected.
 */
package com.brirebex.smarthome.base.entity.voice;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Locale;

import rx.functions.Action1;

public class VoiceClockInfo {
    /**
     * 当前设置闹钟实体类
     * item为null时，表示新增闹钟
     */
    public VoiceClockItem item;
    /**
     * 设置时间星期
     * 周1~周日
     * 已选中标记true
     */
    public SparseBooleanArray weekArray = new SparseBooleanArray();

    /**
     * 显示格式：时  :  分
     * 例：09  :  30
     */
    public String timeEditStr;
    /**
     * 显示格式：时:分
     * 例：09:30
     */
    public String timeStr;
    public int hourOfDay;//时
    public int minute;//分
    /**
     * 显示格式：年/月/日
     */
    public String dateStr;
    public int year;
    public int month;
    public int dayOfMonth;
    /**
     * 闹钟星期或日期的显示
     * 例：每日、工作日、周一，周三、2000/10/1
     */
    public String weekOrDateStr;

    public boolean useDate;//设置是否为特定日期

    public boolean use; //是否开启闹钟
    public String markStr; //闹钟文字标识


    public VoiceClockInfo(VoiceClockItem item) {
        this.item = item;

        // For a new alarm, time and date come from the current clock. Calendar.MONTH is
        // zero-based, so adding 1 stores months 1 to 12. use stays false and no weekday is
        // selected.
        if (item == null) {//新建闹钟
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int minute = calendar.get(Calendar.MINUTE);
            setTime(calendar.get(Calendar.HOUR_OF_DAY), minute);
            setDate(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
            useDate = false;
            return;
        }

        // The alarm counts as on only when item.open is 1.
        use = 1 == item.open;
        markStr = item.mark;

        String cron = item.cron;
        // An empty cron, or one with fewer than six fields, stops here with only use and markStr
        // set. The time fields stay 0 and the display strings stay null.
        if (TextUtils.isEmpty(cron)) return;
        String[] cronArray = cron.split(" ");
        if (cronArray.length < 6) return;
        // The minute and hour must be digits and the weekday field must be non-empty; otherwise
        // parsing stops the same way.
        if (!TextUtils.isDigitsOnly(cronArray[1]) || !TextUtils.isDigitsOnly(cronArray[2]) || TextUtils.isEmpty(cronArray[5])) {
            return;
        }

        //时间
        int minute = Integer.parseInt(cronArray[1]);
        setTime(Integer.parseInt(cronArray[2]), minute);

        //周
        if (!"*".equals(cronArray[5]) && !"?".equals(cronArray[5])) {
            boolean[] weekBoolArray = new boolean[7];
            for (int i = 0; i < 7; i++) {
                // A day is selected when its digit appears anywhere in the field. For example,
                // "2,4" selects keys 2 and 4 and shows "周二，周四".
                weekBoolArray[i] = cronArray[5].contains(String.valueOf(i + 1));
                weekArray.put(i + 1, weekBoolArray[i]);
            }
            weekOrDateStr = getSetTimeWeekdayShowStr(weekBoolArray);
            useDate = false;
        } else {//日期
            // If the year is missing, or year, month or day are not plain digits, the alarm shows
            // as daily with all seven days selected.
            if (cronArray.length < 7 || !TextUtils.isDigitsOnly(cronArray[6])
                    || !TextUtils.isDigitsOnly(cronArray[4])
                    || !TextUtils.isDigitsOnly(cronArray[3])) {
                weekOrDateStr = "每日";
                for (int i = 1; i < 8; i++) {
                    weekArray.put(i, true);
                }
                useDate = false;
            } else {
                // The date comes from day field 3, month field 4 and year field 6. Example: "0 30
                // 09 01 10 ? 2000" gives 2000/10/1, time 09:30 and useDate true.
                int year = Integer.parseInt(cronArray[6]);
                int month = Integer.parseInt(cronArray[4]);
                int day = Integer.parseInt(cronArray[3]);
                weekOrDateStr = String.format(Locale.getDefault(), "%d/%d/%d", year, month, day);
                setDate(year, month, day);
                useDate = true;
            }
        }
    }

    /**
     * month is expected as 1 to 12, since getCorn subtracts 1 when it builds the Calendar. No
     * range is checked.
     */
    public void setDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dateStr = String.format(Locale.getDefault(), "%d/%d/%d", year, month, dayOfMonth);
    }

    /**
     * 时间
     */
    public void setTime(int hourOfDay, int minute) {
        // %02d pads to two digits, so 9 and 5 give "09:05" and "09  :  05".
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        this.timeStr = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);
        timeEditStr = String.format(Locale.getDefault(), "%02d  :  %02d", hourOfDay, minute);
    }

    /**
     * 是否选中周
     *
     * @param week 1~周1；7~周日
     */
    public boolean isWeekSelected(@IntRange(from = 1, to = 7) int week) {
        // A day that was never set reads as unselected.
        return weekArray.get(week, false);
    }

    /**
     * 设置是否选中
     */
    public void setWeekSelected(@IntRange(from = 1, to = 7) int week, boolean isWeekSelected) {
        weekArray.put(week, isWeekSelected);
    }

    public void reverseWeekSelected(@IntRange(from = 1, to = 7) int week) {
        setWeekSelected(week, !isWeekSelected(week));
    }

    public void reverseUse() {
        use = !use;
    }

    public void reverseUseDate() {
        useDate = !useDate;
    }

    public void setUseDate(boolean useDate) {
        this.useDate = useDate;
    }

    public String getCorn(Action1<Integer> viewer) {
        if (useDate) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // Seconds are set to 0. Only a moment strictly after now produces a cron, e.g. "0 05
            // 09 01 10 ? 2030". The current time or a past one calls viewer with 0 and returns
            // null.
            calendar.set(year, month - 1, dayOfMonth, hourOfDay, minute, 0);
            Calendar now = Calendar.getInstance(Locale.getDefault());
            if (now.compareTo(calendar) < 0) {
                return format(minute, hourOfDay, dayOfMonth, month, year);
            } else {
                if (null != viewer) {
                    viewer.call(0);
                }
                return null;
            }
        }

        boolean eeryDay = true;
        String arrayWeekStr = null;

        // Walks days 1 to 7 in order, joining selected ones with commas; any unselected day rules
        // out the every-day form. Selecting 1, 3 and 5 at 08:30 gives "0 30 08 ? * 1,3,5 *".
        for (int i = 1; i < 8; i++) {
            if (!isWeekSelected(i)) {
                eeryDay = false;
                continue;
            }

            if (TextUtils.isEmpty(arrayWeekStr)) {
                arrayWeekStr = String.valueOf(i);
            } else {
                arrayWeekStr = arrayWeekStr + "," + String.valueOf(i);
            }
        }

        // viewer may be null, in which case only null is returned.
        if (TextUtils.isEmpty(arrayWeekStr)) {//未选择任何一天
            if (null != viewer) {
                viewer.call(1);
            }
            return null;
        }

        String minute = String.valueOf(this.minute);
        String hourOfDay = String.valueOf(this.hourOfDay);
        minute = this.minute < 10 ? "0" + minute : minute;
        hourOfDay = this.hourOfDay < 10 ? "0" + hourOfDay : hourOfDay;

        if (eeryDay) {//每日
            // With all seven days selected, the output uses * for the day of month, as in "0 30 08
            // * * ? *", instead of listing the days.
            return String.format(Locale.getDefault(), "0 %s %s * * ? *", minute, hourOfDay);
        } else {
            return String.format(Locale.getDefault(), "0 %s %s ? * %s *", minute, hourOfDay, arrayWeekStr);
        }

    }

    @NonNull
    public String getSetTimeWeekdayShowStr(boolean[] weekBoolArray) {
        // Array index 0 is Monday and index 6 is Sunday. Every day is checked first, then Monday
        // to Friday, then Saturday plus Sunday; only after that are the single day names listed.
        if (isTimeWeekdaySelectEyeryDay(weekBoolArray)) {
            return "每日";
        }

        if (isTimeWeekdaySelectWorkDay(weekBoolArray)) {
            return "工作日";
        }

        if (isTimeWeekdaySelectWeekDay(weekBoolArray)) {
            return "周末";
        }

        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (weekBoolArray[i]) {
                switch (i) {
                    case 0:
                        strBuilder.append("周一");
                        break;
                    case 1:
                        strBuilder.append("周二");
                        break;
                    case 2:
                        strBuilder.append("周三");
                        break;
                    case 3:
                        strBuilder.append("周四");
                        break;
                    case 4:
                        strBuilder.append("周五");
                        break;
                    case 5:
                        strBuilder.append("周六");
                        break;
                    case 6:
                        strBuilder.append("周日");
                        break;
                }
                strBuilder.append("，");//带中文逗号
            }
        }

        if (strBuilder.length() == 0) {
            return "";
        }
        // Removes only the one trailing full-width comma.
        strBuilder.deleteCharAt(strBuilder.length() - 1);//去掉最后的逗号
        return strBuilder.toString();
    }

    /**
     * Builds a seven-field cron: seconds fixed at 0, then minute, hour, day and month each padded
     * to two digits, '?' for the weekday, and the year unpadded.
     */
    private String format(int minute, int hourOfDay, int dayOfMonth, int month, int year) {
        String minuteStr = String.valueOf(minute);
        String hourStr = String.valueOf(hourOfDay);
        String dayStr = String.valueOf(dayOfMonth);
        String monthStr = String.valueOf(month);
        minuteStr = minute < 10 ? "0" + minuteStr : minuteStr;
        hourStr = hourOfDay < 10 ? "0" + hourStr : hourStr;
        dayStr = dayOfMonth < 10 ? "0" + dayStr : dayStr;
        monthStr = month < 10 ? "0" + monthStr : monthStr;

        return String.format(Locale.getDefault(), "0 %s %s %s %s ? %d", minuteStr, hourStr, dayStr, monthStr, year);
    }

    /**
     * 判断星期设置是否为周末（周六、周日）。
     */
    private boolean isTimeWeekdaySelectWeekDay(boolean[] weekBooleanArray) {
        return !weekBooleanArray[0] && !weekBooleanArray[1] && !weekBooleanArray[2] && !weekBooleanArray[3] && !weekBooleanArray[4] && weekBooleanArray[5] && weekBooleanArray[6];
    }

    /**
     * 判断星期设置是否为星期1~5。
     */
    private boolean isTimeWeekdaySelectWorkDay(boolean[] weekBooleanArray) {
        return weekBooleanArray[0] && weekBooleanArray[1] && weekBooleanArray[2] && weekBooleanArray[3] && weekBooleanArray[4] && !weekBooleanArray[5] && !weekBooleanArray[6];
    }

    /**
     * 判断星期设置是否为每天。
     */
    private boolean isTimeWeekdaySelectEyeryDay(boolean[] weekBooleanArray) {
        return weekBooleanArray[0] && weekBooleanArray[1] && weekBooleanArray[2] && weekBooleanArray[3] && weekBooleanArray[4] && weekBooleanArray[5] && weekBooleanArray[6];
    }
}
