/*
 * Draws a grey band with a text label above the first row of each group in a RecyclerView.
 * getItemOffsets reserves headerHeight pixels above each row where startsGroup is true, and onDraw
 * paints the band and the key's text into that gap for every child on screen. Keys, height and
 * padding must be set before layout; height and padding stay zero until their setters run, and
 * keys starts empty, so no row starts a group until setKeys is called.
 */
package com.brirebex.smarthome.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers for a list: keys holds one key per adapter position, and a header showing the key
 * is drawn above the first row of each run of equal keys. Height and padding are in dp.
 */
public class RsdGroupHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Object> keys = new ArrayList<>();
    private int headerHeight;
    private int headerPadding;

    public RsdGroupHeaderItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(14 * density);
    }

    public RsdGroupHeaderItemDecoration setKeys(List<Object> keys) {
        this.keys = keys;
        return this;
    }

    public RsdGroupHeaderItemDecoration setHeaderHeight(int heightDp) {
        // Converts dp to pixels: 20 dp at density 2.0 gives 40 px, and the int cast drops any
        // fraction, so 15 dp at 1.5 gives 22 px.
        this.headerHeight = (int) (heightDp * density);
        return this;
    }

    public RsdGroupHeaderItemDecoration setHeaderPadding(int paddingDp) {
        this.headerPadding = (int) (paddingDp * density);
        return this;
    }

    private boolean startsGroup(int position) {
        if (position < 0 || position >= keys.size()) return false;
        // Keys are compared as strings, so Integer 1 and "1" fall into one group; a position
        // outside keys, including RecyclerView.NO_POSITION (-1), never starts a group.
        return position == 0 || !String.valueOf(keys.get(position)).equals(String.valueOf(keys.get(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = startsGroup(parent.getChildAdapterPosition(view)) ? headerHeight : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) continue;
            int bottom = child.getTop();
            int top = bottom - headerHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // Centres the text vertically: with headerHeight 40 and text size 28, the baseline
            // sits (40 - 28) / 2 = 6 px above the row top, minus the font's descent.
            float baseline = bottom - (headerHeight - textPaint.getTextSize()) / 2 - textPaint.descent();
            c.drawText(String.valueOf(keys.get(position)), parent.getPaddingLeft() + headerPadding, baseline, textPaint);
        }
    }
}
