/*
 * Controls one camera link per CameraModel, cached in CameraCache and obtained through
 * getInstance. The usual call order is connect, which creates or reuses the IotCamera session,
 * then restartStream, which on an io thread opens the session if needed, attaches the monitor
 * surface and starts video. startStream, despite its name, pauses playback and releases the
 * camera. SDK callbacks reach iotcListener: frame sizes and session codes go to StatusListeners,
 * and control replies are posted to a main-looper handler that calls handleIOCtrl. Some session
 * failure codes run scheduleDisconnect, then schedulePlayback and reconnect, limited by
 * retryCount.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.BitmapUtils;
import com.brirebex.smarthome.base.util.LogUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.IotCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertHardMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.CameraEventListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.EmptyCameraListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FeatureToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.LoggingIOTCListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.ModeListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.OnChangedListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraArgs;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraCache;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.LoggingSurfaceCallback;
import com.brirebex.smarthome.wifiapp.smartcamera.model.BaseWifi;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraDevInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IMonitor;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.MonitorClickListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.St_SInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 可复用的IOTC摄像机网络连接控制类
 * <p>
 * 主要功能：连接、断开连接、开始流、停止流、释放、重新流、画面回调设置 等连接相关的代码
 * </p>
 */
public class IotcCameraConnAction implements CameraController {

    private static final String TAG = IotcCameraConnAction.class.getSimpleName();
    /**
     * 默认视频宽度
     **/
    private static final int DEFAULT_VIDEO_WIDTH = 0;
    /**
     * 默认视频高度
     **/
    private static final int DEFAULT_VIDEO_HEIGHT = 0;


    //描绘锁对象
    public static final Object DRAW_LOCK = new Object();


    /**
     * Created once by getSurfaceCallback and reused, so bindSurface adds the same callback object
     * every time.
     */
    private SurfaceHolder.Callback surfaceCallback;

    /**
     * The application context, which also serves the storage-permission check and
     * MonitorFrameLayout creation.
     */
    private Context context;

    private IotCamera camera;

    /**
     * Set by restartStream and cleared by startStreamTask; reconnect restarts the stream only
     * while this is true and paused is false.
     */
    private boolean active = false;


    //重连次数
    private int retryCount = 0;
    /**
     * Once markReleased sets this, scheduleDisconnect does nothing; no code here sets it back to
     * false.
     */
    private boolean released = false;
    /**
     * Identifies this controller in CameraCache and supplies the uid, name and credentials for
     * connect and connectCamera; it must be non-null before connect.
     */
    private CameraModel cameraModel;
    //断开连接后执行的动作
    private Action0 disconnectAction;
    //播放暂停标记
    private boolean paused = false;
    /**
     * Never reassigned in this class, so every channel-based call and every payload that carries a
     * channel index uses 0.
     */
    private int channelIndex = 0;
    /**
     * When true, startShow sleeps before starting the show, as it does when the session check
     * returns -14.
     */
    private boolean needDelay;

    /**
     * 视频尺寸及连接状态回调
     */
    private List<StatusListener> frameListeners;

    //描绘用的画笔
    private Paint paint;
    /**
     * No method in this class reads or writes this rect.
     */
    private Rect videoRect;

    private CameraDevInfo devInfo;

    private List<BaseWifi> wifiList;

    /**
     * Public and reset to 0 by connect, disconnect and restartStream; 0 means no frame size has
     * been seen since then, which keeps the startShow poll running, and a size change calls
     * onProgress on each frame listener.
     */
    public int videoWidth;
    public int videoHeight;
    private OnChangedListener passwordListener;
    /**
     * Reused out-parameter for IOTCAPIs.IOTC_Session_Check; connect, startShow and reconnect
     * create it lazily before use.
     */
    private St_SInfo sessionInfo;


    /**
     * 帧布局,监视图surfaceview就在此布局中
     */
    private MonitorFrameLayout frameLayout;

    /**
     * 监视界面view
     */
    private SurfaceView monitorView;

    /**
     * Gets the first byte of replies of type 1089 and 1091, as a boolean meaning that byte equals
     * 0.
     */
    private ModeListener recordListener;

    /**
     * Passed on to statusHelper as its controller by setStateListener.
     */
    private FeatureToggleListener stateListener;


    /**
     * The single SDK listener that this class registers and unregisters. connect, restartStream
     * and refreshCameraStatus register it again, because releaseCamera removes it.
     */
    private IRegisterIOTCListener iotcListener = new LoggingIOTCListener() {
        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
            super.receiveFrameData(camera, avChannel, bmp);
            if (bmp != null) {
                int currentWidth = bmp.getWidth();
                int currentHeight = bmp.getHeight();
                //更新当前最新的宽度高度
                if (currentWidth != videoWidth && currentHeight != videoHeight) {
                    videoWidth = currentWidth;
                    videoHeight = currentHeight;
                    if (!CameraUtils.isListEmpty(frameListeners)) {
                        for (StatusListener fl : IotcCameraConnAction.this.frameListeners) {
                            fl.onProgress(videoWidth, videoHeight);
                        }
                    }
                }
            }

        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            super.receiveSessionInfo(camera, resultCode);
            updateSessionState(resultCode);
            if (resultCode != 2) {
                //再次链接设备
                if (resultCode == 8 || resultCode == 3) {
                    if (retryCount <= 3 && monitorView != null && monitorView.getVisibility() == View.VISIBLE) {
                        Log.e("IOTCamera", "receiveSessionInfo: 连接失败 #  执行重连");
                        scheduleDisconnect();
                    }
                } else if (resultCode == 6) {
                    if (!isChannelConnected() && retryCount <= 3 && monitorView != null && monitorView.getVisibility() == View.VISIBLE) {
                        Log.e("IOTCamera", "receiveSessionInfo: 超时#  执行重连");
                        scheduleDisconnect();
                    }
                } else if (resultCode == 4 && retryCount <= 3 && monitorView != null && monitorView.getVisibility() == View.VISIBLE) {
                    Log.e("IOTCamera", "receiveSessionInfo: 未知设备#  执行重连");
                    scheduleDisconnect();
                }
            }
        }

        @Override
        public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmInfoBuf, byte[] frameInfo, boolean keyFrame, int codecId) {
            super.receiveFrameDataForMediaCodec(camera, avChannel, buf, length, pFrmInfoBuf, frameInfo, keyFrame, codecId);
            if (monitorView instanceof AlertHardMonitor) {
                AlertHardMonitor monitor = (AlertHardMonitor) monitorView;
                int w = monitor.getVideoWidth();
                int h = monitor.getVideoHeight();
                if (w != videoWidth && h != videoHeight) {
                    videoWidth = w;
                    videoHeight = h;
                    if (!CameraUtils.isListEmpty(frameListeners)) {
                        for (StatusListener fl : IotcCameraConnAction.this.frameListeners) {
                            fl.onProgress(videoWidth, videoHeight);
                        }
                    }
                }
            }
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            super.receiveChannelInfo(camera, avChannel, resultCode);
            updateSessionState(resultCode);

        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data);
            if (handler != null) {
                CameraArgs.Builder builder = new CameraArgs.Builder();
                builder.putInteger("iotcDataType", avIOCtrlMsgType);
                builder.putBytes("data", data);
                // Checked again right before use, because disconnect or stopAll can null the
                // field.
                if (handler != null) {
                    Message message = handler.obtainMessage(1);
                    message.setData(builder.getBundle());
                    message.sendToTarget();
                }
            }
        }
    };
    /**
     * 监控界面的异步消息处理对象
     */
    private Handler handler;
    /**
     * Parses control replies that handleIOCtrl forwards, and shares devInfo with this class, so
     * parseWifiList's updates are visible through it.
     */
    private CameraSettingsHandler statusHelper;

    /**
     * The frame poll started by startShow; the previous poll is unsubscribed before a new one is
     * stored.
     */
    Subscription frameSubscription;
    /**
     * Collects the session and channel result codes seen since the last code 1 or 2.
     * updateSessionState uses it to tell whether code 5 came earlier; disconnect sets it to null.
     */
    Set<Integer> channelSet;
    /**
     * The most recently returned controller, shared by all callers. getInstance overwrites it from
     * the cache on every call.
     */
    private static volatile IotcCameraConnAction instance;

    /**
     * Private, so instances come only from getInstance. The handler runs handleMessage on the main
     * looper and returns false from its callback.
     */
    private IotcCameraConnAction(CameraModel cameraModel) {
        Log.e(TAG, "IotcCameraConnAction: 重新新建IotcCameraConnAction");
        this.cameraModel = cameraModel;
        videoRect = new Rect();
        paint = new Paint();
        context = AppApplication.getInstance();
        handler = new Handler(Looper.getMainLooper(), message -> {
            handleMessage(message);
            return false;
        });
        wifiList = new ArrayList<>();
        if (devInfo == null) {
            devInfo = new CameraDevInfo();
        }
        statusHelper = new CameraSettingsHandler();
        statusHelper.setDevInfo(devInfo);
        channelSet = new HashSet<>();
    }

    /**
     * True only when a frame layout exists and reports hardware-codec support; startShow uses this
     * to choose hardware or software decoding.
     */
    private boolean isFrameReady() {
        return frameLayout != null && frameLayout.isSupportHardCodec();
    }

    /**
     * Runs disconnectCamera on an RxJava io thread, with the emitted 1 as its unused status
     * argument, so a main-thread caller is not blocked by the SDK disconnect. Errors are only
     * printed.
     */
    private synchronized void scheduleTimeout() {
        Observable
                .just(1)
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(this::disconnectCamera, Throwable::printStackTrace);
    }

    /**
     * Sets paused first so that the frame poll's takeUntil(isPaused) ends and reconnect will not
     * restart the stream. It then runs releaseCamera on an io thread, because that method sleeps.
     */
    private synchronized void startStreamTask() {
        paused = true;
        active = false;
        Runnable scheduler = this::releaseCamera;
        Observable
                .just(1)
                .doOnNext(integer -> scheduler.run())
                .doOnError(Throwable::printStackTrace)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 把当前画面截图缓存到文件，作为预览图片
     */
    private void saveSnapshot() {
        if (cameraModel != null) {
            // The snapshot is written only when a snapshot file path exists, a camera is present
            // and WRITE_EXTERNAL_STORAGE is granted. The listener is installed even when the
            // permission is missing.
            File snapFile = CameraFiles.getSnapShotFile(cameraModel);
            if (snapFile != null) {
                if (snapshotCallback == null) {
                    snapshotCallback = new EmptyCameraListener();
                }
                if (camera != null) {
                    camera.setSnapshotListener(snapshotCallback);
                    if (RxPermissions.getInstance(context).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        camera.setSnapshot(context, snapFile.getPath());
                    Log.e(TAG, "snaptFileToCacheSd: 缓存预览图片");
                }
            }
        }
    }

    private SurfaceHolder.Callback getSurfaceCallback() {
        // Lazily built so that only one callback exists; on surfaceCreated it paints the cached
        // snapshot as a placeholder.
        if (surfaceCallback == null) {
            surfaceCallback = new LoggingSurfaceCallback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    super.surfaceCreated(holder);
                    drawPlaceholder(holder);
                }
            };
        }
        return surfaceCallback;
    }

    private EmptyCameraListener snapshotCallback;

    /**
     * The class lock is held only while the task is scheduled; resetCodec itself runs later on the
     * io thread, outside the lock.
     */
    private void runOnIoThread() {
        synchronized (IotcCameraConnAction.class) {
            Runnable runnable = this::resetCodec;
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(integer -> runnable.run(), Throwable::printStackTrace);
        }
    }

    /**
     * 请求码流、设备信息、音频输出格式及时区
     */
    private void requestDeviceInfo() {
        // All four requests go to channel 0, and their replies come back through receiveIOCtrlData
        // to handleIOCtrl's default branch.
        if (!CameraUtils.allNull(camera)) {
            camera.sendIOCtrl(0, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
            camera.sendIOCtrl(0, 816, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
            camera.sendIOCtrl(0, 810, AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
            camera.sendIOCtrl(0, 928, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
        }
    }


    public CameraSettingsHandler getStatusHelper() {
        return statusHelper;
    }


    public CameraDevInfo getDevInfo() {
        return devInfo;
    }


    /**
     * 按CameraModel获取（缓存的）实例
     */
    public static IotcCameraConnAction getInstance(CameraModel cameraModel) {

        // A null model yields null rather than a controller, so callers must check the result.
        if (cameraModel == null) {
            return null;
        }
        // The cache is the main source. When it has no entry, a new controller is built under the
        // class lock, with the volatile field checked again inside.
        instance = (IotcCameraConnAction) CameraCache.getInstance().getController(cameraModel);
        if (instance == null) {
            synchronized (IotcCameraConnAction.class) {
                if (instance == null) {
                    instance = new IotcCameraConnAction(cameraModel);
                } else if (instance.cameraModel != null && !instance.cameraModel.equals(cameraModel)) {
                    instance.disconnectSafely();
                    instance = new IotcCameraConnAction(cameraModel);
                }
            }
        } else if (instance.cameraModel != null && !instance.cameraModel.equals(cameraModel)) {
            instance.scheduleTimeout();
            instance = new IotcCameraConnAction(cameraModel);
        }
        CameraCache.getInstance().putController(cameraModel, instance);
        return instance;
    }

    /**
     * Type 819 also tells passwordListener whether data[0] is 0. Type 833 rebuilds wifiList. Type
     * 835 sends onToggle(true) to frame listeners 30 seconds later. Type 1091 deliberately falls
     * through to the default forwarding.
     */
    private void handleIOCtrl(int avIOCtrlMsgType, byte[] data) {

        switch (avIOCtrlMsgType) {
            case 819:
                if (statusHelper != null) {
                    statusHelper.onCommandReceived(avIOCtrlMsgType, data);
                }
                if (passwordListener != null) {
                    // Reads data[0] without a length check, so a 819 reply must carry at least one
                    // byte.
                    passwordListener.onChanged(data[0] == 0);
                }
                break;
            case 833:
                parseWifiList(data);
                if (statusHelper != null) {
                    statusHelper.onCommandReceived(avIOCtrlMsgType, data);
                }
                break;
            case 835:
                if (handler != null) {
                    // Posted with a 30000 ms delay; disconnect and stopAll clear pending
                    // callbacks, so a disconnect inside that window cancels the notification.
                    handler.postDelayed(this::notifyConnected, 30000);
                }
                break;
            case 837: {
                AVIOCTRLDEFs.SWifiAp.getTotalSize();
                byte[] bySSID = new byte[32];
                System.arraycopy(data, 0, bySSID, 0, 32);
                byte result = data[67];
                break;
            }
            case 839: {
                AVIOCTRLDEFs.SWifiAp.getTotalSize();
                byte[] bySSID = new byte[32];
                System.arraycopy(data, 0, bySSID, 0, 32);
                byte result = data[99];
                break;
            }
            case 897: {
                byte result = data[4];
                break;
            }
            case 1089:
                if (recordListener != null) {
                    recordListener.onEnabled(data[0] == 0);
                }
                break;
            case 1091:
                if (recordListener != null) {
                    recordListener.onVisible(data[0] == 0);
                }
                //继续交给默认处理
            default:
                if (statusHelper != null) {
                    statusHelper.onCommandReceived(avIOCtrlMsgType, data);
                }
                break;
        }
    }

    /**
     * Receives the first-byte results of replies 1089 and 1091, which come from setPreset and
     * getPreset requests.
     */
    public void setRecordListener(ModeListener recordListener) {
        this.recordListener = recordListener;
    }


    /**
     * Also hands the listener to statusHelper, so the two stay in step.
     */
    public void setStateListener(FeatureToggleListener stateListener) {
        this.stateListener = stateListener;
        if (statusHelper != null) {
            statusHelper.setController(this.stateListener);
        }
    }

    public IotCamera getCamera() {
        return camera;
    }

    /**
     * surface上面填充默认背景
     **/

    private void drawPlaceholder(SurfaceHolder surfaceHolder) {
        // DRAW_LOCK is static, so placeholder drawing is serialized across all controllers. The
        // canvas is cleared and the layer restored and posted even when no bitmap is drawn, which
        // leaves a transparent surface.
        if (!CameraUtils.allNull(cameraModel)) {
            synchronized (DRAW_LOCK) {
                Canvas canvas = surfaceHolder.lockCanvas();
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
                //具体绘制
                paint.setTextAlign(Paint.Align.CENTER);
                Bitmap bitmap = null;
                File snapFile = CameraFiles.getSnapShotFile(cameraModel);
                int width = canvas.getWidth(), height = canvas.getHeight();

                // The snapshot is scaled to fill the whole surface only when AlertWindow reports
                // this model's uid as its current device. The bitmap is recycled right after
                // drawing because it is decoded fresh each time.
                if (AlertWindow.getInstance().isCurrentDevice(cameraModel.getDevUid())) {
                    bitmap = BitmapUtils.decodeSampledBitmap(snapFile.getPath(), width, height);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), paint);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
                canvas.restoreToCount(saveCount);
                surfaceHolder.unlockCanvasAndPost(canvas);
                Log.d(TAG, "drawPictureBgOnSurface: 绘制图片surfaceHolder end");
            }
        }
    }

    /**
     * 解析摄像机返回的wifi列表，并记录当前连接的wifi
     */
    private void parseWifiList(byte[] buffer) {
        // Too short to hold the 4-byte count, so the list is cleared and nothing else changes.
        if (buffer == null || buffer.length < 4) {
            wifiList.clear();
            return;
        }
        //前4字节为wifi数量
        int wifiTotalTemp = Packet.byteArrayToInt_Little(buffer, 0);
        //wifiSSID,wifi名称，mode,encrypt,signal,status
        int nTotalSize = AVIOCTRLDEFs.SWifiAp.getTotalSize();
        wifiList.clear();
        // Each record starts at 4 + i * nTotalSize, and only its first 36 bytes are read. For
        // record 0 the SSID takes bytes 4 to 35, and mode, encrypt, signal and status sit at 36 to
        // 39; that is why at least 40 bytes are required.
        if ((wifiTotalTemp > 0) && (buffer.length >= 40)) {
            for (int i = 0; i < wifiTotalTemp; i++) {
                // Computed in long so that a huge count from the device cannot overflow int; the
                // loop stops at the first record whose 36 bytes would pass the buffer end.
                if ((long) i * nTotalSize + 4 + 36 > buffer.length) {
                    break;
                }
                //wifi名称
                byte bt_SSID[] = new byte[32];
                System.arraycopy(buffer, i * nTotalSize + 4, bt_SSID, 0, 32);
                //wifi 类型
                byte bt_mode = buffer[i * nTotalSize + 4 + 32];
                //wifi加密方式
                byte bt_encrypt = buffer[i * nTotalSize + 4 + 33];
                //wifi信号强度
                byte bt_signal = buffer[i * nTotalSize + 4 + 34];
                //wifi 其他信息
                byte bt_status = buffer[i * nTotalSize + 4 + 35];
                BaseWifi wi = new BaseWifi();
                wi.setSsid(bt_SSID);
                wi.setMode(bt_mode);
                wi.setEnctype(bt_encrypt);
                wi.setSignal(bt_signal);
                wi.setStatus(bt_status);
                // An encrypt value of 1 is treated as needing no password; every other value
                // requires one.
                if (bt_encrypt == 1) {
                    wi.setIsNeedPwd(false);
                } else {
                    wi.setIsNeedPwd(true);
                }
                wifiList.add(wi);
                // A record with status 1 marks the device as connected and stores its SSID in
                // devInfo. devInfo.isConnect is not cleared when no record has status 1.
                if (bt_status == 1) {
                    devInfo.isConnect = true;
                    devInfo.connectSSID = CameraUtils.bytesToString(bt_SSID);
                }
            }
        }
    }

    /**
     * 在IO线程请求摄像机的wifi列表
     */
    public void loadWifiInfo() {
        Observable
                .just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> listWifiAp(), Throwable::printStackTrace);
    }


    /**
     * Lazy: each subscription calls fetchPreview again and decodes the snapshot file anew on the
     * subscribing thread.
     */
    public Observable<Bitmap> createBitmapObservable() {
        return Observable.<Bitmap>create(this::fetchPreview);
    }

    /**
     * 把会话状态转换为界面状态并通知监听者
     *
     * @param resultCode 连接状态
     */
    private void updateSessionState(int resultCode) {
        // The set may have been nulled by disconnect, so it is recreated before use.
        if (channelSet == null) {
            channelSet = new HashSet<>();
        }
        channelSet.add(resultCode);
        // Codes are recorded even when there are no listeners, but they are mapped only when
        // listeners exist. 2 maps to 3 and 1 maps to 1, both clearing the history; 3 maps to 2 and
        // 5 maps to 7. 8, 6 and 4 map to 4, 5 and 6, or to 7 if code 5 was seen since the last
        // clear. For example, 5 followed by 8 yields 7 twice.
        if (!CameraUtils.isListEmpty(frameListeners)) {
            if (resultCode == 2) {
                notifyListeners(3);
                channelSet.clear();
            } else if (resultCode == 1) {
                channelSet.clear();
                notifyListeners(1);

            } else if (resultCode == 8) {
                if (channelSet.contains(5)) {
                    notifyListeners(7);
                } else {
                    notifyListeners(4);
                }
            } else if (resultCode == 6) {
                if (channelSet.contains(5)) {
                    notifyListeners(7);
                } else {
                    notifyListeners(5);
                }
            } else if (resultCode == 4) {
                if (channelSet.contains(5)) {
                    notifyListeners(7);
                } else {
                    notifyListeners(6);
                }
            } else if (resultCode == 5) {
                notifyListeners(7);
            } else if (resultCode == 3) {
                notifyListeners(2);
            }
        }
    }

    private void notifyListeners(int resultCode) {
        if (!CameraUtils.isListEmpty(frameListeners)) {
            for (StatusListener sl : frameListeners) {
                sl.onStateChanged(resultCode);
            }
        }
    }

    @Override
    public void connect() {
        CameraUtils.allNull(cameraModel);

        String mDevUid = cameraModel.getDevUid();
        String viewPwd = cameraModel.getViewPwdWithDef();
        String viewAccount = cameraModel.getViewAccountWithDef();

        boolean needNewConnection = false;
        if (sessionInfo == null) {
            sessionInfo = new St_SInfo();
        }
        if (camera != null) {
            int result = IOTCAPIs.IOTC_Session_Check(camera.getMSID(), sessionInfo);
            if (result == 0 || result == -14) {
                //沿用已有会话
            } else {
                needNewConnection = true;
            }
        } else {
            //还未建立连接的情况
            needNewConnection = true;
        }

        if (needNewConnection) {
            //新建对象
            camera = new IotCamera(cameraModel.getDevName(), mDevUid, viewAccount, viewPwd);
            Log.w(TAG, "initialForCamera: 摄像头mCamera\u3000initial");
        }

        // Registered on both paths, because a kept camera may have had the listener removed by
        // releaseCamera.
        camera.registerIOTCListener(iotcListener);
        // The SDK's stop action runs stopAll, which also drops this controller's handler.
        camera.setStopAction(this::stopAll);

        if (frameLayout == null) {
            frameLayout = new MonitorFrameLayout(context);
        }
        // Reset so that the first frame after connecting counts as a size change and the startShow
        // poll waits for it.
        videoWidth = DEFAULT_VIDEO_WIDTH;
        videoHeight = DEFAULT_VIDEO_HEIGHT;
        // Rebuilt here because disconnect and stopAll set the handler to null.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), message -> {
                handleMessage(message);
                return false;
            });
        }

    }

    /**
     * When postpone is true, the camera is disconnected on an io thread; otherwise it happens
     * inline. In both cases disconnectAction runs only if a camera existed, which is how
     * scheduleDisconnect chains into schedulePlayback.
     */
    public void disconnect(boolean postpone) {

        videoWidth = DEFAULT_VIDEO_WIDTH;
        videoHeight = DEFAULT_VIDEO_HEIGHT;

        if (channelSet != null) {
            channelSet.clear();
            channelSet = null;
        }
        if (handler != null) {
            // Removes pending IOCtrl messages and the delayed notifyConnected; with the handler
            // null, later replies are dropped until connect makes a new one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (postpone) {
            scheduleTimeout();
        } else {
            if (camera != null) {
                camera.disconnect();
                camera = null;
                if (disconnectAction != null) {
                    disconnectAction.call();
                }
            }
        }
    }

    @Override
    public void disconnectSafely() {
        // On the main thread the SDK disconnect is deferred to an io thread; on any other thread
        // it runs right away.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            disconnect(true);
        } else {
            disconnect(false);
        }
    }

    /**
     * 轮询中已有视频帧且处于活动状态时请求设备信息
     */
    void checkTimeout(Long aLong) {
        // Called on each poll tick. takeUntil still delivers the tick on which isPaused turns
        // true, so the tick that first sees a frame width also requests device info.
        if (active && videoWidth > 0) {
            requestDeviceInfo();
        }
    }

    @Override
    public void connectCamera() {
        // Returns early when CameraUtils.allNull(cameraModel, camera) is true. After that it opens
        // the session by uid and password, then starts the AV channel with account and password.
        if (CameraUtils.allNull(cameraModel, camera)) {
            return;
        }

        String uid = cameraModel.getDevUid();
        String pwd = cameraModel.getViewPwdWithDef();
        String account = cameraModel.getViewAccountWithDef();

        camera.connect(uid, pwd);
        StringBuilder builder = new StringBuilder();
        LogUtils.logDebug(TAG, builder.append("connectCamera##启动摄像机AV服务#uid=? ")
                .append(camera == null).append("#")
                .append(account == null).append("#")
                .append(pwd == null).toString());
        if (camera != null) {
            camera.start(channelIndex, account, pwd);
            if (cameraModel != null) {
                LogUtils.logDebug(TAG, "connectCamera##启动摄像机AV服务#uid=? " + cameraModel.getDevUid());
            }
            LogUtils.logDebug(TAG, "connectCamera##启动摄像机AV服务#是否连接? " + camera.isChannelConnected(channelIndex));
            LogUtils.logDebug(TAG, "connectCamera##启动摄像机AV服务#通话建立? " + camera.isSessionConnected());
        }
    }

    /**
     * The status argument is not used; it exists so the method fits the RxJava subscribe callback
     * in scheduleTimeout.
     */
    void disconnectCamera(Integer status) {
        if (camera != null) {
            camera.disconnect();
            camera = null;
            if (disconnectAction != null) {
                disconnectAction.call();
            }
        }
    }

    @Override
    public void restartStream() {
        // Setting active and clearing paused lets the new poll run and lets reconnect restart the
        // stream again later.
        active = true;
        paused = false;
        videoWidth = DEFAULT_VIDEO_WIDTH;
        videoHeight = DEFAULT_VIDEO_HEIGHT;
        if (camera != null) {
            // Registered again because startStream's releaseCamera unregistered it.
            camera.registerIOTCListener(iotcListener);
        }
        Runnable scheduler = this::startShow;
        Observable
                .just(1)
                .doOnNext(integer -> scheduler.run())
                .doOnError(Throwable::printStackTrace)
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void startStream() {
        startStreamTask();
    }

    /**
     * Stops recording, audio in both directions and video on the channel. The handler is dropped
     * only when a camera exists.
     */
    void stopAll(Integer type) {
        if (camera != null) {
            camera.stopRecording();
            camera.stopListening(channelIndex);
            camera.stopSpeaking(channelIndex);
            camera.stopShow(channelIndex);

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    void releaseCamera() {
        if (camera != null) {
            // The listener is removed first so that no frames or session codes reach listeners
            // during teardown, which also blocks retries from receiveSessionInfo.
            camera.unregisterIOTCListener(iotcListener);
            if (monitorView instanceof IMonitor) {
                ((IMonitor) monitorView).deattachCamera();
            }
            saveSnapshot();
            // Blocks the calling io thread for 500 ms between requesting the snapshot and stopping
            // the show. The camera is checked again afterwards because another thread may have
            // nulled it meanwhile.
            SystemClock.sleep(500);
            if (camera != null) {
                camera.setSnapshotListener(null);
                camera.stopListening(channelIndex);
                camera.stopShow(channelIndex);
            }
        }
    }

    void startShow() {
        if (camera != null) {
            if (sessionInfo == null) {
                sessionInfo = new St_SInfo();
            }
            // The check result picks the recovery: -12 runs IotCamera.init; -23 reconnects and,
            // with hardware decoding, resets the codec; -14 reconnects and adds a 1000 ms wait
            // before the show starts.
            int znCheckResult = IOTCAPIs.IOTC_Session_Check(camera.getMSID(), sessionInfo);
            if (znCheckResult == -12) {
                IotCamera.init();
            }
            if (znCheckResult == -23) {
                connectCamera();
                if (isFrameReady()) {
                    runOnIoThread();
                }
            }

            boolean delay = false;
            if (znCheckResult == -14) {
                connectCamera();
                delay = true;
            }

            Log.e(TAG, "IotcCameraConnAction IOTC_Session_Check: code = " + znCheckResult);
            // The monitor view is created and bound to its surface only once; after that the
            // existing view is reused.
            if (monitorView == null) {
                //这里判断是否支持硬解码
                frameLayout.setSupportHardCodec(isFrameReady());
                monitorView = frameLayout.getMoniterSurfaceView();
                bindSurface();
            }

            if (monitorView instanceof IMonitor) {
                IMonitor targetMonitor = (IMonitor) monitorView;
                targetMonitor.enableDither(camera.mEnableDither);
                //最大的放大倍数:3
                float maxZoom = 3.F;
                targetMonitor.setMaxZoom(maxZoom);
                //清空帧队列
                targetMonitor.cleanFrameQueue();

                targetMonitor.attachCamera(camera, channelIndex);
                // Software decoding is used whenever the frame layout lacks hardware-codec
                // support.
                boolean useSoftwareDecode = !isFrameReady();
                try {
                    if (needDelay || delay) {
                        Log.d(TAG, "run: 播放视频延时#1500ms");
                        SystemClock.sleep(1000);
                    }
                    if (camera != null) {
                        camera.startShow(channelIndex, true, useSoftwareDecode);
                    }
                    RxHelper.unsubscribeQuietly(frameSubscription);
                    //轮询直到收到视频帧
                    frameSubscription = Observable
                            .interval(200, 250, TimeUnit.MILLISECONDS, Schedulers.io())
                            .takeUntil(this::isPaused)
                            .subscribe(this::checkTimeout, Throwable::printStackTrace);

                } catch (Exception e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void markReleased() {
        released = true;
    }

    @Override
    public boolean isChannelConnected() {
        // Reports the state of channel 0 only and is false with no camera; receiveSessionInfo uses
        // it to decide whether code 6 needs a retry.
        return camera != null && camera.isChannelConnected(channelIndex);
    }

    @Override
    public void scheduleDisconnect() {
        // An existing disconnectAction is kept, so repeated calls before the disconnect finishes
        // start only one reconnect.
        if (!released) {
            if (disconnectAction == null) {
                disconnectAction = this::schedulePlayback;
            }
            disconnectSafely();
        }
    }

    /**
     * Clears the action before reconnecting, so the disconnect inside a later retry does not chain
     * another reconnect unless scheduleDisconnect sets it again.
     */
    void schedulePlayback() {
        disconnectAction = null;
        RxHelper.runDelayed(20L, this::reconnect);
    }

    /**
     * Blocks for about 500 ms in total around connect. retryCount goes 0, 1, 2, 3, 4. At 4 the
     * check of at most 3 in receiveSessionInfo fails, so automatic retries stop until
     * setRetryCount lowers the count; a later reconnect would set it to 3.
     */
    public void reconnect() {
        if (sessionInfo == null) {
            sessionInfo = new St_SInfo();
        }
        SystemClock.sleep(250);
        connect();
        SystemClock.sleep(250);
        if (!paused && active) {
            restartStream();
        }
        if (retryCount > 3) {
            retryCount = 3;
        } else {
            retryCount++;
        }
    }


    public void setMonitorClickListener(MonitorClickListener l) {
        // Only AlertMonitor and AlertHardMonitor views accept the listener; a null listener or any
        // other view is ignored.
        if (monitorView != null && l != null) {
            if (monitorView instanceof AlertMonitor) {
                AlertMonitor monitor = (AlertMonitor) monitorView;
                monitor.SetOnMonitorClickListener(l);
            } else if (monitorView instanceof AlertHardMonitor) {
                AlertHardMonitor monitor = (AlertHardMonitor) monitorView;
                monitor.SetOnMonitorClickListener(l);
            }
        }
    }

    /**
     * 修改摄像机密码
     */
    public void changePassword(String username, String pwd, OnChangedListener listener) {
        // Requires a camera. The reply of type 819 calls the listener from the main thread via
        // handleIOCtrl.
        this.passwordListener = listener;
        camera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(username, pwd));
    }

    /**
     * 开启监听摄像机音频；参数为true时停止监听和说话
     */
    public void toggleListening(boolean enableSpeaking) {
        // Listening and speaking are kept exclusive: enabling one stops the other first. Both
        // methods require a camera.
        if (!enableSpeaking) {
            camera.stopSpeaking(channelIndex);
            camera.startListening(channelIndex, true);
        } else {
            camera.stopListening(channelIndex);
            camera.stopSpeaking(channelIndex);
        }
    }

    /**
     * 开启对摄像机说话；参数为true时停止监听和说话
     */
    public void toggleSpeaking(boolean enable) {
        if (!enable) {
            camera.stopListening(channelIndex);
            camera.startSpeaking(channelIndex);
        } else {
            camera.stopListening(channelIndex);
            camera.stopSpeaking(channelIndex);
        }
    }

    /**
     * 设置摄像机环境模式
     */
    public void setEnvironment(int resolution) {
        if (camera != null) {
            // The value is narrowed to a byte, so inputs above 127 wrap around; 200 is sent as
            // -56.
            camera.sendIOCtrl(0, 864, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(channelIndex, (byte) resolution));
        }
    }

    /**
     * 移动侦测
     */
    public void setMotionDetect(int num) {
        // Requires a camera; unlike setEnvironment, this and setRecord do not check for null.
        camera.sendIOCtrl(0, 804, AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(channelIndex, num));

    }

    public void setRecord(int num) {
        camera.sendIOCtrl(0, 784, AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(channelIndex, num));

    }

    public void setStreamCtrl(int command) {
        if (camera != null) {
            // The command is narrowed to a byte, so only values from -128 to 127 go out unchanged.
            camera.sendIOCtrl(0, 800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channelIndex, (byte) command));
        }
    }

    public void setStreamQuality(int quality) {
        if (camera != null) {
            // Type 0x370 is 880 in decimal; it reuses the stream-control payload, with the quality
            // narrowed to a byte.
            camera.sendIOCtrl(0, 0x370, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(channelIndex, (byte) quality));
        }
    }

    public void setWifi(BaseWifi wifi) {
        if (wifi != null) {
            // The password is encoded with the platform default charset and must not be null.
            AVIOCTRLDEFs.SWifiAp wifi_die = new AVIOCTRLDEFs.SWifiAp(wifi.getSsid(), wifi.getMode(), wifi.getEnctype(), wifi.getSignal(), wifi.getStatus());
            if (camera != null) {
                camera.sendIOCtrl(0,
                        834,
                        AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(wifi_die.ssid,
                                wifi.getPassword().getBytes(), wifi_die.mode, wifi_die.enctype));
            }
        }
    }

    public void setPreset(int index) {
        if (camera != null) {
            camera.sendIOCtrl(0, 1088, AVIOCTRLDEFs.SMsgAVIoctrlSetPresetReq.parseContent(channelIndex, index));
        }
    }

    public void getPreset(int index) {
        if (camera != null) {
            camera.sendIOCtrl(0, 1090, AVIOCTRLDEFs.SMsgAVIoctrlGetPresetReq.parseContent(channelIndex, index));
        }
    }

    /**
     * 发送控制云台指令
     *
     * @param command 控制命令类型，为5时不发送
     */
    public void ptzControl(int command) {
        // Does nothing when either the monitor view or the camera is missing. Command 5 and any
        // value other than 2, 4, 6 and 8 send nothing.
        if (monitorView == null || camera == null) {
            return;
        }
        if (command == 5) {

        } else if (command == 4) {
            // Commands 4, 6, 8 and 2 send PTZ direction bytes 3, 6, 1 and 2, each with 8 as the
            // second byte; they go on channelIndex rather than on 0.
            camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 3, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        } else if (command == 6) {
            camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 6, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        } else if (command == 8) {
            camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 1, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        } else if (command == 2) {
            camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 2, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        }
    }


    public void ptzHome() {
        // Sends PTZ byte 0 with the same second byte 8 as the direction commands.
        if (camera != null) {
            camera.sendIOCtrl(channelIndex, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        }
    }

    public void formatStorage() {
        if (camera != null) {
            camera.sendIOCtrl(0, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
        }
    }

    public void refreshCameraStatus() {
        if (camera != null) {
            // Registered before the requests so that their replies reach handleIOCtrl.
            camera.registerIOTCListener(iotcListener);
            camera.requestMotionDetect();
            camera.requestMotionConfig();
            camera.requestEnvironment();
            camera.requestStorageFormatAlt();
            camera.requestDeviceInfo();
            camera.sendIOCtrl(0, 928, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
            camera.requestWifiApList();
        }
    }

    public void addFrameListener(StatusListener l) {
        if (frameListeners == null) {
            frameListeners = new ArrayList<>();
        }
        // Duplicates, as judged by equals, are ignored, so each listener gets each callback once.
        if (!frameListeners.contains(l)) {
            frameListeners.add(l);
        }
    }


    public void addStatusListener(CameraEventListener l) {
        if (statusHelper != null) {
            statusHelper.addListener(l);
        }
    }

    public void removeFrameListener(StatusListener l) {
        if (frameListeners != null && frameListeners.contains(l)) {
            frameListeners.remove(l);
        }
    }

    public void removeStatusListener(CameraEventListener l) {
        if (statusHelper != null) {
            statusHelper.removeListener(l);
        }
    }

    public void setCameraModel(CameraModel cameraModel) {
        if (cameraModel != null) {
            // Moves this controller's cache entry to the new model key; a null model leaves
            // everything unchanged.
            CameraCache.getInstance().removeController(this.cameraModel);
            this.cameraModel = cameraModel;
            CameraCache.getInstance().putController(cameraModel, this);
        }
    }

    /*****
     * 录像
     *******/
    public void updateRecording(boolean mRecording, String recordFiletime, int i, int videoWidth) {
        // Requires a camera. Recording changes only while channel 0 is connected; starting always
        // stops any current recording first.
        if (camera.isChannelConnected(channelIndex)) {
            if (mRecording) {
                camera.stopRecording();
                camera.startRecording(recordFiletime);
            } else {
                camera.stopRecording();
            }
        }

    }

    public void setRetryCount(int retryCount) {
        // Lets callers re-arm automatic retries, which stop once the count passes 3.
        this.retryCount = retryCount;
    }

    public List<BaseWifi> getWifiList() {
        return wifiList;
    }

    public MonitorFrameLayout getFrameLayout() {
        return frameLayout;
    }

    public CameraModel getCameraModel() {
        return cameraModel;
    }

    void handleMessage(Message streamCheckMsg) {
        // Only what=1, posted by receiveIOCtrlData, is handled, and it runs on the main looper.
        switch (streamCheckMsg.what) {
            case 1:
                Bundle data = streamCheckMsg.getData();
                if (data != null) {
                    int type = data.getInt("iotcDataType");
                    byte[] ioCtrlData = data.getByteArray("data");
                    handleIOCtrl(type, ioCtrlData);
                }
                break;
            default:
                break;
        }
    }

    void notifyConnected() {
        if (!CameraUtils.isListEmpty(frameListeners)) {
            for (StatusListener sl : frameListeners) {
                sl.onToggle(true);
            }
        }
    }

    public void resetCodec() {
        if (monitorView instanceof AlertHardMonitor) {
            ((AlertHardMonitor) monitorView).resetCodec();
        }
    }

    void listWifiAp() {
        // Requires a camera; the reply of type 833 is parsed by parseWifiList.
        camera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
    }

    Boolean isPaused(Long aLong) {
        // Stop condition for the frame poll: true when playback is paused or a frame width has
        // arrived.
        return paused || videoWidth > 0;
    }

    private void bindSurface() {
        if (frameLayout != null) {
            monitorView = frameLayout.getMoniterSurfaceView();
            // Not on top in Z order, and given a transparent format, so the placeholder and video
            // appear within the layout.
            monitorView.setZOrderOnTop(false);
            SurfaceHolder surfaceHolder = monitorView.getHolder();
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceHolder.addCallback(getSurfaceCallback());
        }
    }

    void fetchPreview(Subscriber<? super Bitmap> subscriber) {
        // Decodes to the screen width by 210 dp, emits one bitmap and completes; a failed or
        // recycled decode ends in an IllegalArgumentException.
        File file = CameraFiles.getSnapShotFile(cameraModel);
        int width = DisplayUtils.getScreenWidth();
        int height = DensityUtils.dpToPx(BaseContext.getAppContext(), 210F);
        Bitmap mBitmap = BitmapUtils.decodeSampledBitmap(file.getPath(), width, height);
        if (mBitmap == null || mBitmap.isRecycled()) {
            subscriber.onError(new IllegalArgumentException("mBitmap == null || mBitmap.isRecycled"));
        } else {
            subscriber.onNext(mBitmap);
            subscriber.onCompleted();
        }
    }

}
