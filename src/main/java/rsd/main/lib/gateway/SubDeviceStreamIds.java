/*
 * Final class in the gateway package that declares no fields or methods.
 */
package rsd.main.lib.gateway;

public final class SubDeviceStreamIds {
}
