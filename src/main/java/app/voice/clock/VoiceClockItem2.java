/*
 * List item wrapping a voice clock entry whose type code depends on its enabled flag.
 */
package app.voice.clock;

import app.device.DeviceListItem;

import com.brirebex.smarthome.base.entity.voice.VoiceClockInfo;

public class VoiceClockItem2 implements DeviceListItem {

    public VoiceClockInfo voiceClockInfo;
    public final boolean enabled;

    public VoiceClockItem2(VoiceClockInfo voiceClockInfo, boolean enabled) {
        this.voiceClockInfo = voiceClockInfo;
        this.enabled = enabled;
    }

    @Override
    public int getItemType() {
        // Enabled and disabled clocks report distinct item type codes.
        if (enabled) {
            return 18071102;
        } else {
            return 18071101;
        }
    }
}
