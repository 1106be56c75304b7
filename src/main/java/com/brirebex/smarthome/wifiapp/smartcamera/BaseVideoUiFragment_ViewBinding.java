/*
 * Connects four preset buttons in a fragment's layout to the BaseVideoUiFragment that owns them.
 * The constructor looks up views addBtn1 to addBtn4 in the given source view and forwards their
 * taps and long presses to onPresentPointClicks and onPresentPointLongClicks on the target. It
 * also stores the same four ids in the target's setPresentPointBtns array. unbind reverses this:
 * it clears that array, removes both listeners from each button and drops all references, and it
 * may run only once.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import rsd.main.lib.R;

/**
 * 摄像头公用view操作类
 *
 */
public class BaseVideoUiFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private BaseVideoUiFragment target;

  /**
   * Kept so unbind can remove the listeners from addBtn1; the fields for addBtn2 to addBtn4 serve
   * the same purpose for their buttons.
   */
  private View presentPointBtn1;

  private View presentPointBtn2;

  private View presentPointBtn3;

  private View presentPointBtn4;

  @UiThread
  public BaseVideoUiFragment_ViewBinding(
      final BaseVideoUiFragment target, View source) {
    this.target = target;

    View btn_preset1, btn_preset2, btn_preset3, btn_preset4;
    // findRequiredView throws an exception naming the quoted methods if addBtn1 is absent from the
    // source view, so a layout without all four buttons cannot be bound.
    btn_preset1 = Utils.findRequiredView(source, R.id.addBtn1,
        "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    presentPointBtn1 = btn_preset1;
    // The debouncing listener drops a tap that arrives too soon after a previous one, so a rapid
    // double tap reaches onPresentPointClicks once.
    btn_preset1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    btn_preset1.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning the target's result lets the fragment decide whether the long press is
        // consumed; when it returns false, normal view handling continues.
        return target.onPresentPointLongClicks(v);
      }
    });
    btn_preset2 = Utils.findRequiredView(source, R.id.addBtn2,
        "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    presentPointBtn2 = btn_preset2;
    btn_preset2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    btn_preset2.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    btn_preset3 = Utils.findRequiredView(source, R.id.addBtn3,
        "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    presentPointBtn3 = btn_preset3;
    btn_preset3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    btn_preset3.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    btn_preset4 = Utils.findRequiredView(source, R.id.addBtn4,
        "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    presentPointBtn4 = btn_preset4;
    btn_preset4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    btn_preset4.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });

    // Array order follows addBtn1 to addBtn4, so index 0 is the first preset button; the views are
    // looked up again by the same ids used for the listeners above.
    target.setPresentPointBtns = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.addBtn1, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn2, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn3, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn4, "field 'setPresentPointBtns'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoUiFragment target = this.target;
    // A second call fails here before it reaches listener fields that were already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.setPresentPointBtns = null;

    presentPointBtn1.setOnClickListener(null);
    presentPointBtn1.setOnLongClickListener(null);
    presentPointBtn1 = null;
    presentPointBtn2.setOnClickListener(null);
    presentPointBtn2.setOnLongClickListener(null);
    presentPointBtn2 = null;
    presentPointBtn3.setOnClickListener(null);
    presentPointBtn3.setOnLongClickListener(null);
    presentPointBtn3 = null;
    presentPointBtn4.setOnClickListener(null);
    presentPointBtn4.setOnLongClickListener(null);
    presentPointBtn4 = null;
  }
}
