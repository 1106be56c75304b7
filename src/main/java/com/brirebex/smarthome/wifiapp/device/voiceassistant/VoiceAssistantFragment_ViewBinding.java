/*
 * Connects a VoiceAssistantFragment's view fields to the views in its inflated layout, and later
 * cuts them loose again. The constructor looks up each view by id, casts it to the field's type
 * and assigns it, so every field is set before the fragment uses it. ButterKnife's lookup throws
 * if a view is missing or has the wrong type. unbind nulls the same sixteen fields, and it can
 * succeed only once per binding because it clears the stored target first.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class VoiceAssistantFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks this binding as already cleared.
   */
  private VoiceAssistantFragment target;

  @UiThread
  public VoiceAssistantFragment_ViewBinding(VoiceAssistantFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception raised when the id is absent from the
    // layout or the view is not a ViewGroup.
    target.voiceLanguageLayout = Utils.findRequiredViewAsType(source, R.id.voiceLanguageLayout, "field 'voiceLanguageLayout'", ViewGroup.class);
    target.voiceLanguageTv = Utils.findRequiredViewAsType(source, R.id.voiceLanguageTv, "field 'voiceLanguageTv'", TextView.class);
    target.voiceBindLayout = Utils.findRequiredViewAsType(source, R.id.voiceBindLayout, "field 'voiceBindLayout'", ViewGroup.class);
    target.voiceStartIv = Utils.findRequiredViewAsType(source, R.id.voiceStartIv, "field 'voiceStartIv'", ImageView.class);
    target.responseModeLayout = Utils.findRequiredViewAsType(source, R.id.responseModeLayout, "field 'responseModeLayout'", ViewGroup.class);
    target.responseModeTv = Utils.findRequiredViewAsType(source, R.id.responseModeTv, "field 'responseModeTv'", TextView.class);
    target.voiceModeLayout = Utils.findRequiredViewAsType(source, R.id.voiceModeLayout, "field 'voiceModeLayout'", ViewGroup.class);
    target.voiceModeTv = Utils.findRequiredViewAsType(source, R.id.voiceModeTv, "field 'voiceModeTv'", TextView.class);
    target.notDisturbLayout = Utils.findRequiredViewAsType(source, R.id.notDisturbLayout, "field 'notDisturbLayout'", ViewGroup.class);
    target.notDisturbIv = Utils.findRequiredViewAsType(source, R.id.notDisturbIv, "field 'notDisturbIv'", ImageView.class);
    target.disturbTimeLayout = Utils.findRequiredViewAsType(source, R.id.disturbTimeLayout, "field 'disturbTimeLayout'", ViewGroup.class);
    target.disturbTimeTv = Utils.findRequiredViewAsType(source, R.id.disturbTimeTv, "field 'disturbTimeTv'", TextView.class);
    target.timeZoneLayout = Utils.findRequiredViewAsType(source, R.id.timeZoneLayout, "field 'timeZoneLayout'", ViewGroup.class);
    target.timeZoneTv = Utils.findRequiredViewAsType(source, R.id.timeZoneTv, "field 'timeZoneTv'", TextView.class);
    target.voicePowerIv = Utils.findRequiredViewAsType(source, R.id.voicePowerIv, "field 'voicePowerIv'", ImageView.class);
    target.clearNoticeLayout = Utils.findRequiredViewAsType(source, R.id.clearNoticeLayout, "field 'clearNoticeLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below, while the field is
    // cleared first so a second call fails at the check instead of running twice.
    VoiceAssistantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment object
    // itself lives on.
    target.voiceLanguageLayout = null;
    target.voiceLanguageTv = null;
    target.voiceBindLayout = null;
    target.voiceStartIv = null;
    target.responseModeLayout = null;
    target.responseModeTv = null;
    target.voiceModeLayout = null;
    target.voiceModeTv = null;
    target.notDisturbLayout = null;
    target.notDisturbIv = null;
    target.disturbTimeLayout = null;
    target.disturbTimeTv = null;
    target.timeZoneLayout = null;
    target.timeZoneTv = null;
    target.voicePowerIv = null;
    target.clearNoticeLayout = null;
  }
}
