/*
 * Lists Wi-Fi scan results, one row per ScanResult, each showing a signal icon, the BSSID and a
 * security or connection line. onCreateViewHolder inflates the item_wifi_list row.
 * onBindViewHolder takes the result at the position and asks signalIcon and describeSecurity for
 * the icon and the text. The single connected flag applies to the whole adapter: while it is true
 * every row shows the locked icon and the connected text, whatever its scan data.
 */
package com.brirebex.smarthome.adapter;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WifiapAdapter extends RecyclerView.Adapter<WifiapAdapter.WifiViewHolder> {

    boolean connected;
    List<ScanResult> results;

    LayoutInflater inflater;

    /**
     * level is the signal strength in dBm, a negative number, so an absolute value above 60 means
     * weaker than -60 dBm: -72 picks the empty-bar icon, while -60 or -45 picks the full-bar icon.
     */
    private int signalIcon(ScanResult result) {
        if (connected) {
            return R.drawable.ic_signal_wifi_4_bar_lock_black_24dp;
        } else if (Math.abs(result.level) > 60) {
            return R.drawable.ic_signal_wifi_0_bar_black_24dp;
        } else {
            return R.drawable.ic_signal_wifi_4_bar_black_24dp;
        }
    }

    public String describeSecurity(ScanResult result) {
        String text;
        // SSIDs starting with Chat_ get the dedicated-network text without looking at
        // capabilities.
        if (result.SSID.startsWith("Chat_")) {
            text = "专用网络，可以直接连接";
        } else {
            String cap = result.capabilities;
            // Upper-casing makes the match case-insensitive; a capabilities string like
            // [WPA2-PSK-CCMP][ESS] counts as password protected, while [ESS] alone counts as
            // unprotected.
            boolean securified = cap.toUpperCase().contains("WPA-PSK") || cap.toUpperCase().contains("WPA2-PSK");
            text = securified ? "受到密码保护" : "未受保护的网络";
        }
        // connected overrides whatever was worked out above, so the SSID and capability checks
        // matter only while it is false.
        return connected ? "已连接" : text;
    }

    @Override
    public void onBindViewHolder(final WifiViewHolder holder, final int position) {
        ScanResult scan = results.get(position);
        holder.icon.setImageResource(signalIcon(scan));
        holder.bssidText.setText(scan.BSSID);
        holder.statusText.setText(describeSecurity(scan));
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_wifi_list, parent, false);
        WifiViewHolder vh = new WifiViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // One row per scan result, with no header or footer.
        return results.size();
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView bssidText;
        TextView statusText;

        public WifiViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bssidText = itemView.findViewById(R.id.wifi_name_text_view);
            statusText = itemView.findViewById(R.id.snwifi_status_text_view);
        }
    }
}
