/*
 * Request type with no fields; an instance carries no data.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeleteVirDevKeyDataRequest {
}
