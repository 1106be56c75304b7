/*
 * Binds CameraSceneFragment's three views from the inflated layout and routes clicks on the
 * add-preset icon to onClick through a debouncing listener; unbind reverses all of this.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class CameraSceneFragment_ViewBinding<T extends CameraSceneFragment> implements Unbinder {
  protected T target;

  private View addPresentCodeView;

  @UiThread
  public CameraSceneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.presenPointIconIv = Utils.findRequiredViewAsType(source, R.id.presenPointIcon, "field 'presenPointIconIv'", ImageView.class);
    // The view is kept in addPresentCodeView so that unbind can remove its listener; the
    // required-view lookups throw when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.addPresentCodeIv, "field 'addRetIconIv' and method 'onClick'");
    target.addRetIconIv = Utils.castView(view, R.id.addPresentCodeIv, "field 'addRetIconIv'", ImageView.class);
    addPresentCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addPresentcodeRL = Utils.findRequiredViewAsType(source, R.id.addPresentcodeRL, "field 'addPresentcodeRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after using it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.presenPointIconIv = null;
    target.addRetIconIv = null;
    target.addPresentcodeRL = null;

    addPresentCodeView.setOnClickListener(null);
    addPresentCodeView = null;

    this.target = null;
  }
}
