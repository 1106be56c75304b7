/*
 * Singleton client that connects to a gateway over TCP, logs in, decodes framed responses and
 * republishes them as event objects on RxBus. connect runs login on an io thread: it opens the
 * socket with a 5-second timeout, starts the read loop, sends login request 2001, then polls
 * loggedIn, which dispatchMessage sets when a UserResponse arrives. readLoop blocks on the socket
 * on the io scheduler, feeds each chunk to FrameCodec, and emits one event per message; the main
 * thread then posts each event. Outgoing JSON is framed by the codec and written on a
 * single-thread executor. disconnect resets both flags, stops reading, closes the socket and shuts
 * the executor down.
 */
package gateway.net;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;

import com.brirebex.offlinegateway.bean.CodeStringData;
import com.brirebex.offlinegateway.bean.DevUsedNameResponse;
import com.brirebex.offlinegateway.bean.DeviceAliasAndVersionResponse;
import com.brirebex.offlinegateway.bean.DeviceListResponse;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.bean.HeartbeatResponse;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.offlinegateway.bean.SceneDetailResponse;
import com.brirebex.offlinegateway.bean.SceneListResponse;
import com.brirebex.offlinegateway.bean.SceneSwitchGetSceneResponse;
import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.bean.StatusReportResponse;
import com.brirebex.offlinegateway.bean.UserResponse;
import com.brirebex.offlinegateway.event.DevUsedNameEvent;
import com.brirebex.offlinegateway.event.DeviceListEvent;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.HeartbeatEvent;
import com.brirebex.offlinegateway.event.LocalLogoutEvent;
import com.brirebex.offlinegateway.event.LoginEvent;
import com.brirebex.offlinegateway.event.ModifyAliasEvent;
import com.brirebex.offlinegateway.event.OfflineADUVirDevEvent;
import com.brirebex.offlinegateway.event.OfflineGetVirDevsEvent;
import com.brirebex.offlinegateway.event.SceneDetailEvent;
import com.brirebex.offlinegateway.event.SceneEvent;
import com.brirebex.offlinegateway.event.SceneListEvent;
import com.brirebex.offlinegateway.event.SceneSwitchGetSceneEvent;
import com.brirebex.offlinegateway.event.SceneSwitchSceneEvent;
import com.brirebex.offlinegateway.event.SceneUnionControlInfoEvent;
import com.brirebex.offlinegateway.event.SpeechDeviceKeyListEvent;
import com.brirebex.offlinegateway.event.TcpConnectionCloseEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.brirebex.smarthome.base.RxBusUtils;
import protocol.MessageCodec;
import protocol.ResponseMessage;
import app.devices.DeviceModelUtil;

public class TcpGatewayClient {

    /**
     * One codec is kept for the client's lifetime; its pending buffer joins partial frames across
     * reads.
     */
    private final MessageCodec codec;
    private Socket socket;
    private Subscription readSubscription;
    private ExecutorService executor;
    /**
     * Both flags are volatile because the reader thread writes loggedIn while login polls it on
     * another io thread, and send checks connected from any caller.
     */
    private volatile boolean connected;
    private volatile boolean loggedIn;

    public TcpGatewayClient(Context context) {
        this.context = context;
        this.codec = new FrameCodec();
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Double-checked locking on the volatile instance; the Context from the first call is the one
     * stored.
     */
    public static TcpGatewayClient getInstance(Context context) {
        if (instance == null) {
            synchronized (TcpGatewayClient.class) {
                if (instance == null) {
                    instance = new TcpGatewayClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Branches are tried in order and the first match wins, so a UserResponse is treated as a
     * login success whatever its code, and a response that matches no branch emits nothing. A
     * heartbeat also triggers an acknowledgement.
     */
    private void dispatchMessage(Object msg, Emitter emitter) {
        ResponseMessage response = (ResponseMessage) msg;

        CodeStringData data = response.body;
        if(data instanceof DeviceStreamResponse) {
            emitter.onNext(new DeviceSubEvent((DeviceStreamResponse) data));
            Log.d("TCPSocket", "设备快照消息：");
        } else if(data instanceof HeartbeatResponse) {
            emitter.onNext(new HeartbeatEvent((HeartbeatResponse) data));
            sendHeartbeatAck();
            Log.d("TCPSocket", "心跳消息：");
        } else if(data instanceof DeviceListResponse) {
            emitter.onNext(new DeviceListEvent((DeviceListResponse) data));
            Log.d("TCPSocket", "设备列表消息：");
        } else if(data instanceof SceneListResponse) {
            emitter.onNext(new SceneListEvent((SceneListResponse) data));
            Log.d("TCPSocket", "场景列表消息：");
        } else if(data instanceof UserResponse) {
            loggedIn = true;
            emitter.onNext(new LoginEvent((UserResponse) data, ""));
            Log.d("TCPSocket", "登录成功：");
        } else if(201 == data.code) {
            loggedIn = false;
            emitter.onNext(new LoginEvent(null, data.msg));
            Log.d("TCPSocket", "登录失败：");
        } else if(data instanceof StatusReportResponse) {
            emitter.onNext(new DeviceStatusReportEvent((StatusReportResponse) data));
            Log.d("TCPSocket", "设备状态上报：");
        } else if(data instanceof SceneUnionControlInfoResponse) {
            emitter.onNext(new SceneUnionControlInfoEvent((SceneUnionControlInfoResponse) data));
            Log.d("TCPSocket", "查询开关联控场景列表：");
        } else if(data instanceof SceneDetailResponse) {
            emitter.onNext(new SceneDetailEvent((SceneDetailResponse) data));
            Log.d("TCPSocket", "场景详情：");
        } else if(211 == data.code || 212 == data.code) {
            emitter.onNext(new SceneEvent(data.code, data.msg));
        } else if(217 == data.code) {
            emitter.onNext(new SceneEvent(data.code, data.msg));
        } else if(213 == data.code) {
            emitter.onNext(new SceneEvent(data.code, data.msg));
        } else if(210 == data.code){
            // For code 210 the body must be a DeviceAliasAndVersionResponse, because the cast
            // requires it.
            emitter.onNext(new SpeechDeviceKeyListEvent((DeviceAliasAndVersionResponse) data));
        } else if(207 == data.code){
            emitter.onNext(new ModifyAliasEvent());
        } else if(202 == data.code){
            emitter.onNext(new LocalLogoutEvent(data.code ,data.msg));
        } else if(data instanceof DevUsedNameResponse){
           emitter.onNext(new DevUsedNameEvent((DevUsedNameResponse) data));
        } else if(data instanceof SceneSwitchGetSceneResponse){
            emitter.onNext(new SceneSwitchGetSceneEvent((SceneSwitchGetSceneResponse) data));
        } else if(233 == data.code ||
                232 == data.code ||
                231 == data.code){
            emitter.onNext(new SceneSwitchSceneEvent(data.code ,data.msg));
        } else if(241 == data.code ||
                242 == data.code ||
                243 == data.code){
            emitter.onNext(new OfflineADUVirDevEvent(data.code ,data.msg));
        }else if(data instanceof OfflineGetVirDevsResponse){
            emitter.onNext(new OfflineGetVirDevsEvent((OfflineGetVirDevsResponse) data));
        }
    }

    /**
     * Runs on the executor thread. Any exception, including one from a closed or missing socket,
     * is only logged, so the caller never learns that a send failed.
     */
    private void sendPacket(JSONObject packet) {
        try {
            Log.d("TCPSocket", "tcp 消息发送 : " + packet.optInt("code"));
            OutputStream out = socket.getOutputStream();
            out.write(codec.serialize(packet));
            out.flush();
            Log.d("TCPSocket", "tcp 消息发送成功");
        } catch (Exception e) {
            Log.d("TCPSocket", "tcp 消息发送失败", e);
        }
    }

    /**
     * Reads up to 1024 bytes at a time and copies only the filled part, so the codec sees exact
     * chunks and joins frames across them. A read of 0 just loops again, -1 means the peer closed,
     * and an IOException ends the loop through onError, which is only logged.
     */
    private void readLoop(Emitter emitter) {
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                int read = socket.getInputStream().read(buffer, 0, buffer.length);
                if (read >= 1) {
                    byte[] packet = Arrays.copyOfRange(buffer, 0, read);
                    Pair<List<ResponseMessage>, byte[]> result = codec.parse(packet);
                    if (result != null && result.first != null) {
                        for (Object msg : result.first) {
                            dispatchMessage(msg, emitter);
                        }
                    }
                } else if (read == -1) {
                    // This runs on the reader thread itself, so disconnect's unsubscribe and
                    // socket close happen from inside the loop before it returns.
                    disconnect();
                    RxBusUtils.post(new TcpConnectionCloseEvent());
                    return;
                }
            } catch (IOException e) {
                emitter.onError(e);
                return;
            }
        }
    }

    /**
     * Runs on an io thread and returns whether a UserResponse arrived within about 5 seconds. A
     * new socket is made only when the field is null, which is the state after disconnect.
     * Connection failures and a bad port string are thrown out to onLoginError.
     */
    private Boolean login(String ip, String port, String token, String password) throws Exception {
        connected = false;
        loggedIn = false;
        if (socket == null) {
            socket = new Socket();
            // Keep alive
            socket.setKeepAlive(true);
            // TCP no delay
            socket.setTcpNoDelay(true);
            // Reuse address
            socket.setReuseAddress(true);
        }
        InetSocketAddress socketAddress = new InetSocketAddress(ip, Integer.parseInt(port));
        socket.connect(socketAddress, 5000);
        connected = true;

        // Reading must start before the login request is sent, or the UserResponse reply could not
        // set loggedIn.
        startReading();

        JSONObject loginRequest = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            // The login request carries the token as uuid and the device model with the password
            // as the user.
            loginRequest.put("code", 2001);
            loginRequest.put("msg", "");
            loginRequest.put("uuid", token);
            user.put("name", DeviceModelUtil.getDeviceModel());
            user.put("pwd", password);
            loginRequest.put("user", user);
            send(loginRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int waitCount = 0;
        // Polls every 500 ms and returns as soon as loggedIn turns true.
        while (waitCount < 10 && !loggedIn) { // Wait 5 seconds
            waitCount++;
            Thread.sleep(500);
        }
        if (loggedIn) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Success needs no action here, because dispatchMessage has already emitted the LoginEvent;
     * failure tears down the connection and reports the close.
     */
    private void onLoginResult(Boolean success) {
        if(!success) {
            disconnect();
            RxBusUtils.post(new TcpConnectionCloseEvent());
        }
    }

    private void onLoginError(Throwable throwable) {
        disconnect();
        RxBusUtils.post(new TcpConnectionCloseEvent());
    }

    /**
     * Acknowledgement code 2009 with result 0, an empty time, and the current epoch milliseconds
     * as a string timestamp.
     */
    private void sendHeartbeatAck() {
        JSONObject heartbeatResponse = new JSONObject();
        try {
            heartbeatResponse.put("code", 2009);
            heartbeatResponse.put("result", 0);
            heartbeatResponse.put("time" ,"");
            heartbeatResponse.put("timestamp", String.valueOf(System.currentTimeMillis()));
            send(heartbeatResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop emits on an io thread with no backpressure; events are observed on the main thread
     * and posted to RxBus there, and errors are only logged.
     */
    private void startReading() {
        readSubscription = Observable.create(emitter -> {
                    readLoop(emitter);
                }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    postEvent(msg);
                }, error -> {
                    onReadError(error);
                });
    }

    /**
     * The field is cleared only when the subscription was still active.
     */
    private void stopReading() {
        if(readSubscription != null) {
            if(!readSubscription.isUnsubscribed()) {
                readSubscription.unsubscribe();
                readSubscription = null;
            }
        }
    }

    /**
     * When not connected, a close event is posted instead of sending. The executor is recreated
     * because disconnect nulls it, and its single thread keeps packets in submission order.
     */
    public void send(JSONObject packet) {
        if(!connected) {
            RxBusUtils.post(new TcpConnectionCloseEvent());
            return;
        }
        if(executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> sendPacket(packet));
    }

    /**
     * Returns at once; the outcome reaches listeners only as a LoginEvent or
     * TcpConnectionCloseEvent.
     */
    public void connect(String ip, String port, String token, String password) {
        Observable.fromCallable(() -> {
                    return login(ip, port, token, password);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    onLoginResult(success);
                }, throwable -> {
                    onLoginError(throwable);
                });
    }

    /**
     * Flags are cleared first so that send stops queueing; shutdown still lets already queued
     * sends run, and those reach sendPacket's catch once socket is null.
     */
    public void disconnect() {
        try {
            connected = false;
            loggedIn = false;
            stopReading();
            if(socket != null) {
                socket.close();
                socket = null;
            }
            if(executor != null) {
                executor.shutdown();
                executor = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void postEvent(Object event) {
        RxBusUtils.post(event);
    }

    private static void onReadError(Throwable throwable) {
        Log.e("TCPSocket", "tcp 接收消息失败", throwable);
    }

    private static volatile TcpGatewayClient instance;
    private Context context;

}
