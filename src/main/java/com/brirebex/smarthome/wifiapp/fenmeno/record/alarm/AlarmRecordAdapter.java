/*
 * Binds alarm messages into a selectable RecyclerView list. Each row shows the message's creation
 * time as year-month-day hour:minute:second and a thumbnail whose source comes from an optional
 * PathProvider. SelectableAdapter's hooks onCreateViewHolder and bindItem hand off to
 * inflateViewHolder and bindViewHolder. loadImage then picks how Glide loads the source from its
 * prefix. Duplicates are found by matching alarm IDs against the adapter's items list.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.alarm;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.record.SelectableAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AlarmRecordAdapter extends SelectableAdapter<AlarmRecordAdapter.AlarmViewHolder, BrivaroAlarmMessage> {

    /**
     * Set once in the constructor and only read in bindViewHolder.
     */
    private PathProvider pathProvider;


    /**
     * One formatter instance produces the time label for every bound row.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public AlarmRecordAdapter(PathProvider pathProvider) {
        this.pathProvider = pathProvider;
    }

    public AlarmViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fenmeno_alarm, parent, false);
        return new AlarmViewHolder(v);
    }

    @Override
    public String getPath(BrivaroAlarmMessage data) {
        // Returns the alarm ID, not a file path, as the item's path; data must be non-null or this
        // throws.
        return data.getAlarmId();
    }

    public void bindViewHolder(AlarmViewHolder viewHolder, int position, BrivaroAlarmMessage record) {
        // A null record or holder returns early and leaves the row showing whatever it was last
        // bound to.
        if (record == null || viewHolder == null) {
            return;
        }
        viewHolder.timeText.setText(dateFormat.format(record.getCreateDate()));
        // Without a provider only the time is bound, and the thumbnail view is cleared.
        String data = pathProvider != null ? pathProvider.providePath(record) : null;
        loadImage(data, viewHolder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(SelectableViewHolder viewHolder, int position, BrivaroAlarmMessage data) {
        bindViewHolder((AlarmViewHolder) viewHolder, position, data);
    }

    private void loadImage(String record, ImageView imageView) {
        // A null or empty source skips loading and clears the view.
        if (TextUtils.isEmpty(record)) {
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }

        // Only "https" sources are wrapped in try/catch; a failure is logged and the view keeps
        // its current image.
        if (record.startsWith("https")) {
            try {
                Glide.with(imageView.getContext()).load(record).into(imageView);
            } catch (Exception e) {
                Log.e("instantiateItem", "", e);
            }
        } else if (record.startsWith("/")) {
            // absolute paths are loaded as local files
            Glide.with(imageView.getContext()).load(new File(record)).into(imageView);
        } else {
            // Any other non-empty string, including plain "http" URLs, is passed to Glide
            // unchanged.
            Glide.with(imageView.getContext()).load(record).into(imageView);
        }

    }

    public boolean containsRecord(BrivaroAlarmMessage record) {
        // A missing list or record counts as already present, so isDuplicate reports true for it.
        if (items == null || record == null) {
            return true;
        }
        String alarmId = record.getAlarmId();
        // A null or empty alarm ID also counts as present, since it cannot be matched against any
        // item.
        if (TextUtils.isEmpty(alarmId)) {
            return true;
        }
        // Linear scan by ID: with items whose IDs are "a" and "b", a record with ID "b" matches on
        // the second item; items with null IDs never match.
        for (BrivaroAlarmMessage item : items) {
            if (alarmId.equals(item.getAlarmId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDuplicate(BrivaroAlarmMessage data) {
        return containsRecord(data);
    }

    /**
     * Maps a message to an image source: an https URL, an absolute file path, or any other string
     * Glide accepts.
     */
    public interface PathProvider {
        String providePath(BrivaroAlarmMessage data);
    }

    public static class AlarmViewHolder extends SelectableAdapter.SelectableViewHolder {

        public ImageView thumbnail;
        public TextView timeText;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.alarmIv);
            timeText = (TextView) itemView.findViewById(R.id.timeTv);
        }
    }
}
