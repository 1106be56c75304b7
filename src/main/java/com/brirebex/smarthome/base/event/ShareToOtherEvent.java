/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.brirebex.smarthome.base.event;

public class ShareToOtherEvent {
}
