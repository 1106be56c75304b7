/*
 * Adds mSpace pixels of gap on the left, right and bottom of every RecyclerView item, and on the
 * top only for the item at adapter position 0.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
 
    int mSpace; //间隔
 
    public SpaceItemDecoration(int space){
        this.mSpace = space;
    }
 
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        // Only the first item gets a top gap; each later item sits below the previous item's
        // bottom gap. For example, with space 8 every vertical gap is 8, not 16.
        if(parent.getChildAdapterPosition(view)==0) {
            outRect.top = mSpace;
        }
    }
}
