/*
 * A bottom-anchored dialog that offers two labelled actions and a cancel button, and reports the
 * chosen action to a listener by position. newInstance stores the two labels in the arguments.
 * onCreate sets the no-title slide-in style and bottom-start gravity, then reads the labels back.
 * initView finds the three views, and configUi applies the labels and click handlers, which relies
 * on the labels read in onCreate. Tapping an action calls the listener with 0 or 1 and leaves
 * dismissal to it, while cancel dismisses the dialog.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brirebex.smarthome.base.BaseDialogFragment;

import rsd.main.lib.R;

/**
 * 选择头像 相机拍摄or本地图片
 * <p>
 * Use the {@link SelectMediaDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectMediaDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Label texts from the arguments, in the order shown: the first goes to the view with id
     * materialCamera, the second to materialAlbum.
     */
    String action1, action2;

    public static SelectMediaDialog newInstance(String media1, String media2) {
        Bundle args = new Bundle();
        args.putString("action1", media1);
        args.putString("action2", media2);
        SelectMediaDialog fragment = new SelectMediaDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is used without a null check, so the dialog has to be created through
     * newInstance.
     */
    private void prepareData() {
        Bundle args = getArguments();
        action1 = args.getString("action1");
        action2 = args.getString("action2");
    }

    TextView action1View, action2View;
    View cancelView;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_select_media;
    }

    @Override
    public void initView(View view) {

        action1View = findView(view, R.id.materialCamera);
        action2View = findView(view, R.id.materialAlbum);

        cancelView = findView(view, R.id.cancel);
    }

    @Override
    public void configUi() {

        action1View.setText(action1);
        action2View.setText(action2);

        action1View.setOnClickListener(this);
        action2View.setOnClickListener(this);

        cancelView.setOnClickListener(this);
    }

    /**
     * Views are compared by identity with the fields set in initView. When no listener is set, the
     * action taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == action1View) {
            if (listener != null)
                listener.onMediaActionSelected(this, 0);
        } else if (v == action2View) {
            if (listener != null) {
                listener.onMediaActionSelected(this, 1);
            }
        } else if (v == cancelView) {
            dismiss();
        }
    }

    /**
     * Left empty, so the window parameters are not changed here.
     */
    @Override
    protected void configWindowParams(WindowManager.LayoutParams params) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SlideInBottomDialogStyle);
        // Combined gravity pins the dialog to the bottom edge at the start side.
        setGravity(Gravity.BOTTOM | Gravity.START);

        prepareData();
    }

    /**
     * Optional, and when unset only the cancel button has an effect.
     */
    private OnMediaActionListener listener;

    public void setListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    /**
     * pos is 0 for the first action and 1 for the second. The dialog is passed so the receiver can
     * dismiss it.
     */
    public interface OnMediaActionListener {
        void onMediaActionSelected(DialogFragment dialog, int pos);
    }
}
