/*
 * Mutable two-string holder whose fields start null until the caller assigns them.
 */
package com.brirebex.smarthome.base.event;

public class TextPairHolder {
    public String first;
    public String second;
}
