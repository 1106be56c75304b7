/*
 * Shows the seek bar's value as text drawn on top of its thumb. Construction runs init, which
 * reads the text colour and size from XML. It then installs an internal change listener that
 * forwards each event to the caller's listener and redraws the thumb. The overridden
 * setOnSeekBarChangeListener only stores the caller's listener, so the internal one stays in
 * place. updateThumb paints the original thumb and the number into one reused bitmap and sets it
 * as the new thumb. The number can be shifted by a fixed amount through setAdd.
 */
package com.brirebex.smarthome.base.ui.widget;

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

import com.brirebex.smarthome.wifiapp.R;

/**
 * 在Thumb上显示当前进度
 */
public class DrawProgressSeekbar extends AppCompatSeekBar {

    /**
     * The bitmap, canvas and paint are created together on the first updateThumb that finds a
     * thumb, sized to that thumb's intrinsic width and height, and reused afterwards.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    private int textColor = Color.BLACK;
    private float textSize = 11f;

    /**
     * Cached on first use because setThumb later swaps in the bitmap thumb. Drawing each time from
     * this copy keeps earlier numbers from piling up.
     */
    private Drawable thumbDrawable;
    boolean drawProgress = true;

    public DrawProgressSeekbar(Context context) {
        this(context, null);
    }

    public void updateThumb() {
        if (!drawProgress) {
            return;
        }
        // With setAdd(true, 16), a progress of 20 is shown as 36.
        int progress = this.addEnabled ? getProgress() + addValue : getProgress();

        if (thumbDrawable == null) {
            Drawable dr = getThumbDrawable();
            if (dr == null) {
                return;
            }
            thumbDrawable = dr;
        }
        Drawable mutate = thumbDrawable.mutate();

        int width = mutate.getIntrinsicWidth();
        int heigth = mutate.getIntrinsicHeight();
        // The first time through, this replaces the 9-unit paint made in init with one sized from
        // textSize, which by then holds any XML value.
        if (bitmap == null || canvas == null || paint == null) {
            bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            paint.setTextSize(textSize * dm.scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        canvas.save();
        //清除画布
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Rect bounds = new Rect(0, 0, width, heigth);

        mutate.setBounds(bounds);
        mutate.draw(canvas);

        String text = progress + "";
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // This centres the text vertically. For example, with a height of 40, a top of -30 and a
        // bottom of 8, the baseline is (40 + 0 - 8 + 30) / 2 = 31.
        int baseline = (bounds.bottom + bounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, bounds.centerX(), baseline, paint);


        canvas.restore();


        // Each call wraps the same bitmap in a new BitmapDrawable.
        setThumb(new BitmapDrawable(getResources(), bitmap));
    }

    void init(AttributeSet attrs) {

        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            paint.setTextSize(9 * dm.scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        // With no attributes the default text color and size are kept.
        if (attrs != null) {
            // Index 0 is read as the colour and index 1 as the float text size.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DrawProgressSeekbar);
            textColor = typedArray.getColor(0, textColor);
            textSize = typedArray.getFloat(1, textSize);
            typedArray.recycle();
        }

        // Registered on super because the overridden setter only stores userListener. Each
        // progress change is forwarded first, then the thumb is redrawn.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (userListener != null) {
                    userListener.onProgressChanged(seekBar, progress, fromUser);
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

        // Draws the starting progress, so the thumb shows a number before any change.
        updateThumb();
    }

    private boolean addEnabled;
    private int addValue;

    /**
     * 每次seek变化时，附加上这个偏移量
     */
    public void setAdd(boolean enabled, int value) {
        // Takes effect only at the next updateThumb; nothing is redrawn here.
        this.addEnabled = enabled;
        this.addValue = value;
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private Drawable getThumbDrawable() {
        return getThumb();
    }

    /**
     * When false, updateThumb returns at once and the last drawn thumb stays as it is.
     */
    public void setDrawProgress(boolean drawProgress) {
        this.drawProgress = drawProgress;
    }

    OnSeekBarChangeListener userListener;

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        userListener = l;
    }

    /**
     * Like setAdd, this applies only from the next redraw of the thumb.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
