package dateutil;

import java.util.Date;

import util.DateFormats;

/**
 * Dates of the control center's to-do items: stored as epoch milliseconds in text (the list sorts
 * them as numbers), shown to the minute.
 */
public final class DateUtils {

    private static final String SHOWN = "yyyy年MM月dd日 HH:mm";

    private DateUtils() {
    }

    /** The stored form of a to-do time. */
    public static String formatDate(Date date) {
        return String.valueOf(date.getTime());
    }

    /** A stored to-do time as epoch milliseconds; 0 when it does not parse. */
    public static long parseDate(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Epoch milliseconds as shown in the to-do list. */
    public static String formatMillis(long millis) {
        return DateFormats.format(new Date(millis), SHOWN);
    }
}
