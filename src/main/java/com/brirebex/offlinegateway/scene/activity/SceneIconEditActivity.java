/*
 * Lets the user pick a scene icon from a four-column grid and returns its name to the caller,
 * along with the arrayIndex the screen was opened with. initIntent must succeed before any view is
 * built. The first tap on a SceneIconEntity item ends the screen with RESULT_OK.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceListItem;
import app.res.ResourceIds;

import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.scene.icon.SceneIconEntity;
import com.brirebex.offlinegateway.scene.icon.SceneIconQuickAdapter;

import statusbar.StatusBarHelper;

import app.res.LayoutIds;

import java.util.List;

/**
 * Description 选择情景图标
 */
public class SceneIconEditActivity extends OfflineBaseActivity {

    /**
     * Echoed back unchanged in the result, so the caller knows which of its entries the icon is
     * for.
     */
    private int arrayIndex;

    public final static String EXTRA_ICONURL = "iconUrl";
    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_ARRAYINDEX = "arrayIndex";

    RecyclerView sceneIconRv;
    SceneIconQuickAdapter sceneIconQuickAdapter;

    public static void startEditForResult(Activity activity, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneIconEditActivity.class);
        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when the intent, its extras or the arrayIndex extra is missing, and onCreate
     * then finishes without building views.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (!bundle.containsKey(EXTRA_ARRAYINDEX)) {
            return false;
        }
        arrayIndex = bundle.getInt(EXTRA_ARRAYINDEX);
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(LayoutIds.center_scene_icon_edit_activity);
        sceneIconRv = findViewById(ResourceIds.sceneIconRv);
        sceneIconRv.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));

        // The adapter starts empty and gets its items from SceneUtils.getSceneIconEntitys right
        // after.
        sceneIconQuickAdapter = new SceneIconQuickAdapter(null);
        sceneIconRv.setAdapter(sceneIconQuickAdapter);

        List<DeviceListItem> sceneIconEntitys = SceneUtils.getSceneIconEntitys();
        sceneIconQuickAdapter.setNewData(sceneIconEntitys);
        sceneIconQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceListItem item = sceneIconQuickAdapter.getItem(position);
            // Taps on rows of any other type are ignored and leave the screen open. The result
            // carries the icon's name and the index, not an icon URL.
            if (item instanceof SceneIconEntity) {
                SceneIconEntity sceneIconEntity = (SceneIconEntity) item;
                Intent data = new Intent();
                data.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
                data.putExtra(EXTRA_NAME, sceneIconEntity.name);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
