package app.device.helper

import android.text.TextUtils
import com.brirebex.smarthome.device.uuida.DeviceSetTimerItemInfo
import com.brirebex.smarthome.device.uuida.UUIDA
import timer.TimerInfo
import java.util.Locale

internal fun UUIDA.toTimerItemInfoList(timers: List<TimerInfo?>?
) : List<DeviceSetTimerItemInfo>? {

    // Null or empty input gives null. Null is also returned when no timer survives the filters.
    if (null == timers || timers.isEmpty())
        return null

    val list = ArrayList<DeviceSetTimerItemInfo>()
    for (timer in timers) {
        if (null == timer)continue

        val streams = timer.streamList()
        if (null == streams || streams.isEmpty()) continue
        var streamIdValue = ""
        for (stream in streams) {
            if (null == stream) continue

            // Values from all streams are concatenated in list order. A timer whose streams add
            // nothing is dropped.
            streamIdValue += getSteamIdValueStr(stream.stream_id, stream.value)
        }

        // 没有流ID不能设置
        if (TextUtils.isEmpty(streamIdValue))
            continue

        // 定时状态
        val enable = 1 == timer.state()

        // exec  0 15 10 ? * 1,3,4 *
        val expression = timer.expression()
        if (TextUtils.isEmpty(expression))
            continue

        // 0 15 10 ? * 1,3,4 *
        // 0 秒  15 分  10 时  ? 日  * 月  1,3,4 周
        // ? 某天  * 某月  1,3,4 星期
        val ta = expression.split(" ").toTypedArray()
        // Needs at least six space-separated fields, with numeric minute and hour. For example, "0
        // 15 10 ? * 1,3,4 *" gives minute 15, hour 10 and time "10:15".
        if (ta.size < 6
            || !TextUtils.isDigitsOnly(ta[1])
            || !TextUtils.isDigitsOnly(ta[2])
            || TextUtils.isEmpty(ta[5]))
            continue

        // 分钟
        val minute = ta[1].toInt()
        // 小时
        val hour = ta[2].toInt()
        // 时分
        val time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)

        // 周
        val week = ta[5]
            .replace(",", "")
            .replace("1","一")
            .replace("2","二")
            .replace("3","三")
            .replace("4","四")
            .replace("5","五")
            .replace("6","六")
            .replace("7","日")
        // Digits 1 to 7 become weekday characters with 7 as 日, so "1,3,4" is shown as "周/一三四".
        // Other characters such as "*" are kept unchanged. The week is empty only when the field
        // held nothing but commas.
        if (TextUtils.isEmpty(week)) continue

        list.add(
            DeviceSetTimerItemInfo(
                timer,
                enable,
                hour,
                minute,
                time,
                "周/$week",
                streamIdValue
            ))

    }

    return if (list.isEmpty()) null else list
}

/**
 * 判断是否为ATAR系列设备
 */
internal fun isAtarUuid(uuid: String): Boolean {
    // Requires the "ATAR" prefix and at least eight characters in total.
    return !TextUtils.isEmpty(uuid) && uuid.length >= 8 && uuid.startsWith("ATAR")
}

/**
 * 判断设备是否为W4系列设备
 */
fun isW4Series(uuidA: UUIDA) : Boolean {
    return uuidA == UUIDA.ATARW4A2
            || uuidA == UUIDA.ATARW4A3
            || uuidA == UUIDA.ATARW4A5
            || uuidA == UUIDA.ATARW4A6
}

internal fun UUIDA.isS1C2() : Boolean {
    return this == UUIDA.ATARS1C2
}

/**
 * 判断是否为S2/S3/S6系列设备
 */
internal fun UUIDA.isS2S3S6A() : Boolean {
    return this == UUIDA.ATARS2A2
            || this == UUIDA.ATARS2A4
            || this == UUIDA.ATARS3A1
            || this == UUIDA.ATARS6A1
            || this == UUIDA.ATARS6A2
            || this == UUIDA.ATARS6A3
}

/**
 * 判断是否为S2/S3/S6系列设备
 */
internal fun UUIDA.isS2S3S6B() : Boolean {
    return this == UUIDA.ATARS2A2
            || this == UUIDA.ATARS2A4
            || this == UUIDA.ATARS3A1
            || this == UUIDA.ATARS6A1
            || this == UUIDA.ATARS6A2
            || this == UUIDA.ATARS6A3
}

/**
 * 判断是否为S2/S3/S6系列设备
 */
internal fun UUIDA.isS2S3S6C() : Boolean {
    return this == UUIDA.ATARS2A2
            || this == UUIDA.ATARS2A4
            || this == UUIDA.ATARS3A1
            || this == UUIDA.ATARS6A1
            || this == UUIDA.ATARS6A2
            || this == UUIDA.ATARS6A3
}

/**
 * linkType 为 7 且不属于 NaA1~NaA4、NaB1 的设备
 */
internal fun UUIDA.isStandardLinkType() : Boolean {
    // Only linkType 7 qualifies, with the five Na types listed excluded.
    return this.linkType == 7
            && this != UUIDA.ATARNaA1
            && this != UUIDA.ATARNaA2
            && this != UUIDA.ATARNaA3
            && this != UUIDA.ATARNaA4
            && this != UUIDA.ATARNaB1
}
