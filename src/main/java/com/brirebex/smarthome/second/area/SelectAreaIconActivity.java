/*
 * Offers a fixed grid of area icons, four per row, and hands the chosen icon's path back to the
 * activity that opened it. launchActivity starts it for a result; a tap puts the tapped item's
 * text into the "areaUrl" extra, sets it as the result and finishes.
 */
package com.brirebex.smarthome.second.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.area.icon.AreaIconAdapter;

import app.item.TextItem;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * 选择区图标
 */

public class SelectAreaIconActivity extends BaseActivity {

    private RecyclerView iconList;
    private AreaIconAdapter iconAdapter;

    /**
     * Takes an Activity rather than a Context because startActivityForResult is needed; the
     * request code is always 0.
     */
    public static void launchActivity(Activity context) {
        Intent intent = new Intent(context, SelectAreaIconActivity.class);
        context.startActivityForResult(intent, 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_icons_list);
        iconList = (RecyclerView) findViewById(R.id.recyclerView);
        iconAdapter = new AreaIconAdapter(getAreaIcons());
        // With 17 icons and 4 columns the grid has five rows, the last holding a single icon.
        iconList.setLayoutManager(new GridLayoutManager(this, 4));
        iconList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextItem item = (TextItem) adapter.getItem(position);
            // A null item means nothing can be returned, so the tap is ignored and the screen
            // stays open.
            if (item == null) {
                return;
            }
            String areaUrl = item.text;
            Intent intent = new Intent();
            intent.putExtra("areaUrl", areaUrl);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        });
    }

    /**
     * Builds a new list on each call; the order here is the order of the grid, and each TextItem's
     * text is the path later returned under "areaUrl".
     */
    public List<DeviceListItem> getAreaIcons() {
        List<DeviceListItem> areaItems = new ArrayList<>();
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_entrance_door.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_entrance.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_garden.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_restaurant.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_kitchen.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_livingroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_masterroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_showerroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_toilet.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_childrenroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_studyroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_mediaroom.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_balcony.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_basement.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_attic.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_corridor.png"));
        areaItems.add(new TextItem("/userupload/20170209/zone_icon_cloakroom.png"));
        return areaItems;
    }
}
