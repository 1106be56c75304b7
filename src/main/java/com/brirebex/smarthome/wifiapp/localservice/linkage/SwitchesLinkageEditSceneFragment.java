/*
 * Lets the user pick the single scene a switch key triggers, or clear it, by editing the
 * SwitchesLinkageMode object passed in. loadScenes lists the cached scenes by the first 8
 * characters of their ids and marks the one equal to linkageMode.targetId. A tap stores that short
 * id and the scene name into linkageMode and pops back, and delete clears both. Nothing is sent
 * from here: the save button is hidden, and the edit fragment that passes in the object reads it
 * on its next refresh and saves it later.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.base.ui.CustomDecoration;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * 开关联动编辑
 */
public class SwitchesLinkageEditSceneFragment extends RsdRxSupportFragment {

    private QMUITopBarLayout topBar;
    private RecyclerView recyclerView;
    private SceneAdapter2 adapter;
    private long feedId;
    private String streamKey;
    /**
     * The same object the caller holds, so every change made here is seen there.
     */
    private SwitchesLinkageMode linkageMode;
    /**
     * 0 means add mode, with an add title and the delete button hidden. Any value above 0 means
     * edit mode, with delete shown.
     */
    private int buttonType;
    private View deleteView;

    private class SceneItem {
        /**
         * Holds the scene id cut to 8 characters, which is the value written to targetId.
         */
        public String id;           // 场景 地址
        public String name;         // 名称
        public boolean selected;    // 是否已选中

        public SceneItem(String id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }
    }

    private class SceneAdapter2 extends BaseQuickAdapter<SceneItem, BaseViewHolder> {

        public SceneAdapter2(@Nullable List<SceneItem> data) {
            super(R.layout.item_switches_linkage_e2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SceneItem item) {
            helper.setText(R.id.text, item.name);
            helper.setVisible(R.id.selectView, item.selected);
        }
    }

    private List<SceneItem> items = new ArrayList<>();

    /**
     * 新建实例
     */
    public static SwitchesLinkageEditSceneFragment newInstance(long feedId, String streamKey, SwitchesLinkageMode linkageMode,
                                                          int buttonType) {
        // The values live only in the fields; the Bundle is left empty.
        Bundle args = new Bundle();
        SwitchesLinkageEditSceneFragment fragment = new SwitchesLinkageEditSceneFragment();
        fragment.setArguments(args);
        fragment.feedId = feedId;
        fragment.streamKey = streamKey;
        fragment.linkageMode = linkageMode;
        fragment.buttonType = buttonType;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_switches_linkage_e, container, false);
    }

    /**
     * Marks only the tapped row as selected, copies its short id and name into linkageMode, then
     * pops at once, so the choice takes effect without a confirm step.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SceneItem item = items.get(position);
        if(item != null) {
            item.selected = true;
            for(int i=0; i<items.size(); i++) {
                if(i != position) {
                    items.get(i).selected = false;
                }
            }
            this.adapter.notifyDataSetChanged();
            // 选中场景
            linkageMode.targetId = item.id;
            linkageMode.actionName = item.name;
            // 返回上个页面
            pop();
        }
    }

    private void onDeleteClick() {
        // In add mode delete does nothing. Otherwise targetId and actionName are both cleared, and
        // a scene-type mode then fails the caller's save check until another scene is picked.
        if(buttonType == 0) {
            return;
        }
        linkageMode.targetId = "";
        linkageMode.actionName = "";
        // 返回上个页面
        pop();
    }

    private void loadScenes() {

        List<SceneListResponse.Scene> scenes = AppApplication.getInstance().getDeviceCache().getScenesFiltered(false);
        // A missing or empty scene list returns before the clear, so the rows already shown are
        // kept.
        if(scenes == null || scenes.isEmpty()) {
            return;
        }

        items.clear();
        for(SceneListResponse.Scene scene : scenes) {
            // Ids longer than 8 characters are cut to their first 8 and shorter ones are kept
            // whole; a 12-character id keeps characters 0 to 7.
            String address = scene.id.length() > 8 ? scene.id.substring(0, 8) : scene.id;
            if(TextUtils.equals(address, linkageMode.targetId)) {
                // 场景已被选择
                items.add(new SceneItem(address, scene.name, true));
            } else {
                items.add(new SceneItem(address, scene.name, false));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        if(buttonType > 0) {
            topBar.setTitle("编辑关联场景");
        } else {
            topBar.setTitle("添加关联场景");
        }
        topBar.addLeftImageButton(R.drawable.ic_return, R.id.leftBtn).setOnClickListener(v -> {
            // 返回上个页面
            _mActivity.onBackPressed();
        });

        adapter = new SceneAdapter2(items);
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter,view1,
                position));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new CustomDecoration(getActivity(),
                1, false));
        recyclerView.setAdapter(adapter);

        deleteView = view.findViewById(R.id.deleteTv);
        deleteView.setVisibility(buttonType <= 0 ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(v -> {
            onDeleteClick();
        });
        // A choice is made by tapping a row, so the save button is hidden.
        view.findViewById(R.id.saveTv).setVisibility(View.GONE);
        loadScenes();
    }
}
