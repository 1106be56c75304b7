/*
 * Binds RingRecord items to rows that show the record's date, on top of FenmeNoMutliSelectAdapter.
 * Each record is keyed by its fid, which is also what the activity sends as delete keys.
 * Duplicates are also detected by fid.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.ring;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fenmeno.model.RingRecord;

import com.brirebex.smarthome.wifiapp.fenmeno.record.FenmeNoMutliSelectAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rsd.main.lib.R;

public class FenmeNoRingRecordAdapter
        extends FenmeNoMutliSelectAdapter<RingRecord, FenmeNoRingRecordAdapter.RecordViewHolder> {

    /**
     * Formats getDate() as year-month-day and 24-hour time, in the China locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);


    @Override
    public String getKey(@NonNull RingRecord item) {
        return item.getFid();
    }

    @Override
    public boolean isDuplicate(RingRecord item) {
        if (items == null || item == null) {
            return true;
        }
        String fid = item.getFid();
        if (TextUtils.isEmpty(fid)) {
            return true;
        }

        for (RingRecord record : items) {
            if (fid.equals(record.getFid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fenmeno_record_ring_item, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void bindItem(
            RecordViewHolder holder,
            int position,
            RingRecord item
    ) {
        if (holder == null) {
            return;
        }
        if (item == null) {
            return;
        }
        // Only the time field is filled. The title view is looked up but not set here.
        holder.timeTv.setText(dateFormat.format(item.getDate()));
    }

    class RecordViewHolder extends CheckViewHolder {

        public TextView timeTv;
        public TextView titleTv;

        public RecordViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
        }
    }

}
