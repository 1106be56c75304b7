/*
 * Finds and binds Wi-Fi devices over UDP, with HTTP calls to the device API. searchDevices polls a
 * SearchTask every 500 ms: it sends discovery packets and turns each reply into a FactoryInfo.
 * bindDevices runs a BindTask that handles each device in three steps: it activates the device
 * over HTTP, sends the feed id and access key by UDP when needed, and then registers the binding
 * over HTTP. Each task owns a non-blocking DatagramChannel and a Selector and must be closed when
 * its stream ends; the Action classes and doOnUnsubscribe do this. The shared static helpers at
 * the bottom check replies and unpack them.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class WifiDeviceControl {

    /**
     * Emits 20 values, one per 500 ms tick, so a search lasts at least about 10 seconds. A request
     * goes out on ticks 0, 3, 6, 9, 12, 15 and 18, seven in all, and every tick reads at most one
     * reply. A tick emits null when no valid reply arrived or when anything threw, so subscribers
     * must expect null items.
     */
    public static Observable<FactoryInfo> searchDevices() {
        final SearchTask task = new SearchTask(UUIDA.ATARWZA1.prefix);
        return Observable.interval(500, TimeUnit.MILLISECONDS)
                .limit(20)
                .map(new Func1<Long, FactoryInfo>() {

                    // These belong to the single mapper instance and are shared across all ticks.
                    // opened records that the task's socket is set up, and count numbers the ticks
                    // since it was set up.
                    boolean opened = false;
                    int count = 0;

                    private void openTask() throws IOException {
                        // If open fails, for example because port 38899 is taken, the exception
                        // reaches call and is printed. opened stays false, so the next tick tries
                        // to open again.
                        if (!opened) {
                            task.open();
                            opened = true;
                            count = 0;
                        }
                    }

                    private void sendRequest() throws IOException {
                        if (opened) {
                            task.sendSearch();
                        }
                    }

                    private FactoryInfo readResult() throws IOException {
                        if (opened) {
                            String search = task.readResponse();
                            Log.e("WifiControlCenter", "search = " + search);
                            return new FactoryInfo(search);
                        }
                        return null;
                    }

                    @Override
                    public FactoryInfo call(Long aLong) {
                        try {
                            Log.e("WifiControlCenter", "count = " + count);
                            openTask();
                            // broadcast the search request on every third tick
                            if (count % 3 == 0) {
                                sendRequest();
                            }
                            count++;
                            return readResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .doOnError(SearchErrorAction.of(task))
                .doOnCompleted(SearchCompleteAction.of(task))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        task.close();
                    }
                });
    }

    /**
     * Holds the UDP state for one search. open must run before sendSearch or readResponse, because
     * they use the fields it sets; close releases those fields.
     */
    public static class SearchTask {
        private String prefix;
        InetSocketAddress broadcastAddress = null;
        DatagramChannel channel = null;
        Selector selector = null;
        ByteBuffer buffer = null;

        public SearchTask(String prefix) {
            this.prefix = prefix;
        }


        private void open() throws IOException {
            // The setting "gateway.search" (host:port) points the search elsewhere, as GatewaySearcher's does; the LAN broadcast otherwise.
            String[] searchAt = System.getProperty("gateway.search", "255.255.255.255:38899").split(":");
            // A non-numeric port makes Integer.parseInt throw, and a value without a colon makes
            // searchAt[1] throw. Both exceptions are caught in the tick's call, the same way an
            // IOException is.
            broadcastAddress = new InetSocketAddress(searchAt[0], Integer.parseInt(searchAt[1]));
            channel = DatagramChannel.open();
            try {
                // Binds the fixed local port 38899 so that replies sent to that port reach this
                // channel. On failure the channel is closed here before the exception is rethrown,
                // so a retry on the next tick does not leak it.
                channel.socket().bind(new InetSocketAddress(38899));
            } catch (IOException e) {
                channel.close();
                throw e;
            }
            // The channel must be non-blocking before it is registered with a selector. After
            // this, reads wait only inside selector.select.
            channel.configureBlocking(false);
            selector = Selector.open();
            // Each datagram is received into this 512-byte buffer; DatagramChannel.receive drops
            // any bytes of a larger datagram that do not fit.
            buffer = ByteBuffer.allocate(512);
        }

        private void sendSearch() throws IOException {
            // The prefix passed to the constructor goes into the discovery packet. The datagram is
            // sent to the broadcastAddress that open set.
            byte[] data = UdpPacket.buildDiscoveryPacket(prefix);
            channel.send(ByteBuffer.wrap(data), broadcastAddress);
        }

        private String readResponse() throws IOException {
            // Registering on every call does no harm: for a channel already registered with this
            // selector, register only updates its interest set.
            channel.register(selector, SelectionKey.OP_READ);
            // Waits at most 500 ms, the same as the tick period. A result of 0 means no datagram
            // arrived, and the method returns null.
            int select = selector.select(500);
            Log.e("WifiControlCenter", "read select:" + select);

            if (select > 0) {
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> iter = selectedKeys.iterator();
                while (iter.hasNext()) {
                    SelectionKey key = iter.next();
                    iter.remove();
                    if (!key.isValid() || !key.isReadable()) {
                        continue;
                    }
                    byte[] payload = receivePacket(buffer, key);
                    Log.e("WifiControlCenter", "read:" + HexUtil.toHexString(payload));
                    String factoryInfoStr = parseSearchInfo(payload);
                    Log.e("WifiControlCenter", "factoryInfoStr:" + factoryInfoStr);
                    // Only one channel is registered, so at most one datagram is handled per call.
                    // A packet that fails validation or has another command code gives null.
                    return factoryInfoStr;
                }
            }
            return null;
        }

        /**
         * Closes the selector and the channel separately and logs any failure, so a failing
         * selector close still lets the channel close. Fields that are still null because open
         * never ran are skipped.
         */
        void close() {
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
        }
    }


    /**
     * The work happens on subscription, in the subscribing thread unless a scheduler is applied.
     * That thread blocks through the HTTP calls and UDP waits. Exactly one response is emitted per
     * entry of factoryInfos, in list order.
     */
    public static Observable<WifiDeviceUdpBindResponse> bindDevices(final String userId, final int bindType, final List<FactoryInfo> factoryInfos) {
        final BindTask task = new BindTask(userId, bindType, factoryInfos);
        return Observable.create(task)
                .doOnError(BindErrorAction.of(task))
                .doOnCompleted(BindCompleteAction.of(task));
    }

    /**
     * Serves one subscription's list of devices. The first device that needs UDP opens the
     * channel, and every later device reuses it until close.
     */
    static class BindTask implements Observable.OnSubscribe<WifiDeviceUdpBindResponse> {
        boolean channelOpened = false;
        private String account;
        private int bindType;
        private List<FactoryInfo> devices;
        DatagramChannel channel = null;
        Selector selector = null;
        ByteBuffer buffer = null;

        public BindTask(String userId, int bindType, List<FactoryInfo> factoryInfos) {
            this.account = userId;
            this.bindType = bindType;
            this.devices = factoryInfos;
        }

        @Override
        public void call(Subscriber<? super WifiDeviceUdpBindResponse> subscriber) {
            // A null or empty list completes at once with no items and opens no channel.
            if (devices == null || devices.isEmpty()) {
                subscriber.onCompleted();
                return;
            }
            for (FactoryInfo device : devices) {
                try {
                    WifiDeviceUdpBindResponse response = bindDevice(device);
                    Log.e("WifiControlCenter", "bind response:" + response);
                    subscriber.onNext(response);
                } catch (Exception e) {
                    Log.e("WifiControlCenter", "bind", e);
                    subscriber.onNext(new WifiDeviceUdpBindResponse(device));
                }
            }
            subscriber.onCompleted();
        }

        private WifiDeviceUdpBindResponse bindDevice(FactoryInfo shortDevice) throws Exception {
            // requestActivation already throws on an HTTP failure or an unsuccessful body. The
            // check below also requires the result to have an access key, an id, and a feed id of
            // at least 1.
            DeviceActivatResponse daResponse = requestActivation(account, shortDevice);
            if (isActivationInvalid(daResponse)) {
                throw new SimpleException("无法获取授权");
            }
            long feedId = daResponse.result.feed_id;
            String deviceId = daResponse.result.id;
            String accessKey = daResponse.result.access_key;

            String bindSuccessInfo = null;
            // The UDP step runs only when isValid returns false. Otherwise bindSuccessInfo stays
            // null and the HTTP bind follows directly.
            if (!shortDevice.isValid()) {
                if (!channelOpened) {
                    openChannel();
                    channelOpened = true;
                }
                InetSocketAddress deviceAddr = new InetSocketAddress(shortDevice.ip, Integer.parseInt(shortDevice.port));
                // Makes up to three attempts, each waiting up to 8 seconds in receiveBindResult,
                // so a silent device takes about 24 seconds. A receive error is logged and the
                // next attempt sends again. A send error is not caught, so it fails the device at
                // once.
                for (int i = 0; i < 3; i++) {
                    sendBindRequest(feedId, accessKey, bindType, deviceAddr);
                    try {
                        bindSuccessInfo = receiveBindResult();
                        if (bindSuccessInfo != null) {
                            break;
                        }
                    } catch (Exception e) {
                        Log.e("WifiControlCenter", "", e);
                    }
                }
                // All three attempts returned null, so this device fails with a SimpleException.
                if (bindSuccessInfo == null) {
                    throw new SimpleException("超时");
                }
            }
            // requestBind can return null for an empty body. A null or successful response is
            // passed on unchanged.
            DeviceBindResponse dbResponse = requestBind(account, feedId, deviceId, accessKey);
            if (dbResponse != null && !dbResponse.isSuccess()) {
                // For server code "4000", the admin lookup replaces msg with a text that includes
                // adminphone. This happens only if the lookup succeeds, reports the device as
                // bound, and has a non-empty adminphone; otherwise msg keeps the server's text.
                if ("4000".equals(dbResponse.code)) {
                    DeviceAdminResponse deviceAdminResponse = requestAdmin(account, deviceId, shortDevice.uuid);
                    if (deviceAdminResponse != null && deviceAdminResponse.isSuccess()) {
                        if (deviceAdminResponse.isBind()) {
                            if (!TextUtils.isEmpty(deviceAdminResponse.adminphone)) {
                                dbResponse.msg = "设备已经与" + deviceAdminResponse.adminphone + "绑定";
                            }
                        }
                    }
                }
            }
            return new WifiDeviceUdpBindResponse(null, shortDevice, daResponse, bindSuccessInfo, dbResponse);
        }

        private void openChannel() throws IOException {
            // Unlike SearchTask.open, this binds no local port. The first send binds an ephemeral
            // port, and the device must reply to that port.
            channel = DatagramChannel.open();
            channel.configureBlocking(false);
            selector = Selector.open();
            buffer = ByteBuffer.allocate(512);
        }

        private void sendBindRequest(long feedId, String accessKey, int bindType, InetSocketAddress deviceAddr) throws IOException {
            // The packet, built by UdpPacket, carries the feed id, access key and bind type. It is
            // sent directly to the device's ip and port.
            byte[] bindInfo = UdpPacket.buildFeedPacket(feedId, accessKey, bindType);
            Log.e("WifiControlCenter", "address:" + deviceAddr + ",bindInfo:" + HexUtil.toHexString(bindInfo));
            channel.send(ByteBuffer.wrap(bindInfo), deviceAddr);
        }

        private String receiveBindResult() throws IOException {
            channel.register(selector, SelectionKey.OP_READ);
            // Waits up to 8 seconds. A timeout returns null, which bindDevice counts as a failed
            // attempt.
            int read = selector.select(8000);
            Log.e("WifiControlCenter", "read select:" + read);
            if (read > 0) {
                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> iter = selectedKeys.iterator();
                while (iter.hasNext()) {
                    SelectionKey key = iter.next();
                    iter.remove();
                    if (!key.isValid() || !key.isReadable()) {
                        continue;
                    }
                    byte[] payload = receivePacket(buffer, key);
                    Log.e("WifiControlCenter", "read:" + HexUtil.toHexString(payload));
                    // Only a valid packet with command code 2 yields a string. Any other datagram
                    // ends this attempt with null.
                    String bindSuccessInfo = parseBindInfo(payload);
                    Log.e("WifiControlCenter", "bindSuccessInfo:" + bindSuccessInfo);
                    return bindSuccessInfo;
                }
            }
            return null;
        }

        /**
         * The bind action classes call this when the stream ends. The fields are still null if no
         * device needed UDP.
         */
        void close() {
            if (selector != null) {
                try {
                    selector.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    Log.e("WifiControlCenter", "", e);
                }
            }
        }

    }

    private static String parseSearchInfo(byte[] payload) {
        // Search replies must carry command code 1.
        return extractPayload(1, payload);
    }

    private static DeviceAdminResponse requestAdmin(String account, String deviceId, String uuid) {
        // Any failure, including a non-2xx reply whose Retrofit body is null, ends as a null
        // return. bindDevice treats null as having no admin information.
        DeviceAdminResponse response = null;
        try {
            Response<DeviceAdminResponse> retro = AppApplication.getInstance().getAppComponent().getDeviceApi()
                    .requestDeviceAdmin(account, deviceId, uuid).execute();
            response = retro.body();
            Log.e("WifiControlCenter", "deviceAdmin:" + response);
        } catch (Exception e) {
            Log.e("WifiControlCenter", "", e);
        }
        return response;
    }

    private static DeviceBindResponse requestBind(String account, long feedId, String deviceId,
                                                  String accessKey) throws IOException, ResponseException, ServerException {
        // execute runs the call synchronously on the current thread. A non-2xx status becomes a
        // ResponseException, while a 2xx reply with an empty body returns null.
        Response<DeviceBindResponse> retro = AppApplication.getInstance().getAppComponent().getDeviceApi()
                .bindDevice(account, feedId, deviceId, accessKey)
                .execute();
        if (!retro.isSuccessful()) {
            throw new ResponseException(retro);
        }
        DeviceBindResponse response = retro.body();
        Log.e("WifiControlCenter", "getDeviceBind:" + response);
        return response;
    }


    private static DeviceActivatResponse requestActivation(String account, FactoryInfo factoryInfo)
            throws IOException, ResponseException, ServerException {
        // A null factoryInfo sends every device field as null instead of failing here.
        String brand = factoryInfo == null ? null : factoryInfo.brand;
        String model = factoryInfo == null ? null : factoryInfo.model;
        String device = factoryInfo == null ? null : factoryInfo.device;
        String uuid = factoryInfo == null ? null : factoryInfo.uuid;
        String mac = factoryInfo == null ? null : factoryInfo.mac;
        String secretpw = WifiUUIDAInfo.getSecretpw(uuid);
        Response<DeviceActivatResponse> retro = AppApplication.getInstance().getAppComponent().getDeviceApi()
                .activateDevice(uuid, account, brand, model, device, mac, secretpw)
                .execute();
        if (!retro.isSuccessful()) {
            throw new ResponseException(retro);
        }
        DeviceActivatResponse response = retro.body();
        Log.e("WifiControlCenter", "getDeviceActivat:" + response);
        // A missing or unsuccessful body is thrown as a ServerException. Callers therefore get
        // either a non-null, successful response or an exception.
        if (response == null || !response.isSuccess()) {
            throw new ServerException(response);
        }
        return response;
    }

    private static boolean isActivationInvalid(DeviceActivatResponse response) {
        // For example, a result with feed_id 0 or an empty id counts as invalid even though the
        // server reported success.
        return (response == null || !response.isSuccess()
                || response.result == null
                || TextUtils.isEmpty(response.result.access_key)
                || response.result.feed_id < 1
                || TextUtils.isEmpty(response.result.id));
    }


    /**
     * In non-blocking mode, receive returns null when nothing is waiting. The buffer then stays
     * empty and a zero-length array is returned, which isValidPacket rejects. Otherwise clear,
     * receive and flip leave exactly the datagram's bytes ready to copy.
     */
    private static byte[] receivePacket(ByteBuffer buffer, SelectionKey key) throws IOException {
        DatagramChannel channel = (DatagramChannel) key.channel();
        buffer.clear();
        channel.receive(buffer);
        buffer.flip();
        byte[] payload = new byte[buffer.remaining()];
        buffer.get(payload, 0, payload.length);
        return payload;
    }

    private static String parseBindInfo(byte[] payload) {
        // Bind acknowledgements must carry command code 2.
        return extractPayload(2, payload);
    }

    /**
     * Example: a valid 12-byte packet whose byte 4 equals expectedCommandCode yields the 4 bytes
     * at indexes 5 to 8, decoded with the platform default charset. Any other code gives null. An
     * 8-byte packet gives an empty string.
     */
    private static String extractPayload(int expectedCommandCode, byte[] packet) {
        if (isValidPacket(packet)) {
            byte commandCode = packet[4];
            if (commandCode == expectedCommandCode) {
                // data lies between the first 5 and the last 3 bytes of the packet
                byte[] payload = new byte[packet.length - 8];
                System.arraycopy(packet, 5, payload, 0, payload.length);
                return new String(payload);
            }
        }
        return null;
    }

    private static boolean isValidPacket(byte[] packet) {
        // A packet is accepted only if it has at least 8 bytes, the two UdpPacket header bytes at
        // the start, the two footer bytes at the end, and byte 3 equal to 1. Byte 2 and the byte
        // just before the footer are not checked here.
        if (packet != null && packet.length >= 8
                && packet[0] == UdpPacket.HEADER[0] && packet[1] == UdpPacket.HEADER[1]
                && packet[packet.length - 2] == UdpPacket.FOOTER[0]
                && packet[packet.length - 1] == UdpPacket.FOOTER[1]) {
            return packet[3] == 1;
        }
        return false;
    }
}
