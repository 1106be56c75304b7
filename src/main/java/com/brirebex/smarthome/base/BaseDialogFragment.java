/*
 * Base dialog fragment that inflates its layout once and keeps it for the life of the fragment
 * instance, then on start stretches the dialog window to full width with a transparent side-inset
 * background. Subclasses give the layout id and fill initView, which runs once after inflation,
 * and configUi, which runs each time the view is created; configWindowParams may adjust the window
 * attributes. The setters change gravity and whether window layout is applied, and take effect at
 * the next onStart.
 */
package com.brirebex.smarthome.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.DensityUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    private View contentView;

    /**
     * -1 means unset, and onStart then uses Gravity.CENTER.
     */
    private int gravity = -1;
    private boolean cancelOnTouchOutside = true;
    private boolean windowLayoutEnabled = true;
    private int horizontalInset;
    private int verticalInset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Both insets start at 10 dp converted to pixels; onStart later sets both to getInset().
        horizontalInset = DensityUtils.dp2px(activity, 10.0F);
        verticalInset = DensityUtils.dp2px(activity, 10.0F);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 gives no view, and the framework then does not call onViewCreated, so
        // configUi does not run.
        if (getLayoutRes() == 0) {
            return null;
        }
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutRes(), container, false);
            initView(contentView);
        } else {
            // A cached view still attached to its old container is detached first, because a view
            // that has a parent cannot be added to a new one.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        configUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        if (windowLayoutEnabled) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // FULL_SCREEN MATCH_PARENT or custom
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (gravity == -1) {
                lp.gravity = Gravity.CENTER;
            } else {
                lp.gravity = gravity;
            }
            // Called after the defaults are set so a subclass can override width, height or
            // gravity.
            configWindowParams(lp);

            verticalInset = horizontalInset = getInset();
            // Only the left and right sides are inset, leaving transparent margins; if the inset
            // is 30 px, a 1080 px wide window leaves 1020 px for the content.
            Drawable drawable = createInsetBackground(horizontalInset, 0, horizontalInset, 0);

            window.setBackgroundDrawable(drawable);
            window.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }

    }

    protected Drawable createInsetBackground(int left, int top, int right, int bottom) {
        return new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),
                left, top, right, bottom);
    }

    /**
     * Override to change the side margin; the default is the 10 dp value from onCreate.
     */
    protected int getInset() {
        return horizontalInset;
    }

    /**
     * 配置布局
     */
    protected void configWindowParams(WindowManager.LayoutParams lp) {

    }

    protected <T> T findView(View contentView, @IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    /**
     * 配置UI(由onViewCreated调用)
     */
    public abstract void configUi();

    /**
     * 控件初始化(由onCreateView调用)
     */
    public abstract void initView(View contentView);

    /**
     * default Gravity.CENTER
     *
     * @param gravity {@link Gravity }
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Passing false skips all window sizing, background and outside-touch setup in onStart.
     */
    public void setApplyWindowLayout(boolean applyWindowLayout) {
        this.windowLayoutEnabled = applyWindowLayout;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutRes();
}
