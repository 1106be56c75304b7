/*
 * Converts between a seven-bit weekday mask and day numbers 1 to 7 or their Chinese names. Bit 0
 * stands for Sunday (day 7) and bit k for day k, with Monday as 1. encodeDays builds the mask;
 * decodeDays and formatDays read it back.
 */
package app.scene2;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WeekdayUtils {

    private static ArrayMap<String, String> weekdayNames = new ArrayMap<>();

    static {
        weekdayNames.put("1", "周一");
        weekdayNames.put("2", "周二");
        weekdayNames.put("3", "周三");
        weekdayNames.put("4", "周四");
        weekdayNames.put("5", "周五");
        weekdayNames.put("6", "周六");
        weekdayNames.put("7", "周日");
    }

    public static List<Integer> decodeDays(int days)  {
        int value = days;
        // Takes the mask's binary digits, reads them as a decimal number, then pads to seven
        // digits. For example, 5 becomes "101", then 101, then "0000101". Callers must keep days
        // within 0..127.
        int ss = Integer.parseInt(Integer.toBinaryString(value));
        String intToB = String.format(Locale.US, "%07d", ss);

        List<Integer> weekdays = new ArrayList<>();
        for (int i = 0; i < intToB.length(); i++) {
            char c = intToB.charAt(i);
            if (c == '1') {
                // Digit i stands for bit 6-i, so the last digit is bit 0 and is listed as 7. For 5
                // the result is [2, 7].
                if (i == 6) {
                    weekdays.add(7);
                } else {
                    weekdays.add(6 - i);
                }
            }
        }

        Collections.sort(weekdays);
        return weekdays;
    }

    public static String formatDays(int days) {
        StringBuilder sb = new StringBuilder();

        int value = days;
        int ss = Integer.parseInt(Integer.toBinaryString(value));
        String intToB = String.format(Locale.US, "%07d", ss);

        String endFlag = "";
        // Walks from bit 0 upward and holds Sunday back in endFlag so it comes last. For example,
        // 5 gives "周二,周日", and 4 gives "周二" once the trailing comma is removed.
        for (int i = intToB.length() - 1; i >= 0; i--) {
            char c = intToB.charAt(i);
            if (c != '0') {
                if (i == 6) {
                    endFlag = weekdayNames.get("7");
                } else {
                    sb.append(weekdayNames.get(6 - i + ""));
                    sb.append(',');
                }
            }
        }
        sb.append(endFlag);
        int index = sb.lastIndexOf(",");
        if (index >= 0) {
            if (index == sb.length() - 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public static int encodeDays(List<Integer> days) {
        int result = 0;

        for (Integer day : days) {
            // Sunday sets bit 0 and any other day d sets bit d, so [2, 7] gives 4 | 1 = 5. The
            // final mask of 127 drops every bit above bit 6.
            if (day == 7) {
                result |= 1;
            } else {
                result |= 1 << day;
            }
        }

        int mask = (int) Math.pow(2, 7) - 1;
        return mask & result;
    }

    public static String getDayName(int day) {
        // Looks up the decimal string of day, so only 1 to 7 return a name.
        return weekdayNames.get(day + "");
    }
}
