/*
 * Holds one input-style device condition: a comparison operation, the stream it applies to, the
 * entered value and a label. getShowValue builds the text shown in the input field, putting a
 * comparison word before the value and a unit after it. DeviceCondQuickAdapter draws it as type
 * 18050201 and reads isUsed to decide whether the row still accepts clicks.
 */
package com.brirebex.offlinegateway.scene.devicecond;

import android.text.TextUtils;

import com.brirebex.offlinegateway.scene.SceneEditCell;

import app.device.DeviceListItem;

import device.stream.TemperatureHumidityStream;

public class DeviceCondInputEntity implements DeviceListItem {

    @SceneEditCell.Op public int operation;
    public String streamId;
    public String streamValue;
    public String showContent;
    public boolean isUsed;

    public DeviceCondInputEntity(@SceneEditCell.Op int operation, String streamId, String streamValue, String showContent, boolean isUsed) {
        this.operation = operation;
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.showContent = showContent;
        this.isUsed = isUsed;
    }

    public String getShowValue(){
        // An unused entry or an empty value both yield an empty string, so the field shows
        // nothing.
        if(!isUsed) return "";
        if(TextUtils.isEmpty(streamValue)) return "";

        String tempStr = "";
        // Operation 1 prefixes 小于 (less than), 3 prefixes 大于 (greater than), and 2 or any other
        // value adds nothing; for example operation 3 on the temperature stream with value 26
        // gives 大于26℃.
        switch (operation){
            case 1:
                tempStr = "小于";
                break;
            case 2:
                tempStr = "";
                break;
            case 3:
                tempStr = "大于";
                break;
        }
        if (TextUtils.equals(TemperatureHumidityStream.TEMPERATURE.streamid(), streamId)) {
            return tempStr + streamValue + "℃";
        }
        if (TextUtils.equals(TemperatureHumidityStream.HUMIDITY.streamid(), streamId)) {
            return tempStr + streamValue + "%";
        }
        // Streams other than temperature and humidity get no unit.
        return tempStr + streamValue;
    }

    @Override
    public int getItemType() {
        return 18050201;
    }

}
