/*
 * Declares the single injection entry point that DaggerLogComponent implements for LogFragment.
 */
package com.brirebex.smarthome.wifiapp.device.log;

interface LogComponent {
    void inject(LogFragment fragment);
}
