/*
 * Drives the home tab of the center screen: a top bar, a horizontal zone list kept in step with a
 * ViewPager of per-zone device pages, pull-to-refresh and an overflow menu. Data comes from the
 * activity-scoped RsdCenterModel. Its homeInfo feeds both adapters, and its editInfo switches the
 * top bar between normal and edit layouts. The pager adapter republishes editInfo whenever its
 * selection changes. User actions and device controls go to a Center1HomeContact.Presenter, which
 * pushes results back through the View methods near the end. The isPullRefresh flag blocks the
 * overflow menu and entry into edit mode while a refresh runs.
 */
package rsd.main.lib.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.brirebex.smarthome.api.http.ApiConfig;

import toast.ToastUtils;

import popup.ListPopup;

import util.DimenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.adapter.HomeDevicePagerAdapter;
import rsd.main.lib.center.adapter.HomeZoneAdapter;
import rsd.main.lib.center.contact.Center1HomeContact;
import rsd.main.lib.databinding.MainFragmentCenterHomeBinding;
import rsd.ui.base.RsdRxSupportFragment;

public class Center1HomeFragment extends RsdRxSupportFragment implements Center1HomeContact.View {
    /**
     * Each constant is both the label shown in the overflow menu and the key the click handler
     * switches on, so a menu item is matched by its text.
     */
    private static final String PopupItem_device_classify = "设备分类";
    private static final String PopupItem_zone_manager = "房间管理";

    private QMUITopBarLayout topBar;
    private ListPopup mListPopup;
    private QMUIPullRefreshLayout mPullRefreshLayout;
    /**
     * True from the start of a pull or programmatic refresh until the spinner is finished or the
     * layout is disabled; read through notPullRefresh.
     */
    private boolean isPullRefresh;
    private Center1HomeContact.Presenter presenter;

    private HomeDevicePagerAdapter devicePagerAdapter;

    /**
     * Builds the title from the presenter's display name, trimmed. Example: a name of " X " gives
     * "X的家", and a null, empty or blank name gives "家". When ApiConfig reports the test API,
     * "[测试]" is put in front of either form.
     */
    private String getTitle() {
        String userShowName = presenter == null ? null : presenter.getUserShowName();
        String testPrefix = "[测试]";

        if (userShowName == null || TextUtils.isEmpty(userShowName.trim())) {
            return (ApiConfig.isTestApi(getActivity()) ? testPrefix : "") + "家";
        }
        return (ApiConfig.isTestApi(getActivity()) ?  testPrefix : "") +
                userShowName.trim() + "的家";
    }

    /**
     * Closes the overflow popup only if it was created and is showing, so it can be called before
     * the menu was ever opened.
     */
    private void hideMoreMenu() {
        if (mListPopup != null && mListPopup.isShowing()) {
            mListPopup.dismiss();
        }
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static Center1HomeFragment newInstance() {
        Bundle args = new Bundle();
        Center1HomeFragment fragment = new Center1HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the activity-scoped model into the layout and makes this fragment the lifecycle
        // owner so LiveData expressions in the layout update.
        MainFragmentCenterHomeBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_center_home, container, false);
        dataBinding.setLifecycleOwner(this);
        dataBinding.setCenterModel(getCenterModel());

        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBar = view.findViewById(R.id.topBar);
        // The presenter is assigned only on the next statement, so this first title is the
        // name-less form; refreshTitleName can replace it later.
        topBar.setTitle(getTitle());

        //初始化presenter
        presenter = Center1HomeContact.getPresenter(_mActivity, this);

        final RsdCenterModel centerModel = getCenterModel();

        //编辑模式监听
        centerModel.editInfo.observe(getViewLifecycleOwner(), centerEditInfo -> {
            // A null edit info is treated as flag 0 with nothing selected, which takes the
            // normal-mode branch.
            final int editFlag = centerEditInfo == null ? 0 : centerEditInfo.editFlag;
            final int selectCount = centerEditInfo == null ? 0 : centerEditInfo.selectCount;

            // Flag 1 is edit mode. Both branches first remove the bar's buttons because this
            // observer runs on every change and would otherwise stack duplicate buttons.
            if (editFlag == 1) {
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                // Example: selectCount 3 gives "已选择3项", and 0 gives "未选择".
                topBar.setTitle(selectCount > 0 ? String.format(Locale.getDefault(), "已选择%d项", centerEditInfo.selectCount) : "未选择");

                topBar.addLeftTextButton("退出编辑", R.id.main_center_back)
                        .setOnClickListener(v -> {
                            if (devicePagerAdapter != null) {
                                devicePagerAdapter.exitEditMode();
                            }
                            // Publishing a fresh CenterEditInfo re-runs this observer, which
                            // rebuilds the bar for the new state.
                            centerModel.editInfo.setValue(new CenterEditInfo());
                        });

                // The label and the argument passed to selectAll both come from isSelectAll of the
                // emission that built this button. setCurCenterEditInfo then publishes the
                // adapter's new state, which rebuilds the button with the updated flag.
                topBar.addRightTextButton(centerEditInfo.isSelectAll
                        ? R.string.main_center_select_all
                        : R.string.main_center_unselect_all, R.id.main_center_select_all)
                        .setOnClickListener(v -> {
                            if (devicePagerAdapter != null) {
                                devicePagerAdapter.selectAll(centerEditInfo.isSelectAll);
                                setCurCenterEditInfo();
                            }
                        });

                // Pull-to-refresh is off in edit mode; disabling also clears isPullRefresh.
                setPullRefreshLayoutEnable(false);
            } else {
                topBar.removeAllLeftViews();
                topBar.removeAllRightViews();
                topBar.setTitle(getTitle());

                topBar.addRightImageButton(R.drawable.vector_rsd_ic_add_black3, R.id.main_center_add_device)
                        .setOnClickListener(v -> {
                            if (presenter != null) {
                                presenter.toAddDevice();
                            }
                        });

                setPullRefreshLayoutEnable(true);
            }
        });

        initRefreshLayout(view);

        ImageView adIv = view.findViewById(R.id.adIv);
        adIv.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.toNcovActivity();
            }
        });

        RecyclerView zoneRecycler = view.findViewById(R.id.zoneRv);
        ViewPager deviceViewPager = view.findViewById(R.id.deviceViewPager);

        // The layout manager is kept in a local so the page listener can scroll the zone list to
        // the matching position.
        LinearLayoutManager zoneManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        zoneRecycler.setLayoutManager(zoneManager);
        HomeZoneAdapter zoneAdapter = new HomeZoneAdapter() {
            @Override
            public void onItemClick(int position, String zone) {
                // Clicks before the pager adapter exists, or on the zone the adapter reports as
                // already shown, are ignored.
                if (devicePagerAdapter == null) {
                    return;
                }
                if (devicePagerAdapter.isSameZoneName(zone)) {
                    return;
                }
                setItemChecked(position);
                // The zone position is used directly as the page index; both adapters are filled
                // from the same homeInfo.zones list.
                deviceViewPager.setCurrentItem(position);

                //设置当前的编辑信息
                setCurCenterEditInfo();
            }
        };
        zoneRecycler.setAdapter(zoneAdapter);

        view.findViewById(R.id.moreIv).setOnClickListener(v -> {
            // The menu does not open while a refresh is running.
            if (notPullRefresh()) {
                showMoreMenu(v);
            }
        });

        devicePagerAdapter = new HomeDevicePagerAdapter() {
            @Override
            public void changeToEditMode() {
                Log.e("Center1HomeFragment", "changeToEditMode");
                // Entering edit mode is reported by publishing the adapter's current edit info,
                // which the editInfo observer turns into the edit top bar.
                setCurCenterEditInfo();
            }

            @Override
            public void onItemClick(HomeDeviceItemDevice item) {
                Log.e("Center1HomeFragment", "onSearchItemNext");
                if (presenter != null) {
                    presenter.toDeviceDetail(item.uuid);
                }
            }

            @Override
            public void onItemControlClick(HomeDeviceItemDevice item) {
                Log.e("Center1HomeFragment", "onItemControlrClick");
                // Control clicks are routed by item.uuida.showType. Only the two handled types
                // reach the presenter, and items without uuida are ignored.
                if (presenter != null && item.uuida != null) {
                    switch (item.uuida.showType) {
                        case 6:
                            //开门
                            presenter.doorlockRemoteOpen(item.uuid, item.feedId);
                            break;
                        case 9:
                            presenter.ring1Control(item.uuid, item.feedId);
                            break;
                    }
                }
            }

            @Override
            public void onItemPowerClick(HomeDeviceItemDevice item, boolean open, int controlIndex) {
                Log.e("Center1HomeFragment", "onItemPowerClick open = " + open + ", controlIndex = " + controlIndex );
                // Power clicks are routed by showType. For types 2, 3 and 4, controlIndex must lie
                // in 1..1, 1..2 and 1..3 respectively, or the click is dropped; for example,
                // showType 3 with controlIndex 3 does nothing. Types 1, 13 and 14 ignore
                // controlIndex.
                if (presenter != null && item.uuida != null) {
                    switch (item.uuida.showType) {
                        case 1:
                            presenter.slot1Change(item.uuid, item.feedId, open);
                            break;
                        case 2:
                            if (controlIndex == 1) {
                                presenter.switchChange(item.uuid, item.feedId, open, controlIndex);
                            }
                            break;
                        case 3:
                            if (controlIndex == 1 || controlIndex == 2) {
                                presenter.switchChange(item.uuid, item.feedId, open, controlIndex);
                            }
                            break;
                        case 4:
                            if (controlIndex == 1
                                    || controlIndex == 2
                                    || controlIndex == 3) {
                                presenter.switchChange(item.uuid, item.feedId, open, controlIndex);
                            }
                            break;
                        case 13:
                            presenter.tyLightChange(item.uuid, item.feedId, open);
                            break;
                        case 14:
                            presenter.tySwitchChange(item.uuid, item.feedId, open);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onItemSelectChange() {
                Log.e("Center1HomeFragment", "onItemSelectChange");
                setCurCenterEditInfo();
            }

            @Override
            public boolean canChangeToEditMode() {
                // Edit mode cannot start while a refresh is running.
                return notPullRefresh();
            }

            @Override
            public int getCurrentItem() {
                // Gives the adapter the index of the visible page.
                return deviceViewPager.getCurrentItem();
            }

            @Override
            public void showShortToast(String msg) {
                ToastUtils.showShort(_mActivity, msg);
            }
        };
        deviceViewPager.setAdapter(devicePagerAdapter);
        deviceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the zone list in step when the user swipes pages; the zone click handler
                // covers the other direction.
                zoneAdapter.setItemChecked(position);
                zoneManager.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.findViewById(R.id.renameView).setOnClickListener(v -> {
            onDeviceRename();
        });

        view.findViewById(R.id.deleteView).setOnClickListener(v -> {
            onDeviceDelete();
        });

        view.findViewById(R.id.shareView).setOnClickListener(v -> {
            onDeviceShare();
        });
        
        //数据观察
        final RsdCenterModel rsdCenterModel = ViewModelProviders.of(_mActivity).get(RsdCenterModel.class);
        rsdCenterModel.homeInfo.observe(getViewLifecycleOwner(), homeInfo -> {
            if (homeInfo == null) {
                return;
            }
            // An emission with first set asks the presenter for devices and shows the spinner only
            // if getDevices returns true. Any other emission ends a running refresh.
            if (homeInfo.first) {
                if (presenter != null && presenter.getDevices()) {
                    startPullRefreshLayout();
                }
            } else {
                stopPullRefreshLayout();
            }

            //先设置房间信息
            final String lastZoneName = zoneAdapter.setDatasWithLastZoneName(homeInfo.zones);

            // Edit mode is left before the pager gets new data, so selections from the old device
            // list are cleared. lastZoneName, taken just above from the zone adapter, names the
            // zone shown before this update.
            exitEditMode();

            devicePagerAdapter.setDatas(homeInfo.zones, homeInfo.devices);

            // The previous zone is looked up by name in the new list; if it is gone (-1), the
            // pager keeps the page it is on. zones must be non-null here.
            final int newZoneIndex = homeInfo.zones.indexOf(lastZoneName);
            if (newZoneIndex >= 0) {
                deviceViewPager.setCurrentItem(newZoneIndex);
                zoneManager.scrollToPosition(newZoneIndex);
            }
        });
    }

    /**
     * Copies the pager adapter's edit state into editInfo, which drives the top-bar observer; does
     * nothing before the adapter exists.
     */
    private void setCurCenterEditInfo() {
        if (devicePagerAdapter == null) {
            return;
        }
        getCenterModel().editInfo.setValue(devicePagerAdapter.getCurCenterEditInfo());
    }

    @Override
    public void exitEditMode() {
        if (devicePagerAdapter != null) {
            devicePagerAdapter.exitEditMode();
        }
        getCenterModel().editInfo.setValue(new CenterEditInfo());
    }

    /**
     * Returns the uuid of each selected device, or null (never an empty list) when there is no
     * adapter or nothing is selected. onDeviceDelete hands the result to the presenter unchanged.
     */
    public List<String> getSelectUUIDs() {
        if (devicePagerAdapter == null) {
            return null;
        }
        List<HomeDeviceItemDevice> items = devicePagerAdapter.getSelectItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<String> resultDeviceUUIDs = new ArrayList<>();
        for (HomeDeviceItemDevice itemDevice : items) {
            resultDeviceUUIDs.add(itemDevice.uuid);
        }
        return resultDeviceUUIDs;
    }

    /**
     * Like getSelectUUIDs, but over the items the adapter allows to be renamed, and it collects
     * deviceId instead of uuid.
     */
    public List<String> getCanRenameDeviceIds() {
        if (devicePagerAdapter == null) {
            return null;
        }
        List<HomeDeviceItemDevice> items = devicePagerAdapter.getCanRenameSelectItems();
        if (items == null || items.isEmpty()) {
            Log.e("Center1HomeFragment", "getCanRenameDeviceIds items == null || items.isEmpty()");
            return null;
        }
        List<String> resultDeviceIds = new ArrayList<>();
        for (HomeDeviceItemDevice itemDevice : items) {
            resultDeviceIds.add(itemDevice.deviceId);
        }
        return resultDeviceIds;
    }

    /**
     * Same pattern over the shareable selections, returning uuids in an ArrayList, or null when
     * there are none.
     */
    public ArrayList<String> getCanShareSelectUUIDs() {
        if (devicePagerAdapter == null) {
            return null;
        }
        List<HomeDeviceItemDevice> items = devicePagerAdapter.getCanShareSelectItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        ArrayList<String> resultDeviceUUIDs = new ArrayList<>();
        for (HomeDeviceItemDevice itemDevice : items) {
            resultDeviceUUIDs.add(itemDevice.uuid);
        }
        return resultDeviceUUIDs;
    }

    @Override
    public boolean onBackPressedSupport() {
        final RsdCenterModel centerModel = getCenterModel();
        final CenterEditInfo editInfo = centerModel.editInfo.getValue();
        final int editFlag = editInfo == null ? 0 : editInfo.editFlag;

        if (editFlag == 1) {
            if (devicePagerAdapter != null) {
                devicePagerAdapter.exitEditMode();
            }
            centerModel.editInfo.setValue(new CenterEditInfo());
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Builds the popup once and reuses it on later openings.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            List<PopupItem> mPopupItems = new ArrayList<>();
            mPopupItems.add(new PopupItem(R.drawable.vector_rsd_ic_classify_theme, PopupItem_device_classify));
            mPopupItems.add(new PopupItem(R.drawable.vector_rsd_ic_zone_manager_theme, PopupItem_zone_manager));

            final ArrayAdapter adapter = new ArrayAdapter<PopupItem>(_mActivity, R.layout.main_center_home_more_menu_item_view, mPopupItems) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    final PopupItem item = getItem(position);

                    // Rows are recycled: the layout is inflated only when no convertView is passed
                    // in.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_center_home_more_menu_item_view, parent, false);
                    }

                    ImageView iconIv = convertView.findViewById(R.id.iconIv);
                    TextView renameView = convertView.findViewById(R.id.text);

                    if (item != null) {
                        iconIv.setImageResource(item.iconId);
                        renameView.setText(item.name);
                    }

                    return convertView;
                }
            };

            mListPopup = new ListPopup(_mActivity, 1, adapter);
            // The popup size is 142×90 dp converted to pixels. On a click the popup is dismissed
            // first, then the clicked item is matched against the label constants.
            mListPopup.create(DimenUtils.dp2px(_mActivity, 142), DimenUtils.dp2px(_mActivity, 90), (parent, view, position, id) -> {
                mListPopup.dismiss();
                final PopupItem item = (PopupItem) adapter.getItem(position);
                if (item == null || TextUtils.isEmpty(item.name)) {
                    return;
                }
                switch (item.name) {
                    case PopupItem_device_classify:
                        if (presenter != null) {
                            presenter.toDeviceClassify();
                        }
                        break;
                    case PopupItem_zone_manager:
                        if (presenter != null) {
                            presenter.toZoneManager();
                        }
                        break;
                }
            });
            mListPopup.setOnDismissListener(() -> {
            });
        }
    }

    private boolean notPullRefresh() {
        return !isPullRefresh;
    }

    /**
     * Only disabling clears isPullRefresh; enabling leaves the flag and any running spinner as
     * they are.
     */
    private void setPullRefreshLayoutEnable(boolean enable) {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setEnabled(enable);
            if (!enable) {
                isPullRefresh = false;
            }
        }
    }

    /**
     * Shows the refreshing state without a user pull and marks a refresh as running.
     * stopPullRefreshLayout ends it when the homeInfo observer gets an emission without first.
     */
    private void startPullRefreshLayout() {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setToRefreshDirectly();
            isPullRefresh = true;
        }
    }

    private void stopPullRefreshLayout() {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.finishRefresh();
            isPullRefresh = false;
        }
    }

    /**
     * Wires the pull listener; the two move callbacks only log.
     */
    private void initRefreshLayout(View view) {
        mPullRefreshLayout = (QMUIPullRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        isPullRefresh = false;

        mPullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
                Log.e("Center1Home", "onMoveTarget offset = " + offset);
            }

            @Override
            public void onMoveRefreshView(int offset) {
                Log.e("Center1Home", "onMoveRefreshView offset = " + offset);
            }

            @Override
            public void onRefresh() {
                Log.e("Center1Home", "onRefresh");
                // The flag is set first so the overflow menu and edit mode stay blocked until
                // stopPullRefreshLayout runs. Edit mode is left and the menu closed before the
                // reload starts.
                isPullRefresh = true;

                exitEditMode();
                hideMoreMenu();

                if (presenter != null) {
                    // The boolean result is ignored here; the homeInfo observer ends the spinner.
                    presenter.getDevices();
                }
            }
        });
    }

    private void showMoreMenu(View v) {
        initListPopupIfNeed();
        mListPopup.setGravity(2);
        mListPopup.setAlignment(ListPopup.ALIGN_END);
        mListPopup.show(v);
    }

    /**
     * Looked up on each call rather than cached; each lookup returns the activity's single
     * RsdCenterModel instance.
     */
    private RsdCenterModel getCenterModel() {
        return ViewModelProviders.of(_mActivity).get(RsdCenterModel.class);
    }

    /**
     * The three action handlers pass the presenter whatever the collectors return, including null
     * when nothing suitable is selected.
     */
    private void onDeviceRename() {
        Log.e("CenterFragment", "onDeviceRename");
        if (presenter == null) {
            return;
        }
        presenter.renameDevice(getCanRenameDeviceIds());
    }

    private void onDeviceShare() {
        Log.e("CenterFragment", "onDeviceShare");
        if (presenter == null) {
            return;
        }
        presenter.shareDevices(getCanShareSelectUUIDs());
    }

    private void onDeviceDelete() {
        Log.e("CenterFragment", "onDeviceDelete");
        if (presenter == null) {
            return;
        }
        presenter.deleteDevices(getSelectUUIDs());
    }

    @Override
    public void clearData() {
        ViewModelProviders.of(_mActivity).get(RsdCenterModel.class)
                .homeInfo.setValue(RsdCenterModel.getDefHomeInfo());
    }

    @Override
    public void refreshTitleName() {
        final RsdCenterModel centerModel = getCenterModel();
        final CenterEditInfo editInfo = centerModel.editInfo.getValue();

        final int editFlag = editInfo == null ? 0 : editInfo.editFlag;
        // The title is left alone while editFlag is 1.
        if (editFlag != 1) {
            topBar.setTitle(getTitle());
        }
    }

    @Override
    public void onUpdateDevice(HomeDeviceItemDevice deviceItem) {
        Log.e("Center1HomeFragment", "onUpdateDevice deviceItem = " + deviceItem);
        if (devicePagerAdapter != null) {
            devicePagerAdapter.onUpdateDevice(deviceItem);
        }
    }

    @Override
    public void onUpdateSubDevicesParentName(long parentId, String parentName) {
        devicePagerAdapter.updateSubDevicesParentName(parentId, parentName);
    }

    @Override
    public void onYooseeOnlineStateChange(List<HomeDeviceItemDevice> items) {
        if (items != null && !items.isEmpty()) {
            for (HomeDeviceItemDevice deviceItem : items) {
                onUpdateDevice(deviceItem);
            }
        }
    }

    @Override
    public void onIotcOnlineStateChange(List<HomeDeviceItemDevice> items) {
        if (items != null && !items.isEmpty()) {
            for (HomeDeviceItemDevice deviceItem : items) {
                onUpdateDevice(deviceItem);
            }
        }
    }


    /**
     * Row model for the overflow menu; the private constructor means only this fragment creates
     * items.
     */
    public static class PopupItem {
        public int iconId;
        public String name;

        private PopupItem(int iconId, String name) {
            this.iconId = iconId;
            this.name = name;
        }
    }

}
