/*
 * Timer contract exposing its id, state, sync state, schedule expression and the stream values it
 * applies.
 */
package timer;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 定时信息接口
 */
public interface TimerInfo extends com.brirebex.smarthome.device.timer.TimerItem {
    int id();

    int state();   // 1开启

    int synchronState();
    
    String expression();

    List<DeviceTimeGetResponse.Stream> streamList();
    
}
