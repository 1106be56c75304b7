/*
 * Serves as the process's Application object and as the app's SessionManager: it starts shared
 * services, tracks activities and reacts to bus events and push messages. onCreate stores the
 * static instance, registers on RxBus and opens the message and sensor databases. It then has
 * MqttManager call back initApiComponent to build apiComponent, and installs lifecycle callbacks
 * that keep activityStack, topActivity and resumedActivity current; later handlers read those
 * fields to choose between opening a screen and posting a notification. A login event wipes the
 * previous session state, stores the new session, reloads device data and reopens the MQTT and
 * websocket links, while logout and token-invalid events wipe state and lead back to the login
 * screen. The push callbacks drop messages while nobody is logged in, dispatch on the message
 * code, play a sound or vibrate according to saved preferences, show a notification and insert
 * MessageModel rows into messageStore.
 */
package com.brirebex.smarthome.wifiapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.igexin.sdk.PushManager;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.offlinegateway.event.TcpConnectionCloseEvent;
import com.brirebex.smarthome.api.brasatia.BrasaTiaServiceModule;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.api.http.ApiServiceModule;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ActCVAUUIDAddEvent;
import com.brirebex.smarthome.base.event.ActCVAUUIDRemoveEvent;
import com.brirebex.smarthome.base.event.AppDeviceInfoListEvent;
import com.brirebex.smarthome.base.event.BindModifyDeviceEvent;
import com.brirebex.smarthome.base.event.BindNewDeviceEvent;
import com.brirebex.smarthome.base.event.FenmenoDeviceBindEvent;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessReVaildEvent;
import com.brirebex.smarthome.base.event.DeviceVaildAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.base.event.DoorLockSuccessEvent;
import com.brirebex.smarthome.base.event.HaveNewMessageEvent;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.event.MainActDeviceAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.ShareSceneToMeDeleteEvent;
import com.brirebex.smarthome.base.event.ShareSceneToMePushDeleteEvent;
import com.brirebex.smarthome.base.event.ShowToastEvent;
import com.brirebex.smarthome.base.event.TokenInValidEvent;
import com.brirebex.smarthome.base.event.UpgradeEvent;
import com.brirebex.smarthome.base.event.VideoCallEvent;
import com.brirebex.smarthome.base.event.WXSubscribeMessageEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.FenmenoUUIDAInfo;
import com.brirebex.smarthome.wifiapp.fenmeno.call.FenmeNoCallActivity;
import com.brirebex.smarthome.wifiapp.fenmeno.record.alarm.FenmeNoAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.IrDbFactory;
import com.brirebex.smarthome.wifiapp.main.myscene.ThirdDeviceCallActivity;
import com.brirebex.smarthome.wifiapp.push.IPushHandle;
import com.brirebex.smarthome.wifiapp.push.PushDeviceMsgData;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;
import com.brirebex.smarthome.wifiapp.push.YsPushMsgData;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiModule;
import com.brirebex.smarthome.wifiapp.user.forgetpwd.ForgetPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;

import appgraph.ActivityModule2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.di.AppModule;
import app.di.AppComponent;
import app.di.SessionManager;
import app.di.CachedSessionManager;
import app.di.MqttManager;
import app.di.AppComponent2;
import app.di.DeviceManager;

import app.json.PreferenceUtils;
import app.json.CollectionUtils;
import app.json.JsonUtil;
import app.json.StringUtil;

import app.doorlock.RxUtils;
import app.doorlock.NotificationUtils;
import toast.ToastUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Glide;

import fenmeno.event.DelDeviceEvent;
import events.DeviceListEvent2;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.CallEvent;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import app.network.DeviceHelper;
import app.core.OblatixConfig;
import app.update.AppUpdater;
import service.ServiceStarter;
import toast.ToastHelper;
import app.session.SessionManagerModule;
import app.shared.DateMessageUtils;
import messagedb.MessageDatabase;
import sensortemp.SensorTempDbManager;

import device.stream.SlotSteam;
import device.stream.SmartLockSteam;
import device.stream.StandardDataPoint;

/**
 * The static instance is assigned at the start of onCreate, so getInstance and getProxy return
 * null before the framework creates the Application; from(Context) instead casts the application
 * context it is given.
 */
public class AppApplication extends Application implements IPushHandle, SessionManager {

    private static final String TAG = "AppApplication";

    /**
     * Every activity created and not yet destroyed, in creation order; the lifecycle callbacks add
     * and remove entries, and the logout paths walk it to finish screens.
     */
    public ArrayList<Activity> activityStack = new ArrayList<>();
    /**
     * The activity in front: set on resume and cleared on pause only if it is still the same
     * object, so it is null whenever no screen of this app is resumed.
     */
    public Activity resumedActivity;
    /**
     * The most recently created activity; it is cleared only when that very activity is destroyed,
     * so it may point to a paused or stopped screen, and callers check isActivityGone before using
     * it.
     */
    public Activity topActivity;

    /**
     * Built by initApiComponent when MqttManager calls back from init; it is null until then, so
     * anything calling getApiComponent earlier gets null.
     */
    private AppComponent2 apiComponent;

    private ActivityModule2 appGraph;

    /**
     * Pair of (token or open id, push client id) last bound on the server; geTuiOnGetClientId
     * compares against it to skip a repeat bind, and the bind reply handlers fill in the client id
     * on success.
     */
    public Pair<String, String> openidPair;

    /**
     * Local store of notification messages; the push handlers insert MessageModel rows here,
     * tagged with the login name from getLoginName2.
     */
    private MessageDatabase messageStore;

    private SensorTempDbManager cacheManager;

    /**
     * Set and read only through the public accessors below; nothing in this class changes it
     * itself.
     */
    private boolean initialized;

    /**
     * Installed in onCreate as the RxJavaHooks error handler, so errors that RxJava reports
     * through its hooks are logged under "RxJavaError" instead of taking the default path.
     */
    private static void logRxError(Throwable e) {
        Log.e(TAG, "RxJavaError", e);
    }

    /**
     * Passed to MqttManager.init from initAppGraph; this app reports mode 0.
     */
    @Override
    public int getSessionMode() {
        return 0;
    }

    @Override
    public void setUser(User user) {
        // This accessor and the session accessors below forward to the CachedSessionManager
        // singleton, so the session record lives there rather than in this object.
        CachedSessionManager.getInstance().setUser(user);
    }

    @Override
    public User getUser() {
        return CachedSessionManager.getInstance().getUser();
    }

    @Override
    public int getUserId() {
        return CachedSessionManager.getInstance().getUserId();
    }

    @Override
    public String getToken() {
        return CachedSessionManager.getInstance().getToken();
    }

    @Override
    public String getLoginName() {
        return CachedSessionManager.getInstance().getLoginName();
    }

    @Override
    public boolean isLoggedIn() {
        return CachedSessionManager.getInstance().isLoggedIn();
    }

    /**
     * The URL a player streams a remote voice message from. The app runs no caching proxy, so it
     * is the URL itself.
     */
    public String buildUrl(String url) {
        return url;
    }

    /**
     * Same as buildUrl: the remote URL comes back unchanged.
     */
    public String getProxyUrl(String url) {
        return buildUrl(url);
    }

    /**
     * Ignores the context and returns the static instance, which is null before onCreate runs.
     */
    public static AppApplication getProxy(Context context) {
        return getInstance();
    }

    /**
     * getAccessToken, accessToken and isLogin are plain aliases for getToken and isLoggedIn.
     */
    public String getAccessToken() {
        return getToken();
    }

    public String accessToken() {
        return getToken();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * The account a door lock knows this app by (its appnum1 stream, "user app account"): the
     * login name.
     */
    public String getAppNum() {
        return getLoginName();
    }

    /**
     * The logged-in user's phone; the login name when the user record has none.
     */
    public String getUserPhone() {
        User user = getUser();
        // Falls back to the login name when the user is null or its mobile phone is null or empty;
        // for example, a user with mobilephone "" yields getLoginName().
        return user != null && !TextUtils.isEmpty(user.getMobilephone()) ? user.getMobilephone() : getLoginName();
    }

    @Override
    public void clear() {
        // Resets only the cached session; clearSessionState calls it last, after the camera API
        // logout and the MQTT close, which therefore still run while the session is present.
        CachedSessionManager.getInstance().clear();
    }

    public AppComponent2 getApiComponent() {
        return apiComponent;
    }

    public AppComponent getUserApi() {
        // Not the same object as apiComponent: this is the component MqttManager holds, not the
        // one built in initApiComponent.
        return MqttManager.getInstance().getApiComponent();
    }

    public static ActivityModule2 getAppGraph(Context context) {
        // Casts the application context, so the context must belong to this app; the graph is
        // built on the first call and the same instance is returned afterwards.
        AppApplication application = (AppApplication) context.getApplicationContext();
        ActivityModule2 graph = application.appGraph;
        if (graph == null) {
            graph = application.createAppGraph();
            application.appGraph = graph;
        }
        return graph;
    }

    private ActivityModule2 createAppGraph() {
        return new ActivityModule2(this);
    }

    private WifiAppComponent appComponent;

    /**
     * The older screens' component, built on first call and reused like the app graph above.
     */
    public WifiAppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = com.brirebex.smarthome.wifiapp.AppComponent.builder()
                    .setAppModule(new com.brirebex.smarthome.wifiapp.AppModule(this))
                    .build();
        }
        return appComponent;
    }

    public DeviceRepository getDeviceCache() {
        // Returns the AppDevicesPresenter singleton; getDeviceRepository and getDeviceStore hand
        // back this same object.
        return AppDevicesPresenter.getInstance();
    }

    /**
     * The cat-eye device registry. Nothing in the app sets up BrivaroManagerImpl yet, so this is
     * its null registry (what BrivaroManagerImpl.getInstance() hands out before its init).
     */
    public BrivaroManager getSessionRepo() {
        return NullBrivaroManager.getInstance();
    }

    public DeviceRepository getDeviceRepository() {
        return getDeviceCache();
    }

    public DeviceRepository getDeviceStore() {
        return getDeviceCache();
    }

    public void bindLoginInfo() {
        // Reads apiComponent and the session, so it must run after initApiComponent and after the
        // login has been stored; the login handler calls it right after onLoginResponse.
        DeviceCache.init(getApiComponent(), getLoginName(), getToken(), getUser());
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public SensorTempDbManager getCacheManager() {
        return cacheManager;
    }


    private void startServices() {
        // Scheduled from onCreate through RxUtils.runInBackground with a 250 ms delay, so the
        // services start after onCreate has returned.
        ServiceStarter.start(this);
    }

    /**
     * The server's logout result is ignored; the local logout in onEvent(LogoutEvent) goes ahead
     * whether the request succeeds or fails.
     */
    private static void onLogoutResponse(BaseResponse baseResponse) {
    }

    private static void onLogoutError(Throwable e) {
    }

    /**
     * Dialog for UpgradeEvent; onUpgradeDialogOk and the next UpgradeEvent set it back to null.
     */
    QMUIDialog upgradeDialog;
    /**
     * Dialog for a closed gateway connection; its dismiss listener sets it back to null so that a
     * later close event builds a new one.
     */
    QMUIDialog connectionDialog;

    /**
     * 清除状态
     */
    private void clearSessionState() {
        // Dropping the pending remote-open request keeps a lock reply or timeout that arrives
        // after the session change from being matched to it.
        pendingDoorLockOpen = null;
        AppApplication.getInstance().getApiComponent().getYsApiManager().logout();
        // Releases DeviceCache before MQTT is stopped and closed below.
        AppApplication.getInstance().resetServices();

        MqttManager.getInstance().stopListening();
        MqttManager.getInstance().close(null);

        // The session is cleared only after the services above have been torn down.
        AppApplication.getInstance().clear();
    }

    /**
     * 结束所有未销毁的界面
     */
    public void finishAllActivities() {
        // finish() only asks the activity to close; onActivityDestroyed removes it from
        // activityStack later, so the list keeps its size during this loop and indexing up to size
        // stays consistent.
        if (activityStack != null && !activityStack.isEmpty()) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity activity = activityStack.get(i);
                if (activity != null && !isActivityGone(activity)) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private static AppApplication instance;

    private static void onWxSubscribeError(Throwable e) {
        // Error path of the subscribe-message request started in onEvent(WXSubscribeMessageEvent);
        // it only shows a failure toast.
        ToastUtils.showShortToast("发送消息失败，请稍后再试");
    }

    public Vibrator vibrator;

    /**
     * Main-looper handler that is passed to MqttManager.startListening on each login.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because the later steps, and any callback they trigger, may call getInstance;
        // RxBus registration follows at once, before any service starts, so this object's
        // @Subscribe methods are live from the start.
        instance = this;

        // Chooses the test or production backend; it selects the device helper base URL here and
        // the MQTT environment on login.
        testApi = ApiConfig.isTestApi(this);

        //RxBus
        RxBusUtils.register2(this);

        //初始化数据库
        messageStore = new MessageDatabase(this);
        cacheManager = new SensorTempDbManager(this);

        RxJavaHooks.setOnError(AppApplication::logRxError);
        AppContext.setApplication(this);
        BaseContext.initialize(this);

        // Runs startServices off the main thread after 250 ms.
        RxUtils.runInBackground(250L, this::startServices);

        DeviceHelper.setServiceUrl(ApiConfig.getBaseUrl(testApi));

        // Loads the IR code tables from the raw resources irdb and irctl into the IR database
        // module.
        IrDbFactory.getIrDbModule().init(this, R.raw.irdb, R.raw.irctl);

        // MqttManager.init calls initApiComponent back, and that callback is where apiComponent
        // gets built.
        initAppGraph();
        // Only initialised here; the connection itself is opened in onEvent(LoginResponseEvent).
        WebSocketManager.getInstance().init(this, null, 0);

        // DialogX must be initialised before showReloginDialog can call MessageDialog.show.
        DialogX.init(this);

        // These callbacks keep activityStack, topActivity and resumedActivity in step with the
        // activity lifecycle; the event and push handlers read those fields to pick where to show
        // dialogs or launch screens.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
                // The newest created activity becomes topActivity even before it has resumed.
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Cleared only when the paused activity is the one recorded, so a pause of any
                // other activity leaves resumedActivity as it is.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activityStack.remove(activity);
                // Same identity rule as onPause: topActivity is dropped only when that very
                // activity is destroyed, and it is not moved back to an older one.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /**
     * 处理个推绑定客户端
     *
     * @param clientId       获取到的客户端
     * @param openIdResponse 返回结果
     */
    private void handleBindOpenidWithType(String clientId, String type, String openId, BaseResponse openIdResponse) {
        // On success the pair is stored only if clientId is still the latest client id; for
        // example, a reply for "a" that arrives after pushClientId changed to "b" is logged and
        // ignored, so no stale id is recorded here.
        if (openIdResponse.isSuccess()) {
            Log.e(TAG, "bindOpenid Success mCid = " + pushClientId + ",cid = " + clientId + ",type = " + type);
            if (!clientId.equals(pushClientId)) {
                return;
            }

            // The open id goes first, the same slot that geTuiOnGetClientId compares with the
            // token.
            openidPair = new Pair<>(openId, clientId);
        } else {
            Log.e(TAG, "bindOpenid Failure " + openIdResponse.code);
        }
    }

    /**
     * 处理个推绑定客户端
     *
     * @param clientId       获取到的客户端
     * @param openIdResponse 返回结果
     */
    private void handleBindOpenid(String clientId, String token, BaseResponse openIdResponse) {
        // Same rule as handleBindOpenidWithType, with the token as the first element of the pair.
        if (openIdResponse.isSuccess()) {
            Log.e(TAG, "bindOpenid Success mCid = " + pushClientId + ",cid = " + clientId);
            if (!clientId.equals(pushClientId)) {
                return;
            }

            openidPair = new Pair<>(token, clientId);
        } else {
            Log.e(TAG, "bindOpenid Failure " + openIdResponse.code);
        }
    }

    private void initAppGraph() {
        // apiComponent is built only when MqttManager invokes the initApiComponent callback given
        // here.
        MqttManager.getInstance().init(this, this::initApiComponent, getSessionMode());
    }

    /**
     * Each call replaces apiComponent with a new component built around the given ApiServiceModule
     * plus fresh session, camera and service modules.
     */
    public void initApiComponent(ApiServiceModule module) {

        //apiComponent
        apiComponent = ApiComponent.builder()
                .appModule(new AppModule(AppApplication.this))
                .apiServiceModule(module)
                .sessionManagerModule(new SessionManagerModule())
                .ysApiModule(new YsApiModule())
                .brasaTiaServiceModule(new BrasaTiaServiceModule())
                .build();
    }


    public void resetServices() {
        // Drops DeviceCache state; clearSessionState calls it on login, logout and session expiry.
        DeviceCache.release();
    }

    public DeviceManager getDeviceManager() {
        return DeviceCache.getInstance();
    }

    public MessageDatabase getMessageStore() {
        return this.messageStore;
    }

    /**
     * 初始化第三方
     */
    public void initThirdParty() {
        // Uses apiComponent's HTTP client for Glide URL loads, so this must run after
        // initApiComponent has built it.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        Glide.get(instance).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(apiComponent.getHttpClient()));

        //OblaTixSDK
        boolean hasPermissionPhone = EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
        // The SDK is initialised only when READ_PHONE_STATE has already been granted; this method
        // does not request the permission.
        if (hasPermissionPhone) {
            OblatixConfig.initSdk(this, false);
        }
        AppUpdater.initUpdate(this);
    }

    @SuppressLint("MissingPermission")
    public void vibrate2() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Pattern in milliseconds: wait 100, vibrate 400, wait 100, vibrate 400, one second in
        // all; repeat index -1 plays it once.
        long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
    }


    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ShowToastEvent event) {
        Log.e("AppShowToast", "event = " + event);
        // The toast uses the application context, so it can show even with no activity in front.
        showToast(getApplicationContext(), event.msg, event.duration);
    }

    /**
     * 推送消息 删除调用
     *
     * @param event
     */
    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ShareSceneToMePushDeleteEvent event) {
        Log.e("AppShowToast", "event = " + event);
        // The delete is forwarded only while the device cache still holds the uuid.
        if (getDeviceCache().hasDevice(event.uuid)) {
            RxBusUtils.post2(new ShareSceneToMeDeleteEvent(event.uuid));
        }
    }

    /**
     * The single outstanding remote door-open request; a newer request replaces it, and the open
     * result, its timeout or clearSessionState resets it to null.
     */
    private DoorLockRemoteOpenEvent pendingDoorLockOpen = null;

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DoorLockRemoteOpenEvent event) {
        // Remembered so that a matching lock reply in onEvent(TransmissionStringMessage), or its
        // timeout, can be recognised.
        this.pendingDoorLockOpen = event;
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DoorLockRemoteOpenTimeoutEvent event) {
        if (this.pendingDoorLockOpen == null) {
            return;
        }
        // Compared by identity: a timeout for a request that has since been replaced is ignored;
        // for example, open A, open B, then timeout A does nothing.
        if (this.pendingDoorLockOpen != event.doorLockRemoteOpenEvent) {
            return;
        }
        this.pendingDoorLockOpen = null;
        // Duration 0 is Toast.LENGTH_SHORT.
        showToastRes(getApplicationContext(), R.string.device_zigbeedoorlock_send_command_failure, 0);
    }

    /**
     * onEvent调用
     *
     * @param event 回调事件
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {
        // The first loop answers video-call streams: the first stream named videoCall or
        // videoClose ends the method, and a call event is posted only when that stream's first
        // datapoint equals the login name.
        TransmissionStringMessage.Data data = (TransmissionStringMessage.Data) event.data;
        List<TransmissionStringMessage.Streams> streams = data.streams;
        for (int i = 0; i < streams.size(); i++) {
            TransmissionStringMessage.Streams stream = streams.get(i);
            String streamId = stream.stream_id;
            if (streamId.equals("videoCall")) {
                //视频请求
                String s = stream.datapoints.get(0).value;
                String loginName = getLoginName();
                Log.e("AppApplication", "测试的数据" + loginName);
                if (s.equals(loginName)) {
                    // Posts the feed id with "answer"; the videoClose branch below posts "close"
                    // instead.
                    RxBusUtils.post2(new VideoCallEvent(String.valueOf(data.device.feed_id), "answer"));
                }
                return;
            } else if (streamId.equals("videoClose")) {
                if (stream.datapoints.get(0).value.equals(getLoginName())) {
                    RxBusUtils.post2(new VideoCallEvent(String.valueOf(data.device.feed_id), "close"));
                }
                return;
            }
        }

        //未处理远程开门信息,直接返回
        if (this.pendingDoorLockOpen == null) {
            return;
        }

        // Past the pending check, the rest of the method looks for the lock's reply to the pending
        // remote-open request.
        TransmissionStringMessage.Data messageData = (TransmissionStringMessage.Data) event.data;
        if (messageData == null || messageData.streams == null || messageData.device == null) {
            return;
        }

        //不是待处理远程开门命令的设备,不处理
        if (messageData.device.feed_id != this.pendingDoorLockOpen.feedid) {
            return;
        }

        // Only streams from the device the request went to get here; within them, null or empty
        // entries are skipped and only the lock's STATE1 stream counts.
        for (TransmissionStringMessage.Streams stream : messageData.streams) {
            if (stream == null) {
                continue;
            }
            if (TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            if (stream.datapoints == null) {
                continue;
            }

            if (!SmartLockSteam.STATE1.streamid().equals(stream.stream_id)) {
                continue;
            }

            for (TransmissionStringMessage.Datapoints datapoint : stream.datapoints) {
                if (datapoint == null) {
                    continue;
                }
                // Every datapoint of that stream is posted as DoorLockSuccessEvent, whatever its
                // value.
                RxBusUtils.post2(new DoorLockSuccessEvent(datapoint.value));

                // Only value "6" completes the request; any other value leaves it pending until
                // the result or the timeout event arrives.
                if ("6".equals(datapoint.value)) {   //开门信息
                    //清除事件消息
                    this.pendingDoorLockOpen = null;

                    showToast(getApplicationContext(), "远程开门成功", 0);
                    return;
                }
            }
        }


    }


    @Subscribe(tags = {@Tag("app")})
    public void onEvent(LoginResponseEvent event) {
        Log.e(TAG, "event:" + event);
        // 清除之前旧数据
        clearSessionState();

        // Order matters: the new session is stored first, and then bindLoginInfo and the device
        // list request read the token and login name from it.
        AppApplication.getInstance().onLoginResponse(event);
        AppApplication.getInstance().bindLoginInfo();

        // http请求设备列表
        getDeviceCache().clearCache();
        // The device cache was emptied just before this request, which fetches the camera device
        // list for the new login name.
        AppApplication.getInstance().getApiComponent().getYsApiManager().getDeviceListAndCache(AppApplication.getInstance().getLoginName());

        // Posted on again once the session is stored, so later subscribers see the new token.
        RxBusUtils.post2(event);

        // MQTT and the websocket connect last, once the token is in place.
        MqttManager.getInstance().startListening(testApi, AppApplication.getInstance().getToken(), mainHandler);
        MqttManager.getInstance().open();
        WebSocketManager.getInstance().connect();
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(AppDeviceInfoListEvent event) {
        Log.e(TAG, "event = " + event);
        // Updates the device manager first, then announces the list only if the manager reports it
        // is available.
        getDeviceManager().onDeviceListChanged(event);
        postDeviceList();
    }

    private void postDeviceList() {
        if (getDeviceManager().isAvailable()) {
            RxBusUtils.post2(new DeviceListEvent());
        }
    }

    /**
     * For each device uuid, the screens registered through ActCVAUUIDAddEvent;
     * onEvent(DeviceVaildAccessUnVaildEvent) uses it to close screens of devices that lost access.
     * Set membership follows the event's equals and hashCode.
     */
    public Map<String, Set<ActCVAUUIDAddEvent>> addEventsByUuid = new ArrayMap<>();

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ActCVAUUIDAddEvent event) {
        // Events without a uuid or an activity are ignored, so every stored event has both.
        if (TextUtils.isEmpty(event.uuid) || event.activity == null) {
            return;
        }

        Set<ActCVAUUIDAddEvent> set = addEventsByUuid.get(event.uuid);
        if (set == null) {
            set = new HashSet<>();
            set.add(event);
            addEventsByUuid.put(event.uuid, set);
        } else {
            set.add(event);
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(ActCVAUUIDRemoveEvent event) {
        if (event.event == null || TextUtils.isEmpty(event.event.uuid)) {
            return;
        }
        // Removing the last event leaves an empty set under the uuid; the invalid-access handler
        // skips empty sets.
        Set<ActCVAUUIDAddEvent> set = addEventsByUuid.get(event.event.uuid);
        if (set != null) {
            set.remove(event.event);
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DeviceVaildAccessUnVaildEvent event) {
        Log.e(TAG, "event:" + event);
        // For each invalid uuid, its registrations are removed, their live screens finished and
        // the uuid collected if it had any; for example, invalid {"u1","u2"} with screens only for
        // "u1" posts {"u1"} on the "mainAct" tag.
        if (event.unVaildUUIDSet == null || event.unVaildUUIDSet.isEmpty()) {
            return;
        }

        Set<String> set = new HashSet<>();
        for (String uuid : event.unVaildUUIDSet) {
            if (TextUtils.isEmpty(uuid)) {
                continue;
            }
            // remove() both reads and drops the entry, so a later event naming the same uuid finds
            // nothing left to close.
            Set<ActCVAUUIDAddEvent> eSet = addEventsByUuid.remove(uuid);
            if (eSet == null || eSet.isEmpty()) {
                continue;
            }
            set.add(uuid);

            //结束各个界面
            for (ActCVAUUIDAddEvent ev : eSet) {
                if (ev == null) {
                    continue;
                }
                if (ev.activity == null || isActivityGone(ev.activity)) {
                    continue;
                }
                ev.activity.finish();
            }
        }
        if (!set.isEmpty()) {
            RxBusUtils.postTagged("mainAct", new MainActDeviceAccessUnVaildEvent(set));
        }
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(DeviceVaildAccessReVaildEvent event) {
        // Only logged; screens closed earlier are not reopened.
        Log.e(TAG, "event:" + event);
    }


    @Subscribe(tags = {@Tag("app")})
    public void onEvent(LogoutEvent event) {

        // The token is read before clearSessionState wipes it; the server logout is
        // fire-and-forget on the io scheduler.
        String token = AppApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AppApplication.getInstance()    //
                    .getApiComponent() //
                    .getRxFromCachedApiService() //
                    .logout(token) //
                    .subscribeOn(Schedulers.io()) //
                    .subscribe(AppApplication::onLogoutResponse, AppApplication::onLogoutError);
        }

        // 清除之前旧数据
        clearSessionState();

        // logoutToLogin also clears the saved password and the saved login name.
        logoutToLogin(event.userName);
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(TokenInValidEvent event) {
        Log.e(TAG, "event:" + event);
        // The session is wiped first, so the dialog gets its name from getLoginName2, which then
        // falls back to the saved "loginName" preference.
        clearSessionState();

        showReloginDialog(false, getLoginName2());
    }

    /**
     * The bind, modify and unbind handlers below only empty the device cache; none of them fetches
     * a new list here.
     */
    @Subscribe
    public void onEvent(BindNewDeviceEvent event) {
        Log.e(TAG, "event:" + event);
        getDeviceCache().clearCache();
    }

    @Subscribe
    public void onEvent(BindModifyDeviceEvent event) {
        if (event == null) {
            return;
        }
        getDeviceCache().clearCache();
    }

    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        Log.e(TAG, "event:" + event);

        getDeviceCache().clearCache();
    }

    @Subscribe(tags = {@Tag("app")})
    public void onEvent(FenmenoDeviceBindEvent event) {
        Log.e(TAG, event + "");

        // Removes the device manager entry keyed by the login name, then empties the device cache.
        getDeviceManager().removeDevice(AppApplication.getInstance().getLoginName());

        // 清除设备列表,重新获取
        getDeviceCache().clearCache();
    }


    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(FenmeNoStateEvent event) {
        Log.e(TAG, "event:" + event);
        // State-change and delete events both remove the device manager entry for event.userName.
        getDeviceManager().removeDevice(event.userName);
    }

    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(DelDeviceEvent event) {
        Log.e(TAG, "event:" + event);
        getDeviceManager().removeDevice(event.userName);
    }

    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(DeviceListEvent2 event) {
        Log.e(TAG, "event:" + event);
        // Nothing is recorded or forwarded while the device manager is unavailable.
        if (getDeviceManager().isAvailable()) {
            getDeviceManager().setDeviceListener(event);

            // Reposts the event, then calls postDeviceList, which checks availability once more
            // before posting DeviceListEvent.
            RxBusUtils.post2(event);
            postDeviceList();
        }
    }

    @Subscribe(tags = {@Tag("fenmeno")})
    public void onEvent(CallEvent event) {
        Log.e(TAG, event.toString());
        // Only state "open", in any letter case, starts a call.
        if (!"open".equalsIgnoreCase(event.state)) {
            return;
        }
        // interval(4 s) limited to one item gives a single emission four seconds later, delivered
        // on the main thread.
        Observable.interval(4, TimeUnit.SECONDS) //
                .limit(1) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(aLong -> onBrivaroCall(event, aLong));
    }

    /**
     * The call screen opens only when the device manager knows the source id and the device cache
     * has a device under that device's name; otherwise the call is dropped without notice.
     */
    private void onBrivaroCall(CallEvent event, Long aLong) {
        String account = event.userName;
        String deviceid = event.sourceId;
        String sessionid = event.callId;
        BrivaroDevice brivaroDevice = getDeviceManager().findDevice(deviceid);
        if (brivaroDevice == null) {
            return;
        }
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceById(brivaroDevice.name);
        Log.e(TAG, "onEvent(BrivaroCallEvent event):" + device);
        if (device == null) {
            return;
        }

        // Plays "sms-received2" under the isSound and isShock preferences before opening the call
        // screen.
        playNotificationSound("sms-received2");
        FenmeNoCallActivity.startFenmeNoCallWithSid(getApplicationContext(), account, deviceid, sessionid, brivaroDevice.name, 1001);
    }

    @Subscribe
    public void onEvent(UpgradeEvent event) {
        // Any showing dialog is dismissed first and dropped, so each event builds a new one on the
        // screen in front with its own title.
        dismissUpgradeDialog();
        upgradeDialog = null;
        // Without a live resumed activity the event is dropped and no dialog is built.
        if (resumedActivity == null || isActivityGone(resumedActivity)) {
            return;
        }
        if (upgradeDialog == null) {
            upgradeDialog = new QMUIDialog.MessageDialogBuilder(resumedActivity)
                    .setTitle(event.desc)
                    .setCanceledOnTouchOutside(false)
                    .addAction(R.string.ok, this::onUpgradeDialogOk)
                    .create(R.style.QMUI_BottomSheet);
        }

        // Shown only if it is not already showing.
        if (!upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is currently showing.
     */
    private void dismissUpgradeDialog() {
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
    }

    private void onUpgradeDialogOk(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // Cleared so the next UpgradeEvent builds a fresh dialog.
        upgradeDialog = null;
    }

    private void onConnectionDialogOk(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // Uses whichever activity is resumed when OK is pressed, not necessarily the one the
        // dialog was built on.
        LoginActivity.launch(resumedActivity, null);
        resumedActivity.finish();
    }

    private void onConnectionDialogDismiss(DialogInterface dialogInterface) {
        connectionDialog = null;
    }

    /**
     * 当网关链接断开后 , 返回此消息
     *
     * @param connectionCloseEvent 事件消息
     */
    @Subscribe
    public void onEvent(TcpConnectionCloseEvent connectionCloseEvent) {
        // Nothing is shown without a live resumed activity; during the splash screen the app goes
        // straight to login with a failure toast instead of a dialog.
        if (resumedActivity == null || isActivityGone(resumedActivity)) {
            return;
        }
        if (resumedActivity instanceof SplashActivity) {
            LoginActivity.launch(resumedActivity, null);
            resumedActivity.finish();
            ToastHelper.show(this, "登录失败");
            return;
        }
        // A dialog that is already showing is dismissed before the check below decides whether to
        // build a new one.
        if (connectionDialog != null && connectionDialog.isShowing()) {
            connectionDialog.dismiss();
        }
        if (connectionDialog == null) {
            connectionDialog = new QMUIDialog.MessageDialogBuilder(resumedActivity).setMessage("网关已断开，请重新连接！")
                    .setCanceledOnTouchOutside(false)
                    .addAction(R.string.ok, this::onConnectionDialogOk)
                    .create(R.style.QMUI_BottomSheet);
            // The listener nulls the field on each dismiss, including the one from the OK button.
            connectionDialog.setOnDismissListener(this::onConnectionDialogDismiss);
        }

        if (!connectionDialog.isShowing()) {
            connectionDialog.show();
        }

    }

    @Subscribe
    public void onEvent(WXSubscribeMessageEvent event) {
        // Only the "confirm" action sends the subscription to the server with the session token
        // and the response's open id; any other action just shows a cancel toast.
        if (TextUtils.equals("confirm", event.resp.action)) {
            apiComponent.getRxFromCachedApiService() //
                    .subscribe(getInstance().getToken(), event.resp.openId) //
                    .subscribeOn(Schedulers.io()) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(AppApplication::showWxSubscribeResult, AppApplication::onWxSubscribeError);
        } else {
            ToastUtils.showShortToast("取消订阅");
        }
    }

    private static void showWxSubscribeResult(BaseResponse baseResponse) {
        // Success shows a fixed hint; otherwise the server's msg text is shown as it came.
        if (baseResponse.isSuccess()) {
            ToastUtils.showShortToast("发送消息成功，请打开微信查看");
        } else {
            ToastUtils.showShortToast(baseResponse.msg);
        }
    }

    public static AppApplication from(Context context) {
        // A null context gives null instead of throwing.
        return context == null ? null : (AppApplication) context.getApplicationContext();
    }

    /**
     * Error handler for the member-settings request in onLoginResponse; failures are ignored and
     * the saved sound settings stay as they were.
     */
    private static void onPushError(Throwable throwable) {

    }

    /**
     * 唤起登录界面
     *
     * @param name 账户名称
     */
    private void logoutToLogin(String name) {

        //清除密码
        SharedPreferenceHelper.get().clearLoginPwdInPref();
        // Emptying "loginName" also empties the fallback that getLoginName2 reads.
        PreferenceUtils.put(this, "loginName", "");

        // Without a resumed activity only the preferences are cleared and no screen is launched.
        if (resumedActivity == null) {
            return;
        }
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity == null || isActivityGone(activity)) {
                    continue;
                }
                // The resumed activity is kept alive so it can launch the login screen and then
                // finish itself.
                if (activity == resumedActivity) {
                    continue;
                }
                activity.finish();
            }
        }
        // The login screen is prefilled with name; for example, logging out as "user1" reopens
        // login with "user1".
        LoginActivity.launch(resumedActivity, name);
        resumedActivity.finish();
    }

    /**
     * 唤起找回密码界面
     *
     * @param name 账户名称
     */
    private void logoutToForgetPwd(String name) {

        //清除密码
        SharedPreferenceHelper.get().clearLoginPwdInPref();
        // Same teardown as logoutToLogin, but it ends on the forgot-password screen, passing the
        // extra argument "1".
        PreferenceUtils.put(this, "loginName", "");

        if (resumedActivity == null) {
            return;
        }
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity == null || isActivityGone(activity)) {
                    continue;
                }
                if (activity == resumedActivity) {
                    continue;
                }
                activity.finish();
            }
        }
        ForgetPwdActivity.launch(resumedActivity, name, "1");
        resumedActivity.finish();
    }

    /**
     * 播放默认音乐
     */
    private void playDefaultSound() {
        // A null sound makes playNotificationSound use the saved "noticeSound", or "voicemail"
        // when none is saved.
        playNotificationSound(null);
    }

    /**
     * 播放 Notification 默认音乐
     *
     * @param sound 铃声
     */
    private void playNotificationSound(String sound) {
        // Each flag enables its effect only when it is 0; the default -1 keeps sound and vibration
        // off until applyMemberExt has stored server values. For example, isShock 0 and isSound 1
        // vibrate without a ringtone.
        int isSound = (Integer) PreferenceUtils.get(getApplicationContext(), "isSound", -1);
        int isShock = (Integer) PreferenceUtils.get(getApplicationContext(), "isShock", -1);
        if (sound == null) {
            sound = (String) PreferenceUtils.get(getApplicationContext(), "noticeSound", "voicemail");
        }
        if (isShock == 0) {
            vibrate2();
        }
        if (isSound == 0) {
            playRingtone(getApplicationContext(), sound);
        }
    }

    /**
     * The last ringtone started; it is kept so that a new one is not started over one that is
     * still playing.
     */
    private Ringtone ringtone;

    /**
     * 播放提示铃声
     *
     * @param context 上下文
     * @param sound   声音
     */
    private void playRingtone(Context context, String sound) {

        String uri = AppApplication.getInstance().getNoticeSoundUri(sound);
        // Names that getNoticeSoundUri does not know map to null, so nothing plays.
        if (uri == null) {
            return;
        }
        // A second sound during playback is dropped, not queued.
        if (ringtone != null && ringtone.isPlaying()) { //铃声正在播放
            return;
        }
        Uri uriParse = Uri.parse(uri);
        ringtone = RingtoneManager.getRingtone(context, uriParse);
        ringtone.play();
    }

    private String getLoginName2() {

        // Falls back to the saved "loginName" preference, or "" if absent, when the session has no
        // login name, as after clearSessionState.
        return AppApplication.getInstance().getLoginName() != null ? AppApplication.getInstance().getLoginName() : (String) PreferenceUtils.get(getApplicationContext(), "loginName", "");
    }

    private boolean testApi = false;

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * 检查登录是否过期
     *
     * @param dataMsg 数据消息
     */
    private void checkSessionValid(PushMsgData dataMsg, String flag) {
        // Asks the server whether the token is still valid; it runs only while logged in and is
        // triggered by push code T0003.
        if (!AppApplication.getInstance().isLoggedIn()) {
            return;
        }
        AppComponent component = getApiComponent();
        String token = getToken();

        component //
                .getRxFromCachedApiService() //
                .checkToken(token) //
                .compose(RxUtils.schedulerTransformer()) //
                .subscribe(baseResponse -> onCheckTokenResponse(dataMsg, flag, baseResponse), Throwable::printStackTrace);
    }

    private void onCheckTokenResponse(PushMsgData dataMsg, String flag, BaseResponse baseResponse) {
        // A refused token means the session ended elsewhere: the push is stored as a message, the
        // state is wiped and the "logged in on another phone" dialog appears.
        if (!baseResponse.isSuccess()) {
            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
            // The refused check may have cleared the session already (TokenInValidEvent), so the
            // account is the saved login name then.
            messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 0, dataMsg.desc, timeMillis, flag, getLoginName2())
            );
            clearSessionState();
            showReloginDialog(true, getLoginName2());
        }
    }

    public void initPushManager() {
        // Starts the push SDK; the client id arrives later through geTuiOnGetClientId.
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * Latest client id from the push SDK; bind replies for any other id are ignored.
     */
    public String pushClientId;

    public String getPushClientId() {
        return pushClientId;
    }

    /** The id this client sends as its requests' token (every caller puts it there): the session's. */
    public String getClientId() {
        return getToken();
    }

    /**
     * 处理推送的客户端 id
     *
     * @param cid 客户端 id
     */
    @Override
    public void geTuiOnGetClientId(String cid, String type) {
        // The id is remembered even when logged out, but a bind request is sent only while logged
        // in and with a non-empty token.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        this.pushClientId = cid;
        if (!isLoggedIn()) {
            return;
        }
        String token = AppApplication.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            return;
        }


        // Skips the request when this exact token and client id pair is already bound.
        if (openidPair != null && cid.equals(openidPair.second) && token.equals(openidPair.first)) {
            return;
        }


        // Marks the token as being bound with no client id yet; handleBindOpenid fills in the id
        // on success.
        openidPair = new Pair<>(token, null);
        BindOpenidRequest bindOpenidRequest = new BindOpenidRequest(token, cid, type);

        getApiComponent() //
                .getRxFromCachedApiService() //
                .bindOpenid(bindOpenidRequest) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(openIdResponse -> handleBindOpenid(cid, token, openIdResponse), Throwable::printStackTrace);
    }

    /**
     * 绑定推送客户端 id
     *
     * @param cid    客户端 id
     * @param openId 绑定的账户标识, 为空时使用当前 token
     */
    @Override
    public void bindPushId(String cid, String openId) {
        // The open id defaults to the token: token "t" with openId "" binds "t", token "" with
        // openId "o" binds "o", and both empty sends nothing. The type sent is always "1".
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        this.pushClientId = cid;
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            if (TextUtils.isEmpty(openId)) {
                return;
            }
        } else if (TextUtils.isEmpty(openId)) {
            openId = token;
        }
        BindOpenidRequest bindOpenidRequest = new BindOpenidRequest(openId, cid, "1");
        String finalOpenId = openId;

        getApiComponent() //
                .getRxFromCachedApiService() //
                .bindOpenid(bindOpenidRequest) //
                .subscribeOn(Schedulers.io()) //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(openIdResponse -> handleBindOpenidWithType(cid, "1", finalOpenId, openIdResponse), Throwable::printStackTrace);
    }


    /**
     * 登录成功后查询用户的提醒设置
     *
     * @param updateMemberExtResponse 登录响应事件
     */
    @Override
    public void onLoginResponse(LoginResponseEvent updateMemberExtResponse) {
        // Stores the login in CachedSessionManager, then fetches the member's notice settings,
        // which applyMemberExt saves to preferences.
        CachedSessionManager.getInstance().onLoginResponse(updateMemberExtResponse);
        //查询个人的其他信息
        String token = AppApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            AppApplication.getInstance() //
                    .getApiComponent() //
                    .getRxGsonCachedApiService() //
                    .findMemberExt(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::applyMemberExt, AppApplication::onPushError);
        }
    }

    public String getNoticeSoundUri(String info) {
        AppApplication appApp = AppApplication.getInstance();
        String packageName = appApp.getPackageName();

        switch (info) {
            case "sms-received2":
                return "android.resource://" + packageName + "/" + R.raw.sms_received2;
            case "sms-received3":
                return "android.resource://" + packageName + "/" + R.raw.sms_received3;
            case "sms-received5":
                return "android.resource://" + packageName + "/" + R.raw.sms_received5;
            case "tweet_sent":
                return "android.resource://" + packageName + "/" + R.raw.tweet_sent;
            case "default.wav":
                return "android.resource://" + packageName + "/" + R.raw.voicemail;
            case "voicemail":
                return "android.resource://" + packageName + "/" + R.raw.voicemail;
            default:
                return null;
        }
    }

    /**
     * 处理更新用户的返回值
     *
     * @param response 设置响应
     */
    private void applyMemberExt(UpdateMemberExtResponse response) {
        // A failed response or a missing ext leaves the saved settings unchanged.
        if (!response.isSuccess()) {
            return;
        }

        UpdateMemberExtResponse.Ext ext = response.ext;

        if (ext == null) {
            return;
        }
        int isShock = ext.isshock;
        int isSound = ext.issound;
        String noticeSound = ext.noticesound;

        // These three keys are the ones playNotificationSound reads; isSound and isShock enable
        // their effect when 0.
        PreferenceUtils.put(this, "isSound", isSound);
        PreferenceUtils.put(this, "isShock", isShock);
        PreferenceUtils.put(this, "noticeSound", noticeSound);
    }

    /**
     * 显示重新登录对话框
     *
     * @param login 是否因在其他手机登录
     * @param name  账户名称
     */
    private void showReloginDialog(boolean login, String name) {
        // login true shows the "logged in on another phone" text, false the "access expired" text;
        // the dialog cannot be cancelled, so the user picks re-login or password recovery.
        MessageDialog.show("提醒", login ? "您的账号在其他手机登录" : "访问过期,重新登录") //
                .setCancelable(false) //
                .setOkButton("重新登录", (dialog, v) -> AppApplication.this.onReloginClick(name, dialog, v))
                .setCancelButton("找回密码", (dialog, v) -> AppApplication.this.onForgetPwdClick(name, dialog, v));
    }

    private boolean onReloginClick(String name, MessageDialog dialog, View v) {
        logoutToLogin(name);
        // Returning false lets DialogX close the dialog after the click.
        return false;
    }

    private boolean onForgetPwdClick(String name, MessageDialog dialog, View v) {
        logoutToForgetPwd(name);
        return false;
    }

    /**
     * 处理萤石推送消息
     *
     * @param dataMsg 数据
     */
    @Override
    public void geTuiOnGetYsPushMsgData(YsPushMsgData dataMsg, String flag) {
        // Handles camera-service pushes: only code "T1101" is looked up by serial number in the
        // device cache, while other codes still post a notification, with an empty name and
        // serial.
        if (dataMsg == null) {
            return;
        }
        if (!AppApplication.getInstance().isLoggedIn()) {
            return;
        }

        if (TextUtils.isEmpty(dataMsg.code)) {
            return;
        }
        Object data = dataMsg.data;

        String msgStr;
        UUIDA deviceUuid = null;
        boolean equalsZwalarm = TextUtils.equals(dataMsg.code, "T1101");
        String deviceName = "";
        String sn = "";
        if (equalsZwalarm) {
            sn = ((YsPushMsgData.YsAlarmModel) data).sn;
            DeviceUUIDInfo ysDevice = getDeviceCache().getDeviceByMac(sn);
            if (ysDevice != null && ysDevice.deviceInfo != null) {
                deviceName = ysDevice.deviceName();
                if (ysDevice.uuidaInfo != null) {
                    deviceUuid = ysDevice.uuidaInfo.uuida;
                }
            }
        }
        // The text is the name, the serial in parentheses, the pushed msg and a fixed
        // motion-detection suffix; for example, name "Hall", sn "S1" and msg "X" give
        // "Hall(S1)有X:移动侦测报警".
        msgStr = deviceName + "(" + sn + ")" + "有" + dataMsg.msg + ":" + "移动侦测报警";
        int messageCodePrefix = 1101;
        int timeHash;
        if (dataMsg._t != null) {
            timeHash = dataMsg._t.hashCode();
        } else {
            timeHash = 0;
        }
        // The notification id is 1101 plus the hash of _t, so pushes with the same timestamp
        // replace each other; with _t null the id is 1101. The int sum wraps on overflow.
        messageCodePrefix = messageCodePrefix + timeHash;
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.showNotification(messageCodePrefix, getApplicationContext(), msgStr, dataMsg.desc, true, resultIntent);

        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);

        int alarmCode = -1;

        // A message row is stored only for the four UUIDA kinds mapped here; any other kind, or a
        // device not found, gets the notification but no record.
        if (deviceUuid != null) {
            if (deviceUuid == UUIDA.ATARW4A2) {
                alarmCode = 10;
            } else if (deviceUuid == UUIDA.ATARW4A3) {
                alarmCode = 11;
            } else if (deviceUuid == UUIDA.ATARW4A6) {
                alarmCode = 11;
            } else if (deviceUuid == UUIDA.ATARW4A5) {
                alarmCode = 27;
            }
        }
        if (alarmCode != -1) {
            messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), alarmCode, msgStr, timeMillis, flag, getLoginName2())
            );
        }

    }

    /**
     * 处理推送获取到的设备数据
     *
     * @param dataMsg 数据
     */
    @Override
    public void geTuiOnGetDeviceMsgData(PushDeviceMsgData dataMsg, String flag) {
        // Device pushes: after the login and code checks, the new-message flag is saved and
        // announced, then T1003, T1004, T1006 and T1010 go to their handlers, and other codes stop
        // there.
        if (dataMsg == null) {
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        if (TextUtils.isEmpty(dataMsg.code)) {
            return;
        }

        PreferenceUtils.put(instance, "iaHaveNewMessage", true);
        RxBusUtils.post2(new HaveNewMessageEvent());

        switch (dataMsg.code) {
            case "T1003":
                handleVoltageNotice(dataMsg, flag);
                break;
            case "T1004":
                //报警消息处理
                handleDeviceAlarm(dataMsg, flag);
                break;
            case "T1006":
                handleVoltageMessage(dataMsg, flag);
                break;
            case "T1010":
                handleDeviceMessage(dataMsg, flag);
                break;
            default:
                break;
        }
    }

    /**
     * 处理推送获取到的数据
     *
     * @param dataMsg 数据
     */
    @Override
    public void geTuiOnGetMsgData(PushMsgData dataMsg, String flag) {
        // General pushes: once a message passes the checks, the new-message flag is set and a
        // sound is requested before the code decides what else happens.
        if (dataMsg == null) {
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        if (TextUtils.isEmpty(dataMsg.code)) {
            return;
        }

        PreferenceUtils.put(instance, "iaHaveNewMessage", true);
        RxBusUtils.post2(new HaveNewMessageEvent());

        String sound = dataMsg.sound;
        if (sound != null) {
            playNotificationSound(sound);
        } else {
            playDefaultSound();
        }

        switch (dataMsg.code) {
            case "T0003": {
                PreferenceUtils.put(instance, "iaHaveNewMessage", true);
                checkSessionValid(dataMsg, flag);
                break;
            }
            case "T0006": {
                // 当前的判断顺序 , 摄像机 / 开猫眼
                if (dataMsg.getSubCameraMessage() != null) {
                    handleCameraMessage(dataMsg);
                    break;
                }

                if (dataMsg.getSubOpenFenmenoMessage() != null) {
                    PushMsgData.OpenFenmenoMessage subFenmeNoMessage = dataMsg.getSubOpenFenmenoMessage();
                    String uuid = subFenmeNoMessage.uuid;
                    String directUser = subFenmeNoMessage.directuser;
                    String fenmenoBdyName = FenmenoUUIDAInfo.getBdyName(uuid);
                    handleOpenFenmeNo(dataMsg, flag, directUser, fenmenoBdyName);
                }
                break;
            }
            case "T1001": {
                PreferenceUtils.put(instance, "iaHaveNewMessage", true);
                handleShareMessage(dataMsg, flag);
                break;
            }
            case "T1002": {
                PreferenceUtils.put(instance, "iaHaveNewMessage", true);
                handleShareCancelMessage(dataMsg, flag);
                break;
            }
            case "T1008": {
                handleFenmeNoMessage(dataMsg, flag);
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param dataMsg       数据消息
     * @param directUser    猫眼用户
     * @param fenmenoBdyName 设备 id
     */
    private void handleOpenFenmeNo(PushMsgData dataMsg, String flag, String directUser, String fenmenoBdyName) {
        // A live resumed activity gets the call screen at once; otherwise notification 7 opens it
        // later and a message with code 2 is recorded.
        if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoBdyName)) {
            return;
        }
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceById(fenmenoBdyName);
        Log.e("AppApplication", "onOpenFenmeno:" + device);
        if (device == null) {  // 未存在的cateye
            return;
        }
        Activity frontActivity = resumedActivity;
        if (frontActivity == null) {
            frontActivity = null;
        }
        if (frontActivity != null && !isActivityGone(frontActivity)) {
            FenmeNoCallActivity.startFenmeNoCall(resumedActivity, directUser, fenmenoBdyName, 7);
        } else {
            Context context = this.getApplicationContext();
            Intent intent = FenmeNoCallActivity.createIntent(context, directUser, fenmenoBdyName, 7);
            PendingIntent resultIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.showNotification(7, context, "猫眼消息", "邀请您视频通话", true, resultIntent);

            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
            // The recorded text uses the device manager's name when it is known, and the raw id
            // otherwise.
            BrivaroDevice fenmenoDevice = getDeviceManager().findDevice(fenmenoBdyName);
            messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 2, (fenmenoDevice != null ? fenmenoDevice.name : fenmenoBdyName) + "邀请您视频通话。", timeMillis, flag, getLoginName2())
            );
        }
    }

    /**
     * 处理猫眼消息
     *
     * @param dataMsg 数据消息
     */
    private void handleFenmeNoMessage(PushMsgData dataMsg, String flag) {
        if (dataMsg == null) {
            return;
        }
        PushMsgData.SubFenmeNoMessage fenmeNoMessage = dataMsg.getSubFenmeNoMessage();
        if (fenmeNoMessage != null) {
            // Methods other than 1 and 2 are ignored; a message with no such sub-message is
            // handled as a door message.
            switch (fenmeNoMessage.method) {
                case 1: {
                    //报警
                    handleFenmeNoAlarm(dataMsg, fenmeNoMessage, flag);
                    break;
                }
                case 2: {
                    //呼叫
                    handleFenmeNoCall(dataMsg, fenmeNoMessage, flag);
                    break;
                }
            }
        } else {
            // 门铃及其他猫眼消息
            handleDoorMessage(dataMsg, flag);
        }
    }


    /**
     * 处理门铃消息
     *
     * @param data 数据
     */
    private void handleDoorMessage(PushMsgData data, String flag) {

        // Only a "门铃" title from a cached ATARW3A2 device starts a call; other devices with that
        // title are ignored.
        if (TextUtils.equals(data.title, "门铃")) {
            DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(data.deviceid);
            if (device == null) {
                return;
            }

            if (device.getUUIDA() == UUIDA.ATARW3A2) {
                String deviceid = device.deviceInfo.directuser();
                // Removes uuidAStr from the uuid to get the call target name; for example,
                // uuidAStr "AB" and uuid "AB123" give "123".
                String deviceName = device.getUuid().replace(device.getUUIDA().uuidAStr, "");

                //来电响应
                if (topActivity != null && !isActivityGone(topActivity)) {
                    // Relies on topActivity, which may be paused, unlike the resumed-activity
                    // check in handleOpenFenmeNo.
                    FenmeNoCallActivity.startFenmeNoCall(topActivity, deviceid, deviceName, 1001);
                } else {
                    //生成 PushIntent
                    Context context = this.getApplicationContext();

                    Intent intent = FenmeNoCallActivity.createIntent(context, deviceid, deviceName, 1001);
                    PendingIntent resultIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationUtils.showNotification(1001, context, "猫眼消息", "邀请您视频通话", true, resultIntent);

                    long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, data._t);

                    getMessageStore().insert(
                            new MessageModel(System.currentTimeMillis(), 2, data.devicename + "邀请您视频通话。", timeMillis, flag, getLoginName2())
                    );
                }

            }
        } else {
            // Any other title shows notification 1002, which opens the app's launch screen, and
            // records a message with code 2.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.showNotification(1002, getApplicationContext(), "猫眼消息", data.desc, true, resultIntent);
            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, data._t);
            messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 2, data.devicename + "有" + data.desc, timeMillis, flag, getLoginName2())
            );
        }


    }


    /**
     * 猫眼报警
     *
     * @param dataMsg    数据消息
     * @param subMessage 猫眼子消息
     */
    private void handleFenmeNoAlarm(PushMsgData dataMsg, PushMsgData.SubFenmeNoMessage subMessage, String flag) {
        // Both branches show notification 1002 opening the alarm record screen and store a code-2
        // message; the cache lookup only changes the name in the stored text.
        String directUser = subMessage.uname;
        String fenmenoBdyName = subMessage.devid;
        if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoBdyName)) {
            return;
        }
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceById(fenmenoBdyName);
        Log.e("AppApplication", "onFenmeNoMsgAlarm:" + device);
        if (device == null) {  // 未存在的cateye

            Context context = this.topActivity == null ? getApplicationContext() : this.topActivity;
            // 发出新的通知栏消息
            Intent intent = FenmeNoAlarmRecordActivity.createIntent(context, fenmenoBdyName, directUser, null);
            PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationUtils.showNotification(1002, getApplicationContext(), "猫眼消息", "有报警提醒, 请注意！", true, resultIntent);
            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
            this.messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 2, fenmenoBdyName + "有报警提醒, 请注意！", timeMillis, flag, getLoginName2())
            );
            return;
        }

        // Name rules: name "Door" with uuid "X1" gives "Door(X1)", no name gives "猫眼(X1)", and no
        // deviceInfo gives "猫眼".
        String deviceName = device.deviceInfo != null ? device.deviceName() != null ? device.deviceName() + "(" + device.deviceInfo.uuid() + ")" : "猫眼(" + device.deviceInfo.uuid() + ")" : "猫眼";

        Context context = this.topActivity == null ? getApplicationContext() : this.topActivity;
        // 发出新的通知栏消息
        Intent intent = FenmeNoAlarmRecordActivity.createIntent(context, fenmenoBdyName, directUser, null);
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.showNotification(1002, getApplicationContext(), "猫眼消息", "有报警提醒, 请注意！", true, resultIntent);
        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
        this.messageStore.insert(
                new MessageModel(System.currentTimeMillis(), 2, deviceName + "有报警提醒, 请注意！", timeMillis, flag, getLoginName2())
        );
    }

    /**
     * 猫眼 呼叫响应处理
     *
     * @param dataMsg    数据消息
     * @param subMessage 猫眼子消息
     */
    private void handleFenmeNoCall(PushMsgData dataMsg, PushMsgData.SubFenmeNoMessage subMessage, String flag) {
        // An unknown device still gets a notification and a record; a known one opens the call
        // screen directly when topActivity is alive, and otherwise gets the same notification and
        // a record with the built name.
        String directUser = subMessage.uname;
        String fenmenoBdyName = subMessage.devid;
        if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoBdyName)) {
            return;
        }
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceById(fenmenoBdyName);
        Log.e("AppApplication", "onFenmeNoMsgCall:" + device);
        if (device == null) {  // 未存在的cateye

            //生成 PushIntent
            Context context = getApplicationContext();
            final Intent intent = FenmeNoCallActivity.createIntent(context, directUser, fenmenoBdyName, 1001);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.showNotification(1001, context, "猫眼消息", "邀请您视频通话", true, pendingIntent);
            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
            messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 2, fenmenoBdyName + "邀请您视频通话。", timeMillis, flag, getLoginName2())
            );
            return;
        }

        String deviceName = device.deviceInfo != null ? device.deviceName() != null ? device.deviceName() + "(" + device.deviceInfo.uuid() + ")" : "猫眼(" + device.deviceInfo.uuid() + ")" : "猫眼";

        if (topActivity != null && !isActivityGone(topActivity)) {
            FenmeNoCallActivity.startFenmeNoCall(topActivity, directUser, fenmenoBdyName, 1001);
        } else {
            Context context = getApplicationContext();
            final Intent intent = FenmeNoCallActivity.createIntent(context, directUser, fenmenoBdyName, 1001);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.showNotification(1001, context, "猫眼消息", "邀请您视频通话", true, pendingIntent);
            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
            this.messageStore.insert(
                    new MessageModel(System.currentTimeMillis(), 2, deviceName + "邀请您视频通话。", timeMillis, flag, getLoginName2())
            );
        }
    }


    // 处理 T1006 设备消息
    private void handleVoltageMessage(PushDeviceMsgData dataMsg, String flag) {
        // Handles code T1006: state1 values from the listed UUIDA kinds become code-9 messages,
        // with sound and notification only when remind is set.
        if (dataMsg == null) {
            return;
        }
        List<PushDeviceMsgData.Streams> streams = dataMsg.streams;
        if (streams == null) {
            return;
        }

        UUIDA uuidA = UUIDA.getUuidA(dataMsg.uuid);

        for (int i = 0; i < streams.size(); i++) {
            PushDeviceMsgData.Streams stream = streams.get(i);
            if (stream != null) {
                String idsString = stream.stream_id;
                List<PushDeviceMsgData.Streams.Datapoints> datapointsList = stream.datapoints;
                if (CollectionUtils.isEmpty(datapointsList)) {
                    continue;
                }
                for (int j = 0; j < datapointsList.size(); j++) {
                    String value = datapointsList.get(j).value;

                    if (idsString.equals("state1")) {
                        if (uuidA == UUIDA.ATARZaA1 ||
                                uuidA == UUIDA.ATARNaA1 ||
                                uuidA == UUIDA.ATARNaA2 ||
                                uuidA == UUIDA.ATARNaA3 ||
                                uuidA == UUIDA.ATARNaA4 ||
                                uuidA == UUIDA.ATARNaB1) {
                            // An empty value ends the whole method, skipping any remaining streams
                            // and datapoints.
                            if (TextUtils.isEmpty(value)) {
                                return;
                            }

                            String msg = dataMsg.desc;
                            String sound = dataMsg.sound;
                            if (dataMsg.remind) {
                                if (sound != null) {
                                    playNotificationSound(sound);
                                } else {
                                    playDefaultSound();
                                }

                                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                NotificationUtils.showNotification(1004, getApplicationContext(), msg, dataMsg.desc, true, resultIntent);
                            }


                            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
                            messageStore.insert(
                                    new MessageModel(System.currentTimeMillis(), 9, msg, timeMillis, flag, getLoginName2())
                            );
                        } else if (TextUtils.equals("voltage", idsString) && value.equals("1")) {
                            String msg = dataMsg.desc;
                            String sound = dataMsg.sound;
                            if (dataMsg.remind) {
                                if (sound != null) {
                                    playNotificationSound(sound);
                                } else {
                                    playDefaultSound();
                                }
                            }
                            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                            PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationUtils.showNotification(1004, getApplicationContext(), msg, dataMsg.desc, true, resultIntent);
                            long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
                            messageStore.insert(
                                    new MessageModel(System.currentTimeMillis(), 8, msg, timeMillis, flag, getLoginName2())
                            );
                        }
                    }
                }
            }
        }
    }

    // 电压提醒消息
    private void handleVoltageNotice(PushDeviceMsgData dataMsg, String flag) {
        // Handles code T1003: each "voltage" datapoint equal to "1" stores a code-8 message, and
        // sound and notification follow only when remind is set.
        if (dataMsg == null) {
            return;
        }
        List<PushDeviceMsgData.Streams> streams = dataMsg.streams;
        if (streams == null) {
            return;
        }
        for (int i = 0; i < streams.size(); i++) {
            PushDeviceMsgData.Streams stream = streams.get(i);
            if (stream == null) {
                continue;
            }
            String stream_id = stream.stream_id;
            List<PushDeviceMsgData.Streams.Datapoints> datapointsList = stream.datapoints;
            if (CollectionUtils.isEmpty(datapointsList)) {
                continue;
            }
            for (int j = 0; j < datapointsList.size(); j++) {
                String value = datapointsList.get(j).value;
                if (stream_id.equals("voltage") && value.equals("1")) {
                    String msg = dataMsg.desc;
                    String sound = dataMsg.sound;
                    if (dataMsg.remind) {
                        if (sound != null) {
                            playNotificationSound(sound);
                        } else {
                            playDefaultSound();
                        }
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationUtils.showNotification(1004, getApplicationContext(), msg, dataMsg.desc, true, resultIntent);
                    }
                    long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
                    messageStore.insert(
                            new MessageModel(System.currentTimeMillis(), 8, msg, timeMillis, flag, getLoginName2())
                    );
                }
            }
        }
    }

    /**
     * 摄像机处理 推送信息
     *
     * @param dataMsg 数据
     */
    private void handleCameraMessage(PushMsgData dataMsg) {
        PushMsgData.OpenCameraMessage subCameraMessage = dataMsg.getSubCameraMessage();
        if (subCameraMessage == null) {
            return;
        }

        if (TextUtils.isEmpty(subCameraMessage.uuid)) {
            return;
        }
        long now = System.currentTimeMillis();
        // XOR of the time's high and low 32 bits (>>> binds tighter than ^), cast to int, plus 6,
        // gives a notification id derived from the current time.
        int noticeId = (int) (now ^ now >>> 32) + 6;  //由当前时间生成通知 id

        int delay = 0;
        int preSet = -1;
        List<SceneTask.Action> cameraActionList = JsonUtil.listFromJsonString(SceneTask.Action.class, subCameraMessage.content);
        // delay comes from the VIDEO action and is in seconds (it is multiplied by 1000 below);
        // the preset comes from the PRESET action's current_value, -1 when absent or unparsable.
        if (CollectionUtils.isNotEmpty(cameraActionList)) {
            // 延迟时间
            SceneTask.Action action = CollectionUtils.find(cameraActionList, AppApplication::isVideoAction);
            if (action != null) {
                delay = action.delay;
            }

            // 预设点
            SceneTask.Action presetAction = CollectionUtils.find(cameraActionList, AppApplication::isPresetAction);
            if (presetAction != null) {
                preSet = StringUtil.parseIntOrDefault(presetAction.current_value, -1);
            }
        }

        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
        String uuid = subCameraMessage.uuid;

        // 摄像机时间
        long intervalMillis = timeMillis + delay * 1000;
        // 自动播放消息时间
        int playSoundTime = (int) (intervalMillis - System.currentTimeMillis());

        // Example of the timing above: if _t parses to T, delay is 10 and now is T+3000,
        // intervalMillis is T+10000 and playSoundTime is 7000 ms; with delay 0 it is negative,
        // meaning already due.
        Action0 playMessageSound = () -> playSoundOrDefault(dataMsg);


        Activity frontActivity = resumedActivity;
        //显示 camera 通知
        if (frontActivity == null || frontActivity instanceof ThirdDeviceCallActivity) {

            // With no resumed activity, or a third-party call screen in front, the camera is
            // announced by notification, deferred by playSoundTime while the due time is still
            // ahead.
            DeviceUUIDInfo cameraDevice = AppApplication.getInstance().getDeviceManager().getIrManager().getDeviceByAddress(uuid);
            String deviceName = cameraDevice == null || cameraDevice.deviceInfo == null ? "" : cameraDevice.deviceName();

            final Intent intent = VideoPlayActivity.getCameraIntent(AppContext.getContext(), cameraDevice, preSet);
            PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (intervalMillis > System.currentTimeMillis()) {
                Observable.timer(playSoundTime, TimeUnit.MILLISECONDS) //
                        .compose(RxUtils.schedulerTransformer()) //
                        .subscribe(aLong -> showCameraNotification(noticeId, dataMsg, deviceName, resultIntent, playMessageSound, aLong), Throwable::printStackTrace);
            } else {
                NotificationUtils.showNotification(noticeId, getApplicationContext(), dataMsg.title, deviceName, true, resultIntent);
                playMessageSound.call();
            }

            return;
        }

        // Nothing happens if the front screen already plays this camera.
        if (VideoPlayActivity.isSameCameraAndPlay(frontActivity, uuid)) {
            return;
        }

        // 直接启动的定时的消息
        if (intervalMillis < System.currentTimeMillis()) {
            // When already due, the call screen opens now for a cached device, except ATARW4A1
            // kinds, which only get the sound; a future due time defers the same decision to
            // tryOpenCallScreen.
            final DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(
                    uuid);
            if (device != null) { //有设备
                if ((UUIDA.getUuidA(uuid) != UUIDA.ATARW4A1)) {
                    ThirdDeviceCallActivity.start(resumedActivity, uuid, preSet);
                }
                playMessageSound.call();
            }

        } else {
            int finalPreSet = preSet;
            // The timer fires playSoundTime ms later on the schedulers RxUtils supplies; the
            // preset is copied into finalPreSet for use in the lambda.
            Observable.timer(playSoundTime, TimeUnit.MILLISECONDS) //
                    .compose(RxUtils.schedulerTransformer()) //
                    .subscribe(aLong -> tryOpenCallScreen(uuid, finalPreSet, playMessageSound, aLong), Throwable::printStackTrace);
        }
    }

    /**
     * 展示摄像机通知栏消息
     *
     * @param noticeId         通知栏消息id
     * @param pushMsgData      消息数据
     * @param deviceName       设备名称
     * @param resultIntent     点击通知时的 intent
     * @param playMessageSound 播放消息声音
     * @param aLong            计时器值
     */
    private void showCameraNotification(int noticeId, PushMsgData pushMsgData, String deviceName, PendingIntent resultIntent, Action0 playMessageSound, Long aLong) {
        // Runs when the deferred timer fires: the notification first, then the sound.
        NotificationUtils.showNotification(noticeId, getApplicationContext(), pushMsgData.title, deviceName, true, resultIntent);
        playMessageSound.call();
    }

    /**
     * 播放自定义 / 系统消息
     *
     * @param dataMsg 数据消息
     */
    private void playSoundOrDefault(PushMsgData dataMsg) {
        // A null sound falls back to the saved notice sound through playDefaultSound.
        String sound = dataMsg.sound;
        if (sound != null) {
            playNotificationSound(sound);
        } else {
            playDefaultSound();
        }

    }


    /**
     * 尝试打开通讯界面
     *
     * @param uuid             uuid
     * @param preSet           预设点
     * @param playMessageSound 播放消息声音
     * @param aLong            计时器值
     */
    private void tryOpenCallScreen(String uuid, int preSet, Action0 playMessageSound, Long aLong) {
        // Reads the front activity again when the timer fires, since it may have changed: a
        // resumed activity is used first, else topActivity if it is still alive, else nothing
        // happens.
        Activity frontActivity = resumedActivity;

        if (frontActivity != null) {

            final DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            if (device != null) { //有设备
                if ((UUIDA.getUuidA(uuid) != UUIDA.ATARW4A1)) {
                    ThirdDeviceCallActivity.start(resumedActivity, uuid, preSet);
                }
                playMessageSound.call();
            }

            return;
        }

        frontActivity = topActivity;
        if (frontActivity != null && !isActivityGone(frontActivity)) {
            final DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            if (device != null) { //有设备
                if ((UUIDA.getUuidA(uuid) != UUIDA.ATARW4A1)) {
                    ThirdDeviceCallActivity.start(topActivity, uuid, preSet);
                }
                playMessageSound.call();
            }
        }
    }

    private static Boolean isPresetAction(SceneTask.Action action) {
        // Matches actions by stream id alone; TextUtils.equals also copes with a null stream_id.
        return TextUtils.equals(action.stream_id, SlotSteam.PRESET.streamid());
    }

    private static Boolean isVideoAction(SceneTask.Action action) {
        return TextUtils.equals(action.stream_id, SlotSteam.VIDEO.streamid());
    }

    /**
     * 分享取消 响应
     *
     * @param dataMsg 数据消息
     */
    private void handleShareCancelMessage(PushMsgData dataMsg, String flag) {
        if (dataMsg == null) {
            return;
        }
        // Share cancelled: empties the device cache, toasts through the bus, posts the delete
        // event on the "app" tag, then shows notification 1003 and records a code-0 message.
        getDeviceCache().clearCache();

        PushMsgData.SubShareMessage subShareMessage = dataMsg.getSubShareMessage();
        String name = subShareMessage.devicename;

        String uuid = subShareMessage.uuid;

        // The sharing account is shown from its eighth character on.
        String msg = "账户" + dataMsg.fromcustomer.substring(7) + "对您取消分享了设备：" + name;
        postToast(msg);

        // onEvent(ShareSceneToMePushDeleteEvent) passes this on only if the cache still holds the
        // uuid.
        RxBusUtils.postTagged("app", new ShareSceneToMePushDeleteEvent(uuid));

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.showNotification(1003, getApplicationContext(), msg, msg, true, resultIntent);
        //插入数据库
        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
        messageStore.insert(
                new MessageModel(System.currentTimeMillis(), 0, msg, timeMillis, flag, getLoginName2())
        );
    }

    /**
     * 处理分享的 推送消息
     *
     * @param dataMsg 数据消息
     */
    private void handleShareMessage(PushMsgData dataMsg, String flag) {
        if (dataMsg == null) {
            return;
        }
        // Same steps as the share-cancel handler, without the delete event.
        getDeviceCache().clearCache();
        PushMsgData.SubShareMessage subShareMessage = dataMsg.getSubShareMessage();
        String name = subShareMessage.devicename;
        String msg = "账户" + dataMsg.fromcustomer.substring(7) + "对您分享了设备：" + name;
        postToast(msg);


        //生成 PushIntent
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationUtils.showNotification(1003, getApplicationContext(), msg, msg, true, resultIntent);

        //插入数据库
        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);

        messageStore.insert(
                new MessageModel(System.currentTimeMillis(), 0, msg, timeMillis, flag, getLoginName2())
        );
    }

    /**
     * 处理设备的通知的消息
     *
     * @param dataMsg 数据消息
     */
    private void handleDeviceMessage(PushDeviceMsgData dataMsg, String flag) {
        // Code T1010: the sound plays only when remind is set, but notification 1004 and a code-9
        // record happen every time.
        String sound = dataMsg.sound;
        if (dataMsg.remind) {
            if (sound != null) {
                playNotificationSound(sound);
            } else {
                playDefaultSound();
            }
        }

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationUtils.showNotification(1004, getApplicationContext(), dataMsg.title, dataMsg.desc, true, resultIntent);
        //插入数据库
        long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
        messageStore.insert(
                new MessageModel(System.currentTimeMillis(), 9, dataMsg.desc, timeMillis, flag, getLoginName2())
        );
    }

    private void postToast(String msg) {
        Log.e("AppShowToast", "msg = " + msg);
        // The toast goes through the bus, and onEvent(ShowToastEvent) shows it on the application
        // context.
        RxBusUtils.postTagged("app", new ShowToastEvent(msg, 0));
    }

    public void showToastRes(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public boolean isActivityGone(@NonNull Activity activity) {
        // True once finish() has been called or the activity is destroyed; handlers check it
        // before launching from, or finishing, a stored activity.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 处理 设备的报警消息
     *
     * @param dataMsg 数据信息
     */
    private void handleDeviceAlarm(PushDeviceMsgData dataMsg, String flag) {
        // Handles code T1004: state1 streams skip the listed kinds, while other kinds set a notice
        // code and skip value "2" ("0" for ATART5A1), so an ATARZ6A1 with values "1" and "2"
        // records one message with code 5. Alarm and sensor streams always notify and record, with
        // a code chosen by kind.
        if (dataMsg == null) {
            return;
        }
        List<PushDeviceMsgData.Streams> streams = dataMsg.streams;
        if (streams == null) {
            return;
        }

        UUIDA uuidA = UUIDA.getUuidA(dataMsg.uuid);
        // 消息类型, 未匹配到设备时沿用上一次的值
        int noticeCode = 0;

        for (int i = 0; i < streams.size(); i++) {
            PushDeviceMsgData.Streams stream = streams.get(i);
            if (stream == null) {
                continue;
            }
            String streamId = stream.stream_id;
            List<PushDeviceMsgData.Streams.Datapoints> datapoints = stream.datapoints;
            if (CollectionUtils.isEmpty(datapoints)) {
                continue;
            }
            for (int j = 0; j < datapoints.size(); j++) {
                String canSetValueID = datapoints.get(j).value;

                if (streamId.equals("state1")) {
                    if (uuidA == UUIDA.ATARZaA1
                            || uuidA == UUIDA.ATARNaA1
                            || uuidA == UUIDA.ATARNaA2
                            || uuidA == UUIDA.ATARNaA3
                            || uuidA == UUIDA.ATARNaA4
                            || uuidA == UUIDA.ATARNaB1) {
                        // The same six kinds have their state1 values handled under T1006 in
                        // handleVoltageMessage.
                        continue;
                    } else if (uuidA == UUIDA.ATARZ6A1) {
                        noticeCode = 5;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATARZ6A2) {
                        noticeCode = 25;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART2A1) {
                        noticeCode = 14;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATARZ7A1) {
                        noticeCode = 7;
                    } else if (uuidA == UUIDA.ATARZ7A2 || uuidA == UUIDA.ATARZ7A3) {
                        noticeCode = 26;
                    } else if (uuidA == UUIDA.ATART1A1) {
                        noticeCode = 13;
                    } else if (uuidA == UUIDA.ATARZ9A1) {
                        noticeCode = 6;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART3A1 || uuidA == UUIDA.ATART3A2) {
                        noticeCode = 12;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART3A4) {
                        noticeCode = 23;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART4A1) {
                        noticeCode = 15;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART5A1) {
                        noticeCode = 22;
                        if (canSetValueID.equals("0")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART3A3) {
                        noticeCode = 18;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART4A2) {
                        noticeCode = 19;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART4A4) {
                        noticeCode = 21;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    } else if (uuidA == UUIDA.ATART4A6) {
                        noticeCode = 24;
                        if (canSetValueID.equals("2")) {
                            continue;
                        }
                    }

                    String msg = dataMsg.desc;

                    String sound = dataMsg.sound;
                    if (dataMsg.remind) {
                        if (sound != null) {
                            playNotificationSound(sound);
                        } else {
                            playDefaultSound();
                        }
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        // In the state1 branch the notification appears only with remind; in the
                        // sensor branch below it appears regardless.
                        NotificationUtils.showNotification(1004, getApplicationContext(), msg, dataMsg.desc, true, resultIntent);
                    }

                    //插入数据库
                    long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
                    messageStore.insert(
                            new MessageModel(System.currentTimeMillis(), noticeCode, msg, timeMillis, flag, getLoginName2())
                    );
                } else if ("alarm1".equals(streamId)
                        || StandardDataPoint.SMOKE_SENSOR_STATUS.streamid.equals(streamId)
                        || StandardDataPoint.GAS_SENSOR_STATUS.streamid.equals(streamId)
                        || StandardDataPoint.WATER_SENSOR_STATUS.streamid.equals(streamId)
                        || StandardDataPoint.DOOR_CONTACT_STATUS.streamid.equals(streamId)
                        || StandardDataPoint.PIR.streamid.equals(streamId)) {
                    String msg = dataMsg.desc;

                    String sound = dataMsg.sound;
                    if (dataMsg.remind) {
                        if (sound != null) {
                            playNotificationSound(sound);
                        } else {
                            playDefaultSound();
                        }
                    }

                    // The kind chooses the code here; an ATART4A1 alarm stream records 24, while
                    // its state1 stream records 15.
                    if (uuidA == UUIDA.ATART4A1 || uuidA == UUIDA.ATART4A6) {
                        noticeCode = 24;
                    } else if (uuidA == UUIDA.ATART3A1 || uuidA == UUIDA.ATART3A4) {
                        noticeCode = 23;
                    } else if (uuidA == UUIDA.ATART2A1 || uuidA == UUIDA.ATARZ6A2) {
                        noticeCode = 25;
                    } else if (uuidA == UUIDA.ATART1A1 || uuidA == UUIDA.ATARZ7A4) {
                        noticeCode = 28;
                    } else if (uuidA == UUIDA.ATART5A3 || uuidA == UUIDA.ATART5A2) {
                        noticeCode = 29;
                    } else if (uuidA == UUIDA.ATARZ6A3 || uuidA == UUIDA.ATARZ6A4) {
                        noticeCode = 30;
                    }

                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationUtils.showNotification(1004, getApplicationContext(), msg, dataMsg.desc, true, resultIntent);
                    //插入数据库
                    long timeMillis = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_DATETIME, dataMsg._t);
                    messageStore.insert(
                            new MessageModel(System.currentTimeMillis(), noticeCode, msg, timeMillis, flag, getLoginName2())
                    );
                }
            }
        }
    }
}
