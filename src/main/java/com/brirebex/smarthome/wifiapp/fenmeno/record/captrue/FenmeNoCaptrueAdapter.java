/*
 * Supplies the snapshot grid with image files, keyed by absolute path. Because of that, the
 * selected keys the activity gets back are file paths it can delete directly. Glide loads the
 * thumbnails, scaled to the cell size and center-cropped once setItemWidth has been called.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record.captrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.wifiapp.fenmeno.record.FenmeNoMutliSelectAdapter;

import com.bumptech.glide.Glide;

import java.io.File;

import rsd.main.lib.R;

public class FenmeNoCaptrueAdapter extends FenmeNoMutliSelectAdapter<File, FenmeNoCaptrueAdapter.ItemViewHolder> {

    private int itemWidth;
    private int itemHeight;

    @Override
    public String getKey(@NonNull File file) {
        return file.getAbsolutePath();
    }

    @Override
    public boolean isDuplicate(File newItem) {
        // Every file is accepted, so no incoming item is ever reported as a duplicate.
        return false;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, File file) {
        // Both sizes are positive only after setItemWidth is called with at least 2. A width of 1
        // yields a height of 0, and the image then loads at its own size.
        if (itemWidth > 0 && itemHeight > 0) {
            Glide.with(holder.thumbImage.getContext())
                    .load(file)
                    .override(itemWidth, itemHeight)
                    .centerCrop()
                    .into(holder.thumbImage);
        } else {
            Glide.with(holder.thumbImage.getContext())
                    .load(file)
                    .into(holder.thumbImage);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fenmeno_captrue_image, parent, false);
        return new ItemViewHolder(v);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Integer arithmetic gives a 3:4 height. For example, 360 gives 270 and 5 gives 3.
        itemHeight = itemWidth * 3 / 4;
    }

    public static class ItemViewHolder extends FenmeNoMutliSelectAdapter.CheckViewHolder {
        public ImageView thumbImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.thumbIv);

        }
    }
}
