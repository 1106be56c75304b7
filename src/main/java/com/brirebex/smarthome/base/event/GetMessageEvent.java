/*
 * Wraps the list of MessageModel objects given to its constructor; the list is stored as is, not
 * copied.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.model.MessageModel;

import java.util.List;

public class GetMessageEvent {

    public List<MessageModel> messageModels;

    public GetMessageEvent(List<MessageModel> messageModels) {
        this.messageModels = messageModels;
    }
}
