/*
 * Carries no fields; its type is the whole message to receivers.
 */
package com.brirebex.smarthome.base.event;

public class CloseSceneEvent {
}
