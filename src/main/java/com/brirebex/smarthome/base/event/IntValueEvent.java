/*
 * Wraps a single primitive int in a public field for event subscribers.
 */
package com.brirebex.smarthome.base.event;

public class IntValueEvent {

    public int value;

    public IntValueEvent(int value) {
        this.value = value;
    }
}
