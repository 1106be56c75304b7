package app.device.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.anim.LayoutRes2
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo
import device.stream.StandardDataPoint
import device.stream.SwitchPoint
import com.brirebex.smarthome.device.uuida.UUIDA
import timer.OpenCloseMode
import timer.StreamSetting

fun DeviceCustomerbindlistResponse.toDeviceUuidInfoList(): List<DeviceUUIDInfo>? {
    // Null or empty input gives null. If every entry is filtered out, the result is an empty list,
    // not null.
    resultlist.let { resultlist ->
        if (null == resultlist || resultlist.isEmpty())
            return null

        return ArrayList<DeviceUUIDInfo> (resultlist.size).also { list ->
            for (result in resultlist) {
                if (null == result) continue

                result.toDeviceUuidInfo().let { info ->
                    // 根据UUID来判定设备是否支持
                    info.uuidaInfo?: continue

                    list.add(info)
                }
            }

        }
    }
}

fun DeviceCustomerbindlistResponse.Result<*>.toDeviceUuidInfo(
) : DeviceUUIDInfo = DeviceUUIDInfo(this)

fun createDeviceUuidInfo(
    info: DeviceMyShareResponse.ShareDeviceInfo
) : DeviceUUIDInfo = DeviceUUIDInfo(info)


fun createSpeechKeyRequest(
    deviceId: String,
    keyAlias: String,
    keyStreamId: String
) : SpeechDeviceKeyAddRequest {

    val suggest = SpeechDeviceKeyAddRequest()
    suggest.deviceId = deviceId
    suggest.keyAlias = keyAlias
    suggest.keyStreamid = keyStreamId

    // Maps a switch stream id to its key number. POWER1/SWITCH_1 gives 1 through POWER4/SWITCH_4
    // gives 4, and SWITCH_USB1 gives 5. Any other id leaves keyNum unset.
    when {
        SwitchPoint.POWER1.streamid() == keyStreamId ||
                StandardDataPoint.SWITCH_1.streamid() == keyStreamId ->
            suggest.keyNum = 1
        SwitchPoint.POWER2.streamid() == keyStreamId ||
                StandardDataPoint.SWITCH_2.streamid() == keyStreamId ->
            suggest.keyNum = 2
        SwitchPoint.POWER3.streamid() == keyStreamId ||
                StandardDataPoint.SWITCH_3.streamid() == keyStreamId ->
            suggest.keyNum = 3
        SwitchPoint.POWER4.streamid() == keyStreamId ||
                StandardDataPoint.SWITCH_4.streamid() == keyStreamId ->
            suggest.keyNum = 4
        StandardDataPoint.SWITCH_USB1.streamid() == keyStreamId ->
            suggest.keyNum = 5
        else -> {

        }
    }

    return suggest
}


/**
 * 根据设备类型获取对应的类别名称，不支持的设备返回 null
 */
fun getCategoryName(uuidA: UUIDA, deviceId: Int): String? {
    // Only ATARWBA2 and ATARWBB5 have category tables. Every other type gives null.
    return when (uuidA) {
        UUIDA.ATARWBA2 -> CheckAppVersionRequest.CATEGORY_ATARWBA2[deviceId]
        UUIDA.ATARWBB5 -> CheckAppVersionRequest.CATEGORY_ATARWBB5[deviceId]
        else -> null
    }
}

/**
 * 创建 Spinner [ArrayAdapter]，第一项使用未选中颜色，其余项使用选中颜色
 */
fun OpenCloseMode.createSpinnerAdapter(
    context: Context
): ArrayAdapter<String> {

    return object : ArrayAdapter<String>(
        context,
        LayoutRes2.deviceset_spinner_item,
        context.resources.getStringArray(arrayId)
    ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)

            val text1 = view.findViewById<View>(android.R.id.text1)
            // If the item layout has no TextView under text1, the row is returned with its colour
            // unchanged.
            if (null == text1 || text1 !is TextView)
                return view


            if (position == 0) {
                (text1 as TextView).setTextColor(
                    ContextCompat.getColor(context,
                    ColorRes.deviceset_text_unselect
                ))
            } else {
                (text1 as TextView).setTextColor(ContextCompat.getColor(context,
                    ColorRes.deviceset_text_select
                ))
            }

            return view

        }
    }
}

/**
 * 创建 Spinner [ArrayAdapter]
 */
fun StreamSetting.createProfileSpinnerAdapter(
    context: Context
): ArrayAdapter<String> {
    // Uses the same OpenCloseMode adapter, so the first entry gets the unselected colour here too.
    return mapper.createSpinnerAdapter(context)
}

/**
 * Creates a third party request parameter collection
 */
fun createThirdActivateRequest(
    token: String?,
    uuida: UUIDA,
    bdyname: String,
    directuser: String?,
    ext1: String?
) = DeviceThirdActivatRequest().apply {

    this.token = token

    // 设备信息
    this.brand = uuida.brand
    this.model = uuida.model
    this.device = uuida.device

    // 设备UUID
    uuid = uuida.uuidAStr + bdyname
    // This path sends source "2". createThirdActivateRequestByUuid sends "10".
    source = "2"

    this.directuser = directuser
    // The password is always sent as an empty string.
    this.directpwd = ""

    this.ext1 = ext1
}


/**
 * Create a third-party activation request from a UUID string
 */
fun createThirdActivateRequestByUuid(
    token: String?,
    uuid: String?
) = DeviceThirdActivatRequest().apply {

    // Brand, model and device all come from the type parsed out of this uuid.
    val uuidA = UUIDA.getUuidA(uuid)

    this.token = token

    // 设备信息
    brand = uuidA.brand
    model = uuidA.model
    device = uuidA.device

    // 设备UUID
    this.uuid = uuid
    source = "10"

    // Unlike createThirdActivateRequest, directuser is blank and ext1 is left unset.
    directuser = ""
    directpwd = ""
}
