/*
 * Mutable record of one music track, with all six public fields set in the constructor exactly as
 * given, without checks. toString labels titleKey as title_key and trackId as id, so output keys
 * differ from the field names.
 */
package com.brirebex.smarthome.base.model;

public class MusicItem {

    public String titleKey;
    public String title;
    public int size;
    public int trackId;
    public long duration;
    public String uuid;

    public MusicItem(String titleKey, String title, int size, int trackId, long duration, String uuid) {
        this.titleKey = titleKey;
        this.title = title;
        this.size = size;
        this.trackId = trackId;
        this.duration = duration;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MusicItem{");
        sb.append("title_key='").append(titleKey).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", size=").append(size);
        sb.append(", id=").append(trackId);
        sb.append(", duration=").append(duration);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
