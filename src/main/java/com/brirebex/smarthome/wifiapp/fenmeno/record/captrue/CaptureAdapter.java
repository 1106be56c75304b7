/*
 * Shows captured image files as thumbnails in a selectable list, created and bound through
 * SelectableAdapter's hooks. notifySelectionChanged stores a thumbnail size that later binds use
 * to size the Glide request. Until a usable size is set, images load unsized. No file is ever
 * reported as a duplicate.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.captrue;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.fenmeno.record.SelectableAdapter;

import java.io.File;

/**
 * 抓拍历史适配器
 */

public class CaptureAdapter extends SelectableAdapter<CaptureAdapter.CaptureViewHolder, File> {

    /**
     * Both stay zero until notifySelectionChanged sets them.
     */
    private int thumbWidth;
    private int thumbHeight;

    public CaptureAdapter() {

    }

    public CaptureViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fenmeno_captrue, parent, false);
        return new CaptureViewHolder(v);
    }

    @Override
    public String getPath(File data) {
        // The file's absolute path serves as the item's path.
        return data.getAbsolutePath();
    }

    public void bindImage(CaptureViewHolder viewHolder, int position, File record) {
        // Both sizes must be positive to take the sized branch. A width of 1 gives height 0
        // (1*3/4), so it falls back to the unsized load.
        if (thumbWidth > 0 && thumbHeight > 0) {
            Glide.with(viewHolder.thumbnail.getContext())
                    .load(record)
                    .a(thumbWidth, thumbHeight)
                    .a()
                    .into(viewHolder.thumbnail);
        } else {
            Glide.with(viewHolder.thumbnail.getContext())
                    .load(record)
                    .into(viewHolder.thumbnail);
        }

    }

    @Override
    public void bindItem(SelectableViewHolder viewHolder, int position, File data) {
        bindImage((CaptureViewHolder) viewHolder, position, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public boolean isDuplicate(File data) {
        // Reports no file as a duplicate, even one whose path matches an existing item.
        return false;
    }

    /**
     * Height keeps a 4:3 ratio with integer division: width 400 gives 300, width 10 gives 7. The
     * new size affects only rows bound afterwards, as nothing here triggers a rebind.
     */
    public void notifySelectionChanged(int width) {
        thumbWidth = width;
        thumbHeight = thumbWidth * 3 / 4;
    }

    public static class CaptureViewHolder extends SelectableAdapter.SelectableViewHolder {

        public ImageView thumbnail;

        public CaptureViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.captrueIv);
        }
    }
}
