/*
 * One row in the log list: it supplies its layout id and fills a ViewHolder made from that layout.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

public interface LogItem {

    int getLayoutId();

    void bind(ViewHolder helper);

}
