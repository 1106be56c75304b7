/*
 * Butter Knife binding for SceneTimeSetSelctActivity. The constructor finds the recycler, the
 * submit container and the submit text in the source view and assigns them to the activity's
 * fields, failing when an id is missing or has the wrong type. unbind clears those fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneTimeSetSelctActivity_ViewBinding<T extends SceneTimeSetSelctActivity> implements Unbinder {
  protected T target;

  public SceneTimeSetSelctActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSubmitFL = Utils.findRequiredViewAsType(source, R.id.btnSubmitFL, "field 'mBtnSubmitFL'", ViewGroup.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnSubmitFL = null;
    target.mSubmitTV = null;
  }
}
