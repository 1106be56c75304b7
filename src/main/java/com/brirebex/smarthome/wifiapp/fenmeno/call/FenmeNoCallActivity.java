/*
 * Runs a live video call to one device through a UserClient session. It reads the launch extras,
 * gets a session for the account, and then either logs in or asks for the device list. Once the
 * device's uid is known, it registers a surface callback whose surface is passed to openCall. Bus
 * events tagged "fenmeno" drive each step: login state triggers the device list, the list supplies
 * the uid, a device state of 0 ends the wake-up wait, and a hang-up call event closes the screen.
 * The previewing, resumed, callId and surfaceHolder fields are shared by the lifecycle callbacks
 * and the layout switches, so a call opens only when a surface exists, the activity is resumed and
 * a video layout is shown. Buttons handle push-to-talk, mute, snapshots and a remote door-lock
 * flow, and the music volume read at creation is written back on destroy.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import fenmeno.client.UserClient;

import fenmeno.event.CallEvent;
import fenmeno.event.FenmeNoStateEvent;
import events.DeviceListEvent2;
import fenmeno.event.DeviceStateEvent;

import app.doorlock.DoorLockRemoteHelper;
import app.doorlock.NotificationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.labels.DisplayLabels;

import pub.devrel.easypermissions.AfterPermissionGranted;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.brirebex.smarthome.cateyeplugin.download.MediaStorageUtils;

import device.stream.SmartLockSteam;

import statusbar.StatusBarHelper;

public class FenmeNoCallActivity extends BaseActivity {

    //横屏按钮
    ImageView muteButtonLandscape;
    /**
     * Each landscape control has a portrait twin in the same layout, and initView binds both twins
     * to the same listener, so each pair behaves identically and only their visibility differs.
     */
    ImageView unlockButton, muteButtonPortrait;
    Button talkButtonLandscape, talkButtonPortrait;
    View captureButtonLandscape, captureButtonPortrait;
    View finishButtonLandscape, finishButtonPortrait;
    View hangUpButtonPanel;

    FrameLayout videoContainer;
    ImageView videoCover;
    TextView statusText;
    ImageView connectingIcon;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    View connectingPanel;
    View closeView;
    View landscapeButton;
    View landscapeControls;
    //竖屏按钮
    View portraitControls;
    View closeButton;

    /**
     * Account name used to fetch the session; events that reach a session of another account are
     * ignored, or, for a state event, close the screen.
     */
    private String username;
    /**
     * bdyname is the id looked up in the device cache and matched against device-list names; uid
     * is the peer id used for calls and wake-ups, and it may come from the intent or later from
     * the device list.
     */
    private String bdyname, uid;
    /**
     * Copied into callId when the intent carries sid, so hang-up and CallEvent matching can refer
     * to a call the activity did not open itself.
     */
    private String sessionId;
    private AudioManager audioManager;
    /**
     * Last known music-stream volume, reused when unmuting and when the speakerphone is switched
     * on or off.
     */
    private int savedVolume;
    /**
     * Read once in saveVolume and written back by restoreVolume on destroy.
     */
    private int originalVolume;
    private boolean muted;
    /**
     * Id of the current call; CallEvents with any other id are dropped, and hang-up, audio routing
     * and snapshots are skipped while it is null.
     */
    private String callId;
    /**
     * True only while a video layout is shown; together with resumed it decides whether onResume
     * and surfaceCreated open a call.
     */
    private boolean previewing;
    private UserClient callSession;
    /**
     * Passed to openCall; startPlayback sets it to 5 or 46 depending on the device's UUIDA, and it
     * stays 0 if startPlayback never reaches that choice.
     */
    private int streamType = 0;
    private boolean resumed = false;
    /**
     * Set while an ATARW3A2 device is being woken; the first matching state-0 event clears it and
     * attaches the surface callback.
     */
    private boolean waitingForInit = false;
    private android.app.ProgressDialog loadingDialog;
    /**
     * Non-null once playback has been set up; the device-list handler checks it so playback is
     * started only once.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * True on the ring launch paths; it selects the idle layout and, below Android O, forces
     * portrait.
     */
    private boolean ringOpen;

    /**
     * Created lazily by enableOrientation and set back to null by disableOrientation, so at most
     * one sensor listener is held.
     */
    OrientationListener orientationListener;

    /**
     * Builds the same extras as startFenmeNoCall but leaves the flags and the launch to the
     * caller; ringOpen is always true here.
     */
    public static Intent createIntent(Context context, @NonNull String username, @NonNull String bdyname, int notifyId) {
        Intent intent = new Intent(context, FenmeNoCallActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("bdyname", bdyname);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("ringOpen", true);
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; CLEAR_TOP with
     * SINGLE_TOP delivers a repeat launch to a running top instance through onNewIntent instead of
     * creating a second one.
     */
    public static void startFenmeNoCall(Context context, @NonNull String username, @NonNull String bdyname, int notifyId) {
        Intent intent = new Intent(context, FenmeNoCallActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("bdyname", bdyname);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("ringOpen", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Sets neither ringOpen nor notifyId, so praseIntent reads ringOpen as false and notifyId as
     * 0, which cancels no notification. The known uid lets initCallSession go straight to playback
     * when the session is already logged in.
     */
    public static void startFenmeNoCallWithUid(Context context, @NonNull String username, @NonNull String uid, @NonNull String bdyname) {
        Intent intent = new Intent(context, FenmeNoCallActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("uid", uid);
        intent.putExtra("bdyname", bdyname);
        context.startActivity(intent);
    }

    /**
     * The sid extra is copied into callId by praseIntent, so this existing call is the one that
     * CallEvents and hang-up refer to.
     */
    public static void startFenmeNoCallWithSid(Context context, @NonNull String username, @NonNull String uid, @NonNull String sid, @NonNull String bdyname, int notifyId) {
        Intent intent = new Intent(context, FenmeNoCallActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("uid", uid);
        intent.putExtra("sid", sid);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("bdyname", bdyname);
        intent.putExtra("ringOpen", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the call screen appear over the lock screen, turn the display on
        // and keep it on while the call runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // A missing intent, missing extras, or neither uid nor bdyname ends the activity before
        // any view or session is created.
        if (!praseIntent()) {
            finish();
            return;
        }

        if (ringOpen && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            fullScreen();
            //强制屏幕纵向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        boolean useLandscapeLayout = false;
        StatusBarHelper.setup(this);
        // The current configuration picks the video layout used when the screen is not opened by a
        // ring; orientations other than landscape and portrait fall into the same branch as
        // portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            useLandscapeLayout = false;
            Log.e("FenmeNoCallActivity", "orientation:" + orientation + ":landscape");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            useLandscapeLayout = true;
            Log.e("FenmeNoCallActivity", "orientation:" + orientation + ":portrait");
        } else {
            useLandscapeLayout = true;
            Log.e("FenmeNoCallActivity", "orientation:" + orientation);

        }

        setContentView(R.layout.fenmeno_call_activity);
        // Must run before any speakerphone or mute change, so originalVolume holds the level from
        // before the call.
        saveVolume();
        initView();
        // A ring launch waits on the connecting panel. Otherwise a video layout is shown at once,
        // but no call opens yet because resumed is still false until onResume.
        if (ringOpen) {
            showIdleLayout();
        } else {
            if (useLandscapeLayout) {
                setLandscapeLayout();
            } else {
                setPortraitLayout();
            }
        }

        // Register before initCallSession, since login and the device-list request answer through
        // the fenmeno bus events below.
        RxBusUtils.register2(this);
        // Stays hidden until setupSurfaceCallback shows it once the device is ready for playback.
        videoContainer.setVisibility(View.GONE);
        initCallSession();
        // Fills the status text from the device cache; it runs again after the device list
        // supplies the uid.
        updateDeviceName();
        Log.e("FenmeNoCallActivity", "onCreate:" + (surfaceHolder == null));
    }

    @Override
    public String needCheckVaildAccessUUID() {
        String uui = bdyname;
        if (TextUtils.isEmpty(uui)) {
            return null;
        }
        return UUIDA.ATARW3A1.uuidAStr + uui;
    }

    @Override
    protected boolean isPortraitScreen() {
        return false;
    }

    /**
     * Shows only the connecting icon, status text and panel; clearing previewing stops onResume
     * and surfaceCreated from opening a call.
     */
    private void showIdleLayout() {
        previewing = false;
        videoContainer.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);
        landscapeControls.setVisibility(View.GONE);
        portraitControls.setVisibility(View.GONE);
        connectingIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        connectingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the close view. It hides the video but keeps the landscape controls visible.
     * The talk reset also requests record permission if it is missing, and with permission it
     * switches the speaker on.
     */
    private void showCallingLayout() {
        previewing = false;
        //视频窗口
        videoContainer.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);
        landscapeControls.setVisibility(View.VISIBLE);
        portraitControls.setVisibility(View.GONE);
        connectingIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        connectingPanel.setVisibility(View.GONE);
        setTalkState(false);
    }

    /**
     * A call is opened only on the first switch into video while resumed, because previewing is
     * set afterwards; later switches between the two layouts only resize the video and swap the
     * controls.
     */
    private void setPortraitLayout() {
        if (!previewing && resumed) {
            openCall(surfaceHolder);
        }
        previewing = true;
        connectingIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        connectingPanel.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);
        landscapeControls.setVisibility(View.GONE);
        portraitControls.setVisibility(View.VISIBLE);
        adjustVideoSize(false);
        setTalkState(false);
    }


    /**
     * Mirror of setPortraitLayout that shows the landscape controls; it opens the call under the
     * same previewing and resumed rule.
     */
    private void setLandscapeLayout() {
        if (!previewing && resumed) {
            openCall(surfaceHolder);
        }
        previewing = true;
        connectingIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        connectingPanel.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);
        landscapeControls.setVisibility(View.VISIBLE);
        portraitControls.setVisibility(View.GONE);
        // In landscape the video height is derived from the width; see adjustVideoSize for the
        // figures.
        adjustVideoSize(true);
        // Returns audio to playback mode, so a talk press that was active when the layout changed
        // ends here.
        setTalkState(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartCall();
    }

    @Override
    protected void onStop() {
        onStopCall();
        super.onStop();
    }


    /**
     * Detaches the surface callback and stops bus delivery before undoing the audio and sensor
     * changes, so no late event touches a finishing screen.
     */
    @Override
    protected void onDestroy() {
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        //取消订阅
        RxBusUtils.unregister2(this);
        dismissLoading();
        // The speaker is switched off before restoreVolume, so originalVolume is the last volume
        // written.
        stopSpeakerphone();
        restoreVolume();
        disableOrientation();
        super.onDestroy();
    }


    /**
     * super.onBackPressed finishes the activity; closeCall is then sent if callId and the session
     * are both set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hangUpCall();
    }

    /**
     * Returns true when uid or bdyname is present. For example, uid empty and bdyname set gives
     * true, while both empty gives false and onCreate finishes.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        ringOpen = bundle.getBoolean("ringOpen", false);
        // Only non-ring launches cancel the posted notification, and only for a positive notifyId;
        // 0 is the default when the extra is absent.
        if (!ringOpen) {
            int notifyId = bundle.getInt("notifyId", 0);
            if (notifyId > 0) {
                NotificationUtils.cancel2(getApplicationContext(), notifyId);
            }
        }
        // sid seeds both sessionId and callId so a later CallEvent or hang-up matches a call that
        // already exists.
        if (bundle.containsKey("sid")) {
            sessionId = bundle.getString("sid");
            callId = sessionId;
        }
        username = bundle.getString("username");
        uid = bundle.getString("uid");
        bdyname = bundle.getString("bdyname");
        if (TextUtils.isEmpty(uid)) {
            if (!TextUtils.isEmpty(bdyname)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Binds views and wires listeners; each landscape and portrait twin shares one listener
     * instance.
     */
    private void initView() {
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        // setZOrderOnTop places the surface above the window, so the video draws over sibling
        // views such as videoCover.
        surfaceView.setZOrderOnTop(true);
        videoCover = (ImageView) findViewById(R.id.video_cover);
        connectingIcon = (ImageView) findViewById(R.id.fenmeno_call_connecting_icon);
        statusText = (TextView) findViewById(R.id.fenmeno_call_status);
        connectingPanel = findViewById(R.id.fenmeno_call_connecting_panel);
        closeView = (View) findViewById(R.id.fenmeno_call_close);
        landscapeButton = (View) findViewById(R.id.fenmeno_call_landscape);
        closeButton = (View) findViewById(R.id.fenmeno_call_close_control);
        // The close view leaves video but keeps the activity and session alive, unlike
        // closeButton, which finishes.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallingLayout();
            }
        });
        // Switches to landscape video and starts the orientation sensor with portraitLocked true.
        // The first reading near 90 or 270 degrees then requests landscape, and upright readings
        // change nothing until that happens.
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLandscapeLayout();
                enableOrientation(true);
            }
        });

        //猫眼横竖屏按钮
        landscapeControls = findViewById(R.id.fenmeno_call_landscape_control);
        talkButtonLandscape = findViewById(R.id.fenmeno_call_landscape_control_talk);
        captureButtonLandscape = findViewById(R.id.fenmeno_call_landscape_control_capture);
        muteButtonLandscape = findViewById(R.id.fenmeno_call_landscape_control_mute);
        hangUpButtonPanel = findViewById(R.id.fenmeno_call_landscape_control_hangup);
        unlockButton = findViewById(R.id.fenmeno_call_landscape_control_unlock);
        finishButtonLandscape = findViewById(R.id.fenmeno_call_landscape_control_finish);

        portraitControls = findViewById(R.id.fenmeno_call_portrait_control);
        talkButtonPortrait = findViewById(R.id.fenmeno_call_portrait_control_talk);
        captureButtonPortrait = findViewById(R.id.fenmeno_call_portrait_control_capture);
        muteButtonPortrait = findViewById(R.id.fenmeno_call_portrait_control_mute);
        finishButtonPortrait = findViewById(R.id.fenmeno_call_portrait_control_finish);

        // Toggles from the current muted flag; applyMute updates both twins' icons.
        View.OnClickListener smButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //静音
                applyMute(!muted);
            }
        };
        muteButtonLandscape.setOnClickListener(smButtonClickListener);
        muteButtonPortrait.setOnClickListener(smButtonClickListener);

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开门
                showUnlockDialog();
            }
        });

        //说话
        View.OnTouchListener talkListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP change the state; returning true consumes the gesture, so the
                // button keeps receiving it and the UP arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //开启说话
                        setTalkState(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        setTalkState(false);
                        break;
                }
                return true;
            }
        };
        talkButtonLandscape.setOnTouchListener(talkListener);
        talkButtonPortrait.setOnTouchListener(talkListener);

        View.OnClickListener captureListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePicture();
            }
        };
        captureButtonLandscape.setOnClickListener(captureListener);
        captureButtonPortrait.setOnClickListener(captureListener);

        // Shared by both finish buttons and closeButton; it hangs up before finishing.
        View.OnClickListener finishListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hangUpCall();
                finish();
            }
        };
        finishButtonLandscape.setOnClickListener(finishListener);
        finishButtonPortrait.setOnClickListener(finishListener);
        closeButton.setOnClickListener(finishListener);
    }

    //开启转屏监听
    private void enableOrientation(boolean portraitLocked) {
        // A second call while a listener exists is ignored, so the portraitLocked value passed
        // first stays in effect.
        if (orientationListener != null) {
            return;
        }
        orientationListener = new OrientationListener(this, SensorManager.SENSOR_DELAY_NORMAL, portraitLocked);
        // Without a usable sensor only a toast is shown, and the listener stays assigned, so later
        // calls return early.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            Toast.makeText(getApplicationContext(), "Can't Detect Orientation!", Toast.LENGTH_LONG).show();
        }
    }

    //禁止转屏
    private void disableOrientation() {
        if (null == orientationListener) {
            return;
        }
        orientationListener.disable();
        orientationListener = null;
    }

    /**
     * Registers for surface creation and then shows the container. surfaceCreated stores the
     * holder and opens the call when the activity is resumed and a video layout is shown.
     */
    private void setupSurfaceCallback() {
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Stored so onResume and later layout switches can pass the same surface to
                // openCall.
                surfaceHolder = holder;
                if (resumed && previewing) {
                    openCall(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);
        videoContainer.setVisibility(View.VISIBLE);
    }


    /**
     * On a successful state event, a session that now belongs to another account closes the
     * screen. For the matching account it requests the device list, whose answer arrives as
     * DeviceListEvent2.
     */
    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(FenmeNoStateEvent brivaroEvent) {
        if (!brivaroEvent.isSuccess()) {
            return;
        }
        if (null == callSession) {
            return;
        }
        String icvssUsername = callSession.getUserName();
        if (TextUtils.isEmpty(icvssUsername) || !icvssUsername.equals(username)) {
            finish();
            return;
        }
        callSession.getDeviceList();
    }

    /**
     * The numeric code dialog reports through onCodeInput, which forwards the typed string to
     * call; dialog errors show as short toasts.
     */
    private void showCodeDialog(final Action1<String> call) {
        DoorLockRemoteHelper.showNumberCodeDialog(this,
                (view, codeBytes, codeStr) -> onCodeInput(call, view, codeBytes, codeStr), this::showShortToast);
    }

    /**
     * Looks for the device whose name equals bdyname. If it is online, its uid is taken and
     * playback starts; if it is offline, the screen closes. A list without a match is ignored.
     */
    @Subscribe(tags = @Tag("fenmeno"))
    @SuppressLint("SetTextI18n")
    public void onEvent(DeviceListEvent2 brivaroEvent) {
        if (null == callSession) {
            return;
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(bdyname)) {
            return;
        }
        String icvssUsername = callSession.getUserName();//当前用户
        if (!username.equals(icvssUsername)) {
            return;
        }

        List<BrivaroDevice> deviceList = brivaroEvent.devices;
        if (null == deviceList || deviceList.isEmpty()) {
            return;
        }
        for (BrivaroDevice item : deviceList) {
            if (bdyname.equals(item.name)) {
                if (item.online != null) {
                    uid = item.online.uid;
                    //显示名称
                    updateDeviceName();
                    // Repeated device-list events reach this point, so playback setup runs only
                    // once per activity.
                    if (null != surfaceCallback) {
                        return;
                    }
                    startPlayback();
                } else {
                    dismissLoading();
                    showShortToast("设备不在线");
                    finish();
                }
                return;
            }
        }
    }

    /**
     * Accepts events whose source or target is uid. Only state 0 is handled: it ends the wake-up
     * wait once and attaches the surface callback; other states are ignored.
     */
    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(DeviceStateEvent brivaroEvent) {
        if (null == callSession) {
            return;
        }
        if (!(TextUtils.equals(brivaroEvent.sourceId, uid) || TextUtils.equals(brivaroEvent.targetId, uid))) {
            return;
        }

        switch (brivaroEvent.state) {
            case 0:
                if (waitingForInit) {
                    waitingForInit = false;
                    dismissLoading();
                    setupSurfaceCallback();
                }
                break;
        }
    }

    /**
     * Filters on uid at either end and on an exact callId. A hang-up clears callId before
     * finishing, so later hangUpCall calls from onPause or back do nothing.
     */
    @Subscribe(tags = @Tag("fenmeno"))
    public void onEvent(CallEvent callEvent) {
        if (TextUtils.isEmpty(uid) || (callSession == null)) {
            return;
        }
        if (callEvent.callId == null) {
            return;
        }
        if (!uid.equals(callEvent.sourceId) && !uid.equals(callEvent.targetId)) {
            return;
        }
        if (!callEvent.callId.equals(callId)) {
            return;
        }
        if (callEvent.isHangUp()) {
            callId = null;
            showShortToast("挂断成功");
            finish();
        } else if (callEvent.isConnected()) {
            showShortToast("连接成功");
        } else if (callEvent.isConnecting()) {
            showShortToast("正在尝试连接");
        }
    }

    //获取音频权限的方法
    @AfterPermissionGranted(1004)
    void hasGetAudioPer() {
        //已获得音频权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            // Runs again through EasyPermissions after request 1004 is granted; the speaker is
            // enabled only when no wired headset is plugged in.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (!audioManager.isWiredHeadsetOn()) {
                enableSpeakerphone();
            }
        }
    }

    @AfterPermissionGranted(1005)
    void getWriteExternalStoragPers() {
        //得到读写SD卡的权限后抓拍
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            capturePicture();
        }
    }

    /**
     * Does nothing if bdyname is empty or not in the device cache. Devices other than ATARW3A2
     * attach the surface at once with stream type 5. ATARW3A2 uses 46 and first sends wake-ups
     * until a state-0 event arrives.
     */
    private void startPlayback() {
        if (!TextUtils.isEmpty(bdyname)) {
            DeviceUUIDInfo uuiInfo = baseAppDevicesInterface().getDeviceById(bdyname);
            if (uuiInfo != null) {
                UUIDA uuidA = uuiInfo.getUUIDA();
                if (uuidA != UUIDA.ATARW3A2) {
                    streamType = 5;
                    // 设置surfaceView监听
                    dismissLoading();
                    setupSurfaceCallback();
                } else {
                    streamType = 46;
                    // The flag is cleared by the first matching state-0 event. The wake-up
                    // interval below fires at once and then every 5 seconds, and because it is
                    // bound only to destroy it keeps ticking after the device answers.
                    waitingForInit = true;
                    //每5秒唤醒一次设备
                    Observable.interval(0, 5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.bindUntilDestoryEvent())
                            .subscribe((tick) -> sendKeepAlive(tick),
                                    Throwable::printStackTrace);
                }
            }
        }
    }

    /**
     * Takes one of three paths. Not logged in: login, answered by FenmeNoStateEvent. Logged in
     * without uid: device list, answered by DeviceListEvent2. Logged in with uid: playback
     * directly. A missing username, or missing ids, leaves callSession null, which makes every bus
     * handler return early.
     */
    private void initCallSession() {
        if (TextUtils.isEmpty(bdyname) && TextUtils.isEmpty(uid)) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        // The session comes from the manager keyed by username; the handlers compare this name
        // with callSession.getUserName().
        callSession = appComponent().sessionManager().getOrCreate(username);
        if (!callSession.isLoggedIn()) {
            showLoadingDialog();
            callSession.login(this);
        } else {
            if (TextUtils.isEmpty(uid)) {
                //获取猫眼在线设备
                Log.e("FenmeNoCallActivity", "icvssCreate:brivaroGetDeviceList");
                showLoadingDialog();
                callSession.getDeviceList();
            } else {
                Log.e("FenmeNoCallActivity", "icvssCreate:setSurfaceCallback");
                startPlayback();
            }
        }
    }


    /**
     * The tick value is not used; each tick wakes uid, and nothing is sent while uid is null.
     */
    private void sendKeepAlive(Long tick) {
        if (null != uid) {
            callSession.wakeUp(uid);
        }
    }

    private void onStartCall() {
    }

    private void onStopCall() {
    }

    /**
     * Dismisses any earlier dialog first. The new one can be cancelled with back but not by
     * tapping outside, and a failure to show it is only logged.
     */
    private void showLoadingDialog() {
        dismissLoading();
        try {
            loadingDialog = new ProgressDialog(this, R.style.loadingDialog);
            loadingDialog.setMessage("加载中,请稍等...");
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } catch (Exception e) {
            Log.e("FenmeNoCall", "", e);
        }
    }

    /**
     * Used as doOnSubscribe for the password requests; unlike showLoadingDialog it uses the
     * default style and cancel settings.
     */
    public void showLoading() {
        dismissLoading();
        try {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.show();
        } catch (Exception e) {
            Log.e("FenmeNoCall", "showLoading", e);
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog object is kept
     * until the next show replaces it.
     */
    public void dismissLoading() {
        if (null == loadingDialog) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Returns true when closeCall was sent, which needs both callId and a session. callId is not
     * cleared here; only the hang-up CallEvent clears it.
     */
    private boolean hangUpCall() {
        Log.e("FenmeNoCallActivity", "hangUpCall:callId = " + callId + ", icvss = " + callSession);
        if (callId == null) {
            return false;
        }
        if (callSession == null) {
            return false;
        }
        callSession.closeCall(uid, callId);
        return true;
    }

    private void updateDeviceName() {
        // The text is set only when the cache has the device with its deviceInfo; otherwise the
        // layout's default status text stays.
        if (!TextUtils.isEmpty(bdyname)) {
            DeviceUUIDInfo uuiInfo = baseAppDevicesInterface().getDeviceById(bdyname);
            if (uuiInfo != null && uuiInfo.deviceInfo != null) {
                statusText.setText(AppContext.getFormattedString(R.string.fenmeno_go_call_dqy, uuiInfo.deviceName()));
            }
        }
    }

    /**
     * Requires a surface, a session and a uid. The returned id replaces callId whatever it is, and
     * the result is true only for a non-empty id.
     */
    private boolean openCall(SurfaceHolder holder) {
        if (null == holder) {
            return false;
        }
        if (null == callSession) {
            return false;
        }
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        callId = callSession.openCall(uid, holder.getSurface(), streamType);
        Log.e("FenmeNoCallActivity", "openCall:" + callId);
        return !TextUtils.isEmpty(callId);
    }

    /**
     * Without RECORD_AUDIO it requests permission and resets the labels, so talk never starts
     * before the grant. Pressing enables recording, disables playback and turns the speaker off;
     * releasing reverses all three. Call controls are skipped while callId is null, but the
     * speaker change still happens.
     */
    private void setTalkState(boolean talk) {
        //开始说话 结束说话
        if (!requestForAudio()) {
            talkButtonLandscape.setText("按住说话");
            talkButtonPortrait.setText("按住说话");
            return;
        }
        if (talk) {
            talkButtonLandscape.setText("松开结束");
            talkButtonPortrait.setText("松开结束");
            if ((callId != null) && (callSession != null)) {
                callSession.setAudioRecordEnable(true, callId);
                callSession.setAudioPlayEnable(false, callId);
            }
            stopSpeakerphone();
        } else {
            talkButtonLandscape.setText("按住说话");
            talkButtonPortrait.setText("按住说话");
            if ((callId != null) && (callSession != null)) {
                callSession.setAudioPlayEnable(true, callId);
                callSession.setAudioRecordEnable(false, callId);
            }
            enableSpeakerphone();
        }
    }

    //开启扬声器
    public void enableSpeakerphone() {
        // Reads the music volume and writes it back after turning the speaker on, so the routing
        // change keeps the same level; if the speaker is already on, only savedVolume is
        // refreshed.
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //关闭扬声器
    public void stopSpeakerphone() {
        try {
            // Acts only when the speaker is on, keeping the current level across the switch back
            // to the earpiece.
            if (audioManager != null && audioManager.isSpeakerphoneOn()) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns true only when permission is already granted. Otherwise it starts request 1004 and
     * returns false, and hasGetAudioPer runs once the permission is granted.
     */
    private boolean requestForAudio() {
        //获取音频权限的请求
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        EasyPermissions.requestPermissions(this, AppContext.getString2(R.string.permission_record_audio), 1004, Manifest.permission.RECORD_AUDIO);
        return false;
    }

    /**
     * Checks in order: storage permission (request 1005, retried on grant), an open call, and a
     * new image file with the RSNAP_ prefix. Each failed check shows a failure toast and returns
     * false.
     */
    private boolean capturePicture() {
        //获取读写sd卡权限的请求
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, AppContext.getString2(R.string.permission_write_external_storage), 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return false;
        }
        boolean bSuc = false;
        //截图
        if ((callSession == null) || TextUtils.isEmpty(callId)) {
            showLongToast("抓拍失败");
            return bSuc;
        }

        File file = MediaStorageUtils.createImageFile(this, "RSNAP_");
        if (file == null) {
            showLongToast("抓拍失败");
            return bSuc;
        }
        try {
            if (file.createNewFile() == false) {
                showLongToast("抓拍失败");
                return bSuc;
            }
        } catch (IOException e) {
            showLongToast("抓拍失败");
            return bSuc;
        }

        // Success is reported as soon as the capture request is issued for the empty file's path;
        // the method does not wait for the image to be written.
        callSession.snapCapture(5, file.getAbsolutePath());
        showLongToast("抓拍成功");
        bSuc = true;
        return bSuc;
    }

    /**
     * Muting sets the music volume to 0 and unmuting writes savedVolume back; a savedVolume of 0
     * becomes 5, so unmuting is audible. Without audioManager the state is forced to unmuted.
     */
    private void applyMute(boolean mute) {
        if (audioManager == null) {
            muted = false;
            muteButtonLandscape.setImageResource(R.mipmap.monitor_sound);
            muteButtonPortrait.setImageResource(R.mipmap.monitor_sound);
            return;
        }
        muted = mute;
        if (mute) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            muteButtonLandscape.setImageResource(R.mipmap.monitor_mute);
            muteButtonPortrait.setImageResource(R.mipmap.monitor_mute);
        } else {
            if (savedVolume == 0) {
                savedVolume = 5;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            muteButtonLandscape.setImageResource(R.mipmap.monitor_sound);
            muteButtonPortrait.setImageResource(R.mipmap.monitor_sound);
        }
    }

    private void restoreVolume() {
        if (audioManager == null) {
            return;
        }
        // Clears any stream mute and then writes back the level read when the activity was
        // created.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
    }

    /**
     * Writes the value it just read back to the stream; savedVolume starts equal to
     * originalVolume.
     */
    private void saveVolume() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        savedVolume = originalVolume;
    }

    /**
     * Runs after the volume keys and on resume, so the mute icon follows the level. For example,
     * level 0 shows the mute icon, and level 3 shows sound and writes 3 back.
     */
    private void refreshVolumeState() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            applyMute(savedVolume == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both volume keys always adjust the music stream and are consumed, so the call audio is what
     * changes; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //音量减小
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                refreshVolumeState();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 音量增大
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                refreshVolumeState();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("FenmeNoCallActivity", "onNewIntent:" + (surfaceHolder == null));
        if (null == intent) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        extras.getString("username");
        extras.getString("bdyname");
        extras.getString("uid");
        extras.getString("sid");
        extras.getInt("notifyId");
    }

    /**
     * Reopens the call with the stored surface when a video layout is shown. If the surface does
     * not exist yet, openCall returns false and surfaceCreated opens it later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Log.e("FenmeNoCallActivity", "onResume:" + (surfaceHolder == null));
        if (previewing) {
            openCall(surfaceHolder);
        }
        refreshVolumeState();
    }

    /**
     * resumed is cleared before hanging up, so a surface created while paused cannot reopen the
     * call.
     */
    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
        hangUpCall();
    }

    /**
     * In landscape, a 1080-pixel-wide display gets 1080/7 = 154 of top padding and a 1080x810
     * video (width × 3/4). A width of 1812 is treated as 1920, which gives 274 padding and
     * 1920x1440. Portrait uses the full display size with no padding.
     */
    private void adjustVideoSize(boolean landscape) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int statusBarHeight = 0;

        //宽度为1812时按1920处理
        if (screenWidth == 1812) {
            screenWidth = 1920;
        }

        if (landscape) {
            statusBarHeight = screenWidth / 7;
            screenHeight = screenWidth * 3 / 4;
            surfaceView.getHolder().setFixedSize(screenWidth, screenHeight);
            videoContainer.setPadding(0, statusBarHeight, 0, 0);
            videoCover.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            videoCover.setPadding(0, statusBarHeight, 0, 0);
        } else {
            surfaceView.getHolder().setFixedSize(screenWidth, screenHeight);
            videoContainer.setPadding(0, statusBarHeight, 0, 0);
            videoCover.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
            videoCover.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Delivered only for configuration changes the activity declares it handles. Each call
        // switches to a video layout, which opens the call if none was shown and the activity is
        // resumed.
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        boolean useLandscapeLayout = true;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            useLandscapeLayout = false;
            Log.e("FenmeNoCallActivity", "onConfigurationChanged:" + orientation + ":landscape");
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("FenmeNoCallActivity", "onConfigurationChanged:" + orientation + ":portrait");
        } else {
            Log.e("FenmeNoCallActivity", "onConfigurationChanged:" + orientation);
        }
        if (useLandscapeLayout) {
            setLandscapeLayout();
        } else {
            setPortraitLayout();
        }
    }

    /**
     * Returns silently when the app is not logged in. The request runs on io and its result is
     * handled on the main thread; a success runs call, while a failure response or network error
     * shows a toast. The subscription ends on destroy.
     */
    private void secondCheckThenUnlock(String secondPwd, Action0 call) {
        if (!appApplication().isLogin()) {
            return;
        }
        String token = appApplication().getToken();
        SecondCheckRequest request = new SecondCheckRequest(secondPwd);

        appComponent().apiService().secondCheck(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(this.bindUntilDestoryEvent())
                .subscribe(response -> onSecondCheckResult(call, response), error -> onSecondCheckError(error));
    }

    /**
     * Asks whether a security password exists; onSecondExistResult then opens either the setup
     * screen or the code dialog.
     */
    private void secondExistCheck(Action1<String> action) {
        if (!appApplication().isLogin()) {
            return;
        }
        String token = appApplication().getToken();

        appComponent().apiService().secondExist(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(this.bindUntilDestoryEvent())
                .subscribe(response -> onSecondExistResult(action, response), error -> onSecondExistError(error));
    }

    /**
     * With one lock it unlocks directly. With several it shows a single-choice list preselected on
     * the first lock, and cancelling closes the whole call screen.
     */
    private void showUnlockDialog() {
        List<DeviceUUIDInfo> devices = baseAppDevicesInterface().getDoorLockDevices();
        if (devices == null || devices.size() == 0) {
            showLongToast("您的账户下暂无门锁设备！");
            return;
        }
        if (devices.size() == 1) {
            DeviceUUIDInfo device = devices.get(0);//得到列表中唯一的门锁设备
            unlockDevice(device);
        } else if (devices.size() >= 1) {
            String[] items = new String[devices.size()];//门锁列表
            for (int i = 0; i < devices.size(); i++) {
                items[i] = devices.get(i).deviceName();
            }
            // A one-element array lets the list listener change the choice from inside the
            // anonymous class, which can only capture effectively final locals.
            final DeviceUUIDInfo[] chooseDevice = {devices.get(0)};//单选选中的设备
            new AlertDialog.Builder(this)
                    .setTitle("选择要开的门锁")//标题
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            chooseDevice[0] = devices.get(which);//用户点击的设备
                        }
                    })
                    .setPositiveButton("开锁", (dialog, which) -> onUnlockChosen(chooseDevice, dialog, which))//点击开锁
                    .setNegativeButton("取消", this::onUnlockCancel)//点击取消
                    .show();

        }
    }

    //解锁设备
    private void unlockDevice(DeviceUUIDInfo deviceUUIDInfo) {
        // Share access is checked first. ATARNaA3 and ATARNaA4 locks take a code in a dedicated
        // dialog and send it directly. Others go through secondExistCheck, code entry, secondCheck
        // and finally sendRemoteUnlockCommand.
        long feedId = deviceUUIDInfo.deviceInfo.feedId();//设备id
        String uuid = deviceUUIDInfo.deviceInfo.uuid();//uuid
        if (!checkDeviceValidAccess(uuid)) {
            return;
        }

        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == UUIDA.ATARNaA3 || uuidA == UUIDA.ATARNaA4) {
            DoorLockRemoteHelper.showDoorLockDialog(this,
                    (view, keyBypass, keyCode) -> unlockWithCode(uuid, feedId, view, keyBypass, keyCode),
                    this::showShortToast, uuidA == UUIDA.ATARNaA4, uuid, feedId);
        } else {
            secondExistCheck((secondPwd) ->
                    checkSecondAndUnlock(deviceUUIDInfo, uuid, feedId, secondPwd));
        }
    }

    /**
     * The command list holds the OPERATE1 stream with the typed code, plus APPNUM1 with the app
     * number when one is set; view and keyBypass are not read.
     */
    private void unlockWithCode(final String uuid, final long feedId, View view, byte[] keyBypass, String keyCode) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), keyCode));
        String currentPart = AppApplication.getInstance().getAppNum();
        if (!TextUtils.isEmpty(currentPart)) {
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), currentPart));
        }

        control(uuid, feedId, commands, "远程开门", this::onRemoteOpenSuccess);
    }

    /**
     * On success it posts the open event to the "app" bus. After 30 seconds it posts one timeout
     * event for it, and take(1) stops the interval after that first tick.
     */
    private void onRemoteOpenSuccess(DeviceControlResponse response) {
        if (response.isSuccess()) {
            final DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);
            // post tagged event
            RxBusUtils.postTagged("app", event);
            // 30秒接收不到状态属性，判断远程开门失败
            Observable.interval(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestoryEvent())
                    .take(1)
                    .subscribe((timeout) -> onDoorLockTimeout(event, timeout), (error) -> onDoorLockTimeoutError(error));
        }
    }

    private static void onDoorLockTimeout(DoorLockRemoteOpenEvent event, Long aLong) {
        RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
    }

    private static void onDoorLockTimeoutError(Throwable throwable) {
        //DO NOTHING
    }


    /**
     * call runs only for a successful response, before the toast; actionName chooses between the
     * formatted and the plain success text.
     */
    private void onControlSuccess(Action1<? super DeviceControlResponse> call, String actionName, DeviceControlResponse response) {
        Log.e("FenmeNoCallActivity", "onControlSuccess " + response);
        if (response.isSuccess()) {
            if (call != null) {
                call.call(response);
            }
            if (TextUtils.isEmpty(actionName)) {
                showShortToast(getString(R.string.device_send_command_success));
            } else {
                showShortToast(getString(R.string.device_send_command_success_format, actionName));
            }
        } else {
            showShortToast(getString(R.string.device_zigbeedoorlock_send_command_failure));
        }
    }

    /**
     * Logs the error and shows a failure toast, formatted with actionName when one is given.
     */
    private void onControlError(String actionName, Throwable throwable) {
        Log.e("FenmeNoCallActivity", "onControlError", throwable);
        if (TextUtils.isEmpty(actionName)) {
            showShortToast(getString(R.string.device_send_command_failure));
        } else {
            showShortToast(getString(R.string.device_send_command_failure_format, actionName));
        }
    }

    /**
     * Maps sensor degrees to four bands of 19 degrees around 0, 90, 180 and 270, and ignores
     * readings in between, so the screen does not flip near the diagonals. portraitLocked records
     * the last requested orientation, so each band change requests only once: for example, 95
     * requests landscape when portrait was locked, and 120 is ignored.
     */
    class OrientationListener extends OrientationEventListener {
        private boolean portraitLocked;

        public OrientationListener(Context context, int rate, boolean portraitLocked) {
            super(context, rate);
            this.portraitLocked = portraitLocked;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Log.e("xyz", "orientation:" + orientation);
            // The sensor reports ORIENTATION_UNKNOWN when it cannot tell an angle, such as when
            // the device lies flat.
            if (orientation == ORIENTATION_UNKNOWN) return;
            int currentOrientation;
            //根据传感器角度划分,currentOrientation 的值包括0,90,180,270
            if (orientation > 350 || orientation < 10) {
                currentOrientation = 0;
                if (!portraitLocked) {
                    portraitLocked = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation > 80 && orientation < 100) {
                currentOrientation = 90;
                if (portraitLocked) {
                    portraitLocked = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (orientation > 170 && orientation < 190) {
                currentOrientation = 180;
                if (!portraitLocked) {
                    portraitLocked = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation > 260 && orientation < 280) {
                currentOrientation = 270;
                if (portraitLocked) {
                    portraitLocked = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                return;
            }
            Log.i("MyOrientationDetector ", "orientation:" + currentOrientation);
        }
    }


    /**
     * The typed string goes to call, which in this flow is the security-password check; view and
     * codeBytes are not used.
     */
    private void onCodeInput(Action1<String> call, View view, byte[] codeBytes, String codeStr) {
        showShortToast("校验安全密码，请稍等");

        Log.e("showNumberCodeDialog", "codeStr received");
        if (call != null) {
            call.call(codeStr);
        }
    }

    /**
     * 二次密码检验成功后的操作
     */
    private void onSecondCheckResult(Action0 call, BaseResponse response) {
        // call runs only on success; on failure the server's code and message are formatted into
        // the check-failure text.
        dismissLoading();
        if (response.isSuccess()) {
            //校验成功，执行开门
            showShortToast("校验安全密码成功，正在远程开锁，请稍等");
            call.call();
        } else {
            showShortToast(getHttpResponseError(getResources().getString(R.string.device_second_check_failure_format),
                    response.code, response.msg));
        }
    }

    private void onSecondCheckError(Throwable throwable) {
        dismissLoading();
        showShortToast("网络状态不太好");
    }

    /**
     * Three outcomes: no password opens the add-password screen, an existing one opens the code
     * dialog, and anything else shows the server's code and message.
     */
    private void onSecondExistResult(Action1<String> call, SecondExistResponse response) {
        dismissLoading();
        if (response.unExist()) {
            showShortToast("先添加安全密码，才能远程开锁");
            CommonAddModifyPwdActivity.startAddSecurityPwd(this);
        } else if (response.isExist()) {
            showCodeDialog(call);
        } else {
            showShortToast(getHttpResponseError(response.code, response.msg));
        }
    }

    private void onSecondExistError(Throwable throwable) {
        dismissLoading();
        showShortToast("网络状态不太好");
    }

    /**
     * 验证过通过后再执行开锁的动作
     */
    private void checkSecondAndUnlock(final DeviceUUIDInfo deviceUUIDInfo,
                                      final String uuid, final long feedId, final String code) {
        // The typed code is verified first, and only a successful check leads to
        // sendRemoteUnlockCommand.
        secondCheckThenUnlock(code, () -> sendRemoteUnlockCommand(deviceUUIDInfo, uuid, feedId));
    }

    /**
     * Returns the list unchanged; it fills the supplier lambda that controlDevice receives for the
     * commands.
     */
    private static List identity(List list) {
        return list;
    }

    /**
     * Rechecks share access for the target, then hands the commands to the device cache. Results
     * come back through onControlSuccess or onControlError, with the action name used in the
     * toast.
     */
    private void control(final String uuid, final long feedid, final List<DeviceControlRequest.Command> commands,
                         final String actionName, final Action1<? super DeviceControlResponse> call) {

        if (!checkDeviceValidAccess(uuid)) {
            return;
        }

        AppApplication.getInstance().getDeviceCache().controlDevice(feedid, uuid, () -> identity(commands),
                response -> onControlSuccess(call, actionName, response),
                error -> onControlError(actionName, error));
    }

    /**
     * No access record counts as allowed. States 2 and 3 block with the share-not-yet and
     * share-outdated tips, and any other state is allowed.
     */
    private boolean checkDeviceValidAccess(String uuid) {
        DeviceVaildAccessInfo invalidInfo = AppDevicesPresenter.getInstance().getAccessInfo(uuid);
        if (invalidInfo != null) {
            if (invalidInfo.vaildState == 2) {
                showLongToast(R.string.device_share_not_yet_tips);
                return false;
            }
            if (invalidInfo.vaildState == 3) {
                showLongToast(R.string.device_share_outdate_tips);
                return false;
            }
        }
        return true;
    }


    /**
     * Unlike unlockWithCode, the OPERATE1 value is the device code DisplayLabels derives from the
     * lock's UUIDA, not a typed code.
     */
    private void sendRemoteUnlockCommand(DeviceUUIDInfo deviceUUIDInfo,
                                         final String uuid, final long feedid) {
        showShortToast("校验安全密码成功，正在远程开锁，请稍等");
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), DisplayLabels.deviceCodeOf(deviceUUIDInfo.getUUIDA())));
        String currentPart = AppApplication.getInstance().getAppNum();
        if (!TextUtils.isEmpty(currentPart)) {
            commands.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), currentPart));
        }
        control(uuid, feedid, commands, "远程开门", this::onRemoteOpenResponse);
    }

    /**
     * Same success handling as onRemoteOpenSuccess: it posts the open event, then a single timeout
     * event after 30 seconds.
     */
    private void onRemoteOpenResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            final DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);
            // post tagged event
            RxBusUtils.postTagged("app", event);
            // 30秒接收不到状态属性，判断远程开门失败
            Observable.interval(30, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestoryEvent())
                    .take(1)
                    .subscribe((timeout) -> onDoorLockTimeoutSecond(event, timeout), (error) -> onDoorLockTimeoutSecondError(error));
        }
    }

    private static void onDoorLockTimeoutSecond(DoorLockRemoteOpenEvent event, Long aLong) {
        RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
    }

    private static void onDoorLockTimeoutSecondError(Throwable throwable) {
        //DO NOTHING
    }

    /**
     * Unlocks the current element of the choice array; whichButton is the positive button id, not
     * the list index.
     */
    private void onUnlockChosen(DeviceUUIDInfo[] deviceUUIDInfos, DialogInterface dialog, int whichButton) {
        //开启选中的设备
        unlockDevice(deviceUUIDInfos[0]);
    }

    /**
     * Finishing also hangs up, because onPause calls hangUpCall.
     */
    private void onUnlockCancel(DialogInterface dialog, int whichButton) {
        finish();
    }

}
