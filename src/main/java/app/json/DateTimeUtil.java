/*
 * Date and time helpers tied to the Asia/Shanghai zone. They read the current date or time as int
 * arrays, convert epoch milliseconds, and parse or format with a pattern, returning null on a
 * DateTimeException. weekdaysBetween lists the ISO day numbers, Monday 1 to Sunday 7, that a date
 * range touches, and weekdayMask folds that list into a bitmask.
 */
package app.json;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DateTimeUtil {
    /**
     * Returns {year, month 1–12, day of month} as seen in Shanghai, whatever the device's own
     * zone.
     */
    public static int[] currentDateParts() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        return new int[]{now.getYear(), now.getMonthValue(), now.getDayOfMonth()};
    }

    /**
     * Returns {hour 0–23, minute, second} in Shanghai time.
     */
    public static int[] currentTimeParts() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        return new int[]{now.getHour(), now.getMinute(), now.getSecond()};
    }

    /**
     * Treats the value as milliseconds since the Unix epoch and gives that instant with the
     * Shanghai offset.
     */
    public static ZonedDateTime toShanghaiDateTime(long startTimeMillis) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTimeMillis), ZoneId.of("Asia/Shanghai"));
    }

    /**
     * Returns null when the text does not match the pattern or does not yield a full date. A
     * malformed pattern makes ofPattern throw IllegalArgumentException, which this catch does not
     * cover.
     */
    public static LocalDate parseDateTime(String d, String pattern) {
        try {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern(pattern);
            fmt.withZone(ZoneId.of("Asia/Shanghai"));
            return LocalDate.parse(d, fmt);
        } catch (DateTimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LocalTime parseLocalTime(String d, String pattern) {
        try {
            DateTimeFormatter fmt = DateTimeFormatter.ofPattern(pattern);
            fmt.withZone(ZoneId.of("Asia/Shanghai"));
            return LocalTime.parse(d, fmt);
        } catch (DateTimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatTime(String pattern) {
        try {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
            return now.format(DateTimeFormatter.ofPattern(pattern));
        } catch (DateTimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets bit n for weekday n, with Monday to Saturday on bits 1–6 and Sunday on bit 0. For
     * example, Friday to Sunday gives days 5, 6 and 7, so bits 5, 6 and 0, which is 32 + 64 + 1 =
     * 97. A whole week gives 127, and a reversed range gives 0.
     */
    public static int weekdayMask(LocalDate startDate, LocalDate endDate) {
        int[] weekdays = weekdaysBetween(startDate, endDate);
        if (weekdays == null) {
            return 0;
        }
        int mask = 0;
        for (int weekday : weekdays) {
            // Sunday (7) takes bit 0
            if (weekday == 7) {
                weekday = 0;
            }
            mask |= 1 << weekday;
        }
        return mask;
    }

    /**
     * Both ends count. The same day gives one entry, and a start after the end gives null.
     */
    public static int[] weekdaysBetween(LocalDate startDate, LocalDate endDate) {
        boolean sameDay = startDate.equals(endDate);
        if (sameDay) {
            return new int[]{startDate.getDayOfWeek().getValue()};
        }
        if (startDate.isAfter(endDate)) {
            return null;
        }
        Period datePeriod = Period.between(startDate, endDate);
        // Stays 7 when the span is a month or more, so such ranges fall into the whole-week case
        // below.
        int dayCount = 7;
        if (datePeriod.getYears() < 1 && datePeriod.getMonths() < 1) {
            dayCount = datePeriod.getDays();
        }

        // A span of six or more days covers the whole week
        if (dayCount >= 6) {
            return new int[]{1, 2, 3, 4, 5, 6, 7};
        }
        // Holds dayCount + 1 entries because both end dates are included. For example, Monday to
        // Wednesday is a period of 2 days, giving {1, 2, 3}.
        int[] weekDays = new int[dayCount + 1];
        for (int i = 0; i <= dayCount; i++) {
            LocalDate date = startDate.plusDays(i);
            int val = date.getDayOfWeek().getValue();
            weekDays[i] = val;
        }
        return weekDays;
    }
}
