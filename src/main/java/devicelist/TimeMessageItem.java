/*
 * Log content row that shows a time and a message in device_item_streams_log_content, with both
 * fields public and set once by the constructor.
 */
package devicelist;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

public class TimeMessageItem implements HolderItem {

    public String time, message;

    public TimeMessageItem(String time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override
    public void bindView(BaseViewHolder holder) {

        holder.setText(R.id.timeTv, time);

        holder.setText(R.id.messageTv, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_item_streams_log_content;
    }
}
