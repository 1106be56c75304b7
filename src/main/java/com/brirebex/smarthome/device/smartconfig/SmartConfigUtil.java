/*
 * Runs one device-provisioning session. A background loop keeps passing the SSID, password and
 * type to SmartConfigClient.send every 50 ms, while a second task listens on UDP port 10255 for a
 * JSON reply with port, hostName, mac and ip. The first reply that parses goes to onNext on the
 * main thread and the session completes; if none comes within 60 seconds, an error goes to onError
 * instead. The result, error and unsubscribe hooks all call stopSending, so the send loop ends
 * whichever way the receive side finishes. startConfig first stops both subscriptions left from an
 * earlier session.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.text.TextUtils;
import android.util.Log;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.iflytek.smartconfig.client.SmartConfigClient;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SmartConfigUtil {

    /**
     * The instance is created on the first getInstance call, and the two subscriptions belong to
     * it.
     */
    private static SmartConfigUtil instance;

    private Subscription sendSubscription;
    private Subscription receiveSubscription;

    public static SmartConfigUtil getInstance() {
        if (instance == null) {
            instance = new SmartConfigUtil();
        }
        return instance;
    }

    /**
     * The field is cleared after unsubscribing, so calling this again from several hooks does
     * nothing.
     */
    private void stopSending() {
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
            sendSubscription = null;
        }
    }

    private void stopReceiving() {
        if (receiveSubscription != null && !receiveSubscription.isUnsubscribed()) {
            receiveSubscription.unsubscribe();
            receiveSubscription = null;
        }
    }

    /**
     * 配网服务商传送的结果信息
     */
    public static class SmartConfigResult {
        public int port;
        public String hostName;
        public String mac;
        public String ip;

        public SmartConfigResult(int port, String hostName, String mac, String ip) {
            this.port = port;
            this.hostName = hostName;
            this.mac = mac;
            this.ip = ip;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "port=" + port +
                    ", hostName='" + hostName + '\'' +
                    ", mac='" + mac + '\'' +
                    ", ip='" + ip + '\'' +
                    '}';
        }
    }

    public void startConfig(final String ssid,
                            final String password,
                            final int type,
                            LifecycleTransformer<SmartConfigResult> lifecycleTransformer,
                            Action1<SmartConfigResult> onNext,
                            Action1<Throwable> onError) {
        SmartConfigClient.setPacketInterval(10);

        stopSending();
        stopReceiving();

        sendSubscription = Observable.create(new Observable.OnSubscribe<Void>() {

            @Override
            public void call(Subscriber<? super Void> subscriber) {

                // Only unsubscribing ends this loop; an interrupt during the sleep is just
                // printed, and the next send follows.
                while (!subscriber.isUnsubscribed()) {
                    SmartConfigClient.send(ssid, password, type);

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();//调用订阅者此事件从而开启发送者发射。

        // The chain runs the listener on an io thread and delivers to the main thread. The
        // lifecycle transformer can unsubscribe it early, and that also fires the unsubscribe
        // hook, so sending stops too.
        receiveSubscription = Observable.create(new Observable.OnSubscribe<SmartConfigResult>() {

            @Override
            public void call(Subscriber<? super SmartConfigResult> subscriber) {

                // The socket is closed when the session ends, and at once on unsubscribe, which
                // also ends a receive that is waiting, so the next session can bind the port.
                try (DatagramSocket ds = new DatagramSocket(10255)) {
                    subscriber.add(Subscriptions.create(ds::close));

                    long startTime = System.currentTimeMillis();

                    byte[] buffer = new byte[256];

                    // This is one 60000 ms budget for the whole session, not a wait for each
                    // packet.
                    final long toalTimeout = 60*1000;

                    while (!subscriber.isUnsubscribed()) {
                        //重置超时时间为剩余的时间
                        int timeout = (int) (toalTimeout - (System.currentTimeMillis() - startTime));
                        // After 45000 ms have passed, timeout is 15000. The check comes before
                        // setSoTimeout because a zero timeout would make receive wait with no
                        // limit.
                        if (timeout <= 0) {
                            subscriber.onError(new TimeoutException());
                            return;
                        }
                        ds.setSoTimeout(timeout);//毫秒

                        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);

                        // When the timeout runs out, receive throws SocketTimeoutException, and
                        // the outer catch sends that to onError rather than a TimeoutException.
                        ds.receive(dp);//阻塞

                        String ret = new String(dp.getData());

                        Log.e("IFlyTekSmartConfigUtil", "ret=" + ret);

                        if (!TextUtils.isEmpty(ret)) {
                            try {
                                // A packet that isn't a JSON object with all four keys, or whose
                                // port isn't a number, is logged and skipped, and listening goes
                                // on until the deadline.
                                JSONObject result = new JSONObject(ret);
                                int port = result.getInt("port");
                                String hostName = result.getString("hostName");
                                String mac = result.getString("mac");
                                String ip = result.getString("ip");

                                subscriber.onNext(new SmartConfigResult(port, hostName, mac, ip));
                                // Returning leaves the try block, which closes the socket and
                                // frees port 10255.
                                subscriber.onCompleted();
                                return;
                            } catch (JSONException e) {
                                Log.e("IFlyTekSmartConfigUtil", "", e);
                            }
                        }

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    // This also catches a failure to bind port 10255, for example while an earlier
                    // session still holds it.
                    subscriber.onError(e);
                    return;
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .doOnUnsubscribe(UnsubscribeAction.create(this))
                .doOnNext(ResultAction.create(this))
                .doOnError(ErrorAction.create(this))
                .subscribe(onNext, onError);

    }

    /**
     * Only the send loop needs stopping here, because the receive task completes by itself after
     * its one result.
     */
    void onResult(SmartConfigResult reslut) {
        stopSending();
        Log.e("IFlyTekSmartConfigUtil", "doOnNext reslut=" + reslut);
    }

    /**
     * Sending ends on timeout, socket failure or an error from the lifecycle chain alike.
     */
    void onError(Throwable e) {
        stopSending();
        Log.e("IFlyTekSmartConfigUtil", "doOnError", e);
    }

    /**
     * Called when the receive subscription is cancelled, for example by the lifecycle transformer;
     * stopSending makes a repeat call do nothing.
     */
    void onUnsubscribe() {
        stopSending();
        Log.e("IFlyTekSmartConfigUtil", "doOnUnsubscribe");
    }
}
