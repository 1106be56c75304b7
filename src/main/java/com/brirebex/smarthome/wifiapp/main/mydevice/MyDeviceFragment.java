/*
 * Shows the signed-in user's devices in one of two ways: a pull-to-refresh list, or a two-column
 * grid of device series. It also sends control commands from the list rows to the scene API. Rows
 * are drawn from the DeviceRepository cache. Each row's layout comes from its uuida, and its
 * online badge, state text and button icons come from cached stream records. Each toggle button's
 * view tag stores the on-state that the matching toggle method reads back when the button is
 * clicked. A command goes through buildControlObservable and sendControlCommand, and the update
 * methods write the new stream value into the repository and redraw the list. Bus events, camera
 * callbacks and lifecycle events trigger redraws or a full resync; the fragment registers on the
 * bus in onCreate and unregisters in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.AppFragment;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.event.DeviceStreamInfoEvent;
import com.brirebex.smarthome.base.event.EmptyEvent3;
import com.brirebex.smarthome.base.event.EmptyEvent9;
import com.brirebex.smarthome.base.event.EmptyEvent10;
import com.brirebex.smarthome.base.event.TextHolderEvent;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.base.notify.ViewUtils;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.widget.StatusBarView;
import com.brirebex.smarthome.device.stream.CurtainFunction;
import com.brirebex.smarthome.device.stream.CurtainStream;
import com.brirebex.smarthome.device.stream.DoorStateStream;
import com.brirebex.smarthome.device.stream.EnvironmentStream;
import com.brirebex.smarthome.device.stream.LockStream;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.device.stream.SocketStream;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.DeviceRepository.DeviceRecord;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraConnectionManager;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyDeviceFragment extends AppFragment {
    @BindView(R.id.statusBar)
    StatusBarView mStatusBarView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.deviceSeriesRv)
    RecyclerView deviceSeriesRv;
    @BindView(R.id.deviceListRv)
    RecyclerView mDeviceListRv;

    //参数
    boolean seriesMode;
    String title;
    /**
     * Series filter passed to getDevicesBySeries. A null value means the list is not filtered by
     * series, and only then does a sub-device change message set the pending flag.
     */
    DeviceSeries series;

    //是否显示设备列表（否则显示系列列表）
    private boolean seriesListShown;

    /**
     * Leaves every field at its default (false, null, null) when no arguments were set. A series
     * name that is present but matches no DeviceSeries constant makes valueOf throw; that is
     * caught and treated like a missing name, so series ends up null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            seriesMode = args.getBoolean("isSeriesDeviceList", false);
            title = args.getString("title");
            String seriesName = args.getString("deviceSeries");
            if (TextUtils.isEmpty(seriesName)) {
                series = null;
            } else {
                try {
                    series = DeviceSeries.valueOf(seriesName);
                } catch (Exception e) {
                    series = null;
                }
            }
        }
    }

    /**
     * Top-level variant: no series filter and not in series mode, so the navigation button toggles
     * between the list and the series grid.
     */
    public static MyDeviceFragment newTitledInstance(String title) {
        return newInstance(title, null, false);
    }

    /**
     * The series is stored by its enum name so that readArguments can rebuild it with valueOf. A
     * null series puts no key in the bundle, and readArguments then reads an empty value and
     * leaves series null. setHasOptionsMenu(true) is what makes the framework call
     * onCreateOptionsMenu.
     */
    public static MyDeviceFragment newInstance(String title, DeviceSeries series, boolean seriesMode) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isSeriesDeviceList", seriesMode);
        if (series != null) {
            args.putString("deviceSeries", series.name());
        }
        MyDeviceFragment fragment = new MyDeviceFragment();
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    /**
     * Returns null when there is no application or no signed-in user, so every caller must check
     * for null before subscribing. When a user is signed in, the request carries the string "0",
     * the feed id and the commands. The API call runs on the io scheduler, its result is delivered
     * on the main thread, and the subscription ends when the fragment detaches.
     */
    private Observable<DeviceControlResponse> buildControlObservable(long feedId, List<DeviceControlRequest.Command> commands) {
        Context context = getActivity();
        AppApplication app = AppApplication.getInstance();
        Observable<DeviceControlResponse> ret = null;
        if (app != null && app.isLoggedIn()) {
            DeviceControlRequest request = new DeviceControlRequest(String.valueOf(0), feedId, commands);
            Log.e("MyDeviceFragment", "request:" + request);
            ret = app.getAppComponent().getSceneApi()
                    .controlDevice(app.getToken(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH));
        }
        return ret;
    }

    /**
     * Does nothing when buildControlObservable returned null, that is, when no user is signed in.
     * Otherwise both subscribers get the same label; onControlSuccess and onControlError take that
     * label plus the response or the error, and onControlSuccess also takes the success action.
     */
    private void sendControlCommand(long feedId, List<DeviceControlRequest.Command> commands, String funName, Action1<? super DeviceControlResponse> onSuccessAction) {
        Observable<DeviceControlResponse> observable = buildControlObservable(feedId, commands);
        if (observable != null) {
            observable
                    .subscribe(FragmentControlResponseAction.create(this, funName, onSuccessAction),
                            ErrorHandler.create(this, funName));
        }
    }

    /**
     * Skips the redraw while the refresh spinner is showing, and before onViewCreated has built
     * the adapter.
     */
    void notifyDeviceListChanged() {
        if (!swipeRefreshLayout.isRefreshing() && deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs only when a user is signed in. The entered code is sent for a server check, and the
     * subscription follows the fragment lifecycle. The success subscriber gets successAction, and
     * onSecondCheckResult has the matching shape (Action0, BaseResponse).
     */
    private void checkSecondPassword(String code, Action0 successAction) {
        if (getAppApplication().isLoggedIn()) {
            String token = getAppApplication().getToken();

            SecondCheckRequest request = new SecondCheckRequest(code);
            getAppComponent().getUserApi()
                    .checkSecondary(token, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FragmentCallAction.create(this))
                    .compose(bindToLifecycle())
                    .subscribe(FragmentResponseAction.create(this, successAction),
                            FragmentFailureAction.create(this)
                    );
        }
    }

    /**
     * First step of the remote door-open chain: asks the server whether a secondary password
     * exists. The response is paired with okAction, as onSecondExistResult expects; that method
     * either sends the user to create a password or opens the number keyboard. Does nothing when
     * no user is signed in.
     */
    private void requestSecondCheckCode(Action1<String> okAction) {
        if (getAppApplication().isLoggedIn()) {
            String token = getAppApplication().getToken();

            Action1<SecondExistResponse> onNextAction = FragmentSecondExistAction.create(this, okAction);
            getAppComponent().getUserApi()
                    .isSecondaryExist(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FragmentCallbackAction.create(this))
                    .compose(bindToLifecycle())
                    .subscribe(onNextAction, FragmentErrorAction.create(this));
        }
    }

    /**
     * 请求数字键盘对话框
     *
     * @param okAction 确定回调
     */
    private void requestNumberCode(Action1<String> okAction) {
        // Opens the numeric password keyboard dialog. The confirm action is built around okAction,
        // and onNumberCodeShown takes okAction together with the entered code string.
        ViewUtils.showPasswordKeyboardDialog(getActivity(), FragmentViewDataAction.create(this, okAction),
                FragmentStringAction.create(this));
    }

    //切换列表的两种状态

    private void updateListMode(boolean indoor) {
        // seriesListShown is true whenever the device list is visible. In series mode the device
        // list is always shown and the navigation icon is left as it is. A signed-out user is
        // always forced to the list. A signed-in user sees the list when indoor is true, and the
        // series grid with the series icon when it is false.
        if (seriesMode) {
            seriesListShown = true;
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            deviceSeriesRv.setVisibility(View.GONE);
        } else {
            if (!getAppApplication().isLoggedIn()) {
                seriesListShown = true;
                mToolbar.setNavigationIcon(R.drawable.nav_mydevice_list_icon);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                deviceSeriesRv.setVisibility(View.GONE);
            } else {
                seriesListShown = indoor;
                if (indoor) {
                    mToolbar.setNavigationIcon(R.drawable.nav_mydevice_list_icon);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    deviceSeriesRv.setVisibility(View.GONE);
                } else {
                    mToolbar.setNavigationIcon(R.drawable.nav_mydevice_series_icon);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    deviceSeriesRv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Set by SubDeviceListChangeMessage while there is no series filter; read and cleared in
     * onResume, which then clears the repository.
     */
    private boolean pendingSubDeviceChange = false;

    /**
     * Test-and-clear: returns true at most once for each time the flag is set. It always returns
     * false on a series-filtered fragment, even if the flag were set.
     */
    private boolean takePendingSubDeviceChange() {
        boolean taken = false;
        if (series == null && pendingSubDeviceChange) {
            pendingSubDeviceChange = false;
            taken = true;
        }
        return taken;
    }

    /**
     * deviceAdapter holds the row data and deviceListAdapter wraps it for the RecyclerView. Both
     * are null until onViewCreated creates them, which is why the handlers check for null.
     */
    DataAdapter<DeviceUUIDInfo> deviceAdapter;
    private MultiTypeAdapter<DeviceUUIDInfo> deviceListAdapter;

    /**
     * Loads from the repository only when its stored user id equals the current login name. For
     * example, a stored id "a" with login "a" loads rows, while an empty stored id or a different
     * login leaves the adapter unchanged. The rows are copied into a new list, so the adapter
     * keeps its own list even if the repository later clears its devices. An empty or null result
     * clears the adapter data.
     */
    private void refreshDeviceList() {
        if (getAppApplication().isLoggedIn()) {
            String loginName = getAppApplication().getLoginName();
            String lastLoginName = getDeviceRepository().getUserId();
            if (!TextUtils.isEmpty(lastLoginName) && lastLoginName.equals(loginName)) {
                List<DeviceUUIDInfo> deviceInfoList = getDeviceRepository().getDevicesBySeries(series);
                if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
                    List<DeviceUUIDInfo> list = new ArrayList<>(deviceInfoList.size());
                    list.addAll(deviceInfoList);
                    deviceAdapter.setData(list);
                } else {
                    deviceAdapter.setData(null);
                }
            }
        }
    }

    /**
     * Camera loading starts only when a login name is present. If syncDeviceData returns false
     * because the repository is not ready, the spinner is stopped right away. Otherwise it keeps
     * spinning until EmptyEvent9 or EmptyEvent10 is handled.
     */
    final void onRefresh() {
        if (!TextUtils.isEmpty(AppApplication.getInstance().getLoginName())) {
            CameraConnectionManager.getInstance().loadCameras();
        }

        //刷新列表
        if (!syncDeviceData()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing while the fragment is not attached. When the application has no user, a login
     * toast is shown and the login screen opens; otherwise the add-device screen opens.
     */
    private void openAddDevice() {
        Activity activity = getActivity();
        if (activity != null) {
            AppApplication app = (AppApplication) activity.getApplication();
            if (app != null) {
                if (app.getUser() == null) {
                    Toast.makeText(activity, R.string.please_login, Toast.LENGTH_LONG).show();
                    LoginActivity.launch(activity, null);
                } else {
                    AddDeviceActivity.start(activity);
                }
            }
        }
    }

    //菜单

    private void inflateMenu() {
        // The guard stops the menu from being inflated twice, which would duplicate items. This
        // method is called from onCreateOptionsMenu, from onStart and from onDelayInflateMenu, so
        // the first caller inflates the menu and the others do nothing.
        if (!mToolbar.getMenu().hasVisibleItems()) {
            mToolbar.inflateMenu(R.menu.main_menu_devicelist);
            mToolbar.setOnMenuItemClickListener(MenuItemHandler.create(this));
        }
    }

    //创建选项菜单
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar's own menu is used rather than the menu passed in.
        inflateMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the add-device item is handled here; every other item goes to the superclass, whose
        // result is returned.
        switch (item.getItemId()) {
            case R.id.adddevice:
                openAddDevice();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Touches the toolbar only while the fragment is attached.
        if (isAdded() && !isDetached()) {
            inflateMenu();
        }
    }

    /**
     * Returns false and does nothing else when the repository is not ready. Otherwise it asks the
     * device service to fetch and cache the list for the repository's user id, then clears the
     * cached devices. The true result tells onRefresh to leave the spinner running.
     */
    public boolean syncDeviceData() {
        DeviceRepository repository = getDeviceRepository();
        if (!repository.isReady()) {
            return false;
        }

        AppApplication.getInstance().getApiComponent().getDeviceService().getDeviceListAndCache(repository.getUserId());
        repository.clearDevices();
        return true;
    }

    /**
     * At most one dialog is kept: showLoading dismisses the previous one before replacing it.
     */
    ProgressDialog loadingDialog;

    /**
     * Creates no dialog when there is no host activity, and the reference is then left pointing at
     * the old, already dismissed dialog.
     */
    public void showLoading() {
        dismissLoading();

        Activity activity = getActivity();
        if (activity != null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or when it is already hidden, so the error and result
     * handlers can call it at any time.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mydevice, container, false);
        // The same binding is repeated in onViewCreated, so the injected fields point at this view
        // either way.
        ButterKnife.bind(this, view);

        //透明状态栏
        if (mStatusBarView != null && getActivity() instanceof BaseActivity) {
            // Status-bar padding follows the host's overlay setting, so content is not drawn under
            // the status bar when the window overlays it.
            boolean windowOverlay = ((BaseActivity) getActivity()).isOverlayEnabled();
            mStatusBarView.setWillAddPadding(windowOverlay);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readArguments must run first, because updateListMode and refreshDeviceList read series
        // and seriesMode. The camera manager gets a listener built on this fragment;
        // onConnectionStatus has the matching shape. Registering on the bus lets the @Subscribe
        // methods receive events, and onDestroy undoes it.
        super.onCreate(savedInstanceState);

        readArguments();

        CameraConnectionManager.getInstance().setListener(DeviceCallbackForwarder.create(this));

        BusHelper.register2(this);
    }

    //视图创建完成
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are bound again here, so the fields point at this view even if onCreateView
        // did not bind them.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Assumes the host is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        BaseActivity owner = (BaseActivity) getActivity();

        //创建toolbar 如果不是二级列表，创建navigation
        owner.configToolbar(view, !seriesMode);

        //toolbar菜单
        if (mToolbar != null) {
            // The action bar and the toolbar both get the same fixed title literal.
            ActionBar actionBar = owner.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("我的设备");
            }

            //设置toolbar
            mToolbar.setTitle("我的设备");

            // A navigation listener is installed only outside series mode; onNavigationClick takes
            // the clicked View.
            if (!seriesMode) {
                mToolbar.setNavigationOnClickListener(FragmentViewClickListener.create(this));
            }
        }

        //设置列表还是系列
        {
            // Every new view starts in device-list mode. For a signed-out user updateListMode
            // would force this anyway.
            updateListMode(true);
        }

        //设备系列列表
        {
            // Series grid with two columns. Its items come from the fixed series list, and each
            // cell is bound by an action whose shape matches bindSeriesItem.
            deviceSeriesRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            DataAdapter<DeviceSeries> dataAdapter = new DataAdapter<>();
            ItemAdapter<DeviceSeries> itemAdapter = new ItemAdapter.Builder<DeviceSeries>()
                    .setDataAdapter(dataAdapter)
                    .setItems(DeviceUUIDAConstant.getDeviceSeriesList())
                    .setLayoutId(R.layout.item_mydevice_series)
                    .build(FragmentDeviceSeriesAction.create(this));

            deviceSeriesRv.setAdapter(itemAdapter);

            // A cell click hands the series to openSeriesDevices, which takes (parent, itemView,
            // series, position).
            itemAdapter.setOnItemClickListener(OpenSeriesHandler.create(this));
        }

        //swipeRefreshLayout
        {
            // A pull gesture starts a refresh through the listener; the four colours cycle in the
            // spinner.
            swipeRefreshLayout.setOnRefreshListener(RefreshListener.create(this));
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }

        //设备列表
        {
            // Builds the device list. Each row's view type is the layout id taken from its uuida,
            // and rows are bound by an action whose shape matches bindDeviceItem.
            deviceAdapter = new DataAdapter<>();
            deviceListAdapter = new MultiTypeAdapter.Builder<DeviceUUIDInfo>()
                    .setDataAdapter(deviceAdapter)
                    .setItemViewProvider(new ItemViewProvider<DeviceUUIDInfo>() {
                        @Override
                        public int getLayoutId(int viewType) {
                            // A view type of zero or below is mapped to the unknown-device layout.
                            // For example, a row without a uuida gets type -1 and uses
                            // device_item_unknown.
                            if (viewType <= 0) {
                                viewType = R.layout.device_item_unknown;
                            }
                            return viewType;
                        }

                        @Override
                        public int getItemViewType(int position, DeviceUUIDInfo tag) {
                            // Returns -1 when the row has no uuidaInfo or no uuida, which
                            // getLayoutId turns into the unknown layout.
                            int layoutId = -1;
                            if (tag.uuidaInfo != null && tag.uuidaInfo.uuida != null) {
                                layoutId = tag.uuidaInfo.uuida.defListLayoutId;
                            }
                            return layoutId;
                        }
                    })
                    .build(DeviceInfoHandler.create(this));

            mDeviceListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // An empty-view layout is shown when there are no rows. Its initializer matches
            // bindContentClick, which wires a click on its content area to opening the add-device
            // screen.
            deviceListAdapter.setEmptyViewEnabled(true);
            deviceListAdapter.setEmptyView(getActivity(), R.layout.main_layout_device_empty);
            deviceListAdapter.setEmptyViewInitializer(ViewClickHandler.create(this));

            // Cached rows are loaded before the sync starts. Because refreshDeviceList copies the
            // list, those rows stay in the adapter after syncDeviceData clears the repository.
            refreshDeviceList();

            syncDeviceData();

            // The adapter is attached only after its data has been set.
            mDeviceListRv.setAdapter(deviceListAdapter);

            deviceListAdapter.setOnItemClickListener(DeviceItemHandler.create(this));
        }
    }

    /**
     * The Void parameter matches the click stream that bindContentClick subscribes to.
     */
    void onAddDeviceClick(Void aVoid) {
        openAddDevice();
    }

    /**
     * 导航按钮点击：二级列表时关闭页面，否则切换列表和系列
     */
    void onNavigationClick(View view) {
        // In series mode this closes the host screen. Otherwise it toggles the display: the list
        // switches to the grid and the grid switches back to the list. For a signed-out user
        // updateListMode keeps the list either way.
        if (seriesMode) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (seriesListShown) {
            updateListMode(false);
        } else {
            updateListMode(true);
        }
    }

    /**
     * The ignored parameter lets this method serve as the callback for a stream of any value; it
     * inflates the menu only if it is not already inflated.
     */
    void onDelayInflateMenu(Object o) {
        inflateMenu();
    }

    /**
     * 点击系列item
     *
     * @param parent   列表
     * @param itemView item
     * @param item     数据
     * @param position
     */
    void openSeriesDevices(ViewGroup parent, View itemView, DeviceSeries item, Integer position) {
        // Opens the secondary list activity for the tapped series, with a null title.
        MySeriesDeviceListActivity.start(getActivity(), null, item);
    }

    /**
     * 点击设备
     *
     * @param parent
     * @param itemView
     * @param tag
     * @param position
     */
    public void onDeviceItemClick(ViewGroup parent, View itemView, DeviceUUIDInfo tag, Integer position) {

        Log.e("MyDeviceFragment", "tag:" + tag);

        Activity activity = getActivity();
        if (activity != null) {
            AppApplication application = AppApplication.getInstance();
            if (application != null) {
                // A signed-out user gets a login toast and the login screen. A signed-in user
                // opens the device screen for the row's uuid, and a false result from the launch
                // shows the open-error toast. The row's deviceInfo must not be null here.
                if (!application.isLoggedIn()) {
                    Toast.makeText(activity, R.string.please_login, Toast.LENGTH_LONG).show();
                    LoginActivity.launch(activity, null);
                } else {
                    boolean isStart = DeviceActivity.launchActivity(activity, tag.deviceInfo.uuid());
                    if (!isStart) {
                        Toast.makeText(activity, R.string.open_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 绑定设备列表item
     */
    public void bindDeviceItem(ViewHolder holder, DeviceUUIDInfo data) {
        // The header is visible only when the row's view type is 0. When any of uuidaInfo, uuida
        // or deviceInfo is missing, only the state views are set to unknown, and all other views
        // keep whatever a previous binding of this recycled holder left.
        holder.setVisible(R.id.headerLayout, holder.getItemViewType() == 0);
        if (data != null && data.uuidaInfo != null && data.uuidaInfo.uuida != null && data.deviceInfo != null) {
            //连接类型
            if (data.uuidaInfo.uuida.sourceLinkType == 1) {
                // sourceLinkType picks the label: 1 gives wifi, 4 zigbee, 2 direct and 5 the 433
                // label. Any other value hides the label.
                holder.setVisible(R.id.deviceTypeTv, true);
                holder.setText(R.id.deviceTypeTv, R.string.device_type_wifi);
            } else if (data.uuidaInfo.uuida.sourceLinkType == 4) {
                holder.setVisible(R.id.deviceTypeTv, true);
                holder.setText(R.id.deviceTypeTv, R.string.device_type_zigbee);
            } else if (data.uuidaInfo.uuida.sourceLinkType == 2) {
                holder.setVisible(R.id.deviceTypeTv, true);
                holder.setText(R.id.deviceTypeTv, R.string.device_type_direct);
            } else if (data.uuidaInfo.uuida.sourceLinkType == 5) {
                holder.setVisible(R.id.deviceTypeTv, true);
                holder.setText(R.id.deviceTypeTv, R.string.device_type_433);
            } else {
                holder.setVisible(R.id.deviceTypeTv, false);
            }

            //在线状态
            DeviceRecord onlineRecord = getDeviceRepository().getDeviceStatus(data.deviceInfo.feedId(), "onLine");
            // The "onLine" stream record gives the badge: "1" means online, "0" offline, and any
            // other value or a missing record means unknown, drawn with the offline colour and
            // dot.
            String onlineState = onlineRecord == null ? null : onlineRecord.name;
            if ("1".equals(onlineState)) {
                holder.setText(R.id.onlineStateTv, R.string.device_state_online);
                holder.setTextColor(R.id.onlineStateTv,
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.device_online_color));
                holder.setBackgroundResource(R.id.onlineStatePointView, R.drawable.device_list_online_bg);
            } else if ("0".equals(onlineState)) {
                holder.setText(R.id.onlineStateTv, R.string.device_state_offline);
                holder.setTextColor(R.id.onlineStateTv,
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.device_offline_color));
                holder.setBackgroundResource(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
            } else {
                holder.setText(R.id.onlineStateTv, R.string.device_state_unknown);
                holder.setTextColor(R.id.onlineStateTv,
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.device_offline_color));
                holder.setBackgroundResource(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
            }

            // A null name leaves the recycled holder's previous text in place.
            if (data.deviceInfo.deviceName() != null) {
                holder.setText(R.id.nameTv, data.deviceInfo.deviceName());
            }

            //按设备类型绑定
            UUIDA uuida = data.uuidaInfo.uuida;
            // Dispatch by uuida. ATARW1A1 and ATARZ1A1 get the socket button. ATARW4A1, ATARW4A2
            // and ATARW4A3 only set a camera icon. ATARW5A1 and ATARZ5A1 get the curtain buttons.
            // ATARW6A1, ATARZbA1 and ATARZcA1 get the dimmer buttons. The
            // ATARZ4/ATARs1/ATARs2/ATARs3 groups ending in A1, A2 and A3 get one, two or three
            // power buttons. The remaining ATARZ6A1 to ATARZaA1 types get state text or the
            // remote-open control.
            if (uuida == UUIDA.ATARW1A1) {
                bindPlugSeatButton(holder, data);
            } else if (uuida == UUIDA.ATARW4A1) {
                holder.setImageResource(R.id.iconIv, R.drawable.device_camera);
            } else if (uuida == UUIDA.ATARW4A2) {
                holder.setImageResource(R.id.iconIv, R.drawable.device_camera_c2);
            } else if (uuida == UUIDA.ATARW4A3) {
                holder.setImageResource(R.id.iconIv, R.drawable.device_camera_c6);
            } else if (uuida != UUIDA.ATARW5A1 && uuida != UUIDA.ATARZ5A1) {
                if (uuida != UUIDA.ATARW6A1 && uuida != UUIDA.ATARZbA1 && uuida != UUIDA.ATARZcA1) {
                    if (uuida == UUIDA.ATARZ1A1) {
                        bindPlugSeatButton(holder, data);
                    } else if (uuida != UUIDA.ATARZ4A1 && uuida != UUIDA.ATARs1A1 && uuida != UUIDA.ATARs2A1
                            && uuida != UUIDA.ATARs3A1) {
                        if (uuida != UUIDA.ATARZ4A2 && uuida != UUIDA.ATARs1A2 && uuida != UUIDA.ATARs2A2
                                && uuida != UUIDA.ATARs3A2) {
                            if (uuida != UUIDA.ATARZ4A3 && uuida != UUIDA.ATARs1A3 && uuida != UUIDA.ATARs2A3
                                    && uuida != UUIDA.ATARs3A3) {
                                if (uuida == UUIDA.ATARZ5A1) {
                                    bindCurtainButtons(holder, data);
                                } else if (uuida == UUIDA.ATARZ6A1) {
                                    bindOccupancyState(holder, data);
                                } else if (uuida == UUIDA.ATARZ7A1) {
                                    bindDoorState(holder, data);
                                } else if (uuida == UUIDA.ATARZ8A1) {
                                    bindTemperatureHumidity(holder, data);
                                } else if (uuida == UUIDA.ATARZ9A1) {
                                    bindAlarmState(holder, data);
                                } else if (uuida == UUIDA.ATARZaA1) {
                                    bindRemoteOpenDoor(holder, data);
                                }
                            } else if (data.uuidaInfo != null && uuida != null && uuida.isPassiveSwitch()) {
                                // A passive three-button switch has all three buttons hidden and
                                // gets no listeners. Other three-button types get buttons 1 to 3
                                // through bindPowerButton3.
                                holder.getView(R.id.deviceCtlBtn1).setVisibility(View.GONE);
                                holder.getView(R.id.deviceCtlBtn2).setVisibility(View.GONE);
                                holder.getView(R.id.deviceCtlBtn3).setVisibility(View.GONE);
                            } else {
                                bindPowerButton3(holder, data);
                            }
                        } else if (data.uuidaInfo != null && uuida != null && uuida.isPassiveSwitch()) {
                            // A passive two-button switch hides both buttons; other two-button
                            // types go through bindPowerButton2, which also binds button 1.
                            holder.getView(R.id.deviceCtlBtn1).setVisibility(View.GONE);
                            holder.getView(R.id.deviceCtlBtn2).setVisibility(View.GONE);
                        } else {
                            bindPowerButton2(holder, data);
                        }
                    } else {
                        // Single-button group; bindPowerButton1 adds its click listener only for a
                        // non-passive uuida.
                        bindPowerButton1(holder, data);
                    }
                } else {
                    // The open, pause and close views get listeners bound to this feed.
                    bindDimmerButtons(holder, data);
                }
            } else {
                // Curtain types bind open, pause and close to the curtain commands.
                bindCurtainButtons(holder, data);
            }
        } else {
            // Incomplete data: only the online badge is reset to the unknown state.
            holder.setText(R.id.onlineStateTv, R.string.device_state_unknown);
            holder.setTextColor(R.id.onlineStateTv,
                    androidx.core.content.ContextCompat.getColor(getContext(), R.color.device_offline_color));
            holder.setBackgroundResource(R.id.onlineStatePointView, R.drawable.device_list_offline_bg);
        }
    }

    //控制设备

    /**
     * 远程开锁，第二次密码校验成功回调
     */
    void sendRemoteOpenDoor(long feedId) {
        // Final step of the remote-open chain: sends a single command that sets the OPERATE1
        // stream to "1". The response goes to a shared forwarder, and the shown handler for it
        // only logs.
        showShortToastRes(R.string.device_second_check_success_remote_open_doorlock);

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(LockStream.OPERATE1.streamid(), "1"));

        sendControlCommand(feedId, commands, "远程开门", ControlResponseForwarder.instance());
    }

    /**
     * Static and without fragment state; it only logs the response.
     */
    static void onRemoteOpenDoorResponse(DeviceControlResponse response) {
        Log.e("MyDeviceFragment", "remote open door:" + response);
    }

    /** A camera's connection state changed: its row shows it again. */
    void onConnectionStatus(String uid, int status, String msg) {
        notifyDeviceListChanged();
    }

    /**
     * A blank label gives the generic failure toast, otherwise the label is put into the failure
     * format. The throwable is logged with its stack trace.
     */
    void onControlError(String funName, Throwable error) {
        Log.e("MyDeviceFragment", "onControlError", error);
        if (TextUtils.isEmpty(funName)) {
            showShortToastRes(R.string.device_send_command_failure);
        } else {
            showShortToast(getString(R.string.device_send_command_failure_format, funName));
        }
    }

    /**
     * On success the toast names the label, and then the success action runs; the update methods
     * write the new stream value and redraw. On failure the server message is preferred: with
     * label "关" and msg "timeout" the toast formats "timeout", and with an empty msg it formats
     * "关". With no label, the raw msg or the generic text is shown.
     */
    void onControlSuccess(String funName, Action1 onSuccessAction, DeviceControlResponse response) {
        Log.e("MyDeviceFragment", "onControlSuccess " + response);
        if (response.isSuccess()) {
            if (TextUtils.isEmpty(funName)) {
                showShortToastRes(R.string.device_send_command_success);
            } else {
                showShortToast(getString(R.string.device_send_command_success_format, funName));
            }

            if (onSuccessAction != null) {
                onSuccessAction.call(response);
            }
        } else {
            if (TextUtils.isEmpty(funName)) {
                if (TextUtils.isEmpty(response.msg)) {
                    showShortToastRes(R.string.device_send_command_failure);
                } else {
                    showShortToast(response.msg);
                }
            } else {
                if (TextUtils.isEmpty(response.msg)) {
                    showShortToast(getString(R.string.device_send_command_failure_format, funName));
                } else {
                    showShortToast(getString(R.string.device_send_command_failure_format, response.msg));
                }
            }
        }
    }

    // 窗帘的控制指令：

    /**
     * 打开窗帘
     *
     * @param feedId feedId
     */
    void openDevice(long feedId, View view) {
        // Curtain commands set CurtainFunction.WORK1 to "1" for open, "2" for close and "3" for
        // pause. Each success callback writes the same value back into the repository.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "1"));

        sendControlCommand(feedId, commands, "打开", OpenStateResult.create(this, feedId));
    }

    /**
     * 窗帘打开成功回调
     */
    void updateOpenState(long feedId, DeviceControlResponse response) {
        // Runs only after the server reports success. It writes "1" into the cached WORK1 stream
        // so the redrawn row reflects the new state without waiting for a resync.
        getDeviceRepository().updateStream(feedId, CurtainFunction.WORK1.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭窗帘
     *
     * @param feedId feedId
     */
    void closeDevice(long feedId, View view) {
        // Same command shape as openDevice, with value "2" and the label "关闭".
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "2"));

        sendControlCommand(feedId, commands, "关闭", CloseStateResult.create(this, feedId));
    }

    /**
     * 窗帘关闭成功回调
     */
    void updateCloseState(long feedId, DeviceControlResponse response) {
        // Caches "2" for WORK1 after a successful close and redraws.
        getDeviceRepository().updateStream(feedId, CurtainFunction.WORK1.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 暂停窗帘
     *
     * @param feedId feedId
     */
    void pauseDevice(long feedId, View view) {
        // Same command shape, with value "3" and the label "暂停".
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "3"));

        sendControlCommand(feedId, commands, "暂停", PauseStateResult.create(this, feedId));
    }

    /**
     * 窗帘暂停成功回调
     */
    void updatePauseState(long feedId, DeviceControlResponse response) {
        // Caches "3" for WORK1 after a successful pause and redraws.
        getDeviceRepository().updateStream(feedId, CurtainFunction.WORK1.streamid(), "3", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开
     *
     * @param feedId
     */
    void openSubDevice(long feedId, View view) {
        // Same values as the curtain commands ("1", "2", "3"), but written to CurtainStream.WORK1
        // instead of CurtainFunction.WORK1.
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1"));

        sendControlCommand(feedId, commands, "打开", SubOpenStateResult.create(this, feedId));
    }

    /**
     * 打开成功回调
     */
    void updateSubOpenState(long feedId, DeviceControlResponse response) {
        // Caches "1" in the CurtainStream.WORK1 stream and redraws.
        getDeviceRepository().updateStream(feedId, CurtainStream.WORK1.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭
     *
     * @param feedId
     */
    void closeSubDevice(long feedId, View view) {
        // Sends "2" to CurtainStream.WORK1 with the label "关闭".
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2"));

        sendControlCommand(feedId, commands, "关闭", SubCloseStateResult.create(this, feedId));
    }

    /**
     * 关闭成功回调
     */
    void updateSubCloseState(long feedId, DeviceControlResponse response) {
        // Caches "2" in the CurtainStream.WORK1 stream and redraws.
        getDeviceRepository().updateStream(feedId, CurtainStream.WORK1.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 暂停
     *
     * @param feedId
     */
    void pauseSubDevice(long feedId, View view) {
        // Sends "3" to CurtainStream.WORK1 with the label "暂停".
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3"));

        sendControlCommand(feedId, commands, "暂停", SubPauseStateResult.create(this, feedId));
    }

    /**
     * 暂停成功回调
     */
    void updateSubPauseState(long feedId, DeviceControlResponse response) {
        // Caches "3" in the CurtainStream.WORK1 stream and redraws.
        getDeviceRepository().updateStream(feedId, CurtainStream.WORK1.streamid(), "3", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    //插座的控制指令：

    public void bindPlugSeatButton(ViewHolder holder, DeviceUUIDInfo data) {
        // A PLUGSEAT1 record of "1" means on; "2", any other value or a missing record means off.
        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, SocketStream.PLUGSEAT1.streamid());
        boolean isOn;
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                isOn = true;
            } else if ("2".equals(deviceRecord.name)) {
                isOn = false;
            } else {
                isOn = false;
            }
        } else {
            isOn = false;
        }

        {
            View plugSeatBtnView = holder.getView(R.id.deviceCtlBtn1);
            // The tag stores the state that was drawn; togglePlugSeat reads it on click to decide
            // which command to send.
            plugSeatBtnView.setTag(isOn);
        }

        if (isOn) {
            holder.setImageResource(R.id.deviceCtlBtn1, R.drawable.device_ctl_slot_btn_open);
        } else {
            holder.setImageResource(R.id.deviceCtlBtn1, R.drawable.device_ctl_slot_btn_close);
        }

        // The listener is set again on every bind because holders are recycled across rows with
        // different feed ids.
        View.OnClickListener onClickListener = FragmentIdThirdClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtn1).setOnClickListener(onClickListener);
    }

    /**
     * 切换插座开关
     *
     * @param feedId
     */
    void togglePlugSeat(long feedId, View view) {
        // For example, a tag of true sends "2" with the label "关", and on success
        // updatePlugSeatOff caches "2". A tag of false or null sends "1". The tag itself only
        // changes when the redraw rebinds the row from the repository.
        Boolean isOn = (Boolean) view.getTag();
        if (isOn != null && isOn) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(SocketStream.PLUGSEAT1.streamid(), "2"));
            sendControlCommand(feedId, commands, "关", PlugSeatOffResult.create(this, feedId));
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(SocketStream.PLUGSEAT1.streamid(), "1"));
            sendControlCommand(feedId, commands, "开", PlugSeatOnResult.create(this, feedId));
        }
    }

    /**
     * 插座打开成功回调
     */
    void updatePlugSeatOn(long feedId, DeviceControlResponse response) {
        // Caches "1" for PLUGSEAT1 and redraws, so the rebind shows the open icon and an updated
        // tag.
        getDeviceRepository().updateStream(feedId, SocketStream.PLUGSEAT1.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 插座关闭成功回调
     */
    void updatePlugSeatOff(long feedId, DeviceControlResponse response) {
        // Caches "2" for PLUGSEAT1 and redraws.
        getDeviceRepository().updateStream(feedId, SocketStream.PLUGSEAT1.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    //灯泡操作

    private void bindPowerButton1(ViewHolder holder, DeviceUUIDInfo data) {
        // Same on/off reading as the socket ("1" on, anything else off), applied to POWER1 and
        // button 1.
        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, PowerStream.POWER1.streamid());
        boolean isOn;
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                isOn = true;
            } else if ("2".equals(deviceRecord.name)) {
                isOn = false;
            } else {
                isOn = false;
            }
        } else {
            isOn = false;
        }

        holder.getView(R.id.deviceCtlBtn1).setTag(isOn);

        if (isOn) {
            holder.setImageResource(R.id.deviceCtlBtn1, R.drawable.device_ctl_btn_1_open);
        } else {
            holder.setImageResource(R.id.deviceCtlBtn1, R.drawable.device_ctl_btn_1_close);
        }

        // A passive switch shows its state but gets no listener from this method. One-button types
        // reach this check without any passive filter in bindDeviceItem.
        if (data.uuidaInfo == null || data.uuidaInfo.uuida == null || !data.uuidaInfo.uuida.isPassiveSwitch()) {
            View.OnClickListener onClickListener = FragmentIdOtherClickListener.create(this, feedId);
            holder.getView(R.id.deviceCtlBtn1).setOnClickListener(onClickListener);
        }
    }

    /**
     * Button 1 is bound first, so a two-button row is fully drawn; then POWER2 drives button 2.
     */
    private void bindPowerButton2(ViewHolder holder, DeviceUUIDInfo data) {
        bindPowerButton1(holder, data);

        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, PowerStream.POWER2.streamid());
        boolean isOn;
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                isOn = true;
            } else if ("2".equals(deviceRecord.name)) {
                isOn = false;
            } else {
                isOn = false;
            }
        } else {
            isOn = false;
        }

        holder.getView(R.id.deviceCtlBtn2).setTag(isOn);

        if (isOn) {
            holder.setImageResource(R.id.deviceCtlBtn2, R.drawable.device_ctl_btn_2_open);
        } else {
            holder.setImageResource(R.id.deviceCtlBtn2, R.drawable.device_ctl_btn_2_close);
        }

        View.OnClickListener onClickListener = FragmentIdAltClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtn2).setOnClickListener(onClickListener);
    }

    /**
     * Chains down through bindPowerButton2 to bindPowerButton1, so a three-button row binds all
     * three buttons from POWER1 to POWER3.
     */
    private void bindPowerButton3(ViewHolder holder, DeviceUUIDInfo data) {
        bindPowerButton2(holder, data);

        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, PowerStream.POWER3.streamid());
        boolean isOn;
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                isOn = true;
            } else if ("2".equals(deviceRecord.name)) {
                isOn = false;
            } else {
                isOn = false;
            }
        } else {
            isOn = false;
        }

        holder.getView(R.id.deviceCtlBtn3).setTag(isOn);

        if (isOn) {
            holder.setImageResource(R.id.deviceCtlBtn3, R.drawable.device_ctl_btn_3_open);
        } else {
            holder.setImageResource(R.id.deviceCtlBtn3, R.drawable.device_ctl_btn_3_close);
        }

        View.OnClickListener onClickListener = FragmentIdViewClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtn3).setOnClickListener(onClickListener);
    }

    /**
     * The tag of button 1 decides the command: true sends "2", and false or missing sends "1",
     * both to POWER1.
     */
    void togglePower1(long feedId, View view) {
        Boolean isOn = (Boolean) view.getTag();
        if (isOn != null && isOn) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER1.streamid(), "2"));
            sendControlCommand(feedId, commands, "关", Power1OffResult.create(this, feedId));
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER1.streamid(), "1"));
            sendControlCommand(feedId, commands, "开", Power1OnResult.create(this, feedId));
        }
    }

    /**
     * Caches "1" for POWER1 and redraws.
     */
    void updatePower1On(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER1.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches "2" for POWER1 and redraws.
     */
    void updatePower1Off(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER1.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as togglePower1, but for POWER2 and button 2.
     */
    void togglePower2(long feedId, View view) {
        Boolean isOn = (Boolean) view.getTag();
        if (isOn != null && isOn) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER2.streamid(), "2"));
            sendControlCommand(feedId, commands, "关", Power2OffResult.create(this, feedId));
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER2.streamid(), "1"));
            sendControlCommand(feedId, commands, "开", Power2OnResult.create(this, feedId));
        }
    }

    /**
     * Caches "1" for POWER2 and redraws.
     */
    void updatePower2On(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER2.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches "2" for POWER2 and redraws.
     */
    void updatePower2Off(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER2.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as togglePower1, but for POWER3 and button 3.
     */
    void togglePower3(long feedId, View view) {
        Boolean isOn = (Boolean) view.getTag();
        if (isOn != null && isOn) {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER3.streamid(), "2"));
            sendControlCommand(feedId, commands, "关", Power3OffResult.create(this, feedId));
        } else {
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(new DeviceControlRequest.Command(PowerStream.POWER3.streamid(), "1"));
            sendControlCommand(feedId, commands, "开", Power3OnResult.create(this, feedId));
        }
    }

    /**
     * Caches "1" for POWER3 and redraws.
     */
    void updatePower3On(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER3.streamid(), "1", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches "2" for POWER3 and redraws.
     */
    void updatePower3Off(long feedId, DeviceControlResponse response) {
        getDeviceRepository().updateStream(feedId, PowerStream.POWER3.streamid(), "2", response);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 二级密码校验后的回调
     */
    void onSecondCheckResult(Action0 startRemoteOpenDoorActivityAction, BaseResponse response) {
        // The loading dialog is hidden on both outcomes. Success runs the action that starts the
        // door opening. Failure puts the server code and message into the format string, in that
        // order.
        dismissLoading();

        if (response.isSuccess()) {
            showShortToastRes(R.string.device_second_check_success_remote_open_doorlock);

            //启动远程开锁
            startRemoteOpenDoorActivityAction.call();
        } else {
            String messageFormat = getResources().getString(R.string.device_second_check_failure_format);
            showShortToast(String.format(messageFormat, response.code, response.msg));
        }
    }

    /**
     * A network error during the password check only hides the dialog and shows the poor-network
     * toast.
     */
    void onSecondCheckError(Throwable error) {
        dismissLoading();
        showShortToastRes(R.string.network_poor);
    }

    /**
     * Same handling as onSecondCheckError, for the existence query.
     */
    void onSecondExistError(Throwable error) {
        dismissLoading();
        showShortToastRes(R.string.network_poor);
    }

    /**
     * 数字键盘输入回调
     *
     * @param okAction
     * @param context
     * @param imgBytes
     * @param codeStr
     */
    void onNumberCodeShown(Action1 okAction, View context, byte[] imgBytes, String codeStr) {
        // Shows a waiting toast and then passes the entered code to okAction, which starts the
        // server check. The log line does not include the code.
        showShortToastRes(R.string.device_second_check_waitting);
        Log.e("showNumberCodeDialog", "codeStr received");
        if (okAction != null) {
            okAction.call(codeStr);
        }
    }

    /**
     * 门锁，第一次密码校验（密码是否存在，如果存在调用第二次密码校验）后的回调。
     *
     * @param onNextAction
     * @param item
     */
    void onSecondExistResult(Action1 onNextAction, SecondExistResponse item) {
        // Three outcomes: no password sends the user to create one, an existing password opens the
        // number keyboard carrying onNextAction, and any other response shows a toast built from
        // its code and message.
        dismissLoading();

        if (item.unExist()) {
            showShortToastRes(R.string.device_add_second_pwd_for_remote_open_doorlock);

            CommonAddModifyPwdActivity.startAddSecurityPwd(getActivity());
        } else if (item.isExist()) {
            //请求数字校验
            requestNumberCode(onNextAction);
        } else {
            showShortToast(getHttpResponseError(item.code, item.msg));
        }
    }

    /**
     * The label, code and message are not used; only a redraw is requested, which
     * notifyDeviceListChanged skips while refreshing.
     */
    void onSecondCheckFailed(String funName, int code, String msg) {
        notifyDeviceListChanged();
    }

    /**
     * The success action is tied to feedId, so a correct code leads to the open command for this
     * feed.
     */
    void verifySecondPassword(long feedId, String code) {
        //校验二级密码
        Action0 successAction = DeviceActionRunnable.create(this, feedId);
        checkSecondPassword(code, successAction);
    }

    /**
     * The clicks subscriber has the shape of onAddDeviceClick, so tapping the empty view's content
     * area opens the add-device screen.
     */
    void bindContentClick(View view) {
        //点击内容区域添加设备
        {
            com.jakewharton.rxbinding.view.RxView.clicks(ButterKnife.findById(view, R.id.content))
                    .subscribe(VoidResultHandler.create(this));
        }
    }

    /**
     * View types 0 and 1 show the header view. The count comes from the repository: for example, 3
     * devices display "3", and 0 leaves the number blank instead of showing "0".
     */
    void bindSeriesItem(ViewHolder holder, DeviceSeries data) {
        int type = holder.getItemViewType();
        holder.setVisible(R.id.headerView, type == 0 || type == 1);

        holder.setBackgroundResource(R.id.itemSeriesLayout, data.bgResId);
        holder.setImageResource(R.id.seriesIconIv, data.iconResId);
        holder.setText(R.id.seriesNameTv, data.seriesNameResId);

        int count = getDeviceRepository().countDevices(data);
        if (count > 0) {
            holder.setText(R.id.numberTv, String.valueOf(count));
        } else {
            holder.setText(R.id.numberTv, "");
        }
    }

    /**
     * Only a RESUME event, and only while the fragment is resumed and visible, starts a refresh.
     * The spinner is turned on before onRefresh, so onRefresh can turn it off again when the
     * repository is not ready.
     */
    void onLifecycleEvent(com.trello.rxlifecycle.android.FragmentEvent event) {
        if (isResumed() && isVisible() && event.equals(com.trello.rxlifecycle.android.FragmentEvent.RESUME)) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Only the remote-open layout gets a listener; confirmRemoteOpen takes the same feedId and the
     * clicked view.
     */
    private void bindRemoteOpenDoor(ViewHolder holder, DeviceUUIDInfo data) {
        final long feedId = data.deviceInfo.feedId();

        holder.setOnClickListener(R.id.deviceCtlRemoteOpenDoorLayout,
                FragmentIdClickListener.create(this, feedId));
    }

    /**
     * Starts the remote-open chain: existence check, keyboard, code check and command. The code
     * handler is tied to feedId, and verifySecondPassword takes (feedId, code).
     */
    void confirmRemoteOpen(long feedId, View view) {
        requestSecondCheckCode(DeviceNameHandler.create(this, feedId));
    }

    /**
     * 显示控制按钮
     *
     * @param holder
     * @param data
     */
    private void bindDimmerButtons(ViewHolder holder, DeviceUUIDInfo data) {
        // Each of the three buttons gets its own listener bound to feedId; holders are rebound
        // with the current feed on every bind.
        final long feedId = data.deviceInfo.feedId();

        View.OnClickListener onBtnClickListener = FragmentIdFourthClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnOpen).setOnClickListener(onBtnClickListener);

        onBtnClickListener = FragmentIdFifthClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnPause).setOnClickListener(onBtnClickListener);

        onBtnClickListener = FragmentIdSixthClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnClose).setOnClickListener(onBtnClickListener);
    }

    /**
     * 门磁操作
     *
     * @param holder
     * @param data
     */
    private void bindDoorState(ViewHolder holder, DeviceUUIDInfo data) {
        // Only "1" and "2" in the STATE1 record set the text; any other value or a missing record
        // leaves the text from a previous bind.
        if (data == null || data.deviceInfo == null) {
            return;
        }

        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, DoorStateStream.STATE1.streamid());
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "开门");
            } else if ("2".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "关门");
            }
        }
    }

    /**
     * 人体红外操作
     *
     * @param holder
     * @param data
     */
    private void bindOccupancyState(ViewHolder holder, DeviceUUIDInfo data) {
        // Reads the same STATE1 stream as the door sensor, with the values mapped to presence
        // text; other values leave the text unchanged.
        if (data == null || data.deviceInfo == null) {
            return;
        }

        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, DoorStateStream.STATE1.streamid());
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "有人");
            } else if ("2".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "无人");
            }
        }
    }

    /**
     * 报警状态
     *
     * @param holder
     * @param data
     */
    private void bindAlarmState(ViewHolder holder, DeviceUUIDInfo data) {
        // Same STATE1 reading, with "1" and "2" mapped to the two alarm texts.
        if (data == null || data.deviceInfo == null) {
            return;
        }

        final long feedId = data.deviceInfo.feedId();

        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, DoorStateStream.STATE1.streamid());
        if (deviceRecord != null) {
            if ("1".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "报警");
            } else if ("2".equals(deviceRecord.name)) {
                holder.setText(R.id.deviceStateTv, "无报警");
            }
        }
    }

    /**
     * 绑定Temperature
     *
     * @param holder
     * @param data
     */
    private void bindTemperatureHumidity(ViewHolder holder, DeviceUUIDInfo data) {
        // Each value is parsed and rounded to a whole number, and a part that is missing or cannot
        // be parsed is left out. For example, "23.6" and "48.2" give "温度24℃湿度48%". If both parts
        // are missing or cannot be parsed, the text is cleared.
        if (data == null || data.deviceInfo == null) {
            return;
        }

        final long feedId = data.deviceInfo.feedId();

        //温度
        String stateText = "";
        DeviceRecord deviceRecord = getDeviceRepository().getDeviceStatus(feedId, EnvironmentStream.TEMPERATURE.streamid());
        if (deviceRecord != null) {
            try {
                double value = Double.parseDouble(deviceRecord.name);
                stateText = "温度" + Math.round(value) + "℃";
            } catch (Exception ignore) {
            }
        }

        //湿度
        deviceRecord = getDeviceRepository().getDeviceStatus(feedId, EnvironmentStream.HUMIDITY.streamid());
        if (deviceRecord != null) {
            try {
                double value = Double.parseDouble(deviceRecord.name);
                stateText += "湿度" + Math.round(value) + "%";
            } catch (Exception ignore) {
            }
        }

        if (TextUtils.isEmpty(stateText)) {
            holder.setText(R.id.deviceStateTv, "");
        } else {
            Spannable boldSpannable = new SpannableString(stateText);
            // Checks one character at a time and enlarges each digit by 1.25. In "温度24℃" only the
            // 2 and the 4 are enlarged, and a minus sign is not.
            for (int i = 0, N = boldSpannable.length(); i < N; i++) {
                String singleString = stateText.substring(i, i + 1);
                boolean isDigits = TextUtils.isDigitsOnly(singleString);
                if (isDigits) {
                    boldSpannable.setSpan(new RelativeSizeSpan(1.25f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            holder.setText(R.id.deviceStateTv, boldSpannable);
        }
    }

    /**
     * 显示控制按钮
     *
     * @param holder
     * @param data
     */
    public void bindCurtainButtons(ViewHolder holder, DeviceUUIDInfo data) {
        // Open, pause and close each get a listener tied to feedId; the row's deviceInfo must not
        // be null.
        final long feedId = data.deviceInfo.feedId();

        View.OnClickListener onBtnClickListener = FragmentIdSeventhClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnOpen).setOnClickListener(onBtnClickListener);

        onBtnClickListener = FragmentIdEighthClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnPause).setOnClickListener(onBtnClickListener);

        onBtnClickListener = FragmentIdNinthClickListener.create(this, feedId);
        holder.getView(R.id.deviceCtlBtnClose).setOnClickListener(onBtnClickListener);
    }

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        // Only the unfiltered list records the change; the next onResume consumes the flag and
        // clears the repository.
        if (series == null) {
            pendingSubDeviceChange = true;
        }
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // One redraw is done if any stream entry has a stream id and datapoints; the loop breaks
        // after that, so a message with many streams causes only one notify.
        if (deviceListAdapter != null && message != null && message.data != null &&
                message.data.device != null && message.data.streams != null) {
            // 数据更新，刷新列表
            for (TransmissionStringMessage.Streams streams : message.data.streams) {
                if (streams != null && !TextUtils.isEmpty(streams.stream_id)
                        && streams.datapoints != null) {
                    deviceListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EmptyEvent3 event) {
        // Switches back to list mode and clears the rows. deviceAdapter and deviceListAdapter are
        // created together, so checking one covers both.
        Log.e("MyDeviceFragment", "onEvent:" + event);

        updateListMode(true);

        if (deviceListAdapter != null) {
            deviceAdapter.clear();
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(DeviceStreamInfoEvent event) {
        // Redraws so the rows rebind from the repository's latest stream values.
        Log.e("MyDeviceFragment", "event:" + event);
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(TextHolderEvent event) {
        // Subscribes to the fragment's lifecycle events until PAUSE. Each event reaches
        // onLifecycleEvent one second later on the main thread, where only RESUME starts a
        // refresh.
        lifecycle()
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                .delay(1, TimeUnit.SECONDS) //延迟1秒
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LifecycleEventHandler.create(this), StackTracePrinter.instance());
    }

    @Subscribe
    public void onEvent(EmptyEvent9 event) {
        // Ends the spinner started by a refresh, without reloading rows.
        Log.e("TAG", "event:" + event);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEvent(EmptyEvent10 event) {
        // Ends the spinner and reloads the rows from the repository. The reload is still skipped
        // when the repository user differs from the login.
        Log.e("TAG", "event:" + event);
        swipeRefreshLayout.setRefreshing(false);

        refreshDeviceList();
    }

    @Override
    public void onResume() {
        // Redraws first so the rows reflect any stream changes made while paused, then asks the
        // camera manager to refresh its cameras.
        super.onResume();

        if (deviceListAdapter != null) {
            deviceListAdapter.notifyDataSetChanged();
        }

        CameraConnectionManager.getInstance().refreshCameras();

        // After two seconds, unless the fragment pauses first, a callback runs on the main thread;
        // its handler is built on this fragment, and onDelayInflateMenu accepts such a value.
        Observable.just(null)
                .delay(2, TimeUnit.SECONDS)
                .compose(RxHelper.ioToMainTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                .subscribe(ObjectHandler.create(this), StackTraceLogger.instance());

        // Clears the repository only if a sub-device change arrived while the list was unfiltered.
        if (takePendingSubDeviceChange()) {
            DeviceRepository repository = getDeviceRepository();
            repository.clearDevices();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Asks the camera manager to check its sessions on every pause.
        CameraConnectionManager.getInstance().checkSessions();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before the superclass tears down, so no @Subscribe method runs
        // on a destroyed fragment, then releases the camera manager.
        BusHelper.unregister2(this);

        CameraConnectionManager.getInstance().release();

        super.onDestroy();
    }
}
