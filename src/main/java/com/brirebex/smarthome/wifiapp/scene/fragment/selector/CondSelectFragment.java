/*
 * Shows the kinds of input condition a scene can have, with each row being a string resource id,
 * and opens the matching selection page when a row is tapped. setupItems builds a four-entry list
 * and drops both time entries once the scene already has a time condition or a time point.
 * onCreate stores the scene id and the device ids to exclude, which are passed on to the sensor
 * and device pages.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;
import com.brirebex.smarthome.wifiapp.scene.SceneCondSelectActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneTimeCondSelctActivity;
import com.brirebex.smarthome.wifiapp.scene.SceneTimeSetSelctActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入条件类型选择
 */
public class CondSelectFragment extends BaseSelectFragment<Integer> {

    private String sceneId;
    private ArrayList<String> excludeDevIds;

    @Override
    protected String getEmptyText() {
        // No empty text is given, since the list always keeps at least two entries. styleEmptyView
        // then leaves the layout's text in place.
        return null;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.main_addscene_item_cond;
    }

    @Override
    protected void setupItems() {
        super.setupItems();

        // Order matters here, because indices 1 and 2 below are the time and timeset entries.
        Integer[] isAdd = {R.string.main_scene_cond_sensor, R.string.main_scene_cond_time, R.string.main_scene_cond_timeset, R.string.main_scene_cond_device};

        //是否已经设置了时间条件，
        // 如果已经设置了“定时条件”或“指定时间点”，执行时间只能二选一，即定时条件、指定时间点只能选一个
        // 如果设置了定时条件或者指定时间点，定时条件和指定时间点从列表中移除，其他两个保留
        List<Integer> integers = new ArrayList<>(Arrays.asList(isAdd));
        // The in-memory current scene is preferred. The scene is loaded by sceneId only when that
        // is null, and a null result keeps all four entries.
        NewScene newScene = SceneCache.currentScene;
        if (newScene == null){
            newScene = SceneCache.loadScene(sceneId);
        }
        if (newScene != null && (newScene.getTimeCond() != null || !TextUtils.isEmpty(newScene.timepointexec))){
            // For example, [sensor, time, timeset, device] becomes [sensor, device].
            ListUtils.removeIndices(integers, new int[]{1, 2});
        }
        dataHolder.setData(integers);

        adapter.setOnItemClickListener(CondItemClickAction.of(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneId = getIntent2().getStringExtra("scene_id");
        excludeDevIds = getIntent2().getStringArrayListExtra("exclude_devids_list");
    }

    void onItemClick(ViewGroup viewGroup, View view, Integer i, Integer integer) {
        /**
         * 情景输入条件选中：指定传感器  添加条件设置页
         * 情景输入条件选中：定时条件  添加条件设置页
         * 情景输入条件选中：指定时间点  添加条件设置页
         * 情景输入条件选中：指定设备  添加条件设置页
         */
        BaseActivity activity = (BaseActivity) getActivity();
        // The item is a string resource id, so each case matches the id of the row's label. An id
        // outside these four does nothing.
        switch ((int) i) {
            case R.string.main_scene_cond_sensor:
                SceneCondSelectActivity.startWithTitle(activity, sceneId, getString(R.string.main_scene_cond_sensor),
                        excludeDevIds);
                break;
            // The timeset page opens with an empty string and the time page with null. Only the
            // sensor and device pages receive sceneId and excludeDevIds.
            case R.string.main_scene_cond_timeset:
                SceneTimeSetSelctActivity.start(activity, "");
                break;
            case R.string.main_scene_cond_time:
                SceneTimeCondSelctActivity.launch(activity, null);
                break;
            case R.string.main_scene_cond_device:
                // The device case reuses SceneCondSelectActivity, but with a different start
                // method and title than the sensor case.
                SceneCondSelectActivity.startWithExcludedDevIds(activity, sceneId, getString(R.string.main_scene_cond_device),
                        excludeDevIds);
                break;
        }
    }

    @Override
    void bindItem(ViewHolder viewHolder, Integer i) {
        viewHolder.setTextColorRes(R.id.devicetypeTV, R.color.item_device_text_color_black);
        // The item also serves as the label, since setText is given the string resource id. The
        // icon is hidden because condition types have none.
        viewHolder.setText(R.id.devicetypeTV, (int) i);
        viewHolder.setVisible(R.id.devicetypeIV, false);
    }
}
