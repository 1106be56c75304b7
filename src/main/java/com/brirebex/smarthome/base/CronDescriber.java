/*
 * Turns a cron string into a Chinese description of when it is valid. It accepts seven fields
 * (seconds, minutes, hours, day, month, weekday, year) or nine fields led by a start and an end
 * time. parseFieldType sorts each field into range, list, wildcard or single value, and the
 * helpers render a field by that kind. describeCron joins the month, day, time, weekday and year
 * text with commas, but gives a daily or weekly phrase when year, month and day are all wildcards.
 */
package com.brirebex.smarthome.base;

import androidx.collection.ArrayMap;
import android.text.TextUtils;

public class CronDescriber {

    public enum CronFieldType {
        BETWWEN(0),
        SINGLE(1),
        EVERY(2),
        SINGLE_VALUE(3);

        CronFieldType(int value) {
        }
    }

    /**
     * Keys are weekday numbers 1 to 7 with 1 as Sunday; any other number gives null, which
     * concatenation renders as the text null.
     */
    private static ArrayMap<String, String> weekNames = new ArrayMap<>();

    static {
        weekNames.put("1", "周日");
        weekNames.put("2", "周一");
        weekNames.put("3", "周二");
        weekNames.put("4", "周三");
        weekNames.put("5", "周四");
        weekNames.put("6", "周五");
        weekNames.put("7", "周六");
    }

    /**
     * Joins with commas and no trailing one: [1, 3] gives 1,3, and an empty array gives an empty
     * string.
     */
    private static String joinWithComma(String[] strings) {

        int length = strings.length;
        int i = 0;
        String result = "";
        for (String string : strings) {
            i++;
            result = result + string + (i < length ? "," : "");
        }
        return result;
    }

    public static CronFieldType parseFieldType(String value) {
        // The dash test runs first, so a value holding both a dash and a comma counts as a range.
        if (value.contains("-")) {
            return CronFieldType.BETWWEN;
        } else if (value.contains(",")) {
            return CronFieldType.SINGLE;
        } else if (value.equals("*") || value.equals("?")) {
            return CronFieldType.EVERY;
        } else {
            return CronFieldType.SINGLE_VALUE;
        }
    }


    /**
     * Needs two parts: 3-5 gives 3~5, while 3- splits to one element and throws.
     */
    private static String rangeText(String[] sec) {
        return sec[0] + "~" + sec[1];
    }

    /**
     * For example, * gives 每月, 3 gives 3月 and 1-3 gives 1~3月.
     */
    private static String monthText(String month) {

        CronFieldType fieldType = parseFieldType(month);
        String monthText = "";
        switch (fieldType) {

            case BETWWEN:
                monthText = rangeText(month.split("-")) + "月";
                break;
            case SINGLE:
                monthText = joinWithComma(month.split(",")) + "月";
                break;
            case EVERY:
                monthText = "每月";
                break;
            case SINGLE_VALUE:
                monthText = month + "月";
                break;
        }
        return monthText;
    }

    private static String yearText(String year) {

        CronFieldType fieldType = parseFieldType(year);
        String yearText = "";
        switch (fieldType) {

            case BETWWEN:
                yearText = rangeText(year.split("-")) + "年";
                break;
            case SINGLE:
                yearText = joinWithComma(year.split(",")) + "年";
                break;
            case EVERY:
                yearText = "每年";
                break;
            case SINGLE_VALUE:
                yearText = year + "年";
                break;
        }
        return yearText;
    }

    public static String describeCron(String cronString) {

        // Null or empty input gives null; fewer than seven space-separated fields gives an empty
        // string.
        if (TextUtils.isEmpty(cronString)) {
            return null;
        }
        String hour = "";
        String min = "";
        String day = "";
        String month;
        String year = "";
        String week = "";

        String[] cronSections = cronString.split(" ");
        if (cronSections.length < 7) {
            return "";
        }

        String startTime = null;
        String endTime = null;
        // With seven fields, seconds, minutes and hours sit at 0 to 2. With nine fields, start and
        // end times sit at 0 and 1 and everything after shifts by two. Any other count leaves the
        // time text empty.
        int diff = cronSections.length - 7;
        if (diff == 2) {
            startTime = cronSections[0];
            endTime = cronSections[1];
        } else if (diff == 0) {
            hour = cronSections[2];
            min = cronSections[1];
            // Only the minute is padded, so fields 0 5 8 give 8:05.
            if (min.length() == 1) {
                min = "0" + min;
            }

            hour = hour + ":" + min;
        }


        // With nine fields, day, month, weekday and year sit at 5 to 8, and fields 2 to 4 go
        // unread.
        day = cronSections[diff + 3];
        month = cronSections[diff + 4];
        week = cronSections[diff + 5];
        year = cronSections[diff + 6];

        CronFieldType dayType = parseFieldType(day);
        CronFieldType monthType = parseFieldType(month);
        CronFieldType yearType = parseFieldType(year);
        CronFieldType weekType = parseFieldType(week);

        //月
        String monthText = monthText(month);
        //日
        String dayText = "";
        switch (dayType) {

            case BETWWEN:
                dayText = monthText + "," + rangeText(day.split("-")) + "号";
                break;
            case SINGLE:
                dayText = monthText + "," + joinWithComma(day.split(",")) + "号";
                break;
            case EVERY:
                dayText = monthText + "," + "每天";
                break;
            case SINGLE_VALUE:
                // No comma here, so month 3 and day 15 give 3月15号.
                dayText = monthText + day + "号";
                break;
        }

        //时段
        String hourText = "";
        if (startTime != null && endTime != null) {
            hour = startTime + "~" + endTime;
        }
        hourText = hour;

        //星期
        String weekText = "";
        switch (weekType) {

            case BETWWEN:
                // 1-7 covers the whole week, so no weekday text.
                if ("1-7".equals(week)) {
                    weekText = "";
                } else {
                    String[] strings = week.split("-");
                    weekText = weekNames.get(strings[0]) + "~" + weekNames.get(strings[1]);
                }
                break;
            case SINGLE:
                String[] weeks = week.split(",");
                int length = weeks.length;
                int i = 0;
                for (String ww : weeks) {
                    i++;
                    weekText = weekText + weekNames.get(ww) + (i < length ? "," : "");
                }
                break;
            case EVERY:
                weekText = "";
                break;
            case SINGLE_VALUE:
                weekText = weekNames.get(week);
                break;
        }

        //年
        String yearText = yearText(year);

        String resultText = "";
        // Example: 0 0 8 1-5 3 ? * has a single month and takes the else branch, giving
        // 每年,3月,1~5号,8:00,有效; the empty weekday text still leaves its comma. With day, month and
        // year all *, weekday 2,4 gives 每周的周一,周三 8:00 有效.
        if (yearType == CronFieldType.EVERY && dayType == CronFieldType.EVERY && monthType == CronFieldType.EVERY) {
            if (TextUtils.isEmpty(weekText)) {
                resultText = "每天的 " + hourText + " 有效";
            } else {
                resultText = "每周的" + weekText + " " + hourText + " 有效";
            }
        }else {
            resultText = yearText + "," + dayText + "," + hourText + "," + weekText + "有效";
        }

        return resultText;

    }
}
