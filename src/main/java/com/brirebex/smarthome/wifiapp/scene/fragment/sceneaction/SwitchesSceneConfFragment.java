/*
 * Edits scene actions for a one-, two- or three-way switch. It adds one toggle image per way,
 * picked from the device model, and shares a single delay seek bar among all ways. onCreate reads
 * the uuid argument and looks up its UUIDA entry. onActivityCreated adds the toggles and restores
 * any saved task. buildTask emits one action per toggle in child order, where toggle i uses stream
 * i of that entry and matches saved action i. This pairing requires children, streams and actions
 * to stay in the same order.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开关:1路开关/2路开关/3路开关
 */

public class SwitchesSceneConfFragment extends BaseSceneActionFragment {

    /**
     * 开关的延时动作
     */
    @BindView(R.id.devDelaySeekBar)
    SeekBar mDevDelaySeekBar;

    @BindView(R.id.state_title)
    TextView mStateTitle;

    @BindView(R.id.delay_title)
    TextView mDelayTitle;

    @BindView(R.id.containerLL)
    LinearLayout containerLL;

    /**
     * Set in onCreate from the "uuid" argument that newInstance stores.
     */
    private String uuid;
    /**
     * The UUIDA entry for uuid, looked up once in onCreate; its steams list supplies the stream
     * ids in buildTask.
     */
    private UUIDA uuida;

    private void restoreState() {
        // Toggles must exist before restoring, because saved selections are applied to containerLL
        // children by index.
        addSwitchesForModel();
        com.jakewharton.rxbinding.widget.RxSeekBar.changes(mDevDelaySeekBar)
                .subscribe(SwitchesIntegerAction.getInstance(), Throwable::printStackTrace);
        //还原状态
        SceneTask task = getSceneTask();
        if (task != null) {

            List<Integer> actualDelayList = task.getActualDelayList();
            List<SceneTask.Action> actionList = task.getActionList();

            if (!ListUtils.isEmpty(actionList) && !ListUtils.isEmpty(actualDelayList)) {

                // Lists of unequal length skip restoring entirely, leaving every toggle unselected
                // and the delay unchanged.
                if (actionList.size() == actualDelayList.size()) {

                    for (int i = 0; i < actionList.size(); i++) {
                        String current_value = actionList.get(i).current_value;
                        // Only the first delay is restored, because buildTask gives every action
                        // the same seek bar delay.
                        if (i == 0) {
                            int delay = actualDelayList.get(i);
                            mDevDelaySeekBar.setProgress(delay);
                        }
                        boolean selected = isOn(current_value);
                        // Saved actions beyond the number of toggles are ignored; for example,
                        // three actions on a two-way model restore only children 0 and 1.
                        if (containerLL.getChildCount() > i) {
                            containerLL.getChildAt(i).setSelected(selected);
                        }
                    }

                }
            }
        }

    }

    // Toggles a switch view on click
    static void access$3000(ImageView view, Void v) {
        // Flips the view's selected state, which the switch state selector drawable then displays.
        view.setSelected(!view.isSelected());
    }

    // Seek bar changes need no handling here
    static void access$3200(Integer integer) {}

    /**
     * Puts uuid in the arguments Bundle, which Android restores when it re-creates the fragment,
     * so onCreate can read it back.
     */
    public static SwitchesSceneConfFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        SwitchesSceneConfFragment fragment = new SwitchesSceneConfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView createSwitchView(int margin) {

        ImageView imageView = new ImageView(getActivity());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each toggle is centred vertically and offset by the computed left margin.
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = margin;
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.addscene_btn_switches_state_selector);

        // Each click flips that toggle's selection; compose(bindToLifecycle()) ties the
        // subscription to the fragment's lifecycle.
        com.jakewharton.rxbinding.view.RxView.clicks(imageView)
                .compose(bindToLifecycle())
                .subscribe(SwitchesImageViewAction.create(imageView));

        return imageView;
    }

    @Override
    public SceneTask buildTask() {

        if (task == null) {
            task = new SceneTask();
        }

        if (actions != null) {
            actions.clear();
        }

        // One action is built per toggle child, in child order.
        final int count = containerLL.getChildCount();

        List<Integer> onDelays = new ArrayList<>();

        final List<StreamInfo> steams = uuida != null ? uuida.steams : null;
        for (int index = 0; index < count; index++) {

            SceneTask.Action action = new SceneTask.Action();


            // The stream id is taken by position, so toggle index 0 uses steams.get(0), and so on.
            action.stream_id = steams.get(index).streamid();

            boolean isOn = containerLL.getChildAt(index).isSelected();

            // Every action gets the same seek bar delay, and onDelays collects one entry per
            // action for ext1.
            action.delay = mDevDelaySeekBar.getProgress();
            onDelays.add(action.delay);
            // "1" for a selected toggle and "2" otherwise, the same values isOn reads back.
            action.current_value = (isOn ? "1" : "2");

            addAction(action);
        }

        if (!ListUtils.isEmpty(actions)) {
            task.action = JsonUtils.toJson(actions);
            task.ext1 = JsonUtils.toJson(onDelays);
        }

        return task;
    }

    boolean isOn(String currentValue) {
        return TextUtils.equals("1", currentValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addscene_switches_config_act, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            uuid = args.getString("uuid");
            uuida = UUIDA.getUUIDA(uuid);
        }
    }

    void addSwitchesForModel() {
        // An unknown model string or a missing entry adds no toggles, so buildTask then builds no
        // actions.
        UUIDA model = UUIDA.getUUIDA(uuid);
        if (model != null) {
            String modelStr = model.model;
            if (TextUtils.equals(modelStr, "A1")) {
                addSwitches(1);
            } else if (TextUtils.equals(modelStr, "A2")) {
                addSwitches(2);
            } else if (TextUtils.equals(modelStr, "A3")) {
                addSwitches(3);
            }
        }
    }

    void addSwitches(int count) {
        // Counts outside 1 to 3 add nothing.
        if (count < 1 || count > 3)
            return;

        int screenWidth = DisplayUtils.getScreenWidth();
        int padding = DensityUtils.dipToPx(getActivity(), 36.0F);
        // Width left after one 36dp slot per toggle is split into count+1 gaps. For example, at
        // 1080px wide, density 3 and count 2: 1080 - 2*108 = 864, so the margin is 864/3 = 288.
        int widthTotal = screenWidth - count * padding;

        //每个开关间的间隔,包括左右两边
        int margin = widthTotal / (count - 1 + 2);

        // Every toggle gets the same left margin, so gaps repeat evenly from the left edge.
        for (int index = 0; index < count; index++) {
            containerLL.addView(createSwitchView(margin));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has set uuid and onCreateView has bound containerLL, both of which
        // restoreState needs.
        restoreState();
    }
}
