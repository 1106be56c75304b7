/*
 * Empty public class with no fields, constructors or methods.
 */
package rsd.main.lib.devuse.gateway.adapter;

public class ZigbeeGatewayAdapter {
}
