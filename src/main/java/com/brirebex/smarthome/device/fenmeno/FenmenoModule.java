/*
 * Module that hands out a new FenmenoSessionManager on each provideSessionManager call.
 */
package com.brirebex.smarthome.device.fenmeno;

public class FenmenoModule {

    FenmenoSessionManager provideSessionManager() {
        return new FenmenoSessionManager();
    }
}
