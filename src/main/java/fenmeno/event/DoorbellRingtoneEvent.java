/*
 * Carries a doorbell's ringtone value and light-enable value for an account, between source and
 * target ids, as public fields.
 */
package fenmeno.event;

/**
 * 门铃铃声同步, posted on the "fenmeno" tag.
 */
public class DoorbellRingtoneEvent {

    public String userName;
    public String sourceId;
    public int ringtone;
    public String targetId;
    public int dbLightEnable;

    /**
     * The constructor takes targetId between ringtone and dbLightEnable.
     */
    public DoorbellRingtoneEvent(String userName, String sourceId, int ringtone, String targetId, int dbLightEnable) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.ringtone = ringtone;
        this.targetId = targetId;
        this.dbLightEnable = dbLightEnable;
    }
}
