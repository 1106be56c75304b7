/*
 * Compound loading widget: a LinearLayout holding an SshLoadingView and a TextView is inflated
 * into this FrameLayout. The three-argument constructor reads the styled attributes, builds the
 * child views, and then applies orientation, gravity, color, size and text to them. setTextStyle
 * arranges the text beside or below the animation, or hides it, and places textPadding as left or
 * top margin to match.
 */
package ssh.res.camera;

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

import common.ActivityModule;
import common.CookerComponent;
import app.res.LayoutIds;
import common.ViewIds;

public class SshLoadingTextView extends FrameLayout {
    private LinearLayout container;
    private SshLoadingView loadingView;
    private TextView textView;
    /**
     * Kept as a field because setTextStyle reapplies it on every orientation change, not only in
     * the constructor.
     */
    private int textPadding;

    public SshLoadingTextView(Context context) {
        this(context, null);
    }

    public SshLoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SshLoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,
                CookerComponent.SshLoadingTextView,
                defStyleAttr,
                ActivityModule.SshLoadingTextView);
        // Default 1 equals LinearLayout.VERTICAL, so text sits below the animation unless the
        // attribute says otherwise.
        int centerImmediately =
                array.getInt(CookerComponent.SshLoadingTextView_sshTextStyle, 1);
        int gravity =
                array.getInt(CookerComponent.SshLoadingTextView_gravity,
                        Gravity.CENTER);
        ColorStateList color =
                array.getColorStateList(CookerComponent.SshLoadingTextView_textColor);
        // The fallback 15 is pixels, not sp, because the size is later applied with
        // COMPLEX_UNIT_PX.
        int textSize = array.getDimensionPixelOffset(CookerComponent.SshLoadingTextView_textSize,
                15);
        textPadding =
                array.getDimensionPixelOffset(CookerComponent.SshLoadingTextView_textPadding,
                        0);
        CharSequence text = array.getText(CookerComponent.SshLoadingTextView_android_text);
        array.recycle();

        // Inflating against this with attachToRoot false returns the layout root itself, which is
        // then added and cast to LinearLayout.
        View root = LayoutInflater.from(context).inflate(LayoutIds.ssh_loading_text_view, this, false);
        addView(root);
        container = (LinearLayout) root;
        loadingView = root.findViewById(ViewIds.loading_view);
        textView = root.findViewById(ViewIds.loading_text);
        // Runs after textPadding is read and both children are found, since it reads the padding
        // and touches the text view.
        setTextStyle(centerImmediately);
        container.setGravity(gravity);
        if (color != null) {
            textView.setTextColor(color);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    /**
     * Sets the text shown next to the loading animation.
     */
    public void setText(int resid) {
        textView.setText(resid);
    }

    /**
     * Sets the text shown next to the loading animation.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * {@link LinearLayout#HORIZONTAL}、{@link LinearLayout#VERTICAL}、-1 hides the text
     */
    public void setTextStyle(int textStyle) {
        if (textStyle == -1) {
            textView.setVisibility(GONE);
        } else {
            // Margins change only when the orientation changes, so passing the current orientation
            // keeps whatever margins the layout already had.
            if (textStyle != container.getOrientation()) {
                container.setOrientation(textStyle);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) textView.getLayoutParams();
                if (textStyle == LinearLayout.VERTICAL) {
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = textPadding;
                } else {
                    layoutParams.leftMargin = textPadding;
                    layoutParams.topMargin = 0;
                }
            }
            textView.setVisibility(VISIBLE);
        }
    }

}
