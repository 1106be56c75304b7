/*
 * Draws a two-column time picker, hours 00 to 23 on the left and minutes 00 to 59 on the right,
 * each column driven by its own WheelScroller that keeps a pixel offset. An ACTION_DOWN picks the
 * column under the finger, and that scroller then moves its offset by drags, flings, taps and
 * snaps; computeScroll steps any running animation each frame. onDraw splits each offset into
 * whole rows and a remainder and draws the nearby rows. The centered row is drawn in the selected
 * color inside a one-row band between the dividers, while other rows fade and recede in depth.
 * Index changes go to listeners, and the minute listener also moves the hour when the minutes wrap
 * between 59 and 00.
 */
package com.brirebex.smarthome.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.IntRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import yi.ImageViewStyleables;
import yi.WeekSelectViewStyle;

/**
 * @description 加入动画，时，分展示错开
 */
public class TimeWheelView extends View {


    /**
     * Row height in pixels from the rsd_itemHeight attribute or setItemHeight. updateMetrics
     * copies it into rowHeight, which all drawing, hit and scroll math reads.
     */
    private int itemHeight = 80;
    int rowHeight;
    /**
     * Rows the view is sized for. setVisibleItems forces an odd count, but onMeasure overwrites it
     * with height divided by rowHeight whenever the height is exact, and that result can be even.
     */
    private int visibleItems = 3;
    private OnWheelChangedListener2 userChangedListener;
    /**
     * Wheel chosen at the last ACTION_DOWN. Later events of the same gesture go to it even if the
     * finger crosses the center line, and it is null until the first touch.
     */
    WheelScroller touchedWheel;
    /**
     * 是否循环
     */
    private boolean cyclic;
    /**
     * Scrolling duration
     */
    private static final int SCROLLING_DURATION = 400;
    // Items
    final List<CharSequence> leftItems;
    /**
     * Filled by reloadItems with two-digit labels; the wheels' indices are positions in these
     * lists.
     */
    final List<CharSequence> rightItems;
    // Wheels
    WheelScroller leftWheel;
    WheelScroller rightWheel;
    int columnWidth;
    /**
     * The Y coordinate of the center item
     */
    int centerY;
    /**
     * Top and bottom of the selection band, one row tall and centered on centerY, set in onLayout.
     * drawItem switches text color at these edges.
     */
    int clipTop;
    int clipBottom;
    private Camera camera;
    private Matrix matrix;

    // Additional items
    Drawable topDivider;
    Drawable bottomDivider;

    private int textSize = 20;
    private int selectedColor;
    private int unselectedColor;
    Paint leftTextPaint;
    Paint colonPaint;
    Paint rightTextPaint;
    /**
     * Half of the font's top plus bottom, which is negative, so drawing at y - textOffset puts the
     * middle of the glyph box on y.
     */
    int textOffset;

    public TimeWheelView(Context context) {
        this(context, null);
    }

    /**
     * Draws the rows around the center of one wheel. Example: visibleItems 3, rowHeight 80, offset
     * 130 gives indexOffset 1, remainder 50 and half 2. The positive remainder adds a row at the
     * bottom, so rows -1 to 3 are drawn; in non-cyclic mode row -1 has no text and is skipped.
     */
    private void drawWheel(Canvas canvas, boolean toRight) {
        int indexOffset;
        int offsetInItem;
        if (toRight) {
            indexOffset = rightWheel.getIndexOffsetItems();
            // 显示再最中间，剩下的偏移
            offsetInItem = rightWheel.getOffsetInItem();
        } else {
            indexOffset = leftWheel.getIndexOffsetItems();
            // 显示再最中间，剩下的偏移
            offsetInItem = leftWheel.getOffsetInItem();
        }
        int half = (visibleItems + 1) / 2;

        int start;
        int end;
        if (offsetInItem < 0) {
            start = indexOffset - half - 1;
            end = indexOffset + half;
        } else if (0 < offsetInItem) {
            start = indexOffset - half;
            end = indexOffset + half + 1;
        } else {
            start = indexOffset - half;
            end = indexOffset + half;
        }
        for (int i = start; i < end; i += 1) {
            //从上到下，顺序画index
            drawItem(canvas, i, offsetInItem, toRight);
        }
    }

    /**
     * Row text is moved further from the camera and faded as its distance from the center grows,
     * reaching its limit three rows away. Example with rowHeight 80 and computedOffset 80: z =
     * 400*80/240 = 133, d = 1/3, alpha r = 50 + 136 = 186, sideways shift l = 26 + 18 = 44. At the
     * center, alpha is 255 and l is 54. The matrix is concatenated onto the canvas, so every
     * caller wraps this call in save and restore.
     */
    private void drawItemText(Canvas canvas, CharSequence text, int computedOffset, boolean toRight) {
        int z = 400;
        z = z * Math.abs(computedOffset) / (rowHeight * 3);
        final float y = centerY + computedOffset;
        int r = 50;
        int l = 26;
        double d = Math.abs(computedOffset) / (rowHeight * 3.0);
        if (d > 1) {
            r = 50;
            l = 26;
        } else {
            r = 50 + (int) (205 * (1 - d));
            l = 26 + (int) (28 * (1 - d));
        }
        float x;
        float cx;
        if (toRight) {
            x = l;
            cx = centerX;
        } else {
            x = -l;
            cx = centerX;
        }
        // The matrix is read between save and restore, so the camera is back in its neutral state
        // for the next row.
        camera.save();
        // 位移x和z，得到最终的matrix
        camera.translate(x, 0, z);
        camera.getMatrix(matrix);
        camera.restore();
        // 再次执行位移
        matrix.preTranslate(-cx, -y);
        matrix.postTranslate(cx, y);
        canvas.concat(matrix);
        if (toRight) {
            rightTextPaint.setAlpha(r);
            canvas.drawText(text, 0, text.length(), cx, y - textOffset, rightTextPaint);
        } else {
            leftTextPaint.setAlpha(r);
            canvas.drawText(text, 0, text.length(), cx, y - textOffset, leftTextPaint);
        }
    }

    /**
     * Labels use the default locale's digits. updateMetrics must follow because the column width
     * is measured from the text.
     */
    private void reloadItems() {
        leftItems.clear();
        for (int i = 0; i < 24; i++) {
            leftItems.add(String.format(Locale.getDefault(), "%02d", i));
        }
        rightItems.clear();
        for (int i = 0; i < 60; i++) {
            rightItems.add(String.format(Locale.getDefault(), "%02d", i));
        }
        updateMetrics();
        requestLayout();
        invalidate();
    }

    /**
     * A divider whose intrinsic width is under 100 (including -1 for drawables without one) or not
     * narrower than the padded width is stretched across the padded width; otherwise it is
     * centered. Example: view 720 wide with no padding and a 300-wide divider gives bounds 210 to
     * 510.
     */
    private void setDividerBounds(Drawable divider, int top, int bottom) {
        int width = divider.getIntrinsicWidth();
        int measured = getWidth();
        int inner = measured - getPaddingLeft() - getPaddingRight();
        int cx, cw;
        if (width < 100 || width >= inner) {
            cx = getPaddingLeft();
            cw = getWidth() - getPaddingRight();
        } else {
            cx = (measured - width) / 2;
            cw = (measured + width) / 2;
        }

        divider.setBounds(cx, top, cw, bottom);
    }

    /**
     * offsetX is the in-row remainder from drawWheel. computedOffset becomes the pixel distance of
     * this row from centerY. Example: offset 130 and rowHeight 80 give index 2 a computedOffset of
     * (2-1)*80 - 50 = 30. A row partly inside the band is drawn twice, once per clip, so its color
     * changes exactly at the band edge.
     */
    protected void drawItem(Canvas canvas,
                            int index, int offsetX, boolean toRight) {
        CharSequence text;
        Paint textPaint;
        int computedOffset;
        if (toRight) {//右边时间线
            text = getRightItemText(index);
            if (text == null) {
                return;
            }
            textPaint = rightTextPaint;
            computedOffset = index - rightWheel.getIndexOffsetItems();
            computedOffset *= rowHeight;
        } else {
            text = getLeftItemText(index);
            if (text == null) {
                return;
            }
            textPaint = leftTextPaint;
            computedOffset = index - leftWheel.getIndexOffsetItems();
            computedOffset *= rowHeight;
        }

        computedOffset -= offsetX;

        int pl = getPaddingLeft();
        int pr = getWidth() - getPaddingRight();

        int pt = getPaddingTop();
        int pb = getHeight() - getPaddingBottom();
        //绘制文本
        if (Math.abs(computedOffset) <= 0) {
            //文本字体颜色
            textPaint.setColor(selectedColor);
            // Exactly centered: the row lies wholly within the band, so only the selected-color
            // pass is drawn.
            canvas.save();
            canvas.clipRect(pl, clipTop, pr, clipBottom);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();
        } else if (computedOffset > 0 && computedOffset < (rowHeight)) {
            //文本字体颜色
            textPaint.setColor(selectedColor);
            canvas.save();
            canvas.clipRect(pl, clipTop, pr, clipBottom);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();

            // The part of the row below the band gets the unselected color.
            textPaint.setColor(unselectedColor);
            canvas.save();
            canvas.clipRect(pl, clipBottom, pr, pb);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();

        } else if (computedOffset < 0 && computedOffset > -(rowHeight)) {
            //文本字体颜色
            textPaint.setColor(selectedColor);
            canvas.save();
            canvas.clipRect(pl, clipTop, pr, clipBottom);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();

            // The part of the row above the band gets the unselected color.
            textPaint.setColor(unselectedColor);
            canvas.save();
            canvas.clipRect(pl, pt, pr, clipTop);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();

        } else {
            // A full row or more away from the center, the row is drawn entirely in the unselected
            // color.
            textPaint.setColor(unselectedColor);
            canvas.save();
            canvas.clipRect(pl, pt, pr, pb);
            drawItemText(canvas, text, computedOffset, toRight);
            canvas.restore();
        }
    }

    /**
     * The framework calls this during drawing after an invalidate. Both wheels are advanced so an
     * animation on either keeps running.
     */
    @Override
    public void computeScroll() {
        leftWheel.updateScroll();
        rightWheel.updateScroll();
    }

    /**
     * In cyclic mode the index wraps with a floor modulo, so -1 with 24 items gives 23. Otherwise
     * an out-of-range index yields null, which drawItem treats as "draw nothing".
     */
    CharSequence getLeftItemText(int index) {
        int length = leftItems.size();
        if (length == 0) {
            return null;
        }
        CharSequence itemText = null;
        if (isCyclic()) {
            int comuptedIndex = index % length;
            if (comuptedIndex < 0) {
                comuptedIndex += length;
            }
            itemText = leftItems.get(comuptedIndex);
        } else if (index >= 0 && index < length) {
            itemText = leftItems.get(index);
        }
        return itemText;
    }

    /**
     * Same lookup as getLeftItemText over the 60 minute labels.
     */
    CharSequence getRightItemText(int index) {
        int length = rightItems.size();
        if (length == 0) {
            return null;
        }
        CharSequence itemText = null;
        if (isCyclic()) {
            int comuptedIndex = index % length;
            if (comuptedIndex < 0) {
                comuptedIndex += length;
            }
            itemText = rightItems.get(comuptedIndex);
        } else if (index >= 0 && index < length) {
            itemText = rightItems.get(index);
        }
        return itemText;
    }

    /**
     * Example: rowHeight 80 and 3 visible items with no padding give 240.
     */
    public int getPrefHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        height += rowHeight * visibleItems;
        return height;
    }

    /**
     * Integer division drops a partial row. Example: 330 pixels of content with rowHeight 80 gives
     * 4.
     */
    public int getPrefVisibleItems() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / rowHeight;
    }

    /**
     * Adds half the text size to columnWidth as extra room.
     */
    public int getPrefWidth() {
        int width = getPaddingLeft() + getPaddingRight();
        width += (int) (columnWidth + textSize * 0.5f);
        return width;
    }

    /**
     * Each column is the width of "00" plus 54, the largest sideways shift drawItemText applies,
     * and the result is doubled for the two columns.
     */
    void updateMetrics() {
        int columnWidthTmp = Math.round(Layout.getDesiredWidth("00", (TextPaint) leftTextPaint));
        columnWidthTmp = (columnWidthTmp + 54) * 2;
        if (columnWidth != columnWidthTmp) {
            columnWidth = columnWidthTmp;
        }
        int rowHeightTmp = itemHeight;
        if (rowHeight != rowHeightTmp) {
            rowHeight = rowHeightTmp;
        }
    }

    /**
     * The wheels are drawn first, then the colon at the same baseline shift, then the dividers on
     * top of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawWheel(canvas, false);
        drawWheel(canvas, true);
        colonPaint.setColor(selectedColor);
        canvas.drawText(":", 0, 1, centerX, centerY - textOffset, colonPaint);
        if (topDivider != null) {
            topDivider.draw(canvas);
        }
        if (bottomDivider != null) {
            bottomDivider.draw(canvas);
        }

    }

    /**
     * Relies on centerY from onMeasure. Example: centerY 120 and rowHeight 80 give a band from 80
     * to 160; the top divider hangs down from 80 and the bottom divider sits up against 160, both
     * inside the band.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int center = centerY;
        clipTop = center - rowHeight / 2;
        clipBottom = center + rowHeight / 2;
        if (topDivider != null) {
            int height = topDivider.getIntrinsicHeight();

            setDividerBounds(topDivider, clipTop, height + clipTop);
        }
        if (bottomDivider != null) {
            int height = bottomDivider.getIntrinsicHeight();
            setDividerBounds(bottomDivider, clipBottom - height, clipBottom);
        }
    }

    /**
     * When the height is exact, visibleItems follows it; otherwise the height comes from
     * visibleItems.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            setMeasuredDimension(widthSize, heightSize);
            visibleItems = getPrefVisibleItems();
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            setMeasuredDimension(widthSize, getPrefHeight());
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            setMeasuredDimension(getPrefWidth(), heightSize);
            visibleItems = getPrefVisibleItems();
        } else {
            // No one cares. Fill with desired size
            setMeasuredDimension(getPrefWidth(), getPrefHeight());
        }

        // Centers are taken within the padding. Example: width 400 with padding 20 left and 40
        // right gives (400+20-40)/2 = 190, the middle of 20 to 360.
        centerX = (getMeasuredWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        quarterX = getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 4;
        centerY = (getMeasuredHeight() + getPaddingTop() - getPaddingBottom()) / 2;
    }

    int quarterX;
    int centerX;

    /**
     * The left half of the view drives hours and the right half drives minutes, split at centerX.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() < centerX) {
                touchedWheel = leftWheel;
            } else {
                touchedWheel = rightWheel;
            }
        }
        if (touchedWheel == null) {
            return super.onTouchEvent(event);
        }
        return touchedWheel.onTouch(event);
    }

    /**
     * Paints and both scrollers are created before the setters below, because each setter touches
     * them.
     */
    public TimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, ImageViewStyleables.RsdWheelView, 0, WeekSelectViewStyle.RsdTimeWheelView);
        boolean iscyclic = ta.getBoolean(ImageViewStyleables.RsdWheelView_rsd_cyclic, false);
        int itemHeightTmp = ta.getDimensionPixelOffset(ImageViewStyleables.RsdWheelView_rsd_itemHeight, this.itemHeight);
        int textSize = ta.getDimensionPixelSize(ImageViewStyleables.RsdWheelView_rsd_textSize, this.textSize);
        int selectedColorn = ta.getColor(ImageViewStyleables.RsdWheelView_rsd_selectedColor, 0);
        int unselectedColorn = ta.getColor(ImageViewStyleables.RsdWheelView_rsd_unselectedColor, 0);
        int divider = ImageViewStyleables.RsdWheelView_rsd_divider;
        // Both dividers are read from the same attribute, so they look alike, but each gets its
        // own bounds in onLayout.
        topDivider = ta.getDrawable(divider);
        bottomDivider = ta.getDrawable(divider);
        ta.recycle();

        leftTextPaint = new TextPaint();
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setTextAlign(Paint.Align.RIGHT);

        colonPaint = new TextPaint();
        colonPaint.setAntiAlias(true);
        colonPaint.setTextAlign(Paint.Align.CENTER);
        colonPaint.setTextSize(textSize);

        rightTextPaint = new TextPaint();
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextAlign(Paint.Align.LEFT);
        leftWheel = new WheelScroller(context, this, false);
        rightWheel = new WheelScroller(context, this, true);

        // The hour wheel forwards its changes to the user listener unchanged.
        setOnWheelLeftChangedListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(TimeWheelView wheel, int oldValue, int newValue) {
                if (userChangedListener != null) {
                    userChangedListener.onChanged(wheel, oldValue, newValue);
                }
            }
        });

        // setHour jumps the hour wheel at once, which fires the hour listener and so reaches the
        // user listener a second time with hour values.
        setOnWheelRightChangedListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(TimeWheelView wheel, int oldValue, int newValue) {
                // 分钟跨过整点时同步调整小时
                if (oldValue == 59 && newValue == 0) {
                    int hour = getHour();
                    setHour((hour + 1) % 24);
                } else if (oldValue == 0 && newValue == 59) {
                    int hour = getHour();
                    // Adding 23 instead of subtracting 1 keeps the result non-negative: hour 0
                    // becomes 23.
                    setHour((hour + 23) % 24);
                }


                if (userChangedListener != null) {
                    userChangedListener.onChanged(wheel, oldValue, newValue);
                }
            }
        });

        // Each of these setters resets both wheels to offset 0, so the view starts at 00:00.
        setCyclic(iscyclic);
        setVisibleItems(visibleItems);
        setItemHeight(itemHeightTmp);//隔行高度
        setTextSize(textSize);
        setSelectedColor(selectedColorn);
        setUnselectedColor(unselectedColorn);
        reloadItems();
        camera = new Camera();
        matrix = new Matrix();
    }


    public void setWheelChangedListener(OnWheelChangedListener2 listener) {
        userChangedListener = listener;
    }

    public int getHour() {
        return leftWheel.getCurrentIndex();
    }

    int getLeftCurrentIndex() {
        return leftWheel.getCurrentIndex();
    }

    /**
     * getCurrentIndex stays within range whenever the list is not empty, so this get succeeds once
     * reloadItems has run.
     */
    CharSequence getLeftCurrentItem() {
        return leftItems.get(getLeftCurrentIndex());
    }

    int getLeftItemSize() {
        return leftItems.size();
    }

    public int getMinute() {
        return rightWheel.getCurrentIndex();
    }

    public OnWheelChangedListener2 getOnWheelLeftChangedListener() {
        return leftWheel.listener;
    }

    public OnWheelChangedListener2 getOnWheelRightChangedListener() {
        return rightWheel.listener;
    }

    int getRightCurrentIndex() {
        return rightWheel.getCurrentIndex();
    }

    CharSequence getRightCurrentItem() {
        return rightItems.get(getRightCurrentIndex());
    }

    int getRightItemSize() {
        return rightItems.size();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    int getVisibleItems() {
        return visibleItems;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    void setLeftIndexAnimated(int currentItem, boolean animated) {
        leftWheel.setIndex(currentItem, animated);
    }

    void setRightIndexAnimated(int currentItem, boolean animated) {
        rightWheel.setIndex(currentItem, animated);
    }

    /**
     * Jumps without animation, clamped in non-cyclic mode, and notifies the hour listener if the
     * index changes.
     */
    public void setHour(@IntRange(from = 0, to = 23) int hour) {
        setLeftIndexAnimated(hour, false);
    }

    void setLeftCurrentIndex(int index) {
        setLeftIndexAnimated(index, false);
    }

    public void setMinute(@IntRange(from = 0, to = 59) int minute) {
        setRightIndexAnimated(minute, false);
    }

    public void setOnWheelLeftChangedListener(OnWheelChangedListener2 leftChangedListener) {
        leftWheel.listener = leftChangedListener;
    }

    public void setOnWheelRightChangedListener(OnWheelChangedListener2 rightChangedListener) {
        rightWheel.listener = rightChangedListener;

    }

    void setRightCurrentIndex(int index) {
        setRightIndexAnimated(index, false);
    }

    /**
     * Resets both wheels to 00, which notifies listeners if either wheel was elsewhere.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rightWheel.resetScroll();
        leftWheel.resetScroll();
        invalidate();
    }

    /**
     * Also resets both wheels to 00, because the old pixel offsets no longer match the new row
     * height.
     */
    public void setItemHeight(int itemHeightTmp) {
        itemHeight = itemHeightTmp;
        rightWheel.resetScroll();
        leftWheel.resetScroll();
        updateMetrics();
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    /**
     * Resets both wheels to 00, like the other layout setters.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        leftTextPaint.setTextSize(textSize);
        rightTextPaint.setTextSize(textSize);
        colonPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = leftTextPaint.getFontMetrics();
        textOffset = (int) ((fontMetrics.top + fontMetrics.bottom) / 2);

        rightWheel.resetScroll();
        leftWheel.resetScroll();
        updateMetrics();
        requestLayout();
        invalidate();
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
        invalidate();
    }

    /**
     * The count is forced odd. Example: 4 becomes 5 and 3 stays 3; -4 gives |-4+1| = 3.
     */
    void setVisibleItems(int count) {
        visibleItems = Math.abs(count / 2 * 2 + 1);
        rightWheel.resetScroll();
        leftWheel.resetScroll();
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls one column. offset is in pixels and grows toward later items; the current index is
     * offset divided by rowHeight, rounded half away from zero, wrapped into the list.
     */
    public static class WheelScroller extends Scroller {

        private long touchDownTime;
        OnWheelChangedListener2 listener;
        final TimeWheelView timeWheelView;
        private int lastIndex;
        private int offset;
        private boolean scrolling;
        private float lastTouchY;
        private VelocityTracker velocityTracker;
        boolean isRightWheel;

        WheelScroller(Context context, TimeWheelView wheelView, boolean isRightWheel) {
            super(context);
            timeWheelView = wheelView;
            this.isRightWheel = isRightWheel;
        }

        /**
         * In non-cyclic mode the offset is clamped to 0 through (count-1)*rowHeight. Example: 24
         * hours at rowHeight 80 gives 0 to 1840.
         */
        private void moveOffset(int delta) {
            offset += delta;
            if (!timeWheelView.isCyclic()) {
                int top = -((getItemCount() - 1) * timeWheelView.rowHeight);
                if (offset < 0) {
                    offset = 0;
                } else if (offset > -top) {
                    offset = -top;
                }
            }
            notifyIndexChanged();

        }

        private int getItemCount() {
            if (isRightWheel) {
                return timeWheelView.getRightItemSize();
            } else {
                return timeWheelView.getLeftItemSize();
            }
        }

        /**
         * The move goes through moveOffset so clamping and notifications apply. When the animation
         * ends, snapToItem may start a short second scroll.
         */
        void updateScroll() {
            if (scrolling) {
                scrolling = computeScrollOffset();
                moveOffset(getCurrY() - offset);
                if (scrolling) {
                    timeWheelView.postInvalidate();
                } else {
                    snapToItem();
                }
            }
        }

        /**
         * Example with rowHeight 80 and 24 items: offset 39 gives 0, offset 40 gives 1, and offset
         * -40 gives -1, which wraps to 23.
         */
        int getCurrentIndex() {
            int rowHeight = timeWheelView.rowHeight;
            int itemCount = getItemCount();
            if (itemCount == 0) {
                return 0;
            }
            int index;
            if (offset < 0) {
                index = (offset - rowHeight / 2) / rowHeight;
            } else {
                index = (offset + rowHeight / 2) / rowHeight;
            }
            itemCount = getItemCount();
            index = index % itemCount;
            if (index < 0) {
                index += itemCount;
            }
            return index;
        }

        /**
         * Rounds the same way as getCurrentIndex. Example with rowHeight 80: y 170 (remainder 10)
         * moves -10 to 160, y 130 (remainder 50) moves +30 to 160, and y -130 (remainder -50)
         * moves -30 to -160. An exact multiple starts nothing.
         */
        void snapToItem() {
            int rowHeight = timeWheelView.rowHeight;
            int y = offset;

            int sgn = y % rowHeight;
            if ((sgn > 0) && sgn < rowHeight / 2) {//数据向下移动
                scrolling = true;
                startScroll(0, y, 0, -sgn, SCROLLING_DURATION);
                timeWheelView.invalidate();
            } else if (sgn >= rowHeight / 2) {//数据向上移动
                scrolling = true;
                startScroll(0, y, 0, rowHeight - sgn, SCROLLING_DURATION);
                timeWheelView.invalidate();
            } else if ((sgn < 0) && (-sgn < rowHeight / 2)) {//数据向上移动
                scrolling = true;
                startScroll(0, y, 0, -sgn, SCROLLING_DURATION);
                timeWheelView.invalidate();
            } else if (sgn <= -rowHeight / 2) {
                scrolling = true;
                startScroll(0, y, 0, -rowHeight - sgn, SCROLLING_DURATION);
                timeWheelView.invalidate();
            }
        }

        /**
         * lastIndex starts at 0, so the first reported change is measured from index 0.
         */
        void notifyIndexChanged() {
            int oldValue = lastIndex;
            int newValue = getCurrentIndex();
            if (oldValue != newValue) {
                lastIndex = newValue;
                if (listener != null) {
                    listener.onChanged(timeWheelView, oldValue, newValue);
                }

            }
        }

        /**
         * Always consumes the event so the whole gesture keeps arriving here.
         */
        boolean onTouch(MotionEvent event) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            float y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    lastTouchY = event.getY();
                    // Stops any running fling or snap so the finger takes over.
                    forceFinished(true);
                    scrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    y = event.getY();
                    // Dragging down gives a positive delta, which lowers the offset and brings
                    // earlier rows into view.
                    int delta = (int) (y - lastTouchY);
                    if (delta != 0) {
                        // Scrolling
                        moveOffset(-delta);
                        timeWheelView.invalidate();
                    }

                    lastTouchY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Velocity is in pixels per second. Any non-zero value flings; the snap and
                    // tap paths below run only when it is exactly zero.
                    velocityTracker.computeCurrentVelocity(1000);
                    float initialVelocity = velocityTracker.getYVelocity();
                    if (Math.abs(initialVelocity) > 0) {
                        scrolling = true;
                        // The fling limits are unbounded; clamping happens in moveOffset as
                        // updateScroll applies each step.
                        fling(0, offset, 0, (int) -initialVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        timeWheelView.invalidate();
                    } else {
                        // A release after more than 120 ms is snapped, and a shorter one is
                        // treated as a tap.
                        long interval = System.currentTimeMillis() - touchDownTime;
                        if (interval > 120) {
                            snapToItem();
                        } else {
                            // 点击：滚动到被点击的那一行
                            int height = timeWheelView.getPrefHeight();
                            float tapY = event.getY();
                            int currentIndex = getCurrentIndex();
                            int index = 0;
                            if (tapY > (height / 2.0f)) {
                                // Rows are counted from half of getPrefHeight. Example: height
                                // 240, rowHeight 80, tap at 220 gives (220+40-120)/80 = 1 row
                                // down; a tap at 20 gives (120+40-20)/80 = 1 row up.
                                index = currentIndex + (int) (tapY + timeWheelView.rowHeight / 2.0f - height / 2.0f) / timeWheelView.rowHeight;
                            } else {
                                index = currentIndex - (int) (height / 2.0f + timeWheelView.rowHeight / 2.0f - tapY) / timeWheelView.rowHeight;
                            }

                            setIndex(index, true);
                        }
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
            }
            return true;
        }

        /**
         * The offset is cleared before notifying, so the listener sees the move to index 0.
         */
        void resetScroll() {
            this.scrolling = false;
            this.offset = 0;
            this.notifyIndexChanged();
            forceFinished(true);
        }

        void setIndex(final int index, boolean animated) {
            // The distance is measured from the raw offset, within the current lap when cyclic. A
            // jump without animation goes through moveOffset, so it is clamped and notifies at
            // once. Animated moves notify as updateScroll advances.
            int rowHeight = timeWheelView.rowHeight;
            int indexOffset = index * rowHeight;
            if (timeWheelView.isCyclic() && rowHeight != 0) {
                // Example in cyclic mode with 60 items and rowHeight 80: offset 4880 gives nearest
                // 61 and current 1, so setIndex(3) targets (61+3-1)*80 = 5040, a move of 160.
                int nearest = (offset < 0 ? offset - rowHeight / 2 : offset + rowHeight / 2) / rowHeight;
                indexOffset = (nearest + index - getCurrentIndex()) * rowHeight;
            }
            indexOffset -= offset;
            if (indexOffset != 0) {
                if (animated) {
                    scrolling = true;
                    startScroll(0, offset, 0, indexOffset, SCROLLING_DURATION);
                    timeWheelView.invalidate();
                } else {
                    moveOffset(indexOffset);
                    timeWheelView.invalidate();
                }
            }
        }

        /**
         * Truncates toward zero. Example: offset 130 and rowHeight 80 give 1, and -130 gives -1.
         */
        int getIndexOffsetItems() {
            int rowHeight = timeWheelView.rowHeight;
            if (rowHeight == 0) {
                return 0;
            }

            int indexOffsetItems = offset / rowHeight;
            return indexOffsetItems;

        }

        /**
         * Keeps the sign of offset. Example: 130 gives 50 and -130 gives -50, matching
         * getIndexOffsetItems so that rows*rowHeight + remainder equals offset.
         */
        int getOffsetInItem() {
            int rowHeight = timeWheelView.rowHeight;
            return (rowHeight == 0) ? 0 : offset % timeWheelView.rowHeight;
        }
    }

    /**
     * Receives list indices, not labels; the view's user listener gets changes from both wheels
     * through this same method.
     */
    public interface OnWheelChangedListener2 {
        void onChanged(TimeWheelView wheel, int oldValue, int newValue);
    }


}
