/*
 * Binds SuggestionFragment's fields to views in the given root. Clicks on the submit button and
 * the new-reply row go to the fragment's onClick through debouncing listeners that ignore repeat
 * clicks in quick succession. unbind nulls the five fields, detaches both listeners, and throws if
 * called again.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SuggestionFragment_ViewBinding implements Unbinder {
  private SuggestionFragment target;

  /**
   * Both click-source views are held so unbind can remove their listeners.
   */
  private View commitBtnView;

  private View newAnswerLayView;

  @UiThread
  public SuggestionFragment_ViewBinding(final SuggestionFragment target, View source) {
    this.target = target;

    View view;
    target.question_suggestion_et = Utils.findRequiredViewAsType(source, R.id.question_suggestion_et, "field 'question_suggestion_et'", EditText.class);
    // commit_btn is looked up once as a View, cast to TextView for the field, and the same view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'onClick'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remain_number = Utils.findRequiredViewAsType(source, R.id.remain_number, "field 'remain_number'", TextView.class);
    target.question_hint = Utils.findRequiredViewAsType(source, R.id.question_hint, "field 'question_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_answer_lay, "field 'new_answer_lay' and method 'onClick'");
    target.new_answer_lay = Utils.castView(view, R.id.new_answer_lay, "field 'new_answer_lay'", RelativeLayout.class);
    newAnswerLayView = view;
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
    SuggestionFragment target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_suggestion_et = null;
    target.commit_btn = null;
    target.remain_number = null;
    target.question_hint = null;
    target.new_answer_lay = null;

    // Detaching the listeners removes their references to the fragment from views that may outlive
    // the binding.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    newAnswerLayView.setOnClickListener(null);
    newAnswerLayView = null;
  }
}
