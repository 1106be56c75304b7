/*
 * Encodes an AIR state plus a hex-string payload into one byte frame, and formats bytes back into
 * lowercase hex text. buildFrame writes a fixed 12-byte head: header, version, big-endian step
 * value, seven AIR fields and a length byte. It then copies the payload after its first byte and
 * appends 0xFF and a one-byte additive checksum over everything before it.
 */
package app.ir;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltezo.ir.etclass.AIR;
import com.eltezo.ir.etclass.Tool;

import java.util.Locale;

/**
 * IR.
 * 仅仅做HexStringToBytes,加入了其他字节.
 */
public class IrFrameCodec {

    /**
     * The method get the Hex string with specific length(指定长度)
     */
    static String bytesToHexRange(@NonNull byte[] bs, int offset, int length)
    {
        StringBuilder result = new StringBuilder();
        for (int i = offset; i < offset + length; i++)
        {
            // Masking with 0xFF makes a negative byte print as two digits, so (byte) -1 gives
            // "ff". offset + length must not pass bs.length.
            result.append(String.format(Locale.getDefault(), "%02x", 0xFF & bs[i]));
        }

        return result.toString();
    }

    public static byte[] buildFrame(AIR air, int step_value, String hex_string) throws Exception {
        byte[] b = Tool.HexStringToBytes(hex_string);
        int b_len = b.length;
        // The size is 12 head bytes, b_len - 1 payload bytes and 2 trailer bytes; b[0] is not
        // copied but feeds the length byte. With b_len 3 the frame is 16 bytes: 0-11 head, 12-13
        // b[1] and b[2], 14 is 0xFF and 15 the checksum. An empty b throws
        // ArrayIndexOutOfBoundsException at b[0].
        int srcSize = 14 + b_len - 1; // b len;
        byte[] total = new byte [srcSize];
        int chk = 0;
        int offset = 0;
        total[offset++] = 0x30; //HEADER;
        chk += total[0];
        total[offset++] = 0x01; //VERSION;
        chk += total[1];
        // step value, high byte first
        total[offset++] = (byte) (step_value >> 8 & 0xFF);
        chk += total[2];
        // Together with the previous byte, this keeps only the low 16 bits of step_value: 0x1234
        // gives 0x12 then 0x34, and 0x12345 loses its leading 1.
        total[offset++] = (byte) (step_value & 0xFF);
        chk += total[3];
        // Each AIR field is cut to its low 8 bits by the byte cast.
        total[offset++] = (byte) air.mTemperature;
        chk += total[4];
        total[offset++] = (byte) air.mWindRate;
        chk += total[5];
        total[offset++] = (byte) air.mWindDirection;
        chk += total[6];
        total[offset++] = (byte) air.mAutomaticWindDirection;
        chk += total[7];
        total[offset++] = (byte) air.mPower;
        chk += total[8];
        total[offset++] = (byte) air.mKey;
        chk += total[9];
        total[offset++] = (byte) air.mMode;
        chk += total[10];
        // hex step len = b[0] + 1
        total[offset++] =  (byte) (b[0] + 1);
        chk += total[11];
        for (int i = 1; i < b_len; i++)
        {
            total[offset + i - 1] = b[i];
            chk += total[offset + i - 1];
        }

        total[srcSize - 2] = (byte) (-1 & 0xFF);
        chk += total[srcSize - 2];
        // chk adds the bytes as signed values, but its low 8 bits equal the unsigned sum modulo
        // 256; the 0xFF marker adds -1, which is +255 modulo 256. The checksum covers the header
        // through the marker, not itself.
        total[srcSize - 1] = (byte) (chk & 0xFF);

        return total;
    }

    @Nullable
    public static String bytesToHex(@Nullable byte[] bs) {
        // A null array gives null, and an empty one gives an empty string.
        return bs == null ? null : bytesToHexRange(bs, 0, bs.length);
    }
}
