/*
 * Base fragment showing a list of shared items with a bottom delete area, leaving row rendering to
 * subclasses. Subclasses can override hooks for the item layout, clicks, long clicks, refresh
 * requests and empty text. The view is inflated and bound in onCreateView, and onViewCreated then
 * builds the selection model, adapter and divider once those bound views exist. The adapter is
 * built with null data, so subclasses fill it later through the protected adapter field.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.wifiapp.R;

import app.util.DensityUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

/**
 * 共享页面的基础类<br>
 */

public abstract class BaseSharedFragment<T> extends BaseFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.bottom_delete_layout)
    protected LinearLayout bottomDeleteLayout;

    /**
     * 记录选中项的模型
     */
    protected ItemList<T> selectionState;
    protected MvpRecyclerAdapter<T> adapter;

    public abstract void convertItem(BaseViewHolder holder, T item);

    /**
     * Called from the adapter's refresh listener; does nothing unless overridden.
     */
    public void onRefreshRequested() {
    }

    /**
     * The null default goes straight to setText in setupEmptyView, so the empty view shows no text
     * unless overridden.
     */
    protected String getEmptyText(){
        return null;
    }

    @LayoutRes
    protected int getItemLayoutRes() {
        return R.layout.list_item_shared_contact;
    }

    public void onItemClick(ViewGroup parent, View view, T item, Integer position) {

    }

    /**
     * The returned value is handed back through the adapter's long-click listener; false by
     * default.
     */
    public Boolean onItemLongClick(ViewGroup parent, View view, T item, int position) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shared, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the views bound in onCreateView, so it runs here and not earlier.
        initView();
    }

    private void initView() {
        // Unlike the select-share activity, this ItemList is not flagged selectable.
        selectionState = new ItemList<>();

        adapter = new MvpRecyclerAdapter.Builder<T>()
                .layoutRes(getItemLayoutRes())
                .data(null)
                .itemList(selectionState)
                .converter((holder, device) -> {
                    convertItem(holder, device);
                });
        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(getActivity(), R.layout.msv_empty_view);
        adapter.setOnRefreshListener(() -> {
            onRefreshRequested();
        });
        adapter.setOnEmptyViewCreated(view -> {
            setupEmptyView(view);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Method references dispatch virtually, so subclass overrides of onItemClick and
        // onItemLongClick are the ones called.
        adapter.setOnItemClickListener(this::onItemClick);

        adapter.setOnItemLongClickListener(this::onItemLongClick);


        // Divider in the divider colour with a 14dp margin and no line after the last row.
        final LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divider_color))
                .margin(DensityUtils.dp2px(getActivity(), 14))
                .hideLastDivider()
                .build();

        recyclerView.addItemDecoration(itemDecoration);
    }

    private void setupEmptyView(View view) {
        TextView emptyText = (TextView) view;
        // The empty view fills the RecyclerView in both directions, unlike the fixed 120dp height
        // on the select-share screen.
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(0, 0);
        //noinspection all
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyText.setLayoutParams(lp);
        emptyText.setText(getEmptyText());
    }

}
