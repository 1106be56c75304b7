/*
 * Connects the fields of a KKBrandSelectActivity to views in its layout and later releases them.
 * The constructor looks up each view by id, and unbind sets the same fields back to null. unbind
 * works only once per binding.
 */
package com.brirebex.smarthome.wifiapp.kk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.othershe.groupindexlib.weiget.SideBar;

import rsd.main.lib.R;

/**
 * Binds the views KKBrandSelectActivity marks with @BindView: the brand list, its side index, the
 * area picker and its two wheels. All are required, so a layout lacking one throws at bind time.
 */
public class KKBrandSelectActivity_ViewBinding implements Unbinder {
  private KKBrandSelectActivity target;

  @UiThread
  public KKBrandSelectActivity_ViewBinding(KKBrandSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.cWheelView = Utils.findRequiredViewAsType(source, R.id.cWheelView, "field 'cWheelView'", ScaleWheelView.class);
    target.pWheelView = Utils.findRequiredViewAsType(source, R.id.pWheelView, "field 'pWheelView'", ScaleWheelView.class);
    // selectAreaView is kept as a plain View, so only its presence is checked, not its type.
    target.selectAreaView = Utils.findRequiredView(source, R.id.selectAreaView, "field 'selectAreaView'");
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    // The field mRecyclerView is bound to the id rv; the error text uses the field name, not the
    // id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKBrandSelectActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the activity even while the
    // fields are being reset.
    this.target = null;

    target.cWheelView = null;
    target.pWheelView = null;
    target.selectAreaView = null;
    target.areaTv = null;
    target.mRecyclerView = null;
    target.sideBar = null;
  }
}
