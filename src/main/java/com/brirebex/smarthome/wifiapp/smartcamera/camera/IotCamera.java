/*
 * Wraps the TUTK Camera with credentials, a device UID and parsers for the device's IO control
 * replies. The constructor registers the object as its own IOTC listener, so replies to the
 * request methods come back into receiveIOCtrlData on the same instance. Type 809 rebuilds the
 * stream list and starts each stream. Type 8191 toggles two channel flags, and types 929 and 945
 * fill the device info fields. Snapshot completion goes through SnapshotForwarder to
 * notifySnapshotComplete. disconnect runs the owner's stop action before the library session
 * closes.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera;

import android.graphics.Bitmap;
import android.util.Log;

import com.brirebex.smarthome.base.notify.RxHelper;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import rx.functions.Action1;

public class IotCamera extends Camera implements IRegisterIOTCListener {

    private int channelIndex = -1;
    private int activeChannelCount = 0;
    private boolean channel1Active = false;
    private boolean channel3Active = false;
    private int deviceVersion = 0;
    private int deviceType = 0;
    private int deviceSubType = 0;
    /**
     * Fixed at 256 bytes, so a 929 or 945 reply must be at least 12 + 256 = 268 bytes long to be
     * parsed.
     */
    private byte[] deviceNameBytes = new byte[256];
    private UUID sessionId = UUID.randomUUID();
    /**
     * Cleared on every 809 reply and on disconnect, so it only holds the streams from the latest
     * accepted reply.
     */
    private List<AVIOCTRLDEFs.SStreamDef> streamDefs = Collections.synchronizedList(new ArrayList<AVIOCTRLDEFs.SStreamDef>());
    private String username;
    private String password;

    private String deviceId;

    public String deviceUid;

    public String getDeviceUid() {
        return deviceUid;
    }

    /**
     * A null deviceUid leaves the field null until connect supplies a UID.
     */
    public IotCamera(String deviceId, String deviceUid, String username, String password) {
        this.deviceId = deviceId;
        if (deviceUid != null) {
            this.deviceUid = deviceUid;
        }
        this.username = username;
        this.password = password;
        // Goes through the override below, which rejects null, and lets this class receive its own
        // IO control replies.
        registerIOTCListener(this);
        SetCameraListener(SnapshotForwarder.create(this));
    }


    // The fallback listener, when set, is notified in preference to the snapshot listener.
    CameraListener snapshotListener;
    CameraListener fallbackSnapshotListener;

    public void setSnapshotListener(CameraListener l) {
        this.snapshotListener = l;
    }

    // Stops the owner's show, audio and recording before the session is closed.
    private Action1<Integer> stopAction;

    public void setStopAction(Action1<Integer> stopAction) {
        this.stopAction = stopAction;
    }

    public void setFallbackSnapshotListener(CameraListener l) {
        this.fallbackSnapshotListener = l;
    }

    /**
     * Example: a service type of 0x801 gives 0x801 & 0x800 = 0x800, so this returns false; 0x001
     * gives 0 and returns true.
     */
    public boolean supportsChannel(int channelIndex) {
        // Channels whose service type has bit 0x800 set are not supported.
        return (getChannelServiceType(channelIndex) & 0x800L) == 0L;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Always sends on channel 0 and always returns 0, whatever the send does; the reply arrives
     * later through receiveIOCtrlData.
     */
    public int requestDeviceInfo() {
        sendIOCtrl(0, 816, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
        return 0;
    }

    public int requestWifiApList() {
        sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
        return 0;
    }

    @Override
    public boolean registerIOTCListener(IRegisterIOTCListener l) {
        // A null listener returns false without reaching the library.
        return l != null && super.registerIOTCListener(l);
    }

    @Override
    public boolean unregisterIOTCListener(IRegisterIOTCListener l) {
        return l != null && super.unregisterIOTCListener(l);
    }

    @Override
    public void connect(String UID) {
        // The UID is recorded only after the library call returns; a null UID keeps the previous
        // value.
        super.connect(UID);
        if (UID != null) {
            deviceUid = UID;
        }
    }

    @Override
    public void connect(String UID, String acceptCode) {
        super.connect(UID, acceptCode);
        if (UID != null) {
            deviceUid = UID;
        }
    }

    @Override
    public void disconnect() {
        try {
            // Runs with the session still open, so the owner can stop show, audio and recording
            // before super.disconnect.
            if (stopAction != null) {
                stopAction.call(0);
            }
            super.disconnect();
            streamDefs.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int requestMotionDetect() {
        sendIOCtrl(0, 806, AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0));
        return 0;
    }

    public int requestEnvironment() {
        sendIOCtrl(0, 866, AVIOCTRLDEFs.SMsgAVIoctrlGetEnvironmentReq.parseContent(0));
        return 0;
    }

    public int requestMotionConfig() {
        sendIOCtrl(0, 786, AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0));
        return 0;
    }

    public int requestStorageFormat() {
        sendIOCtrl(0, 882, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
        return 0;
    }

    public int requestStorageFormatAlt() {
        sendIOCtrl(0, 802, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
        return 0;
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNumber, int frameCount, int incompleteFrameCount) {
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] data) {
        // The payload is a 4-byte little-endian count followed by 8-byte stream entries.
        if (ioType == 809) {
            streamDefs.clear();
            if (data == null || data.length < 4) {
                return;
            }
            int count = Packet.byteArrayToInt_Little(data, 0);
            // The count is capped to the entries that really fit. Example: 28 bytes give (28 - 4)
            // / 8 = 3, so a claimed count of 5 becomes 3. A negative count runs no iterations.
            count = Math.min(count, (data.length - 4) / 8);
            // A reply on any other channel, or with channel 0 unsupported, leaves the list empty
            // after the clear above.
            if (avChannel == 0 && supportsChannel(0)) {
                for (int i = 0; i < count; i++) {
                    byte[] streamBytes = new byte[8];
                    System.arraycopy(data, i * 8 + 4, streamBytes, 0, 8);
                    AVIOCTRLDEFs.SStreamDef streamDef = new AVIOCTRLDEFs.SStreamDef(streamBytes);
                    streamDefs.add(streamDef);
                    // Each listed stream channel is started with the stored username and password.
                    camera.start(streamDef.channel, username, password);
                }
                return;
            }
            return;
        }

        if (ioType == 8191) {
            if (data == null || data.length < 16) {
                return;
            }
            // Needs 16 bytes because the status is the little-endian int at offset 12.
            int rawStatus = Packet.byteArrayToInt_Little(data, 12);
            if (rawStatus == 1) {
                // The count rises only on an inactive-to-active change, so a repeated status 1 is
                // not counted twice; statuses 4 and 6 only clear the flags.
                if (!channel1Active) {
                    activeChannelCount++;
                }
                channel1Active = true;
            } else if (rawStatus == 4) {
                channel1Active = false;
            } else if (rawStatus == 3) {
                if (!channel3Active) {
                    activeChannelCount++;
                }
                channel3Active = true;
            } else if (rawStatus == 6) {
                channel3Active = false;
            }
            return;
        }

        if (ioType != 929) {
            // Type 945 fills the same fields as 929 but schedules no log; types other than 929 and
            // 945 are ignored.
            if (ioType == 945 && data != null && data.length >= 12 + deviceNameBytes.length) {
                byte[] versionBytes = new byte[4];
                byte[] typeBytes = new byte[4];
                byte[] subTypeBytes = new byte[4];
                System.arraycopy(data, 0, versionBytes, 0, 4);
                deviceVersion = Packet.byteArrayToInt_Little(versionBytes);
                System.arraycopy(data, 4, typeBytes, 0, 4);
                deviceType = Packet.byteArrayToInt_Little(typeBytes);
                System.arraycopy(data, 8, subTypeBytes, 0, 4);
                deviceSubType = Packet.byteArrayToInt_Little(subTypeBytes);
                System.arraycopy(data, 12, deviceNameBytes, 0, 256);
            }
            return;
        }

        // Layout, all little-endian: version at offset 0, type at 4, subtype at 8, then 256 name
        // bytes starting at 12.
        if (data == null || data.length < 12 + deviceNameBytes.length) {
            return;
        }

        byte[] versionBytes = new byte[4];
        byte[] typeBytes = new byte[4];
        byte[] subTypeBytes = new byte[4];
        System.arraycopy(data, 0, versionBytes, 0, 4);
        deviceVersion = Packet.byteArrayToInt_Little(versionBytes);
        System.arraycopy(data, 4, typeBytes, 0, 4);
        deviceType = Packet.byteArrayToInt_Little(typeBytes);
        System.arraycopy(data, 8, subTypeBytes, 0, 4);
        deviceSubType = Packet.byteArrayToInt_Little(subTypeBytes);
        System.arraycopy(data, 12, deviceNameBytes, 0, 256);
        // The name is logged later through RxHelper after a delay of 20, not inside this callback.
        RxHelper.runDelayed(20L, LogDeviceNameAction.create(this));
    }

    /**
     * Decodes all 256 bytes, so any unused trailing bytes end up in the logged string.
     */
    void logDeviceName() {
        try {
            String name = new String(deviceNameBytes, 0, deviceNameBytes.length, "utf-8");
            Log.i("IOTCamera_zone",name);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] data, int length, int width, byte[] header, boolean isIframe, int extra) {
    }

    /**
     * If neither listener is set, the completion is dropped.
     */
    void notifySnapshotComplete() {
        if (fallbackSnapshotListener != null) {
            fallbackSnapshotListener.OnSnapshotComplete();
        } else if (snapshotListener != null) {
            snapshotListener.OnSnapshotComplete();
        }
    }
}
