/*
 * Wires SuggestionActivity's views and click handlers. The constructor fills the four view fields
 * from the given root. It routes clicks on the new-reply row, the submit button and the back icon
 * to the activity's onClick. Each listener is a DebouncingOnClickListener, which ignores repeat
 * clicks that arrive in quick succession. unbind clears the fields and listeners, and it may run
 * only once.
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

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them after the target's fields are
   * nulled.
   */
  private View newAnswerLayView;

  private View commitBtnView;

  private View backIconView;

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.question_suggestion_et = Utils.findRequiredViewAsType(source, R.id.question_suggestion_et, "field 'question_suggestion_et'", EditText.class);
    target.remain_number = Utils.findRequiredViewAsType(source, R.id.remain_number, "field 'remain_number'", TextView.class);
    target.question_hint = Utils.findRequiredViewAsType(source, R.id.question_hint, "field 'question_hint'", TextView.class);
    // new_answer_lay is both a field and a click source. It is looked up once as a plain view,
    // then cast for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.new_answer_lay, "field 'new_answer_lay' and method 'onClick'");
    target.new_answer_lay = Utils.castView(view, R.id.new_answer_lay, "field 'new_answer_lay'", RelativeLayout.class);
    newAnswerLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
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
    SuggestionActivity target = this.target;
    // target is cleared the first time, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_suggestion_et = null;
    target.remain_number = null;
    target.question_hint = null;
    target.new_answer_lay = null;

    // Detaching each listener here removes the listener's reference to the target from views that
    // may outlive the binding.
    newAnswerLayView.setOnClickListener(null);
    newAnswerLayView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
