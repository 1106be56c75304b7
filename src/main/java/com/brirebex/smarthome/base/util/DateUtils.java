package com.brirebex.smarthome.base.util;

import org.b.a.e_2;

public class DateUtils {
    public static org.b.a.h parseLocalDateTime(String dateTimeString, String patternStr) {
        org.b.a.h dateTime;
        try {
            org.b.a.b.b_2 pattern = org.b.a.b.b_2.a(patternStr);
            pattern.a(org.b.a.q.a("Asia/Shanghai"));
            dateTime = org.b.a.h.a(dateTimeString, pattern);
        } catch (org.b.a.b_2 e) {
            e.printStackTrace();
            dateTime = null;
        }
        return dateTime;
    }

    public static org.b.a.f parseLocalDate(String dateTimeString, String patternStr) {
        org.b.a.f dateTime;
        try {
            org.b.a.b.b_2 pattern = org.b.a.b.b_2.a(patternStr);
            pattern.a(org.b.a.q.a("Asia/Shanghai"));
            dateTime = org.b.a.f.a(dateTimeString, pattern);
        } catch (org.b.a.b_2 e) {
            e.printStackTrace();
            dateTime = null;
        }
        return dateTime;
    }

    public static int[] currentTimeParts() {
        org.b.a.q shanghai = org.b.a.q.a("Asia/Shanghai");
        org.b.a.t.a(shanghai);
        org.b.a.t shanDt = org.b.a.t.a(shanghai);
        return new int[]{shanDt.f(), shanDt.g(), shanDt.h()};
    }

    public static int[] currentDateParts() {
        org.b.a.q shanghai = org.b.a.q.a("Asia/Shanghai");
        org.b.a.t.a(shanghai);
        org.b.a.t shanDt = org.b.a.t.a(shanghai);
        return new int[]{shanDt.c(), shanDt.d(), shanDt.e()};
    }


    /**
     * 返回两个日期之间(包含首尾)每一天的星期值, 相隔6天及以上时返回全部星期, 开始晚于结束时返回null
     *
     * @param localDate1 小日期
     * @param localDate2 大日期
     * @return Integer array
     */
    public static int[] getDayOffsets(org.b.a.f localDate1, org.b.a.f localDate2) {
        int[] dayOffsets = null;
        if (localDate1.equals(localDate2)) {
            dayOffsets = new int[]{localDate1.i().a()};
        } else if (localDate1.c(localDate2)) {
            //4 开始大于结束, 错误
            dayOffsets = null;
        } else {

            org.b.a.m period = org.b.a.m.a(localDate1, localDate2);
            int maxDayPeriod = (period.c() < 1 && period.d() < 1) ? period
                    .e() : 7;
            if (maxDayPeriod >= 6) {
                //3 开始大于等于6天, 所有星期都需要循环
                dayOffsets = new int[]{1, 2, 3, 4, 5, 6, 7};
            } else {
                //2 开始小于6天, 计算循环
                dayOffsets = new int[maxDayPeriod + 1];
                for (int i = 0; i < dayOffsets.length; i++) {
                    dayOffsets[i] = localDate1.e(i).i().a();
                }
            }
        }

        return dayOffsets;
    }

    /**
     * 把星期值转换为位掩码, 星期值7对应第0位
     */
    public static int getDayBitmask(org.b.a.f beginDate, org.b.a.f endDate) {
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
        String result = null;
        try {
            org.b.a.t shanDt = org.b.a.t.a(org.b.a.q.a("Asia/Shanghai"));
            result = shanDt.a(org.b.a.b.b_2.a(pattern));
        } catch (org.b.a.b_2 e) {
            e.printStackTrace();
        }
        return result;
    }

    public static org.b.a.t toShanghaiDateTime(long timestamp) {
        return org.b.a.t.a(e_2.b(timestamp), org.b.a.q.a("Asia/Shanghai"));
    }

}
