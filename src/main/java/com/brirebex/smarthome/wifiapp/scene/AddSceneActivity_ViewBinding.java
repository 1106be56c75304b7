/*
 * Looks up the activity's recycler view and submit text view in a source view and stores them on
 * the target. Debounced clicks on the submit view are routed to the target's OnClick. unbind
 * clears both fields, removes the click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddSceneActivity_ViewBinding<T extends AddSceneActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public AddSceneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addsceneRV = Utils.findRequiredViewAsType(source, R.id.addsceneRV, "field 'addsceneRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitTV, "field 'mSubmitTV' and method 'OnClick'");
    target.mSubmitTV = Utils.castView(view, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
    // The submit view is kept separately so that unbind can detach its listener after the target
    // field has been nulled.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addsceneRV = null;
    target.mSubmitTV = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
