/*
 * Abstract RecyclerView adapter for recharge order records, whose subclasses decide what a click
 * does. setRecords swaps in a new list and rebinds every row. Each bind shows the device icon,
 * name, duration in years and price, plus a status. A pay_status of "1" means completed. Otherwise
 * the order counts as awaiting payment while time_expire, parsed as yyyyMMddHHmmss, is still after
 * now, and as closed once it has passed. The action button passes the record and that payable flag
 * to onItemClick.
 */
package com.brirebex.smarthome.wifiapp.order.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.RecordListResponse;

import java.text.SimpleDateFormat;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.base.DeviceAddIconUtil;

public abstract class RecordItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecordListResponse.Record> records;

    public RecordItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the row views of mine_item_recharge_record, looked up once per holder so rebinding
     * skips findViewById.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView deviceName;
        TextView statusText;
        TextView actionButton;
        TextView expireText;
        TextView priceText;
        TextView durationText;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            deviceName = itemView.findViewById(R.id.name);
            statusText = itemView.findViewById(R.id.status);
            actionButton = itemView.findViewById(R.id.action);
            expireText = itemView.findViewById(R.id.expire_time);
            priceText = itemView.findViewById(R.id.price);
            durationText = itemView.findViewById(R.id.duration);
        }
    }

    /**
     * Maps "1" to "9" to a Chinese numeral followed by 年, and any other string gets 年 appended, so
     * "12" becomes "12年". A null argument makes the String switch throw a NullPointerException,
     * which onBindViewHolder catches.
     */
    private String formatYears(String years) {
        String formatted;
        switch (years) {
            case "1":
                formatted = "一年";
                break;
            case "2":
                formatted = "二年";
                break;
            case "3":
                formatted = "三年";
                break;
            case "4":
                formatted = "四年";
                break;
            case "5":
                formatted = "五年";
                break;
            case "6":
                formatted = "六年";
                break;
            case "7":
                formatted = "七年";
                break;
            case "8":
                formatted = "八年";
                break;
            case "9":
                formatted = "九年";
                break;
            default:
                formatted = years + "年";
                break;
        }
        return formatted;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Passing null
     * empties the list, because getItemCount then returns 0.
     */
    public void setRecords(List<RecordListResponse.Record> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordListResponse.Record record = getRecord(position);
        if (holder instanceof ItemViewHolder) {
            // Any failure while binding, such as an unparsable expiry, is caught so one record
            // cannot stop the list. The row's status, price and action are then cleared.
            try {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.icon.setImageResource(DeviceAddIconUtil.INSTANCE.getDeviceAddIconId(record.getUuid(), record.getDevice_name()));
                itemViewHolder.deviceName.setText(record.getDevice_name());
                itemViewHolder.durationText.setText(formatYears(record.getPackage_duration()));
                // The yuan sign is prefixed to the raw price string, so "99" becomes "¥99". The
                // price text is only set after the status branch, so a failure in that branch
                // leaves it cleared by the catch.
                String priceText = "¥" + record.getPackage_price();
                boolean payable = false;
                // TextUtils.equals treats a null pay_status as not equal, so such a record goes on
                // to the expiry check.
                if (TextUtils.equals("1", record.getPay_status())) {
                    itemViewHolder.statusText.setText("已完成");
                    itemViewHolder.actionButton.setText("查看订单");
                    itemViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.mine_gray));
                } else {
                    // A new formatter is made per bind and parses in the device's default time
                    // zone. An expiry string that does not parse throws, and the catch below
                    // handles it.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    if (simpleDateFormat.parse(record.getTime_expire()).getTime() > System.currentTimeMillis()) {
                        payable = true;
                        itemViewHolder.statusText.setText("等待付款");
                        itemViewHolder.actionButton.setText("去支付");
                        itemViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    } else {
                        itemViewHolder.statusText.setText("已关闭");
                        itemViewHolder.actionButton.setText("查看订单");
                        itemViewHolder.statusText.setTextColor(ContextCompat.getColor(context, R.color.mine_gray));
                    }
                }
                itemViewHolder.priceText.setText(priceText);
                // The lambda can only capture an effectively final local, so payable is copied
                // here.
                final boolean isPayable = payable;
                // The listener is replaced on every bind because holders are recycled, and a
                // reused row must not keep an earlier record's click.
                itemViewHolder.actionButton.setOnClickListener(view -> onActionClicked(record, isPayable, view));
            } catch (Exception e) {
                e.printStackTrace();
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.statusText.setText("");
                itemViewHolder.actionButton.setText("");
                itemViewHolder.priceText.setText("");
                // Removing the listener stops a recycled row from firing a click for the record it
                // showed before.
                itemViewHolder.actionButton.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_recharge_record, parent, false);
        return new ItemViewHolder(itemView);
    }

    private void onActionClicked(RecordListResponse.Record record, boolean payable, View v) {
        onItemClick(record, payable);
    }

    public abstract void onItemClick(RecordListResponse.Record record, boolean payable);

    @Override
    public int getItemCount() {
        // Before the first setRecords call the list is null, so the list shows zero rows instead
        // of failing.
        return records == null ? 0 : records.size();
    }

    public RecordListResponse.Record getRecord(int position) {
        return records.get(position);
    }
}
