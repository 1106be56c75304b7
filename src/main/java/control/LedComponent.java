/*
 * Declares an injection entry point that fills an LEDActivity's dependencies.
 */
package control;

import com.brirebex.smarthome.wifiapp.device.led.LEDActivity;

/**
 * led 控制组件
 */
public interface LedComponent {

    void inject(LEDActivity activity);

}
