/*
 * Fills the fields of an AddGuidesThirdActivity with the views of the given layout and sends
 * clicks on scanTV and commitTV to the activity's OnClick. The constructor does all binding at
 * once. unbind() undoes it and may be called only once per binding.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesThirdActivity_ViewBinding<T extends AddGuidesThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the scanTV view so that unbind can detach its click listener. The field below does the
   * same for commitTV.
   */
  private View view2131820723;

  private View view2131820724;

  public AddGuidesThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // If the layout has no view with the id, the lookup fails with an exception that names the
    // field.
    target.uuidET = Utils.findRequiredViewAsType(source, R.id.uuidET, "field 'uuidET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scanTV, "field 'scanTV' and method 'OnClick'");
    target.scanTV = Utils.castView(view, R.id.scanTV, "field 'scanTV'", TextView.class);
    view2131820723 = view;
    // Both clickable views call the same OnClick, which gets the clicked view and must tell them
    // apart. The debouncing listener drops repeat clicks that arrive in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitTV, "field 'commitTV' and method 'OnClick'");
    target.commitTV = Utils.castView(view, R.id.commitTV, "field 'commitTV'", TextView.class);
    view2131820724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uuidET = null;
    target.scanTV = null;
    target.hintTV = null;
    target.commitTV = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131820723.setOnClickListener(null);
    view2131820723 = null;
    view2131820724.setOnClickListener(null);
    view2131820724 = null;

    this.target = null;
  }
}
