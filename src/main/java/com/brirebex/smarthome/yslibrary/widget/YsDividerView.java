/*
 * Fills its canvas with white and draws one row of small bitmap tiles, centred vertically, from a
 * small left offset up to the screen width. Sizes are fixed dp values converted to pixels once at
 * construction, and drawing is skipped until a measure pass has produced a positive height.
 */
package com.brirebex.smarthome.yslibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.DrawableIds;

public class YsDividerView extends View {

    public YsDividerView(Context context) {
        this(context, null);
    }

    public YsDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 6.5 dp at density 1.5 is 9.75
     * px, which becomes 10.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    //field

    Bitmap dividerBitmap;
    /**
     * Pixel sizes set in loadResources; each tile advances by spacing plus itemWidth.
     */
    int startOffset, spacing, itemWidth, itemHeight;
    int screenWidth;
    int measuredHeight;

    //function

    private void init(AttributeSet attrs) {
        loadResources();
        setWillNotDraw(false);
    }

    private void loadResources() {

        // The drawable must be a BitmapDrawable for this cast to succeed.
        BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), DrawableIds.ys_divider_rr);
        dividerBitmap = drawable.getBitmap();

        Context context = getContext();
        startOffset = dp2px(context, 1.5f);
        spacing = dp2px(context, 6f);
        itemWidth = dp2px(context, 6.5f);
        itemHeight = dp2px(context, 5f);

        // Tiles run to the display width, not to the view's own width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

    }

    private void drawDividers(Canvas canvas) {

        if (dividerBitmap == null) {
            return;
        }

        //清屏
        int height = canvas.getHeight();
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Centres each tile vertically in the canvas.
        int top = (height - itemHeight) / 2;
        RectF rectf = new RectF(startOffset, top, startOffset + itemWidth, top + itemHeight);
        // The source rectangle samples the top-left itemWidth by itemHeight pixels of the bitmap.
        Rect rect = new Rect(0, 0, itemWidth, itemHeight);
        paint.setColor(0xffededed);
        // Example at density 3 on a 1080 px screen: the offset is 5 and the step is 18 plus 20,
        // which is 38. Tiles start at 5, 43 and so on, and the last starts at 1069, for 29 tiles
        // in all.
        while (true) {
            if (rectf.left < screenWidth) {
                canvas.drawBitmap(dividerBitmap, rect, rectf, paint);
                rectf.left += spacing + itemWidth;
                rectf.right = rectf.left + itemWidth;
            } else {
                break;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newHeight = getMeasuredHeight();
        // A zero height from a pass is ignored, so the last positive value is kept.
        if (newHeight > 0) {
            measuredHeight = newHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //测量到有效高度后才绘制
        if (measuredHeight > 0) {
            drawDividers(canvas);
        }
    }
}
