/*
 * A header row that shows the month, day and weekday strings buildItems takes from the first
 * record kept.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class StreamLogTitleItem implements LogItem {

    public String month;
    public String day;
    public String week;

    public StreamLogTitleItem(String month, String day, String week) {
        this.month = month;
        this.day = day;
        this.week = week;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_item_streams_log_title;
    }

    @Override
    public void bind(ViewHolder helper) {
        // The month gets the "月" suffix, so "03" is shown as "03月"; day and weekday are shown as
        // given.
        helper.setText(R.id.monthTv, month + "月");
        helper.setText(R.id.dayTv, day);
        helper.setText(R.id.weekTv, week);
    }

}
