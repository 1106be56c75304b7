/*
 * Event payload naming, by uuid, a scene shared to this user that has been deleted.
 */
package com.brirebex.smarthome.base.event;

public class ShareSceneToMeDeleteEvent {
    public String uuid;

    public ShareSceneToMeDeleteEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ShareSceneToMeDeleteEvent{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
