/*
 * Door-lock log entry holding display strings, a date and a timestamp string t. bindView shows the
 * time and message. The constructor derives a numeric id from statevalue and usernum1 when it can.
 * compareTo sorts entries by t, largest first.
 */
package devicelist;

import android.text.TextUtils;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

/**
 * Holder-门锁日志项
 *
 */
public class LockLogItem implements HolderItem, Comparable<LockLogItem> {

    public String time, message, state;
    public String statevalue;
    public String usernum1;
    /**
     * True only when the id below was derived. Otherwise id stays 0 and idString stays null.
     */
    public boolean parsed = false;
    public int id;
    public String idString;
    public String month;
    public String day;
    public String week;
    public String t;

    public LockLogItem(String time, String message, String state, String usernum1, String statevalue, String month, String day, String week, String t) {
        this.time = time;
        // When statevalue is "6", the state text is shown instead of message.
        this.message = TextUtils.equals(statevalue, "6") ? state : message;
        this.state = state;
        this.statevalue = statevalue;
        this.usernum1 = usernum1;
        this.parsed = false;
        this.month = month;
        this.day = day;
        this.week = week;
        this.t = t;

        // All plain fields are set before this block, so the early return only leaves id unset.
        // statevalue "2", "3" or "4" picks a base of 4096, 8192 or 12288, and usernum1 is added to
        // it. For example, "3" with "5" gives id 8197 and idString "8197". Any other statevalue
        // returns without an id.
        if (!TextUtils.isEmpty(statevalue) && !TextUtils.isEmpty(usernum1)) {
            int mapkey = 0;
            if ("2".equals(statevalue)) {
                mapkey = 4096;
            } else if ("3".equals(statevalue)) {
                mapkey = 8192;
            } else if ("4".equals(statevalue)) {
                mapkey = 12288;
            } else {
                return;
            }
            // A non-numeric usernum1 throws here and is caught, which leaves parsed false and id
            // 0.
            try {
                int num = Integer.parseInt(usernum1);
                mapkey += num;
                this.id = mapkey;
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
        return 0;
    }

    @Override
    public int compareTo(LockLogItem lockLogItem) {
        // The arguments are swapped, so a larger t sorts first. A t that is null or not a whole
        // number throws NumberFormatException.
        return Long.compare(Long.parseLong(lockLogItem.t), Long.parseLong(t));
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
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", week='" + week + '\'' +
                ", t='" + t + '\'' +
                '}';
    }
}
