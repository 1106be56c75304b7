/*
 * Lists the user's scenes and binds the chosen one to a single tap of a single page in the screen
 * profile. The flow runs onViewCreated → initView → getData → onScenesLoaded → setScenes →
 * refreshAdapter. A click then runs bindSceneToTap → saveProfile → onProfileSaved. The profile
 * from the arguments is edited in place, uploaded whole, and on success sent out in a
 * SixSeriesLayoutRefreshEvent before popping back to SixSeriesScreenLayoutEditFragment. Both
 * network calls are bound to the DESTROY event, so no callback runs after destruction.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import toast.ToastUtils;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SixSeriesScreenLayoutSceneFragment extends RsdRxSupportFragment {

    /**
     * Same keys as the edit fragment's factory, plus current_tn for the slot being bound.
     */
    public static SixSeriesScreenLayoutSceneFragment newInstance(long feedId, String uuid, SpadX6Profile profile, int currentPageNum, int currentTapNum) {

        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putParcelable("profile", profile);
        args.putInt("current_pn", currentPageNum);
        args.putInt("current_tn", currentTapNum);
        SixSeriesScreenLayoutSceneFragment fragment = new SixSeriesScreenLayoutSceneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String deviceUuid;
    long feedId;
    int pageNumber;
    int tapNumber;
    SpadX6Profile profile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ss_layout_scene, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceUuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        profile = getArguments().getParcelable("profile");
        pageNumber = getArguments().getInt("current_pn");
        tapNumber = getArguments().getInt("current_tn");

        initView(view);
    }


    RecyclerView sceneRecycler;
    SceneAdapter2 sceneAdapter;

    private void initView(View view) {

        // The adapter starts with no data and is filled by refreshAdapter once scenes arrive.
        sceneAdapter = new SceneAdapter2(null);
        sceneAdapter.setOnItemClickListener((adapter, view1, position) -> onSceneItemClick(adapter, view1, position));

        sceneRecycler = view.findViewById(R.id.recycler);
        sceneRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        sceneRecycler.setAdapter(sceneAdapter);

        getData();
    }

    private void onSceneItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A missing item or an item without a scene is ignored silently.
        SceneItem sceneItem = (SceneItem) adapter.getItem(position);
        if (sceneItem != null) {
            if (sceneItem.scene != null) {
                bindSceneToTap(sceneItem.scene);
            }
        }
    }

    //-----------------------bind scene to tap and save profile------------------------------------------------
    private void bindSceneToTap(SceneListResponse.Scene scene) {

        // Nothing is saved when the profile has no pages or no page has pn equal to pageNumber.
        if (profile != null && profile.pages != null && !profile.pages.isEmpty()) {

            SpadX6Profile.Page currentPage = null;
            for (SpadX6Profile.Page item : profile.pages) {
                if (item.pn == pageNumber) {
                    currentPage = item;
                    break;
                }
            }
            if (currentPage == null) {
                return;
            }

            // Taps are copied into a new list, which is edited and then assigned back to
            // currentPage.taps.
            List<SpadX6Profile.Tap> temp = new ArrayList<>();
            if (currentPage.taps != null && !currentPage.taps.isEmpty()) {
                temp.addAll(currentPage.taps);
            }

            // The new tap carries a single command, which carries a single act holding the scene
            // id. Both are numbered with tapNumber.
            SpadX6Profile.Act act = new SpadX6Profile.Act();
            act.an = tapNumber;
            act.scnid = scene.id;

            List<SpadX6Profile.Act> acts = new ArrayList<>();
            acts.add(act);

            SpadX6Profile.Cmd command = new SpadX6Profile.Cmd();
            command.cn = (tapNumber);
            command.cname = "执行";
            command.acts = acts;
            List<SpadX6Profile.Cmd> cmds = new ArrayList<>();
            cmds.add(command);

            SpadX6Profile.Stat stat = new SpadX6Profile.Stat();
            stat.fid = (feedId);
            stat.sid = ("scene");

            SpadX6Profile.Tap tap = new SpadX6Profile.Tap();
            tap.tn = (tapNumber);
            tap.tname = (scene.name);
            tap.cmds = (cmds);
            tap.stat = (stat);

            boolean exist = false;

            // Replaces the first tap with the same tn, or appends the new one. Example: existing
            // tn values 1 and 3 with tapNumber 2 give [1, 3, 2], which the sort then turns into
            // [1, 2, 3].
            for (int i = 0; i < temp.size(); i++) {
                SpadX6Profile.Tap item = temp.get(i);
                if (item.tn == tap.tn) {
                    temp.set(i, tap);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                temp.add(tap);
            }

            // sort by tap.tn
            Collections.sort(temp, (o1, o2) -> {
                if (o1.tn > o2.tn) {
                    return 1;
                } else if (o1.tn < o2.tn) {
                    return -1;
                }
                return 0;
            });
            // This writes into the shared profile object, so the same instance is uploaded and
            // later posted in the refresh event.
            currentPage.taps = temp;

            saveProfile(profile);
        }

    }

    /**
     * Returns early on a null profile. The request runs on the io scheduler and reports back on
     * the main thread.
     */
    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) {
            return;
        }

        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        if (userid == null) {
            return;
        }

        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().setSpadX6Profile(userid, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        response -> onProfileSaved(profile, response),
                        this::onSaveFailed
                );
    }

    private void onProfileSaved(SpadX6Profile profile, BaseResponse response) {

        // Either isSuccess() or the code "9000" counts as success. The refresh event lets the edit
        // fragment redraw with the updated profile before control returns to it.
        if (response.isSuccess() || "9000".equals(response.code)) {
            ToastUtils.show(getActivity(), "操作成功");
            RxBusUtils.post2(new SixSeriesLayoutRefreshEvent(profile));
            popTo(SixSeriesScreenLayoutEditFragment.class, false);
        } else {
            // The server message is appended after a comma only when it is present.
            String msg = "";
            if (!TextUtils.isEmpty(response.msg)) {
                msg = "，" + response.msg;
            }
            ToastUtils.show(getActivity(), "操作失败" + msg);
        }

    }

    private void onSaveFailed(Throwable throwable) {
        ToastUtils.show(getActivity(), "网络异常");

    }

    //-----------------------场景------------------------------------------------
    List<SceneListResponse.Scene> scenes = new ArrayList<>();

    /**
     * Returns early when the user id string is empty. The scene list request itself is made with
     * the token.
     */
    private void getData() {
        String userid = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().sceneList(AppApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        this::onScenesLoaded,
                        this::onScenesLoadFailed
                );
    }

    private void onScenesLoaded(SceneListResponse response) {

        // An empty result also goes to setScenes, which clears the stored list.
        if (response.isSuccess() || response.isEmpty()) {
            setScenes(response.resultlist);

        } else {
            showToast(response.msg);

        }
    }

    private void onScenesLoadFailed(Throwable throwable) {
        showToast("网络异常");

    }

    /**
     * Replaces the stored scenes; a null input is treated as empty.
     */
    private void setScenes(List<SceneListResponse.Scene> scenes) {
        this.scenes.clear();
        if (scenes != null && !scenes.isEmpty()) {
            this.scenes.addAll(scenes);
        }
        refreshAdapter();
    }

    private class SceneItem {
        public SceneListResponse.Scene scene;

        public SceneItem(SceneListResponse.Scene scene) {
            this.scene = scene;
        }
    }


    private class SceneAdapter2 extends BaseQuickAdapter<SceneItem, BaseViewHolder> {

        public SceneAdapter2(@Nullable List<SceneItem> data) {
            super(R.layout.item_devices2, data);
        }

        /**
         * Reuses the device row layout: the online icon is hidden, the scene name is shown, and
         * the area text is cleared.
         */
        @Override
        protected void convert(BaseViewHolder helper, SceneItem item) {
            helper.setGone(R.id.img_online, false);
            helper.setText(R.id.tv_name, item.scene.name);
            helper.setText(R.id.tv_area, null);
        }
    }

    /**
     * Returns early when there are no scenes, so an empty result leaves the adapter showing its
     * previous rows. Otherwise each scene is wrapped and setNewData replaces the adapter's whole
     * list.
     */
    public void refreshAdapter() {
        if (scenes == null || scenes.isEmpty()) {
            return;
        }

        List<SceneItem> items = new ArrayList<>();
        for (SceneListResponse.Scene item : scenes) {
            items.add(new SceneItem(item));
        }

        sceneAdapter.setNewData(items);

    }

    private void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

}
