/*
 * Inflates a linear layout holding a loading animation and a text label, and configures it from
 * styled attributes. The text can sit below or beside the animation, or be hidden so only the
 * animation shows, with textPadding as the gap between the two.
 */
package com.brirebex.smarthome.yslibrary.widget.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.LayoutRes2;
import com.brirebex.smarthome.wifiapp.R;
import app.core.ViewIds;

public class LoadingTextView extends FrameLayout {
    private LoadingView loadingView;
    private TextView textView;
    private LinearLayout container;
    private int textPadding;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadingTextView, defStyleAttr, R.style.LoadingTextView);
        // -1 hides the text; any other value is used as the LinearLayout orientation, where 0 is
        // horizontal and 1 is vertical (the default).
        int textStyle = array.getInt(R.styleable.LoadingTextView_textStyle, LinearLayout.VERTICAL); //1
        int gravity = array.getInt(R.styleable.LoadingTextView_gravity, Gravity.CENTER);
        ColorStateList textColors = array.getColorStateList(R.styleable.LoadingTextView_textColor);
        // The default of 15 is in pixels, because the size is applied with COMPLEX_UNIT_PX below.
        int textSize = array.getDimensionPixelOffset(R.styleable.LoadingTextView_textSize, 15);
        // Must be read before setTextStyle is called, because that method uses it for the margin.
        textPadding = array.getDimensionPixelOffset(R.styleable.LoadingTextView_textPadding, 0);
        CharSequence text = array.getText(R.styleable.LoadingTextView_android_text);
        array.recycle();

        // Inflated without attaching so it can be added here and kept as the container; its root
        // must be a LinearLayout.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.loading_text_view, this, false);
        addView(view);

        container = (LinearLayout) view;
        loadingView = view.findViewById(ViewIds.loading_view);
        textView = view.findViewById(ViewIds.loading_text);

        setTextStyle(textStyle);
        container.setGravity(gravity);
        textView.setTextColor(textColors);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * redId is a string resource id.
     */
    public void setText(int redId) {
        textView.setText(redId);
    }

    public void setTextStyle(int style) {
        switch (style) {
            case -1: //隐藏文字，只显示动画
                textView.setVisibility(View.GONE);
                break;

            default:
                // Margins are rewritten only when the orientation actually changes; repeating the
                // current orientation just makes the text visible again.
                if (style != container.getOrientation()) {
                    container.setOrientation(style);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // Vertical puts the gap above the text; horizontal puts it to the left.
                    if (style == LinearLayout.VERTICAL) {
                        layoutParams.leftMargin = 0;
                        layoutParams.topMargin = textPadding;
                    } else {
                        layoutParams.leftMargin = textPadding;
                        layoutParams.topMargin = 0;
                    }
                }
                // Any style other than -1 also reshows text hidden by an earlier -1.
                textView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
