/*
 * Contract for switching a bound power device on or off, given its uuid and a context.
 */
package app.gateway.control;

import android.content.Context;

/**强电命令绑定的命令状态
 */

public interface PowerCommandListener {


    void powerOn(String deviceUuid, Context context);

    void powerOff(String deviceUuid, Context context);
}
