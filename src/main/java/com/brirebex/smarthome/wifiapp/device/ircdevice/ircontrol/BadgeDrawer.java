/*
 * Paints a red rounded badge with white text onto a bitmap the size of a view, and puts that
 * bitmap into the view's background. drawBadge sizes the bitmap and lets an optional callback
 * paint first. It then draws the badge and either layers it into a StateListDrawable's normal
 * state or replaces the whole background with it. Bitmaps it creates are tracked weakly, so a
 * later call can recycle the one it replaces.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

import com.brirebex.smarthome.base.AppContext;

import app.util.DensityUtils;

import com.brirebex.smarthome.wifiapp.R;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import rx.functions.Action1;
import rx.functions.Action3;

public class BadgeDrawer {

    KeyCodeLookup keyCodeLookup = new KeyCodeLookup();

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Rect textBounds = new Rect();
    private int defaultPadding = DensityUtils.dp2px(AppContext.getContext(), 6);

    private int badgeSpacing = defaultPadding;

    private Action3<Integer, Integer, String> clickCallback;

    /**
     * Weak-keyed set of the bitmaps drawBadge created. Membership lets the final step recycle a
     * replaced background only if it came from here, and entries go away once a bitmap is
     * otherwise unreachable.
     */
    private final Set<Bitmap> badgeBitmaps = Collections.newSetFromMap(new WeakHashMap<Bitmap, Boolean>());

    /**
     * Detaches the drawable from any view, then recycles its bitmap unless that bitmap is null or
     * already recycled. Drawables of other kinds are ignored.
     */
    private void recycleBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            drawable.setCallback(null);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 在控件右上角画一个带文字的红色角标
     */
    public void drawBadge(View view, String text, Action3<View, Canvas, Drawable> drawOther, int xOffset, int yOffset) {
        if (view == null) {
            return;
        }
        // 获取宽高
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 && height <= 0) {
            Object ww = view.getTag(R.id.tag_badge_width);
            if (ww instanceof Integer) {
                width = (int) ww;
            }
            Object hh = view.getTag(R.id.tag_badge_height);
            if (hh instanceof Integer) {
                height = (int) hh;
            }
        }
        // The tags are read only when both sizes are non-positive. If either size is still not
        // positive here, nothing is drawn or changed.
        if (width <= 0 || height <= 0) {
            return;
        }
        // 新建画布BitmapDrawable
        Bitmap newDrawable = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        badgeBitmaps.add(newDrawable);

        Canvas canvas = new Canvas(newDrawable);
        // 获取原来的BitmapDrawable StateListDrawable LayerDrawable
        Drawable originalDrawable = view.getBackground();
        // drawOther must paint anything meant to stay under the badge, because outside the
        // selector case the whole background becomes this bitmap.
        if (drawOther != null) {
            if (originalDrawable != null) {
                originalDrawable.setBounds(0, 0, width, height);
            }
            drawOther.call(view, canvas, originalDrawable);
        }

        // text must not be null, since it is measured here at 9 times the display density in
        // pixels.
        textPaint.setTextSize(9.0f * AppContext.getDisplayMetrics2().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // For m = 14, with dp2px giving 16 and 8, the badge is 30 by 22.
        int m = Math.max(textBounds.width(), textBounds.height());

        int badgeWidth = DensityUtils.dp2px(AppContext.getContext(), 8) + m;
        int badgeHeight = m + DensityUtils.dp2px(AppContext.getContext(), 4);

        int x_m = width - xOffset;

        int y_m = yOffset;

        // From here textBounds holds the badge box, with its right edge xOffset in from the view's
        // right. A 100-wide view with offsets 5 and 3 gives (65, 3, 95, 25).
        textBounds.set(x_m - badgeWidth, y_m, x_m, y_m + badgeHeight);

        // The baseline offsets the font's top and bottom metrics so the glyph box is centred in
        // the badge.
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // y轴居中
        int baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;

        textPaint.setColor(Color.RED);
        RectF rectF = new RectF(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
        // A radius of half the height gives the badge round ends.
        canvas.drawRoundRect(rectF, badgeHeight / 2, badgeHeight / 2, textPaint);
        textPaint.setColor(Color.WHITE);

        canvas.drawText(text, textBounds.centerX(), baseline, textPaint);

        if (originalDrawable instanceof StateListDrawable) {
            StateListDrawable state = (StateListDrawable) originalDrawable; //强制类型转换
            // The children are taken by index as pressed, selected and normal. With fewer than
            // three, the background is left as it was.
            DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) state.getConstantState();
            StateListDrawable newSelector = new StateListDrawable();

            if (null != containerState) {
                Drawable[] children = containerState.getChildren();

                if (children.length >= 3) {
                    state.setCallback(null); //将Drawable的callback置为空
                    // 设置按下背景

                    newSelector.addState(new int[]{android.R.attr.state_pressed}, children[0]);
                    // 设置选中状态背景
                    newSelector.addState(new int[]{android.R.attr.state_selected}, children[1]);
                    // 正常背景
                    Drawable normalDrawable = children[2];
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getResources2(), newDrawable);
                    // A LayerDrawable normal child, such as the one this method builds, keeps only
                    // its first layer. The bitmaps of the other layers are recycled so badges
                    // don't stack.
                    if (children[2] instanceof LayerDrawable) {
                        LayerDrawable tmpLayerdrawable = (LayerDrawable) children[2];
                        int tmpNumberOfLayers = tmpLayerdrawable.getNumberOfLayers();
                        normalDrawable = tmpLayerdrawable.getDrawable(0);
                        for (int j = 1; j < tmpNumberOfLayers; j++) {
                            // 销毁原图
                            Drawable drawable = tmpLayerdrawable.getDrawable(j);
                            recycleBitmap(drawable);
                        }
                    }
                    LayerDrawable newDrawables = new LayerDrawable(new Drawable[]{
                            normalDrawable, bitmapDrawable
                    });
                    newSelector.addState(StateSet.WILD_CARD, newDrawables);
                    view.setBackground(newSelector);
                }
            }
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext.getResources2(), newDrawable);
            view.setBackground(bitmapDrawable);
        }
        // 销毁原图
        if (originalDrawable instanceof BitmapDrawable
                && badgeBitmaps.contains(((BitmapDrawable) originalDrawable).getBitmap())) {
            recycleBitmap(originalDrawable);
        }
    }

    /**
     * Without drawOther, a background that is not a selector ends up as the badge alone on a
     * transparent bitmap.
     */
    public void drawBadgeAt(View view, String text, int xOffset, int yOffset) {
        drawBadge(view, text, null, xOffset, yOffset);
    }

    public void setClickListener(Action3<Integer, Integer, String> clickCallback) {
        this.clickCallback = clickCallback;
    }

    private Action1<Boolean> boolListener;

    public void setCheckListener(Action1<Boolean> boolListener) {
        this.boolListener = boolListener;
    }

}
