/*
 * Draws seven outlined circles labelled Monday to Sunday in one row and toggles a day when a short
 * tap lands on its circle. onMeasure has to run first, because it sets the radius, the shared
 * centre y and the seven centre x values that both onDraw and onTouchEvent read. A tap flips an
 * entry of selectedDays only if the optional ItemClickInterceptor allows that index. The
 * SelectChangeCallback then receives the same array object that getWeekSelects returns, and
 * invalidate schedules a redraw. The two setWeekdaySelect methods change that array from code and
 * notify the callback the same way.
 */
package com.brirebex.smarthome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import yi.ImageViewStyleables;
import yi.WeekSelectViewStyle;

/**
 * 描述: 星期（周一到周日）选择，不包含每日、工作日等按钮
 */
public class WeekSelectSimpleView extends View {
    private int textSize = 40;
    private int weekdayTextSize = 34;
    int textBgHeight = 100;
    int padding = 40;
    /**
     * Upper bound for the circle radius in onMeasure; it also stands in for the radius in
     * getPrefWidth and getPrefHeight until the first measure pass sets weekDayRadius.
     */
    int weekdayMaxRadius = 64;
    int triangleWidth = 20;
    int triangleHeight = 16;
    int strokeWidth = 2;

    private int colorSelect, colorUnselect;

    private TextPaint textPaint;
    /**
     * Set once in the constructor from the font metrics; onDraw subtracts it from the circle
     * centre y to get a baseline that centres each label vertically.
     */
    private int textBaselineOffset;
    private Paint circlePaint;
    int contentLeft, contentTop;
    float weekDayCenterY, weekDayRadius;
    /**
     * Centre x of each circle, index 0 being Monday; filled by onMeasure and read by onDraw and by
     * the tap hit test.
     */
    float[] dayCenterX = new float[7];
    String[] dayLabels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Selection per day, indexed like dayLabels; this array object itself is what the callback
     * receives and what getWeekSelects returns.
     */
    boolean[] selectedDays = new boolean[7];

    private ItemClickInterceptor itemClickInterceptor;
    private SelectChangeCallback selectChangeCallback;
    private long lastTouchTime;

    public WeekSelectSimpleView(Context context) {
        this(context, null);
    }

    /**
     * Uses the radius from the previous measure pass. On the first pass weekDayRadius is still 0,
     * so weekdayMaxRadius is used instead.
     */
    public int getPrefHeight() {
        return getPaddingTop() + getPaddingBottom()
                + (Math.round(weekDayRadius > 0 ? weekDayRadius : weekdayMaxRadius) * 2 + 4);
    }

    /**
     * Seven diameters (14 radii) plus 28 px; before the first measure pass weekdayMaxRadius is
     * used as the radius.
     */
    public int getPrefWidth() {
        return getPaddingLeft() + getPaddingRight()
                + (Math.round(weekDayRadius > 0 ? weekDayRadius : weekdayMaxRadius) * 14 + 28);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Both paints are recoloured for each circle because one pair of paints serves selected
        // and unselected days alike.
        for (int i = 0; i < dayCenterX.length; i++) {
            if (selectedDays[i]) {//星期是否选中
                //weekday selected status
                circlePaint.setColor(colorSelect);
                textPaint.setColor(colorSelect);

                // circlePaint uses STROKE, so this draws a ring; the label after it is centred on
                // x by Align.CENTER and on y by textBaselineOffset.
                canvas.drawCircle(dayCenterX[i], weekDayCenterY, weekDayRadius, circlePaint);

                //weekday text
                canvas.drawText(dayLabels[i], 0, dayLabels[i].length(), dayCenterX[i], weekDayCenterY - textBaselineOffset, textPaint);
            } else {
                //weekday unselected status
                circlePaint.setColor(colorUnselect);
                textPaint.setColor(colorUnselect);

                canvas.drawCircle(dayCenterX[i], weekDayCenterY, weekDayRadius, circlePaint);

                //weekday text
                canvas.drawText(dayLabels[i], 0, dayLabels[i].length(), dayCenterX[i], weekDayCenterY - textBaselineOffset, textPaint);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);
        int measureW;
        int measureH;
        // Each axis takes the parent's size when its spec is EXACTLY; otherwise it takes the
        // preferred size, whatever an AT_MOST limit says.
        if (specModeW == MeasureSpec.EXACTLY && specModeH == MeasureSpec.EXACTLY) {//match_parent , accurate
            measureW = specSizeW;
            measureH = specSizeH;
        } else if (specModeW == MeasureSpec.EXACTLY) {
            measureW = specSizeW;
            measureH = getPrefHeight();
        } else if (specModeH == MeasureSpec.EXACTLY) {
            measureW = getPrefWidth();
            measureH = specSizeH;
        } else {//wrap_content
            measureW = getPrefWidth();
            measureH = getPrefHeight();
        }
        // setMeasuredDimension has to come first because the layout below reads getMeasuredWidth.
        setMeasuredDimension(measureW, measureH);

        // 计算内容的左上角坐标
        contentLeft = getPaddingLeft() + 1;
        // The content box is inset one pixel beyond each padding, so contentW is the measured
        // width minus both paddings minus 2.
        int contentRight = getPaddingRight() + 1;
        int contentW = getMeasuredWidth() - contentLeft - contentRight;
        contentTop = getPaddingTop() + 1;

        // 计算周圆的中心点坐标
        // 7个圆的直径加6个间隔占满内容宽度，半径不超过weekdayMaxRadius
        float maxR = contentW / 14;
        // contentW / 14 is integer division done before the float conversion. Example: width 1000
        // with no padding gives contentW 998 and maxR 71, which the cap then cuts to 64.
        if (maxR > weekdayMaxRadius) {
            weekDayRadius = weekdayMaxRadius;
        } else {
            weekDayRadius = maxR;
        }
        Log.e("onMeasure", "weekDayBgR = " + (weekDayRadius) + ", maxR = " + (maxR));
        // pad is the gap between neighbouring circles: (998 - 14 * 64) / 6 = 17 in the example
        // above. When the radius is not capped, pad is only the small rounding remainder.
        float pad = (contentW - 14 * weekDayRadius) / (6);
        weekDayCenterY = contentTop + weekDayRadius;
        for (int i = 0; i < 7; i++) {
            // Centre i = contentLeft + r + i * (2r + pad); in the example that gives 65, 210, 355
            // up to 935, so the last circle ends at 999, the right edge of the content box.
            dayCenterX[i] = contentLeft +
                    weekDayRadius +
                    +i * 2 * weekDayRadius +
                    i * pad;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN is what makes Android deliver the rest of the
                // gesture, including ACTION_UP, to this view.
                lastTouchTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A tap counts only if it ends before a long press would. ACTION_CANCEL never
                // toggles a day.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getLongPressTimeout()) {
                    float x = event.getX();
                    float y = event.getY();

                    int what = -1;
                    // The hit test uses each circle's bounding square, closed in y and half-open
                    // in x; taps in the gaps between circles or outside the row leave what at -1.
                    if (y >= weekDayCenterY - weekDayRadius && y <= weekDayCenterY + weekDayRadius) {
                        for (int i = 0; i < dayCenterX.length; i++) {
                            if (x >= dayCenterX[i] - weekDayRadius && x < dayCenterX[i] + weekDayRadius) {
                                what = i;
                                break;
                            }
                        }
                    }
                    // A hit day toggles only if allowItemClick agrees; a vetoed tap is still
                    // consumed.
                    if (what > -1 && allowItemClick(what)) {
                        //切换状态
                        selectedDays[what] = !selectedDays[what];

                        if (selectChangeCallback != null) {
                            // The callback receives the live array, so it sees the new state, and
                            // any write it makes to the array changes the view's state.
                            selectChangeCallback.onSelectChanged(selectedDays);
                        }

                        invalidate();
                        return true;
                    }
                }
                return true;
            }
        }

        return true;
    }

    /**
     * 设置选中某一个
     * @param day 0-星期一， 6-周日
     * @param select 是否选中
     */
    public void setWeekdaySelect(@IntRange(from = 0, to = 6) int day, boolean select) {
        // A day outside 0..6 throws ArrayIndexOutOfBoundsException. The callback fires and the
        // view redraws even when the value did not change.
        selectedDays[day] = select;
        if (selectChangeCallback != null) {
            selectChangeCallback.onSelectChanged(selectedDays);
        }
        invalidate();
    }

    public WeekSelectSimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ImageViewStyleables.WeekSelectView, 0, WeekSelectViewStyle.WeekSelectView);

        textBgHeight = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_text_bg_h, textBgHeight);
        padding = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_pad, padding);
        triangleWidth = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_triangle_w, triangleWidth);
        triangleHeight = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_triangle_h, triangleHeight);
        weekdayMaxRadius = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_weekday_r, weekdayMaxRadius);
        // If neither attrs nor the default style supplies these, both colours fall back to 0,
        // which is fully transparent.
        colorSelect = typedArray.getColor(ImageViewStyleables.WeekSelectView_ws_color_select, 0);
        colorUnselect = typedArray.getColor(ImageViewStyleables.WeekSelectView_ws_color_unselect, 0);
        textSize = typedArray.getDimensionPixelSize(ImageViewStyleables.WeekSelectView_ws_textsize, textSize);
        weekdayTextSize = typedArray.getDimensionPixelSize(ImageViewStyleables.WeekSelectView_ws_textsize_weekday, weekdayTextSize);

        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(weekdayTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive. With, say, top -36 and bottom 10, the offset
        // is -13, and onDraw puts the baseline 13 px below the circle centre.
        textBaselineOffset = (int) ((fm.top + fm.bottom) / 2);//baseline偏移量

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(colorUnselect);
        // The colour set here is replaced per circle in onDraw; the stroke width is the ring
        // thickness.
        circlePaint.setStrokeWidth(strokeWidth);
    }

    /**
     *
     * @param selects 星期是否选中 0-星期一； selects.length必须为7， 分别对应，星期一-星期天
     */
    public void setWeekdaySelect(boolean[] selects) {
        if (selects == null || selects.length == 0) {
            return;
        }
        // Copies selects.length entries: fewer than seven leaves the later days unchanged, and
        // more than seven throws ArrayIndexOutOfBoundsException. Null or empty input returns above
        // without notifying.
        System.arraycopy(selects, 0, selectedDays, 0, selects.length);
        if (selectChangeCallback != null) {
            selectChangeCallback.onSelectChanged(selectedDays);
        }
        invalidate();
    }

    public boolean allowItemClick(int i) {
        // With no interceptor, every index may toggle.
        if (itemClickInterceptor == null) {
            return true;
        } else {
            return itemClickInterceptor.allowItemClick(i);
        }
    }

    public boolean[] getWeekSelects() {
        // Returns the internal array, not a copy; writing to it changes the state without a redraw
        // or a callback.
        return selectedDays;
    }

    /** 选择改变监听器 */
    public interface SelectChangeCallback {
        void onSelectChanged(boolean[] selectedDays);
    }

    public void setItemClickListener(ItemClickInterceptor itemClickInterceptor) {
        this.itemClickInterceptor = itemClickInterceptor;
    }

    public interface ItemClickInterceptor {
        /**
         *
         * @param index 0:周一 ... 6:周日
         * @return 是否允许切换该项
         */
        boolean allowItemClick(int index);
    }

    public void setSelectChangeCallback(SelectChangeCallback selectChangeCallback) {
        this.selectChangeCallback = selectChangeCallback;
    }
}
