/*
 * Wires the four add buttons of a BaseVideoUiFragment. The constructor finds each button in
 * source, sends its clicks through a debouncing listener to onPresentPointClicks and its long
 * presses to onPresentPointLongClicks, then fills setPresentPointBtns in button order. unbind
 * clears the array and both listeners on each button, then drops the target, so calling unbind a
 * second time throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class BaseVideoUiFragment_ViewBinding<T extends BaseVideoUiFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to detect a repeated call.
   */
  protected T target;

  private View viewAddBtn1;

  private View viewAddBtn2;

  private View viewAddBtn3;

  private View viewAddBtn4;

  /**
   * findRequiredView throws if an id is missing from source; the string names the bound members
   * for that error message.
   */
  public BaseVideoUiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addBtn1, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    viewAddBtn1 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    // The long-click result is passed straight through; the fragment always returns true,
    // consuming the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn2, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    viewAddBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn3, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    viewAddBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn4, "method 'onPresentPointClicks' and method 'onPresentPointLongClicks'");
    viewAddBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPresentPointClicks(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onPresentPointLongClicks(v);
      }
    });
    // Looks the same four views up again for the array, in the order addBtn1 to addBtn4, so index
    // i is the button for preset i.
    target.setPresentPointBtns = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.addBtn1, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn2, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn3, "field 'setPresentPointBtns'"), 
        Utils.findRequiredView(source, R.id.addBtn4, "field 'setPresentPointBtns'"));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setPresentPointBtns = null;

    // Listeners are removed so the buttons no longer reference the fragment once it is unbound.
    viewAddBtn1.setOnClickListener(null);
    viewAddBtn1.setOnLongClickListener(null);
    viewAddBtn1 = null;
    viewAddBtn2.setOnClickListener(null);
    viewAddBtn2.setOnLongClickListener(null);
    viewAddBtn2 = null;
    viewAddBtn3.setOnClickListener(null);
    viewAddBtn3.setOnLongClickListener(null);
    viewAddBtn3 = null;
    viewAddBtn4.setOnClickListener(null);
    viewAddBtn4.setOnLongClickListener(null);
    viewAddBtn4 = null;

    this.target = null;
  }
}
