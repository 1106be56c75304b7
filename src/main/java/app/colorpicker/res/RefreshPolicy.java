/*
 * A policy enum with two values, ALWAYS and LAST, and no fields or behaviour.
 */
package app.colorpicker.res;

public enum RefreshPolicy {

    ALWAYS,

    LAST

}
