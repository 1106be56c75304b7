/*
 * Scene-action screen with a single switch. buildTask writes one VIDEO-stream action with value
 * "1" into the task. onActivityCreated turns the switch on when the host's configured task starts
 * with that value. buildTask never reads the switch; only isValid does, and it rejects an off
 * switch.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.stream.CameraStreamKind;
import com.brirebex.smarthome.wifiapp.R;

import java.util.Collections;
import java.util.List;

public class FenmenoSceneActionFragment extends BaseSceneActionFragment {

    SwitchCompat fenmenoSwitch;

    @Override
    public boolean isValid() {
        boolean res = true;
        // An off switch fails with a short toast. An on switch falls through to the base check,
        // which accepts.
        if (!fenmenoSwitch.isChecked()) {
            showShortToast("请选择场景动作");
            res = false;
        } else {
            res = super.isValid();
        }
        return res;
    }

    @Override
    public SceneTask buildTask() {
        if (task == null) {
            task = new SceneTask();
        }
        // Clearing first stops repeated builds from stacking actions. Without it, a second call
        // would serialize two identical actions.
        if (actions != null) {
            actions.clear();
        }

        SceneTask.Action action = new SceneTask.Action();
        action.stream_id = CameraStreamKind.VIDEO.streamid();
        action.current_value = "1";
        addAction(action);
        if (!ListUtils.isEmpty(actions)) {
            task.action = JsonUtils.toJson(actions);
            // ext1 holds a one-element JSON list with the new action's default delay, giving one
            // delay per action.
            task.ext1 = JsonUtils.toJson(Collections.singletonList(action.delay));
        }
        return task;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_addscene_fenmeno_config_act, container, false);
        bindViews(rootView);
        return rootView;
    }

    void bindViews(View rootView) {
        // fenmenoSwitch stays null until onCreateView runs this, so isValid and onActivityCreated
        // need the view to exist first.
        fenmenoSwitch = ButterKnife.findById(rootView, R.id.fenmenoOpenSiwtch);
    }

    // Restores the switch state from the task already configured in the host activity
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SceneTask configuredTask = getSceneTask();
        if (configuredTask != null) {
            List<Integer> delayList = configuredTask.getActualDelayList();
            List<SceneTask.Action> actionList = configuredTask.getActionList();
            // The first action is read only when both lists are non-empty and of equal length.
            // Otherwise the switch keeps its layout default.
            if (!ListUtils.isEmpty(actionList)
                    && !ListUtils.isEmpty(delayList)
                    && actionList.size() == delayList.size()) {
                String current_value = actionList.get(0).current_value;
                fenmenoSwitch.setChecked(TextUtils.equals("1", current_value));
            }
        }
    }
}
