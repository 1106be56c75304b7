/*
 * Shows doorbell ring records in a RecyclerView, one row per record with its ring time. The
 * Object-typed overrides required by SelectableAdapter cast to BrivaroRingRecord and the row
 * holder, then call the typed overloads. Records are identified by file id, which containsRecord
 * uses to spot duplicates.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.ring;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.record.SelectableAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 门铃记录Adapter
 */

public class RingRecordAdapter extends SelectableAdapter<BrivaroRingRecord> {

    /**
     * One formatter per adapter, reused for every row; the pattern gives date plus 24-hour time to
     * the second.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public RingRecordAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(SelectableAdapter.SelectableViewHolder viewHolder, final int position, final Object item) {
        // The cast holds only for holders built by inflateViewHolder, which onCreateViewHolder
        // always returns.
        bindItem((TimeViewHolder) viewHolder, position, (BrivaroRingRecord) item);
    }

    @Override
    public String getRecordId(Object item) {
        return getRecordId((BrivaroRingRecord) item);
    }


    @Override
    public boolean containsRecord(Object record) {
        return containsRecord((BrivaroRingRecord) record);
    }

    public TimeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenmeno_ring,
                parent, false);
        return new TimeViewHolder(parentView);
    }

    public void bindItem(TimeViewHolder viewHolder, final int position, final BrivaroRingRecord item) {
        if (viewHolder == null) {
            return;
        }

        if (item == null) {
            return;
        }

        // Only the time text is set here; selection state is left to SelectableAdapter.
        viewHolder.timeTv.setText(dateFormat.format(item.getRingDate()));

    }

    public String getRecordId(BrivaroRingRecord record) {
        // A null record would throw here; the typed containsRecord checks for null before calling.
        return record.getFileId();
    }


    // 无法比较时按已存在处理
    public boolean containsRecord(BrivaroRingRecord record) {
        if (items == null) {
            return true;
        }

        if (record == null) {
            return true;
        }

        // A null or empty id cannot be matched, so it counts as already present.
        String id = getRecordId(record);
        if (TextUtils.isEmpty(id)) {
            return true;
        }

        // Linear scan over all items; a saved record with a null id never matches, since equals
        // returns false.
        for (BrivaroRingRecord savedRecord : items) {
            String savedId = getRecordId(savedRecord);
            if (id.equals(savedId)) {
                return true;
            }
        }
        return false;
    }



    class TimeViewHolder extends SelectableAdapter.SelectableViewHolder {

        public TextView timeTv;

        public TimeViewHolder(View view) {
            super(view);
            timeTv = (TextView) view.findViewById(R.id.timeTv);
        }
    }
}
