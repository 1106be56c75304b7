/*
 * Event payload naming, by uuid, a shared-to-me scene deletion received by push; it has the same
 * shape as the non-push delete event.
 */
package com.brirebex.smarthome.base.event;

public class ShareSceneToMePushDeleteEvent {
    public String uuid;

    public ShareSceneToMePushDeleteEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ShareSceneToMePushDeleteEvent{" +
                "uuid='" + uuid + '\'' +
                '}';
    }
}
