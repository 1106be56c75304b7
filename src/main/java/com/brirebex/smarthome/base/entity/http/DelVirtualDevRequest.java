/*
 * Token plus the id to delete; with no constructors, callers set both fields directly.
 */
package com.brirebex.smarthome.base.entity.http;

public class DelVirtualDevRequest {

    public String token;

    public String id;

}
