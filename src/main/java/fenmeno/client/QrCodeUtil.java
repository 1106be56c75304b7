/*
 * Builds a square QR code bitmap from device fields joined with semicolons, prefixing a
 * sign-inverted time zone offset for two type values. createQrCode assembles the text and
 * createQrBitmap encodes it as UTF-8, picks an error correction level from its length and paints
 * each matrix cell black or white.
 */
package fenmeno.client;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.TimeZone;

public class QrCodeUtil {
    private static final String QRCODE_SEPERATOR = ";";

    private static Bitmap createQrBitmap(String content, int bitmapSize) {
        try {
            Bitmap bitmap = null;
            // Length is read before the empty check, so content must not be null.
            int qrCodeSize = content.length();

            if ("".equals(content) || content.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            ErrorCorrectionLevel level;
            // Level by length: up to 26 gives M, 27 to 32 L, 33 to 42 M, over 42 L; a 30-character
            // string gets L.
            if (qrCodeSize <= 26) {
                level = ErrorCorrectionLevel.M;
            } else if (qrCodeSize <= 32) {
                level = ErrorCorrectionLevel.L;
            } else if (qrCodeSize <= 42) {
                level = ErrorCorrectionLevel.M;
            } else if (42 < qrCodeSize) {
                level = ErrorCorrectionLevel.L;
            } else {
                level = null;
            }

            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, bitmapSize,bitmapSize, hints);
            int[] pixels = new int[bitmapSize * bitmapSize];
            for (int y = 0; y < bitmapSize; y++) {
                for (int x = 0; x < bitmapSize; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major index: with bitmapSize 200, cell x=5, y=2 lands at 2*200+5 =
                        // 405.
                        pixels[y * bitmapSize + x] = 0xff000000;
                    } else {
                        pixels[y * bitmapSize + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitmapSize, 0, 0, bitmapSize, bitmapSize);
            return bitmap;
        } catch (WriterException e) {
            Log.e("core", " createQRBitmap Exception bitMap is Null...");
            return null;
        }
    }

    public static Bitmap createQrCode(String serial, String uid, String apikey, String devicetype, int threelvt,
            int bitmapSize) {
        //本机时区
        TimeZone tz = TimeZone.getDefault();
        // Raw offset is in milliseconds and ignores daylight saving; dividing by 60000 gives
        // minutes, e.g. UTC+8 is 480.
        int timeZone = tz.getRawOffset() / 60000;
        String tz_str = "";

        // The sign is flipped: 480 becomes "-480", -300 becomes "+300", and zero gives "-0".
        if (timeZone >= 0) {
            tz_str = "-" + String.valueOf(timeZone);
        } else {
            tz_str = "+" + String.valueOf(-1 * timeZone);
        }

        String third_qrcode = StringUtils2.joinAll(devicetype, QRCODE_SEPERATOR, serial, QRCODE_SEPERATOR, uid, QRCODE_SEPERATOR, apikey);
        // Only types 9 and 46 get the zone prefix; with devicetype T, serial S, uid U and apikey K
        // this gives "-480;T;S;U;K" instead of "T;S;U;K".
        if (threelvt == 9 || threelvt == 46) {
            third_qrcode = tz_str + QRCODE_SEPERATOR + third_qrcode;
        }

        final String content = third_qrcode;
        return createQrBitmap(content, bitmapSize);
    }
}
