/*
 * Connects the activity's edit box and title view to the views in its layout, and clears those
 * references again on unbind. The constructor looks both views up in source by id and expected
 * type and fails if either is missing. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brirebex.smarthome.wifiapp.R;

public class EditPersonalInformationActivity_ViewBinding implements Unbinder {
  private EditPersonalInformationActivity target;

  @UiThread
  public EditPersonalInformationActivity_ViewBinding(EditPersonalInformationActivity target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_info_text, "field 'editText'", EditText.class);
    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.edit_info_notice, "field 'noticeTV'", TextView.class);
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
