/*
 * Shows a short settings list whose row 1 toggles a download-over-WiFi flag stored under
 * isDownloadWithWifi. The flag is read once in onCreate. A click flips it and writes it straight
 * to preferences with no server call, and bindItem draws the switch icon from it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.PreferenceUtils;
import app.shared.ResourceListHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;

import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import com.brirebex.smarthome.wifiapp.R;
import statusbar.StatusBarHelper;

public class SettingCurrencyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MvpMultiItemAdapter<Integer> adapter;
    /**
     * Mirror of the isDownloadWithWifi preference, default false; onItemClick keeps the two equal.
     */
    private boolean downloadWithWifi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_setting_alarm);
        ButterKnife.bind(this);

        downloadWithWifi = (boolean) PreferenceUtils.get(SettingCurrencyActivity.this, "isDownloadWithWifi", false);

        ItemList<Integer> itemList = new ItemList<>();
        adapter = new MvpMultiItemAdapter.Builder<Integer>()
                .setData(ResourceListHelper.getDefaultOptionIds())
                .setItemList(itemList)
                .setItemTypeResolver(new ItemTypeResolver<Integer>() {
                    @Override
                    public int getItemViewType(int position, Integer item) {
                        // Position 0 gets type 0, and positions 1 and 2 get type 4. Type 4 uses
                        // the last-switch layout; every other type, including -1 past position 2,
                        // uses the text layout.
                        switch (position) {
                            case 0:
                                return 0;
                            case 1:
                                return 4;
                            case 2:
                                return 4;
                        }
                        return -1;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 4:
                                return R.layout.item_setting_alarm_switch_last;
                        }
                        return R.layout.item_setting_alarm_text;
                    }
                })
                .build(this::bindItem);
        adapter.setOnItemClickListener(this::onItemClick);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindItem(BaseViewHolder baseViewHolder, Integer integer) {
        // Row 0 keeps whatever its layout defines. Every later row gets its id as text and the
        // same WiFi icon, so a row at position 2 shows the same on or off state as row 1.
        int position = baseViewHolder.getAdapterPosition();
        if(position == 0){
            return;
        }
        baseViewHolder.setTextRes(R.id.my_menu_item_text,integer);
        if(downloadWithWifi == true){
            baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_opened);
        }else{
            baseViewHolder.setDrawableRes(R.id.my_menu_item_icon, R.drawable.fenmeno_ic_closed);
        }
    }

    /*
     * 点击事件回调
     * */
    private void onItemClick(ViewGroup adapterView, View view, Integer item, Integer position) {
        // Only row 1 changes the setting, and the new value is saved at once with no confirmation
        // step. Clicks on other rows still redraw the list but change nothing.
        if (position == 1) {
            downloadWithWifi = !downloadWithWifi;
            PreferenceUtils.put(this, "isDownloadWithWifi", downloadWithWifi);
        }
        adapter.notifyDataSetChanged();
    }

}
