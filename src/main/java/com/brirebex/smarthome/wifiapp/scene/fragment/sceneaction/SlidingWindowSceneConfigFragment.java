/*
 * Edits one scene action for the push-window device. Two image toggles choose on or off, and a
 * seek bar chooses the delay. onViewCreated installs the selector drawables and click handlers,
 * and onActivityCreated then restores the host activity's configured task into those views.
 * buildTask turns the current selection into one action on the CurtainStream.WORK1 stream plus a
 * one-element delay list. The value "1" means on and "2" means off, both when building and when
 * restoring.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.annotation.SuppressLint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.stream.CurtainStream;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.scene.SceneDeviceConfigActionActivity;

import java.util.Collections;
import java.util.List;

/**
 * 推窗模块的的场景任务设置
 */
public class SlidingWindowSceneConfigFragment extends BaseSceneActionFragment {

    @BindView(R.id.pushOnIv)
    ImageView mPushOnIv;

    @BindView(R.id.pushOffIv)
    ImageView mPushOffIv;

    @BindView(R.id.state_title)
    TextView mStateTitle;

    @BindView(R.id.delay_title)
    TextView mDelayTitle;

    @BindView(R.id.devDelaySeekBar)
    SeekBar mDevDelaySeekBar;

    /**
     * The text for the delay title; if still empty at view creation it falls back to the delay
     * title string, so a value set earlier replaces the default.
     */
    String delayText;

    @SuppressLint("SetTextI18n")
    private void updateStateTitle() {
        // The label depends only on mPushOnIv, because the click handlers keep the two toggles
        // opposite.
        String state = mPushOnIv.isSelected() ? "开" : "关";

        mStateTitle.setText(getString(R.string.main_addscene_device_state_title) + "(" + state + ")");
    }

    /**
     * restore your UI state
     */
    private void restoreState() {
        FragmentActivity activity = getActivity();
        // Only a SceneDeviceConfigActionActivity host supplies a task to restore; under any other
        // host the views keep their defaults.
        if (activity instanceof SceneDeviceConfigActionActivity) {
            SceneTask task = ((SceneDeviceConfigActionActivity) activity).getConfiguredTask();
            if (task != null) {

                List<Integer> actualDelayList = task.getActualDelayList();
                List<SceneTask.Action> actionList = task.getActionList();

                if (!ListUtils.isEmpty(actionList) && !ListUtils.isEmpty(actualDelayList)) {

                    // Restores only when the action and delay lists have equal length, and then
                    // reads only the first entry. For example, delays [3] with action value "1"
                    // set progress 3 and select the on toggle.
                    if (actionList.size() == actualDelayList.size()) {

                        SceneTask.Action action = actionList.get(0);
                        int delay = actualDelayList.get(0);

                        mDevDelaySeekBar.setProgress(delay);

                        boolean isOn = isOn(action.current_value);

                        mPushOffIv.setSelected(!isOn);
                        mPushOnIv.setSelected(isOn);
                        updateStateTitle();
                    }
                }
            }
        }
    }

    // Seek bar changes need no handling here
    static void access$3000(Integer integer) {}

    @Override
    public SceneTask buildTask() {

        // Reuses the inherited task if one exists, so a restored task is updated in place rather
        // than replaced.
        if (task == null) {
            task = new SceneTask();
        }

        if (actions != null) {
            // Clears earlier actions so that repeated buildTask calls do not accumulate
            // duplicates.
            actions.clear();
        }

        SceneTask.Action action = new SceneTask.Action();

        action.stream_id = CurtainStream.WORK1.streamid();

        // "1" when the on toggle is selected, otherwise "2", including when neither toggle has
        // been touched.
        action.current_value = (mPushOnIv.isSelected() ? "1" : "2");
        action.delay = mDevDelaySeekBar.getProgress();

        addAction(action);

        // ext1 stores one delay per action as JSON, which matches the equal-length check
        // restoreState makes when reading a task back.
        if (!ListUtils.isEmpty(actions)) {
            task.action = JsonUtils.toJson(actions);
            task.ext1 = JsonUtils.toJson(Collections.singletonList(action.delay));
        }

        return task;
    }

    boolean isOn(String currentValue) {
        // TextUtils.equals treats null as not equal, so a missing value counts as off.
        return TextUtils.equals("1", currentValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_pushwin_config_act, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StateListDrawable pushOnSelector = DrawableUtils.createSelector(R.drawable.device_pushwin_on, R.drawable.device_pushwin_on_unsel);
        StateListDrawable pushOffSelector = DrawableUtils.createSelector(R.drawable.device_pushwin_off, R.drawable.device_pushwin_off_unsel);

        mPushOnIv.setImageDrawable(pushOnSelector);
        mPushOffIv.setImageDrawable(pushOffSelector);

        // Each click flips the tapped toggle and sets the other to the opposite state, then
        // refreshes the title.
        com.jakewharton.rxbinding.view.RxView.clicks(mPushOnIv)
                .subscribe(this::onPushOnClick);
        com.jakewharton.rxbinding.view.RxView.clicks(mPushOffIv)
                .subscribe(this::onPushOffClick);

        if (TextUtils.isEmpty(delayText)) {
            delayText = getString(R.string.main_addscene_device_delay_title);
        }

        mDelayTitle.setText(delayText);

        // The delay is read directly from the seek bar in buildTask, not kept from these change
        // events; errors are only printed.
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevDelaySeekBar)
                .subscribe(SlidingWindowIntegerAction.getInstance(), Throwable::printStackTrace);

    }

    void onPushOnClick(Void aVoid) {
        // Tapping on while it is selected deselects on and selects off, so exactly one toggle
        // stays selected after any click.
        mPushOnIv.setSelected(!mPushOnIv.isSelected());
        mPushOffIv.setSelected(!mPushOnIv.isSelected());
        updateStateTitle();
    }

    void onPushOffClick(Void aVoid) {
        mPushOffIv.setSelected(!mPushOffIv.isSelected());
        mPushOnIv.setSelected(!mPushOffIv.isSelected());
        updateStateTitle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, and needs getActivity to reach the host's
        // configured task.
        restoreState();
    }

}
