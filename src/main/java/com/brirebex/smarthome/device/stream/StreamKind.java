/*
 * Defines stream descriptors as StreamInfo constants: VIDEO, identical to CameraStreamKind.VIDEO,
 * and PRESET, whose values come from DeviceLabels.placeholderValues. The constructor copies eight
 * values into public fields, and the four overrides return them unchanged. Unlike the timer enums,
 * this type has no action, since it implements only StreamInfo.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.device.labels.DeviceLabels;

import java.util.Collections;
import java.util.Map;

/**
 * 定义功能的键值
 */

public enum StreamKind implements StreamInfo {


    VIDEO("标准", "video", "打开摄像", "", "", "1", "string", Collections.singletonMap("1", "/")),

    /**
     * The semicolon that ends this list is required, because fields and a constructor follow the
     * constants.
     */
    PRESET("标准", "preset", "预置点编号", "", "", "1", "string", DeviceLabels.placeholderValues);

    // 没有适用项时的默认品牌
    public String brand = "acme插座";

    public String kind;

    public String streamId;

    public String streamName;

    public String unitName;

    public String remark;

    public String version;

    public String valueType;

    public Map<String, String> keyValues;

    StreamKind(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values) {
        this.kind = kind;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.remark = remark;
        this.version = version;
        this.valueType = valueType;
        this.keyValues = values;
    }


    @Override
    public Map<String, String> keyvalue() {
        return keyValues;
    }

    @Override
    public String streamid() {
        return streamId;
    }

    @Override
    public String streamname() {
        return streamName;
    }

    @Override
    public String unitname() {
        return unitName;
    }
}
