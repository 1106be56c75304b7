/*
 * Mutable single-string holder with only the default constructor, so text starts null.
 */
package com.brirebex.smarthome.base.event;

public class TextHolderEvent {
    public String text;
}
