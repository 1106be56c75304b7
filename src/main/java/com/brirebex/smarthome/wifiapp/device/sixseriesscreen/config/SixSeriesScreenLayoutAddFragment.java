/*
 * Screen for adding a page layout to a device profile. It shows layout types 1 to 6 in a
 * two-column grid and marks each type that already appears as a page number in the profile.
 * Tapping an unmarked type appends a page for it and sends the whole profile to the server. The
 * old page list is kept so it can be restored if the save fails; on success a refresh event is
 * posted and the hosting activity finishes.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle.android.FragmentEvent;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import toast.ToastUtils;

public class SixSeriesScreenLayoutAddFragment extends RsdRxSupportFragment {

    RecyclerView recyclerView;
    LayoutAdapter adapter;
    long feedId;
    String uuid;
    /**
     * May be null when passed in; addPage then creates an empty profile.
     */
    SpadX6Profile profile;
    /**
     * The page list as it was before the latest addPage, restored into profile.pages when saving
     * fails.
     */
    List<SpadX6Profile.Page> previousPages;

    /**
     * Passes feedId, uuid and profile through the arguments Bundle, which onViewCreated reads
     * back, so the fragment should be created through this method.
     */
    public static SixSeriesScreenLayoutAddFragment newInstance(long feedId, String uuid, SpadX6Profile profile) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        args.putParcelable("profile", profile);

        SixSeriesScreenLayoutAddFragment fragment = new SixSeriesScreenLayoutAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_six_series_screen_layout_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uuid = getArguments().getString("uuid");
        feedId = getArguments().getLong("feedId");
        profile = getArguments().getParcelable("profile");

        initView(view);
    }

    /**
     * The adapter starts with no data; refreshLayoutItems fills it. Two columns over six items
     * give three rows.
     */
    private void initView(View view) {
        adapter = new LayoutAdapter(null);
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        refreshLayoutItems();
    }

    /**
     * Marks a type as added when any page has pn equal to it. Example: pages with pn 2 and 5 give
     * six items where only types 2 and 5 have added true. A null or empty page list leaves all six
     * unmarked.
     */
    public void refreshLayoutItems() {
        List<LayoutItem> dataList = new ArrayList<>();
        for (int layoutType = 1; layoutType <= 6; layoutType++) {

            boolean added = false;
            if (profile != null && profile.pages != null && !profile.pages.isEmpty()) {
                for (SpadX6Profile.Page page : profile.pages) {
                    if (page.pn == layoutType) {
                        added = true;
                        break;
                    }
                }
            }
            dataList.add(new LayoutItem(layoutType, added));
        }
        adapter.setNewData(dataList);
    }

    /**
     * A null item is ignored; an item already added only shows a toast, and any other starts
     * addPage.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view1, int position) {

        LayoutItem item = (LayoutItem) adapter.getItem(position);
        if (item != null) {
            if (item.added) {
                ToastUtils.show(getActivity(), "该布局已经被添加");
            } else {
                addPage(item.layoutType);
            }
        }
    }

    /**
     * Copies the existing pages into a new list before appending, so the old list object stays
     * unchanged in previousPages for rollback. Example: pages [pn 1] and a tap on type 3 give [pn
     * 1, pn 3 with ptype 1]. The profile's fid is always set to this screen's feedId.
     */
    private void addPage(int layoutType) {

        if (profile == null) {
            profile = new SpadX6Profile();
        }
        profile.fid = feedId;

        List<SpadX6Profile.Page> dataList = new ArrayList<>();
        if (profile.pages != null && !profile.pages.isEmpty()) {
            dataList.addAll(profile.pages);
        }

        SpadX6Profile.Page pageNew = new SpadX6Profile.Page();
        pageNew.pn = layoutType;
        pageNew.ptype = 1;

        dataList.add(pageNew);
        previousPages = profile.pages;
        profile.pages = dataList;

        saveProfile(profile);
    }

    /**
     * Skips the request when there is no token. The call runs on the IO scheduler, its result
     * comes back on the main thread, and it is dropped once the fragment is destroyed, so no
     * handler runs after that.
     */
    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) return;

        String phone = AppApplication.getInstance().getToken();
        if (phone == null) return;

        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().
                setSpadX6Profile(phone, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(baseResponse -> {
                    onProfileSaved(profile, baseResponse);
                }, this::onSaveError);
    }

    /**
     * Puts back the page list from before addPage, so the profile looks as it did before the tap.
     */
    private void onSaveError(Throwable throwable) {
        profile.pages = previousPages;
        ToastUtils.show(getActivity(), "网络异常");
    }

    /**
     * Response code "9000" is treated as success just like isSuccess(). On success the updated
     * profile is posted on the bus before the activity finishes. On failure the pages are rolled
     * back and the toast gets the server message, after a full-width comma, when one is present.
     */
    private void onProfileSaved(SpadX6Profile profile, BaseResponse response) {
        if (response.isSuccess() || "9000".equals(response.code)) {
            ToastUtils.show(getActivity(), "布局添加成功");
            RxBusUtils.post(new SixSeriesLayoutRefreshEvent(profile));
            getActivity().finish();

        } else {
            profile.pages = previousPages;
            String msg = "";
            if (!TextUtils.isEmpty(response.msg)) {
                msg = "，" + response.msg;
            }
            ToastUtils.show(getActivity(), "布局添加失败" + msg);
        }
    }


    private class LayoutAdapter extends BaseQuickAdapter<LayoutItem, BaseViewHolder> {

        public LayoutAdapter(@Nullable List<LayoutItem> data) {
            super(R.layout.item_six_series_screen_layout, data);
        }

        /**
         * Chooses the preview image for each type from a fixed mapping that does not follow
         * numeric order: 1→01, 2→04, 3→05, 4→06, 5→03, 6→02. A type outside 1–6 keeps whatever
         * image the view already has.
         */
        @Override
        protected void convert(BaseViewHolder helper, LayoutItem item) {

            if (item.layoutType == 1) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_01);

            } else if (item.layoutType == 2) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_04);

            } else if (item.layoutType == 3) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_05);

            } else if (item.layoutType == 4) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_06);

            } else if (item.layoutType == 5) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_03);

            } else if (item.layoutType == 6) {
                helper.setImageResource(R.id.imageView, R.drawable.six_series_screen_layout_02);
            }

            // The visibility of imageView2 depends on whether this layout is already in the
            // profile.
            helper.setGone(R.id.imageView2, item.added);
        }
    }

    /**
     * One grid entry: a layout type from 1 to 6 and whether the profile already holds a page with
     * that number.
     */
    private class LayoutItem {
        public int layoutType;
        public boolean added;

        public LayoutItem(int layoutType, boolean added) {
            this.layoutType = layoutType;
            this.added = added;
        }
    }
}
