/*
 * Maps an authorization reply: authcode, clientId, expire, redirectUrl and scope, each kept as a
 * String, on top of the code and msg that BaseResponse supplies.
 */
package com.brirebex.smarthome.base.entity.http;

public class AuthResponse extends BaseResponse {

	/**
	 * { "authcode": "xxx", "clientId": "xxxxxxx", "expire": "xxxx",
	 * "redirectUrl": "xxx", "scope": "retrieve_deviceStatuses" }
	 */
	public String authcode;
	public String clientId;
	public String expire;
	public String redirectUrl;
	public String scope;

	@Override
	public String toString() {
		return "AuthResponse{" + "authcode='" + authcode + '\'' +
				"clientId='" + clientId + '\'' +
				"expire='" + expire + '\'' +
				"redirectUrl='" + redirectUrl + '\'' +
				"scope='" + scope + '\'' +
				'}';
	}
}
