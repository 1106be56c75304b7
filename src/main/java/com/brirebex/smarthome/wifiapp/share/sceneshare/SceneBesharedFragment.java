/*
 * Lists scenes that other accounts have shared with the current account and lets the user delete
 * several at once. Data loads once, from onActivityCreated, into the inherited selectionState. A
 * long press enters edit mode, which shows the bottom delete bar and every row's select icon; in
 * edit mode, item clicks toggle selection. Delete collects the selected scene ids and confirms
 * through a reusable dialog. On a successful delete it removes the matching rows, posts a
 * DeleteMultiSceneEvent and leaves edit mode. All these handlers share editMode, selectionState
 * and adapter.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneBeSharedResponse;
import com.brirebex.smarthome.base.event.DeleteMultiSceneEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.second.scene.SceneUtils2;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.share.BaseSharedFragment;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;
import app.json.DrawableUtil;

import app.doorlock.RxUtils;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

public class SceneBesharedFragment extends BaseSharedFragment<SceneBeSharedResponse.BeShareSceneBean> {


    //是否为编辑模式 默认false
    private boolean editMode = false;

    /**
     * Created on the first delete confirmation and reused after that.
     */
    private AlertDialog dialog;

    // ids deleted when the dialog's OK button is pressed; updated on every show
    private List<String> pendingDeleteIds;

    /**
     * 删除多个场景
     */
    private void deleteScenes(List<String> selectedSceneIds) {
        // The host id sent with the request is the application token.
        RxGsonCachedApiService apiService = baseAppComponent().getRxGsonCachedApiService();
        String mHostId = AppApplication.getInstance().getToken();

        DeleteMyBeSharedSceneRequest request = new DeleteMyBeSharedSceneRequest();
        // Copies the selection into a new list that both the request body and the success callback
        // use.
        List<String> ids = new ArrayList<>();
        ids.addAll(selectedSceneIds);
        request.ids = ids;
        apiService.delectMyBeSharedScene(mHostId, request).compose(RxUtils.schedulerTransformer()).subscribe(baseResponse -> onDeleteSuccess(request, ids, baseResponse), Throwable::printStackTrace);
    }

    /**
     * Predicate for removeMatching. It is true only for a BeShareSceneBean whose sceneId is in a
     * non-empty id list. For example, sceneId "s2" with ["s1","s2"] gives true, and any other
     * object type gives false.
     */
    private static Boolean isSelectedScene(Object data, List selectedScenes) {
        if (data instanceof SceneBeSharedResponse.BeShareSceneBean) {
            SceneBeSharedResponse.BeShareSceneBean bean = (SceneBeSharedResponse.BeShareSceneBean) data;
            return CollectionUtils.isNotEmpty(selectedScenes) && selectedScenes.contains(bean.sceneId);
        }
        return false;
    }

    /**
     * Only a success response changes the screen. Otherwise edit mode, the selection and the
     * bottom bar stay as they were.
     */
    private void onDeleteSuccess(DeleteMyBeSharedSceneRequest request, List selectedSceneIds, BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            RxBusUtils.post2(new DeleteMultiSceneEvent(request.ids));

            //list -> list 移除
            selectionState.removeMatching(SceneBesharedFragment::isSelectedScene, selectedSceneIds);

            showShortToast(R.string.delete_success);
            bottomDeleteLayout.setVisibility(View.GONE);
            editMode = false;
            // Rebinding every row hides the select icons now that editMode is false.
            adapter.notifyDataSetChanged();
        }

    }

    private void onSceneDataLoaded(SceneBeSharedResponse response) {
        List<SceneBeSharedResponse.BeShareSceneBean> resultlist = response.resultlist;
        // An empty result adds nothing to the list.
        if (!CollectionUtils.isEmpty(resultlist)) {
            selectionState.addAll(resultlist);
        }
    }

    private void onSceneDataLoadFailed(Throwable throwable) {
        throwable.printStackTrace();
        showShortToast("加载被分享场景失败");
    }

    /**
     * Selection listener: copies a row's checked state onto its select icon. Holders of other
     * types are ignored.
     */
    private static void updateSelectState(Boolean isChecked, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseViewHolder) {
            ImageView imageView = (ImageView) ((BaseViewHolder) viewHolder).getView(R.id.select_imageview);
            imageView.setSelected(isChecked);
        }
    }

    /**
     * Starts the load, then wires the selection listener and the two bottom-bar buttons, which are
     * looked up inside bottomDeleteLayout.
     */
    private void obtainData() {
        String hostAccountId = AppApplication.getInstance().getToken();
        baseAppComponent().getRxFromCachedApiService().searchBesharedScene(hostAccountId).compose(bindUntilDestoryEvent()).compose(RxUtils.schedulerTransformer()).subscribe(this::onSceneDataLoaded, this::onSceneDataLoadFailed);

        selectionState.setSelectionListener(SceneBesharedFragment::updateSelectState);
        final View btnSelectAll = ViewUtils.findChildView(bottomDeleteLayout, R.id.btnSelectAll);
        final View btnDeleteSelected = ViewUtils.findChildView(bottomDeleteLayout, R.id.btnDelete);
        btnSelectAll.setOnClickListener(this::onSelectAllClick);
        btnDeleteSelected.setOnClickListener(this::onDeleteClick);
    }

    private void onSelectAllClick(View v) {
        // Selects every row, then rebinds so each icon shows its new state.
        selectionState.checkAll();
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks every index and collects the sceneId of each selected row. With nothing selected, only
     * a toast is shown.
     */
    private void onDeleteClick(View v) {
        List<String> selectedSceneIds = new ArrayList<>();
        for (int i = 0; i < selectionState.size(); i++) {
            if (selectionState.isSelected(i)) {
                SceneBeSharedResponse.BeShareSceneBean bean = (SceneBeSharedResponse.BeShareSceneBean) selectionState.get(i);
                selectedSceneIds.add(bean.sceneId);
            }
        }
        if (CollectionUtils.isNotEmpty(selectedSceneIds)) {
            showDeleteDialog(selectedSceneIds);
        } else {
            showShortToast("没有选择待删除的场景");
        }
    }


    public static SceneBesharedFragment newInstance() {
        Bundle args = new Bundle();
        SceneBesharedFragment fragment = new SceneBesharedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getItemLayoutRes() {
        return R.layout.share_by_scene_item;
    }

    @Override
    public void convertItem(BaseViewHolder holder, SceneBeSharedResponse.BeShareSceneBean item) {
        holder.setText(R.id.sceneTitle, item.sceneName);
        holder.setImageResource(R.id.sceneImage, SceneUtils2.getSceneIconRes(item.picurl));
        ImageView ivDelete = (ImageView) holder.getView(R.id.select_imageview);
        //改变被选中图标
        Drawable selectDrawable = DrawableUtil.loadDrawable(AppContext.getContext(), R.drawable.scene_switch_select);
        //设置未选中时的颜色
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(Color.TRANSPARENT);
        ivDelete.setImageDrawable(DrawableUtil.createSelector(selectDrawable, defaultDrawable));
        holder.setVisible(R.id.select_imageview, editMode);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, SceneBeSharedResponse.BeShareSceneBean item, Integer integer) {
        super.onItemClick(parent, view, item, integer);
        // Outside edit mode a click does only what the base class does. In edit mode it flips that
        // row's selection.
        if (editMode) {
            boolean flag = selectionState.isSelected(integer);
            selectionState.setSelected(integer, !flag);
        }
    }

    @Override
    public Boolean onItemLongClick(ViewGroup parent, View view, SceneBeSharedResponse.BeShareSceneBean item, int position) {
        enterEditMode();
        selectionState.setSelected(position, true);
        return true;
    }

    void enterEditMode() {
        // Once edit mode is on, further calls return here and skip another full rebind.
        if (editMode) return;
        //显示删除按钮
        bottomDeleteLayout.setVisibility(View.VISIBLE);
        editMode = true;
        adapter.notifyDataSetChanged();
    }

    void showDeleteDialog(List<String> selectedSceneIds) {
        // The OK button's lambda reads this field at click time instead of capturing an argument.
        // That is what lets one dialog serve every later delete.
        pendingDeleteIds = selectedSceneIds;
        if (dialog == null) {
            // AlertDialog.Builder.show() both creates and displays the dialog, so only later calls
            // go through dialog.show().
            dialog = new AlertDialog.Builder(getActivity()).setMessage("确定删除这个被分享场景吗?").setPositiveButton(R.string.ok, (dialog, i) -> deleteScenes(pendingDeleteIds)).setNegativeButton(R.string.cancel, null).show();
        } else {
            dialog.show();
        }
    }


    @Override
    protected String getEmptyText() {
        return "您没有被分享场景";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Multi-select is switched on before any data is loaded or the selection listener is set.
        selectionState.multiSelect = true;

        obtainData();
    }
}
