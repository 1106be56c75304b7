/*
 * Holds a room as one string of area name and icon, optionally with the GetAreaListResponse.Result
 * it came from. encodeRoom builds that string, decodeArea and decodeIco split it back, and getArea
 * and getIco apply them to encoded.
 */
package util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;

public class RoomInfo {

    // Area name and icon joined by "@#!#@".
    public String encoded;
    public GetAreaListResponse.Result room;

    public RoomInfo(@NonNull String encoded) {
        this.encoded = encoded;
        room = null;
    }

    public RoomInfo(@NonNull String encoded, GetAreaListResponse.Result room) {
        this.encoded = encoded;
        this.room = room;

    }

    public static String encodeRoom(GetAreaListResponse.Result room) {
        if (room != null && !TextUtils.isEmpty(room.area) && !TextUtils.isEmpty(room.ico)) {
            // Both area and ico must be non-empty, else the result is null; area Kitchen with ico
            // k.png gives Kitchen@#!#@k.png.
            return room.area + "@#!#@" + room.ico;
        }
        return null;
    }

    public static String decodeArea(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "默认房间";
        }
        String[] split = encoded.split("@#!#@");
        // Needs at least two parts. String.split drops trailing empty strings, so Kitchen@#!#@
        // yields one part and falls back to the default name.
        if (split.length > 1) {
            return split[0];
        }

        return "默认房间";
    }

    public static String decodeIco(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        String[] split = encoded.split("@#!#@");
        if (split.length > 1) {
            return split[1];
        }
        return null;
    }

    public String getArea() {
        return decodeArea(encoded);
    }

    public String getIco() {
        return decodeIco(encoded);
    }
}
