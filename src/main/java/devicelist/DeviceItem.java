/*
 * Wraps one device as a checkable list row that also shows whether it is bound to a speech
 * assistant, judged by whether a SpeechConfigQueryResponse.Result was given. The checked flag
 * starts true when that result exists, flips on each tap of the check icon, and can be set
 * directly by a select-all row. mode picks how the name is drawn and which id getSelectedDeviceId
 * returns: 0 uses the device's own info, and any other value uses the result's alias and did.
 */
package devicelist;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;

public class DeviceItem implements ListItem {

    private DeviceUUIDInfo deviceInfo;
    private SpeechConfigQueryResponse.Result result;

    public boolean checked;
    /**
     * Zero means the device record supplies the name and id; nonzero values also appear in the row
     * title after an underscore.
     */
    public int mode;

    public DeviceItem(@NonNull DeviceUUIDInfo deviceInfo, @Nullable SpeechConfigQueryResponse.Result result) {
        this.deviceInfo = deviceInfo;
        this.result = result;
        this.checked = result != null;
        this.mode = 0;
    }

    public DeviceItem(@NonNull DeviceUUIDInfo deviceInfo, @Nullable SpeechConfigQueryResponse.Result result, int mode) {
        this.deviceInfo = deviceInfo;
        this.result = result;
        this.checked = result != null;
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_list_item_db;
    }

    /**
     * The whole list is refreshed rather than one row, so a select-all row bound to the same items
     * redraws too.
     */
    private void toggleChecked(RecyclerView.Adapter adapter, View v) {
        checked = !checked;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> adapter) {
        // The icon is set only for a positive drawable id; otherwise the holder keeps whatever
        // image it already shows.
        if(deviceInfo!=null && deviceInfo.uuidaInfo!=null && deviceInfo.uuidaInfo.uuida!=null) {
            int dId = deviceInfo.uuidaInfo.uuida.deviceDrawableResId;
            if(dId > 0) {
                holder.setImageResource(R.id.ivDeviceIcon, dId);
            }
        }
        if(mode == 0) {
            if (deviceInfo == null || deviceInfo.deviceInfo == null) {
                holder.setTextRes(R.id.tvDeviceName, R.string.speech_unnamedDevice);
            } else {
                if (TextUtils.isEmpty(deviceInfo.deviceName())) {
                    holder.setText(R.id.tvDeviceName, String.valueOf(deviceInfo.deviceInfo.feedId()));
                } else {
                    // For example, name "Lamp" with feedId 42 shows "Lamp(42)".
                    holder.setText(R.id.tvDeviceName, deviceInfo.deviceName() + "(" + deviceInfo.deviceInfo.feedId() + ")");
                }
            }
        } else {
            if (result == null || TextUtils.isEmpty(result.alias)) {
                holder.setTextRes(R.id.tvDeviceName, R.string.speech_unnamedDevice);
            } else {
                if (deviceInfo == null || deviceInfo.deviceInfo == null) {
                    holder.setText(R.id.tvDeviceName, result.alias);
                } else {
                    // For example, alias "Hall" with feedId 42 and mode 2 shows "Hall(42_2)".
                    holder.setText(R.id.tvDeviceName, result.alias + "(" + deviceInfo.deviceInfo.feedId() + "_" + mode +")");
                }
            }
        }
        holder.setTextRes(R.id.tvStatus, result == null ? R.string.speech_status_releasedFromAssistant : R.string.speech_status_boundAssistant);
        holder.setImageResource(R.id.ivChecked, checked ? R.drawable.iosapp_security_check : R.drawable.iosapp_security_uncheck);
        holder.setOnClickListener(R.id.ivChecked, v -> toggleChecked(adapter, v));
    }

    public String getSelectedDeviceId() {
        if(mode == 0) {
            // Returns null when the item is unchecked or the device record is absent, so callers
            // get only the ids of checked items.
            return checked ? (deviceInfo == null ? null : (deviceInfo.deviceInfo == null ? null : deviceInfo.deviceInfo.deviceId())) : null;
        } else {
            return checked ? (result == null ? null : result.did) : null;
        }
    }

    public String getUnselectedDeviceId() {
        // Unlike the selected id, this reads the result's did whatever the mode, so a device
        // without a result yields null even when unchecked.
        return !checked ? (result == null ? null : result.did) : null;
    }
}
