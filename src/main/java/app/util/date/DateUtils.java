/*
 * Date helpers: dayOfYear counts a date's ordinal day, formatTimestamp renders epoch milliseconds
 * as text, and getTimestamp reads the Wi-Fi IPv4 address. Each formatter is created per call and
 * uses the default time zone.
 */
package app.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
    /**
     * 返回该日期对应的是一年中的多少天
     */
    public static int dayOfYear(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        System.out.println(format);
        int month = 0;
        // Parses the fixed yyyy-MM-dd positions back into year, month and day; for example,
        // "2024-03-01" gives 2024, 3 and 1.
        int year = Integer.valueOf(format.substring(0, 4));
        int m = Integer.valueOf(format.substring(5, 7));
        int day = Integer.valueOf(format.substring(8, 10));
        // 从当前月份向前累加之前各月的天数
        switch (m) {
            // The cases have no break, so entering at month m adds the lengths of months m-1 down
            // to 1. Example for 2024-03-01: case 3 adds 29, case 2 adds 31, then day 1 brings the
            // total to 61.
            case 12:
                month += 30;
            case 11:
                month += 31;
            case 10:
                month += 30;
            case 9:
                month += 31;
            case 8:
                month += 31;
            case 7:
                month += 30;
            case 6:
                month += 31;
            case 5:
                month += 30;
            case 4:
                month += 31;
            case 3:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; so 1900
                // gets 28 days and 2000 gets 29.
                if ((year % 4 == 0 & year % 100 != 0) | (year % 400 == 0)) {
                    month += 29;
                } else {
                    month += 28;
                }
            case 2:
                month += 31;
            case 1:
                month += 0;
        }
        month += day;
        return month;
    }

    /**
     * 时间戳-->时间 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Example: 0 gives 1970-01-01 00:00:00 in UTC, shifted by the device's time zone.
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * The phone's IPv4 address on Wi-Fi as a dotted quad ("127.0.0.1" when it has none); the
     * payment order sends it as spbill_create_ip.
     */
    public static String getTimestamp(android.content.Context context) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(android.content.Context.WIFI_SERVICE);
        // An address of 0, a missing WifiManager or missing connection info all fall back to the
        // loopback string.
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return "127.0.0.1";
        }
        // The low byte comes first: ip 0x0100A8C0 yields 192.168.0.1.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
