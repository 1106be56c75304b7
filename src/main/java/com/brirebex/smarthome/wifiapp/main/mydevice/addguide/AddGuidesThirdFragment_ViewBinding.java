/*
 * Binds the fragment's views by id into its fields and, for the four clickable views, attaches
 * debouncing listeners that all forward to the fragment's single OnClick, which switches on the
 * view id. The constructor does the lookups and wiring, and unbind reverses it. unbind runs once
 * only, because it clears target.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class AddGuidesThirdFragment_ViewBinding implements Unbinder {
  private AddGuidesThirdFragment target;

  /**
   * Clickable views are kept here so unbind can clear their listeners after the fragment's fields
   * have been nulled.
   */
  private View scanTVView;
  private View unscanTvView;
  private View commitTVView;
  private View cameraScanIVView;

  @UiThread
  public AddGuidesThirdFragment_ViewBinding(final AddGuidesThirdFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.uuidET = Utils.findRequiredViewAsType(source, R.id.uuid_et, "field 'uuidET'", EditText.class);
    // A required lookup fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.scan_tv, "field 'scanTV' and method 'OnClick'");
    target.scanTV = Utils.castView(view, R.id.scan_tv, "field 'scanTV'", TextView.class);
    scanTVView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // re-enabled, so a quick double tap does not start capture or a bind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unscan_tv, "field 'unscanTv' and method 'OnClick'");
    target.unscanTv = Utils.castView(view, R.id.unscan_tv, "field 'unscanTv'", TextView.class);
    unscanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTV' and method 'OnClick'");
    target.commitTV = Utils.castView(view, R.id.commit_tv, "field 'commitTV'", TextView.class);
    commitTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.editLL = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cameraScanIV, "field 'cameraScanIV' and method 'OnClick'");
    target.cameraScanIV = Utils.castView(view, R.id.cameraScanIV, "field 'cameraScanIV'", ImageView.class);
    cameraScanIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGuidesThirdFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.uuidET = null;
    target.scanTV = null;
    target.unscanTv = null;
    target.hintTV = null;
    target.commitTV = null;
    target.editLL = null;
    target.cameraScanIV = null;

    // Clearing listeners stops the views from keeping a reference to the fragment after unbind.
    scanTVView.setOnClickListener(null);
    scanTVView = null;
    unscanTvView.setOnClickListener(null);
    unscanTvView = null;
    commitTVView.setOnClickListener(null);
    commitTVView = null;
    cameraScanIVView.setOnClickListener(null);
    cameraScanIVView = null;
  }
}
