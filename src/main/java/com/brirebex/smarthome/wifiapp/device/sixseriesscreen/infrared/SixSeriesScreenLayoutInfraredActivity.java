/*
 * Screen for one infrared layout page of a device profile, opened with the profile and the page
 * number. The top bar's more button opens a one-entry popup that deletes that page. The page is
 * deleted by dropping every page with that number from the profile, uploading the whole profile,
 * and on success posting a refresh event and closing. The page's details come from an embedded
 * InfraredDetailsFragment built from the uuid and feedId extras.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.infrared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.InfraredDetailsFragment;

import app.json.FragmentHelper;

import popup.ListPopup;

import toast.ToastUtils;

import tracker.ActivityTracker;

import util.DimenUtils;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SixSeriesScreenLayoutInfraredActivity extends BaseActivity {

    /**
     * Launches the screen only when the context is an Activity; a null or non-Activity context
     * launches nothing and returns false. The extra keys must match the ones initIntent reads
     * back.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid, SpadX6Profile profile, int currentPn) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, SixSeriesScreenLayoutInfraredActivity.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("uuid", uuid);
            intent.putExtra("profile", profile);
            intent.putExtra("current_pn", currentPn);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Bound by ButterKnife in onCreate, so it is null until ButterKnife.bind has run.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Built lazily on the first tap of the more button and reused afterwards.
     */
    private ListPopup moreMenu;
    /**
     * Profile received through the intent; deleteCurrentPage replaces its page list before
     * uploading it.
     */
    SpadX6Profile profile;
    /**
     * Page number this screen shows; every page with this number is removed on delete.
     */
    int currentPn;
    public String uuid;
    public long feedId;

    /**
     * Returns false when there is no intent, no extras or an empty uuid, and onCreate then closes
     * the screen. A missing feedId or current_pn reads as 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;
        profile = bundle.getParcelable("profile");
        currentPn = bundle.getInt("current_pn");
        return true;
    }

    /**
     * Must run after ButterKnife.bind, because it uses topBar.
     */
    private void initView() {
        topBar.setTitle("空调");
        topBar.addLeftImageButton(R.drawable.qmui_icon_topbar_back, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.qmui_topbar_more_horiz).setOnClickListener(this::showMoreMenu);

        // A fragment already in the container, as after the activity is recreated, is reused so
        // that a second copy is not added.
        InfraredDetailsFragment infraredDetailsFragment = (InfraredDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (infraredDetailsFragment == null) {
            infraredDetailsFragment = InfraredDetailsFragment.newInstance(uuid, feedId, false);
            if (infraredDetailsFragment != null) FragmentHelper.addFragment(getSupportFragmentManager(), infraredDetailsFragment, R.id.container);
        }

    }

    private void showMoreMenu(View anchor) {
        initMoreMenu();
        moreMenu.setAnimStyle(2);
        moreMenu.setGravity(1);
        moreMenu.show(anchor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are checked before the layout is inflated, so a screen without valid extras
        // finishes without building any views.
        if (!initIntent()) {
            finish();
            return;
        }

        ActivityTracker.add(this);
        StatusBarHelper.init(this);
        setContentView(R.layout.six_series_screen_layout_infrared_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Creates the popup only on the first call. Its one label also serves as the key that
     * onMoreMenuItemClick switches on, so the two strings must stay identical.
     */
    private void initMoreMenu() {
        if (moreMenu == null) {
            List<MenuItem2> item2List = new ArrayList<>();
            item2List.add(new MenuItem2("删除布局"));
            ArrayAdapter<MenuItem2> itemAdapter = new ArrayAdapter<MenuItem2>(this, R.layout.toilet_lid_more_menu_item_view, item2List) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    MenuItem2 item = getItem(position);
                    // Inflates a row only when there is no recycled view to reuse.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_lid_more_menu_item_view, parent, false);
                    }
                    TextView textView = convertView.findViewById(R.id.text);
                    if(  item != null ) textView.setText(item.text);
                    return convertView;
                }
            };
            moreMenu = new ListPopup(this, 1, itemAdapter);
            moreMenu.create(DimenUtils.dpToPx(this, 142), DimenUtils.dpToPx(this, 315), (parent, v, position, id) -> onMoreMenuItemClick(itemAdapter, parent, v, position, id));
            moreMenu.setOnDismissListener(this::noop);
        }
    }

    private void noop() {
    }

    /**
     * The popup is dismissed before the action runs. Taps on an item without text are ignored.
     */
    private void onMoreMenuItemClick(ArrayAdapter<MenuItem2> itemAdapter, AdapterView<?> parent, View v, int position, long id) {
        moreMenu.dismiss();
        MenuItem2 item = itemAdapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.text)) return;
        switch (item.text) {
            case "删除布局":
                deleteCurrentPage();
                break;
        }
    }

    /**
     * Rebuilds the page list without every page whose pn equals currentPn, so duplicates are
     * removed too. For pages with pn 0, 1 and 5 and currentPn 5, the list becomes 0 and 1. If no
     * page matches, the unchanged list is still uploaded. Nothing is sent when the profile has no
     * pages.
     */
    private void deleteCurrentPage() {
        if (profile == null || profile.pages == null || profile.pages.isEmpty()) return;
        List<SpadX6Profile.Page> pages = new ArrayList<>();
        for (SpadX6Profile.Page page : profile.pages) {
            if (page.pn == currentPn) continue;
            else pages.add(page);
        }
        profile.pages = pages;
        saveProfile(profile);
    }

    /**
     * Quietly does nothing without a profile or a token. The request runs on the io scheduler, its
     * result is delivered on the main thread, and it is dropped once the activity is destroyed.
     */
    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) return;
        String token = AppApplication.getInstance().getToken();
        if (token == null) return;
        AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService().setSpadX6Profile(token, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> onDeleteResponse(profile, response),
                        t -> onNetworkError(t));
    }

    private void onDeleteResponse(SpadX6Profile profile, BaseResponse response) {
        // Code "9000" counts as success, just like isSuccess(). On success, the posted event makes
        // SixSeriesScreenLayoutFragment reload the profile before this screen closes.
        if (response.isSuccess() || "9000".equals(response.code)) {
            ToastUtils.show(this, "布局删除成功");
            RxBusUtils.post(new SixSeriesLayoutRefreshEvent(profile));
            finish();
        } else {
            // The server message is appended only when it is not empty.
            ToastUtils.show(this, "布局删除失败" + (TextUtils.isEmpty(response.msg)? "" : "，" + response.msg));
        }
    }

    /**
     * Any transport error shows the same toast, and the throwable is not used.
     */
    private void onNetworkError(Throwable t) {
        ToastUtils.show(this, "网络异常");
    }

    /**
     * Row model for the more menu. Its text is both the label shown and the value that
     * onMoreMenuItemClick dispatches on.
     */
    public static class MenuItem2 {
        private MenuItem2(String text) {
            this.text = text;
        }

        public String text;
    }



}
