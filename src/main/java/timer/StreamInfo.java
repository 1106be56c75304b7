/*
 * Adds to the stream info contract the OpenCloseMode that converts the stream's positions and
 * values.
 */
package timer;

import com.brirebex.smarthome.base.model.ISteamInfo;

/**
 * 功能点信息接口
 */
public interface StreamInfo extends ISteamInfo {

    OpenCloseMode steamPosValue();

}
