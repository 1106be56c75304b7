/*
 * List entry for a voice message whose durationText is built from a duration given in seconds.
 */
package app.msglist;

import com.brirebex.smarthome.base.model.VoiceMsgModel;

import app.device.DeviceListItem;

import java.util.Locale;

public class VoiceMessageItem implements DeviceListItem {

    public VoiceMsgModel voiceMessage;

    public String durationText;

    public VoiceMessageItem(VoiceMsgModel voiceMessage, int duration) {
        this.voiceMessage = voiceMessage;

        // For example, 125 gives "02:05". Zero or a negative value gives an empty string, not null
        // as in SpeechDurationItem.
        if (duration > 0) {
            int min = duration / 60;
            int sec = duration % 60;

            durationText = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        } else {
            durationText = "";
        }
    }

    @Override
    public int getItemType() {
        return 18071004;
    }
}
