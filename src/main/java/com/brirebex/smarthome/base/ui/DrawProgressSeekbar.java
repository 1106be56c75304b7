/*
 * Shows the current progress number on a SeekBar's thumb. Each update clears a cached bitmap,
 * draws the original thumb and the number into it, and installs the bitmap as the new thumb. init
 * registers an internal change listener through the superclass. The overridden
 * setOnSeekBarChangeListener only stores the caller's listener, and the internal listener forwards
 * every callback to it, refreshing the thumb after each progress change.
 */
package com.brirebex.smarthome.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.anim.StyleableAttrs;

/**
 * 在滑块上绘制动态进度
 *
 */
public class DrawProgressSeekbar extends AppCompatSeekBar {

    /**
     * This is only called through the internal listener, which init always installs.
     */
    SeekBar.OnSeekBarChangeListener userListener;

    /**
     * Sized to the original thumb's intrinsic size on the first update and reused for every later
     * update.
     */
    private Bitmap thumbBitmap;
    private Canvas thumbCanvas;
    private Paint textPaint;
    private int textColor = Color.BLACK;
    /**
     * The original thumb, cached on the first update. Each redraw starts from this image rather
     * than from the bitmap thumb that the previous update installed.
     */
    private Drawable thumbDrawable;
    /**
     * When false, updateThumb returns at once and the last drawn thumb stays in place.
     */
    boolean drawProgress = true;


    public DrawProgressSeekbar(Context context) {
        this(context, null);
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 更新thumb
     */
    public void updateThumb() {
        if (!drawProgress) return;
        int progress = getProgress();

        Drawable thumb;
        if (thumbDrawable == null) {
            thumb = getThumbDrawable();
            if (thumb == null) return;
            thumbDrawable = thumb;
        } else {
            thumb = thumbDrawable;
        }

        Drawable mutableThumb = thumb.mutate();

        int w = mutableThumb.getIntrinsicWidth();
        int h = mutableThumb.getIntrinsicHeight();
        // On the first update the bitmap is still null, so this branch runs and replaces the 9.5sp
        // paint made in init with an 11sp one. Bitmap.createBitmap throws if the thumb's intrinsic
        // width or height is not positive.
        if (thumbBitmap == null || thumbCanvas == null || textPaint == null) {
            thumbBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            thumbCanvas = new Canvas(thumbBitmap);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            textPaint.setTextSize(dm.scaledDensity * 11);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        thumbCanvas.save();
        // Clears to transparent so that digits from the previous value do not remain.
        thumbCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Rect rect = new Rect(0, 0, w, h);
        mutableThumb.setBounds(rect);
        mutableThumb.draw(thumbCanvas);
        String text = "" + progress;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically. For example, with a rect from 0 to 40 and font metrics top
        // -30 and bottom 8, the baseline is (40 - 8 + 30) / 2 = 31.
        int baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        textPaint.setColor(textColor);
        thumbCanvas.drawText(text, rect.centerX(), baseline, textPaint);
        thumbCanvas.restore();

        // Each update wraps the same bitmap in a new BitmapDrawable and sets that as the thumb.
        BitmapDrawable newThumb = new BitmapDrawable(getResources(), thumbBitmap);
        setThumb(newThumb);
    }

    void init(AttributeSet attrs) {

        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            textPaint.setTextSize(dm.scaledDensity * 9.5f);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DrawProgressSeekbar);
            textColor = ta.getColor(StyleableAttrs.DrawProgressSeekbar_progressTextColor, textColor);
            ta.recycle();
        }
        // The superclass setter is called directly because this class's own override only stores
        // the listener.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (userListener != null) {
                    userListener.onProgressChanged(seekBar, i, b);
                }
                updateThumb();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (userListener != null) {
                    userListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (userListener != null) {
                    userListener.onStopTrackingTouch(seekBar);
                }
            }
        });


        // Draws the thumb once for the progress value at construction time.
        updateThumb();
    }


    private Drawable getThumbDrawable() {
        return getThumb();
    }


    /**
     * Does not redraw; the change takes effect on the next progress update.
     */
    public void setDrawProgress(boolean drawProgress) {
        this.drawProgress = drawProgress;
    }

    /**
     * 保存外部监听,由内部监听转发回调
     */
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Replaces any earlier listener. With null, callbacks are no longer forwarded, but the
        // thumb still updates.
        userListener = listener;
    }

    /**
     * Applied at the next updateThumb call.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
