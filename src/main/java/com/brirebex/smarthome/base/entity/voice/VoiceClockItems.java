package com.brirebex.smarthome.base.entity.voice;

import java.util.List;

/**
 * The alarm clocks of a voice device, as its "clock" stream reports them.
 */
public class VoiceClockItems {

    public List<VoiceClockItem> lists;
}
