/*
 * Shows a fixed example of one of four scene templates, chosen by the position extra. The position
 * selects a header image from images, a toolbar title from titles, and the row list from
 * getEntities. SceneGuideQuickAdapter shows those rows in a vertical list, and its submit action
 * just closes the screen. Every row is built from constants; nothing is read from or saved to
 * devices here.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceListItem;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideActionAddEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideActionDeviceEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideActionTitleEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideCondAddEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideCondTitleEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideCondTouchEntity;
import com.brirebex.offlinegateway.scene.guide.SceneGuideQuickAdapter;
import com.brirebex.offlinegateway.scene.guide.SceneGuideSubmitEntity;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneGuideActivity extends OfflineBaseActivity {

    /**
     * Header images indexed by position, parallel to titles; positions 1 and 3 use the same
     * drawable.
     */
    public int[] images = {
            DrawableRes2.center_scene_guide1,
            DrawableRes2.center_scene_guide5,
            DrawableRes2.center_scene_guide3,
            DrawableRes2.center_scene_guide5
    };

    /**
     * Toolbar titles for positions 0 to 3, in the same order as the cases of getEntities.
     */
    public String[] titles = {"回家", "来宾", "影音", "用餐"};

    /**
     * position must be 0 to 3, because it indexes images and titles directly and getEntities
     * builds rows only for those values.
     */
    public static void lunchActivity(Activity activity, int position) {
        Intent intent = new Intent(activity, SceneGuideActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Clearing the translucent flags while asking for layout behind the status and navigation
        // bars, with the window drawing transparent bar backgrounds, lets the layout extend edge
        // to edge under both bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        StatusBarHelper.init(this);
        setContentView(LayoutIds.activity_sceneguide);

        View topView = findViewById(ResourceIds.topView);
        topView.setVisibility(View.VISIBLE);

        // Without the extra, the first template is shown.
        int position=getIntent().getIntExtra("position",0);
        RecyclerView recyclerView = findViewById(ResourceIds.recyclerView);
        ImageView topIv = findViewById(ResourceIds.topIv);

        List<DeviceListItem> entities=getEntities(position);
        // The anonymous subclass only supplies onSubmit, and closing the activity is the whole
        // submit action here.
        SceneGuideQuickAdapter adapter = new SceneGuideQuickAdapter(entities) {
            @Override
            public void onSubmit() {
                finish();
            }
        };

        topIv.setImageResource(images[position]);

        Toolbar mToolbar = findViewById(ResourceIds.mToolbar);
        mToolbar.setTitle(titles[position]);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every case builds the same shape: condition title, touch condition, condition add row,
     * action title, device rows, action add row and submit row. The lists therefore hold 10, 11, 9
     * and 9 items, and any other position returns null.
     */
    public List<DeviceListItem> getEntities(int position) {
        switch (position) {
            case 0:{
                List<DeviceListItem> entities=new ArrayList<>();
                entities.add(new SceneGuideCondTitleEntity());
                entities.add(new SceneGuideCondTouchEntity());
                entities.add(new SceneGuideCondAddEntity());
                //本地情景执行项
                entities.add(new SceneGuideActionTitleEntity());
                // Each device row takes a device type's icon from UUIDA, a device name, a room
                // name and the action text shown for it.
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "灯带开关", "玄关", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW3A1.deviceDrawableResId, "智能猫眼", "客厅", "监控关"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW1A1.deviceDrawableResId, "空调插座", "客厅", "开"));
                entities.add(new SceneGuideActionAddEntity());

                entities.add(new SceneGuideSubmitEntity());

                return entities;
            }
            case 1:{
                List<DeviceListItem> entities=new ArrayList<>();
                entities.add(new SceneGuideCondTitleEntity());
                entities.add(new SceneGuideCondTouchEntity());
                entities.add(new SceneGuideCondAddEntity());
                //本地情景执行项
                entities.add(new SceneGuideActionTitleEntity());
                // This template has five device rows, the most of the four.
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW1A1.deviceDrawableResId, "热水器智能插座", "厨房", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW1A1.deviceDrawableResId, "电视插座", "客厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW5A1.deviceDrawableResId, "客厅窗帘电机", "客厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARWBA2.deviceDrawableResId, "小达", "客厅", "声光欢迎"));
                entities.add(new SceneGuideActionAddEntity());

                entities.add(new SceneGuideSubmitEntity());

                return entities;
            }
            case 2:{
                List<DeviceListItem> entities=new ArrayList<>();
                entities.add(new SceneGuideCondTitleEntity());
                entities.add(new SceneGuideCondTouchEntity());
                entities.add(new SceneGuideCondAddEntity());
                //本地情景执行项
                entities.add(new SceneGuideActionTitleEntity());
                // Three device rows; the first turns the main light off rather than on.
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "关"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "灯带开关", "客厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARW1A1.deviceDrawableResId, "电视插座", "客厅", "开"));
                entities.add(new SceneGuideActionAddEntity());

                entities.add(new SceneGuideSubmitEntity());

                return entities;
            }
            case 3:{
                List<DeviceListItem> entities=new ArrayList<>();
                entities.add(new SceneGuideCondTitleEntity());
                entities.add(new SceneGuideCondTouchEntity());
                entities.add(new SceneGuideCondAddEntity());
                //本地情景执行项
                entities.add(new SceneGuideActionTitleEntity());
                // Three device rows, two of them the same switch type in different rooms with
                // opposite actions.
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "灯开关", "餐厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARWQA4.deviceDrawableResId, "背景音乐", "餐厅", "开"));
                entities.add(new SceneGuideActionDeviceEntity(UUIDA.ATARZ4A1.deviceDrawableResId, "灯开关", "客厅", "关"));
                entities.add(new SceneGuideActionAddEntity());

                entities.add(new SceneGuideSubmitEntity());
                return entities;
            }
        }
        return null;
    }
}
