/*
 * Keeps one connection controller per camera UID, connects the cameras found among the app's
 * devices, and reports each camera's status to a single listener. loadCameras builds CameraModel
 * objects, stores them as pendingCameras and hands them to connectCameras. That method connects
 * one camera directly, or schedules two-camera batches on IO threads that post each camera back to
 * the main looper. connectCamera creates or replaces the controller, registers a
 * CameraStatusCallback and starts the connection; the callback feeds updateStatus, which caches
 * the status and notifies the listener 20 ms later through StatusUpdateAction. refreshCameras
 * throttles reloads, and release drops queued main-thread work.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.IotCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_SInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CameraConnectionManager {

    /**
     * Held while the pending list is handed to connectCameras; for two or more cameras only the
     * scheduling of batches happens under it, and the connections themselves run later.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile CameraConnectionManager instance;
    /**
     * Status code to message text for codes 1 to 7; CameraStatusCallback forwards only codes found
     * here, and 3 is the code written whenever a channel is already connected.
     */
    private static ArrayMap<Integer, String> statusMessages = new ArrayMap<>();

    /**
     * Static and shared; release sets it to null, connectCameras recreates it for batches, and
     * refreshCameras loads synchronously while it is null.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    static {
        //初始化各状态码对应的提示文字
        statusMessages.put(1, "正在连接");
        statusMessages.put(2, "连接断开");
        statusMessages.put(4, "连接失败");
        statusMessages.put(5, "连接超时");
        statusMessages.put(3, "在线");
        statusMessages.put(7, "密码错误");
        statusMessages.put(6, "未知设备");
    }

    /**
     * 摄像机连接控制器Map。
     * key：{@link CameraModel}.UID
     * value：{@link IotcCameraConnAction}
     */

    private ArrayMap<String, CameraController> sessionsByUid;
    /**
     * 摄像机状态回调Map。
     * key：{@link IotcCameraConnAction}.UID
     * value：{@link CameraStatusCallback}
     */
    private ArrayMap<String, CameraStatusCallback> callbacksByUid;
    /**
     * 摄像机状态订阅列表
     * key：{@link IotCamera}.UID。
     * value：是否订阅
     */
    private ArrayMap<String, Boolean> subscribedUids;
    /**
     * 各同步摄像机的连接状态在一个Map中，key为UID，value为连接状态
     */
    private ArrayMap<String, Integer> statusByUid;
    /**
     * 待连接摄像机列表。
     */
    private List<CameraModel> pendingCameras;
    /**
     * Created on the first connectCamera and reused as the out-parameter of every
     * IOTC_Session_Check call.
     */
    private St_SInfo sessionInfo;
    private ConnectionListener listener;
    /**
     * Never reassigned in this class, so every session check passes 0.
     */
    private int sessionId = 0;
    /**
     * Set when a load is posted in refreshCameras and again when it runs, in refreshNow.
     */
    private long lastRefreshTime = 0;

    /**
     * callbacksByUid and pendingCameras stay null here and are created on first use.
     */
    private CameraConnectionManager() {
        sessionsByUid = new ArrayMap<>();
        subscribedUids = new ArrayMap<>();
        statusByUid = new ArrayMap<>();
    }

    public static CameraConnectionManager getInstance() {
        if (instance == null) {
            synchronized (CameraConnectionManager.class) {
                if (instance == null) {
                    instance = new CameraConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Undoes registerCallback for one camera: removes its frame listener and clears its
     * subscription flag, so the next connectCamera attaches a fresh callback. The old callback
     * stays in callbacksByUid. Returns early for a null camera or when no callback map exists yet.
     */
    private void detachCallback(IotcCameraConnAction action, IotCamera iotCameraConn) {
        String uid;
        CameraStatusCallback callback;

        if (iotCameraConn == null) {
            return;
        }
        if (CameraUtils.isMapEmpty(callbacksByUid)) {
            return;
        }

        uid = iotCameraConn.getDeviceUid();
        callback = callbacksByUid.get(uid);
        if (callback != null) {
            action.removeFrameListener(callback);
        }
        if (subscribedUids != null) {
            subscribedUids.remove(uid);
        }
    }

    /**
     * 连接目标摄像机。
     */
    private void connectCamera(CameraModel cameraModel) {
        if (cameraModel == null) {
            return;
        }

        // Models that fail CameraUtils.checkCameraModel are skipped without any status report.
        try {
            CameraUtils.checkCameraModel(cameraModel);
        } catch (IllegalArgumentException e) {
            return;
        }


        String uid = cameraModel.getDevUid();
        // A new UID gets a new controller; for a known UID the controller is replaced only when
        // the stored model's view password differs from the new one.
        if (!sessionsByUid.containsKey(uid)) {
            sessionsByUid.put(uid, IotcCameraConnAction.getInstance(cameraModel));
        } else {
            CameraController cameraController = sessionsByUid.get(uid);
            if (cameraController instanceof IotcCameraConnAction) {
                CameraModel model = ((IotcCameraConnAction) cameraController).getCameraModel();
                boolean equalsUid = TextUtils.equals(model.getDevUid(), cameraModel.getDevUid());
                boolean equalsPwd = TextUtils.equals(model.getViewPwdWithDef(), cameraModel.getViewPwdWithDef());
                if (equalsUid && !equalsPwd) {

                    IotCamera iotCamera = ((IotcCameraConnAction) cameraController).getCamera();

                    //无论如何必须反注册回调
                    if (iotCamera != null) {
                        iotCamera.unregisterIOTCListener(iotCamera);
                    }
                    // Disconnecting and dropping the subscription before the replacement lets
                    // registerCallback below attach a callback to the new controller.
                    cameraController.disconnectSafely();
                    subscribedUids.remove(uid);

                    //密码变更后用新的摄像机信息重新创建连接控制器
                    sessionsByUid.put(uid, IotcCameraConnAction.getInstance(cameraModel));
                }
            }
        }

        if (sessionInfo == null) {
            sessionInfo = new St_SInfo();
        }

        CameraController cameraConn = sessionsByUid.get(uid);
        // Runs before connecting so state changes during the connect reach the callback; for a UID
        // already subscribed it does nothing.
        registerCallback(cameraModel);

        // An already-connected channel skips the connect sequence and is reported online straight
        // away.
        if (!cameraConn.isChannelConnected()) {
            cameraConn.connect();
            // connect() is followed by a session check; a result of -12 calls IotCamera.init()
            // before connectCamera().
            int check = IOTCAPIs.IOTC_Session_Check(sessionId, sessionInfo);
            if (check == -12) {
                IotCamera.init();
            }
            cameraConn.connectCamera();
        } else {
            updateStatus(uid, 3, statusMessages.get(3));
        }
    }

    /**
     * 连接传入的所有待连摄像机。
     */
    private void connectCameras(List<CameraModel> cameras) {

        //悬浮窗正在播放时，直接将其摄像机标记为在线
        AlertWindow alertWindow = AlertWindow.getInstance();
        if (alertWindow.isShowing()) {
            CameraController controller = alertWindow.getController();
            boolean isPlaying = false;
            // Only a connected controller counts as playing; a showing window whose controller is
            // disconnected leaves the status untouched.
            if (controller != null && controller.isChannelConnected()) {
                isPlaying = true;
            }

            CameraModel camera = alertWindow.getCamera();
            if (camera != null) {
                String uid = camera.getDevUid();
                if (isPlaying) {
                    updateStatus(uid, 3, statusMessages.get(3));
                }
            }
        }

        //少于2个摄像机则直接连接，否则分批处理。
        int cameraSize = cameras.size();
        if (cameraSize >= 2) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            // One counter shared by all batches of this call; each batch increments it under a
            // lock on the array to learn its sequence number.
            int[] index = new int[1];
            index[0] = 0;

            int start = 0;
            int end = 2;
            // Batches hold two cameras, the last possibly one: for 5 cameras, [0,2), then [2,4),
            // then end becomes 6, is capped to 5 and gives [4,5); end now equals the size and the
            // loop stops.
            while (end <= cameraSize) {

                // sendList is a copy of this batch, so later changes to cameras do not reach it.
                final List<CameraModel> sendList = new ArrayList<>(cameras.subList(start, end));
                // Each batch runs on an IO thread through CameraBatchAction; an error only prints
                // its stack trace.
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(CameraBatchAction.create(this, sendList, index
                        ), StackTraceErrorAction.getInstance());

                if (end >= cameraSize) {
                    break;
                }

                start = end;
                end += sendList.size();

                if (end > cameraSize) {
                    end = cameraSize;
                }
            }

        } else {
            // Zero or one camera connects on the calling thread, still inside LOCK when reached
            // from connectPendingCameras.
            for (CameraModel camera : cameras) {
                connectCamera(camera);
            }
        }
    }

    /**
     * 判断订阅是否存在。
     */
    private boolean isSubscribed(String uid, ArrayMap<String, Boolean> subscribedByUid) {
        Boolean subscribed = subscribedByUid.get(uid);
        // A missing entry and a false value both count as not subscribed.
        return !(subscribed == null || !subscribed);
    }

    /**
     * 注册摄像机状态回调。
     */
    private void registerCallback(CameraModel cameraModel) {
        //根据摄像机类型创建状态回调，并将回调注册到该会话。
        int cameraType = cameraModel.getDevType();
        String uid = cameraModel.getDevUid();
        CameraController controller;

        // Only device type 1001 gets a status callback; any other type registers nothing.
        switch (cameraType) {
            case 1001:
                controller = sessionsByUid.get(uid);
                if (!isSubscribed(uid, subscribedUids)) {
                    CameraStatusCallback callback = new CameraStatusCallback(uid);
                    ((IotcCameraConnAction) controller).addFrameListener(callback);
                    if (callbacksByUid == null) {
                        callbacksByUid = new ArrayMap<>();
                    }
                    // Keyed by the callback's UID so detachCallback can find it later.
                    callbacksByUid.put(callback.uid, callback);
                    subscribedUids.put(uid, true);
                }
                break;
        }
    }

    /**
     * 更新摄像机状态，并延后通知监听者。
     */
    private void updateStatus(String uid, int status, String msg) {
        // Codes 6 and 7 (unknown device, wrong password) disconnect the camera before the status
        // is recorded.
        if (status == 6) {
            quitCamera(uid);
        } else if (status == 7) {
            quitCamera(uid);
        }
        CameraController controller = sessionsByUid.get(uid);
        // A connected channel overrides the reported code with 3, so a code 2 arriving while the
        // channel is still connected is stored and sent as 3.
        if (controller != null && controller.isChannelConnected()) {
            status = 3;
        }
        // The listener is called 20 ms later while the cache below changes at once, so getStatus
        // can return the new value before the listener hears of it.
        RxHelper.runDelayed(20L, StatusUpdateAction.create(this, uid, status, msg));
        statusByUid.put(uid, status);
    }

    /**
     * 退出指定UID的摄像机
     */
    private void quitCamera(String uid) {
        // Only disconnects; the controller stays in sessionsByUid and a later connectCamera can
        // connect it again.
        if (CameraUtils.isMapEmpty(sessionsByUid)) {
            return;
        }
        CameraController controller = sessionsByUid.get(uid);
        if (controller != null) {
            controller.disconnectSafely();
            Log.i("IOTCamera", "camera quit: " + uid);
        }
    }

    private void connectPendingCameras() {
        synchronized (LOCK) {
            if (!CameraUtils.isListEmpty(pendingCameras)) {
                connectCameras(pendingCameras);
            }
        }
    }

    /**
     * 获得摄像机状态。
     */
    public int getStatus(String uid) {
        // Returns 0 for a UID with no recorded status.
        if (!ListUtils.isEmpty(statusByUid) && statusByUid.containsKey(uid)) {
            return statusByUid.get(uid);
        }
        return 0;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    void notifyStatus(final String uid, final int status, final String msg) {
        if (listener != null) {
            listener.onConnectionStatus(uid, status, msg);
        }
    }

    void connectBatch(final List<CameraModel> cameras, int[] indexr, Integer integer) {
        int batchIndex;
        synchronized (indexr) {
            // The first batch to get here receives 1, the next 2, and so on; batches run
            // concurrently, so numbers follow arrival order, not list position.
            batchIndex = ++indexr[0];
        }
        // Runs on the current IO thread, not posted.
        new CameraBatchTask(cameras, batchIndex).run();
    }

    /**
     * Same lookup as getStatus, but a null or empty UID returns 0 without touching the map.
     */
    public int getCachedStatus(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        if (!ListUtils.isEmpty(statusByUid) && statusByUid.containsKey(uid)) {
            return statusByUid.get(uid);
        }

        return 0;
    }

    /**
     * 开始连接所有传入的摄像机。
     *
     */
    public void loadCameras() {
        List<DeviceUUIDInfo> deviceUuidInfos = AppApplication.getInstance().getDeviceManager().getDeviceUuidInfos();

        // With no devices the method returns before clearing, so the previous pending list is
        // kept.
        if (deviceUuidInfos == null || deviceUuidInfos.isEmpty()) {
            return;
        }

        List<CameraModel> cameras = new ArrayList<>();
        for (DeviceUUIDInfo deviceUUIDInfo : deviceUuidInfos) {
            if (deviceUUIDInfo.deviceInfo == null || deviceUUIDInfo.uuidaInfo == null)
                continue;

            // Only devices with both info parts, the ATARW4A1 UUIDA type and a non-empty camera
            // serial become models; account and password come from the device info.
            if (deviceUUIDInfo.uuidaInfo.UUIDA() != UUIDA.ATARW4A1)
                continue;

            String uid = deviceUUIDInfo.uuidaInfo.cameraSnid();
            if (!TextUtils.isEmpty(uid)) {
                CameraModel cameraModel = new CameraModel();
                cameraModel.setViewAccount(deviceUUIDInfo.deviceInfo.directuser());
                cameraModel.setViewPwd(deviceUUIDInfo.deviceInfo.directpwd());
                cameraModel.setDevUid(deviceUUIDInfo.uuidaInfo.cameraSnid());
                cameras.add(cameraModel);
            }
        }
        // Cleared on every load with devices, so cameras no longer reported are not reconnected;
        // their controllers stay in sessionsByUid.
        if (pendingCameras == null) {
            pendingCameras = new ArrayList<>();
        } else {
            pendingCameras.clear();
        }


        // With no matching cameras nothing is connected and the pending list stays empty.
        if (!cameras.isEmpty()) {
            pendingCameras.addAll(cameras);
            connectPendingCameras();

        }
    }

    public void refreshCameras() {
        // Example: a call at t=0 posts the load, which runs at t=200 and resets the time, so a
        // call at t=900 is dropped (700 ms) and one at t=1100 posts again.
        long now = System.currentTimeMillis();
        // Calls within 800 ms of the last posted or run load are dropped. Otherwise the load runs
        // 200 ms later on the main thread.
        if (now - lastRefreshTime > 800) {
            if (mainHandler != null) {
                lastRefreshTime = now;
                mainHandler.postDelayed(RefreshAction.create(this), 200);
            } else {
                // After release has cleared the handler the load runs synchronously on the calling
                // thread.
                lastRefreshTime = System.currentTimeMillis();
                loadCameras();
            }
        }
    }

    /**
     * For each IotcCameraConnAction that has a camera, starts the stream and then detaches its
     * status callback, so its state changes stop reaching updateStatus until connectCamera
     * registers it again.
     */
    public void checkSessions() {
        if (CameraUtils.isMapEmpty(sessionsByUid))
            return;

        for (CameraController controller : sessionsByUid.values()) {
            if (controller instanceof IotcCameraConnAction) {
                IotCamera iotCamera = ((IotcCameraConnAction) controller).getCamera();
                if (iotCamera != null) {
                    controller.startStream();
                    detachCallback(((IotcCameraConnAction) controller), iotCamera);
                }
            }
        }
    }

    /**
     * 释放所有摄像机会话资源。
     */
    public void release() {
        if (!CameraUtils.isMapEmpty(sessionsByUid)) {
            Set<String> uids = sessionsByUid.keySet();
            for (String uid : uids) {
            }
        }

        //清理所有正在延后执行的任务。
        if (mainHandler != null) {
            // Drops every queued refresh and camera-connect task; with the handler null,
            // CameraBatchTask skips its posts and refreshCameras loads directly.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * Run through RefreshAction; resetting the time here starts the 800 ms window from when the
     * load actually runs.
     */
    void refreshNow() {
        lastRefreshTime = System.currentTimeMillis();
        loadCameras();
    }

    /**
     * Receives each update 20 ms after updateStatus, with the status already forced to 3 when the
     * channel is connected.
     */
    public interface ConnectionListener {
        void onConnectionStatus(String uid, int status, String msg);
    }

    /**
     * One batch: after an optional pause it posts a CameraModelTask per camera to the main
     * handler, so connectCamera itself runs on the main looper.
     */
    private class CameraBatchTask implements Runnable {
        List<CameraModel> cameras;
        int retryCount;

        public CameraBatchTask(List<CameraModel> cameras, int retryCount) {
            this.cameras = cameras;
            this.retryCount = retryCount;
        }

        @Override
        public void run() {
            if (!CameraUtils.isListEmpty(cameras)) {
                // retryCount holds the batch's sequence number, so from the third batch on each
                // waits 50 ms before posting.
                if (retryCount > 2) {
                    SystemClock.sleep(50);
                }
                for (CameraModel camera : cameras) {
                    // Checked per camera because release can clear the handler meanwhile; the
                    // remaining cameras of the batch are then dropped.
                    if (mainHandler != null) {
                        mainHandler.post(new CameraModelTask(camera));
                    }
                }
            }
        }
    }

    /**
     * 摄像机状态回调。
     */
    private class CameraStatusCallback extends StatusListener.Adapter {

        String uid;

        CameraStatusCallback(String uid) {
            this.uid = uid;
        }

        @Override
        public void onStateChanged(final int status) {
            // Codes without a message are ignored.
            if (statusMessages != null && statusMessages.containsKey(status)) {
                updateStatus(uid, status, statusMessages.get(status));
            }
        }
    }

    /**
     * Main-thread wrapper that connects one camera; a null model is skipped.
     */
    private class CameraModelTask implements Runnable {
        CameraModel model;

        public CameraModelTask(CameraModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            if (model != null) {
                connectCamera(model);
            }
        }
    }
}
