/*
 * Holds a list of MessageModel entries. The no-argument constructor leaves the list null, so check
 * it before iterating.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.model.MessageModel;

import java.util.List;

public class EntityListEvent {

    public List<MessageModel> entities;

    public EntityListEvent() {
    }

    public EntityListEvent(List<MessageModel> entities) {
        this.entities = entities;
    }
}
