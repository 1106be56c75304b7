/*
 * Wires the fragment's fields to views found under the given root and routes taps on the header
 * background to the fragment's onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MyCenterFragment_ViewBinding<T extends MyCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view2131821267;

  public MyCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bottomRv = Utils.findRequiredViewAsType(source, R.id.bottomRv, "field 'bottomRv'", RecyclerView.class);
    target.usernameTV = Utils.findRequiredViewAsType(source, R.id.usernameTV, "field 'usernameTV'", TextView.class);
    target.userIV = Utils.findRequiredViewAsType(source, R.id.userIV, "field 'userIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.userbgIV, "method 'onClick'");
    view2131821267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomRv = null;
    target.usernameTV = null;
    target.userIV = null;

    view2131821267.setOnClickListener(null);
    view2131821267 = null;

    this.target = null;
  }
}
