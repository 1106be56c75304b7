/*
 * Maps a light's UUIDA to the data-stream IDs and value ranges that its control commands use. Two
 * private checks split the devices: isV2Protocol chooses between the V1 and V2 StandardDataPoint
 * stream IDs, while isNewProtocol chooses between the 1000-based and 255-based ranges and between
 * the LightSceneDataV2 and LightSceneData scene tables. Each stream ID is the data point's
 * streamid with a one-letter suffix appended. VelleDexPresenter calls these statics when it builds
 * commands.
 */
package app.stream;

import com.brirebex.smarthome.wifiapp.model.ty.LightSceneData;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneDataV2;

import json.JsonUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.StandardDataPoint;

public class TyLightProtocol {
    /** 灯光亮度数据流ID */
    public static String brightStreamId(UUIDA deviceuuid) {
        return isV2Protocol(deviceuuid) ? StandardDataPoint.BRIGHT_VALUE_V2.streamid() + "I" : StandardDataPoint.BRIGHT_VALUE.streamid() + "I";
    }

    /** 灯光颜色数据流ID */
    public static String colourStreamId(UUIDA deviceuuid) {
        return isV2Protocol(deviceuuid) ? StandardDataPoint.COLOUR_DATA_V2.streamid() + "J" : StandardDataPoint.COLOUR_DATA.streamid() + "J";
    }

    /** 灯光场景数据流ID */
    public static String sceneStreamId(UUIDA deviceuuid) {
        return isV2Protocol(deviceuuid) ? StandardDataPoint.SCENE_DATA_V2.streamid() + "J" : StandardDataPoint.SCENE_DATA.streamid() + "J";
    }

    /** 根据index获取灯光场景数据 */
    public static String sceneDataJson(UUIDA deviceuuid, int index) {
        // Uses isNewProtocol, not isV2Protocol, so ATARZeA4 reads the V2 scene table even though
        // its stream IDs come from V1.
        if (isNewProtocol(deviceuuid)) {
            if (index >= 0 && index <= LightSceneDataV2.sceneDatas.length - 1) {
                final LightSceneDataV2 sceneData = LightSceneDataV2.sceneDatas[index];
                return JsonUtils.getGson().toJson(sceneData);
            }
        } else {
            if (index >= 0 && index <= LightSceneData.sceneDatas.length - 1) {
                final LightSceneData sceneData = LightSceneData.sceneDatas[index];
                return JsonUtils.getGson().toJson(sceneData);
            }
        }
        // An out-of-range index, negative or past the end of the table, yields an empty string,
        // and the presenter then leaves out the scene command.
        return "";
    }

    /** 灯光色温数据流ID */
    public static String tempStreamId(UUIDA deviceuuid) {
        return isV2Protocol(deviceuuid) ? StandardDataPoint.TEMP_VALUE_V2.streamid() + "I" : StandardDataPoint.TEMP_VALUE.streamid() + "I";
    }

    /** 最大亮度 */
    public static int maxBrightness(UUIDA deviceuuid) {
        return isNewProtocol(deviceuuid) ? 1000 : 255;
    }

    /** 亮度调节步长 */
    public static int brightnessStep(UUIDA deviceuuid) {
        // Example: 1000 / 10 gives 100 steps on new devices, while 255 / 25 gives about 10 steps
        // on ATARTaA1.
        return isNewProtocol(deviceuuid) ? 10 : 25;
    }

    /** 色环范围 */
    public static int hueRange() {
        return 360;
    }

    //最大饱和度
    public static int maxSaturation(UUIDA deviceuuid) {
        return isNewProtocol(deviceuuid) ? 1000 : 255;
    }

    //最大取色值
    public static int maxColourValue(UUIDA deviceuuid) {
        return isNewProtocol(deviceuuid) ? 1000 : 255;
    }

    //开关数据流ID
    public static String switchStreamId() {
        return StandardDataPoint.SWITCH_LED.streamid() + "B";
    }

    //最大白光级
    public static int maxWhiteLevel(UUIDA deviceuuid) {
        return isNewProtocol(deviceuuid) ? 1000 : 255;
    }

    //工作模式数据流ID
    public static String workModeStreamId() {
        return StandardDataPoint.WORK_MODE.streamid() + "E";
    }

    private static boolean isNewProtocol(UUIDA deviceuuid) {
        // Only ATARTaA1 counts as old, by reference comparison; any other value, null included,
        // takes the 1000-based ranges.
        return deviceuuid != UUIDA.ATARTaA1;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static boolean isV2Protocol(UUIDA deviceuuid) {
        // ATARZeA4 and ATARTaA1 use the V1 stream IDs; every other value, null included, uses V2.
        if (deviceuuid == UUIDA.ATARZeA4) {
            return false;
        }
        if (deviceuuid == UUIDA.ATARTaA1) {
            return false;
        }
        return true;
    }

    public static boolean isSpecialDevice(UUIDA deviceuuid) {
        return deviceuuid == UUIDA.ATARTaA3 || deviceuuid == UUIDA.ATARTaB1;
    }
}
