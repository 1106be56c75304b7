/*
 * Lets the user pick one of seventeen preset zones from a four-column grid, then hands the chosen
 * zone to the area detail screen and closes. onCreate fills AreaAddFirstAdapter from getZoneItems
 * and attaches the click listener. On a tap, the item at that position is serialized and passed to
 * AreaDetailActivity.startAddAreaActivity.
 */
package com.brirebex.smarthome.second.area;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.R;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.area.addfirst.AreaAddFirstAdapter;

import app.device.DeviceListItem;
import app.item.pair.DelimitedItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaAddFirstActivity extends BaseActivity {

    /**
     * Starts the picker with a plain Intent that carries no extras, so the screen needs no input
     * from its caller.
     */
    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AreaAddFirstActivity.class));
    }

    // Preset zones, each with its name and icon path.
    public List<DeviceListItem> getZoneItems() {
        // A new list is built on each call. List order becomes grid order, filled row by row.
        List<DeviceListItem> items = new ArrayList<>();
        items.add(new DelimitedItem("入户门", "/userupload/20170209/zone_icon_entrance_door.png"));
        items.add(new DelimitedItem("玄关", "/userupload/20170209/zone_icon_entrance.png"));
        items.add(new DelimitedItem("花园", "/userupload/20170209/zone_icon_garden.png"));
        items.add(new DelimitedItem("餐厅", "/userupload/20170209/zone_icon_restaurant.png"));
        items.add(new DelimitedItem("厨房", "/userupload/20170209/zone_icon_kitchen.png"));
        items.add(new DelimitedItem("客厅", "/userupload/20170209/zone_icon_livingroom.png"));
        items.add(new DelimitedItem("卧室", "/userupload/20170209/zone_icon_masterroom.png"));
        items.add(new DelimitedItem("浴室", "/userupload/20170209/zone_icon_showerroom.png"));
        items.add(new DelimitedItem("卫生间", "/userupload/20170209/zone_icon_toilet.png"));
        items.add(new DelimitedItem("儿童房", "/userupload/20170209/zone_icon_childrenroom.png"));
        items.add(new DelimitedItem("书房", "/userupload/20170209/zone_icon_studyroom.png"));
        items.add(new DelimitedItem("媒体房", "/userupload/20170209/zone_icon_mediaroom.png"));
        items.add(new DelimitedItem("阳台", "/userupload/20170209/zone_icon_balcony.png"));
        items.add(new DelimitedItem("地下室", "/userupload/20170209/zone_icon_basement.png"));
        items.add(new DelimitedItem("阁楼", "/userupload/20170209/zone_icon_attic.png"));
        items.add(new DelimitedItem("楼道", "/userupload/20170209/zone_icon_corridor.png"));
        items.add(new DelimitedItem("衣帽间", "/userupload/20170209/zone_icon_cloakroom.png"));
        return items;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_area_add_first);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        AreaAddFirstAdapter adapter = new AreaAddFirstAdapter(getZoneItems());
        // A span count of 4 puts four zones in each row. For example, the fifth item (index 4)
        // begins row two, and the seventeen items fill four full rows plus one item on a fifth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        // The lambda parameter cannot reuse the name adapter, because Java forbids a lambda
        // parameter from shadowing a local variable in the enclosing scope.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The cast holds because getZoneItems adds only DelimitedItem instances. If getItem
            // yields null for the position, nothing is launched.
            DelimitedItem item = (DelimitedItem) adapter1.getItem(position);
            if (item != null) {
                AreaDetailActivity.startAddAreaActivity(AreaAddFirstActivity.this, item.serialize());
                // finish drops this picker from the back stack, so leaving the detail screen does
                // not return here.
                finish();
            }
        });
    }
}
