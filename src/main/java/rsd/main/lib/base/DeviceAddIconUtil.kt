/*
 * Picks the drawable id for a device's add icon from its UUIDA type and display name. The String
 * overload converts the id with UUIDA.getUuidA and then calls the UUIDA overload. That overload
 * returns DrawableIds.unknown for null and picks a style variant by name for a few types. Every
 * other type uses its own iconId. Names are compared exactly with TextUtils.equals, including the
 * newline between display name and model code.
 */
package rsd.main.lib.base

import android.text.TextUtils
import com.brirebex.smarthome.device.uuida.UUIDA
import resources2.DrawableIds

/**
 * 单品使用的产品图标
 */
object DeviceAddIconUtil {
    /**
     * @param deviceUuid  设备 型号
     * @param deviceName  设备名字,拿deviceName来判断单品的颜色/样式
     */
    fun getDeviceAddIconId(deviceUuid: String?, deviceName: String?): Int {
        // The name check happens only after the raw string has been converted to a UUIDA.
        return getDeviceAddIconId(UUIDA.getUuidA(deviceUuid), deviceName)
    }

    /**
     * @param deviceUuid  设备 型号
     * @param deviceName  设备名字,拿deviceName来判断单品的颜色/样式
     */
    fun getDeviceAddIconId(deviceUuid: UUIDA?, deviceName: String?): Int {
        // A null type skips every name check and always gets the generic unknown icon.
        return if (deviceUuid == null) {
            DrawableIds.unknown
        } else when (deviceUuid) {
            UUIDA.ATARWZA1 -> {
                when {
                    // A name with no match, including null, falls to else, which for this type
                    // gives the same icon as the first name.
                    TextUtils.equals(deviceName, "智控中心\nRSD-HJ6S") -> {
                        DrawableIds.add_atarwza1_add_1
                    }
                    TextUtils.equals(deviceName, "秋叶智控中心\nRSD-WG002") -> {
                        DrawableIds.add_atarwza1_add_2
                    }
                    else -> {
                        DrawableIds.add_atarwza1_add_1
                    }
                }
            }
            // This type reuses the add_atarwza1 drawables: its first name and any unmatched name
            // get add_1, and the second name gets add_2.
            UUIDA.ATARWZA2 -> {
                when {
                    TextUtils.equals(deviceName, "春树智控中心\nRSD-WG005ZR") -> {
                        DrawableIds.add_atarwza1_add_1
                    }
                    TextUtils.equals(deviceName, "秋叶智控中心\nRSD-WG007") -> {
                        DrawableIds.add_atarwza1_add_2
                    }
                    else -> {
                        DrawableIds.add_atarwza1_add_1
                    }
                }
            }
            // Here the fallback is add_2, an icon that no listed name maps to, so an unlisted
            // camera name gets a different icon from both named ones.
            UUIDA.ATARW4A6 -> {
                when {
                    TextUtils.equals(deviceName, "萤石\nCS-C6Wi") -> {
                        DrawableIds.add_atarw4a6_add_1
                    }
                    TextUtils.equals(deviceName, "萤石\nCS-H8") -> {
                        DrawableIds.add_atarw4a6_add_3
                    }
                    else -> {
                        DrawableIds.add_atarw4a6_add_2
                    }
                }
            }
            // Each of the three switch types maps its three colour variants by name to add_1,
            // add_2 and add_3, and an unmatched name falls back to add_1.
            UUIDA.ATARZ4A1 -> {
                when {
                    TextUtils.equals(deviceName, "幻影黑一位开关\nRSD-HKG861") -> {
                        DrawableIds.add_atarz4a1_add_1
                    }
                    TextUtils.equals(deviceName, "皓沙白一位开关\nRSD-BKG861") -> {
                        DrawableIds.add_atarz4a1_add_2
                    }
                    TextUtils.equals(deviceName, "中式金一位开关\nRSD-JKG861") -> {
                        DrawableIds.add_atarz4a1_add_3
                    }
                    else -> {
                        DrawableIds.add_atarz4a1_add_1
                    }
                }
            }
            UUIDA.ATARZ4A2 -> {
                when {
                    TextUtils.equals(deviceName, "幻影黑二位开关\nRSD-HKG862") -> {
                        DrawableIds.add_atarz4a2_add_1
                    }
                    TextUtils.equals(deviceName, "皓沙白二位开关\nRSD-BKG862") -> {
                        DrawableIds.add_atarz4a2_add_2
                    }
                    TextUtils.equals(deviceName, "中式金二位开关\nRSD-JKG862") -> {
                        DrawableIds.add_atarz4a2_add_3
                    }
                    else -> {
                        DrawableIds.add_atarz4a2_add_1
                    }
                }
            }
            UUIDA.ATARZ4A3 -> {
                when {
                    TextUtils.equals(deviceName, "幻影黑三位开关\nRSD-HKG863") -> {
                        DrawableIds.add_atarz4a3_add_1
                    }
                    TextUtils.equals(deviceName, "皓沙白三位开关\nRSD-BKG863") -> {
                        DrawableIds.add_atarz4a3_add_2
                    }
                    TextUtils.equals(deviceName, "中式金三位开关\nRSD-JKG863") -> {
                        DrawableIds.add_atarz4a3_add_3
                    }
                    else -> {
                        DrawableIds.add_atarz4a3_add_1
                    }
                }
            }
            else -> {
                // Types without a name-based case use the icon stored on the UUIDA entry itself,
                // whatever the device name is.
                deviceUuid.iconId
            }
        }
    }
}
