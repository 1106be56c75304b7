/*
 * Shows a dialog anchored to the bottom of the screen with two labelled choices and a cancel
 * entry, and reports the chosen index to a listener. newInstance stores the two labels in the
 * fragment arguments, and onCreate reads them back. bindViews looks up the three views, and
 * initData then fills in the labels and registers this fragment as their click listener. Picking a
 * choice does not dismiss the dialog; only the cancel view does, so closing it after a choice is
 * left to the listener.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseDialogFragment;
import com.brirebex.smarthome.wifiapp.R;

public class ChoiceDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    TextView matchByModelView;
    TextView matchByLearnView;
    View cancelView;

    String action1;
    String action2;
    private ChoiceListener choiceListener;


    private void readArguments() {
        Bundle args = getArguments();
        action1 = args.getString("action1");
        action2 = args.getString("action2");
    }

    public static ChoiceDialogFragment newInstance(String action1, String action2) {
        Bundle b = new Bundle();
        b.putString("action1", action1);
        b.putString("action2", action2);

        ChoiceDialogFragment f = new ChoiceDialogFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    public void initData() {
        // action2 goes to the learn view and action1 to the model view, which onClick reports as
        // indices 1 and 0. These fields must already be set by bindViews, or the calls here fail
        // on null.
        matchByLearnView.setText(action2);
        matchByModelView.setText(action1);

        matchByLearnView.setOnClickListener(this);
        matchByModelView.setOnClickListener(this);

        cancelView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loadmore_frombottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.SlideInBottomDialogStyle);
        setGravity(Gravity.START | Gravity.BOTTOM);

        readArguments();
    }

    @Override
    public void bindViews(View v) {
        matchByModelView = (TextView) findView(v, R.id.match_by_modle);
        matchByLearnView = (TextView) findView(v, R.id.match_by_learn);
        cancelView = (View) findView(v, R.id.cancel);
    }

    /**
     * Leaves the window layout parameters as they are.
     */
    @Override
    protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {

    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in bindViews. With no listener set,
        // both choices do nothing and the dialog stays open.
        if (v == matchByModelView) {
            if (choiceListener != null) {
                choiceListener.onItemSelected(this, 0);
            }
        } else if (v == matchByLearnView) {
            if (choiceListener != null) {
                choiceListener.onItemSelected(this, 1);
            }
        } else if (v == cancelView) {
            dismiss();
        }
    }

    public interface ChoiceListener {
        void onItemSelected(android.support.v4.app.k fragment, int which);
    }

}
