/*
 * Comparable pair type that exposes a name and a value, both of type c_2.
 */
package mqtt.property;

import b4.c_2;

public interface StringPair extends Comparable<StringPair> {
    c_2 getName();
    c_2 getValue();
}
