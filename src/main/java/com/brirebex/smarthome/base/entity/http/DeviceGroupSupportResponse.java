/*
 * Maps a reply carrying a dms list of strings; toString prints that list under the label result.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.ArrayList;

public class DeviceGroupSupportResponse extends BaseResponse {

	public ArrayList<String> dms;

	@Override
	public String toString() {
		return "DeviceGroupSupport{" +
				"result=" + dms +
				'}';
	}
}
