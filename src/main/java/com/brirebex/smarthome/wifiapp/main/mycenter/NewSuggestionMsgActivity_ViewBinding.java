/*
 * Connects the activity's RecyclerView field to the view with id recyclerView in the layout, and
 * clears it on unbind. The lookup fails if that view is missing or has another type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brirebex.smarthome.wifiapp.R;

public class NewSuggestionMsgActivity_ViewBinding implements Unbinder {
  private NewSuggestionMsgActivity target;

  @UiThread
  public NewSuggestionMsgActivity_ViewBinding(NewSuggestionMsgActivity target, View source) {
    this.target = target;

    target.mreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mreRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSuggestionMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mreRecyclerView = null;
  }
}
