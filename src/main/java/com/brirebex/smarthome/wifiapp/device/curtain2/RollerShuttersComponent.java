/*
 * Injection entry point that fills a roller-shutter fragment's presenter field.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

public interface RollerShuttersComponent {

    void inject(RollerShuttersFragment fragment);

}
