/*
 * Binds the permission-config screen's views into fields of the target activity and sends clicks
 * on the date, time and repeat frames to its onClick. The constructor looks up each view by id in
 * the source view and throws if a required view is missing or has the wrong type. unbind undoes
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddSharePermissConfigActivity_ViewBinding<T extends AddSharePermissConfigActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the date frame; the time and repeat fields
   * below are kept for the same reason.
   */
  private View shareDateFLView;

  private View shareTimeFLView;

  private View repeatFLView;

  public AddSharePermissConfigActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shareDateTv = Utils.findRequiredViewAsType(source, R.id.shareDateTv, "field 'shareDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareDateFL, "field 'shareDateFL' and method 'onClick'");
    target.shareDateFL = Utils.castView(view, R.id.shareDateFL, "field 'shareDateFL'", FrameLayout.class);
    shareDateFLView = view;
    // All three frames call the same target.onClick with the clicked view.
    // DebouncingOnClickListener guards against repeated rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shareTimeTv = Utils.findRequiredViewAsType(source, R.id.shareTimeTv, "field 'shareTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareTimeFL, "field 'shareTimeFL' and method 'onClick'");
    target.shareTimeFL = Utils.castView(view, R.id.shareTimeFL, "field 'shareTimeFL'", FrameLayout.class);
    shareTimeFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.repeatDescTv = Utils.findRequiredViewAsType(source, R.id.repeatDescTv, "field 'repeatDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeatFL, "field 'repeatFL' and method 'onClick'");
    target.repeatFL = Utils.castView(view, R.id.repeatFL, "field 'repeatFL'", FrameLayout.class);
    repeatFLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.devPermissConfTitle = Utils.findRequiredViewAsType(source, R.id.devPermissConfTitle, "field 'devPermissConfTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareDateTv = null;
    target.shareDateFL = null;
    target.shareTimeTv = null;
    target.shareTimeFL = null;
    target.repeatDescTv = null;
    target.repeatFL = null;
    target.recyclerView = null;
    target.devPermissConfTitle = null;

    // Removing the listeners drops the anonymous classes' references to target, and nulling the
    // saved views lets them be released along with the activity.
    shareDateFLView.setOnClickListener(null);
    shareDateFLView = null;
    shareTimeFLView.setOnClickListener(null);
    shareTimeFLView = null;
    repeatFLView.setOnClickListener(null);
    repeatFLView = null;

    this.target = null;
  }
}
