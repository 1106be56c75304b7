/*
 * A log row that shows one record's time and message in timeTv and messageTv of the content
 * layout.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class StreamLogContentItem implements LogItem {

    /**
     * These are public and mutable; bind reads them when it runs, so changes made before binding
     * are what get shown.
     */
    public String time;
    public String message;

    public StreamLogContentItem(String time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_item_streams_log_content;
    }

    @Override
    public void bind(ViewHolder helper) {
        helper.setText(R.id.timeTv, time);
        helper.setText(R.id.messageTv, message);
    }
}
