/*
 * Declares an empty final class with no fields or methods.
 */
package rsd.main.lib.gateway.sync;

public final class SyncNameMarker {

}
