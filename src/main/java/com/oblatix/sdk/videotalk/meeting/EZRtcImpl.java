/*
 * Wraps a native video-meeting session (EZVideoMeeting) and adapts it to the SDK's own callback
 * and statistics types. Public calls such as enterRoom, the enable* switches and the encode/camera
 * setters configure and drive mMeeting. The meeting reports back through the EZLogCallback methods
 * on this object, which turn native client ids into user ids through mClientMap and forward the
 * events to the registered EZRtcCallback. The stats callbacks build detail records, serialise them
 * to JSON and pass them through rtcStatisticListener, which adds session identity before
 * submitting them to the log managers. The state field moves from INIT to JOINING in enterRoom, to
 * SUCCEED in onJoinSucceed, and to FAILED on a severe error or a move-out; the local media
 * switches only start media while JOINING or SUCCEED.
 */
package com.oblatix.sdk.videotalk.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.oblatix.mediarecoder.camera.CameraHolder;
import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.sdk.videotalk.EvcParamValueEnum;
import com.oblatix.sdk.videotalk.RtcStatisticListener;
import com.oblatix.sdk.videotalk.bean.ClientJoinInfo;
import com.oblatix.sdk.videotalk.bean.EZConfluenceInfo;
import com.oblatix.sdk.videotalk.bean.EZConfluenceOrderInfo;
import com.oblatix.sdk.videotalk.bean.UploadParam;
import com.oblatix.sdk.videotalk.common.StreamTokenManager;
import com.oblatix.sdk.videotalk.ezdclog.ERTCDcLogManager;
import com.oblatix.sdk.videotalk.ezdclog.ERTCStreamTypeUtils;
import com.oblatix.sdk.videotalk.ezdclog.EZLogRtcDetailParams;
import com.oblatix.sdk.videotalk.ezdclog.EZLogRtcStatisticsParams;
import com.oblatix.sdk.videotalk.sdk.EZRtc;
import com.oblatix.sdk.videotalk.statistics.ERTCDetailStatistics;
import com.oblatix.sdk.videotalk.statistics.ERTCMainStat;
import com.oblatix.sdk.videotalk.statistics.RTCRecvDetailStat;
import com.oblatix.sdk.videotalk.statistics.RTCSendDetailStat;
import com.oblatix.sdk.videotalk.statistics.ReceiveAudioStatCollection;
import com.oblatix.sdk.videotalk.statistics.ReceiveVideoStatCollection;
import com.oblatix.sdk.videotalk.statistics.SendAudioStatCollection;
import com.oblatix.sdk.videotalk.statistics.VideoStatCollection;
import com.oblatix.sdk.videotalk.util.ERTCConnectionDetector;
import com.oblatix.sdk.videotalk.util.GsonUtils;
import com.oblatix.sdk.videotalk.util.HttpApi;
import com.oblatix.sdk.videotalk.util.gtcpu.ProcessUtils;
import com.oblatix.videotalk.EZGlobalSDK;
import com.oblatix.videotalk.EZLogCallback;
import com.oblatix.videotalk.EZVideoMeeting;
import com.oblatix.videotalk.jna.BavClientAudioAvailable;
import com.oblatix.videotalk.jna.BavClientJoinInfo;
import com.oblatix.videotalk.jna.BavClientSBavLocalAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavLocalVideoStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteAudioStats;
import com.oblatix.videotalk.jna.BavClientSBavRemoteVideoStats;
import com.oblatix.videotalk.jna.BavClientShareAvailable;
import com.oblatix.videotalk.jna.BavClientStatistics;
import com.oblatix.videotalk.jna.BavClientVideoAvailable;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;
import com.videogo.exception.BaseException;
import com.videogo.ezdclog.EZDcLogManager;
import com.videogo.util.TeleDeviceManager;
import com.videogo.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also serves as the meeting's message and log callback, so every native event for this session
 * arrives on one of the overrides below.
 */
public class EZRtcImpl extends BaseEZRtc implements EZLogCallback {
    /**
     * Receives user-facing events; it may be null, so each forwarding method checks it before
     * calling.
     */
    private EZRtcCallback                     callback;
    private String                            mAppId;
    /**
     * A single thread, so CPU and memory sampling for network statistics runs off the callback
     * thread and in submission order.
     */
    private ExecutorService                   cpuThreadPool;
    private EZVideoMeeting                    mMeeting;
    private Context                           mContext;
    private String                            userId;
    private int                               roomId;
    /**
     * Read by the enable* switches to decide whether media may start, and written by enterRoom and
     * the join, error and move-out callbacks.
     */
    private EZRtcParam.State                  state                = EZRtcParam.State.INIT;
    /**
     * Filled asynchronously by getUploadParam; it stays null until the request succeeds, or for
     * good if the request fails.
     */
    private UploadParam                       uploadParam;
    private EZRtcParam.EncodeParam            encodeParam;
    private EZRtcParam.ScreenEncodeParam      shareEncodeParam;
    /**
     * Maps each remote custom id to its native client id; all access is guarded by synchronizing
     * on the map itself.
     */
    private HashMap<String, Integer>          mClientMap           = new HashMap<>();
    /**
     * Remembered so enterRoom can start video if it was requested before joining.
     */
    private boolean                           enableLocalVideo;
    private EZRtcLogCallback                  logCallback;
    private EZLogRtcStatisticsParams          mRootStatistics;
    private String                            netType;

    private EZRtcParam.EncodeParam smallEncodeParam;
    private String debugFilePath;
    private EZRtcParam.CameraParam cameraParam;
    /**
     * Set by initNetInfo: 0 for Wi-Fi, 1 for any other named network type, otherwise left
     * unchanged.
     */
    private int net;
    /**
     * The meeting is built with the caller's context, but only the application context is kept, so
     * an Activity passed in is not retained through mContext. rtcStatisticListener is a field
     * initialiser, so it already exists when the body below registers it.
     */
    public EZRtcImpl(Context context) {
        mContext = context.getApplicationContext();
        mMeeting = new EZVideoMeeting(context);
        mMeeting.setMsgCallBack(this);
        mRootStatistics = new EZLogRtcStatisticsParams();
        cpuThreadPool = Executors.newSingleThreadExecutor();
        setStatisticListener(rtcStatisticListener);
        ProcessUtils.init(context.getApplicationContext());
    }

    /**
     * Counts the non-zero bytes anywhere in the array and takes that many bytes from index 0,
     * using the platform default charset. For a zero-padded buffer {'a','b',0,0} the count is 2,
     * which gives "ab".
     */
    private String byteToString(byte[] array) {
        int bytes = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == 0) {
                continue;
            }
            bytes++;
        }
        return new String(array, 0, bytes);

    }

    /**
     * Runs the request on a new thread so enterRoom is not blocked by it. On success it points the
     * log manager at the returned address and applies the returned statistics interval; on
     * BaseException it only prints the trace.
     */
    private void getUploadParam(final String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadParam = HttpApi.getUploadParam(appId);
                    ERTCDcLogManager.getInstance().setEZLOG_URL(uploadParam.dclogAddress, uploadParam.enabled);
                    setInterval(uploadParam.statInterval);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

            /**
             * The lock is held only while the thread is started; the token lookup and HTTP call
             * run later on that thread without it.
             */
            public synchronized void deviceEnterRoom(final int roomId, final String deviceSerial,
            final int channelNo, final EZRtcParam.StreamType type, final EZRtcParam.JoinAVMode mode, final int clipIntervalNum) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                EvcParamValueEnum.EvcAuthType clientType = EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN;

                // A failed token lookup leaves token null, and the request below is then skipped
                // without notifying anyone.
                try {
                    token = StreamTokenManager.getInstance().getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null arguments fall back to the main stream and two-way audio/video.
                EZRtcParam.StreamType streamType = type != null ? type : EZRtcParam.StreamType.MAIN;
                EZRtcParam.JoinAVMode joinAVMode = mode != null ? mode : EZRtcParam.JoinAVMode.TWO_WAY_AV_MODE;

                if (token != null) {
                    try {
                        HttpApi.deviceEnterRoom(roomId, deviceSerial, channelNo, streamType.value, joinAVMode.value, clipIntervalNum, clientType.code, token);
                    } catch (BaseException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onDeviceStateError(e.getErrorCode(), e.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Follows the same pattern as deviceEnterRoom: token on a background thread, a silent skip if
     * there is no token, and BaseException reported through onDeviceStateError.
     */
    public synchronized void deviceKickoutRoom(final int roomId, final String deviceSerial, final int channelNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = null;
                EvcParamValueEnum.EvcAuthType clientType = EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN;
                try {
                    token = StreamTokenManager.getInstance().getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (token != null) {
                    try {
                        HttpApi.devicekickoutRoom(roomId, deviceSerial, channelNo, clientType.code, token);
                    } catch (BaseException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onDeviceStateError(e.getErrorCode(), e.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    public void dissolveRoom() {
        // Statistics are read and submitted before the meeting is dissolved, while the meeting can
        // still report them.
        String statistics = mMeeting.getStatistics();
        EZDcLogManager.getInstance().submit(mRootStatistics, statistics);
        mMeeting.dissolveMeeting();
    }

    /**
     * Enabling only starts audio while joining or joined; enable=true in INIT or FAILED falls
     * through to stopAudio.
     */
    public synchronized void enableLocalAudio(boolean enable) {
        if (enable && (state == EZRtcParam.State.JOINING || state == EZRtcParam.State.SUCCEED)) {
            mMeeting.startAudio();
        } else {
            mMeeting.stopAudio();
        }
    }

    /**
     * Uses the same state gate as audio: dual-stream mode turns on only while JOINING or SUCCEED
     * and is turned off in every other case.
     */
    public synchronized void enableLocalSmallVideo(boolean enable) {
        if (enable && (state == EZRtcParam.State.JOINING || state == EZRtcParam.State.SUCCEED)) {
            mMeeting.enableDualVideoStreamMode(true);
        } else {
            mMeeting.enableDualVideoStreamMode(false);
        }
    }

    /**
     * The flag is stored before the gate, so a request made in INIT is honoured later by enterRoom
     * even though stopVideo runs now.
     */
    public synchronized void enableLocalVideo(boolean enable) {
        enableLocalVideo = enable;
        if (enable && (state == EZRtcParam.State.SUCCEED || state == EZRtcParam.State.JOINING)) {
            mMeeting.startVideo();
        } else {
            mMeeting.stopVideo();
        }
    }

    /**
     * Stores the ids first, so statistics carry them even if entry stops early. A null appId
     * throws here, and an empty one returns before any network work is done.
     */
    public synchronized void enterRoom(String appId, int roomId, String token, String userId)
            throws BaseException {
        mAppId = appId;
        this.roomId = roomId;
        this.userId = userId;
        if (appId.isEmpty()) {
            return;
        }
        // Starts asynchronously, so uploadParam may still be null when statistics start flowing.
        getUploadParam(appId);

        // Blocks on the network and may throw BaseException to the caller. A null result leaves
        // state unchanged in INIT.
        EZConfluenceInfo enterInfo = HttpApi.queryOrderedConfluence(appId, roomId, userId);
        if (enterInfo == null) {
            return;
        }
        VideoMeetingParam param = new VideoMeetingParam();
        param.roomId = enterInfo.roomId;
        param.password = token;
        param.customerId = userId;
        param.stsServer = enterInfo.vtmIp;
        param.stsPort = enterInfo.vtmPort;
        param.vcServer = enterInfo.controlServerIp;
        param.vcPort = enterInfo.controlServerPort;
        param.clientId = enterInfo.clientId;
        // This side always joins as a user client; the device path goes through deviceEnterRoom
        // instead.
        param.iCltType = EZRtcParam.ClientType.USER.value;
        param.szPublicKey = enterInfo.publicKey.key;
        param.publicKeyVersion = enterInfo.publicKey.version;
        // debugFilePath is only read here, so setDebugPath must be called before entering the room
        // to take effect.
        if (debugFilePath != null) {
            param.debugFilePath = debugFilePath;
        }
        mMeeting.enterMeeting(param);
        // State becomes JOINING right after the enter request is issued; SUCCEED only follows from
        // onJoinSucceed.
        state = EZRtcParam.State.JOINING;
        if (enableLocalVideo) {
            mMeeting.startVideo();
        }

        // A fresh main-statistics record is made for each entry; the stats callbacks accumulate
        // into it.
        mainStat = new ERTCMainStat();
        mainStat.enter(3);
        initNetInfo();
    }

    @Override
    public void exitRoom() {
        super.exitRoom();
        stopMainStat();
        String statistics = mMeeting.getStatistics();
        EZDcLogManager.getInstance().submit(mRootStatistics, statistics);
        mMeeting.exitMeeting();
    }

    /**
     * Reverse lookup by linear scan over the map values; the first match wins. An unknown client
     * id gives "" rather than null, so callbacks receive an empty user id.
     */
    private String getUserId(int clientId) {
        synchronized (mClientMap) {
            for (Map.Entry<String, Integer> entry : mClientMap.entrySet()) {
                if (entry.getValue() == clientId) {
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    /**
     * An empty type name changes neither net nor netType. For Wi-Fi netType is not updated, so it
     * keeps any earlier value.
     */
    private void initNetInfo() {
        String netTypeName = Utils.getNetTypeName(mContext);
        if ("WIFI".equalsIgnoreCase(netTypeName)) {
            net = 0;
        } else if (!TextUtils.isEmpty(netTypeName)) {
            net = 1;
            netType = netTypeName;
        }
    }

    @Override
    public void onBadNet(int i, int i1) {

    }

    @Override
    public void onClientAudioAvailable(BavClientAudioAvailable audioAvailable) {
        // The native flag counts as available only when it equals 1.
        if (callback != null) {
            String userId = getUserId(audioAvailable.m_uClientId);
            callback.onUserAudioStateChanged(userId, audioAvailable.m_sAvailable == 1);
        }
    }

    @Override
    public void onClientNetQuality(int clientId, ConstVideoMeeting.NetQuality netQuality, ConstVideoMeeting.NetQuality netQuality1) {
        if (callback != null) {
            String userId = getUserId(clientId);
            // Only the first of the two reported qualities is forwarded, converted by its integer
            // value.
            callback.onUserNetQualityChanged(userId, EZRtcParam.NetQuality.make(netQuality.getValue()));
        }
    }

    @Override
    public void onClientUpdated(BavClientJoinInfo avClientJoinInfo) {

    }

    @Override
    public void onClientVideoAvailable(BavClientVideoAvailable videoAvailable) {
        if (callback != null) {
            String userId = getUserId(videoAvailable.m_uClientId);
            // Unlike audio and share, the raw availability value is passed through without
            // comparing it to 1.
            callback.onUserVideoStateChanged(userId, videoAvailable.m_sAvailable);
        }
    }

    @Override
    public void onClientVolume(int clientId, int volume) {
        if (callback != null) {
            String userId = getUserId(clientId);
            callback.onUserVolume(userId, volume);
        }
    }

    @Override
    public void onError(int errcode) {
        // Only codes above 50000 mark the session FAILED; for example 50001 fails it and 50000
        // does not. The callback is told about every code either way.
        if (errcode > 50000) {
            state = EZRtcParam.State.FAILED;
        }
        if (callback != null) {
            callback.onError(errcode);
        }
    }

    @Override
    public void onFirstFrameDisplayed(int w, int h, int clientId) {
        if (callback != null) {
            String userId = getUserId(clientId);
            callback.onFirstFrameDisplayed(w, h, userId);
        }
    }

    @Override
    public void onJoinRoom(BavClientJoinInfo avClientJoinInfo) {
        // The native custom id is a zero-padded byte buffer and is decoded with byteToString
        // before being used as the map key.
        String userId = byteToString(avClientJoinInfo.m_sCustomId);
        synchronized (mClientMap) {
            // A repeated custom id replaces the earlier client id, so later lookups resolve to the
            // newest client.
            mClientMap.put(userId, avClientJoinInfo.m_uClientId);
        }
        if (callback != null) {
            ClientJoinInfo info = new ClientJoinInfo();
            info.roomId = avClientJoinInfo.m_uRoomId;
            info.customId = userId;
            info.userName = byteToString(avClientJoinInfo.m_szUserName);
            // A client counts as a device only when its native type equals the DEVICE value.
            info.isDevice = avClientJoinInfo.m_iCltType == EZRtcParam.ClientType.DEVICE.value;
            callback.onUserJoinRoom(info);
        }
    }

    @Override
    public void onJoinSucceed() {
        state = EZRtcParam.State.SUCCEED;

        // Main statistics start only once the join is confirmed, at the interval currently held by
        // the base class.
        startMainStat(interval);

        if (callback != null) {
            callback.onJoinSucceed();
        }
    }

    @Override
    public void onLocalAudioStats(BavClientSBavLocalAudioStats audioStats) {
        if (rtcStatisticListener != null) {
            // Reports with zero sent bitrate are dropped, so an idle microphone produces no audio
            // detail records.
            if (audioStats.sentBitrate > 0) {
                RTCSendDetailStat detailStat = new RTCSendDetailStat();
                // mediaType 2 marks audio records here and 1 marks video records below; CPU
                // figures are filled in as 0 for these send records.
                detailStat.mediaType = 2;
                detailStat.appCpu = 0;
                detailStat.systemCpu = 0;
                SendAudioStatCollection audioStatCollection = new SendAudioStatCollection();
                audioStatCollection.packetLossRate = audioStats.packetLossRate;
                audioStatCollection.audio = new SendAudioStatCollection.SendAudioStat();
                audioStatCollection.audio.bitRate = audioStats.sentBitrate;
                detailStat.rtcStats = GsonUtils.toJson(audioStatCollection);
                rtcStatisticListener.onDetailStatistics(detailStat);
                // The sent bitrate also goes into the session's main statistics.
                mainStat.accuAudioByte(audioStatCollection.audio.bitRate);
            }
        }
    }

    @Override
    public void onLocalVideoStats(BavClientSBavLocalVideoStats videoStats, int width, int height) {
        if (rtcStatisticListener != null) {
            RTCSendDetailStat detailStat = new RTCSendDetailStat();
            detailStat.mediaType = 1;
            detailStat.appCpu = 0;
            detailStat.systemCpu = 0;
            // One send report becomes a collection with a single video entry, and packet loss is
            // set on the collection rather than on the entry.
            VideoStatCollection videoStatCollection = new VideoStatCollection();
            VideoStatCollection.VideoStat videoStat = new VideoStatCollection.VideoStat();
            videoStat.width = width;
            videoStat.height = height;
            videoStat.bitRate = videoStats.sentBitrate;
            videoStat.frameRate = videoStats.sentFrameRate;
            videoStat.streamType = ERTCStreamTypeUtils.getStreamType(videoStats.streamType);
            videoStatCollection.videoList.add(videoStat);
            videoStatCollection.packetLossRate = videoStats.packetLossRate;
            detailStat.rtcStats = GsonUtils.toJson(videoStatCollection);
            rtcStatisticListener.onDetailStatistics(detailStat);
            mainStat.accuVideoByte(videoStat.bitRate);
        }
    }

    @Override
    public void onMoveOut(ConstVideoMeeting.MoveRoomReason moveRoomReason) {
        // Being moved out ends the session the same way a severe error does; main statistics stop
        // before the user is notified.
        state = EZRtcParam.State.FAILED;
        stopMainStat();
        if (callback != null) {
            callback.onMoveOut(EZRtcParam.MoveRoomReason.make(moveRoomReason.getValue()));
        }
    }

    @Override
    public void onNetStatistics(final BavClientStatistics statistics) {
        // Sampling CPU and memory is pushed onto the single worker thread. After release shuts
        // that executor down, further submissions are rejected with RejectedExecutionException.
        cpuThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                EZLogRtcDetailParams params = new EZLogRtcDetailParams();
                params.sid = mRootStatistics.sid;
                // The client id is resolved to a user id when the task runs, not when the callback
                // arrives, so a client that quit in between resolves to "".
                params.detailUserId = getUserId(statistics.m_uClientId);
                TeleDeviceManager.CPUUsage cpUsage = TeleDeviceManager.getCPU();
                params.idleCPUUsage = cpUsage.idlePercent;
                params.userCPUUsage = cpUsage.processUsedPercent;
                params.idleMemUsage = (int) TeleDeviceManager.getIdleMemory(mContext);
                params.userMemUsage = (int) TeleDeviceManager.getTempMemory();
                EZDcLogManager.getInstance().submit(params, statistics.m_strStatistics);
            }
        });
    }

    @Override
    public void onNotify(int i) {

    }

    @Override
    public void onQuitRoom(int i, int clientId) {
        // The user id is resolved before removal because the lookup needs the entry. An unknown
        // client gives "", whose removal changes nothing, and the callback still fires with "".
        String userId = getUserId(clientId);
        synchronized (mClientMap) {
            mClientMap.remove(userId);
        }
        if (callback != null) {
            callback.onUserQuitRoom(userId);
        }
    }

    @Override
    public void onRcvLog(int i, String s) {
        if (logCallback != null) {
            logCallback.onRecvLog(s);
        }
    }

    @Override
    public void onRemoteAudioStats(BavClientSBavRemoteAudioStats remoteAudioStats) {
        if (rtcStatisticListener != null) {
            RTCRecvDetailStat recvDetailStat = new RTCRecvDetailStat();
            recvDetailStat.mediaType = 2;
            // The remote user id comes from the map, so stats for a client not yet registered
            // through onJoinRoom carry "".
            recvDetailStat.remoteUserId = getUserId(remoteAudioStats.clientId);
            ReceiveAudioStatCollection collection = new ReceiveAudioStatCollection();
            collection.audio = new ReceiveAudioStatCollection.ReceiveAudioStat();
            collection.audio.bitRate = remoteAudioStats.receivedBitrate;
            collection.audio.packetLossRate = remoteAudioStats.packetLossRate;
            collection.audio.frozenRate = remoteAudioStats.frozenRate;
            collection.audio.frozenTime = remoteAudioStats.totalFrozenTime;
            recvDetailStat.rtcStats = GsonUtils.toJson(collection);
            rtcStatisticListener.onDetailStatistics(recvDetailStat);
        }
    }

    @Override
    public void onRemoteVideoStats(BavClientSBavRemoteVideoStats remoteVideoStats, int width, int height) {
        if (rtcStatisticListener != null) {
            RTCRecvDetailStat recvDetailStat = new RTCRecvDetailStat();
            recvDetailStat.mediaType = 1;
            recvDetailStat.remoteUserId = getUserId(remoteVideoStats.clientId);
            ReceiveVideoStatCollection collection = new ReceiveVideoStatCollection();
            collection.video = new ReceiveVideoStatCollection.VideoStat();
            ReceiveVideoStatCollection.VideoStat videoStat = collection.video;
            videoStat.width = width;
            videoStat.height = height;
            videoStat.bitRate = remoteVideoStats.receivedBitrate;
            videoStat.frameRate = remoteVideoStats.receivedFrameRate;
            videoStat.streamType = ERTCStreamTypeUtils.getStreamType(remoteVideoStats.streamType);
            videoStat.packetLossRate = remoteVideoStats.packetLossRate;
            videoStat.frozenRate = remoteVideoStats.frozenRate;
            videoStat.frozenTime = remoteVideoStats.totalFrozenTime;
            recvDetailStat.rtcStats = GsonUtils.toJson(collection);
            rtcStatisticListener.onDetailStatistics(recvDetailStat);
            // Remote video time is accumulated twice: once in the main-stat record by frame size,
            // and once through the base-class counter.
            mainStat.accuRemoteVideoTime(videoStat.width, videoStat.height);

            accuRemoteVideoTime();
        }
    }

    @Override
    public void onShareStateChange(BavClientShareAvailable clientShareAvailable) {
        if (callback != null) {
            String userId = getUserId(clientShareAvailable.m_uClientId);
            callback.onShareStateChanged(userId, clientShareAvailable.m_sAvailable == 1);
        }
    }

    /**
     * Every detail and main record passes through here. It adds the app, room, user and session
     * ids before submission, so records sent before enterRoom carry null or zero ids.
     */
    private final RtcStatisticListener rtcStatisticListener = new RtcStatisticListener() {
        @Override
        public void onDetailStatistics(ERTCDetailStatistics statistics) {
            statistics.appId = mAppId;
            statistics.roomId = String.valueOf(roomId);
            statistics.userId = userId;
            statistics.sid = mRootStatistics.sid;
            ERTCDcLogManager.getInstance().submit(statistics);
        }

        @Override
        public void onMainStatistics(ERTCMainStat ertcMainStat) {
            ertcMainStat.appId = mAppId;
            ertcMainStat.roomId = String.valueOf(roomId);
            ertcMainStat.userId = userId;
            ertcMainStat.sid = mRootStatistics.sid;
            // Location fields are added only after getUploadParam has succeeded; until then they
            // are left as set elsewhere.
            if (uploadParam != null) {
                ertcMainStat.ip = uploadParam.ip;
                ertcMainStat.isp = uploadParam.isp;
                ertcMainStat.province = uploadParam.province;
            }
            ertcMainStat.osVersion = "Android "+ Build.VERSION.RELEASE;
            ertcMainStat.devModel = Build.BRAND+" "+Build.MODEL;
            ertcMainStat.netType = ERTCConnectionDetector.getConnectionType(mContext);
            ERTCDcLogManager.getInstance().submit(ertcMainStat);
        }
    };

    /**
     * Returns 0 when the server gives no order info; BaseException from the request propagates.
     */
    public int orderRoom(String appId, String token, int maxUser) throws BaseException {
        EZConfluenceOrderInfo orderInfo = HttpApi.orderConfluence(appId, token, maxUser);
        if (orderInfo == null) {
            return 0;
        } else {
            return orderInfo.roomId;
        }
    }

    public void setAudioEncodeType(int type) {
        AudioConfiguration config = new AudioConfiguration.Builder().setAudioType(type).build();
        mMeeting.setAudioConfiguration(config);
    }

    public void setCameraParameters(EZRtcParam.CameraParam parameters) {
        cameraParam = parameters;
        // Facing and orientation come from the flags. The preview size is set only when video
        // encode parameters already exist, passing the encode height first and the width second.
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder().setFacing(parameters.front ? CameraConfiguration.Facing.FRONT : CameraConfiguration.Facing.BACK).setOrientation(parameters.portrait ? CameraConfiguration.Orientation.PORTRAIT : CameraConfiguration.Orientation.LANDSCAPE);
        if (encodeParam != null) {
            // setVideoEncodeParam builds the same preview from the stored cameraParam, so the
            // result does not depend on which of the two setters is called first.
            builder.setPreview(encodeParam.height, encodeParam.width);
        }
        CameraConfiguration config = builder.build();
        mMeeting.setPreviewConfig(config);
    }

    /**
     * Width and height are accepted but not used; only the surface is passed on.
     */
    public void setLocalWindow(Surface window, int width, int height) {
        mMeeting.setLocalView(window);
    }

    public void setLogCallback(EZRtcLogCallback callback) {
        this.logCallback = callback;
        // Registers this object rather than the caller's callback, so logs come back through
        // onRcvLog and are relayed to logCallback from there.
        mMeeting.setLogCallback(this);
    }

    public void setMsgCallback(EZRtcCallback callback) {
        this.callback = callback;
        mMeeting.setMsgCallBack(this);
    }

    public void setRemoteWindow(Surface window, String userId, EZRtcParam.StreamType type) {
        // MAIN maps to the big sub-stream and SUB to the small one; any other type keeps the
        // invalid state. A null type throws at the switch.
        ConstVideoMeeting.StreamState streamState = ConstVideoMeeting.StreamState.BAV_STREAM_INVALID;
        switch (type) {
            case MAIN:
                streamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO;
                break;
            case SUB:
                streamState = ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO;
                break;
        }

        Integer id;
        synchronized (mClientMap) {
            id = mClientMap.get(userId);
        }
        // Users not yet seen through onJoinRoom are ignored, so this must be called after that
        // user's join event.
        if (id != null) {
            mMeeting.setRemoteWindow(window, id, streamState);
        }
    }

    public void setScreenShareEncodeParam(EZRtcParam.ScreenEncodeParam param) {
        shareEncodeParam = param;
        // The second bitrate value is twice the first; for example a bitrate of 1000 gives (1000,
        // 2000). No frame size is set for screen sharing.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setFps(param.fps)
                .setIfi(param.ifi)
                .setBps(param.bitrate, param.bitrate*2)
                .build();
        mMeeting.setShareScreenConfig(videoConfiguration);
    }

    public void setScreenShareWindow(Surface window) {
        // The share stream is bound to client id 0 on the big-video sub-stream.
        mMeeting.setRemoteWindow(window, 0, ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO);
    }

    public void setSmallVideoEncodeParam(EZRtcParam.EncodeParam param) {
        smallEncodeParam = param;
        // Uses the same fps, size, interval and doubled-bitrate mapping as the main video, applied
        // to the small stream.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setFps(param.fps)
                .setSize(param.width, param.height)
                .setIfi(param.ifi)
                .setBps(param.bitrate, param.bitrate*2)
                .build();
        mMeeting.setSmallVideoConfig(videoConfiguration);
    }

    public void setVideoEncodeParam(EZRtcParam.EncodeParam param) {
        encodeParam = param;

        // Rebuilds the camera preview only if camera parameters were set earlier, using the same
        // height-then-width order as setCameraParameters.
        if (cameraParam != null) {
            CameraConfiguration cameraConfig = new CameraConfiguration.Builder()
                    .setFacing(cameraParam.front ? CameraConfiguration.Facing.FRONT : CameraConfiguration.Facing.BACK)
                    .setOrientation(cameraParam.portrait ? CameraConfiguration.Orientation.PORTRAIT : CameraConfiguration.Orientation.LANDSCAPE)
                    .setPreview(encodeParam.height, encodeParam.width)
                    .build();
            mMeeting.setPreviewConfig(cameraConfig);
        }

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setFps(param.fps)
                .setSize(param.width, param.height)
                .setIfi(param.ifi)
                .setBps(param.bitrate, param.bitrate*2)
                .build();
        mMeeting.setVideoConfig(videoConfiguration);
    }

    public void startScreenShareWithName(Activity activity, final int requestCode, final String title, final EZRtc.OnApplyResultListener applyResultListener) {
        // The listener is registered before the permission request, so the outcome can be
        // reported: a result of 1 means success and anything else means failure. The Activity's
        // onActivityResult must be forwarded to onActivityResult below for the request to
        // complete.
        mMeeting.initShareScreen(title, new EZVideoMeeting.OnScreenStartListener() {
            @Override
            public void onScreenShareResult(int i) {
                applyResultListener.onResult(i == 1);
            }
        });
        mMeeting.requestShareScreenPermission(activity, requestCode);
    }

    public static void setLogPrintEnable(boolean enable) {
        // A global switch that affects every instance, not just this one.
        EZGlobalSDK.setLogPrintEnable(enable);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mMeeting.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        // The meeting is released first; the executor shutdown lets statistics tasks already
        // queued finish but rejects new ones.
        mMeeting.release();
        cpuThreadPool.shutdown();
    }

    public void setBavLevel(ConstVideoMeeting.BavLogLevel level) {
        mMeeting.setBavLogLevel(level);
    }

    public void setDebugPath(String path) {
        this.debugFilePath = path;
    }

    public void stopScreenShare() {
        mMeeting.stopShareScreen();
    }

    public void switchCamera() {
        // Acts on the shared CameraHolder instance rather than on this meeting object.
        CameraHolder.instance().switchCamera();
    }
}
