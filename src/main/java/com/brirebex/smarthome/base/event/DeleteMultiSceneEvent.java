package com.brirebex.smarthome.base.event;

import java.util.List;

/**
 * Scenes deleted together, by id.
 */
public class DeleteMultiSceneEvent {

    public List<String> ids;

    public DeleteMultiSceneEvent(List<String> ids) {
        this.ids = ids;
    }
}
