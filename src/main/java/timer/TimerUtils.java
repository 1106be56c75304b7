package timer;

import java.util.Locale;

/**
 * The air conditioner's on/off timer, kept in one int stream value: bits 0-6 the weekdays
 * (Sunday in bit 0, Monday to Saturday in bits 1-6, as the scenes encode them; the arrays here
 * are Monday first), bit 7 whether the timer is on, bits 8-15 the minute and bits 16-23 the hour.
 */
public class TimerUtils {

    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    public static int encodeTimer(int hourOfDay, int minute, boolean[] weeks, boolean open) {
        int value = (hourOfDay & 0xff) << 16 | (minute & 0xff) << 8 | (open ? 0x80 : 0);
        for (int i = 0; i < 7; i++) {
            if (weeks[i]) {
                value |= weekBit(i);
            }
        }
        return value;
    }

    private static int weekBit(int index) {
        return index == 6 ? 1 : 1 << (index + 1);
    }

    public static class TimerInfo {
        public int hourOfDay;
        public int minute;
        public boolean[] weeks = new boolean[7];
        public boolean open;

        public TimerInfo() {
        }

        public TimerInfo(int value) {
            hourOfDay = (value >> 16) & 0xff;
            minute = (value >> 8) & 0xff;
            open = (value & 0x80) != 0;
            for (int i = 0; i < 7; i++) {
                weeks[i] = (value & weekBit(i)) != 0;
            }
        }

        /**
         * For example "07:30 周一 周五", "07:30 仅一次" with no weekday, or "未开启" when off.
         */
        public String describe() {
            if (!open) {
                return "未开启";
            }
            StringBuilder text = new StringBuilder(String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
            boolean any = false;
            for (int i = 0; i < 7; i++) {
                if (weeks[i]) {
                    text.append(" 周").append(WEEK_NAMES[i]);
                    any = true;
                }
            }
            return any ? text.toString() : text.append(" 仅一次").toString();
        }
    }
}
