/*
 * Swipe-to-refresh layout that decides whether its child can still scroll up by asking a view
 * named by an id in the layout attributes. The constructor reads the id and looks the view up.
 * Later checks repeat the lookup while it is still null, and canChildScrollUp falls back to the
 * default behavior when no such view is found.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.wifiapp.R;

/**
 *
 * 通过布局中指定的目标view判断是否还能向上滑动
 */

public class ImprovedSwipeLayout extends SwipeRefreshLayout {

    private int targetViewId;
    private View targetView;

    public ImprovedSwipeLayout(Context context) {
        this(context, null);
    }

    public ImprovedSwipeLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ImprovedSwipeLayoutAttrs);
        // getResourceId returns 0 when the attribute is absent. Children from the layout are not
        // yet added while the constructor runs, so this lookup can return null, and
        // ensureTargetView retries it later.
        targetViewId = typedArray.getResourceId(0,0);
        targetView = findViewById(targetViewId);
        typedArray.recycle();
    }

    private void ensureTargetView(){
        if(targetView == null)
            targetView = findViewById(targetViewId);
    }


    @Override
    public boolean canChildScrollUp() {
        ensureTargetView();
        if (targetView == null)
            return super.canChildScrollUp();

        // A direction of -1 asks whether the target can scroll toward its top. While it can, a
        // downward pull scrolls the target instead of starting a refresh.
        return ViewCompat.canScrollVertically(targetView, -1);
    }
}
