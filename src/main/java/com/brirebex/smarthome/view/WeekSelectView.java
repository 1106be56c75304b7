/*
 * Shows a four-segment bar of group labels above a row of seven outlined day circles. The groups
 * select all seven days, Monday to Friday, or Saturday and Sunday, or leave the days as they are.
 * onMeasure computes segments, text positions and circle centres and clears the cached outline
 * arrays, which onDraw rebuilds on demand. A short tap on another bar segment goes through
 * setIndex to apply that group's preset. A tap on a circle toggles one day, and
 * getWeekdayValueIndex works out which group the new set matches, keeping selectedIndex in step
 * with selectedDays.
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
 * 描述: 星期（周一到周日）多选， 可选每日、 工作日、 周末、 自定义
 */
public class WeekSelectView extends View {
    private int textSize = 40;
    private int weekdayTextSize = 34;
    int textBgHeight = 100;
    int padding = 40;
    int weekdayMaxRadius = 64;
    int triangleWidth = 20;
    int triangleHeight = 16;
    int strokeWidth = 2;

    private int colorSelect, colorUnselect;

    /**
     * Each cache holds one line array per group index 0..3, in the x0,y0,x1,y1 layout used by
     * Canvas.drawLines. Both are filled on first use and cleared on each measure pass.
     */
    float[][] unselectLinesCache;
    /**
     * getUnselectLines fills this field with buildUnselectLines output, while getSelectLines
     * stores the buildSelectLines output in unselectLinesCache.
     */
    float[][] selectLinesCache;
    private TextPaint textPaint;
    private int groupTextBaseline;
    private TextPaint weekdayTextPaint;
    private int weekdayTextBaseline;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Centre x of each group label, at 1/8, 3/8, 5/8 and 7/8 of the content width.
     */
    int[] groupTextX = new int[4];
    String[] groupLabels = new String[]{"每日", "工作日", "周末", "自定义"};
    /**
     * Copy of textBgHeight taken in onMeasure; the bar outlines and the bar hit test use this
     * copy.
     */
    int textBgHeight2;
    /**
     * A quarter of the content width, rounded down; segment k spans from contentLeft2 + k *
     * segmentWidth to contentLeft2 + (k + 1) * segmentWidth.
     */
    int segmentWidth;
    /**
     * contentLeft2 and contentTop are the bar's left and top edges. dayCenterX is the x the circle
     * row starts from, and dayRowBottom is the y where that row starts, below the bar, the
     * triangle and the padding.
     */
    int contentLeft2, contentTop, dayCenterX, dayRowBottom;
    int groupTextY;
    float weekDayCenterY, weekDayRadius;
    float[] dayCenters = new float[7];
    String[] dayLabels = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    boolean[] selectedDays = new boolean[7];
    /**
     * 0 is every day, 1 Monday to Friday, 2 Saturday and Sunday, 3 any other set; it picks which
     * bar segment is highlighted.
     */
    private int selectedIndex = 0;//0-3
    private SelectChangeListener selectChangeListener;
    private long lastTouchTime;

    public WeekSelectView(Context context) {
        this(context, null);
    }

    /**
     * Returns the highlighted outline for group i, built by buildSelectLines from the layout
     * fields as they are at the first call after each measure pass.
     */
    private float[] getSelectLines(int i) {
        if (unselectLinesCache == null) {
            unselectLinesCache = new float[4][];
            for (int j = 0; j < 4; j++) {
                unselectLinesCache[j] = buildSelectLines(j);
            }
        }
        return unselectLinesCache[i];
    }

    /**
     * Lazily builds the outline of the unselected part of the bar for all four groups at once, on
     * the same rebuild rule as getSelectLines.
     */
    private float[] getUnselectLines(int i) {
        if (selectLinesCache == null) {
            selectLinesCache = new float[4][];
            for (int j = 0; j < 4; j++) {
                selectLinesCache[j] = buildUnselectLines(j);
            }
        }
        return selectLinesCache[i];
    }

    /**
     * Builds seven line segments (28 floats) outlining segment i: the two vertical edges, the top
     * edge, then the bottom edge broken by a downward triangle that points at the circle row.
     */
    private float[] buildSelectLines(int i) {
        int length = 7 * 4;
        float[] pts = new float[length];
        int j;
        // 边框
        for (j = 0; j < 2; j++) {
            // For j = 0 and 1 these are the left and right edges at x = contentLeft2 +
            // segmentWidth * i and * (i + 1), inset half a stroke from the bar's top and bottom.
            pts[0 + 4 * j] = contentLeft2 + segmentWidth * (i + j);
            pts[0 + 4 * j + 1] = contentTop + strokeWidth / 2;
            pts[0 + 4 * j + 2] = contentLeft2 + segmentWidth * (i + j);
            pts[0 + 4 * j + 3] = contentTop + textBgHeight2 - strokeWidth / 2;
        }
        // 上下边线
        pts[8] = contentLeft2 + segmentWidth * i;
        pts[9] = contentTop + strokeWidth / 2;
        pts[10] = contentLeft2 + segmentWidth * (i + 1);
        pts[11] = contentTop + strokeWidth / 2;
        // pts 12..15 run along the bottom from the segment's left edge to the triangle's left
        // corner.
        pts[12] = contentLeft2 + segmentWidth * i;
        pts[13] = contentTop + textBgHeight2 - strokeWidth / 2;

        // The triangle is centred under the segment. Example: contentLeft2 41, segmentWidth 200, i
        // 1 and triangleWidth 20 give a left corner at 331, an apex at 341 that lies
        // triangleHeight below the bar, and a right corner at 351.
        int triangleX1 = contentLeft2 + i * segmentWidth + segmentWidth / 2 - triangleWidth / 2;
        pts[14] = triangleX1;
        pts[15] = contentTop + textBgHeight2 - strokeWidth / 2;
        pts[16] = pts[14];
        pts[17] = pts[15];
        pts[18] = pts[16] + triangleWidth / 2;
        pts[19] = pts[17] + triangleHeight;
        pts[20] = pts[18];
        pts[21] = pts[19];
        pts[22] = pts[20] + triangleWidth / 2;
        pts[23] = pts[21] - triangleHeight;
        // pts 24..27 finish the bottom edge from the triangle's right corner to the segment's
        // right edge.
        pts[24] = pts[22];
        pts[25] = pts[23];
        pts[26] = contentLeft2 + segmentWidth * (i + 1);
        pts[27] = contentTop + textBgHeight2 - strokeWidth / 2;

        return pts;
    }

    /**
     * Builds the outline of the bar outside segment i. It has the three vertical dividers that
     * don't touch segment i, plus top and bottom edges over the one or two stretches of unselected
     * segments. Each case sizes the array and fills it from index 12 on; the loop below fills
     * indices 0..11.
     */
    private float[] buildUnselectLines(int i) {
        float[] pts;
        switch (i) {
            case 0: {
                int length = 5 * 4;
                pts = new float[length];
                // 上下边线
                pts[12] = contentLeft2 + segmentWidth;
                pts[13] = contentTop + strokeWidth / 2;
                pts[14] = contentLeft2 + segmentWidth * 4;
                pts[15] = contentTop + strokeWidth / 2;
                pts[16] = contentLeft2 + segmentWidth;
                pts[17] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[18] = contentLeft2 + segmentWidth * 4;
                pts[19] = contentTop + textBgHeight2 - strokeWidth / 2;
                break;
            }
            case 1: {
                // Group 1 leaves two stretches, segment 0 and segments 2..3, so it needs two pairs
                // of top and bottom lines besides the three dividers.
                int length = (1 + 3 + 3) * 4;
                pts = new float[length];
                // 上下边线
                pts[12] = contentLeft2;
                pts[13] = contentTop + strokeWidth / 2;
                pts[14] = contentLeft2 + segmentWidth;
                pts[15] = contentTop + strokeWidth / 2;
                pts[16] = contentLeft2;
                pts[17] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[18] = contentLeft2 + segmentWidth;
                pts[19] = contentTop + textBgHeight2 - strokeWidth / 2;

                pts[20] = contentLeft2 + segmentWidth * 2;
                pts[21] = contentTop + strokeWidth / 2;
                pts[22] = contentLeft2 + segmentWidth * 4;
                pts[23] = contentTop + strokeWidth / 2;
                pts[24] = contentLeft2 + segmentWidth * 2;
                pts[25] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[26] = contentLeft2 + segmentWidth * 4;
                pts[27] = contentTop + textBgHeight2 - strokeWidth / 2;
                break;
            }
            case 2: {
                // Group 2 likewise needs two stretches: segments 0..1 and segment 3.
                int length = (1 + 2 + 2 + 2) * 4;
                pts = new float[length];
                // 上下边线
                pts[12] = contentLeft2;
                pts[13] = contentTop + strokeWidth / 2;
                pts[14] = contentLeft2 + segmentWidth * 2;
                pts[15] = contentTop + strokeWidth / 2;
                pts[16] = contentLeft2;
                pts[17] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[18] = contentLeft2 + segmentWidth * 2;
                pts[19] = contentTop + textBgHeight2 - strokeWidth / 2;

                pts[20] = contentLeft2 + segmentWidth * 3;
                pts[21] = contentTop + strokeWidth / 2;
                pts[22] = contentLeft2 + segmentWidth * 4;
                pts[23] = contentTop + strokeWidth / 2;
                pts[24] = contentLeft2 + segmentWidth * 3;
                pts[25] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[26] = contentLeft2 + segmentWidth * 4;
                pts[27] = contentTop + textBgHeight2 - strokeWidth / 2;
                break;
            }
            case 3: {
                int length = (3 + 2) * 4;
                pts = new float[length];
                // 上下边线
                pts[12] = contentLeft2;
                pts[13] = contentTop + strokeWidth / 2;
                pts[14] = contentLeft2 + segmentWidth * 3;
                pts[15] = contentTop + strokeWidth / 2;
                pts[16] = contentLeft2;
                pts[17] = contentTop + textBgHeight2 - strokeWidth / 2;
                pts[18] = contentLeft2 + segmentWidth * 3;
                pts[19] = contentTop + textBgHeight2 - strokeWidth / 2;
                break;
            }
            default:
                // Indices outside 0..3 produce no outline.
                return null;
        }
        int j = 0;
        // Of the five boundaries 0..4, the two at i and i + 1 are drawn by the selected outline,
        // so exactly three dividers are written here. Example: i = 1 keeps boundaries 0, 3 and 4.
        // Each divider is shifted right by half a stroke and spans the full bar height.
        for (int k = 0; k < 5; k++) {
            if (k != i && k != i + 1) {
                pts[(j) * 4] = contentLeft2 + strokeWidth / 2 + k * segmentWidth;
                pts[(j) * 4 + 1] = contentTop;
                pts[(j) * 4 + 2] = contentLeft2 + strokeWidth / 2 + k * segmentWidth;
                pts[(j) * 4 + 3] = contentTop + textBgHeight2;
                j++;

            }
        }
        return pts;
    }

    /**
     * Maps the day set to a group: all seven gives 0, Monday to Friday only gives 1, and Saturday
     * and Sunday only gives 2. Anything else, including no days at all or the weekdays plus
     * Saturday alone, gives 3.
     */
    private int getWeekdayValueIndex() {
        if (selectedDays[0] && selectedDays[1] && selectedDays[2]
                && selectedDays[3] && selectedDays[4]) {
            if (selectedDays[5] && selectedDays[6]) {
                return 0;
            } else if ((!selectedDays[5] && !selectedDays[6])) {
                return 1;
            }
        } else if (!selectedDays[0] && !selectedDays[1] && !selectedDays[2]
                && !selectedDays[3] && !selectedDays[4]
                && selectedDays[5] && selectedDays[6]) {
            return 2;
        }

        return 3;
    }

    /**
     * Applies the preset for group 0, 1 or 2; for 3 the days stay as they are. The listener is
     * notified whatever the value.
     */
    private void setWeekdayValues(int value) {
        switch (value) {
            case 0:
                //每日
                selectedDays[0] = true;
                selectedDays[1] = true;
                selectedDays[2] = true;
                selectedDays[3] = true;
                selectedDays[4] = true;
                selectedDays[5] = true;
                selectedDays[6] = true;
                break;
            case 1:
                //工作日
                selectedDays[0] = true;
                selectedDays[1] = true;
                selectedDays[2] = true;
                selectedDays[3] = true;
                selectedDays[4] = true;
                selectedDays[5] = false;
                selectedDays[6] = false;
                break;
            case 2:
                //周末
                selectedDays[0] = false;
                selectedDays[1] = false;
                selectedDays[2] = false;
                selectedDays[3] = false;
                selectedDays[4] = false;
                selectedDays[5] = true;
                selectedDays[6] = true;
            case 3:
                //自定义
                //因为由星期集合的选择触发的修改
                break;
        }
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(selectedDays);
        }
    }

    /**
     * Bar height + gap + circle diameter + triangle + 4. It uses the maximum circle radius.
     */
    public int getPrefHeight() {
        // Example with no padding and the default sizes: 100 + 40 + 128 + 16 + 4 = 288 px.
        return getPaddingTop() + getPaddingBottom()
                + textBgHeight + padding + weekdayMaxRadius * 2 + triangleHeight + 2 + 2;
    }

    public int getPrefWidth() {
        // Same width rule as the circle row: 14 * 64 + 28 = 924 px at the default radius, plus
        // padding.
        return getPaddingLeft() + getPaddingRight()
                + 14 * weekdayMaxRadius + 28;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The unselected outline is drawn first, then the selected segment's outline with its
        // triangle, both taken from the caches through fillPaint.
        fillPaint.setColor(colorUnselect);
        canvas.drawLines(getUnselectLines(selectedIndex), fillPaint);
        fillPaint.setColor(colorSelect);
        canvas.drawLines(getSelectLines(selectedIndex), fillPaint);

        //group text
        for (int i = 0; i < 4; i++) {
            String text = groupLabels[i];
            if (selectedIndex == i) {
                textPaint.setColor(colorSelect);
            } else {
                textPaint.setColor(colorUnselect);
            }
            canvas.drawText(text, 0, text.length(),
                    groupTextX[i],
                    groupTextY - groupTextBaseline,
                    textPaint);
        }

        // Same ring-and-label drawing as WeekSelectSimpleView.onDraw: both paints are recoloured
        // for each day, then the circle and its centred label are drawn.
        for (int i = 0; i < dayCenters.length; i++) {
            if (selectedDays[i]) {//星期是否选中
                //weekday selected status
                strokePaint.setColor(colorSelect);
                weekdayTextPaint.setColor(colorSelect);

                canvas.drawCircle(dayCenters[i], weekDayCenterY, weekDayRadius, strokePaint);

                //weekday text
                canvas.drawText(dayLabels[i], 0, dayLabels[i].length(), dayCenters[i], weekDayCenterY - weekdayTextBaseline, weekdayTextPaint);
            } else {
                //weekday unselected status
                strokePaint.setColor(colorUnselect);
                weekdayTextPaint.setColor(colorUnselect);

                canvas.drawCircle(dayCenters[i], weekDayCenterY, weekDayRadius, strokePaint);

                //weekday text
                canvas.drawText(dayLabels[i], 0, dayLabels[i].length(), dayCenters[i], weekDayCenterY - weekdayTextBaseline, weekdayTextPaint);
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
        // Each axis takes the parent's size when its spec is EXACTLY; any other mode uses the
        // preferred size.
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
        setMeasuredDimension(measureW, measureH);

        // 计算内容的左上角坐标
        int contentLeft = getPaddingLeft() + 1;
        int contentRight = getPaddingRight() + 1;
        int contentW = getMeasuredWidth() - contentLeft - contentRight;

        // text group 中心点
        groupTextX[0] = contentLeft + contentW / 8;
        groupTextX[1] = contentLeft + contentW * 3 / 8;
        groupTextX[2] = contentLeft + contentW * 5 / 8;
        groupTextX[3] = contentLeft + contentW * 7 / 8;
        // Vertical centre of the bar, which starts at the top padding.
        groupTextY = getPaddingTop() + textBgHeight / 2;

        // With contentW 998, segmentWidth is 249, so the four segments cover 996 px and the last 2
        // px of the content box belong to no segment.
        segmentWidth = contentW / 4;
        textBgHeight2 = textBgHeight;
        // Dropping both caches makes the next onDraw rebuild the outlines from the geometry just
        // computed.
        unselectLinesCache = null;
        selectLinesCache = null;

        contentLeft2 = contentLeft;
        contentTop = getPaddingTop();
        dayCenterX = contentLeft;
        // The circle row starts below the bar, the triangle and the gap; with the defaults and no
        // top padding that is 100 + 16 + 40 = 156.
        dayRowBottom = contentTop + textBgHeight2 + triangleHeight + padding;

        // 计算周圆的中心点坐标
        // 7个圆的直径加6个间隔占满内容宽度，半径不超过weekdayMaxRadius
        float maxR = contentW / 14;
        // Same radius rule as the simple view: contentW / 14 in integer division, capped at
        // weekdayMaxRadius.
        if (maxR > weekdayMaxRadius) {
            weekDayRadius = weekdayMaxRadius;
        } else {
            weekDayRadius = maxR;
        }
        Log.e("onMeasure", "weekDayBgR = " + (weekDayRadius) + ", maxR = " + (maxR));
        float pad = (contentW - 14 * weekDayRadius) / (6);
        // The circles hang from dayRowBottom, so their centre y is one radius lower; the x centres
        // follow dayCenterX + r + i * (2r + pad).
        weekDayCenterY = dayRowBottom + weekDayRadius;
        for (int i = 0; i < 7; i++) {
            dayCenters[i] = dayCenterX +
                    weekDayRadius +
                    +i * 2 * weekDayRadius +
                    i * pad;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Consuming ACTION_DOWN keeps ACTION_UP coming to this view, and lastTouchTime feeds
            // the long-press check.
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            case MotionEvent.ACTION_UP: {
                // A tap counts only if it ends before a long press would. ACTION_CANCEL is
                // ignored.
                if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getLongPressTimeout()) {
                    float x = event.getX();
                    float y = event.getY();
                    int what = -1;
                    // Bar hit test: y is closed over the bar height and x half-open per segment,
                    // so an x exactly on a boundary belongs to the segment on its right.
                    if (y >= contentTop && y <= contentTop + textBgHeight2) {
                        if (x >= contentLeft2
                                && x < contentLeft2 + segmentWidth) {
                            what = 0;
                        } else if (x >= contentLeft2 + segmentWidth
                                && x < contentLeft2 + segmentWidth * 2) {
                            what = 1;
                        } else if (x >= contentLeft2 + segmentWidth * 2
                                && x < contentLeft2 + segmentWidth * 3) {
                            what = 2;
                        } else if (x >= contentLeft2 + segmentWidth * 3
                                && x < contentLeft2 + segmentWidth * 4) {
                            what = 3;
                        }
                    }
                    // Only a tap on a different group applies a preset. A tap on the selected
                    // group goes on to the circle test, which it cannot pass when triangleHeight
                    // plus padding is positive, because the circle row lies below that gap.
                    if (what > -1 && selectedIndex != what) {
                        setIndex(what);
                        return true;
                    }

                    what = -1;
                    if (y >= weekDayCenterY - weekDayRadius && y <= weekDayCenterY + weekDayRadius) {
                        for (int i = 0; i < dayCenters.length; i++) {
                            if (x >= dayCenters[i] - weekDayRadius && x < dayCenters[i] + weekDayRadius) {
                                what = i;
                                break;
                            }
                        }
                    }
                    // After the toggle, selectedIndex is recomputed. For example, switching
                    // Saturday off from group 0 moves the highlight to 3, and switching it back on
                    // returns it to 0.
                    if (what > -1) {
                        //切换状态
                        selectedDays[what] = !selectedDays[what];
                        //new state
                        selectedIndex = getWeekdayValueIndex();
                        if (selectChangeListener != null) {
                            selectChangeListener.onSelectChanged(selectedDays);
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
     * Sets the group first, then applies its preset and notifies the listener through
     * setWeekdayValues, then redraws.
     */
    public void setIndex(int i) {
        selectedIndex = i;
        setWeekdayValues(i);
        invalidate();
    }

    /**
     * 设置选中某一个日期
     * @param day 0-星期一， 6-周日
     * @param select 是否选中
     */
    public void setWeekdaySelect(@IntRange(from = 0, to = 6) int day, boolean select) {
        // A day outside 0..6 throws ArrayIndexOutOfBoundsException. The group is re-derived before
        // the listener runs, and the listener fires even when nothing changed.
        selectedDays[day] = select;
        selectedIndex = getWeekdayValueIndex();
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(selectedDays);
        }
        invalidate();
    }

    public WeekSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ImageViewStyleables.WeekSelectView, 0, WeekSelectViewStyle.WeekSelectView);

        textBgHeight = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_text_bg_h, textBgHeight);
        padding = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_pad, padding);
        triangleWidth = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_triangle_w, triangleWidth);
        triangleHeight = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_triangle_h, triangleHeight);
        weekdayMaxRadius = typedArray.getDimensionPixelOffset(ImageViewStyleables.WeekSelectView_ws_weekday_r, weekdayMaxRadius);
        // Both colours default to 0, fully transparent, when neither attrs nor the default style
        // supplies them.
        colorSelect = typedArray.getColor(ImageViewStyleables.WeekSelectView_ws_color_select, 0);
        colorUnselect = typedArray.getColor(ImageViewStyleables.WeekSelectView_ws_color_unselect, 0);
        textSize = typedArray.getDimensionPixelSize(ImageViewStyleables.WeekSelectView_ws_textsize, textSize);
        weekdayTextSize = typedArray.getDimensionPixelSize(ImageViewStyleables.WeekSelectView_ws_textsize_weekday, weekdayTextSize);

        typedArray.recycle();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // There are two text paints because bar labels use textSize and day labels use
        // weekdayTextSize; each keeps its own half of (top + bottom) for vertical centring.
        groupTextBaseline = (int) ((fm.top + fm.bottom) / 2);//baseline偏移量

        weekdayTextPaint = new TextPaint();
        weekdayTextPaint.setAntiAlias(true);
        weekdayTextPaint.setTextAlign(Paint.Align.CENTER);
        weekdayTextPaint.setTextSize(weekdayTextSize);
        Paint.FontMetrics weekdayFm = weekdayTextPaint.getFontMetrics();
        weekdayTextBaseline = (int) ((weekdayFm.top + weekdayFm.bottom) / 2);//baseline偏移量

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(colorUnselect);
        // fillPaint draws the bar outlines with drawLines, which uses its stroke width as the line
        // thickness.
        fillPaint.setStrokeWidth(strokeWidth);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(colorUnselect);
        // strokePaint draws the day circles as rings.
        strokePaint.setStrokeWidth(strokeWidth);

        selectedIndex = 0;//每日
        // All seven days start selected through the group 0 preset; no listener is set yet, so
        // nothing is notified.
        setIndex(selectedIndex);
    }

    /**
     *
     * @param selects 星期是否选中 0-星期一； selects.length必须为7， 分别对应，星期一-星期天
     */
    public void setWeekdaySelect(boolean[] selects) {
        if (selects == null || selects.length == 0) {
            return;
        }
        // Copies selects.length entries: a shorter array leaves the later days alone, and a longer
        // one throws ArrayIndexOutOfBoundsException. The group is then re-derived from the result.
        System.arraycopy(selects, 0, selectedDays, 0, selects.length);
        selectedIndex = getWeekdayValueIndex();
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(selectedDays);
        }
        invalidate();
    }

    public boolean[] getWeekSelects() {
        // Returns the internal array; writes from outside skip the group update, the listener and
        // the redraw.
        return selectedDays;
    }

    /** 选择改变监听器 */
    public interface SelectChangeListener {
        void onSelectChanged(boolean[] selectedDays);
    }

    public void setSelectChangeCallback(SelectChangeListener selectChangeListener) {
        // Holds a single listener; null stops notifications.
        this.selectChangeListener = selectChangeListener;
    }
}
