/*
 * Declares the one injection entry point that fills in an AddShareActivity.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

public interface AddShareComponent {
    void inject(AddShareActivity activity);
}
