/*
 * Runs the whole Wi-Fi device binding sequence on subscribe. It opens a UDP channel and sends
 * discovery frames until a device answers with its factory info, then activates that device on the
 * server. When needed it hands the returned feed id and access key to the device over UDP, then
 * binds it on the server and emits one WifiDeviceUdpBindResponse. Every send and read shares the
 * channel, selector and 512-byte receive buffer, which openUdp and startBind set up first. Every
 * failure path closes the channel and selector and ends with onError.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.service.DeviceService;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

public class WifiDeviceBinder implements Observable.OnSubscribe<WifiDeviceUdpBindResponse> {

    private String deviceIp;
    private int port;
    private String deviceName;
    private String secretKey;
    private String productId;

    private boolean closed = false;
    private DeviceService service;
    private DatagramChannel udpChannel;
    private InetSocketAddress remoteAddress;
    /**
     * Set by openUdp. True means an unconnected channel that uses send/receive with the broadcast
     * address; false means a connected channel that uses write/read.
     */
    private boolean broadcast = false;
    private Selector selector;
    private ByteBuffer receiveBuffer;
    private int version;

    public WifiDeviceBinder(DeviceService service, String deviceIp, int port, String deviceName, String secretKey, String productId, int version) {
        this.service = service;
        this.deviceIp = deviceIp;
        this.port = port;
        this.deviceName = deviceName;
        this.secretKey = secretKey;
        this.productId = productId;
        this.version = version;
    }

    /**
     * Reads the device fields from the parsed factory info, passing nulls when it is absent, and
     * posts them with a secret derived from the UUID. The device field is sent as osVersion. A
     * non-2xx reply throws ResponseException; a 2xx reply whose body is null or unsuccessful
     * throws ServerException.
     */
    private DeviceActivatResponse activate(String productId, FactoryInfo factoryInfo) throws IOException, ResponseException, ServerException {

        String brand = (factoryInfo == null ? null : factoryInfo.brand);
        String model = (factoryInfo == null ? null : factoryInfo.model);
        String osVersion = (factoryInfo == null ? null : factoryInfo.device);
        String deviceUuid = (factoryInfo == null ? null : factoryInfo.uuid);
        String wifiMac = (factoryInfo == null ? null : factoryInfo.mac);
        String secretpw = WifiUUIDAInfo.getSecretpw(deviceUuid);

        Response<DeviceActivatResponse> response = service.activateDevice(deviceUuid, productId, brand, model, osVersion, wifiMac, secretpw).execute();
        if (response.isSuccessful()) {
            DeviceActivatResponse resp = response.body();
            Log.e("WifiDeviceBind", "getDeviceActivat:" + resp);
            if (resp != null && resp.isSuccess()) {
                return resp;
            } else {
                throw new ServerException(resp);
            }
        } else {
            throw new ResponseException(response);
        }
    }

    /**
     * Best-effort lookup of the device's current admin. Any exception is logged and yields null,
     * and the body is returned without checking the HTTP status, so callers must test it for null
     * and isSuccess.
     */
    private DeviceAdminResponse queryDeviceAdmin(String productId, String deviceId, String deviceUUID) {
        try {
            Response<DeviceAdminResponse> response = AppApplication.getInstance().getAppComponent().getDeviceAdminService()
                    .requestDeviceAdmin(productId, deviceId, deviceUUID).execute();
            DeviceAdminResponse resp = response.body();
            Log.e("WifiDeviceBind", "deviceAdmin:" + resp);
            return resp;
        } catch (Exception ex) {
            Log.e("WifiDeviceBind", "", ex);
        }
        return null;
    }

    /**
     * Only a successful body is returned; every other outcome throws. For code 4000, the admin
     * lookup may rewrite msg to name the phone the device is already bound to before the
     * ServerException is thrown. deviceUUID is used only for that lookup.
     */
    private DeviceBindResponse bindDevice(long feedId, String deviceId, String accessKey, String deviceUUID) throws IOException, ResponseException, ServerException {
        Response<DeviceBindResponse> response = service.bindDevice(productId, feedId, deviceId, accessKey).execute();
        if (response.isSuccessful()) {
            DeviceBindResponse resp = response.body();
            Log.e("WifiDeviceBind", "getDeviceBind:" + resp);
            if (resp != null && resp.isSuccess()) {
                return resp;
            } else if (resp != null && "4000".equals(resp.code)) {
                DeviceAdminResponse deviceAdmin = queryDeviceAdmin(productId, deviceId, deviceUUID);
                if (deviceAdmin != null && deviceAdmin.isSuccess()
                        && deviceAdmin.isBind()
                        && !TextUtils.isEmpty(deviceAdmin.adminphone)) {
                    resp.msg = ("设备已经与" + deviceAdmin.adminphone + "绑定");
                }
            }
            throw new ServerException(resp);
        } else {
            throw new ResponseException(response);
        }
    }

    /**
     * Waits for one reply frame whose SCMD matches scmd and returns its payload as a string. Each
     * pass is one select of up to timeout ms, and after timeoutCount passes it throws
     * SimpleException, so (0x01, 2000, 5) waits at most about 10 s. Frames that fail validation or
     * carry another SCMD are dropped, and waiting goes on.
     */
    private String readResponse(int scmd, int timeout, int timeoutCount) throws IOException, SimpleException {
        String data = null;
        int count = 0;

        Log.e("WifiDeviceBind", "read:in");

        // Registering again on the same selector replaces the OP_WRITE interest set by the send
        // path, so the key now reports readability.
        udpChannel.register(selector, SelectionKey.OP_READ);

        Log.e("WifiDeviceBind", "read:register, close = " + closed);

        while (!closed) {
            count++;

            if (count <= timeoutCount) {

                int n = selector.select(timeout);

                Log.e("WifiDeviceBind", "read select:" + n + ",count:" + count);

                if (n > 0) {
                    Set<SelectionKey> keys = selector.selectedKeys();
                    Iterator<SelectionKey> iterator = keys.iterator();

                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();

                        // The selector does not clear selected keys, so each one is removed here;
                        // otherwise it would be reported again on the next select.
                        iterator.remove();

                        if (key.isValid() && key.isReadable()) {
                            byte[] bytes = readData(key);
                            Log.e("WifiDeviceBind", "read:" + HexUtil.toHexString(bytes));
                            data = handleData(scmd, bytes);
                            if (data != null) {
                                return data;
                            }
                        }

                    }
                }
            } else {
                throw new SimpleException("超时");
            }
        }

        return data;
    }

    /**
     * Sends a discovery frame and then waits with readResponse, for up to tryCount rounds; a
     * timeout or empty payload starts the next round. With startBind's (5, 0x01, 2000, 5), that is
     * at most 25 selects of 2 s, about 50 s, before an IOException ends discovery.
     */
    private String sendUuidAndRead(int tryCount, int scmd, int timeout, int timeoutCount) throws IOException {
        int count = 0;
        String data = null;

        while (!closed) {
            count++;
            Log.e("WifiDeviceBind", "writeUdpUUIDDataAndRead count:" + count);
            if (count <= tryCount) {

                sendDiscoveryData();

                Log.e("WifiDeviceBind", "writeUdpUUIDData");

                try {
                    data = readResponse(scmd, timeout, timeoutCount);
                    Log.e("WifiDeviceBind", "factoryInfoStr:" + data);
                    if (!TextUtils.isEmpty(data)) {
                        return data;
                    }
                } catch (SimpleException ex) {
                    Log.e("WifiDeviceBind", "", ex);
                }
            } else {
                throw new IOException("count > " + tryCount);
            }
        }

        return null;
    }

    /**
     * Returns the payload of a valid frame with the wanted SCMD, else null. The payload runs from
     * index 5 up to the checksum byte, which is length - 8 bytes, so a 20-byte frame gives 12
     * bytes.
     */
    private String handleData(int scmd, byte[] response) {

        String dataStr = null;

        if (isValidFrame(response)) {

            byte dataScmd = response[4];

            if (dataScmd == scmd) {
                byte[] data = new byte[response.length - 8];
                System.arraycopy(response, 5, data, 0, data.length);
                dataStr = new String(data);
                Log.e("WifiDeviceBind", "handleData:dataStr=" + dataStr);

            } else {
                Log.e("WifiDeviceBind", "dataScmd != scmd");
            }
        } else {

            Log.e("WifiDeviceBind", "checkDeviceToAppData(data)");
        }

        return dataStr;
    }

    /**
     * Closes the selector and then the channel, logging any close errors, and nulls both so
     * repeated calls do nothing.
     */
    private void close2() {
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                Log.e("WifiDeviceBind", "", e);
            }
            selector = null;
        }
        if (udpChannel != null) {
            try {
                udpChannel.close();
            } catch (IOException e) {
                Log.e("WifiDeviceBind", "", e);
            }
            udpChannel = null;
        }
    }

    /**
     * accessKey is non-empty here, because isActivationInvalid rejects an empty key before this is
     * reached.
     */
    private void sendFeedIdAccessKey(long feedId, String accessKey) throws IOException {
        byte[] data = UdpPacket.buildFeedPacket(feedId, accessKey, version);

        // the packet carries the access key, so only its size is logged
        Log.e("WifiDeviceBind", "udpFeedIdAccessKeyData:" + (data == null ? 0 : data.length) + " bytes");

        if (broadcast) {
            udpChannel.send(ByteBuffer.wrap(data), remoteAddress);
        } else {

            udpChannel.register(selector, SelectionKey.OP_WRITE);
            udpChannel.write(ByteBuffer.wrap(data));
        }
    }


    /**
     * True when the activation reply is missing, unsuccessful, has no result, access key or device
     * id, or has feed_id below 1. Any of these stops binding.
     */
    private boolean isActivationInvalid(DeviceActivatResponse daResponse) {
        return daResponse == null || !daResponse.isSuccess()
                || daResponse.result == null
                || TextUtils.isEmpty(daResponse.result.access_key)
                || daResponse.result.feed_id < 1
                || TextUtils.isEmpty(daResponse.result.id);
    }

    /**
     * Case-insensitive substring test: "Bind SUCCESS" passes, while null or empty fails.
     */
    public static boolean isSuccessInfo(String bindSuccessInfo) {
        boolean success = !TextUtils.isEmpty(bindSuccessInfo) && bindSuccessInfo.toLowerCase().contains("success");
        return success;
    }

    /**
     * Accepts frames of at least 8 bytes with header, footer and control byte 1. Outgoing frames
     * use control 0x81, so the app's own frames are rejected if they are received back.
     */
    private boolean isValidFrame(byte[] data) {
        return data != null
                && data.length >= 8
                && (data[0] == UdpPacket.HEADER[0])
                && (data[1] == UdpPacket.HEADER[1])
                && (data[data.length - 2] == UdpPacket.FOOTER[0])
                && (data[data.length - 1] == UdpPacket.FOOTER[1])
                && (data[3] == 1);
    }

    /**
     * Copies one received datagram out of the shared buffer; bytes beyond its 512-byte capacity
     * are discarded. A non-blocking receive with nothing waiting reads nothing and yields an empty
     * array. A -1 read closes the connected channel and returns null, which handleData treats as
     * an invalid frame.
     */
    private byte[] readData(SelectionKey key) throws IOException {
        DatagramChannel channel = (DatagramChannel) key.channel();
        byte[] data;

        ((Buffer) receiveBuffer).clear();

        if (broadcast) {
            channel.receive(receiveBuffer);
            Log.e("WifiDeviceBind", "" + HexUtil.toHexString(receiveBuffer.array()));
            ((Buffer) receiveBuffer).flip();
            data = new byte[receiveBuffer.remaining()];
            receiveBuffer.get(data, 0, data.length);
        } else {
            int numBytesRead = channel.read(receiveBuffer);
            if (numBytesRead == -1) {
                key.channel().close();
                key.cancel();
                return null;
            } else {
                ((Buffer) receiveBuffer).flip();
                data = new byte[receiveBuffer.remaining()];
                receiveBuffer.get(data, 0, data.length);
            }
        }

        return data;
    }

    private void openUdp() throws IOException {
        Log.e("WifiDeviceBind", "openUdp:" + deviceIp);
        String host = deviceIp;
        if (TextUtils.isEmpty(host) || "0.0.0.0".equals(host)) {
            udpChannel = DatagramChannel.open();
            udpChannel.socket().bind(new InetSocketAddress(port));
            udpChannel.configureBlocking(false);
            remoteAddress = new InetSocketAddress("255.255.255.255", port);
            broadcast = true;
        } else {
            udpChannel = DatagramChannel.open();
            udpChannel.configureBlocking(false);
            remoteAddress = new InetSocketAddress(host, port);
            udpChannel.connect(remoteAddress);
            broadcast = false;
        }

        selector = Selector.open();
    }

    /**
     * The discovery payload is deviceName, with :secretKey appended when a key is set.
     */
    private void sendDiscoveryData() throws IOException {
        String content;
        if (TextUtils.isEmpty(secretKey)) {
            content = deviceName;
        } else {
            content = deviceName + ":" + secretKey;
        }

        byte[] data = UdpPacket.buildDiscoveryPacket(content);

        Log.e("WifiDeviceBind", "writeUdpUUIDData:" + HexUtil.toHexString(data));

        if (broadcast) {
            udpChannel.send(ByteBuffer.wrap(data), remoteAddress);
        } else {

            udpChannel.register(selector, SelectionKey.OP_WRITE);
            udpChannel.write(ByteBuffer.wrap(data));

        }
    }

    /**
     * Order matters: the channel and buffer must exist before discovery, and activation needs the
     * discovered UUID. A reply whose UUID does not start with deviceName is treated as some other
     * device.
     */
    public void startBind(Subscriber<? super WifiDeviceUdpBindResponse> subscriber) {

        String factoryInfoStr;
        FactoryInfo factoryInfo;
        DeviceActivatResponse daResponse;//激活

        try {
            openUdp();
            Log.e("WifiDeviceBind", "openUdp");
            receiveBuffer = ByteBuffer.allocate(512);

            factoryInfoStr = sendUuidAndRead(5, 0x01, 2000, 5);

            factoryInfo = new FactoryInfo(factoryInfoStr);

            Log.e("WifiDeviceBind", "factoryInfo:" + factoryInfo);

            if (TextUtils.isEmpty(factoryInfo.uuid)
                    || !factoryInfo.uuid.startsWith(deviceName)) {
                close2();
                subscriber.onError(new SimpleException("没扫描到对应设备"));
                return;
            }

            daResponse = activate(productId, factoryInfo);

        } catch (Exception ex) {
            close2();
            subscriber.onError(ex);
            return;
        }

        if (isActivationInvalid(daResponse)) {//激活失败
            close2();
            subscriber.onError(new SimpleException("无法获取授权"));
            return;
        }

        long feedId = daResponse.result.feed_id;
        String deviceId = daResponse.result.id;
        String accessKey = daResponse.result.access_key;

        String bindSuccessInfo = null;
        DeviceBindResponse dbResponse;
        try {
            // When factoryInfo reports valid, the UDP key handoff is skipped, and bindSuccessInfo
            // stays null in the result.
            if (!factoryInfo.isValid()) {

                sendFeedIdAccessKey(feedId, accessKey);

                Log.e("WifiDeviceBind", "writeUdpFeedIdAccessKeyData");

                // Two selects of up to 8 s each for the device's SCMD 0x02 acknowledgement, then a
                // SimpleException.
                bindSuccessInfo = readResponse(0x02, 8000, 2);

                Log.e("WifiDeviceBind", "bindSuccessInfo:" + bindSuccessInfo);

                if (!isSuccessInfo(bindSuccessInfo)) {
                    close2();
                    subscriber.onError(new SimpleException(bindSuccessInfo == null ? "unknown" : bindSuccessInfo));
                    return;
                }
            }


            dbResponse = bindDevice(feedId, deviceId, accessKey, factoryInfo.uuid);

        } catch (Exception ex) {
            close2();
            subscriber.onError(ex);
            return;
        }

        // Emitted only after every step has succeeded; the channel is closed before onCompleted.
        subscriber.onNext(new WifiDeviceUdpBindResponse(factoryInfoStr, factoryInfo, daResponse, bindSuccessInfo, dbResponse));

        close2();
        subscriber.onCompleted();

    }

    /**
     * Retrofit execute() is synchronous, so the subscribing thread is blocked for the whole
     * sequence.
     */
    @Override
    public void call(Subscriber<? super WifiDeviceUdpBindResponse> subscriber) {
        startBind(subscriber);
    }
}
