/*
 * Runs one device-binding attempt as an RxJava OnSubscribe. call() opens a UDP channel and resends
 * the uuid packet until the device answers with a sub-command 0x01 reply. It then activates the
 * device over HTTP, may send the feed id and access key back over UDP and read a 0x02 reply, and
 * finally binds over HTTP. The channel, selector, read buffer and broadcast flag are shared state
 * set up at the start of call(), and they must exist before any send or read. Every failure path
 * closes the channels and reports through onError; success emits one WifiDeviceUdpBindResponse,
 * closes the channels and completes.
 */
package device.smartconfig;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceActivatCommonResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.device.smartconfig.HexUtil;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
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

import app.device.helper.DeviceUtilsKt;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Observable;
import rx.Subscriber;

public class WifiDeviceBindObservable implements Observable.OnSubscribe<WifiDeviceUdpBindResponse> {

    private static final String TAG = "WifiDeviceBind";

    private GsonNonCachedApiService apiService;

    /**
     * Allocated as 512 bytes in call() after openUdp(), and reused after clear() on every read. A
     * datagram longer than 512 bytes is cut to the buffer size.
     */
    private ByteBuffer readBuffer;

    /**
     * Checked by the send and read loops; while it is true they do not run and return null.
     */
    private boolean stopped = false;
    private DatagramChannel channel;
    private Selector selector;
    private String host;
    private int port;
    private String uuid;
    private String token;
    private int userId;
    private String mac;

    /**
     * Set by openUdp() to the limited broadcast address in broadcast mode, or to host:port
     * otherwise.
     */
    private InetSocketAddress remoteAddress;
    /**
     * When true, packets go through send()/receive() on an unconnected channel; when false,
     * through write()/read() on the connected channel.
     */
    private boolean broadcast = false;

    public WifiDeviceBindObservable(GsonNonCachedApiService apiService, String host, int port, String uuid, String mac, String token, int userId) {
        this.apiService = apiService;
        this.host = host;
        this.port = port;
        this.uuid = uuid;
        this.mac = mac;
        this.token = token;
        this.userId = userId;
    }

    /**
     * Case-insensitive substring test, so "Bind SUCCESS" and "Already Binded!" both count as
     * success. Null or empty text is a failure.
     */
    public static boolean isBindSuccess(String source) {
        if (TextUtils.isEmpty(source)) return false;
        if (source.toLowerCase().contains("success")) {
            return true;
        }
        if (source.toLowerCase().contains("already binded!")) {
            return true;
        }
        return false;
    }

    /**
     * Accepts a device reply of at least 8 bytes: 5 header bytes, a checksum and 2 tail bytes,
     * with an empty payload. The reply needs the magic head and tail, and 0x01 at index 3 where
     * outgoing packets carry 0x81. The sub-command is left to parseData().
     */
    private boolean isValidPacket(@Nullable byte[] data) {
        if (data == null) return false;
        if (data.length < 8) return false;

        if (data[0] != UdpPacketCodec.HEAD_MAGIC[0]) return false;
        if (data[1] != UdpPacketCodec.HEAD_MAGIC[1]) return false;

        if (data[data.length - 2] != UdpPacketCodec.TAIL_MAGIC[0]) return false;
        if (data[data.length - 1] != UdpPacketCodec.TAIL_MAGIC[1]) return false;

        if (data[3] != 0x01) return false;

        return true;
    }

    /**
     * Closes the selector before the channel and nulls each field, so a repeated call does
     * nothing. Close errors are only logged, so cleanup always reaches the channel.
     */
    private void closeChannels() {
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            selector = null;
        }

        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                Log.e(TAG, "", e);
            }
            channel = null;
        }
    }

    /**
     * Fetches admin info through the application-wide API component rather than the apiService
     * field. Any exception, including a network failure, is logged and turned into null.
     */
    private DeviceAdminResponse requestDeviceAdmin(String loginToken, String deviceId, String mac) {
        try {
            DeviceAdminResponse deviceAdminResponse = AppApplication.getInstance()
                    .getApiComponent()
                    .getGsonNonCachedApiService()
                    .deviceAdmin(loginToken, deviceId, mac)
                    .execute()
                    .body();
            Log.e(TAG, "deviceAdmin:" + deviceAdminResponse);
            return deviceAdminResponse;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return null;
        }
    }

    /**
     * True when activation failed or lacks what the bind steps need: a non-empty access key, a
     * feed id of at least 1 and a non-empty id.
     */
    private boolean isInvalidResponse(DeviceActivatCommonResponse response) {
        return response == null || !response.isSuccess() || TextUtils.isEmpty(response.getAccessKey()) || response.getFeed_id() < 1 || TextUtils.isEmpty(response.getId());
    }

    /**
     * Accepts a null factoryInfo2, in which case every device field sent is null. Throws
     * HttpException on a non-2xx status and BaseResponseException on an empty body. The body's own
     * success flag is checked by isInvalidResponse() in call().
     */
    private DeviceActivatResponse requestDeviceActivat(String loginToken, FactoryInfo2 factoryInfo2) throws IOException, HttpException, BaseResponseException {

        String brand = factoryInfo2 == null ? null : factoryInfo2.brand;
        String model = factoryInfo2 == null ? null : factoryInfo2.model;
        String device = factoryInfo2 == null ? null : factoryInfo2.device;
        String wifiUUID = factoryInfo2 == null ? null : factoryInfo2.uuid;
        String deviceMac = factoryInfo2 == null ? null : factoryInfo2.mac;
        String deviceSn = WifiUUIDAInfo.getSecretpw(wifiUUID);

        retrofit2.Response<DeviceActivatResponse> httpResponse = apiService
                .deviceActivat(wifiUUID, loginToken, brand, model, device, deviceMac, deviceSn)
                .execute();

        if (!httpResponse.isSuccessful()) {
            throw new HttpException(httpResponse);
        }

        DeviceActivatResponse deviceActivatResponse = httpResponse.body();
        Log.e(TAG, "getDeviceActivat:" + deviceActivatResponse);

        if (deviceActivatResponse == null) {
            throw new BaseResponseException(deviceActivatResponse);
        }

        return deviceActivatResponse;
    }

    /**
     * Returns only a successful bind; every other outcome ends in BaseResponseException. For code
     * "4000" it calls requestDeviceAdmin(), passing deviceId as its mac argument. When the device
     * is bound to an admin with a phone number, msg is rewritten to a message naming that phone.
     */
    private DeviceBindResponse requestBind(long feed_id, String id, String accessKey, String deviceId)
            throws IOException, HttpException, BaseResponseException {
        // deviceId is not sent to deviceBind, and the token field is used rather than a parameter.
        retrofit2.Response<DeviceBindResponse> httpResponse = apiService.deviceBind(token, feed_id, id, accessKey, null).execute();
        if (!httpResponse.isSuccessful()) {
            throw new HttpException(httpResponse);
        }

        DeviceBindResponse deviceBindResponse = httpResponse.body();
        Log.e(TAG, "getDeviceBind:" + deviceBindResponse);

        if (deviceBindResponse != null && deviceBindResponse.isSuccess()) {
            return deviceBindResponse;
        }

        if (deviceBindResponse != null && "4000".equals(deviceBindResponse.code)) {
            DeviceAdminResponse admin = requestDeviceAdmin(token, id, deviceId);
            //设备已经被服主绑定
            if (admin != null && admin.isSuccess() && admin.isBind()) {
                if (!TextUtils.isEmpty(admin.adminphone)) {
                    deviceBindResponse.msg = "设备已经与" + admin.adminphone + "绑定";
                }
            }
        }
        throw new BaseResponseException(deviceBindResponse);
    }

    /**
     * Dereferences factoryInfo2, so unlike requestDeviceActivat() it needs a non-null argument. A
     * body that is null or not successful throws BaseResponseException.
     */
    private DeviceThirdActivatResponse requestThirdActivat(String loginToken, FactoryInfo2 factoryInfo2) throws IOException, HttpException, BaseResponseException {
        DeviceThirdActivatRequest deviceThirdActivatRequest = DeviceUtilsKt.createThirdActivateRequestByUuid(loginToken, factoryInfo2.uuid);
        retrofit2.Response<DeviceThirdActivatResponse> httpResponse = apiService.deviceActivatThirdCall(
                deviceThirdActivatRequest.token,
                deviceThirdActivatRequest.brand,
                deviceThirdActivatRequest.model,
                deviceThirdActivatRequest.device,
                deviceThirdActivatRequest.uuid,
                deviceThirdActivatRequest.mac,
                deviceThirdActivatRequest.source,
                deviceThirdActivatRequest.directuser,
                deviceThirdActivatRequest.directpwd,
                deviceThirdActivatRequest.ext1,
                deviceThirdActivatRequest.ext2,
                deviceThirdActivatRequest.ext3,
                deviceThirdActivatRequest.ext4
        ).execute();

        if (!httpResponse.isSuccessful()) {
            throw new HttpException(httpResponse);
        }

        DeviceThirdActivatResponse response = httpResponse.body();
        Log.e(TAG, "getDeviceActivat:" + response);
        if (response == null || !response.isSuccess()) {
            throw new BaseResponseException(response);
        }
        Log.e(TAG, "getDeviceActivat:" + response);
        return response;
    }

    /**
     * Returns the payload text between the 5-byte header and the checksum plus tail. Returns null
     * for an invalid packet or a different sub-command. An 18-byte packet yields its bytes 5..14.
     */
    private String parseData(int CMD, byte[] dataObject) {
        if (!isValidPacket(dataObject)) {
            Log.e(TAG, "checkDeviceToAppData(data)");
            return null;
        }

        byte dataScmd = dataObject[4];
        if (dataScmd != CMD) {
            Log.e(TAG, "dataScmd != scmd");
            return null;
        }

        // length-8 drops the 5 header bytes, the checksum and the 2 tail bytes. isValidPacket()
        // has already ensured length >= 8, so this size is never negative.
        byte[] dataBytes = new byte[dataObject.length - 8];
        System.arraycopy(dataObject, 5, dataBytes, 0, dataBytes.length);
        String dataStr = new String(dataBytes);
        Log.e(TAG, "handleData:dataStr=" + dataStr);
        return dataStr;
    }

    // Broadcast is never forced; a known host is addressed directly.
    private boolean isBroadcastForced() {
        return false;
    }

    private void openUdp() throws IOException {
        Log.e(TAG, "openUdp:" + host);
        boolean isBroadcastForced = isBroadcastForced();

        if (isBroadcastForced || TextUtils.isEmpty(host) || "0.0.0.0".equals(host)) {
            //广播模式
            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.socket().bind(new InetSocketAddress(port));
            // Non-blocking mode is required before the channel can be registered with the
            // selector.
            channel.configureBlocking(false);

            remoteAddress = new InetSocketAddress("255.255.255.255", port);
            broadcast = true;
        } else {
            //对址模式
            channel = DatagramChannel.open();
            channel.socket().setBroadcast(true);
            channel.configureBlocking(false);

            remoteAddress = new InetSocketAddress(host, port);
            channel.connect(remoteAddress);

            broadcast = false;
        }

        selector = Selector.open();
    }

    /**
     * Waits through up to maxTimeOutCount selects of delay ms each and returns the first reply
     * that parses for scmd. Invalid packets, other sub-commands and read errors are ignored. With
     * 2000 ms and 5, the sixth pass throws BindException after about 10 s of waiting.
     */
    private String readUdpResponse(int scmd, int delay, int maxTimeOutCount) throws IOException, BindException {

        String resultStr = null;

        Log.e(TAG, "read:in");
        // Registering again with the same selector replaces the interest set, so an OP_WRITE
        // registration left by a send becomes OP_READ.
        channel.register(selector, SelectionKey.OP_READ);
        Log.e(TAG, "read:register, close = " + stopped);
        int count = 0;

        while (!stopped) {
            count++;

            if (count > maxTimeOutCount) {
                throw new BindException("超时");
            }

            //读取网络
            int select = selector.select(delay);
            Log.e(TAG, "read select:" + select + ",count:" + count);

            if (select > 0) {
                Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> keyIterator = keys.iterator();
                while (keyIterator.hasNext()) {
                    SelectionKey selectionKey = keyIterator.next();
                    // Selected keys must be removed by hand, or the selector keeps reporting them.
                    keyIterator.remove();

                    Log.e(TAG, "isValid:" + selectionKey.isValid() + ",isReadable:" + selectionKey.isReadable() + ",isWritable:" + selectionKey.isWritable() + ",isAcceptable:" + selectionKey.isAcceptable() + ",isConnectable:" + selectionKey.isConnectable());

                    if (selectionKey.isValid()) {

                        if (selectionKey.isReadable()) {

                            try {
                                byte[] bytes = readPacket(selectionKey);

                                resultStr = parseData(scmd, bytes);

                                if (resultStr != null) {
                                    //不再读取
                                    return resultStr;
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "read", e);
                            }
                        }
                    }
                }
            }
        }

        return resultStr;
    }

    /**
     * Copies the received datagram into a new array sized to the bytes read. In connected mode, a
     * read of -1 closes the channel, cancels the key and returns null, which parseData() rejects.
     */
    private byte[] readPacket(SelectionKey next) throws IOException {
        byte[] data = null;
        DatagramChannel channel = (DatagramChannel) next.channel();
        ((Buffer) readBuffer).clear();

        if (broadcast) {
            // receive() also returns the sender address, which is not used here. Any reply
            // arriving on the port is accepted at this point and filtered by parseData().
            channel.receive(readBuffer);
            Log.e(TAG, "" + HexUtil.toHexString(readBuffer.array()));
            ((Buffer) readBuffer).flip();
            int dataLength = readBuffer.remaining();
            data = new byte[dataLength];
            readBuffer.get(data, 0, data.length);
        } else {

            int read = channel.read(readBuffer);
            if (read == -1) {
                next.channel().close();
                next.cancel();
                return null;
            }

            ((Buffer) readBuffer).flip();
            int dataLength = readBuffer.remaining();
            data = new byte[dataLength];
            readBuffer.get(data, 0, data.length);
        }
        return data;
    }

    /**
     * accessKey is non-empty here because call() checks isInvalidResponse() first. A negative
     * userId makes the builder return null; ByteBuffer.wrap then throws, and call() reports that
     * through onError.
     */
    private void sendFeedIdAccessKey(long feedId, String accessKey) throws IOException {
        //与wifi设备绑定

        byte[] udpFeedIdAccessKeyData = UdpPacketCodec.buildFeedIdPacket(feedId, accessKey, userId);

        // The packet carries the access key, so only its length is logged.
        Log.e(TAG, "udpFeedIdAccessKeyData length:" + (udpFeedIdAccessKeyData == null ? 0 : udpFeedIdAccessKeyData.length));

        if (broadcast) {
            channel.send(ByteBuffer.wrap(udpFeedIdAccessKeyData), remoteAddress);
        } else {
            channel.register(selector, SelectionKey.OP_WRITE);
            channel.write(ByteBuffer.wrap(udpFeedIdAccessKeyData));
        }
    }

    /**
     * The uuid packet carries "uuid:mac" when a mac is set, otherwise the uuid alone.
     */
    private void sendUuidData() throws IOException {
        String bindUuidMac;
        if (TextUtils.isEmpty(mac)) {
            bindUuidMac = uuid;
        } else {
            //uuid + mac
            bindUuidMac = uuid + ":" + mac;
        }

        byte[] udpUUIDData = UdpPacketCodec.buildUuidPacket(bindUuidMac);
        Log.e(TAG, "writeUdpUUIDData:" + HexUtil.toHexString(udpUUIDData));

        if (broadcast) {
            channel.send(ByteBuffer.wrap(udpUUIDData), remoteAddress);
        } else {
            channel.register(selector, SelectionKey.OP_WRITE);
            channel.write(ByteBuffer.wrap(udpUUIDData));
        }

    }

    /**
     * Runs up to retryCount rounds, each resending the uuid packet and reading one reply. Any
     * exception from the read is logged and starts the next round, while a send failure
     * propagates. Exceeding retryCount throws IOException; with call()'s values that is five
     * rounds of up to about 10 s each.
     */
    private String writeAndReadFactoryInfo(int retryCount, int scmd, int delay, int maxTimeOutCount) throws IOException {
        String factoryInfoStr = null;
        int i = 0;
        while (!stopped) {
            i++;
            Log.e(TAG, "writeUdpUUIDDataAndRead count:" + i);

            if (i > retryCount) {
                throw new IOException("count > " + retryCount);
            }

            //1. 发送uuid
            sendUuidData();

            //2. 读取网络
            try {
                try {
                    factoryInfoStr = readUdpResponse(scmd, delay, maxTimeOutCount);
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }

                if (TextUtils.isEmpty(factoryInfoStr)) {
                    //再找一次
                    continue;
                }

                Log.e(TAG, "factoryInfoStr:" + factoryInfoStr);
                return factoryInfoStr;
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

        return null;
    }

    @Override
    public void call(Subscriber<? super WifiDeviceUdpBindResponse> observer) {
        String factoryInfoStr;
        FactoryInfo2 factoryInfo;
        DeviceActivatCommonResponse activatResponse;
        String bindSuccessInfo = null;
        DeviceBindResponse bindSuccess;

        try {
            // openUdp() and the buffer allocation must both succeed before any packet is sent.
            openUdp();

            Log.e(TAG, "openUdp:" + this);

            readBuffer = ByteBuffer.allocate(512);
        } catch (Exception e) {
            closeChannels();
            observer.onError(e);
            return;
        }

        // Allows five rounds of up to five 2000 ms waits for a sub-command 0x01 reply, then parses
        // the reply string into FactoryInfo2.
        try {
            //1. 发送uuid
            //2. 获得出厂载荷
            factoryInfoStr = writeAndReadFactoryInfo(5, 0x01, 2000, 5);

            //3. 创建出厂载荷信息
            factoryInfo = new FactoryInfo2(factoryInfoStr);

            Log.e(TAG, "factoryInfo:" + factoryInfo);

            //4. 检查factoryInfo
            if (TextUtils.isEmpty(factoryInfo.uuid) || !factoryInfo.uuid.startsWith(uuid)) {
                //请求的设备id，响应的设备id要匹配，防止串台
                closeChannels();
                observer.onError(new BindException("没扫描到对应设备"));
                return;
            }

        } catch (Exception e) {
            closeChannels();
            observer.onError(e);
            return;
        }


        try {

            DeviceActivatCommonResponse deviceActivatCommonResponse = null;
            // Tries activation at most twice. An IOException from either request starts the second
            // attempt, and any other exception goes to the outer handler. Two IOExceptions leave
            // the response null.
            for (int i = 0; i < 2; i++) {
                try {
                    //完成服主人的注册，或获得feedId
                    UUIDA uuidA = UUIDA.getUuidA(factoryInfo.uuid);
                    //区分真正的第三方设备和三轴设备，一三方设备调用该方法
                    if (uuidA == UUIDA.ATARWBA1 ||
                            uuidA == UUIDA.ATARWBA2 ||
                            uuidA == UUIDA.ATARWBB5) {
                        // Three UUIDA values route to third-party activation; every other value
                        // uses requestDeviceActivat().
                        deviceActivatCommonResponse = requestThirdActivat(token, factoryInfo);
                    } else {
                        deviceActivatCommonResponse = requestDeviceActivat(token, factoryInfo);
                    }
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            activatResponse = deviceActivatCommonResponse;

            if (activatResponse == null) {
                closeChannels();
                observer.onError(new BindException("无法获取授权"));
                return;
            }

            long feedId = activatResponse.getFeed_id();
            Log.e(TAG, "获取feedid:" + feedId);

            String activatResponseId = activatResponse.getId();
            String accessKey = activatResponse.getAccessKey();

            // Rejects a response without a usable access key, feed id or id before anything is
            // sent to the device.
            if (isInvalidResponse(activatResponse)) {
                closeChannels();
                observer.onError(new BindException("无法获取授权"));
                return;
            }

            // When factoryInfo.isValid() is true, the UDP feed-id exchange is skipped and
            // bindSuccessInfo stays null in the result.
            if (!factoryInfo.isValid()) {
                //已经执行过绑定,就不执行feedid和accessKey的udp接口了
                //5. 发送feedid accessKey
                sendFeedIdAccessKey(feedId, accessKey);
                Log.e(TAG, "writeUdpFeedIdAccessKeyData");
                //6. 获得提示信息
                bindSuccessInfo = readUdpResponse(0x02, 8000, 2);

                // If no valid 0x02 reply arrives within two 8000 ms selects, readUdpResponse()
                // throws BindException and the outer handler reports it. A reply whose text is not
                // a success is reported with that text.
                Log.e(TAG, "bindSuccessInfo:" + bindSuccessInfo);

                if (!isBindSuccess(bindSuccessInfo)) {
                    //绑定失败
                    closeChannels();
                    observer.onError(new BindException(bindSuccessInfo == null ? "unknown" : bindSuccessInfo));
                    return;
                }
            }

            // Bind failures, including the rewritten "4000" message, are reported directly.
            try {
                //7. 完成服主人与设备绑定
                bindSuccess = requestBind(feedId, activatResponseId, accessKey, factoryInfo.uuid);
            } catch (Exception e) {
                closeChannels();
                observer.onError(e);
                return;
            }

        } catch (Exception e) {
            closeChannels();
            observer.onError(e);
            return;
        }

        WifiDeviceUdpBindResponse result = new WifiDeviceUdpBindResponse(factoryInfoStr, factoryInfo, activatResponse, bindSuccessInfo, bindSuccess);
        observer.onNext(result);

        // Channels are closed after onNext and before onCompleted.
        closeChannels();

        observer.onCompleted();
    }


    @Override
    public String toString() {
        // The token is printed as "***" when set, so toString() never exposes the login token in
        // logs.
        return "WifiDeviceBindObservable{" +
                "mHost='" + host + '\'' +
                ", mPort=" + port +
                ", mUUID='" + uuid + '\'' +
                ", mToken='" + (token == null ? null : "***") + '\'' +
                ", mUserId=" + userId +
                ", mMac='" + mac + '\'' +
                ", isBroadcast=" + broadcast +
                '}';
    }
}
