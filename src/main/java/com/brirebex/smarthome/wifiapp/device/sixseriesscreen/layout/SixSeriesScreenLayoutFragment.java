/*
 * Shows the pages of a device's layout profile in a three-column grid whose items can be dragged
 * to reorder them. Dropping an item saves a copy of the profile with the new order through the
 * presenter. Tapping page 5 opens the infrared screen; tapping any other page or the add button
 * opens the config screen. The held profile changes only when a load or a save succeeds, so
 * refreshPages redraws the last confirmed state. A refresh event on the bus triggers a reload. An
 * add button is moved by hand into the grid cell after the last page.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.doorlock.RxUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config.SixSeriesScreenLayoutConfigActivity;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.infrared.SixSeriesScreenLayoutInfraredActivity;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle.LifecycleTransformer;

import rsd.main.lib.R;

import screen.ScreenUtils;
import toast.ToastUtils;

public class SixSeriesScreenLayoutFragment extends BaseFragment implements SixSeriesLayoutContract.View2 {

    public static final String TAG = SixSeriesScreenLayoutFragment.class.getSimpleName();

    /**
     * Grid item: pn 0 shows its own label, pn 1 to 6 each get an icon, and the label of every page
     * other than pn 0 includes its number.
     */
    public class MyDraggableAdapter extends BaseItemDraggableAdapter<SpadX6Profile.Page, BaseViewHolder> {
        public MyDraggableAdapter(@Nullable List<SpadX6Profile.Page> data) {
            super(R.layout.app_six_series_screen_layout_fragment_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpadX6Profile.Page item) {
            if (item == null) return;
            if (item.pn == 0) {
                helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_05);
                helper.setText(R.id.text, "固定屏幕");
            } else {
                if (item.pn == 1) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_01);
                else if (item.pn == 2) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_04);
                else if (item.pn == 3) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_05);
                else if (item.pn == 4) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_06);
                else if (item.pn == 5) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_03);
                else if (item.pn == 6) helper.setImageResource(R.id.iconIv, R.drawable.six_series_screen_layout_02);
                helper.setText(R.id.text, "屏幕布局" + item.pn);
            }
            // Icon taps are reported as child clicks, and onItemChildClick handles them like
            // whole-item clicks.
            helper.addOnClickListener(R.id.iconIv);
        }
    }

    MyDraggableAdapter adapter;
    RecyclerView recyclerView;
    SixSeriesLayoutContract.Presenter presenter;
    SpadX6Profile profile;
    private String uuid;
    private Long feedId;

    /**
     * Position where the current drag began. It is set by onItemDragStart and compared with the
     * drop position at drag end.
     */
    int dragFromPosition = -1;
    View addButton;

    static void saveOrderFrom(SixSeriesScreenLayoutFragment fragment, int dragFromPosition, int i) {
        fragment.saveOrder(dragFromPosition, i);
    }

    /**
     * 保存已修改的顺序
     */
    private void saveOrder(int dragFromPosition, int i) {
        // A drop at the start position saves nothing.
        if (dragFromPosition == i) return;
        // The drag has already reordered the adapter's list, so that list is the new order. For
        // pages a, b, c dragged from 0 to 2, it holds b, c, a.
        List<SpadX6Profile.Page> pages = adapter.getData();
        // A Gson round trip gives an independent copy, so the held profile keeps the old order
        // until the save succeeds.
        SpadX6Profile p = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(profile), SpadX6Profile.class);
        p.pages = pages;
        presenter.saveProfile(p);
    }

    private void onPageClick(int position) {
        SpadX6Profile.Page item = adapter.getItem(position);
        if (item == null) return;
        // Only pn 5 opens the infrared screen, which can delete that page.
        if (item.pn == 5) {
            SixSeriesScreenLayoutInfraredActivity.start(getActivity(), feedId, uuid, profile, item.pn);
        } else {
            SixSeriesScreenLayoutConfigActivity.start(getActivity(), feedId, uuid, profile, item.pn);
        }
    }


    /**
     * The arguments are read back in onViewCreated.
     */
    public static SixSeriesScreenLayoutFragment newInstance(long feedId, String uuid) {
        SixSeriesScreenLayoutFragment f = new SixSeriesScreenLayoutFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        f.setArguments(bundle);
        return f;
    }

    private void initView(View view) {
        adapter = new MyDraggableAdapter(null);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The icon view is the drag handle.
        adapter.enableDragItem(itemTouchHelper, R.id.iconIv, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("shen", "onItemDragStart i = " + i);
                dragFromPosition = i;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
                Log.e("shen", "onItemDragMoving i = " + i + ", i1 = " + i1);
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("shen", "onItemDragEnd i = " + i);
                // The drop position is only known here, so the save is triggered at the end of the
                // drag.
                saveOrderFrom(SixSeriesScreenLayoutFragment.this, dragFromPosition, i);
            }

        });

        addButton = view.findViewById(R.id.add_button);
        addButton.setOnClickListener(this::onAddClick);

        refreshPages();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onPageClick(position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onPageClick(position);
    }

    private void onAddClick(View view) {
        // Passing -1 as the page number opens the config screen with no existing page selected.
        SixSeriesScreenLayoutConfigActivity.start(getActivity(), feedId, uuid, profile, -1);
    }

    @Override
    public void onProfileLoaded(SpadX6Profile profile) {
        this.profile = profile;
        refreshPages();
    }

    @Override
    public void onGetProfileError(String code, String msg) {
        Log.e(TAG, "onGetProfileError code = " + code + ", msg = " + msg);
    }

    @Override
    public void onGetProfileFailure(Throwable t) {
        Log.e(TAG, "onGetProfileError t = " + t);
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }

    @Override
    public void onOperationError(String code, String msg) {
        // The grid is redrawn from the held profile, which still has the order from before the
        // drag, so a rejected reorder snaps back.
        ToastUtils.showShort(getActivity(), "操作失败，" + msg);
        refreshPages();
    }

    @Override
    public void onSaveSuccess(SpadX6Profile profile) {
        ToastUtils.showShort(getActivity(), "操作成功");
        // The saved copy becomes the confirmed profile.
        this.profile = profile;
        refreshPages();
    }

    @Override
    public void onSaveFailure(Throwable t) {
        ToastUtils.showShort(getActivity(), t.getLocalizedMessage());
        // Like a server error, a transport failure puts the grid back to the last confirmed order.
        refreshPages();
    }

    @Override
    public void onLocationChanged(String area, String location) {
        // Saving happens only when both parts are non-empty. The area is stored as
        // "area:location", so "A" and "B" give "A:B".
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(location)) return;
        SpadX6Profile.Location l = new SpadX6Profile.Location();
        l.area = String.format("%s:%s", area, location);
        SpadX6Profile p = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(profile), SpadX6Profile.class);
        p.location = l;
        presenter.saveProfile(p);
    }

    /**
     * Copies the pages into a new list, so the adapter never holds the profile's own list. A
     * missing profile or an empty page list gives an empty grid. The add button is placed 50 ms
     * later on the main thread, after the adapter has its new data.
     */
    public void refreshPages() {
        List<SpadX6Profile.Page> pages = new ArrayList<>();
        if (profile != null && profile.pages != null && !profile.pages.isEmpty()) {
            for (SpadX6Profile.Page pn : profile.pages) {
                pages.add(pn);
            }
        }
        adapter.setNewData(pages);
        RxUtils.runOnMainThread(50L, this::layoutAddButton);
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onViewCreated.
        RxBusUtils.unregister(this);
        super.onDestroy();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_six_series_screen_layout_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");

        // Registers before the first load so that refresh events are received. The load's result
        // comes through the main-thread scheduler, so it runs only after this method returns and
        // initView has created the adapter.
        RxBusUtils.register(this);
        // The hosting activity must implement ProfileHost for a presenter to be returned.
        presenter = SixSeriesLayoutContract.createPresenter(getActivity(), this);
        presenter.loadProfile();
        initView(view);
    }

    @Subscribe
    public void onEvent(SixSeriesLayoutRefreshEvent event) {
        // Posted after a page is deleted on the infrared screen, so the grid shows the server's
        // current pages.
        presenter.loadProfile();
    }

    /** Places the add button in the grid cell after the last page. */
    private void layoutAddButton() {
        RelativeLayout.LayoutParams raw = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
        // The button is one third of the screen width wide and keeps its original height. The cell
        // index is the number of pages. For a screen 1080 px wide with density 3 and four pages, x
        // = (4 % 3) × 360 = 360 and y = (4 / 3) × 510 = 510, the second cell of the second row.
        int r = ScreenUtils.getScreenWidth(getActivity());
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(r / 3, raw.height);
        addButton.setLayoutParams(rl);
        int count = adapter.getItemCount();
        int x = (count % 3) * (r / 3);
        int y = (count / 3) * (int) (ScreenUtils.getDensity(getActivity()) * 170.0F);
        addButton.setX(x);
        addButton.setY(y);
        addButton.setVisibility(View.VISIBLE);
    }

}
