/*
 * Finds gateways on the local network by UDP broadcast during a 60-second window, and reports
 * finds, a countdown and progress to the ActivityComponent callback. startSearch runs a
 * CountDownTimer for the countdown and progress alongside an Rx stream. In that stream,
 * SearchEmitter opens a SearchSocket, sends a discovery packet every five seconds on one io thread
 * and polls for replies on another. Replies become FactoryInfo objects handled on the main thread,
 * and any stream error triggers a retry after five seconds with a fresh socket. stopSearch cancels
 * both parts.
 */
package app.gateway.control;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.brirebex.offlinegateway.bean.FactoryInfo;
import com.brirebex.offlinegateway.bean.GatewaySearchInfo;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.devices.HexUtil;
import gateway.search.ActivityComponent;
import com.brirebex.smarthome.device.uuida.UUIDA;
import wifi.payload.WifiPayloadEncoder;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GatewaySearcher {
    private ActivityComponent callback;
    /**
     * Non-null only while a search window is running; stopSearch cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    private Map<String, FactoryInfo> factoryInfos = new ArrayMap<>();
    /**
     * Live search stream; unsubscribing it triggers stopEmitter, which closes the UDP socket.
     */
    private Subscription subscription;

    public GatewaySearcher(ActivityComponent callback) {
        this.callback = callback;
    }

    /**
     * Emits a single tick after the delay on the io scheduler (interval followed by first).
     * retryWhen treats that tick as the signal to resubscribe, so with 5 seconds each failure
     * waits 5 seconds before SearchEmitter.call runs again.
     */
    private @NonNull
    static Observable retryAfterDelay(long delay, TimeUnit durationUnit, Throwable error) {
        Observable<Long> repeatDuration = Observable
                .interval(delay, delay, durationUnit, Schedulers.io())
                .first();
        return repeatDuration
                .doOnNext(aLong -> logRepeat(repeatDuration, aLong))
                .doOnError(throwable -> logRepeatError(repeatDuration, error, throwable));
    }

    /**
     * Logs the original search error that was passed into retryAfterDelay.
     */
    private static void logRepeatError(Observable<Long> repeatDuration, Throwable error, Throwable throwable) {
        Log.e("repeatDuration", repeatDuration + "", error);
    }

    private static void logRepeat(Observable<Long> repeatDuration, Long aLong) {
        Log.e("repeatDuration", repeatDuration + ",l = " + aLong);
    }

    /**
     * Adapter for retryWhen that maps every failure to one delayed tick. Retries therefore keep
     * going until the subscription is unsubscribed.
     */
    @NonNull
    private Func1<Observable<? extends Throwable>, Observable<?>> retryDelayFunc(long delay, @NonNull TimeUnit durationUnit) {
        return observable -> retryWithDelay(delay, durationUnit, observable);
    }

    private static Observable<?> retryWithDelay(long delay, TimeUnit durationUnit, Observable<? extends Throwable> attempts) {
        return attempts.flatMap((Func1<Throwable, Observable<?>>) error -> retryAfterDelay(delay, durationUnit, error));
    }

    private static void logSearchError(Throwable throwable) {
        Log.e("SearchGateway", "searchObservable", throwable);
    }

    /**
     * Called from doOnUnsubscribe, so stopping the search closes the selector and channel and
     * clears running, which ends both the receive loop and the send loop.
     */
    private static void stopEmitter(SearchEmitter searchEmitter) {
        Log.e("SearchGateway", "doOnUnsubscribe");
        searchEmitter.closeSocket();
    }

    /**
     * Runs on the main thread. It maps the reply's uuid to a UUIDA value and reports a gateway
     * only for the five listed types, copying ten fields into a GatewaySearchInfo; other replies
     * are only logged.
     */
    private void handleFactoryInfo(FactoryInfo info) {
        Log.e("SearchGateway", "info = " + info);

        UUIDA deviceUuid = UUIDA.getUuidA(info.uuid);

        if (deviceUuid == UUIDA.ATARWZA2 || deviceUuid == UUIDA.ATARWZA3
                || deviceUuid == UUIDA.ATARWZA7
                || deviceUuid == UUIDA.ATARWSA3 || deviceUuid == UUIDA.ATARWSA4
                ) {

            callback.onGatewayFound(new GatewaySearchInfo(info.feedId, info.uuid, info.mac, info.brand, info.device, info.model, info.serial, info.ip, info.port, info.gate));
        }
    }

    private void unsubscribeSearch() {
        // Copied to a local so the null check and the unsubscribe act on the same reference; the
        // field is cleared only after a live subscription is unsubscribed.
        final Subscription subscription1 = subscription;
        if (subscription1 != null && !subscription1.isUnsubscribed()) {
            subscription1.unsubscribe();
            subscription = null;
        }
    }

    public void startSearch() {
        // Ends any earlier timer and stream first, so starting twice does not leave two searches
        // running.
        stopSearch();

        final long countTimeMillis = 60000;
        final long intervalTimeMillis = 1000;

        // Runs 60500 ms with 1-second ticks. The extra half interval makes the first tick land
        // near 60500 ms and later ones mid-second, so the countdown reads 60, 59, 58 and so on.
        countDownTimer = new CountDownTimer(countTimeMillis + intervalTimeMillis / 2, 1000) {
            // Stays true until the first tick below 60000 ms remaining; that tick reports only 10
            // percent.
            boolean first60StepNeedDouble = true;
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 59500 ms left shows as 59.
                callback.onSearchCountDown((int) (millisUntilFinished / 1000));

                if (first60StepNeedDouble) {
                    // The immediate first tick, at about 60500 ms, reports no progress; the next
                    // one, at about 59500 ms, reports 10.
                    if (millisUntilFinished < countTimeMillis) {
                        first60StepNeedDouble = false;
                        callback.onSearchProgress(10);
                    }
                } else {
                    // Scales the elapsed share of the 60 seconds to 0..90. Example: 56500 ms left
                    // gives (60500 - 56500) * 90 / 60000 = 6.
                    int v = (int) ((countTimeMillis + intervalTimeMillis / 2 - millisUntilFinished) * 90 / countTimeMillis);
                    if (v >= 90) {
                        // Reached only on a tick with 500 ms or less left.
                        callback.onSearchProgress(100);
                    } else if (v % 6 == 0) {
                        // Sine easing from 10 toward 100. For v = 6, sin(6π/180) * 90 ≈ 9.4
                        // truncates to 9, plus 10 gives 19; for v = 84 the result is 99.
                        int x = (int) (Math.sin(v * Math.PI / (2.0 * 90)) * 90) + 10;
                        callback.onSearchProgress(x);
                    }

                }
            }
            @Override
            public void onFinish() {
                // stopSearch also drops the Rx stream, so the UDP search ends together with the
                // countdown.
                stopSearch();
            }
        };
        countDownTimer.start();
        factoryInfos.clear();

        SearchEmitter callable = new SearchEmitter();

        // Pipeline: create (no backpressure) runs SearchEmitter.call on an io thread, retryWhen
        // resubscribes 5 seconds after any error, doOnUnsubscribe closes the socket, and found
        // replies are handled on the main thread.
        subscription = Observable.create(callable, Emitter.BackpressureMode.NONE)
                .retryWhen(retryDelayFunc(5, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(() -> stopEmitter(callable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleFactoryInfo, GatewaySearcher::logSearchError);

        // Sent after the stream is subscribed, with the window length in seconds, which is 60.
        callback.onSearchStart((int) (countTimeMillis / 1000));
    }

    public void stopSearch() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        unsubscribeSearch();
    }

    /**
     * Rx source that owns one SearchSocket at a time. The lock ties swapping socketHolder to
     * setting running, and both fields are volatile so the send thread sees closeSocket's changes.
     */
    private static class SearchEmitter implements Action1<Emitter<FactoryInfo>> {
        private final Object lock = new Object();
        private volatile SearchSocket socketHolder;
        private volatile boolean running;

        @Override
        public void call(Emitter<FactoryInfo> emitter) {
            // Each call creates a new socket, so every retry starts with a fresh channel and
            // selector; storing it in socketHolder also makes any older sendLoop exit.
            SearchSocket socketHolder = new SearchSocket();
            synchronized (lock) {
                this.socketHolder = socketHolder;
                running = true;
            }
            try {
                socketHolder.openSocket();
            } catch (IOException e) {
                socketHolder.closeSockets();
                emitter.onError(e);
                return;
            }

            // The send loop runs on its own io thread while this thread blocks in the receive loop
            // below; its result and errors are ignored.
            Observable.fromCallable(() -> sendLoop(socketHolder))
                    .subscribeOn(Schedulers.io())
                    .subscribe(SearchEmitter::onSendDone, SearchEmitter::onSendError);

            while (running) {
                String info;
                try {
                    // Reads through the field rather than the local, and gets null when no valid
                    // reply arrived within 500 ms. Any exception here, including one after
                    // closeSocket has closed or cleared the socket, ends the loop through
                    // failEmitter.
                    info = this.socketHolder.receiveReply();

                } catch (Exception e) {
                    Log.e("SearchGateway", "receive", e);
                    failEmitter(emitter, e);
                    break;
                }

                try {
                    // The empty catch drops any exception from building or delivering a
                    // FactoryInfo, so the loop keeps polling.
                    emitter.onNext(new FactoryInfo(info));
                } catch (Exception e) {
                }
            }
        }

        /**
         * Closes the socket before signalling the error, so the retried call opens a fresh one; if
         * closing or signalling throws, that exception is sent instead.
         */
        private void failEmitter(Emitter<FactoryInfo> emitter, Exception e) {
            try {
                closeSocket();
                emitter.onError(e);
            } catch (Exception e1) {
                emitter.onError(e1);
            }
        }

        private static void onSendError(Throwable throwable) {
        }

        private static void onSendDone(Object o) {
        }

        /**
         * Sends a discovery packet every 5 seconds while running is set and this socket is still
         * the current one; any send or sleep exception ends the loop. It returns null only to fit
         * fromCallable.
         */
        private Object sendLoop(SearchSocket socketHolder) throws Exception {
            while (running && this.socketHolder == socketHolder) {
                try {
                    socketHolder.sendDiscovery();
                    Thread.sleep(5 * 1000);
                } catch (Exception e) {
                    Log.e("SearchGateway", "send", e);
                    break;
                }
            }
            return null;
        }

        /**
         * Clears running first so both loops stop, then closes and drops the current socket under
         * the lock; a second call finds the holder null and only resets the flag.
         */
        private void closeSocket() {
            synchronized (lock) {
                running = false;
                if (socketHolder != null) {
                    socketHolder.closeSockets();
                    socketHolder = null;
                }
            }
        }
    }


    /**
     * Holds one UDP channel, a selector and a 512-byte receive buffer, all set by openSocket and
     * then used from both the send and receive threads.
     */
    private static class SearchSocket {
        InetSocketAddress broadcastAddress = null;
        DatagramChannel channel = null;
        Selector selector = null;
        ByteBuffer buffer = null;

        /**
         * Rebuilds the payload from the ATARWZA2 uuid string on every call and sends it to the
         * configured address; wrap starts at position 0, so the whole payload goes out.
         */
        private void sendDiscovery() throws IOException {
            String gatewayUuid = UUIDA.ATARWZA2.uuidAStr;
            byte[] payload = WifiPayloadEncoder.encode(gatewayUuid);
            Log.e("SearchGateway", "udp:   "+ HexUtil.toHex(payload));
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            channel.send(buffer, broadcastAddress);
        }

        /**
         * The minimum of 8 bytes keeps the header, trailer and index 3 and 4 reads inside the
         * array.
         */
        private boolean isValidPacket(@Nullable byte[] data) {
            // header bytes, trailer bytes and reply flag at index 3
            return data != null && data.length >= 8
                    && data[0] == WifiPayloadEncoder.HEADER[0]
                    && data[1] == WifiPayloadEncoder.HEADER[1]
                    && data[data.length - 2] == WifiPayloadEncoder.TRAILER[0]
                    && data[data.length - 1] == WifiPayloadEncoder.TRAILER[1]
                    && data[3] == 0x01;
        }

        /**
         * Closes the selector and then the channel, logging instead of throwing, so a failure on
         * the first still lets the second close.
         */
        private void closeSockets() {
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    Log.e("SearchGateway", "", e);
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.e("SearchGateway", "", e);
                }
            }
        }

        /**
         * Accepts only replies whose type byte at index 4 is 0x03.
         */
        private String parsePacket(byte[] data) {
            return parseReply((byte) 0x03, data);
        }

        private String parseReply(byte type, byte[] data) {
            if (!isValidPacket(data)) {
                return null;
            }
            if (data[4] != type) {
                return null;
            }

            // Takes the bytes after the first five and leaves out the last three: a 20-byte packet
            // yields 12 bytes, indices 5 to 16.
            int len = data.length - 8;
            byte[] json = new byte[len];
            System.arraycopy(data, 5, json, 0, len);

            // Decoded with the platform default charset.
            return new String(json);
        }

        private void openSocket() throws IOException {
            // Binds the same port it broadcasts to, so replies sent there arrive here. Broadcast
            // must be enabled to send to 255.255.255.255.
            // The setting "gateway.search" (host:port) points the search elsewhere; the LAN broadcast otherwise.
            String[] searchAt = System.getProperty("gateway.search", "255.255.255.255:38899").split(":");
            // parseInt throws if the port part is not numeric; the bind port below stays 38899
            // whatever the setting says.
            broadcastAddress = new InetSocketAddress(searchAt[0], Integer.parseInt(searchAt[1]));
            channel = DatagramChannel.open();
            {
                DatagramSocket datagramSocket = channel.socket();
                datagramSocket.setBroadcast(true);
                datagramSocket.bind(new InetSocketAddress(38899));
            }
            // Non-blocking mode is required before the channel can be registered with the
            // selector.
            channel.configureBlocking(false);
            selector = Selector.open();
            // Replies longer than 512 bytes are cut short, because a datagram channel discards
            // whatever does not fit the buffer.
            buffer = ByteBuffer.allocate(512);
        }

        private byte[] readPacket(ByteBuffer data, SelectionKey key) throws IOException {
            DatagramChannel socketChannel = (DatagramChannel) key.channel();
            // Clearing before the receive and flipping after it make content hold exactly this
            // datagram's bytes.
            data.clear();
            socketChannel.receive(data);
            data.flip();
            byte[] content = new byte[data.remaining()];
            data.get(content, 0, content.length);
            return content;
        }

        private String receiveReply() throws IOException {
            // Registering again on each call updates the existing key's interest set rather than
            // adding a new key.
            channel.register(selector, SelectionKey.OP_READ);
            // Waits at most 500 ms, so the receive loop rechecks running at least twice a second.
            int select = selector.select(1000 / 2);
            Log.e("SearchGateway", "read select:" + select);
            if (select > 0) {
                Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    //Make sure to remove the key from the list of selected keys cause it won't be done automatically.
                    iterator.remove();

                    if (key.isValid() && key.isReadable()) {
                        byte[] packet = readPacket(buffer, key);
                        Log.e("SearchGateway", "read:" + HexUtil.toHex(packet));
                        // Only the first readable key is handled per call; a packet that fails the
                        // checks yields null.
                        return parsePacket(packet);
                    }
                }
            }

            // Null when the 500 ms wait ends with nothing readable.
            return null;
        }
    }

}
