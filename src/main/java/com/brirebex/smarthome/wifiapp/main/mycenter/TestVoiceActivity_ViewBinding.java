/*
 * Wires a TestVoiceActivity to its layout: it fills the activity's input field from the source
 * view and makes the send button call the activity's onViewClicked through a debouncing listener.
 * unbind undoes both steps, so the activity and the button stop referencing each other.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class TestVoiceActivity_ViewBinding implements Unbinder {
  private TestVoiceActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View clickableView;

  @UiThread
  public TestVoiceActivity_ViewBinding(final TestVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVoiceActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
