/*
 * Base for the single-list selection screens. It inflates a layout holding one RecyclerView and
 * wires a DataAdapter, an ItemAdapter, an empty view, dividers and a vertical layout manager.
 * Subclasses supply the row layout, the empty-view text and the row binding, and they fill
 * dataHolder in setupItems. setupRecycler calls setupItems last, once adapter and dataHolder
 * exist. Because onCreate runs before onCreateView, subclasses can read intent extras in onCreate
 * and use them while loading items.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.selector;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import app.util.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 选择列表页面基类
 */

public abstract class BaseSelectFragment<T> extends AppFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_scene_slectcond, container, false);

        recyclerView = ButterKnife.findById(v, R.id.recyclerView);

        setupRecycler();

        return v;
    }

    /**
     * Reads the hosting activity's intent, so it works only while the fragment is attached.
     */
    protected Intent getIntent2() {
        return getActivity().getIntent();
    }

    protected RecyclerView recyclerView;
    protected DataAdapter<T> dataHolder;
    protected ItemAdapter<T> adapter;

    void setupRecycler() {

        dataHolder = new DataAdapter<>();
        // Rows are bound through BindItemAction, which calls bindItem, so a subclass's bindItem
        // override decides each row's contents.
        adapter = new ItemAdapter.Builder<T>()
                .setLayoutId(getItemLayoutId())
                .setDataAdapter(dataHolder)
                .build(BindItemAction.of(this));

        adapter.setEmptyViewEnabled(true);
        final FragmentActivity context = getActivity();

        // The inflated empty view is sized and labelled by styleEmptyView through EmptyViewAction.
        adapter.setEmptyView(context, R.layout.include_empty, EmptyViewAction.of(this));

        recyclerView.addItemDecoration(new DividerDecoration.Builder(context).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        setupItems();

    }

    protected abstract String getEmptyText();

    protected void setupItems() {

    }

    protected abstract int getItemLayoutId();

    void bindItem(ViewHolder viewHolder, T item) {

    }

    void styleEmptyView(View emptyView) {
        // The root of include_empty is treated as a TextView, and the cast fails for any other
        // view type.
        TextView emptyText = (TextView) emptyView;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(0, 0);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sets the height to 120 dp, converted to pixels for the screen density, and the width to
        // fill the RecyclerView.
        lp.height = DensityUtils.dip2px(emptyText.getContext(), 120.0F);
        emptyText.setLayoutParams(lp);

        String emptyTipText = getEmptyText();
        // A null or empty string from getEmptyText keeps the layout's own text, as happens for
        // CondSelectFragment.
        if (!TextUtils.isEmpty(emptyTipText)) {
            emptyText.setText(emptyTipText);
        }
    }
}
