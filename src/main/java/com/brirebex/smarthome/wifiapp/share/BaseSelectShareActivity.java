/*
 * Base screen for picking items from a checkbox list, with subclasses supplying the data, row
 * rendering and empty text. onCreate runs a fixed order: prepareData before views are bound, then
 * the selection model and adapter are built. After that, obtainData runs only when a user is
 * logged in; otherwise the login screen opens. Selection lives in the ItemList rather than in the
 * check boxes, and both the per-row listener and the select-all menu item write to it and report
 * each change to an optional listener. An RxBus event tagged addShare closes the screen.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ActivityFinishEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import app.util.DensityUtils;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import rx.functions.Action2;

/**
 * 基类：共享设备列表相关的功能
 */
public abstract class BaseSelectShareActivity<T> extends BaseActivity {

    @BindView(R.id.saveTV)
    protected TextView saveTV;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    protected MvpRecyclerAdapter<T> adapter;
    /**
     * Passed to the adapter builder and flagged selectable; the check box listener and select-all
     * both write selection into it by adapter position.
     */
    protected ItemList<T> selectionState;
    /**
     * Optional; while null, selection changes are only recorded in selectionState.
     */
    private Action2<T, Boolean> selectionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_share);
        // prepareData runs before ButterKnife.bind, so it must not touch saveTV or recyclerView.
        prepareData();//顺序一
        ButterKnife.bind(this);
        selectionState = new ItemList<>();
        selectionState.selectable = true;
        adapter = new MvpRecyclerAdapter.Builder<T>()
                .itemList(selectionState)//顺序二
                .data(null)
                .layoutRes(R.layout.dv_item_share)
                .onBind((holder, integer) -> {
                    bindItem(holder, integer);
                }).converter((holder, device) -> {
                    convertItem(holder, device);
                });
        adapter.setEmptyViewEnabled(true);
        adapter.setEmptyView(this, R.layout.msv_empty_view);
        adapter.setOnEmptyViewCreated(view -> {
            TextView emptyText = (TextView) view;
            // Layout params for a RecyclerView child, full width and 120dp tall; the layout's
            // default text is kept when getEmptyText returns null or empty.
            ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(0, 0);
            //noinspection all
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dp2px(view.getContext(), 120);
            emptyText.setLayoutParams(lp);
            if (!TextUtils.isEmpty(getEmptyText())) {
                emptyText.setText(getEmptyText());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(this).build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Without a logged-in user no data is requested, so the list stays empty while the login
        // screen is shown.
        if (appApplication().getUser() != null) {
            obtainData();
        } else {
            showShortToast(getString(R.string.tip_not_login_cant_operate));
            LoginActivity.launch(this, null);
        }
        RxBusUtils.register2(this);
        // Runs after binding, so saveTV is set; subclasses override setupSaveButton to change the
        // button.
        setupSaveButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister2(this);
    }

    protected abstract String getEmptyText();

    public abstract void convertItem(BaseViewHolder holder, T device);

    protected abstract void prepareData();//顺序一

    protected abstract void obtainData();//顺序三

    protected void setupSaveButton() {
        saveTV.setText("添加设备");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_share, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //注意：实际中选中状态不是放在View里面的，所以不能简单调用performClick
        if (item.getItemId() == R.id.menu_all) {
            // The target state is the opposite of the stored flag; e.g. with allSelected false and
            // 5 rows, all 5 are marked selected, the listener gets 5 calls with true, then the
            // flag becomes true.
            int count = adapter.getItemCount();
            boolean isSelectAll = !selectionState.allSelected;
            boolean targetSelectedStatus = isSelectAll;
            for (int i = 0; i < count; i++) {
                selectionState.updateSelectedStatus(i, targetSelectedStatus);
                if (selectionListener != null) {
                    selectionListener.call(adapter.getItem(i), targetSelectedStatus);
                }
            }
            // Called before the flag is stored, so the hook still sees the old value in
            // selectionState.allSelected.
            onAllSelectionChanged(isSelectAll);
            // Redraws every row so the check boxes show the model's new state.
            adapter.notifyDataSetChanged();
            selectionState.allSelected = isSelectAll;
            // Makes onPrepareOptionsMenu run again to switch the item's title.
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onAllSelectionChanged(boolean isSelect) {

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_all);
        if (selectionState.allSelected) {//表示所有Item选中状态
            item.setTitle(R.string.str_reverse_all);
        } else {
            item.setTitle(R.string.str_select_all);
        }
        return true;
    }

    /**
     * 监听每一项的勾选变化
     */
    private void bindItem(BaseViewHolder holder, Integer integer) {
        // The listener looks up the holder's current adapter position when the box changes instead
        // of using the position it was bound at.
        holder.setOnCheckedChangeListener(R.id.selectCB, (buttonView, isChecked) -> {
            onItemCheckChanged(holder, buttonView, isChecked);
        });
    }

    private void onItemCheckChanged(BaseViewHolder holder, CompoundButton buttonView, boolean isChecked) {
        int adapterPosition = holder.getAdapterPosition();
        // Position is -1 (NO_POSITION) for a detached holder or one awaiting layout; such changes
        // are dropped.
        if (adapterPosition >= 0 && adapterPosition < adapter.getItemCount()) {
            selectionState.updateSelectedStatus(adapterPosition, isChecked);
            if (selectionListener != null) {
                selectionListener.call(adapter.getItem(adapterPosition), isChecked);
            }
        }
    }

    public void setSelectionListener(Action2<T, Boolean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Any non-null ActivityFinishEvent posted with tag addShare finishes the activity.
     */
    @Subscribe(tags = {@Tag(value = "addShare")})
    public void onEvent(ActivityFinishEvent event) {
        if (event != null) {
            finish();
        }
    }
}
