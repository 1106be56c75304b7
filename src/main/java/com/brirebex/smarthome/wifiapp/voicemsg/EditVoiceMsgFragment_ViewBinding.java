/*
 * Binds the fragment's annotated views and click handler to an inflated layout. The constructor
 * looks up each required view by id, casts it into the matching fragment field, and gives six
 * views a debouncing listener that forwards to the fragment's onClick. unbind clears those fields
 * and removes the listeners, and it can run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class EditVoiceMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private EditVoiceMsgFragment target;

  /**
   * These views are kept so unbind can remove their listeners. The cancel and upload views have no
   * field on the fragment.
   */
  private View uploadView;

  private View recordView;

  private View playView;

  private View timeEditView;

  private View cancelView;

  private View voiceEditView;

  @UiThread
  public EditVoiceMsgFragment_ViewBinding(EditVoiceMsgFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails and uses this description
    // string in its error.
    view = Utils.findRequiredView(source, R.id.iv_voice_edit, "field 'voiceEditIv' and method 'onClick'");
    target.voiceEditIv = Utils.castView(view, R.id.iv_voice_edit, "field 'voiceEditIv'", ImageView.class);
    voiceEditView = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'recordIv' and method 'onClick'");
    target.recordIv = Utils.castView(view, R.id.iv_record, "field 'recordIv'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'playIv' and method 'onClick'");
    target.playIv = Utils.castView(view, R.id.iv_play, "field 'playIv'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get a field but no listener.
    target.recordTimeIv = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'recordTimeIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time_edit, "field 'timeEditIv' and method 'onClick'");
    target.timeEditIv = Utils.castView(view, R.id.iv_time_edit, "field 'timeEditIv'", ImageView.class);
    timeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clickSpeakVoiceTv = Utils.findRequiredViewAsType(source, R.id.tv_touch_speak, "field 'clickSpeakVoiceTv'", TextView.class);
    target.bottomSubmitLL = Utils.findRequiredViewAsType(source, R.id.ll_bottom_submit, "field 'bottomSubmitLL'", LinearLayout.class);
    // The cancel view is bound only as a click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    uploadView = view;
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
    EditVoiceMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a second unbind throws instead of touching
    // views that are already gone.
    this.target = null;

    target.voiceEditIv = null;
    target.recordIv = null;
    target.playIv = null;
    target.recordTimeIv = null;
    target.timeEditIv = null;
    target.clickSpeakVoiceTv = null;
    target.bottomSubmitLL = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    voiceEditView.setOnClickListener(null);
    voiceEditView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    playView.setOnClickListener(null);
    playView = null;
    timeEditView.setOnClickListener(null);
    timeEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
