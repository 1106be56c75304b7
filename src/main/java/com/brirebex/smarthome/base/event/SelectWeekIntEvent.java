/*
 * Carries one weekInt value, set on the field after construction.
 */
package com.brirebex.smarthome.base.event;

public class SelectWeekIntEvent {

    public int weekInt;
}
