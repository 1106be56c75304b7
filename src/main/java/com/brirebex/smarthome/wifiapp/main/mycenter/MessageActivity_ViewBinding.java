/*
 * Binds MessageActivity's views from a source view. The constructor looks up messageRV and
 * alertTV, stores them in the target, and attaches debouncing click listeners to alertTV and
 * sortTV that both call target.onClick. unbind reverses this by clearing the fields and detaching
 * the listeners.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * alertView and sortView are kept so unbind can detach their listeners.
   */
  private View alertView;

  private View sortView;

  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.alertTV, "field 'alertTV' and method 'onClick'");
    target.alertTV = Utils.castView(view, R.id.alertTV, "field 'alertTV'", TextView.class);
    alertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortTV, "method 'onClick'");
    sortView = view;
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
    // target is cleared at the end, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageRV = null;
    target.alertTV = null;

    alertView.setOnClickListener(null);
    alertView = null;
    sortView.setOnClickListener(null);
    sortView = null;

    this.target = null;
  }
}
