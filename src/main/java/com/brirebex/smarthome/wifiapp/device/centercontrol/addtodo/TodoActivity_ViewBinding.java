package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class TodoActivity_ViewBinding implements Unbinder {
  private TodoActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners.
   */
  private View deleteView;

  private View timeLayoutView;

  private View saveView;

  @UiThread
  public TodoActivity_ViewBinding(final TodoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // Debouncing listeners drop rapid repeated clicks, so a double tap on save does not start two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.todoTv = Utils.findRequiredViewAsType(source, R.id.todoTv, "field 'todoTv'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.delete = null;
    target.timeLayout = null;
    target.timeTv = null;
    target.todoTv = null;
    target.topBar = null;

    // Clearing the listeners stops the views from holding on to the activity after unbind.
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
  }
}
