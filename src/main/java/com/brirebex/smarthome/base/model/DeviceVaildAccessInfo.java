/*
 * Holds one device's access schedule (a date range, a daily time window and a weekday mask) and
 * decides whether a given moment falls inside it. The constructor joins each date with its time
 * into a start and an end Date. It then moves the start forward and the end backward onto days
 * enabled in the low seven bits of weekvalid, storing null for both when no day is enabled.
 * isVaildStateAndSet checks a moment against those Dates, the weekday mask and the daily window in
 * turn, and caches the result in vaildState. The static helpers also work alone; for example,
 * unNeedCheckRule tells from any IDeviceVaildAccessInfo when no checking is needed at all.
 */
package com.brirebex.smarthome.base.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 设备访问有效性信息：生效日期、生效时间、生效星期
 *
 * 说明：未设置的规则（为空或默认值）视为不限制
 */

public class DeviceVaildAccessInfo implements IDeviceVaildAccessInfo {

    /**
     * 默认一天的毫秒数
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Log tag used by the two weekday-shift methods.
     */
    public final static String TAG = "DeviceVaildAccessInfo";

    //{日期 时间} 格式化
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_DEF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    //生效时间日期 默认起始时间
    public final static Date DEF_DATE_TIME_START = new Date(70, 0, 1, 0, 0, 0);
    //生效时间日期 默认截至时间
    public final static Date DEF_DATE_TIME_END = new Date(2999, 12, 31, 23, 59, 59);

    /**
     * Default date pieces: getDateTimeStr puts DATEBEGIN_DEF_PRE before a start time or
     * DATEEND_DEF_PRE before an end time that comes without a date, and isDateendEmpty treats
     * DATEEND_DEF as no end limit.
     */
    public final static String DATEBEGIN_DEF = "1970-01-01";
    public final static String DATEBEGIN_DEF_PRE = DATEBEGIN_DEF + " ";

    public final static String DATEEND_DEF = "2999-12-31";
    public final static String DATEEND_DEF_PRE = DATEEND_DEF + " ";

    /**
     * Default time pieces: isTimebeginEmpty and isTimeendEmpty treat TIMEBEGIN_DEF and TIMEEND_DEF
     * as no daily limit, and the _SUFF forms complete a date given without a time, at day start or
     * day end.
     */
    public final static String TIMEBEGIN_DEF = "00:00:00";
    public final static String TIME_DEF_START_SUFF = " " + TIMEBEGIN_DEF;

    public final static String TIMEEND_DEF = "23:59:59";
    public final static String TIME_DEF_END_SUFF = " " + TIMEEND_DEF;

    /**
     * Bit n (0 to 6) enables the weekday that Date#getDay() returns as n, with 0 being Sunday;
     * 0x7F sets all seven bits, so it means every day.
     */
    public final static int WEEK_ALL_VALID_VALUE = 0x007F;

    @IntDef({VAILDSTATE_VAILD, VAILDSTATE_VAILD_NOT_YET, VAILDSTATE_VAILD_OUTDATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VaildState {
    }

    /**
     * 生效
     */
    public static final int VAILDSTATE_VAILD = 1;

    /**
     * 当前未到生效时间周期
     */
    public static final int VAILDSTATE_VAILD_NOT_YET = 2;

    /**
     * 过期
     */
    public static final int VAILDSTATE_VAILD_OUTDATE = 3;

    /* 设备的唯一ID */
    public final String uuid;

    /* mainSubType 1 - main， 2 - sub */
    @IDeviceInfo.MainSubType
    public final int mainSubType;

    /**
     * Raw strings as received; dates are read as yyyy-MM-dd and times as HH:mm:ss, because
     * SIMPLE_DATE_FORMAT_DEF parses them after they are joined with one space.
     */
    public final String accesspermission;
    public final String timebegin;
    public final String timeend;
    public final String datebegin;
    public final String dateend;

    /**
     * take care 如果0无效，若127 视为忽略星期周期限制
     * 0x0080 无效(一定要忽略最左边第八位)
     */
    @IntRange(from = 0x0000, to = WEEK_ALL_VALID_VALUE)
    public final int weekvalid;

    /**
     * 格式化后的 周期生效 (容错)
     */
    public final int formatWeekvalid;
    /**
     * 是否全周生效
     */
    public final boolean isWeekAllValid;

    /**
     * Computed once in the constructor: the start and end moments snapped onto enabled weekdays
     * (null when formatWeekvalid is 0), and isForeverVaild computed from those two.
     */
    public final Date dateWithTimeVaildBegin;
    public final Date dateWithTimeVaildEnd;
    public final boolean isForeverVaild;

    /**
     * 是否有效，根据当前时间而定
     * @see #isVaildStateAndSet(Date)
     */
    @VaildState
    public int vaildState = VAILDSTATE_VAILD;

    /**
     * Only TYPE_MAIN devices skip the checks; TYPE_SUB and TYPE_UNKNOWN are checked.
     */
    public static boolean unNeedCheckMainSubType(@IDeviceInfo.MainSubType int mainSubType) {
        return mainSubType == IDeviceInfo.TYPE_MAIN;
    }

    /**
     * 不需要检测有效性规则
     */
    public static boolean unNeedCheckRule(IDeviceVaildAccessInfo modelInfo, Date now) {

        // An empty uuid is treated like a missing model, so its rules are never checked.
        boolean modelInfoNull = modelInfo == null || TextUtils.isEmpty(modelInfo.uuid());

        // The null test comes first, so the later calls never run on a null modelInfo. The last
        // group is true only when every rule is empty or at its default; datebegin also counts as
        // empty once now has reached it.
        return modelInfoNull
                || unNeedCheckMainSubType(modelInfo.mainSubType())
                || isNullCheck(modelInfo) //所有标识为空或0 默认有效
                || (isTimebeginEmpty(modelInfo.timebegin())
                    && isTimeendEmpty(modelInfo.timeend())
                    && isDatebeginEmpty(modelInfo.datebegin(), now)
                    && isDateendEmpty(modelInfo.dateend())
                    && isWeekAllValid(modelInfo.weekvalid()));
    }

    /**
     * True only when all four strings are null (empty strings do not count) and weekvalid is
     * exactly 0, before any masking.
     */
    private static boolean isNullCheck(@NonNull IDeviceVaildAccessInfo modelInfo) {

        return modelInfo.timebegin() == null
                && modelInfo.timeend() == null
                && modelInfo.dateend() == null && modelInfo.datebegin() == null
                && modelInfo.weekvalid() == 0;
    }

    /**
     * datebegin 为空，或 now 不早于 datebegin（按日期比较），视为无限制；
     * 解析失败同样视为无限制
     */
    public static boolean isDatebeginEmpty(String datebegin, Date now) {
        if (TextUtils.isEmpty(datebegin)) {
            return true;
        }

        // A null now falls back to the current time.
        if (now == null) {
            now = new Date();
        }

        try {

            // The date is completed to midnight, but compareOnlyDate ignores the time anyway.
            Date datebeginDate = SIMPLE_DATE_FORMAT_DEF.parse(datebegin + TIME_DEF_START_SUFF);

            //now 只能大于 datebegin(过去式) 或者 等于
            return compareOnlyDate(now, datebeginDate) > -1;

        } catch (Exception e) {

            return true;
        }
    }


    /**
     * dateend 为空或为默认截止日期时视为无限制
     */
    public static boolean isDateendEmpty(String dateend) {
        return TextUtils.isEmpty(dateend) || DATEEND_DEF.equals(dateend);
    }

    /**
     * Tests the bit for dayOfWeek in the 0-6 numbering of Date#getDay(). For example, weekvalid
     * 0x0022 with day 5 gives true, and with day 2 gives false. Any day outside 0-6 gives false.
     */
    public static boolean isWeekValid(int weekvalid, int dayOfWeek) {
        // 默认为 false
        boolean check = false;
        switch (dayOfWeek) {
            case 0:
                check = ((weekvalid & 0x0001) == 0x0001);
                break;
            case 1:
                check = ((weekvalid & 0x0002) == 0x0002);
                break;
            case 2:
                check = ((weekvalid & 0x0004) == 0x0004);
                break;
            case 3:
                check = ((weekvalid & 0x0008) == 0x0008);
                break;
            case 4:
                check = ((weekvalid & 0x0010) == 0x0010);
                break;
            case 5:
                check = ((weekvalid & 0x0020) == 0x0020);
                break;
            case 6:
                check = ((weekvalid & 0x0040) == 0x0040);
                break;
        }

        return check;
    }

    /**
     * Bits above the seventh are dropped first, so 0x00FF also counts as all days.
     */
    public static boolean isWeekAllValid(int weekvalid) {
        //仅低 7 位有效
        weekvalid = formatWeekvalid(weekvalid);
        return weekvalid == WEEK_ALL_VALID_VALUE;
    }

    public static boolean isTimeendEmpty(String timeend) {
        return TextUtils.isEmpty(timeend) || TIMEEND_DEF.equals(timeend);
    }

    public static boolean isTimebeginEmpty(String timebegin) {
        return TextUtils.isEmpty(timebegin) || TIMEBEGIN_DEF.equals(timebegin);
    }

    /**
     * Next weekday with wrap-around: 0-5 give day+1, while 6 and any out-of-range value give 0.
     */
    public static int getAfterDayOfWeek(int day) {
        return (day > -1 && day < 6) ? ++day : 0;
    }

    /**
     * 0-6
     * 往前退一天
     */
    public static int getBeforeDayOfWeek(int day) {
        // 1-6 give day-1, while 0 and any out-of-range value give 6.
        return day > 0 && day < 7 ? --day : 6;
    }

    /**
     * Counts days forward from nowDayOfWeek, wrapping from Saturday to Sunday, until it reaches a
     * day enabled in weekvalid. It returns that count (0-6), or -1 when none of the seven days
     * tried is enabled. Example: weekvalid 0x0022 (Monday and Friday) starting from Tuesday (2)
     * tries 2, 3, 4, 5 and returns 3.
     */
    public static int getBigenValidDateDayWeekDiff(int weekvalid, int nowDayOfWeek) {

        int i = 0, diff = -1;
        while (i < 7) {
            if (isWeekValid(weekvalid, nowDayOfWeek)) {
                diff = i;
                break;
            }
            nowDayOfWeek = getAfterDayOfWeek(nowDayOfWeek);
            i++;
        }

        return diff;
    }

    /**
     * Mirror of getBigenValidDateDayWeekDiff going backward: weekvalid 0x0022 starting from
     * Tuesday (2) tries 2, then 1, and returns 1.
     */
    public static int getEndValidDateDayWeekDiff(int weekvalid, int nowDayOfWeek) {
        int i = 0, diff = -1;
        while (i < 7) {
            if (isWeekValid(weekvalid, nowDayOfWeek)) {
                diff = i;
                break;
            }
            nowDayOfWeek = getBeforeDayOfWeek(nowDayOfWeek);
            i++;
        }
        return diff;
    }

    /**
     * 从给定时间起向后找到第一个生效的星期几，返回该天对应的时间毫秒数；
     * 星期几取 Date#getDay()（0 为周日），weekValid 第 n 位对应星期 n
     * 无生效日时返回 -1
     */
    public static long getBeginValidDateMillis(int weekValid, @NonNull Date weekNow) {

        // A mask of 0 is rejected here; a mask with only bits above the seventh set still ends at
        // -1, through a diff of -1.
        if (weekValid == 0) {
            return -1;
        }

        int nowDayOfWeek = weekNow.getDay();
        int diff = getBigenValidDateDayWeekDiff(weekValid, nowDayOfWeek);
        Log.e(TAG, "getBeginValidDateMillis diff = " + diff);
        if (diff < 0) {
            return -1;
        } else {
            // Whole days are added in milliseconds, so weekNow keeps its wall-clock time unless a
            // daylight-saving change falls in between. For example, a Tuesday start with diff 3
            // becomes the Friday at the same time.
            return weekNow.getTime() + (diff * ONE_DAY_MILLIS);
        }
    }

    /**
     * 从给定时间起向前找到第一个生效的星期几，返回该天对应的时间毫秒数；
     * 星期几取 Date#getDay()（0 为周日），weekValid 第 n 位对应星期 n
     * 无生效日时返回 -1
     */
    public static long getEndValidDateMillis(int weekValid, @NonNull Date weekNow) {

        if (weekValid == 0) {
            return -1;
        }

        int nowDayOfWeek = weekNow.getDay();
        int diff = getEndValidDateDayWeekDiff(weekValid, nowDayOfWeek);
        Log.e(TAG, "getEndValidDateMillis diff = " + diff);
        if (diff < 0) {
            return -1;
        } else {
            // Whole days are subtracted, so the time of day is kept: a Tuesday end with diff 1
            // moves to the Monday at the same time.
            return weekNow.getTime() - (diff * ONE_DAY_MILLIS);
        }
    }

    /**
     * Never returns null: when the date and time are both missing or do not parse, it falls back
     * to DEF_DATE_TIME_START or DEF_DATE_TIME_END.
     */
    public static @NonNull Date getNotNullDateTime(String date, String time, boolean isTimeStart) {

        Date dateTime = getDateTime(date, time, isTimeStart);
        if (dateTime == null) {
            dateTime = isTimeStart ? DEF_DATE_TIME_START : DEF_DATE_TIME_END;
        }
        return dateTime;
    }

    /**
     * Returns null when the date and time are both empty, and also when the joined string fails to
     * parse.
     */
    public static Date getDateTime(String date, String time, boolean isTimeStart) {
        String dateAndTimeString = getDateTimeStr(date, time, isTimeStart);
        if (TextUtils.isEmpty(dateAndTimeString)) {
            return null;
        }

        try {
            return SIMPLE_DATE_FORMAT_DEF.parse(dateAndTimeString);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fills in the missing half from the defaults. A time alone gets the default date as a prefix;
     * a date alone gets 00:00:00 for a start or 23:59:59 for an end; both empty gives null. When
     * both are present they are joined with one space, unchecked.
     */
    public static String getDateTimeStr(String date, String time, boolean isTimeStart) {
        if (TextUtils.isEmpty(date)) {
            if (TextUtils.isEmpty(time)) {
                return null;
            } else {
                return isTimeStart ?
                        (DATEBEGIN_DEF_PRE + time) :
                        (DATEEND_DEF_PRE + time);
            }
        } else {
            if (TextUtils.isEmpty(time)) {
                return isTimeStart ?
                        (date + TIME_DEF_START_SUFF) :
                        (date + TIME_DEF_END_SUFF);
            } else {
                return date + " " + time;
            }
        }
    }

    /**
     * @return < 0 : date1 < date2
     *          == 0 : date1 == date2
     *          > 0 : date1 > date2
     */
    public static int compareOnlyDate(@NonNull Date date1, @NonNull Date date2) {
        // Compares year, then month, then day of month in the local time zone, so any two moments
        // on the same calendar day compare as 0.
        if (date1.getYear() != date2.getYear()) {
            return date1.getYear() > date2.getYear() ? 1 : -1;
        } else if (date1.getMonth() != date2.getMonth()) {
            return date1.getMonth() > date2.getMonth() ? 1 : -1;
        } else if (date1.getDate() != date2.getDate()) {
            return date1.getDate() > date2.getDate() ? 1 : -1;
        } else { //相等
            return 0;
        }
    }

    /**
     * Compares only the hour, minute and second, ignoring the date and milliseconds; the result is
     * -1, 0 or 1.
     */
    public static int compareOnlyTime(@NonNull Date date1, @NonNull Date date2) {
        if (date1.getHours() != date2.getHours()) {
            return date1.getHours() > date2.getHours() ? 1 : -1;
        } else if (date1.getMinutes() != date2.getMinutes()) {
            return date1.getMinutes() > date2.getMinutes() ? 1 : -1;
        } else if (date1.getSeconds() != date2.getSeconds()) {
            return date1.getSeconds() > date2.getSeconds() ? 1 : -1;
        } else {
            return 0;
        }
    }

    /**
     * @return < 0 : date1 < date2
     *          == 0 : date1 == date2
     *          > 0 : date1 > date2
     */
    public static int compareDateAndTime(@NonNull Date date1, @NonNull Date date2) {

        // Goes field by field from year down to second and ignores milliseconds, so two moments
        // within the same second compare as 0; results are only -1, 0 or 1.
        if (date1.getYear() != date2.getYear()) {
            return date1.getYear() > date2.getYear() ? 1 : -1;
        } else if (date1.getMonth() != date2.getMonth()) {
            return date1.getMonth() > date2.getMonth() ? 1 : -1;
        } else if (date1.getDate() != date2.getDate()) {
            return date1.getDate() > date2.getDate() ? 1 : -1;
        } else if (date1.getHours() != date2.getHours()) {
            return date1.getHours() > date2.getHours() ? 1 : -1;
        } else if (date1.getMinutes() != date2.getMinutes()) {
            return date1.getMinutes() > date2.getMinutes() ? 1 : -1;
        } else if (date1.getSeconds() != date2.getSeconds()) {
            return date1.getSeconds() > date2.getSeconds() ? 1 : -1;
        }

        return 0;
    }

    @IntRange(from = 0x0000, to = WEEK_ALL_VALID_VALUE)
    public static int formatWeekvalid(int weekvalid) {
        // Keeps bits 0-6; for example, 0x0080 becomes 0 and 0x00FF becomes 0x7F.
        return weekvalid & WEEK_ALL_VALID_VALUE;
    }


    /**
     * The checks run in a fixed order and the first one that fails decides the state. The
     * time-of-day checks only matter after the full range and the weekday have passed.
     */
    private int isVaildState(@NonNull Date now) {
        if (now != null) {
            Log.e("compareDateAndTime", uuid + "\n" + " now="
                    + now.getYear() + "-" + now.getMonth() + "-" + now.getDate() + " "
                    + now.getHours() + ":" + now.getMinutes() + ":"
                    + now.getSeconds());
        }
        if (dateWithTimeVaildEnd != null) {
            Log.e("compareDateAndTime",
                    uuid + "\n" + " dateWithTimeVaildEnd="
                            + dateWithTimeVaildEnd.getYear() + "-" + dateWithTimeVaildEnd.getMonth() + "-" + dateWithTimeVaildEnd.getDate() + " "
                            + dateWithTimeVaildEnd.getHours() + ":" + dateWithTimeVaildEnd.getMinutes() + ":" + dateWithTimeVaildEnd.getSeconds());
        }

        if (formatWeekvalid == 0
            || isForeverVaild) {

            Log.e("isVaildState", uuid + "1. isForeverVaild = " + isForeverVaild);
            return VAILDSTATE_VAILD_OUTDATE;
        }

        // Past the snapped end moment means the schedule is over for good, so the state is OUTDATE
        // rather than NOT_YET.
        if (dateWithTimeVaildEnd != null) {
            int timeDiffEnd = compareDateAndTime(now, dateWithTimeVaildEnd);
            if (timeDiffEnd > 0) {
                Log.e("isVaildState", uuid + "2");
                return VAILDSTATE_VAILD_OUTDATE;
            }
        }

        // Before the snapped start moment, so access has not begun yet.
        if (dateWithTimeVaildBegin != null) {
            int timeDiffBegin = compareDateAndTime(now, dateWithTimeVaildBegin);
            if (timeDiffBegin < 0) {
                Log.e("isVaildState", uuid + "3");
                return VAILDSTATE_VAILD_NOT_YET;
            }
        }

        // With a partial mask, today's weekday must be enabled.
        if (!isWeekAllValid) {
            if (!isWeekValid(formatWeekvalid, (now.getDay()))) {//当前星期不在生效周期内
                Log.e("isVaildState", uuid + "4");
                return VAILDSTATE_VAILD_NOT_YET;
            }
        }

        // Daily window: the time of day of now is compared with that of the end moment, then with
        // that of the start moment. For example, with an 08:00-18:00 window, 19:30 on an enabled
        // day inside the range is NOT_YET.
        if (dateWithTimeVaildEnd != null) {
            int timeDiffEndVaild = compareOnlyTime(now, dateWithTimeVaildEnd);
            if (timeDiffEndVaild <= 0) {
            } else {
                Log.e("isVaildState", uuid + "5");
                return VAILDSTATE_VAILD_NOT_YET;
            }
        }

        if (dateWithTimeVaildBegin != null) {
            int timeDiffBeginVaild = compareOnlyTime(now, dateWithTimeVaildBegin);
            if (timeDiffBeginVaild >= 0) {
            } else {
                Log.e("isVaildState", uuid + "5");
                return VAILDSTATE_VAILD_NOT_YET;
            }
        }

        //上述都没返回就表示有效
        Log.e("isVaildState", uuid + "6");
        return VAILDSTATE_VAILD;
    }

    /**
     * 是否作用相同
     */
    public boolean hasSameInfo(IDeviceInfo modelTemp) {
        // mainSubType and accesspermission are not compared. String fields also match when both
        // are null. The weekday masks are compared after bits above the seventh are dropped, so
        // 0x7F and 0xFF count as the same.
        boolean sameInfo = modelTemp != null
                && TextUtils.equals(modelTemp.uuid(), uuid)
                && TextUtils.equals(modelTemp.timebegin(), timebegin)
                && TextUtils.equals(modelTemp.timeend(), timeend)
                && TextUtils.equals(modelTemp.datebegin(), datebegin)
                && TextUtils.equals(modelTemp.dateend(), dateend)
                && formatWeekvalid(modelTemp.weekvalid()) == formatWeekvalid(weekvalid);
        return sameInfo;
    }

    /**
     * 计算当前有效状态并同步到 vaildState，now 为空时取当前时间
     */
    @VaildState
    public int isVaildStateAndSet(@Nullable Date now) {
        // The result overwrites vaildState, so the field reflects only the last moment checked; it
        // holds VAILDSTATE_VAILD until the first call.
        if (now == null) {
            now = new Date();
        }
        vaildState = isVaildState(now);
        return vaildState;
    }

    public DeviceVaildAccessInfo(String uuid, int mainSubType, String accesspermission, String timebegin,
                                 String timeend, String datebegin, String dateend, int weekvalid) {
        this.uuid = uuid;
        this.mainSubType = mainSubType;
        this.accesspermission = accesspermission;
        this.timebegin = timebegin;
        this.timeend = timeend;
        this.datebegin = datebegin;
        this.dateend = dateend;
        this.weekvalid = weekvalid;

        // Order matters here: formatWeekvalid feeds the weekday snapping below, and
        // checkForeverVaild reads both snapped Dates, so it must run last.
        this.formatWeekvalid = formatWeekvalid(weekvalid);
        this.isWeekAllValid = isWeekAllValid(weekvalid);
        // Missing date or time halves are filled with defaults, so the snapping always gets a
        // non-null Date.
        Date dateBeginTime = getNotNullDateTime(datebegin, timebegin, true);
        Date dateEndTime = getNotNullDateTime(dateend, timeend, false);

        // The start moves forward to the first enabled weekday and the end moves backward to the
        // last one. For example, mask 0x0022 with a Tuesday start and a Tuesday end gives a Friday
        // start and a Monday end, at the original times.
        long validBeginDateMillis = getBeginValidDateMillis(formatWeekvalid, dateBeginTime);
        // The result is -1 when the masked weekday set is empty, which leaves both Dates null.
        if (validBeginDateMillis < 0) {
            this.dateWithTimeVaildBegin = null;
        } else {
            this.dateWithTimeVaildBegin = new Date();
            this.dateWithTimeVaildBegin.setTime(validBeginDateMillis);
        }

        long validEndDateMillis = getEndValidDateMillis(formatWeekvalid, dateEndTime);
        if (validEndDateMillis < 0) {
            this.dateWithTimeVaildEnd = null;
        } else {
            this.dateWithTimeVaildEnd = new Date();
            this.dateWithTimeVaildEnd.setTime(validEndDateMillis);
        }

        this.isForeverVaild = checkForeverVaild();
    }

    /**
     * Reads every field through the interface accessors, so the derived fields are computed again
     * rather than copied.
     */
    public DeviceVaildAccessInfo(@NonNull IDeviceVaildAccessInfo modelTemp) {
        this(modelTemp.uuid(), modelTemp.mainSubType(), modelTemp.accesspermission(), modelTemp.timebegin(),
                modelTemp.timeend(), modelTemp.datebegin(), modelTemp.dateend(), modelTemp.weekvalid());
    }

    /*
      生效起止时间有一个缺失，或起始时间晚于截止时间时返回 true
      */
    public boolean checkForeverVaild() {

        // The start is compared with the end to the second, ignoring milliseconds.
        if (dateWithTimeVaildBegin != null
                && dateWithTimeVaildEnd != null) {

            int dateVaildCompare = compareDateAndTime(dateWithTimeVaildBegin, dateWithTimeVaildEnd);
            return dateVaildCompare > 0;
        }

        return true;
    }

    @Override
    public String toString() {
        // The derived Dates are printed in the shared yyyy-MM-dd HH:mm:ss format, or as null.
        return "DeviceVaildAccessInfo{" +
                "uuid='" + uuid + '\'' +
                ", mainSubType=" + mainSubType +
                ", accesspermission='" + accesspermission + '\'' +
                ", timebegin='" + timebegin + '\'' +
                ", timeend='" + timeend + '\'' +
                ", datebegin='" + datebegin + '\'' +
                ", dateend='" + dateend + '\'' +
                ", weekvalid=" + weekvalid +
                ", formatWeekvalid=" + formatWeekvalid +
                ", isWeekAllValid=" + isWeekAllValid +
                ", dateWithTimeVaildBegin=" + (dateWithTimeVaildBegin == null ? "null" : SIMPLE_DATE_FORMAT_DEF.format(dateWithTimeVaildBegin)) +
                ", dateWithTimeVaildEnd=" + (dateWithTimeVaildEnd == null ? "null" : SIMPLE_DATE_FORMAT_DEF.format(dateWithTimeVaildEnd)) +
                ", isForeverVaild=" + isForeverVaild +
                '}';
    }

    /**
     * The interface accessors return the raw constructor values, so weekvalid here is unmasked.
     */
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
}
