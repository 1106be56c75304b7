/*
 * Wraps a list of VoiceMusicItem rows under the field lists.
 */
package com.brirebex.smarthome.base.entity.voice;

import java.util.List;

public class VoiceMusicHistoryItems {

    public List<VoiceMusicItem> lists;
}
