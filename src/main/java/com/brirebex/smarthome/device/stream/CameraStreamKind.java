/*
 * Describes the single camera stream, VIDEO, as a StreamInfo constant. The constructor copies
 * eight descriptor values into public fields, and the four overrides return the key-value map, id,
 * display name and unit name to any code that reads StreamInfo. Nothing is computed: each accessor
 * returns the field that was set at construction.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.base.model.StreamInfo;

import java.util.Collections;
import java.util.Map;

/**
 * 摄像头的功能流
 */

public enum CameraStreamKind implements StreamInfo {
    /**
     * Its key-value map has one entry, from "1" to "/", and its unit name is empty.
     */
    VIDEO("标准", "video", "打开摄像", "", "", "1", "string", Collections.singletonMap("1", "/"));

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

    CameraStreamKind(String kind, String streamId, String streamName, String unitName, String remark, String version, String valueType, Map<String, String> values) {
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
