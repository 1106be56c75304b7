/*
 * Lists a device's songs for picking and is launched for a result. onCreate binds the views,
 * builds the adapter in initView, and then getData looks the device up by uuid and parses its
 * stored music JSON into the list. Tapping a row returns that MusicInfo under "musicinfo" with
 * RESULT_OK and closes the screen.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

import json.JsonUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

public class VelleDexListActivity extends BaseActivity {

    /**
     * The caller gets the picked song back in onActivityResult under requestCode.
     */
    public static void start(Activity activity, long feedId, String uuid, int requestCode) {
        Intent i = new Intent(activity, VelleDexListActivity.class);
        i.putExtra("feedId", feedId);
        i.putExtra("uuid", uuid);
        activity.startActivityForResult(i, requestCode);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MvpRecyclerAdapter<MusicInfo> adapter;
    private ItemList<MusicInfo> itemSelector;

    public String uuid;
    public long feedId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.apply(this);
        setContentView(R.layout.fragment_musiclist_dialog);

        // Binding must come before initView, which uses recyclerView, and initView before getData,
        // which fills the adapter.
        ButterKnife.bind(this);

        initView();

        getData();
    }

    private void bindItem(BaseViewHolder holder, MusicInfo data) {

        // Adapter positions start at 0, so the first row shows "1".
        int position = holder.getAdapterPosition() + 1;

        TextView leftTV = holder.getView(R.id.leftTV);
        // Every row uses a white title and hides the playing icon, since this list tracks no play
        // state.
        leftTV.setTextColor(getResources().getColor(R.color.white));
        holder.setText(R.id.leftTV, data.title);

        holder.setVisible(R.id.leftView, true);
        holder.setText(R.id.leftView, position + "");

        holder.setVisible(R.id.iconView, false);
    }

    void onItemClick(ViewGroup parent, View childView, MusicInfo data, Integer position) {

        Intent intent = new Intent();
        // The caller reads the song back with the same "musicinfo" key.
        intent.putExtra("musicinfo", data);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void getData() {

        // -1 when the caller passed no feedId extra.
        feedId = getIntent().getLongExtra("feedId", -1);
        uuid = getIntent().getStringExtra("uuid");

        // Each early return leaves the adapter without data, so the empty view shows.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        DeviceUUIDInfo info = this.baseAppDevicesInterface().getDeviceByUuid(uuid);

        if (info == null || info.deviceInfo == null) {
            return;
        }

        String deviceId = info.deviceInfo.deviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The music list comes back directly from getMusic by device id, and its music string
        // holds the JSON parsed below.
        DownloadMusicResponse response = baseAppDevicesInterface().getMusic(deviceId);

        if (response == null
                || response.music == null
                || TextUtils.isEmpty(response.music.music)) {
            return;
        }

        // A null parse result also leaves the list empty.
        List<MusicInfo> musicList = JsonUtils.listFromJsonString(MusicInfo.class, response.music.music);

        if (musicList != null) {
            adapter.setDatas(musicList);
        }
    }


    private void initView() {

        itemSelector = new ItemList<MusicInfo>();

        // No data is given at build time; getData supplies it later through setDatas.
        adapter = new MvpRecyclerAdapter.Builder<MusicInfo>()
                .layout(R.layout.velledex_item)
                .selector(itemSelector)
                .bind((holder, data) -> bindItem(holder, data));
        adapter.setOnItemClickListener((parent, childView, data, position) -> onItemClick(parent, childView, data, position));

        // The empty layout fills and centres in the list area while there are no songs.
        View emptyParent = getLayoutInflater().inflate(R.layout.layout_music_empty, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyParent.setLayoutParams(lp);

        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(emptyParent);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    // no fixed portrait orientation on API 26
    @Override
    protected boolean isPortraitScreen() {
        return android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? false : super.isPortraitScreen();
    }
}
