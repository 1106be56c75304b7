/*
 * Shows a dialog anchored at the bottom that lists ToiletLidDialogBean items and reports a tapped
 * item with its position to an OnSelectListener. The content slides up and fades in on every show,
 * and slides down and fades out before the real dismiss; isAnimating blocks another dismiss while
 * the exit animation runs. The setContentView overloads record the content view that both
 * animations move. setData calls show first, which runs onCreate on the first show and so creates
 * the adapter before any items are passed to it.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import logging.Logger;

import com.brirebex.smarthome.base.entity.ToiletLidDialogBean;

import util.DimenUtils;

import java.util.ArrayList;

import rsd.main.lib.R;

/**
 * 马桶盖dialog
 *
 */

public class ToiletLidDialog extends Dialog {
    private Context context;
    private ToiletLidDialogAdapter adapter;
    private RecyclerView recyclerView;
    private OnSelectListener listener;
    private View contentView;
    /**
     * True only while the exit animation runs, so overlapping dismiss calls do not start a second
     * animation.
     */
    private boolean isAnimating = false;

    public ToiletLidDialog(Context context) {
        super(context, R.style.QMUI_BottomSheet);
        this.context = context;
    }

    /**
     * A height of zero means the content has not been laid out, so there is nothing visible to
     * animate and the dialog closes at once. Otherwise the content slides down by its own full
     * height while fading out over 200 ms, and the real dismiss is posted when the animation ends.
     * An exception from the platform dismiss is logged and not rethrown.
     */
    private void dismissWithAnimation() {
        if (contentView == null) {
            return;
        }
        final Runnable runner = new Runnable() {
            @Override
            public void run() {
                try {
                    ToiletLidDialog.super.dismiss();
                } catch (Exception e) {
                    Logger.d("ToiletLidDialog", "dismiss error\n" + Log.getStackTraceString(e));
                }
            }
        };
        int height = contentView.getHeight();
        if (height == 0) {
            runner.run();
            return;
        }
        // Y moves from 0 to 1 times the view's own height, so the content ends just below its
        // resting place.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 1F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);

        AnimationSet bottomAnimation = new AnimationSet(true);
        bottomAnimation.addAnimation(animation);
        bottomAnimation.addAnimation(alphaAnimation);
        bottomAnimation.setInterpolator(new DecelerateInterpolator());
        bottomAnimation.setDuration(200);
        // fillAfter keeps the final hidden and moved state applied, so the content does not jump
        // back before the posted dismiss runs.
        bottomAnimation.setFillAfter(true);
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // Posting moves super.dismiss out of the animation callback to a later pass of the
                // message loop.
                contentView.post(runner);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentView.startAnimation(bottomAnimation);
    }

    /**
     * The exit in reverse: the content starts one full own height lower and fully transparent, and
     * reaches its place over 200 ms. It runs after super.show, so on the first show onCreate has
     * already set contentView.
     */
    private void showWithAnimation() {
        if (contentView == null) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.RELATIVE_TO_SELF, 1F,
                TranslateAnimation.RELATIVE_TO_SELF, 0F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);

        contentView.startAnimation(animationSet);
    }

    /**
     * The layout must contain R.id.recyclerView. Because this runs from onCreate, adapter and
     * recyclerView stay null until the dialog is first shown.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ToiletLidDialogAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((item, position) -> onItemClicked(item, position));
    }

    private void onItemClicked(ToiletLidDialogBean item, int position) {
        if (listener != null) {
            listener.onSelect(item, position);
        }
    }

    @Override
    public void dismiss() {
        // Taps and cancel requests during the exit animation are ignored; the dialog closes only
        // through the runnable posted when the animation ends.
        if (isAnimating) {
            return;
        }
        dismissWithAnimation();
    }

    /**
     * show comes first because adapter and recyclerView are created in onCreate, and on a first
     * call they would still be null without it. More than 8 items caps the list at 300 dp so it
     * scrolls; 8 or fewer let it wrap its content. An empty list leaves the old items, because the
     * adapter ignores it.
     */
    public void setData(ArrayList<ToiletLidDialogBean> list) {
        show();
        adapter.setItems(list);
        RelativeLayout.LayoutParams layoutParams;
        if (list.size() > 8){
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 300F));
        }else{
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toilet_lid);
        // 去除默认的padding值
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The window wraps its content's height and sits at the bottom, centred across.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //横屏时，限制对话框宽度
        int width = DimenUtils.getScreenWidth(getContext()),
                height = DimenUtils.getScreenHeight(getContext());
        // Width is the shorter screen side: on a 1920 by 1080 landscape screen it is 1080, while
        // in portrait it is the full width.
        lp.width = width >= height ? height : width;
        this.getWindow().setAttributes(lp);
        // Touches outside do not close the dialog; it closes only through dismiss.
        setCanceledOnTouchOutside(false);
        initRecyclerView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent and kept in contentView for the animations. onCreate calls this
        // overload, so this is where contentView is normally set.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        showWithAnimation();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.contentView = view;
        super.setContentView(view);
    }

    public interface OnSelectListener {
        void onSelect(ToiletLidDialogBean item, int position);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
