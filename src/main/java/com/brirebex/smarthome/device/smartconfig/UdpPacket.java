/*
 * Builds the outgoing UDP frames for device setup: a two-byte header, a LEN byte with the whole
 * frame length, a control byte, an SCMD byte, the payload, one XOR checksum byte and a two-byte
 * footer. Every frame is therefore payload length + 8 bytes. The two builders differ only in SCMD
 * and payload text.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.text.TextUtils;

public class UdpPacket {

    public static final byte[] HEADER = new byte[]{(byte) 0xBB, (byte) 0x44};

    public static final byte[] FOOTER = new byte[]{(byte) 0x44, (byte) 0xBB};


    /**
     * XORs LEN, control, SCMD and payload (indices 2 through length-4) and skips the header, the
     * checksum slot and the footer. For a 9-byte frame it XORs indices 2 to 5.
     */
    private static byte computeChecksum(byte[] frame) {

        byte b = frame[2];
        int endIndex = frame.length - 3 - 0;//总长度 - 校验位 - 不计算的包尾
        for (int i = 3; i < endIndex; i++) {//不计算包头与校验位
            b ^= frame[i];
        }

        return b;
    }

    /**
     * Returns null when accessKey is empty or version is negative. The payload is
     * feedId:accessKey:version, encoded in the platform default charset.
     */
    public static byte[] buildFeedPacket(long feedId, String accessKey, int version){
        byte[] data = null;

        if (!TextUtils.isEmpty(accessKey) && version >= 0) {
            byte[] contentBytes = (feedId + ":" + accessKey + ":" + version).getBytes();

            int length = 1 + 1 + 1 + 1 + 1 + contentBytes.length + 1 + 2;
            data = new byte[length];
            data[0] = UdpPacket.HEADER[0];
            data[1] = UdpPacket.HEADER[1];
            // The cast keeps only the low 8 bits, so a 300-byte frame records 44.
            data[2] = (byte) (data.length);// LEN
            data[3] = (byte) 0x81;// 控制位 一般固定 0x81
            data[4] = 2;// SCMD : payload 命令 当前为授权码
            System.arraycopy(contentBytes, 0, data, 5, contentBytes.length);/*payload*/
            data[data.length - 2] = UdpPacket.FOOTER[0];
            data[data.length - 1] = UdpPacket.FOOTER[1];
            // The checksum slot still holds 0 here, and computeChecksum excludes that slot, so it
            // can be filled in last.
            byte b = computeChecksum(data);
            data[data.length - 3] = b;//校验位

        }
        return data;
    }

    public static byte[] buildDiscoveryPacket(String content) {

        byte[] data = null;

        if (!TextUtils.isEmpty(content)) {
            byte[] contentBytes = ("RSDWIFI:" + content).getBytes();

            int length = 1 + 1 + 1 + 1 + 1 + contentBytes.length + 1 + 2;
            data = new byte[length];
            data[0] = UdpPacket.HEADER[0];
            data[1] = UdpPacket.HEADER[1];
            data[2] = (byte) (data.length);// LEN
            data[3] = (byte) 0x81;// 控制位 一般固定 0x81
            data[4] = 1;// SCMD : payload 命令 当前为配置搜索
            System.arraycopy(contentBytes, 0, data, 5, contentBytes.length);/*payload*/
            data[data.length - 2] = UdpPacket.FOOTER[0];
            data[data.length - 1] = UdpPacket.FOOTER[1];
            byte b = computeChecksum(data);
            data[data.length - 3] = b;//校验位

        }
        return data;
    }


}
