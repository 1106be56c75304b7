/*
 * Extends the push SDK's PushService without adding any behaviour of its own.
 */
package com.brirebex.smarthome.wifiapp.push.getui;

import com.igexin.sdk.PushService;

public class UserPushService extends PushService {
}
