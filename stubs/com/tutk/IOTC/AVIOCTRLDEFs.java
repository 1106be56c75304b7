// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC; no registry serves it; the P2P
// network and its cameras are not rebuilt). The io-control requests' payloads, each its
// arguments in order (ints little-endian, bytes as they are, names in 32 bytes), and the Wi-Fi AP
// and stream records as the app reads them.
package com.tutk.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AVIOCTRLDEFs {

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void putName(ByteBuffer b, byte[] name) {
        byte[] field = new byte[32];
        if (name != null) System.arraycopy(name, 0, field, 0, Math.min(name.length, 32));
        b.put(field);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = buffer(4 * Math.max(values.length, 1));
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] intAndByte(int channel, byte value) {
        return buffer(8).putInt(channel).put(value).array();
    }

    public static class SMsgAVIoctrlGetSupportStreamReq {
        public static byte[] parseContent() {
            return ints();
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return ints();
        }
    }

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return ints();
        }
    }

    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return ints();
        }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return ints();
        }
    }

    public static class SMsgAVIoctrlGetMotionDetectReq {
        public static byte[] parseContent(int channel) {
            return ints(channel);
        }
    }

    public static class SMsgAVIoctrlGetEnvironmentReq {
        public static byte[] parseContent(int channel) {
            return ints(channel);
        }
    }

    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return ints(storage);
        }
    }

    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return ints(channel, sensitivity);
        }
    }

    public static class SMsgAVIoctrlSetRecordReq {
        public static byte[] parseContent(int channel, int recordType) {
            return ints(channel, recordType);
        }
    }

    public static class SMsgAVIoctrlSetPresetReq {
        public static byte[] parseContent(int channel, int index) {
            return ints(channel, index);
        }
    }

    public static class SMsgAVIoctrlGetPresetReq {
        public static byte[] parseContent(int channel, int index) {
            return ints(channel, index);
        }
    }

    public static class SMsgAVIoctrlSetEnvironmentReq {
        public static byte[] parseContent(int channel, byte mode) {
            return intAndByte(channel, mode);
        }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            return intAndByte(channel, quality);
        }
    }

    public static class SMsgAVIoctrlSetPasswdReq {
        public static byte[] parseContent(String oldPassword, String newPassword) {
            ByteBuffer b = buffer(64);
            putName(b, oldPassword == null ? null : oldPassword.getBytes());
            putName(b, newPassword == null ? null : newPassword.getBytes());
            return b.array();
        }
    }

    public static class SMsgAVIoctrlSetWifiReq {
        public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
            ByteBuffer b = buffer(68);
            putName(b, ssid);
            putName(b, password);
            return b.put(mode).put(enctype).array();
        }
    }

    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    /** A Wi-Fi access point as the camera lists it: a 32-byte name, mode, encryption, signal, status. */
    public static class SWifiAp {
        public byte[] ssid;
        public byte mode;
        public byte enctype;
        public byte signal;
        public byte status;

        public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
            this.ssid = ssid;
            this.mode = mode;
            this.enctype = enctype;
            this.signal = signal;
            this.status = status;
        }

        public static int getTotalSize() {
            return 36;
        }
    }

    /** One stream the camera offers: its index and AV channel, two little-endian ints. */
    public static class SStreamDef {
        public int index;
        public int channel;

        public SStreamDef(byte[] data) {
            index = Packet.byteArrayToInt_Little(data, 0);
            channel = Packet.byteArrayToInt_Little(data, 4);
        }
    }
}
