/*
 * Wraps a SpadX6Profile returned by the server in the standard response.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.SpadX6Profile;

public class GetSpadX6ProfileResponse extends BaseResponse {

    public SpadX6Profile profile;
}
