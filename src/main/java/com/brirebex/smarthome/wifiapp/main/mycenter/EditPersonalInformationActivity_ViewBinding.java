package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditPersonalInformationActivity_ViewBinding implements Unbinder {
  private EditPersonalInformationActivity target;

  @UiThread
  public EditPersonalInformationActivity_ViewBinding(EditPersonalInformationActivity target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, 2131362573, "field 'editText'", EditText.class);
    target.noticeTV = Utils.findRequiredViewAsType(source, 2131363530, "field 'noticeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.noticeTV = null;
  }
}
