/*
 * Lets the user pick a scene icon from a four-column grid and returns the icon's name and iconUrl
 * as the activity result. startEditForResult passes arrayIndex, and initIntent requires it before
 * onCreate builds the grid. The chosen icon goes back together with that same arrayIndex.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.scene.icon.SceneIconQuickAdapter;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.List;

import sceneicon.SceneIconEntity2;

import rsd.main.lib.R;

/**
 * 编辑图标
 */
public class SceneIconEditActivity extends BaseActivity {
    /**
     * Echoed back unchanged in the result.
     */
    private int arrayIndex;
    SceneIconQuickAdapter iconAdapter;

    RecyclerView recyclerView;

    /**
     * 编辑界面
     */
    public static void startEditForResult(Activity activity, int index, int requestCode) {
        Intent intent = new Intent(activity, SceneIconEditActivity.class);

        intent.putExtra("arrayIndex", index);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查intent
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();

        if (extras == null) return false;
        // Without arrayIndex, onCreate finishes at once and sets no result.
        if (!extras.containsKey("arrayIndex")) return false;

        arrayIndex = extras.getInt("arrayIndex");

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.center_scene_icon_edit_activity);

        recyclerView = (RecyclerView) findViewById(R.id.sceneIconRv);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and is filled from SceneUtils2.getSceneIcons just below.
        iconAdapter = new SceneIconQuickAdapter(null);
        recyclerView.setAdapter(iconAdapter);


        List<DeviceListItem> sceneIcons = SceneUtils2.getSceneIcons();
        iconAdapter.setNewData(sceneIcons);

        iconAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceListItem entity = iconAdapter.getItem(position);
            if (entity == null) return;
            // Clicks on items that are not SceneIconEntity2 do nothing and leave the screen open.
            if (entity instanceof SceneIconEntity2) {
                SceneIconEntity2 iconEntity2 = (SceneIconEntity2)entity;

                Intent i = new Intent();
                i.putExtra("arrayIndex", arrayIndex);
                i.putExtra("name", iconEntity2.name);
                i.putExtra("iconUrl", iconEntity2.iconUrl);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }


}
