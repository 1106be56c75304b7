/*
 * Shows a two-column grid of the scenes assigned to one feed, with an add tile at the end that
 * opens MiniPadSyncDataActivity. After onViewCreated reads the arguments and builds the adapter,
 * getData requests the scene list for the current token. handleSceneList passes the result to
 * setScenes, which refills the shared scenes list. refreshList then picks the scenes named in the
 * feed's "sids" status value, in that order. Each chosen scene gets its local icon worked out once
 * from its picture URL and stored on its SceneItem for the adapter to draw.
 */
package com.brirebex.smarthome.wifiapp.device.minipad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;

import app.device.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mini Pad 子页面
 */
public class MiniPadSceneFragment extends BaseFragment {

    /**
     * Filled from the arguments in onViewCreated; feedId keys the "sids" lookup, and both values
     * are forwarded to the sync screen.
     */
    private Long feedId;
    private String uuid;
    RecyclerView recyclerView;
    SceneAdapter2 adapter;

    /**
     * Cleared and refilled in place, so the add tile hands this same instance, cast to ArrayList,
     * to the sync screen.
     */
    List<SceneListResponse.Scene> scenes = new ArrayList<>();

    public MiniPadSceneFragment() {
    }

    /**
     * Checks the URL for known file names in a fixed order, and the first contained name wins; an
     * empty URL or no match falls back to mini_pad_scene_custom. Names are resolved at run time
     * with getIdentifier, which returns 0 for an unknown drawable, and the package name requires
     * an attached activity. For example, a URL ending in scene_icon_sleep.png resolves
     * mini_pad_scene_sleep.
     */
    private int getIconRes(String url) {
        if (TextUtils.isEmpty(url)) {
            return getResources().getIdentifier("mini_pad_scene_custom", "drawable", getActivity().getPackageName());
        }

        if (url.contains("scene_icon_home.png")) {//在家
            return getResources().getIdentifier("mini_pad_scene_home", "drawable", getActivity().getPackageName());
        } else if (url.contains("scene_icon_leavehome.png")) {//离家
            return getResources().getIdentifier("mini_pad_scene_leavehome", "drawable", getActivity().getPackageName());
        } else if (url.contains("scene_icon_game.png")) {//游戏
            return getResources().getIdentifier("mini_pad_scene_game", "drawable", getActivity().getPackageName());
        } else if (url.contains("scene_icon_movice.png")) {//观影
            return getResources().getIdentifier("mini_pad_scene_movice", "drawable", getActivity().getPackageName());
        } else if (url.contains("scene_icon_meet.png")) {//会客
            return getResources().getIdentifier("mini_pad_scene_meet", "drawable", getActivity().getPackageName());
        } else if (url.contains("scene_icon_sleep.png")) {//睡觉
            return getResources().getIdentifier("mini_pad_scene_sleep", "drawable", getActivity().getPackageName());
        } else {
            return getResources().getIdentifier("mini_pad_scene_custom", "drawable", getActivity().getPackageName());
        }
    }

    /**
     * Returns the first scene whose id equals sid, or null when no scene matches.
     */
    private SceneListResponse.Scene findScene(String sid) {
        for (SceneListResponse.Scene scene :
                scenes) {
            if (TextUtils.equals(scene.id, sid)) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Splits the feed's "sids" value on colons, so "s1:s2" gives [s1, s2] and "s1" gives [s1]. A
     * missing or empty value gives an empty list, and the result is rebuilt on each call.
     */
    private ArrayList<String> getSceneIds() {
        ArrayList<String> sceneIds = new ArrayList<>();
        DeviceRepository.PropertyValue propertyValue 
                = baseAppDevicesInterface().getDeviceStatusValue(feedId, "sids");
        if (propertyValue == null || TextUtils.isEmpty(propertyValue.value)) {
            return sceneIds;
        }
        if (propertyValue.value.contains(":")) {
            String[] str = propertyValue.value.split(":");
            for (String sceneId : str) {
                sceneIds.add(sceneId);
            }
        } else {
            sceneIds.add(propertyValue.value);
        }

        return sceneIds;
    }

    private void handleSceneList(SceneListResponse response) {
        // An empty response is also accepted here, so the grid resets to just the add tile instead
        // of showing an error. Any other failure toasts the server message and keeps the current
        // list.
        if (response.isSuccess() || response.isEmpty()) {
            setScenes(response.resultlist);
        } else {
            showMessage(response.msg);
        }
    }


    /**
     * onViewCreated reads these arguments back, so the fragment must be created here for
     * getArguments to be non-null.
     */
    public static MiniPadSceneFragment newInstance(long feedId, String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        MiniPadSceneFragment fragment = new MiniPadSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list still clears the old scenes and refreshes the grid, leaving only the
     * add tile.
     */
    private void setScenes(List<SceneListResponse.Scene> scenes) {
        this.scenes.clear();
        if (scenes != null && !scenes.isEmpty()) {
            this.scenes.addAll(scenes);
        }
        refreshList();
    }

    /**
     * With no token no request is made, and the adapter keeps its null data, so not even the add
     * tile appears. Otherwise the request runs on io through the base class's
     * bindUntilDestoryEvent transformer, and its outcome is handled on the main thread.
     */
    private void getData() {

        String token = AppApplication.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            return;
        }

        AppApplication.getInstance().getApiComponent()
                .getRxGsonCachedApiService()
                .sceneList(token)//
                .subscribeOn(Schedulers.io())//
                .observeOn(AndroidSchedulers.mainThread())//
                .compose(super.<SceneListResponse>bindUntilDestoryEvent())
                .subscribe(response -> MiniPadSceneFragment.this.handleSceneList(response),//
                        throwable -> MiniPadSceneFragment.this.handleError(throwable));

    }

    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_list);
        // The add action passes the feed id, uuid, current scene ids and the scene list, with no
        // device list and 2 as the last argument.
        adapter = new SceneAdapter2(null) {
            @Override
            public void onAddClick() {
                MiniPadSyncDataActivity.start(MiniPadSceneFragment.this.getActivity(),
                        MiniPadSceneFragment.this.feedId,
                        MiniPadSceneFragment.this.uuid,
                        MiniPadSceneFragment.this.getSceneIds(),
                        null,
                        (ArrayList) MiniPadSceneFragment.this.scenes,
                        2);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tiles follow the order of "sids"; unknown ids are skipped and repeated ids repeat a tile.
     * For example, sids "s2:s9:s1" with scenes s1 and s2 gives s2, s1, then the add tile.
     */
    public void refreshList() {
        List<DeviceListItem> deviceListItems = new ArrayList<>();

        if (scenes != null && !scenes.isEmpty()) {
            ArrayList<String> sceneIds = getSceneIds();
            for (String sceneId : sceneIds) {
                SceneListResponse.Scene scene = findScene(sceneId);
                if (scene == null) {
                    continue;
                }
                SceneItem sceneItem = new SceneItem(scene);
                // Computed here once per refresh, so convert only reads the stored value and never
                // parses the URL again.
                sceneItem.iconRes = getIconRes(scene.picurl);
                deviceListItems.add(sceneItem);
            }
        }

        // Always the last tile, so the sync screen is reachable even with no scenes.
        deviceListItems.add(new AddSceneItem());

        adapter.setNewData(deviceListItems);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the device fragment's layout, so both fragments depend on it containing rv_list.
        return inflater.inflate(R.layout.fragment_minipad_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before getData, because the response path ends in refreshList.
        super.onViewCreated(view, savedInstanceState);

        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        RxBusUtils.register2(this);

        initView(view);

        getData();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);

        super.onDestroy();
    }

    private void handleError(Throwable throwable) {
        showMessage("网络异常");
    }

    private void showMessage(String message) {
        showShortToast(message);
    }

    abstract class SceneAdapter2 extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

        public SceneAdapter2(List<DeviceListItem> data) {
            super(data);
            // These values match SceneItem and AddSceneItem; the device adapter uses the same
            // numbers, but each adapter registers its own layouts.
            addItemType(21080501, R.layout.item_minipad_scene);
            addItemType(21080502, R.layout.item_minipad_scene_add);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceListItem item) {
            int viewType = helper.getItemViewType();
            switch (viewType) {
                case 21080501://场景
                    if (item instanceof SceneItem) {
                        SceneItem temp = (SceneItem) item;
                        // Uses the icon resolved in refreshList rather than reading the scene URL.
                        helper.setImageResource(R.id.iv_logo, temp.iconRes);
                        helper.setText(R.id.tv_name, temp.scene.name);
                    }
                    break;
                case 21080502://添加场景
                    if (item instanceof AddSceneItem) {
                        AddSceneItem temp = (AddSceneItem) item;
                        helper.itemView.setOnClickListener(v -> onAddClick());
                    }
                    break;
            }
        }

        public abstract void onAddClick();
    }

    private class SceneItem implements DeviceListItem {
        public SceneListResponse.Scene scene;
        /**
         * Set by refreshList after construction, and 0 until then.
         */
        public int iconRes;

        public SceneItem(SceneListResponse.Scene scene) {
            this.scene = scene;
        }

        @Override
        public int getItemType() {
            return 21080501;
        }
    }

    private class AddSceneItem implements DeviceListItem {

        @Override
        public int getItemType() {
            return 21080502;
        }
    }
}
