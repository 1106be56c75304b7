/*
 * Binds the fragment's views by id and routes clicks to it. The constructor looks up the list, the
 * two state images, the text background image and the play button in the inflated root, and stores
 * them in the fragment's fields. It also attaches debouncing click listeners to the background
 * state image and the play button, and both forward to the fragment's onClick. unbind clears those
 * fields and listeners and drops the target, so a second call throws.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VelleDexFragmentNew_ViewBinding implements Unbinder {
  private VelleDexFragmentNew target;

  private View musicstatebgIVView;

  private View btnPlayView;

  @UiThread
  public VelleDexFragmentNew_ViewBinding(final VelleDexFragmentNew target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup fails if the layout has no view with this id, which makes the layout and the
    // fragment fields depend on each other.
    view = Utils.findRequiredView(source, R.id.musicstatebgIV, "field 'musicstatebgIV' and method 'onClick'");
    target.musicstatebgIV = Utils.castView(view, R.id.musicstatebgIV, "field 'musicstatebgIV'", ImageView.class);
    musicstatebgIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.musicstateIV = Utils.findRequiredViewAsType(source, R.id.musicstateIV, "field 'musicstateIV'", ImageView.class);
    target.textbgIV = Utils.findRequiredViewAsType(source, R.id.textbgIV, "field 'textbgIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VelleDexFragmentNew target = this.target;
    // Nulling target first makes any repeated unbind fail at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.musicstatebgIV = null;
    target.musicstateIV = null;
    target.textbgIV = null;

    musicstatebgIVView.setOnClickListener(null);
    musicstatebgIVView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
