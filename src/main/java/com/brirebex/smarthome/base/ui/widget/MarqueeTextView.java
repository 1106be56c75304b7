/*
 * Scrolls a separately stored string leftwards across the view by redrawing it at a shrinking x
 * offset. setText stores the string, measures its width and schedules message 0. The handler then
 * moves the offset one pixel every 30ms until the text has fully left, resets to zero and waits
 * three seconds before the next pass. Attaching and detaching toggle paused and drop or restart
 * the queued message.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    private String pendingText;
    private float offset;
    private float textWidth;

    private boolean paused;

    /**
     * Created without a looper, so it binds to the constructing thread's looper; handleMessage
     * therefore runs on that thread, which must be the UI thread for invalidate.
     */
    private Handler scrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // With textWidth 300, the offset reaches -301 after 301 ticks, about nine seconds,
                // before the reset.
                if (Math.abs(offset) > textWidth) {
                    offset = 0;
                    invalidate();
                    // paused stops rescheduling, so detaching ends the loop after the current
                    // message.
                    if (!paused) {
                        sendEmptyMessageDelayed(0, 3000);
                    }
                } else {
                    offset -= 1;
                    invalidate();
                    if (!paused) {
                        sendEmptyMessageDelayed(0, 30);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        paused = false;

        // Restarts only when text was set; scrolling resumes from the current offset after a
        // three-second delay.
        if (!TextUtils.isEmpty(pendingText)) {
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 3000);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        paused = true;

        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }

        super.onDetachedFromWindow();
    }

    /**
     * 绘图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text is drawn with getPaint(), which also supplies the bounds height for
        // centring: a height of 100 and bounds of 30 give a baseline at 65.
        if (!TextUtils.isEmpty(pendingText)) {
            Paint mTextPaint = new Paint();
            mTextPaint.setStrokeWidth(3);
            mTextPaint.setTextSize(40);
            mTextPaint.setColor(Color.RED);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            Rect textBounds = new Rect();
            getPaint().getTextBounds(pendingText, 0, pendingText.length(), textBounds);
//画布
            canvas.drawText(pendingText, offset, getMeasuredHeight() / 2
                    + textBounds.height() / 2, getPaint());
        }

    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        // This String overload is chosen over TextView.setText(CharSequence) for String arguments,
        // so the text only reaches onDraw's own drawText; super.onDraw still draws whatever
        // ordinary text the TextView holds.
        pendingText = text;
        textWidth = getPaint().measureText(pendingText);
        // Removing any queued tick keeps a single loop running; every new string waits three
        // seconds before moving, and the offset is not reset here.
        if ( scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        scrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

}
