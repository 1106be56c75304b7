package app.json;

public class DateTimeUtil {
    public static int[] currentDateParts() {
        ai.t_2 now = ai.t_2.I(ai.q_2.k("Asia/Shanghai"));
        now = ai.t_2.I(ai.q_2.k("Asia/Shanghai"));
        return new int[]{now.A(), now.B(), now.E()};
    }

    public static int[] currentTimeParts() {
        ai.t_2 now = ai.t_2.I(ai.q_2.k("Asia/Shanghai"));
        now = ai.t_2.I(ai.q_2.k("Asia/Shanghai"));
        return new int[]{now.F(), now.C(), now.z()};
    }

    public static ai.t_2 toShanghaiDateTime(long startTimeMillis) {
        return ai.t_2.K(ai.e_2.m(startTimeMillis), ai.q_2.k("Asia/Shanghai"));
    }

    public static ai.f_2 parseDateTime(String d, String pattern) {
        try {
            org.threeten.bp.format.b_2 fmt = org.threeten.bp.format.b_2.h(pattern);
            fmt.o(ai.q_2.k("Asia/Shanghai"));
            return ai.f_2.W(d, fmt);
        } catch (ai.b_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ai.h_2 parseLocalTime(String d, String pattern) {
        try {
            org.threeten.bp.format.b_2 fmt = org.threeten.bp.format.b_2.h(pattern);
            fmt.o(ai.q_2.k("Asia/Shanghai"));
            return ai.h_2.A(d, fmt);
        } catch (ai.b_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatTime(String pattern) {
        try {
            ai.t_2 now = ai.t_2.I(ai.q_2.k("Asia/Shanghai"));
            return now.h(org.threeten.bp.format.b_2.h(pattern));
        } catch (ai.b_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int weekdayMask(ai.f_2 startDate, ai.f_2 endDate) {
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

    public static int[] weekdaysBetween(ai.f_2 startDate, ai.f_2 endDate) {
        boolean x = startDate.equals(endDate);
        if (x) {
            return new int[]{startDate.D().getValue()};
        }
        if (startDate.k(endDate)) {
            return null;
        }
        ai.m_2 datePeriod = ai.m_2.b(startDate, endDate);
        int dayc = 7;
        if (datePeriod.f() < 1 && datePeriod.e() < 1) {
            dayc = datePeriod.d();
        }

        // A span of six or more days covers the whole week
        if (dayc >= 6) {
            return new int[]{1, 2, 3, 4, 5, 6, 7};
        }
        int[] weekDays = new int[dayc + 1];
        for (int i = 0; i <= dayc; i++) {
            ai.f_2 date = startDate.Z(i);
            int val = date.D().getValue();
            weekDays[i] = val;
        }
        return weekDays;
    }
}
