/*
 * Notice that someone else changed the doorbell ringtone, carrying from and to, the ringtone value
 * and dbLightEnable as raw ints with no helpers to interpret them.
 */
package com.brirebex.smarthome.cateyeplugin.event;

/**
 * 别人更改了门铃铃声
 */
public class SetDoorbellRingtoneByOtherEvent extends BaseEvent {

    public String from;
    public int ringtone;
    public String to;
    public int dbLightEnable;

    public SetDoorbellRingtoneByOtherEvent() {
    }

    public SetDoorbellRingtoneByOtherEvent(String userName, String from, int ringtone, String to, int dbLightEnable) {
        super(userName);
        this.from = from;
        this.ringtone = ringtone;
        this.to = to;
        this.dbLightEnable = dbLightEnable;
    }

    @Override
    public String toString() {
        // Log output uses the snake-case key db_light_enable for the dbLightEnable field.
        return "BrivaroSetDoorbellRingtoneByOtherEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", ringtone=" + ringtone +
                ", to='" + to + '\'' +
                ", db_light_enable=" + dbLightEnable +
                '}';
    }
}
