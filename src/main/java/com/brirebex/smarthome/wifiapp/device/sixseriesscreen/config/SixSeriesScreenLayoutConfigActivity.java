/*
 * Hosts the screen for adding or editing one page of a six-series screen layout profile. onCreate
 * reads the feed id, uuid, profile and page number from the intent extras, then initView loads an
 * add fragment when the page number is negative and an edit fragment otherwise. In edit mode, a
 * top-bar overflow button opens a popup menu. The menu is built on first use and has a single
 * delete entry. That entry removes the current page from the profile and uploads the whole
 * profile. On success it posts a refresh event and closes; on failure it shows a toast.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen.config;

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
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.SixSeriesLayoutRefreshEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;

import popup.ListPopup;

import util.DimenUtils;
import statusbar.StatusBarHelper;

import toast.ToastUtils;

import tracker.ActivityTracker;

import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.ui.base.RsdRxSupportActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 六系列屏幕新增、编辑布局界面
 */
public class SixSeriesScreenLayoutConfigActivity extends RsdRxSupportActivity {

    @BindView(R.id.qmui_topbar_layout)
    QMUITopBarLayout topBar;

    /**
     * Built on the first tap of the overflow button by createMoreMenu, then reused for every later
     * tap.
     */
    private ListPopup moreMenu;

    long feedId;
    String uuid;
    SpadX6Profile profile;

    /**
     * Page number being edited. A negative value selects add mode in initView, and 0 is titled as
     * the fixed screen.
     */
    int currentPn;

    /**
     * Menu row model. The adapter shows its text, and onMenuItemSelected dispatches on that same
     * text.
     */
    public static class MenuItem2 {
        public String text;

        private MenuItem2(String text) {
            this.text = text;
        }
    }

    private void createMoreMenu() {
        if (moreMenu == null) {
            final List<MenuItem2> menuData = new ArrayList<>();
            menuData.add(new MenuItem2("删除布局"));

            ArrayAdapter<MenuItem2> moreMenuData
                    = new ArrayAdapter<MenuItem2>(this, R.layout.toilet_lid_more_menu_item_view, menuData){
                @Override
                @NonNull
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    // Reuses convertView when given and inflates the row layout only when it is
                    // null, so scrolled rows recycle their views.
                    MenuItem2 menuItem = getItem(position);
                    View view = convertView;
                    if (view == null){
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_lid_more_menu_item_view, parent, false);
                    }
                    TextView txtText = view.findViewById(R.id.text);
                    if (menuItem != null){
                        txtText.setText(menuItem.text);
                    }
                    return view;
                }
            };
            moreMenu = new ListPopup(this, 1, moreMenuData);
            // The click lambda passes the adapter along so the tapped row can be looked up by
            // position in onMenuItemSelected.
            moreMenu.create(DimenUtils.dp2px(this, 142), DimenUtils.dp2px(this, 315), (parent, view, position, id) -> onMenuItemSelected(moreMenuData, parent, view, position, id));
            moreMenu.setOnDismissListener(SixSeriesScreenLayoutConfigActivity::doNothing);
        }
    }

    private static void doNothing() {
    }

    private void onMenuItemSelected(ArrayAdapter<MenuItem2> itemAdapter, AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before any action runs, so a failed delete leaves the menu
        // dismissed.
        moreMenu.dismiss();
        final MenuItem2 menuItem = itemAdapter.getItem(position);
        if (menuItem != null){
            if (!TextUtils.isEmpty(menuItem.text)){
                // Dispatch depends on the label string, so renaming the entry in createMoreMenu
                // without changing this case leaves the delete action unreachable.
                switch (menuItem.text) {
                    case "删除布局":
                        deleteCurrentPage();//直接删除当前页
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void handleDeleteResponse(SpadX6Profile profile, BaseResponse response) {
        // A response counts as deleted when isSuccess() holds or the code is exactly "9000".
        if (response.isSuccess() || "9000".equals(response.code)) {
            ToastUtils.show(this, "布局删除成功");
            // The event carries the profile whose pages list no longer holds the current page.
            RxBusUtils.post2(new SixSeriesLayoutRefreshEvent(profile));//通知刷新布局
            finish();
        } else {
            String errorTips = "布局删除失败";
            // The server message is appended after a full-width comma only when it is non-empty;
            // otherwise the plain failure text is shown.
            if (!TextUtils.isEmpty(response.msg)){
                errorTips += "，" + response.msg;
            }
            ToastUtils.show(this, errorTips);
        }
    }

    private void handleNetworkError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }

    private void deleteCurrentPage(){
        // With no profile or no pages, nothing is sent and no toast appears.
        if (profile != null && profile.pages != null && !profile.pages.isEmpty()){
            final List<SpadX6Profile.Page> pages = new ArrayList<>();
            for (SpadX6Profile.Page page : profile.pages){
                // Keeps every page whose number differs from currentPn. For example, pages 0, 1
                // and 2 with currentPn 1 leave pages 0 and 2.
                if (page.pn != currentPn){
                    pages.add(page);
                }
            }
            // The activity's profile field is replaced before the request, so it lacks the page
            // whether or not the save succeeds.
            profile.pages = pages;
            saveProfile(profile);
        }
    }

    private void saveProfile(SpadX6Profile profile) {
        if (profile == null) {
            return;
        }
        // Without a client id the method returns silently, with no request and no message.
        String clientId = AppApplication.getInstance().getClientId();
        if (clientId == null) {
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so the handlers
        // never touch a destroyed activity.
        AppApplication.getInstance()
                .getApiComponent().getRxGsonCachedApiService()
                .setSpadX6Profile(clientId, String.valueOf(feedId), profile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> handleDeleteResponse(profile, response),
                        throwable -> handleNetworkError(throwable));
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        // Bundle.getLong and getInt return 0 for a missing key. A missing current_pn therefore
        // opens edit mode for the fixed screen.
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        // uuid is the only extra that is required; a null profile is still accepted here.
        if (TextUtils.isEmpty(uuid)){
            return false;
        }

        profile = extras.getParcelable("profile");
        currentPn = extras.getInt("current_pn");
        return true;
    }

    private void initView() {
        topBar.addLeftImageButton(R.drawable.vector_rsd_ic_chevron_left_black3,
                R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        if (currentPn < 0){//新增页面
            topBar.setTitle("选择屏幕布局");
            // rootFragment
            SixSeriesScreenLayoutAddFragment rootFragment = findFragment(SixSeriesScreenLayoutAddFragment.class);
            // Checking for an existing fragment avoids loading a second copy when the activity is
            // recreated and the fragment is restored.
            if (rootFragment == null) {
                loadRootFragment(R.id.fl_container, SixSeriesScreenLayoutAddFragment.newInstance(feedId, uuid, profile));
            }
        } else {//编辑页面
            if (profile != null && profile.pages != null && !profile.pages.isEmpty()){
                for (SpadX6Profile.Page page : profile.pages) {
                    if (page.pn == currentPn) {
                        // For example, page 3 is titled 屏幕布局3 and page 0 固定屏幕. If no page matches
                        // currentPn, the title stays unset.
                        topBar.setTitle(page.pn == 0 ? "固定屏幕" : "屏幕布局" + page.pn);
                        break;
                    }
                }
            }
            topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3,
                    R.id.qmui_topbar_more_horiz).setOnClickListener(this::showMoreMenu);
            // rootFragment
            SixSeriesScreenLayoutEditFragment rootFragment = findFragment(SixSeriesScreenLayoutEditFragment.class);
            if (rootFragment == null) {
                loadRootFragment(R.id.fl_container, SixSeriesScreenLayoutEditFragment.newInstance(feedId, uuid, profile, currentPn));
            }
        }
    }

    /**
     * Gravity and animation style are applied on every show, after the menu has been built.
     */
    private void showMoreMenu(View view) {
        createMoreMenu();
        moreMenu.setGravity(2);
        moreMenu.setAnimStyle(1);
        moreMenu.show(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent is checked before the layout is inflated, so an invalid launch finishes
        // without binding views or registering with ActivityTracker.
        if (!initIntent()) {
            finish();
            return;
        }
        ActivityTracker.add(this);
        StatusBarHelper.setupStatusBar(this);
        setContentView(R.layout.six_series_screen_layout_config_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Returns false without launching when the context is null or not an Activity. The extra keys
     * must match those read in initIntent.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid, SpadX6Profile profile, int currentPn) {
        if (!(context instanceof Activity)){
            return false;
        }
        Intent intent = new Intent(context, SixSeriesScreenLayoutConfigActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("profile", profile);
        intent.putExtra("current_pn", currentPn);
        context.startActivity(intent);
        return true;
    }
}
