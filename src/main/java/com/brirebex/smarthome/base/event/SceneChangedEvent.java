/*
 * Carries only an id string, set directly after construction.
 */
package com.brirebex.smarthome.base.event;

public class SceneChangedEvent {

    public String id;
}
