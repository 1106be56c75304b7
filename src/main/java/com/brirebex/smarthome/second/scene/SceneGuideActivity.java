/*
 * Shows a fixed demo of one of four preset scenes: a header image, a title and a list of sample
 * device actions. lunchActivity passes the scene index as the "position" extra. onCreate reads it,
 * with 0 as the default, and uses it to index iconResIds, titles and getEntities. The adapter's
 * onSubmit closes the activity. The window is set to draw edge to edge behind transparent status
 * and navigation bars.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.scene.guide.SceneGuideQuickAdapter;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import ui.listitem.ListItemTypeD;
import ui.listitem.ListItemTypeC;
import ui.listitem.ListItemTypeK;
import ui.listitem.ListItemTypeA;
import ui.listitem.ListItemTypeG;
import ui.listitem.ListItemTypeH;
import ui.listitem.IconTextItem;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 引导页面
 */
public class SceneGuideActivity extends BaseActivity {

    /**
     * 获取列表实体
     */
    public List<DeviceListItem> getEntities(int position) {
        // Every case builds the same shape: four ListItemType header rows, then IconTextItem rows,
        // then ListItemTypeA and ListItemTypeK.
        if (position == 0) {
            List<DeviceListItem> entities0 = new ArrayList<>();

            // 参数：设备图标、设备名称、位置、动作
              entities0.add(new ListItemTypeG());
              entities0.add(new ListItemTypeH());
              entities0.add(new ListItemTypeD());
              entities0.add(new ListItemTypeC());
              entities0.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "开"));
              entities0.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "灯带开关", "玄关", "开"));
              entities0.add(new IconTextItem(UUIDA.ATARW3A1.deviceDrawableResId, "智能猫眼", "客厅", "监控关"));
              entities0.add(new IconTextItem(UUIDA.ATARW1A1.deviceDrawableResId, "空调插座", "客厅", "开"));
              entities0.add(new ListItemTypeA());
              entities0.add(new ListItemTypeK());

            return entities0;
        } else if (position == 1) {
            List<DeviceListItem> entities1 = new ArrayList<>();

              entities1.add(new ListItemTypeG());
              entities1.add(new ListItemTypeH());
              entities1.add(new ListItemTypeD());
              entities1.add(new ListItemTypeC());
              entities1.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "开"));
              entities1.add(new IconTextItem(UUIDA.ATARW1A1.deviceDrawableResId, "热水器智能插座", "厨房", "开"));
              entities1.add(new IconTextItem(UUIDA.ATARW1A1.deviceDrawableResId, "电视插座", "客厅", "开"));
              entities1.add(new IconTextItem(UUIDA.ATARW5A1.deviceDrawableResId, "客厅窗帘电机", "客厅", "开"));
              entities1.add(new IconTextItem(UUIDA.ATARWBA2.deviceDrawableResId, "小达", "客厅", "声光欢迎"));
              entities1.add(new ListItemTypeA());
              entities1.add(new ListItemTypeK());
            return entities1;
        } else if (position == 2) {
            List<DeviceListItem> entities2 = new ArrayList<>();

              entities2.add(new ListItemTypeG());
              entities2.add(new ListItemTypeH());
              entities2.add(new ListItemTypeD());
              entities2.add(new ListItemTypeC());
              entities2.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "客厅灯开关", "客厅", "关"));
              entities2.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "灯带开关", "客厅", "开"));
              entities2.add(new IconTextItem(UUIDA.ATARW1A1.deviceDrawableResId, "电视插座", "客厅", "开"));
              entities2.add(new ListItemTypeA());
              entities2.add(new ListItemTypeK());
            return entities2;
        } else if (position == 3) {
            List<DeviceListItem> entities3 = new ArrayList<>();

              entities3.add(new ListItemTypeG());
              entities3.add(new ListItemTypeH());
              entities3.add(new ListItemTypeD());
              entities3.add(new ListItemTypeC());
              entities3.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "灯开关", "餐厅", "开"));
              entities3.add(new IconTextItem(UUIDA.ATARWQA4.deviceDrawableResId, "背景音乐", "餐厅", "开"));
              entities3.add(new IconTextItem(UUIDA.ATARZ4A1.deviceDrawableResId, "灯开关", "客厅", "关"));
              entities3.add(new ListItemTypeA());
              entities3.add(new ListItemTypeK());
            return entities3;
        }
        // Any position outside 0 to 3 returns null, so the adapter gets no list.
        return null;
    }

    /**
     * defaultPosition should be 0 to 3, because onCreate uses it directly as an index into
     * four-entry arrays.
     */
    public static void lunchActivity(Activity context, int defaultPosition) {
        Intent intent = new Intent(context, SceneGuideActivity.class);
        intent.putExtra("position", defaultPosition);
        context.startActivity(intent);
    }

    /**
     * Kept in the same order as titles and the getEntities cases: index n in each belongs to the
     * same scene.
     */
    public int[] iconResIds = {
            R.drawable.center_scene_guide1,
            R.drawable.center_scene_guide5,
            R.drawable.center_scene_guide3,
            R.drawable.center_scene_guide4
    };

    public String[] titles = {
            "回家",
            "来宾",
            "影音",
            "用餐"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView adds content; otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // setStatusBarColor and setNavigationBarColor only apply in that state. The layout flags
        // let content extend under both bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        StatusBarHelper.setup(this);

        setContentView(R.layout.activity_sceneguide);
        findViewById(R.id.topView).setVisibility(View.VISIBLE);

        // A missing extra falls back to scene 0.
        int position = getIntent().getIntExtra("position", 0);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ImageView topIv = (ImageView) findViewById(R.id.topIv);
        // An anonymous subclass supplies onSubmit, so submitting in the list closes this screen.
        SceneGuideQuickAdapter adapter = new SceneGuideQuickAdapter(getEntities(position)) {
            @Override
            public void onSubmit() {
                SceneGuideActivity.this.finish();
            }
        };
        // The same position picks the header image, the toolbar title and the list, so all three
        // show the same scene.
        topIv.setImageResource(iconResIds[position]);
        setToolbarTitle(titles[position]);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

}
