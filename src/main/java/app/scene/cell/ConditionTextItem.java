/*
 * List item describing a threshold condition on one data stream. It holds the comparison op, the
 * stream id, the value, a unit and an enabled flag. buildDisplayText turns it into a comparison
 * word, the value and a unit suffix that is chosen by matching streamId.
 */
package app.scene.cell;

import android.text.TextUtils;

import com.brirebex.smarthome.second.model.SceneEditCell;

import app.device.DeviceListItem;
import device.stream.TemperatureHumidityStream;

public class ConditionTextItem implements DeviceListItem {

    @SceneEditCell.Op
    public int op; //1:小于 3 大于
    public String streamId;
    public String value;
    public String unit;
    public boolean enabled;

    public ConditionTextItem(@SceneEditCell.Op int op, String streamId, String value, String unit, boolean enabled) {
        this.op = op;
        this.streamId = streamId;
        this.value = value;
        this.unit = unit;
        this.enabled = enabled;
    }

    @Override
    public int getItemType() {
        return 18050201;
    }


    /**
     * A disabled item, or a null or empty value, gives an empty string before any formatting
     * happens, so callers can show the result directly.
     */
    public String buildDisplayText() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String symbol = "";
        // An op other than 1 or 3 leaves symbol empty, so the text starts with the bare value.
        switch (op) {
            case 1:
                symbol = "小于";
                break;
            case 3:
                symbol = "大于";
                break;
        }
        // Each branch accepts the TemperatureHumidityStream id and a literal alias. For example,
        // op 3 with streamId "CO2" and value "800" returns "大于800ppm". Any id not listed gets no
        // suffix at all.
        if (TextUtils.equals(streamId, TemperatureHumidityStream.TEMPERATURE.streamid()) ||
                TextUtils.equals(streamId, "temp")) {
            return symbol + value + "℃";
        } else if (TextUtils.equals(streamId, TemperatureHumidityStream.HUMIDITY.streamid()) ||
                TextUtils.equals(streamId, "dampness")) {
            return symbol + value + "%";
        } else if (TextUtils.equals(streamId, "PM25") || TextUtils.equals(streamId, "FORMLDHD") ||
                TextUtils.equals(streamId, "PM10") || TextUtils.equals(streamId, "PM2_5")) {
            return symbol + value + "μg/m³";
        } else if (TextUtils.equals(streamId, "HCHO")) {
            return symbol + value + "mg/m³";
        } else if (TextUtils.equals(streamId, "CO2")) {
            return symbol + value + "ppm";
        } else {
            return symbol + value;
        }
    }
}
