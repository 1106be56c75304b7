package com.brirebex.smarthome.wifiapp.main.myscene;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the device icons in each scene row: up to columnCount icons (and the "more" icon
 * after them) each get the spacing before them, and the start button keeps the same spacing from
 * the row's end. The scene list measures itself and sets both values.
 */
class GridItemDecoration {

    private int columnCount = 1;
    private int spacing;

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(position >= 0 && position <= columnCount ? spacing : 0, 0, 0, 0);
        }
    };

    void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    RecyclerView.ItemDecoration getDecoration() {
        return decoration;
    }

    void adjustStartButton(TextView startButton) {
        ViewGroup.LayoutParams params = startButton.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = spacing;
            startButton.setLayoutParams(params);
        }
    }
}
