/*
 * Formats byte arrays as lowercase hex and builds the framed packet for an IR code: a 12-byte
 * header with rslen and the DeviceState fields, the decoded payload after its first byte, a 0xFF
 * end byte and a one-byte additive checksum.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.d.a.a.DeviceState;
import com.d.a.a.HexCodec;

import java.util.Locale;

public class IrPacketCodec {

    public static String toHexString(byte[] bs) {
        return bs == null ? null : toHexStringRange(bs, 0, bs.length);
    }

    static String toHexStringRange(byte[] bs, int offset, int count) {
        StringBuilder result = new StringBuilder();
        for (int i = offset; i < offset + count; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so (byte)0xFF prints as "ff"
            // instead of a sign-extended "ffffffff".
            int v = ((int)bs[i])&0xFF;
            result.append(String.format(Locale.getDefault(), "%02x", v));
        }
        return result.toString();
    }

    public static byte[] buildPacket(DeviceState stat, int rslen, String code) throws Exception {

        // Packet length is 12 header bytes, the payload less its first byte, the end byte and the
        // checksum: a 3-byte payload gives 2 + 14 = 16 bytes.
        byte[] pld = HexCodec.hexToBytes(code);
        //prepare the pack
        byte[] pk = new byte[pld.length - 1 + 14];
        int i =0;
        int offset=0;
        // Running byte sum of every packet byte written so far, wrapping modulo 256 on overflow;
        // it becomes the final byte.
        byte checksum=0;

        pk[i+offset] = (byte)0x30; //begin of pack 0x30
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = 1;
        checksum += pk[i+offset];
        offset++;

        // rslen is written big-endian over two bytes, so 300 becomes 0x01 then 0x2C.
        pk[i+offset] =  (byte)((rslen>>8)&0xFF); //high byte
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)(rslen&0xFF); //low byte
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.level;
        checksum += pk[i+offset];
        offset++;


        pk[i+offset] = (byte)stat.fourStepCycle;
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.threeStepCycle;
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.cycleFlag;
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.toggle;
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.lastCommand;
        checksum += pk[i+offset];
        offset++;

        pk[i+offset] = (byte)stat.mode;
        checksum += pk[i+offset];
        offset++;

        // The first payload byte is not copied; its value plus one goes at index 11, so a payload
        // {5, 18, 171} yields 6, 18, 171 at indices 11 to 13. The code must decode to at least one
        // byte.
        pk[i+offset] = (byte)((pld[0]+1)&0xFF);
        checksum += pk[i+offset];
        offset++;

        for (i=0; i<pld.length-1; i++){
            pk[i+offset] = pld[i+1];
            checksum += pk[i+offset];
        }
        offset += pld.length-1;


        pk[offset] = (byte)0xFF;// 类似结束标志
        checksum += pk[offset];
        offset++;

        //校验，转无符号
        pk[offset] = (byte)(checksum&0xFF);
        return pk;
    }
}
