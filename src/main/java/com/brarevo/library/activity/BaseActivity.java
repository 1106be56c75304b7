/*
 * Base for screens that pass their layout id to the constructor. onCreate sets the content view,
 * then calls the subclass hooks initViews, initData and initListeners in that fixed order, so
 * later hooks can use the views and state built by earlier ones. It also offers helpers to show or
 * hide status layouts, set a title text, and make a tap on the error layout finish an activity.
 */
package com.brarevo.library.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import resources.ViewIds;

import app.network.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, so it is null before then; subclasses use it as the
     * Context for toasts.
     */
    public Context context;

    private final int layoutResId;

    /**
     * A layoutResId of 0 makes onCreate skip setContentView and show a toast instead.
     */
    public BaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * 隐藏错误页面 和 加载无响应页面
     */
    public void hideStatusLayouts() {
        // Each layout is checked on its own, so a null one is skipped without affecting the other.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误加载页面
     */
    public void showErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Override to prepare your views
     *
     * @see Activity#findViewById(int)
     */
    protected abstract void initViews();

    /**
     * Override to set up your listeners
     */
    protected abstract void initListeners();

    /**
     * Override to initialize your data
     */
    protected abstract void initData();

    /**
     * 设置页面标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Looks the title view up in the current content view; if the layout has no view with that
        // id, the call does nothing.
        TextView tvTitle = (TextView) findViewById(ViewIds.tv_title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        if (layoutResId != 0) {
            setContentView(layoutResId);
        } else {
            // Without a layout, findViewById calls in the hooks below return null.
            ToastUtils.showToast(this, "加载UI");
        }

        // Order matters: views first, then data that may use them, then listeners that may use
        // both.
        initViews();
        initData();
        initListeners();
    }


    /**
     * 为activity的关闭图标绑定事件
     */
    public void bindCloseOnClick(final Activity activity) {
        // A null activity or a missing error layout leaves click handling unchanged.
        if (activity == null || errorLayout == null)
            return;
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity passed in, which need not be this one.
                activity.finish();
            }
        });
    }
}
