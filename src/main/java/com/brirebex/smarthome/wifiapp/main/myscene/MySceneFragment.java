/*
 * Shows the signed-in user's scenes as a vertical list under a collapsing header that holds a
 * banner image, weather readings and a battery notice, and gives each row a horizontal strip of
 * the devices its tasks name. The presenter in sceneController loads, enables and deletes scenes,
 * and its results arrive through showScenes, onSceneDeleted and onControlResult. RxBus events
 * patch the same DataAdapter that the MultiTypeAdapter wrapper displays. The rows share layout
 * state: columnCount is computed once from the measured list width and decides where each strip
 * inserts its "more" cell. onCreateView builds the views and adapters before onViewCreated wires
 * the listeners and onActivityCreated starts the data loads.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.NewSceneEvent;
import com.brirebex.smarthome.base.event.SceneChangedEvent;
import com.brirebex.smarthome.base.event.SceneClearEvent;
import com.brirebex.smarthome.base.event.SceneListRefreshEvent;
import com.brirebex.smarthome.base.event.SceneRenameEvent;
import com.brirebex.smarthome.base.event.TextPairHolder;
import com.brirebex.smarthome.base.event.UserInfoChangedEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemViewProvider;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.ui.widget.MarqueeTextView;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.util.PrefsUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.model.weather.WeatherForcastData;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 场景首页
 */

public class MySceneFragment extends BaseSceneFragment {

    @BindView(R.id.appbarLayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.refreshSR)
    SwipeRefreshLayout mRefreshSR;
    /**
     * Takes scene load, enable and delete requests, each passed the account token from
     * accountManager().
     */
    SceneEditPresenter sceneController;

    /**
     * Holds the scene data. It is created in initToolbar and then edited in place by refresh,
     * delete and the bus events, while sceneWrapperAdapter is what the RecyclerView actually
     * shows.
     */
    DataAdapter<NewScene> sceneAdapter;
    /**
     * 封装{@link #sceneAdapter}用以增加其它功能
     */
    MultiTypeAdapter<NewScene> sceneWrapperAdapter;
    /**
     * Taps on the scenes are ignored while a refresh is loading them.
     */
    boolean itemsEnabled = true;
    @BindView(R.id.sceneRV)
    RecyclerView sceneRecyclerView;
    @BindView(R.id.collapLayout)
    CollapsingToolbarLayout collapLayout;
    @BindView(R.id.tempTv)
    TextView currTempTv;
    @BindView(R.id.humTv)
    TextView curHumTv;
    @BindView(R.id.main_addscene_alarm)
    ImageView main_addscene_alarm;
    @BindView(R.id.main_introduce)
    MarqueeTextView main_introduce;
    @BindView(R.id.main_myscene_bg)
    ImageView main_myscene_bg;

    /**
     * 根视图
     */
    private View rootView;
    /**
     * 工具条
     */
    private Toolbar toolbar;

    /**
     * Created once in initToolbar and shared by the device strips. updateColumnCount gives it the
     * column count and spacing, bindSceneDevices adds its decoration to each strip, and
     * bindItemBackground passes it the start button.
     */
    GridItemDecoration gridItemDecoration;

    /**
     * Created once in onCreate and attached to each device strip in bindSceneDevices, which also
     * hands it the tap and long-press actions.
     */
    RecyclerViewTouchHandler deviceLayoutHelper;

    String title;

    public MySceneFragment() {}

    /**
     * Puts the title in the arguments, where onCreate reads it back. The options-menu flag makes
     * the host call onCreateOptionsMenu, which fills the fragment's own toolbar.
     */
    public static MySceneFragment newInstance(String title) {
        Bundle args = new Bundle();

        MySceneFragment fragment = new MySceneFragment();
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setHasOptionsMenu(true); // onCreatedOptionMenu
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
        DaggerSceneComponent.builder().appComponent(appComponent()).scenePresenterModule(new ScenePresenterModule(this)).build().injectFragment(this);//--di

        // Registering here pairs with the unregister in onDestroy, so the @Subscribe handlers stay
        // active for the whole fragment lifetime, not just while it is visible.
        RxBus.get().register(this);

        // The null check keeps one touch handler per fragment instance even if onCreate runs
        // again.
        if (deviceLayoutHelper == null) {
            deviceLayoutHelper = new RecyclerViewTouchHandler(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, which already bound the views and created the adapters that
        // this wiring uses.
        initSceneList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // setupToolbarMenu returns early once the toolbar has visible items, so calls from
        // onStart, onCreateOptionsMenu and updateMenu inflate the menu only once.
        if (isAdded() && !isDetached()) {
            setupToolbarMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The framework's menu and inflater are ignored; the fragment's own toolbar is filled
        // instead.
        setupToolbarMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Serves both the framework menu and the toolbar click listener set in setupToolbarMenu.
        // The two known items open activities and count as handled; any other item goes to the
        // superclass.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.addscene) {
            AddSceneActivity.start(getActivity());
        } else if (itemId == R.id.messagelist) {
            MessageActivity.start(getActivity());
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * 下拉刷新
     */
    void onRefresh(Void unused){
        // Without a login the spinner stops at once and the current rows are left alone.
        if (!accountManager().isLoggedIn()) {
            showShortToastRes(R.string.please_login);
            mRefreshSR.setRefreshing(false);
        } else {
            // Blocks scene taps until stopRefresh or showScenes re-enable them. The rows are
            // emptied before the reload so stale scenes are not shown meanwhile.
            itemsEnabled = false;
            //清除已有数据
            sceneAdapter.clear();
            sceneWrapperAdapter.notifyDataSetChanged();
            sceneController.loadScenes(accountManager().getToken());
            // The 2000 ms timer ends the spinner and re-enables taps even when showScenes does
            // not, which happens for a null or empty result because showScenes ignores those.
            RxHelper.scheduleDelayed(2000L, this::stopRefresh);
        }
    }

    /**
     * Set by removeTaskFromScene when it drops a task. The TextPairHolder handler reads it to
     * decide whether to redraw the row.
     */
    boolean taskRemoved = false;

    /**
     * Watches the scene list's layouts until the first one lets updateColumnCount compute
     * columnCount; updateColumnCount then unsubscribes it.
     */
    Subscription scrollSubscription;

    private void initSceneList() {
        scrollSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(sceneRecyclerView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateColumnCount, Throwable::printStackTrace);

        // 场景item
        sceneWrapperAdapter.setItemClickListener(this::onSceneItemClick);
        sceneWrapperAdapter.setItemLongClickListener(this::onSceneItemLongClick);
        // With no scenes the wrapper shows a single prompt row instead, and tapping that row opens
        // the add-scene screen.
        sceneWrapperAdapter.setEmptyViewEnabled(true);
        sceneWrapperAdapter.setEmptyView(getActivity(), R.layout.include_empty, view -> {
            TextView emptyView = (TextView) view;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            // The empty view spans the full width and is 120dp tall.
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(view.getContext(), 120.0F);
            emptyView.setLayoutParams(params);
            emptyView.setText(R.string.main_addscene_add_a_newscene);
        });
        sceneWrapperAdapter.setEmptyViewClickAction(this::openAddScene);

        mRefreshSR.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorPrimary
        );
        // SwipeRefreshLayout's listener passes no argument, so onRefresh receives null.
        mRefreshSR.setOnRefreshListener(() -> onRefresh(null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept for the life of the fragment instance. Binding, toolbar setup
        // and adapter creation therefore happen only on the first call, and later calls reuse the
        // same views and adapters.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_myscene, container, false);

            ButterKnife.bind(this, rootView);

            //同时又包含了初始化appbar布局
            initToolbar(rootView);

        } else {
            ViewParent parent = rootView.getParent();//缓存的view在重新添加到container时需要先从旧的parent中移除
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs the toolbar menu setup again 2 seconds after resuming, on the main thread. The
        // subscription is dropped if the fragment pauses first.
        Observable.just(null).delay(2L, TimeUnit.SECONDS)
                .compose(RxHelper.ioToMainTransformer())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                .subscribe(this::updateMenu, Throwable::printStackTrace);

        // Rebuilds the host's options menu, then refreshes the notice line. A logged-in user whose
        // record is available gets the stored low-battery warning or the normal text; a logged-out
        // state gets the normal text.
        getActivity().invalidateOptionsMenu();
        if (accountManager().isLoggedIn()) {
            User user = accountManager().getUser();
            if (user != null) {
                notifyLowVoltage(user);
            }
        } else {
            main_introduce.setText("今日家中一切正常，请安心~");
            // Opaque white, the same colour notifyLowVoltage uses for the normal message.
            main_introduce.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        RxBus.get().unregister(this);
        // Drops the scene list stored by showScenes.
        SceneCache.clear();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scenes load here only with a login. Otherwise the LoginResponseEvent handler loads them
        // after a successful login.
        if (accountManager().isLoggedIn()) {
            loadScenes();
        }

        //天气
        appComponent().getApiService().addWeatherListener(this::showWeather);
        // The banner request runs whether or not a user is logged in.
        loadBanner();
    }

    private void loadBanner() {
        // Sends the current time in milliseconds as the first argument and 21 as the second. The
        // response reaches loadBackground on the main thread.
        appComponent().getUserApi()
                .getImgMsg("" + System.currentTimeMillis(), 21)
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(this::loadBackground, Throwable::printStackTrace);
    }

    private void loadScenes() {
        String accountId = accountManager().getToken();
        // No request is made without a token.
        if (TextUtils.isEmpty(accountId)) return;
        sceneController.loadScenes(accountId);
    }

    /**
     * 设置工具条item
     */
    private void setupToolbarMenu() {
        // An empty toolbar menu marks the first call. After inflation this check fails, so the
        // click listener and the badge are applied once per toolbar menu.
        if (!toolbar.getMenu().hasVisibleItems()) {//toolbar没有item,通过fragment设置item
            toolbar.inflateMenu(R.menu.main_menu_myscene);
            toolbar.setOnMenuItemClickListener(item -> onOptionsItemSelected(item));

            // The unread flag is a stored preference read as a Boolean, with false as the default.
            Boolean haveNewMessage = (Boolean) PrefsUtils.getValue(getActivity(), "iaHaveNewMessage", false);
            if (haveNewMessage) {//有新消息时显示角标
                showMessageUnreadBadge();
            }
        }
    }

    /**
     * 设置未读消息的bubble
     */
    private void showMessageUnreadBadge() {
        // Draws the message icon into a bitmap of the icon's intrinsic size, paints the badge over
        // the icon's top right area, and swaps in that bitmap as the item's icon.
        int itemId = R.id.messagelist;
        MenuItem messagelist = toolbar.getMenu().findItem(itemId);

        Drawable drawable = messagelist.getIcon();
        Context context = getActivity();
        int drawableIntrinsicWidth = drawable.getIntrinsicWidth();
        int drawableIntrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(drawableIntrinsicWidth, drawableIntrinsicHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, drawableIntrinsicWidth, drawableIntrinsicHeight);
        drawable.mutate().draw(canvas);


        Drawable bubble = ContextCompat.getDrawable(context, R.drawable.main_scene_message_read_flag);


        Rect bounds = new Rect();
        // Example at density 2.5 with a 60 px wide icon: 9.2 dp is 23 px and 8 dp is 20 px, so the
        // badge's left edge sits at 37 px and its top at 20 px. The badge keeps its own intrinsic
        // size.
        bounds.left = drawableIntrinsicWidth - DensityUtils.dp2px(context, 9.2F);
        bounds.top = DensityUtils.dp2px(context, 8.0F);
        bounds.right = bounds.left + bubble.getIntrinsicWidth();
        bounds.bottom = bounds.top + bubble.getIntrinsicHeight();
        //消息图标右上角
        bubble.setBounds(bounds);
        bubble.draw(canvas);

        messagelist.setIcon(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * 提取主色调
     */
    private void extractPalette(Bitmap bitmap) {
        // Palette generation runs asynchronously and passes its result to applyPaletteColor.
        androidx.palette.graphics.Palette.from(bitmap)
                .generate(this::applyPaletteColor);

    }

    /**
     * 改变主色调
     */
    void applyPaletteColor(androidx.palette.graphics.Palette palette) {
        // getVibrantColor returns the default when the image has no vibrant swatch. In that case
        // the layout's own scrim colour is kept; otherwise the vibrant colour becomes the
        // collapsed header's scrim.
        int defaultColor = ContextCompat.getColor(getActivity(), R.color.mainSceneContentScrimColor);
        int customContentScrim = palette.getVibrantColor(defaultColor);
        if (customContentScrim != defaultColor) {
            collapLayout.setContentScrimColor(customContentScrim);
        }
    }

    /**
     * Ends the spinner and reopens scene taps; onRefresh schedules it.
     */
    void stopRefresh() {
        mRefreshSR.setRefreshing(false);
        itemsEnabled = true;
    }

    void loadBackground(ImgMsgResponse imgMsgResponse) {
        // A failed response leaves both the background and the banner link unchanged.
        if (imgMsgResponse.isSuccess()) {
            // Appends the response path to a fixed image host and keeps the response address for
            // banner taps in onClick.
            String url = "https://img.smarthome.example:9083" + imgMsgResponse.url;
            bannerAddress=imgMsgResponse.address;
            // The image is loaded as a bitmap and centre-cropped. When it is ready it becomes the
            // header background and is passed to extractPalette for the scrim colour.
            Glide.with(this).asBitmap().load(url).centerCrop().into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                        com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                    main_myscene_bg.setImageDrawable(new BitmapDrawable(BaseContext.getResources2(), resource));
                    extractPalette(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    /**
     * The link opened when the banner is tapped. It stays null until loadBackground receives a
     * successful response.
     */
    private String bannerAddress;

    @OnClick({R.id.main_myscene_bg, R.id.main_addscene_alarm})
    public void onClick(View view) {

        // A banner tap opens the web page only once a non-empty link has arrived.
        switch (view.getId()) {
            case R.id.main_myscene_bg:
                if (bannerAddress!=null&&!bannerAddress.equals("")){
                    WebViewActivity.start(getActivity(),bannerAddress,"智能家居");
                }
                break;
        }

    }

    /**
     * 打开场景
     */
    void startScene(NewScene scene, View v) {
        // Without a login only a toast is shown; otherwise the presenter is asked to enable the
        // scene by its id.
        if (!accountManager().isLoggedIn()) {
            showShortToastRes(R.string.please_login);
        } else {
            sceneController.setSceneEnabled(scene.id, accountManager().getToken());
        }
    }

    /**
     * The null check covers the delayed call scheduled by the SceneChangedEvent handler.
     */
    void notifyScenesChanged() {
        if (sceneWrapperAdapter != null) {
            sceneWrapperAdapter.notifyDataSetChanged();
        }
    }

    void openAddScene() {
        AddSceneActivity.start(getActivity());
    }

    @Override
    public void showScenes(List<NewScene> list) {
        // A null or empty list is ignored. This leaves the current rows in place and, during a
        // refresh, leaves the spinner to onRefresh's timer.
        if (!ListUtils.isEmpty(list)) {
            sceneAdapter.clear();
            sceneAdapter.addAll(list);
            // While the views are unbound mRefreshSR is null. The scenes are still added, but the
            // spinner, the tap flag and the cache are not touched.
            if (mRefreshSR != null) {
                mRefreshSR.setRefreshing(false);
                itemsEnabled = true;
                SceneCache.put(list);
            }
        }
    }

    @Override
    public void onSceneDeleted(boolean result, String sceneId) {
        // The matcher compares each item's id with sceneId, and only a successful delete removes
        // the matching row.
        if (result) {
            sceneAdapter.removeMatching((Object item, String id) -> item instanceof NewScene
                    ? TextUtils.equals(((NewScene) item).id, id) : false, sceneId);
        }
    }

    @Override
    public void onControlResult(boolean result, String s) {
        // A failed control shows nothing.
        if (result) {
            showShortToast(getString(R.string.main_addscene_ctl_success));//控制成功
        }
    }

    /**
     * The emitted value is ignored; it only triggers setupToolbarMenu.
     */
    void updateMenu(Object anEvent) {
        setupToolbarMenu();
    }

    /**
     * 每行显示的item个数
     */
    final int viewTypeNormal = 1;
    /**
     * View types of the device strip cells: 1 is a device and 2 is the "more" cell placed at index
     * columnCount.
     */
    final int viewTypeLoadMore = 2;
    /**
     * Stays at 1 until updateColumnCount runs. While it is 1 or less, no strip gets a "more" cell.
     */
    int columnCount = 1;//initial value
    /**
     * Upper bound applied to columnCount however wide the list is.
     */
    final int maxColumnCount = 6;
    /**
     * Tracks the layout watch on the first row's device strip. It is replaced each time that strip
     * is bound before it has a width, and dropped once it has one.
     */
    Subscription measureSubscription;

    /**
     * 根据列表宽度计算每行显示的设备个数
     */
    void updateColumnCount(Void aVoid) {
        // The usable width is the measured width minus the horizontal padding. A further 92 dp is
        // reserved, and the rest is divided by 30 dp per device cell.
        int recyclerPadding = sceneRecyclerView.getPaddingLeft() + sceneRecyclerView.getPaddingRight();
        float padding = DensityUtils.dp2px(getContext(), 92.0F);
        int usableWidth = sceneRecyclerView.getMeasuredWidth() - recyclerPadding;

        // Example at density 3: a 1080 px list with no padding gives (1080 - 276) / 90 = 8.9,
        // floored to 8 and capped to 6, while a 600 px list gives 3.6, floored to 3. A width of 0
        // gives a negative count, and the strips then add no "more" cell.
        columnCount = (int) Math.floor(((float) usableWidth - padding) / (float) DensityUtils.dp2px(getActivity(), 30.0F));
        if (columnCount >= maxColumnCount) {
            columnCount = maxColumnCount;
        }
        gridItemDecoration.setColumnCount(columnCount);
        int spacing = DensityUtils.dp2px(BaseContext.getAppContext(), 20.0F);
        gridItemDecoration.setSpacing(spacing);

        // Only the first layout counts; later width changes do not recompute columnCount.
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
    }

    void showWeather(WeatherForcastData weatherForcastData) {
        // Null data leaves the readings as they are. The air-quality value is shown with a "
        // PM2.5" suffix in the humidity view, and the degree string from resources is stripped
        // from the temperature first.
        if (weatherForcastData != null) {
            WeatherForcastData.WeatherData today = weatherForcastData.today;
            String aqi = today.aqi;
            String curTemp = today.curTemp.replaceAll(BaseContext.getResources2().getString(R.string.tempDegrees), "");
            curHumTv.setText(aqi + " PM2.5");
            currTempTv.setText(curTemp);
        }
    }

    /**
     * 初始化工具条和场景列表
     */
    void initToolbar(View view) {
        main_introduce.setText("今日家中一切正常，请安心~");
        // The toolbar is looked up here, and setupToolbarMenu depends on it from onStart onward.
        toolbar = (Toolbar) ButterKnife.findById(view, R.id.mToolbar);
        ((BaseActivity) getActivity()).configToolbar(view, true);

        sceneAdapter = new DataAdapter<>();
        if (gridItemDecoration == null) {
            gridItemDecoration = new GridItemDecoration();
        }
        // The wrapper draws its rows from sceneAdapter and binds each row with bindSceneItem; it
        // also supplies the empty-prompt row enabled in initSceneList.
        sceneWrapperAdapter = new MultiTypeAdapter.Builder<NewScene>()
                .items((List<NewScene>) null)
                .data(sceneAdapter)
                .viewProvider(new ItemViewProvider<NewScene>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.main_item_myscene;
                    }

                    @Override
                    public int getItemViewType(int position, NewScene scene) {
                        // Row 0 gets type 0 and the other rows type 1, with the same layout for
                        // both. Because RecyclerView recycles holders per type, the first row,
                        // which bindSceneDevices watches for measurement, never reuses another
                        // row's holder.
                        return position == 0 ? 0 : 1;
                    }
                })
                .build(this::bindSceneItem);
        // Scenes stack vertically, one per row.
        sceneRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sceneRecyclerView.setAdapter(sceneWrapperAdapter);
    }

    public void notifyLowVoltage(User user) {
        String deviceid = user.getLoginname();
        // The low-battery devices are the stored preference, keyed by "lowvoltage" plus the login
        // name.
        Set<String> lowSet = (Set<String>) PrefsUtils.getValue(getActivity(), "lowvoltage" + deviceid, new HashSet<String>());
        //电压低，发出警报
        if (lowSet != null && lowSet.size() > 0) {
            // Builds one "name(uuid) " entry per stored uuid. The name comes from the device
            // repository and is empty for a blank uuid or an unknown device. Example: stored uuids
            // A and B where only A is named Lamp give "Lamp(A) (B) " before the warning text.
            String toolbasTitle = "";
            for (String deviceuuid : lowSet) {
                //获取自己设置的设备名称
                String findDevice = "";
                if (!TextUtils.isEmpty(deviceuuid)) {
                    DeviceRepository instance = AppDevicesPresenter.getInstance();
                    DeviceUUIDInfo deviceInfoFromDevice = instance.findDeviceByUuid(deviceuuid);
                    if (deviceInfoFromDevice != null && deviceInfoFromDevice.deviceInfo != null && deviceInfoFromDevice.deviceInfo.deviceName() != null) {
                        findDevice = deviceInfoFromDevice.deviceInfo.deviceName();
                    }
                }
                toolbasTitle = toolbasTitle + findDevice + "(" + deviceuuid + ") ";
            }
            // The warning uses its own text colour; with no stored uuids the else branch restores
            // white and the normal message.
            main_introduce.setTextColor(Color.parseColor("#913336"));
            main_introduce.setText(toolbasTitle + "电压低，请及时更换电池！");
        } else {
            //设置别的提示
            main_introduce.setTextColor(Color.WHITE);
            main_introduce.setText("今日家中一切正常，请安心~");
        }
    }

    void onDeleteConfirmed(String sceneui, DialogInterface dialogInterface,
            int which) {
        // The dialog and the button index are unused. Only the captured scene id and the current
        // token are sent.
        sceneController.deleteScene(sceneui, accountManager().getToken());
    }

    /**
     * 在删除场景前提示
     *
     * @return true
     */
    public boolean confirmDeleteScene(NewScene scene) {
        // The id is captured before the dialog is shown, so the positive button deletes exactly
        // the scene that was pressed. The method returns true either way, so the long press always
        // counts as consumed.
        String sceneui = scene.id;
        if (!accountManager().isLoggedIn()) {
            showShortToastRes(R.string.please_login);
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle(R.string.dilaog_title_alert)
                    .setMessage(R.string.ensure_delete_scene_msg)
                    .setPositiveButton(R.string.ok, (dialog, which) -> onDeleteConfirmed(sceneui, dialog, which))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
        return true;

    }

    void onSceneItemClick(ViewGroup group, View view, NewScene scene, Integer position) {
        // Taps are ignored while the list holds no scenes, which is when only the empty view is
        // shown, and while a refresh is loading them.
        if (itemsEnabled && sceneWrapperAdapter.getDataCount() != 0) {
            // position is the wrapper's adapter position, and openSceneEditor checks it against
            // the data count.
            openSceneEditor(position.intValue());
        }
    }

    Boolean onSceneItemLongClick(ViewGroup group, View view, NewScene scene, Integer position) {
        // onSceneLongPress always returns true, so the long press is consumed even when no dialog
        // appears.
        return onSceneLongPress(position.intValue());
    }

    void onDeviceItemTap(RecyclerView.ViewHolder holder) {
        if (sceneWrapperAdapter.getDataCount() != 0) {
            // Uses the holder's adapter position as the scene position; openSceneEditor applies
            // the same bounds checks.
            openSceneEditor(holder.getAdapterPosition());
        }
    }

    void onDeviceItemLongPress(RecyclerView.ViewHolder holder) {
        onSceneLongPress(holder.getAdapterPosition());
    }

    public boolean onSceneLongPress(int position) {
        // Long presses are ignored while a refresh is loading, and the instanceof check skips any
        // row that is not a scene.
        if (itemsEnabled && sceneWrapperAdapter.getItemCount() > 0) {
            Object item = sceneWrapperAdapter.getItem(position);
            if (item instanceof NewScene) {
                confirmDeleteScene((NewScene) item);
            }
        }
        return true;
    }

    public void openSceneEditor(int position) {

        // Positions outside 0 to getDataCount() - 1 are ignored. This covers -1 from a holder no
        // longer in the adapter, and the empty-prompt row shown when the data count is 0.
        if (sceneWrapperAdapter.getDataCount() != 0 && position >= 0 && position < sceneWrapperAdapter.getDataCount()) {
            Object item = sceneWrapperAdapter.getItem(position);
            if (item instanceof NewScene) {
                NewScene scene = (NewScene) item;

                AddSceneActivity.startForScene(getActivity(), scene.id);
            }
        }
    }

    /**
     * 绑定场景item下的device items
     */
    private void bindSceneDevices(ViewHolder vh, NewScene scene) {
        // Each bind builds a fresh data adapter and wrapper for the row's device strip.
        RecyclerView deviceRV =
                (RecyclerView) vh.getView(R.id.sceneDeviceRv);

        DataAdapter<DeviceUUIDInfo> subAdapter = new DataAdapter<>();
        MultiTypeAdapter<DeviceUUIDInfo> multiTypeAdapter = new MultiTypeAdapter.Builder<DeviceUUIDInfo>()
                .data(subAdapter)
                .viewProvider(new ItemViewProvider<DeviceUUIDInfo>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 2: // viewTypeLoadMore
                                return R.layout.main_scene_item_loadmore;
                            default://viewTypeNormal
                                return R.layout.main_scene_item_device;
                        }
                    }

                    @Override
                    public int getItemViewType(int position, DeviceUUIDInfo deviceUUIDInfo) {
                        // Example with columnCount 4 and six devices: the bound list has seven
                        // items, so positions 0 to 3 and 5 to 6 are devices and position 4 is the
                        // "more" cell. With columnCount 1 or less, every position is a device.
                        int staticLayoutResId = 0;
                        int loadMoreItem = columnCount;
                        //超出列数时，在第columnCount个位置显示“更多”
                        if (columnCount <= 1 || position != loadMoreItem) {
                            staticLayoutResId = 1;
                        } else {
                            staticLayoutResId = 2;
                        }
                        return staticLayoutResId;
                    }
                })
                .items((List<DeviceUUIDInfo>) null)
                .build(this::bindDeviceItem);
        deviceRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        deviceRV.setNestedScrollingEnabled(false);

        // The tag marks strips that already carry the shared decoration, so a recycled strip is
        // not decorated twice. A missing or false tag means the strip has not been decorated yet.
        Object addItemDecoration = deviceRV.getTag(R.id.addItemDecoration);
        boolean before = !(addItemDecoration instanceof Boolean) || !(Boolean) addItemDecoration;
        if (before) {
            deviceRV.addItemDecoration(gridItemDecoration.getDecoration());
            deviceRV.setTag(R.id.addItemDecoration, true);
        }

        deviceRV.setAdapter(multiTypeAdapter);


        //add devices
        List<SceneTask> scenetasks = scene.scenetasks;
        // Collects each task's uuid in task order and looks up the matching device entries in the
        // repository.
        if (!ListUtils.isEmpty(scenetasks)) {
            String[] uuids = new String[scenetasks.size()];
            int i = 0;
            for (SceneTask task : scenetasks) {
                uuids[i] = task.uuid;
                i++;
            }
            List<DeviceUUIDInfo> resultUUIDInfo = getDeviceRepository().findByUuids(Arrays.asList(uuids));

            subAdapter.addAll(resultUUIDInfo);
            // Example: columnCount 3 and five devices add an empty DeviceUUIDInfo at index 3,
            // which getItemViewType turns into the "more" cell. With three devices or fewer, or
            // with columnCount 1, nothing is added.
            if (columnCount > 1 && subAdapter.size() > columnCount) {
                subAdapter.add(new DeviceUUIDInfo(), columnCount);
            }
        }

        // The shared handler is attached to each strip as it is bound, together with the tap and
        // long-press actions.
        deviceLayoutHelper.setFindRecyclerFromParent(true).attachTo(deviceRV);
        deviceLayoutHelper.setTapAction(this::onDeviceItemTap);
        deviceLayoutHelper.setLongPressAction(this::onDeviceItemLongPress);

        //首个item尚未测量时先隐藏，测量完成后再显示
        if (vh.getAdapterPosition() == 0 && deviceRV.getMeasuredWidth() <= 0) {
            deviceRV.setAlpha(0.0F);
            // Only one pending watch is kept, so any earlier one is cancelled before the new strip
            // is observed.
            RxHelper.unsubscribeQuietly(measureSubscription);
            measureSubscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(deviceRV)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> onRecyclerMeasured(deviceRV, aVoid));
        }

    }

    /**
     * Acts as the indexOf matcher: it returns true for the scene whose id equals uuid. As a side
     * effect it removes from that scene every task whose id equals textPairHolder.first and sets
     * taskRemoved.
     */
    Boolean removeTaskFromScene(TextPairHolder textPairHolder, Object o, String uuid) {
        if (o instanceof NewScene) {
            NewScene scene = (NewScene) o;
            List<SceneTask> scenetasks = scene.scenetasks;
            boolean equals = TextUtils.equals(scene.id, uuid);
            if (equals) {
                if (!ListUtils.isEmpty(scenetasks)) {
                    Iterator<SceneTask> iterator = scenetasks.iterator();
                    while (iterator.hasNext()) {
                        SceneTask task = iterator.next();
                        if (task != null && !TextUtils.isEmpty(task.id) && TextUtils.equals(textPairHolder.first, task.id)) {
                            iterator.remove();
                            taskRemoved = true;
                        }
                    }
                }
            }
            return equals;
        }
        return false;
    }

    void onRecyclerMeasured(RecyclerView deviceRV, Void aVoid) {
        // Global layouts can fire many times. Once the strip has a width it becomes visible, the
        // whole scene list is rebound, and the watch ends.
        if (deviceRV.getMeasuredWidth() > 0) {
            deviceRV.setAlpha(1.0F);
            if (sceneWrapperAdapter != null) {
                sceneWrapperAdapter.notifyDataSetChanged();
            }
            RxHelper.unsubscribeQuietly(measureSubscription);
        }
    }

    void bindDeviceItem(ViewHolder vh, DeviceUUIDInfo info) {

        // A type 1 cell shows the device's colour icon only when its info carries a positive
        // drawable id; otherwise no image is set. The "more" cell always shows a fixed icon.
        if (vh.getItemViewType() == 1) {
            int uuidaDrawable = 0;
            if (info != null && info.uuidaInfo != null) {
                if (info.uuidaInfo.uuida != null) {
                    uuidaDrawable = info.uuidaInfo.uuida.colorDrawableResId;
                }
                if (uuidaDrawable > 0) {
                    vh.setImageResource(R.id.sceneDeviceIV, uuidaDrawable);
                }
            }

        } else {
            vh.setImageResource(R.id.sceneDeviceIV, R.drawable.see_scene_more);
        }
    }

    /**
     * 一个场景的item
     */
    void bindSceneItem(ViewHolder vh, final NewScene scene) {
        // Styles the row, sets its name, fills its device strip and wires the start button to
        // startScene for this scene.
        bindItemBackground(vh, scene);

        vh.setText(R.id.sceneTV, scene.name);

        bindSceneDevices(vh, scene);

        vh.setOnClickListener(R.id.sceneStartBtn, v -> startScene(scene, v));

    }

    /**
     * 设置场景item的背景和开始按钮
     */
    public void bindItemBackground(ViewHolder vh, Object object) {
        // Builds a background with a 10 dp radius on all four corners in the scene background
        // colour. The start button goes through gridItemDecoration.adjustStartButton before its
        // label is set.
        float itemRadius = DensityUtils.dp2px(getActivity(), 10.0F);
        GradientDrawable backgroundResId =
                DrawableUtils.createRoundedBackground(ContextCompat.getColor(getActivity(), R.color.sceneBgColor),
                        itemRadius, itemRadius, itemRadius, itemRadius);

        vh.itemView.setBackground(backgroundResId);

        TextView item_myscene_start = (TextView) vh.getView(R.id.sceneStartBtn);
        gridItemDecoration.adjustStartButton(item_myscene_start);
        item_myscene_start.setText(R.string.main_scene_start);
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        // Performs the same menu rebuild and notice refresh as onResume, except that a logged-out
        // state leaves the notice text untouched.
        getActivity().invalidateOptionsMenu();
        if (accountManager().isLoggedIn()) {
            User user = accountManager().getUser();
            if (user != null) {
                notifyLowVoltage(user);
            }
        }
    }

    @Subscribe
    public void onEvent(LoginResponseEvent event) {
        // Only a successful login response reloads the scenes.
        if (event != null && event.getResponse() != null && event.getResponse().isSuccess()) {
            loadScenes();
        }
    }

    @Subscribe
    public void onEvent(SceneClearEvent event) {
        // Empties the list at once; the wrapper then shows its empty-prompt row.
        if (event != null) {
            sceneAdapter.clear();
            sceneWrapperAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(SceneRenameEvent event) {
        if (event != null) {
            String sceneId = event.sceneId;
            final String newName = event.name;
            // Blank ids or names are ignored. The mapper renames the matching scene in place and
            // returns null for items that are not scenes.
            if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(newName)) {
                sceneAdapter.update((Object item, String id) -> item instanceof NewScene
                        ? TextUtils.equals(((NewScene) item).id, id) : false, sceneId, new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        NewScene scene;
                        if (o instanceof NewScene) {
                            ((NewScene) o).name = newName;
                            scene = (NewScene) o;
                        } else {
                            scene = null;
                        }
                        return scene;
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(NewSceneEvent event) {
        if (event != null && event.scene != null) {
            // The changed scene replaces the entry with the same id, and then the list is reloaded
            // through the presenter.
            sceneAdapter.replace((Object item, NewScene newScene) -> item instanceof NewScene
                    ? TextUtils.equals(((NewScene) item).id, newScene.id) : false, event.scene);
            loadScenes();
        }
    }

    @Subscribe
    public void onEvent(TextPairHolder event) {
        // first is read as the task id and second as the scene id, matching how
        // removeTaskFromScene uses them. The row is redrawn only when a task was removed and the
        // scene was found.
        if (event != null && !TextUtils.isEmpty(event.first) && !TextUtils.isEmpty(event.second)) {
            int index = sceneAdapter.indexOf((Object item, String sceneId) -> removeTaskFromScene(event, item, sceneId),
                    event.second);
            if (taskRemoved && index >= 0) {
                sceneWrapperAdapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe
    public void onEvent(SceneChangedEvent event) {
        // The redraw is delayed by one second. It is skipped when the fragment is detached, its
        // activity is finishing, or the event has no id.
        if (!isDetached() && (getActivity() == null || !getActivity().isFinishing()) && event != null && !TextUtils.isEmpty(event.id)) {
            RxHelper.scheduleDelayed(1000L, this::notifyScenesChanged);
        }
    }

    @Subscribe
    public void onEvent(SceneListRefreshEvent event) {
        // Only redraws the rows; nothing is reloaded.
        if (event != null && !isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            sceneWrapperAdapter.notifyDataSetChanged();
        }
    }

}
