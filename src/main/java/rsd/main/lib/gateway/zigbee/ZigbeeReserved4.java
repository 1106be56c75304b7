/*
 * Declares an empty final class with no members or behavior.
 */
package rsd.main.lib.gateway.zigbee;

public final class ZigbeeReserved4 {
}
