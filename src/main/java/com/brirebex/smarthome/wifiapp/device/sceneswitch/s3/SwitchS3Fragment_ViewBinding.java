/*
 * Binds SwitchS3Fragment's views for ButterKnife. The constructor looks up each required view in
 * the inflated layout, stores it in the fragment's fields, and attaches click listeners to the
 * three key images that call the fragment's onClick. unbind() reverses this by clearing the fields
 * and removing the listeners. It may run only once, because a second call finds target null and
 * throws.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SwitchS3Fragment_ViewBinding<T extends SwitchS3Fragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The view is kept here so unbind can remove its listener after the fragment's own field has
   * been nulled.
   */
  private View viewDeviceIv1;

  private View viewDeviceIv2;

  private View viewDeviceIv3;

  public SwitchS3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
    target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    viewDeviceIv1 = view;
    // DebouncingOnClickListener lets repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
    target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    viewDeviceIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv3, "field 'deviceIv3' and method 'onClick'");
    target.deviceIv3 = Utils.castView(view, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    viewDeviceIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy, so the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the saved views, because the fragment's fields were already
    // set to null above.
    viewDeviceIv1.setOnClickListener(null);
    viewDeviceIv1 = null;
    viewDeviceIv2.setOnClickListener(null);
    viewDeviceIv2 = null;
    viewDeviceIv3.setOnClickListener(null);
    viewDeviceIv3 = null;

    this.target = null;
  }
}
