/*
 * Connects a VoiceMsgMainActivity to its layout in ButterKnife style. The constructor looks up
 * each view by id under the given root and stores it in the activity's fields. It also wires the
 * voice button, the time icon and the submit text to the activity's onClick through debouncing
 * listeners. unbind reverses all of this exactly once, clearing the fields and detaching those
 * listeners.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceMsgMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private VoiceMsgMainActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View speakVoiceBtnView;

  private View timeSetView;

  private View submitView;

  @UiThread
  public VoiceMsgMainActivity_ViewBinding(VoiceMsgMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type; the quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.contentFL, "field 'contentFL'", FrameLayout.class);
    target.bottomInputLL = Utils.findRequiredViewAsType(source, R.id.bottomInputLL, "field 'bottomInputLL'", LinearLayout.class);
    View view;
    // Looked up as a plain View first, so the same object can be cast for the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.speakVoiceBtn, "field 'speakVoiceBtn' and method 'onClick'");
    target.speakVoiceBtn = Utils.castView(view, R.id.speakVoiceBtn, "field 'speakVoiceBtn'", RelativeLayout.class);
    speakVoiceBtnView = view;
    // All three listeners call the same target.onClick with the clicked view, so that method has
    // to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputWordEt = Utils.findRequiredViewAsType(source, R.id.inputWordEt, "field 'inputWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeSetIv, "field 'timeSetIv' and method 'onClick'");
    target.timeSetIv = Utils.castView(view, R.id.timeSetIv, "field 'timeSetIv'", ImageView.class);
    timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMsgMainActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.contentFL = null;
    target.bottomInputLL = null;
    target.speakVoiceBtn = null;
    target.inputWordEt = null;
    target.timeSetIv = null;
    target.submitTv = null;

    speakVoiceBtnView.setOnClickListener(null);
    speakVoiceBtnView = null;
    timeSetView.setOnClickListener(null);
    timeSetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
