/*
 * Binds 49 views of the washer screen to fields on a WasherActivity and releases them again. The
 * constructor looks up each view by resource id in the source view and casts it to the field's
 * declared type. unbind then nulls every field and forgets the activity. The two lists mirror each
 * other, so a field added to or removed from one must change in the other, or unbind leaves a view
 * reference behind.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;

import rsd.main.lib.R;

public class WasherActivity_ViewBinding implements Unbinder {
  private WasherActivity target;

  @UiThread
  public WasherActivity_ViewBinding(WasherActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop with IllegalStateException at the first view that is missing
    // or has the wrong type. Fields above the failing one stay assigned, and those after it are
    // left unchanged.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // Typed only as ViewGroup, so any container class passes the cast. The RelativeLayout and
    // LinearLayout fields below instead require that class or a subclass.
    target.contentBgLayout = Utils.findRequiredViewAsType(source, R.id.contentBgLayout, "field 'contentBgLayout'", ViewGroup.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.moreIv, "field 'moreIv'", ImageView.class);
    target.closeTopIv = Utils.findRequiredViewAsType(source, R.id.closeTopIv, "field 'closeTopIv'", ImageView.class);
    target.openIv = Utils.findRequiredViewAsType(source, R.id.openIv, "field 'openIv'", ImageView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
    target.nightIv = Utils.findRequiredViewAsType(source, R.id.nightIv, "field 'nightIv'", ImageView.class);
    // Two distinct views with similar names are bound from different resource ids: cancel here and
    // cancelTv further down.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // Six left and six right image views are bound one by one by numbered id. There is no array,
    // so each one needs its own line here and in unbind.
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.left2 = Utils.findRequiredViewAsType(source, R.id.left2, "field 'left2'", ImageView.class);
    target.left3 = Utils.findRequiredViewAsType(source, R.id.left3, "field 'left3'", ImageView.class);
    target.left4 = Utils.findRequiredViewAsType(source, R.id.left4, "field 'left4'", ImageView.class);
    target.left5 = Utils.findRequiredViewAsType(source, R.id.left5, "field 'left5'", ImageView.class);
    target.left6 = Utils.findRequiredViewAsType(source, R.id.left6, "field 'left6'", ImageView.class);
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right1, "field 'right1'", ImageView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    target.right3 = Utils.findRequiredViewAsType(source, R.id.right3, "field 'right3'", ImageView.class);
    target.right4 = Utils.findRequiredViewAsType(source, R.id.right4, "field 'right4'", ImageView.class);
    target.right5 = Utils.findRequiredViewAsType(source, R.id.right5, "field 'right5'", ImageView.class);
    target.right6 = Utils.findRequiredViewAsType(source, R.id.right6, "field 'right6'", ImageView.class);
    // Six value text views follow, and each has a RelativeLayout with the same prefix bound
    // further down.
    target.stainTv = Utils.findRequiredViewAsType(source, R.id.stainTv, "field 'stainTv'", TextView.class);
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.rinseTv = Utils.findRequiredViewAsType(source, R.id.rinseTv, "field 'rinseTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TextView.class);
    target.dryingTv = Utils.findRequiredViewAsType(source, R.id.dryingTv, "field 'dryingTv'", TextView.class);
    target.washerStateTv = Utils.findRequiredViewAsType(source, R.id.washerStateTv, "field 'washerStateTv'", TextView.class);
    target.modeNameTv = Utils.findRequiredViewAsType(source, R.id.modeNameTv, "field 'modeNameTv'", TextView.class);
    target.modeStateTv = Utils.findRequiredViewAsType(source, R.id.modeStateTv, "field 'modeStateTv'", TextView.class);
    // Only the view is bound here; no adapter or layout manager is set.
    target.modeRv = Utils.findRequiredViewAsType(source, R.id.modeRv, "field 'modeRv'", RecyclerView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.closeLayout, "field 'closeLayout'", ViewGroup.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.openLayout, "field 'openLayout'", ViewGroup.class);
    target.modeStateLayout = Utils.findRequiredViewAsType(source, R.id.modeStateLayout, "field 'modeStateLayout'", LinearLayout.class);
    target.modeSubTv = Utils.findRequiredViewAsType(source, R.id.modeSubTv, "field 'modeSubTv'", TextView.class);
    // These require RelativeLayout or a subclass, so a different container at these ids fails the
    // cast.
    target.stainLayout = Utils.findRequiredViewAsType(source, R.id.stainLayout, "field 'stainLayout'", RelativeLayout.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", RelativeLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.rinseLayout = Utils.findRequiredViewAsType(source, R.id.rinseLayout, "field 'rinseLayout'", RelativeLayout.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speedLayout, "field 'speedLayout'", RelativeLayout.class);
    target.dryingLayout = Utils.findRequiredViewAsType(source, R.id.dryingLayout, "field 'dryingLayout'", RelativeLayout.class);
    target.nightLayout = Utils.findRequiredViewAsType(source, R.id.nightLayout, "field 'nightLayout'", RelativeLayout.class);
    // errorLayout and modeStateLayout must be LinearLayout, and so must selectView below.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.errorTipTv = Utils.findRequiredViewAsType(source, R.id.errorTipTv, "field 'errorTipTv'", TextView.class);
    target.modeControlTv = Utils.findRequiredViewAsType(source, R.id.modeControlTv, "field 'modeControlTv'", TextView.class);
    target.subscribeIv = Utils.findRequiredViewAsType(source, R.id.subscribeIv, "field 'subscribeIv'", ImageView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", LinearLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.okTv, "field 'okTv'", TextView.class);
    // ScaleWheelView comes from the app's base UI package, so the layout must declare that class
    // or a subclass at this id.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", ScaleWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WasherActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference lets the activity be collected even while this binder object
    // is still held.
    this.target = null;

    // Nulling each field releases the activity's hold on its views, so they can be collected once
    // the view hierarchy is gone.
    target.topBar = null;
    target.contentBgLayout = null;
    target.moreIv = null;
    target.closeTopIv = null;
    target.openIv = null;
    target.closeIv = null;
    target.nightIv = null;
    target.cancel = null;
    // The numbered left and right icons are cleared one by one, matching the constructor.
    target.left1 = null;
    target.left2 = null;
    target.left3 = null;
    target.left4 = null;
    target.left5 = null;
    target.left6 = null;
    target.right1 = null;
    target.right2 = null;
    target.right3 = null;
    target.right4 = null;
    target.right5 = null;
    target.right6 = null;
    target.stainTv = null;
    target.tempTv = null;
    target.timeTv = null;
    target.rinseTv = null;
    target.speedTv = null;
    target.dryingTv = null;
    target.washerStateTv = null;
    target.modeNameTv = null;
    target.modeStateTv = null;
    target.modeRv = null;
    // Fields are nulled in the same order they were assigned, so the two lists can be compared
    // line by line.
    target.closeLayout = null;
    target.openLayout = null;
    target.modeStateLayout = null;
    target.modeSubTv = null;
    target.stainLayout = null;
    target.tempLayout = null;
    target.timeLayout = null;
    target.rinseLayout = null;
    target.speedLayout = null;
    target.dryingLayout = null;
    target.nightLayout = null;
    target.errorLayout = null;
    target.errorTipTv = null;
    target.modeControlTv = null;
    target.subscribeIv = null;
    target.selectView = null;
    target.cancelTv = null;
    target.okTv = null;
    // After this last field the activity holds no bound view, and using the views again needs a
    // new binding built from a source view.
    target.wheelView = null;
  }
}
