/*
 * Door-lock state row that shows time and message in the virtual log layout. Like the log entry,
 * it derives a numeric id from statevalue and usernum1.
 */
package devicelist;

import android.text.TextUtils;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

/**
 * Holder-门锁状态项
 *
 */
public class LockStateItem implements HolderItem {

    public String time, message, state;
    public String statevalue;
    public String usernum1;
    /**
     * Set only after a successful derivation. Otherwise id stays 0 and idString stays null.
     */
    public boolean parsed = false;
    public int id;
    public String idString;

    public LockStateItem(String time, String message, String state, String usernum1, String statevalue) {
        this.time = time;
        // statevalue "6" puts the state text in place of the message.
        this.message = TextUtils.equals(statevalue, "6") ? state : message;
        this.state = state;
        this.statevalue = statevalue;
        this.usernum1 = usernum1;
        this.parsed = false;

        // Base 4096, 8192 or 12288 for statevalue "2", "3" or "4", plus the parsed usernum1. For
        // example, "4" with "12" gives 12300. Other statevalues return early.
        if (!TextUtils.isEmpty(statevalue) && !TextUtils.isEmpty(usernum1)) {
            int b = 0;
            if ("2".equals(statevalue)) {
                b = 4096;
            } else if ("3".equals(statevalue)) {
                b = 8192;
            } else if ("4".equals(statevalue)) {
                b = 12288;
            } else {
                return;
            }
            // A parse failure is caught and ignored, which leaves parsed false.
            try {
                int num = Integer.parseInt(usernum1);
                b += num;
                this.id = b;
                this.idString = String.valueOf(id);
                this.parsed = true;
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public void bindView(BaseViewHolder holder) {

        holder.setText(R.id.timeTv, time);

        holder.setText(R.id.messageTv, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_door_lock_virtual_log;
    }

    @Override
    public String toString() {
        return "StreamsLogDoorLockItem{" +
                "time='" + time + '\'' +
                ", message='" + message + '\'' +
                ", state='" + state + '\'' +
                ", statevalue='" + statevalue + '\'' +
                ", usernum1='" + usernum1 + '\'' +
                ", id=" + id +
                ", idStr='" + idString + '\'' +
                '}';
    }
}
