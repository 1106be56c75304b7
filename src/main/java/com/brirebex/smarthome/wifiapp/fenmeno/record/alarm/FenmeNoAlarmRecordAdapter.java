/*
 * Binds alarm messages into list rows that show the alarm time and an image whose location is
 * supplied by a caller-provided PathProvider. Both the row key and the duplicate check use the
 * alarm id, so two messages with the same id count as one entry. Glide loads the image, and the
 * path's prefix decides whether it is treated as a remote address or a local file.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.alarm;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fenmeno.model.AlarmMessage;
import com.brirebex.smarthome.wifiapp.fenmeno.record.FenmeNoMutliSelectAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import rsd.main.lib.R;

public class FenmeNoAlarmRecordAdapter extends FenmeNoMutliSelectAdapter<AlarmMessage, FenmeNoAlarmRecordAdapter.ItemViewHolder> {

    /**
     * Produces year-month-day and 24-hour time to the second. It is one instance shared by every
     * bind.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * May be null. In that case bindItem sets only the time text and never touches the image view,
     * so a recycled row keeps whatever image it last held.
     */
    private PathProvider pathProvider;

    public interface PathProvider {
        String getPath(AlarmMessage alarmMessage);
    }

    public FenmeNoAlarmRecordAdapter(PathProvider pathProvider) {
        this.pathProvider = pathProvider;
    }



    /**
     * A null or empty path clears the ImageView, so it does not keep whatever image it
     * already showed.
     */
    private void loadImage(String imagePath, ImageView imageView) {
        if (TextUtils.isEmpty(imagePath)) {
            Glide.with(imageView.getContext()).clear(imageView);
            return;
        }
        // Paths starting with "https" go to Glide as strings, and a load failure is only logged. A
        // leading "/" marks an absolute local path and is wrapped in a File. Anything else,
        // including plain "http", is passed to Glide as a string unchanged.
        if (imagePath.startsWith("https")) {
            try {
                Glide.with(imageView.getContext())
                        .load(imagePath)
                        .into(imageView);
            } catch (Exception e) {
                Log.e("instantiateItem", "", e);
            }
        } else if (imagePath.startsWith("/")) {
            Glide.with(imageView.getContext())
                    .load(new File(imagePath))
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(imagePath)
                    .into(imageView);
        }
    }

    @Override
    public String getKey(@NonNull AlarmMessage file) {
        return file.getAlarmId();
    }

    @Override
    public boolean isDuplicate(AlarmMessage newItem) {
        if (items == null || newItem == null) {
            return true;
        }
        String alarmId = newItem.getAlarmId();
        if (TextUtils.isEmpty(alarmId)) {
            return true;
        }

        for (AlarmMessage item : items) {
            if (alarmId.equals(item.getAlarmId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, AlarmMessage file) {
        // A null message or holder leaves the row exactly as it was.
        if (file == null || holder == null) {
            return;
        }

        holder.timeText.setText(timeFormat.format(file.getDate()));
        if (pathProvider != null) {
            loadImage(pathProvider.getPath(file), holder.alarmImage);
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fenmeno_alarm_record, parent, false);
        return new ItemViewHolder(v);
    }

    public static class ItemViewHolder extends FenmeNoMutliSelectAdapter.CheckViewHolder {
        //报警图片
        public ImageView alarmImage;
        //报警时间
        public TextView timeText;
        //报警附加消息
        public TextView extraText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            alarmImage = (ImageView) itemView.findViewById(R.id.alarmIv);
            timeText = (TextView) itemView.findViewById(R.id.timeTv);
            extraText = (TextView) itemView.findViewById(R.id.extraTv);
        }
    }
}
