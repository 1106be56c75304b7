/*
 * Wraps one SpadX6Profile so it can be sent as the profile field of a request body.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.SpadX6Profile;

/**
 * 修改客户端设置
 */

public class SetSpadX6ProfileRequest {

    public SpadX6Profile profile;

    public SetSpadX6ProfileRequest(SpadX6Profile profile) {
        this.profile = profile;
    }
}
