/*
 * Wraps a speech message and derives a mm:ss durationText from the "duration" query parameter of
 * its url, read as milliseconds.
 */
package app.msglist;

import android.net.Uri;
import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;

import app.device.DeviceListItem;

import java.util.Locale;

public class SpeechDurationItem implements DeviceListItem {

    public GetSpeechMsgListResponse.MsglistBean message;

    public String durationText;

    public SpeechDurationItem(GetSpeechMsgListResponse.MsglistBean message) {
        this.message = message;

        try {
            // Any exception in this block is swallowed and leaves durationText null, including one
            // from parseInt on an empty or overlong digit string.
            Uri uri = Uri.parse(message.url);
            String duration = uri.getQueryParameter("duration");

            if (TextUtils.isDigitsOnly(duration)) {
                int dura = Integer.parseInt(duration);
                // Values up to 1000 leave durationText null. For example, 75500 becomes 75 s,
                // which gives "01:15"; any leftover milliseconds are dropped.
                if (dura  > 1000) {
                    dura = dura / 1000;
                    int min = dura / 60;
                    int sec = dura % 60;

                    durationText = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemType() {
        return 18071003;
    }
}
