/*
 * Turns an access record's optional date, time and weekday-mask strings into concrete begin and
 * end instants, then classifies a given moment against them. The constructor fills missing parts
 * with fixed far-past or far-future defaults and parses them. It then shifts the begin forward and
 * the end backward to the nearest weekday allowed by the low seven mask bits. computeForeverValid
 * runs last because it reads both shifted bounds. updateState feeds a moment through
 * evaluateState, which applies the date range, weekday mask and daily time window in turn, while
 * the static helpers also serve callers that only need a quick unrestricted check.
 */
package com.brirebex.smarthome.base.model;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every field except state is final and set once in the constructor; state changes through
 * updateState or direct assignment.
 */
public class DeviceValidAccessInfo implements AccessInfo {

    public final String uuid;
    public final int mainSubType;
    public final String accesspermission;

    public final String timebegin;
    public final String timeend;
    public final String datebegin;
    public final String dateend;

    public final int weekvalid;
    /**
     * Only bits 0 to 6 of weekvalid; higher bits are dropped, so they never affect weekday checks
     * or comparisons.
     */
    public final int formatWeekvalid;
    /**
     * True only when all seven low bits are set, e.g. weekvalid 127 or 255, but not 126.
     */
    public final boolean isWeekAllValid;

    /**
     * Shared by every parse and format in this class, so all strings must match this pattern, and
     * they are read in the device's default time zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * The deprecated constructor counts years from 1900 and months from zero, so this is midnight
     * on the first day of 1970 in local time.
     */
    public static final Date defaultBegin = new Date(70, 0, 1, 0, 0, 0);
    /**
     * By the same offsets, this is the last second of the year 2999, matching the far end date
     * that isForeverDate and buildDateTimeString use.
     */
    public static final Date defaultEnd = new Date(1099, 11, 31, 23, 59, 59);

    /**
     * 时间，日期转换到日期时间的标准字段
     */
    public final Date dateWithTimeValidBegin;
    /**
     * 时间，日期转换到日期时间的标准字段
     */
    public final Date dateWithTimeValidEnd;


    /**
     * True when either shifted bound is null (empty weekday mask) or the shifted begin falls after
     * the shifted end; evaluateState then reports state 3 at once.
     */
    public final boolean isForeverValid;

    public DeviceValidAccessInfo(AccessInfo accessInfo) {

        // Reads each accessor once and delegates, so later changes in what the source returns are
        // not seen here.
        this(accessInfo.uuid(), accessInfo.mainSubType(), accessInfo.accesspermission(), accessInfo.timebegin(), accessInfo.timeend()
                , accessInfo.datebegin(), accessInfo.dateend(), accessInfo.weekvalid());
    }

    /**
     * Stores the raw values as given, then derives the masked weekdays, the parsed and shifted
     * bounds and isForeverValid, in that order because each step uses the one before.
     */
    public DeviceValidAccessInfo(String uuid, int mainSubType, String accesspermission, String timebegin, String timeend, String datebegin, String dateend, int weekvalid) {
        this.uuid = uuid;
        this.mainSubType = mainSubType;
        this.accesspermission = accesspermission;
        this.timebegin = timebegin;
        this.timeend = timeend;
        this.datebegin = datebegin;
        this.dateend = dateend;
        this.weekvalid = weekvalid;

        formatWeekvalid = maskWeekdays(weekvalid);

        isWeekAllValid = isAllWeekdays(weekvalid);

        // Missing or unparseable parts fall back to the defaults, so neither raw bound is null
        // here, which the weekday shift below dereferences.
        Date dateWithTimeVaildBegin = parseOrDefault(datebegin, timebegin, true);
        Date dateWithTimeVaildEnd = parseOrDefault(dateend, timeend, false);

        // Begin moves forward to the first allowed weekday; -1 only comes back for an empty mask,
        // since any nonzero mask has a bit among the seven days the search visits.
        long stamp = validStartTime(formatWeekvalid, dateWithTimeVaildBegin);
        if (stamp < 0) {
            this.dateWithTimeValidBegin = null;
        } else {
            Date tmp = new Date();
            tmp.setTime(stamp);
            this.dateWithTimeValidBegin = tmp;
        }

        // End moves backward the same way; e.g. mask 2 (Monday only) and an end on a Wednesday
        // gives an end two days earlier, on Monday.
        stamp = validEndTime(formatWeekvalid, dateWithTimeVaildEnd);

        if (stamp < 0) {
            this.dateWithTimeValidEnd = null;
        } else {
            Date tmp = new Date();
            tmp.setTime(stamp);
            this.dateWithTimeValidEnd = tmp;
        }

        // Must run after both bound fields are assigned, because it reads them.
        this.isForeverValid = computeForeverValid();
    }

    /**
     * Never returns null: a missing or unparseable value becomes the shared defaultBegin or
     * defaultEnd instance, so callers must not mutate the result.
     */
    public static Date parseOrDefault(String datebegin, String timebegin, boolean ifBegin) {
        Date result = parseDateTime(datebegin, timebegin, ifBegin);
        if (result == null) {
            if (ifBegin) {
                result = defaultBegin;
            } else {
                result = defaultEnd;
            }
        }
        return result;
    }

    /**
     * Returns null when both strings are empty or when parsing throws; the exception is dropped,
     * so a malformed string looks the same as a missing one.
     */
    public static Date parseDateTime(String datebegin, String timebegin, boolean ifBegin) {
        Date result = null;

        String tmpDateTime = buildDateTimeString(datebegin, timebegin, ifBegin);
        if (!TextUtils.isEmpty(tmpDateTime)) {

            try {
                result = dateFormat.parse(tmpDateTime);
            } catch (Exception ex) {

            }
        }

        return result;
    }

    /**
     * 拼装日期时间字符串
     *
     * @param ifBegin 为true时，缺少的部分按开始补齐（"1970-01-01"、"00:00:00"）；否则按截止补齐（"2999-12-31"、"23:59:59"）
     * @return 当datebegin,timebegin都为空串或null时，返回null；否则返回相对应的字符串
     */
    public static String buildDateTimeString(String datebegin, String timebegin, boolean ifBegin) {

        // For example, an empty date with time 08:30:00 and ifBegin false yields the far end date
        // followed by 08:30:00, while a date with no time and ifBegin true gets 00:00:00 appended.
        return TextUtils.isEmpty(datebegin) ? (TextUtils.isEmpty(timebegin) ? null : (ifBegin ? ("1970-01-01 " + timebegin) : ("2999-12-31 " + timebegin)))
                : (TextUtils.isEmpty(timebegin) ? (ifBegin ? (datebegin + " 00:00:00") : (datebegin + " 23:59:59")) : (datebegin + " " + timebegin));
    }

    /**
     * Short-circuits in order: a null record, an empty uuid or mainSubType 1 returns true before
     * other fields are read. hasNoTimeRestriction needs all four strings to be null, not merely
     * empty, while the last clause treats empty strings as open bounds but demands all seven
     * weekday bits. now only feeds the begin date check, and null there means the current time.
     */
    public static boolean isUnrestricted(AccessInfo accessInfo, Date now) {
        return accessInfo == null
                || TextUtils.isEmpty(accessInfo.uuid())
                || isEnabledType(accessInfo.mainSubType())
                || hasNoTimeRestriction(accessInfo)
                || (isStartTime(accessInfo.timebegin()) && isEndTime(accessInfo.timeend()) && isDateStarted(accessInfo.datebegin(), now) && isForeverDate(accessInfo.dateend()) && isAllWeekdays(accessInfo.weekvalid()));
    }

    private static boolean hasNoTimeRestriction(AccessInfo accessInfo) {
        return (accessInfo.timebegin() == null && accessInfo.timeend() == null && accessInfo.datebegin() == null && accessInfo.dateend() == null && accessInfo.weekvalid() == 0);
    }

    /**
     * Empty or null counts as no end date, as does the literal far end date.
     */
    public static boolean isForeverDate(String dateend) {
        return TextUtils.isEmpty(dateend) || "2999-12-31".equals(dateend);
    }

    /**
     * Only the value 1 counts; any other type falls through to the time checks in isUnrestricted.
     */
    public static boolean isEnabledType(int mainSubType) {
        return mainSubType == 1;
    }

    /**
     * Tests bits 0 to 6 together; higher bits are ignored.
     */
    public static boolean isAllWeekdays(int weekvalid) {
        return (weekvalid & 127) == 127;
    }

    public static int maskWeekdays(int weekvalid) {
        return weekvalid & 127;
    }

    /**
     * Compares calendar days only, so any moment on the begin day counts as started; an empty
     * begin, or one that fails to parse, also counts as started.
     */
    public static boolean isDateStarted(String datebegin, Date now) {
        boolean b = true;
        if (!TextUtils.isEmpty(datebegin)) {

            Date tmpDate = now == null ? new Date() : now;
            try {
                // compareDate returns only -1, 0 or 1, so this holds exactly when now's day is
                // before the begin day.
                if (compareDate(tmpDate, dateFormat.parse(datebegin + " 00:00:00")) <= -1) {
                    b = false;
                }
            } catch (Exception ex) {
            }
        }
        return b;
    }

    public static boolean isStartTime(String timebegin) {
        return TextUtils.isEmpty(timebegin) || "00:00:00".equals(timebegin);
    }

    public static boolean isEndTime(String timeend) {
        return TextUtils.isEmpty(timeend) || "23:59:59".equals(timeend);
    }

    /**
     * Returns the epoch millisecond reached by adding whole 24-hour days until an allowed weekday,
     * counting now's own day first, or -1 for an empty mask; now must not be null when the mask is
     * nonzero.
     */
    public static long validStartTime(int maskWeekdays, Date now) {
        long resultStamp = -1;
        if (maskWeekdays != 0) {
            // Date.getDay gives 0 for Sunday to 6 for Saturday; it is remapped to 1 to 7 with
            // Sunday as 7 for the weekday helpers.
            int nowDay = now.getDay() == 0 ? 7 : now.getDay();
            int next = findNextValidDay(maskWeekdays, nowDay);
            if (next >= 0) {
                // next is at most 6, so the int product 6 * 86,400,000 stays within int range
                // before it widens to long.
                resultStamp = now.getTime() + next * 24 * 60 * 60 * 1000;
            }
        }

        return resultStamp;
    }

    /**
     * Mirror of validStartTime: subtracts whole 24-hour days to reach the last allowed weekday on
     * or before now, or returns -1 for an empty mask.
     */
    public static long validEndTime(int maskWeekdays, Date now) {
        long resultStamp = -1;
        if (maskWeekdays != 0) {
            int nowDay = now.getDay() == 0 ? 7 : now.getDay();
            int prev = findPrevValidDay(maskWeekdays, nowDay);
            if (prev >= 0) {
                resultStamp = now.getTime() - prev * 24 * 60 * 60 * 1000;
            }
        }

        return resultStamp;
    }

    /**
     * Walks backward at most seven days, starting with nowDay itself, and returns how many steps
     * it took; e.g. mask 2 (Monday only) from Wednesday (3) checks 3, 2, 1 and returns 2, while -1
     * means none of the seven bits is set.
     */
    public static int findPrevValidDay(int maskWeekdays, int nowDay) {
        int result = -1;
        int current = nowDay;
        for (int flag = 0; flag <= 6; flag++) {
            if (isWeekdayBitSet(maskWeekdays, current)) {
                return flag;
            } else {
                current = prevWeekday(current);
            }
        }
        return result;
    }

    /**
     * Wraps 1 (Monday) to 7 (Sunday); any out-of-range value also maps to 7.
     */
    public static int prevWeekday(int current) {
        return (current > 1 && current < 8 ? current - 1 : 7);
    }


    /**
     * Walks forward the same way; e.g. mask 2 from Wednesday checks 3, 4, 5, 6, 7, then 1, and
     * returns 5.
     */
    public static int findNextValidDay(int maskWeekdays, int nowDay) {
        int result = -1;
        int current = nowDay;
        for (int flag = 0; flag <= 6; flag++) {
            if (isWeekdayBitSet(maskWeekdays, current)) {
                return flag;
            } else {
                current = nextWeekday(current);
            }
        }
        return result;
    }


    /**
     * Maps weekday 1 to 7 (Monday to Sunday) onto mask bits so that bit n matches Date.getDay()
     * value n: Sunday is bit 0 (value 1), Monday bit 1 (value 2), up to Saturday bit 6 (value 64);
     * out-of-range weekdays give false.
     */
    public static boolean isWeekdayBitSet(int weekvalid, int weekday) {
        boolean result;
        switch (weekday) {
            case 1:
                result = ((weekvalid & 2) == 2);
                break;
            case 2:
                result = ((weekvalid & 4) == 4);
                break;
            case 3:
                result = ((weekvalid & 8) == 8);
                break;
            case 4:
                result = ((weekvalid & 16) == 16);
                break;
            case 5:
                result = ((weekvalid & 32) == 32);
                break;
            case 6:
                result = ((weekvalid & 64) == 64);
                break;
            case 7:
                result = ((weekvalid & 1) == 1);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 获取下一个星期几
     */
    public static int nextWeekday(int current) {
        // Wraps 7 (Sunday) back to 1; values outside 1 to 6 also map to 1.
        return (current > 0 && current < 7 ? current + 1 : 1);
    }


    /**
     * Compares uuid, the four raw date and time strings and the masked weekdays; mainSubType and
     * accesspermission are not compared, two null strings count as equal, and weekday values
     * differing only above bit 6 match.
     */
    public boolean isSameAccess(DeviceInfo2 deviceInfo2) {
        return deviceInfo2 != null && TextUtils.equals(deviceInfo2.uuid(), this.uuid)
                && TextUtils.equals(deviceInfo2.timebegin(), this.timebegin)
                && TextUtils.equals(deviceInfo2.timeend(), this.timeend)
                && TextUtils.equals(deviceInfo2.datebegin(), this.datebegin)
                && TextUtils.equals(deviceInfo2.dateend(), this.dateend)
                && maskWeekdays(deviceInfo2.weekvalid()) == maskWeekdays(this.weekvalid);
    }

    /**
     * Checks run in a fixed order and the first match wins: an empty mask or isForeverValid gives
     * 3, now past the shifted end gives 3, now before the shifted begin gives 2, a disallowed
     * weekday gives 2, a time of day outside the bound times gives 2, otherwise 1. now must be
     * non-null, which updateState guarantees.
     */
    private static int evaluateState(Date now, DeviceValidAccessInfo info) {
        int state;

        if (now != null) {
            // These diagnostics print raw Date fields, so the year shows as an offset from 1900
            // and the month is zero-based.
            Log.e("compareDateAndTime", info.uuid + "\n now=" + now.getYear() + "-" + now.getMonth() + "-" + now.getDate() + " " + now.getHours() + ":" + now.getMinutes() + ":" + now.getSeconds());
        }
        if (info.dateWithTimeValidEnd != null) {
            Log.e("compareDateAndTime", info.uuid + "\n dateWithTimeVaildEnd=" + info.dateWithTimeValidEnd.getYear() + "-" + info.dateWithTimeValidEnd.getMonth() + "-" + info.dateWithTimeValidEnd.getDate() + " " + info.dateWithTimeValidEnd.getHours() + ":" + info.dateWithTimeValidEnd.getMinutes() + ":" + info.dateWithTimeValidEnd.getSeconds());
        }
        if (info.formatWeekvalid == 0 || info.isForeverValid) {
            Log.e("isVaildState", info.uuid + "1. isForeverVaild = " + info.isForeverValid);
            state = 3;
        } else if (info.dateWithTimeValidEnd != null && compareDateTime(now, info.dateWithTimeValidEnd) > 0) {
            Log.e("isVaildState", info.uuid + "2");
            state = 3;
        } else if (info.dateWithTimeValidBegin != null && compareDateTime(now, info.dateWithTimeValidBegin) < 0) {
            Log.e("isVaildState", info.uuid + "3");
            state = 2;
        } else if (!info.isWeekAllValid && !isWeekdayBitSet(info.formatWeekvalid, now.getDay() == 0 ? 7 : now.getDay())) {
            Log.e("isVaildState", info.uuid + "4");
            state = 2;
        } else if ((info.dateWithTimeValidEnd != null && compareTime(now, info.dateWithTimeValidEnd) > 0) || (info.dateWithTimeValidBegin != null && compareTime(now, info.dateWithTimeValidBegin) < 0)) {
            Log.e("isVaildState", info.uuid + "5");
            state = 2;
        } else {
            Log.e("isVaildState", info.uuid + "6");
            state = 1;
        }

        return state;
    }

    /**
     * 比较日期时间
     *
     * @return ;=0，相等。大于0，前数大。小于0，后数大
     */
    public static int compareDateTime(Date date1, Date date2) {
        int result;

        // Fields are compared in local time from year down to second, so milliseconds are ignored
        // and the result is only -1, 0 or 1; both arguments must be non-null.
        if (date1.getYear() != date2.getYear()) {
            result = (date1.getYear() > date2.getYear()) ? 1 : -1;
        } else if (date1.getMonth() != date2.getMonth()) {
            result = (date1.getMonth() > date2.getMonth()) ? 1 : -1;
        } else if (date1.getDate() != date2.getDate()) {
            result = (date1.getDate() > date2.getDate()) ? 1 : -1;
        } else if (date1.getHours() != date2.getHours()) {
            result = (date1.getHours() > date2.getHours()) ? 1 : -1;
        } else if (date1.getMinutes() != date2.getMinutes()) {
            result = (date1.getMinutes() > date2.getMinutes()) ? 1 : -1;
        } else if (date1.getSeconds() != date2.getSeconds()) {
            result = (date1.getSeconds() > date2.getSeconds()) ? 1 : -1;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * 仅比较时间
     *
     * @return ;=0，相等。大于0，前数大。小于0，后数大
     */
    public static int compareTime(Date date1, Date date2) {
        int result;

        // Ignores the calendar date entirely, so 23:00 on any day counts as after 08:00 on any
        // other day.
        if (date1.getHours() != date2.getHours()) {
            result = (date1.getHours() > date2.getHours()) ? 1 : -1;
        } else if (date1.getMinutes() != date2.getMinutes()) {
            result = (date1.getMinutes() > date2.getMinutes()) ? 1 : -1;
        } else if (date1.getSeconds() != date2.getSeconds()) {
            result = (date1.getSeconds() > date2.getSeconds()) ? 1 : -1;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * 仅比较日期
     *
     * @return ;=0，相等。大于0，前数大。小于0，后数大
     */
    public static int compareDate(Date date1, Date date2) {
        int result;

        // Ignores time of day, so any two moments on the same local day give 0.
        if (date1.getYear() != date2.getYear()) {
            result = (date1.getYear() > date2.getYear()) ? 1 : -1;
        } else if (date1.getMonth() != date2.getMonth()) {
            result = (date1.getMonth() > date2.getMonth()) ? 1 : -1;
        } else if (date1.getDate() != date2.getDate()) {
            result = (date1.getDate() > date2.getDate()) ? 1 : -1;
        } else {
            result = 0;
        }

        return result;
    }

    public boolean computeForeverValid() {
        // Either bound is null only for an empty weekday mask; otherwise this is true when
        // shifting pushed the begin past the end, e.g. begin Wednesday, end Thursday, mask Monday
        // only: begin moves to the next Monday and end back to the previous one.
        return dateWithTimeValidBegin == null || dateWithTimeValidEnd == null || compareDateTime(dateWithTimeValidBegin, dateWithTimeValidEnd) > 0;
    }


    /**
     * Holds the last result of updateState and starts at 1 before any evaluation; evaluateState
     * sets only 1, 2 or 3.
     */
    public int state = 1;

    /**
     * 更新状态，返回计算后的值
     *
     * @param now 要比较的时刻，为null时使用当前时间
     * @return 计算后的状态
     */
    public int updateState(Date now) {
        this.state = evaluateState(now == null ? new Date() : now, this);
        return state;
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public int mainSubType() {
        return mainSubType;
    }

    @Override
    public String accesspermission() {
        return accesspermission;
    }

    @Override
    public String timebegin() {
        return timebegin;
    }

    @Override
    public String timeend() {
        return timeend;
    }

    @Override
    public String datebegin() {
        return datebegin;
    }

    @Override
    public String dateend() {
        return dateend;
    }

    @Override
    public int weekvalid() {
        return weekvalid;
    }

    @Override
    public String toString() {

        final StringBuilder sb = new StringBuilder("DeviceVaildAccessInfo{");
        sb.append("uuid='").append(uuid).append('\'');
        sb.append(", mainSubType=").append(mainSubType);
        sb.append(", accesspermission='").append(accesspermission).append('\'');
        sb.append(", timebegin='").append(timebegin).append('\'');
        sb.append(", timeend='").append(timeend).append('\'');
        sb.append(", datebegin='").append(datebegin).append('\'');
        sb.append(", dateend='").append(dateend).append('\'');
        sb.append(", weekvalid=").append(weekvalid);
        sb.append(", formatWeekvalid=").append(formatWeekvalid);
        sb.append(", isWeekAllValid=").append(isWeekAllValid);
        // Both bounds print as null when the weekday mask is empty.
        sb.append(", dateWithTimeVaildBegin=").append(dateWithTimeValidBegin == null ? "null" : dateFormat.format(dateWithTimeValidBegin));
        sb.append(", dateWithTimeVaildEnd=").append(dateWithTimeValidEnd == null ? "null" : dateFormat.format(dateWithTimeValidEnd));
        sb.append(", isForeverVaild=").append(isForeverValid);

        sb.append('}');
        return sb.toString();
    }
}
