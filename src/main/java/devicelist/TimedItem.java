/*
 * Holds the fields of a timed entry for sorting. bindView shows nothing and the layout id is 0.
 */
package devicelist;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

/**
 * Holder-定时
 *
 */
public class TimedItem implements HolderItem, Comparable<TimedItem> {

    public String time, message, state;
    public String statevalue, usernum;
    public String timestamp;

    public TimedItem(String time, String message, String state, String statevalue, String usernum, String timestamp) {
        this.time = time;
        this.message = message;
        this.state = state;
        this.statevalue = statevalue;
        this.usernum = usernum;
        this.timestamp = timestamp;
    }

    @Override
    public void bindView(BaseViewHolder holder) {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int compareTo(TimedItem timedItem) {
        // The swapped arguments put larger timestamps first. A null or non-numeric timestamp
        // throws NumberFormatException.
        return Long.compare(Long.parseLong(timedItem.timestamp), Long.parseLong(timestamp));
    }
}
