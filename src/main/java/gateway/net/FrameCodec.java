/*
 * Cuts an incoming TCP byte stream into frames of a 14-byte header plus a body, and builds
 * outgoing frames from an object's toString. parse adds any leftover bytes from the previous call
 * in front of the new chunk, then parseAll repeatedly locates a header start, checks that the
 * whole body has arrived, and hands the header, body and trailing bytes to ResponseParser.
 * Whatever cannot yet form a complete frame is saved in pending for the next call. pending is only
 * read and written inside synchronized methods; the static Gson is shared with ResponseParser.
 */
package gateway.net;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import protocol.MessageCodec;
import protocol.ResponseMessage;
import protocol.ResponseParser;
import app.devices.HexUtil;

/**
 * Frames consist of a 14-byte header, whose last two bytes hold the body length
 * (little-endian), followed by the body.
 */
public class FrameCodec implements MessageCodec<ResponseMessage> {

    /**
     * Bytes left from the previous parse call that did not yet hold a complete frame; null when
     * nothing is waiting.
     */
    private byte[] pending;
    public static final Gson gson = new Gson();

    /**
     * A frame is complete once the buffer holds the header plus the declared body; for example,
     * length bytes 0x05 0x00 need at least 14 + 5 = 19 bytes.
     */
    private static boolean isCompleteFrame(byte[] data) {
        if (data.length < 14) {
            return false;
        }
        int length = readLength(data);
        int i = 14 + length;
        return i <= data.length;
    }

    // Checks whether the bytes from offset i match as much of the header start (0x44 0xBB .. .. 0x00 0xFF) as is available
    private static boolean isFrameStart(byte[] data, int i) {
        // Only the bytes still available from i are checked, so a header cut off at the end of one
        // read still counts as a possible start.
        int length = data.length - i;

        if (length < 1) {
            return false;
        }

        // Offsets 2 and 3 are never checked, so lengths 2 to 4 test the same two bytes; offset 4
        // joins at length 5, and offset 5 from length 6 on.
        switch (length) {
            case 1:
                return data[i] == 68;
            case 2:
            case 3:
            case 4:
                return data[i] == 68 && data[i + 1] == -69;
            case 5:
                return data[i] == 68 && data[i + 1] == -69 && data[i + 4] == 0;
            default:
                return data[i] == 68 && data[i + 1] == -69 && data[i + 4] == 0 && data[i + 5] == -1;
        }

    }


    /**
     * Returns first itself, not a copy, when second is null or empty.
     */
    public static byte[] concat(@NonNull byte[] first, byte[] second) {
        int length2 = second == null ? 0 : second.length;
        if (length2 == 0) return first;
        byte[] result = new byte[first.length + length2];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);

        Log.e("xu", "result length:" + result.length);
        return result;
    }


    /**
     * pending is cleared after merging so the same bytes are never fed in twice.
     */
    private synchronized byte[] prependPending(byte[] newData) {
        if (pending == null) {
            return newData;
        }
        byte[] withPend = concat(pending, newData);
        pending = null;
        return withPend;
    }

    @NonNull
    public static byte[] buildHeader(byte[] body) {

        int bodyLength = body.length;

        CRC32 crc32 = new CRC32();
        crc32.update(body);
        crc32.getValue();

        // Offsets 12 and 13 hold the body length, low byte first; a 300-byte body gives 0x2C,
        // 0x01. Only the low 16 bits of the length fit.
        return new byte[]{
                0x44, -69, 0x31, 0x30,
                0x00, -1, 0x01, 0x01,
                0x00, 0x00, 0x00, 0x00,
                (byte) (bodyLength & 0xFF), (byte) ((bodyLength >> 8) & 0xFF),
        };
    }


    /**
     * Returns the data from the first offset that matches isFrameStart, or the array itself when
     * that offset is 0, or null when nothing matches; any bytes before the match are dropped.
     */
    private static byte[] findFrame(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (isFrameStart(data, i)) {
                if (i != 0) {
                    return Arrays.copyOfRange(data, i, data.length);
                } else {
                    return data;
                }
            }
        }
        return null;
    }


    /**
     * Returns null when no header start is found, a pair of null and the trimmed frame when the
     * body is not complete yet, and otherwise ResponseParser's pair of message and leftover.
     */
    public static Pair<ResponseMessage, byte[]> parseResponse(
            byte[] frameData) {

        frameData = findFrame(frameData);
        if (frameData == null || frameData.length == 0) {
            Log.e("xu", "getResponseMessage:没有获得有效数据");
            return null;
        }

        if (!isCompleteFrame(frameData)) {

            Log.e("xu", "getResponseMessage:没有足够解析的数据");
            return new Pair<>(null, frameData);
        }


        int length = readLength(frameData);
        int headerLenth = 14;
        int bodyStartIndex = headerLenth;
        int bodyEndIndex = headerLenth + length;
        int surPlus = frameData.length - bodyEndIndex;

        if (bodyEndIndex > frameData.length) {
            Log.e("xu", "checkHeader:长度小于包体长度");
            return null;
        }

        byte[] header = Arrays.copyOfRange(frameData, 0, headerLenth);
        byte[] body = Arrays.copyOfRange(frameData, bodyStartIndex, bodyEndIndex);
        // Bytes after the body belong to later frames, so they are passed on, or null when the
        // body ends exactly at the end of the buffer.
        byte[] data = surPlus > 0 ? Arrays.copyOfRange(frameData, bodyEndIndex, frameData.length) : null;

        return ResponseParser.parse(header, body, data, gson);
    }

    /**
     * Each pass trims to the next header start. An incomplete frame ends the loop with body kept
     * as the leftover. A complete one is parsed, its message collected, and the loop repeats on
     * pair.second. When no start is found, or the parser returns null or no remaining bytes, body
     * is set to null, so nothing is kept.
     */
    @Nullable
    private Pair<List<ResponseMessage>, byte[]> parseAll(@NonNull byte[] stream) {
        List<ResponseMessage> list = null;
        byte[] body;
        byte[] remaining = stream;
        while (true) {
            body = findFrame(remaining);
            if (body != null) {
                // An incomplete frame is kept as the leftover
                if (!isCompleteFrame(body)) {
                    break;
                }
                Pair<ResponseMessage, byte[]> pair = parseResponse(body);
                if (pair != null) {
                    if (pair.first != null) {
                        if (list == null) list = new ArrayList<>();
                        list.add(pair.first);
                    }
                    if (pair.second != null) {
                        remaining = pair.second;
                        continue;
                    }
                }
            }
            body = null;
            break;
        }
        // Null only when no message was decoded and no partial frame is waiting.
        return list != null || body != null ? new Pair<>(list, body) : null;
    }

    private synchronized void setPending(byte[] extra) {
        pending = extra;
    }

    /**
     * The leftover from this call, or null, replaces pending, so a frame split over two reads is
     * joined on the next call.
     */
    @Override
    public Pair<List<ResponseMessage>, byte[]> parse(@NonNull byte[] data) {
        byte[] stream = data;
        stream = prependPending(stream);
        Pair<List<ResponseMessage>, byte[]> result = parseAll(stream);
        if (result != null) {
            setPending(result.second);
        } else {
            setPending(null);
        }
        return result;
    }

    @Override
    @NonNull
    public byte[] serialize(@NonNull Object tagret) {

        // The body is the target's toString encoded with the platform default charset.
        String tagretSrc = tagret.toString();
        byte[] body = tagretSrc.getBytes();
        Log.e("xu", "body length:" + body.length);
        byte[] header = buildHeader(body);
        Log.e("xu", "header:" + HexUtil.toHex(header));

        return concat(header, body);
    }

    /**
     * Combines offsets 12 (low) and 13 (high) as unsigned bytes; 0x10, 0x02 gives 0x0210 = 528.
     */
    public static int readLength(byte[] data) {
        int lowByte = (data[12] & 0xff);
        int highByte = (data[13] & 0xff) << 8;
        return lowByte | highByte;
    }
}
