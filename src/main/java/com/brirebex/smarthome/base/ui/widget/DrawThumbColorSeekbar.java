/*
 * A SeekBar that prepares thumb decorations when it is built. Construction calls init, which makes
 * an outlined transparent oval in the primary colour as topRoundDrawable and an empty oval as
 * roundDrawable, and sets a default roundColor. The public setters store a colour lookup listener,
 * a current colour, the round colour, an outline drawable and a flag for drawing the thumb colour,
 * each only assigning its field.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import rsd.main.lib.R;
import app.util.DensityUtils;

public class DrawThumbColorSeekbar extends SeekBar {


    private Paint paint;
    Drawable topRoundDrawable;
    GradientDrawable roundDrawable;

    int currentColor;
    int roundColor;

    /**
     * Maps a seek position to a colour, supplied by the caller through setColorGetLintener.
     */
    public interface ColorGetListener {

        /**
         * The colour at a seek position.
         */
        int getColor(int index);
    }

    ColorGetListener colorGetListener;

    public DrawThumbColorSeekbar(Context context) {
        this(context, null);
    }

    boolean drawThumbColor = true;

    /**
     * Runs from the three-argument constructor, which both shorter constructors reach; attrs may
     * be null and is not read.
     */
    void init(AttributeSet attrs) {

        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }

        Context context = getContext();

        int strokeWidth = DensityUtils.dipToPx(context, 2.0F);
        int strotColor = ContextCompat.getColor(context, R.color.colorPrimary);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setStroke(strokeWidth, strotColor);
        gradientDrawable.setColor(Color.TRANSPARENT);

        // Goes through the public setter, so a later setTopRoundDr call replaces this default
        // outline.
        setTopRoundDr(gradientDrawable);

        roundDrawable = new GradientDrawable();
        roundDrawable.setShape(GradientDrawable.OVAL);

        // 0 counts as unset. Since init runs during construction, the field is still 0 here, so it
        // always starts as the primary colour.
        if (roundColor == 0) {
            roundColor = ContextCompat.getColor(context, R.color.colorPrimary);
        }

    }

    public DrawThumbColorSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawThumbColorSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public Drawable getThumbDrawable() {
        return getThumb();
    }

    /**
     * This only stores the listener, replacing any earlier one; null is accepted.
     */
    public void setColorGetLintener(ColorGetListener listener) {
        colorGetListener = listener;
    }

    public void setCurrentColor(int color) {
        currentColor = color;
    }

    public void setDrawThumbColor(boolean drawProgress) {
        this.drawThumbColor = drawProgress;
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public void setTopRoundDr(Drawable topRoundDrawable) {
        this.topRoundDrawable = topRoundDrawable;
    }
}
