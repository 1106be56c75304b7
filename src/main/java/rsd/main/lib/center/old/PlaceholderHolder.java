/*
 * Declares an empty final class with no fields or methods.
 */
package rsd.main.lib.center.old;

public final class PlaceholderHolder {
}
