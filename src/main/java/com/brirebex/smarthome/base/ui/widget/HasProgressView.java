/*
 * Horizontal progress bar that fills from the left with progressDrawable, clipped to
 * progress/maxProgress of the view width, then writes the percentage in white over the fill.
 * onMeasure records the view size once. onDraw then sizes progressRect to the whole view and
 * narrows its left and right to the fill, and drawPercentText reuses that rect to center the text.
 * The drawable, progress and max come from attributes; without a drawable a yellow ColorDrawable
 * is used, and setMaxProgress turns a max of zero or less into 100.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.brirebex.smarthome.wifiapp.R;

import java.text.DecimalFormat;

/**
 * 带进度条的自定义view
 * 可以在布局文件中设置drawable为某种特定的颜色，这样不用指定颜色，自动处理
 *
 */
public class HasProgressView extends View {
    /**
     * Set in onMeasure and used as the full bar width; while it is still 0, onDraw draws nothing.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int progress = 1;
    private Drawable progressDrawable;
    /**
     * Shared by onDraw, drawProgress and drawPercentText. Top and bottom come from the view
     * height, while left and right are rewritten to the filled span on each draw.
     */
    private Rect progressRect;

    // 画笔
    private Paint textPaint;

    public HasProgressView(Context context) {
        this(context, null);
    }

    public HasProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private String formatPercent() {
        // With the pattern "0.00", 30 of 100 gives "30.00".
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default, so 1 of 3 gives 33.333… and is formatted as
        // "33.33".
        float percent = (float) getProgress() / getMaxProgress() * 100;
        return df.format(percent);
    }

    private void drawProgress(int left, int right, Canvas canvas) {
        // With no drawable, neither the fill nor the text is drawn.
        if (progressDrawable == null)
            return;
        // 让绘制内容只在指定区域绘制
        canvas.save();
        progressRect.left = left;
        progressRect.right = right;
        // Clipping to the filled span keeps the drawable inside it. restore() removes the clip
        // before the text is drawn, so the text is not cut off at the edge of the fill.
        canvas.clipRect(progressRect);
        progressDrawable.setBounds(progressRect);
        progressDrawable.draw(canvas);
        canvas.restore();

        drawPercentText(canvas);
    }

    /**
     * 获取当前进度的宽度
     */
    private int getShouldDrawWidth() {
        // For a 300 px view at 30 of 100 this is (int)(300 × 0.3) = 90. The cast truncates, so a
        // fill below 1 px becomes 0.
        int shouldDrawWidth = (int) (viewWidth * ((float) getProgress() / maxProgress));
        return shouldDrawWidth;
    }

    /**
     * 绘制百分比文字
     */
    private void drawPercentText(Canvas canvas) {
        String progressText = formatPercent() + "%";
        Rect target = progressRect;
        float percent = (float) getProgress() / getMaxProgress() * 100;
        // Below 10 percent the fill may be too narrow for the text. The text is then centered in
        // its own box, which starts 10 px from the left and is as wide as the measured text, for
        // example "5.00%".
        if (percent < 10) {
            target = new Rect(10, progressRect.top, 10 + measureTextWidth(progressText), progressRect.bottom);
        }


        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centers the text vertically. With top 0, bottom 40, fm.top -16 and fm.bottom 4, the
        // baseline is (40 + 0 - 4 + 16) / 2 = 26.
        int baseline = (target.bottom + target.top - fm.bottom - fm.top) / 2;
        canvas.drawText(progressText, target.centerX(), baseline, textPaint);
    }

    private int measureTextWidth(String textString) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(textString, 0, textString.length(), bounds);
        return bounds.width();
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasProgressView);
            progressDrawable = typedArray.getDrawable(2);
            // Progress is stored before the max is set and is never compared with it, so an XML
            // progress above the max is kept as given.
            setProgress(typedArray.getInt(0, progress));
            setMaxProgress(typedArray.getInt(1, maxProgress));
            typedArray.recycle();
        }
        if (progressDrawable == null)
            progressDrawable = new ColorDrawable(Color.YELLOW);

        progressRect = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Multiplying by scaledDensity turns 15 sp into pixels and follows the user's font size
        // setting.
        textPaint.setTextSize(15 * metrics.scaledDensity);//sp
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        setWillNotDraw(false);//注意：可以触发onDraw()，否则，通常情况下View若要通过指定的onDraw()进行绘制就必须禁用此标志!
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth <= 0 || progressRect == null)
            return;
        // The first draw, or any draw after a zero-width fill left right at 0, resets the rect to
        // the full view; this is where its top and bottom come from.
        if (progressRect.width() <= 0 || progressRect.height() < 0) {
            progressRect.set(0, 0, viewWidth, viewHeight);
            progressRect.right = viewWidth;
        }

        int shouldDrawWidth = getShouldDrawWidth();
        drawProgress(0, shouldDrawWidth, canvas);
    }

    /**
     * 记录视图的默认宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize with a default of 0 returns the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED. Once both values are positive they are kept, so later measure passes
        // with other sizes leave them unchanged.
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = View.getDefaultSize(0, widthMeasureSpec);// 获取宽的尺寸
            viewHeight = View.getDefaultSize(0, heightMeasureSpec);// 获取高的尺寸
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Only a changed value schedules a redraw, and postInvalidate allows the call off the UI
        // thread. No range check is applied to the value.
        if (this.progress != progress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int max) {
        // A max of 0 or less becomes 100, so the divisions in getShouldDrawWidth, formatPercent
        // and drawPercentText never use a max below 1. This setter does not request a redraw.
        maxProgress = max <= 0 ? 100 : max;
    }

    /**
     * 获取进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 获取最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }
}
