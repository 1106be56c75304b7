/*
 * Builds the byte packets sent to the device over UDP. Each packet is two magic head bytes, a
 * one-byte total length, 0x81, a sub-command, a text payload, an XOR checksum and two magic tail
 * bytes. Both builders return null when their input is rejected.
 */
package device.smartconfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class UdpPacketCodec {
    public static final byte[] HEAD_MAGIC = new byte[]{(byte) 0xBB, 0x44};
    public static final byte[] TAIL_MAGIC = new byte[]{0x44, (byte) 0xBB};

    /**
     * Frames "RSDWIFI:" plus the uuid as sub-command 0x01. For uuid "AB" the payload is 10 bytes,
     * so the length is 2+1+1+1+10+1+2 = 18, with the payload at indices 5..14, the checksum at 15
     * and the tail at 16..17.
     */
    @Nullable
    public static byte[] buildUuidPacket(@Nullable String uuid) {
        if (TextUtils.isEmpty(uuid)) return null;
        byte SCMD = 0x01;
        byte[] data = ("RSDWIFI:" + uuid).getBytes();

        // head(2) len(1) 0x81(1) scmd(1) data checksum(1) tail(2)
        int packetLen = 2 + 1 + 1 + 1 + data.length + 1 + 2;

        byte[] writeData = new byte[packetLen];
        writeData[0] = HEAD_MAGIC[0];
        writeData[1] = HEAD_MAGIC[1];
        // The total length is cast to one byte, so lengths above 127 are stored as negative bytes
        // and lengths above 255 wrap.
        writeData[2] = (byte) packetLen;
        writeData[3] = (byte) 0x81;
        writeData[4] = SCMD;
        System.arraycopy(data, 0, writeData, 5, data.length);

        writeData[writeData.length - 2] = TAIL_MAGIC[0];
        writeData[writeData.length - 1] = TAIL_MAGIC[1];


        // Must run after the header and payload are written, because checksum() reads them back
        // from the array.
        writeData[writeData.length - 3] = checksum(writeData);
        return writeData;
    }

    /**
     * XORs the length byte with every byte from index 3 up to, but not including, the checksum
     * slot at length-3. The checksum therefore covers 0x81, the sub-command and the payload, but
     * not the magic bytes.
     */
    private static byte checksum(byte[] dataObject) {
        byte checkSum = dataObject[2];
        int end = dataObject.length - 3;
        for (int i = 3; i < end; i++) {
            checkSum = (byte) (checkSum ^ dataObject[i]);
        }
        return checkSum;
    }

    /**
     * Uses the same framing with sub-command 0x02 and the payload "feedingId:accessKey:userId".
     * Returns null for an empty access key or a negative userId.
     */
    @Nullable
    public static byte[] buildFeedIdPacket(long feedingId, @Nullable String accessKey, int userId) {
        if (TextUtils.isEmpty(accessKey) || userId < 0) return null;
        byte SCMD = 0x02;
        byte[] data = (feedingId + ":" + accessKey + ":" + userId).getBytes();

        // head(2) len(1) 0x81(1) scmd(1) data checksum(1) tail(2)
        int packetLen = 2 + 1 + 1 + 1 + data.length + 1 + 2;

        byte[] writeData = new byte[packetLen];
        writeData[0] = HEAD_MAGIC[0];
        writeData[1] = HEAD_MAGIC[1];
        writeData[2] = (byte) packetLen;
        writeData[3] = (byte) 0x81;
        writeData[4] = SCMD;
        System.arraycopy(data, 0, writeData, 5, data.length);

        writeData[writeData.length - 2] = TAIL_MAGIC[0];
        writeData[writeData.length - 1] = TAIL_MAGIC[1];

        writeData[writeData.length - 3] = checksum(writeData);
        return writeData;
    }
}
