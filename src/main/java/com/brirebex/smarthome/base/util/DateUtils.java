/*
 * Date helpers built on the ThreeTen backport. The parse helpers return null when the text does
 * not parse. The clock helpers read the current Asia/Shanghai time and return its parts as int
 * arrays. getDayBitmask relies on getDayOffsets to list the weekdays a date range covers, and
 * packs them into bits.
 */
package com.brirebex.smarthome.base.util;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DateUtils {
    /**
     * Returns null when the text does not match the pattern, because DateTimeParseException is a
     * DateTimeException. The result carries no zone.
     */
    public static LocalDateTime parseLocalDateTime(String dateTimeString, String patternStr) {
        LocalDateTime dateTime;
        try {
            DateTimeFormatter pattern = DateTimeFormatter.ofPattern(patternStr);
            pattern.withZone(ZoneId.of("Asia/Shanghai"));
            dateTime = LocalDateTime.parse(dateTimeString, pattern);
        } catch (DateTimeException e) {
            e.printStackTrace();
            dateTime = null;
        }
        return dateTime;
    }

    public static LocalDate parseLocalDate(String dateTimeString, String patternStr) {
        LocalDate dateTime;
        try {
            DateTimeFormatter pattern = DateTimeFormatter.ofPattern(patternStr);
            pattern.withZone(ZoneId.of("Asia/Shanghai"));
            dateTime = LocalDate.parse(dateTimeString, pattern);
        } catch (DateTimeException e) {
            e.printStackTrace();
            dateTime = null;
        }
        return dateTime;
    }

    /**
     * Returns {hour 0–23, minute, second} of the current Shanghai wall clock.
     */
    public static int[] currentTimeParts() {
        ZoneId shanghai = ZoneId.of("Asia/Shanghai");
        ZonedDateTime.now(shanghai);
        ZonedDateTime shanDt = ZonedDateTime.now(shanghai);
        return new int[]{shanDt.getHour(), shanDt.getMinute(), shanDt.getSecond()};
    }

    /**
     * Returns {year, month 1–12, day of month} of the current Shanghai date.
     */
    public static int[] currentDateParts() {
        ZoneId shanghai = ZoneId.of("Asia/Shanghai");
        ZonedDateTime.now(shanghai);
        ZonedDateTime shanDt = ZonedDateTime.now(shanghai);
        return new int[]{shanDt.getYear(), shanDt.getMonthValue(), shanDt.getDayOfMonth()};
    }


    /**
     * 返回两个日期之间(包含首尾)每一天的星期值, 相隔6天及以上时返回全部星期, 开始晚于结束时返回null
     *
     * @param localDate1 小日期
     * @param localDate2 大日期
     * @return Integer array
     */
    public static int[] getDayOffsets(LocalDate localDate1, LocalDate localDate2) {
        // Weekday values follow ISO numbering, Monday 1 to Sunday 7. The same date gives one
        // value, and a start after the end gives null.
        int[] dayOffsets = null;
        if (localDate1.equals(localDate2)) {
            dayOffsets = new int[]{localDate1.getDayOfWeek().getValue()};
        } else if (localDate1.isAfter(localDate2)) {
            //4 开始大于结束, 错误
            dayOffsets = null;
        } else {

            // Period splits a gap into years, months and days, so getDays alone is the full gap
            // only when years and months are both zero. Any whole month or more counts as 7. For
            // example, Jan 1 to Feb 3 is 1 month 2 days, giving 7.
            Period period = Period.between(localDate1, localDate2);
            int maxDayPeriod = (period.getYears() < 1 && period.getMonths() < 1) ? period
                    .getDays() : 7;
            // A gap of 6 days already spans 7 dates, one of each weekday. Shorter gaps are walked
            // day by day: a 2-day gap starting on a Friday gives {5, 6, 7}.
            if (maxDayPeriod >= 6) {
                //3 开始大于等于6天, 所有星期都需要循环
                dayOffsets = new int[]{1, 2, 3, 4, 5, 6, 7};
            } else {
                //2 开始小于6天, 计算循环
                dayOffsets = new int[maxDayPeriod + 1];
                for (int i = 0; i < dayOffsets.length; i++) {
                    dayOffsets[i] = localDate1.plusDays(i).getDayOfWeek().getValue();
                }
            }
        }

        return dayOffsets;
    }

    /**
     * 把星期值转换为位掩码, 星期值7对应第0位
     */
    public static int getDayBitmask(LocalDate beginDate, LocalDate endDate) {
        // Sunday (7) moves to bit 0 while Monday–Saturday keep bits 1–6, so a full week is 0x7F.
        // Friday to Sunday sets bits 5, 6 and 0, giving 0x61. A null range gives 0.
        int bitMask = 0;
        int[] dayOffsets = getDayOffsets(beginDate, endDate);
        if (dayOffsets != null) {
            for (int dayOfWeek : dayOffsets) {
                if (dayOfWeek == 7) {
                    dayOfWeek = 0;
                }
                bitMask |= 0x01 << dayOfWeek;
            }
        }
        return bitMask;
    }

    /**
     * 按给定格式格式化当前的上海时间
     *
     * @param pattern 时间格式
     * @return 格式化后的时间, 出错返回null
     */
    public static String formatShanghaiTime(String pattern) {
        // A DateTimeException during formatting is printed and gives null.
        String result = null;
        try {
            ZonedDateTime shanDt = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
            result = shanDt.format(DateTimeFormatter.ofPattern(pattern));
        } catch (DateTimeException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The current time used here is Shanghai time, not the device zone.
     */
    public static String formatNow(String pattern) {
        return formatShanghaiTime(pattern);
    }

    /**
     * The timestamp is milliseconds since the Unix epoch, and the instant is expressed at
     * Shanghai's UTC+8 offset.
     */
    public static ZonedDateTime toShanghaiDateTime(long timestamp) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.of("Asia/Shanghai"));
    }

}
